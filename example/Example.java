// Example: records each number on the command line as a user event, in order.
import com.ibm.ive.profiler.runtime.TargetProfiling;

public class Example {
	public static void main(String[] args) {
		// A non-numeric argument throws, so later arguments are never traced.
		for (String arg : args)
			TargetProfiling.traceEvent(Integer.parseInt(arg));
	}
}

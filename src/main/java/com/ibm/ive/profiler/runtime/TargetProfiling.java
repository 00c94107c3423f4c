package com.ibm.ive.profiler.runtime;

import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 *	This class is part of the Java code running on a target.
 *  You can use it to specify user events to be captured.
 * 
 *  You can add user events by calling TargetProfiling.traceEvent(<n>) from
 *  the application you want to profile,
 *  where <n> is a number >= TargetProfiling.USER_TRACE_EVENT_START
 */
public class TargetProfiling {

	/**
	 * The events you define should have a value of at least USER_TRACE_EVENT_START
	 */
	public final static int USER_TRACE_EVENT_START = 100;

	/**
	 * Default port number on the target side.
	 */
	private final static int defaultTargetPort = 4820;
	/**
	 * Default port number on the host side.
	 */
	private final static int defaultHostPort = 4821;

	/**
	 * Set only after the library loads.
	 */
	private static boolean userEventDllFound = false;
	
	static {
		try {
			// Loading runs privileged so a security manager does not block it; only
			// UnsatisfiedLinkError is caught, so other errors abort class initialization.
			AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					// The library name is "j9prf" plus the VM library version, falling back to
					// "15" when the property is unset.
					String jvmVersion = System.getProperty("com.ibm.oti.vm.library.version", "15");
					System.loadLibrary("j9prf" + jvmVersion);
					userEventDllFound = true;
					return null;
				}
			});
		} catch (UnsatisfiedLinkError e) {
			System.out.println("User events are not available because the native library is missing.");
		}
	}
	

	private static native void profUserEvent(int eventNumber);
	

	/**
	 * Records a user event. Does nothing if the native library could not be loaded.
	 * 
	 * @param eventNumber the event number, at least USER_TRACE_EVENT_START
	 */
	
	public static synchronized void traceEvent(int eventNumber) {
		// The check comes before validation, so without the library even invalid numbers return
		// silently instead of throwing.
		if (!userEventDllFound) return;
		if (eventNumber < USER_TRACE_EVENT_START)
			throw new RuntimeException("Invalid user event number.");
		profUserEvent(eventNumber);
	}

}

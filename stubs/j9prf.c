/* Stand-in for the VM's native profiler library: appends each user event to j9prf.trace. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ibm_ive_profiler_runtime_TargetProfiling_profUserEvent(JNIEnv *env, jclass cls, jint eventNumber)
{
	FILE *trace = fopen("j9prf.trace", "a");
	if (trace == NULL) return;
	fprintf(trace, "user event %d\n", (int) eventNumber);
	fclose(trace);
}

/*
 * Checks that traceEvent appends a "user event N" line to j9prf.trace for accepted numbers, and
 * throws for 99 without writing. It also checks that a separately loaded copy of the class, with
 * the library version property set, returns from traceEvent(99) without throwing.
 */
package com.ibm.ive.profiler.runtime;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class TargetProfilingTest {

	@Test
	public void recordsValidEventsAndRefusesInvalidOnes() throws Exception {
		File trace = new File("j9prf.trace");
		// Starts from no file, so the read below sees only these two events.
		trace.delete();
		TargetProfiling.traceEvent(100);
		TargetProfiling.traceEvent(142);
		List<String> expected = Arrays.asList("user event 100", "user event 142");
		assertEquals(expected, Files.readAllLines(trace.toPath()));
		try {
			TargetProfiling.traceEvent(99);
			fail();
		} catch (RuntimeException e) {
			assertEquals("Invalid user event number.", e.getMessage());
		}
		assertEquals(expected, Files.readAllLines(trace.toPath()));
	}

	@Test
	public void ignoresEventsWithoutLibrary() throws Exception {
		System.setProperty("com.ibm.oti.vm.library.version", "16");
		try {
			URL classes = new File("target/classes").toURI().toURL();
			// A null parent loader gives a fresh copy of the class from target/classes, apart from
			// the one this test already uses.
			Class<?> profiling = new URLClassLoader(new URL[] {classes}, null).loadClass(TargetProfiling.class.getName());
			profiling.getMethod("traceEvent", int.class).invoke(null, 99);
		} finally {
			System.clearProperty("com.ibm.oti.vm.library.version");
		}
	}
}

package unnamed;

/**
 * The developer console's diagnostics dump: prints the memory in use and the live threads.
 */
class DiagnosticsDump {
	static void write(byte check) {
		Runtime runtime = Runtime.getRuntime();
		// First the heap in use over the maximum, both in KB. Then one line per live thread with
		// its name and state. As each print goes to index 0, the threads end up above the memory
		// line.
		DebugConsole.print((runtime.totalMemory() - runtime.freeMemory()) / 1024L + "k / " + runtime.maxMemory() / 1024L + "k", 1198558419);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			DebugConsole.print(thread.getName() + " " + thread.getState(), 1198558419);
		}
	}
}

package unnamed;

/**
 * Schedules the performance report.
 */
public class PerfTimer {
	/**
	 * Time after which the next report is requested, 30 seconds after the last one. Stored
	 * scaled: written through 904352813868051185L and read through 2353425516601591313L.
	 */
	static long nextReportTime;
}

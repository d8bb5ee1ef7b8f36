package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * The script op that shows a time in minutes (AudioStream.pushUtcTime) formats it on the
 * formatters' local branch (IntHashTable.formatTimestamp, variant 3: PingWorker.formatTimestamp)
 * and labels the result " UTC": that branch's calendar gives UTC time wherever the machine is.
 * Run in a machine zone nine hours east of UTC.
 */
class UtcTimeStampTest {

	@Test
	void theLocalBranchLabelledUtcFormatsInUtc() {
		TimeZone machine = TimeZone.getDefault();
		try {
			// Tokyo keeps UTC+9 with no daylight saving, so a format in machine time would read
			// 18:07 here.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
			// 2013-01-03 09:07:05 UTC
			assertEquals("03/01/13 09:07", PingWorker.formatTimestamp(1357204025000L, 3, true, (byte) 3));
		} finally {
			// The default zone is JVM-wide and shared by later tests.
			TimeZone.setDefault(machine);
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The map loader's stall report (ArchiveCache3.sendPacket, sent when no loc has loaded for 1000
 * cycles) carries the update connection's state: its two flags say whether the urgent and the
 * prefetch request queues are full, the points at which the cache can ask for no more.
 */
class LoadStallReportTest {

	@Test
	void theReportTellsWhichUpdateQueueIsFull() {
		// Both are shared statics that other tests read, so they are restored in finally.
		NetworkBuffer savedHandler = ErrorLogger.updateHandler;
		SaveState savedPreferences = GameState.preferences;
		try {
			ErrorLogger.updateHandler = new StreamRequestHandler();
			GameState.preferences = new SaveState(client.game, 0);
			// 100 urgent requests, the count at which the urgent queue counts as full.
			for (int group = 0; group < 100; group++) {
				ErrorLogger.updateHandler.createNodeWithPriority(255, group, (byte) 0, true, 0);
			}
			ArchiveCache3.sendPacket(12, 34, 5, 0);
			// The report is the last packet queued.
			SettingsSyncPacket report = (SettingsSyncPacket) MessageQueue.pending.pollLast();
			assertTrue(report.visible, "the urgent queue holds its 100");
			assertFalse(report.enabled, "the prefetch queue is empty");
			// 20 prefetch requests, the count at which that queue counts as full.
			for (int group = 0; group < 20; group++) {
				ErrorLogger.updateHandler.createNodeWithPriority(255, group, (byte) 0, false, 0);
			}
			ArchiveCache3.sendPacket(12, 34, 5, 0);
			assertTrue(((SettingsSyncPacket) MessageQueue.pending.pollLast()).enabled, "the prefetch queue holds its 20");
		} finally {
			ErrorLogger.updateHandler = savedHandler;
			GameState.preferences = savedPreferences;
		}
	}
}

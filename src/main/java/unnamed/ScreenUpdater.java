package unnamed;

/**
 * Hands the key events of one frame to the client. apply runs once a frame, right after the
 * keyboard's snapshot, and drains every event the snapshot made readable into client.statuses
 * (sent to the server by ClientUpdater and tested by the interface key conditions) and
 * client.keyEvents (read by the debug console and the loading screen). Each list keeps the first
 * 128 events of the frame; further ones are dropped from it. Key 28 (the back quote, the one key id
 * the first commit's KeyHandler makes public that none of its tests compares) opens and closes the
 * developer console once the load has made it (SceneOps.initGlobalTables) and goes no further; while
 * the console is open its pass (PacketSender2.processInput) takes the frame's keys for its input
 * line, runs a line on Enter (LoadTask.processConsoleCommand) and marks every interface region to
 * be drawn again under it.
 */
public final class ScreenUpdater {

	static void apply(KeyHandler keyboard, byte dummy) {
		int statusCount = 0;
		int keyCount = 0;
		for (BufferStatus event = keyboard.getNext(); null != event; event = keyboard.getNext()) {
			// While DebugConsole.lines is null, the toggle key is passed on as an ordinary event.
			if (KeyHandler.KEY_28 == event.statusByteI((byte) 24) && null != DebugConsole.lines) {
				DebugConsole.open = !DebugConsole.open;
				continue;
			}
			// The loop keeps draining past a full list, so no event carries over to the next
			// frame.
			if (statusCount < client.statuses.length) {
				client.statuses[statusCount++] = event;
			}
			if (keyCount < client.keyEvents.length) {
				client.keyEvents[keyCount++] = event;
			}
		}
		// Both counts are rewritten every frame, 0 when no event came, and are stored encoded like
		// the other client ints.
		client.updateCount = statusCount * 153335791;
		client.keyEventCount = keyCount * -1449735073;
		// Checked after the drain, so a toggle made this frame takes effect at once.
		if (DebugConsole.open) {
			PacketSender2.processInput(0);
		}
	}
}

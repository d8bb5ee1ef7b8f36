package unnamed;

/**
 * Holds static helpers that reset game state. The class is abstract, so it is never instantiated
 * directly.
 */
public abstract class GameReset {

	static AssetRecord[] records;

	/**
	 * The recycled Listener3 ring AudioState and TreeNode size from SampleRates.MASKS_LOW and
	 * Listener3 takes from.
	 */
	static Listener3[] spriteTable;

	GameReset() {
		try
		{ }
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.<init>(" + ')');  }
	}

	static final void pushTimerValue(ScriptState scriptState, int unused) {
		try
		{
		ComponentFrame frame = (scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue).current;
		scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 1863491553 * frame.animationFrameAo;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.pl(" + ')');  }
	}

	/**
	 * ActionController.clearAndReset's twin: menu groups of more than one entry are parked in
	 * keyedCache with their count reset, then the menu's lists, counters and open flag are cleared.
	 */
	public static void flushQueues(int unused) {
		try
		{
		for (QueueEntry entry = (QueueEntry) ActionController.altItemList.head(-135794821); null != entry; entry = (QueueEntry) ActionController.altItemList.nextNode((byte) -7)) {
			if (-2127544889
					* entry.pendingCount > 1) {
				entry.pendingCount = 0;
				ActionController.keyedCache.put(entry, 4645677283609253011L
						* ((ParamSet) entry.entries.sentinel.previous).timestamp);
				entry.entries.clear(703695015);
			}
		}

		ActionController.groupedOptionCount = 0;
		ActionController.optionCount = 0;
		ActionController.menuList.clearAll();
		ActionController.hashCache.clear();
		ActionController.altItemList.clear(962511758);
		ActionController.menuOpen = false;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.ak(" + ')');  }
	}

	/**
	 * Processes queued messages only in game states 19 or 15 with a live session. It drains the
	 * queue until poll returns null.
	 */
	public static void drainMessageQueue(byte unused) {
		try
		{
		if (625121461 * client.gameState == 19 || 625121461 * client.gameState == 15) {
			if (null != client.connection) {
				while (true) {
					MessageEntry entry = (MessageEntry) MessageQueue.pending.poll();
					if (null == entry) {
						break;
					}

					entry.onUpdate(-1538754346);
				}
			}
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.u(" + ')');  }
	}

	/**
	 * Stand-in for the step CacheIndexData.changeGameState takes on entering game state 16 (from
	 * the login screen, with no login running), which the first commit does not hold: nothing in
	 * the tree says what that state sets up, so it sets up nothing and the state change goes on.
	 */
	static void run(int unused) {
	}
}

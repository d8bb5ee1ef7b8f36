package unnamed;

public class ScriptCommands extends Node2 {

	public ComponentFrame target;

	public boolean hasTarget;

	public ComponentFrame parent;

	public int depth;

	public Object[] args;

	public int argCount;

	int mode;

	public int tickCount;

	public int slot;

	public String label;

	public int index;

	/**
	 * Goes to the packet path while the menu is open, and to the status-text path otherwise.
	 * Exactly one of the two runs.
	 */
	static void runPendingCommand(Actor2 actor, byte unused) {
		try {
			if (ActionController.menuOpen) {
				PacketFlags.dispatchPacket(actor, -2076033200);
			} else
				ChatOverlay.updateStatusText(actor, 1135273756);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aga.ag(" + ')');
		}
	}

	static void flushCommands(int unused) {
		try {
			ConnectionPool.resetGameState((byte) 4);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aga.ak(" + ')');
		}
	}

	static final void handleInput(ScriptState state, byte unused) {
		try {
			// A dirty state reads the secondary queue instead of the primary one.
			ScriptFrame region = (state.dirty ? state.secondaryQueue
					: state.primaryQueue);
			ScriptQueue.process(region.current, region.nodeList, state, (byte) -52);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aga.hx(" + ')');
		}
	}

	static final void handleObjectAction(ScriptState state, int unused) {
		try {
			// The same popped id serves as the widget key and, through its upper 16 bits, as the
			// sector index. For example, 0x00050003 uses sectors[5]. A negative id makes that
			// index negative and the array access throws.
			int i = state.indices[(state.size -= -1045117277) * 1560878347];
			SortHelper.clearPending((ModeCode.findEntity(i, (byte) 85)),
					ScriptOpHandler.sectors[i >> 16], state,
					1998522182);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aga.js(" + ')');
		}
	}

	/** Ends the drag that was pending: IntArrayCondition calls this when the mouse lets a started drag go. */
	static void clearPending(byte unused) {
		client.dragPending = false;
	}

	/**
	 * Stand-in for the handler of EffectManager.pushStringPair's int and two strings, which the first
	 * commit does not hold: it ends the running script as an op with no case does (it throws, and
	 * KeyValueConfig.dispatch wraps the exception).
	 */
	static void handlePair(int value, String first, String second, int check) {
		throw new RuntimeException();
	}
}

/*
 * Abstract base for script handlers that holds fixed-point constants built on 4096, with a 12-bit
 * shift and mask. It also provides one static opcode that resolves an entity from the script stack
 * and hands it to WidgetScriptOps.
 */
package unnamed;

public abstract class AbstractScriptHandler extends Node2 {

	protected static final int LOW_12_BITS = 4095;
	protected static final int UNIT_4096 = 4096;
	protected static final int UNIT_8192 = 8192;
	protected static final int SHIFT_12 = 12;
	protected static final int HALF_UNIT_2048 = 2048;
	public static final float FLOAT_UNIT = 4096.0F;

	AbstractScriptHandler(int kind, boolean flag) {
		super();
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahg.<init>(").append(')').toString());
		}
	}

	/**
	 * Moves state.size and uses the state.indices entry at the new position as the id for
	 * ModeCode.findEntity. The found entity goes with the same state to
	 * WidgetScriptOps.handleEntity.
	 */
	static final void executeOpcode(ScriptState state, byte unused) {
		try {
			WidgetScriptOps.handleEntity(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 72), state, -1837553305);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahg.rz(").append(')').toString());
		}
	}
}

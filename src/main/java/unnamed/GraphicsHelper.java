/*
 * Static helpers. One hands a screen-space draw entry to the active engine; the others are script
 * handlers that read operands from a ScriptState's integer stack and either push a result or apply
 * a change. The stack position field is kept scaled: each handler adjusts it, then multiplies it
 * by 1560878347 to get the slot index.
 */
package unnamed;

public class GraphicsHelper {

	static final int OPCODE_2 = 2;
	static final int OPCODE_3 = 3;
	static final int OPCODE_13 = 13;
	static final int OPCODE_7 = 7;
	static final int OPCODE_14 = 14;
	static final int OPCODE_1 = 1;
	static final int OPCODE_16 = 16;
	static final int OPCODE_12 = 12;
	static final int OPCODE_17 = 17;
	static final int OPCODE_6 = 6;
	static final int OPCODE_8 = 8;
	static final int OPCODE_10 = 10;
	static final int OPCODE_4 = 4;
	static final int OPCODE_9 = 9;
	static final int OPCODE_5 = 5;
	static final int OPCODE_11 = 11;
	static final int OPCODE_15 = 15;
	static ComponentEnv renderer;

	/**
	 * Always throws an Error, so the class is reached only through its static members.
	 */
	GraphicsHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lv.<init>(" + ')');
		}
	}

	/**
	 * Does nothing when no engine is active; the last parameter is not read.
	 */
	public static void submitDraw(int screenX, int screenY, float depth,
										  FloatProvider colorProvider, int dummy) {
		try {
			if(Engine.active != null) {
				Engine.active.getSlot(-513363752)
						.addEntryChecked(screenX, screenY, depth, colorProvider, -1917634937);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lv.f(" + ')');
		}
	}

	static final void loadRecordField(ScriptState state, int dummy) {
		try {
			// The popped top operand is the entity id; if findEntity returns null, the resulting
			// NullPointerException is wrapped below.
			ComponentFrame component = ModeCode
					.findEntity(
							state.indices[(state.size -= -1045117277) * 1560878347], (byte) 2);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = component
					.tintBz * -956680601;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lv.sf(" + ')');
		}
	}

	static int selectPattern(int kindCode, int rotation,int dummy) {
		try {
			// Codes matching ID_1 or ID_3 read highFlags. rotation & 3 keeps the index within
			// 0..3, so rotation 5 reads entry 1 and rotation -1 reads entry 3.
			if(kindCode != WidgetKind.ID_1.code * -1615935183 && WidgetKind.ID_3.code * -1615935183 != kindCode) {
				return ViewRenderer.lowFlags[rotation & 3];
			} else {
				return ViewRenderer.highFlags[rotation & 3];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lv.be(" + ')');
		}
	}

	static final void forwardToTarget(ScriptState state, int i) {
		try {
			state.size -= -2090234554;
			int receivedArgument = state.indices[state.size * 1560878347];
			int intOperand = state.indices[1 + state.size * 1560878347];
			// Both operands have already been consumed when this returns early.
			if(Cleanup.activeSetting.appearance == null) {
				return;
			}

			Cleanup.activeSetting.appearance.setItemSlot(receivedArgument, intOperand, Registry.sharedRegistry, 1560878347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lv.bm(" + ')');
		}
	}

}

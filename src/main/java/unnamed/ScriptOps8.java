/*
 * Script opcode handlers that work on a ScriptState's integer stack (indices, with a scaled size)
 * and object stack (values, with a scaled cursor). Each handler wraps runtime failures with
 * ErrorWrapper and a short tag. Some pop operands and push a result taken from a shared registry
 * or setting; others change client fields or queues, or pass the state on. decodeLatin1 and
 * flushSession do not touch script state.
 */
package unnamed;

public class ScriptOps8 {

	public static final int OPCODE_19 = 19;
	public static final int OPCODE_17 = 17;
	public static final int OPCODE_27 = 27;
	public static final int OPCODE_21 = 21;
	public static final int OPCODE_3 = 3;
	public static final int OPCODE_29 = 29;
	public static final int OPCODE_8 = 8;
	public static final int OPCODE_26 = 26;
	public static final int OPCODE_20 = 20;
	public static final int OPCODE_24 = 24;
	public static final int OPCODE_23 = 23;
	public static final int OPCODE_1 = 1;
	public static final int OPCODE_2 = 2;
	public static final int OPCODE_9 = 9;
	public static final int OPCODE_15 = 15;
	public static final int OPCODE_14 = 14;
	public static final int OPCODE_5 = 5;
	public static final int OPCODE_11 = 11;
	public static final int OPCODE_6 = 6;
	public static final int OPCODE_28 = 28;
	public static final int OPCODE_25 = 25;
	public static final int OPCODE_13 = 13;
	public static final int OPCODE_7 = 7;
	public static final int OPCODE_10 = 10;
	public static final int OPCODE_16 = 16;
	public static final int OPCODE_22 = 22;

	ScriptOps8() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.<init>(" + ')');
		}
	}

	static void compareStackTop(ScriptState state, int dummy) {
		try {
			// Reads the top two slots without popping them, writes 1 or 0 over the lower one, then
			// shrinks the stack by one. A rule id and a value thus become a single flag.
			state.indices[1560878347 * state.size - 2] = StoreHolder.ruleTable
					.getRule(state.indices[state.size * 1560878347 - 2], 2118871168)
					.meetsStatRange(ConnectionPool.definitions, state.indices[state.size * 1560878347 - 1], -1930651801) ? 1 : 0;
			state.size -= -1045117277;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.x(" + ')');
		}
	}

	static final void invokeStackCall(ScriptState state, byte dummy) {
		try {
			// The popped id picks the entity, and the state is passed along with it.
			WidgetOps.handle(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 36), state,
					587244141);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.qp(" + ')');
		}
	}

	static final void popClientPosition(ScriptState state, int dummy) {
		try {
			state.size -= -2090234554;
			// The lower of the two popped slots goes to objectTick and the upper to
			// defaultPriority, each multiplied by a constant before it is stored.
			client.objectTick = state.indices[state.size * 1560878347] * 1101035767;
			client.defaultPriority = state.indices[1560878347 * state.size + 1] * -2060731525;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.aii(" + ')');
		}
	}

	static final void queueTransform(ScriptState state, int dummy) {
		try {
			// The transform is popped before the controller check, so it is consumed even when the
			// exception is thrown.
			Transform meta =
					(Transform) state.values[(state.cursor -= 156841511) * 217504151];
			// Any controller kind other than NONE aborts. Otherwise the alternate controller must
			// be a CacheSlotA, or the cast fails and is wrapped.
			if (UiRoot.sharedPool.getControllerKind((byte) 4) != FrameUpdater.NONE) {
				throw new RuntimeException();
			} else {
				((CacheSlotA) UiRoot.sharedPool.getControllerAlt((byte) 66))
						.enqueue(meta, -1276047269);
				client.updatePending = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.ajz(" + ')');
		}
	}

	static final void pushSystemValue(ScriptState state, int dummy) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.primarySetting.getScaled((byte) -108);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.aou(" + ')');
		}
	}

	static final void runComponentAction(ScriptState state, int dummy) {
		try {
			// state.writer must be a BaseWalker; any other type gives a ClassCastException, which
			// is wrapped below.
			StaticHelpers.pushBoundingBox((BaseWalker) state.writer, state, 74888058);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.avf(" + ')');
		}
	}

	static final void pushFieldOf(ScriptState state, byte dummy) {
		try {
			int recordId = state.indices[(state.size -= -1045117277) * 1560878347];
			// Pops the id and pushes the model's contrast in its place, so the stack height is
			// unchanged.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Registry.sharedRegistry
					.loadModel(recordId, (byte) 48).contrast * 1753962791;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.ach(" + ')');
		}
	}

	public static String decodeLatin1(byte[] data, int offset, int len, int dummy) {
		try {
			// Zero bytes are skipped, so the result may be shorter than len, and offset + len must
			// not exceed data.length. For example, bytes 0x41, 0x00, 0xE9 give "Aé", of length 2.
			char[] chars = new char[len];
			int index = 0;
			for (int i = 0; i < len; ++i) {
				int value = data[offset + i] & 0xFF;
				if (value != 0) {
					// bytes 128..159 are mapped through a lookup table; unmapped ones become '?'
					if (value >= 128 && value < 160) {
						char replacement = CharTable.highChars[value - 128];
						if (0 == replacement) {
							replacement = '?';
						}

						value = replacement;
					}

					chars[index++] = (char) value;
				}
			}

			return new String(chars, 0, index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.n(" + ')');
		}
	}

	static void flushSession(int dummy) {
		try {
			// Fetches the node obtainNode returns for 14 and 0L and recycles it at once.
			SoundEffect.obtainNode(14, 0L).recycle((byte) 65);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.ay(" + ')');
		}
	}

	static final void dispatchWidget(ScriptState state, int dummy) {
		try {
			// The dirty flag selects the secondary queue over the primary one.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ResourceArchive.storeStackValue(region.current, region.nodeList, state,
					(byte) 59);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "lq.gn(" + ')');
		}
	}

}

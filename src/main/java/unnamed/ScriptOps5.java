/*
 * Script handlers that take ints from a ScriptState's indices stack and strings from its values
 * array, act on the client, the preferences or the network, and push any result back, plus a
 * day-count helper. Every stack access adjusts state.size and then multiplies it by a constant.
 * The adjustment by -1045117277 reads at the new pointer, and the one by 1045117277 writes one
 * below it. Because the two adjustments are exact opposites, a pop followed by a push leaves the
 * pointer where it began.
 */
package unnamed;

public class ScriptOps5 {

	/**
	 * Each short constant equals the number in its name.
	 */
	static final short opcode59 = (short) 59;

	static final short opcode1007 = (short) 1007;

	static final short opcode6 = (short) 6;

	static final short opcode1002 = (short) 1002;

	static final short opcode12 = (short) 12;

	static final short opcode8 = (short) 8;

	static final short opcode9 = (short) 9;

	static final short opcode1010 = (short) 1010;

	static final short opcode11 = (short) 11;

	static final short opcode57 = (short) 57;

	static final short opcode13 = (short) 13;

	static final short opcode15 = (short) 15;

	static final short opcode16 = (short) 16;

	static final short opcode10 = (short) 10;

	static final short opcode60 = (short) 60;

	static final short opcode19 = (short) 19;

	static final short opcode20 = (short) 20;

	static final short opcode4 = (short) 4;

	static final short opcode22 = (short) 22;

	static final short opcode23 = (short) 23;

	static final short opcode25 = (short) 25;

	static final short opcode30 = (short) 30;

	static final short opcode44 = (short) 44;

	static final short opcode49 = (short) 49;

	static final short opcode46 = (short) 46;

	static final short opcode47 = (short) 47;

	static final short opcode50 = (short) 50;

	static final short opcode48 = (short) 48;

	static final short opcode2 = (short) 2;

	static final short opcode51 = (short) 51;

	static final short opcode1011 = (short) 1011;

	static final short opcode53 = (short) 53;

	static final short opcode21 = (short) 21;

	static final short opcode58 = (short) 58;

	static final short opcode45 = (short) 45;

	static final short opcode52 = (short) 52;

	static final short opcode1001 = (short) 1001;

	static final short opcode17 = (short) 17;

	static final short opcode1003 = (short) 1003;

	static final short opcode1004 = (short) 1004;

	static final short opcode1006 = (short) 1006;

	static final short opcode5 = (short) 5;

	static final short opcode1008 = (short) 1008;

	static final short opcode1009 = (short) 1009;

	static final short opcode18 = (short) 18;

	static final short opcode3 = (short) 3;

	static final short opcode1012 = (short) 1012;

	public static ArchiveCache gameState;

	public static ComponentEnv menuState;

	/**
	 * Throws Error on every call, and the catch takes only RuntimeException, so the Error passes
	 * out unwrapped and no instance is ever made.
	 */
	ScriptOps5() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.<init>(" + ')');
		}
	}

	/**
	 * Pops an entity id, finds its component through ModeCode.findEntity and pushes its lightBs
	 * value unscaled; a null component makes the field read throw, and that exception is rethrown
	 * wrapped.
	 */
	static final void pushComponentValue(ScriptState state, int unused) {
		try {
			ComponentFrame component = (ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347],
					(byte) 43));
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1444242847 * component.lightBs;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.rx(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.optionEnabled is set, else 0, and takes no argument.
	 */
	static final void pushClientFlag(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.optionEnabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.vk(" + ')');
		}
	}

	/**
	 * Pops one int into the preferences' defaultSlot first, so the value is written before
	 * Menu.sendLogout starts.
	 */
	static final void dispatchAndSync(ScriptState state, int unused) {
		try {
			GameState.preferences.writeValue(
					GameState.preferences.defaultSlot,
					state.indices[(state.size -= -1045117277) * 1560878347],
					-1135749705);
			Menu.sendLogout(2103105154);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.anj(" + ')');
		}
	}

	/**
	 * Moves the string cursor back and reads the strings at it and at the next index. Java
	 * evaluates arguments left to right, so the int is popped after both strings are read, and
	 * only a popped 1 gives true.
	 */
	static final void invokeEvent(ScriptState state, byte unused) {
		try {
			state.cursor -= 313683022;
			ScriptOps2.sendMessage(
					(String) state.values[state.cursor * 217504151],
					(String) state.values[1 + 217504151 * state.cursor],
					"",
					state.indices[(state.size -= -1045117277)
							* 1560878347] == 1,
					false, 2078785243);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.ahz(" + ')');
		}
	}

	/**
	 * Whole days in millis, truncated toward zero, less 11745: millis 0 gives -11745 and millis
	 * 86400000 gives -11744.
	 */
	public static int daysSinceEpoch(long millis) {
		try {
			return (int) (millis / 86400000L) - 11745;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.f(" + ')');
		}
	}

	static final void pushZero(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.afd(" + ')');
		}
	}

	/**
	 * Pops a key and pushes what valueTable.stateOf returns for it.
	 */
	static final void lookupValue(ScriptState state, int unused) {
		try {
			int i = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (GameState.preferences.valueTable.stateOf(i, (byte) 8));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.auh(" + ')');
		}
	}

	/**
	 * Sends one packet on the connection from CacheSlotH.resolveScreen: a zero byte, a second zero
	 * byte, the cache link's count, then whatever applyOffsets writes from the link's indices.
	 */
	static final void sendPacket(ScriptState state, int unused) {
		try {
			Packet sender = (CacheSlotH.resolveScreen((byte) 125));
			PooledBuffer message = (LoaderTask.createStreamBuffer(
					Opcodes.opcode50, sender.byteCounter,
					(byte) 83));
			message.buffer.writeByteD(0, (byte) -5);
			// i marks the offset just after the first zero byte, so the value patched in at the
			// end counts every byte added since then, the second zero byte included.
			int i = -129418455 * message.buffer.offset;
			message.buffer.writeByteD(0, (byte) -31);
			message.buffer.writeShortBE(
					-173328267 * state.cacheLink.count, -1076216016);
			state.cacheLink.source.applyOffsets(message.buffer, state.cacheLink.indices,
					(short) 26466);
			// patch the length byte written before the payload
			message.buffer.writeByteAtOffset(
					-129418455 * message.buffer.offset - i, 2003053303);
			sender.sendPacket(message, (byte) -125);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ag.aez(" + ')');
		}
	}
}

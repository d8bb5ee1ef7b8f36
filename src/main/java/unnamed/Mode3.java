/*
 * Provides three fixed ValueHolder instances with ids 0, 1 and 2, whose getValue, getCode and
 * getIndex all return that id. It also hosts static script-op handlers. These join strings on the
 * string stack, set a float from two popped ints, push a projected point, and run a queued script
 * frame. Others build an outgoing packet holding two strings and choose the font metrics in use.
 */
package unnamed;

public class Mode3 implements ValueHolder {

	final int id;

	static final Mode3 NONE = new Mode3(0);

	static final Mode3 ONE = new Mode3(1);

	static final Mode3 TWO = new Mode3(2);

	@Override
	public int getValue(byte dummy) {
		return this.id * -1790664233;
	}

	public static Mode3[] values() {
		return new Mode3[]{NONE, ONE, TWO};
	}

	Mode3(int id) {
		this.id = id * 2001527271;
	}

	@Override
	public int getCode() {
		return this.id * -1790664233;
	}

	@Override
	public int getIndex() {
		return this.id * -1790664233;
	}

	public static Mode3[] copyValues() {
		return new Mode3[]{NONE, ONE, TWO};
	}

	public static Mode3[] cloneValues() {
		return new Mode3[]{NONE, ONE, TWO};
	}

	static final void joinStrings(ScriptState state, int dummy) {
		// The string count comes from sortKeys at the state's seed index, not from the int stack;
		// the cursor drops by that many in one step, so a count of 3 pops three strings and pushes
		// one joined string.
		int count = state.sortKeys[state.seed * 1311857793];

		state.cursor -= count * 156841511;

		String target = TextUtils.concatObjects(state.values, state.cursor * 217504151, count);

		state.values[(state.cursor += 156841511) * 217504151 - 1] = target;
	}

	static final void setTimedFloat(ScriptState state, int dummy) throws FrameReadException {
		state.size -= -2090234554;

		int slot = state.indices[state.size * 1560878347];

		// Pops two ints: the deeper one is the slot, and the top one is divided by 1000, so 1500
		// gives 1.5F.
		float value = state.indices[state.size * 1560878347 + 1] / 1000.0F;

		UiRoot.sharedPool.setFov(slot, value, 942914640);
	}

	static final void pushClientPosition(ScriptState state, int dummy) {
		int args = state.indices[(state.size -= -1045117277) * 1560878347];

		// queueMessage runs before the reads, so the pushed values are projectedPoint as left
		// after that call, in index order 0, 1, 2, with index 2 on top.
		CacheSlotG.queueMessage(state.handler, args, true, -1078950368);

		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[0];
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[1];
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[2];
	}

	static final void runScript(ScriptState state, int dummy) {
		// When dirty is set, the secondary queue is used instead of the primary one.
		ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;

		GzipDecompressor.applyObjectState(frame.current, frame.nodeList, state, -1057340790);
	}

	public static final void sendPacketStrings(String prefix, String value, int dummy) {
		Packet packet = CacheSlotH.resolveScreen((byte) 35);

		PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode63, packet.byteCounter, (byte) 36);

		// value is cut to 30 characters before its encoded length is taken, so the leading length
		// byte matches the string that is written.
		if (value.length() > 30) {
			value = value.substring(0, 30);
		}

		// The first byte holds the combined encoded length of both strings; value is then written
		// before prefix.
		buf.buffer.writeByteD(DisplayMode.encodedLength(prefix, -215042786) + DisplayMode.encodedLength(value, -89153710), (byte) -81);

		buf.buffer.writeCStringC(value, 117023690);

		buf.buffer.writeCStringC(prefix, 338081536);

		packet.sendPacket(buf, (byte) -68);
	}

	static FontMetrics2 resolveCurrent(int dummy) {
		FontMetrics2 load;

		// Pending session metrics are used only in compact mode when both sharedBuffer and
		// pendingLoad are non-null; every other case falls back to ViewportWidget.helper.
		if (ActionController.compact) {
			if (CacheIndexLoader.sharedBuffer != null && null != SessionState.pendingLoad) {
				load = SessionState.pendingLoad;
			} else {
				load = ViewportWidget.helper;
			}
		} else {
			load = ViewportWidget.helper;
		}

		// As a side effect, optionHeight is set to the chosen metrics' ascent plus descent.
		ActionController.optionHeight = load.ascent * -658211849 + load.descent * -243744291;

		return load;
	}

}

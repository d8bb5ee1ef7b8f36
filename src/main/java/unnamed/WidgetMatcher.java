/*
 * Implements Matcher as a rule made of a button number, a minimum click count and a list of
 * required keys, read from a byte buffer by readFrom. All three match methods apply the same test.
 * A null event matches only when id is -1; otherwise the button must equal id, the click count
 * must reach maxValue, and the key handler must accept every required key. The class also hosts
 * script-op handlers and a helper that records an ErrorReport.
 */
package unnamed;

public class WidgetMatcher implements Matcher {

	final int id;

	/**
	 * maxValue works as a lower bound: an event with fewer clicks than it fails.
	 */
	final int maxValue;

	final int[] requiredValues;

	@Override
	public boolean matches(BaseEvent element, BufferStatus[] line, int seg, KeyHandler buf) {
		// With a null event, neither the click count nor the key list is checked.
		if (element == null) {
			if (this.id * 1880460681 != -1) {
				return false;
			}
		} else {
			if (1880460681 * this.id != element.getButtonNumberChecked((byte) -3)) {
				return false;
			}

			// With maxValue 2, a click count of 1 fails while 2 or 3 passes.
			if (-182711491 * this.maxValue > element.getClickCount(1947366116)) {
				return false;
			}

			int[] req = this.requiredValues;

			// An empty requiredValues needs no key; a single key rejected by the handler fails the
			// whole match.
			for (int i = 0; i < req.length; ++i) {
				if (!buf.matches(req[i], 368249368)) {
					return false;
				}
			}
		}

		return true;
	}

	WidgetMatcher(int id, int code, int[] keys) {
		this.id = id * 550566073;
		this.maxValue = 2072028181 * code;
		this.requiredValues = keys;
	}

	@Override
	public boolean matchesChecked(BaseEvent element, BufferStatus[] line, int x, KeyHandler buf, byte dummy) {
		if (element == null) {
			if (this.id * 1880460681 != -1) {
				return false;
			}
		} else {
			if (1880460681 * this.id != element.getButtonNumberChecked((byte) -4)) {
				return false;
			}

			if (-182711491 * this.maxValue > element.getClickCount(1980150677)) {
				return false;
			}

			int[] req = this.requiredValues;

			for (int i = 0; i < req.length; ++i) {
				if (!buf.matches(req[i], 368249368)) {
					return false;
				}
			}
		}

		return true;
	}

	static WidgetMatcher readFrom(ByteBuffer2 in) {
		// Reads id, minimum clicks, key count, then that many keys, one unsigned byte each: bytes
		// 1, 2, 2, 17, 29 give id 1, minimum 2 and keys {17, 29}.
		int id = in.readUnsignedByte((byte) -8);

		int code = in.readUnsignedByte((byte) -66);

		int count = in.readUnsignedByte((byte) -57);

		int[] keys = new int[count];

		for (int i = 0; i < count; ++i) {
			keys[i] = in.readUnsignedByte((byte) 45);
		}

		return new WidgetMatcher(id, code, keys);
	}

	/**
	 * Sets the frame's model to type 5 with the local player's index as its model group, as
	 * MouseInput.updateCamera does (Cleanup.clearFrameState's twin sets type 3), and clears
	 * spriteIdBy.
	 */
	static final void resetCycle(ComponentFrame frame, FrameContext ctx, ScriptState state, int dummy) {
		frame.locTypeBg = -878751241;
		frame.modelGroupBc = client.localPlayerIndex * -1470042715;
		frame.spriteIdBy = 0;

		if (-1 == -1239780273 * frame.cacheKeyAs && !ctx.lazy) {
			CacheKey.dispatchPacket(frame.cacheKeyAl * 1134545283, 2139675);
		}
	}

	static final void sendNameRequest(ScriptState state, int dummy) {
		String name = (String) state.values[(state.cursor -= 156841511) * 217504151];

		PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode31, client.connection.byteCounter, (byte) 92);

		// The length byte is the name length plus one.
		buf.buffer.writeByteD(name.length() + 1, (byte) 44);

		buf.buffer.writeCStringC(name, -346837758);

		client.connection.sendPacket(buf, (byte) -38);
	}

	public static void reportError(ErrorContext context, String message, int type, Throwable t, short dummy) {
		// Wraps the four arguments in an ErrorReport and hands it to Registry.pushRecent.
		Registry.pushRecent(new ErrorReport(context, message, type, t), (byte) -75);
	}

	static final void pushVersion(ScriptState state, int dummy) {
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.context.readValue((byte) 0);
	}

	static final void runTick(ScriptState state, byte dummy) {
		int arg = state.indices[(state.size -= -1045117277) * 1560878347];

		ComponentFrame frame = ModeCode.findEntity(arg, (byte) 87);

		// The high 16 bits of arg select the sectors entry passed along with the frame.
		LookupTables.resetAndRefresh(frame, ScriptOpHandler.sectors[arg >> 16], state, (byte) 10);
	}

	@Override
	public boolean matchesStrict(BaseEvent element, BufferStatus[] line, int seg, KeyHandler buf) {
		if (element == null) {
			if (this.id * 1880460681 != -1) {
				return false;
			}
		} else {
			if (1880460681 * this.id != element.getButtonNumberChecked((byte) 8)) {
				return false;
			}

			if (-182711491 * this.maxValue > element.getClickCount(1561870153)) {
				return false;
			}

			int[] req = this.requiredValues;

			for (int i = 0; i < req.length; ++i) {
				if (!buf.matches(req[i], 368249368)) {
					return false;
				}
			}
		}

		return true;
	}

}

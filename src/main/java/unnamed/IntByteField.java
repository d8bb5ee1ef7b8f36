/*
 * Parses an amount and a mode from a ByteBuffer2 in handleP or handleI and later hands them to a
 * VarTable. Two static helpers sit alongside: runOp pops a value from a ScriptState and uses it to
 * look up an entity and a sector for a label update, and computeMaxIndex lazily finds and caches
 * the largest DisplayMode id.
 */
package unnamed;

/**
 * Carries one unsigned 16-bit amount and one signed byte. Every handler that receives a VarTable
 * applies them with the same setTypeChecked call.
 */
public class IntByteField extends AbstractPacketHandler {
	final ObjectGroup owner;
	int amount;
	byte mode;

	@Override
	void handleQ(VarTable table) {
		table.setTypeChecked(amount * -1981961387, mode, (byte) -50);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int unused) {
		try {
			// amount is stored times -483853827 and each use multiplies by -1981961387; the pair
			// must stay matched.
			amount = buffer.readUnsignedShort((byte) 52) * -483853827;
			mode = buffer.readByte(1706435697);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alb.p(" + ')');
		}
	}

	@Override
	void handleS(VarTable table, byte unused) {
		try {
			table.setTypeChecked(amount * -1981961387, mode, (byte) -89);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alb.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		amount = buffer.readUnsignedShort((byte) 6) * -483853827;
		mode = buffer.readByte(1357039427);
	}

	@Override
	void handleN(VarTable table) {
		table.setTypeChecked(amount * -1981961387, mode, (byte) -59);
	}

	@Override
	void handleU(VarTable table) {
		table.setTypeChecked(amount * -1981961387, mode, (byte) -70);
	}

	@Override
	void handleC(VarTable table) {
		table.setTypeChecked(amount * -1981961387, mode, (byte) -74);
	}

	IntByteField(ObjectGroup owner) {
		try {
			this.owner = owner;
			// Equals -1 times the read multiplier, the stored form of -1, kept until handleP or
			// handleI runs.
			amount = 483853827;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alb.<init>(" + ')');
		}
	}

	@Override
	void handleF(VarTable table) {
		table.setTypeChecked(amount * -1981961387, mode, (byte) -124);
	}

	static final void runOp(ScriptState state, int dummy) {
		try {
			// Shrinks state.size and reads the int at the new position, taking the popped value
			// off the stack.
			int payload = state.indices[(state.size -= -1045117277) * 1560878347];
			// The upper 16 bits pick the sector: payload 0x00030005 selects sectors[3]. A negative
			// payload gives a negative index, and the resulting exception is wrapped.
			ColourUtils.checkAndUpdateLabel(ModeCode.findEntity(payload, (byte) 6), ScriptOpHandler.sectors[payload >> 16], state, 1844099852);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alb.eq(" + ')');
		}
	}

	public static int computeMaxIndex(byte dummy) {
		try {
			// The scan runs only while the cache reads -1; once it holds anything else, later
			// calls return the cached value at once.
			if (-1 == 755200311 * DisplayMode.cachedMaxId) {
				DisplayMode[] types = CacheBridge.getTypes(-1719726603);
				for (int i = 0; i < types.length; ++i) {
					DisplayMode region = types[i];
					if (-1135557441 * region.id > 755200311 * DisplayMode.cachedMaxId) {
						// Raises the cache whenever a larger id appears, leaving the maximum after
						// the loop.
						DisplayMode.cachedMaxId = -556421959 * region.id;
					}
				}
				// A fixed adjustment is applied after the scan, even when types is empty and the
				// loop changes nothing.
				DisplayMode.cachedMaxId -= 337570681;
			}
			return 755200311 * DisplayMode.cachedMaxId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alb.q(" + ')');
		}
	}
}

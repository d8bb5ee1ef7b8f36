/*
 * Serves five stored values through the BufferStatus interface, with several methods returning the
 * same one. Five methods return offset, three return rows, three return stamp2, two return hash
 * and two return ch. Each value except ch is multiplied by a constant on the way out. A static
 * handler also turns three popped script ints into a queued menu entry.
 */
package unnamed;

public final class TextBuffer extends Node2 implements BufferStatus {

	static final int NONE = -1;

	int offset;

	char ch;

	int rows;

	long stamp2;

	int hash;

	static SocketStream fontCache;

	@Override
	public char statusChar(int unused) {
		try {
			return ch;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.s(" + ')');
		}
	}

	@Override
	public int statusByteP(byte unused) {
		try {
			return 346461445 * offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.p(" + ')');
		}
	}

	@Override
	public int statusN() {
		return 346461445 * offset;
	}

	@Override
	public int statusByteI(byte unused) {
		try {
			return rows * 1492640581;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.i(" + ')');
		}
	}

	@Override
	public long statusLongQ(int unused) {
		try {
			return stamp2 * 4182557497371495937L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.q(" + ')');
		}
	}

	@Override
	public int statusF(int unused) {
		try {
			return 1448502209 * hash;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.f(" + ')');
		}
	}

	@Override
	public int statusC() {
		return 346461445 * offset;
	}

	@Override
	public int statusU() {
		return 346461445 * offset;
	}

	@Override
	public int statusX() {
		return 346461445 * offset;
	}

	TextBuffer() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.<init>(" + ')');
		}
	}

	@Override
	public long statusLongK() {
		return stamp2 * 4182557497371495937L;
	}

	@Override
	public long statusLongR() {
		return stamp2 * 4182557497371495937L;
	}

	@Override
	public int statusA() {
		return 1448502209 * hash;
	}

	@Override
	public char statusChar2() {
		return (ch);
	}

	@Override
	public int statusL() {
		return rows * 1492640581;
	}

	@Override
	public int statusW() {
		return rows * 1492640581;
	}

	static final void pushTextCommand(ScriptState state, byte unused) {
		try {
			// Moves the pointer back in one step, then reads the int at the new pointer and the
			// two above it.
			state.size -= 1159615465;
			// The first int fills the high 16 bits and the second the low ones, so 5 and 3 give 5
			// << 16 | 3 = 327683; a second value outside 0 to 65535 mixes its bits into the high
			// part.
			CacheEntry.queueMenuEntry(7,
					(((state.indices[1560878347 * state.size]) << 16)
							| (state.indices[1 + 1560878347 * state.size])),
					state.indices[2 + state.size * 1560878347], "",
					1056497759);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agc.arf(" + ')');
		}
	}
}

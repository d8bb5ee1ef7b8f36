/*
 * Declares an abstract byte stream over a Socket and holds four static script opcode helpers. open
 * and connect both wrap the given socket and option in a new SocketConnection. The read, write,
 * availability, blocking and close operations are all abstract and left to subclasses. The helpers
 * read and write ScriptState slots and update frame or widget state, and they rethrow runtime
 * failures through ErrorWrapper.wrap.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream {

	/**
	 * Does the same as connect: both return a new SocketConnection built from the same arguments.
	 */
	public static SocketStream open(Socket socket, int option) throws IOException {
		return new SocketConnection(socket, option);
	}

	public abstract boolean hasAvailable(int count, byte flag) throws IOException;

	public abstract int readUnsigned(int flag) throws IOException;

	public abstract int readBuffer(byte[] buffer, int offset, int length, int flag) throws IOException;

	public abstract void writeBuffer(byte[] buffer, int offset, int length, int flag) throws IOException;

	public abstract boolean isReady(int flag) throws IOException;

	public abstract void setBlocking(byte flag);

	public abstract void setClosed(byte flag);

	public abstract boolean hasPending(int flag) throws IOException;

	public abstract void resetBuffers();

	public abstract void flushOutput();

	public abstract int readBytes(byte[] buffer, int offset, int length) throws IOException;

	public abstract int writeBytes(byte[] buffer, int offset, int length) throws IOException;

	public abstract void sendBytes(byte[] buffer, int offset, int length) throws IOException;

	public abstract void skipInput();

	public abstract int readByte() throws IOException;

	SocketStream() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.<init>(" + ')');
		}
	}

	public abstract void closeStream();

	public abstract void markOpen();

	public abstract int readInt() throws IOException;

	public static SocketStream connect(Socket socket, int option) throws IOException {
		return new SocketConnection(socket, option);
	}

	static final void setFrameValue(ComponentFrame frame, FrameContext context, ScriptState state, byte unused) {
		try {
			// Both cached values are reset on every call, but modelIdBq changes and a redraw is
			// requested only when the value read differs from the current one.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			frame.cachedValueFc = 351641823;
			frame.cachedValueGx = 464620809;
			if(frame.modelIdBq * 1057646939 != value) {
				frame.modelIdBq = 272604883 * value;
				FrameUpdater.markRedraw(frame, (byte) -6);
			}

			// The widget is hidden only when the cacheKeyAs product is -1 and the context is not
			// lazy.
			if(-1 == -1239780273 * frame.cacheKeyAs && !context.lazy) {
				CachedArchive.hideWidget(frame.cacheKeyAl * 1134545283, 216279676);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.cn(" + ')');
		}
	}

	static final void invokeHandler(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The upper 16 bits of widgetId choose the sectors entry, so 0x00050003 uses
			// sectors[5]. A negative id gives a negative index, which throws and is rethrown
			// wrapped.
			ClientResetHandler.applyFrameState(ModeCode.findEntity(widgetId, (byte) 124), ScriptOpHandler.sectors[widgetId >> 16], false, 2, state, (byte) 35);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.hj(" + ')');
		}
	}

	static final void pushPlayerInfoCount(ScriptState state, int unused) {
		try {
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			// An index outside headerSlots throws and is rethrown wrapped.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -380288865 * client.headerSlots[index].extentX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.aac(" + ')');
		}
	}

	static final void pushFlagValue(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 429935805 * LoginManager.clearLoginFields;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ql.alx(" + ')');
		}
	}
}

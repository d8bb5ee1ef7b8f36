/*
 * Gives a time value that does not go backwards. The wall clock is read and any drop below the
 * last reading is added to a running offset kept in FlagConfigE.timestamp. The remaining helpers
 * wrap byte arrays, either copying them or moving them into a direct ByteBuffer. Script handlers
 * here set a frame's transmit hook, queue a PacketSender2 and drop a stack entry.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Clock {

	static long lastTime;

	public static int offsetIndex;

	/**
	 * synchronized so that concurrent callers cannot interleave the read and update of lastTime
	 * and the offset.
	 */
	public static final synchronized long monotonicTime(byte dummy) {
		try {
			long time = System.currentTimeMillis();
			// A system clock that moved back adds the gap to the offset, which is then added to
			// every later result.
			if (time < lastTime * 8544228296882448287L) {
				FlagConfigE.timestamp += ((lastTime * 8544228296882448287L - time)
						* 1857256759844203913L);
			}
			lastTime = -1356216114156768161L * time;
			return time + (3248860826316019897L
					* FlagConfigE.timestamp);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.p(" + ')');
		}
	}

	/**
	 * The constructor always throws an Error, which this catch does not handle, so Clock is never
	 * instantiated.
	 */
	Clock() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.<init>(" + ')');
		}
	}

	public static Object wrapBuffer(byte[] buffer, boolean copy, int offset) {
		try {
			if (null == buffer)
				return null;
			// Arrays longer than 136 bytes are moved into a direct ByteBuffer. After put, its
			// position is at the end of the data, so readers need to flip it or use absolute
			// reads.
			if (buffer.length > 136) {
				ByteBuffer byte_buffer = ByteBuffer.allocateDirect(buffer.length);
				byte_buffer.position(0);
				byte_buffer.put(buffer);
				return byte_buffer;
			}
			// Shorter arrays are copied only when copy is set; otherwise the caller's own array is
			// returned.
			if (copy)
				return Arrays.copyOf(buffer, buffer.length);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.p(" + ')');
		}
		return buffer;
	}

	static final void setDisplayText(ComponentFrame frame, FrameContext context, ScriptState state,
									 byte dummy) {
		try {
			// The string is taken from the values stack through cursor, which is kept apart from
			// the int stack's size.
			String string = ((String) (state.values[(state.cursor -= 156841511)
					* 217504151]));
			// A non-null result from popIntArray causes the string's last character to be dropped
			// before the arguments are read.
			if (ArgParser.popIntArray(string, state, 1881983225) != null)
				string = (string.substring(0, string.length() - 1));
			frame.varTransmitHook = Decoder.popArguments(string, state, -1442626101);
			frame.hasCachedEn = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.nv(" + ')');
		}
	}

	public static void queueRequest(int ptype, byte tag) {
		try {
			Registry.pushRecent(new PacketSender2(ptype), (byte) -2);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.s(" + ')');
		}
	}

	static final void runScriptTarget(ScriptState state, int i) {
		try {
			// dirty selects the secondary queue's current entry instead of the primary one.
			AudioSink.applyWidgetOp((state.dirty ? state.secondaryQueue
					: state.primaryQueue).current, state, (byte) -90);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.qx(" + ')');
		}
	}

	static final void decrementStackPointer(ScriptState state, byte dummy) {
		try {
			// This drops one int from the stack without reading it.
			state.size -= (-1045117277);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"fp.anp(" + ')');
		}
	}
}

/*
 * Stand-in for jaclib.memory.Stream of jaclib (its maker's native support library, which no
 * registry serves): a write cursor over a jaclib.memory.Buffer. Writes gather in a Java array
 * and reach the buffer's memory on u() (flush) or when the cursor moves with i(int).
 */
package jaclib.memory;

public class Stream {
	private final Buffer buffer;
	private final byte[] pending;
	/** Where the pending bytes start in the buffer. */
	private int start;
	/** Number of pending bytes. */
	private int count;

	public Stream(Buffer buffer) {
		this.buffer = buffer;
		this.pending = new byte[Math.min(Math.max(buffer.p(), 0), 4096)];
	}

	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}

	/** The cursor position: the number of bytes from the buffer's start. */
	public int s() {
		return this.start + this.count;
	}

	/** Moves the cursor to the given byte position. */
	public void i(int position) {
		this.u();
		if (position < 0 || position > this.buffer.p()) {
			throw new IndexOutOfBoundsException(Integer.toString(position));
		}
		this.start = position;
	}

	/** Writes the pending bytes to the buffer. */
	public void u() {
		if (this.count > 0) {
			AddressSpace.write(this.buffer.s() + this.start, this.pending, 0, this.count);
			this.start += this.count;
			this.count = 0;
		}
	}

	/** Writes one byte, the low eight bits of value. */
	public void q(int value) {
		if (this.start + this.count >= this.buffer.p()) {
			throw new IndexOutOfBoundsException(Integer.toString(this.start + this.count));
		}
		if (this.count == this.pending.length) {
			this.u();
		}
		this.pending[this.count++] = (byte) value;
	}

	/** Writes a float, least significant byte first. */
	public void f(float value) {
		int bits = Float.floatToRawIntBits(value);
		this.q(bits);
		this.q(bits >> 8);
		this.q(bits >> 16);
		this.q(bits >> 24);
	}

	/** Writes a float, most significant byte first. */
	public void c(float value) {
		int bits = Float.floatToRawIntBits(value);
		this.q(bits >> 24);
		this.q(bits >> 16);
		this.q(bits >> 8);
		this.q(bits);
	}
}

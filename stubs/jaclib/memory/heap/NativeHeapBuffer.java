/*
 * Stand-in for jaclib.memory.heap.NativeHeapBuffer of jaclib (its maker's native support
 * library, which no registry serves): one block of a NativeHeap, addressed through
 * jaclib.memory.AddressSpace.
 */
package jaclib.memory.heap;

import jaclib.memory.AddressSpace;
import jaclib.memory.Buffer;

public class NativeHeapBuffer implements Buffer {
	/** The heap the block belongs to. */
	public final NativeHeap s;
	private final int offset;
	private final int length;
	private boolean released;

	NativeHeapBuffer(NativeHeap heap, int offset, int length) {
		this.s = heap;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public int p() {
		return this.length;
	}

	@Override
	public synchronized long s() {
		if (this.released) {
			throw new IllegalStateException("block released");
		}
		return this.s.address(this.offset);
	}

	@Override
	public void i(byte[] src, int srcOffset, int destOffset, int length) {
		if (destOffset < 0 || destOffset + length > this.length) {
			throw new IndexOutOfBoundsException(destOffset + " + " + length);
		}
		AddressSpace.write(this.s() + destOffset, src, srcOffset, length);
	}

	/** Returns the block to its heap. */
	public synchronized void r() {
		if (!this.released) {
			this.released = true;
			this.s.release(this.offset, this.length);
		}
	}
}

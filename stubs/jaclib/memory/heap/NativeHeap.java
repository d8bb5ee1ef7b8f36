/*
 * Stand-in for jaclib.memory.heap.NativeHeap of jaclib (its maker's native support library,
 * which no registry serves): a fixed-size heap from which blocks are handed out. The heap is one
 * direct Java byte buffer with an address in jaclib.memory.AddressSpace; blocks are first-fit ranges
 * of it, returned to the free list when released.
 */
package jaclib.memory.heap;

import jaclib.memory.AddressSpace;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

public class NativeHeap {
	private final int size;
	private long base;
	/** Free ranges: start offset to length, merged with their neighbours on release. */
	private final TreeMap<Integer, Integer> free = new TreeMap<>();

	public NativeHeap(int size) {
		this.size = size;
		this.base = AddressSpace.register(ByteBuffer.allocateDirect(Math.max(size, 1)));
		if (size > 0) {
			this.free.put(0, size);
		}
	}

	/** Allocates a block of the given size; with clear set it is zero-filled. */
	public synchronized NativeHeapBuffer allocate(int length, boolean clear) {
		if (this.base == 0L) {
			throw new IllegalStateException("heap disposed");
		}
		for (Map.Entry<Integer, Integer> range : this.free.entrySet()) {
			if (range.getValue() >= length) {
				int offset = range.getKey();
				this.free.remove(offset);
				if (range.getValue() > length) {
					this.free.put(offset + length, range.getValue() - length);
				}
				if (clear) {
					AddressSpace.write(this.base + offset, new byte[length], 0, length);
				}
				return new NativeHeapBuffer(this, offset, length);
			}
		}
		throw new OutOfMemoryError("native heap of " + this.size + " bytes has no free block of " + length);
	}

	/** Copies length bytes from the address src to the address dest. */
	public void copy(long dest, long src, int length) {
		AddressSpace.copy(dest, src, length);
	}

	/** Disposes of the heap: its memory and every block of it become invalid. */
	public synchronized void i() {
		if (this.base != 0L) {
			AddressSpace.release(this.base);
			this.base = 0L;
			this.free.clear();
		}
	}

	synchronized long address(int offset) {
		if (this.base == 0L) {
			throw new IllegalStateException("heap disposed");
		}
		return this.base + offset;
	}

	synchronized void release(int offset, int length) {
		if (this.base == 0L || length == 0) {
			return;
		}
		Map.Entry<Integer, Integer> before = this.free.floorEntry(offset);
		if (before != null && before.getKey() + before.getValue() == offset) {
			this.free.remove(before.getKey());
			offset = before.getKey();
			length += before.getValue();
		}
		Integer after = this.free.remove(offset + length);
		if (after != null) {
			length += after;
		}
		this.free.put(offset, length);
	}
}

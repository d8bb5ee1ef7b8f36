/*
 * Owns one jaclib NativeHeap created with the given size. releaseHeap and freeHeap both call the
 * heap's i() method.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

public class NativeHeapHolder2 extends NativeBase {
	NativeHeap heap;

	void releaseHeap() {
		this.heap.i();
	}

	NativeHeapHolder2(int size) {
		this.heap = new NativeHeap(size);
	}

	void freeHeap() {
		this.heap.i();
	}
}

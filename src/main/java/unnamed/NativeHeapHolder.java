/*
 * Wraps a jaclib NativeHeap created with the size passed to the constructor; disposeHeap and
 * resetHeap both make the same single call on that heap.
 */
package unnamed;

import jaclib.memory.heap.NativeHeap;

/**
 * Holds a reference to a NativeHeap
 */
public class NativeHeapHolder extends NativeBase
{
    // Fields ======================================================================================

    NativeHeap heap;

    // Methods =====================================================================================

    void disposeHeap()
    {
        heap.i();
    }


    NativeHeapHolder(final int memory)
    {
        heap = new NativeHeap(memory);
    }


    void resetHeap()
    {
        heap.i();
    }
}

package unnamed;

import java.util.Iterator;

/**
 * Custom iterator implementation for traversing a {@link NodeQueue2}.
 * This iterator implements the standard Java {@link Iterator} interface
 * while providing additional utility methods specific to the circular list
 * implementation.
 *
 * <p>Key features:</p>
 * <ul>
 *   <li>Standard Iterator interface (hasNext, next, remove)</li>
 *   <li>Convenience methods for custom iteration (advance, hasMore, hasNodes)</li>
 *   <li>Node removal capabilities (unlinkCurrent, dropCurrent)</li>
 * </ul>
 *
 * @see NodeQueue2
 * @see Iterator
 */
public class LinkedIterator implements Iterator {

    /** The circular list being traversed */
    NodeQueue2 list;

    /** The next entry to be returned by next() */
    CodecBase nextEntry;

    /** The last node returned by next() or advance(), used for removal */
    CodecBase lastReturned;


    /**
     * Resets the iterator to the start of the list and returns its first node.
     *
     * @param unused unused
     * @return the first CodecBase node in the circular list, or null if the list is empty
     * @throws RuntimeException wrapped with message "wq.u()" on any runtime error
     */
    public CodecBase nextNode(byte unused) {
        try {
            // Rewinds before reading, so this always returns the first node: null for an empty
            // list, because next() gives null on reaching the sentinel.
            resetCursor(-954920816);
            return (CodecBase) next();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.u(" + ')');
        }
    }


    /**
     * Resets the iterator cursor to the beginning of the list.
     * Sets nextEntry to the node after the sentinel and clears lastReturned.
     *
     * @param searchResult unused
     * @throws RuntimeException wrapped with message "wq.c()" on any runtime error
     */
    void resetCursor(int searchResult) {
        try {
            // Iteration follows the previous links from the sentinel and ends when they lead back
            // to the sentinel.
            nextEntry = ((CodecBase) list.sentinel).previous;
            lastReturned = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.c(" + ')');
        }
    }


    /**
     * Checks if more nodes are available for iteration.
     * Same as {@link #hasNext()}, without error wrapping.
     *
     * @return true if there are more nodes to iterate over, false otherwise
     */
    public boolean hasMore() {
        return list.sentinel != nextEntry;
    }

    /**
     * Checks if more nodes are available for iteration.
     * Same as {@link #hasNext()}, without error wrapping.
     *
     * @return true if there are more nodes to iterate over, false otherwise
     */
    public boolean hasNodes() {
        return list.sentinel != nextEntry;
    }


    /**
     * Removes the last node returned by next() from the list.
     * This is the standard Java Iterator.remove() implementation.
     *
     * @throws IllegalStateException if next() has not been called or
     *         if the node has already been removed
     * @throws RuntimeException wrapped with message "wq.remove()" on any runtime error
     */
    @Override
    public void remove() {
        try {
            if (null == lastReturned) {
                throw new IllegalStateException();
            }
            // nextEntry was captured before this node was returned, so unlinking it does not
            // disturb the rest of the walk.
            lastReturned.unlinkNode((byte) 16);
            // Cleared so a second remove without an intervening next() throws
            // IllegalStateException.
            lastReturned = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.remove(" + ')');
        }
    }


    /**
     * Removes the last returned node from its doubly-linked list.
     * Same as {@link #remove()}, without error wrapping.
     *
     * @throws IllegalStateException if no node has been returned by next() or advance(),
     *         or if the current node has already been dropped
     */
    public void dropCurrent() {
        if (null == lastReturned) {
            throw new IllegalStateException();
        }
        lastReturned.unlinkNode((byte) 78);
        lastReturned = null;
    }


    /**
     * Checks if more nodes are available for iteration.
     * Standard Iterator interface method. Returns true when there are
     * additional nodes to be returned by next().
     *
     * @return true if there are more nodes to iterate over, false otherwise
     */
    @Override
    public boolean hasNext() {
        try {
            return list.sentinel != nextEntry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.hasNext(" + ')');
        }
    }


    /**
     * Returns the next node in the iteration.
     * Standard Iterator interface method. Returns the node at the cursor
     * and moves the cursor on.
     *
     * @return the next CodecBase node, or null if iteration is exhausted
     * @throws RuntimeException wrapped with message "wq.next()" on any runtime error
     */
    @Override
    public Object next() {
        try {
            CodecBase node = nextEntry;
            // At the end, this returns null rather than throwing, and clears the cursor. Call
            // resetCursor before walking again.
            if (node == list.sentinel) {
                node = null;
                nextEntry = null;
            } else {
                nextEntry = node.previous;
            }
            // After the end has been reached this is null, so a following remove() throws.
            lastReturned = node;
            return node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.next(" + ')');
        }
    }

    /**
     * Returns the next node in the iteration.
     * Same as {@link #next()}, without error wrapping.
     *
     * @return the next CodecBase node, or null if iteration is exhausted
     */
    public Object advance() {
        CodecBase node = nextEntry;
        if (node == list.sentinel) {
            node = null;
            nextEntry = null;
        } else {
            nextEntry = node.previous;
        }
        lastReturned = node;
        return node;
    }


    /**
     * Removes the current node from its doubly-linked list.
     * Same as {@link #remove()}, without error wrapping.
     *
     * @throws IllegalStateException if no node has been returned by next(),
     *         or if the current node has already been unlinked
     */
    public void unlinkCurrent() {
        if (null == lastReturned) {
            throw new IllegalStateException();
        }
        lastReturned.unlinkNode((byte) 102);
        lastReturned = null;
    }


    /**
     * Constructs a new iterator for the specified circular list.
     * Initializes the cursor to the first node in the list (sentinel.previous).
     *
     * @param list the NodeQueue2 to iterate over
     * @throws RuntimeException wrapped with message "wq.<init>()" on any runtime error
     */
    public LinkedIterator(NodeQueue2 list) {
        try {
            lastReturned = null;
            this.list = list;
            // The sentinel must be a CodecBase, or the cast throws and is wrapped.
            nextEntry = ((CodecBase) this.list.sentinel).previous;
            lastReturned = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.<init>(" + ')');
        }
    }


    /**
     * Allocates five int arrays of the given size on the client.
     *
     * @param size the size of each array to allocate
     * @param param unused
     * @throws RuntimeException wrapped with message "wq.jt()" on any runtime error
     */
    static final void allocateArrays(int size, short param) {
        try {
            // All five arrays are replaced with zeroed ones of the same length, and their previous
            // contents are lost.
            client.boundsZ = new int[size];
            client.boundsMinX = new int[size];
            client.boundsMaxX = new int[size];
            client.boundsMinY = new int[size];
            client.boundsMaxY = new int[size];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wq.jt(" + ')');
        }
    }

}

/*
 * Keeps nodes in a circular doubly linked ring anchored by a sentinel head, whose next and prev
 * are the first and last nodes; an empty ring is the head pointing at itself. Nodes are appended
 * just before the head, taken off the front, counted or copied into arrays by following next links
 * until the head comes round again, and whole runs can be cut out and appended to another list.
 * The cursor field lets a caller walk the ring in steps: a start method picks the first or last
 * node and parks the cursor beside it, then step methods hand back the parked node and move the
 * cursor on. Several static methods that reach shared client, map and script state also live here
 * and do not touch the ring.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Of the Collection methods, add, size, isEmpty, toArray, iterator and clear work on the ring,
 * while contains, remove, containsAll, addAll, removeAll and retainAll always throw. Elements must
 * be Node2 instances, because add casts every argument.
 */
public class NodeList implements Iterable, Collection {
    /**
     * The sentinel holds no data and is never unlinked; each walk in this class stops when it
     * reaches the sentinel again.
     */
    public Node2 head;
    /**
     * The next node a step method will return, or null once a walk has run off the end. There is
     * one cursor per list, so two interleaved walks over the same list move each other's position.
     */
    Node2 cursor;

    public NodeList() {
        try {
            // Linking the sentinel to itself makes the new ring empty, which is exactly the test
            // isRingEmpty and every drain loop rely on.
            this.head = new Node2();
            this.head.next = this.head;
            this.head.prev = this.head;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.<init>(" + ')');
        }
    }

    /**
     * A null start means the first node. The method returns the start node and parks the cursor on
     * its successor, so a step method can continue from there. If the start is the sentinel, as in
     * an empty ring, it clears the cursor and returns null. For example, with ring head, A, B,
     * nextAfter(null) returns A and leaves the cursor on B.
     */
    Node2 nextAfter(Node2 current, short magic) {
        try {
            if (current == null) {
                current = this.head.next;
            }
            if (current == this.head) {
                this.cursor = null;
                return null;
            } else {
                this.cursor = current.next;
                return current;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.k(" + ')');
        }
    }

    /**
     * The client's stop before the exit op ends the process: the loop stops as closing the
     * window stops it (client.running).
     */
    static void shutdown(int unused) {
        client.running = false;
    }

    public void clearY() {
        // The loop only ends because unlink takes head.next out of the ring; each pass removes the
        // current first node until the sentinel links to itself.
        while (this.head.next != this.head) {
            this.head.next.unlink((byte) 8);
        }
    }

    public void clearAll() {
        // Same front-first drain as clearY.
        while (this.head.next != this.head) {
            this.head.next.unlink((byte) 8);
        }
    }

    public void clearD() {
        while (this.head.next != this.head) {
            this.head.next.unlink((byte) 8);
        }
    }

    public void clearBg() {
        // Delegates to removeAllNodes, which drains the ring from the front.
        this.removeAllNodes(-474106885);
    }

    public void clearBc() {
        this.removeAllNodes(-1177777388);
    }

    public void moveAllAn(NodeList nodelist) {
        // The emptiness guard keeps moveNodes from being handed the sentinel as the start of the
        // run to move.
        if (this.head != this.head.next) {
            this.moveNodes(nodelist, this.head.next, -509058996);
        }

    }

    public void moveAllAw(NodeList nodelist) {
        if (this.head != this.head.next) {
            this.moveNodes(nodelist, this.head.next, 1299708594);
        }

    }

    public boolean identityEquals(Object object) {
        // Object.equals, so this is true only for the very same list instance.
        return super.equals(object);
    }

    public int identityHash() {
        return super.hashCode();
    }

    public boolean identityEquals2(Object object) {
        return super.equals(object);
    }

    public int identityHash2() {
        return super.hashCode();
    }

    public Node2 tailNode() {
        // Starts from a null node, so it returns the first node (not the last) and parks the
        // cursor on the second, exactly as first() does.
        return this.nextAfter(null, (short) -9949);
    }

    public int sizeOfRing() {
        // Counts by walking next links, so the cost grows with the ring; for head, A, B, C it
        // returns 3.
        int size = 0;

        for (Node2 node = this.head.next; node != this.head; node = node.next) {
            ++size;
        }

        return size;
    }

    public Node2 lastNode() {
        // Also returns the first node, because nextAfter(null) starts at head.next.
        return this.nextAfter(null, (short) 2700);
    }

    public boolean addItem(Object object) {
        // The cast throws ClassCastException for any non-Node2 argument, and nothing here wraps
        // it; otherwise this always appends and returns true.
        return this.linkNode((Node2) object, (byte) 16);
    }

    public boolean addItemI(Object object) {
        return this.linkNode((Node2) object, (byte) 16);
    }

    public boolean addItemY(Object object) {
        return this.linkNode((Node2) object, (byte) 16);
    }

    public Node2 peekFirst() {
        // Despite the name, this removes the node it returns: it gives back the first node after
        // unlinking it, or null on an empty ring, just like takeFirst.
        Node2 node = this.head.next;
        if (this.head == node) {
            return null;
        } else {
            node.unlink((byte) 8);
            return node;
        }
    }

    public boolean unsupportedE(Object object) {
        // Always throws a bare RuntimeException, which is not passed through ErrorWrapper.
        throw new RuntimeException();
    }

    public boolean unsupportedM(Object object) {
        throw new RuntimeException();
    }

    public Object[] nodeArrayT() {
        // Returns a new Node2 array sized to the current node count, in ring order.
        return this.nodeArray(112520914);
    }

    public Iterator iteratorQ() {
        // Each call builds a new NodeCursor over this list.
        return new NodeCursor(this);
    }

    public Iterator iteratorF() {
        return new NodeCursor(this);
    }

    public boolean unsupportedBv(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBq(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBx(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBd(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBm(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBr(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBf(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBh(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBp(Collection collection) {
        throw new RuntimeException();
    }

    public boolean unsupportedBz(Collection collection) {
        throw new RuntimeException();
    }

    public boolean isEmptyFlag() {
        // Both flag variants give the same answer as isEmpty: whether the sentinel links to
        // itself.
        return this.isRingEmpty((byte) -2);
    }

    public boolean isEmptyFlag2() {
        return this.isRingEmpty((byte) -14);
    }

    public int sizeOfRing2() {
        int size = 0;

        for (Node2 node = this.head.next; node != this.head; node = node.next) {
            ++size;
        }

        return size;
    }

    public void drainNodes() {
        while (this.head.next != this.head) {
            this.head.next.unlink((byte) 8);
        }

    }

    @Override
    public void clear() {
        try {
            // Same drain as clearY; any RuntimeException from unlink is rethrown through
            // ErrorWrapper with the clear tag.
            this.removeAllNodes(-429649847);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.clear(" + ')');
        }
    }

    // Inserts the node just before the head sentinel, i.e. at the end of the ring.
    public void linkLast(Node2 node, byte b) {
        try {
            // A node whose prev is set counts as linked somewhere, so it is unlinked first; this
            // moves a node from its old ring or position instead of leaving it in two rings.
            if (null != node.prev) {
                node.unlink((byte) 8);
            }

            // The first two assignments point the node at the old last node and the sentinel, and
            // the next two make those neighbours point back at it. With ring head, A, linking B
            // gives B.prev = A, B.next = head, then A.next = B and head.prev = B, so the ring
            // becomes head, A, B.
            node.prev = this.head.prev;
            node.next = this.head;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.s(" + (')'));
        }
    }

    boolean addNode(Node2 node) {
        // Appends and always reports true, as the Collection add contract expects when the list
        // changes.
        this.linkLast(node, (byte) 1);
        return true;
    }

    @Override
    public boolean add(Object object) {
        try {
            // Always returns true; a non-Node2 argument fails the cast, and the ClassCastException
            // is rethrown through ErrorWrapper.
            return this.linkNode((Node2) object, (byte) 16);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.add(" + ')');
        }
    }

    Node2 cursorAdvance(Node2 current) {
        // Same steps as nextAfter, including starting at the first node when given null, but with
        // no error wrapping.
        if (current == null) {
            current = this.head.next;
        }
        if (current == this.head) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    public Node2 nextForward() {
        // A start method must have set the cursor first: if it is still null, node.next throws
        // NullPointerException. Reaching the sentinel returns null and clears the cursor, so
        // calling it again after the end fails the same way.
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public Node2 previousCursor() {
        // Steps backward: it returns the parked node and moves the cursor to its prev. It pairs
        // with prevBefore or findNode; after a forward start it would return the node ahead of the
        // one just handed out.
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.prev;
            return node;
        }
    }

    Node2 cursorRewind(Node2 current) {
        // Same steps as nextAfter: the walk begins at the first node even though the name suggests
        // a rewind.
        if (current == null) {
            current = this.head.next;
        }
        if (current == this.head) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    public Node2 cursorForward() {
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public Node2 nextBackward() {
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.prev;
            return node;
        }
    }

    boolean linkNode(Node2 node, byte b) {
        try {
            // Appends at the end and always returns true; ErrorWrapper rethrows any
            // RuntimeException from linking, such as one caused by a null node.
            this.linkLast(node, (byte) 1);
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.g(" + ')');
        }
    }

    Node2 resetCursorBefore(Node2 current) {
        // Same behaviour as nextAfter and cursorRewind.
        if (current == null) {
            current = this.head.next;
        }
        if (current == this.head) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    public Node2 findNode(short magic) {
        try {
            // Starts a backward walk: it returns the last node and parks the cursor on the one
            // before it, or returns null on an empty ring.
            return this.prevBefore(null, 1891693417);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.r(" + ')');
        }
    }

    public boolean addItemC(Object object) {
        return this.linkNode((Node2) object, (byte) 16);
    }

    public static void loadConfig(int magic) {
        try {
            // Loads a StoreHolder using the string "2" and the running game's name, then hands it
            // to the sync tracker's writeStateSnapshot; any RuntimeException is rethrown through
            // ErrorWrapper with a tag.
            StoreHolder catalog = LocDefinition.load("2", client.game.name, true,
                    (byte) -43);

            Resources2.syncTracker.writeStateSnapshot(catalog, (byte) -1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.hg(" + ')');
        }
    }

    public Node2 cursorNext() {
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.next;
            return node;
        }
    }

    public Node2 cursorPrev() {
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.prev;
            return node;
        }
    }

    public Node2 first() {
        // Returns the first node, or null if the ring is empty, and parks the cursor on its
        // successor for forward stepping.
        return this.nextAfter(null, (short) 1082);
    }

    public Node2 firstEntry(int magic) {
        try {
            return this.nextAfter(null, (short) -18434);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.x(" + ')');
        }
    }

    public boolean unsupportedH(Object object) {
        throw new RuntimeException();
    }

    public Node2 cursorBack() {
        Node2 node = this.cursor;
        if (this.head == node) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = node.prev;
            return node;
        }
    }

    public Node2 takeFirst() {
        // Removes and returns the first node, so repeated calls empty the ring in insertion order
        // (FIFO); it returns null once the ring is empty.
        Node2 node = this.head.next;
        if (this.head == node) {
            return null;
        } else {
            node.unlink((byte) 8);
            return node;
        }
    }

    public Node2 removeFirst(int magic) {
        try {
            // Same as takeFirst, but failures are rethrown through ErrorWrapper.
            Node2 node = this.head.next;
            if (this.head == node) {
                return null;
            }
            node.unlink((byte) 8);
            return node;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.c(" + ')');
        }
    }

    public Node2 previousCursor(byte b) {
        try {
            // Backward step with error wrapping; a cursor that was never set makes node.prev
            // throw, and the NullPointerException is wrapped.
            Node2 node = this.cursor;
            if (this.head == node) {
                this.cursor = null;
                return null;
            } else {
                this.cursor = node.prev;
                return node;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.l(" + ')');
        }
    }

    public int countNodes() {
        // Both variants walk the whole ring through count.
        return this.count(-1728955197);
    }

    public int countNodes2() {
        return this.count(-1754445436);
    }

    public static void linkBefore(Node2 node, Node2 here) {
        // Inserts node directly before here, in whatever ring here belongs to; passing a list's
        // sentinel as here appends to that list. For example, with here = B in head, A, B, the
        // ring becomes head, A, node, B. A node that was already linked is first taken out of its
        // old place.
        if (node.prev != null) {
            node.unlink((byte) 8);
        }

        node.prev = here.prev;
        node.next = here;
        node.prev.next = node;
        node.next.prev = node;
    }

    Node2 prevBefore(Node2 current, int magic) {
        try {
            // Mirror of nextAfter: a null start means the last node (head.prev), and the cursor is
            // parked on the node before the one returned.
            if (null == current) {
                current = this.head.prev;
            }
            if (current == this.head) {
                this.cursor = null;
                return null;
            } else {
                this.cursor = current.prev;
                return current;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.a(" + (')'));
        }
    }

    public void removeAllNodes(int magic) {
        try {
            // Unlinks nodes one at a time from the front until only the sentinel remains, so each
            // node's own links are cleared by unlink rather than dropped in bulk.
            while (this.head.next != this.head) {
                this.head.next.unlink((byte) 8);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.p(" + ')');
        }
    }

    boolean addNodeW(Node2 node) {
        // addNodeW, appendNode and pushNode all append at the end and return true.
        this.linkLast(node, (byte) 1);
        return true;
    }

    boolean appendNode(Node2 node) {
        this.linkLast(node, (byte) 1);
        return true;
    }

    boolean pushNode(Node2 node) {
        this.linkLast(node, (byte) 1);
        return true;
    }

    public Node2 nextCursor(int magic) {
        try {
            // Forward step with error wrapping; it returns the parked node and moves the cursor to
            // its next.
            Node2 node = this.cursor;
            if (this.head == node) {
                this.cursor = null;
                return null;
            } else {
                this.cursor = node.next;
                return node;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.b(" + (')'));
        }
    }

    Node2 resetCursorAfter(Node2 current) {
        // Same as nextAfter: null means the first node, and the cursor goes to the successor.
        if (current == null) {
            current = this.head.next;
        }
        if (current == this.head) {
            this.cursor = null;
            return null;
        } else {
            this.cursor = current.next;
            return current;
        }
    }

    // Cuts the run from node to the end of this ring and appends it to the end of the other list.
    void moveNodes(NodeList nodelist, Node2 node, int magic) {
        try {
            // Worked case: this ring is head, A, B, C, node is B, and the other list is head2, X.
            // First node1 = C, head.prev = A and A.next = head, which leaves this ring as head, A.
            // Then B.prev = X, X.next = B, C.next = head2 and head2.prev = C, so the other list
            // becomes head2, X, B, C.
            Node2 node1 = this.head.prev;
            this.head.prev = node.prev;
            node.prev.next = this.head;
            // If node is the sentinel, the first steps just reset head.prev to head.prev.prev's
            // partner and link it back, moving nothing; callers test for emptiness before passing
            // head.next.
            if (node != this.head) {
                node.prev = nodelist.head.prev;
                node.prev.next = node;
                node1.next = nodelist.head;
                nodelist.head.prev = node1;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.u(" + (')'));
        }
    }

    void spliceNodes(NodeList nodelist, Node2 node) {
        // Same splice as moveNodes, without error wrapping.
        Node2 node1 = this.head.prev;
        this.head.prev = node.prev;
        node.prev.next = this.head;
        if (node != this.head) {
            node.prev = nodelist.head.prev;
            node.prev.next = node;
            node1.next = nodelist.head;
            nodelist.head.prev = node1;
        }
    }

    @Override
    public boolean contains(Object object) {
        try {
            // Always throws; the RuntimeException is rethrown through ErrorWrapper with the
            // contains tag.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.contains(" + (')'));
        }
    }

    @Override
    public Object[] toArray() {
        try {
            // Returns an exact-sized Node2 array built by nodeArray.
            return this.nodeArray(-1289621814);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.toArray(" + (')'));
        }
    }

    @Override
    public Object[] toArray(Object[] array) {
        try {
            // Fills the caller's array from index 0 and returns that same array. It writes no null
            // after the last node and never allocates a new one. An array shorter than the ring
            // throws ArrayIndexOutOfBoundsException, which is wrapped.
            int index = 0;

            for (Node2 node = this.head.next; node != this.head; node = node.next) {
                array[index++] = node;
            }

            return array;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.toArray(" + (')'));
        }
    }

    @Override
    public boolean remove(Object object) {
        try {
            // Always throws, like every bulk Collection method below it.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.remove(" + (')'));
        }
    }

    @Override
    public boolean containsAll(Collection c) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.containsAll(" + (')'));
        }
    }

    @Override
    public boolean addAll(Collection c) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.addAll(" + (')'));
        }
    }

    @Override
    public boolean removeAll(Collection c) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.removeAll(" + (')'));
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "wh.retainAll(" + (')'));
        }
    }

    public Node2 lastCursor() {
        // Returns the first node despite the name, because it starts nextAfter from null.
        return this.nextAfter(null, (short) 15791);
    }

    @Override
	public boolean equals(Object object) {
        try {
            // Reference equality via Object, so two lists holding the same nodes are still
            // unequal.
            return super.equals(object);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.equals(" + (')'));
        }
    }

    @Override
	public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.hashCode(" + (')'));
        }
    }

    Node2[] toNodeArray() {
        // Uses two passes: count sizes the array exactly, then a second walk fills it, so the
        // array has no trailing null slots.
        Node2[] nodes = new Node2[this.count(-1658142391)];
        int i = 0;

        for (Node2 node = this.head.next; this.head != node; node = node.next) {
            nodes[i++] = node;
        }

        return nodes;
    }

    Node2[] toNodeArray2() {
        Node2[] nodes = new Node2[this.count(-1915576406)];
        int i = 0;

        for (Node2 node = this.head.next; this.head != node; node = node.next) {
            nodes[i++] = node;
        }

        return nodes;
    }

    Node2[] toNodeArray4() {
        Node2[] nodes = new Node2[this.count(-1997984244)];
        int i = 0;

        for (Node2 node = this.head.next; this.head != node; node = node.next) {
            nodes[i++] = node;
        }

        return nodes;
    }

    Node2[] toNodeArray3() {
        Node2[] nodes = new Node2[this.count(-1847810209)];
        int i = 0;

        for (Node2 node = this.head.next; this.head != node; node = node.next) {
            nodes[i++] = node;
        }

        return nodes;
    }

    void spliceBefore(NodeList nodelist, Node2 node) {
        // Same splice as moveNodes.
        Node2 node1 = this.head.prev;
        this.head.prev = node.prev;
        node.prev.next = this.head;
        if (node != this.head) {
            node.prev = nodelist.head.prev;
            node.prev.next = node;
            node1.next = nodelist.head;
            nodelist.head.prev = node1;
        }

    }

    public void moveIfNotEmpty(NodeList list, byte v) {
        try {
            // Moves every node of this list onto the end of list in one splice, leaving this list
            // empty; on an empty list it does nothing.
            if (this.head != this.head.next) {
                this.moveNodes(list, this.head.next, 1451437315);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.n(" + ')');
        }
    }

    @Override
    public boolean isEmpty() {
        try {
            return this.isRingEmpty((byte) -124);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.isEmpty(" + ')');
        }
    }

    public boolean isRingEmpty(byte v) {
        try {
            // Constant-time check, unlike count, which walks every node.
            return this.head.next == this.head;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.z(" + ')');
        }
    }

    @Override
    public int size() {
        try {
            return this.count(-1967815343);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.size(" + ')');
        }
    }

    public int count(int magic) {
        try {
            // Counts one per node between the sentinel and its return; a ring with only the
            // sentinel gives 0.
            int count = 0;

            for (Node2 node2 = this.head.next; node2 != this.head; node2 = node2.next) {
                ++count;
            }

            return count;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.w(" + ')');
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new NodeCursor(this);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.iterator(" + ')');
        }
    }

    Node2[] nodeArray(int magic) {
        try {
            // count runs first so the array length matches the number of nodes the fill loop
            // writes.
            Node2[] nodes = new Node2[this.count(-1659004948)];
            int i = 0;

            for (Node2 node2 = this.head.next; this.head != node2; node2 = node2.next) {
                nodes[i++] = node2;
            }

            return nodes;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.v(" + (')'));
        }
    }

    public Object[] fillArray(Object[] array) {
        // Same fill as toArray(Object[]), with the same precondition on array length, but failures
        // are not wrapped.
        int i = 0;

        for (Node2 node2 = this.head.next; node2 != this.head; node2 = node2.next) {
            array[i++] = node2;
        }

        return array;
    }

    static void refreshArea(boolean force, int magic) {
        try {
            // Finds the region at the scaled tile coordinates of the active setting; if none is
            // found, it falls back to the region looked up from the settings' spanY value.
            Coordinate coord = Cleanup.activeSetting.getTileCoord(-1125379527);
            SceneLayer area = MapRenderer.findRegionAt(coord.x * 97548161, -875526773 * coord.y);
            if (null == area) {
                area = MapRenderer.getRegionById(-381102137 * MapRenderer.settings.spanY);
            }
            // The comparison is by reference, so an unchanged region is skipped unless force is
            // true, which reapplies it.
            if (IsaacCipher.sharedInstance != area || force) {
                IsaacCipher.sharedInstance = area;
                // sharedInstance has already been replaced at this point; only the flag and the
                // scene reset depend on setCurrentRegion returning true.
                if (MapRenderer.setCurrentRegion(area)) {
                    MapRenderer.hasDefaults = true;
                    SceneData.resetState((byte) 1);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.dy(" + ')');
        }
    }

    static void initEntry(int id, int primary, int secondary, int tertiary, int magic) {
        try {
            // Gets an entry from SoundEffect.obtainNode with type 8 and the given id, then stores
            // the three arguments in scaled form.
            SoundEffect entry = SoundEffect.obtainNode(8, id);
            // markActive runs before the three fields are assigned, so it cannot overwrite them.
            entry.markActive(-1509640660);
            entry.count = -1460873347 * primary;
            entry.index = secondary * -1212269569;
            entry.extra = tertiary * 1123610025;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.ap(" + ')');
        }
    }

    static void runScriptEvent(ScriptEvent event, int flags, byte magic) {
        try {
            Object[] args = event.args;
            // Element 0 must be an Integer script id; any other type throws ClassCastException,
            // which is wrapped. If no definition is found, the event is dropped without running
            // anything.
            ScriptCode script = LocalMessageReader.loadDefinition(((Integer) args[0]).intValue(), 1386419137);
            if (script == null) {
                return;
            }
            ScriptState frame = EntityUpdates.allocateFrame(1549403221);
            // The three value arrays are sized from the script's header fields, so passing more
            // arguments of one type than its array holds throws ArrayIndexOutOfBoundsException.
            frame.sizes = new int[-1006996369 * script.localCount];
            int intIndex = 0;
            frame.spare = new String[script.stackDepth * -1065825273];
            int stringIndex = 0;
            frame.timestamps = new long[script.maxStack * -1497258247];
            int longIndex = 0;
            // Arguments after the id are sorted by type into three arrays, each with its own
            // index, keeping their relative order. Given args [id, 5, "a", 7L, 9], the result is
            // sizes[0] = 5 and sizes[1] = 9, spare[0] = "a", and timestamps[0] = 7; arguments of
            // other types are skipped.
            for (int argIndex = 1; argIndex < args.length; argIndex++) {
                if (args[argIndex] instanceof Integer) {
                    int intValue = (Integer) args[argIndex];
                    // Placeholder values near Integer.MIN_VALUE are replaced by data taken from the event.
                    if (intValue == -2147483647) {
                        intValue = event.posX * 1363947991;
                    }
                    if (-2147483646 == intValue) {
                        intValue = event.posY * -1472559597;
                    }
                    if (-2147483645 == intValue) {
                        // Values drawn from the source or target component become -1 when that
                        // component is null, so a script sees -1 rather than failing.
                        intValue = event.source != null ? event.source.cacheKeyAl * 1134545283 : -1;
                    }
                    if (-2147483644 == intValue) {
                        intValue = event.opIndex * 1697464897;
                    }
                    if (-2147483643 == intValue) {
                        intValue = null != event.source ? -1239780273 * event.source.cacheKeyAs : -1;
                    }
                    if (-2147483642 == intValue) {
                        intValue = event.target != null ? 1134545283 * event.target.cacheKeyAl : -1;
                    }
                    if (intValue == -2147483641) {
                        intValue = null != event.target ? event.target.cacheKeyAs * -1239780273 : -1;
                    }
                    if (intValue == -2147483640) {
                        intValue = 296957033 * event.keyCode;
                    }
                    if (intValue == -2147483639) {
                        intValue = 393520189 * event.keyChar;
                    }
                    frame.sizes[intIndex++] = intValue;
                } else if (args[argIndex] instanceof String) {
                    String s = (String) args[argIndex];
                    // Only the exact string event_opbase is replaced, by the event's opBase.
                    if (s.equals("event_opbase")) {
                        s = event.opBase;
                    }
                    frame.spare[stringIndex++] = s;
                } else if (args[argIndex] instanceof Long) {
                    long longValue = (Long) args[argIndex];
                    frame.timestamps[longIndex++] = longValue;
                }
            }
            // The frame is filled completely before ScriptRunner.execute runs the script with the
            // caller's flags.
            frame.order = -17396587 * event.order;
            ScriptRunner.execute(script, flags, frame, (byte) 80);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "wh.c(" + ')');
        }
    }
}

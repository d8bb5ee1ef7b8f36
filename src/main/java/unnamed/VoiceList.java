package unnamed;

/**
 * A circular doubly linked list of LinkedNode with a sentinel head: add links at the head, push at
 * the tail, and poll takes the first node off. first and next walk the list with a cursor.
 */
public class VoiceList {
	final LinkedNode head = new LinkedNode();
	LinkedNode cursor;

	public VoiceList() {
		// An empty ring is the sentinel linked to itself.
		this.head.next = this.head;
		this.head.prev = this.head;
	}

	/**
	 * Links the node at the head, first unlinking it from any list it is in: the sorted lists
	 * (SortedEventList.insertEvent, Actor.addLocation) add a node here when no node comes before
	 * it. The argument is ignored.
	 */
	public void add(LinkedNode node, byte unused) {
		// A node still in another list is unlinked first. Otherwise that list's neighbours would
		// keep pointing at it.
		if (node.prev != null) {
			node.removeSafe((byte) 0);
		}
		// Both of the node's own links are set before the neighbours are rewired, because the next
		// two lines splice through node.prev and node.next.
		node.prev = this.head;
		node.next = this.head.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Links the node at the tail, first unlinking it from any list it is in. The argument is ignored.
	 */
	public void push(LinkedNode node, int unused) {
		if (node.prev != null) {
			node.removeSafe((byte) 0);
		}
		// The node goes between the old last node (head.prev) and the sentinel.
		node.prev = this.head.prev;
		node.next = this.head;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Unlinks and returns the first node, or null when the list is empty. The argument is ignored.
	 */
	public LinkedNode poll(byte unused) {
		LinkedNode node = this.head.next;
		// Only the sentinel left means the list is empty.
		if (node == this.head) {
			return null;
		}
		node.removeSafe((byte) 0);
		return node;
	}

	/**
	 * Returns the first node, or null when empty, and leaves the cursor on its successor. The
	 * argument is ignored.
	 */
	public LinkedNode first(int unused) {
		LinkedNode node = this.head.next;
		if (node == this.head) {
			this.cursor = null;
			return null;
		}
		// The cursor already holds the successor, so next never reads the returned node's links.
		this.cursor = node.next;
		return node;
	}

	/**
	 * Returns the node at the cursor and steps past it; null once the walk reaches the sentinel.
	 * The argument is ignored.
	 */
	public LinkedNode next(byte unused) {
		LinkedNode node = this.cursor;
		// A null cursor means no walk was started, or the last one has ended.
		if (node == this.head || node == null) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.next;
		return node;
	}

	/**
	 * The argument is ignored.
	 */
	public boolean isEmpty(int unused) {
		return this.head.next == this.head;
	}

	/**
	 * Stand-in for the step the input passes (ActionController, InputHandler2) take on a primary
	 * click with no default action while client.fallbackEnabled is set; the first commit does not
	 * hold it, so the click does nothing more.
	 */
	static void onEmptyClick(byte unused) {
	}

	/**
	 * Stand-in for the step NodeFactory.refreshFrame's script op runs, which the first commit does
	 * not hold: it ends the script as an op with no case does.
	 */
	static void refresh(byte unused) {
		throw new RuntimeException();
	}
}

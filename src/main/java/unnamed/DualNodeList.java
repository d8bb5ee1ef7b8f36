package unnamed;

/**
 * A circular list of DecoderRegistry nodes linked through their second links (prev2 and next2),
 * around the sentinel head: it is empty when head.next2 is head. A node is in one such list at a
 * time; its first links are left to the lists that hold it by them.
 */
public class DualNodeList {
	public DecoderRegistry head = new DecoderRegistry();
	/**
	 * The node that nextCursor returns next; null once a walk reached the sentinel.
	 */
	DecoderRegistry cursor;

	public DualNodeList() {
		// The sentinel linked to itself is the empty list.
		this.head.next2 = this.head;
		this.head.prev2 = this.head;
	}

	/**
	 * Adds node at the end, taking it out of the list it was in first. The int is an unused check
	 * value.
	 */
	public void add(DecoderRegistry node, int check) {
		// A non-null prev2 means the node is in a list, so it is taken out first and never linked
		// twice.
		if (node.prev2 != null) {
			node.removeAt(0);
		}
		// Spliced in just before the sentinel, which is the end of the list.
		node.prev2 = this.head.prev2;
		node.next2 = this.head;
		node.prev2.next2 = node;
		node.next2.prev2 = node;
	}

	/**
	 * Takes every node out of the list.
	 */
	public void clearAll() {
		// Each removeAt must unlink head.next2, or this loop never ends.
		while (this.head.next2 != this.head) {
			this.head.next2.removeAt(0);
		}
		// Clearing the cursor ends any walk in progress.
		this.cursor = null;
	}

	/**
	 * Starts a walk: the first node, or null when the list is empty.
	 */
	public DecoderRegistry first() {
		this.cursor = this.head.next2;
		return this.nextCursor(0);
	}

	/**
	 * The next node of the walk first started, or null at its end. The int is an unused check
	 * value.
	 */
	public DecoderRegistry nextCursor(int check) {
		DecoderRegistry node = this.cursor;
		// Reaching the sentinel ends the walk. The cursor is nulled, so later calls keep returning
		// null.
		if (node == null || node == this.head) {
			this.cursor = null;
			return null;
		}
		// The cursor moves on before the node is returned, so the caller may take the returned
		// node out, but not the next one.
		this.cursor = node.next2;
		return node;
	}
}

/*
 * Walks an EntryTable bucket by bucket, returning each node once. index holds the bucket number
 * plus one in encoded form; cursor is the next node to return in that bucket. The hasNext-style
 * methods move cursor to the next non-empty bucket without consuming a node, while the next-style
 * methods return the node and step past it. Removal unlinks only the node last returned, and only
 * once.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks every node of an EntryTable bucket by bucket. Each bucket is a circular chain whose head
 * works as a sentinel: reaching the head ends that bucket, and an empty bucket has head.next ==
 * head.
 */
public class NodeIterator2 implements Iterator {
	Node2 lastReturned;
	Node2 cursor;
	EntryTable list;
	int index;

	/**
	 * Throws IllegalStateException when nothing has been returned since the last rewind or
	 * removal. Clearing lastReturned stops a second unlink of the same node. remove and
	 * removeLastNode behave alike.
	 */
	public void removeLast() {
		if (null == lastReturned) {
			throw new IllegalStateException();
		} else {
			lastReturned.unlink((byte) 8);
			lastReturned = null;
		}
	}

	// index is kept in multiplied form; -68161563 stands for bucket 1
	void rewind(byte dummy) {
		try {
			cursor = list.buckets[0].next;
			index = -68161563;
			lastReturned = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.c(" + ')');
		}
	}

	/**
	 * Returns the first node of the first non-empty bucket, or null for an empty table.
	 */
	public Node2 first(byte dummy) {
		try {
			this.rewind((byte) 51);
			return (Node2) this.next();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.u(" + ')');
		}
	}

	public NodeIterator2(EntryTable list) {
		try {
			this.lastReturned = null;
			this.list = list;
			this.rewind((byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.<init>(" + ')');
		}
	}

	public boolean hasMoreNodes() {
		// Decoded index 1 means buckets[0], and reaching a bucket's head means that bucket is used
		// up. Subtracting 68161563 adds one to the decoded index, so with bucketCount 4 and index
		// 1 the loop checks buckets 1, 2 and 3.
		if (list.buckets[-1390758419 * index - 1] != cursor) {
			return true;
		} else {
			while (-1390758419 * index < -445795013 * list.bucketCount) {
				index -= 68161563;
				if (list.buckets[-1390758419 * index - 1].next != list.buckets[-1390758419 * index - 1]) {
					cursor = list.buckets[-1390758419 * index - 1].next;
					return true;
				}

				// Parking cursor on an empty bucket's head makes a later call resume the scan from
				// the following bucket.
				cursor = list.buckets[-1390758419 * index - 1];
			}

			return false;
		}
	}

	public Object next() {
		try {
			// cursor moves to node.next before the node is returned, so unlinking the returned
			// node leaves the walk in place.
			if (cursor != list.buckets[-1390758419 * index - 1]) {
				Node2 node = cursor;
				cursor = node.next;
				lastReturned = node;
				return node;
			} else {
				while (-1390758419 * index < -445795013 * list.bucketCount) {
					index -= 68161563;
					Node2 node = list.buckets[-1390758419 * index - 1].next;
					if (node != list.buckets[-1390758419 * index - 1]) {
						cursor = node.next;
						lastReturned = node;
						return node;
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.next(" + ')');
		}
	}

	public Node2 restartNext() {
		this.rewind((byte) 28);
		return (Node2) this.next();
	}

	public boolean hasMoreNodesCached() {
		if (list.buckets[-1390758419 * index - 1] != cursor) {
			return true;
		} else {
			while (-1390758419 * index < -445795013 * list.bucketCount) {
				index -= 68161563;
				if (list.buckets[-1390758419 * index - 1].next != list.buckets[-1390758419 * index - 1]) {
					cursor = list.buckets[-1390758419 * index - 1].next;
					return true;
				}

				cursor = list.buckets[-1390758419 * index - 1];
			}

			return false;
		}
	}

	public Object nextNode() {
		if (cursor != list.buckets[-1390758419 * index - 1]) {
			Node2 node = cursor;
			cursor = node.next;
			lastReturned = node;
			return node;
		} else {
			while (-1390758419 * index < -445795013 * list.bucketCount) {
				index -= 68161563;
				Node2 node = list.buckets[-1390758419 * index - 1].next;
				if (node != list.buckets[-1390758419 * index - 1]) {
					cursor = node.next;
					lastReturned = node;
					return node;
				}
			}

			return null;
		}
	}

	public void removeLastNode() {
		if (null == lastReturned) {
			throw new IllegalStateException();
		} else {
			lastReturned.unlink((byte) 8);
			lastReturned = null;
		}
	}

	public boolean hasNext() {
		try {
			if (list.buckets[-1390758419 * index - 1] != cursor) {
				return true;
			} else {
				while (-1390758419 * index < -445795013 * list.bucketCount) {
					index -= 68161563;
					if (list.buckets[-1390758419 * index - 1].next != list.buckets[-1390758419 * index - 1]) {
						cursor = list.buckets[-1390758419 * index - 1].next;
						return true;
					}

					cursor = list.buckets[-1390758419 * index - 1];
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.hasNext(" + ')');
		}
	}

	public Node2 beginNext() {
		this.rewind((byte) 69);
		return (Node2) this.next();
	}

	public void remove() {
		try {
			if (null == lastReturned) {
				throw new IllegalStateException();
			} else {
				lastReturned.unlink((byte) 8);
				lastReturned = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xf.remove(" + ')');
		}
	}
}

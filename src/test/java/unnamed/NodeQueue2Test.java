/*
 * Exercises NodeQueue2 through CodecBase nodes told apart by their key, reading the order back
 * with keys(). The tests cover oldest-first order, requeueing, moving nodes between queues,
 * removal during a walk and refused removals. Each test builds its own queues, so they share no
 * state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The queue under the caches' recency order and the update requests (NodeQueue2, with its
 * LinkedIterator): nodes come out oldest first, queueing a queued node again moves it to the
 * back (a cache hit), a walk survives the removal of the node it just gave, and a removal with
 * no node given is refused.
 */
class NodeQueue2Test {

	/**
	 * The key is set directly, only so that keys() can tell the nodes apart.
	 */
	static CodecBase node(long key) {
		CodecBase node = new CodecBase();
		node.key = key;
		return node;
	}

	/**
	 * Walks the queue through its Iterable form; an empty queue gives an empty list.
	 */
	static List<Long> keys(NodeQueue2 queue) {
		List<Long> keys = new ArrayList<>();
		for (Object node : queue) {
			keys.add(((CodecBase) node).key);
		}
		return keys;
	}

	@Test
	void nodesComeOutOldestFirstAndRequeueingMovesANodeToTheBack() {
		NodeQueue2 queue = new NodeQueue2();
		CodecBase a = node(1);
		CodecBase b = node(2);
		CodecBase c = node(3);
		queue.insertLast(a, (byte) 0);
		queue.insertLast(b, (byte) 0);
		queue.insertLast(c, (byte) 0);
		// a is already queued, so this moves it behind c instead of adding a copy; the count stays
		// 3.
		queue.insertLast(a, (byte) 0);
		assertEquals(List.of(2L, 3L, 1L), keys(queue));
		assertEquals(3, queue.countEntries());
		assertSame(b, queue.pollFirst());
		// removeHead takes from the front just as pollFirst does.
		assertSame(c, queue.removeHead((byte) 0));
		assertSame(a, queue.pollFirst());
		assertNull(queue.pollFirst());
		assertEquals(0, queue.countEntries());
	}

	@Test
	void aNodeMovedIntoAnotherQueueLeavesTheFirst() {
		NodeQueue2 first = new NodeQueue2();
		NodeQueue2 second = new NodeQueue2();
		CodecBase a = node(1);
		first.insertLast(a, (byte) 0);
		first.insertLast(node(2), (byte) 0);
		// Appending a node that sits in first unlinks it there, leaving only key 2 in first.
		second.addLast(a);
		assertEquals(List.of(2L), keys(first));
		assertEquals(List.of(1L), keys(second));
		// These take no queue: the new nodes link beside a and so join whichever queue holds it.
		NodeQueue2.insertBefore(node(3), a);
		NodeQueue2.insertAfter(node(4), a);
		assertEquals(List.of(3L, 1L, 4L), keys(second));
	}

	@Test
	void walksSurviveRemovingTheNodeJustGiven() {
		NodeQueue2 queue = new NodeQueue2();
		for (long key = 1; key <= 5; key++) {
			queue.insertLast(node(key), (byte) 0);
		}
		Iterator<?> walk = queue.iterator();
		List<Long> seen = new ArrayList<>();
		while (walk.hasNext()) {
			CodecBase node = (CodecBase) walk.next();
			seen.add(node.key);
			if (node.key % 2 == 0) {
				// Removing through the iterator after next does not break the walk; keys 3 and 5
				// still come.
				walk.remove();
			}
		}
		assertEquals(List.of(1L, 2L, 3L, 4L, 5L), seen);
		assertEquals(List.of(1L, 3L, 5L), keys(queue));

		List<Long> cursor = new ArrayList<>();
		// The queue keeps the cursor past the node it gives, so that node may unlink itself.
		for (CodecBase node = queue.head(0); node != null; node = queue.nextNode((byte) 0)) {
			cursor.add(node.key);
			node.unlinkNode((byte) 0);
		}
		assertEquals(List.of(1L, 3L, 5L), cursor);
		assertEquals(0, queue.countEntries());
	}

	@Test
	void aRemovalWithNoNodeGivenIsRefused() {
		NodeQueue2 queue = new NodeQueue2();
		queue.insertLast(node(1), (byte) 0);
		LinkedIterator walk = (LinkedIterator) queue.iterator();
		// Before next has given a node there is nothing to drop.
		assertThrows(IllegalStateException.class, walk::dropCurrent);
		walk.next();
		walk.dropCurrent();
		assertThrows(IllegalStateException.class, walk::dropCurrent);
		// remove reports the same refusal wrapped in WrappedException, whose cause is the
		// IllegalStateException.
		RuntimeException wrapped = assertThrows(RuntimeException.class, walk::remove);
		assertTrue(wrapped instanceof WrappedException && ((WrappedException) wrapped).cause instanceof IllegalStateException);
		assertEquals(0, queue.countEntries());
	}
}

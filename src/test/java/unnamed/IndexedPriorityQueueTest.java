package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The timed cache's queues (IndexedPriorityQueue: TimedCache keeps its entries by age in one and,
 * when size-limited, evicts the head of the other): a min-heap by the comparator, or by natural
 * order without one, that grows from any capacity, refuses an element already in it (by equals),
 * and removes any element by value with the rest still coming out in order.
 */
class IndexedPriorityQueueTest {

	/**
	 * Polls until null, so the list is the whole queue in the order it comes out, and the queue is
	 * left empty.
	 */
	static List<Object> drain(IndexedPriorityQueue queue) {
		List<Object> out = new ArrayList<>();
		for (Object o; (o = queue.poll()) != null;) {
			out.add(o);
		}
		return out;
	}

	@Test
	void pollsInComparatorOrderAfterGrowingFromNoRoom() {
		// Capacity 0 means the first offer must already grow the array; reverseOrder turns the
		// min-heap into a max-heap, so 9 leads.
		IndexedPriorityQueue queue = new IndexedPriorityQueue(0, Comparator.reverseOrder());
		for (int v : new int[] { 5, 1, 9, 3, 7, 2, 8 }) {
			queue.offer(v);
		}
		assertEquals(7, queue.size());
		assertEquals(9, queue.peek());
		assertEquals(List.of(9, 8, 7, 5, 3, 2, 1), drain(queue));
		assertNull(queue.poll());
	}

	@Test
	void withoutAComparatorTheOldestEntryComesFirst() {
		// With no comparator, KeyValuePair's own order by timestamp applies, so the older entry
		// (100) comes out first though offered second.
		IndexedPriorityQueue queue = new IndexedPriorityQueue(4);
		KeyValuePair newer = KeyValuePairTest.entry("b", 200);
		KeyValuePair older = KeyValuePairTest.entry("a", 100);
		queue.offer(newer);
		queue.offer(older);
		assertEquals(List.of(older, newer), drain(queue));
	}

	@Test
	void anElementAlreadyQueuedIsRefused() {
		IndexedPriorityQueue queue = new IndexedPriorityQueue(4);
		queue.offer(KeyValuePairTest.entry("k", 1));
		// Same key with another timestamp is equal by key, so the offer is refused, wrapped with
		// the IllegalArgumentException as its cause, and the size stays 1.
		WrappedException e = assertThrows(WrappedException.class, () -> queue.offer(KeyValuePairTest.entry("k", 2)));
		assertInstanceOf(IllegalArgumentException.class, e.cause);
		assertEquals(1, queue.size());
	}

	@Test
	void removingFromTheMiddleKeepsTheRestInOrder() {
		// Capacity 2 with nine offers forces several growths before the removals.
		IndexedPriorityQueue queue = new IndexedPriorityQueue(2, Comparator.naturalOrder());
		for (int v = 1; v <= 9; v++) {
			queue.offer(v);
		}
		// 4 sits inside the heap and 9 in its last slot; a second remove of 4 must report false.
		assertTrue(queue.remove(4));
		assertTrue(queue.remove(9));
		assertFalse(queue.remove(4));
		assertFalse(queue.contains(4));
		// toArray shows the backing array, which after this sequence is ascending as well.
		assertArrayEquals(new Object[] { 1, 2, 3, 5, 6, 7, 8 }, queue.toArray());
		assertEquals(List.of(1, 2, 3, 5, 6, 7, 8), drain(queue));
	}
}

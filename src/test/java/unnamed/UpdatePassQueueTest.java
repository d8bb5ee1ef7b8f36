package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The entries ClientUpdater queues between two update passes (its stateQueue, a RegionEntryQueue:
 * queueIfAllowed pushes, each pass flushes before it builds its messages): a pushed entry waits
 * until the next flush, which drops the previous pass's entries and makes the waiting ones
 * current, in push order; reset (ClientUpdater.resetCaches) empties both.
 */
class UpdatePassQueueTest {

	/**
	 * Any BaseEvent does, as the queue only links the nodes.
	 */
	static BaseEvent entry() {
		return new InputEvent();
	}

	@Test
	void aFlushMakesTheWaitingEntriesCurrentAndDropsTheLastPasss() {
		RegionEntryQueue queue = new RegionEntryQueue();
		BaseEvent a = entry(), b = entry(), c = entry();
		queue.push(a, (byte) 0);
		queue.push(b, (byte) 0);
		// Pushed entries are not current until a flush.
		assertEquals(List.of(), NodeListTest.forward(queue.current));
		queue.flush(0);
		assertEquals(List.of(a, b), NodeListTest.forward(queue.current));
		assertEquals(List.of(), NodeListTest.forward(queue.pending));
		queue.push(c, (byte) 0);
		// This flush drops a and b and makes c current.
		queue.flush(0);
		assertEquals(List.of(c), NodeListTest.forward(queue.current));
		// Dropped entries are unlinked, not only left out of the current list.
		assertNull(a.next);
		assertNull(b.next);
	}

	@Test
	void resetEmptiesBothLists() {
		RegionEntryQueue queue = new RegionEntryQueue();
		queue.push(entry(), (byte) 0);
		queue.flush(0);
		queue.push(entry(), (byte) 0);
		queue.reset(0);
		assertEquals(List.of(), NodeListTest.forward(queue.current));
		assertEquals(List.of(), NodeListTest.forward(queue.pending));
	}
}

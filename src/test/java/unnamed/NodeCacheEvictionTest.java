package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The size-bounded cache under the definition loaders, the texture and sprite caches (NodeCache):
 * each entry is charged its cost (1 through put), and an insert that does not fit evicts the
 * least recently used entries, oldest first, until it does, telling the listener of each evicted
 * value; a lookup makes its entry the most recent; a key inserted again gives back its old cost
 * first; a removal gives back its cost, a missing key is ignored; an entry dearer than the whole
 * capacity is refused, leaving the cache as it was. An ageing pass (evictOlder) counts one more
 * pass on each strong entry and demotes one older than the limit to a soft entry in its place,
 * which a lookup promotes back while its value lives.
 */
class NodeCacheEvictionTest {

	/**
	 * Records the evicted values in the order they go.
	 */
	static final class Removals implements Callback {
		final List<Object> removed = new ArrayList<>();

		public void onAdd(Object value) {
		}

		public void onRemove(Object value) {
			removed.add(value);
		}

		public void onUpdate(Object value, byte flag) {
		}
	}

	@Test
	void aFullCacheEvictsTheLeastRecentlyUsed() {
		// Capacity 3; each put costs 1.
		NodeCache cache = new NodeCache(3);
		Removals listener = new Removals();
		cache.setListener(listener, 0);
		cache.put("a", 1L);
		cache.put("b", 2L);
		cache.put("c", 3L);
		assertEquals(0, cache.remainingSize());
		// The lookup makes a the most recent, so b is the oldest when d arrives.
		assertSame("a", cache.getAndPromote(1L));
		cache.put("d", 4L);
		assertEquals(List.of("b"), listener.removed);
		assertNull(cache.getAndPromote(2L));
		assertSame("a", cache.getAndPromote(1L));
		assertSame("c", cache.getAndPromote(3L));
		assertSame("d", cache.getAndPromote(4L));
	}

	@Test
	void aDearEntryEvictsAsManyAsItNeeds() {
		NodeCache cache = new NodeCache(10, 4);
		// Costs 4 + 3 + 2 = 9 of 10.
		cache.insert("a", 1L, 4, 0);
		cache.insert("b", 2L, 3, 0);
		cache.insert("c", 3L, 2, 0);
		assertEquals(1, cache.remainingSize());
		// one left, so a and b (the two oldest) must go, and c then still fits beside d
		cache.insert("d", 4L, 8, 0);
		assertEquals(0, cache.remainingSize());
		assertNull(cache.getAndPromote(1L));
		assertNull(cache.getAndPromote(2L));
		assertSame("c", cache.getAndPromote(3L));
		assertSame("d", cache.getAndPromote(4L));
	}

	@Test
	void reinsertingAKeyReplacesItsValueAndCost() {
		NodeCache cache = new NodeCache(10, 4);
		cache.insert("a", 1L, 6, 0);
		cache.insert("b", 2L, 4, 0);
		// Key 1 gives back its cost of 6 before being charged 2: 10 - 4 - 2 = 4.
		cache.insert("a2", 1L, 2, 0);
		assertEquals(4, cache.remainingSize());
		assertSame("a2", cache.getAndPromote(1L));
		assertSame("b", cache.getAndPromote(2L));
	}

	@Test
	void aRemovalGivesItsCostBackAndAMissingKeyIsIgnored() {
		NodeCache cache = new NodeCache(10, 4);
		cache.insert("a", 1L, 6, 0);
		// An absent key changes nothing.
		cache.removeByKey(99L);
		assertEquals(4, cache.remainingSize());
		cache.removeByKey(1L);
		assertEquals(10, cache.remainingSize());
		assertNull(cache.getAndPromote(1L));
		cache.insert("b", 2L, 7, 0);
		// Clears every entry and frees the whole capacity.
		cache.reset(0);
		assertEquals(10, cache.remainingSize());
		assertNull(cache.getAndPromote(2L));
	}

	@Test
	void anEntryDearerThanTheCapacityIsRefused() {
		NodeCache cache = new NodeCache(10, 4);
		cache.insert("a", 1L, 5, 0);
		// The refusal arrives wrapped, with an IllegalStateException as its cause; a and its cost
		// of 5 are untouched.
		WrappedException refused = assertThrows(WrappedException.class, () -> cache.insert("big", 2L, 11, 0));
		assertEquals(IllegalStateException.class, refused.cause.getClass());
		assertSame("a", cache.getAndPromote(1L));
		assertNull(cache.getAndPromote(2L));
		assertEquals(5, cache.remainingSize());
	}

	@Test
	void agedEntriesTurnSoftInPlaceAndALookupMakesThemStrongAgain() {
		NodeCache cache = new NodeCache(4);
		cache.put("a", 1L);
		cache.put("b", 2L);
		cache.evictOlder(1);
		assertEquals(2, cache.countUnused(0));
		assertSame("b", cache.getAndPromote(2L));
		cache.evictOlder(1);
		// a has now seen two passes, b one since its lookup
		assertEquals(1, cache.countUnused(0));
		assertSame("a", cache.getAndPromote(1L));
		assertEquals(2, cache.countUnused(0));
		// Soft entries are still charged their cost.
		assertEquals(2, cache.remainingSize());
		cache.put("c", 3L);
		cache.put("d", 4L);
		cache.put("e", 5L);
		// b was looked up before a, so it is the older one and is evicted first once c, d and e
		// need room.
		assertNull(cache.getAndPromote(2L));
	}
}

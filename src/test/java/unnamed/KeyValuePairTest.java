package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The entries of the timed cache (KeyValuePair in TimedCache): its queues order them by timestamp,
 * while its map finds them by key, so two entries with one key are equal and hash alike whatever
 * their timestamps, and comparing to anything but an entry is refused. The timestamp is stored as
 * TimedCache.touchEntry writes it: the millis times the sortKey multiplier, times the timestamp one.
 */
class KeyValuePairTest {

	static KeyValuePair entry(Object key, long millis) {
		KeyValuePair pair = new KeyValuePair("value of " + key, key);
		// Stored as TimedCache.touchEntry stores it, so compareTo sees the millis it reads back.
		pair.timestamp = millis * 5643597006776456541L * 5394527444124854953L;
		return pair;
	}

	@Test
	void ordersByTimestampEvenAcrossTheWholeLongRange() {
		KeyValuePair oldest = entry("a", Long.MIN_VALUE);
		KeyValuePair newest = entry("b", Long.MAX_VALUE);
		// MIN_VALUE against MAX_VALUE: a subtraction would overflow and flip the sign, so the
		// result must still be exactly -1 and 1.
		assertEquals(-1, oldest.compareTo(newest));
		assertEquals(1, newest.compareTo(oldest));
		// Equal timestamps compare as 0 even with different keys, while equals goes by key alone.
		assertEquals(0, entry("c", 5).compareTo(entry("d", 5)));
	}

	@Test
	void equalityAndHashFollowTheKeyAlone() {
		KeyValuePair first = entry("k", 1);
		KeyValuePair later = entry("k", 99);
		assertEquals(first, later);
		assertEquals(first.hashCode(), later.hashCode());
		assertNotEquals(first, entry("other", 1));
	}

	@Test
	void comparingWithSomethingElseIsRefused() {
		KeyValuePair pair = entry("k", 1);
		// equals with a non-entry throws a wrapped IllegalArgumentException instead of returning
		// false.
		WrappedException notEqual = assertThrows(WrappedException.class, () -> pair.equals("k"));
		assertInstanceOf(IllegalArgumentException.class, notEqual.cause);
		assertThrows(WrappedException.class, () -> pair.compareTo("k"));
	}
}

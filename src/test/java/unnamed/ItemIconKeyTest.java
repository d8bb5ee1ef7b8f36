package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import org.junit.jupiter.api.Test;

/**
 * The key an item icon is cached under (App, which ModelLoader2.renderModel fills and puts its
 * rendered sprite under in an ObjectCache4): toolkit id, item id, amount, border, shadow colour,
 * amount style and whether an appearance was given, each stored with the inverse of the constant
 * App reads it with. Two keys are the same entry (isAfter, the cache's match) when all seven
 * match; the bucket (getSequence) is the CRC-64 (as PlayerLookHashTest.crc64) of the toolkit id's
 * low byte, the item id's two bytes, the amount's four, the border's byte, the shadow colour's
 * four, the style's byte and 1 or 0, each high byte first.
 */
class ItemIconKeyTest {

	static final BigInteger TWO_32 = BigInteger.ONE.shiftLeft(32);

	/** v stored so that reading it back through readConstant gives v. */
	static int stored(int v, int readConstant) {
		// modInverse needs an odd constant and throws otherwise; v times the inverse, read back
		// times readConstant in int arithmetic, gives v.
		return v * BigInteger.valueOf(readConstant).mod(TWO_32).modInverse(TWO_32).intValue();
	}

	static App key(int toolkit, int item, int amount, int border, int shadow, int style, boolean appearance) {
		App key = new App();
		// tileY holds the toolkit id, width the item id, level the amount, plane the border, tileX
		// the shadow colour and height the style.
		key.tileY = stored(toolkit, 1674706237);
		key.width = stored(item, -106267423);
		key.level = stored(amount, 1640009263);
		key.plane = stored(border, 1401483347);
		key.tileX = stored(shadow, 673393001);
		key.height = stored(style, -26654495);
		key.flipped = appearance;
		return key;
	}

	static long expectedHash(int toolkit, int item, int amount, int border, int shadow, int style, boolean appearance) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// write keeps only the low 8 bits, so the toolkit gives its low byte, and item >> 8
		// followed by item gives its two bytes, high first.
		bytes.write(toolkit);
		bytes.write(item >> 8);
		bytes.write(item);
		for (int shift = 24; shift >= 0; shift -= 8) {
			bytes.write(amount >> shift);
		}
		bytes.write(border);
		for (int shift = 24; shift >= 0; shift -= 8) {
			bytes.write(shadow >> shift);
		}
		bytes.write(style);
		bytes.write(appearance ? 1 : 0);
		return PlayerLookHashTest.crc64(bytes.toByteArray());
	}

	@Test
	void theBucketIsTheCrc64OfTheFieldsInOrder() {
		// 4151, 1,000,000 and 0x302020 each span more than one byte, so a byte dropped or
		// reordered changes the hash.
		App key = key(2, 4151, 1_000_000, 1, 0x302020, 2, true);
		long expected = expectedHash(2, 4151, 1_000_000, 1, 0x302020, 2, true);
		assertEquals(expected, key.getSequence());
		assertEquals(expectedHash(0, 995, 1, 0, 0, 0, false), key(0, 995, 1, 0, 0, 0, false).getSequence());
	}

	@Test
	void equalFieldsAreOneEntryWithOneBucket() {
		// A shadow of -1 puts 0xff into all four of its bytes.
		App a = key(1, 1038, 5, 2, -1, 1, false);
		App b = key(1, 1038, 5, 2, -1, 1, false);
		assertTrue(a.isAfter(b));
		assertEquals(a.getSequence(), b.getSequence());
	}

	@Test
	void anyFieldThatDiffersIsAnotherEntry() {
		App base = key(1, 1038, 5, 2, 0, 1, false);
		// Each key differs from base in one field, in the order key takes them, so the message's
		// index names that field.
		App[] others = { key(2, 1038, 5, 2, 0, 1, false), key(1, 1039, 5, 2, 0, 1, false),
				key(1, 1038, 6, 2, 0, 1, false), key(1, 1038, 5, 1, 0, 1, false), key(1, 1038, 5, 2, 1, 1, false),
				key(1, 1038, 5, 2, 0, 0, false), key(1, 1038, 5, 2, 0, 1, true) };
		for (int i = 0; i < others.length; i++) {
			assertFalse(base.isAfter(others[i]), "field " + i);
			assertNotEquals(base.getSequence(), others[i].getSequence(), "field " + i);
		}
	}

	@Test
	void aKeyOfAnotherKindIsNeverAMatch() {
		App key = key(0, 1, 1, 0, 0, 0, false);
		// null is no App, so it gives no match rather than an exception.
		assertFalse(key.isAfter(null));
	}
}

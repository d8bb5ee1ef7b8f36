package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The key a player's look caches its models under (PlayerAppearance.computeHash, read as
 * hash * 6521651615431209225): the CRC-64 of the look's bytes (the ECMA polynomial reflected,
 * ByteBuffer2.crc64Table; all ones to start, nothing xored at the end), the bytes being the look
 * id's second and low bytes, each slot's four bytes high first, the low byte of each of the ten
 * colours, then 1 for female, 0 for male. So two equal looks share a key, and any change of slot,
 * colour or gender gives another; setColour and setItemSlot key the changed look. (Looks here
 * carry no kit overrides.)
 */
class PlayerLookHashTest {

	/**
	 * Bit-at-a-time CRC-64 with the reflected polynomial, starting from all ones with no final
	 * xor; it must match the table-driven ByteBuffer2 result byte for byte.
	 */
	static long crc64(byte[] bytes) {
		long crc = -1L;
		for (byte b : bytes) {
			// Masking stops a negative byte from sign-extending into the upper bits.
			crc ^= b & 0xff;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xC96C5795D7870F42L : crc >>> 1;
			}
		}
		return crc;
	}

	static long expected(int lookId, int[] slots, int[] colours, boolean female) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// write keeps only the low 8 bits, so 300 (0x012C) goes out as 0x01 then 0x2C.
		out.write(lookId >> 8);
		out.write(lookId);
		for (int slot : slots) {
			out.write(slot >> 24);
			out.write(slot >> 16);
			out.write(slot >> 8);
			out.write(slot);
		}
		for (int colour : colours) {
			// Only the low byte is kept, so colours 16 and 272 give the same bytes.
			out.write(colour);
		}
		out.write(female ? 1 : 0);
		return crc64(out.toByteArray());
	}

	static long key(PlayerAppearance look) {
		// The hash field is stored encoded and read through this multiplier, as the look's own
		// readers do.
		return look.hash * 6521651615431209225L;
	}

	static PlayerAppearance look(int lookId, int[] slots, int[] colours, boolean female) {
		PlayerAppearance look = new PlayerAppearance();
		// There are no kit overrides, matching the bytes expected() builds.
		look.setLook(lookId, slots, null, colours, female, -1);
		return look;
	}

	/**
	 * Twelve slots: item 4151 at index 4 and kits 18 and 26, each carrying its flag bit, so all
	 * four bytes of a slot count.
	 */
	static final int[] SLOTS = { 0, 0, 0, 0, PlayerAppearance.FLAG_ITEM_BIT | 4151, 0, 0, 0, PlayerAppearance.FLAG_KIT_BIT | 18,
			0, 0, PlayerAppearance.FLAG_KIT_BIT | 26 };

	@Test
	void theKeyIsTheCrc64OfTheLooksBytesAndSetColourRekeysIt() {
		int[] colours = { 3, 16, 16, 0, 0, 5, 7, 0, 1, 2 };
		assertEquals(expected(300, SLOTS, colours, false), key(look(300, SLOTS, colours, false)));
		assertEquals(expected(300, SLOTS, colours, true), key(look(300, SLOTS, colours, true)));
		PlayerAppearance recoloured = look(300, SLOTS, colours.clone(), false);
		recoloured.setColour(4, 9, (byte) 0);
		int[] nine = colours.clone();
		nine[4] = 9;
		assertEquals(expected(300, SLOTS, nine, false), key(recoloured));
	}

	@Test
	void clearingAnItemSlotRekeysTheLook() {
		int[] colours = { 3, 16, 16, 0, 0, 5, 7, 0, 1, 2 };
		// SLOTS is cloned, so the shared array is unchanged whatever setItemSlot does with it.
		PlayerAppearance unequipped = look(300, SLOTS.clone(), colours, false);
		unequipped.setItemSlot(4, -1, null, 0);
		int[] cleared = SLOTS.clone();
		// A cleared slot is expected to hash as 0, not as the -1 passed in.
		cleared[4] = 0;
		assertEquals(expected(300, cleared, colours, false), key(unequipped));
	}
}

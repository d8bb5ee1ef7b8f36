package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The body-part kit definition that ResourceCache loads (AppearanceDefinition.decodeFields),
 * decoded from its opcode records up to the 0 byte: 1 a byte read and dropped, 3 no payload, 2 the
 * model ids as smarts (0x7fff for none), 40 and 41 texture and colour pairs (from, then to), 44
 * and 45 a 16-bit mask turned into an index map (each set bit the next index from the lowest bit
 * up, a clear bit -1, up to the highest set bit), and 60 to 64 the five worn-item slots, which
 * start empty (-1); a slot past the fifth is refused.
 */
class AppearanceKitDefinitionTest {

	/**
	 * Takes ints so bytes above 127 can be written plainly. Each is narrowed to a byte.
	 */
	static AppearanceDefinition decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		AppearanceDefinition definition = new AppearanceDefinition();
		ByteBuffer2 buffer = new ByteBuffer2(data);
		definition.decodeFields(buffer, 0);
		// The offset is held times -129418455. Matching the length shows the decoder stopped
		// exactly at the 0 terminator.
		assertEquals(data.length, buffer.offset * -129418455, "every byte read");
		return definition;
	}

	@Test
	void modelIdsAreSmartsAndNoneIsMinusOne() {
		// 1 drops the 9 and 3 reads nothing. 2 reads a count of 3, then 0x0102 as a two-byte
		// smart, 0x7fff as none (-1), and 0x80010000 as a four-byte smart, 0x10000.
		AppearanceDefinition definition = decode(1, 9, 3, 2, 3, 0x01, 0x02, 0x7f, 0xff, 0x80, 0x01, 0x00, 0x00, 0);
		assertArrayEquals(new int[] { 0x0102, -1, 0x10000 }, definition.modelIds);
	}

	@Test
	void textureAndColourPairsReadFromThenTo() {
		// Pairs are read one from-to pair at a time. 41's count of 2 gives 0x1234 to 0x5678, then
		// 1 to 2.
		AppearanceDefinition definition = decode(40, 1, 0, 5, 0, 6, 41, 2, 0x12, 0x34, 0x56, 0x78, 0, 1, 0, 2, 0);
		assertArrayEquals(new short[] { 5 }, definition.textureFrom);
		assertArrayEquals(new short[] { 6 }, definition.textureTo);
		assertArrayEquals(new short[] { 0x1234, 1 }, definition.recolorFrom);
		assertArrayEquals(new short[] { 0x5678, 2 }, definition.recolorTo);
	}

	@Test
	void masksBecomeIndexMapsUpToTheHighestSetBit() {
		// 0b1011 has bits 0, 1 and 3 set, giving 0, 1, -1, 2. 0b110 has bits 1 and 2 set, giving
		// -1, 0, 1. A mask of 0 has no set bit, so the map is empty.
		AppearanceDefinition definition = decode(44, 0, 0b1011, 45, 0, 0b110, 0);
		assertArrayEquals(new byte[] { 0, 1, -1, 2 }, definition.maskIndexMap);
		assertArrayEquals(new byte[] { -1, 0, 1 }, definition.altBitMap);
		assertArrayEquals(new byte[0], decode(44, 0, 0, 0).maskIndexMap);
	}

	@Test
	void wornSlotsStartEmptyAndTakeTheirSmarts() {
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1 }, decode(0).wornItemIds);
		// 60 fills slot 0 with 7. 64 fills slot 4, the last, with 0x80020000 read as the smart
		// 0x20000.
		AppearanceDefinition definition = decode(60, 0, 7, 64, 0x80, 0x02, 0x00, 0x00, 0);
		assertArrayEquals(new int[] { 7, -1, -1, -1, 0x20000 }, definition.wornItemIds);
	}

	@Test
	void aWornSlotPastTheFifthIsRefused() {
		// 65 would be a sixth slot.
		assertThrows(RuntimeException.class, () -> decode(65, 0, 7, 0));
	}
}

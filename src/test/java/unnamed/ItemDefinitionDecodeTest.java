package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The item definition (ConfigEntry2, which ModelLoader2.loadModel decodes with decodeAll after
 * giving it copies of the default action and option arrays), read opcode by opcode up to the 0
 * byte: model ids as big smarts (a short, 0x7fff for none, or an int with the top bit set),
 * opcode 7 as a signed short, 30-34 and 35-39 into the action and option slots, 40 as recolour
 * pairs of shorts, 44 as a bit mask that numbers its set bits, 100-109 as stack variant slots,
 * 125 as signed bytes times 4, 11 and 165 as a stack mark of 1 and 2, 127-130 skipped, 142-146
 * as varbit slots over -1.
 */
class ItemDefinitionDecodeTest {

	/**
	 * Keeps the low 8 bits of each int, gives five-slot action and option arrays, and requires the
	 * decode to consume every byte.
	 */
	static ConfigEntry2 decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		ConfigEntry2 entry = new ConfigEntry2();
		entry.actions = new String[5];
		entry.options = new String[5];
		ByteBuffer2 buffer = new ByteBuffer2(data);
		entry.decodeAll(buffer, (byte) 0);
		assertEquals(data.length, buffer.offset * -129418455, "every byte read");
		return entry;
	}

	@Test
	void modelIdsAreBigSmartsWith0x7fffForNone() {
		// 0x12 has its top bit clear, so this is a two-byte short; 0x80 sets it, so four bytes are
		// read with that bit dropped, giving 0x00012345.
		assertEquals(0x1234, decode(1, 0x12, 0x34, 0).modelId * -1361992819);
		assertEquals(0x12345, decode(1, 0x80, 0x01, 0x23, 0x45, 0).modelId * -1361992819);
		// The short 0x7fff is the marker for no model and reads as -1.
		assertEquals(-1, decode(1, 0x7f, 0xff, 0).modelId * -1361992819);
	}

	@Test
	void opcode7IsASignedShort() {
		// 0xffff read as a signed short is -1; 0x7fff stays 32767.
		assertEquals(-1, decode(7, 0xff, 0xff, 0).pitch * -1739755753);
		assertEquals(32767, decode(7, 0x7f, 0xff, 0).pitch * -1739755753);
	}

	@Test
	void opcode11MarksAStackOfOneAndOpcode165AStackOfTwo() {
		// read * 857875497: the icon draws the amount for 1, the script op AnimDecoder tests for 2
		assertEquals(0, decode(0).minimapVisible * 857875497);
		assertEquals(1, decode(11, 0).minimapVisible * 857875497);
		assertEquals(2, decode(165, 0).minimapVisible * 857875497);
	}

	@Test
	void namesActionsAndOptionsAreZeroEndedStringsInTheirSlots() {
		// Empty strings: a 0 byte alone is "".
		ConfigEntry2 entry = decode(2, 0, 30, 0, 39, 0, 0);
		// Opcode 2 is the name, 30 the first action slot and 39 the last option slot (39 - 35 =
		// 4), each a lone 0 byte.
		assertEquals("", entry.name);
		assertArrayEquals(new String[] { "", null, null, null, null }, entry.actions);
		assertArrayEquals(new String[] { null, null, null, null, "" }, entry.options);
	}

	@Test
	void recolourPairsAreShortsAndOpcodes127To130AreSkipped() {
		// Count 2, then from/to pairs: 0x1234 to 0xffff (-1) and 0x0001 to 0x8000; opcode 128 and
		// the three bytes after it are read and dropped.
		ConfigEntry2 entry = decode(40, 2, 0x12, 0x34, 0xff, 0xff, 0x00, 0x01, 0x80, 0x00, 128, 9, 0x55, 0x66, 0);
		assertArrayEquals(new short[] { 0x1234, 1 }, entry.recolorFrom);
		assertArrayEquals(new short[] { -1, (short) 0x8000 }, entry.recolorTo);
	}

	@Test
	void aMaskNumbersItsSetBitsAndGivesMinusOneToClearOnes() {
		// Mask 0x000b has bits 0, 1 and 3 set, which get 0, 1 and 2 in order; clear bit 2 gets -1.
		// A zero mask gives an empty array.
		assertArrayEquals(new byte[] { 0, 1, -1, 2 }, decode(44, 0x00, 0x0b, 0).maskBits1);
		assertArrayEquals(new byte[0], decode(45, 0x00, 0x00, 0).maskBits2);
	}

	@Test
	void translationBytesAreSignedAndTimesFour() {
		// 0xfd is -3 as a signed byte, and times 4 is -12; 2 gives 8 and 0 gives 0.
		ConfigEntry2 entry = decode(125, 0xfd, 2, 0, 0);
		assertEquals(-12, entry.shiftX * 1272103783);
		assertEquals(8, entry.shiftY * 1069051413);
		assertEquals(0, entry.shiftZ * 1582943787);
	}

	@Test
	void varbitSlotsNotNamedStayMinusOne() {
		assertEquals(-1, decode(0).getVarbitIndex(0, (byte) 0));
		// Opcode 143 fills slot 1 (143 - 142); slot 0 stays -1.
		ConfigEntry2 entry = decode(143, 0x01, 0x02, 0);
		assertEquals(-1, entry.getVarbitIndex(0, (byte) 0));
		assertEquals(0x0102, entry.getVarbitIndex(1, (byte) 0));
	}

	@Test
	void stackVariantSlotsAreFilledByOpcodeAndACountBelowEveryThresholdKeepsTheEntry() {
		// Opcode 101 fills variant slot 1 with the short key 1000 (0x03e8) and the short value 5;
		// slot 0 stays 0.
		ConfigEntry2 entry = decode(101, 0x03, 0xe8, 0x00, 0x05, 0);
		assertEquals(1000, entry.recolorKeys[1]);
		assertEquals(5, entry.recolorValues[1]);
		assertEquals(0, entry.recolorValues[0]);
		// Amounts 4 and 1 are below the only threshold, 1000, so the item resolves to itself.
		assertSame(entry, entry.resolveVariant(4, (byte) 0));
		assertSame(entry, entry.resolveVariant(1, (byte) 0));
		// Without a variant opcode the key table stays null.
		assertNull(decode(0).recolorKeys);
	}

	@Test
	void aWornItemWithoutRecolourTablesStillReadsItsSlotShorts() {
		// A player's worn-item record (AnimDecoder.decodeFrame): flags 4 and 8, one recolour slot
		// (0xfff0: slot 0, then three 15s) and one retexture slot (0xf0), each followed by its short.
		byte[] data = { 4 | 8, (byte) 0xff, (byte) 0xf0, 0x12, 0x34, (byte) 0xf0, 0x56, 0x78 };
		ByteBuffer2 buffer = new ByteBuffer2(data);
		// decodeFrame must read all eight bytes even though decode(0) has no recolour tables, and
		// it stores no shorts.
		Animation worn = AnimDecoder.decodeFrame(decode(0), buffer, (byte) 0);
		assertEquals(data.length, buffer.offset * -129418455);
		assertNull(worn.shorts);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The mouse cursor definitions (ObjectDefinitionLoader, which ModelStore decodes and
 * SoundParams.updateCursor reads), decoded from their opcode records up to the 0 byte: opcode 1
 * the cursor sprite's id as a two-byte smart, four bytes with the top bit set, 0x7fff for none;
 * opcode 2 the hotspot, its x then its y, one unsigned byte each; any other opcode has no operand.
 * The fields are read as their readers read them: the id as id * -1467342205 (the sprite lookup),
 * the hotspot as modelY * -1760044533 and modelX * -1812651171 (the Point handed to
 * setcustomcursor).
 */
class CursorDefinitionTest {

	static ObjectDefinitionLoader decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		ObjectDefinitionLoader cursor = new ObjectDefinitionLoader();
		ByteBuffer2 buffer = new ByteBuffer2(data);
		cursor.decodeLoop(buffer, 0);
		// The decode must consume every byte, stopping just after the 0.
		assertEquals(data.length, buffer.offset * -129418455, "the 0 byte ends the record");
		return cursor;
	}

	static int spriteId(ObjectDefinitionLoader cursor) {
		return cursor.id * -1467342205;
	}

	@Test
	void theSpriteAndTheHotspotAreReadAsTheirReadersExpect() {
		// 0x012c is sprite 300. The hotspot x of 7 lands in modelY and the y of 200 in modelX.
		ObjectDefinitionLoader cursor = decode(1, 0x01, 0x2c, 2, 7, 200, 0);
		assertEquals(300, spriteId(cursor));
		assertEquals(7, cursor.modelY * -1760044533);
		assertEquals(200, cursor.modelX * -1812651171);
	}

	@Test
	void aLargeSpriteIdTakesFourBytesAndNoneIsMinusOne() {
		// 0x80011170 with the top bit dropped is 0x11170 = 70000.
		assertEquals(70000, spriteId(decode(1, 0x80, 0x01, 0x11, 0x70, 0)));
		// 0x7fff means none and reads back as -1.
		assertEquals(-1, spriteId(decode(1, 0x7f, 0xff, 0)));
	}

	@Test
	void anUnknownOpcodeHasNoOperandAndALaterRecordWins() {
		// Opcodes 9 and 3 take no operand. Sprite 5 is overwritten by 6, and no hotspot record
		// leaves both fields at 0.
		ObjectDefinitionLoader cursor = decode(9, 1, 0x00, 0x05, 3, 1, 0x00, 0x06, 0);
		assertEquals(6, spriteId(cursor));
		assertEquals(0, cursor.modelY * -1760044533);
		assertEquals(0, cursor.modelX * -1812651171);
	}
}

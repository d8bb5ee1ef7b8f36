package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Param types (WidgetNode, decoded by ArchiveCache5.find from group 11 of the config archive): an
 * opcode stream ended by opcode 0; opcode 2 holds the default int (big-endian, read back by
 * callers such as SlotTable as id * -695308635), opcode 4 has no payload and clears the enabled
 * flag, opcode 5 holds the default string ended by a 0 byte, and an opcode the decoder does not
 * know carries no payload either.
 */
class ParamTypeDecodeTest {

	/**
	 * The field holds the default int in its stored form; reading it through the same multiplier
	 * as the callers lets the tests compare plain values.
	 */
	static int defaultInt(WidgetNode node) {
		return node.id * -695308635;
	}

	@Test
	void opcodeTwoHoldsABigEndianDefaultInt() {
		WidgetNode node = new WidgetNode();
		// The four bytes are read high first, so 0x80 0x01 0x02 0x03 gives 0x80010203, a negative
		// int. The trailing 0 ends the stream, and with no opcode 4 the flag stays set.
		node.decode(new ByteBuffer2(new byte[] { 2, (byte) 0x80, 0x01, 0x02, 0x03, 0 }), 0);
		assertEquals(0x80010203, defaultInt(node));
		assertTrue(node.enabled);
	}

	@Test
	void opcodeFourClearsEnabledAndTheNextOpcodeFollowsAtOnce() {
		WidgetNode node = new WidgetNode();
		// Opcode 4 carries no payload, so the very next byte, 2, is read as an opcode, and 0 0 0 9
		// gives 9.
		node.decode(new ByteBuffer2(new byte[] { 4, 2, 0, 0, 0, 9, 0 }), 0);
		assertFalse(node.enabled);
		assertEquals(9, defaultInt(node));
	}

	@Test
	void opcodeFiveHoldsATerminatedDefaultString() {
		// Only the empty text: non-empty text decodes through ScriptOps8.
		WidgetNode node = new WidgetNode();
		// The 0 after opcode 5 is the empty string's terminator, so the 2 after it is the next
		// opcode.
		node.decode(new ByteBuffer2(new byte[] { 5, 0, 2, 0, 0, 0, 7, 0 }), 0);
		assertEquals("", node.name);
		assertEquals(7, defaultInt(node));
	}

	@Test
	void anUnknownOpcodeIsSkippedWithoutPayload() {
		WidgetNode node = new WidgetNode();
		// Opcode 3 is skipped with nothing read after it, so 2 starts the int 0 0 1 0, which is
		// 256.
		node.decode(new ByteBuffer2(new byte[] { 3, 2, 0, 0, 1, 0, 0 }), 0);
		assertEquals(256, defaultInt(node));
	}

	@Test
	void aStreamWithoutTheEndOpcodeRunsOffItsDataAndIsRefused() {
		WidgetNode node = new WidgetNode();
		// Once opcode 4 is read no byte is left for the next opcode, and decode reports the
		// overrun as a WrappedException.
		assertThrows(WrappedException.class, () -> node.decode(new ByteBuffer2(new byte[] { 4 }), 0));
	}
}

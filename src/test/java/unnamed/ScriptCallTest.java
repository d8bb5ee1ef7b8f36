package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * A cache definition that names its id either fixed (opcode 1) or drawn by weight (opcode 52),
 * decoded from its opcode records up to the 0 byte (ScriptCall.readOpcodesChecked): ids are
 * smarts (two bytes, four with the top bit set, 0x7fff for none), records that keep nothing still
 * consume their bytes, texture 255 means none, and a draw picks only ids of non-zero weight.
 */
class ScriptCallTest {

	static ScriptCall decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		ScriptCall definition = new ScriptCall();
		ByteBuffer2 buffer = new ByteBuffer2(data);
		definition.readOpcodesChecked(buffer, (short) 0);
		// Records that keep nothing must still consume their bytes, or this count falls short.
		assertEquals(data.length, buffer.offset * -129418455, "every byte read");
		return definition;
	}

	@Test
	void aFixedIdDefinitionReadsItsRecordsInOrder() {
		// 0x01 0x2c is 300 as a two-byte smart. 0x7f 0xff is 0x7fff, read as none and kept as -1.
		ScriptCall definition = decode(
				1, 0x01, 0x2c, 0x7f, 0xff, // fixed id 300, alternative none
				43, 0x12, 0x34, // kept nowhere, still two bytes
				28, 2, 5, 255, // textures 5 and none
				53, // hidden
				0);
		assertEquals(300, definition.defaultId * 463837037);
		assertEquals(-1, definition.altId * -1497704863);
		assertArrayEquals(new int[] { 5, -1 }, definition.textureIds);
		assertFalse(definition.visible);
		assertEquals(300, definition.chooseId((byte) 0));
		assertTrue(definition.containsId(300));
		assertFalse(definition.containsId(-1));
		assertFalse(definition.containsId(301));
	}

	@Test
	void aWeightedDefinitionDrawsOnlyIdsWithWeight() {
		// With the top bit cleared, 0x80 0x01 0x11 0x70 is 0x00011170, which is 70000.
		ScriptCall definition = decode(
				52, 3,
				0x80, 0x01, 0x11, 0x70, 3, // id 70000 (a four-byte smart), weight 3
				0x00, 0x05, 0, // id 5, weight 0
				0x00, 0x09, 1, // id 9, weight 1
				0);
		assertEquals(-1, definition.defaultId * 463837037);
		assertArrayEquals(new int[] { 70000, 5, 9 }, definition.weightedIds);
		// The weights 3, 0 and 1 total 4.
		assertEquals(4, definition.totalWeight * 1735791855);
		Set<Integer> drawn = new TreeSet<>();
		int heavy = 0;
		for (int i = 0; i < 400; i++) {
			int id = definition.chooseId((byte) 0);
			drawn.add(id);
			heavy += id == 70000 ? 1 : 0;
		}
		assertEquals(Set.of(9, 70000), drawn);
		// 400 draws at 3 in 4 expect 300 with a spread near 9, so the bounds leave room against
		// chance failures.
		assertTrue(heavy > 200 && heavy < 380, "weight 3 of 4: " + heavy);
		assertTrue(definition.containsId(5), "a listed id counts, weight or not");
	}

	@Test
	void aDefinitionWithNeitherKindOfIdDrawsNone() {
		// Neither opcode 1 nor opcode 52 appears, so no id is set.
		ScriptCall definition = decode(29, 40, 0);
		assertEquals(-1, definition.chooseId((byte) 0));
		assertFalse(definition.containsId(0));
	}
}

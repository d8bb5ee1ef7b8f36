package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The animation sequence definition (DefinitionDecoder2, the record that ClientUtil's actor tick
 * reads as a sequence), decoded from its opcode records up to the 0 byte: opcode 1 gives the
 * frames as three runs of shorts (durations, then the low and the high halves of each frame id),
 * 13 the per-frame sound groups (a 3-byte first entry, shorts after, an empty group none), 19 and
 * 20 per-group alphas and recolours over defaults of 255 and 256, 23 a short that is read and
 * dropped, and any opcode without a payload reads nothing. After decoding, an unset priority
 * (opcode 9, read * 1083243941) becomes 2 when the sequence has frame flags, else 0, and the
 * total of the durations is kept. Its frame flag record (OpcodeReader) sets the flags listed as
 * smarts by its last opcode 2 block, below 400, and steps over opcode 3's byte and pairs.
 */
class SequenceDefinitionTest {

	static DefinitionDecoder2 decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		DefinitionDecoder2 definition = new DefinitionDecoder2();
		ByteBuffer2 buffer = new ByteBuffer2(data);
		definition.decodeAllTagged(buffer, 0);
		assertEquals(data.length, buffer.offset * -129418455, "every byte read");
		return definition;
	}

	@Test
	void framesAreDurationsThenLowAndHighHalvesOfTheirIds() {
		// Two frames: durations 0x0005 and 0x0100 (256), low halves 0x1234 and 0xffff, high halves
		// 2 and 7. The 0xffff must stay unsigned.
		DefinitionDecoder2 definition = decode(1, 0, 2, 0, 5, 1, 0, 0x12, 0x34, 0xff, 0xff, 0, 2, 0, 7, 0);
		assertArrayEquals(new int[] { 5, 256 }, definition.modelOffsets);
		assertArrayEquals(new int[] { 0x00021234, 0x0007ffff }, definition.modelIds);
	}

	@Test
	void soundGroupsStartWithAThreeByteEntryAndAnEmptyOneIsNone() {
		// Three groups. The first holds 0x010203 and then the short 0x4005. The second has count 0
		// and stays null. The third has 0, 0, 9 as its 3-byte entry.
		DefinitionDecoder2 definition = decode(13, 0, 3, 2, 0x01, 0x02, 0x03, 0x40, 0x05, 0, 1, 0, 0, 9, 0);
		assertArrayEquals(new int[] { 0x010203, 0x4005 }, definition.modelGroups[0]);
		assertNull(definition.modelGroups[1]);
		assertArrayEquals(new int[] { 9 }, definition.modelGroups[2]);
	}

	@Test
	void alphasAndRecoloursKeepTheirDefaultsWhereNoRecordNamesTheGroup() {
		// Opcode 13 sets three empty groups, so alphas and recolours each get three slots. Opcodes
		// 19 and 20 name a group, then its values.
		DefinitionDecoder2 definition = decode(13, 0, 3, 0, 0, 0, 19, 2, 128, 20, 1, 0x12, 0x34, 0x56, 0x78, 19, 0, 7, 0);
		assertArrayEquals(new int[] { 7, 255, 128 }, definition.alphas);
		assertArrayEquals(new int[] { 256, 0x1234, 256 }, definition.recolorFrom);
		assertArrayEquals(new int[] { 256, 0x5678, 256 }, definition.recolorTo);
	}

	@Test
	void aGroupPastTheSoundGroupsIsRefused() {
		// There is one sound group, so group 1 lies past the end.
		assertThrows(RuntimeException.class, () -> decode(13, 0, 1, 0, 19, 1, 50, 0));
	}

	@Test
	void recordsWithoutAPayloadReadNothingAndADroppedShortIsSkipped() {
		DefinitionDecoder2 definition = decode(14, 16, 18, 3, 23, 0x7f, 0x7f, 15, 9, 4, 0);
		assertTrue(definition.interactable);
		assertTrue(definition.castsShadow);
		// Opcode 9's byte, 4, is the priority, read through widthOverride's multiplier.
		assertEquals(4, definition.widthOverride * 1083243941);
	}

	@Test
	void anUnsetPriorityIsTwoWithFrameFlagsAndZeroWithout() {
		DefinitionDecoder2 plain = decode(0);
		assertEquals(-1, plain.widthOverride * 1083243941, "unset until the defaults pass");
		plain.applyDefaults();
		assertEquals(0, plain.widthOverride * 1083243941);
		DefinitionDecoder2 flagged = decode(0);
		// Any flags array counts as frame flags, even one that is all false.
		flagged.animation = new OpcodeReader();
		flagged.animation.flags = new boolean[400];
		flagged.applyDefaults();
		assertEquals(2, flagged.widthOverride * 1083243941);
		DefinitionDecoder2 set = decode(9, 1, 0);
		set.animation = flagged.animation;
		set.applyDefaults();
		// A set priority is kept even with frame flags.
		assertEquals(1, set.widthOverride * 1083243941);
	}

	@Test
	void theDefaultsPassKeepsTheTotalDurationOnce() {
		// Three frames of 4, 5 and 6; the zeros are the id halves.
		DefinitionDecoder2 definition = decode(1, 0, 3, 0, 4, 0, 5, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		definition.applyDefaults();
		// A second pass must not add the durations again: the total stays 15, not 30.
		definition.applyDefaults();
		assertEquals(15, definition.checksum * -397600243);
	}

	@Test
	void theFrameFlagRecordKeepsTheFlagsOfItsLastFlagBlock() {
		// Two opcode 2 blocks: the first lists 5 and 200 (0x80c8), the second only 6, which is all
		// that stays set. Opcode 3 takes the byte 9, then one pair, 7 and 4.
		byte[] data = { 2, 2, 5, (byte) 0x80, (byte) 0xc8, 3, 9, 1, 7, 4, 2, 1, 6, 0 };
		OpcodeReader record = new OpcodeReader();
		ByteBuffer2 buffer = new ByteBuffer2(data);
		record.readWithHandler(buffer, 0);
		assertEquals(data.length, buffer.offset * -129418455);
		assertEquals(400, record.flags.length);
		for (int i = 0; i < 400; i++) {
			assertEquals(i == 6, record.flags[i], "flag " + i);
		}
		// 0x81 0x90 reads as 400, one past the last flag, so this record is refused.
		OpcodeReader refused = new OpcodeReader();
		assertThrows(RuntimeException.class,
				() -> refused.readWithHandler(new ByteBuffer2(new byte[] { 2, 1, (byte) 0x81, (byte) 0x90, 0 }), 0));
	}
}

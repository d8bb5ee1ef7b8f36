/*
 * Holds a key made of tileX, tileY, plane, level, width, height and flipped, and offers it through
 * StreamSource. isAfter and isBefore both test whether another App has the same seven fields.
 * getSequence, getTimestamp and getSerial each fold those fields into one 64-bit CRC-style hash,
 * so keys that compare equal also hash equal. Each field is read through a fixed constant factor.
 * Static helpers handle a two-value script call, build the opcode table and link a node into a
 * list.
 */
package unnamed;

import java.applet.Applet;

public class App implements StreamSource {
    /**
     * Returns true only for another App whose seven fields all match; any other StreamSource, null
     * included, gives false, so this is an equality test and implies no ordering.
     */
    @Override
    public boolean isAfter(StreamSource streamSource) {
        try {
	    if (!(streamSource instanceof App)) {
		return false;
	    } else {
		App other = (App) streamSource;
		// Each factor is odd, so multiplying is one-to-one on 32-bit ints and comparing the
		// products gives the same answer as comparing the fields themselves; a factor must change
		// on both sides together.
		if (1674706237 * tileY != 1674706237 * other.tileY)
		    return false;
		if (-106267423 * other.width != -106267423 * width)
		    return false;
		if (1640009263 * level != 1640009263 * other.level)
		    return false;
		if (1401483347 * plane != other.plane * 1401483347)
		    return false;
		if (673393001 * other.tileX != tileX * 673393001)
		    return false;
		if (-26654495 * other.height != height * -26654495)
		    return false;
		if (flipped != other.flipped)
		    return false;
		return true;
	    }
	} catch (RuntimeException runtimeexception) {
	    // Any runtime failure is passed to ErrorWrapper.wrap with a short tag, and whatever that
	    // returns is thrown.
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yn.s(").append(')').toString());
        }
    }

    /**
     * Hashes 14 bytes taken from the fields with a table-driven CRC, in a fixed order that
     * getTimestamp and getSerial repeat exactly.
     */
    @Override
    public long getSequence() {
	try {
	    // The register starts with all bits set; each step shifts it right by 8 and XORs in the
	    // table entry chosen by its low byte XORed with the next input byte.
	    long l = -1L;
	    // Only the low 8 bits of tileY, plane and height count, so values that differ only above
	    // bit 7 hash alike.
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileY * 1674706237)) & 255L)];
	    // width contributes two bytes, high then low: a width read as 0x0203 feeds 0x02 and then
	    // 0x03.
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (-106267423 * width >> 8)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (width * -106267423)) & 255L)];
	    // level and tileX each contribute all four bytes, most significant first.
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 24)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level >> 16)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 8)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (plane * 1401483347)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 24)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 16)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (673393001 * tileX >> 8)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001)) & 255L)];
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (height * -26654495)) & 255L)];
	    // flipped adds one last byte, 1 or 0; no final XOR is applied, so the register is returned
	    // as it stands.
	    l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (flipped ? 1 : 0)) & 255L)];
	    return l;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yn.p(").append(')').toString());
        }
    }
    /**
     * Returns the same hash as getSequence, step for step, but without the exception wrapping.
     */
    @Override
    public long getTimestamp() {
	long l = -1L;
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileY * 1674706237)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (-106267423 * width >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (width * -106267423)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 24)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level >> 16)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (plane * 1401483347)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 24)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 16)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (673393001 * tileX >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (height * -26654495)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (flipped ? 1 : 0)) & 255L)];
	return l;
    }

    /**
     * A third copy of the same hash; changing the byte order in only one of the three breaks their
     * agreement.
     */
    @Override
    public long getSerial() {
	long l = -1L;
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileY * 1674706237)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (-106267423 * width >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (width * -106267423)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 24)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level >> 16)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (level * 1640009263 >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (1640009263 * level)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (plane * 1401483347)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 24)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001 >> 16)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (673393001 * tileX >> 8)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (tileX * 673393001)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (height * -26654495)) & 255L)];
	l = l >>> 8 ^ ByteBuffer2.crc64Table[(int) ((l ^ (long) (flipped ? 1 : 0)) & 255L)];
	return l;
    }

    /**
     * Same field-by-field equality test as isAfter, but exceptions propagate unwrapped.
     */
    @Override
    public boolean isBefore(StreamSource streamsource) {
	    if (!(streamsource instanceof App)) {
		return false;
	    } else {
		App other = (App) streamsource;
		if (1674706237 * tileY != 1674706237 * other.tileY)
		    return false;
		if (-106267423 * other.width != -106267423 * width)
		    return false;
		if (1640009263 * level != 1640009263 * other.level)
		    return false;
		if (1401483347 * plane != other.plane * 1401483347)
		    return false;
		if (673393001 * other.tileX != tileX * 673393001)
		    return false;
		if (-26654495 * other.height != height * -26654495)
		    return false;
		if (flipped != other.flipped)
		    return false;
		return true;
	    }
    }

    /**
     * In this class every read of these seven fields goes through its constant factor.
     */
    int width;
    int height;
    int tileY;
    int level;
    int tileX;
    int plane;
    boolean flipped;
    public static Applet applet;
    public static String name;

    /**
     * Sets nothing, so a new key has every int field zero and flipped false until other code fills
     * it.
     */
    App() {
    }

    /**
     * Takes two ints from the script stack, a colour index and a colour, and sets that colour of
     * the local player's appearance.
     */
    static final void handleSetCursor(ScriptState scriptState, int i) {
	try {
	    // size is moved down before reading, so both values come from slots at and just above the
	    // new size.
	    scriptState.size -= -2090234554;
	    int j = scriptState.indices[1560878347 * scriptState.size];
	    // j comes from the new top slot and k from the one after it, so k is the value pushed
	    // last.
	    int k = scriptState.indices[1 + 1560878347 * scriptState.size];
	    // Both values are used up even when there is no appearance, so the stack stays
	    // balanced.
	    if (null == Cleanup.activeSetting.appearance)
		return;
	    Cleanup.activeSetting.appearance.setColour(j, k, (byte) 88);
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yn.bh(").append(')').toString());
        }
    }

    /**
     * A fresh 180-entry array is built on every call, so a caller may change its copy without
     * touching anyone else's.
     */
    public static ScriptOpcode[] buildMenuEntries(byte b) {
	try {
	    // Position in the array matches the opcode number, from 0 to 179. Inserting or reordering
	    // entries shifts every later lookup.
	    ScriptOpcode[] entries = new ScriptOpcode[] { ScriptOpcode.OPCODE_0, ScriptOpcode.OPCODE_1, ScriptOpcode.OPCODE_2, ScriptOpcode.OPCODE_3, ScriptOpcode.OPCODE_4, ScriptOpcode.OPCODE_5, ScriptOpcode.OPCODE_6, ScriptOpcode.OPCODE_7, ScriptOpcode.OPCODE_8, ScriptOpcode.OPCODE_9, ScriptOpcode.OPCODE_10, ScriptOpcode.OPCODE_11, ScriptOpcode.OPCODE_12, ScriptOpcode.OPCODE_13, ScriptOpcode.OPCODE_14, ScriptOpcode.OPCODE_15, ScriptOpcode.OPCODE_16, ScriptOpcode.OPCODE_17, ScriptOpcode.OPCODE_18, ScriptOpcode.OPCODE_19, ScriptOpcode.OPCODE_20, ScriptOpcode.OPCODE_21, ScriptOpcode.OPCODE_22, ScriptOpcode.OPCODE_23, ScriptOpcode.OPCODE_24, ScriptOpcode.OPCODE_25, ScriptOpcode.OPCODE_26, ScriptOpcode.OPCODE_27, ScriptOpcode.OPCODE_28, ScriptOpcode.OPCODE_29, ScriptOpcode.OPCODE_30, ScriptOpcode.OPCODE_31, ScriptOpcode.OPCODE_32, ScriptOpcode.OPCODE_33, ScriptOpcode.OPCODE_34, ScriptOpcode.OPCODE_35, ScriptOpcode.OPCODE_36, ScriptOpcode.OPCODE_37, ScriptOpcode.OPCODE_38, ScriptOpcode.OPCODE_39, ScriptOpcode.OPCODE_40, ScriptOpcode.OPCODE_41, ScriptOpcode.OPCODE_42, ScriptOpcode.OPCODE_43, ScriptOpcode.OPCODE_44, ScriptOpcode.OPCODE_45, ScriptOpcode.OPCODE_46, ScriptOpcode.OPCODE_47, ScriptOpcode.OPCODE_48, ScriptOpcode.OPCODE_49, ScriptOpcode.OPCODE_50, ScriptOpcode.OPCODE_51, ScriptOpcode.OPCODE_52, ScriptOpcode.OPCODE_53, ScriptOpcode.OPCODE_54, ScriptOpcode.OPCODE_55, ScriptOpcode.OPCODE_56, ScriptOpcode.OPCODE_57, ScriptOpcode.OPCODE_58, ScriptOpcode.OPCODE_59, ScriptOpcode.OPCODE_60, ScriptOpcode.OPCODE_61, ScriptOpcode.OPCODE_62, ScriptOpcode.OPCODE_63, ScriptOpcode.OPCODE_64, ScriptOpcode.OPCODE_65, ScriptOpcode.OPCODE_66, ScriptOpcode.OPCODE_67, ScriptOpcode.OPCODE_68, ScriptOpcode.OPCODE_69, ScriptOpcode.OPCODE_70, ScriptOpcode.OPCODE_71, ScriptOpcode.OPCODE_72, ScriptOpcode.OPCODE_73, ScriptOpcode.OPCODE_74, ScriptOpcode.OPCODE_75, ScriptOpcode.OPCODE_76, ScriptOpcode.OPCODE_77, ScriptOpcode.OPCODE_78, ScriptOpcode.OPCODE_79, ScriptOpcode.OPCODE_80, ScriptOpcode.OPCODE_81, ScriptOpcode.OPCODE_82, ScriptOpcode.OPCODE_83, ScriptOpcode.OPCODE_84, ScriptOpcode.OPCODE_85, ScriptOpcode.OPCODE_86, ScriptOpcode.OPCODE_87, ScriptOpcode.OPCODE_88, ScriptOpcode.OPCODE_89, ScriptOpcode.OPCODE_90, ScriptOpcode.OPCODE_91, ScriptOpcode.OPCODE_92, ScriptOpcode.OPCODE_93, ScriptOpcode.OPCODE_94, ScriptOpcode.OPCODE_95, ScriptOpcode.OPCODE_96, ScriptOpcode.OPCODE_97, ScriptOpcode.OPCODE_98, ScriptOpcode.OPCODE_99, ScriptOpcode.OPCODE_100, ScriptOpcode.OPCODE_101, ScriptOpcode.OPCODE_102, ScriptOpcode.OPCODE_103, ScriptOpcode.OPCODE_104, ScriptOpcode.OPCODE_105, ScriptOpcode.OPCODE_106, ScriptOpcode.OPCODE_107, ScriptOpcode.OPCODE_108, ScriptOpcode.OPCODE_109, ScriptOpcode.OPCODE_110, ScriptOpcode.OPCODE_111, ScriptOpcode.OPCODE_112, ScriptOpcode.OPCODE_113, ScriptOpcode.OPCODE_114, ScriptOpcode.OPCODE_115, ScriptOpcode.OPCODE_116, ScriptOpcode.OPCODE_117, ScriptOpcode.OPCODE_118, ScriptOpcode.OPCODE_119, ScriptOpcode.OPCODE_120, ScriptOpcode.OPCODE_121, ScriptOpcode.OPCODE_122, ScriptOpcode.OPCODE_123, ScriptOpcode.OPCODE_124, ScriptOpcode.OPCODE_125, ScriptOpcode.OPCODE_126, ScriptOpcode.OPCODE_127, ScriptOpcode.OPCODE_128, ScriptOpcode.OPCODE_129, ScriptOpcode.OPCODE_130, ScriptOpcode.OPCODE_131, ScriptOpcode.OPCODE_132, ScriptOpcode.OPCODE_133, ScriptOpcode.OPCODE_134, ScriptOpcode.OPCODE_135, ScriptOpcode.OPCODE_136, ScriptOpcode.OPCODE_137, ScriptOpcode.OPCODE_138, ScriptOpcode.OPCODE_139, ScriptOpcode.OPCODE_140, ScriptOpcode.OPCODE_141, ScriptOpcode.OPCODE_142, ScriptOpcode.OPCODE_143, ScriptOpcode.OPCODE_144, ScriptOpcode.OPCODE_145, ScriptOpcode.OPCODE_146, ScriptOpcode.OPCODE_147, ScriptOpcode.OPCODE_148, ScriptOpcode.OPCODE_149, ScriptOpcode.OPCODE_150, ScriptOpcode.OPCODE_151, ScriptOpcode.OPCODE_152, ScriptOpcode.OPCODE_153, ScriptOpcode.OPCODE_154, ScriptOpcode.OPCODE_155, ScriptOpcode.OPCODE_156, ScriptOpcode.OPCODE_157, ScriptOpcode.OPCODE_158, ScriptOpcode.OPCODE_159, ScriptOpcode.OPCODE_160, ScriptOpcode.OPCODE_161, ScriptOpcode.OPCODE_162, ScriptOpcode.OPCODE_163, ScriptOpcode.OPCODE_164, ScriptOpcode.OPCODE_165, ScriptOpcode.OPCODE_166, ScriptOpcode.OPCODE_167, ScriptOpcode.OPCODE_168, ScriptOpcode.OPCODE_169, ScriptOpcode.OPCODE_170, ScriptOpcode.OPCODE_171, ScriptOpcode.OPCODE_172, ScriptOpcode.OPCODE_173, ScriptOpcode.OPCODE_174, ScriptOpcode.OPCODE_175, ScriptOpcode.OPCODE_176, ScriptOpcode.OPCODE_177, ScriptOpcode.OPCODE_178, ScriptOpcode.OPCODE_179
	    };
	    return entries;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yn.p(").append(')').toString());
        }
    }

    /**
     * Inserts node just before target in the list joined by next3 and previous; target must
     * already be linked, since its previous is followed at the last step.
     */
    public static void linkBefore(CodecBase node, CodecBase target, byte b) {
	try {
	    // A non-null next3 is taken to mean node is in a list, so it is removed before being
	    // relinked.
	    if (node.next3 != null)
		node.unlinkNode((byte) 26);
	    node.next3 = target;
	    // node.previous must be copied from target before target.previous is overwritten next, or
	    // the old neighbour would be lost.
	    node.previous = target.previous;
	    ((CodecBase) node.next3).previous = node;
	    // If target was not linked, node.previous is null here and the call fails with a wrapped
	    // exception.
	    node.previous.next3 = node;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("yn.c(").append(')').toString());
        }
    }
}

/*
 * Holds a 16-bit slot number and an on/off flag read from a ByteBuffer2, and writes that flag into
 * a VarTable slot. handleP and handleI parse the same layout, an unsigned short then an unsigned
 * byte, and every VarTable handler makes the same setFlagSlot call, so the fields carry parsed
 * data only after a read has run. Two static helpers write and read a length-prefixed compressed
 * string through GlobalHolder.context.
 */
package unnamed;

public class BoolIntField extends AbstractPacketHandler {
	final ObjectGroup owner;
	int ticks;
	boolean active;

	BoolIntField(ObjectGroup owner) {
		try {
			this.owner = owner;
			// Equals -1 times the multiplier handleP applies to a read value, so ticks holds the
			// stored form of -1 until a read replaces it.
			ticks = -876965045;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alj.<init>(" + ')');
		}
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			// ticks is kept multiplied by 876965045 and each use multiplies by -1889197667; any
			// new code that reads or writes ticks must keep this same pair.
			table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alj.s(" + ')');
		}
	}

	@Override
	void handleQ(VarTable table) {
		table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			ticks = buffer.readUnsignedShort((byte) 110) * 876965045;
			// Only a byte of exactly 1 sets active; 0, 2 or 255 all give false.
			active = buffer.readUnsignedByte((byte) -91) == 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alj.p(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		ticks = buffer.readUnsignedShort((byte) 93) * 876965045;
		active = buffer.readUnsignedByte((byte) -50) == 1;
	}

	@Override
	void handleF(VarTable table) {
		table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
	}

	@Override
	void handleC(VarTable table) {
		table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
	}

	@Override
	void handleU(VarTable table) {
		table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
	}

	@Override
	void handleN(VarTable table) {
		table.setFlagSlot(-1889197667 * ticks, active, (byte) 0);
	}

	public static int writeString(ByteBuffer2 buffer, String text, int dummy) {
		try {
			// Taken before the length prefix is written, so the return value counts the prefix as
			// well as the compressed bytes.
			int startOffset = -129418455 * buffer.offset;
			byte[] encoded = IdResolver.encodeCp1252(text, 1966590101);
			// The prefix carries the uncompressed byte count, which readBoundedString uses to size
			// its output array.
			buffer.writeSmart(encoded.length, 803722219);
			buffer.offset += 629117209 * GlobalHolder.context.compress(encoded, 0, encoded.length, buffer.data, buffer.offset * -129418455, 1595549635);
			// Bytes added since startOffset; for example a 1-byte prefix followed by 5 compressed
			// bytes returns 6.
			return -129418455 * buffer.offset - startOffset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alj.s(" + ')');
		}
	}

	/**
	 * The reading side of writeString: a smart count of symbols, then that many
	 * Huffman-coded CP1252 bytes. A count above maxLength is cut to maxLength.
	 */
	public static String readBoundedString(ByteBuffer2 buffer, int maxLength, int unused) {
		try {
			int length = buffer.readSmartOrShort(1022736945);
			// A longer count is clipped: with a count of 300 and maxLength 80, only 80 bytes are
			// decoded.
			if (length > maxLength)
				length = maxLength;
			byte[] decoded = new byte[length];
			// The offset advances by the source byte count that decompress returns for the bytes
			// it produced.
			buffer.offset += GlobalHolder.context.decompress(buffer.data, buffer.offset * -129418455, decoded, 0, length, 1595549635) * 629117209;
			return ScriptOps8.decodeLatin1(decoded, 0, length, 1966590101);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "BoolIntField.readBoundedString(" + ')');
		}
	}
}

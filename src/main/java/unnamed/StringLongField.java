/*
 * Reads an optional long key and a nullable string from a ByteBuffer2 and passes both to
 * VarTable.appendExtraWithType. handleP and handleI parse the same layout, and each table handler
 * makes the same call. clearClientStreams is a separate static step that drops both client stream
 * references.
 */
package unnamed;

public class StringLongField extends AbstractPacketHandler {
	final ObjectGroup owner;
	long key;
	String text;

	StringLongField(ObjectGroup owner) {
		try {
			this.owner = owner;
			// -1 times the read multiplier, so key holds the stored form of -1 until a long is
			// read.
			key = 6432311299098095425L;
			text = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alh.<init>(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.appendExtraWithType(6376460313118940991L * key, text, (byte) 34);
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.appendExtraWithType(6376460313118940991L * key, text, (byte) 112);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alh.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		// A first byte of 255 means no key; any other byte is the start of the long.
		if (buffer.readUnsignedByte((byte) -15) != 255) {
			// Steps back over the byte just peeked so readLongBE2 starts at the long's first byte.
			buffer.offset -= 629117209;
			key = buffer.readLongBE2((byte) 27) * -6432311299098095425L;
		}
		// The string follows in both cases. With the 255 marker, key keeps its earlier value, so a
		// second read into the same object keeps the old key.
		text = buffer.readNullableString(65280);
	}

	@Override
	void handleQ(VarTable table) {
		table.appendExtraWithType(6376460313118940991L * key, text, (byte) 64);
	}

	@Override
	void handleU(VarTable table) {
		table.appendExtraWithType(6376460313118940991L * key, text, (byte) 37);
	}

	@Override
	void handleC(VarTable table) {
		table.appendExtraWithType(6376460313118940991L * key, text, (byte) 55);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			if (buffer.readUnsignedByte((byte) -19) != 255) {
				buffer.offset -= 629117209;
				key = buffer.readLongBE2((byte) 88) * -6432311299098095425L;
			}
			text = buffer.readNullableString(65280);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alh.p(" + ')');
		}
	}

	@Override
	void handleF(VarTable table) {
		table.appendExtraWithType(6376460313118940991L * key, text, (byte) 75);
	}

	static final void clearClientStreams(ScriptState state, int dummy) {
		try {
			client.primaryStream = null;
			client.secondaryStream = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alh.aru(" + ')');
		}
	}
}

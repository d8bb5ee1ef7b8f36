/*
 * Handles one int/string pair. handleP and handleI read a big-endian int and then a string into
 * `count` and `text`. Each table handler passes the scaled count and the text to
 * VarTable.putStringChecked.
 */
package unnamed;

public class IntStringSlot extends AbstractPacketHandler {
	final ObjectGroup outer;

	String text;

	int count;

	IntStringSlot(ObjectGroup group) {
		try {
			this.outer = group;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aly.<init>(" + ')');
		}
	}

	@Override
	void handleP(ByteBuffer2 buffer, int flag) {
		try {
			// The int must be read before the string to match the field order in the stream.
			// Swapping the two reads would misalign every later field.
			this.count = -46746785 * buffer.readIntBE((byte) -63);
			this.text = buffer.readString(1560878347);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aly.p(" + ')');
		}
	}

	@Override
	void handleS(VarTable table, byte flag) {
		try {
			// `text` is still null if this runs before any read, because nothing in the
			// constructor sets it.
			table.putStringChecked(this.count * 383281311, this.text, (byte) -49);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aly.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		this.count = -46746785 * buffer.readIntBE((byte) 95);
		this.text = buffer.readString(1560878347);
	}

	@Override
	void handleQ(VarTable table) {
		table.putStringChecked(this.count * 383281311, this.text, (byte) -2);
	}

	@Override
	void handleF(VarTable table) {
		table.putStringChecked(this.count * 383281311, this.text, (byte) -8);
	}

	@Override
	void handleC(VarTable table) {
		table.putStringChecked(this.count * 383281311, this.text, (byte) -59);
	}

	@Override
	void handleU(VarTable table) {
		table.putStringChecked(this.count * 383281311, this.text, (byte) -53);
	}

	@Override
	void handleN(VarTable table) {
		table.putStringChecked(this.count * 383281311, this.text, (byte) -17);
	}
}

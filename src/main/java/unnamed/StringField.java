/*
 * Reads a string from a ByteBuffer2 and stores it as the VarTable's name. handleP and handleI
 * parse the same layout, and every table handler does the same single assignment.
 */
package unnamed;

public class StringField extends AbstractPacketHandler {
	final ObjectGroup owner;
	String label;

	@Override
	void handleC(VarTable table) {
		// Sets name to null if no read has run, since label starts null.
		table.name = label;
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			label = buffer.readString(1560878347);
			// The trailing big-endian int is read and dropped so the buffer offset moves past it.
			buffer.readIntBE((byte) 28);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alo.p(" + ')');
		}
	}

	StringField(ObjectGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alo.<init>(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		label = buffer.readString(1560878347);
		buffer.readIntBE((byte) -22);
	}

	@Override
	void handleU(VarTable table) {
		table.name = label;
	}

	@Override
	void handleF(VarTable table) {
		table.name = label;
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.name = label;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alo.s(" + ')');
		}
	}

	@Override
	void handleQ(VarTable table) {
		table.name = label;
	}

	@Override
	void handleN(VarTable table) {
		table.name = label;
	}
}

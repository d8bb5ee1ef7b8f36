/*
 * Handles one unsigned 16-bit slot number. handleP and handleI read `intValue` from the buffer.
 * Each of the six table handlers multiplies it by a constant and passes the result to
 * VarTable.removeAt. A read must precede an apply, or the constructor's starting value is used.
 */
package unnamed;

public class IntSlotOp extends AbstractPacketHandler {
	int intValue;
	final ObjectGroup outer;

	@Override
	void handleS(VarTable table, byte flag) {
		try {
			// Only the trailing byte argument differs among the apply variants.
			table.removeAt(1231749293 * this.intValue, (byte) 85);
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper with this method's tag
			// attached.
			throw ErrorWrapper.wrap(e, "alx.s(" + ')');
		}
	}

	@Override
	void handleP(ByteBuffer2 buffer, int flag) {
		try {
			// This consumes two bytes from the buffer, which advances its position for any later
			// read.
			this.intValue = 1713267493 * buffer.readUnsignedShort((byte) 67);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alx.p(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.removeAt(1231749293 * this.intValue, (byte) 33);
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		this.intValue = 1713267493 * buffer.readUnsignedShort((byte) 58);
	}

	@Override
	void handleQ(VarTable table) {
		table.removeAt(1231749293 * this.intValue, (byte) 38);
	}

	@Override
	void handleF(VarTable table) {
		table.removeAt(1231749293 * this.intValue, (byte) 86);
	}

	@Override
	void handleC(VarTable table) {
		table.removeAt(1231749293 * this.intValue, (byte) 70);
	}

	IntSlotOp(ObjectGroup group) {
		try {
			this.outer = group;
			// Starting value used if an apply method runs before any read.
			this.intValue = -1713267493;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alx.<init>(" + ')');
		}
	}

	@Override
	void handleU(VarTable table) {
		table.removeAt(1231749293 * this.intValue, (byte) 117);
	}
}

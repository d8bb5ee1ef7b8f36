/*
 * Handles one unsigned 16-bit value. handleP and handleI read it into `value`. Each table handler
 * multiplies it by a constant and hands it to VarTable.removeExtra, so a read should come first.
 */
package unnamed;

public class IntValueSlot extends AbstractPacketHandler {
	final ObjectGroup outer;

	int value;

	IntValueSlot(ObjectGroup group) {
		try {
			this.outer = group;
			// Starting value used when an apply method runs before any read.
			this.value = 2024315513;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alz.<init>(" + ')');
		}
	}

	@Override
	void handleP(ByteBuffer2 buffer, int flag) {
		try {
			this.value = -2024315513 * buffer.readUnsignedShort((byte) 95);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alz.p(" + ')');
		}
	}

	@Override
	void handleS(VarTable table, byte flag) {
		try {
			// The trailing byte is the only difference between the apply variants.
			table.removeExtra(1330204727 * this.value, (byte) -91);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alz.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		this.value = -2024315513 * buffer.readUnsignedShort((byte) 120);
	}

	@Override
	void handleU(VarTable table) {
		table.removeExtra(this.value * 1330204727, (byte) -3);
	}

	@Override
	void handleQ(VarTable table) {
		table.removeExtra(this.value * 1330204727, (byte) -52);
	}

	@Override
	void handleF(VarTable table) {
		table.removeExtra(this.value * 1330204727, (byte) -106);
	}

	@Override
	void handleC(VarTable table) {
		table.removeExtra(this.value * 1330204727, (byte) -85);
	}

	@Override
	void handleN(VarTable table) {
		table.removeExtra(1330204727 * this.value, (byte) -32);
	}
}

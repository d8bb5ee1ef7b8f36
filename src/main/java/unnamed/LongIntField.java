/*
 * Reads an int count and a long timestamp from a ByteBuffer2 and passes both to
 * VarTable.putLongChecked. handleP and handleI share the layout, and every table handler makes the
 * same call, so the fields must be read before they are applied.
 */
package unnamed;

public class LongIntField extends AbstractPacketHandler {
	final ObjectGroup owner;
	long timestamp;
	int count;

	@Override
	void handleC(VarTable table) {
		// Each field is stored under its own multiplier and recovered by a matching one on use;
		// the long pair works in 64-bit arithmetic.
		table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			// The int comes first on the wire even though timestamp is declared first; swapping
			// these reads would misparse the record.
			count = buffer.readIntBE((byte) -32) * 46526085;
			timestamp = buffer.readLongBE2((byte) 84) * -8324197081878122273L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alc.p(" + ')');
		}
	}

	@Override
	void handleN(VarTable table) {
		table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		count = buffer.readIntBE((byte) -31) * 46526085;
		timestamp = buffer.readLongBE2((byte) 100) * -8324197081878122273L;
	}

	@Override
	void handleQ(VarTable table) {
		table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alc.s(" + ')');
		}
	}

	LongIntField(ObjectGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "alc.<init>(" + ')');
		}
	}

	@Override
	void handleU(VarTable table) {
		table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
	}

	@Override
	void handleF(VarTable table) {
		table.putLongChecked(count * -132982195, timestamp * 1951578652948826911L);
	}
}

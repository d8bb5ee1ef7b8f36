/*
 * Reads a position and a size from a ByteBuffer2 and passes all four to VarTable.putBitsChecked.
 * handleP and handleI read two big-endian ints for originX and originY, then two unsigned bytes
 * for width and height, and every table handler repeats the same call. Unlike IntQuadField,
 * originX here is a full int with no initial value, so all fields stay 0 until a read.
 */
package unnamed;

public class QuadIntField extends AbstractPacketHandler {
	final ObjectGroup owner;
	int originX;
	int originY;
	int width;
	int height;

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			// Each field is stored scaled by its own read constant and recovered by its own use
			// constant, so the four pairs must not be mixed up.
			table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) -46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ald.s(" + ')');
		}
	}

	QuadIntField(ObjectGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ald.<init>(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		originX = buffer.readIntBE((byte) -8) * -1249826299;
		originY = buffer.readIntBE((byte) 90) * 699328953;
		// width and height come from unsigned bytes, so they range from 0 to 255.
		width = buffer.readUnsignedByte((byte) 5) * 869529173;
		height = buffer.readUnsignedByte((byte) 11) * -1782505913;
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			originX = buffer.readIntBE((byte) -73) * -1249826299;
			originY = buffer.readIntBE((byte) -1) * 699328953;
			width = buffer.readUnsignedByte((byte) -3) * 869529173;
			height = buffer.readUnsignedByte((byte) 96) * -1782505913;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ald.p(" + ')');
		}
	}

	@Override
	void handleQ(VarTable table) {
		table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) -64);
	}

	@Override
	void handleF(VarTable table) {
		table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) 1);
	}

	@Override
	void handleC(VarTable table) {
		table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) -49);
	}

	@Override
	void handleU(VarTable table) {
		table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) -125);
	}

	@Override
	void handleN(VarTable table) {
		table.putBitsChecked(1907954381 * originX, 2098351241 * originY, 984700669 * width, 1026763639 * height, (byte) -100);
	}
}

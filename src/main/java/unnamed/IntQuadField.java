/*
 * Holds an origin pair and a size pair read from a ByteBuffer2 and passes all four to
 * VarTable.writeBitsWithMask. handleP and handleI read originX as an unsigned short, originY as a
 * big-endian int and the two sizes as unsigned bytes, in that order, and each table handler sends
 * the same four values. Two static helpers derive a count from TimeSource.tickNanos and set an
 * on/off count on a SoundEffect node.
 */
package unnamed;

public class IntQuadField extends AbstractPacketHandler {
	final ObjectGroup owner;
	static short[] sharedTable;
	int originX;
	int originY;
	int sizeX;
	int sizeY;

	@Override
	void handleN(VarTable table) {
		table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -1718119742);
	}

	@Override
	void handleP(ByteBuffer2 buffer, int dummy) {
		try {
			originX = buffer.readUnsignedShort((byte) 94) * 150945393;
			originY = buffer.readIntBE((byte) -42) * 968863925;
			// Unsigned bytes limit both sizes to 0 through 255.
			sizeX = buffer.readUnsignedByte((byte) -78) * -525961743;
			sizeY = buffer.readUnsignedByte((byte) -44) * -1106660123;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ali.p(" + ')');
		}
	}

	@Override
	void handleS(VarTable table, byte dummy) {
		try {
			table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -607944960);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ali.s(" + ')');
		}
	}

	@Override
	void handleI(ByteBuffer2 buffer) {
		originX = buffer.readUnsignedShort((byte) 13) * 150945393;
		originY = buffer.readIntBE((byte) -48) * 968863925;
		sizeX = buffer.readUnsignedByte((byte) 18) * -525961743;
		sizeY = buffer.readUnsignedByte((byte) -11) * -1106660123;
	}

	IntQuadField(ObjectGroup owner) {
		try {
			this.owner = owner;
			// -1 times the read multiplier for originX, so it holds the stored form of -1 until a
			// read.
			originX = -150945393;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ali.<init>(" + ')');
		}
	}

	@Override
	void handleF(VarTable table) {
		table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -1821093989);
	}

	@Override
	void handleC(VarTable table) {
		table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -1358449696);
	}

	@Override
	void handleU(VarTable table) {
		table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -2005920039);
	}

	@Override
	void handleQ(VarTable table) {
		table.writeBitsWithMask(1641857681 * originX, 468696477 * originY, sizeX * -1377969391, 327477485 * sizeY, -1514318282);
	}

	public static final int getTickDuration(int dummy) {
		try {
			// Integer division of 1,000,000,000 by the scaled tickNanos: 20,000,000 gives 50, and
			// 30,000,000 gives 33 after truncation. A zero product throws ArithmeticException,
			// which is wrapped.
			return (int) (1000000000L / (2864829947403045597L * TimeSource.tickNanos));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ali.ag(" + ')');
		}
	}

	static void setEffectFlag(int slotIndex, boolean enabled, int dummy) {
		try {
			// markActive runs before count is set, on the node obtainNode returns for 22 and
			// slotIndex.
			SoundEffect effect = SoundEffect.obtainNode(22, slotIndex);
			effect.markActive(-1672110273);
			// false stores 0, since -1460873347 * 0 is 0; true stores -1460873347 itself.
			effect.count = enabled ? -1460873347 : -1460873347 * 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ali.aj(" + ')');
		}
	}
}

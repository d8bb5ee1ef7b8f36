/*
 * Holds a position as a plane plus x, y and z. Each field is stored multiplied by one constant and
 * multiplied by another when read, so the raw field values are not the coordinates. A position can
 * be set from separate values, from another Transform, from a packed int or from a buffer, and
 * write emits the same layout the read methods take: one byte, then three ints. The static obtain
 * methods lock the shared pool array and reuse its entries while Shape.pendingCount is not zero;
 * otherwise they allocate. The text methods split x and z into three bit fields each.
 */
package unnamed;

public class Transform extends Node2 implements FrameReader {

	public int worldZ;

	public int worldY;

	public int worldX;

	/**
	 * Entries are handed out from the top down: each reuse lowers Shape.pendingCount first and
	 * then indexes the array with the new count.
	 */
	static Transform[] pool = new Transform[0];

	public int plane;

	/**
	 * Writes the same layout as write, plane as one byte and then x, y and z as ints, which is the
	 * order readIndexed and the other read methods consume.
	 */
	void writeCoord(ByteBuffer2 buffer) {
		buffer.writeByteD(plane * -705708351, (byte) -12);
		buffer.writeIntBE(worldX * 72499571, (byte) -44);
		buffer.writeIntBE(-921353019 * worldY, (byte) -45);
		buffer.writeIntBE(worldZ * 2087474673, (byte) -35);
	}

	public Transform(int level, int x, int y, int z) {
		try {
			plane = level * 1101386049;
			worldX = -1729311813 * x;
			worldY = -1087792627 * y;
			worldZ = z * 373029649;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.<init>(" + ')');
		}
	}

	/**
	 * Copies the stored fields unchanged; multiplying by 1 is enough because both objects hold
	 * them in the same scaled form.
	 */
	Transform(Transform other) {
		try {
			plane = other.plane * 1;
			worldX = other.worldX * 1;
			worldY = other.worldY * 1;
			worldZ = other.worldZ * 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.<init>(" + ')');
		}
	}

	/**
	 * Unpacks bits 28-29 into plane, bits 14-27 into x and bits 0-13 into z, shifting x and z left
	 * by 9 and setting y to 0. For example, packed (1 << 28) | (100 << 14) | 50 gives plane 1, x
	 * 51200 and z 25600.
	 */
	Transform(int packed, boolean flag) {
		try {
			// For -1, only plane is set, to -1 times its multiplier, which is the same stored form
			// setCoords gives for level -1; x, y and z stay 0.
			if (-1 == packed)
				plane = -1101386049;
			else {
				plane = (packed >> 28 & 0x3) * 1101386049;
				worldX = ((packed >> 14 & 0x3fff) << 9) * -1729311813;
				worldY = 0;
				worldZ = ((packed & 0x3fff) << 9) * 373029649;
				// With flag set, the stored x and z are moved by fixed amounts after unpacking.
				if (flag) {
					worldX -= 322192640;
					worldZ += 1006309632;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.<init>(" + ')');
		}
	}

	void setCoords(int level, int x, int y, int z, byte unused) {
		try {
			plane = level * 1101386049;
			worldX = x * -1729311813;
			worldY = y * -1087792627;
			worldZ = z * 373029649;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.b(" + ')');
		}
	}

	/**
	 * Applies the packed constructor's unpacking to an existing object, so for -1 only plane
	 * changes and x, y and z keep their old values.
	 */
	void setPacked(int packed, boolean flag, byte unused) {
		try {
			if (packed == -1) {
				plane = -1101386049;
			} else {
				plane = (packed >> 28 & 3) * 1101386049;
				worldX = ((packed >> 14 & 0x3fff) << 9) * -1729311813;
				worldY = 0;
				worldZ = ((packed & 0x3fff) << 9) * 373029649;
				if (flag) {
					worldX -= 322192640;
					worldZ += 1006309632;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.w(" + ')');
		}
	}

	/**
	 * Returns x, y and z unscaled; the plane is not carried into the Vector3.
	 */
	public Vector3 toTile() {
		return new Vector3(72499571 * worldX, worldY * -921353019,
				2087474673 * worldZ);
	}

	/**
	 * Emits plane, x, y and z in that order; every read method here consumes them in the same
	 * order, so changing one side breaks the other.
	 */
	void write(ByteBuffer2 buffer, byte unused) {
		try {
			buffer.writeByteD(plane * -705708351, (byte) 34);
			buffer.writeIntBE(worldX * 72499571, (byte) -42);
			buffer.writeIntBE(-921353019 * worldY, (byte) -20);
			buffer.writeIntBE(worldZ * 2087474673, (byte) -62);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.m(" + ')');
		}
	}

	/**
	 * Coord Split lists x >> 15 and z >> 15, then bits 9-14 of each, then bits 0-8 of each. For
	 * example, x 100000 splits into 3, 3 and 160, since 3 * 32768 + 3 * 512 + 160 = 100000.
	 */
	public String toString() {
		try {
			return (("Level: " + -705708351 * plane)
					+ " Coord: " + 72499571 * worldX
					+ "," + worldY * -921353019 + ","
					+ 2087474673 * worldZ
					+ " Coord Split: "
					+ (72499571 * worldX >> 15)
					+ "," + (2087474673 * worldZ >> 15)
					+ ","
					+ (72499571 * worldX >> 9 & 0x3f)
					+ ","
					+ (2087474673 * worldZ >> 9 & 0x3f)
					+ ","
					+ (72499571 * worldX & 0x1ff)
					+ ","
					+ (2087474673 * worldZ & 0x1ff));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.toString(" + ')');
		}
	}

	/**
	 * Allocates when Shape.pendingCount reads zero. Otherwise it lowers the count, resets the pool
	 * entry at the new count with setCoords and returns it, all while holding the lock on pool.
	 */
	public static Transform obtain(int level, int x,
			int y, int z) {
		synchronized (pool) {
			if (-923948989 * Shape.pendingCount == 0)
				return new Transform(level, x, y, z);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setCoords(level, x, y, z, (byte) -41);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	/**
	 * Serializes rather than parses: it delegates to write, as readBody and readTrailer also do.
	 */
	@Override
	public void readField(ByteBuffer2 buffer, int unused) {
		try {
			write(buffer, (byte) 24);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.s(" + ')');
		}
	}

	/**
	 * Reads the layout write produces; plane comes from an unsigned byte, so it lies in 0-255
	 * before scaling.
	 */
	@Override
	public void readIndexed(ByteBuffer2 buffer, int unused) {
		try {
			plane = buffer.readUnsignedByte((byte) -35) * 1101386049;
			worldX = buffer.readIntBE((byte) 18) * -1729311813;
			worldY = buffer.readIntBE((byte) -33) * -1087792627;
			worldZ = buffer.readIntBE((byte) 13) * 373029649;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.i(" + ')');
		}
	}

	/**
	 * Returns DefinitionDecoder3.getFixedValue's result, which does not depend on this object's
	 * fields.
	 */
	@Override
	public int getSize(int unused) {
		try {
			return DefinitionDecoder3.getFixedValue(1077534047);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.p(" + ')');
		}
	}

	public String describe() {
		return (("Level: " + -705708351 * plane)
				+ " Coord: " + 72499571 * worldX
				+ "," + worldY * -921353019 + ","
				+ 2087474673 * worldZ
				+ " Coord Split: "
				+ (72499571 * worldX >> 15) + ","
				+ (2087474673 * worldZ >> 15) + ","
				+ (72499571 * worldX >> 9 & 0x3f) + ","
				+ (2087474673 * worldZ >> 9 & 0x3f) + ","
				+ (72499571 * worldX & 0x1ff)
				+ "," + (2087474673 * worldZ & 0x1ff));
	}

	public String describeFull() {
		return (("Level: " + -705708351 * plane)
				+ " Coord: " + 72499571 * worldX
				+ "," + worldY * -921353019 + ","
				+ 2087474673 * worldZ
				+ " Coord Split: "
				+ (72499571 * worldX >> 15) + ","
				+ (2087474673 * worldZ >> 15) + ","
				+ (72499571 * worldX >> 9 & 0x3f) + ","
				+ (2087474673 * worldZ >> 9 & 0x3f) + ","
				+ (72499571 * worldX & 0x1ff)
				+ "," + (2087474673 * worldZ & 0x1ff));
	}

	/**
	 * Behaves as obtain; setCoords overwrites all four fields of a reused entry, so nothing from
	 * its earlier use remains.
	 */
	public static Transform obtainPooled(int level,
			int x, int y, int z) {
		synchronized (pool) {
			if (-923948989 * Shape.pendingCount == 0)
				return new Transform(level, x, y, z);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setCoords(level, x, y, z, (byte) -38);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	/**
	 * Pooled form of the packed constructor. Because setPacked with -1 sets only plane, a reused
	 * entry keeps the x, y and z of its previous use, while a new one has 0.
	 */
	public static Transform obtainFromPacked(int packed,
			boolean flag) {
		synchronized (pool) {
			if (Shape.pendingCount * -923948989 == 0)
				return new Transform(packed, flag);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setPacked(packed, flag, (byte) -122);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	public static Transform obtainFromPool(int level,
			int x, int y, int z) {
		synchronized (pool) {
			if (-923948989 * Shape.pendingCount == 0)
				return new Transform(level, x, y, z);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setCoords(level, x, y, z, (byte) 14);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	public Vector3 toTileCopy() {
		return new Vector3(72499571 * worldX, worldY * -921353019,
				2087474673 * worldZ);
	}

	public Vector3 toTileWithIndex(int i) {
		try {
			return new Vector3(72499571 * worldX,
					worldY * -921353019,
					2087474673 * worldZ);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.z(" + ')');
		}
	}

	void copyFromTile(Transform other) {
		plane = 1 * other.plane;
		worldX = other.worldX * 1;
		worldY = 1 * other.worldY;
		worldZ = 1 * other.worldZ;
	}

	public static Transform obtainPackedCopy(int packed,
			boolean flag) {
		synchronized (pool) {
			if (Shape.pendingCount * -923948989 == 0)
				return new Transform(packed, flag);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setPacked(packed, flag, (byte) -17);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	public static Transform obtainPackedLazy(int packed,
			boolean flag) {
		synchronized (pool) {
			if (Shape.pendingCount * -923948989 == 0)
				return new Transform(packed, flag);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setPacked(packed, flag, (byte) -8);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	void assignCoords(int level, int x, int y, int z) {
		plane = level * 1101386049;
		worldX = x * -1729311813;
		worldY = y * -1087792627;
		worldZ = z * 373029649;
	}

	void assignCoordsAlt(int level, int x, int y, int z) {
		plane = level * 1101386049;
		worldX = x * -1729311813;
		worldY = y * -1087792627;
		worldZ = z * 373029649;
	}

	public static Transform obtainReset(int level, int x,
			int y, int z) {
		synchronized (pool) {
			if (-923948989 * Shape.pendingCount == 0)
				return new Transform(level, x, y, z);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.setCoords(level, x, y, z, (byte) 9);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	void copyTile(Transform other) {
		plane = 1 * other.plane;
		worldX = other.worldX * 1;
		worldY = 1 * other.worldY;
		worldZ = 1 * other.worldZ;
	}

	void copyTileAlt(Transform other) {
		plane = 1 * other.plane;
		worldX = other.worldX * 1;
		worldY = 1 * other.worldY;
		worldZ = 1 * other.worldZ;
	}

	/**
	 * Same unpacking as setPacked, without the error wrapper.
	 */
	void assignPacked(int packed, boolean flag) {
		if (packed == -1) {
			plane = -1101386049;
		} else {
			plane = (packed >> 28 & 3) * 1101386049;
			worldX = ((packed >> 14 & 0x3fff) << 9) * -1729311813;
			worldY = 0;
			worldZ = ((packed & 0x3fff) << 9) * 373029649;
			if (flag) {
				worldX -= 322192640;
				worldZ += 1006309632;
			}
		}
	}

	/**
	 * readAux, readFooter and readHeader all parse this same layout, exactly as readIndexed does.
	 */
	@Override
	public void readAux(ByteBuffer2 buffer) {
		plane = buffer.readUnsignedByte((byte) 18) * 1101386049;
		worldX = buffer.readIntBE((byte) -42) * -1729311813;
		worldY = buffer.readIntBE((byte) 23) * -1087792627;
		worldZ = buffer.readIntBE((byte) 79) * 373029649;
	}

	public Vector3 toTileCopy2() {
		return new Vector3(72499571 * worldX, worldY * -921353019,
				2087474673 * worldZ);
	}

	@Override
	public int getKind() {
		return DefinitionDecoder3.getFixedValue(512533730);
	}

	/**
	 * Pooled copy: copyFrom overwrites a reused entry field by field, giving the same stored
	 * values as new Transform(other).
	 */
	public static Transform obtainCopy(Transform other) {
		synchronized (pool) {
			if (0 == -923948989 * Shape.pendingCount)
				return new Transform(other);
			pool[(Shape.pendingCount -= 1350952043) * -923948989]
					.copyFrom(other, (byte) 63);
			return pool[-923948989 * Shape.pendingCount];
		}
	}

	/**
	 * A fresh Transform has plane set to -1 in scaled form and x, y and z left at 0, the same
	 * state the packed constructor gives for -1.
	 */
	public Transform() {
		try {
			plane = -1101386049;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.<init>(" + ')');
		}
	}

	@Override
	public void readBody(ByteBuffer2 buffer) {
		write(buffer, (byte) 100);
	}

	@Override
	public void readTrailer(ByteBuffer2 buffer) {
		write(buffer, (byte) 72);
	}

	void copyFrom(Transform other, byte flags) {
		try {
			plane = 1 * other.plane;
			worldX = other.worldX * 1;
			worldY = 1 * other.worldY;
			worldZ = 1 * other.worldZ;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "agg.l(" + ')');
		}
	}

	@Override
	public void readFooter(ByteBuffer2 buffer) {
		plane = buffer.readUnsignedByte((byte) -26) * 1101386049;
		worldX = buffer.readIntBE((byte) -56) * -1729311813;
		worldY = buffer.readIntBE((byte) -28) * -1087792627;
		worldZ = buffer.readIntBE((byte) 110) * 373029649;
	}

	@Override
	public void readHeader(ByteBuffer2 buffer) {
		plane = buffer.readUnsignedByte((byte) 75) * 1101386049;
		worldX = buffer.readIntBE((byte) -30) * -1729311813;
		worldY = buffer.readIntBE((byte) -76) * -1087792627;
		worldZ = buffer.readIntBE((byte) -53) * 373029649;
	}
}

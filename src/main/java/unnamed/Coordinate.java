/*
 * Represents a position as plane, x and y that can be converted to and from one packed int and a
 * comma-separated text form. The int constructor reverses the packed layout, reading two plane
 * bits and 14 bits each for x and y. equals and hashCode rest on the same three fields, so equal
 * coordinates hash alike. The Transform copies derive x and y by shifting world positions right by
 * 9, and two static script-op handlers read from or push to a ScriptState.
 */
package unnamed;

public class Coordinate {

	public int y;

	public int x;

	public int plane;

	/**
	 * Text form is plane, x>>6, y>>6, x&63, y&63: x=3210 and y=3456 on plane 0 give 0,50,54,10,0,
	 * the same as toCoordinateString and toString.
	 */
	public String toCoordString() {
		 return this.plane * -1425934351 + "," + (this.x * 97548161 >> 6) + "," + (this.y * -875526773 >> 6) + "," + (this.x * 97548161 & 0x3f) + "," + (this.y * -875526773 & 0x3f);
	}

	public Coordinate(int plane, int x, int y) {
		this.plane = plane * 371726609;
		this.x = x * 2014824577;
		this.y = y * 180156963;
	}

	public String toCoordinateString() {
		return this.plane * -1425934351 + "," + (this.x * 97548161 >> 6) + "," + (this.y * -875526773 >> 6) + "," + (this.x * 97548161 & 0x3f) + "," + (this.y * -875526773 & 0x3f);
	}

	public boolean equalsCoords(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof Coordinate)) {
			return false;
		}

		Coordinate peer = (Coordinate) object;

		return this.equalsPoint(peer, -1286259448);
	}

	// plane in bits 28 and up, x in bits 14-27, y in bits 0-13
	public int packed(byte dummy) {
		// Example: plane 1, x 3210, y 3456 packs to 268435456 + 52592640 + 3456 = 321031552.
		return this.plane * -1425934351 << 28 | this.x * 97548161 << 14 | this.y * -875526773;
	}

	@java.lang.Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof Coordinate)) {
			return false;
		}

		Coordinate peer = (Coordinate) object;

		return this.equalsPoint(peer, -1148365948);
	}

	/**
	 * Compares plane, then x, then y, and returns false at the first field that differs.
	 */
	boolean equalsPoint(Coordinate other, int dummy) {
		if (this.plane * -1425934351 != other.plane * -1425934351) {
			return false;
		}

		if (other.x * 97548161 != this.x * 97548161) {
			return false;
		}

		if (other.y * -875526773 != this.y * -875526773) {
			return false;
		}

		return true;
	}

	@java.lang.Override
	public int hashCode() {
		// The hash is the packed int, so it agrees with equals, which compares the same three
		// fields.
		return this.packed((byte) 80);
	}

	@java.lang.Override
	public String toString() {
		return this.plane * -1425934351 + "," + (this.x * 97548161 >> 6) + "," + (this.y * -875526773 >> 6) + "," + (this.x * 97548161 & 0x3f) + "," + (this.y * -875526773 & 0x3f);
	}

	public int packedValue() {
		return this.packed((byte) 6);
	}

	public boolean equalsChecked(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof Coordinate)) {
			return false;
		}

		Coordinate peer = (Coordinate) object;

		return this.equalsPoint(peer, 1982696871);
	}

	/**
	 * -1 means no position: plane gets the same stored value as the no-arg constructor sets and x
	 * and y stay 0; otherwise 321031552 unpacks to plane 1, x 3210, y 3456.
	 */
	public Coordinate(int word) {
		if (-1 == word) {
			this.plane = -371726609;
		} else {
			// Only two plane bits are kept, so plane comes back in 0..3.
			this.plane = (word >> 28 & 3) * 371726609;
			this.x = (word >> 14 & 0x3fff) * 2014824577;
			this.y = (word & 0x3fff) * 180156963;
		}
	}

	public void readTransform(Transform tile, int dummy) {
		this.plane = tile.plane * 45384657;
		// Shifting right by 9 maps every 512 world units to one step, so worldX 1024 gives x 2 and
		// worldX 1535 also gives 2.
		this.x = (tile.worldX * 72499571 >> 9) * 2014824577;
		this.y = (tile.worldZ * 2087474673 >> 9) * 180156963;
	}

	public int packedCode() {
		return this.packed((byte) 53);
	}

	public int toPacked() {
		return this.plane * -1425934351 << 28 | this.x * 97548161 << 14 | this.y * -875526773;
	}

	public void setFromTransform(Transform tile) {
		this.plane = tile.plane * 45384657;
		this.x = (tile.worldX * 72499571 >> 9) * 2014824577;
		this.y = (tile.worldZ * 2087474673 >> 9) * 180156963;
	}

	public void copyFromTransform(Transform tile) {
		this.plane = tile.plane * 45384657;
		this.x = (tile.worldX * 72499571 >> 9) * 2014824577;
		this.y = (tile.worldZ * 2087474673 >> 9) * 180156963;
	}

	public int getPacked() {
		return this.plane * -1425934351 << 28 | this.x * 97548161 << 14 | this.y * -875526773;
	}

	public int getPackedValue() {
		return this.plane * -1425934351 << 28 | this.x * 97548161 << 14 | this.y * -875526773;
	}

	public Coordinate() {
		this.plane = -371726609;
	}

	boolean equalsPosition(Coordinate other) {
		if (this.plane * -1425934351 != other.plane * -1425934351) {
			return false;
		}

		if (other.x * 97548161 != this.x * 97548161) {
			return false;
		}

		if (other.y * -875526773 != this.y * -875526773) {
			return false;
		}

		return true;
	}

	static final void readPosition(ComponentFrame frame, FrameContext ctx, ScriptState state, int dummy) {
		state.size -= -2090234554;
		// Pops two ints: the deeper one goes to cachedValueGj and the top one to cachedValueGf,
		// then the frame is marked for redraw.
		frame.cachedValueGj = state.indices[state.size * 1560878347] * -1340951631;
		frame.cachedValueGf = state.indices[state.size * 1560878347 + 1] * 1701903503;
		FrameUpdater.markRedraw(frame, (byte) -116);
	}

	public static int defaultSize(int dummy) {
		return 10;
	}

	static final void pushClockValue(ScriptState state, int dummy) {
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.clock.getScaled((byte) 57);
	}

}

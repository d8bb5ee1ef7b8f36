package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TransformTest {

	// Plane 1, tile x 10, tile z 20 in the packed form: plane in bits 28-29, x in 14-27, z in 0-13.
	private static final int PACKED = 1 << 28 | 10 << 14 | 20;

	@Test
	void unpacksPlaneAndTileCornerInFineUnits() {
		Transform tile = new Transform(PACKED, false);
		assertEquals(1, tile.plane * -705708351);
		assertEquals(5120, tile.worldX * 72499571);
		assertEquals(10240, tile.worldZ * 2087474673);
	}

	@Test
	void flagMovesToTheTileCentre() {
		Transform tile = new Transform(PACKED, true);
		assertEquals(5120 + 256, tile.worldX * 72499571);
		assertEquals(10240 + 256, tile.worldZ * 2087474673);
	}
}

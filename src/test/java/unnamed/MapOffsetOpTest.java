package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The script op that sets the map offset (EntityUpdates.setMapOffset) pops a coordinate packed as
 * x << 14 | y and sets the offset to that tile's centre on the scene; -1 clears it.
 */
class MapOffsetOpTest {

	@Test
	void aPackedCoordinateSetsTheOffsetToItsTileCentre() {
		// These statics are shared, so they are restored in finally.
		SceneRegion2 view = client.worldView;
		int offsetX = ItemIterator.totalCount;
		int offsetY = ConfigEntry2.tickCounter;
		client.worldView = new SceneRegion2(false);
		client.worldView.resize(CacheSlotH.DEFAULT, 0);
		try {
			// tile 3, 5 of the scene, whose anchor is 0, 0
			EntityUpdates.setMapOffset(ScriptStackOpsTest.ints(3 << 14 | 5), 0);
			// Tiles are 512 units wide, so tile 3's centre is 3 * 512 + 256 = 1792.
			assertEquals(3 * 512 + 256, ItemIterator.totalCount * -1311318251);
			assertEquals(5 * 512 + 256, ConfigEntry2.tickCounter * -1465585);
		} finally {
			client.worldView = view;
			ItemIterator.totalCount = offsetX;
			ConfigEntry2.tickCounter = offsetY;
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A map area as the world map loads it (SceneLayer: its regions linked in file order, then the
 * bounds recomputed): the bounds are the least origin and the greatest limit over all regions,
 * each corner on its own and rebuilt from scratch (12800 and 0 with no region), which the world
 * map rounds to 64-unit tiles; a point is looked up in the first region, in list order, whose
 * min-max rectangle holds it, and mapped across by that region; a display point is looked up by
 * the origin-limit rectangles and mapped back.
 */
class MapAreaLayerTest {

	static SceneLayer layer(ViewportBounds... regions) {
		// The loaders give a new area an empty region list before linking its regions.
		SceneLayer layer = ScriptStackOpsTest.withoutConstructor(SceneLayer.class);
		layer.regions = new NodeList();
		for (ViewportBounds region : regions)
			layer.regions.linkLast(region, (byte) 1);
		// Bounds are derived from the region list and are not kept up by linking, so they must be
		// recomputed after every link or unlink.
		layer.recomputeBoundsChecked(0);
		return layer;
	}

	static int[] bounds(SceneLayer layer) {
		// Each corner field is read through its own multiplier, in the order min x, min y, max x,
		// max y.
		return new int[] { layer.minX * 2138572903, layer.minY * 1982127309, layer.maxX * -2007766515,
				layer.maxY * -1378964085 };
	}

	@Test
	void boundsTakeEachCornerFromWhicheverRegionReachesFurthest() {
		ViewportBounds west = new ViewportBounds(0, 0, 0, 10, 10, 100, 500, 164, 600);
		ViewportBounds north = new ViewportBounds(0, 20, 20, 30, 30, 300, 400, 330, 900);
		// The bounds are the least origin (west 100, north 400) and the greatest limit (north 330,
		// 900), each corner taken on its own.
		assertArrayEquals(new int[] { 100, 400, 330, 900 }, bounds(layer(west, north)));
	}

	@Test
	void boundsAreRebuiltSoARemovedRegionNoLongerCounts() {
		ViewportBounds west = new ViewportBounds(0, 0, 0, 10, 10, 100, 500, 164, 600);
		ViewportBounds north = new ViewportBounds(0, 20, 20, 30, 30, 300, 400, 330, 900);
		SceneLayer layer = layer(west, north);
		north.unlink((byte) 0);
		// Only west is left, so the bounds shrink back to its own 100, 500, 164, 600; a running
		// maximum would have kept 330 and 900.
		layer.computeBounds();
		assertArrayEquals(new int[] { 100, 500, 164, 600 }, bounds(layer));
		west.unlink((byte) 0);
		layer.updateBounds();
		// With no region the mins stay at 12800 and the maxes at 0, an inverted box.
		assertArrayEquals(new int[] { 12800, 12800, 0, 0 }, bounds(layer));
	}

	@Test
	void theFirstRegionHoldingThePointMapsIt() {
		// Both hold (15, 15); the first maps by (100 - 10, 200 - 10), the second would not.
		ViewportBounds first = new ViewportBounds(1, 10, 10, 20, 20, 100, 200, 110, 210);
		ViewportBounds second = new ViewportBounds(2, 0, 0, 40, 40, 500, 500, 540, 540);
		SceneLayer layer = layer(first, second);
		int[] dest = new int[3];
		assertTrue(layer.readAt(15, 15, dest, 0));
		assertArrayEquals(new int[] { 0, 105, 205 }, dest);
		// Only the second holds (30, 35): 30 - 0 + 500 = 530 and 35 - 0 + 500 = 535.
		assertTrue(layer.readRegion(30, 35, dest));
		assertArrayEquals(new int[] { 0, 530, 535 }, dest);
		// (40, 40) lies on the second's max corner, and edges count.
		assertTrue(layer.hasRegionAt(40, 40));
	}

	@Test
	void aPointInNoRegionLeavesTheDestinationAlone() {
		SceneLayer layer = layer(new ViewportBounds(1, 10, 10, 20, 20, 100, 200, 110, 210));
		int[] dest = { -1, -1, -1 };
		assertFalse(layer.readAt(21, 15, dest, 0));
		// Here y 9 is one below min y 10, as x 21 is one past max x 20 above.
		assertFalse(layer.readSpan(15, 9, dest));
		assertArrayEquals(new int[] { -1, -1, -1 }, dest);
		assertFalse(layer.hasRegionAt(21, 15));
		assertFalse(layer(new ViewportBounds[0]).hasRegionAtLevel(0, 0, 0));
	}

	@Test
	void aDisplayPointIsLookedUpByTheOriginRectangleAndMappedBack() {
		ViewportBounds first = new ViewportBounds(1, 10, 10, 20, 20, 100, 200, 110, 210);
		ViewportBounds second = new ViewportBounds(3, 0, 0, 40, 40, 105, 205, 145, 245);
		SceneLayer layer = layer(first, second);
		int[] dest = new int[3];
		// (107, 208) lies in both origin rectangles, and the first in the list wins: 107 - 100 +
		// 10 = 17, 208 - 200 + 10 = 18, with its plane 1.
		assertTrue(layer.fillSample(107, 208, dest));
		assertArrayEquals(new int[] { 1, 17, 18 }, dest);
		// Only the second's origin rectangle holds it: 140 - 105 + 0 = 35 and 240 - 205 + 0 = 35,
		// plane 3.
		assertTrue(layer.fillSampleAt(140, 240, dest));
		assertArrayEquals(new int[] { 3, 35, 35 }, dest);
		assertFalse(layer.fillSample(99, 208, dest));
	}

	@Test
	void aRegionIsMatchedOnItsPlaneWhenTheLookupNamesOne() {
		SceneLayer layer = layer(new ViewportBounds(1, 10, 10, 20, 20, 100, 200, 110, 210),
				new ViewportBounds(2, 10, 10, 20, 20, 300, 400, 310, 410));
		int[] dest = new int[3];
		// The rectangles are the same, so the plane alone picks the second: 12 - 10 + 300 = 302
		// and 14 - 10 + 400 = 404.
		assertTrue(layer.readSpanDepth(2, 12, 14, dest));
		assertArrayEquals(new int[] { 0, 302, 404 }, dest);
		// No region is on plane 3.
		assertFalse(layer.readAtDepth(3, 12, 14, dest, (byte) 0));
	}
}

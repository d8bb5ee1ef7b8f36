package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The loc packets (SlotSyncTracker.dispatchPacket's loc records, ScriptOpHandler's LOC_ANIM) look a
 * shape's scene layer up in client.locTypeLayers; the map's own loc records (RegionTask) pass the
 * shape's WidgetKind group in that same argument of SceneOps.updateTileObjects. Both must agree
 * for every shape.
 */
class LocShapeLayerTest {

	@Test
	void eachShapeLiesOnItsKindsLayer() {
		WidgetKind[] kinds = WidgetKind.getValues();
		// One layer per shape: a shape added without a layer fails here.
		assertEquals(kinds.length, client.locTypeLayers.length);
		for (WidgetKind kind : kinds) {
			// kind.flags is stored encoded; times 1511134253 it gives the group, which is compared
			// with the plain table entry.
			assertEquals(kind.flags * 1511134253, client.locTypeLayers[kind.getId()], "shape " + kind.getId());
		}
	}
}

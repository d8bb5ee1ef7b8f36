package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * ScriptDispatcher.drawEntityOverlays places each actor's overlays at the point that
 * StateCounter.dispatchEvent projects (CacheEntryInfo.clampCameraOffset, into
 * client.projectedPoint): a point within a tile of the scene's edge is given (-1, -1), and the
 * actor gets no overlay: the draw goes on past it without entering its overlay body.
 */
class EntityOverlayProjectionTest {

	/**
	 * Statics this test overwrites; saved before it and restored after so later tests see their
	 * earlier values.
	 */
	static final String[][] SET = { { "unnamed.PlayerSyncManager", "activeCount" }, { "unnamed.PlayerSyncManager", "activeIndices" },
			{ "unnamed.client", "npcCount" }, { "unnamed.client", "scriptPhase" }, { "unnamed.client", "overlayTextCount" },
			{ "unnamed.ViewportWidget", "helper" } };
	Object[] saved;
	/**
	 * Set only once saving has succeeded, so restore never writes back values that were never
	 * read.
	 */
	boolean ready;

	@BeforeEach
	void needsTheOverlayDraw() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(SET);
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			PlayerSyncPlaneTest.restoreAll(SET, saved);
			// The players slot is not in SET, so the actor put there is cleared separately.
			java.lang.reflect.Array.set(PlayerSyncPlaneTest.get(client.class, "players"), 0, null);
		}
	}

	@Test
	void anActorAtTheSceneEdgeGetsNoOverlay() throws Exception {
		// Built without a constructor; only the fields set below are given.
		Object player = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.InterfaceNode"));
		PlayerSyncPlaneTest.set(player, "sequenceId", 2108043755); // -1: no definition
		Vector3 position = new Vector3();
		position.x = 100; // tile 0, inside the one-tile edge
		position.z = 100;
		Placement3 placement = new Placement3();
		placement.position = position;
		PlayerSyncPlaneTest.set(player, "placement", placement);
		java.lang.reflect.Array.set(PlayerSyncPlaneTest.get(client.class, "players"), 0, player);
		PlayerSyncPlaneTest.set(Class.forName("unnamed.PlayerSyncManager"), "activeCount", 1169880351); // 1
		PlayerSyncPlaneTest.set(Class.forName("unnamed.PlayerSyncManager"), "activeIndices", new int[] { 0 });
		client.npcCount = 0;
		client.scriptPhase = 0;
		client.overlayTextCount = 0;
		PlayerSyncPlaneTest.set(Class.forName("unnamed.ViewportWidget"), "helper", ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.FontMetrics2")));
		// The call has to pass over the one active actor without running its overlay body.
		Class.forName("unnamed.ScriptDispatcher").getDeclaredMethod("drawEntityOverlays", int.class, int.class, int.class, int.class, int.class,
				int.class, int.class).invoke(null, 0, 0, 512, 334, 0, 0, 0);
		// A point within a tile of the scene's edge projects to -1.
		assertEquals(-1.0F, client.projectedPoint[0]);
		// Still 0 shows that no overlay text was added for the actor.
		assertEquals(0, client.overlayTextCount);
	}
}

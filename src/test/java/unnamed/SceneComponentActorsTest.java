/*
 * Lays out a scene component with WidgetType.repaintComponent, then checks that a player's
 * attached interface took the scene's size. Before the call, client.focusEntity points at the
 * scene and player slot 0 holds an interface whose one top-level entry fills its parent. Fields
 * are written by reflection as the value times ActorFacingTest.inverse of the multiplier the code
 * reads them with. So the final reads, the stored field times that multiplier, give back 765 and
 * 503. The static fields in SET are saved before each test and put back after it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Array;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * When the scene's component (client.focusEntity, which PendingRequest.adjustMovement records) is
 * laid out again, WidgetType.repaintComponent lays out every player's attached interface at its
 * size.
 */
class SceneComponentActorsTest {

	static final String[][] SET = { { "unnamed.PlayerSyncManager", "activeCount" }, { "unnamed.PlayerSyncManager", "activeIndices" },
			{ "unnamed.client", "npcCount" }, { "unnamed.client", "focusEntity" } };
	Object[] saved;
	/**
	 * Set only after saveAll has returned, so restore writes nothing back when saveAll threw and
	 * left saved null.
	 */
	boolean ready;

	@BeforeEach
	void needsTheLayout() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(SET);
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			PlayerSyncPlaneTest.restoreAll(SET, saved);
			// players is not in SET, so the slot the test filled is emptied by hand.
			Array.set(PlayerSyncPlaneTest.get(client.class, "players"), 0, null);
		}
	}

	@Test
	void aPlayersInterfaceTakesTheScenesSize() throws Exception {
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		Object scene = frameType.getConstructor().newInstance();
		PlayerSyncPlaneTest.set(scene, "blockingMask", ActorFacingTest.inverse(1319897633) * -1); // top level
		PlayerSyncPlaneTest.set(scene, "cacheKeyAl", ActorFacingTest.inverse(1134545283) * 0x10000);
		PlayerSyncPlaneTest.set(scene, "animationFrameAo", ActorFacingTest.inverse(1863491553) * 765);
		PlayerSyncPlaneTest.set(scene, "animationFrameAa", ActorFacingTest.inverse(430671529) * 503);
		// the player's top-level entry fills its parent: width and height relative, offsets 0
		Object entry = frameType.getConstructor().newInstance();
		PlayerSyncPlaneTest.set(entry, "blockingMask", ActorFacingTest.inverse(1319897633) * -1);
		PlayerSyncPlaneTest.set(entry, "componentType", ActorFacingTest.inverse(1536759143) * 5);
		PlayerSyncPlaneTest.set(entry, "rotationByte", (byte) 1);
		PlayerSyncPlaneTest.set(entry, "textureFlagC", (byte) 1);
		Object entries = Array.newInstance(frameType, 1);
		Array.set(entries, 0, entry);
		java.lang.reflect.Constructor<?> context = Class.forName("unnamed.FrameContext").getDeclaredConstructor(boolean.class, entries.getClass());
		context.setAccessible(true);
		Object player = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.InterfaceNode"));
		PlayerSyncPlaneTest.set(player, "pendingLoad", context.newInstance(false, entries)); // interface 0, loaded
		Array.set(PlayerSyncPlaneTest.get(client.class, "players"), 0, player);
		// The inverse alone is the encoding of 1: one active player, whose index 0 comes from
		// activeIndices.
		PlayerSyncPlaneTest.set(Class.forName("unnamed.PlayerSyncManager"), "activeCount", ActorFacingTest.inverse(-886946081));
		PlayerSyncPlaneTest.set(Class.forName("unnamed.PlayerSyncManager"), "activeIndices", new int[] { 0 });
		client.npcCount = 0;
		PlayerSyncPlaneTest.set(client.class, "focusEntity", scene);
		Object frames = Array.newInstance(frameType, 1);
		Array.set(frames, 0, scene);
		// repaintComponent is not public, so it is looked up by its exact parameter types: the
		// frame array, the frame, a boolean and a byte.
		java.lang.reflect.Method repaint = WidgetType.class.getDeclaredMethod("repaintComponent", frames.getClass(), frameType, boolean.class, byte.class);
		repaint.invoke(null, frames, scene, false, (byte) 0);
		assertEquals(765, (int) PlayerSyncPlaneTest.get(entry, "animationFrameAo") * 1863491553);
		assertEquals(503, (int) PlayerSyncPlaneTest.get(entry, "animationFrameAa") * 430671529);
	}
}

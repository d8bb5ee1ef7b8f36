package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An NPC's walk step (PlayerUpdateDecoderA.readEntityMovement: three bits, the OptionKind of that
 * code, EntityContext.applyDirectionStep) moves it by the same offset the player sync gives the
 * same code (DateFormats.applyPlayerUpdate: the neighbours row by row from (-1, -1) to (+1, +1),
 * skipping the centre).
 */
class NpcStepDirectionTest {

	/**
	 * The index is the direction code: the neighbours row by row, from (-1, -1) to (+1, +1),
	 * skipping the centre.
	 */
	static final int[][] PLAYER_STEPS = { { -1, -1 }, { 0, -1 }, { 1, -1 }, { -1, 0 }, { 1, 0 }, { -1, 1 }, { 0, 1 }, { 1, 1 } };

	Object npc;

	@BeforeEach
	void needsTheNpc() throws Exception {
		Class<?> actor = Class.forName("unnamed.Actor");
		npc = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EntityContext"));
		// Slot 0 of the path arrays holds the NPC's current tile, which the step moves.
		PlayerSyncPlaneTest.set(npc, "pathX", new int[10]);
		PlayerSyncPlaneTest.set(npc, "pathY", new int[10]);
		PlayerSyncPlaneTest.set(npc, "slotFlags", new byte[10]);
		Constructor<OverlayRenderer> animator = OverlayRenderer.class.getDeclaredConstructor(actor, boolean.class);
		PlayerSyncPlaneTest.set(npc, "animator", animator.newInstance(npc, false));
		// There are no action slots, so the step has none to update.
		PlayerSyncPlaneTest.set(npc, "actionSlots", new ModelLoader[0]);
	}

	@Test
	void eachCodeStepsAsThePlayerSyncSteps() throws Exception {
		Method step = npc.getClass().getMethod("applyDirectionStep", OptionKind.class, int.class, int.class);
		int[] x = (int[]) PlayerSyncPlaneTest.get(npc, "pathX");
		int[] y = (int[]) PlayerSyncPlaneTest.get(npc, "pathY");
		for (int code = 0; code < 8; code++) {
			// The start is reset to 50, 60 for every code, so each step is measured on its own
			// rather than added to the previous one.
			x[0] = 50;
			y[0] = 60;
			// findById turns the numeric code into its OptionKind, and each step is made as a
			// walk.
			step.invoke(npc, ModelCache.findById(Tier3.orderedValues(0), code, (byte) 0), IntSource.WALK.value, 0);
			assertEquals(50 + PLAYER_STEPS[code][0], x[0], "x of code " + code);
			assertEquals(60 + PLAYER_STEPS[code][1], y[0], "y of code " + code);
		}
	}
}

/*
 * Each test swaps stub definitions into static fields before it runs and puts the old ones back
 * after it, then calls the facing and heading steps by reflection on players built with no render
 * definition. Every value written to a field is first multiplied by inverse() of that field's
 * multiplier, so the code reading the field gets back the plain number.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An actor that interacts with another turns toward it on the ground plane (LoaderTask
 * .updateActorFacing): the heading is atan2 of the x and z differences, in 16384ths of a turn,
 * the headings the walk uses (SynthTone.moveTowardTarget: 8192 toward +z, 12288 toward +x), as
 * NodeCursor.applyHeadings turns a part toward its target.
 */
class ActorFacingTest {

	Class<?> actorType;
	Field defaults;
	Object oldDefaults;
	Field registry;
	Object oldParts;

	/**
	 * Newton's iteration for the inverse of an odd int modulo 2^32: an odd multiplier is its own
	 * inverse to 3 bits, and each pass doubles the correct bits (3, 6, 12, 24, 48), so five passes
	 * cover all 32.
	 */
	static int inverse(int multiplier) {
		int inverse = multiplier;
		for (int i = 0; i < 5; i++) {
			inverse *= 2 - multiplier * inverse;
		}
		return inverse;
	}

	@BeforeEach
	void needsTheActors() throws Exception {
		Class<?> definitionType = Class.forName("unnamed.ObjectDefinition2");
		Object slots = ScriptStackOpsTest.withoutConstructor(definitionType);
		// Written as 4 * inverse, so it reads back as 4 slots.
		definitionType.getField("lengthS").setInt(slots, 4 * inverse(1234321847));
		defaults = Class.forName("unnamed.ModelData").getField("DEFAULT_DEFINITION");
		oldDefaults = defaults.get(null);
		defaults.set(null, slots);
		Class<?> partsType = Class.forName("unnamed.ItemDefinition");
		Object parts = ScriptStackOpsTest.withoutConstructor(partsType);
		partsType.getField("arrayValues").set(parts, new int[12]);
		registry = ModeCode.class.getDeclaredField("typeRegistry");
		registry.setAccessible(true);
		oldParts = registry.get(null);
		registry.set(null, parts);
		actorType = Class.forName("unnamed.Actor");
	}

	@AfterEach
	void restore() throws Exception {
		// Guards the case where setup failed before the first field was saved, which would leave
		// nothing to restore.
		if (defaults != null) {
			defaults.set(null, oldDefaults);
			registry.set(null, oldParts);
		}
	}

	Object player(int x, int z) throws Exception {
		Class<?> playerType = Class.forName("unnamed.InterfaceNode");
		Object player = playerType.getConstructor(Context.class).newInstance((Context) null);
		Field look = playerType.getDeclaredField("sequenceId");
		look.setAccessible(true);
		// Reads back through its multiplier as -1.
		look.setInt(player, -inverse(1600164157)); // no render definition: the empty one
		((BaseWalker) player).setPosition(new Vector3(x, -100, z));
		return player;
	}

	int headingToward(int x, int z) throws Exception {
		Object actor = player(5376, 5376);
		Object target = player(x, z);
		// walkSequence's 32768 + 2 matches slot 2 of client.players, where the target is put.
		actorType.getField("turnTarget").setInt(actor, 32 * inverse(907980063));
		actorType.getField("walkSequence").setInt(actor, (32768 + 2) * inverse(-1321354639));
		Field table = client.class.getDeclaredField("players");
		table.setAccessible(true);
		Object players = table.get(null);
		Array.set(players, 2, target);
		try {
			Method facing = LoaderTask.class.getDeclaredMethod("updateActorFacing", actorType, int.class);
			facing.setAccessible(true);
			facing.invoke(null, actor, 0);
		} finally {
			// Clears the slot even if the call throws, so later tests never find this target.
			Array.set(players, 2, null);
		}
		// Decoded and masked to 0..16383; a target 1024 to +x alone gives 12288.
		return actorType.getField("targetHeading").getInt(actor) * -1975006913 & 0x3fff;
	}

	@Test
	void anActorTurnsTowardItsTargetOnTheGround() throws Exception {
		assertEquals(8192, headingToward(5376, 5376 + 1024), "a target two tiles to +z");
		assertEquals(12288, headingToward(5376 + 1024, 5376), "a target two tiles to +x");
		// Diagonal: halfway between 8192 and 12288.
		assertEquals(10240, headingToward(5376 + 1024, 5376 + 1024), "a target to +x and +z");
	}

	@Test
	void aPartStillTurnedWhenTheTargetsAreClearedTurnsBack() throws Exception {
		Object actor = player(5376, 5376);
		int[] yaws = new int[12];
		java.util.Arrays.fill(yaws, -1);
		yaws[0] = 4000;
		actorType.getField("targetYaws").set(actor, yaws);
		SceneRegion2 oldView = client.worldView;
		// A fresh view is swapped in for applyHeadings and the old one is restored in finally.
		client.worldView = new SceneRegion2(false);
		try {
			Method headings = NodeCursor.class.getDeclaredMethod("applyHeadings", actorType, int.class);
			headings.setAccessible(true);
			headings.invoke(null, actor, 0);
		} finally {
			client.worldView = oldView;
		}
		// A single call turns the part back 256 units.
		assertEquals(4000 - 256, yaws[0]);
	}
}

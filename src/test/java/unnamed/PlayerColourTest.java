package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/**
 * A player's chosen colours (PlayerAppearance.colours, one per body part) recolour its models:
 * each part's source colours (textureTables) become the chosen entry of its targets
 * (PooledNode2.tileFlags), on a model built with the recolour flag 16384, as ConfigEntry2 and
 * SlotTable recolour worn items with the same tables.
 */
class PlayerColourTest {

	@Test
	void aBodyTakesThePlayersChosenColour() throws Exception {
		Object items = SlotTableCallRotationTest.items();
		// There is one entry per body part; only part 0 has a source colour, and the others are
		// empty.
		short[][] sources = new short[10][0];
		sources[0] = new short[] { 0x1234 };
		short[][][] targets = new short[10][0][];
		// Part 0's choices for its one source colour; player colour 1 picks 0x2222.
		targets[0] = new short[][] { { 0x1234, 0x2222 } };
		// set returns the previous table, which the finally block puts back, so the other tests
		// see the tables they expect.
		Object savedSources = SlotTableCallRotationTest.set(PlayerAppearance.class, "textureTables", sources);
		Object savedTargets = SlotTableCallRotationTest.set(Class.forName("unnamed.PooledNode2"), "tileFlags", targets);
		try {
			PlayerAppearance player = ScriptStackOpsTest.withoutConstructor(PlayerAppearance.class);
			// Both are -1 in their stored forms, so the look is built from the slots alone.
			player.transformId = ItemIconKeyTest.stored(-1, -360574829);
			player.lookId = ItemIconKeyTest.stored(-1, 731029931);
			// Slot 0 is flagged as an item, item 7, so the model comes from items.
			player.slotIds = new int[] { 7 | PlayerAppearance.FLAG_ITEM_BIT };
			player.colours = new int[10];
			player.colours[0] = 1;
			ColourUtils.buildHslPalettes();
			java.lang.reflect.Method build = null;
			for (java.lang.reflect.Method method : PlayerAppearance.class.getMethods()) {
				// buildModel has overloads; the one wanted is the one with 16 parameters.
				if (method.getName().equals("buildModel") && method.getParameterCount() == 16) {
					build = method;
				}
			}
			RenderTask body = (RenderTask) build.invoke(player, SoftwareModelTest.world(), 0, null, null, null, items, null, null, null, null, null,
					null, 0, false, null, 0);
			// Face colour 0x1234 is replaced by entry 1 of part 0's choices.
			assertEquals(0x2222, body.faceColours[0]);
		} finally {
			SlotTableCallRotationTest.set(PlayerAppearance.class, "textureTables", savedSources);
			SlotTableCallRotationTest.set(Class.forName("unnamed.PooledNode2"), "tileFlags", savedTargets);
		}
	}

	@Test
	void theLastPartsColoursKeyTheWornModelApart() {
		// SlotTable caches worn models under one key of slots and colours: two players in the
		// same clothes whose colours differ only on the last part get models of their own
		SlotTable table = new SlotTable();
		int[] other = new int[10];
		other[9] = 3;
		// The colour arrays differ only at index 9.
		assertNotEquals(table.computeKey(new int[] { 7 }, -1, new int[10], false, 0), table.computeKey(new int[] { 7 }, -1, other, false, 0));
	}
}

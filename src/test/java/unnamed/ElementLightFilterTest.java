package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Array;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The lights a scene element takes (SceneElement's four copies: fetchItems, countLocs, sizeOf,
 * countItems): the lights entered on its tile (Context.timestamps, indices into pathRequests),
 * and, for an element of a mode other than 0, only those that also stand on one of the two
 * neighbouring cells. Three lights on the element's tile at (5, 5), the third also on the
 * neighbour (5, 6) that mode 1 looks at from the scroll origin: only the third is kept, whatever
 * order the lights were entered in.
 */
class ElementLightFilterTest {

	Context world;
	Tile[] lights = {new Tile(0, 0, 0, 0, 0, 1.0F), new Tile(0, 0, 0, 0, 0, 1.0F), new Tile(0, 0, 0, 0, 0, 1.0F)};

	@BeforeEach
	void lightsOnTheTile() throws Exception {
		Class<?> lightType = Class.forName("unnamed.SynthTone");
		Object entered = Array.newInstance(lightType, lights.length);
		for (int i = 0; i < lights.length; i++) {
			// Built without a constructor; only mixer is set, and it is what the assertions
			// compare.
			Object light = ScriptStackOpsTest.withoutConstructor(lightType);
			lightType.getField("mixer").set(light, lights[i]);
			Array.set(entered, i, light);
		}
		world = new Context(null, 9, 1, 10, 10, 0, false, false);
		Context.class.getDeclaredField("pathRequests").set(world, entered);
		// Three 16-bit fields, each a light's index plus one: 1 | 2 << 16 | 3 << 32 enters
		// lights[0], lights[1] and lights[2].
		world.timestamps[0][5][5] = 1L | 2L << 16 | 3L << 32;
		// The neighbour holds only index 3, so lights[2] is the one light both cells share.
		world.timestamps[0][5][6] = 3L;
	}

	@Test
	void aModeOneElementKeepsOnlyTheLightItsNeighbourShares() throws Exception {
		// a SceneObject2 on plane 0 at tile (5, 5); its model holder is not needed here
		Class<?> holderType = Class.forName("unnamed.ModelHolder");
		// 5 << 9 = 2560 puts the element on tile 5 on both axes, at 512 units to a tile.
		SceneElement element = (SceneElement) Class.forName("unnamed.SceneObject2").getDeclaredConstructor(Context.class, holderType, int.class, int.class, int.class, int.class, int.class).newInstance(world, null, 0, 0, 5 << 9, 0, 5 << 9);
		element.mode = 1;
		// All four copies must give the same lights.
		for (int copy = 0; copy < 4; copy++) {
			// Set anew before every copy so each one starts from the same state.
			element.useGroupList = true;
			Tile[] out = new Tile[4];
			int count = copy == 0 ? element.fetchItems(out, 0) : copy == 1 ? element.countLocs(out) : copy == 2 ? element.sizeOf(out) : element.countItems(out);
			assertArrayEquals(new Tile[] {lights[2]}, Arrays.copyOf(out, count), "copy " + copy);
		}
	}

	@Test
	void anElementTwoTilesWideTakesTheLightsOfBothColumns() throws Exception {
		Class<?> holderType = Class.forName("unnamed.ModelHolder");
		SceneElement element = (SceneElement) Class.forName("unnamed.SceneObject2").getDeclaredConstructor(Context.class, holderType, int.class, int.class, int.class, int.class, int.class).newInstance(world, null, 0, 0, 5 << 9, 0, 5 << 9);
		// Widening the element to column 6 makes it take lights from columns 5 and 6; its mode is
		// left as constructed.
		element.maxX = 6;
		// These replace the first test's entries: one light on each column of row 5, expected in
		// column order.
		world.timestamps[0][5][5] = 1L;
		world.timestamps[0][6][5] = 3L;
		for (int copy = 0; copy < 4; copy++) {
			element.useGroupList = true;
			Tile[] out = new Tile[4];
			int count = copy == 0 ? element.fetchItems(out, 0) : copy == 1 ? element.countLocs(out) : copy == 2 ? element.sizeOf(out) : element.countItems(out);
			assertArrayEquals(new Tile[] {lights[0], lights[2]}, Arrays.copyOf(out, count), "copy " + copy);
		}
	}
}

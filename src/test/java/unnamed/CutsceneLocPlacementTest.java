package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A cutscene loc (a LoginClient record of ResourceLoader2.tileDefs: level, x and y packed in one
 * int) is animated by RegionTask through SceneOps.updateTileObjects(plane, x, y, layer, shape, ...),
 * which looks the loc up in the scene slot of its shape's layer on that plane and tile.
 */
class CutsceneLocPlacementTest {

	/**
	 * Each lookup the scene receives is appended with no separator, so one string shows both the
	 * slot asked for and the plane and tile, in call order.
	 */
	final StringBuilder lookups = new StringBuilder();
	/**
	 * Set last in setup, so teardown clears worldView and tileDefs only when setup got as far as
	 * installing them.
	 */
	boolean sceneSet;

	@BeforeEach
	void needsTheScene() throws Exception {
		Class<?> regionType = Class.forName("unnamed.SceneRegion2");
		Object view = regionType.getConstructor(boolean.class).newInstance(true);
		set(regionType, view, "sizeX", 104 * 731078647); // read with -818474553
		set(regionType, view, "sizeY", 104 * 1697719815); // read with 61302711
		set(regionType, view, "frameTemplate", new Context(null, 9, 4, 104, 104, 0, false, false) {
			// Both overrides return null, so no loc is found; the test checks only which slot,
			// plane and tile are asked for.
			@Override
			WallEntity getWall(int plane, int x, int y, int check) {
				lookups.append("wall ").append(plane).append(',').append(x).append(',').append(y);
				return null;
			}

			@Override
			AbstractWalker getGroundDecoration(int plane, int x, int y, int check) {
				lookups.append("ground ").append(plane).append(',').append(x).append(',').append(y);
				return null;
			}
		});
		set(client.class, null, "worldView", view);
		sceneSet = true;
	}

	@AfterEach
	void dropTheScene() throws Exception {
		if (!sceneSet) {
			return;
		}
		set(client.class, null, "worldView", null);
		ResourceLoader2.tileDefs = null;
	}

	static void set(Class<?> owner, Object target, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	/** The RegionTask of tileDefs[0] for a loc of the given shape, rotation 1, on level 1 at (40, 50). */
	static Object task(int shape) throws ReflectiveOperationException {
		// Level in bits 28 and up, x in bits 14 to 27, y in the low 14: 1 << 28 | 40 << 14 | 50 =
		// 268435456 + 655360 + 50 = 269090866.
		int packed = 1 << 28 | 40 << 14 | 50;
		// The second byte holds the shape above the low two bits and rotation 1 in them (shape 22
		// gives 89); the packed position follows high byte first.
		byte[] record = { 5, (byte) (shape << 2 | 1), (byte) (packed >>> 24), (byte) (packed >>> 16), (byte) (packed >>> 8), (byte) packed };
		ResourceLoader2.tileDefs = new LoginClient[] { new LoginClient(new ByteBuffer2(record)) };
		Constructor<?> constructor = Class.forName("unnamed.RegionTask").getDeclaredConstructor(ByteBuffer2.class);
		constructor.setAccessible(true);
		return constructor.newInstance(new ByteBuffer2(new byte[] { 0, 0, 0, 0, 0, 9 }));
	}

	@Test
	void theLocIsLookedUpOnItsLevelAndTile() throws Exception {
		// Shape 22 is looked up through the ground decoration slot and shape 0 through the wall
		// slot, as the expected strings show.
		Object ground = task(22);
		ground.getClass().getMethod("onShow").invoke(ground);
		assertEquals("ground 1,40,50", lookups.toString());
		// Cleared so the next assertion sees only the wall task's lookups.
		lookups.setLength(0);
		Object wall = task(0);
		// onInput and onHide each look the loc up once, hence two wall entries.
		wall.getClass().getMethod("onInput", short.class).invoke(wall, (short) 0);
		wall.getClass().getMethod("onHide").invoke(wall);
		assertEquals("wall 1,40,50wall 1,40,50", lookups.toString());
	}
}

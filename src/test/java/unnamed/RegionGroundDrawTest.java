package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import standin.server.Maps;

/**
 * The map load's ground, from the stand-in's map square to the game view: the square's terrain
 * decoded into a region (SceneRegionBase.decodeTerrain, as SceneRegion2.drawBlocks hands it
 * over), its grids made and its tiles built on the software toolkit (applyHeights, buildTiles,
 * with the stand-in's floors), then drawn by the scene (Context.draw, as SceneTask.renderScene
 * calls it) into the view TerrainSceneDrawTest sets up.
 */
class RegionGroundDrawTest {

	@Test
	void theStandInsMapSquareDrawsItsGroundThroughTheScene() throws Exception {
		TerrainSceneDrawTest view = new TerrainSceneDrawTest();
		// Reuses the other test's view: its world, pixels and depth buffer.
		view.aSceneLookingAtTheGround();
		DefinitionDecoder3 grass = new DefinitionDecoder3();
		grass.decodeTags(new ByteBuffer2(Maps.floor(Maps.GRASS)), (byte) 0);
		LevelEntry path = new LevelEntry();
		path.decode(new ByteBuffer2(Maps.floor(Maps.PATH)), (byte) 0);
		path.postDecode((byte) 0);
		// Each floor is set as entry 0 of the shared store it is read from while the tiles are
		// built.
		SaveState.sharedLogger = cached(SpriteDrawer.class, grass);
		ObjectDefinition2.cache = cached(ConnectionPool.class, path);
		Context scene = new Context(view.world, 9, 4, 64, 64, 0, false, false);
		SceneRegion region = new SceneRegion(scene, null, 4, 64, 64, false, null, null);
		region.prepare(0);
		// Map square 50, 50 is decoded at region offset 0, 0.
		region.decodeTerrain(new ByteBuffer2(Maps.terrain(50, 50)), 0, 0, 0, 0, (byte) 0);
		region.applyHeights(view.world, null, (byte) 0);
		region.buildTiles(view.world, null, null, 0);
		// Depth starts at infinity so any ground pixel is nearer and gets written.
		Arrays.fill(view.depth, Float.POSITIVE_INFINITY);
		scene.draw(null, 0, 0, 0, 0, 0, 0, 0, 0, 8, 1, (byte) 1, 0, 0, false, true, 0, true);
		// Any nonzero pixel counts as ground drawn; colours are not checked.
		assertNotEquals(0, Arrays.stream(view.pixels).filter(p -> p != 0).count(), "ground pixels drawn");
	}

	/** A definition store (SpriteDrawer, ConnectionPool) whose cache holds entry 0. */
	static <T> T cached(Class<T> type, Object entry) throws Exception {
		// The store's private cache field is set through reflection; capacity 4 is room enough for
		// the one entry.
		T store = ScriptStackOpsTest.withoutConstructor(type);
		java.lang.reflect.Field field = type.getDeclaredField("cache");
		field.setAccessible(true);
		NodeCache cache = new NodeCache(4);
		cache.put(entry, 0);
		field.set(store, cache);
		return store;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The world map's load from the stand-in's cache: the map areas read from the "details" group
 * (MapRenderer.init), the area holding the player's tile chosen (NodeList.refreshArea), then the
 * staged load each tick (FloatBuffer.updateGameState) asks for that area's group, sizes the map to
 * its region and reads its tiles, the grass at the start.
 */
class WorldMapAreaLoadTest {

	/**
	 * Static fields the tests below overwrite; after each test the values saved here are put back.
	 */
	static final String[][] SET = { { "unnamed.MapRenderer", "archive" }, { "unnamed.MapRenderer", "levelData" },
		{ "unnamed.MapRenderer", "textureLoader" }, { "unnamed.MapRenderer", "objectDefs" }, { "unnamed.MapRenderer", "textureDefs" },
		{ "unnamed.MapRenderer", "overlayDefs" }, { "unnamed.MapRenderer", "settings" }, { "unnamed.EntityTemplate", "fontManager" },
		{ "unnamed.Menu", "connectionManager" }, { "unnamed.Grade", "cache" }, { "unnamed.Cleanup", "activeSetting" },
		{ "unnamed.client", "worldView" }, { "unnamed.CacheBridge", "sceneCache" } };
	/**
	 * JUnit makes a new instance for each test method by default, so this snapshot is taken afresh
	 * before every test.
	 */
	Object[] saved = PlayerSyncPlaneTest.saveAll(SET);

	/**
	 * Declared because the initialiser of saved may throw checked exceptions, which Java allows
	 * only when every constructor declares them.
	 */
	WorldMapAreaLoadTest() throws Exception {
	}

	@AfterEach
	void restore() throws Exception {
		// Runs before restoreAll, while Grade.cache is still the test's own cache, the one
		// resetState trims.
		DisplaySettings.resetState();
		PlayerSyncPlaneTest.restoreAll(SET, saved);
	}

	@Test
	void theLoadReadsTheAreaAroundTheStartFromTheServedCache() throws Exception {
		// Archive 23 is the world map's; its "details" group lists the areas.
		ComponentEnv worldMap = VideoPlaybackTest.serverArchive(23);
		ResourceCache3 elements = ScriptStackOpsTest.withoutConstructor(ResourceCache3.class);
		elements.createCaches(1, 1, (short) 0);
		FileStore overlays = ScriptStackOpsTest.withoutConstructor(FileStore.class);
		overlays.initCaches(1, 1, (byte) 0);
		MapRenderer.init(worldMap, ScriptStackOpsTest.withoutConstructor(ConnectionPool.class),
				new SpriteDrawer(RenderTarget.DEFAULT, RenderSource2.DEFAULT, VideoPlaybackTest.serverArchive(2)),
				ScriptStackOpsTest.withoutConstructor(DefinitionLoader5.class), elements, overlays, null, null);
		MapRenderer.settings = ScriptStackOpsTest.withoutConstructor(SequenceDefinition.class);
		MapRenderer.settings.lookupTable = new int[3][5];
		// One archive answers both fields.
		EntityTemplate.fontManager = Menu.connectionManager = worldMap;
		// resetState trims Grade.cache after each test, so the test gives it a table of its own.
		Grade.cache = ScriptStackOpsTest.withoutConstructor(FlagHolder.class);
		PlayerSyncPlaneTest.set(Grade.cache, "table", new NodeCache(1));
		// the player at the start, the scene's origin
		Cleanup.activeSetting = ScriptStackOpsTest.withoutConstructor(InterfaceNode.class);
		PlayerSyncPlaneTest.set(Cleanup.activeSetting, "placement", new Placement3());
		client.worldView = new SceneRegion2(false);
		// Plane 0, tile (3200, 3200): the tile whose colour the last assertion reads.
		PlayerSyncPlaneTest.set(client.worldView, "anchor", Class.forName("unnamed.Coordinate").getConstructor(int.class, int.class, int.class).newInstance(0, 3200, 3200));
		NodeList.refreshArea(true, 0);
		// At most 1000 ticks, so a load that stalls fails the assertion below instead of looping
		// forever.
		for (int tick = 0; tick < 1000 && DisplaySettings.state * -1601046193 < 60; tick++) {
			FloatBuffer.updateGameState(null, null, (short) 0);
		}
		assertEquals(60, DisplaySettings.state * -1601046193);
		assertEquals("start", MapRenderer.currentRegion.name);
		assertEquals(3136, MapRenderer.baseX);
		assertEquals(128, MapRenderer.tileSize);
		// The tile's index in the map: (3200 - 3136) + (3200 - 3136) * 128 = 64 + 8192 = 8256.
		int start = 3200 - 3136 + (3200 - 3136) * 128;
		// Shifts bind before & and before |, so this is non-zero when the low 16 bits of either
		// array at that index are.
		assertNotEquals(0, MapRenderer.tileLightnessBuf[start] << 16 | MapRenderer.tileLightness[start] & 0xffff, "the grass's colour");
	}

	/**
	 * The fonts' stage (70) loads the 15 fonts in turn and stops at the first one not yet there: with
	 * ten loaded and the eleventh missing, progress stays below 100 (the load's end), so the next tick
	 * loads the rest once they are there.
	 */
	@Test
	void theFontStageEndsOnlyWhenEveryFontIsLoaded() throws Exception {
		// font 0 (ten cells) is there at once, font 1 (the eleventh cell) only from the second tick;
		// the metrics come from the server's archive 13
		boolean[] eleventhThere = { false };
		CacheBridge.sceneCache = new ObjectCache2(null, null, null) {
			@Override
			public Object getDecoded(ObjectDecoder decoder, int id, boolean lightGrid, boolean flag, byte unused) {
				return id == 0 || eleventhThere[0] ? ScriptStackOpsTest.withoutConstructor(ColorBatch.class) : null;
			}
		};
		Menu.connectionManager = VideoPlaybackTest.serverArchive(13);
		MapRenderer.settings = ScriptStackOpsTest.withoutConstructor(SequenceDefinition.class);
		MapRenderer.settings.lookupTable = new int[3][5];
		MapRenderer.settings.lookupTable[2][0] = 1;
		DisplaySettings.currentRegion = ScriptStackOpsTest.withoutConstructor(SceneLayer.class);
		DisplaySettings.state = -1176478246;
		// the cache that resetState (after each test) trims
		Grade.cache = ScriptStackOpsTest.withoutConstructor(FlagHolder.class);
		PlayerSyncPlaneTest.set(Grade.cache, "table", new NodeCache(1));
		FloatBuffer.updateGameState(null, null, (short) 0);
		// The eleventh font appears only between the two ticks, so reaching 100 takes the second
		// tick loading it.
		eleventhThere[0] = true;
		FloatBuffer.updateGameState(null, null, (short) 0);
		assertEquals(100, DisplaySettings.state * -1601046193);
		assertNotNull(DisplaySettings.spriteCache[2][4]);
	}
}

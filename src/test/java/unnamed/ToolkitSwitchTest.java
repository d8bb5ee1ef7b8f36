package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The toolkit the preferences file chooses (prefs_NAME.dat, its byte 24): the start reads it
 * (ResourceLoader.loadResource), the load's first stage makes the software toolkit
 * (ScreenState.reset) and leaves the setting alone, and the switch (StatusText.show, the step of
 * NodeCursor.processInput that the BANNER stage and the console's tk commands reach) then makes
 * the one the setting names, on jaggl or jagdx; the setting names the toolkit made. After a
 * switch the scene's rebuild takes its ground from the toolkit and comes back to the state it left.
 */
class ToolkitSwitchTest {

	/** Each toolkit holds one of the eight toolkit ids until it is disposed; an applet with no stub breaks a later class's parameter reads (Menu's key). */
	@AfterEach
	void releaseTheToolkit() {
		if (Config.renderer != null) {
			// Disposing frees the toolkit's id; the null leaves the next test starting with none.
			Config.renderer.dispose(0);
			Config.renderer = null;
		}
		App.applet = null;
	}

	@Test
	void theSavedOpenGlSettingMakesTheGlToolkit(@TempDir Path home) throws IOException {
		assertTrue(startWithToolkit(1, home) instanceof RenderContext);
		// The setting names the toolkit written at byte 24, and a file that was read leaves it
		// unmarked.
		assertEquals(1, GameState.preferences.inputState.getTotal((byte) 34));
		assertFalse(GameState.preferences.inputState.dirty);
	}

	/** With no preferences file the toolkit is the machine's default, marked so (dirty), which the BANNER stage turns to software under 512 MB. */
	@Test
	void aCleanMachineMarksTheDefaultToolkit(@TempDir Path home) {
		// An empty directory and no cached files, so no preferences file from an earlier test is
		// found.
		FileStore.directory = home.toFile();
		FileStore.initialized = true;
		FileStore.fileCache.clear();
		client.game = RenderTarget.DEFAULT;
		GameState.preferences = ResourceLoader.loadResource(0);
		assertTrue(GameState.preferences.inputState.dirty);
	}

	@Test
	void theSavedDirect3dSettingMakesTheD3dToolkit(@TempDir Path home) throws IOException {
		assertTrue(startWithToolkit(3, home) instanceof D3dRenderer);
		assertEquals(3, GameState.preferences.inputState.getTotal((byte) 34));
	}

	/** A toolkit that can't be made (no window to draw in) gives way to software, and the setting says so. */
	@Test
	void aRefusedToolkitFallsBackToSoftware(@TempDir Path home) throws IOException {
		startWithToolkit(0, home);
		// A plain Canvas has no peer and is not displayable, so the GL toolkit can't be made on
		// it.
		StringPair.canvas = new Canvas();
		StatusText.show(1, null, false, (byte) 0);
		assertTrue(Config.renderer instanceof World);
		// The setting was rewritten to the software toolkit that was made.
		assertEquals(0, GameState.preferences.inputState.getTotal((byte) 34));
	}

	/** The scene build takes its ground from the toolkit: OpenGL's own (TerrainRenderer2). */
	@Test
	void theGlToolkitMakesTheGround(@TempDir Path home) throws IOException {
		Context gl = new Context(startWithToolkit(1, home), 9, 4, 8, 8, 0, false, false);
		gl.fillDefaults(0);
		assertTrue(gl.layers[0] instanceof TerrainRenderer2);
	}

	/**
	 * In game on a hardware toolkit (SceneRegion2.loadRegions, then the scene frame): the stand-in's
	 * map square builds its tiles into the toolkit's ground (each corner's texture and its size, GL's
	 * vertex arrays in blocks of their own) and the scene draws it; the toolkit's model is one that
	 * the loc's calls reach (LocDefinition.getAnimatedModel).
	 */
	@Test
	void eachHardwareToolkitBuildsAndDrawsTheRegion(@TempDir Path home) throws Exception {
		DefinitionDecoder3 grass = new DefinitionDecoder3();
		grass.decodeTags(new ByteBuffer2(standin.server.Maps.floor(standin.server.Maps.GRASS)), (byte) 0);
		LevelEntry path = new LevelEntry();
		path.decode(new ByteBuffer2(standin.server.Maps.floor(standin.server.Maps.PATH)), (byte) 0);
		path.postDecode((byte) 0);
		// 1 names the GL toolkit and 3 the Direct3D one, as the tests above show.
		for (int saved : new int[] { 1, 3 }) {
			Actor2 toolkit = startWithToolkit(saved, home);
			Context scene = new Context(toolkit, 9, 4, 64, 64, 0, false, false);
			SceneRegion region = new SceneRegion(scene, null, 4, 64, 64, false, null, null);
			region.overlayData = RegionGroundDrawTest.cached(SpriteDrawer.class, grass);
			region.levelData = RegionGroundDrawTest.cached(ConnectionPool.class, path);
			region.texturesEnabled = true;
			region.prepare(0);
			region.decodeTerrain(new ByteBuffer2(standin.server.Maps.terrain(50, 50)), 0, 0, 0, 0, (byte) 0);
			region.applyHeights(toolkit, null, (byte) 0);
			region.buildTiles(toolkit, null, null, 0);
			scene.draw(null, 0, 0, 0, 0, 0, 0, 0, 0, 8, 1, (byte) 1, 0, 0, false, true, 0, true);
			RenderModel model = toolkit.createModel(new ModelData3(ModelData3Test.model()), 0, 64, 850, 0);
			model.recolor((short) 0, (short) 1);
			model.prepare();
			// A copy keeps the radius of the prepared model.
			assertEquals(model.getRadius(), model.copy((byte) 4, 0, true).getRadius());
			// Each toolkit is disposed before the next is made, as each holds one of the eight
			// ids.
			releaseTheToolkit();
		}
	}

	/** A switch at the login screen before any region was loaded leaves no scene to rebuild: game state 8 goes back to 10. */
	@Test
	void aSwitchAtTheLoginScreenWithNoRegionReturnsToIt() throws Exception {
		Canvas canvas = new Canvas();
		Config.renderer = null;
		Config.keyboard = ConfigEntry.createRenderer(canvas, 1817022865);
		MouseInput.instance = DefinitionLoader.createForComponent(canvas, true);
		App.applet = ScriptStackOpsTest.withoutConstructor(client.class);
		client.laidOut = App.applet.getSize();
		ErrorLogger.updateHandler = new StreamRequestHandler();
		ConnectionStage.openPendingRequest(1, "127.0.0.1");
		PlayerSyncPlaneTest.setUpScene(0); // a world view with no region loaded, the game defaults
		client.worldView.resize(CacheSlotH.DEFAULT, 0); // the 104-tile map, as the start sizes it
		ModelData.DEFAULT_DEFINITION.scaleA = -769363847; // no root interface
		client.rootInterface = -811219987;
		UiRoot.sharedPool = new PlayerSyncHandler(null);
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		client.objectTick = -1101035767; // no default cursor
		client.gameState = 8 * 898340253; // as NodeCursor.processInput leaves the login screen's state
		try {
			client.runCycle();
			// The game state is stored scaled; the product reads it back.
			assertEquals(10, 625121461 * client.gameState);
		} finally {
			// The game state is static and shared by later tests.
			client.gameState = 0;
		}
	}

	/** The toolkit disposed at a switch is collected later: the id it freed stays the new toolkit's. */
	@Test
	void collectingTheDisposedToolkitLeavesItsIdToTheNewOne() {
		World old = new World(null, null);
		// Dispose frees the old id, which the new toolkit may then take; the later finalize must
		// not free it again.
		old.dispose(0);
		Config.renderer = new World(null, null);
		old.finalize();
		assertTrue(Actor2.usedIds[Config.renderer.id * 2051410475]);
	}

	/**
	 * Writes a preferences file naming the saved toolkit, loads it, makes the software toolkit as
	 * the load's first stage does, then switches to the saved one and returns the toolkit made.
	 */
	static Actor2 startWithToolkit(int saved, Path home) throws IOException {
		FileStore.directory = home.toFile();
		FileStore.initialized = true;
		FileStore.fileCache.clear();
		client.game = RenderTarget.DEFAULT;
		client.worldView = new SceneRegion2(false);
		if (SingletonHolder.instance == null)
			SingletonHolder.registerA(new Resources2(null)); // the libraries' loader, as the TALL stage makes it
		// A default snapshot makes a well-formed file in which only byte 24 is changed.
		ByteBuffer2 snapshot = new SaveState(client.game, 0).buildSnapshot(0);
		snapshot.data[24] = (byte) saved;
		Files.write(new File(home.toFile(), "prefs_" + client.game.name + ".dat").toPath(), snapshot.data);
		GameState.preferences = ResourceLoader.loadResource(0);
		// Reporting the canvas as displayable lets the hardware toolkits accept it with no window
		// shown.
		StringPair.canvas = new Canvas() {
			@Override
			public boolean isDisplayable() {
				return true;
			}
		};
		StringPair.canvas.setSize(64, 48);
		ScreenState.reset(0, null, true, (byte) 0);
		assertTrue(Config.renderer instanceof World);
		Config.renderer.dispose(0); // as NodeCursor.processInput drops the old toolkit before the switch
		StatusText.show(GameState.preferences.inputState.getTotal((byte) 34), null, false, (byte) 0);
		return Config.renderer;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The frame pass the loop runs in the login screen's state (ClientUtils.prepareFrame) draws the
 * root interface that the game defaults name into the software toolkit's pixels: the stand-in's
 * login screen, laid out as entering the state lays it out; after a toolkit switch (the switch's
 * step that makes the toolkit, StatusText.show) the pass draws it again into the new toolkit's.
 */
class LoginScreenFrameTest {

	@Test
	void theLoginStatesFramePassDrawsTheRootInterface() throws Exception {
		Canvas canvas = new Canvas();
		World world = (World) Actor2.createToolkit(0, canvas, null, null, null, 0, 800, 600);
		Config.renderer = world;
		Config.keyboard = ConfigEntry.createRenderer(canvas, 1817022865);
		MouseInput.instance = DefinitionLoader.createForComponent(canvas, true);
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		client.objectTick = -1101035767; // -1: no default cursor, the pass keeps the system's
		StackCounter.sharedState = ScriptStackOpsTest.withoutConstructor(SharedState.class); // the game defaults, no cursor swap
		client.canvasWidth = 800 * 395060733;
		client.canvasHeight = 600 * 133245541;
		byte[][] files = StandIn.loginInterface();
		ComponentFrame[] frames = new ComponentFrame[files.length];
		for (int file = 0; file < files.length; file++) {
			if (4 == files[file][1] || 5 == files[file][1]) {
				continue; // its layer and rectangles only: the texts need the fonts the load stages fetch, the video's sprite the sprites'
			}
			frames[file] = new ComponentFrame();
			frames[file].cacheKeyAl = ((1 << 16) + file) * 2036632875;
			frames[file].decodeFull(new ByteBuffer2(files[file]), (byte) 0);
		}
		ScriptOpHandler.sectors = new FrameContext[] { null, new FrameContext(false, frames) };
		// Only region 1 is flagged, so only interface 1 is laid out again.
		ObjectCache2.dirtyFlags = new boolean[] { false, true };
		client.rootInterface = 811219987;
		try {
			OpcodeHandlers.layoutRoot(false, (byte) 0);
			SceneHelper.resetRenderFlags(0);
			// Cleared, so the background check below proves that the pass drew the pixel.
			world.pixels[400 + 100 * 800] = 0;

			App.applet = ScriptStackOpsTest.withoutConstructor(client.class); // no window: an applet of size 0
			client.laidOut = App.applet.getSize(); // laid out already
			ErrorLogger.updateHandler = new StreamRequestHandler();
			ConnectionStage.openPendingRequest(1, "127.0.0.1");
			client.gameState = 10 * 898340253; // the login screen's state
			client.runCycle(); // the first pass lays out the regions the dirty flags name
			client.runCycle();

			assertEquals(0x202838, world.pixels[400 + 100 * 800] & 0xffffff); // the background
			// x 346, y 256 lies inside the name field's box.
			assertEquals(0xc0c0c0, world.pixels[346 + 256 * 800] & 0xffffff); // the name field's box

			// Sized 800 x 600 like the first toolkit, and set before the switch.
			canvas.setSize(800, 600);
			StringPair.canvas = canvas;
			client.worldView = new SceneRegion2(false);
			StatusText.show(0, null, false, (byte) 0); // software again, on the same canvas
			client.runCycle();
			World switched = (World) Config.renderer;
			// The new toolkit's own pixels must show the same frame.
			assertEquals(0x202838, switched.pixels[400 + 100 * 800] & 0xffffff);
			assertEquals(0xc0c0c0, switched.pixels[346 + 256 * 800] & 0xffffff);
		} finally {
			client.rootInterface = -811219987;
			client.gameState = 0;
			App.applet = null;
			world.dispose(0);
			// The toolkit made by the switch is disposed as well as the first one.
			Config.renderer.dispose(0);
			Config.renderer = null;
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The loading screen's thread (TransitionThread, which the load stages start) draws the cache's
 * loading screen, once the load switches to it, into the toolkit's frame, which it then shows: on
 * the canvas the loop lays out before the game defaults name a size (the fixed mode's 800 x 600),
 * the bar at 40% and its text.
 */
class LoadingScreenFrameTest {

	@Test
	void theThreadDrawsTheLoadingScreenIntoTheToolkitsFrame() throws Exception {
		Canvas canvas = new Canvas();
		StringPair.canvas = canvas;
		App.applet = null;
		Class.forName("unnamed.Menu"); // its key from the fallbacks, with no applet parameters
		App.applet = ScriptStackOpsTest.withoutConstructor(client.class); // no window
		PathStep.clientRef = (client) App.applet;
		UiRoot.resizeClientWindow(0);
		// 216063829 and -1922271379 read back the canvas size that is stored under its
		// multipliers.
		World world = (World) Actor2.createToolkit(0, canvas, null, null, null, 0, 216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
		Config.renderer = world;
		CacheSlotA.renderer = world.createTextRenderer(new FontMetrics2(StandIn.fontMetrics()), SpriteDecoder2.decodeSprites(StandIn.glyphSprites()), true);
		TransitionThread screen = new TransitionThread();
		StageLoader.overlayThread = screen;
		screen.configure(0, "", "loading", 40, WidgetType.TOP, 0);
		screen.switchState(new EntityCleaner(null, 0, 0, null), 0);
		Thread thread = new Thread(screen);
		thread.start();
		// Pixel 251 + 290 * 800 is x 251, y 290, inside the fill's left end. The loop waits up to
		// 10 s, so a slow thread does not fail the test at once.
		for (long end = System.currentTimeMillis() + 10000; (world.pixels[251 + 290 * 800] & 0xffffff) != 0x8c1111 && System.currentTimeMillis() < end;) {
			Thread.sleep(10); // until a frame is drawn: abort lets the thread finish that frame
		}
		// Abort, then join: the asserts read a finished frame, and the thread no longer writes
		// pixels once the world is disposed.
		screen.abort(0);
		thread.join();
		try {
			assertEquals(800 * 600, world.pixels.length);
			assertEquals(0x8c1111, world.pixels[251 + 290 * 800] & 0xffffff); // the bar's fill, left
			// The outline spans x 248 to 551 (400 ± 152). 40% of 304 is about 121, so x 373 lies
			// past the fill.
			assertEquals(0, world.pixels[251 + 122 + 290 * 800] & 0xffffff); // past 40%
			int lit = 0;
			// Any white pixel on row 299 counts, so the glyphs' exact layout does not matter.
			for (int x = 248; x < 552; x++) {
				lit += (world.pixels[x + 299 * 800] & 0xffffff) == 0xffffff ? 1 : 0; // the text's row
			}
			assertTrue(lit > 0);
		} finally {
			world.dispose(0);
			Config.renderer = null;
			CacheSlotA.renderer = null;
			StageLoader.overlayThread = null;
			App.applet = null;
		}
	}
}

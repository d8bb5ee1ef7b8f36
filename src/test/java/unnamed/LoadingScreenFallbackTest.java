package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * The loading screen without a usable layout (client.loadingScreenConfig is null until a layout
 * is given) draws the plain progress bar, Actor2.drawLoadingBar, in the colours of the current
 * theme: a 304x34 outline centred on the canvas, the fill inside it and the caption.
 */
class LoadingScreenFallbackTest {

	@Test
	void withoutALayoutTheBarIsDrawnInTheThemeColours() throws Exception {
		// The field is reached through reflection, and the finally block puts back the thread it
		// held before.
		java.lang.reflect.Field thread = Class.forName("unnamed.StageLoader").getDeclaredField("overlayThread");
		thread.setAccessible(true);
		BufferedImage screen = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Canvas canvas = StringPair.canvas;
		// The canvas, overlay thread and canvas size are shared statics, saved here so that later
		// tests see them unchanged.
		Object overlay = thread.get(null);
		int width = client.canvasWidth, height = client.canvasHeight;
		try {
			StringPair.canvas = new Canvas() {
				@Override
				public Graphics getGraphics() {
					return screen.getGraphics();
				}

				@Override
				public Image createImage(int w, int h) {
					return new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				}
			};
			// 400 and 300 stored under the canvas size multipliers
			client.canvasWidth = 400 * 395060733;
			client.canvasHeight = 300 * 133245541;
			// An instance made without running its constructor replaces the current overlay thread
			// while the screen is drawn.
			thread.set(null, ScriptStackOpsTest.withoutConstructor(thread.getType()));
			client.loadingScreenConfig = null;
			// Cleared before and after the draw, so no back buffer left by another test carries
			// over.
			BackBuffer.image = null;
			new ImageLoadingScreen().writeFlagged(true, 0);
			// the outline's top-left corner: 200 - 152, 150 - 18
			assertEquals(0x8c1111, screen.getRGB(48, 132) & 0xffffff);
			// A TYPE_INT_RGB image starts black, so a pixel far outside the 304x34 box must stay
			// 0.
			assertEquals(0, screen.getRGB(10, 10) & 0xffffff);
		} finally {
			StringPair.canvas = canvas;
			thread.set(null, overlay);
			client.canvasWidth = width;
			client.canvasHeight = height;
			BackBuffer.image = null;
		}
	}
}

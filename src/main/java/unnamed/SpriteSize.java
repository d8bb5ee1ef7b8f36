/*
 * Defines width and height pairs as constants, three of which also go by type names, next to
 * static helpers that decode image bytes into a Sprite through AWT, run script handlers and close
 * a window. The static initialiser builds every constant once; FLOAT, UNSIGNED_SHORT and
 * UNSIGNED_INT_24 are the same objects as SIZE_0_4, SIZE_2_2 and SIZE_7_3, not separate instances.
 * The remaining methods return fixed kind lists or reset client state in a fixed order.
 */
package unnamed;

import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;

public class SpriteSize {

	static final SpriteSize	SIZE_1_1;
	static final SpriteSize	SIZE_8_2;
	static final SpriteSize	SIZE_4_4;
	public static final SpriteSize	SIZE_5_1;
	public static final SpriteSize	SIZE_2_2;
	public static final SpriteSize	SIZE_7_3;
	public static final SpriteSize	SIZE_0_4;
	public static final SpriteSize	SIZE_3_2;
	static final SpriteSize SIZE_6_4;
	/**
	 * Names the toolkits use for three of the sizes: 4-byte floats, 2-byte unsigned shorts and
	 * 3-byte (24-bit) unsigned ints.
	 */
	public static final SpriteSize FLOAT;
	public static final SpriteSize UNSIGNED_SHORT;
	public static final SpriteSize UNSIGNED_INT_24;
	public final int		width;
	public final int		height;
	static String[] labels;

	SpriteSize(int width,int height)
	{
		try {
			// Both values are stored multiplied by a constant, so the fields hold scaled values
			// rather than the arguments.
			this.width = width * -1596189579;
			this.height = height * -226323029;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.<init>(" + ')');
		}
	}

	static FlagType[] allFlags(int bool)
	{
		try {
			return new FlagType[]{FlagType.FLAG_0, FlagType.FLAG_1};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.p(" + ')');
		}
	}

	/**
	 * Null data throws at once. Otherwise AWT decodes the bytes and MediaTracker waits on
	 * StringPair.canvas; a load error or negative size throws, and the pixels are grabbed into a w
	 * * h array in row-major order (scan width w) and handed to the renderer.
	 */
	static Sprite decodeImage(byte[] data,int bool)
	{
		try {
			if(null == data) {
				throw new RuntimeException("");
			} else {
				// retries until loading the image is not interrupted
				while (true) {

					try {
						Image image = Toolkit.getDefaultToolkit().createImage(data);
						MediaTracker mdTracker = new MediaTracker(StringPair.canvas);
						mdTracker.addImage(image, 0);
						mdTracker.waitForAll();
						int w = image.getWidth(StringPair.canvas);
						int h = image.getHeight(StringPair.canvas);
						if (mdTracker.isErrorAny() || w < 0 || h < 0)
							throw new RuntimeException("");
						int[] ints = new int[w * h];
						PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, w, h, ints, 0, w);
						pixelgrabber.grabPixels();
						return Config.renderer.createSpriteChecked(ints, 0, w, w, h, -2013352623);
					} catch (InterruptedException interruptedexception) {
						;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.f(" + ')');
		}
	}

	static final void runLayout(ScriptState script,int bool)
	{
		try {
			// Uses the secondary queue while script.dirty is set, else the primary one.
			ScriptFrame region = script.dirty?script.secondaryQueue:script.primaryQueue;
			LayoutUtil.advance(region.current, region.nodeList, script, 804269107);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.cs(" + ')');
		}
	}

	static final void pushIsLoaded(ScriptState script,int bool)
	{
		try {
			int index = script.indices[(script.size -= -1045117277) * 1560878347];
			int status = client.headerSlots[index].getLayerIndex(1875536677);
			// Writes 1 only when the slot's layer index is 1; an index outside headerSlots throws
			// and is wrapped.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 1 == status?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.aad(" + ')');
		}
	}

	static final void dropWidget(ScriptState script,short bool)
	{
		try {
			int id = script.indices[(script.size -= -1045117277) * 1560878347];
			// An id of -1 means there is no entry, so nothing is removed.
			if(id != -1) {
				CameraController.removeEntry(id, (byte) 102);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.asv(" + ')');
		}
	}

	static ViewMode[] allModes(int bool)
	{
		try {
			return new ViewMode[]{ViewMode.MODE_0, ViewMode.MODE_1, ViewMode.MODE_2, ViewMode.MODE_3, ViewMode.MODE_4};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.p(" + ')');
		}
	}

	public static void disposeFrame(AppWindow window,Frame frame,int bool)
	{
		try {
			// The window is closed before the frame is hidden and then disposed.
			window.close((byte) 86);
			frame.setVisible(false);
			frame.dispose();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.i(" + ')');
		}
	}

	/**
	 * Runs the cleanup steps in order and then clears the targeting flag.
	 */
	static final void resetClient(ScriptState script,int bool)
	{
		try {
			Cleanup.resetPreferences((byte) -96);
			SessionManager.flushActors(1817412937);
			client.chatHistory.clearAll();
			Menu.sendLogout(2011631854);
			client.targeting = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ds.asa(" + ')');
		}
	}

	static {
		SIZE_1_1 = new SpriteSize(1, 1);
		SIZE_8_2 = new SpriteSize(8, 2);
		SIZE_4_4 = new SpriteSize(4, 4);
		SIZE_5_1 = new SpriteSize(5, 1);
		SIZE_2_2 = new SpriteSize(2, 2);
		SIZE_7_3 = new SpriteSize(7, 3);
		SIZE_6_4 = new SpriteSize(6, 4);
		SIZE_3_2 = new SpriteSize(3, 2);
		SIZE_0_4 = new SpriteSize(0, 4);
		// The three aliases are assigned after the constants they reuse and refer to those same
		// objects.
		FLOAT = SIZE_0_4;
		UNSIGNED_SHORT = SIZE_2_2;
		UNSIGNED_INT_24 = SIZE_7_3;
	}
}

package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

/**
 * The software renderer's surface on an AWT canvas: the pixels the renderer draws into are shown
 * on the canvas through an image that shares the pixel array. The image is rebuilt whenever the
 * buffers are reallocated, and released with the surface.
 */
public class DefaultCanvasBuffer extends CanvasBuffer {

	/**
	 * Pixels are packed 0xRRGGBB with no alpha mask, so the top byte of each int is ignored.
	 */
	static final DirectColorModel COLOR_MODEL = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);

	BufferedImage image;

	/**
	 * The pixel array image was built over; a reallocation replaces pixels and so the image.
	 */
	int[] imagePixels;

	DefaultCanvasBuffer(World pixelSink, Canvas canvas, int width, int height) {
		super(pixelSink, canvas, width, height);
		// The pixel array is made here, but the image is only built at the first draw.
		reallocateBuffers(0);
	}

	void buildImage() {
		int width = getWidth();
		int height = getHeight();
		// DataBufferInt wraps the array without copying, so what the renderer writes shows at the
		// next drawImage.
		DataBufferInt data = new DataBufferInt(this.pixels, this.pixels.length);
		// The scanline stride equals width, which needs pixels.length to be at least width *
		// height.
		WritableRaster raster = Raster.createPackedRaster(data, width, height, width,
				COLOR_MODEL.getMasks(), null);
		this.image = new BufferedImage(COLOR_MODEL, raster, false, new Hashtable());
		this.imagePixels = this.pixels;
	}

	/**
	 * Draws the whole buffer onto the canvas with its top left corner at x, y. Nothing is drawn
	 * while the canvas has no graphics (not displayable yet).
	 */
	void draw(int x, int y) {
		if (this.pixels == null || getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		// A reallocation swaps the array, and an image over the old array would show stale pixels.
		if (this.image == null || this.imagePixels != this.pixels) {
			buildImage();
		}
		// getGraphics gives null until the canvas is displayable.
		Graphics graphics = this.canvas.getGraphics();
		if (graphics == null) {
			return;
		}
		try {
			graphics.drawImage(this.image, x, y, this.canvas);
		} finally {
			// Disposed in finally, so the graphics context is released even when drawImage throws.
			graphics.dispose();
		}
	}

	/**
	 * present, getTotal, getFilled and getCapacity draw at the canvas origin; present(x, y),
	 * computeHeight, getPixelX and getPixelY draw at the given point. All return 0.
	 */
	@Override
	public int present() {
		draw(0, 0);
		return 0;
	}

	@Override
	public int getTotal() {
		draw(0, 0);
		return 0;
	}

	@Override
	public int getFilled() {
		draw(0, 0);
		return 0;
	}

	@Override
	public int getCapacity() {
		draw(0, 0);
		return 0;
	}

	@Override
	public int present(int x, int y) {
		draw(x, y);
		return 0;
	}

	@Override
	public int computeHeight(int x, int y) {
		draw(x, y);
		return 0;
	}

	@Override
	public int getPixelX(int x, int y) {
		draw(x, y);
		return 0;
	}

	@Override
	public int getPixelY(int x, int y) {
		draw(x, y);
		return 0;
	}

	/**
	 * resetCursor and advanceStep release the image; the next draw builds a new one.
	 */
	@Override
	public void resetCursor() {
		// Dropping both references lets the old array be collected. The next draw rebuilds the
		// image over the current pixels.
		this.image = null;
		this.imagePixels = null;
	}

	@Override
	public void advanceStep() {
		this.image = null;
		this.imagePixels = null;
	}
}

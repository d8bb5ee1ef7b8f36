package unnamed;

/**
 * The loading bar of an INDEXED entry (NodeFactory.createItem): SpriteOverlay's plain-coloured
 * twin, a frame in the entry's first colour round a black field, the part done filled with its
 * second colour.
 */
public class BarOverlay extends OverlayPanel {

	BarOverlay(ComponentEnv primaryStore, ComponentEnv secondaryStore, IndexedDescriptor descriptor) {
		super(primaryStore, secondaryStore, descriptor);
	}

	/** The frame: the first colour two pixels round the bar, black inside. */
	private void drawOutline(int x, int y) {
		// Outer rectangle in the first colour, 2 pixels left and 4 wider, 2 taller: a 100 by 10
		// bar gets a 104 by 12 frame.
		Config.renderer.fillRect(x - 2, y, descriptor.stride * -1452950149 + 4, descriptor.delay * 750541061 + 2,
				((IndexedDescriptor) descriptor).primaryAttribute * 1843478045, 0);
		// Black field one pixel in from the frame's outer edge, leaving a border in the first
		// colour.
		Config.renderer.fillRect(x - 1, 1 + y, descriptor.stride * -1452950149 + 2, descriptor.delay * 750541061, 0, 0);
	}

	/** The part done (progress scaled to 0..10000) in the second colour. */
	private void drawFill(int x, int y) {
		// Multiplied before dividing so the fraction survives: 5000 of 10000 on a 100-wide bar
		// fills 50 pixels.
		int barWidth = getProgressPercentAlt((byte) 0) * (descriptor.stride * -1452950149) / 10000;
		Config.renderer.fillRect(x, y + 2, barWidth, descriptor.delay * 750541061 - 2,
				((IndexedDescriptor) descriptor).secondaryAttribute * 230381199, 0);
	}

	@Override
	void drawFrame(boolean active, int x, int y) {
		drawOutline(x, y);
	}

	@Override
	void drawBorder(boolean active, int x, int y, byte check) {
		drawOutline(x, y);
	}

	@Override
	void drawSlot(boolean active, int x, int y) {
		drawOutline(x, y);
	}

	@Override
	void drawMarker(boolean active, int x, int y) {
		drawOutline(x, y);
	}

	@Override
	void drawCursor(boolean active, int x, int y) {
		drawFill(x, y);
	}

	@Override
	void drawRegion(boolean active, int x, int y, int check) {
		drawFill(x, y);
	}
}

package unnamed;

/**
 * Stand-in for the loading screen that the load stages build from a cache definition (a screen of
 * the loading-screen archive, placed at a position and depth, its elements made through a
 * NodeFactory). The tree holds no code that lays out or draws such a screen, so this stand-in
 * keeps what it is given, reports itself loaded, and draws the plain progress bar that
 * ImageLoadingScreen falls back to, through the toolkit as the cache's screens draw (the loading
 * screen's thread shows each of their frames with the toolkit's flush). Also the loading screens'
 * shared members the tree reads: the sprite cache the loading-screen elements fill
 * (NameCodec.loadCachedModel; reset when the load ends) and the image that tells whether the
 * toolkit decodes packed images (TimedCache.isProbeSuccessful): a gzip-packed 1 x 1 GIF.
 */
public class EntityCleaner implements DataChannel {

	static NodeCache modelCache = new NodeCache(64);
	static byte[] data = {31, -117, 8, 0, 0, 0, 0, 0, 2, -1, 115, -9, 116, -77, -80, 76, 100, 100, 96, 100, 104, 96, 0,
			-127, -1, -1, -1, 43, -2, 100, 97, 4, 49, 117, 64, 4, 72, -122, -127, -119, -55, -123, -111, 1, 0, -13, 100, 48,
			-99, 42, 0, 0, 0};

	final EntryDefinition definition;
	final int position;
	final int depth;
	final NodeFactory factory;

	EntityCleaner(EntryDefinition definition, int position, int depth, NodeFactory factory) {
		this.definition = definition;
		this.position = position;
		this.depth = depth;
		this.factory = factory;
	}

	/**
	 * Actor2.drawLoadingBar's box, bar and text, in the toolkit: 304 x 34 centred on the canvas, 3
	 * pixels a percent, the text in the font of the toolkit's message boxes (CacheSlotA.renderer).
	 */
	void drawBar() {
		int theme = -1847320781 * client.loadingThemeIndex;
		int left = 216063829 * client.canvasWidth / 2 - 152;
		int top = -1922271379 * client.canvasHeight / 2 - 18;
		Config.renderer.fillRectangle(left, top, 304, 34, 0xff000000, 0);
		Config.renderer.drawRectangle(left, top, 304, 34, client.borderColors[theme].getRGB(), 0);
		Config.renderer.fillRectangle(left + 2, top + 2, 3 * StageLoader.overlayThread.getLevel(1794713108), 30, client.barColors[theme].getRGB(), 0);
		CacheSlotA.renderer.drawStringCentre(StageLoader.overlayThread.getKey(-481941421), left + 152, top + 22, client.textColors[theme].getRGB(), -1, (byte) 0);
	}

	@Override
	public void writeFlagged(boolean redraw, int check) {
		drawBar();
	}

	@Override
	public void writeBit(boolean redraw) {
		drawBar();
	}

	@Override
	public void writeToggle(boolean redraw) {
		drawBar();
	}

	@Override
	public void writeBoolean(boolean redraw) {
		drawBar();
	}

	/** Loaded in percent: the stand-in has nothing left to fetch. */
	@Override
	public int readShortValue(short check) {
		return 100;
	}

	@Override
	public int readTotal() {
		return 100;
	}

	@Override
	public int remaining() {
		return 100;
	}

	@Override
	public int readInt() {
		return 100;
	}

	/** No fade: the screen is replaced at once. */
	@Override
	public int readByteValue(byte check) {
		return 0;
	}

	@Override
	public int readCount() {
		return 0;
	}

	@Override
	public void writeInt(int check) {
	}

	@Override
	public void writeCount(int check) {
	}

	@Override
	public void skip() {
	}

	@Override
	public void flush() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void commit() {
	}

	@Override
	public boolean hasRoomFor(long size) {
		return true;
	}

	@Override
	public boolean fitsLong(long value) {
		return true;
	}
}

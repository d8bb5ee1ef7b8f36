/*
 * Plain holder of public viewport fields with no behaviour. Callers read and write the fields
 * directly, and nothing here sets `dirty`.
 */
package unnamed;

public class ViewportState extends DecoderRegistry {
	public int viewX;

	public int viewY;

	public static final int maxTiles = 12;

	public int width;

	public int height;

	public int scrollOffset;

	/**
	 * 8191 is 2^13-1, so ANDing with it keeps the low 13 bits.
	 */
	public static final int tileMask = 8191;

	public int zoom;

	public short flags;

	public boolean dirty;

	ViewportState() {
	}
}

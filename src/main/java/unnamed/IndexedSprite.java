package unnamed;

/**
 * A shape made of one horizontal span per row: row y covers the pixels from rowOffsets[y] for
 * rowWidths[y] pixels. Toolkits clip drawing to it.
 */
public class IndexedSprite extends ClientUtils {

	final int width;

	final int height;

	public final int[] rowOffsets;

	public final int[] rowWidths;

	/**
	 * The row arrays are kept as passed, not copied; each is read with one entry per row.
	 */
	IndexedSprite(int width, int height, int[] rowOffsets, int[] rowWidths) {
		this.width = width;
		this.height = height;
		this.rowOffsets = rowOffsets;
		this.rowWidths = rowWidths;
	}
}

package unnamed;

/**
 * Five modes, listed by SpriteSize.allModes and found by id with MessageQueue.findWidget. The id
 * is stored multiplied by a constant and read back with its inverse.
 */
public class ViewMode {
	public static final ViewMode MODE_0 = new ViewMode(0);
	public static final ViewMode MODE_1 = new ViewMode(1);
	public static final ViewMode MODE_2 = new ViewMode(2);
	public static final ViewMode MODE_3 = new ViewMode(3);
	public static final ViewMode MODE_4 = new ViewMode(4);
	final int modeId;

	ViewMode(int modeId) {
		// Stored times -814510863, so a raw read of modeId is not the mode number. It must be
		// multiplied back by the inverse.
		this.modeId = modeId * -814510863;
	}
}

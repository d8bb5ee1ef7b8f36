/*
 * Holds a channel setting that defaults to 1 and accepts 0 to 4, together with the static
 * drawNameTag routine that places a text label on a rotated, possibly zoomed view. Every query
 * override returns 1, and the readiness checks always return true. drawNameTag picks a rotation
 * angle from the scene mode and rejects points outside a circle around the frame. It then rotates
 * the point's offset and draws the text only if it still lands inside the frame bounds.
 */
package unnamed;

public class LabelState extends Channel {

	static final int MODE_NONE = 0;
	static final int MODE_ALT = 1;
	static final int MODE_MAX = 4;

	/**
	 * lookup and stateOf ignore the index and always give 1.
	 */
	@Override
	public int lookup(int index) {
		return LabelState.MODE_ALT;
	}

	@Override
	public int stateOf(int index, byte dummy) {
		try {
			return LabelState.MODE_ALT;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.s(").append(')').toString());
		}
	}

	@Override
	void apply(int value, int dummy) {
		try {
			this.key = value * 2127848689;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.q(").append(')').toString());
		}
	}

	public int getIndex(int dummy){
		try {
			return (this.key * -1983247343);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.g(").append(')').toString());
		}
	}

	@Override
	int getCount() {
		return LabelState.MODE_ALT;
	}

	@Override
	int getMode() {
		return LabelState.MODE_ALT;
	}

	@Override
	int getLimit() {
		return LabelState.MODE_ALT;
	}

	@Override
	int getOffset() {
		return LabelState.MODE_ALT;
	}

	public boolean isReady() {
		return true;
	}

	@Override
	int getSize() {
		return LabelState.MODE_ALT;
	}

	@Override
	int initialState(byte dummy) {
		try {
			return LabelState.MODE_ALT;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.p(").append(')').toString());
		}
	}

	public int getOffset3() {
		return this.key * -1983247343;
	}

	/**
	 * Out-of-range values such as -1 or 5 fall back to initialState, which is 1, and the argument
	 * is unused; clampState does the same.
	 */
	public void normalizeState(byte state) {
		try {
			if(LabelState.MODE_NONE > (-1983247343 * this.key) || this.key * -1983247343 > LabelState.MODE_MAX) {
				this.key = 2127848689 * this.initialState((byte)65);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.z(").append(')').toString());
		}
	}

	@Override
	void setLength(int value) {

		this.key = 2127848689 * value;
	}

	@Override
	void setPosition(int value){

		this.key = 2127848689 * value;
	}

	public  boolean isValid(byte dummy)
	{
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.v(").append(')').toString());
		}
	}

	public boolean isDone()
	{
		return true;
	}

	public LabelState(int index, SaveState save) {
		super(index, save);
	}

	@Override
	void setBound(int value) {
		this.key = 2127848689 * value;
	}

	public LabelState(SaveState save) {
		super(save);
	}

	/**
	 * deltaX and deltaY are the point's offset, which is rotated and then drawn relative to the
	 * frame centre at baseX and baseY plus half of each frame extent.
	 */
	static void drawNameTag(ComponentFrame frame, ClientUtils clientUtils,
							    int baseX, int baseY, int deltaX, int deltaY, int heightOffset,
							     String text, TextRenderer renderer,
							     FontMetrics2 metrics, int color, int dummy) {
		try {
			// Scene mode 6 takes its yaw from the shared pool in radians, mode 2 uses camera yaw
			// alone, and every other mode adds minimapAngleOffset to camera yaw. The mask applies
			// after the addition, so it wraps the sum into 0..16383 to index the sine and cosine
			// tables.
			int angle;

			// 2607.59... converts radians into 16384 angle units per full turn
			if(6 == (LayoutUtil.sceneCounter * 130907325)) {
				angle = (int)(UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + client.minimapAngleOffset * -550270295 & 0x3fff;
			}else if((LayoutUtil.sceneCounter * 130907325) == 2) {
				angle = (int)client.cameraYaw & 0x3fff;
			} else {
				angle = (int)client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
			}

			// The radius is half the larger frame extent plus 10. Extents 200 and 160 give
			// max(100, 80)+10 = 110, so points with a squared distance above 12100 are skipped
			// before any table lookups.
			int radius = Math.max(1863491553 * frame.animationFrameAo / 2, frame.animationFrameAa * 430671529 / 2) + 10;
			int distanceSq = deltaX * deltaX + deltaY * deltaY;

			if(distanceSq > radius * radius) {
				return;
			} else {
				int sin = SineTable.SIN_TABLE[angle];
				int cos = SineTable.COS_TABLE[angle];

				int scaledSin;
				int scaledCos;

				// Outside mode 2, sine and cosine are shrunk by 256/(256+zoom). A zoom of 256
				// halves them, which pulls the label toward the centre.
				if(2 != LayoutUtil.sceneCounter * 130907325) {
					scaledSin = sin * 256 / (256 + 1619870921 * client.minimapZoomOffset);
					scaledCos = cos * 256 / (256 + client.minimapZoomOffset * 1619870921);
				} else {
					scaledSin = sin;
					scaledCos = cos;
				}

				// rotate the offset into map space
				int rotatedX = (deltaX * scaledCos + deltaY * scaledSin) >> 14;
				// Shifting right by 14 divides the products by 16384. rotatedY is subtracted from
				// the screen y below, so positive values move the label up.
				int rotatedY = (scaledCos * deltaY - scaledSin * deltaX) >> 14;

				int textWidth = metrics.getMaxLineWidth(text, 100, null, (byte)-21);
				int textHeight = metrics.getTextHeightAt(text, 100, 0, null, -2127162364);

				// left is where horizontally centred text starts. Only left and rotatedY are
				// checked against the frame extents, not the text's right edge or its height.
				int left = rotatedX - textWidth / 2;

				if(left >= -(1863491553 * frame.animationFrameAo) && left <= 1863491553 * frame.animationFrameAo && rotatedY >= -(frame.animationFrameAa * 430671529) && rotatedY <= 430671529 * frame.animationFrameAa) {
					// The y position subtracts heightOffset and textHeight, so the text sits above
					// the anchored point.
					renderer.drawParagraphUnlimitedChecked(text, (frame.animationFrameAo * 1863491553) / 2 + (baseX + left), (frame.animationFrameAa * 430671529) / 2 + baseY - rotatedY - heightOffset - textHeight, textWidth, 50, color, 0, 1, 0, 0, null, null, clientUtils, baseX, baseY, -2104461798);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aii.e(").append(')').toString());
		}
	}

	public void clampState() {

		if(LabelState.MODE_NONE > (-1983247343 * this.key) || this.key * -1983247343 > LabelState.MODE_MAX) {
			this.key = 2127848689 * this.initialState((byte)64);
		}
	}
}

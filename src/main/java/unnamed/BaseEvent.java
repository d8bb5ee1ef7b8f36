/*
 * Declares abstract accessors for two positions, an alternate X, relative X and Y, a button
 * number, click counts, several flag values and two timestamps, plus recycle hooks that subclasses
 * implement. Two static helpers classify the integer mode constants declared here.
 */
package unnamed;

public abstract class BaseEvent extends Node2 {
	public static final int MODE_UNSET = -1;
	public static final int MODE_NONE = 0;
	public static final int MODE_CLAMPED = 6;
	static final int MODE_SHORT = 1;
	public static final int MODE_LINEAR = 2;
	static final int MODE_PACKED = 3;
	static final int MODE_DIRECT = 4;
	static final int MODE_INDEXED = 5;

	public abstract int getClickCount(int i);

	public abstract int getButtonNumber();

	public abstract void recycleChecked(byte value);

	public abstract int getButtonNumberChecked(byte width);

	public abstract int getXPosition();

	public abstract int getYPosition();

	BaseEvent() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agn.<init>(" + ')');
		}
	}

	public abstract void recycle();

	public abstract int getXPositionAlt();

	public abstract int getFlagsAlt();

	public abstract int getRelativeY(byte kind);

	public abstract int getFlagsThird();

	public abstract long getTimestampChecked(byte width);

	public abstract long getTimestamp();

	public abstract int getRelativeX(int i);

	/**
	 * Returns true only for MODE_NONE, MODE_SHORT and MODE_LINEAR (0, 1, 2); MODE_UNSET and 3 to 6
	 * give false. isSupportedMode below tests the same three values.
	 */
	public static boolean isLinearMode(int mode) {
		return 0 == mode || mode == MODE_SHORT || mode == MODE_LINEAR;
	}

	public static boolean isSupportedMode(int mode) {
		return MODE_NONE == mode || mode == MODE_SHORT || mode == MODE_LINEAR;
	}

	public abstract int getFlags();
}

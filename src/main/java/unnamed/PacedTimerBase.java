package unnamed;

/**
 * Base of the frame pacers (NanoFrameTimer on the performance counter, SystemFrameTimer on
 * System.nanoTime): each keeps a target time and the measured time, tells how long to wait for
 * the next frame and how many logic steps an interval holds. The int statics are stored encoded:
 * menuHeight is read multiplied by -925716517.
 */
public abstract class PacedTimerBase {
	/** The height of the open menu box, encoded (read times -925716517). */
	static int menuHeight;
	/** The text of the loading stage now shown. */
	static String label;

	/** Milliseconds to wait before the next frame, 0 when it is due. */
	abstract long getWaitTime();

	/** As getWaitTime; the argument is an unused check value. */
	abstract long getWaitTimeChecked(int guard);

	/** As getWaitTime. */
	abstract long getWaitTimeAlt();

	/** Drops the measured intervals and catches the measured time up with the target. */
	abstract void resetTiming(int guard);

	/** Starts timing afresh. */
	abstract void reset();

	/** Advances the target by interval steps as far as it lags, and returns the steps taken. */
	abstract int advance(long interval);

	/** As advance. */
	abstract int advanceSteps(long interval);

	/** As advance. */
	abstract int advanceStepsAlt(long interval);

	/** As advance. */
	abstract int advanceStepsBase(long interval);

	/** The measured time; the argument is an unused check value. */
	abstract long getAdjustedTime(int guard);

	/** As getAdjustedTime. */
	abstract long getAdjustedTimeAlt();
}

package unnamed;

import java.util.Random;

/**
 * The shared Random that MathUtil2.randomBelow falls back on, created on first use under lock.
 */
public class Intrinsics {
	/**
	 * First use of sharedRandom locks on this monitor, so only one Random is ever created.
	 */
	static final Object lock = new Object();
	/**
	 * Null until first use.
	 */
	static Random sharedRandom;
}

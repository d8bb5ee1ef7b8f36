/*
 * Fixed set of Ranked constants, each holding one int multiplied by a constant at construction;
 * weight, score and rank all return the same product of that field. submitEvent hands a render
 * context to ActionController.pendingQueue through copyFrom.
 */
package unnamed;

public class Grade implements Ranked {
	static final Grade TOP = new Grade(20);

	public static final Grade LOW = new Grade(-2);

	static final Grade MID = new Grade(2);

	public static final Grade HIGH = new Grade(3);

	static final Grade ALT = new Grade(21);

	public static final Grade LOWEST = new Grade(-3);

	final int value;

	public static FlagHolder cache;

	@Override
	public int weight() {
		return -1492896291 * value;
	}

	@Override
	public int score(byte i) {
		try {
			return -1492896291 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wl.s(" + ')'));
		}
	}

	/**
	 * The field holds the argument times a fixed multiplier; every accessor reads it back through
	 * a second multiplier.
	 */
	Grade(int i) {
		try {
			value = 2033175157 * i;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wl.<init>(" + ')'));
		}
	}

	@Override
	public int rank() {
		return -1492896291 * value;
	}

	static void submitEvent(RenderContext3 renderContext, short i) {
		try {
			ActionController.pendingQueue.copyFrom(renderContext);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wl.av(" + ')'));
		}
	}
}

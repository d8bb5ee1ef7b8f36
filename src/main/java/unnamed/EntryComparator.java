/*
 * Sorts cache entries so that the entry with the larger gain target comes first, through several
 * entry points that all do the same descending comparison of getGainTarget. It also holds
 * unrelated static helpers: one starts a transition worker thread for the current stage, one runs
 * a script with a temporary handler and mark on a newly allocated state, one pushes a client flag
 * onto a script stack, one resolves type codes to Class objects, and one recycles a window node.
 * Many methods rethrow runtime failures wrapped with a short tag naming the method.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator {

	/**
	 * Set once by the constructor; none of the comparison methods read it.
	 */
	final ResourcePool pool;
	static Sprite[] sprites;
	/** The loading screens EntryTable builds, one a tile, that the loading overlay shows in turn. */
	static DataChannel[] tables;

	/**
	 * Both arguments are cast to CacheEntry, so any other type fails with ClassCastException,
	 * which is not wrapped here.
	 */
	public int compareObjects(Object first, Object second) {
		return this.compareByWeight((CacheEntry) first, (CacheEntry) second, (byte) -23);

	}

	// Orders entries from highest to lowest gain target
	int compareByWeight(CacheEntry first, CacheEntry second, byte unused) {
		try {
			float firstWeight = first.getGainTarget((byte) 74);
			float secondWeight = second.getGainTarget((byte) 112);
			// Returns 1 when the second weight is larger, so the first entry sorts after it. For
			// example, weights 2.0 and 5.0 give 1, which puts the 5.0 entry first. NaN is neither
			// greater nor less than any value, so it yields 0.
			return secondWeight > firstWeight ? 1 : (secondWeight < firstWeight ? -1 : 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.p(").append(')').toString());
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// This is the Comparator entry point that sorting uses; it gives the same order as
			// compareByWeight.
			return this.compareByWeight((CacheEntry) first, (CacheEntry) second, (byte) -32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.compare(").append(')').toString());
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Uses only identity equality from Object, so two separate comparators never compare
			// equal.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.equals(").append(')').toString());
		}
	}

	/**
	 * Gives the same descending order as compareByWeight, but failures propagate unwrapped.
	 */
	int compareByWeightPlain(CacheEntry first, CacheEntry second) {
		float firstWeight = first.getGainTarget((byte) 42);
		float secondWeight = second.getGainTarget((byte) 72);
		return secondWeight > firstWeight ? 1 : (secondWeight < firstWeight ? -1 : 0);
	}

	int compareByWeightAlt(CacheEntry first, CacheEntry second) {
		float firstWeight = first.getGainTarget((byte) 68);
		float secondWeight = second.getGainTarget((byte) 117);
		return secondWeight > firstWeight ? 1 : (secondWeight < firstWeight ? -1 : 0);
	}

	public int compareWeights(Object first, Object second) {
		return this.compareByWeight((CacheEntry) first, (CacheEntry) second, (byte) -49);

	}

	EntryComparator(ResourcePool pool) {
		this.pool = pool;
	}

	public boolean isSameAs(Object other) {
		return super.equals(other);
	}
	public boolean matchesObject(Object other) {
		return super.equals(other);

	}

	/**
	 * Does nothing when no stage is current. Otherwise it replaces StageLoader.overlayThread and
	 * StageLoader.worker with new instances on each call.
	 */
	static void startWorkerThread(int i) {
		try {
			if (null != StageLoader.currentStage) {
				StageLoader.overlayThread = new TransitionThread();
				// The two text arguments are the current stage's primary and secondary kind labels
				// in the active language.
				StageLoader.overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, StageLoader.currentStage.primaryKind.getText(RenderOptions.language, (byte) 22), StageLoader.currentStage.secondaryKind.getText(RenderOptions.language, (byte) 20), -454950545 * StageLoader.currentStage.width, StageLoader.currentStage, 2081312817);
				StageLoader.worker = new Thread(StageLoader.overlayThread, "");
				StageLoader.worker.start();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.q(").append(')').toString());
		}
	}

	public static void executeScript(ModeCode script, int value, int extra, Actor target, int markValue, int i) {
		try {
			// The target and mark are bound to the frame only for the duration of loadScene and
			// are then reset, so the frame keeps no reference to the actor afterwards.
			ScriptState state = EntityUpdates.allocateFrame(2065705420);
			state.handler = target;
			state.mark = -1909557053 * markValue;
			LinkedNode.loadScene(script, value, extra, state, 954730300);
			state.handler = null;
			state.mark = 1909557053;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.u(").append(')').toString());
		}
	}

	static final void pushClientFlag(ScriptState state, int i) {
		try {
			// Adjusts the stack size field, then stores 1 or 0 for client.hasFlag in the slot that
			// the adjusted size selects.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.hasFlag ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.wg(").append(')').toString());
		}
	}

	/**
	 * Maps the single-letter JVM descriptor codes B, I, S, J, Z, F, D and C, and the word void, to
	 * primitive Class objects, because Class.forName cannot load primitives. Any other name goes
	 * to Class.forName and may throw ClassNotFoundException. A null name throws
	 * NullPointerException, which is wrapped.
	 */
	static Class classForName(String name, int i) throws ClassNotFoundException {
		try {
			if (name.equals("B")) {
				return Byte.TYPE;
			} else if (name.equals("I")) {
				return Integer.TYPE;
			} else if (name.equals("S")) {
				return Short.TYPE;
			} else if (name.equals("J")) {
				return Long.TYPE;
			} else if (name.equals("Z")) {
				return Boolean.TYPE;
			} else if (name.equals("F")) {
				return Float.TYPE;
			} else if (name.equals("D")) {
				return Double.TYPE;
			} else if (name.equals("C")) {
				return Character.TYPE;
			} else {
				return name.equals("void") ? Void.TYPE : Class.forName(name);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.f(").append(')').toString());
		}
	}

	public static void closeWindow(int id, int i) {
		try {
			// Looks up the node for this id under kind 10 and recycles it.
			SoundEffect.obtainNode(10, id).recycle((byte) 74);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cf.l(").append(')').toString());
		}
	}
}

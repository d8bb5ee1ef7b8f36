/*
 * Defines nine mode constants, each created once in the static initializer with an id and a
 * repaint flag. It also holds three static helpers. One pops two script ints and pushes an option
 * string. One sets ignoreRepaint on an AWT canvas through reflection. One fetches a node and
 * recycles it. Every method rethrows runtime exceptions through ErrorWrapper.wrap with a short
 * tag.
 */
package unnamed;

import java.awt.Canvas;
import java.lang.reflect.Method;

public class CacheKey {
	static final CacheKey canvasMode;
	static final CacheKey plainMode;
	static final CacheKey fastMode;
	static final CacheKey quietMode;
	static final CacheKey nativeMode;
	public static final CacheKey defaultMode;
	static final CacheKey unlinkedMode;
	static final CacheKey indexedMode;
	static final CacheKey extendedMode;
	final int code;
	/**
	 * True only for the constants built with ids 5 to 8.
	 */
	public final boolean ignoreRepaintFlag;

	CacheKey(int id, boolean ignoreRepaint) {
		try {
			this.code = -1755706615 * id;
			this.ignoreRepaintFlag = ignoreRepaint;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nk.<init>(" + ')');
		}
	}

	static {
		// Ids 0 to 4 get the flag off and ids 5 to 8 get it on; each id is used once.
		plainMode = new CacheKey(0, false);
		defaultMode = new CacheKey(1, false);
		indexedMode = new CacheKey(2, false);
		quietMode = new CacheKey(3, false);
		fastMode = new CacheKey(4, false);
		canvasMode = new CacheKey(5, true);
		unlinkedMode = new CacheKey(6, true);
		nativeMode = new CacheKey(7, true);
		extendedMode = new CacheKey(8, true);
	}

	// Pops a definition id and a 1-based option slot (1..5); pushes that option's text or an empty string.
	static final void pushConfigString(ScriptState state, int unused) {
		try {
			state.size -= -2090234554;
			int definitionId = state.indices[state.size * 1560878347];
			int optionSlot = state.indices[1560878347 * state.size + 1];
			ConfigEntry2 definition = Registry.sharedRegistry.loadModel(definitionId, (byte) 113);
			// The range is tested before indexing, so slot 0 or 6 never touches the array. Slot 1
			// reads options[0]. Either branch pushes exactly one string. A null definition fails
			// here as a wrapped exception.
			if (optionSlot >= 1 && optionSlot <= 5 && definition.options[optionSlot - 1] != null) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = definition.options[optionSlot - 1];
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nk.acq(" + ')');
		}
	}

	public static void ignoreRepaint(Canvas canvas, int unused) {
		try {
			try {
				// The inner catch takes every Exception, so a missing method or a failed invoke is
				// swallowed and the outer wrapper never sees it.
				Class canvasClass = Class.forName("java.awt.Canvas");
				Method setter = canvasClass.getMethod("setIgnoreRepaint", Boolean.TYPE);
				setter.invoke(canvas, Boolean.TRUE);
			} catch (Exception ignored) {
				// The call is optional; failures are ignored.
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nk.t(" + ')');
		}
	}

	public static void dispatchPacket(int id, int unused) {
		try {
			// The node is recycled at once. If obtainNode returns null, the resulting
			// NullPointerException is wrapped.
			SoundEffect.obtainNode(4, id).recycle((byte) 110);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nk.n(" + ')');
		}
	}
}

/*
 * Orders CacheEntry objects by gain target, highest first. compare returns 1 when the second
 * entry's value is larger, so a sort puts larger gain targets earlier. Every compare-style method
 * uses the same float test, and a NaN compares equal to anything because both > and < are false.
 * The class also holds static script ops that pop values from ScriptState and push results, plus a
 * factory that creates a World.
 */
package unnamed;

import java.awt.Canvas;
import java.util.Comparator;

class VoiceComparator implements Comparator {
	final SoundSystem soundSystem;

	int compareWidthFirst(CacheEntry a, CacheEntry b) {
		float f1 = a.getGainTarget((byte) 22);
		float f2 = b.getGainTarget((byte) 37);
		// Returns 0 for equal values, so a stable sort keeps equal entries in their input order.
		return f2 > f1?1:(f2 < f1?-1:0);
	}

	int compareWidthWithSeed(CacheEntry a, CacheEntry b, int seed) {
		
		try {
			float f1 = a.getGainTarget((byte) 44);
			float f2 = b.getGainTarget((byte) 100);
			return f2 > f1?1:(f2 < f1?-1:0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.p(").append(')').toString());
		}
	}

	public int compareWidthBoxed(Object obj1, Object obj2) {
		return this.compareWidthWithSeed((CacheEntry) obj1, (CacheEntry) obj2, -1766862351);
	}

	public boolean equals(Object obj) {
		
		try {
			return super.equals(obj);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.equals(").append(')').toString());
		}
	}

	VoiceComparator(SoundSystem a) {
		this.soundSystem = a;
	}

	public int compareObjects(Object obj1, Object obj2) {
		return this.compareWidthWithSeed((CacheEntry) obj1, (CacheEntry) obj2, -1766862351);
	}

	public boolean referenceEquals(Object obj) {
		return super.equals(obj);
	}

	public boolean referenceEqualsAlt(Object obj) {
		return super.equals(obj);
	}

	
	/**
	 * Comparator entry point. A cast failure on a non-CacheEntry argument is wrapped like any
	 * other RuntimeException.
	 */
	public int compare(Object obj1, Object obj2) {
		try {
			return this.compareWidthWithSeed((CacheEntry) obj1, (CacheEntry) obj2, -1766862351);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.compare(").append(')').toString());
		}
	}

	/**
	 * Same result as compareWidthFirst, without the exception wrapping.
	 */
	int compareWidthReverse(CacheEntry a, CacheEntry b) {
		float f1 = a.getGainTarget((byte) 25);
		float f2 = b.getGainTarget((byte) 98);
		return f2 > f1?1:(f2 < f1?-1:0);
	}

	static final void flushPendingIo(ScriptState state, byte b) {
		try {
			ClientFlags.markClientDirty(1949112746);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.aje(").append(')').toString());
		}
	}

	/**
	 * Pops one value. Only a value different from trailState's current scaled value is written,
	 * followed by sendLogout and clearing settingsSynced. An equal value changes nothing.
	 */
	static final void applyStackedSelection(ScriptState state, int i) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			if(GameState.preferences.trailState.getScaled(1678921139) != value) {
				GameState.preferences.writeValue(GameState.preferences.trailState, value, -1135749705);
				Menu.sendLogout(2017505615);
				client.settingsSynced = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.ant(").append(')').toString());
		}

	}

	static final void pushCalendarDate(ScriptState state, byte b) {
		try {
			// A single size step covers all three operands, which are then read at offsets 0, 1
			// and 2.
			state.size -= 1159615465;
			int day = state.indices[state.size * 1560878347];
			int month = state.indices[state.size * 1560878347 + 1];
			int year = state.indices[state.size * 1560878347 + 2];
			int days = ScriptOps5.daysSinceEpoch(CalendarData.toTimeMillis(0, 0, 12, day, month, year, 963171563));
			// Dates before 1970 get one more day subtracted after conversion.
			if(year < 1970) {
				--days;
			}

			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = days;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.apb(").append(')').toString());
		}
	}

	/**
	 * Pops a key and pushes the state that valueTable holds for it.
	 */
	static final void pushVarbitValue(ScriptState state, short s) {
		try {
			int key = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.valueTable.stateOf(key, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.atl(").append(')').toString());
		}
	}

	/**
	 * Builds a World from the given canvas, cache, sampler and dimensions and returns it as an
	 * Actor2.
	 */
	public static Actor2 createRenderer(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, int width, int height, byte b) {
		try {
			return new World(canvas, zoneCache, sampler, width, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qu.p(").append(')').toString());
		}
	}
}

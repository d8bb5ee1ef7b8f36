/*
 * Stores four ints through a constructor and three setters that all apply the same per-field
 * multipliers, and adds three static script helpers. refreshWidget updates a sound effect's count
 * from a cached key reference, findEnumConstant maps integer ids to enum constants through a
 * shared per-class cache, and pushLookupResult replaces the top entry of a script stack.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScriptHelper extends LinkedNode
{

	// each field holds its value multiplied by a fixed constant
	public int scaledX;

	public int scaledW;

	public int scaledZ;

	public int scaledY;

	/**
	 * Makes the same four stores as setPosition and setPositionUnchecked, but wraps any
	 * RuntimeException.
	 */
	void setPositionChecked(int x, int y, int z, int w, byte unused) {
		try {
			this.scaledX = 468620151 * x;
			this.scaledY = y * 31287187;
			this.scaledZ = z * 1787150177;
			this.scaledW = -761737577 * w;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afd.q(" + ')');
		}
	}

	void setPosition(int x, int y, int z, int w) {
		this.scaledX = 468620151 * x;
		this.scaledY = y * 31287187;
		this.scaledZ = z * 1787150177;
		this.scaledW = -761737577 * w;
	}

	void setPositionUnchecked(int x, int y, int z, int w) {
		this.scaledX = 468620151 * x;
		this.scaledY = y * 31287187;
		this.scaledZ = z * 1787150177;
		this.scaledW = -761737577 * w;
	}

	/**
	 * Loads the key reference by id and obtains the effect node for its overlay. It runs
	 * insertBitsTraced on the decoded count with the argument, stores the result encoded, then
	 * marks the effect active.
	 */
	static void refreshWidget(int id, int argument, byte unused) {
		try {
			KeyRef keyRef = Grade.cache.loadFile(id, 33985);
			SoundEffect effect = SoundEffect.obtainNode(1, -1719726603 * keyRef.modelOverlay.id);

			try {
				if (SoundEffect.fresh) {
					// This value is overwritten on the next line, but insertBitsTraced receives it as its
					// input.
					effect.count = Resources2.syncTracker.getEntryFlags(keyRef.modelOverlay, (short) 19650) * -1460873347;
				}

				effect.count = keyRef.insertBitsTraced(-848061995 * effect.count, argument, 654259108) * -1460873347;
				effect.markActive(-1789326732);
			} catch (OpcodeRangeException ex) {
				ErrorLogger.reportError("" + id, ex, -209467767);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afd.an(" + ')');
		}
	}

	/**
	 * Holds the cache lock for the whole lookup. Each enum class's map is built once from getId, a
	 * later constant with the same id replaces an earlier one, and an unknown key returns null.
	 */
	public static ValueHolder findEnumConstant(Class enumClass, int key, int unused) {
		try {
			synchronized(DefinitionLoader4.enumCache) {
				Map map = (Map)DefinitionLoader4.enumCache.get(enumClass);
				if(null == map) {
					map = new HashMap();
					ValueHolder[] enums = (ValueHolder[])(ValueHolder[])enumClass.getEnumConstants();

					for(int index = 0; index < enums.length; ++index) {
						ValueHolder value = enums[index];
						map.put(Integer.valueOf(value.getId((byte)-12)), value);
					}

					DefinitionLoader4.enumCache.put(enumClass, map);
				}

				return (ValueHolder)map.get(Integer.valueOf(key));
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afd.p(" + ')');
		}
	}

	// pops an id and pushes its linked id, or the id itself when there is none
	static final void pushLookupResult(ScriptState state, int unused) {
		try {
			// Shifts the encoded size by one step to read the id, and the next write reverses that
			// step, so size ends unchanged and the result lands at decoded size minus 1.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			ConfigEntry2 definition = Registry.sharedRegistry.loadModel(id, (byte)85);
			// The linked id is used only when both lightDirAlt and ambientLight decode to non-negative
			// values.
			if(definition.lightDirAlt * 2007500187 >= 0 && definition.ambientLight * -1157063711 >= 0) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = definition.ambientLight * -1157063711;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = id;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afd.acn(" + ')');
		}
	}

	/**
	 * Uses the same multipliers as the setters, so a later setter call overwrites all four values
	 * consistently.
	 */
	ScriptHelper(int x, int y, int z, int w) {
		super();
		try {
			this.scaledX = x * 468620151;
			this.scaledY = y * 31287187;
			this.scaledZ = 1787150177 * z;
			this.scaledW = w * -761737577;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afd.<init>(" + ')');
		}
	}
}

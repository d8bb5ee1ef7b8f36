/*
 * Holds two fixed instances whose code is the constructor argument multiplied by a constant. Three
 * static lookups map a value back to one of these instances, and three script-stack operations sit
 * alongside them. Each lookup compares its input with an instance's code multiplied by a second
 * constant and returns null when neither instance matches. The stack operations read operands from
 * state.indices at positions derived from the scaled state.size and write their results back into
 * that array.
 */
package unnamed;

public class CacheSlotE {
	static final CacheSlotE	ZERO_MODE	= new CacheSlotE(0);
	public static final CacheSlotE	ONE_MODE	= new CacheSlotE(1);
	static Sprite[]	cachedTables;
	public int				code;

	/**
	 * ZERO_MODE is tested before ONE_MODE. findByValue and lookupByCode have the same body, so all
	 * three lookups agree for every input.
	 */
	static CacheSlotE findByCodeOrNull(int value) {
		if (value == 121004849 * ZERO_MODE.code) {
			return ZERO_MODE;
		} else {
			return value == ONE_MODE.code * 121004849 ? ONE_MODE : null;
		}
	}

	static CacheSlotE findByValue(int value) {
		if (value == 121004849 * ZERO_MODE.code) {
			return ZERO_MODE;
		} else {
			return value == ONE_MODE.code * 121004849 ? ONE_MODE : null;
		}
	}

	CacheSlotE(int code) {
		try {
			this.code = code * -1806297647;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gn.<init>(" + ')');
		}
	}

	static CacheSlotE lookupByCode(int value) {
		if (value == 121004849 * ZERO_MODE.code) {
			return ZERO_MODE;
		} else {
			return value == ONE_MODE.code * 121004849 ? ONE_MODE : null;
		}
	}

	static final void pushIsLetter(ScriptState state, int unused) {
		try {
			// size moves by one amount for the read and back by the same amount before the write,
			// so it ends unchanged. The result, 1 or 0, goes one below the restored scaled size.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (TextUtils.isAsciiLetterA((char) value) ? 1 : 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gn.abc(" + ')');
		}
	}

	/**
	 * textureDataDu must be set, or a RuntimeException is thrown and wrapped. cachedArray is created
	 * on first use at textureDataDu's length, so slot must be below that length.
	 */
	static final void markSlotEmpty(ComponentFrame frame, int slot, ScriptState state, byte unused) {
		try {
			if (frame.textureDataDu == null) {
				throw new RuntimeException();
			} else {
				// The array is allocated only while it is null, so slots marked earlier keep their
				// values. state is not read.
				if (null == frame.textureIdsDs) {
					frame.textureIdsDs = new int[frame.textureDataDu.length];
				}

				frame.textureIdsDs[slot] = Integer.MAX_VALUE;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gn.kn(" + ')');
		}
	}

	static final void dispatchByKey(ScriptState state, int unused) {
		try {
			state.size -= -2090234554;
			int key = state.indices[1560878347 * state.size];
			int value = state.indices[1560878347 * state.size + 1];
			// The two operands are already consumed even when there is no appearance.
			if (null == Cleanup.activeSetting.appearance) {
				return;
			}

			int slot;
			// Primary slots are searched first and the first match wins. A key found in neither
			// array leaves the appearance untouched. Each call passes the position within its own
			// array.
			for (slot = 0; slot < AppearanceDefinition.primaryKitSlots.length; ++slot) {
				if (key == AppearanceDefinition.primaryKitSlots[slot]) {
					Cleanup.activeSetting.appearance.setKitSlot(slot, value, FlagConfigD.sharedHandle, -1888020110);
					return;
				}
			}

			for (slot = 0; slot < AppearanceDefinition.secondaryKitSlots.length; ++slot) {
				if (AppearanceDefinition.secondaryKitSlots[slot] == key) {
					Cleanup.activeSetting.appearance.setKitSlot(slot, value, FlagConfigD.sharedHandle, -2090468533);
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gn.bx(" + ')');
		}
	}
}

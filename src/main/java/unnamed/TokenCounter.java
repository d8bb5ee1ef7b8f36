/*
 * Holds a level value, a base level derived from it through the owner table, and a cooldown.
 * Setting the level clamps it to zero or more and to a ceiling that depends on isMember, then
 * recomputes the base level, so the two stay in step. In ValueMode.ALTERNATE the bounded getters
 * can cap their results by the owner's values when the owner is members and has a current value.
 * Static helpers format numbers in any radix from 2 to 36 and run component and position script
 * ops that read their arguments from a ScriptState's indices stack.
 */
package unnamed;

public class TokenCounter {
	/**
	 * Supplies the members check, the current and maximum caps, and the lookups from level to base
	 * level.
	 */
	final XpLevelTable owner;
	int cooldown;
	int level;
	int baseLevel;
	/**
	 * Chooses the ceiling (2000000000 or 200000000), levelForTenthXp or levelForXp, and whether
	 * the ALTERNATE cap is divided by 10.
	 */
	final boolean isMember;
	static final int MAX_LEVEL = 2000000000;

	public int getBaseLevel(int ignored) {
		try {
			return baseLevel * -891558463;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.q(" + ')');
		}
	}

	public int getLevel() {
		return level * 770238537;
	}

	/**
	 * In ALTERNATE mode, on a members owner with a current value, the result is capped by that
	 * value, divided by 10 when isMember is false. E.g. current 5000 with isMember false gives a
	 * limit of 500, so a level of 800 returns 500 and 300 returns 300. Other modes return the
	 * level unchanged.
	 */
	public int getBoundedLevel(ValueMode kind) {
		if (kind == ValueMode.ALTERNATE && owner.isMembers((byte) 71) && owner.hasCurrentXp(-1758463139)) {
			int limit = owner.getCurrentXp(1332782108);
			if (!isMember) {
				limit /= 10;
			}

			if (770238537 * level > limit) {
				return limit;
			}
		}

		return 770238537 * level;
	}

	void updateBaseLevel(int ignored) {
		try {
			if (isMember) {
				baseLevel = -491181503 * owner.levelForTenthXp(770238537 * level, 1478708427);
			} else {
				baseLevel = -491181503 * owner.levelForXp(770238537 * level, 1091221847);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.n(" + ')');
		}
	}

	/**
	 * Like getBoundedLevel, but caps the base level by the owner's maximum value, with no division
	 * by 10.
	 */
	public int getLimitedBaseLevel(ValueMode kind, byte ignored) {
		try {
			if (ValueMode.ALTERNATE == kind && owner.isMembers((byte) -29) && owner.hasCurrentXp(-1758463139)) {
				int limit = owner.getMaxValue(862824541);
				if (baseLevel * -891558463 > limit) {
					return limit;
				}
			}

			return -891558463 * baseLevel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.f(" + ')');
		}
	}

	public int getCooldown(int ignored) {
		try {
			return cooldown * -437853589;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.c(" + ')');
		}
	}

	public void setCooldownValue(int value, int ignored) {
		try {
			cooldown = value * -1703691709;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.u(" + ')');
		}
	}

	// Non-negative values get a leading '+' when the sign flag is set.
	static String toRadixString(int input, int radix, boolean minus, int max) {
		try {
			if (radix >= 2 && radix <= 36) {
				if (minus && input >= 0) {
					// Starts with room for the sign and one digit, then adds one place for each
					// further digit.
					int length = 2;
					int remaining = input / radix;
					while (true) {
						if (0 == remaining) {
							char[] chars = new char[length];
							chars[0] = '+';
							for (int pos = length - 1; pos > 0; --pos) {
								int digit = input % radix;
								input /= radix;
								if (digit >= 10) {
									// Digits 10 and above become lowercase letters, since 87 + 10
									// is 'a'.
									chars[pos] = (char) (87 + digit);
								} else {
									chars[pos] = (char) (48 + digit);
								}
							}
							return new String(chars);
						}
						length++;
						remaining /= radix;
					}
				} else {
					return Integer.toString(input, radix);
				}
			} else {
				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.x(" + ')');
		}
	}

	/**
	 * Level starts at zero; baseLevel and cooldown start at fixed stored values rather than being
	 * derived from the level.
	 */
	public TokenCounter(XpLevelTable owner, boolean isMember) {
		try {
			level = 0;
			baseLevel = -491181503;
			cooldown = -1703691709;
			this.owner = owner;
			this.isMember = isMember;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.<init>(" + ')');
		}
	}

	/**
	 * Same as getBoundedLevel.
	 */
	public int getCappedLevel(ValueMode kind) {
		if (kind == ValueMode.ALTERNATE && owner.isMembers((byte) 13) && owner.hasCurrentXp(-1758463139)) {
			int limit = owner.getCurrentXp(1698849208);
			if (!isMember) {
				limit /= 10;
			}

			if (770238537 * level > limit) {
				return limit;
			}
		}

		return 770238537 * level;
	}

	/**
	 * Stores the input through its multiplier, then clamps the value read back: negatives become
	 * 0, and values over the ceiling for isMember are replaced by a fixed stored value. The base
	 * level is recomputed from the result.
	 */
	public void setLevel(int value, short ignored) {
		try {
			level = value * 418351609;
			if (770238537 * level < 0) {
				level = 0;
			} else if (isMember && 770238537 * level > 2000000000) {
				level = -883887104;
			} else if (!isMember && 770238537 * level > 200000000) {
				level = -517885440;
			}

			updateBaseLevel(-1181176699);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.i(" + ')');
		}
	}

	/**
	 * Same clamping as setLevel, but tested on the raw input before it is stored.
	 */
	public void setLevelClamped(int value) {
		if (value < 0) {
			level = 0;
		} else if (isMember && value > 2000000000) {
			level = -883887104;
		} else if (!isMember && value > 200000000) {
			level = -517885440;
		} else {
			level = value * 418351609;
		}

		updateBaseLevel(965672809);
	}

	/**
	 * Same result as getBoundedLevel, with exception wrapping.
	 */
	public int getBoundedValue(ValueMode kind, int ignored) {
		try {
			if (kind == ValueMode.ALTERNATE && owner.isMembers((byte) 33) && owner.hasCurrentXp(-1758463139)) {
				int limit = owner.getCurrentXp(-36665930);
				if (!isMember) {
					int divisor = 10;
					limit /= divisor;
				}

				if (770238537 * level > limit) {
					return limit;
				}
			}

			return 770238537 * level;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.s(" + ')');
		}
	}

	public int getLevelAlt() {
		return 770238537 * level;
	}

	public int getBaseLevelAlt() {
		return -891558463 * baseLevel;
	}

	public int getBaseLevelView() {
		return -891558463 * baseLevel;
	}

	public int getCooldownAlt() {
		return -437853589 * cooldown;
	}

	public void setCooldown(int newCooldown) {
		cooldown = newCooldown * -1703691709;
	}

	public void setCooldownAlt(int newCooldown) {
		cooldown = newCooldown * -1703691709;
	}

	public int getLevelValue(byte ignored) {
		try {
			return level * 770238537;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.p(" + ')');
		}
	}

	static final void runComponentOpById(ScriptState state, byte ignored) {
		try {
			int componentId = state.indices[(state.size -= -1045117277) * 1560878347];
			// Finds the entity by the full id and the sector by the id's upper 16 bits, e.g. id
			// 0x00050003 uses sector 5.
			ObjectGroup.runSetFrameValues(ModeCode.findEntity(componentId, (byte) 123), ScriptOpHandler.sectors[componentId >> 16], state, 1620836271);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.jo(" + ')');
		}
	}

	void refreshBaseLevel() {
		if (isMember) {
			baseLevel = -491181503 * owner.levelForTenthXp(level * 770238537, -67621488);
		} else {
			baseLevel = -491181503 * owner.levelForXp(770238537 * level, 1309662780);
		}

	}

	static final void runActiveComponentOp(ScriptState state, int ignored) {
		try {
			// Uses the secondary queue while state.dirty is set, and the primary queue otherwise.
			ScriptFrame queue = state.dirty ? state.secondaryQueue : state.primaryQueue;
			Settings2.runComponentOp(queue.current, queue.nodeList, state, -2048846565);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.mv(" + ')');
		}
	}

	static final void runPositionOp(ScriptState state, int ignored) {
		try {
			// One move of state.size covers all four arguments, which are read at that position
			// and the three after it.
			state.size -= 114498188;
			int packed = state.indices[1560878347 * state.size];
			int second = state.indices[1560878347 * state.size + 1];
			int third = state.indices[1560878347 * state.size + 2];
			int fourth = state.indices[3 + state.size * 1560878347];
			// The anchor's x and y are subtracted from the unpacked coordinates, and the shift
			// multiplies the second argument by 4, before all of them go to applyPosition.
			Coordinate origin = client.worldView.getAnchor(-934442782);
			// The packed value holds absolute x (bits 14-27) and y (bits 0-13); make them relative to the region base.
			HandlerRegistry.applyPosition((packed >> 14 & 0x3fff) - origin.x * 97548161, (packed & 0x3fff) - -875526773 * origin.y, second << 2, third, fourth, (byte) -2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.aiz(" + ')');
		}
	}

	static final void runActiveComponentOpWithFlag(ScriptState state, byte ignored) {
		try {
			ScriptFrame queue = state.dirty ? state.secondaryQueue : state.primaryQueue;
			// Same queue choice as runActiveComponentOp, but passes the frame to applyFrameState
			// with true and 0.
			ClientResetHandler.applyFrameState(queue.current, queue.nodeList, true, 0, state, (byte) 127);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tj.hp(" + ')');
		}
	}
}

/*
 * Reads script-visible values for entries out of a shared VarTable, keyed by the current game id
 * together with the entry id. Int and long reads fall back to the entry's own getSelf value when
 * the table has no value for that key. Object reads return the table's string value and accept
 * only player-type entries. KeyRef reads pull one int for the key's modelOverlay and let
 * extractBitsSafe cut out the field. Every write method throws UnsupportedOperationException, so
 * this accessor only reads. A few static helpers for script stacks, character checks and region
 * markers sit alongside.
 */
package unnamed;

public class ScriptValueAccessor implements RecordAccess {
	/**
	 * Lookup table behind every read; it is set once in the constructor and never replaced here.
	 */
	VarTable cache;

	@Override
	public int getEntryFlags(Buffer entry, short size) {
		try {
			// Key packs the game's id in the high 16 bits and the entry id in the low bits;
			// ids wider than 16 bits would overlap the game id.
			Integer value = this.cache.getBoxedInt(
					client.game.id * 307592199 << 16 | entry.id * -1719726603, (byte) -23);
			// A null means the table holds nothing for this key, so the entry's own value is used;
			// if that is not an Integer the cast throws ClassCastException, which the catch below
			// rewraps.
			if (value == null) {
				return (Integer) entry.getSelf((short) 156);
			} else {
				return value;
			}
		} catch (RuntimeException e) {
			// Each RuntimeException is rethrown through ErrorWrapper.wrap with a tag naming this
			// method, so callers see the wrapper's exception and not the raw one.
			throw ErrorWrapper.wrap(e, "ud.n(" + ')');
		}
	}

	@Override
	public int getKeyStatus(KeyRef key) {
		// Same pattern as readKeyIndex, findIndex and countEntries: fetch the overlay's int
		// through getEntryFlags, then take bits from it, so a missing table value falls back the
		// same way.
		return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 11861), 1267473000);
	}

	@Override
	public long loadLong(Buffer entry, int version) {
		try {
			// Same key as getEntryFlags but read through getBoxedLong, so long and int values for
			// one entry are looked up separately.
			Long value = this.cache.getBoxedLong(client.game.id * 307592199 << 16
					| entry.id * -1719726603, -332176022);
			if (value == null) {
				return (Long) entry.getSelf((short) 156);
			} else {
				return value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.s(" + ')');
		}
	}

	@Override
	public Object loadBlob(Buffer entry) {
		// Only player-type entries hold string values; any other model fails fast with an
		// empty-message IllegalArgumentException.
		if (entry.model != PlayerStateConstants.PLAYER_TYPE) {
			throw new IllegalArgumentException("");
		} else {
			return this.cache.getStringValue(client.game.id * 307592199 << 16 | entry.id
					* -1719726603);
		}
	}

	@Override
	public int readKeyIndex(KeyRef key, int version) {
		try {
			return key.extractBitsSafe(
					this.getEntryFlags(key.modelOverlay, (short) 21815), 1004331863);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.x(" + ')');
		}
	}

	@Override
	public void storeIntPair(Buffer entry, int left, int right) {
		try {
			// Thrown inside the try, so it leaves wrapped by ErrorWrapper, unlike storeCount and
			// the other bare throws, which escape as UnsupportedOperationException.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.p(" + ')');
		}
	}

	@Override
	public void storeCount(Buffer entry, int count) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void storeObject(Buffer entry, Object value, int type) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.f(" + ')');
		}
	}

	@Override
	public void decodeKey(KeyRef key, int count, byte flags) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.c(" + ')');
		}
	}

	@Override
	public int lengthOf(Buffer entry) {
		// Same lookup and fallback as getEntryFlags, but with no catch, so failures here propagate
		// unwrapped.
		Integer value = this.cache.getBoxedInt(
				client.game.id * 307592199 << 16 | entry.id * -1719726603, (byte) 96);
		if (value == null) {
			return (Integer) entry.getSelf((short) 156);
		} else {
			return value;
		}
	}

	@Override
	public void storeLong(Buffer entry, long value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.i(" + ')');
		}
	}

	@Override
	public void storeDuration(Buffer entry, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int findIndex(KeyRef key) {
		return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 21072), 1751168087);
	}

	ScriptValueAccessor(VarTable cache) {
		try {
			this.cache = cache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.<init>(" + ')');
		}
	}

	@Override
	public void storeIndex(Buffer entry, int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long loadTimestamp(Buffer entry) {
		// Identical to loadLong, loadFirst and loadSecond: one key, one fallback, so all four
		// return the same long for an entry while the table is unchanged.
		Long value = this.cache.getBoxedLong(client.game.id * 307592199 << 16
				| entry.id * -1719726603, -332176022);
		if (value == null) {
			return (Long) entry.getSelf((short) 156);
		} else {
			return value;
		}
	}

	@Override
	public Object loadObject(Buffer entry, byte type) {
		try {
			if (entry.model != PlayerStateConstants.PLAYER_TYPE) {
				throw new IllegalArgumentException("");
			} else {
				return this.cache.getStringValue(
						client.game.id * 307592199 << 16 | entry.id * -1719726603);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.q(" + ')');
		}
	}

	@Override
	public int countEntries(KeyRef key) {
		return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 13174), 2072482502);
	}

	@Override
	public void storeTimestamp(Buffer entry, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long loadFirst(Buffer entry) {
		Long value = this.cache.getBoxedLong(
				client.game.id * 307592199 << 16 | entry.id * -1719726603, -332176022);
		if (value == null) {
			return (Long) entry.getSelf((short) 156);
		} else {
			return value;
		}
	}

	@Override
	public long loadSecond(Buffer entry) {
		Long value = this.cache.getBoxedLong(
				client.game.id * 307592199 << 16 | entry.id * -1719726603, -332176022);
		if (value == null) {
			return (Long) entry.getSelf((short) 156);
		} else {
			return value;
		}
	}

	@Override
	public Object loadRecord(Buffer entry) {
		if (entry.model != PlayerStateConstants.PLAYER_TYPE) {
			throw new IllegalArgumentException("");
		} else {
			return this.cache.getStringValue(client.game.id * 307592199 << 16 | entry.id
					* -1719726603);
		}
	}

	@Override
	public void clearKey(KeyRef key, int flag) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void storeBlob(Buffer entry, Object value) {
		throw new UnsupportedOperationException();
	}

	static final void pushPlayerField(ScriptState state, int dummy) {
		try {
			// A dirty state reads from the secondary queue's current frame, a clean one from the
			// primary queue's.
			ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
			// The cursor field is updated before the index is computed, and the write lands at the
			// new position minus one, so one value is pushed.
			state.values[(state.cursor = state.cursor + 156841511) * 217504151
					- 1] = frame.modelFlagDg;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.pc(" + ')');
		}
	}

	public static void setGlobalContext(HuffmanCodec context, byte dummy) {
		try {
			GlobalHolder.context = context;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.p(" + ')');
		}
	}

	static final boolean isAllowedChar(char c, int dummy) {
		try {
			// Control characters are rejected before any other test, so they stay rejected even if
			// a table lists them.
			if (Character.isISOControl(c)) {
				return false;
			} else if (Category2.isAlphaNumeric(c, 1875727538)) {
				return true;
			} else {
				// Linear scans: allowed first, then extra; the first match accepts the character.
				char[] allowed = CharTable.allowed;
				for (int index = 0; index < allowed.length; ++index) {
					if (allowed[index] == c) {
						return true;
					}
				}

				char[] extra = CharTable.extra;
				for (int index = 0; index < extra.length; ++index) {
					if (extra[index] == c) {
						return true;
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.s(" + ')');
		}
	}

	public static ObjectSpawn readCacheEntry(ByteBuffer2 buffer, byte dummy) {
		try {
			// The header must be read before the var int, because both consume the same buffer in
			// order.
			ObjectSpawn header = ByteBuffer2.buildKeyStatic(buffer, -772714709);
			int extra = buffer.readVarInt(2135405725);
			// The marker is built from the header's row offset, shape, type, columns and rows,
			// with the trailing var int as the last argument.
			return new RegionMarker(header.rowOffset * 1999582459, header.shape, header.type, -1711195595
					* header.columns, 1759375043 * header.rows, extra);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ud.c(" + ')');
		}
	}
}

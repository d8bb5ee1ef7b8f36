/*
 * Holds seven values decoded by read; the constructor scales each int by its own multiplier, and
 * the category is always DENARY. The static methods are separate helpers: script operations that
 * pop and push values on a ScriptState's int and string stacks, a login-state reset, a refresh
 * gated on the current packet, a spawn table reader and a free slot count. KeyRef.sendPacket sets
 * the static loader field.
 */
package unnamed;

public class PlayerState implements NodeData {

	public final int spawnCount;

	public final DefinitionSet shapeKind;

	public static final int FLAG_TWO = 2;

	public final int groupSize;

	public final DefinitionKey rarity;

	public final int delayTicks;

	public final int priority;

	public static final int FLAG_ONE = 1;

	/**
	 * Whether the world login block has been queued; ClientState reads null as WorldState.IDLE.
	 */
	static WorldState loader;

	public static final int FLAG_ZERO = 0;

	public final int timeoutTicks;

	@Override
	public EntryCategory getByIndex(byte b) {
		try {
			return EntryCategory.DENARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.s(" + ')');
		}
	}

	PlayerState(DefinitionSet shapeKind, DefinitionKey rarity, int delayTicks, int groupSize, int spawnCount, int priority, int timeoutTicks) {
		try {
			this.shapeKind = shapeKind;
			this.rarity = rarity;
			this.delayTicks = delayTicks * -301185883;
			this.groupSize = -91194571 * groupSize;
			this.spawnCount = spawnCount * 319434951;
			this.priority = priority * -2025059839;
			this.timeoutTicks = -1378440725 * timeoutTicks;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.<init>(" + ')');
		}
	}

	@Override
	public EntryCategory getDefault() {
		return EntryCategory.DENARY;
	}

	/**
	 * Fields are read in a fixed order: two byte indexes into the plane kind and mode tables, two
	 * signed shorts, a smart value, a big-endian int and an unsigned byte. The data must be
	 * written in that same order, and an index past either table throws.
	 */
	public static PlayerState read(ByteBuffer2 buffer) {
		DefinitionSet shape = SpriteLoader.getPlaneKinds((byte) 126)[buffer.readUnsignedByte((byte) 6)];
		DefinitionKey rarity = ModelLoader.getModes(1053177691)[buffer.readUnsignedByte((byte) 63)];
		int delay = buffer.readShortSignedC(1608292127);
		int group = buffer.readShortSignedC(1608292127);
		int spawn = buffer.readSmartOrMinusOne((byte) 3);
		int priority = buffer.readIntBE((byte) -85);
		int timeout = buffer.readUnsignedByte((byte) 15);
		return new PlayerState(shape, rarity, delay, group, spawn, priority, timeout);
	}

	final static void invokeDialog(ScriptState state, int unused) {
		try {
			// Pops a component id: the whole value finds the component, and its top 16 bits pick
			// the sector, so 0x00050003 uses sectors[5].
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			ClientResetHandler.applyFrameState(ModeCode.findEntity(value, (byte) 40), ScriptOpHandler.sectors[value >> 16], true, 1, state, (byte) 121);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.hb(" + ')');
		}
	}

	final static void pushItemWeight(ScriptState state, int unused) {
		try {
			// Pops a component id, then pushes that component's animationBn times a multiplier;
			// the two size changes cancel, so the stack depth ends unchanged.
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 22);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -41455959 * frame.animationBn;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.ro(" + ')');
		}
	}

	final static void pushRandomFlag(ScriptState state, byte unused) {
		try {
			// Pushes the scaled primary option preference.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.primaryOption.getScaled((byte) 3);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.apv(" + ')');
		}
	}

	final static void pushBooleanState(ScriptState state, int unused) {
		try {
			// Pushes 1 if the toggle option allows the flag, else 0.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.toggleOption.isFlagAllowed(-1852189925) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.ato(" + ')');
		}
	}

	final static void openPanel(ScriptState state, int unused) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			ScriptOps4.setBoolField(ModeCode.findEntity(value, (byte) 68), ScriptOpHandler.sectors[value >> 16], state, -1331126676);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.cr(" + ')');
		}
	}

	public static void resetCounter(int unused) {
		try {
			// Acts only when the decoded loginState is 100, and then gives the field a new stored
			// value.
			if (100 != 151662261 * LoginManager.loginState) {
				return;
			}
			LoginManager.loginState = -890105052;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.u(" + ')');
		}
	}

	static void refreshNotice(int unused) {
		try {
			// Nothing is fetched while the current packet is POOL.
			if (BuildType.currentPacket == Packet.POOL) {
				return;
			}
			FrameLinker.kind10.fetchQuietly(1423256256);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.oy(" + ')');
		}
	}

	static OverrideStore readSpawnTable(ByteBuffer2 buffer, AbstractCacheLoader loader, int unused) {
		try {
			OverrideStore table = new OverrideStore(loader);
			while (true) {
				// The outer loop reads a type byte, where 255 ends the table; each type is
				// followed by entries up to its own 255 marker.
				int typeId = buffer.readUnsignedByte((byte) 80);
				if (255 == typeId) {
					return table;
				}
				ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
				while (buffer.readUnsignedByte((byte) 47) != 255) {
					buffer.offset -= 629117209;
					IdObjectPair pair = loader.readValueChecked(buffer, type, 1560878347);
					// Entries that readValueChecked returns as null are skipped; the rest go into
					// the table under their key id.
					if (null != pair) {
						table.insertAt(pair.keyId * -678052361, pair.payload, 116563067);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.p(" + ')');
		}
	}

	public static int countFreeSlots(int groupId, boolean disabled, byte unused) {
		try {
			// A disabled group counts 0 free slots. Without a slot table, the whole capacity from
			// loadEntry counts as free. Otherwise the count is the ids equal to -1 plus the
			// capacity beyond the table: capacity 28 with 20 ids, 5 of them -1, gives 5 + 8 = 13.
			if (disabled) {
				return 0;
			}
			SlotTable slots = FloatBuffer.lookupDefinition(groupId, disabled, 741997783);
			if (slots == null) {
				return ScriptOps5.gameState.loadEntry(groupId, (byte) 57).tag * 1816326097;
			}
			int free = 0;
			for (int j = 0; j < slots.ids.length; j++) {
				if (slots.ids[j] == -1) {
					free++;
				}
			}
			return free + (ScriptOps5.gameState.loadEntry(groupId, (byte) 15).tag * 1816326097 - slots.ids.length);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.c(" + ')');
		}
	}

	final static void pushStringHash(ScriptState state, int unused) {
		try {
			// Pops a string and pushes the escapeAngleBrackets result; the cursor change is
			// undone, so the string stack depth ends unchanged.
			String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
			state.values[(state.cursor += 156841511) * 217504151 - 1] = HostPinger.escapeAngleBrackets(text, -960299572);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ku.abw(" + ')');
		}
	}

}

/*
 * Decodes one entry from a DataReader in a fixed layout: a kind picked by index from
 * StringPair.allKinds, then a second kind and an index only when the kind is
 * ClientUtil.constant68, then a label and a description, then a count and that many key/value
 * pairs. Three decode methods read this same layout and differ only in error wrapping. The static
 * helpers work mostly on ScriptState: they push an item's scale or zero, store a preference and
 * then log out, and enter a called script by moving its arguments into fresh local arrays and
 * saving the caller in a frame. Others read a Registry record field by field, check that player
 * update parsing used exactly the expected bytes, set the shared calendar's time and detach the
 * effect tied to an entity.
 */
package unnamed;

import java.awt.Component;
import java.util.Date;

public class ConfigEntry {
	/**
	 * The constructor sets this to a fixed scaled value, and the decoders overwrite it only when
	 * kind is ClientUtil.constant68.
	 */
	int index;
	String label;
	ClientUtil kind;
	/**
	 * Assigned only when kind is ClientUtil.constant68.
	 */
	ClientUtil secondaryKind;
	String description;
	/**
	 * keys and values are parallel arrays: both are allocated with the decoded count and filled
	 * one pair at a time.
	 */
	public int[] keys;
	public int[] values;
	
	void decodeFields(final DataReader reader) {
		// The fields must be read in this order because each read advances the reader. The index
		// selects from the array built by StringPair.allKinds, so an index past its end throws.
		final int kindIndex = reader.readShortWithFlag(-864630650);
		this.kind = StringPair.allKinds(877986071)[kindIndex];
		if (ClientUtil.constant68 == this.kind) {
			final int secondaryIndex = reader.readShortWithFlag(-1193365753);
			this.secondaryKind = StringPair.allKinds(877986071)[secondaryIndex];
			this.index = reader.readShortWithFlag(-1443248621) * 995346475;
		}
		this.label = reader.readLengthPrefixedString(-1519651460);
		this.description = reader.readLengthPrefixedString(389953361);
		// A count of 0 leaves both arrays empty; otherwise each pair is read key first, then
		// value.
		final int count = reader.readShortWithFlag(-2061791344);
		this.keys = new int[count];
		this.values = new int[count];
		for (int i = 0; i < count; ++i) {
			this.keys[i] = reader.readShortWithFlag(-1724793746);
			this.values[i] = reader.readShortWithFlag(-1057177735);
		}
	}
	
	ConfigEntry() {
		try {
			this.index = -995346475;
		}
		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fg.<init>(" + ')');
		}
	}
	
	/**
	 * Reads the same layout as decodeFields, but rewraps runtime errors and ignores fileSize.
	 */
	void decodeWrapped(final DataReader reader, final int fileSize) {
		try {
			final int kindIndex = reader.readShortWithFlag(-1786150856);
			this.kind = StringPair.allKinds(877986071)[kindIndex];
			if (ClientUtil.constant68 == this.kind) {
				final int secondaryIndex = reader.readShortWithFlag(-1398148781);
				this.secondaryKind = StringPair.allKinds(877986071)[secondaryIndex];
				this.index = reader.readShortWithFlag(-1478195257) * 995346475;
			}
			this.label = reader.readLengthPrefixedString(-2054312482);
			this.description = reader.readLengthPrefixedString(20593178);
			final int count = reader.readShortWithFlag(-1397193082);
			this.keys = new int[count];
			this.values = new int[count];
			for (int i = 0; i < count; ++i) {
				this.keys[i] = reader.readShortWithFlag(-1965935937);
				this.values[i] = reader.readShortWithFlag(-1331107132);
			}
		}
		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fg.p(" + ')');
		}
	}
	
	/**
	 * Reads the same layout as decodeFields, without error wrapping.
	 */
	void decodeAlt(final DataReader reader) {
		final int kindIndex = reader.readShortWithFlag(-1967453850);
		this.kind = StringPair.allKinds(877986071)[kindIndex];
		if (ClientUtil.constant68 == this.kind) {
			final int secondaryIndex = reader.readShortWithFlag(-1230207479);
			this.secondaryKind = StringPair.allKinds(877986071)[secondaryIndex];
			this.index = reader.readShortWithFlag(-1956910578) * 995346475;
		}
		this.label = reader.readLengthPrefixedString(-1503139525);
		this.description = reader.readLengthPrefixedString(-269533131);
		final int count = reader.readShortWithFlag(-635628773);
		this.keys = new int[count];
		this.values = new int[count];
		for (int i = 0; i < count; ++i) {
			this.keys[i] = reader.readShortWithFlag(-1442088649);
			this.values[i] = reader.readShortWithFlag(-1920969293);
		}
	}
	
	/**
	 * Each call returns a new AwtKeyHandler for comp, and fileSize is not used.
	 */
	public static KeyHandler createRenderer(final Component comp, final int fileSize) {
		try {
            return new AwtKeyHandler(comp);
		}
		catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "fg.p(" + ')');
		}
	}
	
	static final void pushItemDef(final ScriptState state, final int unused) {
        try {
            // Pops an item id and loads its ConfigEntry2 from Registry.sharedRegistry. The push
            // then restores size to where it started and stores the item's scale, read through its
            // multiplier, in the slot just below.
            final int itemId = state.indices[(state.size -= -1045117277) * 1560878347];
            final ConfigEntry2 item = Registry.sharedRegistry.loadModel(itemId, (byte)125);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = item.scale * -1805394027;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.adw(" + ')');
        }
    }
	
	static final void dispatchAction(final ScriptState state, final int unused) {
        try {
            // Pops an int and writes it under preferences.layerState, and only after that write
            // calls Menu.sendLogout.
            GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
            Menu.sendLogout(1899087024);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.anq(" + ')');
        }
    }
	
	static final void checkSize(final ByteStream stream, final int expectedSize, final int unused) {
        try {
            // updateCount is zeroed before parsing. The NPC bits are parsed before the player
            // updates, so the stream must hold them in that order.
            PlayerSyncManager.updateCount = 0;
            ScriptOps6.syncNpcBits(stream, 1551016148);
            SystemInfo.readPlayerUpdates(stream, -792371805);
            // After both parsers have run, the offset must equal expectedSize exactly. On a
            // mismatch the message carries both numbers separated by a space, such as "120 118",
            // and the catch rewraps the exception.
            if (stream.offset * -129418455 != expectedSize) {
                throw new RuntimeException(stream.offset * -129418455 + " " + expectedSize);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.s(" + ')');
        }
    }
	
	static void setClockTime(final long millis) {
        try {
            // Changes the shared CalendarData.localCalendar, so later reads of it see this time;
            // millis counts from the Java epoch.
            CalendarData.localCalendar.setTime(new Date(millis));
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.c(" + ')');
        }
    }
	
	// Moves the arguments from the stacks into a new frame, saves the current frame and switches to the called script.
	static final void enterScript(final ScriptState state, final byte unused) {
        try {
            // The called script is chosen by the int operand at the current position seed, and a
            // missing definition throws.
            final ScriptCode script = LocalMessageReader.loadDefinition(state.sortKeys[1311857793 * state.seed], 1104632910);
            if (script == null) {
                throw new RuntimeException();
            }
            // The local arrays are sized from the script's counts, which must be at least the
            // argument counts copied below.
            final int[] intLocals = new int[script.localCount * -1006996369];
            final Object[] objectLocals = new Object[-1065825273 * script.stackDepth];
            final long[] longLocals = new long[-1497258247 * script.maxStack];
            // Arguments are copied before the stacks shrink, and the deepest argument becomes
            // local 0. With two int arguments on a stack of five, locals 0 and 1 take slots 3 and
            // 4.
            for (int i = 0; i < 919581193 * script.argCount; ++i) {
                intLocals[i] = state.indices[i + (1560878347 * state.size - 919581193 * script.argCount)];
            }
            for (int i = 0; i < 469631571 * script.flags; ++i) {
                objectLocals[i] = state.values[217504151 * state.cursor - 469631571 * script.flags + i];
            }
            for (int i = 0; i < 637687595 * script.version; ++i) {
                longLocals[i] = state.longValues[i + (-2130852833 * state.head - 637687595 * script.version)];
            }
            // Only now are the copied arguments removed from the three stacks.
            state.size -= -2126163525 * script.argCount;
            state.cursor -= -1844781915 * script.flags;
            state.head -= 1461300085 * script.version;
            // The frame captures the caller's script, position and three local arrays, so it must
            // be built before those fields are replaced below.
            final ClientSession frame = new ClientSession();
            frame.buffer = state.sink;
            frame.state = -463729471 * state.seed;
            frame.indices = state.sizes;
            frame.values = state.spare;
            frame.keys = state.timestamps;
            // A full frame stack throws instead of writing past the end of buckets.
            if (976164589 * state.capacity >= state.buckets.length) {
                throw new RuntimeException();
            }
            state.buckets[976164589 * (state.capacity -= 110840091) - 1] = frame;
            // Switches to the called script's operand arrays and the fresh locals, and sets seed
            // to a fixed constant for the new script.
            state.sink = script;
            state.entries = state.sink.operandTypes;
            state.sortKeys = state.sink.intOperands;
            state.seed = 283450495;
            state.sizes = intLocals;
            state.spare = objectLocals;
            state.timestamps = longLocals;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.am(" + ')');
        }
    }
	
	public static Registry readRecord(final ByteBuffer2 buffer, final byte unused) {
        try {
            // Fields are read in this fixed order: an unsigned byte id, two unsigned bytes
            // indexing the plane-kind and mode arrays, two readShortSignedC values, two unsigned
            // shorts, three readIntBE values and a final byte where only 1 means true.
            final int id = buffer.readUnsignedByte((byte)(-95));
            final DefinitionSet planeKind = SpriteLoader.getPlaneKinds((byte)21)[buffer.readUnsignedByte((byte)(-46))];
            final DefinitionKey mode = ModelLoader.getModes(270544117)[buffer.readUnsignedByte((byte)81)];
            final int signedA = buffer.readShortSignedC(1608292127);
            final int signedB = buffer.readShortSignedC(1608292127);
            final int shortA = buffer.readUnsignedShort((byte)34);
            final int shortB = buffer.readUnsignedShort((byte)88);
            final int intA = buffer.readIntBE((byte)(-19));
            final int intB = buffer.readIntBE((byte)(-12));
            final int intC = buffer.readIntBE((byte)(-6));
            final boolean flag = buffer.readUnsignedByte((byte)(-59)) == 1;
            return new Registry(id, planeKind, mode, signedA, signedB, shortA, shortB, intA, intB, intC, flag);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.p(" + ')');
        }
    }
	
	public static void removeNode(final EntityContext entity, final int unused) {
        try {
            // Walks activeEffects from its first entry and acts only on the first cache whose
            // player is entity.
            for (InterfaceCache cache = (InterfaceCache)InterfaceCache.activeEffects.firstEntry(1347018023); null != cache; cache = (InterfaceCache)InterfaceCache.activeEffects.nextCursor(-1263911878)) {
                if (entity == cache.player) {
                    // An attached effectHandle gets updateState with 100, is handed to
                    // DisplayMode.cacheStore and is cleared before the cache is unlinked.
                    if (null != cache.effectHandle) {
                        cache.effectHandle.updateState(100, (byte)68);
                        DisplayMode.cacheStore.addObject(cache.effectHandle, -1549142351);
                        cache.effectHandle = null;
                    }
                    cache.unlink((byte)8);
                    // The loop stops right after unlinking, so each call removes at most one
                    // cache.
                    break;
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.c(" + ')');
        }
    }
	
	static final void pushZero(final ScriptState state, final byte unused) {
        try {
            // Grows the int stack by one and stores 0 in the new top slot.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fg.afk(" + ')');
        }
    }
}

/*
 * Holds one decoded record made of an offset, a DefinitionSet and a DefinitionKey chosen by table
 * index, and column and row counts, and reports EntryCategory.SENARY as its category. The three
 * read methods consume the same fields in the same order from a ByteBuffer2: a smart value or -1,
 * two unsigned-byte indices, then two signed shorts. The other static methods are helpers and
 * script handlers: a quarter-turn rotation on values in 0 to 3, and routines that pop ScriptState
 * values to write a preference, log out, set a display flag or remove a friend.
 */
package unnamed;

public class ObjectSpawn implements NodeData {
    public final int rowOffset;
    public final DefinitionSet shape;
    public final DefinitionKey type;
    public final int columns;
    public final int rows;

    /**
     * Bytes are consumed in a fixed order, so the buffer must sit at the start of a record; a
     * table index past the array length throws out of this method unwrapped.
     */
    public static ObjectSpawn readSpawnF(ByteBuffer2 buffer) {
        int offset = buffer.readSmartOrMinusOne((byte) 3);
        DefinitionSet shape = SpriteLoader.getPlaneKinds((byte) 92)[buffer.readUnsignedByte((byte) 56)];
        DefinitionKey type = ModelLoader.getModes(687966782)[buffer.readUnsignedByte((byte) 115)];
        int columns = buffer.readShortSignedC(1608292127);
        int rows = buffer.readShortSignedC(1608292127);
        return new ObjectSpawn(offset, shape, type, columns, rows);
    }

    @Override
    public EntryCategory getByIndex(byte b) {
        try {
            return EntryCategory.SENARY;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.s(" + ')');
        }
    }

    @Override
    public EntryCategory getDefault() {
        return EntryCategory.SENARY;
    }

    /**
     * Same read sequence and field order as readSpawnF; only the constant arguments passed to the
     * reads differ.
     */
    public static ObjectSpawn readSpawnI(ByteBuffer2 buffer) {
        int offset = buffer.readSmartOrMinusOne((byte) 3);
        DefinitionSet shape = SpriteLoader.getPlaneKinds((byte) 55)[buffer.readUnsignedByte((byte) -33)];
        DefinitionKey type = ModelLoader.getModes(-1119985305)[buffer.readUnsignedByte((byte) -78)];
        int columns = buffer.readShortSignedC(1608292127);
        int rows = buffer.readShortSignedC(1608292127);
        return new ObjectSpawn(offset, shape, type, columns, rows);
    }

    /**
     * Third copy of the same read sequence, giving an identical record for identical bytes.
     */
    public static ObjectSpawn readSpawnQ(ByteBuffer2 buffer) {
        int offset = buffer.readSmartOrMinusOne((byte) 3);
        DefinitionSet shape = SpriteLoader.getPlaneKinds((byte) 18)[buffer.readUnsignedByte((byte) 16)];
        DefinitionKey type = ModelLoader.getModes(1208915800)[buffer.readUnsignedByte((byte) 32)];
        int columns = buffer.readShortSignedC(1608292127);
        int rows = buffer.readShortSignedC(1608292127);
        return new ObjectSpawn(offset, shape, type, columns, rows);
    }

    ObjectSpawn(int offset, DefinitionSet shape, DefinitionKey type, int columns, int rows) {
        try {
            this.rowOffset = offset * -1502955981;
            this.shape = shape;
            this.type = type;
            this.columns = columns * -1690843107;
            this.rows = rows * -67390997;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.<init>(" + ')');
        }
    }

    /**
     * The & 3 applies after the addition, keeping results in 0 to 3: turns 9 adds one quarter
     * (start 3 gives 0), while 10 and 11 add three, i.e. step back one (start 0 gives 3). Any
     * other turns value returns start unmasked.
     */
    static int rotateQuarterTurns(int start, int turns, int dummy) {
        try {
            int offset = start;
            if (turns == 9) {
                offset = start + 1 & 3;
            }
            if (10 == turns) {
                offset = start + 3 & 3;
            }
            if (turns == 11) {
                offset = 3 + start & 3;
            }
            return offset;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.p(" + ')');
        }
    }

    static final void resetFrameCounter(ScriptState script, byte dummy) {
        try {
            PlayerState.resetCounter(1299195194);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.ahy(" + ')');
        }
    }

    static final void handleLogoutStep(ScriptState script, int dummy) {
        try {
            // Pops one int and writes it to the preferences' active entry before the logout is
            // sent, then clears optionsChanged.
            GameState.preferences.writeValue(GameState.preferences.activeEntry,
                    script.indices[(script.size -= -1045117277) * 1560878347],
                    -1135749705);
            Menu.sendLogout(2136004392);
            client.optionsChanged = false;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.ani(" + ')');
        }
    }

    static final void setFlagFromStack(ScriptState script, int dummy) {
        try {
            int value = script.indices[(script.size -= -1045117277) * 1560878347];
            // Any value outside 0 to 1 is treated as 0, so only an exact 1 enables the display
            // state.
            if (value < 0 || value > 1) {
                value = 0;
            }
            SceneUtils.applyDisplayState(1 == value, 819538613);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.ane(" + ')');
        }
    }

    static final void sendStringCommand(ScriptState script, int dummy) {
        try {
            // Pops one value from the object stack and casts it to String; a non-String there
            // fails the cast and is wrapped.
            MapUtil.removeFriend((String) script.values[(script.cursor -= 156841511) * 217504151], -1553911673);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kx.xn(" + ')');
        }
    }

}

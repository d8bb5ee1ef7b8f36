/*
 * Defines a fixed set of TileType constants, each pairing a type id with a level, plus five
 * aliases that point at some of the same instances. The static block builds ten instances and then
 * assigns the aliases, so ARGB and RGBA are one object and compare equal by identity. The class
 * also holds static script operations: they take arguments from state.indices and either write a
 * result back to state.indices or state.values, or pass the values on to UiRoot.sharedPool. It
 * also has a blend helper that forwards to DefinitionLoader2.blendPixels.
 */
package unnamed;

public class TileType {
    static final TileType TYPE_0;
    static final TileType TYPE_1;
    public static final TileType TYPE_8;
    public static final TileType TYPE_7;
    public static final TileType TYPE_5;
    public static final TileType TYPE_3;
    public static final TileType TYPE_6;
    public final int typeId;
    public static final TileType TYPE_9;
    public static final TileType TYPE_4;
    public static final TileType TYPE_2;
    public final int level;
    public static Sprite cachedTable;
    public static ModelCache cachedStore;
    /**
     * Names the toolkits use for some of the types: ALPHA is one alpha byte, ARGB and RGBA the
     * four-component type (TYPE_9: bytes, packed ints or floats), BLOCK_8 and BLOCK_16 the block-compressed formats
     * with 8 and 16 bytes per 4x4 block.
     */
    public static final TileType ALPHA;
    public static final TileType ARGB;
    public static final TileType RGBA;
    public static final TileType BLOCK_8;
    public static final TileType BLOCK_16;

    /**
     * Both arguments are stored multiplied by constants, not as given.
     */
    TileType(int typeId, int level) {
        try {
            this.typeId = typeId * 1201344963;
            this.level = level * 1528597615;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.<init>(" + ')');
        }
    }

    static {
        // Each typeId from 0 to 9 is used exactly once across these ten instances.
        TYPE_7 = new TileType(7, 1);
        TYPE_5 = new TileType(5, 1);
        TYPE_3 = new TileType(3, 2);
        TYPE_6 = new TileType(6, 1);
        TYPE_0 = new TileType(0, 3);
        TYPE_1 = new TileType(1, 4);
        TYPE_4 = new TileType(4, 1);
        TYPE_2 = new TileType(2, 1);
        TYPE_8 = new TileType(8, 3);
        TYPE_9 = new TileType(9, 4);
        // These assignments must follow the ones they read, because Java rejects reading a blank
        // static final by simple name before it is assigned.
        ALPHA = TYPE_7;
        ARGB = TYPE_9;
        RGBA = TYPE_9;
        BLOCK_8 = TYPE_4;
        BLOCK_16 = TYPE_2;
    }

    /**
     * fraction is cast to int before being passed on, which truncates toward zero: 0.75f becomes 0
     * and 1.9f becomes 1.
     */
    public static int blendValues(int first, int second, float fraction, int size) {
        try {
            return DefinitionLoader2.blendPixels(first, second, (int) fraction, (byte) -75);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.x(" + ')');
        }
    }

    /**
     * Reads an id from the int stack and writes a string into values. The string is empty when
     * sharedModels is null or the id is not below the slot count.
     */
    static final void pushSlotName(ScriptState state, int once) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            if (null != DefinitionDecoder.sharedModels && id < FriendsChatState.memberCount * 1413571943) {
                // state.cursor is advanced before the write, and the string is stored one below
                // the index computed from the advanced cursor.
                state.values[(state.cursor += 156841511) * 217504151 - 1] = DefinitionDecoder.sharedModels[id].name;
            } else {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.xl(" + ')');
        }
    }

    /**
     * Writes back the scaled count of state.source.entries[id]; the two size updates cancel, as in
     * pushCacheHas. An id outside entries throws, and the exception is rethrown through
     * ErrorWrapper.wrap.
     */
    static final void pushObjectSize(ScriptState state, int once) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -211586463 * state.source.entries[id].count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.zr(" + ')');
        }
    }

    /**
     * client.modeChanged is set only after createBehaviourAlt returns, so the flag stays unchanged
     * if that call throws.
     */
    static final void openInterface(ScriptState state, int once) throws FrameReadException {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            UiRoot.sharedPool.createBehaviourAlt(ResourceActionNode.forValue(id, (byte) 79), true, -1548603027);
            client.modeChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.aja(" + ')');
        }
    }

    /**
     * Reads two ints from consecutive slots of state.indices, converts each to radians, and passes
     * both to UiRoot.sharedPool.setAnglePairChecked.
     */
    static final void setCameraRotation(ScriptState state, byte once) throws FrameReadException {
        try {
            int base = (state.size -= -2090234554) * 1560878347;
            // script angles are in units of 1/16384 of a full turn
            float angleX = (float) (3.141592653589793 * state.indices[base] * 2.0 / 16384.0);
            float angleY = (float) (state.indices[base + 1] * 3.141592653589793 * 2.0 / 16384.0);
            UiRoot.sharedPool.setAnglePairChecked(angleX, angleY, (byte) -89);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cq.aji(" + ')');
        }
    }
}

/*
 * Defines a definition entry that carries two extra offsets, read from a buffer after a base
 * record. Static helpers pick display caches by mode and zoom, and hand a script state's active
 * frame to an action handler. The readers rebuild the base fields through fixed multipliers before
 * passing them to the constructor.
 */
package unnamed;

public class PlacedObject extends EntryDefinition {

    /**
     * Both offsets are stored as the constructor argument times a fixed multiplier, not as the raw
     * value.
     */
    public final int offsetX;
    public final int offsetY;

    PlacedObject(DefinitionSet definitionSet, DefinitionKey key, int firstAttribute, int secondAttribute, int thirdAttribute, int fourthAttribute, int fifthAttribute, int sixthAttribute, int seventhAttribute, int reserved, int offsetY, int offsetX) {
        super(definitionSet, key, firstAttribute, secondAttribute, thirdAttribute, fourthAttribute, fifthAttribute, sixthAttribute, seventhAttribute);

        try {
            this.offsetY = offsetY * -2002422767;
            this.offsetX = offsetX * 1937341233;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aet.<init>(" + ')');
        }

    }

    /**
     * Both category getters return PLACED whatever their input.
     */
    @Override
    public EntryCategory getByIndex(byte dummy) {
        try {
            return EntryCategory.PLACED;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aet.s(" + ')');
        }
    }

    @Override
    public EntryCategory getDefault() {
        return EntryCategory.PLACED;
    }

    /**
     * The stream order is the base record, two big-endian ints, then a smart value. Reading them
     * in any other order would shift every later field.
     */
    public static EntryDefinition readPlaced(ByteBuffer2 buffer) {
        EntryDefinition definition = DefinitionLoader.readRecord(buffer, -885843492);
        int reserved = buffer.readIntBE((byte) 64);
        int offsetY = buffer.readIntBE((byte) -54);
        int offsetX = buffer.readSmartOrMinusOne((byte) 3);
        return new PlacedObject(definition.mode, definition.rule, 442773781 * definition.primary, definition.hold * -19422931, definition.stride * -1452950149, definition.delay * 750541061, definition.width * 1459700449, 624550945 * definition.limit, definition.extra * -513766815, reserved, offsetY, offsetX);
    }

    /**
     * Reads exactly the same sequence as readPlaced; only the extra numeric arguments to the
     * buffer calls differ.
     */
    public static EntryDefinition placedFactoryAlt(ByteBuffer2 buffer) {
        EntryDefinition definition = DefinitionLoader.readRecord(buffer, -1570663155);
        int reserved = buffer.readIntBE((byte) -52);
        int offsetY = buffer.readIntBE((byte) 33);
        int offsetX = buffer.readSmartOrMinusOne((byte) 3);
        return new PlacedObject(definition.mode, definition.rule, 442773781 * definition.primary, definition.hold * -19422931, definition.stride * -1452950149, definition.delay * 750541061, definition.width * 1459700449, 624550945 * definition.limit, definition.extra * -513766815, reserved, offsetY, offsetX);
    }

    /**
     * Nothing changes for a mode outside 0 to 2 or for an unlisted zoom. For example, mode 1 at
     * zoom 4.0 picks row 1, column 2, while zoom 5.0 returns early and keeps the previous cache
     * entries.
     */
    static void applyQualityValues(int mode, int dummy) {
        try {
            // the mode picks the table row, the multiplier picks the column
            int row;
            if (mode == 0) {
                row = 0;
            } else if (mode == 1) {
                row = 1;
            } else {
                if (mode != 2) {
                    return;
                }

                row = 2;
            }

            int column;
            if (2.0D == DisplaySettings.zoom) {
                column = 0;
            } else if (DisplaySettings.zoom == 3.0D) {
                column = 1;
            } else if (4.0D == DisplaySettings.zoom) {
                column = 2;
            } else if (DisplaySettings.zoom == 6.0D) {
                column = 3;
            } else {
                // Zoom 8.0 and every value above it share the last column.
                if (!(DisplaySettings.zoom >= 8.0D)) {
                    return;
                }

                column = 4;
            }

            // Both fields take the same row and column, so their selections stay aligned.
            RenderMode.pendingDialog = DisplaySettings.spriteCache[row][column];
            PlayerSyncHandler.pendingQueue = DisplaySettings.iconCache[row][column];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aet.dp(" + ')');
        }

    }

    /**
     * The dirty flag chooses the secondary queue, and that frame's current element and node list
     * go to Registry.opSetBoolFlag along with the state.
     */
    static final void dispatchAction(ScriptState state, byte dummy) {
        try {
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            Registry.opSetBoolFlag(region.current, region.nodeList, state, (short) 16474);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aet.et(" + ')');
        }

    }

    /**
     * Chooses the frame the same way as dispatchAction, but hands it to ActionRouter.route.
     */
    static final void dispatchActionAlt(ScriptState state, short dummy) {
        try {
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            ActionRouter.route(region.current, region.nodeList, state, -1547498255);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aet.hq(" + ')');
        }

    }
}

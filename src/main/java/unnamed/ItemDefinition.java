/*
 * Builds a definition from the ComponentEnv file whose id is derived from LevelType.TYPE_TWO,
 * decoding an opcode stream into two scaled ints and three int arrays. The constructor sets
 * defaults for both ints, parses with readOpcodesGuarded, then rejects data that lacks the opcode
 * 1 array. readOpcodes and readOpcodesAlt parse the same grammar without wrapping failures. Static
 * helpers push two view dimensions onto a script stack, write a fixed set of preference values and
 * refresh the scene, and close a shared output stream.
 */
package unnamed;

import java.io.IOException;

public class ItemDefinition {

    static final int OPCODE_MARKER = 2;
    /**
     * Holds the opcode 3 byte times a fixed multiplier, not the raw byte; the constructor's
     * default stays when the stream has no opcode 3.
     */
    public int primaryValue;
    public int[] indices;
    public int secondaryValue;
    public static final int OPCODE_FLAGS = 1;
    public static final int OPCODE_END = 0;
    /**
     * Filled by opcode 1; the constructor throws if it is still null after parsing, so every
     * constructed instance has this array, possibly empty.
     */
    public int[] arrayValues;
    public int[] values;

    void readOpcodes(ByteBuffer2 buffer)
    {
        while (true) {
            // Opcode 0 ends the stream; opcode 2 and opcodes above 6 carry no operand, so the byte
            // after them is read as the next opcode.
            int opcode = buffer.readUnsignedByte((byte)-2);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                // A count byte (0 to 255) sizes the array, then that many bytes fill it; e.g. the
                // bytes 1, 2, 5, 7, 0 give arrayValues {5, 7} and end the stream.
                arrayValues = new int[buffer.readUnsignedByte((byte)-82)];
                for (int i = 0; i < arrayValues.length; i++) {
                    arrayValues[i] = buffer.readUnsignedByte((byte)-96);
                    if (0 == arrayValues[i]
                            || 2 == arrayValues[i]) {
                    }
                }
            } else if (opcode == 3) {
                primaryValue = buffer.readUnsignedByte((byte)-69) * -2110332705;
            } else if (4 == opcode) {
                secondaryValue = buffer.readUnsignedByte((byte)56) * 449117493;
            } else if (5 == opcode) {
                // Opcodes 5 and 6 use the same count-then-bytes layout as opcode 1; a repeated
                // opcode replaces the earlier array rather than appending to it.
                values = new int[buffer.readUnsignedByte((byte)71)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = buffer.readUnsignedByte((byte)-50);
                }
            } else if (6 == opcode) {
                indices = new int[buffer.readUnsignedByte((byte)110)];
                for (int i = 0; i < indices.length; i++) {
                    indices[i] = buffer.readUnsignedByte((byte)27);
                }
            }
        }
    }

    /**
     * Same grammar and scaling as readOpcodes; runtime failures propagate unwrapped.
     */
    void readOpcodesAlt(ByteBuffer2 buffer)
    {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte)58);
            if (0 == opcode) {
                return;
            }
            if (opcode == 1) {
                arrayValues = new int[buffer.readUnsignedByte((byte)81)];
                for (int i = 0; i < arrayValues.length; i++) {
                    arrayValues[i] = buffer.readUnsignedByte((byte)-81);
                    if (0 == arrayValues[i]
                            || 2 == arrayValues[i]) {
                    }
                }
            } else if (opcode == 3) {
                primaryValue = buffer.readUnsignedByte((byte)-49) * -2110332705;
            } else if (4 == opcode) {
                secondaryValue = buffer.readUnsignedByte((byte)-22) * 449117493;
            } else if (5 == opcode) {
                values = new int[buffer.readUnsignedByte((byte)-33)];
                for (int i = 0; i < values.length; i++) {
                    values[i] = buffer.readUnsignedByte((byte)9);
                }
            } else if (6 == opcode) {
                indices = new int[buffer.readUnsignedByte((byte)-6)];
                for (int i = 0; i < indices.length; i++) {
                    indices[i] = buffer.readUnsignedByte((byte)-93);
                }
            }
        }
    }

    public ItemDefinition(ComponentEnv configReader)
    {
        try {
            // Defaults are set before parsing so a stream without opcode 3 or 4 still leaves both
            // fields set.
            primaryValue = 2110332705;
            secondaryValue = -449117493;
            // A RuntimeException from this read, from parsing or from the check below is rethrown
            // through ErrorWrapper.wrap with a constructor tag.
            byte[] data = configReader.getFileBytes(-852930603 * LevelType.TYPE_TWO.value, (byte)-39);
            readOpcodesGuarded(new ByteBuffer2(data), (byte)-106);
            // Opcode 1 is required: a missing array fails construction, while an empty one (count
            // 0) passes.
            if (null == arrayValues) {
                throw new RuntimeException("");
            }
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "tp.<init>(" + ')');
        }
    }

    /**
     * The parser the constructor uses: the readOpcodes grammar, with runtime failures rethrown
     * through ErrorWrapper.wrap.
     */
    void readOpcodesGuarded(ByteBuffer2 buffer, byte guard)
    {
        try {
            while (true) {
                int opcode = buffer.readUnsignedByte((byte)47);
                if (0 == opcode) {
                    return;
                }
                if (opcode == 1) {
                    arrayValues = new int[buffer.readUnsignedByte((byte)-11)];
                    for (int i = 0; i < arrayValues.length; i++) {
                        arrayValues[i] = buffer.readUnsignedByte((byte)49);
                        if (0 == arrayValues[i]
                                || 2 == arrayValues[i]) {
                        }
                    }
                } else if (opcode == 3) {
                    primaryValue = buffer.readUnsignedByte((byte)79) * -2110332705;
                } else if (4 == opcode) {
                    secondaryValue = buffer.readUnsignedByte((byte)9) * 449117493;
                } else if (5 == opcode) {
                    values = new int[buffer.readUnsignedByte((byte)9)];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = buffer.readUnsignedByte((byte)-48);
                    }
                } else if (6 == opcode) {
                    indices = new int[buffer.readUnsignedByte((byte)-67)];
                    for (int i = 0; i < indices.length; i++) {
                        indices[i] = buffer.readUnsignedByte((byte)100);
                    }
                }
            }
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "tp.p(" + ')');
        }
    }

    // Pushes two global values onto the script's int stack
    static final void pushConstants(ScriptState scriptState, int guard)
    {
        try {
            // Width is written before height, each after its own adjustment of size, so the order
            // of these two statements fixes their order on the stack.
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = ViewSettings.viewWidth * -1442364515;
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 639525753 * ViewSettings.viewHeight;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "tp.afq(" + ')');
        }
    }

    public static void reloadCaches(byte guard)
    {
        try {
            // Each write sets one preference to a fixed value; the trailing argument is the same
            // on every call.
            GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.cursorState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.animationState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
            // The null check comes first so the renderer is only queried when it exists; the
            // feature is switched off only when the renderer is initialized and the feature is on.
            if (Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
                Config.renderer.disableFeature();
            }
            GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
            CollisionOps.setDisplayMode(-1547535681);
            GameState.preferences.writeValue(GameState.preferences.mirrorState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.worldState, 3, -1135749705);
            // Caches are cleared, the tile scene is marked dirty and needsRedraw is set only after
            // every value is written, so the refresh sees the final settings.
            ComponentFrame.clearCachesStatic();
            client.worldView.getTileScene(-777325032).markDirtyChecked(437608278);
            client.needsRedraw = true;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "tp.n(" + ')');
        }
    }

    static void closeStream(int guard)
    {
        try {
            if (ClientState.outputStream != null) {
                try {
                    // An IOException from close is ignored and the field is cleared anyway, so a
                    // second call finds null and does nothing.
                    ClientState.outputStream.close();
                } catch (IOException e) {
                }
            }
            ClientState.outputStream = null;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "tp.f(" + ')');
        }
    }
}

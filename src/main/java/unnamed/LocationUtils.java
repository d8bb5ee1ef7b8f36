/*
 * Holds numeric opcode constants alongside separate static helpers: a packet reader that builds a
 * WidgetMatcher, a coordinate rotation inside a 0..7 local range, a refresh pass over interface
 * caches, and script handlers that take their operands from a ScriptState. The handlers read ints
 * from state.indices at positions derived from state.size, which they adjust before reading and,
 * when they return a value, adjust again before writing. Each method wraps any RuntimeException
 * through ErrorWrapper with a tag naming it.
 */
package unnamed;

public class LocationUtils {

    public static final int OPCODE_3 = 3;

    public static final int OPCODE_31 = 31;

    static final int OPCODE_26 = 26;

    public static final int OPCODE_11 = 11;

    public static final int OPCODE_12 = 12;

    public static final int OPCODE_21 = 21;

    public static final int OPCODE_16 = 16;

    public static final int OPCODE_13 = 13;

    public static final int OPCODE_28 = 28;

    public static final int OPCODE_27 = 27;

    public static final int OPCODE_30 = 30;

    public static final int OPCODE_14 = 14;

    public static final int OPCODE_32 = 32;

    public static final int OPCODE_37 = 37;

    public static final int OPCODE_41 = 41;

    public static final int OPCODE_4 = 4;

    public static final int OPCODE_25 = 25;

    public static final int OPCODE_34 = 34;

    public static final int OPCODE_36 = 36;

    public static final int OPCODE_15 = 15;

    public static final int OPCODE_40 = 40;

    public static final int OPCODE_9 = 9;

    public static final int OPCODE_5 = 5;

    public static final int OPCODE_10 = 10;

    public static final int OPCODE_29 = 29;

    public static final int OPCODE_17 = 17;

    public static final int OPCODE_23 = 23;

    public static final int OPCODE_7 = 7;

    public static final int OPCODE_20 = 20;

    public static final int OPCODE_33 = 33;

    public static final int OPCODE_38 = 38;

    public static final int OPCODE_1 = 1;

    public static final int OPCODE_35 = 35;

    public static final int OPCODE_22 = 22;

    public static final int OPCODE_24 = 24;

    public static final int OPCODE_42 = 42;

    public static final int OPCODE_6 = 6;

    public static final int OPCODE_2 = 2;

    public static final int OPCODE_18 = 18;

    public static final int OPCODE_8 = 8;

    public static final int OPCODE_39 = 39;

    /**
     * Always throws an Error, which the RuntimeException handler does not catch, so the class is
     * never instantiated.
     */
    LocationUtils() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.<init>(" + ')');
        }
    }

   static WidgetMatcher readSpanData(ByteBuffer2 packetBuffer, int unused) {
      try {
         // Layout is three unsigned bytes (first, second and a count) followed by count more
         // unsigned bytes; a count of 0 yields an empty array.
         int first = packetBuffer.readUnsignedByte((byte) -8);
         int second = packetBuffer.readUnsignedByte((byte) 8);
         int count = packetBuffer.readUnsignedByte((byte) 23);
         int[] values = new int[count];
         for (int i = 0; i < count; i++) {
            values[i] = packetBuffer.readUnsignedByte((byte) 113);
         }
         return new WidgetMatcher(first, second, values);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "lm.q(" + ')');
      }
   }

    static final void setBooleanFromStack(ComponentFrame widget, FrameContext options, ScriptState state, byte unused) {
        try {
            // Only a stack value of exactly 1 sets castsLightBf. Any other value clears it.
            widget.castsLightBf = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
            FrameUpdater.markRedraw(widget, (byte) -61);
            // The interface is opened only when -1239780273 * widget.cacheKeyAs equals -1 and
            // options is not lazy; the redraw mark above is applied in every case.
            if (-1239780273 * widget.cacheKeyAs == -1 && !options.lazy) {
                ClassicMethods.openInterfaceById(1134545283 * widget.cacheKeyAl, (byte) 56);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.gt(" + ')');
        }
    }

    static final void queueNpcMovement(ScriptState state, Actor context, int unused) {
        try {
            // One adjustment of state.size exposes four consecutive values, read at offsets 0 to 3
            // from the same base; the fourth becomes the flag only when it is exactly 1.
            state.size -= 114498188;
            int x = state.indices[1560878347 * state.size];
            int y = state.indices[1 + 1560878347 * state.size];
            int z = state.indices[2 + state.size * 1560878347];
            boolean flag = 1 == state.indices[3 + state.size * 1560878347];
            // The cast on the next line relies on this check. Any other behaviour type throws
            // here, and the catch below wraps that exception.
            if (UiRoot.sharedPool.getBehaviourType((short) -13499) != TextStyle.ONE_PLAIN) {
                throw new RuntimeException();
            }
            CameraTarget target = (CameraTarget) UiRoot.sharedPool.getBehaviour((byte) -110);
            // A null context skips the positioning, yet cameraUpdated is still set.
            if (null != context) {
                target.setPosition(context, new Vector3(x, y, z), flag, 1576623065);
            }
            client.cameraUpdated = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.ajr(" + ')');
        }
    }

    static final void lookupVarbit(ScriptState state, byte unused) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            // The result is written into state.indices at the position computed from a second
            // adjustment of state.size, minus one.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.varbitTable.stateOf(id, (byte) 8);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.aux(" + ')');
        }
    }

    public static int rotateLocalCoord(int localX, int localY, int rotation, int width, int height, int mirrorFlag, int unused) {
        try {
            // Bit 0 of mirrorFlag swaps the footprint's width and height before the rotation is
            // applied.
            if (1 == (mirrorFlag & 1)) {
                int tmp = width;
                width = height;
                height = tmp;
            }

            // Only the low two bits of rotation count, so 5 acts as 1. With rotation 1, localX 2
            // and width 3: 7 - 2 - 2 = 3. With rotation 2, localY 1 and height 2: 7 - 1 - 1 = 5,
            // which mirrors a two-cell footprint inside 0..7.
            int rotationIndex = rotation & 3;
            if (rotationIndex == 0) {
                return localY;
            } else if (rotationIndex == 1) {
                return 7 - localX - (width - 1);
            } else if (2 == rotationIndex) {
                return 7 - localY - (height - 1);
            } else {
                return localX;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.c(" + ')');
        }
    }

    public static void processPendingLinks(int unused) {
        try {
            // Pending caches are refreshed before active ones, and only entries with needsUpdate
            // set are touched.
            for (InterfaceCache effect = (InterfaceCache) InterfaceCache.pendingEffects.first(); null != effect; effect = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-2080457377)) {
                if (effect.needsUpdate) {
                    effect.refreshDefinition(1433610953);
                }
            }

            for (InterfaceCache effect = (InterfaceCache) InterfaceCache.activeEffects.first(); null != effect; effect = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1688739327)) {
                if (effect.needsUpdate) {
                    effect.refreshDefinition(1433610953);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.s(" + ')');
        }
     }

    static final void dispatchScriptFrame(ScriptState state, int unused) {
        try {
            // The dirty flag selects secondaryQueue over primaryQueue; the chosen frame's current
            // and nodeList are both passed on.
            ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            RgbFloatSource.setDirectionKey(frame.current, frame.nodeList, state, -751466385);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "lm.fs(" + ')');
        }
    }
}

/*
 * Holds path steps decoded from a buffer: each step has a kind code and a packed coordinate with
 * one 16-bit value in the high half and one in the low half. writePath, applyPath, copyPath and
 * loadPath share one body. Each passes the halves of the first coordinate to applyTransform, then
 * copies every step into the returned Actor's pathX, pathY and slotFlags arrays, from the last
 * step to the first. Only applyPath rewraps RuntimeException. The static handlers forward script
 * state to widget, comparison and preference operations.
 */
package unnamed;

public class TileOverlayTable {
    /**
     * Always the same length as packed; both take their size from the count read in the
     * constructor.
     */
    final int[] kinds;
    static final int KIND_ZERO = 0;
    final int[] packed;
    static final int KIND_TWO = 2;

    void writePath(ComponentLoader factory, int id) {
        int first = this.packed[0];
        // >>> 16 takes the high half and & 65535 the low half, so 0x00120034 gives 0x12 and 0x34.
        // With a count of zero, reading packed[0] throws ArrayIndexOutOfBoundsException.
        factory.applyTransform(id, first >>> 16, first & 65535, -1993751128);
        Actor actor = factory.getRenderable(1812083482);
        actor.combatTimer = 0;

        // Steps are walked from last to first. combatTimer, reset to 0 just above, is the write
        // index and moves by a constant after each step.
        for(int index = this.kinds.length - 1; index >= 0; --index) {
            int kind = this.kinds[index];
            int coords = this.packed[index];
            // Here the high half comes from >> 16, whereas the first coordinate used >>> 16. Both
            // give the same value while the high half stays below 0x8000.
            actor.pathX[actor.combatTimer * 181740057] = coords >> 16;
            actor.pathY[181740057 * actor.combatTimer] = coords & '\uffff';
            byte stepCode = IntSource.WALK.value;
            // Kind 0 maps to CRAWL and kind 2 to RUN; any other kind, 1 included, keeps WALK.
            if (0 == kind) {
                stepCode = IntSource.CRAWL.value;
            } else if (2 == kind) {
                stepCode = IntSource.RUN.value;
            }

            actor.slotFlags[actor.combatTimer * 181740057] = stepCode;
            actor.combatTimer -= 729867735;
        }

    }

    void applyPath(ComponentLoader factory, int id, int unused) {
        try {
            int first = this.packed[0];
            factory.applyTransform(id, first >>> 16, first & 65535, -1993751128);
            Actor actor = factory.getRenderable(198526437);
            actor.combatTimer = 0;

            for(int index = this.kinds.length - 1; index >= 0; --index) {
                int kind = this.kinds[index];
                int coords = this.packed[index];
                actor.pathX[actor.combatTimer * 181740057] = coords >> 16;
                actor.pathY[181740057 * actor.combatTimer] = coords & '\uffff';
                byte stepCode = IntSource.WALK.value;
                if (0 == kind) {
                    stepCode = IntSource.CRAWL.value;
                } else if (2 == kind) {
                    stepCode = IntSource.RUN.value;
                }

                actor.slotFlags[actor.combatTimer * 181740057] = stepCode;
                actor.combatTimer -= 729867735;
            }

        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ed.p(" + ')');
        }
    }

    TileOverlayTable(ByteBuffer2 buffer) {
        try {
            // After the count, each step reads one unsigned byte for its kind and then two
            // unsigned shorts, high half first.
            int count = buffer.readSmartOrShort(2035157299);
            this.kinds = new int[count];
            this.packed = new int[count];

            for(int index = 0; index < count; ++index) {
                int kind = buffer.readUnsignedByte((byte)82);
                this.kinds[index] = kind;
                int high = buffer.readUnsignedShort((byte)106);
                int low = buffer.readUnsignedShort((byte)95);
                // Shifting high by 16 and adding low packs both halves into one int; high 3 and
                // low 7 give 196615.
                this.packed[index] = (high << 16) + low;
            }

        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ed.<init>(" + ')');
        }
    }

    void copyPath(ComponentLoader factory, int id) {
        int first = this.packed[0];
        factory.applyTransform(id, first >>> 16, first & 65535, -1993751128);
        Actor actor = factory.getRenderable(471512284);
        actor.combatTimer = 0;

        for(int index = this.kinds.length - 1; index >= 0; --index) {
            int kind = this.kinds[index];
            int coords = this.packed[index];
            actor.pathX[actor.combatTimer * 181740057] = coords >> 16;
            actor.pathY[181740057 * actor.combatTimer] = coords & '\uffff';
            byte stepCode = IntSource.WALK.value;
            if (0 == kind) {
                stepCode = IntSource.CRAWL.value;
            } else if (2 == kind) {
                stepCode = IntSource.RUN.value;
            }

            actor.slotFlags[actor.combatTimer * 181740057] = stepCode;
            actor.combatTimer -= 729867735;
        }

    }

    void loadPath(ComponentLoader factory, int id) {
        int first = this.packed[0];
        factory.applyTransform(id, first >>> 16, first & 65535, -1993751128);
        Actor actor = factory.getRenderable(1467148641);
        actor.combatTimer = 0;

        for(int index = this.kinds.length - 1; index >= 0; --index) {
            int kind = this.kinds[index];
            int coords = this.packed[index];
            actor.pathX[actor.combatTimer * 181740057] = coords >> 16;
            actor.pathY[181740057 * actor.combatTimer] = coords & '\uffff';
            byte stepCode = IntSource.WALK.value;
            if (0 == kind) {
                stepCode = IntSource.CRAWL.value;
            } else if (2 == kind) {
                stepCode = IntSource.RUN.value;
            }

            actor.slotFlags[actor.combatTimer * 181740057] = stepCode;
            actor.combatTimer -= 729867735;
        }

    }

    /**
     * The step the cutscene's ResourceSlotTask runs on its path for input, show and hide. The tree
     * holds no work for it: a path only changes an actor when one is handed in (applyPath), and
     * this call names none, so the path is left as it is.
     */
    void refresh(byte check) {
    }

    static final void runConvertOp(ScriptState state, byte unused) {
        try {
            // The widget found from the read value is passed, with the state, to
            // AudioSink.applyWidgetOp.
            AudioSink.applyWidgetOp(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)85), state, (byte)-34);
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ed.qn(" + ')');
        }
    }

    static final void runSpecialOp(ScriptState state, int unused) {
        try {
            ClassicMethods.compareNpcIds(state, -1998970124);
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ed.sp(" + ')');
        }
    }

    static final void pushBoolQuery(ScriptState state, byte unused) {
        try {
            // Writes 1 only when getFlagIndex returns exactly 1, and 0 for any other value.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.toggleOption.getFlagIndex((byte) 2) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ed.aoi(" + ')');
        }
    }
}

/*
 * Defines six fixed levels, each holding a scaled code, plus three script-opcode handlers that
 * take an int operand from a ScriptState: one passes a frame and sector to MessageHistory, one
 * stores a frame's cached value, and one toggles client.counterEnabled.
 */
package unnamed;

import java.lang.management.GarbageCollectorMXBean;

public class GcLevel {

    static final GcLevel LEVEL_LOW = new GcLevel(3);

    static final GcLevel LEVEL_HIGH;

    static final GcLevel LEVEL_MAX;

    static final GcLevel LEVEL_NONE = new GcLevel(0);

    static final GcLevel LEVEL_MEDIUM = new GcLevel(4);

    static final GcLevel LEVEL_SMALL = new GcLevel(2);

	static GarbageCollectorMXBean gcBean;

    final int code;

    GcLevel(final int var1) {
        try {
            // The argument is stored multiplied by a fixed factor, so code must not be compared
            // against a plain level number.
            this.code = 1565376191 * var1;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nh.<init>(" + ')');
        }
    }

    static final void handleGcOp(final ScriptState var0, final int var1) {
        try {
            int var2 = var0.indices[(var0.size -= -1045117277) * 1560878347];
            ComponentFrame var3 = ModeCode.findEntity(var2, (byte) 2);
            // Upper operand bits pick the sector, e.g. 0x00030005 selects sectors[3]; the shift
            // keeps the sign, so a negative operand gives a negative index and throws.
            int var4 = var2 >> 16;
            FrameContext var5 = ScriptOpHandler.sectors[var4];
            MessageHistory.storeStackInt(var3, var5, var0, -517867843);
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrap(var6, "nh.iy(" + ')');
        }
    }

    static final void pushFrameValue(final ScriptState var0, final int var1) {
        try {
            int var2 = var0.indices[(var0.size -= -1045117277) * 1560878347];
            ComponentFrame var3 = ModeCode.findEntity(var2, (byte) 60);
            // Reverses the counter adjustment made on the read above, so the counter ends where it
            // began.
            var0.indices[(var0.size -= 1045117277) * 1560878347 - 1] = 408833081 * var3.cachedValueCh;
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "nh.rn(" + ')');
        }
    }

    static final void setPlayerFlag(final ScriptState var0, final int var1) {
        try {
            // Only an operand of exactly 1 enables the counter; enabling also resets it, while
            // disabling leaves it as is.
            client.counterEnabled = var0.indices[(var0.size -= -1045117277) * 1560878347] == 1;
             if (client.counterEnabled) {
                OpcodeReader.resetCounter((byte) -35);
            }

        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrap(var2, "nh.aus(" + ')');
        }
    }

    static {
        LEVEL_HIGH = new GcLevel(1);
        LEVEL_MAX = new GcLevel(5);
    }
}

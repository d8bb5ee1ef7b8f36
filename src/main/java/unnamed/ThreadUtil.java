/*
 * Wraps one int in a Valued object, kept in scaled form and read back through a multiplier by each
 * of the three getters, which return the same expression. ZERO and ONE are the two instances built
 * in the static initializer. The class also holds static script operations that read and write the
 * ScriptState int stack, choose a queue by the dirty flag or send a command, plus a sleep helper.
 * These statics share no state with the instances.
 */
package unnamed;

public class ThreadUtil implements Valued {

    static final ThreadUtil ZERO;
    public static final ThreadUtil ONE;
    /**
     * Holds the constructor argument multiplied by a constant; the getters multiply by a different
     * constant, so read it only through them.
     */
    int value;

    @Override
    public int getCode() {
        // getCode, getCodeFromByte and getId return the same product.
        return value * 1539057223;
    }

    @Override
    public int getCodeFromByte(byte ignored) {
        try {
            return 1539057223 * this.value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.s(" + ')');
        }
    }

    ThreadUtil(int value) {
        try {
            this.value = value * -302144649;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.<init>(" + ')');
        }
    }

    @Override
    public int getId() {
        return 1539057223 * value;
    }

    static final void runCall(ScriptState script, byte dummy) {
        try {
            // The dirty flag selects secondaryQueue over primaryQueue; runOperation chooses the
            // same way.
            final ScriptFrame region = script.dirty ? script.secondaryQueue : script.primaryQueue;
            ModeSwitch.popStringArg(region.current, region.nodeList, script, -1362553883);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.jc(" + ')');
        }
    }

    static final void pushClientCm(ScriptState script, int dummy) {
        try {
            // Adjusts script.size and writes the scaled client.buildNumber into the slot just
            // below the new position.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = -859759943 * client.buildNumber;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.vz(" + ')');
        }
    }

    static final void pushField(ScriptState script, byte dummy) {
        try {
            // Pushes script.loader.value as stored, without scaling.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = script.loader.value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.yg(" + ')');
        }
    }

    /**
     * When externalCommand is true, sends commandId to the server as a big-endian short; otherwise
     * renders an overlay locally with CODE_18, commandId and -1.
     */
    static void sendCommand(int commandId, boolean externalCommand, byte ignored) {
        try {
            if (externalCommand) {
                PooledBuffer command = LoaderTask.createStreamBuffer(Opcodes.opcode89, client.connection.byteCounter, (byte) 98);
                command.buffer.writeShortBE(commandId, 277130144);
                client.connection.sendPacket(command, (byte) -37);
            } else {
                ResourceCache.renderOverlay(ModeCode.CODE_18, commandId, -1, 102241073);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.q(" + ')');
        }
    }

    /**
     * Non-positive durations return at once. A multiple of 10 is split into two sleeps, for
     * example 20 into 19 then 1; any other value such as 15 is a single sleep. The total is the
     * same either way.
     */
    public static final void sleepTicks(long ticks) {
        try {
            if (ticks <= 0L) {
                return;
            }
            if (ticks % 10L == 0L) {
                WidgetConstants.sleepQuietly(ticks - 1L);
                WidgetConstants.sleepQuietly(1L);
            } else {
                WidgetConstants.sleepQuietly(ticks);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.p(" + ')');
        }
    }

    static final void runOperation(ScriptState script, int dummy) {
        try {
            final ScriptFrame region = script.dirty ? script.secondaryQueue : script.primaryQueue;
            ScriptRunner2.process(region.current, region.nodeList, script, -954429329);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.pb(" + ')');
        }
    }

    // pushes the entry's mapped id when both mapping fields are set, else the id itself
    static final void pushObjCount(ScriptState script, int dummy) {
        try {
            // Adjusts script.size to read the item id, then adjusts it again below so the result
            // goes into the slot just written over.
            final int itemId = script.indices[(script.size -= -1045117277) * 1560878347];
            final ConfigEntry2 config = Registry.sharedRegistry.loadModel(itemId, (byte) 42);
            // Both scaled fields must be non-negative; only then is lightDirX, scaled, pushed in
            // place of the id.
            if (783092859 * config.lightDirY >= 0 && 267340647 * config.lightDirX >= 0) {
                script.indices[(script.size -= 1045117277) * 1560878347 - 1] = config.lightDirX * 267340647;
            } else {
                script.indices[(script.size -= 1045117277) * 1560878347 - 1] = itemId;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qv.aca(" + ')');
        }
    }

    static {
        // Both instances pass through the scaling constructor, so getCode on them returns the
        // product of 0 or 1 and both constants.
        ZERO = new ThreadUtil(0);
        ONE = new ThreadUtil(1);
    }
}

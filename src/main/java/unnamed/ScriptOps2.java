/*
 * Holds unrelated static client and script helpers next to a set of identity constants that carry
 * no fields. decodeGroup fills or reuses a FrameContext with ComponentFrame objects decoded from
 * one renderer group, skipping files already decoded. The script operations pop arguments from,
 * and push results onto, a ScriptState's int stack (indices and size) or object stack (values and
 * cursor). The remaining helpers write a three-string packet, format integers and reset
 * ClientUpdater state.
 */
package unnamed;

public class ScriptOps2
{

    static final ScriptOps2 MUSIC = new ScriptOps2();
    static final ScriptOps2 EMPTY_S = new ScriptOps2();
    static final ScriptOps2 SLOT_I;
    static final ScriptOps2 JINGLE;
    static final ScriptOps2 PLAYER_SOUND;
    static final ScriptOps2 AREA_SOUND;
    static final ScriptOps2 SLOT_U;
    static final ScriptOps2 SLOT_A;
    static final ScriptOps2 SLOT_F;
    static final ScriptOps2 SLOT_N;
    public static final ScriptOps2 SLOT_X;
    static final ScriptOps2 SLOT_B;
    public static final ScriptOps2 SLOT_K;
    static ScriptOpsA id;

    static
    {
        SLOT_I = new ScriptOps2();
        JINGLE = new ScriptOps2();
        SLOT_F = new ScriptOps2();
        AREA_SOUND = new ScriptOps2();
        SLOT_U = new ScriptOps2();
        SLOT_N = new ScriptOps2();
        SLOT_X = new ScriptOps2();
        SLOT_K = new ScriptOps2();
        PLAYER_SOUND = new ScriptOps2();
        SLOT_A = new ScriptOps2();
        SLOT_B = new ScriptOps2();
    }

    ScriptOps2()
    {
        try
        {
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.<init>(" + ')');
        }
    }

    /**
     * Returns null when the renderer cannot supply the group; otherwise it returns the context,
     * creating one when none is given, after decoding each file whose frame slot is still null.
     */
    public static FrameContext decodeGroup(int groupId, int[] keys, FrameContext context, boolean flag, int dummy)
    {
        try
        {
            if (!GraphicsHelper.renderer.ensureEntry(groupId, (byte) 10))
            {
                return null;
            }
            else
            {
                int fileCount = GraphicsHelper.renderer.getGroupSize(groupId, 79598014);
                ComponentFrame[] frames;
                if (fileCount == 0)
                {
                    // An empty group gets an empty array even when a context is passed, so earlier
                    // frames in that context are dropped.
                    frames = new ComponentFrame[0];
                }
                else if (null == context)
                {
                    frames = new ComponentFrame[fileCount];
                }
                else
                {
                    // A reused entries array must hold at least fileCount slots, or the loop below
                    // fails on an index out of bounds.
                    frames = context.entries;
                }

                if (null == context)
                {
                    context = new FrameContext(flag, frames);
                }
                else
                {
                    context.entries = frames;
                    context.lazy = flag;
                }

                // decode every frame of the group that is not loaded yet
                for (int file = 0; file < fileCount; ++file)
                {
                    if (null == context.entries[file])
                    {
                        byte[] data = GraphicsHelper.renderer.readEntry(groupId, file, keys, 2099110314);
                        // A file the renderer returns no data for keeps a null slot, so a later
                        // call tries it again.
                        if (null != data)
                        {
                            ComponentFrame frame = context.entries[file] = new ComponentFrame();
                            // Packs the group above bit 16 and the file below it before the
                            // multiplier: group 3, file 5 gives 196613.
                            frame.cacheKeyAl = ((groupId << 16) + file) * 2036632875;
                            frame.decodeFull(new ByteBuffer2(data), (byte) -4);
                        }
                    }
                }

                return context;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.c(" + ')');
        }
    }

    static final void pushSceneVar(ScriptState state, short dummy)
    {
        try
        {
            // The secondary queue is read while the state is dirty, the primary one otherwise;
            // either queue's current frame must be set.
            ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.modelOffsetX * 617699471;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.pv(" + ')');
        }
    }

    static final void closeInterface(ScriptState state, int dummy)
    {
        try
        {
            // Only an exact 1 stores 1 in the current preference; any other popped value stores 0,
            // before logout is sent and the menu flag cleared.
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            GameState.preferences.writeValue(GameState.preferences.current, value == 1 ? 1 : 0, -1135749705);
            Menu.sendLogout(2037103171);
            client.menuOpen = false;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.ame(" + ')');
        }
    }

    /**
     * Pops a name from the object stack and pushes 1 or 0: the result stays true unless hooks are
     * enabled and the hook returns a non-null Boolean false.
     */
    static final void pushHookResult(ScriptState state, int dummy)
    {
        try
        {
            String name = (String) state.values[(state.cursor -= 156841511) * 217504151];
            boolean result = true;
            if (client.hooksEnabled)
            {
                try
                {
                    Object hookResult = FrameLinker.kind6.invoke(new Object[]
                    {
                        name
                    }, -313581949);
                    if (hookResult != null)
                    {
                        result = (Boolean) hookResult;
                    }
                }
                catch (Throwable ignored)
                {
                    // Any failure of the hook, including a non-Boolean result failing the cast, is
                    // ignored and leaves the result true.
                    ;
                }
            }

            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = result ? 1 : 0;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.asm(" + ')');
        }
    }

    /**
     * Writes nothing when the connection has no underlying link; otherwise the first byte is the
     * encoded lengths of the three strings plus 1 for the trailing flags byte.
     */
    static void sendMessage(String first, String second, String third, boolean firstFlag, boolean secondFlag, int dummy)
    {
        try
        {
            Packet connection = CacheSlotH.resolveScreen((byte) 9);
            if (connection.peekConnection(1916763888) != null)
            {
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.chatMessage, connection.byteCounter, (byte) 75);
                packet.buffer.writeByte(DisplayMode.encodedLength(first, 442938202) + DisplayMode.encodedLength(second, -596919309) + DisplayMode.encodedLength(third, 1999837098) + 1);
                packet.buffer.writeStringNul(first);
                packet.buffer.writeStringNul(second);
                packet.buffer.writeStringNul(third);
                // The first flag sets bit 0 and the second bit 1, so both give 3 and neither gives
                // 0.
                int flags = 0;
                if (firstFlag)
                {
                    flags |= 1;
                }

                if (secondFlag)
                {
                    flags |= 2;
                }

                packet.buffer.writeByte(flags);
                connection.sendPacket(packet, (byte) -43);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.v(" + ')');
        }
    }

    public static String formatInt(int value, boolean grouped, int dummy)
    {
        try
        {
            // Only non-negative values are grouped: formatting -1500 with grouped true still takes
            // the plain Integer.toString path.
            return grouped && value >= 0 ? TokenCounter.toRadixString(value, 10, grouped, -373706497) : Integer.toString(value);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.n(" + ')');
        }
    }

    public static void resetSettings(int dummy)
    {
        try
        {
            ClientUpdater.stateQueue.reset(-2011111728);
            ClientUpdater.sceneBuffer.reset(-1763918660);
            // Restores the last tick seed to its fixed starting constant after both buffers are
            // reset, and marks the state as visible.
            ClientUpdater.lastTickSeed = 8822953577599592623L;
            ClientUpdater.lastVisibleState = true;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "el.i(" + ')');
        }
    }
}

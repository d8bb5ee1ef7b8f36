package unnamed;

public class PlayerEntity implements Entity
{

    /**
     * Passed to every PathFollower that createCopy and duplicate build.
     */
    RenderContext2 world;
    /**
     * Source of the files returned by getBytes, getPayload and getPayloadAlt.
     */
    ComponentEnv archive;
    /**
     * Stored as the constructor argument times -2105516237; every read multiplies it by 942060539
     * before use, so any change to one side must change the other.
     */
    int slotIndex;
    Status state;
    /**
     * May be null; both state-advancing methods check it before calling.
     */
    EntityListener listener;

    @Override
    public boolean isBusy()
    {
        return false;
    }

    @Override
    public void advanceStateAt(int index)
    {
        try {
            // Only a PENDING entity advances; once READY, further calls return without touching
            // state or the listener.
            if (Status.PENDING == state) {
                notifyStateChange(-1735229875);
                state = Status.READY;
                if (listener != null) {
                    // Reports offset 0, the slot value as every getter reads it, and success true;
                    // the same call appears in tick.
                    listener.onAction(this, 0, slotIndex * 942060539, true, -1698129582);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.p(" + ')');
        }
    }

    @Override
    public PathFollower createCopy(byte importance)
    {
        try {
            // Each call builds a new PathFollower on the shared world targeting this entity, so
            // each call returns a distinct object.
            PathFollower path = new PathFollower(world);
            path.setTargetChecked(this, (byte)0);
            return path;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.s(" + ')');
        }
    }

    @Override
    public Status getStateAt(int index)
    {
        try {
            return state;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.i(" + ')');
        }
    }

    @Override
    public boolean isReady(byte state)
    {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.q(" + ')');
        }
    }

    void notifyStateChange(int from)
    {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.f(" + ')');
        }
    }

    @Override
    public int getAmount(int index)
    {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.u(" + ')');
        }
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    @Override
    public int getIndex(int index)
    {
        try {
            return 942060539 * slotIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.x(" + ')');
        }
    }

    @Override
    public byte[] getBytes(int targetId, int guard)
    {
        try {
            int id = targetId;
            // An id of 0 means this entity's own slot; e.g. with a slot that reads back as 7,
            // getBytes(0, g) fetches file 7 while getBytes(3, g) fetches file 3.
            if (0 == id) {
                id = 942060539 * slotIndex;
            }

            return archive.getFileBytes(id, (byte) -114);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.c(" + ')');
        }
    }

    @Override
    public void readFrom(ByteBuffer2 buffer, int guard)
    {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.k(" + ')');
        }
    }

    @Override
    public ByteBuffer2 getSegment(int id, int guard)
    {
        try {
            // Always null; callers must handle a missing segment.
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.r(" + ')');
        }
    }

    @Override
    public Status getCurrentState()
    {
        return state;
    }

    @Override
    public boolean canTransition(int from, int to)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.a(" + ')');
        }
    }

    @Override
    public int getFlags(int index)
    {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.l(" + ')');
        }
    }

    @Override
    public Status getPrevState()
    {
        return state;
    }

    @Override
    public boolean isFrozen(int index)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.z(" + ')');
        }
    }

    @Override
    public boolean isPaused()
    {
        return false;
    }

    @Override
    public PathFollower duplicate()
    {
        PathFollower path = new PathFollower(world);
        path.setTargetChecked(this, (byte)0);
        return path;
    }

    @Override
    public boolean isLocked(int flag)
    {
        return false;
    }

    @Override
    public void tick()
    {
        // Same one-time PENDING to READY step as advanceStateAt, without the exception wrapping.
        if (Status.PENDING == state)
        {
            notifyStateChange(-1485583886);
            state = Status.READY;
            if (listener != null)
            {
                listener.onAction(this, 0, slotIndex * 942060539, true, -904128358);
            }
        }
    }

    void reset()
    {
    }

    @Override
    public byte[] getPayload(int targetId)
    {
        int id = targetId;

        if (0 == id)
        {
            id = 942060539 * slotIndex;
        }

        return this.archive.getFileBytes(id, (byte) -103);
    }

    @Override
    public byte[] getPayloadAlt(int targetId)
    {
        int id = targetId;

        if (0 == id) {
            id = 942060539 * slotIndex;
        }

        return this.archive.getFileBytes(id, (byte) -114);
    }

    @Override
    public int getPriority()
    {
        return 0;
    }

    @Override
    public CacheKey getMode()
    {
        // getMode, getDefaultMode and getPhase all answer with the shared CacheKey.defaultMode.
        return CacheKey.defaultMode;
    }

    @Override
    public boolean isVisible(int flag)
    {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.b(" + ')');
        }
    }

    @Override
    public int getLevel()
    {
        return 0;
    }

    @Override
    public int getSize()
    {
        // getSize, getCapacity, getTotal and getIndex all report the slot value.
        return 942060539 * slotIndex;
    }

    @Override
    public int getCapacity()
    {
        return 942060539 * slotIndex;
    }

    @Override
    public void setEnabled(boolean enabled, byte importance)
    {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.w(" + ')');
        }
    }

    @Override
    public void readDelta(ByteBuffer2 buffer)
    {
    }

    @Override
    public ByteBuffer2 getPatch(int id)
    {
        return null;
    }

    @Override
    public ByteBuffer2 getBuffer(int id)
    {
        return null;
    }

    @Override
    public CacheKey getDefaultMode()
    {
        return CacheKey.defaultMode;
    }

    public PlayerEntity(ComponentEnv archive, int slotIndex, RenderContext2 world, EntityListener listener)
    {
        try {
            state = Status.NONE;
            this.archive = archive;
            // Scaled on the way in; see the field for the matching read.
            this.slotIndex = slotIndex * -2105516237;
            this.world = world;
            this.listener = listener;
            // State passes through NONE and ends PENDING, so the first tick or advanceStateAt
            // reports readiness.
            state = Status.PENDING;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.<init>(" + ')');
        }
    }

    @Override
    public boolean isAllowed(int flag)
    {
        return false;
    }

    @Override
    public int getTotal()
    {
        return 942060539 * slotIndex;
    }

    @Override
    public int getWeight()
    {
        return 0;
    }

    @Override
    public boolean isDirty()
    {
        return false;
    }

    @Override
    public void setDirty(boolean dirty)
    {
    }

    @Override
    public boolean isHidden()
    {
        return false;
    }

    @Override
    public boolean isSolid()
    {
        return false;
    }

    @Override
    public boolean isBlocked(int flag)
    {
        return false;
    }

    @Override
    public boolean isDone()
    {
        return false;
    }

    @Override
    public void setHidden(boolean hidden)
    {
    }

    @Override
    public boolean isPassable(int flag)
    {
        return false;
    }

    @Override
    public CacheKey getPhase(int index)
    {
        try {
            return CacheKey.defaultMode;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.n(" + ')');
        }
    }

    // Pops an id from the int stack and pushes its stored value
    static final void handleGetValue(ScriptState scriptState, short signed_32)
    {
        try {
            // size is moved by +1045117277 here and by -1045117277 in the next statement, so the
            // handler leaves size where it started: one int in, one int out.
            int id = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = ValueStore.instance.getValue(id, 1625371670);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.uh(" + ')');
        }
    }

    // Pushes the clock's current time onto the int stack
    static final void handleGetUnix(ScriptState scriptState, int p_1)
    {
        try {
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = GameClock.currentTime(596303443);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.ahj(" + ')');
        }
    }

    public static final void drawTexture(int x, int y, int translateX, int translateY, byte alpha)
    {
        try {
            // Selection is drawn first and minimap markers last, every layer using the same
            // position, translation and 256 by 256 extent.
            PathStep.drawSelection(Config.renderer, -76722760);

            ScriptOp.drawProjectiles(x, y, translateX, translateY, 256, 256, 1651051941);
            ScriptDispatcher.drawEntityOverlays(x, y, translateX, translateY, 256, 256, -1649767471);
            AbstractView.drawMarkers(x, y, translateX, translateY, 256, 256, 2122714409);
            DataReader.drawMinimapMarkers(x, y, translateX, translateY, (short)5126);
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ts.jm(" + ')');
        }
    }

    public static final boolean isNotFirstRun(byte guard)
    {
        try {
            // True for every login state except the one whose scaled value equals 1.
            return 1 != 151662261 * LoginManager.loginState;
        } catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ts.c(" + ')');
        }
    }

    // Pops an index and pushes that record's name, or an empty string when unavailable
    static final void handleGetName(ScriptState scriptState, byte signed_32)
    {
        try {
            // The index comes off the int stack but the result goes onto the string stack, which
            // advances through cursor rather than size.
            int index = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
            // The null test comes first so the array is indexed only when it exists; both branches
            // push exactly one string.
            if (DefinitionDecoder.sharedModels != null && index < 1413571943 * FriendsChatState.memberCount) {
                scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = DefinitionDecoder.sharedModels[index].name;
            } else {
                scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.yi(" + ')');
        }
    }

    // Pushes the script context's count onto the int stack
    static final void handleGetCount(ScriptState scriptState, int p_1)
    {
        try {
            // Nothing is popped; this uses the same push form as handleGetUnix.
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = scriptState.source.count * -49341003;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ts.zc(" + ')');
        }
    }
}

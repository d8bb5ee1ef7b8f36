package unnamed;

public class ScriptOpsExtra
{

    static final ScriptOpsExtra ARROW;
    static final ScriptOpsExtra WEAPON;
    static final ScriptOpsExtra SPELL;
    public static final ScriptOpsExtra PUBLIC_P = new ScriptOpsExtra();
    public static final ScriptOpsExtra STATE_F;
    static TextSlot[] handlers;

    static
    {
        WEAPON = new ScriptOpsExtra();
        SPELL = new ScriptOpsExtra();
        ARROW = new ScriptOpsExtra();
        STATE_F = new ScriptOpsExtra();
    }

    ScriptOpsExtra()
    {
        try
        {
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "em.<init>(" + ')');
        }
    }

    /**
     * The session mode ScriptOps.setActiveSession set last, or the first mode while none is set,
     * so callers never get null.
     */
    public static Session currentWorld(int dummy)
    {
        try
        {
            return ClientState.session == null ? Session.MODE_A : ClientState.session;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "em.x(" + ')');
        }
    }

    /**
     * Fails with a RuntimeException unless the camera controller's kind is flagged, so the lobby
     * loader is added as a segment and lobbyPending set only for such a controller.
     */
    static final void enterLobby(ScriptState state, int dummy)
    {
        try
        {
            if (!UiRoot.sharedPool.getControllerKind((byte) 4).isLocked((byte) -76))
            {
                throw new RuntimeException();
            }
            else
            {
                ((CurveBase) UiRoot.sharedPool.getControllerAlt((byte) 66)).addSegmentChecked(LoadingOverlay.pendingLoader, -1, 0.0F, 1083423835);
                client.lobbyPending = true;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "em.akg(" + ')');
        }
    }

    /**
     * Pops a value in milliseconds and sets the engine volume in seconds, e.g. 1500 becomes 1.5F.
     */
    static final void setVolumeFromMillis(ScriptState state, int dummy) throws FrameReadException
    {
        try
        {
            int millis = state.indices[(state.size -= -1045117277) * 1560878347];
            UiRoot.sharedPool.setZoomSpeedChecked((float) millis / 1000.0F, (byte) 65);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "em.akl(" + ')');
        }
    }

    /**
     * Pops a definition id and starts a new request whose values array has one slot per entry of
     * that definition.
     */
    static final void createRequest(ScriptState state, int dummy)
    {
        try
        {
            state.cacheLink = new ScriptHelpers();
            state.cacheLink.count = state.indices[(state.size -= -1045117277) * 1560878347] * -621881379;
            // The id is stored scaled and unscaled again for the lookup; the definition must
            // exist, or getEntryCount() fails on null.
            state.cacheLink.source = MapRegionLoader.sharedInstance.getModelData(state.cacheLink.count * -173328267, 704483089);
            state.cacheLink.indices = new int[state.cacheLink.source.getEntryCount(16711935)];
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "em.aen(" + ')');
        }
    }
}

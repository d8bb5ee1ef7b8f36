package unnamed;

public class RenderState {
    StateCache cache;

    /**
     * Base x of the components kept to be drawn last, on top of the rest (with
     * CacheSlotC.sceneModels and NodeFactory.queueDepth); stored encoded, read * -1584611597.
     */
    static int cycle;

    /**
     * Holds only a StateCache reference, which stays null until assigned.
     */
    RenderState() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bh.<init>(" + ')');
        }
    }

    /** The render state the session keeps; ClientStateManager.clearSessionState shuts it down. */
    static final RenderState instance = new RenderState();

    /** Drops the state cache, so the next session starts with none. */
    void shutdown(int unused) {
        this.cache = null;
    }
}

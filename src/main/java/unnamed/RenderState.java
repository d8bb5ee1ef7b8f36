package unnamed;

public class RenderState {
    StateCache cache;

    /**
     * Holds only a StateCache reference, which stays null until assigned.
     */
    RenderState() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bh.<init>(" + ')');
        }
    }
}

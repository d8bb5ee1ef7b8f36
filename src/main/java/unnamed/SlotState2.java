/*
 * Tracks one InputHandler slot with active and locked flags; reset, cancel and release each halt
 * the target if present and mark the slot inactive.
 */
package unnamed;

public class SlotState2 {

    InputHandler target;
    boolean active;
    InputHandler pending;
    boolean locked;

    void reset() {
        if(target != null)
            target.halt();
        active = false;
    }

    /**
     * A locked slot reports inactive even while active is true.
     */
    boolean isActive() {
        return active && !locked;
    }

    void cancel() {
        if(target != null)
            target.halt();
        active = false;
    }

    void release() {
        if(target != null)
            target.halt();
        active = false;
    }

    SlotState2(boolean locked) {
        this.locked = locked;
    }

}

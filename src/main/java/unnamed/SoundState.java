/*
 * Holds a plane, x and y along with other int fields, and compares two instances by plane, x and y
 * only. Two static helpers sit alongside: one writes a value from the current ComponentFrame into
 * a script stack, and the other routes an actor to a chat routine by its type.
 */
package unnamed;

public class SoundState {
    int plane;
    int width;
    int height;
    int depth;

    int flags;
    int count;
    int tag;

    int index;
    int stamp;

    int y;
    int x;
    int rank;


    boolean isSameAs(SoundState other) {
        // Each multiplier is odd, so multiplying mod 2^32 is one-to-one and the test holds exactly
        // when plane, x and y are equal. isSameAsChecked and matches use the same test.
        return other.plane * 32082587 == this.plane * 32082587 && other.x * 1388399505 == this.x * 1388399505 && 2992171 * other.y == this.y * 2992171;
    }

    /**
     * Wrapping variant of isSameAs: the int is ignored, and a RuntimeException, such as one from a
     * null other, is wrapped tagged tv.p().
     */
    boolean isSameAsChecked(SoundState other, int unused) {
        try {
            return other.plane * 32082587 == this.plane * 32082587 && other.x * 1388399505 == this.x * 1388399505 && 2992171 * other.y == this.y * 2992171;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tv.p(" + ')');
        }
    }

    SoundState() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tv.<init>(" + ')');
        }
    }

    boolean matches(SoundState other) {
        return other.plane * 32082587 == this.plane * 32082587 && other.x * 1388399505 == this.x * 1388399505 && 2992171 * other.y == this.y * 2992171;
    }

    static final void pushRank(ScriptState state, int unused) {
        try {
            // The dirty flag selects the secondary queue over the primary one. The frame's
            // cachedValueCh is written, scaled, into the stack slot just below the adjusted size.
            ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.cachedValueCh * 408833081;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tv.pd(" + ')');
        }
    }


    static void refreshEntity(Actor actor, int unused) {
        try {
            if (actor instanceof EntityContext) {
                EntityContext entityContext = (EntityContext) actor;
                // Contexts with a null name are skipped. The flag passed is true when the plane
                // differs from the active setting's plane.
                if (entityContext.label != null) {
                    MessageTypeEnum.showChatMessage(entityContext, entityContext.plane != Cleanup.activeSetting.plane, (byte) 97);
                }
            } else if (actor instanceof InterfaceNode) {
                InterfaceNode interfaceNode = (InterfaceNode) actor;
                // This branch calls through without a label check. Actors of neither type are left
                // untouched.
                ActionController.addPlayerChatLine(interfaceNode, interfaceNode.plane != Cleanup.activeSetting.plane);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tv.o(" + ')');
        }
    }

}

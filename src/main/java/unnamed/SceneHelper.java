/*
 * Groups small unrelated helpers: two readers of System.nanoTime, a reset that sets 100 redraw
 * flags to true, a call that clears a shared cache target, and a case-insensitive check of a name
 * against the friend list and the active setting's name.
 */
package unnamed;

public class SceneHelper {

   
    static short sharedShort;

    /**
     * Returns System.nanoTime directly, so values only mean something as differences between two
     * calls.
     */
    public long currentNanos() {
        return System.nanoTime();
    }

    public SceneHelper() {
        try {
            // The result is thrown away, and the constructor keeps no state.
            System.nanoTime();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xv.<init>()");
        }
    }

    public static void resetRenderFlags(int dummy) {
        try {
            // Touches exactly 100 entries, so client.redrawFlags needs at least that many.
            for (int i = 0; i < 100; ++i) {
                client.redrawFlags[i] = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xv.mq()");
        }
    }

    /**
     * state is not read. The method only calls clearTargetIfDone on DisplayMode.cacheStore.
     */
    static final void flushTaskQueue(ScriptState state, int dummy) {
        try {
            DisplayMode.cacheStore.clearTargetIfDone(-2070416920);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xv.tn()");
        }
    }

    /**
     * Case-insensitive match against the first friendCount friends, then against
     * activeSetting.name. A null name is never a match.
     */
    public static boolean isFriendName(String playerName, int dummy) {
        try {
            if (playerName == null) {
                return false;
            }
            // Each of the first friendCount entries in friends must be non-null, while a null name
            // inside an entry simply fails to match.
            for (int i = 0; i < -1794345753 * client.friendCount; ++i) {
                if (playerName.equalsIgnoreCase(client.friends[i].name)) {
                    return true;
                }
            }

            // Cleanup.activeSetting must be non-null whenever no friend matched.
            if (playerName.equalsIgnoreCase(Cleanup.activeSetting.name)) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xv.mi()");
        }
    }

    /**
     * Same as currentNanos, but any RuntimeException is wrapped.
     */
    public long readNanos(byte dummy) {
        try {
            return System.nanoTime();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xv.p()");
        }
    }

}

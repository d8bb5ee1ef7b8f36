/*
 * Holds a key and four ints fixed at construction, each stored multiplied by its own constant, and
 * derives its hash code from the key alone. It also exposes shared archive readers and two
 * helpers. One flushes the pending actor queue under its lock, and the other pops two script stack
 * values into the cache store.
 */
package unnamed;

public class SessionManager {
    final int key;

    final int first;

    final int second;

    final int third;

    final int fourth;

    public static ComponentEnv configReader;

    /**
     * Archive 36, opened last by the loader stages with the lower priority 2. The login block
     * sends its index CRC between archives 35 and 37, and ChunkedArchiveReader streams from it.
     */
    public static ComponentEnv archive;

    @Override
    public int hashCode() {
        try {
            return 173989625 * this.key;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xy.hashCode(" + ')');
        }
    }

    public int hashKey() {
        return 173989625 * this.key;
    }

    /**
     * Every field is final and set only here, so the hash code cannot change after construction.
     */
    SessionManager(int key, int first, int second, int third, int fourth) {
        try {
            this.key = 920748873 * key;
            this.first = 1763637965 * first;
            this.second = second * -127064857;
            this.third = third * -1737086077;
            this.fourth = 322542863 * fourth;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xy.<init>(" + ')');
        }
    }

    public int hashKeyAlt() {
        return 173989625 * this.key;
    }

    public static void flushActors(int dummy) {
        try {
            // Holding the queue's monitor keeps the flush from interleaving with other code that
            // synchronizes on the same queue.
            synchronized (ActorQueue.pending) {
                ActorQueue.pending.flush(176976287);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xy.q(" + ')');
        }
    }

    static final void transferValues(ScriptState state, int dummy) {
        try {
            // Two push steps back; the two dropped values go to setTargetImmediate, lower slot
            // first.
            state.size -= -2090234554;
            DisplayMode.cacheStore.setTargetImmediate(
                state.indices[1560878347 * state.size],
                state.indices[1560878347 * state.size + 1],
                (byte) -64
            );
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xy.te(" + ')');
        }
    }
}

package unnamed;

/**
 * Cache slot that holds its value strongly, so the value stays until the slot is evicted or
 * turned into a SoftCacheEntry.
 */
public class HardCacheEntry extends CacheSlot {

    Object value;

    /**
     * The value is held by a plain field, so it stays reachable for as long as this slot does.
     */
    HardCacheEntry(Object value, int cost) {
        super(cost);
        this.value = value;
    }

    /**
     * The argument is not used; the value is returned as held, null included.
     */
    @Override
    Object getCached(int dummy) {
        return this.value;
    }

    /**
     * A hard entry is never soft, unlike SoftCacheEntry, which reports true from each of these
     * checks.
     */
    @Override
    boolean isLoaded(int dummy) {
        return false;
    }

    @Override
    boolean isValid() {
        return false;
    }

    @Override
    boolean isDirtyEntry() {
        return false;
    }

    @Override
    boolean isExpired() {
        return false;
    }

    @Override
    boolean isEmpty() {
        return false;
    }

    @Override
    Object peekValue() {
        return this.value;
    }

    @Override
    Object peekCached() {
        return this.value;
    }

    @Override
    Object peekRef() {
        return this.value;
    }
}

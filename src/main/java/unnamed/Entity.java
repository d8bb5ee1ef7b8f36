/*
 * Declares what callers can ask of an entity: a per-tick update, Status and CacheKey queries, byte
 * arrays and ByteBuffer2 segments looked up by id, PathFollower copies, reading from a
 * ByteBuffer2, and many boolean flag checks. PlayerEntity is the implementation shown, and it
 * answers most of these with fixed values.
 */
package unnamed;

public interface Entity {

    public abstract void tick();

    public abstract CacheKey getMode();

    public abstract boolean isReady(byte guard);

    public abstract void setDirty(boolean dirty);

    public abstract void setEnabled(boolean enabled, byte guard);

    public abstract int getAmount(int guard);

    public abstract CacheKey getPhase(int guard);

    public abstract PathFollower createCopy(byte guard);

    /**
     * In PlayerEntity an id of 0 selects the entity's own slot, here and in getPayload and
     * getPayloadAlt; any other id is passed through unchanged.
     */
    public abstract byte[] getBytes(int id, int guard);

    /**
     * PlayerEntity returns null from getSegment, getPatch and getBuffer, so callers must handle a
     * missing buffer.
     */
    public abstract ByteBuffer2 getSegment(int id, int guard);

    public abstract Status getStateAt(int guard);

    /**
     * In PlayerEntity this and tick make the same one-time change of Status from PENDING to READY.
     */
    public abstract void advanceStateAt(int guard);

    public abstract int getFlags(int guard);

    public abstract boolean isAllowed(int flag);

    public abstract boolean isFrozen(int guard);

    public abstract Status getCurrentState();

    public abstract PathFollower duplicate();

    public abstract int getTotal();

    public abstract Status getPrevState();

    public abstract boolean isActive();

    public abstract byte[] getPayload(int id);

    public abstract byte[] getPayloadAlt(int id);

    public abstract int getPriority();

    public abstract int getLevel();

    public abstract CacheKey getDefaultMode();

    public abstract boolean isDone();

    public abstract int getSize();

    public abstract void readFrom(ByteBuffer2 buffer, int guard);

    public abstract void readDelta(ByteBuffer2 buffer);

    public abstract int getIndex(int guard);

    public abstract ByteBuffer2 getPatch(int id);

    public abstract ByteBuffer2 getBuffer(int id);

    public abstract boolean isPassable(int flag);

    public abstract boolean isLocked(int flag);

    public abstract boolean isVisible(int flag);

    public abstract boolean isBlocked(int flag);

    public abstract int getWeight();

    public abstract int getCapacity();

    public abstract void setHidden(boolean hidden);

    public abstract boolean isHidden();

    public abstract boolean isSolid();

    public abstract boolean isDirty();

    public abstract boolean canTransition(int from, int to);

    public abstract boolean isPaused();

    public abstract boolean isBusy();
}

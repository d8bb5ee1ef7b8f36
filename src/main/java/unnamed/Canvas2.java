/*
 * Declares an abstract contract of getters, setters and state operations with no bodies, so every
 * behaviour comes from subclasses. Methods fall into int queries, boolean state checks, void
 * mutators taking one int, and a few that take two or three ints or return int arrays. The
 * constructor has package access, so only classes in the unnamed package can extend it directly.
 */
package unnamed;

public abstract class Canvas2 {
    public abstract void setLevel(int level);

    public abstract boolean isReady();

    public abstract boolean isActive();

    public abstract int getFrame();

    public abstract int getQuality();

    public abstract void reset();

    public abstract int getCount();

    public abstract int getUnits();

    public abstract int getNext();

    public abstract int getYield();

    public abstract void flushBuffer();

    public abstract int getRemaining();

    public abstract int getWidthHint();

    public abstract void setBias(int bias);

    public abstract void setLimit(int limit);

    public abstract void rewind();

    public abstract void advance();

    public abstract int getKey();

    public abstract int getIndex();

    public abstract void setAlpha(int alpha);

    public abstract void setHeight(int height);

    public abstract boolean isHeld();

    /**
     * With this package-level constructor, a subclass outside the unnamed package cannot compile
     * against Canvas2.
     */
    Canvas2() {}

    public abstract boolean isMasked();

    public abstract void clearMask();

    public abstract int getDepth();

    public abstract int getYOffset();

    public abstract int getAngle();

    public abstract int getAccum();

    public abstract int getAnchor();

    public abstract int getTotal();

    public abstract int getExtent();

    public abstract int getAttempts();

    public abstract int getSpan();

    public abstract int getAnimIndex();

    /**
     * Takes three ints at once, so a subclass receives start, end and step in a single call rather
     * than through separate setters.
     */
    public abstract void setRange(int start, int end, int step);

    public abstract boolean isEnabled();

    public abstract void flip();

    public abstract int mixPair(int a, int b);

    public abstract int getAfter();

    public abstract void restoreState();

    public abstract void setBase(int base);

    public abstract void setPhase(int phase);

    public abstract int getAllowance();

    public abstract void setVelocity(int velocity);

    public abstract void beginPass();

    public abstract void endPass();
    public abstract int lookupPair(int a, int b);

    public abstract void resetCursor();

    public abstract void markDirty();

    public abstract void commit();

    public abstract void finalizeState();

    public abstract void suspend();

    public abstract int getDelta();

    public abstract int scaleValue(int value, int factor);

    /**
     * The boolean is passed straight to the subclass; whether the returned array is shared or
     * copied depends on the implementation.
     */
    public abstract int[] snapshotArray(boolean copy);

    /**
     * The three writeTriple methods share one signature of three ints and differ only in which
     * implementation each subclass gives them.
     */
    public abstract void writeTripleA(int a, int b, int c);
    public abstract void writeTripleB(int a, int b, int c);
    public abstract void writeTripleC(int a, int b, int c);

    public abstract int getAudioLevel();
    public abstract int[] exportState(boolean full);
    public abstract int getBucket();
}

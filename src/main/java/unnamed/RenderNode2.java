/*
 * Abstract base for the nodes that SceneBatch keeps in a list ordered by getSortKey and draws pass
 * by pass. Subclasses supply sizes, readiness and the per-pass hooks. The shared state is the
 * renderer passed in and the inserted flag, which SceneBatch sets on a successful insert and
 * clears in removeNode. Each concrete query here returns isReady, returns inserted, or returns a
 * fixed default.
 */
package unnamed;

public abstract class RenderNode2
{
    protected final ParentWindow renderer;
    /**
     * Package-private so SceneBatch can write it directly; no method in this class changes it.
     */
    boolean inserted;
    
    boolean isVisibleOrDone() {
        return this.isReady();
    }
    
    /**
     * SceneBatch refuses a node only when both this and isReady return false.
     */
    abstract boolean canAttach();
    
    boolean wasInserted() {
        return this.inserted;
    }
    
    boolean isFinished() {
        return this.isReady();
    }
    
    abstract void setPassIndex(final int p0);
    
    abstract boolean hasPendingWork();
    
    RenderNode2(final ParentWindow renderer) {
        this.renderer = renderer;
    }
    
    abstract void resize(final int p0, final int p1);
    
    abstract boolean isReady();
    
    /**
     * Lower keys sit earlier in SceneBatch's list, so they are drawn first.
     */
    abstract int getSortKey();
    
    /**
     * Defaults to 0. SceneBatch raises its maxLayer to the largest value seen, and any value above
     * 2 makes its next target allocation throw.
     */
    int getLayerCount() {
        return 0;
    }
    
    boolean wasInsertedFlag() {
        return this.inserted;
    }
    
    abstract int getPassCount();
    
    abstract boolean isComplete();
    
    abstract boolean needsUpdate();
    
    abstract boolean isBlocked();
    
    abstract boolean isDirty();
    
    boolean canRender() {
        return this.isReady();
    }
    
    boolean canSkip() {
        return this.isReady();
    }
    
    abstract void renderPass(final int p0, final AbstractViewController p1, final RenderTarget2 p2, final Location p3, final RenderTarget2 p4, final boolean p5);
    
    abstract void prepare();
    
    abstract void finish();
    
    abstract void onBegin(final int p0, final int p1);
    
    abstract void onStep(final int p0, final int p1);
    
    abstract void onEnd(final int p0, final int p1);
    
    abstract void renderPassAlt(final int p0, final AbstractViewController p1, final RenderTarget2 p2, final Location p3, final RenderTarget2 p4, final boolean p5);
    
    abstract boolean isOpaque();
    
    int getSlot() {
        return 0;
    }
    
    abstract int getWidth();
    
    abstract int getHeight();
    
    abstract int getDepth();
    
    /**
     * Reports the inserted flag, not whether any pass was drawn.
     */
    boolean wasRendered() {
        return this.inserted;
    }
    
    int getOffset() {
        return 0;
    }
    
    int getStride() {
        return 0;
    }
    
    boolean hasChanged() {
        return this.inserted;
    }
    
    abstract void release();
    
    void onAttach() {
    }
    
    void onDetach() {
    }
    
    /**
     * Number of passes SceneBatch runs for this node per draw; 0 means none run.
     */
    int getCount() {
        return 1;
    }
    
    void onReset() {
    }
    
    void onInit() {
    }
    
    abstract void onUpdate(final int p0);
    
    abstract void onPrepare(final int p0);
    
    int getPriority() {
        return 1;
    }
    
    abstract void onFinish(final int p0);
}

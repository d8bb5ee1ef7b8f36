/*
 * An overlay bound to one Actor that, on each of its seven animation callbacks, asks the shared
 * DisplayMode.cacheStore to spawn the actor's effect on the surface it is given. Every callback
 * applies the same gate, built from the enabled flag and the owner's animator state. Each passes
 * the owner and its own int argument through unchanged.
 */
package unnamed;

public class OverlayRenderer extends BaseOverlay {
    /**
     * enabled starts false, so until a caller sets it, every callback spawns the effect whatever
     * the animator is doing. While it is false the gate short-circuits and never touches owner.
     */
    OverlayRenderer(Actor arg1, boolean arg2) {
        super(arg2);
        try {
            this.enabled = false;
            this.owner = arg1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajy.<init>(" + ')');
        }
    }

    @Override
    void onFrameChanged(final DefinitionDecoder2 surface, int scaleX, int horzOffset) {
        try {
            // Renders when disabled, when the owner has no sequence, or when its sequence
            // still waits. It skips only when all three fail.
            if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(892768982)) {
                // Example: with enabled true, an active animator and no wait, the call is skipped.
                // Making the animator inactive alone is enough to spawn again.
                DisplayMode.cacheStore.spawnActorEffect(surface, scaleX, this.owner, 2103744253);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajy.y(" + ')');
        }
    }

    @Override
    void onPlayChange(DefinitionDecoder2 surface, int arg1) {
        // Same gate and call as onFrameChanged, without error wrapping.
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(-269172786)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, -1963530843);
        }
    }

    @Override
    void onSequenceStart(DefinitionDecoder2 surface, int arg1) {
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(-691505758)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, 1941982071);
        }
    }

    @Override
    void onCycleEnd(DefinitionDecoder2 surface, int arg1) {
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(-478633192)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, 542273114);
        }
    }

    @Override
    void onSequenceEnd(DefinitionDecoder2 surface, int arg1) {
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(-1576779286)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, -439748677);
        }
    }

    @Override
    void onFrameStep(DefinitionDecoder2 surface, int arg1) {
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(307775300)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, -266573364);
        }
    }

    @Override
    void onLoopWrap(DefinitionDecoder2 surface, int arg1) {
        if (!this.enabled || !this.owner.animator.isActive((byte) 0) || this.owner.animator.hasWait(1302133460)) {
            DisplayMode.cacheStore.spawnActorEffect(surface, arg1, this.owner, 613405884);
        }
    }
    /**
     * Public so outside code can turn the animator checks on; false makes every hook spawn
     * unconditionally.
     */
    public boolean enabled;
    /**
     * Supplies the animator for the gate and is passed to spawnActorEffect; it must be non-null
     * once enabled is true.
     */
    Actor owner;
}

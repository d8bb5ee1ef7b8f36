/*
 * Each override passes its DefinitionDecoder2 and one int argument straight to the shared cache
 * store, along with the stored walker, and keeps no state of its own. onFrameChanged drops its
 * frame argument and forwards only slot. It is also the only callback that wraps failures through
 * ErrorWrapper.
 */
package unnamed;

/**
 * Forwards every playback callback to DisplayMode.cacheStore.spawnActorEffect, together with the walker
 * given at construction.
 */
public class EventRelay extends BaseOverlay {
    EventRelay(BaseWalker setting, boolean enablePretext) {
        // enablePretext is handled only by BaseOverlay.
        super(enablePretext);
        this.target = setting;
    }

    @Override
    void onPlayChange(DefinitionDecoder2 def, int soundId) {
        DisplayMode.cacheStore.spawnActorEffect(def, soundId, this.target, 861342625);
    }

    @Override
    void onSequenceStart(DefinitionDecoder2 def, int channel) {
        DisplayMode.cacheStore.spawnActorEffect(def, channel, this.target, 1595780623);
    }

    @Override
    void onFrameChanged(DefinitionDecoder2 def, int slot, int frame) {
        try {
            DisplayMode.cacheStore.spawnActorEffect(def, slot, this.target, 1559868098);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aja.y(").append(')').toString());
        }
    }

    @Override
    void onCycleEnd(DefinitionDecoder2 def, int cycle) {
        DisplayMode.cacheStore.spawnActorEffect(def, cycle, this.target, -1948943181);
    }

    @Override
    void onSequenceEnd(DefinitionDecoder2 def, int index) {
        DisplayMode.cacheStore.spawnActorEffect(def, index, this.target, 2146228779);
    }

    @Override
    void onFrameStep(DefinitionDecoder2 def, int direction) {
        DisplayMode.cacheStore.spawnActorEffect(def, direction, this.target, -1494807906);
    }

    @Override
    void onLoopWrap(DefinitionDecoder2 def, int mode) {
        DisplayMode.cacheStore.spawnActorEffect(def, mode, this.target, 2085714201);
    }

    /**
     * Set once by the constructor and passed on every forwarded callback. Because the field holds
     * a reference, later changes to that walker are seen by later calls.
     */
    BaseWalker target;
}

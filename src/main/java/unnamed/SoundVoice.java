package unnamed;

/**
 * One voice that a SoundEmitter spawns and keeps in its activeVoices list. Freed voices wait in
 * AudioState.voices, a ring of 1024 that SoundEmitter pops at activeCount before it allocates a
 * new one; release pushes at queuedCount, the ring's other end. A voice with a buffer is also
 * held by its Listener3's stats list (a DualNodeList) through its second links.
 */
public class SoundVoice extends ViewportState {

   /**
    * What the voice plays from; a voice holding one is counted in its Listener3's stats. The
    * first commit holds no code that gives a voice one, so it stays null until such code exists.
    */
   Object buffer;

   /**
    * Unlinks the voice from its emitter's list and puts it in the free ring for reuse.
    */
   void release() {
      this.unlink();
      AudioState.voices[AudioState.queuedCount * 1538151819] = this;
      AudioState.queuedCount = (AudioState.queuedCount * 1538151819 + 1 & 1023) * 2056563235;
   }

   /*
    * Stand-ins: the first commit holds no code that moves a voice on or draws it, and nothing in
    * the tree says how, so advance leaves the voice as it is and process draws nothing.
    */

   void advance(long time, int ticks) {
   }

   void process(Context context, Actor2 renderer, long time) {
   }
}

package unnamed;

/**
 * One voice that a SoundEmitter spawns and keeps in its activeVoices list. Freed voices wait in
 * AudioState.voices, a ring of 1024 that SoundEmitter pops at activeCount before it allocates a
 * new one; release pushes at queuedCount, the ring's other end. A voice is also held by its
 * Listener3's stats list (a DualNodeList) through its second links once process queues it (and
 * collectStats the ones with a buffer).
 */
public class SoundVoice extends ViewportState {

   /**
    * What the voice plays from; a voice holding one is counted in its Listener3's stats. The
    * first commit holds no code that gives a voice one, so it stays null until such code exists.
    */
   Object buffer;

   /** The emitter whose activeVoices list holds the voice. */
   SoundEmitter emitter;

   /** Its direction, a unit vector scaled by 32768 (SoundEmitter's normal and angle windows). */
   int velocityX;
   int velocityY;
   int velocityZ;

   /** How far it moves along its direction each tick, in its position's 12-bit fixed point. */
   int volume;

   /** The ticks it has left to live. */
   int pan;

   /** How much its angle (flags) turns each tick. */
   int steps;

   SoundVoice(SoundEmitter emitter, int positionX, int positionY, int positionZ, int velocityX, int velocityY, int velocityZ, int volume, int pan, int color, int distance, int delay, int steps, int group, int[] animFrameIds, int[] animFrameStarts) {
      this.reset(emitter, positionX, positionY, positionZ, velocityX, velocityY, velocityZ, volume, pan, color, distance, delay, steps, group, animFrameIds, animFrameStarts);
   }

   /**
    * Makes the voice a new spawn of the emitter at the tail of its activeVoices list: the
    * renderers read the position as width, height and viewY in 12-bit fixed point, the colour as
    * viewX, the size (distance, already in fixed point) as scrollOffset, the sprite (group, -1 for
    * none) as zoom and the angle (delay) as flags. The definition's two id lists are handed on
    * too; nothing in the tree reads them from a voice.
    */
   void reset(SoundEmitter emitter, int positionX, int positionY, int positionZ, int velocityX, int velocityY, int velocityZ, int volume, int pan, int color, int distance, int delay, int steps, int group, int[] animFrameIds, int[] animFrameStarts) {
      this.emitter = emitter;
      // Positions are stored shifted left 12 bits, so 3 becomes 12288. Inputs of 2^19 or more
      // overflow the int.
      this.width = positionX << 12;
      this.height = positionY << 12;
      this.viewY = positionZ << 12;
      this.velocityX = velocityX;
      this.velocityY = velocityY;
      this.velocityZ = velocityZ;
      this.volume = volume;
      this.pan = pan;
      this.viewX = color;
      this.scrollOffset = distance;
      // The cast keeps the low 16 bits, so the angle wraps within a short.
      this.flags = (short)delay;
      this.steps = steps;
      this.zoom = group;
      // The push comes after every field is set, so the list never holds a half-made voice.
      emitter.activeVoices.push(this, 0);
   }

   /**
    * Unlinks the voice from its emitter's list and puts it in the free ring for reuse.
    */
   void release() {
      this.unlink();
      // The & 1023 in the next line sends the write end back to slot 0 after slot 1023.
      AudioState.voices[AudioState.queuedCount * 1538151819] = this;
      AudioState.queuedCount = (AudioState.queuedCount * 1538151819 + 1 & 1023) * 2056563235;
   }

   /**
    * Ages the voice by ticks, releasing it once its life is spent; else moves it along its
    * direction and turns it.
    */
   void advance(long time, int ticks) {
      this.pan -= ticks;
      // A voice whose life reaches 0 or below is released before it moves, so it does not move on
      // its last tick.
      if(this.pan <= 0) {
         this.release();
         return;
      }

      // The long cast keeps the product from overflowing an int. The velocity's 32768 scale is
      // divided out by >> 15. For example, velocity 32768, volume 4096 and 2 ticks move 8192,
      // which is two whole units.
      this.width += (int)((long)this.velocityX * this.volume * ticks >> 15);
      this.height += (int)((long)this.velocityY * this.volume * ticks >> 15);
      this.viewY += (int)((long)this.velocityZ * this.volume * ticks >> 15);
      // The turn grows with the tick count and wraps within the short.
      this.flags += (short)(this.steps * ticks);
   }

   /**
    * Queues the voice for this frame's draw: Listener3.renderEntries clears its stats list and
    * processes each emitter's voices, and the toolkits draw that list (renderScene of
    * getStatsView, read by World.projectAndRasterize and ParticleBatcher's sorted passes).
    */
   void process(Context context, Actor2 renderer, long time) {
      // The voice joins the list through its second links. renderEntries clears that list before
      // each frame's processing.
      this.emitter.mixer.stats.cache.add(this, 1089631936);
   }
}

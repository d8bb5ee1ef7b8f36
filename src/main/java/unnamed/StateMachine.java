/*
 * Abstract base for pass-based work over TextureLayer objects, tied to one RenderContext owner and
 * an active flag. Subclasses supply the pass, mixing, sizing and lifecycle methods. The base gives
 * defaults: isActive, isRunning, isPaused and isFinished return active, and canStart and canStop
 * return false. Weight, priority and level are 1, and the three state getters return SIZE_5_1.
 */
package unnamed;

public abstract class StateMachine extends Node2 {
   /**
    * Starts false. All four flag queries report it, so a subclass overriding none of them gets one
    * answer from all four.
    */
   boolean active;
   final RenderContext owner;

   int getWeight() {
      return 1;
   }

   abstract int getTimeout();

   abstract boolean isIdle();

   abstract void endPass(int level);

   abstract void update(int elapsed, int cycle);

   abstract void beginPass(int level, TextureLayer source, TextureLayer stencil);

   abstract void draw(int layer);

   abstract void reset();

   boolean isActive() {
      return this.active;
   }

   StateMachine(RenderContext owner) {
      this.owner = owner;
   }

   SpriteSize getState() {
      return SpriteSize.SIZE_5_1;
   }

   int getPriority() {
      return 1;
   }

   abstract boolean initialize();

   abstract boolean canPause();

   abstract void advance();

   boolean isRunning() {
      return this.active;
   }

   abstract void tick();

   abstract void flush();

   abstract boolean isLoading();

   abstract void resize(int width, int height);

   abstract void mix(int mode, TextureLayer source, TextureLayer target);

   boolean canStart() {
      return false;
   }

   boolean canStop() {
      return false;
   }

   abstract int getCount();

   SpriteSize getNextState() {
      return SpriteSize.SIZE_5_1;
   }

   SpriteSize getPrevState() {
      return SpriteSize.SIZE_5_1;
   }

   boolean isPaused() {
      return this.active;
   }

   boolean isFinished() {
      return this.active;
   }

   abstract void release();

   abstract boolean isDirty();

   abstract boolean isVisible();

   abstract boolean hasTarget();

   abstract boolean isLocked();

   abstract boolean isInitialized();

   abstract boolean isEmpty();

   abstract void clearState();

   abstract boolean isEnded();

   abstract void setLevel(int level);

   abstract int getFlags();

   int getLevel() {
      return 1;
   }

   abstract int getOrder();
}

/*
 * Keeps a setting in the inherited key that may range from 0 to 2 and starts at 0. Writers store
 * value times 2127848689, and readers multiply key by -1983247343. refresh, clampValue and
 * clampCursor reset key through initialState when that product falls outside 0..2. stateOf and
 * lookup depend only on their argument, not on key or owner. Every overridden int getter returns
 * 0.
 */
package unnamed;

public class LatchState extends Channel {

   static final int STATE_LOCKED = 2;
   static final int STATE_IDLE4 = 0;


   @Override
   void setBound(int value) {
      this.key = 2127848689 * value;
   }

   public LatchState(SaveState saveState) {
      super(saveState);
   }

   @Override
   int getSize() {
      return 0;
   }

   @Override
   int initialState(byte dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.p(" + ')');
      }
   }

   public boolean isReady(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.v(" + ')');
      }
   }

   public void clampValue() {
      // out-of-range values fall back to the initial state
      if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
         // initialState gives 0, so for example a key that reads back as 3 is reset to the value
         // that reads as 0 (STATE_IDLE4).
         this.key = this.initialState((byte) 75) * 2127848689;
      }

   }

   @Override
   void apply(int value, int unused) {
      try {
         this.key = 2127848689 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.q(" + ')');
      }
   }

   public int getValue(int dummy) {
      try {
         return -1983247343 * this.key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.g(" + ')');
      }
   }

   public LatchState(int index, SaveState saveState) {
      super(index, saveState);
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getLimit() {
      return 0;
   }

   @Override
   public int lookup(int value) {
      byte state;
      // Example: 2 maps to 2, while 0, 1 or any out-of-range number maps to 1.
      if(2 == value) {
         state = 2;
      } else {
         state = 1;
      }

      return state;
   }

   @Override
   int getOffset() {
      return 0;
   }

   @Override
   void setLength(int value) {
      this.key = 2127848689 * value;
   }

   @Override
   void setPosition(int value) {
      this.key = 2127848689 * value;
   }

   public void refresh(int dummy) {
      try {
         // Same check and reset as clampValue, but a failure is rewrapped with this method's own
         // tag.
         if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
            this.key = this.initialState((byte) 96) * 2127848689;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.z(" + ')');
      }
   }

   public boolean isLatched() {
      return true;
   }

   @Override
   int getMode() {
      return 0;
   }

   public void clampCursor() {
      if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
         this.key = this.initialState((byte) 43) * 2127848689;
      }

   }

   @Override
   public int stateOf(int value, byte dummy) {
      try {
         byte state;
         // Mirrors lookup, so keep the two in step.
         if(2 == value) {
            state = 2;
         } else {
            state = 1;
         }

         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ait.s(" + ')');
      }
   }

   public boolean isIdle() {
      return true;
   }
}

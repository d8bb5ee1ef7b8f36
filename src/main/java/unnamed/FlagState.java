/*
 * Keeps a single int setting in the inherited key field, allowing 0 to 2 and starting at 1. Every
 * writer (setBound, apply, setPosition, setLength) stores the given value times 2127848689, and
 * every reader multiplies key by -1983247343. refresh and the clamp methods test that product and
 * reset key through initialState when it is out of range. stateOf and lookup share one rule that
 * also consults the owner's selector.
 */
package unnamed;

public class FlagState extends Channel {

   static final int KIND_ONE = 1;
   public static final int KIND_TWO = 2;
   public static final int KIND_ZERO = 0;


   @Override
   int getSize() {
      return 1;
   }

   @Override
   void setBound(int value) {
      this.key = value * 2127848689;
   }

   public void refresh(byte dummy) {
      try {
         // out-of-range values fall back to the initial state
         if(-1983247343 * this.key < 0 || this.key * -1983247343 > 2) {
            // initialState returns 1 here, so a key that reads back as -1 or 3 is set back to the
            // value that reads as 1.
            this.key = this.initialState((byte) 30) * 2127848689;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.z(" + ')');
      }
   }

   public FlagState(int index, SaveState saveState) {
      super(index, saveState);
   }

   @Override
   int initialState(byte dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.p(" + ')');
      }
   }

   @Override
   public int stateOf(int value, byte dummy) {
      try {
         byte state;
         // Example: value 5 with a flag index of 0 gives 2, while value 0 gives 1. For value 0 the
         // selector is never queried, because && stops at the first false test.
         if(value != 0 && owner.selector.getFlagIndex((byte) 8) != 1) {
            state = 2;
         } else {
            state = 1;
         }

         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.s(" + ')');
      }
   }

   @Override
   int getCount() {
      return 1;
   }

   public boolean isAllowed(int dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.v(" + ')');
      }
   }

   @Override
   int getMode() {
      return 1;
   }

   @Override
   void apply(int value, int unused) {
      try {
         this.key = value * 2127848689;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.q(" + ')');
      }
   }

   @Override
   int getLimit() {
      return 1;
   }

   public void clampValue() {
      // Same range test and reset as refresh, without the exception wrapping. clampCursor and
      // clampHigh repeat it unchanged.
      if(-1983247343 * this.key < 0 || this.key * -1983247343 > 2) {
         this.key = this.initialState((byte) 24) * 2127848689;
      }

   }

   @Override
   int getOffset() {
      return 1;
   }

   @Override
   public int lookup(int value) {
      byte state;
      // Same rule as stateOf, so keep the two in step if either changes.
      if(value != 0 && owner.selector.getFlagIndex((byte) 8) != 1) {
         state = 2;
      } else {
         state = 1;
      }

      return state;
   }

   @Override
   void setPosition(int value) {
      this.key = value * 2127848689;
   }

   @Override
   void setLength(int value) {
      this.key = value * 2127848689;
   }

   public boolean isSet() {
      return true;
   }

   public int getValue(int dummy) {
      try {
         // This is the same product the range checks test. getDelay, getOffset5 and getWeight
         // return it too.
         return -1983247343 * this.key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiw.g(" + ')');
      }
   }

   public void clampCursor() {
      if(-1983247343 * this.key < 0 || this.key * -1983247343 > 2) {
         this.key = this.initialState((byte) 100) * 2127848689;
      }

   }

   public void clampHigh() {
      if(-1983247343 * this.key < 0 || this.key * -1983247343 > 2) {
         this.key = this.initialState((byte) 87) * 2127848689;
      }

   }

   public boolean isEnabled() {
      return true;
   }

   public boolean isVisible() {
      return true;
   }

   public FlagState(SaveState saveState) {
      super(saveState);
   }

   public int getDelay() {
      return -1983247343 * this.key;
   }

   public int getOffset5() {
      return -1983247343 * this.key;
   }

   public int getWeight() {
      return -1983247343 * this.key;
   }
}

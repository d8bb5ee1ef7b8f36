/*
 * Keeps an on/off setting limited to 0..1 that starts at 0. Its availability follows
 * SceneModel.isSpecialType applied to the total from the owner's inputStateBackup. isActive
 * returns that test's result, and stateOf and lookup give 1 when it passes and 3 when it fails.
 * refresh and both clamp methods first zero key when the backup is enabled but the test fails,
 * then repair the range. Writers store value times 2127848689, and every getter returns key times
 * -1983247343.
 */
package unnamed;

public class ToggleState2 extends Channel {

   public static final int STATE_OFF = 0;
   public static final int STATE_ON = 1;


   public boolean isActive(int dummy) {
      try {
         int flag = owner.inputStateBackup.getTotal((byte) 34);
         boolean active;
         if(!SceneModel.isSpecialType(flag, 987800882)) {
            active = false;
         } else {
            active = true;
         }

         return active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.v(" + ')');
      }
   }

   @Override
   public int stateOf(int value, byte dummy) {
      try {
         int flag = owner.inputStateBackup.getTotal((byte) 34);
         byte state;
         if(!SceneModel.isSpecialType(flag, -516753636)) {
            state = 3;
         } else {
            state = 1;
         }

         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.s(" + ')');
      }
   }

   public void refresh(byte dummy) {
      try {
         // Zeroing happens only while the backup is enabled. A disabled backup leaves key to the
         // range check alone.
         if(owner.inputStateBackup.isEnabled(502318205)) {
            int flag = owner.inputStateBackup.getTotal((byte) 34);
            if(!SceneModel.isSpecialType(flag, 635086052)) {
               // Zero is written without a factor, since 0 times either factor is 0 and it reads
               // back as 0 (STATE_OFF).
               this.key = 0;
            }
         }

         // out-of-range values fall back to the initial state
         if(this.key * -1983247343 < 0 || this.key * -1983247343 > 1) {
            // The upper bound is 1 here, so a key that reads back as 2 is reset to 0.
            this.key = this.initialState((byte) 14) * 2127848689;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.z(" + ')');
      }
   }

   @Override
   int initialState(byte dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.p(" + ')');
      }
   }

   public ToggleState2(int index, SaveState saveState) {
      super(index, saveState);
   }

   @Override
   public int lookup(int value) {
      byte state;
      // Same rule as stateOf, so keep the two in step.
      if(!SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34), 927398989)) {
         state = 3;
      } else {
         state = 1;
      }

      return state;
   }

   @Override
   void apply(int value, int unused) {
      try {
         this.key = value * 2127848689;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.q(" + ')');
      }
   }

   public int getValue(int dummy) {
      try {
         return this.key * -1983247343;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ais.g(" + ')');
      }
   }

   @Override
   int getMode() {
      return 0;
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getLimit() {
      return 0;
   }

   public ToggleState2(SaveState saveState) {
      super(saveState);
   }

   @Override
   int getOffset() {
      return 0;
   }

   @Override
   void setPosition(int value) {
      this.key = value * 2127848689;
   }

   @Override
   void setBound(int value) {
      this.key = value * 2127848689;
   }

   @Override
   void setLength(int value) {
      this.key = value * 2127848689;
   }

   public void clampValue() {
      // Repeats refresh's two steps in the same order: zero when the backup is enabled and the
      // test fails, then range-check.
      if(owner.inputStateBackup.isEnabled(1980038191)) {
         int flag = owner.inputStateBackup.getTotal((byte) 34);
         if(!SceneModel.isSpecialType(flag, 784248027)) {
            this.key = 0;
         }
      }

      if(this.key * -1983247343 < 0 || this.key * -1983247343 > 1) {
         this.key = this.initialState((byte) 116) * 2127848689;
      }

   }

   public int getCurrent() {
      // getPosition, getLevel, getRank, getDepth and getValue all return this same product.
      return this.key * -1983247343;
   }

   public void clampCursor() {
      if(owner.inputStateBackup.isEnabled(1084378936)) {
         int flag = owner.inputStateBackup.getTotal((byte) 34);
         if(!SceneModel.isSpecialType(flag, 889131919)) {
            this.key = 0;
         }
      }

      if(this.key * -1983247343 < 0 || this.key * -1983247343 > 1) {
         this.key = this.initialState((byte) 65) * 2127848689;
      }

   }

   @Override
   int getSize() {
      return 0;
   }

   public int getPosition() {
      return this.key * -1983247343;
   }

   public int getLevel() {
      return this.key * -1983247343;
   }

   public int getRank() {
      return this.key * -1983247343;
   }

   public int getDepth() {
      return this.key * -1983247343;
   }
}

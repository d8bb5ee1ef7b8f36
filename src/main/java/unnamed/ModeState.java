/*
 * Keeps a setting in 0..2 whose default comes from the owner's inputStateBackup. The default is 1
 * when the backup is enabled and its total passes TimedCache.isZeroOrTwo, and 0 otherwise.
 * initialState, getCount, getLimit, getSize, getOffset and getMode repeat that same test,
 * differing only in the int passed to isEnabled. The range repairs in refresh and the clamp
 * methods therefore reset key to a value that depends on the backup at the moment they run. The
 * file also holds two static script handlers that read from and write to a ScriptState stack.
 */
package unnamed;

public class ModeState extends Channel {

   public static final int MODE_A = 1;
   public static final int MODE_B = 2;
   public static final int MODE_NONE = 0;


   public int getLevel(byte dummy) {
      try {
         return this.key * -1983247343;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.g(" + ')');
      }
   }

   @Override
   void setBound(int value) {
      this.key = 2127848689 * value;
   }

   public void refresh(int dummy) {
      try {
         // out-of-range values fall back to the initial state
         if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
            this.key = this.initialState((byte) 98) * 2127848689;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.z(" + ')');
      }
   }

   @Override
   int initialState(byte dummy) {
      try {
         byte state;
         // Because && short-circuits, the backup's total is only read and tested when isEnabled
         // returns true. A disabled backup gives 0 directly.
         if(owner.inputStateBackup.isEnabled(1344205190) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
            state = 1;
         } else {
            state = 0;
         }

         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.p(" + ')');
      }
   }

   public boolean isAllowed(short dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.v(" + ')');
      }
   }

   @Override
   public int stateOf(int value, byte dummy) {
      try {
         // Every argument maps to 1, matching lookup.
         byte state = 1;
         return state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.s(" + ')');
      }
   }

   @Override
   void apply(int value, int unused) {
      try {
         this.key = 2127848689 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.q(" + ')');
      }
   }

   public ModeState(int index, SaveState saveState) {
      super(index, saveState);
   }

   public int getRank() {
      return this.key * -1983247343;
   }

   @Override
   int getCount() {
      byte state;
      // Same condition as initialState. Keep this method and its siblings in step with it if the
      // rule changes.
      if(owner.inputStateBackup.isEnabled(775967547) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   @Override
   int getLimit() {
      byte state;
      if(owner.inputStateBackup.isEnabled(1992790516) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   @Override
   int getSize() {
      byte state;
      if(owner.inputStateBackup.isEnabled(1087727726) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   @Override
   int getOffset() {
      byte state;
      if(owner.inputStateBackup.isEnabled(1138862405) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   @Override
   public int lookup(int value) {
      byte state = 1;
      return state;
   }

   @Override
   void setPosition(int value) {
      this.key = 2127848689 * value;
   }

   public void clampHigh() {
      // The reset target is whatever initialState yields when this runs, either 0 or 1, so two
      // calls can land on different values if the backup changes between them.
      if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
         this.key = this.initialState((byte) 58) * 2127848689;
      }

   }

   public ModeState(SaveState saveState) {
      super(saveState);
   }

   public void clampValue() {
      if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
         this.key = this.initialState((byte) 88) * 2127848689;
      }

   }

   public void clampCursor() {
      if(this.key * -1983247343 < 0 || -1983247343 * this.key > 2) {
         this.key = this.initialState((byte) 28) * 2127848689;
      }

   }

   @Override
   void setLength(int value) {
      this.key = 2127848689 * value;
   }

   public boolean isEnabled() {
      return true;
   }

   public boolean isVisible() {
      return true;
   }

   @Override
   int getMode() {
      byte state;
      if(owner.inputStateBackup.isEnabled(545739539) && TimedCache.isZeroOrTwo(owner.inputStateBackup.getTotal((byte) 34), (byte) 7)) {
         state = 1;
      } else {
         state = 0;
      }

      return state;
   }

   static final void setupFrame(ComponentFrame frame, FrameContext context, ScriptState state, byte dummy) {
      try {
         // pops four arguments from the script stack
         state.size -= 114498188;
         // Stack slots in order: offsetX, heightOffset, then the two texture flags. The first two
         // are stored scaled.
         frame.offsetX = state.indices[state.size * 1560878347] * 755874897;
         frame.heightOffset = -2094571277 * state.indices[state.size * 1560878347 + 1];
         frame.cachedValueCe = 0;
         frame.cachedValueCf = 0;
         int flagB = state.indices[state.size * 1560878347 + 2];
         // Each texture flag is clamped to 0..4 before it is narrowed to a byte. For example, -3
         // becomes 0 and 9 becomes 4, so the byte never holds a value outside that range.
         if(flagB < 0) {
            flagB = 0;
         } else if(flagB > 4) {
            flagB = 4;
         }

         int flagC = state.indices[state.size * 1560878347 + 3];
         if(flagC < 0) {
            flagC = 0;
         } else if(flagC > 4) {
            flagC = 4;
         }

         frame.rotationByte = (byte)flagB;
         frame.textureFlagC = (byte)flagC;
         // Redraw and layout run only after all four fields and the two zeroed caches are set, so
         // both see the new values.
         FrameUpdater.markRedraw(frame, (byte) -89);
         LoadingOverlay.layoutWidget(context, frame, (byte) 0);
         // Event dispatch happens only when the component type, read through its factor, is 0.
         // Other types are laid out but not dispatched.
         if(0 == frame.componentType * 1536759143) {
            FrameLinker.dispatchEvent(context, frame, false, 971882001);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.bc(" + ')');
      }
   }

   static final void pushResult(ScriptState state, byte dummy) {
      try {
         state.size -= 1045117277;
         // The result goes into the slot just below the adjusted size, the same position
         // checkEntry writes its answer to after its push.
         state.indices[state.size * 1560878347 - 1] = ScriptOpsExtra.currentWorld(-1898185688)
               .scaledValue((byte) 60);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiu.alv(" + ')');
      }
   }
}

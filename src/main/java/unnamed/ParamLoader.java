/*
 * Keeps a setting whose bounds and fallback come from CacheSlotH codes, limited by a reading from
 * the owner's context. A reading below 245 sets key from the DEFAULT code and makes isAllowed,
 * isEnabled, isVisible, isClear and isReady all return false. A reading below 500 turns a stored
 * LARGE code into NARROW. stateOf and lookup return 3 for a value that those rules would override,
 * and 1 otherwise. After these steps, refresh and clampValue reset anything outside DEFAULT..SMALL
 * through initialState. Two static helpers return the shared Status.loader table and answer a
 * script query about table membership.
 */
package unnamed;

public class ParamLoader extends Channel {

   public ParamLoader(int index, SaveState saveState) {
      super(index, saveState);
   }

   @Override
   int getLimit() {
      return CacheSlotH.DEFAULT.code * 1426966577;
   }

   public void refresh(byte dummy) {
      try {
         int reading = owner.getContext(1267529174).readValue(-1677192448);
         // Order matters: the low-reading reset runs first, then the LARGE-to-NARROW step, then
         // the range check. A key changed by the first two steps is therefore still range-checked.
         if(reading < 245) {
            this.key = CacheSlotH.DEFAULT.code * 1522571809;
         }

         // Example: a reading of 300 with key holding LARGE switches it to NARROW, while a reading
         // of 600 leaves LARGE in place.
         if(CacheSlotH.LARGE.code * 1426966577 == -1983247343 * this.key && reading < 500) {
            this.key = CacheSlotH.NARROW.code * 1522571809;
         }

         // out-of-range values fall back to the initial state
         if(this.key * -1983247343 < CacheSlotH.DEFAULT.code * 1426966577
               || -1983247343 * this.key > 1426966577 * CacheSlotH.SMALL.code) {
            this.key = this.initialState((byte) 53) * 2127848689;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.z(" + ')');
      }
   }

   @Override
   void setLength(int value) {
      this.key = 2127848689 * value;
   }

   public boolean isAllowed(short dummy) {
      try {
         int reading = owner.getContext(-849618199).readValue(-1610981492);
         // True exactly when the reading is 245 or more, so 244 gives false and 245 gives true.
         // isEnabled, isVisible, isClear and isReady apply the same cut-off.
         return reading < 245?false:true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.v(" + ')');
      }
   }

   public boolean isEnabled() {
      int reading = owner.getContext(454137395).readValue(-1816710827);
      return reading < 245?false:true;
   }

   @Override
   void apply(int value, int unused) {
      try {
         this.key = 2127848689 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.q(" + ')');
      }
   }

   public int getValue(int dummy) {
      try {
         return this.key * -1983247343;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.g(" + ')');
      }
   }

   @Override
   int getMode() {
      return CacheSlotH.DEFAULT.code * 1426966577;
   }

   @Override
   int getCount() {
      return CacheSlotH.DEFAULT.code * 1426966577;
   }

   @Override
   int initialState(byte dummy) {
      try {
         // initialState and the lower bound of the range test both use the DEFAULT code, so the
         // fallback is tied to that bound.
         return CacheSlotH.DEFAULT.code * 1426966577;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.p(" + ')');
      }
   }

   @Override
   int getSize() {
      return CacheSlotH.DEFAULT.code * 1426966577;
   }

   @Override
   int getOffset() {
      return CacheSlotH.DEFAULT.code * 1426966577;
   }

   @Override
   public int lookup(int value) {
      int reading = owner.getContext(1266554163).readValue(-1913814364);
      // Example: a reading of 200 gives 3 for any value, 400 gives 3 only for the LARGE code, and
      // 600 gives 1.
      if(reading < 245) {
         return 3;
      }

      if(value == 1426966577 * CacheSlotH.LARGE.code && reading < 500) {
         return 3;
      }

      return 1;
   }

   @Override
   void setPosition(int value) {
      this.key = 2127848689 * value;
   }

   public boolean isVisible() {
      int reading = owner.getContext(-1899793218).readValue(-1758811021);
      return reading < 245?false:true;
   }

   @Override
   void setBound(int value) {
      this.key = 2127848689 * value;
   }

   public void clampValue() {
      int reading = owner.getContext(-1242735815).readValue(-1921330564);
      if(reading < 245) {
         this.key = CacheSlotH.DEFAULT.code * 1522571809;
      }

      if(CacheSlotH.LARGE.code * 1426966577 == -1983247343 * this.key && reading < 500) {
         this.key = CacheSlotH.NARROW.code * 1522571809;
      }

      // Same three steps, in the same order, as refresh, but without the exception wrapping.
      if(this.key * -1983247343 < CacheSlotH.DEFAULT.code * 1426966577
            || -1983247343 * this.key > 1426966577 * CacheSlotH.SMALL.code) {
         this.key = this.initialState((byte) 83) * 2127848689;
      }

   }

   public boolean isClear() {
      int reading = owner.getContext(751557087).readValue(-1991187951);
      return reading < 245?false:true;
   }

   @Override
   public int stateOf(int value, byte dummy) {
      try {
         int reading = owner.getContext(-601550571).readValue(-1664571493);
         if(reading < 245) {
            return 3;
         }

         if(value == 1426966577 * CacheSlotH.LARGE.code && reading < 500) {
            return 3;
         }

         return 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.s(" + ')');
      }
   }

   public ParamLoader(SaveState saveState) {
      super(saveState);
   }

   public boolean isReady() {
      int reading = owner.getContext(-903108285).readValue(-1679340761);
      return reading < 245?false:true;
   }

   public int getRank() {
      return this.key * -1983247343;
   }

   public static ParamSet defaultTable(byte dummy) {
      try {
         // Returns the static Status.loader field as it is, with no lookup or copy here.
         return Status.loader;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.au(" + ')');
      }
   }

   static final void checkEntry(ScriptState state, int dummy) {
      try {
         // pops three arguments, then pushes whether the table contains the value
         state.size -= 1159615465;
         int expectedChar = state.indices[state.size * 1560878347];
         int tableId = state.indices[state.size * 1560878347 + 1];
         int value = state.indices[state.size * 1560878347 + 2];
         // A table id of -1 is rejected before any cache lookup, and the thrown exception is
         // wrapped by the catch below.
         if(-1 == tableId) {
            throw new RuntimeException();
         } else {
            IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(tableId, 477504613);
            // The table's primaryChar must equal the first popped argument, otherwise the call
            // fails the same way.
            if(table.primaryChar != expectedChar) {
               throw new RuntimeException();
            } else {
               // Claims one slot for the answer, which is 1 when the table contains the boxed
               // value and 0 otherwise.
               int newSize = state.size -= 1045117277;
               byte found;
               if(table.containsValue(Integer.valueOf(value), 1293658688)) {
                  found = 1;
               } else {
                  found = 0;
               }

               state.indices[newSize * 1560878347 - 1] = found;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aiv.wq(" + ')');
      }
   }
}

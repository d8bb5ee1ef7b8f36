/*
 * Keeps three ints, each stored multiplied by its own constant, with a byte payload, and hosts two
 * handlers that read ScriptState stack arguments and write a result back.
 */
package unnamed;

public class PackedBlob {
   /**
    * The group count of the main store, taken when the login stage opens it; written with
    * 1929622623, read with 2123868063 (ResourceLoader5.getCachedValue, which ZoneCache sends).
    */
   static int instanceCount;
   final int firstValue;
   final int secondValue;
   final byte[] payload;
   final int thirdValue;
   static int stateValue;

   /**
    * Stores the caller's payload array itself, so later changes to that array show through.
    */
   PackedBlob(int firstValue, int secondValue, int thirdValue, int fourthValue, byte[] payload) {
      try {
         this.firstValue = -484169233 * firstValue;
         this.secondValue = 2115460875 * secondValue;
         this.thirdValue = -917303243 * thirdValue;
         this.payload = payload;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "mi.<init>(" + ')');
      }
   }

   /**
    * The flag is true only when its entry equals 1; the EntityUpdate.obtain result goes into the
    * separate values array after cursor is advanced.
    */
   final static void formatValueOp(ScriptState state, short unused) {
      try {
         state.size -= -2090234554;
         int value = state.indices[state.size * 1560878347];
         boolean flag = state.indices[state.size * 1560878347 + 1] == 1;
         state.values[217504151 * (state.cursor += 156841511) - 1] = EntityUpdate.obtain(value, flag, (byte) -1);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "mi.ud(" + ')');
      }
   }

   /**
    * Writes 1 only when listState reads 2, index is below friendCount and that friend's referrer
    * is set, else 0; a negative index passes the bound check, fails on the array and leaves
    * wrapped.
    */
   final static void checkPlayerFlagOp(ScriptState state, int handle) {
      try {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         if (305130441 * client.listState == 2 && index < -1794345753 * client.friendCount) {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (client.friends[index]).referrer ? 1 : 0;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "mi.yr(" + ')');
      }
   }
}

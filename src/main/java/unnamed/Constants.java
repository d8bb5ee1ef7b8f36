/*
 * Level and step constants, plus two script ops that push values onto a ScriptState int stack.
 */
package unnamed;

public class Constants {

   public static final int MAX_LEVEL = 6;
   public static final int MIN_LEVEL = 0;
   public static final int STEP_ONE = 1;
   public static final int STEP_TWO = 2;
   public static final int STEP_FIVE = 5;

   /**
    * Construction always throws: an Error escapes the RuntimeException catch.
    */
   Constants() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oh.<init>(" + ')');
      }
   }

   static final void pushRandom(ScriptState state, byte extra) {
      try {
         // Pops the bound, then pushes Math.random() * bound truncated to int, so a bound of 6
         // yields 0 to 5.
         int bound = state.indices[(state.size -= -1045117277) * 1560878347];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(Math.random() * (double)bound);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oh.aar(" + ')');
      }
   }

   static final void pushCount(ScriptState state, byte extra) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.countOption.getScaled((byte) -61);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oh.anx(" + ')');
      }
   }
}

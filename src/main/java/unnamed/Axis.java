package unnamed;

/**
 * The six axes an animation moves along: X, Y and Z translate (0 to 2), RX, RY and RZ rotate
 * (3 to 5), in declaration order.
 */
public class Axis {

   static final Axis X = new Axis(0);
   static final Axis Y = new Axis(1);
   static final Axis Z = new Axis(2);
   public static final Axis RX = new Axis(3);
   public static final Axis RY = new Axis(4);
   public static final Axis RZ = new Axis(5);
   int level;

   Axis(int i) {
      try {
         this.level = 1371448767 * i;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gu.<init>(" + ')');
      }
   }

   public static void resetPriority(int dummy) {
      try {
         ShadowActor.clearStatics();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gu.s(" + ')');
      }
   }

   static final void branchIfNotEqual(ScriptState script, int dummy) {
      try {
         // pops two ints and jumps by the current operand when they differ
         int expected = script.indices[(script.size -= -2090234554) * 1560878347];
         // Comparison is symmetric, so swapping the two pops changes nothing.
         int actual = script.indices[1 + 1560878347 * script.size];
         if (actual != expected) {
            script.seed += -283450495 * script.sortKeys[script.seed * 1311857793];
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gu.d(" + ')');
      }
   }

   public static boolean isSpecialKey(int key, int dummy) {
      try {
         return 19 == key || 15 == key || 12 == key;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gu.gu(" + ')');
      }
   }
}

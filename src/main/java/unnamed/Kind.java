/*
 * A fixed set of Kind constants, each holding an int from 0 to 5. TRIANGLE_STRIP and TRIANGLE_LIST
 * are the same objects as NONE and HUGE, so an identity check cannot tell those pairs apart.
 */
package unnamed;

public class Kind {

   public static final Kind HUGE = new Kind(3);
   public static final Kind TINY = new Kind(1);
   public static final Kind MEDIUM = new Kind(2);
   static final Kind LARGE = new Kind(5);
   public static final Kind SMALL;
   public static final Kind NONE = new Kind(0);
   /**
    * The primitive kinds the hardware toolkits draw: a strip is NONE (0), a list HUGE (3).
    */
   public static final Kind TRIANGLE_STRIP = NONE;
   public static final Kind TRIANGLE_LIST = HUGE;
   /**
    * Holds the number passed to the constructor and never changes after that.
    */
   public final int value;


   Kind(int value) {
      try {
         this.value = value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ju.<init>(").append(')').toString());
      }
   }

   static {
      // SMALL stays null until this block runs, which happens after all the field initializers
      // above.
      SMALL = new Kind(4);
   }
}

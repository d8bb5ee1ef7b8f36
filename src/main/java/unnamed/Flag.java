/*
 * Four shared Flag instances carry the bit values 0 to 3. Because the class has no equals
 * override, distinct instances with equal bits are not equal.
 */
package unnamed;

public class Flag {

   public static final Flag ON = new Flag(1);
   public static final Flag OFF = new Flag(0);
   public final int bits;
   public static final Flag MAX;
   public static final Flag PARTIAL = new Flag(2);


   Flag(int bits) {
      try {
         this.bits = bits;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jv.<init>(").append(')').toString());
      }
   }

   static {
      // MAX is assigned here, after every field initializer above has run.
      MAX = new Flag(3);
   }
}

/*
 * Holds one shared float constant; its constructor always throws, so no instance exists.
 */
package unnamed;

public class FloatConstants {

   // 1 / 1024
   static final float inverseDivisorFloat = 9.765625E-4F;


   FloatConstants() throws Throwable {
      throw new Error();
   }
}

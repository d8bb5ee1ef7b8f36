/*
 * Three shared Status instances (NONE, PENDING and READY) serve as identity-compared states; the
 * constructor keeps no field, so they differ only by reference. The class also holds a
 * null-keeping copy of a short array and a script operation that pushes 100.
 */
package unnamed;

public class Status {

   public static final Status READY;
   static final Status PENDING = new Status(1);
   static final Status NONE = new Status(0);
   static ParamSet loader;

   Status(int code) {
       try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tf.<init>(" + ')');
      }
   }

   public static short[] copyShorts(short[] source, int mutator) {
       if (source == null) {
           return null;
       } else {
           short[] copy = new short[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
       }
   }

   static final void pushHundred(ScriptState scriptState, int b) {
       try {
           scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 100;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tf.vr(" + ')');
       }
   }

   static {
      READY = new Status(2);
   }
}

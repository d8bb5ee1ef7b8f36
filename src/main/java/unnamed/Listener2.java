/*
 * Callbacks that apply float values and arguments to a target, optionally with a mode byte.
 */
package unnamed;

public interface Listener2 {
   void applyFloats(Object target, float[] values, Object[] args);

   void applyFloatsWithMode(Object target, float[] values, Object[] args, byte mode);
}

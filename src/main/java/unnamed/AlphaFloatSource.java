/*
 * Turns three actor-list preference values into floats by dividing a scaled integer by 255. It
 * also holds static script handlers that read from a ScriptState's integer array, move its size
 * field, and write results back into the array or into shared statics. Any RuntimeException is
 * rethrown through ErrorWrapper with a short tag.
 */
package unnamed;

class AlphaFloatSource implements FloatProvider {
   /**
    * Holds the EffectManager given to the constructor; none of the shown getters read it.
    */
   final EffectManager outer;
   static ComponentEnv          handle;

   @Override
   public float getX() {
      // The integer from getScaledValue is divided by 255 as a float, so 255 yields 1.0F and 51
      // yields 0.2F. Only the argument passed differs between the three getters.
      return (float)GameState.preferences.actorList.getScaledValue(2131817966) / 255.0F;
   }

   @Override
   public float valueAt(int unused) {
      try {
         return (float)GameState.preferences.actorList.getScaledValue(1935066751) / 255.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eg.p(" + ')');
      }
   }

   @Override
   public float getY() {
      return (float)GameState.preferences.actorList.getScaledValue(1579639108) / 255.0F;
   }

   AlphaFloatSource(EffectManager manager) {
      this.outer = manager;
   }

   static final void runJumpLocation(ScriptState state, int unused) {
      try {
         // The dirty flag picks which of the two queues supplies the frame whose current entry and
         // node list are handed on.
         ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
         ScriptDispatcher.readStackIntoField(frame.current, frame.nodeList, state, -2055891538);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eg.jz(" + ')');
      }
   }

   static final void setBackgroundHue(ScriptState state, byte unused) {
      try {
         // The size field moves before the read. The value in the slot it then selects is
         // multiplied by a constant and lands in ActionController.maxOptions.
         ActionController.maxOptions = state.indices[(state.size -= -1045117277) * 1560878347] * -331456473;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eg.aip(" + ')');
      }
   }

   static final void pushCentimetres(ScriptState state, int unused) {
      try {
         ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)40);
         // The entity is found from the value read first. The size then moves the other way, and
         // the frame's cachedValueCm, scaled by a constant, goes into the slot just below the new
         // position.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1343895747 * frame.cachedValueCm;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eg.st(" + ')');
      }
   }

   static final void pushScaledRatio(ScriptState state, byte unused) {
      try {
         state.size -= 1159615465;
         // Three consecutive slots from the moved position are read as value, divisor and factor,
         // widened to long so the int product cannot overflow before the division. For example,
         // value 10, factor 3 and divisor 4 give 30 / 4 = 7 after truncation. A divisor of zero
         // throws ArithmeticException, which the catch rewraps.
         long value = (long)state.indices[state.size * 1560878347];
         long divisor = (long)state.indices[state.size * 1560878347 + 1];
         long factor = (long)state.indices[state.size * 1560878347 + 2];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(value * factor / divisor);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eg.abg(" + ')');
      }
   }
}

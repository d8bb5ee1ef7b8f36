/*
 * Supplies one float, the actorListAlt preference's scaled value divided by 255, through getX,
 * getY and valueAt alike, so a stored 255 yields 1.0F and 0 yields 0.0F. The static exec ops take
 * boolean or integer arguments off the ScriptState stack and pass them to rotation-lock, toggle
 * and shadow-state helpers.
 */
package unnamed;

class FloatColorSource implements FloatProvider {
   final EffectManager effects;

   @Override
   public float getY() {
      return GameState.preferences.actorListAlt.getScaledValue(1504345875) / 255.0F;
   }

   FloatColorSource(EffectManager effects) {
      this.effects = effects;
   }

   @Override
   public float getX() {
      return GameState.preferences.actorListAlt.getScaledValue(2059117842) / 255.0F;
   }

   @Override
   public float valueAt(int guard) {
      try {
         return GameState.preferences.actorListAlt.getScaledValue(1820947961) / 255.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eb.p(" + ')');
      }
   }

   static final void execSetFlags(ScriptState state, int guard) throws FrameReadException {
      try {
         state.size -= -2090234554;
         // Each flag is true only when its slot holds exactly 1; both are read from the same base
         // after one size adjustment.
         boolean first = state.indices[state.size * 1560878347] == 1;
         boolean second = state.indices[1560878347 * state.size + 1] == 1;
         UiRoot.sharedPool.setRotationLocks(first, second, 1282187173);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eb.akq(" + ')');
      }
   }

   static final void execPlaySound(ScriptState state, int guard) {
      try {
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         // An id of -1 skips toggleEntry; every other value, negative or not, is passed on.
         if(id != -1) {
            ItemDef.toggleEntry(id, -711508681);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eb.ast(" + ')');
      }
   }

   static final void execGetAnimValue(ScriptState state, int guard) {
      try {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         // The index is read with one size adjustment, and the result is written with a second
         // adjustment into the slot just below the new scaled size.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.shadows.stateOf(index, (byte) 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eb.atf(" + ')');
      }
   }
}

/*
 * Turns three item-list preference values into floats by dividing by 255. It also holds static
 * script handlers that read values from a ScriptState, look up widgets, models or client header
 * slots, and write a result back or into a frame. setCurrentHandle stores a ComponentEnv in the
 * shared ObjectDefinition.archive, so later readers of that field see the last one set.
 */
package unnamed;

class RgbFloatSource implements FloatProvider {
   final EffectManager outer;

   RgbFloatSource(EffectManager manager) {
      this.outer = manager;
   }

   @Override
   public float valueAt(int unused) {
      try {
         // For example, 128 / 255 gives about 0.502F. The exception wrapping here is the only
         // difference from the other two getters.
         return (float)GameState.preferences.itemList.getScaledValue(1752128260) / 255.0F;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.p(" + ')');
      }
   }

   @Override
   public float getX() {
      return (float)GameState.preferences.itemList.getScaledValue(2130823916) / 255.0F;
   }

   @Override
   public float getY() {
      return (float)GameState.preferences.itemList.getScaledValue(1428299865) / 255.0F;
   }

   public static void setCurrentHandle(ComponentEnv reader, byte unused) {
      try {
         // Overwrites whatever ComponentEnv the shared field held before.
         ObjectDefinition.archive = reader;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.p(" + ')');
      }
   }

   static final void runFontLoad(ScriptState state, byte unused) {
      try {
         // widgetId >> 16 keeps the upper half, which selects the sectors entry, while the whole
         // id goes to findEntity. For example, 0x00030005 selects sectors[3].
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         MessageDispatcher.setTrimmedName(ModeCode.findEntity(widgetId, (byte)43), ScriptOpHandler.sectors[widgetId >> 16], state, 958638069);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.lp(" + ')');
      }
   }

   static final void pushDefinitionFlag(ScriptState state, byte unused) {
      try {
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         // The model is loaded from the id read first. Its scaled minimapVisible must equal
         // exactly 1 for 1 to be written; any other value writes 0.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Registry.sharedRegistry.loadModel(id, (byte)63).minimapVisible * 857875497 == 1 ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.act(" + ')');
      }
   }

   static final void pushClientFlag(ScriptState state, int unused) {
      try {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         // The index comes straight from the stack and is used on client.headerSlots without a range
         // check.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 2105308515 * client.headerSlots[index].extentY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.aae(" + ')');
      }
   }

   static final void setDirectionKey(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
      try {
         // wallHeight takes the read value times a constant, and markRedraw then runs on the same
         // frame.
         frame.wallHeight = state.indices[(state.size -= -1045117277) * 1560878347] * 1479950447;
         FrameUpdater.markRedraw(frame, (byte)-105);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ee.fb(" + ')');
      }
   }
}

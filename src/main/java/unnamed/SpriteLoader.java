/*
 * Wraps a ComponentEnv as an Identifiable whose progress number comes from the source's load
 * state, while its node accessors all return InputHandler2.idle. The static members are separate
 * script helpers. Some take a component id from state.indices and pass the found component, with a
 * sector chosen by the id's upper bits, to another handler; others write a single int back.
 * getPlaneKinds supplies the lookup table that Menu.readSpriteDefinition indexes.
 */
package unnamed;

public class SpriteLoader implements Identifiable {

   final ComponentEnv source;
   static PixelSampler sharedHandle;
   static int frameCounter;


   /**
    * indexOf and count compute the same value: 100 when loadAll returns true, otherwise
    * getLoadPercent. loadAll is asked first each time, so getLoadPercent is consulted only when
    * loadAll returns false.
    */
   @Override
   public int indexOf(short dummy) {
      try {
         return this.source.loadAll((byte)38)?100:this.source.getLoadPercent((byte)111);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.p(" + ')');
      }
   }

   @Override
   public InputHandler2 last() {
      return InputHandler2.idle;
   }

   SpriteLoader(ComponentEnv source) {
      try {
         this.source = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.<init>(" + ')');
      }
   }

   @Override
   public int count() {
      return this.source.loadAll((byte)63)?100:this.source.getLoadPercent((byte)85);
   }

   @Override
   public InputHandler2 first() {
      return InputHandler2.idle;
   }

   @Override
   public InputHandler2 getNodeAt(int dummy) {
      try {
         return InputHandler2.idle;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.s(" + ')');
      }
   }

   static final void pushInterfaceOp(ScriptState state, int dummy) {
      try {
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         // The id's upper 16 bits pick the sector: 327683 >> 16 = 5 selects sectors[5], while the
         // whole id still goes to findEntity. A negative id gives a negative index and throws,
         // which is wrapped.
         InterfaceOps.dispatchOp(ModeCode.findEntity(widgetId, (byte)24), ScriptOpHandler.sectors[widgetId >> 16], state, (byte)31);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.hd(" + ')');
      }
   }

   static final void runInterfaceBool(ScriptState state, int dummy) {
      try {
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         // Splits the id the same way as pushInterfaceOp, but hands the pair to
         // selectOptionByIndex.
         PairTable.selectOptionByIndex(ModeCode.findEntity(widgetId, (byte)97), ScriptOpHandler.sectors[widgetId >> 16], state, -802531503);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.iz(" + ')');
      }
   }

   static final void pushRevision(ScriptState state, int dummy) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Cleanup.activeSetting.rawSeed * -146734889;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.vg(" + ')');
      }
   }

   static final void pushItemCount(ScriptState state, int dummy) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.inputState.getTotal((byte)34);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.aon(" + ')');
      }
   }

   static final void pushOne(ScriptState state, byte dummy) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.avn(" + ')');
      }
   }

   public static DefinitionSet[] getPlaneKinds(byte dummy) {
      try {
         // Builds a new array on each call. Positions 0, 1 and 2 are the only byte values
         // Menu.readSpriteDefinition accepts.
         return new DefinitionSet[]{DefinitionSet.NONE, DefinitionSet.HALF, DefinitionSet.FULL};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.p(" + ')');
      }
   }

   static final void pushComponentModelId(ScriptState state, int dummy) {
      try {
         // One read for the component id, then one write for its model id. A null from findEntity
         // makes the field access throw NullPointerException, which is wrapped.
         ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)27);
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.modelIdBq * 1057646939;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.sh(" + ')');
      }
   }

   /**
    * Returns true as soon as one of three checks holds, tested in order: getBits18 above 0,
    * isBit23SetShort true, or a non-null parentLoc. Once a check passes, the later ones are
    * skipped.
    */
   static boolean hasPendingUpdates(ComponentFrame frame, byte dummy) {
      try {
         PacketFlags flags = client.getComponentSettings(frame);
         if(flags.getBits18(969367387) > 0) {
            return true;
         } else if(flags.isBit23SetShort((short)255)) {
            return true;
         } else if(frame.parentLoc != null) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "mc.ma(" + ')');
      }
   }
}

/*
 * Defines six fixed level instances and derives a bit pattern from each; the rest of the code is
 * static settings and script operations. Each instance stores its constructor code scaled by a
 * constant. resetPreferences writes a fixed default into each preference entry in turn, then
 * refreshes display mode, caches and the tile scene and requests a redraw. The exec methods read
 * arguments from the ScriptState integer stack, at an index derived from its size field, and hand
 * them to menu or interface helpers. RuntimeExceptions are rethrown through ErrorWrapper.wrap with
 * a short method tag.
 */
package unnamed;

public class Cleanup {
   /**
    * Holds the constructor code times 1327621955 with int wraparound, so EFFECTS, built from code
    * 0, stores 0. computeBits multiplies this stored value again instead of using the raw code.
    */
   final int value;
   /**
    * ZoneCache.execHasFeature reads this, passing whether its updateMode equals 1 to the feature
    * hook. If it is null while hooks are enabled, the resulting exception is swallowed there and
    * that op reports 0.
    */
   public static InterfaceNode activeSetting;
   /**
    * The six levels take codes 1, 2, 3, 4, 5 and 0, one each. computeBits tells ROOT apart by
    * identity, not by code.
    */
   static final Cleanup MUSIC = new Cleanup(1);
   static final Cleanup SPECIAL_MUSIC = new Cleanup(2);
   static final Cleanup ROOT = new Cleanup(3);
   static final Cleanup AMBIENCE = new Cleanup(4);
   static final Cleanup SECONDARY = new Cleanup(5);
   static final Cleanup EFFECTS = new Cleanup(0);
   public static int defaultLevel;

   /**
    * ROOT always yields -1 whatever its value. Every other level sets bit 0x1000000 alongside its
    * scaled value.
    */
   int computeBits() {
      // This is a reference comparison, so only the ROOT instance itself gets -1; another instance
      // built with code 3 would not.
      if(ROOT == this) {
         return -1;
      } else {
         // Multiplication binds tighter than |, so the product is formed first and then OR-ed with
         // the bit. For EFFECTS, value 0 gives 0 times anything, then 0 | 0x1000000 = 16777216.
         return 0x1000000 | this.value * 224091499;
      }
   }

   /**
    * Returns exactly what computeBits returns and adds only the RuntimeException wrapping.
    */
   int computeBitsChecked(int guard) {
      try {
         if(ROOT == this) {
            return -1;
         } else {
            return 0x1000000 | this.value * 224091499;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.p(" + ')');
      }
   }

   Cleanup(int code) {
      try {
         this.value = code * 1327621955;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.<init>(" + ')');
      }
   }

   /**
    * Sets three frame fields to fixed encoded values, with the second scaled from
    * client.localPlayerIndex. It then dispatches a packet keyed by the scaled cacheKeyAl, but only
    * for a frame whose scaled cacheKeyAs equals -1.
    */
   static final void clearFrameState(ComponentFrame frame, FrameContext context, ScriptState state, int guard) {
      try {
         frame.locTypeBg = 2049729633;
         frame.modelGroupBc = client.localPlayerIndex * -1470042715;
         frame.spriteIdBy = 0;
         // Both tests must pass, so a lazy context never dispatches, even for a frame whose key
         // test matches.
         if(-1 == -1239780273 * frame.cacheKeyAs && !context.lazy) {
            CacheKey.dispatchPacket(1134545283 * frame.cacheKeyAl, -1110009504);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.gl(" + ')');
      }
   }

   public static void resetPreferences(byte guard) {
      try {
         GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
         // zoneState is the one entry that takes its default from CacheSlotH.DEFAULT's code times
         // a constant rather than from a literal.
         GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
         // The null check comes first, so a missing renderer skips the call instead of throwing.
         // The feature is turned off only when the renderer is also initialized and has it on.
         if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
            Config.renderer.disableFeature();
         }

         GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
         // This runs after textureFiltering is reset so the display mode uses the new value.
         CollisionOps.setDisplayMode(-2114181751);
         GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
         GameState.preferences.writeValue(GameState.preferences.worldState, 2, -1135749705);
         // Caches are cleared and the tile scene marked dirty only after every preference write,
         // and needsRedraw is set last.
         ComponentFrame.clearCachesStatic();
         client.worldView.getTileScene(-777325032).markDirtyChecked(113067292);
         client.needsRedraw = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.x(" + ')');
      }
   }

   /**
    * Lowers state.size by a fixed step, then reads three consecutive slots from the new base
    * index. The first slot is shifted left 16 and OR-ed with the second, the third is passed as
    * is, and the entry is queued with option 1 and an empty string. Example: slots 3 and 5 combine
    * to 3 << 16 | 5 = 196613. A second slot wider than 16 bits would merge into the first's bits.
    */
   static final void execSendMessage(ScriptState state, byte guard) {
      try {
         state.size -= 1159615465;
         CacheEntry.queueMenuEntry(1, state.indices[state.size * 1560878347] << 16 | state.indices[1 + state.size * 1560878347], state.indices[2 + state.size * 1560878347], "", 1019117956);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.aqa(" + ')');
      }
   }

   /**
    * The size adjustment happens inside the index expression, so the slot read is the one at the
    * new base. flagDh is true only for exactly 1. The redraw is marked before the interface check,
    * and the interface opens under the same -1 key and non-lazy rule as clearFrameState.
    */
   static final void execUpdateFrame(ComponentFrame frame, FrameContext context, ScriptState state, byte guard) {
      try {
         frame.flagDh = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
         FrameUpdater.markRedraw(frame, (byte)-45);
         if(frame.cacheKeyAs * -1239780273 == -1 && !context.lazy) {
            ChainNode.openInterface(frame.cacheKeyAl * 1134545283, 1646641738);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.ga(" + ')');
      }
   }

   /**
    * Same slot reads and packing as execSendMessage, but queues option 8.
    */
   static final void execSendMessageAlt(ScriptState state, int guard) {
      try {
         state.size -= 1159615465;
         CacheEntry.queueMenuEntry(8, state.indices[state.size * 1560878347] << 16 | state.indices[1 + state.size * 1560878347], state.indices[2 + state.size * 1560878347], "", 828836321);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ea.ard(" + ')');
      }
   }
}

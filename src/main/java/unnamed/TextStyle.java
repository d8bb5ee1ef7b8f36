/*
 * Seven TextStyle instances pair a variant number, stored multiplied by a fixed constant, with a
 * flag. Two identical lookups return the instance whose scaled value equals an id, or null. The
 * remaining static methods are script-stack operations and client hooks: pushing a definition
 * name, delegating frame and widget ops, spawning a sprite, polling login, setting the shared file
 * source and reporting a render rate.
 */
package unnamed;

import java.awt.Font;

public class TextStyle {

   public static final TextStyle ZERO_PLAIN = new TextStyle(0, false);
   public static final TextStyle ONE_PLAIN = new TextStyle(1, false);
   static final TextStyle TWO_FLAG = new TextStyle(2, true);
   public static final TextStyle THREE_PLAIN = new TextStyle(3, false);
   static final TextStyle FOUR_FLAG = new TextStyle(4, true);
   static final TextStyle FIVE_FLAG = new TextStyle(5, true);
   static final TextStyle SIX_FLAG = new TextStyle(6, true);
   final boolean flagged;
   public final int value;
   static Font defaultFont;

   TextStyle(int variant, boolean flagged) {
      try {
         // Stores the variant scaled; the lookups multiply the stored value by another constant
         // before comparing it with an id.
         this.value = -694739713 * variant;
         this.flagged = flagged;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.<init>(" + ')');
      }
   }

   public boolean isFlagged(int dummy) {
      try {
         // Only TWO_FLAG, FOUR_FLAG, FIVE_FLAG and SIX_FLAG were built with true.
         return this.flagged;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.s(" + ')');
      }
   }

   public static TextStyle findById(int id) {
      // Checks run in declaration order from ZERO_PLAIN to SIX_FLAG, and no match gives null.
      if (id == -1423973633 * ZERO_PLAIN.value) {
         return ZERO_PLAIN;
      } else if (ONE_PLAIN.value * -1423973633 == id) {
         return ONE_PLAIN;
      } else if (TWO_FLAG.value * -1423973633 == id) {
         return TWO_FLAG;
      } else if (-1423973633 * THREE_PLAIN.value == id) {
         return THREE_PLAIN;
      } else if (FOUR_FLAG.value * -1423973633 == id) {
         return FOUR_FLAG;
      } else if (id == -1423973633 * FIVE_FLAG.value) {
         return FIVE_FLAG;
      } else {
         return SIX_FLAG.value * -1423973633 == id ? SIX_FLAG : null;
      }
   }

   public static TextStyle lookupById(int id) {
      if (id == -1423973633 * ZERO_PLAIN.value) {
         return ZERO_PLAIN;
      } else if (ONE_PLAIN.value * -1423973633 == id) {
         return ONE_PLAIN;
      } else if (TWO_FLAG.value * -1423973633 == id) {
         return TWO_FLAG;
      } else if (-1423973633 * THREE_PLAIN.value == id) {
         return THREE_PLAIN;
      } else if (FOUR_FLAG.value * -1423973633 == id) {
         return FOUR_FLAG;
      } else if (id == -1423973633 * FIVE_FLAG.value) {
         return FIVE_FLAG;
      } else {
         return SIX_FLAG.value * -1423973633 == id ? SIX_FLAG : null;
      }
   }

   public static ScriptCommands2 getTextMetrics(byte b) {
      try {
         return TimeSource.defaultMetrics;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.am(" + ')');
      }
   }

   static void pushStringLength(ScriptState script, int dummy) {
      try {
         // Pops an int id from the int stack and pushes the definition's name onto the string
         // stack, advancing its cursor first.
         script.values[(script.cursor += 156841511) * 217504151 - 1] = Catalog.table
            .getDefinition(script.indices[(script.size -= -1045117277) * 1560878347], 1988900959).name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.p(" + ')');
      }
   }

   static final void runTextOp(ScriptState script, int dummy) {
      try {
         ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
         // The dirty flag picks the queue whose current frame is passed on.
         ChainNode.pushGameObjectHeight(frame.current, frame.nodeList, script, 1249272009);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.ip(" + ')');
      }
   }

   static final void runIconOp(ScriptState script, byte dummy) {
      try {
         int widgetId = script.indices[(script.size -= -1045117277) * 1560878347];
         ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 14);
         // The popped id also selects the sector by its high 16 bits, so 327683 >> 16 gives 5.
         FrameContext sector = ScriptOpHandler.sectors[widgetId >> 16];
         // The widget, its sector and the script go together to the mode setter.
         ScriptUtil2.opSetMode(widget, sector, script, 619309334);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.id(" + ')');
      }
   }

   static boolean isLoginBusy(int b) {
      try {
         if (client.savedSession != null) {
            return DefinitionLoader3.loadSession(-93789208);
         } else {
            // Order of checks: stored session data decides first, then an assigned login slot,
            // then the name/password attempt.
            return -1 != 734526683 * LoginManager.loginSlot ? ByteStore.isTimeUnset(-2117674321) : CacheSlotG.loginWithNames(LoginManager.username,
               LoginManager.password, (byte) 1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.p(" + ')');
      }
   }

   static final void drawSprite(ScriptState script, int dummy) {
      try {
         // pops four int arguments at once
         script.size -= 114498188;
         // The four ints sit in push order from the lowered base, dest first and opacity last, so
         // callers must push them in that order.
         int dest = script.indices[script.size * 1560878347];
         int src = script.indices[1 + script.size * 1560878347];
         int version = script.indices[2 + 1560878347 * script.size];
         int opacity = script.indices[script.size * 1560878347 + 3];
         DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, dest, src, opacity, GameMode.DEFAULT.encode(-1475713644), ScriptOpsExtra.STATE_F, 0.0F, 0.0F,
            null, 0, 256, version, 2090880222);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.tw(" + ')');
      }
   }

   public static void setHandler(ComponentEnv reader, int dummy) {
      try {
         // Replaces the shared file source for every later reader of CacheDefinition.fileSource.
         CacheDefinition.fileSource = reader;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.p(" + ')');
      }
   }

   static final void pushRenderRate(ScriptState script, byte b) {
      try {
         // Pushes the rate measured from the preference input total, with 200 as a fixed argument.
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = HostPinger.measureRenderRate(GameState.preferences.inputState.getTotal((byte) 34), 200,
            276022602);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gt.app(" + ')');
      }
   }
}

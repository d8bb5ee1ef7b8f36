/*
 * Holds static handlers for script operations and a few client helpers. The script handlers read
 * arguments from and write results to the ScriptState's indices array at positions derived from
 * script.size. Each handler rewraps any RuntimeException through ErrorWrapper with a short tag.
 * applyNameFilter fills the public shortTable with matching item ids for other operations to read.
 * The three advanceTicks variants share one body built on WidgetConstants.sleepQuietly.
 */
package unnamed;

public class LinkUtil {

   static final void dispatchScript(ScriptState script, int unused) {
      try {
         ScriptFrame frame;
         if (script.dirty) {
            // A dirty state runs secondaryQueue, otherwise primaryQueue; the chosen frame's
            // current entry and nodeList go to client.runScript.
            frame = script.secondaryQueue;
         } else {
            frame = script.primaryQueue;
         }

         client.runScript(frame.current, frame.nodeList, script, 584569932);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.kh(" + ')');
      }
   }

   public static short[] shortTable;

   static final void opMin(ScriptState script, int unused) {
      try {
         script.size -= -2090234554;
         // The two operands come from adjacent slots of script.indices, and a single result, the
         // smaller one, is written back.
         int first = script.indices[script.size * 1560878347];
         int second = script.indices[1 + script.size * 1560878347];
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = first < second ? first : second;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.or(" + ')');
      }
   }

   public static final void advanceTicks(long ticks) {
      if (ticks <= 0L) {
         return;
      } else {
         // A multiple of 10 is split into two sleeps of ticks-1 and 1, so 20 sleeps 19 then 1.
         // Other positive values sleep in one call, and zero or negative returns at once.
         if (ticks % 10L == 0L) {
            WidgetConstants.sleepQuietly(ticks - 1L);
            WidgetConstants.sleepQuietly(1L);
         } else {
            WidgetConstants.sleepQuietly(ticks);
         }

      }
   }

   static final void clearClientFlags(ScriptState script, int unused) {
      try {
         // The value is stored in GameState.preferences first, then the active handler refreshes
         // and Menu.sendLogout runs, and pendingUpdate is cleared only after both return.
         int value = script.indices[(script.size -= -1045117277) * 1560878347];
         GameState.preferences.writeValue(GameState.preferences.current, value, -1135749705);
         client.activeHandler.refresh(1970074040);
         Menu.sendLogout(2049497881);
         client.pendingUpdate = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.amu(" + ')');
      }
   }

   static boolean isSpecialOpcode(int opcode, byte unused) {
      try {
         // True for eleven opcodes: 44 through 53, and 15.
         return opcode == 44 || opcode == 45 || 46 == opcode || 47 == opcode || 48 == opcode || 49 == opcode || 50 == opcode || 51 == opcode || opcode == 52 || 53 == opcode || opcode == 15;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.be(" + ')');
      }
   }

   public static final void advanceTicksLoop(long ticks) {
      if (ticks <= 0L) {
         return;
      } else {
         // Same split as advanceTicks: a multiple of 10 sleeps ticks-1 and then 1.
         if (ticks % 10L == 0L) {
            WidgetConstants.sleepQuietly(ticks - 1L);
            WidgetConstants.sleepQuietly(1L);
         } else {
            WidgetConstants.sleepQuietly(ticks);
         }

      }
   }

   // Not meant to be instantiated.
   LinkUtil() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch never runs and every construction ends
         // with this Error.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.<init>(" + ')');
      }
   }

   static final void applyWidgetChange(ComponentFrame widget, FrameContext context, ScriptState script, int unused) {
      try {
         int value = script.indices[(script.size -= -1045117277) * 1560878347];
         // Nothing is restarted or redrawn when the value equals what colorIndex already yields. A
         // value of -1 drops the animator; any other value reuses or creates a WidgetModel and
         // starts that sequence.
         if (value != widget.colorIndex * 2073851661) {
            if (value != -1) {
               if (widget.animatorGc == null) {
                  widget.animatorGc = new WidgetModel();
               }

               widget.animatorGc.startSequenceSimple(value, (byte)-123);
            } else {
               widget.animatorGc = null;
            }

            widget.colorIndex = -2106511419 * value;
            FrameUpdater.markRedraw(widget, (byte)-30);
         }

         // Runs whether or not the value changed, but only for a non-lazy context and when
         // cacheKeyAs yields -1.
         if (-1 == widget.cacheKeyAs * -1239780273 && !context.lazy) {
            SceneUtil.sendUpdate(widget.cacheKeyAl * 1134545283, 494671443);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.da(" + ')');
      }
   }

   public static ComponentFrame findWidgetChild(int widgetId, int childIndex, int unused) {
      try {
         ComponentFrame widget = ModeCode.findEntity(widgetId, (byte)47);
         // -1 asks for the widget itself; otherwise a missing widget, missing childLocs or an
         // index past the end gives null.
         if (childIndex == -1) {
            return widget;
         } else {
            return widget != null && widget.childLocs != null && childIndex < widget.childLocs.length ? widget.childLocs[childIndex] : null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "fy.q(" + ')');
      }
   }

   public static final void advanceTicksDelayed(long ticks) {
      if (ticks <= 0L) {
         return;
      } else {
         // Same split as advanceTicks.
         if (ticks % 10L == 0L) {
            WidgetConstants.sleepQuietly(ticks - 1L);
            WidgetConstants.sleepQuietly(1L);
         } else {
            WidgetConstants.sleepQuietly(ticks);
         }

      }
   }

	/**
	 * The item search behind the script ops that read shortTable: collects into shortTable the ids of
	 * the entries of Registry.sharedRegistry whose name contains the text, case ignored, and sets
	 * SystemInfo.cacheVersion to their count (CameraMode.sharedValue is the ops' read cursor).
	 * Entries copied from a linked base entry (the four template links ModelLoader2 follows)
	 * carry their base's name and are left out; with flaggedOnly, so is every entry whose
	 * isBlockingFlag (opcode 65) is not set.
	 */
	static void applyNameFilter(String text, boolean flaggedOnly, int unused) {
		try {
			// The text is lowercased once, so each entry's name needs only its own toLowerCase. An
			// empty text matches every entry that passes the other checks, since indexOf of an
			// empty string is 0.
			String wanted = text.toLowerCase();
			ModelLoader2 loader = Registry.sharedRegistry;
			int total = loader.indexHash * -1156235885;
			short[] found = new short[16];
			int count = 0;
			for (int id = 0; id < total; id++) {
				ConfigEntry2 entry = loader.loadModel(id, (byte) 17);
				if (flaggedOnly && !entry.isBlockingFlag)
					continue;
				if (entry.lightDirY * 783092859 != -1 || entry.lightDirAlt * 2007500187 != -1
						|| entry.wallSound * -951547739 != -1 || entry.heightAdjust * 17211073 != -1)
					continue;
				if (entry.name.toLowerCase().indexOf(wanted) == -1)
					continue;
				// Capacity doubles when full, so the 17th match grows the array from 16 to 32
				// slots.
				if (count == found.length)
					found = java.util.Arrays.copyOf(found, count * 2);
				found[count++] = (short) id;
			}
			// The array may be longer than the match count; only its first count slots are valid,
			// and that count goes to SystemInfo.cacheVersion.
			shortTable = found;
			SystemInfo.cacheVersion = count * 787707563;
			CameraMode.sharedValue = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "LinkUtil.applyNameFilter(" + ')');
		}
	}
}

/*
 * Static helpers for display setup, random numbers, date text and client state. Four readers
 * unpack the flat int list from AppWindow.getDisplayModes into ScreenMode objects. Three
 * full-screen builders search a ScreenMode list for a value, then open a Frame through
 * AppWindow.enterFullScreen. The rest stand alone: an unbiased bounded random number, two date
 * formatters, a colour tag builder, restoring ScriptState fields from a saved entry, and a reset
 * of shared client counters. Several of these rethrow any RuntimeException through
 * ErrorWrapper.wrap with a short label.
 */
package unnamed;

import java.awt.Frame;
import java.util.Random;

public final class MathUtil2 {

   public static boolean enabled = true;

   /**
    * Construction always fails: the Error thrown is not a RuntimeException, so it escapes the
    * catch and propagates.
    */
   MathUtil2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.<init>(" + ')');
      }
   }

   /**
    * The int array holds four ints per mode: width, height, bit depth, refresh rate. A trailing
    * partial group is dropped; 10 ints give 2 modes and the last 2 are ignored. The four readers
    * here share this layout and these multipliers, so change them together.
    */
   public static ScreenMode[] readDisplayModesFromCache(AppWindow window) {
      int[] values = window.getDisplayModes(698136027);
      ScreenMode[] modes = new ScreenMode[values.length >> 2];
      for(int i = 0; i < modes.length; ++i) {
         ScreenMode mode = new ScreenMode();
         modes[i] = mode;
         // Each stored field is the raw int multiplied by a fixed constant, and int overflow in
         // that product wraps silently.
         modes[i].width = 973066117 * values[i << 2];
         modes[i].height = values[1 + (i << 2)] * 1551527259;
         modes[i].bitDepth = values[2 + (i << 2)] * -1712766311;
         modes[i].refreshRate = -1906871773 * values[3 + (i << 2)];
      }

      return modes;
   }

   /**
    * Same unpacking as readDisplayModesFromCache; only the argument passed to getDisplayModes
    * differs.
    */
   public static ScreenMode[] readDisplayModesFromRemote(AppWindow window) {
      int[] values = window.getDisplayModes(879951164);
      ScreenMode[] modes = new ScreenMode[values.length >> 2];
      for(int i = 0; i < modes.length; ++i) {
         ScreenMode mode = new ScreenMode();
         modes[i] = mode;
         modes[i].width = 973066117 * values[i << 2];
         modes[i].height = values[1 + (i << 2)] * 1551527259;
         modes[i].bitDepth = values[2 + (i << 2)] * -1712766311;
         modes[i].refreshRate = -1906871773 * values[3 + (i << 2)];
      }

      return modes;
   }

   /**
    * A nonzero refreshRate is used as given, and no mode list is read. When it is 0, a value is
    * chosen from the modes that ClientUtil.readSpawnPoints returns. If that list is null or no
    * mode matches, the method returns null and makes no Frame.
    */
   public static Frame createFullScreenFrame(AppWindow window, int width, int height, int refreshRate, int windowFlags) {
      if(refreshRate == 0) {
         ScreenMode[] modes = ClientUtil.readSpawnPoints(window, 322729803);
         if(null == modes) {
            return null;
         }

         // pick the highest refresh rate among the matching modes
         boolean found = false;
         // A mode matches when its scaled width and height equal the arguments and, unless
         // windowFlags is 0, its scaled refreshRate equals windowFlags. The value taken is the
         // mode's scaled bitDepth. The first match is taken whatever its value, and later matches
         // only if they are larger. Matches giving 16 then 32 leave refreshRate at 32, and so do
         // 32 then 16.
         for(int i = 0; i < modes.length; ++i) {
            if(width == modes[i].width * -1257778867 && modes[i].height * -1720190253 == height && (windowFlags == 0 || 1943391627 * modes[i].refreshRate == windowFlags) && (!found || -881200727 * modes[i].bitDepth > refreshRate)) {
               refreshRate = modes[i].bitDepth * -881200727;
               found = true;
            }
         }

         if(!found) {
            return null;
         }
      }

      // The Frame is made non-resizable before enterFullScreen runs, and is returned after that
      // call.
      Frame frame = new Frame("Jagex Full Screen");
      frame.setResizable(false);
      window.enterFullScreen(frame, width, height, refreshRate, windowFlags, -1563037475);
      return frame;
   }

   public static ScreenMode[] readDisplayModesFromDisk(AppWindow window) {
      int[] values = window.getDisplayModes(1624609397);
      ScreenMode[] modes = new ScreenMode[values.length >> 2];

      for(int i = 0; i < modes.length; ++i) {
         ScreenMode mode = new ScreenMode();
         modes[i] = mode;
         modes[i].width = 973066117 * values[i << 2];
         modes[i].height = values[1 + (i << 2)] * 1551527259;
         modes[i].bitDepth = values[2 + (i << 2)] * -1712766311;
         modes[i].refreshRate = -1906871773 * values[3 + (i << 2)];
      }

      return modes;
   }

   public static ScreenMode[] readDisplayModesFromArchive(AppWindow window) {
      int[] values = window.getDisplayModes(-607787484);
      ScreenMode[] modes = new ScreenMode[values.length >> 2];

      for(int i = 0; i < modes.length; ++i) {
         ScreenMode mode = new ScreenMode();
         modes[i] = mode;
         modes[i].width = 973066117 * values[i << 2];
         modes[i].height = values[1 + (i << 2)] * 1551527259;
         modes[i].bitDepth = values[2 + (i << 2)] * -1712766311;
         modes[i].refreshRate = -1906871773 * values[3 + (i << 2)];
      }

      return modes;
   }

   /**
    * Same search and Frame setup as createFullScreenFrame; only the fixed arguments to
    * readSpawnPoints and enterFullScreen differ.
    */
   public static Frame createFullScreenFrameAlt(AppWindow window, int width, int height, int refreshRate, int windowFlags) {
      if(refreshRate == 0) {
         ScreenMode[] modes = ClientUtil.readSpawnPoints(window, -268611215);
         if(null == modes) {
            return null;
         }

         boolean found = false;
         for(int i = 0; i < modes.length; ++i) {
            if(width == modes[i].width * -1257778867 && modes[i].height * -1720190253 == height && (windowFlags == 0 || 1943391627 * modes[i].refreshRate == windowFlags) && (!found || -881200727 * modes[i].bitDepth > refreshRate)) {
               refreshRate = modes[i].bitDepth * -881200727;
               found = true;
            }
         }

         if(!found) {
            return null;
         }
      }

      Frame frame = new Frame("Jagex Full Screen");
      frame.setResizable(false);
      window.enterFullScreen(frame, width, height, refreshRate, windowFlags, -479148801);
      return frame;
   }

   /**
    * Same search and Frame setup as createFullScreenFrame; only the fixed arguments to
    * readSpawnPoints and enterFullScreen differ.
    */
   public static Frame createFullScreenFrameFallback(AppWindow window, int width, int height, int refreshRate, int windowFlags) {
      if(refreshRate == 0) {
         ScreenMode[] modes = ClientUtil.readSpawnPoints(window, -1237073043);
         if(null == modes) {
            return null;
         }

         boolean found = false;
         for(int i = 0; i < modes.length; ++i) {
            if(width == modes[i].width * -1257778867 && modes[i].height * -1720190253 == height && (windowFlags == 0 || 1943391627 * modes[i].refreshRate == windowFlags) && (!found || -881200727 * modes[i].bitDepth > refreshRate)) {
               refreshRate = modes[i].bitDepth * -881200727;
               found = true;
            }
         }

         if(!found) {
            return null;
         }
      }

      Frame frame = new Frame("Jagex Full Screen");
      frame.setResizable(false);
      window.enterFullScreen(frame, width, height, refreshRate, windowFlags, -163181364);
      return frame;
   }

   /**
    * A null random falls back to Intrinsics.sharedRandom. The lock is taken only while that field
    * is null, and the field is checked again inside the lock before a new Random is stored, so
    * threads that meet there reuse one instance. n must be positive, or IllegalArgumentException
    * is thrown and then wrapped.
    */
   public static int randomBelow(Random random, int n, int x) {
      try {
         if(null == random) {
            random = Intrinsics.sharedRandom;
            if(random == null) {
               synchronized(Intrinsics.lock) {
                  if(Intrinsics.sharedRandom == null) {
                     Intrinsics.sharedRandom = new Random();
                  }

                  random = Intrinsics.sharedRandom;
               }
            }
         }

         if(n <= 0) {
            throw new IllegalArgumentException();
         } else if(StringPair.isPowerOfTwo(n, 1841902326)) {
            // For a power of two, the unsigned 32-bit draw times n, shifted right by 32, keeps the
            // top bits. With n = 8, a draw of 0xE0000000 gives 0x700000000 >> 32 = 7.
            return (int)((random.nextInt() & 0xffffffffL) * (long)n >> 32);
         } else {
            // reject values past the last full multiple of n so the result is unbiased
            int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)n);
            int value;
            do {
               value = random.nextInt();
            } while(value >= limit);

            return ModelData.wrapIndex(value, n, (byte)-89);
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.n(" + ')');
      }
   }

   /**
    * dateStyle picks the row of CalendarData.monthNames, except that style 3 is handed to
    * AudioState.formatDate instead.
    */
   public static String formatDate(long time, int dateStyle, int i) {
      try {
         UiRoot.setTimeMillis(time);
         // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR, read after the
         // UiRoot.setTimeMillis call. MONTH is zero-based and indexes the month-name row directly.
         int day = CalendarData.utcCalendar.get(5);
         int month = CalendarData.utcCalendar.get(2);
         int year = CalendarData.utcCalendar.get(1);
         // day / 10 and day % 10 always give two digits, so day 7 is written 07 and day 23 is
         // written 23, giving text like 07-name-year.
         return dateStyle == 3?AudioState.formatDate(time, dateStyle, 852294880):Integer.toString(day / 10) + day % 10 + "-" + CalendarData.monthNames[dateStyle][month] + "-" + year;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.p(" + ')');
      }
   }

   /**
    * Does nothing when the scaled capacity is 0.
    */
   static final void popScriptFrame(ScriptState state, short i) {
      try {
         if(976164589 * state.capacity == 0) {
            return;
         }

         // capacity is reduced first and its new scaled value is the index, so the entry read is
         // the one at the new count. sink must be assigned before entries and sortKeys, since both
         // are read from it.
         ClientSession frame = state.buckets[(state.capacity -= -110840091) * 976164589];
         state.sink = frame.buffer;
         state.entries = state.sink.operandTypes;
         state.sortKeys = state.sink.intOperands;
         state.seed = -1097170111 * frame.state;
         state.sizes = frame.indices;
         state.spare = frame.values;
         state.timestamps = frame.keys;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.ak(" + ')');
      }
   }

   /**
    * The hex has no leading zeros: 255 gives <col=ff> and 0xFF0000 gives <col=ff0000>.
    */
   public static String colorTag(int i, int i1) {
      try {
         return "<col=" + Integer.toHexString(i) + ">";
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.s(" + ')');
      }
   }

   /**
    * Stops the five camera shakes and resets the listed counters. It then copies each live counter
    * into its stored counterpart.
    */
   public static final void resetClientState(int i) {
      try {
         for(int index = 0; index < 5; ++index) {
            client.shakeEnabled[index] = false;
         }

         client.positionPathId = 1527218001;
         client.targetPathId = -1024184081;
         ClientStateManager.tickIndex = 0;
         BufferPool.spare = 0;
         LayoutUtil.sceneCounter = 1882552916;
         // Layout mode 6 also updates UiRoot.sharedPool, using the world view's anchor, heights
         // and icon frame.
         if(FlagConfigE.getLayoutMode((byte)17) == 6) {
            Coordinate position = client.worldView.getAnchor(36494151);
            // Shifting the scaled coordinates left by 9 multiplies them by 512, so a scaled x of 3
            // gives 1536.
            int x = 97548161 * position.x << 9;
            int y = position.y * -875526773 << 9;
            // This is integer division. A tick duration of 20 gives 50 and then 0.05f, 30 gives 33
            // and then 0.033f, and anything above 1000 gives 0. A duration of 0 throws
            // ArithmeticException, which is rethrown wrapped.
            int rate = 1000 / IntQuadField.getTickDuration(101739418);
            UiRoot.sharedPool.update((float)rate / 1000.0F, client.worldView.getMapData(529960509).heights, client.worldView.getIconFrame(7925578), x, y, -2019039421);
         }

         ConfigEntry2.tickCounter = 1196495889;
         ItemIterator.totalCount = 1055950787;
         client.transitionStartCycle = client.cycle * 567365253;
         UiRoot.timestamp = TextureProvider.pendingCount * 1735816911;
         TaskRunner.tickCount = AnimDecoder.lastCount * -1574575549;
         PacketSender.tickCounter = Category2.counter * 1797312931;
         ScriptFunctions.loadStamp = -1093619051 * SelectionState.cameraPitch;
         ComponentEnv.sharedCounter = 1381609269 * DefinitionDecoder2.sharedCounter;
         Placement2.sequence = client.cameraZoom * -1796412453;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "we.iu(" + ')');
      }
   }

   /** The date of a UTC time in milliseconds, written the way the locale writes a date. */
   public static String format(long time, java.util.Locale locale, int check) {
      // MEDIUM selects the locale's mid-length date style. The UTC zone keeps the date from
      // following the machine's default time zone.
      java.text.DateFormat format = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, locale);
      format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
      return format.format(new java.util.Date(time));
   }
}

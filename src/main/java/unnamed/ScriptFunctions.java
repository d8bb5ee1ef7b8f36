/*
 * Groups static script handlers that push camera angles, an input total and an item count onto a
 * ScriptState, plus two helpers. buildHandshake writes login fields into a buffer and RSA-encrypts
 * it. getDisplayModes filters, de-duplicates and area-sorts the available screen modes once, then
 * caches them in DisplayModeCache.modes. Three shared instances are created at class load; the
 * constructor sets no state.
 */
package unnamed;

public class ScriptFunctions {
   static final ScriptFunctions INSTANCE_A = new ScriptFunctions();
   static final ScriptFunctions INSTANCE_B;
   static final ScriptFunctions INSTANCE_C;
   static int pendingCount;
   static int loadStamp;
   static int lastSize;

   static {
      INSTANCE_B = new ScriptFunctions();
      INSTANCE_C = new ScriptFunctions();
   }

   ScriptFunctions() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.<init>(" + ')');
      }
   }

   static final void pushCameraPosition(ScriptState state, int unused) {
      try {
         // Any controller kind other than FrameUpdater.DEFAULT throws, the catch rewraps it, and
         // nothing is pushed. Otherwise the controller is cast to TurretEntity.
         if (UiRoot.sharedPool.getControllerKind((byte) 4) != FrameUpdater.DEFAULT) {
            throw new RuntimeException();
         } else {
            TurretEntity turret = (TurretEntity)UiRoot.sharedPool.getControllerAlt((byte) 66);
            // Each angle is scaled by the constant and masked with 16383, which keeps the result
            // in 0..16383 even for negative angles. Tilt is written first, then pitch.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(2607.5945876176133D * (double)turret.getTilt(-1701714618)) & 16383;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(2607.5945876176133D * (double)turret.getPitch((byte)0)) & 16383;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.akm(" + ')');
      }
   }

   static ByteBuffer2 buildHandshake(byte unused) {
      try {
         ByteBuffer2 buffer = SettingsSyncPacket.createSessionKeys((byte)85);
         // The order is fixed: a zero long, the password string, then the scaled session key and
         // the scaled session id. rsaEncrypt, using Menu's exponent and modulus, runs only after
         // every field is written.
         buffer.writeLong64(0L);
         buffer.writeCStringC(LoginManager.password, -293786771);
         buffer.writeLong64(-7927005270850378247L * LoginManager.sessionKey);
         buffer.writeLong64(-4200999674847952111L * client.sessionId);
         buffer.rsaEncrypt(Menu.rsaDefaultExponent, Menu.rsaModulus, 285470176);
         return buffer;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.t(" + ')');
      }
   }

   public static ScreenMode[] getDisplayModes(byte unused) {
      try {
         // The list is built only on the first call. Later calls return the same cached array, so
         // a changed displayOption preference does not refilter it while modes is non-null.
         if (DisplayModeCache.modes == null) {
            ScreenMode[] available = ClientUtil.readSpawnPoints(PendingRequest.sharedHandle, -1535155869);
            ScreenMode[] accepted = new ScreenMode[available.length];
            int acceptedCount = 0;
            int sizeLimit = GameState.preferences.displayOption.getScaled((byte) -60);

            for(int index = 0; index < available.length; ++index) {
               ScreenMode mode = available[index];
               // A mode passes when its bit depth is zero or less or at least 24, and it is at
               // least 800x600. The limit then caps it: 2 allows at most 800x600, 1 at most
               // 1024x768, and any other value sets no cap. For example, 1280x1024 at 32 bits
               // passes only when the limit is neither 1 nor 2.
               if ((-881200727 * mode.bitDepth <= 0 || mode.bitDepth * -881200727 >= 24) && mode.width * -1257778867 >= 800 && -1720190253 * mode.height >= 600 && (2 != sizeLimit || mode.width * -1257778867 <= 800 && -1720190253 * mode.height <= 600) && (1 != sizeLimit || mode.width * -1257778867 <= 1024 && -1720190253 * mode.height <= 768)) {
                  // keep one mode per resolution, preferring the higher bit depth
                  int slot;
                  for(slot = 0; slot < acceptedCount; ++slot) {
                     ScreenMode existing = accepted[slot];
                     // Equal width and height mean the same resolution. The deeper mode replaces
                     // the stored one, and the break leaves slot below acceptedCount so no second
                     // entry is added.
                     if (mode.width * -1257778867 == existing.width * -1257778867 && mode.height * -1720190253 == existing.height * -1720190253) {
                        if (mode.bitDepth * -881200727 > existing.bitDepth * -881200727) {
                           accepted[slot] = mode;
                        }
                        break;
                     }
                  }

                  if (slot == acceptedCount) {
                     accepted[acceptedCount++] = mode;
                  }
               }
            }

            DisplayModeCache.modes = new ScreenMode[acceptedCount];
            System.arraycopy(accepted, 0, DisplayModeCache.modes, 0, acceptedCount);
            int[] areas = new int[DisplayModeCache.modes.length];

            for(int index = 0; index < DisplayModeCache.modes.length; ++index) {
               ScreenMode mode = DisplayModeCache.modes[index];
               // The area is height times width in int arithmetic, so 1024x768 gives 786432.
               // sortInts receives the areas and the modes together.
               areas[index] = -1720190253 * mode.height * (mode.width * -1257778867);
            }

            ScriptUtil2.sortInts(areas, DisplayModeCache.modes, 2103639086);
         }

         return DisplayModeCache.modes;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.hy(" + ')');
      }
   }

   static final void pushCapability(ScriptState state, int unused) {
      try {
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.inputState.getTotal((byte)34);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.aow(" + ')');
      }
   }

   static final void pushTestResult(ScriptState state, int unused) {
      try {
         // Two adjacent slots are read from the moved position, and GameTimer.countItems' result
         // is written back to the stack.
         state.size -= -2090234554;
         int first = state.indices[state.size * 1560878347];
         int second = state.indices[state.size * 1560878347 + 1];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameTimer.countItems(first, second, true, -1954716461);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ef.vx(" + ')');
      }
   }
}

/*
 * Reads Java and OS system properties once at class load into lower-case static strings and a
 * combined description, and holds static helpers. The helpers locate or create random.dat, run two
 * script-stack operations, copy a status setting into client fields, check an ItemDef against a
 * set of filters, and read per-player update flag masks from a ByteStream.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SystemInfo {
   public static final String osArch;
   public static final String osName;
   static final String osVersion;
   public static final String osDescription;
   public static int cacheVersion;

   static {
      // If getProperty throws, the default stays; a missing property returns null, and the
      // NullPointerException from toLowerCase is caught the same way, so the default "Unknown" is
      // kept.
      String vendor = "Unknown";
      try {
         vendor = System.getProperty("java.vendor").toLowerCase();
      } catch (Exception e) {
      }
      // The vendor and Java version results are discarded; only the three OS values are stored in
      // fields.
      vendor.toLowerCase();
      String javaVersion = "Unknown";
      try {
         javaVersion = System.getProperty("java.version").toLowerCase();
      } catch (Exception e) {
      }
      javaVersion.toLowerCase();
      String name = "Unknown";
      try {
         name = System.getProperty("os.name").toLowerCase();
      } catch (Exception e) {
      }
      osName = name.toLowerCase();
      String arch = "Unknown";
      try {
         arch = System.getProperty("os.arch").toLowerCase();
      } catch (Exception e) {
      }
      osArch = arch.toLowerCase();
      String version = "Unknown";
      try {
         version = System.getProperty("os.version").toLowerCase();
      } catch (Exception e) {
      }
      osVersion = version.toLowerCase();
      // Produces the form "name (arch) [version]", with all three parts already lower-cased.
      osDescription = String.format("%s (%s) [%s]", osName, osArch, osVersion);
      String userHome = "~/";
      try {
         userHome = System.getProperty("user.home").toLowerCase();
      } catch (Exception e) {
      }
      new File(userHome);
   }

   /**
    * Construction always throws an Error, which the RuntimeException handler does not catch.
    */
   SystemInfo() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.<init>(" + ')');
      }
   }

   /**
    * Uses random.dat in CachePaths.directory if it exists. Otherwise it tries each root path with
    * each directory name and takes the first file that exists; names are the outer loop, so an
    * earlier name beats a later root.
    */
   static void openRandomDat(int unused) {
      try {
         try {
            File file = new File(CachePaths.directory, "random.dat");
            if (!file.exists()) {
               search:
               for(int nameIndex = 0; nameIndex < CacheDirectoryNames.names.length; ++nameIndex) {
                  for(int rootIndex = 0; rootIndex < CacheRootPaths.paths.length; ++rootIndex) {
                     File candidate = new File(CacheRootPaths.paths[rootIndex] + CacheDirectoryNames.names[nameIndex] + File.separatorChar + "random.dat");
                     if (candidate.exists()) {
                        ClientStorage.randomDat = new BufferedRandomAccess(new StoreHolder(candidate, "rw", 25L), 24, 0);
                        // The labelled break leaves both loops at the first existing candidate.
                        break search;
                     }
                  }
               }
            } else {
               ClientStorage.randomDat = new BufferedRandomAccess(new StoreHolder(file, "rw", 25L), 24, 0);
            }

            // When nothing was found, the file in CachePaths.directory is created and then opened
            // with the same settings as the other branches.
            if (null == ClientStorage.randomDat) {
               // Opening in "rw" mode creates the file when it is missing.
               RandomAccessFile raw = new RandomAccessFile(file, "rw");
               // Reading one byte and writing it back at offset 0 keeps existing content. On an
               // empty file read returns -1, and write stores its low byte, so the file becomes
               // one byte long.
               int firstByte = raw.read();
               raw.seek(0L);
               raw.write(firstByte);
               raw.seek(0L);
               raw.close();
               ClientStorage.randomDat = new BufferedRandomAccess(new StoreHolder(file, "rw", 25L), 24, 0);
            }
         } catch (IOException e) {
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.x(" + ')');
      }
   }

   static final void pushByteSwap(ScriptState state, byte unused) {
      try {
         // Reads a value from the stack and writes back the lookup table's result for it into the
         // slot below the adjusted size.
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.lookupTable.stateOf(value, (byte) 8);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.ath(" + ')');
      }
   }

   static final void callOp(ScriptState state, int unused) {
      try {
         // Same stack handling as Bounds2.pushBoundsOp, but the entity and sector go to
         // WalkHelper.applyStackFlag.
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         WalkHelper.applyStackFlag(ModeCode.findEntity(widgetId, (byte)57), ScriptOpHandler.sectors[widgetId >> 16], state, -354774432);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.ex(" + ')');
      }
   }

   static final void applyStatusUpdate(int entryId, int unused) {
      try {
         // The client is marked dirty before the type is checked, so this happens even when type
         // is 0.
         ClientFlags.markClientDirty(-965674163);
         int type = ((TextureSprite)FrameTimer.sharedInstance.getSpriteChecked(entryId, (byte)1)).type * -473322929;
         // Only types 5 and 6 change a client field; for any other non-zero type the flag value is
         // computed and not used.
         if (0 != type) {
            int value = ConnectionPool.definitions.getEntryFlags(FrameTimer.sharedInstance.getSpriteChecked(entryId, (byte)1), (short)13232);
            if (type == 5) {
               client.menuMode = 4475395 * value;
            }

            if (6 == type) {
               client.textEffectsSetting = value * 1039072011;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.mc(" + ')');
      }
   }

   /**
    * Returns false at the first failing check, in this order: null item, not solid, out of range
    * of the player location, primary key in blockedSetTwo, then lightIntensity in blockedSet.
    */
   static boolean isAvailable(ItemDef item, int unused) {
      try {
         if (item == null) {
            return false;
         } else if (!item.solid) {
            return false;
         } else if (!item.isInRangeChecked(DisplaySettings.playerLocA, DisplaySettings.playerLocB, (byte)70)) {
            return false;
         } else if (DisplaySettings.blockedSetTwo.findNode(item.primaryKey * -896033019) != null) {
            return false;
         } else if (DisplaySettings.blockedSet.findNode(item.lightIntensity * -584865665) != null) {
            return false;
         } else {
            // Items with a null name skip the height checks and pass. For named items, a descaled
            // height of 0, 1 or 2 fails only when the matching flag is set.
            if (item.name != null) {
               if (0 == -245724179 * item.height && DisplaySettings.flagBlock0) {
                  return false;
               }

               if (1 == -245724179 * item.height && DisplaySettings.flagBlock1) {
                  return false;
               }

               if (item.height * -245724179 == 2 && DisplaySettings.flagBlock2) {
                  return false;
               }
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.dk(" + ')');
      }
   }

   static final void readPlayerUpdates(ByteStream stream, int unused) {
      try {
         // For each queued player index, an unsigned short is read and discarded, then the flag
         // mask is read and passed with the player node to EntityUpdates.readEntityUpdate.
         for(int i = 0; i < 1037072805 * PlayerSyncManager.updateCount; ++i) {
            stream.readUnsignedShort((byte)6);
            int index = PlayerSyncManager.updateIndices[i];
            InterfaceNode node = client.players[index];
            int flags = stream.readUnsignedByte((byte)48);
            // Bit 32 means a second mask byte follows, added into bits 8 to 15; first byte 0x20
            // and next byte 0x01 give 0x120.
            if (0 != (flags & 32)) {
               flags += stream.readUnsignedByte((byte)-95) << 8;
            }

            // Bit 16384 lies in the second byte, so a third byte, added into bits 16 to 23, can
            // only be read after a second one.
            if ((flags & 16384) != 0) {
               flags += stream.readUnsignedByte((byte)7) << 16;
            }

            EntityUpdates.readEntityUpdate(stream, index, node, flags, -98439262);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ok.u(" + ')');
      }
   }
}

/*
 * Decodes a byte array into parallel per-entry tables, and gathers static routines that reset
 * scene loading state, launch a projectile from an actor and keep a source's looping effect and
 * random sounds in step with a given plane. The constructor reads the buffer strictly in order: an
 * entry count, then one section per table, each covering every entry before the next section
 * begins. The static methods share no state with instances. They work on client-wide fields and
 * rethrow any RuntimeException wrapped by ErrorWrapper with a short tag.
 */
package unnamed;

public class SceneData extends Node2 {
   boolean[] flags;
   int[] types;
   public static final int KIND_NONE = 0;
   int[] heights;
   public static final int KIND_FLAT = 1;
   public static final int KIND_SEVEN = 7;
   public static final int KIND_TWO = 2;
   public static final int KIND_TEN = 10;
   int seed;
   public static final int KIND_THREE = 3;
   public static final int KIND_FIVE = 5;
   int size;
   int[][] extras;
   public static final int KIND_EIGHT = 8;
   public static final int KIND_ALPHA = 9;
   static final int KIND_SIX = 6;

   SceneData(int seed, byte[] data) {
      try {
         this.seed = seed * 953224267;
         ByteBuffer2 buffer = new ByteBuffer2(data);
         // The count is an unsigned short kept in scaled form; every array length and loop bound
         // uses the same product size * 396631761, so all four tables share one length.
         this.size = buffer.readUnsignedShort((byte)60) * -417400271;
         this.types = new int[this.size * 396631761];
         this.extras = new int[this.size * 396631761][];
         this.flags = new boolean[this.size * 396631761];
         this.heights = new int[this.size * 396631761];

         for(int index = 0; index < this.size * 396631761; ++index) {
            this.types[index] = buffer.readUnsignedByte((byte)30);
            // Type 6 (KIND_SIX) is stored as 2 (KIND_TWO), so types never holds 6 after decoding.
            if(this.types[index] == 6) {
               this.types[index] = 2;
            }
         }

         for(int index = 0; index < 396631761 * this.size; ++index) {
            // Only a byte equal to 1 gives true; 0, 2 or any other value gives false.
            this.flags[index] = buffer.readUnsignedByte((byte)-19) == 1;
         }

         for(int index = 0; index < this.size * 396631761; ++index) {
            this.heights[index] = buffer.readUnsignedShort((byte)119);
         }

         for(int index = 0; index < this.size * 396631761; ++index) {
            // All list lengths are read before any list contents, so the next section holds the
            // lists back to back in entry order; a length of 0 gives an empty array and consumes
            // nothing later.
            this.extras[index] = new int[buffer.readSmartOrShort(375333078)];
         }

         for(int index = 0; index < 396631761 * this.size; ++index) {
            for(int entry = 0; entry < this.extras[index].length; ++entry) {
               this.extras[index][entry] = buffer.readSmartOrShort(-373400029);
            }
         }

      } catch (RuntimeException e) {
         // Any RuntimeException while decoding leaves through ErrorWrapper.wrap, so no partly
         // filled SceneData is returned.
         throw ErrorWrapper.wrap(e, "afw.<init>(" + ')');
      }
   }

   static void setLabel(String text, byte guard) {
      try {
         // Stores the text in FlagConfigE.statusText and sets ClientState.pendingState to MODE_C.
         ClientState.pendingState = ModeType.MODE_C;
         FlagConfigE.statusText = text;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "afw.o(" + ')');
      }
   }

   static void resetState(byte guard) {
      try {
         // Clears the loader, load states, cached frame, location lists and minimap image, empties
         // both scene caches, and rebuilds the definition caches at fixed sizes.
         PlayerAppearance.sharedLoader = null;
         DisplaySettings.state = 0;
         DisplaySettings.areaLoadState = 0;
         LevelType.cachedFrame = null;
         DisplaySettings.releaseTileBuffers();
         DisplaySettings.dirtyLocs.removeAllNodes(-1706559760);
         DisplaySettings.locList = null;
         DisplaySettings.largeSceneCache.reset(176976287);
         DisplaySettings.smallSceneCache.reset(176976287);
         ImageCache.minimapImage = null;
         DisplaySettings.pendingX = 1562154403;
         DisplaySettings.pendingY = -162896249;
         // The texture, overlay and object definitions are reset only when they exist. Each check
         // guards a member call on a field that may be null.
         if(null != DisplaySettings.textureDefs) {
            DisplaySettings.textureDefs.trimCaches(1437901332);
            DisplaySettings.textureDefs.createCaches(128, 64, (short)177);
         }

         if(null != DisplaySettings.overlayDefs) {
            DisplaySettings.overlayDefs.initCaches(64, 64, (byte)80);
         }

         if(DisplaySettings.objectDefs != null) {
            DisplaySettings.objectDefs.reinitMainCache(256, 1657939007);
         }

         Grade.cache.removeEntry(64, 718241841);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "afw.dj(" + ')');
      }
   }

   static void spawnProjectile(int graphicId, int sourceIndex, int targetIndex, int slot, int startHeight, int endHeight, int startX, int startY, int targetX, int targetY, int startCycle, int endCycle, int slope, int startDistance, boolean flag, int extra, byte guard) {
      try {
         // A negative source index refers to a player, a positive one to an NPC
         if(0 != sourceIndex && slot != -1) {
            // A zero source or a slot of -1 skips this block, so startHeight is used as passed and
            // slot never indexes the arrays as -1.
            Actor actor = null;
            if(sourceIndex < 0) {
               // Players are encoded as -(index + 1): sourceIndex -1 is player 0 and -5 is player
               // 4. The local player comes from Cleanup.activeSetting rather than the players
               // array.
               int playerIndex = -sourceIndex - 1;
               if(812726407 * client.localPlayerIndex == playerIndex) {
                  actor = Cleanup.activeSetting;
               } else {
                  actor = client.players[playerIndex];
               }
            } else {
               // NPC keys are sourceIndex - 1, so 5 looks up key 4; a missing node leaves actor
               // null and startHeight unchanged.
               ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(sourceIndex - 1);
               if(holder != null) {
                  actor = (Actor)holder.value;
               }
            }

            if(null != actor) {
               ScriptCall definition = actor.getDefinition((byte)-78);
               // Both per-slot offsets subtract their second element and add up: offsets of 20 and
               // 5 turn a startHeight of 100 into 75.
               if(definition.modelTransforms != null && definition.modelTransforms[slot] != null) {
                  startHeight -= definition.modelTransforms[slot][1];
               }

               if(definition.recolorOffsets != null && definition.recolorOffsets[slot] != null) {
                  startHeight -= definition.recolorOffsets[slot][1];
               }
            }
         }

         // startCycle and endCycle are relative and are made absolute by adding
         // client.cycle.
         MobileEntity projectile = new MobileEntity(client.worldView.getFrameTemplate((short)261), graphicId, 1142183549 * ScriptUtils.lastSeen, 1142183549 * ScriptUtils.lastSeen, startX, startY, startHeight, client.cycle + startCycle, endCycle + client.cycle, slope, startDistance, sourceIndex, targetIndex, endHeight, flag, slot, extra);
         // The target height is the ground height at the target tile minus endHeight, set for the
         // start cycle before the projectile is queued.
         projectile.moveTo(targetX, targetY, Callback2.getTileHeight(targetX, targetY, 1142183549 * ScriptUtils.lastSeen, -1625702771) - endHeight, client.cycle + startCycle, -387321671);
         // Appended to the end of client.modelRequests, so requests keep their arrival order.
         client.modelRequests.linkLast(new ResourceLoader(projectile), (byte)1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "afw.oi(" + ')');
      }
   }

   static void updateSprite(InterfaceCache source, int plane, int cameraX, int cameraY, int elapsed, byte guard) {
      try {
         // With no object id (-1) and no sound list there is nothing to play, so the method
         // returns before changing any state.
         if(1426406959 * source.objectId == -1 && null == source.sounds) {
            return;
         }

         int volume = source.remainingTime * 185123371;
         // Effects run only with a nonzero extent, a nonzero text input flag index and a matching
         // plane; otherwise the else branch stops and releases the primary effect.
         if(0 != source.extent * -1761299821 && GameState.preferences.textInput.getFlagIndex((byte) -29) != 0 && plane == 1992253765 * source.plane) {
            // A handle in state OP_7 or OP_6 is returned to cacheStore and cleared, so the null
            // check below creates a fresh one in the same call.
            if(source.effectHandle != null && (source.effectHandle.getState((byte)77) == ScriptOp.OP_7 || source.effectHandle.getState((byte)-80) == ScriptOp.OP_6)) {
               DisplayMode.cacheStore.addObject(source.effectHandle, -1370653061);
               source.effectHandle = null;
            }

            if(null == source.effectHandle) {
               if(source.objectId * 1426406959 >= 0) {
                  int range = 256;
                  // The centre is min plus half the span, truncated by the int cast: minX 100 and
                  // maxX 201 give 150.5, stored as 150.
                  int centerX = (int)((float)(source.minX * -1714831985) + 0.5F * (float)(-1546535705 * source.maxX - source.minX * -1714831985));
                  int centerY = (int)((float)(source.minZ * -936263161) + (float)(-469398001 * source.maxZ - -936263161 * source.minZ) * 0.5F);
                  source.effectPosition.x = centerX;
                  source.effectPosition.z = centerY;
                  source.effectHandle = DisplayMode.cacheStore.createObject(ScriptOps2.EMPTY_S, source, source.objectId * 1426406959, -1, 0, GameMode.EIGHTH.encode(-133795762), ScriptOpsExtra.PUBLIC_P, source.baseHeight * -1810742749, source.extent * -1761299821, source.effectPosition, 0, range, false, (short)8189);
                  if(null != source.effectHandle) {
                     // Progress is volume over 255, so 255 gives 1.0 and 51 gives 0.2.
                     source.effectHandle.setProgress((float)volume / 255.0F, 150, (byte)42);
                     source.effectHandle.checkStatus(-748448543);
                  }
               }
            } else {
               // An existing handle only has its position moved to the current centre.
               int centerX = (int)(0.5F * (float)(source.maxX * -1546535705 - source.minX * -1714831985) + (float)(source.minX * -1714831985));
               int centerY = (int)((float)(source.minZ * -936263161) + 0.5F * (float)(source.maxZ * -469398001 - source.minZ * -936263161));
               source.effectPosition.x = centerX;
               source.effectPosition.z = centerY;
            }

            if(source.secondaryEffect == null) {
               // The countdown drops by elapsed on each call, and a sound starts only once it
               // reaches zero or below.
               if(source.sounds != null && (source.sampleDelay -= elapsed * -17227857) * -331245745 <= 0) {
                  // The range is 256 when both spreads are 256; otherwise it is bottomSpread plus
                  // a random share of the gap, so spreads 128 and 512 give 128 to 511.
                  int range = 256 == source.topSpread * -450589369 && 256 == 1149616823 * source.bottomSpread?256:(int)(Math.random() * (double)(-450589369 * source.topSpread - source.bottomSpread * 1149616823)) + source.bottomSpread * 1149616823;
                  // Math.random is below 1, so the index always falls inside the sounds array.
                  int soundIndex = (int)(Math.random() * (double)source.sounds.length);
                  int centerX = (int)((float)(source.minX * -1714831985) + (float)(-1546535705 * source.maxX - -1714831985 * source.minX) * 0.5F);
                  int centerY = (int)((float)(source.minZ * -936263161) + (float)(source.maxZ * -469398001 - source.minZ * -936263161) * 0.5F);
                  source.soundPosition.x = centerX;
                  source.soundPosition.z = centerY;
                  source.secondaryEffect = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_I, source, source.sounds[soundIndex], 0, volume, GameMode.NONE.encode(-2114771335), ScriptOpsExtra.PUBLIC_P, -1810742749 * source.baseHeight, source.baseHeight * -1810742749 + source.extent * -1761299821, source.soundPosition, 0, range, false, (short)578);
                  if(source.secondaryEffect != null) {
                     source.secondaryEffect.checkStatus(-784089849);
                  }

                  // The next delay is minSoundDelay plus a random part of the gap to
                  // maxSoundDelay, kept in the same scaled form as the decrement.
                  source.sampleDelay = (783490109 * source.minSoundDelay + (int)(Math.random() * (double)(1706089861 * source.maxSoundDelay - 783490109 * source.minSoundDelay))) * -17227857;
               }
            } else {
               int centerX = (int)(0.5F * (float)(source.maxX * -1546535705 - source.minX * -1714831985) + (float)(source.minX * -1714831985));
               int centerY = (int)((float)(source.minZ * -936263161) + 0.5F * (float)(source.maxZ * -469398001 - source.minZ * -936263161));
               source.soundPosition.x = centerX;
               source.soundPosition.z = centerY;
               // Releasing a finished secondary effect lets a later call schedule another random
               // sound once the delay runs out.
               if(source.secondaryEffect.getState((byte)46) == ScriptOp.OP_7 || source.secondaryEffect.getState((byte)9) == ScriptOp.OP_6) {
                  DisplayMode.cacheStore.addObject(source.secondaryEffect, -2065343059);
                  source.secondaryEffect = null;
               }
            }
         } else {
            if(null != source.effectHandle) {
               source.effectHandle.updateState(100, (byte)-116);
               DisplayMode.cacheStore.addObject(source.effectHandle, -1629808951);
               source.effectHandle = null;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "afw.a(" + ')');
      }
   }
}

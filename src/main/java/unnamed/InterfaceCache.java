/*
 * Keeps sounds tied to scene locations, player entities and npcs in three static collections and
 * drives them frame by frame. spawn builds one entry from a location definition, a player or an
 * npc. It fills the entry's bounds, looping sound id, random sound ids, volume, delays and rate
 * spread, then links it into pendingEffects, activeEffects or npcEffects. The update passes sort
 * each player and npc animation into a class from 0 to 3, swap the looping sound id when that
 * class changes, take fresh bounds from the live placement and hand the entry to
 * SceneData.updateSprite. updateSound and processSound create, move and stop the looping
 * effectHandle and the random secondaryEffect through DisplayMode.cacheStore, which takes back
 * every handle this class drops. The remove and clear methods stop an entry's handles before
 * unlinking it, and a few unrelated helpers at the end build an input handler, size a string and
 * pop script arguments.
 */
package unnamed;

import java.awt.Component;

public class InterfaceCache extends Node2 {
      /**
       * Countdown until the next random sound from sounds. spawn and updateSound set it to a
       * random value between minSoundDelay and maxSoundDelay, and updateSound lowers it by each
       * call's elapsed time only while no secondaryEffect is playing.
       */
      int sampleDelay;
      /**
       * Entries built by spawn from a location definition. spawn links into this list only from
       * its definition branch, which is why removeAt can read entry.definition without a null
       * check.
       */
      static NodeList pendingEffects;
      /**
       * Handle of the one-shot sound picked at random from sounds. It stays set while that sound
       * plays and is cleared once its state reaches OP_6 or OP_7, or when clearEffects or clearAll
       * tears the entry down.
       */
      PathFollower secondaryEffect;
      /**
       * Npc entries keyed by npc.renderPriority. spawn adds under that key, and every npc lookup
       * in this class uses the same key with findNode.
       */
      static EntryTable npcEffects;
      int baseHeight;
      /**
       * Bounds in scene units. spawn sets them from tile coordinates shifted by 9, and the update
       * passes set them from the live placement. updateSound places both of its sound positions at
       * the midpoint of minX..maxX and minZ..maxZ.
       */
      int minX;
      int maxZ;
      int maxX;
      /**
       * Loaded from the source: the definition's duration, the player definition's rotation or
       * npc.hitpoints. updateSound uses it as the volume, and the update passes also count it down
       * before a changed looping sound may replace the old one.
       */
      int remainingTime;
      /**
       * Position object given to createObject for the looping sound. Later calls rewrite its x and
       * z in place instead of making a new vector, so it must exist from construction on.
       */
      Vector3 effectPosition;
      /**
       * Position object for the random secondaryEffect, rewritten in place by updateSound in the
       * same way as effectHandle's position.
       */
      Vector3 soundPosition;
      int minSoundDelay;
      /**
       * Scene-unit value, a count shifted by 9, passed to createObject for both sounds. When it is
       * zero, updateSound plays nothing for the entry and stops the looping handle.
       */
      int extent;
      /**
       * Ids from which updateSound picks one at random for each secondaryEffect. Null means no
       * random sounds, and together with objectId -1 it makes updateSound return at once.
       */
      int[] sounds;
      /**
       * Set only by spawn's definition branch. refreshDefinition resolves its transform again each
       * time it runs.
       */
      LocDefinition definition;
      /**
       * Handle of the looping sound for objectId, null until updateSound creates it. Every place
       * in this class that drops it returns it through DisplayMode.cacheStore.addObject; most also
       * call updateState first.
       */
      PathFollower effectHandle;
      int minZ;
      static final int KIND_ZERO = 0;
      static final int KIND_ONE = 1;
            int plane;
      static final int KIND_THREE = 3;
            /**
             * Last animation class applied to the entry: 0 for no or an inactive sequence, 2 for
             * rotate, crawl, death or combat, 3 for idle, walk, turn or run, and 1 for anything
             * else. The update passes compare each frame's class with it to detect a change.
             */
            int state;
      static NodeList activeEffects;
      int bottomSpread;
      int topSpread;
      /**
       * Id of the looping sound. -1 means none, and updateSound creates effectHandle only when the
       * id is zero or more.
       */
      int objectId;
      /**
       * Set by spawn when the definition has transforms or the player definition has varbit
       * targets. refreshDirty and refreshAllDirty re-resolve only entries with this flag.
       */
      boolean needsUpdate;
      static final int KIND_TWO = 2;
      /**
       * Source npc for entries in npcEffects; it stays null for the other two kinds.
       */
      InterfaceNode npc;
      int maxSoundDelay;
      /**
       * One tile spans 512 scene units, the same factor as the shifts by 9 applied to tile
       * coordinates and sizes.
       */
      static final int TILE_UNITS = 512;
      /**
       * Source entity for entries in activeEffects; it stays null for location and npc entries.
       */
      EntityContext player;
      
      /**
       * Runs one frame for every entry. Location entries go straight to SceneData.updateSprite.
       * Player and npc entries first sort their current animation into a class, swap the looping
       * sound id if the class changed, and take fresh bounds from their placement before the same
       * call. updateEntities, updateSprites and updateEffects repeat these steps and differ only
       * in the byte arguments they pass.
       */
      public static void updateAll (int plane, int viewX, int viewY, int elapsed) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(1202390255); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-849285677)) {
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 50);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-753080551); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-966603594)) {
                  // The class starts at 1, which stands for an active sequence that matches none
                  // of the listed animation ids.
                  int newState = 1;
                  ScriptCall anim = entry.player.getDefinition((byte) -36);
                  int animId = entry.player.animator.getSequenceId((byte) 50);
                  // Example: a sequence equal to walkAnimation gives 3, one equal to
                  // deathAnimation gives 2, and -1 or an inactive animator gives 0.
                  if (animId != -1 && !entry.player.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && anim.crawlAnimation * -1104659673 != animId && anim.deathAnimation * 437533385 != animId && animId != anim.combatAnimation * 1421804587) {
                              if (animId == anim.idleAnimation * -896736605 || anim.walkAnimation * -1903790977 == animId || animId == anim.turnAnimation * -990081907 || anim.runAnimation * -1682918145 == animId) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // Only a change of class touches objectId, state or remainingTime; the bounds
                  // below are refreshed every frame either way.
                  if (entry.state * -1083548775 != newState) {
                        // slot is the sound id for the new class. A varbit-driven definition is
                        // resolved first, and a null definition or slot -1 takes the else branch
                        // that clears the id.
                        int slot = ScriptValueReaderB.resolveAnimationValue(entry.player, 266336602);
                        CacheEntry2 objDef = entry.player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -4);
                        }
                        if (objDef != null && slot != -1) {
                              // A different id with a looping sound still playing makes
                              // remainingTime count down by a fixed step. Only when it reaches
                              // zero is the old handle stopped with 100 and returned to
                              // cacheStore.
                              if (slot != entry.objectId * 1426406959) {
                                    int ready = 0;
                                    if (null != entry.effectHandle) {
                                          entry.remainingTime -= 534316544;
                                          if (185123371 * entry.remainingTime <= 0) {
                                                entry.effectHandle.updateState(100, (byte) -50);
                                                DisplayMode.cacheStore.addObject(entry.effectHandle, -195047785);
                                                entry.effectHandle = null;
                                                ready = 1;
                                          }
                                    } else {
                                          ready = 1;
                                    }
                                    // When the swap is not ready, state is left unchanged. The
                                    // next pass then sees the same difference and keeps counting
                                    // down until the old handle can be stopped.
                                    if (ready != 0) {
                                          entry.remainingTime = 323060127 * objDef.rotation;
                                          entry.objectId = 1832044751 * slot;
                                          entry.state = newState * 961202345;
                                    }
                              } else {
                                    // The new class maps to the same id, so the sound keeps
                                    // playing; only the class is recorded and remainingTime
                                    // reloaded.
                                    entry.state = newState * 961202345;
                                    entry.remainingTime = objDef.rotation * 323060127;
                              }
                        } else {
                              // No definition or no id for this class: objectId gets its no-sound
                              // value, the same one refreshDefinition uses when a transform
                              // resolves to nothing, and the class is still recorded.
                              entry.objectId = -1832044751;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Bounds follow the live placement: min is the position, and max adds the tile
                  // size shifted by 8, that is times 256. For example, x 3200 with tile size 2
                  // gives minX 3200 and maxX 3712.
                  Vector3 position = entry.player.getPlacement().position;
                  entry.minX = 427999599 * (int) position.x;
                  entry.maxX = ((int) position.x + (entry.player.getTileSize() << 8)) * -534931753;
                  entry.minZ = 271059895 * (int) position.z;
                  entry.maxZ = ((int) position.z + (entry.player.getTileSize() << 8)) * 1619632367;
                  entry.plane = entry.player.plane * -365164147;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 29);
            }
            // Npc entries follow the same steps, but the id comes from
            // ScriptUtil2.getBaseAnimation and remainingTime reloads from npc.hitpoints. No
            // definition check can clear the id here.
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(2013338531); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(1864451235)) {
                  int newState = 1;
                  ScriptCall anim = entry.npc.getDefinition((byte) 17);
                  int animId = entry.npc.animator.getSequenceId((byte) 70);
                  if (animId != -1 && !entry.npc.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && animId != -1104659673 * anim.crawlAnimation && animId != anim.deathAnimation * 437533385 && anim.combatAnimation * 1421804587 != animId) {
                              if (animId == anim.idleAnimation * -896736605 || -1903790977 * anim.walkAnimation == animId || -990081907 * anim.turnAnimation == animId || animId == anim.runAnimation * -1682918145) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  if (-1083548775 * entry.state != newState) {
                        // pickedId is compared with the stored id the same way as for players,
                        // including the countdown before an old handle is replaced.
                        int pickedId = ScriptUtil2.getBaseAnimation(entry.npc, (byte) 100);
                        if (pickedId != 1426406959 * entry.objectId) {
                              int ready = 0;
                              if (null != entry.effectHandle) {
                                    entry.remainingTime -= 534316544;
                                    if (185123371 * entry.remainingTime <= 0) {
                                          entry.effectHandle.updateState(100, (byte) -35);
                                          DisplayMode.cacheStore.addObject(entry.effectHandle, -1740799538);
                                          entry.effectHandle = null;
                                          ready = 1;
                                    }
                              } else {
                                    ready = 1;
                              }
                              if (ready != 0) {
                                    entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                                    entry.objectId = 1832044751 * pickedId;
                                    entry.state = newState * 961202345;
                              }
                        } else {
                              entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Npc bounds use getTileSizeAt with the same shift by 8 as player bounds.
                  Vector3 position = entry.npc.getPlacement().position;
                  entry.minX = (int) position.x * 427999599;
                  entry.maxX = ((int) position.x + (entry.npc.getTileSizeAt(-447176694) << 8)) * -534931753;
                  entry.minZ = (int) position.z * 271059895;
                  entry.maxZ = ((int) position.z + (entry.npc.getTileSizeAt(-447176694) << 8)) * 1619632367;
                  entry.plane = -365164147 * entry.npc.plane;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) -10);
            }
      }
      
      /**
       * Re-resolves the entry's sound settings from whichever source it has and stops the looping
       * handle when the sound id changes, so the next updateSound starts the new one. The dummy
       * argument is not read.
       */
      void refreshDefinition (int dummy) {
            try {
            // oldId is captured before any branch writes objectId; the final comparison needs it.
            int oldId = objectId * 1426406959;
            if (definition != null) {
                  // While client.scriptPhase is 1, the transform is resolved with
                  // ResourceLoader2.nullSink instead of ConnectionPool.definitions as its second
                  // source.
                  LocDefinition newDef = definition.getTransformed(ConnectionPool.definitions, 544876457 * client.scriptPhase == 1 ? ResourceLoader2.nullSink : ConnectionPool.definitions, (byte) -69);
                  if (newDef != null) {
                        objectId = -708029467 * newDef.ambientSoundId;
                        extent = 2030058395 * 1017230467 * newDef.extent << 9;
                        remainingTime = newDef.duration * 1508424901;
                        minSoundDelay = 1664411313 * newDef.minSoundDelay;
                        maxSoundDelay = newDef.maxSoundDelay * 2037821945;
                        sounds = newDef.ambientSounds;
                        topSpread = -1321561763 * newDef.topSpread;
                        bottomSpread = newDef.bottomSpread * 807415791;
                  } else {
                        objectId = -1832044751;
                        extent = 0;
                        remainingTime = 0;
                        minSoundDelay = 0;
                        maxSoundDelay = 0;
                        sounds = null;
                        topSpread = 84702976;
                        bottomSpread = -994375936;
                        baseHeight = 0;
                  }
            } else if (null != player) {
                  int slot = ScriptValueReaderB.resolveAnimationValue(player, 1451133135);
                  // Player entries change nothing unless the current animation's sound id differs
                  // from the stored one. The new id is stored even when the definition below fails
                  // to resolve.
                  if (oldId != slot) {
                        objectId = 1832044751 * slot;
                        CacheEntry2 objDef = player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -35);
                        }
                        // The player definition's fields are copied in the same scaled form that
                        // spawn uses; a failed resolve zeroes them and restores the default
                        // spreads.
                        if (objDef != null) {
                              extent = 2030058395 * 509159229 * objDef.wallOffset << 9;
                              baseHeight = -1841726069 * -1648057285 * objDef.clipOffsetY << 9;
                              remainingTime = 323060127 * objDef.rotation;
                              topSpread = 693069547 * objDef.ambientSoundIdB;
                              bottomSpread = -243501011 * objDef.ambientSoundIdA;
                        } else {
                              baseHeight = 0;
                              extent = 0;
                              remainingTime = 0;
                              topSpread = 84702976;
                              bottomSpread = -994375936;
                        }
                  }
            } else if (null != npc) {
                  // Npc entries are reloaded unconditionally from the base animation, pendingFlags
                  // and hitpoints.
                  objectId = ScriptUtil2.getBaseAnimation(npc, (byte) 100) * 1832044751;
                  extent = 2030058395 * 1078821031 * npc.pendingFlags << 9;
                  baseHeight = 0;
                  remainingTime = npc.hitpoints * -1467905113;
                  topSpread = 84702976;
                  bottomSpread = -994375936;
            }
            // A changed id makes the old looping handle obsolete, so it is stopped with 100 and
            // returned to cacheStore. secondaryEffect and sampleDelay are left as they are.
            if (1426406959 * objectId != oldId && effectHandle != null && null != effectHandle) {
                  effectHandle.updateState(100, (byte) 8);
                  DisplayMode.cacheStore.addObject(effectHandle, -1515691428);
                  effectHandle = null;
            }
            } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped by ErrorWrapper with a tag naming this
            // method.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.i(").append(')').toString());}
      }
      
      /**
       * Per-frame pass with the same steps as updateAll, in the same order: location entries
       * first, then players, then npcs.
       */
      public static void updateEntities (int plane, int viewX, int viewY, int elapsed) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(626694457); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-1344857366)) {
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 39);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(517362032); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1764640939)) {
                  int newState = 1;
                  ScriptCall anim = entry.player.getDefinition((byte) -23);
                  int animId = entry.player.animator.getSequenceId((byte) 59);
                  if (animId != -1 && !entry.player.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && anim.crawlAnimation * -1104659673 != animId && anim.deathAnimation * 437533385 != animId && animId != anim.combatAnimation * 1421804587) {
                              if (animId == anim.idleAnimation * -896736605 || anim.walkAnimation * -1903790977 == animId || animId == anim.turnAnimation * -990081907 || anim.runAnimation * -1682918145 == animId) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // As in updateAll, a playing handle delays an id change until remainingTime runs
                  // out, and state stays stale until then.
                  if (entry.state * -1083548775 != newState) {
                        int slot = ScriptValueReaderB.resolveAnimationValue(entry.player, 1699138276);
                        CacheEntry2 objDef = entry.player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 72);
                        }
                        // A failed varbit resolve or a slot of -1 clears the id immediately,
                        // without waiting for the countdown.
                        if (objDef != null && slot != -1) {
                              if (slot != entry.objectId * 1426406959) {
                                    int ready = 0;
                                    if (null != entry.effectHandle) {
                                          entry.remainingTime -= 534316544;
                                          if (185123371 * entry.remainingTime <= 0) {
                                                entry.effectHandle.updateState(100, (byte) 6);
                                                DisplayMode.cacheStore.addObject(entry.effectHandle, -172521824);
                                                entry.effectHandle = null;
                                                ready = 1;
                                          }
                                    } else {
                                          ready = 1;
                                    }
                                    if (ready != 0) {
                                          entry.remainingTime = 323060127 * objDef.rotation;
                                          entry.objectId = 1832044751 * slot;
                                          entry.state = newState * 961202345;
                                    }
                              } else {
                                    entry.state = newState * 961202345;
                                    entry.remainingTime = objDef.rotation * 323060127;
                              }
                        } else {
                              entry.objectId = -1832044751;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Bounds are rebuilt from the placement every frame, so a moving entity's sound
                  // position follows it.
                  Vector3 position = entry.player.getPlacement().position;
                  entry.minX = 427999599 * (int) position.x;
                  entry.maxX = ((int) position.x + (entry.player.getTileSize() << 8)) * -534931753;
                  entry.minZ = 271059895 * (int) position.z;
                  entry.maxZ = ((int) position.z + (entry.player.getTileSize() << 8)) * 1619632367;
                  entry.plane = entry.player.plane * -365164147;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) -66);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(2090412162); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(2009615285)) {
                  int newState = 1;
                  ScriptCall anim = entry.npc.getDefinition((byte) 94);
                  int animId = entry.npc.animator.getSequenceId((byte) 117);
                  if (animId != -1 && !entry.npc.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && animId != -1104659673 * anim.crawlAnimation && animId != anim.deathAnimation * 437533385 && anim.combatAnimation * 1421804587 != animId) {
                              if (animId == anim.idleAnimation * -896736605 || -1903790977 * anim.walkAnimation == animId || -990081907 * anim.turnAnimation == animId || animId == anim.runAnimation * -1682918145) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // Npc class changes are handled like player ones; only the id source and the
                  // remainingTime source differ.
                  if (-1083548775 * entry.state != newState) {
                        int pickedId = ScriptUtil2.getBaseAnimation(entry.npc, (byte) 100);
                        if (pickedId != 1426406959 * entry.objectId) {
                              int ready = 0;
                              if (null != entry.effectHandle) {
                                    entry.remainingTime -= 534316544;
                                    if (185123371 * entry.remainingTime <= 0) {
                                          entry.effectHandle.updateState(100, (byte) -44);
                                          DisplayMode.cacheStore.addObject(entry.effectHandle, -1428697151);
                                          entry.effectHandle = null;
                                          ready = 1;
                                    }
                              } else {
                                    ready = 1;
                              }
                              if (ready != 0) {
                                    entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                                    entry.objectId = 1832044751 * pickedId;
                                    entry.state = newState * 961202345;
                              }
                        } else {
                              entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Npc bounds come from getTileSizeAt shifted by 8, the same way as in updateAll.
                  Vector3 position = entry.npc.getPlacement().position;
                  entry.minX = (int) position.x * 427999599;
                  entry.maxX = ((int) position.x + (entry.npc.getTileSizeAt(-447176694) << 8)) * -534931753;
                  entry.minZ = (int) position.z * 271059895;
                  entry.maxZ = ((int) position.z + (entry.npc.getTileSizeAt(-447176694) << 8)) * 1619632367;
                  entry.plane = -365164147 * entry.npc.plane;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) -25);
            }
      }
      
      /**
       * Stops and unlinks entries. Every handle is stopped with 150 instead of the 100 used by
       * single removals and is returned to cacheStore. pendingEffects is always cleared;
       * activeEffects and npcEffects are cleared only when includeNpcs is true.
       */
      public static void clearEffects (boolean includeNpcs) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(-558070029); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-1940575135)) {
                  if (entry.effectHandle != null) {
                        entry.effectHandle.updateState(150, (byte) 73);
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -1397176725);
                        entry.effectHandle = null;
                  }
                  // Only location entries get sounds set by this class, so only they are checked
                  // for a random secondaryEffect.
                  if (null != entry.secondaryEffect) {
                        entry.secondaryEffect.updateState(150, (byte) 98);
                        DisplayMode.cacheStore.addObject(entry.secondaryEffect, -1492974457);
                        entry.secondaryEffect = null;
                  }
                  entry.unlink((byte) 8);
            }
            // Despite the flag's name, it also controls the player entries in activeEffects.
            if (includeNpcs) {
                  for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-952519683); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-836615901)) {
                        if (null != entry.effectHandle) {
                              entry.effectHandle.updateState(150, (byte) 62);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -1274493398);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                  }
                  for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(1994400406); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(1347641192)) {
                        if (entry.effectHandle != null) {
                              entry.effectHandle.updateState(150, (byte) 29);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -426214263);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                  }
            }
      }
      
      /**
       * Re-resolves flagged location and player entries. npcEffects is not visited, and spawn
       * never flags an npc entry.
       */
      public static void refreshDirty () {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(928994954); null != entry; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-683797003)) {
                  if (entry.needsUpdate) {
                        entry.refreshDefinition(1433610953);
                  }
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(1527112885); null != entry; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1756967000)) {
                  if (entry.needsUpdate) {
                        entry.refreshDefinition(1433610953);
                  }
            }
      }
      
      /**
       * Same walk as refreshDirty: only entries with needsUpdate set are refreshed, and npcEffects
       * is skipped.
       */
      public static void refreshAllDirty () {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(866421178); null != entry; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-335352488)) {
                  if (entry.needsUpdate) {
                        entry.refreshDefinition(1433610953);
                  }
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-1011685132); null != entry; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1132204827)) {
                  if (entry.needsUpdate) {
                        entry.refreshDefinition(1433610953);
                  }
            }
      }
      
      /**
       * Per-frame pass with the same steps as updateAll; the class sorting, the delayed id swap
       * and the bounds refresh are repeated unchanged.
       */
      public static void updateSprites (int plane, int viewX, int viewY, int elapsed) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(-1880144249); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-1000301527)) {
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) -38);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-1212773878); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-312511841)) {
                  int newState = 1;
                  ScriptCall anim = entry.player.getDefinition((byte) 48);
                  int animId = entry.player.animator.getSequenceId((byte) 102);
                  if (animId != -1 && !entry.player.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && anim.crawlAnimation * -1104659673 != animId && anim.deathAnimation * 437533385 != animId && animId != anim.combatAnimation * 1421804587) {
                              if (animId == anim.idleAnimation * -896736605 || anim.walkAnimation * -1903790977 == animId || animId == anim.turnAnimation * -990081907 || anim.runAnimation * -1682918145 == animId) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // The id swap waits for remainingTime exactly as in updateAll.
                  if (entry.state * -1083548775 != newState) {
                        int slot = ScriptValueReaderB.resolveAnimationValue(entry.player, 895742085);
                        CacheEntry2 objDef = entry.player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 21);
                        }
                        if (objDef != null && slot != -1) {
                              if (slot != entry.objectId * 1426406959) {
                                    int ready = 0;
                                    if (null != entry.effectHandle) {
                                          entry.remainingTime -= 534316544;
                                          if (185123371 * entry.remainingTime <= 0) {
                                                entry.effectHandle.updateState(100, (byte) -15);
                                                DisplayMode.cacheStore.addObject(entry.effectHandle, -821933029);
                                                entry.effectHandle = null;
                                                ready = 1;
                                          }
                                    } else {
                                          ready = 1;
                                    }
                                    if (ready != 0) {
                                          entry.remainingTime = 323060127 * objDef.rotation;
                                          entry.objectId = 1832044751 * slot;
                                          entry.state = newState * 961202345;
                                    }
                              } else {
                                    entry.state = newState * 961202345;
                                    entry.remainingTime = objDef.rotation * 323060127;
                              }
                        } else {
                              entry.objectId = -1832044751;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Bounds are refreshed from the placement as in the other passes.
                  Vector3 position = entry.player.getPlacement().position;
                  entry.minX = 427999599 * (int) position.x;
                  entry.maxX = ((int) position.x + (entry.player.getTileSize() << 8)) * -534931753;
                  entry.minZ = 271059895 * (int) position.z;
                  entry.maxZ = ((int) position.z + (entry.player.getTileSize() << 8)) * 1619632367;
                  entry.plane = entry.player.plane * -365164147;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 12);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(2060131441); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(1199531497)) {
                  int newState = 1;
                  ScriptCall anim = entry.npc.getDefinition((byte) 82);
                  int animId = entry.npc.animator.getSequenceId((byte) 61);
                  if (animId != -1 && !entry.npc.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && animId != -1104659673 * anim.crawlAnimation && animId != anim.deathAnimation * 437533385 && anim.combatAnimation * 1421804587 != animId) {
                              if (animId == anim.idleAnimation * -896736605 || -1903790977 * anim.walkAnimation == animId || -990081907 * anim.turnAnimation == animId || animId == anim.runAnimation * -1682918145) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // Npc entries take their id from getBaseAnimation and their remainingTime from
                  // hitpoints.
                  if (-1083548775 * entry.state != newState) {
                        int pickedId = ScriptUtil2.getBaseAnimation(entry.npc, (byte) 100);
                        if (pickedId != 1426406959 * entry.objectId) {
                              int ready = 0;
                              if (null != entry.effectHandle) {
                                    entry.remainingTime -= 534316544;
                                    if (185123371 * entry.remainingTime <= 0) {
                                          entry.effectHandle.updateState(100, (byte) -39);
                                          DisplayMode.cacheStore.addObject(entry.effectHandle, -2059967246);
                                          entry.effectHandle = null;
                                          ready = 1;
                                    }
                              } else {
                                    ready = 1;
                              }
                              if (ready != 0) {
                                    entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                                    entry.objectId = 1832044751 * pickedId;
                                    entry.state = newState * 961202345;
                              }
                        } else {
                              entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                              entry.state = newState * 961202345;
                        }
                  }

                  Vector3 position = entry.npc.getPlacement().position;
                  entry.minX = (int) position.x * 427999599;
                  entry.maxX = ((int) position.x + (entry.npc.getTileSizeAt(-447176694) << 8)) * -534931753;
                  entry.minZ = (int) position.z * 271059895;
                  entry.maxZ = ((int) position.z + (entry.npc.getTileSizeAt(-447176694) << 8)) * 1619632367;
                  entry.plane = -365164147 * entry.npc.plane;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 4);
            }
      }
      
      /**
       * Builds one entry from the first non-null source, checked in the order definition, player,
       * npc; if all three are null the entry is made but never linked. tileX and tileY give the
       * start tile, and plane is stored for the plane check in updateSound.
       */
      public static void spawn (int plane, int tileX, int tileY, int rotation, LocDefinition definition, EntityContext player, InterfaceNode npc) {
            InterfaceCache entry = new InterfaceCache();
            entry.plane = -365164147 * plane;
            // The start tile becomes scene units: tile 10 turns into 5120.
            entry.minX = (tileX << 9) * 427999599;
            entry.minZ = (tileY << 9) * 271059895;
            if (definition != null) {
                  entry.definition = definition;
                  int sizeX = 506031617 * definition.sizeX;
                  int sizeY = -691632821 * definition.sizeY;
                  // Rotations 1 and 3 swap width and depth. For example, a 2 by 3 definition at
                  // tile (10, 20) with rotation 1 spans to (13, 22), giving maxX 6656 and maxZ
                  // 11264.
                  if (1 == rotation || rotation == 3) {
                        sizeX = -691632821 * definition.sizeY;
                        sizeY = 506031617 * definition.sizeX;
                  }
                  entry.maxX = -534931753 * (tileX + sizeX << 9);
                  entry.maxZ = 1619632367 * (sizeY + tileY << 9);
                  entry.objectId = definition.ambientSoundId * -708029467;
                  entry.extent = 2030058395 * 1017230467 * definition.extent << 9;
                  entry.remainingTime = 1508424901 * definition.duration;
                  entry.minSoundDelay = definition.minSoundDelay * 1664411313;
                  entry.maxSoundDelay = definition.maxSoundDelay * 2037821945;
                  entry.sounds = definition.ambientSounds;
                  entry.topSpread = -1321561763 * definition.topSpread;
                  entry.bottomSpread = definition.bottomSpread * 807415791;
                  // baseHeight is set only here for location entries; refreshDefinition keeps it
                  // unless the transform resolves to nothing.
                  entry.baseHeight = -1841726069 * -1153221119 * definition.baseHeight << 9;
                  // A definition with transforms is flagged and resolved at once, so the fields
                  // above may be replaced before the delay and cache calls below read them.
                  if (definition.transforms != null) {
                        entry.needsUpdate = true;
                        entry.refreshDefinition(1433610953);
                  }
                  // The first random sound waits a random time in [minSoundDelay, maxSoundDelay):
                  // with 100 and 400 it is 100 to 399.
                  if (null != entry.sounds) {
                        entry.sampleDelay = -17227857 * (783490109 * entry.minSoundDelay + (int) (Math.random() * (1706089861 * entry.maxSoundDelay - 783490109 * entry.minSoundDelay)));
                  }
                  InterfaceCache.pendingEffects.linkLast(entry, (byte) 1);
                  // These cacheStore calls get the resolved looping id and the random ids, after
                  // any transform has been applied.
                  DisplayMode.cacheStore.removeSlot(entry.objectId * 1426406959, (byte) -101);
                  DisplayMode.cacheStore.removeSlotsArrayTimed(entry.sounds, -882381469);
            } else if (null != player) {
                  entry.player = player;
                  CacheEntry2 objDef = player.entry;
                  // A varbit-driven entity is flagged for later refresh and resolved now. If that
                  // yields null, the bounds and sound fields keep their Java defaults, but the
                  // entry is still linked.
                  if (objDef.multiVarTargets != null) {
                        entry.needsUpdate = true;
                        objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -1);
                  }
                  if (null != objDef) {
                        // The footprint is a square whose side is objDef.minimapColor tiles,
                        // measured from the start tile.
                        entry.maxX = -534931753 * (-2002927623 * objDef.minimapColor + tileX << 9);
                        entry.maxZ = (-2002927623 * objDef.minimapColor + tileY << 9) * 1619632367;
                        // The id comes from ScriptValueReaderB.resolveAnimationValue for the
                        // entity's current animation, the same call the update passes make.
                        entry.objectId = ScriptValueReaderB.resolveAnimationValue(player, 754549849) * 1832044751;
                        entry.extent = 2030058395 * 509159229 * objDef.wallOffset << 9;
                        entry.remainingTime = 323060127 * objDef.rotation;
                        entry.topSpread = 693069547 * objDef.ambientSoundIdB;
                        entry.bottomSpread = -243501011 * objDef.ambientSoundIdA;
                        entry.baseHeight = -1841726069 * -1648057285 * objDef.clipOffsetY << 9;
                        // These four ids are the ones getPlayerAnimation chooses between, one for
                        // each animation class.
                        DisplayMode.cacheStore.removeSlot(786741479 * objDef.sizeMinX, (byte) -100);
                        DisplayMode.cacheStore.removeSlot(-1324004049 * objDef.sizeMaxZ, (byte) -75);
                        DisplayMode.cacheStore.removeSlot(359799479 * objDef.sizeMaxX, (byte) -63);
                        DisplayMode.cacheStore.removeSlot(97726859 * objDef.sizeMinZ, (byte) -110);
                  }
                  InterfaceCache.activeEffects.linkLast(entry, (byte) 1);
            } else if (npc != null) {
                  entry.npc = npc;
                  // The npc footprint is a square of getTileSizeAt tiles. The entry goes into
                  // npcEffects under renderPriority, which is how playOrRefreshNpc and
                  // removeNpcEffects find it again.
                  entry.maxX = (tileX + npc.getTileSizeAt(-447176694) << 9) * -534931753;
                  entry.maxZ = (tileY + npc.getTileSizeAt(-447176694) << 9) * 1619632367;
                  entry.objectId = ScriptUtil2.getBaseAnimation(npc, (byte) 100) * 1832044751;
                  entry.extent = 2030058395 * 1078821031 * npc.pendingFlags << 9;
                  entry.remainingTime = npc.hitpoints * -1467905113;
                  // Npc entries get the same fixed spread values used when a definition is
                  // missing, and baseHeight 0.
                  entry.topSpread = 84702976;
                  entry.bottomSpread = -994375936;
                  entry.baseHeight = 0;
                  InterfaceCache.npcEffects.addNode(entry, npc.renderPriority * -123837609);
                  // These four ids are the ones selectNpcAnimation chooses between.
                  DisplayMode.cacheStore.removeSlot(npc.animBaseA * 1274652511, (byte) -104);
                  DisplayMode.cacheStore.removeSlot(npc.animBaseB * 95004067, (byte) -25);
                  DisplayMode.cacheStore.removeSlot(npc.animBaseC * 1310819321, (byte) -91);
                  DisplayMode.cacheStore.removeSlot(npc.animBaseD * 1729508745, (byte) -20);
            }
      }
      
      /**
       * Maps the npc's current animation class to one of its four base ids: class 0 gives
       * animBaseA, 2 gives animBaseD, 3 gives animBaseB, and any other active sequence keeps the
       * starting animBaseC.
       */
      static int selectNpcAnimation (InterfaceNode npc) {
            int result = 1310819321 * npc.animBaseC;
            ScriptCall anim = npc.getDefinition((byte) 8);
            int animId = npc.animator.getSequenceId((byte) 118);
            if (-1 != animId && !npc.animator.inactive) {
                  if (animId != anim.rotateAnimation * 1206754951 && anim.crawlAnimation * -1104659673 != animId && 437533385 * anim.deathAnimation != animId && animId != anim.combatAnimation * 1421804587) {
                        if (anim.idleAnimation * -896736605 == animId || animId == anim.walkAnimation * -1903790977 || -990081907 * anim.turnAnimation == animId || -1682918145 * anim.runAnimation == animId) {
                              result = 95004067 * npc.animBaseB;
                        }
                  } else {
                        result = 1729508745 * npc.animBaseD;
                  }
            } else {
                  result = 1274652511 * npc.animBaseA;
            }
            return result;
      }
      
      /**
       * Stops and unlinks the first activeEffects entry for this entity and returns at once, so a
       * second entry for the same entity would stay linked.
       */
      public static void removePlayerEffects (EntityContext entity) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(1311329542); null != entry; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1736374531)) {
                  if (entity == entry.player) {
                        // The handle is stopped with 100 and returned to cacheStore before the
                        // unlink, so it is not left playing after the entry is gone.
                        if (null != entry.effectHandle) {
                              entry.effectHandle.updateState(100, (byte) 6);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -2023582297);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                        return;
                  }
            }
      }
      
      /**
       * Same removal as removePlayerEffects: only the first entry whose player is this entity is
       * removed, and its looping handle is stopped with 100.
       */
      public static void clearPlayerEffects (EntityContext entity) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-1167194034); null != entry; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1692634301)) {
                  if (entity == entry.player) {
                        if (null != entry.effectHandle) {
                              entry.effectHandle.updateState(100, (byte) -79);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -560480140);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                        return;
                  }
            }
      }
      
      /**
       * Removes the first location entry whose plane, start tile and definition id all match. The
       * tile check compares scene units, so tile 10 matches minX 5120. Max bounds are not
       * compared, so rotation does not affect the match.
       */
      public static void removeAt (int plane, int tileX, int tileY, LocDefinition def) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(-820753766); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-1622576727)) {
                  if (plane == entry.plane * 1992253765 && tileX << 9 == -1714831985 * entry.minX && tileY << 9 == entry.minZ * -936263161 && entry.definition.id * -175116763 == def.id * -175116763) {
                        // Only the looping handle is stopped here; a playing secondaryEffect is
                        // not touched.
                        if (null != entry.effectHandle) {
                              entry.effectHandle.updateState(100, (byte) -55);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -12560601);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                        return;
                  }
            }
      }
      
      /**
       * Looks the npc up by renderPriority, the npcEffects key. If found, stops its looping handle
       * and unlinks it; otherwise does nothing.
       */
      public static void removeNpcEffects (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (entry != null) {
                  if (null != entry.effectHandle) {
                        entry.effectHandle.updateState(100, (byte) 41);
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -670653573);
                        entry.effectHandle = null;
                  }
                  entry.unlink((byte) 8);
            }
      }
      
      /**
       * Creates the entry through addSceneObject at the npc's first tile when none exists, so
       * pathX and pathY must not be empty. Otherwise it refreshes the existing entry in place.
       */
      public static void playOrRefreshNpc (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (null == entry) {
                  // The call gives the first path tile and rotation 0, with only the npc argument
                  // non-null.
                  LoadTask.addSceneObject(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, null, npc, (byte) 37);
            } else {
                  // An existing entry is re-resolved in place, which stops its looping handle if
                  // the npc's base id has changed.
                  entry.refreshDefinition(1433610953);
            }
      }
      
      /**
       * Same lookup-or-create as playOrRefreshNpc. npc.pathX and npc.pathY need at least one
       * element when no entry exists under renderPriority.
       */
      public static void playOrRefreshNpcAlt (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (null == entry) {
                  LoadTask.addSceneObject(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, null, npc, (byte) -41);
            } else {
                  entry.refreshDefinition(1433610953);
            }
      }
      
      /**
       * Same lookup-or-create again; only the byte passed to addSceneObject differs.
       */
      public static void playOrRefreshNpcB (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (null == entry) {
                  LoadTask.addSceneObject(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, null, npc, (byte) -97);
            } else {
                  entry.refreshDefinition(1433610953);
            }
      }
      
      /**
       * Same lookup-or-create; an existing entry is refreshed through refreshDefinition rather
       * than recreated.
       */
      public static void playOrRefreshNpcC (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (null == entry) {
                  LoadTask.addSceneObject(npc.plane, npc.pathX[0], npc.pathY[0], 0, null, null, npc, (byte) -94);
            } else {
                  entry.refreshDefinition(1433610953);
            }
      }
      
      /**
       * Same removal as removeNpcEffects: a renderPriority lookup, then the looping handle is
       * stopped with 100 and the entry unlinked.
       */
      public static void removeNpcEffect (InterfaceNode npc) {
            InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * npc.renderPriority);
            if (entry != null) {
                  if (null != entry.effectHandle) {
                        entry.effectHandle.updateState(100, (byte) 10);
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -1167928967);
                        entry.effectHandle = null;
                  }
                  entry.unlink((byte) 8);
            }
      }
      
      /**
       * Returns the sound id for the entity's current animation class. It returns -1 if the
       * varbit-driven definition resolves to nothing. Otherwise it returns sizeMinX for class 0,
       * sizeMinZ for rotate, crawl, death or combat, sizeMaxZ for idle, walk, turn or run, and
       * sizeMaxX for anything else.
       */
      static int getPlayerAnimation (EntityContext entity) {
            CacheEntry2 objDef = entity.entry;
            // Only a definition with multiVarTargets can fail here; a plain one is used as it is.
            if (null != objDef.multiVarTargets) {
                  objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -8);
                  if (null == objDef) {
                        return -1;
                  }
            }
            int result = 359799479 * objDef.sizeMaxX;
            ScriptCall anim = entity.getDefinition((byte) -47);
            int animId = entity.animator.getSequenceId((byte) 15);
            if (-1 != animId && !entity.animator.inactive) {
                  if (animId != anim.rotateAnimation * 1206754951 && animId != anim.crawlAnimation * -1104659673 && animId != 437533385 * anim.deathAnimation && animId != anim.combatAnimation * 1421804587) {
                        if (-896736605 * anim.idleAnimation == animId || anim.walkAnimation * -1903790977 == animId || anim.turnAnimation * -990081907 == animId || -1682918145 * anim.runAnimation == animId) {
                              result = objDef.sizeMaxZ * -1324004049;
                        }
                  } else {
                        result = objDef.sizeMinZ * 97726859;
                  }
            } else {
                  result = objDef.sizeMinX * 786741479;
            }
            return result;
      }
      
      /**
       * The two vectors are made here because updateSound writes into them instead of allocating
       * new ones; state starts at class 0.
       */
      InterfaceCache () {
            super();
            try {
                  effectPosition = new Vector3(0.0F, 0.0F, 0.0F);
                  soundPosition = new Vector3(0.0F, 0.0F, 0.0F);
                  state = 0;
            } catch (RuntimeException e) {
                  throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.<init>(").append(')').toString());
            }
      }
      
      /**
       * Per-frame pass with the same steps as updateAll: location entries first, then players with
       * the delayed id swap, then npcs, each ending in SceneData.updateSprite.
       */
      public static void updateEffects (int plane, int viewX, int viewY, int elapsed) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(1596032550); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-738439492)) {
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 40);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-1625665811); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-1156685532)) {
                  int newState = 1;
                  ScriptCall anim = entry.player.getDefinition((byte) -48);
                  int animId = entry.player.animator.getSequenceId((byte) 94);
                  if (animId != -1 && !entry.player.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && anim.crawlAnimation * -1104659673 != animId && anim.deathAnimation * 437533385 != animId && animId != anim.combatAnimation * 1421804587) {
                              if (animId == anim.idleAnimation * -896736605 || anim.walkAnimation * -1903790977 == animId || animId == anim.turnAnimation * -990081907 || anim.runAnimation * -1682918145 == animId) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // A class change swaps the id only when no old handle is playing or its
                  // countdown has finished.
                  if (entry.state * -1083548775 != newState) {
                        int slot = ScriptValueReaderB.resolveAnimationValue(entry.player, 1036777969);
                        CacheEntry2 objDef = entry.player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -19);
                        }
                        if (objDef != null && slot != -1) {
                              if (slot != entry.objectId * 1426406959) {
                                    int ready = 0;
                                    if (null != entry.effectHandle) {
                                          entry.remainingTime -= 534316544;
                                          if (185123371 * entry.remainingTime <= 0) {
                                                entry.effectHandle.updateState(100, (byte) 77);
                                                DisplayMode.cacheStore.addObject(entry.effectHandle, -68621941);
                                                entry.effectHandle = null;
                                                ready = 1;
                                          }
                                    } else {
                                          ready = 1;
                                    }
                                    if (ready != 0) {
                                          entry.remainingTime = 323060127 * objDef.rotation;
                                          entry.objectId = 1832044751 * slot;
                                          entry.state = newState * 961202345;
                                    }
                              } else {
                                    entry.state = newState * 961202345;
                                    entry.remainingTime = objDef.rotation * 323060127;
                              }
                        } else {
                              entry.objectId = -1832044751;
                              entry.state = newState * 961202345;
                        }
                  }

                  // Bounds are rebuilt from the placement so the sound position tracks the moving
                  // entity.
                  Vector3 position = entry.player.getPlacement().position;
                  entry.minX = 427999599 * (int) position.x;
                  entry.maxX = ((int) position.x + (entry.player.getTileSize() << 8)) * -534931753;
                  entry.minZ = 271059895 * (int) position.z;
                  entry.maxZ = ((int) position.z + (entry.player.getTileSize() << 8)) * 1619632367;
                  entry.plane = entry.player.plane * -365164147;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 17);
            }
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(2017748348); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(1357884837)) {
                  int newState = 1;
                  ScriptCall anim = entry.npc.getDefinition((byte) -25);
                  int animId = entry.npc.animator.getSequenceId((byte) 22);
                  if (animId != -1 && !entry.npc.animator.inactive) {
                        if (animId != anim.rotateAnimation * 1206754951 && animId != -1104659673 * anim.crawlAnimation && animId != anim.deathAnimation * 437533385 && anim.combatAnimation * 1421804587 != animId) {
                              if (animId == anim.idleAnimation * -896736605 || -1903790977 * anim.walkAnimation == animId || -990081907 * anim.turnAnimation == animId || animId == anim.runAnimation * -1682918145) {
                                    newState = 3;
                              }
                        } else {
                              newState = 2;
                        }
                  } else {
                        newState = 0;
                  }
                  // Npc entries reload remainingTime from hitpoints on each applied class change.
                  if (-1083548775 * entry.state != newState) {
                        int pickedId = ScriptUtil2.getBaseAnimation(entry.npc, (byte) 100);
                        if (pickedId != 1426406959 * entry.objectId) {
                              int ready = 0;
                              if (null != entry.effectHandle) {
                                    entry.remainingTime -= 534316544;
                                    if (185123371 * entry.remainingTime <= 0) {
                                          entry.effectHandle.updateState(100, (byte) -62);
                                          DisplayMode.cacheStore.addObject(entry.effectHandle, -1793050970);
                                          entry.effectHandle = null;
                                          ready = 1;
                                    }
                              } else {
                                    ready = 1;
                              }
                              if (ready != 0) {
                                    entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                                    entry.objectId = 1832044751 * pickedId;
                                    entry.state = newState * 961202345;
                              }
                        } else {
                              entry.remainingTime = -1467905113 * entry.npc.hitpoints;
                              entry.state = newState * 961202345;
                        }
                  }

                  Vector3 position = entry.npc.getPlacement().position;
                  entry.minX = (int) position.x * 427999599;
                  entry.maxX = ((int) position.x + (entry.npc.getTileSizeAt(-447176694) << 8)) * -534931753;
                  entry.minZ = (int) position.z * 271059895;
                  entry.maxZ = ((int) position.z + (entry.npc.getTileSizeAt(-447176694) << 8)) * 1619632367;
                  entry.plane = -365164147 * entry.npc.plane;
                  SceneData.updateSprite(entry, plane, viewX, viewY, elapsed, (byte) 14);
            }
      }
      
      /**
       * Same steps as refreshDefinition, but without the exception wrapping, so a RuntimeException
       * reaches the caller unchanged.
       */
      void reloadDefinition () {
            int oldId = objectId * 1426406959;
            if (definition != null) {
                  LocDefinition newDef = definition.getTransformed(ConnectionPool.definitions, 544876457 * client.scriptPhase == 1 ? ResourceLoader2.nullSink : ConnectionPool.definitions, (byte) 19);
                  if (newDef != null) {
                        objectId = -708029467 * newDef.ambientSoundId;
                        extent = 2030058395 * 1017230467 * newDef.extent << 9;
                        remainingTime = newDef.duration * 1508424901;
                        minSoundDelay = 1664411313 * newDef.minSoundDelay;
                        maxSoundDelay = newDef.maxSoundDelay * 2037821945;
                        sounds = newDef.ambientSounds;
                        topSpread = -1321561763 * newDef.topSpread;
                        bottomSpread = newDef.bottomSpread * 807415791;
                  } else {
                        objectId = -1832044751;
                        extent = 0;
                        remainingTime = 0;
                        minSoundDelay = 0;
                        maxSoundDelay = 0;
                        sounds = null;
                        topSpread = 84702976;
                        bottomSpread = -994375936;
                        baseHeight = 0;
                  }
            } else if (null != player) {
                  int slot = ScriptValueReaderB.resolveAnimationValue(player, 121481176);
                  // As in refreshDefinition, an unchanged player id leaves every field as it is.
                  if (oldId != slot) {
                        objectId = 1832044751 * slot;
                        CacheEntry2 objDef = player.entry;
                        if (null != objDef.multiVarTargets) {
                              objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -105);
                        }
                        if (objDef != null) {
                              extent = 2030058395 * 509159229 * objDef.wallOffset << 9;
                              baseHeight = -1841726069 * -1648057285 * objDef.clipOffsetY << 9;
                              remainingTime = 323060127 * objDef.rotation;
                              topSpread = 693069547 * objDef.ambientSoundIdB;
                              bottomSpread = -243501011 * objDef.ambientSoundIdA;
                        } else {
                              baseHeight = 0;
                              extent = 0;
                              remainingTime = 0;
                              topSpread = 84702976;
                              bottomSpread = -994375936;
                        }
                  }
            } else if (null != npc) {
                  objectId = ScriptUtil2.getBaseAnimation(npc, (byte) 100) * 1832044751;
                  extent = 2030058395 * 1078821031 * npc.pendingFlags << 9;
                  baseHeight = 0;
                  remainingTime = npc.hitpoints * -1467905113;
                  topSpread = 84702976;
                  bottomSpread = -994375936;
            }
            // A changed id stops the old looping handle; updateSound then starts one for the new
            // id.
            if (1426406959 * objectId != oldId && effectHandle != null && null != effectHandle) {
                  effectHandle.updateState(100, (byte) -32);
                  DisplayMode.cacheStore.addObject(effectHandle, -2054306542);
                  effectHandle = null;
            }
      }
      
      /**
       * Same mapping as getPlayerAnimation: -1 when varbit resolution fails, otherwise one of the
       * four size fields chosen by the animation class.
       */
      static int pickPlayerAnimation (EntityContext entity) {
            CacheEntry2 objDef = entity.entry;
            if (null != objDef.multiVarTargets) {
                  objDef = objDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -66);
                  if (null == objDef) {
                        return -1;
                  }
            }
            int result = 359799479 * objDef.sizeMaxX;
            ScriptCall anim = entity.getDefinition((byte) -21);
            int animId = entity.animator.getSequenceId((byte) 9);
            if (-1 != animId && !entity.animator.inactive) {
                  if (animId != anim.rotateAnimation * 1206754951 && animId != anim.crawlAnimation * -1104659673 && animId != 437533385 * anim.deathAnimation && animId != anim.combatAnimation * 1421804587) {
                        if (-896736605 * anim.idleAnimation == animId || anim.walkAnimation * -1903790977 == animId || anim.turnAnimation * -990081907 == animId || -1682918145 * anim.runAnimation == animId) {
                              result = objDef.sizeMaxZ * -1324004049;
                        }
                  } else {
                        result = objDef.sizeMinZ * 97726859;
                  }
            } else {
                  result = objDef.sizeMinX * 786741479;
            }
            return result;
      }
      
      /**
       * Same teardown as clearEffects: everything is stopped with 150, pendingEffects always, and
       * activeEffects and npcEffects only when includeNpcs is true.
       */
      public static void clearAll (boolean includeNpcs) {
            for (InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(1671583481); entry != null; entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-1638598064)) {
                  if (entry.effectHandle != null) {
                        entry.effectHandle.updateState(150, (byte) 79);
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -1252966571);
                        entry.effectHandle = null;
                  }
                  // Random sounds are checked only on location entries, the only ones given sounds
                  // by this class.
                  if (null != entry.secondaryEffect) {
                        entry.secondaryEffect.updateState(150, (byte) 4);
                        DisplayMode.cacheStore.addObject(entry.secondaryEffect, -817691062);
                        entry.secondaryEffect = null;
                  }
                  entry.unlink((byte) 8);
            }
            if (includeNpcs) {
                  for (InterfaceCache entry = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(-1711236541); entry != null; entry = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-428848589)) {
                        if (null != entry.effectHandle) {
                              entry.effectHandle.updateState(150, (byte) -8);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -1644376483);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                  }
                  for (InterfaceCache entry = (InterfaceCache) InterfaceCache.npcEffects.headNode(2018697542); entry != null; entry = (InterfaceCache) InterfaceCache.npcEffects.advance(1191508016)) {
                        if (entry.effectHandle != null) {
                              entry.effectHandle.updateState(150, (byte) 15);
                              DisplayMode.cacheStore.addObject(entry.effectHandle, -209736763);
                              entry.effectHandle = null;
                        }
                        entry.unlink((byte) 8);
                  }
            }
      }
      
      /**
       * Drives one entry's sounds for a frame. When the entry can be heard on the current plane,
       * it creates or repositions the looping effectHandle and schedules random sounds; otherwise
       * it stops the looping handle. viewX and viewY are not read.
       */
      static void updateSound (InterfaceCache entry, int plane, int viewX, int viewY, int elapsed) {
            // Nothing to play: no looping id and no random sounds.
            if (1426406959 * entry.objectId == -1 && null == entry.sounds) {
                  return;
            }
            // The volume is remainingTime as stored. For example, 128 sets the looping handle's
            // progress to 128/255, about 0.5, and is passed unchanged to random sounds.
            int volume = entry.remainingTime * 185123371;
            // Sound runs only with a nonzero extent, a nonzero ambientVolume setting and a
            // matching plane; failing any of these falls through to the stop code at the end.
            if (0 != entry.extent * -1761299821 && GameState.preferences.ambientVolume.getFlagIndex((byte) 68) != 0 && plane == 1992253765 * entry.plane) {
                  // A handle in state OP_7 or OP_6 is returned to cacheStore and cleared, so the
                  // branch below creates a fresh one in this same call.
                  if (entry.effectHandle != null && (entry.effectHandle.getState((byte) -13) == ScriptOp.OP_7 || entry.effectHandle.getState((byte) -17) == ScriptOp.OP_6)) {
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -197169054);
                        entry.effectHandle = null;
                  }
                  if (null == entry.effectHandle) {
                        // A negative objectId means random sounds only.
                        if (entry.objectId * 1426406959 >= 0) {
                              int rate = 256;
                              // Center of the bounds: minX 5120 and maxX 6144 give 5632.
                              int centerX = (int) (entry.minX * -1714831985 + 0.5F * (-1546535705 * entry.maxX - entry.minX * -1714831985));
                              int centerZ = (int) ((-469398001 * entry.maxZ - -936263161 * entry.minZ) * 0.5F + entry.minZ * -936263161);
                              entry.effectPosition.x = centerX;
                              entry.effectPosition.z = centerZ;
                              // Created with baseHeight, extent, the center position and a fixed
                              // rate of 256.
                              entry.effectHandle = DisplayMode.cacheStore.createObject(ScriptOps2.EMPTY_S, entry, 1426406959 * entry.objectId, -1, 0, GameMode.EIGHTH.encode(-1551564352), ScriptOpsExtra.PUBLIC_P, entry.baseHeight * -1810742749, entry.extent * -1761299821, entry.effectPosition, 0, rate, false, (short) -12525);
                              if (null != entry.effectHandle) {
                                    // A null result is tolerated; because effectHandle stays null,
                                    // the next call tries again.
                                    entry.effectHandle.setProgress(volume / 255.0F, 150, (byte) -10);
                                    entry.effectHandle.checkStatus(-1246434337);
                              }
                        }
                  } else {
                        // An existing handle only has its position refreshed, since player and npc
                        // bounds move every frame.
                        int centerX = (int) (0.5F * (entry.maxX * -1546535705 - entry.minX * -1714831985) + -1714831985 * entry.minX);
                        int centerZ = (int) (-936263161 * entry.minZ + (entry.maxZ * -469398001 - entry.minZ * -936263161) * 0.5F);
                        entry.effectPosition.x = centerX;
                        entry.effectPosition.z = centerZ;
                  }
                  // sampleDelay counts down only while no random sound is playing and sounds is
                  // non-null, because the decrement sits after the null check in the same
                  // condition.
                  if (entry.secondaryEffect == null) {
                        // Plays one of the random sounds once its delay has run out, then picks a new delay
                        if (entry.sounds != null && (entry.sampleDelay -= elapsed * -17227857) * -331245745 <= 0) {
                              // The rate is a fixed 256 when both spreads are 256; otherwise it is
                              // a random value in [bottomSpread, topSpread). For example, 200 and
                              // 300 give 200 to 299.
                              int rate = 256 == entry.topSpread * -450589369 && 256 == 1149616823 * entry.bottomSpread ? 256 : (int) (Math.random() * (-450589369 * entry.topSpread - entry.bottomSpread * 1149616823)) + entry.bottomSpread * 1149616823;
                              // Uniform pick: with three sounds, the index is 0, 1 or 2.
                              int soundIndex = (int) (Math.random() * entry.sounds.length);
                              int centerX = (int) (0.5F * (-1546535705 * entry.maxX - -1714831985 * entry.minX) + entry.minX * -1714831985);
                              int centerZ = (int) ((-469398001 * entry.maxZ - -936263161 * entry.minZ) * 0.5F + -936263161 * entry.minZ);
                              entry.soundPosition.x = centerX;
                              entry.soundPosition.z = centerZ;
                              // Random sounds get baseHeight and baseHeight plus extent as their
                              // two bounds and play at the current volume.
                              entry.secondaryEffect = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_I, entry, entry.sounds[soundIndex], 0, volume, GameMode.NONE.encode(-1563671378), ScriptOpsExtra.PUBLIC_P, -1810742749 * entry.baseHeight, -1810742749 * entry.baseHeight + entry.extent * -1761299821, entry.soundPosition, 0, rate, false, (short) 5739);
                              if (entry.secondaryEffect != null) {
                                    entry.secondaryEffect.checkStatus(631147605);
                              }
                              // The next delay is drawn even if createObject returned null, so a
                              // failed start waits a full delay before the next try.
                              entry.sampleDelay = (783490109 * entry.minSoundDelay + (int) (Math.random() * (1706089861 * entry.maxSoundDelay - 783490109 * entry.minSoundDelay))) * -17227857;
                        }
                  } else {
                        int centerX = (int) (0.5F * (entry.maxX * -1546535705 - entry.minX * -1714831985) + -1714831985 * entry.minX);
                        int centerZ = (int) (-936263161 * entry.minZ + (entry.maxZ * -469398001 - entry.minZ * -936263161) * 0.5F);
                        entry.soundPosition.x = centerX;
                        entry.soundPosition.z = centerZ;
                        // Once the random sound reaches OP_7 or OP_6, its handle is returned, and
                        // the countdown resumes on the next call.
                        if (entry.secondaryEffect.getState((byte) -108) == ScriptOp.OP_7 || entry.secondaryEffect.getState((byte) 84) == ScriptOp.OP_6) {
                              DisplayMode.cacheStore.addObject(entry.secondaryEffect, -1888386300);
                              entry.secondaryEffect = null;
                        }
                  }
                  // Returning here keeps the stop code below for entries that cannot be heard;
                  // that code does not touch secondaryEffect.
                  return;
            }
            // Out of range, muted or on another plane: the looping handle is stopped with 100 and
            // returned to cacheStore.
            if (null != entry.effectHandle) {
                  entry.effectHandle.updateState(100, (byte) -49);
                  DisplayMode.cacheStore.addObject(entry.effectHandle, -1286707625);
                  entry.effectHandle = null;
            }
      }
      
      /**
       * Same steps as updateSound in the same order, over the same fields that the update passes
       * and refreshDefinition maintain.
       */
      static void processSound (InterfaceCache entry, int plane, int viewX, int viewY, int elapsed) {
            if (1426406959 * entry.objectId == -1 && null == entry.sounds) {
                  return;
            }
            // remainingTime is used directly as the volume, scaled by 255 only for the looping
            // handle's progress.
            int volume = entry.remainingTime * 185123371;
            if (0 != entry.extent * -1761299821 && GameState.preferences.ambientVolume.getFlagIndex((byte) -57) != 0 && plane == 1992253765 * entry.plane) {
                  if (entry.effectHandle != null && (entry.effectHandle.getState((byte) 39) == ScriptOp.OP_7 || entry.effectHandle.getState((byte) -24) == ScriptOp.OP_6)) {
                        DisplayMode.cacheStore.addObject(entry.effectHandle, -1410353218);
                        entry.effectHandle = null;
                  }
                  if (null == entry.effectHandle) {
                        // Only a non-negative id creates the looping handle; random sounds are
                        // handled below either way.
                        if (entry.objectId * 1426406959 >= 0) {
                              int rate = 256;
                              int centerX = (int) (entry.minX * -1714831985 + 0.5F * (-1546535705 * entry.maxX - entry.minX * -1714831985));
                              int centerZ = (int) ((-469398001 * entry.maxZ - -936263161 * entry.minZ) * 0.5F + entry.minZ * -936263161);
                              entry.effectPosition.x = centerX;
                              entry.effectPosition.z = centerZ;
                              entry.effectHandle = DisplayMode.cacheStore.createObject(ScriptOps2.EMPTY_S, entry, 1426406959 * entry.objectId, -1, 0, GameMode.EIGHTH.encode(-1328419112), ScriptOpsExtra.PUBLIC_P, entry.baseHeight * -1810742749, entry.extent * -1761299821, entry.effectPosition, 0, rate, false, (short) 11856);
                              if (null != entry.effectHandle) {
                                    entry.effectHandle.setProgress(volume / 255.0F, 150, (byte) -103);
                                    entry.effectHandle.checkStatus(-1766054612);
                              }
                        }
                  } else {
                        int centerX = (int) (0.5F * (entry.maxX * -1546535705 - entry.minX * -1714831985) + -1714831985 * entry.minX);
                        int centerZ = (int) (-936263161 * entry.minZ + (entry.maxZ * -469398001 - entry.minZ * -936263161) * 0.5F);
                        entry.effectPosition.x = centerX;
                        entry.effectPosition.z = centerZ;
                  }
                  if (entry.secondaryEffect == null) {
                        // The countdown runs only while sounds is non-null and no random sound is
                        // active.
                        if (entry.sounds != null && (entry.sampleDelay -= elapsed * -17227857) * -331245745 <= 0) {
                              int rate = 256 == entry.topSpread * -450589369 && 256 == 1149616823 * entry.bottomSpread ? 256 : (int) (Math.random() * (-450589369 * entry.topSpread - entry.bottomSpread * 1149616823)) + entry.bottomSpread * 1149616823;
                              int soundIndex = (int) (Math.random() * entry.sounds.length);
                              int centerX = (int) (0.5F * (-1546535705 * entry.maxX - -1714831985 * entry.minX) + entry.minX * -1714831985);
                              int centerZ = (int) ((-469398001 * entry.maxZ - -936263161 * entry.minZ) * 0.5F + -936263161 * entry.minZ);
                              entry.soundPosition.x = centerX;
                              entry.soundPosition.z = centerZ;
                              entry.secondaryEffect = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_I, entry, entry.sounds[soundIndex], 0, volume, GameMode.NONE.encode(-1525229831), ScriptOpsExtra.PUBLIC_P, -1810742749 * entry.baseHeight, -1810742749 * entry.baseHeight + entry.extent * -1761299821, entry.soundPosition, 0, rate, false, (short) 11555);
                              if (entry.secondaryEffect != null) {
                                    entry.secondaryEffect.checkStatus(-1116153352);
                              }
                              // A new random delay is drawn after every start attempt, whether or
                              // not a handle was created.
                              entry.sampleDelay = (783490109 * entry.minSoundDelay + (int) (Math.random() * (1706089861 * entry.maxSoundDelay - 783490109 * entry.minSoundDelay))) * -17227857;
                        }
                  } else {
                        int centerX = (int) (0.5F * (entry.maxX * -1546535705 - entry.minX * -1714831985) + -1714831985 * entry.minX);
                        int centerZ = (int) (-936263161 * entry.minZ + (entry.maxZ * -469398001 - entry.minZ * -936263161) * 0.5F);
                        entry.soundPosition.x = centerX;
                        entry.soundPosition.z = centerZ;
                        if (entry.secondaryEffect.getState((byte) -121) == ScriptOp.OP_7 || entry.secondaryEffect.getState((byte) -45) == ScriptOp.OP_6) {
                              DisplayMode.cacheStore.addObject(entry.secondaryEffect, -1866808375);
                              entry.secondaryEffect = null;
                        }
                  }
                  return;
            }
            // A muted, unreachable or other-plane entry loses its looping handle here.
            if (null != entry.effectHandle) {
                  entry.effectHandle.updateState(100, (byte) -44);
                  DisplayMode.cacheStore.addObject(entry.effectHandle, -1619914644);
                  entry.effectHandle = null;
            }
      }
      
      /**
       * Wraps the component in a MouseInput. The dummy argument is not read.
       */
      public static DefinitionLoader createInputHandler (Component component, boolean flag, int dummy) {
            try {
                  return new MouseInput(component, flag);
            } catch (RuntimeException e) {
                  // Constructor failures are rethrown wrapped by ErrorWrapper with a tag naming
                  // this method.
                  throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.p(").append(')').toString());
            }
      }
      
      /**
       * Returns the string's char count plus 2; for example, "abc" gives 5. A null text throws
       * NullPointerException, which the catch wraps. The byte argument is not read.
       */
      public static int getSerializedLength (String text, byte dummy) {
            try {
                  return text.length() + 2;
            } catch (RuntimeException e) {
                  throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.z(").append(')').toString());
            }
      }
      
      // Pops four ints: a target vector (-1 means unbounded) and a transition time in milliseconds
      static final void setEnvironmentTarget (ScriptState state, int dummy) throws FrameReadException {
            try {
                  // The stack size is lowered first, so the arguments start at the new size and
                  // are read in the order x, y, z, duration.
                  state.size -= 114498188;
                  int x = state.indices[state.size * 1560878347];
                  int y = state.indices[1560878347 * state.size + 1];
                  int z = state.indices[1560878347 * state.size + 2];
                  int duration = state.indices[1560878347 * state.size + 3];
                  Vector3 target = Vector3.obtainXYZ(x, y, z);
                  // A component of -1 becomes positive infinity, so setTargetMin sees that axis as
                  // unbounded.
                  if (-1.0F == target.x) {
                        target.x = Float.POSITIVE_INFINITY;
                  }
                  if (target.y == -1.0F) {
                        target.y = Float.POSITIVE_INFINITY;
                  }
                  if (target.z == -1.0F) {
                        target.z = Float.POSITIVE_INFINITY;
                  }
                  UiRoot.sharedPool.setTargetMin(target, 1132484634);
                  // The duration goes from milliseconds to seconds: 1500 becomes 1.5.
                  UiRoot.sharedPool.validate(duration / 1000.0F, (byte) 51);
                  // The pooled vector is released only after both calls above have used it.
                  target.release();
            } catch (RuntimeException e) {
                  throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.aka(").append(')').toString());
            }
      }
      
      /**
       * Drops arguments from the script stack by lowering its size without reading them; the dummy
       * argument is not read.
       */
      static final void discardArguments (ScriptState state, int dummy) {
            try {
                  state.size -= -1045117277;
            } catch (RuntimeException e) {
                  throw ErrorWrapper.wrap(e, new StringBuilder().append("agf.af(").append(')').toString());
            }
      }
      
      static {
            // The collections are created at class load, so every static method here can iterate
            // them before the first spawn; npcEffects is built with 16.
            pendingEffects = new NodeList();
            activeEffects = new NodeList();
            npcEffects = new EntryTable(16);
      }
}

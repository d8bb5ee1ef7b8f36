/*
 * Moves a scroll position toward a target using a velocity that speeds up and brakes, and reduces
 * the decoded position into 0..16383 for its getters and wrap methods. dragScroll updates velocity
 * first and then position on each call. The static helpers read ScriptState stack values to send
 * chat settings, reset input state or push a handler value. Two more keep a keyed list of scene
 * objects and load cached object definitions.
 */
package unnamed;

public class Scroller {

   // Fields hold values multiplied by fixed constants; the matching multipliers decode them.
   public int position;
   /**
    * Signed speed: 0 means at rest, and a positive value moves toward larger positions.
    */
   int velocity;
   static Decoder[] slots;
   public static ClientContext context;


   /**
    * Jumps straight to the target and stops all motion.
    */
   public void setPosition(int target) {
      position = -2139148703 * target;
      velocity = 0;
   }

   /**
    * Returns false when already stopped on the target, or when a stopped scroller lands within
    * range of it. Otherwise it returns the decelerate flag, which is true when velocity was pushed
    * toward the target this step. range is both the per-step change in velocity and the braking
    * rate. It must be nonzero whenever velocity is nonzero, because the braking distance divides
    * by range * 2.
    */
   public boolean dragScroll(int target, int range, int limit, byte fromOverlay) {
      try {
         int prev = 1154508191 * velocity;
         if(target == position * -230558303 && velocity * 1154508191 == 0) {
            return false;
         } else {
            boolean decelerate;
            if(1154508191 * velocity == 0) {
               // From rest, a target within range on either side is reached at once: at position
               // 100 with range 10, target 105 jumps to 105.
               if(target > -230558303 * position && target <= -230558303 * position + range || target < -230558303 * position && target >= -230558303 * position - range) {
                  position = -2139148703 * target;
                  return false;
               }

               decelerate = true;
            } else if(1154508191 * velocity > 0 && target > position * -230558303) {
               // Braking distance is v*v/(2*range). Velocity 20 with range 10 gives 20, so from
               // position 100 the scroller would stop at 120. With target 150 it still falls
               // short, so it keeps speeding up.
               int brake = 1154508191 * velocity * (1154508191 * velocity) / (range * 2);
               int stopAt = position * -230558303 + brake;
               if(stopAt < target && stopAt >= position * -230558303) {
                  decelerate = true;
               } else {
                  decelerate = false;
               }
            } else if(velocity * 1154508191 < 0 && target < position * -230558303) {
               // Mirror of the positive case: with negative velocity the stopping point lies below
               // the position.
               int brake = 1154508191 * velocity * (velocity * 1154508191) / (range * 2);
               int stopAt = -230558303 * position - brake;
               if(stopAt > target && stopAt <= position * -230558303) {
                  decelerate = true;
               } else {
                  decelerate = false;
               }
            } else {
               // Moving while sitting on the target or heading away from it always leads to
               // braking.
               decelerate = false;
            }

            if(decelerate) {
               if(target > position * -230558303) {
                  velocity += -917670305 * range;
                  // A limit of 0 means no cap; any other limit clamps the speed to that size in
                  // either direction.
                  if(limit != 0 && velocity * 1154508191 > limit) {
                     velocity = -917670305 * limit;
                  }
               } else {
                  velocity -= range * -917670305;
                  if(0 != limit && 1154508191 * velocity < -limit) {
                     velocity = -917670305 * -limit;
                  }
               }

               // If the new speed could no longer stop before the target, the previous speed is
               // kept. With prev 20, new 30 and range 10 the brake is 45, so from 100 it would
               // stop at 145, below 150, and 30 is kept.
               if(velocity * 1154508191 != prev) {
                  int brake = velocity * 1154508191 * (velocity * 1154508191) / (range * 2);
                  if(target > -230558303 * position) {
                     if(position * -230558303 + brake > target) {
                        velocity = -917670305 * prev;
                     }
                  } else if(target < -230558303 * position && -230558303 * position - brake < target) {
                     velocity = prev * -917670305;
                  }
               }
            } else if(velocity * 1154508191 > 0) {
               // Braking moves velocity toward zero by range and clamps at 0, so the sign never
               // flips. This is reached both when heading away and when the braking distance would
               // pass the target.
               velocity -= -917670305 * range;
               if(velocity * 1154508191 < 0) {
                  velocity = 0;
               }
            } else {
               velocity += -917670305 * range;
               if(velocity * 1154508191 > 0) {
                  velocity = 0;
               }
            }

            // Position moves by the average of the old and new speed, rounded down by the shift:
            // speeds of 20 then 30 move it 25.
            position += -2139148703 * (prev + velocity * 1154508191 >> 1);
            return decelerate;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.p(" + ')');
      }
   }

   public void resetTo(int target, int fromOverlay) {
      try {
         position = -2139148703 * target;
         velocity = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.s(" + ')');
      }
   }

   public int getPosition() {
      // Keeps the low 14 bits, so 16390 gives 6 and -1 gives 16383.
      return position * -230558303 & 16383;
   }

   public void wrapPositionTo(int target) {
      try {
         // Wraps the decoded position into 0..16383 and stores it encoded again; velocity is left
         // as it was.
         position = (position * -230558303 & 16383) * -2139148703;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.q(" + ')');
      }
   }

   public void resetPosition(int target) {
      position = -2139148703 * target;
      velocity = 0;
   }

   public void wrapPosition() {
      position = (position * -230558303 & 16383) * -2139148703;
   }

   public void normalizePosition() {
      position = (position * -230558303 & 16383) * -2139148703;
   }

   public int getTile() {
      return position * -230558303 & 16383;
   }

   public int getIndex() {
      return position * -230558303 & 16383;
   }

   public void clampPosition() {
      position = (position * -230558303 & 16383) * -2139148703;
   }

   public void modPosition() {
      position = (position * -230558303 & 16383) * -2139148703;
   }

   public int getCoarsePosition(byte unusedArg) {
      try {
         return position * -230558303 & 16383;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.i(" + ')');
      }
   }

   static final void applyClientState(ScriptState state, int fromParentArgs) {
      try {
         // Three stack values are read, at the adjusted counter and the next two slots: chat mode,
         // a storage mode code and an option.
         state.size -= 1159615465;
         client.publicChatMode = 1204000245 * state.indices[1560878347 * state.size];
         ScriptHooks.stateMode = ArchiveCache2.findByCode(state.indices[1 + 1560878347 * state.size], -338441072);
         // An unknown storage mode code falls back to StorageMode.FIRST, so the packet always
         // carries a mode id.
         if(ScriptHooks.stateMode == null) {
            ScriptHooks.stateMode = StorageMode.FIRST;
         }

         client.stateOption = state.indices[2 + state.size * 1560878347] * 827726163;
         Packet packet = CacheSlotH.resolveScreen((byte)61);
         PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode83, packet.byteCounter, (byte)124);
         // The three bytes go out in this order: chat mode, mode id, option. Reordering these
         // writes changes the packet layout.
         buf.buffer.writeByte(client.publicChatMode * 1546563165, (byte)-14);
         buf.buffer.writeByte(-1196700685 * ScriptHooks.stateMode.id, (byte)-17);
         buf.buffer.writeByte(client.stateOption * 329093851, (byte)-14);
         packet.sendPacket(buf, (byte)-45);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.ads(" + ')');
      }
   }

   static final void resetInputState(ScriptState state, int fromParentArgs) {
      try {
         // The popped value is saved as the spawnState preference before load progress is reset
         // and logout is sent. Input is marked inactive last.
         GameState.preferences.writeValue(GameState.preferences.spawnState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
         client.worldView.resetLoadProgress(1681202579);
         Menu.sendLogout(2116919717);
         client.inputActive = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.amg(" + ')');
      }
   }

   static final void pushHandlerValue(ScriptState state, int fromParentArgs) {
      try {
         // state.handler must be a BaseWalker. Any other type throws ClassCastException, which is
         // wrapped like every other RuntimeException.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ((BaseWalker)state.handler).currentValue(239025962);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.avy(" + ')');
      }
   }

   /**
    * Keeps one entry per level, kind, tileX and tileY: a match is updated in place, otherwise a
    * new entry is appended. Clearing removed revives even a reused entry that was pending removal.
    */
   static void addOrUpdateEntry(int level, int kind, int tileX, int tileY, int objectId, int orientation, ValueDescriptor tag, byte unusedArg) {
      try {
         SceneObject found = null;

         for(SceneObject entry = (SceneObject)SceneObject.globalObjects.first(); entry != null; entry = (SceneObject)SceneObject.globalObjects.nextCursor(-2122428096)) {
            // Matches level against level, kind against x, tileX against y and tileY against type.
            // The scan over globalObjects is linear and stops at the first match.
            if(level == entry.level * -1167822489 && kind == -601086845 * entry.x && -1915292823 * entry.y == tileX && tileY == entry.type * 683812957) {
               found = entry;
               break;
            }
         }

         if((SceneObject)null == found) {
            found = new SceneObject();
            found.level = level * -1807803817;
            found.type = tileY * -175445003;
            found.x = kind * 1733839403;
            found.y = 229952729 * tileX;
            // New entries are appended at the end of the list.
            SceneObject.globalObjects.linkLast(found, (byte)1);
         }

         found.targetA = objectId * 1859277067;
         found.targetB = orientation * -1417903373;
         found.sceneData = tag;
         // dirty is set on new and reused entries alike.
         found.dirty = true;
         found.removed = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.s(" + ')');
      }
   }

   public static ObjectDefinition getDefinition(int id, byte unusedArg) {
      try {
         ObjectDefinition cached = (ObjectDefinition)ObjectDefinition.objectCache.getAndTouch(id);
         if ((ObjectDefinition)null != cached) {
            return cached;
         } else {
            // Definitions are read from archive group 1. With no file, the definition has only its
            // id set before finishDecode.
            byte[] data = ObjectDefinition.archive.getFile(1, id, -2075307514);
            ObjectDefinition definition = new ObjectDefinition();
            definition.id = 1894955133 * id;
            if (data != null) {
               definition.readLoop(new ByteBuffer2(data), 1127839582);
            }

            // finishDecode runs even when no bytes were read.
            definition.finishDecode((byte)-123);
            // A definition whose decoded stackable value is 2 is also registered once per id.
            // indexCache maps the id to an IntProperty built from cacheCount, and the definition
            // is stored in cacheArray at an index derived from that same counter after it
            // advances.
            if (-1161454497 * definition.stackable == 2 && ObjectDefinition.indexCache.findNode(id) == null) {
               ObjectDefinition.indexCache
                  .addNode(new IntProperty(ObjectDefinition.cacheCount * 1934374631), id);
               ObjectDefinition.cacheArray[(ObjectDefinition.cacheCount += 2108325079) * 1934374631 - 1] = definition;
            }

            // The definition is cached whether or not its file was found.
            ObjectDefinition.objectCache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "r.s(" + ')');
      }
   }
}

/*
 * Holds, updates and draws one player actor, the type stored in client.players; when it is the
 * local player, Cleanup.activeSetting points at it. The flag-update readers reset the buffer to
 * offset 0 and read, in order: a flag byte, an optional prefix and suffix, a visibility byte, then
 * the appearance block through readUpdateBlock. After that come the name, the seed bytes and an
 * optional five-value record that is handed to InterfaceUpdater. The equipment readers decode a
 * mask byte and up to eight id and count pairs. Drawing and picking need appearance to be set:
 * prepareModel fills renderedParts[0], and each draw or pick pass uses those parts and then nulls
 * them. The tile-placement methods keep pathX[0], pathY[0] and the world position in step with
 * each other.
 */
package unnamed;

public class InterfaceNode extends Actor {
   /**
    * Null until the first appearance block is decoded. While it is null, every draw, pick and
    * scene hook returns null, returns false or does nothing. hasAppearance, isLoaded, hasTarget
    * and hasModelC report only whether it is set.
    */
   public PlayerAppearance appearance;
   /**
    * Set to zero at the start of each appearance decode. It is then set either from the byte after
    * a transform id or from the sizeScale of a loaded part entry. With several non-zero entries,
    * the last one read wins.
    */
   public int spawnDelay;
   /**
    * Text placed before the name by the getFullName methods. It is null when flag bit 64 of the
    * last flag update was clear.
    */
   String prefix;
   /**
    * Text appended after the name by the getFullName methods. It is null when flag bit 128 of the
    * last flag update was clear.
    */
   String suffix;
   /**
    * Bit 0 of the flag byte, passed on to the appearance decoder. Mode 1 is handed to setLookSafe
    * as true.
    */
   public byte updateMode;
   public boolean hidden;
   /**
    * The constructors create eight slots here and eight in equipCounts. -1 marks an empty slot in
    * both arrays, and every equipment reader writes the id and the count of a slot together.
    */
   public int[] equipIds;
   public int[] equipCounts;
   /**
    * Byte read right after the name. When flag bit 4 is set, seedCopy is also derived from it.
    */
   public int rawSeed;
   /**
    * Derived from rawSeed when flag bit 4 is set; otherwise read as its own byte.
    */
   public int seedCopy;
   /**
    * Starts at its default constant. It is put back to that default when flag bit 4 is set, and
    * also when the byte read for it is 255.
    */
   public int equipSeedA;
   /**
    * Read after the appearance block. plainName gets the same string, and when this actor is
    * Cleanup.activeSetting the name is also copied to client.localName.
    */
   public String name;
   /**
    * Put back to its constructor value by moveTo each time a move is handled.
    */
   public int lastTickA;
   /**
    * Drives the friend check in getOverlayState, and is what the name getters return when full is
    * false.
    */
   public String plainName;
   /**
    * Zero when flag bit 4 is clear. A short read as 0xFFFF (65535) is replaced by a fixed sentinel
    * value.
    */
   public int spriteIndex;
   /**
    * First of four shorts, animBaseA to animBaseD, that are read only when pendingFlags is
    * non-zero. A change in any of them triggers InterfaceUpdater.updateNode.
    */
   public int animBaseA;
   public int animBaseB;
   public int animBaseC;
   public int animBaseD;
   /**
    * The last byte of a flag update. When it is zero, the model slot is released through
    * ModelData2 and the four shorts and the hitpoints byte are not read.
    */
   public int pendingFlags;
   /**
    * True only when the byte after the prefix and suffix equals 1. It is forced to false when
    * BuildType.mode is Packet.POOL and client.accountTier is 2 or more.
    */
   public boolean visible;
   /**
    * When true, prepareModel leaves out the movementTracker overlay and skips renderSlots. Both
    * constructors set it to false.
    */
   public boolean noShadow;
   /**
    * Unsigned short read after the ten colour bytes. getDefinitionId, getStance and getFrameCount
    * all return it, and the appearance decoder passes it to setLookSafe.
    */
   int sequenceId;
   /**
    * Fifth value of the pendingFlags record, one unsigned byte, compared with its old value to
    * decide whether the record changed.
    */
   public int hitpoints;
   public boolean pendingReset;
   /** Saved with the player's state by DateFormats and given back by PlayerSyncManager; stored encoded (written times 206246409, read times -1227875271). */
   public int facing;

   /**
    * Marks every equipment slot empty by writing -1 into both arrays. Each array is walked over
    * its own length.
    */
   void resetEquipSlots() {
      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         this.equipIds[slot] = -1;
      }

      for(int slot = 0; slot < this.equipCounts.length; ++slot) {
         this.equipCounts[slot] = -1;
      }

   }

   /**
    * Scene hook. It runs only when appearance exists and either a model is already held (hasModel)
    * or prepareModel with flags 0 succeeds. It then builds the parts under the actor's transform,
    * shifted by -5 on y, and clears every renderedParts reference so the next pass starts from an
    * empty array. With appearance null nothing happens.
    */
   @Override
   void enterAt(Actor2 renderer) {
      if(this.appearance != null) {
         if(this.hasModel || this.prepareModel(renderer, 0, (byte)-72)) {
            Transform3 matrix = renderer.createTransform();
            matrix.copyFrom(this.getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte)122);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

         }
      }
   }

   /**
    * Decodes the appearance block at the buffer's current offset and applies it, creating
    * appearance on first use. The wire order is: one part entry per slot whose type in
    * ModeCode.typeRegistry.arrayValues is not 1; then, when there is no transform, a 16-bit mask
    * of per-slot animations; then ten colour bytes; then the definition id short. Any runtime
    * failure is rethrown wrapped with a fixed tag.
    */
   public void readUpdateBlock(ByteBuffer2 buffer, byte mode, byte unused) {
      try {
         this.updateMode = mode;
         int transformId = -1;
         this.spawnDelay = 0;
         // All three arrays are sized by the registry, so a slot index means the same thing in
         // parts, animations and entries. Slots of type 1 read nothing and keep 0 or null.
         int[] parts = new int[ModeCode.typeRegistry.arrayValues.length];
         Animation[] animations = new Animation[ModeCode.typeRegistry.arrayValues.length];
         ConfigEntry2[] entries = new ConfigEntry2[ModeCode.typeRegistry.arrayValues.length];

         int high;
         int value;
         for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
            if(1 != ModeCode.typeRegistry.arrayValues[slot]) {
               // A zero first byte is a one-byte empty part. Any other first byte is the high half
               // of a big-endian 16-bit value, so an empty slot costs one byte and a filled slot
               // costs two.
               high = buffer.readUnsignedByte((byte) 29);
               if(0 == high) {
                  parts[slot] = 0;
               } else {
                  value = (high << 8) + buffer.readUnsignedByte((byte) 35);
                  // 0xFFFF in the first slot is followed by a transformation id instead of body parts
                  if(0 == slot && value == '\uffff') {
                     transformId = buffer.readSmartInt();
                     this.spawnDelay = buffer.readUnsignedByte((byte) 89) * 2079397881;
                     // After the marker the loop stops. The remaining slots keep part 0, and
                     // because transformId is no longer -1 no animation mask is read.
                     break;
                  }

                  // Values of 16384 and up are model entries. 16384 is taken off and bit 30 is
                  // set; for example 16500 gives entry 116, stored as 116 | 0x40000000. The entry
                  // is loaded from Registry.sharedRegistry, and its sizeScale, when non-zero,
                  // replaces spawnDelay.
                  if(value >= 16384) {
                     value -= 16384;
                     parts[slot] = value | 1073741824;
                     entries[slot] = Registry.sharedRegistry.loadModel(value, (byte) 73);
                     int delay = 1443770377 * entries[slot].sizeScale;
                     if(0 != delay) {
                        this.spawnDelay = delay * 2079397881;
                     }
                  } else {
                     // The first byte is non-zero here, so the value is at least 256 and value -
                     // 256 is never negative. It is tagged with the sign bit; for example 300
                     // becomes 44 | 0x80000000.
                     parts[slot] = value - 256 | -2147483648;
                  }
               }
            }
         }

         if(-1 == transformId) {
            // Bits of this mask are counted over type-0 slots only. Bit n belongs to the nth
            // type-0 slot, not to slot n, so with types 1, 0, 0 bit 0 refers to slot 1.
            int mask = buffer.readUnsignedShort((byte) 104);
            int bit = 0;

            for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
               if(ModeCode.typeRegistry.arrayValues[slot] == 0) {
                  if(0 != (mask & 1 << bit)) {
                     // The entry loaded for that slot, which is null when the slot was not a model
                     // value, is passed to decodeFrame as it is. The frame decode consumes the
                     // bytes that follow.
                     animations[slot] = AnimDecoder.decodeFrame(entries[slot], buffer, (byte) -62);
                  }

                  ++bit;
               }
            }
         }

         // Exactly ten colour bytes are read in every case, so the stream stays aligned whatever
         // the size of the colour table.
         int[] colors = new int[10];

         for(int slot = 0; slot < 10; ++slot) {
            int color = buffer.readUnsignedByte((byte) -55);
            // A colour index outside PooledNode2.tileFlags[slot][0] is stored as 0, and so is any
            // colour when the table is empty. For example, with a row of length 5 a byte of 7
            // becomes 0.
            if(PooledNode2.tileFlags.length < 1 || color < 0 || color >= PooledNode2.tileFlags[slot][0].length) {
               color = 0;
            }

            colors[slot] = color;
         }

         // Stored before setLookSafe, because getDefinitionId reads it back as that call's first
         // argument.
         this.sequenceId = buffer.readUnsignedShort((byte) 76) * -2108043755;
         if(this.appearance == null) {
            // Created lazily, so the first decoded block is what makes the appearance checks turn
            // true.
            this.appearance = new PlayerAppearance();
         }

         // The old transform id and colour array are taken before setLookSafe replaces them; the
         // two checks below compare against them.
         int previousTransformId = -360574829 * this.appearance.transformId;
         int[] previousColors = this.appearance.colours;
         this.appearance.setLookSafe(this.getDefinitionId(-291155122), parts, animations, colors, 1 == this.updateMode, transformId, 1391421027);
         // A change of transform, including to or from -1, recentres the actor on its head tile.
         // Each of x and z becomes tile * 512 plus size * 256; for example tile 10 with size 1
         // gives 5120 + 256 = 5376.
         if(previousTransformId != transformId) {
            Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
            position.x = (this.pathX[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
            position.z = (this.pathY[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
            this.setPosition(position);
            position.release();
         }

         // Applies only when renderPriority equals client.localPlayerIndex and an earlier colour
         // array exists. The first changed colour clears the shared registry's rendered state
         // once, and the loop then stops.
         if(-123837609 * this.renderPriority == 812726407 * client.localPlayerIndex && null != previousColors) {
            for(int slot = 0; slot < colors.length; ++slot) {
               if(colors[slot] != previousColors[slot]) {
                  Registry.sharedRegistry.clearRenderedAt(1085723603);
                  break;
               }
            }
         }

         // Marks the linked map object for refresh after the look changes.
         if(this.mapObject != null) {
            this.mapObject.markRefresh();
         }

         // A movement sequence that is active and enabled, but whose id the new definition does
         // not contain, is stopped with -1 and disabled.
         if(this.movementTracker.isActive((byte)0) && this.movementTracker.enabled && !this.getDefinition((byte)47).containsIdChecked(this.movementTracker.getSequenceId((byte)47), 2089320824)) {
            this.movementTracker.startSequenceSimple(-1, (byte) -69);
            this.movementTracker.enabled = false;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.ht(").append(')').toString());
      }
   }

   /**
    * Region for the actor's current spot. World x and z are offset by the world view's anchor
    * times constant factors, and y is negated before SceneRegions.obtainRegion is called.
    */
   @Override
   public Transform getBox() {
      Coordinate base = client.worldView.getAnchor(1697937551);
      return SceneRegions.obtainRegion(this.plane, (int)this.getPlacement().position.x + -1594949120 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + base.y * -1593108992, (byte) -16);
   }

   /**
    * Reads equipment from the start of the buffer: a mask byte, then an id byte and a count short
    * for each set bit, in slot order. Clear bits empty their slot. For example, mask 0x05 reads
    * two pairs, for slots 0 and 2, and empties slots 1 and 3 to 7.
    */
   public void readEquipSlots(ByteBuffer2 buffer, int unused) {
      try {
         // Resetting the offset means the buffer must hold only this record; anything read from it
         // before is ignored.
         buffer.offset = 0;
         int mask = buffer.readUnsignedByte((byte) -3);

         for(int slot = 0; slot < this.equipIds.length; ++slot) {
            if(0 != (mask & 1 << slot)) {
               int id = buffer.readUnsignedByte((byte) -29);
               int count = buffer.readUnsignedShort((byte) 41);
               this.equipIds[slot] = id;
               this.equipCounts[slot] = count;
            } else {
               this.equipIds[slot] = -1;
               this.equipCounts[slot] = -1;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hb(").append(')').toString());
      }
   }

   /**
    * Fixed at -1 for this actor type; the error wrapping only adds a tag to any failure.
    */
   @Override
   public int getAnimState(byte unused) {
      try {
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.bf(").append(')').toString());
      }
   }

   /**
    * No hit information is offered for this actor type.
    */
   @Override
   public HitResult lookupInfo(Actor2 renderer, byte unused) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fv(").append(')').toString());
      }
   }

   /**
    * Draws the actor for one frame and returns a pooled node from ResourceArchive. The steps are:
    * prepareModel with flag 2048, easing of the ground offset, an optional shadow, hint arrows for
    * the local player, then the body parts into slots, after which renderedParts is released. It
    * returns null without drawing when appearance is null or prepareModel fails.
    */
   @Override
   PooledNode findEntry(Actor2 renderer, int unused) {
      try {
         if(null == this.appearance) {
            return null;
         } else if(!this.prepareModel(renderer, 2048, (byte) -121)) {
            return null;
         } else {
            Transform3 matrix = renderer.createTransform();
            Transform3 baseMatrix = this.getTransform();
            Placement3 position = this.getPlacement();
            int angle = this.turnHeading.getCoarsePosition((byte) -67);
            // Tile indices come from world units shifted by 9, so each tile spans 512 units; for
            // example x 5376 lies in tile 10.
            Cell tile = this.world.tiles[this.plane][(int)position.position.x >> 9][(int)position.position.z >> 9];
            if(null != tile && tile.shape != null) {
               // lastSlot moves toward the tile shape's weight by a tenth of the gap on each call;
               // at 100 with weight 0 it goes to 90, then 81. With no shaped tile it decays toward
               // 0 at the same rate.
               int difference = 116563067 * this.lastSlot - ((AbstractWalker)tile.shape).weight;
               this.lastSlot = -1725373773 * (int)(116563067 * this.lastSlot - difference / 10.0F);
            } else {
               this.lastSlot = (int)((float)(116563067 * this.lastSlot) - (float)(this.lastSlot * 116563067) / 10.0F) * -1725373773;
            }

            matrix.copyFrom(baseMatrix);
            // The shadow pass uses -20 on y minus the eased offset; the body pass further down
            // uses -5.
            matrix.translate(0.0F, (float)(-20 - 116563067 * this.lastSlot), 0.0F);
            PooledNode source = null;
            // Starts false. It becomes true if a shadow is drawn or if any part reports
            // isAnimating.
            this.isIdle = false;
            // The shadow is drawn only when the script phase is 1, the definition is visible, and
            // either there is no transform or the transform's entry has castsShadow set.
            if(GameState.preferences.scriptState.getPhase((byte) 31) == 1 && this.getDefinition((byte) 30).visible && (-1 == -360574829 * this.appearance.transformId || ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).castsShadow)) {
               // For the shadow, the animator counts only while hasWait is true; prepareModel
               // takes it only while hasWait is false.
               BaseOverlay base = this.animator.isActive((byte) 0) && this.animator.hasWait(-1369492812)?this.animator:null;
               OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || base == null)?this.movementTracker:null;
               // The default shadow model id and scale come from ModelData.DEFAULT_DEFINITION. A
               // transform's loader entry replaces both values.
               short shadowModelId = ModelData.DEFAULT_DEFINITION.shortW;
               byte shadowScale = ModelData.DEFAULT_DEFINITION.byteZ;
               if(-1 != -360574829 * this.appearance.transformId) {
                  shadowModelId = ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).ambientTint;
                  shadowScale = ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).lightIntensity;
               }

               Object pending = null;
               RenderModel shadow;
               // A cached shadow model is built only for an id of 0 or more when settingsA reports
               // flag index 1. Otherwise a textured shadow with fixed sizes 160 and 240 is built
               // from renderedParts[0].
               if(shadowModelId > -1 && GameState.preferences.settingsA.getFlagIndex((byte) -115) == 1) {
                  shadow = Container2.buildCachedModel(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, this.renderedParts[0], shadowModelId, shadowScale, null != overlay?overlay:base, -1724951969);
               } else {
                  shadow = RenderableNode.buildModelTexture(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, 1, this.renderedParts[0], 0, 0, 160, 240, null != overlay?overlay:base, -599954703);
               }

               if(null != shadow) {
                  // The shadow renders into the slot just past the last body part, so slots must
                  // hold at least renderedParts.length + 1 entries.
                  if(null == this.slots || this.slots.length < 1 + this.renderedParts.length) {
                     this.allocateSlots(this.renderedParts.length + 1, (byte) 93);
                  }

                  // Acquired here only when a shadow exists; otherwise the body pass acquires it
                  // further down.
                  source = ResourceArchive.acquirePooled(true, -2019503116);
                  this.isIdle = true;
                  // Depth writes are switched off only for the shadow render and back on before
                  // anything else is drawn, so the shadow writes no depth.
                  renderer.setDepthWrite(false);
                  shadow.render(matrix, this.slots[this.renderedParts.length], 0);
                  renderer.setDepthWrite(true);
               }
            }

            // Hint arrows are drawn only on the local player. client.hintArrows is scanned from
            // the last entry down, and entries whose slotCount is -1 are skipped.
            if(this == Cleanup.activeSetting) {
               for(int index = client.hintArrows.length - 1; index >= 0; --index) {
                  ModeSwitch hint = client.hintArrows[index];
                  if(null != hint && -1 != 2060985473 * hint.slotCount) {
                     // Page 1 targets an NPC found in client.npcTable by index. Page 2 targets a
                     // fixed world point with its own range. Page 10 targets another player by
                     // index, after checking the index against client.players.
                     if(2061314165 * hint.page == 1) {
                        ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(1084711739 * hint.index);
                        if(null != holder) {
                           Vector3 offset = Vector3.difference(((EntityContext)holder.value).getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                           int deltaX = (int)offset.x;
                           int deltaZ = (int)offset.z;
                           // 92160000 is 9600 squared, so NPC and player arrows appear only
                           // between one tile (512 units) and 9600 units away.
                           this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                        }
                     }

                     if(2 == 2061314165 * hint.page) {
                        Vector3 origin = Cleanup.activeSetting.getPlacement().position;
                        long deltaX = hint.frameCount * -6806417 - (int)origin.x;
                        long deltaZ = hint.clickCount * -1825003887 - (int)origin.z;
                        // The range is lastX tiles shifted by 9 into world units, then squared; 10
                        // tiles gives 5120 and a limit of 26214400.
                        long range = hint.lastX * 647163349 << 9;
                        this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, range * range);
                     }

                     if(hint.page * 2061314165 == 10 && hint.index * 1084711739 >= 0 && hint.index * 1084711739 < client.players.length) {
                        InterfaceNode player = client.players[1084711739 * hint.index];
                        if(null != player) {
                           Vector3 offset = Vector3.difference(player.getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                           int deltaX = (int)offset.x;
                           int deltaZ = (int)offset.z;
                           this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                        }
                     }
                  }
               }
            }

            // The matrix is reset from the base transform before the body pass, so the shadow's
            // translation is not added twice.
            matrix.copyFrom(baseMatrix);
            matrix.translate(0.0F, (float)(-5 - 116563067 * this.lastSlot), 0.0F);
            // Without a shadow slot, one slot per part is enough; a larger array from an earlier
            // frame is kept.
            if(null == this.slots || this.slots.length < this.renderedParts.length) {
               this.allocateSlots(this.renderedParts.length, (byte) 97);
            }

            // A pooled node is acquired even when no shadow was drawn, so the result is non-null
            // whenever drawing went ahead.
            if(source == null) {
               source = ResourceArchive.acquirePooled(true, -2033960081);
            }

            this.buildModel(renderer, this.renderedParts, matrix, false, (byte) 106);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               if(null != this.renderedParts[slot]) {
                  // Parts render with mode 1 on the local player and 0 otherwise. A missing part
                  // sets its slot inactive, so that slot draws nothing this frame.
                  this.renderedParts[slot].render(matrix, this.slots[slot], Cleanup.activeSetting == this?1:0);
               } else {
                  this.slots[slot].active = false;
               }
            }

            if(this.mapObject != null) {
               renderer.renderScene(this.mapObject.getStats());
            }

            // Every part reference is cleared after use, so prepareModel has to run again before
            // the next draw.
            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               if(this.renderedParts[slot] != null) {
                  this.isIdle |= this.renderedParts[slot].isAnimating();
               }

               this.renderedParts[slot] = null;
            }

            // Records the current loop cycle as this actor's last draw.
            this.lastDrawCycle = client.loopCycle * -1636115493;
            return source;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fh(").append(')').toString());
      }
   }

   /**
    * The same rebuild as the other scene hooks. It reuses the held model when hasModel is set and
    * only otherwise calls prepareModel; any runtime failure is wrapped with a tag.
    */
   @Override
   void setAt(Actor2 renderer, short unused) {
      try {
         if(this.appearance != null) {
            if(this.hasModel || this.prepareModel(renderer, 0, (byte) -49)) {
               Transform3 matrix = renderer.createTransform();
               matrix.copyFrom(this.getTransform());
               matrix.translate(0.0F, -5.0F, 0.0F);
               this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte) 111);

               for(int slot = 0; slot < this.renderedParts.length; ++slot) {
                  this.renderedParts[slot] = null;
               }

            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fo(").append(')').toString());
      }
   }

   /**
    * Returns the shared default definition's flagY, so every instance gives the same answer.
    */
   @Override
   public boolean isInteracting(int unused) {
      try {
         return ModelData.DEFAULT_DEFINITION.flagY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.bc(").append(')').toString());
      }
   }

   /**
    * Builds the main model into renderedParts[0] from appearance and applies per-frame
    * adjustments. It returns false when the build yields null. The memory check and buffer-pool
    * resize run on every call, before that null check.
    */
   boolean prepareModel(Actor2 renderer, int flags, byte unused) {
      try {
         // The caller's flags are kept unchanged for renderSlots, before the footprint and overlay
         // bits are added.
         int requestedFlags = flags;
         ScriptCall cycle = this.getDefinition((byte) -16);
         // The animator is used only while it is active and not waiting. The movement tracker is
         // used only when noShadow is false and the tracker is either disabled or no animator is
         // in use.
         BaseOverlay base = this.animator.isActive((byte) 0) && !this.animator.hasWait(811302989)?this.animator:null;
         OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && !this.noShadow && (!this.movementTracker.enabled || null == base)?this.movementTracker:null;
         int footprintX = -935400287 * cycle.offsetX;
         int footprintZ = 1659654709 * cycle.offsetY;
         // Any definition footprint, light direction or fog colour adds the low three flag bits
         // (7).
         if(footprintX != 0 || 0 != footprintZ || -419934339 * cycle.lightDirection != 0 || 0 != -1128187871 * cycle.fogColor) {
            flags |= 7;
         }

         int angle = this.turnHeading.getCoarsePosition((byte) -15);
         // The colour overlay applies from spawnCycle up to but not including animFrame, and
         // only with a non-zero amount. It adds flag bit 19 (524288).
         boolean overlayActive = this.moveStyle != 0 && client.cycle >= this.spawnCycle * 1754204329 && client.cycle < this.animFrame * 1517737785;
         if(overlayActive) {
            flags |= 524288;
         }

         // The chained assignment stores the built model in renderedParts[0] and also keeps a
         // local reference for the checks below.
         RenderModel model = this.renderedParts[0] = this.appearance.buildModel(renderer, flags, SpatialPanner.sharedRenderBuffer, FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ConnectionPool.definitions, ConnectionPool.definitions, base, overlay, this.spotAnims, this.targetYaws, angle, true, ModeCode.typeRegistry, 521349171);
         int load = ResourceLoader4.getMemoryLoad(-2046989580);
         // When memory usage is below 96 and the load is above 50, all caches are cleared.
         if(TimeSource.memoryUsage * -685322765 < 96 && load > 50) {
            PlayMode.clearAllCaches(-1102965370);
         }

         // keeps a pool of spare buffers sized to the reported load
         if(Packet.POOL != BuildType.mode && load < 50) {
            // The target is 50 minus the load, in spare buffers of 102400 bytes each; a load of 30
            // keeps 20. The first loop fills slots upward until the target is reached; the second
            // frees slots from the top down.
            load = 50 - load;

            while(load > client.byteTableSize * -1997420611) {
               SpriteEntity.buffers[client.byteTableSize * -1997420611] = new byte[102400];
               client.byteTableSize -= 264098923;
            }

            while(load < -1997420611 * client.byteTableSize) {
               client.byteTableSize -= -264098923;
               SpriteEntity.buffers[client.byteTableSize * -1997420611] = null;
            }
         } else if(Packet.POOL != BuildType.mode) {
            // In other modes, a load of 50 or more drops the whole pool and starts a new empty
            // table of 50 entries.
            SpriteEntity.buffers = new byte[50][];
            client.byteTableSize = 0;
         }

         if(null == model) {
            return false;
         } else {
            // The model's height and lowest y are stored on the actor before any rotation or
            // translation.
            this.healthScale = model.getHeight() * -1091535119;
            this.heightOffset = model.getMinY() * -1146597239;
            model.computeBounds();
            this.applyRotation(model, 1223393505);
            // Without a footprint, the facing is computed over the tile square, size << 9 (512 by
            // 512 for size 1), with no scales. With a footprint, the definition's footprint and
            // scales are used, and the resulting yawAngle, pitchAngle and renderDepth are applied,
            // each only when non-zero.
            if(0 == footprintX && footprintZ == 0) {
               this.computeFacingAngles(angle, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -104);
            } else {
               this.computeFacingAngles(angle, footprintX, footprintZ, 1902539799 * cycle.widthScale, -2104659525 * cycle.heightScale, (byte) 25);
               int value;
               if(0 != this.yawAngle * 1489715553) {
                  value = 1489715553 * this.yawAngle;
                  model.rotateX(value);
               }

               if(this.pitchAngle * 1355016025 != 0) {
                  value = this.pitchAngle * 1355016025;
                  model.rotateZ(value);
               }

               if(this.renderDepth * 7013749 != 0) {
                  value = this.renderDepth * 7013749;
                  model.translate(0, value, 0);
               }
            }

            if(overlayActive) {
               // The overlay colour is taken from pendingFlag, hintCode and hitSplatKind as hue,
               // saturation and lightness, with the low byte of moveStyle as the amount.
               int hue = this.pendingFlag;
               int saturation = this.hintCode;
               int lightness = this.hitSplatKind;
               int amount = 255 & this.moveStyle;
               model.setColorOverlay(hue, saturation, lightness, amount);
            }

            // Extra slots are rendered with the caller's original flags, not with the widened
            // ones.
            if(!this.noShadow) {
               this.renderSlots(renderer, cycle, requestedFlags, footprintX, footprintZ, angle, -2008374237);
            }

            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hg(").append(')').toString());
      }
   }

   /**
    * A zero vector, as getBorder and getAnchor also return.
    */
   @Override
   public Vector3 getFrame(int unused) {
      try {
         return Vector3.obtainZero();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.f(").append(')').toString());
      }
   }

   /**
    * The same mask byte, id byte and count short record as readEquipSlots, without the error
    * wrapping. The offset is reset to 0 first.
    */
   public void readEquipSlotsPacked(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int mask = buffer.readUnsignedByte((byte) 58);

      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = buffer.readUnsignedByte((byte) 78);
            int count = buffer.readUnsignedShort((byte) 56);
            this.equipIds[slot] = id;
            this.equipCounts[slot] = count;
         } else {
            this.equipIds[slot] = -1;
            this.equipCounts[slot] = -1;
         }
      }

   }

   /**
    * A scene hook with the same build-then-clear pass as enterAt. Nothing is drawn when appearance
    * is null or the model cannot be prepared.
    */
   @Override
   void clearAt(Actor2 renderer) {
      if(this.appearance != null) {
         if(this.hasModel || this.prepareModel(renderer, 0, (byte) -67)) {
            Transform3 matrix = renderer.createTransform();
            matrix.copyFrom(this.getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte) 113);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

         }
      }
   }

   /**
    * Places the actor straight onto a tile and drops any queued path: the step count, hit counter
    * and update flags are zeroed and the path head is set. Tile (10, 20) with size 2 gives x 5632
    * and z 10752, the tile's corner plus half the footprint.
    */
   public void teleportTo(int tileX, int tileZ, byte unused) {
      try {
         this.combatTimer = 0;
         this.hitCounter = 0;
         this.updateFlags = 0;
         this.pathX[0] = tileX;
         this.pathY[0] = tileZ;
         int size = this.getTileSizeAt(-447176694);
         Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
         position.x = (float)(size * 256 + (this.pathX[0] << 9));
         position.z = (float)(size * 256 + (this.pathY[0] << 9));
         this.setPosition(position);
         position.release();
         // For the local player only, the tile scene is marked dirty after the move.
         if(Cleanup.activeSetting == this) {
            client.worldView.getTileScene(-777325032).markDirtyChecked(1199421471);
         }

         if(null != this.mapObject) {
            this.mapObject.markRefresh();
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hx(").append(')').toString());
      }
   }

   /**
    * Queues a step at the front of the path. combatTimer holds the number of queued steps; it is
    * advanced while below pathX.length - 1, and once at that cap the oldest entry is overwritten.
    * Existing steps shift back one index, so index 0 is always the newest.
    */
   final void pushWaypoint(int tileX, int tileZ, byte moveType, byte unused) {
      try {
         if(181740057 * this.combatTimer < this.pathX.length - 1) {
            this.combatTimer -= 729867735;
         }

         // Shifting runs from the highest index down, so each entry is copied before it is
         // overwritten.
         for(int step = this.combatTimer * 181740057; step > 0; --step) {
            this.pathX[step] = this.pathX[step - 1];
            this.pathY[step] = this.pathY[step - 1];
            this.slotFlags[step] = this.slotFlags[step - 1];
         }

         this.pathX[0] = tileX;
         this.pathY[0] = tileZ;
         this.slotFlags[0] = moveType;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hl(").append(')').toString());
      }
   }

   /**
    * True once an appearance block has been decoded; the wrapping only tags failures.
    */
   public final boolean hasAppearance(int unused) {
      try {
         return null != this.appearance;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.he(").append(')').toString());
      }
   }

   /**
    * Not supported for this actor type; any call throws.
    */
   @Override
   final void applyLink(Actor2 renderer, BaseWalker node, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   /**
    * Returns the definition id read from the appearance block.
    */
   @Override
   int getDefinitionId(int unused) {
      try {
         return 1600164157 * this.sequenceId;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.bd(").append(')').toString());
      }
   }

   /**
    * Identical to resetEquipSlots: both arrays are filled with -1 over their own lengths.
    */
   void resetEquipSlotsAlt() {
      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         this.equipIds[slot] = -1;
      }

      for(int slot = 0; slot < this.equipCounts.length; ++slot) {
         this.equipCounts[slot] = -1;
      }

   }

   /**
    * Initialises with the shared FrameTimer, eight equipment slots, and defaults for the seeds and
    * the pending record. new int arrays start at 0, so clearEquipSlotsInit then sets every slot to
    * the empty marker -1.
    */
   public InterfaceNode(Context context, int id) {
      super(context, id, FrameTimer.sharedInstance);
      try {
         this.updateMode = 0;
         this.equipIds = new int[8];
         this.equipCounts = new int[8];
         this.rawSeed = 0;
         this.seedCopy = 0;
         this.equipSeedA = 31818047;
         this.spriteIndex = 0;
         this.lastTickA = -1563582559;
         this.noShadow = false;
         this.spawnDelay = 0;
         this.animBaseA = -673608863;
         this.animBaseB = -427603467;
         this.animBaseC = 2080911799;
         this.animBaseD = -550817977;
         this.pendingFlags = 0;
         this.hitpoints = -57392837;
         this.visible = false;
         this.hidden = false;
         this.pendingReset = false;
         this.clearEquipSlotsInit(-1365940772);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.<init>(").append(')').toString());
      }
   }

   /**
    * This actor type always answers false.
    */
   @Override
   final boolean canMove(int unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fx(").append(')').toString());
      }
   }

   /**
    * Same shared flag as isInteracting and canSpeak.
    */
   @Override
   public boolean isDeadNow() {
      return ModelData.DEFAULT_DEFINITION.flagY;
   }

   /**
    * The same region lookup as getBox, wrapped to tag any failure.
    */
   @Override
   public Transform getLayer(int unused) {
      try {
         Coordinate base = client.worldView.getAnchor(616816970);
         return SceneRegions.obtainRegion(this.plane, (int)this.getPlacement().position.x + -1594949120 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + base.y * -1593108992, (byte) -119);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.i(").append(')').toString());
      }
   }

   @Override
   public Vector3 getBorder() {
      return Vector3.obtainZero();
   }

   /**
    * Returns renderPriority, as getOffsetAt, getSize, getWidthValue and getHeightValue also do.
    */
   @Override
   public int getCount() {
      return this.renderPriority * -123837609;
   }

   /**
    * Shows speech for getTickDuration times the default definition's mapM2 value; text, colour and
    * effect are passed through unchanged.
    */
   public void showSpeech2(String text, int color, int effect, int unused) {
      try {
         this.setSpeech(text, color, effect, IntQuadField.getTickDuration(624326720) * (26510325 * ModelData.DEFAULT_DEFINITION.mapM2), -838571489);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hy(").append(')').toString());
      }
   }

   /**
    * This actor type always reports GameMode2.NORMAL.
    */
   @Override
   public GameMode2 getSlot(int unused) {
      try {
         return GameMode2.NORMAL;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.p(").append(')').toString());
      }
   }

   /**
    * The same tile placement as teleportTo, without the error wrapping. The queued path is
    * discarded and the position is recentred on the tile.
    */
   public void setPositionTile(int tileX, int tileZ) {
      this.combatTimer = 0;
      this.hitCounter = 0;
      this.updateFlags = 0;
      this.pathX[0] = tileX;
      this.pathY[0] = tileZ;
      int size = this.getTileSizeAt(-447176694);
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      position.x = (float)(size * 256 + (this.pathX[0] << 9));
      position.z = (float)(size * 256 + (this.pathY[0] << 9));
      this.setPosition(position);
      position.release();
      if(Cleanup.activeSetting == this) {
         client.worldView.getTileScene(-777325032).markDirtyChecked(327865708);
      }

      if(null != this.mapObject) {
         this.mapObject.markRefresh();
      }

   }

   /**
    * Reads a full player update from the start of the buffer. Flag byte bits: 0 is the mode, 2 is
    * the sprite flag, 3 to 5 hold the size minus one, 6 means a prefix follows and 7 means a
    * suffix follows. The prefix and suffix strings, the visibility byte, the appearance block, the
    * name, the seeds and the optional record follow in that order.
    */
   public final void readFlagsOld(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int flags = buffer.readUnsignedByte((byte) -32);
      byte mode = (byte)(flags & 1);
      boolean spriteFlag = 0 != (flags & 4);
      int previousSize = super.getTileSize();
      // The three-bit size field gives 1 to 8 tiles; flags 0x10 gives (2 & 7) + 1 = 3.
      this.setTileSize(1 + (flags >> 3 & 7), (byte) 72);
      boolean hasPrefix = 0 != (flags & 64);
      boolean hasSuffix = (flags & 128) != 0;
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      // x and z move by (new size - old size) * 256, so growing from 1 to 3 tiles adds 512.
      // previousSize is the base size from super.getTileSize, while getTileSizeAt gives a
      // transform's size when a transform is set.
      position.x += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      position.z += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      this.setPosition(position);
      position.release();
      if(hasPrefix) {
         this.prefix = buffer.readCStringChecked2((short) 19890);
      } else {
         this.prefix = null;
      }

      if(hasSuffix) {
         this.suffix = buffer.readCStringChecked2((short) 10232);
      } else {
         this.suffix = null;
      }

      // Only a byte exactly equal to 1 counts as visible.
      this.visible = buffer.readByte(421731276) == 1;
      if(BuildType.mode == Packet.POOL && client.accountTier * -93797367 >= 2) {
         this.visible = false;
      }

      // The appearance block is decoded at the current offset, after the prefix, suffix and
      // visibility byte, with flag bit 0 as its mode.
      this.readUpdateBlock(buffer, mode, (byte) 13);
      this.name = buffer.readString(1560878347);
      this.plainName = this.name;
      if(Cleanup.activeSetting == this) {
         client.localName = this.name;
      }

      // Each seed value is read through its own multiplier and stored scaled.
      this.rawSeed = buffer.readUnsignedByte((byte) 51) * -1069813017;
      if(spriteFlag) {
         this.spriteIndex = buffer.readUnsignedShort((byte) 31) * 556143489;
         // A short of 0xFFFF is replaced by a fixed sentinel.
         if(1131818113 * this.spriteIndex == '\uffff') {
            this.spriteIndex = -556143489;
         }

         // With the sprite flag set, no further seed bytes are read: seedCopy is derived from
         // rawSeed and equipSeedA goes back to its default.
         this.seedCopy = this.rawSeed * -1528297699;
         this.equipSeedA = 31818047;
      } else {
         this.spriteIndex = 0;
         // Without the sprite flag two more bytes follow, and 255 in the second one means the
         // default.
         this.seedCopy = buffer.readUnsignedByte((byte) 95) * -2017012437;
         this.equipSeedA = buffer.readUnsignedByte((byte) -46) * -31818047;
         if(255 == 2056982849 * this.equipSeedA) {
            this.equipSeedA = 31818047;
         }
      }

      // The old flags are taken before the new byte overwrites the field, for the change test
      // below.
      int previousFlags = this.pendingFlags * 1078821031;
      this.pendingFlags = buffer.readUnsignedByte((byte) -87) * -1609554153;
      // A zero flag byte means nothing more follows and the actor is removed from InterfaceCache.npcEffects.
      // Otherwise four shorts and a byte follow.
      if(0 != this.pendingFlags * 1078821031) {
         // Old values of all five fields are taken before any of them is overwritten.
         int previousA = this.animBaseA * 1274652511;
         int previousB = this.animBaseB * 95004067;
         int previousC = this.animBaseC * 1310819321;
         int previousD = 1729508745 * this.animBaseD;
         int previousHitpoints = this.hitpoints * 63898381;
         this.animBaseA = buffer.readUnsignedShort((byte) 107) * 673608863;
         this.animBaseB = buffer.readUnsignedShort((byte) 16) * 427603467;
         this.animBaseC = buffer.readUnsignedShort((byte) 29) * -2080911799;
         this.animBaseD = buffer.readUnsignedShort((byte) 30) * 550817977;
         this.hitpoints = buffer.readUnsignedByte((byte) 40) * -219184187;
         // InterfaceUpdater.updateNode runs only when the flags or one of the five values differ from before.
         // Repeating an identical record does not trigger it.
         if(previousFlags != 1078821031 * this.pendingFlags || previousA != 1274652511 * this.animBaseA || this.animBaseB * 95004067 != previousB || previousC != 1310819321 * this.animBaseC || this.animBaseD * 1729508745 != previousD || this.hitpoints * 63898381 != previousHitpoints) {
            InterfaceUpdater.updateNode(this, 938508632);
         }
      } else {
         ModelData2.releaseModelSlot(this, 222580456);
      }

   }

   /**
    * Builds a new identity transform each call and sets its first Euler angle from the turn
    * heading's position, converted to radians through SineTable.
    */
   @Override
   public Transform2 getSprite(int unused) {
      try {
         Transform2 rotation = Transform2.obtainIdentity();
         rotation.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
         return rotation;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.q(").append(')').toString());
      }
   }

   /**
    * Picking test with prepareModel flag 131072. It returns true if any part intersects point (x,
    * y) under the actor's transform. Parts are cleared afterwards whether or not there was a hit,
    * so it returns false without a model.
    */
   @Override
   boolean fitsAt(Actor2 renderer, int x, int y, int unused) {
      try {
         if(this.appearance == null) {
            return false;
         } else if(!this.prepareModel(renderer, 131072, (byte) -120)) {
            return false;
         } else {
            Transform3 matrix = this.getTransform();
            boolean hit = false;

            // The loop stops at the first hit; the other parts are not tested.
            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               if(null != this.renderedParts[slot] && this.renderedParts[slot].intersects(x, y, matrix, true, 0)) {
                  hit = true;
                  break;
               }
            }

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

            return hit;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fm(").append(')').toString());
      }
   }

   /**
    * Returns the bitwise complement of renderPriority, -(p) - 1; a priority of 5 gives -6.
    */
   @Override
   public int getMoveSpeed(byte unused) {
      try {
         return -(this.renderPriority * -123837609) - 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.co(").append(')').toString());
      }
   }

   /**
    * This actor type always reports GameMode2.NORMAL.
    */
   @Override
   public GameMode2 getOwner() {
      return GameMode2.NORMAL;
   }

   @Override
   public GameMode2 getState() {
      return GameMode2.NORMAL;
   }

   /**
    * Same duration rule as showSpeech2, without the error wrapping.
    */
   public void showSpeech(String text, int color, int effect) {
      this.setSpeech(text, color, effect, IntQuadField.getTickDuration(171940814) * (26510325 * ModelData.DEFAULT_DEFINITION.mapM2), -1437504025);
   }

   /**
    * Returns renderPriority, wrapped to tag any failure.
    */
   @Override
   public int getOffsetAt(int unused) {
      try {
         return this.renderPriority * -123837609;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.s(").append(')').toString());
      }
   }

   /**
    * Same heading rotation as getSprite.
    */
   @Override
   public Transform2 getImage() {
      Transform2 rotation = Transform2.obtainIdentity();
      rotation.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
      return rotation;
   }

   /**
    * Same heading rotation as getSprite.
    */
   @Override
   public Transform2 getMask() {
      Transform2 rotation = Transform2.obtainIdentity();
      rotation.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
      return rotation;
   }

   @Override
   public Vector3 getAnchor() {
      return Vector3.obtainZero();
   }

   /**
    * Draws a hint arrow toward the offset (deltaX, deltaZ) from this actor. deltaX and deltaZ are
    * longs, so their squares cannot overflow for int-sized offsets.
    */
   void drawTargetMarker(Actor2 renderer, Transform3 matrix, RenderModel model, long deltaX, long deltaZ, int modelId, long maxDistanceSq) {
      try {
         long distanceSq = deltaX * deltaX + deltaZ * deltaZ;
         // The arrow shows only from 262144 (512 squared, one tile) up to maxDistanceSq. The &
         // 16383 below wraps the angle into 0 to 16383 after the heading is subtracted, so -100
         // becomes 16284.
         if(distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
            // direction to the target relative to the current orientation, in 1/16384 turns
            RenderModel arrow = DateFormats.loadSpriteFromCache(renderer, (int)(Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.turnHeading.getCoarsePosition((byte) 22)) & 16383, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, modelId, 1407991858);
            // A null arrow model is skipped; depth writes are switched off only around its render.
            if(arrow != null) {
               renderer.setDepthWrite(false);
               arrow.render(matrix, null, 0);
               renderer.setDepthWrite(true);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hc(").append(')').toString());
      }
   }

   /**
    * No hit information is offered for this actor type.
    */
   @Override
   public HitResult findInfo(Actor2 renderer) {
      return null;
   }

   /**
    * The same frame draw as findEntry: prepare with 2048, ease the ground offset, shadow pass,
    * hint arrows, body pass, release parts. It has no error wrapping and returns null when
    * appearance is null or the model fails.
    */
   @Override
   PooledNode findModel(Actor2 renderer) {
      if(this.appearance == null) {
         return null;
      } else if(!this.prepareModel(renderer, 2048, (byte) -19)) {
         return null;
      } else {
         Transform3 matrix = renderer.createTransform();
         Transform3 baseMatrix = this.getTransform();
         Placement3 position = this.getPlacement();
         int angle = this.turnHeading.getCoarsePosition((byte) -64);
         // Tile indices are world units shifted by 9 on the actor's plane.
         Cell tile = this.world.tiles[this.plane][(int)position.position.x >> 9][(int)position.position.z >> 9];
         if(null != tile && tile.shape != null) {
            int difference = 116563067 * this.lastSlot - ((AbstractWalker)tile.shape).weight;
            // Eases lastSlot a tenth of the way toward the tile shape's weight, or toward 0
            // without a shaped tile.
            this.lastSlot = -1725373773 * (int)(116563067 * this.lastSlot - difference / 10.0F);
         } else {
            this.lastSlot = (int)((float)(116563067 * this.lastSlot) - (float)(this.lastSlot * 116563067) / 10.0F) * -1725373773;
         }

         matrix.copyFrom(baseMatrix);
         matrix.translate(0.0F, (float)(-20 - 116563067 * this.lastSlot), 0.0F);
         PooledNode source = null;
         this.isIdle = false;
         // The shadow needs script phase 1, a visible definition, and either no transform or a
         // transform that casts a shadow.
         if(GameState.preferences.scriptState.getPhase((byte) 31) == 1 && this.getDefinition((byte) -11).visible && (-1 == -360574829 * this.appearance.transformId || ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).castsShadow)) {
            BaseOverlay base = this.animator.isActive((byte) 0) && this.animator.hasWait(-1998463219)?this.animator:null;
            OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || base == null)?this.movementTracker:null;
            short shadowModelId = ModelData.DEFAULT_DEFINITION.shortW;
            byte shadowScale = ModelData.DEFAULT_DEFINITION.byteZ;
            if(-1 != -360574829 * this.appearance.transformId) {
               shadowModelId = ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).ambientTint;
               shadowScale = ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).lightIntensity;
            }

            Object pending = null;
            RenderModel shadow;
            if(shadowModelId > -1 && GameState.preferences.settingsA.getFlagIndex((byte) -98) == 1) {
               shadow = Container2.buildCachedModel(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, this.renderedParts[0], shadowModelId, shadowScale, null != overlay?overlay:base, 86438402);
            } else {
               shadow = RenderableNode.buildModelTexture(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, 1, this.renderedParts[0], 0, 0, 160, 240, null != overlay?overlay:base, -599954703);
            }

            if(null != shadow) {
               // Ensures a spare slot after the body parts for the shadow.
               if(null == this.slots || this.slots.length < 1 + this.renderedParts.length) {
                  this.allocateSlots(this.renderedParts.length + 1, (byte) 46);
               }

               source = ResourceArchive.acquirePooled(true, -1721129567);
               this.isIdle = true;
               renderer.setDepthWrite(false);
               shadow.render(matrix, this.slots[this.renderedParts.length], 0);
               renderer.setDepthWrite(true);
            }
         }

         // Hint arrows are drawn only when this actor is the local player.
         if(this == Cleanup.activeSetting) {
            for(int index = client.hintArrows.length - 1; index >= 0; --index) {
               ModeSwitch hint = client.hintArrows[index];
               if(null != hint && -1 != 2060985473 * hint.slotCount) {
                  if(2061314165 * hint.page == 1) {
                     ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(1084711739 * hint.index);
                     if(null != holder) {
                        Vector3 offset = Vector3.difference(((EntityContext)holder.value).getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                        int deltaX = (int)offset.x;
                        int deltaZ = (int)offset.z;
                        this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                     }
                  }

                  if(2 == 2061314165 * hint.page) {
                     Vector3 origin = Cleanup.activeSetting.getPlacement().position;
                     long deltaX = hint.frameCount * -6806417 - (int)origin.x;
                     long deltaZ = hint.clickCount * -1825003887 - (int)origin.z;
                     // A range in tiles, shifted into world units and squared for
                     // drawTargetMarker.
                     long range = hint.lastX * 647163349 << 9;
                     this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, range * range);
                  }

                  if(hint.page * 2061314165 == 10 && hint.index * 1084711739 >= 0 && hint.index * 1084711739 < client.players.length) {
                     InterfaceNode player = client.players[1084711739 * hint.index];
                     if(null != player) {
                        Vector3 offset = Vector3.difference(player.getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                        int deltaX = (int)offset.x;
                        int deltaZ = (int)offset.z;
                        this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                     }
                  }
               }
            }
         }

         matrix.copyFrom(baseMatrix);
         matrix.translate(0.0F, (float)(-5 - 116563067 * this.lastSlot), 0.0F);
         // The body pass needs only one slot per part.
         if(null == this.slots || this.slots.length < this.renderedParts.length) {
            this.allocateSlots(this.renderedParts.length, (byte) 29);
         }

         if(source == null) {
            source = ResourceArchive.acquirePooled(true, -1800881651);
         }

         this.buildModel(renderer, this.renderedParts, matrix, false, (byte) 122);

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot]) {
               this.renderedParts[slot].render(matrix, this.slots[slot], Cleanup.activeSetting == this?1:0);
            } else {
               this.slots[slot].active = false;
            }
         }

         if(this.mapObject != null) {
            renderer.renderScene(this.mapObject.getStats());
         }

         // Merges each part's animating state into isIdle, then nulls the part.
         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(this.renderedParts[slot] != null) {
               this.isIdle |= this.renderedParts[slot].isAnimating();
            }

            this.renderedParts[slot] = null;
         }

         this.lastDrawCycle = client.loopCycle * -1636115493;
         return source;
      }
   }

   /**
    * A third copy of the findEntry draw path, without the error wrapping. The steps are the same,
    * and the pooled node is returned only when appearance exists and prepareModel succeeds.
    */
   @Override
   PooledNode findLink(Actor2 renderer) {
      if(null == this.appearance) {
         return null;
      } else if(!this.prepareModel(renderer, 2048, (byte) -93)) {
         return null;
      } else {
         Transform3 matrix = renderer.createTransform();
         Transform3 baseMatrix = this.getTransform();
         Placement3 position = this.getPlacement();
         int angle = this.turnHeading.getCoarsePosition((byte) -69);
         // Looks up the cell under the actor to ease the vertical offset toward its shape's
         // weight.
         Cell tile = this.world.tiles[this.plane][(int)position.position.x >> 9][(int)position.position.z >> 9];
         if(null != tile && tile.shape != null) {
            int difference = 116563067 * this.lastSlot - ((AbstractWalker)tile.shape).weight;
            this.lastSlot = -1725373773 * (int)(116563067 * this.lastSlot - difference / 10.0F);
         } else {
            this.lastSlot = (int)((float)(116563067 * this.lastSlot) - (float)(this.lastSlot * 116563067) / 10.0F) * -1725373773;
         }

         matrix.copyFrom(baseMatrix);
         matrix.translate(0.0F, (float)(-20 - 116563067 * this.lastSlot), 0.0F);
         PooledNode source = null;
         this.isIdle = false;
         // The shadow condition is the same as in findEntry.
         if(GameState.preferences.scriptState.getPhase((byte) 31) == 1 && this.getDefinition((byte) 13).visible && (-1 == -360574829 * this.appearance.transformId || ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).castsShadow)) {
            BaseOverlay base = this.animator.isActive((byte) 0) && this.animator.hasWait(1196747352)?this.animator:null;
            OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || base == null)?this.movementTracker:null;
            short shadowModelId = ModelData.DEFAULT_DEFINITION.shortW;
            byte shadowScale = ModelData.DEFAULT_DEFINITION.byteZ;
            if(-1 != -360574829 * this.appearance.transformId) {
               shadowModelId = ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).ambientTint;
               shadowScale = ResourceLoader4.loaderHandle.getEntry(-360574829 * this.appearance.transformId, -1620855877).lightIntensity;
            }

            Object pending = null;
            RenderModel shadow;
            // A cached shadow model needs a shadow id of 0 or more and settingsA flag index 1;
            // otherwise the fixed-size textured shadow is built.
            if(shadowModelId > -1 && GameState.preferences.settingsA.getFlagIndex((byte) -81) == 1) {
               shadow = Container2.buildCachedModel(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, this.renderedParts[0], shadowModelId, shadowScale, null != overlay?overlay:base, -393982826);
            } else {
               shadow = RenderableNode.buildModelTexture(renderer, angle, 1489715553 * this.yawAngle, this.pitchAngle * 1355016025, this.renderDepth * 7013749, 1, this.renderedParts[0], 0, 0, 160, 240, null != overlay?overlay:base, -599954703);
            }

            if(null != shadow) {
               if(null == this.slots || this.slots.length < 1 + this.renderedParts.length) {
                  this.allocateSlots(this.renderedParts.length + 1, (byte) 73);
               }

               source = ResourceArchive.acquirePooled(true, -1304354564);
               this.isIdle = true;
               renderer.setDepthWrite(false);
               shadow.render(matrix, this.slots[this.renderedParts.length], 0);
               renderer.setDepthWrite(true);
            }
         }

         // Arrow markers go on the local player only, for pages 1, 2 and 10.
         if(this == Cleanup.activeSetting) {
            for(int index = client.hintArrows.length - 1; index >= 0; --index) {
               ModeSwitch hint = client.hintArrows[index];
               if(null != hint && -1 != 2060985473 * hint.slotCount) {
                  if(2061314165 * hint.page == 1) {
                     ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(1084711739 * hint.index);
                     if(null != holder) {
                        Vector3 offset = Vector3.difference(((EntityContext)holder.value).getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                        int deltaX = (int)offset.x;
                        int deltaZ = (int)offset.z;
                        this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                     }
                  }

                  if(2 == 2061314165 * hint.page) {
                     Vector3 origin = Cleanup.activeSetting.getPlacement().position;
                     long deltaX = hint.frameCount * -6806417 - (int)origin.x;
                     long deltaZ = hint.clickCount * -1825003887 - (int)origin.z;
                     long range = hint.lastX * 647163349 << 9;
                     this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, range * range);
                  }

                  if(hint.page * 2061314165 == 10 && hint.index * 1084711739 >= 0 && hint.index * 1084711739 < client.players.length) {
                     InterfaceNode player = client.players[1084711739 * hint.index];
                     if(null != player) {
                        Vector3 offset = Vector3.difference(player.getPlacement().position, Cleanup.activeSetting.getPlacement().position);
                        int deltaX = (int)offset.x;
                        int deltaZ = (int)offset.z;
                        this.drawTargetMarker(renderer, matrix, this.renderedParts[0], deltaX, deltaZ, 2060985473 * hint.slotCount, 92160000L);
                     }
                  }
               }
            }
         }

         matrix.copyFrom(baseMatrix);
         matrix.translate(0.0F, (float)(-5 - 116563067 * this.lastSlot), 0.0F);
         // Grows the slots only when there are fewer than one per part.
         if(null == this.slots || this.slots.length < this.renderedParts.length) {
            this.allocateSlots(this.renderedParts.length, (byte) 110);
         }

         // Always returns a pooled node once drawing has started.
         if(source == null) {
            source = ResourceArchive.acquirePooled(true, -1886450514);
         }

         this.buildModel(renderer, this.renderedParts, matrix, false, (byte) 99);

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot]) {
               this.renderedParts[slot].render(matrix, this.slots[slot], Cleanup.activeSetting == this?1:0);
            } else {
               this.slots[slot].active = false;
            }
         }

         if(this.mapObject != null) {
            renderer.renderScene(this.mapObject.getStats());
         }

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(this.renderedParts[slot] != null) {
               this.isIdle |= this.renderedParts[slot].isAnimating();
            }

            this.renderedParts[slot] = null;
         }

         this.lastDrawCycle = client.loopCycle * -1636115493;
         return source;
      }
   }

   /**
    * Same speech duration rule as showSpeech: the default definition's mapM2 times
    * getTickDuration.
    */
   public void showShoutAlt(String text, int color, int effect) {
      this.setSpeech(text, color, effect, IntQuadField.getTickDuration(509455861) * (26510325 * ModelData.DEFAULT_DEFINITION.mapM2), -827828894);
   }

   /**
    * The same front-of-path queueing as pushWaypoint, without the error wrapping. The step count
    * stops at pathX.length - 1, and the oldest entry beyond it is lost.
    */
   final void pushPosition(int tileX, int tileZ, byte moveType) {
      if(181740057 * this.combatTimer < this.pathX.length - 1) {
         this.combatTimer -= 729867735;
      }

      for(int step = this.combatTimer * 181740057; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathY[step] = this.pathY[step - 1];
         this.slotFlags[step] = this.slotFlags[step - 1];
      }

      this.pathX[0] = tileX;
      this.pathY[0] = tileZ;
      this.slotFlags[0] = moveType;
   }

   /**
    * A scene hook with the same build-then-clear pass as enterAt.
    */
   @Override
   void exitAt(Actor2 renderer) {
      if(this.appearance != null) {
         if(this.hasModel || this.prepareModel(renderer, 0, (byte) -14)) {
            Transform3 matrix = renderer.createTransform();
            matrix.copyFrom(this.getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte) 86);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

         }
      }
   }

   /**
    * A scene hook with the same build-then-clear pass as enterAt, shifted by -5 on y.
    */
   @Override
   void initAt(Actor2 renderer) {
      if(this.appearance != null) {
         if(this.hasModel || this.prepareModel(renderer, 0, (byte) -43)) {
            Transform3 matrix = renderer.createTransform();
            matrix.copyFrom(this.getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte) 19);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

         }
      }
   }

   /**
    * A scene hook with the same pass as enterAt; it needs appearance and either a held model or a
    * successful prepareModel.
    */
   @Override
   void updateAt(Actor2 renderer) {
      if(this.appearance != null) {
         if(this.hasModel || this.prepareModel(renderer, 0, (byte) -101)) {
            Transform3 matrix = renderer.createTransform();
            matrix.copyFrom(this.getTransform());
            matrix.translate(0.0F, -5.0F, 0.0F);
            this.buildModel(renderer, this.renderedParts, matrix, this.hasModel, (byte) 106);

            for(int slot = 0; slot < this.renderedParts.length; ++slot) {
               this.renderedParts[slot] = null;
            }

         }
      }
   }

   /**
    * The same picking test as fitsAt: prepare with flag 131072, return true on the first part hit,
    * then clear all parts.
    */
   @Override
   boolean trySpawn(Actor2 renderer, int x, int y) {
      if(this.appearance == null) {
         return false;
      } else if(!this.prepareModel(renderer, 131072, (byte) -52)) {
         return false;
      } else {
         Transform3 matrix = this.getTransform();
         boolean hit = false;

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot] && this.renderedParts[slot].intersects(x, y, matrix, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            this.renderedParts[slot] = null;
         }

         return hit;
      }
   }

   /**
    * The same picking test as fitsAt, with no error wrapping.
    */
   @Override
   boolean tryDespawn(Actor2 renderer, int x, int y) {
      if(this.appearance == null) {
         return false;
      } else if(!this.prepareModel(renderer, 131072, (byte) -27)) {
         return false;
      } else {
         Transform3 matrix = this.getTransform();
         boolean hit = false;

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot] && this.renderedParts[slot].intersects(x, y, matrix, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            this.renderedParts[slot] = null;
         }

         return hit;
      }
   }

   /**
    * The same picking test as fitsAt; false when appearance is null or the model cannot be
    * prepared.
    */
   @Override
   boolean tryPlace(Actor2 renderer, int x, int y) {
      if(this.appearance == null) {
         return false;
      } else if(!this.prepareModel(renderer, 131072, (byte) -97)) {
         return false;
      } else {
         Transform3 matrix = this.getTransform();
         boolean hit = false;

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot] && this.renderedParts[slot].intersects(x, y, matrix, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            this.renderedParts[slot] = null;
         }

         return hit;
      }
   }

   /**
    * The same picking test as fitsAt. Every part reference is nulled before the result is
    * returned.
    */
   @Override
   boolean isClearAt(Actor2 renderer, int x, int y) {
      if(this.appearance == null) {
         return false;
      } else if(!this.prepareModel(renderer, 131072, (byte) 0)) {
         return false;
      } else {
         Transform3 matrix = this.getTransform();
         boolean hit = false;

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            if(null != this.renderedParts[slot] && this.renderedParts[slot].intersects(x, y, matrix, true, 0)) {
               hit = true;
               break;
            }
         }

         for(int slot = 0; slot < this.renderedParts.length; ++slot) {
            this.renderedParts[slot] = null;
         }

         return hit;
      }
   }

   /**
    * This actor type always answers false.
    */
   @Override
   final boolean hasFlags() {
      return false;
   }

   /**
    * This actor type always answers false.
    */
   @Override
   final boolean isFinished() {
      return false;
   }

   /**
    * The same tile placement as teleportTo: path head set, counters zeroed, position recentred,
    * then the scene or map object is marked.
    */
   public void resetPosition(int tileX, int tileZ) {
      this.combatTimer = 0;
      this.hitCounter = 0;
      this.updateFlags = 0;
      this.pathX[0] = tileX;
      this.pathY[0] = tileZ;
      int size = this.getTileSizeAt(-447176694);
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      position.x = (float)(size * 256 + (this.pathX[0] << 9));
      position.z = (float)(size * 256 + (this.pathY[0] << 9));
      this.setPosition(position);
      position.release();
      if(Cleanup.activeSetting == this) {
         client.worldView.getTileScene(-777325032).markDirtyChecked(1049673994);
      }

      if(null != this.mapObject) {
         this.mapObject.markRefresh();
      }

   }

   /**
    * Not supported for this actor type; any call throws.
    */
   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   /**
    * Not supported for this actor type; any call throws.
    */
   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   /**
    * Under a transform (transformId not -1), the size comes from the transform's loader entry
    * through its minimapColor value; otherwise it is the base size.
    */
   @Override
   public int getTileSize() {
      return this.appearance != null && -1 != -360574829 * this.appearance.transformId?ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).minimapColor * -2002927623:super.getTileSize();
   }

   /**
    * Same rule as getTileSize.
    */
   @Override
   public int getTileSizeValue() {
      return this.appearance != null && -1 != -360574829 * this.appearance.transformId?ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).minimapColor * -2002927623:super.getTileSize();
   }

   /**
    * Returns the definition id, as getDefinitionId does.
    */
   @Override
   int getStance() {
      return 1600164157 * this.sequenceId;
   }

   /**
    * Returns the definition id, as getDefinitionId does.
    */
   @Override
   int getFrameCount() {
      return 1600164157 * this.sequenceId;
   }

   /**
    * Same initialisation as the other constructor, without an id argument. The equipment slots are
    * set to -1 once the arrays exist.
    */
   public InterfaceNode(Context context) {
      super(context, FrameTimer.sharedInstance);
      try {
         this.updateMode = 0;
         this.equipIds = new int[8];
         this.equipCounts = new int[8];
         this.rawSeed = 0;
         this.seedCopy = 0;
         this.equipSeedA = 31818047;
         this.spriteIndex = 0;
         this.lastTickA = -1563582559;
         this.noShadow = false;
         this.spawnDelay = 0;
         this.animBaseA = -673608863;
         this.animBaseB = -427603467;
         this.animBaseC = 2080911799;
         this.animBaseD = -550817977;
         this.pendingFlags = 0;
         this.hitpoints = -57392837;
         this.visible = false;
         this.hidden = false;
         this.pendingReset = false;
         this.clearEquipSlotsInit(-1365940772);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.<init>(").append(')').toString());
      }
   }

   /**
    * This actor type has no idle sequence and reports -1.
    */
   @Override
   public int getIdleSequence() {
      return -1;
   }

   /**
    * Not supported for this actor type; the throw is wrapped with a tag.
    */
   @Override
   final void linkTo(Actor2 renderer, BaseWalker node, int x, int y, int z, boolean flag, int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fj(").append(')').toString());
      }
   }

   /**
    * The same region lookup as getBox, built from the world view's anchor and the actor's
    * placement.
    */
   public Transform getBounds() {
      Coordinate base = client.worldView.getAnchor(-2016039927);
      return SceneRegions.obtainRegion(this.plane, (int)this.getPlacement().position.x + -1594949120 * base.x, -((int)this.getPlacement().position.y), (int)this.getPlacement().position.z + base.y * -1593108992, (byte) -112);
   }

   /**
    * Returns the speech bubble only when it has a label and public chat mode is 0 or 3, or mode 1
    * with plainName on the friend list. Any other mode hides it.
    */
   @Override
   public CacheEntryInfo getOverlayState() {
      return this.speechBubble != null && null != this.speechBubble.label && (client.publicChatMode * 1546563165 == 0 || 3 == 1546563165 * client.publicChatMode || 1 == 1546563165 * client.publicChatMode && SceneHelper.isFriendName(this.plainName, 1511138243))?this.speechBubble:null;
   }

   /**
    * The bitwise complement of renderPriority, as in getMoveSpeed.
    */
   @Override
   public int getAnimStage() {
      return -(this.renderPriority * -123837609) - 1;
   }

   /**
    * The bitwise complement of renderPriority, as in getMoveSpeed.
    */
   @Override
   public int getSlotCount() {
      return -(this.renderPriority * -123837609) - 1;
   }

   /**
    * The same appearance decode as readUpdateBlock, without the error wrapping. It reads part
    * entries, an optional animation mask, ten colours and the definition id, then applies them to
    * appearance.
    */
   public void readFullUpdate(ByteBuffer2 buffer, byte mode) {
      this.updateMode = mode;
      int transformId = -1;
      this.spawnDelay = 0;
      int[] parts = new int[ModeCode.typeRegistry.arrayValues.length];
      Animation[] animations = new Animation[ModeCode.typeRegistry.arrayValues.length];
      ConfigEntry2[] entries = new ConfigEntry2[ModeCode.typeRegistry.arrayValues.length];

      int high;
      int value;
      // A slot costs no bytes when its registry type is 1, one byte when empty, two bytes when
      // filled.
      for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
         if(1 != ModeCode.typeRegistry.arrayValues[slot]) {
            high = buffer.readUnsignedByte((byte) 15);
            if(0 == high) {
               parts[slot] = 0;
            } else {
               value = (high << 8) + buffer.readUnsignedByte((byte) 95);
               // 0xFFFF in slot 0 switches to a transform: a smart-encoded id and a spawn-delay
               // byte follow, and part decoding stops.
               if(0 == slot && value == '\uffff') {
                  transformId = buffer.readSmartInt();
                  this.spawnDelay = buffer.readUnsignedByte((byte) 28) * 2079397881;
                  break;
               }

               // A model value: the 16384 offset is removed, bit 30 is set and the entry is
               // loaded. A plain value gets 256 removed and the sign bit set.
               if(value >= 16384) {
                  value -= 16384;
                  parts[slot] = value | 1073741824;
                  entries[slot] = Registry.sharedRegistry.loadModel(value, (byte) 62);
                  int delay = 1443770377 * entries[slot].sizeScale;
                  if(0 != delay) {
                     this.spawnDelay = delay * 2079397881;
                  }
               } else {
                  parts[slot] = value - 256 | -2147483648;
               }
            }
         }
      }

      if(-1 == transformId) {
         // Present only when no transform was read; bits advance over type-0 slots only.
         int mask = buffer.readUnsignedShort((byte) 84);
         int bit = 0;

         for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
            if(ModeCode.typeRegistry.arrayValues[slot] == 0) {
               if(0 != (mask & 1 << bit)) {
                  animations[slot] = AnimDecoder.decodeFrame(entries[slot], buffer, (byte) -81);
               }

               ++bit;
            }
         }
      }

      int[] colors = new int[10];

      for(int slot = 0; slot < 10; ++slot) {
         int color = buffer.readUnsignedByte((byte) -15);
         // Colour indices beyond the table row are clamped to 0.
         if(PooledNode2.tileFlags.length < 1 || color < 0 || color >= PooledNode2.tileFlags[slot][0].length) {
            color = 0;
         }

         colors[slot] = color;
      }

      this.sequenceId = buffer.readUnsignedShort((byte) 69) * -2108043755;
      if(this.appearance == null) {
         this.appearance = new PlayerAppearance();
      }

      int previousTransformId = -360574829 * this.appearance.transformId;
      int[] previousColors = this.appearance.colours;
      this.appearance.setLookSafe(this.getDefinitionId(-667773146), parts, animations, colors, 1 == this.updateMode, transformId, 1190648970);
      // A changed transform recentres the actor on pathX[0] and pathY[0] using the current
      // footprint.
      if(previousTransformId != transformId) {
         Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
         position.x = (this.pathX[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
         position.z = (this.pathY[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
         this.setPosition(position);
         position.release();
      }

      // Only the local player's colour change clears the shared rendered state.
      if(-123837609 * this.renderPriority == 812726407 * client.localPlayerIndex && null != previousColors) {
         for(int slot = 0; slot < colors.length; ++slot) {
            if(colors[slot] != previousColors[slot]) {
               Registry.sharedRegistry.clearRenderedAt(-1551134583);
               break;
            }
         }
      }

      if(this.mapObject != null) {
         this.mapObject.markRefresh();
      }

      // Stops a movement sequence that the new definition no longer contains.
      if(this.movementTracker.isActive((byte)0) && this.movementTracker.enabled && !this.getDefinition((byte) -13).containsIdChecked(this.movementTracker.getSequenceId((byte) 85), 1817113163)) {
         this.movementTracker.startSequenceSimple(-1, (byte) -30);
         this.movementTracker.enabled = false;
      }

   }

   /**
    * A third copy of the appearance decode. The byte layout and the side effects on position,
    * cached colours and movement sequence match readUpdateBlock.
    */
   public void readMovementUpdate(ByteBuffer2 buffer, byte mode) {
      this.updateMode = mode;
      int transformId = -1;
      this.spawnDelay = 0;
      int[] parts = new int[ModeCode.typeRegistry.arrayValues.length];
      Animation[] animations = new Animation[ModeCode.typeRegistry.arrayValues.length];
      ConfigEntry2[] entries = new ConfigEntry2[ModeCode.typeRegistry.arrayValues.length];

      int high;
      int value;
      for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
         if(1 != ModeCode.typeRegistry.arrayValues[slot]) {
            high = buffer.readUnsignedByte((byte) -92);
            if(0 == high) {
               parts[slot] = 0;
            } else {
               value = (high << 8) + buffer.readUnsignedByte((byte) -12);
               // The transform marker is honoured only in slot 0; elsewhere 0xFFFF decodes as a
               // model value.
               if(0 == slot && value == '\uffff') {
                  transformId = buffer.readSmartInt();
                  this.spawnDelay = buffer.readUnsignedByte((byte) 92) * 2079397881;
                  break;
               }

               if(value >= 16384) {
                  value -= 16384;
                  parts[slot] = value | 1073741824;
                  entries[slot] = Registry.sharedRegistry.loadModel(value, (byte) 93);
                  int delay = 1443770377 * entries[slot].sizeScale;
                  if(0 != delay) {
                     this.spawnDelay = delay * 2079397881;
                  }
               } else {
                  // For example, a value of 256 decodes to 0 tagged with the sign bit.
                  parts[slot] = value - 256 | -2147483648;
               }
            }
         }
      }

      if(-1 == transformId) {
         int mask = buffer.readUnsignedShort((byte) 20);
         int bit = 0;

         for(int slot = 0; slot < ModeCode.typeRegistry.arrayValues.length; ++slot) {
            if(ModeCode.typeRegistry.arrayValues[slot] == 0) {
               if(0 != (mask & 1 << bit)) {
                  // Animation frames are decoded in slot order, reading more bytes for each set
                  // mask bit.
                  animations[slot] = AnimDecoder.decodeFrame(entries[slot], buffer, (byte) -56);
               }

               ++bit;
            }
         }
      }

      int[] colors = new int[10];

      for(int slot = 0; slot < 10; ++slot) {
         int color = buffer.readUnsignedByte((byte) -42);
         if(PooledNode2.tileFlags.length < 1 || color < 0 || color >= PooledNode2.tileFlags[slot][0].length) {
            color = 0;
         }

         colors[slot] = color;
      }

      // The definition id short comes last in the block.
      this.sequenceId = buffer.readUnsignedShort((byte) 7) * -2108043755;
      if(this.appearance == null) {
         this.appearance = new PlayerAppearance();
      }

      int previousTransformId = -360574829 * this.appearance.transformId;
      int[] previousColors = this.appearance.colours;
      // setLookSafe gets the new definition id, the parts, animations and colours, whether the
      // mode is 1, and the transform id.
      this.appearance.setLookSafe(this.getDefinitionId(-1193069838), parts, animations, colors, 1 == this.updateMode, transformId, 495379793);
      if(previousTransformId != transformId) {
         Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
         position.x = (this.pathX[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
         position.z = (this.pathY[0] << 9) + (this.getTileSizeAt(-447176694) << 8);
         this.setPosition(position);
         position.release();
      }

      if(-123837609 * this.renderPriority == 812726407 * client.localPlayerIndex && null != previousColors) {
         for(int slot = 0; slot < colors.length; ++slot) {
            if(colors[slot] != previousColors[slot]) {
               Registry.sharedRegistry.clearRenderedAt(1905617517);
               break;
            }
         }
      }

      if(this.mapObject != null) {
         this.mapObject.markRefresh();
      }

      if(this.movementTracker.isActive((byte)0) && this.movementTracker.enabled && !this.getDefinition((byte) 20).containsIdChecked(this.movementTracker.getSequenceId((byte) 52), 2116474617)) {
         this.movementTracker.startSequenceSimple(-1, (byte) -18);
         this.movementTracker.enabled = false;
      }

   }

   /**
    * True once an appearance block has been decoded.
    */
   public final boolean isLoaded() {
      return null != this.appearance;
   }

   /**
    * This actor type always reports -1.
    */
   @Override
   public int getAnimType() {
      return -1;
   }

   /**
    * The same full player update as readFlagsOld: flag byte, optional prefix and suffix,
    * visibility, appearance block, name, seeds and the optional five-value record.
    */
   public final void readMovementFlags(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int flags = buffer.readUnsignedByte((byte) -63);
      byte mode = (byte)(flags & 1);
      boolean spriteFlag = 0 != (flags & 4);
      int previousSize = super.getTileSize();
      // Size bits 3 to 5 plus one give a footprint of 1 to 8 tiles.
      this.setTileSize(1 + (flags >> 3 & 7), (byte) 78);
      boolean hasPrefix = 0 != (flags & 64);
      boolean hasSuffix = (flags & 128) != 0;
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      // The position moves by half the size change in tile units, 256 per tile on each axis.
      position.x += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      position.z += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      this.setPosition(position);
      position.release();
      if(hasPrefix) {
         this.prefix = buffer.readCStringChecked2((short) 28639);
      } else {
         this.prefix = null;
      }

      if(hasSuffix) {
         this.suffix = buffer.readCStringChecked2((short) 18863);
      } else {
         this.suffix = null;
      }

      // Visible only when the byte equals 1; the account-tier rule below can still force false.
      this.visible = buffer.readByte(491959281) == 1;
      if(BuildType.mode == Packet.POOL && client.accountTier * -93797367 >= 2) {
         this.visible = false;
      }

      // The appearance block starts right after the visibility byte.
      this.readUpdateBlock(buffer, mode, (byte) 10);
      this.name = buffer.readString(1560878347);
      this.plainName = this.name;
      if(Cleanup.activeSetting == this) {
         client.localName = this.name;
      }

      // The seed byte is always read. Whether more seed bytes follow depends on flag bit 4.
      this.rawSeed = buffer.readUnsignedByte((byte) 6) * -1069813017;
      if(spriteFlag) {
         this.spriteIndex = buffer.readUnsignedShort((byte) 28) * 556143489;
         if(1131818113 * this.spriteIndex == '\uffff') {
            this.spriteIndex = -556143489;
         }

         this.seedCopy = this.rawSeed * -1528297699;
         this.equipSeedA = 31818047;
      } else {
         this.spriteIndex = 0;
         this.seedCopy = buffer.readUnsignedByte((byte) -45) * -2017012437;
         this.equipSeedA = buffer.readUnsignedByte((byte) 5) * -31818047;
         if(255 == 2056982849 * this.equipSeedA) {
            this.equipSeedA = 31818047;
         }
      }

      int previousFlags = this.pendingFlags * 1078821031;
      // Zero ends the record and releases the model slot. Any other value means four shorts and a
      // hitpoints byte follow.
      this.pendingFlags = buffer.readUnsignedByte((byte) 16) * -1609554153;
      if(0 != this.pendingFlags * 1078821031) {
         int previousA = this.animBaseA * 1274652511;
         int previousB = this.animBaseB * 95004067;
         int previousC = this.animBaseC * 1310819321;
         int previousD = 1729508745 * this.animBaseD;
         int previousHitpoints = this.hitpoints * 63898381;
         this.animBaseA = buffer.readUnsignedShort((byte) 78) * 673608863;
         this.animBaseB = buffer.readUnsignedShort((byte) 97) * 427603467;
         this.animBaseC = buffer.readUnsignedShort((byte) 55) * -2080911799;
         this.animBaseD = buffer.readUnsignedShort((byte) 89) * 550817977;
         this.hitpoints = buffer.readUnsignedByte((byte) 60) * -219184187;
         // InterfaceUpdater.updateNode is called only if at least one of the six values changed.
         if(previousFlags != 1078821031 * this.pendingFlags || previousA != 1274652511 * this.animBaseA || this.animBaseB * 95004067 != previousB || previousC != 1310819321 * this.animBaseC || this.animBaseD * 1729508745 != previousD || this.hitpoints * 63898381 != previousHitpoints) {
            InterfaceUpdater.updateNode(this, 390870984);
         }
      } else {
         ModelData2.releaseModelSlot(this, 1216062613);
      }

   }

   /**
    * Another copy of pushWaypoint's queueing: advance the capped count, shift entries back, write
    * the new step at index 0.
    */
   final void pushPositionAlt(int tileX, int tileZ, byte moveType) {
      if(181740057 * this.combatTimer < this.pathX.length - 1) {
         this.combatTimer -= 729867735;
      }

      for(int step = this.combatTimer * 181740057; step > 0; --step) {
         this.pathX[step] = this.pathX[step - 1];
         this.pathY[step] = this.pathY[step - 1];
         this.slotFlags[step] = this.slotFlags[step - 1];
      }

      this.pathX[0] = tileX;
      this.pathY[0] = tileZ;
      this.slotFlags[0] = moveType;
   }

   /**
    * The same equipment record as readEquipSlots: mask byte, then an id byte and a count short per
    * set bit, with clear bits emptied.
    */
   public void readEquipSlotsCompact(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int mask = buffer.readUnsignedByte((byte) -11);

      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = buffer.readUnsignedByte((byte) 13);
            int count = buffer.readUnsignedShort((byte) 95);
            this.equipIds[slot] = id;
            this.equipCounts[slot] = count;
         } else {
            this.equipIds[slot] = -1;
            this.equipCounts[slot] = -1;
         }
      }

   }

   /**
    * Same shared flag as isInteracting.
    */
   @Override
   public boolean canSpeak() {
      return ModelData.DEFAULT_DEFINITION.flagY;
   }

   /**
    * The same equipment record as readEquipSlots. Eight slots use mask bits 0 to 7, so every bit
    * of the byte is meaningful.
    */
   public void readEquipSlotsFull(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int mask = buffer.readUnsignedByte((byte) 4);

      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = buffer.readUnsignedByte((byte) -92);
            int count = buffer.readUnsignedShort((byte) 44);
            this.equipIds[slot] = id;
            this.equipCounts[slot] = count;
         } else {
            this.equipIds[slot] = -1;
            this.equipCounts[slot] = -1;
         }
      }

   }

   /**
    * Identical to resetEquipSlots.
    */
   void resetEquipSlotsB() {
      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         this.equipIds[slot] = -1;
      }

      for(int slot = 0; slot < this.equipCounts.length; ++slot) {
         this.equipCounts[slot] = -1;
      }

   }

   /**
    * Returns name when full is true and plainName otherwise. The flag updates set both to the same
    * string.
    */
   public String getDisplayName(boolean full) {
      return full?this.name:this.plainName;
   }

   /**
    * Identical to resetEquipSlots.
    */
   void resetEquipSlotsC() {
      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         this.equipIds[slot] = -1;
      }

      for(int slot = 0; slot < this.equipCounts.length; ++slot) {
         this.equipCounts[slot] = -1;
      }

   }

   /**
    * The shift applied to the hit slots' radii when the actor is picked. A player picks its parts
    * with no widening (fitsAt passes 0 to intersects), so the shift is 0, transformed or not.
    */
   @Override
   int getBaseIndex(int unused) {
      return 0;
   }

   /**
    * Used for all footprint-based placement in this class. Under a transform it reads the
    * transform entry's value; otherwise it returns the base size. Failures are wrapped with a tag.
    */
   @Override
   public int getTileSizeAt(int unused) {
      try {
         return this.appearance != null && -1 != -360574829 * this.appearance.transformId?ResourceLoader4.loaderHandle.getEntry(this.appearance.transformId * -360574829, -1620855877).minimapColor * -2002927623:super.getTileSize();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.bz(").append(')').toString());
      }
   }

   /**
    * The same arrow drawing as drawTargetMarker: shown only between 262144 and maxDistanceSq
    * squared units, with the angle wrapped by & 16383.
    */
   void drawProjectile(Actor2 renderer, Transform3 matrix, RenderModel model, long deltaX, long deltaZ, int modelId, long maxDistanceSq) {
      long distanceSq = deltaX * deltaX + deltaZ * deltaZ;
      if(distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
         RenderModel arrow = DateFormats.loadSpriteFromCache(renderer, (int)(Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.turnHeading.getCoarsePosition((byte) -80)) & 16383, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, modelId, 1802000011);
         if(arrow != null) {
            renderer.setDepthWrite(false);
            arrow.render(matrix, null, 0);
            renderer.setDepthWrite(true);
         }

      }
   }

   /**
    * The same arrow drawing as drawTargetMarker, without the error wrapping.
    */
   void drawProjectileB(Actor2 renderer, Transform3 matrix, RenderModel model, long deltaX, long deltaZ, int modelId, long maxDistanceSq) {
      long distanceSq = deltaX * deltaX + deltaZ * deltaZ;
      if(distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
         RenderModel arrow = DateFormats.loadSpriteFromCache(renderer, (int)(Math.atan2(deltaX, deltaZ) * 2607.5945876176133 - this.turnHeading.getCoarsePosition((byte) 7)) & 16383, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, modelId, 2078137423);
         if(arrow != null) {
            renderer.setDepthWrite(false);
            arrow.render(matrix, null, 0);
            renderer.setDepthWrite(true);
         }

      }
   }

   /**
    * The same model preparation as prepareModel, without the error wrapping. It builds
    * renderedParts[0], runs the memory and buffer-pool upkeep, applies facing, rotations and the
    * colour overlay, then renders extra slots unless noShadow is set.
    */
   boolean drawModelFull(Actor2 renderer, int flags) {
      int requestedFlags = flags;
      ScriptCall cycle = this.getDefinition((byte) -22);
      BaseOverlay base = this.animator.isActive((byte) 0) && !this.animator.hasWait(1731325906)?this.animator:null;
      OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && !this.noShadow && (!this.movementTracker.enabled || null == base)?this.movementTracker:null;
      int footprintX = -935400287 * cycle.offsetX;
      int footprintZ = 1659654709 * cycle.offsetY;
      if(footprintX != 0 || 0 != footprintZ || -419934339 * cycle.lightDirection != 0 || 0 != -1128187871 * cycle.fogColor) {
         flags |= 7;
      }

      int angle = this.turnHeading.getCoarsePosition((byte) -14);
      // The overlay applies only while client.cycle is from spawnCycle up to, but not including,
      // animFrame, and only with a non-zero moveStyle.
      boolean overlayActive = this.moveStyle != 0 && client.cycle >= this.spawnCycle * 1754204329 && client.cycle < this.animFrame * 1517737785;
      if(overlayActive) {
         flags |= 524288;
      }

      RenderModel model = this.renderedParts[0] = this.appearance.buildModel(renderer, flags, SpatialPanner.sharedRenderBuffer, FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ConnectionPool.definitions, ConnectionPool.definitions, base, overlay, this.spotAnims, this.targetYaws, angle, true, ModeCode.typeRegistry, 521349171);
      int load = ResourceLoader4.getMemoryLoad(-1466549034);
      // Caches are cleared when memory usage is below 96 and the load is above 50.
      if(TimeSource.memoryUsage * -685322765 < 96 && load > 50) {
         PlayMode.clearAllCaches(-707881856);
      }

      if(Packet.POOL != BuildType.mode && load < 50) {
         load = 50 - load;

         // Grows the pool of 102400-byte buffers until it matches 50 minus the load.
         while(load > client.byteTableSize * -1997420611) {
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = new byte[102400];
            client.byteTableSize -= 264098923;
         }

         while(load < -1997420611 * client.byteTableSize) {
            client.byteTableSize -= -264098923;
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = null;
         }
      } else if(Packet.POOL != BuildType.mode) {
         SpriteEntity.buffers = new byte[50][];
         client.byteTableSize = 0;
      }

      if(null == model) {
         return false;
      } else {
         this.healthScale = model.getHeight() * -1091535119;
         this.heightOffset = model.getMinY() * -1146597239;
         model.computeBounds();
         this.applyRotation(model, 1223393505);
         // With no footprint the tile square is used; otherwise the footprint and scales are used
         // and the derived angles are applied to the model.
         if(0 == footprintX && footprintZ == 0) {
            this.computeFacingAngles(angle, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -26);
         } else {
            this.computeFacingAngles(angle, footprintX, footprintZ, 1902539799 * cycle.widthScale, -2104659525 * cycle.heightScale, (byte) -36);
            int value;
            if(0 != this.yawAngle * 1489715553) {
               value = 1489715553 * this.yawAngle;
               model.rotateX(value);
            }

            if(this.pitchAngle * 1355016025 != 0) {
               value = this.pitchAngle * 1355016025;
               model.rotateZ(value);
            }

            if(this.renderDepth * 7013749 != 0) {
               value = this.renderDepth * 7013749;
               model.translate(0, value, 0);
            }
         }

         if(overlayActive) {
            int hue = this.pendingFlag;
            int saturation = this.hintCode;
            int lightness = this.hitSplatKind;
            int amount = 255 & this.moveStyle;
            model.setColorOverlay(hue, saturation, lightness, amount);
         }

         if(!this.noShadow) {
            this.renderSlots(renderer, cycle, requestedFlags, footprintX, footprintZ, angle, -2008374237);
         }

         return true;
      }
   }

   /**
    * Another copy of prepareModel's work. It returns false only when appearance.buildModel yields
    * null, after the cache and pool upkeep has already run.
    */
   boolean drawModelFullB(Actor2 renderer, int flags) {
      int requestedFlags = flags;
      ScriptCall cycle = this.getDefinition((byte) 46);
      BaseOverlay base = this.animator.isActive((byte) 0) && !this.animator.hasWait(1423313121)?this.animator:null;
      OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && !this.noShadow && (!this.movementTracker.enabled || null == base)?this.movementTracker:null;
      int footprintX = -935400287 * cycle.offsetX;
      int footprintZ = 1659654709 * cycle.offsetY;
      if(footprintX != 0 || 0 != footprintZ || -419934339 * cycle.lightDirection != 0 || 0 != -1128187871 * cycle.fogColor) {
         flags |= 7;
      }

      int angle = this.turnHeading.getCoarsePosition((byte) -14);
      boolean overlayActive = this.moveStyle != 0 && client.cycle >= this.spawnCycle * 1754204329 && client.cycle < this.animFrame * 1517737785;
      if(overlayActive) {
         flags |= 524288;
      }

      // The built model is stored in renderedParts[0] before the null check, so a null result also
      // clears that slot.
      RenderModel model = this.renderedParts[0] = this.appearance.buildModel(renderer, flags, SpatialPanner.sharedRenderBuffer, FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ConnectionPool.definitions, ConnectionPool.definitions, base, overlay, this.spotAnims, this.targetYaws, angle, true, ModeCode.typeRegistry, 521349171);
      int load = ResourceLoader4.getMemoryLoad(-697861752);
      if(TimeSource.memoryUsage * -685322765 < 96 && load > 50) {
         PlayMode.clearAllCaches(-174993460);
      }

      if(Packet.POOL != BuildType.mode && load < 50) {
         load = 50 - load;

         // Adds a buffer at the current size index, then advances the size, until the target is
         // reached.
         while(load > client.byteTableSize * -1997420611) {
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = new byte[102400];
            client.byteTableSize -= 264098923;
         }

         // Steps the size back first, then frees that slot, until the pool is no larger than the
         // target.
         while(load < -1997420611 * client.byteTableSize) {
            client.byteTableSize -= -264098923;
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = null;
         }
      } else if(Packet.POOL != BuildType.mode) {
         SpriteEntity.buffers = new byte[50][];
         client.byteTableSize = 0;
      }

      if(null == model) {
         return false;
      } else {
         this.healthScale = model.getHeight() * -1091535119;
         this.heightOffset = model.getMinY() * -1146597239;
         model.computeBounds();
         this.applyRotation(model, 1223393505);
         if(0 == footprintX && footprintZ == 0) {
            // A one-tile footprint gives a 512 by 512 area here.
            this.computeFacingAngles(angle, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -47);
         } else {
            this.computeFacingAngles(angle, footprintX, footprintZ, 1902539799 * cycle.widthScale, -2104659525 * cycle.heightScale, (byte) -33);
            int value;
            if(0 != this.yawAngle * 1489715553) {
               value = 1489715553 * this.yawAngle;
               model.rotateX(value);
            }

            if(this.pitchAngle * 1355016025 != 0) {
               value = this.pitchAngle * 1355016025;
               model.rotateZ(value);
            }

            if(this.renderDepth * 7013749 != 0) {
               value = this.renderDepth * 7013749;
               model.translate(0, value, 0);
            }
         }

         if(overlayActive) {
            int hue = this.pendingFlag;
            int saturation = this.hintCode;
            int lightness = this.hitSplatKind;
            int amount = 255 & this.moveStyle;
            model.setColorOverlay(hue, saturation, lightness, amount);
         }

         // renderSlots gets the flags as the caller passed them, before bits 7 and 524288 are
         // added.
         if(!this.noShadow) {
            this.renderSlots(renderer, cycle, requestedFlags, footprintX, footprintZ, angle, -2008374237);
         }

         return true;
      }
   }

   /**
    * Joins the prefix, the name (name or plainName, chosen by full) and the suffix, treating a
    * null prefix or suffix as absent. For example, prefix "P", name "N" and a null suffix give
    * "PN".
    */
   public String getFullName(boolean full) {
      String start = "";
      if(null != this.prefix) {
         start = this.prefix;
      }

      String result;
      if(full) {
         result = start + this.name;
      } else {
         result = start + this.plainName;
      }

      if(null != this.suffix) {
         result = result + this.suffix;
      }

      return result;
   }

   /**
    * Same concatenation as getFullName, so a missing prefix and suffix give just the name.
    */
   public String getFullNameB(boolean full) {
      String start = "";
      if(null != this.prefix) {
         start = this.prefix;
      }

      String result;
      if(full) {
         result = start + this.name;
      } else {
         result = start + this.plainName;
      }

      if(null != this.suffix) {
         result = result + this.suffix;
      }

      return result;
   }

   /**
    * Not supported for this actor type; the throw is wrapped with a tag.
    */
   @Override
   final void setLevel(int unused) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.fa(").append(')').toString());
      }
   }

   /**
    * The same full player update as readFlagsOld. The buffer offset is reset to 0, so the whole
    * record must start at the beginning.
    */
   public final void readFlagsFinal(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int flags = buffer.readUnsignedByte((byte) 54);
      byte mode = (byte)(flags & 1);
      boolean spriteFlag = 0 != (flags & 4);
      int previousSize = super.getTileSize();
      // The tile size is set before the shift is computed, so getTileSizeAt already returns the
      // new size below.
      this.setTileSize(1 + (flags >> 3 & 7), (byte) 119);
      boolean hasPrefix = 0 != (flags & 64);
      boolean hasSuffix = (flags & 128) != 0;
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      position.x += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      position.z += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
      this.setPosition(position);
      position.release();
      if(hasPrefix) {
         this.prefix = buffer.readCStringChecked2((short) 5971);
      } else {
         this.prefix = null;
      }

      if(hasSuffix) {
         this.suffix = buffer.readCStringChecked2((short) 12643);
      } else {
         this.suffix = null;
      }

      // The byte that follows the prefix and suffix strings.
      this.visible = buffer.readByte(1176956225) == 1;
      if(BuildType.mode == Packet.POOL && client.accountTier * -93797367 >= 2) {
         this.visible = false;
      }

      this.readUpdateBlock(buffer, mode, (byte) 88);
      this.name = buffer.readString(1560878347);
      this.plainName = this.name;
      if(Cleanup.activeSetting == this) {
         client.localName = this.name;
      }

      // rawSeed is read after the name in every update.
      this.rawSeed = buffer.readUnsignedByte((byte) -77) * -1069813017;
      if(spriteFlag) {
         this.spriteIndex = buffer.readUnsignedShort((byte) 99) * 556143489;
         if(1131818113 * this.spriteIndex == '\uffff') {
            this.spriteIndex = -556143489;
         }

         this.seedCopy = this.rawSeed * -1528297699;
         this.equipSeedA = 31818047;
      } else {
         this.spriteIndex = 0;
         this.seedCopy = buffer.readUnsignedByte((byte) -30) * -2017012437;
         this.equipSeedA = buffer.readUnsignedByte((byte) -103) * -31818047;
         if(255 == 2056982849 * this.equipSeedA) {
            this.equipSeedA = 31818047;
         }
      }

      int previousFlags = this.pendingFlags * 1078821031;
      this.pendingFlags = buffer.readUnsignedByte((byte) 72) * -1609554153;
      // The five-value record follows only for a non-zero flag byte.
      if(0 != this.pendingFlags * 1078821031) {
         int previousA = this.animBaseA * 1274652511;
         int previousB = this.animBaseB * 95004067;
         int previousC = this.animBaseC * 1310819321;
         int previousD = 1729508745 * this.animBaseD;
         int previousHitpoints = this.hitpoints * 63898381;
         this.animBaseA = buffer.readUnsignedShort((byte) 101) * 673608863;
         this.animBaseB = buffer.readUnsignedShort((byte) 22) * 427603467;
         this.animBaseC = buffer.readUnsignedShort((byte) 123) * -2080911799;
         this.animBaseD = buffer.readUnsignedShort((byte) 48) * 550817977;
         this.hitpoints = buffer.readUnsignedByte((byte) 107) * -219184187;
         if(previousFlags != 1078821031 * this.pendingFlags || previousA != 1274652511 * this.animBaseA || this.animBaseB * 95004067 != previousB || previousC != 1310819321 * this.animBaseC || this.animBaseD * 1729508745 != previousD || this.hitpoints * 63898381 != previousHitpoints) {
            InterfaceUpdater.updateNode(this, 1676328001);
         }
      } else {
         // A zero flag byte releases the actor's model slot instead.
         ModelData2.releaseModelSlot(this, -43533555);
      }

   }

   /**
    * A third copy of the prepareModel body. It fills renderedParts[0], adjusts the buffer pool,
    * applies facing and overlay, and returns whether a model was built.
    */
   boolean drawModelFullC(Actor2 renderer, int flags) {
      int requestedFlags = flags;
      ScriptCall cycle = this.getDefinition((byte) -61);
      BaseOverlay base = this.animator.isActive((byte) 0) && !this.animator.hasWait(1162106600)?this.animator:null;
      OverlayRenderer overlay = this.movementTracker.isActive((byte) 0) && !this.noShadow && (!this.movementTracker.enabled || null == base)?this.movementTracker:null;
      int footprintX = -935400287 * cycle.offsetX;
      int footprintZ = 1659654709 * cycle.offsetY;
      if(footprintX != 0 || 0 != footprintZ || -419934339 * cycle.lightDirection != 0 || 0 != -1128187871 * cycle.fogColor) {
         flags |= 7;
      }

      int angle = this.turnHeading.getCoarsePosition((byte) 18);
      // Flag bit 19 (524288) is added when the timed colour overlay is active.
      boolean overlayActive = this.moveStyle != 0 && client.cycle >= this.spawnCycle * 1754204329 && client.cycle < this.animFrame * 1517737785;
      if(overlayActive) {
         flags |= 524288;
      }

      RenderModel model = this.renderedParts[0] = this.appearance.buildModel(renderer, flags, SpatialPanner.sharedRenderBuffer, FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ConnectionPool.definitions, ConnectionPool.definitions, base, overlay, this.spotAnims, this.targetYaws, angle, true, ModeCode.typeRegistry, 521349171);
      int load = ResourceLoader4.getMemoryLoad(-956356861);
      if(TimeSource.memoryUsage * -685322765 < 96 && load > 50) {
         PlayMode.clearAllCaches(457231972);
      }

      // The pool is resized only when BuildType.mode is not Packet.POOL.
      if(Packet.POOL != BuildType.mode && load < 50) {
         load = 50 - load;

         while(load > client.byteTableSize * -1997420611) {
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = new byte[102400];
            client.byteTableSize -= 264098923;
         }

         while(load < -1997420611 * client.byteTableSize) {
            client.byteTableSize -= -264098923;
            SpriteEntity.buffers[client.byteTableSize * -1997420611] = null;
         }
      } else if(Packet.POOL != BuildType.mode) {
         SpriteEntity.buffers = new byte[50][];
         client.byteTableSize = 0;
      }

      if(null == model) {
         return false;
      } else {
         // Height and lowest y are recorded from the freshly built model.
         this.healthScale = model.getHeight() * -1091535119;
         this.heightOffset = model.getMinY() * -1146597239;
         model.computeBounds();
         this.applyRotation(model, 1223393505);
         if(0 == footprintX && footprintZ == 0) {
            this.computeFacingAngles(angle, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) 54);
         } else {
            this.computeFacingAngles(angle, footprintX, footprintZ, 1902539799 * cycle.widthScale, -2104659525 * cycle.heightScale, (byte) -39);
            int value;
            if(0 != this.yawAngle * 1489715553) {
               value = 1489715553 * this.yawAngle;
               model.rotateX(value);
            }

            if(this.pitchAngle * 1355016025 != 0) {
               value = this.pitchAngle * 1355016025;
               model.rotateZ(value);
            }

            if(this.renderDepth * 7013749 != 0) {
               value = this.renderDepth * 7013749;
               model.translate(0, value, 0);
            }
         }

         // Only the low byte of moveStyle is used as the overlay amount.
         if(overlayActive) {
            int hue = this.pendingFlag;
            int saturation = this.hintCode;
            int lightness = this.hitSplatKind;
            int amount = 255 & this.moveStyle;
            model.setColorOverlay(hue, saturation, lightness, amount);
         }

         if(!this.noShadow) {
            this.renderSlots(renderer, cycle, requestedFlags, footprintX, footprintZ, angle, -2008374237);
         }

         return true;
      }
   }

   /**
    * Returns name when full is true, otherwise plainName.
    */
   public String getBaseName(boolean full) {
      return full?this.name:this.plainName;
   }

   /**
    * Same concatenation as getFullName: optional prefix, then the chosen name, then an optional
    * suffix.
    */
   public String getFullNameC(boolean full) {
      String start = "";
      if(null != this.prefix) {
         start = this.prefix;
      }

      String result;
      if(full) {
         result = start + this.name;
      } else {
         result = start + this.plainName;
      }

      if(null != this.suffix) {
         result = result + this.suffix;
      }

      return result;
   }

   /**
    * The same tile placement as teleportTo. The queued steps are cleared and x and z are set to
    * tile * 512 + size * 256.
    */
   public void setTile(int tileX, int tileZ) {
      this.combatTimer = 0;
      this.hitCounter = 0;
      this.updateFlags = 0;
      this.pathX[0] = tileX;
      this.pathY[0] = tileZ;
      int size = this.getTileSizeAt(-447176694);
      Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
      position.x = (float)(size * 256 + (this.pathX[0] << 9));
      position.z = (float)(size * 256 + (this.pathY[0] << 9));
      this.setPosition(position);
      position.release();
      if(Cleanup.activeSetting == this) {
         client.worldView.getTileScene(-777325032).markDirtyChecked(664594088);
      }

      if(null != this.mapObject) {
         this.mapObject.markRefresh();
      }

   }

   /**
    * Same visibility rule as getOverlayState.
    */
   @Override
   public CacheEntryInfo getOverlay(byte unused) {
      try {
         return this.speechBubble != null && null != this.speechBubble.label && (client.publicChatMode * 1546563165 == 0 || 3 == 1546563165 * client.publicChatMode || 1 == 1546563165 * client.publicChatMode && SceneHelper.isFriendName(this.plainName, 1511138243))?this.speechBubble:null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.by(").append(')').toString());
      }
   }

   /**
    * The same full player update as readFlagsOld, wrapped so that any runtime failure is rethrown
    * with a tag.
    */
   public final void readFlagsShifted(ByteBuffer2 buffer, int unused) {
      try {
         buffer.offset = 0;
         int flags = buffer.readUnsignedByte((byte) 63);
         byte mode = (byte)(flags & 1);
         boolean spriteFlag = 0 != (flags & 4);
         int previousSize = super.getTileSize();
         // Size bits 3 to 5 plus one; all bits clear gives size 1.
         this.setTileSize(1 + (flags >> 3 & 7), (byte) 76);
         boolean hasPrefix = 0 != (flags & 64);
         boolean hasSuffix = (flags & 128) != 0;
         Vector3 position = Vector3.obtainCopy(this.getPlacement().position);
         // Moves the actor by the size change times 256 on both axes.
         position.x += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
         position.z += (float)(this.getTileSizeAt(-447176694) - previousSize << 8);
         this.setPosition(position);
         position.release();
         if(hasPrefix) {
            this.prefix = buffer.readCStringChecked2((short) 30731);
         } else {
            this.prefix = null;
         }

         if(hasSuffix) {
            this.suffix = buffer.readCStringChecked2((short) 31180);
         } else {
            this.suffix = null;
         }

         this.visible = buffer.readByte(-648668937) == 1;
         if(BuildType.mode == Packet.POOL && client.accountTier * -93797367 >= 2) {
            this.visible = false;
         }

         // The appearance block is decoded in place; its bytes sit between the visibility byte and
         // the name.
         this.readUpdateBlock(buffer, mode, (byte) 30);
         this.name = buffer.readString(1560878347);
         this.plainName = this.name;
         if(Cleanup.activeSetting == this) {
            client.localName = this.name;
         }

         // The seed byte that may also feed seedCopy.
         this.rawSeed = buffer.readUnsignedByte((byte) 23) * -1069813017;
         if(spriteFlag) {
            this.spriteIndex = buffer.readUnsignedShort((byte) 91) * 556143489;
            if(1131818113 * this.spriteIndex == '\uffff') {
               this.spriteIndex = -556143489;
            }

            this.seedCopy = this.rawSeed * -1528297699;
            this.equipSeedA = 31818047;
         } else {
            this.spriteIndex = 0;
            this.seedCopy = buffer.readUnsignedByte((byte) -24) * -2017012437;
            this.equipSeedA = buffer.readUnsignedByte((byte) 44) * -31818047;
            if(255 == 2056982849 * this.equipSeedA) {
               this.equipSeedA = 31818047;
            }
         }

         int previousFlags = this.pendingFlags * 1078821031;
         // Zero releases the model slot; any other value introduces the five-value record.
         this.pendingFlags = buffer.readUnsignedByte((byte) 22) * -1609554153;
         if(0 != this.pendingFlags * 1078821031) {
            int previousA = this.animBaseA * 1274652511;
            int previousB = this.animBaseB * 95004067;
            int previousC = this.animBaseC * 1310819321;
            int previousD = 1729508745 * this.animBaseD;
            int previousHitpoints = this.hitpoints * 63898381;
            this.animBaseA = buffer.readUnsignedShort((byte) 23) * 673608863;
            this.animBaseB = buffer.readUnsignedShort((byte) 37) * 427603467;
            this.animBaseC = buffer.readUnsignedShort((byte) 107) * -2080911799;
            this.animBaseD = buffer.readUnsignedShort((byte) 49) * 550817977;
            this.hitpoints = buffer.readUnsignedByte((byte) 47) * -219184187;
            // Sending the same record again does not call updateNode.
            if(previousFlags != 1078821031 * this.pendingFlags || previousA != 1274652511 * this.animBaseA || this.animBaseB * 95004067 != previousB || previousC != 1310819321 * this.animBaseC || this.animBaseD * 1729508745 != previousD || this.hitpoints * 63898381 != previousHitpoints) {
               InterfaceUpdater.updateNode(this, 227958346);
            }
         } else {
            ModelData2.releaseModelSlot(this, 1382476016);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hm(").append(')').toString());
      }
   }

   /**
    * Returns name when full is true and plainName otherwise, with failures wrapped.
    */
   public String getNameOrLabel(boolean full, byte unused) {
      try {
         return full?this.name:this.plainName;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hr(").append(')').toString());
      }
   }

   /**
    * The same equipment record as readEquipSlots: mask byte first, then one pair per set bit in
    * slot order.
    */
   public void readEquipSlotsDelta(ByteBuffer2 buffer) {
      buffer.offset = 0;
      int mask = buffer.readUnsignedByte((byte) -28);

      for(int slot = 0; slot < this.equipIds.length; ++slot) {
         if(0 != (mask & 1 << slot)) {
            int id = buffer.readUnsignedByte((byte) -82);
            int count = buffer.readUnsignedShort((byte) 35);
            this.equipIds[slot] = id;
            this.equipCounts[slot] = count;
         } else {
            this.equipIds[slot] = -1;
            this.equipCounts[slot] = -1;
         }
      }

   }

   /**
    * True once an appearance block has been decoded.
    */
   public final boolean hasTarget() {
      return null != this.appearance;
   }

   /**
    * True once an appearance block has been decoded.
    */
   public final boolean hasModelC() {
      return null != this.appearance;
   }

   /**
    * Same speech duration rule as showSpeech.
    */
   public void showEmote(String text, int color, int effect) {
      this.setSpeech(text, color, effect, IntQuadField.getTickDuration(1597774263) * (26510325 * ModelData.DEFAULT_DEFINITION.mapM2), -549757220);
   }

   /**
    * Same concatenation as getFullName, with failures wrapped with a tag.
    */
   public String getFullNameD(boolean full, int unused) {
      try {
         String start = "";
         if(null != this.prefix) {
            start = this.prefix;
         }

         String result;
         if(full) {
            result = start + this.name;
         } else {
            result = start + this.plainName;
         }

         if(null != this.suffix) {
            result = result + this.suffix;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hq(").append(')').toString());
      }
   }

   /**
    * Called from both constructors to mark all equipment slots empty with -1.
    */
   void clearEquipSlotsInit(int unused) {
      try {
         for(int slot = 0; slot < this.equipIds.length; ++slot) {
            this.equipIds[slot] = -1;
         }

         for(int slot = 0; slot < this.equipCounts.length; ++slot) {
            this.equipCounts[slot] = -1;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.ha(").append(')').toString());
      }
   }

   /**
    * Handles a move to a tile. Before moving, an active animator sequence whose heightOverride is
    * 1 is stopped and pendingMasks dropped, and spot animations that qualify are stopped. An
    * in-bounds target from an in-bounds current tile is queued as a step; anything else teleports.
    */
   public final void moveTo(int tileX, int tileZ, byte moveType, int unused) {
      try {
         if(this.animator.isActive((byte) 0) && this.animator.getSequence((byte) -48).heightOverride * -1842033785 == 1) {
            this.pendingMasks = null;
            this.animator.startSequenceSimple(-1, (byte) -118);
         }

         // Slots whose state is -1 are skipped. Each other slot's definition is looked up through
         // TextNode.screen.
         for(int index = 0; index < this.actionSlots.length; ++index) {
            if(-1 != this.actionSlots[index].state * -1866548837) {
               ModelDef definition = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[index].state, -1575504282);
               // A spot animation is cleared only when it is flagged clipped and its sequence
               // also has interrupt mode 1.
               if(definition.clipped && -1896213441 * definition.version != -1 && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * definition.version, -787607640).heightOverride * -1842033785 == 1) {
                  this.actionSlots[index].stream.startSequenceSimple(-1, (byte) -64);
                  // The slot's state is reset to its empty constant after its stream is stopped.
                  this.actionSlots[index].state = -1317995667;
               }
            }
         }

         this.lastTickA = -1563582559;
         // Both the target and the current head tile must lie inside the world view's size. On a
         // 100-tile-wide map, a target x of 100 or a current head of -1 teleports instead of
         // queueing.
         if(tileX >= 0 && tileX < client.worldView.getSizeX(-1130122477) && tileZ >= 0 && tileZ < client.worldView.getHeightTiles(-1776156797)) {
            if(this.pathX[0] >= 0 && this.pathX[0] < client.worldView.getSizeX(-1377241731) && this.pathY[0] >= 0 && this.pathY[0] < client.worldView.getHeightTiles(582489318)) {
               this.pushWaypoint(tileX, tileZ, moveType, (byte) -86);
            } else {
               this.teleportTo(tileX, tileZ, (byte) -106);
            }
         } else {
            this.teleportTo(tileX, tileZ, (byte) -72);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.hd(").append(')').toString());
      }
   }

   /**
    * Returns renderPriority.
    */
   @Override
   public int getSize() {
      return this.renderPriority * -123837609;
   }

   /**
    * Returns renderPriority.
    */
   @Override
   public int getWidthValue() {
      return this.renderPriority * -123837609;
   }

   /**
    * Returns renderPriority.
    */
   @Override
   public int getHeightValue() {
      return this.renderPriority * -123837609;
   }

   /**
    * Takes the current component from the secondary queue when state.dirty is set, otherwise from
    * the primary queue. It adjusts state.size and writes the component's cachedValueCg into
    * state.indices at the resulting position minus one.
    */
   static final void pushComponentValue(ScriptState state, int unused) {
      try {
         ComponentFrame component = (state.dirty?state.secondaryQueue:state.primaryQueue).current;
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1113506593 * component.cachedValueCg;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.pf(").append(')').toString());
      }
   }

   /**
    * Picks the current component the same way as pushComponentValue and passes it, with the state,
    * to Packet.setModelColour.
    */
   static final void runComponentScript(ScriptState state, int unused) {
      try {
         ComponentFrame component = (state.dirty?state.secondaryQueue:state.primaryQueue).current;
         Packet.setModelColour(component, state, -188005352);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("akn.rt(").append(')').toString());
      }
   }
}

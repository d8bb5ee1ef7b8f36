package unnamed;

import java.util.HashMap;

/**
 * Tracks one scene area: its center (x, centerY), its size, the anchor corner in tiles, the
 * per-entry byte arrays read from the archive, and the built frameTemplate, cache and canvas.
 * loadRegion3 fills the arrays and builds the scene from them.
 */
public class SceneRegion2 {
   int x;
   Context frameTemplate;
   Bounds2 minimap;
   Coordinate cameraOffset;
   DefinitionLoader5 graphicsSource;
   int sizeY;
   int centerY;
   byte[][] overlayData;
   byte[][] objectFiles;
   LoadFlags loadState;
   int clipHeight;
   int[] regionIds;
   SceneRegion cache;
   int cursorY;
   TileScene listener;
   int lastTick;
   int failCount;
   int sizeX;
   int frameCount;
   Coordinate anchor;
   PairTable staticElements;
   SceneRegion canvas;
   LoadFlags previousState;
   int cursorX;
   public long startTime;
   SceneLayer config;
   int[][] regionTable;
   Frame2 cache2;
   SceneOps2 loadPhase;
   byte[][] auxData;
   int entryCount;
   public boolean logTiming = false;
   byte[][][] tileFlags;
   int[] entryKeys;
   byte[][] overlayFiles;
   float brightness;
   byte[][] mapData;
   boolean loaded = false;
   CacheSlotH currentRegion;
   HashMap cachedSpritesMap;

   /**
    * The scene is recomputed only when force is set or the center moves. When the center stays the
    * same, nothing is reloaded.
    */
   void setRegion(int x, int y, int planes, boolean force) {
      // At load stage 3 with a loaded scene this throws. Otherwise, at stage 3, the stage and the
      // result are reset before the region changes.
      if(3 == GameClient.loadStage * 544876457) {
         if(this.loaded) {
            throw new IllegalStateException();
         }

         GameClient.loadStage = 674083428;
         GameClient.loadResult = -1801573219;
      }

      if(force || x != 417055373 * this.x || y != 444960377 * this.centerY) {
         this.x = x * 100323397;
         this.centerY = y * 1734835145;
         if(!this.loaded) {
            CacheIndexData.changeGameState(planes, -1853485681);
            ScriptOpHandler.drawTextBox(ConfigDefinitions.textTable.lookup(RenderOptions.messageKey, (byte)89), true, Config.canvas, CacheSlotA.font, FlagConfigC.cacheHandle, (byte)-1);
         }

         // The old anchor becomes cameraOffset, so shiftScene can move everything by (new anchor
         // minus old anchor). On the first call there is no old anchor, so the origin is used
         // instead.
         if(null != this.anchor) {
            this.cameraOffset = this.anchor;
         } else {
            this.cameraOffset = new Coordinate(0, 0, 0);
         }

         // The corner sits (size >> 4) units back from the center, in units of 8 tiles. For
         // example, x = 400 and sizeX = 104 give (400 - 6) * 8 = 3152.
         this.anchor = new Coordinate(0, (417055373 * this.x - (-818474553 * this.sizeX >> 4)) * 8, (this.centerY * 444960377 - (61302711 * this.sizeY >> 4)) * 8);
         this.config = MapRenderer.findRegionAt(-818474553 * this.sizeX / 2 + 97548161 * this.anchor.x, -875526773 * this.anchor.y + -818474553 * this.sizeX / 2);
         // Clearing this makes loadRegion3 load the static elements again for the new config.
         // Without it, the old area's elements would be kept.
         this.staticElements = null;
         // When not loaded the shift happens at once. When loaded, loadRegion3 runs
         // shiftRegion(15) only after the client thread has taken the new scene.
         if(!this.loaded) {
            this.shiftRegion(planes, (byte)2);
         }

      }
   }

   /**
    * Each regionIds entry packs the 64-tile region's x offset in its high bits and its y offset in
    * its low byte. Both are made relative to the anchor. data must be no longer than regionIds.
    */
   void drawTiles(SceneRegion canvas, byte[][] data) {
      int minX = data.length;

      int byteBuf;
      for(byteBuf = 0; byteBuf < minX; ++byteBuf) {
         byte[] tileBuf = data[byteBuf];
         if(tileBuf != null) {
            ByteBuffer2 xChunk = new ByteBuffer2(tileBuf);
            // For example, id 12852 = (50 << 8) | 52 gives 50 * 64 - anchorX for x and 52 * 64 -
            // anchorY for y.
            int yChunk = regionIds[byteBuf] >> 8;
            int chunkX = regionIds[byteBuf] & 255;
            int chunkY = 64 * yChunk - anchor.x * 97548161;
            int chunkYY = 64 * chunkX - anchor.y * -875526773;
            if(!this.loaded && null != DisplayMode.cacheStore) {
               DisplayMode.cacheStore.flush((byte)31);
            }

            canvas.decodeTiles(xChunk, chunkY, chunkYY, anchor.x * 97548161, -875526773 * anchor.y, (byte)-65);
            canvas.decodeLandscape(Config.canvas, xChunk, chunkY, chunkYY, -1324323087);
         }
      }

      // Regions without data are filled blank while close enough to the surface
      for(byteBuf = 0; byteBuf < minX; ++byteBuf) {
         int tileX = (regionIds[byteBuf] >> 8) * 64 - anchor.x * 97548161;
         int tileY = 64 * (regionIds[byteBuf] & 255) - anchor.y * -875526773;
         // Only entries with no data are filled, and only when centerY is below 800. Entries with
         // data are never blanked.
         if(data[byteBuf] == null && 444960377 * centerY < 800) {
            if(!this.loaded && null != DisplayMode.cacheStore) {
               DisplayMode.cacheStore.flush((byte)75);
            }

            canvas.fillBlank(tileX, tileY, 64, 64, -1084128614);
         }
      }

   }

   /**
    * spritesMap 15 only moves entities. Any other value also drops entities that end up outside
    * the area and rebuilds entityArray. Tile coordinates move by the delta, while world positions
    * move by delta * 512.
    */
   void shiftScene(int spritesMap) {
      int deltaX = anchor.x * 97548161 - cameraOffset.x * 97548161;
      int deltaZ = -875526773 * anchor.y - -875526773 * cameraOffset.y;
      int layer;
      if(15 == spritesMap) {
         ObjectHolder spritesList;
         for(layer = 0; layer < GameClient.entityCount * -2126793563; ++layer) {
            spritesList = GameClient.entityArray[layer];
            if(null != spritesList) {
               EntityContext pos = (EntityContext)spritesList.value;

               Vector3 sceneObject;
               for(int deltaY = 0; deltaY < pos.tileXs.length; ++deltaY) {
                  pos.tileXs[deltaY] -= deltaX;
                  pos.tileYs[deltaY] -= deltaZ;
               }

               sceneObject = Vector3.fromX(pos.getPosition().x);
               sceneObject.x -= (float)(deltaX * 512);
               sceneObject.z -= (float)(deltaZ * 512);
               pos.applyOffset(sceneObject);
               sceneObject.release();
            }
         }
      } else {
         boolean removed = false;
         GameClient.ipIndex = 0;
         // These are the upper limits for world x and z. An entity whose position falls outside 0
         // to these limits is dropped.
         int i = this.sizeX * 1847823872 - 512;
         int model = this.sizeY * 1322216960 - 512;

         int posX;
         for(posX = 0; posX < -2126793563 * GameClient.entityCount; ++posX) {
            ObjectHolder spritesList = GameClient.entityArray[posX];
            if(null != spritesList) {
               EntityContext entity = (EntityContext)spritesList.value;
               Vector3 position = Vector3.fromX(entity.getPosition().x);
               position.x -= (float)(512 * deltaX);
               position.z -= (float)(deltaZ * 512);
               entity.applyOffset(position);
               if((int)position.x < 0 || (int)position.x > i || (int)position.z < 0 || (int)position.z > model) {
                  entity.clearTarget(null, 1866245174);
                  spritesList.remove((byte)8);
                  removed = true;
               } else {
                  boolean mapPos = true;

                  // Every tile step is shifted, even after one falls outside. A single
                  // out-of-range step is enough to drop the entity.
                  for(int local = 0; local < entity.tileXs.length; ++local) {
                     entity.tileXs[local] -= deltaX;
                     entity.tileYs[local] -= deltaZ;
                     if(entity.tileXs[local] < 0 || entity.tileXs[local] >= -818474553 * this.sizeX || entity.tileYs[local] < 0 || entity.tileYs[local] >= 61302711 * this.sizeY) {
                        mapPos = false;
                     }
                  }

                  // Kept entities add their renderPriority to ipBuffer, which is refilled from
                  // index 0 on each call.
                  if(mapPos) {
                     GameClient.ipBuffer[(GameClient.ipIndex += 875256457) * 1826503609 - 1] = -123837609 * entity.renderPriority;
                  } else {
                     entity.clearTarget(null, 1769185821);
                     spritesList.remove((byte)8);
                     removed = true;
                  }
               }

               position.release();
            }
         }

         // Rebuild the entity array from the list after removals
         if(removed) {
            GameClient.entityCount = GameClient.entityList.size((byte)61) * 828707629;
            posX = 0;

            for(ObjectHolder holder : (Iterable<ObjectHolder>)GameClient.entityList) {
               GameClient.entityArray[posX++] = holder;
            }
         }
      }

      // NPCs are shifted into the new frame, but they are never dropped here, whatever their
      // position.
      for(layer = 0; layer < 2048; ++layer) {
         InterfaceNode node = GameClient.npcTable[layer];
         if(null != node) {
            for(int step = 0; step < node.tileXs.length; ++step) {
               node.tileXs[step] -= deltaX;
               node.tileYs[step] -= deltaZ;
            }

            Vector3 nodePosition = Vector3.fromX(node.getPosition().x);
            nodePosition.x -= (float)(512 * deltaX);
            nodePosition.z -= (float)(deltaZ * 512);
            node.applyOffset(nodePosition);
            nodePosition.release();
         }
      }

      ModeSwitch[] projectiles = GameClient.projectileArray;

      for(int index = 0; index < projectiles.length; ++index) {
         ModeSwitch projectile = projectiles[index];
         if(null != projectile) {
            projectile.frameCount -= 1265966592 * deltaX;
            projectile.clickCount -= 1874125312 * deltaZ;
         }
      }

      SceneObject object = (SceneObject)SceneObject.objectList.first(1403866078);

      LocDefinition model1;
      int width;
      int height;
      while(object != null) {
         object.posX -= deltaX * 1733839403;
         object.posY -= deltaZ * 229952729;
         model1 = this.graphicsSource.loadDefinition(object.locId * -558959965, 1541496077);
         // When flags bit 0 is set, the footprint is turned, so width and height swap before the
         // bounds test.
         if((object.flags * 1717491967 & 1) == 0) {
            width = 506031617 * model1.width;
            height = model1.height * -691632821;
         } else {
            width = -691632821 * model1.height;
            height = 506031617 * model1.width;
         }

         // An object is removed only when its whole footprint lies outside the area. In the
         // QUATERNARY state nothing is removed.
         if(LoadFlags.QUATERNARY != this.loadState && (object.posX * -601086845 + width <= 0 || object.posY * -1915292823 + height <= 0 || object.posX * -601086845 >= -818474553 * this.sizeX || -1915292823 * object.posY >= 61302711 * this.sizeY)) {
            object.remove((byte)8);
         }

         object = (SceneObject)SceneObject.objectList.next(-964899733);
      }

      object = (SceneObject)SceneObject.pendingList.first(-1412692241);

      while(null != object) {
         object.posX -= deltaX * 1733839403;
         object.posY -= deltaZ * 229952729;
         model1 = this.graphicsSource.loadDefinition(-558959965 * object.locId, 1048983226);
         if((object.flags * 1717491967 & 1) == 0) {
            width = model1.width * 506031617;
            height = -691632821 * model1.height;
         } else {
            width = -691632821 * model1.height;
            height = model1.width * 506031617;
         }

         if(LoadFlags.QUATERNARY != this.loadState && (width + -601086845 * object.posX <= 0 || height + -1915292823 * object.posY <= 0 || -601086845 * object.posX >= -818474553 * this.sizeX || object.posY * -1915292823 >= this.sizeY * 61302711)) {
            object.remove((byte)8);
         }

         object = (SceneObject)SceneObject.pendingList.next(-1713450947);
      }

      ContentHolder entry = (ContentHolder)GameClient.onList.first(1995367255);

      while(null != entry) {
         // packed holds x in bits 0–13, y in bits 14–27 and the plane in bits 28–29. For example,
         // (1 << 28) | (3000 << 14) | 3200 is plane 1, x 3200, y 3000.
         int plane = (int)(8887952628637031705L * entry.packed >> 28 & 3L);
         long packed = 8887952628637031705L * entry.packed;
         int localX = (int)(packed & 16383L);
         packed = 8887952628637031705L * entry.packed;
         int localY = (int)(packed >> 14 & 16383L);
         localX -= this.anchor.x * 97548161;
         localY -= this.anchor.y * -875526773;
         // Without a frameTemplate the entries are neither applied nor removed. Entries inside
         // both the area and the template are passed to takeNet. Entries outside are removed
         // unless the state is QUATERNARY.
         if(null != this.frameTemplate) {
            if(localX >= 0 && localY >= 0 && localX < -818474553 * this.sizeX && localY < this.sizeY * 61302711 && localX < this.frameTemplate.sizeX * -825657587 && localY < this.frameTemplate.sizeY * -769183969) {
               if(this.frameTemplate.tiles != null) {
                  this.frameTemplate.takeNet(plane, localX, localY, -916498210);
               }
            } else if(LoadFlags.QUATERNARY != this.loadState) {
               entry.remove((byte)8);
            }
         }

         entry = (ContentHolder)GameClient.onList.nextEntry(2134891600);
      }

      // A marker x of zero is left untouched, so zero stands for no marker.
      if(0 != 801740609 * CacheBridge.markerX) {
         CacheBridge.markerX -= deltaX * -1661011775;
         CacheBridge.markerY -= deltaZ * 324571057;
      }

      SceneUtils.clearCachedModels(false, 617529814);
      if(15 == spritesMap) {
         GameClient.worldOffsetX -= deltaX * -517024256;
         GameClient.worldOffsetY -= 992601600 * deltaZ;
         ObjectTile.lastRevision -= deltaX * 964497920;
         EntryDefinition.counter -= -987443712 * deltaZ;
         if(LayoutUtil.sceneCounter * 130907325 != 2 && 6 != 130907325 * LayoutUtil.sceneCounter) {
            TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte)50), (byte)109);
         }
      } else {
         SpriteEffect.counter -= deltaX * 852342955;
         DefinitionLoader.tickCount -= 769978039 * deltaZ;
         LookupTables.tableStamp -= deltaX * 1454095463;
         Engine.typeCode -= deltaZ * 1522574359;
         TextureProvider.pendingCount -= deltaX * 1921134080;
         Category2.counter -= -1169058304 * deltaZ;
         // A move larger than the area in either axis leaves no overlap with the old scene, so the
         // listener is marked dirty.
         if(Math.abs(deltaX) > this.sizeX * -818474553 || Math.abs(deltaZ) > 61302711 * this.sizeY) {
            this.listener.markDirtyChecked(2005396713);
         }
      }

      // These caches are cleared after every shift, in both modes.
      GameReset.flushQueues(-504140555);
      EventPool.flush((byte)81);
      GameClient.renderCaches.clear((byte)-90);
      GameClient.worldMap.reset(272758190);
      GameClient.minimapCache.reset(-534087872);
      NodeFactory.resetPending(982787604);
   }

   /**
    * Returns false while data is still missing, and the caller keeps calling until it returns
    * true. Arrays filled on earlier calls are kept, so each call only reads what is still null.
    */
   public boolean loadRegion3() {
      if(!this.loaded) {
         RefreshCallback.updateCycle(false, 1560878347);
      }

      // failCount counts archive entries that are not loaded yet, plus one for static elements
      // that exist but are not valid.
      this.failCount = 0;

      for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
         if(!ObjectGroup.archive.isLoaded(this.entryKeys[entry], (byte)57)) {
            this.failCount += 1907362537;
         }
      }

      // With no config, or no static elements file, an empty PairTable is used so that loading can
      // go on.
      if(this.staticElements == null) {
         if(this.config != null && ResourceIdsPk.store.exists(this.config.name + "_staticelements", (byte)-52)) {
            if(!ResourceIdsPk.store.isValid(this.config.name + "_staticelements", 845706284)) {
               this.failCount += 1907362537;
            } else {
               this.staticElements = ClientUpdater.loadEntryGroup(ResourceIdsPk.store, this.config.name + "_staticelements", GameClient.worldFlags, (byte)-108);
            }
         } else {
            this.staticElements = new PairTable(0);
         }
      }

      if(this.failCount * -443585191 > 0) {
         // lastTick keeps the highest failure count seen so far.
         if(this.lastTick * -1665940489 < -443585191 * this.failCount) {
            this.lastTick = 36857135 * this.failCount;
         }

         this.loadPhase = SceneOps2.ALTERNATE;
         return false;
      } else {
         for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
            if(this.objectFiles[entry] == null) {
               this.objectFiles[entry] = ObjectGroup.archive.readData(this.entryKeys[entry], OpcodeType.soundOpcode.code * 1682313603, -2075307514);
            }

            if(null == this.auxData[entry]) {
               this.auxData[entry] = ObjectGroup.archive.readData(this.entryKeys[entry], OpcodeType.nullOpcode.code * 1682313603, -2075307514);
            }

            if(null == this.overlayFiles[entry]) {
               this.overlayFiles[entry] = ObjectGroup.archive.readData(this.entryKeys[entry], 1682313603 * OpcodeType.chatOpcode.code, -2075307514);
            }

            if(null == this.overlayData[entry]) {
               this.overlayData[entry] = ObjectGroup.archive.readData(this.entryKeys[entry], 1682313603 * OpcodeType.textOpcode.code, -2075307514);
            }

            if(null != this.mapData && null == this.mapData[entry]) {
               this.mapData[entry] = ObjectGroup.archive.readData(this.entryKeys[entry], OpcodeType.mapOpcode.code * 1682313603, -2075307514);
            }
         }

         // previousMissing is the last call's count of missing definitions. It is compared after
         // the recount to see whether any progress was made.
         int previousMissing = this.cursorX * 87188651;
         ScriptOps4 secondValue = new ScriptOps4(-1);
         ScriptOps4 firstValue = new ScriptOps4(-1);
         this.cursorX = 0;

         for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
            byte[] flag = this.auxData[entry];
            int offsetX;
            int offsetY;
            int missing;
            if(null != flag) {
               offsetX = (this.regionIds[entry] >> 8) * 64 - this.anchor.x * 97548161;
               offsetY = 64 * (this.regionIds[entry] & 255) - this.anchor.y * -875526773;
               // In the cached state both offsets are fixed at 10 instead of coming from
               // regionIds.
               if(this.loadState.isCached((byte)53)) {
                  offsetX = 10;
                  offsetY = 10;
               }

               missing = ResourceCache4.flagVisible(this.graphicsSource, flag, offsetX, offsetY, -818474553 * this.sizeX, 61302711 * this.sizeY, firstValue, secondValue, (byte)-81);
               if(missing > 0) {
                  this.cursorX += 235304451 * missing;
               }
            }

            byte[] overlay = this.overlayData[entry];
            if(null != overlay) {
               offsetX = (this.regionIds[entry] >> 8) * 64 - 97548161 * this.anchor.x;
               offsetY = 64 * (this.regionIds[entry] & 255) - -875526773 * this.anchor.y;
               if(this.loadState.isCached((byte)5)) {
                  offsetX = 10;
                  offsetY = 10;
               }

               missing = ResourceCache4.flagVisible(this.graphicsSource, overlay, offsetX, offsetY, -818474553 * this.sizeX, this.sizeY * 61302711, firstValue, secondValue, (byte)-65);
               if(missing > 0) {
                  this.cursorX += 235304451 * missing;
               }
            }
         }

         if(this.cursorX * 87188651 > 0) {
            // If the count has not changed for exactly 1000 ticks since it last changed, a report
            // is sent once. Any change restarts the timer, and a frameCount of zero means the
            // timer has not started.
            if(previousMissing == this.cursorX * 87188651) {
               if(0 != this.frameCount * 215733715 && 1000 == GameClient.clockTicks - this.frameCount * 215733715) {
                  BaseBuzzAudio.sendPacket(firstValue.value * -1991258745, -1991258745 * secondValue.value, this.cursorX * 87188651, 1320723006);
                  GameReset.drainMessageQueue((byte)-28);
               }
            } else {
               this.frameCount = GameClient.clockTicks * -767276453;
            }

            // cursorY keeps the highest missing count seen so far.
            if(-1475844963 * this.cursorY < this.cursorX * 87188651) {
               this.cursorY = this.cursorX * -751593497;
            }

            this.loadPhase = SceneOps2.DEFAULT;
            return false;
         } else {
            if(!this.loaded && SceneOps2.SCRATCH != this.loadPhase) {
               ScriptOpHandler.drawTextBox(ConfigDefinitions.textTable.lookup(RenderOptions.messageKey, (byte)47) + MarkupHelper.LINE_BREAK + "(100%)", true, Config.canvas, CacheSlotA.font, FlagConfigC.cacheHandle, (byte)-1);
            }

            this.loadPhase = SceneOps2.EMPTY;
            if(!this.loaded && DisplayMode.cacheStore != null) {
               DisplayMode.cacheStore.flush((byte)39);
            }

            if(!this.loaded) {
               for(int index = 0; index < 2048; ++index) {
                  InterfaceNode node = GameClient.npcTable[index];
                  if(null != node) {
                     node.model = null;
                  }
               }

               for(int index = 0; index < GameClient.entityArray.length; ++index) {
                  ObjectHolder holder = GameClient.entityArray[index];
                  if(null != holder) {
                     ((BaseWalker)holder.value).model = null;
                  }
               }
            }

            if(!this.loaded) {
               LogoutManager.performLogout(true, 1671081217);
            }

            if(!this.loaded) {
               Flag2.clearPendingEntries(1978565961);
            }

            boolean hasOverlay = false;
            // The overlay pass only runs when shadowSetting is 2 and at least one entry has
            // overlay data.
            if(GameState.TextCommandSender.shadowSetting.getValue(-1161893422) == 2) {
               for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
                  if(null != this.overlayData[entry] || this.overlayFiles[entry] != null) {
                     hasOverlay = true;
                     break;
                  }
               }
            }

            int modeIndex = CameraMode.findByValue(GameState.TextCommandSender.viewSetting.currentValue(-2101479480), -285710190).index * -2038526040;
            if(Config.canvas.isReady()) {
               ++modeIndex;
            }

            this.computeClip((byte)114);
            this.releaseResources(1055647882);
            // The scene is rebuilt from scratch at the current size. Any previous resources are
            // released first.
            this.frameTemplate = new Context(Config.canvas, 9, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, modeIndex, hasOverlay, Config.canvas.getCount() > 0);
            this.frameTemplate.selectPlane(false, (byte)0);
            this.frameTemplate.tick(GameClient.mapMode * 2035596163, (byte)3);
            this.frameTemplate.setSnapshot(this.cachedSpritesMap, -1955317702);
            if(0 != GameClient.mapMode * 2035596163) {
               this.frameTemplate.init(SessionState.primaryCache, (byte)94);
            } else {
               this.frameTemplate.init(null, (byte)85);
            }

            this.minimap = new Bounds2();
            // The brightness is random in the range [-0.05, 0.05), because Math.random()/10 is in
            // [0, 0.1).
            this.brightness = -0.05F + (float)(Math.random() / 10.0D);
            // The base scene has 4 planes. The overlay canvas built later has 1 plane, which is
            // linked to plane 0 of the base.
            this.cache = new SceneRegion(this.frameTemplate, this.graphicsSource, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, false, this.cache2, this.listener);
            this.cache.reset(1591588711);
            this.cache.detailLevel = GameState.TextCommandSender.detailSetting.getValue(1632734268) * -1470756147;
            this.cache.useShadows = GameState.TextCommandSender.shadowSetting.getValue(-1472610216) == 2;
            this.cache.useSmoothing = GameState.TextCommandSender.smoothSetting.currentValue(705922333) == 1;
            this.cache.useLighting = GameState.TextCommandSender.lightingSetting.getValue(1222800086) == 1;
            this.cache.useFog = GameState.TextCommandSender.fogSetting.getState((byte)-23) == 1;
            if(!this.loadState.isCached((byte)109)) {
               this.drawBlocks(this.cache, this.objectFiles, 1825042300);
            } else {
               this.drawSpritesAndFill(this.cache, this.objectFiles, -1642636445);
            }

            // On the loaded path the build pauses between heavy steps, which gives other threads
            // time to run.
            if(this.loaded) {
               this.sleepMillis(50, 1667170031);
            }

            this.listener.removeTile(this.sizeX * -818474553 >> 4, this.sizeY * 61302711 >> 4, -1983932725);
            this.listener.updateScene(this, -2144384752);
            // The overlay must be drawn before cache.draw, because cache.draw reads canvas.planes.
            // selectPlane(true) is turned back to false after each overlay step.
            if(hasOverlay) {
               this.frameTemplate.selectPlane(true, (byte)0);
               this.canvas = new SceneRegion(this.frameTemplate, this.graphicsSource, 1, this.sizeX * -818474553, this.sizeY * 61302711, true, this.cache2, this.listener);
               this.canvas.reset(1638451604);
               this.canvas.detailLevel = GameState.TextCommandSender.detailSetting.getValue(1632734268) * -1470756147;
               this.canvas.useShadows = GameState.TextCommandSender.shadowSetting.getValue(-1687778281) == 2;
               this.canvas.useSmoothing = GameState.TextCommandSender.smoothSetting.currentValue(705922333) == 1;
               this.canvas.useLighting = GameState.TextCommandSender.lightingSetting.getValue(496039939) == 1;
               this.canvas.useFog = GameState.TextCommandSender.fogSetting.getState((byte)-23) == 1;
               if(!this.loadState.isCached((byte)48)) {
                  this.drawBlocks(this.canvas, this.overlayFiles, -789472428);
                  if(!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }
               } else {
                  this.drawSpritesAndFill(this.canvas, this.overlayFiles, -1642636445);
                  if(!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }
               }

               this.canvas.linkPlane(0, this.cache.planes[0], 1355415153);
               this.canvas.draw(Config.canvas, (int[][][])null, (byte)-79);
               this.frameTemplate.selectPlane(false, (byte)0);
               if(this.loaded) {
                  this.sleepMillis(50, 1884203741);
               }
            }

            // When hasOverlay is false, this.canvas may be null or left from an earlier build, so
            // it must not be read here.
            this.cache.draw(Config.canvas, hasOverlay?this.canvas.planes:(int[][][])null, (byte)-104);
            if(!this.loadState.isCached((byte)5)) {
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.drawMapSafe(this.cache, this.auxData, 2141580433);
               if(null != this.mapData) {
                  this.spawnSceneObjects((byte)52);
               }
            } else {
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.drawSprites(this.cache, this.auxData, -1458821774);
            }

            if(!this.loaded) {
               RefreshCallback.updateCycle(true, 1560878347);
            }

            this.cache.drawOverlay(Config.canvas, hasOverlay?this.frameTemplate.activeLayers[0]:null, null, -1496926979);
            if(this.loaded) {
               this.sleepMillis(75, 1852925806);
            }

            this.cache.flushTilesWithLevels(Config.canvas, false, -641217964);
            if(this.loaded) {
               this.sleepMillis(75, 1604996646);
            }

            if(!this.loaded) {
               RefreshCallback.updateCycle(true, 1560878347);
            }

            if(hasOverlay) {
               this.frameTemplate.selectPlane(true, (byte)0);
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               if(!this.loadState.isCached((byte)76)) {
                  this.drawMapSafe(this.canvas, this.overlayData, 2074671571);
               } else {
                  this.drawSprites(this.canvas, this.overlayData, -1458821774);
               }

               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.canvas.drawOverlay(Config.canvas, null, this.frameTemplate.layers[0], 440673076);
               this.canvas.flushTilesWithLevels(Config.canvas, true, 196979612);
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.frameTemplate.selectPlane(false, (byte)0);
               if(this.loaded) {
                  this.sleepMillis(50, 1924024150);
               }
            }

            this.cache.flush(217739738);
            if(null != this.canvas) {
               this.canvas.flush(217739738);
            }

            this.frameTemplate.fillDefaults(174008063);
            if(this.loaded) {
               Clock.monotonicTime((byte)-50);

               // On the loaded path, this waits until the canvas reports it is done before the
               // scene is handed over.
               while(!Config.canvas.isDone((byte)-76)) {
                  this.sleepMillis(1, 2063316478);
               }
            }

            boolean notifyLoader = false;
            if(this.loaded) {
               // Hand the finished scene over to the client thread and wait until it takes it
               SceneRegion2 previous = GameClient.lastScene;
               this.swapWith(previous, 530206576);
               IntProperty.activeScene.attach(previous, (byte)29);
               notifyLoader = true;
               Clock.monotonicTime((byte)33);
               synchronized(GameClient.loadLock) {
                  GameClient.loadWaiting = true;

                  try {
                     GameClient.loadLock.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
               }

               GameClient.lastScene = this;
               // The previous scene is released only after lastScene points at this one.
               previous.releaseResources(2112294608);
               this.shiftRegion(15, (byte)114);
               this.advanceState((byte)-90);
            } else {
               DisplayMode.cacheStore.flush((byte)41);
               this.listener.applyFog((byte)8);
               RegionHooks.onSceneBuilt(-1294149888);
            }

            // The tile state is cleared on all 4 planes across the full area once a build has
            // finished.
            for(int plane = 0; plane < 4; ++plane) {
               for(int tileX = 0; tileX < -818474553 * this.sizeX; ++tileX) {
                  for(int tileY = 0; tileY < 61302711 * this.sizeY; ++tileY) {
                     DefinitionStore.clearTileAt(plane, tileX, tileY, (byte)0);
                  }
               }
            }

            for(int index = 0; index < GameClient.regionData.length; ++index) {
               if(null != GameClient.regionData[index]) {
                  GameClient.regionData[index].reset(628248096);
               }
            }

            DateFormats.processGameTick((byte)80);
            TextKey.processPendingWidgets(766394348);
            if(TextStyle.getTextMetrics((byte)5) == ScriptCommands2.DEFAULT && GameClient.netConnection.peekConnection(-747935683) != null && GameClient.worldState * 625121461 == 15) {
               PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode45, GameClient.netConnection.byteCounter, (byte)104);
               packet.buffer.writeIntBE(1057001181, (byte)-76);
               GameClient.netConnection.sendPacket(packet, (byte)-112);
            }

            // Request the regions in the ring around the loaded area
            if(!this.loadState.isCached((byte)114)) {
               int minChunkX = (this.x * 417055373 - (this.sizeX * -818474553 >> 4)) / 8;
               int maxChunkX = (417055373 * this.x + (this.sizeX * -818474553 >> 4)) / 8;
               int minChunkY = (this.centerY * 444960377 - (this.sizeY * 61302711 >> 4)) / 8;
               int maxChunkY = (444960377 * this.centerY + (this.sizeY * 61302711 >> 4)) / 8;

               for(int chunkX = minChunkX - 1; chunkX <= 1 + maxChunkX; ++chunkX) {
                  for(int chunkY = minChunkY - 1; chunkY <= 1 + maxChunkY; ++chunkY) {
                     if(chunkX < minChunkX || chunkX > maxChunkX || chunkY < minChunkY || chunkY > maxChunkY) {
                        ObjectGroup.archive.requestLoad(this.packRegionKey(chunkX, chunkY, (byte)122), -827887448);
                     }
                  }
               }
            }

            // Each world state moves to its own next game state. Any state not listed goes to 19
            // and sends opcode62 when a connection exists.
            if(8 == GameClient.worldState * 625121461) {
               CacheIndexData.changeGameState(10, -1853485681);
            } else if(625121461 * GameClient.worldState == 3) {
               CacheIndexData.changeGameState(14, -1853485681);
            } else if(GameClient.worldState * 625121461 == 1) {
               CacheIndexData.changeGameState(7, -1853485681);
            } else if(GameClient.worldState * 625121461 == 17) {
               CacheIndexData.changeGameState(0, -1853485681);
            } else {
               CacheIndexData.changeGameState(19, -1853485681);
               if(GameClient.netConnection.peekConnection(-881961571) != null) {
                  PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode62, GameClient.netConnection.byteCounter, (byte)109);
                  GameClient.netConnection.sendPacket(packet, (byte)-68);
               }
            }

            // The elapsed time since startTime is logged once, then logging is turned off.
            if(this.logTiming) {
               ColorUtil.log(Long.toString(Clock.monotonicTime((byte)-91) - -1005396414915393817L * this.startTime), 1198558419);
               this.logTiming = false;
            }

            // The loader thread is notified only after all the steps that follow the hand-over
            // have finished.
            if(notifyLoader) {
               synchronized(GameClient.notifyLock) {
                  GameClient.notifyLock.notify();
               }
            }

            return true;
         }
      }
   }
}

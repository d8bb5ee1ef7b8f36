package unnamed;

import java.util.HashMap;

public class SceneRegion2 {
   TileScene listener;
   LoadFlags loadState;
   SceneLayer config;
   int x;
   int cursorY;
   DefinitionLoader5 graphicsSource;
   boolean loaded;
   int centerY;
   public boolean logTiming;
   public long startTime;
   Coordinate anchor;
   Coordinate cameraOffset;
   HashMap cachedSprites;
   SceneRegion cache;
   SceneRegion canvas;
   PairTable staticElements;
   int[] regionIds;
   int[] entryKeys;
   int entryCount;
   int cursorX;
   Bounds2 minimap;
   byte[][] auxData;
   byte[][] mapData;
   byte[][] objectFiles;
   byte[][] overlayFiles;
   byte[][] overlayData;
   byte[][][] tileFlags;
   int[][][] tileData;
   int failCount;
   int lastTick;
   int frameCount;
   CacheSlotH currentRegion;
   Context frameTemplate;
   int[][] regionTable;
   Frame2 cache2;
   LoadFlags previousState;
   SceneOps2 loadPhase;
   float brightness;
   int regionParam;

   int sizeX;
   int sizeY;
   int clipHeight;

   void advanceState(byte mode) {
      try {
         // Nothing happens while either the current or the previous state is TRANSIENT, and
         // previousState is not updated then either. Entities are cleared in PRIMARY or TERTIARY,
         // and on any change into or out of NONE.
         if (this.loadState != LoadFlags.TRANSIENT && LoadFlags.TRANSIENT != this.previousState) {
            if (this.loadState == LoadFlags.PRIMARY || this.loadState == LoadFlags.TERTIARY || this.previousState != this.loadState && (this.loadState == LoadFlags.NONE || LoadFlags.NONE == this.previousState)) {
               for (ObjectHolder holder : (Iterable<ObjectHolder>) client.entityList) {
                  ConfigEntry.removeNode((EntityContext)holder.value, 1429339309);
               }

               client.entityCount = 0;
               client.entityCursor = 0;
               client.entityList.clear((byte)-11);
            }

            this.previousState = this.loadState;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.af(" + ')');
      }
   }

   void drawSpritesAndFill(SceneRegion region, byte[][] blocks, int plane) {
      try {
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            // When not in loaded mode, the cache store is polled once per plane so that requests
            // keep moving during the decode.
            if (!this.loaded) {
               DisplayMode.cacheStore.poll((byte)62);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < 61302711 * this.sizeY >> 3; ++sy) {
                  // packed chunk: plane at bit 24, source x at bit 14, source y at bit 3, rotation at bit 1
                  int packed = this.tileData[level][sx][sy];
                  if (packed != -1) {
                     int layer = packed >> 24 & 3;
                     if (!region.firstPlaneOnly || layer == 0) {
                        int rotation = packed >> 1 & 3;
                        int tileX = packed >> 14 & 1023;
                        int tileY = packed >> 3 & 2047;
                        // This is the same layout regionIds uses: region x in the high byte and
                        // region y in the low byte. For example, tileX 3210 and tileY 3400 give
                        // (401 << 8) + 425 = 103081. tileY is masked to 11 bits, so tileY / 8 is
                        // at most 255 and never spills into the x byte.
                        int key = (tileX / 8 << 8) + tileY / 8;

                        // The first region id that matches and has data wins. Chunks whose region
                        // has no data stay as they were.
                        for(int idx = 0; idx < this.regionIds.length; ++idx) {
                           if (key == this.regionIds[idx] && null != blocks[idx]) {
                              ByteBuffer2 buf = new ByteBuffer2(blocks[idx]);
                              region.decodeTerrainRotated(buf, level, sx * 8, sy * 8, layer, tileX, tileY, rotation, -2069319347);
                              region.decodeLandscapeRotated(Config.graphics, buf, level, sx * 8, 8 * sy, layer, tileX, tileY, rotation, (byte)1);
                              break;
                           }
                        }
                     }
                  }
               }
            }
         }

         // This second pass clears every 8x8 chunk that has no source entry (-1). It runs after
         // all decoding, so chunks filled by the first pass are left alone.
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            if (!this.loaded) {
               DisplayMode.cacheStore.poll((byte)76);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < 61302711 * this.sizeY >> 3; ++sy) {
                  if (-1 == this.tileData[level][sx][sy]) {
                     region.clearChunk(level, sx * 8, sy * 8, 8, 8, (byte)0);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ao(" + ')');
      }
   }

   public Context getRenderer() {
      return this.frameTemplate;
   }

   void drawSprites(SceneRegion region, byte[][] blocks, int plane) {
      try {
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            if (!this.loaded) {
               DisplayMode.cacheStore.poll((byte)121);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < this.sizeY * 61302711 >> 3; ++sy) {
                  int packed = this.tileData[level][sx][sy];
                  if (packed != -1) {
                     int layer = packed >> 24 & 3;
                     if (!region.firstPlaneOnly || layer == 0) {
                        int rotation = packed >> 1 & 3;
                        int tileX = packed >> 14 & 1023;
                        int tileY = packed >> 3 & 2047;
                        int key = tileY / 8 + (tileX / 8 << 8);

                        for(int idx = 0; idx < this.regionIds.length; ++idx) {
                           if (key == this.regionIds[idx] && blocks[idx] != null) {
                              // tileX and tileY are chunk coordinates, so "& 7" picks the chunk
                              // inside its region and "* 8" turns it into a tile offset. For
                              // example, tileX 3210 gives chunk 2, which is tile offset 16.
                              region.loadChunk(Config.graphics, blocks[idx], level, sx * 8, sy * 8, layer, 8 * (tileX & 7), 8 * (tileY & 7), rotation, -1794235834);
                              break;
                           }
                        }
                     }
                  }

                  // In loaded mode the loop yields briefly after every chunk, so a long decode
                  // does not hold the thread.
                  if (this.loaded) {
                     this.pauseLoading(5, 1876867574);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ax(" + ')');
      }
   }

   /**
    * Returns null when there is no region, no layer data, or no entry for this layer.
    */
   public byte[][] getLayerFiles(int layer) {
      return this.cache == null || null == this.cache.layerData || null == this.cache.layerData[layer] ? (byte[][])null : this.cache.layerData[layer];
   }

   void drawTileObjects(SceneRegion region, byte[][] blocks) {
      for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
         if (!this.loaded) {
            DisplayMode.cacheStore.poll((byte)8);
         }

         for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
            for(int sy = 0; sy < this.sizeY * 61302711 >> 3; ++sy) {
               int packed = this.tileData[level][sx][sy];
               if (packed != -1) {
                  int layer = packed >> 24 & 3;
                  if (!region.firstPlaneOnly || layer == 0) {
                     int rotation = packed >> 1 & 3;
                     int tileX = packed >> 14 & 1023;
                     int tileY = packed >> 3 & 2047;
                     int key = tileY / 8 + (tileX / 8 << 8);

                     for(int idx = 0; idx < this.regionIds.length; ++idx) {
                        if (key == this.regionIds[idx] && blocks[idx] != null) {
                           region.loadChunk(Config.graphics, blocks[idx], level, sx * 8, sy * 8, layer, 8 * (tileX & 7), 8 * (tileY & 7), rotation, -1794235834);
                           break;
                        }
                     }
                  }
               }

               if (this.loaded) {
                  this.pauseLoading(5, 1810270456);
               }
            }
         }
      }

   }

   public void refresh(byte mode) {
      try {
         this.listener.rebuild(this, null, 0, 1013251375);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ac(" + ')');
      }
   }

   /**
    * This returns the remaining share of pending groups subtracted from 100. It depends on
    * lastTick being set, as the constructor and reset2 do.
    */
   public int getPercentLoaded() {
      return 100 - -1408846140 * this.failCount / (-1665940489 * this.lastTick);
   }

   public int getPercentDone() {
      return 100 - -1408846140 * this.failCount / (-1665940489 * this.lastTick);
   }

   public int getPercentReady() {
      return 100 - -1408846140 * this.failCount / (-1665940489 * this.lastTick);
   }

   public int getPercentFinished() {
      return 100 - -1408846140 * this.failCount / (-1665940489 * this.lastTick);
   }

   public int getLoadPercent() {
      return 100 - 128930508 * this.cursorX / (-1475844963 * this.cursorY);
   }

   public PairTable getStaticElements() {
      return this.staticElements;
   }

   public Bounds2 getPosition() {
      return this.minimap;
   }

   /**
    * Callers get the same Bounds2 instance as the other position getters, not a separate object.
    */
   public Bounds2 getPositionCopy() {
      return this.minimap;
   }

   /**
    * This resets all progress counters to the same values the constructor uses, so a new load
    * starts its percentages fresh.
    */
   public void reset2() {
      this.loadPhase = SceneOps2.SCRATCH;
      this.failCount = 0;
      this.lastTick = 1193405895;
      this.cursorX = 0;
      this.cursorY = 1929986485;
      this.frameCount = 0;
   }

   public Bounds2 getPositionRef() {
      return this.minimap;
   }

   public float getBrightness() {
      return this.brightness;
   }

   void readRegionData(ByteStream stream) {
      // The reads must stay in this order because they follow the stream layout. The middle
      // unsigned byte is compared to 1 to get the hasExtra flag.
      int regionX = stream.readShortA((byte)72);
      int regionZ = stream.readIntAlt((byte)10);
      int entryTotal = stream.readUnsignedByte((short)238);
      boolean hasExtra = stream.readUnsignedByte((short)238) == 1;
      int regionY = stream.readShortLE((byte)-72);
      if (!this.loaded) {
         this.advanceState((byte)77);
      }

      this.setRegion(ObjectShapeUtil.findByKey(regionZ, -1131572389), -1864642730);
      this.regionIds = new int[entryTotal];
      this.entryKeys = new int[entryTotal];
      this.objectFiles = new byte[entryTotal][];
      this.auxData = new byte[entryTotal][];
      // mapData is left null here, so loadRegions skips fetching map files and never calls
      // spawnSceneObjects for this load.
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[entryTotal][];
      this.overlayData = new byte[entryTotal][];
      int index = 0;

      // regionX and regionY are in chunks. Half the span in chunks is added on each side, and the
      // result is divided by 8 to get region indices. For example, regionX 400 with a span of 104
      // tiles covers chunks 394..406, which is regions 49..50.
      for(int tx = (regionX - (this.sizeX * -818474553 >> 4)) / 8; tx <= (regionX + (this.sizeX * -818474553 >> 4)) / 8; ++tx) {
         for(int ty = (regionY - (this.sizeY * 61302711 >> 4)) / 8; ty <= (regionY + (this.sizeY * 61302711 >> 4)) / 8; ++ty) {
            // Only regions that the map archive actually holds get a slot. The arrays are sized by
            // entryTotal from the stream, so that count must be at least the number of regions
            // found here, or the store below runs out of bounds. Slots that are never filled keep
            // 0 or null.
            if (LoginStepHandler.mapArchive.hasFile(this.packRegionKey(tx, ty, (byte)81), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[index] = (tx << 8) + ty;
               this.entryKeys[index] = this.packRegionKey(tx, ty, (byte)76);
               ++index;
            }
         }
      }

      this.entryCount = -415073127 * index;
      this.setRegionOrigin(regionX, regionY, 15, hasExtra, -249068126);
   }

   public SceneRegion2(boolean loaded) {
      try {
         this.anchor = new Coordinate();
         this.cameraOffset = new Coordinate();
         this.minimap = new Bounds2(0, 0, 0, 0);
         this.failCount = 0;
         this.lastTick = 1193405895;
         this.cursorX = 0;
         this.cursorY = 1929986485;
         this.entryCount = 0;
         this.logTiming = false;
         this.cachedSprites = new HashMap();
         this.loaded = loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.<init>(" + ')');
      }
   }

   public int getSizeX(int index) {
      try {
         return this.sizeX * -818474553;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.c(" + ')');
      }
   }

   public int getPlaneCount() {
      return 2059217189 * this.clipHeight;
   }

   public LoadFlags getLoadState(byte flags) {
      try {
         return this.loadState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.p(" + ')');
      }
   }

   public void setGraphicsSource(DefinitionLoader5 source) {
      this.graphicsSource = source;
   }

   public float getBrightnessValue() {
      return this.brightness;
   }

   public Context getRendererCopy() {
      return this.frameTemplate;
   }

   public Context getRendererHandle() {
      return this.frameTemplate;
   }

   public boolean loadRegions(short flags) {
      try {
         if (!this.loaded) {
            RefreshCallback.updateCycle(false, 1560878347);
         }

         this.failCount = 0;

         int plane;
         // failCount counts map groups that are not ready yet, plus one for a static-elements
         // group that is still pending. Any nonzero count makes this call return false, so callers
         // keep polling.
         for(plane = 0; plane < -1283844183 * this.entryCount; ++plane) {
            if (!LoginStepHandler.mapArchive.isGroupReady(this.entryKeys[plane], (byte)70)) {
               this.failCount += 1907362537;
            }
         }

         if (this.staticElements == null) {
            if (this.config != null && ClientUpdater.resourceArchive.containsGroup(this.config.name + "_staticelements", (byte)-99)) {
               if (!ClientUpdater.resourceArchive.isGroupReady(this.config.name + "_staticelements", 1009250654)) {
                  this.failCount += 1907362537;
               } else {
                  this.staticElements = EntryGroupLoader.loadEntryGroup(ClientUpdater.resourceArchive, this.config.name + "_staticelements", client.entryFormat, (byte)-86);
               }
            } else {
               // When there is no config or no static-elements group, an empty table is stored so
               // the archive is not queried again on later calls.
               this.staticElements = new PairTable(0);
            }
         }

         if (this.failCount * -443585191 > 0) {
            // lastTick keeps the highest pending count seen during this load. The percentage
            // getters measure the remaining failCount against that peak, so progress does not jump
            // backwards when fewer groups were pending at the start.
            if (this.lastTick * -1665940489 < -443585191 * this.failCount) {
               this.lastTick = 36857135 * this.failCount;
            }

            this.loadPhase = SceneOps2.ALTERNATE;
            return false;
         } else {
            for(plane = 0; plane < -1283844183 * this.entryCount; ++plane) {
               // Each file is fetched only while its slot is still null. Repeated calls after a
               // partial load reuse what was already fetched.
               if (this.objectFiles[plane] == null) {
                  this.objectFiles[plane] = LoginStepHandler.mapArchive.getFile(this.entryKeys[plane], OpcodeType.soundOpcode.code * 1682313603, -2075307514);
               }

               if (null == this.auxData[plane]) {
                  this.auxData[plane] = LoginStepHandler.mapArchive.getFile(this.entryKeys[plane], OpcodeType.nullOpcode.code * 1682313603, -2075307514);
               }

               if (null == this.overlayFiles[plane]) {
                  this.overlayFiles[plane] = LoginStepHandler.mapArchive.getFile(this.entryKeys[plane], 1682313603 * OpcodeType.chatOpcode.code, -2075307514);
               }

               if (null == this.overlayData[plane]) {
                  this.overlayData[plane] = LoginStepHandler.mapArchive.getFile(this.entryKeys[plane], 1682313603 * OpcodeType.textOpcode.code, -2075307514);
               }

               if (null != this.mapData && null == this.mapData[plane]) {
                  this.mapData[plane] = LoginStepHandler.mapArchive.getFile(this.entryKeys[plane], OpcodeType.mapOpcode.code * 1682313603, -2075307514);
               }
            }

            // The previous pending count is saved before cursorX is reset. This lets the code
            // below tell whether flagVisible made any progress since the last call.
            int startCursor = this.cursorX * 87188651;
            ScriptOps4 ops4 = new ScriptOps4(-1);
            ScriptOps4 ops4b = new ScriptOps4(-1);
            this.cursorX = 0;

            int slot;
            byte[] auxBlock;
            int changed;
            byte[] overlayBlock;
            int px;
            int py;
            for(slot = 0; slot < -1283844183 * this.entryCount; ++slot) {
               auxBlock = this.auxData[slot];
               if (null != auxBlock) {
                  px = (this.regionIds[slot] >> 8) * 64 - 97548161 * this.anchor.baseX;
                  py = (this.regionIds[slot] & 255) * 64 - -875526773 * this.anchor.baseY;
                  // For cached load states, the block offsets are fixed at 10,10 instead of being
                  // taken from the region position relative to the anchor.
                  if (this.loadState.isCached((byte)79)) {
                     px = 10;
                     py = 10;
                  }

                  changed = ResourceCache4.flagVisible(this.graphicsSource, auxBlock, px, py, -818474553 * this.sizeX, 61302711 * this.sizeY, ops4b, ops4, (byte)-22);
                  if (changed > 0) {
                     this.cursorX += 235304451 * changed;
                  }
               }

               overlayBlock = this.overlayData[slot];
               if (null != overlayBlock) {
                  px = (this.regionIds[slot] >> 8) * 64 - 97548161 * this.anchor.baseX;
                  py = (this.regionIds[slot] & 255) * 64 - -875526773 * this.anchor.baseY;
                  if (this.loadState.isCached((byte)87)) {
                     px = 10;
                     py = 10;
                  }

                  changed = ResourceCache4.flagVisible(this.graphicsSource, overlayBlock, px, py, -818474553 * this.sizeX, this.sizeY * 61302711, ops4b, ops4, (byte)-123);
                  if (changed > 0) {
                     this.cursorX += 235304451 * changed;
                  }
               }
            }

            if (this.cursorX * 87188651 > 0) {
               // frameCount records the cycle at which the pending count last changed. If there is
               // no progress for exactly 1000 cycles, the report is sent once. The check is an
               // equality, so it does not repeat on every later call.
               if (startCursor == this.cursorX * 87188651) {
                  if (0 != this.frameCount * 215733715 && 1000 == client.cycle - this.frameCount * 215733715) {
                     ArchiveCache3.sendPacket(ops4b.value * -1991258745, -1991258745 * ops4.value, 87188651 * this.cursorX, 1436561182);
                     GameReset.drainMessageQueue((byte)-35);
                  }
               } else {
                  this.frameCount = client.cycle * -767276453;
               }

               // cursorY keeps the peak pending count, which is used as the denominator in
               // getLoadPercent.
               if (-1475844963 * this.cursorY < this.cursorX * 87188651) {
                  this.cursorY = this.cursorX * -751593497;
               }

               this.loadPhase = SceneOps2.DEFAULT;
               return false;
            } else {
               // The 100% box is not drawn when the phase is SCRATCH, which is the phase reset2
               // sets.
               if (!this.loaded && SceneOps2.SCRATCH != this.loadPhase) {
                  ScriptOpHandler.drawTextBox(ConfigDefinitions.localization.get(RenderOptions.loadingLabel, (byte)11) + MarkupHelper.LINE_BREAK + "(100%)", true, Config.graphics, CacheSlotA.font, FlagConfigC.cacheHandle, (byte)-1);
               }

               this.loadPhase = SceneOps2.EMPTY;
               if (!this.loaded && DisplayMode.cacheStore != null) {
                  DisplayMode.cacheStore.poll((byte)82);
               }

               if (!this.loaded) {
                  for(slot = 0; slot < 2048; ++slot) {
                     InterfaceNode node = client.nodeSlots[slot];
                     if (null != node) {
                        node.world = null;
                     }
                  }

                  for(slot = 0; slot < client.holderSlots.length; ++slot) {
                     ObjectHolder holder = client.holderSlots[slot];
                     if (null != holder) {
                        ((BaseWalker)holder.value).world = null;
                     }
                  }
               }

               if (!this.loaded) {
                  LogoutManager.performLogout(true, 1789965504);
               }

               if (!this.loaded) {
                  Flag2.clearPendingEntries(-553449540);
               }

               boolean hasOverlay = false;
               // The overlay region is only built when scenery detail is 2 and at least one slot
               // has overlay data or overlay files.
               if (TextCommandSender.preferences.sceneryDetail.getValue(-1157082771) == 2) {
                  for(slot = 0; slot < -1283844183 * this.entryCount; ++slot) {
                     if (null != this.overlayData[slot] || this.overlayFiles[slot] != null) {
                        hasOverlay = true;
                        break;
                     }
                  }
               }

               // One tile is added to the draw radius in high-detail mode.
               int extraTiles = CameraMode.findByValue(TextCommandSender.preferences.drawDistance.getLevel(-2072304803), -593673889).radius * -2038526040;
               if (Config.graphics.isHighDetail()) {
                  ++extraTiles;
               }

               this.computeClip((byte)121);
               this.releaseResources(1413080917);
               this.frameTemplate = new Context(Config.graphics, 9, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, extraTiles, hasOverlay, Config.graphics.getAntialiasing() > 0);
               this.frameTemplate.selectPlane(false, (byte)0);
               this.frameTemplate.tick(client.sceneMode * 2035596163, (byte)3);
               this.frameTemplate.setSnapshot(this.cachedSprites, -1646355144);
               if (0 != client.sceneMode * 2035596163) {
                  this.frameTemplate.init(SessionState.primaryCache, (byte)87);
               } else {
                  this.frameTemplate.init(null, (byte)106);
               }

               // A new Bounds2 is created on each load. References handed out earlier by the
               // position getters keep pointing at the old instance.
               this.minimap = new Bounds2();
               // This gives a random brightness offset in the range [-0.05, 0.05).
               this.brightness = -0.05F + (float)(Math.random() / 10.0D);
               this.cache = new SceneRegion(this.frameTemplate, this.graphicsSource, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, false, this.cache2, this.listener);
               this.cache.prepare(1723146888);
               this.cache.brightnessLevel = TextCommandSender.preferences.brightness.getValue(1632734268) * -1470756147;
               this.cache.detailEnabled = TextCommandSender.preferences.sceneryDetail.getValue(-2049499818) == 2;
               this.cache.blendingEnabled = TextCommandSender.preferences.groundBlending.getLevel(705922333) == 1;
               this.cache.texturesEnabled = TextCommandSender.preferences.textures.getValue(197999226) == 1;
               this.cache.lightingEnabled = TextCommandSender.preferences.lighting.getValue((byte)-51) == 1;
               if (!this.loadState.isCached((byte)90)) {
                  this.drawBlocks(this.cache, this.objectFiles, -541125563);
               } else {
                  this.drawSpritesAndFill(this.cache, this.objectFiles, -1642636445);
               }

               if (this.loaded) {
                  this.pauseLoading(50, 1666122609);
               }

               this.listener.removeTile(this.sizeX * -818474553 >> 4, 61302711 * this.sizeY >> 4, -2137688691);
               this.listener.updateScene(this, -2145585871);
               if (hasOverlay) {
                  // Plane selection is switched to true only while the overlay region is being
                  // built. It is always set back to false before the base region's work continues.
                  this.frameTemplate.selectPlane(true, (byte)0);
                  this.canvas = new SceneRegion(this.frameTemplate, this.graphicsSource, 1, this.sizeX * -818474553, 61302711 * this.sizeY, true, this.cache2, this.listener);
                  this.canvas.prepare(1687883637);
                  this.canvas.brightnessLevel = TextCommandSender.preferences.brightness.getValue(1632734268) * -1470756147;
                  this.canvas.detailEnabled = TextCommandSender.preferences.sceneryDetail.getValue(-1901356000) == 2;
                  this.canvas.blendingEnabled = TextCommandSender.preferences.groundBlending.getLevel(705922333) == 1;
                  this.canvas.texturesEnabled = TextCommandSender.preferences.textures.getValue(1964722729) == 1;
                  this.canvas.lightingEnabled = TextCommandSender.preferences.lighting.getValue((byte)-87) == 1;
                  if (!this.loadState.isCached((byte)97)) {
                     this.drawBlocks(this.canvas, this.overlayFiles, -1530722639);
                     if (!this.loaded) {
                        RefreshCallback.updateCycle(true, 1560878347);
                     }
                  } else {
                     this.drawSpritesAndFill(this.canvas, this.overlayFiles, -1642636445);
                     if (!this.loaded) {
                        RefreshCallback.updateCycle(true, 1560878347);
                     }
                  }

                  // The single-plane overlay region takes plane 0 heights from the base region.
                  // Its own heights are then fed back into cache.applyHeights below, so this block
                  // must run before that call.
                  this.canvas.setPlaneHeights(0, this.cache.heights[0], -1404840740);
                  this.canvas.applyHeights(Config.graphics, (int[][][])null, (byte)-35);
                  this.frameTemplate.selectPlane(false, (byte)0);
                  if (this.loaded) {
                     this.pauseLoading(50, 1655844151);
                  }
               }

               // canvas.heights is only read when hasOverlay is true. Otherwise canvas may be null
               // or left over from an earlier load.
               this.cache.applyHeights(Config.graphics, hasOverlay ? this.canvas.heights : null, (byte)1);
               if (!this.loadState.isCached((byte)32)) {
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.drawMapSafe(this.cache, this.auxData, 2074471358);
                  if (null != this.mapData) {
                     this.spawnSceneObjects((byte)61);
                  }
               } else {
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.drawSprites(this.cache, this.auxData, -1458821774);
               }

               if (!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.cache.buildModels(Config.graphics, hasOverlay ? this.frameTemplate.activeLayers[0] : null, null, -1244494456);
               if (this.loaded) {
                  this.pauseLoading(75, 2064012411);
               }

               this.cache.finish(Config.graphics, false, 684141205);
               if (this.loaded) {
                  this.pauseLoading(75, 1996693997);
               }

               if (!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               if (hasOverlay) {
                  this.frameTemplate.selectPlane(true, (byte)0);
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  if (!this.loadState.isCached((byte)4)) {
                     this.drawMapSafe(this.canvas, this.overlayData, 2105891383);
                  } else {
                     this.drawSprites(this.canvas, this.overlayData, -1458821774);
                  }

                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.canvas.buildModels(Config.graphics, null, this.frameTemplate.layers[0], -870240333);
                  this.canvas.finish(Config.graphics, true, -466932742);
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.frameTemplate.selectPlane(false, (byte)0);
                  if (this.loaded) {
                     this.pauseLoading(50, 1812470832);
                  }
               }

               // Both regions are released only after finish, once their models are built.
               this.cache.release(217739738);
               if (null != this.canvas) {
                  this.canvas.release(217739738);
               }

               this.frameTemplate.fillDefaults(957872176);
               if (this.loaded) {
                  Clock.monotonicTime((byte)-90);

                  // In loaded mode the swap waits until the graphics backend is idle, so no draw
                  // still uses the buffers the swap is about to change.
                  while(!Config.graphics.isIdle((byte)-96)) {
                     this.pauseLoading(1, 1598263580);
                  }
               }

               boolean swapped = false;
               if (this.loaded) {
                  // hand the finished scene over to the client thread and wait until it takes it
                  SceneRegion2 previousScene = client.currentScene;
                  this.swapWith(previousScene, 530206576);
                  IntProperty.sceneListener.sceneChanged(previousScene, (byte)123);
                  swapped = true;
                  Clock.monotonicTime((byte)0);
                  // The loader thread raises swapPending under swapLock and then blocks on that
                  // lock until the client thread takes the scene and notifies. The lock must be
                  // held while setting the flag, or the notify could come before wait() starts and
                  // this thread would block forever.
                  synchronized(client.swapLock) {
                     client.swapPending = true;

                     try {
                        client.swapLock.wait();
                     } catch (InterruptedException interrupted) {
                     }
                  }

                  // currentScene is reassigned only after the handshake returns. The old scene's
                  // resources are freed after that, so the client thread never renders a released
                  // scene.
                  client.currentScene = this;
                  previousScene.releaseResources(1263050662);
                  this.shiftRegion(15, (byte)122);
                  this.advanceState((byte)42);
               } else {
                  DisplayMode.cacheStore.poll((byte)98);
                  this.listener.applyFog((byte)-52);
                  RegionHooks.afterLoad(1196476306);
               }

               // All four planes are refreshed over the full size, whatever planeCount the regions
               // used.
               for(plane = 0; plane < 4; ++plane) {
                  for(int tx = 0; tx < -818474553 * this.sizeX; ++tx) {
                     for(int ty = 0; ty < 61302711 * this.sizeY; ++ty) {
                        DefinitionStore.updateTile(plane, tx, ty, (byte)0);
                     }
                  }
               }

               for(slot = 0; slot < client.regionListeners.length; ++slot) {
                  if (null != client.regionListeners[slot]) {
                     client.regionListeners[slot].onRegionLoaded(628248096);
                  }
               }

               DateFormats.processGameTick((byte)48);
               TextKey.processPendingWidgets(-1170905821);
               if (TextStyle.getTextMetrics((byte)5) == ScriptCommands2.DEFAULT && client.packetWriter.getStream(1436103584) != null && client.gameState * 625121461 == 15) {
                  PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode45, client.packetWriter.cipher, (byte)101);
                  buffer.buffer.writeInt(1057001181, (byte)-78);
                  client.packetWriter.send(buffer, (byte)-79);
               }

               if (!this.loadState.isCached((byte)31)) {
                  // release the map groups in the ring just outside the loaded area
                  int minX = (this.x * 417055373 - (this.sizeX * -818474553 >> 4)) / 8;
                  int maxX = (417055373 * this.x + (this.sizeX * -818474553 >> 4)) / 8;
                  int minY = (this.centerY * 444960377 - (this.sizeY * 61302711 >> 4)) / 8;
                  int maxY = (444960377 * this.centerY + (this.sizeY * 61302711 >> 4)) / 8;

                  // This loop walks one region beyond each edge but unloads only groups outside
                  // the loaded range. For example, with x in 49..50 the columns 48 and 51 and the
                  // rows just outside are unloaded.
                  for(int gx = minX - 1; gx <= 1 + maxX; ++gx) {
                     for(int gy = minY - 1; gy <= 1 + maxY; ++gy) {
                        if (gx < minX || gx > maxX || gy < minY || gy > maxY) {
                           LoginStepHandler.mapArchive.unloadGroup(this.packRegionKey(gx, gy, (byte)118), 1270232494);
                        }
                     }
                  }
               }

               if (8 == client.gameState * 625121461) {
                  CacheIndexData.changeGameState(10, -1853485681);
               } else if (625121461 * client.gameState == 3) {
                  CacheIndexData.changeGameState(14, -1853485681);
               } else if (client.gameState * 625121461 == 1) {
                  CacheIndexData.changeGameState(7, -1853485681);
               } else if (client.gameState * 625121461 == 17) {
                  CacheIndexData.changeGameState(0, -1853485681);
               } else {
                  CacheIndexData.changeGameState(19, -1853485681);
                  if (client.packetWriter.getStream(-1568155634) != null) {
                     PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode62, client.packetWriter.cipher, (byte)112);
                     client.packetWriter.send(buffer, (byte)-22);
                  }
               }

               // The load time is reported once. The flag is cleared afterwards, so a new start
               // has to set it again.
               if (this.logTiming) {
                  ColorUtil.report(Long.toString(Clock.monotonicTime((byte)-40) - -1005396414915393817L * this.startTime), 1198558419);
                  this.logTiming = false;
               }

               // This is only signalled when this call did the swap. It is the last step, so
               // anything waiting on swapDoneLock sees the tile updates, listeners and game-state
               // change above as already done.
               if (swapped) {
                  synchronized(client.swapDoneLock) {
                     client.swapDoneLock.notify();
                  }
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ab(" + ')');
      }
   }
}

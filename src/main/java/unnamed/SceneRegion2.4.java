package unnamed;

import java.util.HashMap;

public class SceneRegion2 {
   int baseX;
   LoadFlags loadType;
   LoadFlags previousLoadType;
   FrameSource frameSource;
   RegionData regionData;
   Position position;
   Position previousPosition;
   RegionCache regionCache;
   byte[][] extraObjectData;
   byte[][] terrainData;
   int statusTarget;
   LocLookup locLookup;
   ConfigHolder lightMap;
   Frame2 frame;
   int viewSize;
   int[] regionIds;
   byte[][][] tileSettings;
   CanvasRenderer canvas;
   int zoom;
   int[][] shadowMap;
   boolean mirrored;
   SceneStatus status;
   int statusProgress;
   int height;
   int statusStep;
   int statusLimit;
   int statusCounter;
   int regionCount;
   int baseY;
   int[] regionKeys;
   PlaneCache planeCache;
   byte[][] objectData;
   byte[][] npcSpawnData;
   byte[][] extraTerrainData;
   int[][] sceneMap;
   int[][][] chunkTemplates;
   int width;
   HashMap regionMapSnapshot;
   public static int nextId;

   /**
    * mirrored and previousLoadType are swapped. previousPosition is not swapped: each side takes
    * the other's current position. The light map then copies from the other scene's tile renderer.
    */
   void swapWith(SceneRegion2 other) {
      boolean otherMirrored = other.mirrored;
      other.mirrored = this.mirrored;
      this.mirrored = otherMirrored;
      LoadFlags otherPrevious = other.previousLoadType;
      other.previousLoadType = this.previousLoadType;
      this.previousLoadType = otherPrevious;
      other.previousPosition = this.position;
      this.previousPosition = other.position;
      this.lightMap.copyFrom(other.getTileRenderer(-777325032), (byte)45);
   }

   /**
    * Order matters. Pending requests are cleared and region maps are snapshotted while locLookup
    * is still set, and then it is dropped. A second call does nothing.
    */
   public void unload() {
      if(null != this.locLookup) {
         RequestQueue.clearPendingQueue((byte)77);
         this.regionMapSnapshot = this.locLookup.snapshotRegionMaps(-21953842);
         this.locLookup.eventQueue.clearQueue(1107617112);
         this.locLookup = null;
      }

   }

   public byte[][] getCachedPlanes(int index) {
      // Returns null when the cache, its planes or the entry is missing. An index outside the
      // planes array still throws.
      return this.planeCache != null && null != this.planeCache.planes && null != this.planeCache.planes[index]?this.planeCache.planes[index]:(byte[][])null;
   }

   void rebuildAroundPlayer() {
      this.resize(SharedRandomSource.forId(GameContext.current.settings.getMapSize(430671529), -1893722530), -1864642730);
      int localX = this.position.x * 97548161;
      int localY = -875526773 * this.position.y;
      int centreX = (localX >> 3) + (SceneFocusX.fineX * -840956249 >> 12);
      int centreY = (localY >> 3) + (SceneFocusY.fineY * -1902641949 >> 12);
      Loading.activeSetting.progress = 0;
      LoadCounter.count = 0;
      Loading.activeSetting.configure(8, 8, (byte)-96);
      // This path always reserves 18 slots, so more than 18 ready regions would overflow the
      // arrays.
      int capacity = 18;
      this.regionIds = new int[capacity];
      this.regionKeys = new int[capacity];
      this.terrainData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.npcSpawnData = new byte[capacity][];
      this.extraTerrainData = new byte[capacity][];
      this.extraObjectData = new byte[capacity][];
      int found = 0;

      // The centre is in 8-tile chunks. Subtracting and adding half the scene size and dividing by
      // 8 gives the span of 64-tile regions that the scene covers.
      for(int chunkX = (centreX - (-818474553 * this.width >> 4)) / 8; chunkX <= ((this.width * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.height * 61302711 >> 4)) / 8; chunkY <= ((this.height * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            // The region id packs region x in the high byte and region y in the low byte. For
            // example, x 50 and y 53 give 12853.
            int regionId = chunkY + (chunkX << 8);
            // Only regions whose archive group is ready are recorded. The rest are left out, and
            // found counts the recorded ones.
            if(MessageKeys.archive.isReady(this.packRegionKey(chunkX, chunkY, (byte)85), OpcodeType.soundOpcode.code * 1682313603, (byte)8)) {
               this.regionIds[found] = regionId;
               this.regionKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)96);
               ++found;
            }
         }
      }

      this.regionCount = -415073127 * found;
      int loadingState;
      // Each supported game state maps to the loading state passed on. State 0 maps to 17, and any
      // other unlisted state throws with the state in its message.
      if(625121461 * client.gameState == 10) {
         loadingState = 8;
      } else if(client.gameState * 625121461 == 7) {
         loadingState = 1;
      } else if(14 == client.gameState * 625121461) {
         loadingState = 3;
      } else {
         if(0 != 625121461 * client.gameState) {
            throw new RuntimeException("" + 625121461 * client.gameState);
         }

         loadingState = 17;
      }

      this.setRegionOrigin(centreX, centreY, loadingState, false, -249068126);
   }

   public Frame2 getFrame() {
      return this.frame;
   }

   public ConfigHolder getLightMap() {
      return this.lightMap;
   }

   public int[][] getSceneMap() {
      return this.sceneMap;
   }

   public void dispatchEvent(FlagConfigD event) {
      // loadType is stored even when no branch matches, so later reads see the new flags.
      this.loadType = event.flags;
      if(LoadFlags.DEFAULT == this.loadType) {
         this.loadRegion((byte)59);
      } else if(this.loadType == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadType == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadType.isCached((byte)40)) {
         this.readRegionTiles(event.handler, (byte)-107);
      }

   }

   public int[][] getShadowMap() {
      return this.shadowMap;
   }

   public int getViewSize() {
      return this.viewSize * -2059733699;
   }

   void spawnRegionEntities() {
      int length = this.npcSpawnData.length;

      for(int region = 0; region < length; ++region) {
         if(this.npcSpawnData[region] != null) {
            int slot = -1;

            for(int index = 0; index < -795509727 * client.loadedRegionCount; ++index) {
               if(client.loadedRegionIds[index] == this.regionIds[region]) {
                  slot = index;
                  break;
               }
            }

            // A region not yet listed is appended, and its slot is the new last index after the
            // count grows.
            if(-1 == slot) {
               client.loadedRegionIds[-795509727 * client.loadedRegionCount] = this.regionIds[region];
               slot = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
            }

            ByteBuffer2 buffer = new ByteBuffer2(this.npcSpawnData[region]);
            int spawnIndex = 0;

            // Reading stops at the end of the region's data, after 511 spawns in this region, or
            // once 1023 NPC indices are in use, whichever comes first.
            while(-129418455 * buffer.offset < this.npcSpawnData[region].length && spawnIndex < 511 && 1826503609 * client.npcIndexCount < 1023) {
               // The slot sits in the low 6 bits, so the loaded-region slot must stay below 64.
               // Because spawnIndex stays below 511, the key stays below 32768.
               int key = slot | spawnIndex++ << 6;
               // plane in the top bits, then the 6-bit local x and y
               int packed = buffer.readUnsignedShort((byte)28);
               // For example, packed 19077 is plane 1, local x 21 and local y 5. Bits 6 and 13 are
               // ignored.
               int plane = packed >> 14;
               int offsetX = packed >> 7 & 0x3f;
               int offsetY = packed & 0x3f;
               // The high byte of a region id is its region x and the low byte its region y, each
               // 64 tiles wide. Tile coordinates are made relative to the scene position. For
               // example, region id 12853 has region x 50, so its tiles start at x 3200.
               int x = 64 * (this.regionIds[region] >> 8) - this.position.x * 97548161 + offsetX;
               int y = 64 * (this.regionIds[region] & 0xff) - this.position.y * -875526773 + offsetY;
               CacheEntry2 definition = ResourceLoader4.loaderHandle.loadGroup(buffer.readUnsignedShort((byte)109), -1620855877);
               // An NPC is created only when its key is unused, bit 0 of its definition flags is
               // set, and its whole size-by-size footprint lies inside the scene. The upper checks
               // are strict, so the footprint must end before the scene edge.
               if(null == (Actor)client.npcTable.get(key) && (definition.flags & 1) > 0 && x >= 0 && -2002927623 * definition.size + x < -818474553 * this.width && y >= 0 && definition.size * -2002927623 + y < 61302711 * this.height) {
                  EntityContext entity = new EntityContext(this.locLookup);
                  entity.index = -1645397913 * key;
                  Actor actor = new Actor(entity);
                  client.npcTable.put(actor, key);
                  client.npcs[(client.npcCount += 828707629) * -2126793563 - 1] = actor;
                  client.npcIndices[(client.npcIndexCount += 875256457) * 1826503609 - 1] = key;
                  entity.spawnCycle = -1779947501 * client.cycle;
                  entity.setDefinition(definition, 1920755059);
                  entity.setSize(entity.definition.size * -2002927623, (byte)73);
                  // The turn rate is the definition's turn speed times 8.
                  entity.turnRate = 12619487 * (1658148735 * entity.definition.turnSpeed << 3);
                  // The direction is shifted into 2048-unit steps and masked to 14 bits. For
                  // example, direction 3 gives 6144.
                  entity.setOrientation(entity.definition.spawnConfig.resolve(1789223555).getDirection((byte)-54) << 11 & 0x3fff, true, -2138278552);
                  entity.placeAt(plane, x, y, true, entity.getMoveType(-447176694), 1893083294);
               }
            }
         }
      }

   }

   public void setTiles(byte[][][] tiles) {
      this.tileSettings = tiles;
   }

   public void setOverlays(byte[][][] tiles) {
      this.tileSettings = tiles;
   }

   public void setHeights(byte[][][] tiles) {
      this.tileSettings = tiles;
   }

   void resize(FrameSource source, int token) {
      try {
         // Passing the current source keeps every grid and its contents. Any other source
         // reallocates all grids, which drops their data.
         if(source == this.frameSource) {
            return;
         }

         this.width = (this.height = -1145106777 * source.size) * -250152303;
         // Templates are kept per 8-tile chunk on 4 planes, while the other maps are per tile.
         this.chunkTemplates = new int[4][this.width * -818474553 >> 3][this.height * 61302711 >> 3];
         this.sceneMap = new int[this.width * -818474553][this.height * 61302711];
         this.shadowMap = new int[this.width * -818474553][this.height * 61302711];
         this.tileSettings = new byte[4][-818474553 * this.width][this.height * 61302711];
         this.frame = new Frame2(4, -818474553 * this.width, 61302711 * this.height);
         this.resetLayers(false, 2073891330);
         SceneRenderer.initVisibilityGrid(1385766094);
         this.frameSource = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.at(" + ')');
      }
   }

   public PlaneCache getSpriteCache() {
      return this.planeCache;
   }

   public PlaneCache getCacheHandle() {
      return this.planeCache;
   }

   void readRegionPacket(ByteStream stream) {
      // Fields must be read in this exact order and encoding: centre x, size id, region count,
      // rebuild flag, then centre y in little-endian.
      int centreX = stream.readUnsignedShort((byte)30);
      int sizeId = stream.readUnsignedShortA((byte)-28);
      int count = stream.readUnsignedByte((short)238);
      boolean forceRebuild = stream.readUnsignedByte((short)238) == 1;
      int centreY = stream.readUnsignedShortLE((byte)-62);
      // A mirrored scene skips its own init because it takes state from the active scene.
      if(!this.mirrored) {
         this.init((byte)-113);
      }

      this.resize(SharedRandomSource.forId(sizeId, -1129279777), -1864642730);
      // The packet's count sizes the arrays, so it must be at least the number of ready regions in
      // the span, or storing throws.
      this.regionIds = new int[count];
      this.regionKeys = new int[count];
      this.terrainData = new byte[count][];
      this.objectData = new byte[count][];
      // Scenes built from a packet carry no NPC spawn data.
      this.npcSpawnData = (byte[][])null;
      this.extraTerrainData = new byte[count][];
      this.extraObjectData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.width >> 4)) / 8; chunkX <= ((this.width * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.height * 61302711 >> 4)) / 8; chunkY <= ((this.height * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(MessageKeys.archive.isReady(this.packRegionKey(chunkX, chunkY, (byte)125), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.regionKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)67);
               ++found;
            }
         }
      }

      this.regionCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

   public void setCanvas(CanvasRenderer canvas) {
      this.canvas = canvas;
   }

   public byte[][] getPlaneData(int index, int token) {
      try {
         return this.planeCache != null && null != this.planeCache.planes && null != this.planeCache.planes[index]?this.planeCache.planes[index]:(byte[][])null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.l(" + ')');
      }
   }

   public void resetPosition() {
      this.position = new Position();
      this.baseY = 0;
      this.baseX = 0;
   }

   public void clearPosition() {
      this.position = new Position();
      this.baseY = 0;
      this.baseX = 0;
   }

   public void resetOrigin() {
      this.position = new Position();
      this.baseY = 0;
      this.baseX = 0;
   }

   public void handleEvent(FlagConfigD event) {
      this.loadType = event.flags;
      if(LoadFlags.DEFAULT == this.loadType) {
         this.loadRegion((byte)17);
      } else if(this.loadType == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadType == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadType.isCached((byte)62)) {
         this.readRegionTiles(event.handler, (byte)-28);
      }

   }

   public void release() {
      if(null != this.locLookup) {
         RequestQueue.clearPendingQueue((byte)8);
         this.regionMapSnapshot = this.locLookup.snapshotRegionMaps(-21953842);
         this.locLookup.eventQueue.clearQueue(1671565701);
         this.locLookup = null;
      }

   }

   void swapStateChecked(SceneRegion2 other, int token) {
      try {
         boolean otherMirrored = other.mirrored;
         other.mirrored = this.mirrored;
         this.mirrored = otherMirrored;
         LoadFlags otherPrevious = other.previousLoadType;
         other.previousLoadType = this.previousLoadType;
         this.previousLoadType = otherPrevious;
         other.previousPosition = this.position;
         this.previousPosition = other.position;
         this.lightMap.copyFrom(other.getTileRenderer(-777325032), (byte)15);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ay(" + ')');
      }
   }

   public void resetStatus() {
      this.status = SceneStatus.IDLE;
      this.statusProgress = 0;
      this.statusTarget = 1193405895;
      this.statusStep = 0;
      this.statusLimit = 1929986485;
      this.statusCounter = 0;
   }

   public void clearStatus() {
      this.status = SceneStatus.IDLE;
      this.statusProgress = 0;
      this.statusTarget = 1193405895;
      this.statusStep = 0;
      this.statusLimit = 1929986485;
      this.statusCounter = 0;
   }

   void buildFromTemplates() {
      // The load type in force before this build is kept before the scene is resized to the
      // default source.
      this.previousLoadType = this.loadType;
      this.resize(FrameSource.DEFAULT, -1864642730);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < -818474553 * this.width >> 3; ++chunkX) {
            for(int chunkY = 0; chunkY < 61302711 * this.height >> 3; ++chunkY) {
               // -1 marks a chunk with no template. Every cell is reset first so chunks from an
               // earlier build cannot survive.
               this.chunkTemplates[plane][chunkX][chunkY] = -1;
            }
         }
      }

      for(ChunkTemplate template = (ChunkTemplate)TemplateChunks.list.first(-1009742762); template != null; template = (ChunkTemplate)TemplateChunks.list.next(-558154660)) {
         int rotation = 1476498651 * template.rotation;
         int swapAxes = (rotation & 1) == 1?1:0;
         int sourceChunkX = template.sourceX * -925497063 >> 3;
         int sourceChunkY = template.sourceY * -336454163 >> 3;
         int destX = template.destX * -1629217465;
         int destY = -443129135 * template.destY;
         int sourcePlane = -495294733 * template.sourcePlane;
         int destPlane = template.destPlane * 1877547233;
         int spanX = template.spanX * -542055129;
         int spanY = -1943761581 * template.spanY;
         int rowOffset = 0;
         int columnStart = 0;
         int columnStep = 1;
         int rowStep = 1;
         // The rotation sets where the copy starts and which way it walks. Rotation 0 walks both
         // axes forward from 0. Rotation 1 reverses columns, rotation 2 reverses both axes, and
         // rotation 3 reverses rows. Start offsets are span minus 1 so a reversed walk ends at
         // offset 0.
         if(1 == rotation) {
            columnStart = spanX - 1;
            columnStep = -1;
         } else if(rotation == 2) {
            columnStart = spanX - 1;
            rowOffset = spanY - 1;
            columnStep = -1;
            rowStep = -1;
         } else if(rotation == 3) {
            rowOffset = spanY - 1;
            columnStep = 1;
            rowStep = -1;
         }

         int sourceRow = sourceChunkY;

         while(sourceRow < sourceChunkY + spanY) {
            int columnOffset = columnStart;
            int sourceColumn = sourceChunkX;

            while(sourceColumn < sourceChunkX + spanX) {
               // packs source plane, chunk x, chunk y and rotation into one value
               if(swapAxes != 0) {
                  // Odd rotations swap axes, so the row offset picks the x cell and the column
                  // offset the y cell. The packed value holds the source plane from bit 24, the
                  // source chunk x from bit 14, the source chunk y from bit 3 and the rotation
                  // from bit 1. For example, plane 1, column 400, row 390 and rotation 2 give
                  // 16777216 + 6553600 + 3120 + 4 = 23333940.
                  this.chunkTemplates[destPlane][destX + rowOffset][columnOffset + destY] = (sourceRow << 3) + ((sourcePlane << 24) + (sourceColumn << 14)) + (rotation << 1);
               } else {
                  this.chunkTemplates[destPlane][columnOffset + destX][rowOffset + destY] = (sourceColumn << 14) + (sourcePlane << 24) + (sourceRow << 3) + (rotation << 1);
               }

               ++sourceColumn;
               columnOffset += columnStep;
            }

            ++sourceRow;
            rowOffset += rowStep;
         }
      }

      // Capacity comes from the template chunk count, not from the number of distinct regions
      // found.
      int capacity = client.templateChunkCount * -174957779;
      this.regionIds = new int[capacity];
      this.regionKeys = new int[capacity];
      this.terrainData = new byte[capacity][];
      this.objectData = new byte[capacity][];
      this.npcSpawnData = (byte[][])null;
      this.extraTerrainData = new byte[capacity][];
      this.extraObjectData = new byte[capacity][];
      int found = 0;

      for(ChunkTemplate template = (ChunkTemplate)TemplateChunks.list.first(-1190326569); template != null; template = (ChunkTemplate)TemplateChunks.list.next(-591693020)) {
         int startChunkX = template.sourceX * -925497063 >>> 3;
         int startChunkY = -336454163 * template.sourceY >>> 3;
         int endChunkX = startChunkX + template.spanX * -542055129;
         // The end chunk is exclusive. When it falls on a multiple of 8, it is the first chunk of
         // the next region, which no template uses, so step back one. For example, start chunk 16
         // with span 8 gives end 24, which becomes 23, so the last region is 2, not 3.
         if(0 == (endChunkX & 7)) {
            --endChunkX;
         }

         int lastRegionX = endChunkX >>> 3;
         int endChunkY = startChunkY + template.spanY * -1943761581;
         if(0 == (endChunkY & 7)) {
            --endChunkY;
         }

         int lastRegionY = endChunkY >>> 3;

         for(int regionX = startChunkX >>> 3; regionX <= lastRegionX; ++regionX) {
            int regionY = startChunkY >>> 3;

            while(regionY <= lastRegionY) {
               int regionId = regionX << 8 | regionY;
               int index = 0;

               // This runs once per regionY and always leaves through the break. A region id
               // already in regionIds is skipped, so each region is stored once. A new id is
               // stored only if its archive group is ready. The arrays must hold every distinct
               // ready region, or the store throws.
               while(true) {
                  if(index < found) {
                     if(regionId != this.regionIds[index]) {
                        ++index;
                        continue;
                     }
                  } else if(MessageKeys.archive.isReady(this.packRegionKey(regionX, regionY, (byte)81), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
                     this.regionIds[found] = regionId;
                     this.regionKeys[found] = this.packRegionKey(regionX, regionY, (byte)29);
                     ++found;
                  }

                  ++regionY;
                  break;
               }
            }
         }
      }

      this.regionCount = -415073127 * found;
      // A template scene is centred on its own middle rather than on a packet coordinate.
      this.setRegionOrigin(this.width * -818474553 >> 4, 61302711 * this.height >> 4, 15, false, -249068126);
   }

   public void rebuildLightMap(boolean keepModel) {
      UpdateHolder model = null;
      // The old model carries over only when keepModel is set and a map already exists. The new
      // map is sized in 8-tile chunks.
      if(this.lightMap != null && keepModel) {
         model = this.lightMap.getModel((short)2874);
      }

      this.lightMap = new ConfigHolder(Config.current, ArchiveIndex.fontManager, -818474553 * this.width >> 3, this.height * 61302711 >> 3);
      if(model != null) {
         this.lightMap.setModel(this, model, 0, 948035426);
      }

   }

   public void clearLightMap() {
      this.lightMap.setModel(this, null, 0, 1988285822);
   }

   public void resetLightMap() {
      this.lightMap.setModel(this, null, 0, 1310394058);
   }

   public void setTileData(byte[][][] tiles) {
      this.tileSettings = tiles;
   }

   public void computeViewSize() {
      this.zoom = 12474152;
      // A zero width gets a fixed value instead of a value scaled from the width.
      if(this.width * -818474553 == 0) {
         this.viewSize = -747507898;
      } else {
         this.viewSize = (int)(34.46D * (double)(-818474553 * this.width)) * 927173141;
      }

      this.viewSize = 927173141 * (-2059733699 * this.viewSize << 2);
      if(Config.current.isLowDetail()) {
         this.viewSize -= 2028721664;
      }

   }

   public void computeViewSizeAlt() {
      this.zoom = 12474152;
      if(this.width * -818474553 == 0) {
         this.viewSize = -747507898;
      } else {
         this.viewSize = (int)(34.46D * (double)(-818474553 * this.width)) * 927173141;
      }

      this.viewSize = 927173141 * (-2059733699 * this.viewSize << 2);
      if(Config.current.isLowDetail()) {
         this.viewSize -= 2028721664;
      }

   }

   public void handleEventSafe(FlagConfigD event, int token) {
      try {
         this.loadType = event.flags;
         if(LoadFlags.DEFAULT == this.loadType) {
            this.loadRegion((byte)92);
         } else if(this.loadType == LoadFlags.NONE) {
            this.readRegion(event.handler, 1817047744);
         } else if(this.loadType == LoadFlags.TRANSIENT) {
            this.rebuildRegion(-2129140460);
         } else if(this.loadType.isCached((byte)93)) {
            this.readRegionTiles(event.handler, (byte)-10);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.al(" + ')');
      }
   }

   void exchangeWith(SceneRegion2 other) {
      boolean otherMirrored = other.mirrored;
      other.mirrored = this.mirrored;
      this.mirrored = otherMirrored;
      LoadFlags otherPrevious = other.previousLoadType;
      other.previousLoadType = this.previousLoadType;
      this.previousLoadType = otherPrevious;
      other.previousPosition = this.position;
      this.previousPosition = other.position;
      this.lightMap.copyFrom(other.getTileRenderer(-777325032), (byte)10);
   }

   public void syncFromClient() {
      // A mirrored scene shares array and object references with the active scene rather than
      // copying them, so changes to either show in both.
      if(this.mirrored) {
         this.reset(879511038);
         SceneRegion2 active = client.activeScene;
         this.regionCount = active.regionCount * 1;
         this.regionIds = active.regionIds;
         this.regionKeys = active.regionKeys;
         this.terrainData = active.terrainData;
         this.objectData = active.objectData;
         this.npcSpawnData = active.npcSpawnData;
         this.extraTerrainData = active.extraTerrainData;
         this.extraObjectData = active.extraObjectData;
         this.frame = active.frame;
         this.lightMap = active.lightMap;
         this.chunkTemplates = active.chunkTemplates;
         this.zoom = active.zoom * 1;
         this.viewSize = 1 * active.viewSize;
         this.regionCache = active.regionCache;
         this.regionData = active.regionData;
         this.sceneMap = active.sceneMap;
         this.shadowMap = active.shadowMap;
         this.tileSettings = active.tileSettings;
         this.loadType = active.loadType;
         this.frameSource = active.frameSource;
         this.position = active.position;
         this.previousPosition = active.previousPosition;
         this.baseX = 1 * active.baseX;
         this.baseY = active.baseY * 1;
         this.width = 1 * active.width;
         this.height = active.height * 1;
      } else if(10 == 625121461 * client.gameState) {
         StateManager.changeGameState(8, -1853485681);
      } else if(14 == client.gameState * 625121461) {
         StateManager.changeGameState(3, -1853485681);
      } else if(7 == client.gameState * 625121461) {
         StateManager.changeGameState(1, -1853485681);
      } else if(625121461 * client.gameState == 19) {
         StateManager.changeGameState(15, -1853485681);
      } else if(0 == 625121461 * client.gameState) {
         StateManager.changeGameState(17, -1853485681);
      }

   }

   public void dispatchInput(FlagConfigD event) {
      this.loadType = event.flags;
      if(LoadFlags.DEFAULT == this.loadType) {
         this.loadRegion((byte)33);
      } else if(this.loadType == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadType == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadType.isCached((byte)27)) {
         this.readRegionTiles(event.handler, (byte)-74);
      }

   }

   public LoadFlags getLoadType() {
      return this.loadType;
   }

   int packCoords(int x, int y) {
      // x takes the low 7 bits, so x must stay below 128 or it runs into y. For example, x 5 and y
      // 3 give 389.
      return x | y << 7;
   }

   public int[][] getShadows() {
      return this.shadowMap;
   }

   void readRegionRaw(ByteStream stream) {
      int centreX = stream.readUnsignedShort((byte)10);
      int sizeId = stream.readUnsignedShortA((byte)-80);
      int count = stream.readUnsignedByte((short)238);
      boolean forceRebuild = stream.readUnsignedByte((short)238) == 1;
      int centreY = stream.readUnsignedShortLE((byte)-92);
      if(!this.mirrored) {
         this.init((byte)-9);
      }

      this.resize(SharedRandomSource.forId(sizeId, -1924238758), -1864642730);
      this.regionIds = new int[count];
      this.regionKeys = new int[count];
      this.terrainData = new byte[count][];
      this.objectData = new byte[count][];
      this.npcSpawnData = (byte[][])null;
      this.extraTerrainData = new byte[count][];
      this.extraObjectData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.width >> 4)) / 8; chunkX <= ((this.width * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.height * 61302711 >> 4)) / 8; chunkY <= ((this.height * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(MessageKeys.archive.isReady(this.packRegionKey(chunkX, chunkY, (byte)123), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.regionKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)60);
               ++found;
            }
         }
      }

      this.regionCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

   void readRegionData(ByteStream stream) {
      int centreX = stream.readUnsignedShort((byte)61);
      int sizeId = stream.readUnsignedShortA((byte)-18);
      int count = stream.readUnsignedByte((short)238);
      boolean forceRebuild = stream.readUnsignedByte((short)238) == 1;
      int centreY = stream.readUnsignedShortLE((byte)-87);
      if(!this.mirrored) {
         this.init((byte)82);
      }

      this.resize(SharedRandomSource.forId(sizeId, -1563462200), -1864642730);
      this.regionIds = new int[count];
      this.regionKeys = new int[count];
      this.terrainData = new byte[count][];
      this.objectData = new byte[count][];
      this.npcSpawnData = (byte[][])null;
      this.extraTerrainData = new byte[count][];
      this.extraObjectData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.width >> 4)) / 8; chunkX <= ((this.width * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.height * 61302711 >> 4)) / 8; chunkY <= ((this.height * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(MessageKeys.archive.isReady(this.packRegionKey(chunkX, chunkY, (byte)22), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.regionKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)40);
               ++found;
            }
         }
      }

      this.regionCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

   void readRegionUpdate(ByteStream stream) {
      int centreX = stream.readUnsignedShort((byte)74);
      int sizeId = stream.readUnsignedShortA((byte)-12);
      int count = stream.readUnsignedByte((short)238);
      boolean forceRebuild = stream.readUnsignedByte((short)238) == 1;
      int centreY = stream.readUnsignedShortLE((byte)-58);
      if(!this.mirrored) {
         this.init((byte)-40);
      }

      this.resize(SharedRandomSource.forId(sizeId, -883847710), -1864642730);
      this.regionIds = new int[count];
      this.regionKeys = new int[count];
      this.terrainData = new byte[count][];
      this.objectData = new byte[count][];
      this.npcSpawnData = (byte[][])null;
      this.extraTerrainData = new byte[count][];
      this.extraObjectData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.width >> 4)) / 8; chunkX <= ((this.width * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.height * 61302711 >> 4)) / 8; chunkY <= ((this.height * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(MessageKeys.archive.isReady(this.packRegionKey(chunkX, chunkY, (byte)83), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.regionKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)67);
               ++found;
            }
         }
      }

      this.regionCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }
}

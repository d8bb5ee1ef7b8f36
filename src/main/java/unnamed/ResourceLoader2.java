/*
 * Loads a set of definition tables from one indexed file in stages, and handles leaving the loaded
 * mode along with a few script operations. loadIndex and loadArchive run as a polled state machine
 * whose stage is kept in ScriptHelpers2.defaultFont. On the first call they reset the display and
 * mark decoding as pending. They then decode the header records and five definition arrays, and
 * finally wait until every model, chunk and tile entry reports ready. saveClientState stores the
 * client's zoom and scale values before a session starts, and reset puts them back and clears
 * every table. The exit methods undo the session and notify the server.
 */
package unnamed;

public class ResourceLoader2 {
   /**
    * These five arrays are filled together by one decode pass of loadIndex or loadArchive and are
    * set to null together by reset.
    */
   public static ComponentLoader[] modelDefs;
   public static Component2[] chunkDefs;
   static TileOverlayTable[] tableDefs;
   static LoginClient[] tileDefs;
   static TileOverlayData[] entryDefs;
   /**
    * reset flushes this table.
    */
   public static EntryTable scratchBuffer = new EntryTable(32);
   static short savedScaleSecondary;

   static {
      // The queue is assigned here, before its declaration line, which Java allows for static
      // fields; the decoders append SectorHeader records to it and reset empties it.
      NodeList list = new NodeList();
      requestQueue = list;
   }

   public static NodeList requestQueue;
   static int stateSeed = -769122169;
   /**
    * Set by saveClientState and cleared by reset once the four saved view values have been copied
    * back into the client.
    */
   static boolean hasSavedState;
   /**
    * Holds the index being loaded. It is written as the index times one constant and compared
    * after multiplying by another; reset stores a value that is not any written index.
    */
   static int cacheVersion = -1643579867;
   /**
    * Holds the scaled target id recorded by saveClientState; the exit methods restore the target
    * only when the scaled value is not -1.
    */
   static int pendingId = -1079789259;
   public static final ValueReader nullSink = new IdResolver();
   /**
    * The values the server set over the defaults, as IntProperty nodes: a varp under its id, a
    * varbit under its id with bit 32 set. CacheEntryTask fills it and IdResolver reads it first.
    */
   static EntryTable cacheStore = new EntryTable(16);

   /**
    * Every call throws an Error, which the RuntimeException handler does not catch, so no instance
    * can be made.
    */
   ResourceLoader2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dm.<init>(" + ')');
      }
   }

   /**
    * Undoes a load. It empties both queues, drops all five definition arrays and the stage marker,
    * and restores the counters and zoom values so the next loadIndex call starts from scratch.
    */
   public static void reset() {
      scratchBuffer.flush((byte) -39);
      requestQueue.removeAllNodes(1071717429);
      entryDefs = null;
      modelDefs = null;
      tileDefs = null;
      tableDefs = null;
      chunkDefs = null;
      stateSeed = -769122169;
      zoomDivisor = 0;
      zoomBase = 0;
      ScriptHelpers2.defaultFont = null;
      cacheVersion = -1643579867;
      pendingId = -1079789259;
      // put back the view values stored by saveClientState
      if(hasSavedState) {
         client.zoomPrimary = ScriptOp.lastShort;
         client.zoomSecondary = ResourcePool.flags;
         client.scalePrimary = SceneHelper.sharedShort;
         client.scaleSecondary = savedScaleSecondary;
         hasSavedState = false;
      }

   }

   /**
    * Returns true only when the file for index is fully decoded and every definition is ready.
    * Callers poll it, because each call advances at most as far as the data allows. For example,
    * the first call for index 5 resets the display and decodes the file. If a model is not ready
    * yet it returns false, and the next call for 5 skips decoding and only repeats the readiness
    * checks.
    */
   public static boolean loadIndex(int index) {
      // A new index, or a cleared stage after reset, restarts the pipeline at the decode stage.
      if(-1313617325 * cacheVersion != index || null == ScriptHelpers2.defaultFont) {
         ModeKind.resetDisplayState(-101243005);
         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_B;
         cacheVersion = index * 1643579867;
      }

      int k;
      // first stage: decode all definitions from the loaded data
      if(ScriptFunctions.INSTANCE_B == ScriptHelpers2.defaultFont) {
         byte[] data = Category.sharedLoader.getFileBytes(index, (byte) -125);
         // The file bytes are not available yet; the stage stays at decode, so a later call
         // retries the read.
         if(data == null) {
            return false;
         }

         // The reads must follow the file's layout: settings, a one-byte count of header records,
         // then five arrays, each preceded by its own count.
         ByteBuffer2 buffer = new ByteBuffer2(data);
         TimedCache.decodeSettings(buffer, 622706598);
         k = buffer.readUnsignedByte((byte) -3);

         for(int i = 0; i < k; ++i) {
            requestQueue.linkLast(new SectorHeader(buffer), (byte) 1);
         }

         k = buffer.readSmartOrShort(2145404328);
         entryDefs = new TileOverlayData[k];

         int j;
         for(j = 0; j < k; ++j) {
            entryDefs[j] = new TileOverlayData(buffer);
         }

         k = buffer.readSmartOrShort(54138923);
         modelDefs = new ComponentLoader[k];

         for(j = 0; j < k; ++j) {
            modelDefs[j] = new ComponentLoader(buffer, j);
         }

         k = buffer.readSmartOrShort(948328616);
         tileDefs = new LoginClient[k];

         for(j = 0; j < k; ++j) {
            tileDefs[j] = new LoginClient(buffer);
         }

         k = buffer.readSmartOrShort(-1466151796);
         tableDefs = new TileOverlayTable[k];

         for(j = 0; j < k; ++j) {
            tableDefs[j] = new TileOverlayTable(buffer);
         }

         k = buffer.readSmartOrShort(-420122303);
         chunkDefs = new Component2[k];

         for(j = 0; j < k; ++j) {
            chunkDefs[j] = TextRenderer.createWidget(buffer, 1123334523);
         }

         // Decoding is done; the next stage only checks readiness, so the file is not decoded
         // again.
         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_A;
      }

      // second stage: wait until every definition is ready
      if(ScriptHelpers2.defaultFont == ScriptFunctions.INSTANCE_A) {
         // Every entry is checked even after one fails, so each readiness check runs on every call
         // rather than stopping at the first entry that is not ready.
         int ready = 1;
         ComponentLoader[] models = modelDefs;

         for(k = 0; k < models.length; ++k) {
            ComponentLoader model = models[k];
            if(!model.isUnblocked(1158972927)) {
               ready = 0;
            }
         }

         Component2[] chunks = chunkDefs;

         for(k = 0; k < chunks.length; ++k) {
            Component2 chunk = chunks[k];
            if(!chunk.isFocusable(597072015)) {
               ready = 0;
            }
         }

         LoginClient[] tiles = tileDefs;

         for(k = 0; k < tiles.length; ++k) {
            LoginClient tile = tiles[k];
            if(!tile.isAccessible((byte) -96)) {
               ready = 0;
            }
         }

         if(ready == 0) {
            return false;
         }

         // Marks loading complete; later calls with the same index fall through both stages and
         // return true at once.
         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_C;
      }

      return true;
   }

   /**
    * Both are set by the readZoom methods and kept in scaled form; saveClientState uses them only
    * when both are nonzero.
    */
   static int zoomDivisor = 0;
   static int zoomBase = 0;

   /**
    * Reads opcode bytes until 255. Opcode 0 is followed by two unsigned shorts, the divisor and
    * then the base. Any other byte is ignored and the next one is read, so the packet must end in
    * 255.
    */
   static void readZoomN(ByteBuffer2 packet) {
      while(true) {
         switch(packet.readUnsignedByte((byte) -31)) {
         case 0:
            zoomDivisor = packet.readUnsignedShort((byte) 71) * 798660931;
            zoomBase = packet.readUnsignedShort((byte) 57) * -680405271;
            break;
         case 255:
            return;
         }
      }
   }

   /**
    * Runs the same decode-then-wait stages as loadIndex, on the same shared state, and returns
    * true once the file for index is decoded and all entries are ready.
    */
   public static boolean loadArchive(int index) {
      int j;
      int npcDefCount;

      if(-1313617325 * cacheVersion != index || null == ScriptHelpers2.defaultFont) {
         ModeKind.resetDisplayState(-2116482464);
         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_B;
         cacheVersion = index * 1643579867;
      }

      if(ScriptFunctions.INSTANCE_B == ScriptHelpers2.defaultFont) {
         byte[] data = Category.sharedLoader.getFileBytes(index, (byte) -105);
         if(data == null) {
            return false;
         }

         ByteBuffer2 buffer = new ByteBuffer2(data);
         TimedCache.decodeSettings(buffer, -2137027092);
         npcDefCount = buffer.readUnsignedByte((byte) 74);

         for(int configbuffer = 0; configbuffer < npcDefCount; ++configbuffer) {
            requestQueue.linkLast(new SectorHeader(buffer), (byte) 1);
         }

         npcDefCount = buffer.readSmartOrShort(1048845665);
         entryDefs = new TileOverlayData[npcDefCount];

         for(j = 0; j < npcDefCount; ++j) {
            entryDefs[j] = new TileOverlayData(buffer);
         }

         npcDefCount = buffer.readSmartOrShort(1332960016);
         modelDefs = new ComponentLoader[npcDefCount];

         for(j = 0; j < npcDefCount; ++j) {
            modelDefs[j] = new ComponentLoader(buffer, j);
         }

         npcDefCount = buffer.readSmartOrShort(-1604302617);
         tileDefs = new LoginClient[npcDefCount];

         for(j = 0; j < npcDefCount; ++j) {
            tileDefs[j] = new LoginClient(buffer);
         }

         npcDefCount = buffer.readSmartOrShort(937304431);
         tableDefs = new TileOverlayTable[npcDefCount];

         for(j = 0; j < npcDefCount; ++j) {
            tableDefs[j] = new TileOverlayTable(buffer);
         }

         npcDefCount = buffer.readSmartOrShort(1331889283);
         chunkDefs = new Component2[npcDefCount];

         for(j = 0; j < npcDefCount; ++j) {
            chunkDefs[j] = TextRenderer.createWidget(buffer, 1123334523);
         }

         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_A;
      }

      if(ScriptHelpers2.defaultFont == ScriptFunctions.INSTANCE_A) {
         j = 1;
         ComponentLoader[] models = modelDefs;

         for(npcDefCount = 0; npcDefCount < models.length; ++npcDefCount) {
            ComponentLoader model = models[npcDefCount];
            if(!model.isUnblocked(1158972927)) {
               j = 0;
            }
         }

         Component2[] chunks = chunkDefs;

         for(npcDefCount = 0; npcDefCount < chunks.length; ++npcDefCount) {
            Component2 chunk = chunks[npcDefCount];
            if(!chunk.isFocusable(-676282574)) {
               j = 0;
            }
         }

         LoginClient[] tiles = tileDefs;

         for(npcDefCount = 0; npcDefCount < tiles.length; ++npcDefCount) {
            LoginClient tile = tiles[npcDefCount];
            if(!tile.isAccessible((byte) -110)) {
               j = 0;
            }
         }

         if(j == 0) {
            return false;
         }

         ScriptHelpers2.defaultFont = ScriptFunctions.INSTANCE_C;
      }

      return true;
   }

   /**
    * Leaves the current session unless the scaled script phase is 3 or 4, in which case nothing
    * happens. When flag is false it first ticks every chunk definition and restores the recorded
    * target. It always resets the phase and state, draws the overlay for a loaded index, resets
    * the display, and sends a packet carrying flag as one byte.
    */
   public static void exitGame(boolean flag) {
      if(544876457 * client.scriptPhase != 3 && 4 != client.scriptPhase * 544876457) {
         if(!flag) {
            if(null != chunkDefs) {
               Component2[] cache = chunkDefs;

               for(int buf = 0; buf < cache.length; ++buf) {
                  Component2 component = cache[buf];
                  component.onTick(2024538473);
               }
            }

            // Only restores a target that saveClientState actually recorded.
            if(-49910045 * pendingId != -1) {
               DisplayMode.cacheStore.setTargetImmediate(pendingId * -49910045, 255, (byte) 9);
            }
         }

         client.scriptPhase = 1579304395;
         EntryDefinition.sharedReader = null;
         client.stateFlag = false;
         // Only a positive stored index gets the overlay; after reset the stored value does not
         // pass this test.
         if(cacheVersion * -1313617325 > 0) {
            ResourceCache.renderOverlay(ModeCode.CODE_28, cacheVersion * -1313617325, -1, 2042314101);
         }

         ModeKind.resetDisplayState(-961963583);
         PooledBuffer buf1 = LoaderTask.createStreamBuffer(Opcodes.opcode46, client.connection.byteCounter, (byte) 77);
         // The server learns which path was taken: 1 when flag is true, 0 when it is false.
         buf1.buffer.writeByte(flag?1:0, (byte) -65);
         client.connection.sendPacket(buf1, (byte) -37);
      }

   }

   /**
    * Must run before a session so reset can restore the client's view. It copies zoom and scale
    * into static slots and records the current target id.
    */
   public static void saveClientState() {
      ScriptOp.lastShort = client.zoomPrimary;
      ResourcePool.flags = client.zoomSecondary;
      SceneHelper.sharedShort = client.scalePrimary;
      savedScaleSecondary = client.scaleSecondary;
      hasSavedState = true;
      pendingId = 1079789259 * DisplayMode.cacheStore.getTargetId(712797098);
      // Both values must be nonzero; the divisor check prevents a division by zero. When they are
      // set, both scales are fixed at 334 and both zooms become the base divided by the divisor,
      // cast to short.
      if(0 != 474898777 * zoomBase && zoomDivisor * -335889557 != 0) {
         client.scalePrimary = 334;
         client.scaleSecondary = 334;
         client.zoomSecondary = client.zoomPrimary = (short)(-1664962048 * zoomBase / (-335889557 * zoomDivisor));
      }

   }

   /**
    * Performs the same steps as exitGame, under the same phase check.
    */
   public static void exitToMenu(boolean flag) {
      if(544876457 * client.scriptPhase != 3 && 4 != client.scriptPhase * 544876457) {
         if(!flag) {
            if(null != chunkDefs) {
               Component2[] cache = chunkDefs;

               for(int buf = 0; buf < cache.length; ++buf) {
                  Component2 component = cache[buf];
                  component.onTick(2772095);
               }
            }

            if(-49910045 * pendingId != -1) {
               DisplayMode.cacheStore.setTargetImmediate(pendingId * -49910045, 255, (byte) -46);
            }
         }

         client.scriptPhase = 1579304395;
         EntryDefinition.sharedReader = null;
         client.stateFlag = false;
         if(cacheVersion * -1313617325 > 0) {
            ResourceCache.renderOverlay(ModeCode.CODE_28, cacheVersion * -1313617325, -1, 696639449);
         }

         ModeKind.resetDisplayState(-1630095477);
         PooledBuffer buf1 = LoaderTask.createStreamBuffer(Opcodes.opcode46, client.connection.byteCounter, (byte) 59);
         buf1.buffer.writeByte(flag?1:0, (byte) -124);
         client.connection.sendPacket(buf1, (byte) -20);
      }

   }

   /**
    * Performs the same steps as exitGame, under the same phase check.
    */
   public static void exitToLobby(boolean flag) {
      if(544876457 * client.scriptPhase != 3 && 4 != client.scriptPhase * 544876457) {
         if(!flag) {
            if(null != chunkDefs) {
               Component2[] cache = chunkDefs;

               for(int buf = 0; buf < cache.length; ++buf) {
                  Component2 component = cache[buf];
                  component.onTick(1241450390);
               }
            }

            if(-49910045 * pendingId != -1) {
               DisplayMode.cacheStore.setTargetImmediate(pendingId * -49910045, 255, (byte) -24);
            }
         }

         client.scriptPhase = 1579304395;
         EntryDefinition.sharedReader = null;
         client.stateFlag = false;
         if(cacheVersion * -1313617325 > 0) {
            ResourceCache.renderOverlay(ModeCode.CODE_28, cacheVersion * -1313617325, -1, -78598567);
         }

         ModeKind.resetDisplayState(43075033);
         PooledBuffer buf1 = LoaderTask.createStreamBuffer(Opcodes.opcode46, client.connection.byteCounter, (byte) 54);
         buf1.buffer.writeByte(flag?1:0, (byte) -2);
         client.connection.sendPacket(buf1, (byte) -74);
      }

   }

   /**
    * Uses the same opcode loop as readZoomN: 0 sets divisor and base, 255 ends, and any other byte
    * is skipped.
    */
   static void readZoomA(ByteBuffer2 packet) {
      while(true) {
         switch(packet.readUnsignedByte((byte) -48)) {
         case 0:
            zoomDivisor = packet.readUnsignedShort((byte) 20) * 798660931;
            zoomBase = packet.readUnsignedShort((byte) 11) * -680405271;
            break;
         case 255:
            return;
         }
      }
   }

   /**
    * Uses the same opcode loop as readZoomN, writing the same two fields.
    */
   static void readZoomX(ByteBuffer2 packet) {
      while(true) {
         switch(packet.readUnsignedByte((byte) 12)) {
         case 0:
            zoomDivisor = packet.readUnsignedShort((byte) 75) * 798660931;
            zoomBase = packet.readUnsignedShort((byte) 114) * -680405271;
            break;
         case 255:
            return;
         }
      }
   }

   /**
    * Uses the same opcode loop as readZoomN, writing the same two fields.
    */
   static void readZoomK(ByteBuffer2 packet) {
      while(true) {
         switch(packet.readUnsignedByte((byte) -76)) {
         case 0:
            zoomDivisor = packet.readUnsignedShort((byte) 57) * 798660931;
            zoomBase = packet.readUnsignedShort((byte) 120) * -680405271;
            break;
         case 255:
            return;
         }
      }
   }

   /**
    * Uses the same opcode loop as readZoomN, writing the same two fields.
    */
   static void readZoomR(ByteBuffer2 packet) {
      while(true) {
         switch(packet.readUnsignedByte((byte) -61)) {
         case 0:
            zoomDivisor = packet.readUnsignedShort((byte) 71) * 798660931;
            zoomBase = packet.readUnsignedShort((byte) 18) * -680405271;
            break;
         case 255:
            return;
         }
      }
   }

   /**
    * Performs the same steps as exitGame, under the same phase check.
    */
   public static void exitToLogin(boolean flag) {
      if(544876457 * client.scriptPhase != 3 && 4 != client.scriptPhase * 544876457) {
         if(!flag) {
            if(null != chunkDefs) {
               Component2[] cache = chunkDefs;

               for(int buf = 0; buf < cache.length; ++buf) {
                  Component2 component = cache[buf];
                  component.onTick(-1611067811);
               }
            }

            if(-49910045 * pendingId != -1) {
               DisplayMode.cacheStore.setTargetImmediate(pendingId * -49910045, 255, (byte) 35);
            }
         }

         client.scriptPhase = 1579304395;
         EntryDefinition.sharedReader = null;
         client.stateFlag = false;
         if(cacheVersion * -1313617325 > 0) {
            ResourceCache.renderOverlay(ModeCode.CODE_28, cacheVersion * -1313617325, -1, -788581620);
         }

         ModeKind.resetDisplayState(-452509136);
         PooledBuffer buf1 = LoaderTask.createStreamBuffer(Opcodes.opcode46, client.connection.byteCounter, (byte) 99);
         buf1.buffer.writeByte(flag?1:0, (byte) 26);
         client.connection.sendPacket(buf1, (byte) -100);
      }

   }

   public static int getAudioKey(int dummy) {
      try {
         return 1496026259 * AudioState.maskIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dm.c(" + ')');
      }
   }

   /**
    * Pops one int from the int stack. The whole value looks up the entity, and its upper 16 bits
    * select the sector, so 0x00030005 uses sectors[3].
    */
   static final void opReturnTo(ScriptState context, int dummy) {
      try {
         int e = context.indices[(context.size -= -1045117277) * 1560878347];
         ShapeNode.setBhFromStack(ModeCode.findEntity(e, (byte) 5), ScriptOpHandler.sectors[e >> 16], context, -1056867279);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dm.ep(" + ')');
      }
   }

   static final void opEnterScene(ScriptState context, int dummy) {
      try {
         // Pops three ints at once. The first two form a widget id as (first << 16) | second, so
         // 12 and 7 give 0xC0007, and the third picks the child.
         context.size -= 1159615465;
         ComponentFrame component = LinkUtil.findWidgetChild(context.indices[context.size * 1560878347] << 16 | context.indices[1 + 1560878347 * context.size], context.indices[2 + 1560878347 * context.size], -95806761);
         // Any targeting in progress is cancelled before the scene is entered with the component's
         // settings.
         TargetingState.cancelTargeting((byte) 32);
         PacketFlags meta = client.getComponentSettings(component);
         SceneEnterOp.enterScene(component, meta.getBitsI(1512632727), meta.sequenceNumber * 1706934321, (byte) 27);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dm.arr(" + ')');
      }
   }

   static void resetTimer(int value, int dummy) {
      try {
         // Stores the new counter value, then resets the pending Y and clamps the camera to its
         // bounds.
         AbstractView.counter = 592606287 * value;
         DisplaySettings.pendingY = -162896249;
         DisplaySettings.pendingY = -162896249;
         DisplaySettings.clampCameraBounds();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "dm.dr(" + ')');
      }
   }
}

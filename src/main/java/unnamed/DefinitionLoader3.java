/*
 * Keeps two caches in front of an archive: decoded definitions keyed by id, and model loaders
 * keyed by id. It also holds static helpers for script stacks, session login and canvas redraw. A
 * definition lookup checks the definition cache under its own lock and releases it. On a miss it
 * reads the file under the archive's lock, decodes it, applies defaults and stores it. A model
 * lookup gets or creates a loader and loads it, all under the model cache lock. Reset, trim and
 * evict methods take the definition cache lock and then the model cache lock one after the other,
 * never both at once.
 */
package unnamed;

import java.awt.Dimension;

public class DefinitionLoader3 {
   final ArchiveCache3 provider;
   /**
    * Holds Loader instances keyed by id, created with 100 as its constructor argument.
    */
   final NodeCache modelCache;
   /**
    * Holds DefinitionDecoder2 instances keyed by id, created with 64 as its constructor argument;
    * it also serves as the lock for every read and write of this cache.
    */
   final NodeCache definitionCache;
   /**
    * Supplies raw definition bytes through getFile and is also the monitor that serialises those
    * reads.
    */
   final ComponentEnv archive;

   /**
    * Resets both caches, each under its own monitor; flushCaches, resetCaches and dropCaches make
    * the same two reset calls.
    */
   public void clearCaches() {
      synchronized(definitionCache) {
         definitionCache.reset(176976287);
      }

      synchronized(modelCache) {
         modelCache.reset(176976287);
      }
   }

   /**
    * Calls removeStale on each cache in turn; a RuntimeException is rethrown through ErrorWrapper
    * with a tag string.
    */
   public void trimCaches(int unused) {
      try {
         synchronized(definitionCache) {
            definitionCache.removeStale(-1195245193);
         }

         synchronized(modelCache) {
            modelCache.removeStale(-1460562234);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.f(" + ')');
      }
   }

   /**
    * Get-or-create happens under the model cache lock, and the new loader is stored before tryLoad
    * runs. A loader that fails to load stays cached, so the next call for the same id calls
    * tryLoad on it again.
    */
   public Loader fetchModel(int id, int unused) {
      try {
         Loader result;
         synchronized(modelCache) {
            Loader loader = (Loader)modelCache.getAndTouch(id);
            if(loader == null) {
               loader = new Loader(id);
               modelCache.put(loader, id);
            }

            // A false result from tryLoad makes the caller get null even though the loader stays
            // in the cache.
            if(!loader.tryLoad(-2140972001)) {
               result = null;
            } else {
               result = loader;
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.s(" + ')');
      }
   }

   public void flushCaches(int unused) {
      try {
         synchronized(definitionCache) {
            definitionCache.reset(176976287);
         }

         synchronized(modelCache) {
            modelCache.reset(176976287);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.i(" + ')');
      }
   }

   /**
    * Passes the id to evictBefore on the definition cache and then on the model cache; evictEntry
    * and removeEntryAt do the same without the exception wrapping.
    */
   public void removeEntry(int id, int unused) {
      try {
         synchronized(definitionCache) {
            definitionCache.evictBefore(id, -1319966146);
         }

         synchronized(modelCache) {
            modelCache.evictBefore(id, -1691043354);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.q(" + ')');
      }
   }

   public DefinitionLoader3(RenderTarget cacheType, RenderSource2 cacheProvider, ComponentEnv archive, ComponentEnv primarySource, ComponentEnv secondarySource, ArchiveCache3 provider) {
      try {
         this.definitionCache = new NodeCache(64);
         this.modelCache = new NodeCache(100);
         this.archive = archive;
         this.provider = provider;
         // Archive may be null here, in which case the group lookup is skipped and only the caches
         // and sources are set up.
         if(this.archive != null) {
            // the size of the last group of the archive is read up front
            int lastGroup = this.archive.getGroupCount(-1991375542) - 1;
            BitField.type12.flagValue(-1894633346);
            this.archive.getGroupSize(lastGroup, 884452901);
         }

         // Runs whether or not an archive was given.
         ClientUtils.setSources(primarySource, secondarySource, 2, (short)-11074);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.<init>(" + ')');
      }
   }

   /**
    * The cache lock is released before the archive read, so other threads' cache hits are not held
    * up by it. Two threads missing the same id may each decode a definition and each call put.
    * fetchDefinition, readDefinition and lookupDefinition follow the same steps.
    */
   public DefinitionDecoder2 getDefinition(int id) {
      DefinitionDecoder2 definition;
      synchronized(definitionCache) {
         definition = (DefinitionDecoder2)definitionCache.getAndTouch(id);
      }

      if(definition != null) {
         return definition;
      } else {
         byte[] data;
         synchronized(archive) {
            // BitField.type12 splits the id into the two values that getFile takes.
            data = archive.getFile(BitField.type12.extractField(id, 702724113), BitField.type12.maskBits(id, -1801452445), -2075307514);
         }

         definition = new DefinitionDecoder2();
         // Index is stored as the id multiplied by this constant, not as the raw id.
         definition.index = id * 2039381599;
         definition.loader = this;
         // With no file data the definition keeps its initial field values. It still gets defaults
         // applied and is cached, so a missing file yields a cached default definition rather than
         // null.
         if(null != data) {
            definition.decodeAllTagged(new ByteBuffer2(data), 870783069);
         }

         // Runs after decoding, so it works on the decoded fields.
         definition.applyDefaultsChecked(-1620409648);
         synchronized(this.definitionCache) {
            this.definitionCache.put(definition, id);
            return definition;
         }
      }
   }

   public DefinitionDecoder2 fetchDefinition(int id) {
      DefinitionDecoder2 definition;
      synchronized(definitionCache) {
         definition = (DefinitionDecoder2)definitionCache.getAndTouch(id);
      }

      if(definition != null) {
         return definition;
      } else {
         byte[] data;
         synchronized(archive) {
            data = archive.getFile(BitField.type12.extractField(id, 702724113), BitField.type12.maskBits(id, -645891284), -2075307514);
         }

         definition = new DefinitionDecoder2();
         definition.index = id * 2039381599;
         definition.loader = this;
         if(null != data) {
            definition.decodeAllTagged(new ByteBuffer2(data), 1548456058);
         }

         definition.applyDefaultsChecked(1135236449);
         synchronized(this.definitionCache) {
            this.definitionCache.put(definition, id);
            return definition;
         }
      }
   }

   public DefinitionDecoder2 readDefinition(int id) {
      DefinitionDecoder2 definition;
      synchronized(definitionCache) {
         definition = (DefinitionDecoder2)definitionCache.getAndTouch(id);
      }

      if(definition != null) {
         return definition;
      } else {
         byte[] data;
         synchronized(archive) {
            data = archive.getFile(BitField.type12.extractField(id, 702724113), BitField.type12.maskBits(id, 1855623955), -2075307514);
         }

         definition = new DefinitionDecoder2();
         definition.index = id * 2039381599;
         definition.loader = this;
         if(null != data) {
            definition.decodeAllTagged(new ByteBuffer2(data), 1376224438);
         }

         definition.applyDefaultsChecked(-1754686327);
         synchronized(this.definitionCache) {
            this.definitionCache.put(definition, id);
            return definition;
         }
      }
   }

   public void evictEntry(int id) {
      synchronized(definitionCache) {
         definitionCache.evictBefore(id, -1654597728);
      }

      synchronized(modelCache) {
         modelCache.evictBefore(id, 726819365);
      }
   }

   /**
    * Same get-or-create-then-tryLoad steps as fetchModel, without the exception wrapping.
    */
   public Loader getModel(int id) {
      synchronized(modelCache) {
         Loader loader = (Loader)modelCache.getAndTouch(id);
         if(loader == null) {
            loader = new Loader(id);
            modelCache.put(loader, id);
         }

         Loader result;
         if(!loader.tryLoad(-2140972001)) {
            result = null;
         } else {
            result = loader;
         }

         return result;
      }
   }

   public void resetCaches() {
      synchronized(definitionCache) {
         definitionCache.reset(176976287);
      }

      synchronized(modelCache) {
         modelCache.reset(176976287);
      }
   }

   /**
    * Calls removeStale on both caches, one lock at a time; discardCaches and emptyCaches make the
    * same calls.
    */
   public void purgeCaches() {
      synchronized(definitionCache) {
         definitionCache.removeStale(-1399761254);
      }

      synchronized(modelCache) {
         modelCache.removeStale(-1158221802);
      }
   }

   public void dropCaches() {
      synchronized(definitionCache) {
         definitionCache.reset(176976287);
      }

      synchronized(modelCache) {
         modelCache.reset(176976287);
      }
   }

   public Loader fetchModel(int id) {
      synchronized(modelCache) {
         Loader loader = (Loader)modelCache.getAndTouch(id);
         if(loader == null) {
            loader = new Loader(id);
            modelCache.put(loader, id);
         }

         Loader result;
         if(!loader.tryLoad(-2140972001)) {
            result = null;
         } else {
            result = loader;
         }

         return result;
      }
   }

   /**
    * Same miss path as getDefinition; a RuntimeException from any step is rethrown through
    * ErrorWrapper.
    */
   public DefinitionDecoder2 lookupDefinition(int id, int unused) {
      try {
         DefinitionDecoder2 definition;
         synchronized(definitionCache) {
            definition = (DefinitionDecoder2)definitionCache.getAndTouch(id);
         }

         if(definition != null) {
            return definition;
         } else {
            byte[] data;
            synchronized(archive) {
               data = archive.getFile(BitField.type12.extractField(id, 702724113), BitField.type12.maskBits(id, 1653761909), -2075307514);
            }

            definition = new DefinitionDecoder2();
            definition.index = id * 2039381599;
            definition.loader = this;
            if(null != data) {
               definition.decodeAllTagged(new ByteBuffer2(data), -1662753729);
            }

            definition.applyDefaultsChecked(-1604429222);
            synchronized(this.definitionCache) {
               this.definitionCache.put(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.p(" + ')');
      }
   }

   public void discardCaches() {
      synchronized(definitionCache) {
         definitionCache.removeStale(-1099600008);
      }

      synchronized(modelCache) {
         modelCache.removeStale(-1885554722);
      }
   }

   public void emptyCaches() {
      synchronized(definitionCache) {
         definitionCache.removeStale(-1593042822);
      }

      synchronized(modelCache) {
         modelCache.removeStale(-1300636450);
      }
   }

   public void removeEntryAt(int id) {
      synchronized(definitionCache) {
         definitionCache.evictBefore(id, 711206755);
      }

      synchronized(modelCache) {
         modelCache.evictBefore(id, 446323216);
      }
   }

   // reads the kind byte, then decodes the shape of that kind
   public static Matcher decodeEntry(ByteBuffer2 buffer, byte unused) {
      try {
         // The code comes from an unsigned byte, so findByCode receives a value from 0 to 255.
         Category kind = CollisionSolver.findByCode(buffer.readUnsignedByte((byte)-83), 1816271556);
         Matcher shape;
         if(kind == Category.NONE) {
            shape = LocationUtils.readSpanData(buffer, 1952125689);
            return shape;
         } else if(kind == Category.FIRST) {
            shape = GameMode2.readIntArray(buffer, (byte)9);
            return shape;
         } else if(Category.SECOND == kind) {
            shape = AppearanceDefinition.readPointPair(buffer, (byte)0);
            return shape;
         } else {
            // An unrecognised kind returns null after its byte has already been read, so the
            // buffer position has still moved past it.
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.p(" + ')');
      }
   }

   static final void runScriptOpThree(ScriptState state, int unused) {
      try {
         // Size is kept in a scaled form: every index is size times 1560878347, and size moves by
         // fixed constants rather than by one.
         state.size -= 1159615465;
         // The three operands are read from consecutive slots starting at the scaled position
         // after the first adjustment.
         int first = state.indices[1560878347 * state.size];
         int second = state.indices[1560878347 * state.size + 1];
         int third = state.indices[2 + 1560878347 * state.size];
         // Size is adjusted inside the index expression, so the result lands in the slot just
         // below the newly scaled position, not where the operands began.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.loader.readBits(first, second, third, 723958821);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.zy(" + ')');
      }
   }

   static final void pushMembershipState(ScriptState state, int unused) {
      try {
         // Pushes 1 only when getScaled returns exactly 1; any other value pushes 0.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.camera.getScaled((byte) 114) == 1?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.aog(" + ')');
      }
   }

   /**
    * Session id and token are re-read only when session data exists. Otherwise the previous
    * session token and key are kept. A negative id sets mode 35 and aborts with false before any login
    * attempt.
    */
   static boolean loadSession(int unused) {
      try {
         // World type and connection are set before the saved session is read, so they are set
         // even on the early-false path.
         LoginManager.worldType = -2091551358;
         LoginManager.loginSession = client.connection;
         if(client.savedSession != null) {
            ByteBuffer2 buffer = new ByteBuffer2(client.savedSession);
            // Each long read from the buffer is multiplied by a constant before it is stored.
            LoginManager.sessionToken = buffer.readLongBE2((byte)30) * 1894149079935113873L;
            LoginManager.sessionKey = buffer.readLongBE2((byte)40) * 6397977297566387273L;
         }

         // The stored token is multiplied by a second constant before the sign test, and the same
         // product is handed to prepareLogin.
         if(5243928944735200881L * LoginManager.sessionToken < 0L) {
            IntervalTable.setModeValue(35, (byte)2);
            return false;
         } else {
            // Returns prepareLogin's boolean directly as the result of this method.
            return SpatialPanner.prepareLogin(false, true, "", "", 5243928944735200881L * LoginManager.sessionToken);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.v(" + ')');
      }
   }

   static final void runScriptOpDispatch(ScriptState state, int unused) {
      try {
         // Pops two ints: a renderer id and a parameter id.
         state.size -= -2090234554;
         int rendererId = state.indices[1560878347 * state.size];
         int paramId = state.indices[1 + 1560878347 * state.size];
         // The parameter's type decides which stack receives the value.
         WidgetNode paramType = Category2.lookupTable.find(paramId, -1515262637);
         // Special types push a string onto values through cursor; all other types push an int
         // onto indices through size.
         if(paramType.isSpecialType(1641110492)) {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = PooledNode2.hoverState.getSpriteSheet(rendererId, -1632372482).getParamStringB(paramId, paramType.name, -1290403634);
         } else {
            // The default passed to getParamInt is the type's id scaled by a constant.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = PooledNode2.hoverState.getSpriteSheet(rendererId, -683662127).getParamInt(paramId, -695308635 * paramType.id, (byte)-9);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.ary(" + ')');
      }
   }

   /**
    * Draws directly when the renderer is ready, otherwise changes screen mode instead.
    * SceneHelper.resetRenderFlags runs in both cases.
    */
   static void redrawCanvas(int unused) {
      try {
         if(Config.renderer.isReady((byte)0)) {
            // The canvas is removed, the renderer is flushed, and the canvas is re-added at its
            // current size before being selected again, so the renderer is given the canvas's
            // present dimensions.
            Config.renderer.removeCanvas(StringPair.canvas, 1340927539);
            VisualHelper.flush((byte)41);
            Dimension size = StringPair.canvas.getSize();
            Config.renderer.addCanvas(StringPair.canvas, size.width, size.height, (byte)-6);
            Config.renderer.selectCanvas(StringPair.canvas, 2074193167);
         } else {
            FlaggedNode.sendCommand(GameState.preferences.inputState.getTotal((byte)34), false, (short)-3705);
         }

         // Runs after either branch.
         SceneHelper.resetRenderFlags(-23388572);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ru.gk(" + ')');
      }
   }
}

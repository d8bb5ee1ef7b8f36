/*
 * Loads ComponentDefinition records by id from an archive group into largeCache, decoding their
 * bytes while no lock is held. In this class smallCache is only pruned, emptied or cleared, always
 * together with largeCache. The static helpers resize the client canvas to its container, update a
 * sector's child entries, push stack values and set a shared calendar.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;
import java.util.Date;

public class UiRoot {

   final ComponentEnv archive;
   final ComponentEnv secondaryArchive;
   NodeCache smallCache;
   final NodeCache largeCache;
   public static PlayerSyncHandler sharedPool;
   static int timestamp;


   /**
    * Each removal or clear method here takes largeCache's lock and then smallCache's, one at a
    * time and never nested.
    */
   public void removeEntry(int id) {
      synchronized(this.largeCache) {
         this.largeCache.removeByKey(id);
      }

      synchronized(this.smallCache) {
         this.smallCache.removeByKey(id);
      }

   }

   /**
    * largeCache is created with 64 and smallCache with 20. The return value of the group size
    * lookup is not kept.
    */
   public UiRoot(RenderTarget cacheType, RenderSource2 provider, ComponentEnv archive, ComponentEnv secondaryArchive) {
      try {
         this.smallCache = new NodeCache(20);
         this.largeCache = new NodeCache(64);
         this.secondaryArchive = secondaryArchive;
         this.archive = archive;
         this.archive.getGroupSize(-449616965 * BitField.componentIndex.id, -1605974530);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.<init>(" + ')');
      }
   }

   public void purgeCaches(int unusedArg) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.reset(176976287);
         }

         synchronized(this.smallCache) {
            this.smallCache.reset(176976287);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.s(" + ')');
      }
   }

   public void discardEntryPair(int id, int unusedArg) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.removeByKey(id);
         }

         synchronized(this.smallCache) {
            this.smallCache.removeByKey(id);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.i(" + ')');
      }
   }

   public void discardEntry(int id) {
      synchronized(this.largeCache) {
         this.largeCache.removeByKey(id);
      }

      synchronized(this.smallCache) {
         this.smallCache.removeByKey(id);
      }

   }

   /**
    * Returns the cached definition when present. Otherwise it reads the file under the archive
    * lock, decodes with no lock held and stores the result under the largeCache lock, so two
    * callers that miss on the same id may each decode it.
    */
   public ComponentDefinition getModel(int id) {
      ComponentDefinition definition = null;
      synchronized(this.largeCache) {
         definition = (ComponentDefinition)this.largeCache.getAndTouch(id);
      }

      if((ComponentDefinition)null != definition) {
         return definition;
      } else {
         byte[] data = null;
         synchronized(this.archive) {
            data = this.archive.getFile(BitField.componentIndex.id * -449616965, id, -2075307514);
         }

         definition = new ComponentDefinition();
         // The context is set before decode, so it is already in place while decoding runs.
         definition.context = this;
         // With no file, the definition keeps its defaults and is still cached under its id.
         if(data != null) {
            definition.readFieldsUntilEnd(new ByteBuffer2(data), (byte)-74);
         }

         synchronized(this.largeCache) {
            this.largeCache.put(definition, id);
            return definition;
         }
      }
   }

   public void flushCaches() {
      synchronized(this.largeCache) {
         this.largeCache.removeStale(-2030384886);
      }

      synchronized(this.smallCache) {
         this.smallCache.removeStale(-1478510725);
      }

   }

   public void clearCaches() {
      synchronized(this.largeCache) {
         this.largeCache.reset(176976287);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset(176976287);
      }

   }

   public void resetCaches() {
      synchronized(this.largeCache) {
         this.largeCache.reset(176976287);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset(176976287);
      }

   }

   public void trimCaches() {
      synchronized(this.largeCache) {
         this.largeCache.reset(176976287);
      }

      synchronized(this.smallCache) {
         this.smallCache.reset(176976287);
      }

   }

   /**
    * Uses the same lookup, load and cache path as getModel.
    */
   public ComponentDefinition loadModel(int id) {
      ComponentDefinition definition = null;
      synchronized(this.largeCache) {
         definition = (ComponentDefinition)this.largeCache.getAndTouch(id);
      }

      if((ComponentDefinition)null != definition) {
         return definition;
      } else {
         byte[] data = null;
         synchronized(this.archive) {
            data = this.archive.getFile(BitField.componentIndex.id * -449616965, id, -2075307514);
         }

         definition = new ComponentDefinition();
         definition.context = this;
         if(data != null) {
            definition.readFieldsUntilEnd(new ByteBuffer2(data), (byte)-87);
         }

         synchronized(this.largeCache) {
            this.largeCache.put(definition, id);
            return definition;
         }
      }
   }

   /**
    * Uses the same path as getModel, with RuntimeExceptions wrapped with a method tag.
    */
   public ComponentDefinition fetchModel(int id, int unusedArg) {
      try {
         ComponentDefinition definition = null;
         synchronized(this.largeCache) {
            definition = (ComponentDefinition)this.largeCache.getAndTouch(id);
         }

         if((ComponentDefinition)null != definition) {
            return definition;
         } else {
            byte[] data = null;
            synchronized(this.archive) {
               data = this.archive.getFile(BitField.componentIndex.id * -449616965, id, -2075307514);
            }

            definition = new ComponentDefinition();
            definition.context = this;
            if(data != null) {
               definition.readFieldsUntilEnd(new ByteBuffer2(data), (byte)-18);
            }

            synchronized(this.largeCache) {
               this.largeCache.put(definition, id);
               return definition;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.p(" + ')');
      }
   }

   public void flushEntries(byte unusedArg) {
      try {
         synchronized(this.largeCache) {
            this.largeCache.removeStale(-2090766141);
         }

         synchronized(this.smallCache) {
            this.smallCache.removeStale(-2097457639);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.q(" + ')');
      }
   }

   static final void pushStateValue(ScriptState state, byte fromParentArgs) {
      try {
         // Writes the decoded LoginManager.modeValue at the top of the int stack.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LoginManager.modeValue * -1350389803;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.amx(" + ')');
      }
   }

   static void setTimeMillis(long millis) {
      try {
         // Changes the shared utcCalendar in place, so anything that reads it later sees this
         // time.
         CalendarData.utcCalendar.setTime(new Date(millis));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.u(" + ')');
      }
   }

   /**
    * Runs entirely under the lock on PathStep.clientRef. It does nothing when
    * ViewportBounds.window is set or no container exists.
    */
   public static void resizeClientWindow(int fromParentArgs) {
      try {
         synchronized(PathStep.clientRef) {
            if((ViewportBounds.window != null)) {
               return;
            }

            Container container = SampleRates.getCanvas(406429055);
            if(null == container) {
               return;
            }

            // Sizes come from the container. When the container is the frame itself, its insets
            // are subtracted so only the inner area counts.
            Menu.cachedCount = container.getSize().width * -1368576717;
            client.frameHeight = container.getSize().height * -1164265515;
            if(client.frame == container) {
               Insets insets = client.frame.getInsets();
               Menu.cachedCount -= -1368576717 * (insets.left + insets.right);
               client.frameHeight -= (insets.top + insets.bottom) * -1164265515;
            }

            // A size of zero or less is replaced by the value a size of 1 would store, so both
            // dimensions stay at least 1.
            if(Menu.cachedCount * 365073915 <= 0) {
               Menu.cachedCount = -1368576717;
            }

            if(client.frameHeight * 1688652157 <= 0) {
               client.frameHeight = -1164265515;
            }

            // In render mode 1 the canvas takes the minimum size, sits at the top and is centred
            // horizontally: a width of 1000 with a minimum of 765 gives x = 117. In any other
            // mode, TileScene.updateViewport sets the canvas fields.
            if(OrientationMath.getRenderMode(2087742850) != 1) {
               TileScene.updateViewport(2144981878);
            } else {
               client.canvasWidth = client.minimumWidth * -355723347;
               client.canvasX = (365073915 * Menu.cachedCount - client.minimumWidth * -1849454735) / 2 * -1654698993;
               client.canvasHeight = 1540614273 * client.minimumHeight;
               client.canvasY = 0;
            }

            // This check has no effect; the canvas is resized either way.
            if(BuildType.RELEASE != Packet.POOL && client.canvasWidth * 216063829 < 1024 && client.canvasHeight * -1922271379 < 768) {}

            // The canvas, and the renderer when one exists, are both sized to the same canvas
            // dimensions.
            StringPair.canvas.setSize(client.canvasWidth * 216063829, -1922271379 * client.canvasHeight);
            if(null != Config.renderer) {
               Config.renderer.resizeCanvas(StringPair.canvas, 216063829 * client.canvasWidth, -1922271379 * client.canvasHeight, -928238474);
            }

            // Inside the frame the canvas position is shifted by the left and top insets, matching
            // the sizes subtracted above.
            if(container == client.frame) {
               Insets insets = client.frame.getInsets();
               StringPair.canvas.setLocation(insets.left + 1597121263 * client.canvasX, insets.top + client.canvasY * 314675937);
            } else {
               StringPair.canvas.setLocation(client.canvasX * 1597121263, 314675937 * client.canvasY);
            }

            DefinitionStore.refresh(285773296);
            // The root interface is laid out again only when one is set, that is when
            // rootInterface is not -1.
            if (-485036517 * client.rootInterface != -1) {
               OpcodeHandlers.layoutRoot(true, (byte)-27);
            }

            ScriptRunner3.notifyResize(190532269);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.ho(" + ')');
      }
   }

   static final void playInterfaceAnim(int interfaceId, int width, int height, boolean force, int unusedArg) {
      try {
         // Returns without changes when loadModel reports false. Otherwise the children of
         // sectors[interfaceId] are updated with the given width, height and force flag.
         if(!DefinitionLoader.loadModel(interfaceId, null, -849432594)) {
            return;
         }

         EntryCategory.updateChildren(ScriptOpHandler.sectors[interfaceId].entries, -1, width, height, force, -1667563514);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.ls(" + ')');
      }
   }

   static final void pushLocalValue(ScriptState state, int fromParentArgs) {
      try {
         // Writes the sortKeys entry chosen by the decoded seed at the top of the int stack.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.sortKeys[1311857793 * state.seed];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.j(" + ')');
      }
   }

   public static Session[] valuesOf(byte unusedArg) {
      try {
         // Builds a new array on each call, in the order D, C, E, A, B; any caller that indexes
         // into it depends on that order.
         return new Session[]{Session.MODE_D, Session.MODE_C, Session.MODE_E, Session.MODE_A, Session.MODE_B};
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ra.p(" + ')');
      }
   }
}

/*
 * Formats dates through pools of reusable SimpleDateFormat instances and caches TimeZone lookups
 * in a map guarded by its own lock. The public format methods all format in the Europe/London zone
 * with RenderSource2.DEFAULT: each takes an idle formatter from that source's queue, sets the
 * pattern and zone, formats, then puts the formatter back. The pool map is built on first use with
 * one empty queue per value returned by RenderSource2.getAll. The class also holds static routines
 * that decode player movement from a bit stream, load and transform cached models, and apply
 * script and per-tick engine updates.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateFormats {
   public static String defaultPattern;
   public static final long MILLIS_PER_SECOND = 1000L;
   /**
    * Maps zone id to TimeZone. Every read and write happens inside synchronized(zoneCache), so
    * threads share one instance per id.
    */
   static final HashMap zoneCache = new HashMap();
   /**
    * Stays null until the first pooled format call. That call fills it with a queue of idle
    * formatters for each RenderSource2 value.
    */
   static Map formatPools;
   static int pendingCount;

   static {
      // Runs once at class load and puts Europe/London into zoneCache, so the first format call
      // finds the zone already cached. The Calendar itself is discarded.
      Calendar.getInstance(getCachedTimeZone("Europe/London", 358420509));
   }

   /**
    * On a miss the zone comes from TimeZone.getTimeZone and is stored. That call returns GMT for
    * an unknown id, so an unrecognised id is cached as GMT under that id. The opaque argument is
    * not used.
    */
   static TimeZone getCachedTimeZone(String zoneId, int opaque) {
      try {
         TimeZone zone;
         synchronized(zoneCache) {
            TimeZone cached = (TimeZone)zoneCache.get(zoneId);
            if (null == cached) {
               cached = TimeZone.getTimeZone(zoneId);
               zoneCache.put(zoneId, cached);
            }

            zone = cached;
         }

         return zone;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.q(" + ')');
      }
   }

   /**
    * Ignores opaque. A bad pattern throws IllegalArgumentException from applyPattern or the
    * SimpleDateFormat constructor, and that is rethrown through ErrorWrapper.
    */
   public static String formatDate(Date date, String pattern, int opaque) {
      try {
         return formatWithPool(date, pattern, londonTimeZoneSeeded(-2141669040), RenderSource2.DEFAULT, 1397849103);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.p(" + ')');
      }
   }

   static TimeZone londonTimeZone() {
      return getCachedTimeZone("Europe/London", -604766029);
   }

   // Formatters are pooled per source and reused with the requested pattern.
   static String formatWithPool(Date date, String pattern, TimeZone zone, RenderSource2 source, int opaque) {
      try {
         // Each source in getAll gets its own queue, so the get below finds a queue for any of
         // those sources.
         if (null == formatPools) {
            formatPools = new HashMap(7);
            RenderSource2[] sources = RenderSource2.getAll((short)-7145);

            for(int i = 0; i < sources.length; ++i) {
               RenderSource2 entry = sources[i];
               formatPools.put(entry, new ConcurrentLinkedQueue());
            }
         }

         ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(source);
         // poll removes the formatter from the queue, so no two callers format with the same one
         // at once. An empty queue returns null and a new formatter is built in the source's
         // locale. A reused formatter keeps the locale it was built with; only its pattern is
         // replaced.
         SimpleDateFormat format = (SimpleDateFormat)pool.poll();
         if (format == null) {
            format = new SimpleDateFormat(pattern, source.getLocale(-1176670750));
         } else {
            format.applyPattern(pattern);
         }

         // The zone is set on every use because a pooled formatter still carries the zone from its
         // previous caller.
         format.setTimeZone(zone);
         String result = format.format(date);
         // The formatter goes back to the queue only after format succeeds. If formatting throws,
         // it is dropped and a later call builds a new one.
         pool.add(format);
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.s(" + ')');
      }
   }

   static TimeZone londonTimeZoneUtc() {
      return getCachedTimeZone("Europe/London", -2098503944);
   }

   static TimeZone londonTimeZoneDst() {
      return getCachedTimeZone("Europe/London", -563092477);
   }

   static TimeZone londonTimeZoneSeeded(int opaque) {
      try {
         return getCachedTimeZone("Europe/London", 411929254);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.i(" + ')');
      }
   }

   public static String formatDateAlt(Date date, String pattern) {
      return formatWithPool(date, pattern, londonTimeZoneSeeded(-2139215855), RenderSource2.DEFAULT, 1397849103);
   }

   /**
    * Runs the same poll, format and return steps as formatWithPool without wrapping exceptions. It
    * shares the same formatPools map and queues.
    */
   static String formatPooledA(Date date, String pattern, TimeZone zone, RenderSource2 source) {
      if (null == formatPools) {
         formatPools = new HashMap(7);
         RenderSource2[] sources = RenderSource2.getAll((short)2050);

         for(int i = 0; i < sources.length; ++i) {
            RenderSource2 entry = sources[i];
            formatPools.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(source);
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (format == null) {
         format = new SimpleDateFormat(pattern, source.getLocale(-1128972432));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      pool.add(format);
      return result;
   }

   /**
    * Same pooled steps as formatPooledA, on the shared queues.
    */
   static String formatPooledB(Date date, String pattern, TimeZone zone, RenderSource2 source) {
      if (null == formatPools) {
         formatPools = new HashMap(7);
         RenderSource2[] sources = RenderSource2.getAll((short)7114);

         for(int i = 0; i < sources.length; ++i) {
            RenderSource2 entry = sources[i];
            formatPools.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(source);
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (format == null) {
         format = new SimpleDateFormat(pattern, source.getLocale(-1332131371));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      pool.add(format);
      return result;
   }

   /**
    * Same pooled steps as formatPooledA, on the shared queues.
    */
   static String formatPooledC(Date date, String pattern, TimeZone zone, RenderSource2 source) {
      if (null == formatPools) {
         formatPools = new HashMap(7);
         RenderSource2[] sources = RenderSource2.getAll((short)-5564);

         for(int i = 0; i < sources.length; ++i) {
            RenderSource2 entry = sources[i];
            formatPools.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(source);
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (format == null) {
         format = new SimpleDateFormat(pattern, source.getLocale(-921329027));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      pool.add(format);
      return result;
   }

   /**
    * Always throws an Error, which the RuntimeException handler does not catch, so the class
    * cannot be instantiated and is used only through its static members.
    */
   DateFormats() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.<init>(" + ')');
      }
   }

   public static String formatDateDefault(Date date, String pattern) {
      return formatWithPool(date, pattern, londonTimeZoneSeeded(-2081188278), RenderSource2.DEFAULT, 1397849103);
   }

   /**
    * Same pooled steps as formatPooledA, on the shared queues.
    */
   static String formatPooledD(Date date, String pattern, TimeZone zone, RenderSource2 source) {
      if (null == formatPools) {
         formatPools = new HashMap(7);
         RenderSource2[] sources = RenderSource2.getAll((short)14152);

         for(int i = 0; i < sources.length; ++i) {
            RenderSource2 entry = sources[i];
            formatPools.put(entry, new ConcurrentLinkedQueue());
         }
      }

      ConcurrentLinkedQueue pool = (ConcurrentLinkedQueue)formatPools.get(source);
      SimpleDateFormat format = (SimpleDateFormat)pool.poll();
      if (format == null) {
         format = new SimpleDateFormat(pattern, source.getLocale(-1088572773));
      } else {
         format.applyPattern(pattern);
      }

      format.setTimeZone(zone);
      String result = format.format(date);
      pool.add(format);
      return result;
   }

   /**
    * Does the same cached lookup as getCachedTimeZone, under the same zoneCache lock, but without
    * wrapping exceptions.
    */
   static TimeZone getTimeZoneByName(String zoneId) {
      TimeZone zone;
      synchronized(zoneCache) {
         TimeZone cached = (TimeZone)zoneCache.get(zoneId);
         if (null == cached) {
            cached = TimeZone.getTimeZone(zoneId);
            zoneCache.put(zoneId, cached);
         }

         zone = cached;
      }

      return zone;
   }

   /**
    * Decodes one player's movement record from the bit stream and applies it to
    * client.players[index]. A 1-bit flag first appends the index to
    * PlayerSyncManager.updateIndices. A 2-bit type then selects removal (0), a one-tile step (1),
    * a two-tile step (2) or a repositioning (3). Any runtime failure, including the deliberate
    * throw for the local player, is rethrown through ErrorWrapper with the method tag.
    */
   static void applyPlayerUpdate(ByteStream stream, int index, int opaque) {
      try {
         Coordinate base = client.worldView.getAnchor(-695161051);
         boolean flagged = stream.readBits(1, -386441048) == 1;
         if (flagged) {
            PlayerSyncManager.updateIndices[(PlayerSyncManager.updateCount += 2116142637) * 1037072805 - 1] = index;
         }

         int type = stream.readBits(2, -1181357224);
         InterfaceNode npc = client.players[index];
         // Type 0 with the flag set leaves the player in place. Otherwise the player's position,
         // facing and state are saved into a new pendingEntries record before the array slot is
         // cleared.
         if (0 == type) {
            if (flagged) {
               return;
            }

            // The local player's own index is never removed this way. It throws instead.
            if (index == 812726407 * client.localPlayerIndex) {
               throw new RuntimeException();
            }

            CollisionSolver entry = PlayerSyncManager.pendingEntries[index] = new CollisionSolver();
            TaskRunner.getValueTypes(-1310794796);
            // plane, region x and region y packed into one value
            entry.minIndex = 891629459 * ((npc.pathY[0] + base.y * -875526773 >> 6) + (npc.plane << 28) + ((base.x * 97548161 + npc.pathX[0] >> 6 << 14)));
            if (npc.lastTickA * -311952481 != -1) {
               entry.maxIndex = 1187329973 * npc.lastTickA;
            } else {
               // When the tick check gives -1, maxIndex comes from the turn heading's coarse
               // position instead.
               entry.maxIndex = npc.turnHeading.getCoarsePosition((byte)52) * -630354901;
            }

            entry.cursor = npc.facing * -1227875271;
            entry.dirty = npc.hidden;
            entry.enabled = npc.pendingReset;
            // A player with pending flags has its model slot released before its array entry is
            // nulled.
            if (1078821031 * npc.pendingFlags > 0) {
               ModelData2.releaseModelSlot(npc, 1631422763);
            }

            client.players[index] = null;
            // A following 1 bit re-adds the same index at once, from data read next in the stream.
            if (stream.readBits(1, -1114532446) != 0) {
               PlayerSyncManager.readNewEntity(stream, index);
            }

            return;
         }

         // one tile step, optionally preceded by a second step
         if (1 == type) {
            int direction = stream.readBits(3, -855521549);
            int running = stream.readBits(1, -1441587934);
            int x = npc.pathX[0];
            int y = npc.pathY[0];
            // With the run bit set, a 2-bit code first moves one tile: 0 to (x, y+1), 1 to (x-1,
            // y), 2 to (x+1, y), 3 to (x, y-1). The 3-bit step below is still measured from the
            // original x and y, which that move does not change.
            if (running == 1) {
               switch(stream.readBits(2, -1148936220)) {
               case 0:
                  npc.moveTo(x, 1 + y, PlayerSyncManager.entryOrientations[index], -983157772);
                  break;
               case 1:
                  npc.moveTo(x - 1, y, PlayerSyncManager.entryOrientations[index], -1360507708);
                  break;
               case 2:
                  npc.moveTo(x + 1, y, PlayerSyncManager.entryOrientations[index], -863310028);
                  break;
               case 3:
                  npc.moveTo(x, y - 1, PlayerSyncManager.entryOrientations[index], -1795911950);
               }
            }

            // Codes 0 to 7 cover the eight neighbours, row by row from y-1 to y+1 and by x within
            // each row, skipping the centre. For example, 4 gives (x+1, y).
            if (direction == 0) {
               x += -1;
               y += -1;
            } else if (1 == direction) {
               y += -1;
            } else if (direction == 2) {
               x += 1;
               y += -1;
            } else if (3 == direction) {
               x += -1;
            } else if (4 == direction) {
               x += 1;
            } else if (direction == 5) {
               x += -1;
               y += 1;
            } else if (direction == 6) {
               y += 1;
            } else if (direction == 7) {
               x += 1;
               y += 1;
            }

            npc.moveTo(x, y, PlayerSyncManager.entryOrientations[index], -2051215646);
            return;
         }

         // two tile step in one of sixteen directions
         if (type == 2) {
            int direction = stream.readBits(4, -1259184428);
            int x = npc.pathX[0];
            int y = npc.pathY[0];
            // Codes 0 to 15 cover the ring of tiles at distance two in the same order. Codes 0 to
            // 4 lie along y-2, codes 5 to 10 pair the x-2 and x+2 sides for y-1, y and y+1, and
            // codes 11 to 15 lie along y+2. For example, 6 gives (x+2, y-1).
            if (direction == 0) {
               x -= 2;
               y -= 2;
            } else if (direction == 1) {
               x -= 1;
               y -= 2;
            } else if (direction == 2) {
               y -= 2;
            } else if (direction == 3) {
               x += 1;
               y -= 2;
            } else if (4 == direction) {
               x += 2;
               y -= 2;
            } else if (direction == 5) {
               x -= 2;
               y -= 1;
            } else if (direction == 6) {
               x += 2;
               y -= 1;
            } else if (7 == direction) {
               x -= 2;
            } else if (direction == 8) {
               x += 2;
            } else if (9 == direction) {
               x -= 2;
               y += 1;
            } else if (direction == 10) {
               x += 2;
               y += 1;
            } else if (11 == direction) {
               x -= 2;
               y += 2;
            } else if (direction == 12) {
               x -= 1;
               y += 2;
            } else if (direction == 13) {
               y += 2;
            } else if (14 == direction) {
               x += 1;
               y += 2;
            } else if (direction == 15) {
               x += 2;
               y += 2;
            }

            npc.moveTo(x, y, PlayerSyncManager.entryOrientations[index], -584860709);
            return;
         }

         // Type 3: one more bit picks a nearby move with 5-bit offsets or a far move with 14-bit
         // coordinates.
         if (stream.readBits(1, -1579381696) == 0) {
            // nearby move: 5-bit signed offsets from the current tile
            int bits = stream.readBits(15, -152272607);
            // The 15 bits hold step in bits 12 to 14, plane delta in bits 10 and 11, the x offset
            // in bits 5 to 9 and the y offset in bits 0 to 4. Offsets above 15 are sign-extended,
            // so 31 becomes -1 and 16 becomes -16.
            int step = bits >> 12 & 7;
            int planeDelta = (byte)(bits >> 10) & 3;
            int offsetX = bits >> 5 & 31;
            if (offsetX > 15) {
               offsetX -= 32;
            }

            int offsetY = bits & 31;
            if (offsetY > 15) {
               offsetY -= 32;
            }

            int x = offsetX + npc.pathX[0];
            int y = npc.pathY[0] + offsetY;
            // A step equal to IntSource.CRAWL's value places the entity directly. Any other value is
            // stored as orientation step-1 and queued as a walk.
            if (step == IntSource.CRAWL.value) {
               npc.teleportTo(x, y, (byte)-33);
            } else {
               PlayerSyncManager.entryOrientations[index] = (byte)(step - 1);
               npc.moveTo(x, y, PlayerSyncManager.entryOrientations[index], -1807525235);
            }

            // The plane wraps within 0 to 3, so plane 3 with delta 2 gives 1. flags starts equal
            // to the new plane and goes up by one when the target tile is on a blocked layer.
            npc.plane = npc.flags = (byte)(npc.plane + planeDelta & 3);
            if (client.worldView.getIconFrame(597907813).isBlockedLayer(x, y, 1483198681)) {
               ++npc.flags;
            }

            // For the local player, Mode2.count is rewritten only when it differs from the new
            // plane.
            if (index == 812726407 * client.localPlayerIndex && -1505525045 * Mode2.count != npc.plane) {
               Mode2.count = -1459989789 * npc.plane;
            }
         } else {
            // far move: 14-bit coordinates wrapped around the base
            int step = stream.readBits(3, -1389870876);
            // The 30 bits hold plane delta in bits 28 and 29, x in bits 14 to 27 and y in bits 0
            // to 13.
            int bits = stream.readBits(30, -796243149);
            int planeDelta = bits >> 28 & 3;
            int packedX = bits >> 14 & 16383;
            int packedY = bits & 16383;
            // The current tile plus the base offset plus the packed value is masked to 14 bits,
            // and then the base offset is removed again. For example, a sum of 16390 masks to 6.
            int x = (npc.pathX[0] + base.x * 97548161 + packedX & 16383) - 97548161 * base.x;
            int y = (npc.pathY[0] + -875526773 * base.y + packedY & 16383) - base.y * -875526773;
            if (IntSource.CRAWL.value == step) {
               npc.teleportTo(x, y, (byte)-124);
            } else {
               PlayerSyncManager.entryOrientations[index] = (byte)(step - 1);
               npc.moveTo(x, y, PlayerSyncManager.entryOrientations[index], -1688828093);
            }

            npc.plane = npc.flags = (byte)(npc.plane + planeDelta & 3);
            if (client.worldView.getIconFrame(-548195844).isBlockedLayer(x, y, 845762962)) {
               ++npc.flags;
            }

            // Unlike the nearby branch, this writes the plane into Mode2.count for the local
            // player unconditionally.
            if (812726407 * client.localPlayerIndex == index) {
               Mode2.count = npc.plane * -1459989789;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.f(" + ')');
      }
   }

   /**
    * Returns a transformed copy of the model for modelId. On a miss the base model is loaded,
    * built with flags 2055 and cached under the id. Null is returned when the data cannot be
    * loaded. Data older than format version 13 is shifted left by 2 before the model is built. The
    * cached base is not transformed here: each call copies it and applies only the non-zero X, Y
    * and Z rotations, then the Y offset, in that order.
    */
   public static RenderModel loadSpriteFromCache(Actor2 actor, int xAngle, int yAngle, int zAngle, int yOffset, int modelId, int opaque) {
      try {
         long key = (long)modelId;
         RenderModel cached = (RenderModel)ModeSwitch.cache.getAndTouch(key);
         int flags = 2055;
         if (cached == null) {
            ModelData3 data = ModelData3.load(Callback2.fontSet, modelId, 0);
            if (null == data) {
               return null;
            }

            if (data.formatVersion < 13) {
               data.shiftLeft(2);
            }

            cached = actor.createModel(data, flags, -669494915 * ModeSwitch.currentMode, 64, 768);
            ModeSwitch.cache.put(cached, key);
         }

         RenderModel model = cached.copy((byte)6, flags, true);
         if (xAngle != 0) {
            model.rotateX(xAngle);
         }

         if (0 != yAngle) {
            model.rotateY(yAngle);
         }

         if (0 != zAngle) {
            model.rotateZ(zAngle);
         }

         if (0 != yOffset) {
            model.translate(0, yOffset, 0);
         }

         return model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.p(" + ')');
      }
   }

   /**
    * Only resets the idle timer; state and opaque are unused.
    */
   static final void resetEngineState(ScriptState state, byte opaque) {
      try {
         GameTimer.resetIdleTimer(-239349545);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.aiy(" + ')');
      }
   }

   /**
    * Pops one script value and sets the component's blocking flag to whether that value equals 1.
    * A redraw is requested only when the flag actually changes. Then, if the cacheKeyAs check
    * gives -1 and the context is not lazy, the item keyed by cacheKeyAl is refreshed.
    */
   static final void updateWidgetFlag(ComponentFrame component, FrameContext context, ScriptState state, int opaque) {
      try {
         boolean blocking = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
         if (blocking != component.hasBlockingFlag) {
            component.hasBlockingFlag = blocking;
            FrameUpdater.markRedraw(component, (byte)-105);
         }

         if (component.cacheKeyAs * -1239780273 == -1 && !context.lazy) {
            ZoneCache.refreshItem(component.cacheKeyAl * 1134545283, (byte)14);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.bk(" + ')');
      }
   }

   /**
    * Chooses plane handling from the scaled timing preference. Mode 0 clears tile data and calls
    * allocateArrays with 0. Mode 1 fills plane data with 0, calls allocateArrays with 512 and
    * collects region entries when a frame template exists. Any other mode fills plane data with a
    * byte derived from the loop cycle and calls allocateArrays with 2. In every mode the map plane
    * is then copied from Mode2.count.
    */
   public static final void processGameTick(byte opaque) {
      try {
         int mode = GameState.preferences.timing.getScaled((byte) 12);
         if (mode == 0) {
            client.worldView.setTileData((byte[][][])null);
            LinkedIterator.allocateArrays(0, (short)-701);
         } else if (1 == mode) {
            DefinitionLoader2.fillPlaneData((byte)0, 99282219);
            LinkedIterator.allocateArrays(512, (short)-15010);
            if (client.worldView.getFrameTemplate((short)261) != null) {
               RegionScanner.collectRegionEntries((byte)-67);
            }
         } else {
            DefinitionLoader2.fillPlaneData((byte)(-611502137 * client.loopCycle - 4 & 255), 612034680);
            LinkedIterator.allocateArrays(2, (short)15257);
         }

         client.mapPlane = 9237183 * Mode2.count;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ft.jh(" + ')');
      }
   }
}

/*
 * Holds the client's settings and per-tick logic as static methods around the shared
 * GameState.preferences slots. The load and flush methods read or write the serialized preferences
 * through a store opened by LocDefinition.load, and any failure falls back quietly. The preset
 * methods write fixed bundles of slot values and then refresh the renderer, interface caches and
 * tile scene. The probe and level methods switch the render mode slot, measure rates and record
 * results into a ConfigSender before the slot is reset or set to the chosen mode. updateGame runs
 * one client tick: packets, reports, camera, script timeline, widget events and jitter, and it
 * saves preferences through flushCacheWrite when client.preferencesChanged is set.
 */
package unnamed;

import java.io.IOException;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

public class ClientStateManager {

   public static int pendingCount;


   /**
    * Reads the whole store into memory and parses it as a SaveState. If opening, sizing, reading
    * or parsing throws, the caller gets the default SaveState(client.game, 0) built at the start
    * instead. The store is closed afterwards whether or not loading worked.
    */
   static SaveState loadCachedBlock() {
    StoreHolder store = null;
    // The default is built before the try so that a failure at any later step still leaves a state
    // to return.
    SaveState state = new SaveState(client.game, 0);

    try {
       // The flush methods open the same name with true; this read path passes false.
       store = LocDefinition.load("", client.game.name, false, (byte)-41);

       // The buffer is exactly the reported length. For an empty store the read loop is skipped
       // and the parser gets a zero-length buffer.
       byte[] buffer = new byte[(int)store.length(1834841243)];

       // offset holds the byte count from the latest read and is added to readBytes. For example,
       // a 100-byte store that returns 60 and then 40 first asks for 100 bytes, and then asks for
       // the remaining 40 at position 60.
       int offset;
       // read may return fewer bytes than asked for, so reading repeats until the buffer is
       // full.
       for(int readBytes = 0; readBytes < buffer.length; readBytes += offset) {
          offset = store.read(buffer, readBytes, buffer.length - readBytes, 201363481);
          // A -1 before the buffer is full throws, which skips the parse and leaves the default
          // state to be returned.
          if(offset == -1) {
             throw new IOException();
          }
       }

       // The parsed state replaces the default only after every byte has been read.
       state = new SaveState(new ByteBuffer2(buffer), client.game, 0);
    } catch (Exception e) {
       ;
    }

    try {
       // store is still null when load itself threw, so close is attempted only on a store that
       // was opened. A failing close is ignored and does not change the returned state.
       if(store != null) {
          store.close(553599299);
       }
    } catch (Exception e) {
       ;
    }

    return state;
 }

   /**
    * Serializes the current preferences into a snapshot buffer and writes it to the store from
    * position 0. Every exception is swallowed, so a failed save returns normally. updateGame calls
    * this once per tick while client.preferencesChanged is set.
    */
   public static void flushCacheWrite() {
    StoreHolder store = null;

    try {
       // Opened with true here, while loadCachedBlock opens the same name with false.
       store = LocDefinition.load("", client.game.name, true, (byte)-9);
       ByteBuffer2 buffer = GameState.preferences.buildSnapshot(-1956006004);
       // The length comes from the snapshot buffer's offset after buildSnapshot, so the save is
       // limited to the bytes the snapshot wrote.
       store.writeChecked(buffer.data, 0, buffer.offset * -129418455, -573261086);
    } catch (Exception e) {
       ;
    }

    try {
       // The close runs in its own try after the write, so a failed write still closes the store.
       // A failed close is also ignored.
       if(store != null) {
          store.close(2115603991);
       }
    } catch (Exception e) {
       ;
    }

 }

   /**
    * Does the same open, snapshot, write and close steps as flushCacheWrite and swallows failures
    * the same way. Only the constant arguments differ.
    */
   public static void flushCacheWriteAlt() {
    StoreHolder store = null;

    try {
       store = LocDefinition.load("", client.game.name, true, (byte)-3);
       ByteBuffer2 buffer = GameState.preferences.buildSnapshot(-1186793110);
       store.writeChecked(buffer.data, 0, buffer.offset * -129418455, 517609395);
    } catch (Exception e) {
       ;
    }

    try {
       if(store != null) {
          store.close(-246369604);
       }
    } catch (Exception e) {
       ;
    }

 }

   /**
    * Another copy of the flushCacheWrite steps. Only the constant arguments passed to load,
    * buildSnapshot, writeChecked and close differ.
    */
   public static void flushCacheWriteC() {
    StoreHolder store = null;

    try {
       store = LocDefinition.load("", client.game.name, true, (byte)-57);
       ByteBuffer2 buffer = GameState.preferences.buildSnapshot(-1116043437);
       store.writeChecked(buffer.data, 0, buffer.offset * -129418455, 1220135419);
    } catch (Exception e) {
       ;
    }

    try {
       if(store != null) {
          store.close(-2005781174);
       }
    } catch (Exception e) {
       ;
    }

 }

   /**
    * Applies a fixed preset: boundsTracker, joystickState, cursorState, soundBank and
    * animationState go to 2, the panel, map, NPC and similar slots to 1, antiAliasing,
    * ambientOcclusion and depthOfField to 0, removeRoofs and textureFiltering to 1, mirrorState to
    * 0 and worldState to 4. setIdleState and setIdleStateB write these same values in the same
    * order.
    */
   public static void setLoggedInState() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 2, -1135749705);
      // zoneState takes the code of CacheSlotH.DEFAULT instead of a literal, and every preset in
      // this class writes that same value.
      GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      // The pending reset is applied only when it exists, is ready and has state waiting. It runs
      // after the slots above are set and before removeRoofs and textureFiltering.
      if(null != Config.renderer && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
      // Each preset calls CollisionOps.setDisplayMode at this point, after the texture slot and
      // before mirrorState and worldState. Only the int argument differs from one preset to the
      // next.
      CollisionOps.setDisplayMode(-1793673402);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 4, -1135749705);
      // The interface caches are cleared after every slot is written, so they are rebuilt with the
      // final values.
      ComponentFrame.clearCachesStatic();
      // The tile scene is marked dirty and needsRedraw is set last, after all slot writes and the
      // cache clear.
      client.worldView.getTileScene(-777325032).markDirtyChecked(1124362637);
      client.needsRedraw = true;
   }

   /**
    * Builds a fresh config, queues it with the recent senders, and returns its flags.
    */
   public static int buildSnapshotValue() {
      // The flags come from the packet built here, so the value returned describes the same packet
      // that was queued.
      ConfigSender packet = ModeCode.buildCapabilityFlags(2119225947);
      PooledNode2.pushRecentSender(packet, 41751766);
      return packet.getFlags(1843011695);
   }

   /**
    * Upper bounds on the benchmark score in writeStatusFrame, where a lower score gives a higher
    * level. Up to 102 gives level 4, up to 504 gives level 3, up to 1001 gives level 2, and
    * anything higher gives level 1.
    */
   static final int tierLargeLimit = 1001;
   /**
    * Thresholds for writeLevelFrame, where a higher score gives a higher level: above 100000 gives
    * level 4, above 50000 level 3 and above 10000 level 2. The probe builders also use 100000 to
    * choose between modes 3 and 1.
    */
   static final int valueHundredThousand = 100000;
   static final int tierMidLimit = 504;
   static final int valueTenThousand = 10000;
   static final int tierSmallLimit = 102;
   /**
    * Weight on the mode-3 rate before it is compared with the mode-1 rate in the probe builders. A
    * mode-3 rate of 80000 becomes 104000.
    */
   static final float scaleFactor = 1.3F;
   /**
    * When set, every probe builder adds flag 16384 and skips the mode-5 probe.
    */
   static boolean flagBit4Set;
   /**
    * When set, every probe builder adds flag 32 and skips the mode-3 probe along with its adapter
    * check.
    */
   public static boolean flagBit5Set;
   /**
    * Same value as the literal the probe builders compare memoryProbe against for vendor value
    * 4098.
    */
   static final long memoryLimitA = 60129613779L;
   /**
    * When set, every probe builder adds flag 16 and skips the probe that fills probeScoreB.
    */
   public static boolean flagBit14Set = false;
   /**
    * Same value as the literal the probe builders compare memoryProbe against for vendor value
    * 4318.
    */
   static final long memoryLimitB = 64425238954L;
   static final int valueFiftyThousand = 50000;
   static int tickIndex;

   /**
    * Differs from setLoggedInState in waterDetail, shadowQuality, sceneryShadows and customCursors and in graphicsPreset 3.
    * setStandbyState writes the same slot values.
    */
   public static void setActiveState() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
      // Compared with setLoggedInState, this preset writes cursorState 1, soundBank 0,
      // animationState 1, mirrorState 1 and worldState 3. Every other slot gets the same value.
      GameState.preferences.writeValue(GameState.preferences.cursorState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
      CollisionOps.setDisplayMode(-1616574723);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 3, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(278479935);
      client.needsRedraw = true;
   }

   /**
    * Writes the same slot values in the same order as setLoggedInState. Only the constant
    * arguments passed to setDisplayMode and markDirtyChecked differ.
    */
   public static void setIdleState() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(null != Config.renderer && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
      CollisionOps.setDisplayMode(-1517750626);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 4, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(975757263);
      client.needsRedraw = true;
   }

   /**
    * Also matches setLoggedInState slot for slot, again differing only in the setDisplayMode and
    * markDirtyChecked arguments.
    */
   public static void setIdleStateB() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(null != Config.renderer && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
      CollisionOps.setDisplayMode(-1673819123);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 4, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(178054521);
      client.needsRedraw = true;
   }

   /**
    * Shares its steps and order with every other preset: the slot writes, the renderer feature
    * check, the later slot writes, the cache clear, the scene mark and the redraw flag.
    */
   public static void setStandbyState() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
      CollisionOps.setDisplayMode(-1627992415);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 3, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(1919460533);
      client.needsRedraw = true;
   }

   /**
    * Turns most slots down to 0. boundsTracker, joystickState, audioPanel and hudPanel stay at 1,
    * and mirrorState and worldState both go to 2. setGuestStateB writes these same values.
    */
   public static void setLoggedOutState() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      // removeRoofs and textureFiltering are written as 0 here, where the logged-in, idle, active
      // and standby presets write 1.
      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-2146187399);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 2, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(832364797);
      client.needsRedraw = true;
   }

   /**
    * Like setLoggedOutState but also clears fogEnabled and bloomEnabled and uses graphicsPreset 1. The
    * flag argument is not read.
    */
   public static void setGuestState(boolean flag) {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      // audioPanel and hudPanel go to 0 here, and worldState goes to 1 at the end. Those three
      // slots are the only ones where this preset differs from setLoggedOutState.
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-1561105686);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      // writeStatusFrame and writeLevelFrame call this preset whenever they settle on level 1.
      GameState.preferences.writeValue(GameState.preferences.worldState, 1, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(1291433643);
      client.needsRedraw = true;
   }

   /**
    * Writes the same values as setGuestState in the same order. Only the setDisplayMode and
    * markDirtyChecked arguments differ.
    */
   public static void setGuestStateC(boolean flag) {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-1704198874);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 1, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(1156101811);
      client.needsRedraw = true;
   }

   /**
    * Another copy of the setGuestState values, again with different constant arguments to
    * setDisplayMode and markDirtyChecked.
    */
   public static void setGuestStateD(boolean flag) {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-1701813871);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 1, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(2104588013);
      client.needsRedraw = true;
   }

   /**
    * Same slot values and order as setGuestState.
    */
   public static void setGuestStateE(boolean flag) {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-2147450424);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 1, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(1637140246);
      client.needsRedraw = true;
   }

   /**
    * Builds a config packet by trying render modes 3, 5 and 4 in that order, then choosing between
    * modes 3 and 1 from the measured rates. A probe sets its success bit (4, 8192, 2) when the
    * render mode setting reaches its mode afterwards, and its failure bit (4096, 32768, 2048) when it
    * throws. The setting is switched while probing.
    */
   static ConfigSender buildProbePacket() {
    ConfigSender buffer = new ConfigSender();
    int bitIndex = 0;
    boolean healthPass = false;
    int probePassB = 0;
    boolean perfPassA = true;
    boolean perfPassB = true;
    boolean perfPassC = true;
    // healthPass, which gates the mode-3 probe, turns on only when SystemInfo.osName starts with
    // "win". perfPassB and perfPassC are already true, so under any other OS name only the mode-3
    // probe is dropped.
    if(SystemInfo.osName.startsWith("win")) {
       healthPass = true;
       perfPassB = true;
       perfPassC = true;
    }

    // Each set flag records one bit in the packet and cancels one probe. flagBit14Set adds 16 and
    // cancels the probe that fills probeScoreB, flagBit5Set adds 32 and cancels mode 3, and
    // flagBit4Set adds 16384 and cancels mode 5.
    if(flagBit14Set) {
       buffer.addFlags(16, (byte)45);
       perfPassB = false;
    }

    if(flagBit5Set) {
       buffer.addFlags(32, (byte)-24);
       healthPass = false;
    }

    if(flagBit4Set) {
       buffer.addFlags(16384, (byte)-62);
       perfPassC = false;
    }

    // When neither the mode-3 probe nor the probeScoreB probe will run, nothing is probed and the
    // packet goes to LayoutUtil.renderMenu. A mode-5 probe alone is not enough to enter the
    // probing branch.
    if(!perfPassB && !healthPass) {
       LayoutUtil.renderMenu(buffer, 432442150);
    } else {
       // All scores start at -1. A score stays -1 when its probe is skipped, and also when the
       // probe throws before the rate is assigned.
       int probeScoreB = -1;
       int probeScoreA = -1;
       int probeScoreC = -1;

       // Each probe switches the render mode setting, measures it and flags a failure
       if(healthPass) {
          try {
             // Each probe writes the slot, calls Menu.sendLogout and only then measures the rate
             // for 1000, so the measurement runs after the switch.
             GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
             Menu.sendLogout(1969481352);
             probeScoreA = HostPinger.measureRenderRate(3, 1000, 276022602);
             // Success is judged by reading the slot back after the measurement. Only when it
             // still holds 3 is bit 4 added and the adapter checked.
             if(GameState.preferences.inputState.getTotal((byte)34) == 3) {
                buffer.addFlags(4, (byte)-4);
                AdapterInfo event = Config.renderer.getAdapterInfo();
                // The mask keeps the low 48 bits of the product, so memoryProbe is never negative
                // when compared with the limits.
                long memoryProbe = event.driverVersion * 8803217341337429021L & 281474976710655L;

                // Only two vendor values are checked. For 4098, memoryProbe must reach
                // memoryLimitA's value, and for 4318 memoryLimitB's. A shortfall adds 512 or 256
                // and clears perfPassB, which cancels the later probeScoreB probe. Any other
                // vendor value leaves the flags as they were.
                switch(event.vendorId * 205796567) {
                case 4098:
                   perfPassA = memoryProbe >= 60129613779L;
                   perfPassB &= perfPassA;
                   if(!perfPassA) {
                      buffer.addFlags(512, (byte)-47);
                   }
                   break;
                case 4318:
                   perfPassA = memoryProbe >= 64425238954L;
                   perfPassB &= perfPassA;
                   if(!perfPassA) {
                      buffer.addFlags(256, (byte)3);
                   }
                }
             }
          } catch (Exception e) {
             // Any exception in the slot write, the measurement, the read-back or the adapter
             // query adds 4096. probeScoreA keeps a rate that was already measured before the
             // throw.
             buffer.addFlags(4096, (byte)27);
          }
       }

       // The mode-5 probe runs whatever the mode-3 probe found. Its score is only recorded through
       // applyOption(5) and never takes part in choosing the display mode.
       if(perfPassC) {
          try {
             GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
             Menu.sendLogout(2105751203);
             probeScoreC = HostPinger.measureRenderRate(5, 1000, 276022602);
             if(GameState.preferences.inputState.getTotal((byte)34) == 5) {
                buffer.addFlags(8192, (byte)64);
             }
          } catch (Exception e) {
             buffer.addFlags(32768, (byte)-52);
          }
       }

       if(perfPassB) {
          try {
             // This probe writes 4 to the slot, measures with argument 1 and counts success when
             // the slot reads back as 1. Its rate becomes probeScoreB, the mode-1 score used
             // below.
             GameState.preferences.writeValue(GameState.preferences.inputState, 4, -1135749705);
             Menu.sendLogout(1926996606);
             probeScoreB = HostPinger.measureRenderRate(1, 1000, 276022602);
             if(GameState.preferences.inputState.getTotal((byte)34) == 1) {
                buffer.addFlags(2, (byte)33);
             }
          } catch (Exception e) {
             buffer.addFlags(2048, (byte)-2);
          }
       }

       // The render mode setting is put back to 0 after the probes whatever they did, including when a probe
       // threw.
       GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
       // The packet goes to renderMenu when neither the mode-3 nor the mode-1 score was measured,
       // even if a mode-5 score exists.
       if(probeScoreB == -1 && probeScoreA == -1) {
          LayoutUtil.renderMenu(buffer, 64388553);
       } else {
          // All three scores are recorded, including -1 for a probe that was skipped or failed.
          buffer.applyOption(3, probeScoreA, 618609913);
          buffer.applyOption(1, probeScoreB, -1296475493);
          buffer.applyOption(5, probeScoreC, 120761344);
          // A missing mode-3 score of -1 becomes (int)(-1.3F), which is -1, so -1 still marks it
          // as missing after scaling.
          int perfRating = (int)((float)probeScoreA * scaleFactor);
          // For example, probeScoreA 80000 scales to 104000. With probeScoreB 90000 this branch is
          // taken, 104000 > 90000 picks mode 3, and the value passed is 90000. With probeScoreA
          // 50000 (65000) and probeScoreB 70000, mode 1 gets 65000. The value passed is always the
          // other mode's score unless that score is -1.
          if(perfRating <= valueHundredThousand || probeScoreB <= valueHundredThousand) {
             if(perfRating > probeScoreB) {
                DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, 2012068431);
             } else {
                DisplayMode.setupDisplay(buffer, 1, perfRating == -1?probeScoreB:perfRating, -1717608198);
             }
          } else {
             // Both scores above 100000: mode 3 is chosen, for example with probeScoreA 90000
             // (117000) and probeScoreB 150000, and the value passed is 150000.
             DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, 2012068431);
          }
       }
    }

    return buffer;
 }

   /**
    * Runs the same probes, flag bits, slot reset and mode choice as buildProbePacket. Only the
    * constant arguments differ.
    */
   static ConfigSender buildProbePacketB() {
    ConfigSender packet = new ConfigSender();
    int bitIndex = 0;
    boolean healthPass = false;
    int probePassB = 0;
    boolean perfPassA = true;
    boolean perfPassB = true;
    boolean perfPassC = true;
    if(SystemInfo.osName.startsWith("win")) {
       healthPass = true;
       perfPassB = true;
       perfPassC = true;
    }

    if(flagBit14Set) {
       packet.addFlags(16, (byte)-2);
       perfPassB = false;
    }

    if(flagBit5Set) {
       packet.addFlags(32, (byte)-39);
       healthPass = false;
    }

    if(flagBit4Set) {
       packet.addFlags(16384, (byte)-98);
       perfPassC = false;
    }

    // With both the mode-3 and the probeScoreB probe cancelled, the mode-5 probe is skipped as
    // well, even when perfPassC is true.
    if(!perfPassB && !healthPass) {
       LayoutUtil.renderMenu(packet, 1453688393);
    } else {
       int probeScoreB = -1;
       int probeScoreA = -1;
       int probeScoreC = -1;

       if(healthPass) {
          try {
             GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
             Menu.sendLogout(2036106674);
             probeScoreA = HostPinger.measureRenderRate(3, 1000, 276022602);
             if(GameState.preferences.inputState.getTotal((byte)34) == 3) {
                packet.addFlags(4, (byte)-12);
                AdapterInfo event = Config.renderer.getAdapterInfo();
                long memoryProbe = event.driverVersion * 8803217341337429021L & 281474976710655L;

                switch(event.vendorId * 205796567) {
                case 4098:
                   perfPassA = memoryProbe >= 60129613779L;
                   perfPassB &= perfPassA;
                   if(!perfPassA) {
                      packet.addFlags(512, (byte)75);
                   }
                   break;
                case 4318:
                   perfPassA = memoryProbe >= 64425238954L;
                   perfPassB &= perfPassA;
                   if(!perfPassA) {
                      packet.addFlags(256, (byte)32);
                   }
                }
             }
          } catch (Exception e) {
             packet.addFlags(4096, (byte)110);
          }
       }

       if(perfPassC) {
          try {
             GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
             Menu.sendLogout(2053132340);
             probeScoreC = HostPinger.measureRenderRate(5, 1000, 276022602);
             if(GameState.preferences.inputState.getTotal((byte)34) == 5) {
                packet.addFlags(8192, (byte)-45);
             }
          } catch (Exception e) {
             packet.addFlags(32768, (byte)-43);
          }
       }

       if(perfPassB) {
          try {
             GameState.preferences.writeValue(GameState.preferences.inputState, 4, -1135749705);
             Menu.sendLogout(2055132735);
             probeScoreB = HostPinger.measureRenderRate(1, 1000, 276022602);
             if(GameState.preferences.inputState.getTotal((byte)34) == 1) {
                packet.addFlags(2, (byte)-47);
             }
          } catch (Exception e) {
             packet.addFlags(2048, (byte)44);
          }
       }

       // The slot goes back to 0 before the scores are examined, so the renderMenu path and the
       // setupDisplay path both start from a slot of 0.
       GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
       if(probeScoreB == -1 && probeScoreA == -1) {
          LayoutUtil.renderMenu(packet, 102077567);
       } else {
          packet.applyOption(3, probeScoreA, 600968565);
          packet.applyOption(1, probeScoreB, 59901908);
          packet.applyOption(5, probeScoreC, -388261442);
          int perfRating = (int)((float)probeScoreA * scaleFactor);
          if(perfRating <= valueHundredThousand || probeScoreB <= valueHundredThousand) {
             if(perfRating > probeScoreB) {
                DisplayMode.setupDisplay(packet, 3, probeScoreB == -1?perfRating:probeScoreB, 1101160142);
             } else {
                DisplayMode.setupDisplay(packet, 1, perfRating == -1?probeScoreB:perfRating, 1179882424);
             }
          } else {
             DisplayMode.setupDisplay(packet, 3, probeScoreB == -1?perfRating:probeScoreB, 1101160142);
          }
       }
    }

    return packet;
 }

   static {
      // These two flags, like flagBit14Set, start false, so until something sets them no probe is
      // cancelled by a flag. The OS check is then the only thing that can cancel a probe.
      flagBit5Set = false;
      flagBit4Set = false;
   }

   /**
    * Always ends by throwing Error. The catch takes only RuntimeException, so the Error passes
    * through unwrapped and no instance is ever completed.
    */
   ClientStateManager() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.<init>(" + ')');
      }
   }

   /**
    * Another copy of buildProbePacket's steps with different constant arguments. The scores, flag
    * bits and mode choice work the same way.
    */
   static ConfigSender buildProbePacketC() {
      ConfigSender buffer = new ConfigSender();
      int bitIndex = 0;
      boolean healthPass = false;
      int probePassB = 0;
      boolean perfPassA = true;
      boolean perfPassB = true;
      boolean perfPassC = true;
      if(SystemInfo.osName.startsWith("win")) {
         healthPass = true;
         perfPassB = true;
         perfPassC = true;
      }

      if(flagBit14Set) {
         buffer.addFlags(16, (byte)74);
         perfPassB = false;
      }

      if(flagBit5Set) {
         buffer.addFlags(32, (byte)59);
         healthPass = false;
      }

      if(flagBit4Set) {
         buffer.addFlags(16384, (byte)-41);
         perfPassC = false;
      }

      if(!perfPassB && !healthPass) {
         LayoutUtil.renderMenu(buffer, 2079490654);
      } else {
         int probeScoreB = -1;
         int probeScoreA = -1;
         int probeScoreC = -1;
         if(healthPass) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
               Menu.sendLogout(1973808861);
               probeScoreA = HostPinger.measureRenderRate(3, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 3) {
                  buffer.addFlags(4, (byte)-96);
                  AdapterInfo event = Config.renderer.getAdapterInfo();
                  long memoryProbe = event.driverVersion * 8803217341337429021L & 281474976710655L;
                  switch(event.vendorId * 205796567) {
                  case 4098:
                     perfPassA = memoryProbe >= 60129613779L;
                     perfPassB &= perfPassA;
                     if(!perfPassA) {
                        buffer.addFlags(512, (byte)-67);
                     }
                     break;
                  case 4318:
                     perfPassA = memoryProbe >= 64425238954L;
                     perfPassB &= perfPassA;
                     if(!perfPassA) {
                        buffer.addFlags(256, (byte)-34);
                     }
                  }
               }
            } catch (Exception e) {
               buffer.addFlags(4096, (byte)12);
            }
         }

         if(perfPassC) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
               Menu.sendLogout(2134818686);
               probeScoreC = HostPinger.measureRenderRate(5, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 5) {
                  buffer.addFlags(8192, (byte)6);
               }
            } catch (Exception e) {
               buffer.addFlags(32768, (byte)-47);
            }
         }

         if(perfPassB) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 4, -1135749705);
               Menu.sendLogout(1835188235);
               probeScoreB = HostPinger.measureRenderRate(1, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 1) {
                  buffer.addFlags(2, (byte)-12);
               }
            } catch (Exception e) {
               buffer.addFlags(2048, (byte)-81);
            }
         }

         GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
         if(probeScoreB == -1 && probeScoreA == -1) {
            LayoutUtil.renderMenu(buffer, 1404390692);
         } else {
            buffer.applyOption(3, probeScoreA, 270634002);
            buffer.applyOption(1, probeScoreB, 900801283);
            buffer.applyOption(5, probeScoreC, -1728597085);
            int perfRating = (int)((float)probeScoreA * scaleFactor);
            if(perfRating <= valueHundredThousand || probeScoreB <= valueHundredThousand) {
               if(perfRating > probeScoreB) {
                  DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, -835911794);
               } else {
                  DisplayMode.setupDisplay(buffer, 1, perfRating == -1?probeScoreB:perfRating, -1622285435);
               }
            } else {
               DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, -835911794);
            }
         }
      }

      return buffer;
   }

   /**
    * Same probing and choice logic as buildProbePacket. A change to the thresholds or flag bits
    * there has to be repeated in each copy.
    */
   static ConfigSender buildProbePacketD() {
      ConfigSender buffer = new ConfigSender();
      int bitIndex = 0;
      boolean healthPass = false;
      int probePassB = 0;
      boolean perfPassA = true;
      boolean perfPassB = true;
      boolean perfPassC = true;
      if(SystemInfo.osName.startsWith("win")) {
         healthPass = true;
         perfPassB = true;
         perfPassC = true;
      }

      if(flagBit14Set) {
         buffer.addFlags(16, (byte)-4);
         perfPassB = false;
      }

      if(flagBit5Set) {
         buffer.addFlags(32, (byte)-75);
         healthPass = false;
      }

      if(flagBit4Set) {
         buffer.addFlags(16384, (byte)53);
         perfPassC = false;
      }

      if(!perfPassB && !healthPass) {
         LayoutUtil.renderMenu(buffer, 1899782615);
      } else {
         int probeScoreB = -1;
         int probeScoreA = -1;
         int probeScoreC = -1;
         if(healthPass) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
               Menu.sendLogout(1964610861);
               probeScoreA = HostPinger.measureRenderRate(3, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 3) {
                  buffer.addFlags(4, (byte)6);
                  AdapterInfo event = Config.renderer.getAdapterInfo();
                  long memoryProbe = event.driverVersion * 8803217341337429021L & 281474976710655L;
                  switch(event.vendorId * 205796567) {
                  case 4098:
                     perfPassA = memoryProbe >= 60129613779L;
                     perfPassB &= perfPassA;
                     if(!perfPassA) {
                        buffer.addFlags(512, (byte)-8);
                     }
                     break;
                  case 4318:
                     perfPassA = memoryProbe >= 64425238954L;
                     perfPassB &= perfPassA;
                     if(!perfPassA) {
                        buffer.addFlags(256, (byte)10);
                     }
                  }
               }
            } catch (Exception e) {
               buffer.addFlags(4096, (byte)-78);
            }
         }

         if(perfPassC) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
               Menu.sendLogout(2017045415);
               probeScoreC = HostPinger.measureRenderRate(5, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 5) {
                  buffer.addFlags(8192, (byte)52);
               }
            } catch (Exception e) {
               buffer.addFlags(32768, (byte)-1);
            }
         }

         if(perfPassB) {
            try {
               GameState.preferences.writeValue(GameState.preferences.inputState, 4, -1135749705);
               Menu.sendLogout(2117283488);
               probeScoreB = HostPinger.measureRenderRate(1, 1000, 276022602);
               if(GameState.preferences.inputState.getTotal((byte)34) == 1) {
                  buffer.addFlags(2, (byte)-106);
               }
            } catch (Exception e) {
               buffer.addFlags(2048, (byte)52);
            }
         }

         GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
         if(probeScoreB == -1 && probeScoreA == -1) {
            LayoutUtil.renderMenu(buffer, 934963106);
         } else {
            buffer.applyOption(3, probeScoreA, -745916093);
            buffer.applyOption(1, probeScoreB, 1424807272);
            buffer.applyOption(5, probeScoreC, -550069652);
            int perfRating = (int)((float)probeScoreA * scaleFactor);
            if(perfRating <= valueHundredThousand || probeScoreB <= valueHundredThousand) {
               if(perfRating > probeScoreB) {
                  DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, -542571492);
               } else {
                  DisplayMode.setupDisplay(buffer, 1, perfRating == -1?probeScoreB:perfRating, 361673867);
               }
            } else {
               DisplayMode.setupDisplay(buffer, 3, probeScoreB == -1?perfRating:probeScoreB, -542571492);
            }
         }
      }

      return buffer;
   }

   /**
    * Resets the packet offset to 0 and picks a quality level from 1 to 4, applying the matching
    * preset routine. It then forces the render mode slot to 0 and records the level as the weight.
    * Every branch assigns level, so the initial 0 is never stored.
    */
   static void writeStatusFrame(ConfigSender config) {
      config.setOffset(0, -978007464);
      int level = 0;
      int score;
      // With too little memory the benchmark never runs: level 1 is chosen, flag 64 is added and
      // no score is recorded.
      if(TimeSource.memoryUsage * -685322765 >= 96) {
         score = ClientState.benchmarkRenderSpeed((byte)-104);
         // A lower score gives a higher level. For example, 300 is above 102 and at most 504, so
         // it reloads caches and gives level 3. A score of 2000 passes every limit and falls
         // through to setGuestState and level 1.
         if(score <= tierSmallLimit) {
            SceneEntity.resetDefaults(-1379232970);
            level = 4;
         } else if(score <= tierMidLimit) {
            ItemDefinition.reloadCaches((byte)43);
            level = 3;
         } else if(score <= tierLargeLimit) {
            Cleanup.resetPreferences((byte)-76);
            level = 2;
         } else {
            setGuestState(true);
            level = 1;
         }

         // The benchmark score is recorded with option 0 only on the path that measured it.
         config.applyOption(0, score, 919696991);
      } else {
         setGuestState(true);
         level = 1;
         config.addFlags(64, (byte)17);
      }

      // If the render mode setting is not already 0, it is set to 0 and the command is sent.
      // Otherwise its flag is only reset.
      if(GameState.preferences.inputState.getTotal((byte)34) != 0) {
         GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
         FlaggedNode.sendCommand(0, false, (short)-25855);
      } else {
         GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte)118);
      }

      // Menu.sendLogout runs after the slot has been settled on both branches and before the
      // weight is set.
      Menu.sendLogout(1869822447);
      config.setWeight(level, 16711935);
   }

   /**
    * Shuts down RenderState.instance. Any RuntimeException is rethrown through ErrorWrapper.wrap
    * with a tag naming the method, as in the other wrapped methods here.
    */
   static void clearSessionState(byte dummy) {
      try {
         RenderState.instance.shutdown(176976287);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.i(" + ')');
      }
   }

   /**
    * Writes menuState as 4 when TimeSource reports more than one thread, and as 2 otherwise, so a
    * single-thread reading gives 2.
    */
   static void updateFlagAt() {
      if(TimeSource.threadCount * -756379259 > 1) {
         GameState.preferences.writeValue(GameState.preferences.menuState, 4, -1135749705);
      } else {
         GameState.preferences.writeValue(GameState.preferences.menuState, 2, -1135749705);
      }

   }

   /**
    * Same thread-count rule as updateFlagAt: 4 for more than one thread, otherwise 2.
    */
   static void updateFlagB() {
      if(TimeSource.threadCount * -756379259 > 1) {
         GameState.preferences.writeValue(GameState.preferences.menuState, 4, -1135749705);
      } else {
         GameState.preferences.writeValue(GameState.preferences.menuState, 2, -1135749705);
      }

   }

   /**
    * Third copy of the same rule writing menuState.
    */
   static void updateFlagC() {
      if(TimeSource.threadCount * -756379259 > 1) {
         GameState.preferences.writeValue(GameState.preferences.menuState, 4, -1135749705);
      } else {
         GameState.preferences.writeValue(GameState.preferences.menuState, 2, -1135749705);
      }

   }

   /**
    * Same level choice and slot handling as writeStatusFrame. Only the constant arguments differ.
    */
   static void writeStatusFrameB(ConfigSender config) {
      config.setOffset(0, -763551950);
      int level = 0;
      int score;
      if(TimeSource.memoryUsage * -685322765 >= 96) {
         score = ClientState.benchmarkRenderSpeed((byte)-111);
         if(score <= tierSmallLimit) {
            SceneEntity.resetDefaults(24947275);
            level = 4;
         } else if(score <= tierMidLimit) {
            ItemDefinition.reloadCaches((byte)109);
            level = 3;
         } else if(score <= tierLargeLimit) {
            Cleanup.resetPreferences((byte)2);
            level = 2;
         } else {
            setGuestState(true);
            level = 1;
         }

         config.applyOption(0, score, -659783672);
      } else {
         setGuestState(true);
         level = 1;
         config.addFlags(64, (byte)79);
      }

      if(GameState.preferences.inputState.getTotal((byte)34) != 0) {
         GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
         FlaggedNode.sendCommand(0, false, (short)-26679);
      } else {
         GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte)68);
      }

      Menu.sendLogout(2066881038);
      config.setWeight(level, 16711935);
   }

   /**
    * Another copy of writeStatusFrame, again differing only in constant arguments.
    */
   static void writeStatusFrameC(ConfigSender config) {
      config.setOffset(0, -1318413675);
      int level = 0;
      int score;
      if(TimeSource.memoryUsage * -685322765 >= 96) {
         score = ClientState.benchmarkRenderSpeed((byte)-119);
         if(score <= tierSmallLimit) {
            SceneEntity.resetDefaults(1752887138);
            level = 4;
         } else if(score <= tierMidLimit) {
            ItemDefinition.reloadCaches((byte)80);
            level = 3;
         } else if(score <= tierLargeLimit) {
            Cleanup.resetPreferences((byte)-97);
            level = 2;
         } else {
            setGuestState(true);
            level = 1;
         }

         config.applyOption(0, score, 199400222);
      } else {
         setGuestState(true);
         level = 1;
         config.addFlags(64, (byte)-32);
      }

      if(GameState.preferences.inputState.getTotal((byte)34) != 0) {
         GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
         FlaggedNode.sendCommand(0, false, (short)-7294);
      } else {
         GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte)89);
      }

      Menu.sendLogout(2051255760);
      config.setWeight(level, 16711935);
   }

   /**
    * Picks a quality level from a score where higher means better. For example, 60000 gives level
    * 3 and 5000 gives level 1. It switches to the given mode only if the render mode setting does not
    * already hold it.
    */
   static void writeLevelFrame(ConfigSender config, int mode, int score) {
      // The packet offset takes the mode itself here, where writeStatusFrame always uses 0.
      config.setOffset(mode, -1531919683);
      int level = 0;
      // The comparisons are strict, so a score of exactly 100000 gives level 3 and exactly 10000
      // gives level 1.
      if(score > valueHundredThousand) {
         SceneEntity.resetDefaults(-1932873313);
         level = 4;
      } else if(score > valueFiftyThousand) {
         ItemDefinition.reloadCaches((byte)59);
         level = 3;
      } else if(score > valueTenThousand) {
         Cleanup.resetPreferences((byte)-5);
         level = 2;
      } else {
         setGuestState(true);
         level = 1;
      }

      // Writing the slot and sending the command go together. When the slot already holds the
      // mode, it is only flushed, so the command is not sent again.
      if(GameState.preferences.inputState.getTotal((byte)34) != mode) {
         GameState.preferences.writeValue(GameState.preferences.inputState, mode, -1135749705);
         FlaggedNode.sendCommand(mode, false, (short)-15149);
      } else {
         GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte)40);
      }

      Menu.sendLogout(1817824563);
      config.setWeight(level, 16711935);
   }

   /**
    * Same thresholds, mode switch and weight as writeLevelFrame, with different constant
    * arguments.
    */
   static void writeLevelFrameB(ConfigSender config, int mode, int score) {
      config.setOffset(mode, -1865714469);
      int level = 0;
      if(score > valueHundredThousand) {
         SceneEntity.resetDefaults(-474276247);
         level = 4;
      } else if(score > valueFiftyThousand) {
         ItemDefinition.reloadCaches((byte)86);
         level = 3;
      } else if(score > valueTenThousand) {
         Cleanup.resetPreferences((byte)-52);
         level = 2;
      } else {
         setGuestState(true);
         level = 1;
      }

      if(GameState.preferences.inputState.getTotal((byte)34) != mode) {
         GameState.preferences.writeValue(GameState.preferences.inputState, mode, -1135749705);
         FlaggedNode.sendCommand(mode, false, (short)-23103);
      } else {
         GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte)113);
      }

      Menu.sendLogout(1962572259);
      config.setWeight(level, 16711935);
   }

   /**
    * Writes the same slot values as setLoggedOutState in the same order, unlike the setGuestState
    * presets, which also set the two panel slots to 0 and worldState to 1.
    */
   public static void setGuestStateB() {
      GameState.preferences.writeValue(GameState.preferences.boundsTracker, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.joystickState, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.keyboardMap, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.visualState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.effectState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.questState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.cursorState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.mapState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.soundBank, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.npcState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.animationState, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.zoneState, 1426966577 * CacheSlotH.DEFAULT.code, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
      if(Config.renderer != null && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
         Config.renderer.disableFeature();
      }

      GameState.preferences.writeValue(GameState.preferences.removeRoofs, 0, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.textureFiltering, 0, -1135749705);
      CollisionOps.setDisplayMode(-2041227756);
      GameState.preferences.writeValue(GameState.preferences.mirrorState, 2, -1135749705);
      GameState.preferences.writeValue(GameState.preferences.worldState, 2, -1135749705);
      ComponentFrame.clearCachesStatic();
      client.worldView.getTileScene(-777325032).markDirtyChecked(1051955511);
      client.needsRedraw = true;
   }

   /**
    * Script op: takes an entry index from the int stack and puts that entry's value back on it. An
    * index outside client.headerSlots throws, and the exception is wrapped.
    */
   static final void pushEntryValue(ScriptState state, int dummy) {
      try {
         int index = state.indices[(state.size -= -1045117277) * 1560878347];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -555518465 * client.headerSlots[index].baseY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.aag(" + ')');
      }
   }

   /**
    * Reads four consecutive stack entries as x, y, z and a duration in thousandths, and sets them
    * as the shared pool's zoom target. state.size is moved once before the four reads, so all of
    * them index from the same base.
    */
   static final void applySceneMove(ScriptState state, int dummy) throws FrameReadException {
      try {
         state.size -= 114498188;
         float x = state.indices[state.size * 1560878347];
         float y = state.indices[1 + 1560878347 * state.size];
         float z = state.indices[state.size * 1560878347 + 2];
         // Divides by 1000.0F, so an entry of 1500 becomes a duration of 1.5F.
         float duration = state.indices[1560878347 * state.size + 3] / 1000.0F;
         UiRoot.sharedPool.setZoomTarget(Vector3.obtainXYZ(x, y, z), duration, (byte)80);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.akd(" + ')');
      }
   }

   /**
    * Reads two consecutive stack entries, looks them up through AudioResampler.getArchiveValue and
    * writes the result back into the stack.
    */
   static final void pushLookupResult(ScriptState state, int dummy) {
      try {
         state.size -= -2090234554;
         int first = state.indices[1560878347 * state.size];
         int second = state.indices[state.size * 1560878347 + 1];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = AudioResampler.getArchiveValue(first, second, true, -903924428);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.vl(" + ')');
      }
   }

   /**
    * Runs one client tick. It handles reconnect timing, incoming packets and outgoing reports,
    * then camera and scene simulation, then the script timeline or input, then queued widget
    * events, jitter, the keep-alive packet and the preference save. It finishes by flushing
    * output. Several checks return early, and those skip everything after them.
    */
   static final void updateGame(int dummy) {
      try {
         // While reconnectDelay is above 1 it is stepped each tick and statusTick is stamped from
         // cycleCount.
         if(client.reconnectDelay * 1834820473 > 1) {
            client.reconnectDelay -= -235350327;
            client.statusTick = -1101852453 * client.cycleCount;
         }

         // The flushed flag is consumed once: it is cleared, handleClickAction runs, and the rest
         // of this tick is skipped.
         if(client.connection.flushed) {
            client.connection.flushed = false;
            SoundDefinition.handleClickAction((short)32045);
            return;
         }

         if(!client.active) {
            BackgroundTasks.run((byte)-21);
         }

         // Handle at most 100 incoming packets per tick
         for(int packets = 0; packets < 100 && LogoutTask.processRequest(client.connection, 1917809885); packets++) {
         }

         // Everything after the packet loop needs gameState 19. The same check is made again after
         // EntityUpdater, so a state that is no longer 19 by then stops the tick at that point.
         if(625121461 * client.gameState != 19) {
            return;
         }

         // The reply to each queued reflection check goes out as its own packet. The length is the
         // number of bytes InputEncoder wrote after the start mark, so the leading zero byte is not
         // counted.
         while(OverlayRenderer2.hasQueuedEntries(2141175045)) {
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.inputEvents, client.connection.byteCounter, (byte)12);
            packet.buffer.writeByte(0, (byte)82);
            int start = packet.buffer.offset * -129418455;
            InputEncoder.encode(packet.buffer, -910420039);
            packet.buffer.writeByteAtOffset(-129418455 * packet.buffer.offset - start, 1695684994);
            client.connection.sendPacket(packet, (byte)-67);
         }

         // Once a ping id exists, the report waits until its stamp is not -1. An id whose stamp is
         // still -1 produces no report and no new ping this tick, because the else branch belongs
         // to the null check.
         if(ScriptOps2.id != null) {
            if(-1 != ScriptOps2.id.stamp * 871546519) {
               PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.perfReport, client.connection.byteCounter, (byte)10);
               // A collector bean is chosen only when none is held or the held one is no longer
               // valid. The loop keeps the last valid bean it meets. A Throwable while listing
               // beans leaves the collector as it was, so gcPercent can stay -1 for this report.
               if(GcMonitor.collector == null || !GcMonitor.collector.isValid()) {
                  try {
                     for(GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
                        if(bean.isValid()) {
                           GcMonitor.collector = bean;
                           client.lastGcSampleTime = -9146170562280849121L;
                           client.lastGcCollectionTime = -4799815569291385649L;
                        }
                     }
                  } catch (Throwable e) {
                  }
               }

               long now = Clock.monotonicTime((byte)49);
               // Share of elapsed time spent in garbage collection, in percent
               int gcPercent = -1;
               if(null != GcMonitor.collector) {
                  long collectionTime = GcMonitor.collector.getCollectionTime();
                  if(5483580018917957073L * client.lastGcCollectionTime != -1L) {
                     long gcDelta = collectionTime - client.lastGcCollectionTime * 5483580018917957073L;
                     long timeDelta = now - -1580240605425220319L * client.lastGcSampleTime;
                     // A zero time delta leaves gcPercent at -1 instead of dividing by zero.
                     // Multiplying by 100 before dividing keeps precision: 50 ms of collection
                     // over 1000 ms gives 5, where dividing first would give 0.
                     if(timeDelta != 0L) {
                        gcPercent = (int)(100L * gcDelta / timeDelta);
                     }
                  }

                  // The current collection time and sample time are stored after use, so the next
                  // report measures only the interval since this one.
                  client.lastGcCollectionTime = collectionTime * 4799815569291385649L;
                  client.lastGcSampleTime = 9146170562280849121L * now;
               }

               // The report carries the ping stamp as a short, followed by gcPercent and the frame
               // rate as bytes. A gcPercent of -1 is written as it is.
               packet.buffer.writeShortLEAlt(871546519 * ScriptOps2.id.stamp, 391344834);
               packet.buffer.writeByteAdd128Alt(gcPercent, 1533483475);
               packet.buffer.writeByteAdd128Alt(-490384829 * TimeSource.fps, 807981222);
               client.connection.sendPacket(packet, (byte)-10);
               ScriptOps2.id = null;
               // The next ping cannot start for 30000 after this report. A report sent at 100000
               // allows the next ping from 130000.
               OverlayPanel.pendingTicks = 904352813868051185L * (now + 30000L);
            }
         } else if(Clock.monotonicTime((byte)21) >= 2353425516601591313L * OverlayPanel.pendingTicks) {
            ScriptOps2.id = client.pendingCursors.submitPing(ConnectionStage.spareSlot.host, (byte)49);
         }

         FrameUpdater.update((byte)64);
         SceneUpdater.update((byte)-45);
         BaseEvent mouse = MouseInput.instance.getStateAt(-154835299);
         // Camera updates need a frame template. sceneCounter 5 runs updateCamera and 1 runs
         // interpolateCamera, and other values do neither.
         if(client.worldView.getFrameTemplate((short)261) != null) {
            if(5 == 130907325 * LayoutUtil.sceneCounter) {
               IndexedValueTable.updateCamera(-1942224749);
            } else if(LayoutUtil.sceneCounter * 130907325 == 1) {
               CacheSlotH.interpolateCamera(-906052582);
            }
         }

         // The input flag is consumed each tick. Without new input the speed halves every tick, so
         // 8.0 falls to 4.0, 2.0, 1.0 and keeps shrinking toward 0.
         if(client.yawInputActive) {
            client.yawInputActive = false;
         } else {
            client.cameraYawSpeed /= 2.0F;
         }

         if(client.pitchInputActive) {
            client.pitchInputActive = false;
         } else {
            client.cameraPitchSpeed /= 2.0F;
         }

         if(InputEvents.isCapturing(1132376506)) {
            CinematicPlayer.update(-475710721);
         } else if(130907325 * LayoutUtil.sceneCounter == 6) {
            Coordinate position = client.worldView.getAnchor(-540400060);
            // The anchor coordinates are shifted left by 9, which multiplies them by 512 before
            // they are passed to the simulation.
            int sceneX = 97548161 * position.x << 9;
            int sceneY = position.y * -875526773 << 9;
            // With no earlier timestamp, lastUpdate is set to now, so the first pass has almost no
            // elapsed time to simulate.
            if(9057073009068505393L * SceneTimer.lastUpdate <= 0L) {
               SceneTimer.lastUpdate = Clock.monotonicTime((byte)82) * 278996406262054865L;
            }

            float elapsed = Clock.monotonicTime((byte)-26) - SceneTimer.lastUpdate * 9057073009068505393L;
            // With a tick duration of 50 the step is 1000 / 50 * 1.25, which is 25 ms.
            int stepMillis = (int)(1000 / IntQuadField.getTickDuration(1484710402) * 1.25);
            // Advance the scene in fixed steps until the elapsed time is used up
            for(; elapsed > 0.0F; elapsed -= (float)stepMillis) {
               // For example, 60 ms elapsed with a 25 ms step runs three updates of 25, 25 and 10
               // ms, each passed to the simulation in seconds.
               float step = Math.min(elapsed, stepMillis);
               UiRoot.sharedPool.update(step / 1000.0F, client.worldView.getMapData(533072409).heights, client.worldView.getIconFrame(-968599803), sceneX, sceneY, -2019039421);
            }

            // The timestamp is taken after the loop, so the time spent simulating counts toward
            // the next tick's elapsed time.
            SceneTimer.lastUpdate = Clock.monotonicTime((byte)1) * 278996406262054865L;
         }

         EntityUpdater.update(169386617);
         if(19 != client.gameState * 625121461) {
            return;
         }

         client.worldView.getTileScene(-777325032).updateScene(client.worldView, -2143925409);
         GraphicsUpdater.update((byte)2);
         // A lag counter above 10 adjusts connection.errorCount each tick. Once errorCount passes
         // 2250, handleClickAction runs and the tick ends, as on the flushed path.
         if(-1579032505 * client.lagCounter > 10) {
            client.connection.errorCount -= 259810239;
         }

         if(client.connection.errorCount * 538342337 > 2250) {
            SoundDefinition.handleClickAction((short)22333);
            return;
         }

         // Phase 4 finishes the script and resets display state. Otherwise the input handler gets
         // the mouse state first, and the timeline below only advances on ticks where the handler
         // does not take the input.
         if(client.scriptPhase * 544876457 == 4) {
            ScriptEnd.finish(-1395224176);
            ModeKind.resetDisplayState(-1118950848);
         } else if(InputRouter.instance.handler.handle(mouse, client.inputFocus, -1929750769 * client.updateCount, Config.keyboard, (byte)-109)) {
            InputCapture.release(false, 2033321197);
         } else {
            // Phase 2 waits until the target world's index has loaded. It then posts a transient
            // flag event and sets the phase back to 0, so the start step below can run in the same
            // tick.
            if(2 == client.scriptPhase * 544876457 && ResourceLoader2.loadIndex(309216843 * client.targetWorldId)) {
               client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.TRANSIENT, null), 259788811);
               client.scriptPhase = 0;
            }

            // Starting needs phase 0 and any gameState but 15. The phase moves on, and the start
            // cycle, event index and done flag are reset together so that the timeline restarts
            // from its first event.
            if(0 == 544876457 * client.scriptPhase && client.gameState * 625121461 != 15) {
               ScriptTimeline.player.start((byte)-29);
               client.scriptPhase = -905220967;
               client.scriptStartCycle = client.cycle * -713443891;
               client.scriptEventIndex = 0;
               client.scriptDone = false;
               FrameContext.updateDisplayState(-1094095043);
            }

            // Timeline events fire in array order once their index is no greater than the cycles
            // elapsed since the start. The first event not yet due stops the loop, so later
            // entries wait even if they are due. If an event moves the phase off 1, the loop stops
            // too.
            if(544876457 * client.scriptPhase == 1) {
               int elapsedCycles = client.cycle - 40517381 * client.scriptStartCycle;
               if(client.scriptEventIndex * -631343559 < ResourceLoader2.chunkDefs.length) {
                  do {
                     Component2 timelineEvent = ResourceLoader2.chunkDefs[-631343559 * client.scriptEventIndex];
                     if(timelineEvent.index * -841649607 > elapsedCycles) {
                        break;
                     }

                     timelineEvent.onInput((short)23839);
                  } while(544876457 * client.scriptPhase == 1 && (client.scriptEventIndex -= 1067673591) * -631343559 < ResourceLoader2.chunkDefs.length);
               }

               if(client.scriptPhase * 544876457 == 1) {
                  // While the phase is still 1, every enabled track is played again on each tick.
                  for(int trackIndex = 0; trackIndex < ScriptTimeline.tracks.length; trackIndex++) {
                     TimelineTrack track = ScriptTimeline.tracks[trackIndex];
                     if(track.enabled) {
                        TrackPlayer.play(track.getId(1254704274), true, (byte)42);
                     }
                  }
               }
            }
         }

         OverlayUpdater.update(-2125783582);
         HudUpdater.update((short)5561);
         InterfaceUpdater.update(-1415604416);
         ModelHeader.ensureInstance(false, 2110798912);
         FloatBuffer.updateGameState(Config.renderer, ScriptValueType.defaultDevice, (short)636);
         client.tickDelta -= 389944111;
         // A click marker is cleared once its cycle count reaches 400. A colour of 0 means there
         // is no marker to age.
         if(client.clickMarkerColor * -58569823 != 0) {
            client.clickMarkerCycle -= 768261804;
            if(client.clickMarkerCycle * -956702479 >= 400) {
               client.clickMarkerColor = 0;
            }
         }

         if(LevelType.cachedFrame != null) {
            client.dragCycle -= 964341091;
            // The cached frame is redrawn once the delay reaches 15. It is then cleared so it is
            // redrawn only once.
            if(408667061 * client.dragCycle >= 15) {
               FrameUpdater.markRedraw(LevelType.cachedFrame, (byte)-37);
               LevelType.cachedFrame = null;
            }
         }

         // The hover, target and action source state is cleared before the widget event queues
         // run, so event scripts this tick start from an empty state.
         client.hoveredWidget = null;
         client.hoverActive = false;
         client.hoverChanged = false;
         client.targetFrame = null;
         ActionController.setSource(null, -1, -1);
         if(!client.dragging) {
            client.streamId = 1162186841;
         }

         AudioResampler.refreshLoginState(-2033144083);
         client.cycleCount += 584886503;
         // The selected tile is packed into one int as plane << 28 | x << 14 | y. Plane 1, x 3200
         // and y 3200 give 268435456 + 52428800 + 3200 = 320867456, so x and y must each stay
         // below 16384. The flag is cleared so the tile is sent once.
         if(client.tileSelected) {
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.tileSelect, client.connection.byteCounter, (byte)60);
            packet.buffer.writeIntLEAlt(-1613464501 * SelectionPlane.plane << 28 | SelectionX.x * -1294299641 << 14 | -1062719971 * SelectionY.y, (byte) -1929174059);
            client.connection.sendPacket(packet, (byte)-74);
            client.tileSelected = false;
         }

         // Events whose widget is no longer attached to its parent are skipped
         ScriptEvent widgetEvent;
         // The queues are drained in order: high, then normal, then low. Each is polled until
         // empty, so an event added to a queue while it is being drained also runs this tick.
         while((widgetEvent = (ScriptEvent)client.highPriorityEvents.poll()) != null) {
            ComponentFrame widget = widgetEvent.source;
            // Only widgets with a non-negative cacheKeyAs are checked, and others always run. A
            // checked widget runs only if its parent is found, has childLocs, the slot is in range
            // and that slot holds this exact widget.
            if(widget.cacheKeyAs * -1239780273 >= 0) {
               ComponentFrame parent = ModeCode.findEntity(1319897633 * widget.blockingMask, (byte)37);
               if(null == parent || null == parent.childLocs || -1239780273 * widget.cacheKeyAs >= parent.childLocs.length || widget != parent.childLocs[-1239780273 * widget.cacheKeyAs]) {
                  continue;
               }
            }

            ScriptRunner.run(widgetEvent, 1076425526);
         }

         while((widgetEvent = (ScriptEvent)client.normalEvents.poll()) != null) {
            ComponentFrame widget = widgetEvent.source;
            if(-1239780273 * widget.cacheKeyAs >= 0) {
               ComponentFrame parent = ModeCode.findEntity(widget.blockingMask * 1319897633, (byte)38);
               if(null == parent || parent.childLocs == null || widget.cacheKeyAs * -1239780273 >= parent.childLocs.length || widget != parent.childLocs[-1239780273 * widget.cacheKeyAs]) {
                  continue;
               }
            }

            ScriptRunner.run(widgetEvent, -2108031773);
         }

         while((widgetEvent = (ScriptEvent)client.lowPriorityEvents.poll()) != null) {
            ComponentFrame widget = widgetEvent.source;
            if(-1239780273 * widget.cacheKeyAs >= 0) {
               ComponentFrame parent = ModeCode.findEntity(1319897633 * widget.blockingMask, (byte)68);
               if(parent == null || null == parent.childLocs || -1239780273 * widget.cacheKeyAs >= parent.childLocs.length || widget != parent.childLocs[-1239780273 * widget.cacheKeyAs]) {
                  continue;
               }
            }

            ScriptRunner.run(widgetEvent, -1448829564);
         }

         // If no event script set targetFrame, the drag counter is reset.
         if(client.targetFrame == null) {
            client.dragCounter = 0;
         }

         if(client.dragSource != null) {
            IntArrayCondition.updateDragPosition(-1854755081);
         }

         InputHandler2.handleMouseInput(984953027);
         // The plane jump needs an account tier above 0, keys 82 and 81 held together and a
         // non-zero basePlane. The plane is clamped to 0..3, so an active plane of 5 with base 1
         // gives 4 and is clamped to 3.
         if(-93797367 * client.accountTier > 0 && Config.keyboard.isHeld(82) && Config.keyboard.isHeld(81) && 0 != client.basePlane * -1663226061) {
            int plane = Cleanup.activeSetting.plane - client.basePlane * -1663226061;
            if(plane < 0) {
               plane = 0;
            } else if(plane > 3) {
               plane = 3;
            }

            Coordinate position = client.worldView.getAnchor(833876072);
            AppearanceDefinition.debugTeleport(plane, 97548161 * position.x + Cleanup.activeSetting.pathX[0], Cleanup.activeSetting.pathY[0] + position.y * -875526773, (byte)48);
         }

         // All five shake timers advance by one every tick.
         for(int counter = 0; counter < 5; counter++) {
            client.shakeTime[counter]++;
         }

         // The saved client vars are written out while changes are unsaved more than 60 seconds
         // after the last save.
         if(Resources2.syncTracker.syncedFlag && 8269414432618368435L * Resources2.syncTracker.lastSyncTime < Clock.monotonicTime((byte)-60) - 60000L) {
            NodeList.loadConfig(-1844367207);
         }

         // Pending sync updates are sent every tick, after any config save above.
         Resources2.syncTracker.sendPendingUpdates(-1650849742);

         // Friend notices older than five seconds are shown and then removed. A mode above 0 uses
         // the logged-in text and 0 uses the logged-out text. A negative mode shows nothing, but
         // the notice is still removed.
         for(LogoutManager notice = (LogoutManager)client.friendNotifications.first(-45460209); null != notice; notice = (LogoutManager)client.friendNotifications.next((byte)-96)) {
            if(notice.creationSeconds * 1233535695 < Clock.monotonicTime((byte)-7) / 1000L - 5L) {
               if(notice.mode > 0) {
                  ActionController.launchWindow(5, 0, "", "", "", notice.name + TextLookup.loggedIn.getText(RenderOptions.language, (byte)115), -1227218740);
               }

               if(0 == notice.mode) {
                  ActionController.launchWindow(5, 0, "", "", "", notice.name + TextLookup.loggedOut.getText(RenderOptions.language, (byte)18), 1736585427);
               }

               notice.removeSafe((byte)15);
            }
         }

         // Randomly drift the jitter offsets and bounce them inside fixed bounds
         client.offsetJitterTimer += 1795753659;
         // When the timer passes its limit it restarts, and a random value from 0 to 7 picks which
         // offsets move: bit 1 moves X, bit 2 moves Y and bit 4 moves Z. For example, 5 moves X
         // and Z.
         if(client.offsetJitterTimer * 182406771 > 508) {
            client.offsetJitterTimer = 0;
            int direction = (int)(Math.random() * 8.0);
            if((direction & 1) == 1) {
               client.offsetJitterX += -1521635489 * client.offsetJitterXStep;
            }

            if(2 == (direction & 2)) {
               client.offsetJitterY += -1881272917 * client.offsetJitterYStep;
            }

            if(4 == (direction & 4)) {
               client.offsetJitterZ += -682786413 * client.offsetJitterZStep;
            }
         }

         // Once an offset passes its bound, its step is set to push it back: X is held between -53
         // and 56, Y between -64 and 61, and Z between -42 and 40. Inside the bounds the step
         // keeps its sign.
         if(1131243589 * client.offsetJitterX < -53) {
            client.offsetJitterXStep = 1778996006;
         }

         if(1131243589 * client.offsetJitterX > 56) {
            client.offsetJitterXStep = -1778996006;
         }

         if(-1756360161 * client.offsetJitterY < -64) {
            client.offsetJitterYStep = 204681530;
         }

         if(client.offsetJitterY * -1756360161 > 61) {
            client.offsetJitterYStep = -204681530;
         }

         if(client.offsetJitterZ * 1308040581 < -42) {
            client.offsetJitterZStep = 1208050591;
         }

         if(client.offsetJitterZ * 1308040581 > 40) {
            client.offsetJitterZStep = -1208050591;
         }

         client.rotationJitterTimer += 2006780781;
         // Works like the offset jitter but uses only two bits: bit 1 moves the minimap angle and
         // bit 2 moves the zoom.
         if(client.rotationJitterTimer * 918009445 > 507) {
            client.rotationJitterTimer = 0;
            int direction = (int)(Math.random() * 8.0);
            if((direction & 1) == 1) {
               client.minimapAngleOffset += client.yawJitterStep * 37089331;
            }

            if(2 == (direction & 2)) {
               client.minimapZoomOffset += 1113497297 * client.pitchJitterStep;
            }
         }

         // The angle offset is held between -61 and 67 and the zoom offset between -20 and 12 by
         // flipping the matching step.
         if(-550270295 * client.minimapAngleOffset < -61) {
            client.yawJitterStep = 893707782;
         }

         if(-550270295 * client.minimapAngleOffset > 67) {
            client.yawJitterStep = -893707782;
         }

         if(client.minimapZoomOffset * 1619870921 < -20) {
            client.pitchJitterStep = 1889125929;
         }

         if(1619870921 * client.minimapZoomOffset > 12) {
            client.pitchJitterStep = -1889125929;
         }

         client.connection.pendingFlags += 2041574981;
         // Once the pending counter passes 50, an opcode58 packet is sent with no payload.
         if(client.connection.pendingFlags * -342643571 > 50) {
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode58, client.connection.byteCounter, (byte)27);
            client.connection.sendPacket(packet, (byte)-101);
         }

         // Preferences are saved at most once per tick. The flag is cleared even when the save
         // failed, because flushCacheWrite swallows its errors.
         if(client.preferencesChanged) {
            flushCacheWrite();
            client.preferencesChanged = false;
         }

         try {
            // An IOException while flushing goes to handleClickAction, the same call the flushed
            // and error-count paths use. Other runtime failures are wrapped below.
            client.connection.flushOutput(-144471166);
         } catch (IOException e) {
            SoundDefinition.handleClickAction((short)16202);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.hr(" + ')');
      }
   }

   /**
    * Builds a windowStatus packet with the render mode byte, the canvas width and height as
    * big-endian shorts, and the scene slot's scaled value as a byte. The packet is queued on the
    * given connection instead of being sent at once.
    */
   static void sendWindowStatus(Packet connection, int dummy) {
      try {
         PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.windowStatus, connection.byteCounter, (byte)60);
         packet.buffer.writeByte(OrientationMath.getRenderMode(1280735956), (byte)-7);
         packet.buffer.writeShortBE(client.canvasWidth * 216063829, -2097109115);
         packet.buffer.writeShortBE(-1922271379 * client.canvasHeight, 143366882);
         packet.buffer.writeByte(GameState.preferences.sceneSlot.getScaled((byte) 62), (byte)45);
         connection.queuePacket(packet);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.ge(" + ')');
      }
   }

   /**
    * Discards pending actions, closes the menu and marks the rectangles overlapping the menu's
    * area, using its current position and size. It then drops the loader and channel pool
    * references.
    */
   public static void resetClientState(int dummy) {
      try {
         ActionController.discardPending();
         ActionController.menuOpen = false;
         ObjectCache3.markOverlappingRects(Container2.menuX * -519239969, DateFormats.pendingCount * 636209721, -1516711827 * EntryCategory.menuWidth, PacedTimerBase.menuHeight * -925716517, 2115267289);
         Status.loader = null;
         Channel.pool = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ad.b(" + ')');
      }
   }
}

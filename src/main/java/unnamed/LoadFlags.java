/*
 * Pairs of cached and persistent booleans, exposed as shared static instances that RequestQueue
 * compares by reference, so instances with equal fields stay distinct. Also hosts an archive
 * loader that gathers chunks in a shared buffer until told to decode, a logout routine that closes
 * every connection and resets client state, and script ops on ScriptState stacks.
 */
package unnamed;

import java.io.IOException;

public class LoadFlags {

   boolean cached;
   public static final LoadFlags NONE;
   boolean persistent;
   public static final LoadFlags PRIMARY;
   static final LoadFlags SECONDARY;
   static final LoadFlags TERTIARY;
   static final LoadFlags QUATERNARY;
   /**
    * DEFAULT and TRANSIENT are set here in declaration order, before the static block builds the
    * rest.
    */
   public static final LoadFlags DEFAULT = new LoadFlags(false, false);
   public static final LoadFlags UNUSED;
   public static final LoadFlags TRANSIENT = new LoadFlags(true, false);

   boolean isCached(byte extra) {
      try {
         return this.cached;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.p(" + ')');
      }
   }

   public boolean isPersistent(int extra) {
      try {
         return this.persistent;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.s(" + ')');
      }
   }

   boolean cachedState() {
      return this.cached;
   }

   LoadFlags(boolean cached, boolean persistent) {
      try {
         this.cached = cached;
         this.persistent = persistent;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.<init>(" + ')');
      }
   }

   public boolean persistentState() {
      return this.persistent;
   }

   public static void loadArchive(boolean decode, byte[] data, int extra) {
      try {
         // The buffer is created lazily with room for 20000 bytes and is kept across calls. Calls
         // with decode false therefore append chunks that a later decode call processes together.
         if(null == VolumeLevels.sharedBuffer) {
            VolumeLevels.sharedBuffer = new ByteBuffer2(20000);
         }

         VolumeLevels.sharedBuffer.writeBytes(data, 0, data.length, (short)30111);
         if(decode) {
            // Decoding fills items with every non-null entry from minIndex through maxIndex
            // inclusive, packed from slot 0. Unused trailing slots stay null, and more entries
            // than entryCount throws, with the error wrapped.
            ComponentDefinition.decode(VolumeLevels.sharedBuffer.data, (byte)49);
            ConnectionStage.items = new Decoder[-1298543243 * IndexLoader.entryCount];

            int slot = 0;
            for(int id = -2021492265 * IndexLoader.minIndex; id <= 445577437 * IndexLoader.maxIndex; ++id) {
               Decoder decoder = IndexLoader.lookupEntry(id, 1249868705);
               if(null != decoder) {
                  ConnectionStage.items[slot++] = decoder;
               }
            }

            ConnectionStage.loaded = false;
            LoggedException.sequence = Clock.monotonicTime((byte)-25) * 8938832173049566787L;
            // Dropping the buffer makes the next call start a fresh one.
            VolumeLevels.sharedBuffer = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.c(" + ')');
      }
   }

   static final void pushGlobal(ScriptState state, short extra) {
      try {
         // Pushes the source's title onto the string stack.
         state.values[(state.cursor += 156841511) * 217504151 - 1] = state.source.title;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.zv(" + ')');
      }
   }

   static final void applyTransform(ScriptState state, int extra) throws FrameReadException {
      try {
         state.size -= 114498188;
         float x = (float)state.indices[1560878347 * state.size];
         float y = (float)state.indices[1560878347 * state.size + 1];
         float z = (float)state.indices[1560878347 * state.size + 2];
         // Pops four ints. The last is in thousandths, so 1500 gives a factor of 1.5.
         float factor = (float)state.indices[1560878347 * state.size + 3] / 1000.0F;
         UiRoot.sharedPool.setZoomDistanceMaxChecked(Vector3.of(x, y, z), factor, -1852150194);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.alm(" + ')');
      }
   }

   static {
      // Several instances share field values; PRIMARY and SECONDARY, for example, are both
      // cached-only, yet they compare unequal by reference.
      NONE = new LoadFlags(false, false);
      PRIMARY = new LoadFlags(true, false);
      SECONDARY = new LoadFlags(true, false);
      TERTIARY = new LoadFlags(true, true);
      QUATERNARY = new LoadFlags(true, true);
      UNUSED = new LoadFlags(false, false);
   }

   public static final void logoutAll(boolean reconnecting, int extra) {
      try {
         Packet[] connList = client.connections;

         for(int i = 0; i < connList.length; ++i) {
            Packet conn = connList[i];

            // A failed flush is ignored so that every connection is still closed.
            try {
               conn.flushOutput(40930283);
            } catch (IOException e) {
               ;
            }

            conn.closeConnection(768319555);
         }

         ScriptConstants.resetGlobalDefaults((byte)1);
         LogoutManager.performLogout(false, 1690143233);
         client.worldView.clearPosition();
         client.worldView.clearLightMap();
         client.worldView.release();
         SceneData.resetState((byte)1);
         Settings2.reset(1948686710);
         SceneUtils.clearCachedModels(true, 617529814);
         ColorTag.clearCaches(-226764729);
         ItemDefinition2.resetClientState((byte)46);
         client.localPlayerIndex = 750645961;
         // Only a logout that is not reconnecting notifies the page's loggedout script, and any
         // failure of that call is ignored.
         if(reconnecting) {
            CacheIndexData.changeGameState(12, -1853485681);
         } else {
            CacheIndexData.changeGameState(10, -1853485681);

            try {
               JsBridge.callScript(App.applet, "loggedout", -1636265563);
            } catch (Throwable cbCall) {
               ;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.ht(" + ')');
      }
   }

   static boolean inLevelRange(int id, int extra) {
      try {
         // True for ids between the two WidgetKind codes, inclusive on both ends.
         return id >= WidgetKind.ID_4.code * -1615935183 && id <= WidgetKind.ID_8.code * -1615935183;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.c(" + ')');
      }
   }

   static final void popFrame(ScriptState state, byte extra) {
      try {
         // Discards the top int without reading it.
         state.size -= -1045117277;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oa.anb(" + ')');
      }
   }
}

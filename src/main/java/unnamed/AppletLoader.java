/*
 * Pairs a ComponentEnv with a key: indexOf and count answer 100 when the store's request for that
 * key's file succeeds and 0 otherwise, while every node lookup returns the shared
 * InputHandler2.hover. Static helpers set App's applet and name, pass a ScriptState's active frame
 * queue to script operations, and parse a SceneLayer with its ViewportBounds list from a stored
 * file. Most methods rethrow any RuntimeException through ErrorWrapper.wrap with a short label.
 */
package unnamed;

import java.applet.Applet;

public class AppletLoader implements Identifiable {
   final ComponentEnv store;
   final String key;
   public static ModelCacheLoader sharedSettings;

   AppletLoader(ComponentEnv store, String key) {
      try {
         this.store = store;
         this.key = key;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.<init>(").append(')').toString());
      }
   }

   @Override
   public int indexOf(short check) {
      try {
         // The store is asked again on each call, so the answer can differ between calls; count
         // runs the same query without the wrapping.
         return this.store.requestFile(this.key, (byte)1)?100:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.p(").append(')').toString());
      }
   }

   @Override
   public InputHandler2 getNodeAt(int check) {
      try {
         return InputHandler2.hover;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.s(").append(')').toString());
      }
   }

   @Override
   public int count() {
      return this.store.requestFile(this.key, (byte)1)?100:0;
   }

   @Override
   public InputHandler2 last() {
      return InputHandler2.hover;
   }

   @Override
   public InputHandler2 first() {
      return InputHandler2.hover;
   }

   public static void setApplet(Applet applet, String name, int check) {
      try {
         App.applet = applet;
         App.name = name;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.p(").append(')').toString());
      }
   }

   static final void runScriptFrame(ScriptState state, int check) {
      try {
         // A dirty state is served from its secondary queue and a clean one from the primary;
         // pushComponentValue chooses the same way.
         ScriptFrame queue = state.dirty?state.secondaryQueue:state.primaryQueue;
         ScriptOps6.setWidgetTextFromStack(queue.current, queue.nodeList, state, -2092087591);
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.no(").append(')').toString());
      }
   }

   static final void pushComponentValue(ScriptState state, int check) {
      try {
         ScriptFrame queue = state.dirty?state.secondaryQueue:state.primaryQueue;
         ComponentFrame frame = queue.current;
         // size is updated inside the index expression, so the slot written depends on the new
         // size.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.modelIdBq * 1057646939;
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.pe(").append(')').toString());
      }
   }

   static SceneLayer loadAnimation(ComponentEnv reader, int group, int file, short check) {
      try {
         ByteBuffer2 buffer = new ByteBuffer2(reader.getFile(group, file, -2075307514));
         // Reads two strings, two big-endian ints, a flag that is true only for exactly 1, and two
         // unsigned bytes, in this order; changing the order shifts every later field.
         SceneLayer proto = new SceneLayer(file, buffer.readString(1560878347), buffer.readString(1560878347), buffer.readIntBE((byte)99), buffer.readIntBE((byte)61), buffer.readUnsignedByte((byte)17) == 1, buffer.readUnsignedByte((byte)53), buffer.readUnsignedByte((byte)-28));
         int count = buffer.readUnsignedByte((byte)63);
         for(int i = 0; i < count; ++i) {
            proto.regions.linkLast(new ViewportBounds(buffer.readUnsignedByte((byte)8), buffer.readUnsignedShort((byte)60), buffer.readUnsignedShort((byte)15), buffer.readUnsignedShort((byte)26), buffer.readUnsignedShort((byte)18), buffer.readUnsignedShort((byte)94), buffer.readUnsignedShort((byte)59), buffer.readUnsignedShort((byte)27), buffer.readUnsignedShort((byte)44)), (byte)1);
         }
         // Called after all regions are linked, so it sees the full list.
         proto.recomputeBoundsChecked(1821458182);
         return proto;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("mp.c(").append(')').toString());
      }
   }
}

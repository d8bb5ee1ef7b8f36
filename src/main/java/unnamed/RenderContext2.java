/*
 * Declares an abstract back end whose operations act on opaque Object handles. Factories take two
 * ints, a SoundKind, a PlayMode, flags and a scale; readers and writers move bytes or shorts
 * through a handle; CacheEntry openers are keyed by CacheKey; and flush, sync, tick, reset and
 * close form the lifecycle calls. The class also carries static script handlers. These take inputs
 * from a ScriptState's object and int slots and store results in a ComponentFrame or back in the
 * slots.
 */
package unnamed;

public abstract class RenderContext2 {
   public abstract Listener getSource();

   public abstract void setVolume(short volume);

   public abstract Object createObject(int first, int second, SoundKind kind, PlayMode mode, int flags, float scale, int extra);

   abstract Object readEntry(ArgParser parser, int index);

   public abstract void writeBytes(Object target, byte[] data, int offset, int length, int position);

   public abstract int getIndex(Object target, int key);

   public abstract void writeShort(Object target, short value);

   public abstract CacheEntry openChannel(CacheKey key);

   public abstract Listener getSlot(int index);

   public abstract void setDepth(int depth);

   public abstract void readBytes(Object source, byte[] data, int offset, int length);

   public abstract void flush();

   public abstract void close();

   public abstract int getSize(Object target);

   public abstract Object createView(int first, int second, SoundKind kind, PlayMode mode, int flags, float scale);

   public abstract CacheEntry openFile(CacheKey key);

   RenderContext2() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jw.<init>(" + ')');
      }
   }

   public abstract void release(Object target);

   public abstract void dispose(Object target);

   public abstract void unlock(Object target);

   public abstract void fillBuffer(Object target, byte[] data, int offset, int length);

   abstract Object readHeader(ArgParser parser);

   public abstract CacheEntry openCache(CacheKey key);

   public abstract Object createTexture(int first, int second, SoundKind kind, PlayMode mode, int flags, float scale);

   public abstract void reset();

   public abstract CacheEntry openRecord(CacheKey key);

   abstract Object readIndex(ArgParser parser);

   public abstract Object createMesh(int first, int second, SoundKind kind, PlayMode mode, int flags, float scale);

   public abstract Listener getSink();

   public abstract CacheEntry openBuffer(CacheKey key, byte flags);

   public abstract void sync();

   public abstract void tick();

   static final void applyString(ComponentFrame frame, FrameContext context, ScriptState state, byte dummy) {
      try {
         String value = (String)state.values[(state.cursor -= 156841511) * 217504151];
         // drop the trailing character when the string ends in a recognised suffix
         if(ArgParser.popIntArray(value, state, 781073184) != null) {
            value = value.substring(0, value.length() - 1);
         }

         frame.pressHook = Decoder.popArguments(value, state, 1998173301);
         frame.hasCachedEn = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jw.os(" + ')');
      }
   }

   static final void advanceStack(ScriptState state, int dummy) {
      try {
         // Only shifts state.size, without touching any slot. It uses the same amount that
         // lookupValue and SceneLoader.applyFrame apply before their two int reads.
         state.size -= -2090234554;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jw.afr(" + ')');
      }
   }

   static final void drawFrame(ScriptState state, byte dummy) {
      try {
         // state.dirty selects the secondary queue, otherwise the primary one. Only that queue's
         // current node and node list are passed on.
         ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
         RegionScriptOps.applyRegion(region.current, region.nodeList, state, (byte)12);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jw.dx(" + ')');
      }
   }

   static final void lookupValue(ScriptState state, int dummy) {
      try {
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         state.size -= -2090234554;
         // The two ints come from the slot at the scaled size and the one after it. second picks
         // the archive file, and first goes with the text to getLineCount. That result is written
         // one below the re-adjusted size.
         int first = state.indices[1560878347 * state.size];
         int second = state.indices[1560878347 * state.size + 1];
         FontMetrics2 load = ScriptInstructions.loadArchiveFile(Menu.connectionManager, second, 0, (byte)-45);
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = load.getLineCount(text, first, CacheSlotG.models, -1543289535);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "jw.abk(" + ')');
      }
   }
}

package unnamed;

/**
 * Stand-in for the loading screen laid out by a definition of the load's archive (the stages build
 * one per listed entry into EntryComparator.tables and hand it to the loading-screen thread), which
 * the first commit does not hold: it draws nothing and has nothing to load, so it reports itself
 * complete, as ImageLoadingScreen does. Also the loading screens' shared members the tree reads:
 * the sprite cache the loading-screen elements fill (NameCodec.loadCachedModel; reset when the
 * load ends) and the image that tells whether the toolkit decodes packed images
 * (TimedCache.isProbeSuccessful): a gzip-packed 1 x 1 GIF.
 */
public class EntityCleaner implements DataChannel {
   static NodeCache modelCache = new NodeCache(64);
   static byte[] data = {31, -117, 8, 0, 0, 0, 0, 0, 2, -1, 115, -9, 116, -77, -80, 76, 100, 100, 96, 100, 104, 96, 0,
         -127, -1, -1, -1, 43, -2, 100, 97, 4, 49, 117, 64, 4, 72, -122, -127, -119, -55, -123, -111, 1, 0, -13, 100, 48,
         -99, 42, 0, 0, 0};

   final EntryDefinition definition;
   final int first;
   final int second;
   final NodeFactory factory;

   EntityCleaner(EntryDefinition definition, int first, int second, NodeFactory factory) {
      this.definition = definition;
      this.first = first;
      this.second = second;
      this.factory = factory;
   }

   public int readCount() {
      return 0;
   }

   public void writeInt(int nextValue) {
   }

   public void writeCount(int value) {
   }

   public int readInt() {
      return 0;
   }

   public int readByteValue(byte value) {
      return 0;
   }

   public int readTotal() {
      return 0;
   }

   public void skip() {
   }

   /** The load percent: nothing to load. */
   public int readShortValue(short value) {
      return 100;
   }

   public void writeBoolean(boolean real) {
   }

   public void flush() {
   }

   public void writeBit(boolean specified) {
   }

   public void reset() {
   }

   public int remaining() {
      return 0;
   }

   public void writeFlagged(boolean state, int position) {
   }

   public void commit() {
   }

   public void writeToggle(boolean state) {
   }

   public boolean hasRoomFor(long size) {
      return true;
   }

   public boolean fitsLong(long value) {
      return true;
   }
}

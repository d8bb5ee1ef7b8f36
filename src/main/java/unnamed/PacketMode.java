/*
 * Three PacketMode instances pair an id, stored multiplied by a fixed constant, with an enabled
 * flag, and three identical lookups map an id back to its instance or null. Static helpers add
 * script-stack operations, a cache eviction call and conversion of byte arrays or ByteBuffers to a
 * byte array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PacketMode {

   boolean enabled;
   static final PacketMode NONE = new PacketMode(0, true);
   int id;
   static final PacketMode ONE = new PacketMode(1, true);
   static final PacketMode TWO = new PacketMode(2, false);

   public static PacketMode findById(int id) {
      // Each stored id is multiplied by a fixed constant before it is compared with the argument;
      // an unmatched id gives null.
      if (1228031171 * NONE.id == id) {
         return NONE;
      } else if (id == 1228031171 * ONE.id) {
         return ONE;
      } else {
         return 1228031171 * TWO.id == id ? TWO : null;
      }
   }

   public static PacketMode resolveById(int id) {
      if (1228031171 * NONE.id == id) {
         return NONE;
      } else if (id == 1228031171 * ONE.id) {
         return ONE;
      } else {
         return 1228031171 * TWO.id == id ? TWO : null;
      }
   }

   PacketMode(int i, boolean b) {
      try {
         this.id = -233337877 * i;
         this.enabled = b;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gs.<init>(" + ')');
      }
   }

   public static PacketMode lookupById(int id) {
      if (1228031171 * NONE.id == id) {
         return NONE;
      } else if (id == 1228031171 * ONE.id) {
         return ONE;
      } else {
         return 1228031171 * TWO.id == id ? TWO : null;
      }
   }

   static final void runCopyOp(ScriptState script, byte dummy) {
      try {
         ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
         NamedEntry.initializeFrame(frame.current, frame.nodeList, script, -1264506034);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gs.cy(" + ')');
      }
   }

   static final void pushPlayerStats(ScriptState script, int dummy) {
      try {
         // Pushes two values, and the second, scaled counter plus baseY, ends on top.
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 1836257525 * AxisCodec.frameCounter + MapRenderer.baseX;
         script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 1775248047 * AbstractView.counter + MapRenderer.baseY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gs.aft(" + ')');
      }
   }

   static void flushWidgetQueue(int value, int dummy) {
      try {
         ModeSwitch.cache.evictBefore(value, -1390203585);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gs.q(" + ')');
      }
   }

   public static byte[] toByteArray(Object source, boolean copy, int dummy) {
      try {
         if (source == null) {
            return null;
         } else if (source instanceof byte[]) {
            byte[] bytes = (byte[]) source;
            // With copy false the caller's array itself is returned, so later writes to it show
            // through.
            return copy ? Arrays.copyOf(bytes, bytes.length) : bytes;
         } else if (source instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer) source;
            // Reads the whole capacity from position 0 whatever the current position; if the limit
            // is below capacity, get throws BufferUnderflowException, which is rethrown wrapped.
            // Afterwards the buffer's position equals its capacity.
            byte[] bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            // Anything other than null, a byte array or a ByteBuffer is rejected.
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gs.s(" + ')');
      }
   }

}

/*
 * Defines three fixed Alignment instances, each holding a code and a value stored multiplied by
 * fixed constants. Alongside them sit static helpers: two script-stack operations, a CRC-32
 * checksum, a parser lookup on the active engine and a ping-service shutdown. Every method
 * rethrows a RuntimeException through ErrorWrapper.wrap with a short tag, so the failure carries
 * where it happened.
 */
package unnamed;

public class Alignment {

   static final Alignment CENTER = new Alignment(0, 4);
   static final Alignment LEFT = new Alignment(1, 5);
   static final Alignment RIGHT = new Alignment(2, 6);
   final int code;
   public final int value;

   Alignment(int code, int value) {
      try {
         this.code = -1096486373 * code;
         this.value = -2099801507 * value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.<init>(" + ')');
      }
   }

   static final void runLayoutOp(ScriptState script, int dummy) {
      try {
         // The dirty flag picks which queue supplies the frame whose current node and node list
         // the boolean op receives.
         ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
         UrlResource.applyBooleanOp(frame.current, frame.nodeList, script, 434360716);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.fq(" + ')');
      }
   }

   static final void pushSessionId(ScriptState script, int dummy) {
      try {
         if (client.listState * 305130441 == 0) {
            // Stores -1 on the int stack while the scaled list state is zero, otherwise the scaled
            // ignore count.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = -1;
         } else {
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.ignoreCount * -1495886693;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.yf(" + ')');
      }
   }

   public static int checksum(byte[] data, int length, int dummy) {
      try {
         // The checksum always starts at offset 0 and covers only the first length bytes.
         return ParamUtil.crc32(data, 0, length, (byte) -1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.s(" + ')');
      }
   }

   public static ArgParser getParser(int id, byte dummy) {
      try {
         return null != Engine.active ? Engine.active.getSlot(-513363752).findEntry(id, 1692081923) : null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.c(" + ')');
      }
   }

   public static void stopPingService(byte b) {
      try {
         if (null == PingService.instance) {
            return;
         }

         // A failure in quit is swallowed so that the instance is still cleared below.
         try {
            PingService.instance.quit();
         } catch (Throwable e) {
            ;
         }

         PingService.instance = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "gv.x(" + ')');
      }
   }

}

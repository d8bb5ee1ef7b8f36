/*
 * Supplies RSA key values plus a few unrelated static helpers. keyModulus and keyExponent are
 * parsed once, during class initialization, from applet parameters or built-in hex text. The other
 * BigInteger fields either alias those two or are set in the static block at the end. The helpers
 * are independent of each other: one saves a preferences snapshot to a store, one decodes a record
 * into a PlayerState, and two act on script state. Each rethrows RuntimeExceptions through
 * ErrorWrapper.wrap.
 */
package unnamed;

import java.math.BigInteger;

public class Menu {

   /**
    * The login and checksum-table key: the public half of the server's RSA key, from the parameters
    * rsamodulus and rsaexponent (hex), which the stand-in server prints;
    * without them, the built-in modulus and 65537.
    */
   public static final BigInteger keyModulus = keyParameter("rsamodulus",
         "964d689069d8e3f58d075a35f28f293e00b6fd37376596d9ce22b3095da35081251b9ee461b5cdfbd87d87c3af888006976867aa73a6ce8201a4923e8eb390ce7777066e5e2e4cd6000358f761bcd182f38d178a839a9848f9ffc3e9592c115f167b2bbe447a6d4f96696f0aabf2486e9817a3b8d416e568ca812c48d06a61d3");
   public static final BigInteger keyExponent = keyParameter("rsaexponent", "10001");
   /**
    * Aliases of the two parsed values: the same BigInteger objects, so they also reflect any
    * applet parameters.
    */
   static final BigInteger rsaModulus = keyModulus;
   static final BigInteger rsaExponent = keyExponent;
   public static final BigInteger rsaPrivateExponent;
   public static final BigInteger rsaPublicExponent;
   static final BigInteger rsaDefaultExponent = keyExponent;
   protected static int cachedCount;
   static int cacheCursor;
   public static ComponentEnv connectionManager;


   /**
    * The applet is asked only when App.applet is set; otherwise, or when the parameter is absent,
    * the fallback is used. The text is always parsed as base 16. A malformed value throws
    * NumberFormatException while the static fields initialize, which stops Menu from loading at
    * all. Null comes back only if the fallback itself is null.
    */
   static BigInteger keyParameter(String name, String fallback) {
      String value = App.applet == null ? null : App.applet.getParameter(name);
      if (value == null) {
         value = fallback;
      }
      return value == null ? null : new BigInteger(value, 16);
   }

   /**
    * Error is not a RuntimeException, so the catch never matches and no instance can ever be
    * built.
    */
   Menu() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "m.<init>(" + ')');
      }
   }

   /**
    * Opens the store named after client.game.name and writes the snapshot bytes from offset 0,
    * with a length derived from buffer.offset. Every exception from loading, building or writing
    * is swallowed, so callers never learn that a save failed.
    */
   public static void sendLogout(int dummy) {
      try {
         StoreHolder store = null;

         try {
            store = LocDefinition.load("", client.game.name, true, (byte)84);
            ByteBuffer2 buffer = GameState.preferences.buildSnapshot(-1020697597);
            store.writeChecked(buffer.data, 0, buffer.offset * -129418455, 1929642392);
         } catch (Exception e) {
            ;
         }

         // Close runs in its own try so it still happens after a failed write; store stays null
         // when load itself failed.
         try {
            if(store != null) {
               store.close(-201478900);
            }
         } catch (Exception e) {
            ;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "m.s(" + ')');
      }
   }

   public static PlayerState readSpriteDefinition(ByteBuffer2 buffer, int dummy) {
      try {
         // Reads fields in a fixed order that the writer must match: a plane-kind byte, a mode
         // byte, two readShortSignedC values, a readSmartOrMinusOne value, a readIntBE value and a
         // final unsigned byte. The first byte indexes the three-entry array from
         // SpriteLoader.getPlaneKinds, so 0, 1 and 2 give NONE, HALF and FULL. Any larger value
         // throws ArrayIndexOutOfBoundsException, which is wrapped below.
         DefinitionSet planeKind = SpriteLoader.getPlaneKinds((byte)25)[buffer.readUnsignedByte((byte)-39)];
         DefinitionKey mode = ModelLoader.getModes(1272801079)[buffer.readUnsignedByte((byte)-84)];
         int first = buffer.readShortSignedC(1608292127);
         int second = buffer.readShortSignedC(1608292127);
         int smart = buffer.readSmartOrMinusOne((byte)3);
         int value = buffer.readIntBE((byte)22);
         int last = buffer.readUnsignedByte((byte)-64);
         return new PlayerState(planeKind, mode, first, second, smart, value, last);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "m.p(" + ')');
      }
   }

   static final void setStringField(ComponentFrame frame, FrameContext context, ScriptState state, byte dummy) {
      try {
         // Moves the script's object cursor and casts that slot to String; a value of another type
         // throws ClassCastException, which is wrapped.
         frame.sourceName = (String)state.values[(state.cursor -= 156841511) * 217504151];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "m.jf(" + ')');
      }
   }

   static final void requestGarbageCollect(ScriptState state, short dummy) {
      try {
         NodeCache2.fadeOutOverlay(1101644915);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "m.aie(" + ')');
      }
   }

   static {
      // These two exponents are fixed here and ignore applet parameters, unlike keyModulus and
      // keyExponent.
      rsaPublicExponent = new BigInteger("10001", 16);
      rsaPrivateExponent = new BigInteger("820c69ae26b49af06e5ee1cfa032ce6a8d976f11fb1dc416adf341c9ff67ba55b4ed34d2a6e754eb61ee175b082abd153492126beeec4e2ed5749565d647a77a6810373d300e48e45fe678dd50f867bf5879b010f7c755ccbdb7dba055f405ca9bdda8e0a1f9424122147ea9628ff430f197bcc3a39984b97742e7bcf63a0e79e9cdea691c3faff634752d05862b42b1f9722578536e2a246a7681930a853d65500ef1a21b64e49038ec8443f752f68d696862061262b795f2ab85d1a43bb7db88b4f7e1c84ced41413f41afd481132e1e0022deacd83bd83c876e2fe54642572aafa70fd81618c016f3d7c328ac6b3c9a8574aab4fe03df694c2828ddd0515e2010feefe22717179cdfd786a2e6a4de53a19e5e2e27b52646782aa7d6fd259a663962a4aec87a8ba862913f350aca21990f1ed0b2813054e3edf367ffa2a8c496490a09af5abe80e6c0a279b83374d775f5197887a22e27c2de2d81a1092d3e8891c2a7227b5579f3eb359353ea860881a5ce454d688b41580caba095dabf5999c1c5e260bc5b8a1bc4e63d44c2c81c14cfd0b176ca33d31d1ccf93724c1b96bf2658a7e82633fb6efea75569bf1ccfd4d8d5956319ed0f351a6b8878cff7ec3a6dc8c04e99d1c82fb9794ff102a58143db8902567e849091fdb523aea9c9fbfd3209c935d8e68870aa5504b0a406d546ec9266af4f7887b041e302f9983d51", 16);
      new BigInteger("10001", 16);
      new BigInteger("aeb183b440721a1755b88df4c535cca86d584d57cce5319ba4d3ee7172cce6b2f510cacef13cbdf3c23fa798c708adda1ad8220157aff9feec2e426b40ebe95b", 16);
   }
}

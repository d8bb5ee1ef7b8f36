/*
 * Hands every sprite-buffer request from PixelBufferFactory to a held Actor2 and also hosts
 * unrelated static helpers. Two are script operations on a ScriptState: checkNameMatch reads a
 * name from the string stack and writes 1 or 0 for friend status to the int stack, and
 * discardValue passes an int stack value on to SortHelper. The rest prepare a login, forward a
 * camera request and decode an ItemDefinition2 from a buffer.
 */
package unnamed;

public class CacheSlotG implements PixelBufferFactory {

   public static Sprite[] models;
   /**
    * Builds each buffer; the three factory methods dereference it, so it must be set before any of
    * them is called.
    */
   Actor2 source;


   @Override
public Object createBufferWithFlag(int[] pixels, int w, int h, int c, int d, boolean e, short g) {
      try {
      // All three factory methods ignore e and g and always pass false to createSprite.
      return this.source.createSprite(pixels, w, h, c, d, false);
      } catch (RuntimeException ex) {
         // A null source or any other runtime failure is rethrown through ErrorWrapper with a
         // short method tag.
         throw ErrorWrapper.wrap(ex, "vg.p(" + ')');
      }
   }

   @Override
public Object createBuffer(int[] pixels, int w, int h, int c, int d, boolean e) {
      
    return this.source.createSprite(pixels, w, h, c, d, false);
   }

   @Override
public Object createBufferFast(int[] pixels, int w, int h, int c, int d, boolean e) {
      
    return this.source.createSprite(pixels, w, h, c, d, false);
   }

   static final void checkNameMatch(ScriptState state, int unused) {
      try {
	     String playerName = (String)state.values[(state.cursor -= 156841511) * 217504151];
	      boolean isFriend = false;
	      // Names may carry one of two 7-character image tag prefixes
	      if(playerName.startsWith(ScriptUtil.imgTag(0, (byte) -43)) || playerName.startsWith(ScriptUtil.imgTag(1, (byte) 33))) {
	         playerName = playerName.substring(7);
	      }

	      if(SceneHelper.isFriendName(playerName, 1511138243)) {
	         isFriend = true;
	      }

	      // size is moved before the write, and the slot just below the new size receives 1 for a
	      // friend, 0 otherwise.
	      state.indices[(state.size -= 1045117277) * 1560878347 - 1] = isFriend ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.xs(" + ')');
      }
	   }

   static final void discardValue(ScriptState state, int unused) {
      try {
		 SortHelper.initState(state.indices[(state.size -= -1045117277) * 1560878347], 771854523);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.afv(" + ')');
      }
   }

   static boolean loginWithNames(String nameA, String nameB, byte unused) {
      try {
	      // Both login globals are set before prepareLogin runs, the session being the client's
	      // current connection.
	      LoginManager.worldType = -2091551358;
	      LoginManager.loginSession = client.connection;
	      return SpatialPanner.prepareLogin(false, false, nameA, nameB, -1L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.z(" + ')');
      }
   }

   CacheSlotG() {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.<init>(" + ')');
      }
   }

   public static final void queueMessage(BaseWalker walker, int index, boolean flag, int unused) {
      try {
	      PacketSender3.centerCamera(walker, index, true, flag, 1242218470);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.kr(" + ')');
      }
   }

   public static ItemDefinition2 readEntity(ByteBuffer2 buf, int unused) {
      try {
	      // Reads in a fixed order that must match the writer: a string, two table indices, two
	      // signed shorts, three unsigned bytes, two unsigned shorts, a smart value and two
	      // big-endian ints.
	      String name = buf.readString(1560878347);
	      
	      // An index past the table's end throws ArrayIndexOutOfBoundsException, which the catch
	      // wraps.
	      DefinitionSet setB = SpriteLoader.getPlaneKinds((byte) 102)[buf.readUnsignedByte((byte) 26)];
	      DefinitionKey keyA = ModelLoader.getModes(560937533)[buf.readUnsignedByte((byte) -36)];
	      
	      int v0 = buf.readShortSignedC(1608292127);
	      int v1 = buf.readShortSignedC(1608292127);
	      int v2 = buf.readUnsignedByte((byte) 15);
	      int v3 = buf.readUnsignedByte((byte) -42);
	      int v4 = buf.readUnsignedByte((byte) -97);
	      int v5 = buf.readUnsignedShort((byte) 37);
	      int v6 = buf.readUnsignedShort((byte) 92);
	      int v7 = buf.readSmartOrMinusOne((byte) 3);
	      int v8 = buf.readIntBE((byte) -11);
	      int v9 = buf.readIntBE((byte) 46);

	      return new ItemDefinition2(name, setB, keyA, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vg.p(" + ')');
      }
   }

}

/*
 * Holds one named setting decoded from a ByteBuffer2 and passes it on to an EventHandler as a
 * Token. The three decode variants read the same layout. The five apply variants build the same
 * Token, so a format change must be made in each of them. If a Token is built before any decode,
 * it carries a null label and a zero count.
 */
package unnamed;

public class NamedSetting extends Serializer {

   String name = null;
   final Container2 container;
   byte type;
   int value;
   public static String defaultPrefix;


   @Override
   void applyA(EventHandler token) {
      Token first = new Token();
      first.label = this.name;
      // count receives the stored value multiplied by a second constant, not the field as it is
      // stored.
      first.count = this.value * -1510250641;
      first.kind = this.type;
      token.writeObject(first, 1872493090);
   }

   @Override
   void decode(ByteBuffer2 buffer, int dummy) {
      try {
         // Layout: a leading byte; when it is not 255, the offset is moved back by an encoded step
         // and a long is read and discarded. Then come a nullable string, an unsigned short, a
         // signed byte and a trailing long, which is read only to move past it.
         if(buffer.readUnsignedByte((byte)-17) != 255) {
            buffer.offset -= 629117209;
            buffer.readLongBE2((byte)75);
         }

         this.name = buffer.readNullableString(65280);
         // The unsigned short is stored multiplied by a constant.
         this.value = buffer.readUnsignedShort((byte)75) * -2092011537;
         this.type = buffer.readByte(-83082567);
         buffer.readLongBE2((byte)101);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amn.p(" + ')');
      }
   }

   @Override
   void apply(EventHandler token, byte dummy) {
      try {
         Token first = new Token();
         first.label = this.name;
         first.count = this.value * -1510250641;
         first.kind = this.type;
         token.writeObject(first, 1994621781);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amn.s(" + ')');
      }
   }

   @Override
   void decodeA(ByteBuffer2 buffer) {
      if(buffer.readUnsignedByte((byte)-14) != 255) {
         buffer.offset -= 629117209;
         buffer.readLongBE2((byte)62);
      }

      this.name = buffer.readNullableString(65280);
      this.value = buffer.readUnsignedShort((byte)123) * -2092011537;
      this.type = buffer.readByte(-675121959);
      buffer.readLongBE2((byte)34);
   }

   NamedSetting(Container2 container) {
      this.container = container;
   }

   @Override
   void applyB(EventHandler token) {
      Token first = new Token();
      first.label = this.name;
      first.count = this.value * -1510250641;
      first.kind = this.type;
      token.writeObject(first, 2086979975);
   }

   @Override
   void applyC(EventHandler token) {
      Token first = new Token();
      first.label = this.name;
      first.count = this.value * -1510250641;
      first.kind = this.type;
      token.writeObject(first, 1739430055);
   }

   @Override
   void decodeB(ByteBuffer2 buffer) {
      if(buffer.readUnsignedByte((byte)31) != 255) {
         buffer.offset -= 629117209;
         buffer.readLongBE2((byte)115);
      }

      this.name = buffer.readNullableString(65280);
      this.value = buffer.readUnsignedShort((byte)37) * -2092011537;
      this.type = buffer.readByte(-2076161315);
      buffer.readLongBE2((byte)66);
   }

   @Override
   void applyD(EventHandler token) {
      Token first = new Token();
      first.label = this.name;
      first.count = this.value * -1510250641;
      first.kind = this.type;
      token.writeObject(first, 1746997716);
   }
}

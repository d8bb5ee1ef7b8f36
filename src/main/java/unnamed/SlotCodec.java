/*
 * Decodes one slot update from a buffer and later writes it into the matching Token of an
 * EventHandler. A decode method must run before an apply method, since apply indexes
 * handler.entries by the slotIndex read from the buffer. The three decode variants read the same
 * layout, and the five apply variants write the same three fields.
 */
package unnamed;

public class SlotCodec extends Serializer {
    byte mode;
    String label;
    int value;
    int slotIndex;
    final Container2 owner;

    SlotCodec(Container2 container) {
        try {
            owner = container;
            // Starting slot index in stored form; every decode replaces it.
            slotIndex = -1744902747;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amw.<init>(" + ')');
        }
    }

    /**
     * Layout: a discarded leading byte, an unsigned short slot index, a signed byte mode, an
     * unsigned short value, a readLongBE2 value that is discarded, a string label and a discarded
     * trailing byte. The discarded reads still advance the buffer, so dropping them would misalign
     * every field after them.
     */
    @Override
    void decode(ByteBuffer2 buffer, int opcode) {
        try {
            buffer.readUnsignedByte((byte) 40);
            // slotIndex and value are stored through constant multipliers, and apply reads them
            // back through matching ones.
            slotIndex = buffer.readUnsignedShort((byte) 21) * 1744902747;
            mode = buffer.readByte(-925821021);
            value = buffer.readUnsignedShort((byte) 28) * -42259053;
            buffer.readLongBE2((byte) 72);
            label = buffer.readString(1560878347);
            buffer.readUnsignedByte((byte) 25);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amw.p(" + ')');
        }
    }

    /**
     * Same layout as decode, without exception wrapping.
     */
    @Override
    void decodeA(ByteBuffer2 buffer) {
        buffer.readUnsignedByte((byte) -32);
        slotIndex = buffer.readUnsignedShort((byte) 20) * 1744902747;
        mode = buffer.readByte(-1104516896);
        value = buffer.readUnsignedShort((byte) 12) * -42259053;
        buffer.readLongBE2((byte) 113);
        label = buffer.readString(1560878347);
        buffer.readUnsignedByte((byte) 14);
    }

    /**
     * Same layout as decode, without exception wrapping.
     */
    @Override
    void decodeB(ByteBuffer2 buffer) {
        buffer.readUnsignedByte((byte) -87);
        slotIndex = buffer.readUnsignedShort((byte) 84) * 1744902747;
        mode = buffer.readByte(1012553599);
        value = buffer.readUnsignedShort((byte) 111) * -42259053;
        buffer.readLongBE2((byte) 95);
        label = buffer.readString(1560878347);
        buffer.readUnsignedByte((byte) 62);
    }

    /**
     * No range check is made here. A slotIndex outside handler.entries throws, and this variant
     * wraps the exception. The four other apply methods write the same three fields without the
     * wrapper.
     */
    @Override
    void apply(EventHandler handler, byte extra) {
        try {
            Token token = handler.entries[-1374517805 * slotIndex];
            token.kind = mode;
            token.count = value * 969311355;
            token.label = label;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amw.s(" + ')');
        }
    }

    /**
     * Writes kind, count and label into the selected token; an out-of-range slotIndex throws
     * ArrayIndexOutOfBoundsException unwrapped.
     */
    @Override
    void applyA(EventHandler handler) {
        Token token = handler.entries[-1374517805 * slotIndex];
        token.kind = mode;
        token.count = value * 969311355;
        token.label = label;
    }

    @Override
    void applyB(EventHandler handler) {
        Token token = handler.entries[-1374517805 * slotIndex];
        token.kind = mode;
        token.count = value * 969311355;
        token.label = label;
    }

    @Override
    void applyC(EventHandler handler) {
        Token token = handler.entries[-1374517805 * slotIndex];
        token.kind = mode;
        token.count = value * 969311355;
        token.label = label;
    }

    @Override
    void applyD(EventHandler handler) {
        Token token = handler.entries[-1374517805 * slotIndex];
        token.kind = mode;
        token.count = value * 969311355;
        token.label = label;
    }
}

/*
 * Decodes a record from a ByteBuffer2 into final fields; two independent static helpers copy a
 * byte range out of an array or ByteBuffer and run a script operation keyed by a widget id taken
 * from a ScriptState.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SectorHeader extends Node2
{
    public final int sizeX;
    public final int originX;
    public final int width;
    public final int originZ;
    public final int height;
    public final int sizeY;
    public final int originY;
    public final int flags;
    public final int sizeZ;

    /**
     * Reads the packed int, then six unsigned bytes in the order originX, originY, originZ, sizeX,
     * sizeY, sizeZ; each field stores its raw value times a fixed constant. Packed 0x10008003
     * gives raw flags 1, width 2 and height 3.
     */
    SectorHeader(ByteBuffer2 b)
    {
        try
        {
            // flags in the top 4 bits, then two 14-bit dimensions
            int packed = b.readIntBE((byte) 43);
            this.flags = 1189749307 * (packed >>> 28);
            this.width = 1273971497 * (packed >>> 14 & 0x3fff);
            this.height = (packed & 0x3fff) * -2100770843;
            this.originX = b.readUnsignedByte((byte) -64) * -233686377;
            this.originY = b.readUnsignedByte((byte) -15) * 576405211;
            this.originZ = b.readUnsignedByte((byte) 84) * 646327073;
            this.sizeX = b.readUnsignedByte((byte) -86) * -268927881;
            this.sizeY = b.readUnsignedByte((byte) 104) * 1630484017;
            this.sizeZ = b.readUnsignedByte((byte) -33) * -1042528429;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "afz.<init>(" + ')');
        }
    }

    /**
     * Returns length bytes from offset, or null for null input; any other type raises
     * IllegalArgumentException. Arrays.copyOfRange zero-pads when the range runs past a short
     * array, and a ByteBuffer is left positioned at offset + length.
     */
    public static byte[] toByteArray(Object o, int offset, int length, int unused)
    {
        try
        {
            if (null == o) return null;
            else if (o instanceof byte[])
            {
                return Arrays.copyOfRange((byte[]) o, offset, offset + length);
            }
            else if (o instanceof ByteBuffer)
            {
                ByteBuffer buffer = (ByteBuffer) o;
                byte[] bytes = new byte[length];
                buffer.position(offset);
                buffer.get(bytes, 0, length);
                return bytes;
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "afz.i(" + ')');
        }
    }

    static final void runOp(ScriptState s, int unused)
    {
        try
        {
            // The id is read from s.indices after s.size is adjusted, so each call also changes
            // that counter in the shared script state.
            int widgetId = s.indices[(s.size -= -1045117277) * 1560878347];
            // the upper 16 bits of the id select the interface group
            RgbFloatSource.setDirectionKey(ModeCode.findEntity(widgetId, (byte) 100), ScriptOpHandler.sectors[widgetId >> 16], s, -751466385);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "afz.fz(" + ')');
        }
    }
}

/*
 * Animates one axis of a Position and a Transform3 with a sine wave. The phase in angle advances
 * by delta times speed through setScale or setWeight. Each processing call turns amplitude times
 * sin(angle) into an offset. For X, Y or Z the offset shifts the matching Position field and
 * translates the transform along that axis. For RX, RY or RZ it rotates the transform about that
 * unit axis by the offset. Axis, amplitude and speed come from a constructor or from one of the
 * read methods, each of which reads one big-endian int mapped through AxisCodec followed by two
 * floats.
 */
package unnamed;

public class Rotator extends Animator
{

    /**
     * Phase passed to Math.sin, so it is in radians; shown code only ever adds delta times speed
     * to it.
     */
    float angle;
    Axis axis;
    /**
     * Peak offset: with amplitude 2 the offset is 2 at angle pi/2 and 0 at angle 0.
     */
    float amplitude;
    /**
     * Phase change per unit of delta; a negative speed runs the wave backwards.
     */
    float speed;

    @Override
    public void setScale(float delta, int dummy)
    {
        try
        {
            // Example: speed 0.5 and delta 2 add 1.0 to angle.
            this.angle += (float)(delta * this.speed);
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aou.s(" + ')');
        }
    }

    public Rotator(int id, Axis axis, float amplitude, float speed)
    {
        super(id);
        try
        {
            this.axis = axis;
            this.amplitude = amplitude;
            this.speed = speed;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aou.<init>(" + ')');
        }
    }

    @Override
    public void process(Position position, Transform3 transform, RenderContext3 context)
    {
        float wave = (float)Math.sin(this.angle);
        // Example: amplitude 10 and angle pi/6 give sin 0.5 and an offset of 5.
        float offset = this.amplitude * wave;
        // position coordinates are stored scaled; decode, offset and re-encode
        if(this.axis == Axis.X)
        {
            // The sum is truncated toward zero by the int cast, so the fractional part is dropped
            // before the result is multiplied back.
            position.lastIndex = (int)(offset + (float)(position.lastIndex * -1715168555)) * -1891250563;
            transform.translate(offset, 0.0F, 0.0F);
        } else if(Axis.Y == this.axis)
        {
            position.colCount = (int)((float)(400342135 * position.colCount) + offset) * -1412178617;
            transform.translate(0.0F, offset, 0.0F);
        } else if(Axis.Z == this.axis)
        {
            position.rowCount = -1982084739 * (int)((float)(248362965 * position.rowCount) + offset);
            transform.translate(0.0F, 0.0F, offset);
        } else if(this.axis == Axis.RX)
        {
            transform.rotate(1.0F, 0.0F, 0.0F, offset);
        } else if(this.axis == Axis.RY)
        {
            transform.rotate(0.0F, 1.0F, 0.0F, offset);
        } else if(this.axis == Axis.RZ)
        {
            // An axis matching none of the six cases, including null, leaves both position and
            // transform unchanged.
            transform.rotate(0.0F, 0.0F, 1.0F, offset);
        }

    }

    @Override
    public void processFinal(Position position, Transform3 transform, RenderContext3 context, int dummy)
    {
        try
        {
            // Same steps as process; any RuntimeException is wrapped by the catch below.
            float wave = (float)Math.sin(this.angle);
            float offset = this.amplitude * wave;
            if(this.axis == Axis.X)
            {
                position.lastIndex = (int)(offset + (float)(position.lastIndex * -1715168555)) * -1891250563;
                transform.translate(offset, 0.0F, 0.0F);
            } else if(Axis.Y == this.axis)
            {
                position.colCount = (int)((float)(400342135 * position.colCount) + offset) * -1412178617;
                transform.translate(0.0F, offset, 0.0F);
            } else if(Axis.Z == this.axis)
            {
                position.rowCount = -1982084739 * (int)((float)(248362965 * position.rowCount) + offset);
                transform.translate(0.0F, 0.0F, offset);
            } else if(this.axis == Axis.RX)
            {
                transform.rotate(1.0F, 0.0F, 0.0F, offset);
            } else if(this.axis == Axis.RY)
            {
                transform.rotate(0.0F, 1.0F, 0.0F, offset);
            } else if(this.axis == Axis.RZ)
            {
                transform.rotate(0.0F, 0.0F, 1.0F, offset);
            }

        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aou.i(" + ')');
        }
    }

    @Override
    public void readParams(ByteBuffer2 buffer, int dummy)
    {
        try
        {
            // The three reads always run in the same order: axis code, then amplitude, then speed.
            this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) 1), (short) 7673);
            this.amplitude = buffer.readFloat((byte) 1);
            this.speed = buffer.readFloat((byte) 1);
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aou.q(" + ')');
        }
    }

    @Override
    public void setWeight(float delta)
    {
        // Same phase step as setScale, without the wrapping catch.
        this.angle += (float)(delta * this.speed);
    }

    /**
     * Builds from buffer data instead of explicit arguments; angle keeps its float default of 0.
     */
    Rotator(int id, ByteBuffer2 buffer)
    {
        super(id);
        try
        {
            this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) 23), (short) -28005);
            this.amplitude = buffer.readFloat((byte) 1);
            this.speed = buffer.readFloat((byte) 1);
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aou.<init>(" + ')');
        }
    }

    @Override
    public void processAlt(Position position, Transform3 transform, RenderContext3 params)
    {
        // Same computation as process, with no catch.
        float wave = (float)Math.sin(this.angle);
        float offset = this.amplitude * wave;
        if(this.axis == Axis.X)
        {
            position.lastIndex = (int)(offset + (float)(position.lastIndex * -1715168555)) * -1891250563;
            transform.translate(offset, 0.0F, 0.0F);
        } else if(Axis.Y == this.axis)
        {
            position.colCount = (int)((float)(400342135 * position.colCount) + offset) * -1412178617;
            transform.translate(0.0F, offset, 0.0F);
        } else if(Axis.Z == this.axis)
        {
            position.rowCount = -1982084739 * (int)((float)(248362965 * position.rowCount) + offset);
            transform.translate(0.0F, 0.0F, offset);
        } else if(this.axis == Axis.RX)
        {
            transform.rotate(1.0F, 0.0F, 0.0F, offset);
        } else if(this.axis == Axis.RY)
        {
            transform.rotate(0.0F, 1.0F, 0.0F, offset);
        } else if(this.axis == Axis.RZ)
        {
            transform.rotate(0.0F, 0.0F, 1.0F, offset);
        }

    }

    @Override
    public void readHeader(ByteBuffer2 buffer)
    {
        // Each read method below repeats this order of int, float, float; only the byte and short
        // arguments differ.
        this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) 59), (short) -7796);
        this.amplitude = buffer.readFloat((byte) 1);
        this.speed = buffer.readFloat((byte) 1);
    }

    @Override
    public void readBody(ByteBuffer2 buffer)
    {
        this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) 77), (short) -11357);
        this.amplitude = buffer.readFloat((byte) 1);
        this.speed = buffer.readFloat((byte) 1);
    }

    @Override
    public void readTail(ByteBuffer2 buffer)
    {
        this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) -68), (short) -30408);
        this.amplitude = buffer.readFloat((byte) 1);
        this.speed = buffer.readFloat((byte) 1);
    }

    @Override
    public void readOptions(ByteBuffer2 buffer)
    {
        this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) -5), (short) 1043);
        this.amplitude = buffer.readFloat((byte) 1);
        this.speed = buffer.readFloat((byte) 1);
    }

    @Override
    public void readExtra(ByteBuffer2 buffer)
    {
        this.axis = AxisCodec.findByValue(buffer.readIntBE((byte) -6), (short) -9648);
        this.amplitude = buffer.readFloat((byte) 1);
        this.speed = buffer.readFloat((byte) 1);
    }
}

/*
 * Holds per-segment start values, end values and spans, read from a buffer as float triples, and
 * evaluates the current segment by linear interpolation. Every value method clamps the inherited
 * offset divided by the given length to 0..1, blends from start to end by that ratio, and scales
 * the result by length over the segment's span. readHeader or readSegments must run before any
 * value method, because they allocate the arrays and reset index to 0. The lifecycle callbacks all
 * shift index by the same fixed step.
 */
package unnamed;

public class CurveInterpolator extends CurveBase
{

    /**
     * Parallel to startValues and spans, all of one length with one entry per segment; entry i of
     * each comes from the i-th float triple in the buffer.
     */
    float[] endValues;

    float[] startValues;

    float[] spans;

    /**
     * Current segment position, stored scaled; every array access multiplies it by the same
     * constant before indexing.
     */
    int index;

    @Override
    float stepValue(float length, float unused1, float unused2)
    {
        // With a length of 0 the division yields infinity or NaN; an infinite ratio is clamped to
        // 0 or 1, but NaN fails both comparisons and flows into the result.
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        // Example: offset 5 and length 10 give a ratio of 0.5, start 2 and end 6 blend to 4, and a
        // span of 20 scales that by 10/20 to 2; an offset of 15 clamps to 1, giving 6 * 0.5 = 3.
        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    void onSegmentChange(int unused)
    {
        try {
            // Same step as every lifecycle callback, so every callback moves index identically.
            this.index -= 1634164595;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akz.ae(" + ')');
        }
    }

    @Override
    float stepSpeed(float length, float unused1, float unused2, byte unused)
    {
        try {
            float ratio = this.offset / length;
            if (ratio < 0.0F) {
                ratio = 0.0F;
            }

            if (ratio > 1.0F) {
                ratio = 1.0F;
            }

            return (ratio * (this.endValues[this.index * 540156485] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[this.index * 540156485]);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akz.ay(" + ')');
        }
    }

    public CurveInterpolator(CameraController controller)
    {
        super(controller);
        try {
            this.index = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akz.<init>(" + ')');
        }
    }

    @Override
    float blendA(float length, float unused1, float unused2)
    {
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    float blendB(float length, float unused1, float unused2)
    {
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    float blendC(float length, float unused1, float unused2)
    {
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    void readHeader(ByteBuffer2 buffer, int count)
    {
        // The arrays are replaced rather than resized, so earlier segments are discarded; with a
        // count of 0 they are empty, and any later value call throws when it indexes slot 0.
        this.startValues = new float[count];
        this.endValues = new float[count];
        this.spans = new float[count];
        this.index = 0;

        for (int idx = 0; idx < count; idx++) {
            // Each segment is read as start, end, span in that order; reading them in any other
            // order would misassign every field of every segment.
            this.startValues[idx] = buffer.readFloat((byte) 1);
            this.endValues[idx] = buffer.readFloat((byte) 1);
            this.spans[idx] = buffer.readFloat((byte) 1);
        }

    }

    @Override
    float blendD(float length, float unused1, float unused2)
    {
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    float blendE(float length, float unused1, float unused2)
    {
        float ratio = this.offset / length;
        if (ratio < 0.0F) {
            ratio = 0.0F;
        }

        if (ratio > 1.0F) {
            ratio = 1.0F;
        }

        return (ratio * (this.endValues[540156485 * this.index] - this.startValues[this.index * 540156485]) + this.startValues[this.index * 540156485]) * (length / this.spans[540156485 * this.index]);
    }

    @Override
    void onStart()
    {
        this.index -= 1634164595;
    }

    @Override
    void onEnd()
    {
        this.index -= 1634164595;
    }

    @Override
    void onReset()
    {
        this.index -= 1634164595;
    }

    @Override
    void onPause()
    {
        this.index -= 1634164595;
    }

    @Override
    void onResume()
    {
        this.index -= 1634164595;
    }

    @Override
    void readSegments(ByteBuffer2 buffer, int count, int unused)
    {
        try {
            // Same layout and reset as readHeader, with failures rethrown through
            // ErrorWrapper.wrap.
            this.startValues = new float[count];
            this.endValues = new float[count];
            this.spans = new float[count];
            this.index = 0;

            for (int idx = 0; idx < count; idx++) {
                this.startValues[idx] = buffer.readFloat((byte) 1);
                this.endValues[idx] = buffer.readFloat((byte) 1);
                this.spans[idx] = buffer.readFloat((byte) 1);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akz.as(" + ')');
        }
    }
}

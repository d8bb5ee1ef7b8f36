/*
 * Moves along one of the inherited segments at a time, tracking arc length travelled in progress
 * and pairing each segment with a start and end float. Position getters sample the current segment
 * at progress and return a Vector3, and the speed and velocity methods interpolate that segment's
 * start and end values by the fraction travelled. The read methods fill startValues and endValues
 * from a buffer and set the segment index to 0. The lifecycle hooks all add the same step to the
 * index, so later reads use another segment's curve and values.
 */
package unnamed;

public class CurvePath extends BaseInterpolator {
  float[] startValues;
  float[] endValues;
  // stored multiplied by an obfuscation key; decoded with * 384426569
  int segmentIndex2;

  @Override
  void onSegmentEnd(final byte dummy) {
    try {
      this.segmentIndex2 += 1044099065;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.h()");
    }
  }

  @Override
  public Vector3 getNext() {
    Vector3 p = Vector3.obtainZero();
    // The segment turns the arc length in progress into a point; its first three entries become x,
    // y and z, narrowed from double to float.
    double[] pos = this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
    p.x = (float) pos[0];
    p.y = (float) pos[1];
    p.z = (float) pos[2];
    return p;
  }

  @Override
  float computeVelocity(final float value, final float interpolatedValue, final float v, final byte direction) {
    try {
      // Linear blend of the segment's values by the fraction travelled: progress 5 on a segment of
      // length 10 with start 2 and end 6 gives 5 / 10 * (6 - 2) + 2 = 4. A segment of length zero
      // gives a non-finite float rather than an exception.
      return (this.progress / this.segments[384426569 * this.segmentIndex2].getLength() * (this.endValues[this.segmentIndex2 * 384426569] - this.startValues[384426569 * this.segmentIndex2]) + this.startValues[this.segmentIndex2 * 384426569]);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.j()");
    }
  }

  @Override
  void addProgress(final float progressAmount, final float segmentProgress, final int offset) {
    try {
      this.progress += progressAmount;
      // Only the upper end is clamped: length 10, progress 8, adding 5 gives 13, which is cut back
      // to 10; a negative amount is added as it is.
      if (this.progress > this.segments[this.segmentIndex2 * 384426569].getLength())
        this.progress = this.segments[384426569 * this.segmentIndex2].getLength();
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.o()");
    }
  }

  @Override
  public Vector3 getSprite(final int dummy) {
    try {
      Vector3 p = Vector3.obtainZero();
      double[] pos = this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
      p.x = (float) pos[0];
      p.y = (float) pos[1];
      p.z = (float) pos[2];
      return p;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.i()");
    }
  }

  @Override
  double[] sampleAt(final int dummy) {
    try {
      return this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.e()");
    }
  }

  @Override
  public Vector3 getLayer(final byte dummy) {
    try {
      // getSprite ignores its argument, so this and getPrevious both return the current point.
      return this.getSprite(-538046751);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.q()");
    }
  }

  @Override
  void readExtra(ByteBuffer2 buf, int segmentCount, int dummy) {
    try {
      // The buffer holds one start and end float pair per segment, read in the order start0, end0,
      // start1, end1 and so on; a count of zero leaves both arrays empty and reads nothing.
      this.startValues = new float[segmentCount];
      this.endValues = new float[segmentCount];
      this.segmentIndex2 = 0;

      for (int seg = 0; seg < segmentCount; ++seg) {
        this.startValues[seg] = buf.readFloat((byte) 1);
        this.endValues[seg] = buf.readFloat((byte) 1);
      }
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "anl.m()");
    }
  }

  @Override
  float computeSpeed(final float dt, final float value, final float targetValue) {
    // Same formula as computeVelocity; none of the arguments are used.
    return (this.progress / this.segments[384426569 * this.segmentIndex2].getLength() * (this.endValues[this.segmentIndex2 * 384426569] - this.startValues[384426569 * this.segmentIndex2]) + this.startValues[this.segmentIndex2 * 384426569]);
  }

  @Override
  void onStart() {
    this.segmentIndex2 += 1044099065;
  }

  @Override
  void reset() {
    this.segmentIndex2 += 1044099065;
  }

  @Override
  void onFinish() {
    this.segmentIndex2 += 1044099065;
  }

  @Override
  public Vector3 getCurrent() {
    Vector3 p = Vector3.obtainZero();
    double[] pos = this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
    p.x = (float) pos[0];
    p.y = (float) pos[1];
    p.z = (float) pos[2];
    return p;
  }

  @Override
  void advanceProgress(final float progressAmount, final float segmentProgress) {
    this.progress += progressAmount;
    if (this.progress > this.segments[this.segmentIndex2 * 384426569].getLength()) {
      this.progress = this.segments[384426569 * this.segmentIndex2].getLength();
    }
  }

  @Override
  public Vector3 getPrevious() {
    return this.getSprite(668171575);
  }

  @Override
  double[] sampleEnd() {
    return this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
  }

  @Override
  double[] sampleStart() {
    return this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
  }

  @Override
  void readTail(ByteBuffer2 buf, final int segmentCount) {
    this.startValues = new float[segmentCount];
    this.endValues = new float[segmentCount];
    this.segmentIndex2 = 0;

    for (int seg = 0; seg < segmentCount; ++seg) {
      this.startValues[seg] = buf.readFloat((byte) 1);
      this.endValues[seg] = buf.readFloat((byte) 1);
    }
  }

  @Override
  double[] sampleTail() {
    return this.segments[384426569 * this.segmentIndex2].positionAtArcLength(this.progress);
  }

  public CurvePath(final CameraController cc) {
    super(cc);
    this.segmentIndex2 = 0;
  }

  @Override
  void readLegacy(ByteBuffer2 buf, final int segmentCount) {
    this.startValues = new float[segmentCount];
    this.endValues = new float[segmentCount];
    this.segmentIndex2 = 0;

    for (int seg = 0; seg < segmentCount; ++seg) {
      this.startValues[seg] = buf.readFloat((byte) 1);
      this.endValues[seg] = buf.readFloat((byte) 1);
    }
  }

  @Override
  void readHeader(ByteBuffer2 buf, final int segmentCount) {
    this.startValues = new float[segmentCount];
    this.endValues = new float[segmentCount];
    this.segmentIndex2 = 0;

    for (int seg = 0; seg < segmentCount; ++seg) {
      this.startValues[seg] = buf.readFloat((byte) 1);
      this.endValues[seg] = buf.readFloat((byte) 1);
    }
  }

  @Override
  void readBody(ByteBuffer2 buf, int segmentCount) {
    this.startValues = new float[segmentCount];
    this.endValues = new float[segmentCount];
    this.segmentIndex2 = 0;

    for (int seg = 0; seg < segmentCount; ++seg) {
      this.startValues[seg] = buf.readFloat((byte) 1);
      this.endValues[seg] = buf.readFloat((byte) 1);
    }
  }
}

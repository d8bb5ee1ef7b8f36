/*
 * Chains cubic BezierSegments into a path and keeps a float sample at each joint, so samples
 * always holds one more entry than segments. A path parameter carries the segment index in its
 * integer part and that segment's local t in its fraction. The distance-based methods turn a
 * distance into such a parameter by adding segment lengths in order and passing the remainder to
 * BezierSegment.distanceToParam. Positions come from pointAt on the chosen segment, and sample
 * values from linear interpolation between neighbouring samples.
 */
package unnamed;

public class CurvePath2 {
   /**
    * samples[i] belongs to the joint where segment i starts; the last entry belongs to the end of
    * the path.
    */
   float[] samples;
   BezierSegment[] segments;

   /**
    * With lengths 10 and 30 and t = 25, the first segment ends at 10, so the second is used with
    * the remaining 15. Distances past the total return the path's end point, and a negative
    * distance gives the first segment's start.
    */
   public double[] positionAtLength(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            float param = segments[i].distanceToParam(t - before);
            return segments[i].pointAt(param);
         }
         before = after;
      }
      return segments[segments.length - 1].pointAt(1.0F);
   }

   public int getSegmentCount() {
      return segments.length;
   }

   public float getTotalLength() {
      float t = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         t += segments[i].getLength();
      }
      return t;
   }

   /**
    * Needs at least one existing segment. The new segment starts at the previous end point, and
    * its first handle is that end point plus Vector3.difference of the end point and the previous
    * second handle; both arrays grow by one together.
    */
   void appendSegment(Vector3 end, Vector3 endControl, float sample) {
      BezierSegment[] grown = new BezierSegment[segments.length + 1];
      System.arraycopy(segments, 0, grown, 0, segments.length);
      BezierSegment segment = new BezierSegment();
      BezierSegment last = segments[segments.length - 1];
      segment.setPoint(0, last.getPoint(3));
      Vector3 delta = Vector3.difference(last.getPoint(3), last.getPoint(2));
      segment.setPoint(1, Vector3.sum(last.getPoint(3), delta));
      segment.setPoint(3, end);
      segment.setPoint(2, endControl);
      grown[grown.length - 1] = segment;
      segments = grown;
      float[] grownSamples = new float[samples.length + 1];
      System.arraycopy(samples, 0, grownSamples, 0, samples.length);
      grownSamples[grownSamples.length - 1] = sample;
      samples = grownSamples;
   }

   /**
    * Same as positionAtLength and positionAtArcLength.
    */
   public double[] positionAtDistance(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            float param = segments[i].distanceToParam(t - before);
            return segments[i].pointAt(param);
         }
         before = after;
      }
      return segments[segments.length - 1].pointAt(1.0F);
   }

   /**
    * A t of 1.5 reads segment 1 at local 0.5; any t whose integer part reaches the segment count
    * returns the path's end point.
    */
   public double[] pointAtSegment(float t) {
      int i = (int)t;
      if(i < segments.length) {
         return segments[i].pointAt(t - i);
      }
      return segments[segments.length - 1].pointAt(1.0F);
   }

   /**
    * Converts a distance to a path parameter and then reads the samples at it; valueAt and
    * valueAtParam do the same.
    */
   public float sampleForParameter(float t) {
      return sampleValue(parameterAtLength(t));
   }

   /**
    * Identical to appendSegment; the constructor uses this one.
    */
   void addSegment(Vector3 end, Vector3 endControl, float sample) {
      BezierSegment[] grown = new BezierSegment[segments.length + 1];
      System.arraycopy(segments, 0, grown, 0, segments.length);
      BezierSegment segment = new BezierSegment();
      BezierSegment last = segments[segments.length - 1];
      segment.setPoint(0, last.getPoint(3));
      Vector3 delta = Vector3.difference(last.getPoint(3), last.getPoint(2));
      segment.setPoint(1, Vector3.sum(last.getPoint(3), delta));
      segment.setPoint(3, end);
      segment.setPoint(2, endControl);
      grown[grown.length - 1] = segment;
      segments = grown;
      float[] grownSamples = new float[samples.length + 1];
      System.arraycopy(samples, 0, grownSamples, 0, samples.length);
      grownSamples[grownSamples.length - 1] = sample;
      samples = grownSamples;
   }

   public CurvePath2(ByteBuffer2 buffer) {
      this.segments = new BezierSegment[1];
      this.samples = new float[2];
      // Point count; two points are read whatever the count, so a count below 2 still gives one
      // segment and two samples.
      int count = buffer.readSmartOrShort(291707160);
      this.segments[0] = new BezierSegment();
      Vector3 point = Vector3.readPooled(buffer);
      this.segments[0].setPoint(0, point);
      point = Vector3.readPooled(buffer);
      this.segments[0].setPoint(1, point);
      this.samples[0] = buffer.readFloat((byte)1);
      point = Vector3.readPooled(buffer);
      // The stored second handle is point plus Vector3.difference of point and this control
      // vector, which is released once the handle is derived.
      Vector3 control = Vector3.readPooled(buffer);
      Vector3 handle = Vector3.difference(point, control);
      control.release();
      handle.add(point);
      this.segments[0].setPoint(3, point);
      this.segments[0].setPoint(2, handle);
      this.samples[1] = buffer.readFloat((byte)1);
      // Each further point adds one segment joined to the previous end.
      for(int i = 2; i < count; ++i) {
         point = Vector3.readPooled(buffer);
         control = Vector3.readPooled(buffer);
         handle = Vector3.difference(point, control);
         control.release();
         handle.add(point);
         float sample = buffer.readFloat((byte)1);
         this.addSegment(point, handle, sample);
      }

   }

   /**
    * Same as sampleValue, as are sampleAtIndex and sampleInterpolated.
    */
   public float sampleLinear(float t) {
      int i = (int)t;
      if(i + 1 < samples.length) {
         float lowSample = samples[i];
         float highSample = samples[i + 1];
         float frac = t - i;
         return (1.0F - frac) * lowSample + frac * highSample;
      }
      return samples[samples.length - 1];
   }

   /**
    * Interpolates between the two samples around t: samples 2, 6, 10 at t = 1.25 give 0.75*6 +
    * 0.25*10 = 7. At or past the last index it returns the last sample. A t between -1 and 0
    * truncates to index 0 and extrapolates, and below -1 the negative index throws.
    */
   public float sampleValue(float t) {
      int i = (int)t;
      if(i + 1 < samples.length) {
         float lowSample = samples[i];
         float highSample = samples[i + 1];
         float frac = t - i;
         return (1.0F - frac) * lowSample + frac * highSample;
      }
      return samples[samples.length - 1];
   }

   public float sampleAtIndex(float t) {
      int i = (int)t;
      if(i + 1 < samples.length) {
         float lowSample = samples[i];
         float highSample = samples[i + 1];
         float frac = t - i;
         return (1.0F - frac) * lowSample + frac * highSample;
      }
      return samples[samples.length - 1];
   }

   public float getLength() {
      float t = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         t += segments[i].getLength();
      }
      return t;
   }

   public int getSegmentNumber() {
      return segments.length;
   }

   /**
    * Returns segment index plus local t: lengths 10 and 30 with t = 25 give 1 plus
    * distanceToParam(15) on the second segment. A t at or past the total gives segments.length,
    * which sampleValue maps to the last sample.
    */
   public float parameterAtLength(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            return segments[i].distanceToParam(t - before) + i;
         }
         before = after;
      }
      return segments.length;
   }

   /**
    * Same as parameterAtLength, as is parameterAt.
    */
   public float parameterAtDistance(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            return segments[i].distanceToParam(t - before) + i;
         }
         before = after;
      }
      return segments.length;
   }

   public float parameterAt(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            return segments[i].distanceToParam(t - before) + i;
         }
         before = after;
      }
      return segments.length;
   }

   public double[] pointAtIndex(float t) {
      int i = (int)t;
      if(i < segments.length) {
         return segments[i].pointAt(t - i);
      }
      return segments[segments.length - 1].pointAt(1.0F);
   }

   public float valueAt(float t) {
      return sampleValue(parameterAtLength(t));
   }

   public float valueAtParam(float t) {
      return sampleValue(parameterAtLength(t));
   }

   public double[] positionAtArcLength(float t) {
      float before = 0.0F;
      float after = 0.0F;
      for(int i = 0; i < segments.length; ++i) {
         after += segments[i].getLength();
         if(t < after) {
            float param = segments[i].distanceToParam(t - before);
            return segments[i].pointAt(param);
         }
         before = after;
      }
      return segments[segments.length - 1].pointAt(1.0F);
   }

   public float sampleInterpolated(float t) {
      int i = (int)t;
      if(i + 1 < samples.length) {
         float lowSample = samples[i];
         float highSample = samples[i + 1];
         float frac = t - i;
         return (1.0F - frac) * lowSample + frac * highSample;
      }
      return samples[samples.length - 1];
   }

   public int segmentTotal() {
      return segments.length;
   }
}

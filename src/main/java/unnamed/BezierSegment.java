/*
 * Holds one cubic Bezier curve as four control points and converts a distance travelled along it
 * into the curve parameter t in 0..1. Points come from the polynomial form of the cubic. The
 * length is measured lazily by tabulating chord lengths, and a cachedLength of -1 marks that table
 * as stale. setPoint and the constructor reset the cache, so the next length or distance query
 * rebuilds the table from the current points. Several groups of methods have identical bodies.
 */
package unnamed;

public class BezierSegment {
   /**
    * Always four entries: 0 and 3 are the ends and 1 and 2 the handles, since pointAt returns
    * point 0 at t 0 and point 3 at t 1.
    */
   final Vector3[] controlPoints;
   /**
    * Sum of arcTable, or -1 while no table has been built for the current points.
    */
   float cachedLength;
   /**
    * Chord length of each equal step in t; entry i covers t from i/n to (i+1)/n for n entries.
    */
   float[] arcTable;

   /**
    * Walks the running sum of arcTable to find the entry that holds distance t, then interpolates
    * linearly inside it. With 20 entries of 5 (length 100) and t = 12, the sum first exceeds 12 at
    * 15, so frac = (12-10)/5 = 0.4 and the result is 0.10 + 0.05 * 0.4 = 0.12. Distances at or
    * below 0 give 0, and distances at or past the length give 1.
    */
   float lengthToParam(float t) {
      if(cachedLength == -1.0F) {
         buildArcTable();
      }
      if(t <= 0.0F) {
         return 0.0F;
      } else if(t >= cachedLength) {
         return 1.0F;
      }
      float prev = 0.0F;
      float acc = arcTable[0];
      for(int idx = 1; idx < arcTable.length; ++idx) {
         if(t < acc) {
            float frac = (t - prev) / (acc - prev);
            float lo = (float)(idx - 1) / (float)arcTable.length;
            return lo + ((float)idx / (float)arcTable.length - lo) * frac;
         }
         prev = acc;
         acc += arcTable[idx];
      }
      // Reached only for a distance inside the last entry, because larger ones already returned 1.
      float frac = (t - prev) / (acc - prev);
      float lo = (float)(arcTable.length - 1) / (float)arcTable.length;
      return lo + (1.0F - lo) * frac;
   }

   float ensureLength() {
      if(cachedLength == -1.0F) {
         buildArcTable();
      }
      return cachedLength;
   }

   /**
    * Same as resetCache, as are clearCache, markDirty, dropCache and flushCache.
    */
   void invalidateCache() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   /**
    * Returns the stored vector itself; edits made through it leave the cached length as it was,
    * unlike setPoint.
    */
   Vector3 getPoint(int index) {
      return controlPoints[index];
   }

   void clearCache() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   void resetCache() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   /**
    * Identical to lengthToParam and evaluateDistance; CurvePath2 calls this one.
    */
   float distanceToParam(float t) {
      if(cachedLength == -1.0F) {
         buildArcTable();
      }
      if(t <= 0.0F) {
         return 0.0F;
      } else if(t >= cachedLength) {
         return 1.0F;
      }
      float prev = 0.0F;
      float acc = arcTable[0];
      for(int idx = 1; idx < arcTable.length; ++idx) {
         if(t < acc) {
            float frac = (t - prev) / (acc - prev);
            float lo = (float)(idx - 1) / (float)arcTable.length;
            return lo + ((float)idx / (float)arcTable.length - lo) * frac;
         }
         prev = acc;
         acc += arcTable[idx];
      }
      float frac = (t - prev) / (acc - prev);
      float lo = (float)(arcTable.length - 1) / (float)arcTable.length;
      return lo + (1.0F - lo) * frac;
   }

   // Estimates the curve length in 20 steps, then tabulates the lengths of evenly spaced steps
   void buildArcTable() {
      int sampleCount = 20;
      double[] previous = pointAt(0.0F);
      float total = 0.0F;
      Vector3 delta = Vector3.obtainZero();
      for(int k = 1; k <= sampleCount; ++k) {
         double[] next = pointAt((float)k / (float)sampleCount);
         delta.x = (float)(next[0] - previous[0]);
         delta.y = (float)(next[1] - previous[1]);
         delta.z = (float)(next[2] - previous[2]);
         total += delta.length();
         previous = next;
      }
      // About one table entry per 20 units of estimated length, never fewer than 20: an estimate
      // of 1000 gives 50 entries, and one of 150 gives 7, which is raised to 20.
      int arcCount = (int)(total / 20.0F);
      if(arcCount < sampleCount) {
         arcCount = sampleCount;
      }
      arcTable = new float[arcCount];
      double[] last = pointAt(0.0F);
      float sum = 0.0F;
      // cachedLength comes from this finer pass, not from the first estimate, so it equals the sum
      // that the lookups walk.
      for(int j = 1; j <= arcCount; ++j) {
         double[] current = pointAt((float)j / (float)arcCount);
         delta.x = (float)(current[0] - last[0]);
         delta.y = (float)(current[1] - last[1]);
         delta.z = (float)(current[2] - last[2]);
         float step = delta.length();
         sum += step;
         arcTable[j - 1] = step;
         last = current;
      }
      cachedLength = sum;
   }

   void markDirty() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   // Cubic Bezier evaluated in polynomial form
   double[] pointAt(float t) {
      double[] point = new double[3];
      // t squared and cubed are formed in float before widening, so only the coefficients gain
      // double precision.
      float t2 = t * t;
      float t3 = t2 * t;
      // With c = 3(P1-P0), b = 3(P2-P1) - c and a = P3 - P0 - c - b, each coordinate is a t^3 + b
      // t^2 + c t + P0; at t = 1 this sums to P3.
      double dx = (double)(3.0F * (controlPoints[1].x - controlPoints[0].x));
      double ddx = (double)(3.0F * (controlPoints[2].x - controlPoints[1].x)) - dx;
      point[0] = ((double)(controlPoints[3].x - controlPoints[0].x) - dx - ddx) * (double)t3 + (double)t2 * ddx + (double)t * dx + (double)controlPoints[0].x;
      double dy = (double)(3.0F * (controlPoints[1].y - controlPoints[0].y));
      double ddy = (double)(3.0F * (controlPoints[2].y - controlPoints[1].y)) - dy;
      point[1] = ((double)(controlPoints[3].y - controlPoints[0].y) - dy - ddy) * (double)t3 + (double)t2 * ddy + (double)t * dy + (double)controlPoints[0].y;
      double dz = (double)(3.0F * (controlPoints[1].z - controlPoints[0].z));
      double ddz = (double)(3.0F * (controlPoints[2].z - controlPoints[1].z)) - dz;
      point[2] = ((double)(controlPoints[3].z - controlPoints[0].z) - dz - ddz) * (double)t3 + (double)t2 * ddz + (double)t * dz + (double)controlPoints[0].z;
      return point;
   }

   void dropCache() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   void flushCache() {
      cachedLength = -1.0F;
      arcTable = null;
   }

   BezierSegment() {
      this.controlPoints = new Vector3[4];
      for(int i = 0; i < 4; ++i) {
         controlPoints[i] = new Vector3();
      }
      // cachedLength starts at -1, so the first length query builds the table.
      resetCache();
   }

   Vector3 getControlPoint(int index) {
      return controlPoints[index];
   }

   /**
    * Builds the table on first use after any reset; ensureLength does the same.
    */
   float getLength() {
      if(cachedLength == -1.0F) {
         buildArcTable();
      }
      return cachedLength;
   }

   /**
    * Same computation as pointAt, as is evaluateCurve.
    */
   double[] evaluateAt(float t) {
      double[] point = new double[3];
      float t2 = t * t;
      float t3 = t2 * t;
      double dx = (double)(3.0F * (controlPoints[1].x - controlPoints[0].x));
      double ddx = (double)(3.0F * (controlPoints[2].x - controlPoints[1].x)) - dx;
      point[0] = ((double)(controlPoints[3].x - controlPoints[0].x) - dx - ddx) * (double)t3 + (double)t2 * ddx + (double)t * dx + (double)controlPoints[0].x;
      double dy = (double)(3.0F * (controlPoints[1].y - controlPoints[0].y));
      double ddy = (double)(3.0F * (controlPoints[2].y - controlPoints[1].y)) - dy;
      point[1] = ((double)(controlPoints[3].y - controlPoints[0].y) - dy - ddy) * (double)t3 + (double)t2 * ddy + (double)t * dy + (double)controlPoints[0].y;
      double dz = (double)(3.0F * (controlPoints[1].z - controlPoints[0].z));
      double ddz = (double)(3.0F * (controlPoints[2].z - controlPoints[1].z)) - dz;
      point[2] = ((double)(controlPoints[3].z - controlPoints[0].z) - dz - ddz) * (double)t3 + (double)t2 * ddz + (double)t * dz + (double)controlPoints[0].z;
      return point;
   }

   double[] evaluateCurve(float t) {
      double[] point = new double[3];
      float t2 = t * t;
      float t3 = t2 * t;
      double dx = (double)(3.0F * (controlPoints[1].x - controlPoints[0].x));
      double ddx = (double)(3.0F * (controlPoints[2].x - controlPoints[1].x)) - dx;
      point[0] = ((double)(controlPoints[3].x - controlPoints[0].x) - dx - ddx) * (double)t3 + (double)t2 * ddx + (double)t * dx + (double)controlPoints[0].x;
      double dy = (double)(3.0F * (controlPoints[1].y - controlPoints[0].y));
      double ddy = (double)(3.0F * (controlPoints[2].y - controlPoints[1].y)) - dy;
      point[1] = ((double)(controlPoints[3].y - controlPoints[0].y) - dy - ddy) * (double)t3 + (double)t2 * ddy + (double)t * dy + (double)controlPoints[0].y;
      double dz = (double)(3.0F * (controlPoints[1].z - controlPoints[0].z));
      double ddz = (double)(3.0F * (controlPoints[2].z - controlPoints[1].z)) - dz;
      point[2] = ((double)(controlPoints[3].z - controlPoints[0].z) - dz - ddz) * (double)t3 + (double)t2 * ddz + (double)t * dz + (double)controlPoints[0].z;
      return point;
   }

   void setPoint(int index, Vector3 point) {
      // Writes into the segment's own vector through assign, then marks the cache stale so later
      // lengths reflect the new point.
      controlPoints[index].assign(point);
      resetCache();
   }

   Vector3 getPointRef(int index) {
      return controlPoints[index];
   }

   float evaluateDistance(float t) {
      if(cachedLength == -1.0F) {
         buildArcTable();
      }
      if(t <= 0.0F) {
         return 0.0F;
      } else if(t >= cachedLength) {
         return 1.0F;
      }
      float prev = 0.0F;
      float acc = arcTable[0];
      for(int idx = 1; idx < arcTable.length; ++idx) {
         if(t < acc) {
            float frac = (t - prev) / (acc - prev);
            float lo = (float)(idx - 1) / (float)arcTable.length;
            return lo + ((float)idx / (float)arcTable.length - lo) * frac;
         }
         prev = acc;
         acc += arcTable[idx];
      }
      float frac = (t - prev) / (acc - prev);
      float lo = (float)(arcTable.length - 1) / (float)arcTable.length;
      return lo + (1.0F - lo) * frac;
   }

   /**
    * Same steps as buildArcTable; each call replaces arcTable and cachedLength outright.
    */
   void rebuildArcTable() {
      int sampleCount = 20;
      double[] previous = pointAt(0.0F);
      float total = 0.0F;
      Vector3 delta = Vector3.obtainZero();
      for(int k = 1; k <= sampleCount; ++k) {
         double[] next = pointAt((float)k / (float)sampleCount);
         delta.x = (float)(next[0] - previous[0]);
         delta.y = (float)(next[1] - previous[1]);
         delta.z = (float)(next[2] - previous[2]);
         total += delta.length();
         previous = next;
      }
      int arcCount = (int)(total / 20.0F);
      if(arcCount < sampleCount) {
         arcCount = sampleCount;
      }
      arcTable = new float[arcCount];
      double[] last = pointAt(0.0F);
      float sum = 0.0F;
      for(int j = 1; j <= arcCount; ++j) {
         double[] current = pointAt((float)j / (float)arcCount);
         delta.x = (float)(current[0] - last[0]);
         delta.y = (float)(current[1] - last[1]);
         delta.z = (float)(current[2] - last[2]);
         float step = delta.length();
         sum += step;
         arcTable[j - 1] = step;
         last = current;
      }
      cachedLength = sum;
   }
}

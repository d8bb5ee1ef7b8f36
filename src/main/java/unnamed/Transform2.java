/*
 * Stores a rotation quaternion as four public floats and supplies the arithmetic on it: axis-angle
 * and Euler setup, products, conjugate, dot, normalizing and a blend along the shorter arc. Spare
 * instances sit in a static stack shared by all threads; the obtain methods and copyOfPooled pop
 * one and overwrite it, or build a new one when the stack is empty, and free, dispose, recycle and
 * release push one back. Helpers such as product, scaled and conjugatedA return pooled instances,
 * while slerp and setEuler borrow a temporary and return it before they finish. The stack stores
 * nothing until setPoolSize, initPool or resizePool sizes it.
 */
package unnamed;

/*
 * Quaternion (x, y, z, w) with a shared pool of reusable instances.
 */
public final class Transform2 {
   public float x;
   public float y;
   public float z;
   public float w;
   /**
    * Capacity set by the sizing methods; the release methods keep at most poolSize - 1 instances,
    * so a size of 0 or 1 stores none.
    */
   static int poolSize;
   /**
    * Number of spare instances held; slots 0 to poolCount - 1 are filled and the top of the stack
    * is at poolCount - 1.
    */
   static int poolCount;
   /**
    * Stack of spare instances; the array object is also the lock for every pool operation.
    */
   static Transform2[] pool;

   /**
    * Starts as the identity (0, 0, 0, 1).
    */
   public Transform2() {
      this.setIdentity();
   }

   public Transform2(float x, float y, float z, float w) {
      this.set(x, y, z, w);
   }

   public Transform2(Transform2 copySource) {
      this.copyFrom(copySource);
   }

   /**
    * Builds from three angles through setEuler, which itself borrows a pooled instance.
    */
   public Transform2(float p_x, float p_y, float p_z) {
      this.setEuler(p_x, p_y, p_z);
   }

   /**
    * Replaces the stack with an empty array of the given size; instances held by the old array are
    * dropped, not carried over.
    */
   public static void setPoolSize(int size) {
      Transform2.poolSize = size;
      Transform2.pool = new Transform2[size];
      Transform2.poolCount = 0;
   }

   /**
    * Does the same as setPoolSize.
    */
   public static void initPool(int size) {
      Transform2.poolSize = size;
      Transform2.pool = new Transform2[size];
      Transform2.poolCount = 0;
   }

   /**
    * Pops the top spare and resets it to identity, or builds a new identity when the stack is
    * empty; the predecrement both shrinks the count and picks the slot that is returned.
    */
   public static Transform2 obtainDefault() {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2();
         }
         pool[--poolCount].setIdentity();
         return pool[poolCount];
      }
   }

   /**
    * Same as obtainDefault.
    */
   public static Transform2 obtainIdentity() {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2();
         }
         pool[--poolCount].setIdentity();
         return pool[poolCount];
      }
   }

   public static Transform2 obtainUnit() {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2();
         }
         pool[--poolCount].setIdentity();
         return pool[poolCount];
      }
   }

   public static Transform2 obtainBase() {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2();
         }
         pool[--poolCount].setIdentity();
         return pool[poolCount];
      }
   }

   /**
    * Pops a spare and sets its components in x, y, z, w order, or builds a new one when none is
    * held.
    */
   static Transform2 obtainWith(float comp1, float comp2, float comp3, float comp4) {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2(comp1, comp2, comp3, comp4);
         }
         pool[--poolCount].set(comp1, comp2, comp3, comp4);
         return pool[poolCount];
      }
   }

   static Transform2 obtainFrom(float comp1, float comp2, float comp3, float comp4) {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2(comp1, comp2, comp3, comp4);
         }
         pool[--poolCount].set(comp1, comp2, comp3, comp4);
         return pool[poolCount];
      }
   }

   static Transform2 obtainSet(float comp1, float comp2, float comp3, float comp4) {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2(comp1, comp2, comp3, comp4);
         }
         pool[--poolCount].set(comp1, comp2, comp3, comp4);
         return pool[poolCount];
      }
   }

   static Transform2 obtain(float comp1, float comp2, float comp3, float comp4) {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2(comp1, comp2, comp3, comp4);
         }
         pool[--poolCount].set(comp1, comp2, comp3, comp4);
         return pool[poolCount];
      }
   }

   public static void resizePool(int size) {
      Transform2.poolSize = size;
      Transform2.pool = new Transform2[size];
      Transform2.poolCount = 0;
   }

   void set(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   void setFieldsA(float comp1, float comp2, float comp3, float comp4) {
      this.x = comp1;
      this.y = comp2;
      this.z = comp3;
      this.w = comp4;
   }

   /**
    * Identity rotation: zero vector part and w = 1.
    */
   final void setIdentity() {
      this.z = 0.0f;
      this.y = 0.0f;
      this.x = 0.0f;
      this.w = 1.0f;
   }

   void setFieldsB(float comp1, float comp2, float comp3, float comp4) {
      this.x = comp1;
      this.y = comp2;
      this.z = comp3;
      this.w = comp4;
   }

   void setComponents(float x, float y, float z, float w) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.w = w;
   }

   /**
    * Builds (axis·sin(angle/2), cos(angle/2)) with the angle in radians; the axis is not
    * normalized here, so only a unit axis gives a unit result. Example: axis (0, 0, 1) and angle
    * π/2 give about (0, 0, 0.7071, 0.7071).
    */
   public void setAxisAngleFloats(float p_x, float p_y, float p_z, float angle) {
      float s = (float)Math.sin(angle * 0.5f);
      float c = (float)Math.cos(angle * 0.5f);
      this.x = p_x * s;
      this.y = p_y * s;
      this.z = p_z * s;
      this.w = c;
   }

   public void setAxisAngleVec(Vector3 axis, float angle) {
      this.setAxisAngleFloats(axis.x, axis.y, axis.z, angle);
   }

   public void setAxisAngleFromVec(Vector3 axis, float angle) {
      this.setAxisAngleFloats(axis.x, axis.y, axis.z, angle);
   }

   /**
    * Same formula as setAxisAngleFloats.
    */
   public void setAxisAngleAlt(float p_x, float p_y, float p_z, float angle) {
      float s = (float)Math.sin(angle * 0.5f);
      float c = (float)Math.cos(angle * 0.5f);
      this.x = p_x * s;
      this.y = p_y * s;
      this.z = p_z * s;
      this.w = c;
   }

   public void setAxisAngleX(float p_x, float p_y, float p_z, float angle) {
      float s = (float)Math.sin(angle * 0.5f);
      float c = (float)Math.cos(angle * 0.5f);
      this.x = p_x * s;
      this.y = p_y * s;
      this.z = p_z * s;
      this.w = c;
   }

   public void setAxisAngleRaw(float p_x, float p_y, float p_z, float angle) {
      float s = (float)Math.sin(angle * 0.5f);
      float c = (float)Math.cos(angle * 0.5f);
      this.x = p_x * s;
      this.y = p_y * s;
      this.z = p_z * s;
      this.w = c;
   }

   public void setAxisAngleFromVec2(Vector3 axis, float angle) {
      this.setAxisAngleFloats(axis.x, axis.y, axis.z, angle);
   }

   /**
    * Pushes this only while poolCount < poolSize - 1, otherwise leaves it to the garbage
    * collector; nothing checks for an instance pushed twice, so each one should be released once
    * and not used afterwards.
    */
   public void free() {
      synchronized (pool) {
         if (poolCount < poolSize - 1) {
            pool[poolCount++] = this;
         }
      }
   }

   public void dispose() {
      synchronized (pool) {
         if (poolCount < poolSize - 1) {
            pool[poolCount++] = this;
         }
      }
   }

   public void recycle() {
      synchronized (pool) {
         if (poolCount < poolSize - 1) {
            pool[poolCount++] = this;
         }
      }
   }

   public void release() {
      synchronized (pool) {
         if (poolCount < poolSize - 1) {
            pool[poolCount++] = this;
         }
      }
   }

   /**
    * Negates the vector part and keeps w; for a unit quaternion this is the inverse rotation.
    */
   public final void conjugate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
   }

   /**
    * Returns a pooled copy holding the conjugate, leaving source unchanged.
    */
   public static final Transform2 conjugatedA(Transform2 source) {
      Transform2 result = Transform2.copyOfPooled(source);
      result.conjugate();
      return result;
   }

   public static final Transform2 conjugatedB(Transform2 source) {
      Transform2 result = Transform2.copyOfPooled(source);
      result.conjugate();
      return result;
   }

   public static final Transform2 conjugatedC(Transform2 source) {
      Transform2 result = Transform2.copyOfPooled(source);
      result.conjugate();
      return result;
   }

   public static final Transform2 conjugated(Transform2 source) {
      Transform2 result = Transform2.copyOfPooled(source);
      result.conjugate();
      return result;
   }

   /**
    * Sets this to other·this, so this rotation is applied first and other after it. Every argument
    * is computed from the old components before set writes, so other may be this. Example: from
    * identity (0, 0, 0, 1) the first component becomes other.x and the last other.w, giving other.
    */
   public final void multiply(Transform2 other) {
      this.set(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
   }

   /**
    * Sets this to second * first without a pooled instance: first is applied, then second, as
    * product gives. The components are read before set writes, so either argument may be this.
    */
   public final void combine(Transform2 first, Transform2 second) {
      float x = first.x;
      float y = first.y;
      float z = first.z;
      float w = first.w;
      this.set(second.w * x + second.x * w + second.y * z - second.z * y, second.w * y - second.x * z + second.y * w + second.z * x, second.w * z + second.x * y - second.y * x + second.z * w, second.w * w - second.x * x - second.y * y - second.z * z);
   }

   /**
    * Same product as multiply.
    */
   public final void multiplyInPlace(Transform2 other) {
      this.set(other.w * this.x + other.x * this.w + other.y * this.z - other.z * this.y, other.w * this.y - other.x * this.z + other.y * this.w + other.z * this.x, other.w * this.z + other.x * this.y - other.y * this.x + other.z * this.w, other.w * this.w - other.x * this.x - other.y * this.y - other.z * this.z);
   }

   public void copyFrom(Transform2 source) {
      this.x = source.x;
      this.y = source.y;
      this.z = source.z;
      this.w = source.w;
   }

   /**
    * Pops a spare and copies other into it, or builds a new copy when the stack is empty; the
    * caller holds the result and can give it back with recycle.
    */
   public static Transform2 copyOfPooled(Transform2 other) {
      synchronized (pool) {
         if (poolCount == 0) {
            return new Transform2(other);
         }
         pool[--poolCount].copyFrom(other);
         return pool[poolCount];
      }
   }

   /**
    * Reads four floats in x, y, z, w order, each call passing the same byte argument.
    */
   public void readFromStream(ByteBuffer2 stream) {
      this.x = stream.readFloat((byte)1);
      this.y = stream.readFloat((byte)1);
      this.z = stream.readFloat((byte)1);
      this.w = stream.readFloat((byte)1);
   }

   public void readFromBuffer(ByteBuffer2 buffer) {
      this.x = buffer.readFloat((byte)1);
      this.y = buffer.readFloat((byte)1);
      this.z = buffer.readFloat((byte)1);
      this.w = buffer.readFloat((byte)1);
   }

   /**
    * Negating all four components gives the same rotation, which slerp relies on to pick the
    * shorter arc.
    */
   final void negate() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   final void add(Transform2 other) {
      this.x = this.x + other.x;
      this.y = this.y + other.y;
      this.z = this.z + other.z;
      this.w = this.w + other.w;
   }

   final void addA(Transform2 source1) {
      this.x = this.x + source1.x;
      this.y = this.y + source1.y;
      this.z = this.z + source1.z;
      this.w = this.w + source1.w;
   }

   static final float dotStatic(Transform2 rotation1, Transform2 rotation2) {
      return rotation1.dotOther(rotation2);
   }

   /**
    * Four-component dot product; slerp uses its sign to decide whether to flip this.
    */
   final float dotOther(Transform2 rhs) {
      return this.x * rhs.x + this.y * rhs.y + this.z * rhs.z + this.w * rhs.w;
   }

   /**
    * Divides each component by the four-component length; an all-zero quaternion gives 1/0, which
    * is infinity, and so NaN components.
    */
   public final void normalize() {
      float mag = 1.0f / Transform2.length(this);
      this.x = this.x * mag;
      this.y = this.y * mag;
      this.z = this.z * mag;
      this.w = this.w * mag;
   }

   final void scale(float factor) {
      this.x = this.x * factor;
      this.y = this.y * factor;
      this.z = this.z * factor;
      this.w = this.w * factor;
   }

   // Normalized linear interpolation along the shorter arc
   public final void slerp(Transform2 goal, float factor) {
      // q and −q are the same rotation, so flipping this when the dot is negative keeps the blend
      // on the shorter arc.
      if (this.dotOther(goal) < 0.0f) {
         this.negate();
      }
      // Forms (1 − factor)·this + factor·goal, the scaled goal being a pooled copy that is
      // recycled once added. Example: identity toward (0, 0, 0.7071, 0.7071) at factor 0.5 sums to
      // (0, 0, 0.3536, 0.8536), length 0.9239, which normalizes to about (0, 0, 0.3827, 0.9239), a
      // 45° turn about Z.
      this.scale(1.0f - factor);
      Transform2 temp = Transform2.scaled(goal, factor);
      this.add(temp);
      temp.recycle();
      // The weighted sum of two unit quaternions is shorter than unit whenever they differ, so it
      // must be rescaled.
      this.normalize();
   }

   /**
    * Returns a pooled copy of q with every component multiplied by t.
    */
   static final Transform2 scaled(Transform2 q, float t) {
      Transform2 result = Transform2.copyOfPooled(q);
      result.scale(t);
      return result;
   }

   /**
    * Four-component Euclidean length, the square root of the dot with itself.
    */
   static final float length(Transform2 q) {
      return (float)Math.sqrt(Transform2.dotStatic(q, q));
   }

   public void assignFrom(Transform2 other) {
      this.x = other.x;
      this.y = other.y;
      this.z = other.z;
      this.w = other.w;
   }

   // Rotation about Y, then X, then Z
   public void setEuler(float p_x, float p_y, float p_z) {
      // p_x is the angle about Y, p_y the angle about X and p_z the angle about Z, each built with
      // setAxisAngleFloats.
      this.setAxisAngleFloats(0.0f, 1.0f, 0.0f, p_x);
      Transform2 rotZ = Transform2.obtainIdentity();
      rotZ.setAxisAngleFloats(1.0f, 0.0f, 0.0f, p_y);
      // multiply puts each new factor on the left, so the result is Z(p_z)·X(p_y)·Y(p_x) with Y
      // applied first; one pooled temporary serves both factors and goes back to the stack at the
      // end.
      this.multiply(rotZ);
      rotZ.setAxisAngleFloats(0.0f, 0.0f, 1.0f, p_z);
      this.multiply(rotZ);
      rotZ.recycle();
   }

   /**
    * Same as setEuler.
    */
   public void setEulerA(float p_x, float p_y, float p_z) {
      this.setAxisAngleFloats(0.0f, 1.0f, 0.0f, p_x);
      Transform2 rotZ = Transform2.obtainIdentity();
      rotZ.setAxisAngleFloats(1.0f, 0.0f, 0.0f, p_y);
      this.multiply(rotZ);
      rotZ.setAxisAngleFloats(0.0f, 0.0f, 1.0f, p_z);
      this.multiply(rotZ);
      rotZ.recycle();
   }

   public void setEulerB(float p_x, float p_y, float p_z) {
      this.setAxisAngleFloats(0.0f, 1.0f, 0.0f, p_x);
      Transform2 rotZ = Transform2.obtainIdentity();
      rotZ.setAxisAngleFloats(1.0f, 0.0f, 0.0f, p_y);
      this.multiply(rotZ);
      rotZ.setAxisAngleFloats(0.0f, 0.0f, 1.0f, p_z);
      this.multiply(rotZ);
      rotZ.recycle();
   }

   public void setEulerC(float p_x, float p_y, float p_z) {
      this.setAxisAngleFloats(0.0f, 1.0f, 0.0f, p_x);
      Transform2 rotZ = Transform2.obtainIdentity();
      rotZ.setAxisAngleFloats(1.0f, 0.0f, 0.0f, p_y);
      this.multiply(rotZ);
      rotZ.setAxisAngleFloats(0.0f, 0.0f, 1.0f, p_z);
      this.multiply(rotZ);
      rotZ.recycle();
   }

   static final float lengthOf(Transform2 q) {
      return (float)Math.sqrt(Transform2.dotStatic(q, q));
   }

   static final float magnitude(Transform2 q) {
      return (float)Math.sqrt(Transform2.dotStatic(q, q));
   }

   final void scaleA(float amount) {
      this.x = this.x * amount;
      this.y = this.y * amount;
      this.z = this.z * amount;
      this.w = this.w * amount;
   }

   /**
    * Same blend as slerp.
    */
   public final void slerpA(Transform2 rightQuat, float amount) {
      if (this.dotOther(rightQuat) < 0.0f) {
         this.negate();
      }
      this.scale(1.0f - amount);
      Transform2 temp = Transform2.scaled(rightQuat, amount);
      this.add(temp);
      temp.recycle();
      this.normalize();
   }

   final void negateA() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   static final Transform2 scaledA(Transform2 q, float t) {
      Transform2 result = Transform2.copyOfPooled(q);
      result.scale(t);
      return result;
   }

   final void negateB() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   final float dot(Transform2 rotation) {
      return this.x * rotation.x + this.y * rotation.y + this.z * rotation.z + this.w * rotation.w;
   }

   final void negateC() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   public final void normalizeA() {
      float mag = 1.0f / Transform2.length(this);
      this.x = this.x * mag;
      this.y = this.y * mag;
      this.z = this.z * mag;
      this.w = this.w * mag;
   }

   final void setIdentityA() {
      this.z = 0.0f;
      this.y = 0.0f;
      this.x = 0.0f;
      this.w = 1.0f;
   }

   final void negateD() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   public final void normalizeB() {
      float mag = 1.0f / Transform2.length(this);
      this.x = this.x * mag;
      this.y = this.y * mag;
      this.z = this.z * mag;
      this.w = this.w * mag;
   }

   static final float dotProduct(Transform2 rotation1, Transform2 rotation2) {
      return rotation1.dotOther(rotation2);
   }

   final void negateE() {
      this.x = -this.x;
      this.y = -this.y;
      this.z = -this.z;
      this.w = -this.w;
   }

   /**
    * Returns a pooled copy of rotation1 multiplied by rotation2, that is rotation2·rotation1, so
    * rotation1 is applied first.
    */
   static final Transform2 product(Transform2 rotation1, Transform2 rotation2) {
      Transform2 result = Transform2.copyOfPooled(rotation1);
      result.multiply(rotation2);
      return result;
   }

   static final Transform2 productA(Transform2 rotation1, Transform2 rotation2) {
      Transform2 result = Transform2.copyOfPooled(rotation1);
      result.multiply(rotation2);
      return result;
   }

   static final Transform2 productB(Transform2 rotation1, Transform2 rotation2) {
      Transform2 result = Transform2.copyOfPooled(rotation1);
      result.multiply(rotation2);
      return result;
   }

   static final float dotStaticB(Transform2 rotation1, Transform2 rotation2) {
      return rotation1.dotOther(rotation2);
   }

   public final void slerpB(Transform2 rightQuat, float amount) {
      if (this.dotOther(rightQuat) < 0.0f) {
         this.negate();
      }
      this.scale(1.0f - amount);
      Transform2 temp = Transform2.scaled(rightQuat, amount);
      this.add(temp);
      temp.recycle();
      this.normalize();
   }

   public final void slerpC(Transform2 rightQuat, float amount) {
      if (this.dotOther(rightQuat) < 0.0f) {
         this.negate();
      }
      this.scale(1.0f - amount);
      Transform2 temp = Transform2.scaled(rightQuat, amount);
      this.add(temp);
      temp.recycle();
      this.normalize();
   }

   /**
    * Four components separated by commas in x, y, z, w order, as toString gives.
    */
   public String describe() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   public String describeAlt() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   @Override
   public String toString() {
      return this.x + "," + this.y + "," + this.z + "," + this.w;
   }

   public void readFrom(ByteBuffer2 buffer) {
      this.x = buffer.readFloat((byte)1);
      this.y = buffer.readFloat((byte)1);
      this.z = buffer.readFloat((byte)1);
      this.w = buffer.readFloat((byte)1);
   }

   public void readFromInput(ByteBuffer2 buffer) {
      this.x = buffer.readFloat((byte)1);
      this.y = buffer.readFloat((byte)1);
      this.z = buffer.readFloat((byte)1);
      this.w = buffer.readFloat((byte)1);
   }

   static final Transform2 scaledB(Transform2 q, float t) {
      Transform2 result = Transform2.copyOfPooled(q);
      result.scale(t);
      return result;
   }

   static {
      // Starts with an empty stack and a capacity of 0, so the obtain methods build new instances
      // and the release methods store none until the pool is sized.
      pool = new Transform2[0];
      new Transform2();
   }
}

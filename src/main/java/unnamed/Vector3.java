/*
 * A mutable float 3D vector with in-place arithmetic, dot and cross products, normalisation,
 * matrix transforms through Transform3 and rotation through Transform2. A shared static pool,
 * locked on the pool array, recycles instances: static factories and binary helpers pop the top
 * stored vector when poolCount is above 0 and otherwise allocate, while release, returnToPool and
 * dispose push one back while space is left. The binary helpers copy lhs into such a vector, apply
 * the in-place operation with rhs and return it, leaving both inputs unchanged. Many methods
 * repeat the same work under other names, such as add, addTo, accumulate and plusAssign.
 */
package unnamed;

public class Vector3 {
  public float x;
  public float y;
  public float z;

  /**
   * The pool holds its stored vectors in pool[0..poolCount-1]; both counts start at 0, so until
   * setPoolSize runs every obtain allocates and every release stores nothing.
   */
  static int poolCapacity;
  static int poolCount;
  static Vector3[] pool = new Vector3[0];

  /**
   * tx and ty keep the old x and y because those are overwritten before the later rows read them;
   * z is written last, so its old value needs no copy. Only the 3x3 part m00..m22 is applied, with
   * no translation.
   */
  public final void transformLinear(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02;
    y = tx * src.m10 + ty * src.m11 + z * src.m12;
    z = tx * src.m20 + ty * src.m21 + z * src.m22;
  }

  /**
   * The angle in radians, 0 to pi, between lhs and rhs; both must be non-zero.
   */
  public static final float angleBetween(Vector3 lhs, Vector3 rhs) {
    // Rounding can push cos just past 1 or -1, where Math.acos returns NaN; clamping turns
    // 1.0000001 into 1 and so an angle of 0. A zero vector gives NaN, which passes both tests
    // unchanged.
    float cos = lhs.dot(rhs) / (lhs.length() * rhs.length());
    if (cos > 1.0F) {
      cos = 1.0F;
    } else if (cos < -1.0F) {
      cos = -1.0F;
    }
    return (float) Math.acos((double) cos);
  }

  /**
   * Multiplies per component, not a cross product: (1, 2, 3) and (4, 5, 6) give (4, 10, 18) in a
   * pooled or new vector.
   */
  public static final Vector3 product(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.multiply(rhs);
    return r;
  }

  public final float length() {
    return (float) Math.sqrt(x * x + y * y + z * z);
  }

  static {
    new Vector3(0.0F, 0.0F, 0.0F);
  }

  /**
   * With poolCount 2, lowers the count to 1 and hands out pool[1] after copying src into it; the
   * caller owns it until it is released.
   */
  public static Vector3 obtainCopy(Vector3 src) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(src);
      }

      --poolCount;

      pool[poolCount].assign(src);
      return pool[poolCount];
    }
  }

  public static Vector3 obtainZero() {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3();
      }

      --poolCount;

      pool[poolCount].zero();
      return pool[poolCount];
    }
  }

  // Returns this vector to the pool while a slot is left
  public void release() {
    synchronized (pool) {
      // Stores at most poolCapacity - 1 vectors: a capacity of 4 keeps 3, and a capacity of 0 or 1
      // keeps none. A released vector must not be used again, since the next obtain can hand it
      // out and overwrite it.
      if (poolCount < poolCapacity - 1) {
        pool[poolCount++] = this;
      }
    }
  }

  public Vector3() {
    ;
  }

  public Vector3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Reads x, y and z in that order, the same order that readFrom and readInto use.
   */
  Vector3(ByteBuffer2 buf) {
    x = buf.readFloat((byte) 1);
    y = buf.readFloat((byte) 1);
    z = buf.readFloat((byte) 1);
  }

  /**
   * A zero component in rhs gives an infinite or NaN component by float rules.
   */
  public static final Vector3 quotient(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.divideComponentsBy(rhs);
    return r;
  }

  public void readFrom(ByteBuffer2 buf) {
    x = buf.readFloat((byte) 1);
    y = buf.readFloat((byte) 1);
    z = buf.readFloat((byte) 1);
  }

  public void set(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void assign(Vector3 src) {
    set(src.x, src.y, src.z);
  }

  final void divideBy(Vector3 rhs) {
    this.x /= rhs.x;
    this.y /= rhs.y;
    this.z /= rhs.z;
  }

  /**
   * Compares exactly: 0.0F and -0.0F count as equal, and a NaN component never matches.
   */
  public boolean equalTo(Vector3 other) {
    if (x == other.x) {
      if (y == other.y) {
        if (z == other.z) {
          return true;
        }
      }
    }

    return false;
  }

  public final float magnitude() {
    return (float) Math.sqrt(x * x + y * y + z * z);
  }

  public static final Vector3 quotientOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.divideComponentsBy(rhs);
    return r;
  }

  /**
   * Replaces the pool with an empty array of length cap, dropping any vectors stored before.
   */
  public static void setPoolSize(int cap) {
    poolCapacity = cap;
    pool = new Vector3[cap];
    poolCount = 0;
  }

  public static final Vector3 difference(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public static final Vector3 sum(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.add(rhs);
    return r;
  }

  public final void subtract(Vector3 rhs) {
    this.x -= rhs.x;
    this.y -= rhs.y;
    this.z -= rhs.z;
  }

  public static final Vector3 sumOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.add(rhs);
    return r;
  }

  public final float dot(Vector3 other) {
    return x * other.x + y * other.y + z * other.z;
  }

  public final void divideScalar(float divisor) {
    this.x /= divisor;
    this.y /= divisor;
    this.z /= divisor;
  }

  /**
   * All three components are computed from the old values before set runs, so the in-place update
   * reads no half-updated value: (1, 0, 0) cross (0, 1, 0) gives (0, 0, 1).
   */
  final void cross(Vector3 rhs) {
    this.set(y * rhs.z - z * rhs.y, z * rhs.x - x * rhs.z, x * rhs.y - y * rhs.x);
  }

  public Vector3(Vector3 src) {
    this.x = src.x;
    this.y = src.y;
    this.z = src.z;
  }

  public final void zero() {
    z = 0;
    y = 0;
    x = 0;
  }

  /**
   * -0.0F is not below 0, so it stays -0.0F.
   */
  public final void abs() {
    if (this.x < 0.0F) {
      this.x *= -1.0F;
    }

    if (this.y < 0.0F) {
      this.y *= -1.0F;
    }

    if (this.z < 0.0F) {
      this.z *= -1.0F;
    }

  }

  public final void addScaled(Vector3 v, float factor) {
    this.x += v.x * factor;
    this.y += v.y * factor;
    this.z += v.z * factor;
  }

  public static final Vector3 componentProduct(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.multiply(rhs);
    return r;
  }

  public final void scale(float factor) {
    this.x *= factor;
    this.y *= factor;
    this.z *= factor;
  }

  /**
   * A zero vector gives 1 / 0 = Infinity, and 0 * Infinity makes each component NaN.
   */
  public final void normalize() {
    float f = 1.0F / length();
    this.x *= f;
    this.y *= f;
    this.z *= f;
  }

  final void divideComponentsBy(Vector3 rhs) {
    this.x /= rhs.x;
    this.y /= rhs.y;
    this.z /= rhs.z;
  }

  public static final Vector3 differenceOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public static final Vector3 scaled(Vector3 lhs, float factor) {
    Vector3 r = obtainCopy(lhs);
    r.scale(factor);
    return r;
  }

  // Rotates this vector by the given rotation, using pooled temporaries
  public final void rotateBy(Transform2 transform) {
    // The vector is carried as (x, y, z, 0), multiplied on the left by the conjugate of transform
    // and then by transform, and the first three components of the result become the new vector.
    Transform2 temp = Transform2.obtainWith(x, y, z, 0.0F);
    Transform2 temp2 = Transform2.conjugated(transform);
    Transform2 temp3 = Transform2.product(temp2, temp);
    temp3.multiply(transform);
    set(temp3.x, temp3.y, temp3.z);

    // The temporaries are released only after their values are copied into this vector.
    temp.release();
    temp2.release();
    temp3.release();
  }

  public final void transformAffine(Transform3 src) {
    float tx = x;
    float ty = y;
    // Unlike transformLinear, adds the translation column m03, m13, m23: with an identity matrix
    // and m03 = 5, (1, 2, 3) becomes (6, 2, 3).
    x = tx * src.m00 + ty * src.m01 + z * src.m02 + src.m03;
    y = tx * src.m10 + ty * src.m11 + z * src.m12 + src.m13;
    z = tx * src.m20 + ty * src.m21 + z * src.m22 + src.m23;
  }

  final void multiply(Vector3 rhs) {
    this.x *= rhs.x;
    this.y *= rhs.y;
    this.z *= rhs.z;
  }

  public final void lerp(Vector3 to, float fraction) {
    // Blends toward to by fraction: from (0, 0, 0) to (10, 0, 0) with 0.25 gives (2.5, 0, 0);
    // fractions outside 0 to 1 extrapolate.
    this.scale(1.0F - fraction);
    this.add(Vector3.scaled(to, fraction));
  }

  @Override
  public String toString() {
    // Joins the components with commas, for example 1.0, 2.0, 3.0.
    return "" + x + ", " + y + ", " + z;
  }

  public String describe() {
    return "" + x + ", " + y + ", " + z;
  }

  public String toText() {
    return "" + x + ", " + y + ", " + z;
  }

  /**
   * Follows the same pool rule as obtainZero, and the vector handed out is zeroed whether pooled
   * or new.
   */
  public static Vector3 zeroFromPool() {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3();
      }

      --poolCount;

      pool[poolCount].zero();
      return pool[poolCount];
    }
  }

  /**
   * Pooled factory that sets the three components directly, with no source vector needed.
   */
  public static Vector3 obtainXYZ(float x, float y, float z) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(x, y, z);
      }

      --poolCount;

      pool[poolCount].set(x, y, z);
      return pool[poolCount];
    }
  }

  public static Vector3 cloneFrom(Vector3 src) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(src);
      }

      --poolCount;

      pool[poolCount].assign(src);
      return pool[poolCount];
    }
  }

  public final void transformPoint(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02 + src.m03;
    y = tx * src.m10 + ty * src.m11 + z * src.m12 + src.m13;
    z = tx * src.m20 + ty * src.m21 + z * src.m22 + src.m23;
  }

  public void returnToPool() {
    synchronized (pool) {
      if (poolCount < poolCapacity - 1) {
        pool[poolCount++] = this;
      }
    }
  }

  public final void accumulateScaled(Vector3 v, float factor) {
    this.x += v.x * factor;
    this.y += v.y * factor;
    this.z += v.z * factor;
  }

  public final void scaleBy(float factor) {
    this.x *= factor;
    this.y *= factor;
    this.z *= factor;
  }

  public void setXYZ(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void assignXYZ(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void setFrom(Vector3 other) {
    set(other.x, other.y, other.z);
  }

  public void loadFrom(Vector3 other) {
    set(other.x, other.y, other.z);
  }

  public void takeFrom(Vector3 other) {
    set(other.x, other.y, other.z);
  }

  /**
   * The pool branch fills the vector through readFrom, so the read order matches the constructor.
   */
  public static Vector3 readPooled(ByteBuffer2 buf) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(buf);
      }

      --poolCount;

      pool[poolCount].readFrom(buf);
      return pool[poolCount];
    }
  }

  public final void reset() {
    this.x = 0.0F;
    this.y = 0.0F;
    this.z = 0.0F;
  }

  public final void clearAll() {
    this.x = 0.0F;
    this.y = 0.0F;
    this.z = 0.0F;
  }

  public boolean sameAs(Vector3 other) {
    if (x == other.x) {
      if (y == other.y) {
        if (z == other.z) {
          return true;
        }
      }
    }

    return false;
  }

  public final void negate() {
    this.x = -this.x;
    this.y = -this.y;
    this.z = -this.z;
  }

  public final void negateInPlace() {
    this.x = -this.x;
    this.y = -this.y;
    this.z = -this.z;
  }

  public final void normalizeSelf() {
    float factor = 1.0F / length();
    x *= factor;
    y *= factor;
    z *= factor;
  }

  public final void add(Vector3 rhs) {
    this.x += rhs.x;
    this.y += rhs.y;
    this.z += rhs.z;
  }

  public final void normalizeNow() {
    float factor = 1.0F / length();
    x *= factor;
    y *= factor;
    z *= factor;
  }

  public final void addTo(Vector3 rhs) {
    this.x += rhs.x;
    this.y += rhs.y;
    this.z += rhs.z;
  }

  public final void accumulate(Vector3 rhs) {
    this.x += rhs.x;
    this.y += rhs.y;
    this.z += rhs.z;
  }

  public final void plusAssign(Vector3 rhs) {
    this.x += rhs.x;
    this.y += rhs.y;
    this.z += rhs.z;
  }

  public static Vector3 duplicate(Vector3 src) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(src);
      }

      --poolCount;

      pool[poolCount].assign(src);
      return pool[poolCount];
    }
  }

  public final void addScaledBy(Vector3 v, float factor) {
    this.x += v.x * factor;
    this.y += v.y * factor;
    this.z += v.z * factor;
  }

  /**
   * Order matters: rhs cross lhs gives the opposite sign.
   */
  public static final Vector3 crossOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.cross(rhs);
    return r;
  }

  public static final Vector3 plus(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.add(rhs);
    return r;
  }

  public final void deduct(Vector3 rhs) {
    this.x -= rhs.x;
    this.y -= rhs.y;
    this.z -= rhs.z;
  }

  public final void subtractAssign(Vector3 rhs) {
    this.x -= rhs.x;
    this.y -= rhs.y;
    this.z -= rhs.z;
  }

  public static final Vector3 minus(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public static final Vector3 subtractedFrom(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public static final Vector3 difference2(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public static final Vector3 diffOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.subtract(rhs);
    return r;
  }

  public final void applyLinear(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02;
    y = tx * src.m10 + ty * src.m11 + z * src.m12;
    z = tx * src.m20 + ty * src.m21 + z * src.m22;
  }

  public final float dotProduct(Vector3 rhs) {
    return x * rhs.x + y * rhs.y + z * rhs.z;
  }

  public void readInto(ByteBuffer2 buf) {
    x = buf.readFloat((byte) 1);
    y = buf.readFloat((byte) 1);
    z = buf.readFloat((byte) 1);
  }

  public final float dotWith(Vector3 rhs) {
    return x * rhs.x + y * rhs.y + z * rhs.z;
  }

  public static final float dotStatic(Vector3 a, Vector3 b) {
    return a.dot(b);
  }

  public static final float dotOfVectors(Vector3 a, Vector3 b) {
    return a.dot(b);
  }

  public final void lerpTo(Vector3 to, float fraction) {
    this.scale(1.0F - fraction);
    this.add(Vector3.scaled(to, fraction));
  }

  final void crossInPlace(Vector3 rhs) {
    this.set(y * rhs.z - z * rhs.y, z * rhs.x - x * rhs.z, x * rhs.y - y * rhs.x);
  }

  public final void applyTransform(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02 + src.m03;
    y = tx * src.m10 + ty * src.m11 + z * src.m12 + src.m13;
    z = tx * src.m20 + ty * src.m21 + z * src.m22 + src.m23;
  }

  public static final Vector3 crossOfPooled(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.cross(rhs);
    return r;
  }

  public final float euclideanLength() {
    return (float) Math.sqrt(x * x + y * y + z * z);
  }

  public static final float dotOf(Vector3 a, Vector3 b) {
    return a.dot(b);
  }

  final void crossAssign(Vector3 rhs) {
    this.set(y * rhs.z - z * rhs.y, z * rhs.x - x * rhs.z, x * rhs.y - y * rhs.x);
  }

  /**
   * Same as obtainXYZ: pops the top pooled vector, or allocates one when poolCount is 0.
   */
  public static Vector3 of(float x, float y, float z) {
    synchronized (pool) {
      if (poolCount == 0) {
        return new Vector3(x, y, z);
      }

      --poolCount;

      pool[poolCount].set(x, y, z);
      return pool[poolCount];
    }
  }

  public final void scaleComponents(float factor) {
    this.x *= factor;
    this.y *= factor;
    this.z *= factor;
  }

  /**
   * Same capacity rule as release.
   */
  public void dispose() {
    synchronized (pool) {
      if (poolCount < poolCapacity - 1) {
        pool[poolCount++] = this;
      }
    }
  }

  public final void flip() {
    this.x = -this.x;
    this.y = -this.y;
    this.z = -this.z;
  }

  public final void normalizeInPlace() {
    float factor = 1.0F / length();
    x *= factor;
    y *= factor;
    z *= factor;
  }

  /**
   * Same rotation as rotateBy, with the same release of all three temporaries.
   */
  public final void rotateByQuat(Transform2 transform) {
    Transform2 temp = Transform2.obtainWith(x, y, z, 0.0F);
    Transform2 temp2 = Transform2.conjugated(transform);
    Transform2 temp3 = Transform2.product(temp2, temp);
    temp3.multiply(transform);
    set(temp3.x, temp3.y, temp3.z);

    temp.release();
    temp2.release();
    temp3.release();
  }

  public final float innerProduct(Vector3 rhs) {
    return x * rhs.x + y * rhs.y + z * rhs.z;
  }

  /**
   * A divisor of 0 makes non-zero components infinite and zero components NaN.
   */
  public final void shrink(float divisor) {
    this.x /= divisor;
    this.y /= divisor;
    this.z /= divisor;
  }

  public final void absolute() {
    if (this.x < 0.0F) {
      this.x *= -1.0F;
    }

    if (this.y < 0.0F) {
      this.y *= -1.0F;
    }

    if (this.z < 0.0F) {
      this.z *= -1.0F;
    }

  }

  /**
   * Same component division as quotient, into a copy of lhs.
   */
  public static final Vector3 divided(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.divideComponentsBy(rhs);
    return r;
  }

  /**
   * Full affine transform, translation included, as in transformAffine.
   */
  public final void transformFull(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02 + src.m03;
    y = tx * src.m10 + ty * src.m11 + z * src.m12 + src.m13;
    z = tx * src.m20 + ty * src.m21 + z * src.m22 + src.m23;
  }

  public static final Vector3 crossWithOf(Vector3 lhs, Vector3 rhs) {
    Vector3 r = obtainCopy(lhs);
    r.cross(rhs);
    return r;
  }

  public final void setZero() {
    this.x = 0.0F;
    this.y = 0.0F;
    this.z = 0.0F;
  }

  public final void mulLinear(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02;
    y = tx * src.m10 + ty * src.m11 + z * src.m12;
    z = tx * src.m20 + ty * src.m21 + z * src.m22;
  }

  /**
   * Applies only the 3x3 part, so the translation m03, m13, m23 is ignored.
   */
  public final void transformVectorOnly(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02;
    y = tx * src.m10 + ty * src.m11 + z * src.m12;
    z = tx * src.m20 + ty * src.m21 + z * src.m22;
  }

  public final void divideByScalar(float divisor) {
    this.x /= divisor;
    this.y /= divisor;
    this.z /= divisor;
  }

  public final void linearTransform(Transform3 src) {
    float tx = x;
    float ty = y;
    x = tx * src.m00 + ty * src.m01 + z * src.m02;
    y = tx * src.m10 + ty * src.m11 + z * src.m12;
    z = tx * src.m20 + ty * src.m21 + z * src.m22;
  }

  /**
   * Same blend as lerp: the result is (1 - fraction) * this + fraction * to.
   */
  public final void lerpFrom(Vector3 to, float fraction) {
    this.scale(1.0F - fraction);
    this.add(Vector3.scaled(to, fraction));
  }
}

package unnamed;

/**
 * An affine transform as a 3x4 matrix: a point p maps to (m00 px + m01 py + m02 pz + m03, m10 px
 * + m11 py + m12 pz + m13, m20 px + m21 py + m22 pz + m23), as Vector3 applies it. The operations
 * that add to a transform (translate, rotate, multiply) apply after what it already does.
 */
public class Transform3 {

	/**
	 * mRC is row R, column C, and column 3 is the translation. The bottom row (0, 0, 0, 1) is
	 * implied and never stored.
	 */
	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;

	public Transform3() {
		this.setIdentity();
	}

	/**
	 * The values are copied, so later changes to source do not reach this transform.
	 */
	public Transform3(Transform3 source) {
		this.copyFrom(source);
	}

	public void setIdentity() {
		this.m00 = 1.0F;
		this.m01 = 0.0F;
		this.m02 = 0.0F;
		this.m03 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = 1.0F;
		this.m12 = 0.0F;
		this.m13 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.m23 = 0.0F;
	}

	public void copyFrom(Transform3 source) {
		this.m00 = source.m00;
		this.m01 = source.m01;
		this.m02 = source.m02;
		this.m03 = source.m03;
		this.m10 = source.m10;
		this.m11 = source.m11;
		this.m12 = source.m12;
		this.m13 = source.m13;
		this.m20 = source.m20;
		this.m21 = source.m21;
		this.m22 = source.m22;
		this.m23 = source.m23;
	}

	/**
	 * Same as copyFrom.
	 */
	public void setTransform(Transform3 source) {
		this.copyFrom(source);
	}

	/**
	 * Same as copyFrom.
	 */
	public void apply(Transform3 source) {
		this.copyFrom(source);
	}

	/**
	 * Makes this transform do what it did, then other: this becomes other x this.
	 */
	public void multiply(Transform3 other) {
		// All twelve results go into locals before any field is written, because each one reads
		// this transform's old values. That also keeps the result right when other is this same
		// object.
		float a00 = other.m00 * this.m00 + other.m01 * this.m10 + other.m02 * this.m20;
		float a01 = other.m00 * this.m01 + other.m01 * this.m11 + other.m02 * this.m21;
		float a02 = other.m00 * this.m02 + other.m01 * this.m12 + other.m02 * this.m22;
		// The new translation is other's 3x3 applied to this transform's translation, plus other's
		// own translation.
		float a03 = other.m00 * this.m03 + other.m01 * this.m13 + other.m02 * this.m23 + other.m03;
		float a10 = other.m10 * this.m00 + other.m11 * this.m10 + other.m12 * this.m20;
		float a11 = other.m10 * this.m01 + other.m11 * this.m11 + other.m12 * this.m21;
		float a12 = other.m10 * this.m02 + other.m11 * this.m12 + other.m12 * this.m22;
		float a13 = other.m10 * this.m03 + other.m11 * this.m13 + other.m12 * this.m23 + other.m13;
		float a20 = other.m20 * this.m00 + other.m21 * this.m10 + other.m22 * this.m20;
		float a21 = other.m20 * this.m01 + other.m21 * this.m11 + other.m22 * this.m21;
		float a22 = other.m20 * this.m02 + other.m21 * this.m12 + other.m22 * this.m22;
		float a23 = other.m20 * this.m03 + other.m21 * this.m13 + other.m22 * this.m23 + other.m23;
		this.m00 = a00;
		this.m01 = a01;
		this.m02 = a02;
		this.m03 = a03;
		this.m10 = a10;
		this.m11 = a11;
		this.m12 = a12;
		this.m13 = a13;
		this.m20 = a20;
		this.m21 = a21;
		this.m22 = a22;
		this.m23 = a23;
	}

	/**
	 * Makes this its own inverse, so a camera's placement (rotation, then the eye's position) turns
	 * into the view transform that maps the eye to the origin.
	 */
	public void invert() {
		// These are the transposed cofactors of the 3x3 part, so each divided by det gives its
		// inverse.
		float c00 = this.m11 * this.m22 - this.m12 * this.m21;
		float c01 = this.m02 * this.m21 - this.m01 * this.m22;
		float c02 = this.m01 * this.m12 - this.m02 * this.m11;
		float c10 = this.m12 * this.m20 - this.m10 * this.m22;
		float c11 = this.m00 * this.m22 - this.m02 * this.m20;
		float c12 = this.m02 * this.m10 - this.m00 * this.m12;
		float c20 = this.m10 * this.m21 - this.m11 * this.m20;
		float c21 = this.m01 * this.m20 - this.m00 * this.m21;
		float c22 = this.m00 * this.m11 - this.m01 * this.m10;
		// A det of 0, as from a zero scale, turns every element into an infinity or NaN. The
		// transform must be invertible.
		float det = this.m00 * c00 + this.m01 * c10 + this.m02 * c20;
		// The old translation is saved before the 3x3 part is overwritten.
		float tx = this.m03;
		float ty = this.m13;
		float tz = this.m23;
		this.m00 = c00 / det;
		this.m01 = c01 / det;
		this.m02 = c02 / det;
		this.m10 = c10 / det;
		this.m11 = c11 / det;
		this.m12 = c12 / det;
		this.m20 = c20 / det;
		this.m21 = c21 / det;
		this.m22 = c22 / det;
		// These lines read the new inverse, so they must come after the 3x3 writes. A pure move by
		// (5, 0, 0) inverts to a move by (-5, 0, 0).
		this.m03 = -(this.m00 * tx + this.m01 * ty + this.m02 * tz);
		this.m13 = -(this.m10 * tx + this.m11 * ty + this.m12 * tz);
		this.m23 = -(this.m20 * tx + this.m21 * ty + this.m22 * tz);
	}

	/**
	 * Sets the translation column and keeps the rest.
	 */
	public void setTranslation(float x, float y, float z) {
		this.m03 = x;
		this.m13 = y;
		this.m23 = z;
	}

	public void setTranslation(Vector3 position) {
		this.setTranslation(position.x, position.y, position.z);
	}

	/**
	 * Loads the affine part of a 4x4 matrix (rows 0-2; RenderContext3.setFrom's inverse).
	 */
	public void set(RenderContext3 matrix) {
		// e is column by column: e[0..2] is column 0 and e[12..14] the translation. e[3], e[7],
		// e[11] and e[15] are never read.
		float[] e = matrix.elements;
		this.m00 = e[0];
		this.m10 = e[1];
		this.m20 = e[2];
		this.m01 = e[4];
		this.m11 = e[5];
		this.m21 = e[6];
		this.m02 = e[8];
		this.m12 = e[9];
		this.m22 = e[10];
		this.m03 = e[12];
		this.m13 = e[13];
		this.m23 = e[14];
	}

	/**
	 * The 4x4 matrix column by column, the layout of RenderContext3.setFrom, for SetTransform.
	 */
	public float[] toArray(float[] out) {
		// out must hold at least 16 floats, and every one of them is overwritten.
		out[0] = this.m00;
		out[1] = this.m10;
		out[2] = this.m20;
		out[3] = 0.0F;
		out[4] = this.m01;
		out[5] = this.m11;
		out[6] = this.m21;
		out[7] = 0.0F;
		out[8] = this.m02;
		out[9] = this.m12;
		out[10] = this.m22;
		out[11] = 0.0F;
		out[12] = this.m03;
		out[13] = this.m13;
		out[14] = this.m23;
		out[15] = 1.0F;
		return out;
	}

	/**
	 * As toArray, with row 2 copied into row 3 for a projected texture transform: the coordinates
	 * are divided by their transformed z.
	 */
	public float[] toProjectedArray(float[] out) {
		this.toArray(out);
		// These four writes replace the (0, 0, 0, 1) row that toArray wrote, so toArray must run
		// first.
		out[3] = this.m20;
		out[7] = this.m21;
		out[11] = this.m22;
		out[15] = this.m23;
		return out;
	}

	/**
	 * Writes the translation column (x, y, z) to out[0..2].
	 */
	public void getTranslation(float[] out) {
		out[0] = this.m03;
		out[1] = this.m13;
		out[2] = this.m23;
	}

	public void translate(float x, float y, float z) {
		// Only the translation changes, so the move happens after the rotation and scale already
		// here. A transform turned 90 degrees still moves by +1 in x after translate(1, 0, 0).
		this.m03 += x;
		this.m13 += y;
		this.m23 += z;
	}

	public void translate(int x, int y, int z) {
		// ints above 2^24 in size lose precision as floats.
		this.translate((float) x, (float) y, (float) z);
	}

	public void translate(Vector3 offset) {
		this.translate(offset.x, offset.y, offset.z);
	}

	/**
	 * Writes the direction (x, y, z) as this transform turns and scales it, without the
	 * translation, to out[0..2].
	 */
	public void transformVector(float x, float y, float z, float[] out) {
		out[0] = this.m00 * x + this.m01 * y + this.m02 * z;
		out[1] = this.m10 * x + this.m11 * y + this.m12 * z;
		out[2] = this.m20 * x + this.m21 * y + this.m22 * z;
	}

	/**
	 * Makes this a scale by (scaleX, scaleY, 1), then a rotation by angle (16384 units to a turn)
	 * about the z axis, then a move by (x, y, z).
	 */
	public void setRotationScale(int angle, int scaleX, int scaleY, float x, float y, float z) {
		// At 16384 units to a turn, an angle of 4096 is a quarter turn, giving cos 0 and sin 1.
		float radians = SineTable.indexToRadians(angle);
		float cos = (float) Math.cos((double) radians);
		float sin = (float) Math.sin((double) radians);
		// The scales multiply the columns, so they apply before the rotation. The point (1, 0, 0)
		// maps to (cos*scaleX, sin*scaleX, 0) plus the move.
		this.m00 = cos * scaleX;
		this.m01 = -sin * scaleY;
		this.m02 = 0.0F;
		this.m03 = x;
		this.m10 = sin * scaleX;
		this.m11 = cos * scaleY;
		this.m12 = 0.0F;
		this.m13 = y;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.m23 = z;
	}

	/**
	 * Makes this a pure scale.
	 */
	public void setScale(float x, float y, float z) {
		this.setIdentity();
		this.m00 = x;
		this.m11 = y;
		this.m22 = z;
	}

	/**
	 * Makes this a pure rotation by angle (radians) about the axis (x, y, z), which must be of
	 * unit length.
	 */
	public void setAxisAngle(float x, float y, float z, float angle) {
		// An axis that is not of unit length gives a matrix that scales and skews, not a rotation.
		float cos = (float) Math.cos((double) angle);
		float sin = (float) Math.sin((double) angle);
		float t = 1.0F - cos;
		this.m00 = t * x * x + cos;
		this.m01 = t * x * y - sin * z;
		this.m02 = t * x * z + sin * y;
		this.m03 = 0.0F;
		this.m10 = t * x * y + sin * z;
		this.m11 = t * y * y + cos;
		this.m12 = t * y * z - sin * x;
		this.m13 = 0.0F;
		this.m20 = t * x * z - sin * y;
		this.m21 = t * y * z + sin * x;
		this.m22 = t * z * z + cos;
		this.m23 = 0.0F;
	}

	/**
	 * Same as setAxisAngle.
	 */
	public void setRotation(float x, float y, float z, float angle) {
		this.setAxisAngle(x, y, z, angle);
	}

	/**
	 * Makes this the rotation of the unit quaternion q, with no translation.
	 */
	public void setRotation(Transform2 q) {
		// A quaternion that is not of unit length gives a scaled, skewed matrix instead of a
		// rotation.
		float xx = q.x * q.x;
		float yy = q.y * q.y;
		float zz = q.z * q.z;
		float xy = q.x * q.y;
		float xz = q.x * q.z;
		float yz = q.y * q.z;
		float wx = q.w * q.x;
		float wy = q.w * q.y;
		float wz = q.w * q.z;
		this.m00 = 1.0F - 2.0F * (yy + zz);
		this.m01 = 2.0F * (xy - wz);
		this.m02 = 2.0F * (xz + wy);
		this.m03 = 0.0F;
		this.m10 = 2.0F * (xy + wz);
		this.m11 = 1.0F - 2.0F * (xx + zz);
		this.m12 = 2.0F * (yz - wx);
		this.m13 = 0.0F;
		this.m20 = 2.0F * (xz - wy);
		this.m21 = 2.0F * (yz + wx);
		this.m22 = 1.0F - 2.0F * (xx + yy);
		this.m23 = 0.0F;
	}

	/**
	 * Makes this the placement's rotation followed by its translation.
	 */
	public void setFromPlacement(Placement3 placement) {
		// Order matters: setRotation clears the translation, and setTranslation afterwards keeps
		// the rotation.
		this.setRotation(placement.rotation);
		this.setTranslation(placement.position);
	}

	/**
	 * Rotates what this transform does by angle (radians) about the axis (x, y, z) through the
	 * origin.
	 */
	public void rotate(float x, float y, float z, float angle) {
		// Each call allocates a new rotation. Because the rotation applies after what this
		// transform already does, the translation turns with it.
		Transform3 rotation = new Transform3();
		rotation.setAxisAngle(x, y, z, angle);
		this.multiply(rotation);
	}

	/**
	 * Makes this a view transform for an eye at (eyeX, eyeY, eyeZ) looking at (targetX, targetY,
	 * targetZ), with up giving the upward direction: the eye maps to the origin and the target
	 * onto the positive z axis.
	 */
	public void lookAt(float eyeX, float eyeY, float eyeZ, float targetX, float targetY, float targetZ, float upX, float upY, float upZ) {
		// An eye equal to the target gives a length of 0 and NaN in every element.
		float fx = targetX - eyeX;
		float fy = targetY - eyeY;
		float fz = targetZ - eyeZ;
		float length = (float) Math.sqrt((double) (fx * fx + fy * fy + fz * fz));
		fx /= length;
		fy /= length;
		fz /= length;
		// side = up x forward, then the true up = forward x side
		float sx = upY * fz - upZ * fy;
		float sy = upZ * fx - upX * fz;
		float sz = upX * fy - upY * fx;
		// An up direction parallel to the line of sight gives a zero side vector, and NaN follows.
		length = (float) Math.sqrt((double) (sx * sx + sy * sy + sz * sz));
		sx /= length;
		sy /= length;
		sz /= length;
		// forward and side are unit length and perpendicular, so this up vector needs no
		// normalising.
		float ux = fy * sz - fz * sy;
		float uy = fz * sx - fx * sz;
		float uz = fx * sy - fy * sx;
		this.m00 = sx;
		this.m01 = sy;
		this.m02 = sz;
		// The rows are side, up and forward. Each translation is minus that row dotted with the
		// eye, which maps the eye to (0, 0, 0).
		this.m03 = -(sx * eyeX + sy * eyeY + sz * eyeZ);
		this.m10 = ux;
		this.m11 = uy;
		this.m12 = uz;
		this.m13 = -(ux * eyeX + uy * eyeY + uz * eyeZ);
		this.m20 = fx;
		this.m21 = fy;
		this.m22 = fz;
		this.m23 = -(fx * eyeX + fy * eyeY + fz * eyeZ);
	}

	public void lookAt(double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float upX, float upY, float upZ) {
		// The doubles are narrowed to float before any arithmetic, so large world coordinates lose
		// precision here.
		this.lookAt((float) eyeX, (float) eyeY, (float) eyeZ, (float) targetX, (float) targetY, (float) targetZ, upX, upY, upZ);
	}
}

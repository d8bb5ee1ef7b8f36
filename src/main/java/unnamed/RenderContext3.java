package unnamed;

/**
 * A 4x4 float matrix for the hardware toolkits, stored column-major as OpenGL reads it: element
 * c*4+r is row r of column c, and elements 12-14 hold the translation. Direct3D takes the same
 * array for SetTransform. The to* methods write the layouts the shader uploads expect.
 */
public class RenderContext3 {
	/**
	 * One shared instance whose elements array is public and writable, so a write through it
	 * changes the identity for every holder.
	 */
	public static final RenderContext3 IDENTITY = new RenderContext3();

	public final float[] elements = new float[16];
	/** The eye point of this matrix as a camera (minus the rotation's transpose times the translation), as of the last copyFrom. */
	public final Vector3 position = new Vector3();

	public RenderContext3() {
		this.setIdentity();
	}

	public RenderContext3(RenderContext3 other) {
		// This goes through copyFrom so the copy's position is derived too; the no-argument
		// constructor does not set position.
		this.copyFrom(other);
	}

	public void setIdentity() {
		for (int i = 0; i < 16; i++)
			this.elements[i] = 0.0F;
		this.elements[0] = 1.0F;
		this.elements[5] = 1.0F;
		this.elements[10] = 1.0F;
		this.elements[15] = 1.0F;
	}

	public void copyFrom(RenderContext3 other) {
		System.arraycopy(other.elements, 0, this.elements, 0, 16);
		// The toolkits take a camera by copying it in, so the eye point follows each copy.
		float[] e = this.elements;
		// This is minus the transposed 3x3 part times the translation. Example: no rotation and
		// translation (10, 0, 5) give an eye point of (-10, 0, -5). Only copyFrom refreshes it;
		// setFrom, multiply and the setters leave position as it was.
		this.position.set(-(e[0] * e[12] + e[1] * e[13] + e[2] * e[14]), -(e[4] * e[12] + e[5] * e[13] + e[6] * e[14]), -(e[8] * e[12] + e[9] * e[13] + e[10] * e[14]));
	}

	/**
	 * Loads the 3x4 affine transform: its rows become rows 0-2 and row 3 is (0, 0, 0, 1).
	 */
	public void setFrom(Transform3 transform) {
		this.elements[0] = transform.m00;
		this.elements[1] = transform.m10;
		this.elements[2] = transform.m20;
		this.elements[3] = 0.0F;
		this.elements[4] = transform.m01;
		this.elements[5] = transform.m11;
		this.elements[6] = transform.m21;
		this.elements[7] = 0.0F;
		this.elements[8] = transform.m02;
		this.elements[9] = transform.m12;
		this.elements[10] = transform.m22;
		this.elements[11] = 0.0F;
		this.elements[12] = transform.m03;
		this.elements[13] = transform.m13;
		this.elements[14] = transform.m23;
		this.elements[15] = 1.0F;
	}

	/**
	 * Replaces this with other * this, so a point is transformed by this first and then by other.
	 */
	public void multiply(RenderContext3 other) {
		float[] a = other.elements;
		float[] b = this.elements;
		// The product goes to a scratch array because every output reads the whole of
		// this.elements. Writing in place would feed half-updated values back in, also when other
		// is this.
		float[] out = new float[16];
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				out[c * 4 + r] = a[r] * b[c * 4] + a[4 + r] * b[c * 4 + 1] + a[8 + r] * b[c * 4 + 2]
						+ a[12 + r] * b[c * 4 + 3];
		System.arraycopy(out, 0, this.elements, 0, 16);
	}

	/**
	 * Makes this a pure scale by x, y, z and w along the diagonal.
	 */
	public void scale(float x, float y, float z, float w) {
		this.setIdentity();
		this.elements[0] = x;
		this.elements[5] = y;
		this.elements[10] = z;
		this.elements[15] = w;
	}

	/**
	 * Perspective projection from near to far with the given horizontal and vertical fields of
	 * view in radians. Depth near maps to -1 and far to 1, and w takes the view-space z.
	 */
	public void setFrustum(float near, float far, float fovX, float fovY) {
		for (int i = 0; i < 16; i++)
			this.elements[i] = 0.0F;
		// Cotangent of the half angle. Example: a fovX of pi/2 gives 1, so a point with x equal to
		// z reaches device x 1.
		this.elements[0] = (float) (1.0 / Math.tan(fovX * 0.5F));
		this.elements[5] = (float) (1.0 / Math.tan(fovY * 0.5F));
		// Example: near 1 and far 3 give 2 here and -3 at element 14. Then z 1 gives (2 - 3) / 1 =
		// -1 and z 3 gives (6 - 3) / 3 = 1. A far equal to near divides by zero.
		this.elements[10] = (far + near) / (far - near);
		// View space looks down +z, so points at z 0 or behind the eye get a w of 0 or less.
		this.elements[11] = 1.0F;
		this.elements[14] = -2.0F * far * near / (far - near);
	}

	/**
	 * Orthographic projection of a view size units wide and high, centred on the axis. Depth near
	 * maps to -1 and far to 1.
	 */
	public void setOrtho(float near, float far, int size) {
		for (int i = 0; i < 16; i++)
			this.elements[i] = 0.0F;
		// Example: size 512 gives 2/512, so x 256 maps to device 1 and x -256 to -1.
		this.elements[0] = 2.0F / size;
		this.elements[5] = 2.0F / size;
		this.elements[10] = 2.0F / (far - near);
		this.elements[14] = -(far + near) / (far - near);
		this.elements[15] = 1.0F;
	}

	/**
	 * Perspective projection onto a viewport of width by height pixels: a view-space point (x, y, z)
	 * lands on pixel (centreX + scaleX * x / z, centreY + scaleY * y / z), with the viewport mapping
	 * of the software toolkit (pixel = centre + half size * device coordinate, y down). Depth near
	 * maps to -1 and far to 1, and w takes the view-space z, as in setFrustum.
	 */
	public void setPerspective(float centreX, float centreY, float scaleX, float scaleY, float near, float far, int width, int height) {
		for (int i = 0; i < 16; i++)
			this.elements[i] = 0.0F;
		this.elements[0] = 2.0F * scaleX / width;
		this.elements[5] = 2.0F * scaleY / height;
		// Column 2 is multiplied by z and then divided by w, which is z, so this adds the same
		// device offset to every point. Example: width 800 and centreX 400 give 0.
		this.elements[8] = 2.0F * centreX / width - 1.0F;
		this.elements[9] = 2.0F * centreY / height - 1.0F;
		this.elements[10] = (far + near) / (far - near);
		this.elements[11] = 1.0F;
		this.elements[14] = -2.0F * far * near / (far - near);
	}

	/**
	 * Orthographic counterpart of setPerspective: every point is scaled as if it stood at depth
	 * size, so (x, y, z) lands on pixel (centreX + scaleX * x / size, centreY + scaleY * y / size)
	 * (ShadowActor fits a model maxDim units wide to viewSize pixels with scale 1024 * viewSize /
	 * maxDim and size 1024). Depth near maps to -1 and far to 1, as in setOrtho.
	 */
	public void setOrthographic(float centreX, float centreY, float scaleX, float scaleY, float near, float far, int width, int height, float size) {
		for (int i = 0; i < 16; i++)
			this.elements[i] = 0.0F;
		this.elements[0] = 2.0F * scaleX / (size * width);
		this.elements[5] = 2.0F * scaleY / (size * height);
		this.elements[10] = 2.0F / (far - near);
		// Here w stays 1, so the centre offset goes in the translation column rather than in
		// column 2 as in setPerspective.
		this.elements[12] = 2.0F * centreX / width - 1.0F;
		this.elements[13] = 2.0F * centreY / height - 1.0F;
		this.elements[14] = -(far + near) / (far - near);
		this.elements[15] = 1.0F;
	}

	/**
	 * Starts a picking matrix from the view transform; setClip then puts the projection after it
	 * and update inverts the product, so unproject maps device coordinates back to the world.
	 */
	public void setBackground(Transform3 view) {
		this.setFrom(view);
	}

	public void setClip(RenderContext3 projection) {
		// This gives projection * view, so the view transform acts first; the reverse order would
		// project before the view.
		this.multiply(projection);
	}

	/**
	 * Inverts this in place. A singular matrix is left unchanged.
	 */
	public void update() {
		float[] m = this.elements;
		// All cofactors are worked out before m is written, since each one reads elements that the
		// others would overwrite.
		float[] inv = new float[16];
		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14]
				+ m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14]
				- m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13]
				+ m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13]
				- m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14]
				- m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14]
				+ m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13]
				- m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13]
				+ m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14]
				+ m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14]
				- m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13]
				+ m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13]
				- m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10]
				- m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10]
				+ m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9]
				- m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9]
				+ m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
		// Expansion along column 0 of m, using the cofactors held in inv.
		float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
		// Only an exact zero is caught; a nearly singular matrix still divides and may give huge
		// elements.
		if (det == 0.0F)
			return;
		for (int i = 0; i < 16; i++)
			m[i] = inv[i] / det;
	}

	/**
	 * Writes this times (x, y, z, 1) to out[0..3]; the caller divides by out[3].
	 */
	public void unproject(float x, float y, float z, float[] out) {
		float[] m = this.elements;
		out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
		out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
		out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
		// Row 3 gives w. For a perspective product it is not 1, hence the caller's division.
		out[3] = m[3] * x + m[7] * y + m[11] * z + m[15];
	}

	/**
	 * Writes the affine transform of (x, y, z) to out[0..2].
	 */
	public void transformPoint(int x, int y, int z, float[] out) {
		float[] m = this.elements;
		// Row 3 is ignored, so this is right only while row 3 is (0, 0, 0, 1), as setFrom leaves
		// it.
		out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
		out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
		out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
	}

	/**
	 * All sixteen elements row by row, one row per Direct3D constant register.
	 */
	public float[] toFloats16(float[] out) {
		// This transposes: element c*4+r goes to r*4+c, so the x translation at element 12 ends at
		// out[3].
		for (int r = 0; r < 4; r++)
			for (int c = 0; c < 4; c++)
				out[r * 4 + c] = this.elements[c * 4 + r];
		return out;
	}

	/**
	 * Rows 0 and 1, row by row: two Direct3D constant registers.
	 */
	public float[] toFloats8(float[] out) {
		for (int r = 0; r < 2; r++)
			for (int c = 0; c < 4; c++)
				out[r * 4 + c] = this.elements[c * 4 + r];
		return out;
	}

	/**
	 * All sixteen elements column by column, as four vec4 uniforms.
	 */
	public float[] toMatrix4(float[] out) {
		System.arraycopy(this.elements, 0, out, 0, 16);
		return out;
	}

	/**
	 * The upper-left 3x3 part column by column, as three vec3 uniforms.
	 */
	public float[] toMatrix3(float[] out) {
		// out needs 9 floats; column 3, which holds the translation, is dropped.
		for (int c = 0; c < 3; c++)
			for (int r = 0; r < 3; r++)
				out[c * 3 + r] = this.elements[c * 4 + r];
		return out;
	}

	/**
	 * Rows 0 and 1 column by column, as four vec2 uniforms.
	 */
	public float[] toVector2(float[] out) {
		// out needs 8 floats; the x and y translation end at out[6] and out[7].
		for (int c = 0; c < 4; c++) {
			out[c * 2] = this.elements[c * 4];
			out[c * 2 + 1] = this.elements[c * 4 + 1];
		}
		return out;
	}

	/**
	 * The view-space depth that the projection maps to the near clip plane (NDC z of -1), for a
	 * perspective or an orthographic matrix alike.
	 */
	public float getNear() {
		float[] m = this.elements;
		// This solves (m10 z + m14) / (m11 z + m15) = -1 for z. Example: setFrustum with near 1
		// and far 3 gives -(-3 + 0) / (2 + 1) = 1. When m10 + m11 is 0 this divides by zero.
		return -(m[14] + m[15]) / (m[10] + m[11]);
	}

	/**
	 * The clipping planes of a view-projection matrix, each as (a, b, c, d) with ax + by + cz + d
	 * >= 0 inside, scaled so that (a, b, c) has length 1.
	 */
	public void extractLeftPlane(float[] out) {
		this.extractPlane(0, 1.0F, out);
	}

	public void extractRightPlane(float[] out) {
		this.extractPlane(0, -1.0F, out);
	}

	public void extractBottomPlane(float[] out) {
		this.extractPlane(1, 1.0F, out);
	}

	public void extractTopPlane(float[] out) {
		this.extractPlane(1, -1.0F, out);
	}

	public void extractNearPlane(float[] out) {
		this.extractPlane(2, 1.0F, out);
	}

	public void extractFarPlane(float[] out) {
		this.extractPlane(2, -1.0F, out);
	}

	/**
	 * Row 3 plus sign times the given row.
	 */
	void extractPlane(int row, float sign, float[] out) {
		float[] m = this.elements;
		for (int c = 0; c < 4; c++)
			out[c] = m[c * 4 + 3] + sign * m[c * 4 + row];
		float length = (float) Math.sqrt(out[0] * out[0] + out[1] * out[1] + out[2] * out[2]);
		// A plane with a zero normal is left unscaled rather than divided by zero.
		if (length != 0.0F) {
			for (int c = 0; c < 4; c++)
				out[c] /= length;
		}
	}
}

package unnamed;

/**
 * The software renderer's model (World.createModel, World.instantiateModel): the vertices, faces
 * and packed HSL face colours of the model data, lit per vertex into RGB by prepare, posed in
 * place by the transform calls and the animation frames, and drawn through World's projection by
 * each worker's Rasterizer2. Vertex groups (the data's vertex labels) select what a frame's
 * transform moves; face groups (face labels) what an alpha transform fades.
 */
public class RenderTask extends RenderModel {
	/**
	 * The number of drawing threads the models are made for, as World.initThreads and the apply
	 * calls ask for it and as it now is.
	 */
	static int requestedValue;
	static int activeValue;

	final World world;
	final ModelData3 data;
	int flags;
	final int ambient;
	final int contrast;
	final int detail;
	int vertexCount;
	int[] vertexX;
	int[] vertexY;
	int[] vertexZ;
	/**
	 * The pose the model was built in, which resetAnimation goes back to.
	 */
	int[] restX;
	int[] restY;
	int[] restZ;
	int faceCount;
	short[] faceA;
	short[] faceB;
	short[] faceC;
	short[] faceColours;
	short[] faceTextures;
	byte[] faceAlphas;
	/** True while faceAlphas is the array of the model this one was copied from. */
	boolean alphasShared;
	byte[] restAlphas;
	/**
	 * The lit RGB of each face's three corners; -1 leaves the face undrawn.
	 */
	int[] litA;
	int[] litB;
	int[] litC;
	/**
	 * Summed face normals of each vertex, and how many faces added to each.
	 */
	int[] normalX;
	int[] normalY;
	int[] normalZ;
	int[] normalCount;
	int[][] vertexGroups;
	int[][] faceGroups;
	/**
	 * The bits (1 << index) of the merged parts each vertex and face belongs to (ModelData3's
	 * faceGroupMask and faceBits); null for a model of one part, part 0.
	 */
	short[] vertexParts;
	short[] faceParts;
	boolean lit;
	boolean boundsValid;
	boolean changed;
	/**
	 * -1 means no frame has been applied since the model was built or reset.
	 */
	int frame = -1;
	int minX;
	int minY;
	int minZ;
	int maxX;
	int maxY;
	int maxZ;
	int radius;
	int extent;

	RenderTask(World world, ModelData3 data, int flags, int ambient, int contrast, int detail) {
		this.world = world;
		this.data = data;
		this.flags = flags;
		this.contrast = contrast;
		this.detail = detail;
		this.ambient = ambient;
		this.vertexCount = data.vertexCount;
		// Vertices are copied so posing never touches the model data. The face index arrays are
		// shared with the data and are never written here.
		this.vertexX = java.util.Arrays.copyOf(data.vertexX, data.vertexCount);
		this.vertexY = java.util.Arrays.copyOf(data.vertexY, data.vertexCount);
		this.vertexZ = java.util.Arrays.copyOf(data.vertexZ, data.vertexCount);
		// The rest pose is a second copy that resetAnimation copies back over the posed vertices,
		// so it must not alias vertexX.
		this.restX = this.vertexX.clone();
		this.restY = this.vertexY.clone();
		this.restZ = this.vertexZ.clone();
		this.faceCount = data.faceCount;
		this.faceA = data.faceVertA;
		this.faceB = data.faceVertB;
		this.faceC = data.faceVertC;
		this.faceColours = java.util.Arrays.copyOf(data.faceColor, data.faceCount);
		this.faceTextures = data.faceTexture != null ? java.util.Arrays.copyOf(data.faceTexture, data.faceCount) : null;
		// Without transparency data every face starts at alpha 0, fully opaque; prepare treats 255
		// as invisible.
		this.faceAlphas = data.faceTransparency != null ? java.util.Arrays.copyOf(data.faceTransparency, data.faceCount) : new byte[data.faceCount];
		this.restAlphas = this.faceAlphas.clone();
		this.vertexGroups = data.facePriority != null ? data.facesByPriority(true) : new int[0][];
		this.faceGroups = data.faceLabel != null ? data.facesByLabel() : new int[0][];
		this.vertexParts = data.faceGroupMask;
		this.faceParts = data.faceBits;
		// Order matters: light reads the normals, and the bounds come last so they cover the built
		// pose.
		this.computeNormals();
		this.prepare();
		this.computeBounds();
	}

	/**
	 * A copy sharing the faces and groups; the vertices, colours and lighting (the vertex normals
	 * that mergeWith adds to) are its own, and the face alphas too unless shareAlpha.
	 */
	RenderTask(RenderTask source, int flags, boolean shareAlpha) {
		this.world = source.world;
		this.data = source.data;
		this.flags = flags;
		this.contrast = source.contrast;
		this.detail = source.detail;
		this.ambient = source.ambient;
		this.vertexCount = source.vertexCount;
		this.vertexX = source.vertexX.clone();
		this.vertexY = source.vertexY.clone();
		this.vertexZ = source.vertexZ.clone();
		// The rest pose and rest alphas are shared with the source. The code here only reads them,
		// copying from them in resetAnimation and reset.
		this.restX = source.restX;
		this.restY = source.restY;
		this.restZ = source.restZ;
		this.faceCount = source.faceCount;
		this.faceA = source.faceA;
		this.faceB = source.faceB;
		this.faceC = source.faceC;
		this.faceColours = source.faceColours.clone();
		this.faceTextures = source.faceTextures != null ? source.faceTextures.clone() : null;
		this.faceAlphas = shareAlpha ? source.faceAlphas : source.faceAlphas.clone();
		this.alphasShared = shareAlpha;
		this.restAlphas = source.restAlphas;
		// Lighting and normals are copied, so prepare or mergeWith on the copy leave the source as
		// it was. source.litA is never null here, since every model is lit when built.
		this.litA = source.litA.clone();
		this.litB = source.litB.clone();
		this.litC = source.litC.clone();
		this.normalX = source.normalX.clone();
		this.normalY = source.normalY.clone();
		this.normalZ = source.normalZ.clone();
		this.normalCount = source.normalCount.clone();
		this.vertexGroups = source.vertexGroups;
		this.faceGroups = source.faceGroups;
		this.vertexParts = source.vertexParts;
		this.faceParts = source.faceParts;
		this.lit = source.lit;
		this.frame = source.frame;
		this.computeBounds();
	}

	@Override
	public RenderModel copy(byte slot, int flags, boolean shareAlpha) {
		return new RenderTask(this, flags, shareAlpha);
	}

	@Override
	public int getFlags() {
		return this.flags;
	}

	@Override
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Sums each face's normal into its three vertices.
	 */
	void computeNormals() {
		this.normalX = new int[this.vertexCount];
		this.normalY = new int[this.vertexCount];
		this.normalZ = new int[this.vertexCount];
		this.normalCount = new int[this.vertexCount];
		for (int face = 0; face < this.faceCount; face++) {
			// Indices are read as unsigned 16-bit, so a model can address up to 65535 vertices; a
			// plain short would go negative past 32767.
			int a = this.faceA[face] & 0xffff;
			int b = this.faceB[face] & 0xffff;
			int c = this.faceC[face] & 0xffff;
			int abX = this.vertexX[b] - this.vertexX[a];
			int abY = this.vertexY[b] - this.vertexY[a];
			int abZ = this.vertexZ[b] - this.vertexZ[a];
			int acX = this.vertexX[c] - this.vertexX[a];
			int acY = this.vertexY[c] - this.vertexY[a];
			int acZ = this.vertexZ[c] - this.vertexZ[a];
			// The cross product is taken in float so long edge vectors cannot overflow int.
			float x = (float) abY * acZ - (float) acY * abZ;
			float y = (float) abZ * acX - (float) acZ * abX;
			float z = (float) abX * acY - (float) acX * abY;
			float length = (float) Math.sqrt(x * x + y * y + z * z);
			// A zero-area face has no direction and adds nothing, not even to the counts.
			if (length == 0.0F) {
				continue;
			}
			// Scaled to length 256: a face lying flat in the xz plane gives a normal y of plus or
			// minus 256.
			int nx = (int) (x * 256.0F / length);
			int ny = (int) (y * 256.0F / length);
			int nz = (int) (z * 256.0F / length);
			int[] corners = {a, b, c};
			for (int corner : corners) {
				this.normalX[corner] += nx;
				this.normalY[corner] += ny;
				this.normalZ[corner] += nz;
				this.normalCount[corner]++;
			}
		}
	}

	/**
	 * The lit RGB of packed HSL colour at vertex: the lightness is scaled by ambient plus the
	 * light from above along the vertex normal (up to contrast / 16 for a face turned straight
	 * up), out of 128, and clamped to 2 to 126.
	 */
	int light(int hsl, int vertex) {
		// A vertex on no face with a normal has a count of 0. Treating it as 1 avoids dividing by
		// zero and lights it by ambient alone.
		int count = Math.max(1, this.normalCount[vertex]);
		// y grows downward, so the upward part of the averaged normal is its negated y, from -256
		// to 256.
		int up = -this.normalY[vertex] / count;
		int light = this.ambient + (up * this.contrast >> 12);
		// Only the seven lightness bits are scaled: ambient 64 with a sideways normal turns
		// lightness 64 into 32. Negative light is taken as 0, and the clamp below then raises the
		// result to 2.
		int level = (hsl & 0x7f) * Math.max(0, light) >> 7;
		if (level < 2) {
			level = 2;
		} else if (level > 126) {
			level = 126;
		}
		// The hue and saturation bits are kept, so the palette lookup changes only the lightness.
		return ColourUtils.palette[hsl & 0xff80 | level];
	}

	@Override
	public void prepare() {
		this.litA = new int[this.faceCount];
		this.litB = new int[this.faceCount];
		this.litC = new int[this.faceCount];
		for (int face = 0; face < this.faceCount; face++) {
			int hsl = this.faceColours[face] & 0xffff;
			// Uncoloured (-1) and fully transparent faces are marked by litA alone. Their litB and
			// litC stay 0 and are never read.
			if (this.faceColours[face] == -1 || (this.faceAlphas[face] & 0xff) == 255) {
				this.litA[face] = -1;
				continue;
			}
			this.litA[face] = this.light(hsl, this.faceA[face] & 0xffff);
			this.litB[face] = this.light(hsl, this.faceB[face] & 0xffff);
			this.litC[face] = this.light(hsl, this.faceC[face] & 0xffff);
		}
		// Only prepare sets lit. recolor, the alpha kind of applyKind and invalidate clear it, and
		// prepareRender then relights lazily.
		this.lit = true;
	}

	@Override
	public void prepare(int flags) {
		this.flags = flags;
		this.prepare();
	}

	@Override
	public void prepareRender() {
		if (!this.lit) {
			this.prepare();
		}
		if (!this.boundsValid) {
			this.computeBounds();
		}
	}

	@Override
	public void finish() {
		this.computeNormals();
		this.prepare();
		this.computeBounds();
	}

	/**
	 * Projects vertex through transform and World's camera into out (screen x, y and buffer depth);
	 * false when it lies before the near plane or past the far one (transformPoint's test). Beside
	 * the screen it is kept: the rasteriser clips there.
	 */
	boolean project(int vertex, Transform3 transform, float[] out) {
		float x = this.vertexX[vertex];
		float y = this.vertexY[vertex];
		float z = this.vertexZ[vertex];
		float worldX = transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.m03;
		float worldY = transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.m13;
		float worldZ = transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.m23;
		return this.world.projectToBuffer(worldX, worldY, worldZ, out);
	}

	/**
	 * Draws the faces turned to the eye (anticlockwise on screen) with transform, Gouraud shaded
	 * and depth tested, blended by each face's alpha; mode 2 adds them to the pixels. Records where
	 * the model's vertical axis lands in bounds when given, and its radius on screen.
	 */
	@Override
	public void render(Transform3 transform, FaceBounds bounds, int mode) {
		this.prepareRender();
		// Each drawing thread has its own rasterizer, so the alpha and additive settings below are
		// not seen by other threads.
		Rasterizer2 rasterizer = this.world.workerFor(Thread.currentThread()).rasterizer;
		int originX = rasterizer.originX();
		int originY = rasterizer.originY();
		int[] screenX = new int[this.vertexCount];
		int[] screenY = new int[this.vertexCount];
		float[] depth = new float[this.vertexCount];
		boolean[] inView = new boolean[this.vertexCount];
		float[] point = new float[3];
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			inView[vertex] = this.project(vertex, transform, point);
			// Screen coordinates are made relative to this rasterizer's origin; intersects works
			// in unshifted coordinates.
			screenX[vertex] = (int) point[0] - originX;
			screenY[vertex] = (int) point[1] - originY;
			depth[vertex] = point[2];
		}
		rasterizer.clipEdges = true;
		rasterizer.additive = mode == 2;
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face] & 0xffff;
			int b = this.faceB[face] & 0xffff;
			int c = this.faceC[face] & 0xffff;
			// A face with any corner outside the near or far plane is dropped whole, not clipped.
			// The winding test runs in long because products of screen deltas can overflow int. A
			// positive value skips the face, and an edge-on face (zero) is still drawn.
			if (this.litA[face] == -1 || !inView[a] || !inView[b] || !inView[c]
					|| (long) (screenX[b] - screenX[a]) * (screenY[c] - screenY[a]) > (long) (screenX[c] - screenX[a]) * (screenY[b] - screenY[a])) {
				continue;
			}
			rasterizer.alpha = this.faceAlphas[face] & 0xff;
			rasterizer.drawTriangle(true, true, false, screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], depth[a], depth[b], depth[c], this.litA[face], this.litB[face], this.litC[face]);
		}
		// Reset so a later draw on this worker starts opaque and non-additive.
		rasterizer.alpha = 0;
		rasterizer.additive = false;
		if (bounds != null) {
			float[] top = new float[3];
			float[] bottom = new float[3];
			Transform3 axis = transform;
			// Only the y column and the translation are used: the axis ends are the transform of
			// (0, minY, 0) and (0, maxY, 0).
			float topX = axis.m01 * this.minY + axis.m03;
			float topY = axis.m11 * this.minY + axis.m13;
			float topZ = axis.m21 * this.minY + axis.m23;
			float bottomX = axis.m01 * this.maxY + axis.m03;
			float bottomY = axis.m11 * this.maxY + axis.m13;
			float bottomZ = axis.m21 * this.maxY + axis.m23;
			this.world.projectPoint(topX, topY, topZ, top);
			this.world.projectPoint(bottomX, bottomY, bottomZ, bottom);
			// The smaller clip w belongs to the nearer end. A value of 0 or less puts an end at or
			// behind the eye.
			float nearW = Math.min(this.world.clipW(topX, topY, topZ), this.world.clipW(bottomX, bottomY, bottomZ));
			// As the toolkit's FaceBounds.compute: both ends in front of the eye, on screen or not.
			bounds.active = nearW > 0.0F;
			if (bounds.active) {
				bounds.x1 = (int) top[0];
				bounds.y1 = (int) top[1];
				bounds.x2 = (int) bottom[0];
				bounds.y2 = (int) bottom[1];
				// In pixels, as the toolkit's FaceBounds.compute scales it: at the nearer end.
				bounds.radius = Math.abs((int) (this.radius * this.world.projectionMatrix.elements[0] * this.world.scaleX / nearW));
			}
		}
	}

	/**
	 * Whether screen point x, y falls on a face of the model drawn with transform; without exact,
	 * on the screen box around the drawn vertices.
	 */
	@Override
	public boolean intersects(int x, int y, Transform3 transform, boolean exact, int mode) {
		float[] point = new float[3];
		int[] screenX = new int[this.vertexCount];
		int[] screenY = new int[this.vertexCount];
		boolean[] inView = new boolean[this.vertexCount];
		// With no vertex in view the box stays empty (left above right), so every point falls
		// outside and the result is false.
		int left = Integer.MAX_VALUE;
		int top = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int bottom = Integer.MIN_VALUE;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			inView[vertex] = this.project(vertex, transform, point);
			screenX[vertex] = (int) point[0];
			screenY[vertex] = (int) point[1];
			if (inView[vertex]) {
				left = Math.min(left, screenX[vertex]);
				right = Math.max(right, screenX[vertex]);
				top = Math.min(top, screenY[vertex]);
				bottom = Math.max(bottom, screenY[vertex]);
			}
		}
		if (x < left || x > right || y < top || y > bottom) {
			return false;
		}
		if (!exact) {
			return true;
		}
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face] & 0xffff;
			int b = this.faceB[face] & 0xffff;
			int c = this.faceC[face] & 0xffff;
			if (!inView[a] || !inView[b] || !inView[c]) {
				continue;
			}
			long w0 = (long) (screenX[b] - x) * (screenY[c] - y) - (long) (screenX[c] - x) * (screenY[b] - y);
			long w1 = (long) (screenX[c] - x) * (screenY[a] - y) - (long) (screenX[a] - x) * (screenY[c] - y);
			long w2 = (long) (screenX[a] - x) * (screenY[b] - y) - (long) (screenX[b] - x) * (screenY[a] - y);
			// Accepting both sign patterns counts faces of either winding, back faces included. A
			// point on an edge gives a zero and counts as inside.
			if (w0 >= 0 && w1 >= 0 && w2 >= 0 || w0 <= 0 && w1 <= 0 && w2 <= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves vertex by transform.
	 */
	void transformVertex(int vertex, Transform3 transform) {
		float x = this.vertexX[vertex];
		float y = this.vertexY[vertex];
		float z = this.vertexZ[vertex];
		// The results are truncated toward zero, so each pass can lose up to one unit per axis.
		this.vertexX[vertex] = (int) (transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.m03);
		this.vertexY[vertex] = (int) (transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.m13);
		this.vertexZ[vertex] = (int) (transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.m23);
	}

	/**
	 * Moves the vertices of the parts in mask by transform, or by its inverse when invert (the
	 * callers' part placement undone, the part turned and animated, then placed again).
	 */
	@Override
	public void applyTransform(Transform3 transform, int mask, boolean invert) {
		if (invert) {
			// The inverse is taken on a copy, so the caller's transform is left as it was.
			transform = new Transform3(transform);
			transform.invert();
		}
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			if (inParts(this.vertexParts, vertex, mask)) {
				this.transformVertex(vertex, transform);
			}
		}
		this.moved();
	}

	static boolean inParts(short[] parts, int index, int mask) {
		// A model without part data counts every vertex and face as part 0 (bit 1). Mask -1 takes
		// everything and mask 0 nothing; an entry with parts value 4 (part 2) is matched only by
		// masks with bit 4 set.
		return mask == -1 || ((parts != null ? parts[index] : 1) & mask) != 0;
	}

	/**
	 * Places the particle emitters by transform, the one the model is then drawn with: each
	 * emitter's triangle corners are its face's three posed vertices moved by transform. The
	 * vertices stay as they are.
	 */
	@Override
	public void applyTransform(Transform3 transform) {
		if (this.data.texturedFaces == null) {
			return;
		}
		float[] corner = new float[3];
		for (SoundParams emitter : this.data.texturedFaces) {
			// The emitter fields are stored multiplied. Each vertex index is read, and each corner
			// coordinate written, through its own constant on these lines.
			this.placeVertex(emitter.tileY * -287493183, transform, corner);
			// Corner coordinates are truncated to whole units.
			emitter.cost = (int) corner[0] * 989418993;
			emitter.lifetime = (int) corner[1] * 580705591;
			emitter.cacheKey = (int) corner[2] * -1821097315;
			this.placeVertex(emitter.tileZ * -1733244545, transform, corner);
			emitter.count = (int) corner[0] * 496655275;
			emitter.weight = (int) corner[1] * -1098145613;
			emitter.extraX = (int) corner[2] * -2071201281;
			this.placeVertex(emitter.rotation * 1421061647, transform, corner);
			emitter.kind = (int) corner[0] * -1489564069;
			emitter.alpha = (int) corner[1] * -898723841;
			emitter.radius = (int) corner[2] * 732202431;
		}
	}

	void placeVertex(int vertex, Transform3 transform, float[] out) {
		float x = this.vertexX[vertex];
		float y = this.vertexY[vertex];
		float z = this.vertexZ[vertex];
		out[0] = transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.m03;
		out[1] = transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.m13;
		out[2] = transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.m23;
	}

	void moved() {
		// Lighting is left as it is: moving never clears lit, so a posed model keeps the normals
		// last computed until finish or normalize.
		this.boundsValid = false;
		this.changed = true;
	}

	/**
	 * Turns the vertices by angle (16384 units to a turn) in the plane of axes first and second:
	 * 0 is x, 1 is y, 2 is z.
	 */
	void rotate(int angle, int[] first, int[] second) {
		// Masking with 16383 wraps any angle, negative ones included, into the table. The tables
		// are fixed point with 14 fraction bits, hence the shift. Coordinates near 131072 or
		// beyond can overflow the int products.
		int sin = SineTable.SIN_TABLE[angle & 16383];
		int cos = SineTable.COS_TABLE[angle & 16383];
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int u = first[vertex];
			int v = second[vertex];
			// u and v are both read before either is written, so the turn uses the old pair.
			first[vertex] = u * cos - v * sin >> 14;
			second[vertex] = u * sin + v * cos >> 14;
		}
		this.moved();
	}

	@Override
	public void rotateX(int angle) {
		this.rotate(angle, this.vertexY, this.vertexZ);
	}

	@Override
	public void rotateY(int angle) {
		this.rotate(angle, this.vertexZ, this.vertexX);
	}

	@Override
	public void rotateZ(int angle) {
		// Swapping first and second turns the opposite way, so the array order in these three
		// calls sets each direction.
		this.rotate(angle, this.vertexY, this.vertexX);
	}

	/**
	 * Turns the model about z, then x, then y.
	 */
	@Override
	public void setOrientation(int x, int y, int z) {
		// Zero angles are skipped, so a call with all zeros leaves changed and the bounds
		// untouched.
		if (z != 0) {
			this.rotateZ(z);
		}
		if (x != 0) {
			this.rotateX(x);
		}
		if (y != 0) {
			this.rotateY(y);
		}
	}

	@Override
	public void translate(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			this.vertexX[vertex] += x;
			this.vertexY[vertex] += y;
			this.vertexZ[vertex] += z;
		}
		this.moved();
	}

	@Override
	public void setOffset(int x, int y, int z) {
		this.translate(x, y, z);
	}

	/**
	 * Moves the model so that point x, y, z becomes its origin.
	 */
	@Override
	public void setPivot(int x, int y, int z) {
		this.translate(-x, -y, -z);
	}

	/**
	 * Scales by factor out of 128 on every axis.
	 */
	@Override
	public void scale(int factor) {
		this.scale(factor, factor, factor);
	}

	@Override
	public void scale(int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			// The shift floors, so negative coordinates round away from zero: -1 at factor 64
			// gives -1. applyKind's kind 3 divides and rounds toward zero instead. A factor of 128
			// leaves the model as it is, and 256 doubles it.
			this.vertexX[vertex] = this.vertexX[vertex] * x >> 7;
			this.vertexY[vertex] = this.vertexY[vertex] * y >> 7;
			this.vertexZ[vertex] = this.vertexZ[vertex] * z >> 7;
		}
		this.moved();
	}

	/**
	 * Bends the model to the ground of grid around x, z, whose height there is y: each vertex is
	 * moved by the ground's rise under it. With shape 0 every vertex follows the ground; otherwise
	 * only the vertices below lightness (height above the base) do, and the rest keep their
	 * height over upper's ground when upper is given.
	 */
	@Override
	public void conformToGround(byte shape, int lightness, SampledGrid grid, SampledGrid upper, int x, int y, int z) {
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int worldX = x + this.vertexX[vertex];
			int worldZ = z + this.vertexZ[vertex];
			// y grows downward, so -vertexY is the height above the base. With lightness 100, a
			// vertex at y -40 is low and one at y -150 is not.
			boolean low = shape == 0 || -this.vertexY[vertex] < lightness;
			SampledGrid ground = low || upper == null ? grid : upper;
			// A vertex above lightness with no upper grid keeps its y.
			if (low || upper != null) {
				// The rise is the sampled ground minus y: a sample of 520 where y is 500 adds 20
				// to the vertex's y.
				this.vertexY[vertex] += ground.sampleInterp(worldX, worldZ) - y;
			}
		}
		this.moved();
	}

	/**
	 * Where a vertex of this model and one of other (moved by x, y, z) meet, each takes the other's
	 * normal into its own, so the seam is lit alike on both; with blend the lighting of both is
	 * made again at once.
	 */
	@Override
	public void mergeWith(RenderModel model, int x, int y, int z, boolean blend) {
		// other must be a RenderTask; any other model type throws ClassCastException.
		RenderTask other = (RenderTask) model;
		// Every vertex pair is compared, so the cost is this vertexCount times other's. A vertex
		// matching several of other's vertices adds each of their normals.
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			for (int match = 0; match < other.vertexCount; match++) {
				if (this.vertexX[vertex] == other.vertexX[match] + x && this.vertexY[vertex] == other.vertexY[match] + y && this.vertexZ[vertex] == other.vertexZ[match] + z) {
					// The old values are saved first, so other receives only this vertex's own
					// normal and not the sum just formed.
					int nx = this.normalX[vertex];
					int ny = this.normalY[vertex];
					int nz = this.normalZ[vertex];
					int count = this.normalCount[vertex];
					this.normalX[vertex] += other.normalX[match];
					this.normalY[vertex] += other.normalY[match];
					this.normalZ[vertex] += other.normalZ[match];
					this.normalCount[vertex] += other.normalCount[match];
					other.normalX[match] += nx;
					other.normalY[match] += ny;
					other.normalZ[match] += nz;
					other.normalCount[match] += count;
				}
			}
		}
		// Without blend, lit stays true, so the merged normals show only after a later prepare,
		// finish or normalize.
		if (blend) {
			this.prepare();
			other.prepare();
		}
	}

	@Override
	public void recolor(short from, short to) {
		for (int face = 0; face < this.faceCount; face++) {
			// The whole 16-bit colour is compared, so a from of -1 matches the uncoloured faces.
			if (this.faceColours[face] == from) {
				this.faceColours[face] = to;
			}
		}
		// Relit lazily by prepareRender rather than here.
		this.lit = false;
	}

	@Override
	public void retexture(short from, short to) {
		// Textures do not enter the lighting, so nothing needs relighting.
		if (this.faceTextures == null) {
			return;
		}
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceTextures[face] == from) {
				this.faceTextures[face] = to;
			}
		}
	}

	/**
	 * Moves every face colour's hue, saturation and lightness toward the given ones by amount out
	 * of 256; a component of -1 is left as it is.
	 */
	@Override
	public void setLighting(int hue, int saturation, int lightness, int amount) {
		for (int face = 0; face < this.faceCount; face++) {
			int hsl = this.faceColours[face] & 0xffff;
			if (this.faceColours[face] == -1) {
				continue;
			}
			// Packed HSL holds 6 bits of hue, 3 of saturation and 7 of lightness. Targets must
			// stay within these ranges or they run into the neighbouring field when packed again.
			int h = hsl >> 10 & 63;
			int s = hsl >> 7 & 7;
			int l = hsl & 127;
			if (hue != -1) {
				// An amount of 256 takes the target outright and 128 goes halfway: lightness 100
				// toward 20 becomes 100 + (-80 * 128 >> 8) = 60.
				h += (hue - h) * amount >> 8;
			}
			if (saturation != -1) {
				s += (saturation - s) * amount >> 8;
			}
			if (lightness != -1) {
				l += (lightness - l) * amount >> 8;
			}
			this.faceColours[face] = (short) (h << 10 | s << 7 | l);
		}
		this.prepare();
	}

	@Override
	public void setLighting(byte hue, byte saturation, byte lightness, int amount) {
		// The bytes are sign-extended, so a byte of -1 still means leave as is. Values above 127
		// cannot be given this way.
		this.setLighting((int) hue, (int) saturation, (int) lightness, amount);
	}

	@Override
	public void setColorOverlay(int hue, int saturation, int lightness, int amount) {
		this.setLighting(hue, saturation, lightness, amount);
	}

	/**
	 * Sets each face's alpha (its transparency) from alphas combined with alpha: its opacity
	 * (255 - alpha) is its own times the given one's, out of 255. Without alphas (a model with
	 * none of its own, and an NPC's fade) every face takes alpha. The alphas set are this model's
	 * own: a copy that shared its source's keeps the source as it was.
	 */
	@Override
	public void applyAlpha(byte alpha, byte[] alphas) {
		this.ownAlphas();
		// If alphas is shorter than the face list the loop stops early, and the faces past its end
		// keep their alphas.
		for (int face = 0; face < this.faceCount && (alphas == null || face < alphas.length); face++) {
			// A face of alpha 0 (opaque) combined with alpha 128 gives 255 - 255 * 127 / 255 =
			// 128. A face already at 255 stays 255.
			this.faceAlphas[face] = alphas == null ? alpha : (byte) (255 - (255 - (alphas[face] & 0xff)) * (255 - (alpha & 0xff)) / 255);
		}
		this.prepare();
	}

	/**
	 * Gives this model its own face alphas before it changes them, once, when it still shares its
	 * source's (a copy made with shareAlpha), so the source keeps its alphas.
	 */
	void ownAlphas() {
		if (this.alphasShared) {
			this.faceAlphas = this.faceAlphas.clone();
			this.alphasShared = false;
		}
	}

	@Override
	public byte[] getBytes() {
		// This is the live array, shared with the source model while alphasShared is set.
		return this.faceAlphas;
	}

	/**
	 * The model's footprint on the ground: its faces seen from above, filled into a mask in units
	 * of 1 << TerrainRenderer.RASTER_SHIFT, in handle when it fits. Its origin is the model's
	 * minimum x and z, which its clip's left and top give from the model's position.
	 */
	@Override
	public RasterBase createHandle(RasterBase handle) {
		this.prepareRender();
		int shift = TerrainRenderer.RASTER_SHIFT;
		// The span in raster cells plus one, so a model narrower than one cell still gets one
		// column.
		int width = (this.maxX - this.minX >> shift) + 1;
		int height = (this.maxZ - this.minZ >> shift) + 1;
		RasterBuffer previous = (RasterBuffer) handle;
		RasterBuffer raster;
		// A handle that fits is cleared and reused; otherwise a new raster is returned.
		if (previous != null && previous.canFit(width, height)) {
			raster = previous;
			raster.clearPixels();
		} else {
			raster = new RasterBuffer(null, width, height);
		}
		raster.setClipRect(this.minX >> shift, this.minZ >> shift, (this.minX >> shift) + width, (this.minZ >> shift) + height);
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face] & 0xffff;
			int b = this.faceB[face] & 0xffff;
			int c = this.faceC[face] & 0xffff;
			int x0 = this.vertexX[a] - this.minX >> shift;
			int x1 = this.vertexX[b] - this.minX >> shift;
			int x2 = this.vertexX[c] - this.minX >> shift;
			int y0 = this.vertexZ[a] - this.minZ >> shift;
			int y1 = this.vertexZ[b] - this.minZ >> shift;
			int y2 = this.vertexZ[c] - this.minZ >> shift;
			// Faces that are lines or points seen from above (zero area) are skipped.
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) != 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
		return raster;
	}

	@Override
	public SoundParams[] getSounds() {
		return this.data.texturedFaces;
	}

	@Override
	public ChainNode[] getChains() {
		return this.data.labels;
	}

	@Override
	public void computeBounds() {
		// The bounds start at the extremes so the first vertex sets every one of them.
		this.minX = this.minY = this.minZ = Integer.MAX_VALUE;
		this.maxX = this.maxY = this.maxZ = Integer.MIN_VALUE;
		long radiusSq = 0L;
		long extentSq = 0L;
		for (int vertex = 0; vertex < this.vertexCount; vertex++) {
			int x = this.vertexX[vertex];
			int y = this.vertexY[vertex];
			int z = this.vertexZ[vertex];
			this.minX = Math.min(this.minX, x);
			this.minY = Math.min(this.minY, y);
			this.minZ = Math.min(this.minZ, z);
			this.maxX = Math.max(this.maxX, x);
			this.maxY = Math.max(this.maxY, y);
			this.maxZ = Math.max(this.maxZ, z);
			// The squares are taken in long so coordinates past 46340 do not overflow int. radius
			// uses x and z only; extent uses all three axes.
			radiusSq = Math.max(radiusSq, (long) x * x + (long) z * z);
			extentSq = Math.max(extentSq, (long) x * x + (long) y * y + (long) z * z);
		}
		// An empty model gets all-zero bounds, not the extreme start values.
		if (this.vertexCount == 0) {
			this.minX = this.minY = this.minZ = this.maxX = this.maxY = this.maxZ = 0;
		}
		// Rounded up, so the radius always covers the farthest vertex.
		this.radius = (int) Math.ceil(Math.sqrt((double) radiusSq));
		this.extent = (int) Math.ceil(Math.sqrt((double) extentSq));
		this.boundsValid = true;
	}

	void checkBounds() {
		if (!this.boundsValid) {
			this.computeBounds();
		}
	}

	/**
	 * The horizontal distance of the farthest vertex from the model's axis.
	 */
	@Override
	public int getRadius() {
		this.checkBounds();
		return this.radius;
	}

	/**
	 * The y of the model's top (y grows downward, so a model standing on its origin gives a
	 * negative value), as getMinY.
	 */
	@Override
	public int getHeight() {
		return this.getMinY();
	}

	/**
	 * The distance of the farthest vertex from the origin.
	 */
	@Override
	public int getExtent() {
		this.checkBounds();
		return this.extent;
	}

	/**
	 * The larger of the model's width and depth.
	 */
	@Override
	public int getSpan() {
		this.checkBounds();
		return Math.max(this.maxX - this.minX, this.maxZ - this.minZ);
	}

	@Override
	public int getMinX() {
		this.checkBounds();
		return this.minX;
	}

	@Override
	public int getMinY() {
		this.checkBounds();
		return this.minY;
	}

	@Override
	public int getMinZ() {
		this.checkBounds();
		return this.minZ;
	}

	@Override
	public int getMaxX() {
		this.checkBounds();
		return this.maxX;
	}

	@Override
	public int getMaxY() {
		this.checkBounds();
		return this.maxY;
	}

	@Override
	public int getMaxZ() {
		this.checkBounds();
		return this.maxZ;
	}

	/**
	 * Whether frames can move the model: it has vertex groups.
	 */
	@Override
	public boolean isAnimated() {
		return this.vertexGroups.length > 0;
	}

	@Override
	public boolean isAnimating() {
		return this.frame != -1;
	}

	@Override
	public boolean hasChanges() {
		return this.changed;
	}

	/**
	 * Whether frames can fade faces: it has face groups.
	 */
	@Override
	public boolean hasDynamicParts() {
		return this.faceGroups.length > 0;
	}

	@Override
	public boolean hasFinished() {
		return !this.changed && this.lit && this.boundsValid;
	}

	@Override
	public boolean isBlank() {
		return this.faceCount == 0;
	}

	/**
	 * Whether no face shows: every face is fully transparent or uncoloured.
	 */
	@Override
	public boolean isHidden() {
		for (int face = 0; face < this.faceCount; face++) {
			if (this.faceColours[face] != -1 && (this.faceAlphas[face] & 0xff) != 255) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isLoaded() {
		return this.vertexX != null;
	}

	/**
	 * Whether the lighting waits to be made again.
	 */
	@Override
	public boolean isPending() {
		return !this.lit;
	}

	@Override
	public boolean isTransparent() {
		for (int face = 0; face < this.faceCount; face++) {
			// Any alpha other than 0 counts, including the 255 of hidden faces.
			if (this.faceAlphas[face] != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the model is taller than it is wide and deep.
	 */
	@Override
	public boolean isVertical() {
		this.checkBounds();
		return this.maxY - this.minY > Math.max(this.maxX - this.minX, this.maxZ - this.minZ);
	}

	/**
	 * Whether the model casts no shadow: it has no face that shows.
	 */
	@Override
	public boolean lacksShadow() {
		return this.isHidden();
	}

	@Override
	public void clearState() {
		this.changed = false;
	}

	@Override
	public void normalize() {
		this.computeNormals();
		this.prepare();
	}

	@Override
	public void invalidate() {
		this.lit = false;
		this.boundsValid = false;
	}

	/**
	 * Lets go of the vertices and faces; isLoaded is false after.
	 */
	@Override
	public void release() {
		this.vertexX = null;
		this.vertexY = null;
		this.vertexZ = null;
		this.vertexCount = 0;
		// The counts are zeroed too, so the loops elsewhere do not index the nulled arrays.
		this.faceCount = 0;
	}

	/**
	 * Back to the pose and face alphas the model was built with, lit again.
	 */
	@Override
	public void reset() {
		this.resetAnimation();
		// ownAlphas runs first, so a copy sharing its source's alphas does not write the source's
		// array.
		this.ownAlphas();
		System.arraycopy(this.restAlphas, 0, this.faceAlphas, 0, this.faceCount);
		this.prepare();
	}

	@Override
	public void resetAnimation() {
		// The vertices are copied from the rest pose, and the rest arrays themselves are never
		// written.
		System.arraycopy(this.restX, 0, this.vertexX, 0, this.vertexCount);
		System.arraycopy(this.restY, 0, this.vertexY, 0, this.vertexCount);
		System.arraycopy(this.restZ, 0, this.vertexZ, 0, this.vertexCount);
		this.frame = -1;
		this.moved();
	}

	/**
	 * Poses the model with frame of frames, moved toward nextFrame of nextFrames by frameTime out
	 * of frameLength. Each transform of a frame works on the groups its base lists (SceneData
	 * extras) by the base's kind: 0 sets the origin to the groups' middle plus the values, 1 moves,
	 * 2 turns (x, y, z in 16384ths of a turn, about the origin), 3 scales (out of 128, about the
	 * origin), 5 adds x to the alpha of the face groups. Only transforms whose bit is set in mask
	 * (all when mask is 0, as every caller passes it) act, and only on the vertices and faces of
	 * the parts in partMask (all when partMask is -1). Frames whose data is not ready yet leave
	 * the pose as it is.
	 */
	@Override
	public void applyFrame(Loader frames, int frame, Loader nextFrames, int nextFrame, int frameTime, int frameLength, int mask, int partMask, boolean interactable) {
		if (frames == null || frames.entries == null || frame < 0 || frame >= frames.entries.length) {
			return;
		}
		IndexEntry current = frames.entries[frame];
		// A missing or unloaded frame returns before anything changes, keeping the last pose and
		// frame number.
		if (current == null || !current.ready || current.transformGroups == null) {
			return;
		}
		IndexEntry next = null;
		if (nextFrames != null && nextFrames.entries != null && nextFrame >= 0 && nextFrame < nextFrames.entries.length) {
			next = nextFrames.entries[nextFrame];
			// The next frame is used only if it shares the current frame's base, since transform
			// indices are positions in that base.
			if (next != null && (!next.ready || next.transformGroups == null || next.base != current.base)) {
				next = null;
			}
		}
		// The origin starts at 0 for each frame, so a kind 0 from an earlier frame does not carry
		// over.
		this.originX = 0;
		this.originY = 0;
		this.originZ = 0;
		for (int index = 0; index < current.transformGroups.length; index++) {
			int transform = current.transformGroups[index];
			// Indices of 32 or more are skipped: a Java int shift uses only the low five bits, so
			// 1 << 32 would test bit 0.
			if (mask != 0 && (transform >= 32 || (mask & 1 << transform) == 0)) {
				continue;
			}
			int x = current.transformX[index];
			int y = current.transformY[index];
			int z = current.transformZ[index];
			// Requiring frameLength above 0 keeps the division defined. At frameTime 5 of 10, x 0
			// moving toward 100 gives 50; the integer division truncates toward zero.
			if (next != null && frameLength > 0) {
				// The next frame is matched by transform index, not by position. A transform
				// missing from it is applied unblended.
				int match = indexOf(next.transformGroups, transform);
				if (match != -1) {
					x += (next.transformX[match] - x) * frameTime / frameLength;
					y += (next.transformY[match] - y) * frameTime / frameLength;
					z += (next.transformZ[match] - z) * frameTime / frameLength;
				}
			}
			this.applyKind(current.base.types[transform], current.base.extras[transform], x, y, z, partMask);
		}
		// frame is set only once the pose has been applied.
		this.frame = frame;
		this.moved();
	}

	static int indexOf(int[] values, int value) {
		for (int index = 0; index < values.length; index++) {
			if (values[index] == value) {
				return index;
			}
		}
		return -1;
	}

	/**
	 * Set by kind 0 and used by kinds 2 and 3 of the same frame.
	 */
	int originX;
	int originY;
	int originZ;

	/**
	 * One transform of a frame on the given groups; see applyFrame.
	 */
	void applyKind(int kind, int[] groups, int x, int y, int z, int partMask) {
		if (kind == 0) {
			int count = 0;
			int sumX = 0;
			int sumY = 0;
			int sumZ = 0;
			for (int group : groups) {
				// Groups past the model's vertex groups are skipped, here and in kinds 1 to 3.
				if (group < this.vertexGroups.length) {
					for (int vertex : this.vertexGroups[group]) {
						if (!inParts(this.vertexParts, vertex, partMask)) {
							continue;
						}
						sumX += this.vertexX[vertex];
						sumY += this.vertexY[vertex];
						sumZ += this.vertexZ[vertex];
						count++;
					}
				}
			}
			// The origin is the mean of the chosen vertices plus the offset; with no vertices it
			// is the offset alone. The sums are kept in int.
			this.originX = x + (count > 0 ? sumX / count : 0);
			this.originY = y + (count > 0 ? sumY / count : 0);
			this.originZ = z + (count > 0 ? sumZ / count : 0);
			return;
		}
		if (kind == 5) {
			// ownAlphas runs first, so a copy that shares alphas leaves its source's array alone.
			this.ownAlphas();
			for (int group : groups) {
				if (group < this.faceGroups.length) {
					for (int face : this.faceGroups[group]) {
						if (!inParts(this.faceParts, face, partMask)) {
							continue;
						}
						// A positive x makes faces more transparent. The result is clamped to 0 to
						// 255, and 255 hides a face once it is relit.
						int alpha = (this.faceAlphas[face] & 0xff) + x;
						this.faceAlphas[face] = (byte) Math.max(0, Math.min(255, alpha));
					}
				}
			}
			// prepare reads the alphas to decide which faces to hide, so the lighting is redone
			// lazily.
			this.lit = false;
			return;
		}
		for (int group : groups) {
			if (group >= this.vertexGroups.length) {
				continue;
			}
			for (int vertex : this.vertexGroups[group]) {
				if (!inParts(this.vertexParts, vertex, partMask)) {
					continue;
				}
				if (kind == 1) {
					this.vertexX[vertex] += x;
					this.vertexY[vertex] += y;
					this.vertexZ[vertex] += z;
				} else if (kind == 2) {
					int vx = this.vertexX[vertex] - this.originX;
					int vy = this.vertexY[vertex] - this.originY;
					int vz = this.vertexZ[vertex] - this.originZ;
					// The vertex is turned about z, then x, then y, each about the origin set by
					// kind 0.
					int sin = SineTable.SIN_TABLE[z & 16383];
					int cos = SineTable.COS_TABLE[z & 16383];
					int turned = vy * sin + vx * cos >> 14;
					vy = vy * cos - vx * sin >> 14;
					vx = turned;
					sin = SineTable.SIN_TABLE[x & 16383];
					cos = SineTable.COS_TABLE[x & 16383];
					turned = vy * cos - vz * sin >> 14;
					vz = vy * sin + vz * cos >> 14;
					vy = turned;
					sin = SineTable.SIN_TABLE[y & 16383];
					cos = SineTable.COS_TABLE[y & 16383];
					turned = vz * sin + vx * cos >> 14;
					vz = vz * cos - vx * sin >> 14;
					vx = turned;
					this.vertexX[vertex] = vx + this.originX;
					this.vertexY[vertex] = vy + this.originY;
					this.vertexZ[vertex] = vz + this.originZ;
				} else if (kind == 3) {
					// Division truncates toward zero: 64 halves the distance and 128 leaves it
					// unchanged. Kinds other than 0 to 3 and 5 move nothing.
					this.vertexX[vertex] = (this.vertexX[vertex] - this.originX) * x / 128 + this.originX;
					this.vertexY[vertex] = (this.vertexY[vertex] - this.originY) * y / 128 + this.originY;
					this.vertexZ[vertex] = (this.vertexZ[vertex] - this.originZ) * z / 128 + this.originZ;
				}
			}
		}
	}
}

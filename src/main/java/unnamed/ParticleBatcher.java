/*
 * Draws a linked list of entries as camera-facing, textured, coloured quads. A renderSorted method
 * computes an integer depth key for each entry of mapUtil.cache and sorts entries into up to 1600
 * key bins of 64 slots, spilling full bins into 64 shared overflow slots. Consecutive entries with
 * equal zoom and dirty values form a run; each run gets its texture and alpha, then renderBatches
 * writes four 24-byte vertices per entry into the FloatWriter, uploads them and issues one draw. A
 * buffer-creation method must run before any draw, and beginRender and endRender bracket each pass
 * through the static savedAlpha.
 */
package unnamed;

import jaggl.OpenGL;

public class ParticleBatcher {

	/**
	 * Receives the 16 floats of the current OpenGL modelview matrix (query code 2982) at the start
	 * of each batch write; only elements 0, 1, 4, 5, 8 and 9 are then read.
	 */
	float[] matrixCache;
	/**
	 * Staging bytes for vertex data, sized 786336 = 4 × 24 × 8191, that is four 24-byte vertices
	 * for each of the 8191 entries sortKeys can hold; each batch write starts again at offset 0.
	 */
	FloatWriter writer;
	/**
	 * Null until a buffer-creation method runs; an upload before that throws a
	 * NullPointerException.
	 */
	BufferHandle vertexBuffer;
	/**
	 * Reads three floats (type code 5126, OpenGL's float) at byte 8 of each vertex, which is where
	 * each corner's position is written.
	 */
	VertexAttribute normalAttrib;
	/**
	 * Reads four unsigned bytes (type code 5121) at byte 20 of each vertex, the r, g, b, a bytes
	 * written after the position.
	 */
	VertexAttribute colorAttrib;
	/**
	 * Reads two floats at byte 0 of each vertex, the 0/1 pair written first for each corner, which
	 * runs (0,0), (0,1), (1,1), (1,0) around the quad.
	 */
	VertexAttribute positionAttrib;
	/**
	 * Direct slots per bin; once a bin holds 64 entries, further entries for it go to one overflow
	 * slot.
	 */
	final int batchSize;
	/**
	 * Entries per overflow slot, 12 × 64 = 768, so a bin that overflows can hold 64 + 768 = 832
	 * entries in total.
	 */
	final int overflowCapacity;
	/**
	 * Upper bound on bins per run; a key range that would need more bins is divided by a power of
	 * two chosen with the help of binShift.
	 */
	final int binCount;
	/**
	 * Result of DefinitionTable.highestBit on binCount, computed once; the render methods subtract
	 * it from the same measure of the key range to choose the right shift.
	 */
	final int binShift;
	/**
	 * Direct bin storage, 1600 × 64 references; bin b's first batchCounts[b] entries, at most 64,
	 * are valid for the current run only.
	 */
	ViewportState[][] batches;
	/**
	 * Overflow storage, 64 slots of 768 references; a slot belongs to the single bin whose
	 * batchCounts value points at it in the current run.
	 */
	ViewportState[][] overflowBatches;
	/**
	 * Per-bin fill: values 0 to 64 count direct entries; a value above 64 means the bin is full
	 * and also names its overflow slot as value − 65, so 65 is slot 0 and 66 is slot 1.
	 */
	int[] batchCounts;
	/**
	 * One depth key per list entry in list order, filled by the first pass of a renderSorted
	 * method and read back by the same running index in the second pass; holds at most 8191 keys.
	 */
	int[] sortKeys;
	/**
	 * Number of overflow slots shared by all bins of one run; when all 64 are taken, further
	 * entries for a full bin without a slot are dropped.
	 */
	final int maxBatches;
	/**
	 * Static, so shared by every instance: the alpha seen when the last begin method ran, restored
	 * by the end methods and reused for dirty runs.
	 */
	static float savedAlpha;
	/**
	 * Overflow slots handed out so far in the current run, reset to 0 at the start of each run.
	 */
	int overflowUsed;
	/**
	 * Entries stored in each overflow slot, indexed like overflowBatches; all 64 are cleared at
	 * the start of each run.
	 */
	int[] overflowCounts;
	/**
	 * Allocates all bin and key storage once, reused by every render pass; a RuntimeException
	 * raised here is rethrown wrapped by ErrorWrapper with a tag naming this constructor, while an
	 * OutOfMemoryError, not being a RuntimeException, passes through unwrapped.
	 */
	ParticleBatcher() {
		try {
			this.matrixCache = new float[16];
			this.writer = new FloatWriter(786336);
			this.batchSize = 64;
			// Reads batchSize, so it must stay after that assignment.
			this.overflowCapacity = 12 * this.batchSize;
			this.binCount = 1600;
			// Must follow the binCount assignment because it reads that field; the second argument
			// is passed through unchanged to highestBit.
			this.binShift = DefinitionTable.highestBit(this.binCount, 1560878347);
			this.maxBatches = 64;
			// 8191 keys, the same count behind the vertex buffer size (196584 / 24) and the writer
			// size; a list longer than this throws an index exception in the first pass, which the
			// calling render method's catch absorbs before anything is drawn.
			this.sortKeys = new int[8191];
			// Sized to the maximum bin count, while each run clears only its first range entries.
			this.batchCounts = new int[this.binCount];
			this.overflowCounts = new int[this.maxBatches];
			// 1600 × 64 = 102400 direct references here and 64 × 768 = 49152 overflow references
			// below, all kept between passes; old references stay until a later run overwrites
			// them.
			this.batches = new ViewportState[this.binCount][this.batchSize];
			this.overflowBatches = new ViewportState[this.maxBatches][this.overflowCapacity];
			this.overflowUsed = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("by.<init>(").append(')').toString());
		}
	}
	/**
	 * Creates the vertex buffer with a 24-byte stride and a size of 196584, which is 24 × 8191,
	 * then builds three attribute views onto it; this or one of its copies must run before any
	 * draw, and running it again replaces all four fields.
	 */
	void initBuffers(RenderContext renderContext) {
		// Arguments are the 24-byte vertex stride, no initial data, the size 196584 and a flag
		// passed through to createVertexBuffer.
		this.vertexBuffer = renderContext.createVertexBuffer(24, null, 196584, true);
		// Offsets 0, 8 and 20 with 2, 3 and 4 components match the write order in the batch
		// methods: two floats, three floats, four bytes, 24 bytes in all.
		this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
	}
	/**
	 * Same steps as initBuffers; each call builds a new buffer and new attributes and overwrites
	 * the previous references.
	 */
	void rebuildBuffers(RenderContext renderContext) {
		this.vertexBuffer = renderContext.createVertexBuffer(24, null, 196584, true);
		this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
	}
	/**
	 * Fills the writer with quads for bins batchCount − 1 down to 0 and draws them with one upload
	 * and one draw call; its steps match renderBatches, and the bins must already hold a run
	 * binned by a renderSorted pass.
	 */
	void renderBatchesPos(RenderContext renderContext, int batchCount) {
		// In OpenGL's column-major layout elements 0, 4, 8 are the first row and 1, 5, 9 the
		// second row of the modelview matrix, the camera's right and up directions used for
		// unrotated quads.
		OpenGL.glGetFloatv(2982, this.matrixCache, 0);
		final float m0 = this.matrixCache[0];
		final float m1 = this.matrixCache[4];
		final float m2 = this.matrixCache[8];
		final float m3 = this.matrixCache[1];
		final float m4 = this.matrixCache[5];
		final float m5 = this.matrixCache[9];
		// Corner offsets are built from these combinations: sum is right + up, diff is right − up
		// and negDiff is up − right, so each unrotated corner is the position plus one of them
		// times the half-size.
		final float sum0 = m0 + m3;
		final float sum1 = m1 + m4;
		final float sum2 = m2 + m5;
		final float diff0 = m0 - m3;
		final float diff1 = m1 - m4;
		final float diff2 = m2 - m5;
		final float negDiff0 = m3 - m0;
		final float negDiff1 = m4 - m1;
		final float negDiff2 = m5 - m2;
		// Scratch vectors for the rotated path, allocated once per call and overwritten for each
		// rotated entry.
		final float[] rightVec = new float[3];
		final float[] upVec = new float[3];
		// Snapshot of the camera matrix taken once per call; every rotated entry multiplies its
		// own matrix by this same copy.
		renderContext.cameraMatrixCopy.copyFrom(renderContext.cameraMatrix);
		// Restarts the writer so the upload below covers only the quads written by this call.
		this.writer.offset = 0;
		// Each particle becomes a quad of 24-byte vertices: texture coords, position, RGBA
		if (renderContext.bigEndian) {
			// Bins are visited from the highest index down, so entries whose keys were largest are
			// written, and drawn, first; within a bin the loop below also runs from the last
			// stored entry to the first.
			for (int i = batchCount - 1; i >= 0; --i) {
				// A bin value above 64 encodes its overflow slot, so only 64 direct entries are
				// read here; a bin value of 66, for example, reads 64 here and then slot 1 below.
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						final ViewportState entry = this.batches[i][j];
						// viewX carries a packed colour: for 0x80FF4020, r = 0xFF, g = 0x40, b =
						// 0x20 and the unsigned shift gives a = 0x80.
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						// Coordinates are fixed point with 12 fraction bits and the shift drops
						// the fraction before conversion: width 41000 gives 41000 >> 12 = 10, not
						// 10.01; negative values round down, so −1 gives −1.
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						// Half the quad's edge length, kept as an int; it scales both the rotated
						// matrix and the unrotated offsets.
						final int pw = entry.scrollOffset >> 12;
						// A nonzero flags value takes the per-entry rotated path; zero uses the
						// shared camera-aligned offsets computed above.
						if (entry.flags != 0) {
							// flags and pw are given to setRotationScale, pw once for each of two
							// axes; the result is combined with the camera copy so the transformed
							// unit axes below already include rotation and size.
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							// Mapping the unit x and y axes through the matrix gives the quad's
							// half-edge vectors, used unscaled in the corner sums because pw is
							// already inside the matrix.
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							// First corner, texture pair (0,0), at position − right − up; the next
							// three go to (0,1), (1,1) and (1,0), walking the quad's edge so the
							// four vertices form one non-crossing quad.
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) -7);
							this.writer.writeByte(g, (byte) -52);
							this.writer.writeByte(b, (byte) 75);
							this.writer.writeByte(a, (byte) -46);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 15);
							this.writer.writeByte(g, (byte) -18);
							this.writer.writeByte(b, (byte) -4);
							this.writer.writeByte(a, (byte) -54);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 3);
							this.writer.writeByte(g, (byte) 59);
							this.writer.writeByte(b, (byte) 108);
							this.writer.writeByte(a, (byte) -39);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) -54);
							this.writer.writeByte(g, (byte) 10);
							this.writer.writeByte(b, (byte) -32);
							this.writer.writeByte(a, (byte) 11);
						} else {
							// Unrotated corners use the modelview rows directly: with right
							// (1,0,0), up (0,1,0), position (10,20,5) and pw 3, sum * −pw gives
							// (7,17,5), then negDiff gives (7,23,5), sum gives (13,23,5) and diff
							// gives (13,17,5).
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + sum0 * -pw);
							this.writer.writeFloatBigEndian(py + sum1 * -pw);
							this.writer.writeFloatBigEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) -24);
							this.writer.writeByte(g, (byte) -77);
							this.writer.writeByte(b, (byte) -31);
							this.writer.writeByte(a, (byte) 14);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + negDiff0 * pw);
							this.writer.writeFloatBigEndian(py + negDiff1 * pw);
							this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) 40);
							this.writer.writeByte(g, (byte) 90);
							this.writer.writeByte(b, (byte) -36);
							this.writer.writeByte(a, (byte) -79);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + sum0 * pw);
							this.writer.writeFloatBigEndian(py + sum1 * pw);
							this.writer.writeFloatBigEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) 42);
							this.writer.writeByte(g, (byte) -95);
							this.writer.writeByte(b, (byte) -107);
							this.writer.writeByte(a, (byte) -61);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + diff0 * pw);
							this.writer.writeFloatBigEndian(py + diff1 * pw);
							this.writer.writeFloatBigEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) 18);
							this.writer.writeByte(g, (byte) -66);
							this.writer.writeByte(b, (byte) -87);
							this.writer.writeByte(a, (byte) 61);
						}
					}
					// Only a bin whose value went past 64 owns an overflow slot; its entries are
					// written right after the bin's direct entries so the bin stays contiguous in
					// the vertex stream.
					if (this.batchCounts[i] > this.batchSize) {
						// Recovers the slot index stored in batchCounts: a counter of 65 gives 65
						// − 64 − 1 = slot 0.
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						// overflowCounts holds how many entries the slot received; they are
						// written from the last one back.
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) -46);
								this.writer.writeByte(g, (byte) 44);
								this.writer.writeByte(b, (byte) -49);
								this.writer.writeByte(a, (byte) 48);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -40);
								this.writer.writeByte(g, (byte) -16);
								this.writer.writeByte(b, (byte) 26);
								this.writer.writeByte(a, (byte) -13);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) 43);
								this.writer.writeByte(g, (byte) 20);
								this.writer.writeByte(b, (byte) -46);
								this.writer.writeByte(a, (byte) 48);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 6);
								this.writer.writeByte(g, (byte) 0);
								this.writer.writeByte(b, (byte) -107);
								this.writer.writeByte(a, (byte) -3);
							} else {
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + sum0 * -pw);
								this.writer.writeFloatBigEndian(py + sum1 * -pw);
								this.writer.writeFloatBigEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) -63);
								this.writer.writeByte(g, (byte) 41);
								this.writer.writeByte(b, (byte) 7);
								this.writer.writeByte(a, (byte) -66);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + negDiff0 * pw);
								this.writer.writeFloatBigEndian(py + negDiff1 * pw);
								this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) 51);
								this.writer.writeByte(g, (byte) 53);
								this.writer.writeByte(b, (byte) -11);
								this.writer.writeByte(a, (byte) 85);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + sum0 * pw);
								this.writer.writeFloatBigEndian(py + sum1 * pw);
								this.writer.writeFloatBigEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 23);
								this.writer.writeByte(g, (byte) -33);
								this.writer.writeByte(b, (byte) -58);
								this.writer.writeByte(a, (byte) -51);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + diff0 * pw);
								this.writer.writeFloatBigEndian(py + diff1 * pw);
								this.writer.writeFloatBigEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) 4);
								this.writer.writeByte(g, (byte) -45);
								this.writer.writeByte(b, (byte) -6);
								this.writer.writeByte(a, (byte) 28);
							}
						}
					}
				}
			}
		} else {
			// Little-endian branch: same loops, corner order and colour bytes, with each float
			// written low byte first.
			for (int i = batchCount - 1; i >= 0; --i) {
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						final ViewportState entry = this.batches[i][j];
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						final int pw = entry.scrollOffset >> 12;
						// Rotated entries overwrite renderContext.spriteMatrix each time, so its
						// value after this call is the last rotated entry's matrix.
						if (entry.flags != 0) {
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 89);
							this.writer.writeByte(g, (byte) 52);
							this.writer.writeByte(b, (byte) 55);
							this.writer.writeByte(a, (byte) -26);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 9);
							this.writer.writeByte(g, (byte) 31);
							this.writer.writeByte(b, (byte) -30);
							this.writer.writeByte(a, (byte) -55);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) -57);
							this.writer.writeByte(g, (byte) -45);
							this.writer.writeByte(b, (byte) -21);
							this.writer.writeByte(a, (byte) -106);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) -29);
							this.writer.writeByte(g, (byte) -82);
							this.writer.writeByte(b, (byte) -33);
							this.writer.writeByte(a, (byte) -53);
						} else {
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							// Same camera-aligned corner as the big-endian branch, written with
							// the other byte order.
							this.writer.writeFloatLittleEndian(px + sum0 * -pw);
							this.writer.writeFloatLittleEndian(py + sum1 * -pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) -62);
							this.writer.writeByte(g, (byte) 14);
							this.writer.writeByte(b, (byte) 21);
							this.writer.writeByte(a, (byte) -51);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
							this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
							this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) 43);
							this.writer.writeByte(g, (byte) 6);
							this.writer.writeByte(b, (byte) -12);
							this.writer.writeByte(a, (byte) 41);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + sum0 * pw);
							this.writer.writeFloatLittleEndian(py + sum1 * pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) -4);
							this.writer.writeByte(g, (byte) -53);
							this.writer.writeByte(b, (byte) -22);
							this.writer.writeByte(a, (byte) 125);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + diff0 * pw);
							this.writer.writeFloatLittleEndian(py + diff1 * pw);
							this.writer.writeFloatLittleEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) -58);
							this.writer.writeByte(g, (byte) 15);
							this.writer.writeByte(b, (byte) -6);
							this.writer.writeByte(a, (byte) -19);
						}
					}
					// Overflow for a bin is read only when its counter is above 64, so bins with
					// 64 or fewer entries add nothing here.
					if (this.batchCounts[i] > this.batchSize) {
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						// Slot entries run from overflowCounts[slot] − 1 down to 0.
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) -18);
								this.writer.writeByte(g, (byte) 101);
								this.writer.writeByte(b, (byte) -105);
								this.writer.writeByte(a, (byte) -60);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -97);
								this.writer.writeByte(g, (byte) 31);
								this.writer.writeByte(b, (byte) -38);
								this.writer.writeByte(a, (byte) 50);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -25);
								this.writer.writeByte(g, (byte) -69);
								this.writer.writeByte(b, (byte) -28);
								this.writer.writeByte(a, (byte) 38);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 88);
								this.writer.writeByte(g, (byte) -87);
								this.writer.writeByte(b, (byte) -56);
								this.writer.writeByte(a, (byte) -64);
							} else {
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * -pw);
								this.writer.writeFloatLittleEndian(py + sum1 * -pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) -6);
								this.writer.writeByte(g, (byte) 36);
								this.writer.writeByte(b, (byte) -63);
								this.writer.writeByte(a, (byte) 29);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
								this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
								this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) 16);
								this.writer.writeByte(g, (byte) -69);
								this.writer.writeByte(b, (byte) 52);
								this.writer.writeByte(a, (byte) -33);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * pw);
								this.writer.writeFloatLittleEndian(py + sum1 * pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 27);
								this.writer.writeByte(g, (byte) 112);
								this.writer.writeByte(b, (byte) -41);
								this.writer.writeByte(a, (byte) 69);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + diff0 * pw);
								this.writer.writeFloatLittleEndian(py + diff1 * pw);
								this.writer.writeFloatLittleEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) -28);
								this.writer.writeByte(g, (byte) -86);
								this.writer.writeByte(b, (byte) -7);
								this.writer.writeByte(a, (byte) 42);
							}
						}
					}
				}
			}
		}
		// Nothing is uploaded or drawn when the product is zero, which is the case when nothing
		// was written; the same product serves as the length passed to upload and, divided by the
		// 24-byte stride, as the vertex count.
		if (this.writer.offset * -129418455 != 0) {
			// Sends the written bytes into the vertex buffer with the same 24-byte stride used at
			// creation.
			this.vertexBuffer.upload(24, this.writer.data, this.writer.offset * -129418455);
			// Binds the three views built by the buffer-creation method, which must describe the
			// same layout this method writes.
			renderContext.setVertexAttributes(this.normalAttrib, null, this.colorAttrib, this.positionAttrib);
			// Mode 7 is OpenGL's quads primitive, so every four vertices, one entry, form one
			// quad; 10 entries write 40 vertices.
			renderContext.drawArrays(7, 0, this.writer.offset * -129418455 / 24);
		}
	}
	/**
	 * Prepares state for the quads: resets render states, turns off OpenGL lights 0 and 1 (codes
	 * 16384 and 16385) and lighting, and sets the current normal; it must run before renderBatches
	 * and be paired with an end method.
	 */
	void beginRender(RenderContext renderContext) {
		// Read before resetRenderStates so the value restored later is the alpha from before the
		// reset.
		savedAlpha = renderContext.alpha;
		renderContext.resetRenderStates();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderContext.setLightingEnabled(false);
		// Sets OpenGL's current normal to (0, −1, 0), which any vertex without its own normal
		// takes.
		OpenGL.glNormal3f(0.0f, -1.0f, 0.0f);
	}
	/**
	 * Undoes beginRender: lighting and lights 0 and 1 back on, and alpha returned to savedAlpha
	 * only when it differs, so no redundant setAlpha call is made.
	 */
	void endRender(RenderContext renderContext) {
		renderContext.setLightingEnabled(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (renderContext.alpha != savedAlpha) renderContext.setAlpha(savedAlpha);
	}
	/**
	 * Creates, rather than fills, a vertex buffer: the same steps as initBuffers, replacing
	 * vertexBuffer and the three attributes.
	 */
	void uploadBuffers(RenderContext renderContext) {
		this.vertexBuffer = renderContext.createVertexBuffer(24, null, 196584, true);
		this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
	}
	/**
	 * The vertex writer called by all three renderSorted methods: for bins batchCount − 1 down to
	 * 0 it emits four vertices per stored entry, direct slots first and then the bin's overflow
	 * slot, then uploads and draws once; batchCount must not exceed the bins the caller cleared.
	 */
	void renderBatches(RenderContext renderContext, int batchCount) {
		// Fetched per call, so each run of a pass uses the modelview matrix current when that run
		// is drawn.
		OpenGL.glGetFloatv(2982, this.matrixCache, 0);
		final float m0 = this.matrixCache[0];
		final float m1 = this.matrixCache[4];
		final float m2 = this.matrixCache[8];
		final float m3 = this.matrixCache[1];
		final float m4 = this.matrixCache[5];
		final float m5 = this.matrixCache[9];
		// With right r = (m0, m1, m2) and up u = (m3, m4, m5), these nine values are r + u, r − u
		// and u − r per axis.
		final float sum0 = m0 + m3;
		final float sum1 = m1 + m4;
		final float sum2 = m2 + m5;
		final float diff0 = m0 - m3;
		final float diff1 = m1 - m4;
		final float diff2 = m2 - m5;
		final float negDiff0 = m3 - m0;
		final float negDiff1 = m4 - m1;
		final float negDiff2 = m5 - m2;
		final float[] rightVec = new float[3];
		final float[] upVec = new float[3];
		// Every rotated entry in this call combines with this one snapshot of cameraMatrix.
		renderContext.cameraMatrixCopy.copyFrom(renderContext.cameraMatrix);
		// Offset 0 means each run's quads overwrite the previous run's bytes in the writer.
		this.writer.offset = 0;
		// Chosen once per call, not per entry, so the inner loops carry no byte-order test.
		if (renderContext.bigEndian) {
			for (int i = batchCount - 1; i >= 0; --i) {
				// A bin holding 10 entries reads all 10; one whose counter is 65 or more reads
				// exactly 64 here.
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						// batches[i] is filled front to back during binning but read back to front
						// here, so the last entry binned is written first.
						final ViewportState entry = this.batches[i][j];
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						// Same 12-bit truncation as the key pass, so a quad is centred on the
						// position its key was computed from.
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						final int pw = entry.scrollOffset >> 12;
						// Any nonzero flags builds a per-entry matrix, four matrix operations per
						// quad.
						if (entry.flags != 0) {
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							// Corner (0,0) at px − right − up; each corner writes 8 bytes of
							// texture pair, 12 bytes of position and 4 bytes of colour, 24 in
							// total.
							this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 91);
							this.writer.writeByte(g, (byte) -60);
							this.writer.writeByte(b, (byte) -48);
							this.writer.writeByte(a, (byte) -58);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) -96);
							this.writer.writeByte(g, (byte) 2);
							this.writer.writeByte(b, (byte) 25);
							this.writer.writeByte(a, (byte) -103);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 77);
							this.writer.writeByte(g, (byte) 21);
							this.writer.writeByte(b, (byte) 36);
							this.writer.writeByte(a, (byte) 27);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 37);
							this.writer.writeByte(g, (byte) -59);
							this.writer.writeByte(b, (byte) -53);
							this.writer.writeByte(a, (byte) -54);
						} else {
							// Camera-aligned corner (0,0): a half-size pw of 2 with sum (1,1,0)
							// puts it 2 units back along x and 2 along y from the centre.
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + sum0 * -pw);
							this.writer.writeFloatBigEndian(py + sum1 * -pw);
							this.writer.writeFloatBigEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) -24);
							this.writer.writeByte(g, (byte) -8);
							this.writer.writeByte(b, (byte) -61);
							this.writer.writeByte(a, (byte) -20);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + negDiff0 * pw);
							this.writer.writeFloatBigEndian(py + negDiff1 * pw);
							this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) 37);
							this.writer.writeByte(g, (byte) -50);
							this.writer.writeByte(b, (byte) -69);
							this.writer.writeByte(a, (byte) -20);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + sum0 * pw);
							this.writer.writeFloatBigEndian(py + sum1 * pw);
							this.writer.writeFloatBigEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) 22);
							this.writer.writeByte(g, (byte) -4);
							this.writer.writeByte(b, (byte) 71);
							this.writer.writeByte(a, (byte) 85);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + diff0 * pw);
							this.writer.writeFloatBigEndian(py + diff1 * pw);
							this.writer.writeFloatBigEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) -88);
							this.writer.writeByte(g, (byte) -113);
							this.writer.writeByte(b, (byte) 49);
							this.writer.writeByte(a, (byte) 11);
						}
					}
					// The bin's counter, not overflowCounts, says whether an overflow slot belongs
					// to it.
					if (this.batchCounts[i] > this.batchSize) {
						// A counter of 67 gives slot 67 − 64 − 1 = 2.
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 54);
								this.writer.writeByte(g, (byte) 21);
								this.writer.writeByte(b, (byte) -111);
								this.writer.writeByte(a, (byte) 41);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -46);
								this.writer.writeByte(g, (byte) -24);
								this.writer.writeByte(b, (byte) -23);
								this.writer.writeByte(a, (byte) -30);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -60);
								this.writer.writeByte(g, (byte) -29);
								this.writer.writeByte(b, (byte) -26);
								this.writer.writeByte(a, (byte) -12);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) -64);
								this.writer.writeByte(g, (byte) -18);
								this.writer.writeByte(b, (byte) -13);
								this.writer.writeByte(a, (byte) 15);
							} else {
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + sum0 * -pw);
								this.writer.writeFloatBigEndian(py + sum1 * -pw);
								this.writer.writeFloatBigEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) 11);
								this.writer.writeByte(g, (byte) -113);
								this.writer.writeByte(b, (byte) 8);
								this.writer.writeByte(a, (byte) -47);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + negDiff0 * pw);
								this.writer.writeFloatBigEndian(py + negDiff1 * pw);
								this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) -57);
								this.writer.writeByte(g, (byte) -28);
								this.writer.writeByte(b, (byte) -17);
								this.writer.writeByte(a, (byte) 72);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + sum0 * pw);
								this.writer.writeFloatBigEndian(py + sum1 * pw);
								this.writer.writeFloatBigEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 14);
								this.writer.writeByte(g, (byte) -15);
								this.writer.writeByte(b, (byte) 59);
								this.writer.writeByte(a, (byte) 79);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + diff0 * pw);
								this.writer.writeFloatBigEndian(py + diff1 * pw);
								this.writer.writeFloatBigEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) -55);
								this.writer.writeByte(g, (byte) 0);
								this.writer.writeByte(b, (byte) -8);
								this.writer.writeByte(a, (byte) -65);
							}
						}
					}
				}
			}
		} else {
			// Little-endian twin of the loops above; only the float writer method differs.
			for (int i = batchCount - 1; i >= 0; --i) {
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						final ViewportState entry = this.batches[i][j];
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						final int pw = entry.scrollOffset >> 12;
						if (entry.flags != 0) {
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 66);
							this.writer.writeByte(g, (byte) -28);
							this.writer.writeByte(b, (byte) -15);
							this.writer.writeByte(a, (byte) 24);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 27);
							this.writer.writeByte(g, (byte) 55);
							this.writer.writeByte(b, (byte) -33);
							this.writer.writeByte(a, (byte) 117);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) -20);
							this.writer.writeByte(g, (byte) 27);
							this.writer.writeByte(b, (byte) -106);
							this.writer.writeByte(a, (byte) -90);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 80);
							this.writer.writeByte(g, (byte) 2);
							this.writer.writeByte(b, (byte) -8);
							this.writer.writeByte(a, (byte) 45);
						} else {
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + sum0 * -pw);
							this.writer.writeFloatLittleEndian(py + sum1 * -pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) 19);
							this.writer.writeByte(g, (byte) -39);
							this.writer.writeByte(b, (byte) -42);
							this.writer.writeByte(a, (byte) 36);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
							this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
							this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) 66);
							this.writer.writeByte(g, (byte) 66);
							this.writer.writeByte(b, (byte) -16);
							this.writer.writeByte(a, (byte) -3);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + sum0 * pw);
							this.writer.writeFloatLittleEndian(py + sum1 * pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) 19);
							this.writer.writeByte(g, (byte) -16);
							this.writer.writeByte(b, (byte) 69);
							this.writer.writeByte(a, (byte) 52);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + diff0 * pw);
							this.writer.writeFloatLittleEndian(py + diff1 * pw);
							this.writer.writeFloatLittleEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) -62);
							this.writer.writeByte(g, (byte) 76);
							this.writer.writeByte(b, (byte) 6);
							this.writer.writeByte(a, (byte) 44);
						}
					}
					// Overflow entries follow the bin's direct entries, as in the big-endian
					// branch.
					if (this.batchCounts[i] > this.batchSize) {
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 37);
								this.writer.writeByte(g, (byte) 87);
								this.writer.writeByte(b, (byte) -4);
								this.writer.writeByte(a, (byte) -111);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) 65);
								this.writer.writeByte(g, (byte) 44);
								this.writer.writeByte(b, (byte) -14);
								this.writer.writeByte(a, (byte) 59);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) 3);
								this.writer.writeByte(g, (byte) -52);
								this.writer.writeByte(b, (byte) 13);
								this.writer.writeByte(a, (byte) -95);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 2);
								this.writer.writeByte(g, (byte) 5);
								this.writer.writeByte(b, (byte) 8);
								this.writer.writeByte(a, (byte) 96);
							} else {
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * -pw);
								this.writer.writeFloatLittleEndian(py + sum1 * -pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) 83);
								this.writer.writeByte(g, (byte) -36);
								this.writer.writeByte(b, (byte) 67);
								this.writer.writeByte(a, (byte) 61);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
								this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
								this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) 79);
								this.writer.writeByte(g, (byte) 37);
								this.writer.writeByte(b, (byte) 95);
								this.writer.writeByte(a, (byte) -70);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * pw);
								this.writer.writeFloatLittleEndian(py + sum1 * pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 33);
								this.writer.writeByte(g, (byte) -11);
								this.writer.writeByte(b, (byte) -27);
								this.writer.writeByte(a, (byte) -45);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + diff0 * pw);
								this.writer.writeFloatLittleEndian(py + diff1 * pw);
								this.writer.writeFloatLittleEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) -4);
								this.writer.writeByte(g, (byte) 2);
								this.writer.writeByte(b, (byte) 22);
								this.writer.writeByte(a, (byte) -55);
							}
						}
					}
				}
			}
		}
		// The upload and draw happen once per call, so one run of a pass costs a single draw call
		// however many bins it used.
		if (this.writer.offset * -129418455 != 0) {
			this.vertexBuffer.upload(24, this.writer.data, this.writer.offset * -129418455);
			renderContext.setVertexAttributes(this.normalAttrib, null, this.colorAttrib, this.positionAttrib);
			// Vertex count is the data length over the 24-byte stride; four per entry, so 64
			// entries give 256 vertices.
			renderContext.drawArrays(7, 0, this.writer.offset * -129418455 / 24);
		}
	}
	/**
	 * One more copy of the buffer-creation steps; each call leaves this object with a new vertex
	 * buffer created with no initial data.
	 */
	void recreateBuffers(RenderContext renderContext) {
		this.vertexBuffer = renderContext.createVertexBuffer(24, null, 196584, true);
		this.positionAttrib = new VertexAttribute(this.vertexBuffer, 5126, 2, 0);
		this.normalAttrib = new VertexAttribute(this.vertexBuffer, 5126, 3, 8);
		this.colorAttrib = new VertexAttribute(this.vertexBuffer, 5121, 4, 20);
	}
	/**
	 * Draws every entry of mapUtil.cache in key order, batching by zoom and dirty state: a first
	 * pass computes keys and their range, a second pass bins entries run by run and calls
	 * renderBatches for each run. It returns without touching state when the context has no view
	 * matrix; otherwise beginRender and endRender always bracket the work, since any exception
	 * inside is caught.
	 */
	void renderSortedBinned(RenderContext renderContext, MapUtil mapUtil) {
		// Checked before beginRender so an early return leaves no state half changed.
		if (renderContext.viewMatrix == null) return;
		beginRender(renderContext);
		// Key = e0·x + e1·y + e2·z + e3 with x, y, z the entry's truncated coordinates; for
		// elements (0, 0, 1, −50) and z = 120 the key is 70.
		final float e0 = renderContext.viewMatrix.elements[2];
		final float e1 = renderContext.viewMatrix.elements[6];
		final float e2 = renderContext.viewMatrix.elements[10];
		final float e3 = renderContext.viewMatrix.elements[14];
		try {
			int keyIdx = 0;
			// maxKey starts at 0, so the measured range always extends up to at least key 0.
			int minKey = Integer.MAX_VALUE;
			int maxKey = 0;
			// The list is circular with a sentinel head: iteration starts at head.next2 and stops
			// on returning to head, so an empty list skips both passes and draws nothing.
			final DecoderRegistry sentinel = mapUtil.cache.head;
			DecoderRegistry node = sentinel.next2;
			while (node != sentinel) {
				final ViewportState entry = (ViewportState) node;
				// The cast to int truncates toward zero, so keys 3.9 and −3.9 become 3 and −3.
				final int key = (int) (e0 * (entry.width >> 12) + e1 * (entry.height >> 12) + e2 * (entry.viewY >> 12) + e3);
				if (key > maxKey) maxKey = key;
				if (key < minKey) minKey = key;
				// Keys are stored in list order because the second pass walks the same list in the
				// same order and consumes them by index.
				this.sortKeys[keyIdx++] = key;
				node = node.next2;
			}
			// Example without shifting: keys from 100 to 350 give range 250; 252 ≤ 1600, so shift
			// stays 0 and 252 bins are cleared; a key of 300 lands in bin 200.
			int range = maxKey - minKey;
			int shift;
			// When more than 1600 bins would be needed, keys are right-shifted by shift bits so
			// neighbouring keys share a bin.
			if (range + 2 > this.binCount) {
				// shift is highestBit of the range minus binShift, plus one; range >> shift is
				// then the highest shifted bin, and + 2 gives the count of bins to clear.
				shift = 1 + DefinitionTable.highestBit(range, 1560878347) - this.binShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range = range + 2;
			}
			// Second pass: restart both the walk and the key index.
			node = sentinel.next2;
			keyIdx = 0;
			// prevZoom −2 and prevDirty true are placeholders; boundary = 1 makes the first entry
			// overwrite them before they are compared.
			int prevZoom = -2;
			boolean prevDirty = true;
			// Entries are bucketed by depth; a run ends where zoom or dirty state changes
			int boundary = 1;
			// Each iteration handles one run: it clears the first range bin counters and all 64
			// overflow counters, bins entries until zoom or dirty changes, then sets texture and
			// alpha and draws.
			while (node != sentinel) {
				this.overflowUsed = 0;
				for (int i = 0; i < range; ++i) this.batchCounts[i] = 0;
				for (int j = 0; j < this.maxBatches; ++j) this.overflowCounts[j] = 0;
				while (node != sentinel) {
					final ViewportState entry = (ViewportState) node;
					// At the start of a run the current entry defines the run's zoom and dirty
					// values.
					if (boundary != 0) {
						prevZoom = entry.zoom;
						prevDirty = entry.dirty;
						boundary = 0;
					}
					// keyIdx ≤ 0 holds only for the very first entry; otherwise the entry joins
					// the run only if both zoom and dirty match. Zoom values 4, 4, 7 give a run of
					// two entries and a second run of one.
					if (keyIdx <= 0 || prevZoom == entry.zoom && prevDirty == entry.dirty) {
						// Subtracting minKey makes bins start at 0; with shift 2, a key of minKey
						// + 13 goes to bin 3.
						final int bin = (this.sortKeys[keyIdx++] - minKey) >> shift;
						// Entries whose bin would be 1600 or more are skipped but still consume
						// their key and advance the node.
						if (bin < this.binCount) {
							// A free direct slot takes the entry and bumps the counter.
							if (this.batchCounts[bin] < this.batchSize) {
								this.batches[bin][this.batchCounts[bin]++] = entry;
							} else {
								// Exactly 64 means this is the bin's first spill and it still
								// needs a slot; counters above 64 already name one.
								if (this.batchCounts[bin] == this.batchSize) {
									// No slots left: the entry is dropped and the walk moves on
									// without storing it.
									if (this.overflowUsed == this.maxBatches) {
										node = node.next2;
										continue;
									}
									// Assigns slot overflowUsed by setting the counter to 64 + 1 +
									// slot: the first bin to spill gets 65 (slot 0), the next 66
									// (slot 1).
									this.batchCounts[bin] += 1 + this.overflowUsed++;
								}
								// Appends to the slot recovered from the counter, counter − 65,
								// and increments that slot's own count.
								this.overflowBatches[this.batchCounts[bin] - this.batchSize - 1][this.overflowCounts[this.batchCounts[bin] - this.batchSize - 1]++] = entry;
							}
						}
						node = node.next2;
						continue;
					}
					// The entry that broke the run is not consumed: node and keyIdx stay on it, so
					// the next outer iteration starts a run with it.
					boundary = 1;
					break;
				}
				// A negative zoom, including the placeholder −2, selects texture −1; otherwise
				// zoom is passed to setTexture as is.
				if (prevZoom >= 0) renderContext.setTexture(prevZoom);
				else renderContext.setTexture(-1);
				// A run of non-dirty entries is drawn at alpha 1.0; a dirty run whose current
				// alpha differs from savedAlpha gets savedAlpha back.
				if (prevDirty && renderContext.alpha != savedAlpha) renderContext.setAlpha(savedAlpha);
				else if (renderContext.alpha != 1.0f) renderContext.setAlpha(1.0f);
				// range is the number of bins cleared for this run, so renderBatches reads only
				// counters reset above.
				renderBatches(renderContext, range);
			}
		} catch (Exception exception) {}
		// Runs after the catch, so lights, lighting and alpha are restored even when a pass is cut
		// short by an exception, such as more than 8191 entries.
		endRender(renderContext);
	}
	/**
	 * Same two-pass binning and drawing as renderSortedBinned, step for step: keys from
	 * view-matrix elements 2, 6, 10 and 14, bins over their range, one renderBatches call per zoom
	 * and dirty run, bracketed by beginRender and endRender.
	 */
	void renderSortedDepth(RenderContext renderContext, MapUtil mapUtil) {
		// No view matrix means no keys can be computed, so nothing is drawn and no GL state is
		// changed.
		if (renderContext.viewMatrix == null) return;
		beginRender(renderContext);
		final float e0 = renderContext.viewMatrix.elements[2];
		final float e1 = renderContext.viewMatrix.elements[6];
		final float e2 = renderContext.viewMatrix.elements[10];
		final float e3 = renderContext.viewMatrix.elements[14];
		// The try covers both passes; beginRender has already run, which is why endRender sits
		// after the catch.
		try {
			int keyIdx = 0;
			int minKey = Integer.MAX_VALUE;
			int maxKey = 0;
			final DecoderRegistry sentinel = mapUtil.cache.head;
			// Starting after the sentinel head and stopping on it visits each node once.
			DecoderRegistry node = sentinel.next2;
			while (node != sentinel) {
				final ViewportState entry = (ViewportState) node;
				// Worked key: elements (0.5, 0, 0.5, 10) with truncated coordinates x = 8, z = 4
				// give 4 + 2 + 10 = 16.
				final int key = (int) (e0 * (entry.width >> 12) + e1 * (entry.height >> 12) + e2 * (entry.viewY >> 12) + e3);
				if (key > maxKey) maxKey = key;
				if (key < minKey) minKey = key;
				this.sortKeys[keyIdx++] = key;
				node = node.next2;
			}
			// The shifting path needs range + 2 above 1600; after shifting, range becomes the top
			// bin index plus 2.
			int range = maxKey - minKey;
			int shift;
			if (range + 2 > this.binCount) {
				shift = 1 + DefinitionTable.highestBit(range, 1560878347) - this.binShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range = range + 2;
			}
			node = sentinel.next2;
			keyIdx = 0;
			int prevZoom = -2;
			boolean prevDirty = true;
			// Set to 1 whenever a run ends, so the next entry seeds prevZoom and prevDirty.
			int boundary = 1;
			while (node != sentinel) {
				this.overflowUsed = 0;
				// Only counters below range are cleared, matching the bins renderBatches will read
				// for this run.
				for (int i = 0; i < range; ++i) this.batchCounts[i] = 0;
				for (int j = 0; j < this.maxBatches; ++j) this.overflowCounts[j] = 0;
				while (node != sentinel) {
					final ViewportState entry = (ViewportState) node;
					if (boundary != 0) {
						prevZoom = entry.zoom;
						prevDirty = entry.dirty;
						boundary = 0;
					}
					// Two entries with zoom 3 and dirty false followed by one with zoom 3 and
					// dirty true give two runs, since both fields must match.
					if (keyIdx <= 0 || prevZoom == entry.zoom && prevDirty == entry.dirty) {
						// keyIdx moves in step with node here: one key per entry, in the order the
						// first pass stored them.
						final int bin = (this.sortKeys[keyIdx++] - minKey) >> shift;
						if (bin < this.binCount) {
							if (this.batchCounts[bin] < this.batchSize) {
								this.batches[bin][this.batchCounts[bin]++] = entry;
							} else {
								if (this.batchCounts[bin] == this.batchSize) {
									// With every slot taken, an overflowing entry is left out of
									// the draw.
									if (this.overflowUsed == this.maxBatches) {
										node = node.next2;
										continue;
									}
									// Post-increment hands out slots 0, 1, 2 and so on in the
									// order bins first overflow within the run.
									this.batchCounts[bin] += 1 + this.overflowUsed++;
								}
								// The slot index is counter − 65; for counter 65 the entry goes to
								// overflowBatches[0][overflowCounts[0]++].
								this.overflowBatches[this.batchCounts[bin] - this.batchSize - 1][this.overflowCounts[this.batchCounts[bin] - this.batchSize - 1]++] = entry;
							}
						}
						node = node.next2;
						continue;
					}
					// Leaving node on the mismatching entry makes the inner loop exit; the outer
					// loop then draws this run and begins the next one from that entry.
					boundary = 1;
					break;
				}
				// Texture state is chosen per run, which is why runs split on zoom.
				if (prevZoom >= 0) renderContext.setTexture(prevZoom);
				else renderContext.setTexture(-1);
				if (prevDirty && renderContext.alpha != savedAlpha) renderContext.setAlpha(savedAlpha);
				else if (renderContext.alpha != 1.0f) renderContext.setAlpha(1.0f);
				// One upload and one draw call per run.
				renderBatches(renderContext, range);
			}
		} catch (Exception exception) {}
		// Pairs with the beginRender call at the top of this method.
		endRender(renderContext);
	}
	/**
	 * Same steps as beginRender, overwriting the static savedAlpha with the current alpha; pair it
	 * with endRender or endRenderAlt, which restore that value.
	 */
	void beginRenderAlt(RenderContext renderContext) {
		// Saved ahead of resetRenderStates so it records the caller's alpha, not the reset one.
		savedAlpha = renderContext.alpha;
		renderContext.resetRenderStates();
		// Codes 16384 and 16385 are OpenGL's first two light sources.
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderContext.setLightingEnabled(false);
		OpenGL.glNormal3f(0.0f, -1.0f, 0.0f);
	}
	/**
	 * Writes and draws the quads of bins batchCount − 1 down to 0 with the same vertex layout,
	 * corner order and overflow handling as renderBatches; batchCounts, batches and the overflow
	 * arrays must already hold a run binned by a renderSorted pass.
	 */
	void renderBatchesAlt(RenderContext renderContext, int batchCount) {
		// Column-major modelview: elements 0, 4, 8 form the camera's right row and 1, 5, 9 its up
		// row.
		OpenGL.glGetFloatv(2982, this.matrixCache, 0);
		final float m0 = this.matrixCache[0];
		final float m1 = this.matrixCache[4];
		final float m2 = this.matrixCache[8];
		final float m3 = this.matrixCache[1];
		final float m4 = this.matrixCache[5];
		final float m5 = this.matrixCache[9];
		// With right (0,0,1) and up (0,1,0), sum is (0,1,1), diff (0,−1,1) and negDiff (0,1,−1).
		final float sum0 = m0 + m3;
		final float sum1 = m1 + m4;
		final float sum2 = m2 + m5;
		final float diff0 = m0 - m3;
		final float diff1 = m1 - m4;
		final float diff2 = m2 - m5;
		final float negDiff0 = m3 - m0;
		final float negDiff1 = m4 - m1;
		final float negDiff2 = m5 - m2;
		final float[] rightVec = new float[3];
		final float[] upVec = new float[3];
		renderContext.cameraMatrixCopy.copyFrom(renderContext.cameraMatrix);
		this.writer.offset = 0;
		if (renderContext.bigEndian) {
			for (int i = batchCount - 1; i >= 0; --i) {
				// Direct slots hold at most 64, so the counter is capped before indexing
				// batches[i].
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						final ViewportState entry = this.batches[i][j];
						// viewX 0xFF0000FF unpacks to r 0, g 0, b 0xFF and a 0xFF.
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						// Shifting by 12 floors: 8191 >> 12 = 1 and −4097 >> 12 = −2.
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						final int pw = entry.scrollOffset >> 12;
						// spriteMatrix is context state, rebuilt by every rotated entry before its
						// axes are read.
						if (entry.flags != 0) {
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 61);
							this.writer.writeByte(g, (byte) 26);
							this.writer.writeByte(b, (byte) -29);
							this.writer.writeByte(a, (byte) -62);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 7);
							this.writer.writeByte(g, (byte) 16);
							this.writer.writeByte(b, (byte) -103);
							this.writer.writeByte(a, (byte) 22);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 17);
							this.writer.writeByte(g, (byte) 100);
							this.writer.writeByte(b, (byte) -114);
							this.writer.writeByte(a, (byte) -37);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 56);
							this.writer.writeByte(g, (byte) -87);
							this.writer.writeByte(b, (byte) -70);
							this.writer.writeByte(a, (byte) 36);
						} else {
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(0.0f);
							// Camera-aligned corner (0,0) is px + sum·(−pw); with pw 5 and sum x =
							// 1 its x coordinate is px − 5.
							this.writer.writeFloatBigEndian(px + sum0 * -pw);
							this.writer.writeFloatBigEndian(py + sum1 * -pw);
							this.writer.writeFloatBigEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) 13);
							this.writer.writeByte(g, (byte) 40);
							this.writer.writeByte(b, (byte) -13);
							this.writer.writeByte(a, (byte) -44);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + negDiff0 * pw);
							this.writer.writeFloatBigEndian(py + negDiff1 * pw);
							this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) -124);
							this.writer.writeByte(g, (byte) 18);
							this.writer.writeByte(b, (byte) -65);
							this.writer.writeByte(a, (byte) -10);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(px + sum0 * pw);
							this.writer.writeFloatBigEndian(py + sum1 * pw);
							this.writer.writeFloatBigEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) -92);
							this.writer.writeByte(g, (byte) 7);
							this.writer.writeByte(b, (byte) -28);
							this.writer.writeByte(a, (byte) -27);
							this.writer.writeFloatBigEndian(1.0f);
							this.writer.writeFloatBigEndian(0.0f);
							this.writer.writeFloatBigEndian(px + diff0 * pw);
							this.writer.writeFloatBigEndian(py + diff1 * pw);
							this.writer.writeFloatBigEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) 78);
							this.writer.writeByte(g, (byte) 8);
							this.writer.writeByte(b, (byte) 37);
							this.writer.writeByte(a, (byte) -64);
						}
					}
					// A bin spilled only when its counter passed 64; this test reads nothing for
					// bins with 64 or fewer entries.
					if (this.batchCounts[i] > this.batchSize) {
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						// Overflow entries are written from the last appended back to the first,
						// like direct ones.
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 60);
								this.writer.writeByte(g, (byte) 95);
								this.writer.writeByte(b, (byte) -94);
								this.writer.writeByte(a, (byte) 30);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) 4);
								this.writer.writeByte(g, (byte) -79);
								this.writer.writeByte(b, (byte) 27);
								this.writer.writeByte(a, (byte) -35);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -32);
								this.writer.writeByte(g, (byte) -22);
								this.writer.writeByte(b, (byte) -21);
								this.writer.writeByte(a, (byte) 50);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatBigEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatBigEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 27);
								this.writer.writeByte(g, (byte) 3);
								this.writer.writeByte(b, (byte) 72);
								this.writer.writeByte(a, (byte) 83);
							} else {
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + sum0 * -pw);
								this.writer.writeFloatBigEndian(py + sum1 * -pw);
								this.writer.writeFloatBigEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) 35);
								this.writer.writeByte(g, (byte) -9);
								this.writer.writeByte(b, (byte) 4);
								this.writer.writeByte(a, (byte) 40);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + negDiff0 * pw);
								this.writer.writeFloatBigEndian(py + negDiff1 * pw);
								this.writer.writeFloatBigEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) -1);
								this.writer.writeByte(g, (byte) -39);
								this.writer.writeByte(b, (byte) 3);
								this.writer.writeByte(a, (byte) -110);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(px + sum0 * pw);
								this.writer.writeFloatBigEndian(py + sum1 * pw);
								this.writer.writeFloatBigEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 98);
								this.writer.writeByte(g, (byte) 92);
								this.writer.writeByte(b, (byte) -7);
								this.writer.writeByte(a, (byte) -75);
								this.writer.writeFloatBigEndian(1.0f);
								this.writer.writeFloatBigEndian(0.0f);
								this.writer.writeFloatBigEndian(px + diff0 * pw);
								this.writer.writeFloatBigEndian(py + diff1 * pw);
								this.writer.writeFloatBigEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) -9);
								this.writer.writeByte(g, (byte) 80);
								this.writer.writeByte(b, (byte) 30);
								this.writer.writeByte(a, (byte) -96);
							}
						}
					}
				}
			}
		} else {
			// Little-endian twin of the branch above; only the float writer method differs.
			for (int i = batchCount - 1; i >= 0; --i) {
				final int count = this.batchCounts[i] > this.batchSize ? this.batchSize : this.batchCounts[i];
				if (count > 0) {
					for (int j = count - 1; j >= 0; --j) {
						final ViewportState entry = this.batches[i][j];
						final int colorValue = entry.viewX;
						final byte r = (byte) (colorValue >> 16);
						final byte g = (byte) (colorValue >> 8);
						final byte b = (byte) (colorValue);
						final byte a = (byte) (colorValue >>> 24);
						final float px = entry.width >> 12;
						final float py = entry.height >> 12;
						final float pz = entry.viewY >> 12;
						final int pw = entry.scrollOffset >> 12;
						if (entry.flags != 0) {
							renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
							renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
							renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
							renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 19);
							this.writer.writeByte(g, (byte) 79);
							this.writer.writeByte(b, (byte) 21);
							this.writer.writeByte(a, (byte) -5);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 66);
							this.writer.writeByte(g, (byte) -9);
							this.writer.writeByte(b, (byte) 20);
							this.writer.writeByte(a, (byte) -75);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
							this.writer.writeByte(r, (byte) 37);
							this.writer.writeByte(g, (byte) 112);
							this.writer.writeByte(b, (byte) -47);
							this.writer.writeByte(a, (byte) 91);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
							this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
							this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
							this.writer.writeByte(r, (byte) 82);
							this.writer.writeByte(g, (byte) 33);
							this.writer.writeByte(b, (byte) -73);
							this.writer.writeByte(a, (byte) -4);
						} else {
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + sum0 * -pw);
							this.writer.writeFloatLittleEndian(py + sum1 * -pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
							this.writer.writeByte(r, (byte) 30);
							this.writer.writeByte(g, (byte) 104);
							this.writer.writeByte(b, (byte) 19);
							this.writer.writeByte(a, (byte) -40);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
							this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
							this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
							this.writer.writeByte(r, (byte) -53);
							this.writer.writeByte(g, (byte) 85);
							this.writer.writeByte(b, (byte) -17);
							this.writer.writeByte(a, (byte) -6);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(px + sum0 * pw);
							this.writer.writeFloatLittleEndian(py + sum1 * pw);
							this.writer.writeFloatLittleEndian(pz + sum2 * pw);
							this.writer.writeByte(r, (byte) 88);
							this.writer.writeByte(g, (byte) -22);
							this.writer.writeByte(b, (byte) -49);
							this.writer.writeByte(a, (byte) -31);
							this.writer.writeFloatLittleEndian(1.0f);
							this.writer.writeFloatLittleEndian(0.0f);
							this.writer.writeFloatLittleEndian(px + diff0 * pw);
							this.writer.writeFloatLittleEndian(py + diff1 * pw);
							this.writer.writeFloatLittleEndian(pz + diff2 * pw);
							this.writer.writeByte(r, (byte) 8);
							this.writer.writeByte(g, (byte) -53);
							this.writer.writeByte(b, (byte) 72);
							this.writer.writeByte(a, (byte) 100);
						}
					}
					if (this.batchCounts[i] > this.batchSize) {
						final int overflowIdx = this.batchCounts[i] - this.batchSize - 1;
						for (int k = this.overflowCounts[overflowIdx] - 1; k >= 0; --k) {
							final ViewportState entry = this.overflowBatches[overflowIdx][k];
							final int colorValue = entry.viewX;
							final byte r = (byte) (colorValue >> 16);
							final byte g = (byte) (colorValue >> 8);
							final byte b = (byte) (colorValue);
							final byte a = (byte) (colorValue >>> 24);
							final float px = entry.width >> 12;
							final float py = entry.height >> 12;
							final float pz = entry.viewY >> 12;
							final int pw = entry.scrollOffset >> 12;
							if (entry.flags != 0) {
								renderContext.spriteMatrix.setRotationScale(entry.flags, pw, pw, 0.0f, 0.0f, 0.0f);
								renderContext.spriteMatrix.multiply(renderContext.cameraMatrixCopy);
								renderContext.spriteMatrix.transformVector(1.0f, 0.0f, 0.0f, rightVec);
								renderContext.spriteMatrix.transformVector(0.0f, 1.0f, 0.0f, upVec);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 39);
								this.writer.writeByte(g, (byte) -17);
								this.writer.writeByte(b, (byte) -23);
								this.writer.writeByte(a, (byte) -5);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px - rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py - rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz - rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -37);
								this.writer.writeByte(g, (byte) 10);
								this.writer.writeByte(b, (byte) 33);
								this.writer.writeByte(a, (byte) -55);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] + upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] + upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] + upVec[2]);
								this.writer.writeByte(r, (byte) -67);
								this.writer.writeByte(g, (byte) -20);
								this.writer.writeByte(b, (byte) -45);
								this.writer.writeByte(a, (byte) 17);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + rightVec[0] - upVec[0]);
								this.writer.writeFloatLittleEndian(py + rightVec[1] - upVec[1]);
								this.writer.writeFloatLittleEndian(pz + rightVec[2] - upVec[2]);
								this.writer.writeByte(r, (byte) 85);
								this.writer.writeByte(g, (byte) -42);
								this.writer.writeByte(b, (byte) -12);
								this.writer.writeByte(a, (byte) 41);
							} else {
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * -pw);
								this.writer.writeFloatLittleEndian(py + sum1 * -pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * -pw);
								this.writer.writeByte(r, (byte) -99);
								this.writer.writeByte(g, (byte) -17);
								this.writer.writeByte(b, (byte) 33);
								this.writer.writeByte(a, (byte) -51);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + negDiff0 * pw);
								this.writer.writeFloatLittleEndian(py + negDiff1 * pw);
								this.writer.writeFloatLittleEndian(pz + negDiff2 * pw);
								this.writer.writeByte(r, (byte) -19);
								this.writer.writeByte(g, (byte) 8);
								this.writer.writeByte(b, (byte) -95);
								this.writer.writeByte(a, (byte) 68);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(px + sum0 * pw);
								this.writer.writeFloatLittleEndian(py + sum1 * pw);
								this.writer.writeFloatLittleEndian(pz + sum2 * pw);
								this.writer.writeByte(r, (byte) 27);
								this.writer.writeByte(g, (byte) -17);
								this.writer.writeByte(b, (byte) 33);
								this.writer.writeByte(a, (byte) 23);
								this.writer.writeFloatLittleEndian(1.0f);
								this.writer.writeFloatLittleEndian(0.0f);
								this.writer.writeFloatLittleEndian(px + diff0 * pw);
								this.writer.writeFloatLittleEndian(py + diff1 * pw);
								this.writer.writeFloatLittleEndian(pz + diff2 * pw);
								this.writer.writeByte(r, (byte) 112);
								this.writer.writeByte(g, (byte) 70);
								this.writer.writeByte(b, (byte) 5);
								this.writer.writeByte(a, (byte) 104);
							}
						}
					}
				}
			}
		}
		// Skipped when nothing was written, so an empty run issues no upload or draw.
		if (this.writer.offset * -129418455 != 0) {
			this.vertexBuffer.upload(24, this.writer.data, this.writer.offset * -129418455);
			renderContext.setVertexAttributes(this.normalAttrib, null, this.colorAttrib, this.positionAttrib);
			// Mode 7 draws OpenGL quads from vertex 0 over every vertex written in this call.
			renderContext.drawArrays(7, 0, this.writer.offset * -129418455 / 24);
		}
	}
	/**
	 * Same state setup as beginRender and beginRenderAlt; whichever runs last decides the static
	 * savedAlpha.
	 */
	void beginRenderBis(RenderContext renderContext) {
		savedAlpha = renderContext.alpha;
		renderContext.resetRenderStates();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderContext.setLightingEnabled(false);
		// (0, −1, 0) becomes OpenGL's current normal.
		OpenGL.glNormal3f(0.0f, -1.0f, 0.0f);
	}
	/**
	 * Same algorithm as renderSortedBinned: keys, range and shift from a first pass, then runs
	 * split on zoom and dirty, each binned into at most range bins and drawn by renderBatches; it
	 * calls beginRender and endRender rather than the Alt variants.
	 */
	void renderSortedAlt(RenderContext renderContext, MapUtil mapUtil) {
		// Null view matrix: return before any GL state changes.
		if (renderContext.viewMatrix == null) return;
		beginRender(renderContext);
		final float e0 = renderContext.viewMatrix.elements[2];
		final float e1 = renderContext.viewMatrix.elements[6];
		final float e2 = renderContext.viewMatrix.elements[10];
		final float e3 = renderContext.viewMatrix.elements[14];
		try {
			int keyIdx = 0;
			int minKey = Integer.MAX_VALUE;
			int maxKey = 0;
			// Keys from the first walk are matched by position to nodes of the second, so both
			// walks must see the list in the same order.
			final DecoderRegistry sentinel = mapUtil.cache.head;
			DecoderRegistry node = sentinel.next2;
			while (node != sentinel) {
				final ViewportState entry = (ViewportState) node;
				// An entry at truncated (2, 0, 6) with elements (1, 0, −1, 0) gets key 2 − 6 = −4,
				// so negative keys occur and minKey can be below 0.
				final int key = (int) (e0 * (entry.width >> 12) + e1 * (entry.height >> 12) + e2 * (entry.viewY >> 12) + e3);
				if (key > maxKey) maxKey = key;
				if (key < minKey) minKey = key;
				this.sortKeys[keyIdx++] = key;
				node = node.next2;
			}
			// With keys −4 and 9, range is 9 − (−4) = 13 and 15 bins are cleared.
			int range = maxKey - minKey;
			int shift;
			if (range + 2 > this.binCount) {
				// Only reached when range + 2 exceeds 1600 bins.
				shift = 1 + DefinitionTable.highestBit(range, 1560878347) - this.binShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range = range + 2;
			}
			node = sentinel.next2;
			keyIdx = 0;
			// The placeholder is overwritten from the first entry before any comparison, because
			// boundary starts at 1.
			int prevZoom = -2;
			boolean prevDirty = true;
			int boundary = 1;
			while (node != sentinel) {
				this.overflowUsed = 0;
				// Counters from earlier runs must be zeroed, or renderBatches would draw entries
				// of the previous run again.
				for (int i = 0; i < range; ++i) this.batchCounts[i] = 0;
				for (int j = 0; j < this.maxBatches; ++j) this.overflowCounts[j] = 0;
				while (node != sentinel) {
					final ViewportState entry = (ViewportState) node;
					if (boundary != 0) {
						prevZoom = entry.zoom;
						prevDirty = entry.dirty;
						boundary = 0;
					}
					// The first entry of the whole pass always passes this test, through keyIdx ≤
					// 0.
					if (keyIdx <= 0 || prevZoom == entry.zoom && prevDirty == entry.dirty) {
						// With minKey −4, key 5 and shift 0 the bin is 9.
						final int bin = (this.sortKeys[keyIdx++] - minKey) >> shift;
						if (bin < this.binCount) {
							if (this.batchCounts[bin] < this.batchSize) {
								this.batches[bin][this.batchCounts[bin]++] = entry;
							} else {
								if (this.batchCounts[bin] == this.batchSize) {
									if (this.overflowUsed == this.maxBatches) {
										node = node.next2;
										continue;
									}
									// Counter becomes 65 + overflowUsed, then overflowUsed counts
									// the slot as taken.
									this.batchCounts[bin] += 1 + this.overflowUsed++;
								}
								// Later entries of the same bin skip the 64 test above and come
								// straight here, since the counter already exceeds 64.
								this.overflowBatches[this.batchCounts[bin] - this.batchSize - 1][this.overflowCounts[this.batchCounts[bin] - this.batchSize - 1]++] = entry;
							}
						}
						node = node.next2;
						continue;
					}
					// A run ends on the first mismatching entry, which is revisited as the first
					// entry of the next run.
					boundary = 1;
					break;
				}
				// Texture for the finished run comes from its zoom; a negative zoom gives −1.
				if (prevZoom >= 0) renderContext.setTexture(prevZoom);
				else renderContext.setTexture(-1);
				if (prevDirty && renderContext.alpha != savedAlpha) renderContext.setAlpha(savedAlpha);
				else if (renderContext.alpha != 1.0f) renderContext.setAlpha(1.0f);
				// Bins 0 to range − 1 of this run are written back to front and drawn.
				renderBatches(renderContext, range);
			}
		} catch (Exception exception) {}
		// Always reached after beginRender, exception or not.
		endRender(renderContext);
	}
	/**
	 * Same restore steps as endRender: lighting on, lights 0 and 1 re-enabled, alpha returned to
	 * savedAlpha when it differs.
	 */
	void endRenderAlt(RenderContext renderContext) {
		renderContext.setLightingEnabled(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		// Compared first so setAlpha is skipped when alpha already equals savedAlpha.
		if (renderContext.alpha != savedAlpha) renderContext.setAlpha(savedAlpha);
	}
}

/*
 * Generates tileable multi-octave 3D gradient noise in 12-bit fixed point, where 4096 stands for
 * 1.0, and streams the results to a subclass. The constructor stores the seed, octave count and
 * per-axis lattice scales, then fills powers with 2^octave and shuffles the seeded permutation
 * table; both must exist before any generate call. Each generate method calls beginGrid once.
 * Then, for each grid point with x varying fastest and z slowest, it calls writeValue once per
 * octave with that octave's noise value, and calls endGrid after the last octave. Octave o samples
 * a lattice of scale times 2^o cells per axis whose far edge wraps back to cell 0, so every octave
 * tiles across the grid.
 */
package unnamed;

import java.util.Random;

public abstract class SampleCoderBase {
	/**
	 * Octave count: set from the constructor's octaves argument, it is both the length of powers
	 * and the number of writeValue calls per grid point.
	 */
	int tableSize;
	static final int TABLE_SIZE = 4096;
	/**
	 * Each entry is 2^o cast to short, so entries are exact only up to o = 14; 2^15 becomes -32768
	 * and 2^16 becomes 0.
	 */
	short[] powers;

	int scaleY = 4;

	int scaleZ = 4;
	/**
	 * Lower half holds a shuffle of 0..255 and the upper half mirrors it, so a lattice index below
	 * 256 plus a table value below 256 can be looked up without masking again.
	 */
	short[] permutation = new short[512];

	abstract void reset();

	int seed = 0;
	int scaleX = 4;

	/**
	 * Fade weight for every 12-bit fraction 0..4095, filled from smoothstep so the inner loops
	 * only index it.
	 */
	public static final int[] SMOOTH_TABLE;

	static {
		SMOOTH_TABLE = new int[TABLE_SIZE];
		for (int i = 0; i < TABLE_SIZE; i++) {
			SMOOTH_TABLE[i] = smoothstep(i);
		}
	}

	abstract void writeValue(int step, int value);

	void initPermutation() {
		Random rng = new Random(seed);
		for (int i = 0; i < 256; i++) {
			permutation[i] = (short) i;
		}
		// Walks j from 255 down to 1, swapping slot j with slot k from MathUtil2.randomBelow and
		// copying the value now in slot j into j + 256. Random is seeded with seed, so one seed
		// always yields one table.
		for (int i = 0; i < 255; i++) {
			int j = 255 - i;
			int k = MathUtil2.randomBelow(rng, j, 2093196367);
			short val = permutation[k];
			permutation[k] = permutation[j];
			permutation[j + 256] = permutation[j] = val;
		}
	}

	abstract void beginGrid();
	static final int TABLE_MASK = 4095;
	static final int FRACTION_BITS = 12;

	// 12-bit fixed-point 3D gradient noise, one value per octave and grid point
	void generateNoise(int countX, int countY, int countZ) {
		// Grid position as a 12-bit fraction, i*4096/count; count 10 gives 0, 409, 819, 1228 and
		// so on.
		int[] fracX = new int[countX];
		int[] fracY = new int[countY];
		int[] fracZ = new int[countZ];
		for (int i = 0; i < countX; i++) {
			fracX[i] = (i << 12) / countX;
		}
		for (int i = 0; i < countY; i++) {
			fracY[i] = (i << 12) / countY;
		}
		for (int i = 0; i < countZ; i++) {
			fracZ[i] = (i << 12) / countZ;
		}
		beginGrid();
		for (int z = 0; z < countZ; z++) {
			for (int y = 0; y < countY; y++) {
				for (int x = 0; x < countX; x++) {
					for (int o = 0; o < tableSize; o++) {
						// Shifting the power into fixed point makes rangeX equal scaleX * 2^o
						// lattice cells; scale 4 at octave 1 gives 8 cells.
						int amplitude = powers[o] << 12;
						int rangeX = scaleX * amplitude >> 12;
						int rangeY = scaleY * amplitude >> 12;
						int rangeZ = scaleZ * amplitude >> 12;
						// Example with count 10, x = 3, octave 1 and scaleX 4: fracX is 1228, sx =
						// 1228*8192>>12 = 2456, times 4 gives 9824, so ix = 2, ixo = 3 and the
						// in-cell fraction is 9824 & 4095 = 1632.
						int sx = fracX[x] * amplitude >> 12;
						int sy = fracY[y] * amplitude >> 12;
						int sz = fracZ[z] * amplitude >> 12;
						sx *= scaleX;
						sy *= scaleY;
						sz *= scaleZ;
						int ix = sx >> 12;
						int ixo = ix + 1;
						ix &= 255;
						int iy = sy >> 12;
						int iyo = iy + 1;
						iy &= 255;
						int iz = sz >> 12;
						int izo = iz + 1;
						iz &= 255;
						// the upper lattice corner wraps to 0 at the edge of the tiled range
						if (ixo >= rangeX) {
							ixo = 0;
						} else {
							ixo &= 255;
						}
						if (iyo >= rangeY) {
							iyo = 0;
						} else {
							iyo &= 255;
						}
						if (izo >= rangeZ) {
							izo = 0;
						} else {
							izo &= 255;
						}
						sx &= TABLE_MASK;
						sy &= TABLE_MASK;
						sz &= TABLE_MASK;
						// The faded fractions u, v and w serve as interpolation weights, while the
						// raw fractions stay as the gradient offsets.
						int u = SMOOTH_TABLE[sx];
						int v = SMOOTH_TABLE[sy];
						int w = SMOOTH_TABLE[sz];
						// Offset from the upper corner, always negative: with the fraction 1632
						// above, fx = 1632 - 4096 = -2464.
						int fx = sx - TABLE_SIZE;
						int fy = sy - TABLE_SIZE;
						int fz = sz - TABLE_SIZE;
						// Chained hashing: the z corner picks a table value, the y corner is added
						// and looked up, then the x corner is added, giving one value per cube
						// corner; the largest index, 255 + 255, fits inside the 512 entries.
						short hashZ0 = permutation[iz];
						short hashZ1 = permutation[izo];
						short hashY0Z0 = permutation[iy + hashZ0];
						short hashY1Z0 = permutation[iyo + hashZ0];
						short hashY0Z1 = permutation[iy + hashZ1];
						short hashY1Z1 = permutation[iyo + hashZ1];
						int gaaa = gradientDot(permutation[ix + hashY0Z0], sx, sy, sz);
						int gbaa = gradientDot(permutation[ixo + hashY0Z0], fx, sy, sz);
						// Each blend computes a + t*(b - a) in 12-bit fixed point: x pairs are
						// blended by u, those results by v, and the two z faces by w.
						int lerpX0 = gaaa + (u * (gbaa - gaaa) >> 12);
						int gaba = gradientDot(permutation[ix + hashY1Z0], sx, fy, sz);
						int gbba = gradientDot(permutation[ixo + hashY1Z0], fx, fy, sz);
						int lerpX1 = gaba + (u * (gbba - gaba) >> 12);
						int bilinearYZ0 = lerpX0 + (v * (lerpX1 - lerpX0) >> 12);
						int gaaz = gradientDot(permutation[ix + hashY0Z1], sx, sy, fz);
						int gbaz = gradientDot(permutation[ixo + hashY0Z1], fx, sy, fz);
						int lerpX0z = gaaz + (u * (gbaz - gaaz) >> 12);
						int gabz = gradientDot(permutation[ix + hashY1Z1], sx, fy, fz);
						int gbbz = gradientDot(permutation[ixo + hashY1Z1], fx, fy, fz);
						int lerpX1z = gabz + (u * (gbbz - gabz) >> 12);
						int bilinearYZ1 = lerpX0z + (v * (lerpX1z - lerpX0z) >> 12);
						int trilinear = bilinearYZ0 + (w * (bilinearYZ1 - bilinearYZ0) >> 12);
						// Called once per octave, in octave order, for the current grid point.
						writeValue(o, trilinear);
					}
					// Called once per grid point, after all of its octaves have been written.
					endGrid();
				}
			}
		}
	}

	abstract void emitSample(int tableIndex, int value);

	/**
	 * Same computation and call order as generateNoise.
	 */
	void generateNoiseBlock(int resolutionX, int resolutionY, int resolutionZ) {
		int[] fracX = new int[resolutionX];
		int[] fracY = new int[resolutionY];
		int[] fracZ = new int[resolutionZ];
		for (int i = 0; i < resolutionX; i++) {
			fracX[i] = (i << 12) / resolutionX;
		}
		for (int i = 0; i < resolutionY; i++) {
			fracY[i] = (i << 12) / resolutionY;
		}
		for (int i = 0; i < resolutionZ; i++) {
			fracZ[i] = (i << 12) / resolutionZ;
		}
		beginGrid();
		for (int k = 0; k < resolutionZ; k++) {
			for (int j = 0; j < resolutionY; j++) {
				for (int i = 0; i < resolutionX; i++) {
					for (int idx = 0; idx < tableSize; idx++) {
						int amplitude = powers[idx] << 12;
						int rangeX = scaleX * amplitude >> 12;
						int rangeY = scaleY * amplitude >> 12;
						int rangeZ = scaleZ * amplitude >> 12;
						int sx = fracX[i] * amplitude >> 12;
						int sy = fracY[j] * amplitude >> 12;
						int sz = fracZ[k] * amplitude >> 12;
						sx *= scaleX;
						sy *= scaleY;
						sz *= scaleZ;
						int ix = sx >> 12;
						int ixo = ix + 1;
						ix &= 255;
						int iy = sy >> 12;
						int iyo = iy + 1;
						iy &= 255;
						int iz = sz >> 12;
						int izo = iz + 1;
						iz &= 255;
						if (ixo >= rangeX) {
							ixo = 0;
						} else {
							ixo &= 255;
						}
						if (iyo >= rangeY) {
							iyo = 0;
						} else {
							iyo &= 255;
						}
						if (izo >= rangeZ) {
							izo = 0;
						} else {
							izo &= 255;
						}
						sx &= TABLE_MASK;
						sy &= TABLE_MASK;
						sz &= TABLE_MASK;
						int u = SMOOTH_TABLE[sx];
						int v = SMOOTH_TABLE[sy];
						int w = SMOOTH_TABLE[sz];
						int fx = sx - TABLE_SIZE;
						int fy = sy - TABLE_SIZE;
						int fz = sz - TABLE_SIZE;
						short hashZ0 = permutation[iz];
						short hashZ1 = permutation[izo];
						short hashY0Z0 = permutation[iy + hashZ0];
						short hashY1Z0 = permutation[iyo + hashZ0];
						short hashY0Z1 = permutation[iy + hashZ1];
						short hashY1Z1 = permutation[iyo + hashZ1];
						int gaaa = gradientDot(permutation[ix + hashY0Z0], sx, sy, sz);
						int gbaa = gradientDot(permutation[ixo + hashY0Z0], fx, sy, sz);
						int lerpX0 = gaaa + (u * (gbaa - gaaa) >> 12);
						int gaba = gradientDot(permutation[ix + hashY1Z0], sx, fy, sz);
						int gbba = gradientDot(permutation[ixo + hashY1Z0], fx, fy, sz);
						int lerpX1 = gaba + (u * (gbba - gaba) >> 12);
						int bilinearYZ0 = lerpX0 + (v * (lerpX1 - lerpX0) >> 12);
						int gaaz = gradientDot(permutation[ix + hashY0Z1], sx, sy, fz);
						int gbaz = gradientDot(permutation[ixo + hashY0Z1], fx, sy, fz);
						int lerpX0z = gaaz + (u * (gbaz - gaaz) >> 12);
						int gabz = gradientDot(permutation[ix + hashY1Z1], sx, fy, fz);
						int gbbz = gradientDot(permutation[ixo + hashY1Z1], fx, fy, fz);
						int lerpX1z = gabz + (u * (gbbz - gabz) >> 12);
						int bilinearYZ1 = lerpX0z + (v * (lerpX1z - lerpX0z) >> 12);
						int trilinear = bilinearYZ0 + (w * (bilinearYZ1 - bilinearYZ0) >> 12);
						writeValue(idx, trilinear);
					}
					endGrid();
				}
			}
		}
	}

	/**
	 * Takes two of the three offsets and a sign for each from the low four bits of hash and
	 * returns their sum. u is x below 8 and y otherwise; v is y below 4, x for 12 and 14, and z
	 * otherwise; bit 0 negates u and bit 1 negates v. For h = 5 the result is z - x.
	 */
	static int gradientDot(int hash, int x, int y, int z) {
		int h = hash & 0xF;
		int u = h < 8 ? x : y;
		int v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	SampleCoderBase(int seed, int octaves, int scale_x, int scale_y, int scale_z) {
		// Overwritten from octaves further down; initPowerTable reads tableSize, so that
		// assignment has to come before it.
		this.tableSize = 4;
		this.seed = seed;
		this.scaleX = scale_x;
		this.scaleY = scale_y;
		this.scaleZ = scale_z;
		this.tableSize = octaves;
		initPowerTable();
		// Runs after seed has been stored, because the shuffle reads it.
		initPermutation();
	}

	// 6t^5 - 15t^4 + 10t^3 in 12-bit fixed point
	static final int smoothstep(int t12) {
		// Evaluated as t^3 * (10 + t*(6t - 15)), where 40960 and 61440 are 10 and 15 scaled by
		// 4096. For t = 2048 (one half) the bracket is 16384 and t^3 is 512, so the result is
		// 16384*512>>12 = 2048, one half again.
		return (40960 + ((6 * t12 - 61440) * t12 >> 12)) * (t12 * (t12 * t12 >> 12) >> 12) >> 12;
	}

	/**
	 * Same computation and call order as generateNoise.
	 */
	void generateNoiseSlice(int resolutionX, int resolutionY, int resolutionZ) {
		int[] fracX = new int[resolutionX];
		int[] fracY = new int[resolutionY];
		int[] fracZ = new int[resolutionZ];
		for (int i = 0; i < resolutionX; i++) {
			fracX[i] = (i << 12) / resolutionX;
		}
		for (int i = 0; i < resolutionY; i++) {
			fracY[i] = (i << 12) / resolutionY;
		}
		for (int i = 0; i < resolutionZ; i++) {
			fracZ[i] = (i << 12) / resolutionZ;
		}
		beginGrid();
		for (int k = 0; k < resolutionZ; k++) {
			for (int j = 0; j < resolutionY; j++) {
				for (int i = 0; i < resolutionX; i++) {
					for (int idx = 0; idx < tableSize; idx++) {
						int amplitude = powers[idx] << 12;
						int rangeX = scaleX * amplitude >> 12;
						int rangeY = scaleY * amplitude >> 12;
						int rangeZ = scaleZ * amplitude >> 12;
						int sx = fracX[i] * amplitude >> 12;
						int sy = fracY[j] * amplitude >> 12;
						int sz = fracZ[k] * amplitude >> 12;
						sx *= scaleX;
						sy *= scaleY;
						sz *= scaleZ;
						int ix = sx >> 12;
						int ixo = ix + 1;
						ix &= 255;
						int iy = sy >> 12;
						int iyo = iy + 1;
						iy &= 255;
						int iz = sz >> 12;
						int izo = iz + 1;
						iz &= 255;
						if (ixo >= rangeX) {
							ixo = 0;
						} else {
							ixo &= 255;
						}
						if (iyo >= rangeY) {
							iyo = 0;
						} else {
							iyo &= 255;
						}
						if (izo >= rangeZ) {
							izo = 0;
						} else {
							izo &= 255;
						}
						sx &= TABLE_MASK;
						sy &= TABLE_MASK;
						sz &= TABLE_MASK;
						int u = SMOOTH_TABLE[sx];
						int v = SMOOTH_TABLE[sy];
						int w = SMOOTH_TABLE[sz];
						int fx = sx - TABLE_SIZE;
						int fy = sy - TABLE_SIZE;
						int fz = sz - TABLE_SIZE;
						short hashZ0 = permutation[iz];
						short hashZ1 = permutation[izo];
						short hashY0Z0 = permutation[iy + hashZ0];
						short hashY1Z0 = permutation[iyo + hashZ0];
						short hashY0Z1 = permutation[iy + hashZ1];
						short hashY1Z1 = permutation[iyo + hashZ1];
						int gaaa = gradientDot(permutation[ix + hashY0Z0], sx, sy, sz);
						int gbaa = gradientDot(permutation[ixo + hashY0Z0], fx, sy, sz);
						int lerpX0 = gaaa + (u * (gbaa - gaaa) >> 12);
						int gaba = gradientDot(permutation[ix + hashY1Z0], sx, fy, sz);
						int gbba = gradientDot(permutation[ixo + hashY1Z0], fx, fy, sz);
						int lerpX1 = gaba + (u * (gbba - gaba) >> 12);
						int bilinearYZ0 = lerpX0 + (v * (lerpX1 - lerpX0) >> 12);
						int gaaz = gradientDot(permutation[ix + hashY0Z1], sx, sy, fz);
						int gbaz = gradientDot(permutation[ixo + hashY0Z1], fx, sy, fz);
						int lerpX0z = gaaz + (u * (gbaz - gaaz) >> 12);
						int gabz = gradientDot(permutation[ix + hashY1Z1], sx, fy, fz);
						int gbbz = gradientDot(permutation[ixo + hashY1Z1], fx, fy, fz);
						int lerpX1z = gabz + (u * (gbbz - gabz) >> 12);
						int bilinearYZ1 = lerpX0z + (v * (lerpX1z - lerpX0z) >> 12);
						int trilinear = bilinearYZ0 + (w * (bilinearYZ1 - bilinearYZ0) >> 12);
						writeValue(idx, trilinear);
					}
					endGrid();
				}
			}
		}
	}

	/**
	 * Same shuffle as initPermutation, rebuilding the table that the current seed yields.
	 */
	void reshufflePermutation() {
		Random rng = new Random(seed);
		for (int i = 0; i < 256; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int j = 255 - i;
			int k = MathUtil2.randomBelow(rng, j, 2093196367);
			short val = permutation[k];
			permutation[k] = permutation[j];
			permutation[j + 256] = permutation[j] = val;
		}
	}

	abstract void finish();

	/**
	 * Same result as gradientDot for every input.
	 */
	static int gradientDotOffset(int hash, int x, int y, int z) {
		int h = hash & 0xF;
		int u = h < 8 ? x : y;
		int v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
	}

	/**
	 * Builds the same table as initPowerTable.
	 */
	void initPowersOfTwo() {
		powers = new short[tableSize];
		for (int i = 0; i < tableSize; i++) {
			powers[i] = (short) (int) Math.pow(2.0D, i);
		}
	}

	void initPowerTable() {
		powers = new short[tableSize];
		for (int i = 0; i < tableSize; i++) {
			powers[i] = (short) (int) Math.pow(2.0D, i);
		}
	}

	/**
	 * Same shuffle as initPermutation.
	 */
	void resetPermutation() {
		Random rng = new Random(seed);
		for (int i = 0; i < 256; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int j = 255 - i;
			int k = MathUtil2.randomBelow(rng, j, 2093196367);
			short val = permutation[k];
			permutation[k] = permutation[j];
			permutation[j + 256] = permutation[j] = val;
		}
	}

	/**
	 * Same curve as smoothstep.
	 */
	static final int smoothFade(int t) {
		return (40960 + ((6 * t - 61440) * t >> 12)) * (t * (t * t >> 12) >> 12) >> 12;
	}

	abstract void endGrid();

	/**
	 * Same shuffle as initPermutation.
	 */
	void rebuildPermutation() {
		Random rng = new Random(seed);
		for (int i = 0; i < 256; i++) {
			permutation[i] = (short) i;
		}
		for (int i = 0; i < 255; i++) {
			int j = 255 - i;
			int k = MathUtil2.randomBelow(rng, j, 2093196367);
			short val = permutation[k];
			permutation[k] = permutation[j];
			permutation[j + 256] = permutation[j] = val;
		}
	}

	/**
	 * Same curve as smoothstep.
	 */
	static final int smoothFadeStep(int t) {
		return (40960 + ((6 * t - 61440) * t >> 12)) * (t * (t * t >> 12) >> 12) >> 12;
	}
}

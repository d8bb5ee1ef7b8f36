/*
 * Produces seeded three-dimensional gradient noise and writes one z-slice of it into a float
 * array. The constructor shuffles a 256-entry permutation with java.util.Random and mirrors it
 * into 512 entries, so equal seeds give equal noise. drawQuad hashes the eight lattice corners
 * around each sample through that table to pick gradients, then blends the corner dot products
 * along x, y and z with a quintic ease. drawQuadClipped computes exactly what drawQuad does.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends QuadRenderer {

	/**
	 * Entries 256 to 511 mirror entries 0 to 255, so a hash plus an index up to 255 reaches at
	 * most 510 and never needs wrapping.
	 */
	int[] perm = new int[512];
	/**
	 * Eight diagonal directions, one per cube corner; a hash masked with 7 picks one of them.
	 */
	static final float[][] gradients = {
		{-0.333333f, -0.333333f, -0.333333f},
		{0.333333f, -0.333333f, -0.333333f},
		{-0.333333f, 0.333333f, -0.333333f},
		{0.333333f, 0.333333f, -0.333333f},
		{-0.333333f, -0.333333f, 0.333333f},
		{0.333333f, -0.333333f, 0.333333f},
		{-0.333333f, 0.333333f, 0.333333f},
		{0.333333f, 0.333333f, 0.333333f}
	};

	public PerlinNoise(int seed) {
		Random random = new Random(seed);
		for (int i = 0; i < 256; i++) {
			perm[i + 256] = i;
			perm[i] = i;
		}
		// Each step swaps entry i with a random entry r in 0..255 and also writes both mirror
		// slots, so perm[k] equals perm[k + 256] after every step, including when r equals i.
		for (int i = 0; i < 256; i++) {
			int r = random.nextInt() & 0xff;
			int t = perm[r];
			perm[r+256] = perm[i];
			perm[i+256] = t;
			perm[r] = perm[i];
			perm[i] = t;
		}
	}

	static final float fade(float t) {
		// Computes 6t^5 - 15t^4 + 10t^3, mapping 0 to 0, 0.5 to 0.5 and 1 to 1; for example,
		// fade(0.25) = 0.015625 * 6.625 ≈ 0.1035. easeCurve and easeWeight compute the same curve.
		return t * t * t * (t * (t * 6f - 15f) + 10f);
	}

	static final float lerp(float a, float b, float t) {
		return a + t * (b - a);
	}

	static final float gradientDot(int index, float x, float y, float z) {
		float[] g = gradients[index];
		return g[0] * x + g[1] * y + g[2] * z;
	}

	static final float easeCurve(float t) {
		return t * t * t * (t * (t * 6f - 15f) + 10f);
	}

	static final float easeWeight(float t) {
		return t * t * t * (t * (t * 6f - 15f) + 10f);
	}

	@Override
	void drawQuad(int startZ, int sizeX, int sizeY, int sizeZ, float scaleX, float scaleY, float scaleZ, float amplitude, float[] out, int outIndex) {
		// The masks make the lattice wrap. Example: sizeX 64 with scaleX 0.25 gives a mask of 15,
		// so cell 15's far corner (16 & 15) is cell 0 again and each row repeats every 64 samples.
		// The & 0xFF keeps every index inside perm's first half.
		int maskX = ((int) (sizeX * scaleX - 1f)) & 0xFF;
		int maskY = ((int) (sizeY * scaleY - 1f)) & 0xFF;
		int maskZ = ((int) (sizeZ * scaleZ - 1f)) & 0xFF;
		// The z terms are fixed for the whole call, since it produces a single slice. Because
		// (int) truncates toward zero, a negative startZ * scaleZ gives a tz of zero or less
		// rather than a fraction.
		float zCoord = startZ * scaleZ;
		int z0 = (int) zCoord;
		int z1 = z0 + 1;
		float tz = zCoord - (float) z0;
		float oneMinusTz = 1f - tz;
		float wz = easeWeight(tz);
		int zi0 = z0 & maskZ;
		int zi1 = z1 & maskZ;
		int base0 = perm[zi0];
		int base1 = perm[zi1];
		for (int y = 0; y < sizeY; y++) {
			float yCoord = y * scaleY;
			int y0 = (int) yCoord;
			int y1 = y0 + 1;
			float ty = yCoord - (float) y0;
			float oneMinusTy = 1f - ty;
			float wy = easeWeight(ty);
			int yi0 = y0 & maskY;
			int yi1 = y1 & maskY;
			int h00 = perm[yi0 + base0];
			int h01 = perm[yi1 + base0];
			int h10 = perm[yi0 + base1];
			int h11 = perm[yi1 + base1];
			for (int x = 0; x < sizeX; x++) {
				float xCoord = x * scaleX;
				int x0 = (int) xCoord;
				int x1 = x0 + 1;
				float tx = xCoord - (float) x0;
				float oneMinusTx = 1f - tx;
				float wx = easeWeight(tx);
				int xi0 = x0 & maskX;
				int xi1 = x1 & maskX;
				// Writes sizeX * sizeY values row by row starting at outIndex, so out needs that
				// many free slots past it.
				out[outIndex++] = amplitude * lerp(
					lerp(
						lerp(
							gradientDot(perm[h00 + xi0] & 7, oneMinusTx, oneMinusTy, oneMinusTz),
							gradientDot(perm[xi1 + h00] & 7, tx, oneMinusTy, oneMinusTz),
							wx
						),
						lerp(
							gradientDot(perm[xi0 + h01] & 7, oneMinusTx, ty, oneMinusTz),
							gradientDot(perm[xi1 + h01] & 7, tx, ty, oneMinusTz),
							wx
						),
						wy
					),
					lerp(
						lerp(
							gradientDot(perm[xi0 + h10] & 7, oneMinusTx, oneMinusTy, tz),
							gradientDot(perm[xi1 + h10] & 7, tx, oneMinusTy, tz),
							wx
						),
						lerp(
							gradientDot(perm[xi0 + h11] & 7, oneMinusTx, ty, tz),
							gradientDot(perm[xi1 + h11] & 7, tx, ty, tz),
							wx
						),
						wy
					),
					wz
				);
			}
		}
	}

	static final float mix(float a, float b, float t) {
		return a + t * (b - a);
	}

	@Override
	void drawQuadClipped(int startZ, int sizeX, int sizeY, int sizeZ, float scaleX, float scaleY, float scaleZ, float amplitude, float[] out, int outIndex) {
		int maskX = ((int) (sizeX * scaleX - 1f)) & 0xFF;
		int maskY = ((int) (sizeY * scaleY - 1f)) & 0xFF;
		int maskZ = ((int) (sizeZ * scaleZ - 1f)) & 0xFF;
		float zCoord = startZ * scaleZ;
		int z0 = (int) zCoord;
		int z1 = z0 + 1;
		float tz = zCoord - (float) z0;
		float oneMinusTz = 1f - tz;
		float wz = easeWeight(tz);
		int zi0 = z0 & maskZ;
		int zi1 = z1 & maskZ;
		int base0 = perm[zi0];
		int base1 = perm[zi1];
		for (int y = 0; y < sizeY; y++) {
			float yCoord = y * scaleY;
			int y0 = (int) yCoord;
			int y1 = y0 + 1;
			float ty = yCoord - (float) y0;
			float oneMinusTy = 1f - ty;
			float wy = easeWeight(ty);
			int yi0 = y0 & maskY;
			int yi1 = y1 & maskY;
			int h00 = perm[yi0 + base0];
			int h01 = perm[yi1 + base0];
			int h10 = perm[yi0 + base1];
			int h11 = perm[yi1 + base1];
			for (int x = 0; x < sizeX; x++) {
				float xCoord = x * scaleX;
				int x0 = (int) xCoord;
				int x1 = x0 + 1;
				float tx = xCoord - (float) x0;
				float oneMinusTx = 1f - tx;
				float wx = easeWeight(tx);
				int xi0 = x0 & maskX;
				int xi1 = x1 & maskX;
				out[outIndex++] = amplitude * lerp(
					lerp(
						lerp(
							gradientDot(perm[h00 + xi0] & 7, oneMinusTx, oneMinusTy, oneMinusTz),
							gradientDot(perm[xi1 + h00] & 7, tx, oneMinusTy, oneMinusTz),
							wx
						),
						lerp(
							gradientDot(perm[xi0 + h01] & 7, oneMinusTx, ty, oneMinusTz),
							gradientDot(perm[xi1 + h01] & 7, tx, ty, oneMinusTz),
							wx
						),
						wy
					),
					lerp(
						lerp(
							gradientDot(perm[xi0 + h10] & 7, oneMinusTx, oneMinusTy, tz),
							gradientDot(perm[xi1 + h10] & 7, tx, oneMinusTy, tz),
							wx
						),
						lerp(
							gradientDot(perm[xi0 + h11] & 7, oneMinusTx, ty, tz),
							gradientDot(perm[xi1 + h11] & 7, tx, ty, tz),
							wx
						),
						wy
					),
					wz
				);
			}
		}
	}

}

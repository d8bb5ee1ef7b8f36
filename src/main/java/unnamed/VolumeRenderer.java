/*
 * Builds a width × height × depth byte volume by summing several QuadRenderer passes per layer.
 * Each pass uses twice the frequency of the last and scaleStep times its amplitude. renderVolume
 * and its copies allocate the array and call renderSlices. renderSlices fills one width × height
 * layer at a time through accumulateSlice.
 */
package unnamed;

public class VolumeRenderer {

	/**
	 * Construction always throws, so the class is used only through its static methods.
	 */
	VolumeRenderer() throws Throwable {
		throw new Error();
	}

	static void accumulateSlice(
		int x0,
		int width,
		int height,
		int depth,
		int sliceCount,
		QuadRenderer kernel,
		float sx,
		float sy,
		float sz,
		float scale,
		float scaleStep,
		byte[] out,
		int outOffset) {
		int pixels = width * height;
		float[] slice = new float[pixels];

		// Each pass fills slice and adds it into out. With sx 4 and three passes the kernel sees
		// 4, 8 and 16 over width. With scale 1 and step 0.5 it gets amplitudes 127, 63.5 and
		// 31.75.
		for(int s = 0; s < sliceCount; ++s) {
			int o = outOffset;
			kernel.drawQuad(x0, width, height, depth, sx / width, sy / height, sz / depth, scale * 127.0F, slice, 0);

			for(int k = 0; k < pixels; ++k) {
				// The sum is cast to int and then to byte, so values beyond the byte range wrap
				// instead of clamping.
				out[o] = (byte)((int)((float) out[o] + slice[k]));
				++o;
			}

			sx *= 2.0F;
			sy *= 2.0F;
			sz *= 2.0F;
			scale *= scaleStep;
		}

		int pos = outOffset;

		for(int o = 0; o < pixels; ++o) {
			// Adding 127 shifts the signed sums up: a summed 0 becomes 127, and -127 becomes 0.
			out[pos] += Byte.MAX_VALUE;
			++pos;
		}

	}

	/**
	 * Performs the same steps as accumulateSlice.
	 */
	static void accumulateSliceAlt(int x0, int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep,
		byte[] out, int outOffset) {
		int pixels = width * height;
		float[] slice = new float[pixels];

		for(int s = 0; s < sliceCount; ++s) {
			int o = outOffset;
			kernel.drawQuad(x0, width, height, depth, sx / width, sy / height, sz / depth, scale * 127.0F, slice, 0);

			for(int k = 0; k < pixels; ++k) {
				out[o] = (byte)((int)((float) out[o] + slice[k]));
				++o;
			}

			sx *= 2.0F;
			sy *= 2.0F;
			sz *= 2.0F;
			scale *= scaleStep;
		}

		int pos = outOffset;

		for(int o = 0; o < pixels; ++o) {
			out[pos] += Byte.MAX_VALUE;
			++pos;
		}

	}

	public static byte[] renderVolume(int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep
	) {
		// Holds one byte per voxel, with layers filled in order of z.
		byte[] out = new byte[width * height * depth];
		renderSlices(width, height, depth, sliceCount, kernel, sx, sy, sz, scale, scaleStep, out, 0);
		return out;
	}

	/**
	 * Performs the same steps as accumulateSlice.
	 */
	static void accumulateSliceAgain(int x0, int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep,
		byte[] out, int outOffset) {
		int pixels = width * height;
		float[] slice = new float[pixels];

		for(int s = 0; s < sliceCount; ++s) {
			int o = outOffset;
			kernel.drawQuad(x0, width, height, depth, sx / width, sy / height, sz / depth, scale * 127.0F, slice, 0);

			for(int k = 0; k < pixels; ++k) {
				out[o] = (byte)((int)((float) out[o] + slice[k]));
				++o;
			}

			sx *= 2.0F;
			sy *= 2.0F;
			sz *= 2.0F;
			scale *= scaleStep;
		}

		int pos = outOffset;

		for(int o = 0; o < pixels; ++o) {
			out[pos] += Byte.MAX_VALUE;
			++pos;
		}

	}

	static void renderSlices(int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep,
		byte[] out, int outOffset) {
		for(int z = 0; z < depth; ++z) {
			accumulateSlice(z, width, height, depth, sliceCount, kernel, sx, sy, sz, scale, scaleStep, out, outOffset);
			// Each layer starts width × height bytes after the last one. With 4 × 4 layers, z 2
			// starts at offset 32.
			outOffset += width * height;
		}

	}

	public static byte[] renderVolumeCopy(int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep
	) {
		byte[] out = new byte[width * height * depth];
		renderSlices(width, height, depth, sliceCount, kernel, sx, sy, sz, scale, scaleStep, out, 0);
		return out;
	}

	public static byte[] renderVolumeAlt(int width, int height, int depth, int sliceCount,
		QuadRenderer kernel, float sx, float sy, float sz,
		float scale, float scaleStep
	) {
		byte[] out = new byte[width * height * depth];
		renderSlices(width, height, depth, sliceCount, kernel, sx, sy, sz, scale, scaleStep, out, 0);
		return out;
	}
}

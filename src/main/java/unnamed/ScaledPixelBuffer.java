/*
 * Builds a byte buffer of two-byte samples on top of DecayEnvelope, passing fixed parameters to
 * the superclass. Each create method allocates width*height*scale*2 bytes into pixelData and then
 * calls generateNoise with the same sizes. The putSample methods write into that array, so one of
 * the create methods must have run first.
 */
package unnamed;

public class ScaledPixelBuffer extends DecayEnvelope {
	byte[] pixelData;

	byte[] createPixelBuffer(int width, int height, int scale) {
		// A product above Integer.MAX_VALUE wraps, and a negative size throws
		// NegativeArraySizeException.
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}

	byte[] createPixelBufferCopy(int width, int height, int scale) {
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}

	@Override
	void putSampleA(int index, byte value) {
		int offset = index * 2;
		int level = value & 255;
		pixelData[offset++] = -1;
		// The first byte is always 0xFF; the second is level*3>>5, so 255 gives 23 and 64 gives 6.
		// index must be below width*height*scale.
		pixelData[offset] = (byte) (level * 3 >> 5);
	}

	@Override
	void putSampleB(int index, byte value) {
		int offset = index * 2;
		int level = value & 255;
		pixelData[offset++] = -1;
		pixelData[offset] = (byte) (level * 3 >> 5);
	}

	@Override
	void putSampleC(int index, byte value) {
		int offset = index * 2;
		int level = value & 255;
		pixelData[offset++] = -1;
		pixelData[offset] = (byte) (level * 3 >> 5);
	}

	@Override
	void putSampleD(int index, byte value) {
		int offset = index * 2;
		int level = value & 255;
		pixelData[offset++] = -1;
		pixelData[offset] = (byte) (level * 3 >> 5);
	}

	ScaledPixelBuffer() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] createScaledPixelBuffer(int width, int height, int scale) {
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}
}

/*
 * Extends PredictiveEncoder with a two-byte-per-entry array that the five writeEncoded methods
 * fill identically. Each create method allocates width*height*scale*2 bytes and then calls
 * generateNoise with the same sizes, so pixelData exists before generateNoise runs.
 */
package unnamed;

public class ShadedSpriteBuffer extends PredictiveEncoder {
	byte[] pixelData;

	byte[] createPixelBuffer(int width, int height, int scale) {
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}

	ShadedSpriteBuffer() {
		super(12, 5, 16, 2, 2, 0.45F);
	}

	@Override
	void writeEncodedHeader(int index, byte value) {
		int offset = index * 2;
		// Maps the unsigned value to the range 127 through 254: 0 gives 127, 100 gives 177 and 255
		// gives 254.
		int diff = 127 + ((value & 255) >> 1);
		// Bytes are signed, so 177 is stored as -79 and 254 as -2.
		byte packed = (byte) diff;
		pixelData[offset++] = packed;
		// The same byte fills both halves of the entry at index*2.
		pixelData[offset] = packed;
	}

	@Override
	void writeEncodedSample(int index, byte value) {
		int offset = index * 2;
		int diff = 127 + ((value & 255) >> 1);
		byte packed = (byte) diff;
		pixelData[offset++] = packed;
		pixelData[offset] = packed;
	}

	@Override
	void writeEncodedBlock(int index, byte value) {
		int offset = index * 2;
		int diff = 127 + ((value & 255) >> 1);
		byte packed = (byte) diff;
		pixelData[offset++] = packed;
		pixelData[offset] = packed;
	}

	@Override
	void writeEncodedTail(int index, byte value) {
		int offset = index * 2;
		int diff = 127 + ((value & 255) >> 1);
		byte packed = (byte) diff;
		pixelData[offset++] = packed;
		pixelData[offset] = packed;
	}

	@Override
	void writeEncodedDelta(int index, byte value) {
		int offset = index * 2;
		int diff = 127 + ((value & 255) >> 1);
		byte packed = (byte) diff;
		pixelData[offset++] = packed;
		pixelData[offset] = packed;
	}

	byte[] createScaledPixelBuffer(int width, int height, int scale) {
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}

	byte[] createSizedPixelBuffer(int width, int height, int scale) {
		pixelData = new byte[width * height * scale * 2];
		generateNoise(width, height, scale);
		return pixelData;
	}
}

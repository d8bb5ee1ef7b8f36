/*
 * Builds a byte raster with two bytes per cell and fills it through the inherited generateNoise.
 * An allocate method creates `pixels` for sizeX*sizeY*sizeZ cells and then calls generateNoise.
 * The four putSample overrides write into that same array, so an allocate method must run before
 * any of them or `pixels` is still null.
 */
package unnamed;

public class DitherRaster extends DecayEnvelope {
	byte[] pixels;

	DitherRaster() {
		super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
	}

	byte[] allocateRaster(int sizeX, int sizeY, int sizeZ) {
		// A new array replaces any earlier one on each call, so a previously returned raster is no
		// longer the one being written.
		this.pixels = new byte[sizeX * sizeY * sizeZ * 2];
		this.generateNoise(sizeX, sizeY, sizeZ);
		return this.pixels;
	}

	/**
	 * Cell `position` owns bytes 2*position and 2*position+1, and both get the same scaled value.
	 */
	@Override
	void putSampleB(int position, byte sample) {
		int index = position * 2;
		int value = sample & 255;
		// Multiplication binds before the shift, so this is (3*value)>>5 and results run from 0 to
		// 23. For example, 255 gives 765>>5 = 23, 100 gives 300>>5 = 9, and 0 gives 0.
		int ditherValue = 3 * value >> 5;
		this.pixels[index++] = (byte) ditherValue;
		this.pixels[index] = (byte) ditherValue;
	}

	/**
	 * Same steps as allocateRaster.
	 */
	byte[] allocateRasterB(int sizeX, int sizeY, int sizeZ) {
		this.pixels = new byte[sizeX * sizeY * sizeZ * 2];
		this.generateNoise(sizeX, sizeY, sizeZ);
		return this.pixels;
	}

	byte[] allocateRasterC(int sizeX, int sizeY, int sizeZ) {
		this.pixels = new byte[sizeX * sizeY * sizeZ * 2];
		this.generateNoise(sizeX, sizeY, sizeZ);
		return this.pixels;
	}

	/**
	 * Same scaling and two-byte write as putSampleB.
	 */
	@Override
	void putSampleD(int position, byte sample) {
		int index = position * 2;
		int value = sample & 255;
		int ditherValue = 3 * value >> 5;
		this.pixels[index++] = (byte) ditherValue;
		this.pixels[index] = (byte) ditherValue;
	}

	@Override
	void putSampleA(int position, byte sample) {
		int index = position * 2;
		int value = sample & 255;
		int ditherValue = 3 * value >> 5;
		this.pixels[index++] = (byte) ditherValue;
		this.pixels[index] = (byte) ditherValue;
	}

	@Override
	void putSampleC(int position, byte sample) {
		int index = position * 2;
		int value = sample & 255;
		int ditherValue = 3 * value >> 5;
		this.pixels[index++] = (byte) ditherValue;
		this.pixels[index] = (byte) ditherValue;
	}
}

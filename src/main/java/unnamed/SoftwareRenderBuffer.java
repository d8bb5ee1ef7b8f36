package unnamed;

/**
 * The software renderer's vertex or index buffer: plain memory of the requested size in bytes,
 * kept with the usage it was made for, since there is no device to hand it to.
 */
class SoftwareRenderBuffer {

	final int usage;
	final byte[] data;

	SoftwareRenderBuffer(int usage, int size) {
		this.usage = usage;
		// The bytes start zeroed. A negative size throws NegativeArraySizeException.
		this.data = new byte[size];
	}
}

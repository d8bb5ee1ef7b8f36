package unnamed;

/**
 * Work batched on the D3D device: the renderer flushes it before any draw it makes directly, so
 * the draw order is kept.
 */
public interface Batcher {

	/**
	 * Sends everything queued to the device before the renderer draws directly.
	 */
	void flush();
}

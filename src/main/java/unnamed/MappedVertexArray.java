package unnamed;

import jaclib.memory.Buffer;

/**
 * A client-side vertex array: the vertices stay in native memory from the context's heap, and
 * the draw calls read them from there.
 */
public class MappedVertexArray extends BufferHolder implements BufferHandle {
	/**
	 * Bytes per vertex; upload replaces it together with each new data block.
	 */
	int stride;

	MappedVertexArray(RenderContext context, int stride, byte[] bytes, int length) {
		super(context, bytes, length);
		this.stride = stride;
	}

	MappedVertexArray(RenderContext context, int stride, Buffer buffer) {
		super(context, buffer);
		this.stride = stride;
	}

	@Override
	public void upload(int stride, byte[] data, int length) {
		// The stride is set before the bytes are assigned, so both describe the new data.
		this.stride = stride;
		this.assignBytes(data, length);
	}
}

package unnamed;

/**
 * Vertex data of the OpenGL back end that a draw reads through VertexAttributes: a buffer
 * object, or a client-side array in native memory (MappedVertexArray).
 */
public interface BufferHandle {
	/**
	 * Replaces the contents with length bytes of data, vertices stride bytes apart.
	 */
	void upload(int stride, byte[] data, int length);
}

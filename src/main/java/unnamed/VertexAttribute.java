package unnamed;

/**
 * Where one vertex attribute lies in a vertex buffer: size components of GL type type, offset
 * bytes into each vertex.
 */
public class VertexAttribute {
	final BufferHandle buffer;
	final int type;
	final int size;
	/**
	 * offset counts bytes from the start of each vertex, not components.
	 */
	final int offset;

	VertexAttribute(BufferHandle buffer, int type, int size, int offset) {
		this.buffer = buffer;
		this.type = type;
		this.size = size;
		this.offset = offset;
	}
}

package unnamed;

/**
 * A client-side index array: indices of one GL type (such as GL_UNSIGNED_SHORT) kept in native
 * memory from the context's heap, refilled by bind before each draw.
 */
public class DrawCall extends BufferHolder {
	int type;

	DrawCall(RenderContext context, int type, byte[] data, int length) {
		super(context, data, length);
		this.type = type;
	}

	void bind(int type, byte[] data, int length) {
		// The type must match the bytes' index size: GL_UNSIGNED_SHORT means two bytes per index.
		this.type = type;
		this.assignBytes(data, length);
	}
}

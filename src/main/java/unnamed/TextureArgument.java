package unnamed;

/**
 * An input of a texture-stage operation, by id. D3dRenderer.texArgFlags maps ids 0 to 3 to the
 * texture, the current result, the diffuse colour and the texture factor.
 */
public class TextureArgument {
	/**
	 * The id is kept plain, not scaled like most of the client's ints.
	 */
	final int id;

	TextureArgument(int id) {
		this.id = id;
	}
}

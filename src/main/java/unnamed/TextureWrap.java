package unnamed;

/**
 * How texture coordinates outside 0..1 are read, by the ids of the device's address modes.
 */
public class TextureWrap {
	/**
	 * These ids reach the device unscaled, as its address mode values.
	 */
	public static final TextureWrap REPEAT = new TextureWrap(1);
	public static final TextureWrap CLAMP = new TextureWrap(3);
	final int id;

	TextureWrap(int id) {
		this.id = id;
	}
}

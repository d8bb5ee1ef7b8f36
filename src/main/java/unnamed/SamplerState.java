package unnamed;

/**
 * How a texture stage transforms its coordinates. D3dRenderer.textureTransformFlags maps the ids
 * to the device flags: 0, 1 and 2 take three, one and two coordinates, 3 projects them, 5 takes
 * four and 4 (NONE) turns the transform off.
 */
public class SamplerState {
	/**
	 * The texture matrix applies to the two texture coordinates of a quad.
	 */
	public static final SamplerState ENABLED = new SamplerState(2);
	public static final SamplerState PROJECTED = new SamplerState(3);
	public static final SamplerState NONE = new SamplerState(4);
	final int id;

	/**
	 * Package-private; ids 0, 1 and 5 have no constant of their own here.
	 */
	SamplerState(int id) {
		this.id = id;
	}
}

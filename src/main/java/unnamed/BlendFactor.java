package unnamed;

/**
 * A combine or blend operation, by id. D3dRenderer.texOpFor maps ids 0 to 4 to texture-stage
 * operations, and applyBlendMode maps ids 0 to 3 to source and destination blend factors.
 */
public class BlendFactor {
	/**
	 * The texture stage combine operations, by the ids D3dRenderer.texOpFor maps to the device's.
	 */
	public static final BlendFactor ADD = new BlendFactor(0);
	public static final BlendFactor REPLACE = new BlendFactor(1);
	public static final BlendFactor MODULATE = new BlendFactor(3);
	/**
	 * Turns the stage off: it and the stages after it take no part.
	 */
	public static final BlendFactor DISABLE = new BlendFactor(5);
	/**
	 * The renderer maps by this id: 0 to 4 for texture stages, 0 to 3 for blending, 5 turns a
	 * stage off.
	 */
	final int id;

	BlendFactor(int id) {
		this.id = id;
	}
}

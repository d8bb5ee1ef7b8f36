package unnamed;

/**
 * A combine or blend operation, by id. D3dRenderer.texOpFor maps ids 0 to 4 to texture-stage
 * operations, and applyBlendMode maps ids 0 to 3 to source and destination blend factors.
 */
public class BlendFactor {
	final int id;

	BlendFactor(int id) {
		this.id = id;
	}
}

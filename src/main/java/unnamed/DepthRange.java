package unnamed;

/**
 * The mapping of a World thread state from clip-space depth to stored depth: depth times scale
 * plus offset, as World.setTextureRange sets them.
 */
public class DepthRange {
	/**
	 * Scale 1 and offset 0 are the identity: stored depth equals clip-space depth.
	 */
	float scale = 1.0F;
	float offset;
}

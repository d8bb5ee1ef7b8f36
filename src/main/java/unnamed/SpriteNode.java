package unnamed;

/**
 * The loading-screen element NodeFactory makes for a RegionMarker (category OCTONARY): the
 * marker is a spawn record, so its sprite is loaded and placed as LayoutUtil places one.
 */
public class SpriteNode extends LayoutUtil {

	SpriteNode(ComponentEnv env, RegionMarker marker) {
		// Adds nothing to LayoutUtil.
		super(env, marker);
	}
}

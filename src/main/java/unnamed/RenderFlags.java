package unnamed;

/**
 * The flag OverlayRenderer2.isEnabled answers with. Off until something sets it.
 */
public class RenderFlags {

	/**
	 * Static and package-private, so one value serves every instance.
	 */
	static boolean enabled;
}

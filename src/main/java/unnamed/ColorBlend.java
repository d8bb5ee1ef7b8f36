package unnamed;

/**
 * Three fixed blend modes, compared by reference; ScriptUtils.getAllBlends lists them in order.
 * It also holds the bottom-right corner sprite of the menu frame, built from the same corner image
 * as the bottom-left one (ParamUtil.modelCache) when the frame sprites load.
 */
public class ColorBlend {
	public static final ColorBlend MODE_A = new ColorBlend();
	public static final ColorBlend MODE_B = new ColorBlend();
	public static final ColorBlend MODE_C = new ColorBlend();

	static Sprite cornerSprite;
}

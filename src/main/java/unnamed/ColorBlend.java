package unnamed;

/**
 * Three fixed blend modes, compared by reference; ScriptUtils.getAllBlends lists them in order.
 * It also holds the bottom-right corner sprite of the menu frame, built from the same corner image
 * as the bottom-left one (ParamUtil.modelCache) when the frame sprites load.
 */
public class ColorBlend {
	/**
	 * Each is a distinct empty instance. Object.equals is identity, so only the reference tells
	 * them apart.
	 */
	public static final ColorBlend MODE_A = new ColorBlend();
	public static final ColorBlend MODE_B = new ColorBlend();
	public static final ColorBlend MODE_C = new ColorBlend();

	/**
	 * This is null until the frame sprites load.
	 */
	static Sprite cornerSprite;

	/**
	 * Stand-in for the component op that ScriptOps4.dispatchWithArg (by widget id) and
	 * ScriptOps7.setStateFlag (on the running component) run, which the first commit does not
	 * hold: it ends the script as an op with no case does.
	 */
	static void blend(ComponentFrame component, FrameContext context, ScriptState state, int check) {
		// This always throws, so the script stops at this op.
		throw new RuntimeException();
	}
}

package unnamed;

/**
 * Stand-in for the settings holder that ModelData.activeConfig reads, whose class the first commit
 * does not hold; only the flag its caller reads stands here. FlagConfigE.getLayoutMode answers
 * camera mode 6 while it is set, else 3; nothing in the tree sets it, so it starts clear.
 */
public class LayoutConfig {
	boolean extended;
}

package unnamed;

/**
 * The display option NameOp.pickDisplayName reads: while names are hidden it gives every chat
 * member an empty name. Names show until something sets it.
 */
public class DisplayOptions {

	/**
	 * False by default, so names show.
	 */
	static boolean namesHidden;
}

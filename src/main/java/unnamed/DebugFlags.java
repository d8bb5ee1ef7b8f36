package unnamed;

/**
 * Whether a menu of two entries whose first is the cancel label stays closed, as the menu's
 * placement steps (ActionController, SpriteOverlay) read it. Nothing in the tree turns it on.
 */
public class DebugFlags {

	/**
	 * Java's default of false leaves such menus opening normally.
	 */
	static boolean filterMenu;
}

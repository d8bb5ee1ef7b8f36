package unnamed;

/**
 * The menu filter the menu openers read (ActionController, SpriteOverlay.positionTooltip): while
 * set, a menu of two entries whose default entry is Cancel is not opened, as a menu of one entry
 * never is. Off until something sets it.
 */
public class DebugFlags {

	static boolean filterMenu;
}

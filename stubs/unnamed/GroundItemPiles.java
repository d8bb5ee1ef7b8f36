package unnamed;

/**
 * Stand-in for the pile of ground items the scene shows on a tile (the items client.tileContents
 * holds at that tile). The tree has no renderable for it, so a refresh shows nothing; the items
 * stay in client.tileContents, where the menus and the minimap find them.
 */
public class GroundItemPiles {

	static void refresh(int plane, int x, int y) {
	}
}

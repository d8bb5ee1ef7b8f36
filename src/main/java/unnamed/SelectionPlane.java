package unnamed;

/**
 * Stand-in for the selected tile that the game tick sends when client.tileSelected is set, which
 * the first commit does not hold; only the field the tick reads (plane, stored encoded as the tick
 * reads it) stands here. Nothing in the tree selects a tile.
 */
public class SelectionPlane {
   static int plane;
}

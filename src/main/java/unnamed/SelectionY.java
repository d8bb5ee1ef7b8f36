package unnamed;

/**
 * The y of the selected tile that the game tick (ClientStateManager) sends when client.tileSelected
 * is set, stored encoded as the tick reads it; nothing in the tree sets it yet.
 */
public class SelectionY {
   /**
    * Write it with the same encoding the tick decodes, or the sent y is wrong.
    */
   static int y;
}

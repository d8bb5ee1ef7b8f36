package unnamed;

/**
 * Handle for a layered tile texture.
 */
public interface TileHandle extends ActionHandler {
}

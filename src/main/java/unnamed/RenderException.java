package unnamed;

/**
 * Thrown by a toolkit when its display cannot be presented, resized or reset.
 */
public class RenderException extends Exception {
}

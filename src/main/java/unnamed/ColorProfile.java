package unnamed;

/**
 * The type of ActionController.colorProfile; no file reads a member of it.
 */
public class ColorProfile {
}

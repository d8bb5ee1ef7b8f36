package unnamed;

/**
 * The type of AbstractLayout's topBorder, bottomBorder and bottomBorderOld; no file reads a member of it.
 */
public class Camera {
}

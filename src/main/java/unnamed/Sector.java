package unnamed;

/**
 * A filled part of a rectangle that Actor2 draws in batches (drawSectors, fillSectors and their
 * kin): the rectangle at x, y of width by height, its colour, and ratio, the share of it that is
 * filled.
 */
public class Sector {

    /**
     * All fields are final, so a sector cannot change after it is queued.
     */
    final int x;
    final int y;
    final int width;
    final int height;
    final int colour;
    final float ratio;

    Sector(int x, int y, int width, int height, int colour, float ratio) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.colour = colour;
        this.ratio = ratio;
    }
}

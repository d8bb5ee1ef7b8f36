/*
 * Holds three mutable int positions, posX, posY and posZ, with no behaviour.
 */
package unnamed;

public class Cursor {

    int posX;
    int posY;
    int posZ;

    Cursor() {
    }

}

/*
 * Mutable integer x, y, z triple with a copying constructor.
 */
package unnamed;

public class Position2 {

    Position2(Position2 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }
    int z;

    int y;

    int x;

    Position2() {
    }
}

/*
 * Holds four int fields and has no logic of its own.
 */
package unnamed;

public class Bounds {
    int length;
    int count;
    int offset;
    int capacity;

    Bounds() {
    }
}

/*
 * Holds one shared constant, a default count of ten.
 */
package unnamed;

public interface Limits {

    int DEFAULT_COUNT = 10;
}

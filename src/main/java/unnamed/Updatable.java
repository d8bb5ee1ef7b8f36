/*
 * Extends Lifecycle with getters for min and max x, y and z, plus plane and size.
 */
package unnamed;

public interface Updatable extends Lifecycle {

    int getMinX();

    int getMinY();

    int getMinZ();

    int getMaxX();

    int getMaxY();

    int getMaxZ();

    int getPlane();

    int getSize();
}

/*
 * Reports six size values of an object, each as an int.
 */
package unnamed;

public interface Measurable {
    int getHeight();

    int getSize();

    int getWidth();

    int getDepth();

    int getLength();

    int getExtent();
}

/*
 * Bare field holder: three coordinate arrays, three face arrays, colours, skins, two sizes and
 * flags.
 */
package unnamed;

public class ModelBuffer {

    short sizeX;
    short sizeY;
    byte flags;
    short[] vertexX;
    short[] vertexY;
    short[] vertexZ;
    int[] colours;
    short[] faceA;
    short[] faceB;
    short[] faceC;
    int[] skins;

    ModelBuffer() {
    }
}

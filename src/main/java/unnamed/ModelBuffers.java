/*
 * Holds three short index arrays and a byte colour array, and every field starts null.
 */
package unnamed;

public class ModelBuffers {
    short[] vertexIndexA;
    short[] vertexIndexB;
   short[] vertexIndexC;
    byte[] faceColors;

    ModelBuffers() {
    }
}

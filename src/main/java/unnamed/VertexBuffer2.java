/*
 * Groups a byte indices array with parallel short x, y and z arrays.
 */
package unnamed;

public class VertexBuffer2 {

    byte[] indices;
    short[] xs;
    short[] ys;
    short[] zs;

    VertexBuffer2() {
    }

}

/*
 * Stores a render model and four arrays exactly as the constructor receives them, without copying
 * them.
 */
package unnamed;

public class PolygonData {

    final RenderModel renderModel;
    public int[] indices;
    public int[] xs;
    public int[] ys;
    public float[][] weights;

    PolygonData(RenderModel renderModel, int[] indices, int[] xs, int[] ys, float[][] weights) {
        this.renderModel = renderModel;
        this.indices = indices;
        this.xs = xs;
        this.ys = ys;
        this.weights = weights;
    }
}

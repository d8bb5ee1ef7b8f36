package unnamed;

/**
 * A 2D coverage raster that a model casts on the ground, kept beside the model. Each toolkit
 * keeps its own form (the software one is RasterBuffer), and the grids that take it cast it back.
 */
public abstract class RasterBase {
}

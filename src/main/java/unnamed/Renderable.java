package unnamed;

/**
 * Marks the definition caches that are built over a RenderTarget and a RenderSource2
 * (ArchiveCache, ModelLoader2, ResourceCache, RenderNode). It adds no members.
 */
public interface Renderable {
}

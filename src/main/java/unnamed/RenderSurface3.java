/*
 * A tickable render surface exposing native handles with immediate or deferred release.
 */
package unnamed;

public interface RenderSurface3 extends Tickable {

    @Override
    void halt();

    void freeDeferred();

    long getSurfaceHandle();

    @Override
    void pulse();

    long getSurfaceLevel();

    void releaseLater();

    void releaseDeferred();
}

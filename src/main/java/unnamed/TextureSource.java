/*
 * Extends RenderTarget2 with two index lookups, each returning a Tickable.
 */
package unnamed;

public interface TextureSource extends RenderTarget2 {
   Tickable getTickable(int index);

   Tickable getTickableAlt(int index);
}

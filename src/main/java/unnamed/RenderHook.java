/*
 * Declares nothing beyond Hookable, so implementers owe exactly Hookable's members.
 */
package unnamed;

public interface RenderHook extends Hookable {
}

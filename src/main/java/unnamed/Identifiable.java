/*
 * Indexed access to InputHandler2 nodes: count, ends, position and lookup.
 */
package unnamed;

public interface Identifiable {
    int indexOf(short value);

    int count();

    InputHandler2 first();

    InputHandler2 getNodeAt(int index);

    InputHandler2 last();
}

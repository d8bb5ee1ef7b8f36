package unnamed;

/**
 * A vertex layout that a toolkit made from vertex elements (createVertexArray) and binds before
 * drawing (bindVertexArray). Each back end keeps its own native form of it.
 */
public interface VertexArray {
}

package unnamed;

/**
 * A set of vertex values that a toolkit builds from packed int data (Actor2.createVertexSet and its
 * kin) and blends three at a time, each with its weight (blendVertices and its kin). Each toolkit
 * makes its own kind.
 */
public abstract class Vertex3 {
}

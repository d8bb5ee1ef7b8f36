package unnamed;

/**
 * A material that a toolkit builds for a material id (Actor2.createMaterial, getMaterial), applies
 * with setMaterial and blends between two others (lerpMaterial and its kin). Each toolkit makes its
 * own kind; the software toolkit, World, ignores materials. TileScene keeps them in its cache by id.
 */
public abstract class Material {
}

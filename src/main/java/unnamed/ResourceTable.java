package unnamed;

/**
 * The type of IntQuadField.sharedTable; no file reads a member of it.
 */
public class ResourceTable {
}

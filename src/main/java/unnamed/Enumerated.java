package unnamed;

/**
 * Marks a closed set of constant instances, such as the script instruction table.
 */
public interface Enumerated {
}

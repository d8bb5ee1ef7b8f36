package unnamed;

/**
 * A type that KeyValueConfig implements; it asks no method of KeyValueConfig.
 */
public interface am {
}

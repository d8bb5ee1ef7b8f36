package unnamed;

/**
 * The type of CacheEntry.sharedHandle; no file reads a member of it.
 */
public class SharedHandle {
}

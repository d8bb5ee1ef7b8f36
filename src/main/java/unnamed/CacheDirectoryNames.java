package unnamed;

/**
 * The directory names SystemInfo.openRandomDat tries under each of CacheRootPaths' roots.
 */
public class CacheDirectoryNames {

    /**
     * Relative names, each joined to every root in CacheRootPaths.
     */
    static String[] names = {"cache"};
}

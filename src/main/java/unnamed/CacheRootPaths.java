package unnamed;

import java.io.File;

/**
 * The roots SystemInfo.openRandomDat searches under, each with CacheDirectoryNames' names, when
 * random.dat is not in CachePaths.directory.
 */
public class CacheRootPaths {

    /**
     * Ends in a separator so a name can be appended; built once at class load from
     * CachePaths.directory.
     */
    static String[] paths = {CachePaths.directory.getPath() + File.separatorChar};
}

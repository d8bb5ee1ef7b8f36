package unnamed;

import java.io.File;

/**
 * The directory where SystemInfo.openRandomDat looks for random.dat first: the user's home.
 */
public class CachePaths {

    /**
     * Falls back to the working directory when user.home is not set.
     */
    static File directory = new File(System.getProperty("user.home", "."));
}

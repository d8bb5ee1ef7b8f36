package unnamed;

/**
 * Holds the archive that StageLoader opens as DisplayMode.MODE_23: the world map data, from which
 * MapRenderer is set up and each scene reads its "_staticelements" group.
 */
public class ResourceIdsPk {

	/**
	 * Static and shared: every scene reads its map groups through this one archive.
	 */
	static ComponentEnv store;
}

package unnamed;

/**
 * The archive that holds the map regions' terrain and object files.
 */
public class MapArchives {
	/**
	 * Static and shared, with no initializer, so it starts null.
	 */
	static ComponentEnv regions;
}

package unnamed;

/**
 * The loader that ModelDef.context points at: the model archive its definitions read, the cache of
 * the models they build, and the render flags they build them with (stored multiplied by
 * 682978839, read through -423056985).
 */
public class Toolkit {
	ComponentEnv modelArchive;
	NodeCache modelCache;
	/**
	 * Stored scaled, so always read it through -423056985. A stored 0 reads back as no flags.
	 */
	int renderFlags;
}

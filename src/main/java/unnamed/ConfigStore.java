package unnamed;

/**
 * The model archive that scene nodes and shadow actors load their models from, bound together with
 * the texture definitions and texture pixels (StackCounter.bindGlobals, SceneNode.setContext).
 */
public class ConfigStore {

	/**
	 * Static, so every scene and shadow actor reads the one bound environment.
	 */
	static ComponentEnv env;
}

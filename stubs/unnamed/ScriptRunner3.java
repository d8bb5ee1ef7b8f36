package unnamed;

/**
 * Stand-in for a client subsystem the tree only calls: the load hands it the definition loader
 * (init), each loading-screen frame tells it a frame begins before the toolkit clears its target
 * (beginFrame), and the window code tells it the canvas was resized (notifyResize). No file holds
 * or implies its work, so it keeps what it is handed and draws nothing.
 */
public class ScriptRunner3 {

	static DefinitionLoader3 loader;

	static void init(DefinitionLoader3 definitions, int check) {
		loader = definitions;
	}

	static void beginFrame(int check) {
	}

	static void notifyResize(int check) {
	}
}

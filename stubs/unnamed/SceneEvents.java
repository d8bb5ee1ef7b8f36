package unnamed;

/**
 * Stand-in for the scene's event queue (Context.eventQueue), whose class the first commit does not
 * hold; only the calls SceneRegion2 makes when a scene goes stand here. It keeps its events in
 * order, and each call drops them all.
 */
public class SceneEvents {
	final java.util.ArrayDeque<Object> events = new java.util.ArrayDeque<>();

	void reset(int check) {
		events.clear();
	}

	void clearQueue(int check) {
		events.clear();
	}

	void clear(int check) {
		events.clear();
	}
}

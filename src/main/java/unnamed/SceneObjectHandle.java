package unnamed;

/**
 * A filter for the scene's loc lookups that picks one given element: ModelHolder hands one over to
 * take its own objects out of the scene again.
 */
public class SceneObjectHandle {

	/** The element this filter picks. */
	final SceneElement element;

	SceneObjectHandle(SceneElement element) {
		this.element = element;
	}

	/** Whether value is the element this filter picks. */
	boolean matches(SceneElement value) {
		// Identity, not equals: another element with the same contents does not match.
		return value == this.element;
	}
}

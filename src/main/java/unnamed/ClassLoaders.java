package unnamed;

/**
 * Queues a component's change notice (ClientResetHandler sends it with the others when a
 * component's model changes), as the other notices are queued: a SoundEffect node of its type
 * for the component id. Its type, 19, is a free entry of the notice types.
 */
public class ClassLoaders {

	static void release(int componentId, int unused) {
		// Type 19 must not clash with another notice type's number, or that type's handling would
		// take these notices.
		SoundEffect.obtainNode(19, componentId).recycle((byte) 0);
	}
}

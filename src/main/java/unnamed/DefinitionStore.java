package unnamed;

import java.util.HashMap;

/**
 * The chat message store: every message by its uid (table) and in arrival order (queue), and the
 * history of each message type (entries, a MessageHistory per type). idCounter hands out the
 * uids through ModeSlot.allocateId; stored encoded, read * 1083422805, one step += 1243317501.
 */
public class DefinitionStore {

	/** The messages, a WidgetDefinition each, keyed by uid. */
	static EntryTable table = new EntryTable(1024);

	/** The messages in the order they were added; a message's next3 is the one added before it. */
	static NodeQueue2 queue = new NodeQueue2();

	/** The MessageHistory of each message type, keyed by type. */
	static HashMap entries = new HashMap();

	/**
	 * Scaled counter: reading multiplies by 1083422805, and each new uid adds 1243317501.
	 */
	static int idCounter;

	/**
	 * Stand-in for the step both window-resize paths (UiRoot.resizeClientWindow,
	 * BufferedRandomAccess) take between placing the canvas and laying the root interface out
	 * again; the first commit does not hold it, and the toolkit has already been given the new
	 * canvas size, so nothing more is done here.
	 */
	static void refresh(int unused) {
	}

	/**
	 * Refreshes the ground-item pile of tile x, y on plane in the scene now loaded, after its
	 * items in client.tileContents changed. The byte is not read.
	 */
	static void updateTile(int plane, int x, int y, byte check) {
		// Until a scene is loaded, or before its tiles exist, there is no pile to refresh.
		Context scene = client.worldView.getFrameTemplate((short) 0);
		if (scene != null && scene.tiles != null) {
			scene.takeNet(plane, x, y, 0);
		}
	}
}

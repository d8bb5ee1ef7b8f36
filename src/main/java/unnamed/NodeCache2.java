package unnamed;

/**
 * A fixed table of nodes: each stands at the index it was put at and is found again by its name,
 * hashed with the table's StringHasher. A null name leaves its node reachable by index only.
 */
public class NodeCache2 {

	final StringHasher hasher;

	final Object[] nodes;

	final String[] names;

	final long[] hashes;

	NodeCache2(int size, StringHasher hasher) {
		this.hasher = hasher;
		this.nodes = new Object[size];
		this.names = new String[size];
		this.hashes = new long[size];
	}

	/**
	 * Stores node at index under name, replacing what stood there.
	 */
	public void putNode(int index, String name, Object node, int unused) {
		// index must be within 0 to size - 1, or the array store throws.
		this.nodes[index] = node;
		this.names[index] = name;
		// A null name hashes to 0, but findByName still skips it because names[i] is null.
		this.hashes[index] = name == null ? 0L : this.hasher.hashString(name);
	}

	public Object getNodeAt(int index, byte unused) {
		return this.nodes[index];
	}

	/**
	 * The node of the lowest index put under name, or null when none was.
	 */
	public Object findByName(String name, byte unused) {
		// Hashes are compared first to skip most string compares; equals then rules out
		// collisions.
		long hash = this.hasher.hashString(name);
		// A linear scan, so the lowest matching index wins.
		for (int i = 0; i < this.nodes.length; i++) {
			if (this.hashes[i] == hash && name.equals(this.names[i])) {
				return this.nodes[i];
			}
		}
		return null;
	}

	/**
	 * Stand-in for the op handler the first commit does not hold (Menu.requestGarbageCollect's op
	 * calls it): it ends the running script as an op with no case does, by throwing.
	 */
	static void fadeOutOverlay(int check) {
		throw new RuntimeException();
	}

	/**
	 * A copy of a menu's action list with each present entry led by its slot number, as the menus
	 * show it when client.usePrefixes is set; null stays null.
	 */
	static String[] prefixArrayEntries(String[] entries, int check) {
		if (entries == null) {
			return null;
		}
		String[] prefixed = new String[entries.length];
		// The prefix comes from the slot, so null gaps keep the numbering: [a, null, b] gives "0:
		// a", null, "2: b".
		for (int i = 0; i < entries.length; i++) {
			if (entries[i] != null) {
				prefixed[i] = i + ": " + entries[i];
			}
		}
		return prefixed;
	}
}

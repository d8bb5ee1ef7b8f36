package unnamed;

/**
 * One loc placed on the map: its id, its tile relative to the map's base, its plane, and the
 * screen position the map last drew it at. hovered is set while the mouse is over it, which
 * selects the definition's alternate look. The int fields are stored multiplied by a constant and
 * read back through its partner.
 */
public class TimedEntry extends Node2 {

	public int locId;

	public int tileX;

	public int tileY;

	public int plane;

	public int screenX;

	public int screenY;

	public boolean hovered;

	public TimedEntry(int locId) {
		// The argument is the plain id; only the stored field is scaled.
		this.locId = locId * 2089478401;
	}

	/**
	 * Links node right after target, unlinking node first if it is linked. target must be
	 * linked.
	 */
	public static void insertAfter(LinkedNode node, LinkedNode target, int unused) {
		// A linked node is unlinked first, so its old neighbours never go on pointing at it.
		if (node.prev != null) {
			node.unlink();
		}
		node.next = target.next;
		node.prev = target;
		// target.next must not be null. Otherwise this throws after node's own links have already
		// been set.
		node.next.prev = node;
		node.prev.next = node;
	}

	/**
	 * Same as insertAfter.
	 */
	public static void link(LinkedNode node, LinkedNode target, int unused) {
		insertAfter(node, target, unused);
	}
}

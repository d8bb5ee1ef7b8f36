/*
 * Keeps nodes in a doubly linked list through prev2 and next2, and each node can unlink itself.
 * Two static helpers sit beside this: one hands out entries from ConnectionStage.items in order by
 * moving a shared cursor, and one turns a ParamSet's color overrides into icon tag text.
 */
package unnamed;

public class DecoderRegistry extends LinkedNode {

	// Unlinks this node from its list; does nothing when it is not linked.
	public void removeAt(int dummy) {
		try {
			// A node counts as linked only while prev2 is set, and next2 must then be set too, or
			// relinking the successor throws.
			if (this.prev2 == null) {
				return;
			}
			this.prev2.next2 = this.next2;
			this.next2.prev2 = this.prev2;
			// Clearing both links makes later calls return early, so calling it a second time
			// changes nothing.
			this.next2 = null;
			this.prev2 = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afs.q(" + ')');
		}
	}

	// Returns the next queued entry and advances the cursor, or null once all are taken.
	public static Decoder nextEntry(byte dummy) {
		try {
			// The cursor is bumped before the read, and the slot just below its new value is
			// returned, which is the slot the old cursor pointed at.
			return -1481352937 * ConnectionStage.cursor < ConnectionStage.items.length ? ConnectionStage.items[(ConnectionStage.cursor += 1690201767) * -1481352937 - 1] : null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afs.n(" + ')');
		}
	}

	public static String toText(ParamSet params, byte dummy) {
		try {
			// Returns an empty string while a menu is open, for a null ParamSet, or when no color
			// overrides exist.
			if (!ActionController.menuOpen && params != null) {
				int[] ids = PacketSender3.getColorOverrides(params, (byte) -87);
				return ids == null ? "" : DefinitionDecoder3.buildIconTags(ids, 752141443);
			} else {
				return "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afs.ap(" + ')');
		}
	}

	public DecoderRegistry prev2;
	public static int pendingCount;
	public DecoderRegistry next2;

	public void unlinkNext() {
		if (this.prev2 == null) {
			return;
		}
		this.prev2.next2 = this.next2;
		this.next2.prev2 = this.prev2;
		this.next2 = null;
		this.prev2 = null;
	}

	public void detach() {
		if (this.prev2 == null) {
			return;
		}
		this.prev2.next2 = this.next2;
		this.next2.prev2 = this.prev2;
		this.next2 = null;
		this.prev2 = null;
	}

	public void removeSelf() {
		if (this.prev2 == null) {
			return;
		}
		this.prev2.next2 = this.next2;
		this.next2.prev2 = this.prev2;
		this.next2 = null;
		this.prev2 = null;
	}

	public void unlinkFromList() {
		if (this.prev2 == null) {
			return;
		}
		this.prev2.next2 = this.next2;
		this.next2.prev2 = this.prev2;
		this.next2 = null;
		this.prev2 = null;
	}
}

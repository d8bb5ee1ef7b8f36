package unnamed;

/**
 * The mouse events that ClientUpdater routes from the canvas between two update passes, the twin
 * of its stateQueue. Button events are queued as they come (enqueue, addButtonEvent). Move events
 * (button index -1) go through discard or addMoveEvent: a move that directly follows another
 * queued move supersedes it, and the superseded one goes back to InputEvent's pool, so a run of
 * moves keeps only its last position. flush, which each update pass calls before it builds its
 * messages, returns the previous pass's events to the pool and makes the pending ones current;
 * reset returns every event to the pool. The check arguments are ignored.
 */
public class PacketQueue {
	final NodeList pending = new NodeList();
	final NodeList current = new NodeList();
	InputEvent lastMove;

	synchronized void enqueue(InputEvent event, byte check) {
		this.pending.linkLast(event, (byte) 1);
	}

	synchronized void addButtonEvent(InputEvent event, byte check) {
		this.enqueue(event, check);
	}

	synchronized void discard(InputEvent event, byte check) {
		// With head as the ring's sentinel, head.prev is the last queued event. So a move is
		// dropped only while it is still last, and a button event queued after it keeps it.
		if (null != this.lastMove && this.pending.head.prev == this.lastMove) {
			// Unlinked before it returns to the pool, so a pooled event is never still in pending.
			this.lastMove.unlink((byte) 8);
			this.lastMove.recycleChecked((byte) 1);
		}
		this.pending.linkLast(event, (byte) 1);
		this.lastMove = event;
	}

	synchronized void addMoveEvent(InputEvent event, byte check) {
		this.discard(event, check);
	}

	synchronized void flush(int check) {
		// Current is recycled first; moving pending in before this would send the new events to
		// the pool.
		recycleAll(this.current);
		this.pending.moveAllAn(this.current);
		// A move after flush never supersedes one already handed to current.
		this.lastMove = null;
	}

	synchronized void reset(int check) {
		recycleAll(this.pending);
		recycleAll(this.current);
		this.lastMove = null;
	}

	/**
	 * Opens one cache archive for the load stages. The update service in ByteArrays.cache makes
	 * (or hands back) the archive's provider, which fetches its groups from the update server and
	 * checks them against the archive index; it stays in ByteArrays.cache.entries, where the load
	 * stages read its progress. The provider is wrapped in the ComponentEnv the loaders read files
	 * from, with discardPacked and mode (0 to 2) passed on. prefetch and applyUpdates go to the
	 * provider in the order createEntry takes them, with the archive's own store of the cache on
	 * disk (client.openStore) and the store of the archives' indexes (client.indexStore), where
	 * the provider keeps what it fetches and looks first. The update service must have loaded its index first, which the first
	 * load stage waits for. The int is not read.
	 */
	static ComponentEnv openFile(DisplayMode archive, boolean discardPacked, int mode, boolean prefetch,
			boolean applyUpdates, int check) {
		CachedArchive provider = ByteArrays.cache.createEntry(archive.getIdFor((byte) 0),
				client.openStore(archive.getIdFor((byte) 0)), client.indexStore, prefetch, applyUpdates, check);
		return new ComponentEnv(provider, discardPacked, mode);
	}

	static void recycleAll(NodeList list) {
		// Ends when head points to itself. Each pass unlinks the first event, so every pass
		// shortens the list.
		while (list.head.next != list.head) {
			InputEvent event = (InputEvent) list.head.next;
			event.unlink((byte) 8);
			event.recycleChecked((byte) 1);
		}
	}
}

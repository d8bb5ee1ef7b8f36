package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The registry that ScriptTables.registry holds, and the file read the debug console's runscript
 * command uses.
 */
public class HandlerRegistry {

	final ComponentEnv smallArchive;
	final ComponentEnv largeArchive;
	final NodeCache cache = new NodeCache(64);

	/**
	 * The same pair of archives ArchiveCache4 reads its entries from (group 1); the tables are
	 * their group 0.
	 */
	HandlerRegistry(RenderSource2 language, ComponentEnv smallArchive, ComponentEnv largeArchive) {
		this.smallArchive = smallArchive;
		this.largeArchive = largeArchive;
	}

	/**
	 * The table with the given id, decoded once and cached. As in ArchiveCache4, ids at or above
	 * 32768 come from largeArchive with that bit cleared; a missing file gives an empty table,
	 * also cached.
	 */
	public CharIndexTable find(int id, int check) {
		// The whole lookup runs under the cache lock, so two threads cannot decode and insert the
		// same id.
		synchronized (this.cache) {
			CharIndexTable table = (CharIndexTable) this.cache.getAndTouch(id);
			if (table != null)
				return table;
			// For ids of 32768 and above the top bit is masked off: 32770 reads file 2 of
			// largeArchive.
			byte[] data = id >= 32768 ? this.largeArchive.getFile(0, id & 0x7FFF, -2075307514)
					: this.smallArchive.getFile(0, id, -2075307514);
			table = new CharIndexTable();
			// A missing file still yields a table that gets cached, so later lookups do not go
			// back to the archive.
			if (data != null)
				table.readEntries(new ByteBuffer2(data), check);
			this.cache.put(table, id);
			return table;
		}
	}

	/**
	 * Reads the whole file. Returns null when it cannot be opened or read, so the caller can
	 * report the failure. The int is not read.
	 */
	static byte[] readFile(File file, int unused) {
		// try-with-resources closes the file on the success path and the failure path alike.
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] data = new byte[(int) in.length()];
			in.readFully(data);
			return data;
		} catch (IOException e) {
			// Any IOException, a missing file included, becomes null instead of propagating.
			return null;
		}
	}

	/**
	 * Stand-in for the script op the first commit does not hold (TokenCounter.runPositionOp calls
	 * it): it ends the running script as an op with no case does, by throwing.
	 */
	static void applyPosition(int x, int y, int height, int third, int fourth, byte check) {
		throw new RuntimeException();
	}

	/**
	 * Runs the load hook of each component of an interface just opened (CacheStore.releaseModel):
	 * loadHook, the first hook the component decoder reads that no other path fires. The int
	 * is not read.
	 */
	static void dispatch(ComponentFrame[] components, int check) {
		for (ComponentFrame component : components) {
			// Null slots and components with no load hook are skipped.
			if (component != null && component.loadHook != null) {
				ScriptEvent event = new ScriptEvent();
				event.source = component;
				event.args = component.loadHook;
				// Each hook is submitted as its own event, in array order.
				ImageNode.submit(event, check);
			}
		}
	}

	/**
	 * Drops from the sample-block pool (Attenuation.pool) the blocks unused for maxAge cycles: the
	 * step of SlotSyncTracker's cache trim that stands where the full clear (PlayMode) empties
	 * that pool's queue. The int is not read.
	 */
	static void trimHandlers(int maxAge, int check) {
		// Eviction holds the queue's lock, so it cannot interleave with other code synchronized on
		// that queue.
		synchronized (Attenuation.pool.queue) {
			Attenuation.pool.evictBefore(maxAge, check);
		}
	}
}

package unnamed;

/**
 * Caches decoded level entries in front of their archive group (BitField.type1), keyed by entry
 * id. Cache access is synchronized on the cache and archive reads on the archive, so a slow file
 * read never holds the cache lock.
 */
public class ResourceCache4 {

	final ComponentEnv archive;

	final NodeCache cache;

	/**
	 * Number of entries in the group, read with its multiplier.
	 */
	public int count;

	public ResourceCache4(RenderTarget target, RenderSource2 source, ComponentEnv archive) {
		try {
			this.cache = new NodeCache(64);
			this.archive = archive;
			// The count is stored multiplied by 616101637; readers must undo that before using it
			// as a number of entries.
			this.count = archive.getGroupSize(-449616965 * BitField.type1.id, -1044872553) * 616101637;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ResourceCache4.<init>(" + ')');
		}
	}

	/**
	 * Returns the cached entry for id, or reads and decodes it. A missing file still yields an
	 * entry with the defaults, and that entry is cached too.
	 */
	public LevelEntry get(int id, int unused) {
		LevelEntry entry;
		// The cache lock is let go before the archive read, so the two locks are never held
		// together.
		synchronized (this.cache) {
			entry = (LevelEntry) this.cache.getAndTouch(id);
		}
		if (null != entry) {
			return entry;
		}
		byte[] bytes;
		synchronized (this.archive) {
			bytes = this.archive.getFile(BitField.type1.id * -449616965, id, -2075307514);
		}
		entry = new LevelEntry();
		if (null != bytes) {
			entry.decode(new ByteBuffer2(bytes), (byte) 0);
		}
		// Runs even without bytes, so a missing file gives the same finished defaults as a decoded
		// one.
		entry.postDecode((byte) 0);
		synchronized (this.cache) {
			this.cache.put(entry, id);
		}
		return entry;
	}

	public void clear(int unused) {
		synchronized (this.cache) {
			this.cache.reset(176976287);
		}
	}

	public void clearCache(int age, byte unused) {
		synchronized (this.cache) {
			// Evicts by age; the second argument is passed through as it stands.
			this.cache.evictBefore(age, -90926740);
		}
	}
}

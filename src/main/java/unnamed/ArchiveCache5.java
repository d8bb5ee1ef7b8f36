package unnamed;

/**
 * Loads the param types (WidgetNode) from group 11 of the config archive into a 64-entry cache.
 * A param with no data in the archive is still cached, undecoded, so it keeps its defaults.
 */
public class ArchiveCache5 {

	final ComponentEnv archive;
	final NodeCache cache = new NodeCache(64);

	public ArchiveCache5(RenderTarget type, RenderSource2 provider, ComponentEnv archive) {
		try {
			this.archive = archive;
			this.archive.getGroupSize(-449616965 * BitField.type11.id, 1146178678);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ArchiveCache5.<init>(" + ')');
		}
	}

	public WidgetNode find(int id, int unused) {
		try {
			WidgetNode node;
			// The cache and the archive are locked separately, never together, so a slow archive
			// read does not hold up cache lookups.
			synchronized (cache) {
				node = (WidgetNode) cache.getAndTouch(id);
			}
			if (null != node)
				return node;
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-449616965 * BitField.type11.id, id, -2075307514);
			}
			// No lock spans the lookup and the put, so two callers missing the same id may each
			// build and put a node.
			node = new WidgetNode();
			if (data != null)
				node.decode(new ByteBuffer2(data), 1);
			synchronized (cache) {
				cache.put(node, id);
			}
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ArchiveCache5.find(" + ')');
		}
	}

	public void clear(int unused) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ArchiveCache5.clear(" + ')');
		}
	}

	/**
	 * Ages the cached params: one left unused longer than maxAge is kept only softly, as the other
	 * config caches do when the client trims its caches (SlotSyncTracker.registerListeners).
	 */
	public void clearCache(int maxAge, int unused) {
		try {
			synchronized (cache) {
				cache.evictBefore(maxAge, 518844489);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ArchiveCache5.clearCache(" + ')');
		}
	}

	/**
	 * The ignore list's twin of FlagConfigD.findSlotByName: the slot of the ignored name, matched
	 * case-insensitively (the first match wins), or -1 for null or no match.
	 */
	static final int findIndexByName(String name, byte unused) {
		if (name == null) {
			return -1;
		}
		// ignoreCount is stored scaled; this product is the live count.
		for (int index = 0; index < client.ignoreCount * -1495886693; ++index) {
			if (name.equalsIgnoreCase(client.ignores[index].name)) {
				return index;
			}
		}
		return -1;
	}
}

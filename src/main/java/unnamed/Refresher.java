package unnamed;

/**
 * The loader of the graphic (spot animation) definitions, ModelDef: TextNode.screen. A definition
 * is read from the definition archive, split into group and file by BitField.type13, decoded once
 * and kept in definitionCache. Each ModelDef builds its models through this loader, the Toolkit
 * its context names: it reads them from modelArchive, keeps them in modelCache and passes
 * renderFlags to the renderer.
 */
public class Refresher extends Toolkit {

	final ComponentEnv archive;

	final NodeCache definitionCache;

	/**
	 * The render target and language are those every definition loader is built with; graphic
	 * definitions carry no text, so this loader keeps neither.
	 */
	public Refresher(RenderTarget target, RenderSource2 language, ComponentEnv archive, ComponentEnv modelArchive) {
		try {
			this.definitionCache = new NodeCache(64);
			this.modelCache = new NodeCache(60);
			this.archive = archive;
			this.modelArchive = modelArchive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "Refresher.<init>(" + ')');
		}
	}

	/**
	 * Returns the definition of graphic id, decoding it on first use. A missing file gives a
	 * definition with the constructor's defaults.
	 */
	public ModelDef getKeyed(int id, int unused) {
		try {
			ModelDef definition;
			// The cache lock is released while the file is read and decoded, so two threads
			// missing the same id may each decode it and each put its own.
			synchronized (definitionCache) {
				definition = (ModelDef) definitionCache.getAndTouch(id);
			}
			if (definition != null) {
				return definition;
			}
			byte[] data;
			// Archive reads are serialized on the archive object itself, apart from the cache
			// lock.
			synchronized (archive) {
				data = archive.getFile(BitField.type13.extractField(id, 702724113), BitField.type13.maskBits(id, 1653761909), -2075307514);
			}
			definition = new ModelDef();
			definition.cacheKey = id * 450655057;
			definition.context = this;
			// A missing file still gives a cached default definition, so the archive is not asked
			// again for this id until the caches are flushed.
			if (data != null) {
				definition.decodeStream(new ByteBuffer2(data), -1662753729);
			}
			synchronized (definitionCache) {
				definitionCache.put(definition, id);
			}
			return definition;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "Refresher.getKeyed(" + ')');
		}
	}

	/**
	 * Drops every decoded definition and built model, each cache under its own lock.
	 */
	public void flushCaches(int unused) {
		try {
			synchronized (definitionCache) {
				definitionCache.reset(176976287);
			}
			synchronized (modelCache) {
				modelCache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "Refresher.flushCaches(" + ')');
		}
	}

	/**
	 * Ages both caches by one tick: definitions and models unused for more than maxAge ticks are
	 * kept only softly. Each cache is taken under its own lock, as the sibling loaders do when
	 * registerListeners trims them.
	 */
	public void trimCache(int maxAge, int unused) {
		try {
			synchronized (definitionCache) {
				definitionCache.evictBefore(maxAge, -860935051);
			}
			// Each lock is released before the next is taken; none is held nested.
			synchronized (modelCache) {
				modelCache.evictBefore(maxAge, 1325557063);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "Refresher.trimCache(" + ')');
		}
	}
}

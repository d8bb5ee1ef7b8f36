/*
 * Resolves config entries by id from indexStore, caches them in modelCache, and turns them into
 * 36-by-36 icon sprites that are kept in renderedCache under a composite App key. A load reads and
 * decodes the file, calls reset, then runs up to four copy steps that each pull in two more
 * entries through loadModel. When dirty is false and the entry is interactive, the load also swaps
 * in shared labels and trims the param table before caching. The sprite path checks renderedCache,
 * may switch to a stack-amount variant, renders pixels and stores the sprite. Toggling dirty and
 * the clear, evict and purge methods empty or trim the three caches, each under its own lock;
 * pendingCache is only reset, trimmed or purged by this class.
 */
package unnamed;

/**
 * Loads config entries by id and caches them together with rendered icon sprites. Runtime
 * exceptions are rethrown through ErrorWrapper.wrap with a short method tag.
 */
public class ModelLoader2 implements Renderable {

	/**
	 * Written only by the three revision setters as the argument times a constant; each of those
	 * setters also resets pendingCache.
	 */
	int revision;
	/**
	 * Holds sprites from renderModel and buildRenderedModel, with capacity 250, keyed by target
	 * id, entry id, amount, border, shadow color, amount style and whether an appearance was
	 * given.
	 */
	public final ObjectCache4 renderedCache;
	/**
	 * Source of entry files; its group count and last group size seed indexHash. The loaders
	 * synchronize on it, so loading needs a non-null store even though the constructor accepts
	 * null.
	 */
	final ComponentEnv indexStore;
	final RenderTarget storeKind;
	/**
	 * Derived once in the constructor from the last group of indexStore, or 0 when there is no
	 * store.
	 */
	public int indexHash;
	/**
	 * Decoded entries keyed by id, with capacity 64; nested loads land here too.
	 */
	final NodeCache modelCache;
	final NodeCache pendingCache;
	/**
	 * When false, interactive entries get the shared label arrays and lose params whose setting is
	 * enabled. Every setter that flips it also empties all caches, so no entry built under the old
	 * value survives.
	 */
	boolean dirty;
	final RenderSource2 archiveSource;
	/**
	 * Looked up with each param's scaled stamp; the enabled flag of the result decides whether
	 * that param is unlinked.
	 */
	final ArchiveCache5 settings;
	final ComponentEnv fallbackStore;
	/**
	 * A single key object reused by both lookup methods, so lookups allocate nothing. Inserts
	 * build a fresh App instead, because this one is overwritten on the next lookup.
	 */
	final App lookupKey;

	/**
	 * The three caches and lookupKey are created before any argument is used, and the label
	 * templates are built from archiveSource at the end.
	 */
	public ModelLoader2(RenderTarget storeKind, RenderSource2 archiveSource, boolean dirty,
			ArchiveCache5 settings, ComponentEnv indexStore, ComponentEnv fallbackStore) {
		try {
			this.modelCache = new NodeCache(64);
			this.pendingCache = new NodeCache(50);
			this.renderedCache = new ObjectCache4(250);
			this.lookupKey = new App();

			this.storeKind = storeKind;
			this.archiveSource = archiveSource;
			this.dirty = dirty;
			this.settings = settings;
			this.indexStore = indexStore;
			this.fallbackStore = fallbackStore;

			if(this.indexStore != null) {
				// The index of the last group; with a group count of 0 this is -1.
				int lastGroup = this.indexStore.getGroupCount(-1013933678) - 1;
				// Combines the last group index, type10's flag value and that group's size, then
				// multiplies the sum by a constant with int wraparound. For example, lastGroup 2,
				// flag value F and size S give (2*F + S) * 912287899.
				this.indexHash = (lastGroup * BitField.type10.flagValue(-1894633346)
						+ this.indexStore.getGroupSize(lastGroup, 1347510179))
						* 912287899;
			} else {
				this.indexHash = 0;
			}

			// Both branches build six-slot action templates. PRIMARY fills slots 2 and 5, while
			// any other kind fills only slot 2.
			if (RenderTarget.PRIMARY == this.storeKind) {
				this.names = new String[] {null, null,
						TextLookup.defaultName.getText(this.archiveSource, (byte) 76),
						null, null,
						TextLookup.extraName.getText(this.archiveSource, (byte) 82) };
			} else {
				this.names = new String[] {null, null,
						TextLookup.defaultName.getText(this.archiveSource, (byte) 42),
						null, null, null };
			}
			// A five-slot option template with only the last slot filled.
			this.altNames = new String[] {null, null, null, null,
					TextLookup.defaultAltName.getText(this.archiveSource, (byte) 63) };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.<init>(").append(')').toString());
		}
	}

	/**
	 * Does nothing when the flag is unchanged. Otherwise it empties every cache, because cached
	 * entries and sprites were built under the old flag.
	 */
	public void setDirty(boolean dirty) {
		if (this.dirty == dirty) {
			return;
		} else {
			this.dirty = dirty;
			clearAllCaches(1464388911);
			return;
		}
	}

	/**
	 * Returns the cached entry when present; otherwise it builds, caches and returns a new one.
	 * The guard byte is not consulted. Runtime failures, including those from nested loads, come
	 * back wrapped with the tag "ya.p()".
	 */
	public ConfigEntry2 loadModel(int id, byte guard) {
		try {
			ConfigEntry2 cached;
			ConfigEntry2 entry;
			synchronized (modelCache) {
				cached = (ConfigEntry2) modelCache.getAndTouch(id);
			}

			if (cached != null) {
				return cached;
			} else {
				byte[] data;
				synchronized (indexStore) {
					// The id is split into a group number and a file number by type10's
					// extractField and maskBits.
					data = indexStore.getFile(BitField.type10.extractField(id, 702724113), BitField.type10.maskBits(id, -693154918),
							-2075307514);
				}

				// Linking the entry back to this loader lets the entry reach it later.
				entry = new ConfigEntry2();
				entry.loader = this;
				entry.cacheKey = id * 1272294993;
				// Clones are used so that decoding can change this entry's labels without altering
				// the shared templates.
				entry.actions = (String[]) this.names.clone();
				entry.options = (String[]) altNames.clone();
				// With no file, the entry is still built from the cloned labels and whatever reset
				// sets, and it is cached like any other.
				if (null != data) {
					entry.decodeAll(new ByteBuffer2(data), (byte) -49);
				}

				// Runs after decoding and before the copy steps, which read fields that decoding
				// sets.
				entry.reset(1910792689);
				// Each copy step runs only when its first reference field, multiplied by its
				// constant, is not -1. It then loads both referenced entries through loadModel,
				// which may recurse further and caches every entry it builds.
				if (entry.lightDirY * 783092859 != -1) {
					entry.copyPrimary(loadModel(783092859 * entry.lightDirY, (byte) 115),
							loadModel(267340647 * entry.lightDirX, (byte) 79), -2011348820);
				}

				if (entry.lightDirAlt * 2007500187 != -1) {
					entry.copySecondary(loadModel(2007500187 * entry.lightDirAlt, (byte) 31),
							loadModel(-1157063711 * entry.ambientLight, (byte) 106), 1505607825);
				}

				if (entry.wallSound * -951547739 != -1) {
					entry.copyTertiary(loadModel(entry.wallSound * -951547739, (byte) 81),
							loadModel(1521252275 * entry.transformLeft, (byte) 88), -1106325428);
				}

				if (-1 != entry.heightAdjust * 17211073) {
					entry.copyQuaternary(loadModel(17211073 * entry.heightAdjust, (byte) 44),
							loadModel(-1167471385 * entry.lightDirZ, (byte) 101), 2058484382);
				}

				// Reset the entry to defaults and drop params flagged for removal
				if (!this.dirty && entry.isInteractive) {
					// From here the entry holds names and altNames themselves rather than copies.
					// Writing into its actions or options would therefore change every entry that
					// shares them and the templates used for later loads.
					entry.sizeScale = 0;
					entry.actions = this.names;
					entry.options = altNames;
					entry.isBlockingFlag = false;
					entry.variantIds = null;
					if (entry.paramTable != null) {
						// Set to 1 once any param survives.
						int hasRemaining = 0;

						for (Node2 param = entry.paramTable.headNode(2140973293); null != param; param = entry.paramTable.advance(2077851385)) {
							// A param whose setting is enabled is unlinked from the table; any
							// other param keeps the table alive.
							if (settings.find((int) (8887952628637031705L * param.stamp), -1515262637).enabled) {
								param.unlink((byte) 8);
							} else {
								hasRemaining = 1;
							}
						}

						// A table left with no params is replaced by null, so callers can test for
						// null instead of for emptiness.
						if (hasRemaining == 0) {
							entry.paramTable = null;
						}
					}
				}

				synchronized (modelCache) {
					// The entry is stored under the plain id, not under the scaled cacheKey.
					modelCache.put(entry, id);
				}

				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.p(").append(')').toString());
		}
	}

	/**
	 * Despite its name, this resets all three caches, exactly as clearAllCaches does but without
	 * wrapping exceptions.
	 */
	public void clearRenderedSync() {
		synchronized (modelCache) {
			this.modelCache.reset(176976287);
		}

		synchronized (pendingCache) {
			this.pendingCache.reset(176976287);
		}

		synchronized (renderedCache) {
			this.renderedCache.clear();
		}
	}


	/**
	 * When uncached is false, this returns the cached sprite if there is one, and otherwise
	 * renders onto target and caches the result. When uncached is true it skips both cache steps
	 * and renders through directTarget. The guard argument is not consulted.
	 */
	public Sprite renderModel(Actor2 directTarget, Actor2 target,
			int id, int amount, int border, int shadowColor, boolean flag, boolean uncached, int amountStyle, TextRenderer font,
			PlayerAppearance appearance, ObjectDefinition2 definition, int guard) {
		try {
			if (!uncached) {
				// This lookup reads target.id, so target must be non-null whenever uncached is
				// false.
				Sprite cachedSprite = lookupRendered(target, id, amount,
						border, shadowColor, amountStyle, appearance, -566513382);
				if (null != cachedSprite) {
					return cachedSprite;
				}
			}

			ConfigEntry2 entry = loadModel(id, (byte) 36);
			// Use the variant of the highest stack amount reached
			if (amount > 1 && null != entry.recolorKeys) {
				int variantId = -1;

				// This assumes recolorValues and recolorKeys each hold at least 10 elements.
				for (int index = 0; index < 10; ++index) {
					if (amount >= entry.recolorValues[index] && 0 != entry.recolorValues[index]) {
						variantId = entry.recolorKeys[index];
					}
				}

				if (-1 != variantId) {
					entry = loadModel(variantId, (byte) 16);
				}
			}

			// When no pixels are produced, null is returned and nothing is cached.
			int[] pixels = entry.renderIcon(directTarget, target, amount, border, shadowColor, flag, amountStyle, font, appearance, definition);
			if (null == pixels) {
				return null;
			}

			Sprite sprite;
			if (uncached) {
				// Both branches build a 36-by-36 sprite from the same pixels and arguments; they
				// differ only in the drawing target.
				sprite = directTarget.createSpriteChecked(pixels, 0, 36, 36, 32, -2097940423);
			} else {
				sprite = target.createSpriteChecked(pixels, 0, 36, 36, 32, -2061640753);
			}

			if (!uncached) {
				// These fields must match the ones lookupRendered sets, field for field, or cached
				// sprites would never be found again. A change to one side needs the same change
				// on the other.
				App key = new App();
				key.tileY = -1786418297 * target.id;
				key.width = id * 1834207009;
				key.level = amount * -1123452721;
				key.plane = border * 610456539;
				key.tileX = 22017753 * shadowColor;
				key.height = 1545206561 * amountStyle;
				key.flipped = null != appearance;
				this.renderedCache.put(sprite, key);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.i(").append(')').toString());
		}
	}

	public void setDirtyChecked(boolean dirty, int guard) {
		try {
			if (this.dirty == dirty) {
				return;
			} else {
				this.dirty = dirty;
				clearAllCaches(1215151161);
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.q(").append(')').toString());
		}
	}

	/**
	 * Empties only renderedCache and leaves the decoded entries in place.
	 */
	public void clearRenderedSyncB() {
		synchronized (renderedCache) {
			this.renderedCache.clear();
		}
	}

	/**
	 * Label templates built in the constructor. They are cloned into each new entry and are shared
	 * directly by interactive entries while dirty is false.
	 */
	final String[] names;
	final String[] altNames;

	/**
	 * Resets both NodeCaches and clears renderedCache, each under its own lock, so another thread
	 * may briefly see one cache emptied before the others.
	 */
	public void clearAllCaches(int guard) {
		try {
			synchronized (modelCache) {
				this.modelCache.reset(176976287);
			}

			synchronized (pendingCache) {
				this.pendingCache.reset(176976287);
			}

			synchronized (renderedCache) {
				this.renderedCache.clear();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.c(").append(')').toString());
		}
	}

	/**
	 * Empties only the sprite cache.
	 */
	public void clearRenderedAt(int guard) {
		try {
			synchronized (renderedCache) {
				this.renderedCache.clear();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.u(").append(')').toString());
		}
	}

	/**
	 * Resets only pendingCache.
	 */
	public void clearPending(int guard) {
		try {
			synchronized (pendingCache) {
				pendingCache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.n(").append(')').toString());
		}
	}

	/**
	 * Passes the same threshold to evictBefore on both NodeCaches and to expireEntries on the
	 * sprite cache.
	 */
	public void evictEntry(int threshold, int guard) {
		try {
			synchronized (modelCache) {
				modelCache.evictBefore(threshold, -594707436);
			}

			synchronized (pendingCache) {
				pendingCache.evictBefore(threshold, 1298655692);
			}

			synchronized (renderedCache) {
				renderedCache.expireEntries(threshold);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.x(").append(')').toString());
		}
	}

	/**
	 * Despite its name, this only calls removeStale on both NodeCaches and removeSoftEntries on
	 * the sprite cache, rather than resetting them.
	 */
	public void clearAll(int guard) {
		try {
			synchronized (modelCache) {
				modelCache.removeStale(-1982611506);
			}

			synchronized (pendingCache) {
				pendingCache.removeStale(-911393459);
			}

			synchronized (renderedCache) {
				renderedCache.removeSoftEntries();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.k(").append(')').toString());
		}
	}

	/**
	 * Follows the same steps as loadModel without wrapping its own exceptions. Its nested
	 * references still go through loadModel, so failures there arrive wrapped.
	 */
	public ConfigEntry2 loadModelDefault(int id) {
		ConfigEntry2 cached;
		synchronized (modelCache) {
			cached = (ConfigEntry2) modelCache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			synchronized (indexStore) {
				data = indexStore.getFile(BitField.type10.extractField(id, 702724113), BitField.type10.maskBits(id, -1713318346),
						-2075307514);
			}

			ConfigEntry2 entry = new ConfigEntry2();
			entry.loader = this;
			entry.cacheKey = id * 1272294993;
			entry.actions = (String[]) names.clone();
			entry.options = (String[]) altNames.clone();
			if (null != data) {
				entry.decodeAll(new ByteBuffer2(data), (byte) -49);
			}

			entry.reset(1911938589);
			if (entry.lightDirY * 783092859 != -1) {
				entry.copyPrimary(loadModel(783092859 * entry.lightDirY, (byte) 93),
						loadModel(267340647 * entry.lightDirX, (byte) 108), -2011348820);
			}

			if (entry.lightDirAlt * 2007500187 != -1) {
				entry.copySecondary(loadModel(2007500187 * entry.lightDirAlt, (byte) 50),
						loadModel(-1157063711 * entry.ambientLight, (byte) 81), 829597732);
			}

			if (entry.wallSound * -951547739 != -1) {
				entry.copyTertiary(loadModel(entry.wallSound * -951547739, (byte) 21),
						loadModel(1521252275 * entry.transformLeft, (byte) 90), -1771437661);
			}

			if (-1 != entry.heightAdjust * 17211073) {
				entry.copyQuaternary(loadModel(17211073 * entry.heightAdjust, (byte) 10),
						loadModel(-1167471385 * entry.lightDirZ, (byte) 38), 549487102);
			}

			if (!this.dirty && entry.isInteractive) {
				entry.sizeScale = 0;
				entry.actions = names;
				entry.options = altNames;
				entry.isBlockingFlag = false;
				entry.variantIds = null;
				if (entry.paramTable != null) {
					int hasRemaining = 0;

					for (Node2 param = entry.paramTable.headNode(2007542738); null != param;
							param = entry.paramTable.advance(2101682672)) {
						if (settings.find((int) (8887952628637031705L * param.stamp), -1515262637).enabled) {
							param.unlink((byte) 8);
						} else {
							hasRemaining = 1;
						}
					}

					if (hasRemaining == 0) {
						entry.paramTable = null;
					}
				}
			}

			synchronized (modelCache) {
				modelCache.put(entry, id);
			}

			return entry;
		}
	}

	/**
	 * Same load path as loadModelDefault; it passes different guard values to the entry and cache
	 * calls.
	 */
	public ConfigEntry2 loadModelAlt(int id) {
		ConfigEntry2 cached;
		synchronized (modelCache) {
			cached = (ConfigEntry2) modelCache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			synchronized (indexStore) {
				data = indexStore.getFile(BitField.type10.extractField(id, 702724113), BitField.type10.maskBits(id, -890352627),
						-2075307514);
			}

			ConfigEntry2 entry = new ConfigEntry2();
			entry.loader = this;
			entry.cacheKey = id * 1272294993;
			entry.actions = (String[]) names.clone();
			entry.options = (String[]) altNames.clone();
			if (null != data) {
				entry.decodeAll(new ByteBuffer2(data), (byte) -32);
			}

			entry.reset(1471781724);
			if (entry.lightDirY * 783092859 != -1) {
				entry.copyPrimary(loadModel(783092859 * entry.lightDirY, (byte) 69),
						loadModel(267340647 * entry.lightDirX, (byte) 28), -2011348820);
			}

			if (entry.lightDirAlt * 2007500187 != -1) {
				entry.copySecondary(loadModel(2007500187 * entry.lightDirAlt, (byte) 108),
						loadModel(-1157063711 * entry.ambientLight, (byte) 110), 457598824);
			}

			if (entry.wallSound * -951547739 != -1) {
				entry.copyTertiary(loadModel(entry.wallSound * -951547739, (byte) 27),
						loadModel(1521252275 * entry.transformLeft, (byte) 106), -1548715090);
			}

			if (-1 != entry.heightAdjust * 17211073) {
				entry.copyQuaternary(loadModel(17211073 * entry.heightAdjust, (byte) 87),
						loadModel(-1167471385 * entry.lightDirZ, (byte) 68), 242639791);
			}

			if (!this.dirty && entry.isInteractive) {
				entry.sizeScale = 0;
				entry.actions = names;
				entry.options = altNames;
				entry.isBlockingFlag = false;
				entry.variantIds = null;
				if (entry.paramTable != null) {
					int hasRemaining = 0;

					for (Node2 param = entry.paramTable.headNode(2119473161); null != param;
							param = entry.paramTable.advance(1961339745)) {
						if (settings.find((int) (8887952628637031705L * param.stamp), -1515262637).enabled) {
							param.unlink((byte) 8);
						} else {
							hasRemaining = 1;
						}
					}

					if (hasRemaining == 0) {
						entry.paramTable = null;
					}
				}
			}

			synchronized (modelCache) {
				modelCache.put(entry, id);
			}

			return entry;
		}
	}

	/**
	 * Same load path as loadModelDefault; it passes different guard values to the entry and cache
	 * calls.
	 */
	public ConfigEntry2 loadModelBase(int id) {
		ConfigEntry2 cached;
		synchronized (modelCache) {
			cached = (ConfigEntry2) modelCache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		} else {
			byte[] data;
			synchronized (indexStore) {
				data = indexStore.getFile(BitField.type10.extractField(id, 702724113), BitField.type10.maskBits(id, 1654309273),
						-2075307514);
			}

			ConfigEntry2 entry = new ConfigEntry2();
			entry.loader = this;
			entry.cacheKey = id * 1272294993;
			entry.actions = (String[]) names.clone();
			entry.options = (String[]) altNames.clone();
			if (null != data) {
				entry.decodeAll(new ByteBuffer2(data), (byte) -107);
			}

			entry.reset(1404468049);
			if (entry.lightDirY * 783092859 != -1) {
				entry.copyPrimary(loadModel(783092859 * entry.lightDirY, (byte) 27),
						loadModel(267340647 * entry.lightDirX, (byte) 110), -2011348820);
			}

			if (entry.lightDirAlt * 2007500187 != -1) {
				entry.copySecondary(loadModel(2007500187 * entry.lightDirAlt, (byte) 14),
						loadModel(-1157063711 * entry.ambientLight, (byte) 126), 1859433898);
			}

			if (entry.wallSound * -951547739 != -1) {
				entry.copyTertiary(loadModel(entry.wallSound * -951547739, (byte) 52),
						loadModel(1521252275 * entry.transformLeft, (byte) 78), -1187781621);
			}

			if (-1 != entry.heightAdjust * 17211073) {
				entry.copyQuaternary(loadModel(17211073 * entry.heightAdjust, (byte) 10),
						loadModel(-1167471385 * entry.lightDirZ, (byte) 92), 577607382);
			}

			if (!this.dirty && entry.isInteractive) {
				entry.sizeScale = 0;
				entry.actions = names;
				entry.options = altNames;
				entry.isBlockingFlag = false;
				entry.variantIds = null;
				if (entry.paramTable != null) {
					int hasRemaining = 0;

					for (Node2 param = entry.paramTable.headNode(1981971642); null != param;
							param = entry.paramTable.advance(1585990016)) {
						if (settings.find((int) (8887952628637031705L * param.stamp), -1515262637).enabled) {
							param.unlink((byte) 8);
						} else {
							hasRemaining = 1;
						}
					}

					if (hasRemaining == 0) {
						entry.paramTable = null;
					}
				}
			}

			synchronized (modelCache) {
				modelCache.put(entry, id);
			}

			return entry;
		}
	}

	/**
	 * Resets only pendingCache.
	 */
	public void clearPendingSync() {
		synchronized (pendingCache) {
			pendingCache.reset(176976287);
		}
	}

	/**
	 * Same flow as renderModel without the exception wrapping. Its entry and variant loads still
	 * use the wrapping loadModel.
	 */
	public Sprite buildRenderedModel(Actor2 directTarget, Actor2 target, int id,
			int amount, int border, int shadowColor, boolean flag, boolean uncached, int amountStyle, TextRenderer font,
			PlayerAppearance appearance, ObjectDefinition2 definition) {
		if (!uncached) {
			Sprite cachedSprite = lookupRendered(target, id, amount,
					border, shadowColor, amountStyle, appearance, 1232183405);
			if (null != cachedSprite) {
				return cachedSprite;
			}
		}

		ConfigEntry2 entry = loadModel(id, (byte) 114);
		// Use the variant of the highest stack amount reached
		if (amount > 1 && null != entry.recolorKeys) {
			int variantId = -1;

			for (int index = 0; index < 10; ++index) {
				if (amount >= entry.recolorValues[index] && 0 != entry.recolorValues[index]) {
					variantId = entry.recolorKeys[index];
				}
			}

			if (-1 != variantId) {
				entry = loadModel(variantId, (byte) 73);
			}
		}

		int[] pixels = entry.renderIcon(directTarget, target, amount, border, shadowColor, flag, amountStyle, font, appearance,
				definition);
		if (null == pixels) {
			return null;
		}
		Sprite sprite;
		if (uncached) {
			sprite = directTarget.createSpriteChecked(pixels, 0, 36, 36, 32, -2031264717);
		} else {
			sprite = target.createSpriteChecked(pixels, 0, 36, 36, 32, -1877418447);
		}

		if (!uncached) {
			App key = new App();
			key.tileY = -1786418297 * target.id;
			key.width = id * 1834207009;
			key.level = amount * -1123452721;
			key.plane = border * 610456539;
			key.tileX = 22017753 * shadowColor;
			key.height = 1545206561 * amountStyle;
			key.flipped = null != appearance;
			this.renderedCache.put(sprite, key);
		}

		return sprite;
	}

	/**
	 * Same as setDirty.
	 */
	public void setPaused(boolean dirty) {
		if (this.dirty == dirty) {
			return;
		} else {
			this.dirty = dirty;
			clearAllCaches(1491983457);
		}
	}

	/**
	 * Overwrites the shared lookupKey and then queries the sprite cache, so the key holds the last
	 * lookup's values afterwards.
	 */
	public Sprite lookupRendered(Actor2 target, int id,
			int amount, int border, int shadowColor, int amountStyle, PlayerAppearance appearance,
			int guard) {
		try {
			lookupKey.tileY = target.id * -1786418297;
			lookupKey.width = 1834207009 * id;
			lookupKey.level = -1123452721 * amount;
			lookupKey.plane = 610456539 * border;
			lookupKey.tileX = shadowColor * 22017753;
			lookupKey.height = 1545206561 * amountStyle;
			lookupKey.flipped = appearance != null;
			return (Sprite) renderedCache.get(lookupKey);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.s(").append(')').toString());
		}
	}

	/**
	 * Same as setDirty.
	 */
	public void setReady(boolean dirty) {
		if (this.dirty == dirty) {
			return;
		} else {
			this.dirty = dirty;
			clearAllCaches(1418932206);
		}
	}

	/**
	 * Same as lookupRendered without the exception wrapping.
	 */
	public Sprite lookupRenderedAlt(Actor2 target, int id,
			int amount, int border, int shadowColor, int amountStyle, PlayerAppearance appearance) {
		lookupKey.tileY = target.id * -1786418297;
		lookupKey.width = 1834207009 * id;
		lookupKey.level = -1123452721 * amount;
		lookupKey.plane = 610456539 * border;
		lookupKey.tileX = shadowColor * 22017753;
		lookupKey.height = 1545206561 * amountStyle;
		lookupKey.flipped = appearance != null;
		return (Sprite) renderedCache.get(lookupKey);
	}

	/**
	 * The stored value is the argument times a constant, and pendingCache is emptied each time.
	 */
	public void setRevision(int revision) {
		this.revision = revision * -1449516375;
		synchronized (pendingCache) {
			this.pendingCache.reset(176976287);
		}
	}

	/**
	 * Identical to setRevision.
	 */
	public void resetRevision(int revision) {
		this.revision = revision * -1449516375;
		synchronized (pendingCache) {
			this.pendingCache.reset(176976287);
		}
	}

	/**
	 * Same as setRevision, with failures wrapped as "ya.f()".
	 */
	public void setRevisionAndClear(int revision, int guard) {
		try {
			this.revision = revision * -1449516375;
			synchronized (pendingCache) {
				this.pendingCache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.f(").append(')').toString());
		}
	}

	/**
	 * Despite its name, this resets only pendingCache.
	 */
	public void clearCaches() {
		synchronized (pendingCache) {
			this.pendingCache.reset(176976287);
		}
	}

	/**
	 * Empties only renderedCache.
	 */
	public void clearRendered() {
		synchronized (renderedCache) {
			this.renderedCache.clear();
		}
	}

	/**
	 * Same as evictEntry without the exception wrapping.
	 */
	public void evictEntryA(int threshold) {
		synchronized (modelCache) {
			modelCache.evictBefore(threshold, -437575727);
		}

		synchronized (pendingCache) {
			pendingCache.evictBefore(threshold, 2084475369);
		}

		synchronized (renderedCache) {
			renderedCache.expireEntries(threshold);
		}
	}

	/**
	 * Same as evictEntry without the exception wrapping.
	 */
	public void evictEntryAlt(int threshold) {
		synchronized (modelCache) {
			modelCache.evictBefore(threshold, -1703781532);
		}

		synchronized (pendingCache) {
			pendingCache.evictBefore(threshold, 1611354051);
		}

		synchronized (renderedCache) {
			renderedCache.expireEntries(threshold);
		}
	}

	/**
	 * Same steps as clearAll without the exception wrapping; nothing is fully reset.
	 */
	public void clearEverything() {
		synchronized (modelCache) {
			modelCache.removeStale(-872997945);
		}

		synchronized (pendingCache) {
			pendingCache.removeStale(-2096993031);
		}

		synchronized (renderedCache) {
			renderedCache.removeSoftEntries();
		}
	}

	/**
	 * Same steps as clearAll without the exception wrapping.
	 */
	public void clearEverythingAlt() {
		synchronized (modelCache) {
			modelCache.removeStale(-2085309212);
		}

		synchronized (pendingCache) {
			pendingCache.removeStale(-1905546411);
		}

		synchronized (renderedCache) {
			renderedCache.removeSoftEntries();
		}
	}

	/**
	 * Same steps as clearAll without the exception wrapping.
	 */
	public void clearEverythingBoth() {
		synchronized (modelCache) {
			modelCache.removeStale(-1128292217);
		}

		synchronized (pendingCache) {
			pendingCache.removeStale(-1142735180);
		}

		synchronized (renderedCache) {
			renderedCache.removeSoftEntries();
		}
	}

	/**
	 * Moves state.size by the constant first, then writes sink.value into indices at the slot one
	 * below the scaled new size.
	 */
	static final void pushField(ScriptState state, byte guard) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.sink.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.yo(").append(')').toString());
		}
	}

	
	/**
	 * Moves size by the negated constant, the opposite direction from pushField, and passes the
	 * indices value at the scaled new size to updateTickCounter.
	 */
	static final void releaseStackValue(ScriptState state, byte guard) {
		try {
			MapRequestService.updateTickCounter(state.indices[(state.size -= -1045117277) * 1560878347],
					-2014119472);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.amm(").append(')').toString());
		}
	}

	/**
	 * Closes the game connection, then either retries or gives up: the steps of ClientState.retryLoginA/B.
	 */
	static void resetLoginState(int guard) {
		try {
			// The connection is closed before either branch runs, so both outcomes start without
			// it.
			client.connection.closeConnection(768319555);
			// While the scaled retry count is below 2, the target cycles its port state, the tick counter
			// restarts and the login stage is set again. Otherwise the stage is cleared and the
			// game state changes to 10.
			if (761521271 * ClientState.retryCount < 2) {
				ConnectionStage.currentSlot.cycleState((short) 14081);
				ClientState.tickCounter = 0;
				ClientState.retryCount -= 1481034425;
				ClientState.loginStage = LoginStage.IDLE;
			} else {
				ClientState.loginStage = null;
				ClientState.connectionState = ProtocolKind.KIND_E;
				CacheIndexData.changeGameState(10, -1853485681);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.e(").append(')').toString());
		}
	}

	/**
	 * Allocates one flag per 8-by-8 block of the world view, replacing any earlier array. For
	 * example, 104 by 104 tiles gives 13 by 13 flags, and a side under 8 tiles gives a length of
	 * 0.
	 */
	public static void initVisibilityGrid(int guard) {
		try {
			NodeQueue2.flags = new boolean[client.worldView.getSizeX(2144869047) >> 3][client.worldView
					.getHeightTiles(-1194363397) >> 3];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ya.f(").append(')').toString());
		}
	}
}

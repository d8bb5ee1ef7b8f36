/*
 * Serves AppearanceDefinition pages by id from a 64-entry NodeCache, decoding a page from the
 * primary store on a miss and caching it. getPage and every maintenance method lock the cache
 * before touching it, and the file read locks the primary store, so callers on other threads
 * serialize on those objects. Maintenance delegates to NodeCache's evictBefore, removeStale and
 * reset.
 */
package unnamed;

public class ResourceCache implements Renderable {

	final ComponentEnv fallbackStore;
	
	final ComponentEnv primaryStore;
	
	final NodeCache cache;
	
	public void release(int cycle) {
		synchronized (cache) {
			cache.evictBefore(cycle, 532583988);
		}
	}

	public void trim() {
		synchronized (cache) {
			cache.removeStale(-1280409367);
		}
	}

	public void compact(byte dummy) {
		try {
			synchronized (cache) {
				cache.removeStale(-1891991383);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.q(" + ')');
		}
	}

	public void touch(int timestamp , byte dummy) {
		try {
			synchronized (cache) {
				cache.evictBefore(timestamp, 1809963499);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.i(" + ')');
		}
	}

	public void flush() {
		synchronized (cache) {
			cache.removeStale(-971008933);
		}
	}

	public void clear() {
		synchronized (cache) {
			cache.reset(176976287);
		}
	}

	public void evict(int cycle) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.s(" + ')');
		}
	}

	/**
	 * A hit returns the cached page without touching the store. On a miss the cache lock is
	 * released while the file is read. A page is built and cached even when getFile returns null,
	 * so later calls for that id get the undecoded default instead of reading again.
	 */
	public AppearanceDefinition getPage(int id, int dummy) {
		try {
			AppearanceDefinition page;
			synchronized (cache) {
				page = (AppearanceDefinition) cache.getAndTouch(id);
			}
			if (page != null) return page;
			byte[] data;
			synchronized (primaryStore) {
				data = primaryStore.getFile(BitField.config.id * -449616965, id, -2075307514);
			}
			page = new AppearanceDefinition();
			// Links the page back to this cache before its fields are decoded.
			page.client = this;
			if (null != data) {
				page.decodeFields(new ByteBuffer2(data) , -78795839);
			}
			synchronized (cache) {
				cache.put(page, id);
			}
			return page;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.p(" + ')');
		}
	}

	public ResourceCache(final RenderTarget cacheId, final RenderSource2 checkSize, final ComponentEnv primary, final ComponentEnv fallback) {
		try {
			this.cache = new NodeCache(64);
			this.primaryStore = primary;
			this.fallbackStore = fallback;
			this.primaryStore.getGroupSize(-449616965 * BitField.config.id, 1179481398);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.<init>(" + ')');
		}
	}
	
	static final void popFrameValue(ComponentFrame ca, final FrameContext context, final ScriptState state, byte dummy) {
		try {
			ca.sizeEz = state.indices[(state.size -= -1045117277) * 1560878347] * -164084755;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.im(" + ')');
		}
	}

	static final void setCameraPosition(final ScriptState state, byte dummy) {
		try {
			int packed = state.indices[(state.size -= -1045117277) * 1560878347];
			// two 14-bit world coordinates packed into one int
			int worldX = packed >> 14 & 16383;
			int worldY = packed & 16383;
			Coordinate origin = client.worldView.getAnchor(773483734);
			// World coordinates become local by subtracting the scaled anchor, then are clamped:
			// negatives become 0, and values at or past the view's size are set to that size.
			int localX = worldX - 97548161 * origin.x;
			if (localX < 0) localX = 0;
			else if (localX >= client.worldView.getSizeX(-1931316763)) localX = client.worldView.getSizeX(-979112440);
			int localY = worldY - origin.y * -875526773;
			if (localY < 0) localY = 0;
			else if (localY >= client.worldView.getHeightTiles(-443355614)) localY = client.worldView.getHeightTiles(-1974659796);
			// Each local tile maps to its midpoint, tile times 512 plus 256, so localX 10 gives
			// 5376 before the field's scaling.
			client.cameraX = 1005623147 * (localX * 512 + 256);
			client.fixedCameraZ = (256 + localY * 512) * -1675782925;
			LayoutUtil.sceneCounter = 941276458;
			ConfigEntry2.tickCounter = 1196495889;
			ItemIterator.totalCount = 1055950787;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.ajv(" + ')');
		}
	}

	public static void renderOverlay(ModeCode mode, int x, int y, int dummy) {
		try {
			LinkedNode.loadScene(mode, x, y, EntityUpdates.allocateFrame(354787901) , 954730300);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hr.k(" + ')');
		}
	}

}

/*
 * Builds a texture target for each MenuState from PixelSampler data and caches it in a NodeCache
 * under a key made from the requested size and the state's seed value. Before building, canLoad
 * asks the sampler's isBlocked with the same shape choice the build will use, and a false answer
 * makes the build return null. Locked states use float height data when the context supports float
 * textures; LOW-owner states whose modeF passes isNotSpecialType use colour rows; all other states
 * use mask rows. A size of -1 stands for the state's own size.
 */
package unnamed;

public class SpriteLoader2 {

	final ParentWindow context;

	final PixelSampler sampler;

	/**
	 * Created with arguments 6291456 and 256; every insert passes size * size along with the key.
	 */
	NodeCache cache;

	/**
	 * Makes the same reset call as evictSprites, clearTiles, clearSprites, clearShadows and
	 * clearOverlays.
	 */
	void clearCache() {
		this.cache.reset(176976287);
	}

	/**
	 * Resolves a size of -1, picks HIGH, LOW or MEDIUM by the same tests the build uses, and
	 * returns the sampler's answer; hasSprite and canLoad do the same.
	 */
	boolean checkSprite(MenuState state, int size) {
		if (size == -1) {
			size = state.itemCount * 1941632013;
		}
		if (state.locked && this.context.supportsFloatTextures()) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte) -123);
		}
		if (state.owner == RenderMode.LOW && ItemDef.isNotSpecialType(state.modeF, 2109168124)) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte) -115);
		}
		return this.sampler.isBlocked(state.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte) -95);
	}

	/**
	 * Looks in the cache first, then requires canLoad to be true, else returns null; the new
	 * target is cached under the key computed from the size as passed, so a -1 request is stored
	 * under -1 rather than the resolved size.
	 */
	RenderTarget2 getSprite(MenuState state, int size) {
		// Key is built in int arithmetic and only then widened to long.
		long key = size << 16 | state.seed * -1625678093;
		RenderTarget2 cached = (RenderTarget2) this.cache.getAndTouch(key);
		if (cached != null) {
			return cached;
		}
		// Checked before size is resolved; canLoad resolves -1 itself.
		if (!this.canLoad(state, size)) {
			return null;
		}
		if (size == -1) {
			size = state.itemCount * 1941632013;
		}
		RenderTarget2 result;
		// Float heights are used only when the state is locked and float textures are supported;
		// otherwise the target is built from int pixels.
		if (state.locked && this.context.supportsFloatTextures()) {
			float[] heights = this.sampler.readHeights(state.seed * -1625678093, 0.7F, size, size, false, 1412813260);
			result = this.context.createFloatTarget(TileType.TYPE_9, size, size, true, heights);
		} else {
			int[] pixels;
			if (state.owner == RenderMode.LOW && ItemDef.isNotSpecialType(state.modeF, 1978885672)) {
				pixels = this.sampler.createColourRow(state.seed * -1625678093, 0.7F, size, size, true, (byte) -71);
			} else {
				pixels = this.sampler.createMaskRow(state.seed * -1625678093, 0.7F, size, size, false, 1082292457);
			}
			result = this.context.createIntTarget(size, size, true, pixels);
		}
		// Each blend flag is on only when modeC or modeD equals 1.
		result.setBlend(state.modeC == 1, state.modeD == 1);
		this.cache.insert(result, key, size * size, -989749773);
		return result;
	}

	/**
	 * Passes the state's own size, so the cache key uses that resolved size; fetchCached and
	 * fetchSprite are the same.
	 */
	RenderTarget2 fetch(MenuState state) {
		return this.getSprite(state, state.itemCount * 1941632013);
	}

	/**
	 * The same evictBefore(5, ...) call as trimTiles, trimSprites, trimShadows and trimOverlays,
	 * differing only in the second argument.
	 */
	void trimCache() {
		this.cache.evictBefore(5, 953790382);
	}

	void evictSprites() {
		this.cache.reset(176976287);
	}

	RenderTarget2 fetchCached(MenuState state) {
		return this.getSprite(state, state.itemCount * 1941632013);
	}

	RenderTarget2 fetchSprite(MenuState state) {
		return this.getSprite(state, state.itemCount * 1941632013);
	}

	/**
	 * Same steps as getSprite.
	 */
	RenderTarget2 buildSprite(MenuState state, int size) {
		long key = size << 16 | state.seed * -1625678093;
		RenderTarget2 cached = (RenderTarget2) this.cache.getAndTouch(key);
		if (cached != null) {
			return cached;
		}
		if (!this.canLoad(state, size)) {
			return null;
		}
		if (size == -1) {
			size = state.itemCount * 1941632013;
		}
		RenderTarget2 result;
		if (state.locked && this.context.supportsFloatTextures()) {
			float[] heights = this.sampler.readHeights(state.seed * -1625678093, 0.7F, size, size, false, 1412813260);
			result = this.context.createFloatTarget(TileType.TYPE_9, size, size, true, heights);
		} else {
			int[] pixels;
			if (state.owner == RenderMode.LOW && ItemDef.isNotSpecialType(state.modeF, 2031623684)) {
				pixels = this.sampler.createColourRow(state.seed * -1625678093, 0.7F, size, size, true, (byte) -126);
			} else {
				pixels = this.sampler.createMaskRow(state.seed * -1625678093, 0.7F, size, size, false, 1082292457);
			}
			result = this.context.createIntTarget(size, size, true, pixels);
		}
		result.setBlend(state.modeC == 1, state.modeD == 1);
		this.cache.insert(result, key, size * size, -1715703967);
		return result;
	}

	boolean hasSprite(MenuState state, int size) {
		if (size == -1) {
			size = state.itemCount * 1941632013;
		}
		if (state.locked && this.context.supportsFloatTextures()) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte) -13);
		}
		if (state.owner == RenderMode.LOW && ItemDef.isNotSpecialType(state.modeF, 1982325307)) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte) 14);
		}
		return this.sampler.isBlocked(state.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte) -78);
	}

	SpriteLoader2(ParentWindow context, PixelSampler sampler) {
		this.cache = new NodeCache(6291456, 256);
		this.context = context;
		this.sampler = sampler;
	}

	void clearTiles() {
		this.cache.reset(176976287);
	}

	void trimTiles() {
		this.cache.evictBefore(5, -1434273777);
	}

	void trimSprites() {
		this.cache.evictBefore(5, -575547207);
	}

	void trimShadows() {
		this.cache.evictBefore(5, 325558569);
	}

	void trimOverlays() {
		this.cache.evictBefore(5, 1122369209);
	}

	boolean canLoad(MenuState state, int size) {
		if (size == -1) {
			size = state.itemCount * 1941632013;
		}
		if (state.locked && this.context.supportsFloatTextures()) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte) -50);
		}
		if (state.owner == RenderMode.LOW && ItemDef.isNotSpecialType(state.modeF, 2059777704)) {
			return this.sampler.isBlocked(state.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte) -76);
		}
		return this.sampler.isBlocked(state.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte) -17);
	}

	void clearSprites() {
		this.cache.reset(176976287);
	}

	void clearShadows() {
		this.cache.reset(176976287);
	}

	void clearOverlays() {
		this.cache.reset(176976287);
	}
}

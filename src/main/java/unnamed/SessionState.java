/*
 * Keeps the indices of three named entries found in a ComponentEnv, each stored times one constant
 * and read back times another. loadSettings must run before getRegionIds or any loadRegionCache
 * method, which fetch a TextRenderer and an object per index from CacheBridge.sceneCache into
 * static fields of other classes. The clearCaches methods null those renderers along with other
 * shared fields. The countActiveFlags methods count how many of ten status keys ensureEntry
 * accepts. The other methods are script operations on a ScriptState, a sender of ten numbered
 * action packets and a minimap painter.
 */
package unnamed;

public class SessionState {

	/**
	 * Holds the index found for "p11_full" times -316914341; every reader multiplies by 408052435,
	 * so new code touching it must use those same factors.
	 */
	static int regionIdA;
	/**
	 * Index for "p12_full", written with factor 1986194675 and read with -1048048581.
	 */
	static int regionIdB;
	/**
	 * statusKeyX, N, Q and R are four of the ten keys countActiveFlags passes to ensureEntry, each
	 * after multiplying by its own constant.
	 */
	static int statusKeyX;
	static int statusKeyN;
	static int statusKeyQ;
	static int statusKeyR;
	public static TextRenderer primaryCache;

	static FontMetrics2 pendingLoad;

	static Canvas2 sharedConnection;
	/**
	 * Multiplied by -1854958517, it sets the left edge of the viewport box drawMinimap draws.
	 */
	static int pulseCounter;

/**
 * Construction always ends in an Error; Error is not a RuntimeException, so the catch below never
 * runs.
 */
SessionState() throws Throwable {
		try
		{
		throw new Error();
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.<init>(" + ')');  }
}

/**
 * Stand-in for the reset ConnectionPool.resetGameState runs among the per-session counters; the
 * first commit does not hold it, and this class keeps no per-session value of its own to reset.
 */
static void reset(byte unused) {
}

/**
 * Fills the three index fields, with regionIdC kept in RegionConfig. A field never written stays
 * 0, and 0 times any factor asks the cache for entry 0, so this must run before loadRegionCache.
 */
public static void loadSettings(ComponentEnv reader) {
		regionIdA = reader.indexOfName("p11_full", (byte) 105) * -316914341 ;
		regionIdB = reader.indexOfName("p12_full", (byte) 104) * 1986194675 ;
		RegionConfig.regionIdC = reader.indexOfName("b12_full", (byte) 70) * 1225374263 ;
	}

	/**
	 * VarManager's instances, the eight compass points and DEFAULT, for ModelCache.findById by id.
	 */
	public static VarManager[] orderedValues(int unused) {
		// A new array is built on each call, so a caller that changes it affects no other.
		return new VarManager[] { VarManager.NORTH_WEST, VarManager.NORTH, VarManager.NORTH_EAST, VarManager.WEST,
				VarManager.EAST, VarManager.SOUTH_WEST, VarManager.SOUTH, VarManager.SOUTH_EAST, VarManager.DEFAULT };
	}

	public static int[] getRegionIds() {
		// Returns A, B and C in that order, each multiplied by the same read factor
		// loadRegionCache uses.
		return new int[] { regionIdA * 408052435, -1048048581 * regionIdB, RegionConfig.regionIdC * 186456967};
	}

	/**
	 * Calls ensureEntry once for each of ten keys and counts the true results, so the answer runs
	 * from 0 to 10; with seven keys accepted it returns 7.
	 */
	public static int countActiveFlagsA(ComponentEnv reader) {
		int count = 0;
		// Each check is its own if, not a chained condition, so ensureEntry runs for all ten keys
		// even after some return false.
		if (reader.ensureEntry(2083823899 * statusKeyQ, (byte) 4)) {
			++count;
		}

		if (reader.ensureEntry(-1227323577 * FlagConfigA.statusKey, (byte) 83)) {
			++count;
		}

		if (reader.ensureEntry(1756336779 * FlagConfigB.sharedCount, (byte) 6)) {
			++count;
		}

		if (reader.ensureEntry(1011497921 * FlagConfigC.pendingIndex, (byte) 57)) {
			++count;
		}

		if (reader.ensureEntry(statusKeyN * 965352159, (byte) 51)) {
			++count;
		}

		if (reader.ensureEntry(-1465552951 * statusKeyX, (byte) 83)) {
			++count;
		}

		if (reader.ensureEntry(FlagConfigD.counter * 145464471, (byte) 28)) {
			++count;
		}

		if (reader.ensureEntry(-878312317 * FlagConfigE.sequence, (byte) 4)) {
			++count;
		}

		if (reader.ensureEntry(410360751 * statusKeyR, (byte) 124)) {
			++count;
		}

		if (reader.ensureEntry(-444016673 * FlagConfigF.pendingCount, (byte) 52)) {
			++count;
		}

		return count;
	}

	/**
	 * Same three values as getRegionIds, in a fresh array each call.
	 */
	public static int[] getRegionIdsCopy() {
		return new int[] { regionIdA * 408052435, -1048048581 * regionIdB, RegionConfig.regionIdC * 186456967};
	}

/**
 * For each index in the order A, B, C, fetches a decoded TextRenderer and a second object from
 * sceneCache under client.fontIds and stores both in shared static fields. The cast throws
 * ClassCastException if getDecoded returns another type.
 */
public static void loadRegionCacheA(Actor2 actor) {
		primaryCache = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 408052435 * regionIdA, true, true, (byte) -76);
		LayoutCache.sharedRegistry = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, regionIdA * 408052435, 1525584810);
		CacheSlotA.renderer = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, -1048048581  * regionIdB, true, true, (byte) -112);
		FlagConfigC.cacheHandle = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, -1048048581 * regionIdB, -161510983);
		BuildType.fallbackFont = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 186456967 * RegionConfig.regionIdC, true, true, (byte) -73);
		ViewportWidget.helper = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, 186456967 * RegionConfig.regionIdC, 641529403);
	}

	/**
	 * Same loads as loadRegionCacheA; only the last argument of each call differs.
	 */
	public static void loadRegionCacheB(Actor2 actor) {
		primaryCache = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 408052435 * regionIdA, true, true, (byte) -75);
		LayoutCache.sharedRegistry = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, regionIdA * 408052435, -896515404);
		CacheSlotA.renderer = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, -1048048581 * regionIdB, true, true, (byte) -128);
		FlagConfigC.cacheHandle = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, -1048048581 * regionIdB, 412055210);
		BuildType.fallbackFont = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 186456967 * RegionConfig.regionIdC, true, true, (byte) -6);
		ViewportWidget.helper = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, 186456967 * RegionConfig.regionIdC, 239582767);
	}

	public static void loadRegionCacheC(Actor2 actor) {
		primaryCache = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 408052435 * regionIdA, true, true, (byte) 3);
		LayoutCache.sharedRegistry = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, regionIdA * 408052435, 1459591570);
		CacheSlotA.renderer = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, -1048048581 * regionIdB, true, true, (byte) -61);
		FlagConfigC.cacheHandle = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, -1048048581 * regionIdB, -1693877402);
		BuildType.fallbackFont = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, 186456967 * RegionConfig.regionIdC, true, true, (byte) -66);
		ViewportWidget.helper = CacheBridge.sceneCache.getObjectWithFlags(client.fontIds, 186456967 * RegionConfig.regionIdC, -1266487547);
	}

	/**
	 * Nulls twelve shared fields, among them the three renderers loadRegionCache sets, but leaves
	 * sharedRegistry, cacheHandle and helper in place. loadRegionCache must run again before those
	 * renderers are read.
	 */
	static void clearCachesA() {
		primaryCache = null;
		CacheSlotA.renderer = null;
		BuildType.fallbackFont = null;
		FlagConfigA.headIcons = null;
		CacheSlotC.sceneTiles = null;
		CacheSlotD.tileCache = null;
		CacheSlotE.cachedTables = null;
		CacheSlotF.cacheEntries = null;
		CacheSlotG.models = null;
		CacheSlotH.cacheStore = null;
		NodeCache.cacheSlot = null;
		PacketStreamHandler.cacheEntries = null;
	}

	/**
	 * Fixed at 10, the number of keys countActiveFlags checks.
	 */
	public static int getSlotCount() {
		return 10;
	}

	/**
	 * Checks the same ten keys in the same order as countActiveFlagsA; only the byte arguments to
	 * ensureEntry differ.
	 */
	public static int countActiveFlagsB(ComponentEnv reader) {
		int count = 0;
		if (reader.ensureEntry(2083823899 * statusKeyQ, (byte) 64)) {
			++count;
		}

		if (reader.ensureEntry(-1227323577 * FlagConfigA.statusKey, (byte) 25)) {
			++count;
		}

		if (reader.ensureEntry(1756336779 * FlagConfigB.sharedCount, (byte) 35)) {
			++count;
		}

		if (reader.ensureEntry(1011497921 * FlagConfigC.pendingIndex, (byte) 16)) {
			++count;
		}

		if (reader.ensureEntry(statusKeyN * 965352159, (byte) 109)) {
			++count;
		}

		if (reader.ensureEntry(-1465552951 * statusKeyX, (byte) 82)) {
			++count;
		}

		if (reader.ensureEntry(FlagConfigD.counter * 145464471, (byte) 127)) {
			++count;
		}

		if (reader.ensureEntry(-878312317 * FlagConfigE.sequence, (byte) 110)) {
			++count;
		}

		if (reader.ensureEntry(410360751 * statusKeyR, (byte) 63)) {
			++count;
		}

		if (reader.ensureEntry(-444016673 * FlagConfigF.pendingCount, (byte) 103)) {
			++count;
		}

		return count;
	}

	public static int getMaxPlayers() {
		return 10;
	}

	public static int getMinPlayers() {
		return 10;
	}

	/**
	 * Performs the same three lookups as loadSettings and stores them with the same factors.
	 */
	public static void loadSettingsB(ComponentEnv reader) {
		regionIdA = reader.indexOfName("p11_full", (byte) 95) * -316914341 ;
		regionIdB = reader.indexOfName("p12_full", (byte) 107) * 1986194675 ;
		RegionConfig.regionIdC = reader.indexOfName("b12_full", (byte) 118) * 1225374263 ;
	}

	public static int countActiveFlagsC(ComponentEnv reader) {
		int count = 0;
		if (reader.ensureEntry(2083823899 * statusKeyQ, (byte) 125)) {
			++count;
		}

		if (reader.ensureEntry(-1227323577 * FlagConfigA.statusKey, (byte) 50)) {
			++count;
		}

		if (reader.ensureEntry(1756336779 * FlagConfigB.sharedCount, (byte) 110)) {
			++count;
		}

		if (reader.ensureEntry(1011497921 * FlagConfigC.pendingIndex, (byte) 105)) {
			++count;
		}

		if (reader.ensureEntry(statusKeyN * 965352159, (byte) 79)) {
			++count;
		}

		if (reader.ensureEntry(-1465552951 * statusKeyX, (byte) 36)) {
			++count;
		}

		if (reader.ensureEntry(FlagConfigD.counter * 145464471, (byte) 80)) {
			++count;
		}

		if (reader.ensureEntry(-878312317 * FlagConfigE.sequence, (byte) 20)) {
			++count;
		}

		if (reader.ensureEntry(410360751 * statusKeyR, (byte) 55)) {
			++count;
		}

		if (reader.ensureEntry(-444016673 * FlagConfigF.pendingCount, (byte) 29)) {
			++count;
		}

		return count;
	}

	/**
	 * Nulls the same twelve fields as clearCachesA.
	 */
	static void clearCachesB() {
		primaryCache = null;
		CacheSlotA.renderer = null;
		BuildType.fallbackFont = null;
		FlagConfigA.headIcons = null;
		CacheSlotC.sceneTiles = null;
		CacheSlotD.tileCache = null;
		CacheSlotE.cachedTables = null;
		CacheSlotF.cacheEntries = null;
		CacheSlotG.models = null;
		CacheSlotH.cacheStore = null;
		NodeCache.cacheSlot = null;
		PacketStreamHandler.cacheEntries = null;
	}

	static void clearCachesC() {
		primaryCache = null;
		CacheSlotA.renderer = null;
		BuildType.fallbackFont = null;
		FlagConfigA.headIcons = null;
		CacheSlotC.sceneTiles = null;
		CacheSlotD.tileCache = null;
		CacheSlotE.cachedTables = null;
		CacheSlotF.cacheEntries = null;
		CacheSlotG.models = null;
		CacheSlotH.cacheStore = null;
		NodeCache.cacheSlot = null;
		PacketStreamHandler.cacheEntries = null;
	}

	/**
	 * Uses secondaryQueue when the state is dirty and primaryQueue otherwise, then hands that
	 * frame's current component and nodeList to BuildType.runEvent.
	 */
	static final void dispatchEvent(ScriptState scriptState, int unused) {
		try
		{
		ScriptFrame frame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
		BuildType.runEvent(frame.current, frame.nodeList, scriptState, (byte) -89);
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.ed(" + ')');  }
	}

	/**
	 * Pops one string from the object stack as the primary text. If ArgParser.popIntArray matches,
	 * the last character is cut off before decoding.
	 */
	static final void setTextValueA(ComponentFrame frame, FrameContext context, ScriptState scriptState, int unused) {
		try
		{
		// cursor is moved before the read, so the string taken is the one at the updated position;
		// a non-String value there throws ClassCastException, which the catch wraps.
		String seedValue = (String) scriptState.values[(scriptState.cursor -= 156841511)
				* 217504151];
		if (ArgParser.popIntArray(seedValue, scriptState, -18250513) != null) {
			// Drops one trailing character only when popIntArray returns non-null, so "abc"
			// becomes "ab"; an empty string here would make substring throw.
			seedValue = seedValue.substring(0, seedValue.length() - 1);
		}

		frame.cachedObjectsY = Decoder.popArguments(seedValue, scriptState, -1496846776);
		// Raises the flag every hook setter raises after storing its arguments.
		frame.hasCachedEn = true;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.mk(" + ')');  }
	}

	/**
	 * Same steps as setTextValueA, except the decoded arguments end up in cachedObjectsAB.
	 */
	static final void setTextValueB(ComponentFrame frame, FrameContext context, ScriptState scriptState, int unused) {
		try
		{
		String seedValue = (String) scriptState.values[(scriptState.cursor -= 156841511)
				* 217504151];
		if (ArgParser.popIntArray(seedValue, scriptState, 962889982) != null) {
			seedValue = seedValue.substring(0, seedValue.length() - 1);
		}

		frame.cachedObjectsAB = Decoder.popArguments(seedValue, scriptState, 1168161516);
		frame.hasCachedEn = true;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.ox(" + ')');  }
	}

	/**
	 * Does nothing but pass the state to ClassicMethods.compareNpcIds.
	 */
	static final void playSound(ScriptState scriptState, int unused) {
		try
		{
		ClassicMethods.compareNpcIds(scriptState, -1426146126);
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.sl(" + ')');  }
	}

	/**
	 * Sends one packet for tile values 1 to 10. Each is built from the matching Opcodes action
	 * with the sprite settings and the frame's scaled cachedValueFc; any other tile value sends
	 * nothing.
	 */
	static void drawTypedSprite(Packet buffer, ComponentFrame frame, int tile, int normalPosition, int tileType, int scrollRate) {
		try
		{
		// The ifs are independent, but one tile value matches at most one of them, so at most one
		// packet goes out; tile 3, for example, uses Opcodes.action3.
		if (1 == tile) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action1, buffer.byteCounter, (byte) 110);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 61);
			buffer.sendPacket(message, (byte) -111);
		}

		if (tile == 2) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action2, buffer.byteCounter, (byte) 9);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 39);
			buffer.sendPacket(message, (byte) -121);
		}

		if (tile == 3) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action3, buffer.byteCounter, (byte) 47);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, -150346527
					* frame.cachedValueFc, (byte) 27);
			buffer.sendPacket(message, (byte) -54);
		}

		if (4 == tile) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action4, buffer.byteCounter, (byte) 88);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, -150346527
					* frame.cachedValueFc, (byte) 53);
			buffer.sendPacket(message, (byte) -128);
		}

		if (tile == 5) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action5, buffer.byteCounter, (byte) 116);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, -150346527
					* frame.cachedValueFc, (byte) 28);
			buffer.sendPacket(message, (byte) -19);
		}

		if (tile == 6) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action6, buffer.byteCounter, (byte) 47);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 39);
			buffer.sendPacket(message, (byte) -110);
		}

		if (7 == tile) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action7, buffer.byteCounter, (byte) 76);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 35);
			buffer.sendPacket(message, (byte) -82);
		}

		if (8 == tile) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action8, buffer.byteCounter, (byte) 22);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 44);
			buffer.sendPacket(message, (byte) -90);
		}

		if (9 == tile) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action9, buffer.byteCounter, (byte) 88);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 60);
			buffer.sendPacket(message, (byte) -110);
		}

		if (tile == 10) {
			PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.action10, buffer.byteCounter, (byte) 20);
			SpriteDrawer.configureSprite(message, normalPosition, tileType, frame.cachedValueFc
					* -150346527, (byte) 38);
			buffer.sendPacket(message, (byte) -13);
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.ln(" + ')');  }
	}

	static final void drawMinimap(Actor2 actor2, int x, int y, int width, int height, byte unused) {
		try
		{
		// The box is clipped and filled before the early return, so it is painted even when no map
		// is drawn.
		actor2.setClip(x, y, x + width, y + height);
		actor2.fillRect(x, y, width, height, -16777216, 1250670189);
		// Below 100 the method stops after the fill, skipping the map, the markers and the
		// eviction at the end.
		if (-1601046193 * DisplaySettings.state < 100) {
			return;
		} else {
			// Fit the map into the box while keeping its aspect ratio
			float ratio = (float) MapRenderer.tileRows / MapRenderer.tileSize;
			int drawWidth = width;
			int drawHeight = height;
			// With a 200 by 200 box and ratio 0.5, drawWidth stays 200 and drawHeight becomes 100,
			// giving top = y + 50; a ratio of 2 gives drawWidth 100 and keeps drawHeight 200.
			if (ratio < 1.0F) {
				drawHeight = (int) (width * ratio);
			} else {
				drawWidth = (int) (height / ratio);
			}

			int left = x + (width - drawWidth) / 2;
			int top = y + (height - drawHeight) / 2;
			// The map sprite is rendered only when none exists or its size differs from the new
			// draw size; while the size stays the same, the cached image is drawn again.
			if (null == ImageCache.minimapImage || ImageCache.minimapImage.getWidth() != drawWidth || ImageCache.minimapImage.getHeight() != drawHeight) {
				MapRenderer.sceneCache = MapRenderer.smallSceneCache;
				// The top edge is given as baseY + tileRows and the bottom as baseY, so a larger
				// map y is drawn higher on screen.
				DisplaySettings.setViewBounds(MapRenderer.baseX, MapRenderer.baseY + MapRenderer.tileRows, MapRenderer.baseX + MapRenderer.tileSize, MapRenderer.baseY, left, top, left + drawWidth, top + drawHeight);
				DisplaySettings.drawMinimapView(actor2, false, false, client.accountShared, true);
				actor2.resetClip();
				ImageCache.minimapImage = actor2.captureSprite(left, top, drawWidth, drawHeight, true);
			}

			ImageCache.minimapImage.drawAt(left, top);
			// Multiplying before dividing keeps integer precision: with drawWidth 200, tileSize
			// 100 and a scaled viewWidth of 10, the box is 20 pixels wide.
			int viewWidth = drawWidth * (-1442364515 * ViewSettings.viewWidth) / MapRenderer.tileSize;
			int viewHeight = 639525753 * ViewSettings.viewHeight * drawHeight / MapRenderer.tileRows;
			int viewX = drawWidth * (-1854958517 * pulseCounter) / MapRenderer.tileSize + left;
			// y is measured from the bottom of the map, matching the flipped view bounds, then the
			// box height is subtracted so the box rises from its origin.
			int viewY = top + drawHeight - drawHeight * (DisplaySettings.viewOriginY * 1788928689) / MapRenderer.tileRows - viewHeight;
			int viewColor = -1996554240;
			// The box gets another colour when the client's selectedType is RenderTarget.selected.
			if (RenderTarget.selected == client.selectedType) {
				viewColor = -1996488705;
			}

			actor2.fillRectangle(viewX, viewY, viewWidth, viewHeight, viewColor, 1);
			actor2.drawRectangle(viewX, viewY, viewWidth, viewHeight, viewColor, 0);

			// Only locations whose definition passes isAvailable get a marker.
			for (TimedEntry entry = (TimedEntry) DisplaySettings.dirtyLocs.firstEntry(-128606846); entry != null;
					entry = (TimedEntry) DisplaySettings.dirtyLocs.nextCursor(-1701669006)) {
				ItemDef itemDef = DisplaySettings.textureDefs.getSpriteSheet(entry.locId * 310777601, 517953173);
				if (SystemInfo.isAvailable(itemDef, 1729837039)) {
					SceneUtils marker = (SceneUtils) DisplaySettings.pendingPoints.get(310777601 * entry.locId);
					// A marker found by location id wins; only when none exists is the
					// definition's lightIntensity tried as the key.
					if (marker == null) {
						marker = (SceneUtils) DisplaySettings.pendingAreaPoints.get(-584865665
								* itemDef.lightIntensity);
					}

					if (null != marker) {
						// Alpha rises and falls over one cycle
						int alpha;
						// The branch switches at half the scaled maxTimer: an offset above that
						// half takes the first formula, otherwise the second.
						if (-2125338497 * marker.offsetX > 798909733 * DisplaySettings.maxTimer / 2) {
							alpha = (1858519003 * DisplaySettings.maxTimer - -795437439 * marker.offsetX) / (DisplaySettings.maxTimer
									* 798909733);
						} else {
							alpha = -795437439 * marker.offsetX / (798909733 * DisplaySettings.maxTimer);
						}

						// Each marker is a 4 by 4 square shifted by 2 to centre on the tile's
						// scaled position, with y flipped as for the viewport and alpha shifted
						// into the top byte of the colour.
						actor2.fillRect(34522811 * entry.tileX * drawWidth / MapRenderer.tileSize + left - 2, drawHeight
								* (MapRenderer.tileRows - 157743287 * entry.tileY) / MapRenderer.tileRows + top - 2, 4, 4,
								alpha << 24 | 16776960, 2137840511);
					}
				}
			}

			// Runs after every drawn map, whether or not the sprite was rebuilt.
			DisplaySettings.smallSceneCache.evictBefore(5, 1912631448);
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.db(" + ')');  }
	}

	static final void noOpScript(ScriptState scriptState, byte unused) {
		try
		{
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.aqh(" + ')');  }
	}

	/**
	 * Same queue choice as dispatchEvent, but forwards to ClientResetHandler.applyFrameState with
	 * false and 0.
	 */
	static final void dispatchHook(ScriptState scriptState, int unused) {
		try
		{
		ScriptFrame frame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
		ClientResetHandler.applyFrameState(frame.current, frame.nodeList, false, 0, scriptState, (byte) 59);
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"c.hh(" + ')');  }
	}
}

/*
 * Loads a map region in stages and draws it as a zoomable map view, a letterboxed minimap, and
 * per-entry icons, labels, edge arrows and pulsing highlights, all through static state shared
 * with MapRenderer. Callers invoke updateLoadState repeatedly; each call advances the scaled state
 * through prefetch, geometry, area data, static elements and fonts, and until that value reaches
 * 100 the drawing methods show a progress bar and findNearestLocation answers -2. The camera
 * centre lives in AxisCodec.frameCounter and AbstractView.counter: the setters, clampCamera and
 * tickEffects move it, and clampCameraBounds keeps it inside the region. drawEntity and
 * drawEntityLabel append HitRegion records to PlayerAppearance.sharedLoader, and tickEffects later
 * tests those records against the mouse to queue menu options and send hover events. Many methods
 * have Alt-suffixed twins that run the same steps with different constant arguments.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Every member is static, and instances cannot be made because the constructor always throws.
 */
public class DisplaySettings extends MapRenderer {
	/**
	 * When true, isActionable and its twins reject named definitions whose scaled height is 1.
	 */
	public static boolean flagBlock1;
	/**
	 * Id that getFlagById and setFlagById compare, after scaling, with the requested id to select
	 * dgFlag.
	 */
	static int dgFlagId = -1734777825;
	/**
	 * Id that, after scaling, selects dhFlag in getFlagById and setFlagById.
	 */
	static int dhFlagId = -1404492066;
	/**
	 * Divisor limit for tickEffects scrolling: once the remaining gap on an axis exceeds the
	 * scaled cap, each tick moves by gap / cap instead of one unit.
	 */
	static int scrollSpeedCap = 421710712;
	/**
	 * Source of the default highlight pass count, used whenever setDefaultCycle receives a value
	 * below 1.
	 */
	public static int baseCycle = 2025288497;
	/**
	 * Number of highlight passes markActive gives a new or restarted entry; tickEffects counts it
	 * down once per pass.
	 */
	static int defaultCycle;
	/**
	 * Highlight timers keyed by location id: markActive creates them, tickEffects counts them down
	 * and removes them, and drawMinimap and drawEntity read them for alpha.
	 */
	static HashMap pendingPoints;
	/**
	 * Gates hover handling in tickEffects; while false, hit regions are built but never tested
	 * against the mouse.
	 */
	static boolean hasEffects;
	/**
	 * Scroll target X relative to baseX, set by setTargetFromPoint and consumed by tickEffects;
	 * clampCameraBounds and the direct camera setters reset it.
	 */
	static int pendingX;
	/**
	 * Text renderers in a 3x5 grid, rows chosen by font type 0..2 and columns by zoom level,
	 * filled during the final load stage and cleared by the reset methods.
	 */
	static TextRenderer[][] spriteCache = new TextRenderer[3][5];
	static int djFlagId = 0;
	/**
	 * Camera start X queued by startScene; the geometry stage uses it once and then restores the
	 * initial value.
	 */
	static int queuedX;
	/**
	 * Camera start Y queued by startScene, paired with queuedX; both must be set for the queued
	 * branch to run.
	 */
	static int queuedY;
	/**
	 * When true, the geometry stage prefers the queued position even if the player stands inside
	 * the region.
	 */
	static boolean forceRoute;
	public static int state = 0;
	/**
	 * When true, tickEffects refills finished highlight timers instead of removing them.
	 */
	static boolean keepExpired;
	/**
	 * Source of the default pass length, used when setMaxTimer receives a value below 1.
	 */
	public static int baseTimer = 635986674;
	/**
	 * Fallback highlight timers keyed by a definition's lightIntensity, looked up only when no
	 * per-location timer exists.
	 */
	static HashMap pendingAreaPoints;
	public static boolean flagBlock0;
	/**
	 * Length of one highlight pass; tickEffects reloads each countdown from it and the alpha
	 * formulas divide by it.
	 */
	static int maxTimer;
	/**
	 * Scroll target Y relative to baseY, the partner of pendingX; tickEffects scrolls only while
	 * both are set.
	 */
	static int pendingY;
	public static boolean flagUnused;
	/**
	 * Font metrics paired cell for cell with spriteCache; a cell counts as loaded only when both
	 * entries are non-null.
	 */
	static FontMetrics2[][] iconCache = new FontMetrics2[3][5];
	/**
	 * Blocked definitions keyed by scaled lightIntensity; any hit makes isActionable return false.
	 */
	public static EntryTable blockedSet;
	/**
	 * Cursor shared by findNextTarget, which rebinds it to dirtyLocs, and findNextTargetAlt, which
	 * resumes it where it stopped.
	 */
	static NodeCursor entityIterator;
	/**
	 * Blocked definitions keyed by scaled primaryKey, checked before blockedSet.
	 */
	public static EntryTable blockedSetTwo;
	/**
	 * Lower edge of the visible map area, written by drawLoadingView and read by drawMinimap to
	 * place the view box.
	 */
	static int viewOriginY;
	public static boolean flagBlock2;
	/**
	 * Passed negated as the second argument of drawMinimapView in the main view; setFlagById
	 * changes it.
	 */
	static boolean dgFlag;
	/**
	 * Passed negated as the third argument of drawMinimapView in the main view.
	 */
	static boolean dhFlag;
	/**
	 * Flag read and written through djFlagId, which getFlagById and setFlagById check first.
	 */
	static boolean djFlag;

	static {
		// pendingX and pendingY start at the same values clampCameraBounds writes on a correction,
		// so startup matches the state after a cancelled scroll.
		pendingX = 1562154403;
		pendingY = -162896249;
		hasEffects = false;
		// The same values the geometry stage restores after consuming a queued start position.
		queuedX = 1511066075;
		queuedY = -915082335;
		forceRoute = false;
		// Both highlight maps start empty; markActive adds to pendingPoints and tickEffects
		// removes from both.
		pendingPoints = new HashMap<>();
		pendingAreaPoints = new HashMap<>();
		// Same expression setDefaultCycle uses for inputs below 1, so the default pass count comes
		// from baseCycle.
		defaultCycle = 1797929879 * baseCycle;
		// Same expression setMaxTimer uses for inputs below 1.
		maxTimer = baseTimer * 1876048333;
		keepExpired = false;
		flagUnused = false;
		// Both blocked sets are built with 8 and emptied again by the resetState methods.
		blockedSetTwo = new EntryTable(8);
		blockedSet = new EntryTable(8);
		// The cursor starts over an empty NodeList so it is never null; findNextTarget rebinds it
		// to dirtyLocs before use.
		entityIterator = new NodeCursor(new NodeList());
		flagBlock0 = false;
		flagBlock1 = false;
		flagBlock2 = false;
		dgFlag = false;
		dhFlag = false;
		djFlag = false;
	}

	/**
	 * Values below 1, including 0 and negatives, restore the default derived from baseCycle; any
	 * other value becomes the pass count that later markActive calls copy.
	 */
	public static void setDefaultCycle(int cycle) {
		if (cycle < 1)
			defaultCycle = 1797929879 * baseCycle;
		else
			defaultCycle = 1234768973 * cycle;
	}

	/**
	 * Same rule as setDefaultCycle.
	 */
	public static void setDefaultCycleAlt(int cycle) {
		if (cycle < 1)
			defaultCycle = 1797929879 * baseCycle;
		else
			defaultCycle = 1234768973 * cycle;
	}

	/**
	 * Same rule as setDefaultCycle.
	 */
	public static void setDefaultCycleAltTwo(int cycle) {
		if (cycle < 1)
			defaultCycle = 1797929879 * baseCycle;
		else
			defaultCycle = 1234768973 * cycle;
	}

	/**
	 * Advances region loading by at most one stage per call and then returns, so callers must keep
	 * calling it each frame until the scaled state reaches 100; without a currentRegion it does
	 * nothing. Each stage either returns while it waits for data or stores the next state value.
	 */
	static final void updateLoadState(Actor2 actor2, ZoneCache zonecache) {
		// A scaled state of 100 marks loading as finished, and later calls return at once.
		if (-1601046193 * state != 100 && currentRegion != null) {
			Clock.monotonicTime((byte) -66);
			Clock.monotonicTime((byte) 59);
			// Prefetch stage: on every call, font data for all 15 lookup entries is requested
			// again before the region archive is checked.
			if (-1601046193 * state < 10) {
				for (int row = 0; row < spriteCache.length; row++) {
					for (int col = 0; col < spriteCache[row].length; col++) {
						EntityTemplate.fontManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 55);
						Menu.connectionManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 29);
					}
				}
				// The region's archive group must be present before any geometry can be computed;
				// requestByKey returns false while it is still arriving.
				if (!DisplaySettings.archive.requestByKey(currentRegion.name, 50914231)) {
					// While waiting, state holds the download progress divided by 10, so a
					// progress of 73 contributes 7 and the loading bar can grow; the method
					// returns and retries on the next call.
					state = DisplaySettings.archive.getProgressByKey(currentRegion.name, -1054486374) / 10 * -569016913;
					return;
				}
				// There is no return after this store, so the same call goes straight on to the
				// geometry check below.
				state = -1395201834;
			}
			// Geometry stage: sets the region bounds, chooses the starting camera centre and zoom,
			// and resizes the caches.
			if (10 == state * -1601046193) {
				// Shifting right then left by 6 rounds down to a multiple of 64: a minX of 3210
				// gives 50 * 64 = 3200.
				baseX = 2138572903 * currentRegion.minX >> 6 << 6;
				baseY = currentRegion.minY * 1982127309 >> 6 << 6;
				// The span runs from the rounded minimum to the rounded maximum plus one 64-unit
				// block: with baseX 3200 and maxX 3390 (rounded to 3328), tileSize is 3328 - 3200
				// + 64 = 192.
				tileSize = (currentRegion.maxX * -2007766515 >> 6 << 6) - baseX + 64;
				tileRows = (currentRegion.maxY * -1378964085 >> 6 << 6) - baseY + 64;
				// readAt and readAtDepth fill coords; indexes 1 and 2 hold absolute x and y, which
				// become region-relative by subtracting baseX and baseY.
				int[] coords = new int[3];
				// -1 marks the player as outside the region unless readAtDepth succeeds and fills
				// coords.
				int localX = -1;
				int localY = -1;
				Vector3 position = Cleanup.activeSetting.getPlacement().position;
				Coordinate coordinate = client.worldView.getAnchor(-911523965);
				// Position components shifted right by 9, a division by 512, are added to the
				// world anchor before the lookup on the active setting's plane.
				if (currentRegion.readAtDepth(Cleanup.activeSetting.plane, coordinate.x * 97548161 + ((int) position.x >> 9),
						((int) position.z >> 9) + -875526773 * coordinate.y, coords, (byte) -42)) {
					localX = coords[1] - baseX;
					localY = coords[2] - baseY;
				}
				// The camera centre comes from one of three sources in priority order: the
				// player's own spot when forceRoute is off and the spot lies inside the region,
				// then a queued startScene position, then the region's default packed position.
				if (!forceRoute && localX >= 0 && localX < tileSize && localY >= 0 && localY < tileRows) {
					// Math.random() * 10 cast to int gives 0..9, so the jitter on each axis is
					// -5..4.
					int jitterX = localX + ((int) (Math.random() * 10.0) - 5);
					int jitterY = localY + ((int) (Math.random() * 10.0) - 5);
					AxisCodec.frameCounter = -1423631523 * jitterX;
					AbstractView.counter = 592606287 * jitterY;
				} else if (queuedX * 1509307821 != -1 && queuedY * -630304865 != -1) {
					currentRegion.readAt(queuedX * 1509307821, queuedY * -630304865, coords, 888434825);
					if (coords != null) {
						AxisCodec.frameCounter = (coords[1] - baseX) * -1423631523;
						AbstractView.counter = (coords[2] - baseY) * 592606287;
					}
					queuedY = -915082335;
					queuedX = 1511066075;
					forceRoute = false;
				} else {
					// The packed value holds x in bits 14..27 and y in the low 14 bits, the same
					// layout findNearestLocation returns.
					currentRegion.readAt(-1532944377 * currentRegion.plane >> 14 & 0x3fff,
							currentRegion.plane * -1532944377 & 0x3fff, coords, 899667197);
					AxisCodec.frameCounter = -1423631523 * (coords[1] - baseX);
					AbstractView.counter = 592606287 * (coords[2] - baseY);
				}
				// The scaled sizeCode works as a percentage: each known value maps to zoom =
				// percent * 8 / 100 (37 rounds to 3), and any other value gets 8; zoomBase starts
				// equal to zoom, so no easing runs after a load.
				if (25 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 2.0F;
				} else if (37 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 3.0F;
				} else if (50 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 4.0F;
				} else if (75 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 6.0F;
				} else if (100 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 8.0F;
				} else if (200 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 16.0F;
				} else {
					zoomBase = zoom = 8.0F;
				}
				// shadeLevel is half the integer zoom, so 4.0 gives 2 and 16.0 gives 8, and the
				// collision masks are rebuilt from it.
				shadeLevel = (int) zoom >> 1;
				tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2128240180);
				// The clamp runs only after tileSize and tileRows are set, so the chosen centre is
				// kept inside the new region rather than the old one.
				DisplaySettings.clampCameraBounds();
				allocateTileBuffers();
				// A fresh hit-region list; drawEntity and drawEntityLabel append to it, so it must
				// exist before the first draw.
				PlayerAppearance.sharedLoader = new NodeList();
				// Random walk: each load shifts offsetX by -2..2 and keeps it within -8..8;
				// offsetY moves the same way within -16..16.
				offsetX += (int) (Math.random() * 5.0) - 2;
				if (offsetX < -8) {
					offsetX = -8;
				}
				if (offsetX > 8) {
					offsetX = 8;
				}
				offsetY += (int) (Math.random() * 5.0) - 2;
				if (offsetY < -16) {
					offsetY = -16;
				}
				if (offsetY > 16) {
					offsetY = 16;
				}
				// offsetX >> 2 << 10 turns -8..8 into -2048..2048 in steps of 1024 (7 gives 1024,
				// -3 gives -1024), and offsetY >> 1 halves offsetY with flooring.
				computeHeights(zonecache, offsetX >> 2 << 10, offsetY >> 1);
				// The definition caches grow to their load-time sizes here; clearGameState shrinks
				// them again.
				textureDefs.createCaches(1024, 256, (short) 177);
				overlayDefs.initCaches(256, 256, (byte) -35);
				DisplaySettings.objectDefs.reinitMainCache(4096, -206025317);
				Grade.cache.resetTable(256, 45046411);
				state = 1504563628;
				return;
			}
			// Area-data stage.
			if (-1601046193 * state == 20) {
				// When refreshRegion has set hasDefaults, loading may span several calls and state
				// advances only once loadAreaData reports true; otherwise a single call runs
				// between two updateCycle calls and state advances whatever it returns.
				if (hasDefaults) {
					if (loadAreaData(actor2, offsetX, offsetY, hasDefaults)) {
						state = 218723588;
					}
				} else {
					RefreshCallback.updateCycle(true, 1560878347);
					loadAreaData(actor2, offsetX, offsetY, hasDefaults);
					state = 218723588;
					RefreshCallback.updateCycle(true, 1560878347);
					FrameTimer.reset(-1904047666);
				}
				return;
			}
			// Static-elements stage.
			if (-1601046193 * state == 60) {
				// The group name is the region name plus the _staticelements suffix; if the
				// archive has no such group, an empty table is used instead of waiting.
				if (DisplaySettings.archive.containsName(currentRegion.name + "_staticelements", (byte) 40)) {
					// The group is listed but not yet fetched, so the method returns and retries
					// on the next call.
					if (!DisplaySettings.archive.requestByKey(currentRegion.name + "_staticelements", -1106436111)) {
						return;
					}
					locList = ClientUpdater.loadEntryGroup(DisplaySettings.archive, currentRegion.name + "_staticelements",
							client.accountShared, (byte) -1);
				} else {
					locList = new PairTable(0);
				}
				// buildVisibleGrid runs only after locList is set, whichever branch supplied it.
				buildVisibleGrid();
				state = -1176478246;
				RefreshCallback.updateCycle(true, 1560878347);
				FrameTimer.reset(-1161453358);
				return;
			}
			// Font stage: each grid cell needs both a text renderer and its metrics.
			if (-1601046193 * state >= 70) {
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 5; col++) {
						// Only cells missing either object are loaded, so cells filled on an
						// earlier call are skipped.
						if (null == spriteCache[row][col] || iconCache[row][col] == null) {
							spriteCache[row][col] = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds,
									MapRenderer.settings.lookupTable[row][col], true, true, (byte) -14);
							iconCache[row][col] = Bounds2.load(Menu.connectionManager, MapRenderer.settings.lookupTable[row][col],
									-2003577242);
							// The first cell that is still unavailable ends this call; cells
							// loaded before it in the same pass keep both their objects and their
							// adjustment of state.
							if (spriteCache[row][col] == null || null == iconCache[row][col]) {
								return;
							}
							state -= 1138033826;
						}
					}
				}
				// Reached only when all 15 cells are filled; the final state is stored and a
				// garbage collection is requested once loading ends.
				state = -1067116452;
				System.gc();
			}
			return;
		}
	}

	/**
	 * Runs the same stages as updateLoadState with different constant arguments; see that method
	 * for the stage rules and worked numbers.
	 */
	static final void updateLoadStateAlt(Actor2 actor2, ZoneCache zonecache) {
		if (-1601046193 * state != 100 && currentRegion != null) {
			Clock.monotonicTime((byte) 65);
			Clock.monotonicTime((byte) -29);
			if (-1601046193 * state < 10) {
				for (int row = 0; row < spriteCache.length; row++) {
					for (int col = 0; col < spriteCache[row].length; col++) {
						EntityTemplate.fontManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 84);
						Menu.connectionManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 4);
					}
				}
				// As in updateLoadState, the region group must be present before the geometry
				// stage; while it is missing, state shows progress / 10.
				if (!DisplaySettings.archive.requestByKey(currentRegion.name, -284163645)) {
					state = DisplaySettings.archive.getProgressByKey(currentRegion.name, -1050562837) / 10 * -569016913;
					return;
				}
				state = -1395201834;
			}
			// The geometry stage here mirrors updateLoadState step for step, including the
			// camera-source priority and the offset random walk.
			if (10 == state * -1601046193) {
				baseX = 2138572903 * currentRegion.minX >> 6 << 6;
				baseY = currentRegion.minY * 1982127309 >> 6 << 6;
				tileSize = (currentRegion.maxX * -2007766515 >> 6 << 6) - baseX + 64;
				tileRows = (currentRegion.maxY * -1378964085 >> 6 << 6) - baseY + 64;
				int[] coords = new int[3];
				int localX = -1;
				int localY = -1;
				Vector3 position = Cleanup.activeSetting.getPlacement().position;
				Coordinate coordinate = client.worldView.getAnchor(-300666069);
				if (currentRegion.readAtDepth(Cleanup.activeSetting.plane, coordinate.x * 97548161 + ((int) position.x >> 9),
						((int) position.z >> 9) + -875526773 * coordinate.y, coords, (byte) -102)) {
					localX = coords[1] - baseX;
					localY = coords[2] - baseY;
				}
				if (!forceRoute && localX >= 0 && localX < tileSize && localY >= 0 && localY < tileRows) {
					int jitterX = localX + ((int) (Math.random() * 10.0) - 5);
					int jitterY = localY + ((int) (Math.random() * 10.0) - 5);
					AxisCodec.frameCounter = -1423631523 * jitterX;
					AbstractView.counter = 592606287 * jitterY;
				} else if (queuedX * 1509307821 != -1 && queuedY * -630304865 != -1) {
					currentRegion.readAt(queuedX * 1509307821, queuedY * -630304865, coords, 1875936399);
					if (coords != null) {
						AxisCodec.frameCounter = (coords[1] - baseX) * -1423631523;
						AbstractView.counter = (coords[2] - baseY) * 592606287;
					}
					queuedY = -915082335;
					queuedX = 1511066075;
					forceRoute = false;
				} else {
					currentRegion.readAt(-1532944377 * currentRegion.plane >> 14 & 0x3fff,
							currentRegion.plane * -1532944377 & 0x3fff, coords, 1585952635);
					AxisCodec.frameCounter = -1423631523 * (coords[1] - baseX);
					AbstractView.counter = 592606287 * (coords[2] - baseY);
				}
				if (25 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 2.0F;
				} else if (37 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 3.0F;
				} else if (50 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 4.0F;
				} else if (75 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 6.0F;
				} else if (100 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 8.0F;
				} else if (200 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 16.0F;
				} else {
					zoomBase = zoom = 8.0F;
				}
				shadeLevel = (int) zoom >> 1;
				tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2136491988);
				DisplaySettings.clampCameraBounds();
				allocateTileBuffers();
				PlayerAppearance.sharedLoader = new NodeList();
				offsetX += (int) (Math.random() * 5.0) - 2;
				if (offsetX < -8) {
					offsetX = -8;
				}
				if (offsetX > 8) {
					offsetX = 8;
				}
				offsetY += (int) (Math.random() * 5.0) - 2;
				if (offsetY < -16) {
					offsetY = -16;
				}
				if (offsetY > 16) {
					offsetY = 16;
				}
				computeHeights(zonecache, offsetX >> 2 << 10, offsetY >> 1);
				textureDefs.createCaches(1024, 256, (short) 177);
				overlayDefs.initCaches(256, 256, (byte) 5);
				DisplaySettings.objectDefs.reinitMainCache(4096, 2046977294);
				Grade.cache.resetTable(256, -2047148489);
				state = 1504563628;
				return;
			}
			if (-1601046193 * state == 20) {
				if (hasDefaults) {
					if (loadAreaData(actor2, offsetX, offsetY, hasDefaults)) {
						state = 218723588;
					}
				} else {
					RefreshCallback.updateCycle(true, 1560878347);
					loadAreaData(actor2, offsetX, offsetY, hasDefaults);
					state = 218723588;
					RefreshCallback.updateCycle(true, 1560878347);
					FrameTimer.reset(-963551451);
				}
				return;
			}
			if (-1601046193 * state == 60) {
				if (DisplaySettings.archive.containsName(currentRegion.name + "_staticelements", (byte) -56)) {
					if (!DisplaySettings.archive.requestByKey(currentRegion.name + "_staticelements", -1004138739)) {
						return;
					}
					locList = ClientUpdater.loadEntryGroup(DisplaySettings.archive, currentRegion.name + "_staticelements",
							client.accountShared, (byte) -52);
				} else {
					locList = new PairTable(0);
				}
				buildVisibleGrid();
				state = -1176478246;
				RefreshCallback.updateCycle(true, 1560878347);
				FrameTimer.reset(-499875882);
				return;
			}
			if (-1601046193 * state >= 70) {
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 5; col++) {
						if (null == spriteCache[row][col] || iconCache[row][col] == null) {
							spriteCache[row][col] = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds,
									MapRenderer.settings.lookupTable[row][col], true, true, (byte) -11);
							iconCache[row][col] = Bounds2.load(Menu.connectionManager, MapRenderer.settings.lookupTable[row][col],
									-1881200399);
							if (spriteCache[row][col] == null || null == iconCache[row][col]) {
								return;
							}
							state -= 1138033826;
						}
					}
				}
				state = -1067116452;
				System.gc();
			}
			return;
		}
	}

	/**
	 * Another twin of updateLoadState that runs the same stages; any change to the stage order
	 * must be made in all three.
	 */
	static final void updateLoadStateAltTwo(Actor2 actor2, ZoneCache zonecache) {
		if (-1601046193 * state != 100 && currentRegion != null) {
			Clock.monotonicTime((byte) -31);
			Clock.monotonicTime((byte) 5);
			if (-1601046193 * state < 10) {
				for (int row = 0; row < spriteCache.length; row++) {
					for (int col = 0; col < spriteCache[row].length; col++) {
						EntityTemplate.fontManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 52);
						Menu.connectionManager.prefetch(MapRenderer.settings.lookupTable[row][col], (byte) 124);
					}
				}
				if (!DisplaySettings.archive.requestByKey(currentRegion.name, -604724016)) {
					state = DisplaySettings.archive.getProgressByKey(currentRegion.name, 370334071) / 10 * -569016913;
					return;
				}
				state = -1395201834;
			}
			// The geometry stage is identical to updateLoadState's, including the 64-unit rounding
			// and the zoom table.
			if (10 == state * -1601046193) {
				baseX = 2138572903 * currentRegion.minX >> 6 << 6;
				baseY = currentRegion.minY * 1982127309 >> 6 << 6;
				tileSize = (currentRegion.maxX * -2007766515 >> 6 << 6) - baseX + 64;
				tileRows = (currentRegion.maxY * -1378964085 >> 6 << 6) - baseY + 64;
				int[] coords = new int[3];
				int localX = -1;
				int localY = -1;
				Vector3 position = Cleanup.activeSetting.getPlacement().position;
				Coordinate coordinate = client.worldView.getAnchor(-26851913);
				if (currentRegion.readAtDepth(Cleanup.activeSetting.plane, coordinate.x * 97548161 + ((int) position.x >> 9),
						((int) position.z >> 9) + -875526773 * coordinate.y, coords, (byte) -112)) {
					localX = coords[1] - baseX;
					localY = coords[2] - baseY;
				}
				if (!forceRoute && localX >= 0 && localX < tileSize && localY >= 0 && localY < tileRows) {
					int jitterX = localX + ((int) (Math.random() * 10.0) - 5);
					int jitterY = localY + ((int) (Math.random() * 10.0) - 5);
					AxisCodec.frameCounter = -1423631523 * jitterX;
					AbstractView.counter = 592606287 * jitterY;
				} else if (queuedX * 1509307821 != -1 && queuedY * -630304865 != -1) {
					currentRegion.readAt(queuedX * 1509307821, queuedY * -630304865, coords, -396640283);
					if (coords != null) {
						AxisCodec.frameCounter = (coords[1] - baseX) * -1423631523;
						AbstractView.counter = (coords[2] - baseY) * 592606287;
					}
					queuedY = -915082335;
					queuedX = 1511066075;
					forceRoute = false;
				} else {
					currentRegion.readAt(-1532944377 * currentRegion.plane >> 14 & 0x3fff,
							currentRegion.plane * -1532944377 & 0x3fff, coords, 91234670);
					AxisCodec.frameCounter = -1423631523 * (coords[1] - baseX);
					AbstractView.counter = 592606287 * (coords[2] - baseY);
				}
				if (25 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 2.0F;
				} else if (37 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 3.0F;
				} else if (50 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 4.0F;
				} else if (75 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 6.0F;
				} else if (100 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 8.0F;
				} else if (200 == -393681295 * currentRegion.sizeCode) {
					zoomBase = zoom = 16.0F;
				} else {
					zoomBase = zoom = 8.0F;
				}
				shadeLevel = (int) zoom >> 1;
				tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2131132736);
				DisplaySettings.clampCameraBounds();
				allocateTileBuffers();
				PlayerAppearance.sharedLoader = new NodeList();
				offsetX += (int) (Math.random() * 5.0) - 2;
				if (offsetX < -8) {
					offsetX = -8;
				}
				if (offsetX > 8) {
					offsetX = 8;
				}
				offsetY += (int) (Math.random() * 5.0) - 2;
				if (offsetY < -16) {
					offsetY = -16;
				}
				if (offsetY > 16) {
					offsetY = 16;
				}
				computeHeights(zonecache, offsetX >> 2 << 10, offsetY >> 1);
				textureDefs.createCaches(1024, 256, (short) 177);
				overlayDefs.initCaches(256, 256, (byte) 110);
				DisplaySettings.objectDefs.reinitMainCache(4096, -689016583);
				Grade.cache.resetTable(256, 1200183698);
				state = 1504563628;
				return;
			}
			if (-1601046193 * state == 20) {
				if (hasDefaults) {
					if (loadAreaData(actor2, offsetX, offsetY, hasDefaults)) {
						state = 218723588;
					}
				} else {
					RefreshCallback.updateCycle(true, 1560878347);
					loadAreaData(actor2, offsetX, offsetY, hasDefaults);
					state = 218723588;
					RefreshCallback.updateCycle(true, 1560878347);
					FrameTimer.reset(64278771);
				}
				return;
			}
			if (-1601046193 * state == 60) {
				if (DisplaySettings.archive.containsName(currentRegion.name + "_staticelements", (byte) 21)) {
					if (!DisplaySettings.archive.requestByKey(currentRegion.name + "_staticelements", 1924056854)) {
						return;
					}
					locList = ClientUpdater.loadEntryGroup(DisplaySettings.archive, currentRegion.name + "_staticelements",
							client.accountShared, (byte) -123);
				} else {
					locList = new PairTable(0);
				}
				buildVisibleGrid();
				state = -1176478246;
				RefreshCallback.updateCycle(true, 1560878347);
				FrameTimer.reset(-1827980570);
				return;
			}
			if (-1601046193 * state >= 70) {
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 5; col++) {
						if (null == spriteCache[row][col] || iconCache[row][col] == null) {
							spriteCache[row][col] = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds,
									MapRenderer.settings.lookupTable[row][col], true, true, (byte) 58);
							iconCache[row][col] = Bounds2.load(Menu.connectionManager, MapRenderer.settings.lookupTable[row][col],
									-2090167005);
							if (spriteCache[row][col] == null || null == iconCache[row][col]) {
								return;
							}
							state -= 1138033826;
						}
					}
				}
				state = -1067116452;
				System.gc();
			}
			return;
		}
	}

	/**
	 * Returns true only if itemdef passes each filter in turn: non-null, solid, within range of
	 * playerLocA and playerLocB, scaled primaryKey absent from blockedSetTwo, scaled
	 * lightIntensity absent from blockedSet, and, when named, its height level not blocked by the
	 * matching flagBlock. Heights other than 0, 1 and 2 are never blocked.
	 */
	static boolean isActionable(ItemDef itemdef) {
		if (itemdef == null) {
			return false;
		}
		if (!itemdef.solid) {
			return false;
		}
		if (!itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 111)) {
			return false;
		}
		if (blockedSetTwo.findNode(itemdef.primaryKey * -896033019) != null) {
			return false;
		}
		if (blockedSet.findNode(itemdef.lightIntensity * -584865665) != null) {
			return false;
		}
		// The height filters apply only to named definitions; unnamed ones pass once the earlier
		// checks succeed.
		if (itemdef.name != null) {
			if (0 == -245724179 * itemdef.height && flagBlock0) {
				return false;
			}
			if (1 == -245724179 * itemdef.height && flagBlock1) {
				return false;
			}
			if (itemdef.height * -245724179 == 2 && flagBlock2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same filter chain as isActionable.
	 */
	static boolean isActionableAlt(ItemDef itemdef) {
		if (itemdef == null) {
			return false;
		}
		if (!itemdef.solid) {
			return false;
		}
		if (!itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 26)) {
			return false;
		}
		if (blockedSetTwo.findNode(itemdef.primaryKey * -896033019) != null) {
			return false;
		}
		if (blockedSet.findNode(itemdef.lightIntensity * -584865665) != null) {
			return false;
		}
		if (itemdef.name != null) {
			if (0 == -245724179 * itemdef.height && flagBlock0) {
				return false;
			}
			if (1 == -245724179 * itemdef.height && flagBlock1) {
				return false;
			}
			if (itemdef.height * -245724179 == 2 && flagBlock2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Moves the camera Y at once, stores the pending Y value that clampCameraBounds writes on a
	 * correction, then clamps; pendingX is left unchanged.
	 */
	static void setTargetY(int y) {
		AbstractView.counter = 592606287 * y;
		pendingY = -162896249;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Clears the panel and, once loading has finished, draws the whole region fitted to its aspect
	 * ratio, a rectangle for the current view and a dot for each highlighted entry. The region
	 * image is cached and rebuilt only when it is missing or the fitted size changes.
	 */
	static final void drawMinimap(Actor2 actor2, int x, int y, int width, int height) {
		actor2.setClip(x, y, x + width, y + height);
		actor2.fillRect(x, y, width, height, -16777216, 1217441343);
		// Before the scaled state reaches 100, the panel stays a cleared rectangle.
		if (-1601046193 * state < 100) {
			return;
		}
		// Fits the region into the panel and keeps its aspect: tileSize 256 and tileRows 128 on a
		// 200x200 panel give aspect 0.5, drawHeight 100, and drawY = y + 50.
		float aspect = (float) tileRows / tileSize;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int) (width * aspect);
		} else {
			drawWidth = (int) (height / aspect);
		}
		int drawX = x + (width - drawWidth) / 2;
		int drawY = y + (height - drawHeight) / 2;
		// The rebuild renders the whole region through smallSceneCache with y flipped (baseY +
		// tileRows at the top) and captures the result as a sprite.
		if (null == ImageCache.minimapImage || ImageCache.minimapImage.getWidth() != drawWidth
				|| ImageCache.minimapImage.getHeight() != drawHeight) {
			sceneCache = smallSceneCache;
			setViewBounds(baseX, baseY + tileRows, baseX + tileSize, baseY, drawX, drawY, drawX + drawWidth,
					drawY + drawHeight);
			drawMinimapView(actor2, false, false, client.accountShared, true);
			// flush comes before captureSprite so the capture holds everything drawMinimapView
			// drew.
			actor2.flush();
			ImageCache.minimapImage = actor2.captureSprite(drawX, drawY, drawWidth, drawHeight, true);
		}
		ImageCache.minimapImage.draw(drawX, drawY);
		// The view box scales the visible span to the image: a viewWidth of 64 on tileSize 256
		// with drawWidth 200 gives a box 50 wide, and its left edge comes from the left edge
		// drawLoadingView published.
		int boxWidth = drawWidth * (-1442364515 * ViewSettings.viewWidth) / tileSize;
		int boxHeight = 639525753 * ViewSettings.viewHeight * drawHeight / tileRows;
		int boxX = drawWidth * (-1854958517 * SessionState.pulseCounter) / tileSize + drawX;
		// Y is flipped: viewOriginY is the lower edge of the view, so the box top is the image
		// bottom minus that edge scaled, minus the box height.
		int boxY = drawY + drawHeight - drawHeight * (viewOriginY * 1788928689) / tileRows - boxHeight;
		int boxColor = -1996554240;
		// The box switches colour when the client's selected type equals RenderTarget.selected.
		if (RenderTarget.selected == client.selectedType) {
			boxColor = -1996488705;
		}
		actor2.fillRect(boxX, boxY, boxWidth, boxHeight, boxColor, 1);
		actor2.drawRect(boxX, boxY, boxWidth, boxHeight, boxColor, 0);
		// Each tracked location that passes SystemInfo.isAvailable and has a live timer gets a 4x4 yellow
		// dot at its scaled tile. The dot's alpha rises and falls with the countdown, around half
		// of maxTimer.
		for (TimedEntry timedentry = (TimedEntry) dirtyLocs.firstEntry(-1232278115); timedentry != null;
				timedentry = (TimedEntry) dirtyLocs.nextCursor(-1063229167)) {
			ItemDef itemdef = textureDefs.getSpriteSheet(timedentry.locId * 310777601, 1383508522);
			if (SystemInfo.isAvailable(itemdef, 961638259)) {
				// The per-location timer is looked up first, then the shared one keyed by the
				// definition's lightIntensity.
				SceneUtils sceneutils = (SceneUtils) pendingPoints.get(310777601 * timedentry.locId);
				if (sceneutils == null) {
					sceneutils = (SceneUtils) pendingAreaPoints.get(itemdef.lightIntensity * -584865665);
				}
				if (sceneutils != null) {
					int alpha;
					// Both branches divide integers, so alpha changes in whole steps as the
					// countdown runs; the result fills the top byte of the colour.
					if (-2125338497 * sceneutils.offsetX > 798909733 * maxTimer / 2) {
						alpha = (1858519003 * maxTimer - -795437439 * sceneutils.offsetX) / (maxTimer * 798909733);
					} else {
						alpha = sceneutils.offsetX * -795437439 / (798909733 * maxTimer);
					}
					// The dot's centre is tileX scaled to drawWidth and tileY flipped through
					// tileRows - tileY; subtracting 2 centres the 4x4 square.
					actor2.fillRect(drawWidth * (34522811 * timedentry.tileX) / tileSize + drawX - 2,
							drawHeight * (tileRows - 157743287 * timedentry.tileY) / tileRows + drawY - 2, 4, 4,
							alpha << 24 | 0xffff00, -1516260387);
				}
			}
		}
		// The small scene cache is trimmed with evictBefore(5) after each minimap draw.
		smallSceneCache.evictBefore(5, 1105093504);
	}

	/**
	 * Stores an absolute point as a region-relative scroll target; tickEffects then moves the
	 * camera towards it each tick, and nothing is clamped here.
	 */
	public static void setTargetFromPoint(int x, int y) {
		pendingX = (x - baseX) * -1562154403;
		pendingY = 162896249 * (y - baseY);
	}

	/**
	 * Clears the font grid and the current region, then tells Scene about the old region index.
	 */
	static void resetAllState() {
		// The index is read before currentRegion is cleared because Scene.setCameraState needs it;
		// without a region it stays -1 and the call is skipped.
		int index = -1;
		if (currentRegion != null) {
			index = currentRegion.index * -1015364241;
		}
		SceneData.resetState((byte) 1);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				spriteCache[row][col] = null;
				iconCache[row][col] = null;
			}
		}
		currentRegion = null;
		if (index != -1) {
			Scene.setCameraState(index, -1, -1, false, -1217084857);
		}
	}

	/**
	 * Clears the current region, the font grid and both blocked sets.
	 */
	static void resetState() {
		SceneData.resetState((byte) 1);
		currentRegion = null;
		// Clearing the last region refreshRegion applied makes the next refreshRegion treat any
		// region as new and apply it again.
		IsaacCipher.sharedInstance = null;
		blockedSetTwo.flush((byte) -96);
		blockedSet.flush((byte) -37);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				spriteCache[row][col] = null;
				iconCache[row][col] = null;
			}
		}
	}

	/**
	 * Same steps as resetState.
	 */
	static void resetStateAlt() {
		SceneData.resetState((byte) 1);
		currentRegion = null;
		IsaacCipher.sharedInstance = null;
		blockedSetTwo.flush((byte) -19);
		blockedSet.flush((byte) -30);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				spriteCache[row][col] = null;
				iconCache[row][col] = null;
			}
		}
	}

	/**
	 * Same steps as resetState.
	 */
	static void resetStateAltTwo() {
		SceneData.resetState((byte) 1);
		currentRegion = null;
		IsaacCipher.sharedInstance = null;
		blockedSetTwo.flush((byte) -119);
		blockedSet.flush((byte) -42);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				spriteCache[row][col] = null;
				iconCache[row][col] = null;
			}
		}
	}

	/**
	 * Draws the main map view in the clip rectangle, or a progress bar with a localized caption
	 * while loading; the map branch also publishes the visible rectangle that drawMinimap uses for
	 * its view box.
	 */
	static void drawLoadingView(Actor2 actor2, int x, int y, int width, int height) {
		actor2.setClip(x, y, x + width, y + height);
		if (-1601046193 * state < 100) {
			// The bar box is 304x34, centred horizontally, with its top 38 pixels above the
			// vertical middle: y 0 and height 400 give barY 162, with the caption at 182.
			int textGap = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textGap;
			actor2.fillRect(x, y, width, height, -16777216, 0);
			actor2.drawRect(centerX - 152, barY, 304, 34, client.borderColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			// The fill width comes from state; the fill starts 2 pixels inside the border and is
			// 30 pixels tall.
			actor2.fillRect(centerX - 150, barY + 2, -508171283 * state, 30,
					client.barColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			BuildType.fallbackFont.drawStringCentre(TextLookup.strings.getText(RenderOptions.language, (byte) 65), centerX,
					textGap + barY, client.textColors[-1847320781 * client.loadingThemeIndex].getRGB(), -1, (byte) -80);
			return;
		}
		// Half-extents in map units are width / zoomBase and height / zoomBase: width 800 at
		// zoomBase 4 spans 200 units either side of the centre. top adds and bottom subtracts
		// because map y grows upward.
		int left = AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase);
		int top = AbstractView.counter * 1775248047 + (int) (height / zoomBase);
		int right = 1836257525 * AxisCodec.frameCounter + (int) (width / zoomBase);
		int bottom = 1775248047 * AbstractView.counter - (int) (height / zoomBase);
		// Publishes the left edge, the lower edge and the full span (twice the half-extent) for
		// drawMinimap's view box.
		SessionState.pulseCounter = (AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase)) * -144796317;
		viewOriginY = -1055775151 * (1775248047 * AbstractView.counter - (int) (height / zoomBase));
		ViewSettings.viewWidth = (int) (width * 2 / zoomBase) * 939023029;
		ViewSettings.viewHeight = (int) (2 * height / zoomBase) * -1728866615;
		sceneCache = largeSceneCache;
		// The screen rectangle passed to setViewBounds ends one pixel below y + height.
		setViewBounds(baseX + left, baseY + top, right + baseX, bottom + baseY, x, y, x + width, 1 + (y + height));
		// dgFlag and dhFlag are passed negated, so setting either through setFlagById passes false
		// for that option.
		drawMinimapView(actor2, !dgFlag, !dhFlag, client.accountShared, false);
		ErrorLogger.processEntries(actor2, transformAll(actor2), 0, 0, -1863625753);
		// Debug text is right-aligned 5 pixels from the right edge and stacks upward 15 pixels per
		// line.
		if (client.showDebug) {
			int textX = width + x - 5;
			int textY = height + y - 8;
			BuildType.fallbackFont.drawStringRight("Fps: " + -490384829 * TimeSource.fps + " (" + 1251880763 * TimeSource.frameMillis
					+ " ms)", textX, textY, 16776960, -1, (byte) 98);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			// Used heap in KB; above 65536 KB (64 MB) the memory line switches to its second
			// colour.
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memColor = 16776960;
			if (usedKb > 65536) {
				memColor = 16711680;
			}
			BuildType.fallbackFont.drawStringRight("Mem:" + usedKb + "k", textX, textY, memColor, -1, (byte) 23);
			textY -= 15;
		}
		// The large scene cache is trimmed with evictBefore(5) after each main-view draw.
		largeSceneCache.evictBefore(5, 1174394107);
	}

	/**
	 * Same drawing as drawLoadingView.
	 */
	static void drawLoadingViewAlt(Actor2 actor2, int x, int y, int width, int height) {
		actor2.setClip(x, y, x + width, y + height);
		if (-1601046193 * state < 100) {
			int textGap = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textGap;
			actor2.fillRect(x, y, width, height, -16777216, 0);
			actor2.drawRect(centerX - 152, barY, 304, 34, client.borderColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			actor2.fillRect(centerX - 150, barY + 2, -508171283 * state, 30,
					client.barColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			BuildType.fallbackFont.drawStringCentre(TextLookup.strings.getText(RenderOptions.language, (byte) 68), centerX,
					textGap + barY, client.textColors[-1847320781 * client.loadingThemeIndex].getRGB(), -1, (byte) -11);
			return;
		}
		int left = AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase);
		int top = AbstractView.counter * 1775248047 + (int) (height / zoomBase);
		int right = 1836257525 * AxisCodec.frameCounter + (int) (width / zoomBase);
		int bottom = 1775248047 * AbstractView.counter - (int) (height / zoomBase);
		SessionState.pulseCounter = (AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase)) * -144796317;
		viewOriginY = -1055775151 * (1775248047 * AbstractView.counter - (int) (height / zoomBase));
		ViewSettings.viewWidth = (int) (width * 2 / zoomBase) * 939023029;
		ViewSettings.viewHeight = (int) (2 * height / zoomBase) * -1728866615;
		sceneCache = largeSceneCache;
		setViewBounds(baseX + left, baseY + top, right + baseX, bottom + baseY, x, y, x + width, 1 + (y + height));
		drawMinimapView(actor2, !dgFlag, !dhFlag, client.accountShared, false);
		ErrorLogger.processEntries(actor2, transformAll(actor2), 0, 0, -1863625753);
		if (client.showDebug) {
			int textX = width + x - 5;
			int textY = height + y - 8;
			BuildType.fallbackFont.drawStringRight("Fps: " + -490384829 * TimeSource.fps + " (" + 1251880763 * TimeSource.frameMillis
					+ " ms)", textX, textY, 16776960, -1, (byte) 47);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memColor = 16776960;
			if (usedKb > 65536) {
				memColor = 16711680;
			}
			BuildType.fallbackFont.drawStringRight("Mem:" + usedKb + "k", textX, textY, memColor, -1, (byte) 38);
			textY -= 15;
		}
		largeSceneCache.evictBefore(5, 457015257);
	}

	/**
	 * Returns the loader and caches to idle. With state 0 the next updateLoadState restarts at the
	 * prefetch stage, the hit-region list, location lists and minimap image are dropped, the
	 * scroll target is cleared, and the definition caches shrink to small sizes (textures 128/64,
	 * overlays 64/64, objects 256, Grade 64) compared with the load-time 1024/256, 256/256, 4096
	 * and 256.
	 */
	static void clearGameState() {
		PlayerAppearance.sharedLoader = null;
		state = 0;
		areaLoadState = 0;
		LevelType.cachedFrame = null;
		releaseTileBuffers();
		dirtyLocs.removeAllNodes(2075084875);
		locList = null;
		largeSceneCache.reset(176976287);
		smallSceneCache.reset(176976287);
		// Dropping the image forces drawMinimap to rebuild it on its next call.
		ImageCache.minimapImage = null;
		pendingX = 1562154403;
		pendingY = -162896249;
		// The three definition holders are checked for null; Grade.cache is used without a check.
		if (null != textureDefs) {
			textureDefs.trimCaches(1544877130);
			textureDefs.createCaches(128, 64, (short) 177);
		}
		if (null != overlayDefs) {
			overlayDefs.initCaches(64, 64, (byte) -75);
		}
		if (objectDefs != null) {
			objectDefs.reinitMainCache(256, 1653324552);
		}
		Grade.cache.resetTable(64, 195323218);
	}

	/**
	 * Same drawing as drawLoadingView.
	 */
	static void drawLoadingViewAltTwo(Actor2 actor2, int x, int y, int width, int height) {
		actor2.setClip(x, y, x + width, y + height);
		if (-1601046193 * state < 100) {
			int textGap = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textGap;
			actor2.fillRect(x, y, width, height, -16777216, 0);
			actor2.drawRect(centerX - 152, barY, 304, 34, client.borderColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			actor2.fillRect(centerX - 150, barY + 2, -508171283 * state, 30,
					client.barColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			BuildType.fallbackFont.drawStringCentre(TextLookup.strings.getText(RenderOptions.language, (byte) 108), centerX,
					textGap + barY, client.textColors[-1847320781 * client.loadingThemeIndex].getRGB(), -1, (byte) 8);
			return;
		}
		int left = AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase);
		int top = AbstractView.counter * 1775248047 + (int) (height / zoomBase);
		int right = 1836257525 * AxisCodec.frameCounter + (int) (width / zoomBase);
		int bottom = 1775248047 * AbstractView.counter - (int) (height / zoomBase);
		SessionState.pulseCounter = (AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase)) * -144796317;
		viewOriginY = -1055775151 * (1775248047 * AbstractView.counter - (int) (height / zoomBase));
		ViewSettings.viewWidth = (int) (width * 2 / zoomBase) * 939023029;
		ViewSettings.viewHeight = (int) (2 * height / zoomBase) * -1728866615;
		sceneCache = largeSceneCache;
		setViewBounds(baseX + left, baseY + top, right + baseX, bottom + baseY, x, y, x + width, 1 + (y + height));
		drawMinimapView(actor2, !dgFlag, !dhFlag, client.accountShared, false);
		ErrorLogger.processEntries(actor2, transformAll(actor2), 0, 0, -1863625753);
		if (client.showDebug) {
			int textX = width + x - 5;
			int textY = height + y - 8;
			BuildType.fallbackFont.drawStringRight("Fps: " + -490384829 * TimeSource.fps + " (" + 1251880763 * TimeSource.frameMillis
					+ " ms)", textX, textY, 16776960, -1, (byte) -85);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memColor = 16776960;
			if (usedKb > 65536) {
				memColor = 16711680;
			}
			BuildType.fallbackFont.drawStringRight("Mem:" + usedKb + "k", textX, textY, memColor, -1, (byte) 16);
			textY -= 15;
		}
		largeSceneCache.evictBefore(5, 375608436);
	}

	/**
	 * Same drawing as drawLoadingView.
	 */
	static void drawLoadingViewAltThree(Actor2 actor2, int x, int y, int width, int height) {
		actor2.setClip(x, y, x + width, y + height);
		if (-1601046193 * state < 100) {
			int textGap = 20;
			int centerX = x + width / 2;
			int barY = height / 2 + y - 18 - textGap;
			actor2.fillRect(x, y, width, height, -16777216, 0);
			actor2.drawRect(centerX - 152, barY, 304, 34, client.borderColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			actor2.fillRect(centerX - 150, barY + 2, -508171283 * state, 30,
					client.barColors[client.loadingThemeIndex * -1847320781].getRGB(), 0);
			BuildType.fallbackFont.drawStringCentre(TextLookup.strings.getText(RenderOptions.language, (byte) 46), centerX,
					textGap + barY, client.textColors[-1847320781 * client.loadingThemeIndex].getRGB(), -1, (byte) 91);
			return;
		}
		int left = AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase);
		int top = AbstractView.counter * 1775248047 + (int) (height / zoomBase);
		int right = 1836257525 * AxisCodec.frameCounter + (int) (width / zoomBase);
		int bottom = 1775248047 * AbstractView.counter - (int) (height / zoomBase);
		SessionState.pulseCounter = (AxisCodec.frameCounter * 1836257525 - (int) (width / zoomBase)) * -144796317;
		viewOriginY = -1055775151 * (1775248047 * AbstractView.counter - (int) (height / zoomBase));
		ViewSettings.viewWidth = (int) (width * 2 / zoomBase) * 939023029;
		ViewSettings.viewHeight = (int) (2 * height / zoomBase) * -1728866615;
		sceneCache = largeSceneCache;
		setViewBounds(baseX + left, baseY + top, right + baseX, bottom + baseY, x, y, x + width, 1 + (y + height));
		drawMinimapView(actor2, !dgFlag, !dhFlag, client.accountShared, false);
		ErrorLogger.processEntries(actor2, transformAll(actor2), 0, 0, -1863625753);
		if (client.showDebug) {
			int textX = width + x - 5;
			int textY = height + y - 8;
			BuildType.fallbackFont.drawStringRight("Fps: " + -490384829 * TimeSource.fps + " (" + 1251880763 * TimeSource.frameMillis
					+ " ms)", textX, textY, 16776960, -1, (byte) -37);
			textY -= 15;
			Runtime runtime = Runtime.getRuntime();
			int usedKb = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
			int memColor = 16776960;
			if (usedKb > 65536) {
				memColor = 16711680;
			}
			BuildType.fallbackFont.drawStringRight("Mem:" + usedKb + "k", textX, textY, memColor, -1, (byte) -92);
			textY -= 15;
		}
		largeSceneCache.evictBefore(5, -1678425346);
	}

	public static void enableOverlay() {
		NodeList.refreshArea(true, 2088958714);
	}

	/**
	 * Restarts the shared cursor at the head of dirtyLocs and returns the first entry whose
	 * definition is shadowed and in range of playerLocA and playerLocB; if the head fails, the
	 * scan continues through findNextTargetAlt. Returns null when dirtyLocs or the cursor is null
	 * or nothing matches.
	 */
	public static TimedEntry findNextTarget() {
		if (null != dirtyLocs && entityIterator != null) {
			entityIterator.bindAt(dirtyLocs, -1457905277);
			TimedEntry timedentry = (TimedEntry) entityIterator.firstFrom(-25252236);
			if (timedentry == null) {
				return null;
			}
			ItemDef itemdef = textureDefs.getSpriteSheet(timedentry.locId * 310777601, -1086775010);
			if (itemdef != null && itemdef.shadowed && itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 79)) {
				return timedentry;
			}
			return findNextTargetAlt();
		}
		return null;
	}

	/**
	 * Resumes the shared cursor after the last entry returned without rebinding it, so calling it
	 * repeatedly after findNextTarget yields each matching entry once, then null.
	 */
	public static TimedEntry findNextTargetAlt() {
		if (null != dirtyLocs && null != entityIterator) {
			TimedEntry timedentry = (TimedEntry) entityIterator.next();
			while (null != timedentry) {
				ItemDef itemdef = textureDefs.getSpriteSheet(310777601 * timedentry.locId, 1163462650);
				if (null != itemdef && itemdef.shadowed && itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 65)) {
					return timedentry;
				}
				timedentry = (TimedEntry) entityIterator.next();
			}
			return null;
		}
		return null;
	}

	/**
	 * Same as findNextTarget: it rebinds the cursor and hands the rest of the scan to
	 * findNextTargetAlt.
	 */
	public static TimedEntry findNextTargetAltTwo() {
		if (null != dirtyLocs && entityIterator != null) {
			entityIterator.bindAt(dirtyLocs, -433923559);
			TimedEntry timedentry = (TimedEntry) entityIterator.firstFrom(-25252236);
			if (timedentry == null) {
				return null;
			}
			ItemDef itemdef = textureDefs.getSpriteSheet(timedentry.locId * 310777601, -504048799);
			if (itemdef != null && itemdef.shadowed && itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 70)) {
				return timedentry;
			}
			return findNextTargetAlt();
		}
		return null;
	}

	/**
	 * Same filter chain as isActionable.
	 */
	static boolean isActionableAlt2(ItemDef itemdef) {
		if (itemdef == null) {
			return false;
		}
		if (!itemdef.solid) {
			return false;
		}
		if (!itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 27)) {
			return false;
		}
		if (blockedSetTwo.findNode(itemdef.primaryKey * -896033019) != null) {
			return false;
		}
		if (blockedSet.findNode(itemdef.lightIntensity * -584865665) != null) {
			return false;
		}
		if (itemdef.name != null) {
			if (0 == -245724179 * itemdef.height && flagBlock0) {
				return false;
			}
			if (1 == -245724179 * itemdef.height && flagBlock1) {
				return false;
			}
			if (itemdef.height * -245724179 == 2 && flagBlock2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Same filter chain as isActionable.
	 */
	static boolean isActionableAlt3(ItemDef itemdef) {
		if (itemdef == null) {
			return false;
		}
		if (!itemdef.solid) {
			return false;
		}
		if (!itemdef.isInRangeChecked(playerLocA, playerLocB, (byte) 108)) {
			return false;
		}
		if (blockedSetTwo.findNode(itemdef.primaryKey * -896033019) != null) {
			return false;
		}
		if (blockedSet.findNode(itemdef.lightIntensity * -584865665) != null) {
			return false;
		}
		if (itemdef.name != null) {
			if (0 == -245724179 * itemdef.height && flagBlock0) {
				return false;
			}
			if (1 == -245724179 * itemdef.height && flagBlock1) {
				return false;
			}
			if (itemdef.height * -245724179 == 2 && flagBlock2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Picks the region under the player, falling back to MapRenderer.settings.spanY. It reapplies only
	 * when that region changed or bool forces it.
	 */
	static void refreshRegion(boolean bool) {
		Coordinate coordinate = Cleanup.activeSetting.getTileCoord(-1733945188);
		// The player's tile coordinate selects the region, and a null result falls back to the
		// region whose id comes from the scaled MapRenderer.settings.spanY.
		SceneLayer scenelayer = findRegionAt(coordinate.x * 97548161, -875526773 * coordinate.y);
		if (null == scenelayer) {
			scenelayer = getRegionById(-381102137 * MapRenderer.settings.spanY);
		}
		// Calls with the same region as last time do nothing unless bool is true.
		if (IsaacCipher.sharedInstance != scenelayer || bool) {
			IsaacCipher.sharedInstance = scenelayer;
			// Only a successful switch sets hasDefaults, which makes the area-data stage of
			// updateLoadState wait until loadAreaData reports true.
			if (setCurrentRegion(scenelayer)) {
				hasDefaults = true;
				SceneData.resetState((byte) 1);
			}
		}
	}

	/**
	 * Same region choice and reapply rule as refreshRegion.
	 */
	static void refreshRegionAlt(boolean bool) {
		Coordinate coordinate = Cleanup.activeSetting.getTileCoord(-990020229);
		SceneLayer scenelayer = findRegionAt(coordinate.x * 97548161, -875526773 * coordinate.y);
		if (null == scenelayer) {
			scenelayer = getRegionById(-381102137 * MapRenderer.settings.spanY);
		}
		if (IsaacCipher.sharedInstance != scenelayer || bool) {
			IsaacCipher.sharedInstance = scenelayer;
			if (setCurrentRegion(scenelayer)) {
				hasDefaults = true;
				SceneData.resetState((byte) 1);
			}
		}
	}

	/**
	 * Draws one entry's icon, glow, highlight and label and records its hit region. Returns true
	 * when the combined bounds lie fully outside the view, so the caller can draw an edge arrow
	 * instead; returns false after drawing, or when shading hides an unseen tile.
	 */
	static boolean drawEntity(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef, int shiftX, int shiftY) {
		// With shading on and the account not shared, entries on tiles that isVisibleTile rejects
		// are skipped, and no hit region is recorded for them.
		if (useShading && !client.accountShared
				&& !isVisibleTile(34522811 * timedentry.tileX, 157743287 * timedentry.tileY)) {
			return false;
		}
		// The bounds start inverted so the first extent found replaces them; if no part sets them,
		// right stays at Integer.MIN_VALUE and the entry counts as off-view.
		int left = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		// Entries with vertexPairs start from their map-space box mapped linearly to the screen:
		// clip 0..400 onto view 0..800 puts map x 100 at 200. Y is flipped through viewMaxY.
		if (null != itemdef.vertexPairs) {
			left = viewX + (-2058466655 * itemdef.boundsMinX + timedentry.tileX * 34522811 - clipMinX) * (viewMaxX - viewX)
					/ (clipMaxX - clipMinX);
			right = (viewMaxX - viewX) * (34522811 * timedentry.tileX + 1654569589 * itemdef.boundsMaxX - clipMinX)
					/ (clipMaxX - clipMinX) + viewX;
			bottom = viewMaxY - (itemdef.boundsMinY * 1200346343 + 157743287 * timedentry.tileY - clipMinY)
					* (viewMaxY - viewY) / (clipMaxY - clipMinY);
			top = viewMaxY - (viewMaxY - viewY) * (1075797315 * itemdef.boundsMaxY + 157743287 * timedentry.tileY - clipMinY)
					/ (clipMaxY - clipMinY);
		}
		Sprite sprite = null;
		int spriteLeft = 0;
		int spriteRight = 0;
		int spriteTop = 0;
		int spriteBottom = 0;
		if (itemdef.defaultModelId * -1984340627 != -1) {
			// The alternate model is used only while the entry is hovered and only if one is
			// defined.
			if (timedentry.hovered && itemdef.alternateModelId * 1678018773 != -1) {
				sprite = itemdef.getModelWithFlag(actor2, true, 1298189966);
			} else {
				sprite = itemdef.getModelWithFlag(actor2, false, -1136022351);
			}
			if (null != sprite) {
				// The sprite is centred on screenX with (w + 1) >> 1 per side, rounding up, so
				// width 15 gives 8 on each side; it sits above screenY.
				spriteLeft = timedentry.screenX * -1033650175 - (sprite.getFullWidth() + 1 >> 1);
				if (spriteLeft < left) {
					left = spriteLeft;
				}
				spriteRight = -1033650175 * timedentry.screenX + (sprite.getFullWidth() + 1 >> 1);
				if (spriteRight > right) {
					right = spriteRight;
				}
				spriteTop = 120285745 * timedentry.screenY - sprite.getFullHeight();
				if (spriteTop < top) {
					top = spriteTop;
				}
				spriteBottom = timedentry.screenY * 120285745;
				if (spriteBottom > bottom) {
					bottom = spriteBottom;
				}
			}
		}
		Sprite highlight = null;
		// A defined ambientSoundId supplies the highlight sprite and also suppresses the glow
		// further down.
		if (-1 != itemdef.ambientSoundId * 986336329) {
			highlight = itemdef.getModelChecked(actor2, -1089479666);
		}
		int labelLeft = 0;
		int labelTop = 0;
		int labelWidth = 0;
		int textLeft = 0;
		int textRight = 0;
		int textTop = 0;
		int textBottom = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			// applyQualityValues runs for every named entry, even when no text renderer is
			// selected.
			PlacedObject.applyQualityValues(-245724179 * itemdef.height, -2089148909);
			// Measuring the label needs the selected font objects; without them the label extents
			// stay zero and the bounds ignore the name.
			if (null != RenderMode.pendingDialog) {
				labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth,
						0, null, -1019450214);
				labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth,
						null, (byte) -2);
				// The label is centred on screenX and shifted by transformIdA scaled from map
				// units to screen pixels; anchorY is raised by transformIdB scaled the same way.
				labelLeft = (viewMaxX - viewX) * (itemdef.transformIdA * -1655743645) / (clipMaxX - clipMinX)
						+ (timedentry.screenX * -1033650175 - labelWidth / 2);
				int anchorY = timedentry.screenY * 120285745
						- (viewMaxY - viewY) * (-1509561061 * itemdef.transformIdB) / (clipMaxY - clipMinY);
				// Without a sprite the label is centred on anchorY; with one it sits above the
				// sprite's vertical middle.
				if (null == sprite) {
					labelTop = anchorY - labelHeight / 2;
				} else {
					labelTop = anchorY - ((sprite.getFullHeight() >> 1) + labelHeight);
				}
				// shiftX and shiftY move only the text bounds used for culling and for the hit
				// region; drawWidgetFrame still receives the unshifted labelLeft and labelTop.
				textLeft = shiftX + labelLeft;
				if (textLeft < left) {
					left = textLeft;
				}
				textRight = shiftX + (labelWidth + labelLeft);
				if (textRight > right) {
					right = textRight;
				}
				textTop = shiftY + labelTop;
				if (textTop < top) {
					top = textTop;
				}
				textBottom = labelTop + labelHeight + shiftY;
				if (textBottom > bottom) {
					bottom = textBottom;
				}
			}
		}
		// Cull test: true exactly when the box misses the view on at least one side.
		if (right < viewX || left > viewMaxX || bottom < viewY || top > viewMaxY) {
			return true;
		}
		// drawSprite runs for every entry that passes the cull, even one without a model sprite.
		drawSprite(actor2, timedentry, itemdef);
		if (sprite != null) {
			// The timer lookup mirrors drawMinimap: per-location first, then keyed by
			// lightIntensity.
			SceneUtils sceneutils = (SceneUtils) pendingPoints.get(timedentry.locId * 310777601);
			if (null == sceneutils) {
				sceneutils = (SceneUtils) pendingAreaPoints.get(itemdef.lightIntensity * -584865665);
			}
			if (null != sceneutils && -1 == itemdef.ambientSoundId * 986336329) {
				int alpha;
				// Alpha is an integer quotient, so it changes in whole steps, and the glow colour
				// puts it in the top byte over yellow.
				if (sceneutils.offsetX * -2125338497 > 798909733 * maxTimer / 2) {
					alpha = (1858519003 * maxTimer - -795437439 * sceneutils.offsetX) / (maxTimer * 798909733);
				} else {
					alpha = -795437439 * sceneutils.offsetX / (798909733 * maxTimer);
				}
				int glowColor = alpha << 24 | 0xffff00;
				// ParentWindow gets five nested squares padded by 14, 10, 6, 2 and 0. Other
				// contexts get five circles with radii widened by 7, 5, 3, 1 and 0. Stacking the
				// same translucent colour darkens the middle.
				if (actor2 instanceof ParentWindow) {
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 7,
							120285745 * timedentry.screenY - sprite.getWidth() - 7, sprite.getWidth() + 14,
							sprite.getWidth() + 14, glowColor, -1790060716);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 5,
							timedentry.screenY * 120285745 - sprite.getWidth() - 5, sprite.getWidth() + 10,
							sprite.getWidth() + 10, glowColor, 1815177438);
					actor2.fillRect(-1033650175 * timedentry.screenX - sprite.getWidth() / 2 - 3,
							timedentry.screenY * 120285745 - sprite.getWidth() - 3, sprite.getWidth() + 6,
							sprite.getWidth() + 6, glowColor, -1945718386);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 1,
							timedentry.screenY * 120285745 - sprite.getWidth() - 1, sprite.getWidth() + 2,
							sprite.getWidth() + 2, glowColor, 1409220073);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2,
							120285745 * timedentry.screenY - sprite.getWidth(), sprite.getWidth(), sprite.getWidth(),
							glowColor, -158810983);
				} else {
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2, sprite.getWidth() / 2 + 7,
							glowColor, (short) 16804);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 5,
							glowColor, (short) 5357);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 3,
							glowColor, (short) 2330);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 1,
							glowColor, (short) -23268);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2,
							glowColor, (short) 16403);
				}
			}
			// The sprite is drawn after the glow so it appears on top of it.
			sprite.draw(timedentry.screenX * -1033650175 - (sprite.getFullWidth() >> 1),
					120285745 * timedentry.screenY - sprite.getFullHeight());
			if (null != sceneutils && highlight != null) {
				int alpha;
				// The highlight uses the same alpha rule; its top is placed so its centre lines up
				// with the sprite's vertical centre, screenY - fullHeight / 2.
				if (-2125338497 * sceneutils.offsetX > 798909733 * maxTimer / 2) {
					alpha = (maxTimer * 1858519003 - sceneutils.offsetX * -795437439) / (798909733 * maxTimer);
				} else {
					alpha = sceneutils.offsetX * -795437439 / (maxTimer * 798909733);
				}
				highlight.drawTinted(timedentry.screenX * -1033650175 - (highlight.getFullWidth() >> 1),
						120285745 * timedentry.screenY - (highlight.getFullHeight() + sprite.getFullHeight()) / 2, 0,
						alpha << 24 | 0xffff00, 1);
			}
		}
		// The label frame needs both a name and a selected text renderer.
		if (itemdef.name != null && null != RenderMode.pendingDialog) {
			Cell.drawWidgetFrame(actor2, timedentry, itemdef, labelLeft, labelTop, labelHeight, labelWidth, 279671427);
		}
		// Entries with a model or a name get a hit region: range A is the sprite box and range B
		// the shifted label box, and each stays zero when that part is absent.
		if (-1984340627 * itemdef.defaultModelId != -1 || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = 615925633 * spriteLeft;
			hitregion.rangeAMaxX = spriteRight * 749015623;
			hitregion.rangeAMinY = spriteTop * 516897717;
			hitregion.rangeAMaxY = spriteBottom * 1761896345;
			hitregion.rangeBMinX = textLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * textRight;
			hitregion.rangeBMinY = textTop * 302966383;
			hitregion.rangeBMaxY = -244408153 * textBottom;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
		return false;
	}

	/**
	 * Same drawing, culling and hit-region rules as drawEntity.
	 */
	static boolean drawEntityAlt(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef, int shiftX, int shiftY) {
		if (useShading && !client.accountShared
				&& !isVisibleTile(34522811 * timedentry.tileX, 157743287 * timedentry.tileY)) {
			return false;
		}
		int left = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		if (null != itemdef.vertexPairs) {
			left = viewX + (-2058466655 * itemdef.boundsMinX + timedentry.tileX * 34522811 - clipMinX) * (viewMaxX - viewX)
					/ (clipMaxX - clipMinX);
			right = (viewMaxX - viewX) * (34522811 * timedentry.tileX + 1654569589 * itemdef.boundsMaxX - clipMinX)
					/ (clipMaxX - clipMinX) + viewX;
			bottom = viewMaxY - (itemdef.boundsMinY * 1200346343 + 157743287 * timedentry.tileY - clipMinY)
					* (viewMaxY - viewY) / (clipMaxY - clipMinY);
			top = viewMaxY - (viewMaxY - viewY) * (1075797315 * itemdef.boundsMaxY + 157743287 * timedentry.tileY - clipMinY)
					/ (clipMaxY - clipMinY);
		}
		Sprite sprite = null;
		int spriteLeft = 0;
		int spriteRight = 0;
		int spriteTop = 0;
		int spriteBottom = 0;
		if (itemdef.defaultModelId * -1984340627 != -1) {
			if (timedentry.hovered && itemdef.alternateModelId * 1678018773 != -1) {
				sprite = itemdef.getModelWithFlag(actor2, true, 1972886752);
			} else {
				sprite = itemdef.getModelWithFlag(actor2, false, 884465509);
			}
			if (null != sprite) {
				spriteLeft = timedentry.screenX * -1033650175 - (sprite.getFullWidth() + 1 >> 1);
				if (spriteLeft < left) {
					left = spriteLeft;
				}
				spriteRight = -1033650175 * timedentry.screenX + (sprite.getFullWidth() + 1 >> 1);
				if (spriteRight > right) {
					right = spriteRight;
				}
				spriteTop = 120285745 * timedentry.screenY - sprite.getFullHeight();
				if (spriteTop < top) {
					top = spriteTop;
				}
				spriteBottom = timedentry.screenY * 120285745;
				if (spriteBottom > bottom) {
					bottom = spriteBottom;
				}
			}
		}
		Sprite highlight = null;
		if (-1 != itemdef.ambientSoundId * 986336329) {
			highlight = itemdef.getModelChecked(actor2, -1089479666);
		}
		int labelLeft = 0;
		int labelTop = 0;
		int labelWidth = 0;
		int textLeft = 0;
		int textRight = 0;
		int textTop = 0;
		int textBottom = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			PlacedObject.applyQualityValues(-245724179 * itemdef.height, -2089148909);
			if (null != RenderMode.pendingDialog) {
				labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth,
						0, null, 1948109343);
				labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth,
						null, (byte) -9);
				labelLeft = (viewMaxX - viewX) * (itemdef.transformIdA * -1655743645) / (clipMaxX - clipMinX)
						+ (timedentry.screenX * -1033650175 - labelWidth / 2);
				int anchorY = timedentry.screenY * 120285745
						- (viewMaxY - viewY) * (-1509561061 * itemdef.transformIdB) / (clipMaxY - clipMinY);
				if (null == sprite) {
					labelTop = anchorY - labelHeight / 2;
				} else {
					labelTop = anchorY - ((sprite.getFullHeight() >> 1) + labelHeight);
				}
				textLeft = shiftX + labelLeft;
				if (textLeft < left) {
					left = textLeft;
				}
				textRight = shiftX + (labelWidth + labelLeft);
				if (textRight > right) {
					right = textRight;
				}
				textTop = shiftY + labelTop;
				if (textTop < top) {
					top = textTop;
				}
				textBottom = labelTop + labelHeight + shiftY;
				if (textBottom > bottom) {
					bottom = textBottom;
				}
			}
		}
		if (right < viewX || left > viewMaxX || bottom < viewY || top > viewMaxY) {
			return true;
		}
		drawSprite(actor2, timedentry, itemdef);
		if (sprite != null) {
			SceneUtils sceneutils = (SceneUtils) pendingPoints.get(timedentry.locId * 310777601);
			if (null == sceneutils) {
				sceneutils = (SceneUtils) pendingAreaPoints.get(itemdef.lightIntensity * -584865665);
			}
			if (null != sceneutils && -1 == itemdef.ambientSoundId * 986336329) {
				int alpha;
				if (sceneutils.offsetX * -2125338497 > 798909733 * maxTimer / 2) {
					alpha = (1858519003 * maxTimer - -795437439 * sceneutils.offsetX) / (maxTimer * 798909733);
				} else {
					alpha = -795437439 * sceneutils.offsetX / (798909733 * maxTimer);
				}
				int glowColor = alpha << 24 | 0xffff00;
				if (actor2 instanceof ParentWindow) {
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 7,
							120285745 * timedentry.screenY - sprite.getWidth() - 7, sprite.getWidth() + 14,
							sprite.getWidth() + 14, glowColor, -1945590821);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 5,
							timedentry.screenY * 120285745 - sprite.getWidth() - 5, sprite.getWidth() + 10,
							sprite.getWidth() + 10, glowColor, -235889846);
					actor2.fillRect(-1033650175 * timedentry.screenX - sprite.getWidth() / 2 - 3,
							timedentry.screenY * 120285745 - sprite.getWidth() - 3, sprite.getWidth() + 6,
							sprite.getWidth() + 6, glowColor, -713591779);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 1,
							timedentry.screenY * 120285745 - sprite.getWidth() - 1, sprite.getWidth() + 2,
							sprite.getWidth() + 2, glowColor, -422193421);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2,
							120285745 * timedentry.screenY - sprite.getWidth(), sprite.getWidth(), sprite.getWidth(),
							glowColor, 113111901);
				} else {
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2, sprite.getWidth() / 2 + 7,
							glowColor, (short) 14015);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 5,
							glowColor, (short) -6173);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 3,
							glowColor, (short) 6851);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 1,
							glowColor, (short) 30165);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2,
							glowColor, (short) -39);
				}
			}
			sprite.draw(timedentry.screenX * -1033650175 - (sprite.getFullWidth() >> 1),
					120285745 * timedentry.screenY - sprite.getFullHeight());
			if (null != sceneutils && highlight != null) {
				int alpha;
				if (-2125338497 * sceneutils.offsetX > 798909733 * maxTimer / 2) {
					alpha = (maxTimer * 1858519003 - sceneutils.offsetX * -795437439) / (798909733 * maxTimer);
				} else {
					alpha = sceneutils.offsetX * -795437439 / (maxTimer * 798909733);
				}
				highlight.drawTinted(timedentry.screenX * -1033650175 - (highlight.getFullWidth() >> 1),
						120285745 * timedentry.screenY - (highlight.getFullHeight() + sprite.getFullHeight()) / 2, 0,
						alpha << 24 | 0xffff00, 1);
			}
		}
		if (itemdef.name != null && null != RenderMode.pendingDialog) {
			Cell.drawWidgetFrame(actor2, timedentry, itemdef, labelLeft, labelTop, labelHeight, labelWidth, 279671427);
		}
		if (-1984340627 * itemdef.defaultModelId != -1 || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = 615925633 * spriteLeft;
			hitregion.rangeAMaxX = spriteRight * 749015623;
			hitregion.rangeAMinY = spriteTop * 516897717;
			hitregion.rangeAMaxY = spriteBottom * 1761896345;
			hitregion.rangeBMinX = textLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * textRight;
			hitregion.rangeBMinY = textTop * 302966383;
			hitregion.rangeBMaxY = -244408153 * textBottom;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
		return false;
	}

	/**
	 * Same drawing, culling and hit-region rules as drawEntity.
	 */
	static boolean drawEntityAltTwo(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef, int shiftX, int shiftY) {
		if (useShading && !client.accountShared
				&& !isVisibleTile(34522811 * timedentry.tileX, 157743287 * timedentry.tileY)) {
			return false;
		}
		int left = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		if (null != itemdef.vertexPairs) {
			left = viewX + (-2058466655 * itemdef.boundsMinX + timedentry.tileX * 34522811 - clipMinX) * (viewMaxX - viewX)
					/ (clipMaxX - clipMinX);
			right = (viewMaxX - viewX) * (34522811 * timedentry.tileX + 1654569589 * itemdef.boundsMaxX - clipMinX)
					/ (clipMaxX - clipMinX) + viewX;
			bottom = viewMaxY - (itemdef.boundsMinY * 1200346343 + 157743287 * timedentry.tileY - clipMinY)
					* (viewMaxY - viewY) / (clipMaxY - clipMinY);
			top = viewMaxY - (viewMaxY - viewY) * (1075797315 * itemdef.boundsMaxY + 157743287 * timedentry.tileY - clipMinY)
					/ (clipMaxY - clipMinY);
		}
		Sprite sprite = null;
		int spriteLeft = 0;
		int spriteRight = 0;
		int spriteTop = 0;
		int spriteBottom = 0;
		if (itemdef.defaultModelId * -1984340627 != -1) {
			if (timedentry.hovered && itemdef.alternateModelId * 1678018773 != -1) {
				sprite = itemdef.getModelWithFlag(actor2, true, 1756732518);
			} else {
				sprite = itemdef.getModelWithFlag(actor2, false, 706235243);
			}
			if (null != sprite) {
				spriteLeft = timedentry.screenX * -1033650175 - (sprite.getFullWidth() + 1 >> 1);
				if (spriteLeft < left) {
					left = spriteLeft;
				}
				spriteRight = -1033650175 * timedentry.screenX + (sprite.getFullWidth() + 1 >> 1);
				if (spriteRight > right) {
					right = spriteRight;
				}
				spriteTop = 120285745 * timedentry.screenY - sprite.getFullHeight();
				if (spriteTop < top) {
					top = spriteTop;
				}
				spriteBottom = timedentry.screenY * 120285745;
				if (spriteBottom > bottom) {
					bottom = spriteBottom;
				}
			}
		}
		Sprite highlight = null;
		if (-1 != itemdef.ambientSoundId * 986336329) {
			highlight = itemdef.getModelChecked(actor2, -1089479666);
		}
		int labelLeft = 0;
		int labelTop = 0;
		int labelWidth = 0;
		int textLeft = 0;
		int textRight = 0;
		int textTop = 0;
		int textBottom = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			PlacedObject.applyQualityValues(-245724179 * itemdef.height, -2089148909);
			if (null != RenderMode.pendingDialog) {
				labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth,
						0, null, -1229145383);
				labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth,
						null, (byte) -123);
				labelLeft = (viewMaxX - viewX) * (itemdef.transformIdA * -1655743645) / (clipMaxX - clipMinX)
						+ (timedentry.screenX * -1033650175 - labelWidth / 2);
				int anchorY = timedentry.screenY * 120285745
						- (viewMaxY - viewY) * (-1509561061 * itemdef.transformIdB) / (clipMaxY - clipMinY);
				if (null == sprite) {
					labelTop = anchorY - labelHeight / 2;
				} else {
					labelTop = anchorY - ((sprite.getFullHeight() >> 1) + labelHeight);
				}
				textLeft = shiftX + labelLeft;
				if (textLeft < left) {
					left = textLeft;
				}
				textRight = shiftX + (labelWidth + labelLeft);
				if (textRight > right) {
					right = textRight;
				}
				textTop = shiftY + labelTop;
				if (textTop < top) {
					top = textTop;
				}
				textBottom = labelTop + labelHeight + shiftY;
				if (textBottom > bottom) {
					bottom = textBottom;
				}
			}
		}
		if (right < viewX || left > viewMaxX || bottom < viewY || top > viewMaxY) {
			return true;
		}
		drawSprite(actor2, timedentry, itemdef);
		if (sprite != null) {
			SceneUtils sceneutils = (SceneUtils) pendingPoints.get(timedentry.locId * 310777601);
			if (null == sceneutils) {
				sceneutils = (SceneUtils) pendingAreaPoints.get(itemdef.lightIntensity * -584865665);
			}
			if (null != sceneutils && -1 == itemdef.ambientSoundId * 986336329) {
				int alpha;
				if (sceneutils.offsetX * -2125338497 > 798909733 * maxTimer / 2) {
					alpha = (1858519003 * maxTimer - -795437439 * sceneutils.offsetX) / (maxTimer * 798909733);
				} else {
					alpha = -795437439 * sceneutils.offsetX / (798909733 * maxTimer);
				}
				int glowColor = alpha << 24 | 0xffff00;
				if (actor2 instanceof ParentWindow) {
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 7,
							120285745 * timedentry.screenY - sprite.getWidth() - 7, sprite.getWidth() + 14,
							sprite.getWidth() + 14, glowColor, -98589563);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 5,
							timedentry.screenY * 120285745 - sprite.getWidth() - 5, sprite.getWidth() + 10,
							sprite.getWidth() + 10, glowColor, 88634512);
					actor2.fillRect(-1033650175 * timedentry.screenX - sprite.getWidth() / 2 - 3,
							timedentry.screenY * 120285745 - sprite.getWidth() - 3, sprite.getWidth() + 6,
							sprite.getWidth() + 6, glowColor, 801721169);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2 - 1,
							timedentry.screenY * 120285745 - sprite.getWidth() - 1, sprite.getWidth() + 2,
							sprite.getWidth() + 2, glowColor, -1767525437);
					actor2.fillRect(timedentry.screenX * -1033650175 - sprite.getWidth() / 2,
							120285745 * timedentry.screenY - sprite.getWidth(), sprite.getWidth(), sprite.getWidth(),
							glowColor, 335690822);
				} else {
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2, sprite.getWidth() / 2 + 7,
							glowColor, (short) -15244);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 5,
							glowColor, (short) -7819);
					actor2.fillCircle(-1033650175 * timedentry.screenX,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 3,
							glowColor, (short) -4253);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							timedentry.screenY * 120285745 - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2 + 1,
							glowColor, (short) -10441);
					actor2.fillCircle(timedentry.screenX * -1033650175,
							120285745 * timedentry.screenY - (sprite.getWidth() + 1) / 2 - 1, sprite.getWidth() / 2,
							glowColor, (short) 5234);
				}
			}
			sprite.draw(timedentry.screenX * -1033650175 - (sprite.getFullWidth() >> 1),
					120285745 * timedentry.screenY - sprite.getFullHeight());
			if (null != sceneutils && highlight != null) {
				int alpha;
				if (-2125338497 * sceneutils.offsetX > 798909733 * maxTimer / 2) {
					alpha = (maxTimer * 1858519003 - sceneutils.offsetX * -795437439) / (798909733 * maxTimer);
				} else {
					alpha = sceneutils.offsetX * -795437439 / (maxTimer * 798909733);
				}
				highlight.drawTinted(timedentry.screenX * -1033650175 - (highlight.getFullWidth() >> 1),
						120285745 * timedentry.screenY - (highlight.getFullHeight() + sprite.getFullHeight()) / 2, 0,
						alpha << 24 | 0xffff00, 1);
			}
		}
		if (itemdef.name != null && null != RenderMode.pendingDialog) {
			Cell.drawWidgetFrame(actor2, timedentry, itemdef, labelLeft, labelTop, labelHeight, labelWidth, 279671427);
		}
		if (-1984340627 * itemdef.defaultModelId != -1 || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = 615925633 * spriteLeft;
			hitregion.rangeAMaxX = spriteRight * 749015623;
			hitregion.rangeAMinY = spriteTop * 516897717;
			hitregion.rangeAMaxY = spriteBottom * 1761896345;
			hitregion.rangeBMinX = textLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * textRight;
			hitregion.rangeBMinY = textTop * 302966383;
			hitregion.rangeBMaxY = -244408153 * textBottom;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
		return false;
	}

	// Draws an arrow at the view edge pointing towards an off-screen entity, with its label.
	static void drawEntityLabel(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef) {
		// With no arrow sprite, nothing is drawn and no hit region is added.
		Sprite sprite = itemdef.getModelWithIndex(actor2, -1143557028);
		if (sprite == null) {
			return;
		}
		// size is the larger sprite side; it serves as the edge margin and as the arrow's box.
		int size = sprite.getWidth();
		if (sprite.getHeight() > size) {
			size = sprite.getHeight();
		}
		int margin = 10;
		int arrowX = -1033650175 * timedentry.screenX;
		int arrowY = 120285745 * timedentry.screenY;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth, 0,
					null, 325694611);
			labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth, null,
					(byte) -119);
		}
		int textX = size / 2 + -1033650175 * timedentry.screenX;
		int textY = 120285745 * timedentry.screenY;
		// An axis is pinned only when the point lies within size of that edge; the label then
		// moves inward from the arrow by the margin, half its width and 5 more.
		if (arrowX < size + viewX) {
			arrowX = viewX;
			textX = viewX + size / 2 + margin + labelWidth / 2 + 5;
		} else if (arrowX > viewMaxX - size) {
			arrowX = viewMaxX - size;
			textX = viewMaxX - size / 2 - margin - labelWidth / 2 - 5;
		}
		if (arrowY < size + viewY) {
			arrowY = viewY;
			textY = viewY + margin + size / 2;
		} else if (arrowY > viewMaxY - size) {
			arrowY = viewMaxY - size;
			textY = viewMaxY - size / 2 - margin - labelHeight;
		}
		// The rotation comes from the vector from the target to the arrow: atan2 / pi * 32767 maps
		// -pi..pi onto -32767..32767, masked to 16 bits. Pinned at the left edge with y unchanged
		// gives atan2(positive, 0) = pi/2, so 16383; -pi/2 becomes -16383, which masks to 49153.
		sprite.drawRotated(size / 2.0F + arrowX, arrowY + size / 2.0F, 4096,
				(int) (Math.atan2(arrowX - -1033650175 * timedentry.screenX, arrowY - timedentry.screenY * 120285745)
						/ 3.141592653589793 * 32767.0) & 0xffff);
		// -2 stands for an empty label box in the hit region when there is no name.
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (itemdef.name != null) {
			// The box pads 5 pixels on each side horizontally and 3 below the text.
			boxLeft = textX - labelWidth / 2 - 5;
			boxTop = textY;
			boxRight = 10 + (boxLeft + labelWidth);
			boxBottom = 3 + (labelHeight + boxTop);
			// A zero overlay skips the fill, and a zero floorTexture skips the outline.
			if (0 != itemdef.overlay * -2024444933) {
				actor2.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2024444933 * itemdef.overlay,
						-1795315149);
			}
			if (itemdef.floorTexture * -146202363 != 0) {
				actor2.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
						-146202363 * itemdef.floorTexture, 2094810294);
			}
			RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, textX, textY, labelWidth, labelHeight,
					0xff000000 | itemdef.sizeX * -740527467, MapRenderer.settings.rotation * 67198023, 1, 0, 0, null, null, null, 0,
					0, -2000737980);
		}
		if (-1 != -1984340627 * itemdef.defaultModelId || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			// Range A spans size pixels horizontally around arrowX and runs from arrowY - size up
			// to arrowY vertically.
			hitregion.rangeAMinX = (arrowX - size / 2) * 615925633;
			hitregion.rangeAMaxX = (size / 2 + arrowX) * 749015623;
			hitregion.rangeAMinY = 516897717 * (arrowY - size);
			hitregion.rangeAMaxY = 1761896345 * arrowY;
			hitregion.rangeBMinX = boxLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * boxRight;
			hitregion.rangeBMinY = boxTop * 302966383;
			hitregion.rangeBMaxY = boxBottom * -244408153;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
	}

	/**
	 * Same arrow, label and hit-region rules as drawEntityLabel.
	 */
	static void drawEntityLabelAlt(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef) {
		Sprite sprite = itemdef.getModelWithIndex(actor2, -909798469);
		if (sprite == null) {
			return;
		}
		int size = sprite.getWidth();
		if (sprite.getHeight() > size) {
			size = sprite.getHeight();
		}
		int margin = 10;
		int arrowX = -1033650175 * timedentry.screenX;
		int arrowY = 120285745 * timedentry.screenY;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth, 0,
					null, -109510889);
			labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth, null,
					(byte) -40);
		}
		int textX = size / 2 + -1033650175 * timedentry.screenX;
		int textY = 120285745 * timedentry.screenY;
		if (arrowX < size + viewX) {
			arrowX = viewX;
			textX = viewX + size / 2 + margin + labelWidth / 2 + 5;
		} else if (arrowX > viewMaxX - size) {
			arrowX = viewMaxX - size;
			textX = viewMaxX - size / 2 - margin - labelWidth / 2 - 5;
		}
		if (arrowY < size + viewY) {
			arrowY = viewY;
			textY = viewY + margin + size / 2;
		} else if (arrowY > viewMaxY - size) {
			arrowY = viewMaxY - size;
			textY = viewMaxY - size / 2 - margin - labelHeight;
		}
		sprite.drawRotated(size / 2.0F + arrowX, arrowY + size / 2.0F, 4096,
				(int) (Math.atan2(arrowX - -1033650175 * timedentry.screenX, arrowY - timedentry.screenY * 120285745)
						/ 3.141592653589793 * 32767.0) & 0xffff);
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (itemdef.name != null) {
			boxLeft = textX - labelWidth / 2 - 5;
			boxTop = textY;
			boxRight = 10 + (boxLeft + labelWidth);
			boxBottom = 3 + (labelHeight + boxTop);
			if (0 != itemdef.overlay * -2024444933) {
				actor2.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2024444933 * itemdef.overlay,
						567894239);
			}
			if (itemdef.floorTexture * -146202363 != 0) {
				actor2.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
						-146202363 * itemdef.floorTexture, 1755122593);
			}
			RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, textX, textY, labelWidth, labelHeight,
					0xff000000 | itemdef.sizeX * -740527467, MapRenderer.settings.rotation * 67198023, 1, 0, 0, null, null, null, 0,
					0, -2089913948);
		}
		if (-1 != -1984340627 * itemdef.defaultModelId || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = (arrowX - size / 2) * 615925633;
			hitregion.rangeAMaxX = (size / 2 + arrowX) * 749015623;
			hitregion.rangeAMinY = 516897717 * (arrowY - size);
			hitregion.rangeAMaxY = 1761896345 * arrowY;
			hitregion.rangeBMinX = boxLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * boxRight;
			hitregion.rangeBMinY = boxTop * 302966383;
			hitregion.rangeBMaxY = boxBottom * -244408153;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
	}

	/**
	 * Same arrow, label and hit-region rules as drawEntityLabel.
	 */
	static void drawEntityLabelAltTwo(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef) {
		Sprite sprite = itemdef.getModelWithIndex(actor2, -1435172549);
		if (sprite == null) {
			return;
		}
		int size = sprite.getWidth();
		if (sprite.getHeight() > size) {
			size = sprite.getHeight();
		}
		int margin = 10;
		int arrowX = -1033650175 * timedentry.screenX;
		int arrowY = 120285745 * timedentry.screenY;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth, 0,
					null, 1565581673);
			labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth, null,
					(byte) -44);
		}
		int textX = size / 2 + -1033650175 * timedentry.screenX;
		int textY = 120285745 * timedentry.screenY;
		if (arrowX < size + viewX) {
			arrowX = viewX;
			textX = viewX + size / 2 + margin + labelWidth / 2 + 5;
		} else if (arrowX > viewMaxX - size) {
			arrowX = viewMaxX - size;
			textX = viewMaxX - size / 2 - margin - labelWidth / 2 - 5;
		}
		if (arrowY < size + viewY) {
			arrowY = viewY;
			textY = viewY + margin + size / 2;
		} else if (arrowY > viewMaxY - size) {
			arrowY = viewMaxY - size;
			textY = viewMaxY - size / 2 - margin - labelHeight;
		}
		sprite.drawRotated(size / 2.0F + arrowX, arrowY + size / 2.0F, 4096,
				(int) (Math.atan2(arrowX - -1033650175 * timedentry.screenX, arrowY - timedentry.screenY * 120285745)
						/ 3.141592653589793 * 32767.0) & 0xffff);
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (itemdef.name != null) {
			boxLeft = textX - labelWidth / 2 - 5;
			boxTop = textY;
			boxRight = 10 + (boxLeft + labelWidth);
			boxBottom = 3 + (labelHeight + boxTop);
			if (0 != itemdef.overlay * -2024444933) {
				actor2.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2024444933 * itemdef.overlay,
						-589911349);
			}
			if (itemdef.floorTexture * -146202363 != 0) {
				actor2.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
						-146202363 * itemdef.floorTexture, 1954793030);
			}
			RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, textX, textY, labelWidth, labelHeight,
					0xff000000 | itemdef.sizeX * -740527467, MapRenderer.settings.rotation * 67198023, 1, 0, 0, null, null, null, 0,
					0, -2011484502);
		}
		if (-1 != -1984340627 * itemdef.defaultModelId || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = (arrowX - size / 2) * 615925633;
			hitregion.rangeAMaxX = (size / 2 + arrowX) * 749015623;
			hitregion.rangeAMinY = 516897717 * (arrowY - size);
			hitregion.rangeAMaxY = 1761896345 * arrowY;
			hitregion.rangeBMinX = boxLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * boxRight;
			hitregion.rangeBMinY = boxTop * 302966383;
			hitregion.rangeBMaxY = boxBottom * -244408153;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
	}

	/**
	 * Same arrow, label and hit-region rules as drawEntityLabel.
	 */
	static void drawEntityLabelAltThree(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef) {
		Sprite sprite = itemdef.getModelWithIndex(actor2, -351985047);
		if (sprite == null) {
			return;
		}
		int size = sprite.getWidth();
		if (sprite.getHeight() > size) {
			size = sprite.getHeight();
		}
		int margin = 10;
		int arrowX = -1033650175 * timedentry.screenX;
		int arrowY = 120285745 * timedentry.screenY;
		int labelWidth = 0;
		int labelHeight = 0;
		if (null != itemdef.name) {
			labelHeight = PlayerSyncHandler.pendingQueue.getTextHeightAt(itemdef.name, 216063829 * client.canvasWidth, 0,
					null, 1525697109);
			labelWidth = PlayerSyncHandler.pendingQueue.getMaxLineWidth(itemdef.name, 216063829 * client.canvasWidth, null,
					(byte) -40);
		}
		int textX = size / 2 + -1033650175 * timedentry.screenX;
		int textY = 120285745 * timedentry.screenY;
		if (arrowX < size + viewX) {
			arrowX = viewX;
			textX = viewX + size / 2 + margin + labelWidth / 2 + 5;
		} else if (arrowX > viewMaxX - size) {
			arrowX = viewMaxX - size;
			textX = viewMaxX - size / 2 - margin - labelWidth / 2 - 5;
		}
		if (arrowY < size + viewY) {
			arrowY = viewY;
			textY = viewY + margin + size / 2;
		} else if (arrowY > viewMaxY - size) {
			arrowY = viewMaxY - size;
			textY = viewMaxY - size / 2 - margin - labelHeight;
		}
		sprite.drawRotated(size / 2.0F + arrowX, arrowY + size / 2.0F, 4096,
				(int) (Math.atan2(arrowX - -1033650175 * timedentry.screenX, arrowY - timedentry.screenY * 120285745)
						/ 3.141592653589793 * 32767.0) & 0xffff);
		int boxLeft = -2;
		int boxTop = -2;
		int boxRight = -2;
		int boxBottom = -2;
		if (itemdef.name != null) {
			boxLeft = textX - labelWidth / 2 - 5;
			boxTop = textY;
			boxRight = 10 + (boxLeft + labelWidth);
			boxBottom = 3 + (labelHeight + boxTop);
			if (0 != itemdef.overlay * -2024444933) {
				actor2.fillRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2024444933 * itemdef.overlay,
						-1086478140);
			}
			if (itemdef.floorTexture * -146202363 != 0) {
				actor2.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop,
						-146202363 * itemdef.floorTexture, 2101395256);
			}
			RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, textX, textY, labelWidth, labelHeight,
					0xff000000 | itemdef.sizeX * -740527467, MapRenderer.settings.rotation * 67198023, 1, 0, 0, null, null, null, 0,
					0, -2003720184);
		}
		if (-1 != -1984340627 * itemdef.defaultModelId || itemdef.name != null) {
			HitRegion hitregion = new HitRegion(timedentry);
			hitregion.rangeAMinX = (arrowX - size / 2) * 615925633;
			hitregion.rangeAMaxX = (size / 2 + arrowX) * 749015623;
			hitregion.rangeAMinY = 516897717 * (arrowY - size);
			hitregion.rangeAMaxY = 1761896345 * arrowY;
			hitregion.rangeBMinX = boxLeft * -2089744223;
			hitregion.rangeBMaxX = 129665283 * boxRight;
			hitregion.rangeBMinY = boxTop * 302966383;
			hitregion.rangeBMaxY = boxBottom * -244408153;
			PlayerAppearance.sharedLoader.linkLast(hitregion, (byte) 1);
		}
	}

	public static SceneLayer getCurrentScene() {
		return currentRegion;
	}

	public static SceneLayer getCurrentSceneAlt() {
		return currentRegion;
	}

	/**
	 * Points the shared text renderer and metrics at grid cell [fontType][zoom column]. A fontType
	 * outside 0..2, or a zoom other than 2, 3, 4, 6 or at least 8, leaves the previous selection
	 * in place; cells can be null before the font stage completes.
	 */
	static void selectCachedSprite(int fontType) {
		int row;
		if (fontType == 0) {
			row = 0;
		} else if (fontType == 1) {
			row = 1;
		} else if (fontType == 2) {
			row = 2;
		} else {
			return;
		}
		int col;
		// Exact float comparisons match the literal zoom values that setZoom and updateLoadState
		// assign; every value from 8 up, including 16, shares column 4.
		if (2.0 == zoom) {
			col = 0;
		} else if (zoom == 3.0) {
			col = 1;
		} else if (4.0 == zoom) {
			col = 2;
		} else if (zoom == 6.0) {
			col = 3;
		} else if (zoom >= 8.0) {
			col = 4;
		} else {
			return;
		}
		RenderMode.pendingDialog = spriteCache[row][col];
		PlayerSyncHandler.pendingQueue = iconCache[row][col];
	}

	/**
	 * Same selection rule as selectCachedSprite.
	 */
	static void selectCachedSpriteAlt(int fontType) {
		int row;
		if (fontType == 0) {
			row = 0;
		} else if (fontType == 1) {
			row = 1;
		} else if (fontType == 2) {
			row = 2;
		} else {
			return;
		}
		int col;
		if (2.0 == zoom) {
			col = 0;
		} else if (zoom == 3.0) {
			col = 1;
		} else if (4.0 == zoom) {
			col = 2;
		} else if (zoom == 6.0) {
			col = 3;
		} else if (zoom >= 8.0) {
			col = 4;
		} else {
			return;
		}
		RenderMode.pendingDialog = spriteCache[row][col];
		PlayerSyncHandler.pendingQueue = iconCache[row][col];
	}

	/**
	 * Same selection rule as selectCachedSprite.
	 */
	static void selectCachedSpriteAltTwo(int fontType) {
		int row;
		if (fontType == 0) {
			row = 0;
		} else if (fontType == 1) {
			row = 1;
		} else if (fontType == 2) {
			row = 2;
		} else {
			return;
		}
		int col;
		if (2.0 == zoom) {
			col = 0;
		} else if (zoom == 3.0) {
			col = 1;
		} else if (4.0 == zoom) {
			col = 2;
		} else if (zoom == 6.0) {
			col = 3;
		} else if (zoom >= 8.0) {
			col = 4;
		} else {
			return;
		}
		RenderMode.pendingDialog = spriteCache[row][col];
		PlayerSyncHandler.pendingQueue = iconCache[row][col];
	}

	/**
	 * Draws an option's box and name at x, y, using the hover colour sizeY while hovered unless it
	 * is -1.
	 */
	static void drawOption(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef, int x, int y, int height, int width) {
		// The box starts 5 left of x and 2 below y, is width + 10 wide and height - 1 tall, since
		// 1 + (y + height - (y + 2)) = height - 1.
		int boxX = x - 5;
		int boxY = y + 2;
		if (0 != -2024444933 * itemdef.overlay) {
			actor2.fillRect(boxX, boxY, width + 10, 1 + (y + height - boxY), -2024444933 * itemdef.overlay, 965678161);
		}
		if (0 != -146202363 * itemdef.floorTexture) {
			actor2.drawRect(boxX, boxY, width + 10, 1 + (y + height - boxY), -146202363 * itemdef.floorTexture,
					1830362192);
		}
		int color = -740527467 * itemdef.sizeX;
		if (timedentry.hovered && itemdef.sizeY * 959986735 != -1) {
			color = itemdef.sizeY * 959986735;
		}
		// The chosen colour gets a full alpha byte OR-ed in before drawing.
		RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, x, y, width, height, 0xff000000 | color,
				67198023 * MapRenderer.settings.rotation, 1, 0, 0, null, null, null, 0, 0, -2083806083);
	}

	/**
	 * Same drawing as drawOption.
	 */
	static void drawOptionAlt(Actor2 actor2, TimedEntry timedentry, ItemDef itemdef, int x, int y, int height, int width) {
		int boxX = x - 5;
		int boxY = y + 2;
		if (0 != -2024444933 * itemdef.overlay) {
			actor2.fillRect(boxX, boxY, width + 10, 1 + (y + height - boxY), -2024444933 * itemdef.overlay, 923817856);
		}
		if (0 != -146202363 * itemdef.floorTexture) {
			actor2.drawRect(boxX, boxY, width + 10, 1 + (y + height - boxY), -146202363 * itemdef.floorTexture,
					1452611427);
		}
		int color = -740527467 * itemdef.sizeX;
		if (timedentry.hovered && itemdef.sizeY * 959986735 != -1) {
			color = itemdef.sizeY * 959986735;
		}
		RenderMode.pendingDialog.drawParagraphUnlimitedChecked(itemdef.name, x, y, width, height, 0xff000000 | color,
				67198023 * MapRenderer.settings.rotation, 1, 0, 0, null, null, null, 0, 0, -1965226816);
	}

	/**
	 * Same as setTargetFromPoint: a region-relative target for tickEffects, left unclamped.
	 */
	public static void setTargetFromPointAlt(int x, int y) {
		pendingX = (x - baseX) * -1562154403;
		pendingY = 162896249 * (y - baseY);
	}

	/**
	 * Moves the camera centre at once to an absolute point, cancels any scroll target, then clamps
	 * to the region.
	 */
	public static void setCameraFromPoint(int x, int y) {
		AxisCodec.frameCounter = -1423631523 * (x - baseX);
		AbstractView.counter = 592606287 * (y - baseY);
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Sets the camera X directly in region-relative units, cancels the scroll target, then clamps.
	 */
	static void setCameraX(int x) {
		AxisCodec.frameCounter = x * -1423631523;
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same as setCameraX.
	 */
	static void setCameraXAlt(int x) {
		AxisCodec.frameCounter = x * -1423631523;
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same as setCameraX.
	 */
	static void setCameraXAltTwo(int x) {
		AxisCodec.frameCounter = x * -1423631523;
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same as setTargetY: the camera Y moves at once and the result is clamped.
	 */
	static void setCameraY(int y) {
		AbstractView.counter = 592606287 * y;
		pendingY = -162896249;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same as setTargetY.
	 */
	static void setCameraYAlt(int y) {
		AbstractView.counter = 592606287 * y;
		pendingY = -162896249;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Sets only the target zoom, and tickEffects eases zoomBase towards it over later ticks.
	 * Percentages other than the six listed leave zoom unchanged, though the pending Y is still
	 * reset.
	 */
	public static void setZoom(int percent) {
		if (25 == percent) {
			zoom = 2.0F;
		} else if (percent == 37) {
			zoom = 3.0F;
		} else if (50 == percent) {
			zoom = 4.0F;
		} else if (75 == percent) {
			zoom = 6.0F;
		} else if (100 == percent) {
			zoom = 8.0F;
		} else if (percent == 200) {
			zoom = 16.0F;
		}
		pendingY = -162896249;
		pendingY = -162896249;
	}

	/**
	 * Turns a point in the minimap panel, relative to the panel origin, into a camera centre using
	 * the same letterbox fit as drawMinimap.
	 */
	static void clampCamera(int x, int y, int width, int height) {
		float aspect = (float) tileRows / tileSize;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int) (aspect * width);
		} else {
			drawWidth = (int) (height / aspect);
		}
		// Example: tileSize 256 and tileRows 128 on a 200x200 panel give drawHeight 100 and a
		// 50-pixel bar; a click at (100, 100) becomes local (100, 50), so the camera goes to 256 *
		// 100 / 200 = 128 and 128 - 128 * 50 / 100 = 64, the region centre.
		int localX = x - (width - drawWidth) / 2;
		int localY = y - (height - drawHeight) / 2;
		AxisCodec.frameCounter = -1423631523 * (tileSize * localX / drawWidth);
		AbstractView.counter = (tileRows - tileRows * localY / drawHeight) * 592606287;
		pendingX = 1562154403;
		pendingY = -162896249;
		// Clicks in the letterbox bars map outside the region, and this clamp pulls them back to
		// the edge.
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same mapping as clampCamera.
	 */
	static void clampCameraAlt(int x, int y, int width, int height) {
		float aspect = (float) tileRows / tileSize;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int) (aspect * width);
		} else {
			drawWidth = (int) (height / aspect);
		}
		int localX = x - (width - drawWidth) / 2;
		int localY = y - (height - drawHeight) / 2;
		AxisCodec.frameCounter = -1423631523 * (tileSize * localX / drawWidth);
		AbstractView.counter = (tileRows - tileRows * localY / drawHeight) * 592606287;
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Same mapping as clampCamera.
	 */
	static void clampCameraAltTwo(int x, int y, int width, int height) {
		float aspect = (float) tileRows / tileSize;
		int drawWidth = width;
		int drawHeight = height;
		if (aspect < 1.0F) {
			drawHeight = (int) (aspect * width);
		} else {
			drawWidth = (int) (height / aspect);
		}
		int localX = x - (width - drawWidth) / 2;
		int localY = y - (height - drawHeight) / 2;
		AxisCodec.frameCounter = -1423631523 * (tileSize * localX / drawWidth);
		AbstractView.counter = (tileRows - tileRows * localY / drawHeight) * 592606287;
		pendingX = 1562154403;
		pendingY = -162896249;
		DisplaySettings.clampCameraBounds();
	}

	/**
	 * Runs once per tick: eases the zoom, steps the camera towards any scroll target, counts down
	 * highlight timers, then, if hasEffects is set, tests the mouse against the hit regions drawn
	 * last frame.
	 */
	static final void tickEffects(int mouseX, int mouseY) {
		// The zoom eases geometrically by 1/30 per tick and snaps when it passes the target: going
		// from 4 to 8 takes 22 ticks, since ln 2 / ln(31/30) is about 21.1.
		if (zoomBase < zoom) {
			zoomBase = (float) (zoomBase + zoomBase / 30.0);
			if (zoomBase > zoom) {
				zoomBase = zoom;
			}
			DisplaySettings.clampCameraBounds();
			// shadeLevel follows the target zoom, not zoomBase, so each easing tick rebuilds the
			// masks from the same input.
			shadeLevel = (int) zoom >> 1;
			tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2141227721);
		} else if (zoomBase > zoom) {
			zoomBase = (float) (zoomBase - zoomBase / 30.0);
			if (zoomBase < zoom) {
				zoomBase = zoom;
			}
			DisplaySettings.clampCameraBounds();
			shadeLevel = (int) zoom >> 1;
			tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2136387840);
		}
		// Scrolling runs only while both pending coordinates are set.
		if (446085621 * pendingX != -1 && pendingY * -207716151 != -1) {
			int stepX = 446085621 * pendingX - 1836257525 * AxisCodec.frameCounter;
			if (0 != stepX) {
				// Dividing by min(cap, |d|) gives plus or minus 1 when the gap is at most the cap,
				// and d / cap otherwise: with a cap of 10, a gap of 1000 moves 100 and a gap of 7
				// moves 1. Far targets are approached in shrinking steps, near ones one unit at a
				// time.
				stepX /= Math.min(-99932785 * scrollSpeedCap, Math.abs(stepX));
			}
			int stepY = pendingY * -207716151 - AbstractView.counter * 1775248047;
			if (stepY != 0) {
				stepY /= Math.min(-99932785 * scrollSpeedCap, Math.abs(stepY));
			}
			AxisCodec.frameCounter = -1423631523 * (stepX + 1836257525 * AxisCodec.frameCounter);
			AbstractView.counter = (stepY + AbstractView.counter * 1775248047) * 592606287;
			// Both steps are zero only when both gaps are zero, and the target is then cleared.
			if (0 == stepX && stepY == 0) {
				pendingX = 1562154403;
				pendingY = -162896249;
			}
			DisplaySettings.clampCameraBounds();
		}
		Iterator iterator = pendingPoints.entrySet().iterator();
		while (iterator.hasNext()) {
			SceneUtils sceneutils = (SceneUtils) ((Map.Entry) iterator.next()).getValue();
			// Each tick steps the countdown, and a pass ends when its scaled value reaches zero.
			sceneutils.offsetX -= -1402611841;
			if (-2125338497 * sceneutils.offsetX == 0) {
				// On the last pass with keepExpired off, the entry is removed through the
				// iterator, since removing it from the HashMap directly during iteration would
				// throw ConcurrentModificationException. Otherwise the pass count drops and the
				// countdown refills from maxTimer, so a count of 3 gives three full passes.
				if (-1048380081 * sceneutils.offsetY <= 1 && !keepExpired) {
					iterator.remove();
					continue;
				}
				sceneutils.offsetY -= -1996621393;
				sceneutils.offsetX = maxTimer * 1780432987;
			}
		}
		// The same countdown and removal rules apply to the timers keyed by lightIntensity.
		Iterator areaIterator = pendingAreaPoints.entrySet().iterator();
		while (areaIterator.hasNext()) {
			SceneUtils sceneutils = (SceneUtils) ((Map.Entry) areaIterator.next()).getValue();
			sceneutils.offsetX -= -1402611841;
			if (0 == -2125338497 * sceneutils.offsetX) {
				if (sceneutils.offsetY * -1048380081 <= 1 && !keepExpired) {
					areaIterator.remove();
					continue;
				}
				sceneutils.offsetY -= -1996621393;
				sceneutils.offsetX = 1780432987 * maxTimer;
			}
		}
		// These are the hit regions drawEntity and drawEntityLabel appended during the last draw.
		if (hasEffects && null != PlayerAppearance.sharedLoader) {
			for (HitRegion hitregion = (HitRegion) PlayerAppearance.sharedLoader.firstEntry(-581629529); hitregion != null;
					hitregion = (HitRegion) PlayerAppearance.sharedLoader.nextCursor(-1177112896)) {
				ItemDef itemdef = textureDefs.getSpriteSheet(310777601 * hitregion.owner.locId, 382806746);
				// Under the mouse, each non-null action from actions[4] down to actions[0] is
				// queued with opcode 1012 down to 1008, the same mapping dispatchOption uses.
				if (hitregion.containsPoint(mouseX, mouseY, (short) 10724)) {
					if (itemdef.actions != null) {
						if (null != itemdef.actions[4]) {
							ClassicMethods.queueMessage(itemdef.actions[4], itemdef.description, -1, 1012, -1,
									hitregion.owner.locId * 310777601, -584865665 * itemdef.lightIntensity, 0, true, false,
									310777601 * hitregion.owner.locId, false, (byte) 0);
						}
						if (itemdef.actions[3] != null) {
							ClassicMethods.queueMessage(itemdef.actions[3], itemdef.description, -1, 1011, -1,
									310777601 * hitregion.owner.locId, -584865665 * itemdef.lightIntensity, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
						if (null != itemdef.actions[2]) {
							ClassicMethods.queueMessage(itemdef.actions[2], itemdef.description, -1, 1010, -1,
									310777601 * hitregion.owner.locId, itemdef.lightIntensity * -584865665, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
						if (null != itemdef.actions[1]) {
							ClassicMethods.queueMessage(itemdef.actions[1], itemdef.description, -1, 1009, -1,
									310777601 * hitregion.owner.locId, -584865665 * itemdef.lightIntensity, 0, true, false,
									310777601 * hitregion.owner.locId, false, (byte) 0);
						}
						if (itemdef.actions[0] != null) {
							ClassicMethods.queueMessage(itemdef.actions[0], itemdef.description, -1, 1008, -1,
									310777601 * hitregion.owner.locId, itemdef.lightIntensity * -584865665, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
					}
					// On entering, CODE_15 is sent once; CODE_17 then goes out on this tick and on
					// every later tick while the mouse stays inside.
					if (!hitregion.owner.hovered) {
						hitregion.owner.hovered = true;
						ResourceCache.renderOverlay(ModeCode.CODE_15, hitregion.owner.locId * 310777601,
								itemdef.lightIntensity * -584865665, -1244021748);
					}
					if (hitregion.owner.hovered) {
						ResourceCache.renderOverlay(ModeCode.CODE_17, hitregion.owner.locId * 310777601,
								-584865665 * itemdef.lightIntensity, 284235118);
					}
				} else if (hitregion.owner.hovered) {
					hitregion.owner.hovered = false;
					ResourceCache.renderOverlay(ModeCode.CODE_16, 310777601 * hitregion.owner.locId,
							-584865665 * itemdef.lightIntensity, -373764532);
				}
			}
		}
	}

	/**
	 * Same per-tick steps as tickEffects.
	 */
	static final void tickEffectsAlt(int mouseX, int mouseY) {
		if (zoomBase < zoom) {
			zoomBase = (float) (zoomBase + zoomBase / 30.0);
			if (zoomBase > zoom) {
				zoomBase = zoom;
			}
			DisplaySettings.clampCameraBounds();
			shadeLevel = (int) zoom >> 1;
			tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2129511555);
		} else if (zoomBase > zoom) {
			zoomBase = (float) (zoomBase - zoomBase / 30.0);
			if (zoomBase < zoom) {
				zoomBase = zoom;
			}
			DisplaySettings.clampCameraBounds();
			shadeLevel = (int) zoom >> 1;
			tileFlags = CacheConfig.buildCollisionMasks(shadeLevel, -2142838767);
		}
		if (446085621 * pendingX != -1 && pendingY * -207716151 != -1) {
			int stepX = 446085621 * pendingX - 1836257525 * AxisCodec.frameCounter;
			if (0 != stepX) {
				stepX /= Math.min(-99932785 * scrollSpeedCap, Math.abs(stepX));
			}
			int stepY = pendingY * -207716151 - AbstractView.counter * 1775248047;
			if (stepY != 0) {
				stepY /= Math.min(-99932785 * scrollSpeedCap, Math.abs(stepY));
			}
			AxisCodec.frameCounter = -1423631523 * (stepX + 1836257525 * AxisCodec.frameCounter);
			AbstractView.counter = (stepY + AbstractView.counter * 1775248047) * 592606287;
			if (0 == stepX && stepY == 0) {
				pendingX = 1562154403;
				pendingY = -162896249;
			}
			DisplaySettings.clampCameraBounds();
		}
		Iterator iterator = pendingPoints.entrySet().iterator();
		while (iterator.hasNext()) {
			SceneUtils sceneutils = (SceneUtils) ((Map.Entry) iterator.next()).getValue();
			sceneutils.offsetX -= -1402611841;
			if (-2125338497 * sceneutils.offsetX == 0) {
				if (-1048380081 * sceneutils.offsetY <= 1 && !keepExpired) {
					iterator.remove();
					continue;
				}
				sceneutils.offsetY -= -1996621393;
				sceneutils.offsetX = maxTimer * 1780432987;
			}
		}
		Iterator areaIterator = pendingAreaPoints.entrySet().iterator();
		while (areaIterator.hasNext()) {
			SceneUtils sceneutils = (SceneUtils) ((Map.Entry) areaIterator.next()).getValue();
			sceneutils.offsetX -= -1402611841;
			if (0 == -2125338497 * sceneutils.offsetX) {
				if (sceneutils.offsetY * -1048380081 <= 1 && !keepExpired) {
					areaIterator.remove();
					continue;
				}
				sceneutils.offsetY -= -1996621393;
				sceneutils.offsetX = 1780432987 * maxTimer;
			}
		}
		if (hasEffects && null != PlayerAppearance.sharedLoader) {
			for (HitRegion hitregion = (HitRegion) PlayerAppearance.sharedLoader.firstEntry(238539873); hitregion != null;
					hitregion = (HitRegion) PlayerAppearance.sharedLoader.nextCursor(-1577199865)) {
				ItemDef itemdef = textureDefs.getSpriteSheet(310777601 * hitregion.owner.locId, 1002837575);
				if (hitregion.containsPoint(mouseX, mouseY, (short) -26984)) {
					if (itemdef.actions != null) {
						if (null != itemdef.actions[4]) {
							ClassicMethods.queueMessage(itemdef.actions[4], itemdef.description, -1, 1012, -1,
									hitregion.owner.locId * 310777601, -584865665 * itemdef.lightIntensity, 0, true, false,
									310777601 * hitregion.owner.locId, false, (byte) 0);
						}
						if (itemdef.actions[3] != null) {
							ClassicMethods.queueMessage(itemdef.actions[3], itemdef.description, -1, 1011, -1,
									310777601 * hitregion.owner.locId, -584865665 * itemdef.lightIntensity, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
						if (null != itemdef.actions[2]) {
							ClassicMethods.queueMessage(itemdef.actions[2], itemdef.description, -1, 1010, -1,
									310777601 * hitregion.owner.locId, itemdef.lightIntensity * -584865665, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
						if (null != itemdef.actions[1]) {
							ClassicMethods.queueMessage(itemdef.actions[1], itemdef.description, -1, 1009, -1,
									310777601 * hitregion.owner.locId, -584865665 * itemdef.lightIntensity, 0, true, false,
									310777601 * hitregion.owner.locId, false, (byte) 0);
						}
						if (itemdef.actions[0] != null) {
							ClassicMethods.queueMessage(itemdef.actions[0], itemdef.description, -1, 1008, -1,
									310777601 * hitregion.owner.locId, itemdef.lightIntensity * -584865665, 0, true, false,
									hitregion.owner.locId * 310777601, false, (byte) 0);
						}
					}
					if (!hitregion.owner.hovered) {
						hitregion.owner.hovered = true;
						ResourceCache.renderOverlay(ModeCode.CODE_15, hitregion.owner.locId * 310777601,
								itemdef.lightIntensity * -584865665, -1950425510);
					}
					if (hitregion.owner.hovered) {
						ResourceCache.renderOverlay(ModeCode.CODE_17, hitregion.owner.locId * 310777601,
								-584865665 * itemdef.lightIntensity, 224306234);
					}
				} else if (hitregion.owner.hovered) {
					hitregion.owner.hovered = false;
					ResourceCache.renderOverlay(ModeCode.CODE_16, 310777601 * hitregion.owner.locId,
							-584865665 * itemdef.lightIntensity, -1245838640);
				}
			}
		}
	}

	/**
	 * Opcodes 1008..1012 map to CODE_10..CODE_14, matching actions[0]..actions[4] in
	 * tickEffects. Any other opcode is ignored.
	 */
	static void dispatchOption(int opcode, int locId, int defId) {
		if (opcode == 1008) {
			ResourceCache.renderOverlay(ModeCode.CODE_10, locId, defId, 1416879857);
		} else if (1009 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_11, locId, defId, 1314415342);
		} else if (1010 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_12, locId, defId, -965432784);
		} else if (opcode == 1011) {
			ResourceCache.renderOverlay(ModeCode.CODE_13, locId, defId, 254820780);
		} else if (opcode == 1012) {
			ResourceCache.renderOverlay(ModeCode.CODE_14, locId, defId, 2034985693);
		}
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void dispatchOptionAlt(int opcode, int locId, int defId) {
		if (opcode == 1008) {
			ResourceCache.renderOverlay(ModeCode.CODE_10, locId, defId, -389316608);
		} else if (1009 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_11, locId, defId, -2134201250);
		} else if (1010 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_12, locId, defId, -447921612);
		} else if (opcode == 1011) {
			ResourceCache.renderOverlay(ModeCode.CODE_13, locId, defId, -1425202974);
		} else if (opcode == 1012) {
			ResourceCache.renderOverlay(ModeCode.CODE_14, locId, defId, 659844864);
		}
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void dispatchOptionAltTwo(int opcode, int locId, int defId) {
		if (opcode == 1008) {
			ResourceCache.renderOverlay(ModeCode.CODE_10, locId, defId, 82355442);
		} else if (1009 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_11, locId, defId, 1363920288);
		} else if (1010 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_12, locId, defId, -526128133);
		} else if (opcode == 1011) {
			ResourceCache.renderOverlay(ModeCode.CODE_13, locId, defId, 1420510429);
		} else if (opcode == 1012) {
			ResourceCache.renderOverlay(ModeCode.CODE_14, locId, defId, 1271948778);
		}
	}

	/**
	 * Same opcode mapping as dispatchOption.
	 */
	static void dispatchOptionAltThree(int opcode, int locId, int defId) {
		if (opcode == 1008) {
			ResourceCache.renderOverlay(ModeCode.CODE_10, locId, defId, -2026648892);
		} else if (1009 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_11, locId, defId, -1286093127);
		} else if (1010 == opcode) {
			ResourceCache.renderOverlay(ModeCode.CODE_12, locId, defId, 1602367985);
		} else if (opcode == 1011) {
			ResourceCache.renderOverlay(ModeCode.CODE_13, locId, defId, -156911114);
		} else if (opcode == 1012) {
			ResourceCache.renderOverlay(ModeCode.CODE_14, locId, defId, -264590109);
		}
	}

	/**
	 * Switches to the region with this id and queues (x, y) as the camera start for the next
	 * geometry stage; bool forces that position even when the player stands inside the region.
	 */
	public static void startScene(int regionId, int x, int y, boolean bool) {
		SceneLayer scenelayer = DisplaySettings.currentRegion;
		selectRegion(regionId);
		// With hasDefaults cleared, the area-data stage calls loadAreaData once and moves on.
		hasDefaults = false;
		// SceneData is reset only when selectRegion actually changed the current region.
		if (DisplaySettings.currentRegion != scenelayer) {
			SceneData.resetState((byte) 1);
		}
		// The geometry stage clears these queued values again once it has used them.
		queuedX = x * -1511066075;
		queuedY = y * 915082335;
		DisplaySettings.forceRoute = bool;
	}

	/**
	 * Same steps as startScene.
	 */
	public static void startSceneAlt(int regionId, int x, int y, boolean bool) {
		SceneLayer scenelayer = DisplaySettings.currentRegion;
		selectRegion(regionId);
		hasDefaults = false;
		if (DisplaySettings.currentRegion != scenelayer) {
			SceneData.resetState((byte) 1);
		}
		queuedX = x * -1511066075;
		queuedY = y * 915082335;
		DisplaySettings.forceRoute = bool;
	}

	/**
	 * Keeps the camera centre within 0..tileSize and 0..tileRows; any correction also cancels the
	 * scroll target, so a target beyond the edge is dropped instead of being chased each tick.
	 */
	static void clampCameraBounds() {
		if (AxisCodec.frameCounter * 1836257525 < 0) {
			AxisCodec.frameCounter = 0;
			pendingX = 1562154403;
			pendingY = -162896249;
		}
		if (1836257525 * AxisCodec.frameCounter > tileSize) {
			AxisCodec.frameCounter = -1423631523 * tileSize;
			pendingX = 1562154403;
			pendingY = -162896249;
		}
		if (AbstractView.counter * 1775248047 < 0) {
			AbstractView.counter = 0;
			pendingX = 1562154403;
			pendingY = -162896249;
		}
		if (1775248047 * AbstractView.counter > tileRows) {
			AbstractView.counter = 592606287 * tileRows;
			pendingX = 1562154403;
			pendingY = -162896249;
		}
	}

	/**
	 * Starts or restarts the highlight for locId. An existing entry is reused, so a repeat call
	 * resets both counters; the pass count comes from defaultCycle and the countdown from
	 * maxTimer.
	 */
	public static void markActive(int locId) {
		SceneUtils sceneutils = (SceneUtils) pendingPoints.get(locId);
		if (sceneutils == null) {
			sceneutils = new SceneUtils();
		}
		sceneutils.offsetY = -1902038037 * defaultCycle;
		sceneutils.offsetX = maxTimer * 1780432987;
		pendingPoints.put(locId, sceneutils);
	}

	/**
	 * Same as markActive.
	 */
	public static void markActiveAlt(int locId) {
		SceneUtils sceneutils = (SceneUtils) pendingPoints.get(locId);
		if (sceneutils == null) {
			sceneutils = new SceneUtils();
		}
		sceneutils.offsetY = -1902038037 * defaultCycle;
		sceneutils.offsetX = maxTimer * 1780432987;
		pendingPoints.put(locId, sceneutils);
	}

	/**
	 * Same as markActive.
	 */
	public static void markActiveAltTwo(int locId) {
		SceneUtils sceneutils = (SceneUtils) pendingPoints.get(locId);
		if (sceneutils == null) {
			sceneutils = new SceneUtils();
		}
		sceneutils.offsetY = -1902038037 * defaultCycle;
		sceneutils.offsetX = maxTimer * 1780432987;
		pendingPoints.put(locId, sceneutils);
	}

	/**
	 * When true, tickEffects refills finished timers instead of removing them, so highlights keep
	 * pulsing until the maps are cleared.
	 */
	public static void setKeepExpired(boolean bool) {
		DisplaySettings.keepExpired = bool;
	}

	public static void setKeepExpiredAlt(boolean bool) {
		DisplaySettings.keepExpired = bool;
	}

	public static void setKeepExpiredAltTwo(boolean bool) {
		DisplaySettings.keepExpired = bool;
	}

	public static void setKeepExpiredAltThree(boolean bool) {
		DisplaySettings.keepExpired = bool;
	}

	/**
	 * Sets the length of one highlight pass, and values below 1 restore the baseTimer default;
	 * running entries keep their current countdown until their next refill.
	 */
	public static void setMaxTimer(int i) {
		if (i < 1) {
			maxTimer = baseTimer * 1876048333;
		} else {
			maxTimer = 617950893 * i;
		}
	}

	/**
	 * Same rule as setMaxTimer.
	 */
	public static void setMaxTimerAlt(int i) {
		if (i < 1) {
			maxTimer = baseTimer * 1876048333;
		} else {
			maxTimer = 617950893 * i;
		}
	}

	/**
	 * Same rule as setMaxTimer.
	 */
	public static void setMaxTimerAltTwo(int i) {
		if (i < 1) {
			maxTimer = baseTimer * 1876048333;
		} else {
			maxTimer = 617950893 * i;
		}
	}

	/**
	 * Drops every highlight at once, both per-location and lightIntensity-keyed.
	 */
	public static void clearCaches3() {
		pendingPoints.clear();
		pendingAreaPoints.clear();
	}

	public static void clearCachesAlt() {
		pendingPoints.clear();
		pendingAreaPoints.clear();
	}

	public static void clearCachesAltTwo() {
		pendingPoints.clear();
		pendingAreaPoints.clear();
	}

	/**
	 * Construction always throws: new Error() is not a RuntimeException, so the handler below does
	 * not catch it and the Error propagates.
	 */
	DisplaySettings() throws Throwable {
		super();
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ahd.<init>(").append(')').toString());
		}
	}

	/**
	 * Searches dirtyLocs for entries with this locId and returns the nearest one's absolute
	 * position packed as x << 14 | y, measured by squared distance from (x, y). Returns -2 while
	 * loading or when nothing matches; ties keep the earlier entry.
	 */
	public static int findNearestLocation(int locId, int x, int y) {
		if (state * -1601046193 < 100) {
			return -2;
		}
		int best = -2;
		int bestDistance = Integer.MAX_VALUE;
		int localX = x - baseX;
		int localY = y - baseY;
		for (TimedEntry timedentry = (TimedEntry) dirtyLocs.firstEntry(-695840390); null != timedentry;
				timedentry = (TimedEntry) dirtyLocs.nextCursor(-1920984064)) {
			if (310777601 * timedentry.locId == locId) {
				int tileX = 34522811 * timedentry.tileX;
				int tileY = timedentry.tileY * 157743287;
				// packs the absolute tile position as (x << 14 | y)
				int packed = tileX + baseX << 14 | tileY + baseY;
				// Squared distance needs no square root: local (0, 0) to tile (3, 4) gives 25.
				int distance = (localY - tileY) * (localY - tileY) + (localX - tileX) * (localX - tileX);
				// best < 0 accepts the first match whatever its distance.
				if (best < 0 || distance < bestDistance) {
					best = packed;
					bestDistance = distance;
				}
			}
		}
		return best;
	}

	/**
	 * Returns 1 or 0 for the flag whose scaled id equals i, checked in the order dj, dg, dh, or -1
	 * for an unknown id.
	 */
	public static int getFlagById(int i) {
		if (i == 1333574163 * djFlagId) {
			return djFlag ? 1 : 0;
		}
		if (-1321396257 * dgFlagId == i) {
			return dgFlag ? 1 : 0;
		}
		if (-1861080177 * dhFlagId == i) {
			return dhFlag ? 1 : 0;
		}
		return -1;
	}

	/**
	 * Sets the matching flag and returns true, or changes nothing and returns false for an unknown
	 * id; dgFlag and dhFlag take effect on the next main-view draw.
	 */
	public static boolean setFlagById(int i, boolean bool) {
		if (1333574163 * djFlagId == i) {
			djFlag = bool;
		} else if (i == dgFlagId * -1321396257) {
			dgFlag = bool;
		} else if (i == -1861080177 * dhFlagId) {
			dhFlag = bool;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Same lookup and update as setFlagById.
	 */
	public static boolean setFlagByIdAlt(int i, boolean bool) {
		if (1333574163 * djFlagId == i) {
			djFlag = bool;
		} else if (i == dgFlagId * -1321396257) {
			dgFlag = bool;
		} else if (i == -1861080177 * dhFlagId) {
			dhFlag = bool;
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Same lookup and update as setFlagById.
	 */
	public static boolean setFlagByIdAltTwo(int i, boolean bool) {
		if (1333574163 * djFlagId == i) {
			djFlag = bool;
		} else if (i == dgFlagId * -1321396257) {
			dgFlag = bool;
		} else if (i == -1861080177 * dhFlagId) {
			dhFlag = bool;
		} else {
			return false;
		}
		return true;
	}
}

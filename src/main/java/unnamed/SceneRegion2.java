/*
 * Builds and keeps the map scene around an origin. A header read from a ByteStream, or a rebuild
 * from queued SectorHeader templates, first picks a size slot through resize. It then lists the
 * 64-tile regions in range as regionIds and entryKeys and fixes the anchor through
 * setRegionOrigin. loadRegions is then polled: it counts archive groups and object definitions
 * still missing and returns false with progress fields updated until none are missing, then
 * decodes terrain, overlay and locs into fresh SceneRegion builders, spawns listed entities and
 * advances the game state. shiftRegion moves entities, objects and stored coordinates by the
 * anchor change, and the loaded flag chooses between building in place with progress text and
 * building beside client.worldView, then swapping in through a wait on client.swapLock. Static
 * helpers for angles, edit distance, colour tables, interface updates and script stack pushes sit
 * alongside.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public class SceneRegion2 {

	public static int nextId;

	/**
	 * Region origin X in units of 8 tiles, stored through its multiplier by setRegionOrigin.
	 * Together with loadTicks it lets a repeated request for the same origin return early, and the
	 * completed load derives from it the ring of archive groups to clear.
	 */
	int loadCycles;
	/**
	 * Kind of load in progress, set from each request's flags and, in the tile-template readers,
	 * from codes 1 to 4 in the packet. isCached on it picks chunk-template drawing over
	 * whole-region drawing throughout loadRegions.
	 */
	LoadFlags loadState;
	/**
	 * State recorded by the last state pass. Comparing it with loadState detects a move into or
	 * out of NONE, and TRANSIENT in either field makes those passes return without recording
	 * anything.
	 */
	LoadFlags previousState;
	/**
	 * Size slot that last sized the scene arrays. resize compares against it by reference and
	 * returns at once for the same slot, so the arrays and their contents survive.
	 */
	CacheSlotH region;
	/**
	 * Static element table for the current sceneConfig. setRegionOrigin nulls it so the next
	 * loadRegions fetches it again; with no sceneConfig or no matching group it becomes an empty
	 * PairTable(0).
	 */
	PairTable staticElements;
	public boolean logTiming;
	/**
	 * Scene corner in tiles. setRegionOrigin sets it to (origin minus half the scene in 8-tile
	 * units) times 8, and every region's tile offset is 64 times the region coordinate minus this
	 * anchor.
	 */
	Coordinate anchor;
	/**
	 * Anchor in force before the latest setRegionOrigin, or the other scene's anchor after a swap.
	 * shiftRegion moves everything by anchor minus this value.
	 */
	Coordinate cameraOffset;
	/**
	 * Region record found by MapRenderer.findRegionAt for the new anchor; its name plus
	 * "_staticelements" names the static element group that loadRegions waits for.
	 */
	SceneLayer sceneConfig;
	/**
	 * Per-region text-opcode files, parallel to regionIds. flagVisible reads them for missing
	 * definitions, and the overlay pass draws them as locs into previousMapData.
	 */
	byte[][] overlayData;
	/**
	 * Per-region sound-opcode files, parallel to regionIds, decoded as terrain and landscape into
	 * cache, whole by drawBlocks or chunk by chunk from tileData.
	 */
	byte[][] objectFiles;
	/**
	 * Largest overallRemaining seen since the last reset, kept as the divisor so later polls with
	 * fewer missing groups read as progress against the worst count.
	 */
	int overallTotal;
	/**
	 * Render context made fresh on each completed load and sized to the scene. The release methods
	 * null it, and shiftRegion leaves tile contents untouched while it is null.
	 */
	Context frameTemplate;
	/**
	 * Tile scene with one cell per 8-tile chunk. resize replaces it, and a swap copies the
	 * outgoing scene's contents into it.
	 */
	TileScene listener;
	/**
	 * Four-plane frame of scene size made in resize, handed to both SceneRegion builders and
	 * cleared in place by releaseResources.
	 */
	Frame2 cache2;
	/**
	 * One-plane overlay builder, made only when the overlay pass runs. releaseResources nulls it
	 * before each build, so after a load without overlay it stays null.
	 */
	SceneRegion previousMapData;
	/**
	 * Value set by computeClip from the scene width and renderer state, stored through its
	 * multiplier and returned by getClipHeight and getViewSize.
	 */
	int clipHeight;
	/**
	 * Bounds object replaced with a new Bounds2 on each completed load; a caller that kept the old
	 * reference keeps the old object.
	 */
	Bounds2 minimap;
	/**
	 * Region ids of the scene, each (regionX << 8) + regionY. The first entryCount slots are
	 * filled; later slots stay 0 with null files.
	 */
	int[] regionIds;
	/**
	 * Four planes of per-tile bytes, W by H, allocated in resize. Every setter here stores the
	 * caller's array itself and every getter returns it without copying.
	 */
	byte[][][] tileFlags;
	/**
	 * Random offset drawn on each completed load: Math.random() / 10 lies in [0, 0.1), so after
	 * subtracting 0.05 the value lies in [-0.05, 0.05).
	 */
	float brightness;
	/**
	 * Definition source used for loc footprints in shiftRegion, for flagVisible and for both
	 * SceneRegion builders; it must be set before a load completes.
	 */
	DefinitionLoader5 loader;
	/**
	 * Stored through a multiplier. computeClip writes a fixed value on every call, and
	 * getRotation, getPlaneCount and getRegionCount read it back through the matching multiplier.
	 */
	int rotation;
	/**
	 * Int grid of W by H tiles allocated by resize and returned by getTileFlags, getShadowMap and
	 * getShadows.
	 */
	int[][] regionTable;
	/**
	 * True builds beside client.worldView, with short sleeps between steps, and swaps in through
	 * client.swapLock; false builds in place, flushing cacheStore, drawing progress text and
	 * changing game state. swapStateChecked exchanges this flag with the other scene.
	 */
	boolean loaded;
	/**
	 * Phase of the last poll: SCRATCH after a reset, ALTERNATE while archive groups are missing,
	 * DEFAULT while object definitions are missing, EMPTY once the scene is built.
	 */
	SceneOps2 loadPhase;
	/**
	 * Archive groups still missing after the latest loadRegions call. The count restarts at zero
	 * each call and includes one for an unready static element group.
	 */
	int overallRemaining;
	/**
	 * Height source of the scene; every height bound reads it as 61302711 * sizeY, written H in
	 * these comments, just as W stands for -818474553 * sizeX.
	 */
	int sizeY;
	/**
	 * Object definitions still missing, summed from flagVisible over the aux and overlay blocks in
	 * the latest poll.
	 */
	int phaseRemaining;
	/**
	 * Largest phaseRemaining seen since the last reset; the divisor of the phase percentage.
	 */
	int phaseTotal;
	/**
	 * Cycle stored when phaseRemaining last changed; zero until then. A stall of exactly 1000
	 * cycles since that value sends the missing-definition report.
	 */
	int phaseStep;
	/**
	 * Number of leading regionIds, entryKeys and file slots in use. The fetch loops, flagVisible
	 * loops and whole-region loc passes stop here.
	 */
	int entryCount;
	/**
	 * Region origin Y in 8-tile units, paired with loadCycles. The whole-region terrain passes
	 * also read it: blank filling runs only while it reads below 800.
	 */
	int loadTicks;
	/**
	 * Archive key of each region, packRegionKey(regionX, regionY), parallel to regionIds and used
	 * for every file fetch.
	 */
	int[] entryKeys;
	/**
	 * Main four-plane SceneRegion built on each completed load and nulled by releaseResources; the
	 * plane getters read through it and return null while it is null.
	 */
	SceneRegion cache;
	/**
	 * Per-region null-opcode files: the first input to flagVisible and the locs drawn into cache.
	 */
	byte[][] auxData;
	/**
	 * Per-region map-opcode files that list entities to spawn. Only loadRegion(byte) and
	 * rebuildAroundPlayer allocate it; every other reader sets it null, which skips both the fetch
	 * and the spawn pass.
	 */
	byte[][] mapData;
	/**
	 * Per-region chat-opcode files, decoded as terrain into previousMapData during the overlay
	 * pass; a non-null entry also switches that pass on.
	 */
	byte[][] overlayFiles;
	/**
	 * W by H int grid allocated in resize and returned by getTileOverlays and getSceneMap.
	 */
	int[][] sceneMap;
	/**
	 * Chunk templates per plane and 8-tile chunk: -1 for empty, else source plane at bit 24,
	 * source chunk x at bit 14, source chunk y at bit 3 and rotation at bit 1. Filled from a
	 * packet's bit grid or from sector headers.
	 */
	int[][][] tileData;
	/**
	 * Width source of the scene, read everywhere as -818474553 * sizeX and written W in these
	 * comments.
	 */
	int sizeX;
	/**
	 * Start time compared with Clock.monotonicTime when logTiming is set; the difference is
	 * printed once after a completed load.
	 */
	public long loadTimestamp;
	/**
	 * Region-map snapshot taken from the last released frameTemplate by the snapshot-taking
	 * release methods and passed to the next template through setSnapshot.
	 */
	HashMap cachedSprites;

	// ---- Public getters and simple mutators ----

	/**
	 * Returns the current load phase.
	 */
	public SceneOps2 getPhase(byte unused) {
		// Like most accessors here, a RuntimeException from the body is rethrown through
		// ErrorWrapper.wrap with a tag naming the method, so the caller sees the wrapped form.
		try {
			return loadPhase;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.s(" + ')');
		}
	}

	/**
	 * Returns the overall progress as a percentage.
	 */
	public int getPercentX(int unused) {
		try {
			// 100 minus the remaining-groups term divided by the total term, each read through its
			// own multiplier. Integer division truncates, zero remaining gives 100, and a zero
			// divisor throws ArithmeticException, which is wrapped.
			return 100 - overallRemaining * -1408846140 / (overallTotal * -1665940489);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.i(" + ')');
		}
	}

	/**
	 * Returns the progress of the current phase as a percentage.
	 */
	public int getPercentY(int unused) {
		try {
			// Same form for the definition phase, phaseRemaining over phaseTotal; no missing
			// definitions reads as 100.
			return 100 - 128930508 * phaseRemaining / (-1475844963 * phaseTotal);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.q(" + ')');
		}
	}

	public Coordinate getAnchor(int unused) {
		try {
			return anchor;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.f(" + ')');
		}
	}

	public int getRotation(int unused) {
		try {
			// Returns the value computeClip fixed, read back through its multiplier; getPlaneCount
			// and getRegionCount compute the same value.
			return 2059217189 * rotation;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.r(" + ')');
		}
	}

	public int getHeightTiles(int unused) {
		try {
			// Returns H, the height bound that every scene loop and array here uses.
			return sizeY * 61302711;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.u(" + ')');
		}
	}

	/**
	 * loadState is stored before dispatch so each handler sees the new state. DEFAULT, NONE and
	 * TRANSIENT are tested before isCached, so those three never reach readRegionTiles. Any other
	 * non-cached state does nothing.
	 */
	public void onLoadRequest(FlagConfigD request) {
		loadState = request.flags;
		if (LoadFlags.DEFAULT == loadState) {
			loadRegion((byte) -66);
		} else if (loadState == LoadFlags.NONE) {
			readRegion(request.handler, 1817047744);
		} else if (loadState == LoadFlags.TRANSIENT) {
			rebuildRegion(-2129140460);
		} else if (loadState.isCached((byte) 37)) {
			// readRegionTiles may set loadState again from a code read out of the packet, so the
			// final state can differ from request.flags.
			readRegionTiles(request.handler, (byte) -7);
		}
	}

	public Bounds2 getViewer(byte unused) {
		try {
			// Returns the minimap field itself. A completed load replaces it with a new Bounds2,
			// so a reference held from before points at the old object.
			return minimap;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.x(" + ')');
		}
	}

	public byte[][][] getTileHeightsCopy() {
		// Returns the tileFlags array itself, not a copy, so the caller's writes change this
		// scene's data.
		return tileFlags;
	}

	public int getClipHeight(int unused) {
		try {
			// Returns the value computeClip stored, read through the multiplier that matches its
			// store.
			return clipHeight * -2059733699;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.a(" + ')');
		}
	}

	public Context getFrameTemplate(short unused) {
		try {
			// Null before the first completed load and after any of the release methods.
			return frameTemplate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.b(" + ')');
		}
	}

	// ---- State plumbing / handlers ----

	public void resetScroll() {
		// Restores the progress fields to their constructor values and zeroes phaseStep, the same
		// reset as resetLoadProgress, reset2, resetStatus and clearStatus; both percentages then
		// read 100.
		loadPhase = SceneOps2.SCRATCH;
		overallRemaining = 0;
		overallTotal = 1193405895;
		phaseRemaining = 0;
		phaseTotal = 1929986485;
		phaseStep = 0;
	}

	public void computeClip(byte unused) {
		try {
			// rotation gets the same fixed value on every call, whatever the width.
			rotation = 12474152;
			// A zero width, as before the first resize, takes a fixed value instead of the product
			// below.
			if (sizeX * -818474553 == 0) {
				clipHeight = -747507898;
			} else {
				// Otherwise the width is scaled by 34.46 in floating point, truncated toward zero
				// and stored through the multiplier.
				clipHeight = (int) (34.46D * (-818474553 * sizeX)) * 927173141;
			}

			// Read back, shifted left by two bits, a factor of four, and stored again through the
			// same multiplier.
			clipHeight = 927173141 * (-2059733699 * clipHeight << 2);
			// An enabled renderer lowers the stored value by a fixed amount after the shift.
			if (Config.renderer.isEnabled()) {
				clipHeight -= 2028721664;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.ak(" + ')');
		}
	}

	public Frame2 getIconFrame(int unused) {
		try {
			return cache2;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.w(" + ')');
		}
	}

	public TileScene getTileScene(int unused) {
		try {
			// Returns the current TileScene; resize and rebuildTileRenderer replace it.
			return listener;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.z(" + ')');
		}
	}

	public void resetAnchor(int unused) {
		try {
			// Zeroing both origin fields means a later setRegionOrigin without force returns early
			// only when asked for origin 0, 0.
			anchor = new Coordinate();
			loadTicks = 0;
			loadCycles = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.t(" + ')');
		}
	}

	void handleStateChange() {
		// Nothing happens, and previousState is not updated, while either the new or the previous
		// state is TRANSIENT.
		if (loadState != LoadFlags.TRANSIENT && LoadFlags.TRANSIENT != previousState) {
			// The whole entity table is dropped on PRIMARY, on TERTIARY, or when entering or leaving
			// NONE. Each node goes through removeNode before the table is cleared and both
			// counts are zeroed.
			if (loadState == LoadFlags.PRIMARY || loadState == LoadFlags.TERTIARY || previousState != loadState && (loadState == LoadFlags.NONE || LoadFlags.NONE == previousState)) {
				for (ObjectHolder node : (Iterable<ObjectHolder>) client.npcTable) {
					ConfigEntry.removeNode((EntityContext) node.value, 1270331169);
				}

				client.npcCount = 0;
				client.entityCount = 0;
				client.npcTable.clear();
			}

			// Recorded only after the table check, so the NONE comparison above saw the earlier
			// state.
			previousState = loadState;
		}
	}

	public float getBrightnessValue() {
		return brightness;
	}

	public DefinitionLoader5 getObjectTable(byte unused) {
		try {
			return this.loader;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.v(" + ')');
		}
	}

	public int[][] getTileFlags(int unused) {
		try {
			// Returns regionTable, the int grid from resize, not the byte tileFlags array.
			return regionTable;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.o(" + ')');
		}
	}

	public byte[][][] getHeights(int unused) {
		try {
			// Returns tileFlags itself, the same array getTileHeightsCopy returns.
			return tileFlags;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.j(" + ')');
		}
	}

	void loadRegion(ByteStream stream) {
		// Header fields come in a fixed order and encoding: unsigned short origin X, big-endian
		// int size key, region count, force byte, little-endian origin Y. Any change in order
		// misreads everything after it.
		int originX = stream.readUnsignedShort((byte) 47);
		int key = stream.readIntBE((byte) -35);
		int slotCount = stream.readUnsignedByteSub2((short) 238);
		boolean visibleMap = stream.readUnsignedByteSub2((short) 238) == 1;
		int originY = stream.readUnsignedShortLE();

		// An in-place load runs the state pass, which may drop every entity in client.npcTable; a
		// build beside the live scene skips it here and runs it after the swap.
		if (!loaded) {
			advanceState((byte) -13);
		}

		// findByKey resolves the size slot; resize reallocates only when the slot differs from the
		// last one.
		resize(ObjectShapeUtil.findByKey(key, -1468140374), -1864642730);
		// Arrays are sized by the count from the stream. A count below the regions actually
		// available in range overflows regionIds and throws.
		regionIds = new int[slotCount];
		entryKeys = new int[slotCount];
		objectFiles = new byte[slotCount][];
		auxData = new byte[slotCount][];
		// mapData stays null, so loadRegions neither fetches map files nor runs the spawn pass for
		// this load.
		mapData = (byte[][]) null;
		overlayFiles = new byte[slotCount][];
		overlayData = new byte[slotCount][];
		int regionCount = 0;
		// The origin is in 8-tile units, since setRegionOrigin multiplies it by 8, so subtracting
		// W >> 4 steps back half the scene and dividing by 8 gives a 64-tile region. With W 104
		// and origin 400: (400 - 6) / 8 = 49 up to (400 + 6) / 8 = 50.
		int centerXTile = (originX - (-818474553 * sizeX >> 4)) / 8;
		int centerYTile = (originY - (sizeY * 61302711 >> 4)) / 8;

		// Collect every map region in view of the origin whose file is available.
		for (int iterX = centerXTile; iterX <= ((sizeX * -818474553 >> 4) + originX) / 8; iterX++) {
			for (int iterY = centerYTile; iterY <= ((sizeY * 61302711 >> 4) + originY) / 8; iterY++) {
				// Only regions whose packed key componentEnv.isInRange accepts for the
				// sound-opcode group get a slot; regions it rejects leave no gap.
				if (ObjectGroup.componentEnv.isInRange(packRegionKey(iterX, iterY, (byte) 89), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
					// Region id example: region 50, 53 gives (50 << 8) + 53 = 12853.
					regionIds[regionCount] = (iterX << 8) + iterY;
					entryKeys[regionCount] = packRegionKey(iterX, iterY, (byte) 66);
					++regionCount;
				}
			}
		}

		// Stored through its multiplier; every later per-region loop reads it back as the count of
		// filled slots.
		entryCount = -415073127 * regionCount;
		// Mode 15 is the value setRegionOrigin passes to changeGameState and shiftRegion for this
		// kind of load.
		setRegionOrigin(originX, originY, 15, visibleMap, -249068126);
	}

	// ---- Region load and teardown ----

	void shiftRegion(int mode) {
		// Move everything loaded by the offset between the new and the previous anchor.
		int originShiftX = anchor.x * 97548161 - cameraOffset.x * 97548161;
		// Both deltas are in tiles, the new anchor minus cameraOffset, so moving the origin by one
		// 8-tile unit gives a delta of 8.
		int originShiftY = -875526773 * anchor.y - -875526773 * cameraOffset.y;

		// Mode 15 moves every listed entity and keeps them all; any other mode also drops entities
		// that end up outside the scene.
		if (15 == mode) {
			// Entities are walked up to entityCount; null slots are passed over.
			for (int index = 0; index < client.entityCount * -2126793563; index++) {
				ObjectHolder holder = client.entities[index];
				if (null != holder) {
					EntityContext entity = (EntityContext) holder.value;

					// Path steps are tile coordinates and move by the tile delta.
					for (int step = 0; step < entity.pathX.length; step++) {
						entity.pathX[step] -= originShiftX;
						entity.pathY[step] -= originShiftY;
					}

					// Positions use 512 units per tile, so a delta of 8 tiles subtracts 4096. The
					// copy goes to setPosition and is then released.
					Vector3 location = Vector3.obtainCopy(entity.getPlacement().position);
					location.x -= (float) (originShiftX * 512);
					location.z -= (float) (originShiftY * 512);
					entity.setPosition(location);
					location.release();
				}
			}
		} else {
			boolean removed = false;
			// npcCount is rebuilt from zero, counting only the entities that pass the checks
			// below.
			client.npcCount = 0;
			// Inclusive upper bounds of the position test, derived from the size fields through
			// their own multipliers and pulled in by 512, one tile of position units.
			int maxX = sizeX * 1847823872 - 512;
			int maxZ = sizeY * 1322216960 - 512;

			for (int index = 0; index < -2126793563 * client.entityCount; index++) {
				ObjectHolder holder = client.entities[index];
				if (null != holder) {
					EntityContext entity = (EntityContext) holder.value;
					Vector3 location = Vector3.obtainCopy(entity.getPlacement().position);
					location.x -= (float) (512 * originShiftX);
					location.z -= (float) (originShiftY * 512);
					entity.setPosition(location);
					// An entity must stay inside on both axes. Otherwise it loses its entry and is
					// unlinked, and the entities array is rebuilt after the loop.
					if ((int) location.x >= 0 && (int) location.x <= maxX && (int) location.z >= 0 && (int) location.z <= maxZ) {
						boolean inside = true;

						// Every step is shifted; any single step outside W by H marks the entity
						// for removal.
						for (int step = 0; step < entity.pathX.length; step++) {
							entity.pathX[step] -= originShiftX;
							entity.pathY[step] -= originShiftY;
							if (entity.pathX[step] < 0 || entity.pathX[step] >= -818474553 * sizeX || entity.pathY[step] < 0 || entity.pathY[step] >= 61302711 * sizeY) {
								inside = false;
							}
						}

						if (inside) {
							// A survivor's index goes in at the advanced npcCount minus one, taken
							// from its renderPriority through the matching multiplier.
							client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = -123837609 * entity.renderPriority;
						} else {
							entity.setEntryFlagged(null, 2030722108);
							holder.unlink((byte) 8);
							removed = true;
						}
					} else {
						entity.setEntryFlagged(null, 1739022476);
						holder.unlink((byte) 8);
						removed = true;
					}

					location.release();
				}
			}

			// Unlinking leaves the entities array out of step with npcTable, so it is refilled in
			// npcTable iteration order and entityCount is reset from countNodes.
			if (removed) {
				client.entityCount = client.npcTable.countNodes((byte) 14) * 828707629;
				int slot = 0;

				for (ObjectHolder holder : (Iterable<ObjectHolder>) client.npcTable) {
					client.entities[slot++] = holder;
				}
			}
		}

		// All 2048 player slots are shifted in both modes, and none is dropped.
		for (int index = 0; index < 2048; index++) {
			InterfaceNode node = client.players[index];
			if (null != node) {
				for (int step = 0; step < node.pathX.length; step++) {
					node.pathX[step] -= originShiftX;
					node.pathY[step] -= originShiftY;
				}

				Vector3 location = Vector3.obtainCopy(node.getPlacement().position);
				location.x -= (float) (512 * originShiftX);
				location.z -= (float) (originShiftY * 512);
				node.setPosition(location);
				location.release();
			}
		}

		// Hint arrows hold scaled positions; both fields move by the delta through their own
		// multipliers.
		ModeSwitch[] switches = client.hintArrows;

		for (int index = 0; index < switches.length; index++) {
			ModeSwitch entry = switches[index];
			if (null != entry) {
				entry.frameCount -= 1265966592 * originShiftX;
				entry.clickCount -= 1874125312 * originShiftY;
			}
		}

		// Map objects move by the tile delta, each coordinate through its own multiplier, and are
		// then tested against the scene.
		for (SceneObject object = (SceneObject) SceneObject.mapObjects.first(); object != null; object = (SceneObject) SceneObject.mapObjects.nextCursor(-741280711)) {
			object.x -= originShiftX * 1733839403;
			object.y -= originShiftY * 229952729;
			LocDefinition definition = loader.loadDefinition(object.targetA * -558959965, -1029640877);
			int width;
			int length;
			// When the low bit of extraA's value is set, the definition's sizeX and sizeY swap
			// roles, turning the footprint by a quarter.
			if ((object.extraA * 1717491967 & 1) == 0) {
				width = 506031617 * definition.sizeX;
				length = definition.sizeY * -691632821;
			} else {
				width = -691632821 * definition.sizeY;
				length = 506031617 * definition.sizeX;
			}

			// Objects whose footprint lies wholly outside the region are removed, except while the
			// state is QUATERNARY.
			if (loadState != LoadFlags.QUATERNARY && (object.x * -601086845 + width <= 0 || object.y * -1915292823 + length <= 0 || object.x * -601086845 >= sizeX * -818474553 || -1915292823 * object.y >= 61302711 * sizeY)) {
				object.unlink((byte) 8);
			}
		}

		// Global objects follow the same move, footprint and removal rules as map objects.
		for (SceneObject object = (SceneObject) SceneObject.globalObjects.first(); null != object; object = (SceneObject) SceneObject.globalObjects.nextCursor(-1969025499)) {
			object.x -= originShiftX * 1733839403;
			object.y -= originShiftY * 229952729;
			LocDefinition definition = loader.loadDefinition(object.targetA * -558959965, -8270387);
			int width;
			int length;
			if ((object.extraA * 1717491967 & 1) == 0) {
				width = definition.sizeX * 506031617;
				length = -691632821 * definition.sizeY;
			} else {
				width = -691632821 * definition.sizeY;
				length = definition.sizeX * 506031617;
			}

			if (LoadFlags.QUATERNARY != loadState && (width + -601086845 * object.x <= 0 || length + -1915292823 * object.y <= 0 || -601086845 * object.x >= -818474553 * sizeX || object.y * -1915292823 >= sizeY * 61302711)) {
				object.unlink((byte) 8);
			}
		}

		// Each stamp, read through its long multiplier, packs x in bits 0 to 13, y in bits 14 to
		// 27 and the plane in bits 28 to 29. x and y become scene-local by subtracting the new
		// anchor: x 3210 with anchor x 3152 gives 58.
		for (ContentHolder holder = (ContentHolder) client.tileContents.headNode(1995367255); null != holder; holder = (ContentHolder) client.tileContents.nextEntry()) {
			int plane = (int) (8887952628637031705L * holder.stamp >> 28 & 3L);
			int localX = (int) (holder.stamp * 8887952628637031705L & 0x3fffL) - anchor.x * 97548161;
			int localY = (int) (8887952628637031705L * holder.stamp >> 14 & 0x3fffL) - anchor.y * -875526773;
			// Nothing happens to a holder while frameTemplate is null. Inside both the scene and
			// the template, takeNet runs only when the template has tiles.
			if (null != frameTemplate) {
				if (localX >= 0 && localY >= 0 && localX < -818474553 * sizeX && localY < sizeY * 61302711 && localX < frameTemplate.sizeX * -825657587 && localY < frameTemplate.sizeY * -769183969) {
					if (frameTemplate.tiles != null) {
						frameTemplate.takeNet(plane, localX, localY, 732694745);
					}
				} else if (LoadFlags.QUATERNARY != loadState) {
					holder.unlink((byte) 8);
				}
			}
		}

		// A destination reading zero is left alone, so zero keeps meaning no destination.
		if (0 != 801740609 * CacheBridge.destinationX) {
			CacheBridge.destinationX -= originShiftX * -1661011775;
			CacheBridge.destinationY -= originShiftY * 324571057;
		}

		// Cached models are dropped after the move in both modes.
		SceneUtils.clearCachedModels(false, 617529814);
		// Mode 15 shifts the camera fields by the delta and resets client state unless
		// sceneCounter reads 2 or 6. Other modes shift a set of counters instead and mark the tile
		// scene dirty when either delta exceeds the scene size.
		if (15 == mode) {
			client.cameraX -= originShiftX * -517024256;
			client.fixedCameraZ -= 992601600 * originShiftY;
			ObjectTile.lastRevision -= originShiftX * 964497920;
			EntryDefinition.counter -= -987443712 * originShiftY;
			if (LayoutUtil.sceneCounter * 130907325 != 2 && 6 != 130907325 * LayoutUtil.sceneCounter) {
				TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 7), (byte) 126);
			}
		} else {
			SpriteEffect.counter -= originShiftX * 852342955;
			DefinitionLoader.tickCount -= 769978039 * originShiftY;
			LookupTables.tableStamp -= originShiftX * 1454095463;
			Engine.typeCode -= originShiftY * 1522574359;
			TextureProvider.pendingCount -= originShiftX * 1921134080;
			Category2.counter -= -1169058304 * originShiftY;
			if (Math.abs(originShiftX) > sizeX * -818474553 || Math.abs(originShiftY) > 61302711 * sizeY) {
				listener.markDirtyChecked(369418595);
			}
		}

		// Queued tasks, events and updates are cleared after every shift, whatever the mode.
		GameReset.flushQueues(-504140555);
		FlagConfigE.clearEffectQueues((byte) 43);
		client.scheduledTasks.clearAll();
		client.scheduledEvents.clear();
		client.scheduledUpdates.clear();
		NodeFactory.resetPending(2031744994);
	}

	void spawnSceneObjects(byte unused) {
		try {
			// Walks every mapData slot, not only the first entryCount; slots without a file are
			// skipped. A null mapData throws NullPointerException, so loadRegions checks it before
			// calling.
			int length = mapData.length;

			for (int region = 0; region < length; region++) {
				if (mapData[region] != null) {
					int slot = -1;

					// Each region id gets a slot in client.loadedRegionIds, and an id not yet listed
					// is appended.
					for (int index = 0; index < -795509727 * client.loadedRegionCount; index++) {
						if (client.loadedRegionIds[index] == regionIds[region]) {
							slot = index;
							break;
						}
					}

					// A new id is stored at the current count, the count is advanced, and slot
					// takes the new count minus one. The slot must fit in 6 bits, because
					// entityIndex keeps it in bits 0 to 5.
					if (-1 == slot) {
						client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[region];
						slot = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
					}

					ByteBuffer2 buffer = new ByteBuffer2(mapData[region]);
					int count = 0;

					// Records are read until the file ends, 511 records of this region are used,
					// or npcCount reaches 1023, whichever comes first.
					while (-129418455 * buffer.offset < mapData[region].length && count < 511 && 1826503609 * client.npcCount < 1023) {
						// Key with the region slot in bits 0 to 5 and the record counter above:
						// slot 3, counter 5 gives 3 | 5 << 6 = 323. The counter advances even for
						// records that spawn nothing, so each record keeps the same key whatever
						// earlier records did.
						int entityIndex = slot | count++ << 6;
						// Position short: plane in bits 14 to 15, local x in bits 7 to 12, local y
						// in bits 0 to 5. Example: 17684 gives plane 1, x 10, y 20.
						int packed = buffer.readUnsignedShort((byte) 29);
						int plane = packed >> 14;
						int offsetX = packed >> 7 & 0x3f;
						int offsetY = packed & 0x3f;
						// Scene tile = 64 times the region coordinate minus the anchor plus the
						// local offset: region 50, anchor x 3152 and offset 10 give 3200 - 3152 +
						// 10 = 58.
						int tileX = 64 * (regionIds[region] >> 8) - anchor.x * 97548161 + offsetX;
						int tileY = 64 * (regionIds[region] & 0xff) - anchor.y * -875526773 + offsetY;
						// The second short of each record names the definition, so every record is
						// exactly two shorts.
						CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(buffer.readUnsignedShort((byte) 58), -1620855877);
						// Spawns only when no node holds this key yet, the definition's lightLevel
						// has bit 0 set, and the footprint (the minimapColor term that setTileSize
						// also receives) fits inside W by H from a non-negative corner.
						if (null == (ObjectHolder) client.npcTable.findNode(entityIndex) && (definition.lightLevel & 1) > 0 && tileX >= 0 && -2002927623 * definition.minimapColor + tileX < -818474553 * sizeX && tileY >= 0 && definition.minimapColor * -2002927623 + tileY < 61302711 * sizeY) {
							EntityContext entity = new EntityContext(this.frameTemplate);
							entity.renderPriority = -1645397913 * entityIndex;
							ObjectHolder holder = new ObjectHolder(entity);
							// Registered under its key in npcTable, then appended to entities and
							// entityIndices at their advanced counts minus one.
							client.npcTable.addNode(holder, entityIndex);
							client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
							client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = entityIndex;
							// Spawn cycle, entry, tile size, turn target and facing are all set
							// before teleportTo places the entity.
							entity.bleedFlags = -1779947501 * client.cycle;
							entity.setEntryFlagged(definition, 1482948559);
							entity.setTileSize(entity.entry.minimapColor * -2002927623, (byte) 87);
							entity.turnTarget = 12619487 * (1658148735 * entity.entry.animationSpeed << 3);
							// The default behaviour's orientation is shifted left by 11 and masked
							// to 0..16383, the per-turn range getAngle also uses: orientation 3
							// gives 6144.
							entity.setFacing(entity.entry.defaultBehaviour.current(1701315581).getOrientation((byte) -61) << 11 & 0x3fff, true, -2138278552);
							entity.teleportTo(plane, tileX, tileY, true, entity.getTileSizeAt(-447176694), 1893083294);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.aj(" + ')');
		}
	}

	void spawnLocalObjects() {
		// Same spawn pass as spawnSceneObjects without the error wrapper; see that method for the
		// record layout and the limits.
		int length = mapData.length;

		for (int region = 0; region < length; region++) {
			if (mapData[region] != null) {
				int slot = -1;

				for (int index = 0; index < -795509727 * client.loadedRegionCount; index++) {
					if (client.loadedRegionIds[index] == regionIds[region]) {
						slot = index;
						break;
					}
				}

				if (-1 == slot) {
					client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[region];
					slot = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
				}

				ByteBuffer2 buffer = new ByteBuffer2(mapData[region]);
				int count = 0;

				while (-129418455 * buffer.offset < mapData[region].length && count < 511 && 1826503609 * client.npcCount < 1023) {
					int entityIndex = slot | count++ << 6;
					int packed = buffer.readUnsignedShort((byte) 71);
					int plane = packed >> 14;
					int offsetX = packed >> 7 & 0x3f;
					int offsetY = packed & 0x3f;
					int tileX = 64 * (regionIds[region] >> 8) - anchor.x * 97548161 + offsetX;
					int tileY = 64 * (regionIds[region] & 0xff) - anchor.y * -875526773 + offsetY;
					CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(buffer.readUnsignedShort((byte) 98), -1620855877);
					// Keys already in npcTable are skipped, so running the pass again over the
					// same files spawns nothing twice.
					if (null == (ObjectHolder) client.npcTable.findNode(entityIndex) && (definition.lightLevel & 1) > 0 && tileX >= 0 && -2002927623 * definition.minimapColor + tileX < -818474553 * sizeX && tileY >= 0 && definition.minimapColor * -2002927623 + tileY < 61302711 * sizeY) {
						EntityContext entity = new EntityContext(frameTemplate);
						entity.renderPriority = -1645397913 * entityIndex;
						ObjectHolder holder = new ObjectHolder(entity);
						client.npcTable.addNode(holder, entityIndex);
						client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
						client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = entityIndex;
						entity.bleedFlags = -1779947501 * client.cycle;
						entity.setEntryFlagged(definition, 2026640730);
						entity.setTileSize(entity.entry.minimapColor * -2002927623, (byte) 106);
						entity.turnTarget = 12619487 * (1658148735 * entity.entry.animationSpeed << 3);
						entity.setFacing(entity.entry.defaultBehaviour.current(874569639).getOrientation((byte) -47) << 11 & 0x3fff, true, -2138278552);
						entity.teleportTo(plane, tileX, tileY, true, entity.getTileSizeAt(-447176694), 1893083294);
					}
				}
			}
		}
	}

	public void rebuildTileRenderer(boolean preserve, int unused) {
		try {
			// With preserve set and an old TileScene present, its model is taken before the
			// replacement and handed to the new one; otherwise the new one starts without a model.
			EntityUpdate update = null;
			if (listener != null && preserve) {
				update = listener.getModel((short) 19453);
			}

			// Sized in 8-tile chunks, W >> 3 by H >> 3, which is 13 by 13 for a 104-tile scene.
			listener = new TileScene(Config.renderer, EntityTemplate.fontManager, -818474553 * sizeX >> 3, sizeY * 61302711 >> 3);
			if (update != null) {
				listener.setModel(this, update, 0, 1144222524);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.ag(" + ')');
		}
	}

	public void releaseParentScene(int unused) {
		try {
			// Does nothing without a template. The region maps are snapshotted before the template
			// is dropped, so the next completed load restores them through setSnapshot.
			if (null != frameTemplate) {
				InterfaceSlot.clearPendingQueue((byte) 5);
				cachedSprites = frameTemplate.snapshotRegionMaps(-21953842);
				// This variant resets the event queue; unload and release call clearQueue instead.
				frameTemplate.eventQueue.reset(1117674809);
				frameTemplate = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.d(" + ')');
		}
	}

	public SceneRegion getMapData(int unused) {
		try {
			// Returns cache, the main SceneRegion; null before a load completes and after
			// releaseResources.
			return cache;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.e(" + ')');
		}
	}

	public void setObjectTable(DefinitionLoader5 loader, int unused) {
		try {
			this.loader = loader;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.m(" + ')');
		}
	}

	public PairTable getCollisionMap(int unused) {
		try {
			// Returns staticElements, which is null from setRegionOrigin until loadRegions has it.
			return staticElements;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.n(" + ')');
		}
	}

	public Frame2 getIcons() {
		return cache2;
	}

	public byte[][] getOverlayFiles(int index) {
		// Returns null when cache, its overlayFlags or the entry is null. An index out of range
		// still throws.
		return cache != null && null != cache.overlayFlags && null != cache.overlayFlags[index] ? cache.overlayFlags[index] : (byte[][]) null;
	}

	public int[][] getTileOverlays(int unused) {
		try {
			return sceneMap;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.g(" + ')');
		}
	}

    void loadRegion(byte dummy) {
        try {
            // The size slot comes from the zoneState preference rather than from a packet.
            this.resize(ObjectShapeUtil.findByKey(GameState.preferences.zoneState.getValue(430671529), -1080725304), -1864642730);
            int anchorX = this.anchor.x * 97548161;
            int anchorY = -875526773 * this.anchor.y;
            // Centre in 8-tile units: the current anchor shifted right by 3, turning tiles into
            // 8-tile units, plus the pendingCount and counter terms shifted right by 12.
            int baseX = (TextureProvider.pendingCount * -840956249 >> 12) + (anchorX >> 3);
            int baseY = (Category2.counter * -1902641949 >> 12) + (anchorY >> 3);
            // The active setting's counts are zeroed and it is moved to 8, 8 before the region
            // search.
            Cleanup.activeSetting.count = 0;
            Mode2.count = 0;
            Cleanup.activeSetting.teleportTo(8, 8, (byte) -3);
            // Fixed room for 18 regions; more available regions in range would overflow the
            // arrays. mapData is allocated here, so this load fetches map files and runs the spawn
            // pass.
            int capacity = 18;
            this.regionIds = new int[capacity];
            this.entryKeys = new int[capacity];
            this.objectFiles = new byte[capacity][];
            this.auxData = new byte[capacity][];
            this.mapData = new byte[capacity][];
            this.overlayFiles = new byte[capacity][];
            this.overlayData = new byte[capacity][];
            int found = 0;

            // Same range as the packet readers: half the scene either side of the centre, divided
            // into 64-tile regions.
            for (int chunkX = (baseX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= (baseX + (this.sizeX * -818474553 >> 4)) / 8; ++chunkX) {

                for (int chunkY = (baseY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= (baseY + (this.sizeY * 61302711 >> 4)) / 8; ++chunkY) {
                    int regionId = chunkY + (chunkX << 8);
                    boolean available = ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte) 82), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                    if (available) {
                        this.regionIds[found] = regionId;
                        this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 125);
                        ++found;
                    }
                }
            }

            this.entryCount = -415073127 * found;
            int stateMode;
            // Game states 10, 7, 14 and 0 become 8, 1, 3 and 17 for setRegionOrigin, and the
            // completed load maps these back. Any other state throws with its number, which the
            // wrapper tags.
            if (625121461 * client.gameState == 10) {
                stateMode = 8;
            } else if (client.gameState * 625121461 == 7) {
                stateMode = 1;
            } else if (14 == client.gameState * 625121461) {
                stateMode = 3;
            } else {
                if (0 != 625121461 * client.gameState) {
                    throw new RuntimeException("" + 625121461 * client.gameState);
                }
                stateMode = 17;
            }
            // force is false, so an unchanged centre leaves the origin, anchor and static table as
            // they are.
            this.setRegionOrigin(baseX, baseY, stateMode, false, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.as(" + ')');
        }
    }

    void readRegion(ByteStream buffer, int dummy) {
        try {
            // Same header as loadRegion(ByteStream) with other encodings: mixed-order short for X,
            // little-endian short size key, count, force byte, plain unsigned short for Y.
            int originX = buffer.readShortMixed3((byte) 75);
            int regionTypeKey = buffer.readUnsignedShortLE();
            int count = buffer.readUnsignedByteSub2((short) 238);
            boolean forceReload = buffer.readUnsignedByteSub2((short) 238) == 1;
            int originY = buffer.readUnsignedShort((byte) -25);
            if (!this.loaded)
            {
                this.advanceState((byte) -80);
            }

            // findByKey resolves the size; an unchanged slot keeps the existing arrays and their
            // data.
            this.resize(ObjectShapeUtil.findByKey(regionTypeKey, -934347658), -1864642730);
            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (int chunkX = (originX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= (originX + (this.sizeX * -818474553 >> 4)) / 8; ++chunkX) {

                for (int chunkY = (originY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= (originY + (this.sizeY * 61302711 >> 4)) / 8; ++chunkY) {
                    if (ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte) 39), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
                        this.regionIds[found] = (chunkX << 8) + chunkY;
                        this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 22);
                        ++found;
                    }
                }
            }

            this.entryCount = -415073127 * found;
            this.setRegionOrigin(originX, originY, 15, forceReload, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.an(" + ')');
        }
    }

    void readRegionTiles(ByteStream buffer, byte dummy) {
        try {
            // Bit 0 of the first byte forces a reload; the second byte selects the state, and
            // codes other than 1 to 4 keep the state the dispatcher set.
            boolean forceReload = 0 != (buffer.readUnsignedByteSub((byte) -16) & 1);
            int stateCode = buffer.readUnsignedByteSub((byte) -74);
            if (stateCode == 1) {
                this.loadState = LoadFlags.PRIMARY;
            } else if (stateCode == 2) {
                this.loadState = LoadFlags.SECONDARY;
            } else if (stateCode == 3) {
                this.loadState = LoadFlags.TERTIARY;
            } else if (4 == stateCode) {
                this.loadState = LoadFlags.QUATERNARY;
            }

            // In this layout the origin X and Y come before the size byte.
            int originX = buffer.readUnsignedShortLE2((byte) -43);
            int originY = buffer.readUnsignedShortLE2((byte) -55);
            int regionTypeKey = buffer.readUnsignedByteSub2((short) 238);
            if (!this.loaded)
            {
                this.advanceState((byte) -19);
            }

            this.resize(ObjectShapeUtil.findByKey(regionTypeKey, -1527402189), -1864642730);
            // Switches the stream to bit reads for the template grid that follows.
            buffer.markBitPosition(-1383341825);

            // Each chunk has a 1-bit presence flag followed by a 26-bit packed template.
            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < this.sizeY * 61302711 >> 3; ++chunkY) {
                        int present = buffer.readBits(1, -865395858);
                        if (present == 1) {
                            // A present chunk holds a 26-bit template. For W and H of 104 the grid
                            // costs 4 * 13 * 13 = 676 presence bits plus 26 bits per present
                            // chunk.
                            this.tileData[plane][chunkX][chunkY] = buffer.readBits(26, -1521136818);
                        } else {
                            this.tileData[plane][chunkX][chunkY] = -1;
                        }
                    }
                }
            }

            // Back to byte reads for the region count, which must start on a byte boundary.
            buffer.alignToByte((byte) 6);
            // The count sizes every per-region array; mapData stays null, so there is no spawn
            // pass.
            int count = buffer.readUnsignedShortLE();
            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < this.sizeY * 61302711 >> 3; ++chunkY) {
                        int template = this.tileData[plane][chunkX][chunkY];
                        if (template != -1) {
                            // Bits 14 to 23 hold the source chunk x and bits 3 to 13 the source
                            // chunk y; dividing each by 8 gives the region. Chunk 402, 425 gives
                            // region 50, 53, id 12853.
                            int regionX = (template >> 14 & 0x3ff) / 8;
                            int regionY = (template >> 3 & 0x7ff) / 8;
                            int regionId = regionX << 8 | regionY;

                            // Chunks of one source region give the same id, so an id already
                            // listed is marked -1 and skipped.
                            for (int index = 0; index < found; ++index) {
                                if (regionId == this.regionIds[index]) {
                                    regionId = -1;
                                    break;
                                }
                            }

                            if (regionId != -1) {
                                // The id is split back into region coordinates to build the
                                // archive key.
                                int keyX = regionId >> 8 & 0xff;
                                int keyY = regionId & 0xff;
                                boolean available = ObjectGroup.componentEnv.isInRange(this.packRegionKey(keyX, keyY, (byte) 59), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                                if (available) {
                                    this.regionIds[found] = regionId;
                                    this.entryKeys[found] = this.packRegionKey(keyX, keyY, (byte) 126);
                                    ++found;
                                }
                            }
                        }
                    }
                }
            }

            this.entryCount = found * -415073127;
            this.setRegionOrigin(originX, originY, 15, forceReload, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.aw(" + ')');
        }
    }

    void rebuildRegion(int dummy) {
        try {
            // The state passes return on TRANSIENT without recording it, and the dispatchers send
            // TRANSIENT here, so this rebuild records the state itself.
            this.previousState = this.loadState;
            // Always the default size slot, whatever the previous size.
            this.resize(CacheSlotH.DEFAULT, -1864642730);

            // Every chunk starts empty at -1; only chunks covered by a queued sector get a
            // template.
            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < 61302711 * this.sizeY >> 3; ++chunkY) {
                        this.tileData[plane][chunkX][chunkY] = -1;
                    }
                }
            }

            // Each SectorHeader in requestQueue copies a rectangle of source chunks onto a
            // destination plane and corner, turned by its rotation.
            for (SectorHeader sector = (SectorHeader) ResourceLoader2.requestQueue.first(); sector != null; sector = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-474350449)) {
                int rotation = 1476498651 * sector.sizeZ;
                // Odd rotations swap the destination axes.
                boolean swapAxes = (rotation & 1) == 1;
                int sourceX = sector.width * -925497063 >> 3;
                int sourceY = sector.height * -336454163 >> 3;
                int destX = sector.sizeX * -1629217465;
                int destY = -443129135 * sector.sizeY;
                int sourcePlane = -495294733 * sector.flags;
                int destPlane = sector.originZ * 1877547233;
                int widthChunks = sector.originX * -542055129;
                int heightChunks = -1943761581 * sector.originY;
                int offsetY = 0;
                int offsetXStart = 0;
                int stepX = 1;
                int stepY = 1;
                // Start and step per axis: rotation 1 walks x backward, 2 walks both backward, 3
                // walks y backward, 0 walks both forward.
                if (1 == rotation) {
                    offsetXStart = widthChunks - 1;
                    stepX = -1;
                } else if (rotation == 2) {
                    offsetXStart = widthChunks - 1;
                    offsetY = heightChunks - 1;
                    stepX = -1;
                    stepY = -1;
                } else if (rotation == 3) {
                    offsetY = heightChunks - 1;
                    stepX = 1;
                    stepY = -1;
                }

                for (int y = sourceY; y < sourceY + heightChunks; ++y) {
                    int offsetX = offsetXStart;

                    for (int x = sourceX; x < sourceX + widthChunks; ++x) {
                        if (swapAxes) {
                            // Rotation 1 with a 2 by 1 rectangle: offsetX starts at 1 and steps
                            // -1, so source x and x + 1 land at destination y + 1 and y, both at
                            // destX.
                            this.tileData[destPlane][destX + offsetY][offsetX + destY] = (y << 3) + ((sourcePlane << 24) + (x << 14)) + (rotation << 1);
                        } else {
                            // The value packs source plane at bit 24, source chunk x at 14, source
                            // chunk y at 3 and rotation at 1, the layout the drawing passes
                            // decode.
                            this.tileData[destPlane][offsetX + destX][offsetY + destY] = (x << 14) + (sourcePlane << 24) + (y << 3) + (rotation << 1);
                        }

                        offsetX += stepX;
                    }

                    offsetY += stepY;
                }
            }

            // Capacity comes from client.regionCapacity; more distinct available regions than that
            // would overflow the arrays.
            int count = client.regionCapacity * -174957779;

            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (SectorHeader sector = (SectorHeader) ResourceLoader2.requestQueue.first(); sector != null; sector = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-1961287101)) {
                int startX = sector.width * -925497063 >>> 3;
                int startY = sector.height * -336454163 >>> 3;
                int endX = startX + sector.originX * -542055129;
                // The end is exclusive. Stepping back from a multiple of 8 makes end >>> 3 the
                // region of the last chunk: chunks 400 to 407 give 408, then 407, region 50 only,
                // and chunks 400 to 403 give 404, region 50 as well.
                if (0 == (endX & 7)) {
                    --endX;
                }

                int lastChunkX = endX >>> 3;
                int endY = startY + sector.originY * -1943761581;
                if (0 == (endY & 7)) {
                    --endY;
                }

                int lastChunkY = endY >>> 3;

                for (int chunkX = startX >>> 3; chunkX <= lastChunkX; ++chunkX) {

                    for (int chunkY = startY >>> 3; chunkY <= lastChunkY; ++chunkY) {
                        int regionId = chunkX << 8 | chunkY;

                        int index;
                        // Linear search; an id already listed stops the search before index
                        // reaches found and is skipped.
                        for (index = 0; index < found; ++index) {
                            if (regionId == this.regionIds[index]) {
                                break;
                            }
                        }

                        if (index == found) {
                            boolean available = ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte) 65), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                            if (available) {
                                this.regionIds[found] = regionId;
                                this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 48);
                                ++found;
                            }
                        }
                    }
                }
            }

            this.entryCount = -415073127 * found;
            // Passing W >> 4 and H >> 4 as the origin puts the anchor at 0, 0, so sector
            // destinations are already scene-local.
            this.setRegionOrigin(this.sizeX * -818474553 >> 4, 61302711 * this.sizeY >> 4, 15, false, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ad(" + ')');
        }
    }

    // Packs chunk coordinates into a single lookup key.
    int packRegionKey(int chunkX, int chunkY, byte dummy) {
        try {
            // Chunk x in the low 7 bits with y above: region 50, 53 gives 50 | 53 << 7 = 6834. An
            // x of 128 or more spills into y's bits.
            return chunkX | chunkY << 7;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.au(" + ')');
        }
    }

    public void calcViewLimit() {
        // Same computation as computeClip, without the error wrapper.
        this.rotation = 12474152;
        if (this.sizeX * -818474553 == 0) {
            this.clipHeight = -747507898;
        } else {
            this.clipHeight = (int) (34.46D * (double) (-818474553 * this.sizeX)) * 927173141;
        }

        this.clipHeight = 927173141 * (-2059733699 * this.clipHeight << 2);
        if (Config.renderer.isEnabled()) {
            this.clipHeight -= 2028721664;
        }

    }

    void setRegionOrigin(int regionX, int regionY, int mode, boolean force, int dummy) {
        try {
            // While scriptPhase reads 3, a build beside the live scene is refused with
            // IllegalStateException; an in-place build first resets scriptPhase and targetWorldId.
            if (3 == client.scriptPhase * 544876457) {
                if (this.loaded) {
                    throw new IllegalStateException();
                }

                client.scriptPhase = 674083428;
                client.targetWorldId = -1801573219;
            }

            // Without force, the same origin as last time returns before anything changes,
            // including staticElements and the anchor.
            if (!force && regionX == this.loadCycles * 417055373 && this.loadTicks * 444960377 == regionY) {
                return;
            }

            this.loadCycles = regionX * 100323397;
            this.loadTicks = regionY * 1734835145;
            // An in-place build changes game state to the given mode and draws the loading text
            // box before anything moves.
            if (!this.loaded) {
                CacheIndexData.changeGameState(mode, -1853485681);
                OverlayRenderer2.drawTextBox(TextLookup.strings.getText(RenderOptions.language, (byte) 37), true, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
            }

            // The old anchor becomes cameraOffset so shiftRegion can move everything by the
            // difference; a null anchor falls back to a zero Coordinate.
            if (null != this.anchor) {
                this.cameraOffset = this.anchor;
            } else {
                this.cameraOffset = new Coordinate(0, 0, 0);
            }

            // Anchor = (origin - half scene) * 8 tiles on each axis: origin 400 with W 104 gives
            // (400 - 6) * 8 = 3152.
            this.anchor = new Coordinate(0, (417055373 * this.loadCycles - (-818474553 * this.sizeX >> 4)) * 8, (this.loadTicks * 444960377 - (61302711 * this.sizeY >> 4)) * 8);
            // Looks up the region record at the anchor plus W / 2 on each coordinate.
            this.sceneConfig = MapRenderer.findRegionAt(-818474553 * this.sizeX / 2 + 97548161 * this.anchor.x, -875526773 * this.anchor.y + -818474553 * this.sizeX / 2);
            // Cleared so the next loadRegions fetches the static elements for the new record.
            this.staticElements = null;
            // A build beside the live scene skips the shift here; loadRegions calls
            // shiftRegion(15) after its swap instead.
            if (!this.loaded) {
                this.shiftRegion(mode);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ar(" + ')');
        }
    }

    public void setTileFlags(byte[][][] tileFlags, int dummy) {
        try {
            this.tileFlags = tileFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.h(" + ')');
        }
    }

    public void restoreState(int dummy) {
        try {
            // A build beside the live scene starts from it: progress is reset and the region
            // lists, file arrays, grids, state and sizes are taken from client.worldView by
            // reference, so both scenes share those arrays until one is replaced.
            if (this.loaded) {
                this.resetLoadProgress(879511038);
                SceneRegion2 source = client.worldView;
                this.entryCount = source.entryCount * 1;
                this.regionIds = source.regionIds;
                this.entryKeys = source.entryKeys;
                this.objectFiles = source.objectFiles;
                this.auxData = source.auxData;
                this.mapData = source.mapData;
                this.overlayFiles = source.overlayFiles;
                this.overlayData = source.overlayData;
                this.cache2 = source.cache2;
                this.listener = source.listener;
                this.tileData = source.tileData;
                this.rotation = source.rotation * 1;
                this.clipHeight = 1 * source.clipHeight;
                this.sceneConfig = source.sceneConfig;
                this.staticElements = source.staticElements;
                this.sceneMap = source.sceneMap;
                this.regionTable = source.regionTable;
                this.tileFlags = source.tileFlags;
                this.loadState = source.loadState;
                this.region = source.region;
                this.anchor = source.anchor;
                this.cameraOffset = source.cameraOffset;
                this.loadCycles = 1 * source.loadCycles;
                this.loadTicks = source.loadTicks * 1;
                this.sizeX = 1 * source.sizeX;
                this.sizeY = source.sizeY * 1;
            } else if (10 == 625121461 * client.gameState) {
                CacheIndexData.changeGameState(8, -1853485681);
            } else if (14 == client.gameState * 625121461) {
                CacheIndexData.changeGameState(3, -1853485681);
            } else if (7 == client.gameState * 625121461) {
                CacheIndexData.changeGameState(1, -1853485681);
            } else if (625121461 * client.gameState == 19) {
                CacheIndexData.changeGameState(15, -1853485681);
            } else if (0 == 625121461 * client.gameState) {
                CacheIndexData.changeGameState(17, -1853485681);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ae(" + ')');
        }
    }

    void sleepMillis(int millis, int dummy) {
        try {
            try {
                // An interrupt ends the sleep early. Thread.sleep clears the interrupt status when
                // it throws, and the status is not restored.
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
                // interruption is ignored
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.av(" + ')');
        }
    }

   int regionParam;

   void advanceState(byte mode) {
      try {
         // Same pass as handleStateChange: TRANSIENT in either state skips it; PRIMARY, TERTIARY
         // or a move into or out of NONE removes every npcTable node and zeroes both counts; then
         // previousState follows loadState.
         if (this.loadState != LoadFlags.TRANSIENT && LoadFlags.TRANSIENT != this.previousState) {
            if (this.loadState == LoadFlags.PRIMARY || this.loadState == LoadFlags.TERTIARY || this.previousState != this.loadState && (this.loadState == LoadFlags.NONE || LoadFlags.NONE == this.previousState)) {
               for (ObjectHolder holder : (Iterable<ObjectHolder>) client.npcTable) {
                  ConfigEntry.removeNode((EntityContext)holder.value, 1429339309);
               }

               client.entityCount = 0;
               client.npcCount = 0;
               client.npcTable.clear();
            }

            this.previousState = this.loadState;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.af(" + ')');
      }
   }

   void drawSpritesAndFill(SceneRegion region, byte[][] blocks, int plane) {
      try {
         // First pass: for each plane the builder holds, every chunk with a template is decoded
         // from its source region's block, turned by its rotation and placed at its 8-tile
         // position.
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            if (!this.loaded) {
               // In-place builds flush cacheStore once per plane.
               DisplayMode.cacheStore.flush((byte)62);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < 61302711 * this.sizeY >> 3; ++sy) {
                  // packed chunk: plane at bit 24, source x at bit 14, source y at bit 3, rotation at bit 1
                  int packed = this.tileData[level][sx][sy];
                  if (packed != -1) {
                     int layer = packed >> 24 & 3;
                     // A builder limited to its first plane takes only templates whose source
                     // plane is 0.
                     if (!region.firstPlaneOnly || layer == 0) {
                        int rotation = packed >> 1 & 3;
                        int tileX = packed >> 14 & 1023;
                        int tileY = packed >> 3 & 2047;
                        // Source region id from the chunk coordinates: chunk 402, 425 gives (50 <<
                        // 8) + 53 = 12853.
                        int key = (tileX / 8 << 8) + tileY / 8;

                        // Searches the whole regionIds array; unused slots hold id 0 and a null
                        // block, so they never match.
                        for(int idx = 0; idx < this.regionIds.length; ++idx) {
                           if (key == this.regionIds[idx] && null != blocks[idx]) {
                              ByteBuffer2 buf = new ByteBuffer2(blocks[idx]);
                              // Terrain and landscape read one shared buffer in turn, so the
                              // landscape decoder starts where terrain stopped; swapping the calls
                              // would misread the block.
                              region.decodeTerrainRotated(buf, level, sx * 8, sy * 8, layer, tileX, tileY, rotation, -2069319347);
                              region.decodeLandscapeRotated(Config.renderer, buf, level, sx * 8, 8 * sy, layer, tileX, tileY, rotation, (byte)1);
                              break;
                           }
                        }
                     }
                  }
               }
            }
         }

         // Second pass, after all templates: chunks left at -1 are filled with fillEmpty over
         // their 8 by 8 tiles.
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            if (!this.loaded) {
               DisplayMode.cacheStore.flush((byte)76);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < 61302711 * this.sizeY >> 3; ++sy) {
                  if (-1 == this.tileData[level][sx][sy]) {
                     region.fillEmpty(level, sx * 8, sy * 8, 8, 8, (byte)0);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ao(" + ')');
      }
   }

   public Context getRenderer() {
      return this.frameTemplate;
   }

   void drawSprites(SceneRegion region, byte[][] blocks, int plane) {
      try {
         // Loc pass over the templates, matching source regions as drawSpritesAndFill does, with
         // no fill for empty chunks.
         for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
            if (!this.loaded) {
               DisplayMode.cacheStore.flush((byte)121);
            }

            for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
               for(int sy = 0; sy < this.sizeY * 61302711 >> 3; ++sy) {
                  int packed = this.tileData[level][sx][sy];
                  if (packed != -1) {
                     int layer = packed >> 24 & 3;
                     if (!region.firstPlaneOnly || layer == 0) {
                        int rotation = packed >> 1 & 3;
                        int tileX = packed >> 14 & 1023;
                        int tileY = packed >> 3 & 2047;
                        int key = tileY / 8 + (tileX / 8 << 8);

                        for(int idx = 0; idx < this.regionIds.length; ++idx) {
                           if (key == this.regionIds[idx] && blocks[idx] != null) {
                              // The source offset inside the region is 8 times the chunk's low 3
                              // bits: chunk x 402 has 402 & 7 = 2, so 16 tiles in.
                              region.decodeLocsGroup(Config.renderer, blocks[idx], level, sx * 8, sy * 8, layer, 8 * (tileX & 7), 8 * (tileY & 7), rotation, -1794235834);
                              break;
                           }
                        }
                     }
                  }

                  // A build beside the live scene sleeps 5 ms after every chunk, empty or not: 169
                  // chunks per plane on a 13 by 13 grid come to about 845 ms per plane.
                  if (this.loaded) {
                     this.sleepMillis(5, 1876867574);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ax(" + ')');
      }
   }

   public byte[][] getLayerFiles(int layer) {
      // Same null handling as getOverlayFiles; a layer outside the array still throws.
      return this.cache == null || null == this.cache.overlayFlags || null == this.cache.overlayFlags[layer] ? (byte[][])null : this.cache.overlayFlags[layer];
   }

   void drawTileObjects(SceneRegion region, byte[][] blocks) {
      // Same loc pass as drawSprites, without the error wrapper.
      for(int level = 0; level < -1734887715 * region.planeCount; ++level) {
         if (!this.loaded) {
            DisplayMode.cacheStore.flush((byte)8);
         }

         for(int sx = 0; sx < this.sizeX * -818474553 >> 3; ++sx) {
            for(int sy = 0; sy < this.sizeY * 61302711 >> 3; ++sy) {
               int packed = this.tileData[level][sx][sy];
               if (packed != -1) {
                  int layer = packed >> 24 & 3;
                  if (!region.firstPlaneOnly || layer == 0) {
                     int rotation = packed >> 1 & 3;
                     int tileX = packed >> 14 & 1023;
                     int tileY = packed >> 3 & 2047;
                     int key = tileY / 8 + (tileX / 8 << 8);

                     for(int idx = 0; idx < this.regionIds.length; ++idx) {
                        if (key == this.regionIds[idx] && blocks[idx] != null) {
                           region.decodeLocsGroup(Config.renderer, blocks[idx], level, sx * 8, sy * 8, layer, 8 * (tileX & 7), 8 * (tileY & 7), rotation, -1794235834);
                           break;
                        }
                     }
                  }
               }

               if (this.loaded) {
                  this.sleepMillis(5, 1810270456);
               }
            }
         }
      }

   }

   public void refresh(byte mode) {
      try {
         // Clears the tile scene's model by passing null; with no TileScene yet, as before the
         // first resize, the call throws.
         this.listener.setModel(this, null, 0, 1013251375);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ac(" + ')');
      }
   }

   public int getPercentLoaded() {
      // Same overall percentage as getPercentX; getPercentDone, getPercentReady and
      // getPercentFinished compute it too.
      return 100 - -1408846140 * this.overallRemaining / (-1665940489 * this.overallTotal);
   }

   public int getPercentDone() {
      return 100 - -1408846140 * this.overallRemaining / (-1665940489 * this.overallTotal);
   }

   public int getPercentReady() {
      return 100 - -1408846140 * this.overallRemaining / (-1665940489 * this.overallTotal);
   }

   public int getPercentFinished() {
      return 100 - -1408846140 * this.overallRemaining / (-1665940489 * this.overallTotal);
   }

   public int getLoadPercent() {
      // Phase percentage, the same formula as getPercentY.
      return 100 - 128930508 * this.phaseRemaining / (-1475844963 * this.phaseTotal);
   }

   public PairTable getStaticElements() {
      return this.staticElements;
   }

   public Bounds2 getPosition() {
      return this.minimap;
   }

   public Bounds2 getPositionCopy() {
      // Returns minimap itself; no copy is made.
      return this.minimap;
   }

   public void reset2() {
      // Same reset as resetLoadProgress.
      this.loadPhase = SceneOps2.SCRATCH;
      this.overallRemaining = 0;
      this.overallTotal = 1193405895;
      this.phaseRemaining = 0;
      this.phaseTotal = 1929986485;
      this.phaseStep = 0;
   }

   public Bounds2 getPositionRef() {
      return this.minimap;
   }

   public float getBrightness() {
      return this.brightness;
   }

   void readRegionData(ByteStream stream) {
      // Another header layout: mixed short X, mixed int size key, count, force byte, signed
      // alternate short Y. The rest matches loadRegion(ByteStream).
      int regionX = stream.readShortMixed((byte)72);
      int regionZ = stream.readIntMixed2((byte)10);
      int entryTotal = stream.readUnsignedByteSub2((short) 238);
      boolean hasExtra = stream.readUnsignedByteSub2((short) 238) == 1;
      int regionY = stream.readShortSignedAlt((byte)-72);
      if (!this.loaded) {
         this.advanceState((byte)77);
      }

      this.resize(ObjectShapeUtil.findByKey(regionZ, -1131572389), -1864642730);
      this.regionIds = new int[entryTotal];
      this.entryKeys = new int[entryTotal];
      this.objectFiles = new byte[entryTotal][];
      this.auxData = new byte[entryTotal][];
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[entryTotal][];
      this.overlayData = new byte[entryTotal][];
      int index = 0;

      for(int tx = (regionX - (this.sizeX * -818474553 >> 4)) / 8; tx <= (regionX + (this.sizeX * -818474553 >> 4)) / 8; ++tx) {
         for(int ty = (regionY - (this.sizeY * 61302711 >> 4)) / 8; ty <= (regionY + (this.sizeY * 61302711 >> 4)) / 8; ++ty) {
            if (ObjectGroup.componentEnv.isInRange(this.packRegionKey(tx, ty, (byte)81), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[index] = (tx << 8) + ty;
               this.entryKeys[index] = this.packRegionKey(tx, ty, (byte)76);
               ++index;
            }
         }
      }

      this.entryCount = -415073127 * index;
      this.setRegionOrigin(regionX, regionY, 15, hasExtra, -249068126);
   }

   public SceneRegion2(boolean loaded) {
      try {
         // anchor and cameraOffset start as fresh Coordinates so setRegionOrigin and shiftRegion
         // have values to read; sizes stay 0 and scene arrays null until the first resize.
         this.anchor = new Coordinate();
         this.cameraOffset = new Coordinate();
         this.minimap = new Bounds2(0, 0, 0, 0);
         this.overallRemaining = 0;
         // The same progress values every reset restores, with phaseStep left at zero.
         this.overallTotal = 1193405895;
         this.phaseRemaining = 0;
         this.phaseTotal = 1929986485;
         this.entryCount = 0;
         this.logTiming = false;
         // Starts empty and is handed to the first template through setSnapshot.
         this.cachedSprites = new HashMap();
         // Chosen at construction; swapStateChecked later exchanges it with another scene's value.
         this.loaded = loaded;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.<init>(" + ')');
      }
   }

   public int getSizeX(int index) {
      try {
         // Returns W, the width bound used by every scene loop.
         return this.sizeX * -818474553;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.c(" + ')');
      }
   }

   public int getPlaneCount() {
      // Same value as getRotation.
      return 2059217189 * this.rotation;
   }

   public LoadFlags getLoadState(byte flags) {
      try {
         return this.loadState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.p(" + ')');
      }
   }

   public void setGraphicsSource(DefinitionLoader5 source) {
      this.loader = source;
   }

   public Context getRendererCopy() {
      return this.frameTemplate;
   }

   public Context getRendererHandle() {
      return this.frameTemplate;
   }

   public boolean loadRegions(short flags) {
      try {
         if (!this.loaded) {
            // In-place builds call updateCycle(false) once at the start of each poll; later stages
            // call it with true between steps.
            RefreshCallback.updateCycle(false, 1560878347);
         }

         // Counted afresh on every poll, so groups that arrived since the last poll drop out of
         // the count.
         this.overallRemaining = 0;

         int plane;
         for(plane = 0; plane < -1283844183 * this.entryCount; ++plane) {
            // Each group that ensureEntry does not yet have adds one, through the field's
            // multiplier.
            if (!ObjectGroup.componentEnv.ensureEntry(this.entryKeys[plane], (byte)70)) {
               this.overallRemaining += 1907362537;
            }
         }

         // Fetched once per origin: setRegionOrigin nulls the table, and once loaded it stays set
         // across polls.
         if (this.staticElements == null) {
            // A named group that exists but is not ready counts as one more missing group; no
            // sceneConfig, or no such group, gives an empty table instead.
            if (this.sceneConfig != null && MapRenderer.archive.containsName(this.sceneConfig.name + "_staticelements", (byte)-99)) {
               if (!MapRenderer.archive.requestByKey(this.sceneConfig.name + "_staticelements", 1009250654)) {
                  this.overallRemaining += 1907362537;
               } else {
                  this.staticElements = ClientUpdater.loadEntryGroup(MapRenderer.archive, this.sceneConfig.name + "_staticelements", client.accountShared, (byte)-86);
               }
            } else {
               this.staticElements = new PairTable(0);
            }
         }

         if (this.overallRemaining * -443585191 > 0) {
            // The total only grows, so later polls with fewer missing groups read as progress
            // against the largest count seen.
            if (this.overallTotal * -1665940489 < -443585191 * this.overallRemaining) {
               this.overallTotal = 36857135 * this.overallRemaining;
            }

            // Nothing is built until every group and the static table are ready; a later call
            // repeats these checks.
            this.loadPhase = SceneOps2.ALTERNATE;
            return false;
         } else {
            // Files are fetched once: a slot already holding bytes from an earlier poll keeps
            // them.
            for(plane = 0; plane < -1283844183 * this.entryCount; ++plane) {
               if (this.objectFiles[plane] == null) {
                  this.objectFiles[plane] = ObjectGroup.componentEnv.getFile(this.entryKeys[plane], OpcodeType.soundOpcode.code * 1682313603, -2075307514);
               }

               if (null == this.auxData[plane]) {
                  this.auxData[plane] = ObjectGroup.componentEnv.getFile(this.entryKeys[plane], OpcodeType.nullOpcode.code * 1682313603, -2075307514);
               }

               if (null == this.overlayFiles[plane]) {
                  this.overlayFiles[plane] = ObjectGroup.componentEnv.getFile(this.entryKeys[plane], 1682313603 * OpcodeType.chatOpcode.code, -2075307514);
               }

               if (null == this.overlayData[plane]) {
                  this.overlayData[plane] = ObjectGroup.componentEnv.getFile(this.entryKeys[plane], 1682313603 * OpcodeType.textOpcode.code, -2075307514);
               }

               // Map files are fetched only when the reader allocated mapData.
               if (null != this.mapData && null == this.mapData[plane]) {
                  this.mapData[plane] = ObjectGroup.componentEnv.getFile(this.entryKeys[plane], OpcodeType.mapOpcode.code * 1682313603, -2075307514);
               }
            }

            // Last poll's missing-definition count, kept to detect a stall.
            int startCursor = this.phaseRemaining * 87188651;
            // Two value holders that flagVisible fills and the stall report sends.
            ScriptOps4 ops4 = new ScriptOps4(-1);
            ScriptOps4 ops4b = new ScriptOps4(-1);
            this.phaseRemaining = 0;

            int slot;
            byte[] auxBlock;
            int changed;
            byte[] overlayBlock;
            int px;
            int py;
            for(slot = 0; slot < -1283844183 * this.entryCount; ++slot) {
               auxBlock = this.auxData[slot];
               if (null != auxBlock) {
                  // Block offset in scene tiles: 64 times the region coordinate minus the anchor.
                  px = (this.regionIds[slot] >> 8) * 64 - 97548161 * this.anchor.x;
                  py = (this.regionIds[slot] & 255) * 64 - -875526773 * this.anchor.y;
                  // Template loads pass a fixed offset of 10, 10 instead of the region's scene
                  // position.
                  if (this.loadState.isCached((byte)79)) {
                     px = 10;
                     py = 10;
                  }

                  // flagVisible returns how many definitions this block still needs; positive
                  // counts add to phaseRemaining.
                  changed = ConnectionPool.flagVisible(this.loader, auxBlock, px, py, -818474553 * this.sizeX, 61302711 * this.sizeY, ops4b, ops4, (byte)-22);
                  if (changed > 0) {
                     this.phaseRemaining += 235304451 * changed;
                  }
               }

               overlayBlock = this.overlayData[slot];
               if (null != overlayBlock) {
                  px = (this.regionIds[slot] >> 8) * 64 - 97548161 * this.anchor.x;
                  py = (this.regionIds[slot] & 255) * 64 - -875526773 * this.anchor.y;
                  if (this.loadState.isCached((byte)87)) {
                     px = 10;
                     py = 10;
                  }

                  changed = ConnectionPool.flagVisible(this.loader, overlayBlock, px, py, -818474553 * this.sizeX, this.sizeY * 61302711, ops4b, ops4, (byte)-123);
                  if (changed > 0) {
                     this.phaseRemaining += 235304451 * changed;
                  }
               }
            }

            if (this.phaseRemaining * 87188651 > 0) {
               // An unchanged count keeps phaseStep. When it is set and exactly 1000 cycles have
               // passed since it, the report packet goes out once and the message queue is
               // drained. Any change restarts the clock at the current cycle.
               if (startCursor == this.phaseRemaining * 87188651) {
                  if (0 != this.phaseStep * 215733715 && 1000 == client.cycle - this.phaseStep * 215733715) {
                     ArchiveCache3.sendPacket(ops4b.value * -1991258745, -1991258745 * ops4.value, 87188651 * this.phaseRemaining, 1436561182);
                     GameReset.drainMessageQueue((byte)-35);
                  }
               } else {
                  this.phaseStep = client.cycle * -767276453;
               }

               // phaseTotal keeps the largest count seen, as overallTotal does for groups.
               if (-1475844963 * this.phaseTotal < this.phaseRemaining * 87188651) {
                  this.phaseTotal = this.phaseRemaining * -751593497;
               }

               // Still waiting on definitions, so nothing is built yet.
               this.loadPhase = SceneOps2.DEFAULT;
               return false;
            } else {
               // From here the whole scene is built in this one call. In-place builds that had
               // shown progress, with the phase not SCRATCH, redraw the loading box with (100%).
               if (!this.loaded && SceneOps2.SCRATCH != this.loadPhase) {
                  OverlayRenderer2.drawTextBox(TextLookup.textTable.getText(RenderOptions.language, (byte)11) + MarkupHelper.LINE_BREAK + "(100%)", true, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
               }

               this.loadPhase = SceneOps2.EMPTY;
               if (!this.loaded && DisplayMode.cacheStore != null) {
                  DisplayMode.cacheStore.flush((byte)82);
               }

               // In-place builds drop the world references of players and entities before the
               // scene they point into is replaced; each entities holder must hold a BaseWalker.
               if (!this.loaded) {
                  for(slot = 0; slot < 2048; ++slot) {
                     InterfaceNode node = client.players[slot];
                     if (null != node) {
                        node.world = null;
                     }
                  }

                  for(slot = 0; slot < client.entities.length; ++slot) {
                     ObjectHolder holder = client.entities[slot];
                     if (null != holder) {
                        ((BaseWalker)holder.value).world = null;
                     }
                  }
               }

               // In-place builds call performLogout(true) and then clear pending Flag2 entries
               // before building.
               if (!this.loaded) {
                  LogoutManager.performLogout(true, 1789965504);
               }

               if (!this.loaded) {
                  Flag2.clearPendingEntries(-553449540);
               }

               // The overlay pass needs sceneryDetail at 2 and at least one region with overlay
               // files or data.
               boolean hasOverlay = false;
               if (GameState.preferences.sceneryDetail.getScaled((byte) 109) == 2) {
                  for(slot = 0; slot < -1283844183 * this.entryCount; ++slot) {
                     if (null != this.overlayData[slot] || this.overlayFiles[slot] != null) {
                        hasOverlay = true;
                        break;
                     }
                  }
               }

               // Value from the camera mode for the Context, one higher when the renderer reports
               // ready.
               int extraTiles = CameraMode.findByValue(GameState.preferences.gameTimer.getCountIndex(8), -593673889).value * -2038526040;
               if (Config.renderer.isReady((byte) 0)) {
                  ++extraTiles;
               }

               // computeClip first, then releaseResources drops the previous builders and
               // template, so the new Context below replaces them.
               this.computeClip((byte)121);
               this.releaseResources(1413080917);
               // New template of W by H with the overlay flag and antialiasing state, switched to
               // its main plane set.
               this.frameTemplate = new Context(Config.renderer, 9, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, extraTiles, hasOverlay, Config.renderer.getAntialiasing() > 0);
               this.frameTemplate.selectPlane(false, (byte)0);
               // tick and init apply client.sceneMode, with the primary cache only for a non-zero
               // mode; setSnapshot restores region maps kept from the last release.
               this.frameTemplate.tick(client.sceneMode * 2035596163, (byte)3);
               this.frameTemplate.setSnapshot(this.cachedSprites, -1646355144);
               if (0 != client.sceneMode * 2035596163) {
                  this.frameTemplate.init(SessionState.primaryCache, (byte)87);
               } else {
                  this.frameTemplate.init(null, (byte)106);
               }

               this.minimap = new Bounds2();
               this.brightness = -0.05F + (float)(Math.random() / 10.0D);
               // Main builder over four planes. Its flags copy the current preferences, so a
               // preference change takes effect on the next completed load.
               this.cache = new SceneRegion(this.frameTemplate, this.loader, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, false, this.cache2, this.listener);
               this.cache.prepare(1723146888);
               this.cache.brightnessLevel = GameState.preferences.dataTable.getIndex(1632734268) * -1470756147;
               this.cache.detailEnabled = GameState.preferences.sceneryDetail.getScaled((byte) 86) == 2;
               this.cache.blendingEnabled = GameState.preferences.battleState.getStateFor(705922333) == 1;
               this.cache.texturesEnabled = GameState.preferences.textures.getFlagIndex((byte) 122) == 1;
               this.cache.lightingEnabled = GameState.preferences.lighting.getScaled((byte) -51) == 1;
               // Template loads decode chunk by chunk from tileData; other loads decode each
               // region's terrain whole.
               if (!this.loadState.isCached((byte)90)) {
                  this.drawBlocks(this.cache, this.objectFiles, -541125563);
               } else {
                  this.drawSpritesAndFill(this.cache, this.objectFiles, -1642636445);
               }

               if (this.loaded) {
                  this.sleepMillis(50, 1666122609);
               }

               // Tile scene work after terrain: removeTile at the scene centre in chunks, then
               // updateScene with this scene.
               this.listener.removeTile(this.sizeX * -818474553 >> 4, 61302711 * this.sizeY >> 4, -2137688691);
               this.listener.updateScene(this, -2145585871);
               // Overlay builder: one plane, flagged true, drawing into the template's other plane
               // set. Its plane-0 heights are copied from cache so both surfaces share ground
               // height.
               if (hasOverlay) {
                  this.frameTemplate.selectPlane(true, (byte)0);
                  this.previousMapData = new SceneRegion(this.frameTemplate, this.loader, 1, this.sizeX * -818474553, 61302711 * this.sizeY, true, this.cache2, this.listener);
                  this.previousMapData.prepare(1687883637);
                  this.previousMapData.brightnessLevel = GameState.preferences.dataTable.getIndex(1632734268) * -1470756147;
                  this.previousMapData.detailEnabled = GameState.preferences.sceneryDetail.getScaled((byte) 32) == 2;
                  this.previousMapData.blendingEnabled = GameState.preferences.battleState.getStateFor(705922333) == 1;
                  this.previousMapData.texturesEnabled = GameState.preferences.textures.getFlagIndex((byte) 41) == 1;
                  this.previousMapData.lightingEnabled = GameState.preferences.lighting.getScaled((byte) -87) == 1;
                  if (!this.loadState.isCached((byte)97)) {
                     this.drawBlocks(this.previousMapData, this.overlayFiles, -1530722639);
                     if (!this.loaded) {
                        RefreshCallback.updateCycle(true, 1560878347);
                     }
                  } else {
                     this.drawSpritesAndFill(this.previousMapData, this.overlayFiles, -1642636445);
                     if (!this.loaded) {
                        RefreshCallback.updateCycle(true, 1560878347);
                     }
                  }

                  this.previousMapData.setPlaneHeights(0, this.cache.heights[0], -1404840740);
                  this.previousMapData.applyHeights(Config.renderer, (int[][][])null, (byte)-35);
                  this.frameTemplate.selectPlane(false, (byte)0);
                  if (this.loaded) {
                     this.sleepMillis(50, 1655844151);
                  }
               }

               // cache applies heights with the overlay's heights when they exist, so this step
               // follows the overlay terrain.
               this.cache.applyHeights(Config.renderer, hasOverlay ? this.previousMapData.heights : null, (byte)1);
               if (!this.loadState.isCached((byte)32)) {
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  // Locs from the aux files are drawn at each region's scene position; the entity
                  // spawn pass follows only when map files were collected.
                  this.drawMapSafe(this.cache, this.auxData, 2074471358);
                  if (null != this.mapData) {
                     this.spawnSceneObjects((byte)61);
                  }
               } else {
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  // Template loads draw locs per chunk instead and never spawn from map files.
                  this.drawSprites(this.cache, this.auxData, -1458821774);
               }

               if (!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               // Tiles are built with the overlay's active layer when there is one, then flushed;
               // builds beside the live scene sleep 75 ms after each step.
               this.cache.buildTiles(Config.renderer, hasOverlay ? this.frameTemplate.activeLayers[0] : null, null, -1244494456);
               if (this.loaded) {
                  this.sleepMillis(75, 2064012411);
               }

               this.cache.flushTilesWithLevels(Config.renderer, false, 684141205);
               if (this.loaded) {
                  this.sleepMillis(75, 1996693997);
               }

               if (!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               // Overlay locs and tiles go into the overlay plane set, which is switched back to
               // the main set afterwards.
               if (hasOverlay) {
                  this.frameTemplate.selectPlane(true, (byte)0);
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  if (!this.loadState.isCached((byte)4)) {
                     this.drawMapSafe(this.previousMapData, this.overlayData, 2105891383);
                  } else {
                     this.drawSprites(this.previousMapData, this.overlayData, -1458821774);
                  }

                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.previousMapData.buildTiles(Config.renderer, null, this.frameTemplate.layers[0], -870240333);
                  this.previousMapData.flushTilesWithLevels(Config.renderer, true, -466932742);
                  if (!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }

                  this.frameTemplate.selectPlane(false, (byte)0);
                  if (this.loaded) {
                     this.sleepMillis(50, 1812470832);
                  }
               }

               // previousMapData is non-null here only when this load built it, since
               // releaseResources cleared the old one.
               this.cache.complete(217739738);
               if (null != this.previousMapData) {
                  this.previousMapData.complete(217739738);
               }

               // The template fills its defaults; a build beside the live scene then polls every 1
               // ms until the renderer is ready.
               this.frameTemplate.fillDefaults(957872176);
               if (this.loaded) {
                  Clock.monotonicTime((byte)-90);

                  while(!Config.renderer.isReady((byte)-96)) {
                     this.sleepMillis(1, 1598263580);
                  }
               }

               // A local flag records the handshake, because swapStateChecked exchanges loaded
               // with the old scene and this.loaded no longer tells which path ran.
               boolean swapped = false;
               if (this.loaded) {
                  // hand the finished scene over to the client thread and wait until it takes it
                  SceneRegion2 previousScene = client.worldView;
                  // The swap gives this scene the old scene's loaded and previousState values and
                  // sets each cameraOffset to the other's anchor, which shiftRegion(15) below uses
                  // as its delta.
                  this.swapStateChecked(previousScene, 530206576);
                  IntProperty.sink.assignHandler(previousScene, (byte)123);
                  swapped = true;
                  Clock.monotonicTime((byte)0);
                  synchronized(client.swapLock) {
                     // swapPending is set under swapLock before waiting; an interrupt ends the
                     // wait as a notify would.
                     client.swapPending = true;

                     try {
                        client.swapLock.wait();
                     } catch (InterruptedException interrupted) {
                     }
                  }

                  // client.worldView is reassigned only after the handshake returns. The old scene's
                  // resources are freed after that, so the client thread never renders a released
                  // scene.
                  client.worldView = this;
                  previousScene.releaseResources(1263050662);
                  this.shiftRegion(15);
                  // The state pass runs with the previousState taken over from the old scene.
                  this.advanceState((byte)42);
               } else {
                  // In-place builds flush cacheStore, apply fog and clear the scene object lists
                  // instead of swapping.
                  DisplayMode.cacheStore.flush((byte)98);
                  this.listener.applyFog((byte)-52);
                  SceneObject.clearNodeLists(1196476306);
               }

               // Every tile of all four planes is refreshed: 4 * 104 * 104 = 43264 calls for a
               // 104-tile scene.
               for(plane = 0; plane < 4; ++plane) {
                  for(int tx = 0; tx < -818474553 * this.sizeX; ++tx) {
                     for(int ty = 0; ty < 61302711 * this.sizeY; ++ty) {
                        DefinitionStore.updateTile(plane, tx, ty, (byte)0);
                     }
                  }
               }

               for(slot = 0; slot < client.mapEffects.length; ++slot) {
                  if (null != client.mapEffects[slot]) {
                     client.mapEffects[slot].clearFlags(628248096);
                  }
               }

               DateFormats.processGameTick((byte)48);
               TextKey.processPendingWidgets(-1170905821);
               // Sends opcode45 with a fixed int only when text metrics read DEFAULT, a connection
               // exists and game state is 15.
               if (TextStyle.getTextMetrics((byte)5) == ScriptCommands2.DEFAULT && client.connection.peekConnection(1436103584) != null && client.gameState * 625121461 == 15) {
                  PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode45, client.connection.byteCounter, (byte)101);
                  buffer.buffer.writeIntBE(1057001181, (byte)-78);
                  client.connection.sendPacket(buffer, (byte)-79);
               }

               // Skipped for template loads. The ring is one region wider on each side: regions 49
               // to 50 per axis give 48 to 51, 16 positions, and the 12 outside the loaded range
               // are cleared.
               if (!this.loadState.isCached((byte)31)) {
                  // release the map groups in the ring just outside the loaded area
                  int minX = (this.loadCycles * 417055373 - (this.sizeX * -818474553 >> 4)) / 8;
                  int maxX = (417055373 * this.loadCycles + (this.sizeX * -818474553 >> 4)) / 8;
                  int minY = (this.loadTicks * 444960377 - (this.sizeY * 61302711 >> 4)) / 8;
                  int maxY = (444960377 * this.loadTicks + (this.sizeY * 61302711 >> 4)) / 8;

                  for(int gx = minX - 1; gx <= 1 + maxX; ++gx) {
                     for(int gy = minY - 1; gy <= 1 + maxY; ++gy) {
                        if (gx < minX || gx > maxX || gy < minY || gy > maxY) {
                           ObjectGroup.componentEnv.clearGroup(this.packRegionKey(gx, gy, (byte)118), 1270232494);
                        }
                     }
                  }
               }

               // the region's scene is built, and the game view (ViewportStateRestorer.drawWidgets,
               // SceneTask.renderScene) draws it from now on
               client.mapLoaded = true;
               client.sceneVisible = true;
               // Finishes the mapping the loaders started: 8 to 10, 3 to 14, 1 to 7, 17 to 0. Any
               // other state goes to 19 and, with a connection, sends opcode62 with no body.
               if (8 == client.gameState * 625121461) {
                  CacheIndexData.changeGameState(10, -1853485681);
               } else if (625121461 * client.gameState == 3) {
                  CacheIndexData.changeGameState(14, -1853485681);
               } else if (client.gameState * 625121461 == 1) {
                  CacheIndexData.changeGameState(7, -1853485681);
               } else if (client.gameState * 625121461 == 17) {
                  CacheIndexData.changeGameState(0, -1853485681);
               } else {
                  CacheIndexData.changeGameState(19, -1853485681);
                  if (client.connection.peekConnection(-1568155634) != null) {
                     PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.opcode62, client.connection.byteCounter, (byte)112);
                     client.connection.sendPacket(buffer, (byte)-22);
                  }
               }

               // Prints the elapsed time once and clears the flag.
               if (this.logTiming) {
                  DebugConsole.print(Long.toString(Clock.monotonicTime((byte)-40) - -1005396414915393817L * this.loadTimestamp), 1198558419);
                  this.logTiming = false;
               }

               // The waiter on swapDoneLock is woken only after all the work above, and only when
               // a swap took place.
               if (swapped) {
                  synchronized(client.swapDoneLock) {
                     client.swapDoneLock.notify();
                  }
               }

               // true is returned only here, after a full build.
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ab(" + ')');
      }
   }

   void swapWith(SceneRegion2 other) {
      // Same exchange as swapStateChecked, without the wrapper. Anchors are not exchanged; each
      // scene's cameraOffset is set to the other's anchor.
      boolean otherMirrored = other.loaded;
      other.loaded = this.loaded;
      this.loaded = otherMirrored;
      LoadFlags otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.cameraOffset = this.anchor;
      this.cameraOffset = other.anchor;
      // This scene's TileScene copies its contents from the other scene's.
      this.listener.copyFrom(other.getTileScene(-777325032), (byte)45);
   }

   public void unload() {
      // Same release as releaseParentScene, except the event queue is cleared with clearQueue.
      if(null != this.frameTemplate) {
         InterfaceSlot.clearPendingQueue((byte)77);
         this.cachedSprites = this.frameTemplate.snapshotRegionMaps(-21953842);
         this.frameTemplate.eventQueue.clearQueue(1107617112);
         this.frameTemplate = null;
      }

   }

   public byte[][] getCachedPlanes(int index) {
      // Same null handling as getOverlayFiles.
      return this.cache != null && null != this.cache.overlayFlags && null != this.cache.overlayFlags[index]?this.cache.overlayFlags[index]:(byte[][])null;
   }

   void rebuildAroundPlayer() {
      // Same as loadRegion(byte), except the size slot comes from CacheSlotH.findById on the
      // zoneState value.
      this.resize(CacheSlotH.findById(GameState.preferences.zoneState.getValue(430671529)), -1864642730);
      int localX = this.anchor.x * 97548161;
      int localY = -875526773 * this.anchor.y;
      int centreX = (localX >> 3) + (TextureProvider.pendingCount * -840956249 >> 12);
      int centreY = (localY >> 3) + (Category2.counter * -1902641949 >> 12);
      Cleanup.activeSetting.count = 0;
      Mode2.count = 0;
      Cleanup.activeSetting.teleportTo(8, 8, (byte)-96);
      int capacity = 18;
      // Fixed capacity of 18 and an allocated mapData, as in loadRegion(byte), so the spawn pass
      // runs for this load.
      this.regionIds = new int[capacity];
      this.entryKeys = new int[capacity];
      this.objectFiles = new byte[capacity][];
      this.auxData = new byte[capacity][];
      this.mapData = new byte[capacity][];
      this.overlayFiles = new byte[capacity][];
      this.overlayData = new byte[capacity][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= ((this.sizeX * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= ((this.sizeY * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            int regionId = chunkY + (chunkX << 8);
            if(ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte)85), OpcodeType.soundOpcode.code * 1682313603, (byte)8)) {
               this.regionIds[found] = regionId;
               this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)96);
               ++found;
            }
         }
      }

      this.entryCount = -415073127 * found;
      int loadingState;
      // Same game-state mapping; an unknown state throws here without the wrapper's tag.
      if(625121461 * client.gameState == 10) {
         loadingState = 8;
      } else if(client.gameState * 625121461 == 7) {
         loadingState = 1;
      } else if(14 == client.gameState * 625121461) {
         loadingState = 3;
      } else {
         if(0 != 625121461 * client.gameState) {
            throw new RuntimeException("" + 625121461 * client.gameState);
         }

         loadingState = 17;
      }

      this.setRegionOrigin(centreX, centreY, loadingState, false, -249068126);
   }

   public Frame2 getFrame() {
      return this.cache2;
   }

   public TileScene getLightMap() {
      return this.listener;
   }

   public int[][] getSceneMap() {
      return this.sceneMap;
   }

   public void dispatchEvent(FlagConfigD event) {
      // Same dispatch as onLoadRequest: the state is stored first, then one handler runs.
      this.loadState = event.flags;
      if(LoadFlags.DEFAULT == this.loadState) {
         this.loadRegion((byte)59);
      } else if(this.loadState == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadState == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadState.isCached((byte)40)) {
         this.readRegionTiles(event.handler, (byte)-107);
      }

   }

   public int[][] getShadowMap() {
      return this.regionTable;
   }

   public int getViewSize() {
      // Same value as getClipHeight.
      return this.clipHeight * -2059733699;
   }

   void spawnRegionEntities() {
      // Same spawn pass as spawnSceneObjects, without the wrapper.
      int length = this.mapData.length;

      for(int region = 0; region < length; ++region) {
         if(this.mapData[region] != null) {
            int slot = -1;

            for(int index = 0; index < -795509727 * client.loadedRegionCount; ++index) {
               if(client.loadedRegionIds[index] == this.regionIds[region]) {
                  slot = index;
                  break;
               }
            }

            if(-1 == slot) {
               client.loadedRegionIds[-795509727 * client.loadedRegionCount] = this.regionIds[region];
               slot = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
            }

            ByteBuffer2 buffer = new ByteBuffer2(this.mapData[region]);
            int spawnIndex = 0;

            while(-129418455 * buffer.offset < this.mapData[region].length && spawnIndex < 511 && 1826503609 * client.npcCount < 1023) {
               int key = slot | spawnIndex++ << 6;
               // plane in the top bits, then the 6-bit local x and y
               int packed = buffer.readUnsignedShort((byte)28);
               int plane = packed >> 14;
               int offsetX = packed >> 7 & 0x3f;
               int offsetY = packed & 0x3f;
               int x = 64 * (this.regionIds[region] >> 8) - this.anchor.x * 97548161 + offsetX;
               int y = 64 * (this.regionIds[region] & 0xff) - this.anchor.y * -875526773 + offsetY;
               CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(buffer.readUnsignedShort((byte)109), -1620855877);
               // Keys already in npcTable are skipped, so repeating the pass adds nothing twice.
               if(null == (ObjectHolder)client.npcTable.findNode(key) && (definition.lightLevel & 1) > 0 && x >= 0 && -2002927623 * definition.minimapColor + x < -818474553 * this.sizeX && y >= 0 && definition.minimapColor * -2002927623 + y < 61302711 * this.sizeY) {
                  EntityContext entity = new EntityContext(this.frameTemplate);
                  entity.renderPriority = -1645397913 * key;
                  ObjectHolder actor = new ObjectHolder(entity);
                  client.npcTable.addNode(actor, key);
                  client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = actor;
                  client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = key;
                  entity.bleedFlags = -1779947501 * client.cycle;
                  entity.setEntryFlagged(definition, 1920755059);
                  entity.setTileSize(entity.entry.minimapColor * -2002927623, (byte)73);
                  entity.turnTarget = 12619487 * (1658148735 * entity.entry.animationSpeed << 3);
                  entity.setFacing(entity.entry.defaultBehaviour.current(1789223555).getOrientation((byte)-54) << 11 & 0x3fff, true, -2138278552);
                  entity.teleportTo(plane, x, y, true, entity.getTileSizeAt(-447176694), 1893083294);
               }
            }
         }
      }

   }

   public void setTiles(byte[][][] tiles) {
      // Stores the caller's array as tileFlags without copying; setOverlays, setHeights and
      // setTileData do the same.
      this.tileFlags = tiles;
   }

   public void setOverlays(byte[][][] tiles) {
      this.tileFlags = tiles;
   }

   public void setHeights(byte[][][] tiles) {
      this.tileFlags = tiles;
   }

   void resize(CacheSlotH source, int token) {
      try {
         // The same slot returns early, so arrays and the data in them survive reloads at the same
         // size; the test compares references.
         if(source == this.region) {
            return;
         }

         // Both size fields derive from the slot's limit through one chained assignment; every
         // array below is sized from them.
         this.sizeX = (this.sizeY = -1145106777 * source.limit) * -250152303;
         // The chunk grid per plane is W >> 3 by H >> 3: 4 by 13 by 13 for a 104-tile scene, every
         // cell 0 until a reader fills it.
         this.tileData = new int[4][this.sizeX * -818474553 >> 3][this.sizeY * 61302711 >> 3];
         this.sceneMap = new int[this.sizeX * -818474553][this.sizeY * 61302711];
         this.regionTable = new int[this.sizeX * -818474553][this.sizeY * 61302711];
         this.tileFlags = new byte[4][-818474553 * this.sizeX][this.sizeY * 61302711];
         this.cache2 = new Frame2(4, -818474553 * this.sizeX, 61302711 * this.sizeY);
         // A new TileScene is made without keeping the old model, and the visibility grid is
         // reinitialised.
         this.rebuildTileRenderer(false, 2073891330);
         ModelLoader2.initVisibilityGrid(1385766094);
         // The slot is recorded last, so if any step above throws, the next call with the same
         // slot tries again.
         this.region = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.at(" + ')');
      }
   }

   public SceneRegion getSpriteCache() {
      return this.cache;
   }

   public SceneRegion getCacheHandle() {
      return this.cache;
   }

   void readRegionPacket(ByteStream stream) {
      // Layout shared with readRegionRaw and readRegionUpdate: unsigned short X, mixed short size
      // id, count, force byte, little-endian Y; the size resolves through CacheSlotH.findById.
      int centreX = stream.readUnsignedShort((byte)30);
      int sizeId = stream.readShortMixed3((byte)-28);
      int count = stream.readUnsignedByteSub2((short) 238);
      boolean forceRebuild = stream.readUnsignedByteSub2((short) 238) == 1;
      int centreY = stream.readUnsignedShortLE();
      if(!this.loaded) {
         this.advanceState((byte)-113);
      }

      this.resize(CacheSlotH.findById(sizeId), -1864642730);
      this.regionIds = new int[count];
      this.entryKeys = new int[count];
      this.objectFiles = new byte[count][];
      this.auxData = new byte[count][];
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[count][];
      this.overlayData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= ((this.sizeX * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= ((this.sizeY * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte)125), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)67);
               ++found;
            }
         }
      }

      this.entryCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

   public void setCanvas(DefinitionLoader5 canvas) {
      this.loader = canvas;
   }

   public byte[][] getPlaneData(int index, int token) {
      try {
         // Wrapped form of getOverlayFiles.
         return this.cache != null && null != this.cache.overlayFlags && null != this.cache.overlayFlags[index]?this.cache.overlayFlags[index]:(byte[][])null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.l(" + ')');
      }
   }

   public void resetPosition() {
      // Same as resetAnchor; clearPosition, resetOrigin and reset3 repeat it.
      this.anchor = new Coordinate();
      this.loadTicks = 0;
      this.loadCycles = 0;
   }

   public void clearPosition() {
      this.anchor = new Coordinate();
      this.loadTicks = 0;
      this.loadCycles = 0;
   }

   public void resetOrigin() {
      this.anchor = new Coordinate();
      this.loadTicks = 0;
      this.loadCycles = 0;
   }

   public void handleEvent(FlagConfigD event) {
      // Same dispatch as onLoadRequest.
      this.loadState = event.flags;
      if(LoadFlags.DEFAULT == this.loadState) {
         this.loadRegion((byte)17);
      } else if(this.loadState == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadState == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadState.isCached((byte)62)) {
         this.readRegionTiles(event.handler, (byte)-28);
      }

   }

   public void release() {
      // Same release as unload.
      if(null != this.frameTemplate) {
         InterfaceSlot.clearPendingQueue((byte)8);
         this.cachedSprites = this.frameTemplate.snapshotRegionMaps(-21953842);
         this.frameTemplate.eventQueue.clearQueue(1671565701);
         this.frameTemplate = null;
      }

   }

   void swapStateChecked(SceneRegion2 other, int token) {
      try {
         // Exchanges loaded and previousState between the scenes; the anchors stay put, and each
         // cameraOffset becomes the other's anchor.
         boolean otherMirrored = other.loaded;
         other.loaded = this.loaded;
         this.loaded = otherMirrored;
         LoadFlags otherPrevious = other.previousState;
         other.previousState = this.previousState;
         this.previousState = otherPrevious;
         // After this, shiftRegion on either scene moves its contents by the difference between
         // the two anchors.
         other.cameraOffset = this.anchor;
         this.cameraOffset = other.anchor;
         // This scene's TileScene copies from the other's, so the two share none of its contents
         // afterwards only if copyFrom copies.
         this.listener.copyFrom(other.getTileScene(-777325032), (byte)15);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.ay(" + ')');
      }
   }

   public void resetStatus() {
      // Same reset as resetLoadProgress; clearStatus repeats it.
      this.loadPhase = SceneOps2.SCRATCH;
      this.overallRemaining = 0;
      this.overallTotal = 1193405895;
      this.phaseRemaining = 0;
      this.phaseTotal = 1929986485;
      this.phaseStep = 0;
   }

   public void clearStatus() {
      this.loadPhase = SceneOps2.SCRATCH;
      this.overallRemaining = 0;
      this.overallTotal = 1193405895;
      this.phaseRemaining = 0;
      this.phaseTotal = 1929986485;
      this.phaseStep = 0;
   }

   void buildFromTemplates() {
      // Same rebuild as rebuildRegion, written with while loops.
      this.previousState = this.loadState;
      this.resize(CacheSlotH.DEFAULT, -1864642730);

      for(int plane = 0; plane < 4; ++plane) {
         for(int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {
            for(int chunkY = 0; chunkY < 61302711 * this.sizeY >> 3; ++chunkY) {
               this.tileData[plane][chunkX][chunkY] = -1;
            }
         }
      }

      for(SectorHeader template = (SectorHeader)ResourceLoader2.requestQueue.first(); template != null; template = (SectorHeader)ResourceLoader2.requestQueue.nextCursor(-558154660)) {
         int rotation = 1476498651 * template.sizeZ;
         // An int flag here, 1 for odd rotations, which swap the destination axes.
         int swapAxes = (rotation & 1) == 1?1:0;
         int sourceChunkX = template.width * -925497063 >> 3;
         int sourceChunkY = template.height * -336454163 >> 3;
         int destX = template.sizeX * -1629217465;
         int destY = -443129135 * template.sizeY;
         int sourcePlane = -495294733 * template.flags;
         int destPlane = template.originZ * 1877547233;
         int spanX = template.originX * -542055129;
         int spanY = -1943761581 * template.originY;
         int rowOffset = 0;
         int columnStart = 0;
         int columnStep = 1;
         int rowStep = 1;
         if(1 == rotation) {
            columnStart = spanX - 1;
            columnStep = -1;
         } else if(rotation == 2) {
            columnStart = spanX - 1;
            rowOffset = spanY - 1;
            columnStep = -1;
            rowStep = -1;
         } else if(rotation == 3) {
            rowOffset = spanY - 1;
            columnStep = 1;
            rowStep = -1;
         }

         int sourceRow = sourceChunkY;

         while(sourceRow < sourceChunkY + spanY) {
            int columnOffset = columnStart;
            int sourceColumn = sourceChunkX;

            while(sourceColumn < sourceChunkX + spanX) {
               // packs source plane, chunk x, chunk y and rotation into one value
               if(swapAxes != 0) {
                  this.tileData[destPlane][destX + rowOffset][columnOffset + destY] = (sourceRow << 3) + ((sourcePlane << 24) + (sourceColumn << 14)) + (rotation << 1);
               } else {
                  this.tileData[destPlane][columnOffset + destX][rowOffset + destY] = (sourceColumn << 14) + (sourcePlane << 24) + (sourceRow << 3) + (rotation << 1);
               }

               ++sourceColumn;
               columnOffset += columnStep;
            }

            ++sourceRow;
            rowOffset += rowStep;
         }
      }

      int capacity = client.regionCapacity * -174957779;
      this.regionIds = new int[capacity];
      this.entryKeys = new int[capacity];
      this.objectFiles = new byte[capacity][];
      this.auxData = new byte[capacity][];
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[capacity][];
      this.overlayData = new byte[capacity][];
      int found = 0;

      for(SectorHeader template = (SectorHeader)ResourceLoader2.requestQueue.first(); template != null; template = (SectorHeader)ResourceLoader2.requestQueue.nextCursor(-591693020)) {
         int startChunkX = template.width * -925497063 >>> 3;
         int startChunkY = -336454163 * template.height >>> 3;
         int endChunkX = startChunkX + template.originX * -542055129;
         if(0 == (endChunkX & 7)) {
            --endChunkX;
         }

         int lastRegionX = endChunkX >>> 3;
         int endChunkY = startChunkY + template.originY * -1943761581;
         if(0 == (endChunkY & 7)) {
            --endChunkY;
         }

         int lastRegionY = endChunkY >>> 3;

         for(int regionX = startChunkX >>> 3; regionX <= lastRegionX; ++regionX) {
            int regionY = startChunkY >>> 3;

            while(regionY <= lastRegionY) {
               int regionId = regionX << 8 | regionY;
               int index = 0;

               // A matching id leaves the loop and skips to the next y; reaching found checks
               // availability and appends. Either way y advances and the loop breaks.
               while(true) {
                  if(index < found) {
                     if(regionId != this.regionIds[index]) {
                        ++index;
                        continue;
                     }
                  } else if(ObjectGroup.componentEnv.isInRange(this.packRegionKey(regionX, regionY, (byte)81), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
                     this.regionIds[found] = regionId;
                     this.entryKeys[found] = this.packRegionKey(regionX, regionY, (byte)29);
                     ++found;
                  }

                  ++regionY;
                  break;
               }
            }
         }
      }

      this.entryCount = -415073127 * found;
      this.setRegionOrigin(this.sizeX * -818474553 >> 4, 61302711 * this.sizeY >> 4, 15, false, -249068126);
   }

   public void rebuildLightMap(boolean keepModel) {
      // Same as rebuildTileRenderer, without the wrapper.
      EntityUpdate model = null;
      if(this.listener != null && keepModel) {
         model = this.listener.getModel((short)2874);
      }

      this.listener = new TileScene(Config.renderer, EntityTemplate.fontManager, -818474553 * this.sizeX >> 3, this.sizeY * 61302711 >> 3);
      if(model != null) {
         this.listener.setModel(this, model, 0, 948035426);
      }

   }

   public void clearLightMap() {
      // Same as refresh; resetLightMap repeats it.
      this.listener.setModel(this, null, 0, 1988285822);
   }

   /**
    * Hands the debug command's client.sceneMode to the scene's frame template, as a load does:
    * tick with the mode, then init with the primary cache for a non-zero mode.
    */
   public void applyRenderMode(int unused) {
      if(null != this.frameTemplate) {
         this.frameTemplate.tick(client.sceneMode * 2035596163, (byte)3);
         if(0 != client.sceneMode * 2035596163) {
            this.frameTemplate.init(SessionState.primaryCache, (byte)87);
         } else {
            this.frameTemplate.init(null, (byte)106);
         }
      }
   }

   public void resetLightMap() {
      this.listener.setModel(this, null, 0, 1310394058);
   }

   public void setTileData(byte[][][] tiles) {
      this.tileFlags = tiles;
   }

   public void computeViewSize() {
      // Same as computeClip; computeViewSizeAlt repeats it.
      this.rotation = 12474152;
      if(this.sizeX * -818474553 == 0) {
         this.clipHeight = -747507898;
      } else {
         this.clipHeight = (int)(34.46D * (double)(-818474553 * this.sizeX)) * 927173141;
      }

      this.clipHeight = 927173141 * (-2059733699 * this.clipHeight << 2);
      if(Config.renderer.isEnabled()) {
         this.clipHeight -= 2028721664;
      }

   }

   public void computeViewSizeAlt() {
      this.rotation = 12474152;
      if(this.sizeX * -818474553 == 0) {
         this.clipHeight = -747507898;
      } else {
         this.clipHeight = (int)(34.46D * (double)(-818474553 * this.sizeX)) * 927173141;
      }

      this.clipHeight = 927173141 * (-2059733699 * this.clipHeight << 2);
      if(Config.renderer.isEnabled()) {
         this.clipHeight -= 2028721664;
      }

   }

   public void handleEventSafe(FlagConfigD event, int token) {
      try {
         // Same dispatch as onLoadRequest, with the error wrapper.
         this.loadState = event.flags;
         if(LoadFlags.DEFAULT == this.loadState) {
            this.loadRegion((byte)92);
         } else if(this.loadState == LoadFlags.NONE) {
            this.readRegion(event.handler, 1817047744);
         } else if(this.loadState == LoadFlags.TRANSIENT) {
            this.rebuildRegion(-2129140460);
         } else if(this.loadState.isCached((byte)93)) {
            this.readRegionTiles(event.handler, (byte)-10);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "oo.al(" + ')');
      }
   }

   void exchangeWith(SceneRegion2 other) {
      // Same exchange as swapStateChecked, without the wrapper.
      boolean otherMirrored = other.loaded;
      other.loaded = this.loaded;
      this.loaded = otherMirrored;
      LoadFlags otherPrevious = other.previousState;
      other.previousState = this.previousState;
      this.previousState = otherPrevious;
      other.cameraOffset = this.anchor;
      this.cameraOffset = other.anchor;
      this.listener.copyFrom(other.getTileScene(-777325032), (byte)10);
   }

   public void syncFromClient() {
      // Same as restoreState, without the wrapper.
      if(this.loaded) {
         this.resetLoadProgress(879511038);
         SceneRegion2 active = client.worldView;
         this.entryCount = active.entryCount * 1;
         this.regionIds = active.regionIds;
         this.entryKeys = active.entryKeys;
         this.objectFiles = active.objectFiles;
         this.auxData = active.auxData;
         this.mapData = active.mapData;
         this.overlayFiles = active.overlayFiles;
         this.overlayData = active.overlayData;
         this.cache2 = active.cache2;
         this.listener = active.listener;
         this.tileData = active.tileData;
         this.rotation = active.rotation * 1;
         this.clipHeight = 1 * active.clipHeight;
         this.sceneConfig = active.sceneConfig;
         this.staticElements = active.staticElements;
         this.sceneMap = active.sceneMap;
         this.regionTable = active.regionTable;
         this.tileFlags = active.tileFlags;
         this.loadState = active.loadState;
         this.region = active.region;
         this.anchor = active.anchor;
         this.cameraOffset = active.cameraOffset;
         this.loadCycles = 1 * active.loadCycles;
         this.loadTicks = active.loadTicks * 1;
         this.sizeX = 1 * active.sizeX;
         this.sizeY = active.sizeY * 1;
      } else if(10 == 625121461 * client.gameState) {
         CacheIndexData.changeGameState(8, -1853485681);
      } else if(14 == client.gameState * 625121461) {
         CacheIndexData.changeGameState(3, -1853485681);
      } else if(7 == client.gameState * 625121461) {
         CacheIndexData.changeGameState(1, -1853485681);
      } else if(625121461 * client.gameState == 19) {
         CacheIndexData.changeGameState(15, -1853485681);
      } else if(0 == 625121461 * client.gameState) {
         CacheIndexData.changeGameState(17, -1853485681);
      }

   }

   public void dispatchInput(FlagConfigD event) {
      // Same dispatch as onLoadRequest.
      this.loadState = event.flags;
      if(LoadFlags.DEFAULT == this.loadState) {
         this.loadRegion((byte)33);
      } else if(this.loadState == LoadFlags.NONE) {
         this.readRegion(event.handler, 1817047744);
      } else if(this.loadState == LoadFlags.TRANSIENT) {
         this.rebuildRegion(-2129140460);
      } else if(this.loadState.isCached((byte)27)) {
         this.readRegionTiles(event.handler, (byte)-74);
      }

   }

   public LoadFlags getLoadType() {
      return this.loadState;
   }

   int packCoords(int x, int y) {
      // Same packing as packRegionKey: x in the low 7 bits, y above.
      return x | y << 7;
   }

   public int[][] getShadows() {
      return this.regionTable;
   }

   void readRegionRaw(ByteStream stream) {
      // Same layout and steps as readRegionPacket.
      int centreX = stream.readUnsignedShort((byte)10);
      int sizeId = stream.readShortMixed3((byte)-80);
      int count = stream.readUnsignedByteSub2((short) 238);
      boolean forceRebuild = stream.readUnsignedByteSub2((short) 238) == 1;
      int centreY = stream.readUnsignedShortLE();
      if(!this.loaded) {
         this.advanceState((byte)-9);
      }

      this.resize(CacheSlotH.findById(sizeId), -1864642730);
      this.regionIds = new int[count];
      this.entryKeys = new int[count];
      this.objectFiles = new byte[count][];
      this.auxData = new byte[count][];
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[count][];
      this.overlayData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= ((this.sizeX * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= ((this.sizeY * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte)123), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)60);
               ++found;
            }
         }
      }

      this.entryCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

   void readRegionUpdate(ByteStream stream) {
      // Same layout and steps as readRegionPacket.
      int centreX = stream.readUnsignedShort((byte)74);
      int sizeId = stream.readShortMixed3((byte)-12);
      int count = stream.readUnsignedByteSub2((short) 238);
      boolean forceRebuild = stream.readUnsignedByteSub2((short) 238) == 1;
      int centreY = stream.readUnsignedShortLE();
      if(!this.loaded) {
         this.advanceState((byte)-40);
      }

      this.resize(CacheSlotH.findById(sizeId), -1864642730);
      this.regionIds = new int[count];
      this.entryKeys = new int[count];
      this.objectFiles = new byte[count][];
      this.auxData = new byte[count][];
      this.mapData = (byte[][])null;
      this.overlayFiles = new byte[count][];
      this.overlayData = new byte[count][];
      int found = 0;

      for(int chunkX = (centreX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= ((this.sizeX * -818474553 >> 4) + centreX) / 8; ++chunkX) {
         for(int chunkY = (centreY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= ((this.sizeY * 61302711 >> 4) + centreY) / 8; ++chunkY) {
            if(ObjectGroup.componentEnv.isInRange(this.packRegionKey(chunkX, chunkY, (byte)83), 1682313603 * OpcodeType.soundOpcode.code, (byte)8)) {
               this.regionIds[found] = (chunkX << 8) + chunkY;
               this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte)67);
               ++found;
            }
         }
      }

      this.entryCount = -415073127 * found;
      this.setRegionOrigin(centreX, centreY, 15, forceRebuild, -249068126);
   }

	void drawMap(SceneRegion region, byte[][] data) {
		// Loc pass over whole regions: each of the first entryCount files is decoded at its
		// region's scene offset, 64 times the region coordinate minus the anchor.
		for (int i = 0; i < entryCount * -1283844183; i++) {
			byte[] buf = data[i];
			if (null != buf) {
				int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
				int tileY = 64 * (regionIds[i] & 255) - -875526773 * anchor.y;
				// In-place builds flush cacheStore before each region; builds beside the live
				// scene sleep 10 ms after each.
				if (!loaded) {
					DisplayMode.cacheStore.flush((byte) 108);
				}
				region.decodeLocsShifted(Config.renderer, buf, tileX, tileY, 1925130018);
				if (loaded) {
					sleepMillis(10, 1966205645);
				}
			}
		}
	}

	public int getRegionCount() {
		// Same value as getRotation.
		return 2059217189 * rotation;
	}

	public void resetLoadProgress(int unused) {
		try {
			// Also run by restoreState and syncFromClient before they copy the live scene.
			loadPhase = SceneOps2.SCRATCH;
			overallRemaining = 0;
			overallTotal = 1193405895;
			phaseRemaining = 0;
			phaseTotal = 1929986485;
			phaseStep = 0;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.y(").append(')').toString());
		}
	}

	void drawMapSafe(SceneRegion region, byte[][] data, int unused) {
		try {
			// Same as drawMap with the wrapper; this is the one loadRegions calls.
			for (int i = 0; i < -1283844183 * entryCount; i++) {
				byte[] buf = data[i];
				if (null != buf) {
					int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
					int tileY = 64 * (regionIds[i] & 255) - -875526773 * anchor.y;
					if (!loaded) {
						DisplayMode.cacheStore.flush((byte) 50);
					}
					region.decodeLocsShifted(Config.renderer, buf, tileX, tileY, 1154376705);
					if (loaded) {
						sleepMillis(10, 2048334599);
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.aa(").append(')').toString());
		}
	}

	void decodeStaticRegion(ByteStream buffer) {
		// Layout: mixed short X, unsigned short size id, count, force byte, little-endian Y; the
		// region search matches the other readers.
		int centerX = buffer.readShortMixed3((byte) 45);
		int slotId = buffer.readUnsignedShort((byte) -13);
		int count = buffer.readUnsignedByteSub2((short) 238);
		boolean flag = buffer.readUnsignedByteSub2((short) 238) == 1;
		int centerZ = buffer.readUnsignedShortLE2((byte) -112);
		if (!loaded) {
			advanceState((byte) -38);
		}
		resize(CacheSlotH.findById(slotId), -1864642730);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectFiles = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		// every 8x8 chunk region within half the scene size of the center
		for (int rx = (centerX - (-818474553 * sizeX >> 4)) / 8; rx <= ((sizeX * -818474553 >> 4) + centerX) / 8; rx++) {
			for (int rz = (centerZ - (sizeY * 61302711 >> 4)) / 8; rz <= ((sizeY * 61302711 >> 4) + centerZ) / 8; rz++) {
				if (ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 30), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
					regionIds[regCount] = (rx << 8) + rz;
					entryKeys[regCount] = packRegionKey(rx, rz, (byte) 51);
					regCount++;
				}
			}
		}
		entryCount = -415073127 * regCount;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	void decodeInstanceRegion(ByteStream buffer) {
		// Same template packet as readRegionTiles, except the region count after the bit grid is a
		// plain unsigned short rather than little-endian.
		boolean flag = 0 != (buffer.readUnsignedByteSub((byte) -73) & 1);
		int mode = buffer.readUnsignedByteSub((byte) -16);
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUnsignedShortLE2((byte) -43);
		int centerZ = buffer.readUnsignedShortLE2((byte) -91);
		int slotId = buffer.readUnsignedByteSub2((short) 238);
		if (!loaded) {
			advanceState((byte) 36);
		}
		resize(CacheSlotH.findById(slotId), -1864642730);
		buffer.markBitPosition(-1771545643);
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					// The grid is read plane first, then chunk x, then chunk y; the writer must
					// use the same order.
					if (buffer.readBits(1, -1748563444) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -797225130);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		buffer.alignToByte((byte) 6);
		// The count sizes the per-region arrays; more distinct available regions than this would
		// overflow them.
		int count = buffer.readUnsignedShort((byte) -12);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectFiles = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						// region id from the source chunk coordinates packed in the descriptor
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 34), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 44);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	void decodeInstanceRegionAlt(ByteStream buffer) {
		// Identical to decodeInstanceRegion.
		boolean flag = 0 != (buffer.readUnsignedByteSub((byte) -114) & 1);
		int mode = buffer.readUnsignedByteSub((byte) -83);
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUnsignedShortLE2((byte) -73);
		int centerZ = buffer.readUnsignedShortLE2((byte) -22);
		int slotId = buffer.readUnsignedByteSub2((short) 238);
		if (!loaded) {
			advanceState((byte) 98);
		}
		resize(CacheSlotH.findById(slotId), -1864642730);
		buffer.markBitPosition(-1514455124);
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					if (buffer.readBits(1, -604282489) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -1331034382);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		buffer.alignToByte((byte) 6);
		int count = buffer.readUnsignedShort((byte) 1);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectFiles = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 124), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 118);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	void decodeInstanceRegionCopy(ByteStream buffer) {
		// Identical to decodeInstanceRegion.
		boolean flag = 0 != (buffer.readUnsignedByteSub((byte) -62) & 1);
		int mode = buffer.readUnsignedByteSub((byte) -99);
		if (mode == 1) {
			loadState = LoadFlags.PRIMARY;
		} else if (mode == 2) {
			loadState = LoadFlags.SECONDARY;
		} else if (mode == 3) {
			loadState = LoadFlags.TERTIARY;
		} else if (4 == mode) {
			loadState = LoadFlags.QUATERNARY;
		}
		int centerX = buffer.readUnsignedShortLE2((byte) -34);
		int centerZ = buffer.readUnsignedShortLE2((byte) -32);
		int slotId = buffer.readUnsignedByteSub2((short) 238);
		if (!loaded) {
			advanceState((byte) -56);
		}
		resize(CacheSlotH.findById(slotId), -1864642730);
		buffer.markBitPosition(-1970511374);
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					if (buffer.readBits(1, -1614543566) == 1) {
						tileData[plane][cellX][cellZ] = buffer.readBits(26, -25876103);
					} else {
						tileData[plane][cellX][cellZ] = -1;
					}
				}
			}
		}
		buffer.alignToByte((byte) 6);
		int count = buffer.readUnsignedShort((byte) 9);
		regionIds = new int[count];
		entryKeys = new int[count];
		objectFiles = new byte[count][];
		overlayData = new byte[count][];
		mapData = null;
		overlayFiles = new byte[count][];
		auxData = new byte[count][];
		int regCount = 0;
		for (int plane = 0; plane < 4; plane++) {
			for (int cellX = 0; cellX < -818474553 * sizeX >> 3; cellX++) {
				for (int cellZ = 0; cellZ < sizeY * 61302711 >> 3; cellZ++) {
					int packed = tileData[plane][cellX][cellZ];
					if (packed != -1) {
						int id = ((packed >> 14 & 0x3ff) / 8 << 8) + (packed >> 3 & 0x7ff) / 8;
						for (int j = 0; j < regCount; j++) {
							if (id == regionIds[j]) {
								id = -1;
								break;
							}
						}
						if (id != -1) {
							int rx = id >> 8 & 0xff;
							int rz = id & 0xff;
							if (ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 93), OpcodeType.soundOpcode.code * 1682313603, (byte) 8)) {
								regionIds[regCount] = id;
								entryKeys[regCount] = packRegionKey(rx, rz, (byte) 122);
								regCount++;
							}
						}
					}
				}
			}
		}
		entryCount = regCount * -415073127;
		setRegionOrigin(centerX, centerZ, 15, flag, -249068126);
	}

	void releaseResources(int flags) {
		try {
			// Drops both builders and the template without snapshotting region maps, unlike
			// releaseParentScene; cache2 and the tile scene are cleared in place and kept.
			previousMapData = null;
			cache = null;
			if (null != cache2) {
				cache2.clearAllSafe((byte) 116);
			}
			if (listener != null) {
				listener.fillWithDefault(-556267010);
			}
			if (null != frameTemplate) {
				// The event queue is cleared with clear before the reference is dropped.
				frameTemplate.eventQueue.clear(-1686145154);
				frameTemplate = null;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("oo.ap(").append(')').toString());
		}
	}

	void loadScene() {
		// Same rebuild as rebuildRegion with other local names: width holds the destination plane,
		// height the span in x and depth the span in y; sz and dx walk x, sx and dz walk y.
		previousState = loadState;
		resize(CacheSlotH.DEFAULT, -1864642730);
		for (int tileZ = 0; tileZ < 4; tileZ++) {
			for (int cellX = 0; cellX < sizeX * -818474553 >> 3; cellX++) {
				for (int cellZ = 0; cellZ < 61302711 * sizeY >> 3; cellZ++) {
					tileData[tileZ][cellX][cellZ] = -1;
				}
			}
		}
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-1590580796)) {
			int rot = header.sizeZ * 1476498651;
			int flip = (rot & 1) == 1 ? 1 : 0;
			int startCX = header.width * -925497063 >> 3;
			int startCZ = header.height * -336454163 >> 3;
			int startX = header.sizeX * -1629217465;
			int startZ = header.sizeY * -443129135;
			int level = header.flags * -495294733;
			int width = header.originZ * 1877547233;
			int height = header.originX * -542055129;
			int depth = header.originY * -1943761581;
			int sx = 0;
			int sz = 0;
			int dx = 1;
			int dz = 1;
			if (1 == rot) {
				sz = height - 1;
				dx = -1;
			} else if (2 == rot) {
				sz = height - 1;
				sx = depth - 1;
				dx = -1;
				dz = -1;
			} else if (3 == rot) {
				sx = depth - 1;
				dx = 1;
				dz = -1;
			}
			for (int z = startCZ; z < startCZ + depth; z++) {
				int tx = sz;
				for (int x = startCX; x < startCX + height; x++) {
					if (flip != 0) {
						tileData[width][startX + sx][tx + startZ] = (z << 3) + ((level << 24) + (x << 14)) + (rot << 1);
					} else {
						tileData[width][tx + startX][sx + startZ] = (x << 14) + (level << 24) + (z << 3) + (rot << 1);
					}
					tx += dx;
				}
				sx += dz;
			}
		}
		int capacity = client.regionCapacity * -174957779;
		regionIds = new int[capacity];
		entryKeys = new int[capacity];
		objectFiles = new byte[capacity][];
		overlayData = new byte[capacity][];
		mapData = null;
		overlayFiles = new byte[capacity][];
		auxData = new byte[capacity][];
		int regCount = 0;
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-580628513)) {
			int minRX = header.width * -925497063 >>> 3;
			int minRZ = header.height * -336454163 >>> 3;
			int maxRX = minRX + header.originX * -542055129;
			if (0 == (maxRX & 7)) {
				maxRX--;
			}
			int lastRX = maxRX >>> 3;
			int maxRZ = minRZ + header.originY * -1943761581;
			if (0 == (maxRZ & 7)) {
				maxRZ--;
			}
			int lastRZ = maxRZ >>> 3;
			for (int rx = minRX >>> 3; rx <= lastRX; rx++) {
				for (int rz = minRZ >>> 3; rz <= lastRZ; rz++) {
					int id = rx << 8 | rz;
					// An explicit dup flag takes the place of the index comparison in
					// rebuildRegion.
					boolean dup = false;
					for (int j = 0; j < regCount; j++) {
						if (id == regionIds[j]) {
							dup = true;
							break;
						}
					}
					if (!dup && ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 54), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
						regionIds[regCount] = id;
						entryKeys[regCount] = packRegionKey(rx, rz, (byte) 62);
						regCount++;
					}
				}
			}
		}
		entryCount = -415073127 * regCount;
		setRegionOrigin(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, 15, false, -249068126);
	}

	void loadSceneAlt() {
		// Identical to loadScene.
		previousState = loadState;
		resize(CacheSlotH.DEFAULT, -1864642730);
		for (int tileZ = 0; tileZ < 4; tileZ++) {
			for (int cellX = 0; cellX < sizeX * -818474553 >> 3; cellX++) {
				for (int cellZ = 0; cellZ < 61302711 * sizeY >> 3; cellZ++) {
					tileData[tileZ][cellX][cellZ] = -1;
				}
			}
		}
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-438184969)) {
			int rot = header.sizeZ * 1476498651;
			int flip = (rot & 1) == 1 ? 1 : 0;
			int startCX = header.width * -925497063 >> 3;
			int startCZ = header.height * -336454163 >> 3;
			int startX = header.sizeX * -1629217465;
			int startZ = header.sizeY * -443129135;
			int level = header.flags * -495294733;
			int width = header.originZ * 1877547233;
			int height = header.originX * -542055129;
			int depth = header.originY * -1943761581;
			int sx = 0;
			int sz = 0;
			int dx = 1;
			int dz = 1;
			if (1 == rot) {
				sz = height - 1;
				dx = -1;
			} else if (2 == rot) {
				sz = height - 1;
				sx = depth - 1;
				dx = -1;
				dz = -1;
			} else if (3 == rot) {
				sx = depth - 1;
				dx = 1;
				dz = -1;
			}
			for (int z = startCZ; z < startCZ + depth; z++) {
				int tx = sz;
				for (int x = startCX; x < startCX + height; x++) {
					if (flip != 0) {
						tileData[width][startX + sx][tx + startZ] = (z << 3) + ((level << 24) + (x << 14)) + (rot << 1);
					} else {
						tileData[width][tx + startX][sx + startZ] = (x << 14) + (level << 24) + (z << 3) + (rot << 1);
					}
					tx += dx;
				}
				sx += dz;
			}
		}
		int capacity = client.regionCapacity * -174957779;
		regionIds = new int[capacity];
		entryKeys = new int[capacity];
		objectFiles = new byte[capacity][];
		overlayData = new byte[capacity][];
		mapData = null;
		overlayFiles = new byte[capacity][];
		auxData = new byte[capacity][];
		int regCount = 0;
		for (SectorHeader header = (SectorHeader) ResourceLoader2.requestQueue.first(); header != null; header = (SectorHeader) ResourceLoader2.requestQueue.nextCursor(-1454739267)) {
			int minRX = header.width * -925497063 >>> 3;
			int minRZ = header.height * -336454163 >>> 3;
			int maxRX = minRX + header.originX * -542055129;
			if (0 == (maxRX & 7)) {
				maxRX--;
			}
			int lastRX = maxRX >>> 3;
			int maxRZ = minRZ + header.originY * -1943761581;
			if (0 == (maxRZ & 7)) {
				maxRZ--;
			}
			int lastRZ = maxRZ >>> 3;
			for (int rx = minRX >>> 3; rx <= lastRX; rx++) {
				for (int rz = minRZ >>> 3; rz <= lastRZ; rz++) {
					int id = rx << 8 | rz;
					boolean dup = false;
					for (int j = 0; j < regCount; j++) {
						if (id == regionIds[j]) {
							dup = true;
							break;
						}
					}
					if (!dup && ObjectGroup.componentEnv.isInRange(packRegionKey(rx, rz, (byte) 86), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
						regionIds[regCount] = id;
						entryKeys[regCount] = packRegionKey(rx, rz, (byte) 115);
						regCount++;
					}
				}
			}
		}
		entryCount = -415073127 * regCount;
		setRegionOrigin(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, 15, false, -249068126);
	}

	public float getScale() {
		// Returns brightness, as getBrightness and getBrightnessValue do.
		return brightness;
	}

	void paintTiles(SceneRegion region, byte[][] data) {
		// Whole-region terrain pass over every slot of data, not only entryCount; the same steps
		// as drawBlocks.
		int count = data.length;
		for (int i = 0; i < count; i++) {
			byte[] buf = data[i];
			if (buf != null) {
				ByteBuffer2 pkt = new ByteBuffer2(buf);
				int tx = regionIds[i] >> 8;
				int ty = regionIds[i] & 255;
				int tileX = 64 * tx - anchor.x * 97548161;
				int tileY = 64 * ty - anchor.y * -875526773;
				if (!loaded && null != DisplayMode.cacheStore) {
					DisplayMode.cacheStore.flush((byte) 2);
				}
				// Terrain then landscape from one buffer; the second decoder continues where the
				// first stopped.
				region.decodeTerrain(pkt, tileX, tileY, anchor.x * 97548161, -875526773 * anchor.y, (byte) -11);
				region.decodeLandscape(Config.renderer, pkt, tileX, tileY, -1105443817);
			}
		}
		for (int i = 0; i < count; i++) {
			int tileX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
			int tileY = 64 * (regionIds[i] & 255) - anchor.y * -875526773;
			// Missing regions get a blank 64 by 64 fill while the origin Y term reads below 800:
			// origin 790 fills, 800 does not.
			if (data[i] == null && 444960377 * loadTicks < 800) {
				if (!loaded && null != DisplayMode.cacheStore) {
					DisplayMode.cacheStore.flush((byte) 86);
				}
				region.fillBlank(tileX, tileY, 64, 64, -1084128614);
			}
		}
	}

	void clearOnStateChange() {
		// Same as advanceState, with an explicit iterator.
		if (loadState == LoadFlags.TRANSIENT || LoadFlags.TRANSIENT == previousState) {
			return;
		}
		if (loadState == LoadFlags.PRIMARY || loadState == LoadFlags.TERTIARY || previousState != loadState && (loadState == LoadFlags.NONE || LoadFlags.NONE == previousState)) {
			Iterator holders = client.npcTable.iterator();
			while (holders.hasNext()) {
				ObjectHolder holder = (ObjectHolder) holders.next();
				ConfigEntry.removeNode((EntityContext) holder.value, 1568561764);
			}
			client.entityCount = 0;
			client.npcCount = 0;
			client.npcTable.clear();
		}
		previousState = loadState;
	}

	void clearOnStateChangeAlt() {
		// Same as advanceState, with an explicit iterator.
		if (loadState == LoadFlags.TRANSIENT || LoadFlags.TRANSIENT == previousState) {
			return;
		}
		if (loadState == LoadFlags.PRIMARY || loadState == LoadFlags.TERTIARY || previousState != loadState && (loadState == LoadFlags.NONE || LoadFlags.NONE == previousState)) {
			Iterator holders = client.npcTable.iterator();
			while (holders.hasNext()) {
				ObjectHolder holder = (ObjectHolder) holders.next();
				ConfigEntry.removeNode((EntityContext) holder.value, 1589992820);
			}
			client.entityCount = 0;
			client.npcCount = 0;
			client.npcTable.clear();
		}
		previousState = loadState;
	}

   void setRegion(int x, int y, int planes, boolean force) {
      // Same as setRegionOrigin without the wrapper, except the box text comes from
      // TextLookup.textTable rather than strings.
      if(3 == client.scriptPhase * 544876457) {
         if(this.loaded) {
            throw new IllegalStateException();
         }

         client.scriptPhase = 674083428;
         client.targetWorldId = -1801573219;
      }

      if(force || x != 417055373 * this.loadCycles || y != 444960377 * this.loadTicks) {
         this.loadCycles = x * 100323397;
         this.loadTicks = y * 1734835145;
         if(!this.loaded) {
            CacheIndexData.changeGameState(planes, -1853485681);
            OverlayRenderer2.drawTextBox(TextLookup.textTable.getText(RenderOptions.language, (byte)89), true, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
         }

         if(null != this.anchor) {
            this.cameraOffset = this.anchor;
         } else {
            this.cameraOffset = new Coordinate(0, 0, 0);
         }

         this.anchor = new Coordinate(0, (417055373 * this.loadCycles - (-818474553 * this.sizeX >> 4)) * 8, (this.loadTicks * 444960377 - (61302711 * this.sizeY >> 4)) * 8);
         this.sceneConfig = MapRenderer.findRegionAt(-818474553 * this.sizeX / 2 + 97548161 * this.anchor.x, -875526773 * this.anchor.y + -818474553 * this.sizeX / 2);
         this.staticElements = null;
         if(!this.loaded) {
            this.shiftRegion(planes);
         }

      }
   }

   void drawTiles(SceneRegion canvas, byte[][] data) {
      // Same as paintTiles.
      int minX = data.length;

      int byteBuf;
      for(byteBuf = 0; byteBuf < minX; ++byteBuf) {
         byte[] tileBuf = data[byteBuf];
         if(tileBuf != null) {
            ByteBuffer2 xChunk = new ByteBuffer2(tileBuf);
            // yChunk holds the region x and chunkX the region y; chunkY and chunkYY are the scene
            // tile offsets.
            int yChunk = regionIds[byteBuf] >> 8;
            int chunkX = regionIds[byteBuf] & 255;
            int chunkY = 64 * yChunk - anchor.x * 97548161;
            int chunkYY = 64 * chunkX - anchor.y * -875526773;
            if(!this.loaded && null != DisplayMode.cacheStore) {
               DisplayMode.cacheStore.flush((byte)31);
            }

            canvas.decodeTerrain(xChunk, chunkY, chunkYY, anchor.x * 97548161, -875526773 * anchor.y, (byte)-65);
            canvas.decodeLandscape(Config.renderer, xChunk, chunkY, chunkYY, -1324323087);
         }
      }

      // Regions without data are filled blank while close enough to the surface
      for(byteBuf = 0; byteBuf < minX; ++byteBuf) {
         int tileX = (regionIds[byteBuf] >> 8) * 64 - anchor.x * 97548161;
         int tileY = 64 * (regionIds[byteBuf] & 255) - anchor.y * -875526773;
         if(data[byteBuf] == null && 444960377 * loadTicks < 800) {
            if(!this.loaded && null != DisplayMode.cacheStore) {
               DisplayMode.cacheStore.flush((byte)75);
            }

            canvas.fillBlank(tileX, tileY, 64, 64, -1084128614);
         }
      }

   }

   void shiftScene(int spritesMap) {
      // Same shift as shiftRegion; in the culling branch the position test is written the other
      // way round with the same outcome.
      int deltaX = anchor.x * 97548161 - cameraOffset.x * 97548161;
      int deltaZ = -875526773 * anchor.y - -875526773 * cameraOffset.y;
      int layer;
      if(15 == spritesMap) {
         ObjectHolder spritesList;
         for(layer = 0; layer < client.entityCount * -2126793563; ++layer) {
            spritesList = client.entities[layer];
            if(null != spritesList) {
               EntityContext pos = (EntityContext)spritesList.value;

               Vector3 sceneObject;
               for(int deltaY = 0; deltaY < pos.pathX.length; ++deltaY) {
                  pos.pathX[deltaY] -= deltaX;
                  pos.pathY[deltaY] -= deltaZ;
               }

               sceneObject = Vector3.obtainCopy(pos.getPlacement().position);
               sceneObject.x -= (float)(deltaX * 512);
               sceneObject.z -= (float)(deltaZ * 512);
               pos.setPosition(sceneObject);
               sceneObject.release();
            }
         }
      } else {
         boolean removed = false;
         client.npcCount = 0;
         int i = this.sizeX * 1847823872 - 512;
         int model = this.sizeY * 1322216960 - 512;

         int posX;
         for(posX = 0; posX < -2126793563 * client.entityCount; ++posX) {
            ObjectHolder spritesList = client.entities[posX];
            if(null != spritesList) {
               EntityContext entity = (EntityContext)spritesList.value;
               Vector3 position = Vector3.obtainCopy(entity.getPlacement().position);
               position.x -= (float)(512 * deltaX);
               position.z -= (float)(deltaZ * 512);
               entity.setPosition(position);
               if((int)position.x < 0 || (int)position.x > i || (int)position.z < 0 || (int)position.z > model) {
                  entity.setEntryFlagged(null, 1866245174);
                  spritesList.unlink((byte)8);
                  removed = true;
               } else {
                  boolean mapPos = true;

                  for(int local = 0; local < entity.pathX.length; ++local) {
                     entity.pathX[local] -= deltaX;
                     entity.pathY[local] -= deltaZ;
                     if(entity.pathX[local] < 0 || entity.pathX[local] >= -818474553 * this.sizeX || entity.pathY[local] < 0 || entity.pathY[local] >= 61302711 * this.sizeY) {
                        mapPos = false;
                     }
                  }

                  if(mapPos) {
                     client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = -123837609 * entity.renderPriority;
                  } else {
                     entity.setEntryFlagged(null, 1769185821);
                     spritesList.unlink((byte)8);
                     removed = true;
                  }
               }

               position.release();
            }
         }

         // Rebuild the entity array from the list after removals
         if(removed) {
            client.entityCount = client.npcTable.countNodes((byte) 14) * 828707629;
            posX = 0;

            for(ObjectHolder holder : (Iterable<ObjectHolder>)client.npcTable) {
               client.entities[posX++] = holder;
            }
         }
      }

      // Players are shifted into the new frame, but they are never dropped here, whatever their
      // position.
      for(layer = 0; layer < 2048; ++layer) {
         InterfaceNode node = client.players[layer];
         if(null != node) {
            for(int step = 0; step < node.pathX.length; ++step) {
               node.pathX[step] -= deltaX;
               node.pathY[step] -= deltaZ;
            }

            Vector3 nodePosition = Vector3.obtainCopy(node.getPlacement().position);
            nodePosition.x -= (float)(512 * deltaX);
            nodePosition.z -= (float)(deltaZ * 512);
            node.setPosition(nodePosition);
            nodePosition.release();
         }
      }

      ModeSwitch[] projectiles = client.hintArrows;

      for(int index = 0; index < projectiles.length; ++index) {
         ModeSwitch projectile = projectiles[index];
         if(null != projectile) {
            projectile.frameCount -= 1265966592 * deltaX;
            projectile.clickCount -= 1874125312 * deltaZ;
         }
      }

      SceneObject object = (SceneObject)SceneObject.mapObjects.first();

      LocDefinition model1;
      int width;
      int height;
      while(object != null) {
         object.x -= deltaX * 1733839403;
         object.y -= deltaZ * 229952729;
         model1 = this.loader.loadDefinition(object.targetA * -558959965, 1541496077);
         if((object.extraA * 1717491967 & 1) == 0) {
            width = 506031617 * model1.sizeX;
            height = model1.sizeY * -691632821;
         } else {
            width = -691632821 * model1.sizeY;
            height = 506031617 * model1.sizeX;
         }

         if(LoadFlags.QUATERNARY != this.loadState && (object.x * -601086845 + width <= 0 || object.y * -1915292823 + height <= 0 || object.x * -601086845 >= -818474553 * this.sizeX || -1915292823 * object.y >= 61302711 * this.sizeY)) {
            object.unlink((byte)8);
         }

         object = (SceneObject)SceneObject.mapObjects.nextCursor(-964899733);
      }

      object = (SceneObject)SceneObject.globalObjects.first();

      while(null != object) {
         object.x -= deltaX * 1733839403;
         object.y -= deltaZ * 229952729;
         model1 = this.loader.loadDefinition(-558959965 * object.targetA, 1048983226);
         if((object.extraA * 1717491967 & 1) == 0) {
            width = model1.sizeX * 506031617;
            height = -691632821 * model1.sizeY;
         } else {
            width = -691632821 * model1.sizeY;
            height = model1.sizeX * 506031617;
         }

         if(LoadFlags.QUATERNARY != this.loadState && (width + -601086845 * object.x <= 0 || height + -1915292823 * object.y <= 0 || -601086845 * object.x >= -818474553 * this.sizeX || object.y * -1915292823 >= this.sizeY * 61302711)) {
            object.unlink((byte)8);
         }

         object = (SceneObject)SceneObject.globalObjects.nextCursor(-1713450947);
      }

      // The stamp is split in steps into the same x, y and plane fields as in shiftRegion.
      ContentHolder entry = (ContentHolder)client.tileContents.headNode(1995367255);

      while(null != entry) {
         int plane = (int)(8887952628637031705L * entry.stamp >> 28 & 3L);
         long packed = 8887952628637031705L * entry.stamp;
         int localX = (int)(packed & 16383L);
         packed = 8887952628637031705L * entry.stamp;
         int localY = (int)(packed >> 14 & 16383L);
         localX -= this.anchor.x * 97548161;
         localY -= this.anchor.y * -875526773;
         if(null != this.frameTemplate) {
            if(localX >= 0 && localY >= 0 && localX < -818474553 * this.sizeX && localY < this.sizeY * 61302711 && localX < this.frameTemplate.sizeX * -825657587 && localY < this.frameTemplate.sizeY * -769183969) {
               if(this.frameTemplate.tiles != null) {
                  this.frameTemplate.takeNet(plane, localX, localY, -916498210);
               }
            } else if(LoadFlags.QUATERNARY != this.loadState) {
               entry.unlink((byte)8);
            }
         }

         entry = (ContentHolder)client.tileContents.nextEntry();
      }

      if(0 != 801740609 * CacheBridge.destinationX) {
         CacheBridge.destinationX -= deltaX * -1661011775;
         CacheBridge.destinationY -= deltaZ * 324571057;
      }

      SceneUtils.clearCachedModels(false, 617529814);
      if(15 == spritesMap) {
         client.cameraX -= deltaX * -517024256;
         client.fixedCameraZ -= 992601600 * deltaZ;
         ObjectTile.lastRevision -= deltaX * 964497920;
         EntryDefinition.counter -= -987443712 * deltaZ;
         if(LayoutUtil.sceneCounter * 130907325 != 2 && 6 != 130907325 * LayoutUtil.sceneCounter) {
            TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte)50), (byte)109);
         }
      } else {
         SpriteEffect.counter -= deltaX * 852342955;
         DefinitionLoader.tickCount -= 769978039 * deltaZ;
         LookupTables.tableStamp -= deltaX * 1454095463;
         Engine.typeCode -= deltaZ * 1522574359;
         TextureProvider.pendingCount -= deltaX * 1921134080;
         Category2.counter -= -1169058304 * deltaZ;
         if(Math.abs(deltaX) > this.sizeX * -818474553 || Math.abs(deltaZ) > 61302711 * this.sizeY) {
            this.listener.markDirtyChecked(2005396713);
         }
      }

      GameReset.flushQueues(-504140555);
      FlagConfigE.clearEffectQueues((byte)81);
      client.scheduledTasks.clearAll();
      client.scheduledEvents.clear();
      client.scheduledUpdates.clear();
      NodeFactory.resetPending(982787604);
   }

   public boolean loadRegion3() {
      // Same polling build as loadRegions, except the static element group is looked up in
      // ResourceIdsPk.store rather than MapRenderer.archive.
      if(!this.loaded) {
         RefreshCallback.updateCycle(false, 1560878347);
      }

      this.overallRemaining = 0;

      for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
         if(!ObjectGroup.componentEnv.ensureEntry(this.entryKeys[entry], (byte)57)) {
            this.overallRemaining += 1907362537;
         }
      }

      if(this.staticElements == null) {
         if(this.sceneConfig != null && ResourceIdsPk.store.containsName(this.sceneConfig.name + "_staticelements", (byte)-52)) {
            if(!ResourceIdsPk.store.requestByKey(this.sceneConfig.name + "_staticelements", 845706284)) {
               this.overallRemaining += 1907362537;
            } else {
               this.staticElements = ClientUpdater.loadEntryGroup(ResourceIdsPk.store, this.sceneConfig.name + "_staticelements", client.accountShared, (byte)-108);
            }
         } else {
            this.staticElements = new PairTable(0);
         }
      }

      if(this.overallRemaining * -443585191 > 0) {
         if(this.overallTotal * -1665940489 < -443585191 * this.overallRemaining) {
            this.overallTotal = 36857135 * this.overallRemaining;
         }

         this.loadPhase = SceneOps2.ALTERNATE;
         return false;
      } else {
         for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
            if(this.objectFiles[entry] == null) {
               this.objectFiles[entry] = ObjectGroup.componentEnv.getFile(this.entryKeys[entry], OpcodeType.soundOpcode.code * 1682313603, -2075307514);
            }

            if(null == this.auxData[entry]) {
               this.auxData[entry] = ObjectGroup.componentEnv.getFile(this.entryKeys[entry], OpcodeType.nullOpcode.code * 1682313603, -2075307514);
            }

            if(null == this.overlayFiles[entry]) {
               this.overlayFiles[entry] = ObjectGroup.componentEnv.getFile(this.entryKeys[entry], 1682313603 * OpcodeType.chatOpcode.code, -2075307514);
            }

            if(null == this.overlayData[entry]) {
               this.overlayData[entry] = ObjectGroup.componentEnv.getFile(this.entryKeys[entry], 1682313603 * OpcodeType.textOpcode.code, -2075307514);
            }

            if(null != this.mapData && null == this.mapData[entry]) {
               this.mapData[entry] = ObjectGroup.componentEnv.getFile(this.entryKeys[entry], OpcodeType.mapOpcode.code * 1682313603, -2075307514);
            }
         }

         int previousMissing = this.phaseRemaining * 87188651;
         ScriptOps4 secondValue = new ScriptOps4(-1);
         ScriptOps4 firstValue = new ScriptOps4(-1);
         this.phaseRemaining = 0;

         for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
            byte[] flag = this.auxData[entry];
            int offsetX;
            int offsetY;
            int missing;
            if(null != flag) {
               offsetX = (this.regionIds[entry] >> 8) * 64 - this.anchor.x * 97548161;
               offsetY = 64 * (this.regionIds[entry] & 255) - this.anchor.y * -875526773;
               if(this.loadState.isCached((byte)53)) {
                  offsetX = 10;
                  offsetY = 10;
               }

               missing = ConnectionPool.flagVisible(this.loader, flag, offsetX, offsetY, -818474553 * this.sizeX, 61302711 * this.sizeY, firstValue, secondValue, (byte)-81);
               if(missing > 0) {
                  this.phaseRemaining += 235304451 * missing;
               }
            }

            byte[] overlay = this.overlayData[entry];
            if(null != overlay) {
               offsetX = (this.regionIds[entry] >> 8) * 64 - 97548161 * this.anchor.x;
               offsetY = 64 * (this.regionIds[entry] & 255) - -875526773 * this.anchor.y;
               if(this.loadState.isCached((byte)5)) {
                  offsetX = 10;
                  offsetY = 10;
               }

               missing = ConnectionPool.flagVisible(this.loader, overlay, offsetX, offsetY, -818474553 * this.sizeX, this.sizeY * 61302711, firstValue, secondValue, (byte)-65);
               if(missing > 0) {
                  this.phaseRemaining += 235304451 * missing;
               }
            }
         }

         if(this.phaseRemaining * 87188651 > 0) {
            if(previousMissing == this.phaseRemaining * 87188651) {
               if(0 != this.phaseStep * 215733715 && 1000 == client.cycle - this.phaseStep * 215733715) {
                  ArchiveCache3.sendPacket(firstValue.value * -1991258745, -1991258745 * secondValue.value, this.phaseRemaining * 87188651, 1320723006);
                  GameReset.drainMessageQueue((byte)-28);
               }
            } else {
               this.phaseStep = client.cycle * -767276453;
            }

            if(-1475844963 * this.phaseTotal < this.phaseRemaining * 87188651) {
               this.phaseTotal = this.phaseRemaining * -751593497;
            }

            this.loadPhase = SceneOps2.DEFAULT;
            return false;
         } else {
            if(!this.loaded && SceneOps2.SCRATCH != this.loadPhase) {
               OverlayRenderer2.drawTextBox(TextLookup.textTable.getText(RenderOptions.language, (byte)47) + MarkupHelper.LINE_BREAK + "(100%)", true, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
            }

            this.loadPhase = SceneOps2.EMPTY;
            if(!this.loaded && DisplayMode.cacheStore != null) {
               DisplayMode.cacheStore.flush((byte)39);
            }

            if(!this.loaded) {
               for(int index = 0; index < 2048; ++index) {
                  InterfaceNode node = client.players[index];
                  if(null != node) {
                     node.world = null;
                  }
               }

               for(int index = 0; index < client.entities.length; ++index) {
                  ObjectHolder holder = client.entities[index];
                  if(null != holder) {
                     ((BaseWalker)holder.value).world = null;
                  }
               }
            }

            if(!this.loaded) {
               LogoutManager.performLogout(true, 1671081217);
            }

            if(!this.loaded) {
               Flag2.clearPendingEntries(1978565961);
            }

            boolean hasOverlay = false;
            // The overlay pass only runs when sceneryDetail is 2 and at least one entry has
            // overlay data.
            if(GameState.preferences.sceneryDetail.getScaled((byte) -46) == 2) {
               for(int entry = 0; entry < -1283844183 * this.entryCount; ++entry) {
                  if(null != this.overlayData[entry] || this.overlayFiles[entry] != null) {
                     hasOverlay = true;
                     break;
                  }
               }
            }

            int modeIndex = CameraMode.findByValue(GameState.preferences.gameTimer.getCountIndex(8), -285710190).value * -2038526040;
            if(Config.renderer.isReady((byte) 0)) {
               ++modeIndex;
            }

            this.computeClip((byte)114);
            this.releaseResources(1055647882);
            this.frameTemplate = new Context(Config.renderer, 9, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, modeIndex, hasOverlay, Config.renderer.getAntialiasing() > 0);
            this.frameTemplate.selectPlane(false, (byte)0);
            this.frameTemplate.tick(client.sceneMode * 2035596163, (byte)3);
            this.frameTemplate.setSnapshot(this.cachedSprites, -1955317702);
            if(0 != client.sceneMode * 2035596163) {
               this.frameTemplate.init(SessionState.primaryCache, (byte)94);
            } else {
               this.frameTemplate.init(null, (byte)85);
            }

            this.minimap = new Bounds2();
            this.brightness = -0.05F + (float)(Math.random() / 10.0D);
            this.cache = new SceneRegion(this.frameTemplate, this.loader, 4, -818474553 * this.sizeX, 61302711 * this.sizeY, false, this.cache2, this.listener);
            this.cache.prepare(1591588711);
            this.cache.brightnessLevel = GameState.preferences.dataTable.getIndex(1632734268) * -1470756147;
            this.cache.detailEnabled = GameState.preferences.sceneryDetail.getScaled((byte) 88) == 2;
            this.cache.blendingEnabled = GameState.preferences.battleState.getStateFor(705922333) == 1;
            this.cache.texturesEnabled = GameState.preferences.textures.getFlagIndex((byte) -42) == 1;
            this.cache.lightingEnabled = GameState.preferences.lighting.getScaled((byte) -23) == 1;
            if(!this.loadState.isCached((byte)109)) {
               this.drawBlocks(this.cache, this.objectFiles, 1825042300);
            } else {
               this.drawSpritesAndFill(this.cache, this.objectFiles, -1642636445);
            }

            if(this.loaded) {
               this.sleepMillis(50, 1667170031);
            }

            this.listener.removeTile(this.sizeX * -818474553 >> 4, this.sizeY * 61302711 >> 4, -1983932725);
            this.listener.updateScene(this, -2144384752);
            // The overlay must be drawn before cache.draw, because cache.draw reads canvas.heights.
            // selectPlane(true) is turned back to false after each overlay step.
            if(hasOverlay) {
               this.frameTemplate.selectPlane(true, (byte)0);
               this.previousMapData = new SceneRegion(this.frameTemplate, this.loader, 1, this.sizeX * -818474553, this.sizeY * 61302711, true, this.cache2, this.listener);
               this.previousMapData.prepare(1638451604);
               this.previousMapData.brightnessLevel = GameState.preferences.dataTable.getIndex(1632734268) * -1470756147;
               this.previousMapData.detailEnabled = GameState.preferences.sceneryDetail.getScaled((byte) 23) == 2;
               this.previousMapData.blendingEnabled = GameState.preferences.battleState.getStateFor(705922333) == 1;
               this.previousMapData.texturesEnabled = GameState.preferences.textures.getFlagIndex((byte) 3) == 1;
               this.previousMapData.lightingEnabled = GameState.preferences.lighting.getScaled((byte) -23) == 1;
               if(!this.loadState.isCached((byte)48)) {
                  this.drawBlocks(this.previousMapData, this.overlayFiles, -789472428);
                  if(!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }
               } else {
                  this.drawSpritesAndFill(this.previousMapData, this.overlayFiles, -1642636445);
                  if(!this.loaded) {
                     RefreshCallback.updateCycle(true, 1560878347);
                  }
               }

               this.previousMapData.setPlaneHeights(0, this.cache.heights[0], 1355415153);
               this.previousMapData.applyHeights(Config.renderer, (int[][][])null, (byte)-79);
               this.frameTemplate.selectPlane(false, (byte)0);
               if(this.loaded) {
                  this.sleepMillis(50, 1884203741);
               }
            }

            this.cache.applyHeights(Config.renderer, hasOverlay?this.previousMapData.heights:(int[][][])null, (byte)-104);
            if(!this.loadState.isCached((byte)5)) {
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.drawMapSafe(this.cache, this.auxData, 2141580433);
               if(null != this.mapData) {
                  this.spawnSceneObjects((byte)52);
               }
            } else {
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.drawSprites(this.cache, this.auxData, -1458821774);
            }

            if(!this.loaded) {
               RefreshCallback.updateCycle(true, 1560878347);
            }

            this.cache.buildTiles(Config.renderer, hasOverlay?this.frameTemplate.activeLayers[0]:null, null, -1496926979);
            if(this.loaded) {
               this.sleepMillis(75, 1852925806);
            }

            this.cache.flushTilesWithLevels(Config.renderer, false, -641217964);
            if(this.loaded) {
               this.sleepMillis(75, 1604996646);
            }

            if(!this.loaded) {
               RefreshCallback.updateCycle(true, 1560878347);
            }

            if(hasOverlay) {
               this.frameTemplate.selectPlane(true, (byte)0);
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               if(!this.loadState.isCached((byte)76)) {
                  this.drawMapSafe(this.previousMapData, this.overlayData, 2074671571);
               } else {
                  this.drawSprites(this.previousMapData, this.overlayData, -1458821774);
               }

               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.previousMapData.buildTiles(Config.renderer, null, this.frameTemplate.layers[0], 440673076);
               this.previousMapData.flushTilesWithLevels(Config.renderer, true, 196979612);
               if(!this.loaded) {
                  RefreshCallback.updateCycle(true, 1560878347);
               }

               this.frameTemplate.selectPlane(false, (byte)0);
               if(this.loaded) {
                  this.sleepMillis(50, 1924024150);
               }
            }

            this.cache.complete(217739738);
            if(null != this.previousMapData) {
               this.previousMapData.complete(217739738);
            }

            this.frameTemplate.fillDefaults(174008063);
            if(this.loaded) {
               Clock.monotonicTime((byte)-50);

               while(!Config.renderer.isReady((byte)-76)) {
                  this.sleepMillis(1, 2063316478);
               }
            }

            // Plays the part of swapped in loadRegions, since loaded is exchanged during the
            // handover.
            boolean notifyLoader = false;
            if(this.loaded) {
               // Hand the finished scene over to the client thread and wait until it takes it
               SceneRegion2 previous = client.worldView;
               this.swapStateChecked(previous, 530206576);
               IntProperty.sink.assignHandler(previous, (byte)29);
               notifyLoader = true;
               Clock.monotonicTime((byte)33);
               synchronized(client.swapLock) {
                  client.swapPending = true;

                  try {
                     client.swapLock.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
               }

               client.worldView = this;
               // The previous scene is released only after client.worldView points at this one.
               previous.releaseResources(2112294608);
               this.shiftRegion(15);
               this.advanceState((byte)-90);
            } else {
               DisplayMode.cacheStore.flush((byte)41);
               this.listener.applyFog((byte)8);
               SceneObject.clearNodeLists(-1294149888);
            }

            for(int plane = 0; plane < 4; ++plane) {
               for(int tileX = 0; tileX < -818474553 * this.sizeX; ++tileX) {
                  for(int tileY = 0; tileY < 61302711 * this.sizeY; ++tileY) {
                     DefinitionStore.updateTile(plane, tileX, tileY, (byte)0);
                  }
               }
            }

            for(int index = 0; index < client.mapEffects.length; ++index) {
               if(null != client.mapEffects[index]) {
                  client.mapEffects[index].clearFlags(628248096);
               }
            }

            DateFormats.processGameTick((byte)80);
            TextKey.processPendingWidgets(766394348);
            if(TextStyle.getTextMetrics((byte)5) == ScriptCommands2.DEFAULT && client.connection.peekConnection(-747935683) != null && client.gameState * 625121461 == 15) {
               PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode45, client.connection.byteCounter, (byte)104);
               packet.buffer.writeIntBE(1057001181, (byte)-76);
               client.connection.sendPacket(packet, (byte)-112);
            }

            // Request the regions in the ring around the loaded area
            if(!this.loadState.isCached((byte)114)) {
               int minChunkX = (this.loadCycles * 417055373 - (this.sizeX * -818474553 >> 4)) / 8;
               int maxChunkX = (417055373 * this.loadCycles + (this.sizeX * -818474553 >> 4)) / 8;
               int minChunkY = (this.loadTicks * 444960377 - (this.sizeY * 61302711 >> 4)) / 8;
               int maxChunkY = (444960377 * this.loadTicks + (this.sizeY * 61302711 >> 4)) / 8;

               for(int chunkX = minChunkX - 1; chunkX <= 1 + maxChunkX; ++chunkX) {
                  for(int chunkY = minChunkY - 1; chunkY <= 1 + maxChunkY; ++chunkY) {
                     if(chunkX < minChunkX || chunkX > maxChunkX || chunkY < minChunkY || chunkY > maxChunkY) {
                        ObjectGroup.componentEnv.clearGroup(this.packRegionKey(chunkX, chunkY, (byte)122), -827887448);
                     }
                  }
               }
            }

            if(8 == client.gameState * 625121461) {
               CacheIndexData.changeGameState(10, -1853485681);
            } else if(625121461 * client.gameState == 3) {
               CacheIndexData.changeGameState(14, -1853485681);
            } else if(client.gameState * 625121461 == 1) {
               CacheIndexData.changeGameState(7, -1853485681);
            } else if(client.gameState * 625121461 == 17) {
               CacheIndexData.changeGameState(0, -1853485681);
            } else {
               CacheIndexData.changeGameState(19, -1853485681);
               if(client.connection.peekConnection(-881961571) != null) {
                  PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode62, client.connection.byteCounter, (byte)109);
                  client.connection.sendPacket(packet, (byte)-68);
               }
            }

            if(this.logTiming) {
               DebugConsole.print(Long.toString(Clock.monotonicTime((byte)-91) - -1005396414915393817L * this.loadTimestamp), 1198558419);
               this.logTiming = false;
            }

            if(notifyLoader) {
               synchronized(client.swapDoneLock) {
                  client.swapDoneLock.notify();
               }
            }

            return true;
         }
      }
   }

	public boolean loadRegion2() {
		// Same build as loadRegion3, except the template ends with finish rather than fillDefaults
		// and both packets are queued with queuePacket rather than sent at once.
		if (!loaded) {
			RefreshCallback.updateCycle(false, 1560878347);
		}

		overallRemaining = 0;

		for (int i = 0; i < entryCount * -1283844183; ++i) {
			if (!ObjectGroup.componentEnv.ensureEntry(entryKeys[i], (byte) -13)) {
				overallRemaining += 1907362537;
			}
		}

		if (null == staticElements) {
			if (null == sceneConfig
					|| !ResourceIdsPk.store.containsName(sceneConfig.name + "_staticelements", (byte) -42)) {
				staticElements = new PairTable(0);
			} else if (!ResourceIdsPk.store.requestByKey(sceneConfig.name + "_staticelements", 2048382973)) {
				overallRemaining += 1907362537;
			} else {
				staticElements = ClientUpdater.loadEntryGroup(ResourceIdsPk.store,
						sceneConfig.name + "_staticelements", client.accountShared, (byte) -31);
			}
		}

		if (overallRemaining * -443585191 > 0) {
			if (-1665940489 * overallTotal < overallRemaining * -443585191) {
				overallTotal = 36857135 * overallRemaining;
			}

			loadPhase = SceneOps2.ALTERNATE;
			return false;
		}

		for (int i = 0; i < entryCount * -1283844183; ++i) {
			if (null == objectFiles[i]) {
				objectFiles[i] = ObjectGroup.componentEnv.getFile(entryKeys[i], 1682313603
						* OpcodeType.soundOpcode.code, -2075307514);
			}

			if (null == auxData[i]) {
				auxData[i] = ObjectGroup.componentEnv.getFile(entryKeys[i], 1682313603
						* OpcodeType.nullOpcode.code, -2075307514);
			}

			if (null == overlayFiles[i]) {
				overlayFiles[i] = ObjectGroup.componentEnv.getFile(entryKeys[i], 1682313603
						* OpcodeType.chatOpcode.code, -2075307514);
			}

			if (null == overlayData[i]) {
				overlayData[i] = ObjectGroup.componentEnv.getFile(entryKeys[i], 1682313603
						* OpcodeType.textOpcode.code, -2075307514);
			}

			if (mapData != null && null == mapData[i]) {
				mapData[i] = ObjectGroup.componentEnv.getFile(entryKeys[i], 1682313603
						* OpcodeType.mapOpcode.code, -2075307514);
			}
		}

		int previousPending = phaseRemaining * 87188651;
		ScriptOps4 secondSlot = new ScriptOps4(-1);
		ScriptOps4 firstSlot = new ScriptOps4(-1);
		phaseRemaining = 0;

		for (int i = 0; i < entryCount * -1283844183; ++i) {
			byte[] regionData = auxData[i];
			if (null != regionData) {
				int offsetX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
				int offsetY = 64 * (regionIds[i] & 0xff) - anchor.y * -875526773;
				if (loadState.isCached((byte) 68)) {
					offsetX = 10;
					offsetY = 10;
				}

				int missing = ConnectionPool.flagVisible(loader, regionData,
						offsetX, offsetY, sizeX * -818474553, 61302711 * sizeY, firstSlot,
						secondSlot, (byte) -112);
				if (missing > 0) {
					phaseRemaining += 235304451 * missing;
				}
			}

			byte[] sceneData = overlayData[i];
			if (sceneData != null) {
				int offsetX = 64 * (regionIds[i] >> 8) - 97548161 * anchor.x;
				int offsetY = 64 * (regionIds[i] & 0xff) - -875526773 * anchor.y;
				if (loadState.isCached((byte) 49)) {
					offsetX = 10;
					offsetY = 10;
				}

				int missing = ConnectionPool.flagVisible(loader, sceneData, offsetX,
						offsetY, sizeX * -818474553, 61302711 * sizeY, firstSlot, secondSlot,
						(byte) -112);
				if (missing > 0) {
					phaseRemaining += 235304451 * missing;
				}
			}
		}

		if (87188651 * phaseRemaining > 0) {
			if (previousPending == 87188651 * phaseRemaining) {
				if (0 != phaseStep * 215733715
						&& 1000 == client.cycle - phaseStep * 215733715) {
					ArchiveCache3.sendPacket(firstSlot.value * -1991258745,
							-1991258745 * secondSlot.value, 87188651 * phaseRemaining, 650948059);
					GameReset.drainMessageQueue((byte) -2);
				}
			} else {
				phaseStep = -767276453 * client.cycle;
			}

			if (-1475844963 * phaseTotal < 87188651 * phaseRemaining) {
				phaseTotal = -751593497 * phaseRemaining;
			}

			loadPhase = SceneOps2.DEFAULT;
			return false;
		} else {
			if (!loaded && SceneOps2.SCRATCH != loadPhase) {
				OverlayRenderer2.drawTextBox(TextLookup.textTable.getText(
						RenderOptions.language, (byte) 51)
						+ MarkupHelper.LINE_BREAK + "(100%)", true, Config.renderer, CacheSlotA.renderer,
						FlagConfigC.cacheHandle);
			}

			loadPhase = SceneOps2.EMPTY;
			if (!loaded && DisplayMode.cacheStore != null) {
				DisplayMode.cacheStore.flush((byte) 35);
			}

			// A fresh load (not loaded) drops the players' and the holders' world
			// references. Each holder value must be a BaseWalker or the cast throws.
			if (!loaded) {
				for (int i = 0; i < 2048; ++i) {
					InterfaceNode player = client.players[i];
					if (null != player) {
						player.world = null;
					}
				}

				for (int i = 0; i < client.entities.length; ++i) {
					ObjectHolder holder = client.entities[i];
					if (null != holder) {
						((BaseWalker) holder.value).world = null;
					}
				}
			}

			if (!loaded) {
				LogoutManager.performLogout(true, 1916605684);
			}

			if (!loaded) {
				Flag2.clearPendingEntries(-510758779);
			}

			boolean layered = false;
			if (2 == GameState.preferences.sceneryDetail.getScaled((byte) 57)) {
				for (int i = 0; i < entryCount * -1283844183; ++i) {
					if (null != overlayData[i] || overlayFiles[i] != null) {
						layered = true;
						break;
					}
				}
			}

			int levels = CameraMode.findByValue(
					GameState.preferences.gameTimer.getCountIndex(8), -840724889).value
					* -2038526040;
			if (Config.renderer.isReady((byte) 0)) {
				++levels;
			}

			computeClip((byte) 92);
			releaseResources(2069269045);
			frameTemplate = new Context(Config.renderer, 9, 4, sizeX * -818474553, sizeY
					* 61302711, levels, layered, Config.renderer.getAntialiasing() > 0);
			frameTemplate.selectPlane(false, (byte) 0);
			frameTemplate.tick(client.sceneMode * 2035596163, (byte) 3);
			frameTemplate.setSnapshot(cachedSprites, -1855879901);
			if (0 != client.sceneMode * 2035596163) {
				frameTemplate.init(SessionState.primaryCache, (byte) 87);
			} else {
				frameTemplate.init(null, (byte) 119);
			}

			minimap = new Bounds2();
			brightness = -0.05F + (float) (Math.random() / 10.0D);
			cache = new SceneRegion(frameTemplate, loader, 4, sizeX
					* -818474553, 61302711 * sizeY, false, cache2, listener);
			cache.prepare(2104481797);
			cache.brightnessLevel = -1470756147 * GameState.preferences.dataTable.getIndex(1632734268);
			cache.detailEnabled = 2 == GameState.preferences.sceneryDetail.getScaled((byte) -106);
			cache.blendingEnabled = 1 == GameState.preferences.battleState.getStateFor(705922333);
			cache.texturesEnabled = GameState.preferences.textures.getFlagIndex((byte) -9) == 1;
			cache.lightingEnabled = GameState.preferences.lighting.getScaled((byte) -74) == 1;
			if (!loadState.isCached((byte) 67)) {
				drawBlocks(cache, objectFiles, -1953712559);
			} else {
				drawSpritesAndFill(cache, objectFiles, -1642636445);
			}

			if (loaded) {
				sleepMillis(50, 2132819598);
			}

			listener.removeTile(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, -1953018791);
			listener.updateScene(this, -2146759542);
			if (layered) {
				frameTemplate.selectPlane(true, (byte) 0);
				previousMapData = new SceneRegion(frameTemplate, loader, 1, sizeX
						* -818474553, 61302711 * sizeY, true, cache2, listener);
				previousMapData.prepare(1764034477);
				previousMapData.brightnessLevel = -1470756147 * GameState.preferences.dataTable.getIndex(1632734268);
				previousMapData.detailEnabled = 2 == GameState.preferences.sceneryDetail.getScaled((byte) 46);
				previousMapData.blendingEnabled = 1 == GameState.preferences.battleState.getStateFor(705922333);
				previousMapData.texturesEnabled = 1 == GameState.preferences.textures.getFlagIndex((byte) 95);
				previousMapData.lightingEnabled = 1 == GameState.preferences.lighting.getScaled((byte) -123);
				if (!loadState.isCached((byte) 40)) {
					drawBlocks(previousMapData, overlayFiles, 466475321);
					if (!loaded) {
						RefreshCallback.updateCycle(true, 1560878347);
					}
				} else {
					drawSpritesAndFill(previousMapData, overlayFiles, -1642636445);
					if (!loaded) {
						RefreshCallback.updateCycle(true, 1560878347);
					}
				}

				previousMapData.setPlaneHeights(0, cache.heights[0], 1479315923);
				previousMapData.applyHeights(Config.renderer, null, (byte) -40);
				frameTemplate.selectPlane(false, (byte) 0);
				if (loaded) {
					sleepMillis(50, 1977414980);
				}
			}

			cache.applyHeights(Config.renderer, layered ? previousMapData.heights : null, (byte) -41);
			if (!loadState.isCached((byte) 1)) {
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				drawMapSafe(cache, auxData, 2118528408);
				if (mapData != null) {
					spawnSceneObjects((byte) 52);
				}
			} else {
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				drawSprites(cache, auxData, -1458821774);
			}

			if (!loaded) {
				RefreshCallback.updateCycle(true, 1560878347);
			}

			cache.buildTiles(Config.renderer, layered ? frameTemplate.activeLayers[0] : null, null, 387577536);
			if (loaded) {
				sleepMillis(75, 1942419882);
			}

			cache.flushTilesWithLevels(Config.renderer, false, -1592233425);
			if (loaded) {
				sleepMillis(75, 1862953825);
			}

			if (!loaded) {
				RefreshCallback.updateCycle(true, 1560878347);
			}

			if (layered) {
				frameTemplate.selectPlane(true, (byte) 0);
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				if (!loadState.isCached((byte) 49)) {
					drawMapSafe(previousMapData, overlayData, 2131307879);
				} else {
					drawSprites(previousMapData, overlayData, -1458821774);
				}

				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				previousMapData.buildTiles(Config.renderer, null, frameTemplate.layers[0], 478479216);
				previousMapData.flushTilesWithLevels(Config.renderer, true, 1114047598);
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				frameTemplate.selectPlane(false, (byte) 0);
				if (loaded) {
					sleepMillis(50, 1886777120);
				}
			}

			cache.complete(217739738);
			if (null != previousMapData) {
				previousMapData.complete(217739738);
			}

			frameTemplate.finish(1915174173);
			if (loaded) {
				Clock.monotonicTime((byte) -2);

				while (!Config.renderer.isReady((byte) -35)) {
					sleepMillis(1, 1615983243);
				}
			}

			boolean swapped = false;
			if (loaded) {
				SceneRegion2 previous = client.worldView;
				// The new region is made active only after another thread notifies swapLock. An
				// interrupt is swallowed and treated like a notify. The previous region is
				// released only after the switch.
				swapStateChecked(previous, 530206576);
				IntProperty.sink.assignHandler(previous, (byte) 75);
				swapped = true;
				Clock.monotonicTime((byte) -49);
				synchronized (client.swapLock) {
					client.swapPending = true;

					try {
						client.swapLock.wait();
					} catch (InterruptedException e) {
						;
					}
				}
				client.worldView = this;
				previous.releaseResources(2071413656);
				shiftRegion(15);
				advanceState((byte) 34);
			} else {
				DisplayMode.cacheStore.flush((byte) 64);
				listener.applyFog((byte) 8);
				SceneObject.clearNodeLists(-496910420);
			}

			for (int worldDefinition = 0; worldDefinition < 4; ++worldDefinition) {
				for (int x = 0; x < sizeX * -818474553; ++x) {
					for (int y = 0; y < 61302711 * sizeY; ++y) {
						DefinitionStore.updateTile(worldDefinition, x, y, (byte) 0);
					}
				}
			}

			for (int worldDefinition = 0; worldDefinition < client.mapEffects.length; ++worldDefinition) {
				if (null != client.mapEffects[worldDefinition]) {
					client.mapEffects[worldDefinition].clearFlags(628248096);
				}
			}

			DateFormats.processGameTick((byte) 67);
			TextKey.processPendingWidgets(-1759871502);
			if (ScriptCommands2.DEFAULT == TextStyle.getTextMetrics((byte) 5)
					&& null != client.connection.peekConnection(322332438)
					&& 625121461 * client.gameState == 15) {
				PooledBuffer firstPacket = LoaderTask.createStreamBuffer(
						Opcodes.opcode45, client.connection.byteCounter, (byte) 27);
				firstPacket.buffer.writeIntBE(1057001181, (byte) -71);
				client.connection.queuePacket(firstPacket);
			}

			if (!loadState.isCached((byte) 53)) {
				int minRegionX = (417055373 * loadCycles - (sizeX * -818474553 >> 4)) / 8;
				int maxRegionX = (417055373 * loadCycles + (sizeX * -818474553 >> 4)) / 8;
				int minRegionY = (444960377 * loadTicks - (sizeY * 61302711 >> 4)) / 8;
				int maxRegionY = (444960377 * loadTicks + (sizeY * 61302711 >> 4)) / 8;

				// only the ring of regions just outside the loaded area
				for (int regionX = minRegionX - 1; regionX <= 1 + maxRegionX; ++regionX) {
					for (int regionY = minRegionY - 1; regionY <= 1 + maxRegionY; ++regionY) {
						if (regionX < minRegionX || regionX > maxRegionX || regionY < minRegionY
								|| regionY > maxRegionY) {
							ObjectGroup.componentEnv.clearGroup(packRegionKey(regionX, regionY, (byte) 18), 1933468295);
						}
					}
				}
			}

			if (8 == 625121461 * client.gameState) {
				CacheIndexData.changeGameState(10, -1853485681);
			} else if (625121461 * client.gameState == 3) {
				CacheIndexData.changeGameState(14, -1853485681);
			} else if (client.gameState * 625121461 == 1) {
				CacheIndexData.changeGameState(7, -1853485681);
			} else if (client.gameState * 625121461 == 17) {
				CacheIndexData.changeGameState(0, -1853485681);
			} else {
				CacheIndexData.changeGameState(19, -1853485681);
				if (null != client.connection.peekConnection(64221433)) {
					PooledBuffer secondPacket = LoaderTask.createStreamBuffer(
							Opcodes.opcode62, client.connection.byteCounter, (byte) 90);
					client.connection.queuePacket(secondPacket);
				}
			}

			if (logTiming) {
				DebugConsole.print(
						Long.toString(Clock.monotonicTime((byte) 8) -
								-1005396414915393817L * loadTimestamp), 1198558419);
				logTiming = false;
			}

			// swapDoneLock is notified only after the swap and all the state changes above are done.
			if (swapped) {
				synchronized (client.swapDoneLock) {
					client.swapDoneLock.notify();
				}
			}

			return true;
		}
	}

	void sleepFor(int rateMs) {
		try {
			// An interrupt ends the sleep and is dropped; sleepBriefly is identical.
			Thread.sleep(rateMs);
		} catch (InterruptedException e) {}
	}

	void sleepBriefly(int rateMs) {
		try {
			Thread.sleep(rateMs);
		} catch (InterruptedException e) {}
	}

	void drawFloorTiles(SceneRegion terrain, byte[][] steps) {
		// Same two passes as drawSpritesAndFill, but the plane-0 filter reads terrain.groundOnly
		// rather than firstPlaneOnly.
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.flush((byte) 74);
			}
			for (int xSquare = 0; xSquare < -818474553 * sizeX >> 3; xSquare++) {
				for (int ySquare = 0; ySquare < 61302711 * sizeY >> 3; ySquare++) {
					int val = tileData[i][xSquare][ySquare];
					if (val != -1) {
						int sceneLvl = val >> 24 & 0x3;
						if (!terrain.groundOnly || sceneLvl == 0) {
							int rotation = val >> 1 & 0x3;
							int areaId = val >> 14 & 0x3ff;
							int realWorldX = val >> 3 & 0x7ff;
							// areaId holds the source chunk x and realWorldX the source chunk y;
							// each divides by 8 for the region id.
							int regionId = (areaId / 8 << 8) + realWorldX / 8;
							for (int index = 0; index < regionIds.length; index++) {
								if (regionId == regionIds[index]
										&& null != steps[index]) {
									ByteBuffer2 buff = new ByteBuffer2(steps[index]);
									terrain.decodeTerrainRotated(buff, i, xSquare * 8, ySquare * 8,
											sceneLvl, areaId, realWorldX, rotation,
											-2057546473);
									terrain.decodeLandscapeRotated(Config.renderer, buff, i,
											xSquare * 8, ySquare * 8, sceneLvl, areaId,
											realWorldX, rotation, (byte) 1);
									break;
								}
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.flush((byte) 60);
			}
			for (int xSquare = 0; xSquare < -818474553 * sizeX >> 3; xSquare++) {
				for (int ySquare = 0; ySquare < 61302711 * sizeY >> 3; ySquare++) {
					if (-1 == tileData[i][xSquare][ySquare]) {
						terrain.fillEmpty(i, xSquare * 8, ySquare * 8, 8, 8, (byte) 0);
					}
				}
			}
		}
	}

	void drawFloorTilesAlt(SceneRegion terrain, byte[][] steps) {
		// Identical to drawFloorTiles.
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.flush((byte) 21);
			}
			for (int xSquare = 0; xSquare < -818474553 * sizeX >> 3; xSquare++) {
				for (int ySquare = 0; ySquare < 61302711 * sizeY >> 3; ySquare++) {
					int val = tileData[i][xSquare][ySquare];
					if (val != -1) {
						int sceneLvl = val >> 24 & 0x3;
						if (!terrain.groundOnly || sceneLvl == 0) {
							int rotation = val >> 1 & 0x3;
							int areaId = val >> 14 & 0x3ff;
							int realWorldX = val >> 3 & 0x7ff;
							int regionId = (areaId / 8 << 8) + realWorldX / 8;
							for (int index = 0; index < regionIds.length; index++) {
								if (regionId == regionIds[index]
										&& null != steps[index]) {
									ByteBuffer2 buff = new ByteBuffer2(steps[index]);
									terrain.decodeTerrainRotated(buff, i, xSquare * 8, ySquare * 8,
											sceneLvl, areaId, realWorldX, rotation,
											-1978193005);
									terrain.decodeLandscapeRotated(Config.renderer, buff, i,
											xSquare * 8, ySquare * 8, sceneLvl, areaId,
											realWorldX, rotation, (byte) 1);
									break;
								}
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.flush((byte) 61);
			}
			for (int xSquare = 0; xSquare < -818474553 * sizeX >> 3; xSquare++) {
				for (int ySquare = 0; ySquare < 61302711 * sizeY >> 3; ySquare++) {
					if (-1 == tileData[i][xSquare][ySquare]) {
						terrain.fillEmpty(i, xSquare * 8, ySquare * 8, 8, 8, (byte) 0);
					}
				}
			}
		}
	}

	public Bounds2 getMinimap() {
		return minimap;
	}

	void drawLandscape(SceneRegion terrain, byte[][] landscapeData) {
		// Same loc pass as drawMap.
		for (int i = 0; i < entryCount * -1283844183; i++) {
			byte[] data = landscapeData[i];
			if (null != data) {
				int offsetX = (regionIds[i] >> 8) * 64 - anchor.x * 97548161;
				int offsetY = (regionIds[i] & 0xff) * 64 - anchor.y * -875526773;

				if (!loaded) {
					DisplayMode.cacheStore.flush((byte) 75);
				}

				terrain.decodeLocsShifted(Config.renderer, data, offsetX, offsetY, 512951557);

				if (loaded) {
					sleepMillis(10, 1989651291);
				}
			}
		}
	}

	void drawBlocks(SceneRegion terrain, byte[][] blocks, int token) {
		try {
			// Whole-region terrain pass loadRegions uses for non-template loads: each block with
			// bytes is decoded at its region's offset, then regions without bytes are
			// blank-filled.
			int count = blocks.length;
			for (int index = 0; index < count; index++) {
				byte[] blockData = blocks[index];
				if (blockData != null) {
					ByteBuffer2 buffer = new ByteBuffer2(blockData);
					int regionX = regionIds[index] >> 8;
					int regionY = regionIds[index] & 0xff;
					int offsetX = regionX * 64 - anchor.x * 97548161;
					int offsetY = regionY * 64 - anchor.y * -875526773;
					if (!loaded && null != DisplayMode.cacheStore) {
						DisplayMode.cacheStore.flush((byte) 3);
					}
					// decodeTerrain also receives the anchor beside the region offset;
					// decodeLandscape then continues in the same buffer.
					terrain.decodeTerrain(buffer, offsetX, offsetY, anchor.x
							* 97548161, -875526773 * anchor.y, (byte) -17);
					terrain.decodeLandscape(Config.renderer, buffer, offsetX, offsetY, -573551790);
				}
			}
			for (int index = 0; index < count; index++) {
				int offsetX = (regionIds[index] >> 8) * 64 - anchor.x * 97548161;
				int offsetY = (regionIds[index] & 0xff) * 64 - anchor.y * -875526773;
				// Blank filling runs only after every block is decoded, and only while the origin
				// Y term reads below 800.
				if (blocks[index] == null && 444960377 * loadTicks < 800) {
					if (!loaded && null != DisplayMode.cacheStore) {
						DisplayMode.cacheStore.flush((byte) 55);
					}
					terrain.fillBlank(offsetX, offsetY, 64, 64, -1084128614);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ah(" + ')');
		}
	}

	void spawnObjects() {
		// Each region gets an index in client.loadedRegionIds. An id not already in the list is
		// appended.
		for (int i = 0, max = mapData.length; i < max; i++) {
			if (mapData[i] != null) {
				int index = -1;
				for (int s = 0; s < -795509727 * client.loadedRegionCount; s++) {
					if (client.loadedRegionIds[s] == regionIds[i]) {
						index = s;
						break;
					}
				}
				if (-1 == index) {
					client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[i];
					// Adding the negated constant equals the -= form in the other spawn passes.
					index = (client.loadedRegionCount += -1759967263) * -795509727 - 1;
				}
				ByteBuffer2 buffer = new ByteBuffer2(mapData[i]);
				int count = 0;
				while (-129418455 * buffer.offset < mapData[i].length
						&& count < 511 && 1826503609 * client.npcCount < 1023) {
					// Same key layout as spawnSceneObjects: region slot in bits 0 to 5, record
					// counter above.
					int id = index | (count++) << 6;
					int value = buffer.readUnsignedShort((byte) 20);
					int scene = value >> 14;
					int offsetX = value >> 7 & 0x3f;
					int offsetY = value & 0x3f;
					int localX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161
							+ offsetX;
					int localY = 64 * (regionIds[i] & 0xff) - anchor.y
							* -875526773 + offsetY;
					int key = buffer.readUnsignedShort((byte) 114);
					CacheEntry2 objectDef = ResourceLoader4.loaderHandle
							.getEntry(key, -1620855877);
					if (null == (ObjectHolder) client.npcTable.findNode(id)
							&& (objectDef.lightLevel & 0x1) > 0 && localX >= 0
							&& localX + -2002927623 * objectDef.minimapColor < sizeX
							* -818474553 && localY >= 0
							&& localY + objectDef.minimapColor * -2002927623 < 61302711
									* sizeY) {
						EntityContext entity = new EntityContext(frameTemplate);
						entity.renderPriority = -1645397913 * id;
						ObjectHolder holder = new ObjectHolder(entity);
						client.npcTable.addNode(holder, id);
						client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
						client.entityIndices[(client.npcCount += 875256457)
								* 1826503609 - 1] = id;
						entity.bleedFlags = -1779947501 * client.cycle;
						entity.setEntryFlagged(objectDef, 1651249049);
						entity.setTileSize(entity.entry.minimapColor * -2002927623, (byte)99);
						entity.turnTarget = 12619487 * (1658148735 * entity.entry.animationSpeed << 3);
						entity.setFacing((entity.entry.defaultBehaviour.current(1080755828).getOrientation((byte) -24) << 11 & 0x3fff), true, -2138278552);
						entity.teleportTo(scene, localX, localY, true, entity.getTileSizeAt(-447176694), 1893083294);
					}
				}
			}
		}
	}

	public byte[][] getChunkData(int plane) {
		// Reads renderFlags rather than overlayFlags; null when cache, its array or the plane
		// entry is missing.
		if (cache == null || null == cache.renderFlags
				|| null == cache.renderFlags[plane]) {
			return (byte[][]) null;
		}
		return cache.renderFlags[plane];
	}

	// Spawns the objects listed in each region's map data that fall inside the scene bounds.
	void loadTiles() {
		int length = mapData.length;
		for (int i = 0; i < length; i++) {
			if (null != mapData[i]) {
				int found = -1;
				for (int n = 0; n < -795509727 * client.loadedRegionCount; n++) {
					if (client.loadedRegionIds[n] == regionIds[i]) {
						found = n;
						break;
					}
				}
				if (-1 == found) {
					client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[i];
					found = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
				}
				ByteBuffer2 reader = new ByteBuffer2(mapData[i]);
				int count = 0;
				// Same limits as spawnSceneObjects: end of file, 511 records, or npcCount at 1023.
				while (-129418455 * reader.offset < mapData[i].length && count < 511 && client.npcCount * 1826503609 < 1023) {
					int key = found | count++ << 6;
					int packed = reader.readUnsignedShort((byte) 108);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					int worldX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161 + localX;
					int worldY = 64 * (regionIds[i] & 0xff) - anchor.y * -875526773 + localY;
					CacheEntry2 def = ResourceLoader4.loaderHandle.getEntry(reader.readUnsignedShort((byte) 50), -1620855877);
					if (null == (ObjectHolder) client.npcTable.findNode(key) && (def.lightLevel & 1) > 0 && worldX >= 0 && worldX + -2002927623 * def.minimapColor < -818474553 * sizeX && worldY >= 0 && worldY + def.minimapColor * -2002927623 < 61302711 * sizeY) {
						EntityContext entity = new EntityContext(frameTemplate);
						entity.renderPriority = -1645397913 * key;
						ObjectHolder holder = new ObjectHolder(entity);
						client.npcTable.addNode(holder, key);
						client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
						client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = key;
						entity.bleedFlags = -1779947501 * client.cycle;
						entity.setEntryFlagged(def, 2041930706);
						entity.setTileSize(entity.entry.minimapColor * -2002927623, (byte)54);
						entity.turnTarget = 12619487 * (1658148735 * entity.entry.animationSpeed << 3);
						entity.setFacing(entity.entry.defaultBehaviour.current(1480479887).getOrientation((byte) 19) << 11 & 0x3fff, true, -2138278552);
						entity.teleportTo(level, worldX, worldY, true, entity.getTileSizeAt(-447176694), 1893083294);
					}
				}
			}
		}
	}

	public void reset3() {
		anchor = new Coordinate();
		loadTicks = 0;
		loadCycles = 0;
	}

	public static int getAngle(Transform2 transform, byte unused) {
		try {
			// Turns a forward unit vector by the transform and measures its heading in the x-z
			// plane.
			Vector3 vector = Vector3.of(0.0F, 0.0F, 1.0F);
			vector.rotateBy(transform);
			// atan2(x, z) gives radians from -pi to pi, zero along +z.
			double atan2 = Math.atan2(vector.x, vector.z);
			vector.release();
			// Negative angles get 2 pi added, giving 0 up to 2 pi.
			if (atan2 < 0.0D) {
				atan2 = 3.141592653589793D + atan2 + 3.141592653589793D;
			}
			// Scaled to 16384 units per full turn and masked to 0..16383: +x gives 4096, -z gives
			// 8192, -x gives 12288.
			return (int) (atan2 / 6.283185307179586D * 16384.0D) & 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.f(" + ')');
		}
	}

	public static int editDistance(CharSequence first, CharSequence second, byte unused) {
		try {
			// Levenshtein distance with two rolling rows; an empty input returns the other's
			// length without allocating.
			int firstLength = first.length();
			int secondLength = second.length();
			if (0 == firstLength) {
				return secondLength;
			} else if (secondLength == 0) {
				return firstLength;
			} else {
				// Rows span the first string, so memory grows with its length alone.
				int[] previousRow = new int[1 + firstLength];
				int[] currentRow = new int[firstLength + 1];

				int i;
				// Row zero: turning each prefix of first into an empty string costs its length.
				for (i = 0; i <= firstLength; ++i) {
					previousRow[i] = i;
				}

				for (i = 1; i <= secondLength; ++i) {
					currentRow[0] = i;
					char ch = second.charAt(i - 1);

					for (int j = 1; j <= firstLength; ++j) {
						int cost = first.charAt(j - 1) == ch ? 0 : 1;
						// Cheapest of insert (left + 1), delete (above + 1) and substitute or keep
						// (diagonal + cost).
						currentRow[j] = Math.min(Math.min(currentRow[j - 1] + 1, previousRow[j] + 1), previousRow[j - 1] + cost);
					}

					// The rows swap so previousRow holds the row just finished; after the last
					// pass it holds the answer. Example: kitten and sitting give 3.
					int[] swap = previousRow;
					previousRow = currentRow;
					currentRow = swap;
				}

				return previousRow[firstLength];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.b(" + ')');
		}
	}

	public static void applyToggles(boolean firstToggle, boolean secondToggle, int unused) {
		try {
			// Each flag advances its own tick counter and rebuilds its table; both may run in one
			// call, the first before the second.
			if (firstToggle) {
				ColourUtils.tickA += 615377777;
				KeyHandler.initHsvTable((byte) -57);
			}

			if (secondToggle) {
				ColourUtils.tickB += 746227757;
				KeyRef.initColorTables(-2014634169);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.p(" + ')');
		}
	}

	static final void processUpdates(int ignored) {
		try {
			// First drains changed definition indices: each goes through applyStatusUpdate and is
			// recorded in the 32-entry changedIds ring.
			for (int j = ConnectionPool.definitions.lookup.pollIndexAt(true, 1501885908); j != -1; j = ConnectionPool.definitions.lookup.pollIndexAt(false, 1636501157)) {
				SystemInfo.applyStatusUpdate(j, -354215297);
				// Ring slot is the advanced count minus one, masked with 31: a count of 33 lands
				// in slot 0 and overwrites what was there.
				client.changedIds[(client.changedIdCount += 1102514435) * -135353941 - 1 & 31] = j;
			}

			// Then drains pooled update nodes. The type picks what to change and the key's low
			// bits name the target; types not listed below are ignored.
			for (SoundEffect effect = SoundEffect.pollFreeNode(); null != effect; effect = SoundEffect.pollFreeNode()) {
				int type = effect.getType(-795326880);
				long key = effect.getLowBits(-429420191);
				// Types 1 and 2 store an int or text in syncTracker and record the key in their
				// own 32-entry rings.
				if (type == 1) {
					Buffer buffer = ScriptOps10.clientState.getSpriteChecked((int) key, (byte) 1);
					Resources2.syncTracker.storeCount(buffer, -848061995 * effect.count);
					client.intUpdateIds[(client.intUpdateCount -= 205701409) * 1349385503 - 1 & 31] = (int) key;
				} else if (type == 2) {
					Buffer buffer = ScriptOps10.clientState.getSpriteChecked((int) key, (byte) 1);
					Resources2.syncTracker.storeObject(buffer, effect.text, -1846440214);
					client.textUpdateIds[(client.textUpdateCount += 1556675519) * -345443265 - 1 & 31] = (int) key;
				} else if (type == 3) {
					// Most interface cases compare before writing and call markRedraw only when
					// something changed.
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 87);
					if (!effect.text.equals(frame.actionText)) {
						frame.actionText = effect.text;
						FrameUpdater.markRedraw(frame, (byte) -65);
					}
				} else if (type == 23) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 88);
					// Compares booleans: count equal to 1 against flagDa.
					if (1 == effect.count * -848061995 != frame.flagDa) {
						frame.flagDa = -848061995 * effect.count == 1;
						FrameUpdater.markRedraw(frame, (byte) -65);
					}
				} else if (type == 4) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 103);
					int value = -848061995 * effect.count;
					int secondValue = effect.index * 1781646335;
					int thirdValue = 1063782041 * effect.extra;
					// The three values change together, and effectHj is cleared so it is rebuilt
					// from them.
					if (value != frame.locTypeBg * 1795407587 || frame.modelGroupBc * -885699141 != secondValue || frame.spriteIdBy * -746785479 != thirdValue) {
						frame.locTypeBg = 683243211 * value;
						frame.modelGroupBc = secondValue * 1550741363;
						frame.spriteIdBy = thirdValue * -1354798839;
						frame.effectHj = null;
						FrameUpdater.markRedraw(frame, (byte) -121);
					}
				} else if (type == 5) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 111);
					if (2073851661 * frame.colorIndex != effect.count * -848061995) {
						// -1 removes the animator; any other value creates one if needed and
						// starts that sequence. colorIndex follows either way.
						if (-1 != effect.count * -848061995) {
							if (null == frame.animatorGc) {
								frame.animatorGc = new WidgetModel();
							}

							frame.animatorGc.startSequenceSimple(-848061995 * effect.count, (byte) -36);
						} else {
							frame.animatorGc = null;
						}

						frame.colorIndex = 1681423337 * effect.count;
						FrameUpdater.markRedraw(frame, (byte) -87);
					}
				} else if (6 == type) {
					int value = -848061995 * effect.count;
					// 15-bit colour expanded to 24-bit RGB
					int colour = ((value & 31) << 3) + (((value >> 10 & 31) << 19) + ((value >> 5 & 31) << 11));
					// Examples: 0x7FFF gives 0xF8F8F8 and 0x7C00 gives 0xF80000; the low three
					// bits of each byte stay zero.
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 17);
					if (colour != -2007598497 * frame.sizeBw) {
						frame.sizeBw = colour * -1852546657;
						FrameUpdater.markRedraw(frame, (byte) -121);
					}
				} else if (type == 7) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 115);
					boolean enabled = effect.count * -848061995 == 1;
					if (frame.hasBlockingFlag != enabled) {
						frame.hasBlockingFlag = enabled;
						FrameUpdater.markRedraw(frame, (byte) -106);
					}
				} else if (8 == type) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 27);
					if (1144847473 * frame.cachedValueCu != effect.count * -848061995 || frame.cachedValueCh * 408833081 != effect.index * 1781646335 || effect.extra * 1063782041 != -160242791 * frame.cachedValueCi) {
						frame.cachedValueCu = effect.count * -1497778779;
						frame.cachedValueCh = 1681523191 * effect.index;
						frame.cachedValueCi = 1528044289 * effect.extra;
						// When cachedValueFc reads other than -1, Ci is rescaled by division by
						// Ce's value if positive, else by offsetX's if positive, else kept.
						if (-1 != frame.cachedValueFc * -150346527) {
							if (frame.cachedValueCe * -1904184545 > 0) {
								frame.cachedValueCi = -832802016 * frame.cachedValueCi / (frame.cachedValueCe * -1904184545) * 675135657;
							} else if (frame.offsetX * -2019750735 > 0) {
								frame.cachedValueCi = frame.cachedValueCi * -832802016 / (frame.offsetX * -2019750735) * 675135657;
							}
						}

						FrameUpdater.markRedraw(frame, (byte) -16);
					}
				} else if (type == 9) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 94);
					if (-150346527 * frame.cachedValueFc != -848061995 * effect.count || 1781646335 * effect.index != -1402499855 * frame.cachedValueFg) {
						frame.cachedValueFc = effect.count * -347152523;
						frame.cachedValueFg = effect.index * -223076369;
						FrameUpdater.markRedraw(frame, (byte) -109);
					}
				} else if (type == 10) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 101);
					if (617699471 * frame.modelOffsetX != effect.count * -848061995 || -1343895747 * frame.cachedValueCm != effect.index * 1781646335 || -1113506593 * frame.cachedValueCg != 1063782041 * effect.extra) {
						frame.modelOffsetX = effect.count * 1726902619;
						frame.cachedValueCm = 449399787 * effect.index;
						frame.cachedValueCg = 1733276551 * effect.extra;
						FrameUpdater.markRedraw(frame, (byte) -46);
					}
				} else if (11 == type) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 59);
					// Type 11 writes without comparing and always redraws.
					frame.textureFlagB = 0;
					frame.cachedValueAv = (frame.typeCode = 1859984765 * effect.count) * -2048672923;
					frame.textureFlagAu = 0;
					frame.animationFrameAh = (frame.sizeAm = effect.index * 109082825) * -430213589;
					FrameUpdater.markRedraw(frame, (byte) -74);
				} else if (type == 12) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 34);
					int value = effect.count * -848061995;
					// This case checks for a missing frame and needs componentType 0.
					if (null != frame && 0 == 1536759143 * frame.componentType) {
						// Clamped upper bound first, then to 0, so a negative upper bound leaves
						// the value at 0.
						if (value > 2001542547 * frame.animationBl - 430671529 * frame.animationFrameAa) {
							value = 2001542547 * frame.animationBl - frame.animationFrameAa * 430671529;
						}

						if (value < 0) {
							value = 0;
						}

						if (frame.rotationBt * -143108241 != value) {
							frame.rotationBt = 4122511 * value;
							FrameUpdater.markRedraw(frame, (byte) -79);
						}
					}
				} else if (13 == type) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 103);
					// Types 13, 15, 16, 21 and 22 store without a redraw.
					frame.modelIdBq = -626769777 * effect.count;
				} else if (type == 14) {
					// Sets the destination that shiftRegion moves with the anchor, and raises the
					// alternate flag.
					CacheBridge.useAlternateFlag = true;
					CacheBridge.destinationX = effect.count * 1317228949;
					CacheBridge.destinationY = effect.index * -2054425521;
				} else if (type == 15) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 24);
					frame.modelFlagDg = 1129478155 * effect.count;
				} else if (type == 21) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 75);
					frame.flagDh = 1 == -848061995 * effect.count;
				} else if (22 == type) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 53);
					frame.castsLightBf = effect.count * -848061995 == 1;
				} else if (type == 16) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 114);
					frame.cachedValueGx = effect.count * 1206929027;
				} else if (type == 17) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 111);
					// Types 17 and 20 pass the key's high 32 bits as the slot, with count and
					// index cast to shorts.
					frame.setRecolourB((int) (key >> 32), (short) (effect.count * -848061995), (short) (effect.index * 1781646335), 1413633170);
				} else if (type == 20) {
					ComponentFrame frame = ModeCode.findEntity((int) key, (byte) 22);
					frame.setTexture((int) (key >> 32), (short) (effect.count * -848061995), (short) (1781646335 * effect.index), (byte) 32);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.hd(" + ')');
		}
	}

	static final void pushOptionEnabled(ScriptState state, int ignored) {
		try {
			// Pushes 1 or 0 onto the script int stack at the advanced size minus one.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.optionEnabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.vc(" + ')');
		}
	}

	static final void pushPlayerIndex(ScriptState state, int ignored) {
		try {
			// Pushes the active setting's renderPriority value, or -1 when there is no active
			// setting.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == Cleanup.activeSetting ? -1 : Cleanup.activeSetting.renderPriority * -123837609;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.auc(" + ')');
		}
	}
}

package unnamed;

import java.util.HashMap;

/**
 * Holds the state of the loaded map region: size, anchor, load phase and progress, and the
 * per-region file arrays. It also moves or drops client entities and objects when the region
 * origin shifts.
 */
public class SceneRegion2 {

	public static int nextId;

	int loadCycles;
	LoadFlags loadState;
	LoadFlags previousState;
	MapRegionType region;
	PairTable staticElements;
	public boolean logTiming;
	Coordinate anchor;
	Coordinate cameraOffset;
	SceneConfig sceneConfig;
	byte[][] overlayData;
	byte[][] objectFiles;
	int overallTotal;
	WorldView frameTemplate;
	TileScene listener;
	Frame2 cache2;
	SceneRegion previousMapData;
	int clipHeight;
	Bounds2 minimap;
	int[] regionIds;
	byte[][][] tileFlags;
	float brightness;
	DefinitionLoader5 loader;
	int rotation;
	int[][] regionTable;
	boolean loaded;
	SceneOps2 loadPhase;
	int overallRemaining;
	int sizeY;
	int phaseRemaining;
	int phaseTotal;
	int phaseStep;
	int entryCount;
	int loadTicks;
	int[] entryKeys;
	SceneRegion cache;
	byte[][] auxData;
	byte[][] mapData;
	byte[][] overlayFiles;
	int[][] sceneMap;
	int[][][] tileData;
	int sizeX;
	public long loadTimestamp;
	HashMap cachedSprites;

	// ---- Public getters and simple mutators ----

	/**
	 * Returns the current load phase.
	 */
	public SceneOps2 getPhase(byte unused) {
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
			// The divisor is the product of two odd numbers after resetScroll, so it is never zero
			// then. Any other total that makes the product zero throws ArithmeticException, which
			// the catch wraps.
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
			return 2059217189 * rotation;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.r(" + ')');
		}
	}

	public int getHeightTiles(int unused) {
		try {
			return sizeY * 61302711;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.u(" + ')');
		}
	}

	/**
	 * loadState is stored before dispatch so each handler sees the new state. EMPTY, INSTANCED and
	 * STATIC are tested before isDynamic, so those three never reach loadDynamicRegion. Any other
	 * non-dynamic state does nothing.
	 */
	public void onLoadRequest(LoadRequest request) {
		loadState = request.state;
		if (LoadFlags.EMPTY == loadState) {
			resetRegion((byte) -66);
		} else if (loadState == LoadFlags.INSTANCED) {
			loadInstancedRegion(request.buffer, 1817047744);
		} else if (loadState == LoadFlags.STATIC) {
			loadStaticRegion(-2129140460);
		} else if (loadState.isDynamic((byte) 37)) {
			loadDynamicRegion(request.buffer, (byte) -7);
		}
	}

	public Bounds2 getViewer(byte unused) {
		try {
			return minimap;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.x(" + ')');
		}
	}

	/**
	 * Returns the same tileFlags array as getHeights, not a separate array, so writes through
	 * either are shared.
	 */
	public byte[][][] getTileHeightsCopy() {
		return tileFlags;
	}

	public int getClipHeight(int unused) {
		try {
			return clipHeight * -2059733699;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.a(" + ')');
		}
	}

	public WorldView getFrameTemplate(short unused) {
		try {
			return frameTemplate;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.b(" + ')');
		}
	}

	// ---- State plumbing / handlers ----

	public void resetScroll() {
		// Both totals are odd constants, so the percentage getters get a nonzero divisor after a
		// reset.
		loadPhase = SceneOps2.INITIAL;
		overallRemaining = 0;
		overallTotal = 1193405895;
		phaseRemaining = 0;
		phaseTotal = 1929986485;
		phaseStep = 0;
	}

	public void computeClip(byte unused) {
		try {
			rotation = 12474152;
			// A zero width gets a fixed clip height. Otherwise the value is 34.46 times the width,
			// then shifted left by 2 below and lowered further in low-memory mode.
			if (sizeX * -818474553 == 0) {
				clipHeight = -747507898;
			} else {
				clipHeight = (int) (34.46D * (-818474553 * sizeX)) * 927173141;
			}

			clipHeight = 927173141 * (-2059733699 * clipHeight << 2);
			if (Config.settings.isLowMemory()) {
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
			return listener;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.z(" + ')');
		}
	}

	public void resetAnchor(int unused) {
		try {
			anchor = new Coordinate();
			loadTicks = 0;
			loadCycles = 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.t(" + ')');
		}
	}

	void handleStateChange() {
		// Nothing happens, and previousState is not updated, while either the new or the previous
		// state is STATIC.
		if (loadState != LoadFlags.STATIC && LoadFlags.STATIC != previousState) {
			// The whole entity table is dropped on RELOAD, on RESET, or when entering or leaving
			// INSTANCED. Each node goes through removeNode before the table is cleared and both
			// counts are zeroed.
			if (loadState == LoadFlags.RELOAD || loadState == LoadFlags.RESET || previousState != loadState && (loadState == LoadFlags.INSTANCED || LoadFlags.INSTANCED == previousState)) {
				for (ObjectHolder node : (Iterable<ObjectHolder>) client.entityTable) {
					ConfigEntry.removeNode((EntityContext) node.value, 1270331169);
				}

				client.entityIndexCount = 0;
				client.entityCount = 0;
				client.entityTable.clear((byte) -6);
			}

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
			return regionTable;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.o(" + ')');
		}
	}

	public byte[][][] getHeights(int unused) {
		try {
			return tileFlags;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.j(" + ')');
		}
	}

	void loadRegion(ByteStream stream) {
		// The field order and widths here (short, int, byte, byte, little-endian short) are the
		// wire layout. Reordering the reads misparses every later field. visibleMap is true only
		// when its byte is exactly 1.
		int originX = stream.readUnsignedShort((byte) 47);
		int key = stream.readInt((byte) -35);
		int slotCount = stream.readUnsignedByte((short) 238);
		boolean visibleMap = stream.readUnsignedByte((short) 238) == 1;
		int originY = stream.readUnsignedShortLE((byte) -28);

		// advanceState runs only until the region has been loaded once.
		if (!loaded) {
			advanceState((byte) -13);
		}

		setRegion(ObjectShapeUtil.findByKey(key, -1468140374), -1864642730);
		// These arrays are sized by the stream's slot count. The loop below stores one entry per
		// ready region, so that count must not exceed slotCount.
		regionIds = new int[slotCount];
		entryKeys = new int[slotCount];
		objectFiles = new byte[slotCount][];
		auxData = new byte[slotCount][];
		// mapData is left null here. The spawn methods read mapData.length, so it must be assigned
		// before they run.
		mapData = (byte[][]) null;
		overlayFiles = new byte[slotCount][];
		overlayData = new byte[slotCount][];
		int regionCount = 0;
		// The window spans the origin plus or minus (size >> 4) tiles, divided by 8. For example,
		// origin 400 with a size term of 104 gives 104 >> 4 = 6, so columns 394/8 = 49 through
		// 406/8 = 50.
		int centerXTile = (originX - (-818474553 * sizeX >> 4)) / 8;
		int centerYTile = (originY - (sizeY * 61302711 >> 4)) / 8;

		// Collect every map region in view of the origin whose file is available.
		for (int iterX = centerXTile; iterX <= ((sizeX * -818474553 >> 4) + originX) / 8; iterX++) {
			for (int iterY = centerYTile; iterY <= ((sizeY * 61302711 >> 4) + originY) / 8; iterY++) {
				if (ObjectGroup.mapArchive.isGroupReady(packRegionKey(iterX, iterY, (byte) 89), 1682313603 * OpcodeType.current.index, (byte) 8)) {
					// The region id keeps x above bit 8 and y in the low byte, and the spawn
					// methods unpack it with >> 8 and & 0xff. For example, x 50 and y 53 give
					// 12853.
					regionIds[regionCount] = (iterX << 8) + iterY;
					entryKeys[regionCount] = packRegionKey(iterX, iterY, (byte) 66);
					++regionCount;
				}
			}
		}

		entryCount = -415073127 * regionCount;
		setRegionOrigin(originX, originY, 15, visibleMap, -249068126);
	}

	// ---- Region load and teardown ----

	void shiftRegion(int mode) {
		// Move everything loaded by the offset between the new and the previous anchor.
		int originShiftX = anchor.x * 97548161 - cameraOffset.x * 97548161;
		int originShiftY = -875526773 * anchor.y - -875526773 * cameraOffset.y;

		// Mode 15 moves every entity and keeps them all. Other modes rebuild entityIndices and
		// remove entities that end up outside the region.
		if (15 == mode) {
			for (int index = 0; index < client.entityCount * -2126793563; index++) {
				ObjectHolder holder = client.entities[index];
				if (null != holder) {
					EntityContext entity = (EntityContext) holder.value;

					for (int step = 0; step < entity.tileXs.length; step++) {
						entity.tileXs[step] -= originShiftX;
						entity.tileYs[step] -= originShiftY;
					}

					Vector3 location = Vector3.copyOf(entity.getLocation().position);
					// World positions use 512 units per tile, so the tile shift is scaled by 512.
					location.x -= (float) (originShiftX * 512);
					location.z -= (float) (originShiftY * 512);
					entity.applyLocation(location);
					location.release();
				}
			}
		} else {
			boolean removed = false;
			client.entityIndexCount = 0;
			int maxX = sizeX * 1847823872 - 512;
			int maxZ = sizeY * 1322216960 - 512;

			for (int index = 0; index < -2126793563 * client.entityCount; index++) {
				ObjectHolder holder = client.entities[index];
				if (null != holder) {
					EntityContext entity = (EntityContext) holder.value;
					Vector3 location = Vector3.copyOf(entity.getLocation().position);
					location.x -= (float) (512 * originShiftX);
					location.z -= (float) (originShiftY * 512);
					entity.applyLocation(location);
					// An entity is dropped if its position leaves 0..max on either axis, or if any
					// of its tiles leaves the region.
					if ((int) location.x >= 0 && (int) location.x <= maxX && (int) location.z >= 0 && (int) location.z <= maxZ) {
						boolean inside = true;

						for (int step = 0; step < entity.tileXs.length; step++) {
							entity.tileXs[step] -= originShiftX;
							entity.tileYs[step] -= originShiftY;
							if (entity.tileXs[step] < 0 || entity.tileXs[step] >= -818474553 * sizeX || entity.tileYs[step] < 0 || entity.tileYs[step] >= 61302711 * sizeY) {
								inside = false;
							}
						}

						if (inside) {
							client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = -123837609 * entity.entityId;
						} else {
							entity.setDefinition(null, 2030722108);
							holder.remove((byte) 8);
							removed = true;
						}
					} else {
						entity.setDefinition(null, 1739022476);
						holder.remove((byte) 8);
						removed = true;
					}

					location.release();
				}
			}

			if (removed) {
				// After removals, the entities array is refilled from entityTable in iteration
				// order.
				client.entityCount = client.entityTable.size((byte) 14) * 828707629;
				int slot = 0;

				for (ObjectHolder holder : (Iterable<ObjectHolder>) client.entityTable) {
					client.entities[slot++] = holder;
				}
			}
		}

		// The 2048 interface nodes are always shifted and never removed.
		for (int index = 0; index < 2048; index++) {
			InterfaceNode node = client.players[index];
			if (null != node) {
				for (int step = 0; step < node.tileXs.length; step++) {
					node.tileXs[step] -= originShiftX;
					node.tileYs[step] -= originShiftY;
				}

				Vector3 location = Vector3.copyOf(node.getLocation().position);
				location.x -= (float) (512 * originShiftX);
				location.z -= (float) (originShiftY * 512);
				node.applyLocation(location);
				location.release();
			}
		}

		ModeSwitch[] switches = client.modeSwitches;

		for (int index = 0; index < switches.length; index++) {
			ModeSwitch entry = switches[index];
			if (null != entry) {
				entry.frameCount -= 1265966592 * originShiftX;
				entry.clickCount -= 1874125312 * originShiftY;
			}
		}

		for (SceneObject object = (SceneObject) SceneObject.spawned.first(-2138253101); object != null; object = (SceneObject) SceneObject.spawned.next(-741280711)) {
			object.worldX -= originShiftX * 1733839403;
			object.worldY -= originShiftY * 229952729;
			LocDefinition definition = loader.get(object.objectId * -558959965, -1029640877);
			int width;
			int length;
			// An odd orientation swaps the footprint's width and length.
			if ((object.orientation * 1717491967 & 1) == 0) {
				width = 506031617 * definition.sizeX;
				length = definition.sizeY * -691632821;
			} else {
				width = -691632821 * definition.sizeY;
				length = 506031617 * definition.sizeX;
			}

			// Objects whose footprint lies wholly outside the region are removed, except while the
			// state is PRESERVED.
			if (loadState != LoadFlags.PRESERVED && (object.worldX * -601086845 + width <= 0 || object.worldY * -1915292823 + length <= 0 || object.worldX * -601086845 >= sizeX * -818474553 || -1915292823 * object.worldY >= 61302711 * sizeY)) {
				object.remove((byte) 8);
			}
		}

		for (SceneObject object = (SceneObject) SceneObject.pending.first(812127609); null != object; object = (SceneObject) SceneObject.pending.next(-1969025499)) {
			object.worldX -= originShiftX * 1733839403;
			object.worldY -= originShiftY * 229952729;
			LocDefinition definition = loader.get(object.objectId * -558959965, -8270387);
			int width;
			int length;
			if ((object.orientation * 1717491967 & 1) == 0) {
				width = definition.sizeX * 506031617;
				length = -691632821 * definition.sizeY;
			} else {
				width = -691632821 * definition.sizeY;
				length = definition.sizeX * 506031617;
			}

			if (LoadFlags.PRESERVED != loadState && (width + -601086845 * object.worldX <= 0 || length + -1915292823 * object.worldY <= 0 || -601086845 * object.worldX >= -818474553 * sizeX || object.worldY * -1915292823 >= sizeY * 61302711)) {
				object.remove((byte) 8);
			}
		}

		for (ContentHolder holder = (ContentHolder) client.contentHolders.first(2128708997); null != holder; holder = (ContentHolder) client.contentHolders.advance(1301710910)) {
			// After the multiply, bits 0-13 hold x, bits 14-27 hold y and bits 28-29 hold the
			// plane. Holders are only checked, and possibly removed, while frameTemplate is
			// non-null.
			int plane = (int) (8887952628637031705L * holder.packedPosition >> 28 & 3L);
			int localX = (int) (holder.packedPosition * 8887952628637031705L & 0x3fffL) - anchor.x * 97548161;
			int localY = (int) (8887952628637031705L * holder.packedPosition >> 14 & 0x3fffL) - anchor.y * -875526773;
			if (null != frameTemplate) {
				if (localX >= 0 && localY >= 0 && localX < -818474553 * sizeX && localY < sizeY * 61302711 && localX < frameTemplate.sizeX * -825657587 && localY < frameTemplate.sizeY * -769183969) {
					if (frameTemplate.tiles != null) {
						frameTemplate.takeNet(plane, localX, localY, 732694745);
					}
				} else if (LoadFlags.PRESERVED != loadState) {
					holder.remove((byte) 8);
				}
			}
		}

		// A zero marker is left unchanged.
		if (0 != 801740609 * Client.markerX) {
			Client.markerX -= originShiftX * -1661011775;
			Client.markerY -= originShiftY * 324571057;
		}

		SceneUtils.clearCachedModels(false, 617529814);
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
			// A shift larger than the region on either axis leaves no overlap, so the tile scene
			// is reset.
			if (Math.abs(originShiftX) > sizeX * -818474553 || Math.abs(originShiftY) > 61302711 * sizeY) {
				listener.reset(369418595);
			}
		}

		GameReset.flushQueues(-504140555);
		EventPool.clear((byte) 43);
		client.scheduledTasks.clear((byte) -48);
		client.scheduledEvents.reset(-72744463);
		client.scheduledUpdates.reset(-222429635);
		NodeFactory.resetPending(2031744994);
	}

	void spawnSceneObjects(byte unused) {
		try {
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

					if (-1 == slot) {
						client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[region];
						slot = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
					}

					ByteBuffer2 buffer = new ByteBuffer2(mapData[region]);
					int count = 0;

					while (-129418455 * buffer.offset < mapData[region].length && count < 511 && 1826503609 * client.npcCount < 1023) {
						// The entity index is slot | count << 6, so the slot must be under 64 to
						// keep indices distinct. For example, slot 3 with count 5 gives 3 | 320 =
						// 323. At most 511 records are read per region, and spawning stops once
						// 1023 indices are in use.
						int entityIndex = slot | count++ << 6;
						int packed = buffer.readUnsignedShort((byte) 29);
						// Each record is two unsigned shorts: a packed position, then the type id.
						// The plane sits in bits 14-15, x in bits 7-12 and y in bits 0-5. For
						// example, 16517 gives plane 1, x 1 and y 5.
						int plane = packed >> 14;
						int offsetX = packed >> 7 & 0x3f;
						int offsetY = packed & 0x3f;
						// Region x times 64 plus the offset, minus the anchor, gives a local tile.
						// For example, region x 50 with an anchor term of 3160 and offset 1 gives
						// 41.
						int tileX = 64 * (regionIds[region] >> 8) - anchor.x * 97548161 + offsetX;
						int tileY = 64 * (regionIds[region] & 0xff) - anchor.y * -875526773 + offsetY;
						ObjectDefinition3 definition = DefinitionIndex.objectTypes.get(buffer.readUnsignedShort((byte) 58), -1620855877);
						// Spawns only when the index is free, bit 0 of lightLevel is set, and the
						// footprint sized by minimapColor fits inside the region.
						if (null == (ObjectHolder) client.entityTable.get(entityIndex) && (definition.lightLevel & 1) > 0 && tileX >= 0 && -2002927623 * definition.minimapColor + tileX < -818474553 * sizeX && tileY >= 0 && definition.minimapColor * -2002927623 + tileY < 61302711 * sizeY) {
							EntityContext entity = new EntityContext(this.frameTemplate);
							entity.entityId = -1645397913 * entityIndex;
							ObjectHolder holder = new ObjectHolder(entity);
							client.entityTable.put(holder, entityIndex);
							client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
							client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = entityIndex;
							entity.spawnCycle = -1779947501 * client.cycle;
							entity.setDefinition(definition, 1482948559);
							entity.setTileSize(entity.definition.minimapColor * -2002927623, (byte) 87);
							entity.animDelay = 12619487 * (1658148735 * entity.definition.animationSpeed << 3);
							// The orientation is shifted left by 11 and kept to 14 bits.
							entity.setFacing(entity.definition.defaultBehaviour.current(1701315581).getOrientation((byte) -61) << 11 & 0x3fff, true, -2138278552);
							entity.placeAt(plane, tileX, tileY, true, entity.getPlaneAt(-447176694), 1893083294);
						}
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.aj(" + ')');
		}
	}

	/**
	 * Same decoding and rules as spawnSceneObjects, but exceptions are not wrapped. Keep the two
	 * in step.
	 */
	void spawnLocalObjects() {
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
					ObjectDefinition3 definition = DefinitionIndex.objectTypes.get(buffer.readUnsignedShort((byte) 98), -1620855877);
					if (null == (ObjectHolder) client.entityTable.get(entityIndex) && (definition.lightLevel & 1) > 0 && tileX >= 0 && -2002927623 * definition.minimapColor + tileX < -818474553 * sizeX && tileY >= 0 && definition.minimapColor * -2002927623 + tileY < 61302711 * sizeY) {
						EntityContext entity = new EntityContext(frameTemplate);
						entity.entityId = -1645397913 * entityIndex;
						ObjectHolder holder = new ObjectHolder(entity);
						client.entityTable.put(holder, entityIndex);
						client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
						client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = entityIndex;
						entity.spawnCycle = -1779947501 * client.cycle;
						entity.setDefinition(definition, 2026640730);
						entity.setTileSize(entity.definition.minimapColor * -2002927623, (byte) 106);
						entity.animDelay = 12619487 * (1658148735 * entity.definition.animationSpeed << 3);
						entity.setFacing(entity.definition.defaultBehaviour.current(874569639).getOrientation((byte) -47) << 11 & 0x3fff, true, -2138278552);
						entity.placeAt(plane, tileX, tileY, true, entity.getPlaneAt(-447176694), 1893083294);
					}
				}
			}
		}
	}

	public void rebuildTileRenderer(boolean preserve, int unused) {
		try {
			EntityUpdate update = null;
			// The old scene state is saved before the listener is replaced, and only when preserve
			// is set.
			if (listener != null && preserve) {
				update = listener.saveState((short) 19453);
			}

			// The tile scene is sized at one cell per 8 tiles on each axis.
			listener = new TileScene(Config.settings, EntityTemplate.fontManager, -818474553 * sizeX >> 3, sizeY * 61302711 >> 3);
			if (update != null) {
				listener.restoreState(this, update, 0, 1144222524);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.ag(" + ')');
		}
	}

	public void releaseParentScene(int unused) {
		try {
			if (null != frameTemplate) {
				InterfaceSlot.clearPendingQueue((byte) 5);
				// The snapshot must be taken before the event queue is reset and frameTemplate is
				// set to null.
				cachedSprites = frameTemplate.snapshotRegionMaps(-21953842);
				frameTemplate.eventQueue.reset(1117674809);
				frameTemplate = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.d(" + ')');
		}
	}

	public SceneRegion getMapData(int unused) {
		try {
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
			return staticElements;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.n(" + ')');
		}
	}

	public Frame2 getIcons() {
		return cache2;
	}

	public byte[][] getOverlayFiles(int index) {
		// Returns null when cache, its overlayFiles or the entry is null. An index out of range
		// still throws.
		return cache != null && null != cache.overlayFiles && null != cache.overlayFiles[index] ? cache.overlayFiles[index] : (byte[][]) null;
	}

	public int[][] getTileOverlays(int unused) {
		try {
			return sceneMap;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oo.g(" + ')');
		}
	}

}

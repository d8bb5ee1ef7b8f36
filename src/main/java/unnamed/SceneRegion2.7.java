package unnamed;

import java.util.HashMap;

public class SceneRegion2 {

	int lastTick;

	Coordinate anchor;

	HashMap cachedSprites;

	int[] regionIds;

	int frameCount;

	int entryCount;

	int[] entryKeys;

	int[][][] tileData;

	PairTable staticElements;

	SceneOps2 loadPhase;

	Frame2 cache2;

	int cursorX;

	int cursorY;

	TileScene listener;

	Context context;

	byte[][] mapData;

	byte[][][] tileFlags;

	byte[][] objectFiles;

	byte[][] auxData;

	byte[][] overlayData;

	byte[][] overlayFiles;

	Bounds2 minimap;

	DefinitionLoader5 graphicsSource;

	boolean loaded;

	Coordinate cameraOffset;

	FrameTemplate frameTemplate;

	SceneLayer config;

	int failCount;

	int[][] regionTable;

	SceneRegion cache;

	SceneRegion canvas;

	int clipHeight;

	float brightness;

	LoadFlags loadState;

	LoadFlags previousState;

	int sizeX;

	int sizeY;

	int centerY;

	int centerX;

	public boolean logTiming;

	public long startTime;

	/**
	 * Called repeatedly until it returns true. False means some group, file or sprite is not ready
	 * yet, and loadPhase tells which. True means the scene was built and handed over.
	 */
	public boolean loadRegion2() {
		if (!loaded) {
			RefreshCallback.updateCycle(false, 1560878347);
		}

		// failCount counts the region groups and the static element group that are not ready on
		// this call.
		failCount = 0;

		for (int i = 0; i < entryCount * -1283844183; ++i) {
			if (!MapArchives.regions.isReady(entryKeys[i], (byte) -13)) {
				failCount += 1907362537;
			}
		}

		// With no config, or no "_staticelements" entry in the archive, an empty table is stored
		// so the archive is not asked again. A present but unloaded entry counts as a failure.
		if (null == staticElements) {
			if (null == config
					|| !ResourceIdsPk.staticElementsArchive.contains(config.name + "_staticelements", (byte) -42)) {
				staticElements = new PairTable(0);
			} else if (!ResourceIdsPk.staticElementsArchive.isLoaded(config.name + "_staticelements", 2048382973)) {
				failCount += 1907362537;
			} else {
				staticElements = ClientUpdater.loadEntryGroup(ResourceIdsPk.staticElementsArchive,
						config.name + "_staticelements", client.settings, (byte) -31);
			}
		}

		// Any unready group stops the load before files are read. lastTick keeps the peak failure
		// count.
		if (failCount * -443585191 > 0) {
			if (-1665940489 * lastTick < failCount * -443585191) {
				lastTick = 36857135 * failCount;
			}

			loadPhase = SceneOps2.ALTERNATE;
			return false;
		}

		// Slots are filled only while null, so a repeated call does not fetch the same file twice.
		// mapData is optional and skipped when the array is absent.
		for (int i = 0; i < entryCount * -1283844183; ++i) {
			if (null == objectFiles[i]) {
				objectFiles[i] = MapArchives.regions.getFile(entryKeys[i], 1682313603
						* OpcodeType.soundOpcode.id, -2075307514);
			}

			if (null == auxData[i]) {
				auxData[i] = MapArchives.regions.getFile(entryKeys[i], 1682313603
						* OpcodeType.nullOpcode.id, -2075307514);
			}

			if (null == overlayFiles[i]) {
				overlayFiles[i] = MapArchives.regions.getFile(entryKeys[i], 1682313603
						* OpcodeType.textOpcode.id, -2075307514);
			}

			if (null == overlayData[i]) {
				overlayData[i] = MapArchives.regions.getFile(entryKeys[i], 1682313603
						* OpcodeType.layerOpcode.id, -2075307514);
			}

			if (mapData != null && null == mapData[i]) {
				mapData[i] = MapArchives.regions.getFile(entryKeys[i], 1682313603
						* OpcodeType.mapOpcode.id, -2075307514);
			}
		}

		// Keeps the previous call's count of missing sprites before cursorX is rebuilt from zero.
		// The stall check below compares the two.
		int previousPending = cursorX * 87188651;
		RequestSlot secondSlot = new RequestSlot(-1);
		RequestSlot firstSlot = new RequestSlot(-1);
		cursorX = 0;

		for (int i = 0; i < entryCount * -1283844183; ++i) {
			byte[] regionData = auxData[i];
			if (null != regionData) {
				// Region ids hold the region x in the high byte and the region y in the low byte,
				// and each region is 64 tiles wide. With region x 50 and an anchor x of 3136,
				// offsetX is 3200 - 3136 = 64.
				int offsetX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161;
				int offsetY = 64 * (regionIds[i] & 0xff) - anchor.y * -875526773;
				// A cached load state ignores the region position and always uses offset 10,10.
				if (loadState.isCached((byte) 68)) {
					offsetX = 10;
					offsetY = 10;
				}

				int missing = ResourceCache4.flagVisible(graphicsSource, regionData,
						offsetX, offsetY, sizeX * -818474553, 61302711 * sizeY, firstSlot,
						secondSlot, (byte) -112);
				if (missing > 0) {
					cursorX += 235304451 * missing;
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

				int missing = ResourceCache4.flagVisible(graphicsSource, sceneData, offsetX,
						offsetY, sizeX * -818474553, 61302711 * sizeY, firstSlot, secondSlot,
						(byte) -112);
				if (missing > 0) {
					cursorX += 235304451 * missing;
				}
			}
		}

		if (87188651 * cursorX > 0) {
			// The count has not moved since the last call. The equality test against 1000 cycles
			// makes the report and queue drain fire once per stall, not on every call after it.
			if (previousPending == 87188651 * cursorX) {
				if (0 != frameCount * 215733715
						&& 1000 == client.cycle - frameCount * 215733715) {
					ArchiveCache3.sendPacket(firstSlot.value * -1991258745,
							-1991258745 * secondSlot.value, 87188651 * cursorX, 650948059);
					GameReset.drainMessageQueue((byte) -2);
				}
			} else {
				// The count changed, so the stall timer restarts from the current cycle.
				frameCount = -767276453 * client.cycle;
			}

			// cursorY keeps the largest missing count seen, like lastTick does for failCount.
			if (-1475844963 * cursorY < 87188651 * cursorX) {
				cursorY = -751593497 * cursorX;
			}

			loadPhase = SceneOps2.DEFAULT;
			return false;
		} else {
			if (!loaded && SceneOps2.SCRATCH != loadPhase) {
				RenderCallbackHelper.drawTextBox(ConfigDefinitions.textTable.get(
						ComparatorConfig.loadingLabel, (byte) 51)
						+ MarkupHelper.separator + "(100%)", true, Config.renderer, CacheSlotA.font,
						FlagConfigC.cacheHandle, (byte) -1);
			}

			loadPhase = SceneOps2.EMPTY;
			if (!loaded && DisplayMode.cacheStore != null) {
				DisplayMode.cacheStore.keepAlive((byte) 35);
			}

			// A fresh load (not loaded) drops the cached player models and the holders' world
			// references. Each holder value must be a BaseWalker or the cast throws.
			if (!loaded) {
				for (int i = 0; i < 2048; ++i) {
					Player player = client.players[i];
					if (null != player) {
						player.cachedModel = null;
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
			// Layering needs setting 2 and at least one region with overlay data or overlay files.
			if (2 == Game.TextCommandSender.layerSetting.getValue(-883953351)) {
				for (int i = 0; i < entryCount * -1283844183; ++i) {
					if (null != overlayData[i] || overlayFiles[i] != null) {
						layered = true;
						break;
					}
				}
			}

			int levels = CameraMode.findByValue(
					Game.TextCommandSender.modeSetting.getCurrent(-1973253172), -840724889).level
					* -2038526040;
			if (Config.renderer.isHighDetail()) {
				++levels;
			}

			// Clip and resources are settled before the old context is replaced by a new one.
			computeClip((byte) 92);
			releaseResources(2069269045);
			context = new Context(Config.renderer, 9, 4, sizeX * -818474553, sizeY
					* 61302711, levels, layered, Config.renderer.capabilityCount() > 0);
			context.selectPlane(false, (byte) 0);
			context.tick(client.sceneMode * 2035596163, (byte) 3);
			context.setSnapshot(cachedSprites, -1855879901);
			if (0 != client.sceneMode * 2035596163) {
				context.init(ViewPort.instance, (byte) 87);
			} else {
				context.init(null, (byte) 119);
			}

			minimap = new Bounds2();
			// Brightness is random in [-0.05, 0.05).
			brightness = -0.05F + (float) (Math.random() / 10.0D);
			cache = new SceneRegion(context, graphicsSource, 4, sizeX
					* -818474553, 61302711 * sizeY, false, cache2, listener);
			cache.prepare(2104481797);
			cache.brightnessLevel = -1470756147 * Game.TextCommandSender.brightnessSetting.getValue(1632734268);
			cache.layered = 2 == Game.TextCommandSender.layerSetting.getValue(-62681962);
			cache.detailed = 1 == Game.TextCommandSender.detailSetting.getCurrent(705922333);
			cache.shaded = Game.TextCommandSender.shadeSetting.getValue(907702519) == 1;
			cache.extraDetail = Game.TextCommandSender.extraSetting.getValue((byte) -74) == 1;
			if (!loadState.isCached((byte) 67)) {
				drawBlocks(cache, objectFiles, -1953712559);
			} else {
				drawSpritesAndFill(cache, objectFiles, -1642636445);
			}

			// Only a load behind an already shown scene sleeps between stages. A first load
			// instead calls updateCycle.
			if (loaded) {
				sleepMillis(50, 2132819598);
			}

			// The listener is sized in 16-tile units, so a size of 104 gives 6.
			listener.resize(sizeX * -818474553 >> 4, 61302711 * sizeY >> 4, -1953018791);
			listener.attach(this, -2146759542);
			if (layered) {
				context.selectPlane(true, (byte) 0);
				canvas = new SceneRegion(context, graphicsSource, 1, sizeX
						* -818474553, 61302711 * sizeY, true, cache2, listener);
				canvas.prepare(1764034477);
				canvas.brightnessLevel = -1470756147 * Game.TextCommandSender.brightnessSetting.getValue(1632734268);
				canvas.layered = 2 == Game.TextCommandSender.layerSetting.getValue(-417552082);
				canvas.detailed = 1 == Game.TextCommandSender.detailSetting.getCurrent(705922333);
				canvas.shaded = 1 == Game.TextCommandSender.shadeSetting.getValue(572873823);
				canvas.extraDetail = 1 == Game.TextCommandSender.extraSetting.getValue((byte) -123);
				if (!loadState.isCached((byte) 40)) {
					drawBlocks(canvas, overlayFiles, 466475321);
					if (!loaded) {
						RefreshCallback.updateCycle(true, 1560878347);
					}
				} else {
					drawSpritesAndFill(canvas, overlayFiles, -1642636445);
					if (!loaded) {
						RefreshCallback.updateCycle(true, 1560878347);
					}
				}

				// The canvas takes plane 0 heights from cache. So cache terrain must already be
				// decoded here.
				canvas.copyHeights(0, cache.heightMap[0], 1479315923);
				canvas.applyHeights(Config.renderer, null, (byte) -40);
				context.selectPlane(false, (byte) 0);
				if (loaded) {
					sleepMillis(50, 1977414980);
				}
			}

			// When layered, cache heights depend on canvas heights, so the canvas block above must
			// run first.
			cache.applyHeights(Config.renderer, layered ? canvas.heightMap : null, (byte) -41);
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

			cache.buildTiles(Config.renderer, layered ? context.baseLayers[0] : null, null, 387577536);
			if (loaded) {
				sleepMillis(75, 1942419882);
			}

			cache.buildModels(Config.renderer, false, -1592233425);
			if (loaded) {
				sleepMillis(75, 1862953825);
			}

			if (!loaded) {
				RefreshCallback.updateCycle(true, 1560878347);
			}

			if (layered) {
				context.selectPlane(true, (byte) 0);
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				if (!loadState.isCached((byte) 49)) {
					drawMapSafe(canvas, overlayData, 2131307879);
				} else {
					drawSprites(canvas, overlayData, -1458821774);
				}

				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				canvas.buildTiles(Config.renderer, null, context.topLayers[0], 478479216);
				canvas.buildModels(Config.renderer, true, 1114047598);
				if (!loaded) {
					RefreshCallback.updateCycle(true, 1560878347);
				}

				context.selectPlane(false, (byte) 0);
				if (loaded) {
					sleepMillis(50, 1886777120);
				}
			}

			cache.complete(217739738);
			if (null != canvas) {
				canvas.complete(217739738);
			}

			context.finish(1915174173);
			if (loaded) {
				Clock.monotonicTime((byte) -2);

				// Polls every millisecond until graphics report ready.
				while (!Config.renderer.isReady((byte) -35)) {
					sleepMillis(1, 1615983243);
				}
			}

			boolean swapped = false;
			if (loaded) {
				SceneRegion2 previous = client.activeRegion;
				// The new region is made active only after another thread notifies loadLock. An
				// interrupt is swallowed and treated like a notify. The previous region is
				// released only after the switch.
				swapWith(previous, 530206576);
				IntProperty.current.apply(previous, (byte) 75);
				swapped = true;
				Clock.monotonicTime((byte) -49);
				synchronized (client.loadLock) {
					client.loadWaiting = true;

					try {
						client.loadLock.wait();
					} catch (InterruptedException e) {
						;
					}
				}
				client.activeRegion = this;
				previous.releaseResources(2071413656);
				shiftRegion(15, (byte) 66);
				advanceState((byte) 34);
			} else {
				DisplayMode.cacheStore.keepAlive((byte) 64);
				listener.refresh((byte) 8);
				LoadFinisher.finish(-496910420);
			}

			// Tiles are reset on all 4 planes over the whole scene size.
			for (int worldDefinition = 0; worldDefinition < 4; ++worldDefinition) {
				for (int x = 0; x < sizeX * -818474553; ++x) {
					for (int y = 0; y < 61302711 * sizeY; ++y) {
						DefinitionStore.resetTile(worldDefinition, x, y, (byte) 0);
					}
				}
			}

			for (int worldDefinition = 0; worldDefinition < client.regionListeners.length; ++worldDefinition) {
				if (null != client.regionListeners[worldDefinition]) {
					client.regionListeners[worldDefinition].reset(628248096);
				}
			}

			DateFormats.processGameTick((byte) 67);
			TextKey.processPendingWidgets(-1759871502);
			// The opcode45 packet goes out only with DEFAULT metrics, an open stream and game
			// state 15.
			if (ScriptCommands2.DEFAULT == TextStyle.getTextMetrics((byte) 5)
					&& null != client.connection.getStream(322332438)
					&& 625121461 * client.gameState == 15) {
				PooledBuffer firstPacket = LoaderTask.createStreamBuffer(
						Opcodes.opcode45, client.connection.cipher, (byte) 27);
				firstPacket.buffer.writeInt(1057001181, (byte) -71);
				client.connection.queuePacket(firstPacket, (byte) -81);
			}

			if (!loadState.isCached((byte) 53)) {
				// Bounds are in region units. With a center of 400 and a size of 104 (6 after >>
				// 4), x runs 394/8 = 49 to 406/8 = 50, and the ring covers 48 and 51.
				int minRegionX = (417055373 * centerX - (sizeX * -818474553 >> 4)) / 8;
				int maxRegionX = (417055373 * centerX + (sizeX * -818474553 >> 4)) / 8;
				int minRegionY = (444960377 * centerY - (sizeY * 61302711 >> 4)) / 8;
				int maxRegionY = (444960377 * centerY + (sizeY * 61302711 >> 4)) / 8;

				// only the ring of regions just outside the loaded area
				for (int regionX = minRegionX - 1; regionX <= 1 + maxRegionX; ++regionX) {
					for (int regionY = minRegionY - 1; regionY <= 1 + maxRegionY; ++regionY) {
						if (regionX < minRegionX || regionX > maxRegionX || regionY < minRegionY
								|| regionY > maxRegionY) {
							MapArchives.regions.requestGroup(packRegionKey(regionX, regionY, (byte) 18), 1933468295);
						}
					}
				}
			}

			// Game state mapping: 8 to 10, 3 to 14, 1 to 7, 17 to 0, any other to 19. Only the
			// last case sends opcode62, and only when connected.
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
				if (null != client.connection.getStream(64221433)) {
					PooledBuffer secondPacket = LoaderTask.createStreamBuffer(
							Opcodes.opcode62, client.connection.cipher, (byte) 90);
					client.connection.queuePacket(secondPacket, (byte) -27);
				}
			}

			// Load time is logged once, then the flag is cleared.
			if (logTiming) {
				ColorUtil.logMessage(
						Long.toString(Clock.monotonicTime((byte) 8) -
								-1005396414915393817L * startTime), 1198558419);
				logTiming = false;
			}

			// swapLock is notified only after the swap and all the state changes above are done.
			if (swapped) {
				synchronized (client.swapLock) {
					client.swapLock.notify();
				}
			}

			return true;
		}
	}

	/**
	 * Interrupts are swallowed, so the sleep may end early without notice.
	 */
	void sleepFor(int rateMs) {
		try {
			Thread.sleep(rateMs);
		} catch (InterruptedException e) {}
	}

	void sleepBriefly(int rateMs) {
		try {
			Thread.sleep(rateMs);
		} catch (InterruptedException e) {}
	}

	/**
	 * packageId is not used.
	 */
	public float getBrightness(int packageId) {
		try {
			return brightness;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.k(" + ')');
		}
	}

	public SceneOps2 getLoadState() {
		return loadPhase;
	}

	/**
	 * tileData packs plane bits 24-25, rotation bits 1-2, a 10-bit value at bits 14-23 and an
	 * 11-bit value at bits 3-13. -1 marks an empty chunk.
	 */
	void drawFloorTiles(SceneRegion terrain, byte[][] steps) {
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.keepAlive((byte) 74);
			}
			for (int xSquare = 0; xSquare < -818474553 * sizeX >> 3; xSquare++) {
				for (int ySquare = 0; ySquare < 61302711 * sizeY >> 3; ySquare++) {
					int val = tileData[i][xSquare][ySquare];
					if (val != -1) {
						int sceneLvl = val >> 24 & 0x3;
						// Ground-only terrain takes only chunks whose scene level is 0.
						if (!terrain.groundOnly || sceneLvl == 0) {
							int rotation = val >> 1 & 0x3;
							int areaId = val >> 14 & 0x3ff;
							int realWorldX = val >> 3 & 0x7ff;
							// Both chunk coordinates divided by 8 give the region, with the bits
							// 14-23 value as the high byte: 400 and 402 give (50 << 8) + 50 =
							// 12850.
							int regionId = (areaId / 8 << 8) + realWorldX / 8;
							for (int index = 0; index < regionIds.length; index++) {
								if (regionId == regionIds[index]
										&& null != steps[index]) {
									ByteBuffer2 buff = new ByteBuffer2(steps[index]);
									terrain.decodeRotated(buff, i, xSquare * 8, ySquare * 8,
											sceneLvl, areaId, realWorldX, rotation,
											-2057546473);
									terrain.decodeLandscapeRotated(Config.renderer, buff, i,
											xSquare * 8, ySquare * 8, sceneLvl, areaId,
											realWorldX, rotation, (byte) 1);
									// Only the first matching region with data is decoded.
									break;
								}
							}
						}
					}
				}
			}
		}
		// Empty chunks are filled in a second pass, after all decoding, each as 8x8 tiles.
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.keepAlive((byte) 60);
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

	/**
	 * Same as drawFloorTiles.
	 */
	void drawFloorTilesAlt(SceneRegion terrain, byte[][] steps) {
		for (int i = 0; i < terrain.planeCount * -1734887715; i++) {
			if (!loaded) {
				DisplayMode.cacheStore.keepAlive((byte) 21);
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
									terrain.decodeRotated(buff, i, xSquare * 8, ySquare * 8,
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
				DisplayMode.cacheStore.keepAlive((byte) 61);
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
		for (int i = 0; i < entryCount * -1283844183; i++) {
			byte[] data = landscapeData[i];
			if (null != data) {
				int offsetX = (regionIds[i] >> 8) * 64 - anchor.x * 97548161;
				int offsetY = (regionIds[i] & 0xff) * 64 - anchor.y * -875526773;

				if (!loaded) {
					DisplayMode.cacheStore.keepAlive((byte) 75);
				}

				terrain.decodeLocsShifted(Config.renderer, data, offsetX, offsetY, 512951557);

				if (loaded) {
					sleepMillis(10, 1989651291);
				}
			}
		}
	}

	/**
	 * blocks is indexed like regionIds and must not be longer than it.
	 */
	void drawBlocks(SceneRegion terrain, byte[][] blocks, int token) {
		try {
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
						DisplayMode.cacheStore.keepAlive((byte) 3);
					}
					terrain.decodeTerrain(buffer, offsetX, offsetY, anchor.x
							* 97548161, -875526773 * anchor.y, (byte) -17);
					terrain.decodeLandscape(Config.renderer, buffer, offsetX, offsetY, -573551790);
				}
			}
			// Missing regions get a 64x64 blank fill, only while centerY is below 800, after all
			// present blocks are decoded.
			for (int index = 0; index < count; index++) {
				int offsetX = (regionIds[index] >> 8) * 64 - anchor.x * 97548161;
				int offsetY = (regionIds[index] & 0xff) * 64 - anchor.y * -875526773;
				if (blocks[index] == null && 444960377 * centerY < 800) {
					if (!loaded && null != DisplayMode.cacheStore) {
						DisplayMode.cacheStore.keepAlive((byte) 55);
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
					index = (client.loadedRegionCount += -1759967263) * -795509727 - 1;
				}
				ByteBuffer2 buffer = new ByteBuffer2(mapData[i]);
				int count = 0;
				// Stops at the end of the data, at 511 entries per region, or at 1023 holder
				// indices in total.
				while (-129418455 * buffer.position < mapData[i].length
						&& count < 511 && 1826503609 * client.holderIndexCount < 1023) {
					// The id puts the region index in the low 6 bits and the entry number from bit
					// 6 up.
					int id = index | (count++) << 6;
					int value = buffer.readUnsignedShort((byte) 20);
					// Scene level is in the top 2 bits, x in bits 7-12 and y in bits 0-5. 17684
					// gives scene 1, x 10, y 20.
					int scene = value >> 14;
					int offsetX = value >> 7 & 0x3f;
					int offsetY = value & 0x3f;
					int localX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161
							+ offsetX;
					int localY = 64 * (regionIds[i] & 0xff) - anchor.y
							* -875526773 + offsetY;
					int key = buffer.readUnsignedShort((byte) 114);
					ObjectDefinition3 objectDef = ResourceLoader4.loaderHandle
							.loadGroup(key, -1620855877);
					// Spawns only when the id has no holder yet, bit 0 of lightLevel is set, and
					// the whole footprint lies inside the scene.
					if (null == (ObjectHolder) client.holderTable.get(id)
							&& (objectDef.lightLevel & 0x1) > 0 && localX >= 0
							&& localX + -2002927623 * objectDef.minimapColor < sizeX
							* -818474553 && localY >= 0
							&& localY + objectDef.minimapColor * -2002927623 < 61302711
									* sizeY) {
						EntityContext entity = new EntityContext(context);
						entity.index = -1645397913 * id;
						ObjectHolder holder = new ObjectHolder(entity);
						client.holderTable.put(holder, id);
						client.entities[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
						client.entityIndices[(client.holderIndexCount += 875256457)
								* 1826503609 - 1] = id;
						entity.spawnCycle = -1779947501 * client.cycle;
						entity.setDefinition(objectDef, 1651249049);
						entity.setSize(entity.definition.minimapColor * -2002927623, (byte) 99);
						entity.turnSpeed = 12619487 * (1658148735 * entity.definition.turnRate << 3);
						entity.setOrientation((entity.definition.orientation.resolve(1080755828).getAngle((byte) -24) << 11 & 0x3fff), true, -2138278552);
						entity.place(scene, localX, localY, true, entity.getSize(-447176694), 1893083294);
					}
				}
			}
		}
	}

	/**
	 * Returns null when there is no scene, no flags, or no flags for that plane.
	 */
	public byte[][] getChunkData(int plane) {
		if (cache == null || null == cache.renderFlags
				|| null == cache.renderFlags[plane]) {
			return (byte[][]) null;
		}
		return cache.renderFlags[plane];
	}

}

package unnamed;

public class StageLoader {

	/**
	 * Per-archive weights for the MODELS stage progress, indexed like ArchiveStatus.entries. They
	 * add up to 100, so a full load of every weighted archive reaches exactly 100.
	 */
	static final int[] weights = new int[] {6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2};
	static String statusText;
	static int cursorIndex;
	static MapRegionLoader archiveLoader;
	static WidgetType[] stages;
	static ComponentEnv fileStore;
	static int storedCount;
	static Thread worker;
	static TransitionThread overlayThread;
	static ComponentEnv mainStore;
	static int minProgress;
	static WidgetType currentStage;
	static int percentDone;
	static boolean running;
	static final String SEPARATOR = " - ";
	
	static {
		// Debug builds fold the weights of two archives into the first one
		if (BuildFlags.debug) {
			// Moving weights into slot 0, instead of just zeroing them, keeps the total at 100 so
			// the MODELS stage can still finish.
			weights[0] += weights[14];
			weights[14] = 0;
			weights[0] += weights[40];
			weights[40] = 0;
		}

		cursorIndex = 2147280301;
		running = false;
		minProgress = -2052735585;
	}
	/**
	 * Puts the loader back to its first stage. Dropping stages makes the next updateProgress call
	 * reload them from WidgetType.copyValuesChecked and start again at stages[0].
	 */
	public static void resetLoader() {
		running = true;
		AppState.window = Modes.NORMAL;
		CameraState.mode = Modes.SIMPLE;
		Display.setVisible(false, -597072415);
		IntervalTable.resetCounters(1359230075);
		stages = null;
		FontMetrics2.current = null;
		CacheIndexData.changeGameState(13, -1853485681);
	}
	
	public static void restartLoader() {
		running = true;
		AppState.window = Modes.NORMAL;
		CameraState.mode = Modes.SIMPLE;
		Display.setVisible(false, 405030689);
		IntervalTable.resetCounters(1359230075);
		stages = null;
		FontMetrics2.current = null;
		CacheIndexData.changeGameState(13, -1853485681);
	}

	StageLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.<init>(" + ')');
		}
	}
	
	public static boolean isRunning() {
		return running;
	}
	
	/**
	 * Called repeatedly. On the first call, or after a reset, it loads the stage list. It then
	 * builds the status text and overall percent and passes them to the worker.
	 */
	public static void updateProgress() {
		// A null stage list is the signal to begin again, so this also runs after resetLoader or
		// restartLoader.
		if (null == stages) {
			stages = WidgetType.copyValuesChecked(1910326634);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) -28) * -8784646585085971305L;
		}

		// The item queue must exist before the release loop below reads ItemQueue.items.
		if (Workers.current == null) {
			ItemQueue.init(-889771148);
		}
		

		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.format(RenderOptions.language, (byte) 13);
			statusText = PacedTimerBase.label;
			
			// Spreads the stage's own 0-100 progress between its base value and its weight value.
			// For example, base 20, weight 40 and a stage at 50% give 20 + 50 * 20 / 100 = 30.
			if (currentStage.clipped) {
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			Workers.current = null;
			CacheIndexData.changeGameState(10, -1853485681);
			if (running) {
				running = false;
				Windows.close(AppState.window, CameraState.mode, (byte) 83);
			}
		} else {
			PacedTimerBase.label = stage.secondaryKind.format(RenderOptions.language, (byte) 48);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			percentDone = stage.height * -1726084957;
			// The start time is sampled again only when one of the two stages carries weight, so
			// timing covers weighted work.
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -98) * -8784646585085971305L;
			}
		}
		
		if (Workers.current != null) {
			Workers.current.setStatus(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2129703573);
			
			if (ItemQueue.items != null) {
				// Items are released strictly in order. Only the item right after the cursor
				// qualifies, and only once it reports 100%.
				for (int i = cursorIndex * -1978385957 + 1; i < ItemQueue.items.length; i++) {
					if (ItemQueue.items[i].getProgress((short) -2569) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && Workers.current.isReady((byte) 52)) {
						try {
							ItemQueue.items[i].release(-1671547259);
						} catch (Exception e) {
							// If a release fails, the whole queue is dropped and this call ends.
							// Later calls then skip the loop because items is null.
							ItemQueue.items = null;
							return;
						}
						
						Workers.current.enqueue(ItemQueue.items[i], -444373034);
						cursorIndex -= 2147280301;
						// Once the cursor reaches the last item of a multi-item queue, it wraps
						// back. Where it lands depends on whether the registry also loads a
						// secondary item.
						if (-1978385957 * cursorIndex >= ItemQueue.items.length - 1 && ItemQueue.items.length > 1) {
							cursorIndex = (archiveLoader.loadsSecondary(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	// Alternate for updateProgress()
	public static void updateProgressAlt() {
		if (null == stages) {
			stages = WidgetType.copyValuesChecked(515872350);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) 1) * -8784646585085971305L;
		}

		if (Workers.current == null) {
			ItemQueue.init(-1051296413);
		}
		

		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.format(RenderOptions.language, (byte) 28);
			statusText = PacedTimerBase.label;
			
			if (currentStage.clipped) {
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			Workers.current = null;
			CacheIndexData.changeGameState(10, -1853485681);
			if (running) {
				running = false;
				Windows.close(AppState.window, CameraState.mode, (byte) 113);
			}
		} else {
			PacedTimerBase.label = stage.secondaryKind.format(RenderOptions.language, (byte) 26);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			percentDone = stage.height * -1726084957;
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -62) * -8784646585085971305L;
			}
		}
		
		if (Workers.current != null) {
			Workers.current.setStatus(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2067238022);
			
			if (ItemQueue.items != null) {
				for (int i = cursorIndex * -1978385957 + 1; i < ItemQueue.items.length; i++) {
					if (ItemQueue.items[i].getProgress((short) -760) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && Workers.current.isReady((byte) 54)) {
						try {
							ItemQueue.items[i].release(-1671547259);
						} catch (Exception e) {
							ItemQueue.items = null;
							return;
						}
						
						Workers.current.enqueue(ItemQueue.items[i], -356605304);
						cursorIndex -= 2147280301;
						if (-1978385957 * cursorIndex >= ItemQueue.items.length - 1 && ItemQueue.items.length > 1) {
							cursorIndex = (archiveLoader.loadsSecondary(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	// Alternate for updateProgress()
	public static void updateProgressFallback() {
		if (null == stages) {
			stages = WidgetType.copyValuesChecked(1869172891);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) 42) * -8784646585085971305L;
		}

		if (Workers.current == null) {
			ItemQueue.init(-1011297681);
		}
		

		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.format(RenderOptions.language, (byte) 67);
			statusText = PacedTimerBase.label;
			
			if (currentStage.clipped) {
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			Workers.current = null;
			CacheIndexData.changeGameState(10, -1853485681);
			if (running) {
				running = false;
				Windows.close(AppState.window, CameraState.mode, (byte) 94);
			}
		} else {
			PacedTimerBase.label = stage.secondaryKind.format(RenderOptions.language, (byte) 65);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			percentDone = stage.height * -1726084957;
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -26) * -8784646585085971305L;
			}
		}
		
		if (Workers.current != null) {
			Workers.current.setStatus(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2128476913);
			
			if (ItemQueue.items != null) {
				for (int i = cursorIndex * -1978385957 + 1; i < ItemQueue.items.length; i++) {
					if (ItemQueue.items[i].getProgress((short) -20460) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && Workers.current.isReady((byte) 112)) {
						try {
							ItemQueue.items[i].release(-1671547259);
						} catch (Exception e) {
							ItemQueue.items = null;
							return;
						}
						
						Workers.current.enqueue(ItemQueue.items[i], 1783656218);
						cursorIndex -= 2147280301;
						if (-1978385957 * cursorIndex >= ItemQueue.items.length - 1 && ItemQueue.items.length > 1) {
							cursorIndex = (archiveLoader.loadsSecondary(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs one step of the current stage and returns its percent. Any early return keeps the
	 * loader on the same stage, so the step is retried on the next call. Falling through to the
	 * end moves on to the next stage.
	 */
	static int runStage() {
		int result;
		// An 's' key press during loading switches the first menu setting on
		if (GameState.preferences.menuA.getValue(2016979494) == 0) {
			// Only the first matching key counts, and the loop stops after toggling.
			for (int i = 0; i < ((client.keyEventCount * -1080914017)); i++) {
				if (client.keyEvents[i].getKeyChar(511372031) == 's' || client.keyEvents[i].getKeyChar(-1773944860) == 'S') {
					GameState.preferences.writeValue(GameState.preferences.menuA, 1, -1135749705);
					client.keyToggled = true;
					Notices.show(ErrorWrapper.keyToggleMessage, -1919309710);
					break;
				}
			}
		}
		
		if (WidgetType.NONE == currentStage) {
			if (FontMetrics2.current == null) {
				FontMetrics2.current = new StartupCheck(HostEnvironment.applet, HostParams.values, HostStorage.cacheDir, Prefs.cacheName, Prefs.cacheVersion);
			}
			
			// The startup check is polled until it reports done. Until then this stage shows 0%.
			if (!FontMetrics2.current.poll((byte) 0)) {
				return 0;
			}
			
			ScreenState.reset(0, null, true, (byte) -107);
			LoaderFlags.useAltImages = !Platform.isLowDetail(1068876767);
			
			mainStore = Archives.open(LoaderFlags.useAltImages ? ArchiveIds.loaderImagesAlt : ArchiveIds.loaderImages, false, 1, true, true, 907447548);
			fileStore = Archives.open(ArchiveIds.loaderManifest, false, 1, true, true, 416664984);
			Prefs.fontArchive = Archives.open(ArchiveIds.fonts, false, 1, true, true, -149296779);
		}
		
		if (WidgetType.LEFT == currentStage) {
			boolean manifestDone = fileStore.loadAll((byte) 87);
			// Four sources at up to 100% each. For example, 100 + 100 + 50 + 0 = 250 shows as 62%.
			// The manifest counts as a full 100 once it is complete.
			int percent = ArchiveStatus.entries[ArchiveIds.loaderManifest.index((byte) 74)].percentLoaded(347596662) + ArchiveStatus.entries[LoaderFlags.useAltImages ? ArchiveIds.loaderImagesAlt.index((byte) 54) : ArchiveIds.loaderImages.index((byte) 8)].percentLoaded(-1803987083) + ArchiveStatus.entries[ArchiveIds.fonts.index((byte) 63)].percentLoaded(-1285275525) + (manifestDone ? 100 : fileStore.getLoadPercent((byte) 43));
			// Four sources at 100% each
			if (400 != percent) {
				return percent / 4;
			}
			
			LoaderMetrics.imageCount = mainStore.getCount() * 1929622623;
			storedCount = fileStore.getCount() * 1638731431;
			LoaderImages.load(mainStore, (byte) -70);
			int optionIndex = GameState.preferences.options.getIndex((byte) 4);
			
			archiveLoader = new MapRegionLoader(client.game, RenderOptions.language, fileStore);
			ManifestEntry[] entries = archiveLoader.entriesFor(optionIndex, -1899095699);
			// If the current option has no manifest entries, the entries for option 0 are used. If
			// those are empty as well, no item queue is built.
			if (entries.length == 0) {
				entries = archiveLoader.entriesFor(0, -1987220713);
			}
			
			NodeFactory factory = new NodeFactory(mainStore, Prefs.fontArchive);
			if (entries.length > 0) {
				ItemQueue.items = new LoadItem[entries.length];
				
				for (int i = 0; i < ItemQueue.items.length; i++) {
					ItemQueue.items[i] = new ItemLoader(archiveLoader.nameOf(entries[i].id * -1077735187, 324655980), -226065071 * entries[i].start, -889199015 * entries[i].length, factory);
				}
			}
		}
		
		if (WidgetType.CENTER == currentStage) {
			Input.handler = new ProgressTracker(mainStore, Prefs.fontArchive, DisplayScale.get((byte) 5));
		}
		
		if (WidgetType.RIGHT == currentStage) {
			result = Input.handler.readyCount(-1699040528);
			int total = Input.handler.totalCount((byte) 3);
			// A total of zero never divides here, because a ready count below the total means the
			// total is above zero.
			if (result < total) {
				return result * 100 / total;
			}
		}
		
		if (WidgetType.TOP == currentStage) {
			// The first item must finish. The second must finish too, but only when the registry
			// loads a secondary item. With no items the stage moves on at once.
			if (null != ItemQueue.items && ItemQueue.items.length > 0) {
				if (ItemQueue.items[0].getProgress((short) -11559) < 100) {
					return 0;
				}
				
				if (ItemQueue.items.length > 1 && archiveLoader.loadsSecondary(723786010)
						&& ItemQueue.items[1].getProgress((short) -15490) < 100) {
					return 0;
				}
			}
			
			Input.handler.attach(client.screen, 1247017031);
			Actor2.clear(GameCanvas.surface, -106025018);
			CacheIndexData.changeGameState(5, -1853485681);
		}
		
		if (WidgetType.BOTTOM == currentStage) {
			SpriteStore.archive = Archives.open(ArchiveIds.sprites, false, 1, false, true, 1934386496);
			StartupCheck.skeletonArchive = Archives.open(ArchiveIds.skeletons, false, 1, false, true, -1668266307);
			SkinStore.archive = Archives.open(ArchiveIds.skins, false, 1, false, true, -1361622288);
			ConfigStore.archive = Archives.open(ArchiveIds.configs, false, 1, true, true, 1247992668);
			InterfaceStore.archive = Archives.open(ArchiveIds.interfaces, false, 1, true, true, -1821562243);
			AudioStore.archive = Archives.open(ArchiveIds.audio, true, 1, false, true, 1599237257);
			ModelStore.archive = Archives.open(ArchiveIds.models, false, 1, false, true, -1679755600);
			MusicStore.archive = Archives.open(ArchiveIds.music, true, 1, false, true, 287206385);
			PatchStore.archive = Archives.open(ArchiveIds.patches, true, 1, false, true, -149470311);
			BinaryStore.archive = Archives.open(ArchiveIds.binary, false, 1, false, true, 518922903);
			DefaultsStore.archive = Archives.open(ArchiveIds.defaults, false, 1, true, true, 517273047);
			
			// Texture data and shader archives are opened only outside debug builds.
			if (!BuildFlags.debug) {
				TextureDataStore.archive = Archives.open(ArchiveIds.textureData, true, 1, false, false, -1125140331);
				ShaderStore.archive = Archives.open(ArchiveIds.shaders, true, 1, false, false, -532179208);
			}
			
			ItemStore.archive = Archives.open(ArchiveIds.items, false, 1, true, true, 1166928373);
			NpcStore.archive = Archives.open(ArchiveIds.npcs, false, 1, true, true, 840736436);
			KitDefinitions.objectArchive = Archives.open(ArchiveIds.objects, false, 1, true, true, -1344653188);
			WorldMapStore.archive = Archives.open(ArchiveIds.worldMap, false, 1, true, true, -637402798);
			AnimationStore.archive = Archives.open(ArchiveIds.animations, false, 1, true, true, 349596283);
			SpotAnimationStore.archive = Archives.open(ArchiveIds.spotAnimations, false, 1, true, true, -994094362);
			EnumStore.archive = Archives.open(ArchiveIds.enums, false, 1, true, true, 1260725925);
			WidgetStore.archive = Archives.open(ArchiveIds.widgets, true, 1, false, true, 1975242669);
			BodyDefinitions.soundBankArchive = Archives.open(ArchiveIds.soundBanks, false, 1, true, true, 1062632662);
			SoundStore.instrumentArchive = Archives.open(ArchiveIds.instruments, false, 1, true, true, -910517926);
			client.tableArchive = Archives.open(ArchiveIds.tables, true, 1, true, true, 1803693030);
			Packets.sampleArchive = Archives.open(ArchiveIds.samples, false, 1, true, true, 2044426592);
			MapStore.archive = Archives.open(ArchiveIds.mapData, true, 1, true, true, -1204915075);
			ScriptStore.archive = Archives.open(ArchiveIds.scripts, false, 1, true, true, -1400670130);
			TextureStore.archive = Archives.open(ArchiveIds.textures, true, 1, false, true, -6338337);
			ChannelIds.filterArchive = Archives.open(ArchiveIds.chatFilters, true, 1, false, true, 381000210);
			MusicStore.languageArchive = Archives.open(ArchiveIds.languages, true, 1, true, true, 278309309);
			ExtraStore.archive = Archives.open(ArchiveIds.extras, true, 2, false, true, -1365700782);
		}
		
		if (WidgetType.FULL == currentStage) {
			result = 0;
			
			for (int i = 0; i < ArchiveStatus.entries.length; i++) {
				if (null != ArchiveStatus.entries[i]) {
					// Each archive's share is truncated separately. For example, a weight of 1 at
					// 99% adds 0, so the sum reaches 100 only when the weighted archives are done.
					result += ArchiveStatus.entries[i].percentLoaded(-473364775) * weights[i] / 100;
				}
			}
			
			if (0x64 != result) {
				// Remember where progress started so the bar begins at zero
				if (minProgress * -1928994399 < 0) {
					minProgress = result * 2052735585;
				}
				
				// Rescales the progress so the baseline maps to 0 and full maps to 100. For
				// example, a baseline of 40 and a current value of 70 give 100 * 30 / 60 = 50.
				return 100 * (result - -1928994399 * minProgress) / (100 - minProgress * -1928994399);
			}
			
			SpriteLoader.prepare(SpriteStore.archive, (byte) -49);
			Input.handler = new ProgressTracker(SpriteStore.archive, Prefs.fontArchive, DisplayScale.get((byte) 5));
		}
		
		if (WidgetType.WIDE == currentStage) {
			byte[] data = MapStore.archive.getData(MapFiles.regions.id * -852930603, (byte) -27);
			
			// Waits for the regions file to arrive before building the map store.
			if (null == data) {
				return 0;
			}
			
			ArchiveIds.mapStore = new MapStore();
			
			if (!BuildFlags.debug) {
				ArchiveIds.mapStore.configure(50, 7340032, -569892413);
			}
			
			MapParser.parseRegions(data, -1770675715);
			CacheIndexData.changeGameState(6, -1853485681);
		}
		
		if (WidgetType.TALL == currentStage && null == ChatFilterCache.filter) {
			ChatFilterCache.filter = new ChatFilter(ChannelIds.filterArchive);
			CacheIndexData.registerFilter(ChatFilterCache.filter, -1622268229);
		}
		
		if (WidgetType.ROW == currentStage) {
			result = LoadProgress.percent(225738522);
			if (result < 100) {
				return result;
			}
			
			TerrainParser.parse(MapStore.archive.getData(MapFiles.terrain.id * -852930603, (byte) -31), -1563481636);
			World.settings = new WorldSettings(MapStore.archive);
			WorldInfo.regions = World.settings.regionTable;
			Landscape.tiles = World.settings.tileTable;
			// The spawn point is copied only when both coordinates are set. A value of -1 in
			// either keeps the existing spawn.
			if (World.settings.spawnX * 1867508479 != -1 && -1 != World.settings.spawnY * 1416467019) {
				client.spawnX = World.settings.spawnX * 364235119;
				client.spawnY = 2087395863 * World.settings.spawnY;
			}
			
			ModeCode.tileTypes = new TileTypes(MapStore.archive);
			WorldVars.varDefinitions = new VarDefinitions(MapStore.archive);
			Cursors.cursorDefinitions = new CursorDefinitions(MapStore.archive);
			Palette.definitions = new PaletteDefinitions(MapStore.archive);
			Widgets.layouts = new LayoutDefinitions(MapStore.archive);
		}
		
		if (WidgetType.COLUMN == currentStage) {
			// Returns 99 rather than 100 so the stage is not left until the splash model is
			// loaded.
			if (-1 != -378680979 * World.settings.splashModel && !ModelStore.archive.isLoaded(World.settings.splashModel * -378680979, 0, 2124398353)) {
				return 99;
			}
			
			TableCache.definitions = new TableDefinitions(client.tableArchive);
			MusicBanks.bank = new MusicBank(MusicStore.archive, PatchStore.archive);
			FloorCache.definitions = new FloorDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			OverlayCache.definitions = new OverlayDefinitions(client.game, RenderOptions.language, ConfigStore.archive, ModeCode.tileTypes);
			KitCache.definitions = new KitDefinitions(client.game, RenderOptions.language, ConfigStore.archive, SpriteStore.archive);
			NpcCache.definitions = new NpcDefinitions(client.game, RenderOptions.language, NpcStore.archive);
			WorldSettings.hitmarks = new HitmarkDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			HealthBarCache.definitions = new HealthBarDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			LightCache.definitions = new LightDefinitions(client.game, RenderOptions.language, ConfigStore.archive, SpriteStore.archive);
			Modes.inventories = new InventoryDefinitions(client.game, RenderOptions.language, ConfigStore.archive, SpriteStore.archive);
			ModelCache.definitions = new SceneryDefinitions(client.game, RenderOptions.language, ConfigStore.archive, ModelStore.archive);
			AnimationStore.varbits = new VarbitDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			StructCache.definitions = new StructDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			ItemCache.definitions = new ItemDefinitions(client.game, RenderOptions.language, true, ItemStore.archive, ModelStore.archive);
			client.items.setDefinitions(ItemCache.definitions, 1569117538);
			Preview.items.assign(new ItemDefinitions(client.game, RenderOptions.language, true, ItemStore.archive, ModelStore.archive), 1761260199);
			Landscape.mapElements = new MapElementDefinitions(client.game, RenderOptions.language, ConfigStore.archive, SpriteStore.archive);
			AreaCache.definitions = new AreaDefinitions(client.game, RenderOptions.language, ConfigStore.archive, SpriteStore.archive);
			ParamDefinitions.objectDefinitions = new ObjectDefinitions(client.game, RenderOptions.language, true, KitDefinitions.objectArchive, ModelStore.archive);
			WorldMapCache.definitions = new WorldMapDefinitions(client.game, RenderOptions.language, true, FloorCache.definitions, WorldMapStore.archive, ModelStore.archive);
			PooledBuffer.baseDefinitions = new BaseDefinitions(client.game, RenderOptions.language, ConfigStore.archive, true);
			SkeletonSetCache.definitions = new SkeletonSetDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			AnimationCache.definitions = new AnimationDefinitions(client.game, RenderOptions.language, AnimationStore.archive, StartupCheck.skeletonArchive, SkinStore.archive, SkeletonSetCache.definitions);
			QuestCache.definitions = new QuestDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			ParamCache.definitions = new ParamDefinitions(client.game, RenderOptions.language, ConfigStore.archive);
			SpotAnimationCache.definitions = new SpotAnimationDefinitions(client.game, RenderOptions.language, SpotAnimationStore.archive, ModelStore.archive);
			EnumCache.definitions = new EnumDefinitions(client.game, RenderOptions.language, EnumStore.archive, true);
			SoundStore.publicChannel = new ChannelDefinitions(client.game, ChannelIds.chatPublic, RenderOptions.language, ConfigStore.archive);
			PrivateChat.channel = new PrivateChannelDefinitions(client.game, ChannelIds.chatPrivate, RenderOptions.language, ConfigStore.archive);
			ClanChat.channel = new ChannelDefinitions(client.game, ChannelIds.chatClan, RenderOptions.language, ConfigStore.archive);
			TradeChat.channel = new ChannelDefinitions(client.game, ChannelIds.chatTrade, RenderOptions.language, ConfigStore.archive);
			QuestDefinitions.groupChannel = new ChannelDefinitions(client.game, ChannelIds.chatGroup, RenderOptions.language, ConfigStore.archive);
			// Built after all five channel definitions, which BodyDefinitions then depends on.
			ChannelIndex.channels = ChannelTools.combine(new ChatChannel[] {SoundStore.publicChannel, PrivateChat.channel, ClanChat.channel, TradeChat.channel, QuestDefinitions.groupChannel}, (byte) 0);
			BodyCache.definitions = new BodyDefinitions(client.game, RenderOptions.language, ConfigStore.archive, ChannelIndex.channels);
			Hints.tracker = new HintTracker();
			InterfaceLoader.init(InterfaceStore.archive, ModelStore.archive, SpriteStore.archive, Prefs.fontArchive, (short) 14357);
			ScriptLoader.init(ScriptStore.archive, -94538990);
			MusicState.player = new MusicPlayer(RenderOptions.language, BodyDefinitions.soundBankArchive, SoundStore.instrumentArchive);
			Registry.soundPlayer = new SoundPlayer(RenderOptions.language, BodyDefinitions.soundBankArchive, SoundStore.instrumentArchive, new SoundMixer());
			HitmarkDefinitions.messageBoard = new MessageBoard(PrivateChat.channel, BodyCache.definitions, WorldVars.varDefinitions.layout((byte) -10));
			Settings.apply((byte) 6);
			ScreenState.bind(AnimationCache.definitions, -972328223);
			SampleStore.init(Packets.sampleArchive, -2119068040);
			Cursors.init(ModelStore.archive, TableCache.definitions, MusicBanks.bank, 1344449154);
			TextCodec.setHuffman(new Huffman(BinaryStore.archive.getFile("huffman", "", 823543834)), (byte) -4);
			StatusHolder.status = ArchiveStatus.snapshot((byte) 0);
			RegionMarker.pool = new ObjectPool(true);
		}
		
		if (WidgetType.GRID == currentStage) {
			// Combines loaded sprites with ready tracker items, and divides only while the ready
			// count is below the total.
			result = SpriteCounter.loaded(SpriteStore.archive, (byte) -38) + Input.handler.countReady(true, 2094768590);
			int total = SpriteTotals.total(1196040900) + Input.handler.totalCount((byte) 97);
			if (result < total) {
				return result * 100 / total;
			}
		}
		
		if (WidgetType.TABLE == currentStage) {
			Widgets.init(WidgetStore.archive, WorldSettings.hitmarks, HealthBarCache.definitions, client.items.getDefinitions((byte) 3), Landscape.mapElements, AreaCache.definitions, HitmarkDefinitions.messageBoard, HitmarkDefinitions.messageBoard);
		}
		
		if (WidgetType.LIST == currentStage) {
			ChatFilter.session = new ChatSession(SoundStore.publicChannel);
			Input.init(1581612693);
			AudioStore.archive.setCaching(false, true, -1849446835);
			SpriteStore.archive.setCaching(true, true, -1247063517);
			Prefs.fontArchive.setCaching(true, true, 140235207);
			BinaryStore.archive.setCaching(true, true, 1354579169);
			client.loaded = true;
		}
		
		// Skipped entirely when no login screen is set, that is, when it is -1.
		if (WidgetType.ITEM == currentStage && -477034953 * World.settings.loginScreen != -1) {
			if (!WidgetLoader.load(World.settings.loginScreen * -477034953, null, -264993828)) {
				return 0;
			}
			
			// Wait until every graphic component of the screen has its sprite
			boolean ready = true;
			for (int i = 0; i < ScriptOpHandler.sectors[World.settings.loginScreen * -477034953].entries.length; i++) {
				ComponentFrame component = ScriptOpHandler.sectors[World.settings.loginScreen * -477034953].entries[i];
				// Only type 5 components with a sprite id other than -1 must have their sprite
				// loaded.
				if (5 == component.animationFrameAa * 1536759143 && -1 != 1057646939 * component.modelIdBq && !SpriteStore.archive.isLoaded(component.modelIdBq * 1057646939, 0, 1740914262)) {
					ready = false;
				}
			}
			
			if (ready == false) {
				return 0;
			}
		}
		
		if (WidgetType.PANEL == currentStage) {
			Viewport.refresh(true, (byte) 28);
		}
		
		if (WidgetType.BANNER == currentStage) {
			Workers.current.shutdown(-1233371351);
			try {
				// The worker thread has to end before its shared state is cleared. If the join is
				// interrupted, the stage is retried on the next call.
				worker.join();
			} catch (InterruptedException e) {
				return 0;
			}
			
			Workers.current = null;
			worker = null;
			mainStore = null;
			fileStore = null;
			archiveLoader = null;
			ItemQueue.items = null;
			LoaderCleanup.run((byte) 67);
			client.toggleEnabled = GameState.preferences.menuA.getValue(1729202656) == 1;
			GameState.preferences.writeValue(GameState.preferences.menuA, 1, -1135749705);
			
			if (client.toggleEnabled) {
				GameState.preferences.writeValue(GameState.preferences.menuB, 0, -1135749705);
			} else if (GameState.preferences.menuB.enabled && RegionMarker.pool.memoryMb * 604991817 < 512 && RegionMarker.pool.memoryMb * 604991817 != 0) {
				GameState.preferences.writeValue(GameState.preferences.menuB, 0, -1135749705);
			}

			Menu.sendLogout(1830107296);
			
			if (client.toggleEnabled) {
				Audio.setVolume(0, false, (short) -4900);
				// The enabled notice is skipped when a key press during loading already showed its
				// own notice.
				if (!client.keyToggled) {
					Notices.show(ErrorWrapper.enabledMessage, -1482228933);
				}
			} else {
				Audio.setVolume(GameState.preferences.menuB.getLevel((byte) 34), false, (short) -4384);
				if (GameState.preferences.menuB.getLevel((byte) 34) == 0) {
					Notices.show(ErrorWrapper.disabledMessage, -1772923292);
				}
			}
			
			DisplayMode.apply(GameState.preferences.config.getValue(1282565298), -1, -1, false, 129562727);
			
			Input.handler.attach(client.screen, 946319928);
			Actor2.clear(GameCanvas.surface, 717692563);
			Text.render(GameCanvas.surface, SpriteStore.archive, 1881416299);
			Scenes.open(SceneIds.login, (byte) 118);
		}
		
		return StageProgress.next((byte) 73);
	}

	static void startWorker() {
		if (currentStage == null) {
			return;
		}
		
		Workers.current = new StageWorker();
		Workers.current.setStatus(RefreshCallback.lastTick * 6876572744736869159L, currentStage.primaryKind.format(RenderOptions.language, (byte) 70), currentStage.primaryKind.format(RenderOptions.language, (byte) 113), -454950545 * currentStage.width, currentStage, 2123328379);
		worker = new Thread(Workers.current, "");
		worker.start();
	}

	/**
	 * Creates the item queue if needed. When retry is set, it signals the worker. That needs
	 * Workers.current to be set by then.
	 */
	public static void notifyWorkerStop(boolean retry) {
		if (null == Workers.current) {
			ItemQueue.init(-1833551209);
		}
		
		if (retry) {
			Workers.current.signal(869718048);
		}
	}

	public static void notifyWorkerSuspend(boolean retry) {
		if (null == Workers.current) {
			ItemQueue.init(-1905638322);
		}

		if (retry) {
			Workers.current.signal(-935188641);
		}
	}

	public static int getStoredCount() {
		return 2010888471 * storedCount;
	}

	public static int getWorkerProgress() {
		return Workers.current.getPercent(475791225);
	}

	static void sendPacketTwo() {
		PooledBuffer packet = Packets.create("2", client.game.name, false, (byte) 7);
		ChatFilter.session.send(packet, (byte) -34);
	}

	public static int getWorkerStatus() {
		return Workers.current.getPercent(899793122);
	}
	
	/**
	 * Moves to the next stage but stays on the last one. It always returns 100.
	 */
	static int advanceStage() {
		int index = -898521701 * currentStage.index;
		
		if (index < stages.length - 1) {
			currentStage = stages[1 + index];
		}
		
		return 100;
	}

	// Alternate for advanceStage()
	static int advanceStageAlt() {
		int index = -898521701 * currentStage.index;
		
		if (index < stages.length - 1) {
			currentStage = stages[1 + index];
		}
		
		return 100;
	}
	
	// Alternate for advanceStage()
	static int advanceStageOther() {
		int index = -898521701 * currentStage.index;
		
		if (index < stages.length - 1) {
			currentStage = stages[1 + index];
		}
		
		return 100;
	}

	public static int getWorkerState() {
		return Workers.current.getPercent(585556568);
	}
	
	static void sendPacketTwoAlt() {
		PooledBuffer packet = Packets.create("2", client.game.name, false, (byte) -3);
		ChatFilter.session.send(packet, (byte) 31);
	}

	/**
	 * Releases every queued item and expects no null slots. An exception from any release
	 * propagates.
	 */
	public static void releaseAll() {
		if (ItemQueue.items != null) {
			LoadItem[] items = ItemQueue.items;
			
			for (int i = 0; i < items.length; i++) {
				items[i].release(-1671547259);
			}
		}
	}

	public static int getStoredCountAlt() {
		return 2010888471 * storedCount;
	}

	// Alternate for startWorker()
	static void startWorkerAlt() {
		if (currentStage == null) {
			return;
		}
		
		Workers.current = new StageWorker();
		Workers.current.setStatus(RefreshCallback.lastTick * 6876572744736869159L, currentStage.primaryKind.format(RenderOptions.language, (byte) 70), currentStage.primaryKind.format(RenderOptions.language, (byte) 91), -454950545 * currentStage.width, currentStage, 2127612676);
		worker = new Thread(Workers.current, "");
		worker.start();
	}

	static final void opInvokeRoutine(ScriptState state, byte guard) {
		try {
			// Pops a component id. The high 16 bits select the sector.
			int componentId = state.indices[(state.size -= -1045117277) * 1560878347];
			Ops.execute(ModeCode.findEntity(componentId, (byte) 53), ScriptOpHandler.sectors[componentId >> 16], state, -1049529782);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.mb(" + ')');
		}
	}
	
	static final void opLoadItemField(ScriptState state, int guard) {
		try {
			ComponentFrame component = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 116);
			// Replaces the top of the stack with the component's scroll height.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1925975275 * component.animationFrameAh;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.rk(" + ')');
		}
	}
	
	static final void opCloseInterface(ScriptState state, short guard) {
		try {
			// Pops the value to select on the target menu, then refreshes the items and saves the
			// preferences.
			GameState.preferences.writeValue(GameState.preferences.target, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
			client.items.refresh(727692774);
			Menu.sendLogout(2029900341);
			client.settingsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.amj(" + ')');
		}
	}
}

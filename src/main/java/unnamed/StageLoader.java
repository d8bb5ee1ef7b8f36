/*
 * Runs a client loading screen as an ordered series of stages and reports its progress. The stage
 * list comes from WidgetType.copyValuesChecked and currentStage marks where loading stands.
 * runStage does the work of the current stage, returning a percentage while it waits and otherwise
 * ending with IdResolver.advanceCursor. updateProgress is polled to turn that into a label and
 * percentage for a TransitionThread that runs on the worker thread. Between polls, updateProgress
 * hands ready DataChannel entries from EntryComparator.tables to that thread in order. All state
 * is static and shared, so resetLoader must run before polling starts, and the BANNER stage stops
 * the worker and drops the loader's own references.
 */
package unnamed;

public class StageLoader {

	/**
	 * Per-archive weights for the MODELS stage progress, indexed like ByteArrays.cache.entries. They
	 * add up to 100, so a full load of every weighted archive reaches exactly 100.
	 */
	static final int[] weights = new int[] {6, 4, 1, 2, 0, 4, 0, 50, 2, 2, 2, 0, 2, 1, 5, 0, 2, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2};
	/**
	 * Label, possibly with a percentage suffix, rebuilt on each updateProgress call and passed to
	 * overlayThread.configure.
	 */
	static String statusText;
	/**
	 * Stored position in EntryComparator.tables; the release loop in updateProgress reads and
	 * moves it as entries are handed to overlayThread.
	 */
	static int cursorIndex;
	/**
	 * Set in the LEFT stage from fileStore; the release loop asks its hasIdAt result when the
	 * cursor reaches the end of the tables. The BANNER stage clears it.
	 */
	static MapRegionLoader archiveLoader;
	/**
	 * Stage sequence, in the order advanceStage walks it. It is null after resetLoader until the
	 * next updateProgress call fills it.
	 */
	static WidgetType[] stages;
	/**
	 * Opened in the NONE stage and read in the LEFT stage for the group count and the archive
	 * loader; cleared in the BANNER stage.
	 */
	static ComponentEnv fileStore;
	static int storedCount;
	/**
	 * Thread that runs overlayThread. The BANNER stage joins it before clearing both fields.
	 */
	static Thread worker;
	static TransitionThread overlayThread;
	/**
	 * Opened in the NONE stage from one of two archives chosen by ReflectionCache.initialized;
	 * cleared in the BANNER stage.
	 */
	static ComponentEnv mainStore;
	/**
	 * Start point of the FULL stage's progress. It is recorded once, while the stored value reads
	 * below zero, so the bar for that stage starts from zero.
	 */
	static int minProgress;
	static WidgetType currentStage;
	/**
	 * Overall percentage shown next to the label. It comes from the current stage's range or from
	 * the stage just finished.
	 */
	static int percentDone;
	/**
	 * Set by resetLoader and restartLoader, and cleared the first time updateProgress sees the
	 * FRAME stage, so setCredentials runs once per reset.
	 */
	static boolean running;
	static final String SEPARATOR = " - ";
	
	static {
		// Debug builds fold the weights of two archives into the first one
		if (ScriptInstructions.enabled) {
			// Folding keeps the total at 100: weights[0] goes from 6 to 6 + 5 + 2 = 13, while
			// weights[14] and weights[40] drop to 0. The BOTTOM stage of runStage leaves out
			// MODE_14 and MODE_40 under the same flag.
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
		// With running set, the FRAME branch of updateProgress will pass these two login values to
		// setCredentials.
		running = true;
		client.loginName = Modes.NORMAL;
		AxisCodec.label = Modes.SIMPLE;
		LoadFlags.logoutAll(false, -597072415);
		IntervalTable.resetCounters(1359230075);
		// Dropping the stages makes the next poll start again at stages[0]. Dropping the cache
		// makes the NONE stage build a new ResourceCache2.
		stages = null;
		ByteArrays.cache = null;
		CacheIndexData.changeGameState(13, -1853485681);
	}
	
	/**
	 * Same steps as resetLoader; only the value passed to logoutAll differs.
	 */
	public static void restartLoader() {
		running = true;
		client.loginName = Modes.NORMAL;
		AxisCodec.label = Modes.SIMPLE;
		LoadFlags.logoutAll(false, 405030689);
		IntervalTable.resetCounters(1359230075);
		stages = null;
		ByteArrays.cache = null;
		CacheIndexData.changeGameState(13, -1853485681);
	}

	/**
	 * This always throws: Error is not a RuntimeException, so the catch never applies and no
	 * instance can be built. The class is used only through its static members.
	 */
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
	 * Called repeatedly during loading. Each call takes the stage's progress from
	 * EntryTable.processLoginState, builds the label and percentage, pushes them to overlayThread,
	 * and then hands over any ready entries.
	 */
	public static void updateProgress() {
		if (null == stages) {
			// Runs only on the first poll after a reset, when it starts at the first stage and
			// stamps the time used by overlayThread.configure.
			stages = WidgetType.copyValuesChecked(1910326634);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) -28) * -8784646585085971305L;
		}

		// The item queue must exist before the release loop below reads EntryComparator.tables.
		if (overlayThread == null) {
			EntryComparator.startWorkerThread(-889771148);
		}
		

		// The stage is saved before processLoginState, which may move currentStage. Comparing
		// afterwards tells a stage still in progress from one that has just finished.
		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		// The stage is unchanged, so the label uses primaryKind text and, when clipped is set, the
		// percentage is placed inside the stage's range.
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.getText(RenderOptions.language, (byte) 13);
			statusText = PacedTimerBase.label;
			
			if (currentStage.clipped) {
				// This interpolates from the width-based value to the height-based value by
				// stagePercent. For example, with values 20 and 40 and a stagePercent of 50, the
				// result is 20 + 50 * (40 - 20) / 100 = 30.
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				// With wraps set, the label reads as the text, the separator, then the percentage
				// and a '%' sign.
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			// Reaching FRAME ends loading. overlayThread is dropped, so the configure and release
			// steps below are skipped, and the game state changes to 10.
			overlayThread = null;
			CacheIndexData.changeGameState(10, -1853485681);
			// setCredentials runs only once per reset, because running is cleared here.
			if (running) {
				running = false;
				ValuePairCondition.setCredentials(client.loginName, AxisCodec.label, (byte) 83);
			}
		} else {
			// The stage just finished, so the label shows that stage's secondaryKind text, not the
			// text of the new stage.
			PacedTimerBase.label = stage.secondaryKind.getText(RenderOptions.language, (byte) 48);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			// The percentage jumps to the finished stage's height-based value, which is the end of
			// its range.
			percentDone = stage.height * -1726084957;
			// The time stamp is restarted when either stage uses clipping, so overlayThread
			// measures the new stage from now.
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -98) * -8784646585085971305L;
			}
		}
		
		if (overlayThread != null) {
			// Pushes the latest time, label, status text, percentage and stage to the worker on
			// every poll.
			overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2129703573);
			
			if (EntryComparator.tables != null) {
				// Scanning starts just after the cursor. The i - 1 check means an entry is taken
				// only when it sits directly after the cursor, so entries are handed over in
				// order.
				for (int i = cursorIndex * -1978385957 + 1; i < EntryComparator.tables.length; i++) {
					// An entry must report at least 100, the game state must not be 13, and
					// overlayThread must accept work before the entry is handed over.
					if (EntryComparator.tables[i].readShortValue((short) -2569) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && overlayThread.isAvailable((byte) 52)) {
						try {
							// If this write throws, the whole table list is dropped and the call
							// returns. Later polls then skip the release loop, because tables is
							// null.
							EntryComparator.tables[i].writeInt(-1671547259);
						} catch (Exception e) {
							EntryComparator.tables = null;
							return;
						}
						
						// After the hand-over the cursor moves on, so the next entry can meet the
						// i - 1 test within the same loop.
						overlayThread.switchState(EntryComparator.tables[i], -444373034);
						cursorIndex -= 2147280301;
						// Once the cursor reaches the last entry of a list with more than one
						// entry, it is set to one of two positions, depending on
						// archiveLoader.hasIdAt.
						if (-1978385957 * cursorIndex >= EntryComparator.tables.length - 1 && EntryComparator.tables.length > 1) {
							cursorIndex = (archiveLoader.hasIdAt(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	// Alternate for updateProgress()
	public static void updateProgressAlt() {
		// Same steps as updateProgress, with different values passed to the helper calls.
		if (null == stages) {
			stages = WidgetType.copyValuesChecked(515872350);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) 1) * -8784646585085971305L;
		}

		if (overlayThread == null) {
			EntryComparator.startWorkerThread(-1051296413);
		}
		

		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.getText(RenderOptions.language, (byte) 28);
			statusText = PacedTimerBase.label;
			
			if (currentStage.clipped) {
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			overlayThread = null;
			CacheIndexData.changeGameState(10, -1853485681);
			if (running) {
				running = false;
				ValuePairCondition.setCredentials(client.loginName, AxisCodec.label, (byte) 113);
			}
		} else {
			PacedTimerBase.label = stage.secondaryKind.getText(RenderOptions.language, (byte) 26);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			percentDone = stage.height * -1726084957;
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -62) * -8784646585085971305L;
			}
		}
		
		if (overlayThread != null) {
			overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2067238022);
			
			if (EntryComparator.tables != null) {
				for (int i = cursorIndex * -1978385957 + 1; i < EntryComparator.tables.length; i++) {
					if (EntryComparator.tables[i].readShortValue((short) -760) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && overlayThread.isAvailable((byte) 54)) {
						try {
							EntryComparator.tables[i].writeInt(-1671547259);
						} catch (Exception e) {
							EntryComparator.tables = null;
							return;
						}
						
						overlayThread.switchState(EntryComparator.tables[i], -356605304);
						cursorIndex -= 2147280301;
						if (-1978385957 * cursorIndex >= EntryComparator.tables.length - 1 && EntryComparator.tables.length > 1) {
							cursorIndex = (archiveLoader.hasIdAt(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	// Alternate for updateProgress()
	public static void updateProgressFallback() {
		// Same steps as updateProgress, with different values passed to the helper calls.
		if (null == stages) {
			stages = WidgetType.copyValuesChecked(1869172891);
			currentStage = stages[0];
			RefreshCallback.lastTick = Clock.monotonicTime((byte) 42) * -8784646585085971305L;
		}

		if (overlayThread == null) {
			EntryComparator.startWorkerThread(-1011297681);
		}
		

		WidgetType stage = currentStage;
		int stagePercent = EntryTable.processLoginState(298143723);
		if (stage == currentStage) {
			PacedTimerBase.label = currentStage.primaryKind.getText(RenderOptions.language, (byte) 67);
			statusText = PacedTimerBase.label;
			
			if (currentStage.clipped) {
				percentDone = (currentStage.width * -454950545 + stagePercent * (2138638693 * currentStage.height - -454950545 * currentStage.width) / 100) * 1001041255;
			}
			
			if (currentStage.wraps) {
				statusText = statusText + SEPARATOR + percentDone * 147529303 + '%';
			}
		} else if (WidgetType.FRAME == currentStage) {
			overlayThread = null;
			CacheIndexData.changeGameState(10, -1853485681);
			if (running) {
				running = false;
				ValuePairCondition.setCredentials(client.loginName, AxisCodec.label, (byte) 94);
			}
		} else {
			PacedTimerBase.label = stage.secondaryKind.getText(RenderOptions.language, (byte) 65);
			statusText = PacedTimerBase.label;
			
			if (currentStage.wraps) {
				statusText = statusText + 2138638693 * stage.height + '%';
			}
			
			percentDone = stage.height * -1726084957;
			if (currentStage.clipped || stage.clipped) {
				RefreshCallback.lastTick = Clock.monotonicTime((byte) -26) * -8784646585085971305L;
			}
		}
		
		if (overlayThread != null) {
			overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, PacedTimerBase.label, statusText, percentDone * 147529303, currentStage, 2128476913);
			
			if (EntryComparator.tables != null) {
				for (int i = cursorIndex * -1978385957 + 1; i < EntryComparator.tables.length; i++) {
					if (EntryComparator.tables[i].readShortValue((short) -20460) >= 100 && i - 1 == -1978385957 * cursorIndex
							&& 13 != 625121461 * client.gameState && overlayThread.isAvailable((byte) 112)) {
						try {
							EntryComparator.tables[i].writeInt(-1671547259);
						} catch (Exception e) {
							EntryComparator.tables = null;
							return;
						}
						
						overlayThread.switchState(EntryComparator.tables[i], 1783656218);
						cursorIndex -= 2147280301;
						if (-1978385957 * cursorIndex >= EntryComparator.tables.length - 1 && EntryComparator.tables.length > 1) {
							cursorIndex = (archiveLoader.hasIdAt(723786010) ? 0 : -1) * -2147280301;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Each stage block is tested against currentStage in turn. A block that must wait returns a
	 * percentage, usually 0 or a fraction of its work. Finishing falls through to
	 * IdResolver.advanceCursor at the end.
	 */
	static int runStage() {
		int result;
		// An 's' key press during loading switches the first menu setting on
		if (GameState.preferences.inputQueue.getFlagIndex((byte) 38) == 0) {
			// Only the first 's' or 'S' found counts, because the loop breaks after it. It sets
			// loginFlag, which the BANNER stage later reads.
			for (int i = 0; i < ((client.keyEventCount * -1080914017)); i++) {
				if (client.keyEvents[i].statusChar(511372031) == 's' || client.keyEvents[i].statusChar(-1773944860) == 'S') {
					GameState.preferences.writeValue(GameState.preferences.inputQueue, 1, -1135749705);
					client.loginFlag = true;
					MessageQueue.sendNotice(ErrorWrapper.EIGHT);
					break;
				}
			}
		}
		
		if (WidgetType.NONE == currentStage) {
			// The cache is built once and kept while tryLoad keeps failing, so each poll retries
			// the same instance and returns 0.
			if (ByteArrays.cache == null) {
				ByteArrays.cache = new ResourceCache2(ErrorLogger.updateHandler, BufferUtils.mediaRequester, WorldConfig.defaultSource, Menu.rsaModulus, Menu.rsaDefaultExponent);
			}
			
			if (!ByteArrays.cache.tryLoad((byte) 0)) {
				return 0;
			}
			
			ScreenState.reset(0, null, true, (byte) -107);
			// ReflectionCache.initialized is the opposite of the probe result, and it picks
			// MODE_34 or MODE_32 both here and in the LEFT stage's progress sum.
			ReflectionCache.initialized = !TimedCache.isProbeSuccessful(1068876767);
			
			mainStore = PacketQueue.openFile(ReflectionCache.initialized ? DisplayMode.MODE_34 : DisplayMode.MODE_32, false, 1, true, true, 907447548);
			fileStore = PacketQueue.openFile(DisplayMode.MODE_33, false, 1, true, true, 416664984);
			Menu.connectionManager = PacketQueue.openFile(DisplayMode.MODE_13, false, 1, true, true, -149296779);
		}
		
		if (WidgetType.LEFT == currentStage) {
			boolean manifestDone = fileStore.loadAll((byte) 87);
			// Adds four load percentages, each from 0 to 100. The manifest counts as 100 once
			// fileStore.loadAll succeeds.
			int percent = ByteArrays.cache.entries[DisplayMode.MODE_33.getIdFor((byte) 74)].getLoadPercent(347596662) + ByteArrays.cache.entries[ReflectionCache.initialized ? DisplayMode.MODE_34.getIdFor((byte) 54) : DisplayMode.MODE_32.getIdFor((byte) 8)].getLoadPercent(-1803987083) + ByteArrays.cache.entries[DisplayMode.MODE_13.getIdFor((byte) 63)].getLoadPercent(-1285275525) + (manifestDone ? 100 : fileStore.getLoadPercent((byte) 43));
			// Four sources at 100% each
			if (400 != percent) {
				// Averages the four sources; for example, 100 + 100 + 50 + 30 = 280 gives 70.
				return percent / 4;
			}
			
			PackedBlob.instanceCount = mainStore.getGroupCount(938101369) * 1929622623;
			storedCount = fileStore.getGroupCount(-35979961) * 1638731431;
			BitField.loadConfigIds(mainStore, (byte) -70);
			int optionIndex = GameState.preferences.viewport.getScaled((byte) 4);
			
			archiveLoader = new MapRegionLoader(client.game, RenderOptions.language, fileStore);
			Position3[] entries = archiveLoader.getShuffledTilesChecked(optionIndex, -1899095699);
			// If the saved option yields no tiles, option 0 is tried instead.
			if (entries.length == 0) {
				entries = archiveLoader.getShuffledTilesChecked(0, -1987220713);
			}
			
			NodeFactory factory = new NodeFactory(mainStore, Menu.connectionManager);
			// Tables are created only when tiles exist. Otherwise EntryComparator.tables keeps
			// whatever it held, and the TOP stage skips its wait when it is null or empty.
			if (entries.length > 0) {
				EntryComparator.tables = new DataChannel[entries.length];
				
				for (int i = 0; i < EntryComparator.tables.length; i++) {
					// Each entry is built from a tile's definition, offsetY and depth, all sharing
					// one NodeFactory.
					EntryComparator.tables[i] = new EntityCleaner(archiveLoader.loadDefinition(entries[i].offsetX * -1077735187, 324655980), -226065071 * entries[i].offsetY, -889199015 * entries[i].depth, factory);
				}
			}
		}
		
		if (WidgetType.CENTER == currentStage) {
			CacheBridge.sceneCache = new ObjectCache2(mainStore, Menu.connectionManager, ConnectionStage.captureViewport((byte) 5));
		}
		
		if (WidgetType.RIGHT == currentStage) {
			result = CacheBridge.sceneCache.getCount(-1699040528);
			int total = CacheBridge.sceneCache.getSlotCount((byte) 3);
			// Stays in this stage while slots are still loading; for example, 3 of 8 gives 3 * 100
			// / 8 = 37.
			if (result < total) {
				return result * 100 / total;
			}
		}
		
		if (WidgetType.TOP == currentStage) {
			if (null != EntryComparator.tables && EntryComparator.tables.length > 0) {
				// The first entry must report 100 before the scene loads.
				if (EntryComparator.tables[0].readShortValue((short) -11559) < 100) {
					return 0;
				}
				
				// A second entry is awaited too, but only when it exists and archiveLoader.hasIdAt
				// is true.
				if (EntryComparator.tables.length > 1 && archiveLoader.hasIdAt(723786010)
						&& EntryComparator.tables[1].readShortValue((short) -15490) < 100) {
					return 0;
				}
			}
			
			CacheBridge.sceneCache.loadAllEntries(client.fontIds, 1247017031);
			SessionState.loadRegionCacheA(Config.renderer);
			// Game state 5 is set once the scene entries and region cache are loaded.
			CacheIndexData.changeGameState(5, -1853485681);
		}
		
		if (WidgetType.BOTTOM == currentStage) {
			// Opens every remaining archive in one step. Later stages read these fields, so this
			// stage must run before them.
			EntityTemplate.fontManager = PacketQueue.openFile(DisplayMode.MODE_8, false, 1, false, true, 1934386496);
			ResourceCache2.config = PacketQueue.openFile(DisplayMode.MODE_0, false, 1, false, true, -1668266307);
			Packet.LOG = PacketQueue.openFile(DisplayMode.MODE_1, false, 1, false, true, -1361622288);
			ViewportWidget.stream = PacketQueue.openFile(DisplayMode.MODE_2, false, 1, true, true, 1247992668);
			Mode2.handler = PacketQueue.openFile(DisplayMode.MODE_3, false, 1, true, true, -1821562243);
			ObjectGroup.componentEnv = PacketQueue.openFile(DisplayMode.MODE_5, true, 1, false, true, 1599237257);
			Callback2.fontSet = PacketQueue.openFile(DisplayMode.MODE_7, false, 1, false, true, -1679755600);
			Variant.textureCache = PacketQueue.openFile(DisplayMode.MODE_9, true, 1, false, true, 287206385);
			GzipDecompressor.sharedCache = PacketQueue.openFile(DisplayMode.MODE_37, true, 1, false, true, -149470311);
			SoundFactory.sharedCache = PacketQueue.openFile(DisplayMode.MODE_10, false, 1, false, true, 518922903);
			ResourceSlotTask.cachedFont = PacketQueue.openFile(DisplayMode.MODE_12, false, 1, true, true, 517273047);
			
			// These two archives are opened only when ScriptInstructions.enabled is false.
			if (!ScriptInstructions.enabled) {
				SynthTone.sharedSource = PacketQueue.openFile(DisplayMode.MODE_14, true, 1, false, false, -1125140331);
				EntryCategory.configArchive = PacketQueue.openFile(DisplayMode.MODE_40, true, 1, false, false, -532179208);
			}
			
			BufferedRandomAccess.sharedStream = PacketQueue.openFile(DisplayMode.MODE_16, false, 1, true, true, 1166928373);
			SceneLayer.archive = PacketQueue.openFile(DisplayMode.MODE_17, false, 1, true, true, 840736436);
			ModelStore.sharedStore = PacketQueue.openFile(DisplayMode.MODE_18, false, 1, true, true, -1344653188);
			Dispatcher.archive = PacketQueue.openFile(DisplayMode.MODE_19, false, 1, true, true, -637402798);
			ScriptOps5.menuState = PacketQueue.openFile(DisplayMode.MODE_20, false, 1, true, true, 349596283);
			Session.cacheHandle = PacketQueue.openFile(DisplayMode.MODE_21, false, 1, true, true, -994094362);
			ChatWriter.defaultTable = PacketQueue.openFile(DisplayMode.MODE_22, false, 1, true, true, 1260725925);
			ResourceIdsPk.store = PacketQueue.openFile(DisplayMode.MODE_23, true, 1, false, true, 1975242669);
			FlagHolder.sharedStore = PacketQueue.openFile(DisplayMode.MODE_24, false, 1, true, true, 1062632662);
			ScriptOps10.loader = PacketQueue.openFile(DisplayMode.MODE_25, false, 1, true, true, -910517926);
			client.mainCache = PacketQueue.openFile(DisplayMode.MODE_26, true, 1, true, true, 1803693030);
			LocDefinition.archive = PacketQueue.openFile(DisplayMode.MODE_27, false, 1, true, true, 2044426592);
			EffectManager.archiveStore = PacketQueue.openFile(DisplayMode.MODE_28, true, 1, true, true, -1204915075);
			ColorBatch.sharedCache = PacketQueue.openFile(DisplayMode.MODE_29, false, 1, true, true, -1400670130);
			Category.sharedLoader = PacketQueue.openFile(DisplayMode.MODE_35, true, 1, false, true, -6338337);
			Key.archive = PacketQueue.openFile(DisplayMode.MODE_30, true, 1, false, true, 381000210);
			Variant.spriteCache = PacketQueue.openFile(DisplayMode.MODE_31, true, 1, true, true, 278309309);
			SessionManager.archive = PacketQueue.openFile(DisplayMode.MODE_36, true, 2, false, true, -1365700782);
		}
		
		if (WidgetType.FULL == currentStage) {
			result = 0;
			
			for (int i = 0; i < ByteArrays.cache.entries.length; i++) {
				if (null != ByteArrays.cache.entries[i]) {
					// Each archive adds its load percentage scaled by its weight, rounded down,
					// and empty slots are skipped. For example, weight 50 at 60% adds 30.
					result += ByteArrays.cache.entries[i].getLoadPercent(-473364775) * weights[i] / 100;
				}
			}
			
			// Any total other than exactly 100 keeps this stage waiting.
			if (0x64 != result) {
				// Remember where progress started so the bar begins at zero
				if (minProgress * -1928994399 < 0) {
					// The first poll records its total as the start, so it reports 0.
					minProgress = result * 2052735585;
				}
				
				// Rescales from the start to 100. With a start of 20 and a total of 60, it reports
				// 100 * (60 - 20) / (100 - 20) = 50.
				return 100 * (result - -1928994399 * minProgress) / (100 - minProgress * -1928994399);
			}
			
			// Runs only after every weighted archive is loaded, and replaces the scene cache with
			// one built on the newly opened fontManager archive.
			CacheSlotF.loadMinimapSettings(EntityTemplate.fontManager, (byte) -49);
			CacheBridge.sceneCache = new ObjectCache2(EntityTemplate.fontManager, Menu.connectionManager, ConnectionStage.captureViewport((byte) 5));
		}
		
		if (WidgetType.WIDE == currentStage) {
			// Waits until this file's bytes are available from the archive opened in the BOTTOM
			// stage.
			byte[] data = EffectManager.archiveStore.getFileBytes(LevelType.TYPE_FOUR.value * -852930603, (byte) -27);
			
			if (null == data) {
				return 0;
			}
			
			DisplayMode.cacheStore = new EffectManager();
			
			if (!ScriptInstructions.enabled) {
				// The store is created in both cases, but initialize runs only when
				// ScriptInstructions.enabled is false.
				DisplayMode.cacheStore.initialize(50, 7340032, -569892413);
			}
			
			ScriptOpcode.readPackets(data, -1770675715);
			// Game state 6 follows parsing of the packet data.
			CacheIndexData.changeGameState(6, -1853485681);
		}
		
		// Created once; later passes through this stage keep the existing settings.
		if (WidgetType.TALL == currentStage && null == CameraController.sharedSettings) {
			CameraController.sharedSettings = new Resources2(Key.archive);
			SingletonHolder.registerA(CameraController.sharedSettings);
		}
		
		if (WidgetType.ROW == currentStage) {
			result = LoadingOverlay.getLoadProgress(225738522);
			// Returns the overlay's own progress until it reaches 100.
			if (result < 100) {
				return result;
			}
			
			ColourUtils.readConfigFromBytes(EffectManager.archiveStore.getFileBytes(LevelType.TYPE_ONE.value * -852930603, (byte) -31), -1563481636);
			// The definitions built here read from the same archive, and the COLUMN stage needs
			// DEFAULT_DEFINITION to exist.
			ModelData.DEFAULT_DEFINITION = new ObjectDefinition2(EffectManager.archiveStore);
			PlayerAppearance.textureTables = ModelData.DEFAULT_DEFINITION.modelIds;
			PooledNode2.tileFlags = ModelData.DEFAULT_DEFINITION.modelData;
			// The minimum window size changes only when both ranges are set; either one at -1
			// leaves it as it was.
			if (ModelData.DEFAULT_DEFINITION.rangeT * 1867508479 != -1 && -1 != ModelData.DEFAULT_DEFINITION.rangeD * 1416467019) {
				client.minimumWidth = ModelData.DEFAULT_DEFINITION.rangeT * 364235119;
				client.minimumHeight = 2087395863 * ModelData.DEFAULT_DEFINITION.rangeD;
			}
			
			ModeCode.typeRegistry = new ItemDefinition(EffectManager.archiveStore);
			ByteReader.definitions = new DefinitionTable(EffectManager.archiveStore);
			StackCounter.sharedState = new SharedState(EffectManager.archiveStore);
			MessageHistory.webStarter = new ConfigReader2(EffectManager.archiveStore);
			MapRenderer.settings = new SequenceDefinition(EffectManager.archiveStore);
		}
		
		if (WidgetType.COLUMN == currentStage) {
			// Reports 99, not 0, while the referenced group in fontSet is still loading, so the
			// bar stays nearly full.
			if (-1 != -378680979 * ModelData.DEFAULT_DEFINITION.indexR && !Callback2.fontSet.isLoaded(ModelData.DEFAULT_DEFINITION.indexR * -378680979, 0, 2124398353)) {
				return 99;
			}
			
			// Order matters in this block, because later constructors take the objects built above
			// them. Examples are pendingWork before sharedRuntime, the five loaders before the
			// registry, and Grade.cache before ConnectionPool.definitions.
			ScriptValueType.defaultDevice = new ZoneCache(client.mainCache);
			StringEscaper.logger = new SpriteDecoder(Variant.textureCache, GzipDecompressor.sharedCache);
			Category2.lookupTable = new ArchiveCache5(client.game, RenderOptions.language, ViewportWidget.stream);
			SpatialPanner.sharedRenderBuffer = new ObjectCache3(client.game, RenderOptions.language, ViewportWidget.stream, ModeCode.typeRegistry);
			LayoutUtil.sharedSprites = new ModelStore(client.game, RenderOptions.language, ViewportWidget.stream, EntityTemplate.fontManager);
			CacheFile.sharedCache = new IndexTableCache(client.game, RenderOptions.language, SceneLayer.archive);
			ObjectDefinition2.cache = new ConnectionPool(client.game, RenderOptions.language, ViewportWidget.stream);
			SaveState.sharedLogger = new SpriteDrawer(client.game, RenderOptions.language, ViewportWidget.stream);
			TextLookup.root = new UiRoot(client.game, RenderOptions.language, ViewportWidget.stream, EntityTemplate.fontManager);
			LoginManager.currentLoginConnection = new ArchiveCache2(client.game, RenderOptions.language, ViewportWidget.stream, EntityTemplate.fontManager);
			FlagConfigD.sharedHandle = new ResourceCache(client.game, RenderOptions.language, ViewportWidget.stream, Callback2.fontSet);
			ScriptOps5.gameState = new ArchiveCache(client.game, RenderOptions.language, ViewportWidget.stream);
			TileType.cachedStore = new ModelCache(client.game, RenderOptions.language, ViewportWidget.stream);
			WidgetGroup.gameCache = new DefinitionLoader5(client.game, RenderOptions.language, true, BufferedRandomAccess.sharedStream, Callback2.fontSet);
			// The world view gets WidgetGroup.gameCache, while the sink receives a second,
			// separate instance built with the same arguments.
			client.worldView.setObjectTable(WidgetGroup.gameCache, 1569117538);
			IntProperty.sink.submit(new DefinitionLoader5(client.game, RenderOptions.language, true, BufferedRandomAccess.sharedStream, Callback2.fontSet));
			PooledNode2.hoverState = new ResourceCache3(client.game, RenderOptions.language, ViewportWidget.stream, EntityTemplate.fontManager);
			ModelSpawn.loader = new FileStore(client.game, RenderOptions.language, ViewportWidget.stream, EntityTemplate.fontManager);
			ResourceLoader4.loaderHandle = new CacheIndexLoader(client.game, RenderOptions.language, true, ModelStore.sharedStore, Callback2.fontSet);
			Registry.sharedRegistry = new ModelLoader2(client.game, RenderOptions.language, true, Category2.lookupTable, Dispatcher.archive, Callback2.fontSet);
			StoreHolder.ruleTable = new RuleTable(client.game, RenderOptions.language, ViewportWidget.stream, true);
			ObjectShapeUtil.pendingWork = new ArchiveCache3(client.game, RenderOptions.language, ViewportWidget.stream);
			ClientFlags.sharedRuntime = new DefinitionLoader3(client.game, RenderOptions.language, ScriptOps5.menuState, ResourceCache2.config, Packet.LOG, ObjectShapeUtil.pendingWork);
			ClientUtils.connection = new DefinitionLoader2(client.game, RenderOptions.language, ViewportWidget.stream);
			FrameContext.hostTable = new ResourceLoader4(client.game, RenderOptions.language, ViewportWidget.stream);
			TextNode.screen = new Refresher(client.game, RenderOptions.language, Session.cacheHandle, Callback2.fontSet);
			ParamUtil.loaderCache = new SceneRegions(client.game, RenderOptions.language, ChatWriter.defaultTable, true);
			ScriptOps10.clientState = new ModelCacheLoader(client.game, Key.indexKey, RenderOptions.language, ViewportWidget.stream);
			FrameTimer.sharedInstance = new TextureCacheLoader(client.game, Key.primaryKey, RenderOptions.language, ViewportWidget.stream);
			SoundKind.taskQueue = new ModelCacheLoader(client.game, Key.secondaryKey, RenderOptions.language, ViewportWidget.stream);
			AppletLoader.sharedSettings = new ModelCacheLoader(client.game, Key.tertiaryKey, RenderOptions.language, ViewportWidget.stream);
			DefinitionLoader2.cacheRoot = new ModelCacheLoader(client.game, Key.quaternaryKey, RenderOptions.language, ViewportWidget.stream);
			// Built after all five loaders above, which FlagHolder then depends on.
			NodeCache.registry = ThreadedWriter.indexByName(new AbstractCacheLoader[] {ScriptOps10.clientState, FrameTimer.sharedInstance, SoundKind.taskQueue, AppletLoader.sharedSettings, DefinitionLoader2.cacheRoot}, (byte) 0);
			Grade.cache = new FlagHolder(client.game, RenderOptions.language, ViewportWidget.stream, NodeCache.registry);
			CacheSlotC.defaultSoundPlayer = new TextureProvider();
			TileScene.initStores(Mode2.handler, Callback2.fontSet, EntityTemplate.fontManager, Menu.connectionManager, (short) 14357);
			TextStyle.setHandler(ColorBatch.sharedCache, -94538990);
			ScriptTables.registry = new HandlerRegistry(RenderOptions.language, FlagHolder.sharedStore, ScriptOps10.loader);
			MapRegionLoader.sharedInstance = new ArchiveCache4(RenderOptions.language, FlagHolder.sharedStore, ScriptOps10.loader, new StackOps());
			// The size comes from ByteReader.definitions, which the ROW stage created.
			ConnectionPool.definitions = new ScriptDispatcher(FrameTimer.sharedInstance, Grade.cache, ByteReader.definitions.size((byte) -10));
			ComponentFrame.clearCachesStatic();
			ScriptRunner3.init(ClientFlags.sharedRuntime, -972328223);
			TreeNode.initGameState(LocDefinition.archive, -2119068040);
			StackCounter.bindGlobals(Callback2.fontSet, ScriptValueType.defaultDevice, StringEscaper.logger, 1344449154);
			// The codec is built from the file named "huffman" in the SoundFactory archive.
			ScriptValueAccessor.setGlobalContext(new HuffmanCodec(SoundFactory.sharedCache.readFileByPath("huffman", "", 823543834)), (byte) -4);
			TimeSource.provider = ProviderFactory.createProvider((byte) 0);
			RegionMarker.pool = new ObjectPool(true);
		}
		
		if (WidgetType.GRID == currentStage) {
			// Progress combines the flag count with the scene slot count, measured against the sum
			// of both totals.
			result = SessionState.countActiveFlagsA(EntityTemplate.fontManager) + CacheBridge.sceneCache.countSlots(true, 2094768590);
			int total = Coordinate.defaultSize(1196040900) + CacheBridge.sceneCache.getSlotCount((byte) 97);
			if (result < total) {
				return result * 100 / total;
			}
		}
		
		if (WidgetType.TABLE == currentStage) {
			// ConnectionPool.definitions fills both of the last two parameters.
			MapRenderer.init(ResourceIdsPk.store, ObjectDefinition2.cache, SaveState.sharedLogger, client.worldView.getObjectTable((byte) 3), PooledNode2.hoverState, ModelSpawn.loader, ConnectionPool.definitions, ConnectionPool.definitions);
		}
		
		if (WidgetType.LIST == currentStage) {
			Resources2.syncTracker = new SlotSyncTracker(ScriptOps10.clientState);
			CacheBridge.sendStatusPacket(1581612693);
			// Releases data held by four archives that the stages above have finished reading.
			ObjectGroup.componentEnv.releaseData(false, true, -1849446835);
			EntityTemplate.fontManager.releaseData(true, true, -1247063517);
			Menu.connectionManager.releaseData(true, true, 140235207);
			SoundFactory.sharedCache.releaseData(true, true, 1354579169);
			// dsReady is set only after the releases above.
			client.dsReady = true;
		}
		
		// Skipped entirely when scaleA is -1.
		if (WidgetType.ITEM == currentStage && -477034953 * ModelData.DEFAULT_DEFINITION.scaleA != -1) {
			if (!DefinitionLoader.loadModel(ModelData.DEFAULT_DEFINITION.scaleA * -477034953, null, -264993828)) {
				return 0;
			}
			
			// Wait until every graphic component of the screen has its sprite
			boolean ready = true;
			// Every component is checked without stopping early; one type-5 component whose sprite
			// is not loaded keeps the stage waiting.
			for (int i = 0; i < ScriptOpHandler.sectors[ModelData.DEFAULT_DEFINITION.scaleA * -477034953].entries.length; i++) {
				ComponentFrame component = ScriptOpHandler.sectors[ModelData.DEFAULT_DEFINITION.scaleA * -477034953].entries[i];
				if (5 == component.componentType * 1536759143 && -1 != 1057646939 * component.modelIdBq && !EntityTemplate.fontManager.isLoaded(component.modelIdBq * 1057646939, 0, 1740914262)) {
					ready = false;
				}
			}
			
			if (ready == false) {
				return 0;
			}
		}
		
		if (WidgetType.PANEL == currentStage) {
			FlagConfigC.resetWorldState(true, (byte) 28);
		}
		
		if (WidgetType.BANNER == currentStage) {
			// Expects overlayThread and worker to be set, as startWorker leaves them. If the join
			// is interrupted, the stage returns 0 and runs again on the next poll, calling abort
			// once more.
			overlayThread.abort(-1233371351);
			try {
				worker.join();
			} catch (InterruptedException e) {
				return 0;
			}
			
			// Drops the worker, both stores, the archive loader and the entry tables now that
			// loading no longer needs them.
			overlayThread = null;
			worker = null;
			mainStore = null;
			fileStore = null;
			archiveLoader = null;
			EntryComparator.tables = null;
			ByteStore.flushCaches((byte) 67);
			// The reconnecting flag is read before this setting is overwritten with 1.
			client.reconnecting = GameState.preferences.inputQueue.getFlagIndex((byte) -32) == 1;
			GameState.preferences.writeValue(GameState.preferences.inputQueue, 1, -1135749705);
			
			if (client.reconnecting) {
				GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
			} else if (GameState.preferences.inputState.dirty && RegionMarker.pool.memoryMb * 604991817 < 512 && RegionMarker.pool.memoryMb * 604991817 != 0) {
				GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
			}

			Menu.sendLogout(1830107296);
			
			// Reconnecting sends a command value of 0. The notice appears only if no 's' key press
			// set loginFlag earlier.
			if (client.reconnecting) {
				FlaggedNode.sendCommand(0, false, (short) -4900);
				if (!client.loginFlag) {
					MessageQueue.sendNotice(ErrorWrapper.NINE);
				}
			} else {
				// Sends the setting's total, and shows a notice when that total is zero.
				FlaggedNode.sendCommand(GameState.preferences.inputState.getTotal((byte) 34), false, (short) -4384);
				if (GameState.preferences.inputState.getTotal((byte) 34) == 0) {
					MessageQueue.sendNotice(ErrorWrapper.TEN);
				}
			}
			
			SampleRates.requestUpdate(GameState.preferences.weatherState.getIndex(1282565298), -1, -1, false, 129562727);
			
			// Reloads the scene entries and region cache, as the TOP stage does, now on the cache
			// built in the FULL stage.
			CacheBridge.sceneCache.loadAllEntries(client.fontIds, 946319928);
			SessionState.loadRegionCacheA(Config.renderer);
			RenderOptions.apply(Config.renderer, EntityTemplate.fontManager, 1881416299);
			ScriptOpcodes.setCacheEntries(CacheSlotG.models, (byte) 118);
		}
		
		// Reached when the current stage needs no wait or has finished; every stage then ends on
		// this call's result.
		return IdResolver.advanceCursor((byte) 73);
	}

	/**
	 * Does nothing before the stages exist. Otherwise it starts the worker thread with the current
	 * stage's primaryKind text as both label and status, and the width-based value as the starting
	 * percentage.
	 */
	static void startWorker() {
		if (currentStage == null) {
			return;
		}
		
		overlayThread = new TransitionThread();
		overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, currentStage.primaryKind.getText(RenderOptions.language, (byte) 70), currentStage.primaryKind.getText(RenderOptions.language, (byte) 113), -454950545 * currentStage.width, currentStage, 2123328379);
		worker = new Thread(overlayThread, "");
		worker.start();
	}

	/**
	 * Creates the item queue if needed. When retry is set, it signals the worker. That needs
	 * overlayThread to be set by then.
	 */
	public static void notifyWorkerStop(boolean retry) {
		if (null == overlayThread) {
			EntryComparator.startWorkerThread(-1833551209);
		}
		
		if (retry) {
			overlayThread.markPending(869718048);
		}
	}

	/**
	 * Same steps as notifyWorkerStop, with different values passed to the helper calls.
	 */
	public static void notifyWorkerSuspend(boolean retry) {
		if (null == overlayThread) {
			EntryComparator.startWorkerThread(-1905638322);
		}

		if (retry) {
			overlayThread.markPending(-935188641);
		}
	}

	/**
	 * Returns the group count of fileStore recorded in the LEFT stage; before that stage it
	 * returns whatever the field held.
	 */
	public static int getStoredCount() {
		return 2010888471 * storedCount;
	}

	/**
	 * Reads the worker's level, so overlayThread must be set; getWorkerStatus and getWorkerState
	 * make the same call.
	 */
	public static int getWorkerProgress() {
		return overlayThread.getLevel(475791225);
	}

	/**
	 * Resources2.syncTracker is assigned in the LIST stage of runStage, so this needs that stage
	 * to have run first.
	 */
	static void sendPacketTwo() {
		StoreHolder catalog = LocDefinition.load("2", client.game.name, false, (byte) 7);
		Resources2.syncTracker.loadUpdates(catalog, (byte) -34);
	}

	public static int getWorkerStatus() {
		return overlayThread.getLevel(899793122);
	}
	
	/**
	 * Moves to the next stage in the array unless the current one is last, in which case
	 * currentStage stays put. It always reports 100.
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
		// Same steps as advanceStage.
		int index = -898521701 * currentStage.index;
		
		if (index < stages.length - 1) {
			currentStage = stages[1 + index];
		}
		
		return 100;
	}
	
	// Alternate for advanceStage()
	static int advanceStageOther() {
		// Same steps as advanceStage.
		int index = -898521701 * currentStage.index;
		
		if (index < stages.length - 1) {
			currentStage = stages[1 + index];
		}
		
		return 100;
	}

	public static int getWorkerState() {
		return overlayThread.getLevel(585556568);
	}
	
	/**
	 * Same steps as sendPacketTwo, with different values passed to the helper calls.
	 */
	static void sendPacketTwoAlt() {
		StoreHolder catalog = LocDefinition.load("2", client.game.name, false, (byte) -3);
		Resources2.syncTracker.loadUpdates(catalog, (byte) 31);
	}

	public static void releaseAll() {
		if (EntryComparator.tables != null) {
			DataChannel[] items = EntryComparator.tables;
			
			for (int i = 0; i < items.length; i++) {
				// Unlike the release loop in updateProgress, this loop does not catch exceptions,
				// so a failing write stops it and reaches the caller.
				items[i].writeInt(-1671547259);
			}
		}
	}

	public static int getStoredCountAlt() {
		// Same value as getStoredCount.
		return 2010888471 * storedCount;
	}

	// Alternate for startWorker()
	static void startWorkerAlt() {
		// Same steps as startWorker, with a different value passed to getText for the status text.
		if (currentStage == null) {
			return;
		}
		
		overlayThread = new TransitionThread();
		overlayThread.configure(RefreshCallback.lastTick * 6876572744736869159L, currentStage.primaryKind.getText(RenderOptions.language, (byte) 70), currentStage.primaryKind.getText(RenderOptions.language, (byte) 91), -454950545 * currentStage.width, currentStage, 2127612676);
		worker = new Thread(overlayThread, "");
		worker.start();
	}

	static final void opInvokeRoutine(ScriptState state, byte guard) {
		try {
			// Pops a component id from the script stack.
			int componentId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The sector comes from the upper 16 bits of the id; for example, 0x00050003 >> 16
			// gives sector 5.
			ConfigReader2.popFrameState(ModeCode.findEntity(componentId, (byte) 53), ScriptOpHandler.sectors[componentId >> 16], state, -1049529782);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.mb(" + ')');
		}
	}
	
	static final void opLoadItemField(ScriptState state, int guard) {
		try {
			// Pops a component id and looks up its frame; the result is stored into state.indices
			// at the adjusted position.
			ComponentFrame component = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 116);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1925975275 * component.animationFrameAh;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.rk(" + ')');
		}
	}
	
	static final void opCloseInterface(ScriptState state, short guard) {
		try {
			// Pops the value to select on the target menu, then refreshes the scene and saves the
			// preferences.
			GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
			// Refreshes the world view and sends the logout packet after the setting is written,
			// then clears settingsChanged.
			client.worldView.refresh((byte) 727692774);
			Menu.sendLogout(2029900341);
			client.settingsChanged = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hp.amj(" + ')');
		}
	}
}

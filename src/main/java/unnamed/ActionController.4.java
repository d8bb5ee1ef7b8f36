package unnamed;

public class ActionController {

	static int originX;

	static int originY;

	static int rowHeight = 950996048;

	public static boolean menuOpen = false;

	/**
	 * When set, the menu draws the altItemList groups instead of menuList.
	 */
	static boolean altMode = false;

	/**
	 * Holds the group shown as the open submenu, or null when no submenu is open.
	 */
	static QueueEntry subMenuEntry;

	static int fadeLevel;

	static int menuHeight;

	static int menuState;

	static NodeList menuList;

	static CircularList altItemList;

	static EntryTable hashCache;

	public static ColorSpace mapCache;

	public static int itemCount;

	static RenderContext3 clip;

	static int lastX;

	static int height;

	static Transform3 background;

	static void queueEntityOptions(ComponentFrame entity, int rawX, int rawY) {
		// The debug entry is added only when the entity has the top option, bit 0x20 of
		// instanceCount is set, and either no entry is selected or the entity's param differs from
		// that entry's id.
		if (client.debugEnabled) {
			ByteReaderFields entry = -510357535 * CacheSlotD.pendingOpCount != -1 ? Category2.lookupTable.getEntry(CacheSlotD.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getEntityFlags(entity).hasTopOption(-1844541680) && 0 != (FileCache.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlotD.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				ClassicMethods.queueMessage(client.localTag, client.localName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.heightScale * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		// Queue order is fixed: options 9–5 (code 1007), then the display name (25), then options
		// 4–0 (57), then the default entry (30). The option id passed is index + 1, so it runs
		// 1–10.
		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = WidgetConfigDecoder.getOptionText(entity, optionIndex, 368773423);
			if (label != null) {
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.heightScale,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.heightScale * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = WidgetConfigDecoder.getOptionText(entity, optionIndex, 1955373633);
			if (label2 != null) {
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		if (client.getEntityFlags(entity).hasDefaultOption(-2087587958)) {
			// An extra name, when present, replaces the shared default label.
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.heightScale, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(ConfigDefinitions.labelTable.getLabel(RenderOptions.defaultTextId, (byte) 14), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.heightScale << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	/**
	 * This also clears the menu font and its metrics, so drawMenuOverlay fetches both again on its
	 * next call.
	 */
	public static void clearCachedRefs(){
		SpriteHolder.sprite = null;
		ImageHolder.image = null;
		mapCache = null;
		ResourceSlotTask.cachedResource = null;
		IconHolder.icon = null;
		GraphicHolder.graphic = null;
		ArtHolder.art = null;
		PictureHolder.picture = null;
		CacheIndexLoader.sharedBuffer = null;
		SessionState.pendingLoad = null;
	}

	public static void setSpriteArray(ColorSpace[] sprites){
		// The count is stored scaled and read back with the second multiplier as sprites.length.
		// Every element must be non-null because getType is called on each one.
		SpriteTable.spriteCount = 398754793 * sprites.length;
		// Both arrays get ten slots beyond the count. For example, 5 sprites give arrays of 15,
		// with types copied for slots 0–4.
		DiskStore.spriteArray = new ColorSpace[10 + 186287193 * SpriteTable.spriteCount];
		StyleSet.spriteTypes = new int[SpriteTable.spriteCount * 186287193 + 10];
		System.arraycopy(sprites, 0, DiskStore.spriteArray, 0, 186287193 * SpriteTable.spriteCount);
		for(int i1 = 0;i1 < SpriteTable.spriteCount * 186287193;i1++){
			StyleSet.spriteTypes[i1] = DiskStore.spriteArray[i1].getType();
		}
		// Spare slots past the supplied sprites get the default type.
		for(int i1 = SpriteTable.spriteCount * 186287193;i1 < DiskStore.spriteArray.length;i1++){
			StyleSet.spriteTypes[i1] = 12;
		}
	}

	/**
	 * Queues the same entries in the same order as queueEntityOptions.
	 */
	static void queueEntityOptionsB(ComponentFrame entity, int rawX, int rawY) {
		if (client.debugEnabled) {
			ByteReaderFields entry = -510357535 * CacheSlotD.pendingOpCount != -1 ? Category2.lookupTable.getEntry(CacheSlotD.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getEntityFlags(entity).hasTopOption(-1888335433) && 0 != (FileCache.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlotD.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				ClassicMethods.queueMessage(client.localTag, client.localName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.heightScale * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = WidgetConfigDecoder.getOptionText(entity, optionIndex, 501052736);
			if (label != null) {
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.heightScale,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.heightScale * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = WidgetConfigDecoder.getOptionText(entity, optionIndex, 256267730);
			if (label2 != null) {
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		if (client.getEntityFlags(entity).hasDefaultOption(-900427098)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.heightScale, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(ConfigDefinitions.labelTable.getLabel(RenderOptions.defaultTextId, (byte) 60), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.heightScale << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	/**
	 * Queues the same entries in the same order as queueEntityOptions.
	 */
	static void queueEntityOptionsC(ComponentFrame entity, int rawX, int rawY) {
		if (client.debugEnabled) {
			ByteReaderFields entry = -510357535 * CacheSlotD.pendingOpCount != -1 ? Category2.lookupTable.getEntry(CacheSlotD.pendingOpCount * -510357535, -1515262637) : null;
			if (client.getEntityFlags(entity).hasTopOption(-2063647610) && 0 != (FileCache.instanceCount * -470893827 & 0x20)
					&& (entry == null || entity.getParamInt(CacheSlotD.pendingOpCount * -510357535, -695308635 * entry.id, 805881675) != -695308635 * entry.id)) {
				ClassicMethods.queueMessage(client.localTag, client.localName + " " + MarkupHelper.ARROW + " " + entity.infoText, 1358056203 * BufferPool.pendingBytes, 58, -150346527 * entity.cachedValueFc, 0L,
						entity.heightScale * -1239780273, entity.cacheKeyAl * 1134545283, true, false,
						entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false, (byte) 0);
			}
		}

		for (int optionIndex = 9; optionIndex >= 5; optionIndex--) {
			String label = WidgetConfigDecoder.getOptionText(entity, optionIndex, 906277680);
			if (label != null) {
				ClassicMethods.queueMessage(label, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 1007, entity.cachedValueFc * -150346527, 1 + optionIndex, -1239780273 * entity.heightScale,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		String label = Timer.getDisplayName(entity, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, entity.infoText, -1143799325 * entity.cachedValueEq, 25, entity.cachedValueFc * -150346527, 0L, entity.heightScale * -1239780273,
					entity.cacheKeyAl * 1134545283, true, false, -1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
		}

		for (int optionIndex = 4; optionIndex >= 0; optionIndex--) {
			String label2 = WidgetConfigDecoder.getOptionText(entity, optionIndex, -1691712376);
			if (label2 != null) {
				ClassicMethods.queueMessage(label2, entity.infoText, ScriptOps3.getIntArrayEntry(entity, optionIndex, -1950196859), 57, -150346527 * entity.cachedValueFc, 1 + optionIndex, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, entity.heightScale * -1239780273 << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}

		if (client.getEntityFlags(entity).hasDefaultOption(-964874962)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30, -150346527 * entity.cachedValueFc, 0L, -1239780273 * entity.heightScale, 1134545283 * entity.cacheKeyAl, true, false,
						-1239780273 * entity.heightScale << 32 | entity.cacheKeyAl * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(ConfigDefinitions.labelTable.getLabel(RenderOptions.defaultTextId, (byte) 8), "", -1, 30, -150346527 * entity.cachedValueFc, 0L, entity.heightScale * -1239780273,
						1134545283 * entity.cacheKeyAl, true, false, -1239780273 * entity.heightScale << 32 | 1134545283 * entity.cacheKeyAl, false,
						(byte) 0);
			}
		}
	}

	/**
	 * A named EntityContext gets showChat, and an InterfaceNode gets updateNode. In both cases the
	 * flag is true when its level differs from the active setting's level. Unnamed entities and
	 * other actors are ignored.
	 */
	static void refreshNode(Actor actor) {
		if (actor instanceof EntityContext) {
			EntityContext model = (EntityContext)actor;
			if (model.name != null) {
				GameContext.showChat(model, model.levelIndex != Cleanup.activeSetting.levelIndex, (byte)101);
			}
		} else if (actor instanceof InterfaceNode) {
			InterfaceNode node = (InterfaceNode)actor;
			PlayerStateConstants.updateNode(node, node.levelIndex != Cleanup.activeSetting.levelIndex, 2078199285);
		}
	}

	/**
	 * Behaves the same as refreshNode.
	 */
	static void refreshNodeB(Actor actor) {
		if (actor instanceof EntityContext) {
			EntityContext model = (EntityContext)actor;
			if (model.name != null) {
				GameContext.showChat(model, model.levelIndex != Cleanup.activeSetting.levelIndex, (byte)103);
			}
		} else if (actor instanceof InterfaceNode) {
			InterfaceNode node = (InterfaceNode)actor;
			PlayerStateConstants.updateNode(node, node.levelIndex != Cleanup.activeSetting.levelIndex, 2103504931);
		}
	}

	static void applyViewport(Actor2 surface) {
		// With no clip context set, the surface is left as it is.
		if (clip == null) {
			return;
		}
		surface.setRenderContext(clip);
		surface.setTransform(background);
		// Clip bounds take right and bottom edges (origin plus size), while the viewport below
		// takes width and height.
		surface.setClipBounds(80800979 * originX, -912510103 * originY, lastX * 805881675 + 80800979 * originX, 1767342347 * height + -912510103 * originY);
		surface.setViewport(originX * 80800979, originY * -912510103, 805881675 * lastX, height * 1767342347);
	}

	public static void clearRenderState() {
		SynthTone.clearStaticRefs(1930495202);
		DiskStore.spriteArray = null;
	}

	// Packs the tile position and the location's definition flags into one key.
	static long computeLocKeyA(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		LocDefinition def = client.objectDefinitions.getDefinitionTable((byte) 3).getDefinition(reader.peekAt(1996099233), -1211621547);
		// The low 30 bits are packed as an int: tileX in bits 0–6, tileY from bit 7, the short
		// read from bit 14, the int read from bit 20, and bit 30 is always set. Both tile values
		// must stay below 128 or they spill into the next field. For example, tileX 5 and tileY 3
		// give 5 | 384 = 389 before the other fields.
		long key = tileX | tileY << 7 | reader.readShortAt(492973069) << 14 | reader.readIntAt(172376915) << 20 | 0x40000000;

		// A zero solidMask sets bit 63, so those keys are always negative.
		if (0 == def.solidMask * -942469517) {
			key |= signBit;
		}

		// Bit 22 (4194304) marks definitions with rotationType 1.
		if (1 == 1852996189 * def.rotationType) {
			key |= cacheBit;
		}

		// The cast to long must come before the shift. An int shifted by 32 is shifted by 0 in
		// Java, which would OR the peeked value into the low bits instead of bits 32–63.
		return key | (long) reader.peekAt(247955387) << 32;
	}

	static long computeLocKeyB(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		LocDefinition def = client.objectDefinitions.getDefinitionTable((byte) 3).getDefinition(reader.peekAt(878789149), 576280921);
		long key = tileX | tileY << 7 | reader.readShortAt(-1167169612) << 14 | reader.readIntAt(1415550560) << 20 | 0x40000000;

		if (0 == def.solidMask * -942469517) {
			key |= signBit;
		}

		if (1 == 1852996189 * def.rotationType) {
			key |= cacheBit;
		}

		return key | (long) reader.peekAt(698529823) << 32;
	}

	static long computeLocKeyC(ChannelState2 reader, int tileX, int tileY) {
		long cacheBit = 4194304L;
		long signBit = Long.MIN_VALUE;
		LocDefinition def = client.objectDefinitions.getDefinitionTable((byte) 3).getDefinition(reader.peekAt(-1209453420), -1298624362);
		long key = tileX | tileY << 7 | reader.readShortAt(-352099819) << 14 | reader.readIntAt(416499531) << 20 | 0x40000000;

		if (0 == def.solidMask * -942469517) {
			key |= signBit;
		}

		if (1 == 1852996189 * def.rotationType) {
			key |= cacheBit;
		}

		return key | (long) reader.peekAt(144685513) << 32;
	}

	/**
	 * Returns true only for 2, 3, 4, 5, 6, 1001 and 1002.
	 */
	static boolean isActionCode(int code) {
		if (3 != code && 4 != code && code != 5 && code != 6 && 1001 != code && code != 1002) {
			if (code == 2) {
				return true;
			}
			return false;
		}
		return true;
	}

	static void clearSubMenu() {
		// With no submenu open, nothing is marked dirty.
		if (subMenuEntry == null) {
			return;
		}
		subMenuEntry = null;
		// The dirty area is the same box drawMenuOverlay uses for the submenu.
		ObjectCache3.markDirty(1986799509 * ModeType.counter, menuHeight * 733514491, MenuLayout.subMenuWidth * 1845210509, 677160217 * GameClient.secondaryHeight, 1032254808);
	}

	static void updateEntryList(ParamSet params) {
		// Entries are left untouched while the menu is open.
		if (menuOpen) {
			return;
		}
		params.touch((byte) 8);
		// The item count drops before the lookup, whether or not a group holding params is found.
		itemCount -= 197805889;
		if (!params.stable) {
			long key = 4645677283609253011L * params.timestamp;
			QueueEntry queueEntry;
			// The loop walks entries under the scaled timestamp until one's name equals
			// params.platform, or none are left.
			for (queueEntry = (QueueEntry) hashCache.findNode(key); null != queueEntry && !queueEntry.name.equals(params.platform); queueEntry = (QueueEntry) hashCache.findCurrent(1677459700)) {
			}
			// The group is re-added or merged only when releaseEntryChecked accepts params.
			if (queueEntry != null && queueEntry.releaseEntryChecked(params, 227025351)) {
				DefinitionKey.addOrMerge(queueEntry, 187306495);
			}
		} else {
			// Groups are scanned in list order. The scan stops at the first group whose name
			// matches and that actually contains params, and keeps going otherwise.
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); queueEntry != null; queueEntry = (QueueEntry) altItemList.nextNode((byte) 29)) {
				if (queueEntry.name.equals(params.platform)) {
					int found = 0;
					ParamSet other = (ParamSet) queueEntry.entries.head(-135794821);
					while (other != null) {
						if (params != other) {
							other = (ParamSet) queueEntry.entries.nextNode((byte) -24);
							continue;
						}
						if (queueEntry.releaseEntryChecked(params, -1181183321)) {
							DefinitionKey.addOrMerge(queueEntry, 187306495);
						}
						found = 1;
						break;
					}
					if (found != 0) {
						return;
					}
				}
			}
		}
	}

	static void processPendingEntries() {
		// Every pending entry whose flags form a modifier code is cleaned.
		for (ParamSet params = (ParamSet) menuList.firstX(1928305770); params != null; params = (ParamSet) menuList.nextCursor(-664216997)) {
			if (Component2.isModifierCode(-427411413 * params.flags, -429775933)) {
				EntityCleaner.cleanEntry(params, (short) -792);
			}
		}
	}

	static void processPendingEntriesB() {
		for (ParamSet params = (ParamSet) menuList.firstX(-86145614); params != null; params = (ParamSet) menuList.nextCursor(-1979887425)) {
			if (Component2.isModifierCode(-427411413 * params.flags, 604522325)) {
				EntityCleaner.cleanEntry(params, (short) 2876);
			}
		}
	}

	static void processPendingEntriesC() {
		for (ParamSet params = (ParamSet) menuList.firstX(-776421448); params != null; params = (ParamSet) menuList.nextCursor(-1314692904)) {
			if (Component2.isModifierCode(-427411413 * params.flags, 1578933093)) {
				EntityCleaner.cleanEntry(params, (short) 865);
			}
		}
	}

	static void drawMenuOverlay(Actor2 surface) {
		int left = -519239969 * Container2.menuLeft;
		int top = 636209721 * DateFormats.pendingCount;
		int width = -1516711827 * EntryCategory.slotCounter;
		int bottom = PacedTimerBase.menuHeight * -925716517 - 3;
		int padding = 20;
		// Load the menu font on first use; once it is available the menu is repositioned and drawn next time.
		if (CacheIndexLoader.sharedBuffer == null || null == SessionState.pendingLoad) {
			CacheIndexLoader.sharedBuffer = (TextRenderer) CacheBridge.sceneCache.fetchFont(client.fontArchive, ResourceSlotTask.cachedCount * 1511138243, true, true, (byte) -54);
			SessionState.pendingLoad = CacheBridge.sceneCache.fetchFontMetrics(client.fontArchive, ResourceSlotTask.cachedCount * 1511138243, -1828178729);
			if (null != CacheIndexLoader.sharedBuffer && null != SessionState.pendingLoad) {
				ClientStateManager.resetClientState(1416074307);
				// The menu is pulled back inside the view, then floored at 0. For example, left
				// 300, width 200 and view width 450 give 400, which is too far right, so 250 is
				// used.
				int centreX = left + width / 2;
				if (centreX + width > client.canvasWidth * 216063829) {
					centreX = 216063829 * client.canvasWidth - width;
				}
				if (centreX < 0) {
					centreX = 0;
				}
				SpriteOverlay.setPosition(centreX, DateFormats.pendingCount * 636209721, -311302512);
				return;
			}
		}
		TextRenderer font;
		// If either the font or its metrics failed to load, this frame is drawn with the fallback
		// font.
		if (null != CacheIndexLoader.sharedBuffer && SessionState.pendingLoad != null) {
			font = CacheIndexLoader.sharedBuffer;
		} else {
			font = BuildType.fallbackFont;
		}
		PendingLoad metrics = Mode3.resolveCurrent(-1116070228);
		WidgetConstants.drawProgressBar(surface, Container2.menuLeft * -519239969, 636209721 * DateFormats.pendingCount, EntryCategory.slotCounter * -1516711827, PacedTimerBase.menuHeight * -925716517, padding, font, metrics,
				ConfigDefinitions.tagLabels.getLabel(RenderOptions.defaultTextId, (byte) 51), -1416765441);
		// Opacity and fade both subtract from full alpha, floored at 0. For example, opacity 55
		// and fade 100 leave 100 in the colour's top byte.
		int alpha = 255 - EventPool.opacity * -1397584139 - fadeLevel * -93699129;
		if (alpha < 0) {
			alpha = 0;
		}
		int mouseX = CacheEntry.debugLogger.getMouseX(-1345270552);
		int mouseY = CacheEntry.debugLogger.getMouseY((byte) 10);
		if (!altMode) {
			int row = 0;
			for (ParamSet params = (ParamSet) menuList.firstX(44799601); params != null; params = (ParamSet) menuList.nextCursor(-236198168)) {
				// Rows are laid out bottom-up, so the list's first entry sits in the last slot.
				// With itemCount 3, row 0 lands two row heights below the first baseline, at
				// padding + top + ascent + 1.
				int rowY = (itemCount * -1057601343 - 1 - row) * (rowHeight * -736424435) + (padding + top + 1607388555 * metrics.ascent + 1);
				// A row highlights only when the pointer is strictly inside the menu's x range and
				// between baseline - ascent - 1 and baseline + descent, and the entry's beta flag
				// is set.
				if (mouseX > -519239969 * Container2.menuLeft && mouseX < EntryCategory.slotCounter * -1516711827 + Container2.menuLeft * -519239969
						&& mouseY > rowY - 1607388555 * metrics.ascent - 1 && mouseY < rowY + metrics.descent * 1410002489 && params.beta) {
					surface.fillRect(-519239969 * Container2.menuLeft, rowY - 1607388555 * metrics.ascent, -1516711827 * EntryCategory.slotCounter, rowHeight * -736424435,
							alpha << 24 | 1204572057 * PendingState.counter, 1);
				}
				row++;
			}
		} else {
			int row = 0;
			// Grouped mode lays rows out top-down, with row 0 at the top.
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); null != queueEntry; queueEntry = (QueueEntry) altItemList.nextNode((byte) 25)) {
				int rowY = rowHeight * -736424435 * row + (metrics.ascent * 1607388555 + (padding + top) + 1);
				// A group highlights if it holds more than one entry, or if the entry reached
				// through the sentinel's previous link has beta set.
				if (mouseX > -519239969 * Container2.menuLeft && mouseX < Container2.menuLeft * -519239969 + -1516711827 * EntryCategory.slotCounter
						&& mouseY > rowY - metrics.ascent * 1607388555 - 1 && mouseY < 1410002489 * metrics.descent + rowY
						&& (-2127544889 * queueEntry.pendingCount > 1 || ((ParamSet) ((CodecBase) queueEntry.entries.sentinel).previous).beta)) {
					surface.fillRect(-519239969 * Container2.menuLeft, rowY - 1607388555 * metrics.ascent, EntryCategory.slotCounter * -1516711827, rowHeight * -736424435,
							alpha << 24 | 1204572057 * PendingState.counter, 1);
				}
				row++;
			}
			// The submenu is drawn only in grouped mode, with its own box, highlights and border.
			if (null != subMenuEntry) {
				WidgetConstants.drawProgressBar(surface, ModeType.counter * 1986799509, menuHeight * 733514491, 1845210509 * MenuLayout.subMenuWidth, GameClient.secondaryHeight * 677160217, padding, font, metrics,
						subMenuEntry.name, -1043990694);
				int rowY = 0;
				for (ParamSet params = (ParamSet) subMenuEntry.entries.head(-135794821); null != params; params = (ParamSet) subMenuEntry.entries.nextNode((byte) 58)) {
					int subRowY = rowHeight * -736424435 * rowY + (padding + 733514491 * menuHeight + 1607388555 * metrics.ascent + 1);
					if (mouseX > 1986799509 * ModeType.counter && mouseX < MenuLayout.subMenuWidth * 1845210509 + 1986799509 * ModeType.counter
							&& mouseY > subRowY - metrics.ascent * 1607388555 - 1 && mouseY < subRowY + metrics.descent * 1410002489 && params.beta) {
						surface.fillRect(1986799509 * ModeType.counter, subRowY - 1607388555 * metrics.ascent, 1845210509 * MenuLayout.subMenuWidth, rowHeight * -736424435,
								alpha << 24 | PendingState.counter * 1204572057, 1);
					}
					rowY++;
				}
				Cell.drawBorderSprites(surface, 1986799509 * ModeType.counter, menuHeight * 733514491, MenuLayout.subMenuWidth * 1845210509, 677160217 * GameClient.secondaryHeight, padding, (byte) 14);
			}
		}
		// Borders are drawn after all highlight fills and before any text, so the fills never
		// cover the labels.
		Cell.drawBorderSprites(surface, -519239969 * Container2.menuLeft, DateFormats.pendingCount * 636209721, EntryCategory.slotCounter * -1516711827, -925716517 * PacedTimerBase.menuHeight, padding, (byte) 14);
		if (!altMode) {
			int row = 0;
			for (ParamSet params = (ParamSet) menuList.firstX(-1211857848); null != params; params = (ParamSet) menuList.nextCursor(-1507388166)) {
				// Text colours are ORed with 0xff000000, so labels are always drawn opaque.
				ClientUtils.drawTextLine(mouseX, mouseY, left, top, width, bottom,
						top + padding + 1607388555 * metrics.ascent + 1 + (-1057601343 * itemCount - 1 - row) * (rowHeight * -736424435), params, font,
						metrics, FlaggedNode.nextId * 2078450993 | 0xff000000, DecoderRegistry.pendingCount * -1111260143 | 0xff000000, -1191695303);
				row++;
			}
		} else {
			int row = 0;
			for (QueueEntry queueEntry = (QueueEntry) altItemList.head(-135794821); null != queueEntry; queueEntry = (QueueEntry) altItemList.nextNode((byte) 42)) {
				int rowY = -736424435 * rowHeight * row + (1 + (metrics.ascent * 1607388555 + (padding + DateFormats.pendingCount * 636209721)));
				// A group with exactly one entry draws as a plain entry line. Larger groups go
				// through drawClipped.
				if (queueEntry.pendingCount * -2127544889 == 1) {
					ClientUtils.drawTextLine(mouseX, mouseY, -519239969 * Container2.menuLeft, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.slotCounter, PacedTimerBase.menuHeight * -925716517, rowY,
							(ParamSet) ((CodecBase) queueEntry.entries.sentinel).previous, font, metrics, FlaggedNode.nextId * 2078450993 | 0xff000000,
							DecoderRegistry.pendingCount * -1111260143 | 0xff000000, 1437256455);
				} else {
					EntryDefinition.drawClipped(mouseX, mouseY, -519239969 * Container2.menuLeft, DateFormats.pendingCount * 636209721, EntryCategory.slotCounter * -1516711827, -925716517 * PacedTimerBase.menuHeight, rowY,
							queueEntry, font, metrics, 2078450993 * FlaggedNode.nextId | 0xff000000, -1111260143 * DecoderRegistry.pendingCount | 0xff000000,
							(byte) 98);
				}
				row++;
			}
			if (null != subMenuEntry) {
				int rowY = 0;
				for (ParamSet params = (ParamSet) subMenuEntry.entries.head(-135794821); null != params; params = (ParamSet) subMenuEntry.entries.nextNode((byte) -50)) {
					int subRowY = menuHeight * 733514491 + padding + metrics.ascent * 1607388555 + 1 + rowHeight * -736424435 * rowY;
					ClientUtils.drawTextLine(mouseX, mouseY, ModeType.counter * 1986799509, 733514491 * menuHeight, 1845210509 * MenuLayout.subMenuWidth, GameClient.secondaryHeight * 677160217, subRowY, params,
							font, metrics, 2078450993 * FlaggedNode.nextId | 0xff000000, -1111260143 * DecoderRegistry.pendingCount | 0xff000000, 1481165496);
					rowY++;
				}
			}
		}
	}
}

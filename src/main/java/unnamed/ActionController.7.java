package unnamed;

public class ActionController {

	static int menuHeight;

	static MenuEntryList menuList;

	static int rowHeight;

	static boolean altMode;

	static QueueEntry subMenuEntry;

	static int tickCounter;

	public static boolean menuOpen;

	public static int itemCount;

	static MenuGroupList altItemList;

	public static ColorSpace modIcons;

	static int fadeLevel;

	static {
		altMode = false;
		rowHeight = 950996048;
		menuOpen = false;
	}

	static void drawHeaderBar(Actor2 dst, int x, int y, int width, int height, int headerHeight, TextRenderer font, PendingLoad headerLayout, String title) {
		// The header and the body below it share this alpha. Two fade values are subtracted from
		// full opacity, and the result is clamped at 0 so it cannot wrap into the colour bits when
		// shifted left by 24.
		int alpha = 255 - Cleanup.defaultLevel * -1352591739 - -93699129 * fadeLevel;
		if (alpha < 0) {
			alpha = 0;
		}

		// The three header sprites are built once, when both sprite archives are ready, and then
		// reused by every later call. Until then a plain filled bar stands in for the header.
		if (null == modIcons || SlotTable.sharedSource == null) {
			if (EntityTemplate.fontManager.hasFont(BufferPool.pendingAllocs * 858949835, (byte) 19) && EntityTemplate.fontManager.hasFont(1116477299 * SceneNodes.pendingCount, (byte) 119)) {
				modIcons = dst.toSprite(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
				Canvas2 bgCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
				SlotTable.sharedSource = dst.toSprite(bgCanvas, true);
				// The left cap and the right cap both come from this one canvas. It is rewound
				// before the second sprite is taken from it.
				bgCanvas.rewind();
				TileType.cachedTable = dst.toSprite(bgCanvas, true);
			} else {
				int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
				dst.fillRect(x, y, width, headerHeight, bgColor, 1);
			}
		}

		if (null != modIcons && null != SlotTable.sharedSource) {
			// Only whole middle tiles fit between the two caps. Example: width 200, caps 8 and
			// tiles 16 give (200 - 16) / 16 = 11 tiles covering 176 pixels, leaving an 8-pixel gap
			// before the right cap.
			int tileCount = (width - 2 * SlotTable.sharedSource.getWidth()) / modIcons.getWidth();

			for (int i = 0; i < tileCount; ++i) {
				modIcons.drawAt(x + SlotTable.sharedSource.getWidth() + i * modIcons.getWidth(), y);
			}

			SlotTable.sharedSource.drawAt(x, y);
			TileType.cachedTable.drawAt(x + width - TileType.cachedTable.getWidth(), y);
		}

		int textX = x + 3;
		// The title is centred in a fixed 20-pixel band, whatever headerHeight is. Example:
		// topMargin 12 gives y + (20 - 12) / 2 + 12 = y + 16.
		int textY = y + (20 - 1607388555 * headerLayout.topMargin) / 2 + 1607388555 * headerLayout.topMargin;
		font.drawStringBare(title, textX, textY, 2078450993 * MenuStyle.textColor | 0xff000000, -1, 1985796906);
		int rgb = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
		// The body is filled from the bottom of the header down, so height must be at least
		// headerHeight for the fill to cover anything.
		dst.fillRect(x, y + headerHeight, width, height - headerHeight, rgb, 1);
	}

	/**
	 * Options are queued in a fixed order: slots 9 to 5, then the label entry, then slots 4 to 0,
	 * then the extra entry. Changing the order changes where each row lands in the menu.
	 */
	static void addPlayerOptions(PlayerEntity playerDef, int x, int z) {
		if (client.showExamine) {
			WidgetNode selectedNode;
			if (CacheSlot.pendingOpCount * -510357535 != -1) {
				selectedNode = WidgetLookup.lookupTable.find(-510357535 * CacheSlot.pendingOpCount, -1515262637);
			} else {
				selectedNode = null;
			}

			// An entry is only offered when the player state has the option and bit 32 of the
			// flags is set. If a widget is selected, the player's param must also differ from the
			// widget id.
			if (client.stateOf(playerDef).hasOption(-2017423334) && 0 != (-470893827 * FlagHolder.instanceCount & 32) && (selectedNode == null || playerDef.getParamInt(-510357535 * CacheSlot.pendingOpCount, -695308635 * selectedNode.id, 805881675) != -695308635 * selectedNode.id)) {
				ClassicMethods.queueMessage(client.chatTargetName, client.localName + " " + MarkupHelper.ARROW + " " + playerDef.infoText, BufferPool.pendingBytes * 1358056203, 58, playerDef.cachedValue * -150346527, 0L, playerDef.heightScale * -1239780273, playerDef.cacheKey * 1134545283, true, false, playerDef.heightScale * -1239780273 << 32 | playerDef.cacheKey * 1134545283, false, (byte) 0);
			}
		}

		int actionCount;
		// Slots 5 to 9 use opcode 1007 and slots 0 to 4 use opcode 57. In both ranges the slot is
		// passed as slot + 1, so slot 0 is sent as 1.
		for (actionCount = 9; actionCount >= 5; --actionCount) {
			String option = WidgetConfigDecoder.getOptionText(playerDef, actionCount, -1461426295);
			if (option != null) {
				ClassicMethods.queueMessage(option, playerDef.infoText, ScriptOps3.getIntArrayEntry(playerDef, actionCount, -1950196859), 1007, -150346527 * playerDef.cachedValue, 1 + actionCount, -1239780273 * playerDef.heightScale, 1134545283 * playerDef.cacheKey, true, false, playerDef.heightScale * -1239780273 << 32 | 1134545283 * playerDef.cacheKey, false, (byte) 0);
			}
		}

		String label = Timer.getDisplayName(playerDef, -858581351);
		if (null != label) {
			ClassicMethods.queueMessage(label, playerDef.infoText, -1143799325 * playerDef.linkedValue, 25, playerDef.cachedValue * -150346527, 0L, playerDef.heightScale * -1239780273, playerDef.cacheKey * 1134545283, true, false, playerDef.heightScale * -1239780273 << 32 | 1134545283 * playerDef.cacheKey, false, (byte) 0);
		}

		for (actionCount = 4; actionCount >= 0; --actionCount) {
			String option = WidgetConfigDecoder.getOptionText(playerDef, actionCount, -185685511);
			if (option != null) {
				ClassicMethods.queueMessage(option, playerDef.infoText, ScriptOps3.getIntArrayEntry(playerDef, actionCount, -1950196859), 57, -150346527 * playerDef.cachedValue, actionCount + 1, -1239780273 * playerDef.heightScale, 1134545283 * playerDef.cacheKey, true, false, playerDef.heightScale * -1239780273 << 32 | 1134545283 * playerDef.cacheKey, false, (byte) 0);
			}
		}

		// When the player has no extraName, a localised fallback text takes its place in the same
		// entry.
		if (client.stateOf(playerDef).isEnabled(-1621916080)) {
			if (playerDef.extraName != null) {
				ClassicMethods.queueMessage(playerDef.extraName, "", -1, 30, -150346527 * playerDef.cachedValue, 0L, -1239780273 * playerDef.heightScale, playerDef.cacheKey * 1134545283, true, false, playerDef.heightScale * -1239780273 << 32 | playerDef.cacheKey * 1134545283, false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(ConfigDefinitions.fallbackText.forLanguage(RenderOptions.languageId, (byte) 86), "", -1, 30, -150346527 * playerDef.cachedValue, 0L, -1239780273 * playerDef.heightScale, playerDef.cacheKey * 1134545283, true, false, playerDef.heightScale * -1239780273 << 32 | playerDef.cacheKey * 1134545283, false, (byte) 0);
			}
		}

	}

	/**
	 * This does the same as drawHeaderBar, with the archive check inverted. The sprite caches and
	 * the fill colours are the same.
	 */
	static void drawPanelBackdrop(Actor2 dst, int x, int y, int width, int height, int headerHeight, TextRenderer font, PendingLoad headerLayout, String title) {
		int alpha = 255 - Cleanup.defaultLevel * -1352591739 - -93699129 * fadeLevel;
		if (alpha < 0) {
			alpha = 0;
		}

		if (null == modIcons || SlotTable.sharedSource == null) {
			if (!EntityTemplate.fontManager.hasFont(BufferPool.pendingAllocs * 858949835, (byte) 9) || !EntityTemplate.fontManager.hasFont(1116477299 * SceneNodes.pendingCount, (byte) 39)) {
				int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
				dst.fillRect(x, y, width, headerHeight, bgColor, 1);
			} else {
				modIcons = dst.toSprite(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 858949835 * BufferPool.pendingAllocs, 0), true);
				Canvas2 bgCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 1116477299 * SceneNodes.pendingCount, 0);
				SlotTable.sharedSource = dst.toSprite(bgCanvas, true);
				bgCanvas.rewind();
				TileType.cachedTable = dst.toSprite(bgCanvas, true);
			}
		}

		if (null != modIcons && null != SlotTable.sharedSource) {
			int xMax = (width - 2 * SlotTable.sharedSource.getWidth()) / modIcons.getWidth();

			for (int i = 0; i < xMax; ++i) {
				modIcons.drawAt(x + SlotTable.sharedSource.getWidth() + i * modIcons.getWidth(), y);
			}

			SlotTable.sharedSource.drawAt(x, y);
			TileType.cachedTable.drawAt(x + width - TileType.cachedTable.getWidth(), y);
		}

		int textX = x + 3;
		int centerY = y + (20 - 1607388555 * headerLayout.topMargin) / 2 + headerLayout.topMargin * 1607388555;
		font.drawStringBare(title, textX, centerY, 2078450993 * MenuStyle.textColor | 0xff000000, -1, 1985796906);
		int bgColor = alpha << 24 | ZoneCache.instanceCounter * 1768177757;
		dst.fillRect(x, y + headerHeight, width, height - headerHeight, bgColor, 1);
	}

	static void drawFrameBorders(Actor2 dst, int x, int y, int width, int height, int headerHeight) {
		// Border sprites are loaded once, as soon as all three archives are available
		if ((CachedArchive.defaultSettings == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.hasFont(GameState.edgeSpriteId * -650093815, (byte) 42) && EntityTemplate.fontManager.hasFont(-1608685999 * FrameLayout.sideSpriteId, (byte) 76) && EntityTemplate.fontManager.hasFont(-423474293 * Timer.counter, (byte) 122)) {
			Canvas2 cornerCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -1608685999 * FrameLayout.sideSpriteId, 0);
			ResourceSlotTask.cachedTexture = dst.toSprite(cornerCanvas, true);
			cornerCanvas.rewind();
			ResourceLoader.sharedCache = dst.toSprite(cornerCanvas, true);
			CachedArchive.defaultSettings = dst.toSprite(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);
			Canvas2 cornerCanvas2 = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
			ParamUtil.modelCache = dst.toSprite(cornerCanvas2, true);
			cornerCanvas2.rewind();
			ColorBlend.cornerSprite = dst.toSprite(cornerCanvas2, true);
		}

		// Both the bottom edge and the side edges use the corner sprite's size to leave room for
		// the corners.
		if (null != CachedArchive.defaultSettings && null != ResourceSlotTask.cachedTexture && null != ParamUtil.modelCache) {
			int xMax = (width - 2 * ParamUtil.modelCache.getWidth()) / CachedArchive.defaultSettings.getWidth();

			int pairCount;
			for (pairCount = 0; pairCount < xMax; ++pairCount) {
				CachedArchive.defaultSettings.drawAt(x + ParamUtil.modelCache.getWidth() + pairCount * CachedArchive.defaultSettings.getWidth(), y + height - CachedArchive.defaultSettings.getHeight());
			}

			// Side tiles fill the height between the header and the bottom corner, in whole tiles
			// only. Example: height 120, header 20, corner 16 and tile 16 give (120 - 20 - 16) /
			// 16 = 5 pairs.
			pairCount = (height - headerHeight - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

			for (int i = 0; i < pairCount; ++i) {
				ResourceSlotTask.cachedTexture.drawAt(x, y + headerHeight + i * ResourceSlotTask.cachedTexture.getHeight());
				ResourceLoader.sharedCache.drawAt(x + width - ResourceLoader.sharedCache.getWidth(), headerHeight + y + i * ResourceSlotTask.cachedTexture.getHeight());
			}

			ParamUtil.modelCache.drawAt(x, y + height - ParamUtil.modelCache.getHeight());
			// The right corner is offset by the left corner's width, so both corners are assumed
			// to be the same width.
			ColorBlend.cornerSprite.drawAt(x + width - ParamUtil.modelCache.getWidth(), y + height - ParamUtil.modelCache.getHeight());
		}
	}

	/**
	 * True only for opcodes 2 to 6, 1001 and 1002.
	 */
	static boolean isActionOption(int opcode) {
		return 3 == opcode || 4 == opcode || opcode == 5 || opcode == 6 || 1001 == opcode || opcode == 1002 ? true : opcode == 2;
	}

	/**
	 * This is the same as drawFrameBorders: the sprites are loaded once, then the bottom edge, the
	 * sides and the corners are drawn.
	 */
	static void drawFrameBordersAlt(Actor2 dst, int x, int y, int width, int height, int headerHeight) {
		if ((CachedArchive.defaultSettings == null || null == ResourceSlotTask.cachedTexture || ParamUtil.modelCache == null) && EntityTemplate.fontManager.hasFont(GameState.edgeSpriteId * -650093815, (byte) 53) && EntityTemplate.fontManager.hasFont(-1608685999 * FrameLayout.sideSpriteId, (byte) 102) && EntityTemplate.fontManager.hasFont(-423474293 * Timer.counter, (byte) 47)) {
			Canvas2 sideCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -1608685999 * FrameLayout.sideSpriteId, 0);
			ResourceSlotTask.cachedTexture = dst.toSprite(sideCanvas, true);
			sideCanvas.rewind();
			ResourceLoader.sharedCache = dst.toSprite(sideCanvas, true);
			CachedArchive.defaultSettings = dst.toSprite(SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -650093815 * GameState.edgeSpriteId, 0), true);
			Canvas2 cornerCanvas = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, -423474293 * Timer.counter, 0);
			ParamUtil.modelCache = dst.toSprite(cornerCanvas, true);
			cornerCanvas.rewind();
			ColorBlend.cornerSprite = dst.toSprite(cornerCanvas, true);
		}

		int i;
		if (null != CachedArchive.defaultSettings && null != ResourceSlotTask.cachedTexture && null != ParamUtil.modelCache) {
			i = (width - 2 * ParamUtil.modelCache.getWidth()) / CachedArchive.defaultSettings.getWidth();

			int row;
			for (row = 0; row < i; ++row) {
				CachedArchive.defaultSettings.drawAt(x + ParamUtil.modelCache.getWidth() + row * CachedArchive.defaultSettings.getWidth(), y + height - CachedArchive.defaultSettings.getHeight());
			}

			row = (height - headerHeight - ParamUtil.modelCache.getHeight()) / ResourceSlotTask.cachedTexture.getHeight();

			for (int idx = 0; idx < row; ++idx) {
				ResourceSlotTask.cachedTexture.drawAt(x, y + headerHeight + idx * ResourceSlotTask.cachedTexture.getHeight());
				ResourceLoader.sharedCache.drawAt(x + width - ResourceLoader.sharedCache.getWidth(), headerHeight + y + idx * ResourceSlotTask.cachedTexture.getHeight());
			}

			ParamUtil.modelCache.drawAt(x, y + height - ParamUtil.modelCache.getHeight());
			ColorBlend.cornerSprite.drawAt(x + width - ParamUtil.modelCache.getWidth(), y + height - ParamUtil.modelCache.getHeight());
		}

	}

	/**
	 * While the menu is open, no entries are added, so the rows on screen stay fixed. Once the
	 * count reaches 506, further entries are dropped silently.
	 */
	static void enqueueMenuEntry(String text, String target, int opId, int param1, int param2, long key, int layer, int extra, boolean leftClick, boolean dimmed, long extraKey, boolean canHoverWalk) {
		if (menuOpen) {
			return;
		}

		if (itemCount * -1057601343 < 506) {
			// -1 selects the client's default value
			int action = opId != -1 ? opId : client.clientOs * 712984599;
			ParamSet item = new ParamSet(text, target, action, param1, param2, key, layer, extra, leftClick, dimmed, extraKey, canHoverWalk);

			MenuQueue.enqueue(item, (byte) -105);
		}

		return;
	}

	/**
	 * Draw order matters: the backdrop first, then the row highlights, then the borders, then the
	 * text, so the text stays visible over the highlight.
	 */
	static void drawMenu(Actor2 dst) {
		int originX = -519239969 * Container2.originX;
		int originY = 636209721 * DateFormats.pendingCount;
		int width = -1516711827 * EntryCategory.slotCounter;
		int height = PacedTimerBase.menuHeight * -925716517 - 3;
		int padding = 20;
		if (CacheIndexLoader.sharedBuffer == null || null == SessionState.pendingLoad) {
			CacheIndexLoader.sharedBuffer = (TextRenderer) CacheBridge.sceneCache.loadCachedSprite(client.ownerCache, 1511138243 * ResourceSlotTask.cachedCount, true, true, (byte) 60);
			SessionState.pendingLoad = CacheBridge.sceneCache.loadCachedOverlay(client.ownerCache, ResourceSlotTask.cachedCount * 1511138243, -505134145);
			// Once the font has loaded, the menu is placed again and drawn on a later call
			if (null != CacheIndexLoader.sharedBuffer && null != SessionState.pendingLoad) {
				ClientStateManager.resetClientState(1416074307);
				// The new x is clamped into [0, viewWidth - width]. Example: viewWidth 765, width
				// 200, originX 600 give 700, which is pulled back to 565.
				int centerX = originX + width / 2;
				if (centerX + width > 216063829 * client.canvasWidth) {
					centerX = 216063829 * client.canvasWidth - width;
				}

				if (centerX < 0) {
					centerX = 0;
				}

				SpriteOverlay.placeAt(centerX, 636209721 * DateFormats.pendingCount, 986202862);
				return;
			}
		}

		TextRenderer activeFont;
		if (null != CacheIndexLoader.sharedBuffer && SessionState.pendingLoad != null) {
			activeFont = CacheIndexLoader.sharedBuffer;
		} else {
			// If the menu font still failed to load, this frame is drawn with the fallback font
			// instead of waiting.
			activeFont = ScriptLinker.fallbackFont;
		}

		PendingLoad activeLayout = Mode3.resolveCurrent(956523490);
		WidgetConstants.drawProgressBar(dst, -519239969 * Container2.originX, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.slotCounter, -925716517 * PacedTimerBase.menuHeight, padding, activeFont, activeLayout, ConfigDefinitions.labelHeader.forLanguage(RenderOptions.languageId, (byte) 119), -706497150);
		// This alpha is clamped the same way as the header alpha. It is shared by every highlight
		// fill below.
		int bgAlpha = 255 - -1397584139 * EventPool.brightness - fadeLevel * -93699129;
		if (bgAlpha < 0) {
			bgAlpha = 0;
		}

		int mouseX = CacheEntry.debugLogger.getMouseX(-1345270552);
		int mouseY = CacheEntry.debugLogger.getMouseY((byte) 10);
		// Highlight the row under the mouse
		if (!altMode) {
			int i = 0;

			for (ParamSet entry = (ParamSet) menuList.firstEntry(1257825809); entry != null; entry = (ParamSet) menuList.nextCursor(-635539521)) {
				// In the flat list the first entry takes the bottom row. Example: itemCount 3 puts
				// entry 0 in row 2, entry 1 in row 1 and entry 2 in row 0.
				int y = padding + originY + 1607388555 * activeLayout.topMargin + 1 + (-1057601343 * itemCount - 1 - i) * (rowHeight * -736424435);
				// The hit test is strict on every side. A row spans from topMargin + 1 above its
				// baseline to bottomMargin below it. Only entries whose beta is set get a
				// highlight.
				if (mouseX > -519239969 * Container2.originX && mouseX < -519239969 * Container2.originX + -1516711827 * EntryCategory.slotCounter && mouseY > y - 1607388555 * activeLayout.topMargin - 1 && mouseY < y + 1410002489 * activeLayout.bottomMargin && entry.beta) {
					dst.fillRect(-519239969 * Container2.originX, y - activeLayout.topMargin * 1607388555, -1516711827 * EntryCategory.slotCounter, rowHeight * -736424435, bgAlpha << 24 | 1204572057 * MenuHighlight.color, 1);
				}

				++i;
			}
		} else {
			int i = 0;

			QueueEntry curr;
			for (curr = (QueueEntry) altItemList.head(-135794821); null != curr; curr = (QueueEntry) altItemList.nextNode((byte) -55)) {
				// Grouped rows run top-down, in the reverse of the flat list's order.
				int y = 1 + (originY + padding + activeLayout.topMargin * 1607388555) + i * (rowHeight * -736424435);
				// A group with more than one entry always highlights. A single-entry group
				// highlights only if that entry's beta is set.
				if (mouseX > -519239969 * Container2.originX && mouseX < -519239969 * Container2.originX + -1516711827 * EntryCategory.slotCounter && mouseY > y - activeLayout.topMargin * 1607388555 - 1 && mouseY < y + activeLayout.bottomMargin * 1410002489 && (-2127544889 * curr.pendingCount > 1 || ((ParamSet) ((CodecBase) curr.entries.sentinel).previous).beta)) {
					dst.fillRect(Container2.originX * -519239969, y - 1607388555 * activeLayout.topMargin, EntryCategory.slotCounter * -1516711827, rowHeight * -736424435, bgAlpha << 24 | 1204572057 * MenuHighlight.color, 1);
				}

				++i;
			}

			if (null != subMenuEntry) {
				// The submenu gets its own backdrop, highlights and borders at its own origin,
				// inside the main menu's drawing.
				WidgetConstants.drawProgressBar(dst, Timing2.counter * 1986799509, menuHeight * 733514491, FloatBuffer.instanceCount * 1845210509, 677160217 * Base64Table.spacing, padding, activeFont, activeLayout, subMenuEntry.name, -895505512);
				i = 0;

				for (ParamSet entry = (ParamSet) subMenuEntry.entries.head(-135794821); null != entry; entry = (ParamSet) subMenuEntry.entries.nextNode((byte) -34)) {
					int y = 1 + (menuHeight * 733514491 + padding + activeLayout.topMargin * 1607388555) + i * (rowHeight * -736424435);
					if (mouseX > Timing2.counter * 1986799509 && mouseX < FloatBuffer.instanceCount * 1845210509 + Timing2.counter * 1986799509 && mouseY > y - activeLayout.topMargin * 1607388555 - 1 && mouseY < y + activeLayout.bottomMargin * 1410002489 && entry.beta) {
						dst.fillRect(Timing2.counter * 1986799509, y - 1607388555 * activeLayout.topMargin, 1845210509 * FloatBuffer.instanceCount, rowHeight * -736424435, bgAlpha << 24 | 1204572057 * MenuHighlight.color, 1);
					}

					++i;
				}

				Cell.drawBorderSprites(dst, Timing2.counter * 1986799509, menuHeight * 733514491, 1845210509 * FloatBuffer.instanceCount, 677160217 * Base64Table.spacing, padding, (byte) 14);
			}
		}

		Cell.drawBorderSprites(dst, -519239969 * Container2.originX, DateFormats.pendingCount * 636209721, EntryCategory.slotCounter * -1516711827, -925716517 * PacedTimerBase.menuHeight, padding, (byte) 14);
		int i;
		ParamSet entry;
		int y;
		if (!altMode) {
			i = 0;

			for (entry = (ParamSet) menuList.firstEntry(637164944); null != entry; entry = (ParamSet) menuList.nextCursor(-1013879550)) {
				y = originY + padding + 1 + (-1057601343 * itemCount - 1 - i) * (rowHeight * -736424435) + activeLayout.topMargin * 1607388555;
				ClientUtils.drawTextLine(mouseX, mouseY, originX, originY, width, height, y, entry, activeFont, activeLayout, MenuStyle.textColor * 2078450993 | 255 << 24, MenuHoverStyle.textColor * -1111260143 | 255 << 24, -960819390);
				++i;
			}
		} else {
			i = 0;

			QueueEntry group;
			for (group = (QueueEntry) altItemList.head(-135794821); null != group; group = (QueueEntry) altItemList.nextNode((byte) -14)) {
				y = originY + padding + 1 + i * (rowHeight * -736424435) + activeLayout.topMargin * 1607388555;
				// A group with one entry draws as a plain line. Larger groups go through
				// drawClipped.
				if (group.pendingCount * -2127544889 == 1) {
					ClientUtils.drawTextLine(mouseX, mouseY, -519239969 * Container2.originX, 636209721 * DateFormats.pendingCount, -1516711827 * EntryCategory.slotCounter, PacedTimerBase.menuHeight * -925716517, y, (ParamSet) ((CodecBase) group.entries.sentinel).previous, activeFont, activeLayout, MenuStyle.textColor * 2078450993 | 255 << 24, MenuHoverStyle.textColor * -1111260143 | 255 << 24, 1083989215);
				} else {
					EntryDefinition.drawClipped(mouseX, mouseY, -519239969 * Container2.originX, DateFormats.pendingCount * 636209721, EntryCategory.slotCounter * -1516711827, -925716517 * PacedTimerBase.menuHeight, y, group, activeFont, activeLayout, 2078450993 * MenuStyle.textColor | 255 << 24, -1111260143 * MenuHoverStyle.textColor | 255 << 24, (byte) 48);
				}

				++i;
			}

			if (null != subMenuEntry) {
				i = 0;

				for (entry = (ParamSet) subMenuEntry.entries.head(-135794821); null != entry; entry = (ParamSet) subMenuEntry.entries.nextNode((byte) -25)) {
					y = 1 + (padding + 733514491 * menuHeight + activeLayout.topMargin * 1607388555 + i * (rowHeight * -736424435));
					ClientUtils.drawTextLine(mouseX, mouseY, Timing2.counter * 1986799509, menuHeight * 733514491, FloatBuffer.instanceCount * 1845210509, Base64Table.spacing * 677160217, y, entry, activeFont, activeLayout, 2078450993 * MenuStyle.textColor | 255 << 24, -1111260143 * MenuHoverStyle.textColor | 255 << 24, -833273658);
					++i;
				}
			}
		}

	}

	static void addEntityMenuOptions(EntityContext npcDef, boolean cursorOnMinimap) {
		// This cap is below enqueueMenuEntry's limit of 506, so these entries stop early and leave
		// room for other entries.
		if (itemCount * -1057601343 >= 412) {
			return;
		}

		ObjectDefinition3 definition = npcDef.definition;
		String displayName = npcDef.displayText;
		if (null != definition.multiVarTargets) {
			// The definition is replaced by the child chosen by the current variables. If no child
			// matches, no options are added, and the child's name is used from then on.
			definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 15);
			if (null == definition) {
				return;
			}

			displayName = definition.name;
		}

		// Definitions with castsShadow false get no menu entries at all.
		if (!definition.castsShadow) {
			return;
		}

		if (0 != npcDef.actionCount * 1043125327) {
			String levelPrefix = client.clientMode == RenderTarget.defaultMode ? ConfigDefinitions.labelPrefixA.forLanguage(RenderOptions.languageId, (byte) 63) : ConfigDefinitions.labelPrefixB.forLanguage(RenderOptions.languageId, (byte) 42);
			// The level suffix is coloured by how the entity's level compares with the local
			// setting level.
			displayName = displayName + Shape.colorForDelta(npcDef.actionCount * 1043125327, -146734889 * Cleanup.activeSetting.settingLevel, (byte) -72) + MarkupHelper.OPEN_PAREN + levelPrefix + npcDef.actionCount * 1043125327 + MarkupHelper.CLOSE_PAREN;
		}

		if (client.showExamine && !cursorOnMinimap) {
			WidgetNode combatNode;
			if (-1 != CacheSlot.pendingOpCount * -510357535) {
				combatNode = WidgetLookup.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637);
			} else {
				combatNode = null;
			}

			// Bit 2 of the flags gates this entry. A selected widget skips it when the
			// definition's param already equals the widget id.
			if (0 != (-470893827 * FlagHolder.instanceCount & 2) && (null == combatNode || definition.getIntParamOrDefault(-510357535 * CacheSlot.pendingOpCount, combatNode.id * -695308635, -2022009143) != combatNode.id * -695308635)) {
				ClassicMethods.queueMessage(client.chatTargetName, client.localName + " " + MarkupHelper.ARROW + " " + DisplayUtil.colorTag(16776960, 65535) + displayName, BufferPool.pendingBytes * 1358056203, 8, -1, -123837609 * npcDef.layerKey, 0, 0, true, false, npcDef.layerKey * -123837609, false, (byte) 0);
			}
		}

		// Over the minimap only the examine-style entry above can be added. The action list is
		// skipped.
		if (!cursorOnMinimap) {
			String[] actions = definition.actions;
			if (client.useHeadings) {
				actions = NodeCache2.prefixArrayEntries(actions, 216063829);
			}

			int appliedCount;
			if (null != actions) {
				// Actions are queued from the last slot to the first.
				for (appliedCount = actions.length - 1; appliedCount >= 0; --appliedCount) {
					// When defaultsApplied is 0, every action goes through here. Otherwise Examine
					// and Walk are held back for the second pass.
					if (actions[appliedCount] != null && (0 == definition.defaultsApplied || !actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelExamine.forLanguage(RenderOptions.languageId, (byte) 72)) && !actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelWalk.forLanguage(RenderOptions.languageId, (byte) 101)))) {
						int appliedPriority = 0;
						int appliedMenuId = -1504253005 * client.defaultAction;
						if (appliedCount == 0) {
							// Slots 0 to 5 map to opcodes 9, 10, 11, 12, 13 and 1003. Any higher
							// slot keeps priority 0.
							appliedPriority = 9;
						}

						if (1 == appliedCount) {
							appliedPriority = 10;
						}

						if (appliedCount == 2) {
							appliedPriority = 11;
						}

						if (appliedCount == 3) {
							appliedPriority = 12;
						}

						if (4 == appliedCount) {
							appliedPriority = 13;
						}

						if (5 == appliedCount) {
							appliedPriority = 1003;
						}

						int configMenuId = definition.getConfigOption(appliedCount, 1141291633);
						if (-1 != configMenuId) {
							appliedMenuId = configMenuId;
						}

						// The Examine label sends mapIconId in place of the menu id.
						ClassicMethods.queueMessage(actions[appliedCount], DisplayUtil.colorTag(16776960, 65535) + displayName, actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelExamine.forLanguage(RenderOptions.languageId, (byte) 49)) ? definition.mapIconId * -895410087 : appliedMenuId, appliedPriority, -1, -123837609 * npcDef.layerKey, 0, 0, true, false, npcDef.layerKey * -123837609, false, (byte) 0);
					}
				}

				if (definition.defaultsApplied == 1) {
					for (appliedCount = 0; appliedCount < actions.length; ++appliedCount) {
						if (null != actions[appliedCount] && (actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelExamine.forLanguage(RenderOptions.languageId, (byte) 101)) || actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelWalk.forLanguage(RenderOptions.languageId, (byte) 74)))) {
							int priorityOffset = 0;
							// Entities above the local setting level push these entries 2000
							// higher. Example: slot 1 becomes 10 + 2000 = 2010.
							if (1043125327 * npcDef.actionCount > -146734889 * Cleanup.activeSetting.settingLevel) {
								priorityOffset = 2000;
							}

							short opcode = 0;
							int cursor = -1504253005 * client.defaultAction;
							if (appliedCount == 0) {
								opcode = 9;
							}

							if (1 == appliedCount) {
								opcode = 10;
							}

							if (appliedCount == 2) {
								opcode = 11;
							}

							if (appliedCount == 3) {
								opcode = 12;
							}

							if (appliedCount == 4) {
								opcode = 13;
							}

							if (appliedCount == 5) {
								opcode = 1003;
							}

							// Slots with no opcode stay 0 and are not offset.
							if (0 != opcode) {
								opcode += priorityOffset;
							}

							int configCursor = definition.getConfigOption(appliedCount, 1675073402);
							if (configCursor != -1) {
								cursor = configCursor;
							}

							ClassicMethods.queueMessage(actions[appliedCount], DisplayUtil.colorTag(16776960, 65535) + displayName, actions[appliedCount].equalsIgnoreCase(ConfigDefinitions.labelExamine.forLanguage(RenderOptions.languageId, (byte) 35)) ? definition.mapIconId * -895410087 : cursor, opcode, -1, -123837609 * npcDef.layerKey, 0, 0, true, false, npcDef.layerKey * -123837609, false, (byte) 0);
						}
					}
				}
			}
		}

	}

	/**
	 * The name is followed by a white " >" marker.
	 */
	static String getEntryLabel(QueueEntry entry) {
		return entry.name + DisplayUtil.colorTag(16777215, 65535) + " >";
	}
}

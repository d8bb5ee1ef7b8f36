package unnamed;

public class ActionController {

	// Integer fields hold values multiplied by fixed constants; every use multiplies by the matching inverse.
	static int panelX;
	static int originY;
	static int rowHeight = 950996048;
	static EntryCache keyedCache;
	public static boolean menuOpen = false;
	static int panelY;
	static EntryGroup subMenuEntry;
	static int tickCounter;
	public static int itemCount;
	static EntryList menuList;
	static MenuEntry targetEntry;
	static NodeList altItemList;
	static GroupTable hashCache;
	static int menuHeight;
	static Widget activeWidget;
	static Paint background;
	static int originX;
	public static int altItemCount;
	static int lastX;
	static int height;
	static Surface clip;
	static boolean altMode = false;
	static int fadeLevel;
	public static boolean compact;

	static void drawMenu(Renderer renderer) {
		if (!compact) {
			StandardMenuPainter.paint(renderer, -55013341);
		} else {
			CompactMenuPainter.paint(renderer, (byte) 37);
		}
	}

	/**
	 * True if any queued entry has an NPC opcode and an argument equal to id. The long argument is
	 * compared to the widened int.
	 */
	public static boolean hasLinkedEntry(int id) {
		for (MenuEntry entry = (MenuEntry) menuList.first(848734076); null != entry; entry = (MenuEntry) menuList.nextEntry(-1735361886)) {
			if (NpcActions.matches(entry.opcode * -427411413, -234222932) && entry.argument * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	public static boolean hasListedEntry(int id) {
		for (MenuEntry entry = (MenuEntry) menuList.first(1416357689); null != entry; entry = (MenuEntry) menuList.nextEntry(-573451179)) {
			if (NpcActions.matches(entry.opcode * -427411413, -1710062539) && entry.argument * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	static void addEntry(MenuEntry entry) {
		if (entry == null) {
			return;
		}

		menuList.add(entry, (byte) 1);
		// The count grows for every entry, whether or not it joins an existing group.
		itemCount += 197805889;
		Object placeholder = null;
		EntryGroup group;
		if (!entry.standalone && !"".equals(entry.target)) {
			long key = entry.groupKey * 4645677283609253011L;

			// The hash table can hold several groups under one key. The chain is walked until a
			// group with the same target is found.
			for (group = (EntryGroup) hashCache.get(key); group != null && !group.target.equals(entry.target); group = (EntryGroup) hashCache.nextMatch(1053864395)) {
			}

			if (null == group) {
				// A group parked by a clear is reused only if its target matches. Otherwise a new
				// group is made, and altItemCount grows by one group.
				group = (EntryGroup) keyedCache.get(key);
				if (group != null && !group.target.equals(entry.target)) {
					group = null;
				}

				if (null == group) {
					group = new EntryGroup(entry.target);
				}

				hashCache.put(group, key);
				altItemCount += 117380455;
			}
		} else {
			// Standalone entries, and entries with an empty target, always get a fresh group that
			// is never put in the hash table, so they are never merged.
			group = new EntryGroup(entry.target);
			altItemCount += 117380455;
		}

		if (group.add(entry, 1850073544)) {
			GroupUpdater.refresh(group, 187306495);
		}

	}

	static boolean hasOpenEntries() {
		// True when at least one entry is queued, counted after decoding.
		return itemCount * -1057601343 > 0;
	}

	public static boolean hasQueuedEntry(int id) {
		for (MenuEntry entry = (MenuEntry) menuList.first(631874697); null != entry; entry = (MenuEntry) menuList.nextEntry(-603079136)) {
			if (NpcActions.matches(entry.opcode * -427411413, -90559529) && entry.argument * -655849857195648419L == id) {
				return true;
			}
		}

		return false;
	}

	static void drawHeader(Renderer renderer) {
		if (menuOpen) {
			OpenMenuPainter.paint(renderer, -1919228255);
		} else {
			HoverTextPainter.paint(renderer, 1330611208);
		}

	}

	static void drawBody(Renderer renderer) {
		if (menuOpen) {
			OpenMenuPainter.paint(renderer, 471959361);
		} else {
			HoverTextPainter.paint(renderer, 1773583255);
		}

	}

	static void drawFooter(Renderer renderer) {
		if (menuOpen) {
			OpenMenuPainter.paint(renderer, -962894038);
		} else {
			HoverTextPainter.paint(renderer, 1954996134);
		}

	}

	static void clearAllEntries() {
		for (EntryGroup group = (EntryGroup) altItemList.first(-135794821); group != null; group = (EntryGroup) altItemList.nextNode((byte) -20)) {
			// Only groups with more than one entry are parked in keyedCache, so addEntry can reuse
			// them. Their key is read from the first entry, which must happen before entries.clear
			// empties the group.
			if (-2127544889 * group.count > 1) {
				group.count = 0;
				keyedCache.put(group, ((MenuEntry) ((LinkNode) group.entries.head).next).groupKey * 4645677283609253011L);
				group.entries.clear(1313577302);
			}
		}

		altItemCount = 0;
		itemCount = 0;
		menuList.clear(-555678831);
		hashCache.clear((byte) -17);
		altItemList.clear(-144949552);
		// Unlike clearTransient and clearAndReset, this variant recycles targetEntry and leaves
		// menuOpen unchanged.
		EntryRecycler.recycle(targetEntry, (byte) -54);
	}

	public static void resetState() {
		MenuHooks.onClose(-1933826952);
		menuOpen = false;
		// The region last covered by the open menu is invalidated so it is repainted without the
		// menu.
		ScreenRegions.invalidate(MenuPlacement.openX * -519239969, MenuOffsets.openY * 636209721, -1516711827 * MenuSizing.openWidth, MenuExtent.openHeight * -925716517, 1881685334);
		PrimaryHover.entry = null;
		SecondaryHover.entry = null;
	}

	public static void clearTransient() {
		for (EntryGroup group = (EntryGroup) altItemList.first(-135794821); null != group; group = (EntryGroup) altItemList.nextNode((byte) -65)) {
			if (group.count * -2127544889 > 1) {
				group.count = 0;
				keyedCache.put(group, ((MenuEntry) ((LinkNode) group.entries.head).next).groupKey * 4645677283609253011L);
				group.entries.clear(2096962906);
			}
		}

		altItemCount = 0;
		itemCount = 0;
		menuList.clear(1683699278);
		hashCache.clear((byte) -94);
		altItemList.clear(-435727785);
		menuOpen = false;
	}

	public static void clearAndReset() {
		for (EntryGroup group = (EntryGroup) altItemList.first(-135794821); null != group; group = (EntryGroup) altItemList.nextNode((byte) -50)) {
			if (group.count * -2127544889 > 1) {
				group.count = 0;
				keyedCache.put(group, ((MenuEntry) ((LinkNode) group.entries.head).next).groupKey * 4645677283609253011L);
				group.entries.clear(-1001340749);
			}
		}

		altItemCount = 0;
		itemCount = 0;
		menuList.clear(317174961);
		hashCache.clear((byte) -128);
		altItemList.clear(-39688229);
		menuOpen = false;
	}

	static void positionMenu2(int mouseX, int mouseY) {
		// With single-entry menus disabled, one entry never opens the menu. Two entries whose head
		// uses the default action do not open it either, when skipDefaultPair is set.
		if (!MenuPreferences.current.showSingleEntryMenu) {
			if (itemCount * -1057601343 == 1) {
				return;
			}

			if (MenuFlags.skipDefaultPair && -1057601343 * itemCount == 2 && MenuHead.entry.action.equals(UiStrings.defaultAction.get(ClientLanguage.current, (byte) 2))) {
				return;
			}
		}

		TextFont font = FontProvider.menuFont(-1654991469);
		int menuWidth = font.stringWidth(UiStrings.menuTitle.get(ClientLanguage.current, (byte) 8), 1047386354);
		int panelHeight;
		if (!altMode) {
			for (MenuEntry entry = (MenuEntry) menuList.first(1845734114); entry != null; entry = (MenuEntry) menuList.nextEntry(-1683126143)) {
				int entryWidth = EntryMeasure.measure(entry, font, -1572775357);
				if (entryWidth > menuWidth) {
					menuWidth = entryWidth;
				}
			}

			menuWidth += 8;
			// Example: 4 rows at a decoded row height of 15 give a panel height of 4 * 15 + 21 =
			// 81.
			panelHeight = -736424435 * rowHeight * (itemCount * -1057601343) + 21;
			MenuExtent.openHeight = ((compact ? 26 : 22) + -1057601343 * itemCount * (-736424435 * rowHeight)) * -7228333;
		} else {
			for (EntryGroup group = (EntryGroup) altItemList.first(-135794821); null != group; group = (EntryGroup) altItemList.nextNode((byte) 0)) {
				int entryWidth;
				if (1 == -2127544889 * group.count) {
					entryWidth = EntryMeasure.measure((MenuEntry) ((LinkNode) group.entries.head).next, font, -1572775357);
				} else {
					entryWidth = MenuResources.measureGroup(group, font, 1625179871);
				}

				if (entryWidth > menuWidth) {
					menuWidth = entryWidth;
				}
			}

			menuWidth += 8;
			panelHeight = rowHeight * -736424435 * (-44812713 * altItemCount) + 21;
			MenuExtent.openHeight = (rowHeight * -736424435 * (altItemCount * -44812713) + (compact ? 26 : 22)) * -7228333;
		}

		menuWidth += 10;
		// The menu is centred on the pointer horizontally. The right edge is clamped first, then
		// the left, so a menu wider than the viewport starts at 0. Example: mouseX 520, width 120,
		// viewport 560 gives left 460; 580 > 560, so left becomes 440.
		int left = mouseX - menuWidth / 2;
		if (left + menuWidth > 216063829 * Viewport.width) {
			left = 216063829 * Viewport.width - menuWidth;
		}

		if (left < 0) {
			left = 0;
		}

		// Vertically the menu starts at the pointer and is shifted up only if it would run past
		// the display.
		int top = mouseY;
		if (top + panelHeight > Display.height * -1922271379) {
			top = -1922271379 * Display.height - panelHeight;
		}

		if (top < 0) {
			top = 0;
		}

		MenuPlacement.openX = left * -1828702945;
		MenuOffsets.openY = 200606729 * top;
		MenuSizing.openWidth = menuWidth * 1410578789;
		fadeLevel = (int) (Math.random() * 24.0) * 985435639;
		menuOpen = true;
	}

	static void drawEntryText(int mouseX, int mouseY, int x, int y, int width, int areaHeight, int textY, MenuEntry entry, TextRenderer textRenderer, TextFont font, int color, int highlightColor) {
		// Highlighting needs the pointer strictly inside the text box and an entry marked
		// highlightable.
		if (mouseX > x && mouseX < width + x && mouseY > textY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + textY && entry.highlightable) {
			color = highlightColor;
		}

		int[] colors = EntryColors.forEntry(entry, (byte) -71);
		String text = EntryText.build(entry, (byte) 8);
		if (null != colors) {
			text = text + ColorTags.format(colors, 1648800183);
		}

		textRenderer.drawText(text, x + 3, textY, color, 0, client.textStyle, TextDefaults.shadow, IconSet.modIcons, TextLayout.alignment, (byte) 89);
		if (entry.showsMarker) {
			// The marker is drawn 5 pixels past the end of the text, which itself starts 3 pixels
			// in from x.
			EntryCache.markerIcon.draw(5 + x + font.stringWidth(text, 1047386354), textY - font.ascent * 1607388555);
		}

	}

	static int[] getEntryColors(MenuEntry entry) {
		int[] colors = null;
		// Colour sources are tried in order: item opcode, explicit itemId, NPC, object. The result
		// is null when none applies, when the NPC is absent, or when the transformed definition is
		// null.
		if (ItemActions.matches(-427411413 * entry.opcode, 482321743)) {
			colors = DefinitionLoaders.items.get((int) (-655849857195648419L * entry.argument), (byte) 49).menuColors;
		} else if (-2097444901 * entry.itemId != -1) {
			colors = DefinitionLoaders.items.get(entry.itemId * -2097444901, (byte) 105).menuColors;
		} else if (NpcActions.matches(-427411413 * entry.opcode, -1911813564)) {
			NpcNode node = (NpcNode) client.npcs.get((int) (-655849857195648419L * entry.argument));
			if (null != node) {
				NpcDefinition definition = ((Npc) node.npc).definition;
				if (null != definition.transforms) {
					definition = definition.transform(VarState.values, VarState.values, (byte) 71);
				}

				if (definition != null) {
					colors = definition.menuColors;
				}
			}
		} else if (ObjectActions.matches(-427411413 * entry.opcode, 1848190407)) {
			// An object id sits in the high 32 bits of the argument, masked to 31 bits. Example:
			// argument 0x0000000500000007 gives id 5.
			ObjectDefinition objectDefinition = client.locationTypes.table((byte) 3).get((int) (-655849857195648419L * entry.argument >>> 32 & 2147483647L), 645261524);
			if (objectDefinition.transforms != null) {
				objectDefinition = objectDefinition.transform(VarState.values, VarState.values, (byte) 71);
			}

			if (null != objectDefinition) {
				colors = objectDefinition.menuColors;
			}
		}

		return colors;
	}

	/**
	 * This returns the empty string while the menu is open or when the entry is null.
	 */
	public static String getDisplayName(MenuEntry entry) {
		if (!menuOpen && null != entry) {
			return entry.action;
		} else {
			return "";
		}
	}

	/**
	 * The output is action, then target, then suffix, joined by the separator. A null or empty
	 * target or suffix is left out.
	 */
	static String buildEntryText(MenuEntry entry) {
		if (entry.suffix != null && entry.suffix.length() != 0) {
			return null != entry.target && entry.target.length() > 0 ? entry.action + UiStrings.separator.get(ClientLanguage.current, (byte) 41) + entry.target + UiStrings.separator.get(ClientLanguage.current, (byte) 19) + entry.suffix : entry.action + UiStrings.separator.get(ClientLanguage.current, (byte) 49) + entry.suffix;
		} else {
			return null != entry.target && entry.target.length() > 0 ? entry.action + UiStrings.separator.get(ClientLanguage.current, (byte) 97) + entry.target : entry.action;
		}
	}

	static void drawClipped(Renderer renderer) {
		if (clip == null) {
			return;
		}

		renderer.setSurface(clip);
		renderer.setPaint(background);
		// The clip and the fill both cover the rectangle from the origin to origin plus size.
		// Nothing happens when clip is null.
		renderer.setClip(80800979 * originX, -912510103 * originY, lastX * 805881675 + 80800979 * originX, 1767342347 * height + -912510103 * originY);
		renderer.fillRect(originX * 80800979, originY * -912510103, 805881675 * lastX, height * 1767342347);
	}

	static void setOriginA(int x, int y) {
		originX = x * -1711387813;
		originY = 709070041 * y;
	}

	static void setOriginB(int x, int y) {
		originX = x * -1711387813;
		originY = 709070041 * y;
	}

	static void setSource(Widget widget, int x, int y) {
		activeWidget = widget;
		panelX = x * 1272197795;
		panelY = y * 856467589;
	}

	static void removeEntry(MenuEntry entry) {
		// Removal is ignored while the menu is open. This keeps the row index used by the hover
		// lookups aligned with the list.
		if (menuOpen) {
			return;
		}

		entry.unlink((byte) 8);
		// altItemCount is not reduced here, even when a group loses its last entry.
		itemCount -= 197805889;
		if (!entry.standalone) {
			long key = 4645677283609253011L * entry.groupKey;

			EntryGroup group;
			for (group = (EntryGroup) hashCache.get(key); null != group && !group.target.equals(entry.target); group = (EntryGroup) hashCache.nextMatch(233507775)) {
			}

			if (group != null && group.remove(entry, 753240012)) {
				GroupUpdater.refresh(group, 187306495);
			}
		} else {
			// A standalone entry has no hash key, so its group is found by target and then by
			// identity. The search stops at the first group that holds it.
			for (EntryGroup group = (EntryGroup) altItemList.first(-135794821); group != null; group = (EntryGroup) altItemList.nextNode((byte) -39)) {
				if (group.target.equals(entry.target)) {
					boolean found = false;

					for (MenuEntry member = (MenuEntry) group.entries.first(-135794821); member != null; member = (MenuEntry) group.entries.nextNode((byte) 39)) {
						if (entry == member) {
							if (group.remove(entry, -1666541617)) {
								GroupUpdater.refresh(group, 187306495);
							}

							found = true;
							break;
						}
					}

					if (found) {
						return;
					}
				}
			}
		}

	}

	static int getHoveredKey() {
		if (client.modalWidget == null) {
			if (!menuOpen) {
				if (ClientOptions.current.useSecondaryHover) {
					if (SecondaryHover.entry != null) {
						// The option picks exactly one hover source. If that source is null the
						// method returns -1 without trying the other one.
						return SecondaryHover.entry.id * 1458945129;
					}
				} else if (PrimaryHover.entry != null) {
					return PrimaryHover.entry.id * 1458945129;
				}
			} else {
				TextFont font = FontProvider.menuFont(-1421343405);
				int mouseX = InputState.mouse.getX(-1345270552);
				int mouseY = InputState.mouse.getY((byte) 10);
				int hovered;
				int row;
				int rowY;
				if (!altMode) {
					if (mouseX > MenuPlacement.openX * -519239969 && mouseX < -1516711827 * MenuSizing.openWidth + MenuPlacement.openX * -519239969) {
						hovered = -1;

						for (row = 0; row < itemCount * -1057601343; ++row) {
							if (compact) {
								// Rows in this mode are laid out from the bottom up: row 0 is the
								// first list entry and sits lowest, because of the (count - 1 -
								// row) factor. The list walk below relies on that same order.
								rowY = 20 + MenuOffsets.openY * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * itemCount - 1 - row) * (-736424435 * rowHeight);
								// The hit band runs strictly between rowY - ascent - 1 and rowY +
								// descent. If bands overlap, the later row wins because hovered is
								// overwritten.
								if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
									hovered = row;
								}
							} else {
								rowY = 31 + 636209721 * MenuOffsets.openY + (-1057601343 * itemCount - 1 - row) * (-736424435 * rowHeight);
								if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + rowY) {
									hovered = row;
								}
							}
						}

						if (hovered != -1) {
							row = 0;
							EntryListIterator iterator = new EntryListIterator(menuList);

							for (MenuEntry entry = (MenuEntry) iterator.first(-25252236); entry != null; entry = (MenuEntry) iterator.next()) {
								if (row++ == hovered) {
									return 1458945129 * entry.id;
								}
							}
						}
					}
				} else if (mouseX > -519239969 * MenuPlacement.openX && mouseX < MenuSizing.openWidth * -1516711827 + -519239969 * MenuPlacement.openX) {
					hovered = -1;

					for (row = 0; row < altItemCount * -44812713; ++row) {
						if (compact) {
							// Alt-mode rows count from the top, unlike the main list. A group row
							// reports the id of its first entry.
							rowY = 1 + (1607388555 * font.ascent + (20 + MenuOffsets.openY * 636209721)) + rowHeight * -736424435 * row;
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + 1410002489 * font.descent) {
								hovered = row;
							}
						} else {
							rowY = -736424435 * rowHeight * row + (MenuOffsets.openY * 636209721 + 31);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + rowY) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						NodeListIterator iterator = new NodeListIterator(altItemList);

						for (EntryGroup group = (EntryGroup) iterator.first((byte) -82); group != null; group = (EntryGroup) iterator.next()) {
							if (row++ == hovered) {
								return 1458945129 * ((MenuEntry) ((LinkNode) group.entries.head).next).id;
							}
						}
					}
				} else if (null != subMenuEntry && mouseX > 1986799509 * SubMenuPlacement.subMenuX && mouseX < 1986799509 * SubMenuPlacement.subMenuX + 1845210509 * SubMenuSizing.subMenuWidth) {
					hovered = -1;

					for (row = 0; row < -2127544889 * subMenuEntry.count; ++row) {
						if (compact) {
							rowY = -736424435 * rowHeight * row + (1607388555 * font.ascent + (menuHeight * 733514491 + 20) + 1);
							if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + rowY) {
								hovered = row;
							}
						} else {
							rowY = menuHeight * 733514491 + 31 + row * (rowHeight * -736424435);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						NodeListIterator iterator = new NodeListIterator(subMenuEntry.entries);

						for (MenuEntry entry = (MenuEntry) iterator.first((byte) -73); entry != null; entry = (MenuEntry) iterator.next()) {
							if (row++ == hovered) {
								return entry.id * 1458945129;
							}
						}
					}
				}
			}
		}

		return -1;
	}

	static void drawFrame(Renderer renderer, int x, int y, int width, int frameHeight, int topOffset) {
		// Frame sprites are built once, only after all three archive entries are ready. Until then
		// nothing is drawn.
		if ((FrameBottom.sprite == null || null == FrameLeft.sprite || FrameCornerLeft.sprite == null) && MenuResources.spriteArchive.isReady(FrameEdgeIds.bottomId * -650093815, (byte) 75) && MenuResources.spriteArchive.isReady(-1608685999 * EntryCache.sideFrameId, (byte) 39) && MenuResources.spriteArchive.isReady(-423474293 * FrameCornerIds.cornerId, (byte) 30)) {
			ImageData sideImage = ImageLoader.load(MenuResources.spriteArchive, EntryCache.sideFrameId * -1608685999, 0);
			FrameLeft.sprite = renderer.createSprite(sideImage, true);
			// The flip changes the image in place. The left sprite must be created before it, and
			// the right sprite after it.
			sideImage.flipHorizontally();
			FrameRight.sprite = renderer.createSprite(sideImage, true);
			FrameBottom.sprite = renderer.createSprite(ImageLoader.load(MenuResources.spriteArchive, -650093815 * FrameEdgeIds.bottomId, 0), true);
			ImageData cornerImage = ImageLoader.load(MenuResources.spriteArchive, -423474293 * FrameCornerIds.cornerId, 0);
			FrameCornerLeft.sprite = renderer.createSprite(cornerImage, true);
			cornerImage.flipHorizontally();
			FrameCornerRight.sprite = renderer.createSprite(cornerImage, true);
		}

		// Bottom edge tiles, then both side edges, then the two bottom corners.
		int count;
		if (FrameBottom.sprite != null && FrameLeft.sprite != null && null != FrameCornerLeft.sprite) {
			// Integer division leaves any remainder uncovered. Example: width 100, corner 10, tile
			// 16 gives (100 - 20) / 16 = 5 tiles spanning 80 pixels.
			count = (width - FrameCornerLeft.sprite.getWidth() * 2) / FrameBottom.sprite.getWidth();

			for (int i = 0; i < count; ++i) {
				FrameBottom.sprite.draw(x + FrameCornerLeft.sprite.getWidth() + i * FrameBottom.sprite.getWidth(), y + frameHeight - FrameBottom.sprite.getHeight());
			}

			count = (frameHeight - topOffset - FrameCornerLeft.sprite.getHeight()) / FrameLeft.sprite.getHeight();

			for (int i = 0; i < count; ++i) {
				FrameLeft.sprite.draw(x, y + topOffset + i * FrameLeft.sprite.getHeight());
				FrameRight.sprite.draw(x + width - FrameRight.sprite.getWidth(), topOffset + y + i * FrameLeft.sprite.getHeight());
			}

			FrameCornerLeft.sprite.draw(x, frameHeight + y - FrameCornerLeft.sprite.getHeight());
			// The right corner is placed using the left corner's width, since it is the mirrored
			// copy of the same image.
			FrameCornerRight.sprite.draw(x + width - FrameCornerLeft.sprite.getWidth(), frameHeight + y - FrameCornerLeft.sprite.getHeight());
		}

	}

	static int getHoveredId() {
		if (client.modalWidget == null) {
			if (!menuOpen) {
				if (ClientOptions.current.useSecondaryHover) {
					if (SecondaryHover.entry != null) {
						return SecondaryHover.entry.id * 1458945129;
					}
				} else if (PrimaryHover.entry != null) {
					return PrimaryHover.entry.id * 1458945129;
				}
			} else {
				TextFont font = FontProvider.menuFont(-391907215);
				int mouseX = InputState.mouse.getX(-1345270552);
				int mouseY = InputState.mouse.getY((byte) 10);
				int hovered;
				int row;
				int rowY;
				if (!altMode) {
					if (mouseX > MenuPlacement.openX * -519239969 && mouseX < -1516711827 * MenuSizing.openWidth + MenuPlacement.openX * -519239969) {
						hovered = -1;

						for (row = 0; row < itemCount * -1057601343; ++row) {
							if (compact) {
								// This is the same hit test as getHoveredKey. Any change to row
								// layout must be made in both methods and in the painters.
								rowY = 20 + MenuOffsets.openY * 636209721 + font.ascent * 1607388555 + 1 + (-1057601343 * itemCount - 1 - row) * (-736424435 * rowHeight);
								if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
									hovered = row;
								}
							} else {
								rowY = 31 + 636209721 * MenuOffsets.openY + (-1057601343 * itemCount - 1 - row) * (-736424435 * rowHeight);
								if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < font.descent * 1410002489 + rowY) {
									hovered = row;
								}
							}
						}

						if (hovered != -1) {
							row = 0;
							EntryListIterator iterator = new EntryListIterator(menuList);

							for (MenuEntry entry = (MenuEntry) iterator.first(-25252236); entry != null; entry = (MenuEntry) iterator.next()) {
								if (row++ == hovered) {
									return 1458945129 * entry.id;
								}
							}
						}
					}
				} else if (mouseX > -519239969 * MenuPlacement.openX && mouseX < MenuSizing.openWidth * -1516711827 + -519239969 * MenuPlacement.openX) {
					hovered = -1;

					for (row = 0; row < altItemCount * -44812713; ++row) {
						if (compact) {
							rowY = 1 + (1607388555 * font.ascent + (20 + MenuOffsets.openY * 636209721)) + rowHeight * -736424435 * row;
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + 1410002489 * font.descent) {
								hovered = row;
							}
						} else {
							rowY = -736424435 * rowHeight * row + (MenuOffsets.openY * 636209721 + 31);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < font.descent * 1410002489 + rowY) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						NodeListIterator iterator = new NodeListIterator(altItemList);

						for (EntryGroup group = (EntryGroup) iterator.first((byte) -51); group != null; group = (EntryGroup) iterator.next()) {
							if (row++ == hovered) {
								return 1458945129 * ((MenuEntry) ((LinkNode) group.entries.head).next).id;
							}
						}
					}
				} else if (null != subMenuEntry && mouseX > 1986799509 * SubMenuPlacement.subMenuX && mouseX < 1986799509 * SubMenuPlacement.subMenuX + 1845210509 * SubMenuSizing.subMenuWidth) {
					hovered = -1;

					for (row = 0; row < -2127544889 * subMenuEntry.count; ++row) {
						if (compact) {
							rowY = -736424435 * rowHeight * row + (1607388555 * font.ascent + (menuHeight * 733514491 + 20) + 1);
							if (mouseY > rowY - 1607388555 * font.ascent - 1 && mouseY < 1410002489 * font.descent + rowY) {
								hovered = row;
							}
						} else {
							rowY = menuHeight * 733514491 + 31 + row * (rowHeight * -736424435);
							if (mouseY > rowY - font.ascent * 1607388555 - 1 && mouseY < rowY + font.descent * 1410002489) {
								hovered = row;
							}
						}
					}

					if (hovered != -1) {
						row = 0;
						NodeListIterator iterator = new NodeListIterator(subMenuEntry.entries);

						for (MenuEntry entry = (MenuEntry) iterator.first((byte) -117); entry != null; entry = (MenuEntry) iterator.next()) {
							if (row++ == hovered) {
								return entry.id * 1458945129;
							}
						}
					}
				}
			}
		}

		return -1;
	}

	/**
	 * This behaves identically to getDisplayName.
	 */
	public static String getEntryTitle(MenuEntry entry) {
		if (!menuOpen && null != entry) {
			return entry.action;
		} else {
			return "";
		}
	}

	static int measureEntryWidth(EntryGroup group, TextFont font) {
		String label = GroupText.build(group, (byte) 115);
		return font.stringWidthWithIcons(label, IconSet.modIcons, -1359645772);
	}
}

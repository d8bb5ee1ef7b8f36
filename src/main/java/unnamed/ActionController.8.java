package unnamed;

/**
 * Static helpers that queue menu entries for entities and players, classify message type codes,
 * build inline sprite tags and grade level differences as colour tags. The entity and player
 * builders push entries in a fixed order, so reordering calls changes the order the entries are
 * queued in.
 */
public class ActionController {

	static NodeCache imageCache;

	static int tickCounter;

	public static int scrollPosition;

	static NodeList menuList;

	final static int maxSlots = 8;

	static void addEntityMessages(EntityState entity, int x, int y) {
		// The target entry needs the entity's option flag, bit 32 of the flags, and either no
		// pending lookup or an entity param that differs from the target's id.
		if (client.targetModeActive) {
			ByteReaderFields target = (-510357535
					* CacheSlotD.pendingOpCount) != -1
					? Category2.lookupTable.find(
							CacheSlotD.pendingOpCount * -510357535,
							-1515262637)
					: null;
			if (client.optionsFor(entity).hasFlag(-1844142909)
					&& 0 != (FileCache.instanceCount * -470893827 & 32)
					&& (target == null || entity.getParamInt(
							CacheSlotD.pendingOpCount * -510357535,
							-695308635 * target.id,
							805881675) != -695308635 * target.id)) {
				// Queued as type 58, which isFilteredType also accepts.
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.SEP3 + " " + entity.infoText,
						1358056203 * BufferPool.pendingBytes, 58,
						-150346527 * entity.cachedIndex, 0L,
						-1239780273 * entity.heightScale,
						entity.cacheKey * 1134545283, true, false,
						entity.heightScale * -1239780273 << 32
								| entity.cacheKey * 1134545283,
						false, (byte) 0);
			}
		}

		// Options 9..5 are added before the examine entry, 4..0 after it
		for (int option = 9; option >= 5; --option) {
			// A null text leaves that option out. The identifier passed is option + 1, so the
			// values are 1-based.
			String optionText = WidgetConfigDecoder.getOptionText(entity, option,
					1832220824);
			if (optionText != null) {
				ClassicMethods.queueMessage(optionText, entity.infoText,
						ScriptOps3.getIntArrayEntry(entity, option, -1950196859),
						1007, -150346527 * entity.cachedIndex, option + 1,
						entity.heightScale * -1239780273,
						1134545283 * entity.cacheKey, true, false,
						entity.heightScale * -1239780273 << 32
								| entity.cacheKey * 1134545283,
						false, (byte) 0);
			}
		}

		// The display name entry goes between the two option ranges and is queued as type 25.
		String displayName = Timer.getDisplayName(entity, -858581351);
		if (null != displayName) {
			ClassicMethods.queueMessage(displayName, entity.infoText,
					-1143799325 * entity.cachedCursor, 25,
					entity.cachedIndex * -150346527, 0L,
					entity.heightScale * -1239780273,
					entity.cacheKey * 1134545283, true, false,
					-1239780273 * entity.heightScale << 32
							| entity.cacheKey * 1134545283,
					false, (byte) 0);
		}

		for (int option = 4; option >= 0; --option) {
			String optionText = WidgetConfigDecoder.getOptionText(entity, option,
					1557966334);
			if (optionText != null) {
				ClassicMethods.queueMessage(optionText, entity.infoText,
						ScriptOps3.getIntArrayEntry(entity, option, -1950196859),
						57, -150346527 * entity.cachedIndex, option + 1,
						entity.heightScale * -1239780273,
						1134545283 * entity.cacheKey, true, false,
						entity.heightScale * -1239780273 << 32
								| entity.cacheKey * 1134545283,
						false, (byte) 0);
			}
		}

		// extraName is used when present, otherwise the looked-up default text. Both are queued as
		// type 30 with an empty target string.
		if (client.optionsFor(entity).hasOption(-859180693)) {
			if (entity.extraName != null) {
				ClassicMethods.queueMessage(entity.extraName, "", -1, 30,
						-150346527 * entity.cachedIndex, 0L,
						-1239780273 * entity.heightScale,
						1134545283 * entity.cacheKey, true, false,
						-1239780273 * entity.heightScale << 32
								| entity.cacheKey * 1134545283,
						false, (byte) 0);
			} else {
				ClassicMethods.queueMessage(TextLookup.defaults
						.lookup(ComparatorConfig.textKey, (byte) 103), "", -1,
						30, -150346527 * entity.cachedIndex, 0L,
						entity.heightScale * -1239780273,
						1134545283 * entity.cacheKey, true, false,
						-1239780273 * entity.heightScale << 32
								| 1134545283 * entity.cacheKey,
						false, (byte) 0);
			}
		}

	}

	/**
	 * Width of the formatted entry text, counting sprite tags.
	 */
	static int measureNameWidthA(QueueEntry entry, PendingLoad font) {
		return font.measureTaggedWidth(NameFormat.formatEntry(entry, (byte) 21),
				FontSet.sprites, -829587073);
	}

	static void addPlayerChatLine(InterfaceNode player, boolean greyed) {
		// Once the shared counter reaches 412, this player gets nothing at all, not even the
		// target entry.
		if (ActionController.scrollPosition * -1057601343 >= 412) {
			return;
		}

		String name;
		// The local player only ever gets the target entry, and only when bit 16 of the flags is
		// set. No name or options are built for it.
		if (GameContext.activeSetting == player) {
			if (client.targetModeActive
					&& 0 != (-470893827 * FileCache.instanceCount & 16)) {
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.SEP3 + " "
								+  DisplayUtil.colorTag(16777215, 65535) + TextLookup.examineText.lookup(ComparatorConfig.textKey, (byte)29),
						BufferPool.pendingBytes * 1358056203, 16, -1, 0L, 0, 0,
						true, false, player.renderPriority * -123837609, false,
						(byte) 0);
			}

			return;
		}

		boolean levelInRange = true;
		// A nonzero spriteIndex replaces the level display. -1 shows the bare name; any other
		// value is shown in brackets after the level label.
		if (1131818113 * player.spriteIndex != 0) {
			if (1131818113 * player.spriteIndex == -1) {
				name = player.getFullNameD(true, 1916682530);
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ MarkupHelper.OPEN_PAREN
						+ TextLookup.levelText.lookup(ComparatorConfig.textKey, (byte)101)
						+ player.spriteIndex * 1131818113
						+ MarkupHelper.CLOSE_PAREN;
			}
		} else {
			// The range check runs only when neither side's equipSeedA is -1, and it uses the
			// smaller of the two. For example, own 50 with range 10 and other 58 with range 5
			// gives a limit of 5 and a difference of 8, so the level gets the plain white tag
			// instead of a graded colour.
			if (GameContext.activeSetting.equipSeedA * 2056982849 != -1
					&& -1 != player.equipSeedA * 2056982849) {
				int maxRange = GameContext.activeSetting.equipSeedA
						* 2056982849 < player.equipSeedA * 2056982849
						? GameContext.activeSetting.equipSeedA * 2056982849
						: 2056982849 * player.equipSeedA;
				int levelDiff = -146734889
						* GameContext.activeSetting.rawSeed
						- player.rawSeed * -146734889;
				if (levelDiff < 0) {
					levelDiff = -levelDiff;
				}

				if (levelDiff > maxRange) {
					levelInRange = false;
				}
			}

			String levelLabel = client.currentMode == CacheType.MODE_A
					? TextLookup.attackText.lookup(ComparatorConfig.textKey, (byte)59)
					: TextLookup.talkText.lookup(ComparatorConfig.textKey, (byte)58);
			// When rawSeed is below seedCopy, the gap is shown after a plus. For example, rawSeed
			// 90 and seedCopy 95 render as "90+5".
			if (player.rawSeed * -146734889 >= 216220035 * player.seedCopy) {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange ? Shape.colorForDelta(player.rawSeed * -146734889,
								-146734889 * GameContext.activeSetting.rawSeed, (byte) -118)
								: DisplayUtil.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + player.rawSeed * -146734889 + MarkupHelper.CLOSE_PAREN;
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange
								? Shape.colorForDelta(-146734889 * player.rawSeed,
										-146734889 * GameContext.activeSetting.rawSeed, (byte) -124)
								: DisplayUtil.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + -146734889 * player.rawSeed + "+" + (player.seedCopy * 216220035 - -146734889 * player.rawSeed)
						+ MarkupHelper.CLOSE_PAREN;
			}
		}

		// A definition flagged as solid replaces the shown name
		boolean overridden = false;
		// When the definition is solid, its name fully replaces the level text built above, and an
		// optional badge level is appended. The overridden flag then switches option text to the
		// alternate colour, suppresses the greyed entry, and skips the relabel at the end.
		if (-1 != -360574829 * player.movement.x) {
			ObjectDefinition3 definition = ResourceLoader4.loaderHandle
					.loadGroup(player.movement.x * -360574829, -1620855877);
			if (definition.isSolid) {
				overridden = true;
				name = ResourceLoader4.loaderHandle.loadGroup(-360574829
						* player.movement.x, -1620855877).name;
				if (1471675445 * definition.badgeId != 0) {
					String badgeLabel = CacheType.MODE_A == client.currentMode
							? TextLookup.attackText.lookup(ComparatorConfig.textKey, (byte)58)
							: TextLookup.talkText.lookup(ComparatorConfig.textKey, (byte)71);
					name += Shape.colorForDelta(1471675445 * definition.badgeId,
							-146734889 * GameContext.activeSetting.rawSeed, (byte) -78) + MarkupHelper.OPEN_PAREN + badgeLabel + 1471675445 * definition.badgeId
							+ MarkupHelper.CLOSE_PAREN;
				}
			}
		}

		// The target entry needs bit 8 of the same flag word and is never added for greyed
		// players.
		if (client.targetModeActive && !greyed && 0 != (-470893827 * FileCache.instanceCount
				& 8)) {
			ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.SEP3 + " " + DisplayUtil.colorTag(16777215, 65535) +  name,
					BufferPool.pendingBytes * 1358056203, 15, -1,
					player.renderPriority * -123837609, 0, 0, true, false,
					player.renderPriority * -123837609, false, (byte) 0);
		}

		if (!greyed) {
			// Options are queued from slot 7 down to 0.
			for (int optionIndex = 7; optionIndex >= 0; --optionIndex) {
				if (null != client.playerOptions[optionIndex]) {
					// An added 2000 moves the option below the default entries
					short priority = 0;
					// Only the option whose text matches the looked-up label is reprioritised by
					// these rules. A nonzero spawnDelay on both sides overrides the
					// stronger-player rule: equal values push the option down, and unequal values
					// put it back at 0. pendingReset is consulted only when either spawnDelay is
					// 0.
					if (client.currentMode == CacheType.MODE_B
							&& client.playerOptions[optionIndex].equalsIgnoreCase(TextLookup.playerName.lookup(ComparatorConfig.textKey, (byte)5))) {
						if (client.deprioritizeStronger
								&& -146734889 * player.rawSeed > GameContext.activeSetting.rawSeed
										* -146734889) {
							priority = 2000;
						}

						if (GameContext.activeSetting.spawnDelay * -1722811831
								!= 0
								&& 0 != -1722811831 * player.spawnDelay) {
							if (GameContext.activeSetting.spawnDelay
									* -1722811831 == -1722811831
											* player.spawnDelay) {
								priority = 2000;
							} else {
								priority = 0;
							}
						} else if (player.pendingReset) {
							priority = 2000;
						}
					} else if (client.playerOptionDeprioritized[optionIndex]) {
						priority = 2000;
					}

					// The opcode is added after the priority is chosen, and the sum is cast to
					// short. For example, opcode 44 becomes 2044 when pushed down. Sums above
					// 32767 wrap negative.
					priority = (short) (priority + client.playerOptionOpcodes[optionIndex]);
					// A cursor of -1 in the option table falls back to the client default.
					int cursor = -1 != client.playerOptionCursors[optionIndex]
							? client.playerOptionCursors[optionIndex]
							: -1504253005 * client.defaultCursor;
					int colour = overridden ? 16776960 : 16777215;
					ClassicMethods.queueMessage(
							client.playerOptions[optionIndex],
							 DisplayUtil.colorTag(colour, 65535) 
									+ name,
							cursor, priority, -1, player.renderPriority * -123837609,
							0, 0, true, false, -123837609 * player.renderPriority,
							false, (byte) 0);
				}
			}
		} else if (!overridden) {
			// A greyed player gets one inert entry in the grey tag, with no action type or
			// identifiers.
			ClassicMethods.queueMessage(
					 DisplayUtil.colorTag(13421772, 65535) + name, "", -1, -1, 0, 0L, 0,
					0, false, true, player.renderPriority * -123837609, false,
					(byte) 0);
		}

		// Only the first list entry with flags 23 is relabelled with the new name.
		if (!greyed && !overridden) {
			for (ParamSet entry = (ParamSet) ActionController.menuList.first(321370018);
					entry != null; entry = (ParamSet) ActionController.menuList
							.nextCursor(-1345481696)) {
				if (23 == entry.flags * -427411413) {
					entry.label = DisplayUtil.colorTag(16777215, 65535) + name;
					break;
				}
			}

		}
	}

	static int measureNameWidthB(QueueEntry entry, PendingLoad font) {
		return font.measureTaggedWidth(NameFormat.formatEntry(entry, (byte) 98),
				FontSet.sprites, -382598654);
	}

	/**
	 * Icon tags are appended before measuring, so icons count toward the width. Debug entries
	 * reserve the slot sprite's height plus 4 extra pixels.
	 */
	static int measureMessageWidth(ParamSet entry, PendingLoad font) {
		String text = Decoder.formatName(entry, (byte) 8);
		int[] iconIds = PacketSender3.extractIds(entry, (byte) -123);
		if (null != iconIds) {
			text += ArrayUtil.buildIconTags(iconIds, -981343198);
		}

		int width = font.measureTaggedWidth(text, FontSet.sprites, 1885225300);
		if (entry.debug) {
			width += NodeCache.cacheSlot.getHeight() + 4;
		}

		return width;
	}

	/**
	 * Sprites go into FontSet.sprites at consecutive slots starting from the counter. Ids with
	 * spriteId -1, or whose raster fails to load, are skipped and take no slot. For example, ids
	 * that resolve to sprites, -1 and sprites from slot 5 yield " <img=5> <img=6>". On a cache
	 * miss the decoded sprite is stored for later calls. An empty array returns "".
	 */
	static String buildSpriteTags(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		int slot = MessageHistory.bufferCounter * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.iconRefs
					.get(iconIds[i], 2101098250);
			if (-1 != ref.spriteId * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.spriteId * 629179817);
				if (null == sprite) {
					Raster raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.spriteId, 0);
					if (null != raster) {
						sprite = GameCanvas.rasterSprites.toSprite(raster, true);
						imageCache.put(sprite, ref.spriteId * 629179817);
					}
				}

				if (null != sprite) {
					FontSet.sprites[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Same behaviour as buildSpriteTags.
	 */
	static String buildSpriteTagsB(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		int slot = MessageHistory.bufferCounter * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.iconRefs
					.get(iconIds[i], 2005771095);
			if (-1 != ref.spriteId * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.spriteId * 629179817);
				if (null == sprite) {
					Raster raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.spriteId, 0);
					if (null != raster) {
						sprite = GameCanvas.rasterSprites.toSprite(raster, true);
						imageCache.put(sprite, ref.spriteId * 629179817);
					}
				}

				if (null != sprite) {
					FontSet.sprites[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Same behaviour as buildSpriteTags.
	 */
	static String buildSpriteTagsC(int[] iconIds) {
		StringBuilder builder = new StringBuilder();
		int slot = MessageHistory.bufferCounter * 186287193;

		for (int i = 0; i < iconIds.length; ++i) {
			SpriteRef ref = StoreHolder.iconRefs
					.get(iconIds[i], 2060098143);
			if (-1 != ref.spriteId * 629179817) {
				Sprite sprite = (Sprite) imageCache
						.getAndTouch(ref.spriteId * 629179817);
				if (null == sprite) {
					Raster raster = SpriteDecoder2.loadSpriteEntry(EntityTemplate.fontManager, 629179817 * ref.spriteId, 0);
					if (null != raster) {
						sprite = GameCanvas.rasterSprites.toSprite(raster, true);
						imageCache.put(sprite, ref.spriteId * 629179817);
					}
				}

				if (null != sprite) {
					FontSet.sprites[slot] = sprite;
					builder.append(" <img=").append(slot).append(">");
					++slot;
				}
			}
		}

		return builder.toString();
	}

	/**
	 * Accepts exactly the type codes addEntityMessages queues: 58, 1007, 25, 57 and 30.
	 */
	static boolean isFilteredType(int type) {
		return type == 57 || type == 58 || type == 1007 || 25 == type
				|| type == 30;
	}

	static boolean checkSocialState(IntArrayCondition condition) {
		return CollisionSolver.isActive(condition, null, (byte) -75);
	}

	/**
	 * Codes are not exclusive across these predicates. 17 is also a system type, 8 is both private
	 * and system, 2 is both system and game, and 58 is both system and filtered.
	 */
	static boolean isClanChatType(int type) {
		return type == 18 || 19 == type || type == 20 || type == 21
				|| type == 22 || type == 1004 || 17 == type;
	}

	/**
	 * Matches the same set as isPrivateChatTypeB and isPrivateChatTypeC.
	 */
	static boolean isPrivateChatType(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	static boolean isPrivateChatTypeB(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	static boolean isSystemType(int type) {
		return 59 == type || type == 2 || 8 == type || 17 == type
				|| type == 15 || 16 == type || 58 == type;
	}

	static boolean isGameType(int type) {
		return 3 == type || 4 == type || type == 5 || type == 6 || 1001 == type
				|| type == 1002 || type == 2;
	}

	/**
	 * Entries whose flags pass isModifierCode are handed to the cleaner during traversal.
	 */
	static void expireMessages() {
		for (ParamSet entry = (ParamSet) ActionController.menuList
				.first(806172056); entry != null; entry = (ParamSet) ActionController.menuList
						.nextCursor(-2042319122)) {
			if (Component2.isModifierCode((-427411413 * entry.flags),
					-214892770)) {
				EntityCleaner.clean(entry, (short) -18277);
			}
		}

	}

	/**
	 * True for any positive counter value, the same counter that caps player entries at 412.
	 */
	static boolean hasPendingMessages() {
		return ActionController.scrollPosition * -1057601343 > 0;
	}

	static void addPlayerChatLineAlt(InterfaceNode player, boolean greyed) {
		if (ActionController.scrollPosition * -1057601343 >= 412) {
			return;
		}

		String name;
		if (GameContext.activeSetting == player) {
			if (client.targetModeActive
					&& 0 != (-470893827 * FileCache.instanceCount & 16)) {
				ClassicMethods.queueMessage(client.targetVerb,
						client.targetName
								+ " " + MarkupHelper.SEP3 + " "
								+  DisplayUtil.colorTag(16777215, 65535)
								+ TextLookup.examineText.lookup(ComparatorConfig.textKey, (byte) 14),
						BufferPool.pendingBytes * 1358056203, 16, -1, 0L, 0, 0,
						true, false, player.renderPriority * -123837609, false,
						(byte) 0);
			}

			return;
		}

		boolean levelInRange = true;
		if (1131818113 * player.spriteIndex != 0) {
			if (1131818113 * player.spriteIndex == -1) {
				name = player.getFullNameD(true, 1916682530);
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ MarkupHelper.OPEN_PAREN
						+ TextLookup.levelText.lookup(ComparatorConfig.textKey, (byte)68)
						+ player.spriteIndex * 1131818113
						+ MarkupHelper.CLOSE_PAREN;
			}
		} else {
			if (GameContext.activeSetting.equipSeedA * 2056982849 != -1
					&& -1 != player.equipSeedA * 2056982849) {
				int maxRange = GameContext.activeSetting.equipSeedA
						* 2056982849 < player.equipSeedA * 2056982849
						? GameContext.activeSetting.equipSeedA * 2056982849
						: 2056982849 * player.equipSeedA;
				int levelDiff = -146734889
						* GameContext.activeSetting.rawSeed
						- player.rawSeed * -146734889;
				if (levelDiff < 0) {
					levelDiff = -levelDiff;
				}

				if (levelDiff > maxRange) {
					levelInRange = false;
				}
			}

			String levelLabel = client.currentMode == CacheType.MODE_A
					? TextLookup.attackText.lookup(ComparatorConfig.textKey, (byte)12)
					: TextLookup.talkText.lookup(ComparatorConfig.textKey, (byte)48);
			if (player.rawSeed * -146734889 >= 216220035 * player.seedCopy) {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange ? Shape.colorForDelta(player.rawSeed * -146734889,
								-146734889 * GameContext.activeSetting.rawSeed, (byte) -63)
								: DisplayUtil.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + player.rawSeed * -146734889 + MarkupHelper.CLOSE_PAREN;
			} else {
				name = player.getFullNameD(true, 1916682530)
						+ (levelInRange
								? Shape.colorForDelta(-146734889 * player.rawSeed,
										-146734889 * GameContext.activeSetting.rawSeed, (byte) -8)
								: DisplayUtil.colorTag(16777215, 65535))
						+ MarkupHelper.OPEN_PAREN + levelLabel + -146734889 * player.rawSeed + "+" + (player.seedCopy * 216220035 - -146734889 * player.rawSeed)
						+ MarkupHelper.CLOSE_PAREN;
			}
		}

		// A definition flagged as solid replaces the shown name
		boolean overridden = false;
		if (-1 != -360574829 * player.movement.x) {
			ObjectDefinition3 definition = ResourceLoader4.loaderHandle
					.loadGroup(player.movement.x * -360574829, -1620855877);
			if (definition.isSolid) {
				overridden = true;
				name = ResourceLoader4.loaderHandle.loadGroup(-360574829
						* player.movement.x, -1620855877).name;
				if (1471675445 * definition.badgeId != 0) {
					String badgeLabel = CacheType.MODE_A == client.currentMode
							? TextLookup.attackText.lookup(ComparatorConfig.textKey, (byte)88)
							: TextLookup.talkText.lookup(ComparatorConfig.textKey, (byte)125);
					name += Shape.colorForDelta(1471675445 * definition.badgeId,
							-146734889 * GameContext.activeSetting.rawSeed, (byte) -30) + MarkupHelper.OPEN_PAREN + badgeLabel + 1471675445 * definition.badgeId
							+ MarkupHelper.CLOSE_PAREN;
				}
			}
		}

		if (client.targetModeActive && !greyed && 0 != (-470893827 * FileCache.instanceCount
				& 8)) {
			ClassicMethods.queueMessage(client.targetVerb, client.targetName + " " + MarkupHelper.SEP3 + " " + DisplayUtil.colorTag(16777215, 65535) +  name,
					BufferPool.pendingBytes * 1358056203, 15, -1,
					player.renderPriority * -123837609, 0, 0, true, false,
					player.renderPriority * -123837609, false, (byte) 0);
		}

		if (!greyed) {
			for (int optionIndex = 7; optionIndex >= 0; --optionIndex) {
				if (null != client.playerOptions[optionIndex]) {
					// An added 2000 moves the option below the default entries
					short priority = 0;
					if (client.currentMode == CacheType.MODE_B
							&& client.playerOptions[optionIndex].equalsIgnoreCase(TextLookup.playerName.lookup(ComparatorConfig.textKey, (byte)14))) {
						if (client.deprioritizeStronger
								&& -146734889 * player.rawSeed > GameContext.activeSetting.rawSeed
										* -146734889) {
							priority = 2000;
						}

						if (GameContext.activeSetting.spawnDelay * -1722811831
								!= 0
								&& 0 != -1722811831 * player.spawnDelay) {
							if (GameContext.activeSetting.spawnDelay
									* -1722811831 == -1722811831
											* player.spawnDelay) {
								priority = 2000;
							} else {
								priority = 0;
							}
						} else if (player.pendingReset) {
							priority = 2000;
						}
					} else if (client.playerOptionDeprioritized[optionIndex]) {
						priority = 2000;
					}

					priority = (short) (priority + client.playerOptionOpcodes[optionIndex]);
					int cursor = -1 != client.playerOptionCursors[optionIndex]
							? client.playerOptionCursors[optionIndex]
							: -1504253005 * client.defaultCursor;
					int colour = overridden ? 16776960 : 16777215;
					ClassicMethods.queueMessage(
							client.playerOptions[optionIndex],
							 DisplayUtil.colorTag(colour, 65535) 
									+ name,
							cursor, priority, -1, player.renderPriority * -123837609,
							0, 0, true, false, -123837609 * player.renderPriority,
							false, (byte) 0);
				}
			}
		} else if (!overridden) {
			ClassicMethods.queueMessage(
					 DisplayUtil.colorTag(13421772, 65535) + name, "", -1, -1, 0, 0L, 0,
					0, false, true, player.renderPriority * -123837609, false,
					(byte) 0);
		}

		if (!greyed && !overridden) {
			for (ParamSet entry = (ParamSet) ActionController.menuList.first(1296781059);
					entry != null; entry = (ParamSet) ActionController.menuList
							.nextCursor(-2068799598)) {
				if (23 == entry.flags * -427411413) {
					entry.label = DisplayUtil.colorTag(16777215, 65535) + name;
					break;
				}
			}

		}
	}

	static boolean isPrivateChatTypeC(int type) {
		return 9 == type || type == 10 || 11 == type || type == 12
				|| type == 13 || type == 1003 || type == 8;
	}

	/**
	 * Construction always fails. An Error is not a RuntimeException, so the catch never runs and
	 * the class is used only through its static members.
	 */
	ActionController() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "b.<init>("
					+ ')');
		}
	}

	static boolean isFilteredTypeAlt(int type) {
		return type == 57 || type == 58 || type == 1007 || 25 == type
				|| type == 30;
	}

	/**
	 * Returns null when the options have no entry for the index and there are no cached objects.
	 * Null, missing, or whitespace-only text falls through to the placeholder, which appears only
	 * when hidden options are shown. For example, index 3 gives "Hidden-3".
	 */
	static String getEntityName(EntityState entity, int index) {
		if (!client.optionsFor(entity).hasEntry(index, -757173898)
				&& null == entity.cachedObjects) {
			return null;
		} else if (null != entity.stringParams
				&& entity.stringParams.length > index
				&& null != entity.stringParams[index]
				&& entity.stringParams[index].trim().length() != 0) {
			return entity.stringParams[index];
		} else if (client.showHiddenOptions) {
			// Placeholder label for options that have no text
			return "Hidden-"
					+ index;
		} else {
			return null;
		}
	}

	static String getEntityNameAlt(EntityState entity, int index) {
		if (!client.optionsFor(entity).hasEntry(index, -757173898)
				&& null == entity.cachedObjects) {
			return null;
		} else if (null != entity.stringParams
				&& entity.stringParams.length > index
				&& null != entity.stringParams[index]
				&& entity.stringParams[index].trim().length() != 0) {
			return entity.stringParams[index];
		} else if (client.showHiddenOptions) {
			return "Hidden-"
					+ index;
		} else {
			return null;
		}
	}

	// Colour tag graded from red (other far below) through yellow (equal) to green (other far above)
	static String getDifferenceColor(int own, int other) {
		// Bands are three levels wide on each side: below -9, -9..-7, -6..-4 and -3..-1, then
		// 1..3, 4..6, 7..9 and above 9, with 0 alone in the middle. For example, own 40 and other
		// 45 give a difference of 5, which falls in the 4..6 band.
		int diff = other - own;
		return diff < -9
				? DisplayUtil.colorTag(16711680, 65535)
				: (diff < -6
						? DisplayUtil.colorTag(16723968, 65535)
						: (diff < -3
								? DisplayUtil.colorTag(16740352, 65535)
								: (diff < 0
										? DisplayUtil.colorTag(16756736, 65535)
										: (diff > 9
												? DisplayUtil.colorTag(65280, 65535)
												: (diff > 6
														? DisplayUtil.colorTag(4259584, 65535)
														: (diff > 3
																? DisplayUtil.colorTag(8453888, 65535)
																: (diff > 0
																		? DisplayUtil.colorTag(12648192, 65535)
																		: DisplayUtil.colorTag(16776960, 65535))))))));
	}

	/**
	 * Same bands as getDifferenceColor.
	 */
	static String getDifferenceColorB(int own, int other) {
		int diff = other - own;
		return diff < -9
				? DisplayUtil.colorTag(16711680, 65535)
				: (diff < -6
						? DisplayUtil.colorTag(16723968, 65535)
						: (diff < -3
								? DisplayUtil.colorTag(16740352, 65535)
								: (diff < 0
										? DisplayUtil.colorTag(16756736, 65535)
										: (diff > 9
												? DisplayUtil.colorTag(65280, 65535)
												: (diff > 6
														? DisplayUtil.colorTag(4259584, 65535)
														: (diff > 3
																? DisplayUtil.colorTag(8453888, 65535)
																: (diff > 0
																		? DisplayUtil.colorTag(12648192, 65535)
																		: DisplayUtil.colorTag(16776960, 65535))))))));
	}

	/**
	 * Same bands as getDifferenceColor.
	 */
	static String getDifferenceColorC(int own, int other) {
		int diff = other - own;
		return diff < -9
				? DisplayUtil.colorTag(16711680, 65535)
				: (diff < -6
						? DisplayUtil.colorTag(16723968, 65535)
						: (diff < -3
								? DisplayUtil.colorTag(16740352, 65535)
								: (diff < 0
										? DisplayUtil.colorTag(16756736, 65535)
										: (diff > 9
												? DisplayUtil.colorTag(65280, 65535)
												: (diff > 6
														? DisplayUtil.colorTag(4259584, 65535)
														: (diff > 3
																? DisplayUtil.colorTag(8453888, 65535)
																: (diff > 0
																		? DisplayUtil.colorTag(12648192, 65535)
																		: DisplayUtil.colorTag(16776960, 65535))))))));
	}
}

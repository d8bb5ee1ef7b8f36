/*
 * Immutable record of one definition: a label, two kind references and ten numeric stats, decoded
 * from a ByteBuffer2 by any of three decoders that share one wire layout. The class also hosts
 * static script operations that move values between a ScriptState's int stack and client state. It
 * also holds resetClientState, which tears down and reinitialises the client's world, interface
 * and session state.
 */
package unnamed;

public class ItemDefinition2 implements NodeData {
	public final String label;
	public final DefinitionSet category;
	public final int damage;
	public final int maxHealth;
	public final int baseCost;
	public final int speed;
	public final int range;
	public final int duration;
	public final int cooldown;
	public final int radius;
	public final DefinitionKey rarity;
	public final int priority;
	public final int weight;

	/**
	 * Reads fields in this exact order: the label string, then category and rarity as
	 * unsigned-byte indices into their kind tables. Next come maxHealth and baseCost as signed
	 * shorts, speed, range and damage as unsigned bytes, and cooldown and duration as unsigned
	 * shorts. Last are radius as a smart value that may be -1, then priority and weight as
	 * big-endian ints. Reordering any read shifts every later field.
	 */
	public static ItemDefinition2 decodeDefinition(ByteBuffer2 buffer) {
		String label = buffer.readString(1560878347);
		// An index byte at or beyond the kind table's length throws ArrayIndexOutOfBoundsException
		// before any stat is read.
		DefinitionSet category = SpriteLoader.getPlaneKinds((byte) 119)[buffer.readUnsignedByte((byte) -39)];
		DefinitionKey rarity = ModelLoader.getModes(-1491386894)[buffer.readUnsignedByte((byte) 40)];
		int maxHealth = buffer.readShortSignedC(1608292127);
		int baseCost = buffer.readShortSignedC(1608292127);
		int speed = buffer.readUnsignedByte((byte) 9);
		int range = buffer.readUnsignedByte((byte) -29);
		int damage = buffer.readUnsignedByte((byte) 16);
		int cooldown = buffer.readUnsignedShort((byte) 106);
		int duration = buffer.readUnsignedShort((byte) 106);
		int radius = buffer.readSmartOrMinusOne((byte) 3);
		int priority = buffer.readIntBE((byte) -10);
		int weight = buffer.readIntBE((byte) -5);
		// Arguments are passed in read order, which matches the constructor's parameter order.
		return new ItemDefinition2(label, category, rarity, maxHealth, baseCost, speed, range, damage, cooldown,
				duration, radius, priority, weight);
	}

	ItemDefinition2(String label, DefinitionSet category, DefinitionKey rarity, int maxHealth, int baseCost, int speed,
			int range, int damage, int cooldown, int duration, int radius, int priority, int weight) {
		try {
			this.label = label;
			this.category = category;
			this.rarity = rarity;
			this.maxHealth = maxHealth * -1343819971;
			this.baseCost = baseCost * 237518649;
			this.speed = speed * -1417784835;
			this.range = range * 1076556143;
			this.damage = -1409084161 * damage;
			this.cooldown = 1541697921 * cooldown;
			this.duration = -1510508671 * duration;
			this.radius = -1745060155 * radius;
			this.priority = priority * 1255249081;
			this.weight = weight * 711986361;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.<init>(" + ')');
		}
	}

	/**
	 * Both EntryCategory accessors report UNDENARY for every instance, regardless of the decoded
	 * fields.
	 */
	@Override
	public EntryCategory getDefault() {
		return EntryCategory.UNDENARY;
	}

	@Override
	public EntryCategory getByIndex(byte ignored) {
		try {
			return EntryCategory.UNDENARY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.s(" + ')');
		}
	}

	/**
	 * Same wire layout and read order as decodeDefinition.
	 */
	public static ItemDefinition2 decodeDefinitionAlt(ByteBuffer2 buffer) {
		String label = buffer.readString(1560878347);
		DefinitionSet category = SpriteLoader.getPlaneKinds((byte) 47)[buffer.readUnsignedByte((byte) 41)];
		DefinitionKey rarity = ModelLoader.getModes(61611100)[buffer.readUnsignedByte((byte) -11)];
		int maxHealth = buffer.readShortSignedC(1608292127);
		int baseCost = buffer.readShortSignedC(1608292127);
		int speed = buffer.readUnsignedByte((byte) -6);
		int range = buffer.readUnsignedByte((byte) -16);
		int damage = buffer.readUnsignedByte((byte) 19);
		int cooldown = buffer.readUnsignedShort((byte) 42);
		int duration = buffer.readUnsignedShort((byte) 112);
		int radius = buffer.readSmartOrMinusOne((byte) 3);
		int priority = buffer.readIntBE((byte) 64);
		int weight = buffer.readIntBE((byte) -85);
		return new ItemDefinition2(label, category, rarity, maxHealth, baseCost, speed, range, damage, cooldown,
				duration, radius, priority, weight);
	}

	/**
	 * Same wire layout and read order as decodeDefinition.
	 */
	public static ItemDefinition2 decodeDefinitionSecond(ByteBuffer2 buffer) {
		String label = buffer.readString(1560878347);
		DefinitionSet category = SpriteLoader.getPlaneKinds((byte) 86)[buffer.readUnsignedByte((byte) 54)];
		DefinitionKey rarity = ModelLoader.getModes(529197543)[buffer.readUnsignedByte((byte) -44)];
		int maxHealth = buffer.readShortSignedC(1608292127);
		int baseCost = buffer.readShortSignedC(1608292127);
		int speed = buffer.readUnsignedByte((byte) 121);
		int range = buffer.readUnsignedByte((byte) 33);
		int damage = buffer.readUnsignedByte((byte) -17);
		int cooldown = buffer.readUnsignedShort((byte) 13);
		int duration = buffer.readUnsignedShort((byte) 88);
		int radius = buffer.readSmartOrMinusOne((byte) 3);
		int priority = buffer.readIntBE((byte) -4);
		int weight = buffer.readIntBE((byte) 24);
		return new ItemDefinition2(label, category, rarity, maxHealth, baseCost, speed, range, damage, cooldown,
				duration, radius, priority, weight);
	}

	/**
	 * Unlinks every menu-list entry whose flags value passes Component2.isModifierCode and keeps
	 * the rest.
	 */
	static void flushMarkedEntries(int ignored) {
		try {
			for (ParamSet param = (ParamSet) ActionController.menuList.firstEntry(721365632); param != null; param = (ParamSet) ActionController.menuList
					.nextCursor(-1131423892)) {
				if (Component2.isModifierCode(-427411413 * param.flags, 1817558985)) {
					ActionController.unlinkActor(param);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.t(" + ')');
		}
	}

	/**
	 * Pushes the primary tag of the script's source onto the int stack.
	 */
	static final void pushOwnerRank(ScriptState state, int ignored) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.source.primaryTag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.zf(" + ')');
		}
	}

	/**
	 * Pops two ints, taking the lower slot as the table key and the one above it as the entry key.
	 * Looks up that entry in the model data table and pushes a value derived from its id.
	 */
	static final void pushLookupResult(ScriptState state, int ignored) {
		try {
			state.size -= -2090234554;
			int tableKey = state.indices[state.size * 1560878347];
			int entryKey = state.indices[1 + state.size * 1560878347];
			int lookupResult = MapRegionLoader.sharedInstance.getModelData(tableKey, 1484358092)
					.getEntryAt(entryKey, 469414290).id * 1843338761;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = lookupResult;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.aei(" + ')');
		}
	}

	/**
	 * Pushes a value derived from LoginManager.errorCode onto the int stack.
	 */
	static final void pushLoginValue(ScriptState state, int ignored) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LoginManager.errorCode * -1185667345;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.alb(" + ')');
		}
	}

	/**
	 * Pops a widget id; its upper 16 bits select the sector passed along with the found component,
	 * so id 0x00050003 uses sector 5.
	 */
	static final void dispatchByCode(ScriptState state, int ignored) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame entry = ModeCode.findEntity(widgetId, (byte) 56);
			ResourceArchive.storeStackValue(entry, ScriptOpHandler.sectors[widgetId >> 16], state, (byte) 30);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.qo(" + ')');
		}
	}

	/**
	 * Returns the client to a fresh world state. It closes the lobby connection, empties the
	 * player, entity, interface and queue tables, rerolls the camera jitter offsets and rebuilds
	 * shared tables. The extra reset for game state 9 runs first, before the connection is closed.
	 */
	static void resetClientState(byte ignored) {
		try {
			if (625121461 * client.gameState == 9) {
				FileStore.resetClientState((byte) 120);
			}
			client.lobbyConnection.closeConnection(768319555);
			ConnectionPool.resetGameState((byte) 42);
			MenuFlag.dirty = true;
			ErrorContext.reset((byte) 19);
			for (int i = 0; i < client.cachedObjects.length; ++i) {
				client.cachedObjects[i] = null;
			}
			client.optionsOpen = false;
			// randomised offsets, stored in encoded form
			client.offsetJitterX = ((int) (Math.random() * 100.0) - 50) * 484272781;
			client.offsetJitterY = ((int) (Math.random() * 110.0) - 55) * -352392737;
			client.offsetJitterZ = ((int) (Math.random() * 80.0) - 40) * -1949150387;
			client.minimapAngleOffset = ((int) (Math.random() * 120.0) - 60) * -271664743;
			client.minimapZoomOffset = ((int) (Math.random() * 30.0) - 20) * 719721849;
			// The mask keeps the angle in 0..16383 and wraps negatives, so -80 becomes 16304.
			client.jitterAngle = (int) (Math.random() * 160.0) - 80 & 16383;
			ZoneCache.resetMarkers(-290166755);
			for (int i = 0; i < 2048; ++i) {
				client.players[i] = null;
			}
			Cleanup.activeSetting = null;
			client.npcCount = 0;
			client.entityCount = 0;
			client.pendingQueue.clearAll();
			client.npcTable.clear();
			client.messageQueue.clearAll();
			client.hintTable.clear();
			client.effectQueue.clearAll();
			SceneObject.mapObjects = new NodeList();
			SceneObject.globalObjects = new NodeList();
			SpriteEffect.counter = 0;
			DefinitionLoader.tickCount = 0;
			ObjectShapeUtil.tickCount = 0;
			StyleParams.scratchOffset = 0;
			SpriteLoader.frameCounter = 0;
			LookupTables.tableStamp = 0;
			Engine.typeCode = 0;
			ClientSession.tagCounter = 0;
			ClientStateManager.tickIndex = 0;
			BufferPool.spare = 0;
			if (-1 != -485036517 * client.rootInterface) {
				FlaggedNode.resetSlot(-485036517 * client.rootInterface, -1507047986);
			}
			// Calls CacheConfig.updatePlayers on each sub-interface entry before the table itself
			// is replaced below.
			for (ActionBase player = (ActionBase) client.subInterfaces.headNode(2082688760); null != player; player = (ActionBase) client.subInterfaces
					.advance(1600289593)) {
				if (!player.isLinkedAt(156841511)) {
					// restart from the head once an entry is no longer linked
					if (null == (player = (ActionBase) client.subInterfaces.headNode(1989210089))) {
						break;
					}
				}
				CacheConfig.updatePlayers(player, true, false, -1713986518);
			}
			// The root interface and sub-interface table are reset only after the loop above has
			// visited the old entries.
			client.rootInterface = -811219987;
			client.subInterfaces = new EntryTable(8);
			ByteArrays.allocateTables(62049803);
			client.activeComponent = null;
			for (int i = 0; i < 8; ++i) {
				client.playerOptions[i] = null;
				client.playerOptionDeprioritized[i] = false;
				client.playerOptionCursors[i] = -1;
			}
			FlagConfigC.clearTitle(527268111);
			client.needsRedraw = true;
			// Marks all 100 redraw flags so every region is drawn again on the next frame.
			for (int i = 0; i < 100; ++i) {
				client.redrawFlags[i] = true;
			}
			for (int i = 0; i < 6; ++i) {
				client.headerSlots[i] = new ModelHeader();
			}
			client.worldView.getTileScene(-777325032).markDirtyChecked(2077574408);
			client.refreshPending = true;
			// One 256-entry array is shared by four statics, so a write through any of them is
			// seen by all.
			short[] colours = new short[256];
			ConfigEntry2.palette = colours;
			CacheEntry2.DEFAULT_COLORS = colours;
			LocDefinition.colorTable = colours;
			SpriteEffect.table = colours;
			// Reloads the cached text for the current language.
			ObjectGroup.cachedText = TextLookup.table.getText(RenderOptions.language, (byte) 18);
			// Copies the renderer state's current value into the renderer backup preference.
			GameState.preferences.writeValue(GameState.preferences.rendererBackup,
					GameState.preferences.rendererState.getValue(1975653298), -1135749705);
			client.handshakeCounter = 0;
			GameReset.flushQueues(-504140555);
			ScriptOps2.id = null;
			OverlayPanel.pendingTicks = 0L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ki.ay(" + ')');
		}
	}
}

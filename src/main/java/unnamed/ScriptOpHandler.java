/*
 * Decodes server packets one at a time from a Packet's socket and applies each to the client's
 * shared static state. It also holds a few script-stack operations, an input-reply message entry
 * and a boxed on-screen message renderer. processPacket can resume across calls. It keeps the
 * half-read type and length on the Packet, returns false whenever the socket lacks the bytes it
 * needs, and carries on from the same point on the next call. The handlers write into shared rings
 * that later code reads: a 100-entry ring of recent chat message ids, and 32-entry change rings
 * for inventories, clan vars and stats, indexed with & 31. The three MessageEntry callbacks each
 * send the session's current input as an INPUT_REPLY. Each try block re-throws a RuntimeException
 * wrapped with a tag that names its method.
 */
package unnamed;

import java.io.IOException;

/**
 * The instance side only answers MessageEntry callbacks for one session; the static side decodes
 * packets and draws the message box, and it uses no instance state.
 */
public class ScriptOpHandler implements MessageEntry {

	/**
	 * Source of the text sent by all three callbacks through getInput; it is set once in the
	 * constructor and never replaced.
	 */
	final ErrorWrapper session;

	public static int tickCount;
	/**
	 * Indexed by interface group. IF_MOVE_SUB indexes it with the upper 16 bits of the target
	 * component id, and IF_SET_COMPONENT_SETTINGS indexes it with the group number read from the
	 * packet. A null slot makes the settings handler skip the whole range, including its ints.
	 */
	public static FrameContext[] sectors;

	/**
	 * Stores the session and nothing else; any RuntimeException is re-thrown wrapped with a tag
	 * naming the constructor, as in the other methods.
	 */
	ScriptOpHandler(ErrorWrapper session) {
		try {
			this.session = session;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.<init>(").append(')').toString());
		}
	}

	/** INPUT_REPLY is sized by a byte (entry 84), which each writer sets after the string, as the other such packets do. */
	@Override
	public void onUpdate(int check) {
		try {
			// The reply is built from the connection's buffer pool. start is taken after the
			// offset has moved past the size placeholder. The difference between the final offset
			// and start is therefore the length of what writeCString added, and that value goes
			// back into the placeholder.
			PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.INPUT_REPLY, client.connection.byteCounter, (byte) 82);
			int start = (buffer.buffer.offset += 629117209) * -129418455;
			buffer.buffer.writeCString(session.getInput((byte) -20), (byte) 78);
			buffer.buffer.writeByteAtOffset(buffer.buffer.offset * -129418455 - start, 0);
			client.connection.sendPacket(buffer, (byte) -79);
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.p(").append(')').toString());
		}
	}

	/**
	 * Sends exactly the same INPUT_REPLY as onUpdate, with the session's current input. There is
	 * no try wrapper here, so a failure propagates without the method tag.
	 */
	@Override
	public void onStart() {
		PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.INPUT_REPLY, client.connection.byteCounter, (byte) 127);
		int start = (buffer.buffer.offset += 629117209) * -129418455;
		buffer.buffer.writeCString(session.getInput((byte) 28), (byte) -40);
		buffer.buffer.writeByteAtOffset(buffer.buffer.offset * -129418455 - start, 0);
		client.connection.sendPacket(buffer, (byte) -13);
	}

	/**
	 * Third copy of the same reply. Whichever callback fires, the server receives the input text
	 * in one format, so any change to that format has to be made in all three methods.
	 */
	@Override
	public void onStop() {
		PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.INPUT_REPLY, client.connection.byteCounter, (byte) 46);
		int start = (buffer.buffer.offset += 629117209) * -129418455;
		buffer.buffer.writeCString(session.getInput((byte) 63), (byte) 39);
		buffer.buffer.writeByteAtOffset(buffer.buffer.offset * -129418455 - start, 0);
		client.connection.sendPacket(buffer, (byte) -33);
	}

	/**
	 * Replaces a table id on the int stack with the number of values in that table. The two size
	 * adjustments are equal and opposite, so the stack depth ends where it began, and the result
	 * lands in the top slot.
	 */
	static void pushEnumSize(ScriptState scriptState, int check) {
		try {
			// The id is looked up through the shared cache file, and a missing table is not
			// checked for before its values are read.
			IndexedValueTable definition = CacheFile.sharedCache.getTableWithFile(scriptState.indices[(scriptState.size -= -1045117277) * 1560878347], 1817324337);
			// A table whose values array is null counts as 0 rather than failing. For example, a
			// table with values of length 12 pushes 12, and one with null values pushes 0.
			scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = null == definition.values ? 0 : definition.values.length;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.o(").append(')').toString());
		}
	}

	/**
	 * Takes a string from the object stack and a character code and start index from the int
	 * stack, and leaves String.indexOf's result as one int on the stack.
	 */
	static final void stringIndexOfChar(ScriptState scriptState, byte check) {
		try {
			String text = (String) scriptState.values[(scriptState.cursor -= 156841511) * 217504151];
			scriptState.size -= -2090234554;
			int character = scriptState.indices[1560878347 * scriptState.size];
			int start = scriptState.indices[1 + 1560878347 * scriptState.size];
			// String.indexOf gives -1 when the character does not occur at or after start,
			// searches from 0 for a negative start, and gives -1 when start is past the end. For
			// example, "banana", 110 ('n') and start 3 give 4.
			scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = text.indexOf(character, start);
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.acv(").append(')').toString());
		}
	}

	/**
	 * Reads one flag from the int stack and writes the matching detail level into two preference
	 * entries, then runs the cache clear, sendLogout and display-mode reset in that order.
	 */
	static final void setHighDetail(ScriptState scriptState, int check) {
		try {
			// Only exactly 1 counts as high detail. Both preferences then take 2, so an input of 1
			// writes 2 twice, while 0, 5 or any other value writes 1.
			boolean highDetail = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347] == 1;
			GameState.preferences.writeValue(GameState.preferences.boundsTracker, highDetail ? 2 : 1, -1135749705);
			GameState.preferences.writeValue(GameState.preferences.joystickState, highDetail ? 2 : 1, -1135749705);
			ComponentFrame.clearCachesStatic();
			Menu.sendLogout(1969305026);
			client.displayModeChanged = false;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.amv(").append(')').toString());
		}
	}

	/**
	 * Replaces SoundTables.waveTable with a freshly built table on each call; the arguments are
	 * fixed, so repeated calls rebuild the same table rather than extending it.
	 */
	static void initNoise(int check) {
		try {
			SoundTables.waveTable = CacheEntry2.buildHeightMap(2048, 35, 8, 8, 4, 0.4F, true, -1723297780);
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.f(").append(')').toString());
		}
	}

	/**
	 * Returns true after a known packet is handled and the caller may read another. It returns
	 * false when no connection exists or bytes are missing, and also after LOGOUT, WORLD_HOP,
	 * RESET_ACTORS, REBUILD_LOGIN, REBUILD_NORMAL, REBUILD_DYNAMIC, NO_OP, LOGOUT_RECONNECT and
	 * CLOSE_SESSION. Each known type's branch clears pendingPacket before returning. Most
	 * interface handlers call SceneRegion2.processUpdates after reading their fields and before
	 * applying the change, and new interface handlers should keep that order.
	 */
	static final boolean processPacket(Packet packet, byte check) throws IOException {
		try {
			SocketStream source = packet.peekConnection(-1620627355);
			ByteStream stream = packet.ioCounter;
			// With no connection, nothing is read or reset, so a half-decoded packet stays pending
			// until a later call has a socket.
			if (source == null) {
				return false;
			}

			// A null pendingPacket means the next packet's type has not been decoded yet;
			// otherwise decoding resumes at the length stage.
			if (null == packet.pendingPacket) {
				// connected here means type byte 0 is still unread. It is cleared right after that
				// byte arrives, so that if byte 1 is not yet available the next call skips
				// straight to it instead of reading byte 0 twice.
				if (packet.connected) {
					if (!source.hasAvailable(1, (byte) 0)) {
						return false;
					}

					// Every socket read below is followed by the same pair of updates: bytesSent
					// grows and errorCount returns to zero.
					source.readBuffer(packet.ioCounter.data, 0, 1, -1356593448);
					packet.bytesSent += 376281889;
					packet.errorCount = 0;
					packet.connected = false;
				}

				stream.offset = 0;
				// readBooleanFlag inspects byte 0 to decide whether the type spans a second byte.
				// That byte goes into data[1] so readSmart can decode both from offset 0.
				if (stream.readBooleanFlag(-1850327798)) {
					if (!source.hasAvailable(1, (byte) 0)) {
						return false;
					}

					source.readBuffer(packet.ioCounter.data, 1, 1, -1473868104);
					packet.bytesSent += 376281889;
					packet.errorCount = 0;
				}

				// Set back only after the whole type has been read, ready to mark byte 0 as unread
				// for the packet after this one.
				packet.connected = true;
				ScriptOpcode[] types = App.buildMenuEntries((byte) 79);
				int outgoingId = stream.readSmart((byte) -74);
				// An id outside the table of types cannot be framed, so the stream is abandoned
				// with an IOException carrying the id and the current offset.
				if (outgoingId < 0 || outgoingId >= types.length) {
					throw new IOException(outgoingId + " " + stream.offset * -129418455);
				}

				packet.pendingPacket = types[outgoingId];
				// The type's scriptArgB supplies the fixed payload length; the markers -1 and -2
				// mean a length prefix follows and are resolved in the next two steps.
				packet.pendingLength = 1419583995 * packet.pendingPacket.scriptArgB;
			}

			// -1 means one unsigned length byte follows. It is read into data[0], which the
			// decoded type no longer needs, so a byte of 0xC8 gives a payload length of 200. If
			// that byte is missing, the call returns with the marker still stored and retries
			// here.
			if (-1 == packet.pendingLength * 815229371) {
				if (!source.hasAvailable(1, (byte) 0)) {
					return false;
				}

				source.readBuffer(stream.data, 0, 1, -1261743455);
				packet.pendingLength = 1785590643 * (stream.data[0] & 255);
				packet.bytesSent += 376281889;
				packet.errorCount = 0;
			}

			// -2 means two length bytes follow, read as an unsigned short from offset 0, so 0x01
			// 0x2C gives 300. bytesSent grows by two reads' worth here.
			if (815229371 * packet.pendingLength == -2) {
				if (!source.hasAvailable(2, (byte) 0)) {
					return false;
				}

				source.readBuffer(stream.data, 0, 2, -1450150377);
				stream.offset = 0;
				packet.pendingLength = stream.readUnsignedShort((byte) 91) * 1785590643;
				packet.bytesSent += 752563778;
				packet.errorCount = 0;
			}

			// The whole payload must be buffered before any handler runs, so nothing is consumed
			// until hasAvailable reports all of it. The payload then overwrites data from index 0
			// with the offset reset, so each handler reads from the payload's first byte.
			if (packet.pendingLength * 815229371 > 0) {
				if (!source.hasAvailable(packet.pendingLength * 815229371, (byte) 0)) {
					return false;
				}

				stream.offset = 0;
				source.readBuffer(stream.data, 0, 815229371 * packet.pendingLength, -2037698378);
				packet.bytesSent += 120052251 * packet.pendingLength;
				packet.errorCount = 0;
			}

			// keep the last three packet types for the error report below
			packet.oldestType = packet.olderType;
			packet.olderType = packet.previousType;
			packet.previousType = packet.pendingPacket;
			// Stores the host and port read from the packet into the pending connection slot, then
			// refreshes layout offsets.
			if (ServerPacket.LOBBY_ADDRESS == packet.pendingPacket) {
				String host = stream.readString(1560878347);
				int port = stream.readUnsignedShort((byte) 31);
				ConnectionStage.pendingSlot.host = host;
				ConnectionStage.pendingSlot.hash = port * -20184273;
				PooledNode2.updateLayoutOffsets(737864015);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.CLAN_CHANNEL_MESSAGE == packet.pendingPacket) {
				boolean guest = stream.readUnsignedByte((byte) -63) == 1;
				String name = stream.readString(1560878347);
				long idHigh = stream.readUnsignedShort((byte) 93);
				long idLow = stream.readIntBE((byte) -1281821340);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -85), stream.readUnsignedByte((byte) 52), (byte) 78);
				// The 16-bit high part sits above the 32-bit low part, so idHigh 1 and idLow 5
				// give the id 4294967301.
				long messageId = idLow + (idHigh << 32);
				boolean ignored = false;
				Object placeholder = null;
				// With no channel of the chosen kind, ignored is set straight away, and neither
				// the duplicate scan nor the filters run.
				EventHandler src = guest ? FlagsField.defaultHandler : TextUtils.sharedState;
				if (null != src) {
					for (int index = 0; index < 100; index++) {
						if (messageId == client.recentMessageIds[index]) {
							ignored = true;
							break;
						}
					}

					// Filtering applies only to ranks with flagB set. The message is then dropped
					// when filtering is on and this account is not exempt, when filterAll is set,
					// or when the sender's name is in the name list.
					if (!ignored && rank.flagB) {
						if (client.chatFiltered && !client.filterExempt || client.filterAll) {
							ignored = true;
						} else if (ScriptUtils.isInNameList(name, (byte) 99)) {
							ignored = true;
						}
					}
				} else {
					ignored = true;
				}

				if (!ignored) {
					// Remembers the id in the 100-slot ring and advances the index modulo 100, so
					// after slot 99 the next id overwrites slot 0, the oldest entry.
					client.recentMessageIds[client.recentMessageIndex * -1688708661] = messageId;
					client.recentMessageIndex = 527500259 * ((client.recentMessageIndex * -1688708661 + 1) % 100);
					// The text is decoded only for messages that are kept. A dropped message
					// leaves its text unread, which is harmless because the next packet's payload
					// is read into the buffer from index 0 with the offset reset.
					String text = ChatFilter.apply(BoolIntField.readBoundedString(stream, 32767, -587793605), -1405204019);
					// Chat type 41 marks the guest channel and 44 the own channel; quick chat uses
					// 42 and 45, and system messages use 43 and 46.
					int messageType = guest ? 41 : 44;
					// A rank priority other than -1 puts that rank's image tag in front of both
					// name arguments; the plain name is still passed separately as the third
					// argument.
					if (rank.priority * -1996624679 != -1) {
						AbstractViewController.openWidget(messageType, 0, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -40) + name, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) 4) + name, name, text, src.title, -1, -1358625383);
					} else {
						AbstractViewController.openWidget(messageType, 0, name, name, name, text, src.title, -1, -1574885870);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SHOW_ALERT) {
				Alerts.show(stream.readString(1560878347), false, false, -2076117361);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.HINT_STATE == packet.pendingPacket) {
				// The value is read before processUpdates runs and is stored only after it, so the
				// hint state changes after pending updates are applied.
				int state = stream.readShortMixed3(-497583174);
				SceneRegion2.processUpdates(491945013);
				client.hintState = state * -1909737263;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_MODEL) {
				// configureEntry takes a kind number as its second argument: kind 1 here for a
				// model, and kinds 2, 3, 5, 6 and 7 in the other handlers that call it. The -1
				// fills the extra argument for kinds that carry none.
				int component = stream.readIntMixed2((byte) 4);
				int model = stream.readIntMixed3(-2076956818);
				SceneRegion2.processUpdates(223480266);
				ScriptCommands2.configureEntry(component, 1, model, -1, 1897054565);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_LOC_ADD == packet.pendingPacket) {
				// Zone packets read nothing here. Each passes its own ScriptValueType to
				// SlotSyncTracker.dispatchPacket, the same route that ZONE_BATCH uses for each of
				// its entries.
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_6, (byte) -55);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.NPC_ANIMATION) {
				// All four values are read before the NPC lookup, so the payload is consumed even
				// when the NPC index is not in npcTable and nothing is applied.
				int npcIndex = stream.readShortAdd(1237778651);
				int delay = stream.readUnsignedByteSub((byte) -4);

				int[] is = new int[4];
				for (int index = 0; index < 4; index++) {
					is[index] = stream.readIntMixed2((byte) 4);
				}

				ObjectHolder node = (ObjectHolder) client.npcTable.findNode(npcIndex);
				if (node != null) {
					LayoutUtil.setSelection((Actor) node.value, is, delay, true, (byte) -94);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.UPDATE_INV_FULL == packet.pendingPacket) {
				// Clears the inventory table first, then writes every slot from 0 up to count, so
				// slots the packet does not list stay reset.
				int inventoryId = stream.readUnsignedShort((byte) 121);
				boolean shared = (stream.readUnsignedByte((byte) 91) & 1) == 1;
				WidgetNode.resetTable(inventoryId, shared, 2050615810);

				int count = stream.readUnsignedShort((byte) 110);
				for (int slot = 0; slot < count; slot++) {
					// Items arrive shifted up by one, so a wire value of 0 is stored as item -1
					// and a wire value of 4152 as item 4151.
					int item = stream.readUnsignedShort((byte) 97);
					int amount = stream.readUnsignedByte((byte) 46);
					// A byte of 255 is an escape that is followed by a four-byte amount. So 254
					// arrives as one byte, while 1000 arrives as 255 and then the int 1000.
					if (amount == 255) {
						amount = stream.readIntMixed4(-1617177565);
					}

					PingWorker.storeCacheValue(inventoryId, slot, item - 1, amount, shared, -153837850);
				}

				// Adds the inventory id to the 32-entry change ring; & 31 wraps the slot, so the
				// 33rd change overwrites the first.
				client.changedInventories[(client.changedInventoryCount -= 1328979685) * -377417453 - 1 & 31] = inventoryId;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_OPEN_SUB_LOC) {
				// The fields arrive in a scrambled order; they are read in wire order and
				// regrouped afterwards, so the read order must not be changed.
				int parent = stream.readIntMixed3(-352511858);
				int fourthKey = stream.readIntBE((byte) -11);
				int shapeAndRotation = stream.readUnsignedByte((byte) 68);
				// Shape is in the upper six bits and rotation in the lower two, so a byte of 13
				// gives shape 3 and rotation 1.
				int shape = shapeAndRotation >> 2;
				int rotation = shapeAndRotation & 3;
				int interfaceId = stream.readShortMixed3((byte) -60);
				int type = stream.readUnsignedByteSub((byte) -36);
				int firstKey = stream.readIntMixed3(-747179310);
				Coordinate coord = new Coordinate(stream.readIntBE((byte) -100));
				int thirdKey = stream.readIntMixed4(-1617177565);
				int locId = stream.readIntMixed2((byte) 4);
				int secondKey = stream.readIntMixed3(-491057300);
				SceneRegion2.processUpdates(1688072466);
				// The four keys are passed in first-to-fourth order whatever order they arrived
				// in; loadScene's final false argument is the same in every sub-interface handler
				// here.
				MouseInput.loadScene(parent, new ResourceActionNode(interfaceId, type, new TileQuery(coord, shape, rotation, locId)), new int[] { firstKey, secondKey, thirdKey, fourthKey }, false, -25291243);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_LOC_DEL) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_2, (byte) -73);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SHOW_HINTS == packet.pendingPacket) {
				StackOps.setRenderFlag(true, (byte) -39);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_SCROLL_POS) {
				int position = stream.readUnsignedShortLE2((byte) 1179616205);
				int component = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(252694998);
				PacketSender3.enqueueSound(component, position, (byte) 32);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MAP_SET_TILE == packet.pendingPacket) {
				int coordinates = stream.readIntMixed2((byte) 4);
				int overlay = stream.readShortMixed3((byte) -68);
				int underlay = stream.readShortMixed3((byte) -63);
				client.worldView.getFrameTemplate((short) 261).setTileOverride(overlay, coordinates, underlay, (byte) 63);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_PLAYER_MODEL_SELF) {
				int component = stream.readIntBE((byte) -51);
				SceneRegion2.processUpdates(-599677867);
				// Uses the local player's index instead of one from the packet, with 0 as the
				// extra value; IF_SET_PLAYER_MODEL below uses the same kind 5 for an index that is
				// sent.
				ScriptCommands2.configureEntry(component, 5, 812726407 * client.localPlayerIndex, 0, -1264750012);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_CHAT_MODE == packet.pendingPacket) {
				// An id that findById cannot match falls back to ChatMode.DEFAULT, so setMode
				// never receives null. SET_PRIVACY_MODE, SET_FILTER_MODE and SET_VARP_TYPE use the
				// same fallback.
				int modeId = stream.readUnsignedByte((byte) -35);
				ChatMode object = (ChatMode) ModelCache.findById(ChatModes.values(-251971536), modeId, (byte) 116);
				if (null == object) {
					object = ChatMode.DEFAULT;
				}

				ChatSettings.setMode(object, 346210406);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_LOC_ANIM) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_7A, (byte) -63);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MESSAGE_GAME == packet.pendingPacket) {
				// Bit 1 of mask says a name follows, and bit 2 says a separate display name
				// follows it. Without bit 2 the display name copies the name, and without bit 1
				// both stay empty.
				int type = stream.readSmartOrShort(1097868243);
				int flags = stream.readIntBE((byte) 55);
				int mask = stream.readUnsignedByte((byte) 120);
				String name = "";
				String displayName = name;
				if ((mask & 1) != 0) {
					name = stream.readString(1560878347);
					if ((mask & 2) != 0) {
						displayName = stream.readString(1560878347);
					} else {
						displayName = name;
					}
				}

				String text = stream.readString(1560878347);
				// Type 99 goes to the debug console and type 98 replaces the console input through
				// setStatusText; neither reaches chat.
				if (99 == type) {
					DebugConsole.print(text, 1198558419);
				} else if (98 == type) {
					setStatusText(text, -1874116244);
				} else if (displayName.equals("") || !ScriptUtils.isInNameList(displayName, (byte) 119)) {
					ActionController.launchWindow(type, flags, name, displayName, name, text, 728373229);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MINIMAP_STATE == packet.pendingPacket) {
				Minimap.state = MinimapStates.forId(stream.readUnsignedByte((byte) -23), -1868523810);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.FRIEND_LIST_LOADING) {
				// Marks the friend list as loading and stamps friendListTick with the current
				// cycle; no payload is read.
				client.listState = -403169671;
				client.friendListTick = 914178691 * client.cycle;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CAMERA_SHAKE) {
				// Each of the five values is stored per axis, and the axis byte indexes all five
				// shake arrays at once.
				int randomness = stream.readUnsignedByteSub((byte) -83);
				int frequency = stream.readUnsignedShort((byte) 95);
				int speed = stream.readShortMixed3(-770784054);
				int amplitude = stream.readUnsignedByte((byte) 32);
				int axis = stream.readUnsignedByteSub((byte) -41);
				SceneRegion2.processUpdates(1293715848);
				client.shakeEnabled[axis] = true;
				client.shakeJitter[axis] = randomness;
				client.shakeAmplitude[axis] = amplitude;
				client.shakeSpeed[axis] = speed;
				client.shakeFrequency[axis] = frequency;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_OBJ_ADD) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_5B, (byte) -48);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.PLAYER_INFO == packet.pendingPacket) {
				// Hands the stream and the full payload length to ConfigEntry.checkSize.
				ConfigEntry.checkSize(stream, packet.pendingLength * 815229371, -601920342);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_SETTINGS_DELTA) {
				// The tick is stamped before decoding. The guest byte then chooses which settings
				// table the ObjectGroup decoded from the stream is applied to.
				client.clanSettingsTick = client.cycle * -1989931309;
				boolean guest = stream.readUnsignedByte((byte) -40) == 1;
				ObjectGroup jagexLoginThread = new ObjectGroup(stream);
				VarTable frontgroundLoglast = guest ? Tier.sharedSink : OpcodeType.cacheStore;
				jagexLoginThread.applyTo(frontgroundLoglast, (short) -8213);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MIDI_SONG) {
				// 65535 marks "no song" and becomes -1 before playSong; SOUND_EFFECT, MIDI_JINGLE,
				// IF_SET_ITEM and others use the same marker.
				int volume = stream.readUnsignedByteSub((byte) -100);
				int song = stream.readUnsignedShortLE2((byte) 1179616205);
				if (song == 65535) {
					song = -1;
				}

				DisplayMode.cacheStore.playSong(song, volume, -612873731);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.RUN_CLIENT_SCRIPT == packet.pendingPacket) {
				// Script arguments are typed by the signature string and read in reverse. 's'
				// means a string, and any other character means an int. For example, "is" fills
				// objects[2] with a string first, then objects[1] with an int, and finally
				// objects[0] with the script id.
				String signature = stream.readString(1560878347);
				Object[] objects = new Object[signature.length() + 1];

				for (int index = signature.length() - 1; index >= 0; index--) {
					if (signature.charAt(index) == 's') {
						objects[index + 1] = stream.readString(1560878347);
					} else {
						objects[index + 1] = new Integer(stream.readIntBE((byte) 17));
					}
				}

				// The script id comes after all the arguments in the payload and occupies slot 0
				// of the event's args.
				objects[0] = new Integer(stream.readIntBE((byte) -23));
				SceneRegion2.processUpdates(-1350665186);
				ScriptEvent event = new ScriptEvent();
				event.args = objects;
				ScriptRunner.run(event, -1404813328);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_MAP_TITLE) {
				WorldEffects.setMapTitle(stream.readString(1560878347), (byte) -11);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_SETTINGS_FULL) {
				// A payload of exactly one byte holds only the guest flag and clears that side's
				// settings table; any longer payload replaces it with a VarTable decoded from the
				// rest.
				client.clanSettingsTick = client.cycle * -1989931309;
				boolean guest = stream.readUnsignedByte((byte) -24) == 1;
				if (815229371 * packet.pendingLength == 1) {
					if (guest) {
						Tier.sharedSink = null;
					} else {
						OpcodeType.cacheStore = null;
					}

					packet.pendingPacket = null;
					return true;
				} else {
					if (guest) {
						Tier.sharedSink = new VarTable(stream);
					} else {
						OpcodeType.cacheStore = new VarTable(stream);
					}

					packet.pendingPacket = null;
					return true;
				}
			} else if (ServerPacket.MEMBERSHIP_FLAG == packet.pendingPacket) {
				client.membersFlag = stream.readUnsignedByteSub((byte) -111) == 1;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_MUSIC_VOLUME == packet.pendingPacket) {
				int volume = stream.readUnsignedShort((byte) 21);
				// Writes the volume into the music category level; SET_AMBIENT_VOLUME does the
				// same for the ambient category.
				DisplayMode.cacheStore.adjustLevel(GameMode.MUSIC.encode(0), volume, 47);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.LOGOUT) {
				// Logs out without the reconnect option and returns false; LOGOUT_RECONNECT passes
				// Settings.reconnectOnLogout instead.
				LoadFlags.logoutAll(false, 142168991);
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_ITEM_MODEL) {
				int low = stream.readUnsignedShortLE2((byte) 1179616205);
				int extra = stream.readUnsignedShort((byte) 58);
				int component = stream.readIntMixed4(-1617177565);
				int high = stream.readUnsignedShort((byte) 115);
				SceneRegion2.processUpdates(1065998812);
				// The item id arrives split into two shorts in different parts of the payload. For
				// example, high 2 and low 5 give 131077.
				ScriptCommands2.configureEntry(component, 7, high << 16 | low, extra, -285233430);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.WORLD_HOP == packet.pendingPacket) {
				// Hopping first copies the shared slot into the secondary one, records whether
				// this is a hop, opens a request to the new world and moves to game state 9, then
				// returns false.
				int worldId = stream.readUnsignedShort((byte) 41);
				String host = stream.readString(1560878347);
				boolean hopping = stream.readUnsignedByte((byte) 14) == 1;
				ConnectionStage.secondarySlot = ScriptOps4.sharedRef;
				NetState.hopping = hopping;
				ConnectionStage.openPendingRequest(worldId, host);
				Object object = null;
				CacheIndexData.changeGameState(9, -1853485681);
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.SET_PRIVACY_MODE) {
				int modeId = stream.readUnsignedByte((byte) 67);
				PrivacyMode object = (PrivacyMode) ModelCache.findById(PrivacyModes.values((byte) -28), modeId, (byte) 19);
				if (object == null) {
					object = PrivacyMode.DEFAULT;
				}

				PrivacySettings.setMode(object, (byte) 0);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.CLAN_VAR_UPDATE == packet.pendingPacket) {
				// The clan var store is created on first use, so an update can arrive before any
				// reset packet has created it.
				if (ClanVars.current == null) {
					ClanVars.current = new CacheSlotC(AppletLoader.sharedSettings);
				}

				IdObjectPair ownWorldJoin = AppletLoader.sharedSettings.readPair(stream, (short) 7681);
				ClanVars.current.storage.insertAt(ownWorldJoin.keyId * -678052361, ownWorldJoin.payload, 116563067);
				// Records the changed key in the 32-entry clan var change ring, wrapped with & 31.
				client.changedClanVars[(client.changedClanVarCount += 1905326267) * 49187955 - 1 & 31] = ownWorldJoin.keyId * -678052361;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_LINK) {
				int first = stream.readUnsignedShortLE2((byte) 1179616205);
				int second = stream.readUnsignedShortLE2((byte) 1179616205);
				SceneRegion2.processUpdates(-1282238969);
				Interfaces.link(first, second, 0, (byte) -88);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MESSAGE_FRIENDS_CHAT) {
				// Friends-chat messages follow the clan flow but need no channel object. The
				// name-list check uses the display name, the chat type is 9, and the channel name
				// read from the packet is the label.
				boolean hasDisplayName = stream.readUnsignedByte((byte) 67) == 1;
				String name = stream.readString(1560878347);
				String displayName = name;
				if (hasDisplayName) {
					displayName = stream.readString(1560878347);
				}

				String channelName = stream.readString(1560878347);
				long idHigh = stream.readUnsignedShort((byte) 96);
				long idLow = stream.readIntBE((byte) -1173924068);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -51), stream.readUnsignedByte((byte) 45), (byte) 88);
				long messageId = idLow + (idHigh << 32);
				boolean ignored = false;

				for (int index = 0; index < 100; index++) {
					if (messageId == client.recentMessageIds[index]) {
						ignored = true;
						break;
					}
				}

				if (!ignored && rank.flagB) {
					if (client.chatFiltered && !client.filterExempt || client.filterAll) {
						ignored = true;
					} else if (ScriptUtils.isInNameList(displayName, (byte) 46)) {
						ignored = true;
					}
				}

				if (!ignored) {
					client.recentMessageIds[-1688708661 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 527500259 * ((1 + client.recentMessageIndex * -1688708661) % 100);
					String text = ChatFilter.apply(BoolIntField.readBoundedString(stream, 32767, 1385147215), -1227655934);
					if (rank.priority * -1996624679 != -1) {
						AbstractViewController.openWidget(9, 0, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -4) + name, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -102) + displayName, name, text, channelName, -1, -986535802);
					} else {
						AbstractViewController.openWidget(9, 0, name, displayName, name, text, channelName, -1, -1258575542);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_PLAYER_HEAD_OTHER == packet.pendingPacket) {
				int component = stream.readIntMixed4(-1617177565);
				int playerIndex = stream.readShortAdd(1237778651);
				int extra = stream.readIntMixed3(-623129263);
				SceneRegion2.processUpdates(-590354836);
				ScriptCommands2.configureEntry(component, 3, playerIndex, extra, 1351532245);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_SPRITE) {
				int value = stream.readUnsignedByteSub2((short) 238);
				int component = stream.readShortAdd(1237778651);
				SceneRegion2.processUpdates(-957438542);
				ViewRenderer.sendSound(component, value, (byte) 94);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_OPEN_SUB_NPC == packet.pendingPacket) {
				int fourthKey = stream.readIntMixed2((byte) 4);
				int interfaceId = stream.readUnsignedShort((byte) 17);
				int npcIndex = stream.readUnsignedShortLE2((byte) 1179616205);
				int secondKey = stream.readIntMixed3(-171498957);
				int type = stream.readShortMixed3(165844576);
				int thirdKey = stream.readIntMixed2((byte) 4);
				int parent = stream.readIntMixed2((byte) 4);
				int firstKey = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(1919071878);
				MouseInput.loadScene(parent, new WidgetActionNode(interfaceId, type, npcIndex), new int[] { firstKey, secondKey, thirdKey, fourthKey }, false, -678088545);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.RESET_ACTORS == packet.pendingPacket) {
				// Resets the actor session and returns false.
				Actor.resetSession(803587761);
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.OPEN_URL) {
				// When MathUtil2.enabled is set and a window exists, a display update is requested
				// with the scaled texture preference before the link opens.
				if (MathUtil2.enabled && null != ViewportBounds.window) {
					SampleRates.requestUpdate(GameState.preferences.textureState.getScaledValue(1173383554), -1, -1, false, 1793244090);
				}

				// The whole payload is the URL, with no length prefix or terminator, and it is
				// decoded as Latin-1 from the buffer's start.
				byte[] buf = new byte[815229371 * packet.pendingLength];
				stream.readBytes(buf, 0, 815229371 * packet.pendingLength, -1394016010);

				String url = ScriptOps8.decodeLatin1(buf, 0, packet.pendingLength * 815229371, -165506947);
				Browser.openUrl(url, true, App.applet, (byte) 0);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_MODEL_PARAMS) {
				int component = stream.readIntMixed4(-1617177565);
				int pitch = stream.readUnsignedByteSub2((short) 238);
				int yaw = stream.readUnsignedShortLE2((byte) 1179616205);
				int zoom = stream.readShortAdd(1237778651);
				SceneRegion2.processUpdates(580430939);
				client.setComponentModelParams(component, pitch, yaw, zoom, -1836491631);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_POSITION == packet.pendingPacket) {
				int component = stream.readIntMixed3(-1777283271);
				int y = stream.readShortAdd(1237778651);
				int alignment = stream.readUnsignedByteSub2((short) 238);
				int x = stream.readShortMixed3((byte) -65);
				SceneRegion2.processUpdates(-145023175);
				ComponentLayout.setPosition(component, alignment, x, y, -1849820891);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_COLOUR == packet.pendingPacket) {
				int colour = stream.readIntMixed3(-1660042946);
				int component = stream.readIntBE((byte) -27);
				SceneRegion2.processUpdates(-526870171);
				ObjectGroup.setSpeed(component, colour, -20178);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_TEXT) {
				int component = stream.readUnsignedShortLE2((byte) 1179616205);
				String text = stream.readString(1560878347);
				SceneRegion2.processUpdates(-481673630);
				TimerSlotOp.setTimerLabel(component, text, 325659624);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.REBUILD_LOGIN == packet.pendingPacket) {
				// Selects the target world, resets client state and the loading screen, stores the
				// region capacity, and keeps a trailing block of bytes in
				// EntryDefinition.sharedReader for later use.
				int worldId = stream.readUnsignedShort((byte) 39);
				client.scriptStartCycle = 713443891;
				client.targetWorldId = worldId * 1801573219;
				client.scriptPhase = -1810441934;
				WorldList.selection.select(309216843 * client.targetWorldId, (byte) 44);
				ClientStateManager.resetClientState(1416074307);
				LoadingScreen.reset((byte) 24);
				client.regionCapacity = -1632785243 * stream.readUnsignedShort((byte) 54);
				// The size byte tells how many trailing bytes to copy. writeBytes copies straight
				// out of stream.data, so the offset is advanced by hand afterwards to stay past
				// the copied block.
				int size = stream.readUnsignedByte((byte) -11);
				EntryDefinition.sharedReader = new ByteBuffer2(size);
				EntryDefinition.sharedReader.writeBytes(stream.data, stream.offset * -129418455, size, (short) 8601);
				stream.offset += size * 629117209;
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.SOUND_EFFECT_DELAYED) {
				// Same fields as SOUND_EFFECT plus a start delay; the sound is only queued when
				// createObject returns a particle, so an unknown id is quietly skipped.
				int soundId = stream.readUnsignedShort((byte) 41);
				if (65535 == soundId) {
					soundId = -1;
				}

				int loops = stream.readUnsignedByte((byte) 9);
				int delay = stream.readUnsignedShort((byte) 121);
				int volume = stream.readUnsignedByte((byte) 97);
				int rate = stream.readUnsignedShort((byte) 120);
				int startDelay = stream.readUnsignedShort((byte) 62);
				PathFollower particle = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_A, DisplayMode.cacheStore, soundId, loops, volume, GameMode.DEFAULT.encode(-397539379), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, rate, false, (short) -444);
				if (particle != null) {
					DisplayMode.cacheStore.addToSlot(particle, startDelay, delay, (byte) 26);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.RESET_ANIMATIONS == packet.pendingPacket) {
				// Clears pending update masks and stops the animation sequence (-1) on every
				// player present and on each of the entityCount entities.
				for (int index = 0; index < client.players.length; index++) {
					if (null != client.players[index]) {
						client.players[index].pendingMasks = null;
						client.players[index].animator.startSequenceSimple(-1, (byte) -50);
					}
				}

				for (int index = 0; index < client.entityCount * -2126793563; index++) {
					((Actor) client.entities[index].value).pendingMasks = null;
					((Actor) client.entities[index].value).animator.startSequenceSimple(-1, (byte) -49);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_OBJ_DEL == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_3, (byte) -70);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_PLAYER_MODEL == packet.pendingPacket) {
				int extra = stream.readIntMixed4(-1617177565);
				int playerIndex = stream.readShortAdd(1237778651);
				int component = stream.readIntBE((byte) -13);
				SceneRegion2.processUpdates(-1048288272);
				ScriptCommands2.configureEntry(component, 5, playerIndex, extra, 391304531);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_CLEAR_MODEL == packet.pendingPacket) {
				int component = stream.readShortAdd(1237778651);
				SceneRegion2.processUpdates(-2085644606);
				CacheKey.dispatchPacket(component, (byte) 102);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SOUND_EFFECT) {
				int soundId = stream.readUnsignedShort((byte) 122);
				if (65535 == soundId) {
					soundId = -1;
				}

				int loops = stream.readUnsignedByte((byte) -13);
				int delay = stream.readUnsignedShort((byte) 35);
				int volume = stream.readUnsignedByte((byte) 59);
				int rate = stream.readUnsignedShort((byte) 81);
				DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-752014161), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, rate, delay, 1029695394);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_REFRESH == packet.pendingPacket) {
				int component = stream.readShortMixed3((byte) -1);
				SceneRegion2.processUpdates(-1660277405);
				IntArrayCondition.refreshInterface(component, (byte) -65);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_ACTIVE_TAB == packet.pendingPacket) {
				// A first byte of 255 resets both tab values to -1, whatever the second byte held.
				int second = stream.readUnsignedByte((byte) 56);
				int first = stream.readUnsignedByte((byte) -8);
				if (255 == first) {
					first = -1;
					second = -1;
				}

				Tabs.setActive(first, second, -164230161);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_CHANNEL_DELTA) {
				// Stamps the channel tick, then applies a Container2 delta decoded from the stream
				// to the guest or own channel chosen by the first byte.
				client.clanChannelTick = client.cycle * 935887209;
				boolean guest = stream.readUnsignedByte((byte) -59) == 1;
				Container2 jagexLoginThread = new Container2(stream);
				EventHandler frontGroundLoglast = guest ? FlagsField.defaultHandler : TextUtils.sharedState;
				jagexLoginThread.applyTo(frontGroundLoglast, 1469637302);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.DOMAIN_SETTINGS) {
				// A zero byte selects an empty header for that domain; any other value moves the
				// stream offset back and lets ModelHeader decode the header from there.
				int domain = stream.readUnsignedByte((byte) -83);
				if (stream.readUnsignedByte((byte) 85) == 0) {
					client.headerSlots[domain] = new ModelHeader();
				} else {
					stream.offset -= 629117209;
					client.headerSlots[domain] = new ModelHeader(stream, null);
				}

				client.domainSettingsTick = 1760992719 * client.cycle;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_SCROLL_HEIGHT == packet.pendingPacket) {
				int height = stream.readIntBE((byte) 6);
				int component = stream.readIntMixed3(-764428006);
				SceneRegion2.processUpdates(-1074078454);
				ModeCode.findEntity(component, (byte) 85).cachedValueGg = -1883557103 * height;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_ITEM == packet.pendingPacket) {
				// Stores the item and amount on the component, then copies angles and offsets from
				// the item's definition; an itemId of -1 is still passed to loadModel.
				int component = stream.readIntBE((byte) 49);
				int itemId = stream.readUnsignedShortLE2((byte) 1179616205);
				if (itemId == 65535) {
					itemId = -1;
				}

				int amount = stream.readIntMixed4(-1617177565);
				SceneRegion2.processUpdates(-22020870);
				NodeCache.setSlotData(component, itemId, amount, 931231818);
				ConfigEntry2 music = Registry.sharedRegistry.loadModel(itemId, (byte) 6);
				NodeList.initEntry(component, music.yaw * 1250050269, music.sizeZ * 548605671, music.sizeX * -1400374609, -2096838458);
				FlaggedIndexMode.configureWidget(component, music.pitch * -1739755753, music.offsetX * 299323441, 2063981139 * music.offsetY, 1063499806);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_OBJ_COUNT == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_7C, (byte) -122);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_ANIM) {
				int animation = stream.readIntBE((byte) 49);
				int component = stream.readIntMixed3(-594984518);
				SceneRegion2.processUpdates(2005108206);
				WeakIdentityMap.queueMessage(component, animation, (byte) -64);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_MAP_FLAG == packet.pendingPacket) {
				client.stateOption = stream.readUnsignedByteSub2((short) 238) * 827726163;
				client.publicChatMode = stream.readUnsignedByteSub2((short) 238) * 1204000245;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.INV_DISCARD) {
				int inventoryId = stream.readShortMixed3((byte) -128);
				// Discards the inventory's contents through closeInterface, with the shared flag
				// from the low bit of the next byte, and still records the change in the change
				// ring.
				ScriptRunner.closeInterface(inventoryId, (stream.readUnsignedByteSub((byte) -45) & 1) == 1, (byte) 87);
				client.changedInventories[(client.changedInventoryCount -= 1328979685) * -377417453 - 1 & 31] = inventoryId;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_HIDE == packet.pendingPacket) {
				boolean hidden = stream.readUnsignedByteSub2((short) 238) == 1;
				int component = stream.readIntBE((byte) 3);
				SceneRegion2.processUpdates(-504781728);
				CacheFlushTask.configureSound(component, hidden ? 1 : 0, -16);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_OPEN_TOP == packet.pendingPacket) {
				// The byte read after the root id is not used but must be consumed to keep the
				// following reads aligned.
				int thirdKey = stream.readIntMixed2((byte) 4);
				int rootId = stream.readUnsignedShortLE2((byte) 1179616205);
				stream.readUnsignedByte((byte) 13);
				int secondKey = stream.readIntMixed3(-1153319523);
				int firstKey = stream.readIntBE((byte) -40);
				int fourthKey = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(2003903789);
				int[] is = new int[] { firstKey, secondKey, thirdKey, fourthKey };
				// The new root is stored first, then the listed calls run in order on that root
				// with the four keys.
				client.rootInterface = rootId * 811219987;
				RegionUpdater.mk(rootId, is, 1478473589);
				OpcodeHandlers.layoutRoot(false, (byte) -37);
				CacheStore.releaseModel(client.rootInterface * -485036517, is, 281905930);

				// Sets all 100 redraw flags so every region repaints under the new root.
				for (int index = 0; index < 100; index++) {
					client.redrawFlags[index] = true;
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_FILTER_MODE == packet.pendingPacket) {
				int modeId = stream.readUnsignedByte((byte) -24);
				FilterMode object = (FilterMode) ModelCache.findById(LocReference.filterModes(1906205436), modeId, (byte) 49);
				if (object == null) {
					object = FilterMode.DEFAULT;
				}

				NameUtil.setFilterMode(object, (byte) 65);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_VALUE_BYTE) {
				byte value = stream.readByteNeg(1961210667);
				int component = stream.readShortMixed3((byte) -13);
				SceneRegion2.processUpdates(-2011275977);
				ScriptTables.configureSession(component, value, (byte) -43);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_CHANNEL_QUICKCHAT) {
				// Quick chat skips the filter settings and checks only the name list. The text is
				// produced by formatting the phrase definition's values from the remaining stream,
				// and phraseId is passed through. Types 42 and 45 mark the guest and own channels.
				boolean guest = stream.readUnsignedByte((byte) 16) == 1;
				String name = stream.readString(1560878347);
				long idHigh = stream.readUnsignedShort((byte) 48);
				long idLow = stream.readIntBE((byte) -2139937464);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -38), stream.readUnsignedByte((byte) 51), (byte) 120);
				int phraseId = stream.readUnsignedShort((byte) 111);
				long messageId = (idHigh << 32) + idLow;
				boolean ignored = false;
				Object placeholder = null;
				EventHandler src = guest ? FlagsField.defaultHandler : TextUtils.sharedState;
				if (null != src) {
					for (int index = 0; index < 100; index++) {
						if (client.recentMessageIds[index] == messageId) {
							ignored = true;
							break;
						}
					}

					if (!ignored && rank.flagB && ScriptUtils.isInNameList(name, (byte) 32)) {
						ignored = true;
					}
				} else {
					ignored = true;
				}

				if (!ignored) {
					client.recentMessageIds[-1688708661 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = (1 + client.recentMessageIndex * -1688708661) % 100 * 527500259;
					String text = MapRegionLoader.sharedInstance.getModelData(phraseId, 1503103619).formatValues(stream, 1673547536);
					int messageType = guest ? 42 : 45;
					if (-1 != rank.priority * -1996624679) {
						AbstractViewController.openWidget(messageType, 0, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) -12) + name, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) 12) + name, name, text, src.title, phraseId, -731542811);
					} else {
						AbstractViewController.openWidget(messageType, 0, name, name, name, text, src.title, phraseId, -1189979302);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_OPTION_FLAG == packet.pendingPacket) {
				boolean enabled = stream.readUnsignedByte((byte) 21) == 1;
				SceneRegion2.processUpdates(-785338961);
				client.showHiddenOptions = enabled;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MESSAGE_FRIENDS_CHAT_QUICKCHAT) {
				// Quick-chat form of the friends-chat message, with chat type 20; like the other
				// quick-chat handlers it consults only the name list, with the display name.
				boolean hasDisplayName = stream.readUnsignedByte((byte) -21) == 1;
				String name = stream.readString(1560878347);
				String displayName = name;
				if (hasDisplayName) {
					displayName = stream.readString(1560878347);
				}

				String channelName = stream.readString(1560878347);
				long idHigh = stream.readUnsignedShort((byte) 17);
				long idLow = stream.readIntBE((byte) -1920974273);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -121), stream.readUnsignedByte((byte) 118), (byte) 120);
				int phraseId = stream.readUnsignedShort((byte) 120);
				long messageId = (idHigh << 32) + idLow;
				boolean ignored = false;

				for (int index = 0; index < 100; index++) {
					if (messageId == client.recentMessageIds[index]) {
						ignored = true;
						break;
					}
				}

				if (!ignored && rank.flagB && ScriptUtils.isInNameList(displayName, (byte) 80)) {
					ignored = true;
				}

				if (!ignored) {
					client.recentMessageIds[client.recentMessageIndex * -1688708661] = messageId;
					client.recentMessageIndex = 527500259 * ((-1688708661 * client.recentMessageIndex + 1) % 100);
					String text = MapRegionLoader.sharedInstance.getModelData(phraseId, 851141081).formatValues(stream, 1673547536);
					if (rank.priority * -1996624679 != -1) {
						AbstractViewController.openWidget(20, 0, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -100) + name, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) -23) + displayName, name, text, channelName, phraseId, -436847844);
					} else {
						AbstractViewController.openWidget(20, 0, name, displayName, name, text, channelName, phraseId, -695525763);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.REBUILD_NORMAL == packet.pendingPacket) {
				// The payload is copied into a new stream because the packet's buffer is
				// overwritten when the next packet is read, and the rebuild may run later from a
				// queue.
				ByteStream stream2 = new ByteStream(packet.pendingLength * 815229371);
				System.arraycopy(packet.ioCounter.data, packet.ioCounter.offset * -129418455, stream2.data, 0, packet.pendingLength * 815229371);
				NetUtil.prepareRebuild(1560878347);
				// A rebuildMode preference of 1 queues the rebuild on IntProperty.sink; any other
				// value hands it straight to the world view.
				if (GameState.preferences.rebuildMode.getScaled((byte) -27) == 1) {
					IntProperty.sink.enqueue(new FlagConfigD(LoadFlags.NONE, stream2), -422685229);
				} else {
					client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.NONE, stream2), 175709078);
				}

				packet.pendingPacket = null;
				return false;
			} else if (ServerPacket.START_WORKER == packet.pendingPacket) {
				// Starts a new background thread at priority 1, the lowest Java thread priority,
				// for a WorkerTask built from the value; the static reference is replaced on each
				// packet.
				int value = stream.readIntBE((byte) 56);
				BackgroundTasks.task = new WorkerTask(value);
				Thread thread = new Thread(BackgroundTasks.task);
				thread.setPriority(1);
				thread.start();
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.UPDATE_STAT == packet.pendingPacket) {
				// Marks the skill changed, then stores experience and level on that skill's slot
				// and records the skill in the 32-entry stat change ring.
				int experience = stream.readIntBE((byte) -90);
				int level = stream.readUnsignedByte((byte) 24);
				int skill = stream.readUnsignedByteSub2((short) 238);
				Stats.tracker.markChanged(skill, (byte) 40);
				ConnectionPool.definitions.slots[skill].setLevel(experience, (short) -16536);
				ConnectionPool.definitions.slots[skill].setCooldownValue(level, -302337443);
				client.changedStats[(client.changedStatCount += 1662092671) * -974112129 - 1 & 31] = skill;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_CLAN_RANK) {
				int rank = stream.readUnsignedShort((byte) 49);
				MainClan.setRank(rank, 1323447653);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_RUN_MODE == packet.pendingPacket) {
				CacheBridge.minimapState = stream.readUnsignedByte((byte) 73) * 1971035871;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.NO_OP) {
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.FRIENDS_CHAT_MEMBER) {
				// Adds, updates or removes one friends-chat member. A rank byte of -128 means
				// removal, and a world name follows only for members who are not being removed.
				String name = stream.readString(1560878347);
				boolean hasDisplayName = stream.readUnsignedByte((byte) -63) == 1;
				String displayName;
				if (hasDisplayName) {
					displayName = stream.readString(1560878347);
				} else {
					displayName = name;
				}

				int world = stream.readUnsignedShort((byte) 106);
				byte rank = stream.readByte(195012132);
				boolean removed = false;
				if (rank == -128) {
					removed = true;
				}

				if (!removed) {
					String worldName = stream.readString(1560878347);
					ChatMember member = new ChatMember();
					member.displayName = name;
					member.name = displayName;
					member.sortKey = Container2.trimAndStrip(member.name, TextureOp.registry, -1780770576);
					member.world = world * 1245198413;
					member.rank = rank;
					member.worldName = worldName;

					int index;
					// Scans from the end of the list, which is kept sorted by sortKey. An equal
					// key updates that entry in place and returns. A smaller key stops the scan,
					// so the new member goes just after it.
					for (index = FriendsChatState.memberCount * 1413571943 - 1; index >= 0; index--) {
						int comparison = DefinitionDecoder.sharedModels[index].sortKey.compareTo(member.sortKey);
						if (0 == comparison) {
							DefinitionDecoder.sharedModels[index].world = 1245198413 * world;
							DefinitionDecoder.sharedModels[index].rank = rank;
							DefinitionDecoder.sharedModels[index].worldName = worldName;
							if (displayName.equals(Cleanup.activeSetting.name)) {
								ResourceLoader5.lastFlag = rank;
							}

							client.friendsChatTick = -1682547517 * client.cycle;
							packet.pendingPacket = null;
							return true;
						}

						if (comparison < 0) {
							break;
						}
					}

					// A full array drops the new member without error; the tick is not stamped on
					// this path.
					if (FriendsChatState.memberCount * 1413571943 >= DefinitionDecoder.sharedModels.length) {
						packet.pendingPacket = null;
						return true;
					}

					// Shifts the entries after the insert point up by one, from the end backwards
					// so none is overwritten before it moves.
					for (int shift = FriendsChatState.memberCount * 1413571943 - 1; shift > index; shift--) {
						DefinitionDecoder.sharedModels[shift + 1] = DefinitionDecoder.sharedModels[shift];
					}

					// An empty list gets a fresh 100-slot array before the member is placed at
					// index + 1, which is 0 when the scan ran off the front.
					if (0 == FriendsChatState.memberCount * 1413571943) {
						DefinitionDecoder.sharedModels = new ChatMember[100];
					}

					DefinitionDecoder.sharedModels[index + 1] = member;
					FriendsChatState.memberCount -= 965417385;
					if (displayName.equals(Cleanup.activeSetting.name)) {
						ResourceLoader5.lastFlag = rank;
					}
				} else {
					// Removal from an empty list returns at once; otherwise the match needs both
					// the name and the world to agree.
					if (1413571943 * FriendsChatState.memberCount == 0) {
						packet.pendingPacket = null;
						return true;
					}

					int index = 0;

					for (index = 0; index < FriendsChatState.memberCount * 1413571943; index++) {
						if (DefinitionDecoder.sharedModels[index].name.equals(displayName) && DefinitionDecoder.sharedModels[index].world * 1767227525 == world) {
							break;
						}
					}

					// The entries after the match move down one place; the count then shrinks by
					// one and the freed last slot is set to null.
					if (index < 1413571943 * FriendsChatState.memberCount) {
						while (index < FriendsChatState.memberCount * 1413571943 - 1) {
							DefinitionDecoder.sharedModels[index] = DefinitionDecoder.sharedModels[index + 1];
							index++;
						}

						FriendsChatState.memberCount -= -965417385;
						DefinitionDecoder.sharedModels[1413571943 * FriendsChatState.memberCount] = null;
					}
				}

				client.friendsChatTick = client.cycle * -1682547517;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_TOGGLE == packet.pendingPacket) {
				int mapId = stream.readIntBE((byte) 9);
				boolean enabled = stream.readUnsignedByteSub2((short) 238) == 1;
				SceneRegion2.processUpdates(-918507608);
				IntQuadField.setEffectFlag(mapId, enabled, -1143799325);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.VARP_LARGE == packet.pendingPacket) {
				// Reads a varp id and a one-byte value and stores the value against the varp
				// definition loaded from Grade.cache.
				int varpId = stream.readUnsignedShort((byte) 92);
				int value = stream.readUnsignedByteSub((byte) -82);
				ConnectionPool.definitions.lookup.storeDecoded(Grade.cache.loadFile(varpId, 33985), value, (byte) -24);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_TARGET) {
				int component = stream.readIntMixed3(-1151542425);
				int target = stream.readUnsignedShort((byte) 35);
				SceneRegion2.processUpdates(-1916558713);
				AbstractPacketHandler.allocateMessage(component, target, (byte) -9);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_EVENTS == packet.pendingPacket) {
				// Sets event flags on a range of child slots of one component. In either bound,
				// 65535 becomes -1, and slot -1 keys the component itself.
				int end = stream.readShortAdd(1237778651);
				if (end == 65535) {
					end = -1;
				}

				int start = stream.readShortMixed3((byte) -56);
				if (65535 == start) {
					start = -1;
				}

				int events = stream.readIntMixed3(-454697426);
				int component = stream.readIntMixed3(-1499691988);
				SceneRegion2.processUpdates(1563701753);

				// Each slot's node is replaced, not edited. The events value always changes, while
				// the sequence number comes from the old node, or from the component's parameter
				// map for slot -1, or is -1 for a new child.
				for (int slot = start; slot <= end; slot++) {
					// The component id fills the upper 32 bits and the slot is added below it, so
					// component 1 and slot 3 give the key 4294967299.
					long key = slot + ((long) component << 32);
					PacketFlags node = (PacketFlags) client.componentEvents.findNode(key);
					PacketFlags replacement;
					if (node == null) {
						if (-1 == slot) {
							replacement = new PacketFlags(events, ModeCode.findEntity(component, (byte) 123).parameterMap.sequenceNumber * 1706934321);
						} else {
							replacement = new PacketFlags(events, -1);
						}
					} else {
						replacement = new PacketFlags(events, 1706934321 * node.sequenceNumber);
						node.unlink((byte) 8);
					}

					client.componentEvents.addNode(replacement, key);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MESSAGE_PRIVATE == packet.pendingPacket) {
				// Private message: same duplicate check and filters as channel chat, with no
				// channel label; rank.flagA selects chat type 7, and otherwise type 3 is used.
				boolean hasDisplayName = stream.readUnsignedByte((byte) 57) == 1;
				String name = stream.readString(1560878347);
				String displayName = name;
				if (hasDisplayName) {
					displayName = stream.readString(1560878347);
				}

				long idHigh = stream.readUnsignedShort((byte) 43);
				long idLow = stream.readIntBE((byte) -1929742170);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -68), stream.readUnsignedByte((byte) 45), (byte) 55);
				long messageId = idLow + (idHigh << 32);
				boolean ignored = false;

				for (int index = 0; index < 100; index++) {
					if (client.recentMessageIds[index] == messageId) {
						ignored = true;
						break;
					}
				}

				if (!ignored && rank.flagB) {
					if (client.chatFiltered && !client.filterExempt || client.filterAll) {
						ignored = true;
					} else if (ScriptUtils.isInNameList(displayName, (byte) 40)) {
						ignored = true;
					}
				}

				if (!ignored) {
					client.recentMessageIds[client.recentMessageIndex * -1688708661] = messageId;
					client.recentMessageIndex = 527500259 * ((1 + -1688708661 * client.recentMessageIndex) % 100);
					String text = ChatFilter.apply(BoolIntField.readBoundedString(stream, 32767, 1140932339), 574225673);
					int messageType = rank.flagA ? 7 : 3;
					if (-1 != -1996624679 * rank.priority) {
						AbstractViewController.openWidget(messageType, 0, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) -32) + name, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) -12) + displayName, name, text, null, -1, -1258291260);
					} else {
						AbstractViewController.openWidget(messageType, 0, name, displayName, name, text, null, -1, -1141778376);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.UPDATE_REBOOT_TIMER) {
				// In the game states that isAllowedType accepts, the value is scaled by 2.5 and
				// truncated, so 100 becomes 250. In other states the raw value is stored.
				if (WidgetType.isAllowedType(client.gameState * 625121461, (short) 2047)) {
					client.reconnectDelay = (int) (stream.readUnsignedShort((byte) 74) * 2.5F) * -235350327;
				} else {
					client.reconnectDelay = stream.readUnsignedShort((byte) 47) * 1529424782;
				}

				client.statusTick = -1101852453 * client.cycle;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MUSIC_FADE) {
				int first = stream.readUnsignedShort((byte) 110);
				int second = stream.readUnsignedShort((byte) 107);
				DisplayMode.cacheStore.fadeMusic(first, second, 1734922597);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_TARGET_MASK == packet.pendingPacket) {
				// Same slot walk as IF_SET_EVENTS, but here the target mask is always replaced and
				// the flags are kept: from the old node, from the component's parameter map for
				// slot -1, or 0 for a new child.
				int end = stream.readShortAdd(1237778651);
				if (end == 65535) {
					end = -1;
				}

				int component = stream.readIntMixed2((byte) 4);
				int targetMask = stream.readShortAdd(1237778651);
				int start = stream.readUnsignedShortLE2((byte) 1179616205);
				if (65535 == start) {
					start = -1;
				}

				SceneRegion2.processUpdates(-671659765);

				for (int slot = start; slot <= end; slot++) {
					long key = slot + ((long) component << 32);
					PacketFlags node = (PacketFlags) client.componentEvents.findNode(key);
					PacketFlags replacement;
					if (null == node) {
						if (-1 == slot) {
							replacement = new PacketFlags(ModeCode.findEntity(component, (byte) 34).parameterMap.flags * 327449817, targetMask);
						} else {
							replacement = new PacketFlags(0, targetMask);
						}
					} else {
						replacement = new PacketFlags(327449817 * node.flags, targetMask);
						node.unlink((byte) 8);
					}

					client.componentEvents.addNode(replacement, key);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MESSAGE_PRIVATE_QUICKCHAT) {
				// Quick-chat private message: consults only the name list, with chat type 18, no
				// channel label and the phrase id passed through.
				boolean hasDisplayName = stream.readUnsignedByte((byte) 16) == 1;
				String name = stream.readString(1560878347);
				String displayName = name;
				if (hasDisplayName) {
					displayName = stream.readString(1560878347);
				}

				long idHigh = stream.readUnsignedShort((byte) 110);
				long idLow = stream.readIntBE((byte) -2018811261);
				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -48), stream.readUnsignedByte((byte) -39), (byte) 13);
				int phraseId = stream.readUnsignedShort((byte) 56);
				long messageId = idLow + (idHigh << 32);
				boolean ignored = false;

				for (int index = 0; index < 100; index++) {
					if (client.recentMessageIds[index] == messageId) {
						ignored = true;
						break;
					}
				}

				if (!ignored && rank.flagB && ScriptUtils.isInNameList(displayName, (byte) 17)) {
					ignored = true;
				}

				if (!ignored) {
					client.recentMessageIds[-1688708661 * client.recentMessageIndex] = messageId;
					client.recentMessageIndex = 527500259 * ((1 + -1688708661 * client.recentMessageIndex) % 100);
					String text = MapRegionLoader.sharedInstance.getModelData(phraseId, 110721921).formatValues(stream, 1673547536);
					if (-1 != rank.priority * -1996624679) {
						AbstractViewController.openWidget(18, 0, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -49) + name, ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) 100) + displayName, name, text, null, phraseId, -1430066772);
					} else {
						AbstractViewController.openWidget(18, 0, name, displayName, name, text, null, phraseId, -591647765);
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_PLAYER_OPTION == packet.pendingPacket) {
				// Slots 1 to 8 map to entries 0 to 7, and any other slot is read and ignored. The
				// literal text "null", in any letter case, clears the option. A cursor of 65535
				// becomes -1, and a priority of 0 marks the option as deprioritized.
				int slot = stream.readUnsignedByteSub2((short) 238);
				String option = stream.readString(1560878347);
				int priority = stream.readUnsignedByte((byte) -16);
				int cursor = stream.readUnsignedShortLE2((byte) 1179616205);
				if (65535 == cursor) {
					cursor = -1;
				}

				if (slot >= 1 && slot <= 8) {
					if (option.equalsIgnoreCase("null")) {
						option = null;
					}

					client.playerOptions[slot - 1] = option;
					client.playerOptionCursors[slot - 1] = cursor;
					client.playerOptionDeprioritized[slot - 1] = priority == 0;
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_INT == packet.pendingPacket) {
				int value = stream.readIntMixed4(-1617177565);
				int component = stream.readShortAdd(1237778651);
				SceneRegion2.processUpdates(1516613907);
				ScriptTables.configureSession(component, value, -966533869);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.NPC_SET_COLOUR == packet.pendingPacket) {
				// The override table is created from the NPC's entry on first use; the slot index
				// is not range-checked here.
				int colour = stream.readIntMixed2((byte) 4);
				int slot = stream.readShortMixed3(1076839393);
				int npcIndex = stream.readUnsignedShort((byte) 26);
				int texture = stream.readShortSignedAlt((byte) 30);

				ObjectHolder node = (ObjectHolder) client.npcTable.findNode(npcIndex);
				if (null != node) {
					EntityContext com = (EntityContext) node.value;
					if (com.slotOverrides == null) {
						com.slotOverrides = new CacheIndexData(com.entry);
					}

					com.slotOverrides.ids[slot] = colour;
					com.slotOverrides.alphas[slot] = (short) texture;
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_MOVE_SUB) {
				// Moves the sub-interface node from one component to another. The target's old
				// contents are updated first, with the flag set when there is no source group or
				// the widths differ.
				int from = stream.readIntMixed3(-473738036);
				int to = stream.readIntBE((byte) 74);
				SceneRegion2.processUpdates(1348660196);
				ActionBase group = (ActionBase) client.subInterfaces.findNode(from);
				ActionBase targetGroup = (ActionBase) client.subInterfaces.findNode(to);
				if (null != targetGroup) {
					CacheConfig.updatePlayers(targetGroup, null == group || 646947253 * group.width != targetGroup.width * 646947253, false, -465618077);
				}

				// The moved node is unlinked and re-added under the target key, so lookups by the
				// old component id no longer find it.
				if (null != group) {
					group.unlink((byte) 8);
					client.subInterfaces.addNode(group, to);
				}

				ComponentFrame block = ModeCode.findEntity(from, (byte) 103);
				if (null != block) {
					FrameUpdater.markRedraw(block, (byte) -109);
				}

				ComponentFrame targetBlock = ModeCode.findEntity(to, (byte) 99);
				if (targetBlock != null) {
					FrameUpdater.markRedraw(targetBlock, (byte) -62);
					// The target component's group, taken from the upper 16 bits of its cache key,
					// picks the sectors entry passed with the event.
					FrameLinker.dispatchEvent(sectors[1134545283 * targetBlock.cacheKeyAl >>> 16], targetBlock, true, 821368773);
				}

				// -1 means no root interface is open, so notifyTarget runs only when a root
				// exists.
				if (-1 != -485036517 * client.rootInterface) {
					DefinitionSet.notifyTarget(client.rootInterface * -485036517, 1, (byte) 2);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_NPC) {
				int component = stream.readIntMixed3(-1691487246);
				int npcId = stream.readUnsignedShortLE2((byte) 1179616205);
				SceneRegion2.processUpdates(-38579682);
				ScriptCommands2.configureEntry(component, 6, npcId, -1, -2100549604);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SPOTANIM_SPECIFIC) {
				// Plays, replaces or clears a spot animation on a tile, an NPC or a player. A spot
				// animation id of 65535 becomes -1, which means clear.
				int slot = stream.readShortMixed3(-1386567405);
				int settings = stream.readUnsignedByte((byte) -7);
				int spotAnimId = stream.readShortMixed3((byte) -9);
				if (65535 == spotAnimId) {
					spotAnimId = -1;
				}

				int target = stream.readIntMixed4(-1617177565);
				int delay = stream.readShortMixed3((byte) -72);
				int height = stream.readShortMixed3((byte) -92);
				// The settings byte packs three fields: bits 0-2 are the effect slot, bits 3-6 the
				// rotation (15 means -1), and bit 7 is restart. A byte of 155 gives slot 3,
				// rotation 3 and restart set.
				int effectSlot = settings & 7;
				int rotation = settings >> 3 & 15;
				if (15 == rotation) {
					rotation = -1;
				}

				boolean restart = (settings >> 7 & 1) == 1;
				// The target kind is tested from the highest bit down: bit 30 or 31 means a tile,
				// then bit 29 means an NPC, then bit 28 means a player. NPC and player indices are
				// the low 16 bits. A target with none of these bits set is ignored.
				if (target >> 30 != 0) {
					// target is a tile: plane in bits 28-29, x in bits 14-27, z in bits 0-13
					Coordinate base = client.worldView.getAnchor(-1453983080);
					int plane = target >> 28 & 3;
					int localX = (target >> 14 & 16383) - base.x * 97548161;
					int localZ = (target & 16383) - base.y * -875526773;
					// Tiles outside the loaded area are ignored entirely, neither cleared nor
					// created.
					if (localX >= 0 && localZ >= 0 && localX < client.worldView.getSizeX(1139361023) && localZ < client.worldView.getHeightTiles(155863333)) {
						// Clearing removes the tile's existing animation, keyed by localX in the
						// high 16 bits and localZ in the low bits, after stopping it.
						if (spotAnimId == -1) {
							SpawnMessage group = (SpawnMessage) client.spotAnimations.findNode(localX << 16 | localZ);
							if (group != null) {
								group.parent.stop(2095183802);
								group.unlink((byte) 8);
							}
						} else {
							// Converts to fine units at the tile centre, 512 per tile plus half a
							// tile, so localX 10 gives 5376.
							int fineX = 512 * localX + 256;
							int fineZ = 512 * localZ + 256;
							int level = plane;
							// The render level goes up one when that tile passes isBlockedLayer,
							// but never above 3; the plane itself is still passed unchanged.
							if (level < 3 && client.worldView.getIconFrame(1049598055).isBlockedLayer(localX, localZ, 1189113699)) {
								level++;
							}

							SpawnInfo group = new SpawnInfo(client.worldView.getFrameTemplate((short) 261), spotAnimId, delay, plane, level, fineX, Callback2.getTileHeight(fineX, fineZ, plane, -1072040133) - height, fineZ, localX, localX, localZ, localZ, effectSlot, restart, 0);
							client.spotAnimations.addNode(new SpawnMessage(group), localX << 16 | localZ);
						}
					}
				} else if (0 != target >> 29) {
					ObjectHolder node = (ObjectHolder) client.npcTable.findNode(target & 65535);
					if (null != node) {
						ModelLoader com = ((EntityContext) node.value).actionSlots[slot];
						if (spotAnimId == 65535) {
							spotAnimId = -1;
						}

						boolean apply = true;
						int currentId = com.state * -1866548837;
						// When both the new and current ids are set, an identical id consults the
						// sequence's lightness field when the definition is clipped and has a
						// sequence: 0 or 2 keeps the running one, and 1 restarts it. Different ids
						// are applied unless the new sequence's scaleY is lower than the current
						// one's.
						if (spotAnimId != -1 && currentId != -1) {
							if (currentId == spotAnimId) {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, -722508148);
								if (structDefinition.clipped && structDefinition.version * -1896213441 != -1) {
									int replayMode = ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * structDefinition.version, -787607640).lightness * -1258674061;
									if (0 == replayMode || replayMode == 2) {
										apply = false;
									} else if (replayMode == 1) {
										apply = true;
									}
								}
							} else {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, 653349568);
								ModelDef currentDefinition = TextNode.screen.getKeyed(currentId, 742699268);
								if (-1 != -1896213441 * structDefinition.version && -1896213441 * currentDefinition.version != -1) {
									DefinitionDecoder2 newSequence = ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * structDefinition.version, -787607640);
									DefinitionDecoder2 currentSequence = ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * currentDefinition.version, -787607640);
									if (-495266245 * newSequence.scaleY < currentSequence.scaleY * -495266245) {
										apply = false;
									}
								}
							}
						}

						if (apply) {
							com.state = spotAnimId * 1317995667;
							com.index = -2112490295 * height;
							com.flags = 538553495 * rotation;
							if (-1 != spotAnimId) {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, 529577058);
								// Clipped definitions play in mode 0 and others in mode 2, and
								// restart forces mode 1 whichever applies.
								int mode = structDefinition.clipped ? 0 : 2;
								if (restart) {
									mode = 1;
								}

								com.stream.play(structDefinition.version * -1896213441, delay, mode, false, (byte) 118);
							} else {
								com.stream.startSequenceSimple(-1, (byte) -74);
							}
						}
					}
				} else if (0 != target >> 28) {
					int playerIndex = target & 65535;
					InterfaceNode com;
					// The local player is not stored in the players array, so its index is
					// resolved to Cleanup.activeSetting instead.
					if (playerIndex == client.localPlayerIndex * 812726407) {
						com = Cleanup.activeSetting;
					} else {
						com = client.players[playerIndex];
					}

					if (com != null) {
						ModelLoader slotEffect = com.actionSlots[slot];
						if (65535 == spotAnimId) {
							spotAnimId = -1;
						}

						boolean apply = true;
						int currentId = slotEffect.state * -1866548837;
						if (-1 != spotAnimId && currentId != -1) {
							if (spotAnimId == currentId) {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, -1176807718);
								if (structDefinition.clipped && -1 != -1896213441 * structDefinition.version) {
									int replayMode = -1258674061 * ClientFlags.sharedRuntime.lookupDefinition(structDefinition.version * -1896213441, -787607640).lightness;
									if (0 == replayMode || 2 == replayMode) {
										apply = false;
									} else if (1 == replayMode) {
										apply = true;
									}
								}
							} else {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, -266805353);
								ModelDef currentDefinition = TextNode.screen.getKeyed(currentId, -1240607492);
								if (-1896213441 * structDefinition.version != -1 && -1896213441 * currentDefinition.version != -1) {
									DefinitionDecoder2 newSequence = ClientFlags.sharedRuntime.lookupDefinition(structDefinition.version * -1896213441, -787607640);
									DefinitionDecoder2 currentSequence = ClientFlags.sharedRuntime.lookupDefinition(currentDefinition.version * -1896213441, -787607640);
									if (-495266245 * newSequence.scaleY < -495266245 * currentSequence.scaleY) {
										apply = false;
									}
								}
							}
						}

						if (apply) {
							slotEffect.state = 1317995667 * spotAnimId;
							slotEffect.index = -2112490295 * height;
							slotEffect.flags = rotation * 538553495;
							// The player branch also stores the effect slot in ticks; the NPC
							// branch above sets only state, index and flags.
							slotEffect.ticks = effectSlot * -1786866201;
							if (spotAnimId != -1) {
								ModelDef structDefinition = TextNode.screen.getKeyed(spotAnimId, -1574901260);
								int mode = structDefinition.clipped ? 0 : 2;
								if (restart) {
									mode = 1;
								}

								slotEffect.stream.play(-1896213441 * structDefinition.version, delay, mode, false, (byte) 124);
							} else {
								slotEffect.stream.startSequenceSimple(-1, (byte) -3);
							}
						}
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.CAMERA_MOVE == packet.pendingPacket) {
				// The height is sent in coarse units and shifted left by 2 before use, so 300
				// becomes 1200; CAMERA_LOOK does the same.
				int localX = stream.readUnsignedByteSub2((short) 238);
				int height = stream.readUnsignedShort((byte) 90) << 2;
				int speed = stream.readUnsignedByte((byte) -22);
				int acceleration = stream.readShortMixed3(-52600482);
				int localZ = stream.readUnsignedByteSub2((short) 238);
				SceneRegion2.processUpdates(-219332840);
				ComponentLoader.setWorldState(speed, localX, height, localZ, acceleration, true, 1604136348);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_VARS_RESET) {
				// Replaces the clan var store with an empty one, while CLAN_VARS_CLEAR sets it to
				// null so the next update creates one.
				ClanVars.current = new CacheSlotC(AppletLoader.sharedSettings);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_INPUT_TEXT) {
				InterfaceRefresh.setInputText(stream.readString(1560878347), -1973197196);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.RESET_DISPLAY_MODE) {
				SceneRegion2.processUpdates(-905233144);
				TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 98), (byte) 5);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MUSIC_STOP) {
				DisplayMode.cacheStore.stopMusic(stream.readUnsignedShort((byte) 52), (byte) -99);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.UPDATE_WEIGHT) {
				client.weight = stream.readShortSub() * -655117743;
				client.statusTick = client.cycle * -1101852453;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_OPEN_SUB_PLAYER) {
				int type = stream.readUnsignedByte((byte) 51);
				int interfaceId = stream.readShortAdd(1237778651);
				int secondKey = stream.readIntMixed4(-1617177565);
				int playerIndex = stream.readShortAdd(1237778651);
				int firstKey = stream.readIntBE((byte) -8);
				int parent = stream.readIntMixed4(-1617177565);
				int fourthKey = stream.readIntMixed2((byte) 4);
				int thirdKey = stream.readIntMixed3(-1277203022);
				SceneRegion2.processUpdates(2005529888);
				MouseInput.loadScene(parent, new ArrayIndexAction(interfaceId, type, playerIndex), new int[] { firstKey, secondKey, thirdKey, fourthKey }, false, -2105799731);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_VALUE) {
				int component = stream.readUnsignedShortLE2((byte) 1179616205);
				int value = stream.readIntMixed3(-662116379);
				SceneRegion2.processUpdates(-1006608359);
				ScriptTables.configureSession(component, value, (byte) -105);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.VARBIT_LARGE == packet.pendingPacket) {
				// Takes the full int value, while VARBIT_SMALL below takes a signed byte; both
				// store through the varbit definition fetched by id.
				int value = stream.readIntBE((byte) -63);
				int varbitId = stream.readShortMixed3((byte) -5);
				ConnectionPool.definitions.lookup.storeValue(FrameTimer.sharedInstance.getSpriteChecked(varbitId, (byte) 1), value, 729564174);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MESSAGE_QUICKCHAT_ECHO) {
				// Echo of the player's own quick chat, type 19; no duplicate check or filter
				// applies.
				String name = stream.readString(1560878347);
				int phraseId = stream.readUnsignedShort((byte) 122);
				AbstractViewController.openWidget(19, 0, name, name, name, MapRegionLoader.sharedInstance.getModelData(phraseId, -129997813).formatValues(stream, 1673547536), null, phraseId, -1299911036);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_CHANNEL_SYSTEM_MESSAGE) {
				// System message with no sender, so the three name arguments are empty strings. It
				// still needs a channel of the chosen kind and passes the duplicate check, and
				// then uses chat type 43 or 46.
				boolean guest = stream.readUnsignedByte((byte) 58) == 1;
				// The message id is assembled inline the same way as in the other chat handlers:
				// the 16-bit high part shifted 32 places, plus the int.
				long messageId = ((long) stream.readUnsignedShort((byte) 123) << 32) + stream.readIntBE((byte) -1662179743);
				boolean ignored = false;
				EventHandler src = guest ? FlagsField.defaultHandler : TextUtils.sharedState;
				if (null != src) {
					for (int index = 0; index < 100; index++) {
						if (messageId == client.recentMessageIds[index]) {
							ignored = true;
							break;
						}
					}
				} else {
					ignored = true;
				}

				if (!ignored) {
					client.recentMessageIds[client.recentMessageIndex * -1688708661] = messageId;
					client.recentMessageIndex = (client.recentMessageIndex * -1688708661 + 1) % 100 * 527500259;
					AbstractViewController.openWidget(guest ? 43 : 46, 0, "", "", "", BoolIntField.readBoundedString(stream, 32767, 500156232), src.title, -1, -702653333);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_NPC_HEAD) {
				int npcId = stream.readIntMixed4(-1617177565);
				int component = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(669095159);
				ScriptCommands2.configureEntry(component, 2, npcId, -1, -1800081251);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.GAME_ADDRESS == packet.pendingPacket) {
				// Stores the new game address in the spare slot, points the archive at it and
				// closes the current connection, yet returns true.
				String host = stream.readString(1560878347);
				int port = stream.readUnsignedShort((byte) 25);
				ConnectionStage.spareSlot.host = host;
				ConnectionStage.spareSlot.hash = port * -20184273;
				PooledNode2.updateLayoutOffsets(-486463640);
				ByteArrays.cache.archive.configure(ConnectionStage.spareSlot.host, ConnectionStage.spareSlot.getPortChecked((byte) -79), (byte) 1);
				client.connection.closeConnection(-1666486809);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_ENVIRONMENT == packet.pendingPacket) {
				// A failed readUpdate passes null as the model, but its stamp is still read and
				// passed on.
				EntityUpdate object = new EntityUpdate();
				boolean decoded = object.readUpdate(stream, -471392896);
				client.worldView.getTileScene(-777325032).setModel(client.worldView, decoded ? object : null, object.getStamp(-1451719782), 1840059333);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_MAP_ANIM == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_10, (byte) -73);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MIDI_JINGLE) {
				int jingle = stream.readUnsignedShortLE2((byte) 1179616205);
				if (jingle == 65535) {
					jingle = -1;
				}

				DisplayMode.cacheStore.startPhase(jingle, 255, 240299245);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_MODEL_ANGLES) {
				int yaw = stream.readUnsignedShort((byte) 79);
				int roll = stream.readShortMixed3((byte) -68);
				int pitch = stream.readShortAdd(1237778651);
				int component = stream.readIntMixed4(-1617177565);
				SceneRegion2.processUpdates(670948481);
				NodeList.initEntry(component, pitch, yaw, roll, -1976343395);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_LINK) {
				int first = stream.readIntMixed2((byte) 4);
				int second = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(-1834573528);
				ComponentLinks.link(first, second, (byte) 64);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_PLAYER_HEAD) {
				int component = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(834317290);
				ScriptCommands2.configureEntry(component, 3, client.localPlayerIndex * 812726407, 0, -1862300633);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MIDI_SONG_DELAYED == packet.pendingPacket) {
				int delay = stream.readShortMixed3(19073816);
				int song = stream.readUnsignedShortLE2((byte) 1179616205);
				if (song == 65535) {
					song = -1;
				}

				DisplayMode.cacheStore.playSongDelayed(song, delay, (byte) -11);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_SELECTION == packet.pendingPacket) {
				// The stored value and the overlay render change only when the selection differs
				// from the current one; SET_TARGET follows the same pattern.
				int selection = stream.readIntMixed2((byte) 4);
				if (selection != 632206361 * ServerLimits.value) {
					ServerLimits.value = -1609340887 * selection;
					ResourceCache.renderOverlay(ModeCode.CODE_22, -1, -1, -1213094061);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_CLOSE_SUB == packet.pendingPacket) {
				// Closes the group under the component if there is one, then repaints and clears
				// the active component whether or not a group was found.
				int component = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(880549855);
				ActionBase group = (ActionBase) client.subInterfaces.findNode(component);
				if (group != null) {
					CacheConfig.updatePlayers(group, true, false, -688591890);
				}

				if (null != client.activeComponent) {
					FrameUpdater.markRedraw(client.activeComponent, (byte) -116);
					client.activeComponent = null;
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.NPC_INFO) {
				GameMode2.resetWorldState(false, (byte) -93);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.HIDE_HINTS == packet.pendingPacket) {
				StackOps.setRenderFlag(false, (byte) -9);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_PROJECTILE == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_18, (byte) -126);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SOCIAL_DATA) {
				// After the flag byte the rest of the payload, length minus one, is copied in
				// reverse into bs before loadArchive.
				boolean flag = stream.readUnsignedByte((byte) -92) == 1;
				byte[] bs = new byte[815229371 * packet.pendingLength - 1];
				stream.readBytesReversed(bs, 0, 815229371 * packet.pendingLength - 1, 1048996092);
				LoadFlags.loadArchive(flag, bs, -1061730042);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_SOUND_VOLUME == packet.pendingPacket) {
				int volume = stream.readUnsignedShort((byte) 120);
				DisplayMode.cacheStore.setSoundVolume(volume, 1307268386);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_DISPLAY_MODE) {
				// The resizable flag chooses mode 6 and otherwise mode 3 in requestUpdate.
				boolean resizable = stream.readUnsignedByte((byte) 38) == 1;
				if (resizable) {
					SampleRates.requestUpdate(6, -1, -1, false, 117);
				} else {
					SampleRates.requestUpdate(3, -1, -1, false, 33);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_VARP_TYPE) {
				int typeId = stream.readUnsignedByte((byte) 16);
				VarpType object = (VarpType) ModelCache.findById(VarpTypes.values(-1845976855), typeId, (byte) 55);
				if (object == null) {
					object = VarpType.DEFAULT;
				}

				VarpSettings.setDefault(object, -665342745);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SOUND_EFFECT_DEFAULT) {
				// Like SOUND_EFFECT, but filed under the player-effects category with the rate
				// fixed at 256 instead of read from the packet.
				int soundId = stream.readUnsignedShort((byte) 6);
				if (65535 == soundId) {
					soundId = -1;
				}

				int loops = stream.readUnsignedByte((byte) 8);
				int delay = stream.readUnsignedShort((byte) 56);
				int volume = stream.readUnsignedByte((byte) 13);
				DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.PLAYER_EFFECTS.encode(-1291198450), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 256, delay, 2146900424);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.STOP_ALL_SOUNDS == packet.pendingPacket) {
				DisplayMode.cacheStore.stopAll(-1912197866);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.UPDATE_RUN_ENERGY) {
				client.runEnergy = stream.readUnsignedByte((byte) 74) * -1211344109;
				client.statusTick = -1101852453 * client.cycle;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.AREA_SOUND == packet.pendingPacket) {
				// The packed coordinates hold the plane from bit 28 up, x in bits 14-27 and z in
				// bits 0-13. x, z, range and fade range are shifted by 9 into fine units, so x
				// 3200 becomes 1638400 and a range of 5 becomes 2560.
				int soundId = stream.readIntMixed3(-1129487292);
				int coordinates = stream.readIntMixed2((byte) 4);
				int range = stream.readUnsignedByteSub2((short) 238);
				int fadeRange = stream.readUnsignedByteSub2((short) 238);
				int volume = stream.readUnsignedByteSub2((short) 238);
				DisplayMode.cacheStore.setTarget(soundId, volume, true, coordinates >> 28, (coordinates >> 14 & 16383) << 9, (coordinates & 16383) << 9, range << 9, fadeRange << 9, 1452243344);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.VARP_SMALL == packet.pendingPacket) {
				int value = stream.readIntBE((byte) -103);
				int varpId = stream.readShortMixed3((byte) -52);
				ConnectionPool.definitions.lookup.storeDecoded(Grade.cache.loadFile(varpId, 33985), value, (byte) -72);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_SOUND) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_8, (byte) -105);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_BYTE) {
				byte b = stream.readByteSub(-1154150406);
				int component = stream.readUnsignedShortLE2((byte) 1179616205);
				SceneRegion2.processUpdates(-1441263866);
				ScriptTables.configureSession(component, b, -1893504644);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.MAP_EFFECT) {
				// Any effect already in the slot is removed from the scene and the slot cleared
				// first; a new one is created only when effectId is not -1.
				int slot = stream.readUnsignedByte((byte) -54);
				int effectId = stream.readSmartOrMinusOne((byte) 3);
				if (null != client.mapEffects[slot]) {
					client.mapEffects[slot].addObjectsToScene(client.worldView.getFrameTemplate((short) 261), 2089486349);
					client.mapEffects[slot] = null;
				}

				if (effectId != -1) {
					client.mapEffects[slot] = new ModelHolder(Config.renderer, stream, effectId);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.OPEN_URL_WITH_FALLBACK == packet.pendingPacket) {
				// The first byte says whether a fallback URL follows, and the rest of the payload
				// holds the URL strings.
				if (MathUtil2.enabled && ViewportBounds.window != null) {
					SampleRates.requestUpdate(GameState.preferences.textureState.getScaledValue(1887733275), -1, -1, false, 382521222);
				}

				byte[] buf = new byte[packet.pendingLength * 815229371 - 1];
				boolean hasFallback = stream.readUnsignedByte((byte) -7) == 1;
				stream.readBytes(buf, 0, 815229371 * packet.pendingLength - 1, -836472821);
				ByteBuffer2 buffer = new ByteBuffer2(buf);

				String url = buffer.readString(1560878347);
				if (hasFallback) {
					String fallbackUrl = buffer.readString(1560878347);
					// An empty fallback reuses the main URL.
					if (fallbackUrl.length() == 0) {
						fallbackUrl = url;
					}

					// The fallback opens in the browser when JavaScript is off, when the OS name
					// starts with "mac", or when LinkOpener.open fails. Thanks to
					// short-circuiting, LinkOpener is only tried in the remaining case.
					if (!client.javascriptEnabled || SystemInfo.osName.startsWith("mac") || !LinkOpener.open(url, 1, FrameLinker.kind7.keyName((byte) -107), -521265043)) {
						Browser.openUrl(fallbackUrl, true, App.applet, (byte) 0);
					}
				} else {
					Browser.openUrl(url, true, App.applet, (byte) 0);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.FRIENDS_CHAT_FULL == packet.pendingPacket) {
				client.friendsChatTick = client.cycle * -1682547517;
				// An empty payload means this client has left the chat: owner, name, count and
				// member array are all cleared.
				if (0 == packet.pendingLength * 815229371) {
					client.friendsChatName = null;
					client.friendsChatOwner = null;
					FriendsChatState.memberCount = 0;
					DefinitionDecoder.sharedModels = null;
					packet.pendingPacket = null;
					return true;
				} else {
					client.friendsChatOwner = stream.readString(1560878347);
					boolean hasDisplayName = stream.readUnsignedByte((byte) -9) == 1;
					if (hasDisplayName) {
						// An optional second name string is read and discarded to keep the fields
						// aligned.
						stream.readString(1560878347);
					}

					client.friendsChatName = stream.readString(1560878347);
					ScriptConstants.sharedByte = stream.readByte(493601001);
					int count = stream.readUnsignedByte((byte) 6);
					// A count of 255 keeps the existing member list untouched and returns after
					// updating owner, name and the byte.
					if (255 == count) {
						packet.pendingPacket = null;
						return true;
					} else {
						FriendsChatState.memberCount = -965417385 * count;
						// The array always has 100 slots, however many members arrive, so later
						// single-member inserts have room.
						ChatMember[] members = new ChatMember[100];

						for (int index = 0; index < FriendsChatState.memberCount * 1413571943; index++) {
							members[index] = new ChatMember();
							members[index].displayName = stream.readString(1560878347);
							boolean hasName = stream.readUnsignedByte((byte) -6) == 1;
							if (hasName) {
								members[index].name = stream.readString(1560878347);
							} else {
								members[index].name = members[index].displayName;
							}

							members[index].sortKey = Container2.trimAndStrip(members[index].name, TextureOp.registry, -2094158998);
							members[index].world = stream.readUnsignedShort((byte) 43) * 1245198413;
							members[index].rank = stream.readByte(628133530);
							members[index].worldName = stream.readString(1560878347);
							// If the local player appears in the list, their rank is remembered in
							// ResourceLoader5.lastFlag.
							if (members[index].name.equals(Cleanup.activeSetting.name)) {
								ResourceLoader5.lastFlag = members[index].rank;
							}
						}

						int unusedCounter = 0;
						int remaining = 1413571943 * FriendsChatState.memberCount;

						// bubble sort by sort key
						while (remaining > 0) {
							// Each pass shrinks the unsorted range by one, and a pass with no swap
							// ends the sort early.
							boolean sorted = true;
							remaining--;

							for (int index = 0; index < remaining; index++) {
								if (members[index].sortKey.compareTo(members[index + 1].sortKey) > 0) {
									ChatMember member = members[index];
									members[index] = members[index + 1];
									members[index + 1] = member;
									sorted = false;
								}
							}

							if (sorted) {
								break;
							}
						}

						DefinitionDecoder.sharedModels = members;
						packet.pendingPacket = null;
						return true;
					}
				}
			} else if (ServerPacket.UPDATE_IGNORE_LIST == packet.pendingPacket) {
				// Entries repeat until the offset reaches the payload length. Bit 1 of each
				// entry's flags means a rename, and bit 2 means a temporary ignore.
				while (-129418455 * stream.offset < 815229371 * packet.pendingLength) {
					int flags = stream.readUnsignedByte((byte) -41);
					boolean renamed = (flags & 1) == 1;
					String name = stream.readString(1560878347);
					String previousName = stream.readString(1560878347);
					String note = stream.readString(1560878347);

					for (int index = 0; index < -1495886693 * client.ignoreCount; index++) {
						Ignore proposition = client.ignores[index];
						// A rename matches the old name and updates only the names. Otherwise a
						// match on the current name updates names and the note. In both cases
						// setting name to null marks the entry as handled.
						if (renamed) {
							if (previousName.equals(proposition.name)) {
								proposition.name = name;
								proposition.previousName = previousName;
								name = null;
								break;
							}
						} else if (name.equals(proposition.name)) {
							proposition.name = name;
							proposition.previousName = previousName;
							proposition.note = note;
							name = null;
							break;
						}
					}

					// Unmatched names are appended until the list holds 400; further entries are
					// read and dropped.
					if (null != name && -1495886693 * client.ignoreCount < 400) {
						Ignore proposition = new Ignore();
						client.ignores[-1495886693 * client.ignoreCount] = proposition;
						proposition.name = name;
						proposition.previousName = previousName;
						proposition.note = note;
						proposition.temporary = 2 == (flags & 2);
						client.ignoreCount += 955593107;
					}
				}

				client.friendListTick = 914178691 * client.cycle;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.LOC_ANIM == packet.pendingPacket) {
				// The packed coordinates follow the layout used by spot animations. The layer
				// comes from locTypeLayers indexed by shape, and x and z are turned into local
				// tiles against the world view's anchor.
				int coordinates = stream.readIntMixed3(-881445190);
				int plane = coordinates >> 28 & 3;
				int x = coordinates >> 14 & 16383;
				int z = coordinates & 16383;
				int shapeAndRotation = stream.readUnsignedByteSub((byte) -115);
				int shape = shapeAndRotation >> 2;
				int rotation = shapeAndRotation & 3;
				int layer = client.locTypeLayers[shape];
				int animation = stream.readShortMixed3(160866409);
				int locId = stream.readIntMixed2((byte) 4);
				Coordinate base = client.worldView.getAnchor(1701694004);
				SceneOps.updateTileObjects(plane, x - 97548161 * base.x, z - base.y * -875526773, layer, shape, rotation, locId, animation, 150838680);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.UPDATE_FRIEND_LIST) {
				// Entries repeat to the end of the payload. World name, clan rank and world flags
				// are only present when world is above 0, and status bits 2 and 1 give the
				// referred and referrer flags.
				while (stream.offset * -129418455 < 815229371 * packet.pendingLength) {
					boolean renamed = stream.readUnsignedByte((byte) -84) == 1;
					String name = stream.readString(1560878347);
					String previousName = stream.readString(1560878347);
					int world = stream.readUnsignedShort((byte) 86);
					int platform = stream.readUnsignedByte((byte) 14);
					int status = stream.readUnsignedByte((byte) -43);
					boolean referred = (status & 2) != 0;
					boolean referrer = (status & 1) != 0;
					String worldName = "";
					int clanRank = -1;
					int worldFlags = 0;
					if (world > 0) {
						worldName = stream.readString(1560878347);
						clanRank = stream.readUnsignedByte((byte) 36);
						worldFlags = stream.readIntBE((byte) -11);
					}

					String note = stream.readString(1560878347);

					for (int index = 0; index < -1794345753 * client.friendCount; index++) {
						Friend clan = client.friends[index];
						if (renamed) {
							if (previousName.equals(clan.name)) {
								clan.name = name;
								clan.previousName = previousName;
								name = null;
								break;
							}
						} else if (name.equals(clan.name)) {
							// A change of world updates the notification queue. A queued entry for
							// the same name is removed, with no new one pushed, when the friend
							// now has a world and that entry's mode is 0, or when the world is now
							// 0 and that entry's mode is not 0.
							if (-1895507603 * clan.world != world) {
								boolean notify = true;

								for (LogoutManager note2 = (LogoutManager) client.friendNotifications.first(201387925); null != note2; note2 = (LogoutManager) client.friendNotifications.next((byte) -4)) {
									if (note2.name.equals(name)) {
										if (world != 0 && 0 == note2.mode) {
											note2.removeSafe((byte) 15);
											notify = false;
										} else if (world == 0 && note2.mode != 0) {
											note2.removeSafe((byte) 15);
											notify = false;
										}
									}
								}

								if (notify) {
									client.friendNotifications.push(new LogoutManager(name, world), -1778153648);
								}

								clan.world = -50063259 * world;
							}

							clan.previousName = previousName;
							clan.worldName = worldName;
							clan.platform = platform * 302115141;
							clan.clanRank = clanRank * 401514323;
							clan.referred = referred;
							clan.referrer = referrer;
							clan.note = note;
							clan.worldFlags = worldFlags * 1179867547;
							name = null;
							break;
						}
					}

					// New friends are appended until the list holds 400; the world is stored as
					// sent, with no notification.
					if (name != null && -1794345753 * client.friendCount < 400) {
						Friend clan = new Friend();
						client.friends[-1794345753 * client.friendCount] = clan;
						clan.name = name;
						clan.previousName = previousName;
						clan.world = world * -50063259;
						clan.worldName = worldName;
						clan.platform = 302115141 * platform;
						clan.clanRank = clanRank * 401514323;
						clan.referred = referred;
						clan.referrer = referrer;
						clan.note = note;
						clan.worldFlags = worldFlags * 1179867547;
						client.friendCount += 316366551;
					}
				}

				// The list state and tick are updated before sorting; each sort pass swaps only
				// adjacent pairs and stops early after a pass without swaps.
				client.listState = -806339342;
				client.friendListTick = client.cycle * 914178691;
				int unusedCounter = 0;
				int remaining = client.friendCount * -1794345753;

				// bubble sort: same world first, then online, then referred, then referrer
				while (remaining > 0) {
					boolean sorted = true;
					remaining--;

					for (int index = 0; index < remaining; index++) {
						boolean swap = false;
						Friend clan = client.friends[index];
						Friend nextClan = client.friends[index + 1];
						if (-1895507603 * clan.world != ScriptOps4.sharedRef.hash * -1232722993 && ScriptOps4.sharedRef.hash * -1232722993 == -1895507603 * nextClan.world) {
							swap = true;
						}

						if (!swap && -1895507603 * clan.world == 0 && 0 != nextClan.world * -1895507603) {
							swap = true;
						}

						if (!swap && !clan.referred && nextClan.referred) {
							swap = true;
						}

						if (!swap && !clan.referrer && nextClan.referrer) {
							swap = true;
						}

						if (swap) {
							clan = client.friends[index];
							client.friends[index] = client.friends[index + 1];
							client.friends[index + 1] = clan;
							sorted = false;
						}
					}

					if (sorted) {
						break;
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_OBJ_REVEAL == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_7B, (byte) -82);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_BATCH == packet.pendingPacket) {
				// Reads the zone base, then dispatches sub-packets until the payload ends, each
				// starting with a byte that indexes ScriptValueType.valuesArray().
				ResourceDefinition.instanceCounter = (stream.readByteNeg(1961210667) << 3) * -1624445697;
				ScriptUtils.lastSeen = stream.readUnsignedByteSub2((short) 238) * -220179755;
				ConnectionStage.counter = (stream.readByteSub(489717610) << 3) * 1301358455;

				while (-129418455 * stream.offset < packet.pendingLength * 815229371) {
					SlotSyncTracker.dispatchPacket(ScriptValueType.valuesArray()[stream.readUnsignedByte((byte) -73)], (byte) -82);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.RESET_COMPONENT_ANIMS) {
				SceneRegion2.processUpdates(243438584);
				DisplayState.resetComponentAnimations(795600255);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_COMPONENT_SETTINGS) {
				// The range is half-open, from start up to end minus one. The int for each index
				// is read only when the group exists, and an index beyond that group's entries or
				// with a null entry has its value dropped.
				int group = stream.readUnsignedShort((byte) 70);
				int start = stream.readUnsignedShort((byte) 80);
				int end = stream.readUnsignedShort((byte) 34);
				SceneRegion2.processUpdates(-827435743);
				if (sectors[group] != null) {
					for (int index = start; index < end; index++) {
						int setting = stream.readIntBE((byte) -1829035435);
						if (index < sectors[group].entries.length && sectors[group].entries[index] != null) {
							sectors[group].entries[index].setting = -2092762123 * setting;
						}
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_AMBIENT_VOLUME == packet.pendingPacket) {
				int volume = stream.readUnsignedShort((byte) 66);
				DisplayMode.cacheStore.adjustLevel(GameMode.AMBIENT.encode(0), volume, -1606435384);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SERVER_TICK) {
				client.focusedPlayerIndex = stream.readMediumBE(990816522) * -741255395;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.HINT_ARROW) {
				// The header's upper 3 bits pick the arrow slot and its lower 5 bits the type, so
				// 65 means slot 2 and type 1. Type 0 clears that slot.
				int header = stream.readUnsignedByte((byte) -3);
				int slot = header >> 5;
				int type = header & 31;
				if (type == 0) {
					client.hintArrows[slot] = null;
					packet.pendingPacket = null;
					return true;
				} else {
					ModeSwitch loc = new ModeSwitch();
					loc.page = type * -218535971;
					loc.state = stream.readUnsignedByte((byte) -75) * -167264645;
					// An icon index outside headIcons drops the arrow without storing it.
					if (loc.state * 1539338419 >= 0 && 1539338419 * loc.state < FlagConfigA.headIcons.length) {
						// Types 1 and 10 carry an index and a kind; types 2 to 6 carry a tile
						// position instead, with a per-type starting offset, and are then stored
						// under a single page value.
						if (1 == 2061314165 * loc.page || 10 == 2061314165 * loc.page) {
							loc.index = stream.readUnsignedShort((byte) 92) * -2073330189;
							loc.kind = stream.readUnsignedShort((byte) 81) * -1009051661;
							stream.offset -= 1778498460;
						} else if (2061314165 * loc.page >= 2 && loc.page * 2061314165 <= 6) {
							if (2 == loc.page * 2061314165) {
								loc.frameCount = -1514500352;
								loc.clickCount = 937062656;
							}

							if (2061314165 * loc.page == 3) {
								loc.frameCount = 0;
								loc.clickCount = 937062656;
							}

							if (4 == 2061314165 * loc.page) {
								loc.frameCount = 1265966592;
								loc.clickCount = 937062656;
							}

							if (2061314165 * loc.page == 5) {
								loc.frameCount = -1514500352;
								loc.clickCount = 0;
							}

							if (loc.page * 2061314165 == 6) {
								loc.frameCount = -1514500352;
								loc.clickCount = 1874125312;
							}

							loc.page = -437071942;
							loc.queueSize = stream.readUnsignedByte((byte) -30) * 347271809;
							Coordinate base = client.worldView.getAnchor(-1129683094);
							loc.frameCount += (stream.readUnsignedShort((byte) 118) - 97548161 * base.x << 9) * 212187791;
							loc.clickCount += (stream.readUnsignedShort((byte) 58) - base.y * -875526773 << 9) * -1388848527;
							loc.unit = (stream.readUnsignedByte((byte) 15) << 2) * -1578276877;
							loc.lastX = stream.readUnsignedShort((byte) 98) * 1692853117;
						}

						// Every stored arrow ends with this int, whatever its type.
						loc.slotCount = stream.readIntBE((byte) -60) * 1060903809;
						client.hintArrows[slot] = loc;
						packet.pendingPacket = null;
						return true;
					} else {
						packet.pendingPacket = null;
						return true;
					}
				}
			} else if (packet.pendingPacket == ServerPacket.CLAN_CHANNEL_FULL) {
				// A payload of only the guest byte clears that channel; a longer one replaces it
				// with an EventHandler decoded from the rest.
				client.clanChannelTick = 935887209 * client.cycle;
				boolean guest = stream.readUnsignedByte((byte) -69) == 1;
				if (1 == packet.pendingLength * 815229371) {
					if (guest) {
						FlagsField.defaultHandler = null;
					} else {
						TextUtils.sharedState = null;
					}

					packet.pendingPacket = null;
					return true;
				} else {
					if (guest) {
						FlagsField.defaultHandler = new EventHandler(stream);
					} else {
						TextUtils.sharedState = new EventHandler(stream);
					}

					packet.pendingPacket = null;
					return true;
				}
			} else if (packet.pendingPacket == ServerPacket.RESET_VARS) {
				// Resets all variables in the lookup and bumps varResetCount.
				ConnectionPool.definitions.lookup.reset((byte) 32);
				client.varResetCount += 920723552;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IF_SET_OFFSET) {
				int x = stream.readShortSignedAlt((byte) 60);
				int component = stream.readIntMixed4(-1617177565);
				int y = stream.readShortAdd(-1608590642);
				SceneRegion2.processUpdates(887191315);
				PingService.configureSlot(component, x, y, (byte) 8);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.VERIFY_DATA) {
				// Moves the offset forward. Only when checkDigest accepts the data are the native
				// members read, starting 28 bytes before the resulting offset.
				stream.offset += 435412668;
				if (stream.checkDigest(-708145617)) {
					TimedCache.readNativeMembers(stream, stream.offset * -129418455 - 28, (byte) 116);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.LOGOUT_RECONNECT == packet.pendingPacket) {
				LoadFlags.logoutAll(Settings.reconnectOnLogout, -2114387876);
				packet.pendingPacket = null;
				return false;
			} else if (packet.pendingPacket == ServerPacket.GROUP_UPDATE) {
				PrivacyModes.groups.decode(stream, 815229371 * packet.pendingLength, 1397021985);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MAP_PROJECTILE == packet.pendingPacket) {
				// Projectile between two points. A target slot byte of 255 becomes -1, the end
				// point is the start plus two signed byte offsets, and the flags byte packs a
				// boolean in bit 0, a slope marker in bit 1 and the slope value above them.
				int endHeight = stream.readShortMixed3((byte) -2);
				int spotAnimId = stream.readShortMixed3((byte) -5);
				int targetSlot = stream.readUnsignedByteSub((byte) -107);
				if (255 == targetSlot) {
					targetSlot = -1;
				}

				int startHeight = stream.readUnsignedByteSub((byte) -58) * 4;
				byte offsetZ = stream.readByte(32515778);
				int startCycle = stream.readMediumBE(990816522);
				byte offsetX = stream.readByteNeg(1961210667);
				int sourceX = stream.readUnsignedShortLE2((byte) 1179616205);
				int flags = stream.readUnsignedByteSub2((short) 238);
				int speed = stream.readUnsignedShortLE2((byte) 1179616205);
				int angle = stream.readUnsignedByteSub2((short) 238);
				int sourceZ = stream.readUnsignedShortLE2((byte) 1179616205);
				int endCycle = stream.readUnsignedShort((byte) 118);
				int target = stream.readShortSignedAlt((byte) 92);
				boolean flagged = 0 != (flags & 1);
				boolean hasSlope = (flags & 2) != 0;
				// With bit 1 set the slope is flags >> 2 and the angle is read as a signed byte,
				// so 14 gives slope 3. Without it the slope is -1 and the angle is multiplied by
				// 4.
				int slope = hasSlope ? flags >> 2 : -1;
				int arc;
				if (hasSlope) {
					arc = (byte) angle;
				} else {
					arc = angle * 4;
				}

				Coordinate base = client.worldView.getAnchor(1058687639);
				int startX = sourceX - base.x * 195096322;
				int startZ = sourceZ - base.y * -1751053546;
				int endX = offsetX + startX;
				int endZ = offsetZ + startZ;
				// Both ends must lie inside the area and the id must not be 65535, or the
				// projectile is skipped. Heights and arc are shifted by 2 and positions multiplied
				// by 256 before spawning.
				if (startX >= 0 && startZ >= 0 && startX < client.worldView.getSizeX(704971500) * 2 && startZ < client.worldView.getHeightTiles(286875224) * 2 && endX >= 0 && endZ >= 0 && endX < client.worldView.getSizeX(779701164) * 2 && endZ < client.worldView.getHeightTiles(-1450581787) * 2 && spotAnimId != 65535) {
					SceneData.spawnProjectile(spotAnimId, startCycle, target, slope, arc << 2, startHeight << 2, 256 * startX, 256 * startZ, endX * 256, endZ * 256, speed, endCycle, targetSlot, endHeight << 2, flagged, 0, (byte) 75);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SOUND_EFFECT_LOCAL) {
				int soundId = stream.readUnsignedShort((byte) 39);
				if (65535 == soundId) {
					soundId = -1;
				}

				int loops = stream.readUnsignedByte((byte) 63);
				int delay = stream.readUnsignedShort((byte) 59);
				int volume = stream.readUnsignedByte((byte) -80);
				int rate = stream.readUnsignedShort((byte) 49);
				DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, soundId, loops, volume, GameMode.DEFAULT.encode(-1053462409), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, rate, delay, 1259375456);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.LOCAL_PLAYER_EXTRA == packet.pendingPacket) {
				byte mode = stream.readByte(-476547187);
				Cleanup.activeSetting.readUpdateBlock(stream, mode, (byte) 105);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.IGNORED_DATA) {
				// The three fields are read and thrown away.
				stream.readUnsignedShort((byte) 56);
				stream.readUnsignedByte((byte) -17);
				stream.readString(1560878347);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MESSAGE_PRIVATE_ECHO == packet.pendingPacket) {
				// Echo of the player's own private message, with chat type 6, filtered through
				// ChatFilter like incoming text.
				String name = stream.readString(1560878347);
				ActionController.launchWindow(6, 0, name, name, name, ChatFilter.apply(BoolIntField.readBoundedString(stream, 32767, 1378821082), 361873364), -1045686970);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.RESET_LISTENER) {
				DisplayMode.cacheStore.fadeOutCategory(GameMode.PLAYER_EFFECTS.encode(-1363690609), 1974055861);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_LOC_CUSTOMISE == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_NONE_A, (byte) -21);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CLAN_VARS_CLEAR) {
				ClanVars.current = null;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.VARBIT_SMALL == packet.pendingPacket) {
				int varbitId = stream.readShortAdd(1237778651);
				byte value = stream.readByteSub(-1154150406);
				ConnectionPool.definitions.lookup.storeValue(FrameTimer.sharedInstance.getSpriteChecked(varbitId, (byte) 1), value, 1223111236);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_BASE == packet.pendingPacket) {
				ResourceDefinition.instanceCounter = (stream.readByteSub(850627152) << 3) * -1624445697;
				ConnectionStage.counter = (stream.readByte(384998093) << 3) * 1301358455;
				ScriptUtils.lastSeen = stream.readUnsignedByte((byte) 23) * -220179755;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_HINT_TARGET == packet.pendingPacket) {
				// -1 resets both hint coordinates to fixed values. Otherwise the tile is made
				// local, clamped to the area, and converted to the tile centre in fine units, so
				// localX 3 gives 1792.
				int coordinates = stream.readIntMixed2((byte) 4);
				SceneRegion2.processUpdates(754224303);
				if (-1 == coordinates) {
					ItemIterator.totalCount = 1055950787;
					ConfigEntry2.tickCounter = 1196495889;
				} else {
					Coordinate base = client.worldView.getAnchor(-2134555424);
					int x = coordinates >> 14 & 16383;
					int z = coordinates & 16383;
					int localX = x - base.x * 97548161;
					if (localX < 0) {
						localX = 0;
					} else if (localX >= client.worldView.getSizeX(600417123)) {
						localX = client.worldView.getSizeX(1711081723);
					}

					int localZ = z - -875526773 * base.y;
					if (localZ < 0) {
						localZ = 0;
					} else if (localZ >= client.worldView.getHeightTiles(35603562)) {
						localZ = client.worldView.getHeightTiles(-1726984557);
					}

					ItemIterator.totalCount = -1055950787 * ((localX << 9) + 256);
					ConfigEntry2.tickCounter = -1196495889 * ((localZ << 9) + 256);
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_CLEAR == packet.pendingPacket) {
				// Sets the zone base, then removes everything in that 8 by 8 zone on the chosen
				// plane: tile contents are unlinked and their tiles refreshed, and map and global
				// objects are flagged as removed.
				ConnectionStage.counter = (stream.readByteSub(-1154150406) << 3) * 1301358455;
				ScriptUtils.lastSeen = stream.readUnsignedByteSub((byte) -128) * -220179755;
				ResourceDefinition.instanceCounter = (stream.readByteSub(266224017) << 3) * -1624445697;
				Coordinate base = client.worldView.getAnchor(-723629396);

				for (ContentHolder node = (ContentHolder) client.tileContents.headNode(1995367255); node != null; node = (ContentHolder) client.tileContents.nextEntry()) {
					int plane = (int) (node.stamp * 8887952628637031705L >> 28 & 3L);
					int localX = (int) (8887952628637031705L * node.stamp & 16383L) - base.x * 97548161;
					int localZ = (int) (8887952628637031705L * node.stamp >> 14 & 16383L) - base.y * -875526773;
					if (ScriptUtils.lastSeen * 1142183549 == plane && localX >= ConnectionStage.counter * 1326572103 && localX < ConnectionStage.counter * 1326572103 + 8 && localZ >= -664136961 * ResourceDefinition.instanceCounter && localZ < 8 + -664136961 * ResourceDefinition.instanceCounter) {
						node.unlink((byte) 8);
						// Tiles outside the loaded area are unlinked but not refreshed.
						if (localX >= 0 && localZ >= 0 && localX < client.worldView.getSizeX(-1876418254) && localZ < client.worldView.getHeightTiles(635619273)) {
							DefinitionStore.updateTile(ScriptUtils.lastSeen * 1142183549, localX, localZ, (byte) 0);
						}
					}
				}

				for (SceneObject node = (SceneObject) SceneObject.mapObjects.firstEntry(-1184737133); node != null; node = (SceneObject) SceneObject.mapObjects.nextCursor(-1992152975)) {
					if (node.x * -601086845 >= 1326572103 * ConnectionStage.counter && -601086845 * node.x < 8 + ConnectionStage.counter * 1326572103 && -1915292823 * node.y >= -664136961 * ResourceDefinition.instanceCounter && node.y * -1915292823 < ResourceDefinition.instanceCounter * -664136961 + 8 && 1142183549 * ScriptUtils.lastSeen == node.level * -1167822489) {
						node.removed = true;
					}
				}

				for (SceneObject node = (SceneObject) SceneObject.globalObjects.firstEntry(-1501428730); node != null; node = (SceneObject) SceneObject.globalObjects.nextCursor(-776413828)) {
					if (node.x * -601086845 >= ConnectionStage.counter * 1326572103 && node.x * -601086845 < 8 + 1326572103 * ConnectionStage.counter && node.y * -1915292823 >= -664136961 * ResourceDefinition.instanceCounter && -1915292823 * node.y < 8 + -664136961 * ResourceDefinition.instanceCounter && ScriptUtils.lastSeen * 1142183549 == node.level * -1167822489) {
						node.removed = true;
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_RESET_TOP == packet.pendingPacket) {
				if (-485036517 * client.rootInterface != -1) {
					DefinitionSet.notifyTarget(-485036517 * client.rootInterface, 0, (byte) -6);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.CHAT_FILTER_SETTINGS) {
				client.accountIndex = stream.readIntNeg(2143557155) * -127856503;
				client.chatFiltered = stream.readUnsignedByte((byte) -83) == 1;
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.CALL_JAVASCRIPT == packet.pendingPacket) {
				// The whole payload is the script text, decoded as Latin-1.
				byte[] buf = new byte[815229371 * packet.pendingLength];
				stream.readBytes(buf, 0, packet.pendingLength * 815229371, -1840600320);
				String script = ScriptOps8.decodeLatin1(buf, 0, 815229371 * packet.pendingLength, 1730935483);

				if (client.javascriptEnabled) {
					// The script runs only when JavaScript is enabled, and anything it throws is
					// swallowed, so the packet always completes normally.
					try {
						FrameLinker.kind8.invoke(new Object[] { script }, -1448192110);
					} catch (Throwable err) {
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.MUSIC_CROSSFADE == packet.pendingPacket) {
				int song = stream.readUnsignedShort((byte) 93);
				int fadeOut = stream.readUnsignedShort((byte) 108);
				int fadeIn = stream.readUnsignedShort((byte) 91);
				DisplayMode.cacheStore.crossFade(song, fadeOut, fadeIn, (byte) 3);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.REBUILD_DYNAMIC == packet.pendingPacket) {
				// Same as REBUILD_NORMAL but tagged LoadFlags.PRIMARY; the payload is likewise
				// copied because the packet buffer is reused.
				ByteStream stream2 = new ByteStream(packet.pendingLength * 815229371);
				System.arraycopy(packet.ioCounter.data, packet.ioCounter.offset * -129418455, stream2.data, 0, 815229371 * packet.pendingLength);
				NetUtil.prepareRebuild(1560878347);
				if (GameState.preferences.rebuildMode.getScaled((byte) -100) == 1) {
					IntProperty.sink.enqueue(new FlagConfigD(LoadFlags.PRIMARY, stream2), 1589091054);
				} else {
					client.worldView.handleEventSafe(new FlagConfigD(LoadFlags.PRIMARY, stream2), 242460087);
				}

				packet.pendingPacket = null;
				return false;
			} else if (ServerPacket.CLOSE_SESSION == packet.pendingPacket) {
				// Closes the connection and returns false.
				client.connection.closeConnection((short) 174);
				packet.pendingPacket = null;
				return false;
			} else if (ServerPacket.IF_OPEN_SUB == packet.pendingPacket) {
				int secondKey = stream.readIntBE((byte) -64);
				int thirdKey = stream.readIntBE((byte) 51);
				int parent = stream.readIntMixed2((byte) 4);
				int firstKey = stream.readIntMixed3(-1844099527);
				int type = stream.readUnsignedByteSub((byte) -95);
				int interfaceId = stream.readShortAdd(1237778651);
				int fourthKey = stream.readIntMixed3(-1090526808);
				SceneRegion2.processUpdates(-1259060066);
				MouseInput.loadScene(parent, new ActionBase(interfaceId, type), new int[] { firstKey, secondKey, thirdKey, fourthKey }, false, 757555910);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_LABEL == packet.pendingPacket) {
				String text = stream.readString(1560878347);
				int component = stream.readIntBE((byte) -24);
				SceneRegion2.processUpdates(858303710);
				SortedEventList.setLabelForId(component, text, 1100957570);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.SET_TARGET == packet.pendingPacket) {
				int target = stream.readIntMixed4(-1617177565);
				if (PlayerSyncHandler.sequence * -24660347 != target) {
					PlayerSyncHandler.sequence = target * -701377971;
					ResourceCache.renderOverlay(ModeCode.CODE_21, -1, -1, -1584229335);
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_TILE_TEXT) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_NONE_B, (byte) -50);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.PING) {
				// Answers with a PING_REPLY on the packet's own byte counter, carrying the frame
				// rate and echoing the two ints.
				int first = stream.readIntBE((byte) 13);
				int second = stream.readIntBE((byte) 5);
				PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.PING_REPLY, packet.byteCounter, (byte) 8);
				buffer.buffer.writeIntLE(TimeSource.fps * -490384829);
				buffer.buffer.writeShortBE(first, (byte) -124);
				buffer.buffer.writeShortAdd(second, 971897836);
				packet.sendPacket(buffer, (byte) -31);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.PUBLIC_CHAT == packet.pendingPacket) {
				// A null player entry ends the handler before any further fields are read.
				int playerIndex = stream.readUnsignedShort((byte) 54);
				InterfaceNode com;
				if (playerIndex == client.localPlayerIndex * 812726407) {
					com = Cleanup.activeSetting;
				} else {
					com = client.players[playerIndex];
				}

				if (null == com) {
					packet.pendingPacket = null;
					return true;
				}

				int effects = stream.readUnsignedShort((byte) 28);

				Flag2 rank = (Flag2) ModelCache.findById(MessageTypeEnum.valuesSubset((byte) -32), stream.readUnsignedByte((byte) 36), (byte) 31);
				// Bit 15 of effects marks quick chat; it is masked off before the effects are
				// used, so 33283 becomes 515, giving a colour of 2 and an effect of 3.
				boolean quickChat = (effects & 32768) != 0;
				if (null != com.name && com.appearance != null) {
					boolean ignored = false;
					if (rank.flagB) {
						// Quick chat bypasses the filter settings but not the name list. The whole
						// check is skipped when the rank lacks flagB, and messages from players
						// without a name or appearance are not shown at all.
						if (!quickChat && (client.chatFiltered && !client.filterExempt || client.filterAll)) {
							ignored = true;
						} else if (ScriptUtils.isInNameList(com.name, (byte) 35)) {
							ignored = true;
						}
					}

					if (!ignored) {
						ScriptHelpers message = null;
						String text;
						if (quickChat) {
							effects &= 32767;
							message = NetUtil.readQuickChat(stream, -1428710027);
							text = message.source.formatValues(stream, 1673547536);
						} else {
							text = ChatFilter.apply(BoolIntField.readBoundedString(stream, 32767, 885044251), 496304856);
						}

						// The speech text is trimmed and shown overhead before the chat line is
						// added.
						com.showSpeech2(text.trim(), effects >> 8, effects & 255, 65280);
						int messageType;
						// Quick chat always uses chat type 17; plain text uses 1 when rank.flagA
						// is set and 2 otherwise.
						if (rank.flagA) {
							messageType = quickChat ? 17 : 1;
						} else {
							messageType = quickChat ? 17 : 2;
						}

						if (rank.priority * -1996624679 != -1) {
							AbstractViewController.openWidget(messageType, 0, ScriptUtil.imgTag(rank.priority * -1996624679, (byte) -35) + com.getDisplayName(true), ScriptUtil.imgTag(-1996624679 * rank.priority, (byte) 86) + com.getNameOrLabel(false, (byte) 11), com.name, text, null, message != null ? -173328267 * message.count : -1, -450869635);
						} else {
							AbstractViewController.openWidget(messageType, 0, com.getDisplayName(true), com.getNameOrLabel(false, (byte) 48), com.name, text, null, message != null ? -173328267 * message.count : -1, -1867816872);
						}
					}
				}

				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.UPDATE_INV_PARTIAL) {
				// Entries repeat to the end of the payload. An item of 0 has no amount field and
				// stores item -1 with amount 0, and a nonzero item uses the 255 escape before a
				// full int.
				int inventoryId = stream.readUnsignedShort((byte) 12);
				boolean shared = 1 == (stream.readUnsignedByte((byte) -36) & 1);

				while (-129418455 * stream.offset < packet.pendingLength * 815229371) {
					int slot = stream.readSmartOrShort(1416933565);
					int item = stream.readUnsignedShort((byte) 29);
					int amount = 0;
					if (0 != item) {
						amount = stream.readUnsignedByte((byte) 8);
						if (255 == amount) {
							amount = stream.readIntBE((byte) 47);
						}
					}

					PingWorker.storeCacheValue(inventoryId, slot, item - 1, amount, shared, 340765062);
				}

				client.changedInventories[(client.changedInventoryCount -= 1328979685) * -377417453 - 1 & 31] = inventoryId;
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.ZONE_OBJ_CUSTOMISE) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_5, (byte) -11);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_TEXT_LE == packet.pendingPacket) {
				String text = stream.readString(1560878347);
				int component = stream.readShortAdd(1237778651);
				SceneRegion2.processUpdates(-333240855);
				TimerSlotOp.setTimerLabel(component, text, 1059055379);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_SET_FONT == packet.pendingPacket) {
				int font = stream.readUnsignedByte((byte) -34);
				int component = stream.readIntBE((byte) -1);
				SceneRegion2.processUpdates(199673893);
				CacheIndexLoader.setSoundVolume(component, font, (short) -25);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.CAMERA_LOOK == packet.pendingPacket) {
				int height = stream.readUnsignedShort((byte) 67) << 2;
				int speed = stream.readUnsignedByte((byte) -82);
				int acceleration = stream.readShortMixed3(-484697986);
				int localZ = stream.readUnsignedByteSub2((short) 238);
				int localX = stream.readUnsignedByteSub2((short) 238);
				SceneRegion2.processUpdates(-1226813643);
				CameraTarget.lookAt(localX, localZ, height, speed, acceleration, (byte) 93);
				packet.pendingPacket = null;
				return true;
			} else if (packet.pendingPacket == ServerPacket.SET_LOADING_TEXT) {
				// A payload longer than 2 bytes carries its own text, otherwise the language's
				// default text is used. Any payload at all carries a cursor short, with 65535 or a
				// missing cursor becoming -1.
				ObjectGroup.cachedText = 815229371 * packet.pendingLength > 2 ? stream.readString(1560878347) : TextLookup.table.getText(RenderOptions.language, (byte) 42);
				client.walkCursor = (815229371 * packet.pendingLength > 0 ? stream.readUnsignedShort((byte) 62) : -1) * 1846150565;
				if (65535 == -546481619 * client.walkCursor) {
					client.walkCursor = -1846150565;
				}

				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.ZONE_LOC_PREFETCH == packet.pendingPacket) {
				SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_21, (byte) -71);
				packet.pendingPacket = null;
				return true;
			} else if (ServerPacket.IF_OPEN_SUB_OBJ == packet.pendingPacket) {
				Coordinate coord = new Coordinate(stream.readIntMixed4(-1617177565));
				int parent = stream.readIntMixed3(-998904441);
				int thirdKey = stream.readIntMixed2((byte) 4);
				int objId = stream.readUnsignedShort((byte) 46);
				int firstKey = stream.readIntMixed2((byte) 4);
				int secondKey = stream.readIntBE((byte) 38);
				int fourthKey = stream.readIntMixed4(-1617177565);
				int interfaceId = stream.readUnsignedShort((byte) 22);
				int type = stream.readUnsignedByteSub2((short) 238);
				SceneRegion2.processUpdates(-273229870);
				MouseInput.loadScene(parent, new ObjSubInterface(interfaceId, type, new ObjReference(coord, objId)), new int[] { firstKey, secondKey, thirdKey, fourthKey }, false, -1266595994);
				packet.pendingPacket = null;
				return true;
			} else {
				// Unknown type: reports the current type, the two before it and the length, then
				// logs out; pendingPacket is left set here.
				ErrorLogger.reportError((null != packet.pendingPacket ? packet.pendingPacket.scriptArgA * 1124655937 : -1) + MarkupHelper.SEPARATOR + (null != packet.olderType ? packet.olderType.scriptArgA * 1124655937 : -1) + MarkupHelper.SEPARATOR + (null != packet.oldestType ? 1124655937 * packet.oldestType.scriptArgA : -1) + " " + packet.pendingLength * 815229371, new RuntimeException(), 361186775);
				LoadFlags.logoutAll(false, -1904032925);
				return true;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.ko(").append(')').toString());
		}
	}

	/**
	 * Replaces the debug console input with the text and puts the caret at its end.
	 */
	public static void setStatusText(String text, int check) {
		try {
			DebugConsole.input = text;
			DebugConsole.caretPosition = DebugConsole.input.length() * -441428417;
			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.k(").append(')').toString());
		}
	}

	/**
	 * Draws a message in a box at most 250 pixels wide. When the skinned store is ready it uses
	 * the overlay sprites and font, otherwise a plain box at a fixed position. It returns without
	 * drawing while the store is marked ready but BitField.loadAll fails. Optionally it flushes
	 * the renderer.
	 */
	public static void drawMessageBox(String string, boolean flush, Actor2 renderer, TextRenderer fontVariant, FontMetrics2 font, byte check) {
		try {
			// visible is false only when storeReady is set and loadAll returns false; that case
			// draws nothing.
			boolean visible = !(CacheSlotH.storeReady && !BitField.loadAll(-608106057));
			if (!visible) {
				return;
			}

			if (CacheSlotH.storeReady && visible) {
				FontMetrics2 newFont = OverlayRenderer2.textFont;
				TextRenderer newFontVariant = renderer.createFontRenderer(newFont, OverlayRenderer2.fontSprites, true);
				int textWidth = newFont.getMaxLineWidth(string, 250, null, (byte) -13);
				int lines = newFont.getTextHeight(string, 250, 1123148557 * newFont.lineHeight, null);
				int border = OverlayRenderer2.edgeSprite.getIndex();
				// The padding is the border width plus 4. For example, border 3 gives padding 7,
				// so 100 by 26 pixels of text need a 114 by 40 box before the minimum size is
				// applied.
				int padding = 4 + border;
				int boxWidth = textWidth + padding * 2;
				int boxHeight = lines + padding * 2;
				if (boxWidth < 890230161 * OverlayRenderer2.minWidth) {
					boxWidth = 890230161 * OverlayRenderer2.minWidth;
				}

				if (boxHeight < -382086429 * OverlayRenderer2.minHeight) {
					boxHeight = OverlayRenderer2.minHeight * -382086429;
				}

				// Horizontal and vertical placement come from the overlay's own calculators
				// against the client's minimum size, plus the configured offsets.
				int boxX = OverlayRenderer2.source.computeLimited(boxWidth, -1849454735 * client.minimumWidth, 1580078830) + OverlayRenderer2.offsetX * 153118683;
				int boxY = OverlayRenderer2.renderer.computeOffset(boxHeight, -1111886355 * client.minimumHeight, (byte) -5) + OverlayRenderer2.offsetY * 1340928605;
				// The tiled background fills the box inside the corner sprite's size, and the four
				// corners and four edges are then drawn over it.
				renderer.createSpriteFromImage(OverlayRenderer2.backgroundSprite, false).drawTiledTinted(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + OverlayRenderer2.cornerSprite.getQuality(), boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2, 1, -1, 0);
				renderer.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY);
				// rewind, advance and flip change the sprite state between draws, so each corner
				// and edge gets its own orientation; the draw order has to stay as it is.
				OverlayRenderer2.cornerSprite.rewind();
				renderer.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - border, boxY);
				OverlayRenderer2.cornerSprite.advance();
				renderer.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxWidth + boxX - border, boxY + boxHeight - border);
				OverlayRenderer2.cornerSprite.rewind();
				renderer.createSpriteFromImage(OverlayRenderer2.cornerSprite, true).draw(boxX, boxY + boxHeight - border);
				OverlayRenderer2.cornerSprite.advance();
				renderer.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX, boxY + OverlayRenderer2.cornerSprite.getQuality(), border, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
				OverlayRenderer2.edgeSprite.flip();
				renderer.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, border);
				OverlayRenderer2.edgeSprite.flip();
				renderer.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + boxWidth - border, boxY + OverlayRenderer2.cornerSprite.getQuality(), border, boxHeight - OverlayRenderer2.cornerSprite.getQuality() * 2);
				OverlayRenderer2.edgeSprite.flip();
				renderer.createSpriteFromImage(OverlayRenderer2.edgeSprite, true).drawTiled(boxX + OverlayRenderer2.cornerSprite.getIndex(), boxY + boxHeight - border, boxWidth - OverlayRenderer2.cornerSprite.getIndex() * 2, border);
				OverlayRenderer2.edgeSprite.flip();
				newFontVariant.drawParagraphUnlimitedChecked(string, padding + boxX, padding + boxY, boxWidth - padding * 2, boxHeight - 2 * padding, 1459645857 * OverlayRenderer2.textColour | 0xFF000000, -1, 1, 1, 0, null, null, null, 0, 0, -2096268027);
				// Marks the box area as overlapping so those regions get redrawn.
				ObjectCache3.markOverlappingRects(boxX, boxY, boxWidth, boxHeight, 1812609644);
			} else {
				int textWidth = font.getMaxLineWidth(string, 250, null, (byte) -87);
				// Each line is 13 pixels tall. For example, 2 lines of text 100 pixels wide give a
				// 108 by 34 box at (6, 6), with the text at (10, 10).
				int lines = font.getLineCount(string, 250, null, -1875710737) * 13;
				int padding = 4;
				int textX = 6 + padding;
				int textY = padding + 6;
				// Black fill with a white outline around the text area, using padding 4.
				renderer.fillRect(textX - padding, textY - padding, padding + (textWidth + padding), padding + (lines + padding), -16777216, 0);
				renderer.drawRect(textX - padding, textY - padding, padding + textWidth + padding, padding + (lines + padding), -1, 0);
				fontVariant.drawParagraphUnlimitedChecked(string, textX, textY, textWidth, lines, -1, -1, 1, 1, 0, null, null, null, 0, 0, -2016921650);
				ObjectCache3.markOverlappingRects(textX - padding, textY - padding, padding + textWidth + padding, lines + padding + padding, 688778423);
			}

			// A RenderException during flush or reset is ignored, so the method still completes.
			if (flush) {
				try {
					renderer.flush();
					renderer.reset(-507518780);
				} catch (RenderException exception) {
				}
			}

			return;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, new StringBuilder().append("rm.i(").append(')').toString());
		}
	}

}

/*
 * Holds constants and static routines: a game-state transition, decoding of a per-entity update
 * block selected by a bitmask, and a few script-stack operations. readEntityUpdate tests each mask
 * bit in a fixed order. For each bit that is set, it reads that block's fields from the stream and
 * applies them to the node. Blocks follow each other with no length of their own, so the order of
 * the checks must match the order in which the blocks were written. The script helpers pop from
 * and push to ScriptState arrays, and allocateFrame hands out frames from a shared pool that grows
 * when needed.
 */
package unnamed;

public class EntityUpdates {
	public static final int STATE_KIND_17 = 17;
	public static final int STATE_KIND_99 = 99;
	public static final int MASK_TYPE_2 = 2;
	public static final int MASK_TYPE_1 = 1;
	public static final int MASK_TYPE_9 = 9;
	public static final int MASK_TYPE_5 = 5;
	public static final int STATE_KIND_19 = 19;
	public static final int MASK_TYPE_7 = 7;
	public static final int MASK_TYPE_0 = 0;
	public static final int MASK_TYPE_6 = 6;
	public static final int STATE_KIND_18 = 18;
	public static final int MASK_TYPE_4 = 4;
	public static final int STATE_KIND_20 = 20;
	public static final int STATE_KIND_41 = 41;
	public static final int STATE_KIND_42 = 42;
	public static final int STATE_KIND_43 = 43;
	public static final int STATE_KIND_44 = 44;
	public static final int STATE_KIND_45 = 45;
	public static final int STATE_KIND_46 = 46;
	public static final int STATE_KIND_98 = 98;
	public static final int MASK_TYPE_3 = 3;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so the class is
	 * used only through its statics.
	 */
	EntityUpdates() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.<init>(" + ')');
		}
	}

	/**
	 * Maps cycleState to a game state. Type-seven goes to 11, or to 14 when the lobby connection is
	 * open. 4, 11 and 12 go to 10. Any other state is left unchanged.
	 */
	static void updateClientState(int dummy) {
		try {
			if (ModelSpawn.isTypeSeven(client.gameState * 625121461, (byte) 61)) {
				if (client.lobbyConnection.peekConnection(-1172952475) == null) {
					CacheIndexData.changeGameState(11, -1853485681);
				} else {
					CacheIndexData.changeGameState(14, -1853485681);
				}
			} else if (11 != 625121461 * client.gameState && client.gameState * 625121461 != 4) {
				if (625121461 * client.gameState == 12) {
					CacheIndexData.changeGameState(10, -1853485681);
				}
			} else {
				CacheIndexData.changeGameState(10, -1853485681);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.y(" + ')');
		}
	}

	/**
	 * Bits are tested in the order 0x40, 0x200000, 0x1000, 0x400000, 0x10, 0x2000, 256, 0x8000,
	 * 1024, 8, 512, 0x800000, 2, 128, 65536, 131072, 4, 262144, 1, 0x100000, 0x80000, not in
	 * numeric order. The byte blocks for 0x40 and 1024 are also kept per slot in PlayerSyncManager
	 * under slotIndex.
	 */
	static final void readEntityUpdate(ByteStream stream, int slotIndex, InterfaceNode node, int mask, int dummy) {
		try {
			if (0 != (mask & 0x40)) {
				// A length byte is followed by that many raw bytes, which are copied into a fresh
				// array; a length of 0 gives an empty buffer.
				int length = stream.readUnsignedByteNeg2((byte) -17);
				byte[] data = new byte[length];
				ByteBuffer2 buffer = new ByteBuffer2(data);
				stream.readBytesSub(data, 0, length, (byte) 81);
				PlayerSyncManager.chatBuffers[slotIndex] = buffer;
				node.readFlagsOld(buffer);
			}

			if (0 != (mask & 0x200000)) {
				String text = stream.readString(1560878347);
				int info = stream.readUnsignedByteNeg2((byte) -42);
				// Only bit 0 of info decides whether a window is launched; the speech text is
				// shown either way.
				if ((info & 1) != 0) {
					ActionController.launchWindow(2, info, node.getFullNameD(true, 1916682530), node.getNameOrLabel(false, (byte) 91), node.name, text, -421194714);
				}

				node.showSpeech2(text, 0, 0, 65280);
			}

			int i;
			int index;
			int[] slots;
			int[] valueMasks;
			int[] values;
			// A count byte is followed by that many triples (smart, byte, short), which are read
			// in lockstep into three parallel arrays.
			if ((mask & 0x1000) != 0) {
				index = stream.readUnsignedByteNeg2((byte) -55);
				slots = new int[index];
				valueMasks = new int[index];
				values = new int[index];

				for (i = 0; i < index; ++i) {
					slots[i] = stream.readSmartOrMinusOne((byte) 3);
					valueMasks[i] = stream.readUnsignedByteSub2((short) 238);
					values[i] = stream.readUnsignedShort((byte) 62);
				}

				ScriptConstants.applyEntityOverlays(node, slots, valueMasks, values, (byte) 43);
			}

			// This layout is shared by the blocks for 0x8000, 512, 262144 and 1: an index short
			// (65535 becomes -1), a 32-bit target, then a packed byte. The last argument to
			// setSlotTarget tells the blocks apart (3 here, then 1, 2, 4 and 0).
			if ((mask & 0x400000) != 0) {
				index = stream.readUnsignedShort((byte) 1179616205);
				int target = stream.readIntBE((byte) -1617177565);
				if (index == 65535) {
					index = -1;
				}

				int packed = stream.readUnsignedByte((byte) 45);
				// Example: packed 181 gives type 181 & 7 = 5, (181 >> 3) & 15 = 6, and bit 7 = 1.
				// Packed 127 gives type 7, a 4-bit field of 15 (mapped to -1 below) and bit 7 = 0.
				int type = packed & 7;
				i = packed >> 3 & 15;
				if (i == 15) {
					i = -1;
				}

				int intensity = packed >> 7 & 1;
				node.setSlotTarget(index, target, type, i, 1 == intensity, 3);
			}

			// Reads four position values, two tick values and one more short, in this exact order.
			if (0 != (mask & 0x10)) {
				node.lastAnimStep = stream.readUnsignedByteNeg() * 900994377;
				node.sceneTileX = stream.readByteSub(-1154150406) * 553306559;
				node.destTileX = stream.readUnsignedByteNeg() * 155445013;
				node.overrideSequence = stream.readByteNeg(1961210667) * -121023347;
				// Ticks arrive relative to client.cycle and are made absolute here.
				node.attackCooldown = (stream.readUnsignedShort((byte) 1179616205) + client.cycle) * 1512472541;
				node.interactionId = (stream.readUnsignedShort((byte) 26) + client.cycle) * 2137369977;
				node.bobPhase = stream.readUnsignedShort((byte) 1179616205) * 1950280139;
				// Both start and destination are shifted by the first entry of pathX/pathY (the tile the actor stands on).
				// This must follow the reads above, which overwrite the fields.
				node.lastAnimStep += 900994377 * node.pathX[0];
				node.sceneTileX += node.pathY[0] * 553306559;
				node.destTileX += 155445013 * node.pathX[0];
				node.overrideSequence += node.pathY[0] * -121023347;
				// hitCounter restarts at 0 after every movement block.
				node.combatTimer = -729867735;
				node.hitCounter = 0;
			}

			if ((mask & 0x2000) != 0) {
				String text = stream.readString(1560878347);
				// Unlike the 0x200000 block there is no info byte; a window is launched only when
				// node is Cleanup.activeSetting.
				if (node == Cleanup.activeSetting) {
					ActionController.launchWindow(2, 0, node.getFullNameD(true, 1916682530), node.getNameOrLabel(false, (byte) 67), node.name, text, 2007061521);
				}

				node.showSpeech2(text, 0, 0, 65280);
			}

			if (0 != (mask & 256)) {
				// Only a byte of exactly 1 sets hidden; any other value clears it.
				node.hidden = stream.readUnsignedByteSub2((short) 238) == 1;
			}

			int k;
			if ((mask & 0x8000) != 0) {
				index = stream.readUnsignedShort((byte) 1179616205);
				int target = stream.readIntMixed2((byte) 4);
				if (65535 == index) {
					index = -1;
				}

				int packed = stream.readUnsignedByte((byte) 2);
				int type = packed & 7;
				k = packed >> 3 & 15;
				if (15 == k) {
					k = -1;
				}

				int intensity = packed >> 7 & 1;
				node.setSlotTarget(index, target, type, k, 1 == intensity, 1);
			}

			// Same framing as the 0x40 block, but the copy uses readBytes and the buffer goes to
			// appearanceBuffers and readEquipSlots.
			if (0 != (mask & 1024)) {
				index = stream.readUnsignedByteNeg2((byte) -3);
				byte[] data = new byte[index];
				ByteBuffer2 buffer = new ByteBuffer2(data);
				stream.readBytes(data, 0, index, 409880722);
				PlayerSyncManager.appearanceBuffers[slotIndex] = buffer;
				node.readEquipSlots(buffer, 888550660);
			}

			if (0 != (mask & 8)) {
				// 65535 becomes -1, as in the slot-target blocks.
				index = stream.readShortMixed3(1237778651);
				if (index == 65535) {
					index = -1;
				}

				node.walkSequence = index * 708232849;
			}

			if ((mask & 512) != 0) {
				index = stream.readUnsignedShort((byte) 1179616205);
				int target = stream.readIntBE((byte) 66);
				if (index == 65535) {
					index = -1;
				}

				int packed = stream.readUnsignedByte((byte) -8);
				int type = packed & 7;
				k = packed >> 3 & 15;
				if (15 == k) {
					k = -1;
				}

				int intensity = packed >> 7 & 1;
				node.setSlotTarget(index, target, type, k, 1 == intensity, 2);
			}

			// Each entry is a type byte, resolved to a ValueType constant, followed by a value
			// whose format readValueChecked picks from that type. The count byte in front is taken
			// straight from stream.data.
			if ((mask & 0x800000) != 0) {
				stream.offset += 1258234418;
				int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;

				for (int idx = 0; idx < count; ++idx) {
					int typeId = stream.readUnsignedByteSub2((short) 238);
					ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
					IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
					// Entries are merged into fileStore without clearing it first, unlike the
					// 131072 block.
					node.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
				}
			}

			// Exactly four smart values are read, followed by one more byte that is passed to
			// setSelection.
			if ((mask & 2) != 0) {
				int[] commands = new int[4];

				for (k = 0; k < 4; ++k) {
					commands[k] = stream.readSmartOrMinusOne((byte) 3);
				}

				LayoutUtil.setSelection(node, commands, stream.readUnsignedByteNeg2((byte) -10), false, (byte) -33);
			}

			// When combatTimer is zero, the node turns toward the value at once and lastTickA is
			// reset.
			if (0 != (mask & 128)) {
				node.lastTickA = stream.readShortMixed3(1237778651) * 1563582559;
				if (0 == node.combatTimer * 181740057) {
					node.turnTowardTarget(node.lastTickA * -311952481, (short) 8192);
					node.lastTickA = -1563582559;
				}
			}

			int shortValue;
			int value;
			// A count byte is followed by that many (id, value) pairs; an id takes one or two
			// shorts.
			if (0 != (mask & 65536)) {
				index = stream.readUnsignedByte((byte) 27);
				int[] slotIds = new int[index];
				int[] slotValues = new int[index];

				for (k = 0; k < index; ++k) {
					shortValue = stream.readShortMixed3(1237778651);
					// both top bits set: the id continues in a second short
					if (49152 == (shortValue & '\uc000')) {
						value = stream.readUnsignedShort((byte) 1179616205);
						// The first short becomes the high half, so shortValue 0xC001 with value
						// 0x0002 gives 0xC0010002. Bit 31 is set, so the id is negative.
						slotIds[k] = shortValue << 16 | value;
					} else {
						slotIds[k] = shortValue;
					}

					slotValues[k] = stream.readUnsignedShort((byte) 1179616205);
				}

				node.setSlotMasks(slotIds, slotValues, (byte) 1);
			}

			if (0 != (mask & 131072)) {
				// Clears fileStore before decoding, so this block replaces the entries instead of
				// merging them.
				node.fileStore.clearAll();
				stream.offset += 1258234418;
				int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;

				for (int idx = 0; idx < count; ++idx) {
					int typeId = stream.readUnsignedByte((byte) 13);
					ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
					IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
					node.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
				}
			}

			// The first list holds animation entries. A first value of 32767 means four more
			// smarts follow; 32766 means idB is -1 and value is a byte; any other number is itself
			// idB, followed by one smart. Each entry ends with idC.
			if ((mask & 4) != 0) {
				index = stream.readUnsignedByte((byte) 872840120);
				int idA;
				int idB;
				int idC;
				int idD;
				if (index > 0) {
					for (k = 0; k < index; ++k) {
						idA = -1;
						int unusedId = -1;
						int idE = -1;
						idB = stream.readSmartOrShort(-2081446038);
						if (idB == 32767) {
							idB = stream.readSmartOrShort(-597450720);
							value = stream.readSmartOrShort(-1023826835);
							idA = stream.readSmartOrShort(1828287497);
							idE = stream.readSmartOrShort(-1327526490);
						} else if (32766 != idB) {
							value = stream.readSmartOrShort(804698118);
						} else {
							idB = -1;
							value = stream.readUnsignedByteNeg2((byte) -124);
						}

						idC = stream.readSmartOrShort(731619387);
						// Every entry in this batch is stamped with the same client.cycle.
						node.enqueueAnim(idB, value, idA, idE, client.cycle, idC, -494608947);
					}
				}

				// The second list holds location entries: idB of 32767 removes location idA.
				// Otherwise idC and idD follow, and idF is read only when idB > 0; if not, it
				// copies idD.
				index = stream.readUnsignedByte((byte) -727762231);
				if (index > 0) {
					for (k = 0; k < index; ++k) {
						idA = stream.readSmartOrShort(832035045);
						idB = stream.readSmartOrShort(-1872986395);
						if (idB != 32767) {
							idC = stream.readSmartOrShort(1676601654);
							idD = stream.readUnsignedByte((byte) -1325359891);
							int idF = idB > 0 ? stream.readUnsignedByte((byte) -1070271268) : idD;
							node.addLocation(idA, client.cycle, idB, idC, idD, idF);
						} else {
							node.removeLocation(idA, (byte) -87);
						}
					}
				}
			}

			// Same layout as the other slot-target blocks, but the index is read with
			// readUnsignedShortLE2 and the slot argument is 4.
			if (0 != (mask & 262144)) {
				index = stream.readUnsignedShortLE2((byte) -118);
				int target = stream.readIntBE((byte) -58);
				if (65535 == index) {
					index = -1;
				}

				int packed = stream.readUnsignedByte((byte) -1024514645);
				int type = packed & 7;
				k = packed >> 3 & 15;
				if (15 == k) {
					k = -1;
				}

				int intensity = packed >> 7 & 1;
				node.setSlotTarget(index, target, type, k, 1 == intensity, 4);
			}

			if (0 != (mask & 1)) {
				index = stream.readUnsignedShort((byte) 125);
				int target = stream.readIntBE((byte) -1617177565);
				if (index == 65535) {
					index = -1;
				}

				int packed = stream.readUnsignedByte((byte) 25);
				int type = packed & 7;
				k = packed >> 3 & 15;
				if (15 == k) {
					k = -1;
				}

				int intensity = packed >> 7 & 1;
				node.setSlotTarget(index, target, type, k, 1 == intensity, 0);
			}

			if (0 != (mask & 0x100000)) {
				node.pendingFlag = stream.readByteNeg(1961210667);
				node.hintCode = (byte) stream.readUnsignedByteNeg();
				node.hitSplatKind = (byte) stream.readUnsignedByteNeg();
				node.moveStyle = (byte) stream.readUnsignedByteSub2((short) 238);
				// As in the 0x10 block, the two tick values arrive relative to client.cycle and
				// are made absolute here.
				node.spawnCycle = (client.cycle + stream.readUnsignedShort((byte) 14)) * 638196633;
				node.animFrame = (client.cycle + stream.readShortMixed3(1237778651)) * -728832247;
			}

			if ((mask & 0x80000) != 0) {
				// Only a byte of exactly 1 sets pendingReset.
				node.pendingReset = stream.readUnsignedByteNeg2((byte) -34) == 1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.n(" + ')');
		}
	}

	static final void decrementStackPointer(ScriptState state, short dummy) {
		try {
			state.head -= 1279309791;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.aa(" + ')');
		}
	}

	/**
	 * Pops an int index from indices first, then pushes the loader's string at that index onto
	 * values.
	 */
	static final void pushGlobalVar(ScriptState state, int dummy) {
		try {
			int globalId = state.indices[(state.size -= -1045117277) * 1560878347];
			state.values[(state.cursor += 156841511) * 217504151 - 1] = state.loader.strings[globalId];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.zd(" + ')');
		}
	}

	/**
	 * Pops a packed coordinate, where -1 means none. x sits in bits 14 to 27 and y in bits 0 to
	 * 13. Each becomes a local value relative to the world view anchor, clamped to between 0 and
	 * the view size, then shifted left by 9 with 256 added. Example: local x 10 gives (10 << 9) +
	 * 256 = 5376.
	 */
	static final void setMapOffset(ScriptState state, int dummy) {
		try {
			int encoded = state.indices[(state.size -= -1045117277) * 1560878347];
			int x;
			int y;
			if (encoded != -1) {
				x = encoded >> 14 & 16383;
				y = encoded & 16383;
				Coordinate base = client.worldView.getAnchor(-2090573017);
				int localX = x - base.x * 97548161;
				if (localX < 0) {
					localX = 0;
				} else if (localX >= client.worldView.getSizeX(-1563591904)) {
					localX = client.worldView.getSizeX(-44930130);
				}

				int localY = y - -875526773 * base.y;
				if (localY < 0) {
					localY = 0;
				} else if (localY >= client.worldView.getHeightTiles(-388114804)) {
					localY = client.worldView.getHeightTiles(-1610184153);
				}

				ItemIterator.totalCount = ((localX << 9) + 256) * -1055950787;
				ConfigEntry2.tickCounter = ((localY << 9) + 256) * -1196495889;
			} else {
				// With no coordinate, both outputs get fixed values instead of derived ones.
				ItemIterator.totalCount = 1055950787;
				ConfigEntry2.tickCounter = 1196495889;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.ajo(" + ')');
		}
	}

	/**
	 * The pool grows only when frameIndex reaches the list size, so each index gets at most one
	 * ScriptState, and later calls reuse that frame.
	 */
	static final ScriptState allocateFrame(int dummy) {
		try {
			if (ScriptFramePool.frameIndex * 1248075051 == ScriptFramePool.frames.size()) {
				ScriptFramePool.frames.add(new ScriptState());
			}

			ScriptState frame = (ScriptState) ScriptFramePool.frames.get(ScriptFramePool.frameIndex * 1248075051);
			ScriptFramePool.frameIndex -= 2104247933;
			return frame;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ka.p(" + ')');
		}
	}
}

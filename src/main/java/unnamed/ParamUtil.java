/*
 * Turns sprite bytes into text renderers and holds static helpers for scripts, entity updates,
 * checksums and input classification. All three decode entry points decode the sprites from data
 * and hand them, with pendingLoad and flag, to Config.renderer to build a text renderer. The
 * script helpers pop from and push to ScriptState's int stack (indices, size) and object stack
 * (values, cursor). readPlayerUpdates walks client.pendingUpdates and decodes flagged update
 * blocks from the connection buffer into each entity. crc32 computes a table-driven CRC-32, and
 * classifyPlatform maps the menu state and a ParamSet key to a small code.
 */
package unnamed;

final class ParamUtil implements ObjectDecoder {

	public static Sprite modelCache;

	public static SceneRegions loaderCache;

    @Override
    public Object decodeWithIndex(byte[] data, FontMetrics2 pendingLoad, boolean flag, int index) {
        try {
            return Config.renderer.createTextRenderer(pendingLoad, SpriteDecoder2.decodeSprites(data), flag);
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.p(" + ')');
		}
    }

    @Override
	public Object decodeSimple(byte[] data, FontMetrics2 pendingLoad, boolean flag) {
		return Config.renderer.createTextRenderer(pendingLoad, SpriteDecoder2.decodeSprites(data), flag);
    }

    @Override
	public Object decodeDefault(byte[] data, FontMetrics2 pendingLoad, boolean flag) {
		return Config.renderer.createTextRenderer(pendingLoad, SpriteDecoder2.decodeSprites(data), flag);
    }

    public static ValueCode[] getModes(byte dummy) {
        try {
			// A new array is built on each call, in the order ZERO, TWO, ONE.
			return (new ValueCode[] { ValueCode.ZERO, ValueCode.TWO, ValueCode.ONE });
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.p(" + ')');
		}
    }

    static final void applyState(ScriptState state, int dummy) {
        try {
            // When the state is dirty, the current frame comes from secondaryQueue; otherwise it
            // comes from primaryQueue.
            ComponentFrame index = ((state.dirty ? state.secondaryQueue : state.primaryQueue)).current;
            StringEscaper.pushKeyInput(index, state, (byte)-68);
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.ko(" + ')');
		}
    }

    static final void setFlagFromStack(ComponentFrame base, FrameContext context, ScriptState state, byte dummy) {
        try {
            // Only a popped value of exactly 1 sets the flag; any other value clears it.
            base.hasBlockingFlag = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
            // The frame is marked for redraw after the flag changes so the new value takes effect
            // on screen.
            FrameUpdater.markRedraw(base, (byte)-42);
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.du(" + ')');
		}
    }

    /**
     * Applies one update block to each entity listed in client.pendingUpdates. Blocks are read in a
     * fixed order, and each block consumes bytes only when its flag bit is set, so moving or
     * skipping any block misaligns every later read in the buffer.
     */
    static final void readPlayerUpdates(byte dummy) {
        try {
            ByteStream buffer = client.connection.ioCounter;
            // The pending count is held in scaled form and is multiplied back before the
            // comparison.
            for (int slot = 0; slot < client.pendingUpdateCount * -1995475329; slot++) {
                int id = client.pendingUpdates[slot];
                ObjectHolder playerHolder = (ObjectHolder) client.npcTable.findNode(id);
                
                EntityContext player = (EntityContext)playerHolder.value;
                // A leading unsigned short is consumed first so that the next read lands on the
                // first mask byte.
                buffer.readUnsignedShort((byte)7);
                int flags = buffer.readUnsignedByte((byte)51);

                // further mask bytes follow when the extension bits are set
                if(0 != (flags & 32)) {
                    // Each extra byte fills the next 8 bits, and it is read only when a bit of the
                    // previous byte asks for it: 32 (bit 5) brings in bits 8–15, 8192 (bit 13)
                    // brings in bits 16–23, and 524288 (bit 19) brings in bits 24–31. For example,
                    // bytes 0x20 then 0x20 give 0x2020; bit 8192 is then set, so a third byte is
                    // read. The ranges never overlap, so += acts like OR.
                    flags += buffer.readUnsignedByte((byte)25) << 8;
                }

                if(0 != (flags & 8192)) {
                    flags += buffer.readUnsignedByte((byte)65) << 16;
                }

                if((flags & 524288) != 0) {
                    flags += buffer.readUnsignedByte((byte) -35) << 24;
                }

                if(0 != (flags & 65536)) {
                    player.labelWidth = buffer.readShortMixed3(1237778651) * 425312943;
                    // A raw 65535 means no value, and the entry's ambientHue is used instead.
                    if(player.labelWidth * 1043125327 == 65535) {
                        player.labelWidth = player.entry.ambientHue * 1062375995;
                    }
                }

                if((flags & 0x1) != 0) {
                    player.walkSequence = buffer.readUnsignedShort((byte)90) * 708232849;
                    // A raw 65535 resets the sequence to the stored no-sequence value.
                    if(65535 == -1321354639 * player.walkSequence) {
                        player.walkSequence = -708232849;
                    }
                }

                if((flags & 0x8000000) != 0) {
                    // Slot-target layout: an item short (65535 means -1), an int stack size, then
                    // a packed byte. Bits 0–2 hold k3, bits 3–6 hold k5 (15 means -1) and bit 7 is
                    // hidden. For example, 154 (10011010) gives k3=2, k5=3 and hidden=true.
                    int item = buffer.readUnsignedShort((byte)125);
                    int stackSize = buffer.readIntBE((byte) -53);
                    if(65535 == item) {
                        item = -1;
                    }

                    int k4 = buffer.readUnsignedByteSub(-1165689056);
                    int k3 = k4 & 0x7;
                    int k5 = (k4 >> 3) & 0xf;
                    if(15 == k5) {
                        k5 = -1;
                    }

                    boolean hidden = (k4 >> 7 & 1) == 1;
                    // The constant before the last argument picks the target slot. This block uses
                    // 4; the other slot-target blocks use 2, 1, 3 and 0, and each reads its fields
                    // with different byte and int variants.
                    player.setSlotTargetChecked(item, stackSize, k3, k5, hidden, 4, (short)-6393);
                }

                if((flags & 0x2) != 0) {
                    player.defaultState = buffer.readUnsignedShortLE() * 658091231;
                    player.fallbackId = buffer.readShortAdd(1179616205) * 1180566555;
                }

                if ((flags & 0x1000000) != 0) {
                        // Same packed layout as the block above, but the item is read with
                        // readShortAdd, the packed byte is negated, and the target slot is 2.
                        int item = buffer.readShortAdd(1179616205);
                        int itemSize = buffer.readIntBE((byte) -96);
                        if (65535 == item) {
                                item = -1;
                        }
                        int k4 = buffer.readUnsignedByteNeg();
                        int k3 = k4 & 0x7;
                        int k5 = (k4 >> 3) & 0xf;
                        if (15 == k5) {
                                k5 = -1;
                        }
                        boolean hidden = (k4 >> 7 & 1) == 1;
                        player.setSlotTargetChecked(item, itemSize, k3, k5, hidden, 2, (short) -18835);
                }
                if(0 != (flags & 0x10)) {
                    // This test runs on the entry before the swap, so an entity that had special
                    // tiles is removed from the scene first.
                    if(player.entry.hasSpecialTiles(-175620039)) {
                        ConfigEntry.removeNode(player, 1707216511);
                    }

                    // The two booleans are true only when mask bits 4194304 and 65536,
                    // respectively, are clear.
                    player.setEntryNoFlags(ResourceLoader4.loaderHandle.getEntry(buffer.readSmartOrMinusOne((byte)3), -1620855877), 0 == (flags & 4194304), (flags & 65536) == 0,
                            true);

                    player.setTileSize(-2002927623 * player.entry.minimapColor, (byte)100);
                    // The animation speed is shifted left by 3, which multiplies it by 8, before
                    // the result is stored in scaled form.
                    player.turnTarget = 12619487 * (1658148735 * player.entry.animationSpeed << 3);

                    // This test runs on the new entry, so the entity is re-added at its current
                    // tile only if the new entry has special tiles.
                    if(player.entry.hasSpecialTiles(-175620039)) {
                        LoadTask.addSceneObject(player.plane, player.pathX[0], player.pathY[0], 0, null, player, null, (byte)18);
                    }
                }

                if((flags & 0x80) != 0) {
                    player.drawTextLeft(buffer.readString(1560878347), 0, 0, 390473664);
                }

                if((flags & 0x800) != 0) {
                    // The count comes from a negated byte. Each entry then reads an id, a mask
                    // byte and an index short, and these fill three parallel arrays.
                    int count = buffer.readUnsignedByteNeg();
                    int[] identifiers = new int[count];
                    int[] iconMask = new int[count];
                    int[] iconIndex = new int[count];
                    for (int index = 0; index < count; index++) {
                        identifiers[index] = buffer.readSmartOrMinusOne((byte)3);
                        iconMask[index] = buffer.readUnsignedByteSub2((short)238);
                        iconIndex[index] = buffer.readUnsignedShortLE();
                    }
                    ScriptConstants.applyEntityOverlays(player, identifiers, iconMask, iconIndex, (byte) -46);
                }

                if((flags & 0x200) != 0) {
                    player.lastAnimStep = buffer.readByteNeg(1961210667) * 900994377;
                    player.sceneTileX = buffer.readByteNeg(366376956) * 553306559;
                    player.destTileX = buffer.readByteNeg(-1937016593) * 155445013;
                    player.overrideSequence = buffer.readByteNeg(2066639517) * -121023347;
                    // The two cycle values arrive as offsets and become absolute by adding
                    // client.cycle.
                    player.attackCooldown = (buffer.readShortMixed3(1237778651) + client.cycle) * 1512472541;
                    player.interactionId = (buffer.readUnsignedShortLE() + client.cycle) * 2137369977;
                    player.bobPhase = buffer.readShortAdd(1179616205) * 1950280139;

                    // offsets are relative to the current tile
                    player.lastAnimStep += 900994377 * player.pathX[0];
                    player.sceneTileX += 553306559 * player.pathY[0];
                    player.destTileX += player.pathX[0] * 155445013;
                    player.overrideSequence += -121023347 * player.pathY[0];
                    // The timer is set to its stored start value and the hit counter is reset for
                    // the new movement.
                    player.combatTimer = -729867735;
                    player.hitCounter = 0;
                }

                if(0 != (flags & 0x8000)) {
                    int count2 = buffer.readUnsignedByte((byte)93);
                    int[] identifiers = new int[count2];
                    int[] key = new int[count2];
                    for(int index2 = 0; index2 < count2; ++index2) {
                        int id3 = buffer.readUnsignedShortLE();
                        // When both top bits (0xC000) of the first short are set, the id grows to
                        // 32 bits and a second short supplies the low half. For example, 0xC001
                        // followed by 0x0005 gives 0xC0010005.
                        if((id3 & 49152) == 49152) {
                            id3 = id3 << 16 | buffer.readUnsignedShortLE();
                        }

                        identifiers[index2] = id3;
                        key[index2] = buffer.readUnsignedShort((byte)7);
                    }

                    player.setSlotMasks(identifiers, key, (byte)1);
                }

                if((flags & 0x40) != 0) {
                    int count4 = buffer.readUnsignedByteNeg();
                    if(count4 > 0) {
                        for(int index4 = 0; index4 < count4; ++index4) {
                            int id5 = -1;
                            int extra = -1;
                            int itemSize = -1;
                            // Marker 32767 means four explicit smart values follow. Marker 32766
                            // means msgId becomes -1 and itemId comes from a byte. Any other value
                            // is itself msgId, followed by a smart itemId. Every entry ends with
                            // one more smart value, itemSize.
                            int msgId = buffer.readSmartOrShort(-1777560496);
                            int itemId;
                            if(32767 == msgId) {
                                msgId = buffer.readSmartOrShort(2090026655);
                                itemId = buffer.readSmartOrShort(36924207);
                                id5 = buffer.readSmartOrShort(1041829982);
                                extra = buffer.readSmartOrShort(930580425);
                            } else if(msgId != 32766) {
                                itemId = buffer.readSmartOrShort(-439146154);
                            } else {
                                msgId = -1;
                                itemId = buffer.readUnsignedByteSub(-402317055);
                            }

                            itemSize = buffer.readSmartOrShort(-1227834494);
                            player.enqueueAnim(msgId, itemId, id5, extra, client.cycle, itemSize, -494608947);
                        }
                    }

                    // The second list's count is read with the plain unsigned-byte variant, not
                    // the negated one used for the first list.
                    count4 = buffer.readUnsignedByte((byte) -32);
                    if(count4 > 0) {
                        for(int index4 = 0; index4 < count4; ++index4) {
                            int msgId = buffer.readSmartOrShort(-641053548);
                            int itemId = buffer.readSmartOrShort(88621396);
                            // An itemId of 32767 removes the location for msgId and reads nothing
                            // more. Otherwise maxI gets its own byte only when itemId > 0, and
                            // falls back to maxItems when it does not.
                            if(itemId != 32767) {
                                int itemSize = buffer.readSmartOrShort(111902438);
                                int maxItems = buffer.readUnsignedByteSub(1599052801);
                                int maxI = itemId > 0 ? buffer.readUnsignedByte((byte) -24) : maxItems;

                                player.addLocationAnim(msgId, client.cycle, itemId, itemSize, maxItems, maxI, (byte) -88);
                            } else {
                                player.removeLocation(msgId, (byte) -91);
                            }
                        }
                    }
                }

                if((flags & 0x800000) != 0) {
                    // The offset moves by twice the single-byte step (629117209) used on the next
                    // line, which skips two bytes before the count byte.
                    buffer.offset+=1258234418;
                    int count5 = buffer.data[(buffer.offset+=629117209) * -129418455 - 1] & 255;
                    for(int index5 = 0; index5 < count5; ++index5) {
                        int id6 = buffer.readUnsignedByteSub2((short)238);
                        // Each value's type is looked up by id, and readValueChecked reads a
                        // payload shaped by that type before the store inserts it under its key.
                        ValueType valueType = (ValueType) ModelCache.findById(ValueType.values(-1957716765), id6, (byte) 108);
                        IdObjectPair valueData = SoundKind.taskQueue.readValueChecked(buffer, valueType, 1560878347);
                        player.fileStore.insertAt(valueData.keyId * -678052361, valueData.payload, 116563067);
                    }
                }

                if(0 != (flags & 0x400)) {
                    int item = buffer.readUnsignedShort((byte)94);
                    // Slot-target block for slot 1; the stack size here is read with readIntMixed.
                    int stackSize = buffer.readIntMixed(-689616591);
                    if(item == 65535) {
                        item = -1;
                    }

                    int k4 = buffer.readUnsignedByteSub(-819597365);
                    int k3 = k4 & 0x7;
                    int k5 = (k4 >> 3) & 0xf;
                    if(15 == k5) {
                        k5 = -1;
                    }

                    boolean hidden = (k4 >> 7 & 1) == 1;
                    player.setSlotTargetChecked(item, stackSize, k3, k5, hidden, 1, (short)-20660);
                }

                if((flags & (1 << 26)) != 0) {
                    // Slot-target block for slot 3, with the stack size read by readIntMixed3 and
                    // the packed byte negated.
                    int item = buffer.readUnsignedShort((byte) 111);
                    int stackSize = buffer.readIntMixed3(-1617177565);
                    if(item == 65535) {
                        item = -1;
                    }
                    int k4 = buffer.readUnsignedByteNeg();
                    int k3 = k4 & 7;
                    int k5 = (k4 >> 3) & 15;
                    if (k5 == 15) {
                        k5 = -1;
                    }
                    boolean hidden = (k4 >> 7 & 1) == 1;
                    player.setSlotTargetChecked(item, stackSize, k3, k5, hidden, 3, (short)-2169);
                }

                if (0 != (flags & 0x4)) {
                    // Four smart ids are read, followed by one byte of selection bits.
                    int[] set = new int[4];
                    for (int index = 0; index < set.length; index++) {
                        set[index] = buffer.readSmartOrMinusOne((byte)3);
                    }
                    int bits = buffer.readUnsignedByteSub(2016149506);
                    LayoutUtil.setSelection(player, set, bits, true, (byte)-51);
                }

                if (0 != (flags & 0x40000)) {
                    // Unlike the 0x800000 and 0x100000 blocks, this block reads the count byte
                    // without skipping two bytes first.
                    int count5 = buffer.data[(buffer.offset+=629117209) * -129418455 - 1] & 255;

                    for (int index = 0; index < count5; index++) {
                        // Java evaluates arguments left to right, so the buffer is read as a byte,
                        // then a big-endian int, then a mixed int, in that order.
                        player.setOffsets(
                            buffer.readUnsignedByte((byte)30),
                            buffer.readIntBE((byte)57),
                            buffer.readIntMixed4((byte)-58),
                            (byte)-6
                        );
                    }
                }

                if (0 != (flags & 0x400000)) {
                    player.label = buffer.readString(1560878347);
                    // An empty label, or one equal to the entry name, is replaced by the entry's
                    // own name.
                    if ("".equals(player.label) || player.label.equals(player.entry.name))
                        player.label = player.entry.name;
                }
                if (0 != (flags & 0x8)) {
                    // Slot-target block for slot 0. The item comes from readShortMixed3, and the
                    // packed byte uses the plain unsigned read.
                    int item = buffer.readShortMixed3(1237778651);
                    int amount = buffer.readIntMixed(-105337368);
                    if(item == 65535) {
                        item = -1;
                    }
                    int k4 = buffer.readUnsignedByte((byte) -105);
                    int k3 = k4 & 7;
                    int k5 = (k4 >> 3) & 15;
                    if (k5 == 15) {
                        k5 = -1;
                    }
                    boolean hidden = (k4 >> 7 & 1) == 1;
                    player.setSlotTargetChecked(item, amount, k3, k5, hidden, 0, (short)-901);
                }

                if (0 != (flags & 0x100000)) {
                    // Existing values are cleared first, so this block replaces the store's
                    // contents; the 0x800000 block adds to them instead.
                    player.fileStore.removeAtX(-2111154305);
                    buffer.offset += 1258234418;
                    int count = buffer.data[(buffer.offset+=629117209) * -129418455 - 1] & 255;
                    for (int index = 0; index < count; index++) {
                        int typeId = buffer.readUnsignedByteNeg();
                        ValueType valueType = (ValueType) ModelCache.findById(ValueType.values(1079830506), typeId, (byte)29);
                        IdObjectPair valueData = SoundKind.taskQueue.readValueChecked(buffer, valueType, 1560878347);
                        player.fileStore.insertAt(valueData.keyId * -678052361, valueData.payload, 116563067);
                    }
                }

                int textureCount;
                if ((flags & 0x200000) != 0) {
                    // The lengths come from the entity's current entry, so the buffer must carry
                    // exactly that many values for each array it sends.
                    int modelCount = player.entry.childModelIds.length;
                    int recolorCount = 0;
                    if (player.entry.originalColors != null)
                        recolorCount = (player.entry.originalColors.length);
                    int retextureCount = 0;

                    if (null != player.entry.originalTextures)
                        retextureCount = (player.entry.originalTextures.length);

                    int mask = buffer.readUnsignedByteNeg();
                    // When mask bit 0 is set, nothing more is read. Otherwise two bytes are
                    // skipped, and mask bits 1, 2 and 3 each add one array.
                    if ((mask & 0x1) != 1) {
                        buffer.offset += 1258234418;
                        int[] modelIds = null;
                        if (2 == (mask & 0x2)) {
                            modelIds = new int[modelCount];
                            for (int model = 0; (model < modelCount); model++)
                                modelIds[model] = buffer.readSmartOrMinusOne((byte)3);
                        }
                        short[] recolors = null;
                        if (4 == (mask & 0x4)) {
                            recolors = new short[recolorCount];
                            for (int recolor = 0; (recolor < recolorCount); recolor++)
                                recolors[recolor] = (short) buffer.readUnsignedShort((byte) 35);
                        }
                        short[] retextures = null;
                        if (8 == (mask & 0x8)) {
                            retextures = new short[retextureCount];
                            for (int retexture = 0; retexture < retextureCount; retexture++)
                                retextures[retexture] = (short) buffer.readShortMixed3(1237778651);
                        }
						long modelKey = (EntityContext.sharedCounter -= 106638213) * -379196749 - 1;
                        // the data is consumed but not kept
                        new ModelData2(modelKey, modelIds, null, null, null, recolors, retextures);
                    }
                }

                if (0 != (flags & 0x4000)) {
                    player.overrideId = buffer.readUnsignedShortLE() * -515507221;
                    if (65535 == -1189587773 * player.overrideId)
                        player.overrideId = 515507221;
                }
                if ((flags & 0x1000) != 0) {

                    int modelCount = player.entry.modelIds.length;
                    int recolorCount = 0;
                    if (player.entry.originalColors != null)
                        recolorCount = player.entry.originalColors.length;
                    textureCount = 0;
                    if (player.entry.originalTextures != null)
                    	textureCount = player.entry.originalTextures.length;

                    int mask = buffer.readUnsignedByte((byte) 85);
                    // When mask bit 0 is set, the effects are cleared and no further bytes are
                    // read for this block.
                    if ((mask & 0x1) == 1)
                            player.effects = null;
                    else {
                        buffer.offset += 1258234418;
                        int[] modelIds = null;
                        float[] scales = null;
                        int[][] translations = null;
                        int[][] rotations = null;
                        if ((mask & 0x2) == 2) {
                            modelIds = new int[modelCount];
                            // Bit 0x10 adds, for each model, a float scale plus three translation
                            // and three rotation shorts. These are read only for models whose id
                            // is not -1.
                            if ((mask & 0x10) == 16) {
                                scales = new float[modelCount];
                                translations = new int[modelCount][3];
                                rotations = new int[modelCount][3];
                            }
                            for (int model = 0; model < modelCount; model++) {
                                modelIds[model] = buffer.readSmartOrMinusOne((byte)3);
                                if (((mask & 0x10) == 16) && modelIds[model] != -1) {
                                    scales[model] = buffer.readFloat((byte)1);
                                    for (int axis = 0; axis < 3; axis++)
                                            translations[model][axis] = buffer.readShortSignedC(1608292127);
                                    for (int axis = 0; axis < 3; axis++)
                                            rotations[model][axis] = buffer.readShortSignedAlt(-1205078507);
                                }
                            }
                        }
                        short[] recolors = null;
                        if ((mask & 0x4) == 4) {
                            recolors = new short[recolorCount];
                            for (int recolor = 0; recolor < recolorCount; recolor++)
                                    recolors[recolor] = (short) buffer.readShortAdd(1179616205);
                        }
                        short[] retextures = null;
                        if (8 == (mask & 0x8)) {
                            retextures = new short[textureCount];
                            for (int retexture = 0; retexture < textureCount; retexture++)
                                retextures[retexture] = (short) buffer.readShortMixed3(1237778651);
                        }
                        long modelKey;
						// Each new effects object takes a fresh key by stepping the shared offset.
						modelKey = (EntityContext.sharedOffset -= 1042428335) * 788937393 - 1;
                        player.effects = new ModelData2(modelKey, modelIds, scales, translations, rotations, recolors, retextures);
                    }
                }

                if ((flags & 1 << 25) != 0) {
                    player.pendingFlag = buffer.readByteSub(-1154150406);
                    player.hintCode = buffer.readByteNeg(-1544150056);
                    player.hitSplatKind = buffer.readByteNeg(1961210667);
                    player.moveStyle = (byte) buffer.readUnsignedByte((byte) 21);
                    // Both cycle values arrive as offsets from client.cycle.
                    player.spawnCycle = (buffer.readShortMixed3(1237778651) + client.cycle) * 638196633;
                    player.animFrame = (buffer.readShortAdd(1179616205) + client.cycle) * -728832247;
                }

                if (0 != (flags & 0x20000)) {
                    int flagsMask = buffer.readUnsignedByteNeg();

                    // Bit i of the mask says whether slot i carries an id and a value; slots
                    // without their bit get -1 for both. For example, mask 0x05 reads slots 0 and
                    // 2 only.
                    int[] slotIds = new int[8];
                    short[] slotValues = new short[8];
                    for (int slotIndex = 0; slotIndex < 8; slotIndex++) {
                        if ((flagsMask & 1 << slotIndex) != 0) {
                            slotIds[slotIndex] = buffer.readSmartOrMinusOne((byte)3);
                            slotValues[slotIndex] = (short) buffer.readSmartMinus((short)256);
                        } else {
                            slotIds[slotIndex] = -1;
                            slotValues[slotIndex] = (short) -1;
                        }
                    }
                    player.slotOverrides = new CacheIndexData(slotIds, slotValues);
                }
            }
        } catch (RuntimeException exception) {
		throw ErrorWrapper.wrap(exception, "q.kj(" + ')');
	}
    }

    static final void setNameFromStack(ComponentFrame base, FrameContext context, ScriptState state, int dummy) {
        try {
            String name = (String) state.values[(state.cursor -= 156841511) * 217504151];
            // When popIntArray returns an array, the last character of the name is dropped before
            // the remaining arguments are popped for it.
            int[] arguments = ArgParser.popIntArray(name, state, 840225929);
            if(null != arguments) {
                name = name.substring(0, name.length() - 1);
            }

            base.cachedObjectsAF2 = Decoder.popArguments(name, state, 1747853400);
            // This flag marks that cachedObjectsAF2 now holds popped arguments.
            base.hasCachedEn = true;
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.lz(" + ')');
		}
    }

    static final void transformIntOnStack(ScriptState state, int dummy) {
        try {
            // The pop step and then the push step leave the mapped result in the slot the input
            // came from.
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.valueMap.stateOf(value, (byte) 8);
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.atb(" + ')');
		}
    }

    static int crc32(byte[] data, int start, int end, byte dummy) {
    	try {
			// This is the reflected table CRC-32: it starts at all ones, folds in each byte of
			// data from start up to but not including end, and inverts the result at the end.
			int crc = -1;

			for (int pos = start; pos < end; pos++)
					crc = (crc >>> 8) ^ ByteBuffer2.crc32Table[(crc ^ data[pos]) & 0xff];

			// An empty range (start >= end) returns ~-1, which is 0.
			crc = ~crc;
			return crc;
    	} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.p(" + ')');
		}
    }

    public static int classifyPlatform(ParamSet paramSet, int dummy) {
        try {
            // An open menu returns 6 before the paramSet is even looked at, including when
            // paramSet is null.
            if(ActionController.menuOpen) {
                return 6;
            } else if(paramSet == null) {
                return 0;
            } else {
                // The predicates are tried in order and the first match wins. So 16 gives 8 only
                // when none of the earlier tests accept it, and any key that matches nothing gives
                // 5.
                int key = -427411413 * paramSet.flags;
                if(Component2.isModifierCode(key, 2063040688)) {
                    return 1;
                } else if(ActionController.isClanChatType(key)) {
                    return 2;
                } else if(OverlayRenderer2.isSpecialType(key, 2009827449)) {
                    return 3;
                } else if(Bounds3.isEditKey(key, 140207191)) {
                    return 4;
                } else if(ObjectCache3.isSpecialCode(key, (byte)72)) {
                    return 7;
                } else if(16 == key) {
                    return 8;
                } else {
                    return 5;
                }
            }
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "q.am(" + ')');
		}
    }

}

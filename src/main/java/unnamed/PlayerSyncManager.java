/*
 * Decodes player synchronisation data for 2048 player indices and keeps the static per-index state
 * that this decoding carries from one packet to the next. readInitialSync seeds that state by
 * creating the local player's node and, for every other index, a pendingEntries record holding a
 * packed plane/x/y location. readSyncBitmap then walks the active and inactive index lists in four
 * bit-packed passes, calling readNewEntity to create a node for an inactive index or to move its
 * packed location. Indices flagged for extra data are queued in updateIndices, where
 * readPlayerMasks assembles each one's flag word, and applyPlayerMasks decodes flagged blocks onto
 * a node, caching two raw byte blocks per index so a node created later can replay them. Five
 * methods have an Alt twin with the same reads, and a sprite-drawing routine, a file getter and
 * four script-stack operations share none of this state.
 */
package unnamed;

import java.io.File;

public class PlayerSyncManager {

    /**
     * Size of activeIndices, the list of indices that had a node in client.players when the lists
     * were last rebuilt; readSyncBitmap rebuilds it after its last pass and readInitialSync resets
     * it to hold only the local index.
     */
    public static int activeCount;
    static int[] activeIndices;
    /**
     * Size of inactiveIndices, the indices without a node at the last rebuild; readSyncBitmap
     * hands only these to readNewEntity, so within a sync only they can gain a node.
     */
    static int inactiveCount;
    static int[] inactiveIndices;
    /**
     * Per-index sync bits. During readSyncBitmap bit 1 marks an index that was skipped, or for an
     * inactive index turned into a node, in this packet; the closing shift moves it into bit 0,
     * which decides which of the two passes over each list handles that index in the next packet.
     * Example: value 2 becomes 1 after the shift, value 1 becomes 0.
     */
    static byte[] updateFlags;
    /**
     * Per-index value copied into a new node's slotFlags[0] by readNewEntity; the type 3 location
     * update sets it to the top two of its 20 bits minus one, both assertion checks expect it to
     * lie in 0 to 3, and resetSyncState fills it from IntSource.defaultSource.
     */
    static byte[] entryOrientations;
    /**
     * Per-index record for an index without a node: minIndex holds the packed location (plane in
     * bits 28 and up, region x in bits 14 to 21, region y in bits 0 to 7), and the other fields
     * seed the node that readNewEntity builds, after which the slot is set to null.
     */
    static CollisionSolver[] pendingEntries;
    static final int NEW_FLAG = 1;
    static final int DEFAULT_MODE = 2;
    /**
     * Number of indices queued in updateIndices; readNewEntity appends when its extra-data bit is
     * set, readPlayerMasks reads that many entries, and completeSync zeroes it before decoding a
     * packet.
     */
    static int updateCount;
    static int[] updateIndices;
    /**
     * Raw copy of the last 64-flag block per index, kept so readNewEntity and readInitialSync can
     * pass it to readFlagsOld again when they build a fresh node for that index.
     */
    static ByteBuffer2[] chatBuffers;
    /**
     * Same role as chatBuffers for the 1024-flag block, replayed through readEquipSlots.
     */
    static ByteBuffer2[] appearanceBuffers;
    /**
     * True when assertions are disabled for this class, per Class.desiredAssertionStatus;
     * readNewEntity skips its orientation checks in that case.
     */
    static final boolean assertionsDisabled = !PlayerSyncManager.class.desiredAssertionStatus();

    static {
        // Every per-index array gets 2048 slots, matching the 0 to 2047 index range that the sync
        // loops walk; both lists and the update queue start empty.
        updateFlags = new byte[2048];
        entryOrientations = new byte[2048];
        chatBuffers = new ByteBuffer2[2048];
        appearanceBuffers = new ByteBuffer2[2048];
        activeCount = 0;
        activeIndices = new int[2048];
        inactiveCount = 0;
        inactiveIndices = new int[2048];
        pendingEntries = new CollisionSolver[2048];
        updateCount = 0;
        updateIndices = new int[2048];
    }

    /**
     * The thrown Error is not a RuntimeException, so the catch never runs and every call to this
     * constructor fails; all members of the class are static.
     */
    PlayerSyncManager() throws Throwable {
        try {
            throw new Error();
        } catch (final RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ac.<init>(" + ')');
        }
    }

    /**
     * For each of the updateCount indices queued in updateIndices, builds the flag word and passes
     * index, node and flags to EntityUpdates.readEntityUpdate. The index comes from the queue, not
     * from the stream, so entries must arrive in queue order.
     */
    static final void readPlayerMasks(final ByteStream stream) {
        for (int i = 0; i < 1037072805 * updateCount; ++i) {
            // A leading unsigned short per entry is read and discarded. It must still be consumed
            // to keep the stream aligned.
            stream.readUnsignedShort((byte) 113);
            int playerIndex = updateIndices[i];
            InterfaceNode player = client.players[playerIndex];
            // The flag word is one to three bytes: bit 32 of the first announces a second byte
            // shifted left by 8, and bit 16384, which only that second byte can supply, announces
            // a third byte shifted left by 16. Example: bytes 0x20, 0x40, 0x01 give 32 + 16384 +
            // 65536 = 81952.
            int flags = stream.readUnsignedByte((byte) 36);
            if (0 != (flags & 32)) {
                flags += stream.readUnsignedByte((byte) 20) << 8;
            }
            if ((flags & 16384) != 0) {
                flags += stream.readUnsignedByte((byte) -46) << 16;
            }
            EntityUpdates.readEntityUpdate(stream, playerIndex, player, flags, -1234002909);
        }
    }

    /**
     * Applies every update block whose bit is set in flags, reading them back to back from the
     * stream in a fixed order that does not follow bit order; a block skipped or reordered here
     * misaligns every block after it. Blocks for bits 1, 512, 32768, 262144 and 4194304 share one
     * layout and differ only in some stream readers and in the slot number passed to
     * setSlotTargetChecked.
     */
    static final void applyPlayerMasks(final ByteStream stream, final int playerIndex, final InterfaceNode player, final int flags) {
        if (0 != (flags & 64)) {
            // The length prefix goes through readUnsignedByteNeg2 and the bytes through
            // readBytesSub into a fresh array, whereas the 1024 block copies its bytes with plain
            // readBytes.
            final int length = stream.readUnsignedByteNeg2((byte) -54);
            final byte[] bytes = new byte[length];
            final ByteBuffer2 buffer = new ByteBuffer2(bytes);
            stream.readBytesSub(bytes, 0, length, (byte) 44);
            // The cached copy outlives this node: readNewEntity and readInitialSync feed it to the
            // next node created for this index.
            chatBuffers[playerIndex] = buffer;
            player.readFlagsOld(buffer);
        }

        if (0 != (flags & 2097152)) {
            final String dialogText = stream.readString(1560878347);
            final int chatFlags = stream.readUnsignedByteNeg2((byte) -99);
            // Bit 0 of the byte that follows the text decides whether launchWindow is called, and
            // the whole byte is passed to it; the speech text is shown either way.
            if ((chatFlags & 1) != 0) {
                ActionController.launchWindow(2, chatFlags,
                        player.getFullNameD(true, 1916682530),
                        player.getNameOrLabel(false, (byte) 58),
                        player.name, dialogText,
                        -390313273);
            }
            player.showSpeech2(dialogText, 0, 0, 65280);
        }

        // Each entry is a short, a byte read as 128 - b and a byte, read in that order.
        if ((flags & 4096) != 0) {
            // The three arrays are sized to the count and filled in parallel, index i holding the
            // three fields of entry i; a count of 0 still calls applyEntityOverlays with empty
            // arrays.
            final int count = stream.readUnsignedByteNeg2((byte) -19);
            final int[] spotAnimIds = new int[count];
            final int[] spotAnimOrientations = new int[count];
            final int[] spotAnimLocalX = new int[count];
            int idx = 0;
            while (idx < count) {
                spotAnimIds[idx] = stream.readSmartOrMinusOne((byte) 3);
                spotAnimOrientations[idx] = stream.readUnsignedByteSub2((short) 238);
                spotAnimLocalX[idx] = stream.readUnsignedShort((byte) 48);
                ++idx;
            }

            ScriptConstants.applyEntityOverlays(player, spotAnimIds, spotAnimOrientations, spotAnimLocalX, (byte) 5);
        }

        if ((flags & 4194304) != 0) {
            // 65535 is mapped to -1 below; every other value passes through unchanged.
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntBE((byte) -1617177565);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            // Settings byte layout: bits 0 to 2 give the delay (0 to 7), bits 3 to 6 give the slot
            // with 15 turned into -1, and bit 7 gives the boolean flag. Example: 250 gives delay
            // 2, slot 31 & 15 = 15 so -1, flag true; 27 gives delay 3, slot 3, flag false.
            final int settings = stream.readUnsignedByte((byte) -24);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            // This block passes 3 after the flag; the other four blocks of this layout pass 1, 2,
            // 4 and 0, so each writes a distinct value in that position.
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 3, (short) -4729);
        }

        if (0 != (flags & 16)) {
            // The four signed and unsigned bytes are relative to the node's current path head: the
            // first and third get pathX[0] added below and the second and fourth pathY[0]. Of the
            // three unsigned shorts that follow, the first two are added to client.cycle and the
            // last is stored as read.
            player.lastAnimStep = stream.readUnsignedByteNeg() * 900994377;
            player.sceneTileX = stream.readByteSub(-1154150406) * 553306559;
            player.destTileX = stream.readUnsignedByteNeg() * 155445013;
            player.overrideSequence = stream.readByteNeg(1961210667) * -121023347;
            // Path values are shifted by client.cycle.
            player.attackCooldown = (stream.readUnsignedShort((byte) 1179616205) + client.cycle) * 1512472541;
            player.interactionId = (stream.readUnsignedShort((byte) 66) + client.cycle) * 2137369977;
            player.bobPhase = stream.readUnsignedShort((byte) 1179616205) * 1950280139;
            // Runs after all reads of this block, so the offsets are applied to the raw stream
            // values; pathX and pathY themselves are not changed here.
            player.lastAnimStep += 900994377 * player.pathX[0];
            player.sceneTileX += player.pathY[0] * 553306559;
            player.destTileX += 155445013 * player.pathX[0];
            player.overrideSequence += player.pathY[0] * -121023347;
            // combatTimer gets a fixed value and hitCounter is cleared each time this block
            // arrives; the 128 block, decoded later in this method, tests combatTimer, so a
            // movement in the same update can change its outcome.
            player.combatTimer = -729867735;
            player.hitCounter = 0;
        }

        if ((flags & 8192) != 0) {
            final String dialogText = stream.readString(1560878347);

            // Cleanup.activeSetting is the node readInitialSync made for the local index, so only
            // that player's text also opens a window; the speech is shown for everyone.
            if (player == Cleanup.activeSetting) {
                ActionController.launchWindow(2,
                        0,
                        player.getFullNameD(true, 1916682530),
                        player.getNameOrLabel(false, (byte) 88),
                        player.name,
                        dialogText,
                        -55820676);
            }

            player.showSpeech2(dialogText, 0, 0, 65280);
        }

        if (0 != (flags & 256)) {
            // Any value other than 1 clears hidden.
            player.hidden = stream.readUnsignedByteSub2((short) 238) == 1;
        }

        // Same settings byte layout as the 4194304 block, but the height is read as a little-endian
        // int.
        if ((flags & '\u8000') != 0) {
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntMixed2((byte) 4);
            if (65535 == spotAnim) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) 70);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            // Passes 1 where the 4194304 block passes 3.
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 1, (short) -21861);
        }

        if (0 != (flags & 1024)) {
            // Mirrors the 64 block: the raw bytes are cached per index in appearanceBuffers and
            // then decoded by readEquipSlots on this node.
            final int length = stream.readUnsignedByteNeg2((byte) -75);
            final byte[] bytes = new byte[length];
            final ByteBuffer2 buffer = new ByteBuffer2(bytes);
            stream.readBytes(bytes, 0, length, 538131750);
            appearanceBuffers[playerIndex] = buffer;
            player.readEquipSlots(buffer, 261090602);
        }

        if (0 != (flags & 8)) {
            // Read through readShortMixed3, not the readUnsignedShort most single-id blocks use;
            // 65535 again maps to -1 before the value goes into walkSequence.
            int spotAnim = stream.readShortMixed3(1237778651);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            player.walkSequence = 708232849 * spotAnim;
        }

        if ((flags & 512) != 0) {
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntBE((byte) 18);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) 10);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 2, (short) -5999);
        }

        if ((flags & 8388608) != 0) {
            stream.offset += 1258234418;
            // The entry count is one byte taken straight from stream.data rather than through a
            // reader method, masked with 255 so it counts 0 to 255 entries.
            final int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;
            for (int i = 0; i < count; ++i) {
                // Entries are merged into fileStore with an 8-bit type id read as 128 - b. The
                // 131072 block clears fileStore first and reads its type id plain.
                final int typeId = stream.readUnsignedByteSub2((short) 238);
                // Each entry is a type id, which findEnumConstant maps to a ValueType, followed by
                // a value whose layout depends on that type, so readValueChecked must consume
                // exactly that value's bytes for the next entry to line up.
                final ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
                final IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
                // insertAt stores each payload under the key read with it; a count of 0 leaves
                // fileStore untouched.
                player.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
            }
        }

        if ((flags & 2) != 0) {
            // Always exactly four ids (each a smart: a short, or an int when the top bit is set), followed by one level value.
            final int[] objectIds = new int[4];

            for (int i = 0; i < 4; ++i) {
                objectIds[i] = stream.readSmartOrMinusOne((byte) 3);
            }

            // After the four ids, one byte read with readUnsignedByteNeg2 is passed with them to
            // LayoutUtil.setSelection.
            int rotationLevel = stream.readUnsignedByteNeg2((byte) -92);
            LayoutUtil.setSelection(player, objectIds, rotationLevel, false, (byte) 7);
        }

        if (0 != (flags & '\u0080')) {
            // Only when combatTimer works out to zero is the turn applied at once, after which
            // lastTickA is overwritten with a fixed value; otherwise the value just read stays in
            // lastTickA.
            player.lastTickA = stream.readShortMixed3(1237778651) * 1563582559;
            if (0 == player.combatTimer * 181740057) {
                player.turnTowardTarget(player.lastTickA * -311952481, (short) 8192);
                player.lastTickA = -1563582559;
            }
        }

        if (0 != (flags & 65536)) {
            // Each entry is an id plus an unsigned short. The id starts with a readShortMixed3
            // value; when both of its top bits (mask 49152) are set, a second unsigned short is
            // appended as the low half of a 32-bit id. Example: 0xC001 followed by 0x0002 gives
            // 0xC0010002, while 0x4001 stands alone.
            final int count = stream.readUnsignedByte((byte) 10);
            final int[] objectIdBuffer = new int[count];
            final int[] orientationsBuffer = new int[count];
            for (int i = 0; i < count; ++i) {
                int shortValue = stream.readShortMixed3(1237778651);
                if (49152 == (shortValue & 49152)) {
                    objectIdBuffer[i] = shortValue << 16 | stream.readUnsignedShort((byte) 1179616205);
                } else {
                    objectIdBuffer[i] = shortValue;
                }

                orientationsBuffer[i] = stream.readUnsignedShort((byte) 1179616205);
            }

            // Both arrays, sized to the count, go to setSlotMasks together; index i of each
            // belongs to entry i.
            player.setSlotMasks(objectIdBuffer, orientationsBuffer, (byte) 1);
        }

        if (0 != (flags & 131072)) {
            // Replaces fileStore, unlike the merging 8388608 block.
            player.fileStore.clearAll();
            stream.offset += 1258234418;
            final int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;
            for (int i = 0; i < count; ++i) {
                final int typeId = stream.readUnsignedByte((byte) -15);
                final ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
                final IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
                player.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
            }
        }

        if ((flags & 4) != 0) {
            // Two lists follow, each led by a count byte. In the first, a slot id of 32767
            // introduces an extended entry (real id, delay and two tile values), 32766 means id -1
            // with a one-byte delay, and any other id is followed by a smart delay; every form
            // ends with a duration and is queued with client.cycle.
            int count = stream.readUnsignedByte((byte) -1553014575);
            int slotId;
            int slotDelay;
            int slotDuration;
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    int headTile = -1;
                    int torsoTile = -1;
                    int legsTile = -1;
                    slotId = stream.readSmartOrShort(-1244966262);
                    if (slotId == 32767) {
                        slotId = stream.readSmartOrShort(2028772436);
                        slotDelay = stream.readSmartOrShort(428434374);
                        headTile = stream.readSmartOrShort(1222894210);
                        legsTile = stream.readSmartOrShort(-700203646);
                    } else if (32766 != slotId) {
                        slotDelay = stream.readSmartOrShort(-1158597136);
                    } else {
                        slotId = -1;
                        slotDelay = stream.readUnsignedByteNeg2((byte) -99);
                    }

                    slotDuration = stream.readSmartOrShort(622094460);
                    player.enqueueAnim(slotId, slotDelay, headTile, legsTile,
                            client.cycle, slotDuration,
                            -494608947);
                }
            }

            // In the second list a delay of 32767 removes the id, with nothing more read for that
            // entry; otherwise a duration and one byte follow, plus a second byte only when the
            // delay is above 0. Example: delay 0 reads one byte and passes it for both tile
            // arguments.
            count = stream.readUnsignedByte((byte) -1996859437);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    slotId = stream.readSmartOrShort(942647504);
                    slotDelay = stream.readSmartOrShort(919719899);
                    if (slotDelay != 32767) {
                        slotDuration = stream.readSmartOrShort(-583613338);
                        int headTile = stream.readUnsignedByte((byte) 396936240);
                        int torsoTile;
                        if (slotDelay > 0) {
                            torsoTile = stream.readUnsignedByte((byte) 791902516);
                        } else {
                            torsoTile = headTile;
                        }

                        player.addLocationAnim(slotId, client.cycle, slotDelay, slotDuration, headTile, torsoTile, (byte) -29);
                    } else {
                        player.removeLocation(slotId, (byte) -52);
                    }
                }
            }
        }

        if (0 != (flags & 262144)) {
            // The only one of the five slot blocks that reads its id with readUnsignedShortLE2.
            int spotAnim = stream.readUnsignedShortLE2((byte) -106);
            final int spotAnimHeight = stream.readIntBE((byte) -10);
            if (65535 == spotAnim) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) 173567061);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            final boolean modelUpdated = 1 == (settings >> 7 & 1);
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, modelUpdated, 4, (short) -29656);
        }

        if (0 != (flags & 1)) {
            int spotAnim = stream.readUnsignedShort((byte) 21);
            final int spotAnimHeight = stream.readIntBE((byte) -1617177565);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) 33);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 0, (short) -8634);
        }

        if (0 != (flags & 1048576)) {
            // Three signed bytes and one unsigned byte are stored as read; the two shorts after
            // them are offsets added to client.cycle.
            player.pendingFlag = stream.readByteNeg(1961210667);
            player.hintCode = stream.readByteNeg3();
            player.hitSplatKind = stream.readByteNeg3();
            player.moveStyle = (byte) stream.readUnsignedByteSub2((short) 238);
            player.spawnCycle = (client.cycle + stream.readUnsignedShort((byte) 57)) * 638196633;
            player.animFrame = (client.cycle + stream.readShortMixed3(1237778651)) * -728832247;
        }

        if ((flags & 524288) != 0) {
            // Any value other than 1 clears pendingReset.
            player.pendingReset = stream.readUnsignedByteNeg2((byte) -68) == 1;
        }
    }

    /**
     * Reads exactly the same blocks, in the same order and with the same stream readers, as
     * applyPlayerMasks; only constant arguments of the calls differ, so a format change must be
     * made in both.
     */
    static final void applyPlayerMasksAlt(final ByteStream stream, final int playerIndex, final InterfaceNode player, final int flags) {
        if (0 != (flags & 64)) {
            final int length = stream.readUnsignedByteNeg2((byte) -53);
            final byte[] bytes = new byte[length];
            final ByteBuffer2 buffer = new ByteBuffer2(bytes);
            stream.readBytesSub(bytes, 0, length, (byte) 105);
            chatBuffers[playerIndex] = buffer;
            player.readFlagsOld(buffer);
        }

        if (0 != (flags & 2097152)) {
            final String dialogText = stream.readString(1560878347);
            final int chatFlags = stream.readUnsignedByteNeg2((byte) -107);
            if ((chatFlags & 1) != 0) {
                ActionController.launchWindow(2, chatFlags,
                        player.getFullNameD(true, 1916682530),
                        player.getNameOrLabel(false, (byte) 74),
                        player.name, dialogText,
                        493601016);
            }
            player.showSpeech2(dialogText, 0, 0, 65280);
        }

        if ((flags & 4096) != 0) {
            final int count = stream.readUnsignedByteNeg2((byte) -33);
            final int[] spotAnimIds = new int[count];
            final int[] spotAnimOrientations = new int[count];
            final int[] spotAnimLocalX = new int[count];
            int idx = 0;
            while (idx < count) {
                spotAnimIds[idx] = stream.readSmartOrMinusOne((byte) 3);
                spotAnimOrientations[idx] = stream.readUnsignedByteSub2((short) 238);
                spotAnimLocalX[idx] = stream.readUnsignedShort((byte) 125);
                ++idx;
            }

            ScriptConstants.applyEntityOverlays(player, spotAnimIds, spotAnimOrientations, spotAnimLocalX, (byte) 43);
        }

        if ((flags & 4194304) != 0) {
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntBE((byte) -1617177565);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) -69);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 3, (short) -16517);
        }

        if (0 != (flags & 16)) {
            player.lastAnimStep = stream.readUnsignedByteNeg() * 900994377;
            player.sceneTileX = stream.readByteSub(-1154150406) * 553306559;
            player.destTileX = stream.readUnsignedByteNeg() * 155445013;
            player.overrideSequence = stream.readByteNeg(1961210667) * -121023347;
            player.attackCooldown = (stream.readUnsignedShort((byte) 1179616205) + client.cycle) * 1512472541;
            player.interactionId = (stream.readUnsignedShort((byte) 101) + client.cycle) * 2137369977;
            player.bobPhase = stream.readUnsignedShort((byte) 1179616205) * 1950280139;
            player.lastAnimStep += 900994377 * player.pathX[0];
            player.sceneTileX += player.pathY[0] * 553306559;
            player.destTileX += 155445013 * player.pathX[0];
            player.overrideSequence += player.pathY[0] * -121023347;
            player.combatTimer = -729867735;
            player.hitCounter = 0;
        }

        if ((flags & 8192) != 0) {
            final String dialogText = stream.readString(1560878347);

            if (player == Cleanup.activeSetting) {
                ActionController.launchWindow(2,
                        0,
                        player.getFullNameD(true, 1916682530),
                        player.getNameOrLabel(false, (byte) 39),
                        player.name,
                        dialogText,
                        1646408082);
            }

            player.showSpeech2(dialogText, 0, 0, 65280);
        }

        if (0 != (flags & 256)) {
            player.hidden = stream.readUnsignedByteSub2((short) 238) == 1;
        }

        if ((flags & '\u8000') != 0) {
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntMixed2((byte) 4);
            if (65535 == spotAnim) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) -35);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 1, (short) -17298);
        }

        if (0 != (flags & 1024)) {
            final int length = stream.readUnsignedByteNeg2((byte) -51);
            final byte[] bytes = new byte[length];
            final ByteBuffer2 buffer = new ByteBuffer2(bytes);
            stream.readBytes(bytes, 0, length, -900095719);
            appearanceBuffers[playerIndex] = buffer;
            player.readEquipSlots(buffer, 1310103343);
        }

        if (0 != (flags & 8)) {
            int spotAnim = stream.readShortMixed3(1237778651);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            player.walkSequence = 708232849 * spotAnim;
        }

        if ((flags & 512) != 0) {
            int spotAnim = stream.readUnsignedShort((byte) 1179616205);
            final int spotAnimHeight = stream.readIntBE((byte) -60);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) -4);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 2, (short) -762);
        }

        if ((flags & 8388608) != 0) {
            stream.offset += 1258234418;
            final int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;
            for (int i = 0; i < count; ++i) {
                final int typeId = stream.readUnsignedByteSub2((short) 238);
                final ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
                final IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
                player.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
            }
        }

        if ((flags & 2) != 0) {
            final int[] objectIds = new int[4];

            for (int i = 0; i < 4; ++i) {
                objectIds[i] = stream.readSmartOrMinusOne((byte) 3);
            }

            int rotationLevel = stream.readUnsignedByteNeg2((byte) -22);
            LayoutUtil.setSelection(player, objectIds, rotationLevel, false, (byte) 27);
        }

        if (0 != (flags & '\u0080')) {
            player.lastTickA = stream.readShortMixed3(1237778651) * 1563582559;
            if (0 == player.combatTimer * 181740057) {
                player.turnTowardTarget(player.lastTickA * -311952481, (short) 8192);
                player.lastTickA = -1563582559;
            }
        }

        if (0 != (flags & 65536)) {
            final int count = stream.readUnsignedByte((byte) 55);
            final int[] objectIdBuffer = new int[count];
            final int[] orientationsBuffer = new int[count];
            for (int i = 0; i < count; ++i) {
                int shortValue = stream.readShortMixed3(1237778651);
                if (49152 == (shortValue & 49152)) {
                    objectIdBuffer[i] = shortValue << 16 | stream.readUnsignedShort((byte) 1179616205);
                } else {
                    objectIdBuffer[i] = shortValue;
                }

                orientationsBuffer[i] = stream.readUnsignedShort((byte) 1179616205);
            }

            player.setSlotMasks(objectIdBuffer, orientationsBuffer, (byte) 1);
        }

        // Clears fileStore before reading, so a count of 0 leaves it empty, unlike the 8388608
        // block where a count of 0 changes nothing.
        if (0 != (flags & 131072)) {
            player.fileStore.clearAll();
            stream.offset += 1258234418;
            final int count = stream.data[(stream.offset += 629117209) * -129418455 - 1] & 255;
            for (int i = 0; i < count; ++i) {
                final int typeId = stream.readUnsignedByte((byte) 81);
                final ValueType type = (ValueType) ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);
                final IdObjectPair pair = FrameTimer.sharedInstance.readValueChecked(stream, type, 1560878347);
                player.fileStore.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
            }
        }

        if ((flags & 4) != 0) {
            int count = stream.readUnsignedByte((byte) -368606814);
            int slotId;
            int slotDelay;
            int slotDuration;
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    int headTile = -1;
                    int torsoTile = -1;
                    int legsTile = -1;
                    slotId = stream.readSmartOrShort(1365630659);
                    if (slotId == 32767) {
                        slotId = stream.readSmartOrShort(1073563925);
                        slotDelay = stream.readSmartOrShort(458188511);
                        headTile = stream.readSmartOrShort(737009523);
                        legsTile = stream.readSmartOrShort(889806831);
                    } else if (32766 != slotId) {
                        slotDelay = stream.readSmartOrShort(-1413756332);
                    } else {
                        slotId = -1;
                        slotDelay = stream.readUnsignedByteNeg2((byte) -31);
                    }

                    slotDuration = stream.readSmartOrShort(-1774415773);
                    player.enqueueAnim(slotId, slotDelay, headTile, legsTile,
                            client.cycle, slotDuration,
                            -494608947);
                }
            }

            count = stream.readUnsignedByte((byte) -538725621);
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    slotId = stream.readSmartOrShort(-1453938206);
                    slotDelay = stream.readSmartOrShort(341389024);
                    // A delay of 32767 ends the entry after two reads and removes the id.
                    if (slotDelay != 32767) {
                        slotDuration = stream.readSmartOrShort(-113418333);
                        int headTile = stream.readUnsignedByte((byte) -1842046464);
                        int torsoTile;
                        if (slotDelay > 0) {
                            torsoTile = stream.readUnsignedByte((byte) -397919212);
                        } else {
                            torsoTile = headTile;
                        }

                        player.addLocationAnim(slotId, client.cycle, slotDelay, slotDuration, headTile, torsoTile, (byte) -62);
                    } else {
                        player.removeLocation(slotId, (byte) -39);
                    }
                }
            }
        }

        if (0 != (flags & 262144)) {
            int spotAnim = stream.readUnsignedShortLE2((byte) -81);
            final int spotAnimHeight = stream.readIntBE((byte) -46);
            if (65535 == spotAnim) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) 1627290704);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            final boolean modelUpdated = 1 == (settings >> 7 & 1);
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, modelUpdated, 4, (short) -15625);
        }

        if (0 != (flags & 1)) {
            int spotAnim = stream.readUnsignedShort((byte) 73);
            final int spotAnimHeight = stream.readIntBE((byte) -1617177565);
            if (spotAnim == 65535) {
                spotAnim = -1;
            }

            final int settings = stream.readUnsignedByte((byte) -18);
            final int delay = settings & 7;
            final int slot = (settings >> 3) & 0xF;
            player.setSlotTargetChecked(spotAnim, spotAnimHeight, delay, 15 == slot ? -1 : slot, 1 == (settings >> 7 & 1), 0, (short) -5547);
        }

        if (0 != (flags & 1048576)) {
            player.pendingFlag = stream.readByteNeg(1961210667);
            player.hintCode = stream.readByteNeg3();
            player.hitSplatKind = stream.readByteNeg3();
            player.moveStyle = (byte) stream.readUnsignedByteSub2((short) 238);
            player.spawnCycle = (client.cycle + stream.readUnsignedShort((byte) 26)) * 638196633;
            player.animFrame = (client.cycle + stream.readShortMixed3(1237778651)) * -728832247;
        }

        if ((flags & 524288) != 0) {
            player.pendingReset = stream.readUnsignedByteNeg2((byte) -19) == 1;
        }
    }

    /**
     * Same loop as readPlayerMasks, differing only in constant arguments; it likewise relies on
     * updateIndices being filled in stream order.
     */
    static final void readPlayerMasksAlt(final ByteStream stream) {
        for (int i = 0; i < 1037072805 * updateCount; ++i) {
            stream.readUnsignedShort((byte) 79);
            int playerIndex = updateIndices[i];
            InterfaceNode player = client.players[playerIndex];
            int flags = stream.readUnsignedByte((byte) -20);
            if (0 != (flags & 32)) {
                flags += stream.readUnsignedByte((byte) 8) << 8;
            }
            if ((flags & 16384) != 0) {
                flags += stream.readUnsignedByte((byte) 79) << 16;
            }
            EntityUpdates.readEntityUpdate(stream, playerIndex, player, flags, -988375500);
        }
    }

    /**
     * Reads one packet's bit section in four passes, each opened with markBitPosition and closed
     * with alignToByte: active indices whose bit 0 is clear, then active with bit 0 set, then
     * inactive with bit 0 set, then inactive with bit 0 clear. Afterwards it shifts updateFlags
     * and rebuilds both index lists from client.players.
     */
    static final void readSyncBitmap(final ByteStream stream) {
        // Number of further matching indices to skip without reading a bit. It carries across
        // indices within a pass and must be 0 when the pass ends, or a RuntimeException is thrown.
        int chunks = 0;
        stream.markBitPosition(-967328425);
        for (int i = 0; i < activeCount * -886946081; ++i) {
            int index = activeIndices[i];
            // A 0 bit skips this index and reads how many of the next matching indices are skipped
            // as well; a 1 bit reads an update for it. Example: a 0 bit and a run value of 2 skip
            // this index and the next two that pass the bit 0 test, with no bits read for those
            // two.
            if (0 == (updateFlags[index] & 0x1)) {
                if (chunks > 0) {
                    --chunks;
                    updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                } else if (stream.readBits(1, -719009835) == 0) {
                    chunks = BitCountReader.readVariableLength(stream, -264618894);
                    updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                } else {
                    // Active indices are updated through DateFormats.applyPlayerUpdate and do not
                    // get bit 1, so in the next packet they fall into the first pass again.
                    DateFormats.applyPlayerUpdate(stream, index, 1255695563);
                }
            }
        }

        // Aligning moves the read position to the next whole byte so the following pass starts on
        // a byte boundary, and a skip run that reaches past the last index of the pass is
        // rejected.
        stream.alignToByte((byte) 6);
        if (0 != chunks) {
            throw new RuntimeException();
        } else {
            stream.markBitPosition(-1519492963);

            int i;
            // Second pass: the same rules for active indices whose bit 0 is set, that is, those
            // skipped or newly given a node in the previous packet.
            for (i = 0; i < activeCount * -886946081; ++i) {
                int index = activeIndices[i];
                if ((updateFlags[index] & 0x1) != 0) {
                    if (chunks > 0) {
                        --chunks;
                        updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                    } else if (0 == stream.readBits(1, -1230355268)) {
                        chunks = BitCountReader.readVariableLength(stream, -1572668288);
                        updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                    } else {
                        DateFormats.applyPlayerUpdate(stream, index, 1202794774);
                    }
                }
            }

            stream.alignToByte((byte) 6);
            if (0 != chunks) {
                throw new RuntimeException();
            } else {
                stream.markBitPosition(-1280558739);

                // Inactive indices go to readNewEntity instead; bit 1 is set only when it reports
                // that it built a node, since location-only updates return false.
                for (i = 0; i < inactiveCount * -240599011; ++i) {
                    int index = inactiveIndices[i];
                    if ((updateFlags[index] & 0x1) != 0) {
                        if (chunks > 0) {
                            --chunks;
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        } else if (0 == stream.readBits(1, -444476427)) {
                            chunks = BitCountReader.readVariableLength(stream, -1535346077);
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        } else if (readNewEntity(stream, index)) {
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        }
                    }
                }

                stream.alignToByte((byte) 6);
                if (0 != chunks) {
                    throw new RuntimeException();
                } else {
                    stream.markBitPosition(-2031245537);

                    for (i = 0; i < inactiveCount * -240599011; ++i) {
                        int index = inactiveIndices[i];
                        if ((updateFlags[index] & 0x1) == 0) {
                            if (chunks > 0) {
                                --chunks;
                                updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                            } else if (0 == stream.readBits(1, -1276562218)) {
                                chunks = BitCountReader.readVariableLength(stream, -321685966);
                                updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                            } else if (readNewEntity(stream, index)) {
                                updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                            }
                        }
                    }

                    stream.alignToByte((byte) 6);
                    if (0 != chunks) {
                        throw new RuntimeException();
                    } else {
                        // Both lists are rebuilt from scratch from client.players. Slot 0 is never
                        // listed, since the loop starts at 1.
                        activeCount = 0;
                        inactiveCount = 0;

                        for (i = 1; i < 2048; ++i) {
                            // The shift turns this packet's bit 1 into bit 0 for the next packet
                            // and drops the old bit 0; index 0's flags are not shifted.
                            updateFlags[i] = (byte)(updateFlags[i] >> 1);
                            if (client.players[i] != null) {
                                // Any index readNewEntity filled in this packet is now non-null
                                // and moves to the active list; every index whose client.players
                                // slot is null goes to the inactive list, in ascending order.
                                activeIndices[(activeCount += 1169880351) * -886946081 - 1] = i;
                            } else {
                                inactiveIndices[(inactiveCount -= 1680866763) * -240599011 - 1] = i;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Performs the same four passes, shift and rebuild as readSyncBitmap with different constant
     * arguments to the stream calls; a change to one must be mirrored in the other.
     */
    static final void readSyncBitmapAlt(final ByteStream stream) {
        int chunks = 0;
        stream.markBitPosition(-1425901434);

        for (int i = 0; i < activeCount * -886946081; ++i) {
            int index = activeIndices[i];
            if (0 == (updateFlags[index] & 0x1)) {
                if (chunks > 0) {
                    --chunks;
                    updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                } else if (stream.readBits(1, -745185787) == 0) {
                    chunks = BitCountReader.readVariableLength(stream, -888701259);
                    updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                } else {
                    DateFormats.applyPlayerUpdate(stream, index, 2141836300);
                }
            }
        }

        stream.alignToByte((byte) 6);
        if (0 != chunks) {
            throw new RuntimeException();
        } else {
            stream.markBitPosition(-1930998297);

            int i;
            for (i = 0; i < activeCount * -886946081; ++i) {
                int index = activeIndices[i];
                if ((updateFlags[index] & 0x1) != 0) {
                    if (chunks > 0) {
                        --chunks;
                        updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                    } else if (0 == stream.readBits(1, -1062584633)) {
                        chunks = BitCountReader.readVariableLength(stream, -1541620019);
                        updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                    } else {
                        DateFormats.applyPlayerUpdate(stream, index, 1444001872);
                    }
                }
            }

            stream.alignToByte((byte) 6);
            if (0 != chunks) {
                throw new RuntimeException();
            } else {
                stream.markBitPosition(-2067705043);

                for (i = 0; i < inactiveCount * -240599011; ++i) {
                    int index = inactiveIndices[i];
                    if ((updateFlags[index] & 0x1) != 0) {
                        if (chunks > 0) {
                            --chunks;
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        } else if (0 == stream.readBits(1, -1215256154)) {
                            chunks = BitCountReader.readVariableLength(stream, -1411755942);
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        } else if (readNewEntity(stream, index)) {
                            updateFlags[index] = (byte)(updateFlags[index] | 0x2);
                        }
                    }
                }

                stream.alignToByte((byte) 6);
                if (0 != chunks) {
                    throw new RuntimeException();
                } else {
                    stream.markBitPosition(-1428630543);

                    for (i = 0; i < inactiveCount * -240599011; ++i) {
                        int pos = inactiveIndices[i];
                        if ((updateFlags[pos] & 0x1) == 0) {
                            if (chunks > 0) {
                                --chunks;
                                updateFlags[pos] = (byte)(updateFlags[pos] | 0x2);
                            } else if (0 == stream.readBits(1, -115800853)) {
                                chunks = BitCountReader.readVariableLength(stream, -161618747);
                                updateFlags[pos] = (byte)(updateFlags[pos] | 0x2);
                            } else if (readNewEntity(stream, pos)) {
                                updateFlags[pos] = (byte)(updateFlags[pos] | 0x2);
                            }
                        }
                    }

                    stream.alignToByte((byte) 6);
                    if (0 != chunks) {
                        throw new RuntimeException();
                    } else {
                        activeCount = 0;
                        inactiveCount = 0;

                        for (i = 1; i < 2048; ++i) {
                            updateFlags[i] = (byte)(updateFlags[i] >> 1);
                            if (client.players[i] != null) {
                                activeIndices[(activeCount += 1169880351) * -886946081 - 1] = i;
                            } else {
                                inactiveIndices[(inactiveCount -= 1680866763) * -240599011 - 1] = i;
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Reads one update for an index that has no node, chosen by a 2-bit type: 0 builds the node, 1
     * changes the plane, 2 moves one region step in one of eight directions, and 3 moves by
     * arbitrary region offsets. Only type 0 returns true, which readSyncBitmap uses to set bit 1.
     */
    static boolean readNewEntity(final ByteStream stream, final int playerIndex) {
        int updateType = stream.readBits(2, -130422739);
        int delta;
        int tileX;
        int bits;
        int value;
        if (0 == updateType) {
            // A set bit first reads and applies one nested update for the same index; its return
            // value is not used.
            bits = stream.readBits(1, -1522012867);
            if (0 != bits) {
                readNewEntity(stream, playerIndex);
            }
            // Two 6-bit values, 0 to 63, are the local x and y offsets added to the region
            // coordinates shifted left by 6; the bit after them queues the index in updateIndices
            // so readPlayerMasks later reads a flag word for it.
            value = stream.readBits(6, -262067549);
            delta = stream.readBits(6, -147562987);
            tileX = stream.readBits(1, -1757562700) == 1 ? 1 : 0;
            if (0 != tileX) {
                updateIndices[(updateCount += 2116142637) * 1037072805 - 1] = playerIndex;
            }

            InterfaceNode player;
            // A node already present for this index throws a RuntimeException.
            if (null != client.players[playerIndex]) {
                throw new RuntimeException();
            } else {
                CollisionSolver entry = pendingEntries[playerIndex];
                // The node goes into client.players before any field is set, and renderPriority is
                // derived from the index.
                player = client.players[playerIndex] = new InterfaceNode(client.worldView.getFrameTemplate((short) 261));
                player.renderPriority = playerIndex * -1645397913;
                // Cached blocks from earlier 64 and 1024 updates for this index are replayed
                // first, so the fields set from entry below are written after them.
                if (null != chatBuffers[playerIndex]) {
                    player.readFlagsOld(chatBuffers[playerIndex]);
                }

                if (null != PlayerSyncManager.appearanceBuffers[playerIndex]) {
                    player.readEquipSlots(PlayerSyncManager.appearanceBuffers[playerIndex], 1607812890);
                }

                // entry comes from pendingEntries and must be non-null here; its fields seed the
                // facing, hidden and pendingReset values, as readInitialSync prepares for every
                // non-local index.
                player.setFacing(1575146115 * entry.maxIndex, true, -2138278552);
                player.facing = entry.cursor * 206246409;
                // Unpacks the stored location: bits 28 and up are the plane, bits 14 to 21 the
                // region x and bits 0 to 7 the region y.
                int index = entry.minIndex * -1025620325;
                int plane = index >> 28;
                int x = index >> 14 & 255;
                int y = index & 255;
                Coordinate baseCoord = client.worldView.getAnchor(-1509793380);
                // Example: region x 50 and offset 10 give (50 << 6) + 10 = 3210, from which the
                // world view anchor x is subtracted to get the coordinate passed to teleportTo.
                int worldX = (x << 6) + value - (baseCoord.x * 97548161);
                int worldY = (y << 6) + delta - (baseCoord.y * -875526773);
                player.hidden = entry.dirty;
                player.pendingReset = entry.enabled;
                player.slotFlags[0] = entryOrientations[playerIndex];
                // plane and flags both start from the packed plane; flags rises by one when
                // isBlockedLayer returns true for the computed position.
                player.plane = player.flags = (byte) plane;

                if (client.worldView.getIconFrame(-53276518).isBlockedLayer(worldX, worldY, 298026195)) {
                    player.flags++;
                }

                player.teleportTo(worldX, worldY, (byte) -108);
                // The record is dropped once the node exists; after the rebuild this index sits in
                // the active list and is handled by the active passes.
                pendingEntries[playerIndex] = null;
                return true;
            }
        } else if (updateType == 1) {
            // Type 1: two bits are added to the plane modulo 4 while bits 0 to 27 are kept.
            // Example: plane 3 plus 2 gives (3 + 2) & 3 = 1.
            bits = stream.readBits(2, -1029570096);
            value = pendingEntries[playerIndex].minIndex * -1025620325;
            pendingEntries[playerIndex].minIndex = 891629459 * ((value & 268435455) + ((bits + (value >> 28) & 3) << 28));
            return false;
        } else if (updateType == 2) {
            // Type 2: bits 3 and 4 of the five are a plane delta applied modulo 4, and bits 0 to 2
            // pick a one-step move: 0 is x-1 y-1, 1 is y-1, 2 is x+1 y-1, 3 is x-1, 4 is x+1, 5 is
            // x-1 y+1, 6 is y+1, 7 is x+1 y+1. Example: 12 gives plane delta 1 and direction 4.
            bits = stream.readBits(5, -1894972120);
            value = bits >> 3 & 3;
            delta = bits & 7;
            tileX = pendingEntries[playerIndex].minIndex * -1025620325;
            // When assertions are enabled, the stored value for this index must already be 0 to 3.
            if (!assertionsDisabled && (entryOrientations[playerIndex] < 0 || entryOrientations[playerIndex] > 3)) {
                throw new AssertionError();
            } else {
                int plane = (tileX >> 28) + value & 3;
                int regionX = tileX >> 14 & 255;
                int regionY = tileX & 255;
                if (0 == delta) {
                    --regionX;
                    --regionY;
                }

                if (delta == 1) {
                    --regionY;
                }

                if (2 == delta) {
                    ++regionX;
                    --regionY;
                }

                if (delta == 3) {
                    --regionX;
                }

                if (delta == 4) {
                    ++regionX;
                }

                if (5 == delta) {
                    --regionX;
                    ++regionY;
                }

                if (6 == delta) {
                    ++regionY;
                }

                if (delta == 7) {
                    ++regionX;
                    ++regionY;
                }

                ModelCache.findById(TaskRunner.getValueTypes(-1689875403), entryOrientations[playerIndex], (byte) 10);
                pendingEntries[playerIndex].minIndex = 891629459 * (regionY + ((regionX << 14) + (plane << 28)));
                return false;
            }
        } else {
            // Type 3: of the 20 bits, bits 18 and 19 give a value stored minus one in
            // entryOrientations, bits 16 and 17 a plane delta, bits 8 to 15 an x delta and bits 0
            // to 7 a y delta.
            bits = stream.readBits(20, -88333496);
            value = bits >> 18 & 3;
            delta = bits >> 16 & 3;
            tileX = bits >> 8 & 255;
            int yDelta = bits & 255;
            int packed = pendingEntries[playerIndex].minIndex * -1025620325;
            // A top field of 1 to 3 stores 0 to 2; a top field of 0 stores -1, which the check
            // below rejects when assertions are enabled.
            entryOrientations[playerIndex] = (byte) (value - 1);
            if (!assertionsDisabled && (entryOrientations[playerIndex] < 0 || entryOrientations[playerIndex] > 3)) {
                throw new AssertionError();
            } else {
                int plane = (packed >> 28) + delta & 3;
                // Deltas wrap: x and y modulo 256 and the plane modulo 4, and the & 255 also
                // strips the plane bits that packed >> 14 carries. Example: region x 250 plus
                // delta 10 gives 260 & 255 = 4.
                int regionX = (packed >> 14) + tileX & 255;
                int regionY = packed + yDelta & 255;
                ModelCache.findById(TaskRunner.getValueTypes(-1362697934), value - 1, (byte) 45);
                // Repacked in the same plane/x/y layout that readInitialSync and the other types
                // use.
                pendingEntries[playerIndex].minIndex = 891629459 * ((plane << 28) + (regionX << 14) + regionY);
                return false;
            }
        }
    }

    /**
     * Clears every cached 64 and 1024 block and every pending record and resets entryOrientations,
     * so no node built afterwards replays data from before the reset; activeCount drops to 0 and
     * readInitialSync rebuilds both lists.
     */
    static void resetSyncState() {
        activeCount = 0;

        for (int i = 0; i < 2048; ++i) {
            chatBuffers[i] = null;
            appearanceBuffers[i] = null;
            entryOrientations[i] = IntSource.defaultSource.value;
            pendingEntries[i] = null;
        }

    }

    /**
     * Same reset as resetSyncState.
     */
    static void resetSyncStateAlt() {
        activeCount = 0;

        for (int i = 0; i < 2048; ++i) {
            chatBuffers[i] = null;
            appearanceBuffers[i] = null;
            entryOrientations[i] = IntSource.defaultSource.value;
            pendingEntries[i] = null;
        }

    }

    /**
     * Draws one object's map-scene sprite at a screen position, scaled to its tile footprint: it
     * looks up a sprite cache by def.mapSceneId, returns early when that cache's type is -1 or no
     * sprite comes back, and otherwise draws plain or tinted. Runtime exceptions are rethrown
     * through ErrorWrapper.wrap.
     */
    static void drawObjectSprite(final Actor2 actor, final LocDefinition def, final int rotationBase, final int screenX, final int screenY, final int extra) {
        try {
            final SpriteCache spriteCache = ModelSpawn.loader.getOrLoadIndexed(def.mapSceneId * -1352277513, (byte) -124);
            if (1184273763 * spriteCache.typeId == -1) {
                return;
            }
            int rotation;
            // For rotatable definitions the rotation is rotationBase plus the definition's own
            // rotation masked to 0 to 3, otherwise 0. Example: base 3 and definition rotation 2
            // give 5 & 3 = 1.
            if (def.rotatable) {
                rotation = (rotationBase + 1063203065 * def.rotation & 0x3);
            } else {
                rotation = 0;
            }
            final Sprite sprite = spriteCache.getSprite(actor, rotation, def.mirrored, (byte) 118);
            if (sprite == null) {
                return;
            }
            int sprDefWidth = def.sizeX * 506031617;
            int sprDefHeight = def.sizeY * -691632821;
            // Rotations 1 and 3 swap the footprint's x and y sizes. Example: sizeX 2 and sizeY 3
            // at rotation 1 become width 3 and height 2.
            if ((rotation & 0x1) == 0x1) {
                sprDefWidth = def.sizeY * -691632821;
                sprDefHeight = def.sizeX * 506031617;
            }
            int sprWidth = sprite.getWidth();
            int sprHeight = sprite.getHeight();
            // With the transparent flag set, the drawn size ignores the sprite and becomes 4 per
            // footprint tile, so the example above draws 12 by 8.
            if (spriteCache.transparent) {
                sprWidth = 4 * sprDefWidth;
                sprHeight = 4 * sprDefHeight;
            }
            if (0 != 962341769 * spriteCache.tint) {
                // The top is moved up by 4 per footprint row beyond the first, which keeps the
                // bottom row at screenY; height 2 gives screenY - 4. A non-zero tint is drawn with
                // its top byte forced to 0xFF.
                sprite.drawScaledTinted(screenX, screenY - (sprDefHeight - 1) * 4, sprWidth, sprHeight, 0, 0xFF000000 | spriteCache.tint * 962341769, 1);
            } else {
                sprite.drawScaled(screenX, screenY - 4 * (sprDefHeight - 1), sprWidth, sprHeight);
            }
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.b(" + ')');
        }
    }

    /**
     * The argument is unused. This returns the file held in CacheSlotH.cacheFile.
     */
    public static File getCacheFile(final int dummy) {
        try {
            return CacheSlotH.cacheFile;
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.u(" + ')');
        }
    }

    /**
     * Takes the stack entry at the adjusted state.size as a script id, resolves it through
     * ModeCode.findEntity and picks the sector from its top 16 bits; setupFrame receives both with
     * this state. Example: 0x00030005 selects ScriptOpHandler.sectors[3].
     */
    static final void executeOpRunScript(final ScriptState state, final int dummy) {
        try {
            int scriptId = state.indices[(state.size -= -1045117277) * 1560878347];
            ModeState.setupFrame(ModeCode.findEntity(scriptId, (byte) 65), ScriptOpHandler.sectors[scriptId >> 16], state, (byte) 74);
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.by(" + ')');
        }
    }

    /**
     * Reads the entry at the adjusted stack size, expands it with getDateParts, and writes three
     * ints from the result over the stack starting at that same slot before adjusting state.size
     * again.
     */
    static final void executeOpCopyBytes(final ScriptState state, final int dummy) {
        try {
            final int[] date = DefinitionDecoder3.getDateParts(state.indices[(state.size -= -1045117277) * 1560878347], 309853807);
            ArrayUtil.copy(date, 0, state.indices, state.size * 1560878347, 3);
            state.size += 1159615465;
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.aqe(" + ')');
        }
    }

    /**
     * Adjusts state.size first and then stores 0 in the slot one below the new size.
     */
    static final void executeOpPushZero(final ScriptState state, final byte dummy) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.apx(" + ')');
        }
    }

    /**
     * Returns at once; state is not touched.
     */
    static final void executeOpNoop(final ScriptState state, final int dummy) {
        try {
            return;
        } catch (final RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "ac.afp(" + ')');
        }
    }

    /**
     * Seeds the sync state from the first packet: creates and places the local node, replays that
     * index's cached blocks, then reads an 18-bit packed location for every other index from 1 to
     * 2047 into fresh pendingEntries records and lists them as inactive. It finishes by aligning
     * the stream and refreshing two UI controllers when their kinds match.
     */
    static final void readInitialSync(final ByteStream stream) {
        stream.markBitPosition(-900552675);
        final int localIndex = 812726407 * client.localPlayerIndex;
        final InterfaceNode[] players = client.players;
        // The local node is stored both in client.players and in Cleanup.activeSetting, which the
        // 8192 mask block compares against.
        final InterfaceNode player = players[localIndex] = Cleanup.activeSetting = new InterfaceNode(client.worldView.getFrameTemplate((short) 261));
        player.renderPriority = localIndex * -1645397913;
        // The local location is 30 bits: plane in bits 28 and 29, x in bits 14 to 27, y in bits 0
        // to 13. Example: plane 1, x 3200, y 3205 pack to (1 << 28) + (3200 << 14) + 3205.
        final int playerCoord = stream.readBits(30, -105387202);
        final byte plane = (byte) (playerCoord >> 28);
        final int x = playerCoord >> 14 & 0x3FFF;
        final int y = playerCoord & 0x3FFF;
        final Coordinate baseCoord = client.worldView.getAnchor(-1117234737);
        // pathX[0] and pathY[0] hold the position relative to the world view anchor.
        player.pathX[0] = x - (97548161 * baseCoord.x);
        player.pathY[0] = y - (-875526773 * baseCoord.y);
        // Each tile is 512 units, and adding the tile size shifted left by 8, half of that size
        // times 512, centres the node. Example: pathX[0] 10 and tile size 1 give 5120 + 256 =
        // 5376. The y component keeps the current placement.
        player.setPosition(new Vector3((player.pathX[0] << 9) + (player.getTileSizeAt(-447176694) << 8), player.getPlacement().position.y, (player.pathY[0] << 9) + (player.getTileSizeAt(-447176694) << 8)));
        player.flags = plane;
        player.plane = plane;
        Mode2.count = plane * -1459989789;
        // The blocked-layer test raises flags but not plane.
        if (client.worldView.getIconFrame(-854756526).isBlockedLayer(player.pathX[0], player.pathY[0], 93939171)) {
            ++player.flags;
        }
        // Replays the local index's cached blocks, as readNewEntity does for other indices.
        if (PlayerSyncManager.chatBuffers[localIndex] != null) {
            player.readFlagsOld(PlayerSyncManager.chatBuffers[localIndex]);
        }
        if (null != PlayerSyncManager.appearanceBuffers[localIndex]) {
            player.readEquipSlots(PlayerSyncManager.appearanceBuffers[localIndex], 678604489);
        }
        // The active list restarts with only the local index, whose update flags are cleared.
        PlayerSyncManager.activeCount = 0;
        PlayerSyncManager.activeIndices[(PlayerSyncManager.activeCount += 1169880351) * -886946081 - 1] = localIndex;
        PlayerSyncManager.updateFlags[localIndex] = 0;
        PlayerSyncManager.inactiveCount = 0;
        // Index 0 and the local index get no record, so the number of bits read here depends on
        // the local index: 2046 locations of 18 bits when it lies in 1 to 2047.
        for (int p = 1; p < 2048; ++p) {
            if (p != localIndex) {
                // Other locations use a short form, plane in bits 16 and 17, region x in bits 8 to
                // 15 and region y in bits 0 to 7, repacked into the plane << 28, x << 14 layout
                // that readNewEntity unpacks.
                final int pCoord = stream.readBits(18, -1793043873);
                final int pPlane = pCoord >> 16 & 0x3;
                final int pX = pCoord >> 8 & 0xFF;
                final int pY = pCoord & 0xFF;
                PlayerSyncManager.pendingEntries[p] = new CollisionSolver();
                PlayerSyncManager.pendingEntries[p].minIndex = 891629459 * ((pX << 14) + (pPlane << 28) + pY);
                PlayerSyncManager.pendingEntries[p].maxIndex = 0;
                PlayerSyncManager.pendingEntries[p].cursor = 809889207;
                PlayerSyncManager.pendingEntries[p].dirty = false;
                PlayerSyncManager.pendingEntries[p].enabled = false;
                // Every non-local index starts inactive with cleared flags, so the first
                // readSyncBitmap handles all of them in its last pass, where bit 0 is clear.
                PlayerSyncManager.inactiveIndices[(PlayerSyncManager.inactiveCount -= 1680866763) * -240599011 - 1] = p;
                PlayerSyncManager.updateFlags[p] = 0;
            }
        }
        stream.alignToByte((byte) 6);
        // Only when the pool's controller kind is FrameUpdater.DEFAULT is the controller cast to
        // TurretEntity and refreshed; likewise the behaviour is cast to CameraTarget only for
        // TextStyle.ONE_PLAIN.
        if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {
            final TurretEntity boundPanel = (TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66);
            boundPanel.refreshTarget((byte) 35);
        }
        final TextStyle style = UiRoot.sharedPool.getBehaviourType((short) 13789);
        if (TextStyle.ONE_PLAIN == style) {
            final CameraTarget panel = (CameraTarget) UiRoot.sharedPool.getBehaviour((byte) -66);
            panel.refresh(1614569100);
        }
    }

    /**
     * Decodes the rest of a packet through ScriptOps6.syncNpcBits and
     * SystemInfo.readPlayerUpdates, then checks that the stream stopped exactly at size; any over-
     * or under-read throws a RuntimeException naming both positions.
     */
    static final void completeSync(final ByteStream stream, final int size) {
        // Zeroed first so the indices queued while decoding this packet start at slot 0 of
        // updateIndices.
        PlayerSyncManager.updateCount = 0;
        ScriptOps6.syncNpcBits(stream, 1551016148);
        SystemInfo.readPlayerUpdates(stream, 1272874260);

        if (stream.offset * -129418455 != size) {
            throw new RuntimeException(stream.offset * -129418455 + " " + size);
        }
    }

    /**
     * Same steps as completeSync, with a different constant argument to readPlayerUpdates.
     */
    static final void completeSyncAlt(final ByteStream stream, final int size) {
        PlayerSyncManager.updateCount = 0;
        ScriptOps6.syncNpcBits(stream, 1551016148);
        SystemInfo.readPlayerUpdates(stream, 1191074061);

        if (stream.offset * -129418455 != size) {
            throw new RuntimeException(stream.offset * -129418455 + " " + size);
        }
    }

}

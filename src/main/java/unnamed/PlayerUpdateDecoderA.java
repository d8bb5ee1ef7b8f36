/*
 * Maps a buffer's model to an identifier and decodes one bit-packed movement pass over the tracked
 * entity list. readEntityMovement reads from the connection's bit stream and shrinks or keeps the
 * list. It applies direction steps to entities and collects indices that need further updates or
 * removal in shared client arrays.
 */
package unnamed;

final class PlayerUpdateDecoderA extends Key {
    PlayerUpdateDecoderA(BitField bitField, int index, boolean firstFlag, boolean secondFlag) {
        super(bitField, index, firstFlag, secondFlag, null);
    }

    /**
     * Both NONE and EMPTY give -1 in every override. Any other model answers getId with that
     * override's own byte value.
     */
    @Override
    Object getValueE(Buffer buffer) {
        return buffer.model == PlayerStateConstants.NONE ? -1 : (buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) -32));
    }

    @Override
    Object lookup(Buffer buffer, int dummy) {
        try {
            return buffer.model == PlayerStateConstants.NONE ? -1 : (PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) -21));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aev.u(" + ')');
        }
    }

    @Override
    Object getValueJ(Buffer buffer) {
        return buffer.model != PlayerStateConstants.NONE && PlayerStateConstants.EMPTY != buffer.model ? buffer.model.getId((byte) -23) : -1;
    }

    @Override
    Object getValueK(Buffer buffer) {
        return buffer.model != PlayerStateConstants.NONE && PlayerStateConstants.EMPTY != buffer.model ? buffer.model.getId((byte) 1) : -1;
    }

    @Override
    Object getValueL(Buffer buffer) {
        return buffer.model == PlayerStateConstants.NONE ? -1 : (PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) 113));
    }

    @Override
    Object getValueA(Buffer buffer) {
        return buffer.model == PlayerStateConstants.NONE ? -1 : (PlayerStateConstants.EMPTY == buffer.model ? -1 : buffer.model.getId((byte) 52));
    }

    static final void readEntityMovement(byte dummy) {
        try {
            ByteStream stream = client.connection.ioCounter;
            stream.markBitPosition(-1325761535);
            // The new count is 8 bits wide, so at most 255 entities survive a pass.
            int count = stream.readBits(8, -2083871719);
            int i;
            // entities beyond the new count are queued for removal
            if (count < client.npcCount * 1826503609) {
                for (i = count; i < client.npcCount * 1826503609; ++i) {
                    client.removedEntities[(client.removedEntityCount += 480527407) * 1610842831 - 1] = client.entityIndices[i];
                }
            }

            // A pass can only keep or drop entries, so a count above the current list is rejected.
            if (count > client.npcCount * 1826503609) {
                throw new RuntimeException();
            }

            // The list is rebuilt in place. Each read at i appends at most once, so the write slot
            // never passes i and unread entries stay intact.
            client.npcCount = 0;

            for (i = 0; i < count; ++i) {
                int index = client.entityIndices[i];
                EntityContext model = (EntityContext) ((ObjectHolder) client.npcTable.findNode(index)).value;
                // Bit 0 keeps the entity without any direction step and only stamps the current
                // update cycle.
                if (0 == stream.readBits(1, -765770446)) {
                    client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = index;
                    model.bleedFlags = -556910565 * client.updateCycle;
                } else {
                    // A 2-bit type follows: 0 keeps the entity and queues an update, 1 walks, 2
                    // runs or crawls, and 3 drops it.
                    int type = stream.readBits(2, -840389885);
                    int flag;
                    if (type == 0) {
                        client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = index;
                        model.bleedFlags = client.updateCycle * -556910565;
                        client.pendingUpdates[(client.pendingUpdateCount += 108415359) * -1995475329 - 1] = index;
                    } else if (1 == type) {
                        client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = index;
                        model.bleedFlags = client.updateCycle * -556910565;
                        // A 3-bit direction is resolved through Tier3's ordered values before the
                        // walk step is applied.
                        model.applyDirectionStep((OptionKind) ModelCache.findById(Tier3.orderedValues(-1049021246), stream.readBits(3, -3252572), (byte) 30), IntSource.WALK.value, -1124828471);
                        // One trailing bit asks for a further update of this entity.
                        flag = stream.readBits(1, -1629630828);
                        if (1 == flag) {
                            client.pendingUpdates[(client.pendingUpdateCount += 108415359) * -1995475329 - 1] = index;
                        }
                    } else if (type == 2) {
                        client.entityIndices[(client.npcCount += 875256457) * 1826503609 - 1] = index;
                        model.bleedFlags = -556910565 * client.updateCycle;
                        flag = stream.readBits(1, -1683928801);
                        // Flag 1 reads two 3-bit directions as run steps, and flag 0 reads one as
                        // a crawl step. A running entity with its update bit set uses 1+2+1+3+3+1
                        // = 11 bits.
                        if (flag == 1) {
                            model.applyDirectionStep((OptionKind) ModelCache.findById(Tier3.orderedValues(-319756174), stream.readBits(3, -1649556360), (byte) 68), IntSource.RUN.value, 1199359609);
                            model.applyDirectionStep((OptionKind) ModelCache.findById(Tier3.orderedValues(-1646828490), stream.readBits(3, -1880602407), (byte) 97), IntSource.RUN.value, -990991620);
                        } else {
                            model.applyDirectionStep((OptionKind) ModelCache.findById(Tier3.orderedValues(1073078056), stream.readBits(3, -2124406904), (byte) 60), IntSource.CRAWL.value, -57594162);
                        }

                        flag = stream.readBits(1, -230662584);
                        if (flag == 1) {
                            client.pendingUpdates[(client.pendingUpdateCount += 108415359) * -1995475329 - 1] = index;
                        }
                    } else if (type == 3) {
                        // Type 3 adds the index to the removal list and does not re-add it to
                        // entityIndices, using 3 bits in total.
                        client.removedEntities[(client.removedEntityCount += 480527407) * 1610842831 - 1] = index;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aev.kg(" + ')');
        }
    }
}

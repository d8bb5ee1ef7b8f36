/*
 * Defines an abstract view bound to a camera controller, whose subclasses supply sprite handling,
 * vector lookups, motion settings and layered drawing passes. Two static helpers work on shared
 * client state instead of an instance. readUpdates decodes a bit-packed run of entity records from
 * the connection stream and creates, places and registers entities in the client tables.
 * drawMarkers draws blinking icons above hint arrows. Both rethrow runtime failures through
 * ErrorWrapper with a short tag.
 */
package unnamed;

public abstract class AbstractView {
    /**
     * The controller given at construction; being final, a view stays tied to it for its whole
     * life.
     */
    final CameraController host;
    public static int counter = 0;


    AbstractView(CameraController host) {
        try {
            this.host = host;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wt.<init>(" + ')');
        }
    }


    public abstract Vector3 getSprite(int index);


    public abstract void attachSprite(ByteBuffer2 sprite, byte index);


    public abstract void detachSprite(ByteBuffer2 sprite);


    public abstract Vector3 getCurrent();


    public abstract Vector3 getNext();


    public abstract Vector3 getPrevious();


    public abstract Vector3 getLayer(byte layer);


    public abstract boolean isAllowed(int index);


    public abstract void setSpeed(float speed);


    public abstract void setAngle(float angle);


    public abstract void setScale(float scale);


    public abstract void drawBack(Position position, Transform3 transform, int x, int y, float scale);

    public abstract void drawMiddle(Position position, Transform3 transform, int x, int y, float scale);

    public abstract void drawFront(Position position, Transform3 transform, int x, int y, float scale);


    public abstract void drawFrame(Position mask, Transform3 light, int shadowAlpha, int color, float scale, byte flags);

    public abstract void applyFade(float strength, int polyCount);

    public abstract boolean isReady();

    /**
     * Reads records until fewer than 15 bits remain or the index 32767 appears, and wide selects
     * 8-bit rather than 5-bit signed offsets. Each record carries, in this order, a 15-bit index,
     * a pending-update bit, a 3-bit facing value, a modifier bit, a 15-bit entry id, a 2-bit value
     * and the x and y offsets, so the reads below must keep this sequence.
     */
    static final void readUpdates(boolean wide, int pass) {
        try {
            ByteStream stream = (client.connection.ioCounter);
            while (stream.getBitsAvailable(815229371 * client.connection.pendingLength, 1407695730) >= 15) {
                int index = stream.readBits(15, -2023707195);
                if (32767 == index) {
                    break;
                }
                // created is 1 only when the index had no holder yet, and it gates the facing and
                // timer setup that only a fresh entity gets.
                int created = 0;
                ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(index);
                if (holder == null) {
                    // A new entity gets a render priority from its index and is registered both in
                    // npcTable under that index and at the end of the entities array.
                    EntityContext fresh = new EntityContext(client.worldView.getFrameTemplate((short) 261));
                    fresh.renderPriority = index * -1645397913;
                    holder = new ObjectHolder(fresh);
                    client.npcTable.addNode(holder, index);
                    (client.entities)[(client.entityCount += 828707629) * -2126793563 - 1] = holder;
                    created = 1;
                }
                EntityContext entity = ((EntityContext) holder.value);
                (client.entityIndices)[(client.npcCount += 875256457) * 1826503609 - 1] = index;
                entity.bleedFlags = client.updateCycle * -556910565;
                // An entity already occupying special tiles is taken out of the scene before it
                // moves, and it is added back at its new position after teleportTo.
                if (null != entity.entry && entity.entry.hasSpecialTiles(-175620039)) {
                    ConfigEntry.removeNode(entity, 1334339700);
                }
                if (stream.readBits(1, -414588658) == 1) {
                    (client.pendingUpdates)[(client.pendingUpdateCount += 108415359) * -1995475329 - 1] = index;
                }
                // Shift binds looser than addition, so this is ((bits + 4) << 11) & 16383: bits 0
                // gives 8192, bits 3 gives 14336, bits 4 wraps to 0 and bits 7 gives 6144.
                int sizeValue = stream.readBits(3, -1948114147) + 4 << 11 & 16383;
                int modifierBit = stream.readBits(1, -1922068715);
                entity.setEntryFlagged((ResourceLoader4.loaderHandle.getEntry(stream.readBits(15, -1627567344),
                        (-1620855877))), 1662259355);
                int sub = stream.readBits(2, -616743356);
                int dx;
                if (wide) {
                    dx = stream.readBits(8, -1298097655);
                    // Sign-extends the 8-bit field: 200 becomes -56, while 127 stays 127.
                    if (dx > 127) {
                        dx -= 256;
                    }
                } else {
                    dx = stream.readBits(5, -1380771907);
                    // Sign-extends the 5-bit field: 20 becomes -12, so offsets span -16 to 15.
                    if (dx > 15) {
                        dx -= 32;
                    }
                }
                int dy;
                if (wide) {
                    dy = stream.readBits(8, -1156344973);
                    if (dy > 127) {
                        dy -= 256;
                    }
                } else {
                    dy = stream.readBits(5, -1639178374);
                    if (dy > 15) {
                        dy -= 32;
                    }
                }
                entity.setTileSize(-2002927623 * entity.entry.minimapColor, (byte) 4);
                entity.turnTarget = ((1658148735 * entity.entry.animationSpeed) << 3) * 12619487;
                if (created != 0) {
                    entity.setFacing(sizeValue, true, -2138278552);
                }
                // The target tile is the offset added to the first entry of the active path
                // arrays; for example, a path x of 3200 with dx -12 gives 3188. The modifier bit
                // is passed on as a boolean.
                entity.teleportTo(sub, Cleanup.activeSetting.pathX[0] + dx, (Cleanup.activeSetting.pathY[0] + dy),
                        1 == modifierBit, entity.getTileSizeAt(-447176694), 1893083294);
                if (entity.entry.hasSpecialTiles(-175620039)) {
                    LoadTask.addSceneObject(entity.plane, (entity.pathX[0]), (entity.pathY[0]), 0, null, entity,
                            (null), (byte) 16);
                }
                if (created != 0) {
                    entity.resetTimers(1798013139);
                }
            }
            // Moves the stream to the next byte boundary so that byte-oriented reads after this
            // start aligned, skipping the leftover bits (fewer than 15, or those after the 32767
            // marker).
            stream.alignToByte((byte) 6);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wt.ks(" + ')');
        }
    }

    static final void drawMarkers(int x, int y, int unused1, int unused2, int unused3, int unused4, int unused5) {
        try {
            ModeSwitch[] projectiles = client.hintArrows;
            for (int k = 0; k < projectiles.length; k++) {
                ModeSwitch mode = projectiles[k];
                // Only hint arrows whose decoded page equals 2 are projected and drawn.
                if (null != mode && mode.page * 2061314165 == 2) {
                    CacheEntryInfo.clampCameraOffset
                            (mode.queueSize * 2002996609, mode.frameCount * -6806417, (mode.clickCount * -1825003887), 0,
                                    1399919222 * mode.unit, false, false, -1637087206);
                    // A value of -1 or less in projectedPoint[0] skips drawing. frameTick % 20 < 10
                    // makes the marker show for 10 ticks, then hide for 10.
                    if (client.projectedPoint[0] > -1.0F && client.cycle % 20 < 10) {
                        // The icon is chosen by the arrow's decoded state and drawn 12 left and 28
                        // up from the projected point plus x and y: point (100, 50) with x 4 and y
                        // 8 lands at (92, 30).
                        FlagConfigA.headIcons
                                [mode.state * 1539338419].drawAt(((int) (client.projectedPoint[0] + x - 12.0F)),
                                (int) (client.projectedPoint[1] + y - 28.0F));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wt.kw(" + ')');
        }
    }
}

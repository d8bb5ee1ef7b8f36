/*
 * Turns map data streams into scene content for a region, and removes that content again.
 * Landscape decoders read an opcode stream: ground data collects in one PacketSender3 that goes to
 * tileRenderer per 8x8 chunk, SynthTone entries are placed on the height grid and marked on the
 * dispatcher, overlay settings fill the per-level overlayFlags grids, and opcode 130 sets a face
 * flag in IndexedValueTable. Loc decoders read delta-coded id and position records and pass each
 * in-bounds loc to addLocEntity, which picks an entity kind by shape, averages ground height from
 * dispatcher.layers and hands wall shapes to addLocBasic and decoration shapes to addWallLoc.
 * Placement can set bit 4 in tileFlags; the flush methods merge those tiles into collisionMap
 * boxes and then drop tileFlags, so all placement must finish before a flush. The removal methods
 * find a loc by slot and undo its scene entry and the collision faces its placement added.
 */
package unnamed;

public class SceneRegion extends SceneRegionBase {
    /**
     * When set, a loc whose definition type evaluates to -1 is handled like type 1 by the NONE and
     * ID_2 branches of addLocBasic, addLocStandard and addLocAlt, so it still adds collisionMap
     * faces on its edges.
     */
    static boolean altTileFlag = false;
    /**
     * Lowest loc level seen so far. addLocation and addLocEntity compare each incoming level with
     * it and store that level when it is lower; the constructor gives it its starting value.
     */
    int minLevel;
    static final int KIND_ZERO = 0;
    /**
     * When set, addLocation and addLocEntity drop locs whose shape WidgetKind.isValidKind accepts
     * unless their definition type is 1, and TurretEntity-range shapes whose definition type is 0.
     * The check runs after the ambient emitter registration, so a dropped loc is still registered
     * there.
     */
    static boolean roofsHidden = false;
    static final int KIND_THREE = 3;
    static final int KIND_TWO = 2;
    /**
     * Axis steps per rotation, used by addWallLoc's ID_5 form to push a decoration off its wall:
     * rotation 0 is (+1, 0), 1 is (0, -1), 2 is (-1, 0) and 3 is (0, +1). Only rotations 0 to 3
     * can index these tables.
     */
    static final int[] dirDeltaX = new int[]{1, 0, -1, 0};
    static final int[] dirDeltaY = new int[]{0, -1, 0, 1};
    /**
     * Diagonal steps per rotation, used by addWallLoc's ID_6 and ID_8 forms: rotation 0 is (+1,
     * -1), 1 is (-1, -1), 2 is (-1, +1) and 3 is (+1, +1). As with the axis tables, the rotation
     * must be 0 to 3.
     */
    static final int[] diagDeltaX = new int[]{1, -1, -1, 1};
    static final int[] diagDeltaY = new int[]{-1, -1, 1, 1};
    static final int KIND_ONE = 1;
    /**
     * Receives each decoded PacketSender3 through setTile. It is also passed to PacketSender3's
     * constructor, readFull and readNode while the landscape stream is read.
     */
    TileScene tileRenderer;
    /**
     * Turns every loc id this class handles into a LocDefinition, and is passed on to each entity
     * the placement methods create.
     */
    DefinitionLoader5 objectDefLoader;


    /**
     * Links plane of this region to heights, the corner heights of one plane of a region of the
     * same size: the single-plane overlay region shares plane 0 of the base region's this way.
     */
    void setPlaneHeights(int plane, int[][] heights, int unused) {
        // The array reference is stored, not copied, so height changes made through either region
        // are seen by both.
        this.heights[plane] = heights;
    }

    /**
     * Removes the loc held in slot count on tile (x, y) of plane, using the slot numbering of
     * getLocAtLevel: 0 wall, 1 wall decoration, 2 game object, 3 ground decoration. An empty slot
     * or any other count does nothing. Before the loc leaves the dispatcher, this method releases
     * its ambient match and writes its pending block to subject. For walls and ID_9 objects it
     * also clears the collision face that placement added.
     */
    void updateLocEffects(Actor2 subject, int plane, int count, int x, int y, int dummy) {
        try {
            ChannelState2 state = this.getLocAtLevel(plane, count, x, y, -1036562527);
            if (null != state) {
                // The definition is loaded again from the id the loc holds. The loc also supplies
                // id and chance: below, id is compared with shape codes and chance picks the face
                // edge the way a rotation does.
                LocDefinition def = this.objectDefLoader.loadDefinition(state.peekAt(1693591045), 477072456);
                int id = state.readShortAt(-310499137);
                int chance = state.readIntAt(-663992257);
                // Counterpart of the LoadTask.addSceneObject registration that addLocation and
                // addLocEntity make for definitions carrying the same flag.
                if (def.hasBlockingFlag((byte) 69)) {
                    Bounds2.releaseMatch(plane, x, y, def, 1613818460);
                }
                // Locs built with a pending flag read a block from subject when placed; here that
                // state is written back before the entry is removed.
                if (state.hasPendingFlag((byte) -17)) {
                    state.writeBlock(subject, 599341342);
                }
                // Removing a wall also removes the decoration on the same tile. For type-1
                // definitions the face is cleared on the edge where addLocBasic's NONE branch
                // added it for that rotation: 0 clears flag 1 at (x, y), 1 clears flag 2 at (x, y
                // + 1), 2 clears flag 1 at (x + 1, y), and 3 clears flag 2 at (x, y).
                if (0 == count) {
                    this.dispatcher.removeWall(plane, x, y, 2135107044);
                    this.dispatcher.removeDecor(plane, x, y, 1984099352);
                    if (1 == def.type * 1563324907) {
                        if (0 == chance) {
                            this.dispatcher.collisionMap.setFlags(1, plane, x, y);
                        } else if (1 == chance) {
                            this.dispatcher.collisionMap.setFlags(2, plane, x, y + 1);
                        } else if (2 == chance) {
                            this.dispatcher.collisionMap.setFlags(1, plane, x + 1, y);
                        } else if (3 == chance) {
                            this.dispatcher.collisionMap.setFlags(2, plane, x, y);
                        }
                    }
                } else if (1 == count) {
                    this.dispatcher.removeWall(plane, x, y, -199764557);
                    this.dispatcher.removeDecor(plane, x, y, -1232689869);
                } else if (2 == count) {
                    this.dispatcher.removeLoc(plane, x, y, client.sceneKey, -889698752);
                    if (-1615935183 * WidgetKind.ID_9.code == id) {
                        if (0 == (chance & 1)) {
                            this.dispatcher.collisionMap.setFlags(8, plane, x, y);
                        } else {
                            this.dispatcher.collisionMap.setFlags(16, plane, x, y);
                        }
                    }
                } else if (3 == count) {
                    this.dispatcher.removeGround(plane, x, y, (byte) 13);
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown wrapped, with a tag that names this method, so a
            // failure shows which step raised it.
            throw ErrorWrapper.wrap(e, "aer.cf(" + ')');
        }
    }



    /**
     * Decodes the landscape data of one 64x64 block whose tile origin in the region is (offX,
     * offY). Opcodes 0, 2, 3 and 128 feed ground data, 1 places SynthTone entries, 129 sets
     * overlay values for all four levels, and 130 marks faces; any other opcode aborts with
     * IllegalStateException. After the stream ends, the ground data and face flag are applied to
     * each in-region 8x8 chunk of the block. Offsets may be negative or reach past the region;
     * tiles out of range are skipped.
     */
    public final void decodeLandscape(Actor2 subject, ByteBuffer2 buf, int offX, int offY, int dummy) {
        try {
            // A disabled region returns before anything is read, which leaves buf where it was.
            if (this.disabled) {
                return;
            }
            buf.offset += 737970376;
            boolean hasOverlays = false;
            PacketSender3 grounds = null;
            boolean hasFaces = false;
            // Each branch must read exactly its own payload, so that the next turn of the loop
            // starts on the next opcode. A branch that reads too little or too much shifts every
            // later read.
            while (buf.offset * -129418455 < buf.data.length) {
                int opcode = buf.readUnsignedByte((byte) 29);
                if (opcode == 0) {
                    if (grounds == null) {
                        // The first opcode 0 builds grounds from the buffer, and later ones add to
                        // the same PacketSender3. Opcodes 2, 3 and 128 create an empty one first
                        // if needed, so a stream made only of those still yields grounds.
                        grounds = new PacketSender3(buf, this.tileRenderer);
                    } else {
                        ((PacketSender3) grounds).readFull(buf, this.tileRenderer, 579425046);
                    }
                } else if (opcode == 1) {
                    // A count of 0 means no entries follow; at most 255 can follow.
                    int count = buf.readUnsignedByte((byte) 27);
                    if (count > 0) {
                        for (int i = 0; i < count; ++i) {
                            // The SynthTone constructor reads its own entry from buf. Shape 31
                            // carries one more unsigned short, a model id, and the values of that
                            // DefinitionReader are set on the tone as its envelope.
                            SynthTone tone = new SynthTone(subject, -564000615 * this.dispatcher.tileShift, buf, 2);
                            if (31 == -1682939747 * tone.shape) {
                                DefinitionReader reader = TileType.cachedStore.getModel(buf.readUnsignedShort((byte) 101), 1139655313);
                                tone.setEnvelope(-1068891291 * reader.id, 253678311 * reader.size, reader.level * 716434441, -2039679317 * reader.flags, (byte) 2);
                            }
                            // Entries are always read, which keeps the stream aligned, but they
                            // are placed only while subject.getPendingCount() is positive.
                            if (subject.getPendingCount() > 0) {
                                Tile info = tone.mixer;
                                // Track positions use 512 units per tile, so the block origin is
                                // shifted left by 9 before it is added. offX 64 adds 32768, so a
                                // track x of 1300 becomes 34068, which is tile 66.
                                int x = info.getTrackX(-46210100) + (offX << 9);
                                int y = info.getTrackY((byte) -88) + (offY << 9);
                                int clampX = x >> 9;
                                int clampY = y >> 9;
                                // Tones whose tile falls outside the region are dropped. For tones
                                // inside it, the new height is the ground height at their tile on
                                // the plane given by tone.rate, minus their own track height, and
                                // the dispatcher marks them.
                                if (clampX >= 0 && clampY >= 0 && clampX < -1085697793 * this.sizeX && clampY < 290657941 * this.sizeY) {
                                    info.setTrackBounds(x, this.heights[1811599147 * tone.rate][clampX][clampY] - info.getTrackHeight(308910061), y, -1698605814);
                                    this.dispatcher.markRouteDirty(tone, (byte) -38);
                                }
                            }
                        }
                    }
                } else if (opcode == 2) {
                    // Opcodes 2, 3 and 128 add to the same PacketSender3 as opcode 0. If no
                    // earlier opcode created one, an empty one is created first.
                    if (grounds == null) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readFirstSlot(buf, -1883110693);
                } else if (opcode == 3) {
                    if (grounds == null) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readBasic(buf, -1505525045);
                } else if (128 == opcode) {
                    if (null == grounds) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readNode(buf, this.tileRenderer, -1133268661);
                } else if (opcode == 129) {
                    // The four-level array is created on first use. A level's grid is created only
                    // when setting 1 or 2 needs it, one tile larger than the region on each axis.
                    if (null == this.overlayFlags) {
                        this.overlayFlags = new byte[4][][];
                    }
                    // One setting byte is read per level, levels 0 to 3 in order. Setting 1 is
                    // followed by 256 value bytes. Settings 0 and 2 carry no payload, and any
                    // other value carries none and leaves the level as it was.
                    for (int i = 0; i < 4; ++i) {
                        byte setting = buf.readByte(1607384659);
                        if (0 == setting && this.overlayFlags[i] != null) {
                            // The block range offX to offX + 64 is clamped into 0 to the region
                            // size on each axis: offX -16 gives 0 to 48, and offX 96 in a 128-wide
                            // region gives 96 to 128.
                            int x = offX;
                            int x1 = offX + 64;
                            int y = offY;
                            int y1 = offY + 64;
                            if (x < 0) {
                                x = 0;
                            } else if (x >= -1085697793 * this.sizeX) {
                                x = -1085697793 * this.sizeX;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= this.sizeX * -1085697793) {
                                x1 = -1085697793 * this.sizeX;
                            }
                            if (y < 0) {
                                y = 0;
                            } else if (y >= this.sizeY * 290657941) {
                                y = this.sizeY * 290657941;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= this.sizeY * 290657941) {
                                y1 = 290657941 * this.sizeY;
                            }
                            for (; x < x1; ++x) {
                                for (; y < y1; ++y) {
                                    this.overlayFlags[i][x][y] = 0;
                                }
                            }
                        } else if (setting == 1) {
                            // The grid is allocated before any value is read, so this level has a
                            // grid even when every cell of the block falls outside the region.
                            if (null == this.overlayFlags[i]) {
                                this.overlayFlags[i] = new byte[1 + -1085697793 * this.sizeX][1 + this.sizeY * 290657941];
                            }
                            // one value per 4x4 block of the 64x64 region
                            for (int cellX = 0; cellX < 64; cellX += 4) {
                                for (int cellY = 0; cellY < 64; cellY += 4) {
                                    // One value per 4x4 cell, 16 by 16 cells per block. The value
                                    // is read whether or not the cell lies inside the region, so
                                    // the whole 256-byte payload is consumed.
                                    byte overlay = buf.readByte(-1190777782);
                                    for (int x = offX + cellX; x < 4 + (cellX + offX); ++x) {
                                        for (int y = offY + cellY; y < 4 + (cellY + offY); ++y) {
                                            // Only tiles inside the region are written. With offX
                                            // -2, the cell at local x 0 writes just tiles 0 and 1,
                                            // which are its local x 2 and 3.
                                            if (x >= 0 && x < -1085697793 * this.sizeX && y >= 0 && y < 290657941 * this.sizeY) {
                                                this.overlayFlags[i][x][y] = overlay;
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (2 == setting) {
                            // A grid is allocated even for level 0, where nothing is copied
                            // because there is no level below.
                            if (this.overlayFlags[i] == null) {
                                this.overlayFlags[i] = new byte[-1085697793 * this.sizeX + 1][1 + this.sizeY * 290657941];
                            }
                            // copy the level below
                            if (i > 0) {
                                int x = offX;
                                int x1 = offX + 64;
                                int y = offY;
                                int y1 = offY + 64;
                                if (x < 0) {
                                    x = 0;
                                } else if (x >= this.sizeX * -1085697793) {
                                    x = -1085697793 * this.sizeX;
                                }
                                if (x1 < 0) {
                                    x1 = 0;
                                } else if (x1 >= -1085697793 * this.sizeX) {
                                    x1 = this.sizeX * -1085697793;
                                }
                                if (y < 0) {
                                    y = 0;
                                } else if (y >= this.sizeY * 290657941) {
                                    y = this.sizeY * 290657941;
                                }
                                if (y1 < 0) {
                                    y1 = 0;
                                } else if (y1 >= this.sizeY * 290657941) {
                                    y1 = 290657941 * this.sizeY;
                                }
                                for (; x < x1; ++x) {
                                    for (; y < y1; ++y) {
                                        this.overlayFlags[i][x][y] = this.overlayFlags[i - 1][x][y];
                                    }
                                }
                            }
                        }
                    }
                    // Set once any 129 opcode appears, which stops the reset that follows the
                    // loop.
                    hasOverlays = true;
                } else {
                    // Opcode 130 has no payload; any value the branches above do not handle ends
                    // the decode.
                    if (130 != opcode) {
                        throw new IllegalStateException("");
                    }
                    hasFaces = true;
                }
            }
            // The block's chunks are (offX >> 3) + 0 to 7 on each axis, so offX 64 gives chunks 8
            // to 15. Chunks outside the region's chunk grid are skipped, and every remaining chunk
            // gets the same PacketSender3 instance.
            for (int i = 0; i < 8; ++i) {
                for (int j = 0; j < 8; ++j) {
                    int globalX = (offX >> 3) + i;
                    int globalY = (offY >> 3) + j;
                    if (globalX >= 0 && globalX < this.sizeX * -1085697793 >> 3 && globalY >= 0 && globalY < 290657941 * this.sizeY >> 3) {
                        if (null != grounds) {
                            this.tileRenderer.setTile(globalX, globalY, (PacketSender3) grounds, (byte) 45);
                        }
                        // The face flag is written for each in-region chunk whether or not opcode
                        // 130 appeared, so a block without it writes false.
                        IndexedValueTable.setFlag(globalX, globalY, hasFaces, (byte) 1);
                    }
                }
            }
            // If the stream had no 129 opcode, overlay values left from earlier data are reset to
            // 0 on each level that has a grid.
            if (!hasOverlays && null != this.overlayFlags) {
                for (int level = 0; level < 4; ++level) {
                    if (null != this.overlayFlags[level]) {
                        for (int cellX = 0; cellX < 16; ++cellX) {
                            for (int cellY = 0; cellY < 16; ++cellY) {
                                int x = (offX >> 2) + cellX;
                                int y = (offY >> 2) + cellY;
                                if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                    this.overlayFlags[level][x][y] = 0;
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.cm(" + ')');
        }
    }


    /**
     * Reads a landscape stream as decodeLandscape does, but keeps only the 8x8 chunk (chunkX & 7,
     * chunkY & 7) of the block, taken from sourcePlane, rotated by rotation and placed at tile (x,
     * y) on plane. The whole stream is still read so it stays aligned. The ground data and face
     * flag go to the one chunk (x >> 3, y >> 3).
     */
    public final void decodeLandscapeRotated(Actor2 subject, ByteBuffer2 buf, int plane, int x, int y, int sourcePlane, int chunkX, int chunkY, int rotation, byte dummy) {
        try {
            if (this.disabled) {
                return;
            }
            buf.offset += 737970376;
            boolean hasTiles = false;
            PacketSender3 grounds = null;
            boolean hasFaces = false;
            // Local tile origin of the kept chunk within the 64x64 block: chunkX 13 gives 13 & 7 =
            // 5, so local tiles 40 to 47.
            int startX = 8 * (chunkX & 7);
            int startY = (chunkY & 7) * 8;
            while (buf.offset * -129418455 < buf.data.length) {
                int opcode = buf.readUnsignedByte((byte) -88);
                if (0 == opcode) {
                    if (grounds == null) {
                        grounds = new PacketSender3(buf, this.tileRenderer);
                    } else {
                        ((PacketSender3) grounds).readFull(buf, this.tileRenderer, -1768921749);
                    }
                } else if (opcode == 1) {
                    int count = buf.readUnsignedByte((byte) -2);
                    if (count > 0) {
                        for (int i = 0; i < count; ++i) {
                            SynthTone tone = new SynthTone(subject, this.dispatcher.tileShift * -564000615, buf, 2);
                            if (31 == tone.shape * -1682939747) {
                                DefinitionReader reader = TileType.cachedStore.getModel(buf.readUnsignedShort((byte) 17), 122056308);
                                tone.setEnvelope(-1068891291 * reader.id, reader.size * 253678311, 716434441 * reader.level, -2039679317 * reader.flags, (byte) 2);
                            }
                            if (subject.getPendingCount() > 0) {
                                Tile info = tone.mixer;
                                // Tile position within the source block, before any translation;
                                // it is tested against the kept chunk next.
                                int tileX = info.getTrackX(237707630) >> 9;
                                int tileY = info.getTrackY((byte) -45) >> 9;
                                // Tones on a plane other than sourcePlane, or outside the kept
                                // chunk, are read but not placed.
                                if (sourcePlane == 1811599147 * tone.rate && tileX >= startX && tileX < 8 + startX && tileY >= startY && tileY < startY + 8) {
                                    // Masking with 4095 keeps the position within one 8-tile chunk
                                    // (8 × 512 units). That offset is rotated and added to the
                                    // target tile shifted by 9: SoundDefinition.mixColorIndex
                                    // gives the rotated x and MapUtil.rotateTile the rotated y.
                                    int fineX = (x << 9) + SoundDefinition.mixColorIndex(info.getTrackX(-726398299) & 4095, info.getTrackY((byte) -14) & 4095, rotation, (short) -1166);
                                    int fineY = (y << 9) + MapUtil.rotateTile(info.getTrackX(-1656992847) & 4095, info.getTrackY((byte) -32) & 4095, rotation, 1581859175);
                                    int clampX = fineX >> 9;
                                    int clampY = fineY >> 9;
                                    if (clampX >= 0 && clampY >= 0 && clampX < -1085697793 * this.sizeX && clampY < this.sizeY * 290657941) {
                                        // Height comes from sourcePlane here, while
                                        // decodeLandscape uses the plane given by the tone's rate.
                                        info.setTrackBounds(fineX, this.heights[sourcePlane][clampX][clampY] - info.getTrackHeight(2016685464), fineY, -792663229);
                                        this.dispatcher.markRouteDirty(tone, (byte) 19);
                                    }
                                }
                            }
                        }
                    }
                } else if (2 == opcode) {
                    if (grounds == null) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readFirstSlot(buf, -283073688);
                } else if (3 == opcode) {
                    if (grounds == null) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readBasic(buf, -1505525045);
                } else if (opcode == 128) {
                    if (grounds == null) {
                        grounds = new PacketSender3();
                    }
                    ((PacketSender3) grounds).readNode(buf, this.tileRenderer, -1133268661);
                } else if (opcode == 129) {
                    if (null == this.overlayFlags) {
                        this.overlayFlags = new byte[4][][];
                    }
                    // Settings are read for all four levels so the stream is consumed, but values
                    // are written only into the plane grid, and only for levels up to sourcePlane.
                    // Setting 2 has no effect in this variant.
                    for (int i = 0; i < 4; ++i) {
                        byte setting = buf.readByte(1435571936);
                        if (0 == setting && this.overlayFlags[plane] != null) {
                            if (i <= sourcePlane) {
                                int x0 = x;
                                int x1 = 7 + x;
                                int y0 = y;
                                int y1 = y + 7;
                                if (x0 < 0) {
                                    x0 = 0;
                                } else if (x0 >= -1085697793 * this.sizeX) {
                                    x0 = -1085697793 * this.sizeX;
                                }
                                if (x1 < 0) {
                                    x1 = 0;
                                } else if (x1 >= -1085697793 * this.sizeX) {
                                    x1 = -1085697793 * this.sizeX;
                                }
                                if (y0 < 0) {
                                    y0 = 0;
                                } else if (y0 >= this.sizeY * 290657941) {
                                    y0 = this.sizeY * 290657941;
                                }
                                if (y1 < 0) {
                                    y1 = 0;
                                } else if (y1 >= 290657941 * this.sizeY) {
                                    y1 = 290657941 * this.sizeY;
                                }
                                for (; x0 < x1; ++x0) {
                                    for (; y0 < y1; ++y0) {
                                        this.overlayFlags[plane][x0][y0] = 0;
                                    }
                                }
                            }
                        } else if (setting == 1) {
                            // The plane grid is created before the 256 values are read, even if
                            // none of them is kept.
                            if (null == this.overlayFlags[plane]) {
                                this.overlayFlags[plane] = new byte[this.sizeX * -1085697793 + 1][1 + 290657941 * this.sizeY];
                            }
                            for (int cellX = 0; cellX < 64; cellX += 4) {
                                for (int cellY = 0; cellY < 64; cellY += 4) {
                                    // Read for every cell to keep the stream aligned; levels above
                                    // sourcePlane throw the value away.
                                    byte overlay = buf.readByte(-679274238);
                                    if (i <= sourcePlane) {
                                        for (int localX = cellX; localX < cellX + 4; ++localX) {
                                            for (int localY = cellY; localY < 4 + cellY; ++localY) {
                                                // Of each 4x4 cell, only tiles inside the kept chunk
                                                // are used. Their in-chunk position (& 7) is
                                                // rotated, x by ClampedIndexMode.rotateIndex and y
                                                // by BitField.rotateTile, and then added to (x, y).
                                                if (localX >= startX && localX < 8 + startX && localY >= startY && localY < startY + 8) {
                                                    int tileX = x + ClampedIndexMode.rotateIndex(localX & 7, localY & 7, rotation, (byte) -13);
                                                    int tileY = y + BitField.rotateTile(localX & 7, localY & 7, rotation, 1952109441);
                                                    if (tileX >= 0 && tileX < -1085697793 * this.sizeX && tileY >= 0 && tileY < this.sizeY * 290657941) {
                                                        this.overlayFlags[plane][tileX][tileY] = overlay;
                                                        // Set only when a value is actually written, so a
                                                        // stream whose overlay cells all fall outside leaves
                                                        // hasTiles false and triggers the reset below.
                                                        hasTiles = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (130 != opcode) {
                        throw new IllegalStateException("");
                    }
                    hasFaces = true;
                }
            }
            // The chunk's ground data and face flag go to the single chunk cell that holds tile
            // (x, y).
            if (null != grounds) {
                this.tileRenderer.setTile(x >> 3, y >> 3, (PacketSender3) grounds, (byte) -18);
            }
            IndexedValueTable.setFlag(x >> 3, y >> 3, hasFaces, (byte) 1);
            // If no overlay value reached the target, the plane grid's area starting at (x, y) is
            // reset to 0.
            if (!hasTiles && null != this.overlayFlags && this.overlayFlags[plane] != null) {
                int endX = x + 7;
                int endY = y + 7;
                for (int tileX = x; tileX < endX; ++tileX) {
                    for (int tileY = y; tileY < endY; ++tileY) {
                        this.overlayFlags[plane][tileX][tileY] = 0;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.cj(" + ')');
        }
    }

    /**
     * The base receives the shared ObjectDefinition2.cache, SaveState.sharedLogger and frame.
     * loader supplies definitions for loc placement, and tileScene receives the decoded ground
     * data.
     */
    public SceneRegion(Context context, DefinitionLoader5 loader, int sizeX, int sizeY, int plane, boolean disabled, Frame2 frame, TileScene tileScene) {
        super(context, sizeX, sizeY, plane, disabled, ObjectDefinition2.cache, SaveState.sharedLogger, frame);
        try {
            this.minLevel = -1326728369;
            this.objectDefLoader = loader;
            this.tileRenderer = tileScene;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.<init>(" + ')');
        }
    }

    /**
     * Reads a loc stream and places only the locs on sourcePlane that lie in the 8x8 chunk
     * starting at local (startX, startY), rotating them by rotation into tile (x, y) on plane.
     * Records are grouped by loc id: a delta-coded id, then delta-coded positions that each carry
     * one attribute byte, ended by a zero position delta. A zero id delta ends the stream.
     */
    public final void decodeLocsGroup(Actor2 subject, byte[] data, int plane, int x, int y, int sourcePlane, int startX, int startY, int rotation, int dummy) {
        try {
            ByteBuffer2 buf = new ByteBuffer2(data);
            // Starting at -1 means a first delta of 1 gives id 0; deltas 5 and then 3 give ids 4
            // and 7.
            int recordId = -1;
            while (true) {
                int delta = buf.readBigSmartChecked((byte) 89);
                if (delta == 0) {
                    return;
                }
                recordId += delta;
                int posKey = 0;
                while (true) {
                    // Position keys restart at 0 for each id. Each delta minus 1 is added, so a
                    // delta of 1 repeats the previous position.
                    int posDelta = buf.readSmartOrShort(-480044317);
                    if (posDelta == 0) {
                        break;
                    }
                    posKey += posDelta - 1;
                    // The key holds y in bits 0 to 5, x in bits 6 to 11 and the level from bit 12
                    // up; key 4161 is level 1, x 1, y 1.
                    int localY = posKey & 63;
                    int localX = posKey >> 6 & 63;
                    int regionLocal = posKey >> 12;
                    // Attribute byte: the shape is in the upper six bits and the loc's own
                    // rotation in the low two, so 0x2B gives shape 10 with rotation 3.
                    int metaByte = buf.readUnsignedByte((byte) -33);
                    int type = metaByte >> 2;
                    int locRotation = metaByte & 3;
                    if (sourcePlane == regionLocal && localX >= startX && localX < 8 + startX && localY >= startY && localY < 8 + startY) {
                        LocDefinition def = this.objectDefLoader.loadDefinition(recordId, 1228916943);
                        int width;
                        int height;
                        // Odd rotations swap the footprint axes, so a 2x3 loc at rotation 1 covers
                        // 3x2.
                        if (0 == (locRotation & 1)) {
                            width = def.sizeX * 506031617;
                            height = -691632821 * def.sizeY;
                        } else {
                            width = def.sizeY * -691632821;
                            height = def.sizeX * 506031617;
                        }
                        // LocOffsetX.rotate and LocationUtils.rotateLocalCoord take the unrotated
                        // size and the loc's own rotation as well as the chunk rotation when they
                        // turn the in-chunk position.
                        int globalX = x + LocOffsetX.rotate(localX & 7, localY & 7, rotation, def.sizeX * 506031617, -691632821 * def.sizeY, locRotation, 1746998560);
                        int globalY = y + LocationUtils.rotateLocalCoord(localX & 7, localY & 7, rotation, def.sizeX * 506031617, def.sizeY * -691632821, locRotation, -1600575298);
                        // Locs whose footprint misses the region are dropped. Shapes other than
                        // ID_10 and ID_11 must also keep off the outer border: in a region N tiles
                        // wide, their origin x must be 1 to N - 2.
                        if (globalX < -1085697793 * this.sizeX && globalY < 290657941 * this.sizeY && width + globalX > 0 && height + globalY > 0 && (type == -1615935183 * WidgetKind.ID_10.code || type == -1615935183 * WidgetKind.ID_11.code || globalX > 0 && globalY > 0 && globalX < this.sizeX * -1085697793 - 1 && globalY < this.sizeY * 290657941 - 1)) {
                            // Chunk and loc rotations add mod 4, so 3 + 2 gives 1. plane fills
                            // both level arguments, and an extraType of -1 lets the loc qualify
                            // for the static path.
                            this.addLocEntity(subject, plane, plane, globalX, globalY, recordId, locRotation + rotation & 3, type, -1, 0, -189752763);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.ck(" + ')');
        }
    }


    /**
     * Returns the loc in slot count on tile (x, y): 0 wall, 1 wall decoration, 2 game object found
     * under client.sceneKey, 3 ground decoration. Any other count returns null. The dispatcher's
     * result is cast to ChannelState2.
     */
    ChannelState2 getObjectAt(int plane, int count, int x, int y) {
        ChannelState2 loc = null;
        if (count == 0) {
            loc = (ChannelState2) this.dispatcher.getWall(plane, x, y, (byte) -89);
        }
        if (1 == count) {
            loc = (ChannelState2) this.dispatcher.getWallDecoration(plane, x, y, 580927859);
        }
        if (2 == count) {
            loc = (ChannelState2) this.dispatcher.getGameObject(plane, x, y, client.sceneKey, 703254562);
        }
        if (count == 3) {
            loc = (ChannelState2) this.dispatcher.getGroundDecoration(plane, x, y, (byte) -33);
        }
        return loc;
    }

    /**
     * Builds wall-type locs of shape NONE, ID_1, ID_2, ID_3 or ID_9, adds them to the dispatcher
     * and returns true. Any other shape returns false with nothing done, so the caller can try
     * addWallLoc next. type is the loc's rotation, 0 to 3. Static locs become SceneObjectEntity
     * (SceneObject3 for ID_9) and read their pending block from subject; the others become
     * ViewRenderer or SceneModel and carry extraType and extra.
     */
    boolean addLocBasic(Actor2 subject, int shape, int type, boolean isStatic, LocDefinition def, int extraType, int extra, int plane, int x, int wx, int z, int wz, int cellX, int cellY, boolean lit, SampledGrid collision, int width, int length, byte dummy) {
        try {
            WallEntity entity;
            if (shape == WidgetKind.NONE.code * -1615935183) {
                // The definition type decides whether collision faces are added; altTileFlag
                // promotes a type of -1 to 1.
                int faceType = 1563324907 * def.type;
                if (altTileFlag && -1 == 1563324907 * def.type) {
                    faceType = 1;
                }
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                    if (primary.hasPendingFlag((byte) -70)) {
                        primary.readBlock(subject, 1301939090);
                    }
                    entity = primary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
                }
                // A single wall goes into the tile's wall slot with no second piece.
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 14);
                // For each rotation, the two tiles along that edge are shaded with 50 in collision
                // when shadowing is on and the definition casts shadow. With face type 1, one
                // collisionMap face is added on the same edge; rotations 0 and 3 pass lightB as it
                // is, while 1 and 2 negate it.
                if (0 == type) {
                    if (this.shadowing && def.castsShadow) {
                        collision.updateTile(cellX, cellY, 50);
                        collision.updateTile(cellX, 1 + cellY, 50);
                    }
                    if (faceType == 1 && !this.disabled) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                    }
                } else if (1 == type) {
                    if (this.shadowing && def.castsShadow) {
                        collision.updateTile(cellX, cellY + 1, 50);
                        collision.updateTile(cellX + 1, 1 + cellY, 50);
                    }
                    if (1 == faceType && !this.disabled) {
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, -(def.lightB * 1785347943));
                    }
                } else if (2 == type) {
                    if (this.shadowing && def.castsShadow) {
                        collision.updateTile(cellX + 1, cellY, 50);
                        collision.updateTile(1 + cellX, cellY + 1, 50);
                    }
                    if (faceType == 1 && !this.disabled) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX + 1, cellY, def.lightA * -218207481, -(1785347943 * def.lightB));
                    }
                } else if (3 == type) {
                    if (this.shadowing && def.castsShadow) {
                        collision.updateTile(cellX, cellY, 50);
                        collision.updateTile(1 + cellX, cellY, 50);
                    }
                    if (faceType == 1 && !this.disabled) {
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                    }
                }
                // A clipFlags value of 64 is left alone; any other value is passed to
                // setLocAnimation for the tile.
                if (1564031169 * def.clipFlags != 64) {
                    this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 4333);
                }
                return true;
            } else if (WidgetKind.ID_1.code * -1615935183 == shape) {
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                    if (primary.hasPendingFlag((byte) 35)) {
                        primary.readBlock(subject, -968953041);
                    }
                    entity = primary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
                }
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 58);
                if (def.castsShadow && this.shadowing) {
                    if (type == 0) {
                        collision.updateTile(cellX, 1 + cellY, 50);
                    } else if (1 == type) {
                        collision.updateTile(1 + cellX, cellY + 1, 50);
                    } else if (2 == type) {
                        collision.updateTile(1 + cellX, cellY, 50);
                    } else if (type == 3) {
                        collision.updateTile(cellX, cellY, 50);
                    }
                }
                return true;
            } else {
                WallEntity secondEntity;
                if (shape == WidgetKind.ID_2.code * -1615935183) {
                    // ID_2 builds two pieces that share one wall slot: the first uses rotation + 4
                    // and the second the next rotation, so rotation 3 gives 7 and 0.
                    int nextType = type + 1 & 3;
                    if (isStatic) {
                        SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type + 4, lit);
                        SceneObjectEntity secondary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, lit);
                        if (primary.hasPendingFlag((byte) -64)) {
                            primary.readBlock(subject, -1901511391);
                        }
                        if (secondary.hasPendingFlag((byte) -38)) {
                            secondary.readBlock(subject, 950910017);
                        }
                        entity = primary;
                        secondEntity = secondary;
                    } else {
                        entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, 4 + type, extraType, extra);
                        secondEntity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, extraType, extra);
                    }
                    this.dispatcher.addRenderable(plane, cellX, cellY, entity, (WallEntity) secondEntity, (byte) 56);
                    // Faces are added on both edges the two pieces cover, under the same type test
                    // that NONE uses together with altTileFlag.
                    if ((1 == 1563324907 * def.type || altTileFlag && 1563324907 * def.type == -1) && !this.disabled) {
                        if (0 == type) {
                            this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                            this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, -218207481 * def.lightA, 1785347943 * def.lightB);
                        } else if (type == 1) {
                            this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                            this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, def.lightB * 1785347943);
                        } else if (type == 2) {
                            this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                            this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                        } else if (type == 3) {
                            this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                            this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                        }
                    }
                    if (1564031169 * def.clipFlags != 64) {
                        this.dispatcher.setLocAnimation(plane, cellX, cellY, 1564031169 * def.clipFlags, (short) 26420);
                    }
                    return true;
                } else if (shape == -1615935183 * WidgetKind.ID_3.code) {
                    if (isStatic) {
                        SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                        if (primary.hasPendingFlag((byte) 40)) {
                            primary.readBlock(subject, -1842842969);
                        }
                        entity = primary;
                    } else {
                        entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
                    }
                    this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 126);
                    if (def.castsShadow && this.shadowing) {
                        if (0 == type) {
                            collision.updateTile(cellX, 1 + cellY, 50);
                        } else if (type == 1) {
                            collision.updateTile(cellX + 1, 1 + cellY, 50);
                        } else if (type == 2) {
                            collision.updateTile(1 + cellX, cellY, 50);
                        } else if (type == 3) {
                            collision.updateTile(cellX, cellY, 50);
                        }
                    }
                    return true;
                } else if (shape == WidgetKind.ID_9.code * -1615935183) {
                    SceneElement sceneEntity;
                    if (isStatic) {
                        SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, cellX, cellY, cellY, shape, type, lit, true);
                        sceneEntity = object;
                        if (object.hasPendingFlag((byte) -80)) {
                            object.readBlock(subject, -156769346);
                        }
                    } else {
                        sceneEntity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, width + cellX - 1, cellY, cellY + length - 1, shape, type, extraType, extra, true);
                    }
                    this.dispatcher.addEntity((SceneElement) sceneEntity, false, -2102341587);
                    // Type-1 definitions add face 8 for even rotations and 16 for odd; the removal
                    // methods clear these same faces for ID_9.
                    if (1563324907 * def.type == 1 && !this.disabled) {
                        int faceType;
                        if ((type & 1) == 0) {
                            faceType = 8;
                        } else {
                            faceType = 16;
                        }
                        this.dispatcher.collisionMap.addFace(faceType, plane, cellX, cellY, -218207481 * def.lightA, 0);
                    }
                    if (64 != def.clipFlags * 1564031169) {
                        this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 27668);
                    }
                    return true;
                } else {
                    // The shape is not one of these wall forms, so nothing is created.
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.ci(" + ')');
        }
    }


    /**
     * Uses the same slot mapping as getObjectAt: 0 wall, 1 wall decoration, 2 game object under
     * client.sceneKey, 3 ground decoration, and null for any other count.
     */
    ChannelState2 findObjectAt(int plane, int count, int x, int y) {
        ChannelState2 loc = null;
        if (count == 0) {
            loc = (ChannelState2) this.dispatcher.getWall(plane, x, y, (byte) -114);
        }
        if (1 == count) {
            loc = (ChannelState2) this.dispatcher.getWallDecoration(plane, x, y, 1361816468);
        }
        if (2 == count) {
            loc = (ChannelState2) this.dispatcher.getGameObject(plane, x, y, client.sceneKey, 602315042);
        }
        if (count == 3) {
            loc = (ChannelState2) this.dispatcher.getGroundDecoration(plane, x, y, (byte) -8);
        }
        return loc;
    }


    /**
     * Decodes and filters by chunk in the same way as decodeLandscapeRotated, but without wrapping
     * RuntimeExceptions. Both must read the stream identically, so a format change has to be made
     * in each.
     */
    public final void decodeLandscapeChunk(Actor2 subject, ByteBuffer2 buf, int plane, int x, int y, int sourcePlane, int chunkX, int chunkY, int rotation) {
        if (this.disabled) {
            return;
        }
        buf.offset += 737970376;
        boolean hasTiles = false;
        PacketSender3 grounds = null;
        boolean hasFaces = false;
        // chunkX 7 gives startX 56, the block's last chunk column. chunkX 8 wraps back to 0.
        int startX = 8 * (chunkX & 7);
        int startY = (chunkY & 7) * 8;
        while (buf.offset * -129418455 < buf.data.length) {
            int opcode = buf.readUnsignedByte((byte) 21);
            if (0 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3(buf, this.tileRenderer);
                } else {
                    ((PacketSender3) grounds).readFull(buf, this.tileRenderer, -1525158187);
                }
            } else if (opcode == 1) {
                int count = buf.readUnsignedByte((byte) -116);
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        SynthTone tone = new SynthTone(subject, this.dispatcher.tileShift * -564000615, buf, 2);
                        if (31 == tone.shape * -1682939747) {
                            DefinitionReader reader = TileType.cachedStore.getModel(buf.readUnsignedShort((byte) 67), 960970671);
                            tone.setEnvelope(-1068891291 * reader.id, reader.size * 253678311, 716434441 * reader.level, -2039679317 * reader.flags, (byte) 2);
                        }
                        if (subject.getPendingCount() > 0) {
                            Tile info = tone.mixer;
                            int tileX = info.getTrackX(405499282) >> 9;
                            int tileY = info.getTrackY((byte) -94) >> 9;
                            // A tone passes only when its rate plane equals sourcePlane and its
                            // source tile lies in the kept chunk.
                            if (sourcePlane == 1811599147 * tone.rate && tileX >= startX && tileX < 8 + startX && tileY >= startY && tileY < startY + 8) {
                                int fineX = (x << 9) + SoundDefinition.mixColorIndex(info.getTrackX(-1536801898) & 4095, info.getTrackY((byte) -7) & 4095, rotation, (short) -17170);
                                int fineY = (y << 9) + MapUtil.rotateTile(info.getTrackX(-1923665038) & 4095, info.getTrackY((byte) -30) & 4095, rotation, -1206156974);
                                int clampX = fineX >> 9;
                                int clampY = fineY >> 9;
                                if (clampX >= 0 && clampY >= 0 && clampX < -1085697793 * this.sizeX && clampY < this.sizeY * 290657941) {
                                    // The ground height is read at the clamped target tile on
                                    // sourcePlane, then the tone's own track height is subtracted.
                                    info.setTrackBounds(fineX, this.heights[sourcePlane][clampX][clampY] - info.getTrackHeight(1590530740), fineY, 1099855161);
                                    this.dispatcher.markRouteDirty(tone, (byte) 10);
                                }
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readFirstSlot(buf, -1842416744);
            } else if (3 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readBasic(buf, -1505525045);
            } else if (opcode == 128) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readNode(buf, this.tileRenderer, -1133268661);
            } else if (opcode == 129) {
                if (null == this.overlayFlags) {
                    this.overlayFlags = new byte[4][][];
                }
                for (int i = 0; i < 4; ++i) {
                    byte setting = buf.readByte(2137851186);
                    // Setting 0 acts only when the plane grid already exists, and clears only for
                    // levels up to sourcePlane.
                    if (0 == setting && this.overlayFlags[plane] != null) {
                        if (i <= sourcePlane) {
                            int x0 = x;
                            int x1 = 7 + x;
                            int y0 = y;
                            int y1 = y + 7;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= -1085697793 * this.sizeX) {
                                x0 = -1085697793 * this.sizeX;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1085697793 * this.sizeX) {
                                x1 = -1085697793 * this.sizeX;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= this.sizeY * 290657941) {
                                y0 = this.sizeY * 290657941;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= 290657941 * this.sizeY) {
                                y1 = 290657941 * this.sizeY;
                            }
                            for (; x0 < x1; ++x0) {
                                for (; y0 < y1; ++y0) {
                                    this.overlayFlags[plane][x0][y0] = 0;
                                }
                            }
                        }
                    } else if (setting == 1) {
                        // Setting 1 creates the plane grid on demand, whichever level i is being
                        // read.
                        if (null == this.overlayFlags[plane]) {
                            this.overlayFlags[plane] = new byte[this.sizeX * -1085697793 + 1][1 + 290657941 * this.sizeY];
                        }
                        for (int cellX = 0; cellX < 64; cellX += 4) {
                            for (int cellY = 0; cellY < 64; cellY += 4) {
                                byte overlay = buf.readByte(428453542);
                                // Levels above sourcePlane still consume their 256 bytes, but none
                                // are stored.
                                if (i <= sourcePlane) {
                                    for (int localX = cellX; localX < cellX + 4; ++localX) {
                                        for (int localY = cellY; localY < 4 + cellY; ++localY) {
                                            if (localX >= startX && localX < 8 + startX && localY >= startY && localY < startY + 8) {
                                                int tileX = x + ClampedIndexMode.rotateIndex(localX & 7, localY & 7, rotation, (byte) 15);
                                                int tileY = y + BitField.rotateTile(localX & 7, localY & 7, rotation, 1970899695);
                                                if (tileX >= 0 && tileX < -1085697793 * this.sizeX && tileY >= 0 && tileY < this.sizeY * 290657941) {
                                                    this.overlayFlags[plane][tileX][tileY] = overlay;
                                                    hasTiles = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An unknown opcode aborts the decode without wrapping; opcode 130 only sets
                // hasFaces.
                if (130 != opcode) {
                    throw new IllegalStateException("");
                }
                hasFaces = true;
            }
        }
        // Ground data is applied once, to the target chunk, and not to every chunk of the block.
        if (null != grounds) {
            this.tileRenderer.setTile(x >> 3, y >> 3, (PacketSender3) grounds, (byte) 14);
        }
        IndexedValueTable.setFlag(x >> 3, y >> 3, hasFaces, (byte) 1);
        // Without any overlay value written, the plane grid's area from (x, y) is reset to 0.
        if (!hasTiles && null != this.overlayFlags && this.overlayFlags[plane] != null) {
            int endX = x + 7;
            int endY = y + 7;
            for (int tileX = x; tileX < endX; ++tileX) {
                for (int tileY = y; tileY < endY; ++tileY) {
                    this.overlayFlags[plane][tileX][tileY] = 0;
                }
            }
        }
    }

    /**
     * Slot lookup used by updateLocEffects, removeLocAt and rebuildLocAt. It has the same mapping
     * as getObjectAt and wraps RuntimeExceptions.
     */
    ChannelState2 getLocAtLevel(int plane, int count, int x, int y, int dummy) {
        try {
            ChannelState2 loc = null;
            if (count == 0) {
                loc = (ChannelState2) this.dispatcher.getWall(plane, x, y, (byte) -107);
            }
            if (1 == count) {
                loc = (ChannelState2) this.dispatcher.getWallDecoration(plane, x, y, -1318274103);
            }
            if (2 == count) {
                loc = (ChannelState2) this.dispatcher.getGameObject(plane, x, y, client.sceneKey, 435242191);
            }
            if (count == 3) {
                loc = (ChannelState2) this.dispatcher.getGroundDecoration(plane, x, y, (byte) -24);
            }
            return loc;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.cb(" + ')');
        }
    }


    /**
     * Builds flat boxes from tiles flagged with bit 4, flushes them to collisionMap, then drops
     * tileFlags. With flag set, only resetMap runs before the drop.
     */
    public final void flushTilesWithLevels(Actor2 subject, boolean flag, int dummy) {
        try {
            // The dispatcher map is reset on both paths, including when flag skips the merge.
            this.dispatcher.resetMap();
            if (!flag) {
                // With more than one plane, every tile with bit 2 set in frame.flags at level 1 is
                // marked dirty on the dispatcher.
                if (this.planeCount * -1734887715 > 1) {
                    for (int x = 0; x < this.sizeX * -1085697793; ++x) {
                        for (int y = 0; y < 290657941 * this.sizeY; ++y) {
                            if (2 == (this.frame.flags[1][x][y] & 2)) {
                                this.dispatcher.markDirtyAt(x, y, 1852754309);
                            }
                        }
                    }
                }
                for (int level = 0; level < this.planeCount * -1734887715; ++level) {
                    // Scans rows y and then columns x, each up to and including the region size.
                    // Every tile still carrying bit 4 starts one attempt to grow a box.
                    for (int y = 0; y <= 290657941 * this.sizeY; ++y) {
                        for (int x = 0; x <= -1085697793 * this.sizeX; ++x) {
                            if ((this.tileFlags[level][x][y] & 4) != 0) {
                                int minX = x;
                                int maxX = x;
                                int minY = y;
                                int maxY = y;
                                // grow the flagged run along y, then widen it along x while every row stays flagged
                                while (minY > 0 && (this.tileFlags[level][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                                    // Both vertical growth loops stop once the run spans 11 tiles
                                    // (maxY - minY = 10). A flagged column from 0 to 20 started at
                                    // 0 grows only to 0 to 10.
                                    --minY;
                                }
                                while (maxY < this.sizeY * 290657941 && 0 != (this.tileFlags[level][x][maxY + 1] & 4) && maxY - minY < 10) {
                                    ++maxY;
                                }
                            growLeft:
                                while (minX > 0 && maxX - minX < 10) {
                                    for (int row = minY; row <= maxY; ++row) {
                                        if ((this.tileFlags[level][minX - 1][row] & 4) == 0) {
                                            break growLeft;
                                        }
                                    }
                                    // A column is added only when every row from minY to maxY is
                                    // flagged in it, so the box stays a full rectangle.
                                    --minX;
                                }
                            growRight:
                                while (maxX < this.sizeX * -1085697793 && maxX - minX < 10) {
                                    for (int row = minY; row <= maxY; ++row) {
                                        if ((this.tileFlags[level][1 + maxX][row] & 4) == 0) {
                                            break growRight;
                                        }
                                    }
                                    ++maxX;
                                }
                                // Runs of fewer than 4 tiles keep their bit and make no box: a 1x3
                                // run is skipped, while a 2x2 block becomes one box.
                                if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                    int height = this.heights[level][minX][minY];
                                    // Box edges use 512 units per tile, with the far edge widened
                                    // by one tile: tiles 2 to 4 give 1024 to 2560. The height at
                                    // the min corner is used for both height bounds.
                                    this.dispatcher.collisionMap.addBox(4, level, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), height, height);
                                    for (int clearX = minX; clearX <= maxX; ++clearX) {
                                        for (int clearY = minY; clearY <= maxY; ++clearY) {
                                            // Clearing bit 4 on the boxed tiles keeps later
                                            // starting points from boxing them again.
                                            this.tileFlags[level][clearX][clearY] &= ~4;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Boxes are flushed once, after every level has been processed.
                this.dispatcher.collisionMap.flush();
            }
            // tileFlags is dropped even when flag skips the merge. addLocation and addLocEntity
            // index it directly, so a loc that sets bit 4 after this fails with an exception.
            this.tileFlags = (byte[][][]) null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.cd(" + ')');
        }
    }


    /**
     * Counts locs in the stream that overlap the area below regionX, regionY once offX, offY are
     * added whose models are not ready (LocDefinition.isReady, which leaves the missing model id in
     * ignore). Each id counts at most once, and outStored receives the last counted id.
     */
    public static final int countLocsInArea(DefinitionLoader5 loader, byte[] data, int offX, int offY, int regionX, int regionY, ScriptOps4 outStored, ScriptOps4 ignore) {
        int total = 0;
        ByteBuffer2 bufHeader = new ByteBuffer2(data);
        int recordId = -1;
        while (true) {
            // Ids are delta-coded from -1, as in the placement decoders. A zero delta ends the
            // stream and returns the count.
            int delta = bufHeader.readBigSmartChecked((byte) 12);
            if (delta == 0) {
                return total;
            }
            recordId += delta;
            int posKey = 0;
            boolean found = false;
            while (true) {
                if (found) {
                    // skip the remaining positions of this loc
                    if (bufHeader.readSmartOrShort(908859577) == 0) {
                        break;
                    }
                    bufHeader.readUnsignedByte((byte) 32);
                    continue;
                }
                int posDelta = bufHeader.readSmartOrShort(763806824);
                if (posDelta == 0) {
                    break;
                }
                // Uses the same position key layout as the decoders, but the level bits are not
                // read, so locs on every level are tested.
                posKey += posDelta - 1;
                int localY = posKey & 63;
                int localX = posKey >> 6 & 63;
                int attributes = bufHeader.readUnsignedByte((byte) 73);
                int rotation = attributes & 3;
                int type = attributes >> 2;
                // The block origin (offX, offY) is added to the local tile. The area test below
                // treats regionX and regionY as exclusive upper bounds.
                int globalX = localX + offX;
                int globalY = localY + offY;
                LocDefinition def = loader.loadDefinition(recordId, -365005211);
                int width;
                int height;
                if ((rotation & 1) == 0) {
                    width = def.sizeX * 506031617;
                    height = -691632821 * def.sizeY;
                } else {
                    width = def.sizeY * -691632821;
                    height = 506031617 * def.sizeX;
                }
                // A loc counts if any part of its footprint reaches the area; the near edges are
                // tested with >= 0, where the decoders use > 0. ID_22 locs count only when
                // addLocation would keep them: a non-zero event queue mode, an interact type, clip
                // type 1 or tallObject.
                if (globalX < regionX && globalY < regionY && globalX + width >= 0 && height + globalY >= 0 && (type != -1615935183 * WidgetKind.ID_22.code || 0 != GameState.preferences.eventQueue.getModeIndex((short) 820) || 0 != def.interactType * -942469517 || 1 == def.clipType * 1903129997 || def.tallObject)) {
                    if (!def.isReady(ignore, (byte) 102)) {
                        outStored.value = -1077647305 * recordId;
                        ++total;
                    }
                    // found is set even when the loc is ready, so a ready id is neither
                    // counted nor retried at its later positions.
                    found = true;
                }
            }
        }
    }

    /**
     * Decodes a whole 64x64 block at (offX, offY) exactly as decodeLandscape does, but without
     * wrapping RuntimeExceptions. The two must consume the stream in the same way.
     */
    public final void decodeLandscapeSimple(Actor2 subject, ByteBuffer2 buf, int offX, int offY) {
        if (this.disabled) {
            return;
        }
        buf.offset += 737970376;
        boolean hasOverlays = false;
        PacketSender3 grounds = null;
        boolean hasFaces = false;
        while (buf.offset * -129418455 < buf.data.length) {
            int opcode = buf.readUnsignedByte((byte) -6);
            if (opcode == 0) {
                if (grounds == null) {
                    grounds = new PacketSender3(buf, this.tileRenderer);
                } else {
                    ((PacketSender3) grounds).readFull(buf, this.tileRenderer, -547493093);
                }
            } else if (opcode == 1) {
                int count = buf.readUnsignedByte((byte) -101);
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        // Each tone entry is built from the stream whether or not it ends up
                        // placed.
                        SynthTone tone = new SynthTone(subject, -564000615 * this.dispatcher.tileShift, buf, 2);
                        if (31 == -1682939747 * tone.shape) {
                            DefinitionReader reader = TileType.cachedStore.getModel(buf.readUnsignedShort((byte) 29), -659190091);
                            tone.setEnvelope(-1068891291 * reader.id, 253678311 * reader.size, reader.level * 716434441, -2039679317 * reader.flags, (byte) 2);
                        }
                        // Only while subject reports pending entries are tones positioned;
                        // otherwise they are read and discarded.
                        if (subject.getPendingCount() > 0) {
                            Tile info = tone.mixer;
                            int x = info.getTrackX(354364861) + (offX << 9);
                            int y = info.getTrackY((byte) -52) + (offY << 9);
                            int clampX = x >> 9;
                            int clampY = y >> 9;
                            if (clampX >= 0 && clampY >= 0 && clampX < -1085697793 * this.sizeX && clampY < 290657941 * this.sizeY) {
                                info.setTrackBounds(x, this.heights[1811599147 * tone.rate][clampX][clampY] - info.getTrackHeight(1101085997), y, -290885836);
                                this.dispatcher.markRouteDirty(tone, (byte) 50);
                            }
                        }
                    }
                }
            } else if (opcode == 2) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readFirstSlot(buf, -1180642217);
            } else if (opcode == 3) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readBasic(buf, -1505525045);
            } else if (128 == opcode) {
                if (null == grounds) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readNode(buf, this.tileRenderer, -1133268661);
            } else if (opcode == 129) {
                // The four-level array is created at the first 129 opcode and kept across later
                // calls, so overlay values from earlier blocks stay unless reset.
                if (null == this.overlayFlags) {
                    this.overlayFlags = new byte[4][][];
                }
                // The four setting bytes come in level order, and setting 1 adds 256 value bytes
                // after its setting byte.
                for (int i = 0; i < 4; ++i) {
                    byte setting = buf.readByte(-1904299440);
                    if (0 == setting && this.overlayFlags[i] != null) {
                        int x = offX;
                        int x1 = offX + 64;
                        int y = offY;
                        int y1 = offY + 64;
                        if (x < 0) {
                            x = 0;
                        } else if (x >= -1085697793 * this.sizeX) {
                            x = -1085697793 * this.sizeX;
                        }
                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= this.sizeX * -1085697793) {
                            x1 = -1085697793 * this.sizeX;
                        }
                        if (y < 0) {
                            y = 0;
                        } else if (y >= this.sizeY * 290657941) {
                            y = this.sizeY * 290657941;
                        }
                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= this.sizeY * 290657941) {
                            y1 = 290657941 * this.sizeY;
                        }
                        for (; x < x1; ++x) {
                            for (; y < y1; ++y) {
                                this.overlayFlags[i][x][y] = 0;
                            }
                        }
                    } else if (setting == 1) {
                        if (null == this.overlayFlags[i]) {
                            this.overlayFlags[i] = new byte[1 + -1085697793 * this.sizeX][1 + this.sizeY * 290657941];
                        }
                        for (int cellX = 0; cellX < 64; cellX += 4) {
                            for (int cellY = 0; cellY < 64; cellY += 4) {
                                // Each byte covers a 4x4 tile cell: the value at cell (8, 12) of a
                                // block at offset (64, 0) lands on tiles 72 to 75 by 12 to 15.
                                byte overlay = buf.readByte(445594495);
                                for (int x = offX + cellX; x < 4 + (cellX + offX); ++x) {
                                    for (int y = offY + cellY; y < 4 + (cellY + offY); ++y) {
                                        if (x >= 0 && x < -1085697793 * this.sizeX && y >= 0 && y < 290657941 * this.sizeY) {
                                            this.overlayFlags[i][x][y] = overlay;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (2 == setting) {
                        // Setting 2 always ensures the grid exists; the copy from the level below
                        // needs i above 0.
                        if (this.overlayFlags[i] == null) {
                            this.overlayFlags[i] = new byte[-1085697793 * this.sizeX + 1][1 + this.sizeY * 290657941];
                        }
                        if (i > 0) {
                            int x = offX;
                            int x1 = offX + 64;
                            int y = offY;
                            int y1 = offY + 64;
                            if (x < 0) {
                                x = 0;
                            } else if (x >= this.sizeX * -1085697793) {
                                x = -1085697793 * this.sizeX;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1085697793 * this.sizeX) {
                                x1 = this.sizeX * -1085697793;
                            }
                            if (y < 0) {
                                y = 0;
                            } else if (y >= this.sizeY * 290657941) {
                                y = this.sizeY * 290657941;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= this.sizeY * 290657941) {
                                y1 = 290657941 * this.sizeY;
                            }
                            for (; x < x1; ++x) {
                                for (; y < y1; ++y) {
                                    this.overlayFlags[i][x][y] = this.overlayFlags[i - 1][x][y];
                                }
                            }
                        }
                    }
                }
                // Any 129 opcode marks the block as having overlays, even if every setting was 0.
                hasOverlays = true;
            } else {
                if (130 != opcode) {
                    throw new IllegalStateException("");
                }
                hasFaces = true;
            }
        }
        // Chunk indices are the block origin in chunks plus 0 to 7 each way; only those inside the
        // region's chunk grid receive data.
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                int globalX = (offX >> 3) + i;
                int globalY = (offY >> 3) + j;
                if (globalX >= 0 && globalX < this.sizeX * -1085697793 >> 3 && globalY >= 0 && globalY < 290657941 * this.sizeY >> 3) {
                    if (null != grounds) {
                        this.tileRenderer.setTile(globalX, globalY, (PacketSender3) grounds, (byte) 16);
                    }
                    // Written for each in-region chunk, true only if opcode 130 appeared anywhere
                    // in the stream.
                    IndexedValueTable.setFlag(globalX, globalY, hasFaces, (byte) 1);
                }
            }
        }
        // A stream with no overlay opcode resets overlay values left over from earlier blocks on
        // every level that has a grid.
        if (!hasOverlays && null != this.overlayFlags) {
            for (int i = 0; i < 4; ++i) {
                if (null != this.overlayFlags[i]) {
                    for (int cellX = 0; cellX < 16; ++cellX) {
                        for (int cellY = 0; cellY < 16; ++cellY) {
                            int x = (offX >> 2) + cellX;
                            int y = (offY >> 2) + cellY;
                            if (x >= 0 && x < 26 && y >= 0 && y < 26) {
                                this.overlayFlags[i][x][y] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Performs the same chunk-filtered, rotated landscape decode as decodeLandscapeRotated and
     * decodeLandscapeChunk, without wrapping RuntimeExceptions.
     */
    public final void decodeLandscapeOffset(Actor2 subject, ByteBuffer2 buf, int plane, int x, int y, int sourcePlane, int chunkX, int chunkY, int rotation) {
        if (this.disabled) {
            return;
        }
        buf.offset += 737970376;
        boolean hasTiles = false;
        PacketSender3 grounds = null;
        boolean hasFaces = false;
        // The kept chunk's local origin; chunkX and chunkY are reduced with & 7, so only their
        // position within the block matters.
        int startX = 8 * (chunkX & 7);
        int startY = (chunkY & 7) * 8;
        while (buf.offset * -129418455 < buf.data.length) {
            int opcode = buf.readUnsignedByte((byte) 26);
            if (0 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3(buf, this.tileRenderer);
                } else {
                    ((PacketSender3) grounds).readFull(buf, this.tileRenderer, 916105970);
                }
            } else if (opcode == 1) {
                int count = buf.readUnsignedByte((byte) -14);
                if (count > 0) {
                    for (int i = 0; i < count; ++i) {
                        SynthTone tone = new SynthTone(subject, this.dispatcher.tileShift * -564000615, buf, 2);
                        if (31 == tone.shape * -1682939747) {
                            DefinitionReader reader = TileType.cachedStore.getModel(buf.readUnsignedShort((byte) 106), 268127071);
                            tone.setEnvelope(-1068891291 * reader.id, reader.size * 253678311, 716434441 * reader.level, -2039679317 * reader.flags, (byte) 2);
                        }
                        // Placement needs pending entries on subject; otherwise the entry was read
                        // for alignment only.
                        if (subject.getPendingCount() > 0) {
                            Tile info = tone.mixer;
                            int tileX = info.getTrackX(-218423773) >> 9;
                            int tileY = info.getTrackY((byte) -39) >> 9;
                            if (sourcePlane == 1811599147 * tone.rate && tileX >= startX && tileX < 8 + startX && tileY >= startY && tileY < startY + 8) {
                                // The in-chunk offset is masked to one chunk, then rotated and
                                // added to the target tile in 512-unit coordinates.
                                int fineX = (x << 9) + SoundDefinition.mixColorIndex(info.getTrackX(-154203503) & 4095, info.getTrackY((byte) -16) & 4095, rotation, (short) -25652);
                                int fineY = (y << 9) + MapUtil.rotateTile(info.getTrackX(-868232364) & 4095, info.getTrackY((byte) -51) & 4095, rotation, -251620100);
                                int clampX = fineX >> 9;
                                int clampY = fineY >> 9;
                                if (clampX >= 0 && clampY >= 0 && clampX < -1085697793 * this.sizeX && clampY < this.sizeY * 290657941) {
                                    // The height is looked up on sourcePlane at the rotated target
                                    // tile.
                                    info.setTrackBounds(fineX, this.heights[sourcePlane][clampX][clampY] - info.getTrackHeight(2146783027), fineY, 1930021029);
                                    this.dispatcher.markRouteDirty(tone, (byte) -29);
                                }
                            }
                        }
                    }
                }
            } else if (2 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readFirstSlot(buf, 1286191927);
            } else if (3 == opcode) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readBasic(buf, -1505525045);
            } else if (opcode == 128) {
                if (grounds == null) {
                    grounds = new PacketSender3();
                }
                ((PacketSender3) grounds).readNode(buf, this.tileRenderer, -1133268661);
            } else if (opcode == 129) {
                if (null == this.overlayFlags) {
                    this.overlayFlags = new byte[4][][];
                }
                for (int i = 0; i < 4; ++i) {
                    byte setting = buf.readByte(961144557);
                    // Clearing by setting 0 applies only to an existing plane grid and only for
                    // levels up to sourcePlane.
                    if (0 == setting && this.overlayFlags[plane] != null) {
                        if (i <= sourcePlane) {
                            int x0 = x;
                            int x1 = 7 + x;
                            int y0 = y;
                            int y1 = y + 7;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= -1085697793 * this.sizeX) {
                                x0 = -1085697793 * this.sizeX;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= -1085697793 * this.sizeX) {
                                x1 = -1085697793 * this.sizeX;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= this.sizeY * 290657941) {
                                y0 = this.sizeY * 290657941;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= 290657941 * this.sizeY) {
                                y1 = 290657941 * this.sizeY;
                            }
                            for (; x0 < x1; ++x0) {
                                for (; y0 < y1; ++y0) {
                                    this.overlayFlags[plane][x0][y0] = 0;
                                }
                            }
                        }
                    } else if (setting == 1) {
                        // The plane grid is sized one tile larger than the region on each axis, as
                        // in the other decoders.
                        if (null == this.overlayFlags[plane]) {
                            this.overlayFlags[plane] = new byte[this.sizeX * -1085697793 + 1][1 + 290657941 * this.sizeY];
                        }
                        for (int cellX = 0; cellX < 64; cellX += 4) {
                            for (int cellY = 0; cellY < 64; cellY += 4) {
                                byte overlay = buf.readByte(-737359223);
                                // Levels above sourcePlane read their values but write nothing.
                                if (i <= sourcePlane) {
                                    for (int localX = cellX; localX < cellX + 4; ++localX) {
                                        for (int localY = cellY; localY < 4 + cellY; ++localY) {
                                            if (localX >= startX && localX < 8 + startX && localY >= startY && localY < startY + 8) {
                                                int tileX = x + ClampedIndexMode.rotateIndex(localX & 7, localY & 7, rotation, (byte) -36);
                                                int tileY = y + BitField.rotateTile(localX & 7, localY & 7, rotation, 1966409512);
                                                if (tileX >= 0 && tileX < -1085697793 * this.sizeX && tileY >= 0 && tileY < this.sizeY * 290657941) {
                                                    this.overlayFlags[plane][tileX][tileY] = overlay;
                                                    hasTiles = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (130 != opcode) {
                    throw new IllegalStateException("");
                }
                hasFaces = true;
            }
        }
        // The decoded ground data goes to the single chunk containing (x, y).
        if (null != grounds) {
            this.tileRenderer.setTile(x >> 3, y >> 3, (PacketSender3) grounds, (byte) -26);
        }
        IndexedValueTable.setFlag(x >> 3, y >> 3, hasFaces, (byte) 1);
        // An overlay-free result resets the target area on plane, provided that grid exists.
        if (!hasTiles && null != this.overlayFlags && this.overlayFlags[plane] != null) {
            int endX = x + 7;
            int endY = y + 7;
            for (int tileX = x; tileX < endX; ++tileX) {
                for (int tileY = y; tileY < endY; ++tileY) {
                    this.overlayFlags[plane][tileX][tileY] = 0;
                }
            }
        }
    }

    /**
     * Places wall decorations of shapes ID_4 to ID_8 into the decoration slot, and returns false
     * for any other shape. ID_4 takes any rotation, the diagonal forms 4 to 7 too: it is the shape
     * SceneOps.updateTileObjects re-places every decoration form with.
     */
    boolean addWallLoc(Actor2 subject, int shape, int type, boolean isStatic, LocDefinition def, int extraType, int extra, int plane, int x, int wx, int z, int wz, int cellX, int cellY, byte dummy) {
        try {
            SceneObject4 entity;
            // ID_4 sits on the wall line with no offset.
            if (shape == WidgetKind.ID_4.code * -1615935183) {
                if (isStatic) {
                    SceneLocation location = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, type);
                    entity = location;
                    if (location.hasPendingFlag((byte) -44)) {
                        location.readBlock(subject, 712036168);
                    }
                } else {
                    entity = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, type, extraType, extra);
                }
                this.dispatcher.addDecorEntity(plane, cellX, cellY, entity, null, (byte) -2);
                return true;
            } else if (-1615935183 * WidgetKind.ID_5.code == shape) {
                // offset the decoration by the thickness of the wall it hangs on
                int offset = 65;
                // Without a wall on the tile, the default of 65 stays. With one, the offset is
                // that wall definition's clipFlags value plus 1, so 16 gives 17.
                ChannelState2 wall = (ChannelState2) this.dispatcher.getWall(plane, cellX, cellY, (byte) -59);
                if (wall != null) {
                    offset = this.objectDefLoader.loadDefinition(wall.peekAt(-660426483), 494741335).clipFlags * 1564031169 + 1;
                }
                if (isStatic) {
                    // The offset is scaled by the rotation's axis step, so rotation 1 with offset
                    // 65 moves the decoration by (0, -65).
                    SceneLocation location = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, dirDeltaX[type] * offset, offset * dirDeltaY[type], shape, type);
                    entity = location;
                    if (location.hasPendingFlag((byte) 114)) {
                        location.readBlock(subject, 461614791);
                    }
                } else {
                    entity = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, dirDeltaX[type] * offset, offset * dirDeltaY[type], shape, type, extraType, extra);
                }
                // Decorations go into the tile's decoration slot; the single forms pass no second
                // piece.
                this.dispatcher.addDecorEntity(plane, cellX, cellY, entity, null, (byte) 102);
                return true;
            } else if (shape == WidgetKind.ID_6.code * -1615935183) {
                // Diagonal forms halve the wall value with integer division before adding 1,
                // defaulting to 33; a wall value of 16 gives 9, and so does 17.
                int offset = 33;
                ChannelState2 wall = (ChannelState2) this.dispatcher.getWall(plane, cellX, cellY, (byte) -61);
                if (null != wall) {
                    offset = this.objectDefLoader.loadDefinition(wall.peekAt(-399579420), 1442195831).clipFlags * 1564031169 / 2 + 1;
                }
                if (isStatic) {
                    // type + 4 selects the diagonal variant of the rotation, and diagDelta steps it
                    // off the wall along that diagonal, as the animated form below and ID_8's
                    // diagonal piece are.
                    SceneLocation location = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, offset * diagDeltaX[type], offset * diagDeltaY[type], shape, 4 + type);
                    entity = location;
                    if (location.hasPendingFlag((byte) -53)) {
                        location.readBlock(subject, 203292447);
                    }
                } else {
                    entity = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, offset * diagDeltaX[type], diagDeltaY[type] * offset, shape, type + 4, extraType, extra);
                }
                this.dispatcher.addDecorEntity(plane, cellX, cellY, entity, null, (byte) -36);
                return true;
            } else if (shape == WidgetKind.ID_7.code * -1615935183) {
                // opposite is the rotation turned by two, mod 4, so rotation 3 gives 1. The piece
                // is drawn as diagonal variant opposite + 4 with no offset.
                int opposite = 2 + type & 3;
                if (isStatic) {
                    SceneLocation location = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, opposite + 4);
                    entity = location;
                    if (location.hasPendingFlag((byte) -14)) {
                        location.readBlock(subject, 925517375);
                    }
                } else {
                    entity = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, opposite + 4, extraType, extra);
                }
                this.dispatcher.addDecorEntity(plane, cellX, cellY, entity, null, (byte) 62);
                return true;
            } else if (shape == WidgetKind.ID_8.code * -1615935183) {
                // ID_8 is made of two pieces: one pushed off the wall diagonally as variant
                // rotation + 4, and one at the opposite diagonal with no offset. Both share the
                // decoration slot.
                int opposite = 2 + type & 3;
                int offset = 33;
                ChannelState2 wall = (ChannelState2) this.dispatcher.getWall(plane, cellX, cellY, (byte) -25);
                if (wall != null) {
                    offset = this.objectDefLoader.loadDefinition(wall.peekAt(67972087), 358249611).clipFlags * 1564031169 / 2 + 1;
                }
                SceneObject4 entity2;
                if (isStatic) {
                    SceneLocation first = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, diagDeltaX[type] * offset, offset * diagDeltaY[type], shape, type + 4);
                    SceneLocation second = new SceneLocation(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, 4 + opposite);
                    entity = first;
                    if (first.hasPendingFlag((byte) -5)) {
                        first.readBlock(subject, -508512332);
                    }
                    entity2 = second;
                    if (second.hasPendingFlag((byte) -6)) {
                        second.readBlock(subject, 618237409);
                    }
                } else {
                    SpriteEntity first = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, offset * diagDeltaX[type], offset * diagDeltaY[type], shape, type + 4, extraType, extra);
                    SpriteEntity second = new SpriteEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, 0, 0, shape, 4 + opposite, extraType, extra);
                    entity = first;
                    entity2 = second;
                }
                // Both pieces are added in a single call, so the slot holds them as a pair.
                this.dispatcher.addDecorEntity(plane, cellX, cellY, entity, entity2, (byte) -38);
                return true;
            } else {
                // Other shapes are not decorations, so nothing is created.
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.ce(" + ')');
        }
    }


    /**
     * Performs the same count as countLocsInArea: loc ids whose models isReady reports as not
     * ready and whose footprint overlaps the area, each id counted at most once. The last counted
     * id is left in outStored, and ignore is passed to isReady.
     */
    public static final int countLocsInBounds(DefinitionLoader5 loader, byte[] data, int offX, int offY, int regionX, int regionY, ScriptOps4 outStored, ScriptOps4 ignore) {
        int total = 0;
        ByteBuffer2 bufHeader = new ByteBuffer2(data);
        int recordId = -1;
        while (true) {
            int delta = bufHeader.readBigSmartChecked((byte) 112);
            if (delta == 0) {
                return total;
            }
            recordId += delta;
            int posKey = 0;
            // found marks that this id has already been tested at one position, so its remaining
            // positions are skipped.
            boolean found = false;
            while (true) {
                if (found) {
                    // skip the remaining positions of this loc
                    if (bufHeader.readSmartOrShort(-1621799884) == 0) {
                        break;
                    }
                    bufHeader.readUnsignedByte((byte) -26);
                    continue;
                }
                int posDelta = bufHeader.readSmartOrShort(1020071385);
                if (posDelta == 0) {
                    break;
                }
                // Positions accumulate per id from 0, each delta contributing its value minus 1.
                posKey += posDelta - 1;
                int localY = posKey & 63;
                int localX = posKey >> 6 & 63;
                int attributes = bufHeader.readUnsignedByte((byte) 29);
                int rotation = attributes & 3;
                int type = attributes >> 2;
                int globalX = localX + offX;
                int globalY = localY + offY;
                LocDefinition def = loader.loadDefinition(recordId, 1069492009);
                int width;
                int height;
                if ((rotation & 1) == 0) {
                    width = def.sizeX * 506031617;
                    height = -691632821 * def.sizeY;
                } else {
                    width = def.sizeY * -691632821;
                    height = 506031617 * def.sizeX;
                }
                // The footprint overlap and ID_22 rules are the same as in countLocsInArea, so
                // both methods count the same locs.
                if (globalX < regionX && globalY < regionY && globalX + width >= 0 && height + globalY >= 0 && (type != -1615935183 * WidgetKind.ID_22.code || 0 != GameState.preferences.eventQueue.getModeIndex((short) -4842) || 0 != def.interactType * -942469517 || 1 == def.clipType * 1903129997 || def.tallObject)) {
                    if (!def.isReady(ignore, (byte) 15)) {
                        outStored.value = -1077647305 * recordId;
                        ++total;
                    }
                    found = true;
                }
            }
        }
    }

    /**
     * Applies the same reset, dirty marking and bit-4 box merge as flushTilesWithLevels, without
     * wrapping RuntimeExceptions. tileFlags is dropped at the end on both paths.
     */
    public final void flushSceneTiles(Actor2 subject, boolean flag) {
        this.dispatcher.resetMap();
        if (!flag) {
            // Dirty marks come from level 1 of frame.flags and are set only when the region has
            // more than one plane.
            if (this.planeCount * -1734887715 > 1) {
                for (int x = 0; x < this.sizeX * -1085697793; ++x) {
                    for (int y = 0; y < 290657941 * this.sizeY; ++y) {
                        if (2 == (this.frame.flags[1][x][y] & 2)) {
                            this.dispatcher.markDirtyAt(x, y, 1964922950);
                        }
                    }
                }
            }
            for (int level = 0; level < this.planeCount * -1734887715; ++level) {
                for (int y = 0; y <= 290657941 * this.sizeY; ++y) {
                    for (int x = 0; x <= -1085697793 * this.sizeX; ++x) {
                        if ((this.tileFlags[level][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            // Grows the run downward and then upward from the starting tile, up to
                            // 11 tiles in all.
                            while (minY > 0 && (this.tileFlags[level][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                                --minY;
                            }
                            while (maxY < this.sizeY * 290657941 && 0 != (this.tileFlags[level][x][maxY + 1] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }
                            // Widens the run one column at a time, but only while every row of the
                            // new column carries bit 4, up to 11 columns.
                            growLeft:
                            while (minX > 0 && maxX - minX < 10) {
                                for (int row = minY; row <= maxY; ++row) {
                                    if ((this.tileFlags[level][minX - 1][row] & 4) == 0) {
                                        break growLeft;
                                    }
                                }
                                --minX;
                            }
                            growRight:
                            while (maxX < this.sizeX * -1085697793 && maxX - minX < 10) {
                                for (int row = minY; row <= maxY; ++row) {
                                    if ((this.tileFlags[level][1 + maxX][row] & 4) == 0) {
                                        break growRight;
                                    }
                                }
                                ++maxX;
                            }
                            // Only rectangles of at least 4 tiles become boxes; smaller runs stay
                            // flagged and are skipped.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int height = this.heights[level][minX][minY];
                                // The box covers whole tiles in 512-unit coordinates, with a
                                // single height taken from the min corner.
                                this.dispatcher.collisionMap.addBox(4, level, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), height, height);
                                for (int clearX = minX; clearX <= maxX; ++clearX) {
                                    for (int clearY = minY; clearY <= maxY; ++clearY) {
                                        this.tileFlags[level][clearX][clearY] &= ~4;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // All boxes gathered over every level are flushed together.
            this.dispatcher.collisionMap.flush();
        }
        // Any later write to tileFlags needs a new array, because the placement methods index it
        // directly.
        this.tileFlags = (byte[][][]) null;
    }

    /**
     * Asks the definition of id whether it matches shape type after folding the shape: 11 counts
     * as 10, and 5 to 8 count as 4, so every wall-decoration form is tested as 4. isObjectFlagged
     * computes the same result.
     */
    static final boolean isObjectBlocking(DefinitionLoader5 loader, int id, int type) {
        LocDefinition locType = loader.loadDefinition(id, -835542214);
        if (type == 11) {
            type = 10;
        }
        // Shape 6, for example, is tested as 4, while shapes 9 and 12 pass through unchanged.
        if (type >= 5 && type <= 8) {
            type = 4;
        }
        return locType.matchesState(type, (byte) 1);
    }

    /**
     * Uses the same folding and matchesState test as isObjectBlocking.
     */
    static final boolean isObjectFlagged(DefinitionLoader5 loader, int id, int type) {
        LocDefinition definition = loader.loadDefinition(id, 2116671054);
        if (type == 11) {
            type = 10;
        }
        if (type >= 5 && type <= 8) {
            type = 4;
        }
        return definition.matchesState(type, (byte) 1);
    }

    /**
     * Performs the same chunk-filtered, rotated loc decoding as decodeLocsGroup, without wrapping
     * RuntimeExceptions.
     */
    public final void decodeLocsInRegion(Actor2 subject, byte[] data, int plane, int x, int y, int sourcePlane, int startX, int startY, int rotation) {
        ByteBuffer2 buf = new ByteBuffer2(data);
        int recordId = -1;
        while (true) {
            int delta = buf.readBigSmartChecked((byte) 12);
            if (delta == 0) {
                return;
            }
            recordId += delta;
            int posKey = 0;
            while (true) {
                int posDelta = buf.readSmartOrShort(-414012932);
                if (posDelta == 0) {
                    break;
                }
                posKey += posDelta - 1;
                int localY = posKey & 63;
                int localX = posKey >> 6 & 63;
                // The level is the key's bits from 12 up; only locs whose level equals sourcePlane
                // are considered.
                int level = posKey >> 12;
                int metaByte = buf.readUnsignedByte((byte) 83);
                int type = metaByte >> 2;
                int locRotation = metaByte & 3;
                // A loc is taken only if its local origin lies in the 8x8 chunk starting at
                // (startX, startY); a multi-tile loc that starts outside is skipped even if it
                // reaches in.
                if (sourcePlane == level && localX >= startX && localX < 8 + startX && localY >= startY && localY < 8 + startY) {
                    LocDefinition def = this.objectDefLoader.loadDefinition(recordId, -33712693);
                    int width;
                    int height;
                    if (0 == (locRotation & 1)) {
                        width = def.sizeX * 506031617;
                        height = -691632821 * def.sizeY;
                    } else {
                        width = def.sizeY * -691632821;
                        height = def.sizeX * 506031617;
                    }
                    // The rotated in-chunk position is added to the target tile (x, y).
                    int globalX = x + LocOffsetX.rotate(localX & 7, localY & 7, rotation, def.sizeX * 506031617, -691632821 * def.sizeY, locRotation, 1746998560);
                    int globalY = y + LocationUtils.rotateLocalCoord(localX & 7, localY & 7, rotation, def.sizeX * 506031617, def.sizeY * -691632821, locRotation, -2094672990);
                    // The footprint must overlap the region, and shapes other than ID_10 and ID_11
                    // must also keep off the outer row and column.
                    if (globalX < -1085697793 * this.sizeX && globalY < 290657941 * this.sizeY && width + globalX > 0 && height + globalY > 0 && (type == -1615935183 * WidgetKind.ID_10.code || type == -1615935183 * WidgetKind.ID_11.code || globalX > 0 && globalY > 0 && globalX < this.sizeX * -1085697793 - 1 && globalY < this.sizeY * 290657941 - 1)) {
                        // The combined rotation stays in 0 to 3 through the & 3.
                        this.addLocEntity(subject, plane, plane, globalX, globalY, recordId, locRotation + rotation & 3, type, -1, 0, -189752763);
                    }
                }
            }
        }
    }

    /**
     * Builds one loc with definition locId, rotation 0 to 3 and shape at tile (wtx, wty): plane
     * selects the height layer and level the scene level. It drops hidden and filtered locs, works
     * out the footprint, centre height and world position, then builds a ground decoration (ID_22)
     * or a scene object (ID_10, ID_11 and the TurretEntity and GlyphBatch ranges), or hands the
     * loc to addLocBasic and addWallLoc. extraType and extra go to the non-static entity kinds.
     */
    final void addLocation(Actor2 subject, int plane, int level, int wtx, int wty, int locId, int rotation, int shape, int extraType, int extra) {
        if (level < -203696979 * this.minLevel) {
            this.minLevel = 1765322533 * level;
        }
        LocDefinition def = this.objectDefLoader.loadDefinition(locId, -73484590);
        // With the hiddenLocs preference at 0, definitions flagged hasBoundsMissing are skipped
        // before anything is registered.
        if (0 == GameState.preferences.hiddenLocs.getScaled((byte) -96) && def.hasBoundsMissing) {
            return;
        }
        int width;
        int length;
        // Rotations 1 and 3 swap the footprint axes.
        if (rotation != 1 && 3 != rotation) {
            width = def.sizeX * 506031617;
            length = -691632821 * def.sizeY;
        } else {
            width = def.sizeY * -691632821;
            length = def.sizeX * 506031617;
        }
        int averageX;
        int nextX;
        // Centre tiles for the height sample: averageX = wtx + width / 2 and nextX = wtx + (width
        // + 1) / 2. Width 1 at wtx 10 gives 10 and 11, and width 3 gives 11 and 12. A footprint
        // running past the region falls back to wtx and wtx + 1.
        if (wtx + width <= this.sizeX * -1085697793) {
            averageX = (width >> 1) + wtx;
            nextX = wtx + (1 + width >> 1);
        } else {
            averageX = wtx;
            nextX = 1 + wtx;
        }
        int averageY;
        int nextY;
        // The centre along y is chosen the same way, using length.
        if (wty + length <= this.sizeY * 290657941) {
            averageY = (length >> 1) + wty;
            nextY = wty + (length + 1 >> 1);
        } else {
            averageY = wty;
            nextY = 1 + wty;
        }
        SampledGrid grid = this.dispatcher.layers[plane];
        // average height of the four tiles around the loc's centre
        int centerHeight;
        // ID_10 and ID_11 sample with getClamped and other shapes with getRaw. The four samples
        // are summed and shifted right by 2, so 100, 104, 96 and 100 give 100.
        if (shape != -1615935183 * WidgetKind.ID_10.code && shape != -1615935183 * WidgetKind.ID_11.code) {
            centerHeight = grid.getRaw(averageX, averageY, -230927663) + grid.getRaw(nextX, averageY, 1650541253) + grid.getRaw(averageX, nextY, 1477113533) + grid.getRaw(nextX, nextY, -598746075) >> 2;
        } else {
            centerHeight = grid.getClamped(averageX, averageY, -1659825662) + grid.getClamped(nextX, averageY, -1463219917) + grid.getClamped(averageX, nextY, -1741202101) + grid.getClamped(nextX, nextY, -2040982639) >> 2;
        }
        // World position of the footprint centre at 512 units per tile: wtx 10 with width 2 gives
        // 5120 + 512 = 5632.
        int wx = (wtx << 9) + (width << 8);
        int wz = (length << 8) + (wty << 9);
        // Light applies only when shadowing is on, the region is enabled and the definition has
        // hasLight.
        boolean lit = this.shadowing && !this.disabled && def.hasLight;
        // The ambient sound emitter is registered before the roofsHidden and ground-decoration
        // early returns below. A loc hidden by those settings still reaches
        // LoadTask.addSceneObject. Moving this call below them would stop hidden locs from being
        // registered.
        if (def.hasBlockingFlag((byte) -55)) {
            LoadTask.addSceneObject(level, wtx, wty, rotation, def, null, null, (byte) 17);
        }
        // A loc is static only if all of these hold: extraType is -1; it does not move, or it is
        // special while animated locs are off; it has no variants (a static loc keeps the model
        // it was built with); and it is neither interactive nor dynamic.
        boolean isStatic = -1 == extraType && (!def.hasMovement(-2077094017) || def.hasSpecialFlag && 0 == GameState.preferences.animatedLocs.getFlagIndex((byte) 4)) && null == def.transforms && !def.interactive && !def.dynamic;
        // Checked after isStatic and the emitter registration, and before any entity is built.
        if (roofsHidden && (WidgetKind.isValidKind(shape) && 1 != 1563324907 * def.type || TurretEntity.isInRange(shape, (byte) 121) && 0 == def.type * 1563324907)) {
            return;
        }
        // Ground decorations are kept only if the event queue mode is non-zero or the definition
        // has an interact type, clip type 1 or tallObject; the two count methods use the same
        // test.
        if (shape == -1615935183 * WidgetKind.ID_22.code) {
            if (0 == GameState.preferences.eventQueue.getModeIndex((short) -21245) && 0 == def.interactType * -942469517 && def.clipType * 1903129997 != 1 && !def.tallObject) {
                return;
            }
            AbstractWalker walker;
            if (isStatic) {
                SceneEntity2 decor = new SceneEntity2(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, rotation, lit);
                if (decor.hasPendingFlag((byte) -18)) {
                    decor.readBlock(subject, -131220559);
                }
                walker = decor;
            } else {
                walker = new SceneEntity(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, rotation, extraType, extra);
            }
            this.dispatcher.addSceneEntity(level, wtx, wty, walker, 1368670045);
        } else if (-1615935183 * WidgetKind.ID_10.code == shape || WidgetKind.ID_11.code * -1615935183 == shape) {
            // For static objects, loc refers to the same SceneObject3, so its pending block is
            // read only once the dispatcher accepts it. Animated SceneModels leave loc null.
            ChannelState2 loc = null;
            int shadowSize;
            SceneElement entity;
            if (isStatic) {
                SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, width + wtx - 1, wty, wty + length - 1, shape, rotation, lit, ShadeType.NONE != def.altShade);
                shadowSize = object.getSize(1636360786);
                entity = object;
                loc = object;
            } else {
                entity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, width + wtx - 1, wty, wty + length - 1, shape, rotation, extraType, extra, def.altShade != ShadeType.NONE);
                shadowSize = 15;
            }
            // When addEntity refuses the element, no block is read and no shadow is applied.
            if (this.dispatcher.addEntity((SceneElement) entity, false, -2102341587)) {
                if (loc != null && loc.hasPendingFlag((byte) 60)) {
                    loc.readBlock(subject, 706576300);
                }
                if (def.castsShadow && this.shadowing) {
                    // Shadow strength is capped at 30 and applied to (width + 1) by (length + 1)
                    // grid points from (wtx, wty), which is 9 updateTile calls for a 2x2 loc.
                    // Animated objects use a fixed 15.
                    if (shadowSize > 30) {
                        shadowSize = 30;
                    }
                    for (int dx = 0; dx <= width; ++dx) {
                        for (int dy = 0; dy <= length; ++dy) {
                            grid.updateTile(dx + wtx, dy + wty, shadowSize);
                        }
                    }
                }
            }
        } else {
            if (!TurretEntity.isInRange(shape, (byte) 61) && !GlyphBatch.isCharInRange(shape, (byte) -6)) {
                // Shapes outside the TurretEntity range (12 to 17) and GlyphBatch's (18 to 21) go
                // to addLocBasic, then addWallLoc. If both return false, nothing is placed.
                if (this.addLocBasic(subject, shape, rotation, isStatic, def, extraType, extra, level, plane, wx, centerHeight, wz, wtx, wty, lit, grid, width, length, (byte) -108)) {
                    return;
                }
                if (this.addWallLoc(subject, shape, rotation, isStatic, def, extraType, extra, level, plane, wx, centerHeight, wz, wtx, wty, (byte) -93)) {
                    return;
                }
            } else {
                // The TurretEntity and GlyphBatch ranges build a scene element spanning the full
                // footprint, and no shadow is applied for them.
                SceneElement entity;
                if (isStatic) {
                    SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, width + wtx - 1, wty, wty + length - 1, shape, rotation, lit, true);
                    entity = object;
                    if (object.hasPendingFlag((byte) -18)) {
                        object.readBlock(subject, -839741653);
                    }
                } else {
                    entity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, width + wtx - 1, wty, wty + length - 1, shape, rotation, extraType, extra, true);
                }
                this.dispatcher.addEntity(entity, false, -2102341587);
                // Marks the origin tile with bit 4 for the flush methods to merge into boxes. This
                // happens only for TurretEntity-range shapes other than ID_13, above level 0, with
                // a non-zero definition type, shadowing on and the region enabled. tileFlags must
                // still exist, so this must run before a flush.
                if (this.shadowing && !this.disabled && TurretEntity.isInRange(shape, (byte) 35) && shape != -1615935183 * WidgetKind.ID_13.code && level > 0 && 0 != def.type * 1563324907) {
                    this.tileFlags[level][wtx][wty] = (byte) (this.tileFlags[level][wtx][wty] | 4);
                }
            }
        }
    }

    /**
     * Places the same wall shapes as addLocBasic, with the same slots, shading, faces and
     * animation, and returns false for other shapes. It does not wrap RuntimeExceptions.
     */
    boolean addLocStandard(Actor2 subject, int shape, int type, boolean isStatic, LocDefinition def, int extraType, int extra, int plane, int x, int wx, int z, int wz, int cellX, int cellY, boolean lit, SampledGrid collision, int width, int length) {
        WallEntity entity;
        if (shape == WidgetKind.NONE.code * -1615935183) {
            int faceType = 1563324907 * def.type;
            if (altTileFlag && -1 == 1563324907 * def.type) {
                faceType = 1;
            }
            if (isStatic) {
                SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                if (primary.hasPendingFlag((byte) -10)) {
                    primary.readBlock(subject, -1681056658);
                }
                entity = primary;
            } else {
                entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
            }
            this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 50);
            // Rotation 0 shades (cellX, cellY) and the tile above it, and its face uses flag 1 at
            // the origin.
            if (0 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY, 50);
                    collision.updateTile(cellX, 1 + cellY, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                }
            } else if (1 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY + 1, 50);
                    collision.updateTile(cellX + 1, 1 + cellY, 50);
                }
                if (1 == faceType && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, -(def.lightB * 1785347943));
                }
            } else if (2 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX + 1, cellY, 50);
                    collision.updateTile(1 + cellX, cellY + 1, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(1, plane, cellX + 1, cellY, def.lightA * -218207481, -(1785347943 * def.lightB));
                }
            } else if (3 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY, 50);
                    collision.updateTile(1 + cellX, cellY, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                }
            }
            // Every clipFlags value except 64 is sent to setLocAnimation, for NONE as for ID_2 and
            // ID_9.
            if (1564031169 * def.clipFlags != 64) {
                this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 2567);
            }
            return true;
        } else if (WidgetKind.ID_1.code * -1615935183 == shape) {
            if (isStatic) {
                SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                if (primary.hasPendingFlag((byte) 46)) {
                    primary.readBlock(subject, 62949448);
                }
                entity = primary;
            } else {
                entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
            }
            // The single piece goes into the wall slot, and the second argument stays null.
            this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 13);
            if (def.castsShadow && this.shadowing) {
                if (type == 0) {
                    collision.updateTile(cellX, 1 + cellY, 50);
                } else if (1 == type) {
                    collision.updateTile(1 + cellX, cellY + 1, 50);
                } else if (2 == type) {
                    collision.updateTile(1 + cellX, cellY, 50);
                } else if (type == 3) {
                    collision.updateTile(cellX, cellY, 50);
                }
            }
            return true;
        } else {
            WallEntity secondEntity;
            if (shape == WidgetKind.ID_2.code * -1615935183) {
                // nextType wraps past 3, so rotation 3 pairs variant 7 with rotation 0.
                int nextType = type + 1 & 3;
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type + 4, lit);
                    SceneObjectEntity secondary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, lit);
                    if (primary.hasPendingFlag((byte) -61)) {
                        primary.readBlock(subject, -359020573);
                    }
                    if (secondary.hasPendingFlag((byte) -72)) {
                        secondary.readBlock(subject, -1558344681);
                    }
                    entity = primary;
                    secondEntity = secondary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, 4 + type, extraType, extra);
                    secondEntity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, extraType, extra);
                }
                // Both pieces of the ID_2 form are stored together in one wall slot.
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, (WallEntity) secondEntity, (byte) 4);
                if ((1 == 1563324907 * def.type || altTileFlag && 1563324907 * def.type == -1) && !this.disabled) {
                    if (0 == type) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, -218207481 * def.lightA, 1785347943 * def.lightB);
                    } else if (type == 1) {
                        this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, def.lightB * 1785347943);
                    } else if (type == 2) {
                        this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                    } else if (type == 3) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                    }
                }
                if (1564031169 * def.clipFlags != 64) {
                    this.dispatcher.setLocAnimation(plane, cellX, cellY, 1564031169 * def.clipFlags, (short) 24030);
                }
                return true;
            } else if (shape == -1615935183 * WidgetKind.ID_3.code) {
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                    if (primary.hasPendingFlag((byte) -21)) {
                        primary.readBlock(subject, 1139656061);
                    }
                    entity = primary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
                }
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 26);
                if (def.castsShadow && this.shadowing) {
                    if (0 == type) {
                        collision.updateTile(cellX, 1 + cellY, 50);
                    } else if (type == 1) {
                        collision.updateTile(cellX + 1, 1 + cellY, 50);
                    } else if (type == 2) {
                        collision.updateTile(1 + cellX, cellY, 50);
                    } else if (type == 3) {
                        collision.updateTile(cellX, cellY, 50);
                    }
                }
                return true;
            } else if (shape == WidgetKind.ID_9.code * -1615935183) {
                SceneElement sceneEntity;
                if (isStatic) {
                    // A static ID_9 object spans one tile, its origin, for both x and y.
                    SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, cellX, cellY, cellY, shape, type, lit, true);
                    sceneEntity = object;
                    if (object.hasPendingFlag((byte) 21)) {
                        object.readBlock(subject, 349896739);
                    }
                } else {
                    sceneEntity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, width + cellX - 1, cellY, cellY + length - 1, shape, type, extraType, extra, true);
                }
                this.dispatcher.addEntity((SceneElement) sceneEntity, false, -2102341587);
                // The face flag follows rotation parity: 8 for rotations 0 and 2, 16 for 1 and 3.
                if (1563324907 * def.type == 1 && !this.disabled) {
                    int faceType;
                    if ((type & 1) == 0) {
                        faceType = 8;
                    } else {
                        faceType = 16;
                    }
                    this.dispatcher.collisionMap.addFace(faceType, plane, cellX, cellY, -218207481 * def.lightA, 0);
                }
                if (64 != def.clipFlags * 1564031169) {
                    this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 16388);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Another copy of the addLocBasic placement: the same shapes, slots, faces, shading and return
     * values, without wrapping RuntimeExceptions.
     */
    boolean addLocAlt(Actor2 subject, int shape, int type, boolean isStatic, LocDefinition def, int extraType, int extra, int plane, int x, int wx, int z, int wz, int cellX, int cellY, boolean lit, SampledGrid collision, int width, int length) {
        WallEntity entity;
        if (shape == WidgetKind.NONE.code * -1615935183) {
            int faceType = 1563324907 * def.type;
            if (altTileFlag && -1 == 1563324907 * def.type) {
                faceType = 1;
            }
            if (isStatic) {
                SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                if (primary.hasPendingFlag((byte) -27)) {
                    primary.readBlock(subject, 542655693);
                }
                entity = primary;
            } else {
                entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
            }
            this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 117);
            // Rotation picks which two edge tiles get shadow 50 and where the type-1 face sits.
            if (0 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY, 50);
                    collision.updateTile(cellX, 1 + cellY, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                }
            } else if (1 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY + 1, 50);
                    collision.updateTile(cellX + 1, 1 + cellY, 50);
                }
                if (1 == faceType && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, -(def.lightB * 1785347943));
                }
            } else if (2 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX + 1, cellY, 50);
                    collision.updateTile(1 + cellX, cellY + 1, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(1, plane, cellX + 1, cellY, def.lightA * -218207481, -(1785347943 * def.lightB));
                }
            } else if (3 == type) {
                if (this.shadowing && def.castsShadow) {
                    collision.updateTile(cellX, cellY, 50);
                    collision.updateTile(1 + cellX, cellY, 50);
                }
                if (faceType == 1 && !this.disabled) {
                    this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                }
            }
            // A clipFlags of 64 skips the animation call; every other value reaches
            // setLocAnimation.
            if (1564031169 * def.clipFlags != 64) {
                this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 8408);
            }
            return true;
        } else if (WidgetKind.ID_1.code * -1615935183 == shape) {
            if (isStatic) {
                SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                if (primary.hasPendingFlag((byte) -80)) {
                    primary.readBlock(subject, -1328116797);
                }
                entity = primary;
            } else {
                entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
            }
            this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 113);
            if (def.castsShadow && this.shadowing) {
                if (type == 0) {
                    collision.updateTile(cellX, 1 + cellY, 50);
                } else if (1 == type) {
                    collision.updateTile(1 + cellX, cellY + 1, 50);
                } else if (2 == type) {
                    collision.updateTile(1 + cellX, cellY, 50);
                } else if (type == 3) {
                    collision.updateTile(cellX, cellY, 50);
                }
            }
            return true;
        } else {
            WallEntity secondEntity;
            if (shape == WidgetKind.ID_2.code * -1615935183) {
                // The second piece takes the following rotation, mod 4.
                int nextType = type + 1 & 3;
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type + 4, lit);
                    SceneObjectEntity secondary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, lit);
                    if (primary.hasPendingFlag((byte) -18)) {
                        primary.readBlock(subject, 970811690);
                    }
                    if (secondary.hasPendingFlag((byte) -29)) {
                        secondary.readBlock(subject, 74767485);
                    }
                    entity = primary;
                    secondEntity = secondary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, 4 + type, extraType, extra);
                    secondEntity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, nextType, extraType, extra);
                }
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, (WallEntity) secondEntity, (byte) 52);
                if ((1 == 1563324907 * def.type || altTileFlag && 1563324907 * def.type == -1) && !this.disabled) {
                    if (0 == type) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, -218207481 * def.lightA, 1785347943 * def.lightB);
                    } else if (type == 1) {
                        this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY + 1, def.lightA * -218207481, def.lightB * 1785347943);
                    } else if (type == 2) {
                        this.dispatcher.collisionMap.addFace(1, plane, 1 + cellX, cellY, -218207481 * def.lightA, 1785347943 * def.lightB);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, 1785347943 * def.lightB);
                    } else if (type == 3) {
                        this.dispatcher.collisionMap.addFace(1, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                        this.dispatcher.collisionMap.addFace(2, plane, cellX, cellY, def.lightA * -218207481, def.lightB * 1785347943);
                    }
                }
                if (1564031169 * def.clipFlags != 64) {
                    this.dispatcher.setLocAnimation(plane, cellX, cellY, 1564031169 * def.clipFlags, (short) 6912);
                }
                return true;
            } else if (shape == -1615935183 * WidgetKind.ID_3.code) {
                if (isStatic) {
                    SceneObjectEntity primary = new SceneObjectEntity(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, lit);
                    if (primary.hasPendingFlag((byte) -30)) {
                        primary.readBlock(subject, 733537086);
                    }
                    entity = primary;
                } else {
                    entity = new ViewRenderer(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, shape, type, extraType, extra);
                }
                this.dispatcher.addRenderable(plane, cellX, cellY, entity, null, (byte) 8);
                if (def.castsShadow && this.shadowing) {
                    if (0 == type) {
                        collision.updateTile(cellX, 1 + cellY, 50);
                    } else if (type == 1) {
                        collision.updateTile(cellX + 1, 1 + cellY, 50);
                    } else if (type == 2) {
                        collision.updateTile(1 + cellX, cellY, 50);
                    } else if (type == 3) {
                        collision.updateTile(cellX, cellY, 50);
                    }
                }
                return true;
            } else if (shape == WidgetKind.ID_9.code * -1615935183) {
                SceneElement sceneEntity;
                // The static path builds a one-tile SceneObject3 and reads its pending block; the
                // animated path spans the footprint.
                if (isStatic) {
                    SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, cellX, cellY, cellY, shape, type, lit, true);
                    sceneEntity = object;
                    if (object.hasPendingFlag((byte) 87)) {
                        object.readBlock(subject, 1363140991);
                    }
                } else {
                    sceneEntity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, plane, x, wx, z, wz, this.disabled, cellX, width + cellX - 1, cellY, cellY + length - 1, shape, type, extraType, extra, true);
                }
                this.dispatcher.addEntity((SceneElement) sceneEntity, false, -2102341587);
                // Only type-1 definitions, in an enabled region, add the ID_9 face.
                if (1563324907 * def.type == 1 && !this.disabled) {
                    int faceType;
                    if ((type & 1) == 0) {
                        faceType = 8;
                    } else {
                        faceType = 16;
                    }
                    this.dispatcher.collisionMap.addFace(faceType, plane, cellX, cellY, -218207481 * def.lightA, 0);
                }
                if (64 != def.clipFlags * 1564031169) {
                    this.dispatcher.setLocAnimation(plane, cellX, cellY, def.clipFlags * 1564031169, (short) 6481);
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Removes the loc in slot count at (x, y) on plane in the same steps as updateLocEffects,
     * without wrapping RuntimeExceptions. An empty slot, or a count outside 0 to 3, does nothing.
     */
    void removeLocAt(Actor2 subject, int plane, int count, int x, int y) {
        ChannelState2 state = this.getLocAtLevel(plane, count, x, y, -1036562527);
        // The definition, id and chance are all read from the loc before it is removed.
        if (null != state) {
            LocDefinition def = this.objectDefLoader.loadDefinition(state.peekAt(1945477635), 1329228912);
            int id = state.readShortAt(1384494730);
            int chance = state.readIntAt(-254360974);
            if (def.hasBlockingFlag((byte) 20)) {
                Bounds2.releaseMatch(plane, x, y, def, 1513941171);
            }
            // The pending block goes back to subject before the entry leaves the dispatcher.
            if (state.hasPendingFlag((byte) 101)) {
                state.writeBlock(subject, 1762143716);
            }
            // Wall removal also clears the tile's decoration, plus the rotation's face for type-1
            // definitions.
            if (0 == count) {
                this.dispatcher.removeWall(plane, x, y, -708602668);
                this.dispatcher.removeDecor(plane, x, y, 274589641);
                if (1 == def.type * 1563324907) {
                    if (0 == chance) {
                        this.dispatcher.collisionMap.setFlags(1, plane, x, y);
                    } else if (1 == chance) {
                        this.dispatcher.collisionMap.setFlags(2, plane, x, y + 1);
                    } else if (2 == chance) {
                        this.dispatcher.collisionMap.setFlags(1, plane, x + 1, y);
                    } else if (3 == chance) {
                        this.dispatcher.collisionMap.setFlags(2, plane, x, y);
                    }
                }
            } else if (1 == count) {
                this.dispatcher.removeWall(plane, x, y, -199764557);
                this.dispatcher.removeDecor(plane, x, y, -738942783);
            } else if (2 == count) {
                // ID_9 game objects also lose face 8 or 16, chosen by rotation parity.
                this.dispatcher.removeLoc(plane, x, y, client.sceneKey, -641499612);
                if (-1615935183 * WidgetKind.ID_9.code == id) {
                    if (0 == (chance & 1)) {
                        this.dispatcher.collisionMap.setFlags(8, plane, x, y);
                    } else {
                        this.dispatcher.collisionMap.setFlags(16, plane, x, y);
                    }
                }
            } else if (3 == count) {
                this.dispatcher.removeGround(plane, x, y, (byte) 96);
            }
        }
    }

    /**
     * Performs the same removal as removeLocAt. Nothing is placed again here, so putting the loc
     * back takes a separate call to addLocEntity or addLocation.
     */
    void rebuildLocAt(Actor2 subject, int plane, int count, int x, int y) {
        ChannelState2 state = this.getLocAtLevel(plane, count, x, y, -1036562527);
        if (null != state) {
            LocDefinition def = this.objectDefLoader.loadDefinition(state.peekAt(1895704895), 1672139232);
            int id = state.readShortAt(-797737703);
            int chance = state.readIntAt(1649290839);
            if (def.hasBlockingFlag((byte) 0)) {
                Bounds2.releaseMatch(plane, x, y, def, 1995968756);
            }
            if (state.hasPendingFlag((byte) 62)) {
                state.writeBlock(subject, 1213217500);
            }
            // The face cleared for rotation 1 sits at (x, y + 1) and for rotation 2 at (x + 1, y),
            // as placement put it.
            if (0 == count) {
                this.dispatcher.removeWall(plane, x, y, 1530381706);
                this.dispatcher.removeDecor(plane, x, y, 2084525857);
                if (1 == def.type * 1563324907) {
                    if (0 == chance) {
                        this.dispatcher.collisionMap.setFlags(1, plane, x, y);
                    } else if (1 == chance) {
                        this.dispatcher.collisionMap.setFlags(2, plane, x, y + 1);
                    } else if (2 == chance) {
                        this.dispatcher.collisionMap.setFlags(1, plane, x + 1, y);
                    } else if (3 == chance) {
                        this.dispatcher.collisionMap.setFlags(2, plane, x, y);
                    }
                }
            } else if (1 == count) {
                this.dispatcher.removeWall(plane, x, y, -199764557);
                this.dispatcher.removeDecor(plane, x, y, 506229556);
            } else if (2 == count) {
                // The game object is removed under client.sceneKey, the same key the lookup used.
                this.dispatcher.removeLoc(plane, x, y, client.sceneKey, -1673420971);
                if (-1615935183 * WidgetKind.ID_9.code == id) {
                    if (0 == (chance & 1)) {
                        this.dispatcher.collisionMap.setFlags(8, plane, x, y);
                    } else {
                        this.dispatcher.collisionMap.setFlags(16, plane, x, y);
                    }
                }
            } else if (3 == count) {
                // Ground decorations have no collision face to clear.
                this.dispatcher.removeGround(plane, x, y, (byte) 46);
            }
        }
    }

    /**
     * Builds a loc in the same way as addLocation, with tileType as the shape and mtx, mty in
     * place of extraType and extra, and wraps RuntimeExceptions. The loc decoders call it with mtx
     * -1, which keeps the loc eligible for the static path.
     */
    final void addLocEntity(Actor2 subject, int plane, int level, int wtx, int wty, int locId, int rotation, int tileType, int mtx, int mty, int dummy) {
        try {
            // A lower level replaces the stored minimum.
            if (level < -203696979 * this.minLevel) {
                this.minLevel = 1765322533 * level;
            }
            LocDefinition def = this.objectDefLoader.loadDefinition(locId, -1048508904);
            // Hidden locs with hasBoundsMissing are skipped before the ambient registration.
            if (0 == GameState.preferences.hiddenLocs.getScaled((byte) -79) && def.hasBoundsMissing) {
                return;
            }
            int sizeX;
            int sizeY;
            // A 1x2 definition at rotation 3 occupies 2 tiles in x and 1 in y.
            if (rotation != 1 && 3 != rotation) {
                sizeX = def.sizeX * 506031617;
                sizeY = -691632821 * def.sizeY;
            } else {
                sizeX = def.sizeY * -691632821;
                sizeY = def.sizeX * 506031617;
            }
            int averageX;
            int nextX;
            // Footprints that fit use their middle tiles for the height sample; a footprint that
            // overhangs the region samples wtx and wtx + 1.
            if (wtx + sizeX <= this.sizeX * -1085697793) {
                averageX = (sizeX >> 1) + wtx;
                nextX = wtx + (1 + sizeX >> 1);
            } else {
                averageX = wtx;
                nextX = 1 + wtx;
            }
            int averageY;
            int nextY;
            if (wty + sizeY <= this.sizeY * 290657941) {
                averageY = (sizeY >> 1) + wty;
                nextY = wty + (sizeY + 1 >> 1);
            } else {
                averageY = wty;
                nextY = 1 + wty;
            }
            SampledGrid grid = this.dispatcher.layers[plane];
            int centerHeight;
            // The four corner samples are averaged, using getClamped for ID_10 and ID_11.
            if (tileType != -1615935183 * WidgetKind.ID_10.code && tileType != -1615935183 * WidgetKind.ID_11.code) {
                centerHeight = grid.getRaw(averageX, averageY, -524554323) + grid.getRaw(nextX, averageY, 1405130760) + grid.getRaw(averageX, nextY, -330725001) + grid.getRaw(nextX, nextY, 2066675790) >> 2;
            } else {
                centerHeight = grid.getClamped(averageX, averageY, -1147410453) + grid.getClamped(nextX, averageY, -963220554) + grid.getClamped(averageX, nextY, -925386716) + grid.getClamped(nextX, nextY, -1798115651) >> 2;
            }
            // The world centre is the tile origin times 512 plus half the footprint times 512.
            int wx = (wtx << 9) + (sizeX << 8);
            int wz = (sizeY << 8) + (wty << 9);
            boolean lit = this.shadowing && !this.disabled && def.hasLight;
            // The ambient sound emitter is registered before the roofsHidden and ground-decoration
            // early returns. Locs that are not drawn are still handed to LoadTask.addSceneObject.
            if (def.hasBlockingFlag((byte) 21)) {
                // Registration happens before the roof and ground-decoration filters, so filtered
                // locs are still registered.
                LoadTask.addSceneObject(level, wtx, wty, rotation, def, null, null, (byte) 41);
            }
            // mtx must be -1, and the definition must not move (or be special while the
            // animatedLocs preference is 0), must have no transforms and must be neither
            // interactive nor dynamic, for the loc to be built static.
            boolean isStatic = -1 == mtx && (!def.hasMovement(-1912407939) || def.hasSpecialFlag && 0 == GameState.preferences.animatedLocs.getFlagIndex((byte) -37)) && null == def.transforms && !def.interactive && !def.dynamic;
            // The roofsHidden filter drops the same shapes here as in addLocation.
            if (roofsHidden && (WidgetKind.isValidKind(tileType) && 1 != 1563324907 * def.type || TurretEntity.isInRange(tileType, (byte) 49) && 0 == def.type * 1563324907)) {
                return;
            }
            // Ground decorations go through addSceneEntity at (wtx, wty) on level.
            if (tileType == -1615935183 * WidgetKind.ID_22.code) {
                if (0 == GameState.preferences.eventQueue.getModeIndex((short) -32403) && 0 == def.interactType * -942469517 && def.clipType * 1903129997 != 1 && !def.tallObject) {
                    return;
                }
                AbstractWalker walker;
                if (isStatic) {
                    SceneEntity2 decor = new SceneEntity2(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, rotation, lit);
                    if (decor.hasPendingFlag((byte) -18)) {
                        decor.readBlock(subject, -216864392);
                    }
                    walker = decor;
                } else {
                    walker = new SceneEntity(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, rotation, mtx, mty);
                }
                this.dispatcher.addSceneEntity(level, wtx, wty, walker, -233073098);
            } else if (-1615935183 * WidgetKind.ID_10.code == tileType || WidgetKind.ID_11.code * -1615935183 == tileType) {
                ChannelState2 loc = null;
                int shadowSize;
                SceneElement entity;
                if (isStatic) {
                    SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, sizeX + wtx - 1, wty, wty + sizeY - 1, tileType, rotation, lit, ShadeType.NONE != def.altShade);
                    shadowSize = object.getSize(447308968);
                    entity = object;
                    loc = object;
                } else {
                    entity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, sizeX + wtx - 1, wty, wty + sizeY - 1, tileType, rotation, mtx, mty, def.altShade != ShadeType.NONE);
                    shadowSize = 15;
                }
                // The pending block read and the shadow depend on the dispatcher accepting the
                // element.
                if (this.dispatcher.addEntity((SceneElement) entity, false, -2102341587)) {
                    if (loc != null && loc.hasPendingFlag((byte) 15)) {
                        loc.readBlock(subject, 299873045);
                    }
                    if (def.castsShadow && this.shadowing) {
                        // The shadow is capped at 30; animated objects use 15.
                        if (shadowSize > 30) {
                            shadowSize = 30;
                        }
                        for (int dx = 0; dx <= sizeX; ++dx) {
                            for (int dy = 0; dy <= sizeY; ++dy) {
                                grid.updateTile(dx + wtx, dy + wty, shadowSize);
                            }
                        }
                    }
                }
            } else {
                // Shapes outside the TurretEntity and GlyphBatch ranges go first to addLocBasic
                // and then to addWallLoc; if both decline, nothing is placed.
                if (!TurretEntity.isInRange(tileType, (byte) 95) && !GlyphBatch.isCharInRange(tileType, (byte) 4)) {
                    // Argument order matches addLocation's calls: level before plane, then world
                    // x, centre height and world z.
                    if (this.addLocBasic(subject, tileType, rotation, isStatic, def, mtx, mty, level, plane, wx, centerHeight, wz, wtx, wty, lit, grid, sizeX, sizeY, (byte) -87)) {
                        return;
                    }
                    if (this.addWallLoc(subject, tileType, rotation, isStatic, def, mtx, mty, level, plane, wx, centerHeight, wz, wtx, wty, (byte) -115)) {
                        return;
                    }
                } else {
                    // Range shapes build a scene element covering the whole footprint.
                    SceneElement entity;
                    if (isStatic) {
                        SceneObject3 object = new SceneObject3(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, sizeX + wtx - 1, wty, wty + sizeY - 1, tileType, rotation, lit, true);
                        entity = object;
                        if (object.hasPendingFlag((byte) -27)) {
                            object.readBlock(subject, 371881404);
                        }
                    } else {
                        entity = new SceneModel(this.dispatcher, subject, this.objectDefLoader, def, level, plane, wx, centerHeight, wz, this.disabled, wtx, sizeX + wtx - 1, wty, wty + sizeY - 1, tileType, rotation, mtx, mty, true);
                    }
                    this.dispatcher.addEntity(entity, false, -2102341587);
                    // Sets bit 4 on the origin tile for box merging under the same conditions as
                    // addLocation; it needs tileFlags to exist.
                    if (this.shadowing && !this.disabled && TurretEntity.isInRange(tileType, (byte) 47) && tileType != -1615935183 * WidgetKind.ID_13.code && level > 0 && 0 != def.type * 1563324907) {
                        this.tileFlags[level][wtx][wty] = (byte) (this.tileFlags[level][wtx][wty] | 4);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.co(" + ')');
        }
    }

    /**
     * Places each loc of a whole 64x64 block at tile offset (offX, offY), without rotation, on the
     * level taken from its position key. Records use the same delta-coded id and position layout
     * as decodeLocsGroup.
     */
    public final void decodeLocsShifted(Actor2 subject, byte[] data, int offX, int offY, int plane) {
        try {
            ByteBuffer2 buf = new ByteBuffer2(data);
            int recordId = -1;
            while (true) {
                int delta = buf.readBigSmartChecked((byte) -18);
                if (0 == delta) {
                    return;
                }
                recordId += delta;
                int posKey = 0;
                while (true) {
                    int posDelta = buf.readSmartOrShort(330494549);
                    if (0 == posDelta) {
                        break;
                    }
                    posKey += posDelta - 1;
                    int localY = posKey & 63;
                    int localX = posKey >> 6 & 63;
                    // The key's level bits serve as both the plane and level for addLocEntity, so
                    // the height layer and scene level match.
                    int regionLocal = posKey >> 12;
                    // The attribute byte splits into the shape in its upper six bits and the
                    // rotation in its low two.
                    int metaByte = buf.readUnsignedByte((byte) 49);
                    int type = metaByte >> 2;
                    int rotation = metaByte & 3;
                    // Only a translation is applied; the loc keeps its own rotation.
                    int globalX = localX + offX;
                    int globalY = offY + localY;
                    LocDefinition def = this.objectDefLoader.loadDefinition(recordId, 190332520);
                    int width;
                    int height;
                    // Odd rotations swap width and height for the overlap test.
                    if (0 == (rotation & 1)) {
                        width = def.sizeX * 506031617;
                        height = def.sizeY * -691632821;
                    } else {
                        width = -691632821 * def.sizeY;
                        height = def.sizeX * 506031617;
                    }
                    // The footprint must overlap the region, and shapes other than ID_10 and ID_11
                    // must keep off the outer border tiles.
                    if (globalX < this.sizeX * -1085697793 && globalY < 290657941 * this.sizeY && width + globalX > 0 && globalY + height > 0 && (-1615935183 * WidgetKind.ID_10.code == type || -1615935183 * WidgetKind.ID_11.code == type || globalX > 0 && globalY > 0 && globalX < this.sizeX * -1085697793 - 1 && globalY < this.sizeY * 290657941 - 1)) {
                        // extraType -1 lets addLocEntity consider the static path.
                        this.addLocEntity(subject, regionLocal, regionLocal, globalX, globalY, recordId, rotation, type, -1, 0, -189752763);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.cl(" + ')');
        }
    }

    /**
     * Applies the same reset, dirty marking and bit-4 box merge as flushTilesWithLevels and
     * flushSceneTiles, without wrapping RuntimeExceptions.
     */
    public final void flushBuildTiles(Actor2 subject, boolean flag) {
        this.dispatcher.resetMap();
        if (!flag) {
            // Dirty marking reads level 1 of frame.flags, so it runs only when a second plane
            // exists.
            if (this.planeCount * -1734887715 > 1) {
                for (int x = 0; x < this.sizeX * -1085697793; ++x) {
                    for (int y = 0; y < 290657941 * this.sizeY; ++y) {
                        if (2 == (this.frame.flags[1][x][y] & 2)) {
                            this.dispatcher.markDirtyAt(x, y, 1775590971);
                        }
                    }
                }
            }
            // Levels are merged independently; boxes never span levels.
            for (int level = 0; level < this.planeCount * -1734887715; ++level) {
                for (int y = 0; y <= 290657941 * this.sizeY; ++y) {
                    for (int x = 0; x <= -1085697793 * this.sizeX; ++x) {
                        if ((this.tileFlags[level][x][y] & 4) != 0) {
                            int minX = x;
                            int maxX = x;
                            int minY = y;
                            int maxY = y;
                            // Vertical growth is capped at 11 tiles and stops at the first
                            // unflagged tile.
                            while (minY > 0 && (this.tileFlags[level][x][minY - 1] & 4) != 0 && maxY - minY < 10) {
                                --minY;
                            }
                            while (maxY < this.sizeY * 290657941 && 0 != (this.tileFlags[level][x][maxY + 1] & 4) && maxY - minY < 10) {
                                ++maxY;
                            }
                            growLeft:
                            while (minX > 0 && maxX - minX < 10) {
                                for (int row = minY; row <= maxY; ++row) {
                                    if ((this.tileFlags[level][minX - 1][row] & 4) == 0) {
                                        break growLeft;
                                    }
                                }
                                --minX;
                            }
                            growRight:
                            while (maxX < this.sizeX * -1085697793 && maxX - minX < 10) {
                                for (int row = minY; row <= maxY; ++row) {
                                    if ((this.tileFlags[level][1 + maxX][row] & 4) == 0) {
                                        break growRight;
                                    }
                                }
                                ++maxX;
                            }
                            // A box needs at least 4 tiles; for example, 2 by 2 or 1 by 4
                            // qualifies.
                            if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                int height = this.heights[level][minX][minY];
                                // A run over tiles 0 to 1 by 0 to 1 produces a box from 0 to 1024
                                // on both axes.
                                this.dispatcher.collisionMap.addBox(4, level, minX << 9, (maxX << 9) + 512, minY << 9, 512 + (maxY << 9), height, height);
                                for (int clearX = minX; clearX <= maxX; ++clearX) {
                                    for (int clearY = minY; clearY <= maxY; ++clearY) {
                                        this.tileFlags[level][clearX][clearY] &= ~4;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Collected boxes are pushed out once, after every level is processed.
            this.dispatcher.collisionMap.flush();
        }
        // tileFlags is released here whether or not the merge ran.
        this.tileFlags = (byte[][][]) null;
    }

    /**
     * Splits input at the delimiter into countChar + 1 parts: each of the first count parts takes
     * the text up to the next delimiter, and the last takes the rest. If countChar gives 2 for
     * "a,,b" and ',', the parts are "a", "" and "b".
     */
    public static String[] splitString(String input, char delimiter, int dummy) {
        try {
            int count = CacheDefinition.countChar(input, delimiter, -1889532736);
            String[] parts = new String[count + 1];
            int index = 0;
            int start = 0;
            for (int i = 0; i < count; ++i) {
                int end;
                // The for header does the scan and the body is empty; end stops on the next
                // delimiter.
                for (end = start; input.charAt(end) != delimiter; ++end) {
                }
                parts[index++] = input.substring(start, end);
                // Moves past the delimiter itself, so the next part starts just after it.
                start = 1 + end;
            }
            // The last part is the text after the final delimiter, which is empty if input ends
            // with the delimiter.
            parts[count] = input.substring(start);
            return parts;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aer.g(" + ')');
        }
    }
}

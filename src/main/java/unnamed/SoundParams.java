/*
 * Describes a placed sound as scaled coordinates, a rotation and flag bits, with mutable fields
 * for cost, lifetime and list linking. The same file holds static client helpers: a script opcode
 * that reads friend data, camera rotation, cursor switching, the add-friend request and a pass
 * that visits every entity on every tile. applyCameraRotation either writes a transform onto a
 * controlled entity or updates the client's camera fields, depending on the scene counter.
 * updateCursor compares against client.currentCursor, so calls with the same id do nothing.
 * addFriend rejects duplicates and ignored names locally before it sends anything.
 */
package unnamed;

import java.awt.Point;

public class SoundParams {

    public final int plane;
    public final int tileX;
    public final int tileY;
    public final int tileZ;
    final byte flags;
    public int cost;
    public final int rotation;
    public int lifetime;
    public int cacheKey;
    public int count;
    public int weight;
    public int extraX;
    public int kind;
    public SoundParams next;
    public int alpha;
    public int radius;

    /**
     * Copies plane and flags and replaces position and angle. Both this method and copyAt build
     * their result in the same way.
     */
    SoundParams withOffset(int x, int y, int z, int angle, int unused) {
        try {
            return new SoundParams(-1469041757 * this.plane, x, y, z, angle, this.flags);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.s(" + ')');
        }
    }

    /**
     * Loads the sound definition whose id is the scaled plane value.
     */
    public SoundDefinition resolveKey(int unused) {
        try {
            return SoundDefinition.load(this.plane * -1469041757);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.p(" + ')');
        }
    }

    /**
     * Each int argument is stored times its own constant; flags is stored unchanged.
     */
    SoundParams(int plane, int tileX, int tileY, int tileZ, int rotation, byte flags) {
        try {
            this.plane = -1984456693 * plane;
            this.tileX = tileX * -440692427;
            this.tileY = -1470309311 * tileY;
            this.tileZ = tileZ * 1062532735;
            this.rotation = 1345814767 * rotation;
            this.flags = flags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.<init>(" + ')');
        }
    }

    SoundParams copyAt(int x, int y, int z, int angle) {
        return new SoundParams(-1469041757 * this.plane, x, y, z, angle, this.flags);
    }

    /**
     * Pops an index and pushes that friend's scaled worldFlags. It pushes 0 when listState is not
     * 2 or the index is not below friendCount.
     */
    static final void pushClientValue(ScriptState state, int unused) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            if(2 == 305130441 * client.listState && index < client.friendCount * -1794345753) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1561945235 * client.friends[index].worldFlags;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.xc(" + ')');
        }
    }

    /**
     * Each input is multiplied by 8 through the shift, so yawUnits = 256 gives yaw = 2048.
     */
    public static void applyCameraRotation(int yawUnits, int pitchUnits, int zoom, byte unused) {
        try {
            int yaw = yawUnits << 3;
            int pitch = pitchUnits << 3;
            int zoomVal = zoom << 3;
            if(6 == LayoutUtil.sceneCounter * 130907325) {
                // When a scene counter of 6 pairs with a non-default controller, no transform is
                // written, but cameraMoved is still set below.
                if(UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {
                    TurretEntity entity = (TurretEntity)UiRoot.sharedPool.getControllerAlt((byte) 66);
                    Transform2 rotationTransform = new Transform2();
                    Transform2 tiltTransform = new Transform2();
                    // Turns about the y axis by pi minus pitch scaled so that 16384 units make a
                    // full turn. For example, pitch 4096 gives pi - pi/2 = pi/2.
                    rotationTransform.setAxisAngleFloats(0.0F, 1.0F, 0.0F, 3.1415927F - (float)(pitch * 3.141592653589793 * 2.0 / 16384.0));
                    // tilt around the x axis after it has been turned by the first rotation
                    Vector3 axis = new Vector3(1.0F, 0.0F, 0.0F);
                    axis.rotateBy(rotationTransform);
                    axis.flip();
                    // The tilt angle also uses 16384 units per full turn, so yaw 8192 tilts by pi.
                    tiltTransform.setAxisAngleVec(axis, (float)(2.0 * (3.141592653589793 * (double)yaw)) / 16384.0F);
                    // Transform3 products do not commute, so applying the tilt after the heading is
                    // what keeps it relative to the turned frame.
                    rotationTransform.multiply(tiltTransform);
                    // Copies the combined rotation into the entity's own transform, so the local
                    // transforms are not held after the call.
                    entity.transform.copyFrom(rotationTransform);
                }
            } else {
                // The client's cameraPitch receives yaw and cameraYaw receives pitch; the names
                // are used here as they stand.
                client.cameraPitch = yaw;
                client.cameraYaw = pitch;
                // Only scene counter 5 also stores the scaled values into the shared fields, and
                // it is the only path that uses zoom.
                if(5 == 130907325 * LayoutUtil.sceneCounter) {
                    SelectionState.cameraPitch = 39841569 * yaw;
                    DefinitionDecoder2.sharedCounter = pitch * 292377071;
                    DefinitionDecoder3.sharedState = zoomVal * 447797647;
                }

                CameraAdjustingWidget.adjustCamera((byte) 0);
            }

            client.cameraMoved = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.iq(" + ')');
        }
    }

    /**
     * When the preference flag index is 0, the requested id is replaced by -1, so the default
     * cursor is used.
     */
    static void updateCursor(int id, byte unused) {
        try {
            if(GameState.preferences.pending.getFlagIndex((byte) 93) == 0) {
                id = -1;
            }

            // A repeated request returns early, so the cursor is only rebuilt when it changes.
            if(id == 665168923 * client.currentCursor) {
                return;
            }

            if(id != -1) {
                ObjectDefinitionLoader cursorDef = LayoutUtil.sharedSprites.loadEntry(id, -1781258087);
                Canvas2 image = cursorDef.getModelCachedAt(-1734548253);
                if(image != null) {
                    // The hotspot Point takes the definition's scaled modelY as x and modelX as y.
                    WidgetType.sharedHelper.setcustomcursor(StringPair.canvas, image.exportState(true), image.getKey(), image.getRemaining(), new Point(cursorDef.modelY * -1760044533, cursorDef.modelX * -1812651171));
                    client.currentCursor = -1190375917 * id;
                } else {
                    // If the sprite has no image, id falls back to -1, so the reset below restores
                    // the default cursor.
                    id = -1;
                }
            }

            // The reset runs only when a custom cursor is currently set, which avoids repeating
            // the platform call.
            if(-1 == id && -1 != 665168923 * client.currentCursor) {
                WidgetType.sharedHelper.setcustomcursor(StringPair.canvas, null, -1, -1, new Point());
                client.currentCursor = 1190375917;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.hs(" + ')');
        }
    }

    /**
     * Checks run in this order: null text, full list, unparsable name, already a friend, ignored,
     * own name. Each failure either returns silently or posts a type-4 message. Only when all
     * checks pass is the request sent; no local friend entry is created here.
     */
    public static final void addFriend(String text, byte unused) {
        try {
            // Members worlds allow 400 friends and others 200. The limit is checked before the
            // name is parsed, so a full list reports that it is full even for an invalid name.
            int limit = client.membersWorld?400:200;
            if(null == text) {
                return;
            }

            if(client.friendCount * -1794345753 >= limit) {
                MessageSender.sendMessage(4, client.membersWorld?TextLookup.FRIENDS_FULL_MEMBERS.getText(RenderOptions.language, (byte) 20):TextLookup.FRIENDS_FULL.getText(RenderOptions.language, (byte) 15), 675675233);
                return;
            }

            String name = Container2.trimAndStrip(text, TextureOp.registry, 380784589);
            if(name == null) {
                return;
            }

            for(int i = 0; i < client.friendCount * -1794345753; ++i) {
                Friend friend = client.friends[i];
                String other = Container2.trimAndStrip(friend.name, TextureOp.registry, 158774794);
                if(null != other && other.equals(name)) {
                    MessageSender.sendMessage(4, text + TextLookup.ALREADY_IN_LIST_SUFFIX.getText(RenderOptions.language, (byte) 93), -262568866);
                    return;
                }

                // A friend's previous name also counts as a match, so a renamed contact is still
                // found.
                if(friend.previousName != null) {
                    other = Container2.trimAndStrip(friend.previousName, TextureOp.registry, -507471503);
                    if(null != other && other.equals(name)) {
                        MessageSender.sendMessage(4, text + TextLookup.ALREADY_IN_LIST_SUFFIX.getText(RenderOptions.language, (byte) 53), -315176743);
                        return;
                    }
                }
            }

            for(int i = 0; i < -1495886693 * client.ignoreCount; ++i) {
                Ignore ignored = client.ignores[i];
                String other = Container2.trimAndStrip(ignored.name, TextureOp.registry, -7791017);
                if(null != other && other.equals(name)) {
                    MessageSender.sendMessage(4, TextLookup.NAME_PREFIX.getText(RenderOptions.language, (byte) 14) + text + TextLookup.NAME_SUFFIX.getText(RenderOptions.language, (byte) 37), 1549968018);
                    return;
                }

                if(null != ignored.previousName) {
                    other = Container2.trimAndStrip(ignored.previousName, TextureOp.registry, -2014769832);
                    if(null != other && other.equals(name)) {
                        MessageSender.sendMessage(4, TextLookup.NAME_PREFIX.getText(RenderOptions.language, (byte) 109) + text + TextLookup.NAME_SUFFIX.getText(RenderOptions.language, (byte) 72), -803396644);
                        return;
                    }
                }
            }

            // Compares against the active setting's stripped name to reject adding oneself.
            if(Container2.trimAndStrip(Cleanup.activeSetting.name, TextureOp.registry, -123810584).equals(name)) {
                MessageSender.sendMessage(4, TextLookup.IGNORING_SELF.getText(RenderOptions.language, (byte) 20), 1878454029);
                return;
            }

            Packet connection = CacheSlotH.resolveScreen((byte) 13);
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode0, connection.byteCounter, (byte) 45);
            message.buffer.writeByteD(DisplayMode.encodedLength(text, -1705425165), (byte) 66);
            message.buffer.writeCStringC(text, -753683092);
            connection.sendPacket(message, (byte) -8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.nj(" + ')');
        }
    }

    /**
     * Visits every cell on every level, reading each row's own length so that rows may differ in
     * size. Empty cells are skipped.
     */
    static void unlinkTileEntities(Cell[][][] tiles, int unused) {
        try {
            for(int level = 0; level < tiles.length; ++level) {
                Cell[][] row = tiles[level];

                for(int x = 0; x < row.length; ++x) {
                    for(int y = 0; y < row[x].length; ++y) {
                        Cell tile = row[x][y];
                        if(null != tile) {
                            if(tile.shape instanceof ChannelState2) {
                                ((ChannelState2)tile.shape).skipBytes(308706026);
                            }

                            if(tile.sprite instanceof ChannelState2) {
                                ((ChannelState2)tile.sprite).skipBytes(188272326);
                            }

                            if(tile.overlay instanceof ChannelState2) {
                                ((ChannelState2)tile.overlay).skipBytes(641494446);
                            }

                            if(tile.leftSprite instanceof ChannelState2) {
                                ((ChannelState2)tile.leftSprite).skipBytes(1017097003);
                            }

                            if(tile.rightSprite instanceof ChannelState2) {
                                ((ChannelState2)tile.rightSprite).skipBytes(704744568);
                            }

                            // Besides the five fixed slots, each element in the cell's listener
                            // chain is visited, and the same call is made on any that is a
                            // ChannelState2.
                            for(PooledNode2 currentTile = tile.listener; null != currentTile; currentTile = currentTile.next) {
                                SceneElement scenelistener = currentTile.value;
                                if(scenelistener instanceof ChannelState2) {
                                    ((ChannelState2)scenelistener).skipBytes(1725099832);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "da.s(" + ')');
        }
	}
}

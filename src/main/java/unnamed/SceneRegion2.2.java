package unnamed;

public class SceneRegion2 {

    int centerX;

    LoadFlags loadState;

    LoadFlags previousState;

    CacheSlotH currentRegion;

    PairTable staticElements;

    public boolean logTiming;

    Coordinate anchor;

    Coordinate cameraOffset;

    SceneLayer config;

    byte[][] overlayData;

    byte[][] objectFiles;

    Context frameTemplate;

    TileScene listener;

    Frame2 cache2;

    int clipHeight;

    int[] regionIds;

    byte[][][] tileFlags;

    DefinitionLoader5 graphicsSource;

    int loadedCount;

    int[][] regionTable;

    boolean loaded;

    SceneOps2 loadPhase;

    int sizeY;

    int frameCount;

    int entryCount;

    int centerY;

    int[] entryKeys;

    byte[][] auxData;

    byte[][] mapData;

    byte[][] overlayFiles;

    int[][] sceneMap;

    int[][][] tileData;

    int sizeX;

    void loadRegion(byte dummy) {
        try {
            this.setRegion(ObjectShapeUtil.findByKey(GameState.TextCommandSender.options.getInt(430671529), -1080725304), -1864642730);
            int anchorX = this.anchor.x * 97548161;
            int anchorY = -875526773 * this.anchor.y;
            int baseX = (TextureProvider.pendingCount * -840956249 >> 12) + (anchorX >> 3);
            int baseY = (WidgetLookup.counter * -1902641949 >> 12) + (anchorY >> 3);
            Cleanup.activeSetting.count = 0;
            Mode2.count = 0;
            Cleanup.activeSetting.configure(8, 8, (byte) -3);
            int capacity = 18;
            this.regionIds = new int[capacity];
            this.entryKeys = new int[capacity];
            this.objectFiles = new byte[capacity][];
            this.auxData = new byte[capacity][];
            this.mapData = new byte[capacity][];
            this.overlayFiles = new byte[capacity][];
            this.overlayData = new byte[capacity][];
            int found = 0;

            for (int chunkX = (baseX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= (baseX + (this.sizeX * -818474553 >> 4)) / 8; ++chunkX) {

                for (int chunkY = (baseY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= (baseY + (this.sizeY * 61302711 >> 4)) / 8; ++chunkY) {
                    int regionId = chunkY + (chunkX << 8);
                    boolean available = ObjectGroup.mapArchive.hasGroup(this.packRegionKey(chunkX, chunkY, (byte) 82), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                    if (available) {
                        this.regionIds[found] = regionId;
                        this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 125);
                        ++found;
                    }
                }
            }

            this.entryCount = -415073127 * found;
            int stateMode;
            if (625121461 * client.loadMode == 10) {
                stateMode = 8;
            } else if (client.loadMode * 625121461 == 7) {
                stateMode = 1;
            } else if (14 == client.loadMode * 625121461) {
                stateMode = 3;
            } else {
                if (0 != 625121461 * client.loadMode) {
                    throw new RuntimeException("" + 625121461 * client.loadMode);
                }
                stateMode = 17;
            }
            this.setRegionOrigin(baseX, baseY, stateMode, false, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.as(" + ')');
        }
    }

    void readRegion(ByteStream buffer, int dummy) {
        try {
            int originX = buffer.readUnsignedShortAdd((byte) 75);
            int regionTypeKey = buffer.readUnsignedShortLE((byte) -1);
            int count = buffer.readUnsignedByte((short) 238);
            boolean forceReload = buffer.readUnsignedByte((short) 238) == 1;
            int originY = buffer.readUnsignedShort((byte) -25);
            if (!this.loaded)
            {
                this.advanceState((byte) -80);
            }

            this.setRegion(ObjectShapeUtil.findByKey(regionTypeKey, -934347658), -1864642730);
            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (int chunkX = (originX - (-818474553 * this.sizeX >> 4)) / 8; chunkX <= (originX + (this.sizeX * -818474553 >> 4)) / 8; ++chunkX) {

                for (int chunkY = (originY - (this.sizeY * 61302711 >> 4)) / 8; chunkY <= (originY + (this.sizeY * 61302711 >> 4)) / 8; ++chunkY) {
                    if (ObjectGroup.mapArchive.hasGroup(this.packRegionKey(chunkX, chunkY, (byte) 39), 1682313603 * OpcodeType.soundOpcode.code, (byte) 8)) {
                        this.regionIds[found] = (chunkX << 8) + chunkY;
                        this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 22);
                        ++found;
                    }
                }
            }

            this.entryCount = -415073127 * found;
            this.setRegionOrigin(originX, originY, 15, forceReload, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.an(" + ')');
        }
    }

    void readRegionTiles(ByteStream buffer, byte dummy) {
        try {
            boolean forceReload = 0 != (buffer.readUnsignedByteNeg((byte) -16) & 1);
            int stateCode = buffer.readUnsignedByteNeg((byte) -74);
            if (stateCode == 1) {
                this.loadState = LoadFlags.PRIMARY;
            } else if (stateCode == 2) {
                this.loadState = LoadFlags.SECONDARY;
            } else if (stateCode == 3) {
                this.loadState = LoadFlags.TERTIARY;
            } else if (4 == stateCode) {
                this.loadState = LoadFlags.QUATERNARY;
            }

            int originX = buffer.readUnsignedShort((byte) -43);
            int originY = buffer.readUnsignedShort((byte) -55);
            int regionTypeKey = buffer.readUnsignedByte((short) 238);
            if (!this.loaded)
            {
                this.advanceState((byte) -19);
            }

            this.setRegion(ObjectShapeUtil.findByKey(regionTypeKey, -1527402189), -1864642730);
            buffer.startBitAccess(-1383341825);

            // Each chunk has a 1-bit presence flag followed by a 26-bit packed template.
            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < this.sizeY * 61302711 >> 3; ++chunkY) {
                        int present = buffer.readBits(1, -865395858);
                        if (present == 1) {
                            this.tileData[plane][chunkX][chunkY] = buffer.readBits(26, -1521136818);
                        } else {
                            this.tileData[plane][chunkX][chunkY] = -1;
                        }
                    }
                }
            }

            buffer.endBitAccess((byte) 6);
            int count = buffer.readUnsignedShortLE((byte) 76);
            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < this.sizeY * 61302711 >> 3; ++chunkY) {
                        int template = this.tileData[plane][chunkX][chunkY];
                        if (template != -1) {
                            int regionX = (template >> 14 & 0x3ff) / 8;
                            int regionY = (template >> 3 & 0x7ff) / 8;
                            int regionId = regionX << 8 | regionY;

                            for (int index = 0; index < found; ++index) {
                                if (regionId == this.regionIds[index]) {
                                    regionId = -1;
                                    break;
                                }
                            }

                            if (regionId != -1) {
                                int keyX = regionId >> 8 & 0xff;
                                int keyY = regionId & 0xff;
                                boolean available = ObjectGroup.mapArchive.hasGroup(this.packRegionKey(keyX, keyY, (byte) 59), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                                if (available) {
                                    this.regionIds[found] = regionId;
                                    this.entryKeys[found] = this.packRegionKey(keyX, keyY, (byte) 126);
                                    ++found;
                                }
                            }
                        }
                    }
                }
            }

            this.entryCount = found * -415073127;
            this.setRegionOrigin(originX, originY, 15, forceReload, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.aw(" + ')');
        }
    }

    void rebuildRegion(int dummy) {
        try {
            this.previousState = this.loadState;
            this.setRegion(CacheSlotH.DEFAULT, -1864642730);

            for (int plane = 0; plane < 4; ++plane) {

                for (int chunkX = 0; chunkX < -818474553 * this.sizeX >> 3; ++chunkX) {

                    for (int chunkY = 0; chunkY < 61302711 * this.sizeY >> 3; ++chunkY) {
                        this.tileData[plane][chunkX][chunkY] = -1;
                    }
                }
            }

            for (SectorHeader sector = (SectorHeader) ResourceLoader2.requestQueue.first(-1607408162); sector != null; sector = (SectorHeader) ResourceLoader2.requestQueue.next(-474350449)) {
                int rotation = 1476498651 * sector.sizeZ;
                boolean swapAxes = (rotation & 1) == 1;
                int sourceX = sector.width * -925497063 >> 3;
                int sourceY = sector.height * -336454163 >> 3;
                int destX = sector.sizeX * -1629217465;
                int destY = -443129135 * sector.sizeY;
                int sourcePlane = -495294733 * sector.flags;
                int destPlane = sector.originZ * 1877547233;
                int widthChunks = sector.originX * -542055129;
                int heightChunks = -1943761581 * sector.originY;
                int offsetY = 0;
                int offsetXStart = 0;
                int stepX = 1;
                int stepY = 1;
                if (1 == rotation) {
                    offsetXStart = widthChunks - 1;
                    stepX = -1;
                } else if (rotation == 2) {
                    offsetXStart = widthChunks - 1;
                    offsetY = heightChunks - 1;
                    stepX = -1;
                    stepY = -1;
                } else if (rotation == 3) {
                    offsetY = heightChunks - 1;
                    stepX = 1;
                    stepY = -1;
                }

                for (int y = sourceY; y < sourceY + heightChunks; ++y) {
                    int offsetX = offsetXStart;

                    for (int x = sourceX; x < sourceX + widthChunks; ++x) {
                        if (swapAxes) {
                            this.tileData[destPlane][destX + offsetY][offsetX + destY] = (y << 3) + ((sourcePlane << 24) + (x << 14)) + (rotation << 1);
                        } else {
                            this.tileData[destPlane][offsetX + destX][offsetY + destY] = (x << 14) + (sourcePlane << 24) + (y << 3) + (rotation << 1);
                        }

                        offsetX += stepX;
                    }

                    offsetY += stepY;
                }
            }

            int count = client.sectorCount * -174957779;

            this.regionIds = new int[count];
            this.entryKeys = new int[count];
            this.objectFiles = new byte[count][];
            this.auxData = new byte[count][];
            this.mapData = (byte[][]) null;
            this.overlayFiles = new byte[count][];
            this.overlayData = new byte[count][];
            int found = 0;

            for (SectorHeader sector = (SectorHeader) ResourceLoader2.requestQueue.first(1554565775); sector != null; sector = (SectorHeader) ResourceLoader2.requestQueue.next(-1961287101)) {
                int startX = sector.width * -925497063 >>> 3;
                int startY = sector.height * -336454163 >>> 3;
                int endX = startX + sector.originX * -542055129;
                if (0 == (endX & 7)) {
                    --endX;
                }

                int lastChunkX = endX >>> 3;
                int endY = startY + sector.originY * -1943761581;
                if (0 == (endY & 7)) {
                    --endY;
                }

                int lastChunkY = endY >>> 3;

                for (int chunkX = startX >>> 3; chunkX <= lastChunkX; ++chunkX) {

                    for (int chunkY = startY >>> 3; chunkY <= lastChunkY; ++chunkY) {
                        int regionId = chunkX << 8 | chunkY;

                        int index;
                        for (index = 0; index < found; ++index) {
                            if (regionId == this.regionIds[index]) {
                                break;
                            }
                        }

                        if (index == found) {
                            boolean available = ObjectGroup.mapArchive.hasGroup(this.packRegionKey(chunkX, chunkY, (byte) 65), OpcodeType.soundOpcode.code * 1682313603, (byte) 8);
                            if (available) {
                                this.regionIds[found] = regionId;
                                this.entryKeys[found] = this.packRegionKey(chunkX, chunkY, (byte) 48);
                                ++found;
                            }
                        }
                    }
                }
            }

            this.entryCount = -415073127 * found;
            this.setRegionOrigin(this.sizeX * -818474553 >> 4, 61302711 * this.sizeY >> 4, 15, false, -249068126);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ad(" + ')');
        }
    }

    // Packs chunk coordinates into a single lookup key.
    int packRegionKey(int chunkX, int chunkY, byte dummy) {
        try {
            return chunkX | chunkY << 7;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.au(" + ')');
        }
    }

    public void calcViewLimit() {
        this.loadedCount = 12474152;
        if (this.sizeX * -818474553 == 0) {
            this.clipHeight = -747507898;
        } else {
            this.clipHeight = (int) (34.46D * (double) (-818474553 * this.sizeX)) * 927173141;
        }

        this.clipHeight = 927173141 * (-2059733699 * this.clipHeight << 2);
        if (Config.current.isEnabled()) {
            this.clipHeight -= 2028721664;
        }

    }

    public byte[][][] getTileFlags() {
        return this.tileFlags;
    }

    void setRegionOrigin(int regionX, int regionY, int mode, boolean force, int dummy) {
        try {
            if (3 == client.mapLoadStage * 544876457) {
                if (this.loaded) {
                    throw new IllegalStateException();
                }

                client.mapLoadStage = 674083428;
                client.mapLoadTicks = -1801573219;
            }

            if (!force && regionX == this.centerX * 417055373 && this.centerY * 444960377 == regionY) {
                return;
            }

            this.centerX = regionX * 100323397;
            this.centerY = regionY * 1734835145;
            if (!this.loaded) {
                LoginStepHandler.changeGameState(mode, -1853485681);
                ScriptOpHandler.drawTextBox(ConfigDefinitions.strings.get(RenderOptions.loadingText, (byte) 37), true, Config.current, CacheSlotA.font, FlagConfigC.fontMetrics, (byte) -1);
            }

            if (null != this.anchor) {
                this.cameraOffset = this.anchor;
            } else {
                this.cameraOffset = new Coordinate(0, 0, 0);
            }

            this.anchor = new Coordinate(0, (417055373 * this.centerX - (-818474553 * this.sizeX >> 4)) * 8, (this.centerY * 444960377 - (61302711 * this.sizeY >> 4)) * 8);
            this.config = MapRenderer.findRegionAt(-818474553 * this.sizeX / 2 + 97548161 * this.anchor.x, -875526773 * this.anchor.y + -818474553 * this.sizeX / 2);
            this.staticElements = null;
            if (!this.loaded) {
                this.shiftRegion(mode, (byte) 114);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ar(" + ')');
        }
    }

    void shiftRegion(int mode, byte dummy) {
        try {
            int deltaX = this.anchor.x * 97548161 - this.cameraOffset.x * 97548161;
            int deltaY = -875526773 * this.anchor.y - -875526773 * this.cameraOffset.y;
            ObjectHolder holder;
            EntityContext entity;
            if (15 == mode) {
                for (int index = 0; index < client.objectHolderCount * -2126793563; ++index) {
                    holder = client.objectHolders[index];
                    if (null != holder) {
                        entity = (EntityContext) holder.value;

                        int step;
                        for (step = 0; step < entity.pathX.length; ++step) {
                            entity.pathX[step] -= deltaX;
                            entity.pathY[step] -= deltaY;
                        }

                        Vector3 position = Vector3.obtainCopy(entity.getTransform().position);
                        position.x -= (float) (deltaX * 512);
                        position.z -= (float) (deltaY * 512);
                        entity.setPosition(position);
                        position.release();
                    }
                }
            } else {
                boolean removedAny = false;
                client.keptHolderCount = 0;
                int maxX = sizeX * 1847823872 - 512;
                int maxZ = sizeY * 1322216960 - 512;

                for (int index = 0; index < -2126793563 * client.objectHolderCount; ++index) {
                    holder = client.objectHolders[index];
                    if (null != holder) {
                        entity = (EntityContext) holder.value;
                        boolean pathInside = true;
                        Vector3 position = Vector3.obtainCopy(entity.getTransform().position);
                        position.x -= (float) (512 * deltaX);
                        position.z -= (float) (deltaY * 512);
                        entity.setPosition(position);
                        if ((int) position.x >= 0 && (int) position.x <= maxX && (int) position.z >= 0 && (int) position.z <= maxZ) {
                            for (int step = 0; step < entity.pathX.length; ++step) {
                                entity.pathX[step] -= deltaX;
                                entity.pathY[step] -= deltaY;
                                if (entity.pathX[step] < 0 || entity.pathX[step] >= -818474553 * this.sizeX || entity.pathY[step] < 0 || entity.pathY[step] >= 61302711 * this.sizeY) {
                                    pathInside = false;
                                }
                            }

                            if (pathInside) {
                                client.keptHolderIndices[(client.keptHolderCount += 875256457) * 1826503609 - 1] = -123837609 * entity.index;
                            } else {
                                entity.setTarget(null, 1536489419);
                                holder.unlink((byte) 8);
                                removedAny = true;
                            }
                        } else {
                            entity.setTarget(null, 1513010606);
                            holder.unlink((byte) 8);
                            removedAny = true;
                        }

                        position.release();
                    }
                }

                if (removedAny) {
                    client.objectHolderCount = client.objectHolderList.size((byte) -2) * 828707629;
                    int slot = 0;

                    for (ObjectHolder remaining : (Iterable<ObjectHolder>) client.objectHolderList) {
                        client.objectHolders[slot++] = remaining;
                    }
                }
            }

            for (int index = 0; index < 2048; ++index) {
                InterfaceNode node = client.interfaceNodes[index];
                if (null != node) {

                    int step;
                    for (step = 0; step < node.pathX.length; ++step) {
                        node.pathX[step] -= deltaX;
                        node.pathY[step] -= deltaY;
                    }

                    Vector3 position = Vector3.obtainCopy(node.getTransform().position);
                    position.x -= (float) (512 * deltaX);
                    position.z -= (float) (deltaY * 512);
                    node.setPosition(position);
                    position.release();
                }
            }

            ModeSwitch[] switches = client.modeSwitches;

            for (int index = 0; index < switches.length; ++index) {
                ModeSwitch modeSwitch = switches[index];
                if (null != modeSwitch) {
                    modeSwitch.posX -= 1265966592 * deltaX;
                    modeSwitch.posY -= 1874125312 * deltaY;
                }
            }

            SceneObject object;
            LocDefinition definition;
            for (object = (SceneObject) SceneObject.activeObjects.first(-206196111); object != null; object = (SceneObject) SceneObject.activeObjects.next(-745877248)) {
                object.tileX -= deltaX * 1733839403;
                object.tileY -= deltaY * 229952729;
                definition = this.graphicsSource.loadDefinition(object.objectId * -558959965, -1281647876);
                int spanX;
                int spanY;
                if ((object.rotation * 1717491967 & 1) == 0) {
                    spanX = 506031617 * definition.width;
                    spanY = definition.length * -691632821;
                } else {
                    spanX = -691632821 * definition.length;
                    spanY = 506031617 * definition.width;
                }

                if (loadState != LoadFlags.QUATERNARY && (object.tileX * -601086845 + spanX <= 0 || object.tileY * -1915292823 + spanY <= 0 || object.tileX * -601086845 >= sizeX * -818474553 || -1915292823 * object.tileY >= 61302711 * sizeY)) {
                    object.unlink((byte) 8);
                }
            }

            for (object = (SceneObject) SceneObject.pendingObjects.first(30532845); null != object; object = (SceneObject) SceneObject.pendingObjects.next(-1320769270)) {
                object.tileX -= deltaX * 1733839403;
                object.tileY -= deltaY * 229952729;
                definition = this.graphicsSource.loadDefinition(object.objectId * -558959965, 868288819);
                int spanX;
                int spanY;
                if ((object.rotation * 1717491967 & 1) == 0) {
                    spanX = definition.width * 506031617;
                    spanY = -691632821 * definition.length;
                } else {
                    spanX = -691632821 * definition.length;
                    spanY = definition.width * 506031617;
                }

                if (LoadFlags.QUATERNARY != this.loadState && (spanX + -601086845 * object.tileX <= 0 || spanY + -1915292823 * object.tileY <= 0 || -601086845 * object.tileX >= -818474553 * this.sizeX || object.tileY * -1915292823 >= this.sizeY * 61302711)) {
                    object.unlink((byte) 8);
                }
            }

            ContentHolder content;
            for (content = (ContentHolder) client.on.first(2024019404); null != content; content = (ContentHolder) client.on.nextEntry(1185964776)) {
                int plane = (int) (8887952628637031705L * content.packedCoords >> 28 & 3L);
                int localX = (int) (content.packedCoords * 8887952628637031705L & 16383L) - this.anchor.x * 97548161;
                int localY = (int) (8887952628637031705L * content.packedCoords >> 14 & 16383L) - this.anchor.y * -875526773;
                if (null != this.frameTemplate) {
                    if (localX < 0 || localY < 0 || localX >= -818474553 * this.sizeX || localY >= this.sizeY * 61302711 || localX >= this.frameTemplate.sizeX * -825657587 || localY >= this.frameTemplate.sizeY * -769183969) {
                        if (LoadFlags.QUATERNARY != this.loadState) {
                            content.unlink((byte) 8);
                        }
                    } else if (this.frameTemplate.tiles != null) {
                        this.frameTemplate.takeNet(plane, localX, localY, -1840988868);
                    }
                }
            }

            if (0 != 801740609 * CacheBridge.markerX) {
                CacheBridge.markerX -= deltaX * -1661011775;
                CacheBridge.markerY -= deltaY * 324571057;
            }

            SceneUtils.clearCachedModels(false, 617529814);
            if (15 == mode) {
                client.cameraFocusX -= deltaX * -517024256;
                client.cameraFocusY -= 992601600 * deltaY;
                ObjectTile.lastRevision -= deltaX * 964497920;
                EntryDefinition.counter -= -987443712 * deltaY;
                if (LayoutUtil.sceneCounter * 130907325 != 2 && 6 != 130907325 * LayoutUtil.sceneCounter) {
                    TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 18), (byte) 42);
                }
            } else {
                SpriteEffect.counter -= deltaX * 852342955;
                DefinitionLoader.tickCount -= 769978039 * deltaY;
                LookupTables.tableStamp -= deltaX * 1454095463;
                Engine.typeCode -= deltaY * 1522574359;
                TextureProvider.pendingCount -= deltaX * 1921134080;
                WidgetLookup.counter -= -1169058304 * deltaY;
                if (Math.abs(deltaX) > sizeX * -818474553 || Math.abs(deltaY) > 61302711 * sizeY) {
                    this.listener.markDirtyChecked(1980152007);
                }
            }

            GameReset.flushQueues(-504140555);
            EventPool.clearAll((byte) -52);
            client.regionOverlay.refresh((byte) -51);
            client.effectQueue.flush(995999861);
            client.soundQueue.flush(-297032576);
            NodeFactory.resetPending(1520029520);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.am(" + ')');
        }
    }

    public void setTileFlags(byte[][][] tileFlags, int dummy) {
        try {
            this.tileFlags = tileFlags;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.h(" + ')');
        }
    }

    public void restoreState(int dummy) {
        try {
            if (this.loaded) {
                this.reset(879511038);
                SceneRegion2 source = client.activeRegion;
                this.entryCount = source.entryCount * 1;
                this.regionIds = source.regionIds;
                this.entryKeys = source.entryKeys;
                this.objectFiles = source.objectFiles;
                this.auxData = source.auxData;
                this.mapData = source.mapData;
                this.overlayFiles = source.overlayFiles;
                this.overlayData = source.overlayData;
                this.cache2 = source.cache2;
                this.listener = source.listener;
                this.tileData = source.tileData;
                this.loadedCount = source.loadedCount * 1;
                this.clipHeight = 1 * source.clipHeight;
                this.config = source.config;
                this.staticElements = source.staticElements;
                this.sceneMap = source.sceneMap;
                this.regionTable = source.regionTable;
                this.tileFlags = source.tileFlags;
                this.loadState = source.loadState;
                this.currentRegion = source.currentRegion;
                this.anchor = source.anchor;
                this.cameraOffset = source.cameraOffset;
                this.centerX = 1 * source.centerX;
                this.centerY = source.centerY * 1;
                this.sizeX = 1 * source.sizeX;
                this.sizeY = source.sizeY * 1;
            } else if (10 == 625121461 * client.loadMode) {
                LoginStepHandler.changeGameState(8, -1853485681);
            } else if (14 == client.loadMode * 625121461) {
                LoginStepHandler.changeGameState(3, -1853485681);
            } else if (7 == client.loadMode * 625121461) {
                LoginStepHandler.changeGameState(1, -1853485681);
            } else if (625121461 * client.loadMode == 19) {
                LoginStepHandler.changeGameState(15, -1853485681);
            } else if (0 == 625121461 * client.loadMode) {
                LoginStepHandler.changeGameState(17, -1853485681);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.ae(" + ')');
        }
    }

    void sleepMillis(int millis, int dummy) {
        try {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException ignored) {
                // interruption is ignored
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "oo.av(" + ')');
        }
    }

}

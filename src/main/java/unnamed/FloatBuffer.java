/*
 * Allocates a float grid of width times height and reports those two sizes through the Location
 * getters, each of which reads back a stored, encoded field. The static helpers run separate
 * client steps. They pop script stack values either to run a component script or to send a number
 * packet, fold a state code before a definition check, and look up a cached table by id and flag.
 * updateGameState drives a map-loading stage machine that keeps its stage, encoded, in
 * DisplaySettings.state. It is meant to be called repeatedly: each call does the work of the
 * current stage and returns early while archive data is not yet available.
 */
package unnamed;

public class FloatBuffer implements Location {
    /**
     * height and width are kept encoded: the constructor stores each one multiplied by a constant,
     * and each getter multiplies by a read constant (1098697477 for height, 319055749 for width)
     * to recover it.
     */
    int height;
    int width;
    /**
     * Sized from the read-back height times the read-back width.
     */
    float[] data;
    static int sharedValue;
    /**
     * Width of the open sub-menu, stored encoded: written with -820617915, read with 1845210509.
     */
    static int submenuWidth;

    /**
     * getPlane, getMinY and getMinZ return the read-back height; getMaxX, getMaxY, getMaxZ,
     * getMinX and getSize return the read-back width.
     */
    @Override
    public int getPlane() {
        return this.height * 1098697477;
    }

    @Override
    public int getMaxX() {
        // A RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag for this
        // method; every try block in this class follows the same pattern.
        try {
            return 319055749 * this.width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.p(" + ')');
        }
    }

    @Override
    public int getMaxY() {
        return 319055749 * this.width;
    }

    @Override
    public void halt() {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.i(" + ')');
        }
    }

    @Override
    public int getMaxZ() {
        return 319055749 * this.width;
    }

    @Override
    public int getMinX() {
        return 319055749 * this.width;
    }

    @Override
    public int getSize() {
        return 319055749 * this.width;
    }

    @Override
    public int getMinY() {
        try {
            return this.height * 1098697477;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.s(" + ')');
        }
    }

    @Override
    public int getMinZ() {
        return this.height * 1098697477;
    }

    /**
     * Stores both sizes encoded, then allocates data from the read-back values; a negative product
     * makes new float[] throw NegativeArraySizeException, which the catch wraps.
     */
    FloatBuffer(int _width, int _height) {
        try {
            this.width = _width * -1972143795;
            this.height = 1577667021 * _height;
            this.data = new float[1098697477 * this.height * (319055749 * this.width)];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.<init>(" + ')');
        }
    }

    /**
     * No per-tick work.
     */
    @Override
    public void pulse() {
    }

    /**
     * Pops one index off the script state's int stack: the encoded size counter is adjusted first,
     * and the read uses the adjusted value. The entity found for that index is passed, with the
     * state, to ComponentScripts.apply.
     */
    static final void runScript(ScriptState _state, int _cs) {
        try {
            ComponentScripts.apply(ModeCode.findEntity(_state.indices[(_state.size -= -1045117277) * 1560878347], (byte) 93), _state, (byte) -93);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.qq(" + ')');
        }
    }

    static final void sendNameRequest(ScriptState _state, int _cs) {
        try {
            // Pops a string from the object stack. Only text that TextUtils.isDecimalIntA accepts is
            // parsed; anything else sends 0.
            String name = (String) _state.values[(_state.cursor -= 156841511) * 217504151];
            int size = 0;
            if (TextUtils.isDecimalIntA(name)) size = ScriptOp.parseDecimal(name, (byte) -101);
            // The packet is built with the submitNumber opcode and the connection's byteCounter.
            // The value is then written as one big-endian int, and the buffer is handed to
            // sendPacket.
            PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.submitNumber, client.connection.byteCounter, (byte) 60);
            buffer.buffer.writeIntBE(size, (byte) -109);
            client.connection.sendPacket(buffer, (byte) -3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.sn(" + ')');
        }
    }

    /**
     * Loads the definition for _esw and checks it against _esg after folding some codes: 11
     * becomes 10, and 5 through 8 become 4. So 6 is checked as 4, 11 as 10, and 9 or 3 unchanged.
     */
    static final boolean checkPermission(DefinitionLoader5 _plugin, int _esw, int _esg, int _cs) {
        try {
            LocDefinition permission = _plugin.loadDefinition(_esw, 587098927);
            if (_esg == 11) _esg = 10;

            // The 11 case is mapped first; its result, 10, lies outside 5 to 8, so it is not
            // folded again.
            if (_esg >= 5 && _esg <= 8)
                _esg = 4;
            return permission.matchesState(_esg, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.cg(" + ')');
        }
    }

    /**
     * The cache key is definitionId with the sign bit set when _cs is true. Id 5 is looked up as 5
     * with false and as 5 | 0x80000000 (-2147483643) with true. The found node is cast to
     * SlotTable, so a node of another type under that key would throw ClassCastException.
     */
    static SlotTable lookupDefinition(int definitionId, boolean _cs, int _dummy) {
        try {
            return (SlotTable) SlotTable.tableCache.findNode(definitionId | (_cs ? Integer.MIN_VALUE : 0));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.u(" + ')');
        }
    }

    static final void updateGameState(Actor2 _actor0, ZoneCache _zoneCache0, short _cs) {
        try {
            // Nothing runs when the read-back state is 100 or no region is selected.
            if (-1601046193 * DisplaySettings.state != 100 && DisplaySettings.currentRegion != null) {
                Clock.monotonicTime((byte) -39);
                Clock.monotonicTime((byte) 25);

                // Below 10: prefetch every font and connection entry named by the lookup table,
                // over spriteCache's own dimensions, then request the region's archive group by
                // name.
                if (-1601046193 * DisplaySettings.state < 10) {
                    for (int i = 0; i < DisplaySettings.spriteCache.length; i++) {
                        for (int j = 0; j < DisplaySettings.spriteCache[i].length; j++) {
                            EntityTemplate.fontManager.prefetch(DisplaySettings.settings.lookupTable[i][j], (byte) 53);
                            Menu.connectionManager.prefetch(DisplaySettings.settings.lookupTable[i][j], (byte) 39);
                        }
                    }

                    if (!DisplaySettings.archive.requestByKey(DisplaySettings.currentRegion.name, 1275260135)) {
                        // Until the group is ready, the state holds its load progress divided by
                        // 10 with integer division (57 gives 5), stored encoded, so this branch is
                        // taken again on the next call while that value is under 10.
                        DisplaySettings.state = DisplaySettings.archive.getProgressByKey(DisplaySettings.currentRegion.name, -2017864370) / 10 * -569016913;
                        return;
                    }

                    // The group is ready, so a new encoded stage is stored. The checks below read
                    // the state again, so a matching later stage can run in this same call.
                    DisplaySettings.state = -1395201834;
                }

                if (10 == DisplaySettings.state * -1601046193) {
                    // Each base rounds the region's minimum down to a multiple of 64 with >> 6 <<
                    // 6. Each span rounds the maximum down the same way, subtracts the base and
                    // adds 64 to include the last block: min 130 and max 300 give base 128 and
                    // span 256 - 128 + 64 = 192.
                    MapRenderer.baseX = 2138572903 * DisplaySettings.currentRegion.minX >> 6 << 6;
                    MapRenderer.baseY = DisplaySettings.currentRegion.minY * 1982127309 >> 6 << 6;
                    MapRenderer.tileSize = (DisplaySettings.currentRegion.maxX * -2007766515 >> 6 << 6) - MapRenderer.baseX + 64;
                    MapRenderer.tileRows = (DisplaySettings.currentRegion.maxY * -1378964085 >> 6 << 6) - MapRenderer.baseY + 64;
                    int[] coords = new int[3];
                    int localX = -1;
                    int localY = -1;
                    // The player's scene position, shifted right by 9, is added to the world view
                    // anchor to give the absolute tile that readAtDepth maps into coords.
                    Vector3 playerPosition = Cleanup.activeSetting.getPlacement().position;
                    Coordinate worldPosition = client.worldView.getAnchor(-2066758998);

                    if (DisplaySettings.currentRegion.readAtDepth(Cleanup.activeSetting.plane, worldPosition.x * 97548161 + ((int) playerPosition.x >> 9), ((int) playerPosition.z >> 9) + -875526773 * worldPosition.y, coords, (byte) -53)) {
                        localX = coords[1] - MapRenderer.baseX;
                        localY = coords[2] - MapRenderer.baseY;
                    }

                    // When the mapped tile lies inside the span and no route is forced, each start
                    // coordinate jitters by (int)(random * 10) - 5, a value from -5 to 4. The
                    // results are then stored encoded in the two counters.
                    if (!DisplaySettings.forceRoute && localX >= 0 && localX < MapRenderer.tileSize && localY >= 0 && localY < MapRenderer.tileRows) {
                        localX += (int) (Math.random() * 10.0) - 5;
                        localY += (int) (Math.random() * 10.0) - 5;
                        AxisCodec.frameCounter = -1423631523 * localX;
                        AbstractView.counter = 592606287 * localY;
                    } else if (DisplaySettings.queuedX * 1509307821 != -1 && DisplaySettings.queuedY * -630304865 != -1) {
                        DisplaySettings.currentRegion.readAt(DisplaySettings.queuedX * 1509307821, DisplaySettings.queuedY * -630304865, coords, -641086329);

                        if (coords != null) {
                            AxisCodec.frameCounter = (coords[1] - MapRenderer.baseX) * -1423631523;
                            AbstractView.counter = (coords[2] - MapRenderer.baseY) * 592606287;
                        }

                        DisplaySettings.queuedY = -915082335;
                        DisplaySettings.queuedX = 1511066075;
                        DisplaySettings.forceRoute = false;
                    } else {
                        // With neither, the region's packed plane value is split into its bits
                        // above 14 and its low 14 bits: packed (3 << 14) | 7 = 49159 gives 3 and
                        // 7.
                        DisplaySettings.currentRegion.readAt(-1532944377 * DisplaySettings.currentRegion.plane >> 14 & 16383, DisplaySettings.currentRegion.plane * -1532944377 & 16383, coords, 62515714);
                        AxisCodec.frameCounter = -1423631523 * (coords[1] - MapRenderer.baseX);
                        AbstractView.counter = 592606287 * (coords[2] - MapRenderer.baseY);
                    }

                    // The size code picks the zoom: 25, 37, 50, 75, 100 and 200 map to 2, 3, 4, 6,
                    // 8 and 16, and any other code maps to 8; zoomBase and zoom start equal.
                    if (25 == DisplaySettings.currentRegion.sizeCode * -393681295) {
                        DisplaySettings.zoomBase = 2.0F;
                        DisplaySettings.zoom = 2.0F;
                    } else if (37 == DisplaySettings.currentRegion.sizeCode * -393681295) {
                        DisplaySettings.zoomBase = 3.0F;
                        DisplaySettings.zoom = 3.0F;
                    } else if (50 == -393681295 * DisplaySettings.currentRegion.sizeCode) {
                        DisplaySettings.zoomBase = 4.0F;
                        DisplaySettings.zoom = 4.0F;
                    } else if (DisplaySettings.currentRegion.sizeCode * -393681295 == 75) {
                        DisplaySettings.zoomBase = 6.0F;
                        DisplaySettings.zoom = 6.0F;
                    } else if (100 == DisplaySettings.currentRegion.sizeCode * -393681295) {
                        DisplaySettings.zoomBase = 8.0F;
                        DisplaySettings.zoom = 8.0F;
                    } else if (200 == DisplaySettings.currentRegion.sizeCode * -393681295) {
                        DisplaySettings.zoomBase = 16.0F;
                        DisplaySettings.zoom = 16.0F;
                    } else {
                        DisplaySettings.zoomBase = 8.0F;
                        DisplaySettings.zoom = 8.0F;
                    }

                    // shadeLevel is half the integer zoom (3 for zoom 6, 1 for zoom 3) and is what
                    // buildCollisionMasks receives.
                    MapRenderer.shadeLevel = (int) DisplaySettings.zoom >> 1;
                    MapRenderer.tileFlags = CacheConfig.buildCollisionMasks(MapRenderer.shadeLevel, -2143938485);
                    DisplaySettings.clampCameraBounds();
                    DisplaySettings.allocateTileBuffers();
                    PlayerAppearance.sharedLoader = new NodeList();
                    // Each offset takes a random step from -2 to 2 ((int)(random * 5) - 2) and is
                    // then clamped, to -8..8 for x and -16..16 for y, so repeated loads wander
                    // within those bounds.
                    MapRenderer.offsetX += (int) (Math.random() * 5.0) - 2;

                    if (MapRenderer.offsetX < -8) {
                        MapRenderer.offsetX = -8;
                    }

                    if (MapRenderer.offsetX > 8) {
                        MapRenderer.offsetX = 8;
                    }

                    MapRenderer.offsetY += (int) (Math.random() * 5.0) - 2;

                    if (MapRenderer.offsetY < -16) {
                        MapRenderer.offsetY = -16;
                    }

                    if (MapRenderer.offsetY > 16) {
                        MapRenderer.offsetY = 16;
                    }

                    // Arithmetic shifts scale the offsets and keep their sign: offsetX 7 gives 1
                    // << 10 = 1024, offsetX -3 gives -1024, and offsetY -5 gives -3.
                    MapRenderer.computeHeights(_zoneCache0, MapRenderer.offsetX >> 2 << 10, MapRenderer.offsetY >> 1);
                    MapRenderer.textureDefs.createCaches(1024, 256, (short) 177);
                    MapRenderer.overlayDefs.initCaches(256, 256, (byte) 22);
                    MapRenderer.objectDefs.reinitMainCache(4096, 373482137);
                    Grade.cache.resetTable(256, -1420324449);
                    DisplaySettings.state = 1504563628;
                } else if (-1601046193 * DisplaySettings.state == 20) {
                    // With defaults, loadAreaData is polled each call until it returns true.
                    // Without them it is called once between two updateCycle calls, its result is
                    // ignored, and the stage moves on at once.
                    if (MapRenderer.hasDefaults) {
                        if (DisplaySettings.loadAreaData(_actor0, MapRenderer.offsetX, MapRenderer.offsetY, MapRenderer.hasDefaults)) {
                            DisplaySettings.state = 218723588;
                        }
                    } else {
                        RefreshCallback.updateCycle(true, 1560878347);
                        DisplaySettings.loadAreaData(_actor0, MapRenderer.offsetX, MapRenderer.offsetY, MapRenderer.hasDefaults);
                        DisplaySettings.state = 218723588;
                        RefreshCallback.updateCycle(true, 1560878347);
                        FrameTimer.reset(-347634608);
                    }
                } else if (-1601046193 * DisplaySettings.state == 60) {
                    // Static elements come from the group named after the region plus
                    // "_staticelements" when the archive has one, and the method returns until
                    // that request completes. A region without such a group gets an empty
                    // PairTable.
                    if (DisplaySettings.archive.containsName(DisplaySettings.currentRegion.name + "_staticelements", (byte) 33)) {
                        if (!DisplaySettings.archive.requestByKey(DisplaySettings.currentRegion.name + "_staticelements", 1160950381)) return;

                        MapRenderer.locList = ClientUpdater.loadEntryGroup(DisplaySettings.archive, DisplaySettings.currentRegion.name + "_staticelements", client.accountShared, (byte) -80);
                    } else MapRenderer.locList = new PairTable(0);

                    DisplaySettings.buildVisibleGrid();
                    DisplaySettings.state = -1176478246;
                    RefreshCallback.updateCycle(true, 1560878347);
                    FrameTimer.reset(-2084622292);
                } else if (-1601046193 * DisplaySettings.state >= 70) {
                    // Fills the fixed 3 by 5 sprite and icon slots, reloading any pair with a
                    // missing half. If either half is still null, the method returns and that slot
                    // is retried next call. Each filled slot subtracts a fixed amount from the
                    // encoded state; once all slots are present, the final state is stored and
                    // garbage collection is requested.
                    for (int i = 0; i < 3; i++) {
                        for (int i2 = 0; i2 < 5; i2++) {
                            if (null == DisplaySettings.spriteCache[i][i2] || DisplaySettings.iconCache[i][i2] == null) {
                                DisplaySettings.spriteCache[i][i2] = (TextRenderer) CacheBridge.sceneCache.getDecoded(client.fontIds, DisplaySettings.settings.lookupTable[i][i2], true, true, (byte) -80);
                                DisplaySettings.iconCache[i][i2] = Bounds2.load(Menu.connectionManager, DisplaySettings.settings.lookupTable[i][i2], -1976614408);

                                if (DisplaySettings.spriteCache[i][i2] == null || null == DisplaySettings.iconCache[i][i2]) {
                                    return;
                                }

                                DisplaySettings.state -= 1138033826;
                            }
                        }
                    }

                    DisplaySettings.state = -1067116452;
                    System.gc();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.dg(" + ')');
        }
    }

    static final void tick(ScriptState _state, int _cs) {
        try {
            // Delegates the tick to ScriptActions.perform.
            ScriptActions.perform(658656045);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bj.alz(" + ')');
        }
    }
}

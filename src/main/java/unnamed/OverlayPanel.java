/*
 * Estimates level progress from StageLoader.overlayThread and draws a centred label with a
 * renderer built from two component stores, leaving border, region and other drawing steps to
 * subclasses. isVisible and isEnabled prefetch the descriptor's group in both stores, and onClose
 * or onReset then build the renderer that onToggled and onVisibilityChanged need. The four
 * progress methods record lastLevel and lastTime whenever the level changes, and the drawing
 * methods read lastTime to see how long the level has stayed the same. The static handleMessage
 * turns one menu entry into at most one action, usually a packet sent on client.connection, and
 * the last three static methods pop from and push to a ScriptState int stack. Methods with a try
 * block rethrow any RuntimeException through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

public abstract class OverlayPanel implements Stateful {

    /**
     * Clock.monotonicTime value at which a progress method last saw the level change, stored
     * scaled: written with 8147347559208060579L and read back with -6509878947010192117L.
     */
    long lastTime;
    /**
     * Level seen on the previous progress call, stored scaled: written with 1233780633 and read
     * with 1603462313. Comparing it with the current level tells whether the level has moved since
     * that call.
     */
    int lastLevel;
    /**
     * Supplies the scaled limit used as the group id in both stores, plus the offsets, sizes and
     * label argument used when drawing.
     */
    final EntryDefinition descriptor;
    /**
     * Sprites are loaded from this store, while font metrics come from secondaryStore; both are
     * prefetched under the same group id.
     */
    final ComponentEnv primaryStore;
    final ComponentEnv secondaryStore;
    /**
     * Stays null until onClose or onReset has run; both drawing methods dereference it.
     */
    TextRenderer renderer;
    /**
     * Time after which the next performance report is requested, 30 seconds after the last one.
     * Stored scaled: written through 904352813868051185L and read through 2353425516601591313L.
     */
    static long pendingTicks;

    /**
     * Only stores its arguments. A RuntimeException is rethrown through ErrorWrapper.wrap with
     * this constructor's tag, the same pattern the other try blocks use.
     */
    OverlayPanel(ComponentEnv primaryStore, ComponentEnv secondaryStore, EntryDefinition descriptor) {
        try {
            this.primaryStore = primaryStore;
            this.secondaryStore = secondaryStore;
            this.descriptor = descriptor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.<init>(").append(')').toString());
        }
    }

    @Override
    public void onClose(byte dummy) {
        try {
            // Font metrics come from secondaryStore and the sprite array from primaryStore, both
            // under the descriptor's scaled limit. That is the same group id that isVisible and
            // isEnabled prefetch.
            FontMetrics2 pendingLoad = Bounds2.load(this.secondaryStore, this.descriptor.limit * 624550945, -2012733401);
            Canvas2[] lbSprites = SpriteDecoder2.loadSpriteArray(this.primaryStore, 624550945 * this.descriptor.limit);
            // Replaces any earlier renderer. onToggled and onVisibilityChanged call
            // drawStringCentre on this field, so drawing before onClose or onReset throws
            // NullPointerException.
            this.renderer = Config.renderer.createTextRenderer(pendingLoad, lbSprites, true);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.p(").append(')').toString());
        }
    }

    @Override
    public boolean isVisible(byte dummy) {
        try {
            boolean ready = true;
            // Neither check returns early, so one call issues the prefetch to both stores even
            // when the first reports false.
            if (!this.primaryStore.prefetch(624550945 * this.descriptor.limit, (byte) 102)) {
                ready = false;
            }
            if (!this.secondaryStore.prefetch(624550945 * this.descriptor.limit, (byte) 116)) {
                ready = false;
            }
            // True only when both prefetch calls returned true.
            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.i(").append(')').toString());
        }
    }

    @Override
    public boolean isEnabled() {
        // Same two unshortened prefetch checks as isVisible, without the exception wrapping.
        boolean ready = true;
        if (!this.primaryStore.prefetch(624550945 * this.descriptor.limit, (byte) 80)) {
            ready = false;
        }
        if (!this.secondaryStore.prefetch(624550945 * this.descriptor.limit, (byte) 49)) {
            ready = false;
        }
        return ready;
    }

    /**
     * Returns progress in hundredths of a level: 100 per completed level, plus a time-based share
     * of the remaining levels while the level stays the same. The share assumes each remaining
     * level takes as long as the average completed level took. When the level has changed, or this
     * is the first call, it only records the level and time and returns 100 * completed.
     */
    int getProgressPercent() {
        int completed = StageLoader.overlayThread.getLevel(-1140432804);
        int completion = 100 * completed;
        // Interpolation needs the same level as last time and a nonzero level; a zero level would
        // divide by zero in the per-level average below.
        if (completed == 1603462313 * this.lastLevel && completed != 0) {
            int maxCompletion = StageLoader.overlayThread.getFrameCount((byte) 1);
            // With no frames left beyond the current level there is nothing to spread over, so the
            // result stays 100 * completed.
            if (maxCompletion > completed) {
                // Time from the thread's timestamp to when the current level was first seen. Only
                // a positive value, meaning the timestamp came first, leads to an estimate.
                long timeToComplete = -6509878947010192117L * this.lastTime - StageLoader.overlayThread.readTimestamp(13248748);
                if (timeToComplete > 0L) {
                    // Average time per completed level times the levels still to go, scaled by
                    // 10000. Example: timeToComplete 20, completed 2, maxCompletion 4 gives 10000
                    // * 20 / 2 * 2 = 200000. The division happens before the multiplication, so
                    // integer truncation applies to the per-level average.
                    long minExpectedTicks = 10000L * timeToComplete / (long) completed * (long) (maxCompletion - completed);
                    // Same 10000 scale as minExpectedTicks, so the two can be compared and divided
                    // directly.
                    long ticksElapsed = 10000L * (Clock.monotonicTime((byte) -14) - -6509878947010192117L * this.lastTime);
                    if (ticksElapsed < minExpectedTicks) {
                        // Linear share of the remaining levels. Continuing the example with 5
                        // clock units elapsed (50000 ticks): 200 + 100 * (2 * 50000) / 200000 =
                        // 250, halfway between levels 2 and 4.
                        completion = (int) ((long) (100 * completed) + 100L * ((long) (maxCompletion - completed) * ticksElapsed) / minExpectedTicks);
                    } else {
                        // Once the expected time has passed, the estimate is capped at 100 *
                        // maxCompletion instead of growing past the frame count.
                        completion = 100 * maxCompletion;
                    }
                }
            }
        } else {
            // New level seen: remember it and restart the clock so the next call can interpolate
            // from this moment.
            this.lastLevel = 1233780633 * completed;
            this.lastTime = 8147347559208060579L * Clock.monotonicTime((byte) -3);
        }
        return completion;
    }

    /**
     * Same computation as getProgressPercent, with only the dummy arguments to the thread and
     * clock calls differing. All four progress methods share lastLevel and lastTime, so whichever
     * runs first after a level change resets the reference for the others.
     */
    int getProgressPercentLevel() {
        int completed = StageLoader.overlayThread.getLevel(-1123764871);
        int completion = 100 * completed;
        if (completed == 1603462313 * this.lastLevel && completed != 0) {
            int maxCompletion = StageLoader.overlayThread.getFrameCount((byte) 1);
            if (maxCompletion > completed) {
                long timeToComplete = -6509878947010192117L * this.lastTime - StageLoader.overlayThread.readTimestamp(13248748);
                if (timeToComplete > 0L) {
                    // Example: timeToComplete 30, completed 3, maxCompletion 5 gives 10000 * 30 /
                    // 3 * 2 = 200000 ticks expected for the last two levels.
                    long minExpectedTicks = 10000L * timeToComplete / (long) completed * (long) (maxCompletion - completed);
                    long ticksElapsed = 10000L * (Clock.monotonicTime((byte) -25) - -6509878947010192117L * this.lastTime);
                    if (ticksElapsed < minExpectedTicks) {
                        completion = (int) ((long) (100 * completed) + 100L * ((long) (maxCompletion - completed) * ticksElapsed) / minExpectedTicks);
                    } else {
                        completion = 100 * maxCompletion;
                    }
                }
            }
        } else {
            // Records the level and time in the same scaled form read at the comparison above.
            this.lastLevel = 1233780633 * completed;
            this.lastTime = 8147347559208060579L * Clock.monotonicTime((byte) 13);
        }
        return completion;
    }

    /**
     * Another copy of the same estimate; its result and its effect on lastLevel and lastTime match
     * getProgressPercent.
     */
    int getProgressPercentRate() {
        int completed = StageLoader.overlayThread.getLevel(1149455863);
        int completion = 100 * completed;
        if (completed == 1603462313 * this.lastLevel && completed != 0) {
            int maxCompletion = StageLoader.overlayThread.getFrameCount((byte) 1);
            if (maxCompletion > completed) {
                // A timestamp later than lastTime gives a non-positive difference, and the result
                // then stays 100 * completed.
                long timeToComplete = -6509878947010192117L * this.lastTime - StageLoader.overlayThread.readTimestamp(13248748);
                if (timeToComplete > 0L) {
                    long minExpectedTicks = 10000L * timeToComplete / (long) completed * (long) (maxCompletion - completed);
                    long ticksElapsed = 10000L * (Clock.monotonicTime((byte) -21) - -6509878947010192117L * this.lastTime);
                    if (ticksElapsed < minExpectedTicks) {
                        completion = (int) ((long) (100 * completed) + 100L * ((long) (maxCompletion - completed) * ticksElapsed) / minExpectedTicks);
                    } else {
                        completion = 100 * maxCompletion;
                    }
                }
            }
        } else {
            this.lastLevel = 1233780633 * completed;
            this.lastTime = 8147347559208060579L * Clock.monotonicTime((byte) 0);
        }
        return completion;
    }

    /**
     * Same estimate as getProgressPercent, wrapped so that a RuntimeException is rethrown with
     * this method's tag.
     */
    int getProgressPercentAlt(byte dummy) {
        try {
            int completed = StageLoader.overlayThread.getLevel(1372500009);
            int completion = 100 * completed;
            if (completed == 1603462313 * this.lastLevel && completed != 0) {
                int maxCompletion = StageLoader.overlayThread.getFrameCount((byte) 1);
                if (maxCompletion > completed) {
                    long timeToComplete = -6509878947010192117L * this.lastTime - StageLoader.overlayThread.readTimestamp(13248748);
                    if (timeToComplete > 0L) {
                        long minExpectedTicks = 10000L * timeToComplete / (long) completed * (long) (maxCompletion - completed);
                        long ticksElapsed = 10000L * (Clock.monotonicTime((byte) -30) - -6509878947010192117L * this.lastTime);
                        if (ticksElapsed < minExpectedTicks) {
                            completion = (int) ((long) (100 * completed) + 100L * ((long) (maxCompletion - completed) * ticksElapsed) / minExpectedTicks);
                        } else {
                            completion = 100 * maxCompletion;
                        }
                    }
                }
            } else {
                this.lastLevel = 1233780633 * completed;
                // Only this else branch writes lastTime, so the label's elapsed test measures time
                // since the level last changed here.
                this.lastTime = 8147347559208060579L * Clock.monotonicTime((byte) -74);
            }
            return completion;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.x(").append(')').toString());
        }
    }

    @Override
    public void onReset() {
        // Same loads and renderer creation as onClose, without the exception wrapping.
        FontMetrics2 pendingLoad = Bounds2.load(this.secondaryStore, this.descriptor.limit * 624550945, -1832571481);
        Canvas2[] lbSprites = SpriteDecoder2.loadSpriteArray(this.primaryStore, 624550945 * this.descriptor.limit);
        this.renderer = Config.renderer.createTextRenderer(pendingLoad, lbSprites, true);
    }

    @Override
    public void onToggled(boolean flag) {
        // Horizontal position: the scaled primary offset plus what the descriptor's mode computes
        // from the scaled stride and the client's minimum width.
        int x = this.descriptor.primary * 442773781 + this.descriptor.mode.computeLimited(-1452950149 * this.descriptor.stride, -1849454735 * client.minimumWidth, 1580078830);
        // Vertical position: the scaled hold offset plus what the descriptor's rule computes from
        // the scaled delay and the client's minimum height.
        int y = this.descriptor.hold * -19422931 + this.descriptor.rule.computeOffset(750541061 * this.descriptor.delay, -1111886355 * client.minimumHeight, (byte) -51);
        // The subclass border and region are drawn with the same x and y before the label, so the
        // label is drawn after both.
        this.drawBorder(flag, x, y, (byte) 2);
        this.drawRegion(flag, x, y, 2077528802);
        String label = StageLoader.overlayThread.getKey(2122468774);
        // lastTime changes only when a progress method sees a new level, so the info index is
        // appended once the level has stayed the same for more than 10000 clock units. Until a
        // progress method has run, lastTime reads as zero.
        if (Clock.monotonicTime((byte) -95) - -6509878947010192117L * this.lastTime > 10000L) {
            label += " (" + StageLoader.overlayThread.getInfo(653654731).index * -898521701 + ")";
        }
        // Centred at x plus half the scaled stride; for example, a stride of 120 puts the centre
        // at x + 60. Vertically it sits at y plus the scaled width plus 4 plus half the scaled
        // delay.
        this.renderer.drawStringCentre(label, -1452950149 * this.descriptor.stride / 2 + x, 1459700449 * this.descriptor.width + y + (4 + 750541061 * this.descriptor.delay / 2), -513766815 * this.descriptor.extra, -1, (byte) 20);
    }

    @Override
    public void onVisibilityChanged(boolean flag, int unused) {
        try {
            // Same layout and drawing as onToggled, with any RuntimeException rethrown under this
            // method's tag.
            int x = this.descriptor.primary * 442773781 + this.descriptor.mode.computeLimited(-1452950149 * this.descriptor.stride, -1849454735 * client.minimumWidth, 1580078830);
            int y = this.descriptor.hold * -19422931 + this.descriptor.rule.computeOffset(750541061 * this.descriptor.delay, -1111886355 * client.minimumHeight, (byte) -9);
            this.drawBorder(flag, x, y, (byte) 2);
            this.drawRegion(flag, x, y, 2130573915);
            String label = StageLoader.overlayThread.getKey(47822329);
            if (Clock.monotonicTime((byte) 7) - -6509878947010192117L * this.lastTime > 10000L) {
                label += " (" + StageLoader.overlayThread.getInfo(-471824472).index * -898521701 + ")";
            }
            this.renderer.drawStringCentre(label, -1452950149 * this.descriptor.stride / 2 + x, 1459700449 * this.descriptor.width + y + (4 + 750541061 * this.descriptor.delay / 2), -513766815 * this.descriptor.extra, -1, (byte) 70);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.s(").append(')').toString());
        }
    }

    abstract void drawFrame(boolean flag, int arg1, int arg2);

    /**
     * Called by onToggled and onVisibilityChanged before drawRegion, with their flag and the
     * computed x and y.
     */
    abstract void drawBorder(boolean flag, int arg1, int arg2, byte dummy);

    abstract void drawCursor(boolean flag, int arg1, int arg2);

    abstract void drawSlot(boolean flag, int arg1, int arg2);

    abstract void drawMarker(boolean flag, int arg1, int arg2);

    /**
     * Called right after drawBorder with the same flag, x and y.
     */
    abstract void drawRegion(boolean flag, int arg1, int arg2, int arg3);

    /**
     * Turns a chosen menu entry into its effect. The entry's action number selects a packet, a
     * local call or a teleport. Most branches set the click marker from the screen position, send
     * one packet and point the camera at the target. A shared tail then cancels targeting and may
     * redraw the cached frame.
     */
    static void handleMessage(ParamSet entry, int screenX, int screenY, int unused) {
        try {
            // A null entry, or the menu list's head node, does nothing.
            if (null != entry && entry != ActionController.menuList.head) {
                // The entry's scaled fields hold local x, local y, the action number and a 64-bit
                // id.
                int localX = 1992680387 * entry.buildNumber;
                int localY = -981920141 * entry.revision;
                int action = -427411413 * entry.flags;
                // The int cast keeps only the low 32 bits of the id, while fullId keeps all 64 for
                // the actions that send the high half.
                int identifier = (int) (-655849857195648419L * entry.size);
                long fullId = -655849857195648419L * entry.size;
                // Action types from 2000 up are handled like the ones 2000 below them
                if (action >= 2000) {
                    // Example: 2003 becomes 3 and takes the same branch as action 3. The checks
                    // that follow are separate ifs, but their action values are all distinct, so
                    // at most one branch acts on a call.
                    action -= 2000;
                }
                // World coordinates sent below are local coordinates plus this anchor's scaled x
                // or y.
                Coordinate base = client.worldView.getAnchor(-1026242128);
                // Uses the same opcode and field order as action 15, but the last short is the
                // active setting's renderPriority instead of a player index. No camera target is
                // set.
                if (16 == action) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 73);
                    packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1823933780) ? 1 : 0, 1778666934);
                    packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -14);
                    packet.buffer.writeIntLE(638029347 * Config.selectedItemWidget);
                    packet.buffer.writeShortAdd(client.selectedItemId * 714698331, -316663632);
                    packet.buffer.writeShortBE(Cleanup.activeSetting.renderPriority * -123837609, -1066481243);
                    client.connection.sendPacket(packet, (byte) -8);
                }
                // Actions 1008 to 1012 go straight to DisplaySettings.dispatchOption, with no
                // marker and no packet.
                if ((1008 == action) || (1009 == action) || (1010 == action) || (1011 == action) || (1012 == action)) {
                    DisplaySettings.dispatchOption(action, identifier, localX);
                }
                // Sends the world position, the identifier and the selected item's id, slot and
                // widget, then aims the camera at the local tile.
                if (action == 17) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode116, client.connection.byteCounter, (byte) 37);
                    packet.buffer.writeShortBE(97548161 * base.x + localX, 2001789509);
                    packet.buffer.writeShortLE(client.selectedItemId * 714698331, -25655212);
                    packet.buffer.writeByteNegC(KeyState.modifierHeld(-1846488678) ? 1 : 0, (short) -17941);
                    packet.buffer.writeShortAdd(identifier, -1176992817);
                    packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
                    packet.buffer.writeShortBE(localY + base.y * -875526773, 1876313374);
                    packet.buffer.writeShortLE(client.selectedItemSlot * 1377212341, 388434591);
                    client.connection.sendPacket(packet, (byte) -98);
                    Tier.setCameraTarget(localX, localY, 479646076);
                }
                // Finds the widget child from local y and x; nothing happens if none is found.
                if (58 == action) {
                    ComponentFrame widget = LinkUtil.findWidgetChild(localY, localX, 1007301611);
                    if (widget != null) {
                        IntHashTable.sendItemUpdate(widget, (byte) 1);
                    }
                }
                if (action == 23) {
                    // With a positive scaled account tier and the checked flag set, the client
                    // teleports itself to the world position instead of sending anything.
                    if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                        AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, localX + 97548161 * base.x, localY + base.y * -875526773, (byte) 63);
                    } else {
                        PooledBuffer packet = ClassicMethods.openLoginSession(localX, localY, identifier, (byte) 36);
                        // For identifier 1 the packet gets a fixed trailer of camera yaw, minimap
                        // offsets, the active setting's position and constant bytes, and no click
                        // marker is set. Any other identifier sets the marker with the second
                        // colour value instead.
                        if (identifier == 1) {
                            packet.buffer.writeByte(-1);
                            packet.buffer.writeByte(-1);
                            packet.buffer.writeShortBE((int) client.cameraYaw, 1762821619);
                            packet.buffer.writeByte(57);
                            packet.buffer.writeByte(-550270295 * client.minimapAngleOffset);
                            packet.buffer.writeByte(1619870921 * client.minimapZoomOffset);
                            packet.buffer.writeByte(89);
                            Vector3 pos = Cleanup.activeSetting.getPlacement().position;
                            packet.buffer.writeShortBE((int) pos.x, -42886844);
                            packet.buffer.writeShortBE((int) pos.z, -26961109);
                            packet.buffer.writeByte(63);
                        } else {
                            client.clickX = 1130406631 * screenX;
                            client.clickY = screenY * -403106737;
                            client.clickMarkerColor = 1969379425;
                            client.clickMarkerCycle = 0;
                        }
                        client.connection.sendPacket(packet, (byte) -79);
                        Tier.setCameraTarget(localX, localY, 479646076);
                    }
                }
                // Looks up the npc holder by the low 32-bit identifier. If none is found, no
                // marker, packet or camera change happens.
                if (action == 8) {
                    ObjectHolder npcHolder = (ObjectHolder) client.npcTable.findNode(identifier);
                    if (null != npcHolder) {
                        EntityContext npc = (EntityContext) npcHolder.value;
                        client.clickX = 1130406631 * screenX;
                        client.clickY = screenY * -403106737;
                        client.clickMarkerColor = -356208446;
                        client.clickMarkerCycle = 0;
                        PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode77, client.connection.byteCounter, (byte) 29);
                        packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-2066618139) ? 1 : 0, -1748899751);
                        packet.buffer.writeShortMixed(client.selectedItemId * 714698331, (byte) -4);
                        packet.buffer.writeIntMixed(638029347 * Config.selectedItemWidget, -1857577732);
                        packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, -898825352);
                        packet.buffer.writeShortMixed(identifier, (byte) -50);
                        client.connection.sendPacket(packet, (byte) -109);
                        // The camera goes to the first entry of the npc's path arrays, not to the
                        // clicked local tile.
                        Tier.setCameraTarget(npc.pathX[0], npc.pathY[0], 479646076);
                    }
                }
                // Actions 9 to 13 and 1003 share one packet layout and differ only in opcode. The
                // opcode stays null for every other action, and the block below then does nothing.
                Opcodes npcOpcode = null;
                if (9 == action) {
                    npcOpcode = Opcodes.opcode35;
                } else if (10 == action) {
                    npcOpcode = Opcodes.opcode119;
                } else if (action == 11) {
                    npcOpcode = Opcodes.opcode21;
                } else if (action == 12) {
                    npcOpcode = Opcodes.opcode85;
                } else if (13 == action) {
                    npcOpcode = Opcodes.opcode9;
                } else if (action == 1003) {
                    npcOpcode = Opcodes.opcode4;
                }
                if (null != npcOpcode) {
                    ObjectHolder npcHolder = (ObjectHolder) client.npcTable.findNode(identifier);
                    if (null != npcHolder) {
                        EntityContext npc = (EntityContext) npcHolder.value;
                        client.clickX = 1130406631 * screenX;
                        client.clickY = screenY * -403106737;
                        client.clickMarkerColor = -356208446;
                        client.clickMarkerCycle = 0;
                        PooledBuffer packet = LoaderTask.createStreamBuffer(npcOpcode, client.connection.byteCounter, (byte) 111);
                        // The body is the identifier followed by one byte, 1 when the modifier key
                        // is held and 0 otherwise.
                        packet.buffer.writeShortLE(identifier, -1819312252);
                        packet.buffer.writeByteSub(KeyState.modifierHeld(-1878842590) ? 1 : 0, 1433402104);
                        client.connection.sendPacket(packet, (byte) -111);
                        Tier.setCameraTarget(npc.pathX[0], npc.pathY[0], 479646076);
                    }
                }
                // Uses client.players indexed by the identifier, so the identifier must be a valid
                // index into that array.
                if (15 == action) {
                    InterfaceNode player = client.players[identifier];
                    if (null != player) {
                        client.clickX = 1130406631 * screenX;
                        client.clickY = screenY * -403106737;
                        client.clickMarkerColor = -356208446;
                        client.clickMarkerCycle = 0;
                        PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.connection.byteCounter, (byte) 102);
                        packet.buffer.writeByteAdd128Alt(KeyState.modifierHeld(-1886090575) ? 1 : 0, -623930285);
                        packet.buffer.writeShortMixed(client.selectedItemSlot * 1377212341, (byte) -77);
                        packet.buffer.writeIntLE(Config.selectedItemWidget * 638029347);
                        packet.buffer.writeShortAdd(client.selectedItemId * 714698331, 986872541);
                        packet.buffer.writeShortBE(identifier, -1724656856);
                        client.connection.sendPacket(packet, (byte) -16);
                        Tier.setCameraTarget(player.pathX[0], player.pathY[0], 479646076);
                    }
                }
                // Both actions queue a menu entry with the entry's platform value; no packet is
                // sent here.
                if ((57 == action) || (1007 == action)) {
                    CacheEntry.queueMenuEntry(identifier, localY, localX, entry.platform, 1799839303);
                }
                // Runs only when no component is active, so a second action 30 does nothing while
                // the first component is still active.
                if ((30 == action) && (client.activeComponent == null)) {
                    MenuState.sendWorldPosition(localY, localX, -1588023722);
                    // Uses the same (local y, local x) lookup as actions 58 and 25; a null result
                    // leaves activeComponent null and skips the redraw.
                    client.activeComponent = LinkUtil.findWidgetChild(localY, localX, -3586687);
                    if (null != client.activeComponent) {
                        FrameUpdater.markRedraw(client.activeComponent, (byte) -24);
                    }
                }
                // Actions 44 to 53 each map to their own opcode but share the player-index and
                // modifier packet below.
                Opcodes playerOpcode = null;
                if (action == 44) {
                    playerOpcode = Opcodes.opcode38;
                } else if (45 == action) {
                    playerOpcode = Opcodes.opcode92;
                } else if (46 == action) {
                    playerOpcode = Opcodes.opcode54;
                } else if (action == 47) {
                    playerOpcode = Opcodes.opcode43;
                } else if (action == 48) {
                    playerOpcode = Opcodes.opcode115;
                } else if (49 == action) {
                    playerOpcode = Opcodes.opcode51;
                } else if (50 == action) {
                    playerOpcode = Opcodes.opcode87;
                } else if (action == 51) {
                    playerOpcode = Opcodes.opcode97;
                } else if (action == 52) {
                    playerOpcode = Opcodes.opcode27;
                } else if (53 == action) {
                    playerOpcode = Opcodes.opcode47;
                }
                if (null != playerOpcode) {
                    InterfaceNode player = client.players[identifier];
                    if (player != null) {
                        client.clickX = 1130406631 * screenX;
                        client.clickY = screenY * -403106737;
                        client.clickMarkerColor = -356208446;
                        client.clickMarkerCycle = 0;
                        PooledBuffer packet = LoaderTask.createStreamBuffer(playerOpcode, client.connection.byteCounter, (byte) 49);
                        packet.buffer.writeShortMixed(identifier, (byte) -90);
                        packet.buffer.writeByteSub(KeyState.modifierHeld(-2084891209) ? 1 : 0, 947952316);
                        client.connection.sendPacket(packet, (byte) -40);
                        Tier.setCameraTarget(player.pathX[0], player.pathY[0], 479646076);
                    }
                }
                // Sends the selected item's slot, id and widget with the world position, and marks
                // the click with the second colour value.
                if (59 == action) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = 1969379425;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode114, client.connection.byteCounter, (byte) 30);
                    packet.buffer.writeShortMixed(1377212341 * client.selectedItemSlot, (byte) -99);
                    packet.buffer.writeShortMixed(714698331 * client.selectedItemId, (byte) -2);
                    packet.buffer.writeShortLE(-875526773 * base.y + localY, 149608045);
                    packet.buffer.writeIntBE2(Config.selectedItemWidget * 638029347);
                    packet.buffer.writeShortLE(localX + 97548161 * base.x, -1801619761);
                    client.connection.sendPacket(packet, (byte) -45);
                    Tier.setCameraTarget(localX, localY, 479646076);
                }
                // Actions 18 to 22 and 1004 share one layout: identifier, world x, world y and
                // modifier byte.
                Opcodes groundOpcode = null;
                if (18 == action) {
                    groundOpcode = Opcodes.opcode24;
                } else if (action == 19) {
                    groundOpcode = Opcodes.opcode30;
                } else if (action == 20) {
                    groundOpcode = Opcodes.opcode68;
                } else if (21 == action) {
                    groundOpcode = Opcodes.opcode37;
                } else if (action == 22) {
                    groundOpcode = Opcodes.opcode28;
                } else if (action == 1004) {
                    groundOpcode = Opcodes.opcode40;
                }
                if (null != groundOpcode) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(groundOpcode, client.connection.byteCounter, (byte) 116);
                    packet.buffer.writeShortMixed(identifier, (byte) -26);
                    packet.buffer.writeShortAdd(localX + 97548161 * base.x, -484244057);
                    packet.buffer.writeShortMixed(localY + -875526773 * base.y, (byte) -1);
                    packet.buffer.writeByteNegC(KeyState.modifierHeld(-1960474765) ? 1 : 0, (short) -23009);
                    client.connection.sendPacket(packet, (byte) -109);
                    Tier.setCameraTarget(localX, localY, 479646076);
                }
                // Actions 3 to 6, 1001 and 1002 share the layout below, which sends the high half
                // of the 64-bit id.
                Opcodes objectOpcode = null;
                if (3 == action) {
                    objectOpcode = Opcodes.opcode49;
                } else if (4 == action) {
                    objectOpcode = Opcodes.opcode33;
                } else if (action == 5) {
                    objectOpcode = Opcodes.opcode80;
                } else if (action == 6) {
                    objectOpcode = Opcodes.opcode41;
                } else if (1001 == action) {
                    objectOpcode = Opcodes.opcode20;
                } else if (1002 == action) {
                    objectOpcode = Opcodes.opcode25;
                }
                if (objectOpcode != null) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(objectOpcode, client.connection.byteCounter, (byte) 113);
                    // Takes the upper 32 bits with the sign bit cleared. Example: fullId
                    // 0x0000000500000007 sends 5, while identifier holds 7.
                    packet.buffer.writeIntBE2((int) (fullId >>> 32) & 0x7fffffff);
                    packet.buffer.writeByte(KeyState.modifierHeld(-1764220770) ? 1 : 0);
                    packet.buffer.writeShortLE(localY + -875526773 * base.y, 1727826109);
                    packet.buffer.writeShortAdd(97548161 * base.x + localX, -43467241);
                    client.connection.sendPacket(packet, (byte) -36);
                    Tier.setCameraTarget(localX, localY, 479646076);
                }
                // Returns after this branch, so the targeting cancel and cached-frame redraw at
                // the end do not run for action 25.
                if (action == 25) {
                    ComponentFrame widget = LinkUtil.findWidgetChild(localY, localX, -660818468);
                    if (widget != null) {
                        TargetingState.cancelTargeting((byte) -25);
                        PacketFlags flags = client.getComponentSettings(widget);
                        // The active component's settings supply the bits and the scaled sequence
                        // number used to enter the scene.
                        SceneEnterOp.enterScene(widget, flags.getBitsI(859282083), 1706934321 * flags.sequenceNumber, (byte) -11);
                        client.targetVerb = Timer.getDisplayName(widget, -858581351);
                        if (null == client.targetVerb) {
                            // A null display name is shown as the literal text "Null".
                            client.targetVerb = "Null";
                        }
                        client.targetName = widget.infoText + MathUtil2.colorTag(16777215, 65535);
                    }
                    return;
                }
                // Has the same tier and flag check as action 23; otherwise it sends only world y
                // then world x, with no camera change.
                if (60 == action) {
                    if (-93797367 * client.accountTier > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                        AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, localX + 97548161 * base.x, localY + -875526773 * base.y, (byte) 105);
                    } else {
                        client.clickX = 1130406631 * screenX;
                        client.clickY = screenY * -403106737;
                        client.clickMarkerColor = 1969379425;
                        client.clickMarkerCycle = 0;
                        PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode66, client.connection.byteCounter, (byte) 121);
                        packet.buffer.writeShortBE(localY + -875526773 * base.y, -604487684);
                        packet.buffer.writeShortBE(localX + base.x * 97548161, 1302117315);
                        client.connection.sendPacket(packet, (byte) -9);
                    }
                }
                // Combines the selected item's fields with the high half of the id and the world
                // position, in the order shown.
                if (action == 2) {
                    client.clickX = 1130406631 * screenX;
                    client.clickY = screenY * -403106737;
                    client.clickMarkerColor = -356208446;
                    client.clickMarkerCycle = 0;
                    PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode59, client.connection.byteCounter, (byte) 112);
                    packet.buffer.writeShortLE(1377212341 * client.selectedItemSlot, -860618349);
                    packet.buffer.writeByte(KeyState.modifierHeld(-1855252851) ? 1 : 0);
                    packet.buffer.writeIntBE2((int) (fullId >>> 32) & 0x7fffffff);
                    packet.buffer.writeShortLE(714698331 * client.selectedItemId, 1646580902);
                    packet.buffer.writeIntBE2(638029347 * Config.selectedItemWidget);
                    packet.buffer.writeShortAdd(base.x * 97548161 + localX, -1282418448);
                    packet.buffer.writeShortAdd(localY + -875526773 * base.y, 358049529);
                    client.connection.sendPacket(packet, (byte) -74);
                    Tier.setCameraTarget(localX, localY, 479646076);
                }
                // Every action except 25 reaches here, even ones that sent nothing.
                if (client.targeting) {
                    TargetingState.cancelTargeting((byte) -50);
                }
                // As in ActionController's copy of this tail: the cached frame is redrawn only when the drag cycle count is zero.
                if (LevelType.cachedFrame != null && 0 == client.dragCycle * 408667061) {
                    FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -102);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.bh(").append(')').toString());
        }
    }

    /**
     * Takes the top int from the script stack and applies it to the widget with 10 as the second
     * argument. The compound assignment moves the stored size before the read, and the read uses
     * the moved value, the order of a pop.
     */
    static final void executeScript(ComponentFrame widget, ScriptState state, int unused) {
        try {
            ReadyQueue.applyWidgetValue(widget, 10, state.indices[1560878347 * (state.size -= -1045117277)], state, -911833999);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.jm(").append(')').toString());
        }
    }

    /**
     * Pushes the scaled LoginManager.detailByte. Its step constant is the negation of the one
     * executeScript subtracts, and the write goes to the new size minus one, the order of a push.
     */
    static final void pushStaticInt(ScriptState state, int unused) {
        try {
            state.indices[1560878347 * (state.size -= 1045117277) - 1] = 859088227 * LoginManager.detailByte;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.ale(").append(')').toString());
        }
    }

    /**
     * Pops a model id, loads that model through the shared registry and pushes 1 if it is
     * two-sided, else 0, so the stack size is unchanged overall. A null model would throw here and
     * be rethrown under this method's tag.
     */
    static final void pushBoolCheck(ScriptState state, byte unused) {
        try {
            int id = state.indices[1560878347 * (state.size -= -1045117277)];
            state.indices[1560878347 * (state.size -= 1045117277) - 1] = Registry.sharedRegistry.loadModel(id, (byte) 22).isTwoSided ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("hl.ack(").append(')').toString());
        }
    }

}

package unnamed;

/**
 * Holds the right-click menu state in static fields: the entry list, the groups used for
 * sub-menus, and the geometry of the sub-menu that is showing. Nothing here is per-instance.
 */
public class ActionController {

    static int rowHeight = 950996048;
    static int menuHeight;
    static NodeCache keyedCache;
    static NodeHashTable hashCache;
    static NodeList altItemList;
    public static int altItemCount;
    public static int itemCount;

    static NodeDeque menuList;
    static QueueEntry subMenuEntry;
    public static CacheTable mapCache;

    public static boolean compact;
    static int tickCounter;
    public static boolean menuOpen = false;

    // Sizes and places the sub-menu for the given group next to the open menu, kept inside the canvas.
    static void showSubMenu(QueueEntry group, int rowY) {
        // Does nothing unless the menu is open, so the earlier sub-menu placement is kept.
        if (!menuOpen) {
            return;
        }
        PendingLoad font = SourceSelector.select(-13014278);
        int width = 0;
        for (ParamSet entry = (ParamSet) group.entries.head(-135794821); null != entry; entry = (ParamSet) group.entries.nextNode((byte) -39)) {
            int entryWidth = MenuText.entryWidth(entry, font, -1572775357);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        // Adds 8 pixels to the widest entry; a widest entry of 90 gives a width of 98. An empty
        // group still gets a width of 8.
        width += 8;
        // This height is used only for the canvas clamp below. It starts from 21, while the stored
        // sub-menu height starts from 26 or 22, so the two can differ by a few pixels.
        int height = 21 + -736424435 * rowHeight * (group.entryCount * -2127544889);
        MenuGeometry.subMenuHeight = -944707799 * ((compact ? 26 : 22) + group.entryCount * -2127544889 * (-736424435 * rowHeight));
        int x = -519239969 * Container2.posY + MenuSize.slotCounter * -1516711827;
        // If the sub-menu would run past the screen's right edge, it flips to the left of the
        // parent menu. The clamp at zero then keeps it on screen when neither side fits.
        if (x + width > 216063829 * ScreenInfo.width) {
            x = -519239969 * Container2.posY - width;
        }
        if (x < 0) {
            x = 0;
        }
        // The font's top margin cancels out in compact mode, so y is always rowY - 20 there.
        // Otherwise y is rowY - 30 + topMargin; with a margin of 12 and rowY 100, y is 82.
        int y = 1 + (rowY - (compact ? 1 + (font.topMargin * 1607388555 + 20) : 31) + 1607388555 * font.topMargin);
        // The bottom clamp runs first and the top clamp second, so a sub-menu taller than the
        // canvas is pinned at y = 0 and overflows downward.
        if (height + y > CanvasInfo.height * -1922271379) {
            y = CanvasInfo.height * -1922271379 - height;
        }
        if (y < 0) {
            y = 0;
        }
        // The placement is stored in shared fields rather than returned. discardPending and
        // flushPending repaint exactly this rectangle, so the four values must stay in step.
        ModeType.counter = x * 1515056061;
        menuHeight = 1157886003 * y;
        LayoutState.instanceCount = -820617915 * width;
        // Setting the group last marks the sub-menu as shown. It stays null if the menu was closed
        // on entry.
        subMenuEntry = group;
    }

    static PendingLoad selectSource() {
        PendingLoad source;
        // Compact mode uses the session font only when both it and the shared buffer are present.
        // clearCaches nulls both, which forces the fallback.
        if (compact) {
            if (CacheIndexLoader.sharedBuffer != null && SessionState.pendingLoad != null) {
                source = SessionState.pendingLoad;
            } else {
                source = ViewportWidget.helper;
            }
        } else {
            source = ViewportWidget.helper;
        }
        // Side effect: rowHeight follows whichever font was picked last. showSubMenu reads it for
        // its row spacing.
        rowHeight = source.topMargin * -658211849 + source.bottomMargin * -243744291;
        return source;
    }

    static void addEntry(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        // New entries are refused while the menu is open or once the count reaches 506. -1 for
        // actionFlags selects the client default.
        if (menuOpen || itemCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.defaultFlag;
        Dispatcher.dispatch(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag), (byte) -126);
    }

    /**
     * Closes the menu, repaints the area it covered and drops the current action, so
     * getCurrentAction returns null afterward.
     */
    public static void resetOverlay() {
        GameCanvas.resetSession(-1423947092);
        menuOpen = false;
        ObjectCache3.markOverlappingRects(Container2.posY * -519239969, TextBuffer.originY * 636209721, MenuSize.slotCounter * -1516711827, MenuExtent.timerState * -925716517, 733434512);
        Status.loader = null;
        Channel.pool = null;
    }

    public static void clearCaches() {
        FontResources.primary = null;
        TileType.cachedTable = null;
        mapCache = null;
        ResourceSlotTask.cachedTexture = null;
        ResourceLoader.sharedCache = null;
        CachedArchive.defaultSettings = null;
        ParamUtil.modelCache = null;
        TextureLookup.lookupCache = null;
        CacheIndexLoader.sharedBuffer = null;
        SessionState.pendingLoad = null;
    }

    public static void releaseShared() {
        ResourcePool.release(1930495202);
        SharedState.instance = null;
    }

    static void dispatchAction(ParamSet present, int clickX, int clickY) {
        if (null == present || present == menuList.sentinel) {
            return;
        }
        int buildNum = present.buildNumber * 1992680387;
        int idField = present.revision * -981920141;
        int action = present.flags * -427411413;
        // typeId keeps only the low 32 bits of the same product that timestamp keeps in full.
        int typeId = (int) (-655849857195648419L * present.size);
        long timestamp = present.size * -655849857195648419L;
        // Action codes of 2000 and above are folded onto the base codes, so 2016 is handled
        // exactly like 16.
        if (action >= 2000) {
            action -= 2000;
        }
        // Most packets below add buildNum and idField to this coordinate's x and y. The values
        // sent are therefore offsets from the current coordinate rather than the raw entry fields.
        Coordinate coordinate = client.coordinates.current(-1238947303);
        if (action == 16) {
            client.clickX = 1130406631 * clickX;
            client.clickY = -403106737 * clickY;
            client.clickKind = -356208446;
            client.clickFlag = 0;
            // The order of the put calls is the packet layout. Moving or dropping one changes what
            // the receiver decodes.
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.uiQueue.outBuffer, (byte) 94);
            packet.buffer.putFlag(ModeCheck.isEnabled(-1998588240) ? 1 : 0, -1361438298);
            packet.buffer.putValueA(1377212341 * client.anchorA, (byte) -125);
            packet.buffer.putValueB(638029347 * Config.scrollX, (byte) 117);
            packet.buffer.putValueC(714698331 * client.anchorB, -1749469916);
            packet.buffer.putIndex(Cleanup.activeSetting.activeId * -123837609, -1600483005);
            client.uiQueue.submit(packet, (byte) -6);
        }
        // The action tests are separate ifs rather than an else-chain. Each code matches at most
        // one branch, and the shared tail at the end runs for every code except 25.
        if (action == 1008 || action == 1009 || 1010 == action || 1011 == action || 1012 == action) {
            ImageNode.handleMenuAction(action, typeId, buildNum, -1739341704);
        }
        if (action == 17) {
            client.clickX = clickX * 1130406631;
            client.clickY = clickY * -403106737;
            client.clickKind = -356208446;
            client.clickFlag = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode116, client.uiQueue.outBuffer, (byte) 103);
            packet.buffer.putIndex(buildNum + 97548161 * coordinate.x, -1624579838);
            packet.buffer.putValueD(client.anchorB * 714698331, -1747065476);
            packet.buffer.putBit(ModeCheck.isEnabled(-1771423024) ? 1 : 0, (short) -8961);
            packet.buffer.putValueC(typeId, 1302689955);
            packet.buffer.putValueF(Config.scrollX * 638029347, -1315326301);
            packet.buffer.putIndex(idField + coordinate.y * -875526773, 269223257);
            packet.buffer.putValueD(client.anchorA * 1377212341, -400719578);
            client.uiQueue.submit(packet, (byte) -64);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        if (58 == action) {
            ComponentFrame frame = LinkUtil.findWidgetChild(idField, buildNum, 1296067581);
            if (frame != null) {
                IntHashTable.sendItemUpdate(frame, (byte) 1);
            }
        }
        if (action == 23) {
            // When there are pending entries and the flag is set, this moves straight to the tile
            // and sends no packet.
            if (-93797367 * client.pendingCount > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.activeKind, 97548161 * coordinate.x + buildNum, coordinate.y * -875526773 + idField, (byte) 108);
            } else {
                PooledBuffer packet = ClassicMethods.openLoginSession(buildNum, idField, typeId, (byte) -58);
                // typeId 1 adds extra fields and leaves the click state alone. Any other value
                // records the click instead.
                if (typeId == 1) {
                    packet.buffer.putSmall(-1, (byte) 48);
                    packet.buffer.putSmall(-1, (byte) -14);
                    packet.buffer.putIndex((int) client.heldA, 1167260722);
                    packet.buffer.putSmall(57, (byte) 4);
                    packet.buffer.putSmall(client.heldB * -550270295, (byte) 67);
                    packet.buffer.putSmall(1619870921 * client.heldC, (byte) -26);
                    packet.buffer.putSmall(89, (byte) 69);
                    Vector3 position = Cleanup.activeSetting.currentPosition().x;
                    packet.buffer.putIndex((int) position.x, 2038550669);
                    packet.buffer.putIndex((int) position.y, 355852169);
                    packet.buffer.putSmall(63, (byte) -62);
                } else {
                    client.clickX = clickX * 1130406631;
                    client.clickY = clickY * -403106737;
                    client.clickKind = 1969379425;
                    client.clickFlag = 0;
                }
                client.uiQueue.submit(packet, (byte) -5);
                Tier.setCameraTarget(buildNum, idField, 479646076);
            }
        }
        if (action == 8) {
            // Objects are looked up by typeId. If none is found, nothing is sent, not even the
            // click state.
            ObjectHolder dummy = (ObjectHolder) client.objects.get(typeId);
            if (null != dummy) {
                EntityContext entity = (EntityContext) dummy.value;
                client.clickX = clickX * 1130406631;
                client.clickY = -403106737 * clickY;
                client.clickKind = -356208446;
                client.clickFlag = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode77, client.uiQueue.outBuffer, (byte) 113);
                packet.buffer.putFlag(ModeCheck.isEnabled(-2085321360) ? 1 : 0, 1900125648);
                packet.buffer.putValueA(client.anchorB * 714698331, (byte) -12);
                packet.buffer.putValueG(638029347 * Config.scrollX, 396942054);
                packet.buffer.putValueD(1377212341 * client.anchorA, -73814689);
                packet.buffer.putValueA(typeId, (byte) -44);
                client.uiQueue.submit(packet, (byte) -118);
                // The camera targets the entity's first tile, so tileXs and tileYs must hold at
                // least one element.
                Tier.setCameraTarget(entity.tileXs[0], entity.tileYs[0], 479646076);
            }
        }
        Opcodes objOpcode = null;
        if (9 == action) {
            objOpcode = Opcodes.opcode35;
        } else if (10 == action) {
            objOpcode = Opcodes.opcode119;
        } else if (action == 11) {
            objOpcode = Opcodes.opcode21;
        } else if (action == 12) {
            objOpcode = Opcodes.opcode85;
        } else if (13 == action) {
            objOpcode = Opcodes.opcode9;
        } else if (action == 1003) {
            objOpcode = Opcodes.opcode4;
        }
        if (null != objOpcode) {
            ObjectHolder dummy = (ObjectHolder) client.objects.get(typeId);
            if (null != dummy) {
                EntityContext entity = (EntityContext) dummy.value;
                client.clickX = clickX * 1130406631;
                client.clickY = clickY * -403106737;
                client.clickKind = -356208446;
                client.clickFlag = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(objOpcode, client.uiQueue.outBuffer, (byte) 71);
                packet.buffer.putValueD(typeId, -1339044596);
                packet.buffer.putFlagB(ModeCheck.isEnabled(-2047991216) ? 1 : 0, -30510257);
                client.uiQueue.submit(packet, (byte) -80);
                Tier.setCameraTarget(entity.tileXs[0], entity.tileYs[0], 479646076);
            }
        }
        if (15 == action) {
            // typeId indexes the npc array directly. A value outside its bounds throws rather than
            // being skipped.
            InterfaceNode dummy = client.npcs[typeId];
            if (null != dummy) {
                client.clickX = clickX * 1130406631;
                client.clickY = clickY * -403106737;
                client.clickKind = -356208446;
                client.clickFlag = 0;
                // Action 15 shares action 16's opcode and layout, but sends the npc's index in
                // place of the active setting's id.
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode99, client.uiQueue.outBuffer, (byte) 52);
                packet.buffer.putFlag(ModeCheck.isEnabled(-1898797227) ? 1 : 0, -847954542);
                packet.buffer.putValueA(client.anchorA * 1377212341, (byte) -41);
                packet.buffer.putValueB(Config.scrollX * 638029347, (byte) 11);
                packet.buffer.putValueC(client.anchorB * 714698331, -763381945);
                packet.buffer.putIndex(typeId, 1434725004);
                client.uiQueue.submit(packet, (byte) -86);
                Tier.setCameraTarget(dummy.tileXs[0], dummy.tileYs[0], 479646076);
            }
        }
        if (action == 57 || 1007 == action) {
            CacheEntry.queueMenuEntry(typeId, idField, buildNum, present.platform, 1187349151);
        }
        // This only takes effect when no hover entity is held, so a second action 30 is ignored
        // until hoverEntity is cleared.
        if (30 == action && client.hoverEntity == null) {
            MenuState.sendWorldPosition(idField, buildNum, -874377589);
            client.hoverEntity = LinkUtil.findWidgetChild(idField, buildNum, 781974194);
            if (null != client.hoverEntity) {
                FrameUpdater.markRedraw(client.hoverEntity, (byte) -16);
            }
        }
        Opcodes npcOpcode = null;
        if (action == 44) {
            npcOpcode = Opcodes.opcode38;
        } else if (45 == action) {
            npcOpcode = Opcodes.opcode92;
        } else if (46 == action) {
            npcOpcode = Opcodes.opcode54;
        } else if (action == 47) {
            npcOpcode = Opcodes.opcode43;
        } else if (action == 48) {
            npcOpcode = Opcodes.opcode115;
        } else if (49 == action) {
            npcOpcode = Opcodes.opcode51;
        } else if (50 == action) {
            npcOpcode = Opcodes.opcode87;
        } else if (action == 51) {
            npcOpcode = Opcodes.opcode97;
        } else if (action == 52) {
            npcOpcode = Opcodes.opcode27;
        } else if (53 == action) {
            npcOpcode = Opcodes.opcode47;
        }
        if (null != npcOpcode) {
            InterfaceNode dummy = client.npcs[typeId];
            if (dummy != null) {
                client.clickX = 1130406631 * clickX;
                client.clickY = -403106737 * clickY;
                client.clickKind = -356208446;
                client.clickFlag = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(npcOpcode, client.uiQueue.outBuffer, (byte) 115);
                packet.buffer.putValueA(typeId, (byte) -76);
                packet.buffer.putFlagB(ModeCheck.isEnabled(-1858852035) ? 1 : 0, 895540520);
                client.uiQueue.submit(packet, (byte) -77);
                Tier.setCameraTarget(dummy.tileXs[0], dummy.tileYs[0], 479646076);
            }
        }
        if (59 == action) {
            client.clickX = 1130406631 * clickX;
            client.clickY = clickY * -403106737;
            client.clickKind = 1969379425;
            client.clickFlag = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode114, client.uiQueue.outBuffer, (byte) 110);
            packet.buffer.putValueA(1377212341 * client.anchorA, (byte) -108);
            packet.buffer.putValueA(714698331 * client.anchorB, (byte) -29);
            packet.buffer.putValueD(-875526773 * coordinate.y + idField, 642527945);
            packet.buffer.putValueF(Config.scrollX * 638029347, -767007592);
            packet.buffer.putValueD(buildNum + 97548161 * coordinate.x, -795968760);
            client.uiQueue.submit(packet, (byte) -116);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        Opcodes playerOpcode = null;
        if (18 == action) {
            playerOpcode = Opcodes.opcode24;
        } else if (action == 19) {
            playerOpcode = Opcodes.opcode30;
        } else if (action == 20) {
            playerOpcode = Opcodes.opcode68;
        } else if (21 == action) {
            playerOpcode = Opcodes.opcode37;
        } else if (action == 22) {
            playerOpcode = Opcodes.opcode28;
        } else if (action == 1004) {
            playerOpcode = Opcodes.opcode40;
        }
        if (null != playerOpcode) {
            client.clickX = clickX * 1130406631;
            client.clickY = -403106737 * clickY;
            client.clickKind = -356208446;
            client.clickFlag = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(playerOpcode, client.uiQueue.outBuffer, (byte) 105);
            packet.buffer.putValueA(typeId, (byte) -17);
            packet.buffer.putValueC(buildNum + coordinate.x * 97548161, -522471339);
            packet.buffer.putValueA(-875526773 * coordinate.y + idField, (byte) -80);
            packet.buffer.putBit(ModeCheck.isEnabled(-1814455140) ? 1 : 0, (short) 12185);
            client.uiQueue.submit(packet, (byte) -54);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        Opcodes worldOpcode = null;
        if (action == 3) {
            worldOpcode = Opcodes.opcode49;
        } else if (4 == action) {
            worldOpcode = Opcodes.opcode33;
        } else if (action == 5) {
            worldOpcode = Opcodes.opcode80;
        } else if (action == 6) {
            worldOpcode = Opcodes.opcode41;
        } else if (1001 == action) {
            worldOpcode = Opcodes.opcode20;
        } else if (1002 == action) {
            worldOpcode = Opcodes.opcode25;
        }
        if (worldOpcode != null) {
            client.clickX = 1130406631 * clickX;
            client.clickY = -403106737 * clickY;
            client.clickKind = -356208446;
            client.clickFlag = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(worldOpcode, client.uiQueue.outBuffer, (byte) 75);
            // Only the upper half of timestamp is sent, with its sign bit cleared.
            // 0x0000000500000009 sends 5.
            packet.buffer.putValueF((int) (timestamp >>> 32) & 0x7fffffff, -131269749);
            packet.buffer.putSmall(ModeCheck.isEnabled(-2083908202) ? 1 : 0, (byte) -69);
            packet.buffer.putValueD(idField + -875526773 * coordinate.y, -72863601);
            packet.buffer.putValueC(97548161 * coordinate.x + buildNum, 1332226265);
            client.uiQueue.submit(packet, (byte) -38);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        if (25 == action) {
            ComponentFrame frame = LinkUtil.findWidgetChild(idField, buildNum, -283035204);
            if (frame != null) {
                VoiceList.clearVoices((byte) 27);
                PacketFlags gameFrame = client.resolveEntity(frame);
                SceneEnterOp.enterScene(frame, gameFrame.getBitsI(2094497663), 1706934321 * gameFrame.sequenceNumber, (byte) -14);
                client.hoverLabel = Timer.getDisplayName(frame, -858581351);
                if (null == client.hoverLabel) {
                    // If the display name is missing, the literal text "Null" is shown.
                    client.hoverLabel = "Null";
                }
                client.hoverText = frame.infoText + DisplayUtil.colorTag(16777215, 65535);
            }
            // Returns early, so action 25 skips the voice clearing and redraw tail below.
            return;
        }
        if (60 == action) {
            if (-93797367 * client.pendingCount > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.activeKind, buildNum + 97548161 * coordinate.x, idField + -875526773 * coordinate.y, (byte) 60);
            } else {
                client.clickX = 1130406631 * clickX;
                client.clickY = clickY * -403106737;
                client.clickKind = 1969379425;
                client.clickFlag = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode66, client.uiQueue.outBuffer, (byte) 70);
                packet.buffer.putIndex(idField + -875526773 * coordinate.y, -654500905);
                packet.buffer.putIndex(buildNum + coordinate.x * 97548161, 1284863863);
                client.uiQueue.submit(packet, (byte) -66);
            }
        }
        if (action == 2) {
            client.clickX = clickX * 1130406631;
            client.clickY = clickY * -403106737;
            client.clickKind = -356208446;
            client.clickFlag = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode59, client.uiQueue.outBuffer, (byte) 127);
            packet.buffer.putValueD(1377212341 * client.anchorA, -1769304388);
            packet.buffer.putSmall(ModeCheck.isEnabled(-1909933198) ? 1 : 0, (byte) 28);
            packet.buffer.putValueF((int) (timestamp >>> 32) & 0x7fffffff, -1482671503);
            packet.buffer.putValueD(714698331 * client.anchorB, -139301276);
            packet.buffer.putValueF(638029347 * Config.scrollX, -1367026810);
            packet.buffer.putValueC(coordinate.x * 97548161 + buildNum, 336070842);
            packet.buffer.putValueC(idField + -875526773 * coordinate.y, 357342322);
            client.uiQueue.submit(packet, (byte) -32);
            Tier.setCameraTarget(buildNum, idField, 479646076);
        }
        // This tail runs after every other action code, including ones that matched no branch.
        if (client.busy) {
            VoiceList.clearVoices((byte) 80);
        }
        if (LevelType.cachedFrame != null && client.menuFrames * 408667061 == 0) {
            FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -72);
        }
    }

    /**
     * Does exactly what resetOverlay does, down to the same field clears.
     */
    public static void clearPanelState() {
        GameCanvas.resetSession(-1418975805);
        menuOpen = false;
        ObjectCache3.markOverlappingRects(Container2.posY * -519239969, TextBuffer.originY * 636209721, MenuSize.slotCounter * -1516711827, MenuExtent.timerState * -925716517, 2102997717);
        Status.loader = null;
        Channel.pool = null;
    }

    /**
     * Appends the entry to the menu list and files it under a group named by its platform, reusing
     * a group where one is found.
     */
    static void insertAction(ParamSet present) {
        if (present == null) {
            return;
        }
        menuList.pushEntry(present, (byte) 1);
        itemCount += 197805889;
        QueueEntry group = null;
        // Only unstable entries with a non-empty platform share groups. Every other entry gets a
        // fresh group that is never registered in hashCache, so no later entry can join it.
        if (!present.stable && !"".equals(present.platform)) {
            long groupUid = present.timestamp * 4645677283609253011L;
            // Steps through hash collisions until a group with the same name turns up. A uid match
            // alone is not enough.
            for (group = (QueueEntry) hashCache.findNode(groupUid); group != null && !group.name.equals(present.platform); group = (QueueEntry) hashCache.findCurrent(2108263855)) {
            }
            if (null == group) {
                group = (QueueEntry) keyedCache.getAndTouch(groupUid);
                // A cached group under the same uid but with another name is discarded and
                // replaced by a new one.
                if (group != null && !group.name.equals(present.platform)) {
                    group = null;
                }
                if (null == group) {
                    group = new QueueEntry(present.platform);
                }
                // A group recovered from keyedCache is registered in hashCache again, so later
                // entries with this uid find it on the first lookup.
                hashCache.addNode(group, groupUid);
                altItemCount += 117380455;
            }
        } else {
            group = new QueueEntry(present.platform);
            altItemCount += 117380455;
        }
        // The group is handed on only when the entry was inserted or merged.
        if (group.insertOrMergeChecked(present, 2077964024)) {
            DefinitionKey.addOrMerge(group, 187306495);
        }
    }

    /**
     * Empties the group, then links it just before the first listed group on the same side as its
     * first key. With no match, it goes to the end of the list.
     */
    static void addMenuGroup(QueueEntry group) {
        int matched = 0;
        group.clearEntries((byte) 26);
        for (QueueEntry candidate = (QueueEntry) altItemList.head(-135794821); candidate != null; candidate = (QueueEntry) altItemList.nextNode((byte) 2)) {
            if (SceneUtil.isSameSide(group.firstKeyChecked(985043794), candidate.firstKeyChecked(985043794), -229279521)) {
                App.linkBefore(group, candidate, (byte) -2);
                matched = 1;
                break;
            }
        }
        if (matched == 0) {
            altItemList.insertLast(group, (byte) 1);
        }
    }

    /**
     * Has the same behaviour as addMenuGroup.
     */
    static void addMenuGroupAlt(QueueEntry group) {
        int matched = 0;
        group.clearEntries((byte) -39);
        for (QueueEntry candidate = (QueueEntry) altItemList.head(-135794821); candidate != null; candidate = (QueueEntry) altItemList.nextNode((byte) 61)) {
            if (SceneUtil.isSameSide(group.firstKeyChecked(985043794), candidate.firstKeyChecked(985043794), -1848938163)) {
                App.linkBefore(group, candidate, (byte) -30);
                matched = 1;
                break;
            }
        }
        if (matched == 0) {
            altItemList.insertLast(group, (byte) 1);
        }
    }

    /**
     * Has the same rules as addEntry and differs only in the last argument passed to dispatch.
     */
    static void addEntryAlt(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        if (menuOpen || itemCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.defaultFlag;
        Dispatcher.dispatch(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag), (byte) -97);
    }

    /**
     * Has the same rules as addEntry and differs only in the last argument passed to dispatch.
     */
    static void appendEntry(String label, String option, int actionFlags, int param1, int param2, long typeId, int buildNum, int revNum, boolean disabled, boolean platformEntry, long timestamp, boolean stateFlag) {
        if (menuOpen || itemCount * -1057601343 >= 506) {
            return;
        }
        int resolvedFlags = actionFlags != -1 ? actionFlags : 712984599 * client.defaultFlag;
        Dispatcher.dispatch(new ParamSet(label, option, resolvedFlags, param1, param2, typeId, buildNum, revNum, disabled, platformEntry, timestamp, stateFlag), (byte) -6);
    }

    /**
     * Does nothing without a shown sub-menu. Otherwise it forgets the sub-menu and repaints the
     * rectangle that showSubMenu recorded.
     */
    static void discardPending() {
        if (subMenuEntry == null) {
            return;
        }
        subMenuEntry = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, menuHeight * 733514491, LayoutState.instanceCount * 1845210509, 677160217 * MenuGeometry.subMenuHeight, 614425718);
    }

    /**
     * Passes each queued entry whose action code is a modifier code to the cleanup step.
     */
    static void processQueue() {
        for (ParamSet queued = (ParamSet) menuList.firstX(394073679); queued != null; queued = (ParamSet) menuList.nextCursor(-2060794198)) {
            if (Component2.isModifierCode(-427411413 * queued.flags, 1669545013)) {
                EntityCleaner.cleanup(queued, (short) -16886);
            }
        }
    }

    /**
     * Has the same behaviour as discardPending.
     */
    static void flushPending() {
        if (subMenuEntry == null) {
            return;
        }
        subMenuEntry = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, menuHeight * 733514491, LayoutState.instanceCount * 1845210509, 677160217 * MenuGeometry.subMenuHeight, 2030224733);
    }

    /**
     * Returns null after resetOverlay or clearPanelState until something sets it again.
     */
    public static ParamSet getCurrentAction() {
        return Status.loader;
    }
}

package unnamed;

// Static popup-menu state, the handling of chosen menu actions and the placement of the menu
// and its submenus. Stored values are scaled by fixed multipliers; reads and writes apply the
// matching factors.
public class ActionController {
    static int GameState2 = 950996048;
    public static boolean menuOpen = false;
    static QueueEntry secondaryMenu;
    static int tickCounter;
    public static int scrollPosition;
    static NodeList actorList;
    static CircularList groupList;
    static int secondaryY;
    public static int altItemCount;
    static boolean useGroupList = false;
    static int shadeOffset;
    public static boolean compact;
    /**
     * Carries out one chosen menu entry at mouse position mx, my. Positions are only recorded as
     * click markers and are never used to choose the target.
     */
    static void processOption(ParamSet entry, int mx, int my) {
        // The list's sentinel is its own head node, not a chosen entry. A null entry or the
        // sentinel does nothing at all, not even the targeting reset or redraw at the end.
        if (null != entry && entry != actorList.sentinel) {
            // param0 and param1 are scene-local. Every packet adds the floor base to them, but
            // enterScene always gets the local pair. For example, with baseX 3200 and param0 10,
            // the packet carries 3210 and enterScene gets 10.
            int param0 = entry.buildNumber * 1992680387;
            int param1 = entry.revision * -981920141;
            int entryType = entry.flags * -427411413;
            // The identifier is only the low 32 bits of the unscaled size. The object handlers
            // below need the full 64-bit value kept in targetTag.
            int identifier = (int) (-655849857195648419L * entry.size);
            long targetTag = entry.size * -655849857195648419L;
            // Types of 2000 or more are folded onto their base type, so 2003 runs the same handler
            // as 3 and 3001 the same as 1001. This is why the base and 2000-offset forms never
            // need separate branches.
            if (entryType >= 2000) {
                entryType -= 2000;
            }
            Coordinate floorPos = client.worldView.getBase(-1225669173);
            // Each block below tests its own set of types, so one entry runs at most one handler.
            // Every handler that records a click sets clickCycle to 0 and reads mx and my scaled
            // by the same factors.
            if (entryType == 16) {
                client.clickX = 1130406631 * mx;
                client.clickY = -403106737 * my;
                client.clickState = -356208446;
                client.clickCycle = 0;
                // Type 16 targets the local player by index, using the same packet layout as type
                // 15. Unlike type 15, it never calls enterScene.
                PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnPlayer, client.connection.cipher, (byte) 61);
                // A modifier flag is always sent as 1 while the key is held and 0 otherwise. Each
                // opcode uses its own byte transform for it.
                buf.buffer.writeByteAdd(KeyState.modifierHeld(-1828086892) ? 1 : 0, 1775846943);
                buf.buffer.writeShortAdd(1377212341 * client.selectedSlot, (byte) -96);
                buf.buffer.writeIntMiddleEndian(638029347 * Config.selectedComponent, (byte) 80);
                buf.buffer.writeShortAddLittleEndian(714698331 * client.selectedItemId, 745398876);
                buf.buffer.writeShort(GameContext.localPlayer.index * -123837609, -1466240056);
                client.connection.send(buf, (byte) -22);
            }
            // Types 1008 to 1012 are all passed on together, with the type, identifier and param0.
            if (entryType == 1008 || entryType == 1009 || 1010 == entryType || 1011 == entryType || 1012 == entryType) {
                ImageNode.handleExtraOption(entryType, identifier, param0, -1829107273);
            }
            if (entryType == 17) {
                client.clickX = mx * 1130406631;
                client.clickY = my * -403106737;
                client.clickState = -356208446;
                client.clickCycle = 0;
                PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnGroundItem, client.connection.cipher, (byte) 106);
                buf.buffer.writeShort(97548161 * floorPos.baseX + param0, -956594310);
                buf.buffer.writeShortLittleEndian(client.selectedItemId * 714698331, -1845770365);
                buf.buffer.writeByteNegate(KeyState.modifierHeld(-2114491501) ? 1 : 0, (short) 680);
                buf.buffer.writeShortAddLittleEndian(identifier, 1227488051);
                buf.buffer.writeInt(Config.selectedComponent * 638029347, -1490761850);
                buf.buffer.writeShort(param1 + floorPos.baseY * -875526773, 161070060);
                buf.buffer.writeShortLittleEndian(client.selectedSlot * 1377212341, -1689311086);
                client.connection.send(buf, (byte) -51);
                SceneEnterOp.enterScene(param0, param1, 479646076);
            }
            if (58 == entryType) {
                ComponentFrame frame = LinkUtil.findWidgetChild(param1, param0, 461978218);
                if (frame != null) {
                    GameCanvasHelper.sendItemUpdate(frame, (byte) 1);
                }
            }
            if (entryType == 23) {
                // Staff above level 0 with the flag set are moved directly, and nothing is sent.
                // The click marker is also left as it was.
                if (-93797367 * client.staffLevel > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                    AppearanceDefinition.debugTeleport(GameContext.localPlayer.plane, 97548161 * floorPos.baseX + param0, floorPos.baseY * -875526773 + param1, (byte) 87);
                } else {
                    PooledBuffer buf = ClassicMethods.openLoginSession(param0, param1, identifier, (byte) 5);
                    // An identifier of 1 appends the minimap angle, zoom and offset, the local
                    // model's x and z, and fixed bytes. It does not record the click marker. Any
                    // other identifier records the click instead and sends the session buffer
                    // unchanged.
                    if (identifier == 1) {
                        buf.buffer.writeByte(-1, (byte) -46);
                        buf.buffer.writeByte(-1, (byte) 58);
                        buf.buffer.writeShort((int) client.minimapAngle, 13011016);
                        buf.buffer.writeByte(57, (byte) 30);
                        buf.buffer.writeByte(client.minimapZoom * -550270295, (byte) -83);
                        buf.buffer.writeByte(1619870921 * client.minimapOffset, (byte) -7);
                        buf.buffer.writeByte(89, (byte) 84);
                        Vector3 cameraPos = GameContext.localPlayer.getModel().position;
                        buf.buffer.writeShort((int) cameraPos.x, 564513009);
                        buf.buffer.writeShort((int) cameraPos.z, 1762488902);
                        buf.buffer.writeByte(63, (byte) 100);
                    } else {
                        client.clickX = mx * 1130406631;
                        client.clickY = my * -403106737;
                        client.clickState = 1969379425;
                        client.clickCycle = 0;
                    }
                    // This send and the enterScene call are shared by both identifier branches.
                    client.connection.send(buf, (byte) -5);
                    SceneEnterOp.enterScene(param0, param1, 479646076);
                }
            }
            if (entryType == 8) {
                // If the npc is gone, no packet is sent and no click is recorded.
                ObjectHolder holder = (ObjectHolder) client.npcs.get(identifier);
                if (null != holder) {
                    EntityContext obj = (EntityContext) holder.entity;
                    client.clickX = mx * 1130406631;
                    client.clickY = -403106737 * my;
                    client.clickState = -356208446;
                    client.clickCycle = 0;
                    PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnNpc, client.connection.cipher, (byte) 89);
                    buf.buffer.writeByteAdd(KeyState.modifierHeld(-1817285566) ? 1 : 0, -384835717);
                    buf.buffer.writeShortAdd(client.selectedItemId * 714698331, (byte) -31);
                    buf.buffer.writeIntInverseMiddleEndian(638029347 * Config.selectedComponent, 1436830547);
                    buf.buffer.writeShortLittleEndian(1377212341 * client.selectedSlot, 223650661);
                    buf.buffer.writeShortAdd(identifier, (byte) -82);
                    client.connection.send(buf, (byte) -66);
                    // The scene is entered at the first path entry of the npc, not at param0 and
                    // param1.
                    SceneEnterOp.enterScene(obj.pathX[0], obj.pathY[0], 479646076);
                }
            }
            // Types 9 to 13 and 1003 map to npc options one to six in order.
            Opcodes operation = null;
            if (9 == entryType) {
                operation = Opcodes.npcOption1;
            } else if (10 == entryType) {
                operation = Opcodes.npcOption2;
            } else if (entryType == 11) {
                operation = Opcodes.npcOption3;
            } else if (entryType == 12) {
                operation = Opcodes.npcOption4;
            } else if (13 == entryType) {
                operation = Opcodes.npcOption5;
            } else if (entryType == 1003) {
                operation = Opcodes.npcOption6;
            }
            if (null != operation) {
                ObjectHolder holder = (ObjectHolder) client.npcs.get(identifier);
                if (null != holder) {
                    EntityContext obj = (EntityContext) holder.entity;
                    client.clickX = mx * 1130406631;
                    client.clickY = my * -403106737;
                    client.clickState = -356208446;
                    client.clickCycle = 0;
                    PooledBuffer buf = LoaderTask.createPacket(operation, client.connection.cipher, (byte) 99);
                    buf.buffer.writeShortLittleEndian(identifier, 569048602);
                    buf.buffer.writeByteSubtract(KeyState.modifierHeld(-2035867045) ? 1 : 0, -1368541836);
                    client.connection.send(buf, (byte) -7);
                    SceneEnterOp.enterScene(obj.pathX[0], obj.pathY[0], 479646076);
                }
            }
            if (15 == entryType) {
                // If the player slot is empty, nothing happens. The identifier is used as an index
                // into client.players without a bounds check.
                InterfaceNode player = client.players[identifier];
                if (null != player) {
                    client.clickX = mx * 1130406631;
                    client.clickY = my * -403106737;
                    client.clickState = -356208446;
                    client.clickCycle = 0;
                    PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnPlayer, client.connection.cipher, (byte) 86);
                    buf.buffer.writeByteAdd(KeyState.modifierHeld(-1964262061) ? 1 : 0, 312244260);
                    buf.buffer.writeShortAdd(client.selectedSlot * 1377212341, (byte) -10);
                    buf.buffer.writeIntMiddleEndian(Config.selectedComponent * 638029347, (byte) 106);
                    buf.buffer.writeShortAddLittleEndian(client.selectedItemId * 714698331, -902636253);
                    buf.buffer.writeShort(identifier, -432195104);
                    client.connection.send(buf, (byte) -58);
                    SceneEnterOp.enterScene(player.pathX[0], player.pathY[0], 479646076);
                }
            }
            // Types 57 and 1007 carry the entry's platform value along with the ids.
            if (entryType == 57 || 1007 == entryType) {
                CacheEntry.queueMenuEntry(identifier, param1, param0, entry.platform, 826535680);
            }
            // Type 30 only acts when no component is already active, so a second click leaves the
            // current one in place.
            if (30 == entryType && client.activeComponent == null) {
                MenuState.sendWorldPosition(param1, param0, -1631293955);
                client.activeComponent = LinkUtil.findWidgetChild(param1, param0, 1406701585);
                if (null != client.activeComponent) {
                    FrameUpdater.markRedraw(client.activeComponent, (byte) -116);
                }
            }
            // Types 44 to 53 map to player options one to ten in order.
            Opcodes playerOperation = null;
            if (entryType == 44) {
                playerOperation = Opcodes.playerOption1;
            } else if (45 == entryType) {
                playerOperation = Opcodes.playerOption2;
            } else if (46 == entryType) {
                playerOperation = Opcodes.playerOption3;
            } else if (entryType == 47) {
                playerOperation = Opcodes.playerOption4;
            } else if (entryType == 48) {
                playerOperation = Opcodes.playerOption5;
            } else if (49 == entryType) {
                playerOperation = Opcodes.playerOption6;
            } else if (50 == entryType) {
                playerOperation = Opcodes.playerOption7;
            } else if (entryType == 51) {
                playerOperation = Opcodes.playerOption8;
            } else if (entryType == 52) {
                playerOperation = Opcodes.playerOption9;
            } else if (53 == entryType) {
                playerOperation = Opcodes.playerOption10;
            }
            if (null != playerOperation) {
                InterfaceNode player = client.players[identifier];
                if (player != null) {
                    client.clickX = 1130406631 * mx;
                    client.clickY = -403106737 * my;
                    client.clickState = -356208446;
                    client.clickCycle = 0;
                    PooledBuffer buf = LoaderTask.createPacket(playerOperation, client.connection.cipher, (byte) 79);
                    buf.buffer.writeShortAdd(identifier, (byte) -54);
                    buf.buffer.writeByteSubtract(KeyState.modifierHeld(-1820506065) ? 1 : 0, 126814043);
                    client.connection.send(buf, (byte) -103);
                    SceneEnterOp.enterScene(player.pathX[0], player.pathY[0], 479646076);
                }
            }
            if (59 == entryType) {
                client.clickX = 1130406631 * mx;
                client.clickY = my * -403106737;
                client.clickState = 1969379425;
                client.clickCycle = 0;
                PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnTile, client.connection.cipher, (byte) 121);
                buf.buffer.writeShortAdd(1377212341 * client.selectedSlot, (byte) -66);
                buf.buffer.writeShortAdd(714698331 * client.selectedItemId, (byte) -78);
                buf.buffer.writeShortLittleEndian(-875526773 * floorPos.baseY + param1, -131315171);
                buf.buffer.writeInt(Config.selectedComponent * 638029347, -1538823921);
                buf.buffer.writeShortLittleEndian(param0 + 97548161 * floorPos.baseX, 101433797);
                client.connection.send(buf, (byte) -13);
                SceneEnterOp.enterScene(param0, param1, 479646076);
            }
            // Types 18 to 22 and 1004 map to ground item options one to six in order.
            Opcodes groundItemOperation = null;
            if (18 == entryType) {
                groundItemOperation = Opcodes.groundItemOption1;
            } else if (entryType == 19) {
                groundItemOperation = Opcodes.groundItemOption2;
            } else if (entryType == 20) {
                groundItemOperation = Opcodes.groundItemOption3;
            } else if (21 == entryType) {
                groundItemOperation = Opcodes.groundItemOption4;
            } else if (entryType == 22) {
                groundItemOperation = Opcodes.groundItemOption5;
            } else if (entryType == 1004) {
                groundItemOperation = Opcodes.groundItemOption6;
            }
            if (null != groundItemOperation) {
                client.clickX = mx * 1130406631;
                client.clickY = -403106737 * my;
                client.clickState = -356208446;
                client.clickCycle = 0;
                PooledBuffer buf = LoaderTask.createPacket(groundItemOperation, client.connection.cipher, (byte) 56);
                buf.buffer.writeShortAdd(identifier, (byte) -9);
                buf.buffer.writeShortAddLittleEndian(param0 + floorPos.baseX * 97548161, -362969345);
                buf.buffer.writeShortAdd(-875526773 * floorPos.baseY + param1, (byte) -23);
                buf.buffer.writeByteNegate(KeyState.modifierHeld(-2112556982) ? 1 : 0, (short) -4829);
                client.connection.send(buf, (byte) -83);
                SceneEnterOp.enterScene(param0, param1, 479646076);
            }
            // Types 3 to 6, 1001 and 1002 map to object options one to six in order.
            Opcodes objectOperation = null;
            if (entryType == 3) {
                objectOperation = Opcodes.objectOption1;
            } else if (4 == entryType) {
                objectOperation = Opcodes.objectOption2;
            } else if (entryType == 5) {
                objectOperation = Opcodes.objectOption3;
            } else if (entryType == 6) {
                objectOperation = Opcodes.objectOption4;
            } else if (1001 == entryType) {
                objectOperation = Opcodes.objectOption5;
            } else if (1002 == entryType) {
                objectOperation = Opcodes.objectOption6;
            }
            if (objectOperation != null) {
                client.clickX = 1130406631 * mx;
                client.clickY = -403106737 * my;
                client.clickState = -356208446;
                client.clickCycle = 0;
                PooledBuffer buf = LoaderTask.createPacket(objectOperation, client.connection.cipher, (byte) 74);
                // the object id sits in the upper half of the tag
                buf.buffer.writeInt((int) (targetTag >>> 32) & 0x7fffffff, 1582339847);
                buf.buffer.writeByte(KeyState.modifierHeld(-2102799286) ? 1 : 0, (byte) 92);
                buf.buffer.writeShortLittleEndian(param1 + -875526773 * floorPos.baseY, -173186462);
                buf.buffer.writeShortAddLittleEndian(97548161 * floorPos.baseX + param0, 1169597551);
                client.connection.send(buf, (byte) -106);
                SceneEnterOp.enterScene(param0, param1, 479646076);
            }
            if (25 == entryType) {
                ComponentFrame clickedFrame = LinkUtil.findWidgetChild(param1, param0, 1620818429);
                if (clickedFrame != null) {
                    // Any earlier targeting is cancelled before the new one starts, so only one is
                    // ever active.
                    TargetingState.cancelTargeting((byte) 31);
                    PacketFlags flags = client.getComponentFlags(clickedFrame);
                    ComponentTargeting.startTargeting(clickedFrame, flags.getFlags(404085068), 1706934321 * flags.targetParam, (byte) -66);
                    client.selectedAction = Timer.getDisplayName(clickedFrame, -858581351);
                    if (null == client.selectedAction) {
                        // A missing display name is shown as the literal text "Null", so
                        // selectedAction is never left null.
                        client.selectedAction = "Null";
                    }
                    // The colour tag is appended after the label.
                    client.selectedTarget = clickedFrame.label + DisplayUtil.colorTag(16777215, 65535);
                }
                // Type 25 returns here, found frame or not. This skips the resetOnAction cancel
                // and the cached-frame redraw at the end, so the targeting just started is not
                // cancelled again.
                return;
            }
            if (60 == entryType) {
                if (-93797367 * client.staffLevel > 0 && MessageDispatcher.checkFlag(-1719621531)) {
                    AppearanceDefinition.debugTeleport(GameContext.localPlayer.plane, param0 + 97548161 * floorPos.baseX, param1 + -875526773 * floorPos.baseY, (byte) 68);
                } else {
                    client.clickX = 1130406631 * mx;
                    client.clickY = my * -403106737;
                    client.clickState = 1969379425;
                    client.clickCycle = 0;
                    PooledBuffer buf = LoaderTask.createPacket(Opcodes.tileOption, client.connection.cipher, (byte) 21);
                    buf.buffer.writeShort(param1 + -875526773 * floorPos.baseY, -847291035);
                    buf.buffer.writeShort(param0 + floorPos.baseX * 97548161, -1945218295);
                    client.connection.send(buf, (byte) -40);
                }
            }
            if (entryType == 2) {
                client.clickX = mx * 1130406631;
                client.clickY = my * -403106737;
                client.clickState = -356208446;
                client.clickCycle = 0;
                PooledBuffer buf = LoaderTask.createPacket(Opcodes.itemOnObject, client.connection.cipher, (byte) 26);
                buf.buffer.writeShortLittleEndian(1377212341 * client.selectedSlot, 1959329917);
                buf.buffer.writeByte(KeyState.modifierHeld(-1807068075) ? 1 : 0, (byte) 27);
                // The object id is taken from the upper half of the tag and masked to 31 bits, the
                // same way as in the object options, so the written int is never negative.
                buf.buffer.writeInt((int) (targetTag >>> 32) & 0x7fffffff, 40332664);
                buf.buffer.writeShortLittleEndian(714698331 * client.selectedItemId, -620241706);
                buf.buffer.writeInt(638029347 * Config.selectedComponent, 1586597866);
                buf.buffer.writeShortAddLittleEndian(floorPos.baseX * 97548161 + param0, -75229931);
                buf.buffer.writeShortAddLittleEndian(param1 + -875526773 * floorPos.baseY, -428093310);
                client.connection.send(buf, (byte) 0);
                SceneEnterOp.enterScene(param0, param1, 479646076);
            }
            // This runs after every type except 25, including types that matched no handler.
            if (client.resetOnAction) {
                TargetingState.cancelTargeting((byte) 111);
            }
            // The cached frame is redrawn only when no drag is in progress.
            if (LevelType.cachedFrame != null && client.dragCycle * 408667061 == 0) {
                FrameUpdater.markRedraw(LevelType.cachedFrame, (byte) -72);
            }
        }
    }

    /**
     * Lays out and opens the main menu centred horizontally on style, with its top at arg1. Both
     * are clamped to the canvas.
     */
    static void positionMenu(int style, int arg1) {
        // When DEFAULT_TU is disabled, a menu with one entry is never opened. A menu with two
        // entries is not opened either when filtering is on and the first entry is the cancel
        // label.
        if (!ModelData.DEFAULT_TU.enabled) {
            if (scrollPosition * -1057601343 == 1) {
                return;
            }
            if (DebugFlags.filterMenu && -1057601343 * scrollPosition == 2 && Base64Table.firstEntry.text.equals(TextLookup.cancelLabel.get(ComparatorConfig.language, (byte) 62))) {
                return;
            }
        }
        PendingLoad font = Mode3.resolveCurrent(-1066826756);
        // The width starts at the title's width, so a menu is never narrower than its title even
        // if every entry is shorter.
        int calcWidth = font.stringWidth(TextLookup.menuTitle.get(ComparatorConfig.language, (byte) 74), 1047386354);
        int calcHeight;
        if (!useGroupList) {
            for (ParamSet entry = (ParamSet) actorList.first(872682046); null != entry; entry = (ParamSet) actorList.next(-874267002)) {
                int nameWidth = EntityTemplate.measureEntry(entry, font, -1572775357);
                if (nameWidth > calcWidth) {
                    calcWidth = nameWidth;
                }
            }
            calcWidth += 8;
            // calcHeight is 21 plus one row per entry and is used only for clamping. The stored
            // menuHeight uses 26 or 22 instead of 21, depending on compact.
            calcHeight = -736424435 * GameState2 * (scrollPosition * -1057601343) + 21;
            PacedTimerBase.menuHeight = (-1057601343 * scrollPosition * (-736424435 * GameState2) + (compact ? 26 : 22)) * -7228333;
        } else {
            for (QueueEntry submenu = (QueueEntry) groupList.first(-135794821); null != submenu; submenu = (QueueEntry) groupList.next((byte) -36)) {
                int iconWidth;
                // a group with a single entry is measured as that entry
                if (1 == -2127544889 * submenu.entryCount) {
                    iconWidth = EntityTemplate.measureEntry((ParamSet) ((CodecBase) submenu.entries.head).value, font, -1572775357);
                } else {
                    iconWidth = SubmenuLayout.measureWidth(submenu, font, 1225272898);
                }
                if (iconWidth > calcWidth) {
                    calcWidth = iconWidth;
                }
            }
            calcWidth += 8;
            calcHeight = GameState2 * -736424435 * (-44812713 * altItemCount) + 21;
            PacedTimerBase.menuHeight = (((compact ? 26 : 22) + -736424435 * GameState2 * (altItemCount * -44812713))) * -7228333;
        }
        // Together with the earlier 8, this pads the widest text by 18. For example, a widest text
        // of 100 gives 118, and style 50 gives 50 - 59 = -9, which is clamped to 0.
        calcWidth += 10;
        int left = style - calcWidth / 2;
        // The right edge is clamped before the left. A menu wider than the canvas therefore ends
        // up at 0 and overflows on the right. The vertical clamp follows the same order.
        if (left + calcWidth > 216063829 * client.canvasWidth) {
            left = 216063829 * client.canvasWidth - calcWidth;
        }
        if (left < 0) {
            left = 0;
        }
        int accY = arg1;
        if (accY + calcHeight > Archive.canvasHeight * -1922271379) {
            accY = -1922271379 * Archive.canvasHeight - calcHeight;
        }
        if (accY < 0) {
            accY = 0;
        }
        Container2.menuX = left * -1828702945;
        DateFormats.menuY = accY * 200606729;
        EntryCategory.menuWidth = calcWidth * 1410578789;
        // shadeOffset is an integer from 0 to 23 before scaling.
        shadeOffset = ((int) (Math.random() * 24.0)) * 985435639;
        // menuOpen is set only after every position and size is stored, and openWidgetMenu relies
        // on it.
        menuOpen = true;
    }

    /**
     * Same layout and open rules as positionMenu, anchored at anchorX, anchorY.
     */
    static void positionMenuAlt(int anchorX, int anchorY) {
        if (!ModelData.DEFAULT_TU.enabled) {
            if (scrollPosition * -1057601343 == 1) {
                return;
            }
            if (DebugFlags.filterMenu && -1057601343 * scrollPosition == 2 && Base64Table.firstEntry.text.equals(TextLookup.cancelLabel.get(ComparatorConfig.language, (byte) 5))) {
                return;
            }
        }
        PendingLoad fontSet = Mode3.resolveCurrent(-1930314727);
        int pendingWidth = fontSet.stringWidth(TextLookup.menuTitle.get(ComparatorConfig.language, (byte) 56), 1047386354);
        int rowHeight;
        if (!useGroupList) {
            for (ParamSet row = (ParamSet) actorList.first(-29037763); null != row; row = (ParamSet) actorList.next(-1612406320)) {
                int rowWidth = EntityTemplate.measureEntry(row, fontSet, -1572775357);
                if (rowWidth > pendingWidth) {
                    pendingWidth = rowWidth;
                }
            }
            pendingWidth += 8;
            rowHeight = -736424435 * GameState2 * (scrollPosition * -1057601343) + 21;
            PacedTimerBase.menuHeight = (-1057601343 * scrollPosition * (-736424435 * GameState2) + (compact ? 26 : 22)) * -7228333;
        } else {
            for (QueueEntry listRow = (QueueEntry) groupList.first(-135794821); null != listRow; listRow = (QueueEntry) groupList.next((byte) 29)) {
                int itemWidth;
                if (1 == -2127544889 * listRow.entryCount) {
                    itemWidth = EntityTemplate.measureEntry((ParamSet) ((CodecBase) listRow.entries.head).value, fontSet, -1572775357);
                } else {
                    itemWidth = SubmenuLayout.measureWidth(listRow, fontSet, -293033901);
                }
                if (itemWidth > pendingWidth) {
                    pendingWidth = itemWidth;
                }
            }
            pendingWidth += 8;
            rowHeight = GameState2 * -736424435 * (-44812713 * altItemCount) + 21;
            PacedTimerBase.menuHeight = (((compact ? 26 : 22) + -736424435 * GameState2 * (altItemCount * -44812713))) * -7228333;
        }
        pendingWidth += 10;
        int newX = anchorX - pendingWidth / 2;
        if (newX + pendingWidth > 216063829 * client.canvasWidth) {
            newX = 216063829 * client.canvasWidth - pendingWidth;
        }
        if (newX < 0) {
            newX = 0;
        }
        int newY = anchorY;
        if (newY + rowHeight > Archive.canvasHeight * -1922271379) {
            newY = -1922271379 * Archive.canvasHeight - rowHeight;
        }
        if (newY < 0) {
            newY = 0;
        }
        Container2.menuX = newX * -1828702945;
        DateFormats.menuY = newY * 200606729;
        EntryCategory.menuWidth = pendingWidth * 1410578789;
        shadeOffset = ((int) (Math.random() * 24.0)) * 985435639;
        menuOpen = true;
    }

    /**
     * Same layout and open rules as positionMenu, anchored at baseX, baseY.
     */
    static void positionMenuAlt2(int baseX, int baseY) {
        if (!ModelData.DEFAULT_TU.enabled) {
            if (scrollPosition * -1057601343 == 1) {
                return;
            }
            if (DebugFlags.filterMenu && -1057601343 * scrollPosition == 2 && Base64Table.firstEntry.text.equals(TextLookup.cancelLabel.get(ComparatorConfig.language, (byte) 124))) {
                return;
            }
        }
        PendingLoad worldFont = Mode3.resolveCurrent(-1783400237);
        int candidateWidth = worldFont.stringWidth(TextLookup.menuTitle.get(ComparatorConfig.language, (byte) 22), 1047386354);
        int candidateHeight;
        if (!useGroupList) {
            for (ParamSet item = (ParamSet) actorList.first(-1319806921); null != item; item = (ParamSet) actorList.next(-622134454)) {
                int measuredWidth = EntityTemplate.measureEntry(item, worldFont, -1572775357);
                if (measuredWidth > candidateWidth) {
                    candidateWidth = measuredWidth;
                }
            }
            candidateWidth += 8;
            candidateHeight = -736424435 * GameState2 * (scrollPosition * -1057601343) + 21;
            PacedTimerBase.menuHeight = ((compact ? 26 : 22) + -1057601343 * scrollPosition * (-736424435 * GameState2)) * -7228333;
        } else {
            for (QueueEntry itemData = (QueueEntry) groupList.first(-135794821); null != itemData; itemData = (QueueEntry) groupList.next((byte) 102)) {
                int entryWidth;
                if (1 == -2127544889 * itemData.entryCount) {
                    entryWidth = EntityTemplate.measureEntry((ParamSet) ((CodecBase) itemData.entries.head).value, worldFont, -1572775357);
                } else {
                    entryWidth = SubmenuLayout.measureWidth(itemData, worldFont, -290568553);
                }
                if (entryWidth > candidateWidth) {
                    candidateWidth = entryWidth;
                }
            }
            candidateWidth += 8;
            candidateHeight = GameState2 * -736424435 * (-44812713 * altItemCount) + 21;
            PacedTimerBase.menuHeight = ((compact ? 26 : 22) + -736424435 * GameState2 * (altItemCount * -44812713)) * -7228333;
        }
        candidateWidth += 10;
        int left = baseX - candidateWidth / 2;
        if (left + candidateWidth > 216063829 * client.canvasWidth) {
            left = 216063829 * client.canvasWidth - candidateWidth;
        }
        if (left < 0) {
            left = 0;
        }
        int mouseY2 = baseY;
        if (mouseY2 + candidateHeight > Archive.canvasHeight * -1922271379) {
            mouseY2 = -1922271379 * Archive.canvasHeight - candidateHeight;
        }
        if (mouseY2 < 0) {
            mouseY2 = 0;
        }
        Container2.menuX = left * -1828702945;
        DateFormats.menuY = mouseY2 * 200606729;
        EntryCategory.menuWidth = candidateWidth * 1410578789;
        shadeOffset = ((int) (Math.random() * 24.0)) * 985435639;
        menuOpen = true;
    }

    /**
     * Lays out the submenu for a group next to the open main menu. Nothing happens while the main
     * menu is closed.
     */
    static void openWidgetMenu(QueueEntry openRef, int touchX) {
        if (!menuOpen) {
            return;
        }
        PendingLoad info = Mode3.resolveCurrent(-872655091);
        int maxWidth = 0;
        // Only the group's entries are measured. There is no title, and the padding is 8 rather
        // than 18.
        for (ParamSet nxtEnt = (ParamSet) openRef.entries.first(-135794821); null != nxtEnt; nxtEnt = (ParamSet) openRef.entries.next((byte) 39)) {
            int widgetWidth = EntityTemplate.measureEntry(nxtEnt, info, -1572775357);
            if (widgetWidth > maxWidth) {
                maxWidth = widgetWidth;
            }
        }
        maxWidth += 8;
        // totalHeight is 21 plus one row per entry and is used for clamping. submenuHeight uses 26
        // or 22, depending on compact.
        int totalHeight = 21 + -736424435 * GameState2 * (openRef.entryCount * -2127544889);
        Base64Table.submenuHeight = ((compact ? 26 : 22) + openRef.entryCount * -2127544889 * (-736424435 * GameState2)) * -944707799;
        // the submenu opens to the right of the main menu, or to its left when it would not fit
        int posX = -519239969 * Container2.menuX + EntryCategory.menuWidth * -1516711827;
        if (posX + maxWidth > 216063829 * client.canvasWidth) {
            posX = -519239969 * Container2.menuX - maxWidth;
        }
        // If the submenu fits on neither side, it is pinned to the left edge.
        if (posX < 0) {
            posX = 0;
        }
        // The vertical start is derived from touchX and the font height. With height 12, this is
        // touchX - 31 + 12 + 1 = touchX - 18 when not compact, and touchX - 20 when compact,
        // whatever the height.
        int calcX = 1 + (touchX - (compact ? 1 + (info.height * 1607388555 + 20) : 31) + 1607388555 * info.height);
        // The bottom is clamped before the top, so a submenu taller than the canvas starts at 0.
        if (calcX + totalHeight > Archive.canvasHeight * -1922271379) {
            calcX = Archive.canvasHeight * -1922271379 - totalHeight;
        }
        if (calcX < 0) {
            calcX = 0;
        }
        ModeType.submenuX = posX * 1515056061;
        secondaryY = 1157886003 * calcX;
        FloatBuffer.submenuWidth = maxWidth * -820617915;
        // The group is stored last, after its position and size are set.
        secondaryMenu = openRef;
    }

}

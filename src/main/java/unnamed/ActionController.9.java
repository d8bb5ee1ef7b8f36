package unnamed;

public class ActionController
    {
	static NodeCache keyedCache;
	public static boolean menuOpen = false;
	static QueueEntry subMenuEntry;
	static int tickCounter;
	public static int itemCount;
	static NodeList menuList;
	static CircularList altItemList;
	static EntryTable hashCache;
	static int menuHeight;
	public static int altItemCount;
	public static ColorSpace mapCache;
	
	/**
	 * Does nothing if no entry is pending. Clearing the entry before the call means the rectangles
	 * are marked once per entry.
	 */
	static void flushPendingRequest()
    {
        if(subMenuEntry == null)
            return;
        subMenuEntry = null;
        ObjectCache3.markOverlappingRects(1986799509 * ModeType.counter, menuHeight * 733514491, FloatBuffer.instanceCount * 1845210509, 677160217 * StepState.pendingStep, 745056781);
    }
    
    static void handleMenuAction(ParamSet entry, int x, int y)
    {
    	// A null entry or the list's head sentinel is not a real menu row, so nothing is sent and
    	// no click state changes.
    	if(null == entry || entry == menuList.head)
    		return;
    	
        int entryX = entry.buildNumber * 1992680387;
        int entryY = entry.revision * -981920141;
        int opcode = entry.flags * -427411413;
        // targetId is the low 32 bits of packedKey, since both come from the same product. If
        // packedKey were 0x0000000500000007, targetId would be 7 and the location branches would
        // write 5 from the upper half.
        int targetId = (int) (-655849857195648419L * entry.size);
        long packedKey = entry.size * -655849857195648419L;
        // Opcodes from 2000 upwards map back onto the base range
        if (opcode >= 2000)
           opcode -= 2000;

        // World coordinates in the packets below are the player's origin plus the entry's local x
        // and y.
        Coordinate origin = client.worldView.getPlayerCoord(27521328);
        if (opcode == 16)
        {
        	client.clickX = 1130406631 * x;
            client.clickY = -403106737 * y;
            client.clickTarget = -356208446;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_ACTOR, client.outbound.connection, (byte) 112);
            packet.buffer.writeFlag(GameClient.isSettingEnabled(-2051876992) ? 1 : 0, 61534190);
            packet.buffer.writeByteValue(1377212341 * client.hoverX, (byte) -3);
            packet.buffer.writeCoordA(638029347 * Config.hoverPlane, (byte) 8);
            packet.buffer.writeIntA(714698331 * client.hoverY, -1447167218);
            packet.buffer.writeInt(Cleanup.activeSetting.renderPriority * -123837609, -1089794078);
            client.outbound.send(packet, (byte) -11);
        }

        // These five codes are handed off whole, with the target id and entry x.
        if (opcode == 1008 || opcode == 1009 || 1010 == opcode || 1011 == opcode || 1012 == opcode)
            ImageNode.handleCode(opcode, targetId, entryX, 157866711);

        if (opcode == 17)
        {
            client.clickX = x * 1130406631;
            client.clickY = y * -403106737;
            client.clickTarget = -356208446;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_TILE_TARGET, client.outbound.connection, (byte) 103);
            packet.buffer.writeInt(97548161 * origin.x + entryX, 342915636);
            packet.buffer.writeIntB(client.hoverY * 714698331, 1660734153);
            packet.buffer.writeShortValue(GameClient.isSettingEnabled(-1801753394) ? 1 : 0, (short) 20576);
            packet.buffer.writeIntA(targetId, -1985692932);
            packet.buffer.writeIntC(Config.hoverPlane * 638029347, 1578169747);
            packet.buffer.writeInt(entryY + origin.y * -875526773, -1556829371);
            packet.buffer.writeIntB(client.hoverX * 1377212341, 989009245);
            client.outbound.send(packet, (byte) -18);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        if (58 == opcode)
        {
        	ComponentFrame frame = LinkUtil.findWidgetChild(entryY, entryX, 2077907184);
            if (frame != null)
            	IntHashTable.sendItemUpdate(frame, (byte) 1);
        }

        if (opcode == 23)
        {
            // With busyCount above zero and the flag set, this teleports locally and sends
            // nothing, so no click position is recorded.
            if (-93797367 * client.busyCount > 0 && ModeCheck.checkFlag(-1719621531))
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, 97548161 * origin.x + entryX, origin.y * -875526773 + entryY, (byte) 102);
            else
            {
                PooledBuffer packet = ClassicMethods.openLoginSession(entryX, entryY, targetId, (byte) -14);
                // targetId 1 appends extra fields to the session packet and records no click. Any
                // other value records the click position instead.
                if (targetId == 1)
                {
                    packet.buffer.writeSmall(-1, (byte) 13);
                    packet.buffer.writeSmall(-1, (byte) 22);
                    packet.buffer.writeInt((int) client.chatFlags, 194337725);
                    packet.buffer.writeSmall(57, (byte) 68);
                    packet.buffer.writeSmall(client.chatCount * -550270295, (byte) 64);
                    packet.buffer.writeSmall(1619870921 * client.chatIndex, (byte) -4);
                    packet.buffer.writeSmall(89, (byte) 68);
                    Coordinate3 pos = Cleanup.activeSetting.getLocalPlayer().position;
                    packet.buffer.writeInt((int) pos.x, 1545768498);
                    packet.buffer.writeInt((int) pos.z, 1428019061);
                    packet.buffer.writeSmall(63, (byte) 16);
                }
                else
                {
                    client.clickX = x * 1130406631;
                    client.clickY = y * -403106737;
                    // The walk-style branches (23, 59, 60) store this clickTarget value. All other
                    // branches store the other one.
                    client.clickTarget = 1969379425;
                    client.clickMode = 0;
                }
                client.outbound.send(packet, (byte) -93);
                Tier.setCameraTarget(entryX, entryY, 479646076);
            }
        }

        if (opcode == 8)
        {
        	// Nothing is sent when the id is not in entityTable. The camera uses the entity's
        	// first tile, so tilesX and tilesY must not be empty.
        	ObjectHolder holder = (ObjectHolder)client.entityTable.findObject(targetId);
            if (null != holder)
            {
                EntityContext model = (EntityContext) holder.value;
                client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickTarget = -356208446;
                client.clickMode = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_ENTITY, client.outbound.connection, (byte) 79);
                packet.buffer.writeFlag(GameClient.isSettingEnabled(-1898714327) ? 1 : 0, -1604131627);
                packet.buffer.writeByteValue(client.hoverY * 714698331, (byte) -21);
                packet.buffer.writeIntD(638029347 * Config.hoverPlane, -1978343977);
                packet.buffer.writeIntB(1377212341 * client.hoverX, -1915813918);
                packet.buffer.writeByteValue(targetId, (byte) -88);
                client.outbound.send(packet, (byte) -37);
                Tier.setCameraTarget(model.tilesX[0], model.tilesY[0], 479646076);
            }
        } 

        Opcodes op1 = null;
        if (9 == opcode)
            op1 = Opcodes.ENTITY_OPTION_1;
        else if (10 == opcode)
            op1 = Opcodes.ENTITY_OPTION_2;
        else if (opcode == 11)
            op1 = Opcodes.ENTITY_OPTION_3;
        else if (opcode == 12)
            op1 = Opcodes.ENTITY_OPTION_4;
        else if (13 == opcode)
            op1 = Opcodes.ENTITY_OPTION_5;
        else if (opcode == 1003)
            op1 = Opcodes.ENTITY_OPTION_6;
        if (null != op1)
        {
        	ObjectHolder holder = (ObjectHolder) client.entityTable.findObject(targetId);
            if (null != holder)
            {
            	EntityContext model = (EntityContext) holder.value;
            	client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickTarget = -356208446;
                client.clickMode = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(op1, client.outbound.connection, (byte) 75);
                packet.buffer.writeIntB(targetId, 551402895);
                packet.buffer.writeFlagB(GameClient.isSettingEnabled(-1917394255) ? 1 : 0, -1959357227);
                client.outbound.send(packet, (byte) -122);
                Tier.setCameraTarget(model.tilesX[0], model.tilesY[0], 479646076);
            }
        } 

        if (15 == opcode)
        {
        	// targetId indexes npcs directly and must lie within the array. An empty slot sends
        	// nothing.
        	InterfaceNode npc = client.npcs[targetId];
            if (null != npc)
            {
                client.clickX = x * 1130406631;
                client.clickY = y * -403106737;
                client.clickTarget = -356208446;
                client.clickMode = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_ACTOR, client.outbound.connection, (byte) 90);
                packet.buffer.writeFlag(GameClient.isSettingEnabled(-2039049027) ? 1 : 0, 1760421906);
                packet.buffer.writeByteValue(client.hoverX * 1377212341, (byte) -31);
                packet.buffer.writeCoordA(Config.hoverPlane * 638029347, (byte) 113);
                packet.buffer.writeIntA(client.hoverY * 714698331, -226961726);
                packet.buffer.writeInt(targetId, 1293047368);
                client.outbound.send(packet, (byte) -72);
                Tier.setCameraTarget(npc.tilesX[0], npc.tilesY[0], 479646076);
            }
        } 

        // Both codes queue the entry with its platform field rather than sending a packet here.
        if (opcode == 57 || 1007 == opcode)
            CacheEntry.queueMenuEntry(targetId, entryY, entryX, entry.platform, 1373387367);

        // Only opens a frame when none is pending, so a second click cannot replace the frame
        // already chosen.
        if (30 == opcode && client.pendingFrame == null)
        {
            MenuState.sendWorldPosition(entryY, entryX, -1252720017);
            client.pendingFrame = LinkUtil.findWidgetChild(entryY, entryX, -279401514);
            if (null != client.pendingFrame)
                FrameUpdater.markRedraw(client.pendingFrame, (byte) -38);
        }

        Opcodes op2 = null;
        if (opcode == 44)
            op2 = Opcodes.NPC_OPTION_1;
        else if (45 == opcode)
            op2 = Opcodes.NPC_OPTION_2;
        else if (46 == opcode)
            op2 = Opcodes.NPC_OPTION_3;
        else if (opcode == 47)
            op2 = Opcodes.NPC_OPTION_4;
        else if (opcode == 48)
            op2 = Opcodes.NPC_OPTION_5;
        else if (49 == opcode)
            op2 = Opcodes.NPC_OPTION_6;
        else if (50 == opcode)
            op2 = Opcodes.NPC_OPTION_7;
        else if (opcode == 51)
            op2 = Opcodes.NPC_OPTION_8;
        else if (opcode == 52)
            op2 = Opcodes.NPC_OPTION_9;
        else if (53 == opcode)
            op2 = Opcodes.NPC_OPTION_10;
        if (null != op2)
        {
        	InterfaceNode npc = client.npcs[targetId];
            if (npc != null)
            {
                client.clickX = 1130406631 * x;
                client.clickY = -403106737 * y;
                client.clickTarget = -356208446;
                client.clickMode = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(op2, client.outbound.connection, (byte) 54);
                packet.buffer.writeByteValue(targetId, (byte) -107);
                packet.buffer.writeFlagB(GameClient.isSettingEnabled(-1982659006) ? 1 : 0, -1079166783);
                client.outbound.send(packet, (byte) -66);
                Tier.setCameraTarget(npc.tilesX[0], npc.tilesY[0], 479646076);
            }
        } 

        if (59 == opcode)
        {
            client.clickX = 1130406631 * x;
            client.clickY = y * -403106737;
            client.clickTarget = 1969379425;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_TILE, client.outbound.connection, (byte) 27);
            packet.buffer.writeByteValue(1377212341 * client.hoverX, (byte) -41);
            packet.buffer.writeByteValue(714698331 * client.hoverY, (byte) -127);
            packet.buffer.writeIntB(-875526773 * origin.y + entryY, 2100378843);
            packet.buffer.writeIntC(Config.hoverPlane * 638029347, -1828425813);
            packet.buffer.writeIntB(entryX + 97548161 * origin.x, 511886482);
            client.outbound.send(packet, (byte) -60);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        Opcodes op3 = null;
        if (18 == opcode)
            op3 = Opcodes.TILE_OPTION_1;
        else if (opcode == 19)
            op3 = Opcodes.TILE_OPTION_2;
        else if (opcode == 20)
            op3 = Opcodes.TILE_OPTION_3;
        else if (21 == opcode)
            op3 = Opcodes.TILE_OPTION_4;
        else if (opcode == 22)
            op3 = Opcodes.TILE_OPTION_5;
        else if (opcode == 1004)
            op3 = Opcodes.TILE_OPTION_6;
        if (null != op3)
        {
            client.clickX = x * 1130406631;
            client.clickY = -403106737 * y;
            client.clickTarget = -356208446;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(op3, client.outbound.connection, (byte) 35);
            packet.buffer.writeByteValue(targetId, (byte) -73);
            packet.buffer.writeIntA(entryX + origin.x * 97548161, -1637142310);
            packet.buffer.writeByteValue(-875526773 * origin.y + entryY, (byte) -91);
            packet.buffer.writeShortValue(GameClient.isSettingEnabled(-2138983971) ? 1 : 0, (short) 7385);
            client.outbound.send(packet, (byte) -110);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        Opcodes op4 = null;
        if (opcode == 3)
            op4 = Opcodes.LOCATION_OPTION_1;
        else if (4 == opcode)
            op4 = Opcodes.LOCATION_OPTION_2;
        else if (opcode == 5)
            op4 = Opcodes.LOCATION_OPTION_3;
        else if (opcode == 6)
            op4 = Opcodes.LOCATION_OPTION_4;
        else if (1001 == opcode)
            op4 = Opcodes.LOCATION_OPTION_5;
        else if (1002 == opcode)
            op4 = Opcodes.LOCATION_OPTION_6;
        if (op4 != null)
        {
            client.clickX = 1130406631 * x;
            client.clickY = -403106737 * y;
            client.clickTarget = -356208446;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(op4, client.outbound.connection, (byte) 54);
            // Sends the upper 32 bits of packedKey with the sign bit cleared, so the field is
            // never negative. The low half has already gone out as targetId.
            packet.buffer.writeIntC((int) (packedKey >>> 32) & 0x7fffffff, 569554559);
            packet.buffer.writeSmall(GameClient.isSettingEnabled(-1896426729) ? 1 : 0, (byte) 58);
            packet.buffer.writeIntB(entryY + -875526773 * origin.y, -1615335494);
            packet.buffer.writeIntA(97548161 * origin.x + entryX, -2062207133);
            client.outbound.send(packet, (byte) -118);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        if (25 == opcode)
        {
        	ComponentFrame frame = LinkUtil.findWidgetChild(entryY, entryX, 373654333);
            if (frame != null)
            {
                VoiceList.clearAll((byte) 81);
                PacketFlags flags = client.getFlagsFor(frame);
                SceneEnterOp.enterScene(frame, flags.getBitsI(2016965198), 1706934321 * flags.sequenceNumber, (byte) -4);
                client.targetName = Timer.getDisplayName(frame, -858581351);
                // A frame without a display name gets the literal "Null", so targetName is never
                // left null after this action.
                if (null == client.targetName)
                    client.targetName = "Null";
                client.targetInfo = frame.infoText + DisplayUtil.colorTag(16777215, 65535);
            }
            return;
        }

        // Unlike the other tile branches, this one sends no camera target.
        if (60 == opcode)
            if (-93797367 * client.busyCount > 0 && ModeCheck.checkFlag(-1719621531))
                AppearanceDefinition.debugTeleport(Cleanup.activeSetting.plane, entryX + 97548161 * origin.x, entryY + -875526773 * origin.y, (byte) 93);
            else
            {
                client.clickX = 1130406631 * x;
                client.clickY = y * -403106737;
                client.clickTarget = 1969379425;
                client.clickMode = 0;
                PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.TILE_ACTION, client.outbound.connection, (byte) 94);
                packet.buffer.writeInt(entryY + -875526773 * origin.y, 1007017072);
                packet.buffer.writeInt(entryX + origin.x * 97548161, -1293031320);
                client.outbound.send(packet, (byte) -114);
            }

        if (opcode == 2)
        {
            client.clickX = x * 1130406631;
            client.clickY = y * -403106737;
            client.clickTarget = -356208446;
            client.clickMode = 0;
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.SELECTED_ON_LOCATION, client.outbound.connection, (byte) 62);
            packet.buffer.writeIntB(1377212341 * client.hoverX, 741702938);
            packet.buffer.writeSmall(GameClient.isSettingEnabled(-1812400405) ? 1 : 0, (byte) -64);
            packet.buffer.writeIntC((int) (packedKey >>> 32) & 0x7fffffff, -1107019942);
            packet.buffer.writeIntB(714698331 * client.hoverY, 1432422340);
            packet.buffer.writeIntC(638029347 * Config.hoverPlane, 1999606276);
            packet.buffer.writeIntA(origin.x * 97548161 + entryX, 351324412);
            packet.buffer.writeIntA(entryY + -875526773 * origin.y, -31349776);
            client.outbound.send(packet, (byte) -72);
            Tier.setCameraTarget(entryX, entryY, 479646076);
        }

        // Every branch above falls through to here, except the early exits at the top and for
        // opcode 25.
        if(client.voicesPending)
            VoiceList.clearAll((byte) -9);
        
        // The focused frame is redrawn only when the menuFrames product is zero.
        if(FrameFocus.focusedFrame != null && client.menuFrames * 408667061 == 0)
            FrameUpdater.markRedraw(FrameFocus.focusedFrame, (byte) -64);
    }
    
    /**
     * Drops the shared static references so the next use has to build them again.
     */
    public static void clearCaches2()
    {
        SlotTable.sharedSource = null;
        TileType.cachedTable = null;
        mapCache = null;
        ResourceSlotTask.cachedTexture = null;
        ResourceLoader.sharedCache = null;
        CachedArchive.defaultSettings = null;
        ParamUtil.modelCache = null;
        TextureLookup.blocked = null;
        CacheIndexLoader.sharedBuffer = null;
        SessionState.pendingLoad = null;
    }
    
    /**
     * Codes below 1000 order before codes of 1000 and up. Among low codes, a special a wins and a
     * special b loses. Any other same-band pair returns true. Example: (5, 1001) gives true and
     * (1001, 5) gives false. The B, C and D copies apply the identical rule.
     */
    static boolean isOrderedBeforeA(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2077977131))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2084509066))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }
    
    static boolean isOrderedBeforeB(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2105714417))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2098209060))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }
    
    static boolean isOrderedBeforeC(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2114851067))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2133813030))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }
    
    static boolean isOrderedBeforeD(int a, int b)
    {
    	 if(b >= 1000 && a < 1000)
    		 return true;

         if(b < 1000 && a < 1000)
         {
             if(ObjectCache3.isSpecialCode(a, -2078294923))
                 return true;
             if(ObjectCache3.isSpecialCode(b, -2070814048))
                 return false;
             return true;
         }

         if(b >= 1000 && a >= 1000)
             return true;

         return false;
    }
    
    /**
     * These are the opcodes that handleMenuAction answers with a SELECTED_ON_* packet (2, 8, 15,
     * 16, 17, 59), plus 58. The B and C copies hold the same set.
     */
    static boolean isSpecialActionA(int opcode)
    {
    	return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 || 16 == opcode || 58 == opcode;
    }
    
    static boolean isSpecialActionB(int opcode)
    {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 ||  16 == opcode || 58 == opcode;
    }
    
    static boolean isSpecialActionC(int opcode)
    {
        return 59 == opcode || opcode == 2 || 8 == opcode || 17 == opcode || opcode == 15 ||  16 == opcode || 58 == opcode;
    }
    
    /**
     * Returns null when the option bit is unset and no cached objects exist. A configured string
     * wins only if it is non-blank: whitespace-only counts as absent.
     */
    static String getOptionText(ComponentFrame frame, int option)
    {
        if(!client.getFlagsFor(frame).isBitSet(option, -757173898) && null == frame.cachedObjectsS)
            return null;
        if(null != frame.stringParams && frame.stringParams.length > option && null != frame.stringParams[option] && frame.stringParams[option].trim().length() != 0)
            return frame.stringParams[option];
        // With hidden names shown, an unnamed option gets a placeholder such as "Hidden-3" instead
        // of null.
        if(client.showHiddenNames)
            return "Hidden-" + option;
        return null;
    }
    
    /**
     * Entries with more than one pending item are stored in keyedCache under their timestamp and
     * emptied. Then every counter and list is cleared, and the menu is marked closed last.
     */
    public static void resetPending()
    {
        for(QueueEntry entry = (QueueEntry)altItemList.head(-135794821); null != entry; entry = (QueueEntry)altItemList.nextNode((byte) -38))
            if(entry.pendingCount * -2127544889 > 1)
            {
                entry.pendingCount = 0;
                keyedCache.put(entry, ((ParamSet)((CodecBase) entry.entries.node).previous).timestamp * 4645677283609253011L);
                entry.entries.reset(334292107);
            }
        altItemCount = 0;
        itemCount = 0;
        menuList.removeAllNodes(-916560864);
        hashCache.flush((byte) -11);
        altItemList.clear(2093992876);
        menuOpen = false;
    }
    
    // Samples the segment in tenths and returns the first fraction at which it meets the ground,
    // refined recursively while depth allows, or -1 if it never does
	static float traceLineHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth)
    {
        float dx = endX - startX;
        float dy = endY - startY;
        float dz = endZ - startZ;
        float prevX = 0.0F;
        float prevY = 0.0F;
        float prevZ = 0.0F;
        Context context = client.worldView.getContext((short) 261);
        // Takes eleven samples from t = 0 to about 1.0. The 1.1 bound keeps the last sample even
        // if the float steps of 0.1 drift just past 1.0.
        for(float t = 0.0F; t < 1.1F; t += 0.1F)
        {
            float px = dx * t + startX;
            float py = dy * t + startY;
            float pz = startZ + t * dz;
            // Tiles are 512 units wide, so a coordinate of 1536 falls in tile 3. Samples on tile
            // row or column 0, or beyond the world size, are skipped rather than treated as a hit.
            int tileX = (int) px >> 9;
            int tileZ = (int) pz >> 9;
            if(tileX > 0 && tileZ > 0 && tileX < client.worldView.getSizeX(-436927276) && tileZ < client.worldView.getSizeY(-1218068193))
            {
                int level = Cleanup.activeSetting.plane;
                // A tile flagged with bit 2 on grid 1 is tested against the next level up. The
                // level < 3 guard keeps the index within layers.
                if(level < 3 && (client.worldView.getTileSet(949339383).flagGrid[1][tileX][tileZ] & 2) != 0)
                    level++;
                // A hit is the first sample whose y passes the ground height at its x and z.
                if(context.layers[level].heightAt((int) px, (int) pz, 1895869584) < py)
                {
                    // With depth left, the search repeats between the previous sample and this
                    // one. The sub-result is then scaled into that tenth: a refine result of 0.5
                    // at t = 0.3 gives 0.25.
                    if(depth >= 2)
                        return (t - 0.1F + RayTrace.refineHit(prevX, prevY, prevZ, px, py, pz, depth - 1, (byte) -93) * 0.1F);
                    else
                        return t;
                }
            } 
            // Remembered so the next hit can be refined from the last sample that did not hit.
            prevX = px;
            prevY = py;
            prevZ = pz;
        }
        return -1.0F;
    }
    
	/**
	 * Same sampling, level bump and refinement as traceLineHit.
	 */
	static float traceLineHitAlt(float startX, float startY, float startZ, float endX, float endY, float endZ, int depth)
    {
        float dx = endX - startX;
        float dy = endY - startY;
        float dz = endZ - startZ;
        float px = 0.0F;
        float py = 0.0F;
        float pz = 0.0F;
        Context context = client.worldView.getContext((short) 261);
        for(float t = 0.0F; t < 1.1F; t += 0.1F)
        {
            float cx = dx * t + startX;
            float cy = dy * t + startY;
            float cz = startZ + t * dz;
            int tileX = (int) cx >> 9;
            int tileZ = (int) cz >> 9;
            if(tileX > 0 && tileZ > 0 && tileX < client.worldView.getSizeX(-1006180430) && tileZ < client.worldView.getSizeY(-1980883417))
            {
                int level = Cleanup.activeSetting.plane;
                if(level < 3 && (client.worldView.getTileSet(423668568).flagGrid[1][tileX][tileZ] & 2) != 0)
                    level++;
                if(context.layers[level].heightAt((int) cx, (int) cz, 1792555518) < cy)
                {
                    if(depth >= 2)
                        return (t - 0.1F + RayTrace.refineHit(px, py, pz, cx, cy, cz, depth - 1, (byte) -59) * 0.1F);
                    else
                        return t;
                }
            } 
            px = cx;
            py = cy;
            pz = cz;
        }
        return -1.0F;
    }
    
    public static void launchWindow(int widgetId, int flags, String text1, String text2, String text3, String text4, int extra)
    {
        try {
        	AbstractViewController.openWidget(widgetId, flags, text1, text2, text3, text4, null, -1, -1251551738);
             return;
         } catch (RuntimeException runtimeexception) {
             // Every runtime failure is rethrown wrapped with this method's tag. None is
             // swallowed.
             throw ErrorWrapper.wrap(runtimeexception, "b.q(" + ')');
         }
    }

    static final void runScriptBlock(ScriptState state, short arg)
    {
        try {
        	// A dirty state reads from the secondary queue, otherwise from the primary.
        	ScriptCommands2.storeShortToArray((state.dirty ? state.secondaryQueue: state.primaryQueue).frame, state, -1695100655);
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "b.ry(" + ')');
        }
    }

     static final void executeIntOp(ScriptState state, byte arg)
     {
         try {
             int slot = state.sortKeys[1311857793 * state.seed];
             int index = state.indices[(state.size -= -1045117277) * 1560878347];
             // An index outside 0 to flags[slot] - 1 throws. The catch wraps it with this method's
             // tag like any other failure.
             if(index < 0 || index >= state.flags[slot])
                 throw new RuntimeException();
             state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.grid[slot][index];
             return;
         } catch(RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.ab(" + ')');
         }
     }
     
     static final void executeFlush(ScriptState state, byte arg)
     {
         try{
        	 MembershipState.checkMembership(-1855579730);
             return;
         } catch (RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.alq(" + ')');
         }
     }
     
     static final void popStackSlot(ScriptState state, byte arg)
     {
         try{
             // Only moves state.size. The slot in the array keeps its old value.
             state.size -= -1045117277;
             return;
         } catch(RuntimeException runtimeexception) {
             throw ErrorWrapper.wrap(runtimeexception, "b.avr(" + ')');
         }
     }
}

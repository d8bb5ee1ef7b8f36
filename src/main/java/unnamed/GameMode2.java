/*
 * Defines two fixed mode instances, NORMAL built from 0 and ALT from 1, and static helpers that
 * share no state with them. The helpers pack a location's coordinates and definition flags into a
 * long key, read a length-prefixed byte list into a condition, and run script operations that pop
 * an int. resetWorldState applies the three update readers, drops NPC table entries not stamped in
 * the current cycle, rebuilds the entity array and then checks that the counts agree.
 */
package unnamed;

public class GameMode2 {


    /**
     * Holds the constructor argument multiplied by a fixed constant; getValue multiplies it by a
     * second constant to produce its result.
     */
    int mode;


    public static final GameMode2 NORMAL;


    public static final GameMode2 ALT = new GameMode2(1);


    /** The kind's number: 0 for a player, 1 for an NPC. */
    public int getValue(byte unused) {
        return this.mode * 577788073;
    }


    GameMode2(int mode) {



        this.mode = 1464191897 * mode;


    }


    /**
     * The low int takes x, y at bit 7, the short read at bit 14 and the int read at bit 20, with
     * bit 30 always set. Fields are ORed, so each must fit below the next one's shift. Widening
     * sign-extends that int, then the sign bit is set for a zero scaled interact type, bit 22 for
     * hover type 1, and the peeked value fills bits 32 and up.
     */
    static long packSpriteKey(ChannelState2 channel, int x, int y, int parentLevel) {



        long hoverBit = 4194304L;


        long swallowHitsBit = Long.MIN_VALUE;


        LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(channel.peekAt(1847216224), -722507586);
        // packed as an int first, then widened
        long key = x | y << 7 | channel.readShortAt(-964843786) << 14 | channel.readIntAt(-2076259394) << 20 | 1073741824;


        if (0 == def.interactType * -942469517) {


            key |= swallowHitsBit;


        }


        if (1 == 1852996189 * def.hoverType) {

            key |= hoverBit;
        }


        return key | (long) channel.peekAt(425995787) << 32;
    }

    public static IntArrayCondition readIntArray(ByteBuffer2 buffer, byte depth) {



        // The count is one unsigned byte, so the list holds 0 to 255 values, each also one
        // unsigned byte; a count of 0 gives an empty array.
        int count = buffer.readUnsignedByte((byte) 44);


        int[] values = new int[count];
        for (int i = 0; i < count; i++) {


            values[i] = buffer.readUnsignedByte((byte) -99);


        }


        return new IntArrayCondition(values);
    }

    static final void invokeMenuAction(ScriptState state, byte depth) {



        // Pops one int from the int stack; its high 16 bits select the sector and the whole value
        // goes to findEntity, so 0x00030005 uses sectors[3].
        int combined = state.indices[(state.size -= -1045117277) * 1560878347];


        Animator.checkStringOp(ModeCode.findEntity(combined, (byte) 124), ScriptOpHandler.sectors[combined >> 16], state, -2139549188);


    }


    static final void clearUi(ScriptState state, int intensity) {



        FlagConfigE.fadeOutClient((byte) 110);


    }


    static final void resetWorldState(boolean stage, byte inCutscene) {



        client.removedEntityCount = 0;


        client.pendingUpdateCount = 0;


        client.updateCycle -= 1948926103;


        PlayerUpdateDecoderA.readEntityMovement((byte) 4);


        AbstractView.readUpdates(stage, 1124655220);


        ParamUtil.readPlayerUpdates((byte) 0);


        int changed = 0;

        // Walks the removed ids; each entry whose stamp differs from the current updateCycle is
        // unlinked from npcTable and has its entry cleared, and changed is set so the entity array
        // is rebuilt.
        for (int index = 0; index < client.removedEntityCount * 1610842831; index++) {


            int id = client.removedEntities[index];


            ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(id);


            EntityContext entity = (EntityContext) holder.value;


            // entries not touched in this update cycle are removed
            if (entity.bleedFlags * 1488052763 != client.updateCycle * -1611480871) {


                if (ActionController.menuOpen && ErrorReport.hasPendingLoad(id, -239786859)) {


                    ClientStateManager.resetClientState(1416074307);
                }


                if (entity.entry.hasSpecialTiles(-175620039)) {

                    ConfigEntry.removeNode(entity, 1295336464);
                }


                entity.setEntryFlagged(null, 1742656340);


                holder.unlink((byte) 8);


                changed = 1;


            }


        }


        // Rebuilds entities from npcTable in iteration order, then nulls the slots from the new
        // count up to the old one so no stale holders remain past the end.
        if (0 != changed) {


            int previous = -2126793563 * client.entityCount;


            client.entityCount = client.npcTable.countNodes((byte) -37) * 828707629;


            int slot = 0;

            for (ObjectHolder holder : (Iterable<ObjectHolder>) client.npcTable) {

                client.entities[slot++] = holder;
            }


            for (int k = client.entityCount * -2126793563; k < previous; k++) {

                client.entities[k] = null;
            }


            if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {


                ((TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66)).refreshTarget((byte) -83);


            }


            if (UiRoot.sharedPool.getBehaviourType((short) -18228) == TextStyle.ONE_PLAIN) {

                ((CameraTarget) UiRoot.sharedPool.getBehaviour((byte) -85)).refresh(-437833516);
            }


        }


        // The checks below throw RuntimeException when the buffer offset differs from the pending
        // length, when a listed index is missing from npcTable, when the entity and NPC counts
        // differ, or when an entity was not stamped this cycle.
        if (815229371 * client.connection.pendingLength != client.connection.ioCounter.offset * -129418455) {

            throw new RuntimeException(-129418455 * client.connection.ioCounter.offset + " " + 815229371 * client.connection.pendingLength);
        }


        for (int index = 0; index < client.npcCount * 1826503609; index++) {


            if (null == client.npcTable.findNode(client.entityIndices[index])) {


                throw new RuntimeException(index + " " + client.npcCount * 1826503609);


            }


        }


        if (0 != -2126793563 * client.entityCount - 1826503609 * client.npcCount) {

            throw new RuntimeException("" + (-2126793563 * client.entityCount - 1826503609 * client.npcCount));
        }


        for (int index = 0; index < -2126793563 * client.entityCount; index++) {


            if ((1488052763 * ((Actor) client.entities[index].value).bleedFlags) != (-1611480871 * client.updateCycle)) {


                throw new RuntimeException("" + -123837609 * ((Actor) client.entities[index].value).renderPriority);


            }


        }


    }


    static ComponentEnv network;



    static {

        NORMAL = new GameMode2(0);


    }


}

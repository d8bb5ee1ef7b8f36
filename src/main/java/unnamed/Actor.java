/*
 * Keeps the state every scene actor shares and the per-tick steps that drive it; subclasses supply
 * the definition id, and getDefinition turns it into the ScriptCall whose fields give turn rates,
 * lean amounts and per-part turn steps. setFacing or turnToYaw sets targetHeading, advanceMovement
 * moves turnHeading toward it while leaning xRotator and zRotator, and applyRotation tilts the
 * model by those leans. Five action slots play animations that updateSlots draws into
 * renderedParts, using the ground tilt computeFacingAngles derives from the tile bounds onRedraw
 * keeps. A hit-slot queue, an effect list, a speech countdown and an appearance group loaded by
 * key complete it.
 */
package unnamed;

public abstract class Actor extends SceneElement implements SceneNodeSource {

    public int walkSequence;
    public int[] pendingMasks;
    public int renderPriority;
    public int animFrame;
    public int sceneTileX;
    /**
     * Read * -33246703; getCost, getCapacity, getHeight and getWidth all return this value, or 0
     * when it reads as -32768.
     */
    int healthScale;
    /**
     * Read * 1063921081; getNegatedCost and getHeightAtTile use its negation as the base height,
     * or 200 when it reads as -32768, but only when the definition's lightSpread is -1.
     */
    int heightOffset;
    public int sceneTileY;
    public int pathIndex;
    /** The menu cycle of the last menu that got this entity's options, so they go in once a menu; stored encoded (read * -613812821, written * 1703501059; -1 until the first menu). */
    public int turnState;
    public int flags2;
    public int updateFlags;
    public int attackCooldown;
    /**
     * The direction the actor faces through a forced move, set with the move's start and end
     * tiles (lastAnimStep, sceneTileX, destTileX, overrideSequence); stored encoded, written
     * * 1950280139 and read * -1887308829.
     */
    public int bobPhase;
    /**
     * Number of action slots; renderedParts has one more entry because slot i draws into
     * renderedParts[i + 1].
     */
    static final int SLOT_COUNT = 5;
    int lastSlot;
    /** The draw cycle of the last frame that drew this actor; stored encoded (written * -1636115493). */
    int lastDrawCycle;
    /**
     * Ground term that computeFacingAngles writes and the slot builders pass to getModelAnimated:
     * half the lower diagonal corner-height sum, minus position.y; stored encoded, written *
     * 1832903389 and read * 7013749.
     */
    int renderDepth;
    /**
     * Round-robin cursor for the hit-slot queue; enqueueAnim starts its search for a free slot
     * here and resets it to 0 when every slot is free.
     */
    byte nextSlot;
    /**
     * slotIds, slotPriorities, slotDurations, slotDelays and slotCooldowns are parallel arrays of
     * the shared slot count, always written together at one index by enqueueAnim and
     * enqueueSlotAt.
     */
    public int[] slotIds;
    public int[] slotPriorities;
    /**
     * Ground tilt across the x side, from computeFacingAngles; stored encoded, written *
     * -1066929943 and read * 1355016025.
     */
    int pitchAngle;
    public int[] slotDurations;
    public int[] slotDelays;
    /**
     * List of SortedEventList nodes, one per StringIntSort host, kept ordered by host revision by
     * addLocation and held to ModelData.DEFAULT_DEFINITION.sizeN entries.
     */
    public VoiceList effectQueue;
    /**
     * Each slot owns a ModelLoader whose state holds the animation id (-1 when empty), flags the
     * part index, index a vertical lift and ticks the rotation argument, all stored encoded.
     */
    public ModelLoader[] actionSlots;
    /**
     * Ground tilt across the z side, from computeFacingAngles; stored encoded, written *
     * -1315102047 and read * 1489715553.
     */
    int yawAngle;
    public int overrideSequence;
    public OverlayRenderer movementTracker;
    /** Movement sequence per value of a variable (ScrollbarWidget.applyIndexUpdate); null when the actor has none. */
    int[] variantIds;
    public BaseOverlay animator;
    public boolean isVisible;
    public int lastAnimStep;
    public int destTileX;
    public int bleedFlags;
    public int hitCounter;
    public int moveCounter;
    /**
     * Actor footprint in tiles, stored encoded (written * -1691934835, read * 866859845); the
     * constructor writes the encoding of 1, and onRedraw widens the bounds by it.
     */
    int tileSize;
    public int spawnTick;
    public int spawnCycle;
    static final int MAX_ENTRIES = 20;
    /**
     * Cycle until which each hit slot stays busy; a slot whose value is at most the current cycle
     * counts as free.
     */
    public int[] slotCooldowns;
    public byte hintCode;
    public byte hitSplatKind;
    public byte moveStyle;
    public int[] pathY;
    /**
     * Created on the first setSpeech; its label shows while the countdown kept in flags runs, and
     * tickSpeechBubble nulls the label when the countdown reaches 0.
     */
    CacheEntryInfo speechBubble;
    /**
     * Per-part yaw in 0..16383, -1 where the part follows the body heading; null when no part has
     * one, so the turn methods allocate it lazily and drop it once every entry is -1 again.
     */
    public int[] targetYaws;
    public final WidgetFrame[] spotAnims;
    /**
     * Six models: entry 0 is not written in this class, entries 1 to 5 hold the five action slots'
     * models and are nulled when a slot has nothing to show.
     */
    public RenderModel[] renderedParts;
    /**
     * Side-lean scroller; advanceMovement drags it toward the definition's fogColor while turning
     * and back to 0 otherwise, and applyRotation rotates the model about Z by its position.
     */
    public Scroller zRotator;
    /**
     * Fallback turn rate, read * 907980063; used for both dragScroll rates when the definition's
     * ambientLight is 0, and turning is enabled only if one of the two is nonzero.
     */
    public int turnTarget;
    /**
     * Heading turnHeading is moved toward; stored encoded (written * -1718704449, read *
     * -1975006913). turnToYaw may set it below 0 or above 16383 so the move takes the short way
     * round.
     */
    public int targetHeading;
    /**
     * Body heading scroller, 16384 units per full turn (angles are masked with 0x3fff and 8192 is
     * half a turn); its position is read * -230558303.
     */
    public Scroller turnHeading;
    /**
     * Forward-lean scroller; while turning advanceMovement drags it toward plus or minus the
     * definition's lightDirection by turn sign, and applyRotation rotates the model about X by its
     * position.
     */
    public Scroller xRotator;
    /**
     * The tick the fade last restarted at (see EntityContext.resetTimers; -1 until then); stored encoded, written
     * * -1397569045 and read * 1071781571.
     */
    int spawnSeed;
    public int combatTimer;
    public int[] pathX;
    /**
     * Per-part value chosen by setSlotMasks, -1 for parts no bitmask named; null after a call with
     * null tokens.
     */
    public int[] slotMasks;
    public byte[] slotFlags;
    public byte pendingFlag;
    int animPhase;
    public int interactionId;
    /**
     * Listener3 carrying the sounds and chains of the last built models; acquired by buildModel,
     * paused by releaseModel or finalize, and replaced by a fresh one when found paused.
     */
    Listener3 mapObject;
    /**
     * Set once buildModel has pushed models into mapObject; nothing in this class sets it back to
     * false after construction.
     */
    boolean hasModel;
    /**
     * Value that isEmpty, isOpen, isReady and checkFlag all return; false from the constructor.
     */
    boolean isIdle;
    /**
     * Zeroed when a tick leaves the heading unchanged and moved by a fixed encoded step on each
     * tick the heading changes.
     */
    public int waitTicks;
    /**
     * OverrideStore wrapped around the store given to the constructor.
     */
    public final ArrayAccessor fileStore;
    /**
     * Group decoded for loadedKey; its entries feed the widget, frame and interaction methods.
     */
    public FrameContext pendingLoad;
    /**
     * Key of pendingLoad, stored encoded (written * -719434653, read * -1831955125); reads -1 when
     * nothing is loaded, and 719434653 is -1 written with that multiplier.
     */
    public int loadedKey;
    /**
     * Key the appearance loaders should fetch, stored encoded (written * 1185603231, read *
     * -1035682465); -1 means none, and hasLoadedModel then reports false.
     */
    int requestedKey;
    /**
     * LocalMessageReader bound to this actor at construction.
     */
    public RecordAccess mover;
    /**
     * Draws the appearance group's widgets when hasLoadedModel can supply pendingLoad, otherwise
     * only raises redraw flags; hasLoadedModel may decode the group as a side effect.
     */
    public void queueEffect(final int subMask, int j, int i, int frameId, int animLen, int cycle, int duration) {
        if (hasLoadedModel((byte) -28) == false) {
            // subMask -1 raises all 100 redraw flags; any other value raises just that index, so
            // it must lie inside client.redrawFlags.
            if (-1 != subMask) {
                client.redrawFlags[subMask] = true;
            } else {
                for (int index = 0; index < 100; index++) {
                    client.redrawFlags[index] = true;
                }
            }
        } else {
            // Only the group's active entries are drawn; subMask is passed through to drawWidgets
            // alongside the position and timing arguments.
            ComponentFrame[] characterstyle = pendingLoad
                    .getActiveEntries((short) 309);
            ViewportStateRestorer.drawWidgets(characterstyle, -1, j, i, frameId, animLen, cycle, duration, subMask, false, -657173580);
        }
    }
    /**
     * The three-argument constructor receives 10 as maxPlayers, which sizes pathX, pathY and
     * slotFlags.
     */
    Actor(Context context, IndexedAccessor store) {
        this(context, 10, store);
    }
    /**
     * Returns true at once when id is already loaded, so repeated calls do no decoding; otherwise
     * decodes the group and, on success, records the key and refreshes its frames.
     */
    boolean loadBundle(int id) {
        if (id == -1831955125 * loadedKey) {
            return true;
        }
        pendingLoad = ScriptOps2.decodeGroup(id, null, null, true, 1555623867);
        if (pendingLoad == null) {
            return false;
        }
        loadedKey = id * -719434653;
        // Runs only after a successful decode, so frame data is refreshed for the group just
        // loaded.
        KeyValueConfig.updateFrames(pendingLoad.entries, -1, 750545320);
        return true;
    }
    @Override
    boolean checkBounds(int current) {
        return false;
    }
    /**
     * Same redraw-or-draw split as queueEffect.
     */
    public void queueEffectSilent(final int subMask, int j, int i, int frameId, int animLen, int cycle, int duration) {
        if (hasLoadedModel((byte) -9) == false) {
            if (-1 != subMask) {
                client.redrawFlags[subMask] = true;
            } else {
                for (int index = 0; index < 100; index++) {
                    client.redrawFlags[index] = true;
                }
            }
        } else {
            ComponentFrame[] characterstyle = pendingLoad
                    .getActiveEntries((short) 309);
            ViewportStateRestorer.drawWidgets(characterstyle, -1, j, i, frameId, animLen, cycle, duration, subMask, false, -657173580);
        }
    }
    @Override
    public int getCost(byte i) {
        try {
            // -32768 acts as unset: all four size getters map it to 0 and otherwise return the
            // decoded healthScale unchanged.
            if (-32768 == -33246703 * healthScale)
                return 0;
            else
                return -33246703 * healthScale;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bw(" + ')');
        }
    }
    public void setFacing(int targetHeading, boolean force, int dummy) {
        try {
            ScriptCall script = getDefinition((byte) 95);
            // Snaps only when forced or when turning is enabled by a nonzero definition
            // ambientLight or turnTarget; otherwise the call changes nothing.
            if (force || 0 != -264447405 * script.ambientLight || 0 != 907980063 * turnTarget) {
                // Masking keeps the heading in 0..16383, e.g. 16500 becomes 116; resetTo then
                // places turnHeading on it directly instead of turning toward it.
                this.targetHeading = -1718704449 * (targetHeading & 0x3fff);
                turnHeading.resetTo(-1975006913 * this.targetHeading, -1902711952);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.o(" + ')');
        }
    }
    /**
     * Runs one turning tick: moves turnHeading toward targetHeading, then leans or straightens
     * xRotator and zRotator, and returns how far the heading moved this tick.
     */
    public int advanceMovement(int dummy) {
        try {
            ScriptCall script = getDefinition((byte) -122);
            int previousHeading = -230558303 * turnHeading.position;
            boolean hasTurned;
            // A nonzero definition ambientLight supplies both rates (ambientLight and contrast);
            // otherwise turnTarget is used for both.
            if (0 != -264447405 * script.ambientLight)
                hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, -264447405 * script.ambientLight, -1256564021 * script.contrast, (byte) 96);
            else
                hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, 907980063 * turnTarget, 907980063 * turnTarget, (byte) 44);
            // Heading change this tick, e.g. 1000 before and 1064 after gives 64; a positive turn
            // leans xRotator toward +lightDirection, zero or negative toward -lightDirection.
            int turn = turnHeading.position * -230558303 - previousHeading;
            if (0 != turn)
                waitTicks -= 2024738659;
            else {
                // When the heading did not move, waitTicks is zeroed and turnHeading is reset
                // exactly onto targetHeading.
                waitTicks = 0;
                turnHeading.resetTo(-1975006913 * targetHeading, -1664759782);
            }
            // hasTurned is dragScroll's result; the leans are driven only while it is true, and
            // each lean is skipped when the definition's shadowStrength or specularStrength is 0.
            if (hasTurned) {
                if (1524734979 * script.shadowStrength != 0) {
                    if (turn > 0)
                        xRotator.dragScroll(-419934339 * script.lightDirection, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 54);
                    else
                        xRotator.dragScroll(-(script.lightDirection * -419934339), script.shadowStrength * 1524734979, -289567975 * script.lightStrength, (byte) 28);
                }
                if (-394485291 * script.specularStrength != 0)
                    zRotator.dragScroll(-1128187871 * script.fogColor, -394485291 * script.specularStrength, script.fogDistance * 1540593583, (byte) 55);
            } else {
                // Not turning: each lean eases back to 0 when its strength is set, or is reset
                // straight to 0 when the strength is 0.
                if (0 != script.shadowStrength * 1524734979)
                    xRotator.dragScroll(0, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 113);
                else
                    xRotator.resetTo(0, -2027837038);
                if (script.specularStrength * -394485291 != 0)
                    zRotator.dragScroll(0, script.specularStrength * -394485291, script.fogDistance * 1540593583, (byte) 86);
                else
                    zRotator.resetTo(0, -446317528);
            }
            return turn;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.j(" + ')');
        }
    }
    public void setSlotMasks(int[] tokens, int[] ids, byte dummy) {
        try {
            // Null tokens clears slotMasks and returns; otherwise the array is allocated to the
            // type registry's length on first use and reused after.
            if (null == slotMasks && null != tokens)
                slotMasks = new int[ModeCode.typeRegistry.arrayValues.length];
            else if (null == tokens) {
                slotMasks = null;
                return;
            }
            // Every call starts from all -1, so parts no bitmask names end up unset even if an
            // earlier call gave them a value.
            for (int i = 0; i < slotMasks.length; i++)
                slotMasks[i] = -1;
            // Each bit of ids[i] selects a part that takes the value tokens[i].
            for (int i = 0; i < tokens.length; i++) {
                int value = ids[i];
                // Bits are read low first, one per part: ids[i] = 5 (binary 101) with tokens[i] =
                // 7 sets parts 0 and 2 to 7; a later i overwrites an earlier one on the same part,
                // and ids must be at least as long as tokens.
                for (int j = 0; j < slotMasks.length; j++) {
                    if ((value & 1) != 0)
                        slotMasks[j] = tokens[i];
                    value >>= 1;
                }
            }
        } catch (RuntimeException runtimecexception) {
            throw ErrorWrapper.wrap(runtimecexception, "ack.h(" + ')');
        }
    }
    // Turns one body part's yaw toward the target by at most its turn speed; -1 turns it back to the actor's heading.
    public boolean turnToward(final int slotIndex, final int targetRot, int dummy) {
        try {
            // targetYaws is created only when a real target arrives; a release (-1) with no array
            // reports done straight away.
            if (null == targetYaws) {
                if (targetRot == -1)
                    return true;
                targetYaws = new int[ModeCode.typeRegistry.arrayValues.length];
                for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                    targetYaws[i] = -1;
            }
            ScriptCall npcdefinition = getDefinition((byte) -51);
            // Step size per call: 256 unless the definition's textureColors gives a positive value
            // for this part; the same value is the snap tolerance.
            int threshold = 256;
            if (null != npcdefinition.textureColors
                    && npcdefinition.textureColors[slotIndex] > 0)
                threshold = npcdefinition.textureColors[slotIndex];
            // Release: the stored part yaw walks back toward the body's coarse heading, and the
            // entry is cleared once within one step of it.
            if (targetRot == -1) {
                if (targetYaws[slotIndex] == -1)
                    return true;
                int current = turnHeading.getCoarsePosition((byte) -64);
                int stored = targetYaws[slotIndex];
                int diff = current - stored;
                if (diff >= -threshold && diff <= threshold) {
                    targetYaws[slotIndex] = -1;
                    // If any other part still holds a yaw the array is kept; only when every entry
                    // is -1 is targetYaws dropped back to null.
                    for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                        if (-1 != targetYaws[i])
                            return true;
                    targetYaws = null;
                    return true;
                }
                // Direction rule for both branches: diff in 1..8192 or at most -8192 steps up,
                // otherwise down, so the shorter way is taken. E.g. stored 1500, heading 2000,
                // step 256: diff 500 moves stored to 1756.
                if ((diff <= 0 || diff > 8192) && diff > -8192)
                    targetYaws[slotIndex] = stored - threshold & 0x3fff;
                else
                    targetYaws[slotIndex] = threshold + stored & 0x3fff;
                return false;
            }
            // A part's first real target starts from the body's coarse heading, so it turns from
            // where the body faces.
            if (targetYaws[slotIndex] == -1)
                targetYaws[slotIndex] = turnHeading.getCoarsePosition((byte) 60);
            int current = targetYaws[slotIndex];
            int diff = targetRot - current;
            if (diff >= -threshold && diff <= threshold) {
                // Within one step the part lands exactly on targetRot and the call reports done.
                targetYaws[slotIndex] = targetRot;
                return true;
            }
            // Wrap example: current 16000, target 100, step 256: diff -15900 is at most -8192, so
            // it steps up to 16256, then to 16512 & 0x3fff = 128, and the call after that lands on
            // 100.
            if ((diff <= 0 || diff > 8192) && diff > -8192)
                targetYaws[slotIndex] = current - threshold & 0x3fff;
            else
                targetYaws[slotIndex] = current + threshold & 0x3fff;
            return false;
        } catch (RuntimeException runtimecexception) {
            throw ErrorWrapper.wrap(runtimecexception, "ack.e(" + ')');
        }
    }
    /**
     * Puts animation animId into one action slot, subject to the rules below, and starts its
     * stream; animId -1 clears the slot's animation.
     */
    public final void setSlotTarget(int animId, int packedDelay, int rotation, int part,
                                  boolean force, int slotIndex) {
        ModelLoader model = actionSlots[slotIndex];
        int currentAnimId = model.state * -1866548837;
        // Either side -1 skips every check, so a slot can always be cleared, or filled when empty.
        if (-1 == animId
                || -1 == currentAnimId) {
            /* empty */
        } else if (animId == currentAnimId) {
            ModelDef animDef = TextNode.screen.getKeyed(animId, -1943582937);
            if (animDef.clipped && -1 != animDef.version * -1896213441) {
                int defaultWalkSpeed
                        = (-1258674061
                        * (ClientFlags.sharedRuntime
                        .lookupDefinition(animDef.version * -1896213441, -787607640)).lightness);
                if (defaultWalkSpeed == 0)
                    return;
                if (2 == defaultWalkSpeed) {
                    model.stream.restart(-1852583983);
                    return;
                }
            }
        } else {
            // Different animation: when both have a version, the new one is refused if its scaleY
            // is lower than the current one's, so a lower value never displaces a higher one.
            ModelDef targetAnimDef
                    = TextNode.screen.getKeyed(animId, -250964733);
            ModelDef currentAnimDef
                    = TextNode.screen.getKeyed(currentAnimId, -2145455610);
            if (-1 != targetAnimDef.version * -1896213441
                    && -1 != currentAnimDef.version * -1896213441) {
                DefinitionDecoder2 targetAnimSpeedDef
                        = (ClientFlags.sharedRuntime.lookupDefinition
                        (-1896213441 * targetAnimDef.version, -787607640));
                DefinitionDecoder2 currentAnimSpeedDef
                        = (ClientFlags.sharedRuntime.lookupDefinition
                        (-1896213441 * currentAnimDef.version, -787607640));
                if (targetAnimSpeedDef.scaleY * -495266245
                        < currentAnimSpeedDef.scaleY * -495266245)
                    return;
            }
        }
        // Play mode: 0 by default, 2 when the new def is not clipped, and force overrides both
        // with 1; animId -1 always plays mode 0.
        int mode = 0;
        if (-1 != animId
                && TextNode.screen.getKeyed(animId, -1767182479).clipped == false)
            mode = 2;
        if (-1 != animId && force)
            mode = 1;
        model.state = 1317995667 * animId;
        model.flags = 538553495 * part;
        // packedDelay carries two values: the high 16 bits go to index, drawn as a lift of -index
        // * 4 on y, and the low 16 bits to play. E.g. 0x00030005 gives index 3 and 5.
        model.index = (packedDelay >> 16) * -2112490295;
        model.ticks = rotation * -1786866201;
        // The stream plays the def's version, or -1 when the slot is being cleared.
        model.stream.play((-1 != animId
                        ? TextNode.screen.getKeyed(animId, 221684705)
                        .version * -1896213441
                        : -1), packedDelay & 0xffff, mode, false, (byte) 60);
    }
    /**
     * Same rules as setSlotTarget, with RuntimeExceptions rethrown through ErrorWrapper.wrap.
     */
    public final void setSlotTargetChecked(int animId, int packedDelay, int rotation,
                                          int part, boolean force, int slotIndex, short dummy) {
        try {
            ModelLoader model = actionSlots[slotIndex];
            int currentAnimId = model.state * -1866548837;
            if (-1 == animId
                    || -1 == currentAnimId) {
                /* empty */
            } else if (animId == currentAnimId) {
                ModelDef animDef
                        = TextNode.screen.getKeyed(animId, 1320280917);
                if (animDef.clipped
                        && -1 != animDef.version * -1896213441) {
                    int defaultWalkSpeed
                            = (-1258674061
                            * (ClientFlags.sharedRuntime
                            .lookupDefinition(animDef.version * -1896213441,
                                    -787607640)).lightness);
                    if (defaultWalkSpeed == 0)
                        return;
                    if (2 == defaultWalkSpeed) {
                        model.stream.restart(-1852583983);
                        return;
                    }
                }
            } else {
                ModelDef targetAnimDef = (TextNode.screen.getKeyed
                        (animId, -730798571));
                ModelDef currentAnimDef
                        = TextNode.screen.getKeyed(currentAnimId, 1762621029);
                if (-1 != targetAnimDef.version * -1896213441
                        && -1 != currentAnimDef.version * -1896213441) {
                    DefinitionDecoder2 targetAnimSpeedDef
                            = (ClientFlags.sharedRuntime.lookupDefinition
                            (-1896213441 * targetAnimDef.version, -787607640));
                    DefinitionDecoder2 currentAnimSpeedDef
                            = (ClientFlags.sharedRuntime.lookupDefinition
                            (-1896213441 * currentAnimDef.version,
                                    -787607640));
                    if (targetAnimSpeedDef.scaleY * -495266245
                            < currentAnimSpeedDef.scaleY * -495266245)
                        return;
                }
            }
            // Mode is chosen only after the checks above, so a refused or restarted animation
            // never reaches play.
            int mode = 0;
            if (-1 != animId
                    && TextNode.screen.getKeyed(animId, 261386621)
                    .clipped == false)
                mode = 2;
            if (-1 != animId && force)
                mode = 1;
            model.state = 1317995667 * animId;
            model.flags = 538553495 * part;
            model.index = (packedDelay >> 16) * -2112490295;
            model.ticks = rotation * -1786866201;
            model.stream.play((-1 != animId
                            ? (TextNode.screen.getKeyed(animId, 1661737085)
                            .version * -1896213441)
                            : -1),
                    packedDelay & 0xffff, mode, false, (byte) 110);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.t(" + ')');
        }
    }
    /**
     * Zeroes combatTimer and hitCounter together; the resetCombatCounts variants do the same
     * without the exception wrapping.
     */
    public final void resetCombat(byte dummy) {
        try {
            combatTimer = 0;
            hitCounter = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.d(" + ')');
        }
    }
    // Uses the next free hit slot; when all are busy, replaces the lowest one if the definition allows it.
    public final void enqueueAnim(int spotanimId, int delay, int speed,
                                 int height, int cycle, int sequenceId,
                                 int duration) {
        try {
            // action_slot stays -1 unless a slot is chosen; only then are the five slot arrays
            // written at that index.
            int action_slot = -1;
            int limits_for_spot_anims = -1;
            int time_since_last = 0;
            boolean queue_full = true;
            boolean fully_queued = true;
            // One pass over the slots: queue_full stays true only if no slot is still busy at
            // cycle, fully_queued only if every slot is.
            for (int i = 0; i < ModelData.DEFAULT_DEFINITION.lengthS * 1234321847; i++) {
                if (slotCooldowns[i] > cycle)
                    queue_full = false;
                else
                    fully_queued = false;
            }
            // A non-negative id reads its definition's rotation (replacement rule: -1 none, 0
            // earliest cooldown, 1 lowest priority) and scrollSpeed (extra busy time); a negative
            // id keeps -1 and 0.
            if (spotanimId >= 0) {
                ComponentDefinition spot_anim = TextLookup.root.fetchModel(spotanimId, -769183969);
                limits_for_spot_anims = -923394329 * spot_anim.rotation;
                time_since_last = 901974221 * spot_anim.scrollSpeed;
            }
            if (!fully_queued) {
                // With every slot free the cursor restarts at 0, so the first hit lands in slot 0.
                if (queue_full)
                    nextSlot = (byte) 0;
                // Round robin from nextSlot: with 4 slots, nextSlot 2, slot 2 busy and slot 3
                // free, slot 3 is taken and nextSlot is left at 0.
                for (int i = 0; i < 1234321847 * ModelData.DEFAULT_DEFINITION.lengthS; i++) {
                    int current_slot = nextSlot;
                    nextSlot = (byte) ((1 + nextSlot) % (1234321847 * ModelData.DEFAULT_DEFINITION.lengthS));
                    if (slotCooldowns[current_slot] <= cycle) {
                        action_slot = current_slot;
                        break;
                    }
                }
            } else {
                // All slots busy and no replacement rule: the hit is dropped and nothing changes.
                if (limits_for_spot_anims == -1)
                    return;
                action_slot = 0;
                int saved_priority = 0;
                // Rule 0 replaces the slot whose cooldown ends first; rule 1 the one with the
                // lowest priority; ties keep the lower index because only a strictly smaller value
                // moves the choice.
                if (limits_for_spot_anims == 0)
                    saved_priority = slotCooldowns[0];
                else if (1 == limits_for_spot_anims)
                    saved_priority = slotPriorities[0];
                for (int i = 1; i < ModelData.DEFAULT_DEFINITION.lengthS * 1234321847; i++) {
                    if (limits_for_spot_anims == 0) {
                        if (slotCooldowns[i] < saved_priority) {
                            action_slot = i;
                            saved_priority = slotCooldowns[i];
                        }
                    } else if (limits_for_spot_anims == 1) {
                        if (slotPriorities[i] < saved_priority) {
                            action_slot = i;
                            saved_priority = slotPriorities[i];
                        }
                    }
                }
                // Rule 1 drops the hit unless its delay beats the weakest slot's priority, e.g.
                // lowest 5 and delay 5 drops it, delay 6 replaces it.
                if (limits_for_spot_anims == 1 && saved_priority >= delay)
                    return;
            }
            if (action_slot >= 0) {
                slotIds[action_slot] = spotanimId;
                slotPriorities[action_slot] = delay;
                slotDurations[action_slot] = speed;
                slotDelays[action_slot] = height;
                // Busy until cycle + sequenceId + the definition's scrollSpeed, e.g. 100 + 5 + 30
                // = 135; with a negative id the extra is 0.
                slotCooldowns[action_slot] = time_since_last + cycle + sequenceId;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.y(" + ')');
        }
    }
    /**
     * Decoded footprint; 1 unless setTileSize or setTileSizeRaw changed it.
     */
    public int getTileSize() {
        return tileSize * 866859845;
    }
    public final void assignSlotDelayed(int animId, int packedDelay, int rotation,
                                  int part, boolean force, int slotIndex) {
        ModelLoader model = actionSlots[slotIndex];
        int currentAnimId = model.state * -1866548837;
        if (-1 == animId
                || -1 == currentAnimId) {
            /* empty */
        } else if (animId == currentAnimId) {
            ModelDef animDef = TextNode.screen.getKeyed(animId, -2055657999);
            if (animDef.clipped
                    && -1 != animDef.version * -1896213441) {
                int defaultWalkSpeed
                        = (-1258674061
                        * (ClientFlags.sharedRuntime
                        .lookupDefinition(animDef.version * -1896213441, -787607640)).lightness);
                if (defaultWalkSpeed == 0)
                    return;
                if (2 == defaultWalkSpeed) {
                    model.stream.restart(-1852583983);
                    return;
                }
            }
        } else {
            ModelDef targetAnimDef
                    = TextNode.screen.getKeyed(animId, 508967503);
            ModelDef currentAnimDef = TextNode.screen.getKeyed(currentAnimId, 424369668);
            if (-1 != targetAnimDef.version * -1896213441 && -1 != currentAnimDef.version * -1896213441) {
                DefinitionDecoder2 targetAnimSpeedDef
                        = (ClientFlags.sharedRuntime.lookupDefinition
                        (-1896213441 * targetAnimDef.version, -787607640));
                DefinitionDecoder2 currentAnimSpeedDef
                        = (ClientFlags.sharedRuntime.lookupDefinition
                        (-1896213441 * currentAnimDef.version, -787607640));
                if (targetAnimSpeedDef.scaleY * -495266245
                        < currentAnimSpeedDef.scaleY * -495266245)
                    return;
            }
        }
        int mode = 0;
        if (-1 != animId && TextNode.screen.getKeyed(animId, 1532379497).clipped == false)
            mode = 2;
        if (-1 != animId && force)
            mode = 1;
        model.state = 1317995667 * animId;
        model.flags = 538553495 * part;
        model.index = (packedDelay >> 16) * -2112490295;
        model.ticks = rotation * -1786866201;
        model.stream.play((-1 != animId
                        ? (TextNode.screen.getKeyed(animId, -63572188)
                        .version * -1896213441)
                        : -1),
                packedDelay & 0xffff, mode, false, (byte) 94);
    }
    @Override
    public int getNegatedCost(int i) {
        try {
            ScriptCall script = getDefinition((byte) -4);
            int j;
            // Base height: the definition's lightSpread when it is not -1, else 200 when
            // heightOffset reads as -32768, else the negated heightOffset.
            if (-1 != script.lightSpread * -431072141)
                j = script.lightSpread * -431072141;
            else if (1063921081 * heightOffset == -32768)
                j = 200;
            else
                j = -(1063921081 * heightOffset);
            Placement3 placement = getPlacement();
            // Tile indices are position >> 9, i.e. 512 position units per tile: x 2600 gives tile
            // 5.
            int x = (int) (placement.position.x) >> 9;
            int z = (int) (placement.position.z) >> 9;
            // No tile bonus when world is null or the tile index is 0 or beyond the view size
            // minus one; inside, the tile shape's weight is added to the base.
            if (null != world && x >= 1 && z >= 1
                    && x <= client.worldView.getSizeX(-1690716155) - 1
                    && z <= client.worldView.getHeightTiles(1001010841) - 1) {
                Cell tile = world.tiles[plane][x][z];
                // A tile with no shape adds nothing; the cast requires any shape found here to be
                // an AbstractWalker.
                if (tile != null && null != tile.shape)
                    return j + ((AbstractWalker) tile.shape).weight;
            }
            return j;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bp(" + ')');
        }
    }
    public void setTileSize(int tileSize, byte dummy) {
        try {
            this.tileSize = tileSize * -1691934835;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bq(" + ')');
        }
    }
    public int getTileSizeAt(int dummy) {
        try {
            return tileSize * 866859845;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bz(" + ')');
        }
    }
    @Override
    public int getCapacity() {
        if (-32768 == healthScale * -33246703)
            return 0;
        else
            return -33246703 * healthScale;
    }
    void applyRotation(RenderModel renderModel,int dummy) {
        try {
            int xAngle
                    = xRotator.position * -230558303;
            int zAngle = zRotator.position * -230558303;
            // Skipped when both leans are 0, leaving the model untouched.
            if (xAngle != 0 || zAngle != 0) {
                // Rotates about mid-height rather than the base: the model is shifted by half its
                // height (100 for height 200), rotated about X then Z, and shifted back.
                int height = renderModel.getHeight() / 2;
                renderModel.translate(0, -height, 0);
                renderModel.rotateX(xAngle & 0x3fff);
                renderModel.rotateZ(zAngle & 0x3fff);
                renderModel.translate(0, height, 0);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bx(" + ')');
        }
    }
    public void turnTowardTarget(int targetAngle, short dummy) {
        try {
            // Only when turning is enabled; otherwise targetHeading is left as it was.
            if (getDefinition((byte) -9).ambientLight * -264447405 != 0 || 0 != 907980063 * turnTarget) {
                // Runs before position is read, so the delta below uses the position as
                // wrapPositionTo leaves it.
                turnHeading.wrapPositionTo(1703298398);
                // delta is how far ahead targetAngle lies, in 0..16383; above half a turn the
                // target is set behind the position instead. E.g. position 16000, angle 200: delta
                // 584, target 16584; position 200, angle 16000: delta 15800, target -384.
                int delta = targetAngle - -230558303 * turnHeading.position & 0x3fff;
                if (delta > 8192)
                    targetHeading = -1718704449
                            * ((-230558303 * turnHeading.position)
                            - (16384 - delta));
                else
                    targetHeading = (-1718704449
                            * (delta + turnHeading.position * -230558303));
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.g(" + ')');
        }
    }
    // Tilts the actor to follow the ground heights under its four corners.
    void computeFacingAngles(int yaw, int sizeX, int sizeZ, int yawLimit, int pitchLimit, final byte dummy) {
        try {
            Vector3 position = getPlacement().position;
            // Midpoint of the tile bounds onRedraw keeps, handed to each height sample.
            int mapX = (minX + maxX) >> 1, mapY = (maxY + minY) >> 1;
            // Yaw rotates the corner offsets; the products are shifted right by 14 to return to
            // position units.
            int rotSin = SineTable.SIN_TABLE[yaw];
            int rotCos = SineTable.COS_TABLE[yaw];
            int xS = -sizeX / 2;
            int zS = -sizeZ / 2;
            // Four corners of a sizeX by sizeZ box around the position, rotated by yaw: y00
            // (-x,-z), y10 (+x,-z), y01 (-x,+z), y11 (+x,+z), each sampled with computeWalkStep on
            // the actor's plane.
            int y00 = SceneRegions.computeWalkStep(((xS * rotCos + zS * rotSin) >> 14) + (int) position.x, (zS * rotCos - xS * rotSin >> 14) + (int) position.z, mapX, mapY, plane, (byte) 1);
            int xE = sizeX / 2;
            int zE = -sizeZ / 2;
            int y10 = SceneRegions.computeWalkStep((int) position.x + (zE * rotSin + xE * rotCos >> 14), (int) position.z + (zE * rotCos - xE * rotSin >> 14), mapX, mapY, plane, (byte) 1);
            int xS2 = -sizeX / 2;
            int zE2 = sizeZ / 2;
            int y01 = SceneRegions.computeWalkStep((int) position.x + (zE2 * rotSin + xS2 * rotCos >> 14), (int) position.z + (zE2 * rotCos - xS2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
            int xE2 = sizeX / 2;
            int zE3 = sizeZ / 2;
            int y11 = SceneRegions.computeWalkStep((zE3 * rotSin + xE2 * rotCos >> 14) + (int) position.x, (int) position.z + (zE3 * rotCos - xE2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
            // Each edge uses its lower corner: minA and minB are the -z and +z edges, minD and
            // minC the -x and +x edges.
            int minA = y00 < y10 ? y00 : y10;
            int minB = y01 < y11 ? y01 : y11;
            int minC = y10 < y11 ? y10 : y11;
            int minD = y00 < y01 ? y00 : y01;
            // atan2 of edge height difference over size, times 2607.59 (16384 / 2π), masked to
            // 0..16383, so a tilt the other way wraps to values above 8192.
            yawAngle = -1315102047 * ((int) (Math.atan2(minA - minB, sizeZ) * 2607.5945876176133) & 0x3fff);
            pitchAngle = -1066929943 * ((int) (Math.atan2(minD - minC, sizeX) * 2607.5945876176133) & 0x3fff);
            // A nonzero limit caps the tilt both ways: with limit 1000, 1500 becomes 1000 and
            // 15000 becomes 15384; a limit of 0 leaves it free.
            if (0 != 1489715553 * yawAngle && 0 != yawLimit) {
                int amount = 16384 - yawLimit;
                if (1489715553 * yawAngle > 8192) {
                    if (yawAngle * 1489715553 < amount)
                        yawAngle = -1315102047 * amount;
                } else if (1489715553 * yawAngle > yawLimit)
                    yawAngle = -1315102047 * yawLimit;
            }
            if (0 != 1355016025 * pitchAngle && 0 != pitchLimit) {
                int translation = 16384 - pitchLimit;
                if (1355016025 * pitchAngle > 8192) {
                    if (pitchAngle * 1355016025 < translation)
                        pitchAngle = -1066929943 * translation;
                } else if (pitchAngle * 1355016025 > pitchLimit)
                    pitchAngle = -1066929943 * pitchLimit;
            }
            // renderDepth takes the lower of the two diagonal sums, halved, minus position.y:
            // diagonal sums 40 and 36 with position.y 10 give 18 - 10 = 8.
            renderDepth = 1832903389 * (y00 + y11);
            if (y01 + y10 < renderDepth * 7013749)
                renderDepth = 1832903389 * (y01 + y10);
            renderDepth = 1832903389 * ((7013749 * renderDepth >> 1) - (int) position.y);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bv(" + ')');
        }
    }
    public ScriptCall getDefinition(byte dummy) {
        try {
            int npcdefinitionid = getDefinitionId(155980393);
            // -1 means no definition: the shared ObjectCache3.emptyObject is returned instead, so
            // callers read its fields rather than failing on a missing one.
            if (npcdefinitionid == -1)
                return ObjectCache3.emptyObject;
            else
                return SpatialPanner.sharedRenderBuffer
                                .fetchObject
                                        (npcdefinitionid,712732428);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bm(" + ')');
        }
    }
    @Override
    public int getHeight() {
        if (-32768 == -33246703 * healthScale)
            return 0;
        else
            return -33246703 * healthScale;
    }
    abstract public int getAnimState(byte dummy);
    public void tickSpeechBubble(int dummy) {
        try {
            // Counts down only while a label shows; when the decoded count hits 0 the label is
            // removed but the bubble object is kept for the next setSpeech.
            if (null != speechBubble && null != speechBubble.label) {
                speechBubble.flags -= -724395399;
                if (-462639159 * speechBubble.flags == 0)
                    speechBubble.label = null;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bg(" + ')');
        }
    }
    abstract int getDefinitionId(int dummy);

    @Override
    int currentValue(int check) {
        return this.getDefinitionId(check);
    }
    abstract public CacheEntryInfo getOverlay(byte dummy);
    /**
     * Same computation as computeFacingAngles, without the exception wrapping; it reads
     * minX..maxY, so the bounds should match the current position.
     */
    void computeFacingAnglesRaw(int yaw, int sizeX, int sizeZ, int yawLimit, int pitchLimit) {
        Vector3 position = getPlacement().position;
        int mapX = (minX + maxX) >> 1, mapY = (maxY + minY) >> 1;
        int rotSin = SineTable.SIN_TABLE[yaw];
        int rotCos = SineTable.COS_TABLE[yaw];
        int xS = -sizeX / 2;
        int zS = -sizeZ / 2;
        int y00 = SceneRegions.computeWalkStep(((xS * rotCos + zS * rotSin) >> 14) + (int) position.x, (zS * rotCos - xS * rotSin >> 14) + (int) position.z, mapX, mapY, plane, (byte) 1);
        int xE = sizeX / 2;
        int zE = -sizeZ / 2;
        int y10 = SceneRegions.computeWalkStep((int) position.x + (zE * rotSin + xE * rotCos >> 14), (int) position.z + (zE * rotCos - xE * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xS2 = -sizeX / 2;
        int zE2 = sizeZ / 2;
        int y01 = SceneRegions.computeWalkStep((int) position.x + (zE2 * rotSin + xS2 * rotCos >> 14), (int) position.z + (zE2 * rotCos - xS2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xE2 = sizeX / 2;
        int zE3 = sizeZ / 2;
        int y11 = SceneRegions.computeWalkStep((zE3 * rotSin + xE2 * rotCos >> 14) + (int) position.x, (int) position.z + (zE3 * rotCos - xE2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int minA = y00 < y10 ? y00 : y10;
        int minB = y01 < y11 ? y01 : y11;
        int minC = y10 < y11 ? y10 : y11;
        int minD = y00 < y01 ? y00 : y01;
        yawAngle = -1315102047 * ((int) (Math.atan2(minA - minB, sizeZ) * 2607.5945876176133) & 0x3fff);
        pitchAngle = -1066929943 * ((int) (Math.atan2(minD - minC, sizeX) * 2607.5945876176133) & 0x3fff);
        if (0 != 1489715553 * yawAngle && 0 != yawLimit) {
            int amount = 16384 - yawLimit;
            if (1489715553 * yawAngle > 8192) {
                if (yawAngle * 1489715553 < amount)
                    yawAngle = -1315102047 * amount;
            } else if (1489715553 * yawAngle > yawLimit)
                yawAngle = -1315102047 * yawLimit;
        }
        if (0 != 1355016025 * pitchAngle && 0 != pitchLimit) {
            int translation = 16384 - pitchLimit;
            if (1355016025 * pitchAngle > 8192) {
                if (pitchAngle * 1355016025 < translation)
                    pitchAngle = -1066929943 * translation;
            } else if (pitchAngle * 1355016025 > pitchLimit)
                pitchAngle = -1066929943 * pitchLimit;
        }
        renderDepth = 1832903389 * (y00 + y11);
        if (y01 + y10 < renderDepth * 7013749)
            renderDepth = 1832903389 * (y01 + y10);
        renderDepth = 1832903389 * ((7013749 * renderDepth >> 1) - (int) position.y);
    }
    abstract int getStance();
    @Override
    boolean isEmpty() {
        return isIdle;
    }
    /**
     * Same turning tick as advanceMovement, without the exception wrapping.
     */
    public int advanceMovementNoArg() {
        ScriptCall script = getDefinition((byte) 41);
        int previousHeading = -230558303 * turnHeading.position;
        boolean hasTurned;
        if (0 != -264447405 * script.ambientLight)
            hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, -264447405 * script.ambientLight, -1256564021 * script.contrast, (byte) 21);
        else
            hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, 907980063 * turnTarget, 907980063 * turnTarget, (byte) 113);
        int turn = turnHeading.position * -230558303 - previousHeading;
        if (0 != turn)
            waitTicks -= 2024738659;
        else {
            waitTicks = 0;
            turnHeading.resetTo(-1975006913 * targetHeading, 530382542);
        }
        if (hasTurned) {
            if (1524734979 * script.shadowStrength != 0) {
                if (turn > 0)
                    xRotator.dragScroll(-419934339 * script.lightDirection, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 54);
                else
                    xRotator.dragScroll(-(script.lightDirection * -419934339), script.shadowStrength * 1524734979, -289567975 * script.lightStrength, (byte) 85);
            }
            if (-394485291 * script.specularStrength != 0)
                zRotator.dragScroll(-1128187871 * script.fogColor, -394485291 * script.specularStrength, script.fogDistance * 1540593583, (byte) 116);
        } else {
            if (0 != script.shadowStrength * 1524734979)
                xRotator.dragScroll(0, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 12);
            else
                xRotator.resetTo(0, -1796024126);
            if (script.specularStrength * -394485291 != 0)
                zRotator.dragScroll(0, script.specularStrength * -394485291, script.fogDistance * 1540593583, (byte) 112);
            else
                zRotator.resetTo(0, 298016972);
        }
        return turn;
    }
    void clearPending(int dummy) {
        try {
            // Only when a group is loaded: FlaggedNode.resetSlot is given its key, pendingLoad is
            // dropped and loadedKey is written back to -1.
            if (-1831955125 * loadedKey != -1) {
                FlaggedNode.resetSlot(-1831955125 * loadedKey, 174383403);
                pendingLoad = null;
                loadedKey = 719434653;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.ch(" + ')');
        }
    }
    abstract public int getMoveSpeed(byte dummy);
    /**
     * Same redraw-or-draw split as queueEffect, with exceptions rethrown through
     * ErrorWrapper.wrap.
     */
    public void playEffectAt(int subMask, int j, int i, int frameId, int animLen, int cycle, int duration,
                                int stepId) {
        try {
            if (hasLoadedModel((byte) -33) == false) {
                if (-1 != subMask) {
                    client.redrawFlags[subMask] = true;
                } else {
                    for (int index = 0; index < 100; index++) {
                        client.redrawFlags[index] = true;
                    }
                }
            } else {
                ComponentFrame[] characterstyle = (pendingLoad.getActiveEntries((short) 309));
                ViewportStateRestorer.drawWidgets(characterstyle, -1, j, i, frameId, animLen, cycle, duration, subMask, false, -657173580);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.cl(" + ')');
        }
    }
    public void setSpeech(final String s, final int arg0, final int arg1, final int arg2, final int arg3) {
        try {
            // One bubble object per actor is reused; each call replaces the label and sizes and
            // restarts the countdown, even while an earlier label still shows.
            if (speechBubble == null)
                speechBubble = new CacheEntryInfo();
            speechBubble.label = s;
            speechBubble.heightValue = arg0 * -1552032755;
            speechBubble.widthValue = arg1 * -1511925935;
            speechBubble.depthValue = arg2 * 329140755;
            // The countdown is seeded from depthValue, so arg2 sets how long the label stays.
            speechBubble.flags = 1285872323 * speechBubble.depthValue;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.bi(" + ')');
        }
    }
    /**
     * Same height as getNegatedCost, without the exception wrapping: base from the definition or
     * heightOffset, plus the shape weight of the tile under the actor.
     */
    public int getHeightAtTile() {
        ScriptCall script = getDefinition((byte) 97);
        int baseHeightOffset;
        if (-1 != -431072141 * script.lightSpread)
            baseHeightOffset = script.lightSpread * -431072141;
        else if (heightOffset * 1063921081 == -32768)
            baseHeightOffset = 200;
        else
            baseHeightOffset = -(1063921081 * heightOffset);
        Placement3 placement = getPlacement();
        int x = (int) (placement.position.x) >> 9;
        int z = (int) (placement.position.z) >> 9;
        if (null != world && x >= 1 && z >= 1
                && x <= client.worldView.getSizeX
                (1546798608)
                - 1
                && z <= client.worldView.getHeightTiles
                (326713413)
                - 1) {
            Cell tile = world.tiles[plane][x][z];
            if (tile != null && tile.shape != null)
                baseHeightOffset += ((AbstractWalker) tile.shape).weight;
        }
        return baseHeightOffset;
    }
    public Coordinate getTileCoord(int dummy) {
        try {
            Vector3 position = getPlacement().position;
            Coordinate coord = (client.worldView.getAnchor(1236884832));
            // Absolute tile: the world view's anchor, decoded, plus the local tile (position >>
            // 9); the plane is the actor's own.
            return new Coordinate
                    (plane, 97548161 * coord.x + ((int) position.x >> 9),
                            coord.y * -875526773 + ((int) position.z >> 9));
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.ci(" + ')');
        }
    }
    public Transform getWorldPosition(short dummy) {
        try {
            Vector3 position = getPlacement().position;
            Coordinate coord = (client.worldView.getAnchor(-1081997654));
            // Absolute fine position: anchor x and y scaled by their own multipliers plus the raw
            // local x and z; the height comes straight from position.y.
            return new Transform(plane, -1594949120 * coord.x + (int) position.x, (int) position.y, coord.y * -1593108992 + (int) position.z);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.ce(" + ')');
        }
    }
    /**
     * Ends mapObject (pauseUpdates) when the actor is collected. releaseModel does the same thing on demand.
     */
    @Override
    protected void finalize() {
        try {
            if (null != mapObject)
                mapObject.pauseUpdates();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.finalize(" + ')');
        }
    }
    /**
     * Same mid-height lean as applyRotation.
     */
    void applyModelRotation(RenderModel renderModel) {
        int xAngle = xRotator.position * -230558303;
        int zAngle = zRotator.position * -230558303;
        if (xAngle != 0 || zAngle != 0) {
            int height = renderModel.getHeight() / 2;
            renderModel.translate(0, -height, 0);
            renderModel.rotateX(xAngle & 0x3fff);
            renderModel.rotateZ(zAngle & 0x3fff);
            renderModel.translate(0, height, 0);
        }
    }
    @Override
    boolean isBlocked() {
        return false;
    }
    @Override
    boolean canBuild() {
        return false;
    }
    boolean loadAppearance(int key, byte dummy) {
        try {
            // Already loaded: no work. A failed decode returns false, which hasLoadedModel passes
            // on so callers skip drawing.
            if (key == loadedKey * -1831955125)
                return true;
            pendingLoad = (ScriptOps2.decodeGroup(key, null, null, true, 2141055095));
            if (pendingLoad == null)
                return false;
            loadedKey = key * -719434653;
            KeyValueConfig.updateFrames(pendingLoad.entries, -1, -530573244);
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.cj(" + ')');
        }
    }
    @Override
    boolean isOpen() {
        return isIdle;
    }
    @Override
    boolean isReady() {
        return isIdle;
    }
    @Override
    public int getWidth() {
        if (-32768 == healthScale * -33246703)
            return 0;
        return healthScale * -33246703;
    }
    /**
     * Same mid-height lean as applyRotation.
     */
    void applyModelRotationAlt(RenderModel renderModel) {
        int xAngle = xRotator.position * -230558303;
        int zAngle = zRotator.position * -230558303;
        if (xAngle != 0 || zAngle != 0) {
            int height = renderModel.getHeight() / 2;
            renderModel.translate(0, -height, 0);
            renderModel.rotateX(xAngle & 0x3fff);
            renderModel.rotateZ(zAngle & 0x3fff);
            renderModel.translate(0, height, 0);
        }
    }
    /**
     * The slot-queue arrays take the shared slot count. spotAnims takes the type registry's
     * length, as slotMasks and targetYaws do later. pathX, pathY and slotFlags take
     * maxPlayers.
     */
    Actor(Context abstractworld, int maxPlayers, IndexedAccessor store) {
        super(abstractworld, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte) 0);
        try {
            renderPriority = 1645397913;
            // tileSize starts at 1 (-1691934835 is 1 written with its multiplier).
            tileSize = -1691934835;
            healthScale = -1064861696;
            heightOffset = -675577856;
            isVisible = true;
            pathIndex = 0;
            turnState = -1703501059;
            flags2 = 0;
            lastSlot = 0;
            nextSlot = 0;
            slotIds = new int[ModelData.DEFAULT_DEFINITION.lengthS * 1234321847];
            slotPriorities = new int[1234321847 * ModelData.DEFAULT_DEFINITION.lengthS];
            slotCooldowns = new int[1234321847 * ModelData.DEFAULT_DEFINITION.lengthS];
            slotDurations = new int[ModelData.DEFAULT_DEFINITION.lengthS * 1234321847];
            slotDelays = new int[ModelData.DEFAULT_DEFINITION.lengthS * 1234321847];
            effectQueue = new VoiceList();
            walkSequence = -708232849;
            pendingMasks = null;
            // Two separate OverlayRenderer instances, each bound to this actor.
            movementTracker
                    = new OverlayRenderer(this, false);
            animator = new OverlayRenderer(this, false);
            spawnCycle = -638196633;
            animFrame = 728832247;
            moveStyle = (byte) 0;
            spawnSeed = 1397569045;
            animPhase = 0;
            bleedFlags = 0;
            waitTicks = 0;
            turnTarget = -1064378624;
            turnHeading = new Scroller();
            xRotator = new Scroller();
            zRotator = new Scroller();
            combatTimer = 0;
            updateFlags = 0;
            hitCounter = 0;
            attackCooldown = 0;
            hasModel = false;
            isIdle = false;
            // Both keys start at -1, so hasLoadedModel reports false until a setRequestedKey call
            // names a group.
            loadedKey = 719434653;
            requestedKey = -1185603231;
            mover = new LocalMessageReader(this);
            pathX = new int[maxPlayers];
            pathY = new int[maxPlayers];
            slotFlags = new byte[maxPlayers];
            renderedParts = new RenderModel[6];
            // Every slot gets its own ModelLoader up front, so slot code never meets a null entry.
            actionSlots = new ModelLoader[SLOT_COUNT];
            for (int i = 0; i < SLOT_COUNT; i++)
                actionSlots[i] = new ModelLoader(this);
            spotAnims = new WidgetFrame[ModeCode.typeRegistry.arrayValues.length];
            fileStore = new OverrideStore(store);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.<init>(" + ')');
        }
    }
    /**
     * Rebuilds renderedParts[1..5] from the five action slots, choosing an animated model or a
     * part-attached one for each slot.
     */
    void updateSlots(Actor2 renderer, ScriptCall character, int drawFlags,
                    int dummy1, int offsetY, int yaw) {
        for (int slot = 0; slot < actionSlots.length; slot++) {
            int keyId = 0;
            // Each slot passes a fixed key to the model builders: slots 0 to 4 use 2, 5, 1, 7 and
            // 8.
            if (0 == slot)
                keyId = 2;
            else if (1 == slot)
                keyId = 5;
            else if (2 == slot)
                keyId = 1;
            else if (3 == slot)
                keyId = 7;
            else if (4 == slot)
                keyId = 8;
            ModelLoader action = actionSlots[slot];
            // A slot with no animation, or whose stream reports hasWait, shows nothing.
            if (-1 == (action.state) * -1866548837
                    || action.stream.hasWait(-167515790))
                renderedParts[1 + slot] = null;
            else {
                ModelDef model = TextNode.screen.getKeyed(action.state * -1866548837, -137037481);
                int slotFlags = drawFlags;
                // Extra flag bits: 5 when the slot has a ticks value, 2 when it has a lift index,
                // 7 when it names a part.
                if (992325079 * action.ticks != 0)
                    slotFlags |= 5;
                if (0 != action.index * -877894279)
                    slotFlags |= 2;
                if (action.flags * 90477351 >= 0)
                    slotFlags |= 7;
                // No part, or the character has no transform for that part: the model is built
                // animated with the ground tilt (yawAngle, pitchAngle, renderDepth) last written
                // by computeFacingAngles.
                if (action.flags * 90477351 < 0
                    || null == character.modelTransforms
                        || null == (character.modelTransforms
                        [90477351 * action.flags])) {
                    RenderModel animatedModel
                            = (renderedParts[1 + slot]
                            = model.getModelAnimated(renderer, slotFlags, action.ticks * 762230784, yawAngle * 1489715553, pitchAngle * 1355016025, renderDepth * 7013749, action.stream, (byte) keyId, (byte) 1));
                    // Lift toward negative y by index * 4, e.g. index 3 moves the model by -12.
                    if (null != animatedModel && 0 != -877894279 * action.index)
                        animatedModel.translate(0, -(action.index * -877894279) << 2, 0);
                } else {
                    // Part-attached: a basic model is placed at the part's offset, the sum of
                    // modelTransforms and recolorOffsets for that part.
                    RenderModel rawModel
                            = (renderedParts[slot + 1]
                            = model.getModelBasic(renderer, slotFlags, (action.stream), (byte) keyId, (byte) -63));
                    if (null != rawModel) {
                        int trackOffsetX = 0, trackOffsetY = 0, trackOffsetZ = 0;
                        if (null != character.modelTransforms
                                && null != character.modelTransforms[90477351 * action.flags]) {
                            trackOffsetX += (character.modelTransforms
                                    [action.flags * 90477351][0]);
                            trackOffsetY += (character.modelTransforms
                                    [action.flags * 90477351][1]);
                            trackOffsetZ += (character.modelTransforms
                                    [action.flags * 90477351][2]);
                        }
                        if (null != character.recolorOffsets
                                && null != character.recolorOffsets[90477351 * action.flags]) {
                            trackOffsetX += (character.recolorOffsets
                                    [90477351 * action.flags][0]);
                            trackOffsetY += (character.recolorOffsets
                                    [action.flags * 90477351][1]);
                            trackOffsetZ += (character.recolorOffsets
                                    [action.flags * 90477351][2]);
                        }
                        // A horizontal offset turns with the part: angle = slot ticks + part yaw -
                        // body yaw, so a part with no targetYaws entry turns only by ticks. E.g.
                        // part yaw 3000, body 2000, ticks 0 gives 1000.
                        if (trackOffsetZ != 0 || trackOffsetX != 0) {
                            int trackYaw = yaw;
                            if (null != targetYaws && -1 != targetYaws[90477351 * action.flags])
                                trackYaw = targetYaws[action.flags * 90477351];
                            int trackYawAngle = (762230784 * (action.ticks) + trackYaw - yaw & 0x3fff);
                            if (trackYawAngle != 0)
                                rawModel.rotateY(trackYawAngle);
                            int trackSinAngle = SineTable.SIN_TABLE[trackYawAngle];
                            int trackCosAngle = SineTable.COS_TABLE[trackYawAngle];
                            // Fixed-point rotation of the offset in the XZ plane by the same angle
                            // as the model, shifted back by 14 bits; y is not rotated.
                            int trackX = trackOffsetX * trackCosAngle + trackOffsetZ * trackSinAngle >> 14;
                            int trackZ = trackOffsetZ * trackCosAngle - trackOffsetX * trackSinAngle >> 14;
                            trackOffsetX = trackX;
                            trackOffsetZ = trackZ;
                        }
                        // The offset is applied after the rotation, so the model sits at the
                        // turned offset rather than spinning around it.
                        rawModel.translate(trackOffsetX, trackOffsetY, trackOffsetZ);
                        if (0 != -877894279 * action.index)
                            rawModel.translate
                                    (0,
                                            -(action.index * -877894279) << 2, 0);
                    }
                }
            }
        }
    }
    /**
     * Same short-way target choice as turnTowardTarget, without the exception wrapping.
     */
    public void turnToYaw(int targetAngle) {
        if (getDefinition((byte) -1).ambientLight * -264447405 != 0 || 0 != 907980063 * turnTarget) {
            turnHeading.wrapPositionTo(2017468590);
            int delta = targetAngle - -230558303 * turnHeading.position & 0x3fff;
            if (delta > 8192)
                targetHeading = -1718704449 * ((-230558303 * turnHeading.position) - (16384 - delta));
            else
                targetHeading = (-1718704449 * (delta + turnHeading.position * -230558303));
        }
    }
    /**
     * Same as turnToYaw. E.g. position 8000, angle 0: delta 8384 is past half a turn, so the
     * target is 8000 - 8000 = 0.
     */
    public void turnToYawSmooth(int targetAngle) {
        if (getDefinition((byte) 24).ambientLight * -264447405 != 0 || 0 != 907980063 * turnTarget) {
            turnHeading.wrapPositionTo(2030002664);
            int delta = targetAngle - -230558303 * turnHeading.position & 0x3fff;
            if (delta > 8192)
                targetHeading = -1718704449 * ((-230558303 * turnHeading.position) - (16384 - delta));
            else
                targetHeading = (-1718704449 * (delta + turnHeading.position * -230558303));
        }
    }
    /**
     * Same as turnToYaw; exactly half a turn away (delta 8192) is not above 8192, so the target is
     * ahead of the position.
     */
    public void turnToYawFast(int targetAngle) {
        if (getDefinition((byte) -59).ambientLight * -264447405 != 0 || 0 != 907980063 * turnTarget) {
            turnHeading.wrapPositionTo(1583479774);
            int delta = targetAngle - -230558303 * turnHeading.position & 0x3fff;
            if (delta > 8192)
                targetHeading = -1718704449 * ((-230558303 * turnHeading.position) - (16384 - delta));
            else
                targetHeading = (-1718704449 * (delta + turnHeading.position * -230558303));
        }
    }
    /**
     * Same as turnToYaw; when turning is disabled the call leaves targetHeading alone.
     */
    public void turnToYawSlow(int targetAngle) {
        if (getDefinition((byte) -28).ambientLight * -264447405 != 0 || 0 != 907980063 * turnTarget) {
            turnHeading.wrapPositionTo(1640393521);
            int delta = targetAngle - -230558303 * turnHeading.position & 0x3fff;
            if (delta > 8192)
                targetHeading = -1718704449 * ((-230558303 * turnHeading.position) - (16384 - delta));
            else
                targetHeading = (-1718704449 * (delta + turnHeading.position * -230558303));
        }
    }
    /**
     * Same snap as setFacing: force skips the turning-enabled check, and the heading is masked
     * into 0..16383.
     */
    public void faceDirection(int targetHeading, boolean force) {
        ScriptCall script = getDefinition((byte) 73);
        if (force || 0 != -264447405 * script.ambientLight || 0 != 907980063 * turnTarget) {
            this.targetHeading = -1718704449 * (targetHeading & 0x3fff);
            turnHeading.resetTo(-1975006913 * this.targetHeading, -2142697296);
        }
    }
    void buildModel(Actor2 renderer, RenderModel[] models, Transform3 transform, boolean useExisting,final  byte dummy) {
        try {
            // useExisting only refreshes mapObject's time; otherwise the models are transformed
            // and their sounds and chains pushed into it.
            if (!useExisting) {
                int numFaces = 0, numTris = 0;
                int validFaces = 0, validTris = 0;
                int firstFaceIdx = -1, firstTriIdx = -1;
                SoundParams[][] faceSources = new SoundParams[models.length][];
                ChainNode[][] triSources = new ChainNode[models.length][];
                // Null entries are skipped; each other model has transform applied in place before
                // its arrays are read, and the last index with each kind is remembered.
                for (int i = 0; i < models.length; i++) {
                    RenderModel sm = models[i];
                    if (sm != null) {
                        models[i].applyTransform(transform);
                        faceSources[i] = sm.getSounds();
                        triSources[i] = sm.getChains();
                        if (null != faceSources[i]) {
                            firstFaceIdx = i;
                            ++validFaces;
                            numFaces += faceSources[i].length;
                        }
                        if (null != triSources[i]) {
                            firstTriIdx = i;
                            ++validTris;
                            numTris += triSources[i].length;
                        }
                    }
                }
                // A new Listener3 is acquired only when none is held or it is paused, and only if
                // some model has sounds or chains; a held one is still updated when neither is
                // present.
                if ((null == mapObject || mapObject.paused) && (validFaces > 0 || validTris > 0))
                    mapObject = Listener3.acquire
                            (client.cycle, true);
                if (mapObject != null) {
                    SoundParams[] allFaces;
                    // With exactly one source its array is used directly; otherwise arrays are
                    // joined in model order, e.g. lengths 2, none, 3 give 5 entries with the third
                    // model's at 2..4, and no sources give an empty array.
                    if (validFaces == 1)
                        allFaces = faceSources[firstFaceIdx];
                    else {
                        allFaces = new SoundParams[numFaces];
                        int cursor = 0;
                        for (int i = 0; i < models.length; i++) {
                            if (faceSources[i] != null) {
                                System.arraycopy(faceSources[i], 0, allFaces, cursor, faceSources[i].length);
                                cursor += faceSources[i].length;
                            }
                        }
                    }
                    ChainNode[] allTris;
                    if (validTris == 1)
                        allTris = triSources[firstTriIdx];
                    else {
                        allTris = new ChainNode[numTris];
                        int cursor = 0;
                        for (int i = 0; i < models.length; i++) {
                            if (triSources[i] != null) {
                                System.arraycopy(triSources[i], 0, allTris, cursor, triSources[i].length);
                                cursor += triSources[i].length;
                            }
                        }
                    }
                    // hasModel turns true only once mapObject has been updated.
                    mapObject.updateAll(renderer, client.cycle, allFaces, allTris, false);
                    hasModel = true;
                }
            } else if (null != mapObject)
                mapObject.setCurrentTime(client.cycle);
            if (null != mapObject) {
                // Bucket bounds are refreshed on both paths, from the plane and the tile bounds
                // onRedraw keeps.
                mapObject.setBucket(plane, minX, maxX, minY, maxY);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.m(" + ')');
        }
    }
    abstract public boolean isInteracting(int dummy);
    /**
     * setSlotMasks without the exception wrapping: slotIndices holds the values and slotValues the
     * part bitmasks.
     */
    public void storeSlotMasks(int[] slotIndices, int[] slotValues) {
        if (null == slotMasks && null != slotIndices)
            slotMasks = new int[ModeCode.typeRegistry.arrayValues.length];
        else if (null == slotIndices) {
            slotMasks = null;
            return;
        }
        for (int i = 0; i < slotMasks.length; i++)
            slotMasks[i] = -1;
        // E.g. slotIndices {4, 9} with slotValues {3, 2}: parts 0 and 1 get 4, then part 1 is
        // overwritten with 9.
        for (int i = 0; i < slotIndices.length; i++) {
            int value = slotValues[i];
            for (int j = 0; j < slotMasks.length; j++) {
                if ((value & 1) != 0)
                    slotMasks[j] = slotIndices[i];
                value >>= 1;
            }
        }
    }
    abstract public int getIdleSequence();
    /**
     * turnToward without the exception wrapping: one step toward targetRot, or back to the body
     * heading for -1, returning true once there.
     */
    public boolean turnTowardYaw(int slotIndex, int targetRot) {
        if (null == targetYaws) {
            if (targetRot == -1)
                return true;
            targetYaws = new int[ModeCode.typeRegistry.arrayValues.length];
            for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                targetYaws[i] = -1;
        }
        ScriptCall script = getDefinition((byte) 7);
        int threshold = 256;
        if (null != script.textureColors
                && script.textureColors[slotIndex] > 0)
            threshold = script.textureColors[slotIndex];
        // Release example: stored 1500, heading 1600, step 256: diff 100 is within one step, so
        // the entry becomes -1 at once.
        if (targetRot == -1) {
            if (targetYaws[slotIndex] == -1)
                return true;
            int current = turnHeading.getCoarsePosition((byte) -86);
            int stored = targetYaws[slotIndex];
            int diff = current - stored;
            if (diff >= -threshold && diff <= threshold) {
                targetYaws[slotIndex] = -1;
                for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                    if (-1 != targetYaws[i])
                        return true;
                targetYaws = null;
                return true;
            }
            if ((diff <= 0 || diff > 8192) && diff > -8192)
                targetYaws[slotIndex] = stored - threshold & 0x3fff;
            else
                targetYaws[slotIndex] = threshold + stored & 0x3fff;
            return false;
        }
        if (targetYaws[slotIndex] == -1)
            targetYaws[slotIndex] = turnHeading.getCoarsePosition((byte) 20);
        int current = targetYaws[slotIndex];
        int diff = targetRot - current;
        if (diff >= -threshold && diff <= threshold) {
            targetYaws[slotIndex] = targetRot;
            return true;
        }
        if ((diff <= 0 || diff > 8192) && diff > -8192)
            targetYaws[slotIndex] = current - threshold & 0x3fff;
        else
            targetYaws[slotIndex] = threshold + current & 0x3fff;
        return false;
    }
    /**
     * Same stepping as turnTowardYaw.
     */
    public boolean turnTowardYawB(int slotIndex, int targetRot) {
        if (null == targetYaws) {
            if (targetRot == -1)
                return true;
            targetYaws = new int[ModeCode.typeRegistry.arrayValues.length];
            for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                targetYaws[i] = -1;
        }
        ScriptCall script = getDefinition((byte) 48);
        int threshold = 256;
        if (null != script.textureColors
                && script.textureColors[slotIndex] > 0)
            threshold = script.textureColors[slotIndex];
        if (targetRot == -1) {
            if (targetYaws[slotIndex] == -1)
                return true;
            int current = turnHeading.getCoarsePosition((byte) 49);
            int stored = targetYaws[slotIndex];
            int diff = current - stored;
            if (diff >= -threshold && diff <= threshold) {
                targetYaws[slotIndex] = -1;
                for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                    if (-1 != targetYaws[i])
                        return true;
                targetYaws = null;
                return true;
            }
            if ((diff <= 0 || diff > 8192) && diff > -8192)
                targetYaws[slotIndex] = stored - threshold & 0x3fff;
            else
                targetYaws[slotIndex] = threshold + stored & 0x3fff;
            return false;
        }
        if (targetYaws[slotIndex] == -1)
            targetYaws[slotIndex] = turnHeading.getCoarsePosition((byte) 76);
        int current = targetYaws[slotIndex];
        // E.g. step 300 from textureColors, current 0, target 8192: diff 8192 is not above 8192,
        // so it steps up to 300.
        int diff = targetRot - current;
        if (diff >= -threshold && diff <= threshold) {
            targetYaws[slotIndex] = targetRot;
            return true;
        }
        if ((diff <= 0 || diff > 8192) && diff > -8192)
            targetYaws[slotIndex] = current - threshold & 0x3fff;
        else
            targetYaws[slotIndex] = threshold + current & 0x3fff;
        return false;
    }
    /**
     * Same stepping as turnTowardYaw.
     */
    public boolean turnTowardYawC(int slotIndex, int targetRot) {
        if (null == targetYaws) {
            if (targetRot == -1)
                return true;
            targetYaws = new int[ModeCode.typeRegistry.arrayValues.length];
            for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                targetYaws[i] = -1;
        }
        ScriptCall script = getDefinition((byte) 69);
        int threshold = 256;
        if (null != script.textureColors
                && script.textureColors[slotIndex] > 0)
            threshold = script.textureColors[slotIndex];
        if (targetRot == -1) {
            if (targetYaws[slotIndex] == -1)
                return true;
            int current = turnHeading.getCoarsePosition((byte) -60);
            int stored = targetYaws[slotIndex];
            int diff = current - stored;
            if (diff >= -threshold && diff <= threshold) {
                targetYaws[slotIndex] = -1;
                for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                    if (-1 != targetYaws[i])
                        return true;
                targetYaws = null;
                return true;
            }
            if ((diff <= 0 || diff > 8192) && diff > -8192)
                targetYaws[slotIndex] = stored - threshold & 0x3fff;
            else
                targetYaws[slotIndex] = threshold + stored & 0x3fff;
            return false;
        }
        if (targetYaws[slotIndex] == -1)
            targetYaws[slotIndex] = turnHeading.getCoarsePosition((byte) -6);
        int current = targetYaws[slotIndex];
        // E.g. current 8192, target 0: diff -8192 is not above -8192, so it also steps up, to
        // 8448; a target exactly half a turn away always steps up.
        int diff = targetRot - current;
        if (diff >= -threshold && diff <= threshold) {
            targetYaws[slotIndex] = targetRot;
            return true;
        }
        if ((diff <= 0 || diff > 8192) && diff > -8192)
            targetYaws[slotIndex] = current - threshold & 0x3fff;
        else
            targetYaws[slotIndex] = threshold + current & 0x3fff;
        return false;
    }
    /**
     * buildModel without the exception wrapping.
     */
    void buildModelAlt(Actor2 renderer, RenderModel[] models, Transform3 transform, boolean useExisting) {
        if (!useExisting) {
            int numFaces = 0, numTris = 0;
            int validFaces = 0, validTris = 0;
            int firstFaceIdx = -1, firstTriIdx = -1;
            SoundParams[][] faceSources = new SoundParams[models.length][];
            ChainNode[][] triSources = new ChainNode[models.length][];
            for (int i = 0; i < models.length; i++) {
                RenderModel sm = models[i];
                if (sm != null) {
                    models[i].applyTransform(transform);
                    faceSources[i] = sm.getSounds();
                    triSources[i] = sm.getChains();
                    if (null != faceSources[i]) {
                        firstFaceIdx = i;
                        ++validFaces;
                        numFaces += faceSources[i].length;
                    }
                    if (null != triSources[i]) {
                        firstTriIdx = i;
                        ++validTris;
                        numTris += triSources[i].length;
                    }
                }
            }
            if ((null == mapObject || mapObject.paused) && (validFaces > 0 || validTris > 0))
                mapObject = Listener3.acquire(client.cycle, true);
            if (mapObject != null) {
                SoundParams[] allFaces;
                if (validFaces == 1)
                    allFaces = faceSources[firstFaceIdx];
                else {
                    allFaces = new SoundParams[numFaces];
                    int cursor = 0;
                    for (int i = 0; i < models.length; i++) {
                        if (faceSources[i] != null) {
                            System.arraycopy(faceSources[i], 0, allFaces, cursor, faceSources[i].length);
                            cursor += faceSources[i].length;
                        }
                    }
                }
                ChainNode[] allTris;
                if (validTris == 1)
                    allTris = triSources[firstTriIdx];
                else {
                    allTris = new ChainNode[numTris];
                    int cursor = 0;
                    for (int i = 0; i < models.length; i++) {
                        if (triSources[i] != null) {
                            System.arraycopy(triSources[i], 0, allTris, cursor, triSources[i].length);
                            cursor += triSources[i].length;
                        }
                    }
                }
                mapObject.updateAll(renderer, client.cycle, allFaces, allTris, false);
                hasModel = true;
            }
        } else if (null != mapObject)
            mapObject.setCurrentTime(client.cycle);
        if (null != mapObject) {
            mapObject.setBucket(plane, minX, maxX, minY, maxY);
        }
    }
    /**
     * Pauses mapObject without dropping it; the next buildModel finds it paused and acquires a
     * fresh Listener3.
     */
    void releaseModel() {
        if (null != mapObject)
            mapObject.pauseUpdates();
    }
    /**
     * Same per-slot rebuild as updateSlots, with exceptions rethrown through ErrorWrapper.wrap.
     */
    void renderSlots(Actor2 renderer, ScriptCall character, int drawFlags, int dummy1, int offsetY, int yaw, int dummy2) {
        try {
            for (int slot = 0; slot < actionSlots.length; slot++) {
                int keyId = 0;
                if (0 == slot)
                    keyId = 2;
                else if (1 == slot)
                    keyId = 5;
                else if (2 == slot)
                    keyId = 1;
                else if (3 == slot)
                    keyId = 7;
                else if (4 == slot)
                    keyId = 8;
                ModelLoader action = actionSlots[slot];
                if (-1 == (action.state) * -1866548837
                        || action.stream.hasWait(-604057521))
                    renderedParts[1 + slot] = null;
                else {
                    ModelDef model = TextNode.screen.getKeyed(action.state * -1866548837, 919646094);
                    int slotFlags = drawFlags;
                    if (992325079 * action.ticks != 0)
                        slotFlags |= 5;
                    if (0 != action.index * -877894279)
                        slotFlags |= 2;
                    if (action.flags * 90477351 >= 0)
                        slotFlags |= 7;
                    if (action.flags * 90477351 < 0
                        || null == character.modelTransforms
                            || null == (character.modelTransforms
                            [90477351 * action.flags])) {
                        RenderModel animatedModel
                                = (renderedParts[1 + slot]
                                = model.getModelAnimated(renderer, slotFlags, action.ticks * 762230784, yawAngle * 1489715553, pitchAngle * 1355016025, renderDepth * 7013749, action.stream, (byte) keyId, (byte) 1));
                        if (null != animatedModel && 0 != -877894279 * action.index)
                            animatedModel.translate(0, -(action.index * -877894279) << 2, 0);
                    } else {
                        RenderModel rawModel
                                = (renderedParts[slot + 1]
                                = model.getModelBasic(renderer, slotFlags, (action.stream), (byte) keyId, (byte) -78));
                        if (null != rawModel) {
                            int trackOffsetX = 0, trackOffsetY = 0, trackOffsetZ = 0;
                            if (null != character.modelTransforms
                                    && null != character.modelTransforms[90477351 * action.flags]) {
                                trackOffsetX += (character.modelTransforms[action.flags * 90477351][0]);
                                trackOffsetY += (character.modelTransforms[action.flags * 90477351][1]);
                                trackOffsetZ += (character.modelTransforms[action.flags * 90477351][2]);
                            }
                            if (null != character.recolorOffsets
                                    && null != character.recolorOffsets[90477351 * action.flags]) {
                                trackOffsetX += (character.recolorOffsets[90477351 * action.flags][0]);
                                trackOffsetY += (character.recolorOffsets[action.flags * 90477351][1]);
                                trackOffsetZ += (character.recolorOffsets[action.flags * 90477351][2]);
                            }
                            if (trackOffsetZ != 0 || trackOffsetX != 0) {
                                int trackYaw = yaw;
                                if (null != targetYaws && -1 != targetYaws[90477351 * action.flags])
                                    trackYaw = targetYaws[action.flags * 90477351];
                                int trackYawAngle = (762230784 * (action.ticks) + trackYaw - yaw & 0x3fff);
                                if (trackYawAngle != 0)
                                    rawModel.rotateY(trackYawAngle);
                                int trackSinAngle = SineTable.SIN_TABLE[trackYawAngle];
                                int trackCosAngle = SineTable.COS_TABLE[trackYawAngle];
                                int trackX = trackOffsetX * trackCosAngle + trackOffsetZ * trackSinAngle >> 14;
                                int trackZ = trackOffsetZ * trackCosAngle - trackOffsetX * trackSinAngle >> 14;
                                trackOffsetX = trackX;
                                trackOffsetZ = trackZ;
                            }
                            rawModel.translate(trackOffsetX, trackOffsetY, trackOffsetZ);
                            if (0 != -877894279 * action.index)
                                rawModel.translate
                                        (0,
                                                -(action.index * -877894279) << 2, 0);
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bh(" + ')');
        }
    }
    public final void resetCombatCounts() {
        combatTimer = 0;
        hitCounter = 0;
    }
    public final void resetCombatCountsAlt() {
        combatTimer = 0;
        hitCounter = 0;
    }
    @Override
    public void onRedraw(byte dummy) {
        try {
            // Half-extent in position units: 240 plus 256 for each tile beyond the first; bounds
            // are tiles (>> 9). E.g. tileSize 1 at x 1600: 1360 >> 9 = 2 and 1840 >> 9 = 3, so the
            // actor spans tiles 2..3.
            int halfSize = 240 + (((866859845 * tileSize - 1) << 8));
            Vector3 position = getPlacement().position;
            // Values go into short fields; minY and maxY come from z, and the arithmetic shift
            // floors negative positions.
            minX = (short) ((int) (position.x) - halfSize >> 9);
            minY = (short) ((int) (position.z) - halfSize >> 9);
            maxX = (short) (halfSize + (int) (position.x) >> 9);
            maxY = (short) (halfSize + (int) (position.z) >> 9);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.br(" + ')');
        }
    }
    public final void resetCombatCountsB() {
        combatTimer = 0;
        hitCounter = 0;
    }
    /**
     * Same bounds update as onRedraw.
     */
    @Override
    public void onUpdate() {
        // E.g. tileSize 2 gives halfSize 496; at x 1536 that spans 1040 >> 9 = 2 to 2032 >> 9 = 3.
        int halfSize = 240 + (((866859845 * tileSize - 1) << 8));
        Vector3 position = getPlacement().position;
        minX = (short) ((int) (position.x) - halfSize >> 9);
        minY = (short) ((int) (position.z) - halfSize >> 9);
        maxX = (short) (halfSize + (int) (position.x) >> 9);
        maxY = (short) (halfSize + (int) (position.z) >> 9);
    }
    /**
     * enqueueAnim without the exception wrapping: delay is the priority, mode and minSpeed fill
     * durations and delays, and cooldown adds to the busy time.
     */
    public final void enqueueSlotAt(int slotId, int delay, int mode, int minSpeed,
                                       int currentTime, int cooldown) {
        int action_slot = -1;
        int limits_for_spot_anims = -1;
        int time_since_last = 0;
        boolean queue_full = true;
        boolean fully_queued = true;
        for (int i = 0; i < ModelData.DEFAULT_DEFINITION.lengthS * 1234321847; i++) {
            if (slotCooldowns[i] > currentTime)
                queue_full = false;
            else
                fully_queued = false;
        }
        if (slotId >= 0) {
            ComponentDefinition spot_anim = TextLookup.root.fetchModel(slotId, -769183969);
            limits_for_spot_anims = -923394329 * spot_anim.rotation;
            time_since_last = 901974221 * spot_anim.scrollSpeed;
        }
        if (!fully_queued) {
            if (queue_full)
                nextSlot = (byte) 0;
            for (int i = 0; i < 1234321847 * ModelData.DEFAULT_DEFINITION.lengthS; i++) {
                int current_slot = nextSlot;
                nextSlot = (byte) ((1 + nextSlot) % (1234321847 * ModelData.DEFAULT_DEFINITION.lengthS));
                if (slotCooldowns[current_slot] <= currentTime) {
                    action_slot = current_slot;
                    break;
                }
            }
        } else {
            if (limits_for_spot_anims == -1)
                return;
            action_slot = 0;
            int saved_priority = 0;
            // E.g. all 4 slots busy, rule 0, cooldowns 50, 40, 60, 40: slot 1 is replaced, since
            // the later equal 40 does not displace it.
            if (limits_for_spot_anims == 0)
                saved_priority = slotCooldowns[0];
            else if (1 == limits_for_spot_anims)
                saved_priority = slotPriorities[0];
            for (int i = 1; i < ModelData.DEFAULT_DEFINITION.lengthS * 1234321847; i++) {
                if (limits_for_spot_anims == 0) {
                    if (slotCooldowns[i] < saved_priority) {
                        action_slot = i;
                        saved_priority = slotCooldowns[i];
                    }
                } else if (limits_for_spot_anims == 1) {
                    if (slotPriorities[i] < saved_priority) {
                        action_slot = i;
                        saved_priority = slotPriorities[i];
                    }
                }
            }
            if (limits_for_spot_anims == 1 && saved_priority >= delay)
                return;
        }
        if (action_slot >= 0) {
            slotIds[action_slot] = slotId;
            slotPriorities[action_slot] = delay;
            slotDurations[action_slot] = mode;
            slotDelays[action_slot] = minSpeed;
            slotCooldowns[action_slot] = time_since_last + currentTime + cooldown;
        }
    }
    // Keeps the list ordered by revision; when full, the entry with the highest count is dropped.
    public final void addLocation(int key, int wear, int nr, int fill, int inventory, int slot) {
        // Nodes are matched by identity (==) with this loaded object, not by key.
        StringIntSort itemDef
                = LoginManager.currentLoginConnection.loadFile(key, 1238036563);
        SortedEventList first = null;
        SortedEventList last = null;
        int maxCount = itemDef.count * 628942827;
        int listSize = 0;
        for (SortedEventList first_node
                    = ((SortedEventList)
                    effectQueue.first(-439344161)); null != first_node;
                    first_node = (SortedEventList)
                            effectQueue.next((byte) -59)) {
            listSize++;
            // Key already listed: the new event joins that node, and nothing is reordered or
            // evicted.
            if (itemDef == first_node.host) {
                first_node.insertEvent
                        (fill + wear,
                                inventory, slot, nr, -593045977);
                return;
            }
            // first ends as the last node whose host revision is at most the new one, so the new
            // node goes after every equal or lower revision.
            if (first_node.host.revision * -1317938637
                    <= itemDef.revision * -1317938637)
                first = first_node;
            // last is the node with the highest count strictly above the new host's own count, the
            // eviction candidate.
            if (first_node.host.count * 628942827 > maxCount) {
                last = first_node;
                maxCount = first_node.host.count * 628942827;
            }
        }
        // Full and no node outranks the new host's count: the entry is not added. E.g. capacity 4,
        // counts 1, 5, 3, 2 and new count 2: the count-5 node is evicted; with counts 1, 2, 2, 2
        // nothing is added.
        if (null == last
                && listSize >= 1846138031 * ModelData.DEFAULT_DEFINITION.sizeN)
            return;
        SortedEventList new_list = new SortedEventList(itemDef);
        // No node at or below the new revision: effectQueue.add places it instead of insertAfter.
        if (null == first)
            effectQueue.add(new_list, (byte) -1);
        else
            TimedEntry.insertAfter
                    (new_list, first, 2103118424);
        // fill + wear is passed as one value; the event is added before any eviction, so the list
        // briefly holds one extra node.
        new_list.insertEvent(fill + wear, inventory, slot, nr,
                -355042254);
        // Evicts only when the list was already full before insertion.
        if (listSize >= 1846138031 * ModelData.DEFAULT_DEFINITION.sizeN)
            last.removeSafe
                    ((byte) 15);
    }
    public final void removeLocation(int key, byte dummy) {
        try {
            StringIntSort itemDef
                    = LoginManager.currentLoginConnection.loadFile
                    (key,1300301569);
            SortedEventList first_node
                    = (SortedEventList)
                    effectQueue.first(-1719955586);
            while (first_node != null) {
                // Removes the first node hosting the same object and stops; nothing happens when
                // no node matches.
                if (first_node.host == itemDef) {
                    first_node.removeSafe
                            ((byte) 15);
                    break;
                }
                first_node = (SortedEventList)
                        effectQueue.next((byte) 43);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.be(" + ')');
        }
    }
    public void setTileSizeRaw(int val) {
        tileSize = -1691934835 * val;
    }
    public int getTileSizeValue() {
        return 866859845 * tileSize;
    }
    public void setRequestedKey(int val, int dummy) {
        try {
            // The loaded group is released through clearPending only when it differs from the key
            // requested so far; a group matching the old request stays loaded while the new key is
            // stored.
            if (-1831955125 * loadedKey != -1035682465
                    * requestedKey)
                clearPending(1952562454);
            requestedKey = val * 1185603231;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.bk(" + ')');
        }
    }
    @Override
    public void onRelease() {
        int halfSize = 240 + (((866859845 * tileSize - 1) << 8));
        Vector3 position = getPlacement().position;
        minX = (short) ((int) (position.x) - halfSize >> 9);
        minY = (short) ((int) (position.z) - halfSize >> 9);
        maxX = (short) (halfSize + (int) (position.x) >> 9);
        maxY = (short) (halfSize + (int) (position.z) >> 9);
    }
    public void sendFrame(int id, int x, int y, int width, int height, int cycle, int delay, int duration, byte dummy) {
        try {
            // Nothing is drawn when no group can be loaded; unlike queueEffect no redraw flags are
            // raised.
            if (hasLoadedModel((byte) 106) == false)
                return;
            ComponentFrame[] childs = (pendingLoad.getActiveEntries((short) 309));
            // drawFrame gets the group itself as well as its active entries, followed by the
            // caller's position, size and timing values.
            client.drawFrame(pendingLoad, childs, -1, id, x, y, width, height, cycle, delay, duration);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.cg(" + ')');
        }
    }
    public final void resetCombatCountsC() {
        combatTimer = 0;
        hitCounter = 0;
    }
    /**
     * Same per-slot rebuild as updateSlots.
     */
    void updateSlotsAlt(Actor2 renderer, ScriptCall character, int drawFlags, int dummy1, int offsetY, int yaw) {
        for (int slot = 0; slot < actionSlots.length; slot++) {
            int keyId = 0;
            if (0 == slot)
                keyId = 2;
            else if (1 == slot)
                keyId = 5;
            else if (2 == slot)
                keyId = 1;
            else if (3 == slot)
                keyId = 7;
            else if (4 == slot)
                keyId = 8;
            ModelLoader action = actionSlots[slot];
            if (-1 == (action.state) * -1866548837
                    || action.stream.hasWait(-194940054))
                renderedParts[1 + slot] = null;
            else {
                ModelDef model = TextNode.screen.getKeyed(action.state * -1866548837, 10086408);
                int slotFlags = drawFlags;
                if (992325079 * action.ticks != 0)
                    slotFlags |= 5;
                if (0 != action.index * -877894279)
                    slotFlags |= 2;
                if (action.flags * 90477351 >= 0)
                    slotFlags |= 7;
                if (action.flags * 90477351 < 0
                    || null == character.modelTransforms
                        || null == (character.modelTransforms
                        [90477351 * action.flags])) {
                    RenderModel animatedModel
                            = (renderedParts[1 + slot]
                            = model.getModelAnimated(renderer, slotFlags, action.ticks * 762230784, yawAngle * 1489715553, pitchAngle * 1355016025, renderDepth * 7013749, action.stream, (byte) keyId, (byte) 1));
                    if (null != animatedModel && 0 != -877894279 * action.index)
                        animatedModel.translate(0, -(action.index * -877894279) << 2, 0);
                } else {
                    RenderModel rawModel
                            = (renderedParts[slot + 1]
                            = model.getModelBasic(renderer, slotFlags, (action.stream), (byte) keyId, (byte) -42));
                    if (null != rawModel) {
                        int trackOffsetX = 0, trackOffsetY = 0, trackOffsetZ = 0;
                        if (null != character.modelTransforms
                                && null != character.modelTransforms[90477351 * action.flags]) {
                            trackOffsetX += (character.modelTransforms
                                    [action.flags * 90477351][0]);
                            trackOffsetY += (character.modelTransforms
                                    [action.flags * 90477351][1]);
                            trackOffsetZ += (character.modelTransforms
                                    [action.flags * 90477351][2]);
                        }
                        if (null != character.recolorOffsets
                                && null != character.recolorOffsets[90477351 * action.flags]) {
                            trackOffsetX += (character.recolorOffsets
                                    [90477351 * action.flags][0]);
                            trackOffsetY += (character.recolorOffsets
                                    [action.flags * 90477351][1]);
                            trackOffsetZ += (character.recolorOffsets
                                    [action.flags * 90477351][2]);
                        }
                        if (trackOffsetZ != 0 || trackOffsetX != 0) {
                            int trackYaw = yaw;
                            if (null != targetYaws && -1 != targetYaws[90477351 * action.flags])
                                trackYaw = targetYaws[action.flags * 90477351];
                            int trackYawAngle = (762230784 * (action.ticks) + trackYaw - yaw & 0x3fff);
                            if (trackYawAngle != 0)
                                rawModel.rotateY(trackYawAngle);
                            int trackSinAngle = SineTable.SIN_TABLE[trackYawAngle];
                            int trackCosAngle = SineTable.COS_TABLE[trackYawAngle];
                            int trackX = trackOffsetX * trackCosAngle + trackOffsetZ * trackSinAngle >> 14;
                            int trackZ = trackOffsetZ * trackCosAngle - trackOffsetX * trackSinAngle >> 14;
                            trackOffsetX = trackX;
                            trackOffsetZ = trackZ;
                        }
                        rawModel.translate(trackOffsetX, trackOffsetY, trackOffsetZ);
                        if (0 != -877894279 * action.index)
                            rawModel.translate
                                    (0,
                                            -(action.index * -877894279) << 2, 0);
                    }
                }
            }
        }
    }
    /**
     * Same ground tilt as computeFacingAngles.
     */
    void computeFacingAnglesB(int yaw, int sizeX, int sizeZ, int yawLimit, int pitchLimit) {
        Vector3 position = getPlacement().position;
        int mapX = (minX + maxX) >> 1, mapY = (maxY + minY) >> 1;
        int rotSin = SineTable.SIN_TABLE[yaw];
        int rotCos = SineTable.COS_TABLE[yaw];
        int xS = -sizeX / 2;
        int zS = -sizeZ / 2;
        int y00 = SceneRegions.computeWalkStep(((xS * rotCos + zS * rotSin) >> 14) + (int) position.x, (zS * rotCos - xS * rotSin >> 14) + (int) position.z, mapX, mapY, plane, (byte) 1);
        int xE = sizeX / 2;
        int zE = -sizeZ / 2;
        int y10 = SceneRegions.computeWalkStep((int) position.x + (zE * rotSin + xE * rotCos >> 14), (int) position.z + (zE * rotCos - xE * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xS2 = -sizeX / 2;
        int zE2 = sizeZ / 2;
        int y01 = SceneRegions.computeWalkStep((int) position.x + (zE2 * rotSin + xS2 * rotCos >> 14), (int) position.z + (zE2 * rotCos - xS2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xE2 = sizeX / 2;
        int zE3 = sizeZ / 2;
        int y11 = SceneRegions.computeWalkStep((zE3 * rotSin + xE2 * rotCos >> 14) + (int) position.x, (int) position.z + (zE3 * rotCos - xE2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int minA = y00 < y10 ? y00 : y10;
        int minB = y01 < y11 ? y01 : y11;
        int minC = y10 < y11 ? y10 : y11;
        int minD = y00 < y01 ? y00 : y01;
        // E.g. equal lower heights on both z edges give minA - minB = 0, so yawAngle is 0 and its
        // limit check is skipped.
        yawAngle = -1315102047 * ((int) (Math.atan2(minA - minB, sizeZ) * 2607.5945876176133) & 0x3fff);
        pitchAngle = -1066929943 * ((int) (Math.atan2(minD - minC, sizeX) * 2607.5945876176133) & 0x3fff);
        if (0 != 1489715553 * yawAngle && 0 != yawLimit) {
            int amount = 16384 - yawLimit;
            if (1489715553 * yawAngle > 8192) {
                if (yawAngle * 1489715553 < amount)
                    yawAngle = -1315102047 * amount;
            } else if (1489715553 * yawAngle > yawLimit)
                yawAngle = -1315102047 * yawLimit;
        }
        if (0 != 1355016025 * pitchAngle && 0 != pitchLimit) {
            int translation = 16384 - pitchLimit;
            if (1355016025 * pitchAngle > 8192) {
                if (pitchAngle * 1355016025 < translation)
                    pitchAngle = -1066929943 * translation;
            } else if (pitchAngle * 1355016025 > pitchLimit)
                pitchAngle = -1066929943 * pitchLimit;
        }
        renderDepth = 1832903389 * (y00 + y11);
        if (y01 + y10 < renderDepth * 7013749)
            renderDepth = 1832903389 * (y01 + y10);
        renderDepth = 1832903389 * ((7013749 * renderDepth >> 1) - (int) position.y);
    }
    /**
     * Same as setRequestedKey, without the exception wrapping.
     */
    public void setRequestedKeyA(int keyId) {
        if (-1831955125 * loadedKey != -1035682465 * requestedKey)
            clearPending(715724198);
        requestedKey = 1185603231 * keyId;
    }
    /**
     * addLocation with exceptions rethrown through ErrorWrapper.wrap, walking the list with a
     * while loop.
     */
    public final void addLocationAnim(int key, int wear, int nr, int fill, int inventory, int slot, byte dummy) {
        try {
            StringIntSort itemDef
                    = (LoginManager.currentLoginConnection.loadFile
                    (key, 287560004));
            SortedEventList first = null;
            SortedEventList last = null;
            int maxCount
                    = itemDef.count * 628942827;
            int listSize = 0;
            SortedEventList first_node
                    = ((SortedEventList) effectQueue.first(-337187234));
            while (first_node != null) {
                listSize++;
                if (itemDef == first_node.host) {
                    first_node.insertEvent((fill + wear), inventory, slot, nr, -725753588);
                    return;
                }
                if (first_node.host.revision * -1317938637
                        <= itemDef.revision * -1317938637)
                    first = first_node;
                if (first_node.host.count * 628942827 > maxCount) {
                    last = first_node;
                    maxCount = first_node.host.count * 628942827;
                }
                first_node = ((SortedEventList)
                        effectQueue.next((byte) -69));
            }
            if (null == last && listSize >= 1846138031
                    * ModelData.DEFAULT_DEFINITION.sizeN)
                return;
            SortedEventList new_list
                    = new SortedEventList(itemDef);
            if (null == first)
                effectQueue.add(new_list, (byte) 39);
            else
                TimedEntry.insertAfter
                        (new_list, first, 2103363666);
            new_list.insertEvent((fill + wear), inventory, slot, nr, 1534871439);
            if (listSize >= 1846138031 * ModelData.DEFAULT_DEFINITION.sizeN)
                last.removeSafe((byte) 15);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.ag(" + ')');
        }
    }
    /**
     * Same lookup as getDefinition: emptyObject for id -1, otherwise the fetched definition.
     */
    public ScriptCall getNpcDefinition() {
        int npcdefinitionid = getDefinitionId(-1757915392);
        if (npcdefinitionid == -1)
            return ObjectCache3.emptyObject;
        else
            return (SpatialPanner.sharedRenderBuffer.fetchObject(npcdefinitionid, 712732428));
    }
    public ScriptCall getNpcDefinitionAlt() {
        int npcdefinitionid = getDefinitionId(-276969525);
        if (npcdefinitionid == -1)
            return ObjectCache3.emptyObject;
        else
            return (SpatialPanner.sharedRenderBuffer.fetchObject(npcdefinitionid, 712732428));
    }
    boolean hasLoadedModel(byte dummy) {
        try {
            // No requested key means false without touching pendingLoad; otherwise loadAppearance
            // decodes the group when it is not the one already loaded, so this check can do real
            // work.
            if (-1035682465 * requestedKey == -1)
                return false;
            else
                return loadAppearance(-1035682465 * requestedKey, (byte) -61);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.cm(" + ')');
        }
    }
    abstract int getFrameCount();
    abstract public int getAnimStage();
    abstract public int getSlotCount();
    /**
     * Same countdown as tickSpeechBubble.
     */
    public void tickSpeechBubbleA() {
        if (null != speechBubble && null != speechBubble.label) {
            speechBubble.flags -= -724395399;
            if (-462639159 * speechBubble.flags == 0)
                speechBubble.label = null;
        }
    }
    public void tickSpeechBubbleB() {
        if (null != speechBubble && null != speechBubble.label) {
            speechBubble.flags -= -724395399;
            if (-462639159 * speechBubble.flags == 0)
                speechBubble.label = null;
        }
    }
    abstract public boolean isDeadNow();
    abstract public boolean canSpeak();
    abstract public CacheEntryInfo getOverlayState();
    /**
     * setSpeech without the exception wrapping; a second call while a label shows replaces it and
     * restarts the countdown.
     */
    public void showSpeech(final String s, final int arg0, final int arg1, final int arg2) {
        if (speechBubble == null)
            speechBubble = new CacheEntryInfo();
        speechBubble.label = s;
        speechBubble.heightValue = arg0 * -1552032755;
        speechBubble.widthValue = arg1 * -1511925935;
        speechBubble.depthValue = arg2 * 329140755;
        speechBubble.flags = 1285872323 * speechBubble.depthValue;
    }
    public void showSpeechBubble(final String s, final int arg0, final int arg1, final int arg2) {
        if (speechBubble == null)
            speechBubble = new CacheEntryInfo();
        speechBubble.label = s;
        speechBubble.heightValue = arg0 * -1552032755;
        speechBubble.widthValue = arg1 * -1511925935;
        speechBubble.depthValue = arg2 * 329140755;
        speechBubble.flags = 1285872323 * speechBubble.depthValue;
    }
    public void setRequestedKeyC(int keyId) {
        if (-1831955125 * loadedKey != -1035682465 * requestedKey)
            clearPending(1789990987);
        requestedKey = 1185603231 * keyId;
    }
    /**
     * Same tile as getTileCoord.
     */
    public Coordinate getCurrentTile() {
        Vector3 position = getPlacement().position;
        Coordinate coord = (client.worldView.getAnchor(561394071));
        return new Coordinate
                (plane, 97548161 * coord.x + ((int) position.x >> 9),
                        coord.y * -875526773 + ((int) position.z >> 9));
    }
    public void setRequestedKeyB(int keyId) {
        if (-1831955125 * loadedKey != -1035682465 * requestedKey)
            clearPending(546596234);
        requestedKey = 1185603231 * keyId;
    }
    /**
     * hasLoadedModel without the exception wrapping.
     */
    boolean canLoadModel() {
        if (-1035682465 * requestedKey == -1)
            return false;
        else
            return loadAppearance((-1035682465 * requestedKey), (byte) -69);
    }
    public final void resetCombatCountsD() {
        combatTimer = 0;
        hitCounter = 0;
    }
    /**
     * loadAppearance without the wrapping; the check against loadedKey makes repeat calls for the
     * same key cheap.
     */
    boolean loadAppearanceId(int key) {
        if (key == loadedKey * -1831955125)
            return true;
        pendingLoad = ScriptOps2.decodeGroup(key, null, null, true, 1448159577);
        if (pendingLoad == null)
            return false;
        loadedKey = key * -719434653;
        KeyValueConfig.updateFrames(pendingLoad.entries, -1, 1379083769);
        return true;
    }
    /**
     * clearPending without the wrapping.
     */
    void unloadAppearance() {
        if (-1831955125 * loadedKey != -1) {
            FlaggedNode.resetSlot(-1831955125 * loadedKey, 1091527651);
            pendingLoad = null;
            loadedKey = 719434653;
        }
    }
    /**
     * Same as sendFrame: nothing is drawn without a loaded group.
     */
    public void sendFrameA(int id, int x, int y, int width, int height, int cycle, int delay, int duration) {
        if (hasLoadedModel((byte) -79) == false)
            return;
        ComponentFrame[] characterstyle
                = (pendingLoad.getActiveEntries((short) 309));
        client.drawFrame(pendingLoad, characterstyle, -1, id, x, y, width, height, cycle, delay, duration);
    }
    public void sendFrameB(int id, int x, int y, int width, int height, int cycle, int delay, int duration) {
        if (hasLoadedModel((byte) 58) == false)
            return;
        ComponentFrame[] characterstyle
                = (pendingLoad.getActiveEntries((short) 309));
        client.drawFrame(pendingLoad, characterstyle, -1, id, x, y, width, height, cycle, delay, duration);
    }
    /**
     * Same redraw-or-draw split as queueEffect.
     */
    public void playEffectAlt(final int subMask, int j, int i, int frameId, int animLen, int cycle, int duration) {
        if (hasLoadedModel((byte) 14) == false) {
            if (-1 != subMask) {
                client.redrawFlags[subMask] = true;
            } else {
                for (int index = 0; index < 100; index++) {
                    client.redrawFlags[index] = true;
                }
            }
        } else {
            ComponentFrame[] characterstyle = pendingLoad.getActiveEntries((short) 309);
            ViewportStateRestorer.drawWidgets(characterstyle, -1, j, i, frameId, animLen, cycle, duration, subMask, false, -657173580);
        }
    }
    /**
     * Same stepping as turnTowardYaw.
     */
    public boolean turnTowardYawD(int slotIndex, int targetRot) {
        if (null == targetYaws) {
            if (targetRot == -1)
                return true;
            targetYaws = new int[ModeCode.typeRegistry.arrayValues.length];
            for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                targetYaws[i] = -1;
        }
        ScriptCall script = getDefinition((byte) -23);
        int threshold = 256;
        if (null != script.textureColors
                && script.textureColors[slotIndex] > 0)
            threshold = script.textureColors[slotIndex];
        if (targetRot == -1) {
            if (targetYaws[slotIndex] == -1)
                return true;
            int current = turnHeading.getCoarsePosition((byte) 23);
            int stored = targetYaws[slotIndex];
            int diff = current - stored;
            if (diff >= -threshold && diff <= threshold) {
                targetYaws[slotIndex] = -1;
                for (int i = 0; i < ModeCode.typeRegistry.arrayValues.length; i++)
                    if (-1 != targetYaws[i])
                        return true;
                targetYaws = null;
                return true;
            }
            if ((diff <= 0 || diff > 8192) && diff > -8192)
                targetYaws[slotIndex] = stored - threshold & 0x3fff;
            else
                targetYaws[slotIndex] = threshold + stored & 0x3fff;
            return false;
        }
        if (targetYaws[slotIndex] == -1)
            targetYaws[slotIndex] = turnHeading.getCoarsePosition((byte) -47);
        int current = targetYaws[slotIndex];
        // E.g. current 100, target 16300: diff 16200 is above 8192, so it steps down to 100 - 256
        // & 0x3fff = 16228, then lands on 16300 next call.
        int diff = targetRot - current;
        if (diff >= -threshold && diff <= threshold) {
            targetYaws[slotIndex] = targetRot;
            return true;
        }
        if ((diff <= 0 || diff > 8192) && diff > -8192)
            targetYaws[slotIndex] = current - threshold & 0x3fff;
        else
            targetYaws[slotIndex] = threshold + current & 0x3fff;
        return false;
    }
    public void sendInteraction(int a,int b,boolean c,int d) {
        try {
            if (hasLoadedModel((byte) 65) == false)
                return;
            // Passes a, b and c to EntryCategory.updateChildren over all of the group's entries,
            // not only the active ones the draw methods use.
            EntryCategory.updateChildren(pendingLoad.entries, -1, a, b, c, -1707480429);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.ck(" + ')');
        }
    }
    /**
     * Same as sendInteraction: nothing happens without a loaded group.
     */
    public void sendInteractionB(int a, int b, boolean c) {
        if (hasLoadedModel((byte) -46) == false)
            return;
        EntryCategory.updateChildren(pendingLoad.entries, -1, a, b, c, -1248795897);
    }
    public abstract int getAnimType();
    @Override
    boolean checkFlag(int dummy) {
        try {
            return isIdle;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception,
                    "ack.ba(" + ')');
        }
    }
    /**
     * Same ground tilt as computeFacingAngles.
     */
    void computeFacingAnglesC(int yaw, int sizeX, int sizeZ, int yawLimit, int pitchLimit) {
        Vector3 position = getPlacement().position;
        int mapX = (minX + maxX) >> 1, mapY = (maxY + minY) >> 1;
        int rotSin = SineTable.SIN_TABLE[yaw];
        int rotCos = SineTable.COS_TABLE[yaw];
        int xS = -sizeX / 2;
        int zS = -sizeZ / 2;
        int y00 = SceneRegions.computeWalkStep(((xS * rotCos + zS * rotSin) >> 14) + (int) position.x, (zS * rotCos - xS * rotSin >> 14) + (int) position.z, mapX, mapY, plane, (byte) 1);
        int xE = sizeX / 2;
        int zE = -sizeZ / 2;
        int y10 = SceneRegions.computeWalkStep((int) position.x + (zE * rotSin + xE * rotCos >> 14), (int) position.z + (zE * rotCos - xE * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xS2 = -sizeX / 2;
        int zE2 = sizeZ / 2;
        int y01 = SceneRegions.computeWalkStep((int) position.x + (zE2 * rotSin + xS2 * rotCos >> 14), (int) position.z + (zE2 * rotCos - xS2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int xE2 = sizeX / 2;
        int zE3 = sizeZ / 2;
        int y11 = SceneRegions.computeWalkStep((zE3 * rotSin + xE2 * rotCos >> 14) + (int) position.x, (int) position.z + (zE3 * rotCos - xE2 * rotSin >> 14), mapX, mapY, plane, (byte) 1);
        int minA = y00 < y10 ? y00 : y10;
        int minB = y01 < y11 ? y01 : y11;
        int minC = y10 < y11 ? y10 : y11;
        int minD = y00 < y01 ? y00 : y01;
        yawAngle = -1315102047 * ((int) (Math.atan2(minA - minB, sizeZ) * 2607.5945876176133) & 0x3fff);
        pitchAngle = -1066929943 * ((int) (Math.atan2(minD - minC, sizeX) * 2607.5945876176133) & 0x3fff);
        if (0 != 1489715553 * yawAngle && 0 != yawLimit) {
            int amount = 16384 - yawLimit;
            if (1489715553 * yawAngle > 8192) {
                if (yawAngle * 1489715553 < amount)
                    yawAngle = -1315102047 * amount;
            } else if (1489715553 * yawAngle > yawLimit)
                yawAngle = -1315102047 * yawLimit;
        }
        if (0 != 1355016025 * pitchAngle && 0 != pitchLimit) {
            int translation = 16384 - pitchLimit;
            if (1355016025 * pitchAngle > 8192) {
                if (pitchAngle * 1355016025 < translation)
                    pitchAngle = -1066929943 * translation;
            } else if (pitchAngle * 1355016025 > pitchLimit)
                pitchAngle = -1066929943 * pitchLimit;
        }
        renderDepth = 1832903389 * (y00 + y11);
        if (y01 + y10 < renderDepth * 7013749)
            renderDepth = 1832903389 * (y01 + y10);
        renderDepth = 1832903389 * ((7013749 * renderDepth >> 1) - (int) position.y);
    }
    /**
     * Same ordered insert and eviction as addLocation.
     */
    public final void addLocationAnimB(int key, int wear, int nr, int fill, int inventory, int slot) {
        StringIntSort itemDef
                = LoginManager.currentLoginConnection.loadFile(key, 679281831);
        SortedEventList first = null;
        SortedEventList last = null;
        int maxCount
                = itemDef.count * 628942827;
        int listSize = 0;
        SortedEventList first_node
                = ((SortedEventList) effectQueue.first(380084495));
        while (first_node != null) {
            listSize++;
            if (itemDef == first_node.host) {
                first_node.insertEvent((fill + wear), inventory, slot, nr, 1614732483);
                return;
            }
            if (first_node.host.revision * -1317938637
                    <= itemDef.revision * -1317938637)
                first = first_node;
            if (first_node.host.count * 628942827 > maxCount) {
                last = first_node;
                maxCount = first_node.host.count * 628942827;
            }
            first_node = ((SortedEventList)
                    effectQueue.next((byte) 61));
        }
        if (null == last && listSize >= 1846138031
                * ModelData.DEFAULT_DEFINITION.sizeN)
            return;
        SortedEventList new_list
                = new SortedEventList(itemDef);
        if (null == first)
            effectQueue.add(new_list, (byte) -1);
        else
            TimedEntry.insertAfter
                    (new_list, first, 2137606576);
        new_list.insertEvent((fill + wear), inventory, slot, nr, -890089987);
        if (listSize >= 1846138031 * ModelData.DEFAULT_DEFINITION.sizeN)
            last.removeSafe((byte) 15);
    }
    /**
     * Same turning tick as advanceMovement.
     */
    public int advanceMovementTick() {
        ScriptCall script = getDefinition((byte) 10);
        int previousHeading = -230558303 * turnHeading.position;
        boolean hasTurned;
        if (0 != -264447405 * script.ambientLight)
            hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, -264447405 * script.ambientLight, -1256564021 * script.contrast, (byte) 123);
        else
            hasTurned = turnHeading.dragScroll(-1975006913 * targetHeading, 907980063 * turnTarget, 907980063 * turnTarget, (byte) 70);
        // A turn of 0 means the heading has settled: waitTicks is zeroed and the heading is reset
        // onto the target.
        int turn = turnHeading.position * -230558303 - previousHeading;
        if (0 != turn)
            waitTicks -= 2024738659;
        else {
            waitTicks = 0;
            turnHeading.resetTo(-1975006913 * targetHeading, -248270787);
        }
        if (hasTurned) {
            if (1524734979 * script.shadowStrength != 0) {
                if (turn > 0)
                    xRotator.dragScroll(-419934339 * script.lightDirection, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 54);
                else
                    xRotator.dragScroll(-(script.lightDirection * -419934339), script.shadowStrength * 1524734979, -289567975 * script.lightStrength, (byte) 51);
            }
            if (-394485291 * script.specularStrength != 0)
                zRotator.dragScroll(-1128187871 * script.fogColor, -394485291 * script.specularStrength, script.fogDistance * 1540593583, (byte) 10);
        } else {
            if (0 != script.shadowStrength * 1524734979)
                xRotator.dragScroll(0, 1524734979 * script.shadowStrength, -289567975 * script.lightStrength, (byte) 60);
            else
                xRotator.resetTo(0, -1617847386);
            if (script.specularStrength * -394485291 != 0)
                zRotator.dragScroll(0, script.specularStrength * -394485291, script.fogDistance * 1540593583, (byte) 92);
            else
                zRotator.resetTo(0, -1970362142);
        }
        return turn;
    }
    /**
     * Static reset of client-wide session state: sets StageLoader running and the login name and
     * label modes, calls LoadFlags.logoutAll, resets counters, drops the stages and byte cache,
     * then switches the game state to 13.
     */
    public static void resetSession(int dummy) {
        try {
            StageLoader.running = true;
            client.loginName = Modes.NORMAL;
            AxisCodec.label = Modes.SIMPLE;
            LoadFlags.logoutAll(false, 115967778);
            IntervalTable.resetCounters(1359230075);
            // Stages and cache are nulled before changeGameState, so the new state starts without
            // them.
            StageLoader.stages = null;
            ByteArrays.cache = null;
            CacheIndexData.changeGameState(13, -1853485681);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "ack.p(" + ')');
        }
    }
}

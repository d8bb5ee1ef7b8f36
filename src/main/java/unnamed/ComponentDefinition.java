/*
 * Holds one UI component definition that is decoded from a stream of opcode-tagged fields: sprite
 * ids, layout numbers, text with a "%1" placeholder, and a table of child definition ids chosen by
 * a variable. Each reader loop reads an unsigned-byte opcode and passes it to a per-field decoder
 * until it reads 0. The sprite getters look in the shared cache held by context; on a miss they
 * call loadMissingModels, which fills the cache for all four sprite ids from
 * context.secondaryArchive, then they look again. resolveChild reads a varbit or varp value to
 * pick an entry of childIds and fetches that definition through context. Many int fields are kept
 * in a scaled form: they are written as the value times one constant and read back times another,
 * so only the decoded product is meaningful.
 */
package unnamed;

public class ComponentDefinition {
    /**
     * Reads a header byte that must equal 2; any other value returns false before anything else is
     * read. A second byte equal to 1 means region data follows and is read first. Region settings
     * are always read after that. Any RuntimeException is rethrown wrapped with this method's tag,
     * as in the other wrapped methods here.
     */
    public static boolean decode(byte[] data, byte many) {
        try {
            ByteBuffer2 buffer = new ByteBuffer2(data);
            if (2 != buffer.readUnsignedByte((byte) -10))  {
                return false;
            }

            // Only the exact value 1 enables region data; 0 and every other byte skip it.
            boolean hasRegions = 1 == buffer.readUnsignedByte((byte) -56);
            if (hasRegions) {
                OpcodeType.readRegionData(buffer, -1395497548);
            }
            MapRotation.readRegionSettings(buffer, (short) 14336);
            return true;
        } catch (RuntimeException e) {

            throw ErrorWrapper.wrap(e, "rw.s(" + ')');
        }
    }
    /**
     * Takes the secondary queue when state.dirty is set and the primary queue otherwise, then
     * hands that queue's current node and node list, with the state, to
     * LookupTables.handleCommand.
     */
    static final void runWidgetScript(ScriptState state, int faulty) {
        try {
            ScriptFrame queue = state.dirty ? state.secondaryQueue : state.primaryQueue;
            LookupTables.handleCommand(queue.current, queue.nodeList, state, 567076493);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.dd(" + ')');
        }
    }
    /**
     * Kept scaled: opcodes 17 and 18 store it times -1954939919, and readers multiply by
     * -1871473391 to get the decoded id.
     */
    int varpId;
    public static final int NONE = -1;
    public static final int OFF = 0;
    public static final int ON = 1;
    /**
     * 16777215 is 0xFFFFFF, the low 24 bits of an int.
     */
    static final int MASK_RGB = 16777215;
    public int width;
    public int opacity;
    public int alignment;

    final static int DEFAULT_SIZE = 70;
    int modelC;
    /**
     * Supplies the sprite cache (smallCache), the archive sprites are loaded from, and fetchModel
     * for child definitions.
     */
    UiRoot context;
    /**
     * Returns null when the decoded modelA id is negative. On a cache hit the cached sprite is
     * returned. On a miss, loadMissingModels runs and the cache is read once more; that second
     * read can still give null when the archive's prefetch did not succeed.
     */
    public Sprite getModelA(Actor2 core) {
        if (-1632589105 * modelA >= 0) {
            Sprite template = (Sprite)context.smallCache.getAndTouch(modelA * -1632589105);
            if (null == template) {
                loadMissingModels(core, -401045716);
                template = (Sprite)context.smallCache.getAndTouch(-1632589105 * modelA);
                return template;
            } else {
                return template;
            }
        } else {
            return null;
        }
    }



    /**
     * Same lookup as getModelA, for the decoded modelC id.
     */
    public Sprite getModelC(Actor2 core) {
        if (-1320201329 * modelC < 0) {
            return null;
        } else {
            Sprite colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
            if (null == colorSpace) {
                loadMissingModels(core, -401045716);
                colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
                return colorSpace;
            } else {
                return colorSpace;
            }
        }
    }

    public int scrollSpeed;

    /**
     * Replaces every "%1" in text with formatInt(quantity). Each pass searches again from the
     * start of the string. For text "x%1y", index is 1, so the result is "x" + formatted number +
     * "y". Text with no "%1" is returned unchanged, including the empty default.
     */
    public String formatDescription(int quantity, int faulty) {
        try {
            String working = text;

            int index;
            while((index = working.indexOf("%1")) >= 0) {
                working = working.substring(0, index) + ScriptOps2.formatInt(quantity, false, 502645601) + working.substring(index + 2);
            }

            return working;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.q(" + ')');
        }
    }

    /**
     * Set only by opcode 8; the constructor starts it as an empty string.
     */
    String text;
    int modelD;

    /**
     * Same lookup pattern as getModelA, for the decoded modelD id, with the exception wrapped.
     */
    public Sprite getModelD(Actor2 core, int quality) {

        try {
            if (1115039149 * modelD < 0) {
                return null;
            } else {
                Sprite colorSpace = (Sprite)context.smallCache.getAndTouch(1115039149 * modelD);
                if (null == colorSpace) {
                    loadMissingModels(core, -401045716);
                    colorSpace = (Sprite)context.smallCache.getAndTouch(modelD * 1115039149);
                    return colorSpace;
                } else {
                    return colorSpace;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.f(" + ')');
        }
    }

    int varbitId;
    public int borderSize;

    /**
     * Same as getModelA, with any RuntimeException wrapped.
     */
    public Sprite getModelAChecked(Actor2 core, int hurting) {
        try {
            if (-1632589105 * modelA < 0) {
                return null;
            } else {
                Sprite texture = (Sprite)context.smallCache.getAndTouch(modelA * -1632589105);
                if (null == texture) {
                    loadMissingModels(core, -401045716);
                    texture = (Sprite)context.smallCache.getAndTouch(-1632589105 * modelA);
                    return texture;
                } else {
                    return texture;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.u(" + ')');
        }
    }

    public int spacing;
    int modelB;

    /**
     * Sets every scaled field to its scaled default. varbitId and varpId receive the same values
     * that opcodes 17 and 18 write when the stream holds 65535, so a definition without those
     * opcodes has neither variable. hasWidth starts false until opcode 2 is read.
     */
    ComponentDefinition() {

        try {
            hasWidth = false;
            spacing = -1078257699;
            width = 660962683;
            scrollSpeed = 60938590;
            modelD = 1601927643;
            modelB = -1780805725;
            modelA = -931011631;
            modelC = 1351455889;
            opacity = 0;
            tint = 0;
            alignment = -772876441;
            text = "";
            rotation = 1211231017;
            borderSize = 0;
            pivotX = 0;
            pivotY = 0;
            varbitId = -318227939;
            varpId = 1954939919;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.<init>(" + ')');
        }
    }

    int modelA;
    /**
     * Becomes true only when opcode 2 supplies a width.
     */
    public boolean hasWidth;

    /**
     * A definition with no childIds resolves to itself. A null source or reader gives null.
     * Otherwise a varbit id takes precedence over a varp id, and child stays -1 when neither is
     * set or lookup returns null. Example: count 2 gives childIds of length 4. child 1 fetches
     * childIds[1]. child 3 is not below 3, so it falls through to the fallback in slot 3, as does
     * any negative child.
     */
    public final ComponentDefinition resolveChild(RenderSource queries, ValueReader resolver, int many) {
        try {
            int child = -1;
            if (childIds == null) {
                return this;
            } else if (null == queries || null == resolver) {
                return null;
            } else {
                // The varbit path is tried first; the varp is consulted only when no varbit id is
                // set.
                if (-1 != -1845123125 * varbitId) {
                    KeyRef vertex = queries.getGroup(-1845123125 * varbitId, 1311857793);
                    if (null != vertex) {
                        child = resolver.readKeyIndex(vertex, 2114408625);
                    }
                } else if (varpId * -1871473391 != -1) {
                    Buffer entry = queries.createEntry(Key.primaryKey, varpId * -1871473391, (byte) -82);
                    if (null != entry) {
                        child = resolver.getEntryFlags(entry, (short) 26566);
                    }
                }

                // Valid indices stop one short of the last slot, so the fallback is never reached
                // as a normal index.
                if (child >= 0 && child < childIds.length - 1) {
                    // An entry of -1 means no child and yields null rather than a fetch.
                    return -1 == childIds[child] ? null : context.fetchModel(childIds[child], -769183969);
                } else {
                    // The last slot holds the fallback child id.
                    int fallback = childIds[childIds.length - 1];
                    return -1 != fallback ? context.fetchModel(fallback, -769183969) : null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.i(" + ')');
        }
    }

    /**
     * Built by opcodes 17 and 18: count+1 ids read from the stream, then one fallback slot, so the
     * length is count+2. 65535 in the stream becomes -1, meaning no child.
     */
    public int[] childIds;
    public int pivotX;
    public int pivotY;
    public int tint;
    public int rotation;

    /**
     * Decodes one field for opcode id, reading only the bytes that field needs. Opcode 15, opcode
     * 0 and ids above 18 match no branch and leave the definition unchanged.
     */
    void readField(ByteBuffer2 buffer, int id, int say) {

        try {
            if (1 == id) {
                spacing = buffer.readSmartOrMinusOne((byte) 3) * 1078257699;
            } else if (2 == id) {
                // readMediumBE takes three bytes, so the decoded width is at most 16777215.
                width = buffer.readMediumBE(-1268604065) * 1570407045;
                hasWidth = true;
            } else if (3 == id) {
                modelD = buffer.readSmartOrMinusOne((byte) 3) * -1601927643;
            } else if (4 == id) {
                modelA = buffer.readSmartOrMinusOne((byte) 3) * 931011631;
            } else if (5 == id) {
                modelB = buffer.readSmartOrMinusOne((byte) 3) * 1780805725;
            } else if (6 == id) {
                modelC = buffer.readSmartOrMinusOne((byte) 3) * -1351455889;
            } else if (7 == id) {
                opacity = buffer.readShortSignedC(1608292127) * -50796477;
            } else if (8 == id) {
                text = buffer.readCStringChecked2((short) 14194);
            } else if (9 == id) {
                scrollSpeed = buffer.readUnsignedShort((byte) 98) * -305912827;
            } else if (10 == id) {
                tint = buffer.readShortSignedC(1608292127) * 1330406827;
            } else if (11 == id) {
                // Opcode 11 reads no bytes; it only resets alignment to 0.
                alignment = 0;
            } else if (12 == id) {
                rotation = -1211231017 * buffer.readUnsignedByte((byte) -51);
            } else if (13 == id) {
                borderSize = buffer.readShortSignedC(1608292127) * 1940733525;
            } else if (14 == id) {
                alignment = buffer.readUnsignedShort((byte) 126) * 772876441;
            } else if (16 == id) {
                pivotX = buffer.readShortSignedC(1608292127) * 1548764811;
                pivotY = buffer.readShortSignedC(1608292127) * -1415780577;
            } else if (17 == id || 18 == id) {
                // 65535 marks an absent id
                varbitId = 318227939 * buffer.readUnsignedShort((byte) 90);
                // 65535 is replaced with the same scaled value the constructor uses, so
                // resolveChild sees no varbit.
                if (65535 == varbitId * -1845123125) {
                    varbitId = -318227939;
                }

                varpId = buffer.readUnsignedShort((byte) 58) * -1954939919;
                if (varpId * -1871473391 == 65535) {
                    varpId = 1954939919;
                }

                // Only opcode 18 carries a fallback id; opcode 17 leaves it as -1, so out-of-range
                // values resolve to null.
                int fallback = -1;
                if (id == 18) {
                    fallback = buffer.readUnsignedShort((byte) 30);
                    if (fallback == 65535) {
                        fallback = -1;
                    }
                }

                // An unsigned byte, so count is 0 to 255 and the array holds 2 to 257 slots.
                int count = buffer.readUnsignedByte((byte) -24);
                childIds = new int[2 + count];

                // Uses <= so that count+1 ids are read into slots 0..count; slot count+1 is left
                // for the fallback.
                for(int index = 0; index <= count; ++index) {
                    childIds[index] = buffer.readUnsignedShort((byte) 120);
                    if (childIds[index] == 65535) {
                        childIds[index] = -1;
                    }
                }

                childIds[1 + count] = fallback;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.s(" + ')');
        }

    }

    /**
     * Same "%1" substitution as formatDescription, without the exception wrapping.
     */
    public String formatText(int count) {
        String working = text;

        while(true) {
            int index;
            if ((index = working.indexOf("%1")) < 0) {
                return working;
            }

            working = working.substring(0, index) + ScriptOps2.formatInt(count, false, 502645601) + working.substring(index + 2);
        }
    }

    /**
     * Cache-then-load lookup for the decoded modelD id.
     */
    public Sprite getModelDChecked(Actor2 core) {
        if (1115039149 * modelD < 0) {
            return null;
        } else {
            Sprite texture = (Sprite)context.smallCache.getAndTouch(1115039149 * modelD);
            if (null == texture) {
                loadMissingModels(core, -401045716);
                texture = (Sprite)context.smallCache.getAndTouch(modelD * 1115039149);
                return texture;
            } else {
                return texture;
            }
        }
    }

    /**
     * Cache-then-load lookup for the decoded modelB id.
     */
    public Sprite getModelBFallback(Actor2 core) {
        if (358245365 * modelB < 0) {
            return null;
        } else {
            Sprite colorSpace = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
            if (colorSpace == null) {
                loadMissingModels(core, -401045716);
                colorSpace = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
                return colorSpace;
            } else {
                return colorSpace;
            }
        }
    }

    /**
     * Identical to getModelBFallback(Actor2) for modelB.
     */
    public Sprite getModelBLoad(Actor2 core) {
        if (358245365 * modelB < 0) {
            return null;
        } else {
            Sprite texture = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
            if (texture == null) {
                loadMissingModels(core, -401045716);
                texture = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
                return texture;
            } else {
                return texture;
            }
        }
    }

    /**
     * Handles the four sprite ids in the order modelD, modelB, modelA, modelC. Each one is skipped
     * when its decoded id is negative, when it is already cached, or when archive.prefetch returns
     * false. Otherwise the image is decoded, turned into a sprite by core, and cached under the
     * decoded id. A skipped id does not stop the later ones.
     */
    void loadMissingModels(Actor2 core, int quantity) {
        try {
            ComponentEnv archive = context.secondaryArchive;
            Canvas2 sprite;
            // The cache test comes before prefetch, so ids that are already cached never reach the
            // archive.
            if (modelD * 1115039149 >= 0 && context.smallCache.getAndTouch(1115039149 * modelD) == null && archive.prefetch(modelD * 1115039149, (byte) 63)) {
                sprite = SpriteDecoder2.loadSprite(archive, 1115039149 * modelD);
                context.smallCache.put(core.createSpriteFromImage(sprite, true), 1115039149 * modelD);
            }

            if (358245365 * modelB >= 0 && context.smallCache.getAndTouch(358245365 * modelB) == null && archive.prefetch(358245365 * modelB, (byte) 34)) {
                sprite = SpriteDecoder2.loadSprite(archive, 358245365 * modelB);
                context.smallCache.put(core.createSpriteFromImage(sprite, true), modelB * 358245365);
            }

            if (modelA * -1632589105 >= 0 && context.smallCache.getAndTouch(-1632589105 * modelA) == null && archive.prefetch(modelA * -1632589105, (byte) 37)) {
                sprite = SpriteDecoder2.loadSprite(archive, modelA * -1632589105);
                context.smallCache.put(core.createSpriteFromImage(sprite, true), modelA * -1632589105);
            }

            if (-1320201329 * modelC >= 0 && context.smallCache.getAndTouch(-1320201329 * modelC) == null && archive.prefetch(modelC * -1320201329, (byte) 50)) {
                sprite = SpriteDecoder2.loadSprite(archive, -1320201329 * modelC);
                context.smallCache.put(core.createSpriteFromImage(sprite, true), modelC * -1320201329);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.x(" + ')');
        }

    }

    /**
     * Opcode 0 ends the definition. Every other opcode goes to readField, so the stream must end
     * with 0 or reading runs past its end.
     */
    void readFields(ByteBuffer2 reader) {
        while(true) {
            int age = reader.readUnsignedByte((byte) -72);
            if (0 == age) {
                return;
            }

            readField(reader, age, 63124402);
        }
    }

    /**
     * Same loop as readFields.
     */
    void readFieldsAlt(ByteBuffer2 reader) {
        while(true) {
            int age = reader.readUnsignedByte((byte) -66);
            if (0 == age) {
                return;
            }

            readField(reader, age, 63124402);
        }
    }

    /**
     * Same loop as readFields.
     */
    void readFieldsLoop(ByteBuffer2 buffer) {
        while(true) {
            int age = buffer.readUnsignedByte((byte) -68);
            if (0 == age) {
                return;
            }

            readField(buffer, age, 63124402);
        }
    }

    /**
     * Same loop as readFields.
     */
    void readFieldsRaw(ByteBuffer2 buffer) {
        while(true) {
            int age = buffer.readUnsignedByte((byte) -33);
            if (0 == age) {
                return;
            }

            readField(buffer, age, 63124402);
        }
    }

    /**
     * Same opcode decoding as readField, without the exception wrapping; it must stay in step with
     * readField or the two will read streams differently.
     */
    void readFieldById(ByteBuffer2 buffer, int age) {
        if (1 == age) {
            spacing = buffer.readSmartOrMinusOne((byte) 3) * 1078257699;
        } else if (2 == age) {
            width = buffer.readMediumBE(-1228934621) * 1570407045;
            hasWidth = true;
        } else if (3 == age) {
            modelD = buffer.readSmartOrMinusOne((byte) 3) * -1601927643;
        } else if (4 == age) {
            modelA = buffer.readSmartOrMinusOne((byte) 3) * 931011631;
        } else if (5 == age) {
            modelB = buffer.readSmartOrMinusOne((byte) 3) * 1780805725;
        } else if (6 == age) {
            modelC = buffer.readSmartOrMinusOne((byte) 3) * -1351455889;
        } else if (7 == age) {
            opacity = buffer.readShortSignedC(1608292127) * -50796477;
        } else if (8 == age) {
            text = buffer.readCStringChecked2((short) 26754);
        } else if (9 == age) {
            scrollSpeed = buffer.readUnsignedShort((byte) 109) * -305912827;
        } else if (10 == age) {
            tint = buffer.readShortSignedC(1608292127) * 1330406827;
        } else if (11 == age) {
            alignment = 0;
        } else if (12 == age) {
            rotation = -1211231017 * buffer.readUnsignedByte((byte) 7);
        } else if (13 == age) {
            borderSize = buffer.readShortSignedC(1608292127) * 1940733525;
        } else if (14 == age) {
            alignment = buffer.readUnsignedShort((byte) 34) * 772876441;
        } else if (16 == age) {
            pivotX = buffer.readShortSignedC(1608292127) * 1548764811;
            pivotY = buffer.readShortSignedC(1608292127) * -1415780577;
        } else if (17 == age || 18 == age) {
            varbitId = 318227939 * buffer.readUnsignedShort((byte) 56);
            if (65535 == varbitId * -1845123125) {
                varbitId = -318227939;
            }

            varpId = buffer.readUnsignedShort((byte) 118) * -1954939919;
            if (varpId * -1871473391 == 65535) {
                varpId = 1954939919;
            }

            int fallback = -1;
            if (age == 18) {
                fallback = buffer.readUnsignedShort((byte) 91);
                if (fallback == 65535) {
                    fallback = -1;
                }
            }

            int count = buffer.readUnsignedByte((byte) -25);
            childIds = new int[2 + count];

            for(int index = 0; index <= count; ++index) {
                childIds[index] = buffer.readUnsignedShort((byte) 60);
                if (childIds[index] == 65535) {
                    childIds[index] = -1;
                }
            }

            childIds[1 + count] = fallback;
        }

    }

    /**
     * Another copy of the readField decoding, without wrapping.
     */
    void readFieldByIdAlt(ByteBuffer2 buffer, int age) {
        if (1 == age) {
            spacing = buffer.readSmartOrMinusOne((byte) 3) * 1078257699;
        } else if (2 == age) {
            width = buffer.readMediumBE(-1824609958) * 1570407045;
            hasWidth = true;
        } else if (3 == age) {
            modelD = buffer.readSmartOrMinusOne((byte) 3) * -1601927643;
        } else if (4 == age) {
            modelA = buffer.readSmartOrMinusOne((byte) 3) * 931011631;
        } else if (5 == age) {
            modelB = buffer.readSmartOrMinusOne((byte) 3) * 1780805725;
        } else if (6 == age) {
            modelC = buffer.readSmartOrMinusOne((byte) 3) * -1351455889;
        } else if (7 == age) {
            opacity = buffer.readShortSignedC(1608292127) * -50796477;
        } else if (8 == age) {
            text = buffer.readCStringChecked2((short) 30725);
        } else if (9 == age) {
            scrollSpeed = buffer.readUnsignedShort((byte) 124) * -305912827;
        } else if (10 == age) {
            tint = buffer.readShortSignedC(1608292127) * 1330406827;
        } else if (11 == age) {
            alignment = 0;
        } else if (12 == age) {
            rotation = -1211231017 * buffer.readUnsignedByte((byte) 2);
        } else if (13 == age) {
            borderSize = buffer.readShortSignedC(1608292127) * 1940733525;
        } else if (14 == age) {
            alignment = buffer.readUnsignedShort((byte) 38) * 772876441;
        } else if (16 == age) {
            pivotX = buffer.readShortSignedC(1608292127) * 1548764811;
            pivotY = buffer.readShortSignedC(1608292127) * -1415780577;
        } else if (17 == age || 18 == age) {
            varbitId = 318227939 * buffer.readUnsignedShort((byte) 94);
            if (65535 == varbitId * -1845123125) {
                varbitId = -318227939;
            }

            varpId = buffer.readUnsignedShort((byte) 125) * -1954939919;
            if (varpId * -1871473391 == 65535) {
                varpId = 1954939919;
            }

            int fallback = -1;
            if (age == 18) {
                fallback = buffer.readUnsignedShort((byte) 12);
                if (fallback == 65535) {
                    fallback = -1;
                }
            }

            int count = buffer.readUnsignedByte((byte) -24);
            childIds = new int[2 + count];

            for(int index = 0; index <= count; ++index) {
                childIds[index] = buffer.readUnsignedShort((byte) 20);
                if (childIds[index] == 65535) {
                    childIds[index] = -1;
                }
            }

            childIds[1 + count] = fallback;
        }

    }

    /**
     * Despite its name, this reads the decoded modelC id and its cached sprite, not modelD.
     */
    public Sprite getModelDChecked(Actor2 core, int greedy) {
        try {
            if (-1320201329 * modelC < 0) {
                return null;
            } else {
                Sprite texture = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
                if (null == texture) {
                    loadMissingModels(core, -401045716);
                    texture = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
                    return texture;
                } else {
                    return texture;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.n(" + ')');
        }
    }

    /**
     * Same modelB lookup as the one-argument overload, with the exception wrapped.
     */
    public Sprite getModelBFallback(Actor2 core, short dummy) {
        try {
            if (358245365 * modelB < 0) {
                return null;
            } else {
                Sprite template = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
                if (template == null) {
                    loadMissingModels(core, -401045716);
                    template = (Sprite)context.smallCache.getAndTouch(modelB * 358245365);
                    return template;
                } else {
                    return template;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.c(" + ')');
        }
    }

    /**
     * Same four-id loading pass as loadMissingModels, without the exception wrapping.
     */
    void loadAllMissingModels(Actor2 core) {
        ComponentEnv archive = context.secondaryArchive;
        Canvas2 sprite;
        if (modelD * 1115039149 >= 0 && context.smallCache.getAndTouch(1115039149 * modelD) == null && archive.prefetch(modelD * 1115039149, (byte) 71)) {
            sprite = SpriteDecoder2.loadSprite(archive, 1115039149 * modelD);
            context.smallCache.put(core.createSpriteFromImage(sprite, true), 1115039149 * modelD);
        }

        if (358245365 * modelB >= 0 && context.smallCache.getAndTouch(358245365 * modelB) == null && archive.prefetch(358245365 * modelB, (byte) 90)) {
            sprite = SpriteDecoder2.loadSprite(archive, 358245365 * modelB);
            context.smallCache.put(core.createSpriteFromImage(sprite, true), modelB * 358245365);
        }

        if (modelA * -1632589105 >= 0 && context.smallCache.getAndTouch(-1632589105 * modelA) == null && archive.prefetch(modelA * -1632589105, (byte) 18)) {
            sprite = SpriteDecoder2.loadSprite(archive, modelA * -1632589105);
            context.smallCache.put(core.createSpriteFromImage(sprite, true), modelA * -1632589105);
        }

        if (-1320201329 * modelC >= 0 && context.smallCache.getAndTouch(-1320201329 * modelC) == null && archive.prefetch(modelC * -1320201329, (byte) 54)) {
            sprite = SpriteDecoder2.loadSprite(archive, -1320201329 * modelC);
            context.smallCache.put(core.createSpriteFromImage(sprite, true), modelC * -1320201329);
        }
    }

    /**
     * Cache-then-load lookup for the decoded modelA id.
     */
    public Sprite getModelAOrLoad(Actor2 core) {
        if (-1632589105 * modelA < 0) {
            return null;
        } else {
            Sprite process = (Sprite)context.smallCache.getAndTouch(modelA * -1632589105);
            if (null == process) {
                loadMissingModels(core, -401045716);
                process = (Sprite)context.smallCache.getAndTouch(-1632589105 * modelA);
                return process;
            } else {
                return process;
            }
        }
    }

    /**
     * A third unwrapped copy of the readField decoding.
     */
    void readFieldByIdOther(ByteBuffer2 buffer, int age) {
        if (1 == age) {
            spacing = buffer.readSmartOrMinusOne((byte) 3) * 1078257699;
        } else if (2 == age) {
            width = buffer.readMediumBE(-2140361131) * 1570407045;
            hasWidth = true;
        } else if (3 == age) {
            modelD = buffer.readSmartOrMinusOne((byte) 3) * -1601927643;
        } else if (4 == age) {
            modelA = buffer.readSmartOrMinusOne((byte) 3) * 931011631;
        } else if (5 == age) {
            modelB = buffer.readSmartOrMinusOne((byte) 3) * 1780805725;
        } else if (6 == age) {
            modelC = buffer.readSmartOrMinusOne((byte) 3) * -1351455889;
        } else if (7 == age) {
            opacity = buffer.readShortSignedC(1608292127) * -50796477;
        } else if (8 == age) {
            text = buffer.readCStringChecked2((short) 28866);
        } else if (9 == age) {
            scrollSpeed = buffer.readUnsignedShort((byte) 52) * -305912827;
        } else if (10 == age) {
            tint = buffer.readShortSignedC(1608292127) * 1330406827;
        } else if (11 == age) {
            alignment = 0;
        } else if (12 == age) {
            rotation = -1211231017 * buffer.readUnsignedByte((byte) 15);
        } else if (13 == age) {
            borderSize = buffer.readShortSignedC(1608292127) * 1940733525;
        } else if (14 == age) {
            alignment = buffer.readUnsignedShort((byte) 11) * 772876441;
        } else if (16 == age) {
            pivotX = buffer.readShortSignedC(1608292127) * 1548764811;
            pivotY = buffer.readShortSignedC(1608292127) * -1415780577;
        } else if (17 == age || 18 == age) {
            varbitId = 318227939 * buffer.readUnsignedShort((byte) 8);
            if (65535 == varbitId * -1845123125) {
                varbitId = -318227939;
            }

            varpId = buffer.readUnsignedShort((byte) 15) * -1954939919;
            if (varpId * -1871473391 == 65535) {
                varpId = 1954939919;
            }

            int fallback = -1;
            if (age == 18) {
                fallback = buffer.readUnsignedShort((byte) 48);
                if (fallback == 65535) {
                    fallback = -1;
                }
            }

            int count = buffer.readUnsignedByte((byte) -47);
            childIds = new int[2 + count];

            for(int index = 0; index <= count; ++index) {
                childIds[index] = buffer.readUnsignedShort((byte) 28);
                if (childIds[index] == 65535) {
                    childIds[index] = -1;
                }
            }

            childIds[1 + count] = fallback;
        }

    }

    /**
     * Cache-then-load lookup for the decoded modelC id.
     */
    public Sprite getModelCLoad(Actor2 core) {
        if (-1320201329 * modelC < 0) {
            return null;
        } else {
            Sprite colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
            if (null == colorSpace) {
                loadMissingModels(core, -401045716);
                colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
                return colorSpace;
            } else {
                return colorSpace;
            }
        }
    }

    /**
     * Same zero-terminated loop as readFields, with the exception wrapped.
     */
    void readFieldsUntilEnd(ByteBuffer2 buffer, byte rude) {
        try {
            while(true) {
                int age = buffer.readUnsignedByte((byte) -10);
                if (0 == age) {
                    return;
                }

                readField(buffer, age, 63124402);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.p(" + ')');
        }
    }

    /**
     * Another copy of the modelC lookup.
     */
    public Sprite getModelCFallback(Actor2 core) {
        if (-1320201329 * modelC < 0) {
            return null;
        } else {
            Sprite colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
            if (null == colorSpace) {
                loadMissingModels(core, -401045716);
                colorSpace = (Sprite)context.smallCache.getAndTouch(-1320201329 * modelC);
                return colorSpace;
            } else {
                return colorSpace;
            }
        }
    }

    /**
     * Adjusts state.size in place, by the opposite step to the one pushPlayMinutes uses, and reads
     * the int at the decoded new size. The full value selects the entity, and its upper 16 bits
     * select the sector. For example, 0x00030005 uses sectors[3].
     */
    static final void executeWidgetOp(ScriptState state, int dummy) {

        try {
            int comparison = state.indices[(state.size -= -1045117277) * 1560878347];
            SynthTone.loadPositionFrame(ModeCode.findEntity(comparison, (byte) 70), ScriptOpHandler.sectors[comparison >> 16], state, 2097213237);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.en(" + ')');
        }
    }

    /**
     * Same queue choice as runWidgetScript, but the node and list go to
     * SortHelper.setTextAndEnable.
     */
    static final void runWidgetScriptAlt(ScriptState state, int dummy) {
        try {
            ScriptFrame queue = state.dirty ? state.secondaryQueue : state.primaryQueue;
            SortHelper.setTextAndEnable(queue.current, queue.nodeList, state, -769183969);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.nz(" + ')');
        }
    }

    /**
     * Below 100000 the count is shown in full. Below 10000000 it is divided by 1000 and given the
     * thousand suffix. Otherwise it is divided by 1000000 and given the million suffix. Each tier
     * has its own color from def. Integer division truncates: 123456 becomes "123" and 15900000
     * becomes "15". Negative counts take the first branch.
     */
    static String formatCount(int count, RenderSource2 provider, ObjectDefinition2 def, int greedy) {
        try {
            if (count < 100000) {
                return ColorTag.colorTag(def.weightAg * 1905679073, (byte) 61) + count + ConfigEntry2.colorClose;
            } else {
                return count < 10000000 ? ColorTag.colorTag(-1398903507 * def.widthAc, (byte) -30) + (count / 1000) + TextLookup.thousandSuffix.getText(provider, (byte) 78) + ConfigEntry2.colorClose : ColorTag.colorTag(2098832141 * def.timeAk, (byte) -59) + (count / 1000000) + TextLookup.millionSuffix.getText(provider, (byte) 56) + ConfigEntry2.colorClose;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.l(" + ')');
        }
    }

    /**
     * Passes the decoded DisplaySettings.baseCycle to PooledNode.setCameraSpeed; nothing is read
     * from or written to the script stack.
     */
    static final void showStatusMessage(ScriptState state, int dummy) {
        try {
            PooledNode.setCameraSpeed(DisplaySettings.baseCycle * -272559757, (byte) 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.avh(" + ')');
        }
    }

    /**
     * Divides the clock value by 60000 and truncates; 150000 gives 2. It is written at decoded
     * size minus 1 after state.size is adjusted. The cast to int drops any bits above 32.
     */
    static final void pushPlayMinutes(ScriptState state, int dummy) {
        try {
            long now = Clock.monotonicTime((byte) -35);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)(now / 60000L);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "rw.apc(" + ')');
        }
    }


}

/*
 * Holds one character's look (a look id, packed equipment slot values, optional per-slot Animation
 * data, ten colour choices, a gender flag and an optional transform id) and turns it into
 * RenderModel instances. Every setter changes fields and then calls computeHash, whose decoded
 * 64-bit result keys the two static NodeCache instances; the triple-kit builders key smallCache by
 * packed kit ids instead. Each builder delegates to a CacheIndexLoader entry when a transform id
 * is set. Otherwise it looks up its key and, on a miss or flag mismatch, checks that the slot
 * assets are ready, combines the meshes through Actor2.createModel, applies the colour tables and
 * caches the result. It then returns the cached model or a copy carrying overlays and per-group
 * rotations. Every cache access synchronizes on the cache object itself, and the version setters
 * reset both caches because cached models were created with the old Config.version.
 */
package unnamed;

public class PlayerAppearance {
    /**
     * Optional Animation per slot position, parallel to slotIds. A non-null entry is passed to
     * that slot's item mesh and readiness calls, and its arrays feed the hash. The array itself
     * may be null; every reader checks for that before indexing.
     */
    Animation[] kits;
    /**
     * Bit 31 marks a slot value as a kit id, with the id in the low 30 bits (ID_MASK). Example:
     * kit 12 is stored as 0x8000000C.
     */
    public static final int FLAG_KIT_BIT = 0x80000000;
    /**
     * Look id kept in scaled form. Every read multiplies by 731029931 and every write by
     * -1184673533, so new code touching it must use the same pair. A decoded value of -1 means the
     * full builders fetch no look script.
     */
    int lookId;
    /**
     * Low 30 bits of a slot value: the id with both flag bits stripped.
     */
    static final int ID_MASK = 0x3fffffff;
    /**
     * Packed slot values indexed by body position. 0 means empty; otherwise an id sits in the low
     * 30 bits plus FLAG_ITEM_BIT or FLAG_KIT_BIT. The builders test the item bit first, so a value
     * carrying both bits is handled as an item.
     */
    int[] slotIds;
    /**
     * Maps the eight kit slot numbers taken by the kit setters to positions in slotIds. For
     * example, kit slot 2 writes position 4 and kit slot 7 writes position 0. A slot outside 0–7
     * throws ArrayIndexOutOfBoundsException.
     */
    static final int[] SLOT_INDEX_MAP = {8, 11, 4, 6, 9, 7, 10, 0};
    /**
     * Ten colour choices, one per recolour type. Entry t selects a column in
     * PooledNode2.tileFlags[t][j] for every j. Fewer than ten entries makes computeHash and every
     * builder throw. A negative entry passes the builders' length test and then throws on the
     * array read.
     */
    public int[] colours;
    /**
     * Selects which Animation arrays reach the hash (the Values arrays when true, the Keys arrays
     * when false). It is also passed to every item mesh and readiness call.
     */
    public boolean female;
    /**
     * Transform id in scaled form, read back with -360_574_829. The initial value is exactly what
     * setLook stores for a transformId_ of -1. Any other decoded value makes every builder except
     * the triple-kit ones delegate to CacheIndexLoader.getEntry. It is not part of the hash.
     */
    public int transformId = -1170574747;
    /**
     * Bit 30 marks a slot value as an item id. Example: item 500 (0x1F4) is stored as 0x400001F4.
     */
    public static final int FLAG_ITEM_BIT = 0x40000000;
    /**
     * Key of the last model that buildModel, buildModelAlt or buildModelB put into largeCache. It
     * is stored with multiplier -5_220_983_707_269_220_373L and read with
     * 2_887_660_100_234_033_347L. When a later rebuild finds an asset not ready, that older model
     * is returned instead if it is still cached and its flags are compatible.
     */
    long cachedHash;
    /**
     * For colour type t, textureTables[t][j] is the source colour replaced by
     * PooledNode2.tileFlags[t][j][colours[t]]. It must hold at least ten non-null rows before any
     * builder runs, and each tileFlags[t] must have at least as many rows as textureTables[t].
     */
    public static short[][] textureTables;
    /**
     * Holds full equipped models keyed by the appearance hash, possibly adjusted by item
     * overrides. Only buildModel, buildModelAlt and buildModelB look models up or store them here.
     */
    static NodeCache largeCache = new NodeCache(260);
    /**
     * Appearance hash in scaled form: reads multiply by 6521651615431209225L and writes by
     * 266765848993180985L. The decoded value is the cache key, so it must be recomputed after
     * every change to the look, slots, Animation data, colours or gender.
     */
    long hash;
    /**
     * Shared by two kinds of entry: the basic builders keyed by the appearance hash, and the
     * triple-kit builders keyed by packed kit ids.
     */
    static NodeCache smallCache = new NodeCache(5);
    static NodeList sharedLoader;

    /**
     * Replaces the whole look in one step and rehashes. The arrays are stored by reference. A
     * caller that later edits slotIds_, kits_ or colours_ in place changes what the builders read
     * without updating the hash, so later edits must go through a setter or another setLook.
     */
    public void setLook(int lookId_, int[] slotIds_, Animation[] kits_, int[] colours_, boolean female_, int transformId_) {
        // Compares the decoded current look id with the new one and writes only when they differ.
        // The hash is recomputed either way, because the other fields may have changed.
        if (this.lookId * 731029931 != lookId_) {
            this.lookId = -1184673533 * lookId_;
        }
        this.slotIds = slotIds_;
        this.kits = kits_;
        this.colours = colours_;
        this.female = female_;
        // Encoded write. Passing -1 restores the state the field starts in, which keeps the
        // builders on the slot-based path.
        this.transformId = 1170574747 * transformId_;
        // Must come after the assignments: the hash reads the look id, slots, Animation data,
        // colours and gender just set. Calling it earlier would key the caches on the previous
        // look.
        this.computeHash(2_132_916_012);
    }

    /**
     * Same assignments and rehash as setLook. Any RuntimeException raised while storing or hashing
     * is rethrown through ErrorWrapper.wrap with a short method label.
     */
    public void setLookSafe(int lookId_, int[] slotIds_, Animation[] kits_, int[] colours_, boolean female_, int transformId_, int unused) {
        try {
            if (this.lookId * 731029931 != lookId_) {
                this.lookId = -1184673533 * lookId_;
            }

            this.slotIds = slotIds_;
            this.kits = kits_;
            this.colours = colours_;
            this.female = female_;
            this.transformId = 1170574747 * transformId_;
            this.computeHash(2_123_345_571);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.p(" + ')');
        }
    }

    /**
     * Puts a kit into the slotIds position chosen by SLOT_INDEX_MAP and rehashes. If the kit
     * loader has no page for kitId, both the slot and the hash keep their previous values.
     */
    public void setKitSlot(int slot, int kitId, ResourceCache kitLoader_, int unused) {
        try {
            // Looked up before the loader check, so an out-of-range slot fails even for an unknown
            // kit. That failure is wrapped by the catch below.
            int mappedSlot = SLOT_INDEX_MAP[slot];
            if (kitLoader_.getPage(kitId, 2_020_684_392) == null) {
                return;
            }
            // Example: kitId 12 at kit slot 2 writes 0x8000000C into slotIds[4]. kitId must fit in
            // 30 bits; a set bit 30 would also mark the value as an item, and the builders test
            // that bit first.
            this.slotIds[mappedSlot] = kitId | FLAG_KIT_BIT;
            this.computeHash(2_115_097_360);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.s(" + ')');
        }
    }

    /**
     * Sets one colour choice and rehashes. index must lie within colours. The value is checked
     * against each replacement list's length only at build time, where indexes past the end are
     * skipped.
     */
    public void setColour(int index, int colour, byte unused) {
        try {
            this.colours[index] = colour;
            this.computeHash(2_098_611_526);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.i(" + ')');
        }
    }

    /**
     * Builds a model from exactly three kits, ignoring slotIds, and caches it in smallCache under
     * a key packed from the kit ids. The colour choices still apply. Until all three kits report
     * their worn model ready, the call returns null and caches nothing.
     */
    public RenderModel buildTripleModel(Actor2 shared, int baseFlags, ResourceCache kitLoader, DefinitionLoader3 loader, BaseOverlay overlay, int kitA, int kitB, int kitC, byte unused) {
        try {
            int flags = baseFlags;
            // Overlay flags are merged in before the lookup, so the cached model is judged against
            // everything the overlay will need.
            if (overlay != null) {
                flags = baseFlags | overlay.getRequiredFlags(-1_451_049_904);
            }

            // Cache key packs the three kit ids.
            long modelKey = ((long) kitC << 32) | (kitB << 16) | kitA;

            // With kitA=3, kitB=5 and kitC=7 the key is 0x0000000700050003. kitA and kitB share
            // the low 32 bits, and kitB << 16 is computed as an int before widening. Distinct
            // triples therefore stay distinct only while the ids are non-negative and kitA fits in
            // 16 bits.
            RenderModel result;
            // Every read and write of the static caches synchronizes on the cache object, the same
            // lock the static maintenance methods take.
            synchronized (smallCache) {
                result = (RenderModel) smallCache.getAndTouch(modelKey);
            }

            // Rebuild when nothing is cached or compareFlags reports that the cached flags differ
            // from those requested. On a mismatch the flags are first merged through combineFlags,
            // so the replacement also keeps what the cached model had.
            if (result == null || shared.compareFlags(result.getFlags(), flags) != 0) {
                if (null != result) {
                    flags = shared.combineFlags(flags, result.getFlags());
                }

                int keyaux = flags;
                ModelData3[] partArr = new ModelData3[3];
                int count = 0;

                // All three pages are checked before any mesh is built, so a partly loaded set
                // never produces a model or a cache entry.
                if (!kitLoader.getPage(kitA, 1_945_683_785).isWornReady(-273_173_214) || !kitLoader.getPage(kitB, 1_973_160_436).isWornReady(1_274_957_918) || !kitLoader.getPage(kitC, 2_036_227_805).isWornReady(903_765_283)) {
                    return null;
                }

                // A kit whose worn model comes back null is left out. count tracks how many of the
                // three parts were placed in partArr.
                ModelData3 modelBuilder = kitLoader.getPage(kitA, 1_987_031_467).buildWornModel((byte) -63);
                if (null != modelBuilder) {
                    partArr[count++] = modelBuilder;
                }

                modelBuilder = kitLoader.getPage(kitB, 1_820_794_788).buildWornModel((byte) -109);
                if (null != modelBuilder) {
                    partArr[count++] = modelBuilder;
                }

                modelBuilder = kitLoader.getPage(kitC, 2_057_029_894).buildWornModel((byte) -84);
                if (null != modelBuilder) {
                    partArr[count++] = modelBuilder;
                }

                // Only the first count entries of partArr are passed on.
                modelBuilder = new ModelData3(partArr, count);

                // Created with the merged flags plus 16384. The third argument reads
                // Config.version, which is why the version setters reset the caches.
                result = shared.createModel(modelBuilder, keyaux | 16384, Config.version * 162_365_555, 64, 768);
                // Recolours each of the ten tables by the chosen colour. A colour index
                // past the end of a replacement list is skipped instead of throwing.
                for (int type = 0; type < 10; ++type) {
                    for (int j = 0; j < textureTables[type].length; ++j) {
                        if (this.colours[type] < PooledNode2.tileFlags[type][j].length) {
                            result.recolor(textureTables[type][j], PooledNode2.tileFlags[type][j][this.colours[type]]);
                        }
                    }
                }

                // prepare runs with the merged flags before the model becomes shared through the
                // cache.
                result.prepare(flags);
                synchronized (smallCache) {
                    // The prepared model is cached even when an overlay follows, because the
                    // overlay only ever touches a copy.
                    smallCache.put(result, modelKey);
                }
            }

            if (null == overlay) {
                return result;
            }
            // The copy takes the overlay, so the instance stored in smallCache stays as built for
            // later hits.
            RenderModel clone = result.copy((byte) 4, flags, true);
            overlay.apply(clone, 0, (byte) 57);

            return clone;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.x(" + ')');
        }
    }

    /**
     * Sets a slotIds position directly (not through SLOT_INDEX_MAP) to an item. -1 empties the
     * slot. Any other id changes the slot only if the object loader returns a model for it; a null
     * result leaves both slot and hash untouched.
     */
    public void setItemSlot(int slot, int itemId, ModelLoader2 objectLoader_, int unused) {
        try {
            if (-1 == itemId) {
                this.slotIds[slot] = 0;
                this.computeHash(2_135_066_316);
            } else {
                if (objectLoader_.loadModel(itemId, (byte) 89) == null) {
                    return;
                }
                // Example: itemId 500 in slot 3 stores 0x400001F4.
                this.slotIds[slot] = itemId | FLAG_ITEM_BIT;
                this.computeHash(2_135_066_316);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.f(" + ')');
        }
    }

    // Table-driven CRC over the look id, slots, kit overrides, colours and gender.
    void computeHash(int unused) {
        // Each step below decodes the hash, shifts it right by 8 and XORs it with the table entry
        // picked by the low byte of (hash XOR input), then stores the result re-encoded. Only the
        // low 8 bits of each input reach the index, so wider values are fed one byte at a time
        // through shifts.
        try {
            // Indexes are masked with 0xff, so the table must hold at least 256 entries.
            long[] table = ByteBuffer2.crc64Table;
            // Fixed encoded start value, so the result depends only on the current fields and
            // never on the previous hash.
            this.hash = -266765848993180985L;

            // The look id contributes two bytes: bits 8–15 here and bits 0–7 on the next line.
            // Look ids that differ only above bit 15 give the same hash.
            this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.lookId * 731029931 >> 8)) & 0xffL)]) * 266765848993180985L;
            this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.lookId * 731029931)) & 0xffL)]) * 266765848993180985L;

            // Each slot value contributes four bytes, high to low. Example: 0x8000000C feeds 0x80,
            // 0x00, 0x00 and 0x0C. The >> 24 sign-extends to 0xFFFFFF80, but only its low byte
            // reaches the index.
            for (int slot = 0; slot < this.slotIds.length; ++slot) {
                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.slotIds[slot] >> 24)) & 0xffL)]) * 266765848993180985L;
                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.slotIds[slot] >> 16)) & 0xffL)]) * 266765848993180985L;
                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.slotIds[slot] >> 8)) & 0xffL)]) * 266765848993180985L;
                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) this.slotIds[slot]) & 0xffL)]) * 266765848993180985L;
            }

            // Animation data is hashed only for non-null entries, in slot order. Gender picks
            // which pair of int arrays is read.
            if (this.kits != null) {
                for (int index = 0; index < this.kits.length; ++index) {
                    if (this.kits[index] != null) {
                        int[] rgba1;
                        int[] rgba8;
                        if (this.female) {
                            rgba1 = this.kits[index].firstValues;
                            rgba8 = this.kits[index].secondValues;
                        } else {
                            rgba1 = this.kits[index].firstKeys;
                            rgba8 = this.kits[index].secondKeys;
                        }

                        int k;
                        // Each element of the chosen arrays feeds its low 16 bits as two bytes,
                        // high byte first. A null array adds nothing.
                        if (null != rgba1) {
                            for (k = 0; k < rgba1.length; ++k) {
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (rgba1[k] >> 8)) & 0xffL)]) * 266765848993180985L;
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) rgba1[k]) & 0xffL)]) * 266765848993180985L;
                            }
                        }

                        if (null != rgba8) {
                            for (k = 0; k < rgba8.length; ++k) {
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (rgba8[k] >> 8)) & 0xffL)]) * 266765848993180985L;
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) rgba8[k]) & 0xffL)]) * 266765848993180985L;
                            }
                        }

                        // shorts and extraShorts are hashed for both genders, two bytes per
                        // element.
                        if (this.kits[index].shorts != null) {
                            for (k = 0; k < this.kits[index].shorts.length; ++k) {
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.kits[index].shorts[k] >> 8)) & 0xffL)]) * 266765848993180985L;
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) this.kits[index].shorts[k]) & 0xffL)]) * 266765848993180985L;
                            }
                        }

                        if (null != this.kits[index].extraShorts) {
                            for (k = 0; k < this.kits[index].extraShorts.length; ++k) {
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) (this.kits[index].extraShorts[k] >> 8)) & 0xffL)]) * 266765848993180985L;
                                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) this.kits[index].extraShorts[k]) & 0xffL)]) * 266765848993180985L;
                            }
                        }
                    }
                }
            }

            int c;
            // Exactly ten colours are read, one byte each. Colour choices 3 and 259 therefore hash
            // alike, and colours must hold at least ten entries.
            for (c = 0; c < 10; ++c) {
                this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) this.colours[c]) & 0xffL)]) * 266765848993180985L;
            }

            // Gender is the last byte mixed in: 1 for female, 0 otherwise.
            int rgba9 = this.female ? 1 : 0;
            this.hash = (this.hash * 6521651615431209225L >>> 8 ^ table[(int) ((this.hash * 6521651615431209225L ^ (long) rgba9) & 0xffL)]) * 266765848993180985L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.c(" + ')');
        }
    }

    /**
     * Builds the full equipped model: item overrides from the item overlay, look-script bone
     * offsets, masked group overlays and per-group yaw, caching in largeCache when cacheResult is
     * true. It returns null when assets are missing and no compatible model is cached under
     * cachedHash. Apart from the delegated path, what it returns is a copy made by entry.copy,
     * never the cached instance.
     */
    public RenderModel buildModel(Actor2 actor, int flags, ObjectCache3 scriptLoader, ResourceCache kitLoader, CacheIndexLoader cacheStore3, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay itemOverlay, BaseOverlay headOverlay, BaseOverlay[] overlays, int[] angles, int sin, boolean cacheResult, ItemDefinition definition, int cos) {
        try {
            // A decoded transform id other than -1 hands the flags, loaders, overlays, angles and
            // sin to the transformed entry. The slot data, cacheResult and definition are not used
            // on that path.
            if (-360_574_829 * this.transformId != -1) {
                return cacheStore3.getEntry(-360_574_829 * this.transformId, -1_620_855_877).getModel(actor, flags, scriptLoader, renderSource, valueReader, itemOverlay, headOverlay, overlays, angles, sin, null, 1_564_076_224);
            } else {
                int languageThing = flags;
                // The key starts as the decoded appearance hash. Overrides below XOR into it, so
                // an overridden look caches separately from the plain one.
                long key = this.hash * 6_521_651_615_431_209_225L;
                int[] slotIds_;
                int slot;
                int hidden;

                slotIds_ = this.slotIds;
                boolean recolor = false;
                boolean redactor = false;

                // When the item overlay's sequence has a non-negative decoded rotation or height,
                // slotIds is copied first. The overrides then change only the copy, never this
                // instance's slots or hash.
                if (null != itemOverlay) {
                    DefinitionDecoder2 overlayItem = itemOverlay.getSequence((byte) -80);
                    if (overlayItem != null && (1_219_656_907 * overlayItem.rotation >= 0 || overlayItem.height * -1_282_881_369 >= 0)) {
                        slotIds_ = new int[this.slotIds.length];

                        for (slot = 0; slot < slotIds_.length; ++slot) {
                            slotIds_[slot] = this.slotIds[slot];
                        }

                        // The primary override applies only when definition names a primary slot.
                        // 65535 empties that slot; any other value puts that id there as an item.
                        // In both cases the slots listed in definition.values are cleared.
                        if (overlayItem.rotation * 1_219_656_907 >= 0 && -1 != definition.primaryValue * 1_787_091_743) {
                            recolor = true;
                            if (overlayItem.rotation * 1_219_656_907 == 65_535) {
                                slotIds_[definition.primaryValue * 1_787_091_743] = 0;

                                for (hidden = 0; hidden < definition.values.length; ++hidden) {
                                    slotIds_[definition.values[hidden]] = 0;
                                }

                                // Flips the high 32 bits of the key to mark an emptied primary
                                // slot.
                                key ^= -4_294_967_296L;
                            } else {
                                slotIds_[definition.primaryValue * 1_787_091_743] = overlayItem.rotation * 1_219_656_907 | FLAG_ITEM_BIT;

                                for (hidden = 0; hidden < definition.values.length; ++hidden) {
                                    slotIds_[definition.values[hidden]] = 0;
                                }

                                // Example: rotation 100 stores 0x40000064 and XORs
                                // 0x4000006400000000 into the key, so each replacement id gets its
                                // own key.
                                key ^= (long) slotIds_[definition.primaryValue * 1_787_091_743] << 32;
                            }
                        }

                        // The secondary override mirrors the primary one, using secondaryValue and
                        // indices, and marks the low 32 bits of the key instead.
                        if (overlayItem.height * -1_282_881_369 >= 0 && -921_096_931 * definition.secondaryValue != -1) {
                            redactor = true;
                            if (-1_282_881_369 * overlayItem.height == 65_535) {
                                slotIds_[definition.secondaryValue * -921_096_931] = 0;

                                for (hidden = 0; hidden < definition.indices.length; ++hidden) {
                                    slotIds_[definition.indices[hidden]] = 0;
                                }

                                // Flips the low 32 bits for an emptied secondary slot.
                                key ^= 4_294_967_295L;
                            } else {
                                slotIds_[definition.secondaryValue * -921_096_931] = overlayItem.height * -1_282_881_369 | FLAG_ITEM_BIT;

                                for (hidden = 0; hidden < definition.indices.length; ++hidden) {
                                    slotIds_[definition.indices[hidden]] = 0;
                                }

                                // The slot value is widened without a shift, so it lands in the
                                // low half of the key. It is non-negative because only bit 30 is
                                // added.
                                key ^= slotIds_[definition.secondaryValue * -921_096_931];
                            }
                        }
                    }
                }

                boolean hasOverlay = false;

                // Each non-null overlay adds the flags it needs. These flags take part in the
                // cache-hit test below but not in the key.
                int overlaysLength = overlays != null ? overlays.length : 0;
                for (int i = 0; i < overlaysLength; ++i) {
                    if (overlays[i] != null) {
                        languageThing |= overlays[i].getRequiredFlags(-1_613_464_869);
                        hasOverlay = true;
                    }
                }

                if (itemOverlay != null) {
                    languageThing |= itemOverlay.getRequiredFlags(-1_622_786_020);
                    hasOverlay = true;
                }

                if (null != headOverlay) {
                    languageThing |= headOverlay.getRequiredFlags(-1_885_120_462);
                    hasOverlay = true;
                }

                boolean hasAngles = false;
                // Any angle other than -1 adds flag 32 and turns on the per-group yaw step after
                // copying.
                if (null != angles) {
                    for (slot = 0; slot < angles.length; ++slot) {
                        if (-1 != angles[slot]) {
                            languageThing |= 32;
                            hasAngles = true;
                        }
                    }
                }

                RenderModel entry;
                // Looked up with the override-adjusted key. The script is fetched whether or not
                // this hits, because its matrices are also used after copying.
                synchronized (largeCache) {
                    entry = (RenderModel) largeCache.getAndTouch(key);
                }

                ScriptCall script = null;
                // -1 means no look script, so no bone offsets or script matrices are applied.
                if (-1 != 731_029_931 * this.lookId) {
                    script = scriptLoader.fetchObject(this.lookId * 731_029_931, 712_732_428);
                }

                ModelData3[] objs;
                int slotIndex;
                // Rebuild on a miss or a flag mismatch, first merging the cached flags in when an
                // entry was found.
                if (null == entry || actor.compareFlags(entry.getFlags(), languageThing) != 0) {
                    if (entry != null) {
                        languageThing = actor.combineFlags(languageThing, entry.getFlags());
                    }

                    int modelFlags = languageThing;
                    hidden = 0;

                    // The first pass only checks readiness, and it scans every slot without
                    // stopping early. No mesh is built until all slots report ready, so a
                    // half-loaded look never reaches the cache.
                    for (slotIndex = 0; slotIndex < slotIds_.length; ++slotIndex) {
                        slot = slotIds_[slotIndex];
                        Animation kit = null;
                        boolean overridden = false;
                        // A slot counts as overridden when it is the primary or secondary target
                        // or one of the companion slots cleared with it. An overridden item slot
                        // is checked without its Animation.
                        if (recolor) {
                            if (slotIndex != 1_787_091_743 * definition.primaryValue) {
                                for (int j = 0; j < definition.values.length; ++j) {
                                    if (slotIndex == definition.values[j]) {
                                        overridden = true;
                                        break;
                                    }
                                }
                            } else {
                                overridden = true;
                            }
                        }

                        if (redactor) {
                            if (-921_096_931 * definition.secondaryValue != slotIndex) {
                                for (int j = 0; j < definition.indices.length; ++j) {
                                    if (definition.indices[j] == slotIndex) {
                                        overridden = true;
                                        break;
                                    }
                                }
                            } else {
                                overridden = true;
                            }
                        }

                        // Item slots ask the object loader's isReadyAlt with gender and Animation.
                        // Kit slots ask isBodyReadyChecked. Empty slots (0) are skipped.
                        if (0 != (slot & FLAG_ITEM_BIT)) {
                            if (overridden == false && kits != null && null != kits[slotIndex]) {
                                kit = kits[slotIndex];
                            }

                            if (!objectLoader.loadModel(slot & ID_MASK, (byte) 33).isReadyAlt(female, kit, (byte) -50)) {
                                hidden = 1;
                            }
                        } else if (0 != (slot & FLAG_KIT_BIT) && !kitLoader.getPage(slot & ID_MASK, 1_886_578_242).isBodyReadyChecked((byte) 4)) {
                            hidden = 1;
                        }
                    }

                    // On missing assets, the method falls back to the last model this instance
                    // cached, if the decoded cachedHash is not -1 and that entry is still present
                    // with compatible flags; otherwise it returns null. A successful fallback
                    // skips the rebuild and goes straight to copying.
                    if (hidden != 0) {
                        if (-1L != this.cachedHash * 2_887_660_100_234_033_347L) {
                            synchronized (largeCache) {
                                entry = (RenderModel) largeCache.getAndTouch(2_887_660_100_234_033_347L * this.cachedHash);
                            }
                        }

                        if (entry == null || actor.compareFlags(entry.getFlags(), languageThing) != 0) {
                            return null;
                        }
                    } else {
                        // objs keeps one entry per slot position, with nulls for empty slots, so
                        // the script offsets below can address it by slot index.
                        objs = new ModelData3[slotIds_.length];

                        for (slotIndex = 0; slotIndex < slotIds_.length; ++slotIndex) {
                            slot = slotIds_[slotIndex];
                            Animation kitx = null;
                            // In this pass only positions 5 and 3 lose their Animation, for the
                            // primary and secondary overrides respectively.
                            boolean overridden = slotIndex == 5 && (recolor) || slotIndex == 3 && (redactor);
                            if ((slot & FLAG_ITEM_BIT) != 0) {
                                if (overridden == false && kits != null && null != kits[slotIndex]) {
                                    kitx = kits[slotIndex];
                                }

                                // Item slots build through buildMesh and kit slots through the
                                // page's buildModel. A null mesh leaves that position empty.
                                ModelData3 item = objectLoader.loadModel(slot & ID_MASK, (byte) 16).buildMesh(female, kitx, (byte) 49);
                                if (null != item) {
                                    objs[slotIndex] = item;
                                }
                            } else if ((slot & FLAG_KIT_BIT) != 0) {
                                ModelData3 kitx2 = kitLoader.getPage(slot & ID_MASK, 2_082_233_747).buildModel(1_217_196_332);
                                if (kitx2 != null) {
                                    objs[slotIndex] = kitx2;
                                }
                            }
                        }

                        // Bone offsets are indexed by slot. The loop runs up to
                        // modelTransforms.length, so that length must not exceed the slot count.
                        if (script != null && null != script.modelTransforms) {
                            for (int t = 0; t < script.modelTransforms.length; ++t) {
                                if (objs[t] != null) {
                                    int offsetX = 0;
                                    int offsetY = 0;
                                    int offsetZ = 0;
                                    int rotX = 0;
                                    int rotY = 0;
                                    int rotZ = 0;
                                    // Each row holds x, y and z offsets followed by three rotation
                                    // values. Rotations are scaled by 8 through << 3, so a stored
                                    // 4 becomes 32. A null row leaves all six at zero and the mesh
                                    // untouched.
                                    if (null != script.modelTransforms[t]) {
                                        offsetX = script.modelTransforms[t][0];
                                        offsetY = script.modelTransforms[t][1];
                                        offsetZ = script.modelTransforms[t][2];
                                        rotX = script.modelTransforms[t][3] << 3;
                                        rotY = script.modelTransforms[t][4] << 3;
                                        rotZ = script.modelTransforms[t][5] << 3;
                                    }

                                    // Rotation runs before translation, and each is skipped when
                                    // all its components are zero.
                                    if (0 != rotX || 0 != rotY || rotZ != 0) {
                                        objs[t].rotate(rotX, rotY, rotZ);
                                    }

                                    if (offsetX != 0 || offsetY != 0 || offsetZ != 0) {
                                        objs[t].translate(offsetX, offsetY, offsetZ);
                                    }
                                }
                            }
                        }

                        // All positions are passed, nulls included.
                        ModelData3 builder = new ModelData3(objs, objs.length);

                        // Uses 850 where the basic and triple builders pass 768, together with the
                        // merged flags plus 16384.
                        entry = actor.createModel(builder, modelFlags | 16384, Config.version * 162_365_555, 64, 850);
                        // The same ten-table recolour as every builder; colour indexes past a
                        // list's end are skipped.
                        for (int t = 0; t < 10; ++t) {
                            for (int j = 0; j < textureTables[t].length; ++j) {
                                if (this.colours[t] < PooledNode2.tileFlags[t][j].length) {
                                    entry.recolor(textureTables[t][j], PooledNode2.tileFlags[t][j][this.colours[t]]);
                                }
                            }
                        }

                        // finish runs on every rebuilt model. prepare and caching happen only when
                        // cacheResult is true, so an uncached build is returned once and never
                        // reused.
                        entry.finish();
                        if (cacheResult) {
                            entry.prepare(languageThing);
                            synchronized (largeCache) {
                                largeCache.put(entry, key);
                            }

                            // Records the key in encoded form, so a later build that finds missing
                            // assets can fall back to this model.
                            this.cachedHash = key * -5_220_983_707_269_220_373L;
                        }
                    }
                }

                // The work is done on a copy, never on the cached entry. With no overlays and no
                // angles, that copy is returned directly.
                RenderModel clone = entry.copy((byte) 4, languageThing, true);
                if (!hasOverlay && !hasAngles) {
                    return clone;
                } else {
                    Transform3[] scriptMatrices = null;
                    if (null != script) {
                        // Indexed by angle group. Both loops below index it up to angles.length,
                        // so the array must be at least that long.
                        scriptMatrices = script.buildTransforms((byte) -63);
                    }

                    int k;
                    // Script matrices are applied with true before the yaw rotation and with false
                    // after it, bracketing the per-group rotation. Group t uses mask 1 << t.
                    if (hasAngles && scriptMatrices != null) {
                        for (int tx = 0; tx < angles.length; ++tx) {
                            if (scriptMatrices[tx] != null) {
                                clone.applyTransform(scriptMatrices[tx], 1 << tx, true);
                            }
                        }
                    }

                    int overlayIndex = 0;
                    // Overlay i gets mask 1 << i: k starts at 1 and doubles on every iteration,
                    // including null entries, so positions stay aligned.
                    for (k = 1; overlayIndex < overlaysLength; ++overlayIndex) {
                        if (null != overlays[overlayIndex]) {
                            overlays[overlayIndex].applyMasked(clone, 0, k, -602_530_238);
                        }

                        k <<= 1;
                    }

                    if (hasAngles) {
                        for (k = 0; k < angles.length; ++k) {
                            if (angles[k] != -1) {
                                // Yaw is the group angle minus sin, wrapped to 0–16383;
                                // subtraction binds before &. Example: angle 100 with sin 200
                                // gives -100 & 16383 = 16284.
                                hidden = angles[k] - sin & 16_383;
                                Transform3 transform = new Transform3();
                                // Rotation about the vertical axis (0, 1, 0), converted from the
                                // 16384-step index by SineTable.indexToRadians.
                                transform.setAxisAngle(0.0f, 1.0f, 0.0f, SineTable.indexToRadians(hidden));
                                clone.applyTransform(transform, 1 << k, false);
                            }
                        }
                    }

                    if (hasAngles && null != scriptMatrices) {
                        for (k = 0; k < angles.length; ++k) {
                            if (scriptMatrices[k] != null) {
                                clone.applyTransform(scriptMatrices[k], 1 << k, false);
                            }
                        }
                    }

                    // With both overlays present, TileScene.drawBetween combines them on the copy;
                    // otherwise whichever one exists is applied alone.
                    if (null != itemOverlay && headOverlay != null) {
                        TileScene.drawBetween(clone, itemOverlay, headOverlay, 1_227_563_353);
                    } else if (itemOverlay != null) {
                        itemOverlay.apply(clone, 0, (byte) 0);
                    } else if (null != headOverlay) {
                        headOverlay.apply(clone, 0, (byte) -26);
                    }

                    return clone;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.u(" + ')');
        }
    }

    /**
     * Builds the plain look from slotIds, without item overrides, script offsets or angles, and
     * caches it in smallCache under the decoded hash. It returns null until every slot's asset is
     * ready; unlike buildModel, it has no cachedHash fallback.
     */
    public RenderModel buildSimpleModel(Actor2 actor, int flags, ResourceCache kitLoader, CacheIndexLoader cacheStore3, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay overlay, int unused) {
        try {
            if (-1 != this.transformId * -360_574_829) {
                // When a transform id is set, the call delegates to the transformed entry's
                // getModelForLocation.
                return cacheStore3.getEntry(this.transformId * -360_574_829, -1_620_855_877).getModelForLocation(actor, flags, renderSource, valueReader, overlay, null, (byte) 66);
            } else {
                int languageThing = flags;
                if (overlay != null) {
                    languageThing = flags | overlay.getRequiredFlags(-1_628_497_701);
                }

                RenderModel entry;
                synchronized (smallCache) {
                    // Keyed by the unmodified appearance hash, the same key buildBasicModel and
                    // its variants use, so these methods hit each other's entries.
                    entry = (RenderModel) smallCache.getAndTouch(this.hash * 6_521_651_615_431_209_225L);
                }

                if (null == entry || actor.compareFlags(entry.getFlags(), languageThing) != 0) {
                    if (null != entry) {
                        languageThing = actor.combineFlags(languageThing, entry.getFlags());
                    }

                    int modelFlags = languageThing;
                    int flag = 0;

                    int modelCount;
                    // Readiness pass. Item slots use isReady with gender and their Animation,
                    // which is never withheld here; kit slots use isWornReady.
                    for (modelCount = 0; modelCount < this.slotIds.length; ++modelCount) {
                        int index = this.slotIds[modelCount];
                        Animation kit = null;
                        if ((index & FLAG_ITEM_BIT) != 0) {
                            if (null != this.kits && null != this.kits[modelCount]) {
                                kit = this.kits[modelCount];
                            }

                            if (!objectLoader.loadModel(index & ID_MASK, (byte) 21).isReady(this.female, kit, -1_760_947_103)) {
                                flag = 1;
                            }
                        } else if (0 != (index & FLAG_KIT_BIT) && !kitLoader.getPage(index & ID_MASK, 2_124_227_268).isWornReady(-807_206_172)) {
                            flag = 1;
                        }
                    }

                    if (flag != 0) {
                        return null;
                    } else {
                        // Unlike the full builders, meshes are packed densely: modelCount advances
                        // only for non-null meshes, so slot positions are not preserved.
                        ModelData3[] objs = new ModelData3[this.slotIds.length];
                        modelCount = 0;

                        for (int slot = 0; slot < this.slotIds.length; ++slot) {
                            int slotValue = this.slotIds[slot];
                            Animation kit = null;
                            if (0 != (slotValue & FLAG_ITEM_BIT)) {
                                if (null != this.kits && null != this.kits[slot]) {
                                    kit = this.kits[slot];
                                }

                                ModelData3 model = objectLoader.loadModel(slotValue & ID_MASK, (byte) 41).buildMeshB(this.female, kit, -650_515_266);
                                if (model != null) {
                                    objs[modelCount++] = model;
                                }
                            } else if ((slotValue & FLAG_KIT_BIT) != 0) {
                                ModelData3 kitModel = kitLoader.getPage(slotValue & ID_MASK, 1_787_204_669).buildWornModel((byte) -12);
                                if (null != kitModel) {
                                    objs[modelCount++] = kitModel;
                                }
                            }
                        }

                        ModelData3 combined = new ModelData3(objs, modelCount);
                        // The same createModel arguments as the triple builders: merged flags plus
                        // 16384, with 768.
                        entry = actor.createModel(combined, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
                        for (int type = 0; type < 10; ++type) {
                            for (int j = 0; j < textureTables[type].length; ++j) {
                                if (this.colours[type] < PooledNode2.tileFlags[type][j].length) {
                                    entry.recolor(textureTables[type][j], PooledNode2.tileFlags[type][j][this.colours[type]]);
                                }
                            }
                        }

                        // prepare runs before caching. Without an overlay, the cached instance
                        // itself is returned, so a caller that modifies it changes the cached
                        // model too.
                        entry.prepare(languageThing);
                        synchronized (smallCache) {
                            smallCache.put(entry, this.hash * 6_521_651_615_431_209_225L);
                        }
                    }
                }

                if (null == overlay) {
                    return entry;
                }
                // With an overlay, a copy takes it, and the cached model stays as built.
                RenderModel clone = entry.copy((byte) 4, languageThing, true);
                overlay.apply(clone, 0, (byte) -33);

                return clone;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.n(" + ')');
        }
    }

    /**
     * Same flow as buildSimpleModel but without the exception wrapping. Both read and write the
     * same smallCache key, so either may return a model the other built.
     */
    public RenderModel buildBasicModel(Actor2 actor, int baseFlags, ResourceCache kitLoader, CacheIndexLoader indexLoader, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay overlay) {
        RenderModel result;
        if (-1 != this.transformId * -360_574_829) {
            return indexLoader.getEntry(this.transformId * -360_574_829, -1_620_855_877).getModelForLocation(actor, baseFlags, renderSource, valueReader, overlay, null, (byte) 43);
        } else {
            int flags = baseFlags;
            if (overlay != null) {
                flags = baseFlags | overlay.getRequiredFlags(-1_806_907_311);
            }

            synchronized (smallCache) {
                result = (RenderModel) smallCache.getAndTouch(this.hash * 6_521_651_615_431_209_225L);
            }

            if (null == result || actor.compareFlags(result.getFlags(), flags) != 0) {
                if (null != result) {
                    flags = actor.combineFlags(flags, result.getFlags());
                }

                int modelFlags = flags;
                // Set by any slot whose item or kit is not ready. The scan does not stop early, so
                // every slot's loader is queried on each call.
                boolean missingAsset = false;

                int modelsCount;
                for (modelsCount = 0; modelsCount < this.slotIds.length; ++modelsCount) {
                    int index = this.slotIds[modelsCount];
                    Animation kit = null;
                    if (0 != (index & FLAG_ITEM_BIT)) {
                        if (null != this.kits && null != this.kits[modelsCount]) {
                            kit = this.kits[modelsCount];
                        }

                        if (!objectLoader.loadModel(index & ID_MASK, (byte) 23).isReady(this.female, kit, 1_601_932_135)) {
                            missingAsset = true;
                        }
                    } else if (0 != (index & FLAG_KIT_BIT) && !kitLoader.getPage(index & ID_MASK, 2_035_458_841).isWornReady(-933_522_266)) {
                        missingAsset = true;
                    }
                }

                if (missingAsset) {
                    return null;
                } else {
                    // Packed densely like buildSimpleModel. modelsCount is reused here as the fill
                    // count after serving as the loop index above.
                    ModelData3[] models = new ModelData3[this.slotIds.length];
                    modelsCount = 0;

                    for (int slot = 0; slot < this.slotIds.length; ++slot) {
                        int slotValue = this.slotIds[slot];
                        Animation kit = null;
                        if (0 != (slotValue & FLAG_ITEM_BIT)) {
                            if (null != this.kits && null != this.kits[slot]) {
                                kit = this.kits[slot];
                            }

                            ModelData3 model = objectLoader.loadModel(slotValue & ID_MASK, (byte) 55).buildMeshB(this.female, kit, -1_252_161_857);
                            if (model != null) {
                                models[modelsCount++] = model;
                            }
                        } else if ((slotValue & FLAG_KIT_BIT) != 0) {
                            ModelData3 kitModel = kitLoader.getPage(slotValue & ID_MASK, 2_134_393_373).buildWornModel((byte) -79);
                            if (null != kitModel) {
                                models[modelsCount++] = kitModel;
                            }
                        }
                    }

                    ModelData3 combined = new ModelData3(models, modelsCount);
                    result = actor.createModel(combined, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
                    for (int type = 0; type < 10; ++type) {
                        for (int l = 0; l < textureTables[type].length; ++l) {
                            if (this.colours[type] < PooledNode2.tileFlags[type][l].length) {
                                result.recolor(textureTables[type][l], PooledNode2.tileFlags[type][l][this.colours[type]]);
                            }
                        }
                    }

                    // Prepared with the merged flags before it becomes visible through the cache.
                    result.prepare(flags);
                    synchronized (smallCache) {
                        smallCache.put(result, this.hash * 6_521_651_615_431_209_225L);
                    }
                }
            }

            // Without an overlay, the cached instance itself is returned.
            if (null == overlay) {
                return result;
            }
            RenderModel clone = result.copy((byte) 4, flags, true);
            overlay.apply(clone, 0, (byte) 17);

            return clone;
        }
    }

    /**
     * Calls removeStale on largeCache and then on smallCache. Each lock is taken and released in
     * turn, so the two are never held together.
     */
    public static void flushCaches() {
        synchronized (largeCache) {
            largeCache.removeStale(-1_099_899_971);
        }

        synchronized (smallCache) {
            smallCache.removeStale(-2_054_218_732);
        }
    }

    /**
     * Identical to setLook: the whole look is replaced by reference, then rehashed.
     */
    public void setLookAlt(int lookId_, int[] slotIds_, Animation[] kits_, int[] colours_, boolean female_, int transformId_) {
        if (this.lookId * 731029931 != lookId_) {
            this.lookId = -1184673533 * lookId_;
        }

        this.slotIds = slotIds_;
        this.kits = kits_;
        this.colours = colours_;
        this.female = female_;
        this.transformId = 1170574747 * transformId_;
        this.computeHash(2_096_736_247);
    }

    /**
     * setKitSlot without exception wrapping. It maps the slot through SLOT_INDEX_MAP, ignores
     * unknown kits and rehashes only when the slot changes.
     */
    public void setKitSlotAlt(int slot, int kitId, ResourceCache kitLoader_) {
        int mappedSlot = SLOT_INDEX_MAP[slot];
        if (kitLoader_.getPage(kitId, 1_967_421_678) == null) {
            return;
        }

        this.slotIds[mappedSlot] = kitId | FLAG_KIT_BIT;
        this.computeHash(2_118_746_403);
    }

    /**
     * The same kit assignment again. An out-of-range slot throws ArrayIndexOutOfBoundsException
     * directly, since nothing wraps it here.
     */
    public void setKitSlotOther(int slot, int kitId, ResourceCache kitLoader_) {
        int mappedSlot = SLOT_INDEX_MAP[slot];
        if (kitLoader_.getPage(kitId, 1_878_822_065) == null) {
            return;
        }

        this.slotIds[mappedSlot] = kitId | FLAG_KIT_BIT;
        this.computeHash(2_125_561_387);
    }

    /**
     * setItemSlot without wrapping. -1 clears the slot, a loadable item is stored with
     * FLAG_ITEM_BIT, and an id the loader cannot resolve is ignored.
     */
    public void setItemSlotAlt(int slot, int itemId, ModelLoader2 objectLoader_) {
        if (-1 == itemId) {
            this.slotIds[slot] = 0;
            this.computeHash(2_136_884_583);
        } else {
            if (objectLoader_.loadModel(itemId, (byte) 79) == null) {
                return;
            }

            this.slotIds[slot] = itemId | FLAG_ITEM_BIT;
            this.computeHash(2_136_884_583);
        }
    }

    /**
     * Returns largeCache.countUnused under the cache lock; smallCache is not counted.
     */
    public static int getLargeCacheSize() {
        synchronized (largeCache) {
            return largeCache.countUnused(-1_915_723_954);
        }
    }

    /**
     * The same item assignment as setItemSlotAlt, using the passed ModelLoader2 to confirm the
     * item exists before writing.
     */
    public void setItemSlotB(int slot, int itemId, ModelLoader2 locs) {
        if (-1 == itemId) {
            this.slotIds[slot] = 0;
            this.computeHash(2_135_516_468);
        } else {
            if (locs.loadModel(itemId, (byte) 49) == null) {
                return;
            }

            this.slotIds[slot] = itemId | FLAG_ITEM_BIT;
            this.computeHash(2_135_516_468);
        }
    }

    /**
     * The same item assignment again. slot indexes slotIds directly; SLOT_INDEX_MAP applies only
     * to the kit setters.
     */
    public void setItemSlotC(int slot, int itemId, ModelLoader2 objectLoader_) {
        if (-1 == itemId) {
            this.slotIds[slot] = 0;
            this.computeHash(2_097_421_289);
        } else {
            if (objectLoader_.loadModel(itemId, (byte) 59) == null) {
                return;
            }

            this.slotIds[slot] = itemId | FLAG_ITEM_BIT;
            this.computeHash(2_097_421_289);
        }
    }

    /**
     * buildTripleModel without the exception wrapping. It reads and writes the same smallCache
     * keys, so the two serve each other's entries.
     */
    public RenderModel buildTripleModelAlt(Actor2 actor, int flags, ResourceCache kitLoader, DefinitionLoader3 definitionLoader3_, BaseOverlay overlay, int kitA, int kitB, int kitC) {
        RenderModel result;
        int languageThing = flags;
        if (overlay != null) {
            languageThing = flags | overlay.getRequiredFlags(-1_832_847_199);
        }
        // Same packing: kitC from bit 32 up, kitB shifted by 16 and kitA in the low bits, OR-ed
        // after kitB << 16 is computed as an int.
        long key = ((long) kitC << 32) | (kitB << 16) | kitA;
        synchronized (smallCache) {
            result = (RenderModel) smallCache.getAndTouch(key);
        }
        if (result == null || actor.compareFlags(result.getFlags(), languageThing) != 0) {
            if (null != result) {
                languageThing = actor.combineFlags(languageThing, result.getFlags());
            }
            int modelFlags = languageThing;
            ModelData3[] modelBuilders = new ModelData3[3];
            int modelBuildersCount = 0;
            // If any of the three kits is not worn-ready, the call ends before anything is built
            // or cached.
            if (!kitLoader.getPage(kitA, 1_997_640_631).isWornReady(1_373_019_141) || !kitLoader.getPage(kitB, 2_084_212_830).isWornReady(1_280_913_122) || !kitLoader.getPage(kitC, 1_825_782_571).isWornReady(-524_522_108)) {
                return null;
            }
            ModelData3 modelBuilder = kitLoader.getPage(kitA, 1_981_424_004).buildWornModel((byte) -86);
            if (null != modelBuilder) {
                modelBuilders[modelBuildersCount++] = modelBuilder;
            }
            modelBuilder = kitLoader.getPage(kitB, 1_781_259_779).buildWornModel((byte) -125);
            if (null != modelBuilder) {
                modelBuilders[modelBuildersCount++] = modelBuilder;
            }
            modelBuilder = kitLoader.getPage(kitC, 2_020_335_521).buildWornModel((byte) -91);
            if (null != modelBuilder) {
                modelBuilders[modelBuildersCount++] = modelBuilder;
            }
            modelBuilder = new ModelData3(modelBuilders, modelBuildersCount);
            // Kept in a local and also assigned to result, which the overlay copy below reads.
            RenderModel model = actor.createModel(modelBuilder, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
            result = model;
            for (int type = 0; type < 10; ++type) {
                for (int i = 0; i < textureTables[type].length; ++i) {
                    if (this.colours[type] < PooledNode2.tileFlags[type][i].length) {
                        model.recolor(textureTables[type][i], PooledNode2.tileFlags[type][i][this.colours[type]]);
                    }
                }
            }
            // Prepared with the merged flags before caching.
            model.prepare(languageThing);
            synchronized (smallCache) {
                smallCache.put(model, key);
            }
        }
        if (null == overlay) {
            return result;
        }
        // The copy carries the overlay; the cached model is left untouched.
        RenderModel clone = result.copy((byte) 4, languageThing, true);
        overlay.apply(clone, 0, (byte) 70);
        return clone;
    }

    /**
     * Empties both caches with reset, releasing each lock before taking the next.
     */
    public static void clearCaches() {
        synchronized (largeCache) {
            largeCache.reset(176_976_287);
        }
        synchronized (smallCache) {
            smallCache.reset(176_976_287);
        }
    }

    /**
     * The unwrapped counterpart of buildModel. overlay1 is the item overlay whose sequence may
     * override slots, overlay2 the head overlay, overlay3 the masked group overlays, and yaw the
     * value subtracted from each group angle. It reads and writes largeCache and cachedHash in the
     * same way buildModel does.
     */
    public RenderModel buildModelAlt(Actor2 actor, int baseFlags, ObjectCache3 scriptLoader, ResourceCache kitLoader, CacheIndexLoader indexLoader, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay overlay1, BaseOverlay overlay2, BaseOverlay[] overlay3, int[] angles, int yaw, boolean cacheResult, ItemDefinition definition) {
        RenderModel result;
        if (-360_574_829 * this.transformId != -1) {
            return indexLoader.getEntry(-360_574_829 * this.transformId, -1_620_855_877).getModel(actor, baseFlags, scriptLoader, renderSource, valueReader, overlay1, overlay2, overlay3, angles, yaw, null, 1_915_305_240);
        }
        int flags = baseFlags;
        // The decoded hash is the starting key; overrides XOR into it.
        long key = 6_521_651_615_431_209_225L * this.hash;
        int[] source = this.slotIds;
        boolean primaryOverridden = false;
        boolean secondaryOverridden = false;
        int n;
        if (null != overlay1) {
            DefinitionDecoder2 overlayItem = overlay1.getSequence((byte) -82);
            // Overrides apply only when the decoded rotation or height is non-negative. source
            // then becomes a private copy of slotIds.
            if (overlayItem != null && (1_219_656_907 * overlayItem.rotation >= 0 || overlayItem.height * -1_282_881_369 >= 0)) {
                source = new int[this.slotIds.length];
                for (n = 0; n < source.length; ++n) {
                    source[n] = this.slotIds[n];
                }
                if (overlayItem.rotation * 1_219_656_907 >= 0 && -1 != definition.primaryValue * 1_787_091_743) {
                    primaryOverridden = true;
                    if (overlayItem.rotation * 1_219_656_907 == 65_535) {
                        source[definition.primaryValue * 1_787_091_743] = 0;
                        for (int i = 0; i < definition.values.length; ++i) {
                            source[definition.values[i]] = 0;
                        }
                        // Marks the emptied primary slot in the high half of the key.
                        key ^= 0xFFFFFFFF00000000L;
                    } else {
                        source[definition.primaryValue * 1_787_091_743] = overlayItem.rotation * 1_219_656_907 | FLAG_ITEM_BIT;
                        for (int i = 0; i < definition.values.length; ++i) {
                            source[definition.values[i]] = 0;
                        }
                        // The override's slot value is shifted into the high half; for example,
                        // 0x40000064 becomes 0x4000006400000000.
                        key ^= (long) source[definition.primaryValue * 1_787_091_743] << 32;
                    }
                }
                if (overlayItem.height * -1_282_881_369 >= 0 && -921_096_931 * definition.secondaryValue != -1) {
                    secondaryOverridden = true;
                    if (-1_282_881_369 * overlayItem.height == 65_535) {
                        source[definition.secondaryValue * -921_096_931] = 0;
                        for (int i = 0; i < definition.indices.length; ++i) {
                            source[definition.indices[i]] = 0;
                        }
                        // Marks the emptied secondary slot in the low half of the key.
                        key ^= 0xFFFFFFFFL;
                    } else {
                        source[definition.secondaryValue * -921_096_931] = overlayItem.height * -1_282_881_369 | FLAG_ITEM_BIT;
                        for (int i = 0; i < definition.indices.length; ++i) {
                            source[definition.indices[i]] = 0;
                        }
                        key ^= source[definition.secondaryValue * -921_096_931];
                    }
                }
            }
        }
        boolean hasOverlay = false;
        // n is reused as the overlay count after serving as the copy index. It also bounds the
        // masked overlay loop near the end.
        n = overlay3 != null ? overlay3.length : 0;
        for (int i = 0; i < n; ++i) {
            if (overlay3[i] != null) {
                flags |= overlay3[i].getRequiredFlags(-2_127_158_323);
                hasOverlay = true;
            }
        }
        if (overlay1 != null) {
            flags |= overlay1.getRequiredFlags(-1_972_742_745);
            hasOverlay = true;
        }
        if (null != overlay2) {
            flags |= overlay2.getRequiredFlags(-2_123_883_020);
            hasOverlay = true;
        }
        boolean hasAngles = false;
        if (null != angles) {
            for (int i = 0; i < angles.length; ++i) {
                if (-1 != angles[i]) {
                    // Flag 32 is OR-ed in for each angle other than -1, so repeats change nothing.
                    flags |= 32;
                    hasAngles = true;
                }
            }
        }
        synchronized (largeCache) {
            result = (RenderModel) largeCache.getAndTouch(key);
        }
        ScriptCall script = null;
        if (-1 != 731_029_931 * this.lookId) {
            script = scriptLoader.fetchObject(this.lookId * 731_029_931, 712_732_428);
        }
        // On a hit with matching flags, the build is skipped and only the copy-and-transform steps
        // below run.
        if (null == result || actor.compareFlags(result.getFlags(), flags) != 0) {
            if (null != result) {
                flags = actor.combineFlags(flags, result.getFlags());
            }
            int modelFlags = flags;
            boolean missingAsset = false;
            // Readiness pass. skip marks the override targets and their cleared companions, whose
            // items are checked without their Animation.
            for (int i = 0; i < source.length; ++i) {
                int n2 = source[i];
                Animation kit = null;
                boolean skip = false;
                if (primaryOverridden) {
                    if (i != 1_787_091_743 * definition.primaryValue) {
                        for (int j = 0; j < definition.values.length; ++j) {
                            if (i == definition.values[j]) {
                                skip = true;
                                break;
                            }
                        }
                    } else {
                        skip = true;
                    }
                }
                if (secondaryOverridden) {
                    if (-921_096_931 * definition.secondaryValue != i) {
                        for (int j = 0; j < definition.indices.length; ++j) {
                            if (definition.indices[j] == i) {
                                skip = true;
                                break;
                            }
                        }
                    } else {
                        skip = true;
                    }
                }
                if (0 != (n2 & FLAG_ITEM_BIT)) {
                    if (skip == false && kits != null && null != kits[i]) {
                        kit = kits[i];
                    }
                    if (!objectLoader.loadModel(n2 & ID_MASK, (byte) 83).isReadyAlt(this.female, kit, (byte) -32)) {
                        missingAsset = true;
                    }
                } else if (0 != (n2 & FLAG_KIT_BIT) && !kitLoader.getPage(n2 & ID_MASK, 1_952_687_313).isBodyReadyChecked((byte) 4)) {
                    missingAsset = true;
                }
            }
            // With missing assets, the model stored under cachedHash is reused when it is present
            // and flag-compatible; otherwise the method returns null.
            if (missingAsset) {
                if (-1L != this.cachedHash * 2_887_660_100_234_033_347L) {
                    synchronized (largeCache) {
                        result = (RenderModel) largeCache.getAndTouch(2_887_660_100_234_033_347L * this.cachedHash);
                    }
                }
                if (result == null || actor.compareFlags(result.getFlags(), flags) != 0) {
                    return null;
                }
            } else {
                ModelData3[] builders = new ModelData3[source.length];

                for (int k = 0; k < source.length; ++k) {
                    int l = source[k];
                    Animation kit = null;
                    // The build pass withholds the Animation only at positions 5 and 3.
                    boolean overridden = (5 == k && primaryOverridden) || (3 == k && secondaryOverridden);
                    if ((l & FLAG_ITEM_BIT) != 0) {
                        if (overridden == false && kits != null && null != kits[k]) {
                            kit = kits[k];
                        }
                        ModelData3 models3 = objectLoader.loadModel(l & ID_MASK, (byte) 33).buildMesh(this.female, kit, (byte) -60);
                        if (null != models3) {
                            builders[k] = models3;
                        }
                    } else if ((l & FLAG_KIT_BIT) != 0) {
                        ModelData3 models4 = kitLoader.getPage(l & ID_MASK, 2_121_502_278).buildModel(1_871_141_476);
                        if (models4 != null) {
                            builders[k] = models4;
                        }
                    }
                }
                // Script offsets are looked up by slot position, which is why builders keeps nulls
                // instead of compacting.
                if (script != null && null != script.modelTransforms) {
                    for (int k = 0; k < script.modelTransforms.length; ++k) {
                        if (builders[k] != null) {
                            int i1 = 0;
                            int j1 = 0;
                            int k1 = 0;
                            int l1 = 0;
                            int i2 = 0;
                            int j2 = 0;
                            if (null != script.modelTransforms[k]) {
                                i1 = script.modelTransforms[k][0];
                                j1 = script.modelTransforms[k][1];
                                k1 = script.modelTransforms[k][2];
                                // Rotation components are multiplied by 8 through << 3; for
                                // example, 4 becomes 32.
                                l1 = script.modelTransforms[k][3] << 3;
                                i2 = script.modelTransforms[k][4] << 3;
                                j2 = script.modelTransforms[k][5] << 3;
                            }
                            if (0 != l1 || 0 != i2 || j2 != 0) {
                                builders[k].rotate(l1, i2, j2);
                            }
                            if (i1 != 0 || j1 != 0 || k1 != 0) {
                                builders[k].translate(i1, j1, k1);
                            }
                        }
                    }
                }
                ModelData3 models5 = new ModelData3(builders, builders.length);
                // Uses 850 here versus 768 in the basic and triple builders, with the merged flags
                // plus 16384.
                result = actor.createModel(models5, modelFlags | 16384, Config.version * 162_365_555, 64, 850);
                for (int type = 0; type < 10; ++type) {
                    for (int j = 0; j < textureTables[type].length; ++j) {
                        if (this.colours[type] < PooledNode2.tileFlags[type][j].length) {
                            result.recolor(textureTables[type][j], PooledNode2.tileFlags[type][j][this.colours[type]]);
                        }
                    }
                }
                // finish always runs. Only a cached build gets prepare, enters largeCache and
                // updates cachedHash.
                result.finish();
                if (cacheResult) {
                    result.prepare(flags);
                    synchronized (largeCache) {
                        largeCache.put(result, key);
                    }
                    this.cachedHash = key * -5_220_983_707_269_220_373L;
                }
            }
        }
        // A copy is returned even without overlays or angles, so callers never receive the cached
        // instance from this path.
        RenderModel clone = result.copy((byte) 4, flags, true);
        if (!hasOverlay && !hasAngles) {
            return clone;
        }
        Transform3[] matrices = null;
        if (null != script) {
            matrices = script.buildTransforms((byte) 54);
        }
        // Indexed by angle group; the matrices must cover angles.length entries.
        if (hasAngles && matrices != null) {
            for (int i = 0; i < angles.length; ++i) {
                if (matrices[i] != null) {
                    clone.applyTransform(matrices[i], 1 << i, true);
                }
            }
        }
        int overlayIndex = 0;
        int overlayMask = 1;
        // overlay3[i] gets mask 1 << i, and overlayMask doubles even past null entries.
        while (overlayIndex < n) {
            if (null != overlay3[overlayIndex]) {
                overlay3[overlayIndex].applyMasked(clone, 0, overlayMask, -1_663_810_770);
            }
            ++overlayIndex;
            overlayMask <<= 1;
        }
        if (hasAngles) {
            for (int i = 0; i < angles.length; ++i) {
                if (angles[i] != -1) {
                    // Example: angle 4096 with yaw 1024 gives 3072. The & 16383 keeps the result
                    // in the 16384-step range even when yaw exceeds the angle.
                    int angle = angles[i] - yaw & 16_383;
                    Transform3 transform = new Transform3();
                    transform.setAxisAngle(0.0f, 1.0f, 0.0f, SineTable.indexToRadians(angle));
                    clone.applyTransform(transform, 1 << i, false);
                }
            }
        }
        if (hasAngles && null != matrices) {
            for (int i = 0; i < angles.length; ++i) {
                if (matrices[i] != null) {
                    clone.applyTransform(matrices[i], 1 << i, false);
                }
            }
        }
        // Both overlays together go through TileScene.drawBetween; a single overlay is applied on
        // its own.
        if (null != overlay1 && overlay2 != null) {
            TileScene.drawBetween(clone, overlay1, overlay2, 918_049_616);
        } else if (overlay1 != null) {
            overlay1.apply(clone, 0, (byte) 38);
        } else if (null != overlay2) {
            overlay2.apply(clone, 0, (byte) -48);
        }
        return clone;
    }

    /**
     * Feeds the same bytes in the same order as computeHash (look id, slot values, Animation
     * arrays, ten colours, gender), so both give the same hash for the same state. This one does
     * not wrap exceptions.
     */
    void recomputeHash() {
        long[] table = ByteBuffer2.crc64Table;
        // Reset to the same encoded start value before anything is mixed in.
        hash = -266_765_848_993_180_985L;
        hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                table[(int) ((6_521_651_615_431_209_225L * hash ^
                        (long) (731_029_931 * lookId >> 8)) & 255L)]);
        hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                table[(int) ((6_521_651_615_431_209_225L * hash ^
                        (long) (731_029_931 * lookId)) & 255L)]);
        // Four bytes per slot value, high byte first, each through the same table step.
        for (int index = 0; index < slotIds.length; ++index) {
            hash = (6_521_651_615_431_209_225L * hash >>> 8 ^
                    table[(int) ((6_521_651_615_431_209_225L * hash ^
                            (long) (slotIds[index] >> 24)) & 255L)]) * 266_765_848_993_180_985L;
            hash = (6_521_651_615_431_209_225L * hash >>> 8 ^
                    table[(int) ((6_521_651_615_431_209_225L * hash ^
                            (long) (slotIds[index] >> 16)) & 255L)]) * 266_765_848_993_180_985L;
            hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                    table[(int) ((6_521_651_615_431_209_225L * hash ^
                            (long) (slotIds[index] >> 8)) & 255L)]);
            hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                    table[(int) ((6_521_651_615_431_209_225L * hash ^
                            (long) slotIds[index]) & 255L)]);
        }
        // Gender chooses firstValues/secondValues or firstKeys/secondKeys; shorts and extraShorts
        // are read for both genders.
        if (kits != null) {
            for (int kitIndex = 0; kitIndex < kits.length; ++kitIndex) {
                if (kits[kitIndex] != null) {
                    int[] primaryIds;
                    int[] extraIds;
                    if (female) {
                        primaryIds = kits[kitIndex].firstValues;
                        extraIds = kits[kitIndex].secondValues;
                    } else {
                        primaryIds = kits[kitIndex].firstKeys;
                        extraIds = kits[kitIndex].secondKeys;
                    }
                    if (null != primaryIds) {
                        for (int j = 0; j < primaryIds.length; j++) {
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L
                                    * hash
                                    ^ (long) (primaryIds[j]
                                    >> 8)) & 255L))])
                                    * 266_765_848_993_180_985L;
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) primaryIds[j]) & 255L))])
                                    * 266_765_848_993_180_985L;
                        }
                    }
                    if (null != extraIds) {
                        for (int j = 0; j < extraIds.length; j++) {
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) (extraIds[j]
                                    >> 8)) & 255L))])
                                    * 266_765_848_993_180_985L;
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) extraIds[j]) & 255L))])
                                    * 266_765_848_993_180_985L;
                        }
                    }
                    if (kits[kitIndex].shorts != null) {
                        for (int j = 0;
                             j < kits[kitIndex].shorts.length; j++) {
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) (kits[kitIndex].shorts[j]
                                    >> 8)) & 255L))])
                                    * 266_765_848_993_180_985L;
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) kits[kitIndex].shorts[j]) & 255L))])
                                    * 266_765_848_993_180_985L;
                        }
                    }
                    if (null != kits[kitIndex].extraShorts) {
                        for (int j = 0; j < kits[kitIndex].extraShorts.length; j++) {
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) (kits[kitIndex].extraShorts[j]
                                    >> 8)) & 255L))])
                                    * 266_765_848_993_180_985L;
                            hash = (6_521_651_615_431_209_225L * hash >>> 8
                                    ^ table[((int) ((6_521_651_615_431_209_225L * hash
                                    ^ (long) kits[kitIndex].extraShorts[j]) & 255L))])
                                    * 266_765_848_993_180_985L;
                        }
                    }
                }
            }
        }
        // One byte for each of the ten colour types.
        for (int c = 0; c < 10; c++) {
            hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                    table[((int) ((6_521_651_615_431_209_225L * hash ^
                            (long) colours[c]) & 255L))]);
        }
        // The final byte is 1 when female, 0 otherwise.
        hash = 266_765_848_993_180_985L * (6_521_651_615_431_209_225L * hash >>> 8 ^
                table[((int) ((6_521_651_615_431_209_225L * hash ^
                        (long) (female ? 1 : 0)) & 255L))]);
    }

    /**
     * Another copy of the smallCache-backed basic build, sharing keys with buildSimpleModel and
     * buildBasicModel.
     */
    public RenderModel buildBasicModelAlt(Actor2 actor, int baseFlags, ResourceCache kitLoader, CacheIndexLoader indexLoader, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay overlay) {
        RenderModel result;
        if (-1 != this.transformId * -360_574_829) {
            return indexLoader.getEntry(this.transformId * -360_574_829, -1_620_855_877).getModelForLocation(actor, baseFlags, renderSource, valueReader, overlay, null, (byte) 31);
        } else {
            int flags = baseFlags;
            if (overlay != null) {
                flags = baseFlags | overlay.getRequiredFlags(-1_912_737_578);
            }

            synchronized (smallCache) {
                result = (RenderModel) smallCache.getAndTouch(this.hash * 6_521_651_615_431_209_225L);
            }

            if (null == result || actor.compareFlags(result.getFlags(), flags) != 0) {
                if (null != result) {
                    flags = actor.combineFlags(flags, result.getFlags());
                }

                int modelFlags = flags;
                boolean missingAsset = false;

                int modelsCount;
                for (modelsCount = 0; modelsCount < this.slotIds.length; ++modelsCount) {
                    int slotValue = this.slotIds[modelsCount];
                    Animation kit = null;
                    // 1_073_741_824 equals FLAG_ITEM_BIT (0x40000000), so this is the same item
                    // test used elsewhere.
                    if ((slotValue & 1_073_741_824) != 0) {
                        if (null != this.kits && null != this.kits[modelsCount]) {
                            kit = this.kits[modelsCount];
                        }

                        if (!objectLoader.loadModel(slotValue & ID_MASK, (byte) 127).isReady(this.female, kit, -811_933_932)) {
                            missingAsset = true;
                        }
                    } else if (0 != (slotValue & FLAG_KIT_BIT) && !kitLoader.getPage(slotValue & ID_MASK, 1_727_886_873).isWornReady(571_765_294)) {
                        missingAsset = true;
                    }
                }

                // Any unready asset returns null; no fallback model is used here.
                if (missingAsset) {
                    return null;
                } else {
                    ModelData3[] models = new ModelData3[this.slotIds.length];
                    modelsCount = 0;

                    for (int slot = 0; slot < this.slotIds.length; ++slot) {
                        int slotValue = this.slotIds[slot];
                        Animation kit = null;

                        if (0 != (slotValue & FLAG_ITEM_BIT)) {
                            if (null != this.kits && null != this.kits[slot]) {
                                kit = this.kits[slot];
                            }

                            // Item meshes come from buildMeshB, the same call the other basic
                            // builders use.
                            ModelData3 model = objectLoader.loadModel(slotValue & ID_MASK, (byte) 117).buildMeshB(this.female, kit, -65_460_598);
                            if (model != null) {
                                models[modelsCount++] = model;
                            }
                        } else if ((slotValue & FLAG_KIT_BIT) != 0) {
                            ModelData3 kitModel = kitLoader.getPage(slotValue & ID_MASK, 2_039_565_104).buildWornModel((byte) -48);
                            if (null != kitModel) {
                                models[modelsCount++] = kitModel;
                            }
                        }
                    }

                    ModelData3 combined = new ModelData3(models, modelsCount);
                    result = actor.createModel(combined, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
                    for (int type = 0; type < 10; ++type) {
                        for (int i = 0; i < textureTables[type].length; ++i) {
                            if (this.colours[type] < PooledNode2.tileFlags[type][i].length) {
                                result.recolor(textureTables[type][i], PooledNode2.tileFlags[type][i][this.colours[type]]);
                            }
                        }
                    }

                    result.prepare(flags);
                    synchronized (smallCache) {
                        smallCache.put(result, this.hash * 6_521_651_615_431_209_225L);
                    }
                }
            }

            if (null == overlay) {
                return result;
            }
            RenderModel clone = result.copy((byte) 4, flags, true);
            overlay.apply(clone, 0, (byte) -11);

            return clone;
        }
    }

    /**
     * A fourth copy of the basic build, with the same key, the same readiness rules and the same
     * dense packing.
     */
    public RenderModel buildBasicModelB(Actor2 actor, int baseFlags, ResourceCache kitLoader, CacheIndexLoader indexLoader, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay overlay) {
        RenderModel result;
        if (-1 != this.transformId * -360_574_829) {
            return indexLoader.getEntry(this.transformId * -360_574_829, -1_620_855_877).getModelForLocation(actor, baseFlags, renderSource, valueReader, overlay, null, (byte) 95);
        } else {
            int flags = baseFlags;
            if (overlay != null) {
                flags = baseFlags | overlay.getRequiredFlags(-1_837_504_290);
            }

            synchronized (smallCache) {
                result = (RenderModel) smallCache.getAndTouch(this.hash * 6_521_651_615_431_209_225L);
            }

            if (null == result || actor.compareFlags(result.getFlags(), flags) != 0) {
                if (null != result) {
                    flags = actor.combineFlags(flags, result.getFlags());
                }

                int modelFlags = flags;
                boolean missingAsset = false;

                int modelsCount;
                int slot;
                for (modelsCount = 0; modelsCount < this.slotIds.length; ++modelsCount) {
                    slot = this.slotIds[modelsCount];
                    Animation kit = null;
                    if ((slot & FLAG_ITEM_BIT) != 0) {
                        if (null != this.kits && null != this.kits[modelsCount]) {
                            kit = this.kits[modelsCount];
                        }

                        if (!objectLoader.loadModel(slot & ID_MASK, (byte) 122).isReady(this.female, kit, -1_166_447_820)) {
                            missingAsset = true;
                        }
                    } else if (0 != (slot & FLAG_KIT_BIT) && !kitLoader.getPage(slot & ID_MASK, 2_093_765_129).isWornReady(163_435_436)) {
                        missingAsset = true;
                    }
                }

                // Returns before any allocation when an asset is not ready.
                if (missingAsset) {
                    return null;
                }

                ModelData3[] models = new ModelData3[this.slotIds.length];
                modelsCount = 0;

                for (slot = 0; slot < this.slotIds.length; ++slot) {
                    int slotValue = this.slotIds[slot];
                    Animation kit = null;

                    // The same item-bit test, written with the literal value of FLAG_ITEM_BIT.
                    if ((slotValue & 1_073_741_824) != 0) {
                        if (null != this.kits && null != this.kits[slot]) {
                            kit = this.kits[slot];
                        }

                        ModelData3 model = objectLoader.loadModel(slotValue & ID_MASK, (byte) 104).buildMeshB(this.female, kit, -411_114_524);
                        if (model != null) {
                            models[modelsCount++] = model;
                        }
                    } else if ((slotValue & FLAG_KIT_BIT) != 0) {
                        ModelData3 kitModel = kitLoader.getPage(slotValue & ID_MASK, 2_071_295_447).buildWornModel((byte) -27);
                        if (null != kitModel) {
                            models[modelsCount++] = kitModel;
                        }
                    }
                }

                ModelData3 combined = new ModelData3(models, modelsCount);
                result = actor.createModel(combined, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
                // slot is reused here as the colour-type index.
                for (slot = 0; slot < 10; ++slot) {
                    for (int j = 0; j < textureTables[slot].length; ++j) {
                        if (this.colours[slot] < PooledNode2.tileFlags[slot][j].length) {
                            result.recolor(textureTables[slot][j], PooledNode2.tileFlags[slot][j][this.colours[slot]]);
                        }
                    }
                }

                result.prepare(flags);
                synchronized (smallCache) {
                    smallCache.put(result, this.hash * 6_521_651_615_431_209_225L);
                }
            }

            if (null == overlay) {
                return result;
            }
            RenderModel clone = result.copy((byte) 4, flags, true);
            overlay.apply(clone, 0, (byte) 31);

            return clone;
        }
    }

    /**
     * Same as flushCaches: removeStale on largeCache, then on smallCache.
     */
    public static void flushCachesAlt() {
        synchronized (largeCache) {
            largeCache.removeStale(-1_665_821_004);
        }

        synchronized (smallCache) {
            smallCache.removeStale(-1_327_104_316);
        }
    }

    /**
     * A third copy of the triple-kit build, sharing smallCache keys with buildTripleModel and
     * buildTripleModelAlt.
     */
    public RenderModel buildTripleModelB(Actor2 actor, int flags, ResourceCache kitLoader, DefinitionLoader3 definitionLoader3_, BaseOverlay overlay, int kitA, int kitB, int kitC) {
        RenderModel result;
        int languageThing = flags;
        if (overlay != null) {
            languageThing = flags | overlay.getRequiredFlags(-1_696_577_802);
        }
        long key = ((long) kitC << 32) | (kitB << 16) | kitA;
        synchronized (smallCache) {
            result = (RenderModel) smallCache.getAndTouch(key);
        }
        if (result == null || actor.compareFlags(result.getFlags(), languageThing) != 0) {
            if (null != result) {
                languageThing = actor.combineFlags(languageThing, result.getFlags());
            }
            int modelFlags = languageThing;
            ModelData3[] models = new ModelData3[3];
            int modelsCount = 0;
            // All three kits must report worn-ready; otherwise the call returns null and the cache
            // is unchanged.
            if (!kitLoader.getPage(kitA, 1_817_822_308).isWornReady(-716_049_765) || !kitLoader.getPage(kitB, 2_023_281_571).isWornReady(1_959_604_294) || !kitLoader.getPage(kitC, 2_127_357_903).isWornReady(1_390_078_448)) {
                return null;
            }
            ModelData3 modelBuilder = kitLoader.getPage(kitA, 1_791_523_013).buildWornModel((byte) -18);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }
            modelBuilder = kitLoader.getPage(kitB, 1_854_375_573).buildWornModel((byte) -99);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }

            modelBuilder = kitLoader.getPage(kitC, 1_915_014_527).buildWornModel((byte) -40);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }
            modelBuilder = new ModelData3(models, modelsCount);
            RenderModel model = actor.createModel(modelBuilder, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
            result = model;

            for (int type = 0; type < 10; ++type) {
                for (int i = 0; i < textureTables[type].length; ++i) {
                    if (this.colours[type] < PooledNode2.tileFlags[type][i].length) {
                        model.recolor(textureTables[type][i], PooledNode2.tileFlags[type][i][this.colours[type]]);
                    }
                }
            }
            // Prepared, then cached under the packed kit key.
            model.prepare(languageThing);
            synchronized (smallCache) {
                smallCache.put(model, key);
            }
        }
        if (null == overlay) {
            return result;
        }
        RenderModel clone = result.copy((byte) 4, languageThing, true);
        overlay.apply(clone, 0, (byte) 66);
        return clone;
    }

    /**
     * A fourth copy of the triple-kit build, with the same key packing and cache behaviour.
     */
    public RenderModel buildTripleModelC(Actor2 actor, int flags, ResourceCache kitLoader, DefinitionLoader3 definitionLoader3_, BaseOverlay overlay, int kitA, int kitB, int kitC) {
        RenderModel result;
        int languageThing = flags;
        if (overlay != null) {
            languageThing = flags | overlay.getRequiredFlags(-1_843_626_195);
        }
        long key = ((long) kitC << 32) | (kitB << 16) | kitA;
        synchronized (smallCache) {
            result = (RenderModel) smallCache.getAndTouch(key);
        }
        if (result == null || actor.compareFlags(result.getFlags(), languageThing) != 0) {
            if (null != result) {
                languageThing = actor.combineFlags(languageThing, result.getFlags());
            }
            int modelFlags = languageThing;
            ModelData3[] models = new ModelData3[3];
            int modelsCount = 0;
            // Readiness is checked for all three kits before any mesh is built.
            if (!kitLoader.getPage(kitA, 2_109_544_150).isWornReady(-656_038_928) || !kitLoader.getPage(kitB, 1_872_950_784).isWornReady(-724_060_252) || !kitLoader.getPage(kitC, 2_071_238_441).isWornReady(-686_508_932)) {
                return null;
            }
            ModelData3 modelBuilder = kitLoader.getPage(kitA, 1_904_909_831).buildWornModel((byte) -13);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }

            modelBuilder = kitLoader.getPage(kitB, 1_912_783_469).buildWornModel((byte) -86);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }

            modelBuilder = kitLoader.getPage(kitC, 1_912_412_053).buildWornModel((byte) 0);
            if (null != modelBuilder) {
                models[modelsCount++] = modelBuilder;
            }

            modelBuilder = new ModelData3(models, modelsCount);
            RenderModel model = actor.createModel(modelBuilder, modelFlags | 16384, Config.version * 162_365_555, 64, 768);
            result = model;

            for (int type = 0; type < 10; ++type) {
                for (int i = 0; i < textureTables[type].length; ++i) {
                    if (this.colours[type] < PooledNode2.tileFlags[type][i].length) {
                        model.recolor(textureTables[type][i], PooledNode2.tileFlags[type][i][this.colours[type]]);
                    }
                }
            }
            model.prepare(languageThing);
            synchronized (smallCache) {
                smallCache.put(model, key);
            }
        }
        if (null == overlay) {
            return result;
        }
        // The overlay goes onto a copy so the smallCache entry stays reusable.
        RenderModel clone = result.copy((byte) 4, languageThing, true);
        overlay.apply(clone, 0, (byte) 57);
        return clone;
    }

    /**
     * Changes only the gender and rehashes. Gender picks which Animation arrays are hashed and is
     * passed to every item mesh call, so models built before and after the change get different
     * keys.
     */
    public void setGender(boolean female_, int unused) {
        try {
            this.female = female_;
            this.computeHash(2_115_713_647);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tc.q(" + ')');
        }
    }

    /**
     * Same as clearCaches: reset on largeCache, then on smallCache.
     */
    public static void resetCaches() {
        synchronized (largeCache) {
            largeCache.reset(176_976_287);
        }

        synchronized (smallCache) {
            smallCache.reset(176_976_287);
        }
    }

    /**
     * Another countUnused query on largeCache only.
     */
    public static int getLargeCacheCount() {
        synchronized (largeCache) {
            return largeCache.countUnused(-1_807_835_803);
        }
    }

    /**
     * Passes limit to evictBefore on both caches, one lock at a time.
     */
    public static void setCacheLimit(int limit) {
        synchronized (largeCache) {
            largeCache.evictBefore(limit, 1_802_252_478);
        }

        synchronized (smallCache) {
            smallCache.evictBefore(limit, 1_688_540_987);
        }
    }

    /**
     * The same countUnused query on largeCache.
     */
    public static int getLargeCacheLength() {
        synchronized (largeCache) {
            return largeCache.countUnused(-301776929);
        }
    }

    /**
     * Stores value into Config.version in encoded form (read elsewhere with 162_365_555), then
     * empties both caches, because every cached model was created with the previous version value.
     */
    public static void setGlobalScale(int value) {
        Config.version = -1_455_348_549 * value;
        // smallCache is reset before largeCache here, the reverse of clearCaches. Neither lock is
        // held while the other is taken, so the order has no locking effect.
        synchronized (smallCache) {
            smallCache.reset(176_976_287);
        }
        synchronized (largeCache) {
            largeCache.reset(176_976_287);
        }
    }

    /**
     * Same as setGlobalScale: encoded version write, then both caches reset.
     */
    public static void setGlobalScaleB(int value) {
        Config.version = -1_455_348_549 * value;
        synchronized (smallCache) {
            smallCache.reset(176_976_287);
        }
        synchronized (largeCache) {
            largeCache.reset(176_976_287);
        }
    }

    /**
     * Same as setGlobalScale: encoded version write, then both caches reset.
     */
    public static void setGlobalScaleC(int value) {
        Config.version = -1_455_348_549 * value;
        synchronized (smallCache) {
            smallCache.reset(176_976_287);
        }
        synchronized (largeCache) {
            largeCache.reset(176_976_287);
        }
    }

    /**
     * Same as setCacheLimit: evictBefore on largeCache, then on smallCache.
     */
    public static void setCacheLimitB(int limit) {
        synchronized (largeCache) {
            largeCache.evictBefore(limit, 1_066_423_854);
        }

        synchronized (smallCache) {
            smallCache.evictBefore(limit, -1_478_460_744);
        }
    }

    /**
     * buildModel without the wrapping and the cos parameter. It keeps the same key derivation,
     * override handling, cachedHash fallback, per-slot script offsets and post-copy transforms.
     */
    public RenderModel buildModelB(Actor2 actor, int flags, ObjectCache3 scriptLoader, ResourceCache kitLoader, CacheIndexLoader cacheStore3, ModelLoader2 objectLoader, RenderSource renderSource, ValueReader valueReader, BaseOverlay itemOverlay, BaseOverlay headOverlay, BaseOverlay[] overlays, int[] angles, int sin, boolean cacheResult, ItemDefinition definition) {
        RenderModel entry;
        if (-360_574_829 * this.transformId != -1) {
            return cacheStore3.getEntry(-360_574_829 * this.transformId, -1_620_855_877).getModel(actor, flags, scriptLoader, renderSource, valueReader, itemOverlay, headOverlay, overlays, angles, sin, null, 1_594_875_846);
        } else {
            int languageThing = flags;
            // Start from the decoded hash; overrides below XOR into it.
            long key = 6_521_651_615_431_209_225L * this.hash;
            int[] slotIds_;

            slotIds_ = this.slotIds;
            boolean recolor = false;
            boolean redactor = false;

            if (null != itemOverlay) {
                DefinitionDecoder2 overlayItem = itemOverlay.getSequence((byte) -22);
                if (overlayItem != null && (1_219_656_907 * overlayItem.rotation >= 0 || overlayItem.height * -1_282_881_369 >= 0)) {
                    // A private copy, so the overrides never reach this.slotIds.
                    slotIds_ = new int[this.slotIds.length];

                    int slot;
                    int hidden;
                    for (slot = 0; slot < slotIds_.length; ++slot) {
                        slotIds_[slot] = this.slotIds[slot];
                    }

                    if (overlayItem.rotation * 1_219_656_907 >= 0 && -1 != definition.primaryValue * 1_787_091_743) {
                        recolor = true;
                        if (overlayItem.rotation * 1_219_656_907 == 65_535) {
                            slotIds_[definition.primaryValue * 1_787_091_743] = 0;

                            for (hidden = 0; hidden < definition.values.length; ++hidden) {
                                slotIds_[definition.values[hidden]] = 0;
                            }

                            // The high half is flipped for an emptied primary slot.
                            key ^= -4_294_967_296L;
                        } else {
                            slotIds_[definition.primaryValue * 1_787_091_743] = overlayItem.rotation * 1_219_656_907 | FLAG_ITEM_BIT;

                            for (hidden = 0; hidden < definition.values.length; ++hidden) {
                                slotIds_[definition.values[hidden]] = 0;
                            }

                            key ^= (long) slotIds_[definition.primaryValue * 1_787_091_743] << 32;
                        }
                    }

                    if (overlayItem.height * -1_282_881_369 >= 0 && -921_096_931 * definition.secondaryValue != -1) {
                        redactor = true;
                        if (-1_282_881_369 * overlayItem.height == 65_535) {
                            slotIds_[definition.secondaryValue * -921_096_931] = 0;

                            for (slot = 0; slot < definition.indices.length; ++slot) {
                                slotIds_[definition.indices[slot]] = 0;
                            }

                            // The low half is flipped for an emptied secondary slot.
                            key ^= 4_294_967_295L;
                        } else {
                            slotIds_[definition.secondaryValue * -921_096_931] = overlayItem.height * -1_282_881_369 | FLAG_ITEM_BIT;

                            for (slot = 0; slot < definition.indices.length; ++slot) {
                                slotIds_[definition.indices[slot]] = 0;
                            }

                            key ^= slotIds_[definition.secondaryValue * -921_096_931];
                        }
                    }
                }
            }

            boolean hasOverlay = false;

            int overlaysLength = overlays != null ? overlays.length : 0;
            for (int i = 0; i < overlaysLength; ++i) {
                if (overlays[i] != null) {
                    languageThing |= overlays[i].getRequiredFlags(-1_955_248_531);
                    hasOverlay = true;
                }
            }

            if (itemOverlay != null) {
                languageThing |= itemOverlay.getRequiredFlags(-1_760_060_987);
                hasOverlay = true;
            }

            if (null != headOverlay) {
                languageThing |= headOverlay.getRequiredFlags(-2_042_156_320);
                hasOverlay = true;
            }

            boolean hasAngles = false;
            if (null != angles) {
                for (int slot = 0; slot < angles.length; ++slot) {
                    if (-1 != angles[slot]) {
                        languageThing |= 32;
                        hasAngles = true;
                    }
                }
            }

            // The lookup comes after all overlay and angle flags are collected, since those flags
            // decide whether a hit is usable.
            synchronized (largeCache) {
                entry = (RenderModel) largeCache.getAndTouch(key);
            }

            ScriptCall script = null;
            if (-1 != 731_029_931 * this.lookId) {
                script = scriptLoader.fetchObject(this.lookId * 731_029_931, 712_732_428);
            }

            ModelData3[] objs;
            int hidden;
            if (null == entry || actor.compareFlags(entry.getFlags(), languageThing) != 0) {
                if (entry != null) {
                    languageThing = actor.combineFlags(languageThing, entry.getFlags());
                }

                int modelFlags = languageThing;
                hidden = 0;

                // Readiness pass; override targets and their companions are checked without their
                // Animation.
                for (int slot = 0; slot < slotIds_.length; ++slot) {
                    int slotValue = slotIds_[slot];
                    Animation kit = null;
                    boolean overridden = false;
                    if (recolor) {
                        if (slot != 1_787_091_743 * definition.primaryValue) {
                            for (int j = 0; j < definition.values.length; ++j) {
                                if (slot == definition.values[j]) {
                                    overridden = true;
                                    break;
                                }
                            }
                        } else {
                            overridden = true;
                        }
                    }

                    if (redactor) {
                        if (-921_096_931 * definition.secondaryValue != slot) {
                            for (int j = 0; j < definition.indices.length; ++j) {
                                if (definition.indices[j] == slot) {
                                    overridden = true;
                                    break;
                                }
                            }
                        } else {
                            overridden = true;
                        }
                    }

                    if (0 != (slotValue & FLAG_ITEM_BIT)) {
                        if (overridden == false && kits != null && null != kits[slot]) {
                            kit = kits[slot];
                        }

                        if (!objectLoader.loadModel(slotValue & ID_MASK, (byte) 80).isReadyAlt(female, kit, (byte) -2)) {
                            hidden = 1;
                        }
                    } else if (0 != (slotValue & FLAG_KIT_BIT) && !kitLoader.getPage(slotValue & ID_MASK, 1_883_444_147).isBodyReadyChecked((byte) 4)) {
                        hidden = 1;
                    }
                }

                // Falls back to the model recorded in cachedHash, or returns null.
                if (hidden != 0) {
                    if (-1L != this.cachedHash * 2_887_660_100_234_033_347L) {
                        synchronized (largeCache) {
                            entry = (RenderModel) largeCache.getAndTouch(2_887_660_100_234_033_347L * this.cachedHash);
                        }
                    }

                    if (entry == null || actor.compareFlags(entry.getFlags(), languageThing) != 0) {
                        return null;
                    }
                } else {
                    objs = new ModelData3[slotIds_.length];

                    for (int slot = 0; slot < slotIds_.length; ++slot) {
                        int slotValue = slotIds_[slot];
                        Animation kit = null;
                        // Only positions 5 and 3 are treated as overridden while building.
                        boolean overridden = (5 == slot && recolor) || (3 == slot && redactor);
                        if ((slotValue & FLAG_ITEM_BIT) != 0) {
                            if (overridden == false && kits != null && null != kits[slot]) {
                                kit = kits[slot];
                            }
                            ModelData3 models2 = objectLoader.loadModel(slotValue & ID_MASK, (byte) 27).buildMesh(female, kit, (byte) -16);
                            if (null != models2) {
                                objs[slot] = models2;
                            }
                        } else if ((slotValue & FLAG_KIT_BIT) != 0) {
                            ModelData3 model2 = kitLoader.getPage(slotValue & ID_MASK, 2_106_823_531).buildModel(2_141_917_885);
                            if (model2 != null) {
                                objs[slot] = model2;
                            }
                        }
                    }

                    // Per-slot offsets rely on objs keeping slot positions.
                    if (script != null && null != script.modelTransforms) {
                        for (int j = 0; j < script.modelTransforms.length; ++j) {
                            if (objs[j] != null) {
                                int xOffset = 0;
                                int yOffset = 0;
                                int zOffset = 0;
                                int xRot = 0;
                                int yRot = 0;
                                int zRot = 0;
                                if (null != script.modelTransforms[j]) {
                                    xOffset = script.modelTransforms[j][0];
                                    yOffset = script.modelTransforms[j][1];
                                    zOffset = script.modelTransforms[j][2];
                                    xRot = script.modelTransforms[j][3] << 3;
                                    yRot = script.modelTransforms[j][4] << 3;
                                    zRot = script.modelTransforms[j][5] << 3;
                                }

                                if (0 != xRot || 0 != yRot || zRot != 0) {
                                    objs[j].rotate(xRot, yRot, zRot);
                                }

                                if (xOffset != 0 || yOffset != 0 || zOffset != 0) {
                                    objs[j].translate(xOffset, yOffset, zOffset);
                                }
                            }
                        }
                    }
                    ModelData3 builder = new ModelData3(objs, objs.length);

                    entry = actor.createModel(builder, modelFlags | 16384, Config.version * 162_365_555, 64, 850);

                    for (int j = 0; j < 10; ++j) {
                        for (int i = 0; i < textureTables[j].length; ++i) {
                            if (this.colours[j] < PooledNode2.tileFlags[j][i].length) {
                                entry.recolor(textureTables[j][i], PooledNode2.tileFlags[j][i][this.colours[j]]);
                            }
                        }
                    }

                    // Cached only when cacheResult is true, and cachedHash is updated along with
                    // it.
                    entry.finish();
                    if (cacheResult) {
                        entry.prepare(languageThing);
                        synchronized (largeCache) {
                            largeCache.put(entry, key);
                        }

                        this.cachedHash = key * -5_220_983_707_269_220_373L;
                    }
                }
            }

            // Always a copy, never the cached instance.
            RenderModel clone = entry.copy((byte) 4, languageThing, true);
            if (!hasOverlay && !hasAngles) {
                return clone;
            } else {
                Transform3[] scriptMatrices = null;
                if (null != script) {
                    scriptMatrices = script.buildTransforms((byte) 43);
                }

                int k;
                if (hasAngles && scriptMatrices != null) {
                    for (int tx = 0; tx < angles.length; ++tx) {
                        if (scriptMatrices[tx] != null) {
                            clone.applyTransform(scriptMatrices[tx], 1 << tx, true);
                        }
                    }
                }

                int overlayIndex = 0;

                for (k = 1; overlayIndex < overlaysLength; ++overlayIndex) {
                    if (null != overlays[overlayIndex]) {
                        overlays[overlayIndex].applyMasked(clone, 0, k, -68_595_777);
                    }

                    k <<= 1;
                }

                if (hasAngles) {
                    for (k = 0; k < angles.length; ++k) {
                        if (angles[k] != -1) {
                            // hidden is reused to hold the wrapped yaw, angles[k] - sin in
                            // 0–16383.
                            hidden = angles[k] - sin & 16_383;
                            Transform3 transform = new Transform3();
                            transform.setAxisAngle(0.0f, 1.0f, 0.0f, SineTable.indexToRadians(hidden));
                            clone.applyTransform(transform, 1 << k, false);
                        }
                    }
                }

                if (hasAngles && null != scriptMatrices) {
                    for (k = 0; k < angles.length; ++k) {
                        if (scriptMatrices[k] != null) {
                            clone.applyTransform(scriptMatrices[k], 1 << k, false);
                        }
                    }
                }

                // Final overlay step on the copy.
                if (null != itemOverlay && headOverlay != null) {
                    TileScene.drawBetween(clone, itemOverlay, headOverlay, -1_261_044_636);
                } else if (itemOverlay != null) {
                    itemOverlay.apply(clone, 0, (byte) 17);
                } else if (null != headOverlay) {
                    headOverlay.apply(clone, 0, (byte) 21);
                }

                return clone;
            }
        }
    }

    /**
     * Another copy of the item-slot setter; slot indexes slotIds directly.
     */
    public void setItemSlotD(int slot, int itemId, ModelLoader2 locs) {
        if (-1 == itemId) {
            this.slotIds[slot] = 0;
            this.computeHash(2_092_951_430);
        } else {
            if (locs.loadModel(itemId, (byte) 30) == null) {
                return;
            }

            this.slotIds[slot] = itemId | FLAG_ITEM_BIT;
            this.computeHash(2_092_951_430);
        }
    }

    /**
     * countUnused on largeCache under its lock.
     */
    public static int getLargeCacheTotal() {
        synchronized (largeCache) {
            return largeCache.countUnused(-143_769_467);
        }
    }

    /**
     * removeStale on both caches, one lock at a time.
     */
    public static void flushCachesC() {
        synchronized (largeCache) {
            largeCache.removeStale(-1_089_305_568);
        }

        synchronized (smallCache) {
            smallCache.removeStale(-1_734_602_018);
        }
    }

    /**
     * countUnused on largeCache, like the other count getters.
     */
    public static int getLargeCacheUsed() {
        synchronized (largeCache) {
            return largeCache.countUnused(1_140_989_002);
        }
    }
}

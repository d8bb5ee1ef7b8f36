/*
 * Decodes an appearance definition from an opcode-tagged byte stream and builds models from it.
 * The decode loops read one opcode byte at a time until a zero byte. Each opcode fills one group
 * of fields: body model ids, two lists of from/to pairs, two bit-mask index maps, or one of five
 * worn-item slots. The model builders and readiness checks then read those fields and load models
 * through the store held by client, under that store's lock, so decoding must finish and client
 * must be set before they are called. Unrelated static helpers serve a script int stack, a
 * teleport console command, a two-byte condition reader, a grade list and cache resets.
 */
package unnamed;

/**
 * Represents an entity's appearance, including body models and worn equipment.
 */
public class AppearanceDefinition implements Hookable {

    /**
     * Filled together with recolorTo by opcode 41; the builders pass each recolorFrom/recolorTo
     * pair at the same index to ModelData3.retexture.
     */
    short[] recolorFrom;
    /**
     * Body model ids from opcode 2. Null means there is no body part, so the readiness checks
     * return true and the body builders return null.
     */
    int[] modelIds;
    /**
     * Filled together with textureTo by opcode 40; each pair at one index goes to
     * ModelData3.recolor. Both arrays are allocated together, so they always share one length.
     */
    short[] textureFrom;
    short[] textureTo;
    /**
     * Eight slot indices; together with secondaryKitSlots they cover every value from 0 to 15
     * exactly once.
     */
    public static final int[] primaryKitSlots = new int[] {0, 1, 2, 3, 4, 5, 6, 14};
    short[] recolorTo;
    /**
     * Its fallbackStore is both the source of every model loaded here and the object locked around
     * every load and isLoaded call.
     */
    ResourceCache client;
    /**
     * Filled by opcode 45 with the same layout as maskIndexMap.
     */
    byte[] altBitMap;
    /**
     * Filled by opcode 44 with one entry per bit up to the highest set bit of a 16-bit mask. Each
     * entry holds the running index of a set bit, or -1 for a clear bit.
     */
    byte[] maskIndexMap;
    /**
     * Five slots, all set to -1 by the constructor. A -1 marks an empty slot, which the loaders
     * and readiness checks skip.
     */
    int[] wornItemIds;
    /**
     * Eight slot indices, 7 to 13 and 15: the values within 0 to 15 that primaryKitSlots leaves
     * out.
     */
    public static final int[] secondaryKitSlots = new int[] {7, 8, 9, 10, 11, 12, 13, 15};

    /**
     * Applies one opcode's data to this definition, using the same per-opcode layout as
     * decodeField but without wrapping runtime exceptions. An opcode matching no branch reads no
     * bytes and changes nothing.
     */
    void readFieldA(ByteBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            // Opcode 1 carries one byte, which is read and discarded so the following opcode is
            // read from the right position. Opcode 3 carries no data.
            buffer.readUnsignedByte((byte) -15);
        } else if (opcode == 2) {
            int count = buffer.readUnsignedByte((byte) 11);
            // A repeated opcode 2 replaces the whole array instead of appending to it. A count of
            // 0 leaves an empty, non-null array.
            this.modelIds = new int[count];
            for (int j = 0; j < count; ++j) {
                this.modelIds[j] = buffer.readSmartOrMinusOne((byte) 3);
            }
        } else if (3 == opcode) {
            ;
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) -5);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];
            for (int j = 0; j < count; ++j) {
                // readUnsignedShort can return up to 65535, so the short cast turns values above
                // 32767 negative; for example, 40000 becomes -25536.
                this.textureFrom[j] = (short) buffer.readUnsignedShort((byte) 87);
                this.textureTo[j] = (short) buffer.readUnsignedShort((byte) 82);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) -6);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.recolorFrom[j] = (short) buffer.readUnsignedShort((byte) 88);
                this.recolorTo[j] = (short) buffer.readUnsignedShort((byte) 11);
            }
        } else if (opcode == 44) {
            int bits = buffer.readUnsignedShort((byte) 24);
            int bitCount = 0;
            // Shifts right until the mask is zero, which gives the position of the highest set bit
            // plus one. A mask of 0 therefore gives an empty array.
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.maskIndexMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.maskIndexMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.maskIndexMap[bit] = (byte) -1;
                }
            }
        } else if (45 == opcode) {
            int bits = buffer.readUnsignedShort((byte) 103);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            // Same bit-to-index mapping as opcode 44, stored in altBitMap instead.
            this.altBitMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.altBitMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.altBitMap[bit] = (byte) -1;
                }
            }
        } else if (opcode >= 60 && opcode < 70) {
            // Opcode 60 writes slot 0 and opcode 64 writes slot 4. The array has five slots, so an
            // opcode from 65 to 69 throws ArrayIndexOutOfBoundsException.
            this.wornItemIds[opcode - 60] = buffer.readSmartOrMinusOne((byte) 3);
        }
    }

    /**
     * Reads opcode bytes until a zero byte and hands each nonzero one to decodeField, so the data
     * must end with a 0 terminator. Any runtime exception is rethrown wrapped with a location tag.
     */
    void decodeFields(ByteBuffer2 buffer, int opcode) {
        try {
            while (true) {
                int count = buffer.readUnsignedByte((byte) -83);
                if (count == 0) {
                    return;
                }
                // The local named count holds the opcode just read.
                this.decodeField(buffer, count, -1733040283);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.p(" + ')');
        }
    }

    /**
     * The per-opcode reader used by both decode loops. Each branch consumes exactly the bytes its
     * opcode carries. Running past the buffer, or an out-of-range worn slot, comes out as a
     * wrapped exception.
     */
    void decodeField(ByteBuffer2 buffer, int opcode, int salt) {
        try {
            if (opcode == 1) {
                buffer.readUnsignedByte((byte) 39);
            } else if (opcode == 2) {
                // The count is one unsigned byte, so at most 255 model ids follow.
                int count = buffer.readUnsignedByte((byte) -67);
                this.modelIds = new int[count];
                for (int index = 0; index < count; ++index) {
                    this.modelIds[index] = buffer.readSmartOrMinusOne((byte) 3);
                }
            } else if (3 == opcode) {
                ;
            } else if (opcode == 40) {
                int count = buffer.readUnsignedByte((byte) -74);
                this.textureFrom = new short[count];
                this.textureTo = new short[count];
                for (int index = 0; index < count; ++index) {
                    this.textureFrom[index] = (short) buffer.readUnsignedShort((byte) 22);
                    this.textureTo[index] = (short) buffer.readUnsignedShort((byte) 17);
                }
            } else if (41 == opcode) {
                // The opcode 41 layout matches opcode 40: a byte count, then count pairs of
                // unsigned shorts, each from value read before its to value.
                int count = buffer.readUnsignedByte((byte) -72);
                this.recolorFrom = new short[count];
                this.recolorTo = new short[count];
                for (int index = 0; index < count; ++index) {
                    this.recolorFrom[index] = (short) buffer.readUnsignedShort((byte) 81);
                    this.recolorTo[index] = (short) buffer.readUnsignedShort((byte) 76);
                }
            } else if (opcode == 44) {
                // Each set bit of the mask gets the next running index, clear bits get -1
                int bits = buffer.readUnsignedShort((byte) 49);
                int bitCount = 0;
                for (int bit = bits; bit > 0; bit >>= 1) {
                    ++bitCount;
                }
                this.maskIndexMap = new byte[bitCount];
                byte nextIndex = 0;
                // For example, a mask of 11 (binary 1011) gives bitCount 4 and maps [0, 1, -1, 2].
                // The mask has at most 16 bits, so indexes stay below 16 and fit in a byte.
                for (int bit = 0; bit < bitCount; ++bit) {
                    if ((bits & 1 << bit) > 0) {
                        this.maskIndexMap[bit] = nextIndex;
                        ++nextIndex;
                    } else {
                        this.maskIndexMap[bit] = (byte) -1;
                    }
                }
            } else if (45 == opcode) {
                // Opcode 45 applies the opcode 44 mapping to altBitMap.
                int bits = buffer.readUnsignedShort((byte) 36);
                int bitCount = 0;
                for (int bit = bits; bit > 0; bit >>= 1) {
                    ++bitCount;
                }
                this.altBitMap = new byte[bitCount];
                byte nextIndex = 0;
                for (int bit = 0; bit < bitCount; ++bit) {
                    if ((bits & 1 << bit) > 0) {
                        this.altBitMap[bit] = nextIndex;
                        ++nextIndex;
                    } else {
                        this.altBitMap[bit] = (byte) -1;
                    }
                }
            } else if (opcode >= 60 && opcode < 70) {
                // A later opcode for the same slot overwrites the earlier id. Only 60 to 64 fit
                // the five-slot array.
                this.wornItemIds[opcode - 60] = buffer.readSmartOrMinusOne((byte) 3);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.s(" + ')');
        }
    }

    /**
     * Builds the body model and wraps runtime exceptions. Null ids give null. Otherwise it loads
     * every part, adjusts old-format parts, merges them when there are two or more, then applies
     * the colour pairs.
     */
    public ModelData3 buildModel(int opcode) {
        try {
            if (null == this.modelIds) {
                return null;
            }
            ModelData3[] models = new ModelData3[this.modelIds.length];
            // All loads happen while holding the store's monitor, which keeps out other code that
            // synchronizes on the same store during the batch.
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    models[j] = ModelData3.load(this.client.fallbackStore, this.modelIds[j], 0);
                }
            }
            for (int i = 0; i < this.modelIds.length; ++i) {
                // A part whose formatVersion is below 13 gets shiftLeftAlt(2) before any merge or
                // colour change.
                if (models[i].formatVersion < 13) {
                    models[i].shiftLeftAlt(2);
                }
            }
            ModelData3 model;
            // A single part is used as loaded, so the colour changes apply to that object
            // directly. Two or more parts are combined into a new ModelData3.
            if (models.length == 1) {
                model = models[0];
            } else {
                model = new ModelData3(models, models.length);
            }
            if (null == model) {
                return null;
            }
            // The opcode 40 pairs go through recolor before the opcode 41 pairs go through
            // retexture.
            if (this.textureFrom != null) {
                for (int j = 0; j < this.textureFrom.length; ++j) {
                    model.recolor(this.textureFrom[j], this.textureTo[j]);
                }
            }
            if (this.recolorFrom != null) {
                for (int j = 0; j < this.recolorFrom.length; ++j) {
                    model.retexture(this.recolorFrom[j], this.recolorTo[j]);
                }
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.q(" + ')');
        }
    }

    /**
     * Returns false if any non-empty worn slot's model is not yet loaded in the store. The loop
     * checks all five slots without stopping early, and five empty slots give true.
     */
    public boolean isWornReady(int opcode) {
        try {
            boolean ready = true;
            synchronized (this.client.fallbackStore) {
                for (int idx = 0; idx < 5; ++idx) {
                    if (this.wornItemIds[idx] != -1
                            && !this.client.fallbackStore.isLoaded(this.wornItemIds[idx], 0, 1891370552)) {
                        ready = false;
                    }
                }
            }

            return ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.f(" + ')');
        }
    }

    /**
     * Loads each non-empty worn slot into the front of a five-entry array. For example, {-1, 12,
     * -1, 7, -1} puts id 12 in models[0] and id 7 in models[1], with count 2. Unlike the body
     * builder, even one item goes through the merging constructor.
     */
    public ModelData3 buildWornModel(byte unused) {
        try {
            ModelData3[] models = new ModelData3[5];
            int count = 0;
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < 5; ++j) {
                    if (this.wornItemIds[j] != -1) {
                        models[count++] = ModelData3.load(this.client.fallbackStore, this.wornItemIds[j], 0);
                    }
                }
            }
            // Scans all five entries, so the null check skips the unused tail past count.
            for (int i = 0; i < 5; ++i) {
                if (models[i] != null && models[i].formatVersion < 13) {
                    models[i].shiftLeftAlt(2);
                }
            }
            // Only the first count entries are merged.
            ModelData3 model = new ModelData3(models, count);
            if (null != this.textureFrom) {
                for (int j = 0; j < this.textureFrom.length; ++j) {
                    model.recolor(this.textureFrom[j], this.textureTo[j]);
                }
            }
            if (this.recolorFrom != null) {
                for (int j = 0; j < this.recolorFrom.length; ++j) {
                    model.retexture(this.recolorFrom[j], this.recolorTo[j]);
                }
            }
            return model;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.c(" + ')');
        }
    }

    /**
     * Starts every worn slot empty. The other arrays stay null until their opcodes are decoded,
     * and the builders test those for null.
     */
    AppearanceDefinition() {
        try {
            this.wornItemIds = new int[] {-1, -1, -1, -1, -1};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.<init>(" + ')');
        }
    }

    /**
     * Runs the same zero-terminated opcode loop as decodeFields, but lets runtime exceptions pass
     * through unwrapped.
     */
    void decodeFieldsAlt(ByteBuffer2 buffer) {
        while (true) {
            int count = buffer.readUnsignedByte((byte) 24);
            if (count == 0) {
                break;
            }
            this.decodeField(buffer, count, -1789042482);
        }
    }

    /**
     * Per-opcode reader with decodeField's byte layout and no exception wrapping.
     */
    void readFieldB(ByteBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            buffer.readUnsignedByte((byte) 8);
        } else if (opcode == 2) {
            int count = buffer.readUnsignedByte((byte) -21);
            this.modelIds = new int[count];
            for (int j = 0; j < count; ++j) {
                this.modelIds[j] = buffer.readSmartOrMinusOne((byte) 3);
            }
        } else if (3 == opcode) {
            ;
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) 74);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.textureFrom[j] = (short) buffer.readUnsignedShort((byte) 54);
                this.textureTo[j] = (short) buffer.readUnsignedShort((byte) 74);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) -119);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.recolorFrom[j] = (short) buffer.readUnsignedShort((byte) 11);
                this.recolorTo[j] = (short) buffer.readUnsignedShort((byte) 6);
            }
        } else if (opcode == 44) {
            int bits = buffer.readUnsignedShort((byte) 50);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.maskIndexMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.maskIndexMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.maskIndexMap[bit] = (byte) -1;
                }
            }
        } else if (45 == opcode) {
            int bits = buffer.readUnsignedShort((byte) 81);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.altBitMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.altBitMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.altBitMap[bit] = (byte) -1;
                }
            }
        } else if (opcode >= 60 && opcode < 70) {
            // Only opcodes 60 to 64 fit the five worn slots here too.
            this.wornItemIds[opcode - 60] = buffer.readSmartOrMinusOne((byte) 3);
        }
    }

    /**
     * Per-opcode reader with decodeField's byte layout and no exception wrapping.
     */
    void readFieldC(ByteBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            buffer.readUnsignedByte((byte) -72);
        } else if (opcode == 2) {
            int count = buffer.readUnsignedByte((byte) 23);
            this.modelIds = new int[count];
            for (int j = 0; j < count; ++j) {
                this.modelIds[j] = buffer.readSmartOrMinusOne((byte) 3);
            }
        } else if (3 == opcode) {
            ;
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) -31);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.textureFrom[j] = (short) buffer.readUnsignedShort((byte) 15);
                this.textureTo[j] = (short) buffer.readUnsignedShort((byte) 72);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) -13);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.recolorFrom[j] = (short) buffer.readUnsignedShort((byte) 103);
                this.recolorTo[j] = (short) buffer.readUnsignedShort((byte) 56);
            }
        } else if (opcode == 44) {
            int bits = buffer.readUnsignedShort((byte) 118);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.maskIndexMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.maskIndexMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.maskIndexMap[bit] = (byte) -1;
                }
            }
        } else if (45 == opcode) {
            int bits = buffer.readUnsignedShort((byte) 57);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.altBitMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.altBitMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.altBitMap[bit] = (byte) -1;
                }
            }
        } else if (opcode >= 60 && opcode < 70) {
            // Only opcodes 60 to 64 fit the five worn slots here too.
            this.wornItemIds[opcode - 60] = buffer.readSmartOrMinusOne((byte) 3);
        }
    }

    /**
     * Returns true when there is no body, or when every body model id reports loaded in the store.
     * The ids are checked under the store lock, and every id is checked even after a miss.
     */
    public boolean isBodyReady() {
        if (this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    if (!this.client.fallbackStore.isLoaded(this.modelIds[j], 0, 1199958779)) {
                        ready = false;
                    }
                }
            }
            return ready;
        }
    }

    /**
     * Runs the same check as isBodyReady, with runtime exceptions wrapped.
     */
    public boolean isBodyReadyChecked(byte unused) {
        try {
            if (this.modelIds == null) {
                return true;
            } else {
                boolean ready = true;
                synchronized (this.client.fallbackStore) {
                    for (int j = 0; j < this.modelIds.length; ++j) {
                        if (!this.client.fallbackStore.isLoaded(this.modelIds[j], 0, 586921871)) {
                            ready = false;
                        }
                    }
                }
                return ready;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.i(" + ')');
        }
    }

    /**
     * Runs the same check as isBodyReady, without wrapping.
     */
    public boolean isBodyLoaded() {
        if (this.modelIds == null) {
            return true;
        } else {
            boolean ready = true;
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    if (!this.client.fallbackStore.isLoaded(this.modelIds[j], 0, 1966777589)) {
                        ready = false;
                    }
                }
            }
            return ready;
        }
    }

    /**
     * Per-opcode reader with decodeField's byte layout and no exception wrapping.
     */
    void readFieldD(ByteBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            buffer.readUnsignedByte((byte) -93);
        } else if (opcode == 2) {
            int count = buffer.readUnsignedByte((byte) 57);
            this.modelIds = new int[count];
            for (int j = 0; j < count; ++j) {
                this.modelIds[j] = buffer.readSmartOrMinusOne((byte) 3);
            }
        } else if (3 == opcode) {
            ;
        } else if (opcode == 40) {
            int count = buffer.readUnsignedByte((byte) -5);
            this.textureFrom = new short[count];
            this.textureTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.textureFrom[j] = (short) buffer.readUnsignedShort((byte) 6);
                this.textureTo[j] = (short) buffer.readUnsignedShort((byte) 13);
            }
        } else if (41 == opcode) {
            int count = buffer.readUnsignedByte((byte) -67);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for (int j = 0; j < count; ++j) {
                this.recolorFrom[j] = (short) buffer.readUnsignedShort((byte) 30);
                this.recolorTo[j] = (short) buffer.readUnsignedShort((byte) 94);
            }
        } else if (opcode == 44) {
            int bits = buffer.readUnsignedShort((byte) 114);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.maskIndexMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.maskIndexMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.maskIndexMap[bit] = (byte) -1;
                }
            }
        } else if (45 == opcode) {
            int bits = buffer.readUnsignedShort((byte) 93);
            int bitCount = 0;
            for (int bit = bits; bit > 0; bit >>= 1) {
                ++bitCount;
            }
            this.altBitMap = new byte[bitCount];
            byte nextIndex = 0;
            for (int bit = 0; bit < bitCount; ++bit) {
                if ((bits & 1 << bit) > 0) {
                    this.altBitMap[bit] = nextIndex;
                    ++nextIndex;
                } else {
                    this.altBitMap[bit] = (byte) -1;
                }
            }
        } else if (opcode >= 60 && opcode < 70) {
            this.wornItemIds[opcode - 60] = buffer.readSmartOrMinusOne((byte) 3);
        }
    }

    /**
     * Builds the body model the same way buildModel does, without exception wrapping. Null ids
     * give null; otherwise parts are loaded, adjusted below format 13, merged when there are more
     * than one, then recoloured and retextured.
     */
    public ModelData3 buildBodyModelA() {
        if (null == this.modelIds) {
            return null;
        } else {
            ModelData3[] models = new ModelData3[this.modelIds.length];
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    models[j] = ModelData3.load(this.client.fallbackStore, this.modelIds[j], 0);
                }
            }
            for (int i = 0; i < this.modelIds.length; ++i) {
                if (models[i].formatVersion < 13) {
                    models[i].shiftLeftAlt(2);
                }
            }
            ModelData3 model;
            if (models.length == 1) {
                model = models[0];
            } else {
                model = new ModelData3(models, models.length);
            }
            if (null == model) {
                return null;
            } else {
                if (this.textureFrom != null) {
                    for (int j = 0; j < this.textureFrom.length; ++j) {
                        model.recolor(this.textureFrom[j], this.textureTo[j]);
                    }
                }
                if (this.recolorFrom != null) {
                    for (int j = 0; j < this.recolorFrom.length; ++j) {
                        model.retexture(this.recolorFrom[j], this.recolorTo[j]);
                    }
                }
                return model;
            }
        }
    }

    /**
     * Builds the body model the same way buildBodyModelA does.
     */
    public ModelData3 buildBodyModelB() {
        if (null == this.modelIds) {
            return null;
        } else {
            ModelData3[] models = new ModelData3[this.modelIds.length];
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    models[j] = ModelData3.load(this.client.fallbackStore, this.modelIds[j], 0);
                }
            }
            for (int i = 0; i < this.modelIds.length; ++i) {
                if (models[i].formatVersion < 13) {
                    models[i].shiftLeftAlt(2);
                }
            }
            ModelData3 model;
            if (models.length == 1) {
                model = models[0];
            } else {
                model = new ModelData3(models, models.length);
            }
            if (null == model) {
                return null;
            } else {
                if (this.textureFrom != null) {
                    for (int j = 0; j < this.textureFrom.length; ++j) {
                        model.recolor(this.textureFrom[j], this.textureTo[j]);
                    }
                }
                if (this.recolorFrom != null) {
                    for (int j = 0; j < this.recolorFrom.length; ++j) {
                        model.retexture(this.recolorFrom[j], this.recolorTo[j]);
                    }
                }
                return model;
            }
        }
    }

    /**
     * Builds the body model the same way buildBodyModelA does.
     */
    public ModelData3 buildBodyModelC() {
        if (null == this.modelIds) {
            return null;
        } else {
            ModelData3[] models = new ModelData3[this.modelIds.length];
            synchronized (this.client.fallbackStore) {
                for (int j = 0; j < this.modelIds.length; ++j) {
                    models[j] = ModelData3.load(this.client.fallbackStore, this.modelIds[j], 0);
                }
            }
            for (int i = 0; i < this.modelIds.length; ++i) {
                if (models[i].formatVersion < 13) {
                    models[i].shiftLeftAlt(2);
                }
            }
            ModelData3 model;
            if (models.length == 1) {
                model = models[0];
            } else {
                model = new ModelData3(models, models.length);
            }
            if (null == model) {
                return null;
            } else {
                if (this.textureFrom != null) {
                    for (int j = 0; j < this.textureFrom.length; ++j) {
                        model.recolor(this.textureFrom[j], this.textureTo[j]);
                    }
                }
                if (this.recolorFrom != null) {
                    for (int j = 0; j < this.recolorFrom.length; ++j) {
                        model.retexture(this.recolorFrom[j], this.recolorTo[j]);
                    }
                }
                return model;
            }
        }
    }

    /**
     * Runs the same worn-slot readiness check as isWornReady, unwrapped.
     */
    public boolean areWornItemsLoaded() {
        boolean ready = true;
        synchronized (this.client.fallbackStore) {
            for (int j = 0; j < 5; ++j) {
                if (this.wornItemIds[j] != -1
                        && !this.client.fallbackStore.isLoaded(this.wornItemIds[j], 0, 1667552353)) {
                    ready = false;
                }
            }
        }

        return ready;
    }

    /**
     * Runs the same worn-slot readiness check as isWornReady, unwrapped.
     */
    public boolean areWornItemsLoadedAlt() {
        boolean ready = true;
        synchronized (this.client.fallbackStore) {
            for (int j = 0; j < 5; ++j) {
                if (this.wornItemIds[j] != -1
                        && !this.client.fallbackStore.isLoaded(this.wornItemIds[j], 0, 2056874238)) {
                    ready = false;
                }
            }
        }

        return ready;
    }

    /**
     * Uses the same compaction and merge as buildWornModel, without wrapping. Empty slots leave no
     * gap among the first count entries.
     */
    public ModelData3 buildWornModelAlt() {
        ModelData3[] models = new ModelData3[5];
        int count = 0;
        synchronized (this.client.fallbackStore) {
            for (int j = 0; j < 5; ++j) {
                if (this.wornItemIds[j] != -1) {
                    models[count++] = ModelData3.load(this.client.fallbackStore, this.wornItemIds[j], 0);
                }
            }
        }
        for (int i = 0; i < 5; ++i) {
            if (models[i] != null && models[i].formatVersion < 13) {
                models[i].shiftLeftAlt(2);
            }
        }
        ModelData3 model = new ModelData3(models, count);
        if (null != this.textureFrom) {
            for (int j = 0; j < this.textureFrom.length; ++j) {
                model.recolor(this.textureFrom[j], this.textureTo[j]);
            }
        }
        if (this.recolorFrom != null) {
            for (int j = 0; j < this.recolorFrom.length; ++j) {
                model.retexture(this.recolorFrom[j], this.recolorTo[j]);
            }
        }
        return model;
    }

    /**
     * Script handler whose answer depends on which queue the state's dirty flag selects.
     */
    static final void scriptTestCondition(ScriptState state, int param) {
        try {
            // Pops an id from the int stack and pushes 1 or 0 depending on the lookup result
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            ScriptFrame queue;
            // When the dirty flag is set, the lookup goes to secondaryQueue; otherwise it goes to
            // primaryQueue.
            if (state.dirty) {
                queue = state.secondaryQueue;
            } else {
                queue = state.primaryQueue;
            }

            // Writes 1 back on the same int stack when seekGlobal succeeds for the id, and 0
            // otherwise.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = queue.seekGlobal(id, -1, -850675117) ? 1
                    : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.ba(" + ')');
        }
    }

    /**
     * Script handler that takes nothing from the stack and leaves the result of
     * MouseInput.instance.getMouseX in the top int stack slot.
     */
    static final void scriptGetState(ScriptState state, int param) {
        try {
            // This writes the volume reported by MouseInput.instance into the int stack.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MouseInput.instance.getMouseX(-1345270552);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.ws(" + ')');
        }
    }

    /**
     * Builds a tele command from x unchanged, and from y and plane each split into a high part
     * (value >> 6) and a low part (value & 63). For y = 3205 that gives 50 and 5, because 50 * 64
     * + 5 = 3205.
     */
    static final void debugTeleport(int x, int y, int plane, byte unused) {
        try {
            String command = "tele " + x + MarkupHelper.SEPARATOR + (y >> 6) + MarkupHelper.SEPARATOR + (plane >> 6)
                    + MarkupHelper.SEPARATOR + (y & 63) + MarkupHelper.SEPARATOR + (plane & 63);
            // Echoes the command to standard output before handing it to
            // LoadTask.processConsoleCommand.
            System.out.println(command);
            LoadTask.processConsoleCommand(command, true, false, -2000367132);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.he(" + ')');
        }
    }

    /**
     * Reads two unsigned bytes, first then second, each from 0 to 255, and wraps them in a new
     * ValuePairCondition.
     */
    static ValuePairCondition readPointPair(ByteBuffer2 buffer, byte opcode) {
        try {
            int first = buffer.readUnsignedByte((byte) -3);
            int second = buffer.readUnsignedByte((byte) -71);
            return new ValuePairCondition(first, second);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.q(" + ')');
        }
    }

    /**
     * Returns a new six-element array on every call, in the fixed order MID, ALT, TOP, LOWEST,
     * LOW, HIGH. A caller that changes it does not affect other callers.
     */
    public static Grade[] getSpawnTypes(int unused) {
        try {
            return new Grade[] {Grade.MID, Grade.ALT, Grade.TOP, Grade.LOWEST, Grade.LOW, Grade.HIGH};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.p(" + ')');
        }
    }

    /**
     * This resets the four component caches in this order.
     */
    public static void resetSettings(byte unused) {
        try {
            // If any reset throws, the resets after it do not run, and the exception is rethrown
            // wrapped.
            ComponentFrame.cacheT.reset(-1315133995);
            ComponentFrame.cacheAg.reset(-1085282366);
            ComponentFrame.cacheD.reset(-1557476394);
            ComponentFrame.modelCache.reset(-1474079751);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "hq.h(" + ')');
        }
    }
}

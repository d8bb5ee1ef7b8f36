/*
 * Holds a definition decoded from an opcode-tagged byte stream. The constructor seeds every
 * decoded field with a default, fetches one file's bytes from the ComponentEnv and passes them to
 * decodeOpcodesChecked, which overwrites only the fields whose opcodes appear. Four decoder
 * methods share one opcode table and one fallback for the keys/values pair arrays; they differ in
 * whether a RuntimeException is wrapped. Most int fields are stored multiplied by a fixed constant
 * rather than raw. The class also carries two static script-stack handlers and an entity factory,
 * which depend on Engine.active and on client and GameState globals.
 */
package unnamed;

public class ObjectDefinition2 {

    public boolean flagJ;
    /**
     * Parallel to values: entry i of keys pairs with entry i of values. Both stay null until
     * opcode 1, opcode 3 or the post-loop fallback allocates them.
     */
    public int[] keys;
    public boolean flagL;
    public byte byteZ;
    public int countC;
    public boolean flagY;
    public int scaleA;
    public int offsetB;
    public int widthAc;
    public int levelK;
    /**
     * Indexed [slot][group] over 10 slots by 4 groups and filled only by opcode 7; -1 stands for
     * the 65535 value read from the stream.
     */
    public short[][] modelIds;
    public int[] values;
    public int sizeN;
    /**
     * For each slot and group, a short array whose length comes from the stream, with the same
     * 65535-to-minus-one mapping as modelIds.
     */
    public short[][][] modelData;
    public int heightH;
    public boolean flagE;
    public int indexR;
    public int mapM2;
    public short shortW;
    /**
     * Held scaled: opcode 3 stores the byte times -185504761, and array lengths are taken as
     * 1234321847 * lengthS.
     */
    public int lengthS;
    public int weightAg;
    public int rangeT;
    public int rangeD;
    public int sizeV;
    public int timeAk;
    /**
     * Length given to keys when opcode 1 or the fallback finds keys null; LIMIT_U gives values the
     * same length of 4, so the two arrays match.
     */
    static final int LIMIT_F = 4;
    static final int LIMIT_U = 4;
    static final int LIMIT_P = 4;
    static final int LIMIT_X = 7;
    public static ConnectionPool connectionPool;
    public static ConnectionPool cache;


    // Reads opcodes until 0; without opcode 1 the key/value pairs get default values
    void decodeOpcodes(ByteBuffer2 buffer) {
        // Set to 1 once opcode 1 has supplied the pairs; after the loop it decides whether the
        // fallback overwrites them. Only an opcode of 0 ends the loop.
        int pairRead = 0;
        while (true) {
            // Each pass consumes one unsigned opcode byte. An opcode above 21 matches no branch
            // and reads no operand, so the next byte is taken as the next opcode.
            int opcode = buffer.readUnsignedByte((byte) 52);
            if (0 == opcode) {
                break;
            }

            if (1 == opcode) {
                // Allocation happens only when no earlier opcode 3 has sized the arrays, so an
                // opcode 3 placed before opcode 1 controls how many pairs are read. lengthS is
                // reset to its constructor default to match the 4-entry arrays.
                if (this.keys == null) {
                    lengthS = -742019044;
                    this.keys = new int[LIMIT_F];
                    values = new int[LIMIT_U];
                }
                // Reads keys.length pairs, key first and then value, each through
                // readShortSignedC. Indexing values by the same i needs values to be at least as
                // long as keys, which holds because every allocation gives both arrays the same
                // length.
                for (int i = 0; i < this.keys.length; i++) {
                    this.keys[i] = buffer.readShortSignedC(1608292127);
                    values[i] = buffer.readShortSignedC(1608292127);
                }
                pairRead = 1;
            } else if (opcode == 2) {
                // Stored scaled by -1719621531 rather than raw.
                indexR = buffer.readSmartOrMinusOne((byte) 3) * -1719621531;
            } else if (3 == opcode) {
                // Resizes both arrays from one unsigned byte and discards any earlier pairs. A
                // later opcode 1 fills the new length; if none follows, the fallback fills it
                // instead.
                lengthS = buffer.readUnsignedByte((byte) 94) * -185504761;
                this.keys = new int[1234321847 * lengthS];
                values = new int[1234321847 * lengthS];
            } else if (opcode == 4) {
                // Opcodes 4, 8 and 10 take no operand and only clear flags that the constructor
                // sets to true.
                flagL = false;
            } else if (5 == opcode) {
                // Three-byte big-endian operand, scaled like most int fields.
                scaleA = buffer.readMediumBE(-1173777223) * 769363847;
            } else if (6 == opcode) {
                offsetB = buffer.readMediumBE(-2057064053) * -1825817965;
            } else if (opcode == 7) {
                // Replaces any earlier tables. The layout is always 10 slots by 4 groups, read
                // slot by slot, and each entry is a model id, a length, then that many values.
                modelIds = new short[10][4];
                modelData = new short[10][4][];
                for (int slot = 0; slot < 10; slot++) {
                    for (int group = 0; group < 4; group++) {
                        int modelId = buffer.readUnsignedShort((byte) 67);
                        // 65535 marks an absent entry and becomes -1. Other ids above 32767 turn
                        // negative when narrowed to short, e.g. 40000 is stored as -25536.
                        if (65535 == modelId) {
                            modelId = -1;
                        }
                        modelIds[slot][group] = (short) modelId;
                        int len = buffer.readUnsignedShort((byte) 59);
                        // A length of 0 gives an empty array, and nothing more is read for this
                        // group.
                        modelData[slot][group] = new short[len];
                        for (int i = 0; i < modelData[slot][group].length; i++) {
                            int value = buffer.readUnsignedShort((byte) 30);
                            if (value == 65535)
                                value = -1;
                            modelData[slot][group][i] = (short) value;
                        }
                    }
                }
            } else if (opcode == 8) {
                flagJ = false;
            } else if (opcode == 9) {
                heightH = buffer.readUnsignedByte((byte) 102) * -1963663369;
            } else if (opcode == 10) {
                flagE = false;
            } else if (11 == opcode) {
                mapM2 = buffer.readUnsignedByte((byte) 75) * 2053230685;
            } else if (opcode == 12) {
                // Two unsigned shorts in stream order, rangeT first and then rangeD, each with its
                // own scale constant.
                rangeT = buffer.readUnsignedShort((byte) 118) * -604564225;
                rangeD = buffer.readUnsignedShort((byte) 35) * 1520772963;
            } else if (opcode == 13) {
                sizeN = buffer.readUnsignedByte((byte) -11) * -317586865;
            } else if (14 == opcode) {
                countC = buffer.readUnsignedByte((byte) 15) * 547304907;
            } else if (15 == opcode) {
                levelK = buffer.readUnsignedByte((byte) 79) * -1600720069;
            } else if (16 == opcode) {
                // The only flag an opcode sets to true. It is false until then because the
                // constructor never assigns it.
                flagY = true;
            } else if (opcode == 17) {
                // Opcodes 17 to 19 each read a full four-byte big-endian int.
                weightAg = buffer.readIntBE((byte) 36) * -749180639;
            } else if (opcode == 18) {
                widthAc = buffer.readIntBE((byte) -42) * 449538725;
            } else if (19 == opcode) {
                timeAk = buffer.readIntBE((byte) -50) * -1237982267;
            } else if (20 == opcode) {
                // Opcode 20 stores both operands unscaled. The short keeps the 16-bit pattern and
                // the byte keeps the low 8 bits, so 200 reads back as -56.
                shortW = (short) buffer.readUnsignedShort((byte) 84);
                byteZ = (byte) buffer.readUnsignedByte((byte) 37);
            } else if (21 == opcode) {
                sizeV = buffer.readUnsignedByte((byte) -26) * 1818989695;
            }
        }
        // Runs only when opcode 1 never appeared, so pairs read from the stream are never
        // overwritten. With the default 4-entry arrays, keys become 0,0,0,0 and values become
        // 0,20,40,60.
        if (pairRead == 0) {
            if (null == this.keys) {
                lengthS = -742019044;
                this.keys = new int[LIMIT_F];
                values = new int[LIMIT_U];
            }
            for (int i = 0; i < this.keys.length; i++) {
                this.keys[i] = 0;
                this.values[i] = 20 * i;
            }
        }
    }

    /**
     * Same decoding as decodeOpcodes, but any RuntimeException is passed through ErrorWrapper.wrap
     * tagged tu.p() and the result is thrown. The int parameter is ignored.
     */
    void decodeOpcodesChecked(ByteBuffer2 buffer, int unused) {
        try {
            // The constructor decodes through this copy, so a change made only in decodeOpcodes
            // does not reach newly built definitions.
            int pairRead = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) -6);
                if (0 == opcode) {
                    break;
                }

                if (1 == opcode) {
                    if (this.keys == null) {
                        lengthS = -742019044;
                        this.keys = new int[LIMIT_F];
                        values = new int[LIMIT_U];
                    }
                    for (int i = 0; i < this.keys.length; i++) {
                        this.keys[i] = buffer.readShortSignedC(1608292127);
                        values[i] = buffer.readShortSignedC(1608292127);
                    }
                    pairRead = 1;
                } else if (opcode == 2) {
                    indexR = buffer.readSmartOrMinusOne((byte) 3) * -1719621531;
                } else if (3 == opcode) {
                    lengthS = buffer.readUnsignedByte((byte) -30) * -185504761;
                    // Both arrays get the same length, which the pair loop relies on.
                    this.keys = new int[1234321847 * lengthS];
                    values = new int[1234321847 * lengthS];
                } else if (opcode == 4) {
                    flagL = false;
                } else if (5 == opcode) {
                    scaleA = buffer.readMediumBE(-1501293057) * 769363847;
                } else if (6 == opcode) {
                    offsetB = buffer.readMediumBE(-1327286427) * -1825817965;
                } else if (opcode == 7) {
                    modelIds = new short[10][4];
                    modelData = new short[10][4][];
                    for (int slot = 0; slot < 10; slot++) {
                        for (int group = 0; group < 4; group++) {
                            int modelId = buffer.readUnsignedShort((byte) 8);
                            if (65535 == modelId) {
                                modelId = -1;
                            }
                            modelIds[slot][group] = (short) modelId;
                            int len = buffer.readUnsignedShort((byte) 71);
                            modelData[slot][group] = new short[len];
                            for (int i = 0; i < modelData[slot][group].length; i++) {
                                int value = buffer.readUnsignedShort((byte) 12);
                                if (value == 65535)
                                    value = -1;
                                modelData[slot][group][i] = (short) value;
                            }
                        }
                    }
                } else if (opcode == 8) {
                    flagJ = false;
                } else if (opcode == 9) {
                    heightH = buffer.readUnsignedByte((byte) 3) * -1963663369;
                } else if (opcode == 10) {
                    flagE = false;
                } else if (11 == opcode) {
                    mapM2 = buffer.readUnsignedByte((byte) -14) * 2053230685;
                } else if (opcode == 12) {
                    rangeT = buffer.readUnsignedShort((byte) 101) * -604564225;
                    rangeD = buffer.readUnsignedShort((byte) 63) * 1520772963;
                } else if (opcode == 13) {
                    sizeN = buffer.readUnsignedByte((byte) -22) * -317586865;
                } else if (14 == opcode) {
                    countC = buffer.readUnsignedByte((byte) -114) * 547304907;
                } else if (15 == opcode) {
                    levelK = buffer.readUnsignedByte((byte) 35) * -1600720069;
                } else if (16 == opcode) {
                    flagY = true;
                } else if (opcode == 17) {
                    weightAg = buffer.readIntBE((byte) -18) * -749180639;
                } else if (opcode == 18) {
                    widthAc = buffer.readIntBE((byte) -99) * 449538725;
                } else if (19 == opcode) {
                    timeAk = buffer.readIntBE((byte) -15) * -1237982267;
                } else if (20 == opcode) {
                    shortW = (short) buffer.readUnsignedShort((byte) 95);
                    byteZ = (byte) buffer.readUnsignedByte((byte) -97);
                } else if (21 == opcode) {
                    sizeV = buffer.readUnsignedByte((byte) 14) * 1818989695;
                }
            }
            // Same fallback as decodeOpcodes. If the arrays have length 2, keys become 0,0 and
            // values become 0,20.
            if (pairRead == 0) {
                if (null == this.keys) {
                    lengthS = -742019044;
                    this.keys = new int[LIMIT_F];
                    values = new int[LIMIT_U];
                }
                for (int i = 0; i < this.keys.length; i++) {
                    this.keys[i] = 0;
                    this.values[i] = 20 * i;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tu.p(" + ')');
        }
    }



    /**
     * Defaults must be set before decoding, because the decoder only writes the fields whose
     * opcodes are present. Any RuntimeException, including one raised while decoding, is passed
     * through ErrorWrapper.wrap tagged tu.<init>() and thrown.
     */
    public ObjectDefinition2(ComponentEnv configReader) {
        try {
            lengthS = -742019044;
            // keys and values start null, so the first opcode 1 or the fallback allocates 4-entry
            // arrays unless opcode 3 has sized them first.
            keys = null;
            values = null;
            countC = -2105747668;
            sizeN = -1270347460;
            levelK = 1679861405;
            indexR = 1719621531;
            scaleA = -769363847;
            offsetB = 1825817965;
            // flagL, flagJ and flagE default to true and are only cleared by opcodes 4, 8 and 10.
            // shortW defaults to -1 and byteZ to 0 until opcode 20 sets them.
            flagL = true;
            shortW = -1;
            byteZ = 0;
            sizeV = 1510343068;
            flagJ = true;
            heightH = 367640558;
            this.flagE = true;
            mapM2 = 1864724759;
            rangeT = 604564225;
            rangeD = -1520772963;
            weightAg = -929636608;
            widthAc = -1976265381;
            timeAk = -925688448;
            // The file id is LevelType.TYPE_THREE.value times -852930603.
            byte[] bytes = configReader.getFileBytes(LevelType.TYPE_THREE.value * -852930603, (byte) -40);
            // A fresh ByteBuffer2 wraps the bytes. decodeOpcodesChecked ignores its int argument.
            decodeOpcodesChecked(new ByteBuffer2(bytes), -1045117277);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrap(runtimeException, "tu.<init>(" + ')');
        }
    }

    /**
     * Another copy of the opcode decoder, with no exception wrapping: a RuntimeException from the
     * buffer propagates as thrown.
     */
    void decodeOpcodesAlt(ByteBuffer2 buffer) {
            int pairRead = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) -13);
                if (0 == opcode) {
                    break;
                }

                if (1 == opcode) {
                    if (this.keys == null) {
                        lengthS = -742019044;
                        this.keys = new int[LIMIT_F];
                        values = new int[LIMIT_U];
                    }
                    for (int i = 0; i < this.keys.length; i++) {
                        this.keys[i] = buffer.readShortSignedC(1608292127);
                        values[i] = buffer.readShortSignedC(1608292127);
                    }
                    pairRead = 1;
                } else if (opcode == 2) {
                    indexR = buffer.readSmartOrMinusOne((byte) 3) * -1719621531;
                } else if (3 == opcode) {
                    // When opcode 1 came earlier, the arrays are replaced with zero-filled ones,
                    // and pairRead stays 1, so the fallback does not refill them.
                    lengthS = buffer.readUnsignedByte((byte) 37) * -185504761;
                    this.keys = new int[1234321847 * lengthS];
                    values = new int[1234321847 * lengthS];
                } else if (opcode == 4) {
                    flagL = false;
                } else if (5 == opcode) {
                    scaleA = buffer.readMediumBE(-1847846434) * 769363847;
                } else if (6 == opcode) {
                    offsetB = buffer.readMediumBE(-1781880264) * -1825817965;
                } else if (opcode == 7) {
                    modelIds = new short[10][4];
                    modelData = new short[10][4][];
                    for (int slot = 0; slot < 10; slot++) {
                        for (int group = 0; group < 4; group++) {
                            int modelId = buffer.readUnsignedShort((byte) 42);
                            if (65535 == modelId) {
                                modelId = -1;
                            }
                            modelIds[slot][group] = (short) modelId;
                            int len = buffer.readUnsignedShort((byte) 35);
                            modelData[slot][group] = new short[len];
                            for (int i = 0; i < modelData[slot][group].length; i++) {
                                int value = buffer.readUnsignedShort((byte) 49);
                                if (value == 65535)
                                    value = -1;
                                modelData[slot][group][i] = (short) value;
                            }
                        }
                    }
                } else if (opcode == 8) {
                    flagJ = false;
                } else if (opcode == 9) {
                    heightH = buffer.readUnsignedByte((byte) -42) * -1963663369;
                } else if (opcode == 10) {
                    flagE = false;
                } else if (11 == opcode) {
                    mapM2 = buffer.readUnsignedByte((byte) 1) * 2053230685;
                } else if (opcode == 12) {
                    rangeT = buffer.readUnsignedShort((byte) 47) * -604564225;
                    rangeD = buffer.readUnsignedShort((byte) 86) * 1520772963;
                } else if (opcode == 13) {
                    sizeN = buffer.readUnsignedByte((byte) -33) * -317586865;
                } else if (14 == opcode) {
                    countC = buffer.readUnsignedByte((byte) 8) * 547304907;
                } else if (15 == opcode) {
                    levelK = buffer.readUnsignedByte((byte) -99) * -1600720069;
                } else if (16 == opcode) {
                    flagY = true;
                } else if (opcode == 17) {
                    weightAg = buffer.readIntBE((byte) 75) * -749180639;
                } else if (opcode == 18) {
                    widthAc = buffer.readIntBE((byte) 16) * 449538725;
                } else if (19 == opcode) {
                    timeAk = buffer.readIntBE((byte) -84) * -1237982267;
                } else if (20 == opcode) {
                    shortW = (short) buffer.readUnsignedShort((byte) 27);
                    byteZ = (byte) buffer.readUnsignedByte((byte) 58);
                } else if (21 == opcode) {
                    sizeV = buffer.readUnsignedByte((byte) 11) * 1818989695;
                }
            }
            // Same fallback as the other decoders: it keeps any array length set by opcode 3 and
            // only allocates when keys is still null.
            if (pairRead == 0) {
                if (null == this.keys) {
                    lengthS = -742019044;
                    this.keys = new int[LIMIT_F];
                    values = new int[LIMIT_U];
                }
                for (int i = 0; i < this.keys.length; i++) {
                    this.keys[i] = 0;
                    this.values[i] = 20 * i;
                }
            }
    }

    /**
     * Fourth copy of the decoder, also without wrapping. Here seed plays the role pairRead has
     * elsewhere: 1 after opcode 1, 0 otherwise.
     */
    void decodeOpcodesLegacy(ByteBuffer2 buffer) {
            int seed = 0;
            while (true) {
                int opcode = buffer.readUnsignedByte((byte) -86);
                if (0 == opcode) {
                    break;
                }

                if (1 == opcode) {
                    if (this.keys == null) {
                        lengthS = -742019044;
                        this.keys = new int[LIMIT_F];
                        values = new int[LIMIT_U];
                    }
                    for (int i = 0; i < this.keys.length; i++) {
                        this.keys[i] = buffer.readShortSignedC(1608292127);
                        values[i] = buffer.readShortSignedC(1608292127);
                    }
                    seed = 1;
                } else if (opcode == 2) {
                    indexR = buffer.readSmartOrMinusOne((byte) 3) * -1719621531;
                } else if (3 == opcode) {
                    lengthS = buffer.readUnsignedByte((byte) -8) * -185504761;
                    this.keys = new int[1234321847 * lengthS];
                    values = new int[1234321847 * lengthS];
                } else if (opcode == 4) {
                    flagL = false;
                } else if (5 == opcode) {
                    scaleA = buffer.readMediumBE(-1269121200) * 769363847;
                } else if (6 == opcode) {
                    offsetB = buffer.readMediumBE(-2014075497) * -1825817965;
                } else if (opcode == 7) {
                    modelIds = new short[10][4];
                    modelData = new short[10][4][];
                    for (int slot = 0; slot < 10; slot++) {
                        for (int group = 0; group < 4; group++) {
                            int modelId = buffer.readUnsignedShort((byte) 52);
                            if (65535 == modelId) {
                                modelId = -1;
                            }
                            modelIds[slot][group] = (short) modelId;
                            int len = buffer.readUnsignedShort((byte) 81);
                            modelData[slot][group] = new short[len];
                            for (int i = 0; i < modelData[slot][group].length; i++) {
                                int value = buffer.readUnsignedShort((byte) 111);
                                if (value == 65535)
                                    value = -1;
                                modelData[slot][group][i] = (short) value;
                            }
                        }
                    }
                } else if (opcode == 8) {
                    flagJ = false;
                } else if (opcode == 9) {
                    heightH = buffer.readUnsignedByte((byte) 18) * -1963663369;
                } else if (opcode == 10) {
                    flagE = false;
                } else if (11 == opcode) {
                    mapM2 = buffer.readUnsignedByte((byte) 71) * 2053230685;
                } else if (opcode == 12) {
                    rangeT = buffer.readUnsignedShort((byte) 40) * -604564225;
                    rangeD = buffer.readUnsignedShort((byte) 68) * 1520772963;
                } else if (opcode == 13) {
                    sizeN = buffer.readUnsignedByte((byte) -105) * -317586865;
                } else if (14 == opcode) {
                    countC = buffer.readUnsignedByte((byte) -53) * 547304907;
                } else if (15 == opcode) {
                    levelK = buffer.readUnsignedByte((byte) -44) * -1600720069;
                } else if (16 == opcode) {
                    flagY = true;
                } else if (opcode == 17) {
                    weightAg = buffer.readIntBE((byte) 18) * -749180639;
                } else if (opcode == 18) {
                    widthAc = buffer.readIntBE((byte) 5) * 449538725;
                } else if (19 == opcode) {
                    timeAk = buffer.readIntBE((byte) 20) * -1237982267;
                } else if (20 == opcode) {
                    shortW = (short) buffer.readUnsignedShort((byte) 62);
                    byteZ = (byte) buffer.readUnsignedByte((byte) 26);
                } else if (21 == opcode) {
                    sizeV = buffer.readUnsignedByte((byte) 92) * 1818989695;
                }
            }
            // If opcode 3 produced length-0 arrays, the fill loop does nothing and keys stays an
            // empty array.
            if (seed == 0) {
                if (null == this.keys) {
                    lengthS = -742019044;
                    this.keys = new int[LIMIT_F];
                    values = new int[LIMIT_U];
                }
                for (int i = 0; i < this.keys.length; i++) {
                    this.keys[i] = 0;
                    this.values[i] = 20 * i;
                }
            }
    }


    // Returns null while no engine is active
    public static Entity create(ComponentEnv reader, int key, EntityListener listener, boolean player, NodeCache cache, int unused) {
        try {
            // Both entity kinds are bound to the same Engine.active instance. A player flag
            // selects PlayerEntity; otherwise a CacheFile that also receives the NodeCache is
            // built. The final int is ignored, and failures are wrapped tagged tu.q().
            if (Engine.active != null) {
                if (player) {
                    return new PlayerEntity(reader, key, Engine.active, listener);
                } else {
                    return new CacheFile(reader, key, Engine.active, listener, cache);
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tu.q(" + ')');
        }
    }

    /**
     * Reads a value from the script stack, maps it through Actor2.getLinkedId and writes the
     * result back. size is adjusted by -(-1045117277) before the read and by -1045117277 before
     * the write. Slots are addressed as 1560878347 times size, minus one for the write. The short
     * argument is ignored.
     */
    static final void executeNegate(ScriptState state, short unused) {
        try {
            state.size -= -1045117277;
            int title = state.indices[1560878347 * state.size];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Actor2.getLinkedId(title, (short) 4623);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tu.aee(" + ')');
        }
    }

    /**
     * Reads one script-stack value and stores 1 in the current preference only if it equals 1; any
     * other value, such as 2 or -1, is written as 0. It then clears ComponentFrame caches, marks
     * the tile scene dirty, sends a logout and clears client.pending, in that order. maskData is
     * ignored.
     */
    static final void executeResetState(ScriptState state, int maskData) {
        try {
            GameState.preferences.writeValue(GameState.preferences.current, state.indices[(state.size -= -1045117277) * 1560878347] == 1
                    ? 1 : 0, -1135749705);
            ComponentFrame.clearCachesStatic();
            client.worldView.getTileScene(-777325032).markDirtyChecked(226717855);
            Menu.sendLogout(1845217138);
            client.pending = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tu.amc(" + ')');
        }
    }
}

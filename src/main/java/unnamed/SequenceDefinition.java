package unnamed;

public class SequenceDefinition {

    public int offsetY;
    static final int OPCODE_DIM = 3;
    public static final int OPCODE_B = 2;
    public int spanX;
    /**
     * Allocated as 3 rows by 5 columns in the constructor before parsing; table opcodes index it
     * as [row][column].
     */
    public int[][] lookupTable;
    public int baseX;
    public static final int OPCODE_C = 3;
    public int offsetX;
    public int spanY;
    public int baseY;
    public static final int OPCODE_NONE = 0;
    public int rotation;
    public static final int OPCODE_H = 1;
    public static final int OPCODE_G = 5;
    public static final int OPCODE_F = 4;
    public static final int OPCODE_A = 1;
    public static final int OPCODE_D = 3;
    public static final int OPCODE_E = 2;
    static final int EXTENDED_BASE = 100;
    public static final int OPCODE_ZERO = 0;

    void readProperties(ByteBuffer2 buffer, int guard)
    {
        try {
            while (true) {
                // Opcodes 1, 2, 3, 6 and 7 read an unsigned short and 4 and 5 an unsigned byte; 8
                // to 99 read no operand, so the byte after them is taken as the next opcode.
                int opcode = buffer.readUnsignedByte((byte)-7);
                if (opcode == 0) {
                    return;
                }
                if (1 == opcode) {
                    // Each field holds the read value times a fixed multiplier, not the raw value.
                    baseX = buffer.readUnsignedShort((byte)14) * 285509193;
                } else if (opcode == 2) {
                    baseY = buffer.readUnsignedShort((byte)46) * 1037057651;
                } else if (OPCODE_C == opcode) {
                    spanX = buffer.readUnsignedShort((byte)-10) * 1820945625;
                } else if (4 == opcode) {
                    offsetY = buffer.readUnsignedByte((byte)-83) * 2069982939;
                } else if (opcode == 5) {
                    offsetX = buffer.readUnsignedByte((byte)37) * -350193811;
                } else if (6 == opcode) {
                    spanY = buffer.readUnsignedShort((byte)15) * -1930446345;
                } else if (opcode == 7) {
                    rotation = buffer.readUnsignedShort((byte)-22) * -727872137;
                } else if (opcode >= 100) {
                    // opcodes from 100 up address a lookup table cell: low 3 bits row, rest column
                    opcode -= 100;
                    // The mask is 2^3 - 1 = 7. Example: opcode 109 gives 9, so row 9 & 7 = 1 and
                    // column 9 >> 3 = 1. Opcode 111 gives row 3, outside the 3 rows, and throws
                    // ArrayIndexOutOfBoundsException, which is rethrown wrapped; any column past 4
                    // fails the same way.
                    lookupTable[opcode & (int)(Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readShortSignedC((byte)82);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.p(" + ')');
        }
    }

    public SequenceDefinition(ComponentEnv configReader)
    {
        try {
            // Must precede parsing: table opcodes write into this array, and a null table would
            // throw on the first one.
            lookupTable = new int[3][5];
            byte[] data = configReader.getFileBytes(LevelType.TYPE_FIVE.value * -852930603, (byte)-125);
            readProperties(new ByteBuffer2(data), 350767389);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.<init>(" + ')');
        }
    }

    /**
     * Same grammar and field scaling as readProperties, but exceptions pass through unwrapped.
     */
    void readPropertiesAlt(ByteBuffer2 buffer)
    {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte)-22);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                baseX = buffer.readUnsignedShort((byte)69) * 285509193;
            } else if (opcode == 2) {
                baseY = buffer.readUnsignedShort((byte)3) * 1037057651;
            } else if (OPCODE_C == opcode) {
                spanX = buffer.readUnsignedShort((byte)-4) * 1820945625;
            } else if (4 == opcode) {
                offsetY = buffer.readUnsignedByte((byte)10) * 2069982939;
            } else if (opcode == 5) {
                offsetX = buffer.readUnsignedByte((byte)7) * -350193811;
            } else if (6 == opcode) {
                spanY = buffer.readUnsignedShort((byte)38) * -1930446345;
            } else if (opcode == 7) {
                rotation = buffer.readUnsignedShort((byte)-50) * -727872137;
            } else if (opcode >= 100) {
                opcode -= 100;
                lookupTable[opcode & (int)(Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readShortSignedC((byte)85);
            }
        }
    }

    /**
     * Another copy of the same grammar, unwrapped; it relies on lookupTable already being
     * allocated.
     */
    void readPropertiesLegacy(ByteBuffer2 buffer)
    {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte)-31);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                baseX = buffer.readUnsignedShort((byte)12) * 285509193;
            } else if (opcode == 2) {
                baseY = buffer.readUnsignedShort((byte)56) * 1037057651;
            } else if (OPCODE_C == opcode) {
                spanX = buffer.readUnsignedShort((byte)9) * 1820945625;
            } else if (4 == opcode) {
                offsetY = buffer.readUnsignedByte((byte)-61) * 2069982939;
            } else if (opcode == 5) {
                offsetX = buffer.readUnsignedByte((byte)21) * -350193811;
            } else if (6 == opcode) {
                spanY = buffer.readUnsignedShort((byte)-23) * -1930446345;
            } else if (opcode == 7) {
                rotation = buffer.readUnsignedShort((byte)27) * -727872137;
            } else if (opcode >= 100) {
                opcode -= 100;
                lookupTable[opcode & (int)(Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readShortSignedC((byte)112);
            }
        }
    }

    /**
     * Another copy of the same grammar, unwrapped; it relies on lookupTable already being
     * allocated.
     */
    void readPropertiesExt(ByteBuffer2 buffer)
    {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte)-60);
            if (opcode == 0) {
                return;
            }
            if (1 == opcode) {
                baseX = buffer.readUnsignedShort((byte)43) * 285509193;
            } else if (opcode == 2) {
                baseY = buffer.readUnsignedShort((byte)-23) * 1037057651;
            } else if (OPCODE_C == opcode) {
                spanX = buffer.readUnsignedShort((byte)102) * 1820945625;
            } else if (4 == opcode) {
                offsetY = buffer.readUnsignedByte((byte)-43) * 2069982939;
            } else if (opcode == 5) {
                offsetX = buffer.readUnsignedByte((byte)-34) * -350193811;
            } else if (6 == opcode) {
                spanY = buffer.readUnsignedShort((byte)58) * -1930446345;
            } else if (opcode == 7) {
                rotation = buffer.readUnsignedShort((byte)28) * -727872137;
            } else if (opcode >= 100) {
                opcode -= 100;
                lookupTable[opcode & (int)(Math.pow(2.0, 3.0) - 1.0)][opcode >> 3] = buffer.readShortSignedC((byte)98);
            }
        }
    }

    static final void discardStackSlot(ScriptState scriptState, int guard)
    {
        try {
            // Moves size by the same amount handleGetValue uses to pop, discarding the top int
            // without reading it.
            scriptState.size -= -1045117277;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.va(" + ')');
        }
    }

    public static String bytesToString(byte[] bytes, byte guard)
    {
        try {
            // Encodes the whole array; a null array throws and is rethrown wrapped.
            return Frame2.encodeBase64(bytes, 0, bytes.length, (short) 5067);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.s(" + ')');
        }
    }

    public static boolean setWindowFlag(int key, boolean value, byte guard)
    {
        try {
            // The three ids are tested in the order dj, dg, dh; only the first match is set, and a
            // key matching none changes nothing and returns false.
            if (DisplaySettings.djFlagId * 1333574163 == key) {
                DisplaySettings.djFlag = value;
            } else if (key == DisplaySettings.dgFlagId * -1321396257) {
                DisplaySettings.dgFlag = value;
            } else {
                if (key != DisplaySettings.dhFlagId * -1861080177) {
                    return false;
                }
                DisplaySettings.dhFlag = value;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tr.es(" + ')');
        }
    }
}

/*
 * Holds one condition record decoded from an opcode-tagged byte stream and tests it against a
 * ValueReader. A read loop takes one opcode byte at a time until it reads a zero, and hands each
 * opcode to readField or readFieldOnce, which fill the fields below. The check methods only read
 * those fields, so decoding has to finish before any check runs. The full checks run in a fixed
 * order: a RuleTable score against threshold, then stat minimums through IndexMapper, then child
 * records fetched from the RuleTable, then id-keyed inclusive ranges read through RenderSource.
 * The reader passed in is cast to RenderSource or IndexMapper, so it must implement whichever one
 * the called method uses. A static helper at the end is separate from all of this: it picks a
 * script frame and refreshes lookup tables.
 */
package unnamed;

public class SpriteRef {

    /**
     * Set by opcode 1. fillSubtitle, fillSubtitleAgain and initSubtitle copy it into subtitle when
     * no subtitle was decoded.
     */
    public String title;
    /**
     * Becomes true when opcode 8 appears. That opcode has no payload bytes.
     */
    public boolean hidden;
    /**
     * Opcode 6 stores the unsigned byte multiplied by a fixed constant, so the raw field does not
     * equal the byte read. The constructor sets it to 0.
     */
    public int priority;
    /**
     * Lower bounds that pair with varpIds index by index. Opcode 18 allocates this array together
     * with varpIds, maxValues and labels, all at one length.
     */
    int[] minValues;
    /**
     * Lower bounds that pair with varbitIds index by index. Opcode 19 allocates this array
     * together with varbitIds, maxBits and names.
     */
    int[] minBits;
    /**
     * <pre>
     *     int count
     *     entries => {
     *         boolean isString; // 1 -> ObjectHolder(string), otherwise IntProperty(int)
     *         int key;
     *         String stringValue; // isString
     *         int intValue; // !isString
     *     }
     * </pre>
     */
    EntryTable entries;
    /**
     * Set by opcode 2. If it is still null after decoding, the subtitle fallback methods fill it
     * from title.
     */
    public String subtitle;
    /**
     * One string per varpIds entry. Opcode 18 reads each one after that id's two bounds.
     */
    public String[] labels;
    /**
     * Opcode 7 stores the byte times a constant, in the same way as priority.
     */
    public int groupId;
    /**
     * Opcode 9 stores the byte times a constant, so read it through the same scaling as priority
     * and groupId.
     */
    public int weight;
    /**
     * Opcode 17 stores readSmartOrMinusOne times -727322983. The constructor's 727322983 is
     * exactly what a decoded -1 would produce, since -1 * -727322983 = 727322983.
     */
    public int depth;
    /**
     * Inclusive upper bounds that pair with varpIds. A value equal to its bound still passes.
     */
    int[] maxValues;
    /**
     * Filled by opcode 10. A leading unsigned byte gives the count, followed by one big-endian int
     * per entry.
     */
    int[] ids;
    /**
     * During range checks, each id is passed to RenderSource.getGroup, and the value is then read
     * through readKeyIndex.
     */
    public int[] varbitIds;
    /**
     * During range checks, each id is turned into an entry by RenderSource.createEntry with
     * Key.primaryKey, and the value comes from getEntryFlags.
     */
    public int[] varpIds;
    /**
     * Supplies scoreOf for the threshold test and getRule for childIds. It must be non-null before
     * any method that uses it runs, or that call throws NullPointerException.
     */
    RuleTable rules;
    /**
     * Rows of three values. Column 0 is an unsigned-short id; columns 1 and 2 are big-endian ints.
     * Each matchesAny method compares the live value with either column 1 or column 2, depending
     * on the method.
     */
    int[][] varpRanges;
    /**
     * Same three-column layout as varpRanges. The id in column 0 is resolved through getGroup
     * instead of createEntry.
     */
    int[][] varbitRanges;
    /**
     * Unsigned-short ids from opcode 13. In the full checks, each id is resolved with
     * rules.getRule, and that record must pass matchesAnyVarpAt.
     */
    public int[] childIds;
    /**
     * Opcode 15 stores the unsigned short times 873367437. Every comparison multiplies this field
     * by -409070779 before comparing it with scoreOf, so keep those two constants consistent.
     */
    public int threshold;
    /**
     * Rows of two unsigned bytes from opcode 14. The first is an index passed to
     * IndexMapper.mapIndex; the second is the minimum the mapped value must reach.
     */
    public int[][] statRanges;
    /**
     * One string per varbitIds entry, read after each id's bounds in opcode 19.
     */
    public String[] names;
    /**
     * Inclusive upper bounds that pair with varbitIds.
     */
    int[] maxBits;

    /**
     * Returns true when the RuleTable score for reader is at least the scaled threshold. For
     * example, a score of 40 passes against a scaled threshold of 40, and 39 fails. Runtime
     * exceptions are rethrown through ErrorWrapper.
     */
    public boolean checkBaseCondition(ValueReader reader, byte mode) {
        try {
            if (rules.scoreOf(reader, -2107072070) < threshold * -409070779) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.x(" + ')');
        }
    }

    /**
     * Decodes fields until an opcode of 0. readSection, readBlock, readTail and readEntriesLoop
     * run the same loop without the ErrorWrapper wrapper.
     */
    void readRecord(ByteBuffer2 buffer, int ctx) {
        try {
            while (true) {
                // Opcodes are one unsigned byte, so values 1 to 255 each select a field. The zero
                // terminator is consumed before the loop breaks, which leaves the buffer just past
                // the record.
                int opcode = buffer.readUnsignedByte((byte) -20);
                if (0 == opcode) {
                    break;
                }

                // readField consumes the payload for this opcode, so the next loop pass starts on
                // the following opcode byte.
                this.readField(buffer, opcode, -1156173600);
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.p(" + ')');
        }
    }

    /**
     * Reads the payload for one opcode and stores it. An opcode with no branch here, such as 11 or
     * 16, reads nothing more and changes no field. Array opcodes replace any earlier array, while
     * opcode 249 adds to an existing table.
     */
    void readField(ByteBuffer2 buffer, int opcode, int ctx) {
        try {
            if (opcode == 1) {
                // A C-style string. Any later opcode 1 overwrites it.
                title = buffer.readCStringChecked2((short) 27063);
            }
            else if (opcode == 2) {
                subtitle = buffer.readCStringChecked2((short) 31104);
            }
            else if (3 == opcode) {
                // The count is one unsigned byte, so there are at most 255 rows. A count of 0
                // gives an empty array, which the scans loop over zero times.
                int size = buffer.readUnsignedByte((byte) 108);
                varpRanges = new int[size][3];
                for (int idx = 0; idx < size; idx++) {
                    varpRanges[idx][0] = buffer.readUnsignedShort((byte) 91);
                    varpRanges[idx][1] = buffer.readIntBE((byte) 54);
                    // Column 2 is read last. Within each row the order is id, column 1, column 2,
                    // and it must match the stream.
                    varpRanges[idx][2] = buffer.readIntBE((byte) 55);
                }
            } else if (opcode == 4) {
                int size = buffer.readUnsignedByte((byte) -34);
                varbitRanges = new int[size][3];
                for (int idx = 0; idx < size; idx++) {
                    varbitRanges[idx][0] = buffer.readUnsignedShort((byte) 24);
                    varbitRanges[idx][1] = buffer.readIntBE((byte) -35);
                    varbitRanges[idx][2] = buffer.readIntBE((byte) -49);
                }
            } else if (5 == opcode) {
                // skip UnsignedShort
                buffer.readUnsignedShort((byte) 70);
            } else if (6 == opcode) {
                // Stores the raw byte times a constant, not the byte itself.
                this.priority = buffer.readUnsignedByte((byte) 13) * 814303381;
            } else if (7 == opcode) {
                this.groupId = buffer.readUnsignedByte((byte) 26) * 2094898909;
            } else if (8 == opcode) {
                // No bytes follow opcode 8. The opcode alone sets the flag.
                hidden = true;
            } else if (opcode == 9) {
                this.weight = buffer.readUnsignedByte((byte) -4) * 345167245;
            } else if (opcode == 10) {
                int ridx = 0;
                int size = buffer.readUnsignedByte((byte) 11);
                // Replaces any ids array from an earlier opcode 10, rather than appending to it.
                ids = new int[size];
                for (ridx = 0; ridx < size; ridx++) {
                    ids[ridx] = buffer.readIntBE((byte) 86);
                }
            } else if (12 == opcode) {
                // ignored IntBE
                buffer.readIntBE((byte) 52);
            } else if (opcode == 13) {
                int idx = 0;
                int size = buffer.readUnsignedByte((byte) 91);
                childIds = new int[size];
                for (idx = 0; idx < size; idx++) {
                    // Child ids are unsigned shorts, unlike the int ids in opcodes 18 and 19.
                    childIds[idx] = buffer.readUnsignedShort((byte) 119);
                }
            } else if (opcode == 14) {
                int idx = 0;
                int size = buffer.readUnsignedByte((byte) -26);
                // Each row holds an index and a minimum, both single unsigned bytes, so the
                // minimum ranges from 0 to 255.
                statRanges = new int[size][2];
                for (idx = 0; idx < size; idx++) {
                    statRanges[idx][0] = buffer.readUnsignedByte((byte) 17);
                    statRanges[idx][1] = buffer.readUnsignedByte((byte) -16);
                }
            } else if (15 == opcode) {
                // Stored scaled. The checks undo this with their own multiplier before comparing
                // with scoreOf.
                this.threshold = buffer.readUnsignedShort((byte) 90) * 873367437;
            } else if (opcode == 17) {
                // A decoded -1 leaves the same value the constructor set.
                this.depth = buffer.readSmartOrMinusOne((byte) 3) * -727322983;
            } else if (18 == opcode) {
                // Each entry is laid out as id int, min int, max int, then a string. The four
                // arrays share one size, so an index in varpIds is valid in the other three.
                int size = buffer.readUnsignedByte((byte) -31);
                this.varpIds = new int[size];
                this.minValues = new int[size];
                this.maxValues = new int[size];
                this.labels = new String[size];
                for (int idx = 0; idx < size; idx++) {
                    this.varpIds[idx] = buffer.readIntBE((byte) -5);
                    this.minValues[idx] = buffer.readIntBE((byte) 34);
                    this.maxValues[idx] = buffer.readIntBE((byte) -14);
                    // The label is read after both bounds. Reordering these reads would shift
                    // every later field.
                    this.labels[idx] = buffer.readString(1560878347);
                }
            } else if (19 == opcode) {
                int size = buffer.readUnsignedByte((byte) 42);
                this.varbitIds = new int[size];
                this.minBits = new int[size];
                this.maxBits = new int[size];
                // Same per-entry layout as opcode 18, but filling the varbit arrays.
                this.names = new String[size];
                for (int idx = 0; idx < size; idx++) {
                    this.varbitIds[idx] = buffer.readIntBE((byte) 63);
                    this.minBits[idx] = buffer.readIntBE((byte) 49);
                    this.maxBits[idx] = buffer.readIntBE((byte) -10);
                    this.names[idx] = buffer.readString(1560878347);
                }
            } else if (249 == opcode) {
                int size = buffer.readUnsignedByte((byte) 18);
                // The table is created only on the first 249 block. A later block reuses it at the
                // first block's capacity and adds more nodes to it.
                if (null == entries) {
                    // The capacity comes from this block's count through Tier2.nextPowerOfTwo.
                    int capacity = Tier2.nextPowerOfTwo(size, 2043102274);
                    this.entries = (new EntryTable(capacity));
                }
                for (int idx = 0; idx < size; idx++) {
                    Node2 result;
                    // Any flag byte other than 1, including 0 or 2, selects the int form.
                    boolean isString = buffer.readUnsignedByte((byte) -34) == 1;
                    // The key is read as a three-byte medium, after the flag and before the value.
                    int key = buffer.readMediumBE(-1645028530);
                    if (isString) {
                        result = new ObjectHolder(buffer.readString(1560878347));
                    }
                    else {
                        result = new IntProperty(buffer.readIntBE((byte) 27));
                    }

                    this.entries.addNode(result, key);
                }
            }
        } catch (RuntimeException t) {
            // Any runtime exception from a buffer read or an allocation leaves through
            // ErrorWrapper.
            throw ErrorWrapper.wrap(t, "uq.s(" + ')');
        }
    }

    /**
     * Copies title into subtitle only when opcode 2 was absent. Call it after the whole record is
     * decoded: opcode 1 may appear late, and an earlier call would copy a title that is still
     * null.
     */
    void fillSubtitle(int ctx) {
        try {
            if (null == subtitle) {
                subtitle = title;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.i(" + ')');
        }
    }

    /**
     * Tests one statRanges row by index. It returns false for a null array or an index outside 0
     * to length-1. Otherwise it returns true when the mapped value reaches the minimum. For row
     * {3, 10}, a mapped value of 10 passes and 9 fails.
     */
    public boolean meetsStatRange(ValueReader reader, int idx, int ctx) {
        try {
            if (statRanges != null && idx >= 0 && idx < statRanges.length) {
                if (((IndexMapper)reader).mapIndex(statRanges[idx][0], (byte) -5) < statRanges[idx][1]) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.k(" + ')');
        }
    }

    /**
     * Looks up key in the parameter table decoded by opcode 249 and returns the stored string. It
     * returns defaultStr when no table exists or the key is absent.
     */
    public String getStringParam(int key, String defaultStr, int ctx) {
        try {
            if (null == this.entries) {
                return defaultStr;
            }

            // If the key was stored as an int entry, this cast throws ClassCastException, which is
            // rethrown through ErrorWrapper.
            ObjectHolder result = (ObjectHolder) this.entries.findNode(key);
            if (result == null) {
                return defaultStr;
            } else {
                // The stored value is cast to String, so a holder carrying anything else would
                // throw at this point.
                return (String) result.value;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.f(" + ')');
        }
    }

    /**
     * Returns true as soon as one row's live value reaches column 2. Every varpRanges row is
     * checked before any varbitRanges row. It returns false when no row qualifies or both arrays
     * are null. For row {7, 0, 5}, it matches once the value for id 7 is 5 or more.
     */
    public boolean matchesAnyVarp(ValueReader reader) {
        if (varpRanges != null) {
            for (int i = 0; i < varpRanges.length; i++) {
                // The column 0 id becomes an entry through createEntry, and getEntryFlags reads
                // its value. A reader that is not a RenderSource throws ClassCastException here.
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) -68), (short) 13613) >= varpRanges[i][2]) {
                    return true;
                }
            }
        }
        if (null != varbitRanges) {
            for (int i = 0; i < varbitRanges.length; i++) {
                // Varbit rows take a different path: getGroup, then readKeyIndex, rather than the
                // entry path above.
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 1981282616) >= varbitRanges[i][2]) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Same column-2 test as matchesAnyVarp, but runtime exceptions are wrapped by ErrorWrapper.
     * The full checks call this method on each child record.
     */
    public boolean matchesAnyVarpAt(ValueReader reader, int ctx) {
        try {
            if (varpRanges != null) {
                for (int i = 0; i < varpRanges.length; i++) {
                    if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) -57), (short) 12663) >= varpRanges[i][2]) {
                        return true;
                    }
                }
            }
            if (null != varbitRanges) {
                for (int i = 0; i < varbitRanges.length; i++) {
                    if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 2101782500) >= varbitRanges[i][2]) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.u(" + ')');
        }
    }

    /**
     * Runs every stored check in order and returns false at the first failure, so later checks and
     * their reader calls are skipped. It returns true only when every check passes, which includes
     * the case where every optional array is null.
     */
    public boolean meetsAllConditions(ValueReader reader, byte mode) {
        try {
            // The threshold test comes first. A failing score avoids all the per-id reader lookups
            // below.
            if (rules.scoreOf(reader, 2016805265) < -409070779 * threshold) {
                return false;
            }
            if (statRanges != null) {
                for (int i = 0; i < statRanges.length; i++) {
                    // A mapped value equal to the minimum passes. Only a strictly smaller value
                    // fails.
                    if (((IndexMapper)reader).mapIndex(statRanges[i][0], (byte) 27) < statRanges[i][1]) {
                        return false;
                    }
                }
            }
            if (null != childIds) {
                for (int i = 0; i < childIds.length; i++) {
                    // Each child must match at least one of its own column-2 rows. A child with no
                    // range rows returns false, and this record fails as a result.
                    if (!rules.getRule(childIds[i], 1988920373).matchesAnyVarpAt(reader, -471592909)) {
                        return false;
                    }
                }
            }
            if (varpIds != null) {
                for (int i = 0; i < varpIds.length; i++) {
                    int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[i], (byte) -38), (short) 32518);
                    // The bounds are inclusive. With min 2 and max 5, values 2 through 5 pass and
                    // 6 fails. Opcode 18 guarantees that minValues and maxValues have the same
                    // length as varpIds.
                    if (value < minValues[i] || value > maxValues[i]) {
                        return false;
                    }
                }
            }
            if (varbitIds != null) {
                for (int i = 0; i < varbitIds.length; i++) {
                    int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[i], 1311857793), 2102413645);
                    // Same inclusive test, using the varbit bounds from opcode 19.
                    if (value < minBits[i] || value > maxBits[i]) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException t) {
            // Exceptions from the reader, the casts or getRule are rethrown through ErrorWrapper.
            throw ErrorWrapper.wrap(t, "uq.n(" + ')');
        }
    }

    /**
     * Same scan as matchesAnyVarp, but compared against column 1. For row {7, 3, 9}, a value of 3
     * already matches.
     */
    public boolean matchesAnyVarpMin(ValueReader reader) {
        if (null != varpRanges) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) -42), (short) 17690) >= varpRanges[i][1]) {
                    return true;
                }
            }

        }

        if (varbitRanges != null) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 2055103089) >= varbitRanges[i][1]) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Unwrapped form of the threshold test on its own. An exception from scoreOf propagates
     * unchanged.
     */
    public boolean meetsBaseCondition(ValueReader reader) {
        if (rules.scoreOf(reader, 977233125) < threshold * -409070779) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Returns the int stored under key multiplied by -151387069. It returns defaultInt when there
     * is no table or no node for key. A string node under key makes the cast throw, and that
     * exception is rethrown through ErrorWrapper.
     */
    public int getParamOrDefault(int key, int defaultInt, byte ctx) {
        try {
            if (null == this.entries) {
                return defaultInt;
            }

            IntProperty result = (IntProperty) this.entries.findNode(key);
            if (result == null) {
                return defaultInt;
            } else {
                // The stored int is not returned raw. The multiplier is applied on every read.
                return -151387069 * result.value;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.q(" + ')');
        }
    }

    /**
     * Tests one varpIds entry by index against its inclusive bounds. It returns false for a null
     * array or an out-of-range index, without calling the reader. Exceptions are wrapped.
     */
    public boolean checkVarpRange(ValueReader reader, int idx, byte ctx) {
        try {
            if (null != varpIds && idx >= 0 && idx < varpIds.length) {
                int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[idx], (byte) -36), (short) 14554);
                if (value < minValues[idx] || value > maxValues[idx]) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.a(" + ')');
        }
    }

    /**
     * Tests one varbitIds entry by index against minBits and maxBits. Out-of-range indexes return
     * false, and exceptions are wrapped.
     */
    public boolean checkVarbitRange(ValueReader reader, int idx, int ctx) {
        try {
            if (null != varbitIds && idx >= 0 && idx < varbitIds.length) {
                int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[idx], 1311857793), 2017180699);
                if (value < minBits[idx] || value > maxBits[idx]) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.b(" + ')');
        }
    }

    /**
     * Stops right after consuming the zero opcode, so anything after the record stays unread in
     * the buffer.
     */
    void readSection(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -51);
            if (0 == opcode) {
                break;
            }

            this.readField(buffer, opcode, -1908854524);
        }
    }

    /**
     * Same decoding loop. Any exception from the buffer or readField passes out unwrapped.
     */
    void readBlock(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 107);
            if (0 == opcode) {
                break;
            }

            this.readField(buffer, opcode, -1895610321);
        }
    }

    /**
     * Unwrapped index check on one varp entry. An index of -1, or one equal to varpIds.length,
     * returns false without touching the reader.
     */
    public boolean varpInRange(ValueReader reader, int idx) {
        if (null != varpIds && idx >= 0 && idx < varpIds.length) {
            int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[idx], (byte) 29), (short) 16250);
            if (value < minValues[idx] || value > maxValues[idx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Fields set by an earlier read on the same object are kept unless an opcode in this record
     * overwrites them.
     */
    void readTail(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) -53);
            if (0 == opcode) {
                break;
            }

            this.readField(buffer, opcode, 1718761348);
        }
    }

    /**
     * Unwrapped counterpart of getParamOrDefault. The result uses the same multiplier, and a
     * string node under key throws ClassCastException directly.
     */
    public int getIntOrDefault(int key, int defaultInt) {
        if (null == this.entries) {
            return defaultInt;
        }

        IntProperty result = (IntProperty) this.entries.findNode(key);
        if (result == null) return defaultInt;
        else {
            return -151387069 * result.value;
        }
    }

    /**
     * Fallback without error wrapping. Once subtitle is non-null, further calls change nothing.
     */
    void fillSubtitleAgain() {
        if (null == subtitle) {
            subtitle = title;
        }
    }

    /**
     * Same fallback as fillSubtitle. If title is also null, subtitle stays null.
     */
    void initSubtitle() {
        if (null == subtitle) {
            subtitle = title;
        }
    }

    /**
     * ctx is the index into varpIds. The result follows the same inclusive min/max test as
     * checkVarpRange.
     */
    public boolean checkVarpAt(ValueReader reader, int ctx) {
        if (null != varpIds && ctx >= 0 && ctx < varpIds.length) {
            int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[ctx], (byte) -72), (short) 13859);
            if (value < minValues[ctx] || value > maxValues[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Column-1 scan. For the same state and reader it gives the same result as matchesAnyVarpMin.
     */
    public boolean matchesAnyVarpMin2(ValueReader reader) {
        if (null != varpRanges) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) 9), (short) 4545) >= varpRanges[i][1]) {
                    return true;
                }
            }
        }
        if (varbitRanges != null) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 1981031447) >= varbitRanges[i][1]) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Unwrapped single-row stat test. A reader that is not an IndexMapper throws
     * ClassCastException only when the index is in range.
     */
    public boolean checkStatAt(ValueReader reader, int idx) {
        if (statRanges != null && idx >= 0 && idx < statRanges.length) {
            if (((IndexMapper)reader).mapIndex(statRanges[idx][0], (byte) -5) < statRanges[idx][1]) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Column-2 scan. For the same state and reader it gives the same result as matchesAnyVarp.
     */
    public boolean matchesAnyVarpMax(ValueReader reader) {
        if (varpRanges != null) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) 62), (short) 29200) >= varpRanges[i][2]) {
                    return true;
                }
            }
        }
        if (null != varbitRanges) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 1996629906) >= varbitRanges[i][2]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads no statRanges. Instead it scans varpRanges and then varbitRanges against column 1,
     * like matchesAnyVarpMin.
     */
    public boolean matchesAnyStat(ValueReader reader) {
        if (null != varpRanges) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) -58), (short) 7211) >= varpRanges[i][1]) {
                    return true;
                }
            }
        }
        if (varbitRanges != null) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 2062215433) >= varbitRanges[i][1]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles the same opcodes and layouts as readField without the ErrorWrapper wrapper, so the
     * two must be changed together to keep decoding consistent.
     */
    void readFieldOnce(ByteBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            title = buffer.readCStringChecked2((short) 21229);
        } else if (opcode == 2) {
            subtitle = buffer.readCStringChecked2((short) 16558);
        } else if (3 == opcode) {
            int size = buffer.readUnsignedByte((byte) -5);
            // Replaces any earlier varpRanges rather than appending to it.
            varpRanges = new int[size][3];
            for (int idx = 0; idx < size; idx++) {
                varpRanges[idx][0] = buffer.readUnsignedShort((byte) 96);
                varpRanges[idx][1] = buffer.readIntBE((byte) 40);
                varpRanges[idx][2] = buffer.readIntBE((byte) 63);
            }
        } else if (opcode == 4) {
            int size = buffer.readUnsignedByte((byte) -20);
            varbitRanges = new int[size][3];
            for (int idx = 0; idx < size; idx++) {
                varbitRanges[idx][0] = buffer.readUnsignedShort((byte) 7);
                varbitRanges[idx][1] = buffer.readIntBE((byte) -24);
                varbitRanges[idx][2] = buffer.readIntBE((byte) 22);
            }
        } else if (opcode == 5) {
            // skip UnsignedShort
            buffer.readUnsignedShort((byte) 70);
        } else if (6 == opcode) {
            priority = buffer.readUnsignedByte((byte) -40) * 814303381;
        } else if (7 == opcode) {
            groupId = buffer.readUnsignedByte((byte) -45) * 2094898909;
        } else if (8 == opcode) {
            hidden = true;
        } else if (opcode == 9) {
            weight = buffer.readUnsignedByte((byte) 18) * 345167245;
        } else if (opcode == 10) {
            int size = buffer.readUnsignedByte((byte) 58);
            ids = new int[size];
            for (int idx = 0; idx < size; idx++) {
                ids[idx] = buffer.readIntBE((byte) -45);
            }
        } else if (12 == opcode) {
            // ignored IntBE
            buffer.readIntBE((byte) 79);
        } else if (opcode == 13) {
            int size = buffer.readUnsignedByte((byte) 7);
            childIds = new int[size];
            for (int idx = 0; idx < size; idx++) {
                childIds[idx] = buffer.readUnsignedShort((byte) 119);
            }
        } else if (opcode == 14) {
            int size = buffer.readUnsignedByte((byte) 47);
            statRanges = new int[size][2];
            for (int idx = 0; idx < size; idx++) {
                statRanges[idx][0] = buffer.readUnsignedByte((byte) -28);
                statRanges[idx][1] = buffer.readUnsignedByte((byte) -59);
            }
        } else if (15 == opcode) {
            threshold = buffer.readUnsignedShort((byte) 66) * 873367437;
        } else if (opcode == 17) {
            depth = buffer.readSmartOrMinusOne((byte) 3) * -727322983;
        } else if (18 == opcode) {
            int size = buffer.readUnsignedByte((byte) -6);
            varpIds = new int[size];
            minValues = new int[size];
            maxValues = new int[size];
            labels = new String[size];
            for (int idx = 0; idx < size; idx++) {
                varpIds[idx] = buffer.readIntBE((byte) -82);
                minValues[idx] = buffer.readIntBE((byte) 22);
                maxValues[idx] = buffer.readIntBE((byte) 44);
                labels[idx] = buffer.readString(1560878347);
            }
        } else if (19 == opcode) {
            int size = buffer.readUnsignedByte((byte) -75);
            varbitIds = new int[size];
            minBits = new int[size];
            maxBits = new int[size];
            names = new String[size];
            for (int idx = 0; idx < size; idx++) {
                varbitIds[idx] = buffer.readIntBE((byte) -55);
                minBits[idx] = buffer.readIntBE((byte) -29);
                maxBits[idx] = buffer.readIntBE((byte) 11);
                names[idx] = buffer.readString(1560878347);
            }
        } else if (249 == opcode) {
            int size = buffer.readUnsignedByte((byte) -5);
            // As in readField, only the first 249 block sizes the table. Later blocks add nodes to
            // it.
            if (null == entries) {
                int capacity = Tier2.nextPowerOfTwo(size, -292120315);
                entries = (new EntryTable(capacity));
            }
            for (int idx = 0; idx < size; idx++) {
                Node2 result;
                boolean isString = buffer.readUnsignedByte((byte) -9) == 1;
                int key = buffer.readMediumBE(-1750196636);
                if (isString) {
                    result = new ObjectHolder(buffer.readString(1560878347));
                } else {
                    result = new IntProperty(buffer.readIntBE((byte) -107));
                }

                entries.addNode(result, key);
            }
        }
    }

    /**
     * Same ordered, short-circuit checks as meetsAllConditions, without the ErrorWrapper wrapper.
     */
    public boolean meetsAllRequirements(ValueReader reader) {
        if (rules.scoreOf(reader, -1231877523) < -409070779 * threshold) {
            return false;
        }
        if (statRanges != null) {
            for (int i = 0; i < statRanges.length; i++) {
                if (((IndexMapper)reader).mapIndex(statRanges[i][0], (byte) -100) < statRanges[i][1]) {
                    return false;
                }
            }
        }
        if (null != childIds) {
            for (int i = 0; i < childIds.length; i++) {
                // Children are checked before the varp and varbit ranges, so a failing child skips
                // those reader calls.
                if (!rules.getRule(childIds[i], 1830104350).matchesAnyVarpAt(reader, 1035483562)) {
                    return false;
                }
            }
        }

        if (varpIds != null) {
            for (int i = 0; i < varpIds.length; i++) {
                int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[i], (byte) -73), (short) 12701);
                if (value < minValues[i] || value > maxValues[i]) {
                    return false;
                }
            }
        }

        if (varbitIds != null) {
            for (int i = 0; i < varbitIds.length; i++) {
                int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[i], 1311857793), 2010380269);
                if (value < minBits[i] || value > maxBits[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * varbitRanges rows are also scanned, after the varpRanges rows. Column 2 is the bound in both
     * loops.
     */
    public boolean matchesAnyVarpOnly(ValueReader reader) {
        if (varpRanges != null) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) -92), (short) 27268) >= varpRanges[i][2]) {
                    return true;
                }
            }
        }
        if (null != varbitRanges) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 1977894287) >= varbitRanges[i][2]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Another unwrapped copy of the ordered full check. For the same state and reader it returns
     * the same result as meetsAllRequirements.
     */
    public boolean meetsAllRequirementsB(ValueReader reader) {
        if (rules.scoreOf(reader, -896884301) < -409070779 * threshold) {
            return false;
        }
        if (statRanges != null) {
            for (int i = 0; i < statRanges.length; i++) {
                if (((IndexMapper)reader).mapIndex(statRanges[i][0], (byte) -49) < statRanges[i][1]) {
                    return false;
                }
            }
        }
        if (null != childIds) {
            for (int i = 0; i < childIds.length; i++) {
                if (!rules.getRule(childIds[i], 1896706690).matchesAnyVarpAt(reader, -1938064471)) {
                    return false;
                }
            }
        }

        if (varpIds != null) {
            for (int i = 0; i < varpIds.length; i++) {
                int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[i], (byte) 56), (short) 9122);
                if (value < minValues[i] || value > maxValues[i]) {
                    return false;
                }
            }
        }

        if (varbitIds != null) {
            for (int i = 0; i < varbitIds.length; i++) {
                int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[i], 1311857793), 2003453290);
                if (value < minBits[i] || value > maxBits[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks a single varbit entry at index ctx. It returns false without reading when ctx is out
     * of range.
     */
    public boolean checkVarbitAt(ValueReader reader, int ctx) {
        if (null != varbitIds && ctx >= 0 && ctx < varbitIds.length) {
            int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[ctx], 1311857793), 2023489883);
            if (value < minBits[ctx] || value > maxBits[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Decodes into this object only and does not clear fields first, so repeated calls merge
     * records.
     */
    void readEntriesLoop(ByteBuffer2 buffer) {
        while (true) {
            int opcode = buffer.readUnsignedByte((byte) 11);
            if (0 == opcode) {
                break;
            }

            readField(buffer, opcode, 220481585);
        }
    }

    /**
     * Compares against column 1 of each row and reports exceptions through ErrorWrapper.
     */
    public boolean matchesAnyVarpLow(ValueReader reader, byte ctx) {
        try {
            if (null != varpRanges) {
                for (int i = 0; i < varpRanges.length; i++) {
                    // The varp loop runs to completion before any varbit row is read.
                    if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) 26), (short) 7249) >= varpRanges[i][1]) {
                        return true;
                    }
                }
            }
            if (varbitRanges != null) {
                for (int i = 0; i < varbitRanges.length; i++) {
                    if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 2095843564) >= varbitRanges[i][1]) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.c(" + ')');
        }
    }

    /**
     * Same test as checkVarpAt. ctx selects the varpIds entry.
     */
    public boolean checkVarpIndex(ValueReader reader, int ctx) {
        if (null != varpIds && ctx >= 0 && ctx < varpIds.length) {
            int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[ctx], (byte) -8), (short) 31067);
            if (value < minValues[ctx] || value > maxValues[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Resolves childIds[ctx] through rules.getRule and returns whether that record matches at
     * least one of its own column-2 rows. It returns false for a null array or an out-of-range
     * index.
     */
    public boolean checkSubRuleAt(ValueReader reader, int ctx) {
        if (childIds != null && ctx >= 0 && ctx < childIds.length) {
            if (!rules.getRule(childIds[ctx], 2124961664).matchesAnyVarpAt(reader, 1896474331)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same child test as checkSubRuleAt. Any exception propagates unwrapped.
     */
    public boolean checkSubRuleAt2(ValueReader reader, int ctx) {
        if (childIds != null && ctx >= 0 && ctx < childIds.length) {
            if (!rules.getRule(childIds[ctx], 2057377097).matchesAnyVarpAt(reader, 97919982)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same child test as checkSubRuleAt and checkSubRuleAt2.
     */
    public boolean checkSubRuleAt3(ValueReader reader, int ctx) {
        if (childIds != null && ctx >= 0 && ctx < childIds.length) {
            if (!rules.getRule(childIds[ctx], 1861534023).matchesAnyVarpAt(reader, 625030051)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Like checkSubRuleAt, but exceptions from getRule or the child check are rethrown through
     * ErrorWrapper.
     */
    public boolean checkSubRuleChecked(ValueReader reader, int idx, int ctx) {
        try {
            if (childIds != null && idx >= 0 && idx < childIds.length) {
                if (!rules.getRule(childIds[idx], 1929684177).matchesAnyVarpAt(reader, -617594949)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.r(" + ')');
        }
    }

    /**
     * Package-private, so records are created within this package and then filled by a read loop.
     * Fields not set here keep Java defaults: arrays, strings, entries and rules are null, and
     * threshold is 0. With threshold 0, the base test passes for any score of 0 or more.
     */
    SpriteRef() {
        try {
            this.priority = 0;
            this.groupId = 0;
            this.hidden = false;
            // Matches what opcode 17 would store for a decoded -1.
            this.depth = 727322983;
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.<init>(" + ')');
        }
    }

    /**
     * Single varp entry check at index ctx, unwrapped. It returns false when varpIds is null.
     */
    public boolean checkVarpIndexB(ValueReader reader, int ctx) {
        if (null != varpIds && ctx >= 0 && ctx < varpIds.length) {
            int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[ctx], (byte) 44), (short) 699);
            if (value < minValues[ctx] || value > maxValues[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Single varbit entry check at index ctx, unwrapped, using the same inclusive bounds as the
     * full checks.
     */
    public boolean checkVarbitIndex(ValueReader reader, int ctx) {
        if (null != varbitIds && ctx >= 0 && ctx < varbitIds.length) {
            int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[ctx], 1311857793), 2020279671);
            if (value < minBits[ctx] || value > maxBits[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses column 1, not column 2, as its bound for both kinds of row.
     */
    public boolean matchesAnyVarpHigh(ValueReader reader) {
        if (null != varpRanges) {
            for (int i = 0; i < varpRanges.length; i++) {
                if (reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpRanges[i][0], (byte) 19), (short) 31914) >= varpRanges[i][1]) {
                    return true;
                }
            }

        }
        if (varbitRanges != null) {
            for (int i = 0; i < varbitRanges.length; i++) {
                if (reader.readKeyIndex(((RenderSource)reader).getGroup(varbitRanges[i][0], 1311857793), 2029834869) >= varbitRanges[i][1]) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * Unwrapped ordered full check: threshold, stats, children, varp ranges, then varbit ranges.
     * The first failure ends it.
     */
    public boolean meetsAllRequirementsC(ValueReader reader) {
        if (rules.scoreOf(reader, -1200967799) < -409070779 * threshold) {
            return false;
        }

        if (statRanges != null) {
            for (int i = 0; i < statRanges.length; i++) {
                if (((IndexMapper)reader).mapIndex(statRanges[i][0], (byte) 57) < statRanges[i][1]) {
                    return false;
                }
            }
        }

        if (null != childIds) {
            for (int i = 0; i < childIds.length; i++) {
                if (!rules.getRule(childIds[i], 1984255501).matchesAnyVarpAt(reader, -2030414692)) {
                    return false;
                }
            }
        }

        if (varpIds != null) {
            for (int i = 0; i < varpIds.length; i++) {
                int value = reader.getEntryFlags(((RenderSource)reader).createEntry(Key.primaryKey, varpIds[i], (byte) 21), (short) 5899);
                if (value < minValues[i] || value > maxValues[i]) {
                    return false;
                }
            }
        }

        if (varbitIds != null) {
            for (int i = 0; i < varbitIds.length; i++) {
                int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[i], 1311857793), 2041202105);
                if (value < minBits[i] || value > maxBits[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Same single varbit test as checkVarbitIndex.
     */
    public boolean checkVarbitIndexB(ValueReader reader, int ctx) {
        if (null != varbitIds && ctx >= 0 && ctx < varbitIds.length) {
            int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[ctx], 1311857793), 2016536421);
            if (value < minBits[ctx] || value > maxBits[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same single varbit test as checkVarbitIndex and checkVarbitIndexB.
     */
    public boolean checkVarbitIndexC(ValueReader reader, int ctx) {
        if (null != varbitIds && ctx >= 0 && ctx < varbitIds.length) {
            int value = reader.readKeyIndex(((RenderSource)reader).getGroup(varbitIds[ctx], 1311857793), 2028683204);
            if (value < minBits[ctx] || value > maxBits[ctx]) {
                return false;
            }
            else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Picks secondaryQueue when script.dirty is set and primaryQueue otherwise. It then passes
     * that frame's current and nodeList, together with the script, to
     * LookupTables.resetAndRefresh. It reads no SpriteRef state.
     */
    static final void executeScript(ScriptState script, byte unused) {
        try {
            ScriptFrame frame;
            if (script.dirty) {
                frame = script.secondaryQueue;
            } else {
                frame = script.primaryQueue;
            }

            // A null script or a null chosen frame throws NullPointerException, which is rethrown
            // through ErrorWrapper.
            LookupTables.resetAndRefresh(frame.current, frame.nodeList, script, (byte) 10);
        } catch (RuntimeException t) {
            throw ErrorWrapper.wrap(t, "uq.ef(" + ')');
        }
    }

}

/*
 * Reads a packed tone description from a ByteBuffer2 in the constructor and turns its header bits
 * into rate, looping and reverse flags, a clamped envelope table, a shape and a phase offset. It
 * then builds a Tile through Actor2.createTile and keeps it as mixer. The shape selects a preset
 * of waveform, frequency and two volume values, which the setters can overwrite; renderSample
 * derives a gain from the waveform and a sample position, pushes an alpha to mixer and advances
 * it. The static methods are script and movement handlers that share ScriptState's stacks by
 * moving size or cursor and reading or writing slots, while moveTowardTarget steps an Actor along
 * its path one call at a time. Each wrapped method rethrows any RuntimeException through
 * ErrorWrapper with a fixed tag.
 */
package unnamed;

public class SynthTone {

    /**
     * Several constants share a value (TYPE_TWO and TYPE_TWO_B are both 2, and likewise for three,
     * four and five), so one switch cannot use both members of such a pair as separate case
     * labels.
     */
    public static final int TYPE_ZERO = 0;

    static final int TYPE_ONE = 1;

    static final int TYPE_TWO = 2;
    static final int TYPE_TWO_B = 2;
    static final int TYPE_THREE_B = 3;

    static final int TYPE_THREE = 3;

    static final int TYPE_FOUR = 4;
    static final int TYPE_FOUR_B = 4;
    static final int TYPE_FIVE = 5;
    static final int TYPE_FIVE_B = 5;
    static final int TYPE_SIX = 6;
    static final int TYPE_SEVEN = 7;
    static final int TYPE_EIGHT = 8;
    static final int TYPE_NINE = 9;
    static final int TYPE_TEN = 10;
    static final int TYPE_ELEVEN = 11;
    static final int TYPE_TWELVE = 12;
    static final int TYPE_THIRTEEN = 13;
    static final int TYPE_FOURTEEN = 14;
    static final int TYPE_FIFTEEN = 15;
    static final int TYPE_SIXTEEN = 16;
    public static ComponentEnv sharedSource;
    /**
     * frequency, waveform, volumeStart and volumeEnd are written and read through fixed multiplier
     * constants throughout this class; any new assignment or comparison has to use that same form,
     * as applyShape and the setters do.
     */
    int frequency;
    int duration;
    int phaseOffset;
    /**
     * Each entry packs a start index in the high byte and a length in the low byte, kept so that
     * start plus length never exceeds the table length.
     */
    short[] envelopeTable;
    /**
     * After construction the read value holds only the low three bits of the header byte, so it
     * lies in 0..7.
     */
    public int rate;
    /**
     * Set from bit 0x08 of the header byte.
     */
    boolean looping;
    /**
     * Set from bit 0x10 of the header byte.
     */
    boolean reverse;
    int waveform;
    int volumeStart;
    int volumeEnd;
    /**
     * The read value is the low five bits of the byte read after the palette index, so 0..31; 31
     * means no preset is applied during construction.
     */
    public int shape;
    /**
     * The constructor sets it through loadModel; renderSample and renderSampleChecked dereference
     * it, and loadModel, applyModel or replaceModel each replace it with a new tile.
     */
    public Tile mixer;
    /**
     * Shape value for which the constructor skips applyShape.
     */
    public static final int TYPE_THIRTYONE = 31;

    /**
     * Fills the shared SoundTables.waveTable that waveform 3 of renderSample indexes by phase; the
     * arguments are passed as they stand.
     */
    static void initTables() {
        SoundTables.waveTable = CacheEntry2.buildHeightMap(2048, 35, 8, 8, 4, 0.4F, true, -577790413);
    }

    /**
     * Builds a tile from the five ints at scale 1.0F and makes it the new mixer; if createTile
     * throws, the exception is rethrown wrapped and mixer keeps its previous value.
     */
    void loadModel(Actor2 target, int first, int second, int third, int fourth, int fifth, byte flag) {
        try {
            mixer = target.createTile(first, second, third, fourth, fifth, 1.0F);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.p(" + ')');
        }
    }

    /**
     * Does the same as loadModel without the exception wrapping.
     */
    void applyModel(Actor2 target, int first, int second, int third, int fourth, int fifth) {
        mixer = target.createTile(first, second, third, fourth, fifth, 1.0F);
    }

    /**
     * Reads buf in a fixed order: header byte, three offsets, envelope count and entries, palette
     * index, shape byte, then duration. Changing that order shifts every later read. The scale
     * argument left-shifts each offset, and depth sizes sampleCount.
     */
    public SynthTone(Actor2 target, int depth, ByteBuffer2 buf, int scale) {
        try {
            duration = 1032357629;
            // The table is static and shared, so ScriptOpHandler.initNoise is called only while it
            // is still null and later constructions skip it.
            if (SoundTables.waveTable == null) {
                ScriptOpHandler.initNoise(510870363);
            }
            // The header byte carries flags in bits 3 and 4 and the rate in bits 0 to 2; for
            // example 0x1D gives looping true (0x08), reverse true (0x10) and rate 5.
            rate = buf.readUnsignedByte((byte) -41) * -208570493;
            looping = (rate * 1811599147 & 8) != 0;
            reverse = (rate * 1811599147 & 16) != 0;
            // The rate is stored again from the low three bits alone, dropping the flag bits just
            // decoded.
            rate = -208570493 * (rate * 1811599147 & 7);
            // Each offset is an unsigned short shifted left by scale, so scale 2 turns 300 into
            // 1200.
            int offsetA = buf.readUnsignedShort((byte) 24) << scale;
            int offsetB = buf.readUnsignedShort((byte) 116) << scale;
            int offsetC = buf.readUnsignedShort((byte) 29) << scale;
            int envelopeCount = buf.readUnsignedByte((byte) -18);
            // A count of n yields 2n+1 entries, so a count of 3 makes seven shorts to read.
            int envelopeLength = 1 + 2 * envelopeCount;
            envelopeTable = new short[envelopeLength];
            for (int index = 0; index < envelopeTable.length; index++) {
                short entry = (short) buf.readUnsignedShort((byte) 99);
                // high byte is the start index, low byte the length; both clamped to the table
                int start = (entry & 65535) >>> 8;
                int length = entry & 255;
                // With 5 entries, raw 0x0704 has start 7, which is clamped to 4; its length 4 is
                // then cut to 5 - 4 = 1, so 0x0401 is stored.
                if (start >= envelopeLength) {
                    start = envelopeLength - 1;
                }
                if (length > envelopeLength - start) {
                    length = envelopeLength - start;
                }
                envelopeTable[index] = (short) (start << 8 | length);
            }
            // The first term is half of 2^depth: depth 3 with a count of 2 gives 4 + 16 = 20,
            // while depth 0 gives 0 for the first term because 1 >> 1 is 0.
            int sampleCount = (1 << depth >> 1) + (envelopeCount << depth);
            int palette;
            // With a direct palette the unsigned short indexes it as is; otherwise the value goes
            // through CachedArchive.mixColor and is masked to 16 bits, which keeps the
            // gammaPalette index non-negative.
            if (null != ColourUtils.palette) {
                palette = ColourUtils.palette[buf.readUnsignedShort((byte) 109)];
            } else {
                palette = ColourUtils.gammaPalette[CachedArchive.mixColor(buf.readUnsignedShort((byte) 104), -1673168926) & '\uffff'];
            }
            int packed = buf.readUnsignedByte((byte) 7);
            // The low five bits pick the shape, and the top three bits shifted left by 3 give a
            // phase offset of 0, 256 and so on up to 1792; for example 0xE5 gives shape 5 and
            // offset 1792, one of eight starting points in the 2048-step cycle.
            shape = (packed & 31) * 1259939253;
            phaseOffset = ((packed & 224) << 3) * -590171499;
            // For shape 31 the waveform, frequency and volume fields keep their default zero until
            // a setter runs.
            if (31 != -1682939747 * shape) {
                applyShape((byte) 0);
            }
            // Replaces the value assigned on entry with the signed short read last from buf.
            duration = buf.readShortSignedC(1608292127) * -1032357629;
            // offsetC is passed before offsetB, so createTile receives the offsets in A, C, B
            // order.
            loadModel(target, offsetA, offsetC, offsetB, sampleCount, palette, (byte) 59);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.<init>(" + ')');
        }
    }

    /**
     * Parameters arrive as waveform, frequency, volumeEnd, volumeStart, so callers pass the end
     * volume before the start. Each value is stored through its field's multiplier and overwrites
     * any shape preset.
     */
    public void setEnvelope(int waveform, int frequency, int volumeEnd, int volumeStart, byte flag) {
        try {
            this.waveform = waveform * -1759190217;
            this.volumeStart = volumeStart * -627154031;
            this.volumeEnd = 1622760557 * volumeEnd;
            this.frequency = frequency * 1151933161;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.s(" + ')');
        }
    }

    /**
     * Maps the shape's read value to a preset for all four tone fields; every branch writes all
     * four, so nothing from an earlier preset or setter survives. Pairs 2/3, 4/5, 6/7, 8/9, 10/11
     * and 12/13 differ only in frequency, and values outside 2..16, including 31, fall to the
     * default.
     */
    void applyShape(byte flag) {
        try {
            switch (-1682939747 * shape) {
                case 2:
                    waveform = -1759190217;
                    volumeStart = 0;
                    volumeEnd = -891066368;

                    frequency = 1222068224;
                    break;
                case 3:
                    waveform = -1759190217;
                    volumeStart = 0;
                    volumeEnd = -891066368;
                    frequency = -1850830848;
                    break;
                case 4:
                    waveform = 1553173724;
                    volumeStart = 0;
                    volumeEnd = -891066368;
                    frequency = 1222068224;
                    break;
                case 5:
                    waveform = 1553173724;
                    volumeStart = 0;
                    volumeEnd = -891066368;
                    frequency = 593305600;
                    break;
                case 6:
                    waveform = -982603355;
                    volumeStart = 401724672;
                    volumeEnd = 739591936;
                    frequency = 1222068224;
                    break;
                case 7:
                    waveform = -982603355;
                    volumeStart = 401724672;
                    volumeEnd = 739591936;
                    frequency = -1850830848;
                    break;
                case 8:
                    waveform = -982603355;
                    volumeStart = 2039366656;
                    volumeEnd = -445533184;
                    frequency = 1222068224;
                    break;
                case 9:
                    waveform = -982603355;
                    volumeStart = 2039366656;
                    volumeEnd = -445533184;
                    frequency = -1850830848;
                    break;
                case 10:
                    waveform = -982603355;
                    volumeStart = -1235917312;
                    volumeEnd = 1924717056;
                    frequency = 1222068224;
                    break;
                case 11:
                    waveform = -982603355;
                    volumeStart = -1235917312;
                    volumeEnd = 1924717056;
                    frequency = -1850830848;
                    break;
                case 12:
                    waveform = 776586862;
                    volumeStart = 0;
                    volumeEnd = -891066368;
                    frequency = 1222068224;
                    break;
                case 13:
                    waveform = 776586862;
                    volumeStart = 0;
                    volumeEnd = -891066368;
                    frequency = 593305600;
                    break;
                case 14:
                    waveform = -1759190217;
                    volumeStart = 401724672;
                    volumeEnd = 739591936;
                    frequency = 1222068224;
                    break;
                case 15:
                    waveform = -1759190217;
                    volumeStart = -1235917312;
                    volumeEnd = 1924717056;
                    frequency = -1850830848;
                    break;
                case 16:
                    waveform = -1759190217;
                    volumeStart = 1421408000;
                    volumeEnd = -1185125120;

                    frequency = 593305600;
                    break;
                default:
                    volumeStart = 0;
                    waveform = 0;
                    volumeEnd = -891066368;

                    frequency = 1222068224;
                    break;
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.i(" + ')');
        }
    }

    void replaceModel(Actor2 target, int first, int second, int third, int fourth, int fifth) {
        mixer = target.createTile(first, second, third, fourth, fifth, 1.0F);
    }

    /**
     * Same assignments and parameter order as setEnvelope without the exception wrapping;
     * setBounds, setLimits and setSpan do the same.
     */
    public void setRange(int waveform, int frequency, int volumeEnd, int volumeStart) {
        this.waveform = waveform * -1759190217;
        this.volumeStart = volumeStart * -627154031;
        this.volumeEnd = 1622760557 * volumeEnd;
        this.frequency = frequency * 1151933161;
    }

    public void setBounds(int waveform, int frequency, int volumeEnd, int volumeStart) {
        this.waveform = waveform * -1759190217;
        this.volumeStart = volumeStart * -627154031;
        this.volumeEnd = 1622760557 * volumeEnd;
        this.frequency = frequency * 1151933161;
    }

    public void setLimits(int waveform, int frequency, int volumeEnd, int volumeStart) {
        this.waveform = waveform * -1759190217;
        this.volumeStart = volumeStart * -627154031;
        this.volumeEnd = 1622760557 * volumeEnd;
        this.frequency = frequency * 1151933161;
    }

    public void setSpan(int waveform, int frequency, int volumeEnd, int volumeStart) {
        this.waveform = waveform * -1759190217;
        this.volumeStart = volumeStart * -627154031;
        this.volumeEnd = 1622760557 * volumeEnd;
        this.frequency = frequency * 1151933161;
    }

    /**
     * Same table as applyShape without the exception wrapping, and resetShapeFallback repeats it a
     * third time, so a changed preset must be changed in all three switches to keep them in step.
     */
    void resetShape() {
        switch (-1682939747 * shape) {
            case 2:
                waveform = -1759190217;
                volumeStart = 0;
                volumeEnd = -891066368;

                frequency = 1222068224;
                break;
            case 3:
                waveform = -1759190217;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = -1850830848;
                break;
            case 4:
                waveform = 1553173724;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 1222068224;
                break;
            case 5:
                waveform = 1553173724;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 593305600;
                break;
            case 6:
                waveform = -982603355;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = 1222068224;
                break;
            case 7:
                waveform = -982603355;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = -1850830848;
                break;
            case 8:
                waveform = -982603355;
                volumeStart = 2039366656;
                volumeEnd = -445533184;
                frequency = 1222068224;
                break;
            case 9:
                waveform = -982603355;
                volumeStart = 2039366656;
                volumeEnd = -445533184;
                frequency = -1850830848;
                break;
            case 10:
                waveform = -982603355;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = 1222068224;
                break;
            case 11:
                waveform = -982603355;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = -1850830848;
                break;
            case 12:
                waveform = 776586862;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 1222068224;
                break;
            case 13:
                waveform = 776586862;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 593305600;
                break;
            case 14:
                waveform = -1759190217;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = 1222068224;
                break;
            case 15:
                waveform = -1759190217;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = -1850830848;
                break;
            case 16:
                waveform = -1759190217;
                volumeStart = 1421408000;
                volumeEnd = -1185125120;

                frequency = 593305600;
                break;
            default:
                volumeStart = 0;
                waveform = 0;
                volumeEnd = -891066368;

                frequency = 1222068224;
                break;
        }
    }

    /**
     * Third copy of the shape preset table; see resetShape.
     */
    void resetShapeFallback() {
        switch (-1682939747 * shape) {
            case 2:
                waveform = -1759190217;
                volumeStart = 0;
                volumeEnd = -891066368;

                frequency = 1222068224;
                break;
            case 3:
                waveform = -1759190217;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = -1850830848;
                break;
            case 4:
                waveform = 1553173724;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 1222068224;
                break;
            case 5:
                waveform = 1553173724;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 593305600;
                break;
            case 6:
                waveform = -982603355;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = 1222068224;
                break;
            case 7:
                waveform = -982603355;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = -1850830848;
                break;
            case 8:
                waveform = -982603355;
                volumeStart = 2039366656;
                volumeEnd = -445533184;
                frequency = 1222068224;
                break;
            case 9:
                waveform = -982603355;
                volumeStart = 2039366656;
                volumeEnd = -445533184;
                frequency = -1850830848;
                break;
            case 10:
                waveform = -982603355;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = 1222068224;
                break;
            case 11:
                waveform = -982603355;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = -1850830848;
                break;
            case 12:
                waveform = 776586862;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 1222068224;
                break;
            case 13:
                waveform = 776586862;
                volumeStart = 0;
                volumeEnd = -891066368;
                frequency = 593305600;
                break;
            case 14:
                waveform = -1759190217;
                volumeStart = 401724672;
                volumeEnd = 739591936;
                frequency = 1222068224;
                break;
            case 15:
                waveform = -1759190217;
                volumeStart = -1235917312;
                volumeEnd = 1924717056;
                frequency = -1850830848;
                break;
            case 16:
                waveform = -1759190217;
                volumeStart = 1421408000;
                volumeEnd = -1185125120;

                frequency = 593305600;
                break;
            default:
                volumeStart = 0;
                waveform = 0;
                volumeEnd = -891066368;

                frequency = 1222068224;
                break;
        }
    }

    /**
     * When idle, gain is the full 2048 whatever the waveform; otherwise a phase built from the
     * sample index, frequency and phaseOffset picks a point on the selected curve.
     */
    void renderSample(int sample, boolean idle) {
        int gain;
        if (!idle) {
            // phase wraps within a 2048-step cycle
            int phase = sample * (frequency * 1536646489) / 50 + phaseOffset * 696748221 & 2047;
            // Read values 1 to 5 select a curve, and any other value gives a flat full gain.
            switch (waveform * -355974521) {
                case 1:
                    gain = 1024 + (SineTable.SIN_TABLE[phase << 3] >> 4);
                    break;
                case 2:
                    // Ramp: gain equals phase, 0..2047.
                    gain = phase;
                    break;
                case 3:
                    gain = SoundTables.waveTable[phase] >> 1;
                    break;
                case 4:
                    // Square: 0 for a phase below 1024 and 2048 from 1024 on.
                    gain = phase >> 10 << 11;
                    break;
                case 5:
                    // Triangle: phases 512 and 1536 both give 1024, and phase 1024 peaks at 2048.
                    gain = (phase < 1024 ? phase : 2048 - phase) << 1;
                    break;
                default:
                    gain = 2048;
                    break;
            }
        } else {
            gain = 2048;
        }
        // Alpha is (start + end * gain / 2048) / 2048 using the read volume values: start 512, end
        // 1024 and gain 1024 give (512 + 512) / 2048 = 0.5, gain 0 gives start alone, and gain
        // 2048 gives start plus end.
        mixer.setAlphaWithFlag((357875057 * volumeStart + (gain * (1539378533 * volumeEnd) >> 11)) / 2048.0F, (byte) -11);
        mixer.advance(-1803829147);
    }

    /**
     * Same computation as renderSample, with a different flag byte to setAlphaWithFlag and
     * RuntimeExceptions wrapped.
     */
    void renderSampleChecked(int sample, boolean idle, byte flag) {
        try {
            int gain;
            if (!idle) {
                int phase = sample * (frequency * 1536646489) / 50 + phaseOffset * 696748221 & 2047;
                switch (waveform * -355974521) {
                    case 1:
                        gain = 1024 + (SineTable.SIN_TABLE[phase << 3] >> 4);
                        break;
                    case 2:
                        gain = phase;
                        break;
                    case 3:
                        gain = SoundTables.waveTable[phase] >> 1;
                        break;
                    case 4:
                        gain = phase >> 10 << 11;
                        break;
                    case 5:
                        gain = (phase < 1024 ? phase : 2048 - phase) << 1;
                        break;
                    default:
                        gain = 2048;
                        break;
                }
            } else {
                gain = 2048;
            }
            mixer.setAlphaWithFlag((357875057 * volumeStart + (gain * (1539378533 * volumeEnd) >> 11)) / 2048.0F, (byte) -31);
            mixer.advance(-1803829147);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.q(" + ')');
        }
    }

    /**
     * Moves size back and reads three consecutive slots upward from the new size into wallOffset,
     * heightDz and countDn in that order, then marks the frame for redraw.
     */
    static final void loadPositionFrame(ComponentFrame frame, FrameContext context, ScriptState state, int ignored) {
        try {
            state.size -= 1159615465;
            frame.wallOffset = state.indices[1560878347 * state.size] * -1623830615;
            frame.heightDz = state.indices[state.size * 1560878347 + 1] * -2031331789;
            frame.countDn = 1006679881 * state.indices[state.size * 1560878347 + 2];
            FrameUpdater.markRedraw(frame, (byte) -98);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.ew(" + ')');
        }
    }

    static final void renderActor(ScriptState state, int ignored) {
        try {
            // A dirty state routes to secondaryQueue, otherwise to primaryQueue; only that queue's
            // current node and node list reach execSetTile.
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            TileScene.execSetTile(region.current, region.nodeList, state, 2139797109);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.gz(" + ')');
        }
    }

    static final void callScriptMethod(ScriptState state, int ignored) {
        try {
            // Java evaluates arguments left to right, so cursor is adjusted and the string read
            // before size is adjusted and the int read. A slot holding something other than a
            // String throws ClassCastException, which is wrapped.
            FileStore.sendNamedRequest((String) state.values[(state.cursor -= 156841511) * 217504151], state.indices[(state.size -= -1045117277) * 1560878347], 534061113);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.xt(" + ')');
        }
    }

    static final void pushNpcField(ScriptState state, int ignored) {
        try {
            // Pops the index of the client.headerSlots entry whose spread is then written back to
            // the stack; an index outside that array throws, and the exception is wrapped.
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            // The two size adjustments use equal and opposite constants, so size ends where it
            // started. An empty slot in client.players throws NullPointerException, which is rethrown
            // wrapped.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (1673192871 * client.headerSlots[index].spread);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.aau(" + ')');
        }
    }

    static final void resetCache(ScriptState state, byte flag) {
        try {
            // Delegates entirely to PlayerState.resetCounter with its fixed argument.
            PlayerState.resetCounter(640890628);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.alk(" + ')');
        }
    }

    public static void clearStaticRefs(int ignored) {
        try {
            // Nulls ten static references held by other classes; code reading any of them
            // afterwards sees null until it is assigned again.
            SlotTable.colorSpace = null;
            TileType.cachedTable = null;
            ActionController.mapCache = null;
            ResourceSlotTask.cachedTexture = null;
            ResourceLoader.sharedCache = null;
            CachedArchive.ColorSpace_shared = null;
            ParamUtil.modelCache = null;
            ColorBlend.cornerSprite = null;
            CacheIndexLoader.sharedBuffer = null;
            SessionState.pendingLoad = null;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.ay(" + ')');
        }
    }

    static final void pushMemberCheck(ScriptState state, int ignored) {
        try {
            // Pushes 1 only when the preferences flag is allowed and the renderer is available,
            // otherwise 0; isAvailable is not called when the flag check already fails.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.settings.isFlagAllowed(2076108830) && Config.renderer.isAvailable() ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.aty(" + ')');
        }
    }

    /**
     * Runs one movement tick toward pathX and pathY at index combatTimer - 1. Every normal exit
     * resets ChannelType.pendingUpdates and sets StateHolder.jobRound, so callers can read both
     * after any call.
     */
    static final void moveTowardTarget(Actor actor, boolean instant, int ignored) {
        try {
            ScriptCall definition = actor.getDefinition((byte) 91);
            // The read combatTimer counts the waypoints left; at zero, updateFlags is cleared and
            // the position is left untouched.
            if (0 == actor.combatTimer * 181740057) {
                actor.updateFlags = 0;
                StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
                ChannelType.pendingUpdates = 0;
                return;
            }
            // A running animation that is not waiting can block the tick: with a positive
            // hitCounter its sequence's widthOverride decides, otherwise heightOverride, and a
            // zero blocks.
            if (actor.animator.isActive((byte) 0) && !actor.animator.hasWait(1379588818)) {
                DefinitionDecoder2 info = actor.animator.getSequence((byte) -89);
                if (-2043168735 * actor.hitCounter > 0 && 0 == info.widthOverride * 1083243941) {
                    // Blocked ticks change updateFlags by the opposite of the adjustment made
                    // further down when a step is forced to 32.
                    actor.updateFlags -= 1939919769;
                    StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
                    ChannelType.pendingUpdates = 0;
                    return;
                }
                if (actor.hitCounter * -2043168735 <= 0 && 0 == info.heightOverride * -1842033785) {
                    actor.updateFlags -= 1939919769;
                    StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
                    ChannelType.pendingUpdates = 0;
                    return;
                }
            }
            // The same two checks run for each action slot whose state is not -1, whose stream is
            // waiting, and whose model is clipped with a version other than -1; the first slot
            // that blocks ends the tick.
            for (int slot = 0; slot < actor.actionSlots.length; slot++) {
                if (-1 != -1866548837 * actor.actionSlots[slot].state && actor.actionSlots[slot].stream.hasWait(473016450)) {
                    ModelDef model = TextNode.screen.getKeyed(actor.actionSlots[slot].state * -1866548837, -282911691);
                    if (model.clipped && -1896213441 * model.version != -1) {
                        DefinitionDecoder2 info = ClientFlags.sharedRuntime.lookupDefinition(model.version * -1896213441, -787607640);
                        if (-2043168735 * actor.hitCounter > 0 && 0 == 1083243941 * info.widthOverride) {
                            actor.updateFlags -= 1939919769;
                            StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
                            ChannelType.pendingUpdates = 0;
                            return;
                        }
                        if (-2043168735 * actor.hitCounter <= 0 && 0 == info.heightOverride * -1842033785) {
                            actor.updateFlags -= 1939919769;
                            StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
                            ChannelType.pendingUpdates = 0;
                            return;
                        }
                    }
                }
            }
            // The copy obtained here is handed back with release at each normal exit below, so any
            // return added after this point must also call release.
            Vector3 position = Vector3.obtainCopy(actor.getPlacement().position);
            int curX = (int) position.x;
            int curY = (int) position.z;
            // Tile coordinates become world units of 512 per tile plus 256 per unit of
            // getTileSizeAt; path x 10 with size 1 gives 5120 + 256 = 5376.
            int goalX = actor.pathX[actor.combatTimer * 181740057 - 1] * 512 + actor.getTileSizeAt(-447176694) * 256;
            int goalY = 512 * actor.pathY[actor.combatTimer * 181740057 - 1] + actor.getTileSizeAt(-447176694) * 256;
            // Headings are chosen by direction to the goal: 0 when only y must fall, 8192 when
            // only y must rise, 12288 for higher x only, 4096 for lower x only, and the values
            // between for diagonals; no turn is issued when already on the goal.
            if (curX < goalX) {
                if (curY < goalY) {
                    actor.turnTowardTarget(10240, (short) 8192);
                } else if (curY > goalY) {
                    actor.turnTowardTarget(14336, (short) 8192);
                } else {
                    actor.turnTowardTarget(12288, (short) 8192);
                }
            } else if (curX > goalX) {
                if (curY < goalY) {
                    actor.turnTowardTarget(6144, (short) 8192);
                } else if (curY > goalY) {
                    actor.turnTowardTarget(2048, (short) 8192);
                } else {
                    actor.turnTowardTarget(4096, (short) 8192);
                }
            } else if (curY < goalY) {
                actor.turnTowardTarget(8192, (short) 8192);
            } else if (curY > goalY) {
                actor.turnTowardTarget(0 , (short) 8192);
            }
            // A per-waypoint byte that is compared with IntSource.RUN and CRAWL below and becomes
            // jobRound when the step stays under 32.
            byte flag = actor.slotFlags[actor.combatTimer * 181740057 - 1];
            // too far from the next waypoint: snap straight to it
            if (!instant && (goalX - curX > 1024 || goalX - curX < -1024 || goalY - curY > 1024 || goalY - curY < -1024)) {
                // More than 1024 units on either axis triggers the jump; calls with instant set
                // never jump and always take the stepping path.
                actor.setPosition(new Vector3(goalX, position.y, goalY));
                actor.setFacing(-1975006913 * actor.targetHeading, false, -2138278552);
                // The jump consumes the waypoint the same way a normal arrival does, decrementing
                // the timer and, when positive, hitCounter.
                actor.combatTimer -= -729867735;
                if (actor.hitCounter * -2043168735 > 0) {
                    actor.hitCounter -= -1788490783;
                }
                StateHolder.jobRound = 1542500217 * IntSource.defaultSource.value;
                ChannelType.pendingUpdates = 0;
                position.release();
                return;
            }
            // Later rules override earlier ones, so the step of 8 for an unfinished turn is
            // replaced by 32 when more than three waypoints remain.
            int step = 16;
            boolean canMove = true;
            // Only EntityContext actors can have movement disabled by their tracker, and disabled
            // ones reach steps of 24 and 32 one waypoint sooner.
            if (actor instanceof EntityContext) {
                canMove = ((EntityContext) actor).movementTracker.enabled;
            }
            if (canMove) {
                if (0 != -1975006913 * actor.targetHeading - -230558303 * actor.turnHeading.position && -1 == actor.walkSequence * -1321354639 && 907980063 * actor.turnTarget != 0) {
                    step = 8;
                }
                if (!instant && actor.combatTimer * 181740057 > 2) {
                    step = 24;
                }
                if (!instant && 181740057 * actor.combatTimer > 3) {
                    step = 32;
                }
            } else {
                if (!instant && actor.combatTimer * 181740057 > 1) {
                    step = 24;
                }
                if (!instant && 181740057 * actor.combatTimer > 2) {
                    step = 32;
                }
            }
            // A positive updateFlags with more than one waypoint left forces a step of 32 whatever
            // the earlier rules chose, and adjusts updateFlags.
            if (953626455 * actor.updateFlags > 0 && 181740057 * actor.combatTimer > 1) {
                step = 32;
                actor.updateFlags -= -1939919769;
            }
            // RUN doubles and CRAWL halves the step: 16 becomes 32 or 8, and a running 32 becomes
            // 64.
            if (IntSource.RUN.value == flag) {
                step <<= 1;
            } else if (flag == IntSource.CRAWL.value) {
                step >>= 1;
            }
            // With a sizeScale other than -1, moveCounter acts as a speed in units of 1/512 of a
            // step. It changes by a sizeScale-derived amount toward limit, and the final step is
            // moveCounter >> 9, so limit 8192 for step 16 caps the result at 16.
            if (-1 != definition.sizeScale * 947482687) {
                int limit = step << 9;
                // On the last waypoint the speed is weighed against the remaining distance, also
                // scaled by 512. A speed too high for that distance is halved; one whose square
                // exceeds twice the distance decelerates; otherwise it accelerates toward limit.
                if (actor.combatTimer * 181740057 == 1) {
                    int speedSq = actor.moveCounter * 252450279 * (actor.moveCounter * 252450279);
                    int dxAbs = ((int) position.x > goalX ? (int) position.x - goalX : goalX - (int) position.x) << 9;
                    int dyAbs = ((int) position.z > goalY ? (int) position.z - goalY : goalY - (int) position.z) << 9;
                    int maxAbs = dxAbs > dyAbs ? dxAbs : dyAbs;
                    if (speedSq > maxAbs * (definition.sizeScale * 1894965374)) {
                        actor.moveCounter = 252450279 * actor.moveCounter / 2 * 989867479;
                    } else if (speedSq / 2 > maxAbs) {
                        actor.moveCounter -= definition.sizeScale * 1270372329;
                        if (actor.moveCounter * 252450279 < 0) {
                            actor.moveCounter = 0;
                        }
                    } else if (actor.moveCounter * 252450279 < limit) {
                        actor.moveCounter += 1270372329 * definition.sizeScale;
                        if (actor.moveCounter * 252450279 > limit) {
                            actor.moveCounter = 989867479 * limit;
                        }
                    }
                } else if (actor.moveCounter * 252450279 < limit) {
                    actor.moveCounter += 1270372329 * definition.sizeScale;
                    if (252450279 * actor.moveCounter > limit) {
                        actor.moveCounter = 989867479 * limit;
                    }
                } else if (252450279 * actor.moveCounter > 0) {
                    actor.moveCounter -= definition.sizeScale * 1270372329;
                    if (actor.moveCounter * 252450279 < 0) {
                        actor.moveCounter = 0;
                    }
                }
                step = actor.moveCounter * 252450279 >> 9;
                // A speed under 512 would give a step of 0, so the floor of 1 keeps the actor
                // moving.
                if (step < 1) {
                    step = 1;
                }
            }
            // pendingUpdates collects direction bits for this tick: 4 for +x, 8 for -x, 1 for +z
            // and 2 for -z, so a +x,+z diagonal gives 5. Each bit is ORed into the read value and
            // stored back through the multipliers.
            ChannelType.pendingUpdates = 0;
            if (goalX == curX && goalY == curY) {
                StateHolder.jobRound = IntSource.defaultSource.value * 1542500217;
            } else {
                if (curX < goalX) {
                    position.x += (float) step;
                    ChannelType.pendingUpdates = 530043727 * (ChannelType.pendingUpdates * -1009687633 | 4);
                    // Overshoot is clamped, so a step of 32 with 20 units left lands exactly on
                    // the goal.
                    if (position.x > goalX) {
                        position.x = goalX;
                    }
                } else if (curX > goalX) {
                    position.x -= (float) step;
                    ChannelType.pendingUpdates = (ChannelType.pendingUpdates * -1009687633 | 8) * 530043727;
                    if (position.x < goalX) {
                        position.x = goalX;
                    }
                }

                if (curY < goalY) {
                    position.z += (float) step;
                    ChannelType.pendingUpdates = (-1009687633 * ChannelType.pendingUpdates | 1) * 530043727;
                    if (position.z > goalY) {
                        position.z = goalY;
                    }
                } else if (curY > goalY) {
                    position.z -= (float) step;
                    ChannelType.pendingUpdates = (ChannelType.pendingUpdates * -1009687633 | 2) * 530043727;
                    if (position.z < goalY) {
                        position.z = goalY;
                    }
                }
                actor.setPosition(position);
                // Steps of 32 or more report RUN as jobRound even without a run flag, as happens
                // when many waypoints remain.
                if (step >= 32) {
                    StateHolder.jobRound = IntSource.RUN.value * 1542500217;
                } else {
                    StateHolder.jobRound = 1542500217 * flag;
                }
            }
            // Arrival is checked on int casts of the float position, and it consumes the waypoint,
            // including when the actor already stood on the goal at entry.
            if (goalX == (int) position.x && goalY == (int) position.z) {
                actor.combatTimer -= -729867735;
                if (-2043168735 * actor.hitCounter > 0) {
                    actor.hitCounter -= -1788490783;
                }
            }
            position.release();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.ih(" + ')');
        }
    }

    static boolean isTimerActive(int ignored) {
        try {
            // True only while ActionController.optionCount reads above zero.
            return ActionController.optionCount * -1057601343 > 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rf.y(" + ')');
        }
    }
}

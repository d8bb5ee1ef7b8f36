/*
 * Holds one definition record decoded from a byte stream of opcode-tagged fields, and also carries
 * static script, network, sorting and bounds helpers. load and loadAlt first check the shared
 * definitionCache. On a miss they fetch bytes from indexQueue, run readHeader (an opcode loop that
 * calls readOpcode) and then finishLoad, which derives offsets, divisors and link values from the
 * parsed fields, and finally cache the result. Parsing must finish before derivation, because the
 * derived fields read opcode results such as packedSeed, modelCount, rotation and fadeValue, and
 * these can arrive in any order. Integer fields are written through one fixed multiplier and read
 * through another, so new code touching a field must use the same constants as the existing lines.
 */
package unnamed;

public class SoundDefinition {

    /**
     * Set only by the derivation step, and only when rotation reads back other than NO_VALUE. It
     * holds rotation's distance from the point halfway between widthHint and rotationSpan, divided
     * by spanScale.
     */
    public int offsetX;
    public static final int FLAG_DEFAULT = 1;
    int hueBase;
    public int altColor;
    public boolean visible;
    /**
     * Opcode 1 fills scaleX through scaleW with a 16-bit read shifted left by 3 and narrowed back
     * to short. A read of 4095 gives 32760, while 4096 gives 32768, which wraps to -32768.
     */
    public short scaleX;
    public short scaleY;
    public short scaleZ;
    public short scaleW;
    public int widthHint;
    public int heightHint;
    /**
     * Filled by opcode 4 from an unsigned byte, while the same opcode fills altColor from a signed
     * readByte.
     */
    public int flagsA;
    int lengthHint;
    public int rotation;
    int spanTotal;
    /**
     * lightA and lightB are both set by opcode 5 (one shared value) or by opcode 31 (two values).
     * The derivation step measures fadeValue from the point halfway between them.
     */
    public int lightA;
    public int lightB;
    public int fadeValue;
    int shiftY;
    /**
     * Set by opcode 6 together with packedSeedHigh. Derivation splits each into its four bytes
     * (bits 16-23, 8-15, 0-7 and 24-31), feeding shadeA/hueBase, mixedMid/hueShift,
     * lowNibble/lowNibbleAlt and tintMix/highNibble.
     */
    int packedSeed;
    public int mixedLow;
    public int mixedHigh;
    public int rotationSpan;
    /**
     * Source of raw bytes for load and loadAlt, replaced by the setIndexQueue methods. It must be
     * non-null before the first cache miss, or the getFile call throws NullPointerException.
     */
    static ComponentEnv indexQueue;
    int durationHint;
    public int brightness;
    int hueShift;
    /**
     * Set by opcode 7 and multiplied into all four divisors during derivation. Without opcode 7 it
     * stays at the Java default 0, which makes each of those products 0 before the zero checks.
     */
    public int ambientBase;
    public int animMinX;
    public int animMinY;
    /**
     * Opcode 9 replaces this array: one byte gives the count, then that many 16-bit reads follow.
     * A count of 0 leaves an empty array rather than null.
     */
    public int[] animFrameIds;
    public int resultLinkB;
    /**
     * Opcode 10 replaces this array with the same count-then-shorts layout as animFrameIds.
     */
    public int[] animFrameStarts;
    public int tintMix;
    /**
     * Equal to -1. Derivation skips offsetX when rotation reads back as this value, and skips
     * shiftYAlt when fadeValue does.
     */
    public static final int NO_VALUE = -1;
    int packedSeedHigh;
    public int sizeHint;
    public int modelGroupA;
    /**
     * Opcode 16 sets hasFlagA and hasLinks true only when their byte equals 1, so a byte of 2
     * gives false. The constructor starts both as true.
     */
    public boolean hasFlagA;
    /**
     * Starts false in the constructor, and the derivation methods only ever set it to true. Once a
     * definition is flagged, later recomputes never clear it.
     */
    public boolean hasExtendedData;
    public int offsetAmount;
    public int offsetAmountAlt;
    public int priorityLevel;
    public boolean collidable;
    public boolean interactive;
    public int linkCountA;
    /**
     * Filled by opcode 25 with the same count-then-shorts layout as animFrameIds, and replaced
     * wholesale if the opcode repeats.
     */
    public int[] linkedIds;
    public int linkExtra;
    public int resultLinkA;
    public boolean solid;
    public boolean flipped;
    public int[] extraIds;

	/**
	 * Evaluates to -1 - -1 = 0. It is the constructor default for priorityLevel, linkCountA,
	 * linkCountB and linkIdA.
	 */
	static final int ZERO_VALUE = NO_VALUE - NO_VALUE;
    public boolean shadowed;
    /**
     * Set by opcode 18 as a full 32-bit read. Its four bytes are compared against the packedSeed
     * bytes, and a value reading back as zero disables the four offset channels entirely.
     */
    public int modelCount;
    public int alphaHint;
    public int shadeA;
    int linkCountB;
    public int shadeB;
    public int mixedMid;
    /**
     * Shared by every instance and by both static loaders, keyed by definition id. The clearCache
     * methods reset it, after which the next load of an id reads from indexQueue again.
     */
    static NodeCache definitionCache = new NodeCache(64);
    public int mixedMidAlt;
    public int lowNibble;
    public boolean mirrored;
    /**
     * Evaluates to -1 - -3 = 2.
     */
    public static final int TYPE_TWO = NO_VALUE - -3;
    public boolean hasLinks;
    int highNibble;
    /**
     * finalValueA combines linkCountB with linkCountA from opcode 35, and resultLinkB combines
     * linkIdA with resultLinkA from opcode 29. Both are set at the end of every derivation pass.
     */
    public int finalValueA;
    /**
     * Divisor for offsetXShift, offsetY and offsetZ, computed as ambientBase times lengthHint over
     * 100. scaleDivisorAlt uses durationHint in the same way and serves offsetW alone.
     */
    public int scaleDivisor;
    public int scaleDivisorAlt;
    int lowNibbleAlt;
    public int offsetY;
    public int offsetZ;
    public int offsetW;
    /**
     * Divisor for offsetX, computed as spanTotal times ambientBase over 100. spanScaleAlt does the
     * same with shiftY and divides shiftYAlt.
     */
    public int spanScale;
    public int offsetXShift;
    public int spanScaleAlt;
    public int shiftYAlt;
    public int timeoutHint;
    int linkIdA;

    /**
     * Recomputes the derived fields from the parsed ones, so calling it before the opcodes are
     * read gives results built from defaults. Every offset is assigned afresh before its ±4
     * adjustment, so calling it twice on an unchanged definition gives the same values rather than
     * stacking the adjustment.
     */
    void recomputeDerived() {
        // Flags extended data when timeoutHint or sizeHint reads back as -1 or more. No line here
        // resets the flag.
        if (timeoutHint * -1717210235 > -2 || sizeHint * -1713170665 > -2) {
            hasExtendedData = true;
        }
        // Each of these lines extracts one byte. For a seed reading back as 0x11223344, >>16 &255
        // gives 0x22, >>8 &255 gives 0x33, &255 gives 0x44, and >>24 &255 gives 0x11. The &255
        // after >>24 also drops the sign bits copied in by the arithmetic shift, so a seed with
        // its top bit set still yields 0 to 255.
        shadeA = (-1404720149 * packedSeed >> 16 & 255) * -163536465;
        hueBase = 102075927 * (packedSeedHigh * 197653211 >> 16 & 255);
        // shadeB, mixedMidAlt, mixedLow and mixedHigh each combine a packedSeedHigh byte with the
        // matching packedSeed byte. Each offset formula below subtracts the packedSeed byte plus
        // half of that combination.
        shadeB = 1737041043 * hueBase - shadeA * -878918053;
        mixedMid = 1980572323 * (packedSeed * -1404720149 >> 8 & 255);
        hueShift = (packedSeedHigh * 197653211 >> 8 & 255) * -212058519;
        mixedMidAlt = 291001109 * hueShift - 513640127 * mixedMid;
        lowNibble = (packedSeed * -1404720149 & 255) * -1051545959;
        lowNibbleAlt = (197653211 * packedSeedHigh & 255) * -2126610941;
        mixedLow = 1741152361 * lowNibbleAlt - 67810547 * lowNibble;
        tintMix = ((packedSeed * -1404720149) >> 24 & 255) * -158322207;
        highNibble = 1198946701 * (((packedSeedHigh * 197653211) >> 24) & 255);
        mixedHigh = 803831385 * highNibble - tintMix * -417545563;
        // The four offset channels are derived only when modelCount reads back non-zero. Otherwise
        // offsetXShift, offsetY, offsetZ and offsetW keep their earlier values, which are 0 on a
        // fresh instance.
        if (0 != -1078963997 * modelCount) {
            // Integer percent-style scaling truncates toward zero. ambientBase 50 with lengthHint
            // 40 gives 2000/100 = 20, while 30 with 3 gives 90/100 = 0, which the check below
            // replaces.
            scaleDivisor = 282085213 * (ambientBase * -1416374983 * (1785838049 * lengthHint) / 100);
            scaleDivisorAlt = -1416374983 * ambientBase * (durationHint * 1942580017) / 100 * -556133131;
            // A zero result is swapped for a fixed constant before the three divisions that use
            // scaleDivisor.
            if (0 == -467450635 * scaleDivisor) {
                scaleDivisor = 282085213;
            }
            // Each channel takes one byte of modelCount (bits 16-23 here, 8-15 for offsetY, 0-7
            // for offsetZ, 24-31 for offsetW), subtracts its seed term, multiplies by 256 (written
            // here as <<8) and divides. Example: byte 200, seed term 100 and divisor 20 give
            // 100*256/20 = 1280.
            offsetXShift = ((((modelCount * -1078963997) >> 16 & 255) - (-239786211 * shadeB / 2 + shadeA * -598649521)) << 8) / (-467450635 * scaleDivisor) * -448331995;
            offsetY = 1734974241 * (((-1078963997 * modelCount >> 8 & 255) - (1546494219 * mixedMid + 1162192053 * mixedMidAlt / 2)) * 256 / (scaleDivisor * -467450635));
            offsetZ = ((modelCount * -1078963997 & 255) - (1424475561 * lowNibble + -94981645 * mixedLow / 2)) * 256 / (scaleDivisor * -467450635) * 1059171675;
            // scaleDivisorAlt gets its own zero replacement, since only offsetW divides by it.
            if (0 == 1435957085 * scaleDivisorAlt) {
                scaleDivisorAlt = -556133131;
            }
            offsetW = (((-1078963997 * modelCount >> 24 & 255) - ((-329264607 * tintMix + -1183193907 * mixedHigh / 2))) << 8) / (1435957085 * scaleDivisorAlt) * -1827178915;
            // Each offset is then moved by 4. A value reading back positive loses 4, and one
            // reading zero or negative gains 4, so 1280 becomes 1276, 0 becomes 4 and -10 becomes
            // -6.
            offsetXShift += -448331995 * ((offsetXShift * 1628767405) > 0 ? -4 : 4);
            offsetY += 1734974241 * (188852449 * offsetY > 0 ? -4 : 4);
            offsetZ += 1059171675 * (-1375814957 * offsetZ > 0 ? -4 : 4);
            offsetW += -1827178915 * (offsetW * 354225653 > 0 ? -4 : 4);
        }
        // Skipped when rotation reads back as NO_VALUE, leaving both spanScale and offsetX as they
        // were.
        if (rotation * -666274073 != NO_VALUE) {
            // spanTotal times ambientBase over 100, followed by the same zero replacement used for
            // scaleDivisor.
            spanScale = (spanTotal * 627303225 * (ambientBase * -1416374983) / 100) * -602243321;
            if ((spanScale * -1862746441) == 0) {
                spanScale = -602243321;
            }
            // widthHint plus half of (rotationSpan minus widthHint) is the point halfway between
            // the two opcode 3 values. With widthHint 100, rotationSpan 300 and rotation 260, the
            // numerator is 260 - 200 = 60, which is then divided by spanScale.
            offsetX = 803859081 * ((-666274073 * rotation - (-433281831 * widthHint + (rotationSpan * -846403507 - -433281831 * widthHint) / 2)) / (-1862746441 * spanScale));
        }
        // Skipped when fadeValue reads back as NO_VALUE. Otherwise spanScaleAlt is ambientBase
        // times shiftY over 100, with its own zero replacement.
        if (fadeValue * -1787216751 != NO_VALUE) {
            spanScaleAlt = (-1416374983 * ambientBase * (-183173721 * shiftY) / 100) * -1956793965;
            if (0 == 969020571 * spanScaleAlt) {
                spanScaleAlt = -1956793965;
            }
            // Same halfway pattern as offsetX: fadeValue minus (lightA plus half of lightB minus
            // lightA), divided by spanScaleAlt. With lightA 1000, lightB 3000 and fadeValue 2600,
            // the numerator is 600.
            shiftYAlt = (-1787216751 * fadeValue - ((1428313673 * lightA + (-1428313673 * lightA + lightB * 739258453) / 2))) / (969020571 * spanScaleAlt) * -11802223;
        }
        // When opcode 35 or 29 had a flag byte of 0, both inputs to these lines came from a single
        // read.
        finalValueA = 709078767 * linkCountB - linkCountA * -93812995;
        resultLinkB = 1723480321 * linkIdA - resultLinkA * 1435283049;
    }

    /**
     * Reads opcodes until it meets opcode 0, which is consumed and not dispatched, and passes
     * every other opcode to readOpcode. A RuntimeException from any read stops the loop and is
     * rethrown through ErrorWrapper.wrap with a fixed label.
     */
    void readHeader(ByteBuffer2 buf, byte unused) {
        try {
            while (true) {
                // A stream must end with a 0 opcode. Otherwise the loop keeps reading for as long
                // as the buffer supplies bytes.
                int opcode = buf.readUnsignedByte((byte) -35);
                if (0 == opcode) {
                    break;
                }
                readOpcode(buf, opcode, 842742680);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.i(" + ')');
        }
    }

    /**
     * Applies one opcode's payload. Each branch reads exactly the bytes that opcode carries, so
     * the buffer is left positioned at the next opcode. An opcode with no branch, such as 11 or
     * anything from 37 up, reads nothing and changes nothing, and the byte that follows is then
     * taken as the next opcode.
     */
    void readOpcode(ByteBuffer2 buf, int opcode, int unused) {
        try {
            if (1 == opcode) {
                // All four 16-bit values are read in stream order before any shift is applied.
                // Each compound <<= narrows the result to short again.
                scaleX = (short) buf.readUnsignedShort((byte) 108);
                scaleY = (short) buf.readUnsignedShort((byte) 122);
                scaleZ = (short) buf.readUnsignedShort((byte) 86);
                scaleW = (short) buf.readUnsignedShort((byte) 38);
                int shift = 3;
                scaleX <<= shift;
                scaleY <<= shift;
                scaleZ <<= shift;
                scaleW <<= shift;
            } else if (2 == opcode) {
                // Opcode 2 carries one byte that is read and discarded, only to move the buffer
                // past it.
                buf.readUnsignedByte((byte) -6);
            } else if (3 == opcode) {
                // Opcode 3 sets widthHint and rotationSpan, the pair whose halfway point offsetX
                // is measured from.
                widthHint = buf.readIntBE((byte) 3) * 1045011305;
                rotationSpan = buf.readIntBE((byte) -3) * 1335922821;
            } else if (opcode == 4) {
                flagsA = buf.readUnsignedByte((byte) -31) * -1983405307;
                altColor = buf.readByte(1989842413) * 1065633989;
            } else if (opcode == 5) {
                // Opcode 5 stores one value in both fields. The 16-bit read is shifted left 14
                // bits in total (<<12 then <<2), so 3 becomes 49152. The chained assignment writes
                // lightB first and then lightA through its own multiplier.
                lightA = (lightB = (buf.readUnsignedShort((byte) 56) << 12 << 2) * 1242254589) * 1660475821;
            } else if (opcode == 6) {
                // Two full 32-bit reads, in the order packedSeed then packedSeedHigh. Their bytes
                // are used only later, by the derivation step.
                packedSeed = buf.readIntBE((byte) -81) * 620963011;
                packedSeedHigh = buf.readIntBE((byte) -37) * 1086634323;
            } else if (opcode == 7) {
                // Opcode 7 sets modelGroupA and ambientBase in that order.
                modelGroupA = buf.readUnsignedShort((byte) 58) * 990097365;
                ambientBase = buf.readUnsignedShort((byte) 45) * -230520567;
            } else if (8 == opcode) {
                animMinX = buf.readUnsignedShort((byte) 17) * -1503369173;
                animMinY = buf.readUnsignedShort((byte) 92) * -1201550737;
            } else if (opcode == 9) {
                // The old array, if any, is discarded, so a repeated opcode 9 keeps only its last
                // list.
                int count = buf.readUnsignedByte((byte) -4);
                this.animFrameIds = new int[count];
                for (int idx = 0; idx < count; ++idx) {
                    this.animFrameIds[idx] = buf.readUnsignedShort((byte) 126);
                }
            } else if (opcode == 10) {
                int count = buf.readUnsignedByte((byte) 60);
                animFrameStarts = new int[count];
                for (int idx = 0; idx < count; ++idx) {
                    animFrameStarts[idx] = buf.readUnsignedShort((byte) 12);
                }
            } else if (12 == opcode) {
                // Opcodes 12 and 13 use signed byte reads. Together they decide whether
                // hasExtendedData is set.
                timeoutHint = buf.readByte(1508762549) * -1561555635;
            } else if (opcode == 13) {
                sizeHint = buf.readByte(-792941056) * 2054787239;
            } else if (opcode == 14) {
                heightHint = buf.readUnsignedShort((byte) 63) * -1860885525;
            } else if (opcode == 15) {
                brightness = buf.readUnsignedShort((byte) 39) * 1728847007;
            } else if (16 == opcode) {
                // Four reads in a fixed order: a flag byte, two 16-bit amounts, then another flag
                // byte.
                hasFlagA = buf.readUnsignedByte((byte) 17) == 1;
                offsetAmount = buf.readUnsignedShort((byte) 41) * -46973561;
                offsetAmountAlt = buf.readUnsignedShort((byte) 117) * -1282604731;
                hasLinks = buf.readUnsignedByte((byte) 8) == 1;
            } else if (opcode == 17) {
                alphaHint = buf.readUnsignedShort((byte) 102) * -1946075459;
            } else if (18 == opcode) {
                // A single 32-bit read. If it reads back as zero, the offset channels are skipped
                // during derivation.
                modelCount = buf.readIntBE((byte) 15) * 514028747;
            } else if (opcode == 19) {
                priorityLevel = buf.readUnsignedByte((byte) -12) * 1835549005;
            } else if (opcode == 20) {
                // lengthHint and durationHint are each multiplied by ambientBase and divided by
                // 100 to form scaleDivisor and scaleDivisorAlt.
                lengthHint = buf.readUnsignedByte((byte) 42) * 1931233825;
            } else if (opcode == 21) {
                durationHint = buf.readUnsignedByte((byte) 33) * 1014894033;
            } else if (22 == opcode) {
                // rotation enables the offsetX computation whenever it reads back other than
                // NO_VALUE.
                rotation = buf.readIntBE((byte) 88) * -281461545;
            } else if (opcode == 23) {
                spanTotal = buf.readUnsignedByte((byte) -24) * 2092309257;
            } else if (opcode == 24) {
                // Opcodes 24, 26, 32 and 34 carry no payload and clear visible, collidable, solid
                // and shadowed. Opcodes 30, 33 and 36 set flipped, mirrored and interactive. No
                // opcode reverses another, so each flag can only move away from its constructor
                // default.
                visible = false;
            } else if (25 == opcode) {
                int count = buf.readUnsignedByte((byte) -21);
                linkedIds = new int[count];
                for (int idx = 0; idx < count; ++idx) {
                    linkedIds[idx] = buf.readUnsignedShort((byte) 41);
                }
            } else if (26 == opcode) {
                collidable = false;
            } else if (27 == opcode) {
                // fadeValue gets the same 14-bit left shift as lightA and lightB, so a fadeValue
                // read of 2 compares against lights read as 2 on an equal footing: 32768 each.
                fadeValue = (buf.readUnsignedShort((byte) 51) << 12 << 2) * -2065038223;
            } else if (28 == opcode) {
                shiftY = buf.readUnsignedByte((byte) -4) * 563862039;
            } else if (29 == opcode) {
                // With a flag byte of 0, one signed read fills both linkIdA and resultLinkA. Any
                // other flag value reads resultLinkA first and then linkIdA.
                if (buf.readUnsignedByte((byte) 52) == 0) {
                    resultLinkA = (linkIdA = buf.readShortSignedC(1608292127) * -695137064) * -207678759;
                } else {
                    resultLinkA = buf.readShortSignedC(1608292127) * 369300248;
                    linkIdA = buf.readShortSignedC(1608292127) * -695137064;
                }
            } else if (30 == opcode) {
                flipped = true;
            } else if (31 == opcode) {
                // Opcode 31 makes two separate 16-bit reads, for lightA then lightB, each shifted
                // left 14 bits as in opcode 5.
                lightA = (buf.readUnsignedShort((byte) 22) << 12 << 2) * 217938937;
                lightB = (buf.readUnsignedShort((byte) 38) << 12 << 2) * 1242254589;
            } else if (32 == opcode) {
                solid = false;
            } else if (33 == opcode) {
                mirrored = true;
            } else if (34 == opcode) {
                shadowed = false;
            } else if (35 == opcode) {
                // With a flag byte of 0, one signed read fills both linkCountB and linkCountA, and
                // linkExtra is left unchanged. Otherwise linkCountA, linkCountB and a linkExtra
                // byte are read in that order.
                if (buf.readUnsignedByte((byte) -20) == 0) {
                    linkCountA = (linkCountB = buf.readShortSignedC(1608292127) * -2046388936) * 220491611;
                } else {
                    linkCountA = buf.readShortSignedC(1608292127) * 1391088360;
                    linkCountB = buf.readShortSignedC(1608292127) * -2046388936;
                    linkExtra = buf.readUnsignedByte((byte) -16) * 156515381;
                }
            } else if (36 == opcode) {
                interactive = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.q(" + ')');
        }
    }

    /**
     * Runs the same steps as recomputeDerived, inside a wrapper that rethrows any RuntimeException
     * through ErrorWrapper.wrap. load and loadAlt call it after parsing, even when no bytes were
     * found, so a definition built only from constructor defaults still gets its derived fields.
     */
    void finishLoad(int unused) {
        try {
            // Because this runs after the whole opcode stream, it sees final values even if opcode
            // 18 came before opcode 6 or 7 in the stream.
            if (timeoutHint * -1717210235 > -2 || sizeHint * -1713170665 > -2) {
                hasExtendedData = true;
            }
            shadeA = (-1404720149 * packedSeed >> 16 & 255) * -163536465;
            hueBase = 102075927 * (packedSeedHigh * 197653211 >> 16 & 255);
            shadeB = 1737041043 * hueBase - shadeA * -878918053;
            mixedMid = 1980572323 * (packedSeed * -1404720149 >> 8 & 255);
            hueShift = (packedSeedHigh * 197653211 >> 8 & 255) * -212058519;
            mixedMidAlt = 291001109 * hueShift - 513640127 * mixedMid;
            lowNibble = (packedSeed * -1404720149 & 255) * -1051545959;
            lowNibbleAlt = (197653211 * packedSeedHigh & 255) * -2126610941;
            mixedLow = 1741152361 * lowNibbleAlt - 67810547 * lowNibble;
            tintMix = ((packedSeed * -1404720149) >> 24 & 255) * -158322207;
            highNibble = 1198946701 * (((packedSeedHigh * 197653211) >> 24) & 255);
            mixedHigh = 803831385 * highNibble - tintMix * -417545563;
            // As in recomputeDerived, a modelCount reading back as zero leaves all four offset
            // channels unassigned.
            if (0 != -1078963997 * modelCount) {
                scaleDivisor = 282085213 * (ambientBase * -1416374983 * (1785838049 * lengthHint) / 100);
                scaleDivisorAlt = -1416374983 * ambientBase * (durationHint * 1942580017) / 100 * -556133131;
                if (0 == -467450635 * scaleDivisor) {
                    scaleDivisor = 282085213;
                }
                offsetXShift = ((((modelCount * -1078963997) >> 16 & 255) - (-239786211 * shadeB / 2 + shadeA * -598649521)) << 8) / (-467450635 * scaleDivisor) * -448331995;
                offsetY = 1734974241 * (((-1078963997 * modelCount >> 8 & 255) - (1546494219 * mixedMid + 1162192053 * mixedMidAlt / 2)) * 256 / (scaleDivisor * -467450635));
                offsetZ = ((modelCount * -1078963997 & 255) - (1424475561 * lowNibble + -94981645 * mixedLow / 2)) * 256 / (scaleDivisor * -467450635) * 1059171675;
                if (0 == 1435957085 * scaleDivisorAlt) {
                    scaleDivisorAlt = -556133131;
                }
                offsetW = (((-1078963997 * modelCount >> 24 & 255) - ((-329264607 * tintMix + -1183193907 * mixedHigh / 2))) << 8) / (1435957085 * scaleDivisorAlt) * -1827178915;
                offsetXShift += -448331995 * ((offsetXShift * 1628767405) > 0 ? -4 : 4);
                offsetY += 1734974241 * (188852449 * offsetY > 0 ? -4 : 4);
                offsetZ += 1059171675 * (-1375814957 * offsetZ > 0 ? -4 : 4);
                offsetW += -1827178915 * (offsetW * 354225653 > 0 ? -4 : 4);
            }
            if (rotation * -666274073 != NO_VALUE) {
                spanScale = (spanTotal * 627303225 * (ambientBase * -1416374983) / 100) * -602243321;
                if ((spanScale * -1862746441) == 0) {
                    spanScale = -602243321;
                }
                offsetX = 803859081 * ((-666274073 * rotation - (-433281831 * widthHint + (rotationSpan * -846403507 - -433281831 * widthHint) / 2)) / (-1862746441 * spanScale));
            }
            if (fadeValue * -1787216751 != NO_VALUE) {
                spanScaleAlt = (-1416374983 * ambientBase * (-183173721 * shiftY) / 100) * -1956793965;
                if (0 == 969020571 * spanScaleAlt) {
                    spanScaleAlt = -1956793965;
                }
                shiftYAlt = (-1787216751 * fadeValue - ((1428313673 * lightA + (-1428313673 * lightA + lightB * 739258453) / 2))) / (969020571 * spanScaleAlt) * -11802223;
            }
            finalValueA = 709078767 * linkCountB - linkCountA * -93812995;
            resultLinkB = 1723480321 * linkIdA - resultLinkA * 1435283049;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.f(" + ')');
        }
    }

    /**
     * setIndexQueueA, setIndexQueueB and setIndexQueueC all replace the same static field.
     * Definitions already cached are returned as before, so call a clearCache method if entries
     * loaded from the old source must be dropped.
     */
    public static void setIndexQueueA(ComponentEnv queue) {
        SoundDefinition.indexQueue = queue;
    }

    public static void setIndexQueueB(ComponentEnv queue) {
        SoundDefinition.indexQueue = queue;
    }

    /**
     * Sets the defaults that parsing may override. visible, collidable, solid, shadowed, hasFlagA
     * and hasLinks start true, while flipped, mirrored, interactive and hasExtendedData start
     * false. Fields not listed here, such as ambientBase, modelCount and packedSeed, keep the Java
     * default 0.
     */
    SoundDefinition() {
        try {
            flagsA = 0;
            rotation = 281461545;
            spanTotal = -1222471804;
            fadeValue = 2065038223;
            shiftY = 551629052;
            this.visible = true;
            lengthHint = -150145820;
            durationHint = -1589811804;
            brightness = -1728847007;
            timeoutHint = -1171856026;
            sizeHint = 185392818;
            heightHint = 0;
            hasFlagA = true;
            hasLinks = true;
            offsetAmount = 46973561;
            offsetAmountAlt = 1282604731;
            // ZERO_VALUE is 0, so these fields read back as 0 through any multiplier.
            priorityLevel = ZERO_VALUE;
            collidable = true;
            alphaHint = 1946075459;
            linkCountA = ZERO_VALUE;
            linkCountB = ZERO_VALUE;
            linkExtra = 0;
            resultLinkA = 0;
            linkIdA = ZERO_VALUE;
            flipped = false;
            solid = true;
            mirrored = false;
            shadowed = true;
            interactive = false;
            hasExtendedData = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.<init>(" + ')');
        }
    }

    /**
     * Decodes the same opcodes into the same fields, with the same flag-byte rules, as readOpcode,
     * but lets a RuntimeException propagate without wrapping. Unlisted opcodes are likewise
     * ignored without reading.
     */
    void readOpcodeAlt(ByteBuffer2 buf, int opcode) {
        if (1 == opcode) {
            scaleX = (short) buf.readUnsignedShort((byte) 108);
            scaleY = (short) buf.readUnsignedShort((byte) 6);
            scaleZ = (short) buf.readUnsignedShort((byte) 119);
            scaleW = (short) buf.readUnsignedShort((byte) 14);
            int shift = 3;
            scaleX <<= shift;
            scaleY <<= shift;
            scaleZ <<= shift;
            scaleW <<= shift;
        } else if (2 == opcode) {
            buf.readUnsignedByte((byte) -30);
        } else if (3 == opcode) {
            widthHint = buf.readIntBE((byte) -95) * 1045011305;
            rotationSpan = buf.readIntBE((byte) -55) * 1335922821;
        } else if (opcode == 4) {
            flagsA = buf.readUnsignedByte((byte) -29) * -1983405307;
            altColor = buf.readByte(2068779470) * 1065633989;
        } else if (opcode == 5) {
            // As in readOpcode, this one value goes to both lightB and lightA.
            lightA = (lightB = (buf.readUnsignedShort((byte) 56) << 12 << 2) * 1242254589) * 1660475821;
        } else if (opcode == 6) {
            packedSeed = buf.readIntBE((byte) -63) * 620963011;
            packedSeedHigh = buf.readIntBE((byte) 49) * 1086634323;
        } else if (opcode == 7) {
            modelGroupA = buf.readUnsignedShort((byte) 55) * 990097365;
            ambientBase = buf.readUnsignedShort((byte) 69) * -230520567;
        } else if (8 == opcode) {
            animMinX = buf.readUnsignedShort((byte) 116) * -1503369173;
            animMinY = buf.readUnsignedShort((byte) 34) * -1201550737;
        } else if (opcode == 9) {
            int count = buf.readUnsignedByte((byte) 36);
            this.animFrameIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                this.animFrameIds[idx] = buf.readUnsignedShort((byte) 22);
            }
        } else if (opcode == 10) {
            int count = buf.readUnsignedByte((byte) -40);
            animFrameStarts = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                animFrameStarts[idx] = buf.readUnsignedShort((byte) 72);
            }
        } else if (12 == opcode) {
            timeoutHint = buf.readByte(-426834507) * -1561555635;
        } else if (opcode == 13) {
            sizeHint = buf.readByte(1456054385) * 2054787239;
        } else if (opcode == 14) {
            heightHint = buf.readUnsignedShort((byte) 127) * -1860885525;
        } else if (opcode == 15) {
            brightness = buf.readUnsignedShort((byte) 109) * 1728847007;
        } else if (16 == opcode) {
            hasFlagA = buf.readUnsignedByte((byte) -9) == 1;
            offsetAmount = buf.readUnsignedShort((byte) 97) * -46973561;
            offsetAmountAlt = buf.readUnsignedShort((byte) 125) * -1282604731;
            hasLinks = buf.readUnsignedByte((byte) 3) == 1;
        } else if (opcode == 17) {
            alphaHint = buf.readUnsignedShort((byte) 101) * -1946075459;
        } else if (18 == opcode) {
            modelCount = buf.readIntBE((byte) -63) * 514028747;
        } else if (opcode == 19) {
            priorityLevel = buf.readUnsignedByte((byte) -38) * 1835549005;
        } else if (opcode == 20) {
            lengthHint = buf.readUnsignedByte((byte) 2) * 1931233825;
        } else if (opcode == 21) {
            durationHint = buf.readUnsignedByte((byte) -60) * 1014894033;
        } else if (22 == opcode) {
            rotation = buf.readIntBE((byte) -24) * -281461545;
        } else if (opcode == 23) {
            spanTotal = buf.readUnsignedByte((byte) 72) * 2092309257;
        } else if (opcode == 24) {
            visible = false;
        } else if (25 == opcode) {
            int count = buf.readUnsignedByte((byte) 15);
            linkedIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                linkedIds[idx] = buf.readUnsignedShort((byte) 92);
            }
        } else if (26 == opcode) {
            collidable = false;
        } else if (27 == opcode) {
            fadeValue = (buf.readUnsignedShort((byte) 13) << 12 << 2) * -2065038223;
        } else if (28 == opcode) {
            shiftY = buf.readUnsignedByte((byte) -43) * 563862039;
        } else if (29 == opcode) {
            // A flag byte of 0 gives a single shared read, as in readOpcode.
            if (buf.readUnsignedByte((byte) -91) == 0) {
                resultLinkA = (linkIdA = buf.readShortSignedC(1608292127) * -695137064) * -207678759;
            } else {
                resultLinkA = buf.readShortSignedC(1608292127) * 369300248;
                linkIdA = buf.readShortSignedC(1608292127) * -695137064;
            }
        } else if (30 == opcode) {
            flipped = true;
        } else if (31 == opcode) {
            lightA = (buf.readUnsignedShort((byte) 13) << 12 << 2) * 217938937;
            lightB = (buf.readUnsignedShort((byte) 120) << 12 << 2) * 1242254589;
        } else if (32 == opcode) {
            solid = false;
        } else if (33 == opcode) {
            mirrored = true;
        } else if (34 == opcode) {
            shadowed = false;
        } else if (35 == opcode) {
            if (buf.readUnsignedByte((byte) 44) == 0) {
                linkCountA = (linkCountB = buf.readShortSignedC(1608292127) * -2046388936) * 220491611;
            } else {
                linkCountA = buf.readShortSignedC(1608292127) * 1391088360;
                linkCountB = buf.readShortSignedC(1608292127) * -2046388936;
                linkExtra = buf.readUnsignedByte((byte) 23) * 156515381;
            }
        } else if (36 == opcode) {
            interactive = true;
        }
    }

    /**
     * Performs the same steps as recomputeDerived. A fresh quotient is computed before each ±4
     * adjustment, so repeated calls do not accumulate.
     */
    void recomputeDerivedAlt() {
        if (timeoutHint * -1717210235 > -2 || sizeHint * -1713170665 > -2) {
            hasExtendedData = true;
        }
        shadeA = (-1404720149 * packedSeed >> 16 & 255) * -163536465;
        hueBase = 102075927 * (packedSeedHigh * 197653211 >> 16 & 255);
        shadeB = 1737041043 * hueBase - shadeA * -878918053;
        mixedMid = 1980572323 * (packedSeed * -1404720149 >> 8 & 255);
        hueShift = (packedSeedHigh * 197653211 >> 8 & 255) * -212058519;
        mixedMidAlt = 291001109 * hueShift - 513640127 * mixedMid;
        lowNibble = (packedSeed * -1404720149 & 255) * -1051545959;
        lowNibbleAlt = (197653211 * packedSeedHigh & 255) * -2126610941;
        mixedLow = 1741152361 * lowNibbleAlt - 67810547 * lowNibble;
        tintMix = ((packedSeed * -1404720149) >> 24 & 255) * -158322207;
        highNibble = 1198946701 * (((packedSeedHigh * 197653211) >> 24) & 255);
        mixedHigh = 803831385 * highNibble - tintMix * -417545563;
        // As in recomputeDerived, the offsets stay untouched while modelCount reads back as zero.
        if (0 != -1078963997 * modelCount) {
            scaleDivisor = 282085213 * (ambientBase * -1416374983 * (1785838049 * lengthHint) / 100);
            scaleDivisorAlt = -1416374983 * ambientBase * (durationHint * 1942580017) / 100 * -556133131;
            if (0 == -467450635 * scaleDivisor) {
                scaleDivisor = 282085213;
            }
            offsetXShift = ((((modelCount * -1078963997) >> 16 & 255) - (-239786211 * shadeB / 2 + shadeA * -598649521)) << 8) / (-467450635 * scaleDivisor) * -448331995;
            offsetY = 1734974241 * (((-1078963997 * modelCount >> 8 & 255) - (1546494219 * mixedMid + 1162192053 * mixedMidAlt / 2)) * 256 / (scaleDivisor * -467450635));
            offsetZ = ((modelCount * -1078963997 & 255) - (1424475561 * lowNibble + -94981645 * mixedLow / 2)) * 256 / (scaleDivisor * -467450635) * 1059171675;
            if (0 == 1435957085 * scaleDivisorAlt) {
                scaleDivisorAlt = -556133131;
            }
            offsetW = (((-1078963997 * modelCount >> 24 & 255) - ((-329264607 * tintMix + -1183193907 * mixedHigh / 2))) << 8) / (1435957085 * scaleDivisorAlt) * -1827178915;
            offsetXShift += -448331995 * ((offsetXShift * 1628767405) > 0 ? -4 : 4);
            offsetY += 1734974241 * (188852449 * offsetY > 0 ? -4 : 4);
            offsetZ += 1059171675 * (-1375814957 * offsetZ > 0 ? -4 : 4);
            offsetW += -1827178915 * (offsetW * 354225653 > 0 ? -4 : 4);
        }
        if (rotation * -666274073 != NO_VALUE) {
            spanScale = (spanTotal * 627303225 * (ambientBase * -1416374983) / 100) * -602243321;
            if ((spanScale * -1862746441) == 0) {
                spanScale = -602243321;
            }
            offsetX = 803859081 * ((-666274073 * rotation - (-433281831 * widthHint + (rotationSpan * -846403507 - -433281831 * widthHint) / 2)) / (-1862746441 * spanScale));
        }
        if (fadeValue * -1787216751 != NO_VALUE) {
            spanScaleAlt = (-1416374983 * ambientBase * (-183173721 * shiftY) / 100) * -1956793965;
            if (0 == 969020571 * spanScaleAlt) {
                spanScaleAlt = -1956793965;
            }
            shiftYAlt = (-1787216751 * fadeValue - ((1428313673 * lightA + (-1428313673 * lightA + lightB * 739258453) / 2))) / (969020571 * spanScaleAlt) * -11802223;
        }
        finalValueA = 709078767 * linkCountB - linkCountA * -93812995;
        resultLinkB = 1723480321 * linkIdA - resultLinkA * 1435283049;
    }

    /**
     * Uses the same 0-terminated loop as readHeader but without the outer wrapper. It still
     * dispatches to readOpcode, which wraps its own failures.
     */
    void readAllOpcodes(ByteBuffer2 buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) -38);
            if (0 == opcode) {
                break;
            }
            readOpcode(buf, opcode, 546586131);
        }
    }

    /**
     * Identical loop to readAllOpcodes. Any stream works with either method, and both stop after
     * consuming the 0 opcode.
     */
    void readAllOpcodesAlt(ByteBuffer2 buf) {
        while (true) {
            int opcode = buf.readUnsignedByte((byte) 96);
            if (0 == opcode) {
                break;
            }
            readOpcode(buf, opcode, 783552409);
        }
    }

    /**
     * Same opcode table and field writes as readOpcode, without exception wrapping. Changing the
     * stream format means updating every one of these decoders together, or they will disagree.
     */
    void readOpcodeBeta(ByteBuffer2 buf, int opcode) {
        if (1 == opcode) {
            scaleX = (short) buf.readUnsignedShort((byte) 60);
            scaleY = (short) buf.readUnsignedShort((byte) 30);
            scaleZ = (short) buf.readUnsignedShort((byte) 121);
            scaleW = (short) buf.readUnsignedShort((byte) 109);
            int shift = 3;
            scaleX <<= shift;
            scaleY <<= shift;
            scaleZ <<= shift;
            scaleW <<= shift;
        } else if (2 == opcode) {
            buf.readUnsignedByte((byte) 1);
        } else if (3 == opcode) {
            widthHint = buf.readIntBE((byte) 34) * 1045011305;
            rotationSpan = buf.readIntBE((byte) 10) * 1335922821;
        } else if (opcode == 4) {
            flagsA = buf.readUnsignedByte((byte) 7) * -1983405307;
            altColor = buf.readByte(-1151047146) * 1065633989;
        } else if (opcode == 5) {
            lightA = (lightB = (buf.readUnsignedShort((byte) 109) << 12 << 2) * 1242254589) * 1660475821;
        } else if (opcode == 6) {
            packedSeed = buf.readIntBE((byte) -7) * 620963011;
            packedSeedHigh = buf.readIntBE((byte) -11) * 1086634323;
        } else if (opcode == 7) {
            modelGroupA = buf.readUnsignedShort((byte) 40) * 990097365;
            ambientBase = buf.readUnsignedShort((byte) 30) * -230520567;
        } else if (8 == opcode) {
            animMinX = buf.readUnsignedShort((byte) 115) * -1503369173;
            animMinY = buf.readUnsignedShort((byte) 104) * -1201550737;
        } else if (opcode == 9) {
            int count = buf.readUnsignedByte((byte) -29);
            this.animFrameIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                this.animFrameIds[idx] = buf.readUnsignedShort((byte) 62);
            }
        } else if (opcode == 10) {
            int count = buf.readUnsignedByte((byte) -73);
            animFrameStarts = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                animFrameStarts[idx] = buf.readUnsignedShort((byte) 33);
            }
        } else if (12 == opcode) {
            timeoutHint = buf.readByte(2060559022) * -1561555635;
        } else if (opcode == 13) {
            sizeHint = buf.readByte(-32157906) * 2054787239;
        } else if (opcode == 14) {
            heightHint = buf.readUnsignedShort((byte) 58) * -1860885525;
        } else if (opcode == 15) {
            brightness = buf.readUnsignedShort((byte) 121) * 1728847007;
        } else if (16 == opcode) {
            hasFlagA = buf.readUnsignedByte((byte) 16) == 1;
            offsetAmount = buf.readUnsignedShort((byte) 91) * -46973561;
            offsetAmountAlt = buf.readUnsignedShort((byte) 122) * -1282604731;
            hasLinks = buf.readUnsignedByte((byte) -41) == 1;
        } else if (opcode == 17) {
            alphaHint = buf.readUnsignedShort((byte) 105) * -1946075459;
        } else if (18 == opcode) {
            modelCount = buf.readIntBE((byte) -23) * 514028747;
        } else if (opcode == 19) {
            priorityLevel = buf.readUnsignedByte((byte) 42) * 1835549005;
        } else if (opcode == 20) {
            lengthHint = buf.readUnsignedByte((byte) 48) * 1931233825;
        } else if (opcode == 21) {
            durationHint = buf.readUnsignedByte((byte) -24) * 1014894033;
        } else if (22 == opcode) {
            rotation = buf.readIntBE((byte) 22) * -281461545;
        } else if (opcode == 23) {
            spanTotal = buf.readUnsignedByte((byte) 73) * 2092309257;
        } else if (opcode == 24) {
            visible = false;
        } else if (25 == opcode) {
            int count = buf.readUnsignedByte((byte) -4);
            linkedIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                linkedIds[idx] = buf.readUnsignedShort((byte) 9);
            }
        } else if (26 == opcode) {
            collidable = false;
        } else if (27 == opcode) {
            fadeValue = (buf.readUnsignedShort((byte) 83) << 12 << 2) * -2065038223;
        } else if (28 == opcode) {
            shiftY = buf.readUnsignedByte((byte) 48) * 563862039;
        } else if (29 == opcode) {
            // A flag byte of 0 means one shared signed read, matching readOpcode.
            if (buf.readUnsignedByte((byte) -14) == 0) {
                resultLinkA = (linkIdA = buf.readShortSignedC(1608292127) * -695137064) * -207678759;
            } else {
                resultLinkA = buf.readShortSignedC(1608292127) * 369300248;
                linkIdA = buf.readShortSignedC(1608292127) * -695137064;
            }
        } else if (30 == opcode) {
            flipped = true;
        } else if (31 == opcode) {
            lightA = (buf.readUnsignedShort((byte) 42) << 12 << 2) * 217938937;
            lightB = (buf.readUnsignedShort((byte) 38) << 12 << 2) * 1242254589;
        } else if (32 == opcode) {
            solid = false;
        } else if (33 == opcode) {
            mirrored = true;
        } else if (34 == opcode) {
            shadowed = false;
        } else if (35 == opcode) {
            if (buf.readUnsignedByte((byte) -24) == 0) {
                linkCountA = (linkCountB = buf.readShortSignedC(1608292127) * -2046388936) * 220491611;
            } else {
                linkCountA = buf.readShortSignedC(1608292127) * 1391088360;
                linkCountB = buf.readShortSignedC(1608292127) * -2046388936;
                linkExtra = buf.readUnsignedByte((byte) 46) * 156515381;
            }
        } else if (36 == opcode) {
            interactive = true;
        }
    }

    /**
     * Same decoding as readOpcode, without the try block. A payload byte read here advances the
     * buffer exactly as it would there.
     */
    void readOpcodeGamma(ByteBuffer2 buf, int opcode) {
        if (1 == opcode) {
            scaleX = (short) buf.readUnsignedShort((byte) 102);
            scaleY = (short) buf.readUnsignedShort((byte) 116);
            scaleZ = (short) buf.readUnsignedShort((byte) 102);
            scaleW = (short) buf.readUnsignedShort((byte) 127);
            int shift = 3;
            scaleX <<= shift;
            scaleY <<= shift;
            scaleZ <<= shift;
            scaleW <<= shift;
        } else if (2 == opcode) {
            buf.readUnsignedByte((byte) 53);
        } else if (3 == opcode) {
            widthHint = buf.readIntBE((byte) -91) * 1045011305;
            rotationSpan = buf.readIntBE((byte) 14) * 1335922821;
        } else if (opcode == 4) {
            flagsA = buf.readUnsignedByte((byte) 57) * -1983405307;
            altColor = buf.readByte(-163742847) * 1065633989;
        } else if (opcode == 5) {
            lightA = (lightB = (buf.readUnsignedShort((byte) 53) << 12 << 2) * 1242254589) * 1660475821;
        } else if (opcode == 6) {
            packedSeed = buf.readIntBE((byte) 81) * 620963011;
            packedSeedHigh = buf.readIntBE((byte) 5) * 1086634323;
        } else if (opcode == 7) {
            modelGroupA = buf.readUnsignedShort((byte) 57) * 990097365;
            ambientBase = buf.readUnsignedShort((byte) 98) * -230520567;
        } else if (8 == opcode) {
            animMinX = buf.readUnsignedShort((byte) 112) * -1503369173;
            animMinY = buf.readUnsignedShort((byte) 115) * -1201550737;
        } else if (opcode == 9) {
            int count = buf.readUnsignedByte((byte) 10);
            this.animFrameIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                this.animFrameIds[idx] = buf.readUnsignedShort((byte) 32);
            }
        } else if (opcode == 10) {
            int count = buf.readUnsignedByte((byte) 22);
            animFrameStarts = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                animFrameStarts[idx] = buf.readUnsignedShort((byte) 100);
            }
        } else if (12 == opcode) {
            timeoutHint = buf.readByte(812716505) * -1561555635;
        } else if (opcode == 13) {
            sizeHint = buf.readByte(6736983) * 2054787239;
        } else if (opcode == 14) {
            heightHint = buf.readUnsignedShort((byte) 114) * -1860885525;
        } else if (opcode == 15) {
            brightness = buf.readUnsignedShort((byte) 93) * 1728847007;
        } else if (16 == opcode) {
            hasFlagA = buf.readUnsignedByte((byte) 40) == 1;
            offsetAmount = buf.readUnsignedShort((byte) 18) * -46973561;
            offsetAmountAlt = buf.readUnsignedShort((byte) 43) * -1282604731;
            hasLinks = buf.readUnsignedByte((byte) 52) == 1;
        } else if (opcode == 17) {
            alphaHint = buf.readUnsignedShort((byte) 34) * -1946075459;
        } else if (18 == opcode) {
            modelCount = buf.readIntBE((byte) 49) * 514028747;
        } else if (opcode == 19) {
            priorityLevel = buf.readUnsignedByte((byte) -15) * 1835549005;
        } else if (opcode == 20) {
            lengthHint = buf.readUnsignedByte((byte) -71) * 1931233825;
        } else if (opcode == 21) {
            durationHint = buf.readUnsignedByte((byte) 10) * 1014894033;
        } else if (22 == opcode) {
            rotation = buf.readIntBE((byte) 56) * -281461545;
        } else if (opcode == 23) {
            spanTotal = buf.readUnsignedByte((byte) -16) * 2092309257;
        } else if (opcode == 24) {
            visible = false;
        } else if (25 == opcode) {
            int count = buf.readUnsignedByte((byte) 67);
            linkedIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                linkedIds[idx] = buf.readUnsignedShort((byte) 111);
            }
        } else if (26 == opcode) {
            collidable = false;
        } else if (27 == opcode) {
            fadeValue = (buf.readUnsignedShort((byte) 27) << 12 << 2) * -2065038223;
        } else if (28 == opcode) {
            shiftY = buf.readUnsignedByte((byte) 85) * 563862039;
        } else if (29 == opcode) {
            if (buf.readUnsignedByte((byte) 26) == 0) {
                resultLinkA = (linkIdA = buf.readShortSignedC(1608292127) * -695137064) * -207678759;
            } else {
                resultLinkA = buf.readShortSignedC(1608292127) * 369300248;
                linkIdA = buf.readShortSignedC(1608292127) * -695137064;
            }
        } else if (30 == opcode) {
            flipped = true;
        } else if (31 == opcode) {
            lightA = (buf.readUnsignedShort((byte) 116) << 12 << 2) * 217938937;
            lightB = (buf.readUnsignedShort((byte) 80) << 12 << 2) * 1242254589;
        } else if (32 == opcode) {
            solid = false;
        } else if (33 == opcode) {
            mirrored = true;
        } else if (34 == opcode) {
            shadowed = false;
        } else if (35 == opcode) {
            // Flag 0 skips the linkExtra byte entirely, so the two branches consume different
            // numbers of bytes.
            if (buf.readUnsignedByte((byte) -29) == 0) {
                linkCountA = (linkCountB = buf.readShortSignedC(1608292127) * -2046388936) * 220491611;
            } else {
                linkCountA = buf.readShortSignedC(1608292127) * 1391088360;
                linkCountB = buf.readShortSignedC(1608292127) * -2046388936;
                linkExtra = buf.readUnsignedByte((byte) -77) * 156515381;
            }
        } else if (36 == opcode) {
            interactive = true;
        }
    }

    /**
     * Empties definitionCache through its reset call. clearCacheAlt, clearCacheBeta and
     * clearCacheGamma make the identical call.
     */
    public static void clearCache() {
        definitionCache.reset(176976287);
    }

    /**
     * A cache hit returns the shared instance, so any change a caller makes to it is seen by every
     * later load of the same id. On a miss, the bytes come from indexQueue.getFile with 0 and the
     * id. A null array still yields a definition built from constructor defaults plus finishLoad,
     * and that instance is cached under the id like a parsed one.
     */
    public static SoundDefinition load(int id) {
        SoundDefinition cached = (SoundDefinition) definitionCache.getAndTouch(id);
        if (null != cached) {
            return cached;
        }
        byte[] bytes = indexQueue.getFile(0, id, -2075307514);
        SoundDefinition def = new SoundDefinition();
        if (bytes != null) {
            def.readHeader(new ByteBuffer2(bytes), (byte) -46);
        }

        // Derivation follows parsing, so the derived fields see every opcode that was read.
        def.finishLoad(-574686761);
        // Caching happens only after derivation. If readHeader or finishLoad throws, nothing is
        // stored, and the next load of the id tries again.
        definitionCache.put(def, id);
        return def;
    }

    /**
     * Decodes exactly as readOpcode does, with no wrapper. Opcode 2's byte is consumed here too,
     * so positions stay aligned.
     */
    void readOpcodeDelta(ByteBuffer2 buf, int opcode) {
        if (1 == opcode) {
            scaleX = (short) buf.readUnsignedShort((byte) 78);
            scaleY = (short) buf.readUnsignedShort((byte) 72);
            scaleZ = (short) buf.readUnsignedShort((byte) 123);
            scaleW = (short) buf.readUnsignedShort((byte) 9);
            int shift = 3;
            scaleX <<= shift;
            scaleY <<= shift;
            scaleZ <<= shift;
            scaleW <<= shift;
        } else if (2 == opcode) {
            buf.readUnsignedByte((byte) 57);
        } else if (3 == opcode) {
            widthHint = buf.readIntBE((byte) -38) * 1045011305;
            rotationSpan = buf.readIntBE((byte) -63) * 1335922821;
        } else if (opcode == 4) {
            flagsA = buf.readUnsignedByte((byte) 46) * -1983405307;
            altColor = buf.readByte(1522366996) * 1065633989;
        } else if (opcode == 5) {
            lightA = (lightB = (buf.readUnsignedShort((byte) 64) << 12 << 2) * 1242254589) * 1660475821;
        } else if (opcode == 6) {
            packedSeed = buf.readIntBE((byte) 0) * 620963011;
            packedSeedHigh = buf.readIntBE((byte) 57) * 1086634323;
        } else if (opcode == 7) {
            modelGroupA = buf.readUnsignedShort((byte) 78) * 990097365;
            ambientBase = buf.readUnsignedShort((byte) 74) * -230520567;
        } else if (8 == opcode) {
            animMinX = buf.readUnsignedShort((byte) 102) * -1503369173;
            animMinY = buf.readUnsignedShort((byte) 76) * -1201550737;
        } else if (opcode == 9) {
            int count = buf.readUnsignedByte((byte) 17);
            this.animFrameIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                this.animFrameIds[idx] = buf.readUnsignedShort((byte) 14);
            }
        } else if (opcode == 10) {
            int count = buf.readUnsignedByte((byte) 7);
            animFrameStarts = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                animFrameStarts[idx] = buf.readUnsignedShort((byte) 123);
            }
        } else if (12 == opcode) {
            timeoutHint = buf.readByte(1255689893) * -1561555635;
        } else if (opcode == 13) {
            sizeHint = buf.readByte(-401381326) * 2054787239;
        } else if (opcode == 14) {
            heightHint = buf.readUnsignedShort((byte) 117) * -1860885525;
        } else if (opcode == 15) {
            brightness = buf.readUnsignedShort((byte) 110) * 1728847007;
        } else if (16 == opcode) {
            hasFlagA = buf.readUnsignedByte((byte) 27) == 1;
            offsetAmount = buf.readUnsignedShort((byte) 111) * -46973561;
            offsetAmountAlt = buf.readUnsignedShort((byte) 23) * -1282604731;
            hasLinks = buf.readUnsignedByte((byte) 103) == 1;
        } else if (opcode == 17) {
            alphaHint = buf.readUnsignedShort((byte) 21) * -1946075459;
        } else if (18 == opcode) {
            modelCount = buf.readIntBE((byte) 115) * 514028747;
        } else if (opcode == 19) {
            priorityLevel = buf.readUnsignedByte((byte) -45) * 1835549005;
        } else if (opcode == 20) {
            lengthHint = buf.readUnsignedByte((byte) -14) * 1931233825;
        } else if (opcode == 21) {
            durationHint = buf.readUnsignedByte((byte) 14) * 1014894033;
        } else if (22 == opcode) {
            rotation = buf.readIntBE((byte) 34) * -281461545;
        } else if (opcode == 23) {
            spanTotal = buf.readUnsignedByte((byte) -36) * 2092309257;
        } else if (opcode == 24) {
            visible = false;
        } else if (25 == opcode) {
            int count = buf.readUnsignedByte((byte) 85);
            linkedIds = new int[count];
            for (int idx = 0; idx < count; ++idx) {
                linkedIds[idx] = buf.readUnsignedShort((byte) 63);
            }
        } else if (26 == opcode) {
            collidable = false;
        } else if (27 == opcode) {
            fadeValue = (buf.readUnsignedShort((byte) 77) << 12 << 2) * -2065038223;
        } else if (28 == opcode) {
            shiftY = buf.readUnsignedByte((byte) 85) * 563862039;
        } else if (29 == opcode) {
            if (buf.readUnsignedByte((byte) -4) == 0) {
                resultLinkA = (linkIdA = buf.readShortSignedC(1608292127) * -695137064) * -207678759;
            } else {
                resultLinkA = buf.readShortSignedC(1608292127) * 369300248;
                linkIdA = buf.readShortSignedC(1608292127) * -695137064;
            }
        } else if (30 == opcode) {
            flipped = true;
        } else if (31 == opcode) {
            lightA = (buf.readUnsignedShort((byte) 126) << 12 << 2) * 217938937;
            lightB = (buf.readUnsignedShort((byte) 100) << 12 << 2) * 1242254589;
        } else if (32 == opcode) {
            solid = false;
        } else if (33 == opcode) {
            mirrored = true;
        } else if (34 == opcode) {
            shadowed = false;
        } else if (35 == opcode) {
            // A flag of 0 reads one shared value. Otherwise two values and a trailing byte are
            // read.
            if (buf.readUnsignedByte((byte) 30) == 0) {
                linkCountA = (linkCountB = buf.readShortSignedC(1608292127) * -2046388936) * 220491611;
            } else {
                linkCountA = buf.readShortSignedC(1608292127) * 1391088360;
                linkCountB = buf.readShortSignedC(1608292127) * -2046388936;
                linkExtra = buf.readUnsignedByte((byte) 19) * 156515381;
            }
        } else if (36 == opcode) {
            interactive = true;
        }
    }

    /**
     * Same reset as clearCache, made on the one shared cache.
     */
    public static void clearCacheAlt() {
        definitionCache.reset(176976287);
    }

    /**
     * Performs the same derivation as recomputeDerived and finishLoad, and has the same dependence
     * on opcodes having been read first.
     */
    void recomputeDerivedBeta() {
        if (timeoutHint * -1717210235 > -2 || sizeHint * -1713170665 > -2) {
            hasExtendedData = true;
        }
        shadeA = (-1404720149 * packedSeed >> 16 & 255) * -163536465;
        hueBase = 102075927 * (packedSeedHigh * 197653211 >> 16 & 255);
        shadeB = 1737041043 * hueBase - shadeA * -878918053;
        mixedMid = 1980572323 * (packedSeed * -1404720149 >> 8 & 255);
        hueShift = (packedSeedHigh * 197653211 >> 8 & 255) * -212058519;
        mixedMidAlt = 291001109 * hueShift - 513640127 * mixedMid;
        lowNibble = (packedSeed * -1404720149 & 255) * -1051545959;
        lowNibbleAlt = (197653211 * packedSeedHigh & 255) * -2126610941;
        mixedLow = 1741152361 * lowNibbleAlt - 67810547 * lowNibble;
        tintMix = ((packedSeed * -1404720149) >> 24 & 255) * -158322207;
        highNibble = 1198946701 * (((packedSeedHigh * 197653211) >> 24) & 255);
        mixedHigh = 803831385 * highNibble - tintMix * -417545563;
        // The offset channels stay untouched when modelCount reads back as zero.
        if (0 != -1078963997 * modelCount) {
            scaleDivisor = 282085213 * (ambientBase * -1416374983 * (1785838049 * lengthHint) / 100);
            scaleDivisorAlt = -1416374983 * ambientBase * (durationHint * 1942580017) / 100 * -556133131;
            if (0 == -467450635 * scaleDivisor) {
                scaleDivisor = 282085213;
            }
            offsetXShift = ((((modelCount * -1078963997) >> 16 & 255) - (-239786211 * shadeB / 2 + shadeA * -598649521)) << 8) / (-467450635 * scaleDivisor) * -448331995;
            offsetY = 1734974241 * (((-1078963997 * modelCount >> 8 & 255) - (1546494219 * mixedMid + 1162192053 * mixedMidAlt / 2)) * 256 / (scaleDivisor * -467450635));
            offsetZ = ((modelCount * -1078963997 & 255) - (1424475561 * lowNibble + -94981645 * mixedLow / 2)) * 256 / (scaleDivisor * -467450635) * 1059171675;
            if (0 == 1435957085 * scaleDivisorAlt) {
                scaleDivisorAlt = -556133131;
            }
            offsetW = (((-1078963997 * modelCount >> 24 & 255) - ((-329264607 * tintMix + -1183193907 * mixedHigh / 2))) << 8) / (1435957085 * scaleDivisorAlt) * -1827178915;
            offsetXShift += -448331995 * ((offsetXShift * 1628767405) > 0 ? -4 : 4);
            offsetY += 1734974241 * (188852449 * offsetY > 0 ? -4 : 4);
            offsetZ += 1059171675 * (-1375814957 * offsetZ > 0 ? -4 : 4);
            offsetW += -1827178915 * (offsetW * 354225653 > 0 ? -4 : 4);
        }
        if (rotation * -666274073 != NO_VALUE) {
            spanScale = (spanTotal * 627303225 * (ambientBase * -1416374983) / 100) * -602243321;
            if ((spanScale * -1862746441) == 0) {
                spanScale = -602243321;
            }
            offsetX = 803859081 * ((-666274073 * rotation - (-433281831 * widthHint + (rotationSpan * -846403507 - -433281831 * widthHint) / 2)) / (-1862746441 * spanScale));
        }
        if (fadeValue * -1787216751 != NO_VALUE) {
            spanScaleAlt = (-1416374983 * ambientBase * (-183173721 * shiftY) / 100) * -1956793965;
            if (0 == 969020571 * spanScaleAlt) {
                spanScaleAlt = -1956793965;
            }
            shiftYAlt = (-1787216751 * fadeValue - ((1428313673 * lightA + (-1428313673 * lightA + lightB * 739258453) / 2))) / (969020571 * spanScaleAlt) * -11802223;
        }
        finalValueA = 709078767 * linkCountB - linkCountA * -93812995;
        resultLinkB = 1723480321 * linkIdA - resultLinkA * 1435283049;
    }

    /**
     * Same reset as clearCache.
     */
    public static void clearCacheBeta() {
        definitionCache.reset(176976287);
    }

    /**
     * Has the same cache, fetch, parse, derive and store sequence as load. A null byte array still
     * yields a cached default instance.
     */
    public static SoundDefinition loadAlt(int id) {
        SoundDefinition cached = (SoundDefinition) definitionCache.getAndTouch(id);
        if (null != cached) {
            return cached;
        }
        byte[] bytes = indexQueue.getFile(0, id, -2075307514);
        SoundDefinition def = new SoundDefinition();
        if (bytes != null) {
            def.readHeader(new ByteBuffer2(bytes), (byte) -95);
        }
        // finishLoad must follow readHeader here too, since the derived fields read parsed values.
        def.finishLoad(-1491694613);
        definitionCache.put(def, id);
        return def;
    }

    /**
     * Same reset as clearCache.
     */
    public static void clearCacheGamma() {
        definitionCache.reset(176976287);
    }

    /**
     * Replaces the same static source as the other two setters.
     */
    public static void setIndexQueueC(ComponentEnv queue) {
        SoundDefinition.indexQueue = queue;
    }

    /**
     * Picks one of four results from the low two bits of selector: 0 returns primary, 1 returns
     * secondary, and 2 and 3 return those values reflected against 4095. Higher bits are ignored,
     * so selector 6 acts like 2, and with primary 1000 it returns 4095 - 1000 = 3095. A negative
     * selector also works, since -1 & 3 is 3.
     */
    public static int mixColorIndex(int primary, int secondary, int selector, short unused) {
        try {
            int channel = selector & 3;
            if (0 == channel) {
                return primary;
            }
            if (channel == 1) {
                return secondary;
            }
            if (channel == 2) {
                return 4095 - primary;
            }
            return 4095 - secondary;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.i(" + ')');
        }
    }

    /**
     * Adjusts state.size by a fixed step, then reads state.indices at the adjusted size. It
     * resolves that value with ModeCode.findEntity and runs OpcodeTable.runFrameScript on the
     * result with the same state. The size change must come first, because the read position is
     * taken from the updated field.
     */
    static final void runScriptOpcode(ScriptState state, int unused) {
        try {
            OpcodeTable.runFrameScript(ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 56), state, -976417643);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.ks(" + ')');
        }
    }

    /**
     * Moves state.size by the same step as runScriptOpcode but in the opposite direction. It then
     * writes LoginManager.optionA, through a multiplier, one slot below the updated size.
     */
    static final void pushSharedValue(ScriptState state, short unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LoginManager.optionA * -92024549;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.ald(" + ')');
        }
    }

    /**
     * Same push pattern. The clock reading is turned into a day count by ScriptOps5.daysSinceEpoch before it is stored.
     */
    static final void pushPlayerTime(ScriptState state, int unused) {
        try {
            long time = Clock.monotonicTime((byte) 82);
            // The slot written is one below the size after the move, the same slot pushSharedValue
            // uses.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptOps5.daysSinceEpoch(time);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.apg(" + ')');
        }
    }

    /**
     * Chooses one of two exits based on client.gameState. When neither WidgetType.isAllowedType
     * nor ThreadedWriter.isFlagType accepts the state, the connection is closed directly and the
     * game state changes to 2. Otherwise LoadFlags.logoutAll(false) is called.
     */
    static final void handleClickAction(short unused) {
        try {
            if (!WidgetType.isAllowedType(625121461 * client.gameState, (short) 2047) && !ThreadedWriter.isFlagType(625121461 * client.gameState, -542332731)) {
                // peekConnection is stored in CacheFile.cacheStats before closeConnection runs, so
                // the value is taken while the connection is still open.
                CacheFile.cacheStats = client.connection.peekConnection(-2100121273);
                client.connection.closeConnection(-49371312);
                CacheIndexData.changeGameState(2, -1853485681);
            } else {
                LoadFlags.logoutAll(false, -145656587);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.hc(" + ')');
        }
    }

    /**
     * Scans the active player indices for the first player whose plainName equals name ignoring
     * case. It skips empty slots, players without a plainName, and the player held in
     * Cleanup.activeSetting. A match on kind 1, 4, 5, 6, 7 or 9 queues the matching packet. The
     * not-found message is sent only when no player matches.
     */
    public static void findNamedPlayerAction(int kind, String name, int unused) {
        try {
            int count = PlayerSyncManager.activeCount * -886946081;
            int[] indices = PlayerSyncManager.activeIndices;
            int found = 0;
            int idx = 0;
            // idx advances only on a miss, and a match breaks out. At most one packet is sent,
            // even if two players share a name.
            while (idx < count) {
                InterfaceNode node = client.players[indices[idx]];
                // A null name never matches, because equalsIgnoreCase(null) returns false. The
                // not-found message then ends in the text null.
                if (null == node || Cleanup.activeSetting == node || null == node.plainName || !node.plainName.equalsIgnoreCase(name)) {
                    ++idx;
                } else {
                    Opcodes op = null;
                    // Kinds 2, 3 and 8, and any other kind not listed, leave op null. A match
                    // still sets found, so neither a packet nor the not-found message is sent.
                    if (kind == 1) {
                        op = Opcodes.opcode38;
                    } else if (4 == kind) {
                        op = Opcodes.opcode43;
                    } else if (kind == 5) {
                        op = Opcodes.opcode115;
                    } else if (6 == kind) {
                        op = Opcodes.opcode51;
                    } else if (kind == 7) {
                        op = Opcodes.opcode87;
                    } else if (kind == 9) {
                        op = Opcodes.opcode27;
                    }
                    if (null != op) {
                        // The packet body is the player's slot index from activeIndices followed
                        // by a 0 byte, written in that order before queuePacket.
                        PooledBuffer buffer = LoaderTask.createStreamBuffer(op, client.connection.byteCounter, (byte) 42);
                        buffer.buffer.writeShortMixed(indices[idx], (byte) -91);
                        buffer.buffer.writeByteSub(0, -80093608);
                        client.connection.queuePacket(buffer);
                    }
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                // Message type 4 carries the not-found text in RenderOptions.language, with the
                // searched name appended directly.
                MessageSender.sendMessage(4, TextLookup.notFoundText.getText(RenderOptions.language, (byte) 81) + name, 1695221494);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.lw(" + ')');
        }
    }

    // Quicksort on keys, moving the matching values along with them.
    public static void sortParallel(int[] keys, Object[] values, int lo, int hi, int unused) {
        // lo and hi are inclusive bounds, and values must cover the same range as keys. When lo >=
        // hi, which includes a single element or an empty range, the method returns at once,
        // ending the recursion.
        try {
            if (lo < hi) {
                // The middle key becomes the pivot and is parked at hi, with its value moved in
                // step, so the scan never disturbs it.
                int mid = (lo + hi) / 2;
                int store = lo;
                int pivot = keys[mid];
                keys[mid] = keys[hi];
                keys[hi] = pivot;
                Object pivotValue = values[mid];
                values[mid] = values[hi];
                values[hi] = pivotValue;
                // mask controls how ties are handled. With mask 1, a key equal to the pivot passes
                // the < test only at odd scan positions, because the bound there is pivot + 1, so
                // a run of equal keys splits across both sides. When the pivot is
                // Integer.MAX_VALUE, pivot + 1 would wrap to Integer.MIN_VALUE and nothing would
                // go left, so mask 0 keeps a plain < test.
                int mask = pivot == Integer.MAX_VALUE ? 0 : 1;

                // Example with keys [5,3,5,1], lo 0 and hi 3: pivot 3 is parked at the end, giving
                // [5,1,5,3]. Only scan 1 moves (1 < 4), giving [1,5,5,3] with store 1. The final
                // swap gives [1,3,5,5], and recursion then covers 0..0 and 2..3.
                for (int scan = lo; scan < hi; ++scan) {
                    if (keys[scan] < pivot + (scan & mask)) {
                        int tmp = keys[scan];
                        keys[scan] = keys[store];
                        keys[store] = tmp;
                        Object tmpValue = values[scan];
                        values[scan] = values[store];
                        values[store++] = tmpValue;
                    }
                }

                // store is the first slot not taken by smaller keys. Placing the pivot there fixes
                // its final position, and both recursive calls leave that slot out.
                keys[hi] = keys[store];
                keys[store] = pivot;
                values[hi] = values[store];
                values[store] = pivotValue;
                sortParallel(keys, values, lo, store - 1, -336386206);
                sortParallel(keys, values, store + 1, hi, -210550719);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.a(" + ')');
        }
    }

    /**
     * A null model returns without touching result. Otherwise the x, y, z position and the model's
     * radius and per-axis minimum and maximum go to result.setBounds in one call.
     */
    static void drawDefinitionSprite(HitResult result, int x, int y, int z, RenderModel model, byte unused) {
        try {
            if (null == model) {
                return;
            }
            result.setBounds(x, y, z, model.getRadius(), model.getMinX(), model.getMaxX(), model.getMinY(), model.getMaxY(), model.getMinZ(), model.getMaxZ());
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "kk.gg(" + ')');
        }
    }
}

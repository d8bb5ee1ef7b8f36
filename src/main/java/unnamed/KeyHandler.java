/*
 * Defines the abstract keyboard input contract: per-key state queries (held, down, up), stepping
 * through BufferStatus events (current, next, previous, child), and lifecycle calls (begin, end,
 * pause, resume, tick, flush, clear). create is the factory and always binds a new AwtKeyHandler
 * to a component. The class also hosts static helpers that share no state with the input contract:
 * a one-time HSV-to-RGB palette build, a Whirlpool digest through BouncyCastle, a colour
 * conversion with one sentinel, and a quicksort over ConnectionStage.items.
 */
package unnamed;

import java.awt.Component;

import org.bouncycastle.crypto.digests.WhirlpoolDigest;

public abstract class KeyHandler {

    /**
     * Each KEY_ constant equals the number in its name; the numbering has gaps, for example 14 and
     * 15, 29 to 31, and 44 to 47.
     */
    static final int KEY_1 = 1;
    static final int KEY_2 = 2;
    static final int KEY_3 = 3;
    static final int KEY_4 = 4;
    static final int KEY_5 = 5;
    static final int KEY_6 = 6;
    static final int KEY_7 = 7;
    static final int KEY_8 = 8;
    static final int KEY_9 = 9;
    static final int KEY_10 = 10;
    static final int KEY_11 = 11;
    static final int KEY_12 = 12;
    static final int KEY_13 = 13;
    static final int KEY_16 = 16;
    static final int KEY_17 = 17;
    static final int KEY_18 = 18;
    static final int KEY_19 = 19;
    static final int KEY_20 = 20;
    static final int KEY_21 = 21;
    static final int KEY_22 = 22;
    static final int KEY_23 = 23;
    static final int KEY_24 = 24;
    static final int KEY_25 = 25;
    static final int KEY_26 = 26;
    static final int KEY_27 = 27;
    public static final int KEY_28 = 28;
    static final int KEY_32 = 32;
    static final int KEY_33 = 33;
    static final int KEY_34 = 34;
    static final int KEY_35 = 35;
    static final int KEY_36 = 36;
    static final int KEY_37 = 37;
    static final int KEY_38 = 38;
    static final int KEY_39 = 39;
    static final int KEY_40 = 40;
    static final int KEY_41 = 41;
    static final int KEY_42 = 42;
    static final int KEY_43 = 43;
    static final int KEY_48 = 48;
    static final int KEY_49 = 49;
    static final int KEY_50 = 50;
    static final int KEY_51 = 51;
    static final int KEY_52 = 52;
    static final int KEY_53 = 53;
    static final int KEY_54 = 54;
    static final int KEY_55 = 55;
    static final int KEY_56 = 56;
    static final int KEY_57 = 57;
    static final int KEY_58 = 58;
    static final int KEY_59 = 59;
    static final int KEY_64 = 64;
    static final int KEY_65 = 65;
    public static final int KEY_66 = 66;
    public static final int KEY_67 = 67;
    static final int KEY_68 = 68;
    static final int KEY_69 = 69;
    static final int KEY_70 = 70;
    static final int KEY_71 = 71;
    static final int KEY_72 = 72;
    static final int KEY_73 = 73;
    static final int KEY_74 = 74;
    public static final int KEY_80 = 80;
    public static final int KEY_81 = 81;
    public static final int KEY_82 = 82;
    static final int KEY_83 = 83;
    public static final int KEY_84 = 84;
    public static final int KEY_85 = 85;
    public static final int KEY_86 = 86;
    static final int KEY_87 = 87;
    static final int KEY_88 = 88;
    static final int KEY_89 = 89;
    static final int KEY_90 = 90;
    static final int KEY_91 = 91;
    public static final int KEY_96 = 96;
    public static final int KEY_97 = 97;
    public static final int KEY_98 = 98;
    public static final int KEY_99 = 99;
    static final int KEY_100 = 100;
    public static final int KEY_101 = 101;
    public static final int KEY_102 = 102;
    public static final int KEY_103 = 103;
    public static final int KEY_104 = 104;
    public static final int KEY_105 = 105;
    static final int KEY_128 = 128;
    static final int KEY_129 = 129;
    static final int KEY_130 = 130;
    static final int KEY_131 = 131;
    static final int KEY_132 = 132;
    static final int KEY_133 = 133;
    static final int KEY_134 = 134;
    static final int KEY_135 = 135;
    static final int KEY_136 = 136;
    static final int KEY_137 = 137;
    static final int KEY_138 = 138;
    static final int KEY_139 = 139;
    static final int KEY_140 = 140;
    static final int KEY_141 = 141;
    static final int KEY_142 = 142;
    static final int KEY_143 = 143;
    static final int KEY_150 = 150;
    static final int KEY_151 = 151;
    static final int KEY_152 = 152;
    static final int KEY_153 = 153;
    static final int KEY_160 = 160;
    static final int KEY_161 = 161;
    static final int KEY_162 = 162;

    public abstract BufferStatus getCurrent();

    public abstract BufferStatus getNext();

    public abstract BufferStatus getPrevious();

    public abstract BufferStatus getChild(int ignored);

    public abstract void flush(byte dummy);

    public abstract boolean isHeld(int index);

    public abstract boolean isDown(int index);

    public abstract boolean isUp(int index);

    public abstract boolean matches(int eventType, int param);

    public abstract void clear();

    public abstract void tick(byte ignored);

    public abstract void begin();

    public abstract void end();

    public abstract void pause();

    public abstract void resume();

    KeyHandler() {
        try {
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.<init>(" + ')');
        }
    }

    /**
     * Always returns a new AwtKeyHandler attached to target.
     */
    public static KeyHandler create(Component target) {
        return new AwtKeyHandler(target);
    }

    /**
     * Returns the empty string while a menu is open or when hull is null; otherwise returns
     * hull.channel as stored, which is not checked for null.
     */
    public static String getName(ParamSet hull, byte ignored) {
        try {
            if (ActionController.menuOpen || null == hull) {
                return "";
            }
            return hull.channel;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.af(" + ')');
        }
    }

    // builds a 65536-entry HSV-to-RGB table with a slightly randomised gamma
    static void initHsvTable(byte ignored) {
        try {
            // The table is built only on the first call; while gammaPalette is non-null later
            // calls return at once, keeping the first call's random gamma.
            if (ColourUtils.gammaPalette == null) {
                ColourUtils.gammaPalette = new int[65536];
                // Math.random is in [0, 1), so gamma falls in [0.685, 0.715): 0.03 times the
                // random value, shifted by -0.015, plus 0.7.
                double gamma = Math.random() * 0.03 - 0.015 + 0.7;
                int i = 0;
                // 512 outer levels times 128 inner levels fill all 65536 slots, at index hueLevel
                // * 128 + vLevel; the top six bits of hueLevel pick one of 64 hues and the low
                // three bits one of 8 saturations.
                for (int hueLevel = 0; hueLevel < 512; hueLevel++) {
                    // Hue sits at the centre of its 1/64 bin; for example hueLevel 8 gives (1/128
                    // + 1/64) * 360 = 8.4375 degrees.
                    float hsvHue = (0.0078125F + (hueLevel >> 3) / 64.0F) * 360.0F;
                    // Used as saturation, ranging from 0.0625 to 0.9375 in steps of 0.125.
                    float chroma = 0.0625F + (hueLevel & 7) / 8.0F;
                    for (int vLevel = 0; vLevel < 128; vLevel++) {
                        // Value runs from 0 to 127/128 and never reaches 1.
                        float hsvVal = (float) vLevel / 128.0F;
                        float red = 0.0F;
                        float green = 0.0F;
                        float blue = 0.0F;
                        // Standard HSV sector split: hue/60 gives a sector from 0 to 5 and its
                        // fraction, and m1, m2, m3 are the low, falling and rising channel levels
                        // used by the six cases below.
                        float sector = hsvHue / 60.0F;
                        int sectorIdx = (int) sector;
                        int region = sectorIdx % 6;
                        float fraction = sector - (float) sectorIdx;
                        float m1 = (1.0F - chroma) * hsvVal;
                        float m2 = (1.0F - fraction * chroma) * hsvVal;
                        float m3 = (1.0F - (1.0F - fraction) * chroma) * hsvVal;
                        if (region == 0) {
                            red = hsvVal;
                            green = m3;
                            blue = m1;
                        } else if (region == 1) {
                            red = m2;
                            green = hsvVal;
                            blue = m1;
                        } else if (region == 2) {
                            red = m1;
                            green = hsvVal;
                            blue = m3;
                        } else if (3 == region) {
                            red = m1;
                            green = m2;
                            blue = hsvVal;
                        } else if (4 == region) {
                            red = m3;
                            green = m1;
                            blue = hsvVal;
                        } else if (region == 5) {
                            red = hsvVal;
                            green = m1;
                            blue = m2;
                        }
                        // Each channel stays below 1 after the power because its base is below 1
                        // and gamma is positive.
                        red = (float) Math.pow(red, gamma);
                        green = (float) Math.pow(green, gamma);
                        blue = (float) Math.pow(blue, gamma);
                        // Since every channel is below 1, channel * 256 truncates to at most 255
                        // and each fits its byte; subtracting 16777216 sets the top byte to 0xFF
                        // in two's complement, giving an opaque colour.
                        int packed = ((int) (red * 256.0F) << 16) - 16777216;
                        packed += (int) (green * 256.0F) << 8;
                        packed += (int) (blue * 256.0F);
                        ColourUtils.gammaPalette[i++] = packed;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.i(" + ')');
        }
    }

    // hashes len bytes starting at off into a 64-byte digest
    public static byte[] digest(byte[] src, int off, int len, byte ignored) {
        try {
            byte[] input;
            // With off of zero or less, src is passed as it is and only its first len bytes are
            // hashed; a positive off copies len bytes into a new array.
            if (0 < off) {
                input = new byte[len];
                for (int i = 0; i < len; i++) {
                    input[i] = src[off + i];
                }
            } else {
                input = src;
            }
            WhirlpoolDigest sum = new WhirlpoolDigest();
            sum.update(input, 0, len);
            // Whirlpool produces a 512-bit result, which is why the output array is 64 bytes.
            byte[] digest = new byte[64];
            sum.doFinal(digest, 0);
            return digest;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.f(" + ')');
        }
    }

    /**
     * The one sentinel value yields -1; every other input is converted by rgbToHslPacked.
     */
    static int toColor(int sentinel, int ignored) {
        try {
            if (sentinel == 16711935) {
                return -1;
            }
            return ColourUtils.rgbToHslPacked(sentinel);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.q(" + ')');
        }
    }

    // quicksort of ConnectionStage.items between lo and hi by two comparison keys
    static void quickSort(int lo, int hi, int comAIndex, boolean comAReversed, int comBIndex, boolean comBReversed, int dummy) {
        try {
            // Ranges with lo >= hi, empty or single-element, need no work and end the recursion.
            if (lo < hi) {
                // The middle element is the pivot and is swapped to hi so the partition loop can
                // run over lo to hi - 1.
                final int mid = (lo + hi) / 2;
                int p = lo;
                final Decoder pivot = ConnectionStage.items[mid];
                ConnectionStage.items[mid] = ConnectionStage.items[hi];
                ConnectionStage.items[hi] = pivot;
                // p marks the first slot not yet known to sort at or before the pivot; elements
                // comparing <= 0 are swapped down to it, so ties go to the left part.
                for (int i = lo; i < hi; i++) {
                    if (ConnectionStage.compareItemsByField(ConnectionStage.items[i], pivot, comAIndex, comAReversed, comBIndex, comBReversed) <= 0) {
                        final Decoder temp = ConnectionStage.items[i];
                        ConnectionStage.items[i] = ConnectionStage.items[p];
                        ConnectionStage.items[p++] = temp;
                    }
                }
                // The pivot moves into slot p, its final position, and the two sides are sorted
                // separately; for example lo 0 and hi 4 take index 2 as pivot.
                ConnectionStage.items[hi] = ConnectionStage.items[p];
                ConnectionStage.items[p] = pivot;
                quickSort(lo, p - 1, comAIndex, comAReversed, comBIndex, comBReversed, 1614450574);
                quickSort(p + 1, hi, comAIndex, comAReversed, comBIndex, comBReversed, -1719110542);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qy.r(" + ')');
        }
    }
}

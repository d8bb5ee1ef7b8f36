/*
 * Defines a fixed set of 31 kinds, each built from a distinct index from 0 to 30 and a distinct
 * numeric code, and finds a kind by its code. The constructor stores both numbers multiplied by
 * constants. Five lookup methods walk the array from ScriptOps.allKinds and compare each kind's
 * typeCode, multiplied by another constant, with the requested code. values and valuesCopy each
 * return a new array holding every constant once, in the same fixed order.
 */
package unnamed;

public class SkillType2 {

    /**
     * The first constructor argument is the index and the second is the code the lookups match
     * against; each KIND_n is named after its code.
     */
    static final SkillType2 KIND_0 = new SkillType2(19, 0);

    static final SkillType2 KIND_1 = new SkillType2(2, 1);

    static final SkillType2 KIND_2 = new SkillType2(12, 2);

    static final SkillType2 KIND_3 = new SkillType2(23, 3);

    static final SkillType2 KIND_10 = new SkillType2(21, 10);

    static final SkillType2 KIND_11 = new SkillType2(30, 11);

    static final SkillType2 KIND_12 = new SkillType2(27, 12);

    static final SkillType2 KIND_13 = new SkillType2(15, 13);

    static final SkillType2 KIND_14 = new SkillType2(4, 14);

    static final SkillType2 KIND_15 = new SkillType2(13, 15);

    static final SkillType2 KIND_16 = new SkillType2(20, 16);

    static final SkillType2 KIND_17 = new SkillType2(29, 17);

    static final SkillType2 KIND_20 = new SkillType2(22, 20);

    static final SkillType2 KIND_21 = new SkillType2(16, 21);

    static final SkillType2 KIND_22 = new SkillType2(17, 22);

    static final SkillType2 KIND_30 = new SkillType2(14, 30);

    static final SkillType2 KIND_31 = new SkillType2(5, 31);

    static final SkillType2 KIND_32 = new SkillType2(8, 32);

    static final SkillType2 KIND_33 = new SkillType2(18, 33);

    static final SkillType2 KIND_40 = new SkillType2(6, 40);

    static final SkillType2 KIND_41 = new SkillType2(24, 41);

    static final SkillType2 KIND_42 = new SkillType2(10, 42);

    static final SkillType2 KIND_43 = new SkillType2(1, 43);

    static final SkillType2 KIND_50 = new SkillType2(7, 50);

    static final SkillType2 KIND_51 = new SkillType2(25, 51);

    static final SkillType2 KIND_52 = new SkillType2(11, 52);

    static final SkillType2 KIND_53 = new SkillType2(0, 53);

    static final SkillType2 KIND_60 = new SkillType2(3, 60);

    static final SkillType2 KIND_61 = new SkillType2(9, 61);

    static final SkillType2 KIND_70 = new SkillType2(26, 70);

    static final SkillType2 KIND_255 = new SkillType2(28, 255);

    public final int typeIndex;

    int typeCode;

    /**
     * A linear search that returns the first matching kind, or null when none matches, so callers
     * must handle null.
     */
    public static SkillType2 lookup(int code) {
        SkillType2[] kinds = ScriptOps.allKinds((byte) -74);
        for (int index = 0; index < kinds.length; ++index) {
            SkillType2 kind = kinds[index];
            if (kind.typeCode * 1657745303 == code) {
                return kind;
            }
        }

        return null;
    }

    /**
     * The same search as lookup.
     */
    public static SkillType2 findByCode(int code) {
        SkillType2[] kinds = ScriptOps.allKinds((byte) 34);
        for (int index = 0; index < kinds.length; ++index) {
            SkillType2 kind = kinds[index];
            if (kind.typeCode * 1657745303 == code) {
                return kind;
            }
        }

        return null;
    }

    /**
     * Despite the name, this matches on typeCode, not typeIndex, exactly like lookup.
     */
    public static SkillType2 findByIndex(int code) {
        SkillType2[] kinds = ScriptOps.allKinds((byte) 42);
        for (int index = 0; index < kinds.length; ++index) {
            SkillType2 kind = kinds[index];
            if (kind.typeCode * 1657745303 == code) {
                return kind;
            }
        }

        return null;
    }

    /**
     * Both fields are kept multiplied by a constant, and the lookups multiply typeCode by
     * 1657745303 before comparing it with a code.
     */
    SkillType2(int typeIndex, int typeCode) {
        try {
            this.typeIndex = 837183405 * typeIndex;
            this.typeCode = typeCode * 1594245159;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("zb.<init>(").append(')').toString());
        }
    }

    /**
     * The same search as lookup.
     */
    public static SkillType2 findByValue(int code) {
        SkillType2[] kinds = ScriptOps.allKinds((byte) 37);
        for (int index = 0; index < kinds.length; ++index) {
            SkillType2 kind = kinds[index];
            if (kind.typeCode * 1657745303 == code) {
                return kind;
            }
        }

        return null;
    }

    /**
     * The same search as lookup.
     */
    public static SkillType2 findByKey(int code) {
        SkillType2[] kinds = ScriptOps.allKinds((byte) -40);
        for (int index = 0; index < kinds.length; ++index) {
            SkillType2 kind = kinds[index];
            if (kind.typeCode * 1657745303 == code) {
                return kind;
            }
        }

        return null;
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting other
     * callers. Its order does not follow the codes.
     */
    static SkillType2[] values() {
        return new SkillType2[]{KIND_70, KIND_60, KIND_2, KIND_20, KIND_33, KIND_0, KIND_14, KIND_52, KIND_11, KIND_40, KIND_16, KIND_22, KIND_31, KIND_32, KIND_10, KIND_53, KIND_13, KIND_50, KIND_17, KIND_21, KIND_42, KIND_51, KIND_61, KIND_15, KIND_12, KIND_1, KIND_255, KIND_41, KIND_3, KIND_30, KIND_43};
    }

    /**
     * Returns the same constants in the same order as values.
     */
    static SkillType2[] valuesCopy() {
        return new SkillType2[]{KIND_70, KIND_60, KIND_2, KIND_20, KIND_33, KIND_0, KIND_14, KIND_52, KIND_11, KIND_40, KIND_16, KIND_22, KIND_31, KIND_32, KIND_10, KIND_53, KIND_13, KIND_50, KIND_17, KIND_21, KIND_42, KIND_51, KIND_61, KIND_15, KIND_12, KIND_1, KIND_255, KIND_41, KIND_3, KIND_30, KIND_43};
    }
}

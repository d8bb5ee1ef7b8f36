/*
 * A fixed set of fifteen constants, each holding a code and a value given at construction. Codes 0
 * to 14 and values 100 to 114 are each used once. Every getter returns the value field through the
 * same factor. values() and valuesCopy() each return a new array in the same declared order, which
 * is not sorted by code.
 */
package unnamed;

public class ModeType implements Valued {
    static final ModeType MODE_J;
    static final ModeType MODE_M;
    static final ModeType MODE_O;
    static final ModeType MODE_N;
    static final ModeType MODE_C = new ModeType(1, 100);
    static final ModeType MODE_A;
    static final ModeType MODE_L;
    static final ModeType MODE_D;
    static final ModeType MODE_E;
    static final ModeType MODE_I;
    static final ModeType MODE_B;
    static final ModeType MODE_G;
    static final ModeType MODE_F;
    static final ModeType MODE_K;
    static final ModeType MODE_H;
    final int value;
    final int code;
    static int counter;

    @Override
    public int getValue(byte b) {
        try {
	    return -1941622141 * value;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ys.s(").append(')').toString());
        }
    }

    /**
     * Both fields are final and set only here, each stored multiplied by its own constant.
     */
    ModeType(int i, int id) {
	try {
	    code = i * -377181735;
	    value = id * 249965611;
	} catch (RuntimeException runtimeexception) {
	    throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("ys.<init>(").append(')').toString());
        }
    }

    @Override
    public int getCode() {
        return -1941622141 * value;
    }

    @Override
    public int getValueF() {
        return -1941622141 * value;
    }

    static ModeType[] values() {
        return new ModeType[] { MODE_J, MODE_M, MODE_O, MODE_N, MODE_C, MODE_A, MODE_L, MODE_D, MODE_E, MODE_I, MODE_B, MODE_G, MODE_F, MODE_K, MODE_H };
    }

    static ModeType[] valuesCopy() {
        return new ModeType[] { MODE_J, MODE_M, MODE_O, MODE_N, MODE_C, MODE_A, MODE_L, MODE_D, MODE_E, MODE_I, MODE_B, MODE_G, MODE_F, MODE_K, MODE_H };
    }

    @Override
    public int getValueQ() {
        return -1941622141 * value;
    }

    static {
        // MODE_C is created by its field initializer before this block runs, so all fifteen exist
        // once class initialization finishes.
        MODE_A = new ModeType(8, 101);
        MODE_N = new ModeType(6, 102);
        MODE_D = new ModeType(11, 103);
        MODE_G = new ModeType(3, 104);
        MODE_E = new ModeType(4, 105);
        MODE_F = new ModeType(2, 106);
        MODE_M = new ModeType(7, 107);
        MODE_H = new ModeType(9, 108);
        MODE_I = new ModeType(12, 109);
        MODE_J = new ModeType(13, 110);
        MODE_O = new ModeType(14, 111);
        MODE_K = new ModeType(5, 112);
        MODE_L = new ModeType(10, 113);
        MODE_B = new ModeType(0, 114);
    }
}

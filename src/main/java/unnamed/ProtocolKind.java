/*
 * Fixed set of ten kinds, each holding an integer code stored scaled by one constant and recovered
 * by multiplying by another at each read. getValue, getCode and currentValue all return that same
 * decoded code.
 */
package unnamed;

public class ProtocolKind implements ValueHolder  {
    static final ProtocolKind KIND_A = new ProtocolKind(-1);
    public static final ProtocolKind KIND_B = new ProtocolKind(-2);
    public static final ProtocolKind KIND_C = new ProtocolKind(-3);
    static final ProtocolKind KIND_D = new ProtocolKind(-4);
    public static final ProtocolKind KIND_E = new ProtocolKind(-5);
    public static final ProtocolKind KIND_F = new ProtocolKind(2);
    static final ProtocolKind KIND_G = new ProtocolKind(3);
    static final ProtocolKind KIND_H = new ProtocolKind(7);
    static final ProtocolKind KIND_I = new ProtocolKind(9);
    static final ProtocolKind KIND_J = new ProtocolKind(37);

    final int code;

    @Override
    public int getValue() {
        return code * 1852132397;
    }

    @Override
    public int getCode() {
        return code * 1852132397;
    }

    /**
     * Builds a new array on every call, so callers may change it freely; its order differs from
     * the declaration order.
     */
    public static ProtocolKind[] allKinds() {
        return new ProtocolKind[]{KIND_C, KIND_I, KIND_E, KIND_A, KIND_F, KIND_G, KIND_B, KIND_H, KIND_D, KIND_J};
    }

    ProtocolKind(int code) {
        try {
            this.code = code * 923984805;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ws.<init>(" + ')');
        }
    }

    @Override
    public int currentValue(byte b) {
        try {
            return code * 1852132397;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ws.s(" + ')');
        }
    }
}

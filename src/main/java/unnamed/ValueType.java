/*
 * Pairs each value type's id and opcode, both stored scaled, with the Java class its values use;
 * getCode, getSize and getFlags all derive the same number from opcode. Static helpers return the
 * types as fresh arrays, run script operations on values taken from a ScriptState, and read a
 * PlacedObject record from a buffer.
 */
package unnamed;

/**
 * The type set is fixed by the four constants. ScriptHelper.findEnumConstant looks them up by
 * their code, so the type is an enum.
 */
public enum ValueType implements ValueHolder {

    /**
     * The arrays returned below put OBJECT_TYPE before STRING_TYPE, so array position differs from
     * ordinal() for those two.
     */
    INTEGER_TYPE(0, 0, Integer.class), LONG_TYPE(2, 1, Long.class), STRING_TYPE(3, 2, String.class),
    OBJECT_TYPE(1, 3, Transform.class);

    public final int id;

    final int opcode;

    public final Class valueClass;

    ValueType(final int var1, final int var2, final Class var3) {
        try {
            this.id = var1 * -1209995983;
            this.opcode = -123253105 * var2;
            this.valueClass = var3;
        } catch (RuntimeException var5) {
            throw ErrorWrapper.wrap(var5, "ne.<init>(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so one caller's changes never reach another; the int
     * argument is ignored.
     */
    public static ValueType[] values(final int var0) {
        try {
            return new ValueType[]{INTEGER_TYPE, LONG_TYPE, OBJECT_TYPE, STRING_TYPE};
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrap(var2, "ne.p(" + ')');
        }
    }

    public static ValueType[] valuesAlt0() {
        return new ValueType[]{INTEGER_TYPE, LONG_TYPE, OBJECT_TYPE, STRING_TYPE};
    }

    @Override
    public int getCode() {
        // getSize and getFlags below return this same product, so the three always agree.
        return -1565257617 * this.opcode;
    }

    @Override
    public int getSize() {
        return -1565257617 * this.opcode;
    }

    @Override
    public int getFlags(final byte var1) {
        try {
            return -1565257617 * this.opcode;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "ne.s(" + ')');
        }
    }

    public static ValueType[] valuesAlt1() {
        return new ValueType[]{INTEGER_TYPE, LONG_TYPE, OBJECT_TYPE, STRING_TYPE};
    }

    public static ValueType[] valuesAlt2() {
        return new ValueType[]{INTEGER_TYPE, LONG_TYPE, OBJECT_TYPE, STRING_TYPE};
    }

    static final void handleValueOp(final ScriptState var0, final short var1) {
        try {
            int var2 = var0.indices[(var0.size -= -1045117277) * 1560878347];
            ComponentFrame var3 = ModeCode.findEntity(var2, (byte) 120);
            LookupTables.runScriptOp(var3, var0, (byte) 47);
        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "ne.kc(" + ')');
        }
    }

    static final void printStackTop(final ScriptState var0, final int var1) {
        try {
            Object var2 = var0.values[(var0.cursor -= 156841511) * 217504151];
            // A null slot prints the text null.
            System.out.println(var2);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "ne.ahq(" + ')');
        }
    }

    public static EntryDefinition readValueRecord(final ByteBuffer2 var0, final int var1) {
        try {
            EntryDefinition var2 = DefinitionLoader.readRecord(var0, -1138354992);
            // After the base record, the buffer must hold two big-endian ints and then a smart
            // value or minus one, read in exactly this order.
            int var3 = var0.readIntBE((byte) -64);
            int var4 = var0.readIntBE((byte) 17);
            int var5 = var0.readSmartOrMinusOne((byte) 3);
            // Each scaled field of the base record is multiplied by a fixed factor before being
            // passed; mode and rule go through unchanged.
            return new PlacedObject(var2.mode, var2.rule, 442773781 * var2.primary, var2.hold * -19422931,
                    var2.stride * -1452950149, var2.delay * 750541061, var2.width * 1459700449, 624550945 * var2.limit,
                    var2.extra * -513766815, var3, var4, var5);
        } catch (RuntimeException var6) {
            throw ErrorWrapper.wrap(var6, "ne.c(" + ')');
        }
    }
}

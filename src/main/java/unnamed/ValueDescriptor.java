/*
 * Bundles a seed, stored scaled, with index, kind and flag arrays, and hosts static script helpers
 * that each read one argument from a ScriptState's indices and write one result back.
 */
package unnamed;

public class ValueDescriptor {

    long seed;

    int[] indices;

    short[] kinds;

    short[] flags;

    static String sharedText;

    public ValueDescriptor(long seed, int[] indices, short[] kinds, short[] flags) {
        try {
            // The seed is stored multiplied by a constant, so the field does not equal the
            // argument; the arrays are assigned by reference, not copied.
            this.seed = -3595165265296176565L * seed;
            this.indices = indices;
            this.kinds = kinds;
            this.flags = flags;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "so.<init>(" + ')');
        }
    }

    public static Mode3[] allKinds(byte check) {
        try {
            // Builds a new array on each call, ordered NONE, ONE, TWO, so a caller may modify it
            // freely.
            return new Mode3[]{Mode3.NONE, Mode3.ONE, Mode3.TWO};
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "so.p(" + ')');
        }
    }

    static final void pushBitwiseNot(ScriptState state, int check) {
        try {
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            // Writes the bitwise complement, e.g. 5 becomes -6 and 0 becomes -1.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ~value;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "so.abq(" + ')');
        }
    }

    static final void pushMappedIndex(ScriptState state, int check) {
        try {
            int packed = state.indices[(state.size -= -1045117277) * 1560878347];
            // The argument packs two 14-bit fields: bits 14 to 27 give the first coordinate and
            // bits 0 to 13 the second, e.g. (3 << 14) | 5 looks up (3, 5); higher bits are
            // ignored.
            SceneLayer layer = MapRenderer.findRegionAt(packed >> 14 & 16383, packed & 16383);
            if (null == layer) {
                // -1 signals that no layer was found at that position.
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = layer.index * -1015364241;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "so.afl(" + ')');
        }
    }

    static final void pushNodeIndex(ScriptState state, byte check) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            ItemDef item = PooledNode2.hoverState.getSpriteSheet(id, 701284847);
            // Writes the scaled defaultModelId of the entry found for id.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1984340627 * item.defaultModelId;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "so.arm(" + ')');
        }
    }
}

/*
 * Declares a checked exception type, plus a static helper that reads a one-based value from the
 * script state and passes it, zero-based, to ResourceKey.setChunkData.
 */
package unnamed;

public final class OpcodeRangeException extends Exception {
    OpcodeRangeException(String message, int cause, int opcode) {
        super("");
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajz.<init>(" + ')');
        }
    }

    static final void dispatchRange(ComponentFrame arg0,byte[] arg1,byte[] arg2, ScriptState state, int arg4) {
        try {
            int count = state.indices[(state.size -= -1045117277) * 1560878347] - 1;

            // Example: a stored 1 gives count 0 and a stored 10 gives 9; a stored 0 or 11 falls
            // outside, and the thrown exception is wrapped below.
            if (count < 0 || count > 9) {
                throw new RuntimeException();
            }

            ResourceKey.setChunkData(arg0, count, arg1, arg2, state, -21385779);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajz.ky(" + ')');
        }
    }
}

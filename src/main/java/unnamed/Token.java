/*
 * Holds a small label, count and kind record, plus two static script ops that write into a
 * ScriptState's value and index arrays.
 */
package unnamed;

public class Token {

    public String label;
    public int count;
    public byte kind;

    Token() {
    }

    /**
     * Advances state.cursor and writes into values the spare entry at the index given by sortKeys
     * at the seed position.
     */
    static final void opLoadArray(ScriptState state, int i) {
        try {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = state.spare[state.sortKeys[1311857793 * state.seed]];
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jk.ad()");
        }
    }

    /**
     * Adjusts state.size and writes 0 into the indices slot it then addresses.
     */
    static final void opPushZero(ScriptState state, int i) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jk.wi()");
        }
    }

}

/*
 * A checked exception with no message, plus a static script helper. The helper looks up a
 * component by an id taken from scriptState.indices and writes that component's cachedValueCu back
 * onto the stack.
 */
package unnamed;

public class FrameReadException extends Exception {
    FrameReadException() {
    }

    static final void readFrameValue(ScriptState scriptState, byte framePadding) {
        try {
            ComponentFrame frame = ModeCode.findEntity(scriptState.indices[(scriptState.size -= -1045117277) * 1560878347], (byte)10);
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 1144847473 * frame.cachedValueCu;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajd.rw(").append(')').toString());
        }
    }
}

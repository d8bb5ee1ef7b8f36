package unnamed;

public class ScriptOps3 {
    // not meant to be instantiated
    ScriptOps3() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rv.<init>(" + ')');
        }
    }

    static final void runScriptGroup(ScriptState scriptState, byte b) {
        try {
            SlotTable.pushParams(NodeIterator.getSharedInstance((byte) 77), scriptState, (byte) 0);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rv.wl(" + ')');
        }
    }

    /**
     * Pops a char code and pushes 1 if it is a decimal digit, else 0.
     */
    static final void runCharClassCheck(ScriptState scriptState, byte b) {
        try {
            int charCode;
            charCode = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
            scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = BufferedRandomAccess.isDigit((char) charCode, (byte) 116) ? 1 : 0;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "rv.abb(" + ')');
        }
    }

    /**
     * Returns -1 when the index is not set and there are no op listener objects (opHook),
     * when intParams is null, or when the index is out of range. A negative index is not guarded.
     */
    static int getIntArrayEntry(ComponentFrame componentFrame, int i, int unused) {
        try {
            if (!client.getComponentSettings(componentFrame).isBitNSetArg(i, -757173898) && null == componentFrame.opHook)
                return -1;
            return null == componentFrame.intParams || componentFrame.intParams.length <= i ? -1 : componentFrame.intParams[i];
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "rv.ni(" + ')');
        }
    }
}

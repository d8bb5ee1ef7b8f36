/*
 * Defines five fixed sound kinds, each holding a size of 8, 16 or 32, with two kinds sharing 8 and
 * two sharing 16. The static methods are script handlers on a ScriptState that pop strings and
 * ints to set a component hook, look up an element in an indexed table, send a formatted message
 * and set a look position. A helper maps a library name to the platform's file name, and a getter
 * returns a frame count.
 */
package unnamed;

public class SoundKind {

    public final int value;

    /**
     * tiny and small are distinct objects with equal value; an identity check tells them apart, a
     * value check does not, and the same holds for medium and large.
     */
    public static final SoundKind tiny = new SoundKind(8);

    public static final SoundKind small = new SoundKind(8);

    public static final SoundKind medium = new SoundKind(16);

    public static final SoundKind large = new SoundKind(16);

    static final SoundKind huge = new SoundKind(32);

    public static int pendingCount;

    public static ModelCacheLoader taskQueue;

    SoundKind(int rawValue) {
        try {
            this.value = rawValue * 860477783;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.<init>(" + ')');
        }
    }

    static final void setNameFromStack(ComponentFrame component, FrameContext context, ScriptState script, int dummy) {
        try {
            String name = (String) script.values[(script.cursor -= 156841511) * 217504151];
            // When popIntArray returns non-null, the name's last character is dropped before the
            // arguments are popped, e.g. a 5-character name becomes 4 characters.
            if (ArgParser.popIntArray(name, script, 1811436103) != null) {
                name = name.substring(0, name.length() - 1);
            }

            component.inventoryTransmitHook = Decoder.popArguments(name, script, 1026724843);
            component.hasCachedEn = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.mf(" + ')');
        }
    }

    static final void readIntArrayElement(ScriptState script, int dummy) {
        try {
            // Pops three ints in one step; expectedKey was pushed first and elementIndex is the
            // former top.
            script.size -= 1159615465;
            int expectedKey = script.indices[script.size * 1560878347];
            int tableId = script.indices[script.size * 1560878347 + 1];
            int elementIndex = script.indices[script.size * 1560878347 + 2];
            String key = (String) script.values[(script.cursor -= 156841511) * 217504151];
            // Each failing check throws a plain RuntimeException, which the catch below wraps.
            if (-1 == tableId) {
                throw new RuntimeException();
            } else {
                IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(tableId, 477504613);
                if (table.secondaryChar != expectedKey) {
                    throw new RuntimeException();
                } else if (table.primaryChar != 's') {
                    throw new RuntimeException();
                } else {
                    int[] found = table.findIndices(key, 595201889);
                    // found must be non-null and elementIndex in 0 to length - 1, e.g. three
                    // indices allow 0, 1 and 2; the chosen value is pushed.
                    if (elementIndex >= 0 && null != found && found.length > elementIndex) {
                        script.indices[(script.size -= 1045117277) * 1560878347 - 1] = found[elementIndex];
                    } else {
                        throw new RuntimeException();
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.wv(" + ')');
        }
    }

    static final void showFormattedDialog(ScriptState script, int dummy) {
        try {
            // Pops three strings in one step, passed in push order, then pops one int where only
            // an exact 1 gives true.
            script.cursor -= 470524533;
            ScriptOps2.sendMessage((String) script.values[217504151 * script.cursor],
                    (String) script.values[1 + script.cursor * 217504151],
                    (String) script.values[2 + script.cursor * 217504151],
                    script.indices[(script.size -= -1045117277) * 1560878347] == 1, true, 662867967);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.aid(" + ')');
        }
    }

    static final void invokeTnBridge(ScriptState script, short dummy) throws FrameReadException {
        try {
            // Pops three ints in one step and passes them in the order they were pushed.
            script.size -= 1159615465;
            UiRoot.sharedPool.setLookPositionSafe(script.indices[script.size * 1560878347],
                    script.indices[1 + 1560878347 * script.size],
                    script.indices[2 + 1560878347 * script.size],
                    -2119204785);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.als(" + ')');
        }
    }

    static String libraryFileName(String name, int dummy) {
        try {
            // Picks the name by case-sensitive prefix of osName: "win" gives name.dll, "linux"
            // gives libname.so, "mac" gives libname.dylib, e.g. "gl" on linux becomes "libgl.so";
            // any other system gets null.
            if (SystemInfo.osName.startsWith("win")) {
                return name + ".dll";
            } else if (SystemInfo.osName.startsWith("linux")) {
                return "lib" + name + ".so";
            } else {
                return SystemInfo.osName.startsWith("mac") ? "lib" + name + ".dylib" : null;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.n(" + ')');
        }
    }

    public static int getFrameCount(int dummy) {
        try {
            // Delegates to the overlay thread's tick total.
            return StageLoader.overlayThread.getTickTotal(812673500);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "ky.c(" + ')');
        }
    }
}

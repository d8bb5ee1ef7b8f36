package unnamed;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Stand-in for the definition tables the script ops read through Catalog (requirement checks
 * against the varps, keyed value lists, named entries) and for the texture options op; the tree
 * holds no loader or format for them. Each table hands out one empty entry per id: a check is not
 * met, a keyed lookup answers the default it is given, an entry has no values and an empty name.
 * The texture options keep what was last set.
 */
public class Catalog {

    static final Table<Entry> instance = new Table<>(Entry::new);

    static final Table<Entry> registry = new Table<>(Entry::new);

    static final Table<Entry> table = new Table<>(Entry::new);

    static final Table<IntEntry> definitions = new Table<>(IntEntry::new);

    static final Table<IntEntry> entries = new Table<>(IntEntry::new);

    static int textureId;

    static boolean textureFlag;

    static int textureValue;

    static boolean textureSecondFlag;

    static void setTextureOptions(int id, boolean flag, int value, boolean secondFlag, int unused) {
        textureId = id;
        textureFlag = flag;
        textureValue = value;
        textureSecondFlag = secondFlag;
    }

    static class Table<E> {
        final HashMap<Integer, E> byId = new HashMap<>();
        final Supplier<E> maker;

        Table(Supplier<E> maker) {
            this.maker = maker;
        }

        E get(int id, int unused) {
            return byId.computeIfAbsent(id, key -> maker.get());
        }

        E lookup(int id, int unused) {
            return get(id, unused);
        }

        E getDefinition(int id, int unused) {
            return get(id, unused);
        }
    }

    static class Entry {
        String[] values = new String[0];
        String name = "";

        boolean isAllowed(ScriptDispatcher varps, byte unused) {
            return false;
        }

        boolean isEnabled(ScriptDispatcher varps, byte unused) {
            return false;
        }

        boolean matches(ScriptDispatcher varps, int value, int unused) {
            return false;
        }

        String lookupText(int key, String fallback, int unused) {
            return fallback;
        }

        int lookupValue(int key, int fallback, byte unused) {
            return fallback;
        }
    }

    static class IntEntry {
        int[][] values = new int[0][];
        int[][] table = new int[0][];

        boolean matches(ScriptDispatcher varps, int value, byte unused) {
            return false;
        }
    }
}

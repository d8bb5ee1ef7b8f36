package unnamed;

import java.util.HashMap;

/**
 * The array definitions table the script op Tier.pushArrayLength reads by id (through types.get):
 * it hands out one definition per id, made on first use, and keeps what is put in it; the tree
 * holds no loader or format that fills it.
 */
public class Registries {

    static final Registries types = new Registries();

    final HashMap<Integer, ArrayDef> definitions = new HashMap<>();

    ArrayDef get(int id, int unused) {
        // Never returns null: an unknown id gets a new, empty ArrayDef that stays in the map.
        return definitions.computeIfAbsent(id, key -> new ArrayDef());
    }
}

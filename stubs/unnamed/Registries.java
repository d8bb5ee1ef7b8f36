package unnamed;

import java.util.HashMap;

/**
 * Stand-in for the array definitions table the script op Tier.pushArrayLength reads (by id,
 * through types.get); the tree holds no loader or format for it. It hands out one definition per
 * id and keeps what is put in it.
 */
public class Registries {

    static final Registries types = new Registries();

    final HashMap<Integer, ArrayDef> definitions = new HashMap<>();

    ArrayDef get(int id, int unused) {
        return definitions.computeIfAbsent(id, key -> new ArrayDef());
    }
}

package unnamed;

/**
 * An array definition of the Registries table (read by Tier.pushArrayLength): its items, none
 * until set.
 */
public class ArrayDef {

    /**
     * Left null by construction; nothing here sizes or fills it.
     */
    Object[] items;
}

package unnamed;

/**
 * Stand-in for an array definition of the Registries table (see Registries): its items, none
 * until set.
 */
public class ArrayDef {

    Object[] items;
}

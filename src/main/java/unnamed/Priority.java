package unnamed;

/**
 * Defines six fixed Priority instances with levels 0 to 5; LEVEL_FOUR is made at its declaration
 * and the rest in the static block. Four constants are package-private.
 */
public class Priority {

    static final Priority LEVEL_ONE;
    public final int level;
    public static final Priority LEVEL_TWO;
    static final Priority LEVEL_ZERO;
    static final Priority LEVEL_FIVE;
    public static final Priority LEVEL_FOUR = new Priority(4);
    static final Priority LEVEL_THREE;

    Priority(int level) {
        this.level = level;
    }

    static {
        LEVEL_ONE = new Priority(1);
        LEVEL_TWO = new Priority(2);
        LEVEL_ZERO = new Priority(0);
        LEVEL_FIVE = new Priority(5);
        LEVEL_THREE = new Priority(3);
    }

}

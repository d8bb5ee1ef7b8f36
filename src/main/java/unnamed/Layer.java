/*
 * Defines five fixed Layer instances with codes 0 to 4, made once in the static initializer, plus
 * a shared static VoiceList, reflectionChecks, created at class load.
 */
package unnamed;

public class Layer {

    public static final Layer ZERO;
    public static final Layer ONE;
    public final int code;
    public static final Layer FOUR;
    public static final Layer TWO;
    public static final Layer THREE;
    /** The reflection lookups the server asked for, oldest first. */
    static VoiceList reflectionChecks = new VoiceList();

    Layer(int code) {
        this.code = code;
    }

    static {
        ONE = new Layer(1);
        ZERO = new Layer(0);
        TWO = new Layer(2);
        FOUR = new Layer(4);
        THREE = new Layer(3);
    }

}

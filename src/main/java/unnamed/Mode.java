/*
 * Defines four fixed Mode instances with codes 0 to 3, built once in the static initializer; code
 * holds each value.
 */
package unnamed;

public class Mode {

    public static final Mode SINGLE;
    public static final Mode TRIPLE;
    public static final Mode ZERO;
    public static final Mode DOUBLE;
    public final int code;

    Mode(int code) {
        this.code = code;
    }

    static {
        SINGLE = new Mode(1);
        TRIPLE = new Mode(3);
        ZERO = new Mode(0);
        DOUBLE = new Mode(2);
    }

}

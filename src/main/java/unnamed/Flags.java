/*
 * Defines the int constants OFF (0) and ON (1); its constructor always throws Error.
 */
package unnamed;

public class Flags {

    public static final int OFF = 0;
    public static final int ON = 1;

    Flags() throws Throwable {
        throw new Error();
    }

}

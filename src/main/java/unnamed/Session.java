package unnamed;

/**
 * The mode code is stored multiplied by a constant. value(), getValue() and currentValue() all
 * return the same decoded code.
 */
public class Session implements ValueHolder {

    public static final Session MODE_A = new Session(3);
    public static final Session MODE_B = new Session(-2);
    public static final Session MODE_C = new Session(2);

    static final Session MODE_D = new Session(4);

    public static final Session MODE_E = new Session(-3);
    public static int counter = 0;
    final int code;

    public static ComponentEnv cacheHandle = null;


    /**
     * Returns an array of all modes in order.
     *
     * @return array of all Mode values
     */
    public static Session[] allModes() {
        // The order here is not the order of declaration. Each call builds a new array, so callers
        // may change it without affecting other callers.
        return new Session[]{
            Session.MODE_D,
            Session.MODE_C,
            Session.MODE_E,
            Session.MODE_A,
            Session.MODE_B
        };
    }


    /**
     * Returns an array of all modes (ordered version).
     *
     * @return array of all Mode values
     */
    public static Session[] allModesOrdered() {
        return new Session[]{
            Session.MODE_D,
            Session.MODE_C,
            Session.MODE_E,
            Session.MODE_A,
            Session.MODE_B
        };
    }

    /**
     * Returns an array of all modes.
     *
     * @return array of all Mode values
     */
    public static Session[] modeList() {
        return new Session[]{
            Session.MODE_D,
            Session.MODE_C,
            Session.MODE_E,
            Session.MODE_A,
            Session.MODE_B
        };
    }

    @Override
    public int getCode() {
        return code * -60708565;
    }

    @Override
    public int currentValue(byte b) {
        try {
            return code * -60708565;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wo.s(" + ')');
        }
    }


    /**
     * Constructs a Mode with the specified numeric code.
     *
     * @param code the numeric identifier for this mode
     */
    Session(int code) {
        try {
            // Stored encoded. Read it only through the accessors, which multiply it back.
            this.code = code * 992857475;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wo.<init>(" + ')');
        }
    }


    /**
     * Returns the decoded mode code.
     * This method is part of the ValueHolder interface.
     *
     * @return the mode code
     */
    @Override
    public int getValue() {
        return code * -60708565;
    }
}

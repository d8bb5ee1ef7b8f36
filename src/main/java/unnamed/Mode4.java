package unnamed;

/**
 * The loader's modes, one constant per index in the order TileQuery.getModeValues lists them.
 * DEFAULT is the mode a fresh client starts in; instance is the mode set once a request has been
 * sent.
 */
public class Mode4 {

	public static final Mode4 first = new Mode4(0);
	public static final Mode4 second = new Mode4(1);
	public static final Mode4 third = new Mode4(2);
	public static final Mode4 fourth = new Mode4(3);
	public static final Mode4 fifth = new Mode4(4);
	public static final Mode4 sixth = new Mode4(5);
	public static final Mode4 seventh = new Mode4(6);
	public static final Mode4 eighth = new Mode4(7);
	public static final Mode4 ninth = new Mode4(8);
	public static final Mode4 tenth = new Mode4(9);
	public static final Mode4 eleventh = new Mode4(10);
	public static final Mode4 twelfth = new Mode4(11);
	public static final Mode4 thirteenth = new Mode4(12);
	public static final Mode4 fourteenth = new Mode4(13);
	public static final Mode4 fifteenth = new Mode4(14);
	public static final Mode4 sixteenth = new Mode4(15);
	public static final Mode4 seventeenth = new Mode4(16);
	public static final Mode4 eighteenth = new Mode4(17);
	public static final Mode4 nineteenth = new Mode4(18);

	/**
	 * DEFAULT is the same object as first, so identity checks treat them as one.
	 */
	public static final Mode4 DEFAULT = first;

	/**
	 * instance is the same object as second.
	 */
	public static final Mode4 instance = second;

	/**
	 * The index matches the constant's position, 0 to 18.
	 */
	final int index;

	Mode4(int index) {
		this.index = index;
	}
}

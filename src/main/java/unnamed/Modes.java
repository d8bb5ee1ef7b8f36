package unnamed;

/**
 * The values the loader's restart puts back into client.loginName and AxisCodec.label: both
 * empty, as LoginManager's name and password start.
 */
public class Modes {

	/**
	 * NORMAL and SIMPLE hold the same value.
	 */
	static final String NORMAL = "";

	static final String SIMPLE = "";
}

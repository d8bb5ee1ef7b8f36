package unnamed;

/**
 * The two flag types, listed by SpriteSize.allFlags.
 */
public class FlagType {
	/**
	 * These carry no state and are told apart by reference only.
	 */
	public static final FlagType FLAG_0 = new FlagType();
	public static final FlagType FLAG_1 = new FlagType();

	FlagType() {
	}
}

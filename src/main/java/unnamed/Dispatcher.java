package unnamed;

/**
 * Holds archive 19, the item definitions: StageLoader and EntryTable open it beside the other
 * archives, the item definition loader and the sprite loader read it, and the login block sends
 * its index CRC.
 */
public class Dispatcher {
	public static ComponentEnv archive;
}

package unnamed;

/**
 * How many entries of the friends chat member list (DefinitionDecoder.sharedModels) are in use.
 * Stored encoded: written with -965417385, read with 1413571943.
 */
public class FriendsChatState {
	/**
	 * Zero encodes to zero, so the default means no members are in use.
	 */
	static int memberCount;
}

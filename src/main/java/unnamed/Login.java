package unnamed;

/**
 * The block the server hands over when it moves the player to another world (the world-hop
 * packet), kept for the login to that world.
 */
public class Login {

	/**
	 * Static, so one hop block for the whole client, starting null.
	 */
	static ByteBuffer2 buffer;
}

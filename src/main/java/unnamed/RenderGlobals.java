package unnamed;

/**
 * The scene-node byte an environment record carries (PacketSender3 stores it just before it
 * creates the node); the scene drawer reads it back when it draws the skybox. Stored encoded:
 * every write multiplies by 59703135, every read by its inverse -564192097.
 */
public class RenderGlobals {

	/**
	 * Holds the encoded form; int products wrap, and 0 encodes to 0.
	 */
	static int objectModelId;
}

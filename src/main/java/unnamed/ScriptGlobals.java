package unnamed;

/**
 * The global counter a script op pushes (ScriptUtil2.opPushConstant). It is stored encoded: read
 * times -2029381603, so a write stores the value times that constant's inverse. 0 until written.
 */
public class ScriptGlobals {

	/**
	 * Zero times any constant is zero, so the unwritten field reads as 0.
	 */
	static int counterValue;
}

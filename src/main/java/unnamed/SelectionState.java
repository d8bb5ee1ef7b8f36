package unnamed;

/**
 * Camera statics that the script and scene code share. cameraPitch is stored encoded: every read
 * multiplies by 540562657 and every write by 39841569.
 */
public class SelectionState {
	/**
	 * Change both multipliers together, or every stored pitch reads back wrong.
	 */
	static int cameraPitch;
	static int index;
}

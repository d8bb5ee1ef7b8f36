/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: its
 * helper that tests a Direct3D result code (HRESULT).
 */
package jagdx;

public final class p {
	private p() {
	}

	/** SUCCEEDED: the result is not negative. */
	public static boolean s(int result) {
		return result >= 0;
	}

	/** FAILED: the result is negative. */
	public static boolean p(int result) {
		return result < 0;
	}
}

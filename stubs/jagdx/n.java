/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * exception it throws when Direct3D refuses to create a device.
 */
package jagdx;

public class n extends RuntimeException {
	private static final long serialVersionUID = 1L;
	/** The Direct3D result code. */
	public final int result;

	public n(int result) {
		super("Direct3D error 0x" + Integer.toHexString(result));
		this.result = result;
	}
}

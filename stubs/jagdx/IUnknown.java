/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: COM's
 * IUnknown, whose Release drops a reference to any object that the binding handed out.
 */
package jagdx;

public class IUnknown {
	IUnknown() {
	}

	/** Drops one reference; the object goes when none is left. Returns the references left. */
	public static int Release(long object) {
		return Dx.release(object);
	}
}

package unnamed;

/**
 * The camera types. ORBIT and FREE are posed from the eye and target bounds and the FOV, so their
 * setters are enabled; FIXED is posed from the distance data instead.
 */
public class CameraType {
	/**
	 * These are compared by reference. Only FIXED has enabled false, because it is posed from
	 * distance data.
	 */
	static final CameraType FIXED = new CameraType(false);
	static final CameraType FREE = new CameraType(true);
	static final CameraType ORBIT = new CameraType(true);
	final boolean enabled;

	CameraType(boolean enabled) {
		this.enabled = enabled;
	}
}

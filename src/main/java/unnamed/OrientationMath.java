/*
 * Turns a Transform2 into angles by rotating the +Z unit vector with it and reading the result:
 * yaw is atan2(x, z) and pitch is pi/2 - acos(y). Each angle comes either as radians or as an
 * index of 16384 steps per full turn, masked to 0..16383. Negative angles are first moved up by
 * 2pi. Every method gets its vector from Vector3.of and calls release only after reading the
 * components it needs.
 */
package unnamed;

public class OrientationMath {

	public static int lastAngle;

	/**
	 * Example: if the rotated axis points along +X, atan2(1, 0) = pi/2 and the index is 16384/4 =
	 * 4096; along -X, the raw -pi/2 becomes 3pi/2 and the index is 12288.
	 */
	public static int getYawIndex(Transform2 transformComponent) {
		Vector3 forwardVector = Vector3.of(0.0F, 0.0F, 1.0F);
		forwardVector.rotateBy(transformComponent);

		double yawRadians = Math.atan2(forwardVector.x, forwardVector.z);
		forwardVector.release();

		if (yawRadians < 0.0D) {
			yawRadians = 3.141592653589793D + yawRadians + 3.141592653589793D;
		}

		// The mask maps an angle of exactly 2pi back to 0.
		return (int) (yawRadians / 6.283185307179586D * 16384.0D) & 0x3fff;
	}

	/**
	 * Always throws: the Error skips the RuntimeException catch and reaches the caller.
	 */
	OrientationMath() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vd.<init>(").append(')').toString());
		}
	}

	public static float getPitchRadians(Transform2 transformComponent) {
		Vector3 forwardVector = Vector3.of(0.0F, 0.0F, 1.0F);
		forwardVector.rotateBy(transformComponent);

		// pi/2 - acos(y) equals asin(y), the elevation above the XZ plane, from -pi/2 to pi/2; for
		// y = 0.5 it is pi/2 - pi/3 = pi/6.
		double pitchRadians = 1.5707963267948966D - Math.acos(forwardVector.y);
		forwardVector.release();

		return (float) pitchRadians;
	}

	public static int getPitchIndex(Transform2 transformComponent) {
		Vector3 forwardVector = Vector3.of(0.0F, 0.0F, 1.0F);
		forwardVector.rotateBy(transformComponent);

		double pitchRadians = 1.5707963267948966D - Math.acos(forwardVector.y);
		forwardVector.release();

		// Downward pitch wraps to the top of the range: -pi/6 becomes 11pi/6, giving (int)(11/12 *
		// 16384) = 15018.
		if (pitchRadians < 0.0D) {
			pitchRadians = 3.141592653589793D + pitchRadians + 3.141592653589793D;
		}

		return (int) (pitchRadians / 6.283185307179586D * 16384.0D) & 0x3fff;
	}

	/**
	 * Same result as getYawIndex; 2pi is added in two steps.
	 */
	public static int getRotationIndex(Transform2 transform) {
		Vector3 forwardVector = Vector3.of(0.0F, 0.0F, 1.0F);
		forwardVector.rotateBy(transform);
		double yawRadians = Math.atan2(forwardVector.x, forwardVector.z);
		forwardVector.release();

		if (yawRadians < 0.0D) {
			yawRadians += 3.141592653589793D;
			yawRadians += 3.141592653589793D;
		}

		return (int) (yawRadians / 6.283185307179586D * 16384.0D) & 0x3fff;
	}

	/**
	 * Same result as getPitchIndex.
	 */
	public static int getTiltIndex(Transform2 component) {
		Vector3 vec = Vector3.of(0.0F, 0.0F, 1.0F);
		vec.rotateBy(component);

		double angleRad = 1.5707963267948966D - Math.acos(vec.y);

		vec.release();

		if (angleRad < 0.0D) {
			angleRad += 3.141592653589793D;
			angleRad += 3.141592653589793D;
		}

		return ((int) (angleRad / 6.283185307179586 * 16384.0D)) & 0x3fff;
	}

	/**
	 * Same result as getPitchRadians.
	 */
	public static float getTiltRadians(Transform2 transform) {
		Vector3 v = Vector3.of(0.0F, 0.0F, 1.0F);
		v.rotateBy(transform);
		double lat = 1.5707963267948966D - Math.acos(v.y);
		v.release();
		return (float) lat;
	}

	/**
	 * atan2 with x as its first argument, shifted into 0..2pi: for x = -1, y = 0 the raw -pi/2
	 * becomes 3pi/2.
	 */
	public static float atan2Positive(float x, float y) {
		double angle = Math.atan2(x, y);
		if (angle < 0.0D) {
			angle = 3.141592653589793D + angle + 3.141592653589793D;
		}

		return (float) angle;
	}

	/**
	 * The heading of the rotated +Z axis, atan2(x, z), in radians from 0 to 2pi, as getHeadingIndex
	 * gives it in 16384 steps.
	 */
	public static float getHeadingRadians(Transform2 component) {
		Vector3 basis = Vector3.of(0.0F, 0.0F, 1.0F);
		basis.rotateBy(component);
		float heading = atan2Positive(basis.x, basis.z);
		basis.release();
		return heading;
	}

	public static int getHeadingIndex(Transform2 component) {
		Vector3 basis = Vector3.of(0.0F, 0.0F, 1.0F);
		basis.rotateBy(component);
		double heading = Math.atan2(basis.x, basis.z);
		basis.release();
		if (heading < 0.0D) {
			heading = 3.141592653589793D + heading + 3.141592653589793D;
		}

		return (int) (heading / 6.283185307179586D * 16384.0D) & 0x3fff;
	}

	/**
	 * Returns 3 when the display is enabled and a window exists, else 2 when the last window mode
	 * BufferedRandomAccess.resize applied was 2 or above (client.resized), else 1. The argument is
	 * not read.
	 */
	public static int getRenderMode(int ignored) {
		try {
			return MathUtil2.enabled && null != ViewportBounds.window ? 3 : (client.resized ? 2 : 1);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vd.gn(").append(')').toString());
		}
	}
}

package unnamed;

/**
 * The camera behaviour of type ONE_PLAIN (CameraController.createBehaviour builds it): the camera
 * chases a point, either an actor's position plus an offset (setPosition, kept up to date by
 * refresh) or a tile the server names (lookAt). As in LineRenderer, startPoint is the point asked
 * for and targetPoint the point the camera looks at, moved towards it by applyFade.
 */
public class CameraTarget extends LineRenderer {

	/** The actor followed, or null when a fixed point is looked at. */
	Actor actor;

	/** Added to the actor's position. */
	Vector3 offset;

	public CameraTarget(CameraController host) {
		super(host);
	}

	/**
	 * Follows the actor from now on, offset by the given vector. With snap set the camera jumps to
	 * the new point instead of moving there.
	 */
	public void setPosition(Actor actor, Vector3 offset, boolean snap, int unused) {
		this.actor = actor;
		this.offset = offset;
		// refresh runs first so startPoint already holds the new actor's point when a snap copies
		// it.
		this.refresh(0);
		if (snap) {
			// Copying the point and zeroing velocity skips the fade, so the next applyFade starts
			// at rest on the new point.
			this.targetPoint.assign(this.startPoint);
			this.velocity.zero();
		}
	}

	/**
	 * Takes the followed actor's current position (plus the offset) as the point asked for. The
	 * first point also becomes the looked-at point.
	 */
	public void refresh(int unused) {
		// With no actor, a fixed point set by lookAt is left alone.
		if (null == this.actor) {
			return;
		}
		Vector3 position = this.actor.getPlacement().position;
		this.startPoint.assignXYZ(position.x + this.offset.x, position.y + this.offset.y, position.z + this.offset.z);
		// A NaN x counts as no looked-at point yet. Taking startPoint at once keeps the camera
		// from fading in from an undefined point.
		if (Float.isNaN(this.targetPoint.x)) {
			this.targetPoint.assign(this.startPoint);
			this.velocity.zero();
		}
	}

	/**
	 * The CAMERA_LOOK packet: the camera looks at the centre of a local tile, height units above
	 * the ground there. When the active behaviour is a CameraTarget it stops following an actor
	 * and takes that point; speed and acceleration are what the packet's twin CAMERA_MOVE hands on
	 * to the old camera, which moves at its own pace.
	 */
	static void lookAt(int localX, int localZ, int height, int speed, int acceleration, byte unused) {
		// Any other active behaviour ignores the packet entirely.
		if (!(UiRoot.sharedPool.getBehaviour((byte) -85) instanceof CameraTarget)) {
			return;
		}
		CameraTarget target = (CameraTarget) UiRoot.sharedPool.getBehaviour((byte) -85);
		// This is the tile centre in fine units. Local tile 3 gives 3 * 512 + 256 = 1792.
		int x = localX * 512 + 256;
		int z = localZ * 512 + 256;
		// With the actor cleared, refresh returns early and never overwrites this fixed point.
		target.actor = null;
		// The point sits height units above the ground, which in this space is a smaller y.
		target.startPoint.assignXYZ(x, Callback2.getTileHeight(x, z, -1505525045 * Mode2.count, -1701722127) - height, z);
		if (Float.isNaN(target.targetPoint.x)) {
			target.targetPoint.assign(target.startPoint);
			target.velocity.zero();
		}
	}
}

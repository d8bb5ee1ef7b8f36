package unnamed;

/**
 * The kinds of view behaviour a CameraController can create. Instances differ only by identity and
 * are compared with ==.
 */
public class BehaviourType {

	public static final BehaviourType PLAIN = new BehaviourType();
	public static final BehaviourType SMOOTH = new BehaviourType();
	public static final BehaviourType ORBIT = new BehaviourType();
	public static final BehaviourType CHASE = new BehaviourType();
	public static final BehaviourType INTERPOLATED = new BehaviourType();
	public static final BehaviourType POOLED = new BehaviourType();
	public static final BehaviourType ANIMATED = new BehaviourType();

	BehaviourType() {
	}
}

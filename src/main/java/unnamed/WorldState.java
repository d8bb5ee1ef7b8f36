package unnamed;

/**
 * Whether the login block for a world has been queued: ACTIVE once it is sent, IDLE before and
 * after a reset. ClientState treats an unset state as IDLE.
 */
public class WorldState {
	static final WorldState IDLE = new WorldState();
	/**
	 * The two states are single shared instances, compared by identity.
	 */
	static final WorldState ACTIVE = new WorldState();

	WorldState() {
	}

	/**
	 * Stand-in for the drop of a component's cached state that ClientResetHandler runs before it
	 * notifies the component's listeners; the first commit does not hold it.
	 */
	static void invalidate(int componentId, int unused) {
	}
}

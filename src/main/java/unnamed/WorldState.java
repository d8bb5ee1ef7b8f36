package unnamed;

/**
 * Whether the login block for a world has been queued: ACTIVE once it is sent, IDLE before and
 * after a reset. ClientState treats an unset state as IDLE.
 */
public class WorldState {
	static final WorldState IDLE = new WorldState();
	static final WorldState ACTIVE = new WorldState();

	WorldState() {
	}
}

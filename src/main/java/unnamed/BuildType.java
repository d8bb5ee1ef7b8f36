package unnamed;

/**
 * The server environment the client runs against, held in Packet.POOL. Only identity counts:
 * RELEASE keeps the endpoints' own ports (port 80 for the cache), any other environment derives
 * them from the world id, and LOCAL is refused below account tier 2.
 */
public class BuildType {

	static final BuildType RELEASE;
	static final BuildType DEVELOPMENT;
	static final BuildType TESTING;
	static final BuildType LOCAL;

	static {
		RELEASE = new BuildType();
		DEVELOPMENT = new BuildType();
		TESTING = new BuildType();
		LOCAL = new BuildType();
	}
}

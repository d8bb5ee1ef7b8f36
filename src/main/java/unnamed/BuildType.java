package unnamed;

/**
 * The server environment the client runs against, held in Packet.POOL. Only identity counts:
 * under RELEASE the endpoints keep their own ports (port 80 for the cache), under any other
 * environment they are derived from the world id; DEVELOPMENT, TESTING and LOCAL gate some login
 * and console steps by account tier.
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

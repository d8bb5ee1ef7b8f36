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
	// The hosts of these get the suffix -wtrc, -wtqa, -wtwip, -wti or -demo (FrameContext.buildServerUrl).
	static final BuildType WTRC;
	static final BuildType WTQA;
	static final BuildType WTWIP;
	static final BuildType WTI;
	static final BuildType DEMO;
	// Compared with Packet.POOL by LogoutManager, PlayerState and PooledNode2; which of the
	// environments above each one is, no caller shows.
	static final BuildType mode;
	static final BuildType currentPacket;
	static final BuildType alternateMode;

	/**
	 * The font loaded with the metrics ViewportWidget.helper (SessionState.loadRegionCache*): the
	 * large font, the overhead text font, the fallback of the menu and the world map's loading
	 * caption and debug lines.
	 */
	static TextRenderer fallbackFont;
	static TextRenderer defaultFont;

	static {
		// Each is a fresh object with no fields, so only reference identity tells them apart.
		RELEASE = new BuildType();
		DEVELOPMENT = new BuildType();
		TESTING = new BuildType();
		LOCAL = new BuildType();
		WTRC = new BuildType();
		WTQA = new BuildType();
		WTWIP = new BuildType();
		WTI = new BuildType();
		DEMO = new BuildType();
		// These three are new objects as well, so none of them is ever the same object as a named
		// environment above.
		mode = new BuildType();
		currentPacket = new BuildType();
		alternateMode = new BuildType();
	}

	/**
	 * Stand-in for a component script op that SessionState.dispatchEvent finds here and the first
	 * commit does not hold: it ends the running script as an op with no case does (it throws, and
	 * KeyValueConfig.dispatch wraps the exception).
	 */
	static final void runEvent(ComponentFrame component, FrameContext context, ScriptState state, byte check) {
		throw new RuntimeException();
	}
}

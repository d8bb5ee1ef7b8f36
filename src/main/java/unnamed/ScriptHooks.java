package unnamed;

/**
 * Script-side hooks and the chat filter mode that the scripts set and read. stateMode is one of
 * the StorageMode entries (found by code through ArchiveCache2.findByCode); null means none is
 * set, and the scripts push -1 for it.
 */
public class ScriptHooks {

	/**
	 * Readers must handle null, which the scripts see as -1.
	 */
	static StorageMode stateMode;

	/**
	 * Stand-in for the hook the login and account steps (ClientState, KeyRef) run when they flag
	 * the account as below 13 (client.lowWorld); the first commit does not hold it, and nothing
	 * else in the tree reads the flag, so the hook has nothing more to do.
	 */
	static void onLowWorld(int unused) {
	}
}

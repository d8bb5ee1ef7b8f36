package unnamed;

/**
 * Script-side hooks and the chat filter mode that the scripts set and read. stateMode is one of
 * the StorageMode entries (found by code through ArchiveCache2.findByCode); null means none is
 * set, and the scripts push -1 for it.
 */
public class ScriptHooks {

	static StorageMode stateMode;
}

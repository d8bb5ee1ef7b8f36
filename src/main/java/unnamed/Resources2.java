package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The native-library loader: the libraries here are Java stand-ins on the class path, so loading one
 * checks that its stand-in class is present and remembers it as loaded.
 * Also holds values the login reply hands to the client's resources.
 */
public class Resources2 implements ConfigSource {
	/**
	 * Set from the login reply. Stored scaled: written through 961824315 and read through
	 * 1756406515.
	 */
	static int serverValue;

	static SlotSyncTracker syncTracker;

	/** Library names and, at the same index, the stand-in class their callers use first. */
	static final String[] LIBRARIES = {"jaclib", "jaggl", "jagdx", "jagtheora"};
	/**
	 * Must stay in step with LIBRARIES by index; a new library needs an entry in both.
	 */
	static final String[] STAND_INS = {"jaclib.ping.Ping", "jaggl.OpenGL", "jagdx.IDirect3D", "jagtheora.ogg.OggSyncState"};

	/** The archive the libraries are listed in. */
	final ComponentEnv archive;

	final Set<String> loaded = new HashSet<String>();

	Resources2(ComponentEnv archive) {
		this.archive = archive;
	}

	/**
	 * The stand-in class of a library, or a LoadException (code 1) for a name that has none.
	 */
	static String standIn(String name) throws LoadException {
		// Exact, case-sensitive match on the name; an unlisted name throws rather than returning
		// null.
		for (int index = 0; index < LIBRARIES.length; index++) {
			if (LIBRARIES[index].equals(name)) {
				return STAND_INS[index];
			}
		}
		throw new LoadException("No library " + name, 1, null);
	}

	/**
	 * How far the library is ready, in percent. A stand-in on the class path needs no download, so a
	 * present one gives 100; a missing one throws LoadException (code 2).
	 */
	int getSetting(String name, int unused) throws LoadException {
		String className = standIn(name);
		try {
			// false keeps the class from initializing: only its presence is checked, through this
			// class's loader.
			Class.forName(className, false, Resources2.class.getClassLoader());
			return 100;
		} catch (ClassNotFoundException e) {
			throw new LoadException("Library " + name + " not found", 2, e);
		}
	}

	/**
	 * Loads the library: its stand-in must be present; it is then remembered as loaded.
	 */
	@Override
	public synchronized void setName(String name) throws LoadException {
		if (loaded.contains(name)) {
			return;
		}
		getSetting(name, 0);
		loaded.add(name);
	}

	@Override
	public void setValue(String name, int unused) throws LoadException {
		setName(name);
	}

	/**
	 * Forgets the library as loaded.
	 */
	@Override
	public synchronized void removeKey(String name) throws LoadException {
		// Removing a name that was never loaded changes nothing.
		loaded.remove(name);
	}

	@Override
	public synchronized boolean hasKey(String name) {
		return loaded.contains(name);
	}

	@Override
	public boolean matches(String name, byte unused) {
		return hasKey(name);
	}

	/**
	 * Whether the archive the libraries are listed in has its index.
	 */
	@Override
	public boolean isReady() {
		return archive.initIndex(217504151);
	}

	@Override
	public boolean isEnabled(int unused) {
		return isReady();
	}

	/** The chat message stored under a uid, or null when the store holds none. */
	static WidgetDefinition getWidgetDefinition(int id, byte unused) {
		// The cast fails with ClassCastException if the node under id is of another type.
		return (WidgetDefinition) DefinitionStore.table.getNode(id);
	}
}

package unnamed;

/**
 * The native-library loader (Resources2): setName/setValue load a library, removeKey forgets it,
 * hasKey/matches tell whether it is loaded. The trailing int/byte are check values.
 * Only the mutators declare LoadException. The queries declare no checked exception.
 */
public interface ConfigSource {

	void setName(String name) throws LoadException;

	boolean isEnabled(int extra);

	boolean matches(String basePath, byte extra);

	void setValue(String key, int value) throws LoadException;

	void removeKey(String key) throws LoadException;

	boolean hasKey(String key);

	boolean isReady();
}

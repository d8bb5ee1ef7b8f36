package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds, for each enum class that ScriptHelper.findEnumConstant has been asked about, the map
 * from id to constant. Callers lock the map itself while they read or fill it.
 */
public class DefinitionLoader4 {

	/**
	 * HashMap is not thread-safe, hence the lock callers take on the map.
	 */
	static final Map enumCache = new HashMap();
}

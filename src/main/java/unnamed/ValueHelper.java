/*
 * Static helpers: one stores a frame flag into state.indices as 1 or 0, one reads a setting from
 * DefinitionStore.entries, and the constructor always throws, so the class is never instantiated.
 */
package unnamed;

public class ValueHelper {
	
    static final void pushBoolean(ScriptState state, short dummy) {
    	try {
    		ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
    		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.flagGv?1:0;
    	} catch (RuntimeException err) {
    		throw ErrorWrapper.wrap(err, "qr.pr(" + ')');
    	}
    }
    
    
    public static int getSettingValue(int key, int dummy) {
    	try {
    		MessageHistory setting = (MessageHistory) DefinitionStore.entries.get(key);
    		// An absent key reads as 0 rather than failing.
    		if (setting == null)
    			return 0;
    		return setting.getValue((byte) 1);
    	} catch (RuntimeException cause) {
    		throw ErrorWrapper.wrap(cause, "qr.n(" + ')');
    	}
    }
	
	ValueHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qr.<init>(" + ')');
		}
	}
	
}

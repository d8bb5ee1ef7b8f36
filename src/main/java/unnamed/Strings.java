/*
 * Matches string key/value pairs, comparing keys that start with "#" directly, and also holds a
 * few script and display helpers. The three matchers are identical and keep no state. The
 * constructor always throws, so the class is used only through its static methods.
 */
package unnamed;

public final class Strings {

	static final String PREFIX = "#";
	
	// Keys carrying the prefix are compared directly; otherwise the values are compared.
	public static final boolean matchesFirstKey(String keyA, String valueA, String keyB, String valueB) {
		// Null keys never match. Values are not null-checked, so a null valueA with unprefixed
		// keys throws.
		if(null == keyA || null == keyB) {
			return false;
		}
		
		// Example: keys "#a" and "#a" match whatever the values are, while keys "a" and "b" match
		// when both values equal "x".
		if(!keyA.startsWith(PREFIX) && !keyB.startsWith(PREFIX)) {
			return valueA.equals(valueB);
		} else {
			return keyA.equals(keyB);
		}
	}
	
	public static final boolean matchesSecondKey(String keyA, String valueA, String keyB, String valueB) {
		if(null == keyA || null == keyB) {
			return false;
		}
		
		if(!keyA.startsWith(PREFIX) && !keyB.startsWith(PREFIX)) {
			return valueA.equals(valueB);
		} else {
			return keyA.equals(keyB);
		}
	}
	
	/**
	 * Error is not a RuntimeException, so it escapes the catch unwrapped.
	 */
	Strings() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fe.<init>(").append(')').toString());
		}
	}
	
	public static final boolean matchesKeyPair(String keyA, String valueA, String keyB, String valueB) {
		if(null == keyA || null == keyB) {
			return false;
		}
		
		if(!keyA.startsWith(PREFIX) && !keyB.startsWith(PREFIX)) {
			return valueA.equals(valueB);
		} else {
			return keyA.equals(keyB);
		}
	}
	
	static final void executeStackScript(ScriptState state, int flag) {
	   try {
	      // Uses the same queue choice as ResourceArchive.executeScript, but hands the node to
	      // applyNameArgument.
	      ScriptFrame region = state.dirty?state.secondaryQueue:state.primaryQueue;
	      ResourceLoader5.applyNameArgument(region.current, region.nodeList, state, -787053201);
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fe.np(").append(')').toString());
	   }
	   }
	
	public static void setDisplayMode(int mode, int flag) {
	   try {
	      // mode is stored in LevelType.counter before cacheAg is reset.
	      LevelType.counter = mode * -662331315;
	      ComponentFrame.cacheAg.reset(176976287);
	   } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, new StringBuilder().append("fe.g(").append(')').toString());
	   }
	   }
	
	public static String getWebsiteUrl(int flag) {
		try {
			return FrameContext.buildServerUrl("www", false, 421974659);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fe.nk(").append(')').toString());
		}
	}
}

/*
 * Holds one short code per instance, plus a static routine that writes twelve fixed slots of
 * Keyboard.keyCodeMap and leaves every other slot untouched.
 */
package unnamed;

public class KeyMapping extends Node2 {
	public short code;
	protected static BufferedRandomAccess[] keyHandlers;

	public KeyMapping(short code) {
		try {
			this.code = code;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agr.<init>(" + ')');
		}
	}

	// maps punctuation key codes to their internal key ids
	static void initKeyTable(int unused) {
		try {
			// The highest index written is 520, so keyCodeMap needs at least 521 entries; a
			// shorter array makes the failure surface through ErrorWrapper.wrap.
			Keyboard.keyCodeMap[44] = 71;
			Keyboard.keyCodeMap[45] = 26;
			Keyboard.keyCodeMap[46] = 72;
			Keyboard.keyCodeMap[47] = 73;
			Keyboard.keyCodeMap[59] = 57;
			Keyboard.keyCodeMap[61] = 27;
			Keyboard.keyCodeMap[91] = 42;
			Keyboard.keyCodeMap[92] = 74;
			Keyboard.keyCodeMap[93] = 43;
			Keyboard.keyCodeMap[192] = 28;
			Keyboard.keyCodeMap[222] = 58;
			Keyboard.keyCodeMap[520] = 59;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "agr.g(" + ')');
		}
	}
}

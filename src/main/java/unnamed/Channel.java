/*
 * Abstract base for objects tied to a SaveState owner and an int key, where subclasses supply the
 * state lookups and the apply action. The three finishing helpers ask stateOf for an index. Each
 * calls apply only when the result is not 3, the STATE_DONE value, and each passes its own
 * constant. A static helper form-encodes text for URLs.
 */
package unnamed;

public abstract class Channel {
	protected static final int STATE_ACTIVE = 2;
	static ParamSet pool;

	public static final int STATE_DONE = 3;

	protected SaveState owner;

	protected int key;

	protected static final int STATE_IDLE = 1;

	abstract int stateOf(int index, byte extra);

	Channel(int initialKey, SaveState owner) {
		try {
			key = 2127848689 * initialKey;
			this.owner = owner;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "wm.<init>(" + ')');
		}
	}

	abstract int initialState(byte seed);

	void ensureDone(int i) {
		if (stateOf(i, (byte) 8) != 3)
			apply(i, -1866361023);
	}

	/**
	 * initialState is a subclass override that runs here during construction, before that
	 * subclass's own field initializers; key stores its result times a fixed multiplier, as the
	 * other constructor does with initialKey.
	 */
	Channel(SaveState owner) {
		try {
			this.owner = owner;
			key = initialState((byte) 86) * 2127848689;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "wm.<init>(" + ')');
		}
	}

	void finishAt(int index, short mode) {
		try {
			if (stateOf(index, (byte) 8) != 3)
				apply(index, -1518165416);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "wm.i(" + ')');
		}
	}

	abstract int getMode();

	abstract int getCount();

	abstract int getLimit();

	abstract int getSize();

	abstract int getOffset();

	abstract int lookup(int index);

	abstract void setPosition(int position);

	abstract void setLength(int length);

	abstract void setBound(int bound);

	abstract void apply(int first, int second);

	void finishIfNeeded(int index) {
		if (stateOf(index, (byte) 8) != 3)
			apply(index, -1505358296);
	}

	public static String urlEncode(CharSequence encoded, int i) {
		try {
			int length = encoded.length();
			StringBuilder stringbuilder = new StringBuilder(length);
			// Letters, digits and . - * _ are copied as they are and a space becomes '+'; any
			// other char is turned into one byte and written as '%' plus two uppercase hex digits.
			for (int index = 0; index < length; index++) {
				char c = encoded.charAt(index);
				if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || '.' == c || c == '-'
						|| '*' == c || '_' == c)
					stringbuilder.append(c);
				else if (c == ' ')
					stringbuilder.append('+');
				else {
					byte b = ComponentFrame.toCp1252Byte(c, 2110966851);
					stringbuilder.append('%');
					// Adding 55 maps nibbles 10..15 to 'A'..'F' and adding 48 maps 0..9 to
					// '0'..'9'; the & 0xf keeps a negative byte's high nibble in range, so byte
					// 0xE9 yields "%E9".
					int high = b >> 4 & 0xf;
					if (high >= 10)
						stringbuilder.append((char) (high + 55));
					else
						stringbuilder.append((char) (high + 48));
					int low = b & 0xf;
					if (low >= 10)
						stringbuilder.append((char) (low + 55));
					else
						stringbuilder.append((char) (low + 48));
				}
			}
			return stringbuilder.toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wm.s(" + ')'));
		}
	}
}

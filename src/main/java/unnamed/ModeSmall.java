/*
 * Three fixed mode constants whose Valued accessors return the same product of the stored value
 * and one constant, plus a script op that pushes the client's account status.
 */
package unnamed;

public class ModeSmall implements Valued {
	static final ModeSmall ZERO = new ModeSmall(0);
	static final ModeSmall ONE = new ModeSmall(1);
	public static final ModeSmall TWO = new ModeSmall(2);
	final int value;

	/**
	 * getId, getIndex and getCode compute the identical expression, so they always agree for a
	 * given instance.
	 */
	@Override
	public int getId() {
		return -38559267 * value;
	}

	@Override
	public int getIndex(byte i) {
		try {
			return -38559267 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sk.s(").append(')')
									.toString());
		}
	}

	@Override
	public int getCode() {
		return -38559267 * value;
	}

	ModeSmall(int mode) {
		try {
			value = -1844855179 * mode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sk.<init>(").append(')')
									.toString());
		}
	}

	static final void pushModeLevel(ScriptState scriptState, int i) {
		try {
			// Pushes the account status only when it lies in 5..9 inclusive, otherwise 0. Exactly
			// one value is always pushed.
			if ((-898190955 * client.accountStatus >= 5)
						&& (-898190955 * client.accountStatus <= 9)) {
				// For example, a status of 7 is pushed as 7, while 4 or 10 push 0.
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347
							- 1]
							= -898190955 * client.accountStatus;
			} else {
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347
							- 1]
							= 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sk.vm(").append(')')
									.toString());
		}
	}
}

/*
 * Holds three fixed instances with codes 0, 1 and 2, each stored multiplied by a constant. fromId
 * compares a value against each code times a second constant, in declaration order, and returns
 * null when none match. pushServerValue writes the zone state's value into the script stack.
 */
package unnamed;

public class ValueKindEnum {
	static final ValueKindEnum	ZERO_ID	= new ValueKindEnum(0);
	static final ValueKindEnum	ZERO_KIND	= new ValueKindEnum(1);
	static final ValueKindEnum	TWO_KIND	= new ValueKindEnum(2);
	int			code;

	static ValueKindEnum fromId(int value) {
		if (ZERO_ID.code * 1899293555 == value) {
			return ZERO_ID;
		} else if (value == 1899293555 * ZERO_KIND.code) {
			return ZERO_KIND;
		} else {
			return value == TWO_KIND.code * 1899293555 ? TWO_KIND : null;
		}
	}

	static final void pushServerValue(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.zoneState.getValue(430671529);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aor(" + ')');
		}
	}

	ValueKindEnum(int code) {
		try {
			this.code = -1445121605 * code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.<init>(" + ')');
		}
	}
}

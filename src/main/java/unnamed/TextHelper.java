/*
 * Pairs a code and an index, both stored in scaled form, with two script operations on a
 * ScriptState. stripTags replaces a string on the value stack with its text outside angle-bracket
 * tags, and convertNumber formats an int through the number-format preference.
 */
package unnamed;

public class TextHelper extends Node2 {

	public int textCode;
	int textIndex;

	TextHelper(int code, int index) {
		try {
			this.textCode = code * -131227099;
			this.textIndex = index * 1172096611;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afc.<init>(" + ')');
		}
	}

	static final void stripTags(ScriptState state, byte guard) {
		try {
			state.cursor -= 156841511;
			String text = (String)state.values[217504151 * state.cursor];
			StringBuilder builder = new StringBuilder(text.length());
			boolean inTag = false;

			// Everything from '<' through the next '>' is dropped, as is a stray '>', and an
			// unclosed '<' drops the rest. "a<b>c" gives "ac", and "<<a>b>" gives "b".
			for(int index = 0; index < text.length(); ++index) {
				char ch = text.charAt(index);
				if('<' == ch) {
					inTag = true;
				} else if('>' == ch) {
					inTag = false;
				} else if(!inTag) {
					builder.append(ch);
				}
			}

			state.cursor += 156841511;
			state.values[217504151 * state.cursor - 1] = builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afc.acs(" + ')');
		}
	}

	static final void convertNumber(ScriptState state, byte guard) {
		try {
			state.size -= -1045117277;
			int value = state.indices[1560878347 * state.size];
			state.size -= 1045117277;
			state.indices[1560878347 * state.size - 1] = GameState.preferences.numberFormat.stateOf(value, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afc.ats(" + ')');
		}
	}
}

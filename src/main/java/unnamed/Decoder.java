/*
 * Resolves a size and a text for one entry, with sizeId acting as the switch. When sizeId reads
 * nonzero, it supplies the size and defaultText supplies the text; when it reads zero, both come
 * from the TextSlot in ScriptOpsExtra.handlers at the inherited index. popArguments turns
 * ScriptState stack values into an argument array, and formatName joins a ParamSet's parts.
 */
package unnamed;

public class Decoder extends FlaggedNode {

	public String title;
	public String subtitle;
	String defaultText;
	public int defaultCode = -30564901;
	public int extraCode;
	int sizeId;
	// Stored scaled: the plain value is linkedId * 1471169253. Region lists sort by it.
	public int linkedId;

	public int resolveSize(int dummy) {
		try {
			// A zero sizeId falls through to the definition, so the handlers entry must exist.
			// getSize and getLength compute the same result.
			return 184836573 * sizeId != 0 ? 184836573 * sizeId : 251612349 * this.lookupDefinition(-377822612).id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahx.g(" + ')');
		}
	}

	TextSlot lookupDefinition(int dummy) {
		try {
			// peekDefinition, fetchDefinition and loadDefinition return this same entry without
			// the wrapper.
			return ScriptOpsExtra.handlers[612405463 * super.index];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahx.v(" + ')');
		}
	}

	public int getSize() {
		return 184836573 * this.sizeId != 0?184836573 * this.sizeId:251612349 * this.lookupDefinition(-1632749668).id;
	}

	public String getText(int dummy) {
		try {
			return 0 != 184836573 * this.sizeId?this.defaultText:this.lookupDefinition(-677639978).name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahx.o(" + ')');
		}
	}

	public int getLength() {
		return 184836573 * this.sizeId != 0?184836573 * this.sizeId:251612349 * this.lookupDefinition(-1045040466).id;
	}

	TextSlot peekDefinition() {
		return ScriptOpsExtra.handlers[612405463 * super.index];
	}

	TextSlot fetchDefinition() {
		return ScriptOpsExtra.handlers[612405463 * super.index];
	}

	Decoder() {

	}

	TextSlot loadDefinition() {
		return ScriptOpsExtra.handlers[612405463 * super.index];
	}

	static final Object[] popArguments(String signature, ScriptState state, int dummy) {
		try {
			// The array is one longer than the signature because slot 0 holds the id, which is
			// popped last.
			Object[] args = new Object[signature.length() + 1];

			// 's' (115) pops a string, 167 pops a long, anything else pops an int
			for (int i = args.length - 1; i >= 1; i--) {
				if (signature.charAt(i - 1) == 115) {
					args[i] = state.values[(state.cursor -= 156841511) * 217504151];
				} else if (signature.charAt(i - 1) == 167) {
					args[i] = new Long(state.longValues[(state.head -= 1279309791) * -2130852833]);
				} else {
					args[i] = new Integer(state.indices[(state.size -= -1045117277) * 1560878347]);
				}
			}

			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			// An id of -1 returns null, but every argument has already been popped, so the stack
			// shrinks either way.
			if (id != -1) {
				args[0] = new Integer(id);
			} else {
				args = null;
			}

			return args;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahx.lj(" + ')');
		}
	}

	static String formatName(ParamSet info, byte dummy) {
		try {
			// A null or empty label or platform counts as absent, which gives four shapes:
			// channel+sep+platform+sep+label, channel+sep+label, channel+sep+platform, or the
			// channel alone. Here sep is the separatorText string for the current language.
			if(info.label != null && info.label.length() != 0) {
				return null != info.platform && info.platform.length() > 0?info.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte)83) + info.platform + TextLookup.separatorText.getText(RenderOptions.language, (byte)68) + info.label:info.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte)94) + info.label;
			} else {
				return null != info.platform && info.platform.length() > 0?info.channel + TextLookup.separatorText.getText(RenderOptions.language, (byte)33) + info.platform:info.channel;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ahx.bo(" + ')');
		}
	}
}

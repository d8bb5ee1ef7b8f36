package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class Position {
	public int rowCount;
	public int colCount;
	public int lastIndex;
	static int				clipboardLength;
	static ComponentEnv		cache;

	static final void pushClipboardText(ScriptState state, int unused) {
		try {
			// A missing clipboard, empty contents, non-text data or a failed read all give an
			// empty string.
			String text = "";
			if (null != Platform.clipboard) {
				Transferable contents = Platform.clipboard.getContents(null);
				if (contents != null) {
					try {
						text = (String) contents.getTransferData(DataFlavor.stringFlavor);
						if (text == null) {
							text = "";
						}
					} catch (Exception e) {}
				}
			}

			state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gq.aiw(" + ')');
		}
	}

	/**
	 * Orders two strings by the collation keys of their chars in the given language: the first
	 * differing key decides, and when one string is a prefix of the other the shorter comes first.
	 * Negative, zero or positive like Comparator.compare.
	 */
	static int compareStrings(String first, String second, RenderSource2 source, int unused) {
		int length = Math.min(first.length(), second.length());
		for (int i = 0; i < length; i++) {
			int difference = toCollationKey(first.charAt(i), source, (byte) 0) - toCollationKey(second.charAt(i), source, (byte) 0);
			if (difference != 0) {
				return difference;
			}
		}
		return first.length() - second.length();
	}

	/**
	 * The key is the char times 16, plus 1 for upper or title case after folding to lower case.
	 * For example, 'a' gives 1552 and 'A' gives 1553.
	 */
	static int	toCollationKey(char c, RenderSource2 source, byte unused) {
		try {
			int key = c << 4;
			if (Character.isUpperCase(c) || Character.isTitleCase(c)) {
				c = Character.toLowerCase(c);
				key = (c << 4) + 1;
			}

			// Case folding happens first, so 'Ñ' also gets 1762. 1762 sorts after 'n' and 'N'
			// (1760, 1761) and before 'o' (1776).
			if ('\u00f1' == c && source == RenderSource2.COLLATED) {
				key = 1762;
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gq.q(" + ')');
		}
	}

	/**
	 * A component op the first commit holds no handler for: it ends the running script as an op
	 * with no case in KeyValueConfig.dispatch does (it throws, and dispatch wraps the exception).
	 */
	static final void runFrame(ComponentFrame component, FrameContext context, ScriptState state, int check) {
		throw new RuntimeException();
	}
}

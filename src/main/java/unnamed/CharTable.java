package unnamed;

/**
 * Character tables of the text codec. highChars holds, for each CP1252 byte 128 to 159, the
 * character it stands for, or 0 where the code page leaves the byte unassigned; it is the
 * inverse of the byte mapping IdResolver.encodeCp1252 applies.
 */
public class CharTable {
	static final char[] highChars = { '\u20ac', '\u0000', '\u201a', '\u0192', '\u201e', '\u2026', '\u2020',
			'\u2021', '\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', '\u0000', '\u017d', '\u0000', '\u0000',
			'\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014', '\u02dc', '\u2122', '\u0161',
			'\u203a', '\u0153', '\u0000', '\u017e', '\u0178' };

	/**
	 * The characters other than letters and digits a name may hold: the separators
	 * (ComponentFrame.isSeparatorChar) that name cleaning trims at the ends and keeps inside.
	 */
	static final char[] allowed = { '\u00a0', ' ', '_', '-' };

	/** Further characters a name may hold; the tree names none. */
	static final char[] extra = {};
}

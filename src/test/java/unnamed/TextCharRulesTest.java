package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Two rules on single chars of the client's text. Printable chars (LevelType.isPrintable, the
 * script op that tests typed chars asks it) are those the CP1252 codec writes: ASCII but NUL, the
 * Latin-1 upper half, and the chars of CharTable's 128..159 row; C1 controls and anything else are
 * not. Collation keys (Position.toCollationKey, the list sorts compare by them) put each upper-case
 * letter just after its lower-case one and before the next letter; in the COLLATED language
 * '\u00f1' and '\u00d1' sort between 'n' and 'o', elsewhere by their code.
 */
class TextCharRulesTest {

	@Test
	void printableCharsAreThoseTheCp1252CodecWrites() {
		char[] chars = { 'a', '~', '\u00e9', '\u00a0', '\u20ac', '\u2122', '\u0178' };
		for (char c : chars) {
			assertTrue(LevelType.isPrintable(c, 0), Integer.toHexString(c));
		}
		char[] not = { '\u0000', '\u0080', '\u0081', '\u009f', '\u4e00', '\u0100' };
		for (char c : not) {
			assertEquals(false, LevelType.isPrintable(c, 0), Integer.toHexString(c));
		}
	}

	static int key(char c, RenderSource2 language) {
		return Position.toCollationKey(c, language, (byte) 0);
	}

	@Test
	void anUpperCaseLetterSortsJustAfterItsLowerCaseOne() {
		RenderSource2 language = RenderSource2.DEFAULT;
		assertTrue(key('a', language) < key('A', language));
		assertTrue(key('A', language) < key('b', language));
		assertTrue(key('z', language) < key('Z', language));
	}

	@Test
	void enyeSortsBetweenNAndOOnlyInTheCollatedLanguage() {
		RenderSource2 collated = RenderSource2.COLLATED;
		assertTrue(key('N', collated) < key('\u00f1', collated));
		assertTrue(key('\u00f1', collated) < key('o', collated));
		assertEquals(key('\u00f1', collated), key('\u00d1', collated));
		assertTrue(key('\u00f1', RenderSource2.DEFAULT) > key('z', RenderSource2.DEFAULT));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * Text laid out with a font's metrics (FontMetrics2) as interfaces lay it out: the stand-in
 * server's font (every glyph 6 wide, no kerning) and the same font with a kerning table. Glyphs
 * are looked up by their cp1252 byte, so the euro sign (tag or character) is glyph 128.
 */
class FontMetricsTextTest {

	static FontMetrics2 kerned() {
		// no leading byte, kerning flag, 256 advances of 6, one row per glyph (counts 1, offsets
		// 0) whose left and right edges are 0, so every pair kerns by 0; two skipped bytes,
		// ascent 10, descent 2
		byte[] blob = new byte[2 + 256 * 5 + 4];
		// blob[0] stays 0 for no leading byte; blob[1] = 1 is the kerning flag.
		blob[1] = 1;
		// Bytes 2 to 257 are the 256 advances.
		java.util.Arrays.fill(blob, 2, 258, (byte) 6);
		// Bytes 258 to 513 are each glyph's row count; the zeros after them give offsets and edges
		// of 0.
		java.util.Arrays.fill(blob, 258, 514, (byte) 1);
		blob[blob.length - 2] = 10;
		blob[blob.length - 1] = 2;
		return new FontMetrics2(blob);
	}

	@Test
	void textWithTheEuroTagWraps() {
		FontMetrics2 font = new FontMetrics2(StandIn.fontMetrics());
		String[] lines = new String[4];
		// "5" and the euro glyph take 12 of the 100, so nothing wraps and the tag is kept as
		// written.
		assertEquals(1, font.wrapTextLines("5<euro>", new int[] { 100 }, lines, null, 0));
		assertEquals("5<euro>", lines[0]);
	}

	@Test
	void aKernedFontMeasuresTheEuroSign() {
		// 6 for "a" plus 6 for the euro glyph, with no kerning between them.
		assertEquals(12, kerned().measureTaggedWidth("a\u20ac", null, 0));
	}

	@Test
	void aKernedFontTruncatesTextOfEuroSigns() {
		// 60 less the 18 of "..." leaves room for 7 glyphs
		assertEquals("\u20ac".repeat(7) + "...", kerned().truncateToWidth("\u20ac".repeat(20), 60, null, 0));
	}

	@Test
	void aClickAtTheStartOfTheSecondLineGivesTheIndexAfterTheBreakSpace() {
		FontMetrics2 font = new FontMetrics2(StandIn.fontMetrics());
		// "aa " fills the 18 wide line, so "bb" (from index 3) wraps to the second line
		assertEquals(3, font.getCharIndexAt("aa bb", 18, 12, 0, 13, null, (byte) 0));
	}
}

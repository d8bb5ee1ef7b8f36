/*
 * Draws single lines and wrapped paragraphs of markup text through abstract glyph plotters, with
 * alignment, justification, and wave, shake and random-jitter effects. Each public draw call first
 * resets the shared style (text colour, shadow, strike, underline, word spacing) from its two
 * colour arguments. It then walks the string in a line loop that applies tags to that style, draws
 * img sprites from the caller's array, kerns using the font metrics and draws strike and underline
 * bars on the surface. The style fields and the line buffer are static, so every renderer shares
 * them, and a tag's effect lasts until the next reset or br. Paragraph methods wrap text into the
 * shared buffer, cap and truncate the line count, then place each line vertically and horizontally
 * before drawing it. The class also holds a factory that builds a component subclass from a type
 * byte read off a buffer, and script operations that pop and push entries on a script state's int
 * and value stacks.
 */
package unnamed;

import java.util.Random;

public abstract class TextRenderer {

	/**
	 * Receives the strike-through and underline bars; the glyphs themselves go through the
	 * abstract plot methods.
	 */
	Actor2 surface;

	// Shared buffer for the lines of a wrapped paragraph.
	static String[] lines = new String[100];
	public static final int ONE = 1;
	public static final int ZERO = 0;

	// Style state is stored multiplied by a constant; reads multiply by its inverse.
	static int strikeColour = 1069935821;

	/**
	 * Like strikeColour above, this starts at the value that resetStyle and the closing tag
	 * restore, and the line loops draw the bar only when the decoded value is not -1.
	 */
	static int underlineColour = -622940709;

	/**
	 * Text colour from the last reset. /col puts back its RGB under the current alpha, while /argb
	 * and br restore it whole.
	 */
	static int baseColour = 0;

	/**
	 * Current glyph colour. Its top byte is the alpha that the col=, str, u and shad tags copy,
	 * and it also picks how img sprites are drawn.
	 */
	static int colour = 0;

	/**
	 * Shadow colour from the last reset, restored by /shad and br.
	 */
	static int baseShadow = 0;

	/**
	 * Supplies line height, ascent, descent, per-character advance, kerning, width measurement,
	 * wrapping and truncation.
	 */
	FontMetrics2 metrics;

	/**
	 * Extra width per space on a justified line, in 1/256 pixel units. computeWordSpacing sets it,
	 * and it is cleared after each justified line.
	 */
	static int wordSpacing = 0;

	/**
	 * Carries the part of a pixel left over from one space to the next, so the rounded extras add
	 * up to the whole gap.
	 */
	static int spacingRemainder = 0;

	/**
	 * Drop shadow colour for the glyphs that follow; when its decoded top byte is zero, no shadow
	 * is drawn.
	 */
	static int shadowColour = 0;

	public static final int NONE = 0;

	/**
	 * Draws text with random extra letter spacing and a random alpha, both fixed by the seed so
	 * equal seeds give the same picture every frame; returns the pixels of spacing added.
	 */
	public int drawRandomText(String text, int x, int y, int col1, int col2, Random random, int seed, Sprite[] sprites, int[] spirteIndexes) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		// The alpha falls in 192..223, because the low five bits of one random draw add 0 to 31.
		int opacity = 192 + (random.nextInt() & 31);
		// Both colours lose their own alpha and share the random one, so text and shadow fade
		// together.
		col1 &= 0xffffff;
		col1 |= opacity << 24;
		col2 &= 0xffffff;
		col2 |= opacity << 24;
		resetStyle(col1, col2, -864855335);
		int length = text.length();
		int[] spacings = new int[length];
		int totalSpacing = 0;
		// spacings[i] holds the extra pixels placed before the i-th drawn item, and each item has
		// a one-in-four chance to widen the gap after it. For five items with hits at 1 and 3, the
		// array is 0,0,1,1,2 and 2 is returned.
		for (int i = 0; i < length; i++) {
			spacings[i] = totalSpacing;
			if ((random.nextInt() & 0x3) == 0) {
				totalSpacing++;
			}
		}
		// Passed as x offsets. drawLineWavy indexes them by a count of drawn characters and
		// images, and each of those uses at least one char of text, so an array sized by text
		// length always covers them.
		drawLineWavy(text, x, y, sprites, spirteIndexes, spacings, null, (byte) 24);
		return totalSpacing;
	}

	/**
	 * Applies the text of one tag, without its angle brackets, to the static style. Any exception
	 * is swallowed, so a malformed tag leaves that style value as it was.
	 */
	void applyMarkup(String tags) {
		try {
			if (tags.startsWith("col=")) {
				// Keeps the current alpha and takes the RGB from the hex value, so col=ff0000
				// changes the hue but not the opacity.
				colour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(4), 16, 40973729) & 16777215;
				colour = -568405033 * colour;
			}
			else if (tags.equals("/col")) {
				// /col returns to the RGB of the last reset under whatever alpha is in effect now.
				colour = colour * 633130983 & -16777216 | baseColour * 1186564751 & 16777215;
				colour = -568405033 * colour;
			}
			// argb= takes all 32 bits, alpha included, from the hex value, replacing colour
			// outright.
			if (tags.startsWith("argb=")) {
				colour = NumberParser.parseInt(tags.substring(5), 16, 40973729) * -568405033;
			}
			else if (tags.equals("/argb")) {
				// /argb restores the reset colour with its alpha, undoing both argb= and col=.
				colour = -1849083111 * baseColour;
			}
			else if (tags.startsWith("str=")) {
				// str= sets the strike colour from hex; the current alpha is ORed in, so any top
				// byte in the hex merges with it.
				strikeColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(4), 16, 40973729);
				strikeColour = -1069935821 * strikeColour;
			}
			else if (tags.equals("str")) {
				// Bare str uses the fixed RGB 0x800000 under the current alpha.
				strikeColour = -1069935821 * (colour * 633130983 & -16777216 | 0x800000);
			}
			else if (tags.equals("/str")) {
				// Puts back the value resetStyle stores for the strike colour.
				strikeColour = 1069935821;
			}
			else if (tags.startsWith("u=")) {
				// u= works like str= but for the underline bar.
				underlineColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(2), 16, 40973729);
				underlineColour = 622940709 * underlineColour;
			}
			else if (tags.equals("u")) {
				// Bare u underlines with RGB zero under the current alpha.
				underlineColour = colour * 633130983 & -16777216;
				underlineColour = underlineColour * 622940709;
			}
			else if (tags.equals("/u")) {
				underlineColour = -622940709;
			}
			else if (tags.equalsIgnoreCase("shad=-1")) {
				// Tested before shad=, so this exact tag, in any letter case, clears the shadow
				// instead of parsing -1 as a colour.
				shadowColour = 0;
			}
			else if (tags.startsWith("shad=")) {
				// shad= takes the RGB from hex and the alpha from the current text colour.
				shadowColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(5), 16, 40973729);
				shadowColour = shadowColour * 908194031;
			}
			else if (tags.equals("shad")) {
				shadowColour = 908194031 * (633130983 * colour & -16777216);
			}
			else if (tags.equals("/shad")) {
				// /shad brings back the shadow given to the last reset.
				shadowColour = baseShadow * 1480153509;
			}
			else if (tags.equals("br")) {
				// br runs a full reset with the base colours, so strike, underline and any justify
				// spacing are cleared for the rest of the line.
				resetStyle(baseColour * 1186564751, baseShadow * -1359661397, 1580969408);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The measured width is subtracted, so x marks where the text ends.
	 */
	public void drawStringRight(String string, int x, int y, int col1, int col2, byte dummy) {
		try {
			if (string == null) {
				return;
			}
			resetStyle(col1, col2, 782942780);
			drawLine(string, x - metrics.measureWidth(string, 1047386354), y, null, null, null, 0, 0, (byte) 43);
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown wrapped with a tag that names this method.
			throw ErrorWrapper.wrap(runtimeexception, "dl.s(" + ')');
		}
	}

	public void drawStringCentre(String string, int x, int y, int col1, int col2, byte dummy) {
		try {
			if (string == null) {
				return;
			}
			resetStyle(col1, col2, 1036451955);
			// The half width is truncated, so a string 15 pixels wide starts 7 pixels left of x.
			drawLine(string, x - metrics.measureWidth(string, 1047386354) / 2, y, null, null, null, 0, 0, (byte) 117);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.i(" + ')');
		}
	}

	/**
	 * Lays out jittered text inside a box with x and y alignment, optionally reports the box it
	 * used, and returns the extra pixels of spacing.
	 */
	public int drawRandomTextBoxed(String text, int x, int y, int boxW, int boxH, int col1, int col2, int xAlign, int yAlign, Random random, int seed, int[] boxBounds,
			Sprite[] sprites, int[] spriteIndexes) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		int opacity = 192 + (random.nextInt() & 31);
		col1 &= 0xffffff;
		col1 |= opacity << 24;
		// A col2 of -1 becomes 0, whose zero top byte turns the shadow off; masking -1 instead
		// would give a white shadow at the random alpha.
		if (col2 != -1) {
			col2 &= 0xffffff;
			col2 |= opacity << 24;
		} else {
			col2 = 0;
		}
		resetStyle(col1, col2, -740316836);
		int length = text.length();
		int[] spacings = new int[length];
		int totalSpacing = 0;
		for (int i = 0; i < length; i++) {
			spacings[i] = totalSpacing;
			if ((random.nextInt() & 3) == 0) {
				totalSpacing++;
			}
		}
		int screenX = x;
		// Top alignment: the baseline sits one ascent below y.
		int screenY = 1607388555 * metrics.ascent + y;
		// -1 means the width has not been measured yet.
		int width = -1;
		if (1 == yAlign) {
			// Centring splits the space left after ascent plus descent: with boxH 30, ascent 12
			// and descent 4, the baseline moves 7 more, to y + 19.
			screenY += (boxH - 1607388555 * metrics.ascent - metrics.descent * 1410002489) / 2;
		}
		else if (2 == yAlign) {
			// Bottom alignment sets the baseline one descent above the bottom of the box.
			screenY = boxH + y - 1410002489 * metrics.descent;
		}
		if (1 == xAlign) {
			// The jitter pixels are added so the width covers the widened text.
			width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			screenX += (boxW - width) / 2;
		}
		else if (2 == xAlign) {
			width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			screenX += boxW - width;
		}
		drawLineWavy(text, screenX, screenY, sprites, spriteIndexes, spacings, null, (byte) 24);
		// boxBounds gets left, top, width and height. The width is measured here only when no x
		// alignment measured it already.
		if (boxBounds != null) {
			if (width == -1) {
				width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			}
			boxBounds[0] = screenX;
			boxBounds[1] = screenY - 1607388555 * metrics.ascent;
			boxBounds[2] = width;
			boxBounds[3] = 1607388555 * metrics.ascent + 1410002489 * metrics.descent;
		}
		return totalSpacing;
	}

	/**
	 * Wraps the paragraph into the shared lines buffer, caps and truncates the line count, places
	 * the lines and draws them; returns how many lines were drawn.
	 */
	public int drawParagraph(String paragraph, int x, int y, int width, int height, int colour1, int colour2, int align, int hAlign, int lineHeight, int maxLines,
			Sprite[] sprites, int[] spriteIndexes, ClientUtils redraw, int redrawLimitX, int redrawLimitY, int extra) {
		try {
			if (paragraph == null) {
				return 0;
			}
			resetStyle(colour1, colour2, 964993008);
			// A lineHeight of 0 means the font's own line height.
			if (lineHeight == 0) {
				lineHeight = metrics.lineHeight * 1123148557;
			}
			int[] items;
			// null is passed only when height is below both lineHeight + ascent + descent and
			// twice lineHeight; with lineHeight 15, ascent 12 and descent 4, that means heights
			// under 30.
			if (height < lineHeight + (1410002489 * metrics.descent + 1607388555 * metrics.ascent) && height < lineHeight + lineHeight) {
				items = null;
			} else {
				items = new int[] { width };
			}
			// Fills the static lines buffer, which every renderer shares, and returns how many
			// leading entries are valid.
			int lineCount = metrics.wrapTextLines(paragraph, items, lines, sprites, 2139656885);
			// -1 asks for as many lines as fit: height 50 with lineHeight 15 gives 3, and a box
			// too short for one line still gets 1.
			if (-1 == maxLines) {
				maxLines = height / lineHeight;
				if (maxLines <= 0) {
					maxLines = 1;
				}
			}
			// maxLines 0 means no cap. Reaching the cap, even exactly, truncates the last kept
			// line to the width and drops the lines after it.
			if (maxLines > 0 && lineCount >= maxLines) {
				lines[maxLines - 1] = metrics.truncateToWidth(lines[maxLines - 1], width, sprites, -1922271379);
				lineCount = maxLines;
			}
			// hAlign chooses the vertical placement here. With one line, mode 3 becomes centring,
			// which gives the same spot except that centring can rise above the box where mode 3's
			// gap would clamp to 0.
			if (hAlign == 3 && 1 == lineCount) {
				hAlign = 1;
			}
			int lineY;
			if (0 == hAlign) {
				// Mode 0 puts the first baseline one ascent below y.
				lineY = y + metrics.ascent * 1607388555;
			}
			else if (hAlign == 1) {
				// Mode 1 centres the block: the height left after the first line's ascent and
				// descent and the steps between lines is halved.
				lineY = (height - metrics.ascent * 1607388555 - metrics.descent * 1410002489 - (lineCount - 1) * lineHeight) / 2 + (y + 1607388555 * metrics.ascent);
			}
			else if (hAlign == 2) {
				// Mode 2 puts the last baseline one descent above the bottom and counts back to
				// the first.
				lineY = y + height - metrics.descent * 1410002489 - lineHeight * (lineCount - 1);
			}
			else {
				// Mode 3 spreads the leftover height into lineCount + 1 equal gaps. With height
				// 100, ascent 12, descent 4, lineHeight 15 and 3 lines, (100 - 16 - 30) / 4 = 13,
				// giving baselines at y + 25, y + 53 and y + 81.
				int gap = (height - 1607388555 * metrics.ascent - metrics.descent * 1410002489 - lineHeight * (lineCount - 1)) / (lineCount + 1);
				// Text taller than the box keeps plain line spacing rather than overlapping.
				if (gap < 0) {
					gap = 0;
				}
				lineY = gap + 1607388555 * metrics.ascent + y;
				lineHeight += gap;
			}
			for (int i = 0; i < lineCount; i++) {
				// align 0 is left, 1 is centre and 2 is right; any other value justifies every
				// line except the last.
				if (align == 0) {
					drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 29);
				}
				else if (1 == align) {
					drawLine(lines[i], x + (width - metrics.measureWidth(lines[i], 1047386354)) / 2, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 99);
				}
				else if (2 == align) {
					drawLine(lines[i], width + x - metrics.measureWidth(lines[i], 1047386354), lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 88);
				}
				else if (i == lineCount - 1) {
					// The last line of a justified paragraph stays left aligned.
					drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 81);
				}
				else {
					// Sets wordSpacing from this line's free width. It is cleared right after the
					// line is drawn, so the next line and later calls start from zero.
					computeWordSpacing(lines[i], width, 670815119);
					drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 51);
					wordSpacing = 0;
				}
				// In mode 3, lineHeight already includes the gap, so the lines spread out evenly.
				lineY += lineHeight;
			}
			return lineCount;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.f(" + ')');
		}
	}

	/**
	 * Centres on x and bobs each character up to 5 pixels on a sine of its index and phase.
	 */
	public void drawStringWave(String text, int x, int y, int col1, int col2, int phase, byte dummy) {
		try {
			if (text == null) {
				return;
			}
			resetStyle(col1, col2, 1021534642);
			int length = text.length();
			int[] yOffsets = new int[length];
			for (int i = 0; i < length; i++) {
				// With phase 0, the character at i = 3 gets sin(1.5) * 5 = 4.98, and the cast
				// truncates that to 4.
				yOffsets[i] = (int) (Math.sin(i / 2.0 + phase / 5.0) * 5.0);
			}
			drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, null, yOffsets, (byte) 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.c(" + ')');
		}
	}

	/**
	 * Moves each character on both axes, using the same phase but different index rates.
	 */
	public void drawStringWave2(String text, int x, int y, int col1, int col2, int phase, int dummy) {
		try {
			if (null == text) {
				return;
			}
			resetStyle(col1, col2, -496480307);
			int length = text.length();
			int[] yOffsets = new int[length];
			int[] xOffsets = new int[length];
			for (int i = 0; i < length; i++) {
				// Using i / 5 across and i / 3 down keeps the two motions out of step along the
				// text.
				xOffsets[i] = (int) (Math.sin(i / 5.0 + phase / 5.0) * 5.0);
				yOffsets[i] = (int) (Math.sin(phase / 5.0 + i / 3.0) * 5.0);
			}
			// Centring uses the unshifted width, and each offset moves only its own glyph.
			drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, xOffsets, yOffsets, (byte) 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.u(" + ')');
		}
	}

	/**
	 * Shakes the characters vertically with an amplitude that dies away as elapsed grows.
	 */
	public void drawStringShake(String text, int x, int y, int col1, int col2, int phase, int elapsed, byte dummy) {
		try {
			if (null == text) {
				return;
			}
			resetStyle(col1, col2, 1342091773);
			// The amplitude drops by 1 per 8 units of elapsed: 7 at 0, 5 at 16, and 0 from 56 on.
			double amplitude = 7.0 - elapsed / 8.0;
			if (amplitude < 0.0) {
				amplitude = 0.0;
			}
			int length = text.length();
			int[] yOffsets = new int[length];
			for (int i = 0; i < length; i++) {
				// The phase moves one radian per unit here, five times the step used by the wave
				// methods.
				yOffsets[i] = (int) (Math.sin(i / 1.5 + phase / 1.0) * amplitude);
			}
			drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, null, yOffsets, (byte) 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.n(" + ')');
		}
	}

	/**
	 * Does the same work as drawRandomText, with runtime failures wrapped under its own tag.
	 */
	public int drawRandomTextChecked(String text, int x, int y, int col1, int col2, Random random, int seed, Sprite[] sprites, int[] indexes, byte dummy) {
		try {
			if (null == text) {
				return 0;
			}
			random.setSeed(seed);
			int opacity = 192 + (random.nextInt() & 31);
			col1 &= 16777215;
			col1 |= opacity << 24;
			col2 &= 16777215;
			col2 |= opacity << 24;
			resetStyle(col1, col2, -659798964);
			int length = text.length();
			int[] spacings = new int[length];
			int totalSpacing = 0;
			for (int i = 0; i < length; i++) {
				spacings[i] = totalSpacing;
				if ((random.nextInt() & 0x3) == 0) {
					totalSpacing++;
				}
			}
			drawLineWavy(text, x, y, sprites, indexes, spacings, null, (byte) 24);
			return totalSpacing;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.x(" + ')');
		}
	}

	/**
	 * Does the same work as drawRandomTextBoxed, with a wrapping try.
	 */
	public int drawRandomTextBoxedChecked(String text, int x, int y, int boxW, int boxH, int col1, int col2, int xAlign, int yAlign, Random random, int seed, int[] boxBounds,
			Sprite[] sprites, int[] spriteIndexes, byte dummy) {
		try {
			if (null == text) {
				return 0;
			}
			random.setSeed(seed);
			int opacity = 192 + (random.nextInt() & 31);
			col1 &= 16777215;
			col1 |= opacity << 24;
			if (col2 != -1) {
				col2 &= 16777215;
				col2 |= opacity << 24;
			} else {
				col2 = 0;
			}
			resetStyle(col1, col2, -1139971360);
			int length = text.length();
			int[] spacings = new int[length];
			int totalSpacing = 0;
			for (int i = 0; i < length; i++) {
				spacings[i] = totalSpacing;
				if ((random.nextInt() & 3) == 0) {
					totalSpacing++;
				}
			}
			int screenX = x;
			int screenY = y + 1607388555 * metrics.ascent;
			int width = -1;
			if (1 == yAlign) {
				screenY += (boxH - 1607388555 * metrics.ascent - metrics.descent * 1410002489) / 2;
			}
			else if (2 == yAlign) {
				screenY = boxH + y - metrics.descent * 1410002489;
			}
			if (1 == xAlign) {
				width = metrics.measureWidth(text, 1047386354) + totalSpacing;
				screenX += (boxW - width) / 2;
			}
			else if (2 == xAlign) {
				width = metrics.measureWidth(text, 1047386354) + totalSpacing;
				screenX += boxW - width;
			}
			drawLineWavy(text, screenX, screenY, sprites, spriteIndexes, spacings, null, (byte) 24);
			if (boxBounds != null) {
				if (width == -1) {
					width = metrics.measureWidth(text, 1047386354) + totalSpacing;
				}
				boxBounds[0] = screenX;
				boxBounds[1] = screenY - 1607388555 * metrics.ascent;
				boxBounds[2] = width;
				boxBounds[3] = 1607388555 * metrics.ascent + 1410002489 * metrics.descent;
			}
			return totalSpacing;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.k(" + ')');
		}
	}

	/**
	 * Starts the style for a draw call. Strike and underline return to their initial values, both
	 * colours are stored encoded alongside base copies, and the justify spacing and its carry are
	 * cleared.
	 */
	void resetStyle(int colour1, int colour2, int dummy) {
		try {
			strikeColour = 1069935821;
			underlineColour = -622940709;
			colour1 *= -1920314257;
			baseColour = colour1;
			colour = colour1 * -1849083111;
			wordSpacing = 0;
			spacingRemainder = 0;
			// -1 becomes 0, and a top byte of zero turns the shadow off.
			if (colour2 == -1) {
				colour2 = 0;
			}
			colour2 *= 2089882627;
			baseShadow = colour2;
			shadowColour = colour2 * 1480153509;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dl.r(" + ')');
		}
	}

	/**
	 * Handles tags the same way as applyMarkup; the line loops call it for every completed tag
	 * that is not an img.
	 */
	void applyTag(String tag, int dummy) {
		try {
			try {
				// Parse failures land in the inner catch, so a bad hex value leaves the style as
				// it was.
				if (tag.startsWith("col=")) {
					colour = colour * 633130983 & -16777216 | NumberParser.parseInt(tag.substring(4), 16, 40973729) & 16777215;
					colour = -568405033 * colour;
				}
				else if (tag.equals("/col")) {
					colour = colour * 633130983 & -16777216 | baseColour * 1186564751 & 16777215;
					colour = -568405033 * colour;
				}
				if (tag.startsWith("argb=")) {
					colour = NumberParser.parseInt(tag.substring(5), 16, 40973729) * -568405033;
				}
				else if (tag.equals("/argb")) {
					colour = -1849083111 * baseColour;
				}
				else if (tag.startsWith("str=")) {
					strikeColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tag.substring(4), 16, 40973729);
					strikeColour = -1069935821 * strikeColour;
				}
				else if (tag.equals("str")) {
					strikeColour = -1069935821 * (colour * 633130983 & -16777216 | 0x800000);
				}
				else if (tag.equals("/str")) {
					strikeColour = 1069935821;
				}
				else if (tag.startsWith("u=")) {
					underlineColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tag.substring(2), 16, 40973729);
					underlineColour = 622940709 * underlineColour;
				}
				else if (tag.equals("u")) {
					underlineColour = colour * 633130983 & -16777216;
					underlineColour = underlineColour * 622940709;
				}
				else if (tag.equals("/u")) {
					underlineColour = -622940709;
				}
				else if (tag.equalsIgnoreCase("shad=-1")) {
					shadowColour = 0;
				}
				else if (tag.startsWith("shad=")) {
					shadowColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tag.substring(5), 16, 40973729);
					shadowColour = shadowColour * 908194031;
				}
				else if (tag.equals("shad")) {
					shadowColour = 908194031 * (633130983 * colour & -16777216);
				}
				else if (tag.equals("/shad")) {
					shadowColour = baseShadow * 1480153509;
				}
				else if (tag.equals("br")) {
					// br restores the base colours and clears all other style.
					resetStyle(baseColour * 1186564751, baseShadow * -1359661397, -712061420);
				}
			} catch (Exception exception) {
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dl.a(" + ')');
		}
	}

	abstract void drawGlyph(char character, int x, int y, int color, boolean shadow);

	/**
	 * Draws one line of markup, advancing x as it goes. It reads the static style, so resetStyle
	 * must have run first.
	 */
	void drawLine(String line, int x, int y, Sprite[] sprites, int[] indexes, ClientUtils clip, int midX, int midY, byte dummy) {
		try {
			// startY is the top of the glyph cell, one line height above y; sprites rest their
			// bottom on y, and the underline runs one pixel below it.
			int startY = y - metrics.lineHeight * 1123148557;
			int tagIndex = -1;
			int previous = -1;
			int lineLength = line.length();
			for (int lineIndex = 0; lineIndex < lineLength; lineIndex++) {
				// Each char is turned into a value 0..255 by toCp1252Byte before any test, so
				// every check below works on that code.
				char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(lineIndex), 1007339682) & 0xff);
				// '<' opens a tag, and the tagIndex test below skips everything up to '>'. An
				// unclosed '<' hides the rest of the line, and a second '<' restarts the tag.
				if (c == '<') {
					tagIndex = lineIndex;
					continue;
				}
				// A '>' with no open tag falls through and is drawn as a plain character.
				if ('>' == c && tagIndex != -1) {
					String symbol = line.substring(1 + tagIndex, lineIndex);
					tagIndex = -1;
					if (symbol.equals("lt")) {
						c = '<';
					}
					else if (symbol.equals("gt")) {
						c = '>';
					}
					else if (symbol.equals("nbsp")) {
						c = '\u00a0';
					}
					else if (symbol.equals("shy")) {
						c = '\u00ad';
					}
					else if (symbol.equals("times")) {
						c = '\u00d7';
					}
					else if (symbol.equals("euro")) {
						c = '\u20ac';
					}
					else if (symbol.equals("copy")) {
						c = '\u00a9';
					}
					else if (symbol.equals("reg")) {
						c = '\u00ae';
					}
					else if (symbol.startsWith("img=")) {
						try {
							// The number after img= indexes sprites. A bad number, a null array or
							// an out-of-range index throws, and the catch skips the tag without
							// moving x.
							int index = ScriptOp.parseDecimal(symbol.substring(4), (byte) -96);
							Sprite sprite = sprites[index];
							// The height table, if given, says how far the sprite rises above y;
							// otherwise the full height is used, so the sprite sits on the
							// baseline.
							int yOffset = null != indexes ? indexes[index] : sprite.getHeight();
							// A fully opaque current colour draws the sprite in the plain mode;
							// otherwise the current alpha with white RGB is passed.
							if ((colour * 633130983 & -16777216) == -16777216) {
								sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 1, -1, 1);
							}
							else {
								sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 0, colour * 633130983 & -16777216 | 16777215, 1);
							}
							x += sprites[index].getWidth();
							// No kerning is applied between an image and the next character.
							previous = -1;
							continue;
						} catch (Exception exception) {
							continue;
						}
					}
					applyTag(symbol, 2111079022);
					continue;
				}
				// Only characters outside a tag are drawn.
				if (tagIndex == -1) {
					if (-1 != previous) {
						x += metrics.getKerningOffset(previous, c, -520254125);
					}
					// Spaces are not plotted, but they still advance and get the strike and
					// underline bars.
					if (c != ' ') {
						if (null == clip) {
							// The shadow is plotted first, one pixel down and right, so the glyph
							// covers it.
							if (0 != (216481295 * shadowColour & -16777216)) {
								plotGlyph(c, x + 1, startY + 1, 216481295 * shadowColour, true);
							}
							plotGlyph(c, x, startY, 633130983 * colour, false);
						}
						else {
							if ((216481295 * shadowColour & -16777216) != 0) {
								plotGlyphShadow(c, x + 1, 1 + startY, 216481295 * shadowColour, true, clip, midX, midY);
							}
							plotGlyphShadow(c, x, startY, colour * 633130983, false, clip, midX, midY);
						}
					}
					else if (2122935299 * wordSpacing > 0) {
						// On a justified line, the spacing is added to the carry, whole pixels
						// move x, and the low 8 bits carry on. Spreading 10 pixels over 4 spaces
						// gives 640 each, which yields 2, 3, 2, 3.
						spacingRemainder += 734686535 * wordSpacing;
						x += -441665179 * spacingRemainder >> 8;
						spacingRemainder = 1339543661 * (spacingRemainder * -441665179 & 0xff);
					}
					// The advance sets the length of both bars and the next x.
					int width = metrics.getAdvance(c, (byte) 10);
					if (-1 != strikeColour * 106176507) {
						// The strike bar runs at 70% of the line height below the cell top.
						surface.drawHorizontalLineChecked(x, (int) (0.7 * (metrics.lineHeight * 1123148557)) + startY, width, strikeColour * 106176507, -1006920059);
					}
					if (-1 != underlineColour * -511149651) {
						// The underline runs one pixel below the baseline.
						surface.drawHorizontalLineChecked(x, 1 + (metrics.lineHeight * 1123148557 + startY), width, -511149651 * underlineColour, -1662500905);
					}
					x += width;
					previous = c;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dl.l(" + ')');
		}
	}

	abstract void drawGlyphClipped(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY);

	/**
	 * The line loops call this with the cell top as y, once with shadow true for the offset copy
	 * and once for the glyph.
	 */
	abstract void plotGlyph(char character, int x, int y, int color, boolean shadow);

	/**
	 * Lays out text the same way as drawRandomTextBoxed, without the wrapping try.
	 */
	public int drawRandomTextBoxedDirect(String text, int x, int y, int boxW, int boxH, int col1, int col2, int xAlign, int yAlign, Random random, int seed, int[] boxBounds, Sprite[] sprites,
			int[] spriteIndexes) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		int opacity = 192 + (random.nextInt() & 31);
		col1 &= 0xffffff;
		col1 |= opacity << 24;
		if (col2 != -1) {
			col2 &= 0xffffff;
			col2 |= opacity << 24;
		} else {
			col2 = 0;
		}
		resetStyle(col1, col2, -154490407);
		int length = text.length();
		int[] spacings = new int[length];
		int totalSpacing = 0;
		for (int i = 0; i < length; i++) {
			spacings[i] = totalSpacing;
			if ((random.nextInt() & 3) == 0) {
				totalSpacing++;
			}
		}
		int screenX = x;
		int screenY = y + 1607388555 * metrics.ascent;
		int width = -1;
		if (1 == yAlign) {
			screenY += (boxH - 1607388555 * metrics.ascent - metrics.descent * 1410002489) / 2;
		}
		else if (2 == yAlign) {
			screenY = boxH + y - 1410002489 * metrics.descent;
		}
		if (1 == xAlign) {
			width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			screenX += (boxW - width) / 2;
		}
		else if (2 == xAlign) {
			width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			screenX += boxW - width;
		}
		drawLineWavy(text, screenX, screenY, sprites, spriteIndexes, spacings, null, (byte) 24);
		if (boxBounds != null) {
			if (width == -1) {
				width = metrics.measureWidth(text, 1047386354) + totalSpacing;
			}
			boxBounds[0] = screenX;
			boxBounds[1] = screenY - metrics.ascent * 1607388555;
			boxBounds[2] = width;
			boxBounds[3] = metrics.ascent * 1607388555 + 1410002489 * metrics.descent;
		}
		return totalSpacing;
	}

	/**
	 * Works like drawStringShake, with seed used as the phase and direction as the elapsed count.
	 */
	public void drawStringShakeUnchecked(String text, int x, int y, int col1, int col2, int seed, int direction) {
		if (null == text) {
			return;
		}
		resetStyle(col1, col2, 847901397);
		double amplitude = 7.0 - direction / 8.0;
		if (amplitude < 0.0) {
			amplitude = 0.0;
		}
		int length = text.length();
		int[] spacings = new int[length];
		for (int i = 0; i < length; i++) {
			spacings[i] = (int) (Math.sin(i / 1.5 + seed / 1.0) * amplitude);
		}
		drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, null, spacings, (byte) 24);
	}

	abstract void plotGlyphAlt(char character, int x, int y, int color, boolean shadow);

	/**
	 * Right aligned at x, like drawStringRight, without the wrapping try.
	 */
	public void drawStringRightUnchecked(String text, int x, int y, int col1, int col2) {
		if (text == null) {
			return;
		}
		resetStyle(col1, col2, 287521425);
		drawLine(text, x - metrics.measureWidth(text, 1047386354), y, null, null, null, 0, 0, (byte) 28);
	}

	abstract void plotGlyphClipped(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY);

	/**
	 * Left aligned at x, without the wrapping try.
	 */
	public void drawStringUnchecked(String text, int x, int y, int col1, int col2) {
		if (text == null) {
			return;
		}
		resetStyle(col1, col2, -1148579237);
		drawLine(text, x, y, null, null, null, 0, 0, (byte) 76);
	}

	/**
	 * Left aligned: x is where the first glyph starts.
	 */
	public void drawString(String text, int x, int y, int col1, int col2, int dummy) {
		try {
			if (text == null) {
				return;
			}
			resetStyle(col1, col2, 951488788);
			drawLine(text, x, y, null, null, null, 0, 0, (byte) 24);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.p(" + ')');
		}
	}

	/**
	 * Used in place of plotGlyph whenever drawLine gets a clip object.
	 */
	abstract void plotGlyphShadow(char character, int x, int y, int color, boolean shadow, ClientUtils redraw, int redrawLimitX, int redrawLimitY);

	/**
	 * Keeps the surface for the bars and the metrics for every measurement.
	 */
	TextRenderer(Actor2 surface, FontMetrics2 metrics) {
		try {
			this.surface = surface;
			this.metrics = metrics;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.<init>(" + ')');
		}
	}

	/**
	 * Draws a component's markup text with the client's inline icons: `icons` are the images an
	 * img tag names and `iconHeights` how far each rises above the baseline. The font's own line
	 * height is used and no line is dropped.
	 */
	public int drawMarkupText(String text, int x, int y, int width, int height, int colour, int shadow, int xAlign, int yAlign,
			Sprite[] icons, int[] iconHeights, int[] iconWidths, Sprite[] effects, ClientUtils redraw, byte unused) {
		// xAlign becomes drawParagraph's horizontal mode and yAlign its vertical mode, and both
		// redraw limits are passed as 0.
		return drawParagraph(text, x, y, width, height, colour, shadow, xAlign, yAlign, 0, 0, icons,
				iconHeights, redraw, 0, 0, -2139930616);
	}

	public int drawParagraphUnlimited(String text, int x, int y, int width, int height, int col1, int col2, int xAlign, int yAlign, int lineHeight, Sprite[] sprites, int[] spriteIndexes,
			ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		// maxLines 0 turns off the line cap, so every wrapped line is drawn, even below the bottom
		// of the box.
		return drawParagraph(text, x, y, width, height, col1, col2, xAlign, yAlign, lineHeight, 0, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, -2139930616);
	}

	/**
	 * Runs the same algorithm as drawParagraph, here with xAlign for horizontal and yAlign for
	 * vertical placement, and no wrapping try.
	 */
	public int drawParagraphUnchecked(String text, int x, int y, int width, int height, int col1, int col2, int xAlign, int yAlign, int lineHeight, int maxLines, Sprite[] sprites,
			int[] spriteIndexes, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		if (text == null) {
			return 0;
		}
		resetStyle(col1, col2, -1476665269);
		if (lineHeight == 0) {
			lineHeight = metrics.lineHeight * 1123148557;
		}
		int[] items;
		// Same test as in drawParagraph: null is passed only when the box is too short for two
		// lines.
		if (height < lineHeight + (1410002489 * metrics.descent + 1607388555 * metrics.ascent) && height < lineHeight + lineHeight) {
			items = null;
		} else {
			items = new int[] { width };
		}
		int lineCount = metrics.wrapTextLines(text, items, lines, sprites, 1712847693);
		if (-1 == maxLines) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		if (maxLines > 0 && lineCount >= maxLines) {
			lines[maxLines - 1] = metrics.truncateToWidth(lines[maxLines - 1], width, sprites, -1922271379);
			lineCount = maxLines;
		}
		// A single line in mode 3 is centred instead.
		if (yAlign == 3 && 1 == lineCount) {
			yAlign = 1;
		}
		int lineY;
		if (0 == yAlign) {
			lineY = y + metrics.ascent * 1607388555;
		}
		else if (yAlign == 1) {
			lineY = (height - metrics.ascent * 1607388555 - metrics.descent * 1410002489 - (lineCount - 1) * lineHeight) / 2 + (y + 1607388555 * metrics.ascent);
		}
		else if (yAlign == 2) {
			lineY = y + height - metrics.descent * 1410002489 - lineHeight * (lineCount - 1);
		}
		else {
			// The leftover height is shared among lineCount + 1 gaps, clamped at zero.
			int gap = (height - 1607388555 * metrics.ascent - metrics.descent * 1410002489 - lineHeight * (lineCount - 1)) / (lineCount + 1);
			if (gap < 0) {
				gap = 0;
			}
			lineY = gap + 1607388555 * metrics.ascent + y;
			lineHeight += gap;
		}
		for (int i = 0; i < lineCount; i++) {
			if (xAlign == 0) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 60);
			}
			else if (1 == xAlign) {
				drawLine(lines[i], x + (width - metrics.measureWidth(lines[i], 1047386354)) / 2, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 8);
			}
			else if (2 == xAlign) {
				drawLine(lines[i], width + x - metrics.measureWidth(lines[i], 1047386354), lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 29);
			}
			else if (i == lineCount - 1) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 39);
			}
			else {
				// Justify spacing is set for this line only and cleared after it is drawn.
				computeWordSpacing(lines[i], width, 1643536714);
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 55);
				wordSpacing = 0;
			}
			lineY += lineHeight;
		}
		return lineCount;
	}

	/**
	 * Centred on x, without the wrapping try.
	 */
	public void drawStringCentreUnchecked(String text, int x, int y, int col1, int col2) {
		if (text == null) {
			return;
		}
		resetStyle(col1, col2, -1152870788);
		drawLine(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, null, 0, 0, (byte) 14);
	}

	/**
	 * Another copy of the drawParagraph algorithm, without the wrapping try.
	 */
	public int drawParagraphDirect(String text, int x, int y, int width, int height, int col1, int col2, int xAlign, int yAlign, int lineHeight, int maxLines, Sprite[] sprites,
			int[] spriteIndexes, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		if (text == null) {
			return 0;
		}
		resetStyle(col1, col2, 1109560492);
		if (lineHeight == 0) {
			lineHeight = metrics.lineHeight * 1123148557;
		}
		int[] items;
		if (height < lineHeight + (1410002489 * metrics.descent + 1607388555 * metrics.ascent) && height < lineHeight + lineHeight) {
			items = null;
		} else {
			items = new int[] { width };
		}
		int lineCount = metrics.wrapTextLines(text, items, lines, sprites, 2073656318);
		if (-1 == maxLines) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		// Reaching the cap truncates the last kept line to the width.
		if (maxLines > 0 && lineCount >= maxLines) {
			lines[maxLines - 1] = metrics.truncateToWidth(lines[maxLines - 1], width, sprites, -1922271379);
			lineCount = maxLines;
		}
		if (yAlign == 3 && 1 == lineCount) {
			yAlign = 1;
		}
		int lineY;
		if (0 == yAlign) {
			lineY = y + metrics.ascent * 1607388555;
		}
		else if (yAlign == 1) {
			lineY = (height - metrics.ascent * 1607388555 - metrics.descent * 1410002489 - (lineCount - 1) * lineHeight) / 2 + (y + 1607388555 * metrics.ascent);
		}
		else if (yAlign == 2) {
			lineY = y + height - metrics.descent * 1410002489 - lineHeight * (lineCount - 1);
		}
		else {
			int gap = (height - 1607388555 * metrics.ascent - metrics.descent * 1410002489 - lineHeight * (lineCount - 1)) / (lineCount + 1);
			if (gap < 0) {
				gap = 0;
			}
			lineY = gap + 1607388555 * metrics.ascent + y;
			lineHeight += gap;
		}
		for (int i = 0; i < lineCount; i++) {
			if (xAlign == 0) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 22);
			}
			else if (1 == xAlign) {
				drawLine(lines[i], x + (width - metrics.measureWidth(lines[i], 1047386354)) / 2, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 121);
			}
			else if (2 == xAlign) {
				drawLine(lines[i], width + x - metrics.measureWidth(lines[i], 1047386354), lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 76);
			}
			else if (i == lineCount - 1) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 36);
			}
			else {
				computeWordSpacing(lines[i], width, -530599544);
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 113);
				wordSpacing = 0;
			}
			lineY += lineHeight;
		}
		return lineCount;
	}

	/**
	 * Works like drawStringWave2, with seed as the phase.
	 */
	public void drawStringWave2Unchecked(String text, int x, int y, int col1, int col2, int seed) {
		if (null == text) {
			return;
		}
		resetStyle(col1, col2, 415913244);
		int length = text.length();
		int[] xOffsets = new int[length];
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			xOffsets[i] = (int) (Math.sin(i / 5.0 + seed / 5.0) * 5.0);
			yOffsets[i] = (int) (Math.sin(seed / 5.0 + i / 3.0) * 5.0);
		}
		drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, xOffsets, yOffsets, (byte) 24);
	}

	/**
	 * Works like drawStringWave2, with seed as the phase.
	 */
	public void drawStringWave2Direct(String text, int x, int y, int col1, int col2, int seed) {
		if (null == text) {
			return;
		}
		resetStyle(col1, col2, -1571688742);
		int length = text.length();
		int[] xOffsets = new int[length];
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			xOffsets[i] = (int) (Math.sin(i / 5.0 + seed / 5.0) * 5.0);
			yOffsets[i] = (int) (Math.sin(seed / 5.0 + i / 3.0) * 5.0);
		}
		drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, xOffsets, yOffsets, (byte) 24);
	}

	/**
	 * Works like drawStringShake, without the wrapping try.
	 */
	public void drawStringShakeDirect(String text, int x, int y, int col1, int col2, int phase, int elapsed) {
		if (null == text) {
			return;
		}
		resetStyle(col1, col2, -1064598810);
		double amplitude = 7.0 - elapsed / 8.0;
		if (amplitude < 0.0) {
			amplitude = 0.0;
		}
		int length = text.length();
		int[] yOffsets = new int[length];
		for (int i = 0; i < length; i++) {
			yOffsets[i] = (int) (Math.sin(i / 1.5 + phase / 1.0) * amplitude);
		}
		drawLineWavy(text, x - metrics.measureWidth(text, 1047386354) / 2, y, null, null, null, yOffsets, (byte) 24);
	}

	/**
	 * Works like drawLine, but each drawn character and image gets its own x and y offset. Offsets
	 * are indexed by a count of drawn items, not by string position. This loop takes no clip
	 * object and draws images only in the plain mode.
	 */
	void drawLineWavy(String line, int x, int y, Sprite[] sprites, int[] indexes, int[] xOffsets, int[] yOffsets, byte dummy) {
		try {
			// resetY is the top of the glyph cell, one line height above y.
			int resetY = y - 1123148557 * metrics.lineHeight;
			int tagIndex = -1;
			int previous = -1;
			int spriteIndex = 0;
			int lineLength = line.length();
			for (int charIndex = 0; charIndex < lineLength; charIndex++) {
				char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(charIndex), 1079571630) & 0xff);
				if ('<' == c) {
					tagIndex = charIndex;
					continue;
				}
				if (c == '>' && -1 != tagIndex) {
					String tag = line.substring(tagIndex + 1, charIndex);
					tagIndex = -1;
					if (tag.equals("lt")) {
						c = '<';
					}
					else if (tag.equals("gt")) {
						c = '>';
					}
					else if (tag.equals("nbsp")) {
						c = '\u00a0';
					}
					else if (tag.equals("shy")) {
						c = '\u00ad';
					}
					else if (tag.equals("times")) {
						c = '\u00d7';
					}
					else if (tag.equals("euro")) {
						c = '\u20ac';
					}
					else if (tag.equals("copy")) {
						c = '\u00a9';
					}
					else if (tag.equals("reg")) {
						c = '\u00ae';
					}
					else if (tag.startsWith("img=")) {
						try {
							int xOffset;
							// Images take an offset slot too, so the offsets stay in step with the
							// visible items.
							if (null != xOffsets) {
								xOffset = xOffsets[spriteIndex];
							} else {
								xOffset = 0;
							}
							int yOffset;
							if (null != yOffsets) {
								yOffset = yOffsets[spriteIndex];
							} else {
								yOffset = 0;
							}
							spriteIndex++;
							int index = ScriptOp.parseDecimal(tag.substring(4), (byte) -19);
							Sprite sprite = sprites[index];
							int yOff = null != indexes ? indexes[index] : sprite.getHeight();
							// The offset moves only the image; x then advances by the image's
							// width alone.
							sprite.draw(x + xOffset, yOffset + (resetY + 1123148557 * metrics.lineHeight - yOff), 1, -1, 1);
							x += sprites[index].getWidth();
							previous = -1;
							continue;
						} catch (Exception exception) {
							continue;
						}
					}
					applyTag(tag, 2137326320);
					continue;
				}
				if (-1 == tagIndex) {
					// Kerning is applied to x before the offsets, so the offsets never change the
					// spacing seen by later characters.
					if (-1 != previous) {
						x += metrics.getKerningOffset(previous, c, -1689659809);
					}
					int xOff;
					if (null != xOffsets) {
						xOff = xOffsets[spriteIndex];
					} else {
						xOff = 0;
					}
					int yOff;
					if (null != yOffsets) {
						yOff = yOffsets[spriteIndex];
					} else {
						yOff = 0;
					}
					spriteIndex++;
					// Offsets move only the glyph and its shadow, while the strike and underline
					// bars stay at the unshifted x and resetY.
					if (c != ' ') {
						if ((216481295 * shadowColour & -16777216) != 0) {
							plotGlyph(c, 1 + x + xOff, resetY + 1 + yOff, 216481295 * shadowColour, true);
						}
						plotGlyph(c, x + xOff, yOff + resetY, 633130983 * colour, false);
					}
					else if (2122935299 * wordSpacing > 0) {
						// Spreads justify spacing the same way as drawLine, in 1/256 pixel steps
						// with the carry kept.
						spacingRemainder += wordSpacing * 734686535;
						x += -441665179 * spacingRemainder >> 8;
						spacingRemainder = 1339543661 * ((spacingRemainder * -441665179) & 0xff);
					}
					int width = metrics.getAdvance(c, (byte) 10);
					if (-1 != strikeColour * 106176507) {
						surface.drawHorizontalLineChecked(x, (int) (0.7 * (1123148557 * metrics.lineHeight)) + resetY, width, strikeColour * 106176507, -286142917);
					}
					if (underlineColour * -511149651 != -1) {
						// Here the underline sits at the baseline itself, with no extra pixel.
						surface.drawHorizontalLineChecked(x, metrics.lineHeight * 1123148557 + resetY, width, underlineColour * -511149651, -1371326321);
					}
					x += width;
					previous = c;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dl.w(" + ')');
		}
	}

	/**
	 * Runs the same steps as resetStyle, without the error wrapper.
	 */
	void resetColours(int col1, int col2) {
		strikeColour = 1069935821;
		underlineColour = -622940709;
		col1 *= -1920314257;
		baseColour = col1;
		colour = col1 * -1849083111;
		wordSpacing = 0;
		spacingRemainder = 0;
		if (col2 == -1) {
			col2 = 0;
		}
		col2 *= 2089882627;
		baseShadow = col2;
		shadowColour = col2 * 1480153509;
	}

	/**
	 * Works like drawRandomText, with the same seeded alpha and spacing.
	 */
	public int drawRandomTextDirect(String text, int x, int y, int col1, int col2, Random random, int seed, Sprite[] sprites, int[] indexes) {
		if (null == text) {
			return 0;
		}
		random.setSeed(seed);
		int opacity = 192 + (random.nextInt() & 31);
		col1 &= 0xffffff;
		col1 |= opacity << 24;
		col2 &= 0xffffff;
		col2 |= opacity << 24;
		resetStyle(col1, col2, -42697120);
		int length = text.length();
		int[] spacings = new int[length];
		int totalSpacing = 0;
		for (int i = 0; i < length; i++) {
			spacings[i] = totalSpacing;
			if ((random.nextInt() & 0x3) == 0) {
				totalSpacing++;
			}
		}
		drawLineWavy(text, x, y, sprites, indexes, spacings, null, (byte) 24);
		return totalSpacing;
	}

	/**
	 * Counts the spaces outside tags and sets wordSpacing to the free width per space in 1/256
	 * pixels: with width 200, measured 190 and 4 spaces, (10 << 8) / 4 = 640. A line with no
	 * spaces leaves wordSpacing unchanged.
	 */
	void calculateWordSpacing(String line, int width) {
		int spaceCount = 0;
		boolean insideTag = false;
		for (int index = 0; index < line.length(); index++) {
			char c = line.charAt(index);
			// Any '<' starts a tag and any '>' ends one, even without a matching '<'.
			if ('<' == c) {
				insideTag = true;
				continue;
			}
			if ('>' == c) {
				insideTag = false;
				continue;
			}
			if (insideTag == false && ' ' == c) {
				spaceCount++;
			}
		}
		if (spaceCount > 0) {
			// The shift binds looser than the minus, so the difference is shifted. A line wider
			// than width gives a negative value, and the draw loops skip it because they add
			// spacing only when it is above 0.
			wordSpacing = (width - metrics.measureWidth(line, 1047386354) << 8) / spaceCount * 165256875;
		}
	}

	/**
	 * Passes maxLines 0, so there is no cap, and wraps failures under its own tag.
	 */
	public int drawParagraphUnlimitedChecked(String text, int x, int y, int width, int height, int col1, int col2, int xAlign, int yAlign, int lineHeight, Sprite[] sprites,
			int[] spriteIndexes, ClientUtils redraw, int redrawLimitX, int redrawLimitY, int dummy) {
		try {
			return drawParagraph(text, x, y, width, height, col1, col2, xAlign, yAlign, lineHeight, 0, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, -2061435154);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.q(" + ')');
		}
	}

	/**
	 * Runs the same steps as resetStyle, without the error wrapper.
	 */
	void resetFormatting(int col1, int col2) {
		strikeColour = 1069935821;
		underlineColour = -622940709;
		col1 *= -1920314257;
		baseColour = col1;
		colour = col1 * -1849083111;
		wordSpacing = 0;
		spacingRemainder = 0;
		if (col2 == -1) {
			col2 = 0;
		}
		col2 *= 2089882627;
		baseShadow = col2;
		shadowColour = col2 * 1480153509;
	}

	/**
	 * Runs the same steps as resetStyle, without the error wrapper.
	 */
	void resetState(int col1, int col2) {
		strikeColour = 1069935821;
		underlineColour = -622940709;
		col1 *= -1920314257;
		baseColour = col1;
		colour = col1 * -1849083111;
		wordSpacing = 0;
		spacingRemainder = 0;
		if (col2 == -1) {
			col2 = 0;
		}
		col2 *= 2089882627;
		baseShadow = col2;
		shadowColour = col2 * 1480153509;
	}

	/**
	 * Runs the same steps as resetStyle, without the error wrapper.
	 */
	void setDefaultColours(int col1, int col2) {
		strikeColour = 1069935821;
		underlineColour = -622940709;
		col1 *= -1920314257;
		baseColour = col1;
		colour = col1 * -1849083111;
		wordSpacing = 0;
		spacingRemainder = 0;
		if (col2 == -1) {
			col2 = 0;
		}
		col2 *= 2089882627;
		baseShadow = col2;
		shadowColour = col2 * 1480153509;
	}

	/**
	 * Right aligned at x, without the wrapping try.
	 */
	public void drawStringRightDirect(String text, int x, int y, int col1, int col2) {
		if (text == null) {
			return;
		}
		resetStyle(col1, col2, 945812554);
		drawLine(text, x - metrics.measureWidth(text, 1047386354), y, null, null, null, 0, 0, (byte) 26);
	}

	/**
	 * Handles tags the same way as applyMarkup; exceptions are swallowed, leaving the style
	 * unchanged.
	 */
	void parseMarkupTag(String tags) {
		try {
			if (tags.startsWith("col=")) {
				colour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(4), 16, 40973729) & 16777215;
				colour = -568405033 * colour;
			}
			else if (tags.equals("/col")) {
				colour = colour * 633130983 & -16777216 | baseColour * 1186564751 & 16777215;
				colour = -568405033 * colour;
			}
			if (tags.startsWith("argb=")) {
				colour = NumberParser.parseInt(tags.substring(5), 16, 40973729) * -568405033;
			}
			else if (tags.equals("/argb")) {
				colour = -1849083111 * baseColour;
			}
			else if (tags.startsWith("str=")) {
				strikeColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(4), 16, 40973729);
				strikeColour = -1069935821 * strikeColour;
			}
			else if (tags.equals("str")) {
				strikeColour = -1069935821 * (colour * 633130983 & -16777216 | 0x800000);
			}
			else if (tags.equals("/str")) {
				strikeColour = 1069935821;
			}
			else if (tags.startsWith("u=")) {
				underlineColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(2), 16, 40973729);
				underlineColour = 622940709 * underlineColour;
			}
			else if (tags.equals("u")) {
				underlineColour = colour * 633130983 & -16777216;
				underlineColour = underlineColour * 622940709;
			}
			else if (tags.equals("/u")) {
				underlineColour = -622940709;
			}
			else if (tags.equalsIgnoreCase("shad=-1")) {
				shadowColour = 0;
			}
			else if (tags.startsWith("shad=")) {
				shadowColour = colour * 633130983 & -16777216 | NumberParser.parseInt(tags.substring(5), 16, 40973729);
				shadowColour = shadowColour * 908194031;
			}
			else if (tags.equals("shad")) {
				shadowColour = 908194031 * (633130983 * colour & -16777216);
			}
			else if (tags.equals("/shad")) {
				shadowColour = baseShadow * 1480153509;
			}
			else if (tags.equals("br")) {
				resetStyle(baseColour * 1186564751, baseShadow * -1359661397, -358546787);
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Computes the same justify spacing as calculateWordSpacing, with runtime failures wrapped.
	 */
	void computeWordSpacing(String line, int width, int dummy) {
		try {
			int spaceCount = 0;
			boolean insideTag = false;
			for (int index = 0; index < line.length(); index++) {
				char c = line.charAt(index);
				if ('<' == c) {
					insideTag = true;
					continue;
				}
				if ('>' == c) {
					insideTag = false;
					continue;
				}
				if (insideTag == false && ' ' == c) {
					spaceCount++;
				}
			}
			if (spaceCount > 0) {
				wordSpacing = (width - metrics.measureWidth(line, 1047386354) << 8) / spaceCount * 165256875;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.b(" + ')');
		}
	}

	/**
	 * Another copy of the drawParagraph algorithm, without the wrapping try.
	 */
	public int drawParagraphRaw(String text, int x, int y, int width, int height, int col1, int col2, int xAlign, int yAlign, int lineHeight, int maxLines, Sprite[] sprites,
			int[] spriteIndexes, ClientUtils redraw, int redrawLimitX, int redrawLimitY) {
		if (text == null) {
			return 0;
		}
		resetStyle(col1, col2, -1014958219);
		if (lineHeight == 0) {
			lineHeight = metrics.lineHeight * 1123148557;
		}
		int[] items;
		if (height < lineHeight + (1410002489 * metrics.descent + 1607388555 * metrics.ascent) && height < lineHeight + lineHeight) {
			items = null;
		} else {
			items = new int[] { width };
		}
		int lineCount = metrics.wrapTextLines(text, items, lines, sprites, 1884954711);
		if (-1 == maxLines) {
			maxLines = height / lineHeight;
			if (maxLines <= 0) {
				maxLines = 1;
			}
		}
		// Reaching the cap truncates the last kept line, and later lines are dropped.
		if (maxLines > 0 && lineCount >= maxLines) {
			lines[maxLines - 1] = metrics.truncateToWidth(lines[maxLines - 1], width, sprites, -1922271379);
			lineCount = maxLines;
		}
		if (yAlign == 3 && 1 == lineCount) {
			yAlign = 1;
		}
		int lineY;
		if (0 == yAlign) {
			lineY = y + metrics.ascent * 1607388555;
		}
		else if (yAlign == 1) {
			lineY = (height - metrics.ascent * 1607388555 - metrics.descent * 1410002489 - (lineCount - 1) * lineHeight) / 2 + (y + 1607388555 * metrics.ascent);
		}
		else if (yAlign == 2) {
			lineY = y + height - metrics.descent * 1410002489 - lineHeight * (lineCount - 1);
		}
		else {
			// With one line, mode 3 has already turned into centring above, so this divides by at
			// least 3.
			int gap = (height - 1607388555 * metrics.ascent - metrics.descent * 1410002489 - lineHeight * (lineCount - 1)) / (lineCount + 1);
			if (gap < 0) {
				gap = 0;
			}
			lineY = gap + 1607388555 * metrics.ascent + y;
			lineHeight += gap;
		}
		for (int i = 0; i < lineCount; i++) {
			if (xAlign == 0) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 74);
			}
			else if (1 == xAlign) {
				drawLine(lines[i], x + (width - metrics.measureWidth(lines[i], 1047386354)) / 2, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 6);
			}
			else if (2 == xAlign) {
				drawLine(lines[i], width + x - metrics.measureWidth(lines[i], 1047386354), lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 110);
			}
			else if (i == lineCount - 1) {
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 80);
			}
			else {
				computeWordSpacing(lines[i], width, -748472998);
				drawLine(lines[i], x, lineY, sprites, spriteIndexes, redraw, redrawLimitX, redrawLimitY, (byte) 41);
				wordSpacing = 0;
			}
			lineY += lineHeight;
		}
		return lineCount;
	}

	/**
	 * Runs the same loop as drawLine, without the error wrapper; clipX and clipY go to the
	 * clip-aware plotter.
	 */
	void renderLine(String line, int x, int y, Sprite[] sprites, int[] indexes, ClientUtils clip, int clipX, int clipY) {
		int startY = y - metrics.lineHeight * 1123148557;
		int tagIndex = -1;
		int previous = -1;
		int lineLength = line.length();
		for (int lineIndex = 0; lineIndex < lineLength; lineIndex++) {
			char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(lineIndex), 841042636) & 0xff);
			if (c == '<') {
				tagIndex = lineIndex;
				continue;
			}
			if ('>' == c && tagIndex != -1) {
				String symbol = line.substring(1 + tagIndex, lineIndex);
				tagIndex = -1;
				if (symbol.equals("lt")) {
					c = '<';
				}
				else if (symbol.equals("gt")) {
					c = '>';
				}
				else if (symbol.equals("nbsp")) {
					c = '\u00a0';
				}
				else if (symbol.equals("shy")) {
					c = '\u00ad';
				}
				else if (symbol.equals("times")) {
					c = '\u00d7';
				}
				else if (symbol.equals("euro")) {
					c = '\u20ac';
				}
				else if (symbol.equals("copy")) {
					c = '\u00a9';
				}
				else if (symbol.equals("reg")) {
					c = '\u00ae';
				}
				else if (symbol.startsWith("img=")) {
					try {
						int index = ScriptOp.parseDecimal(symbol.substring(4), (byte) -57);
						Sprite sprite = sprites[index];
						int yOffset = null != indexes ? indexes[index] : sprite.getHeight();
						if ((colour * 633130983 & -16777216) == -16777216) {
							sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 1, -1, 1);
						}
						else {
							sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 0, colour * 633130983 & -16777216 | 16777215, 1);
						}
						x += sprites[index].getWidth();
						previous = -1;
						continue;
					} catch (Exception exception) {
						continue;
					}
				}
				applyTag(symbol, 2124541094);
				continue;
			}
			if (tagIndex == -1) {
				if (-1 != previous) {
					x += metrics.getKerningOffset(previous, c, 892882064);
				}
				if (c != ' ') {
					if (null == clip) {
						if (0 != (216481295 * shadowColour & -16777216)) {
							plotGlyph(c, x + 1, startY + 1, 216481295 * shadowColour, true);
						}
						plotGlyph(c, x, startY, 633130983 * colour, false);
					}
					else {
						if ((216481295 * shadowColour & -16777216) != 0) {
							plotGlyphShadow(c, x + 1, 1 + startY, 216481295 * shadowColour, true, clip, clipX, clipY);
						}
						plotGlyphShadow(c, x, startY, colour * 633130983, false, clip, clipX, clipY);
					}
				}
				else if (2122935299 * wordSpacing > 0) {
					spacingRemainder += 734686535 * wordSpacing;
					x += -441665179 * spacingRemainder >> 8;
					spacingRemainder = 1339543661 * (spacingRemainder * -441665179 & 0xff);
				}
				int width = metrics.getAdvance(c, (byte) 10);
				if (-1 != strikeColour * 106176507) {
					surface.drawHorizontalLineChecked(x, (int) (0.7 * (metrics.lineHeight * 1123148557)) + startY, width, strikeColour * 106176507, -1462238071);
				}
				if (-1 != underlineColour * -511149651) {
					surface.drawHorizontalLineChecked(x, 1 + (metrics.lineHeight * 1123148557 + startY), width, -511149651 * underlineColour, -1178628453);
				}
				x += width;
				previous = c;
			}
		}
	}

	/**
	 * Runs the same loop as drawLine, without the error wrapper.
	 */
	void paintLine(String line, int x, int y, Sprite[] sprites, int[] indexes, ClientUtils clip, int clipX, int clipY) {
		int startY = y - metrics.lineHeight * 1123148557;
		int tagIndex = -1;
		int previous = -1;
		int lineLength = line.length();
		for (int lineIndex = 0; lineIndex < lineLength; lineIndex++) {
			char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(lineIndex), 1734266142) & 0xff);
			if (c == '<') {
				tagIndex = lineIndex;
				continue;
			}
			if ('>' == c && tagIndex != -1) {
				String symbol = line.substring(1 + tagIndex, lineIndex);
				tagIndex = -1;
				if (symbol.equals("lt")) {
					c = '<';
				}
				else if (symbol.equals("gt")) {
					c = '>';
				}
				else if (symbol.equals("nbsp")) {
					c = '\u00a0';
				}
				else if (symbol.equals("shy")) {
					c = '\u00ad';
				}
				else if (symbol.equals("times")) {
					c = '\u00d7';
				}
				else if (symbol.equals("euro")) {
					c = '\u20ac';
				}
				else if (symbol.equals("copy")) {
					c = '\u00a9';
				}
				else if (symbol.equals("reg")) {
					c = '\u00ae';
				}
				else if (symbol.startsWith("img=")) {
					try {
						int index = ScriptOp.parseDecimal(symbol.substring(4), (byte) -21);
						Sprite sprite = sprites[index];
						int yOffset = null != indexes ? indexes[index] : sprite.getHeight();
						if ((colour * 633130983 & -16777216) == -16777216) {
							sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 1, -1, 1);
						}
						else {
							sprite.draw(x, startY + metrics.lineHeight * 1123148557 - yOffset, 0, colour * 633130983 & -16777216 | 16777215, 1);
						}
						x += sprites[index].getWidth();
						previous = -1;
						continue;
					} catch (Exception exception) {
						continue;
					}
				}
				applyTag(symbol, 2109155976);
				continue;
			}
			if (tagIndex == -1) {
				if (-1 != previous) {
					x += metrics.getKerningOffset(previous, c, 602399021);
				}
				if (c != ' ') {
					if (null == clip) {
						if (0 != (216481295 * shadowColour & -16777216)) {
							plotGlyph(c, x + 1, startY + 1, 216481295 * shadowColour, true);
						}
						plotGlyph(c, x, startY, 633130983 * colour, false);
					}
					else {
						if ((216481295 * shadowColour & -16777216) != 0) {
							plotGlyphShadow(c, x + 1, 1 + startY, 216481295 * shadowColour, true, clip, clipX, clipY);
						}
						plotGlyphShadow(c, x, startY, colour * 633130983, false, clip, clipX, clipY);
					}
				}
				else if (2122935299 * wordSpacing > 0) {
					spacingRemainder += 734686535 * wordSpacing;
					x += -441665179 * spacingRemainder >> 8;
					spacingRemainder = 1339543661 * (spacingRemainder * -441665179 & 0xff);
				}
				int width = metrics.getAdvance(c, (byte) 10);
				if (-1 != strikeColour * 106176507) {
					surface.drawHorizontalLineChecked(x, (int) (0.7 * (metrics.lineHeight * 1123148557)) + startY, width, strikeColour * 106176507, -1014497018);
				}
				if (-1 != underlineColour * -511149651) {
					surface.drawHorizontalLineChecked(x, 1 + (metrics.lineHeight * 1123148557 + startY), width, -511149651 * underlineColour, -1929147027);
				}
				x += width;
				previous = c;
			}
		}
	}

	/**
	 * Runs the same loop as drawLineWavy, without the error wrapper.
	 */
	void renderLineWavy(String line, int x, int y, Sprite[] sprites, int[] indexes, int[] xOffsets, int[] yOffsets) {
		int resetY = y - 1123148557 * metrics.lineHeight;
		int tagIndex = -1;
		int previous = -1;
		int spriteIndex = 0;
		int lineLength = line.length();
		for (int charIndex = 0; charIndex < lineLength; charIndex++) {
			char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(charIndex), 1228374898) & 0xff);
			if ('<' == c) {
				tagIndex = charIndex;
				continue;
			}
			if (c == '>' && -1 != tagIndex) {
				String tag = line.substring(tagIndex + 1, charIndex);
				tagIndex = -1;
				if (tag.equals("lt")) {
					c = '<';
				}
				else if (tag.equals("gt")) {
					c = '>';
				}
				else if (tag.equals("nbsp")) {
					c = '\u00a0';
				}
				else if (tag.equals("shy")) {
					c = '\u00ad';
				}
				else if (tag.equals("times")) {
					c = '\u00d7';
				}
				else if (tag.equals("euro")) {
					c = '\u20ac';
				}
				else if (tag.equals("copy")) {
					c = '\u00a9';
				}
				else if (tag.equals("reg")) {
					c = '\u00ae';
				}
				else if (tag.startsWith("img=")) {
					try {
						int xOffset;
						if (null != xOffsets) {
							xOffset = xOffsets[spriteIndex];
						} else {
							xOffset = 0;
						}
						int yOffset;
						if (null != yOffsets) {
							yOffset = yOffsets[spriteIndex];
						} else {
							yOffset = 0;
						}
						spriteIndex++;
						int index = ScriptOp.parseDecimal(tag.substring(4), (byte) -84);
						Sprite sprite = sprites[index];
						int yOff = null != indexes ? indexes[index] : sprite.getHeight();
						sprite.draw(x + xOffset, yOffset + (resetY + 1123148557 * metrics.lineHeight - yOff), 1, -1, 1);
						x += sprites[index].getWidth();
						previous = -1;
						continue;
					} catch (Exception exception) {
						continue;
					}
				}
				applyTag(tag, 2069601718);
				continue;
			}
			if (-1 == tagIndex) {
				if (-1 != previous) {
					x += metrics.getKerningOffset(previous, c, 76498071);
				}
				int xOff;
				if (null != xOffsets) {
					xOff = xOffsets[spriteIndex];
				} else {
					xOff = 0;
				}
				int yOff;
				if (null != yOffsets) {
					yOff = yOffsets[spriteIndex];
				} else {
					yOff = 0;
				}
				spriteIndex++;
				if (c != ' ') {
					if ((216481295 * shadowColour & -16777216) != 0) {
						plotGlyph(c, 1 + x + xOff, resetY + 1 + yOff, 216481295 * shadowColour, true);
					}
					plotGlyph(c, x + xOff, yOff + resetY, 633130983 * colour, false);
				}
				else if (2122935299 * wordSpacing > 0) {
					spacingRemainder += wordSpacing * 734686535;
					x += -441665179 * spacingRemainder >> 8;
					spacingRemainder = (spacingRemainder * -441665179 & 0xff) * 1339543661;
				}
				int width = metrics.getAdvance(c, (byte) 10);
				if (-1 != strikeColour * 106176507) {
					surface.drawHorizontalLineChecked(x, (int) (0.7 * (1123148557 * metrics.lineHeight)) + resetY, width, strikeColour * 106176507, -411240963);
				}
				if (underlineColour * -511149651 != -1) {
					surface.drawHorizontalLineChecked(x, metrics.lineHeight * 1123148557 + resetY, width, underlineColour * -511149651, -1779679962);
				}
				x += width;
				previous = c;
			}
		}
	}

	/**
	 * Runs the same loop as drawLineWavy, without the error wrapper.
	 */
	void paintLineWavy(String line, int x, int y, Sprite[] sprites, int[] indexes, int[] xOffsets, int[] yOffsets) {
		int resetY = y - 1123148557 * metrics.lineHeight;
		int tagIndex = -1;
		int previous = -1;
		int spriteIndex = 0;
		int lineLength = line.length();
		for (int charIndex = 0; charIndex < lineLength; charIndex++) {
			char c = (char) (ComponentFrame.toCp1252Byte(line.charAt(charIndex), 841161449) & 0xff);
			if ('<' == c) {
				tagIndex = charIndex;
				continue;
			}
			if (c == '>' && -1 != tagIndex) {
				String tag = line.substring(tagIndex + 1, charIndex);
				tagIndex = -1;
				if (tag.equals("lt")) {
					c = '<';
				}
				else if (tag.equals("gt")) {
					c = '>';
				}
				else if (tag.equals("nbsp")) {
					c = '\u00a0';
				}
				else if (tag.equals("shy")) {
					c = '\u00ad';
				}
				else if (tag.equals("times")) {
					c = '\u00d7';
				}
				else if (tag.equals("euro")) {
					c = '\u20ac';
				}
				else if (tag.equals("copy")) {
					c = '\u00a9';
				}
				else if (tag.equals("reg")) {
					c = '\u00ae';
				}
				else if (tag.startsWith("img=")) {
					try {
						int xOffset;
						if (null != xOffsets) {
							xOffset = xOffsets[spriteIndex];
						} else {
							xOffset = 0;
						}
						int yOffset;
						if (null != yOffsets) {
							yOffset = yOffsets[spriteIndex];
						} else {
							yOffset = 0;
						}
						spriteIndex++;
						int index = ScriptOp.parseDecimal(tag.substring(4), (byte) -2);
						Sprite sprite = sprites[index];
						int yOff = null != indexes ? indexes[index] : sprite.getHeight();
						sprite.draw(x + xOffset, yOffset + (resetY + 1123148557 * metrics.lineHeight - yOff), 1, -1, 1);
						x += sprites[index].getWidth();
						previous = -1;
						continue;
					} catch (Exception exception) {
						continue;
					}
				}
				applyTag(tag, 2083444068);
				continue;
			}
			if (-1 == tagIndex) {
				if (-1 != previous) {
					x += metrics.getKerningOffset(previous, c, -1102508242);
				}
				int xOff;
				if (null != xOffsets) {
					xOff = xOffsets[spriteIndex];
				} else {
					xOff = 0;
				}
				int yOff;
				if (null != yOffsets) {
					yOff = yOffsets[spriteIndex];
				} else {
					yOff = 0;
				}
				spriteIndex++;
				if (c != ' ') {
					if ((216481295 * shadowColour & -16777216) != 0) {
						plotGlyph(c, 1 + x + xOff, resetY + 1 + yOff, 216481295 * shadowColour, true);
					}
					plotGlyph(c, x + xOff, yOff + resetY, 633130983 * colour, false);
				}
				else if (2122935299 * wordSpacing > 0) {
					spacingRemainder += wordSpacing * 734686535;
					x += -441665179 * spacingRemainder >> 8;
					spacingRemainder = (spacingRemainder * -441665179 & 0xff) * 1339543661;
				}
				int width = metrics.getAdvance(c, (byte) 10);
				if (-1 != strikeColour * 106176507) {
					surface.drawHorizontalLineChecked(x, (int) (0.7 * (1123148557 * metrics.lineHeight)) + resetY, width, strikeColour * 106176507, -238699387);
				}
				if (underlineColour * -511149651 != -1) {
					surface.drawHorizontalLineChecked(x, metrics.lineHeight * 1123148557 + resetY, width, underlineColour * -511149651, -946665080);
				}
				x += width;
				previous = c;
			}
		}
	}

	/**
	 * Reads one unsigned type byte, looks up its type, and builds the matching subclass, which
	 * reads its own fields from the buffer. A type index with no case, such as 1, 12, 23 or
	 * anything above 30, returns null after the byte has been consumed.
	 */
	static Component2 createWidget(ByteBuffer2 buffer, int dummy) {
		try {
			SkillType2 widgetTypeIndex = LinkState.findByKey(buffer.readUnsignedByte((byte) 95), (byte) -7);
			Component2 widgetInstance = null;
			// Switches on the decoded type index, not on the raw byte.
			switch (widgetTypeIndex.typeIndex * 1630508069) {
			case 0:
				// ModelSpawn serves four type indexes, told apart by its two int arguments: 0
				// gives (1,0), 7 gives (1,1), 11 gives (0,0) and 25 gives (0,1).
				widgetInstance = new ModelSpawn(buffer, 1, 0);
				break;
			case 2:
				widgetInstance = new SceneEnterOp(buffer);
				break;
			case 3:
				// CacheEntryTask serves types 3 and 9, which differ only in the boolean: false for
				// 3 and true for 9.
				widgetInstance = new CacheEntryTask(buffer, false);
				break;
			case 4:
				widgetInstance = new Scene(buffer);
				break;
			case 5:
				widgetInstance = new ViewportWidget(buffer);
				break;
			case 6:
				widgetInstance = new ViewportStateRestorer(buffer);
				break;
			case 7:
				widgetInstance = new ModelSpawn(buffer, 1, 1);
				break;
			case 8:
				widgetInstance = new NameOp(buffer);
				break;
			case 9:
				widgetInstance = new CacheEntryTask(buffer, true);
				break;
			case 10:
				widgetInstance = new AreaSpawnEvent(buffer);
				break;
			case 11:
				widgetInstance = new ModelSpawn(buffer, 0, 0);
				break;
			case 13:
				widgetInstance = new SpriteEffect(buffer);
				break;
			case 14:
				widgetInstance = new TextureOp(buffer);
				break;
			case 15:
				widgetInstance = new FollowerTask(buffer);
				break;
			case 16:
				widgetInstance = new ResourceSlotTask(buffer);
				break;
			case 17:
				widgetInstance = new RegionTask(buffer);
				break;
			case 18:
				widgetInstance = new LogoutTask(buffer);
				break;
			case 19:
				widgetInstance = new LoadingOverlay(buffer);
				break;
			case 20:
				widgetInstance = new CameraAdjustingWidget(buffer);
				break;
			case 21:
				widgetInstance = new WidgetBounds(buffer);
				break;
			case 22:
				widgetInstance = new ListTask(buffer);
				break;
			case 24:
				widgetInstance = new PacketTask(buffer);
				break;
			case 25:
				widgetInstance = new ModelSpawn(buffer, 0, 1);
				break;
			case 26:
				widgetInstance = new WidgetTask(buffer);
				break;
			case 27:
				widgetInstance = new ProgramBindOp(buffer);
				break;
			case 28:
				widgetInstance = new HideTask(buffer);
				break;
			case 29:
				widgetInstance = new LayoutTask(buffer);
				break;
			case 30:
				widgetInstance = new SceneTask(buffer);
				break;
			default:
				break;
			}
			return widgetInstance;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.p(" + ')');
		}
	}

	/**
	 * Pops an opcode from the int stack. Its top 16 bits pick the sector, the whole opcode finds
	 * the entity, and both go to the executor; an opcode of 0x30005 uses sectors[3].
	 */
	static final void execIntOp(ScriptState scriptstate, int dummy) {
		try {
			// size is kept encoded: the compound assignment shrinks it by one, and the product
			// decodes the new size, which is the index of the old top slot.
			int opcode = scriptstate.indices[(scriptstate.size -= -1045117277) * 1560878347];
			ScriptExecutor.execute(ModeCode.findEntity(opcode, (byte) 5), ScriptOpHandler.sectors[opcode >> 16], scriptstate, (byte) 1);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.gx(" + ')');
		}
	}

	static final void pushFieldOp(ScriptState scriptstate, int dummy) {
		try {
			// Reads the current frame from the secondary queue while the state is dirty, and from
			// the primary queue otherwise.
			ComponentFrame fieldstate = (scriptstate.dirty ? scriptstate.secondaryQueue : scriptstate.primaryQueue).current;
			// A push: size grows by one, and the new top slot is size - 1.
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = fieldstate.animationFrameAh * -1925975275;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.pm(" + ')');
		}
	}

	static final void execResetOp(ScriptState scriptstate, byte dummy) {
		try {
			// Pops one int. Only exactly 1 counts as on; any other value stores 0. Settings are
			// then applied, the preferences are saved, and the pending flag is cleared in that order.
			GameState.preferences.writeValue(GameState.preferences.toggleSetting, scriptstate.indices[(scriptstate.size -= -1045117277) * 1560878347] == 1 ? 1 : 0, -1135749705);
			client.worldView.resetLoadProgress(838699819);
			Menu.sendLogout(2020544063);
			client.settingsPending = false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.amk(" + ')');
		}
	}

	static final void pushTimeOp(ScriptState scriptstate, int dummy) {
		try {
			// Pushes three ints, leaving the initialized flag on top. The first is the decoded
			// tick counter divided by 60000.
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = (int) (ModelHolder.ticks * -8937979078335837089L / 60000L);
			// The second subtracts monotonic time and the server offset before dividing. Long
			// division truncates toward zero before the int cast.
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = (int) ((ModelHolder.ticks * -8937979078335837089L - Clock.monotonicTime((byte) -16)
					- 2552049436878555365L * ServerClock.offset) / 60000L);
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = GameStatus.initialized ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.aro(" + ')');
		}
	}

	static final void pushStatusOp(ScriptState scriptstate, int dummy) {
		try {
			// Pushes the decoded server value onto the int stack.
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = 1756406515 * Resources2.serverValue;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.asl(" + ')');
		}
	}

	static final void popIntOp(ScriptState scriptstate, int dummy) {
		try {
			// Pops the top of the value stack, since the cursor shrinks and the new value is the
			// old top, then stores it in spare at the slot sortKeys gives for the decoded seed.
			scriptstate.spare[scriptstate.sortKeys[1311857793 * scriptstate.seed]] = scriptstate.values[(scriptstate.cursor -= 156841511) * 217504151];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.au(" + ')');
		}
	}

	static final void pushChatOp(ScriptState scriptstate, int dummy) {
		try {
			// Starts with a string, so a missing setting or a missing name still pushes a non-null
			// value.
			String chatName = "";
			if (Cleanup.activeSetting != null && Cleanup.activeSetting.name != null) {
				chatName = Cleanup.activeSetting.getDisplayName(false);
			}
			// Pushes onto the value stack: the cursor grows by one, and the new top is cursor - 1.
			scriptstate.values[(scriptstate.cursor += 156841511) * 217504151 - 1] = chatName;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "dl.ael(" + ')');
		}
	}
}

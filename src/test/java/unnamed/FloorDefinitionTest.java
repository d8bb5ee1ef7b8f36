package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The floor colour definition that MapRenderer blends over a 10 by 10 tile window
 * (DefinitionDecoder3: it sums hue, saturation, lightness and chroma, then packs hue * 256 /
 * chroma), decoded from tags up to a 0 byte: 1 a 24-bit colour turned to HSL at once, 2 a short
 * where 65535 means none (-1), 3 a short times 4, 4 and 5 clear the solid and visible flags.
 * Channels are k / 256; saturation and lightness are scaled by 256 and held to 0..255; chroma is
 * lightness (or 1 - lightness above one half) times saturation times 512, at least 1; the hue
 * field is the hue (a sixth-turn fraction, not wrapped) times the chroma, so the blend weights
 * each floor's hue by its chroma.
 */
class FloorDefinitionTest {

	static DefinitionDecoder3 decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte) bytes[i];
		DefinitionDecoder3 definition = new DefinitionDecoder3();
		// Tags are read up to the first 0 byte, which every input here ends with.
		definition.decodeTags(new ByteBuffer2(data), (byte) 0);
		return definition;
	}

	static DefinitionDecoder3 colour(int rgb) {
		// Tag 1, then the three colour bytes high first, then the closing 0.
		return decode(1, rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 0);
	}

	static void assertHsl(DefinitionDecoder3 definition, int hue, int saturation, int lightness, int chroma) {
		// The fields are stored scaled and read back times their multipliers.
		assertEquals(hue, definition.hue * -469001467, "hue");
		assertEquals(saturation, definition.saturation * 982256343, "saturation");
		assertEquals(lightness, definition.lightness * -601967359, "lightness");
		assertEquals(chroma, definition.chroma * -1679801793, "chroma");
	}

	@Test
	void aFullySaturatedColourHoldsSaturationAt255() {
		// Pure red: lightness (0 + 255/256) / 2 gives 127; saturation 1 would be 256; chroma
		// 0.498 * 512 = 255; the hue fraction is 0.
		assertHsl(colour(0xff0000), 0, 255, 127, 255);
	}

	@Test
	void aDarkColourTakesItsSaturationOverTheSumOfMaxAndMin() {
		// 0x2050a0, blue the largest: lightness 0.375 (96), saturation 0.5 / 0.75 (170), chroma
		// 0xa0 - 0x20 = 128, hue fraction (4 + (0x20 - 0x50) / 0x80) / 6 = 0.604, times 128 = 77.
		assertHsl(colour(0x2050a0), 77, 170, 96, 128);
	}

	@Test
	void aLightColourTakesItsSaturationOverTwoLessMaxAndMin() {
		// 0xc0e0ff: lightness 0.873 (223), saturation 0.246 / 0.254 (248), chroma (1 - 0.873)
		// * 0.969 * 512 = 0xff - 0xc0 = 63, hue fraction (4 + (0xc0 - 0xe0) / 0x3f) / 6 = 0.582,
		// times 63 = 36.
		assertHsl(colour(0xc0e0ff), 36, 248, 223, 63);
	}

	@Test
	void lightnessOfExactlyOneHalfUsesTheLightFormula() {
		// 0x40c060: lightness 0.5 (128), saturation 0.5 / (2 - 1) = 0.5 (128), chroma 128,
		// green the largest: hue fraction (2 + (0x60 - 0x40) / 0x80) / 6 = 0.375, times 128 = 48.
		assertHsl(colour(0x40c060), 48, 128, 128, 128);
	}

	@Test
	void aRedMaximumWithMoreBlueThanGreenGivesANegativeHue() {
		// 0xe07090: hue fraction (0x70 - 0x90) / 0x70 / 6 = -0.0476, chroma 0x70 = 112, times
		// chroma -5.33, cut toward zero; the map's colour packing masks the blended hue.
		assertHsl(colour(0xe07090), -5, 162, 168, 112);
		// Green and blue swapped gives +5: the cut toward zero makes the two hues mirror each
		// other.
		assertHsl(colour(0xe09070), 5, 162, 168, 112);
	}

	@Test
	void aGreyHasChromaOneSoTheBlendNeverDividesByZero() {
		// Chroma is held at 1 even for black, so the blend's divide by chroma always has a nonzero
		// divisor.
		assertHsl(colour(0x808080), 0, 0, 128, 1);
		assertHsl(colour(0x000000), 0, 0, 0, 1);
	}

	@Test
	void theOtherTagsAndTheirDefaults() {
		// Only the closing 0, so every field keeps its default.
		DefinitionDecoder3 defaults = decode(0);
		assertEquals(-1, defaults.scale * 862549385);
		assertEquals(512, defaults.texture * -9162393);
		assertTrue(defaults.solid);
		assertTrue(defaults.visible);

		// 0x012c = 300 for the scale; 0x000a = 10, times 4 gives 40 for the texture; tags 4 and 5
		// take no bytes.
		DefinitionDecoder3 set = decode(2, 0x01, 0x2c, 3, 0x00, 0x0a, 4, 5, 0);
		assertEquals(300, set.scale * 862549385);
		assertEquals(40, set.texture * -9162393);
		assertFalse(set.solid);
		assertFalse(set.visible);

		// 0xffff reads as -1, and the later tag 2 replaces the earlier 300.
		assertEquals(-1, decode(2, 0x01, 0x2c, 2, 0xff, 0xff, 0).scale * 862549385);
	}

	@Test
	void unknownTagsReadNothingAndLaterTagsWin() {
		// Tag 9 reads nothing, so the next 1 is taken as a tag; tag 7 reads nothing too, and the
		// second colour, a grey, replaces red.
		DefinitionDecoder3 definition = decode(9, 1, 0xff, 0x00, 0x00, 7, 1, 0x80, 0x80, 0x80, 0);
		assertHsl(definition, 0, 0, 128, 1);
		assertTrue(definition.solid);
	}
}

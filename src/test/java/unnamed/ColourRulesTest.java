package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The 16-bit colours the scene and the map draw with: an RGB colour packs to hue (bits 10-15),
 * saturation (7-9) and lightness (0-6), with saturation cut back near white; shading scales the
 * lightness only, clamped to 2..126; and the colour table (KeyHandler.initHsvTable, built once)
 * turns each packed colour into an opaque RGB entry that grows brighter with its low bits.
 */
class ColourRulesTest {

	/**
	 * Packs hue into bits 10-15, saturation into 7-9 and lightness into 0-6. Arguments past 63, 7
	 * and 127 would spill into the next field. Example: pack(42, 5, 100) = 43008 + 640 + 100 =
	 * 43748.
	 */
	static int pack(int hue, int saturation, int lightness) {
		return hue << 10 | saturation << 7 | lightness;
	}

	@Test
	void rgbColoursPackToHueSaturationAndLightness() {
		assertEquals(pack(0, 7, 63), ColourUtils.rgbToHslPacked(0xff0000));
		assertEquals(pack(21, 7, 63), ColourUtils.rgbToHslPacked(0x00ff00));
		assertEquals(pack(42, 7, 63), ColourUtils.rgbToHslPacked(0x0000ff));
		assertEquals(pack(0, 0, 64), ColourUtils.rgbToHslPacked(0x808080));
		assertEquals(pack(0, 0, 127), ColourUtils.rgbToHslPacked(0xffffff));
		assertEquals(pack(0, 0, 0), ColourUtils.rgbToHslPacked(0x000000));
	}

	@Test
	void saturationIsCutBackAsLightnessNearsWhite() {
		// (255, 240, 240): lightness 247 of 255, saturation 225 of 255, cut by 16 to 14
		assertEquals(pack(0, 0, 123), ColourUtils.rgbToHslPacked(0xfff0f0));
		// (255, 128, 128): lightness 191, saturation 252 halved to 126
		assertEquals(pack(0, 3, 95), ColourUtils.rgbToHslPacked(0xff8080));
		// (255, 64, 64): lightness 159, not cut
		assertEquals(pack(0, 7, 79), ColourUtils.rgbToHslPacked(0xff4040));
	}

	@Test
	void shadingScalesOnlyTheLightnessWithinTwoTo126() {
		int colour = pack(42, 5, 100);
		// The factor counts in 128ths: 100 * 64 / 128 = 50, while hue and saturation stay as they
		// were.
		assertEquals(pack(42, 5, 50), ColourUtils.scaleLightness(colour, 64));
		assertEquals(pack(42, 5, 100), ColourUtils.scaleLightness(colour, 128));
		// 100 * 512 / 128 = 400 is clamped down to 126, and a factor of 0 is raised to 2.
		assertEquals(pack(42, 5, 126), ColourUtils.scaleLightness(colour, 512));
		assertEquals(pack(42, 5, 2), ColourUtils.scaleLightness(colour, 0));
	}

	@Test
	void theColourTableIsOpaqueAndBrightensAlongEachRow() {
		// Cleared so the call below builds the table now, rather than this test checking one an
		// earlier test left.
		ColourUtils.gammaPalette = null;
		// built and held as a toolkit's making does: a toolkit an earlier test dropped is disposed
		// by its finalizer, whose release (CollisionSolver.resetFlags) drops an unheld table
		SceneRegion2.applyToggles(true, false, 0);
		int[] table = ColourUtils.gammaPalette;
		// There is one entry per 16-bit packed colour: 512 hue-and-saturation rows of 128
		// lightness steps.
		assertEquals(65536, table.length);
		for (int row = 0; row < 512; row++) {
			assertEquals(0xff000000, table[row * 128], "value 0 is black in row " + row);
			for (int step = 1; step < 128; step++) {
				int before = table[row * 128 + step - 1];
				int entry = table[row * 128 + step];
				assertEquals(0xff, entry >>> 24);
				// Shifts 16, 8 and 0 compare red, green and blue each on its own; no channel may
				// drop from one step to the next.
				for (int shift = 0; shift <= 16; shift += 8) {
					assertTrue((entry >> shift & 0xff) >= (before >> shift & 0xff), "row " + row + " step " + step);
				}
			}
		}
		// hue 0 at the highest saturation and value: a strong red
		int red = table[pack(0, 7, 127)];
		// pack(0, 7, 127) is index 7 * 128 + 127 = 1023.
		assertTrue((red >> 16 & 0xff) > 240 && (red >> 8 & 0xff) < 80 && (red & 0xff) < 80, Integer.toHexString(red));
		// A second build call must keep the array already built.
		KeyHandler.initHsvTable((byte) 0);
		assertSame(table, ColourUtils.gammaPalette, "built once");
		// Releases the table as a toolkit's disposal does, so it is not held past this test.
		CollisionSolver.resetFlags(true, false, (byte) 0);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's sprites from raw pixels (World.createSprite(pixels, offset, scan,
 * width, height, flag), a PlainTile when every alpha is 0 or 255, else a ColorTile): a pixel of
 * alpha 0 is not drawn, whatever the flag. GlyphBatch, the one caller that passes false, makes a
 * glyph's shadow this way from the glyph's pixels, transparent around the glyph, in the grey
 * (4G + 3R + B) / 8 of each pixel under its own alpha, one pixel right and down of the glyph,
 * which its margins place once. A mask font's glyph drawn through a span
 * mask (ColorBatch.plotGlyphShadow, as the minimap's labels are) covers the mask's spans, in
 * screen columns, whether its colour is opaque or blended and wherever the clip's left edge is.
 */
class SoftwareSpriteTest {

	/**
	 * Draws a 3 × 2 sprite (scan 3) at column 1 of a 4 × 2 screen, so sprite pixel (c, r) lands at
	 * index 1 + c + 4r. Returns the whole screen.
	 */
	static int[] drawn(int[] sprite, boolean flag) {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(4, 2, new int[8], new float[8]);
		// An opaque blue ground, so an undrawn pixel reads back as blue and a drawn zero would
		// show as 0.
		java.util.Arrays.fill(world.pixels, 0xff0000ff);
		world.createSprite(sprite, 0, 3, 3, 2, flag).draw(1, 0);
		return world.pixels;
	}

	@Test
	void transparentPixelsAreNotDrawnWithOrWithoutTheFlag() {
		int b = 0xff0000ff;
		int[] opaque = { 0, 0xff808080, 0, 0, 0xff808080, 0x00ffffff };
		// Only the two grey pixels land, at indexes 2 and 6. The zeros and 0x00ffffff (alpha 0,
		// colour set) leave the blue.
		int[] expected = { b, b, 0xff808080, b, b, b, 0xff808080, b };
		assertArrayEquals(expected, drawn(opaque, true));
		assertArrayEquals(expected, drawn(opaque, false));
		// The white pixel here has alpha 0x80; the rest are as above.
		int[] translucent = { 0, 0x80ffffff, 0, 0, 0xff808080, 0x00ffffff };
		// With the flag false, the half-alpha white is written whole as 0xffffffff, not blended
		// with the blue.
		assertArrayEquals(new int[] { b, b, 0xffffffff, b, b, b, 0xff808080, b }, drawn(translucent, false), "partial alpha made opaque");
	}

	@Test
	void aGlyphsShadowIsItsGreyUnderItsOwnAlpha() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(4, 3, new int[12], new float[12]);
		byte[] blob = new byte[264];
		java.util.Arrays.fill(blob, 2, 258, (byte) 2);
		blob[258] = 5;
		SpriteRaster[] glyphs = new SpriteRaster[256];
		for (int i = 0; i < 256; i++) {
			// Each glyph is 2 × 1: an opaque grey pixel, then one of alpha 0, so only the first
			// pixel and its shadow land.
			glyphs[i] = new SpriteRaster(2, 1, new int[] { 0xff808080, 0x00ffffff });
			glyphs[i].padLeft = 1;
			glyphs[i].padTop = 1;
		}
		// font.drawString("a", 0, 5, white, black shadow): the
		// glyph at its margins 1, 1 from 0, 0 (baseline 5 less lineHeight 5), once (its sprite
		// carries them), its shadow one pixel right and down
		Object font = World.class.getMethod("createFontRenderer", FontMetrics2.class, Canvas2[].class, boolean.class).invoke(world, new FontMetrics2(blob), glyphs, false);
		Class<?> i = int.class;
		font.getClass().getMethod("drawString", String.class, i, i, i, i, i).invoke(font, "a", 0, 5, 0xffffffff, 0xff000000, 0);
		// The glyph's pixel is at (1, 1), index 5 on the 4-wide screen, and its shadow at (2, 2),
		// index 10. The shadow's grey is (4·0x80 + 3·0x80 + 0x80) / 8 = 0x80 under alpha 0xff. A
		// second application of the margins would have moved the glyph to (2, 2).
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0xff808080, 0, 0, 0, 0, 0xff808080, 0 }, world.pixels);
	}

	@Test
	void aMaskedGlyphCoversTheMasksSpansBlendedOrNot() throws Exception {
		SpriteRaster[] glyphs = new SpriteRaster[256];
		for (int i = 0; i < 256; i++) {
			// Every glyph is one row of eight opaque white pixels.
			glyphs[i] = new SpriteRaster(8, 1, new int[] { -1, -1, -1, -1, -1, -1, -1, -1 });
		}
		// new IndexedSprite(12, 1, { 6 }, { 2 }): the mask's one row spans screen columns 6 and 7
		java.lang.reflect.Constructor<?> shape = Class.forName("unnamed.IndexedSprite").getDeclaredConstructor(int.class, int.class, int[].class, int[].class);
		Object mask = shape.newInstance(12, 1, new int[] { 6 }, new int[] { 2 });
		// The colour is tried once opaque and once with alpha 0x80, the blended path.
		for (int colour : new int[] { 0xff00ff00, 0x8000ff00 }) {
			World world = ScriptStackOpsTest.withoutConstructor(World.class);
			world.createWorkers(1);
			world.initBuffers(12, 1, new int[12], new float[12]);
			// The clip starts at column 4, inside the glyph drawn from column 2.
			world.clipTo(4, 0, 12, 1);
			Object font = World.class.getMethod("createFontRenderer", FontMetrics2.class, Canvas2[].class, boolean.class).invoke(world, new FontMetrics2(new byte[264]), glyphs, true);
			java.lang.reflect.Method plot = font.getClass().getDeclaredMethod("plotGlyphShadow", char.class, int.class, int.class, int.class, boolean.class, Class.forName("unnamed.ClientUtils"), int.class, int.class);
			plot.setAccessible(true);
			// The glyph at x 2 spans columns 2 to 9, and the mask is placed at 0, 0.
			plot.invoke(font, 'a', 2, 0, colour, false, mask, 0, 0);
			for (int x = 0; x < 12; x++) {
				// Columns 2 to 5 and 8 to 9 lie under the glyph but off the mask's spans, so they
				// must stay 0.
				assertEquals(x == 6 || x == 7, world.pixels[x] != 0, Integer.toHexString(colour) + " column " + x);
			}
		}
	}

	/**
	 * World.drawCachedSprite (first commit) hands one blend mode to its sprite's draw and, with no
	 * sprite, to fillCircle; blend 2 adds the colour whole (fillCircle, every mode-2 draw of World;
	 * Direct3D's one adding pair is ONE, ONE): a white texel tinted by 0x80808080 adds as the
	 * circle of that colour does.
	 */
	@Test
	void anAdditiveSpriteAddsAsTheCircleWithoutIt() throws Exception {
		int[] drawn = new int[2];
		// Id -1 has no sprite and takes fillCircle (drawn[0]). Id 0 draws the white sprite
		// (drawn[1]).
		for (int id = -1; id < 1; id++) {
			World world = ScriptStackOpsTest.withoutConstructor(World.class);
			world.createWorkers(1);
			world.initBuffers(1, 1, new int[] { 0xff202020 }, new float[1]);
			Object zones = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ZoneCache"));
			StreamRequestHandlerTest.field(zones.getClass(), "entries").set(zones, new MenuState[] { ScriptStackOpsTest.withoutConstructor(MenuState.class) });
			StreamRequestHandlerTest.field(World.class, "zoneCache").set(world, zones);
			// The sprite is one white texel, so the tint 0x80808080 is what gets added.
			world.activeRaster = world.createSprite(new int[] { -1 }, 0, 1, 1, 1, true);
			world.cachedKey = 0;
			world.drawCachedSprite(true, false, false, 0, 0, 0F, 1, 1, (short) id, 0x80808080, 0, 2);
			drawn[id + 1] = world.pixels[0];
		}
		// Each channel of 0x20 under the circle, plus 0x80 added, gives 0xa0.
		assertEquals(0x7fa0a0a0, drawn[0], "the circle");
		assertEquals(drawn[0], drawn[1], "the sprite");
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The light step of a scene node's parts (ShadowActor.updateLighting, which SceneNode runs on each
 * part with its origin and scale before drawing it): a part at a point is lit from its offset to
 * the origin, and its size on screen is baseSize * maxScale / distance (over 1024 for a part whose
 * position is a direction); under 8 pixels it is not drawn. Its texture size is that size rounded
 * up to a power of two, no more than the highest power of two in maxScale, nor than 512. The tilt
 * and heading of the light are in 14-bit angle units (a quarter turn is 4096), wrapped to
 * 0..16383.
 */
class ShadowLightingTest {

	static ShadowActor part(int x, int y, int z, int baseSize, boolean direction) {
		// Only the position, base size and direction flag vary between these parts.
		return new ShadowActor(ShadowActor.MODE_SPRITE, -1, x, y, z, baseSize, 0, direction, 0, 0, 0);
	}

	@Test
	void theSizeShrinksWithTheDistanceToTheOrigin() {
		// The offset (300, 400, 0) gives distance 500, and 64 * 256 / 500 = 32.7 is cut to 32,
		// already a power of two.
		ShadowActor near = part(1300, 1400, 1000, 64, false);
		assertTrue(near.updateLighting(1000, 1000, 1000, 256));
		assertEquals(500, near.distance);
		assertEquals(32, near.shadowSize);
		assertEquals(32, near.viewSize);
		ShadowActor far = part(0, 0, 4000, 64, false);
		// 64 * 256 / 4000 = 4, under the 8 pixel floor.
		assertFalse(far.updateLighting(0, 0, 0, 256), "64 * 256 / 4000 is under 8");
	}

	@Test
	void aPartAtTheOriginIsNotDrawnAndDividesByNothing() {
		ShadowActor part = part(7, 7, 7, 64, false);
		assertFalse(part.updateLighting(7, 7, 7, 256));
		// A zero offset is kept as distance 1, so the size division never divides by zero; the
		// part is still refused.
		assertEquals(1, part.distance);
	}

	@Test
	void theTextureSizeIsTheNextPowerOfTwoWithinMaxScaleAnd512() {
		// 80 * 256 / 512 = 40, rounded up to 64.
		ShadowActor part = part(512, 0, 0, 80, false);
		assertTrue(part.updateLighting(0, 0, 0, 256));
		assertEquals(40, part.shadowSize);
		assertEquals(64, part.viewSize);
		// 600 * 300 / 512 = 351 would round up to 512, but the highest power of two in 300 is 256.
		part = part(512, 0, 0, 600, false);
		assertTrue(part.updateLighting(0, 0, 0, 300));
		assertEquals(256, part.viewSize, "512 is over maxScale 300: its highest power of two");
		// 1024 * 2000 / 1024 = 2000 would round up to 2048; 512 is the ceiling.
		part = part(1024, 0, 0, 1024, false);
		assertTrue(part.updateLighting(0, 0, 0, 2000));
		assertEquals(512, part.viewSize);
	}

	@Test
	void aDirectionIsSizedOver1024WhateverItsLength() {
		// As a direction, its size is 64 * 256 / 1024 = 16, whatever the origin; pointing along -z
		// gives tilt and heading 0.
		ShadowActor part = part(0, 0, -1, 64, true);
		assertTrue(part.updateLighting(5000, 5000, 5000, 256));
		assertEquals(16, part.shadowSize);
		assertEquals(0, part.tiltAngle);
		assertEquals(0, part.headingAngle);
	}

	@Test
	void anglesAreFourteenBitUnitsWrappedIntoRange() {
		ShadowActor side = part(512, 0, 0, 64, false);
		assertTrue(side.updateLighting(0, 0, 0, 256));
		// A delta of 1 allows for rounding; a part along +x has a heading of a quarter turn, 4096.
		assertEquals(4096, side.headingAngle, 1);
		assertEquals(0, side.tiltAngle);
		ShadowActor below = part(0, -512, 0, 64, false);
		assertTrue(below.updateLighting(0, 0, 0, 256));
		// A tilt of minus a quarter turn wraps to 16384 - 4096 = 12288.
		assertEquals(16384 - 4096, below.tiltAngle, 1, "minus a quarter turn");
	}
}

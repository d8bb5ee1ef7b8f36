package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Picking a drawn model under the mouse. FaceBounds keeps the model's vertical axis as drawn on
 * screen (top at minY, bottom at maxY of its ClipMap box, both through model-view then
 * projection, x and y divided by w) widened by a radius, and a point hits within radius of that
 * segment, edge included; a model behind the eye keeps no bounds. ClipMap.clips tests a screen
 * rectangle (inclusive) against the screen bounds of the box's corners, leaving out those behind.
 */
class ModelPickingTest {

	static FaceBounds segment(int x1, int y1, int x2, int y2, int radius) {
		FaceBounds bounds = new FaceBounds();
		bounds.x1 = x1;
		bounds.y1 = y1;
		bounds.x2 = x2;
		bounds.y2 = y2;
		bounds.radius = radius;
		bounds.active = true;
		return bounds;
	}

	static ClipMap box(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		ClipMap box = new ClipMap();
		box.minX = minX;
		box.minY = minY;
		box.minZ = minZ;
		box.maxX = maxX;
		box.maxY = maxY;
		box.maxZ = maxZ;
		return box;
	}

	/** A projection whose w is the eye's depth z, as a perspective projection gives. */
	static RenderContext3 depthAsW() {
		RenderContext3 projection = new RenderContext3();
		projection.elements[11] = 1.0F;
		projection.elements[15] = 0.0F;
		return projection;
	}

	@Test
	void aPointHitsWithinRadiusOfTheSegmentEdgeIncluded() {
		FaceBounds bounds = segment(10, 10, 10, 50, 5);
		assertTrue(bounds.contains(15, 30));
		assertFalse(bounds.contains(16, 30));
		assertTrue(bounds.contains(5, 10));
		// Past an end the nearest point is that end: 3-4-5 from the bottom end is on the edge.
		assertTrue(bounds.contains(13, 54));
		assertFalse(bounds.contains(14, 54));
		assertFalse(bounds.contains(10, 56));
		assertFalse(bounds.contains(10, 4));
	}

	@Test
	void aSlantedSegmentMeasuresAcrossIt() {
		FaceBounds bounds = segment(0, 0, 40, 30, 5);
		// (20, 15) is on the segment; (17, 19) is 5 from it, square to it.
		assertTrue(bounds.contains(17, 19));
		assertFalse(bounds.contains(16, 20));
	}

	@Test
	void aPointSegmentIsACircleAndAnInactiveSlotHitsNothing() {
		FaceBounds dot = segment(100, 100, 100, 100, 5);
		assertTrue(dot.contains(104, 103));
		assertFalse(dot.contains(104, 104));
		assertFalse(new FaceBounds().contains(0, 0));
		FaceBounds hidden = segment(0, 0, 0, 0, 50);
		hidden.active = false;
		assertFalse(hidden.contains(0, 0));
	}

	@Test
	void computeProjectsTheBoxAxisAndItsWidestHalfExtent() {
		RenderContext3 modelView = new RenderContext3();
		modelView.elements[14] = 200.0F;
		FaceBounds bounds = new FaceBounds();
		bounds.compute(box(-20, -100, -10, 20, 0, 10), depthAsW(), modelView, 256.0F, 192.0F, 256.0F, 256.0F);
		assertTrue(bounds.active);
		assertEquals(256, bounds.x1);
		assertEquals(192 - 100 * 256 / 200, bounds.y1);
		assertEquals(256, bounds.x2);
		assertEquals(192, bounds.y2);
		// Half of the wider extent (40 across x) at depth 200: 20 * 256 / 200, cut to an int.
		assertEquals(25, bounds.radius);
	}

	@Test
	void computeKeepsNoBoundsForAModelBehindTheEyeOrNoBox() {
		RenderContext3 modelView = new RenderContext3();
		modelView.elements[14] = -200.0F;
		FaceBounds bounds = segment(0, 0, 0, 0, 9);
		bounds.compute(box(-20, -100, -10, 20, 0, 10), depthAsW(), modelView, 256.0F, 192.0F, 256.0F, 256.0F);
		assertFalse(bounds.active);
		FaceBounds none = segment(0, 0, 0, 0, 9);
		none.compute(null, depthAsW(), new RenderContext3(), 0.0F, 0.0F, 1.0F, 1.0F);
		assertFalse(none.active);
	}

	@Test
	void aRectangleClipsTheBoxScreenBoundsEdgesIncluded() {
		// Under the identity w is 1: the box spans 100..120 on screen in x and in y.
		ClipMap box = box(0, 0, 0, 10, 10, 10);
		RenderContext3 identity = new RenderContext3();
		assertTrue(box.clips(120, 120, 0, 0, identity, 100.0F, 100.0F, 2.0F, 2.0F));
		assertTrue(box.clips(90, 90, 10, 10, identity, 100.0F, 100.0F, 2.0F, 2.0F));
		assertFalse(box.clips(90, 90, 9, 9, identity, 100.0F, 100.0F, 2.0F, 2.0F));
		assertFalse(box.clips(121, 105, 5, 5, identity, 100.0F, 100.0F, 2.0F, 2.0F));
		assertFalse(box.clips(105, 121, 5, 5, identity, 100.0F, 100.0F, 2.0F, 2.0F));
	}

	@Test
	void cornersBehindTheEyeAreLeftOut() {
		RenderContext3 projection = depthAsW();
		assertFalse(box(-10, -10, -20, 10, 10, -5).clips(-1000, -1000, 2000, 2000, projection, 0.0F, 0.0F, 1.0F, 1.0F));
		// Only the corners at z = 10 count: x from 0 to 1 on screen; those at z = -10 would reach -1.
		ClipMap straddling = box(0, -10, -10, 10, 10, 10);
		assertTrue(straddling.clips(0, 0, 0, 0, projection, 0.0F, 0.0F, 1.0F, 1.0F));
		assertFalse(straddling.clips(-1, 0, 0, 0, projection, 0.0F, 0.0F, 1.0F, 1.0F));
	}
}

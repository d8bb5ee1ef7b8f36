package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's picking bounds of a drawn model (World.drawBounds, which EntityContext
 * calls for each part it draws): the box's vertical axis lands on screen where the renderer's own
 * projectPoint puts it. drawBounds hands FaceBounds the model transform times modelMatrix, the
 * view times the projection, so the projection is applied once.
 */
class ModelScreenBoundsTest {

	@Test
	void boundsSitWhereTheRendererProjectsTheModel() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.tiles[0].attach(Thread.currentThread(), (byte) 0);
		RenderContext3 projection = new RenderContext3();
		projection.setFrustum(50f, 3500f, 1.2f, 0.9f);
		world.projectionMatrix = projection;
		world.viewMatrix = new RenderContext3();
		// modelMatrix already holds the projection and the view is identity. Multiplying by
		// projectionMatrix again would put the box somewhere other than where projectPoint does.
		world.modelMatrix = new RenderContext3(projection);
		// A 512 × 334 screen with its centre at its middle.
		world.centerX = 256;
		world.centerY = 167;
		world.scaleX = 256;
		world.scaleY = 167;
		Transform3 placement = new Transform3();
		placement.setTranslation(100f, 0f, 1000f);
		ClipMap box = new ClipMap();
		box.minX = box.minZ = -64;
		box.maxX = box.maxZ = 64;
		box.minY = -200;
		box.maxY = 0;
		FaceBounds bounds = new FaceBounds();
		world.drawBounds(placement, bounds, box);
		float[] top = new float[3];
		// The top of the box's vertical axis: the placement moved up by minY, -200.
		world.projectPoint(100f, -200f, 1000f, top);
		assertEquals((int) top[0], bounds.x1);
		assertEquals((int) top[1], bounds.y1);
		assertEquals(23, bounds.radius);
	}
}

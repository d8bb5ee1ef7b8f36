package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A child node placed at a world transform (SceneNode2.multiplyAndApply) keeps as its local
 * matrix the transform less its parent's world matrix, so its world matrix is the one asked for.
 */
class SceneNodePlacementTest {

	@Test
	void aChildPlacedInTheWorldEndsWhereItWasPut() {
		SceneNode2 parent = new SceneNode2();
		SceneNode2 child = new SceneNode2();
		child.parent = parent;
		parent.child = child;
		parent.translate(10.0F, 0.0F, 4.0F);
		Placement3 wanted = new Placement3();
		wanted.position.set(15.0F, 2.0F, 4.0F);
		child.multiplyAndApply(wanted);
		Vector3 local = child.getLocalMatrixA().position;
		assertEquals(5.0F, local.x, 1e-4F);
		assertEquals(2.0F, local.y, 1e-4F);
		assertEquals(0.0F, local.z, 1e-4F);
		assertEquals(15.0F, child.getTransformMatrixA().position.x, 1e-4F);
	}
}

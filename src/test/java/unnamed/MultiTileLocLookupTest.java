package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A loc of several tiles is linked into every tile it covers, but the scene's loc slot (slot 2 of
 * SceneRegion.getObjectAt) answers it on its anchor tile only: the minimap draws its map scene over
 * the whole footprint from there, the icon pass records one icon per tile answered, and the removal
 * frees the blocking of the footprint anchored at the tile asked.
 */
class MultiTileLocLookupTest {

	@Test
	void aTwoByTwoLocIsFoundOnItsAnchorTileOnly() throws Exception {
		Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
		SceneObject3 loc = ScriptStackOpsTest.withoutConstructor(SceneObject3.class);
		// The loc covers tiles 2 to 3 on both axes; its anchor is the minimum corner, (2, 2).
		loc.minX = 2;
		loc.maxX = 3;
		loc.minY = 2;
		loc.maxY = 3;
		// Links the loc into all four tiles it covers.
		scene.addEntity(loc, false, -2102341587);
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion"));
		StreamRequestHandlerTest.field(region.getClass(), "dispatcher").set(region, scene);
		Method getObjectAt = region.getClass().getDeclaredMethod("getObjectAt", int.class, int.class, int.class, int.class);
		getObjectAt.setAccessible(true);
		assertSame(loc, getObjectAt.invoke(region, 0, 2, 2, 2));
		// The loc is linked here too, but this is not its anchor, so the lookup gives null; the
		// same holds for the next two tiles.
		assertNull(getObjectAt.invoke(region, 0, 2, 3, 2));
		assertNull(getObjectAt.invoke(region, 0, 2, 2, 3));
		assertNull(getObjectAt.invoke(region, 0, 2, 3, 3));
	}
}

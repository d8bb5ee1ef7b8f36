package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * A loc loaded on level 1 of a bridge tile stands, once the load has laid the bridge
 * (Context.markDirtyAt moves every plane's cell one plane down), in the cell of plane 0, where the
 * map looks for it ('on a bridge tile the objects belong to the level below') and where the
 * server's loc change removes it: SceneRegion.updateLocEffects(plane 0, slot 2, x, y) finds it there
 * and has it taken out.
 */
class BridgeLocRemovalTest {

	@Test
	void aLocOnABridgeDeckIsRemovedFromThePlaneItWasFoundOn() throws Exception {
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.DefinitionLoader5"));
		NodeCache cache = new NodeCache(16);
		StreamRequestHandlerTest.field(loader.getClass(), "mainCache").set(loader, cache);
		Class<?> defType = Class.forName("unnamed.LocDefinition");
		Object def = defType.getDeclaredConstructor().newInstance();
		StreamRequestHandlerTest.field(defType, "loader").set(def, loader);
		// Finishes the definition before it is cached under 0, the loc id the region will look up.
		invoke(def, "postLoad", new Class<?>[] { byte.class }, (byte) 0);
		cache.put(def, 0);
		Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
		// loc 0 on level 1 at (2, 2), linked as the load links it, then the bridge laid there
		SceneObject3 deck = ScriptStackOpsTest.withoutConstructor(SceneObject3.class);
		deck.plane = 1;
		deck.minX = deck.maxX = deck.minY = deck.maxY = 2;
		// Links the loc on plane 1 at (2, 2) as the load does.
		scene.addEntity(deck, false, -2102341587);
		// Laying the bridge moves every plane's cell down one, so the loc placed on plane 1 is now
		// in plane 0's cell.
		scene.markDirtyAt(2, 2, 1852754309);
		assertSame(deck, scene.getGameObject(0, 2, 2, null, 0));
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion"));
		StreamRequestHandlerTest.field(region.getClass(), "dispatcher").set(region, scene);
		StreamRequestHandlerTest.field(region.getClass(), "objectDefLoader").set(region, loader);
		// The ints are plane 0, slot 2, x 2 and y 2, then 0.
		invoke(region, "updateLocEffects", new Class<?>[] { Actor2.class, int.class, int.class, int.class, int.class, int.class },
				ScriptStackOpsTest.withoutConstructor(World.class), 0, 2, 2, 2, 0);
		// The loc must be gone from plane 0, the plane it was found on.
		assertNull(scene.getGameObject(0, 2, 2, null, 0));
	}

	/** Calls target's declared method. */
	static Object invoke(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name, types);
		method.setAccessible(true);
		return method.invoke(target, args);
	}
}

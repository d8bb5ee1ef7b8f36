package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * A ground decoration (AbstractWalker; SceneRegion.addLocation builds it as SceneEntity2 with the
 * cell level and then the plane it stands on) is tested against the occluders of the plane it
 * stands on, its second byte (flags), as the wall decorations (SceneObject4) and the locs
 * (SceneElement) test theirs. Scene: a floor box on plane 1 over tile (5, 5), which hides what
 * stands below it on plane 0 (OcclusionMap.flush).
 */
class WalkerOcclusionPlaneTest {

	@Test
	void aGroundDecorationIsTestedOnThePlaneItStandsOn() throws Exception {
		Context world = new Context(null, 9, 2, 10, 10, 0, false, false);
		// A box spanning tile (5, 5) on plane 1, from 5 << 9 to 6 << 9 on both axes.
		world.collisionMap.addBox(4, 1, 5 << 9, 6 << 9, 5 << 9, 6 << 9, 100, 100);
		// The flush builds the occluders, and before it the box hides nothing.
		world.collisionMap.flush();
		// Level 0 but plane 1: the decoration is not hidden only if the test reads the plane from
		// flags.
		AbstractWalker onTheBridge = walker(world, 0, 1);
		AbstractWalker belowTheFloor = walker(world, 0, 0);
		assertFalse(onTheBridge.isPassable(null));
		assertFalse(onTheBridge.checkAt(null, (byte) 0));
		assertFalse(onTheBridge.isWalkable(null));
		assertFalse(onTheBridge.isReachable(null));
		assertFalse(onTheBridge.canStep(null));
		// The decoration on plane 0 stands below the floor and is hidden.
		assertTrue(belowTheFloor.isPassable(null));
		assertTrue(belowTheFloor.canStep(null));
	}

	/** A SceneEntity2 at tile (5, 5) with the two bytes its constructor hands AbstractWalker, without its model. */
	static AbstractWalker walker(Context world, int level, int plane) throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		// Unsafe allocation skips SceneEntity2's constructor and with it the model.
		AbstractWalker walker = (AbstractWalker) unsafe.allocateInstance(Class.forName("unnamed.SceneEntity2"));
		// getPlacement reads this field, and the position is set through it below.
		unsafe.putObject(walker, unsafe.objectFieldOffset(BaseWalker.class.getDeclaredField("placement")), new Placement3());
		walker.world = world;
		// plane takes the level and flags the plane, in the order the constructor hands them.
		walker.plane = (byte) level;
		walker.flags = (byte) plane;
		walker.getPlacement().position = new Vector3(5 << 9, 0, 5 << 9);
		return walker;
	}
}

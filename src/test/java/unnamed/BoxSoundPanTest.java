package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * A box sound (SpatialPanner: the fade toward the box's nearer edge, panned by the bearing from
 * the listener) with no horizontal offset from the listener has no bearing, so it sits at the
 * centre pan (8192 of 16384) and both ears get the same gain, as in its twin StereoPanner.
 */
class BoxSoundPanTest {

	/**
	 * Sets the field whatever its access. getDeclaredField looks only on the object's own class,
	 * not its superclasses.
	 */
	static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, value);
	}

	@Test
	void aSoundStraightAboveTheListenerIsCentred() throws Exception {
		// new SpatialPanner(manager).applyFloatsWithMode(follower, gains, box, check)
		Object manager = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EffectManager"));
		set(manager, "lastPosition", new Vector3(1000, 0, 1000));
		Object follower = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.PathFollower"));
		set(follower, "route", new Vector3(1000, 200, 1000));
		set(follower, "speed", 0.0F);
		set(follower, "distance", 4000.0F);
		Object panner = Class.forName("unnamed.SpatialPanner").getDeclaredConstructor(manager.getClass()).newInstance(manager);
		Object[] box = { 3000.0F, 3000.0F };
		float[] gains = new float[2];
		((Listener2) panner).applyFloatsWithMode(follower, gains, box, (byte) 0);
		// With no bearing both ears must get exactly the same gain.
		assertEquals(gains[0], gains[1], 1e-6f);
		// The centre pan gives each ear sqrt(0.5), about 0.707. Times 0.375 that is about 0.265.
		assertEquals(0.375f * (float) Math.sqrt(0.5), gains[0], 1e-6f);
	}
}

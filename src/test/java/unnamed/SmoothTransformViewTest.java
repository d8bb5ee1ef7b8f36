package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * AbstractView's no-argument vectors split as LineRenderer splits them: getCurrent and getNext go
 * with getSprite, getPrevious with getLayer. SmoothTransform's getSprite views its current
 * orientation and getLayer its target, so a decoded target shows in getPrevious alone.
 * CameraController is not built yet: skipped until it is.
 */
class SmoothTransformViewTest {

	@BeforeEach
	void needsTheHost() {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.CameraController")
				&& StreamRequestHandlerTest.built("unnamed.TurretEntity"), "CameraController is not built yet");
	}

	@Test
	void previousViewsTheTargetAndNextTheCurrent() throws Exception {
		// A camera whose controller stands at the origin: the views add its position. Its one
		// concrete class's constructor does not run on the whole-tree build, so it is allocated bare.
		Object host = ((sun.misc.Unsafe) field(sun.misc.Unsafe.class, "theUnsafe").get(null)).allocateInstance(Class.forName("unnamed.PlayerSyncHandler"));
		Class<?> turretType = Class.forName("unnamed.TurretEntity");
		Object turret = turretType.getConstructors()[0].newInstance(host);
		((Vector3) field(turretType, "target").get(turret)).set(0.0F, 0.0F, 0.0F);
		field(Class.forName("unnamed.CameraController"), "controller").set(host, turret);
		SmoothTransform view = (SmoothTransform) SmoothTransform.class.getConstructors()[0].newInstance(host);
		view.current.x = 0.0F;
		view.current.y = 0.0F;
		view.current.z = 0.0F;
		view.current.w = 1.0F;
		// A half turn about y, as a decode would leave it before any update hook runs.
		view.target.x = 0.0F;
		view.target.y = 1.0F;
		view.target.z = 0.0F;
		view.target.w = 0.0F;
		assertEquals(view.getLayer((byte) 0).z, view.getPrevious().z, 0.01F);
		assertEquals(view.getSprite(0).z, view.getNext().z, 0.01F);
		assertEquals(-1000.0F, view.getPrevious().z, 0.01F);
	}

	private static java.lang.reflect.Field field(Class<?> type, String name) throws Exception {
		java.lang.reflect.Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}

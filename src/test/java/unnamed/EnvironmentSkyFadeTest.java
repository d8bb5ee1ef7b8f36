package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * An area's environment carries its sky (PacketSender3.node, a SceneNode). When the scene moves to
 * an area with another sky (TileScene.applyTile), the current sky starts to cross-fade toward it
 * (attachTo); a sky still fading first gives way to the one it was fading toward (getParent); when
 * the tween ends (advanceTween) the sky now shown drops its fade (resetDetached).
 */
class EnvironmentSkyFadeTest {

	/**
	 * The first method declared on the runtime class with that name and argument count; inherited
	 * methods are not searched.
	 */
	static Object call(Object target, String name, Object... args) throws Exception {
		for (Method method : target.getClass().getDeclaredMethods())
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(target, args);
			}
		throw new NoSuchMethodException(name);
	}

	/** A new area whose sky is a new SceneNode. */
	static Object area(Object[] sky) throws Exception {
		Constructor<?> node = Class.forName("unnamed.SceneNode").getDeclaredConstructors()[0];
		sky[0] = node.newInstance(-1, null, -1, 0, 0, 0, null, -1);
		Object area = Class.forName("unnamed.PacketSender3").getDeclaredConstructor().newInstance();
		SlotTableCallRotationTest.set(area, "node", sky[0]);
		return area;
	}

	static Object sky(Object scene) throws Exception {
		Object main = StreamRequestHandlerTest.field(scene.getClass(), "mainTile").get(scene);
		return StreamRequestHandlerTest.field(main.getClass(), "node").get(main);
	}

	@Test
	void theSkyCrossFadesToTheNextAreasAndSettlesWhenTheTweenEnds() throws Exception {
		Constructor<?> make = Class.forName("unnamed.TileScene").getDeclaredConstructors()[0];
		Object scene = make.newInstance(null, null, 1, 1);
		Object[] first = new Object[1], second = new Object[1], third = new Object[1];
		// The first area's sky is shown, and a tween with no fade settles it.
		call(scene, "applyTile", area(first), 0, 0);
		call(scene, "advanceTween", (short) 0);
		assertSame(first[0], sky(scene));
		assertEquals(false, call(first[0], "isAttached"), "a finished tween drops the fade");
		// The shown sky starts fading toward the second area's sky.
		call(scene, "applyTile", area(second), 60000, 0);
		assertEquals(true, call(first[0], "isAttached"));
		assertSame(second[0], call(first[0], "getParent", 0), "the shown sky fades toward the new one");
		// Arrives while the first fade is still under way.
		call(scene, "applyTile", area(third), 20, 0);
		assertSame(second[0], sky(scene), "a sky still fading gives way to its target");
		assertSame(third[0], call(second[0], "getParent", 0));
		// The sleep outlasts the third area's 20, so the next advanceTween ends the fade.
		Thread.sleep(40);
		call(scene, "advanceTween", (short) 0);
		assertSame(third[0], sky(scene));
		assertEquals(false, call(third[0], "isAttached"));
	}

	/**
	 * A sky drawn at a fade level (SceneNode.applyRotation, as drawInternal draws the two skies of
	 * a cross-fade at frameAlpha and 255 - frameAlpha, and an unattached one at 0) draws each face
	 * at the fade combined with the face's own transparency: an opaque face at the fade level, a
	 * face of its own transparency 100 at 100 when not faded.
	 */
	@Test
	void aSkyDrawnAtAFadeLevelTakesItOverItsFacesOwnTransparency() throws Exception {
		ColourUtils.buildHslPalettes();
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(32, 32, new int[32 * 32], new float[32 * 32]);
		world.viewMatrix = new RenderContext3();
		world.modelMatrix = new RenderContext3();
		world.projectionMatrix = new RenderContext3();
		world.matrixRows = new float[6][4];
		ModelData3 data = new ModelData3(4, 2, 0);
		// The first face is opaque (its own transparency 0), the second has its own transparency
		// 100.
		data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(0, 0, 100), data.getOrAddVertex(0, -100, 0),
				(byte) 0, (byte) 0, (short) 100, (byte) 100, (short) -1);
		RenderTask mesh = (RenderTask) world.createModel(data, 1099776, 0, 255, 1);
		Object sky = Class.forName("unnamed.SceneNode").getDeclaredConstructors()[0].newInstance(-1, null, -1, 0, 0, 0, null, -1);
		SlotTableCallRotationTest.set(sky, "mesh", mesh);
		// A copy, so writes to the mesh's bytes during a draw do not change it.
		SlotTableCallRotationTest.set(sky, "meshBytes", mesh.getBytes().clone());
		SlotTableCallRotationTest.set(sky, "meshAlpha", 538548711 * -1);
		int[] drawn = new int[4];
		// 200 is a fade level; 0 is the level an unattached sky is drawn at.
		int[] levels = { 200, 0 };
		for (int i = 0; i < 2; i++) {
			call(sky, "applyRotation", world, 0, 0, 0, levels[i]);
			// Read unsigned: 222 would be -34 as a signed byte.
			drawn[2 * i] = mesh.faceAlphas[0] & 0xff;
			drawn[2 * i + 1] = mesh.faceAlphas[1] & 0xff;
		}
		// 255 - (255 - 100) * (255 - 200) / 255 = 222
		org.junit.jupiter.api.Assertions.assertArrayEquals(new int[] { 200, 222, 0, 100 }, drawn);
	}
}

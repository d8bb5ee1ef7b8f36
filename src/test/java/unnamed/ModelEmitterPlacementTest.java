/*
 * Makes a one-face triangle and checks two things about applyTransform with a translation. First,
 * the triangle is drawn into a 32 by 32 software world twice, with and without that call before
 * render, and both pictures must match pixel for pixel. Second, one emitter is attached to the
 * face, the model is built and transformed, and SoundEmitter.snapshotState must copy out the
 * face's corners shifted by the translation.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * A model's applyTransform(transform) is the particle hand-off: every caller runs it just before
 * handing getSounds/getChains to its particle system (ObjectTile only when the loc has one) and
 * then draws the model with render(transform). It places each emitter's triangle on its face's
 * three vertices moved by the transform, which SoundEmitter.snapshotState copies; it does not pose
 * the model.
 */
class ModelEmitterPlacementTest {

	/**
	 * The triangle is (0,0,0), (4,0,0), (0,4,0): one face of colour 100, with no texture.
	 */
	static ModelData3 triangle() {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(4, 0, 0), data.getOrAddVertex(0, 4, 0),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		return data;
	}

	/**
	 * This is an identity transform plus a translation of 6 in x and 3 in y. The later test bears
	 * this out: the corners land at (6,3,0), (10,3,0) and (6,7,0).
	 */
	static Transform3 moved() {
		Transform3 transform = new Transform3();
		transform.setIdentity();
		transform.m03 = 6;
		transform.m13 = 3;
		return transform;
	}

	/**
	 * Each call builds a fresh world. The two pixel arrays compared are therefore separate, and
	 * nothing left over from one drawing can show up in the other.
	 */
	static int[] drawn(boolean placeEmitters) {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(32, 32, new int[32 * 32], new float[32 * 32]);
		// The depth buffer starts at Float.MAX_VALUE, so any depth the face writes is nearer and
		// its pixels are kept.
		java.util.Arrays.fill(world.depthBuffer, Float.MAX_VALUE);
		world.viewMatrix = new RenderContext3();
		world.modelMatrix = new RenderContext3();
		world.projectionMatrix = new RenderContext3();
		// Model space is scaled by 1/16 in x and y and by 1/1000 in z. Together with a centre and
		// scale of 16, this keeps the small triangle on the 32 by 32 screen.
		world.modelMatrix.elements[0] = 1 / 16F;
		world.modelMatrix.elements[5] = 1 / 16F;
		world.modelMatrix.elements[10] = 1 / 1000F;
		world.scaleX = world.scaleY = world.centerX = world.centerY = 16;
		RenderModel model = world.createModel(triangle(), 2048, 0, 64, 768);
		if (placeEmitters) {
			model.applyTransform(moved());
		}
		model.render(moved(), null, 0);
		return world.pixels;
	}

	@Test
	void theModelIsDrawnAtItsTransformWhetherItsEmittersWerePlacedOrNot() {
		// If applyTransform had moved the vertices that render draws, the second picture would
		// carry the translation twice and differ from the first.
		assertArrayEquals(drawn(false), drawn(true));
	}

	@Test
	void anEmittersTriangleIsItsFacesVerticesMovedByTheTransform() throws Exception {
		ModelData3 data = triangle();
		Class<?> params = Class.forName("unnamed.SoundParams");
		java.lang.reflect.Constructor<?> make = params.getDeclaredConstructor(int.class, int.class, int.class, int.class, int.class, byte.class);
		Object emitterParams = make.newInstance(7, 0, 0, 1, 2, (byte) 0);
		Object array = java.lang.reflect.Array.newInstance(params, 1);
		java.lang.reflect.Array.set(array, 0, emitterParams);
		// The emitter array is written into the data's texturedFaces field before createModel,
		// which is how the built model receives the emitter.
		ModelData3.class.getField("texturedFaces").set(data, array);
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// Only the placement matters here; the model itself is not kept.
		world.createModel(data, 2048, 0, 64, 768).applyTransform(moved());

		Class<?> type = Class.forName("unnamed.SoundEmitter");
		// The emitter gets the same SoundParams object the model was given, so snapshotState reads
		// the corners that applyTransform placed there.
		Object emitter = ScriptStackOpsTest.withoutConstructor(type);
		set(type, emitter, "config", emitterParams);
		SoundState state = new SoundState();
		set(type, emitter, "currentState", state);
		set(type, emitter, "savedState", new SoundState());
		java.lang.reflect.Method snapshot = type.getDeclaredMethod("snapshotState");
		snapshot.setAccessible(true);
		snapshot.invoke(emitter);
		// the corners as SoundEmitter.advanceSamples reads them
		int[] corners = { 620757813 * state.width, 1435869221 * state.height, -1114771189 * state.depth,
				-1703292369 * state.flags, -740648405 * state.count, 1910509301 * state.tag,
				1237026075 * state.index, -1803453269 * state.stamp, 177987951 * state.rank };
		// Each corner is a face vertex plus (6,3,0): (0,0,0) becomes (6,3,0), (4,0,0) becomes
		// (10,3,0), and (0,4,0) becomes (6,7,0).
		assertArrayEquals(new int[] { 6, 3, 0, 10, 3, 0, 6, 7, 0 }, corners);
		Field collapsed = type.getDeclaredField("stateChanged");
		collapsed.setAccessible(true);
		assertFalse(collapsed.getBoolean(emitter), "a triangle of one point spawns nothing");
	}

	/**
	 * Writes a field declared on the given type, with access forced, so that private fields of
	 * classes loaded by name can be set.
	 */
	static void set(Class<?> type, Object target, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}

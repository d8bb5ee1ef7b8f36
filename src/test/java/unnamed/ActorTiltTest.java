package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * An actor leans with the ground (Actor.applyRotation): xRotator turns the model about x by the
 * tilt of its z edges, zRotator about z by the same formula on its x edges, so a quarter turn of
 * either lifts the far end of its own axis alike (y grows downward), as ModelData3.rotate turns
 * about z.
 */
class ActorTiltTest {

	static Object at(int angle) throws ReflectiveOperationException {
		Object scroller = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.Scroller"));
		// position is stored times -2139148703. An angle of 4096 is a quarter of 16384.
		SlotTableCallRotationTest.set(scroller, "position", -2139148703 * angle);
		return scroller;
	}

	/** A triangle's corner (x, 0, z), 40 below its top, after a lean of xAngle and zAngle: its x, y, z. */
	static int[] lean(int xAngle, int zAngle, int x, int z) throws ReflectiveOperationException {
		ModelData3 data = new ModelData3(3, 1, 0);
		// The top vertex at y = -40 puts the pivot at y = -20, half the height.
		data.addFace(data.getOrAddVertex(0, -40, 0), data.getOrAddVertex(x, 0, z), data.getOrAddVertex(0, 0, 0), (byte) 0, (byte) 0,
				(short) 100, (byte) 0, (short) -1);
		RenderTask model = (RenderTask) SoftwareModelTest.world().createModel(data, 2048, 0, 64, 768);
		Object actor = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EntityContext"));
		Class<?> actorType = Class.forName("unnamed.Actor");
		actorType.getField("xRotator").set(actor, at(xAngle));
		actorType.getField("zRotator").set(actor, at(zAngle));
		java.lang.reflect.Method apply = actorType.getDeclaredMethod("applyRotation", RenderModel.class, int.class);
		apply.setAccessible(true);
		apply.invoke(actor, model, 0);
		// Vertex 1 is the corner (x, 0, z), the second vertex added.
		return new int[] { model.vertexX[1], model.vertexY[1], model.vertexZ[1] };
	}

	@Test
	void aLeanAboutEitherAxisLiftsTheFarEndAlike() throws ReflectiveOperationException {
		// Built before lean creates the model.
		ColourUtils.buildHslPalettes();
		// about y = -20 (half the height): (0, 0, 100) -> (0, -120, 20), (100, 0, 0) -> (20, -120, 0)
		assertArrayEquals(new int[] { 0, -120, 20 }, lean(4096, 0, 0, 100));
		assertArrayEquals(new int[] { 20, -120, 0 }, lean(0, 4096, 100, 0));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.Test;

/**
 * SceneRegion.addWallLoc places a wall decoration (shapes 4 to 8) as a static SceneLocation, built
 * once with LocDefinition.getModelPair, or, animated, as a SpriteEntity. getModelPair builds the
 * model of the placed form from the model ids opcode 46 gives it (here model 3, ModelData3Test's
 * quad, shifted by 2 as a model of format 12) turned by the placement's rotation. A diagonal
 * decoration (shape 6, drawn at rotation + 4) is stepped off its wall along the diagonal.
 */
class LocWallDecorationTest {

	@Test
	void aStaticWallDecorationIsDrawnWithItsFormsModelTurnedByItsRotation() throws Exception {
		// form 4 (the form of every wall decoration shape) with one model, id 3; placed as shape 5, rotation 1
		Object placed = place(new byte[] { 46, 1, 4, 1, 0, 3, 0 }, 5, 1, true);
		// Static placement gives a SceneLocation, not a SpriteEntity.
		assertEquals(SceneLocation.class, placed.getClass());
		RenderTask model = (RenderTask) ((SceneLocation) placed).model;
		// A copy of the quad's data gives the expected, unturned vertices.
		ModelData3 data = new ModelData3(ModelData3Test.model());
		int[] xs = new int[data.vertexCount];
		int[] zs = new int[data.vertexCount];
		for (int vertex = 0; vertex < xs.length; vertex++) {
			// a quarter turn takes x, z to z, -x
			xs[vertex] = data.vertexZ[vertex] << 2;
			// Unary minus binds before the shift; (-x) << 2 equals -(x << 2) for ints.
			zs[vertex] = -data.vertexX[vertex] << 2;
		}
		// Only the first vertexCount entries are compared.
		assertArrayEquals(xs, java.util.Arrays.copyOf(model.vertexX, xs.length));
		assertArrayEquals(zs, java.util.Arrays.copyOf(model.vertexZ, zs.length));
	}

	@Test
	void aStaticDiagonalDecorationStandsOffTheWallAlongItsDiagonal() throws Exception {
		// shape 6, rotation 1, no wall: the default offset 33 along diagDelta[1] (-1, -1), as the
		// animated form and shape 8's diagonal piece (also drawn at rotation 5) are placed
		SceneLocation diagonal = (SceneLocation) place(new byte[] { 46, 1, 4, 1, 0, 3, 0 }, 6, 1, true);
		SceneLocation piece = (SceneLocation) place(new byte[] { 46, 1, 4, 1, 0, 3, 0 }, 8, 1, true);
		// Both offsets hold -33: 33 units along the diagonal (-1, -1).
		assertArrayEquals(new int[] { -33, -33 }, new int[] { diagonal.widthUnits, diagonal.heightUnits });
		// Shape 8's diagonal piece must stand at the same offset as shape 6.
		assertArrayEquals(new int[] { piece.widthUnits, piece.heightUnits }, new int[] { diagonal.widthUnits, diagonal.heightUnits });
	}

	@Test
	void shapeFourTakesTheFormsUpdateTileObjectsGivesIt() throws Exception {
		// SceneOps.updateTileObjects re-places a decoration of shape 4 to 8 as shape 4 at its
		// rotation, rotation + 4 or the opposite + 4 (shape 6 at rotation 1 -> 5): one piece, no offset
		SceneLocation placed = (SceneLocation) place(new byte[] { 46, 1, 4, 1, 0, 3, 0 }, 4, 5, true);
		// sizeX and sizeY read back the shape and rotation passed in (4 and 5), and both offsets
		// are 0.
		assertArrayEquals(new int[] { 4, 5, 0, 0 }, new int[] { placed.sizeX, placed.sizeY, placed.widthUnits, placed.heightUnits });
	}

	/** Decodes loc 7 from record, places it with addWallLoc at shape and rotation on tile 3,3 and gives the decoration there. */
	static Object place(byte[] record, int shape, int rotation, boolean isStatic) throws Exception {
		ComponentEnv models = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		models.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		models.index.fileCapacities = new int[] { 0, 0, 0, 1 };
		// Group 3 holds ModelData3Test's model as its one file, so model id 3 resolves from
		// memory.
		models.subEntries = new Object[][] { null, null, null, { ModelData3Test.model() } };
		Class<?> defType = Class.forName("unnamed.LocDefinition");
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.DefinitionLoader5"));
		NodeCache cache = new NodeCache(16);
		StreamRequestHandlerTest.field(loader.getClass(), "mainCache").set(loader, cache);
		// An empty model cache, so getModelPair must build the model from the store.
		StreamRequestHandlerTest.field(loader.getClass(), "mediumCache").set(loader, new NodeCache(50));
		StreamRequestHandlerTest.field(loader.getClass(), "indexStore").set(loader, models);
		Object def = defType.getDeclaredConstructor().newInstance();
		// Id 7 is stored under its multiplier.
		StreamRequestHandlerTest.field(defType, "id").set(def, 7 * -1067156051);
		StreamRequestHandlerTest.field(defType, "loader").set(def, loader);
		invoke(def, "decode", new Class<?>[] { ByteBuffer2.class, byte.class }, new ByteBuffer2(record), (byte) 0);
		// postLoad runs after decode, so the fields it derives from the record are in place before
		// placement.
		invoke(def, "postLoad", new Class<?>[] { byte.class }, (byte) 0);
		// Cached under 7, so lookups of loc 7 return this definition.
		cache.put(def, 7);
		Object region = region(loader);
		Context scene = (Context) StreamRequestHandlerTest.field(region.getClass(), "dispatcher").get(region);
		ColourUtils.buildHslPalettes();
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		// createWorkers(1) is the only setup this World gets.
		world.createWorkers(1);
		// (subject, shape, rotation, static, def, no server animation, 0, level 0, plane 0, fine x, height, fine z, tile 3,3)
		invoke(region, "addWallLoc", new Class<?>[] { Actor2.class, int.class, int.class, boolean.class, defType, int.class, int.class, int.class,
				int.class, int.class, int.class, int.class, int.class, int.class, byte.class }, world, shape, rotation, isStatic, def, -1, 0, 0, 0,
				3 * 512 + 256, 0, 3 * 512 + 256, 3, 3, (byte) 0);
		// Plane 0, tile 3,3: the tile the decoration was placed on.
		Object cell = ((Object[][][]) StreamRequestHandlerTest.field(Context.class, "tiles").get(scene))[0][3][3];
		return StreamRequestHandlerTest.field(cell.getClass(), "sprite").get(cell);
	}

	/** A SceneRegion taking its locs from loader, over an 8 x 8 scene of four flat planes. */
	static Object region(Object loader) throws Exception {
		Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
		Object[] layers = (Object[]) java.lang.reflect.Array.newInstance(Class.forName("unnamed.SampledGrid"), 4);
		for (int plane = 0; plane < 4; plane++) {
			layers[plane] = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.TerrainRenderer"));
			// All-zero heights make each plane flat.
			StreamRequestHandlerTest.field(layers[plane].getClass(), "grid").set(layers[plane], new int[8][8]);
			// The sizes are stored under their multipliers.
			StreamRequestHandlerTest.field(layers[plane].getClass(), "sizeX").set(layers[plane], 8 * 2141889893);
			StreamRequestHandlerTest.field(layers[plane].getClass(), "sizeY").set(layers[plane], 8 * 1999921347);
		}
		StreamRequestHandlerTest.field(Context.class, "layers").set(scene, layers);
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion"));
		StreamRequestHandlerTest.field(region.getClass(), "dispatcher").set(region, scene);
		StreamRequestHandlerTest.field(region.getClass(), "objectDefLoader").set(region, loader);
		return region;
	}

	static Object invoke(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		// getDeclaredMethod looks only at the target's own class, so inherited methods are not
		// found.
		java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name, types);
		method.setAccessible(true);
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// The cause is rethrown so the test reports the underlying exception.
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw (Error) e.getCause();
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * An NPC's model as EntityContext.prepareModel poses it. With base offsets set it leans with the
 * ground as the player does (InterfaceNode.buildModel): computeFacingAngles gives the tilt of its
 * z edges (yawAngle) and of its x edges (pitchAngle), and the model is turned about x by the
 * first and about z by the second, as the graphics on its slots are (ModelDef rotX, rotZ). While
 * it fades in, its faces take the fade level, which falls from 255 to 0 over the entry's fade
 * ticks (applyAlpha with no alphas of its own), and the other NPCs of its type, whose models are
 * copies of the same cached one, keep theirs. Its overhead point is its model's top, projected
 * on screen through the toolkit's camera.
 */
class NpcPrepareModelTest {

	/**
	 * Holds the scene statics listed in CameraTerrainFloorTest.SET, which restore() puts back
	 * after each test.
	 */
	Object[] saved;
	int[] offsets;
	int cycle;
	/**
	 * ready is set only at the end of setup, so restore() skips its work if setup failed partway.
	 */
	boolean ready;

	@BeforeEach
	void needsTheNpcAndTheScene() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(CameraTerrainFloorTest.SET);
		// The emptyObject offsets and client.cycle are also global and changed by the tests, so
		// they are saved separately.
		offsets = new int[] { ObjectCache3.emptyObject.offsetX, ObjectCache3.emptyObject.offsetY };
		cycle = (int) PlayerSyncPlaneTest.get(client.class, "cycle");
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			ObjectCache3.emptyObject.offsetX = offsets[0];
			ObjectCache3.emptyObject.offsetY = offsets[1];
			PlayerSyncPlaneTest.set(client.class, "cycle", cycle);
			PlayerSyncPlaneTest.restoreAll(CameraTerrainFloorTest.SET, saved);
		}
	}

	/**
	 * Takes the first declared constructor with as many parameters as arguments, whatever their
	 * types. If none has that count, it throws NoSuchMethodException.
	 */
	static Object make(String type, Object... args) throws ReflectiveOperationException {
		for (Constructor<?> create : Class.forName(type).getDeclaredConstructors()) {
			if (create.getParameterCount() == args.length) {
				create.setAccessible(true);
				return create.newInstance(args);
			}
		}
		throw new NoSuchMethodException(type);
	}

	/** An NPC of an entry whose model is ModelData3Test's quad, standing on tile 50, 50. */
	static Object npc(Object entry) throws Exception {
		// The loader is built without a constructor. Only the fields the model load reads are set:
		// a model cache of 8 and a fallback store.
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.CacheIndexLoader"));
		PlayerSyncPlaneTest.set(loader, "modelCache", new NodeCache(8));
		PlayerSyncPlaneTest.set(loader, "fallbackStore", SlotTableCallRotationTest.store());
		PlayerSyncPlaneTest.set(entry, "varbitDefinitionRef", loader);
		PlayerSyncPlaneTest.set(entry, "modelIds", new int[] { 1 });
		Object npc = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EntityContext"));
		PlayerSyncPlaneTest.set(npc, "entry", entry);
		PlayerSyncPlaneTest.set(npc, "overrideId", ItemIconKeyTest.stored(-1, -1189587773));
		PlayerSyncPlaneTest.set(npc, "animator", make("unnamed.OverlayRenderer", npc, false));
		PlayerSyncPlaneTest.set(npc, "movementTracker", make("unnamed.OverlayRenderer", npc, false));
		// The three Scrollers are made without constructors and keep their default fields.
		for (String scroller : new String[] { "turnHeading", "xRotator", "zRotator" }) {
			PlayerSyncPlaneTest.set(npc, scroller, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.Scroller")));
		}
		// prepare() reads the NPC's model from part 0 of these six.
		PlayerSyncPlaneTest.set(npc, "renderedParts", new RenderModel[6]);
		Object slots = java.lang.reflect.Array.newInstance(ModelLoader.class, 5);
		for (int i = 0; i < 5; i++) {
			java.lang.reflect.Array.set(slots, i, make("unnamed.ModelLoader", npc));
		}
		PlayerSyncPlaneTest.set(npc, "actionSlots", slots);
		Placement3 placement = new Placement3();
		// 50 * 512 + 256 = 25856 is the centre of tile 50, 50, with 512 units to a tile.
		placement.position = new Vector3(50 * 512 + 256, 0, 50 * 512 + 256);
		PlayerSyncPlaneTest.set(npc, "placement", placement);
		// All four bounds are 50, so the NPC covers tile 50, 50 alone.
		for (String bound : new String[] { "minX", "maxX", "minY", "maxY" }) {
			PlayerSyncPlaneTest.set(npc, bound, (short) 50);
		}
		return npc;
	}

	static RenderTask prepare(Object npc) throws Exception {
		// The palettes are built here so the result does not depend on whether an earlier test
		// built them.
		ColourUtils.buildHslPalettes();
		Method prepare = npc.getClass().getDeclaredMethod("prepareModel", Actor2.class, int.class, int.class);
		prepare.setAccessible(true);
		prepare.invoke(npc, SoftwareModelTest.world(), 0, 0);
		return (RenderTask) ((RenderModel[]) PlayerSyncPlaneTest.get(npc, "renderedParts"))[0];
	}

	@Test
	void anNpcOnASlopeLeansAboutX() throws Exception {
		// the ground rises one unit per unit of z: a tilt of an eighth of a turn
		int[][] heights = new int[105][105];
		for (int x = 0; x < 105; x++) {
			for (int z = 0; z < 105; z++) {
				heights[x][z] = -512 * z;
			}
		}
		CameraTerrainFloorTest.scene(heights);
		// Non-zero base offsets make computeFacingAngles sample the slope. They are set through
		// ItemIconKeyTest.stored, as these fields keep them.
		ObjectCache3.emptyObject.offsetX = ItemIconKeyTest.stored(512, -935400287);
		ObjectCache3.emptyObject.offsetY = ItemIconKeyTest.stored(512, 1659654709);
		RenderTask model = prepare(npc(make("unnamed.CacheEntry2")));
		// the quad's corners (0, 0, 0), (400, 0, 0), (400, -200, 400), (0, 0, 400): x kept,
		// z and y turned by an eighth about x
		assertArrayEquals(new int[] { 0, 400, 400, 0, 0, 0, 141, 282 }, new int[] { model.vertexX[0], model.vertexX[1], model.vertexX[2],
				model.vertexX[3], model.vertexZ[0], model.vertexZ[1], model.vertexZ[2], model.vertexZ[3] });
	}

	@Test
	void aFadingNpcsFacesTakeTheFadeLevel() throws Exception {
		CameraTerrainFloorTest.scene(new int[105][105]);
		Object entry = make("unnamed.CacheEntry2");
		// The entry fades over 50 ticks, so at tick 10 the level is 255 - 2550 / 50 = 255 - 51 =
		// 204.
		PlayerSyncPlaneTest.set(entry, "wallTint", 50 * 1200247251);
		Object npc = npc(entry);
		// spawned at tick 0 (resetTimers: level 255), drawn at tick 10 of 50: 255 - 2550 / 50
		PlayerSyncPlaneTest.set(npc, "animPhase", -1957632417);
		PlayerSyncPlaneTest.set(npc, "spawnSeed", 0);
		PlayerSyncPlaneTest.set(client.class, "cycle", 10);
		assertArrayEquals(new byte[] { (byte) 204, (byte) 204, (byte) 204, (byte) 204 }, prepare(npc).faceAlphas);
		// another NPC of the type, built from the same cached model, is not faded
		Object loader = PlayerSyncPlaneTest.get(entry, "varbitDefinitionRef");
		Object other = npc(entry);
		PlayerSyncPlaneTest.set(entry, "varbitDefinitionRef", loader);
		assertArrayEquals(new byte[4], prepare(other).faceAlphas);
	}

	/**
	 * The point over an NPC (Actor.getNegatedCost, which CacheEntryInfo.clampCameraOffset projects
	 * at the ground's height minus it, 200 when no model set it) is its model's top: the quad rises
	 * 200 above its base.
	 */
	@Test
	void anNpcsOverheadPointIsItsModelsTop() throws Exception {
		CameraTerrainFloorTest.scene(new int[105][105]);
		Object npc = npc(make("unnamed.CacheEntry2"));
		prepare(npc);
		// 200 is the quad's rise above its base.
		org.junit.jupiter.api.Assertions.assertEquals(200, npc.getClass().getMethod("getNegatedCost", int.class).invoke(npc, 0));
	}

	/**
	 * A software toolkit projecting onto a 128-pixel square, its camera z before the centre of tile
	 * 50, 50 (past it when negative), 100 above the ground.
	 */
	static World cameraAt(int z) {
		World world = SoftwareModelTest.world();
		world.tiles[0].attach(Thread.currentThread(), (byte) 0);
		world.matrixRows = new float[6][4];
		world.projectionMatrix = new RenderContext3();
		// The near plane is 50 and the far plane 5000, so a camera 1200 from the tile has the
		// point inside the frustum.
		world.projectionMatrix.setFrustum(50f, 5000f, 1.2f, 1.2f);
		world.viewMatrix = new RenderContext3();
		world.modelMatrix = new RenderContext3();
		// A centre of 64 and a scale of 64 project onto a 128-pixel square.
		world.centerX = world.centerY = world.scaleX = world.scaleY = 64;
		Transform3 camera = new Transform3();
		// Negating the tile centre puts the camera over the NPC's x, 100 above the ground and z
		// before it.
		camera.setTranslation(-(50 * 512 + 256), 100, z - (50 * 512 + 256));
		world.setViewMatrix(camera);
		return world;
	}

	/**
	 * The overlays over an NPC (ScriptDispatcher.drawEntityOverlays) stand where
	 * CacheEntryInfo.clampCameraOffset projects its overhead point: through the toolkit's camera,
	 * which it reads by getViewMatrix, moves sideways and puts back by setViewMatrix. The camera
	 * stands 1200 before the NPC's tile, 100 above the ground.
	 */
	@Test
	void anNpcsOverheadPointIsProjectedThroughTheCamera() throws Exception {
		CameraTerrainFloorTest.scene(new int[105][105]);
		Object npc = npc(make("unnamed.CacheEntry2"));
		prepare(npc);
		World world = cameraAt(1200);
		float[] expected = new float[3];
		// The expected screen point comes straight from the same toolkit, at the NPC's model top,
		// 200 above the ground.
		world.projectPoint(50 * 512 + 256, -200, 50 * 512 + 256, expected);
		// Config.renderer is global, so it is swapped in here and always put back in finally.
		Actor2 renderer = Config.renderer;
		Config.renderer = world;
		try {
			Method project = Class.forName("unnamed.StateCounter").getDeclaredMethod("dispatchEvent", BaseWalker.class, int.class, boolean.class, int.class);
			project.setAccessible(true);
			project.invoke(null, npc, npc.getClass().getMethod("getNegatedCost", int.class).invoke(npc, 0), false, 274223409);
		} finally {
			Config.renderer = renderer;
		}
		assertArrayEquals(new float[] { expected[0], expected[1] }, new float[] { client.projectedPoint[0], client.projectedPoint[1] }, "the overhead point on screen");
		// A view matrix row still at 100 shows the sideways move was undone.
		org.junit.jupiter.api.Assertions.assertEquals(100F, world.getViewMatrix().m13, "the camera after");
	}
	/**
	 * A point behind the camera has no place on screen when clampCameraOffset projects it clipped
	 * (unclipped false, as the hint arrows and the overlays ask): the first commit calls
	 * projectPoint there and projectPointUnclipped in the other branch, so the callers' test
	 * (projectedPoint[0] > -1) skips it. The camera stands 1200 past the NPC's tile.
	 */
	@Test
	void aPointBehindTheCameraIsNotOnScreen() throws Exception {
		CameraTerrainFloorTest.scene(new int[105][105]);
		World world = cameraAt(-1200);
		Actor2 renderer = Config.renderer;
		Config.renderer = world;
		try {
			CacheEntryInfo.clampCameraOffset(0, 50 * 512 + 256, 50 * 512 + 256, 0, 200, false, true, 0);
		} finally {
			Config.renderer = renderer;
		}
		// The callers' on-screen test is projectedPoint[0] > -1, so a point behind the camera must
		// fall at -1 or below.
		org.junit.jupiter.api.Assertions.assertFalse(client.projectedPoint[0] > -1.0F, "on screen at " + client.projectedPoint[0]);
	}
}

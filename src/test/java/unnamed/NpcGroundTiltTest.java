package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * An NPC whose base offsets are set leans with the ground as the player does
 * (InterfaceNode.buildModel): computeFacingAngles gives the tilt of its z edges (yawAngle) and of
 * its x edges (pitchAngle), and the model is turned about x by the first and about z by the
 * second, as the graphics on its slots are (ModelDef rotX, rotZ). EntityContext, CacheEntry2 and
 * the scene are excluded from maven: skipped there.
 */
class NpcGroundTiltTest {

	static Object make(String type, Object... args) throws ReflectiveOperationException {
		for (Constructor<?> create : Class.forName(type).getDeclaredConstructors()) {
			if (create.getParameterCount() == args.length) {
				create.setAccessible(true);
				return create.newInstance(args);
			}
		}
		throw new NoSuchMethodException(type);
	}

	@Test
	void anNpcOnASlopeLeansAboutX() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.EntityContext") && StreamRequestHandlerTest.built("unnamed.CacheEntry2")
				&& StreamRequestHandlerTest.built("unnamed.SceneRegion2") && StreamRequestHandlerTest.built("unnamed.TerrainRenderer")
				&& StreamRequestHandlerTest.built("unnamed.World"), "EntityContext, CacheEntry2 and the scene are not built yet");
		Object[] saved = new Object[CameraTerrainFloorTest.SET.length];
		for (int i = 0; i < saved.length; i++) {
			saved[i] = PlayerSyncPlaneTest.get(Class.forName(CameraTerrainFloorTest.SET[i][0]), CameraTerrainFloorTest.SET[i][1]);
		}
		ScriptCall info = ObjectCache3.emptyObject;
		int[] offsets = { info.offsetX, info.offsetY };
		try {
			// the ground rises one unit per unit of z: a tilt of an eighth of a turn
			int[][] heights = new int[105][105];
			for (int x = 0; x < 105; x++) {
				for (int z = 0; z < 105; z++) {
					heights[x][z] = -512 * z;
				}
			}
			CameraTerrainFloorTest.scene(heights);
			info.offsetX = ItemIconKeyTest.stored(512, -935400287);
			info.offsetY = ItemIconKeyTest.stored(512, 1659654709);
			Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.CacheIndexLoader"));
			PlayerSyncPlaneTest.set(loader, "modelCache", new NodeCache(8));
			PlayerSyncPlaneTest.set(loader, "fallbackStore", SlotTableCallRotationTest.store());
			Object entry = make("unnamed.CacheEntry2");
			PlayerSyncPlaneTest.set(entry, "varbitDefinitionRef", loader);
			PlayerSyncPlaneTest.set(entry, "modelIds", new int[] { 1 });
			Object npc = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EntityContext"));
			PlayerSyncPlaneTest.set(npc, "entry", entry);
			PlayerSyncPlaneTest.set(npc, "overrideId", ItemIconKeyTest.stored(-1, -1189587773));
			PlayerSyncPlaneTest.set(npc, "animator", make("unnamed.OverlayRenderer", npc, false));
			PlayerSyncPlaneTest.set(npc, "movementTracker", make("unnamed.OverlayRenderer", npc, false));
			for (String scroller : new String[] { "turnHeading", "xRotator", "zRotator" }) {
				PlayerSyncPlaneTest.set(npc, scroller, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.Scroller")));
			}
			PlayerSyncPlaneTest.set(npc, "renderedParts", new RenderModel[6]);
			Object slots = java.lang.reflect.Array.newInstance(ModelLoader.class, 5);
			for (int i = 0; i < 5; i++) {
				java.lang.reflect.Array.set(slots, i, make("unnamed.ModelLoader", npc));
			}
			PlayerSyncPlaneTest.set(npc, "actionSlots", slots);
			Placement3 placement = new Placement3();
			placement.position = new Vector3(50 * 512 + 256, 0, 50 * 512 + 256);
			PlayerSyncPlaneTest.set(npc, "placement", placement);
			for (String bound : new String[] { "minX", "maxX", "minY", "maxY" }) {
				PlayerSyncPlaneTest.set(npc, bound, (short) 50);
			}
			ColourUtils.buildHslPalettes();
			Method prepare = npc.getClass().getDeclaredMethod("prepareModel", Actor2.class, int.class, int.class);
			prepare.setAccessible(true);
			prepare.invoke(npc, SoftwareModelTest.world(), 0, 0);
			RenderTask model = (RenderTask) ((RenderModel[]) PlayerSyncPlaneTest.get(npc, "renderedParts"))[0];
			// the quad's corners (0, 0, 0), (400, 0, 0), (400, -200, 400), (0, 0, 400): x kept,
			// z and y turned by an eighth about x
			assertArrayEquals(new int[] { 0, 400, 400, 0, 0, 0, 141, 282 }, new int[] { model.vertexX[0], model.vertexX[1], model.vertexX[2],
					model.vertexX[3], model.vertexZ[0], model.vertexZ[1], model.vertexZ[2], model.vertexZ[3] });
		} finally {
			info.offsetX = offsets[0];
			info.offsetY = offsets[1];
			for (int i = 0; i < saved.length; i++) {
				PlayerSyncPlaneTest.set(Class.forName(CameraTerrainFloorTest.SET[i][0]), CameraTerrainFloorTest.SET[i][1], saved[i]);
			}
		}
	}
}

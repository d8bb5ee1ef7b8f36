package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * A click in the game view, as the loop takes it: the mouse's events become the pass's input
 * events (client.runCycle), the scene pick after the frame lists the options under the mouse
 * (InterfaceSlot.handleInteraction: "walk here" on the tile the ray meets, and the option of each
 * element the scene's draw handed its pick list, Context.state), and the tick's menu step
 * (InputHandler2.handleMouseInput, by the stand-in's bindings: left runs the default, right opens
 * the menu, left takes a row) sends the chosen option's packet. The camera stands 1200 before the
 * NPC's tile (50, 50), 1000 up, looking down at it; the frame's viewport is 128 x 128.
 */
class SceneMenuPickTest {

	World world;
	Transform3 camera = new Transform3();
	/**
	 * Each of these fields reads the static it will replace when JUnit builds the instance, before
	 * drawTheScene runs, so restore() puts back what was there before the test.
	 */
	Actor2 renderer = Config.renderer;
	SaveState preferences = GameState.preferences;
	DefinitionLoader mouse = MouseInput.instance;
	KeyHandler keyboard = Config.keyboard;
	Canvas canvas = new Canvas();
	InterfaceNode player = Cleanup.activeSetting;
	FontMetrics2 font = ViewportWidget.helper;
	int canvasWidth = client.canvasWidth, canvasHeight = client.canvasHeight;
	IsaacCipher cipher = client.connection.byteCounter;
	SharedState bindings = StackCounter.sharedState;
	ParamSet cancel = ActionController.targetEntry;
	Object definition;

	@BeforeEach
	void drawTheScene() throws Exception {
		ColourUtils.buildHslPalettes();
		world = NpcPrepareModelTest.cameraAt(1200);
		// 50 * 512 + 256 is 25856, the middle of tile 50 at 512 units a tile. The eye stands 1200
		// before that point at y -1000 and looks at the same point at y 0.
		camera.lookAt(50 * 512 + 256, -1000, 50 * 512 + 256 - 1200, 50 * 512 + 256, 0, 50 * 512 + 256, 0, 1, 0);
		world.setViewMatrix(camera);
		Context scene = new Context(world, 9, 1, 104, 104, 0, false, false);
		CameraTerrainFloorTest.scene(new int[105][105]);
		PlayerSyncPlaneTest.set(client.worldView, "frameTemplate", scene);
		// With the anchor at 3200, 3200 the walk packet carries tile 49 as 3249.
		PlayerSyncPlaneTest.set(client.worldView, "anchor", Class.forName("unnamed.Coordinate").getConstructor(int.class, int.class, int.class).newInstance(0, 3200, 3200));
		scene.fillDefaults(0); // flat ground
		CacheEntry2 entry = (CacheEntry2) NpcPrepareModelTest.make("unnamed.CacheEntry2");
		entry.actions = new String[] { "Talk-to", null, null, null, null };
		EntityContext npc = (EntityContext) NpcPrepareModelTest.npc(entry);
		PlayerSyncPlaneTest.set(npc, "world", scene);
		PlayerSyncPlaneTest.set(npc, "transform", new Transform3());
		npc.slots = new FaceBounds[0];
		npc.renderPriority = ItemIconKeyTest.stored(7, -123837609); // its index, as the NPC sync sets it
		PlayerSyncPlaneTest.set(npc, "pathX", new int[] { 50 });
		PlayerSyncPlaneTest.set(npc, "pathY", new int[] { 50 });
		// Keyed by 7, the index the Talk-to packet must carry back.
		client.npcTable.insertNode(new ObjectHolder(npc), 7);
		scene.addEntity(npc, true, 0);
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		// Read before the next line swaps it, so restore() can put the original back.
		definition = PlayerSyncPlaneTest.get(ModelData.class, "DEFAULT_DEFINITION");
		PlayerSyncPlaneTest.set(ModelData.class, "DEFAULT_DEFINITION", ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ObjectDefinition2")));
		Config.renderer = world;
		Cleanup.activeSetting = ScriptStackOpsTest.withoutConstructor(InterfaceNode.class);
		PlayerSyncPlaneTest.set(Cleanup.activeSetting, "tileSize", ItemIconKeyTest.stored(1, 866859845));
		Config.keyboard = ConfigEntry.createRenderer(canvas, 0); // the input the client's start makes on its canvas
		MouseInput.instance = DefinitionLoader.createForComponent(canvas, true);
		StackCounter.sharedState = ScriptStackOpsTest.withoutConstructor(SharedState.class);
		StackCounter.sharedState.decode(new ByteBuffer2(StandIn.inputBindings()), (byte) 0);
		client.connection.byteCounter = new IsaacCipher(new int[4]); // the login's
		SampleRates.createStreamPlayer(0); // the menu's Cancel row, as the game's start makes it
		ViewportWidget.helper = new FontMetrics2(StandIn.fontMetrics());
		client.canvasWidth = ItemIconKeyTest.stored(800, 216063829);
		client.canvasHeight = ItemIconKeyTest.stored(600, -1922271379);
		// the scene frame (SceneTask.renderScene): the view's origin, its camera and size for the pick, then the draw
		CacheSlotF.setAudioState(0, 0, 0);
		// The pick needs the view's camera and size set before the draw hands its elements to the
		// pick list.
		LongStringSlot.applyMenuState(camera, world.projectionMatrix, 128, 128, 0);
		client.sceneArea.setBounds(0, 0, 128, 128); // where the draw pass drew the scene's component
		try {
			scene.draw(null, 50 * 512 + 256, -1000, 50 * 512 + 256 - 1200, 0, 0, 0, 0, 0, 8, 1, (byte) 1, 50, 50, false, true, 0, true);
		} catch (WrappedException e) {
			throw (Exception) e.cause;
		}
	}

	@AfterEach
	void restore() throws Exception {
		Config.renderer = renderer;
		GameState.preferences = preferences;
		MouseInput.instance = mouse;
		Config.keyboard = keyboard;
		Cleanup.activeSetting = player;
		ViewportWidget.helper = font;
		client.canvasWidth = canvasWidth;
		client.canvasHeight = canvasHeight;
		client.connection.byteCounter = cipher;
		StackCounter.sharedState = bindings;
		ActionController.targetEntry = cancel;
		PlayerSyncPlaneTest.set(ModelData.class, "DEFAULT_DEFINITION", definition);
		client.npcTable.clear();
		ActionController.resetState();
	}

	/** The screen point of a point of the scene. */
	int[] screen(int x, int y, int z) {
		float[] point = new float[3];
		world.projectPoint(x, y, z, point);
		return new int[] { (int) point[0], (int) point[1] };
	}

	/**
	 * The mouse moved to (x, y), then pressed there, each taken by a pass of the loop: the mouse's
	 * events, the frame's pick while no menu is open, then the tick's menu step, which reads the
	 * pass's first event.
	 */
	void press(int button, int[] at) {
		((MouseInput) MouseInput.instance).mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, at[0], at[1], 0, false));
		// The move takes a pass of its own, so the mouse already stands at the point when the
		// press's pass builds the menu.
		pass();
		((MouseInput) MouseInput.instance).mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, at[0], at[1], 1, false, button));
		pass();
	}

	/** One pass's steps of client.runCycle for the mouse (its frame draws the scene), then the tick's menu step (ClientStateManager.updateGame). */
	void pass() {
		client.cycle++;
		// Given the same value as cycle, as a pass whose frame drew the scene leaves it.
		client.sceneCycle = client.cycle;
		client.takeMouse();
		try {
			// The frame's pick must fill the options before the tick's menu step reads the press.
			client.buildMenu();
			InputHandler2.handleMouseInput(0);
		} catch (WrappedException e) {
			throw (RuntimeException) e.cause;
		}
	}

	/** The packet the passes queued, which must be of this opcode. */
	PooledBuffer sent(Opcodes opcode) {
		PooledBuffer packet = (PooledBuffer) client.connection.packetQueue.firstEntry(0);
		// Unlinked so the queue no longer holds it.
		packet.unlink((byte) 8);
		assertSame(opcode, packet.source);
		return packet;
	}

	@Test
	void aLeftClickOnTheGroundWalksToTheTile() {
		press(MouseEvent.BUTTON1, screen(49 * 512 + 256, 0, 50 * 512 + 256)); // the tile west of the NPC's
		byte[] data = sent(Opcodes.standard).buffer.data;
		// The walk's tile is big-endian: x in bytes 2 and 3, y in bytes 4 and 5.
		assertEquals(3200 + 49, (data[2] & 255) << 8 | data[3] & 255, "x");
		assertEquals(3200 + 50, (data[4] & 255) << 8 | data[5] & 255, "y");
	}

	@Test
	void aRightClickOnTheNpcListsItsOptionAndChoosingItSendsIt() {
		press(MouseEvent.BUTTON3, screen(50 * 512 + 256 + 300, -50, 50 * 512 + 256 + 100)); // on the NPC's quad
		assertTrue(ActionController.menuOpen);
		// The entry before the list's head, which the test expects to be the top row.
		ParamSet option = (ParamSet) ActionController.menuList.head.prev;
		assertEquals(9, -427411413 * option.flags);
		assertEquals("Talk-to", option.channel);
		// the top row, the NPC's option
		press(MouseEvent.BUTTON1, new int[] { -519239969 * Container2.menuX + 4, 636209721 * DateFormats.pendingCount + 26 });
		byte[] data = sent(Opcodes.opcode35).buffer.data;
		// The NPC's index is little-endian in bytes 1 and 2, unlike the walk's coordinates.
		assertEquals(7, data[1] & 255 | (data[2] & 255) << 8, "the NPC's index");
	}
}

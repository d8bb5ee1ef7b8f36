package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The start and the login against the stand-in in-process, as client.main joins them but with no
 * window: the services main sets up, then the loop's passes (client.runCycle) run the load stages
 * from game state 13 to the login screen's state 10, the fetched groups kept in the disk cache; then
 * the console's directlogin logs in to the lobby (game state 14), the logout goes back to 10, and
 * the login screen's op (CameraState.sendMessage) logs in and the passes run the handshake and the
 * first packet's region build to game state 19, the player on the first sync's tile; the next pass
 * builds the minimap's image of that region: grass under the player, the path west; and the console's
 * getclientvarp and getclientvarpbit print the varp the login set and its varbit; the NPC sync adds the
 * NPC; a left press on the chat box's Logout button (its op hook's script: op 586, the logout) goes
 * back to the login screen, and a second login the same way, its NPC sync checked against the first
 * session's NPC. Its own JVM
 * (the pom's start execution): the login key (Menu) is read from the applet's parameters once.
 */
class ClientStartTest {

	@Test
	void theLoadReachesTheLoginScreenAndTheLoginTheGame(@TempDir File dir) throws Exception {
		System.setProperty("user.home", dir.getPath()); // the preferences file and random.dat
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			Map<String, String> parameters = Map.of("rsamodulus", standIn.modulus().toString(16), "rsaexponent", standIn.exponent().toString(16));
			client applet = ScriptStackOpsTest.withoutConstructor(client.class); // no window: an applet of size 0
			URL codeBase = dir.toURI().toURL();
			applet.setStub(new AppletStub() {
				public boolean isActive() {
					return true;
				}

				public URL getDocumentBase() {
					return codeBase;
				}

				public URL getCodeBase() {
					return codeBase;
				}

				public String getParameter(String name) {
					return parameters.get(name);
				}

				public AppletContext getAppletContext() {
					return null;
				}

				public void appletResize(int width, int height) {
				}
			});
			PathStep.clientRef = applet;
			AppletLoader.setApplet(applet, "client", 0);
			Canvas canvas = StringPair.canvas = new Canvas();
			Config.keyboard = ConfigEntry.createRenderer(canvas, 1817022865);
			MouseInput.instance = DefinitionLoader.createForComponent(canvas, true);
			client.game = RenderTarget.DEFAULT;
			GameState.preferences = ResourceLoader.loadResource(0);
			GameState.preferences.pending.setLength(0); // the system's cursor: a headless toolkit makes no custom one
			ErrorLogger.updateHandler = new StreamRequestHandler();
			client.openCache(dir);
			client.worldView = new SceneRegion2(false);
			client.worldView.resize(CacheSlotH.DEFAULT, -1864642730);
			UiRoot.sharedPool = new PlayerSyncHandler(client.display);
			IntProperty.sink = new RequestQueue();
			Thread builder = new Thread(IntProperty.sink);
			builder.setDaemon(true);
			builder.start();
			ConnectionStage.openPendingRequest(standIn.port() - 50000, "127.0.0.1"); // the world whose port is the stand-in's
			ConnectionStage.spareSlot = ConnectionStage.pendingSlot = ScriptOps4.sharedRef;
			CacheIndexData.changeGameState(13, -1853485681);

			runUntil(10, 20000);
			assertEquals(10, 625121461 * client.gameState, "the login screen's state");
			DiskStore disk = WorldConfig.defaultSource; // its thread writes what the load fetched
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(5)) {
				synchronized (disk.queue) {
					if (disk.queue.isEmpty()) {
						break;
					}
				}
			}
			byte[] kept = ByteArrays.cache.entries[3].CA_dataCache.readRecord(1); // archive 3's store on disk
			assertNotNull(kept, "the login screen's group, kept on disk");
			assertArrayEquals(standIn.group(3, 1), Arrays.copyOf(kept, kept.length - 2));

			LoadTask.processConsoleCommand("directlogin alice secret", false, false, 0);
			runUntil(14, 20000);
			assertEquals(14, 625121461 * client.gameState, "the lobby");
			LoadFlags.logoutAll(false, 0); // back at the login screen

			for (int login = 1; login <= 2; login++) {
				CameraState.sendMessage("alice", "secret", 0);
				runUntil(19, 20000);
				assertEquals(19, 625121461 * client.gameState, "in game, login " + login);
				Actor player = client.players[812726407 * client.localPlayerIndex];
				Coordinate base = client.worldView.getAnchor(0);
				assertEquals(3200, 97548161 * base.x + player.pathX[0], "the stand-in's start, x");
				assertEquals(3200, -875526773 * base.y + player.pathY[0], "y");
				if (login == 1) {
					client.runCycle(); // the next pass builds the minimap's image of the region (4 pixels a tile, north up, a 48-pixel border)
					SpriteRenderer minimap = (SpriteRenderer) MinimapImage.image;
					int row = (48 + 4 * (client.worldView.getHeightTiles(0) - player.pathY[0]) - 2) * minimap.getWidth();
					int grass = minimap.argbAt(row + 48 + 4 * player.pathX[0] + 2);
					int path = minimap.argbAt(row + 48 + 4 * (player.pathX[0] - 2) + 2);
					assertTrue((grass >> 8 & 0xff) > (grass >> 16 & 0xff), "the player's tile: grass, green");
					assertTrue((path >> 16 & 0xff) > (path >> 8 & 0xff), "two tiles west: the path, brown");

					String varp = null; // the login's varp packet, staged until an interface packet after it polls the vars
					for (long end = System.currentTimeMillis() + 5000; !"varp=6".equals(varp) && System.currentTimeMillis() < end; Thread.sleep(5)) {
						client.runCycle();
						LoadTask.processConsoleCommand("getclientvarp 1", false, false, 0);
						varp = DebugConsole.lines[0];
					}
					assertEquals("varp=6", varp, "the varp the stand-in set, as the console prints it");
					LoadTask.processConsoleCommand("getclientvarpbit 0", false, false, 0);
					assertEquals("varpbit=3", DebugConsole.lines[0], "the varbit on it: bits 1 to 2");

					press(canvas, 290, 520); // the chat box's empty part: no walk
					assertEquals(-1, 801740609 * CacheBridge.destinationX, "no walk from a press beside the scene");
					// the scene's grass; checked as soon as the walk is set, since the player's arrival clears it
					press(canvas, 150, 300, () -> 801740609 * CacheBridge.destinationX >= 0);
					assertTrue(801740609 * CacheBridge.destinationX >= 0, "a walk from a press in the scene");
				}
				for (long end = System.currentTimeMillis() + 5000; 1826503609 * client.npcCount == 0 && System.currentTimeMillis() < end; Thread.sleep(5)) {
					client.runCycle(); // until the NPC sync adds the stand-in's NPC
				}
				assertEquals(1, -2126793563 * client.entityCount, "the NPC, login " + login);
				press(canvas, 710, 514); // the chat box's Logout button
				runUntil(10, 5000);
				assertEquals(10, 625121461 * client.gameState, "the login screen after the logout");
			}
		}
	}

	/** A left press at x, y after the mouse rests there for a second of passes (the passes put the options under it), then 300 ms of passes. */
	static void press(Canvas canvas, int x, int y) throws InterruptedException {
		press(canvas, x, y, () -> false);
	}

	/** A press, then the loop's passes until done, at most 300 ms. */
	static void press(Canvas canvas, int x, int y, BooleanSupplier done) throws InterruptedException {
		MouseInput mouse = (MouseInput) MouseInput.instance;
		mouse.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		runUntil(0, 1000);
		mouse.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		mouse.mouseReleased(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		runUntil(done, 300);
	}

	/** The loop's passes until the game state is state, at most millis long. */
	static void runUntil(int state, long millis) throws InterruptedException {
		runUntil(() -> 625121461 * client.gameState == state, millis);
	}

	/** The loop's passes until done, at most millis long. */
	static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			client.runCycle();
			Thread.sleep(5);
		}
	}
}

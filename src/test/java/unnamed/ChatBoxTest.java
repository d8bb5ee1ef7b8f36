package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The chat box the stand-in opens in game: the IF_OPEN_SUB branch's call (MouseInput.loadScene)
 * hangs it under the root's plain layer and runs its load hook, whose script reads the game message
 * that MESSAGE_GAME filed (ActionController.launchWindow) into its text; the input pass over the
 * root (client.drawFrame) reaches it through the layer and runs its key hook, which builds the
 * typed line, and puts its button's option in the menu.
 */
class ChatBoxTest {

	/**
	 * These fields capture the statics the test changes, which restore puts back after each test.
	 */
	final boolean[] loaded = ObjectCache2.dirtyFlags;
	final IsaacCipher cipher = client.connection.byteCounter;
	final SceneRegion2 view = client.worldView;
	/**
	 * Group 2 is the game root and group 3 the chat box; each file becomes one component.
	 */
	final FrameContext root = context(2, StandIn.gameInterface());
	final FrameContext chat = context(3, StandIn.chatInterface());

	@AfterEach
	void restore() {
		ObjectCache2.dirtyFlags = loaded;
		client.subInterfaces.clear();
		DefinitionStore.entries.clear();
		client.connection.byteCounter = cipher;
		client.worldView = view;
		client.gameState = 0;
		ActionController.resetState();
	}

	@Test
	void theOpenedChatBoxShowsTheMessageAndTheTypedLine() {
		open();
		assertEquals("Welcome", chat.entries[1].actionText);
		LoginKeysTest.type(root, root.entries, 35, 'h', 34, 'i');
		assertEquals("hi", chat.entries[2].actionText);
	}

	/**
	 * The widget pass with the mouse on the chat box's button adds its option to the menu
	 * (Utf8.buildMenu); choosing it (OverlayPanel.handleMessage, then CacheEntry.queueMenuEntry)
	 * runs its op hook, whose script writes the message line, and sends the option's packet.
	 */
	@Test
	void theButtonsOptionChosenFromTheMenuRunsItsOpHook() {
		open();
		byte[][] scripts = StandIn.buttonScripts();
		for (int script = 0; script < scripts.length; script++) {
			// The button's scripts are stored under ids 6 onward, where its op hook finds them.
			ModelCache.store.put(SceneLoader.createReader(scripts[script], (byte) 0), 6 + script);
		}
		// An ISAAC stream with a zero seed, so the option's packet can be built.
		client.connection.byteCounter = new IsaacCipher(new int[4]);
		client.worldView = new SceneRegion2(false); // the scene the client's start makes
		client.gameState = 19 * 898340253; // in game, where the option's packet goes to the game connection

		// The mouse at 710, 490, over the chat box's button, so the pass puts its option in the
		// menu.
		client.drawFrame(root, root.entries, -1, 0, 0, 800, 600, 0, 0, 710, 490);
		// The option added last is at the tail of the menu list.
		ParamSet option = (ParamSet) ActionController.menuList.head.prev;
		assertEquals("Press", option.channel);
		OverlayPanel.handleMessage(option, 710, 490, 0);
		assertEquals("You pressed the button.", chat.entries[1].actionText);
		PooledBuffer packet = (PooledBuffer) client.connection.packetQueue.firstEntry(0);
		// Taken off the queue so the connection is left empty.
		packet.unlink((byte) 8);
		assertSame(Opcodes.action1, packet.source);
	}

	/** The game root laid out on the canvas, as opening it does, and the chat box, which IF_OPEN_SUB's call opens under its plain layer. */
	void open() {
		// Indexed by group: slot 2 is the root, slot 3 the chat box.
		ScriptOpHandler.sectors = new FrameContext[] { null, null, root, chat };
		// Marks groups 2 and 3 as loaded, so opening them does not fetch anything.
		ObjectCache2.dirtyFlags = new boolean[] { false, false, true, true };
		// The load hook's script goes under id 2 and the key hook's under id 3.
		ModelCache.store.put(SceneLoader.createReader(StandIn.chatLoadScript(), (byte) 0), 2);
		ModelCache.store.put(SceneLoader.createReader(StandIn.chatKeyScript(), (byte) 0), 3);
		// The message is filed before the load hook runs, so its script has something to read.
		ActionController.launchWindow(0, 0, "", "", "", "Welcome", 0);
		UiRoot.playInterfaceAnim(2, 800, 600, false, 0);
		// (2 << 16) + 1 is component 1 of group 2, the root's plain layer; group 3 opens under it.
		ActionBase opened = MouseInput.loadScene((2 << 16) + 1, new ActionBase(3, 0), new int[4], false, 0);
		assertSame(opened, client.subInterfaces.findNode((2 << 16) + 1));
	}

	static FrameContext context(int group, byte[]... files) {
		ComponentFrame[] frames = new ComponentFrame[files.length];
		for (int file = 0; file < files.length; file++) {
			frames[file] = new ComponentFrame();
			// The component's key is group << 16 plus file, stored times its multiplier.
			frames[file].cacheKeyAl = ((group << 16) + file) * 2036632875;
			frames[file].decodeFull(new ByteBuffer2(files[file]), (byte) 0);
		}
		return new FrameContext(false, frames);
	}
}

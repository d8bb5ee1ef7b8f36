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
 * typed line.
 */
class ChatBoxTest {

	final boolean[] loaded = ObjectCache2.dirtyFlags;

	@AfterEach
	void restore() {
		ObjectCache2.dirtyFlags = loaded;
		client.subInterfaces.clear();
		DefinitionStore.entries.clear();
	}

	@Test
	void theOpenedChatBoxShowsTheMessageAndTheTypedLine() {
		FrameContext root = context(2, StandIn.gameInterface());
		FrameContext chat = context(3, StandIn.chatInterface());
		ScriptOpHandler.sectors = new FrameContext[] { null, null, root, chat };
		ObjectCache2.dirtyFlags = new boolean[] { false, false, true, true };
		ModelCache.store.put(SceneLoader.createReader(StandIn.chatLoadScript(), (byte) 0), 2);
		ModelCache.store.put(SceneLoader.createReader(StandIn.chatKeyScript(), (byte) 0), 3);
		ActionController.launchWindow(0, 0, "", "", "", "Welcome", 0);

		ActionBase opened = MouseInput.loadScene((2 << 16) + 1, new ActionBase(3, 0), new int[4], false, 0);
		assertSame(opened, client.subInterfaces.findNode((2 << 16) + 1));
		assertEquals("Welcome", chat.entries[1].actionText);
		LoginKeysTest.type(root, root.entries, 35, 'h', 34, 'i');
		assertEquals("hi", chat.entries[2].actionText);
	}

	static FrameContext context(int group, byte[]... files) {
		ComponentFrame[] frames = new ComponentFrame[files.length];
		for (int file = 0; file < files.length; file++) {
			frames[file] = new ComponentFrame();
			frames[file].cacheKeyAl = ((group << 16) + file) * 2036632875;
			frames[file].decodeFull(new ByteBuffer2(files[file]), (byte) 0);
		}
		return new FrameContext(false, frames);
	}
}

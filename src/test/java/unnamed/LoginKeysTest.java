package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * Keys typed on the login screen reach its fields: the input pass (client.drawFrame) runs the
 * key hook of the stand-in's login screen for each key event, and its script (ScriptCode, run
 * through KeyValueConfig.dispatch) sets the fields' texts.
 */
class LoginKeysTest {

	@Test
	void keysTypedReachTheFieldsTexts() {
		byte[][] files = StandIn.loginInterface();
		ComponentFrame[] frames = new ComponentFrame[files.length];
		for (int file = 0; file < files.length; file++) {
			frames[file] = new ComponentFrame();
			frames[file].cacheKeyAl = ((1 << 16) + file) * 2036632875;
			frames[file].decodeFull(new ByteBuffer2(files[file]), (byte) 0);
		}
		FrameContext context = new FrameContext(false, frames);
		ScriptOpHandler.sectors = new FrameContext[] { null, context };
		ModelCache.store.put(SceneLoader.createReader(StandIn.loginScript(), (byte) 0), 1);

		type(context, frames, 32, 'a', 49, 's', 84, '\n', 37, 'p', 39, 'w', 85, '\b');
		assertEquals("as", frames[3].actionText); // the name
		assertEquals("p", frames[8].actionText); // the password typed, hidden
		assertEquals("*", frames[6].actionText); // the password shown
	}

	/** One frame's key events (key id, character), then the input pass over the login screen. */
	static void type(FrameContext context, ComponentFrame[] frames, int... keys) {
		for (int i = 0; i < keys.length / 2; i++) {
			TextBuffer key = new TextBuffer();
			key.rows = keys[2 * i] * -1353435251;
			key.ch = (char) keys[2 * i + 1];
			client.keyEvents[i] = key;
		}
		client.keyEventCount = keys.length / 2 * -1449735073;
		client.drawFrame(context, frames, -1, 0, 0, 800, 600, 0, 0, -1, -1);
		client.keyEventCount = 0;
	}
}

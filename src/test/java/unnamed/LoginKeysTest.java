package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * Keys typed on the login screen reach its fields: the input pass (client.drawFrame) runs the
 * key hook of the stand-in's login screen for each key event, and its script (ScriptCode, run
 * through KeyValueConfig.dispatch) sets the fields' texts, and shows the code of a login the
 * login code refuses at once.
 */
class LoginKeysTest {

	@Test
	void keysTypedReachTheFieldsTexts() {
		ComponentFrame[] frames = loginScreen();
		// Pairs of key id and character: a, s, Enter, p, w, then backspace, which removes the w
		// and leaves p.
		type(ScriptOpHandler.sectors[1], frames, 32, 'a', 49, 's', 84, '\n', 37, 'p', 39, 'w', 85, '\b');
		assertEquals("as", frames[3].actionText); // the name
		assertEquals("p", frames[8].actionText); // the password typed, hidden
		assertEquals("*", frames[6].actionText); // the password shown
	}

	/**
	 * Enter twice with nothing typed: the login code refuses the empty name, the script shows its
	 * code, clears the password and gives the keys back to the name.
	 */
	@Test
	void anEmptyNamesRefusalShowsItsCodeAndGoesBackToTheName() {
		ComponentFrame[] frames = loginScreen();
		// State 10 is stored under 898340253 and read back with 625121461.
		client.gameState = 10 * 898340253;
		try {
			type(ScriptOpHandler.sectors[1], frames, 84, '\n', 37, 'p', 84, '\n', 32, 'a');
			// 3 is the refusal code for the empty name.
			assertEquals("3", frames[10].actionText);
			assertEquals("", frames[8].actionText);
			assertEquals("", frames[6].actionText);
			assertEquals("a", frames[3].actionText);
			assertEquals(10, 625121461 * client.gameState);
		} finally {
			client.gameState = 0;
		}
	}

	/** The stand-in's login screen, decoded, with its key script in the scripts' store. */
	static ComponentFrame[] loginScreen() {
		byte[][] files = StandIn.loginInterface();
		ComponentFrame[] frames = new ComponentFrame[files.length];
		for (int file = 0; file < files.length; file++) {
			frames[file] = new ComponentFrame();
			// The key is interface 1 in the high 16 bits plus the file index (file 3: 65539),
			// stored under its multiplier.
			frames[file].cacheKeyAl = ((1 << 16) + file) * 2036632875;
			frames[file].decodeFull(new ByteBuffer2(files[file]), (byte) 0);
		}
		// Slot 1 holds the login screen, matching interface 1 in the keys. Slot 0 is empty.
		ScriptOpHandler.sectors = new FrameContext[] { null, new FrameContext(false, frames) };
		ModelCache.store.put(SceneLoader.createReader(StandIn.loginScript(), (byte) 0), 1);
		return frames;
	}

	/** One frame's key events (key id, character), then the input pass over the login screen. */
	static void type(FrameContext context, ComponentFrame[] frames, int... keys) {
		for (int i = 0; i < keys.length / 2; i++) {
			TextBuffer key = new TextBuffer();
			// rows holds the key id, under its multiplier.
			key.rows = keys[2 * i] * -1353435251;
			key.ch = (char) keys[2 * i + 1];
			client.keyEvents[i] = key;
		}
		// keys.length / 2 is divided before the multiplier is applied: six pairs give a count of
		// 6.
		client.keyEventCount = keys.length / 2 * -1449735073;
		client.drawFrame(context, frames, -1, 0, 0, 800, 600, 0, 0, -1, -1);
		// Reset, so later frames see no events.
		client.keyEventCount = 0;
	}
}

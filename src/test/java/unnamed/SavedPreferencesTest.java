package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A setting changed by its script op (Scroller.resetInputState: the value popped is written to
 * SaveState.spawnState and Menu.sendLogout saves the preferences) is in the preferences file
 * (prefs_NAME.dat in the client's own directory) and is read back by the next start's
 * ResourceLoader.loadResource.
 */
class SavedPreferencesTest {

	@Test
	void aSettingTheScriptOpSetsIsSavedAndReadBackAtTheNextStart(@TempDir Path home) {
		// The file store is pointed at an empty temporary directory with its cached files dropped,
		// so only this test's file is read.
		FileStore.directory = home.toFile();
		FileStore.initialized = true;
		FileStore.fileCache.clear();
		client.game = RenderTarget.DEFAULT;
		client.worldView = new SceneRegion2(false);
		// No file exists yet, so the setting starts at 0.
		GameState.preferences = ResourceLoader.loadResource(0);
		assertEquals(0, GameState.preferences.spawnState.getOffsetValue(0));
		ScriptState state = new ScriptState();
		// The value 3 on the stack is what the op pops and stores.
		state.indices[0] = 3;
		state.size -= 1045117277; // one int on the stack
		Scroller.resetInputState(state, 0);
		// The file is named after the game: prefs_NAME.dat.
		File saved = new File(home.toFile(), "prefs_" + client.game.name + ".dat");
		assertEquals(true, saved.length() > 0, "the preferences file is written");
		// A fresh load rather than the object in memory, so the 3 must come from the file.
		assertEquals(3, ResourceLoader.loadResource(0).spawnState.getOffsetValue(0));
	}
}

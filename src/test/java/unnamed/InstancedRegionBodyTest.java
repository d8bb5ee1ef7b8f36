package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The instanced region body (rebuild flag, state code, centre x and y, size key, the chunk
 * templates, the region count) is read by SceneRegion2.readRegionTiles, the copy the cached load
 * flags reach, and by its three twins decodeInstanceRegion/Alt/Copy. One body must give the same
 * scene whichever copy reads it.
 */
class InstancedRegionBodyTest {

	Object view;

	/**
	 * The scene is placed in client.worldView for the read, so it is cleared after each test to
	 * keep later tests from seeing it.
	 */
	@AfterEach
	void dropTheScene() throws Exception {
		if (view != null) {
			CutsceneLocPlacementTest.set(client.class, null, "worldView", null);
		}
	}

	/**
	 * Reads a private field of the current scene by reflection.
	 */
	Object field(String name) throws ReflectiveOperationException {
		Field f = view.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(view);
	}

	/** Reads one body (flag 1, state 2, centre 400, 401, size key 0, no chunks, count 1) with the named copy, on a new scene. */
	String read(String copy) throws Exception {
		// A new scene for each read, so nothing from the previous copy's read carries over.
		view = Class.forName("unnamed.SceneRegion2").getConstructor(boolean.class).newInstance(true);
		CutsceneLocPlacementTest.set(client.class, null, "worldView", view);
		ByteStream stream = new ByteStream(120);
		byte[] body = { (byte) 129, (byte) 130, (byte) 0x90, 1, (byte) 0x91, 1, (byte) 128 };
		System.arraycopy(body, 0, stream.data, 0, body.length);
		stream.data[93] = 1; // the count, after 4 * 13 * 13 presence bits
		stream.offset = 0;
		// readRegionTiles takes an extra byte argument; its twins take only the stream.
		Method method = copy.equals("readRegionTiles") ? view.getClass().getDeclaredMethod(copy, ByteStream.class, byte.class)
				: view.getClass().getDeclaredMethod(copy, ByteStream.class);
		method.setAccessible(true);
		if (copy.equals("readRegionTiles")) {
			method.invoke(view, stream, (byte) 0);
		} else {
			method.invoke(view, stream);
		}
		// SECONDARY is compared by identity, so the state must be that very constant.
		Field secondary = Class.forName("unnamed.LoadFlags").getDeclaredField("SECONDARY");
		secondary.setAccessible(true);
		// State, centre (each read through its field's constant) and region count go into one
		// string, so one assert compares all three.
		return (field("loadState") == secondary.get(null) ? "SECONDARY" : "state " + field("loadState")) + " " + 417055373 * (int) field("loadCycles") + "," + 444960377 * (int) field("loadTicks") + " "
				+ ((int[]) field("regionIds")).length;
	}

	@Test
	void theCalledCopyReadsTheBodyAsItsTwins() throws Exception {
		// decodeInstanceRegion's result is the expected one; the other two copies must match it
		// exactly.
		String twin = read("decodeInstanceRegion");
		assertEquals("SECONDARY 400,401 1", twin);
		assertEquals(twin, read("readRegionTiles"));
		assertEquals(twin, read("decodeInstanceRegionAlt"));
	}
}

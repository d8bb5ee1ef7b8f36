package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * The load's COLUMN stage hands the interface stores over (TileScene.initStores): the interfaces,
 * the sprite archive the interface components draw from (ComponentFrame.env, read by every
 * component sprite load) and the tables sized from the interface archive.
 */
class InterfaceStoresTest {

	@Test
	void theSpriteStoreIsTheOneTheComponentsReadAndTheTablesFitTheInterfaces() throws Exception {
		// an unnamed archive index of three empty groups, ids 0, 1, 2
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Index header: an int 0, a byte 0, then the group count 3.
		out.writeInt(0);
		out.writeByte(0);
		out.writeShort(3);
		for (int i = 0; i < 3; i++) {
			// Group ids as deltas, 0 then +1 and +1, giving ids 0, 1 and 2.
			out.writeShort(i == 0 ? 0 : 1);
		}
		// Three zero ints for each of the three groups.
		for (int i = 0; i < 3 * 3; i++) {
			out.writeInt(0);
		}
		byte[] index = WorldMapDetailsLoadTest.container(bytes.toByteArray());
		ComponentEnv interfaces = WorldMapDetailsLoadTest.archive(3, index, new byte[0], new ArrayList<>());
		// A second archive over the same index: being a distinct object is what lets assertSame
		// show that this one reached ComponentFrame.env.
		ComponentEnv sprites = WorldMapDetailsLoadTest.archive(8, index, new byte[0], new ArrayList<>());
		// TileScene.initStores(Mode2.handler, Callback2.fontSet, EntityTemplate.fontManager, Menu.connectionManager, 15526)
		Class.forName("unnamed.TileScene").getMethod("initStores", ComponentEnv.class, ComponentEnv.class, ComponentEnv.class, ComponentEnv.class, short.class)
				.invoke(null, interfaces, null, sprites, null, (short) 15526);
		java.lang.reflect.Field env = Class.forName("unnamed.ComponentFrame").getDeclaredField("env");
		env.setAccessible(true);
		assertSame(sprites, env.get(null));
		// The tables are sized from the interface archive's three groups.
		assertEquals(3, ObjectCache2.dirtyFlags.length);
	}
}

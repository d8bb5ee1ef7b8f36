package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The packet a chosen menu entry sends (OverlayPanel.handleMessage): a short written with a byte
 * check goes out high byte first and the low byte plus 128 (writeShortMixed, the writer the
 * first commit's KeyValueConfig calls for the selected slot of the same item-on-player packet),
 * a short written with an int check low byte plus 128 first (writeShortAdd).
 */
class MenuOptionPacketTest {

	static final int[] SEED = { 5, 6, 7, 8 };

	@BeforeEach
	void builtOnly() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.OverlayPanel") && StreamRequestHandlerTest.built("unnamed.Packet")
				&& StreamRequestHandlerTest.built("unnamed.SceneRegion2") && StreamRequestHandlerTest.built("unnamed.InterfaceNode"),
				"the menu handler and the connection are not built yet");
	}

	static Field field(Class<?> type, String name) throws ReflectiveOperationException {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The payload (after the opcode byte) of the one packet the entry queues. */
	static byte[] send(int type, long identifier, int opcode) throws Exception {
		Object connection = field(client.class, "connection").get(null);
		field(connection.getClass(), "byteCounter").set(connection, new IsaacCipher(SEED.clone()));
		ParamSet entry = new ParamSet("Op", "Target", -1, type, -1, identifier, 0, 0, false, false, 0L, false);
		try {
			Class.forName("unnamed.OverlayPanel").getDeclaredMethod("handleMessage", ParamSet.class, int.class, int.class, int.class)
					.invoke(null, entry, 10, 20, 0);
		} catch (InvocationTargetException e) {
			String message = String.valueOf(e.getCause().getMessage());
			assumeTrue(!message.startsWith("Unresolved compilation"), "handleMessage still holds an unresolved call: " + message);
			throw e;
		}
		NodeList queue = (NodeList) field(connection.getClass(), "packetQueue").get(connection);
		PooledBuffer packet = (PooledBuffer) queue.firstEntry(114480341);
		packet.unlink((byte) 8);
		assertEquals(null, queue.firstEntry(114480341));
		assertEquals((byte) (opcode + new IsaacCipher(SEED.clone()).nextWord((byte) 0)), packet.buffer.data[0]);
		return Arrays.copyOfRange(packet.buffer.data, 1, packet.position * 1866906287);
	}

	@Test
	void byteCheckedShortsGoHighByteFirst() throws Exception {
		Object player = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.InterfaceNode"));
		field(player.getClass(), "pathX").set(player, new int[] { 40 });
		field(player.getClass(), "pathY").set(player, new int[] { 50 });
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion2"));
		field(region.getClass(), "anchor").set(region, Class.forName("unnamed.Coordinate").getConstructor(int.class, int.class, int.class).newInstance(0, 3200, 3264));
		AwtKeyHandler keys = ScriptStackOpsTest.withoutConstructor(AwtKeyHandler.class);
		keys.heldKeys = new boolean[256];
		Object[] players = (Object[]) field(client.class, "players").get(null);
		Field worldView = field(client.class, "worldView");
		Object oldRegion = worldView.get(null);
		KeyHandler oldKeys = Config.keyboard;
		players[0x123] = player;
		worldView.set(null, region);
		Config.keyboard = keys;
		// stored encoded: read back through 1377212341, 714698331 and 638029347
		client.selectedItemSlot = 0x107 * 1073667741;
		client.selectedItemId = 0x2A5 * 1266815443;
		Config.selectedItemWidget = 0x00950004 * -1605594741;
		try {
			// player option 1 (type 44): the player's index, then the modifier byte (128 - 0)
			assertArrayEquals(new byte[] { 0x01, (byte) 0xA3, (byte) 0x80 }, send(44, 0x123, 38));
			// item on player (type 15): modifier, slot (byte check), widget LE, item id (int check), index
			assertArrayEquals(new byte[] { (byte) 0x80, 0x01, (byte) 0x87, 0x04, 0x00, (byte) 0x95, 0x00, (byte) 0x25, 0x02, 0x01, 0x23 },
					send(15, 0x123, 99));
		} finally {
			players[0x123] = null;
			worldView.set(null, oldRegion);
			Config.keyboard = oldKeys;
		}
	}
}

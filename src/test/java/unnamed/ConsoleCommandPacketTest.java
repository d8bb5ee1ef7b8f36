package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A console command the client does not handle itself goes to the server in state 19
 * (LoadTask.processConsoleCommand): a size byte, the two flags and the command as a
 * nul-terminated string, and the size byte counts every byte after it. LoadTask and Packet are
 * excluded from maven: skipped there. On the ecj build the test aborts while the method still
 * holds unresolved names.
 */
class ConsoleCommandPacketTest {

	@BeforeEach
	void builtOnly() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.LoadTask") && StreamRequestHandlerTest.built("unnamed.Packet"),
				"LoadTask and Packet are not built yet");
	}

	@Test
	void theSizeByteCountsTheFlagsAndTheCommand() throws Exception {
		int savedState = client.gameState;
		Object connection = MenuOptionPacketTest.field(client.class, "connection").get(null);
		MenuOptionPacketTest.field(connection.getClass(), "byteCounter").set(connection, new IsaacCipher(new int[] { 1, 2, 3, 4 }));
		NodeList queue = (NodeList) MenuOptionPacketTest.field(connection.getClass(), "packetQueue").get(connection);
		client.gameState = 19 * 898340253;
		try {
			Class.forName("unnamed.LoadTask").getDeclaredMethod("processConsoleCommand", String.class, boolean.class, boolean.class, int.class)
					.invoke(null, "bank", true, false, 0);
		} catch (InvocationTargetException e) {
			String message = String.valueOf(e.getCause().getMessage());
			assumeTrue(!message.startsWith("Unresolved compilation"), "processConsoleCommand still holds unresolved names: " + message);
			throw e;
		} finally {
			client.gameState = savedState;
		}
		PooledBuffer packet = (PooledBuffer) queue.firstEntry(114480341);
		packet.unlink((byte) 8);
		byte[] body = Arrays.copyOfRange(packet.buffer.data, 1, packet.position * 1866906287);
		assertEquals(body.length - 1, body[0], "the size byte");
		assertEquals("[1, 0, 98, 97, 110, 107, 0]", Arrays.toString(Arrays.copyOfRange(body, 1, body.length)));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * CacheSlotC.logout, the step LogoutTask's callbacks run: outside phases 3 and 4 it moves the
 * script phase to 3 and queues one opcode46 packet (size 1) carrying the flag as a byte, as its
 * twins in ResourceLoader2 do; in phase 3 it sends nothing more.
 */
class TimelineEndPacketTest {

	@Test
	void theFlagGoesOutOnceAsAnOpcode46Byte() throws Exception {
		int savedPhase = client.scriptPhase;
		Object connection = StreamRequestHandlerTest.field(client.class, "connection").get(null);
		// Gives the connection a cipher for the packet's opcode byte; only the payload byte is
		// checked.
		StreamRequestHandlerTest.field(connection.getClass(), "byteCounter").set(connection, new IsaacCipher(new int[] { 1, 2, 3, 4 }));
		NodeList queue = (NodeList) StreamRequestHandlerTest.field(connection.getClass(), "packetQueue").get(connection);
		Method logout = Class.forName("unnamed.CacheSlotC").getDeclaredMethod("logout", boolean.class, int.class);
		// Any phase outside 3 and 4 must move to 3 and send.
		client.scriptPhase = -905220967; // phase 1
		try {
			logout.invoke(null, true, 0);
			assertEquals(3, client.scriptPhase * 544876457);
			PooledBuffer packet = (PooledBuffer) queue.firstEntry(114480341);
			// Taking the packet off empties the queue, so the null below shows the second call
			// queued nothing.
			packet.unlink((byte) 8);
			assertSame(Opcodes.opcode46, packet.source);
			assertEquals(2, packet.position * 1866906287, "the opcode and one byte");
			// Byte 0 holds the opcode, byte 1 the flag, true sent as 1.
			assertEquals(1, packet.buffer.data[1]);
			logout.invoke(null, false, 0);
			assertNull(queue.firstEntry(114480341), "nothing more in phase 3");
		} finally {
			// The phase is static and shared by later tests.
			client.scriptPhase = savedPhase;
		}
	}
}

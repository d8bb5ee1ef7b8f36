package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The update connection's control messages (StreamRequestHandler), each six bytes, a type and five
 * payload bytes, as the stand-in server reads them: 6 with the value 3 opens a connection (sendInit,
 * sent first on every adopted stream), 2 or 3 as the client is active or not (setActiveState), 7
 * with a zero payload (flushChannel). A reset (enqueueEntry) closes and drops the stream and picks the
 * XOR key for the next one, never 0, so replies on it are always keyed.
 */
class UpdateControlMessagesTest {

	@Test
	void eachMessageGoesOutAsATypeAndFivePayloadBytes() throws Exception {
		// A loopback server with a backlog of one; peer is its end of the connection and reads
		// exactly what the handler writes.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			StreamRequestHandler handler = new StreamRequestHandler();
			handler.stream = SocketStream.open(socket, 15000);
			handler.sendInit(0);
			handler.setActiveState(true, 0);
			handler.setActiveState(false, 0);
			handler.flushChannel(0);

			// Four messages of six bytes each.
			byte[] sent = new byte[24];
			new DataInputStream(peer.getInputStream()).readFully(sent);
			// The type comes first; sendInit's value 3 sits at index 3, the rest of each payload
			// is zero.
			assertArrayEquals(new byte[] {
					6, 0, 0, 3, 0, 0,
					2, 0, 0, 0, 0, 0,
					3, 0, 0, 0, 0, 0,
					7, 0, 0, 0, 0, 0 }, sent);
		}
	}

	@Test
	void aResetDropsTheStreamAndKeysTheNextOne() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
				Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
				Socket peer = server.accept()) {
			StreamRequestHandler handler = new StreamRequestHandler();
			handler.stream = SocketStream.open(socket, 15000);
			handler.enqueueEntry(0, 0, (byte) 0);
			// The reset drops the stream at once.
			assertNull(handler.stream);
			// A bounded wait, so a stream left open fails the test instead of hanging it.
			peer.setSoTimeout(5000);
			// End of stream: the handler closed its side.
			assertEquals(-1, peer.getInputStream().read());
			// The key is picked afresh at every reset, so repeating the reset many times would
			// show a zero pick.
			for (int reset = 0; reset < 500; reset++) {
				handler.enqueueEntry(0, 0, (byte) 0);
				assertNotEquals(0, handler.statusFlags);
			}
		}
	}
}

/*
 * Checks that a SocketEndpoint from either factory connects to the port it was made with, and that
 * openOnPort dials the port passed to it. A loopback server accepts each connection so the
 * client's remote port can be compared.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class SocketEndpointTest {

	@Test
	void bothFactoriesDialThePortTheyWereGiven() throws Exception {
		// Port 0 lets the system pick a free port, and the backlog of 4 holds the pending connects
		// until accept.
		try (ServerSocket server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress())) {
			int port = server.getLocalPort();
			for (SocketEndpoint endpoint : new SocketEndpoint[] { SocketEndpoint.create("localhost", port), SocketEndpoint.createFor("localhost", port) }) {
				try (Socket socket = endpoint.openDefault(); Socket accepted = server.accept()) {
					assertEquals(port, socket.getPort());
				}
			}
			// The endpoint is made for port 1, so a match shows that openOnPort's argument is the
			// port dialled.
			try (Socket socket = SocketEndpoint.create("localhost", 1).openOnPort(port); Socket accepted = server.accept()) {
				assertEquals(port, socket.getPort());
			}
		}
	}
}

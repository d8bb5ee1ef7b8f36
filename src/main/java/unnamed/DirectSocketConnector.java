package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * The SocketEndpoint that both factories build: it dials the host itself, with no proxy in
 * between.
 */
public class DirectSocketConnector extends SocketEndpoint {

	// Dials the stored host and port.
	@Override
	public Socket openDefault() throws IOException {
		return this.openSocket();
	}

	// Dials the stored host on the given port instead of the stored one.
	@Override
	public Socket openOnPort(int port) throws IOException {
		// Connects at once, and throws IOException when the connection can't be made.
		return new Socket(this.host, port);
	}
}

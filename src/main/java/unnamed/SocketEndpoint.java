/*
 * Holds a host and an encoded port and opens a plain TCP socket to them. Both factories build a
 * DirectSocketConnector, and subclasses supply openDefault and openOnPort.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketEndpoint {
	String host;
	int port;

	Socket openSocket() throws IOException {
		return new Socket(host, 1741043609 * port);
	}

	public static SocketEndpoint create(String host, int port) {
		SocketEndpoint endpoint = new DirectSocketConnector();
		endpoint.host = host;
		// Stored encoded; openSocket and connect multiply by 1741043609 to recover the port.
		endpoint.port = port * -1548800855;
		return endpoint;
	}

	Socket connect(byte dummy) throws IOException {
		try {
			return new Socket(host, 1741043609 * port);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xh.i(" + ')');
		}
	}

	public abstract Socket openDefault() throws IOException;

	public static SocketEndpoint createFor(String host, int port) {
		SocketEndpoint endpoint = new DirectSocketConnector();
		endpoint.host = host;
		endpoint.port = port * -1548800855;
		return endpoint;
	}

	SocketEndpoint() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xh.<init>(" + ')');
		}
	}

	public abstract Socket openOnPort(int port) throws IOException;
}

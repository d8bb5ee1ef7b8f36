package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * An exception that ends the client's loop is reported by ErrorLogger.reportError: a GET of the
 * code base's clienterror.ws whose e parameter carries the wrapped trail (ErrorWrapper.wrap's
 * tags) and the cause.
 */
class LoopErrorReportTest {

	@Test
	void theReportReachesTheCodeBaseWithTheTrailAndTheCause() throws Exception {
		AtomicReference<String> query = new AtomicReference<>();
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/clienterror.ws", exchange -> {
			// Decoded as ISO-8859-1 so that the check sees the text the client encoded.
			query.set(java.net.URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "ISO-8859-1"));
			// A length of 1 matches the single byte '0' written next.
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('0');
			// Closing ends the exchange, so the client's read of the reply returns.
			exchange.close();
		});
		server.start();
		try {
			URL codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			// no window here: the applet is made without its constructor, as MouseSnapshotTest does
			java.applet.Applet applet = ScriptStackOpsTest.withoutConstructor(client.class);
			applet.setStub(new java.applet.AppletStub() {
				public boolean isActive() { return true; }
				public URL getDocumentBase() { return codeBase; }
				public URL getCodeBase() { return codeBase; }
				public String getParameter(String name) { return null; }
				public java.applet.AppletContext getAppletContext() { return null; }
				public void appletResize(int width, int height) { }
			});
			App.applet = applet;
			RuntimeException cause = new IllegalStateException("broken");
			// The inner wrap's tag comes first in the trail: "ab.c( de.f( | ".
			ErrorLogger.reportError(null, ErrorWrapper.wrap(ErrorWrapper.wrap(cause, "ab.c("), "de.f("), 0);
		} finally {
			// stop(0) closes the server without waiting.
			server.stop(0);
			App.applet = null;
		}
		// The query is checked after the server has stopped, so the request must have completed
		// inside reportError.
		assertTrue(query.get().contains("ab.c( de.f( | ") && query.get().endsWith("IllegalStateException: broken"));
	}
}

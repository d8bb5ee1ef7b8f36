package standin.server;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/** The stand-in server in-process, on a free loopback port, for the client's tests. */
public final class StandIn implements AutoCloseable {
	final Main server;
	final ServerSocket listener;

	public StandIn(File keyFile) throws Exception {
		server = Main.loadOrCreateKey(keyFile);
		server.buildCache();
		// Port 0 takes any free port. Binding to loopback keeps the listener off other interfaces.
		listener = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
		// Loops until close() closes the listener. The blocked accept then throws, and that ends
		// the thread.
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket socket = listener.accept();
					// One thread per connection, so a session that stays open does not hold up
					// later accepts.
					Thread thread = new Thread(() -> server.serve(socket));
					// Daemon threads, never joined, do not keep the JVM running after the tests
					// end.
					thread.setDaemon(true);
					thread.start();
				}
			} catch (IOException closed) {
				// the test is over
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return listener.getLocalPort();
	}

	/** The public half of the stand-in's key, which the client is given. */
	public BigInteger modulus() {
		return server.modulus;
	}

	public BigInteger exponent() {
		return server.publicExponent;
	}

	/** What the stand-in serves for this key, as it sends it. */
	public byte[] group(int archive, int group) {
		return server.group(archive, group);
	}

	/** The login screen's components, as the stand-in serves them in archive 3. */
	public static byte[][] loginInterface() {
		return Main.loginInterface();
	}

	/** The login screen's key script, as the stand-in serves it in archive 12. */
	public static byte[] loginScript() {
		return Main.loginScript();
	}

	/** The login screen's video script (its video's load hook), as the stand-in serves it in archive 12. */
	public static byte[] videoScript() {
		return Main.videoScript();
	}

	/** The game's root interface and the chat box the game session opens under it, with the chat box's load and key scripts. */
	public static byte[][] gameInterface() {
		return Main.gameInterface();
	}

	public static byte[][] chatInterface() {
		return Main.chatInterface();
	}

	public static byte[] chatLoadScript() {
		return Main.chatLoadScript();
	}

	public static byte[] chatKeyScript() {
		return Main.chatKeyScript();
	}

	/** The chat box's button's scripts: its mouse over, mouse leave and op scripts. */
	public static byte[][] buttonScripts() {
		return new byte[][] { Main.buttonOverScript(), Main.buttonLeaveScript(), Main.buttonScript() };
	}

	/** ZONE_BASE's and ZONE_OBJ_ADD's bodies for the game session's ground item. */
	public static byte[] zoneBase() {
		return Main.zoneBase(Main.OBJ_X, Main.OBJ_Y);
	}

	public static byte[] groundItem() {
		return Main.groundItem(Main.OBJ_X, Main.OBJ_Y, Main.OBJ_ID, Main.OBJ_COUNT);
	}

	/** The input bindings, as the stand-in serves them in archive 28. */
	public static byte[] inputBindings() {
		return Main.INPUT_BINDINGS;
	}

	/** A font's metrics and glyph sprites, as the stand-in serves them. */
	public static byte[] fontMetrics() {
		return Main.fontMetrics();
	}

	public static byte[] glyphSprites() {
		return Main.glyphSprites();
	}

	/** The player sync the login's first packet opens with. */
	public static byte[] loginSync() {
		return Main.playerSync();
	}

	/**
	 * What a game session sends in each of its next ticks after the client's walk packet names
	 * the tile: the player sync and the NPC sync each, their opcodes keyed with a stream seeded with zeros.
	 */
	public static byte[][] ticksAfterWalk(int x, int y, int ticks) throws IOException {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Four zero seed words. A reader must key its own ISAAC the same way to recover the
		// opcodes.
		GameSession session = new GameSession(out, new Isaac(new int[4]), "test");
		// A zero byte, then x and y as big-endian shorts: x 3200 becomes 0x0C, 0x80.
		session.received(GameSession.WALK_OPCODE, new byte[] {0, (byte) (x >> 8), (byte) x, (byte) (y >> 8), (byte) y});
		byte[][] sent = new byte[ticks][];
		for (int tick = 0; tick < ticks; tick++) {
			session.tick();
			// The stream is reset after each tick, so each entry holds only that tick's bytes.
			sent[tick] = out.toByteArray();
			out.reset();
		}
		return sent;
	}

	@Override
	public void close() throws IOException {
		// Closing the listener ends the accept loop. Session threads are daemons and die with the
		// JVM.
		listener.close();
	}
}

/*
 * Stand-in for jaclib.ping.Ping of jaclib (its maker's native support library, which no
 * registry serves), which sent ICMP echo requests. Here a ping is Java's timed reachability
 * check, InetAddress.isReachable: an ICMP echo where the process may send one, else a TCP
 * connection attempt to the host's echo port.
 */
package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
	private static volatile boolean ready;

	private Ping() {
	}

	/** Prepares the pinger: checks that the JVM's network stack can resolve addresses. */
	public static void init() {
		InetAddress.getLoopbackAddress();
		ready = true;
	}

	/**
	 * Pings the IPv4 host a.b.c.d and returns the round trip in milliseconds, or the timeout (in
	 * milliseconds) when no answer came within it or the network reported an error.
	 */
	public static int p(byte a, byte b, byte c, byte d, long timeout) {
		if (!ready) {
			init();
		}
		InetAddress host;
		try {
			host = InetAddress.getByAddress(new byte[] {a, b, c, d});
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(e);
		}
		int limit = (int) Math.min(Math.max(timeout, 1L), Integer.MAX_VALUE);
		long start = System.nanoTime();
		try {
			if (!host.isReachable(limit)) {
				return limit;
			}
		} catch (IOException e) {
			return limit;
		}
		return (int) Math.min((System.nanoTime() - start) / 1000000L, limit);
	}
}

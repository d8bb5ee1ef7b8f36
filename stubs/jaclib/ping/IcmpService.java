/*
 * Stand-in for jaclib.ping.IcmpService of jaclib (its maker's native support library, which no
 * registry serves), a service thread that watched the machine's ICMP traffic and reported
 * network status and round-trip statistics through the callbacks a subclass implements. Java
 * cannot read ICMP traffic, so this stand-in reports what it can see: the network status, from
 * the machine's interfaces, through p(int) (0 when some non-loopback interface is up with an
 * address, 1 when none is), once at start and again at each change. The statistics callbacks
 * are never called here.
 */
package jaclib.ping;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public abstract class IcmpService {
	private static final long POLL_MILLIS = 1000L;
	private volatile boolean quit;
	private Thread runner;

	protected IcmpService() {
	}

	/** True when the JVM can list the machine's network interfaces. */
	public static boolean available() {
		try {
			return NetworkInterface.getNetworkInterfaces() != null;
		} catch (SocketException e) {
			return false;
		}
	}

	/** Runs the service on the calling thread until quit is called. */
	public void run() {
		synchronized (this) {
			if (this.runner != null) {
				throw new IllegalStateException("already running");
			}
			this.runner = Thread.currentThread();
		}
		try {
			int status = -1;
			while (!this.quit) {
				int now = networkStatus();
				if (now != status) {
					status = now;
					this.p(status);
				}
				try {
					Thread.sleep(POLL_MILLIS);
				} catch (InterruptedException e) {
					// quit interrupts the sleep; the loop condition decides.
				}
			}
		} finally {
			synchronized (this) {
				this.runner = null;
			}
		}
	}

	/** Stops run. */
	public void quit() {
		this.quit = true;
		synchronized (this) {
			if (this.runner != null) {
				this.runner.interrupt();
			}
		}
	}

	private static int networkStatus() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface network = interfaces.nextElement();
				if (network.isUp() && !network.isLoopback() && network.getInetAddresses().hasMoreElements()) {
					return 0;
				}
			}
		} catch (SocketException e) {
			// An interface that cannot be read counts as down.
		}
		return 1;
	}

	protected abstract void notify(int status);

	protected abstract void notify(int a, int b, int c);

	protected abstract void p(int status);

	protected abstract void s(int status);

	protected abstract void c(int sent, int received, int rate);

	protected abstract void f(int count, int sum, int sqr);

	protected abstract void i(int count, int sum, int sqr);

	protected abstract void q(int count, int sum, int sqr);
}

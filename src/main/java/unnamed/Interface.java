package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Looks up, on its own thread, the host name of the IPv4 address that the login reply sends as one
 * int (most significant byte first). getString answers null until the lookup is done.
 */
public class Interface implements Runnable {

	final int address;

	/**
	 * Volatile, so the thread calling getString sees the name that run wrote. It stays null until
	 * run finishes.
	 */
	volatile String hostName;

	Interface(int address) {
		this.address = address;
	}

	@Override
	public void run() {
		try {
			// The shifts take the bytes most significant first, and each cast keeps only the low
			// eight bits.
			hostName = InetAddress.getByAddress(new byte[] { (byte) (address >> 24), (byte) (address >> 16), (byte) (address >> 8), (byte) address }).getHostName();
		} catch (UnknownHostException e) {
			// only thrown for an address of illegal length; four bytes are always legal
		}
	}

	String getString(byte unused) {
		return hostName;
	}
}

package unnamed;

/**
 * The client's random.dat file, which SystemInfo.openRandomDat opens (24-byte buffer) and whose
 * 24-byte machine identifier Registry.readHeader writes into the login block.
 */
public class ClientStorage {

	/**
	 * This is null until SystemInfo.openRandomDat assigns it.
	 */
	static BufferedRandomAccess randomDat;
}

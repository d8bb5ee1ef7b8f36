package unnamed;

/**
 * One of the three private-chat settings that Scroller.applyClientState looks up by code
 * (ArchiveCache2.findByCode) and sends to the server. The code is kept encoded: every read
 * multiplies it by -1196700685.
 */
public class StorageMode {
	static final StorageMode FIRST = new StorageMode(0);
	static final StorageMode SECOND = new StorageMode(1);
	static final StorageMode THIRD = new StorageMode(2);

	final int code;

	StorageMode(int code) {
		this.code = code * -1120746181;
	}
}

package unnamed;

/**
 * Three fixed modes, listed by ByteStore.getAllModes and found by code in
 * ArchiveCache2.findByCode. The field id keeps the code multiplied by -1120746181; reads multiply
 * by -1196700685.
 */
public class StorageMode {

	static final StorageMode FIRST = new StorageMode(0);

	static final StorageMode SECOND = new StorageMode(1);

	static final StorageMode THIRD = new StorageMode(2);

	final int id;

	StorageMode(int code) {
		// The code is stored encoded, so compare decoded values; FIRST's raw id is 0 either way,
		// since zero times any factor is zero.
		this.id = code * -1120746181;
	}
}

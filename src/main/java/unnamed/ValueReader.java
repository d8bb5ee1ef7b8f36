/*
 * Declares the int-valued queries on a Buffer or KeyRef that RecordAccess inherits.
 */
package unnamed;

public interface ValueReader {
	int lengthOf(Buffer pkt);

	int readKeyIndex(KeyRef ref, int index);

	int findIndex(KeyRef ref);

	int countEntries(KeyRef ref);

	int getEntryFlags(Buffer pkt, short index);

	int getKeyStatus(KeyRef ref);

}

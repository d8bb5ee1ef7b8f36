/*
 * Declares two EntryCategory lookups, one by byte index and one default.
 */
package unnamed;

public interface NodeData {
	EntryCategory getByIndex(byte i);

	EntryCategory getDefault();
}

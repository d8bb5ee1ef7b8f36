/*
 * Declares lookups that return a KeyRef by group and entry, or a Buffer for a Key.
 */
package unnamed;

public interface RenderSource {
    KeyRef getGroupById(int group);

    KeyRef getGroup(int group, int entry);

    Buffer findEntry(Key key, int entries);

    Buffer loadEntry(Key key, int sha);
    Buffer createEntry(Key key, int sha, byte freeAfter);
}

/*
 * Holds int flag constants and a static runtime reference; markClientDirty nudges the client's
 * blend level toward 24 and raises its dirty flags once.
 */
package unnamed;

public class ClientFlags {

    static final int FLAG_D = 4;

    static final int FLAG_A = 1;

    static final int FLAG_E = 7;

    static final int FLAG_C = 3;

    static final int FLAG_NONE = 0;

    static final int FLAG_F = 6;

    static final int FLAG_B = 2;

    public static DefinitionLoader3 sharedRuntime;

    ClientFlags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrap(var2, "nf.<init>(" + ')');
        }
    }

    public static final void markClientDirty(final int var0) {
        try {
            if (client.dirtyMarked) {
                return;
            }

            // Moves blendLevel halfway to 24.0, e.g. 10.0 becomes 17.0; the dirtyMarked check
            // above stops later calls from stepping it again.
            client.blendLevel += (24.0F - client.blendLevel) / 2.0F;
            client.dirty = true;
            client.dirtyMarked = true;
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrap(var2, "nf.io(" + ')');
        }
    }

}

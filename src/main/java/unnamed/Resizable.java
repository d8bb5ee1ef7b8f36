/*
 * A lifecycle contract for loadable resources: loading, dirty tracking, commit and reset.
 */
package unnamed;

public interface Resizable {

    void load();

    boolean isLoaded();

    void unload();

    boolean isDirty();

    void flush();

    void commit();

    void invalidate();

    void reset();
}

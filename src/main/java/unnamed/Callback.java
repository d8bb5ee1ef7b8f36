/*
 * Declares add, remove and flag-carrying update notifications for a value.
 */
package unnamed;

public interface Callback {
    void onAdd(Object value);

    void onRemove(Object value);

    void onUpdate(Object value, byte flag);
}

/*
 * A weak reference registered with the given queue. It also holds an int key scaled by a constant,
 * a strongly held value, and a next link for chaining entries.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakEntry extends WeakReference {

    WeakEntry next;
    final int key;
    final Object value;

    WeakEntry(Object referent, ReferenceQueue queue, int keyValue, Object value) {
        super(referent, queue);
        try {
            key = 1848476987 * keyValue;
            this.value = value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "any.<init>(" + ')');
        }
    }

}

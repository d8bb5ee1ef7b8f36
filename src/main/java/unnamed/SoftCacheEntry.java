/*
 * Holds a cached value through a SoftReference, so the garbage collector may reclaim it under
 * memory pressure. Every read method returns the referent, which becomes null once it is
 * collected. Every status check answers true whether or not the value is still present.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheEntry extends CacheSlot
{

    SoftReference ref;

    SoftCacheEntry(Object value, int slot)
    {
        super(slot);
        try
        {
            // A null value gives a reference whose get returns null from the start.
            this.ref = new SoftReference(value);
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aoy.<init>(" + ')');
        }
    }

    @Override
    Object getCached(int dummy)
    {
        try
        {
            // Callers must handle null, since collection can happen between any two calls.
            return this.ref.get();
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aoy.p(" + ')');
        }
    }

    @Override
    boolean isLoaded(int dummy)
    {
        try
        {
            return true;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aoy.s(" + ')');
        }
    }

    @Override
    boolean isValid()
    {
        return true;
    }

    @Override
    boolean isDirtyEntry()
    {
        return true;
    }

    @Override
    boolean isExpired()
    {
        return true;
    }

    @Override
    boolean isEmpty()
    {
        return true;
    }

    @Override
    Object peekValue()
    {
        return this.ref.get();
    }

    @Override
    Object peekCached()
    {
        return this.ref.get();
    }

    @Override
    Object peekRef()
    {
        return this.ref.get();
    }
}

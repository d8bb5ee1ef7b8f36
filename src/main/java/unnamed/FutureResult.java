/*
 * Adapts a java.util.concurrent.Future whose result is an Archive to the ResourceBase accessors. A
 * future is attached after construction through setFuture or assignFuture. Until then the int
 * accessors report 0 and the byte accessors throw NullPointerException. Once a future is attached,
 * each int accessor reports 0 while the task runs and 100 once it is done. The byte accessors
 * return the archive's readAll result only when the task is done and null otherwise, and an
 * interrupted or failed task is printed and yields null instead of propagating.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FutureResult extends ResourceBase
{

    /**
     * Set once in the constructor from id times a fixed constant.
     */
    final int slot;

    @Override
    int getOffset()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    void setFuture(Future future, byte dummy)
    {
        try
        {
            this.future = future;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aov.r(" + ')');
        }
    }

    Future future;

    /**
     * The urgent flag the request was made with, as ByteStream2.urgent is for a request queued on
     * the network.
     */
    boolean cacheable;

    @Override
    byte[] readBytes(int dummy)
    {
        try
        {
            if(this.future.isDone())
            {
                try
                {
                    // get() does not block here because isDone was checked first. A result that is
                    // not an Archive throws ClassCastException, which the outer catch wraps.
                    return ((Archive)this.future.get()).readAll((byte) 1);
                } catch(InterruptedException e)
                {
                    // A cancelled task also counts as done, and its get throws
                    // CancellationException, a RuntimeException, which skips these handlers and
                    // reaches the outer catch.
                    e.printStackTrace();
                } catch(ExecutionException e)
                {
                    e.printStackTrace();
                }

                // Reached only after an InterruptedException or ExecutionException has been
                // printed.
                return null;
            } else
            {
                return null;
            }
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aov.p(" + ')');
        }
    }

    @Override
    int getLength()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    @Override
    byte[] readAllBytes()
    {
        // Unlike readBytes, a null future here throws an unwrapped NullPointerException.
        if(this.future.isDone())
        {
            try
            {
                return ((Archive)this.future.get()).readAll((byte) 1);
            } catch(InterruptedException e)
            {
                e.printStackTrace();
            } catch(ExecutionException e)
            {
                e.printStackTrace();
            }

            return null;
        } else
        {
            return null;
        }
    }

    @Override
    byte[] getData()
    {
        if(this.future.isDone())
        {
            try
            {
                return ((Archive)this.future.get()).readAll((byte) 1);
            } catch(InterruptedException e)
            {
                e.printStackTrace();
            } catch(ExecutionException e)
            {
                e.printStackTrace();
            }

            return null;
        } else
        {
            return null;
        }
    }

    @Override
    int readInt(int dummy)
    {
        try
        {
            return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aov.s(" + ')');
        }
    }

    @Override
    int getCapacity()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    FutureResult(int id)
    {
        super();
        try
        {
            // The int multiplication can overflow silently, and the wrapped result is stored as
            // computed.
            this.slot = 56771393 * id;
        } catch(RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "aov.<init>(" + ')');
        }
    }

    @Override
    int getPosition()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    @Override
    int getMark()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    @Override
    int getLimit()
    {
        return null == this.future ? 0 : (this.future.isDone() ? 100 : 0);
    }

    /**
     * Same effect as setFuture, without the wrapping catch.
     */
    void assignFuture(Future future)
    {
        this.future = future;
    }
}

/*
 * Fetches URLs on a background thread and hands the results back through UrlResource objects.
 * Callers add a resource to the pending queue with one of the enqueue methods, which notify the
 * monitor. The worker thread, started in the constructor, takes entries under the same lock, waits
 * when the queue is empty, and downloads each one outside the lock, setting cachedData and then
 * loaded. The volatile stopped flag ends each loop: shutdown or stopThread sets it, wakes a
 * waiting thread and joins the worker, and the pump methods run the same loop on whichever thread
 * calls them.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public class ResourceLoader5 implements Runnable {

    /**
     * Shared by the enqueue and consumer sides. After construction every access in this class
     * happens inside synchronized (this), because a LinkedList does not synchronize itself.
     */
    Queue pending;

    /**
     * Volatile, so a loop running on another thread sees the write from shutdown or stopThread
     * without taking the lock.
     */
    volatile boolean stopped;

    final Thread worker;

    public static byte lastFlag;

    /** The loader thread that fetches the images components show by URL. */
    static final ResourceLoader5 instance = new ResourceLoader5();

    ResourceLoader5() {
        try {
            this.pending = new LinkedList();
            this.worker = new Thread(this);
            // Priority 1 is Thread.MIN_PRIORITY, the lowest Java allows.
            this.worker.setPriority(1);
            this.worker.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.<init>(").append(')').toString());
        }
    }

    @Override
    public void run() {
        try {
            while (!this.stopped) {
                try {
                    UrlResource resource;
                    synchronized (this) {
                        // poll returns null on an empty queue instead of throwing; the thread then
                        // waits on this monitor until an enqueue or a stop notifies it.
                        resource = (UrlResource) this.pending.poll();
                        if (null == resource) {
                            try {
                                this.wait();
                            } catch (InterruptedException interrupted) {
                            }

                            // The continue goes back to the loop test, so after a wake-up the
                            // stopped flag is checked before the queue is polled again.
                            continue;
                        }
                    }

                    // The download runs outside the lock, so enqueue calls do not block while
                    // network I/O is in progress.
                    try {
                        URLConnection connection = resource.url.openConnection();
                        // Only the connect timeout is set, at 30 seconds; no read timeout is
                        // given.
                        connection.setConnectTimeout(30000);
                        int contentLength = connection.getContentLength();
                        // getContentLength returns -1 when the length is unknown. In that case
                        // nothing is read and cachedData is not assigned, but loaded is still set.
                        if (contentLength >= 0) {
                            byte[] data = new byte[contentLength];
                            DataInputStream input = new DataInputStream(connection.getInputStream());
                            input.readFully(data);
                            resource.cachedData = data;
                        }

                        // loaded is set after cachedData, and also on IOException, so a caller
                        // that sees loaded true must still check cachedData to tell whether data
                        // arrived.
                        resource.loaded = true;
                    } catch (IOException ioError) {
                        resource.loaded = true;
                    }
                } catch (Exception error) {
                    // Any other exception is reported through ErrorLogger, and the loop moves on
                    // to the next entry.
                    ErrorLogger.reportError(null, error, 220895894);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.run(").append(')').toString());
        }
    }

    /**
     * Runs the same consumer loop as run, but on the calling thread. It returns only after stopped
     * is set, and it competes with the worker for entries under the shared lock.
     */
    public void pumpQueue() {
        while (!this.stopped) {
            try {
                UrlResource resource;
                synchronized (this) {
                    resource = (UrlResource) this.pending.poll();
                    if (null == resource) {
                        try {
                            this.wait();
                        } catch (InterruptedException interrupted) {
                        }

                        continue;
                    }
                }

                try {
                    URLConnection connection = resource.url.openConnection();
                    connection.setConnectTimeout(30000);
                    int contentLength = connection.getContentLength();
                    if (contentLength >= 0) {
                        byte[] data = new byte[contentLength];
                        DataInputStream input = new DataInputStream(connection.getInputStream());
                        input.readFully(data);
                        resource.cachedData = data;
                    }

                    resource.loaded = true;
                } catch (IOException ioError) {
                    resource.loaded = true;
                }
            } catch (Exception error) {
                ErrorLogger.reportError(null, error, 1208439619);
            }
        }

    }

    /**
     * The resource is returned at once, before it is fetched, and the caller polls its loaded
     * flag. notify wakes one waiting consumer.
     */
    UrlResource enqueueLoad(URL url, int unused) {
        try {
            UrlResource resource = new UrlResource(url);
            synchronized (this) {
                this.pending.add(resource);
                this.notify();
                return resource;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.p(").append(')').toString());
        }
    }

    /**
     * stopped is set before notifying, so the thread that wakes sees it on its next loop test.
     * join then blocks until the worker's current download, if there is one, ends. An interrupt
     * during join is swallowed, and the method returns without waiting further.
     */
    void shutdown(byte unused) {
        try {
            this.stopped = true;

            try {
                synchronized (this) {
                    this.notify();
                }

                this.worker.join();
            } catch (InterruptedException interrupted) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.s(").append(')').toString());
        }

    }

    /**
     * The same loop as pumpQueue; only the code passed to ErrorLogger differs.
     */
    public void pumpQueueFast() {
        while (!this.stopped) {
            try {
                UrlResource resource;
                synchronized (this) {
                    resource = (UrlResource) this.pending.poll();
                    if (null == resource) {
                        try {
                            this.wait();
                        } catch (InterruptedException interrupted) {
                        }

                        continue;
                    }
                }

                try {
                    URLConnection connection = resource.url.openConnection();
                    connection.setConnectTimeout(30000);
                    int contentLength = connection.getContentLength();
                    if (contentLength >= 0) {
                        byte[] data = new byte[contentLength];
                        DataInputStream input = new DataInputStream(connection.getInputStream());
                        input.readFully(data);
                        resource.cachedData = data;
                    }

                    resource.loaded = true;
                } catch (IOException ioError) {
                    resource.loaded = true;
                }
            } catch (Exception error) {
                ErrorLogger.reportError(null, error, -1373662051);
            }
        }

    }

    /**
     * The same enqueue step as enqueueLoad, without the error wrapping.
     */
    UrlResource enqueueUrl(URL url) {
        UrlResource resource = new UrlResource(url);
        synchronized (this) {
            this.pending.add(resource);
            this.notify();
            return resource;
        }
    }

    /**
     * The same enqueue step as enqueueUrl.
     */
    UrlResource enqueueAlt(URL url) {
        UrlResource resource = new UrlResource(url);
        synchronized (this) {
            this.pending.add(resource);
            this.notify();
            return resource;
        }
    }

    /**
     * The same loop as pumpQueue; only the ErrorLogger code differs.
     */
    public void pumpQueueSlow() {
        while (!this.stopped) {
            try {
                UrlResource resource;
                synchronized (this) {
                    resource = (UrlResource) this.pending.poll();
                    if (null == resource) {
                        try {
                            this.wait();
                        } catch (InterruptedException interrupted) {
                        }

                        continue;
                    }
                }

                try {
                    URLConnection connection = resource.url.openConnection();
                    connection.setConnectTimeout(30000);
                    int contentLength = connection.getContentLength();
                    if (contentLength >= 0) {
                        byte[] data = new byte[contentLength];
                        DataInputStream input = new DataInputStream(connection.getInputStream());
                        input.readFully(data);
                        resource.cachedData = data;
                    }

                    resource.loaded = true;
                } catch (IOException ioError) {
                    resource.loaded = true;
                }
            } catch (Exception error) {
                ErrorLogger.reportError(null, error, -626369471);
            }
        }

    }

    /**
     * The same stop sequence as shutdown, without the error wrapping. It must not be called from
     * the worker thread, because join on the current thread does not return.
     */
    void stopThread() {
        this.stopped = true;

        try {
            synchronized (this) {
                this.notify();
            }

            this.worker.join();
        } catch (InterruptedException interrupted) {
        }

    }

    /**
     * Returns PackedBlob.instanceCount multiplied by a constant; the argument is not used.
     */
    public static int getCachedValue(int unused) {
        try {
            return PackedBlob.instanceCount * 2123868063;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.l(").append(')').toString());
        }
    }

    /**
     * Reads a string from state.values at the slot computed from the lowered cursor. The result of
     * Decoder.popArguments becomes the frame's mouseLeaveHook, and hasCachedEn is then set.
     */
    static final void applyNameArgument(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
        try {
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            if (ArgParser.popIntArray(text, state, 1716622020) != null) {
                // This runs only when ArgParser.popIntArray returns non-null for the string. An
                // empty string here makes substring throw, and the catch wraps that exception.
                text = text.substring(0, text.length() - 1);
            }
            frame.mouseLeaveHook = Decoder.popArguments(text, state, 125012833);
            frame.hasCachedEn = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.mm(").append(')').toString());
        }
    }

    /**
     * Both branches advance the cursor by the same step, so exactly one slot is filled: an empty
     * string when getOverlay returns null, otherwise the entry's label.
     */
    static final void pushOptionalText(ScriptState state, int unused) {
        try {
            CacheEntryInfo entry = state.handler.getOverlay((byte) 87);
            if (entry == null) {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            } else {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = entry.getLabel((byte) 76);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.aud(").append(')').toString());
        }
    }

    /**
     * Clears Settings2.enabled before calling SceneHelper.resetRenderFlags.
     */
    static void resetState(byte unused) {
        try {
            Settings2.enabled = false;
            SceneHelper.resetRenderFlags(-553722304);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("z.q(").append(')').toString());
        }
    }
}

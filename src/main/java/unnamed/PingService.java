/*
 * Bridges the native ICMP service to IntCallback listeners. A start method checks native
 * availability, creates the single static instance and runs a TaskRunner on a daemon thread. stop
 * quits the native service and clears the instance. Each native callback loops over the shared
 * listener list. Status codes become a boolean through setFlag, and three-int reports go out
 * through drawRegion. Listeners can be added only while an instance exists.
 */
package unnamed;

import jaclib.ping.IcmpService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IcmpService implementation exposing ping callbacks.
 */
public class PingService extends IcmpService {
    /**
     * Start the service if native support is available.
     *
     * @return true if started, false if unsupported.
     * @throws IllegalStateException if the service is already started.
     */
    public static boolean startIfAvailable() {
        // Any Throwable from the availability check counts as unsupported and returns false
        // instead of propagating.
        try {
            if(!available()) return false;
        } catch (Throwable t) {
            return false;
        }
        // Only one instance may exist, so a second start without a stop in between throws.
        if(null != instance) throw new IllegalStateException("");
        instance = new PingService();
        Thread t = new Thread(new TaskRunner());
        // A daemon thread does not keep the JVM running at exit.
        t.setDaemon(true);
        t.start();
        return true;
    }

    /**
     * A CopyOnWriteArrayList shared by all add methods and by every callback.
     */
    final List listeners;

    @Override
    protected void notify(int v) {
        try {
            for(IntCallback l : (List<IntCallback>)listeners) {
                l.setFlag(v == 0, -59962239);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ahi.notify(").append(')').toString());
        }
    }

    /**
     * Volatile so that the reference written by the start methods and by stop is seen by other
     * threads.
     */
    static volatile PingService instance;
    /**
     * Stop the service if started.
     */
    public static void stop() {
        if(null == instance) return;
        try {
            // Any failure from quit is ignored, so the instance is still cleared afterwards.
            instance.quit();
        } catch (Throwable t) {
            //no-op
        }
        instance = null;
    }

    /**
     * Add a ping status listener.
     */
    public static void addListener(IntCallback l) {
        // Throws when no instance has been started, so a start must come before any add. All three
        // add methods behave the same way.
        if(null == instance) throw new IllegalStateException("");
        instance.listeners.add(l);
    }

    /**
     * Add a ping status listener.
     */
    public static void addPingListener(IntCallback l) {
        if(null == instance) throw new IllegalStateException("");
        instance.listeners.add(l);
    }
    /**
     * Add a ping status listener.
     */
    public static void addStatusListener(IntCallback l) {
        if(null == instance) throw new IllegalStateException("");
        instance.listeners.add(l);
    }

    /**
     * Forwards the three values to every listener.
     */
    @Override
    protected void f(int count, int sum, int sqr) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.drawRegion(count, sum, sqr, 1526441454);
        }
    }

    /**
     * Same steps as startIfAvailable, including the single-instance check.
     */
    public static boolean startIfSupported() {
        try {
            if(!available()) return false;
        } catch (Throwable t) {
            return false;
        }
        if(null != instance) throw new IllegalStateException("");
        instance = new PingService();
        Thread t = new Thread(new TaskRunner());
        t.setDaemon(true);
        t.start();
        return true;
    }

    PingService() {
        super();
        try {
            // A CopyOnWriteArrayList lets a listener be added while a callback is iterating
            // without ConcurrentModificationException. Each loop sees a snapshot of the list.
            listeners = new CopyOnWriteArrayList();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ahi.<init>(").append(')').toString());
        }
    }

    @Override
    protected void c(int sent, int received, int rate) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.drawRegion(sent, received, rate, -705479558);
        }
    }

    /**
     * Notify listeners whether the status is 0.
     */
    @Override
    protected void s(int status) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.setFlag(status == 0, 2137956702);
        }
    }

    @Override
    protected void i(int count, int sum, int sqr) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.drawRegion(count, sum, sqr, 1973243190);
        }
    }

    @Override
    protected void q(int count, int sum, int sqr) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.drawRegion(count, sum, sqr, -1891610000);
        }
    }

    /**
     * Forwards the three values to every listener.
     */
    @Override
    protected void notify(int q1, int q2, int q3) {
        try {
            for(IntCallback l : (List<IntCallback>)listeners) {
                l.drawRegion(q1, q2, q3, 56878189);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ahi.notify(").append(')').toString());
        }
    }

    /**
     * Notify listeners whether the status is 0.
     */
    @Override
    protected void p(int status) {
        for(IntCallback l : (List<IntCallback>)listeners) {
            l.setFlag(status == 0, 1352225013);
        }
    }

    /**
     * Fetches a SoundEffect through obtainNode with the fixed first argument 11 and the given id,
     * then marks it active. vol is stored in count and loop in index, each scaled by a constant
     * multiplier.
     */
    static void configureSlot(int id, int vol, int loop, byte unused) {
        try {
            SoundEffect effect = SoundEffect.obtainNode(11, id);
            effect.markActive(-1339918495);
            effect.count = vol * -1460873347;
            effect.index = loop * -1212269569;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ahi.ah(").append(')').toString());
        }
    }
}

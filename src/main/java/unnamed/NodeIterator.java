/*
 * Walks the heap array of an IndexedPriorityQueue position by position and returns each node's
 * payload, failing fast if the queue's modCount changes after the iterator was built. The
 * constructor captures the queue and a snapshot of its modCount. next and nextUnchecked compare
 * that snapshot on every call, then read heap at the current position and step it. hasNext,
 * hasMoreElements and hasNextElement share one bound test against the queue's size. Static helpers
 * in the class pop or push values on a ScriptState's int stack, or feed startup commands to the
 * debug console.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iteration order is that of the queue's heap array, slot by slot, not an order derived from
 * priorities.
 */
public class NodeIterator implements Iterator {
    int index;
    IndexedPriorityQueue list;
    /**
     * Snapshot of the queue's modCount taken in the constructor; next compares it with the live
     * value on every call.
     */
    int expectedModCount;

    public void unsupportedSet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasNext() {
        try {
            return this.index * -1077591693 < this.list.size * 1275693591;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.hasNext(" + ')');
        }
    }

    @Override
    public Object next() {
        try {
            // The modification check runs before the bound test, so a changed queue reports
            // ConcurrentModificationException even when no elements remain.
            if (1716220867 * this.expectedModCount != this.list.modCount * 599665325) {
                throw new ConcurrentModificationException();
            } else if (this.index * -1077591693 < 1275693591 * this.list.size) {
                Object element = this.list.heap[-1077591693 * this.index].payload;
                // The position is stepped only after the payload is read, so the returned element
                // is the one at the position just tested.
                this.index -= 483275845;
                return element;
            } else {
                throw new NoSuchElementException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.next(" + ')');
        }
    }

    @Override
    public void remove() {
        try {
            // remove always throws, and that exception goes through the same ErrorWrapper.wrap
            // path as every other failure in this class.
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.remove(" + ')');
        }
    }

    NodeIterator(IndexedPriorityQueue queue) {
        try {
            this.index = 0;
            // Modifications made to the queue after this snapshot make next and nextUnchecked
            // throw ConcurrentModificationException.
            this.expectedModCount = 1064120527 * queue.modCount;
            this.list = queue;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.<init>(" + ')');
        }
    }

    public void unsupportedAdd() {
        throw new UnsupportedOperationException();
    }

    /**
     * Same checks and stepping as next, but without the catch, so exceptions reach the caller
     * exactly as thrown.
     */
    public Object nextUnchecked() {
        if (1716220867 * this.expectedModCount != this.list.modCount * 599665325) {
            throw new ConcurrentModificationException();
        } else if (this.index * -1077591693 < 1275693591 * this.list.size) {
            Object element = this.list.heap[-1077591693 * this.index].payload;
            this.index -= 483275845;
            return element;
        } else {
            throw new NoSuchElementException();
        }
    }

    public boolean hasMoreElements() {
        return this.index * -1077591693 < this.list.size * 1275693591;
    }

    public boolean hasNextElement() {
        return this.index * -1077591693 < this.list.size * 1275693591;
    }

    /**
     * With two or more commands, runs each in order through the debug console until one starts
     * with "pause". That one stores the whole array and the index after it, sets a resume time,
     * and breaks so the rest can run later. With one command it only appends text. An empty array
     * reaches commands[0] and fails with an index exception, which is wrapped.
     */
    static void processStartupArgs(String[] commands, int dummy) {
        try {
            if (commands.length > 1) {
                for (int i = 0; i < commands.length; i++) {
                    if (commands[i].startsWith("pause")) {
                        int pauseSeconds = 5;

                        try {
                            // substring(6) skips "pause" plus one separator, so "pause 10" gives
                            // 10; a bare "pause" or non-numeric text throws here and the default
                            // of 5 stays.
                            pauseSeconds = Integer.parseInt(commands[i].substring(6));
                        } catch (Exception ignored) {
                        }

                        DebugConsole.print("Pausing for " + pauseSeconds + " seconds...", 1198558419);
                        SpriteSize.labels = commands;
                        DebugConsole.commandIndex = -1220512405 * (i + 1);
                        // Resume time is the current monotonic clock plus the pause in
                        // milliseconds, e.g. 10 seconds adds 10000.
                        DebugConsole.pauseUntil = (Clock.monotonicTime((byte) -67) + pauseSeconds * 1000) * -4050822245268403311L;
                        break;
                    }

                    DebugConsole.input = commands[i];
                    ModelHelper.runCommand(false, -765277360);
                }
            } else {
                // A single command is not executed; it is appended to the console input and the
                // caret moves by its length.
                DebugConsole.input = DebugConsole.input + commands[0];
                DebugConsole.caretPosition += commands[0].length() * -441428417;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.u(" + ')');
        }
    }

    static final void invokeGroupAction(ScriptState script, int dummy) {
        try {
            // Pops one int as a widget id; the full id goes to findEntity, while its upper 16 bits
            // pick the sectors entry, e.g. id 0x00050003 uses sectors[5].
            int widgetId = script.indices[(script.size -= -1045117277) * 1560878347];
            SessionState.setTextValueB(ModeCode.findEntity(widgetId, (byte) 102),
                    ScriptOpHandler.sectors[widgetId >> 16], script, -909820778);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.oq(" + ')');
        }
    }

    static final void pushClientPositions(ScriptState script, int dummy) {
        try {
            // Pushes objectTick then defaultPriority, so defaultPriority ends up on top of the
            // stack.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.objectTick * 1762117831;
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.defaultPriority * -1504253005;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.apk(" + ')');
        }
    }

    static final void setSlotIndex(ComponentFrame component, FrameContext context, ScriptState script, byte dummy) {
        try {
            // Pops one int into tintBz, then marks the component for redraw so the new value is
            // drawn.
            component.tintBz = script.indices[(script.size -= -1045117277) * 1560878347] * 254575959;
            FrameUpdater.markRedraw(component, (byte) -37);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.di(" + ')');
        }
    }

    public static ParamSet getSharedInstance(byte dummy) {
        try {
            // Returns the shared Channel.pool reference itself; every caller gets the same object.
            return Channel.pool;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "kz.at(" + ')');
        }
    }
}

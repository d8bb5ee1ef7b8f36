/*
 * Holds an EventRelay built from an actor, and groups static script handlers with a helper that
 * posts an action event. The script handlers choose the secondary or primary frame queue by the
 * state's dirty flag, or read an index from the int stack. Each one writes its result into the int
 * stack at the adjusted position. Every method rethrows runtime exceptions through ErrorWrapper
 * with a short tag.
 */
package unnamed;

import java.awt.event.ActionEvent;

public class ModelLoader {
    public int ticks;
    public final BaseOverlay stream;
    public int index;
    public int state = -1317995667;
    public int flags;

    ModelLoader(Actor actor) {
        try {
            // The relay is built from the actor with false as its flag, and the final field is
            // assigned only here.
            this.stream = new EventRelay(actor, false);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.<init>(" + ')');
        }
    }

    static final void pushItemCount(ScriptState state, int guard) {
        try {
            // The dirty flag decides which of the two frame queues holds the component that is
            // read.
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            ComponentFrame component = region.current;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = component.animationBn * -41455959;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.pg(" + ')');
        }
    }

    static final void pushIsConnected(ScriptState state, int guard) {
        try {
            // Reads the header slot index from the int stack before the second counter adjustment
            // writes the result.
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            int status = client.headerSlots[index].getLayerIndex(2078484909);
            // Only status 2 maps to 1; every other status gives 0.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = status == 2 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.aaa(" + ')');
        }
    }

    public static DefinitionKey[] getModes(int ignore) {
        try {
            // Builds a new three-element array on each call, always in the order ZERO, HALF, FULL.
            return new DefinitionKey[]{DefinitionKey.ZERO, DefinitionKey.HALF, DefinitionKey.FULL};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.p(" + ')');
        }
    }

    static final void fireTrigger(ScriptState state, int guard) {
        try {
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            CacheStore.setBoolFlag(region.current, region.nodeList, state, 484877377);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.ft(" + ')');
        }
    }

    static void postActionEvent(Object source, int guard) {
        try {
            // With no shared event queue there is nowhere to post, so nothing happens.
            if (null == AudioStream.eventQueue) {
                return;
            } else {
                // wait briefly for the queue to drain before posting
                for (int count = 0; count < 50; count++) {
                    // A null peek means the queue is empty, so the wait ends early. Otherwise it
                    // gives up after 50 one-tick sleeps and posts anyway.
                    if (AudioStream.eventQueue.peekEvent() == null) {
                        break;
                    }

                    ThreadUtil.sleepTicks(1L);
                }

                try {
                    if (null != source) {
                        // Id 1001 is ActionEvent.ACTION_PERFORMED. Any exception from posting is
                        // swallowed by the empty catch below.
                        AudioStream.eventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
                    }
                } catch (Exception e) {
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pu.e(" + ')');
        }
    }
}

/*
 * Measures renderer throughput and holds several script stack ops. benchmarkRender builds a
 * renderer on a fresh canvas and times only the triangle loop with Clock.monotonicTime. It then
 * fills the area and disposes the renderer before returning the elapsed time narrowed to int. The
 * exec ops push, compare or forward values on the ScriptState integer stack.
 */
package unnamed;

import java.awt.Canvas;

public class RenderBenchmark {
    static int pendingCount;
    public static Interface displayHost;

    static void reset() {
    }

    // Times 10000 triangle draws on an offscreen 100x100 canvas.
    public static int benchmarkRender() {
        Canvas canvas = new Canvas();
        canvas.setSize(100, 100);
        Actor2 renderer = SceneOps2.createRenderer(0, canvas,
                null, null,
                null, 0, -1386824018);
        long start = Clock.monotonicTime((byte) -35);

        for (int i = 0; i < 10000; ++i) {
            renderer.renderTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536,
                    -65536, -65536, 1);
        }

        // The end time is taken before the fill and dispose, so neither counts. The long
        // difference is cast to int, which would wrap for a very long run.
        int elapsed = (int) (Clock.monotonicTime((byte) -17) - start);
        renderer.fillRect(0, 0, 100, 100, -16777216, 1970161300);
        renderer.dispose(994592468);
        return elapsed;
    }

    RenderBenchmark() throws Throwable {
        try {
            // Always throws an Error, which the RuntimeException handler does not catch, so no
            // instance is ever built.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.<init>(" + ')');
        }
    }

    static final void execProcessWidget(ScriptState state, byte guard) {
        try {
            // When dirty is set the secondary queue is used, otherwise the primary one.
            ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            ItemIterator.setRenderPriorityFromStack(region.current, region.nodeList, state,
                    (byte) -20);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.cu(" + ')');
        }
    }

    static final void execPushScriptValue(ScriptState state, int guard) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347
                    - 1] = client.weight * 1657984689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.vq(" + ')');
        }
    }

    static final void execCompareJump(ScriptState state, int guard) {
        try {
            state.size -= -2090234554;
            // Compares two adjacent slots from the new base. Only a strictly smaller first value
            // advances seed, by the sortKeys entry at the current seed scaled by a constant, so
            // equal values fall through.
            if (state.indices[1560878347
                    * state.size] < state.indices[1 + 1560878347 * state.size]) {
                state.seed += state.sortKeys[1311857793
                        * state.seed] * -283450495;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.ag(" + ')');
        }
    }

    static final void execGetWorldScaling(ScriptState state, byte guard) {
        try {
            // Pushes worldScaling's scaled value into the slot below the new size index.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.worldScaling.getScaled((byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.apj(" + ')');
        }
    }

    static boolean isReady(byte guard) {
        try {
            return Settings2.ready;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "e.c(" + ')');
        }
    }
}

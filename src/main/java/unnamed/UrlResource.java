/*
 * Pairs a fixed URL with a loaded flag and a byte array. Both are volatile, so each accessor reads
 * the latest value any thread has written. Every byte accessor returns the same array reference
 * and every status accessor returns the same flag. The static helpers work on script state and
 * component frames. One sets a component flag from the script's values, one adds a child frame to
 * a parent's child arrays and points a script frame at it, and one applies setBoolField to the
 * frame chosen by the state's dirty flag.
 */
package unnamed;

import java.net.URL;

public class UrlResource
{

    final URL url;

    volatile boolean loaded;

    volatile byte[] cachedData;

    byte[] peekBytes()
    {
        // The stored array itself is returned, so changes made through it are seen by every other
        // reader.
        return this.cachedData;
    }

    boolean isDone(int unused)
    {
        try {
            return this.loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.p(" + ')');
        }
    }

    byte[] getCachedData(byte unused)
    {
        try {
            return this.cachedData;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.s(" + ')');
        }
    }

    byte[] getData()
    {
        return this.cachedData;
    }

    boolean isFinished()
    {
        return this.loaded;
    }

    byte[] getBuffer()
    {
        return this.cachedData;
    }

    byte[] getPayload()
    {
        return this.cachedData;
    }

    UrlResource(URL url)
    {
        try {
            this.url = url;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.<init>(" + ')');
        }
    }

    boolean isPending()
    {
        return this.loaded;
    }

    static final void applyBooleanOp(ComponentFrame onLoadCallback, FrameContext context, ScriptState scriptState, int unused)
    {
        try {
            // size is adjusted by the step opposite to pushStaticValue's, and the value at the
            // adjusted, scaled size is read; only exactly 1 sets flagGv, and any other value
            // clears it.
            onLoadCallback.flagGv = 1 == scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
            FrameUpdater.markRedraw(onLoadCallback, (byte) -110);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.fe(" + ')');
        }
    }

    static void addChildFrame(FrameContext context, int parentIndex, int componentType, int index, boolean hasLoadCallback, ScriptState scriptState, int unused)
    {
        try {
            // Type 0 is rejected before any array is touched.
            if (componentType == 0) {
                throw new RuntimeException();
            }

            ComponentFrame parent = context.entries[parentIndex];
            // Created with exactly index + 1 slots, so a first child at index 2 gives length 3.
            if (parent.childLocs == null) {
                // When childLocs is first created, childLocsGa shares the same array.
                parent.childLocs = new ComponentFrame[1 + index];
                parent.childLocsGa = parent.childLocs;
            }

            if (parent.childLocs.length <= index) {
                ComponentFrame[] grownChildren;
                // While the two fields alias one array, growth copies once and keeps them aliased;
                // once they differ, each is copied into its own new array so they stay separate.
                if (parent.childLocs == parent.childLocsGa) {
                    grownChildren = new ComponentFrame[index + 1];

                    for (int i = 0; i < parent.childLocs.length; i++) {
                        grownChildren[i] = parent.childLocs[i];
                    }

                    parent.childLocsGa = grownChildren;
                    parent.childLocs = grownChildren;
                } else {
                    grownChildren = new ComponentFrame[1 + index];
                    ComponentFrame[] grownOriginals = new ComponentFrame[1 + index];

                    for (int i = 0; i < parent.childLocs.length; i++) {
                        grownChildren[i] = parent.childLocs[i];
                        grownOriginals[i] = parent.childLocsGa[i];
                    }

                    parent.childLocs = grownChildren;
                    parent.childLocsGa = grownOriginals;
                }
            }

            // Children must be added without gaps, so slot index - 1 has to be filled. Example: a
            // length-2 array with index 3 grows to 4, slot 2 is still null, and the exception
            // message is 2.
            if (index > 0 && parent.childLocs[index - 1] == null) {
                throw new RuntimeException("" + (index - 1));
            }

            // Any existing child at index is overwritten without a check.
            ComponentFrame child = new ComponentFrame();
            child.componentType = 1478112855 * componentType;
            child.cacheKeyAl = parent.cacheKeyAl;
            // blockingMask is derived from the copied cacheKeyAl, so it must be set after that
            // field.
            child.blockingMask = child.cacheKeyAl * 509839139;
            child.cacheKeyAs = index * 1107829423;
            parent.childLocs[index] = child;
            // When the arrays are distinct, the child is also recorded in childLocsGa so the
            // two stay in step.
            if (parent.childLocsGa != parent.childLocs) {
                parent.childLocsGa[index] = child;
            }

            ScriptFrame frame;
            // The chosen script frame records the context and the new child as its current frame;
            // executeChildScript picks its frame by scriptState.dirty, not by this flag.
            if (hasLoadCallback) {
                frame = scriptState.secondaryQueue;
            } else {
                frame = scriptState.primaryQueue;
            }

            frame.nodeList = context;
            frame.current = child;
            FrameUpdater.markRedraw(parent, (byte) -121);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.l(" + ')');
        }
    }

    static final void executeChildScript(ScriptState scriptState, int unused)
    {
        try {
            // When dirty is set the secondary queue's frame is used, otherwise the primary's; its
            // current frame and node list are passed to setBoolField.
            ScriptFrame frame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
            ScriptOps4.setBoolField(frame.current, frame.nodeList, scriptState, -1507943004);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "al.ca(" + ')');
        }
    }
}

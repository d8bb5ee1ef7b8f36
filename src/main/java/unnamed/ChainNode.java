/*
 * Links an integer key to an object definition and carries link fields for a chain, plus two
 * static script helpers. The key and hash are stored scaled. The getters read the key back through
 * the matching factor and ask Scroller for the definition, while createChild and createNext build
 * a node from that read-back key and a new hash. The link fields right, index, left, next and
 * parent are public and are not set in this class.
 */
package unnamed;

public class ChainNode {

    public final int hash;
    public final int key;
    public int right;
    public int index;
    public int left;
    public ChainNode next;
    public RenderContext3 parent;

    ChainNode(int key, int hash) {
        try {
            this.key = key * 1937201739;
            this.hash = hash * 475220533;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cx.<init>(").append(')').toString());
        }
    }

    ChainNode createChild(int hash) {
        // createChild and createNext build the node the same way and differ only in exception
        // wrapping.
        return new ChainNode(this.key * -1122295965, hash);
    }

    public ObjectDefinition getNode() {
        // getNode, getFirst, getLast and getNodeByKey all make the same lookup, so they return the
        // same definition.
        return Scroller.getDefinition(this.key * -1122295965, (byte) 120);
    }

    public ObjectDefinition getFirst() {
        return Scroller.getDefinition(this.key * -1122295965, (byte) 3);
    }

    public ObjectDefinition getLast() {
        return Scroller.getDefinition(this.key * -1122295965, (byte) 86);
    }

    ChainNode createNext(int hash, int dummy) {
        try {
            return new ChainNode(this.key * -1122295965, hash);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cx.s(").append(')').toString());
        }
    }

    public ObjectDefinition getNodeByKey(int dummy) {
        try {
            return Scroller.getDefinition(this.key * -1122295965, (byte) 116);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cx.p(").append(')').toString());
        }
    }

    /**
     * Always pops one index. frame.sourceName is replaced only while listState reads 2 and the index is
     * below listSize; otherwise the frame is left unchanged.
     */
    static final void pushGameObjectHeight(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
        try {
            int objId = state.indices[(state.size -= -1045117277) * 1560878347];
            // A negative objId passes the bound check, so the array read throws and the exception
            // is wrapped below.
            if (2 == client.listState * 305130441 && objId < -1794345753 * client.friendCount) {
                frame.sourceName = client.friends[objId].worldName;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cx.ir(").append(')').toString());
        }

    }

    public static void openInterface(int window, int dummy) {
        try {
            // Obtains the node for code 21 with the window and recycles it at once.
            SoundEffect.obtainNode(21, window).recycle((byte) 46);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cx.d(").append(')').toString());
        }
    }

}

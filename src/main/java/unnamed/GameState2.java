/*
 * Keeps a list of PooledNode entries in descending shape priority, with ties placed ahead of
 * existing equals. The four insert methods share one body: skip nodes whose shape has no active
 * slot, claim the node, optionally drop entries with the same shape, then splice it in. The clear
 * methods empty the list, releasing each entry to the pool. The static helpers pop operands from a
 * ScriptState and act on definitions, components or widgets.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class GameState2 {

    int index;
    boolean dedupe;
    public List entries;
    int cursor;
    static int lastId;
    /**
     * How many recycled events InputEvent.pool holds; stored times -2130452295 per step and read
     * through -1006492279.
     */
    static int eventPoolCount;
    /**
     * How many events InputEvent.pool may hold (its array length); stored times 1988408853 and
     * read through -211130051.
     */
    static int eventPoolCapacity;

    /**
     * b is ignored; the body matches insertOrdered, except that failures are wrapped with a tag.
     */
    void insertSorted(PooledNode node, byte b) {
        try {
            BaseWalker shape = node.shape;
            boolean isInvalid = true;
            // A shape with no slots, or with no active slot, leaves the node out: it is neither
            // added nor given an origin.
            FaceBounds[] subs = node.shape.slots;
            for (int k = 0; k < subs.length; k++) {
                if (subs[k].active) {
                    isInvalid = false;
                    break;
                }
    	    }
            if (isInvalid) {
                return;
            }
            node.origin = this;
            // With dedupe set, any entry whose shape is the same object (== comparison) is removed
            // and released before the new node goes in.
            if (dedupe) {
                Iterator iter = this.entries.iterator();
                while (iter.hasNext()) {
                    PooledNode entry = (PooledNode) iter.next();
                    if (shape == entry.shape) {
                        iter.remove();
                        ModeSwitch.releaseToPool(entry, 575560016);
                    }
                }
            }
            // keep entries ordered by descending priority
            for (ListIterator li = this.entries.listIterator(); li.hasNext(); ) {
                PooledNode entry = (PooledNode) li.next();
                // Priorities are read through -45416101. With entries 9, 5, 5, 2 and a new node of
                // priority 5, the first match is the first 5, giving 9, 5(new), 5, 5, 2.
                if ((shape.priority * -45416101) >= (((BaseWalker) entry.shape).priority * -45416101)) {
                    // next() has already stepped past the matching entry, so stepping back makes
                    // add() place the node before it.
                    li.previous();
                    li.add(node);
                    return;
                }
            }
            // Reached when the list is empty or every entry has a higher priority.
            this.entries.add(node);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.s(" + ')');
        }
    }

    /**
     * Each entry is unlinked through the iterator before releaseToPool gets it, so the list never
     * holds a released node; b is ignored.
     */
    public void clearAndRelease(int b) {
        try {
            Iterator iter = this.entries.iterator();
            while (iter.hasNext()) {
                PooledNode entry = (PooledNode) iter.next();
                iter.remove();
                ModeSwitch.releaseToPool(entry, 1075021574);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.p(" + ')');
        }
    }

    /**
     * Same as clearAndRelease, without the error wrapping.
     */
    public void clear() {
        Iterator iter = this.entries.iterator();
        while (iter.hasNext()) {
            PooledNode entry = (PooledNode) iter.next();
            iter.remove();
            ModeSwitch.releaseToPool(entry, -268268314);
        }
    }

    /**
     * Same as clear.
     */
    public void drain() {
        Iterator iter = this.entries.iterator();
        while (iter.hasNext()) {
            PooledNode entry = (PooledNode) iter.next();
            iter.remove();
            ModeSwitch.releaseToPool(entry, -799185190);
        }
    }

    /**
     * entries is a LinkedList, so the ListIterator insertions cost nothing extra once the position
     * is found.
     */
    GameState2(boolean dedupe) {
        try {
            this.entries = new LinkedList();
            this.dedupe = false;
            this.index = 0;
            this.cursor = 0;
            this.dedupe = dedupe;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.<init>(" + ')');
        }
    }

    /**
     * Unwrapped copy of the insertSorted logic.
     */
    void insertOrdered(PooledNode node) {
        BaseWalker shape = node.shape;
        boolean isInvalid = true;
        FaceBounds[] subs = node.shape.slots;
        for (int k = 0; k < subs.length; k++) {
            if (subs[k].active) {
                isInvalid = false;
                break;
            }
        }
        if (isInvalid) {
            return;
        }
        node.origin = this;
        if (dedupe) {
            Iterator iter = this.entries.iterator();
            while (iter.hasNext()) {
                PooledNode entry = (PooledNode) iter.next();
                if (shape == entry.shape) {
                    iter.remove();
                    ModeSwitch.releaseToPool(entry, 1223347018);
                }
            }
        }
        for (ListIterator li = this.entries.listIterator(); li.hasNext(); ) {
            PooledNode entry = (PooledNode) li.next();
            if (shape.priority * -45416101 >= ((BaseWalker) entry.shape).priority * -45416101) {
                li.previous();
                li.add(node);
                return;
            }
        }
        this.entries.add(node);
    }

    /**
     * Unwrapped copy of the insertSorted logic.
     */
    void insertByPriority(PooledNode node) {
        BaseWalker shape = node.shape;
        boolean isInvalid = true;
        FaceBounds[] subs = node.shape.slots;
        for (int k = 0; k < subs.length; k++) {
            if (subs[k].active) {
                isInvalid = false;
                break;
            }
        }
        if (isInvalid) {
            return;
        }
        node.origin = this;
        if (dedupe) {
            Iterator iter = this.entries.iterator();
            while (iter.hasNext()) {
                PooledNode entry = (PooledNode) iter.next();
                if (shape == entry.shape) {
                    iter.remove();
                    ModeSwitch.releaseToPool(entry, 1222783917);
                }
            }
        }
        for (ListIterator li = this.entries.listIterator(); li.hasNext(); ) {
            PooledNode entry = (PooledNode) li.next();
            if (shape.priority * -45416101 >= ((BaseWalker) entry.shape).priority * -45416101) {
                li.previous();
                li.add(node);
                return;
            }
        }
        this.entries.add(node);
    }

    /**
     * Unwrapped copy of the insertSorted logic.
     */
    void insertNode(PooledNode node) {
        BaseWalker shape = node.shape;
        boolean isInvalid = true;
        FaceBounds[] subs = node.shape.slots;
        for (int k = 0; k < subs.length; k++) {
            if (subs[k].active) {
                isInvalid = false;
                break;
            }
        }
        if (isInvalid) {
            return;
        }
        node.origin = this;
        if (dedupe) {
            Iterator iter = this.entries.iterator();
            while (iter.hasNext()) {
                PooledNode entry = (PooledNode) iter.next();
                if (shape == entry.shape) {
                    iter.remove();
                    ModeSwitch.releaseToPool(entry, 1556530689);
                }
            }
        }
        for (ListIterator li = this.entries.listIterator(); li.hasNext(); ) {
            PooledNode entry = (PooledNode) li.next();
            if (shape.priority * -45416101 >= ((BaseWalker) entry.shape).priority * -45416101) {
                li.previous();
                li.add(node);
                return;
            }
        }
        this.entries.add(node);
    }

    /**
     * dummy is ignored; the only action is resetting SoundDefinition.definitionCache.
     */
    public static void releaseStatics(int dummy) {
        try {
            SoundDefinition.definitionCache.reset(176976287);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.c(" + ')');
        }
    }

    static void popIndexedValue(ScriptState state, int idx) {
        try {
            // The slot below the top holds the definition id and the top holds the row. The
            // result, column 0 of that row, overwrites the id slot. An out-of-range row throws,
            // and the exception is wrapped.
            state.indices[state.size * 1560878347 - 2] = Catalog.definitions
                    .get(state.indices[1560878347 * state.size - 2], 1964367369).table[state.indices[state.size * 1560878347 - 1]][0];
            // size is adjusted only after the write, so both operand slots are addressed from the
            // same size.
            state.size -= -1045117277;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.b(" + ')');
        }
    }

    static final void applyScriptFlag(ComponentFrame comp, FrameContext context, ScriptState state, int dummy) {
        try {
            state.size -= -1045117277;
            // Only a value of exactly 1 sets flagGo; 0, 2 or -1 clear it.
            comp.flagGo = state.indices[state.size * 1560878347] == 1;
            FrameUpdater.markRedraw(comp, (byte) -108);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.eo(" + ')');
        }
    }

    static final void invokeLookup(ScriptState state, int dummy) {
        try {
            state.size -= -1045117277;
            int id = state.indices[state.size * 1560878347];
            // The upper 16 bits of id select the sector: an id of 0x00030005 uses sectors[3]. A
            // negative id yields a negative index and throws.
            ScriptOps6.setWidgetTextFromStack(ModeCode.findEntity(id, (byte) 2), ScriptOpHandler.sectors[id >> 16], state, 1118098102);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.nd(" + ')');
        }
    }

    static final void openWidget(ActionBase action, int depth, int x, int y, int w, int h, int cycle, int offsetX, int offsetY, int rootIndex, int dummy) {
        try {
            // Nothing is drawn unless loadModel succeeds for depth.
            if (!DefinitionLoader.loadModel(depth, null, -83274973)) {
                return;
            }
            // A null action is walked at once; an action that is not loaded yet goes to updatePlayers
            // instead.
            if (null == action || action.accepts(2030356829)) {
                // depth also indexes sectors, so it must lie within that array. The draw gets this
                // context's active entries, a parent of -1, and the remaining geometry arguments
                // unchanged.
                FrameContext context = ScriptOpHandler.sectors[depth];
                client.drawFrame(context, context.getActiveEntries((short) 309), -1, x, y, w, h, cycle, offsetX, offsetY, rootIndex);
            } else {
                CacheConfig.updatePlayers(action, true, false, -1311033776);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.lr(" + ')');
        }
    }

    static final void dispatchQuery(ScriptState state, byte b) throws FrameReadException {
        try {
            // size moves by a larger step than single pops, and the three slots from the new size
            // onward are read as the vector components.
            state.size -= 114498188;
            Vector3 pos = Vector3.of(state.indices[1560878347 * state.size], state.indices[1 + state.size * 1560878347], state.indices[2 + 1560878347 * state.size]);
            UiRoot.sharedPool.setEyeMaxLimit(pos, (byte) 63);
            // pos is released only after setEyeMaxLimit returns. If that call throws, the release
            // is skipped. Only RuntimeException is wrapped, so a FrameReadException passes out
            // unchanged.
            pos.release();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qb.aky(" + ')');
        }
    }
}

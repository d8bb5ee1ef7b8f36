/*
 * Keeps a map from int keys to ArgParser entries, each built with data the RenderContext2 factory
 * reads for an optional parent entry. Several add methods share one procedure: refuse a key
 * already present, resolve the parent id, ask the factory for data, then store the new entry. The
 * bulk methods walk every stored entry and call stepInterpolation on it. The static methods are
 * script ops that read and write ScriptState.indices, plus selectDebugLine, which recalls an
 * earlier console command. That command text is found through the "--> " prefix that runCommand in
 * ModelHelper prints.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Listener {

    /**
     * Raw Map keyed by boxed int keys; values are ArgParser entries created by the add methods.
     */
    Map entries;
    RenderContext2 factory;
    static Mode4 loader;
    static DataSource source;

    /**
     * Returns the new entry, or null when the key is already present; a duplicate leaves the
     * existing entry untouched.
     */
    public ArgParser addEntry(int key, int parentId, float scale, FloatProvider provider) {
        if(findEntry(key, 603870505) != null)
            return null;
        else {
            ArgParser parent = null;
            // A parentId of -1 means no parent; an id that is not in the map also leaves parent
            // null, so both cases reach the factory the same way.
            if(-1 != parentId)
                parent = findEntry(parentId, 634699624);
            // The factory gets the parent, possibly null, and its result is handed to the
            // ArgParser constructor along with this listener.
            Object data = factory.readEntry(parent, 1982427105);
            ArgParser entry = new ArgParser(key, scale, data, this, provider, parent);
            entries.put(key, entry);
            return entry;
        }
    }

    /**
     * Steps every entry once; HashMap gives no fixed order, so entries must not rely on being
     * stepped before or after one another. A RuntimeException is rethrown wrapped with a tag.
     */
    public void updateAll(short delta) {
        try {
            for(ArgParser entry : (Collection<ArgParser>) entries.values()) {
                entry.stepInterpolation(1445154948);
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.p()");
        }
    }

    public void tickAll() {
        for(ArgParser entry : (Collection<ArgParser>) entries.values()) {
            entry.stepInterpolation(1483367625);
        }
    }

    public Listener(RenderContext2 factory) {
        entries = new HashMap<>();
        this.factory = factory;
    }

    public void resetAll() {
        for(ArgParser entry : (Collection<ArgParser>) entries.values()) {
            entry.stepInterpolation(144390909);
        }
    }

    public void clearEntries() {
        for(ArgParser entry : (Collection<ArgParser>) entries.values()) {
            entry.stepInterpolation(-1201497495);
        }
    }

    /**
     * Returns null when the key is absent; a RuntimeException from the lookup is rethrown wrapped
     * with a tag.
     */
    public ArgParser findEntry(int key, int i) {
        try {
            return (ArgParser) entries.get(key);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.i()");
        }
    }

    public ArgParser getEntry(int key) {
        return (ArgParser) entries.get(key);
    }

    /**
     * Uses the same duplicate check, parent lookup and factory call as addEntry, and returns null
     * for a key already present.
     */
    public ArgParser putEntry(int key, int parentId, float baseScale, FloatProvider source) {
        if(findEntry(key, 1144744648) != null)
            return null;
        ArgParser parent = null;
        if(-1 != parentId)
            parent = findEntry(parentId, 1691848963);
        Object object = factory.readEntry(parent, 1832310393);
        ArgParser entry = new ArgParser(key, baseScale, object, this, source, parent);
        entries.put(key, entry);
        return entry;
    }

    public ArgParser lookupEntry(int key) {
        return (ArgParser) entries.get(key);
    }

    /**
     * Same procedure as addEntry, but any RuntimeException along the way, including one from the
     * factory, is rethrown wrapped with a tag.
     */
    public ArgParser addEntryChecked(int key, int parentId, float baseScale, FloatProvider source, int i) {
        try {
            if(findEntry(key, 2108829138) != null)
                return null;
            else {
                ArgParser parent = null;
                if(-1 != parentId)
                    parent = findEntry(parentId, 2025706901);
                Object object = factory.readEntry(parent, 1779373037);
                ArgParser entry = new ArgParser(key, baseScale, object, this, source, parent);
                entries.put(key, entry);
                return entry;
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.s()");
        }
    }

    public ArgParser fetchEntry(int key) {
        return (ArgParser) entries.get(key);
    }

    /**
     * Adjusts state.size to read a component id from indices, looks up its ComponentFrame, then
     * adjusts size again and writes the frame's scaled animationFrameAa into the slot it now
     * addresses.
     */
    static final void opGetSize(ScriptState state, int i) {
        try {
            ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 20);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 430671529 * frame.animationFrameAa;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.rr()");
        }
    }

    /**
     * Moves state.size once, then reads two adjacent slots, the lower one as dataKey and the next
     * as compositeKey, and passes both to the shared cacheStore.
     */
    static final void opInvoke(ScriptState state, int i) {
        try {
            state.size -= -2090234554;
            int dataKey = state.indices[1560878347 * state.size];
            int compositeKey = state.indices[state.size * 1560878347 + 1];
            DisplayMode.cacheStore.adjustLevel(dataKey, compositeKey, 1373308498);
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.tq()");
        }
    }

    /**
     * Reads the current frame from secondaryQueue when state.dirty is set, otherwise from
     * primaryQueue, and writes its scaled animationBl into indices.
     */
    static final void opGetBaseId(ScriptState state, int i) {
        try {
            ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.animationBl * 2001542547;
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.ph()");
        }
    }

    /**
     * With a positive history index N, picks the Nth console line containing "--> ", counting from
     * the start of DebugConsole.lines. It copies that line's text after the first '>' and its
     * following space into the input. A zero or negative index clears the input instead.
     */
    static void selectDebugLine(short i) {
        try {
            if(DebugConsole.historyIndex * -352452187 > 0) {
                int matches = 0;
                for(int line = 0; line < DebugConsole.lines.length; ++line) {
                    // Only lines carrying the marker count, so plain output lines between commands
                    // do not shift the numbering.
                    if(DebugConsole.lines[line].indexOf("--> ") != -1) {
                        ++matches;
                        if(matches == -352452187 * DebugConsole.historyIndex) {
                            // If fewer than N lines carry the marker, the loop ends without a
                            // match and the input is left as it was.
                            DebugConsole.input = DebugConsole.lines[line].substring(DebugConsole.lines[line].indexOf(62) + 2);
                            break;
                        }
                    }
                }
            } else {
                DebugConsole.input = "";
            }
        } catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, "jg.x()");
        }

    }

}

/*
 * Holds a set of final template fields that are fixed when the object is built, together with
 * static helpers that act on a ScriptState or on shared caches. The constructor narrows the origin
 * and extent values to short and the layer and priority values to byte, so arguments outside those
 * ranges wrap. createdTime and capacity are stored multiplied by constants rather than as passed.
 * Three of the int arguments are never stored.
 */
package unnamed;

public class EntityTemplate {
    EntityTemplate(int createdTime, int firstUnused, int secondUnused, int thirdUnused, int originX, int originY, int extentX, int layer, int priority, boolean visible, int capacity) {
        this.createdTime = 1702459129 * createdTime;
        this.originX = (short)originX;
        this.originY = (short)originY;
        this.extentX = (short)extentX;
        this.layer = (byte)layer;
        this.priority = (byte)priority;
        this.visible = visible;
        this.capacity = capacity * -273390317;
    }

    public static void releaseResources(int dummy) {
        try {
            TileType.cachedStore.clear((byte)8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aj.p(").append(')').toString());
        }
    }

    /**
     * The dirty flag chooses the queue: secondaryQueue when it is set, primaryQueue otherwise.
     * That frame's current component and node list are then passed on.
     */
    static final void sendMessage(ScriptState scriptState, byte dummy) {
        try {
            ScriptFrame region = scriptState.dirty?scriptState.secondaryQueue:scriptState.primaryQueue;
            MessageDispatcher.setTrimmedName(region.current, region.nodeList, scriptState, -29767174);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aj.lg(").append(')').toString());
        }
    }

    static final void drawLabel(ScriptState scriptState, int dummy) {
        try {
            // size is lowered first, and three slots are then read starting at the new base. The
            // first two are packed as the high and low 16 bits, so 5 and 7 give 5<<16|7 = 327687;
            // the third is passed as a separate argument.
            scriptState.size -= 1159615465;
            CacheEntry.queueMenuEntry(3, scriptState.indices[scriptState.size * 1560878347] << 16 | scriptState.indices[scriptState.size * 1560878347 + 1], scriptState.indices[2 + scriptState.size * 1560878347], "", 1164701978);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aj.aqo(").append(')').toString());
        }
    }

    static int resolveItem(QueueEntry definition, FontMetrics2 entry, int mode) {
        try {
            // The result is the tagged-text width that entry measures for the label
            // formatMenuLabel builds from definition, using client.textIcons. mode is not used.
            return entry.measureTaggedWidth(ActionController.formatMenuLabel(definition), client.textIcons, 1683895294);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aj.bt(").append(')').toString());
        }
    }

    public static ComponentEnv fontManager;
    final int capacity;
    final boolean visible;
    final short originY;
    final int createdTime;
    final short extentX;
    final short originX;
    final byte priority;
    final byte layer;
    public static int pendingCount;
}

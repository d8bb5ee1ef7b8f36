/*
 * Keeps a named queue of ParamSet nodes and a running count, and decides where each new node goes.
 * The insert methods first detach the incoming node. They then scan from the head for the first
 * node that SceneUtil.isSameSide pairs with it and place the newcomer through
 * ComponentLoader.insertAfter, or append it at the tail when none matches. The release methods
 * detach a node and, once the count falls to zero, detach this queue itself and store it in
 * ActionController.keyedCache. Inserts and releases move pendingCount by the same step, so they
 * must be paired.
 */
package unnamed;

public class QueueEntry extends CodecBase {
    /**
     * Kept in a scaled form: each insert adds a fixed constant, each release subtracts it, and the
     * release methods multiply it back before testing for zero. Change it only through those
     * methods.
     */
    int pendingCount;
    final NodeQueue2 entries;
    final String name;

    QueueEntry(String title) {
        try {
            name = title;
            entries = new NodeQueue2();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amx.<init>(" + ')');
        }
    }

    /**
     * Returns true when the node lands after a matching node other than the head, or is appended
     * to an empty queue. It returns false for a head match, or for an append after scanning a
     * non-empty queue. Example: in [A, B], A misses so the flag turns false, then B matches and
     * the method returns true.
     */
    boolean insertOrMerge(ParamSet incoming) {
        boolean places_before = true;
        // The node is detached before any search, so both the scan and the later link start from
        // an unlinked node.
        incoming.unlinkNode((byte) -84);
        ParamSet entry = (ParamSet) entries.head(-135794821);
        for (/**/; entry != null; entry = (ParamSet) entries.nextNode((byte) -74)) {
            // Both keys are multiplied by the same constant, the form firstKeyChecked returns, and
            // the first node that passes wins.
            if (SceneUtil.isSameSide(-427411413 * incoming.flags, entry.flags * -427411413, -68531202)) {
                ComponentLoader.insertAfter(incoming, entry, 411168643);
                pendingCount += 1806463991;
                return !places_before;
            }
            // Cleared after the first miss, so a later match or a tail append reports differently
            // from a head match.
            places_before = false;
        }
        // Reached only when no node matched; on an empty queue places_before is still true here.
        entries.insertLast(incoming, (byte) 1);
        pendingCount += 1806463991;
        return places_before;
    }

    /**
     * Same placement and result as insertOrMerge, with any RuntimeException rethrown through
     * ErrorWrapper.wrap.
     */
    boolean insertOrMergeChecked(ParamSet incoming, int flags) {
        try {
            boolean places_before = true;
            incoming.unlinkNode((byte) -60);
            ParamSet entry = (ParamSet) entries.head(-135794821);
            for (/**/; entry != null; entry = (ParamSet) entries.nextNode((byte) 26)) {
                if (SceneUtil.isSameSide(incoming.flags * -427411413, entry.flags * -427411413, 328536235)) {
                    ComponentLoader.insertAfter(incoming, entry, 411168643);
                    pendingCount += 1806463991;
                    return !places_before;
                }
                places_before = false;
            }
            entries.insertLast(incoming, (byte) 1);
            pendingCount += 1806463991;
            return places_before;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amx.s(" + ')');
        }
    }

    boolean releaseEntryChecked(ParamSet entry, int flags) {
        try {
            // The first key is captured before detaching so the result can say whether the removal
            // changed it.
            int firstKey = firstKeyChecked(985043794);
            entry.unlinkNode((byte) 72);
            pendingCount -= 1806463991;
            // When the decoded count hits zero, the queue detaches itself through both inherited
            // unlink methods, lowers ActionController.groupedOptionCount by one step and caches
            // itself under the entry's scaled timestamp. In that case it returns false whatever
            // the key did.
            if (0 == pendingCount * -2127544889) {
                unlink((byte) 8);
                unlinkNode((byte) -21);
                ActionController.groupedOptionCount -= 117380455;
                ActionController.keyedCache.put(this, entry.timestamp * 4645677283609253011L);
                return false;
            }
            // Otherwise true only if the first key now differs, for example when the removed node
            // was the one firstKeyChecked read.
            return firstKey != firstKeyChecked(985043794);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amx.i(" + ')');
        }
    }

    /**
     * Reads the node linked as the sentinel's previous and returns its scaled flags, or -1 when
     * that link points back at the sentinel. A stored key of -1 therefore looks the same as an
     * empty queue.
     */
    int firstKey() {
        if (((CodecBase) entries.sentinel).previous != entries.sentinel)
            return -427411413 * ((ParamSet) ((CodecBase) entries.sentinel).previous).flags;
        return -1;
    }

    /**
     * Same placement and return rules as insertOrMerge.
     */
    boolean insertMerged(ParamSet incoming) {
        boolean places_before = true;
        incoming.unlinkNode((byte) 20);
        ParamSet entry = (ParamSet) entries.head(-135794821);
        for (/**/; entry != null; entry = (ParamSet) entries.nextNode((byte) 102)) {
            if (SceneUtil.isSameSide(-427411413 * incoming.flags, entry.flags * -427411413, -1084624391)) {
                ComponentLoader.insertAfter(incoming, entry, 411168643);
                pendingCount += 1806463991;
                return !places_before;
            }
            places_before = false;
        }
        entries.insertLast(incoming, (byte) 1);
        pendingCount += 1806463991;
        return places_before;
    }

    /**
     * Same placement and return rules as insertOrMerge.
     */
    boolean insertOrMergeFast(ParamSet incoming) {
        boolean places_before = true;
        incoming.unlinkNode((byte) -63);
        ParamSet entry = (ParamSet) entries.head(-135794821);
        for (/**/; entry != null; entry = (ParamSet) entries.nextNode((byte) -37)) {
            if (SceneUtil.isSameSide(-427411413 * incoming.flags, entry.flags * -427411413, 215621632)) {
                ComponentLoader.insertAfter(incoming, entry, 411168643);
                pendingCount += 1806463991;
                return !places_before;
            }
            places_before = false;
        }
        entries.insertLast(incoming, (byte) 1);
        pendingCount += 1806463991;
        return places_before;
    }

    /**
     * Same result as firstKey, with RuntimeException wrapped by ErrorWrapper.
     */
    int firstKeyChecked(int flags) {
        try {
            if (((CodecBase) entries.sentinel).previous != entries.sentinel)
                return -427411413 * ((ParamSet) ((CodecBase) entries.sentinel).previous).flags;
            return -1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "amx.p(" + ')');
        }
    }

    /**
     * Same steps and result as releaseEntryChecked, without exception wrapping.
     */
    boolean releaseEntry(ParamSet entry) {
        int firstKey = firstKeyChecked(985043794);
        entry.unlinkNode((byte) -28);
        pendingCount -= 1806463991;
        if (0 == pendingCount * -2127544889) {
            unlink((byte) 8);
            unlinkNode((byte) 4);
            ActionController.groupedOptionCount -= 117380455;
            ActionController.keyedCache.put(this, entry.timestamp * 4645677283609253011L);
            return false;
        }
        return firstKey != firstKeyChecked(985043794);
    }
}

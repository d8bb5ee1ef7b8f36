/*
 * Caches flag bits that describe one path step. computeFlags loads the tile model named by a
 * packed index, plus an optional linked neighbour, and ORs status bits from both into flags. It
 * then marks itself done, so later calls return true without reloading. reset, clear and
 * resetFields return the step to its empty state so it can be computed again, and drawSelection is
 * a separate static helper that pushes ActionController's stored clip region onto a target.
 */
package unnamed;

public class PathStep {
    /**
     * Both indices hold the low 16-bit slot number, stored scaled by a constant and multiplied
     * back at each read.
     */
    int tileIndex;
    int neighbourIndex;
    Loader neighbour;
    Loader tile;
    /**
     * Bit field built by computeFlags and kept scaled like the indices; zero means nothing has
     * been computed.
     */
    int flags;
    boolean done = false;
    public static client clientRef;

    final void reset() {
        done = false;
        flags = 0;
        neighbour = null;
        tile = null;
    }

    PathStep() {
        try {
            done = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wr.<init>(" + ')');
        }
    }

    final boolean computeFlags(DefinitionLoader3 loader, DefinitionDecoder2 definition,
                               int index, int linkIndex, int[] indices, int unused) {
        try {
            if (!done) {
                // An index past the end of the array returns false without touching the cached
                // state.
                if (index >= indices.length) {
                    return false;
                }

                // Each packed entry names a model in its upper bits and a slot in its low 16 bits;
                // for 0x00030005 the model is 3 and the slot is 5.
                tileIndex = -1855804229 * indices[index];
                tile = loader.fetchModel(tileIndex * -1741506445 >> 16, 344307182);
                tileIndex = -1855804229 * (-1741506445 * tileIndex & '\uffff');

                if (tile != null) {
                    // The neighbour is loaded only for shadow-casting definitions whose linkIndex
                    // lies inside the array, and -1 means no link.
                    if (definition.castsShadow && -1 != linkIndex && linkIndex < indices.length) {
                        this.neighbourIndex = 152496469 * indices[linkIndex];
                        neighbour = loader.fetchModel(805424125 * this.neighbourIndex >> 16, -1979103353);
                        this.neighbourIndex = (this.neighbourIndex * 805424125 & '\uffff') * 152496469;
                    }

                    if (definition.interactable) {
                        // Each flag update decodes flags, ORs in one bit and re-encodes, so bits
                        // accumulate: 512 for interactable, 128 for ready, 256 for dirty and 1024
                        // for tagged. The tile and the neighbour set the same bits.
                        flags = (-517142243 * flags | 512) * -1980497611;
                    }

                    if (tile.isSlotReady(tileIndex * -1741506445, (byte) 108)) {
                        flags = (-517142243 * flags | 128) * -1980497611;
                    }

                    if (tile.isSlotDirty(tileIndex * -1741506445, (byte) -53)) {
                        flags = (flags * -517142243 | 256) * -1980497611;
                    }

                    if (tile.isSlotTagged(tileIndex * -1741506445, -2119558278)) {
                        flags = -1980497611 * (-517142243 * flags | 1024);
                    }

                    if (null != neighbour) {
                        if (neighbour.isSlotReady(this.neighbourIndex * 805424125, (byte) 30)) {
                            flags = (flags * -517142243 | 128) * -1980497611;
                        }

                        if (neighbour.isSlotDirty(this.neighbourIndex * 805424125, (byte) -90)) {
                            flags = -1980497611 * (-517142243 * flags | 256);
                        }

                        if (neighbour.isSlotTagged(805424125 * this.neighbourIndex, -1934358324)) {
                            flags = -1980497611 * (-517142243 * flags | 1024);
                        }
                    }

                    // Bit 32 marks a finished computation, and done then makes later calls return
                    // true at once until a reset.
                    flags = (flags * -517142243 | 32) * -1980497611;
                    done = true;
                    return true;
                }

                // A missing tile leaves done false, so a later call repeats the lookup.
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wr.p(" + ')');
        }
    }


    final void clear() {
        done = false;
        flags = 0;
        neighbour = null;
        tile = null;
    }

    final void resetFields(byte flag) {
        try {
            done = false;
            flags = 0;
            neighbour = null;
            tile = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wr.s(" + ')');
        }
    }

    static void drawSelection(Actor2 target, int unused) {
        try {
            if (ActionController.clip == null) {
                return;
            }

            target.setCamera(ActionController.clip);
            target.setTransform(ActionController.background);
            // The clip rectangle runs from the stored origin to origin plus lastX and height:
            // origin (10, 20) with lastX 100 and height 50 clips to (10, 20)-(110, 70). The
            // viewport gets the same origin with the size.
            target.setClip(80800979 * ActionController.originX, (-912510103) * ActionController.originY, (80800979)
                    * ActionController.originX + 805881675 * ActionController.lastX, (-912510103)
                    * ActionController.originY + 1767342347 * ActionController.height);
            target.setViewport(ActionController.originX * 80800979, ActionController.originY * (-912510103),
                    805881675 * ActionController.lastX, 1767342347 * ActionController.height);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wr.j(" + ')');
        }
    }
}

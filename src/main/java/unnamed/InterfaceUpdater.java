/*
 * Maps a buffer's model to an identifier, returning -1 for the EMPTY model, and refreshes or
 * places an interface node's scene entry. updateNode checks a shared cache first and adds a scene
 * object only when nothing is cached for the node.
 */
package unnamed;

final class InterfaceUpdater extends Key {
    public static int pendingCount;

    /**
     * Stand-in for the game tick's interface step (ClientStateManager.updateGame, after the HUD
     * step), which the first commit does not hold: nothing in the tree implies its work, so the
     * tick goes on to the next step.
     */
    static void update(int check) {
    }

    InterfaceUpdater(BitField bitField, int index, boolean firstFlag, boolean secondFlag) {
        super(bitField, index, firstFlag, secondFlag, null);
    }

    /**
     * Each override compares the model with EMPTY by identity and otherwise calls getId with its
     * own fixed byte value.
     */
    @Override
    Object getValueE(Buffer buffer) {
        return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) -2);
    }

    @Override
    Object lookup(Buffer buffer, int dummy) {
        try {
            return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) -91);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aey.u(" + ')');
        }
    }

    @Override
    Object getValueJ(Buffer buffer) {
        return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) 67);
    }

    @Override
    Object getValueK(Buffer buffer) {
        return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) 6);
    }

    @Override
    Object getValueL(Buffer buffer) {
        return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) 92);
    }

    @Override
    Object getValueA(Buffer buffer) {
        return buffer.model == PlayerStateConstants.EMPTY ? -1 : buffer.model.getId((byte) -24);
    }

    /**
     * The cache key is renderPriority times a fixed multiplier. On a miss, the node is added at
     * its plane and at the first entry of its path; on a hit, only the cached definition is
     * refreshed. Errors are rethrown wrapped.
     */
    public static void updateNode(InterfaceNode node, int dummy) {
        try {
            InterfaceCache cached = (InterfaceCache) InterfaceCache.npcEffects.findNode(-123837609 * node.renderPriority);
            if (null == cached) {
                LoadTask.addSceneObject(node.plane, node.pathX[0], node.pathY[0], 0, null, null, node, (byte) 116);
            } else {
                cached.refreshDefinition(1433610953);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aey.n(" + ')');
        }
    }
}

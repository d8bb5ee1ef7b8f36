/*
 * Implements Key's value hooks in the same way as its sibling reader, with its own byte arguments
 * to getId. It also provides resolveAnimationValue, which picks one of four size fields from an
 * entity's definition. The choice depends on whether the entity's current animation sequence is
 * running and, if so, which of the definition's animation ids it matches. The entry is first
 * narrowed to a varbit child where the entry has one.
 */
package unnamed;

final class ScriptValueReaderB extends Key {
    @Override
    Object getValueJ(final Buffer buffer) {
        return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)57);
    }

    @Override
    Object lookup(final Buffer buffer, final int slot) {
        try {
            return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)60);
        }
        catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "aej.u(" + ')');
        }
    }

    @Override
    Object getValueE(final Buffer buffer) {
        return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)-97);
    }

    @Override
    Object getValueK(final Buffer buffer) {
        return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)52);
    }

    @Override
    Object getValueL(final Buffer buffer) {
        return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)-23);
    }

    ScriptValueReaderB(final BitField field, final int defaultValue, final boolean signed, final boolean hex) {
        super(field, defaultValue, signed, hex, null);
    }

    @Override
    Object getValueA(final Buffer buffer) {
        return (buffer.model == PlayerStateConstants.NONE) ? -1 : buffer.model.getId((byte)-4);
    }

    static int resolveAnimationValue(final EntityContext ctx, final int def) {
        try {
            CacheEntry2 vars = ctx.entry;
            // An entry with multiVarTargets stands for several variants, so it is swapped for the
            // child chosen from ConnectionPool.definitions. No child yields -1 at once.
            if (null != vars.multiVarTargets) {
                vars = vars.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte)(-99));
                if (null == vars) {
                    return -1;
                }
            }
            // This is the default result, and it stays when a sequence is playing but matches none
            // of the eight animation ids below. Every field and id is scaled by its fixed
            // multiplier before use, so each multiplier must stay paired with its field.
            int result = 359799479 * vars.sizeMaxX;
            final ScriptCall seqs = ctx.getDefinition((byte)34);
            final int sequenceId = ctx.animator.getSequenceId((byte)121);
            // Only a real sequence (not -1) on an animator that is not inactive reaches the two
            // match groups.
            if (-1 != sequenceId && !ctx.animator.inactive) {
                // Rotate, crawl, death or combat selects sizeMinZ. The second group (idle, walk,
                // turn, run) selects sizeMaxZ.
                if (sequenceId == 1206754951 * seqs.rotateAnimation || sequenceId == seqs.crawlAnimation * -1104659673 || sequenceId == 437533385 * seqs.deathAnimation || sequenceId == 1421804587 * seqs.combatAnimation) {
                    result = vars.sizeMinZ * 97726859;
                }
                else if (-896736605 * seqs.idleAnimation == sequenceId || seqs.walkAnimation * -1903790977 == sequenceId || seqs.turnAnimation * -990081907 == sequenceId || -1682918145 * seqs.runAnimation == sequenceId) {
                    result = vars.sizeMaxZ * -1324004049;
                }
            }
            else {
                // No sequence, or an inactive animator, selects sizeMinX whatever the definition's
                // animations are.
                result = vars.sizeMinX * 786741479;
            }
            return result;
        }
        catch (RuntimeException exc) {
            throw ErrorWrapper.wrap(exc, "aej.x(" + ')');
        }
    }
}

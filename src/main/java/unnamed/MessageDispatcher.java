/*
 * Each hook that receives a slot follows one pattern: the entity is first queued in the manager's
 * pending removals, then stored with its slot in the secondary cache when secondary is true, or in
 * the primary cache with its amount otherwise. The channel argument is never read. The
 * null-guarded hooks without a slot only remove the entity's index from the primary cache. The
 * static helpers pop script stack values to push a record field or to set a frame's cached text.
 */
package unnamed;

// Routes entity notifications into the effect manager's caches.
class MessageDispatcher implements EntityListener {
    final EffectManager manager;

    MessageDispatcher(EffectManager owner) {
        this.manager = owner;
    }

    @Override
    public void onAction(Entity entity, int channel, int slot, boolean secondary, int check) {
        try {
            // The entity is queued before either cache write, so it is recorded even if the cache
            // write throws.
            manager.getPendingRemovals((byte) 78).add(entity);
            if (secondary) {
                manager.getSecondaryCacheC((byte) 0).put(entity, slot);
            } else {
                // Only primary entries carry entity.getAmount; the secondary cache receives just
                // the slot.
                manager.getPrimaryCache((byte) 32).insert(entity, slot, entity.getAmount(-195511108), -1940754963);
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ev.p(" + ')');
        }
    }

    @Override
    public void onStart(Entity entity, int check) {
        try {
            // A null entity returns before getIndex is called. The secondary cache and the pending
            // removals are never touched by this hook.
            if (null == entity) {
                return;
            }

            manager.getPrimaryCache((byte) -11).removeByKey(entity.getIndex(1943607908));
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ev.s(" + ')');
        }
    }

    @Override
    public void onRemove(Entity entity) {
        if (null == entity) {
            return;
        }

        manager.getPrimaryCache((byte) 91).removeByKey(entity.getIndex(1971347098));
    }

    @Override
    public void onEvent(Entity entity, int channel, int slot, boolean secondary) {
        manager.getPendingRemovals((byte) 69).add(entity);
        if (secondary) {
            manager.getSecondaryCacheC((byte) 0).put(entity, slot);
        } else {
            manager.getPrimaryCache((byte) 69).insert(entity, slot, entity.getAmount(-295006687), -992209850);
        }
    }

    @Override
    public void onMove(Entity message, int channel, int slot, boolean secondary) {
		manager.getPendingRemovals((byte) 53).add(message);
		if (secondary) {
			manager.getSecondaryCacheC((byte) 0).put(message, slot);
		} else {
			manager.getPrimaryCache((byte) 32).insert(message, slot, message.getAmount(1007121540), -1208460099);
		}
    }

    @Override
    public void onUpdate(Entity entity, int channel, int slot, boolean secondary) {
        manager.getPendingRemovals((byte) 119).add(entity);
        if (secondary) {
            manager.getSecondaryCacheC((byte) 0).put(entity, slot);
        } else {
            manager.getPrimaryCache((byte) -89).insert(entity, slot, entity.getAmount(576304332), -951417948);
        }
    }

    @Override
    public void onCreate(Entity entity) {
        if (null == entity) {
            return;
        }

        manager.getPrimaryCache((byte) 10).removeByKey(entity.getIndex(2007269663));
    }

    static boolean checkFlag(int check) {
        try {
            return SceneNode.matches(StackCounter.sharedState.flags, 1578182868);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ev.i(" + ')');
        }
    }

    static final void pushArrayItemField(ScriptState state, int check) {
        try {
            // Pops an index and pushes that record's value. An index outside records throws
            // ArrayIndexOutOfBoundsException, which the catch wraps.
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.recordTable.records[index].value;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ev.zl(" + ')');
        }
    }

    static final void setTrimmedName(ComponentFrame frame, FrameContext options, ScriptState state, int check) {
        try {
            // Pops a string from the object stack, which is tracked by state.cursor rather than by
            // the int stack's size.
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            // When popIntArray returns non-null, the last char is dropped, so "abc" becomes "ab".
            // An empty string at this point would make substring throw, and the catch wraps that.
            if (ArgParser.popIntArray(text, state, 530401535) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // hasCachedEn is set only after cachedObjectsX is assigned, so a failure in
            // popArguments leaves the flag unchanged.
            frame.cachedObjectsX = Decoder.popArguments(text, state, 400460046);
            frame.hasCachedEn = true;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "ev.ls(" + ')');
        }
    }
}

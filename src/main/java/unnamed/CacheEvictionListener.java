package unnamed;

/**
 * Told by EffectManager's source cache when a sound source drops out of it: the source is queued
 * on the manager's pending removals, which its next update takes out of the source maps (after
 * every source there has been updated, so no map changes while it is walked).
 */
class CacheEvictionListener implements Callback {

	final EffectManager manager;

	CacheEvictionListener(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void onRemove(Object value) {
		this.manager.pendingRemovals.add(value);
	}

	/** A source entering or changing in the cache needs nothing of the manager. */
	@Override
	public void onAdd(Object value) {
	}

	@Override
	public void onUpdate(Object value, byte flag) {
	}
}

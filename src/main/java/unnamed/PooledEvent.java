/*
 * Keeps reusable event objects in a shared static pool. obtain hands out a pooled instance, or a
 * new one, and fills its five fields; the getters read those fields back; recycle and
 * recycleChecked put an instance back while the pool has room. Each field is stored multiplied by
 * a constant and each getter multiplies again before returning, so fields must be written and read
 * only through these methods. Pool access locks on the pool array. ColoredLabel.counter holds the
 * shared pool count, which resetPool and clearPool set back to zero.
 */
package unnamed;

public final class PooledEvent extends BaseEvent {

	static int poolCapacity;

	/**
	 * Starts as a zero-length array, so no instance can be stored or reused until resetPool or
	 * clearPool allocates slots.
	 */
	static PooledEvent[] pool = new PooledEvent[0];

	int offset;

	int size;

	int length;

	long timestamp;

	int flags;

	PooledEvent() {
	}

	@Override
	public void recycle() {
		synchronized (PooledEvent.pool) {
			if (ColoredLabel.counter * 1081266489 < poolCapacity * 215330989 - 1) {
				pool[(ColoredLabel.counter -= 1714631415) * 1081266489 - 1] = this;
			}
		}
	}

	@Override
	public long getTimestamp() {
		return this.timestamp * 2216977795337401841L;
	}

	@Override
	public long getTimestampChecked(byte b) {
		try {
			return this.timestamp * 2216977795337401841L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.f(").append(')').toString());
		}
	}

	@Override
	public int getXPosition() {
		return this.size * -2140471031;
	}

	@Override
	public int getButtonNumber() {
		return this.offset * 1245942915;
	}

	@Override
	public int getYPosition() {
		return this.length * -531951033;
	}

	/**
	 * Replaces the pool with an empty array of the given size and zeroes the counter, which drops
	 * any pooled instances; clearPool does exactly the same.
	 */
	static void resetPool(int capacity) {
		poolCapacity = capacity * 217527077;
		pool = new PooledEvent[capacity];
		ColoredLabel.counter = 0;
	}

	static void clearPool(int capacity) {
		poolCapacity = capacity * 217527077;
		pool = new PooledEvent[capacity];
		ColoredLabel.counter = 0;
	}

	@Override
	public int getFlags() {
		return this.flags * 462350671;
	}

	@Override
	public int getFlagsAlt() {
		return 462350671 * this.flags;
	}

	@Override
	public int getFlagsThird() {
		return this.flags * 462350671;
	}

	@Override
	public int getXPositionAlt() {
		return -2140471031 * this.size;
	}

	@Override
	public int getRelativeY(byte b) {
		try {
			return -531951033 * this.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.i(").append(')').toString());
		}
	}

	@Override
	public void recycleChecked(byte b) {
		try {
			synchronized (PooledEvent.pool) {
				if (ColoredLabel.counter * 1081266489 < poolCapacity * 215330989 - 1) {
					pool[(ColoredLabel.counter -= 1714631415) * 1081266489 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.u(").append(')').toString());
		}
	}

	@Override
	public int getButtonNumberChecked(byte b) {
		try {
			return this.offset * 1245942915;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.p(").append(')').toString());
		}
	}

	@Override
	public int getClickCount(int i) {
		try {
			return this.flags * 462350671;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.q(").append(')').toString());
		}
	}

	@Override
	public int getRelativeX(int i) {
		try {
			return this.size * -2140471031;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amk.s(").append(')').toString());
		}
	}

	static PooledEvent obtain(int dataOffset, int size, int length, long timestampNanos, int flags) {
		synchronized (pool) {
			PooledEvent result;
			// When the scaled counter reads zero the pool is empty and a new instance is made;
			// otherwise the counter is stepped and the slot it then names is reused.
			if (0 == ColoredLabel.counter * 1081266489) {
				result = new PooledEvent();
			} else {
				result = pool[(ColoredLabel.counter -= -1714631415) * 1081266489];
			}

			// Every field is overwritten here, so a reused instance keeps nothing from its earlier
			// use.
			result.offset = dataOffset * 1590712875;
			result.size = size * 580921;
			result.length = length * 1103689591;
			result.timestamp = timestampNanos * -6974405651680683247L;
			result.flags = flags * -254636625;
			return result;
		}
	}
}

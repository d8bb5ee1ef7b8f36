/*
 * Holds two static helpers: one eases a shared client value toward 12 at most once while
 * easeApplied stays true, and one totals how many of an item a container table holds.
 */
package unnamed;

public class GameTimer {
	public static final long THREE_YEARS = 94608000L;

	GameTimer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zf.<init>(" + ')');
		}
	}

	/**
	 * A call that finds easeApplied false moves easedValue halfway to 12 (4 becomes 8, then 10 on
	 * a later allowed call) and sets both flags, so later calls return at once.
	 */
	public static final void resetIdleTimer(int dummy) {
		try {
			if (client.easeApplied) {
				return;
			}

			// Moves the value halfway towards 12
			client.easedValue += (12.0F - client.easedValue) / 2.0F;
			client.easeChanged = true;
			client.easeApplied = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zf.ip(" + ')');
		}
	}

	public static int countItems(int containerId, int itemId, boolean alternate, int dummy) {
		try {
			SlotTable table = FloatBuffer.lookupDefinition(containerId, alternate, -882390131);
			if (table == null) {
				return 0;
			} else if (-1 == itemId) {
				return 0;
			} else {
				int total = 0;

				// Adds the count of every slot whose id matches. The loop is bounded by counts, so
				// ids must be at least that long.
				for (int index = 0; index < table.counts.length; ++index) {
					if (table.ids[index] == itemId) {
						total += table.counts[index];
					}
				}

				return total;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "zf.i(" + ')');
		}
	}
}

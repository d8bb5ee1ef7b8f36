/*
 * A static-only helper. The constructor always throws an Error, which the RuntimeException catch
 * does not intercept. collectRegionEntries walks the world view's tiles and counts those that
 * markReachableTiles accepts.
 */
package unnamed;

public class RegionScanner {
	public static final int MAX_SCAN = 8;

	RegionScanner() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zi.<init>(" + ')');
		}
	}

	static final void collectRegionEntries(byte state) {
		try {
			int entryCount = 0;
			Context context = client.worldView.getFrameTemplate((short) 261);
			for (int x = 0; x < client.worldView.getSizeX(-1586218627); x++) {
				for (int y = 0; y < client.worldView.getHeightTiles(987592275); y++) {
					// The running count is passed as the slot, so accepted tiles fill slots 0, 1,
					// 2 in scan order, with x outer and y inner. The scan stops once 512 tiles are
					// counted.
					if (PendingRequest.markReachableTiles(context.tiles, entryCount, x, y, true, (byte) -99)) {
						entryCount++;
					}
					if (entryCount >= 512) {
						return;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zi.jd(" + ')');
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * A file's segments (CacheFile, which Engine.createRenderer makes for all but players) are kept
 * in the shared cache until they outgrow it; caching then stops, and asking for a segment finds
 * none.
 */
class StreamSegmentCacheTest {

	@Test
	void aSegmentAskedForAfterTheCacheOverflowedIsNone() {
		// Eight bytes read into a cache made with 4 overflow it, so each lookup below finds none.
		CacheFile file = new CacheFile(null, 1, null, null, new NodeCache(4));
		file.readFrom(new ByteBuffer2(new byte[8]), 0);
		assertNull(file.getSegment(0, 0));
		assertNull(file.getPatch(0));
		assertNull(file.getBuffer(0));
	}
}

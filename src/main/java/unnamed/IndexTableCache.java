/*
 * Serves IndexedValueTable objects decoded from files of the reader, keeping recent ones in a
 * NodeCache built with 128 and keyed by group index. On a miss, BitField.type8 splits the key into
 * a group and a file, the bytes are decoded if present, and the result is stored. Only the cache
 * get and put run under the cache's monitor; reading and decoding happen outside it.
 */
package unnamed;

public class IndexTableCache {
    final ComponentEnv reader;

    final NodeCache cache;

    public IndexTableCache(RenderTarget types, RenderSource2 provider, ComponentEnv reader) {
        try {
            this.cache = new NodeCache(128);
            this.reader = reader;
            if (this.reader != null) {
                int highestGroup = this.reader.getGroupCount(-841360514) - 1;
                BitField.type8.flagValue(-1894633346);
                this.reader.getGroupSize(highestGroup, 987039784);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xz.<init>(" + ')');
        }
    }

    public IndexedValueTable getTableWithFile(int groupIndex, int fileIndex) {
        try {
            IndexedValueTable cached;
            synchronized (cache) {
                cached = (IndexedValueTable) this.cache.getAndTouch(groupIndex);
            }

            if (null != cached) return cached;

            byte[] raw = this.reader.getFile(BitField.type8.extractField(groupIndex, 702724113), BitField.type8.maskBits(groupIndex, -1198132038), -2075307514);
            cached = new IndexedValueTable();
            // A missing file still yields a table, left as constructed, and that table is cached,
            // so later calls return it without reading again.
            if (raw != null) {
                cached.readFields(new ByteBuffer2(raw), 573479856);
            }

            synchronized (cache) {
                cache.put(cached, groupIndex);
            }

            return cached;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xz.p(" + ')');
        }
    }

    /**
     * Same lookup and caching as getTableWithFile, with different trailing arguments to maskBits
     * and readFields.
     */
    public IndexedValueTable getTable(int groupIndex) {
        IndexedValueTable cached;
        synchronized (cache) {
            cached = (IndexedValueTable) this.cache.getAndTouch(groupIndex);
        }

        if (null != cached) return cached;

        byte[] raw = this.reader.getFile(BitField.type8.extractField(groupIndex, 702724113), BitField.type8.maskBits(groupIndex, 2105611026), -2075307514);
        cached = new IndexedValueTable();
        if (raw != null) {
            cached.readFields(new ByteBuffer2(raw), -9299273);
        }

        synchronized (cache) {
            cache.put(cached, groupIndex);
        }

        return cached;
    }
}

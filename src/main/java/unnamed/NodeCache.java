/*
 * Keeps values in a cost-bounded cache in which each CacheSlot sits both in an EntryTable keyed by
 * a long and in a NodeQueue2 whose head is evicted first. insert subtracts the new cost from the
 * budget held in size and pops slots from the queue head until the budget is no longer negative,
 * passing each removed value to the listener if one is set. Lookups move a hit to the queue tail,
 * and for a slot whose isLoaded is true they build a fresh HardCacheEntry in its place. The aging
 * passes advance the key of every other slot and swap any slot past maxAge for a SoftCacheEntry,
 * while loaded slots whose value is gone are dropped. Each removal calls both unlink methods on
 * the slot and adds its cost back to size.
 */
package unnamed;

import java.util.Map;

public final class NodeCache
{

    /**
     * Lookup side of the cache: addNode, findNode, headNode and advance on this table drive
     * insertion, key lookups and the first-value scans.
     */
    EntryTable table;
    /**
     * Remaining budget rather than a count of entries, stored through a multiplier and read back
     * through getSize: insert subtracts costs, every removal adds a cost back, and the reset
     * methods set it from capacity.
     */
    int size;
    /**
     * Eviction order: insert and lookup hits add slots at the tail, and insert evicts from the
     * head.
     */
    NodeQueue2 queue;
    /**
     * Gets each value that insert evicts; while it is null, evictions happen without notice.
     */
    Callback listener;
    /**
     * Largest cost a single entry may have, stored through a multiplier; insert rejects anything
     * larger.
     */
    int capacity;
    public static int defaultCapacity;
    static Sprite cacheSlot;
    public static Map registry;

    /**
     * Drops every queued slot for which isLoaded is true, whether or not its value is still
     * present, and returns each one's cost to the budget.
     */
    public void flushEntries()
    {
        for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) 0))
        {
            if (slot.isLoaded(325097665))
            {
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) 10);
                size += 436214675 * slot.cost;
            }
        }
    }

    /**
     * One aging pass: a loaded slot is dropped only once its value is gone, while any other slot
     * has its key advanced and, when the key read through the multiplier exceeds maxAge, is
     * swapped for a SoftCacheEntry holding the same value and cost.
     */
    public void evictOlder(int maxAge)
    {
        for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) 15))
        {
            if (slot.isLoaded(1566619601))
            {
                if (slot.getCached(2055352001) == null)
                {
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) -19);
                    size += slot.cost * 436214675;
                }
            }
            else if ((slot.key += -3439141596412087003L) * -4199716928609149267L > maxAge)
            {
                // demote an aged strong entry to a soft one
                SoftCacheEntry softEntry = new SoftCacheEntry(slot.getCached(2008096664), slot.cost * -1669344919);
                // The replacement is added to the table under the old slot's stamp, and linkBefore
                // is given the old slot so the new entry takes its queue position before the old
                // one is unlinked.
                this.table.addNode(softEntry, slot.stamp * 8887952628637031705L);
                App.linkBefore(softEntry, slot, (byte) 13);
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) 24);
            }
        }
    }

    public int getCapacity(byte dummy)
    {
        try
        {
            // Reads the stored capacity back through its multiplier; this is the limit insert
            // checks a single cost against.
            return this.capacity * -100354223;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.x(" + ')');
        }
    }

    public int getSize(byte dummy)
    {
        try
        {
            // Budget still free, not the number of entries; insert evicts until this is zero or
            // more.
            return this.size * -1125804909;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.k(" + ')');
        }
    }

    /**
     * A key with no entry yields a null slot, which removeNode ignores, so removing an absent key
     * does nothing.
     */
    public void removeByKey(long key)
    {
        try
        {
            CacheSlot slot = (CacheSlot) this.table.findNode(key);
            this.removeNode(slot, -1238496046);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.i(" + ')');
        }
    }

    /**
     * Shared removal step: a null slot is skipped, otherwise the slot is unlinked and its cost
     * returned to the budget; the listener is not told.
     */
    void removeNode(CacheSlot slot, int dummy)
    {
        try
        {
            if (slot != null)
            {
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) -17);
                this.size += 436214675 * slot.cost;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.q(" + ')');
        }
    }

    public void setListener(Callback listener, int dummy)
    {
        try
        {
            this.listener = listener;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.p(" + ')');
        }
    }

    /**
     * Empties queue and table at once and restores the full budget; unlike insert's evictions,
     * nothing is passed to the listener.
     */
    public void reset(int dummy)
    {
        try
        {
            this.queue.clear(-156846111);
            this.table.clear();
            this.size = this.capacity * 149780235;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.n(" + ')');
        }
    }

    /**
     * Stores the value with a cost of 1, so with this method alone the budget limits how many
     * entries are kept.
     */
    public void put(Object value, long key)
    {
        try
        {
            this.insert(value, key, 1, -1425999823);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.f(" + ')');
        }
    }

    /**
     * Same scan as findNonNull but starting from advance instead of headNode; each slot met whose
     * value is gone is removed along the way, and null comes back once the table yields no more
     * nodes.
     */
    public Object getFirstNonNull(int dummy)
    {
        try
        {
            Object node = this.table.advance(1870374493);
            while (node != null)
            {
                Object value = ((CacheSlot) node).getCached(2007796905);
                if (value != null)
                {
                    return value;
                }

                // The next node is fetched before the stale slot is unlinked, so advance is never
                // asked to continue from a slot already removed.
                Object stale = node;
                node = this.table.advance(1672435057);
                ((CacheSlot) stale).unlink((byte) 8);
                ((CacheSlot) stale).unlinkNode((byte) 15);
                this.size += ((CacheSlot) stale).cost * 436214675;
            }

            return null;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.l(" + ')');
        }
    }

    /**
     * Same aging pass as evictOlder, with failures wrapped.
     */
    public void evictBefore(int maxAge, int dummy)
    {
        try
        {
            for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) -87))
            {
                if (slot.isLoaded(1699491553))
                {
                    if (slot.getCached(2051076594) == null)
                    {
                        slot.unlink((byte) 8);
                        slot.unlinkNode((byte) 35);
                        size += slot.cost * 436214675;
                    }
                }
                else if ((slot.key += -3439141596412087003L) * -4199716928609149267L > maxAge)
                {
                    SoftCacheEntry softEntry = new SoftCacheEntry(slot.getCached(2104727868), slot.cost * -1669344919);
                    this.table.addNode(softEntry, slot.stamp * 8887952628637031705L);
                    App.linkBefore(softEntry, slot, (byte) 23);
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) -47);
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.u(" + ')');
        }
    }

    public NodeCache(int capacity, int maxTableSize)
    {
        this.initCache(capacity, maxTableSize);
    }

    /**
     * Counts the queued slots for which isLoaded is false; nothing is removed.
     */
    public int countUnused(int dummy)
    {
        try
        {
            int count = 0;
            for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) -27))
            {
                if (!slot.isLoaded(-40730490))
                {
                    ++count;
                }
            }

            return count;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.r(" + ')');
        }
    }

    public void removeStale(int dummy)
    {
        try
        {
            for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) -73))
            {
                if (slot.isLoaded(105266888))
                {
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) 4);
                    this.size += 436214675 * slot.cost;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.a(" + ')');
        }
    }

    /**
     * Returns the first table value that is still present, removing each slot met whose value is
     * gone; null when every slot was stale or the table is empty.
     */
    public Object findNonNull(int dummy)
    {
        try
        {
            Object node = this.table.headNode(2134680556);
            while (null != node)
            {
                Object value = ((CacheSlot) node).getCached(2104215564);
                if (value != null)
                {
                    return value;
                }

                Object stale = node;
                node = this.table.advance(1611393692);
                ((CacheSlot) stale).unlink((byte) 8);
                ((CacheSlot) stale).unlinkNode((byte) 43);
                this.size += 436214675 * ((CacheSlot) stale).cost;
            }

            return null;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.b(" + ')');
        }
    }

    /**
     * Same assignment as setListener, without error wrapping.
     */
    public void assignListener(Callback listener)
    {
        this.listener = listener;
    }

    public void flushCacheEntries()
    {
        for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) 74))
        {
            if (slot.isLoaded(2022145489))
            {
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) -3);
                size += 436214675 * slot.cost;
            }
        }
    }

    public void bindListener(Callback listener)
    {
        this.listener = listener;
    }

    public void attachListener(Callback listener)
    {
        this.listener = listener;
    }

    /**
     * Lookup that refreshes the hit: a slot with no value left is removed and null returned; a hit
     * on a loaded slot is swapped for a new HardCacheEntry at the queue tail, and any other hit is
     * moved to the tail with its age key reset.
     */
    public Object getAndPromote(long key)
    {
        CacheSlot slot = (CacheSlot) this.table.findNode(key);
        if (slot == null)
        {
            return null;
        }
        else
        {
            Object value = slot.getCached(2003080423);
            if (value == null)
            {
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) -61);
                this.size += 436214675 * slot.cost;
                return null;
            }
            else
            {
                if (slot.isLoaded(42764698))
                {
                    // replace the soft entry by a strong one
                    HardCacheEntry promoted = new HardCacheEntry(value, -1669344919 * slot.cost);
                    // The new entry goes in under the old slot's stamp and with the same cost, so
                    // the budget needs no change for the swap.
                    this.table.addNode(promoted, 8887952628637031705L * slot.stamp);
                    this.queue.insertLast(promoted, (byte) 1);
                    // A key of 0 restarts the age that the aging passes advance.
                    promoted.key = 0L;
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) -75);
                }
                else
                {
                    // Re-queuing at the tail puts a recently used slot furthest from insert's
                    // evictions.
                    this.queue.insertLast(slot, (byte) 1);
                    slot.key = 0L;
                }

                return value;
            }
        }
    }

    /**
     * Same as removeByKey without error wrapping; an unknown key does nothing.
     */
    public void removeEntry(long key)
    {
        Object node = this.table.findNode(key);
        this.removeNode((CacheSlot) node, -1388828131);
    }

    public void discardEntry(long key)
    {
        Object node = this.table.findNode(key);
        this.removeNode((CacheSlot) node, -428223411);
    }

    public void dropEntry(long key)
    {
        Object node = this.table.findNode(key);
        this.removeNode((CacheSlot) node, -202218757);
    }

    public NodeCache(int capacity)
    {
        this.initCache(capacity);
    }

    /**
     * Same as removeNode, taking the slot directly.
     */
    void unlinkNode(CacheSlot slot)
    {
        if (slot != null)
        {
            slot.unlink((byte) 8);
            slot.unlinkNode((byte) -54);
            this.size += slot.cost * 436214675;
        }
    }

    public void putNew(Object value, long key)
    {
        this.insert(value, key, 1, -1866877577);
    }

    /**
     * Same aging pass as evictOlder.
     */
    public void evictUnused(int maxAge)
    {
        for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) -46))
        {
            if (slot.isLoaded(758093033))
            {
                if (slot.getCached(2062352765) == null)
                {
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) 10);
                    size += slot.cost * 436214675;
                }
            }
            else if ((slot.key += -3439141596412087003L) * -4199716928609149267L > maxAge)
            {
                SoftCacheEntry softEntry = new SoftCacheEntry(slot.getCached(2024071998), slot.cost * -1669344919);
                this.table.addNode(softEntry, slot.stamp * 8887952628637031705L);
                App.linkBefore(softEntry, slot, (byte) 25);
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) 6);
            }
        }
    }

    /**
     * Same as getAndPromote, with failures wrapped.
     */
    public Object getAndTouch(long key)
    {
        try
        {
            CacheSlot slot = (CacheSlot) this.table.findNode(key);
            if (slot == null)
            {
                return null;
            }
            else
            {
                Object value = slot.getCached(2069826675);
                if (value == null)
                {
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) 52);
                    this.size += 436214675 * slot.cost;
                    return null;
                }
                else
                {
                    if (slot.isLoaded(897374263))
                    {
                        HardCacheEntry promoted = new HardCacheEntry(value, -1669344919 * slot.cost);
                        this.table.addNode(promoted, 8887952628637031705L * slot.stamp);
                        this.queue.insertLast(promoted, (byte) 1);
                        promoted.key = 0L;
                        slot.unlink((byte) 8);
                        slot.unlinkNode((byte) -7);
                    }
                    else
                    {
                        this.queue.insertLast(slot, (byte) 1);
                        slot.key = 0L;
                    }

                    return value;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.s(" + ')');
        }
    }

    /**
     * Same aging pass as evictOlder.
     */
    public void evictStale(int maxAge)
    {
        for (CacheSlot slot = (CacheSlot) queue.head(-135794821); slot != null; slot = (CacheSlot) queue.nextNode((byte) 65))
        {
            if (slot.isLoaded(524577961))
            {
                if (slot.getCached(2145769149) == null)
                {
                    slot.unlink((byte) 8);
                    slot.unlinkNode((byte) 84);
                    size += slot.cost * 436214675;
                }
            }
            else if ((slot.key += -3439141596412087003L) * -4199716928609149267L > maxAge)
            {
                SoftCacheEntry softEntry = new SoftCacheEntry(slot.getCached(2038225092), slot.cost * -1669344919);
                this.table.addNode(softEntry, slot.stamp * 8887952628637031705L);
                App.linkBefore(softEntry, slot, (byte) -59);
                slot.unlink((byte) 8);
                slot.unlinkNode((byte) 30);
            }
        }
    }

    /**
     * Same as reset: the listener is not told about dropped entries.
     */
    public void clearAll()
    {
        this.queue.clear(-172560814);
        this.table.clear();
        this.size = this.capacity * 149780235;
    }

    public void resetCache()
    {
        this.queue.clear(-487117718);
        this.table.clear();
        this.size = this.capacity * 149780235;
    }

    public void flushCache()
    {
        this.queue.clear(1780727619);
        this.table.clear();
        this.size = this.capacity * 149780235;
    }

    public int capacity()
    {
        return this.capacity * -100354223;
    }

    public int maxSize()
    {
        return this.capacity * -100354223;
    }

    /**
     * Reads the free budget, as getSize does.
     */
    public int remainingSize()
    {
        return this.size * -1125804909;
    }

    /**
     * Adds an entry with the given cost: a cost above capacity is refused; otherwise any old entry
     * for the key is removed, the budget is reduced, and head entries are evicted until it is not
     * negative. For example, with 2 free and cost 5 the budget reaches -3, and head slots are
     * popped until their returned costs lift it to 0 or more.
     */
    public void insert(Object value, long key, int cost, int dummy)
    {
        try
        {
            // A cost above the whole capacity could never fit, so it is refused before anything is
            // evicted.
            if (cost > this.capacity * -100354223)
            {
                throw new IllegalStateException();
            }
            else
            {
                // Removing an existing entry for the same key first gives its cost back, so
                // replacing a value does not charge both costs.
                this.removeByKey(key);
                this.size -= cost * 1387178395;

                // evict the oldest entries until the new one fits
                while (this.size * -1125804909 < 0)
                {
                    CacheSlot oldest = (CacheSlot) this.queue.removeHead((byte) -36);
                    if (null == oldest)
                    {
                        // The queue ran empty while the budget is still negative, so the loop
                        // cannot make room; this is reported as a failure instead of looping
                        // forever.
                        throw new RuntimeException("");
                    }

                    if (!oldest.isLoaded(-46154960))
                    {
                    }

                    this.removeNode(oldest, -912873589);
                    if (this.listener != null)
                    {
                        // The value passed on can be null when the evicted slot's value was
                        // already gone.
                        this.listener.onRemove(oldest.getCached(2100151583));
                    }
                }

                CacheSlot entry = new HardCacheEntry(value, cost);
                this.table.addNode(entry, key);
                this.queue.insertLast(entry, (byte) 1);
                // A fresh entry starts at age 0 for the aging passes.
                entry.key = 0L;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.c(" + ')');
        }
    }

    public void expireEntry(long key)
    {
        Object node = this.table.findNode(key);
        this.removeNode((CacheSlot) node, -1633305601);
    }

    public int sizeA()
    {
        return this.size * -1125804909;
    }

    public int sizeB()
    {
        return this.size * -1125804909;
    }

    public int sizeC()
    {
        return this.size * -1125804909;
    }

    /**
     * Same scan as findNonNull without error wrapping.
     */
    public Object firstEntry()
    {
        Object node = this.table.headNode(1991521739);
        while (null != node)
        {
            Object value = ((CacheSlot) node).getCached(2127199933);
            if (value != null)
            {
                return value;
            }

            Object stale = node;
            node = this.table.advance(1618697378);
            ((CacheSlot) stale).unlink((byte) 8);
            ((CacheSlot) stale).unlinkNode((byte) -59);
            this.size += 436214675 * ((CacheSlot) stale).cost;
        }

        return null;
    }

    /**
     * Same scan as getFirstNonNull without error wrapping.
     */
    public Object lastEntry()
    {
        Object node = this.table.advance(1610641073);
        while (node != null)
        {
            Object value = ((CacheSlot) node).getCached(2132228489);
            if (value != null)
            {
                return value;
            }

            Object stale = node;
            node = this.table.advance(1300949134);
            ((CacheSlot) stale).unlink((byte) 8);
            ((CacheSlot) stale).unlinkNode((byte) 32);
            this.size += ((CacheSlot) stale).cost * 436214675;
        }

        return null;
    }

    /**
     * Pops a sector and entry index and pushes the entry's settings word, or 0 when the sector is empty; an
     * out-of-range index throws.
     */
    static final void pushEntryId(ScriptState state, byte dummy)
    {
        try
        {
            state.size -= -2090234554;
            int sector = state.indices[1560878347 * state.size];
            int entry = state.indices[state.size * 1560878347 + 1];
            if (ScriptOpHandler.sectors[sector] == null)
            {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
            else
            {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptOpHandler.sectors[sector].entries[entry].setting * -1657956259;
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.aqx(" + ')');
        }
    }

    /**
     * Pushes the handler's full name onto the object stack; the handler must be an InterfaceNode,
     * otherwise the cast fails and is wrapped.
     */
    static final void pushCachedObject(ScriptState state, short dummy)
    {
        try
        {
            state.values[(state.cursor += 156841511) * 217504151 - 1] = ((InterfaceNode) state.handler).getFullNameD(true, 1916682530);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.auy(" + ')');
        }
    }

    /**
     * Takes a SoundEffect node of kind 9 for the type, marks it active and stores the slot and
     * data in its count and index fields through their multipliers.
     */
    static void setSlotData(int type, int slot, int data, int dummy)
    {
        try
        {
            SoundEffect effect = SoundEffect.obtainNode(9, type);
            effect.markActive(-1899921816);
            effect.count = slot * -1460873347;
            effect.index = data * -1212269569;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.ab(" + ')');
        }
    }

    /**
     * Sets up an empty queue, the capacity and a full budget, then picks the table size by
     * doubling from 1 while twice the size is still below capacity and the size is below
     * maxTableSize.
     */
    private void initCache(int capacity, int maxTableSize)
    {
        try
        {
            this.queue = new NodeQueue2();
            // Capacity is stored under a different multiplier from size, matching the ones
            // getCapacity and getSize read them back with.
            this.capacity = capacity * -1190465103;
            this.size = capacity * 1387178395;
            int tableSize;
            // double the table size while twice of it stays below the capacity and it is below the limit
            for (tableSize = 1; tableSize + tableSize < capacity && tableSize < maxTableSize; tableSize += tableSize)
            {
            }

            // For capacity 100 with limit 100 the loop goes 1, 2, 4, ..., 64 and stops because 128
            // is not below 100; with limit 4 it stops at 4 although 8 is still below capacity 100.
            this.table = new EntryTable(tableSize);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.<init>(" + ')');
        }
    }

    private void initCache(int capacity)
    {
        try
        {
            // Using capacity as its own limit leaves the table at the largest power of two whose
            // double stays below it, such as 8 for capacity 10.
            this.initCache(capacity, capacity);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "en.<init>(" + ')');
        }
    }
}

/*
 * Holds static state for a list of Decoder entries and for the endpoint requests tied to them. The
 * item-data methods gather bytes into a shared buffer, decode them and rebuild items from
 * IndexLoader's index range. A cursor then walks items one entry at a time, and a quicksort orders
 * them with a two-key comparator. A resumable loop walks loadIndex over the same range and fills
 * each entry's defaultCode from a ping request, keeping one pendingItem open across calls. Other
 * methods build PendingRequest objects (host, hash and ports) in ScriptOps4.sharedRef or
 * pendingSlot, and several of these methods repeat the same body under different names.
 */
package unnamed;

public class ConnectionStage {

   
    public static PendingRequest spareSlot;

    public static PendingRequest pendingSlot;
  
    /**
     * Gate for the pending-load loops, which return at once while this is false.
     */
    public static boolean ready;
    public static PendingRequest secondarySlot;
  
    /**
     * Read by flushFrame, which needs it to be non-null.
     */
    public static PendingRequest currentSlot;
  
    /**
     * Position of the pending-load loop across the index range. It is kept between calls so that a
     * stopped loop resumes at the same entry, and sortRange resets it to 0.
     */
    static int loadIndex;
  
    /**
     * Read position in items for the cached-item readers. The rewind methods set it to 0.
     */
    static int cursor;
   
    /**
     * Holds the non-null entries from the index range, packed to the front. Each complete decode
     * rebuilds it and sorting reorders it, and it stays empty until the first decode.
     */
    static Decoder[] items;
   
    static int counter;
  
    /**
     * The ping request waiting on a stamp for the entry at loadIndex. It is cleared once its value
     * is stored, and sortRange also clears it.
     */
    static ScriptOpsA pendingItem;
   
    public static boolean dirty;
   
    /**
     * Cleared each time items is rebuilt.
     */
    public static boolean loaded;

    static {
        // Because items starts empty, the cursor readers return null until data has been decoded.
        items = new Decoder[0];
        cursor = 1468130131;
        loadIndex = 0;
        pendingItem = null;
        ready = false;
    }

    /**
     * Steps the cursor and returns the entry just behind its new position. Once the cursor reaches
     * items.length it returns null and leaves the cursor where it is. pollCachedItem,
     * takeCachedItem, fetchCachedItem and cycleCachedItem have the same body.
     */
    public static Decoder nextCachedItem() {
        if (-1481352937 * cursor < items.length) {
            return items[(cursor += 1690201767) * -1481352937 - 1];
        }
        return null;
    }

    /**
     * Replaces ScriptOps4.sharedRef with a new endpoint for hash and host. Ports are derived
     * from the hash only when Packet.POOL differs from BuildType.RELEASE; otherwise they keep
     * their constructed values. Always returns true.
     */
    public static boolean openPendingRequest(int hash, String host) {
        // A new object is made on every call, so anything still holding the old sharedRef keeps
        // the old request.
        ScriptOps4.sharedRef = new PendingRequest();
        ScriptOps4.sharedRef.hash = -20184273 * hash;
        ScriptOps4.sharedRef.host = host;
        if (Packet.POOL != BuildType.RELEASE) {
            ScriptOps4.sharedRef.fallbackPort = ScriptOps4.sharedRef.hash * -987396219 - 904048960;
            ScriptOps4.sharedRef.port = 1600131063 * ScriptOps4.sharedRef.hash + 1461638864;
        }

        return true;
    }

    /**
     * Fills defaultCode for entries whose code is still -1, one lookup per entry, walking from
     * loadIndex up to and including maxIndex. Does nothing until ready is set. It can stop
     * partway, so call it repeatedly until the loop runs to the end.
     */
    public static void drainPendingLoads() {
        if (!ready) {
            return;
        }
        // Raises the loop start to minIndex when the stored position is below it. This covers a
        // reset to 0 and a range whose lower bound moved up.
        if (loadIndex * -551210491 < -2021492265 * IndexLoader.minIndex) {
            loadIndex = IndexLoader.minIndex * -944490709;
        }
        while (-551210491 * loadIndex <= IndexLoader.maxIndex * 445577437) {
            Decoder n = IndexLoader.lookupEntry(-551210491 * loadIndex, -1944431);
            // Only entries whose defaultCode still reads -1 need a ping. Null entries and entries
            // already filled just advance loadIndex.
            if (null != n && 729868717 * n.defaultCode == -1) {
                // At most one request is sent per entry, and it is reused across calls until its
                // stamp is no longer -1.
                if (null == pendingItem) {
                    pendingItem = client.pendingCursors.submitPing(n.subtitle, (byte) 119);
                }

                int value = 871546519 * pendingItem.stamp;
                // A stamp of -1 stops the loop while keeping loadIndex and pendingItem, so the
                // next call checks the same request again.
                if (-1 == value) {
                    return;
                }

                n.defaultCode = 30564901 * value;
                loadIndex += 2146683597;
                // Clearing pendingItem lets the next entry that needs a value submit its own ping.
                pendingItem = null;
            } else {
                loadIndex += 2146683597;
            }
        }
    }

    /**
     * Same resumable loop as drainPendingLoads. Both share loadIndex and pendingItem, so a call to
     * either one carries on the other's progress.
     */
    public static void flushPendingLoads() {
        if (!ready) {
            return;
        }
        if (loadIndex * -551210491 < -2021492265 * IndexLoader.minIndex) {
            loadIndex = IndexLoader.minIndex * -944490709;
        }
        while (-551210491 * loadIndex <= IndexLoader.maxIndex * 445577437) {
            Decoder n = IndexLoader.lookupEntry(-551210491 * loadIndex, 951347898);
            if (null != n && 729868717 * n.defaultCode == -1) {
                if (null == pendingItem) {
                    pendingItem = client.pendingCursors.submitPing(n.subtitle, (byte) 53);
                }

                int value = 871546519 * pendingItem.stamp;
                if (-1 == value) {
                    return;
                }

                n.defaultCode = 30564901 * value;
                loadIndex += 2146683597;
                pendingItem = null;
            } else {
                loadIndex += 2146683597;
            }
        }
    }

    /**
     * Same loop as drainPendingLoads, and it shares that method's loadIndex and pendingItem.
     */
    public static void pumpPendingLoads() {
        if (!ready) {
            return;
        }
        if (loadIndex * -551210491 < -2021492265 * IndexLoader.minIndex) {
            loadIndex = IndexLoader.minIndex * -944490709;
        }
        while (-551210491 * loadIndex <= IndexLoader.maxIndex * 445577437) {
            Decoder n = IndexLoader.lookupEntry(-551210491 * loadIndex, 1023407313);
            if (null != n && 729868717 * n.defaultCode == -1) {
                if (null == pendingItem) {
                    pendingItem = client.pendingCursors.submitPing(n.subtitle, (byte) 90);
                }

                int value = 871546519 * pendingItem.stamp;
                if (-1 == value) {
                    return;
                }

                n.defaultCode = 30564901 * value;
                loadIndex += 2146683597;
                pendingItem = null;
            } else {
                loadIndex += 2146683597;
            }
        }
    }

    /**
     * Resets the read cursor to the start of items, then returns whatever nextCachedItem
     * yields.
     */
    public static Decoder rewindCursor() {
        // With the cursor at 0, the result is the first entry nextCachedItem yields, or null when
        // items is empty.
        cursor = 0;
        return nextCachedItem();
    }

    /**
     * Same body as openPendingRequest: it replaces ScriptOps4.sharedRef and always returns true.
     */
    public static boolean startPendingRequest(int hash, String host) {
        ScriptOps4.sharedRef = new PendingRequest();
        ScriptOps4.sharedRef.hash = -20184273 * hash;
        ScriptOps4.sharedRef.host = host;
        if (Packet.POOL != BuildType.RELEASE) {
            ScriptOps4.sharedRef.fallbackPort = ScriptOps4.sharedRef.hash * -987396219 - 904048960;
            ScriptOps4.sharedRef.port = 1600131063 * ScriptOps4.sharedRef.hash + 1461638864;
        }

        return true;
    }

    /**
     * Reuses an existing pendingSlot in place, so anyone holding it sees the new values. The hash
     * is computed from id + 1099. Unlike openPendingRequest, both ports are always recomputed from
     * the hash here, and port uses a different constant. assignPendingSlot and storePendingSlot
     * have the same body.
     */
    public static void setPendingSlot(String s, int id) {
        if (ConnectionStage.pendingSlot == null) {
            ConnectionStage.pendingSlot = new PendingRequest();
        }
        ConnectionStage.pendingSlot.host = s;
        ConnectionStage.pendingSlot.hash = (1099 + id) * -20184273;
        ConnectionStage.pendingSlot.fallbackPort = -904048960 + -987396219 * ConnectionStage.pendingSlot.hash;
        ConnectionStage.pendingSlot.port = 1600131063 * ConnectionStage.pendingSlot.hash - 336401440;
    }

    public static Decoder pollCachedItem() {
        if (-1481352937 * cursor < items.length) {
            return items[(cursor += 1690201767) * -1481352937 - 1];
        }
        return null;
    }

    /**
     * Passes ScriptOps4.sharedRef's hash, as read back, to IndexLoader.lookupEntry, so sharedRef
     * must already be set, for example by openPendingRequest. fetchCurrentItem, loadCurrentItem
     * and readCurrentItem do the same.
     */
    public static Decoder getCurrentItem() {
        return IndexLoader.lookupEntry(-1232722993 * ScriptOps4.sharedRef.hash, -84337419);
    }

    public static void assignPendingSlot(String s, int id) {
        if (ConnectionStage.pendingSlot == null) {
            ConnectionStage.pendingSlot = new PendingRequest();
        }
        ConnectionStage.pendingSlot.host = s;
        ConnectionStage.pendingSlot.hash = (1099 + id) * -20184273;
        ConnectionStage.pendingSlot.fallbackPort = -904048960 + -987396219 * ConnectionStage.pendingSlot.hash;
        ConnectionStage.pendingSlot.port = 1600131063 * ConnectionStage.pendingSlot.hash - 336401440;
    }

    /**
     * Sorts the whole items array through KeyHandler.quickSort using both keys. It then resets
     * loadIndex and drops any open request, so the next pending-load call starts over from the
     * bottom of the index range.
     */
    public static void sortRange(int i, boolean b, int j, boolean b2) {
        KeyHandler.quickSort(0, items.length - 1, i, b, j, b2, 527205005);
        loadIndex = 0;
        pendingItem = null;
    }

    /**
     * Appends each chunk to the shared buffer, which is created with 20000 when it is absent. Only
     * a call with b set decodes the buffer, rebuilds items and drops the buffer, so chunks must
     * arrive in order and the last one must come with b true.
     */
    public static void loadItemData(boolean b, byte[] itemData) {
        if (null == VolumeLevels.sharedBuffer) {
            VolumeLevels.sharedBuffer = new ByteBuffer2(20000);
        }
        VolumeLevels.sharedBuffer.writeBytes(itemData, 0, itemData.length, (short) 18009);
        if (b) {
            ComponentDefinition.decode(VolumeLevels.sharedBuffer.data, (byte) 63);
            // Sized from entryCount. The loop below packs non-null entries to the front, so fewer
            // entries leave null slots at the tail, and entryCount must cover every non-null entry
            // in the range.
            items = new Decoder[-1298543243 * IndexLoader.entryCount];
            int n = 0;
            for (int i = -2021492265 * IndexLoader.minIndex; i <= IndexLoader.maxIndex * 445577437; ++i) {
                Decoder Decoder = IndexLoader.lookupEntry(i, 1683710730);
                if (null != Decoder) {
                    items[n++] = Decoder;
                }
            }
            loaded = false;
            LoggedException.sequence = Clock.monotonicTime((byte) -8) * 8938832173049566787L;
            // Dropping the buffer means the next chunk starts a new accumulation.
            VolumeLevels.sharedBuffer = null;
        }
    }

    /**
     * Same as loadItemData, and it shares VolumeLevels.sharedBuffer, so chunks passed to either
     * method add to the same data.
     */
    public static void readItemData(boolean b, byte[] itemData) {
        if (null == VolumeLevels.sharedBuffer) {
            VolumeLevels.sharedBuffer = new ByteBuffer2(20000);
        }
        VolumeLevels.sharedBuffer.writeBytes(itemData, 0, itemData.length, (short) 28207);
        if (b) {
            ComponentDefinition.decode(VolumeLevels.sharedBuffer.data, (byte) 13);
            items = new Decoder[-1298543243 * IndexLoader.entryCount];
            int n = 0;
            for (int i = -2021492265 * IndexLoader.minIndex; i <= IndexLoader.maxIndex * 445577437; ++i) {
                Decoder Decoder = IndexLoader.lookupEntry(i, 729212916);
                if (null != Decoder) {
                    items[n++] = Decoder;
                }
            }
            loaded = false;
            LoggedException.sequence = Clock.monotonicTime((byte) -95) * 8938832173049566787L;
            VolumeLevels.sharedBuffer = null;
        }
    }

    /**
     * Same as loadItemData, and it shares the same buffer.
     */
    public static void decodeItemData(boolean b, byte[] itemData) {
        if (null == VolumeLevels.sharedBuffer) {
            VolumeLevels.sharedBuffer = new ByteBuffer2(20000);
        }
        VolumeLevels.sharedBuffer.writeBytes(itemData, 0, itemData.length, (short) 3387);
        if (b) {
            ComponentDefinition.decode(VolumeLevels.sharedBuffer.data, (byte) 53);
            items = new Decoder[-1298543243 * IndexLoader.entryCount];
            int n = 0;
            for (int i = -2021492265 * IndexLoader.minIndex; i <= IndexLoader.maxIndex * 445577437; ++i) {
                Decoder Decoder = IndexLoader.lookupEntry(i, 1721228691);
                if (null != Decoder) {
                    items[n++] = Decoder;
                }
            }
            loaded = false;
            LoggedException.sequence = Clock.monotonicTime((byte) -104) * 8938832173049566787L;
            VolumeLevels.sharedBuffer = null;
        }
    }

    /**
     * Same as rewindCursor.
     */
    public static Decoder restartCursor() {
        cursor = 0;
        return nextCachedItem();
    }

    /**
     * Orders by the primary key extra, with the result negated when b is set. On a tie it uses
     * extra2, negated when b2 is set, and an extra2 of -1 means there is no second key. For
     * example, a first comparison of 3 with b true returns -3.
     */
    static int compareItemsByField(Decoder n, Decoder n2, int extra, boolean b, int extra2, boolean b2) {
        int c = ConfigReader2.compareFields(n, n2, extra, b, -1466802033);
        if (0 != c) {
            return b ? -c : c;
        } else {
            if (extra2 == -1) {
                return 0;
            }
            int c2 = ConfigReader2.compareFields(n, n2, extra2, b2, 1105032716);
            return b2 ? -c2 : c2;
        }
    }

    /**
     * Same as rewindCursor.
     */
    public static Decoder resetCursorTo() {
        cursor = 0;
        return nextCachedItem();
    }

    /**
     * Same two-key comparison as compareItemsByField.
     */
    static int compareItemsByOrder(Decoder n, Decoder n2, int extra, boolean b, int extra2, boolean b2) {
        int c = ConfigReader2.compareFields(n, n2, extra, b, 238893880);
        if (0 != c) {
            return b ? -c : c;
        } else {
            if (extra2 == -1) {
                return 0;
            }
            int c2 = ConfigReader2.compareFields(n, n2, extra2, b2, -1729143473);
            return b2 ? -c2 : c2;
        }
    }

    public static Decoder takeCachedItem() {
        if (-1481352937 * cursor < items.length) {
            return items[(cursor += 1690201767) * -1481352937 - 1];
        }
        return null;
    }

    /**
     * Same loop as drainPendingLoads, and it shares that method's state.
     */
    public static void runPendingLoads() {
        if (!ready) {
            return;
        }
        if (loadIndex * -551210491 < -2021492265 * IndexLoader.minIndex) {
            loadIndex = IndexLoader.minIndex * -944490709;
        }
        while (-551210491 * loadIndex <= IndexLoader.maxIndex * 445577437) {
            Decoder n = IndexLoader.lookupEntry(-551210491 * loadIndex, 1229587968);
            if (null != n && 729868717 * n.defaultCode == -1) {
                if (null == pendingItem) {
                    pendingItem = client.pendingCursors.submitPing(n.subtitle, (byte) 62);
                }

                int value = 871546519 * pendingItem.stamp;
                if (-1 == value) {
                    return;
                }

                n.defaultCode = 30564901 * value;
                loadIndex += 2146683597;
                pendingItem = null;
            } else {
                loadIndex += 2146683597;
            }
        }
    }

    /**
     * Same body as openPendingRequest.
     */
    public static boolean queuePendingRequest(int hash, String host) {
        ScriptOps4.sharedRef = new PendingRequest();
        ScriptOps4.sharedRef.hash = -20184273 * hash;
        ScriptOps4.sharedRef.host = host;
        if (Packet.POOL != BuildType.RELEASE) {
            ScriptOps4.sharedRef.fallbackPort = ScriptOps4.sharedRef.hash * -987396219 - 904048960;
            ScriptOps4.sharedRef.port = 1600131063 * ScriptOps4.sharedRef.hash + 1461638864;
        }

        return true;
    }

    // Not meant to be instantiated.
    ConnectionStage() throws Throwable {
        try {
            // Error is not a RuntimeException, so the handler below does not catch it, and every
            // construction attempt throws that Error unwrapped.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xu.<init>()");
        }
    }

    public static Decoder fetchCurrentItem() {
        return IndexLoader.lookupEntry(-1232722993 * ScriptOps4.sharedRef.hash, 695478392);
    }

    public static Decoder fetchCachedItem() {
        if (-1481352937 * cursor < items.length) {
            return items[(cursor += 1690201767) * -1481352937 - 1];
        }
        return null;
    }

    public static Decoder loadCurrentItem() {
        return IndexLoader.lookupEntry(-1232722993 * ScriptOps4.sharedRef.hash, 2102118402);
    }

    public static Decoder readCurrentItem() {
        return IndexLoader.lookupEntry(-1232722993 * ScriptOps4.sharedRef.hash, 1327165700);
    }

    /**
     * Compares the single field chosen by extra: 1 linkedId, 2 text, 3 title, 4 to 7 flag tests, 8
     * defaultCode, and any other value extraCode. Numeric results come from subtraction, so only
     * the sign is meaningful.
     */
    static int compareItemsByKind(Decoder n, Decoder n2, int extra, boolean b) {
        if (extra == 1) {
            int i = n.linkedId * 1471169253;
            int j = n2.linkedId * 1471169253;
            if (!b) {
                // When b is false, a linkedId of -1 becomes 2001 so it sorts after any id below
                // 2001. For example, -1 against 5 gives 2001 - 5 = 1996.
                if (-1 == i) {
                    i = 2001;
                }
                if (-1 == j) {
                    j = 2001;
                }
            }
            return i - j;
        } else if (extra == 2) {
            return Position.compareStrings(n.getText(1456393821), n2.getText(1456393821), RenderOptions.language, 1249464490);
        } else if (extra == 3) {
            // A title of "-" goes first when b is set and last otherwise, whichever side it is on,
            // and two "-" titles tie.
            if (n.title.equals("-")) {
                if (n2.title.equals("-")) {
                    return 0;
                } else {
                    return b ? -1 : 1;
                }
            } else if (n2.title.equals("-")) {
                return b ? 1 : -1;
            } else {
                return Position.compareStrings(n.title, n2.title, RenderOptions.language, 1249464490);
            }
        } else if (extra == 4) {
            // An entry that has the flag sorts after one that does not, and equal flags tie. Cases
            // 5 to 7 follow the same pattern.
            return n.hasBitEight((byte) -87) ? (n2.hasBitEight((byte) -37) ? 0 : 1) : (n2.hasBitEight((byte) -16) ? -1 : 0);
        } else if (5 == extra) {
            return n.hasBitOne(161366808) ? (n2.hasBitOne(727593305) ? 0 : 1) : (n2.hasBitOne(886783229) ? -1 : 0);
        } else if (extra == 6) {
            return n.hasBitTwoAt(-1487692911) ? (n2.hasBitTwoAt(-1487692911) ? 0 : 1) : (n2.hasBitTwoAt(-1487692911) ? -1 : 0);
        } else if (7 == extra) {
            return n.hasBitFour(-421252222) ? (n2.hasBitFour(-1722267967) ? 0 : 1) : (n2.hasBitFour(73150007) ? -1 : 0);
        } else if (extra == 8) {
            int value = 729868717 * n.defaultCode;
            int value2 = 729868717 * n2.defaultCode;
            if (b) {
                // With b set, 1000 is lowered to -1. Otherwise -1 is raised to 1000, so an
                // unfilled code sorts last. For example, with b false, -1 against 300 gives 1000 -
                // 300 = 700.
                if (value == 1000) {
                    value = -1;
                }
                if (value2 == 1000) {
                    value2 = -1;
                }
            } else {
                if (-1 == value) {
                    value = 1000;
                }
                if (-1 == value2) {
                    value2 = 1000;
                }
            }
            return value - value2;
        } else {
            // Used for extra values 0, 9 and above, and negatives.
            return n.extraCode * -657509927 - -657509927 * n2.extraCode;
        }
    }

    /**
     * Sorts items[low..high] in place. The middle element is the pivot and is parked at high;
     * elements comparing at or below it are swapped down to i; then the pivot moves to i and each
     * side is sorted through KeyHandler.quickSort. For low 0 and high 4 the pivot starts at index
     * 2. A range with low >= high, including an empty array, is left alone.
     */
    static void quickSortItems(int low, int high, int extra, boolean b, int extra2, boolean b2) {
        if (low < high) {
            int pivot = (high + low) / 2;
            int i = low;
            Decoder n = items[pivot];
            items[pivot] = items[high];
            items[high] = n;
            for (int j = low; j < high; ++j) {
                if (compareItemsByField(items[j], n, extra, b, extra2, b2) <= 0) {
                    final Decoder n2 = items[j];
                    items[j] = items[i];
                    items[i++] = n2;
                }
            }
            items[high] = items[i];
            items[i] = n;
            KeyHandler.quickSort(low, i - 1, extra, b, extra2, b2, -1623405169);
            KeyHandler.quickSort(1 + i, high, extra, b, extra2, b2, 1702567480);
        }
    }

    /**
     * Opens a request to the endpoint of currentSlot unless its hash is -1. currentSlot must be
     * non-null.
     */
    public static void flushFrame() {
        if (-1 != -1232722993 * currentSlot.hash) {
            ConnectionStage.openPendingRequest(-1232722993 * currentSlot.hash, currentSlot.host);
        }

    }

    /**
     * Same two-key comparison as compareItemsByField.
     */
    static int compareItemsWithTie(Decoder n, Decoder n2, int extra, boolean b, int extra2, boolean b2) {
        int c = ConfigReader2.compareFields(n, n2, extra, b, 70090617);
        if (0 != c) {
            return b ? -c : c;
        } else {
            if (extra2 == -1) {
                return 0;
            }
            int c2 = ConfigReader2.compareFields(n, n2, extra2, b2, 24533170);
            return b2 ? -c2 : c2;
        }
    }

    /**
     * Same body as setPendingSlot.
     */
    public static void storePendingSlot(String s, int id) {
        if (ConnectionStage.pendingSlot == null) {
            ConnectionStage.pendingSlot = new PendingRequest();
        }
        ConnectionStage.pendingSlot.host = s;
        ConnectionStage.pendingSlot.hash = (1099 + id) * -20184273;
        ConnectionStage.pendingSlot.fallbackPort = -904048960 + -987396219 * ConnectionStage.pendingSlot.hash;
        ConnectionStage.pendingSlot.port = 1600131063 * ConnectionStage.pendingSlot.hash - 336401440;
    }

    public static Decoder cycleCachedItem() {
        if (-1481352937 * cursor < items.length) {
            return items[(cursor += 1690201767) * -1481352937 - 1];
        }
        return null;
    }

    /**
     * Same field comparison as compareItemsByKind.
     */
    static int compareItemsByKeyKind(Decoder n, Decoder n2, int extra, boolean b) {
        if (extra == 1) {
            int i = n.linkedId * 1471169253;
            int j = n2.linkedId * 1471169253;
            if (!b) {
                if (-1 == i) {
                    i = 2001;
                }
                if (-1 == j) {
                    j = 2001;
                }
            }
            return i - j;
        } else if (extra == 2) {
            return Position.compareStrings(n.getText(1456393821), n2.getText(1456393821), RenderOptions.language, 1249464490);
        } else if (extra == 3) {
            if (n.title.equals("-")) {
                if (n2.title.equals("-")) {
                    return 0;
                } else {
                    return b ? -1 : 1;
                }
            } else if (n2.title.equals("-")) {
                return b ? 1 : -1;
            } else {
                return Position.compareStrings(n.title, n2.title, RenderOptions.language, 1249464490);
            }
        } else if (extra == 4) {
            return n.hasBitEight((byte) -102) ? (n2.hasBitEight((byte) 72) ? 0 : 1) : (n2.hasBitEight((byte) -57) ? -1 : 0);
        } else if (5 == extra) {
            return n.hasBitOne(81194157) ? (n2.hasBitOne(-1817774574) ? 0 : 1) : (n2.hasBitOne(-1082461938) ? -1 : 0);
        } else if (extra == 6) {
            return n.hasBitTwoAt(-1487692911) ? (n2.hasBitTwoAt(-1487692911) ? 0 : 1) : (n2.hasBitTwoAt(-1487692911) ? -1 : 0);
        } else if (7 == extra) {
            return n.hasBitFour(807842700) ? (n2.hasBitFour(-618533132) ? 0 : 1) : (n2.hasBitFour(-1910334538) ? -1 : 0);
        } else if (extra == 8) {
            int value = 729868717 * n.defaultCode;
            int value2 = 729868717 * n2.defaultCode;
            if (b) {
                if (value == 1000) {
                    value = -1;
                }
                if (value2 == 1000) {
                    value2 = -1;
                }
            } else {
                if (-1 == value) {
                    value = 1000;
                }
                if (-1 == value2) {
                    value2 = 1000;
                }
            }
            return value - value2;
        } else {
            return n.extraCode * -657509927 - -657509927 * n2.extraCode;
        }
    }

    /**
     * Same field comparison as compareItemsByKind.
     */
    static int compareItemsByType(Decoder n, Decoder n2, int extra, boolean b) {
        if (extra == 1) {
            int i = n.linkedId * 1471169253;
            int j = n2.linkedId * 1471169253;
            if (!b) {
                if (-1 == i) {
                    i = 2001;
                }
                if (-1 == j) {
                    j = 2001;
                }
            }
            return i - j;
        } else if (extra == 2) {
            return Position.compareStrings(n.getText(1456393821), n2.getText(1456393821), RenderOptions.language, 1249464490);
        } else if (extra == 3) {
            if (n.title.equals("-")) {
                if (n2.title.equals("-")) {
                    return 0;
                } else {
                    return b ? -1 : 1;
                }
            } else if (n2.title.equals("-")) {
                return b ? 1 : -1;
            } else {
                return Position.compareStrings(n.title, n2.title, RenderOptions.language, 1249464490);
            }
        } else if (extra == 4) {
            return n.hasBitEight((byte) -32) ? (n2.hasBitEight((byte) 13) ? 0 : 1) : (n2.hasBitEight((byte) -9) ? -1 : 0);
        } else if (5 == extra) {
            return n.hasBitOne(-703202925) ? (n2.hasBitOne(-459710363) ? 0 : 1) : (n2.hasBitOne(-197452963) ? -1 : 0);
        } else if (extra == 6) {
            return n.hasBitTwoAt(-1487692911) ? (n2.hasBitTwoAt(-1487692911) ? 0 : 1) : (n2.hasBitTwoAt(-1487692911) ? -1 : 0);
        } else if (7 == extra) {
            return n.hasBitFour(-334041221) ? (n2.hasBitFour(810967716) ? 0 : 1) : (n2.hasBitFour(31315110) ? -1 : 0);
        } else if (extra == 8) {
            int value = 729868717 * n.defaultCode;
            int value2 = 729868717 * n2.defaultCode;
            if (b) {
                if (value == 1000) {
                    value = -1;
                }
                if (value2 == 1000) {
                    value2 = -1;
                }
            } else {
                if (-1 == value) {
                    value = 1000;
                }
                if (-1 == value2) {
                    value2 = 1000;
                }
            }
            return value - value2;
        } else {
            return n.extraCode * -657509927 - -657509927 * n2.extraCode;
        }
    }

    /**
     * Returns a new three-element array of regionIdA, regionIdB and regionIdC, in that order, so
     * callers can change it without touching the shared fields.
     */
    public static int[] captureViewport(byte dummy) {
        try {
            return new int[]{408052435 * SessionState.regionIdA, -1048048581 * SessionState.regionIdB, 186456967 * RegionConfig.regionIdC};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xu.i()");
        }
    }

    /**
     * Reuses the entry stored under key or creates one, then always stores it back with offsets
     * overwritten from the current defaultCycle and maxTimer.
     */
    public static void storeHashEntry(int key, int i) {
        try {
            SceneUtils entry = (SceneUtils) DisplaySettings.pendingAreaPoints.get(key);
            if (null == entry) {
                entry = new SceneUtils();
            }
            entry.offsetY = DisplaySettings.defaultCycle * -1902038037;
            entry.offsetX = 1780432987 * DisplaySettings.maxTimer;
            DisplaySettings.pendingAreaPoints.put(key, entry);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xu.eu()");
        }
    }

    /**
     * Adjusts state.size and reads the two adjacent stack slots at the new size. The first slot's
     * value is written to pendingTarget, and when the second slot is not 1, defaultTarget is also
     * reset to 0. Only after those writes does it send the logout and clear logoutPending.
     */
    static final void executeScriptOp(ScriptState state, int dummy) {
        try {
            state.size -= -2090234554;
            final int value = state.indices[1560878347 * state.size];
            // Any value other than exactly 1 counts as off.
            final int flag = (1 == state.indices[1560878347 * state.size + 1]) ? 1 : 0;
            GameState.preferences.writeValue(GameState.preferences.pendingTarget, value, -1135749705);
            if (flag == 0) {
                GameState.preferences.writeValue(GameState.preferences.defaultTarget, 0, -1135749705);
            }
            Menu.sendLogout(2121084634);
            client.logoutPending = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xu.anl()");
        }
    }


}

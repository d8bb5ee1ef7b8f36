/*
 * Implements RecordAccess by forwarding every instance read and write to the fileStore of the
 * Actor given to the constructor, keyed by buffer.id times one fixed constant, so all accessors
 * for a given Buffer reach the same slot. The KeyRef methods read the int stored for
 * key.modelOverlay through getEntryFlags. They then either extract a bit field with
 * extractBitsSafe or merge a value in with insertBitsTraced and write the result back through
 * storeIntPair. The static methods serve script operations and a cached ScriptCode lookup, and
 * rethrow failures through ErrorWrapper with a short tag.
 */
package unnamed;

public class LocalMessageReader implements RecordAccess {

    /**
     * Set once by the constructor; a null actor makes every accessor fail at its first fileStore
     * access.
     */
    Actor actor;

    @Override
    public long loadFirst(Buffer buffer) {
        // Uses the same getLongW call and key as loadLong, loadSecond and loadTimestamp, so all
        // four return the same stored long for a Buffer.
        return this.actor.fileStore.getLongW(buffer.id * -1719726603);
    }

    @Override
    public int getEntryFlags(Buffer buffer, short unused) {
        try {
            // The short argument is not read, so findIndex, countEntries, getKeyStatus and
            // readKeyIndex all start from this same stored int whatever they pass.
            return this.actor.fileStore.getIntR(-1719726603 * buffer.id);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.n(" + ')');
        }
    }

    @Override
    public long loadLong(Buffer buffer, int unused) {
        try {
            return this.actor.fileStore.getLongW(buffer.id * -1719726603);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.s(" + ')');
        }
    }

    @Override
    public void storeBlob(Buffer buffer, Object value) {
        this.actor.fileStore.insertAt(buffer.id * -1719726603, value, 116563067);
    }

    @Override
    public int readKeyIndex(KeyRef key, int unused) {
        try {
            // Which field comes back depends only on the second argument to extractBitsSafe;
            // findIndex, countEntries and getKeyStatus differ from this method only in that
            // argument.
            return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 449), 537255456);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.x(" + ')');
        }
    }

    @Override
    public void storeIntPair(Buffer buffer, int value, int unused) {
        try {
            // setIntRange gets a third argument that differs between storeIntPair, storeCount and
            // storeIndex; key and value are passed the same way in all three.
            this.actor.fileStore.setIntRange(-1719726603 * buffer.id, value, 1093860047);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.p(" + ')');
        }
    }

    @Override
    public long loadSecond(Buffer buffer) {
        return this.actor.fileStore.getLongW(buffer.id * -1719726603);
    }

    @Override
    public Object loadRecord(Buffer buffer) {
        return this.actor.fileStore.getObjectG(buffer.id * -1719726603);
    }

    @Override
    public void decodeKey(KeyRef key, int value, byte unused) throws OpcodeRangeException {
        try {
            // Read-modify-write: the current int of key.modelOverlay is read, value is merged into
            // it by insertBitsTraced, and the result is written back to the same record. clearKey
            // follows the same steps with other constants.
            this.storeIntPair(key.modelOverlay, key.insertBitsTraced(this.getEntryFlags(key.modelOverlay, (short) 9310), value, 582729984), -1231728049);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.c(" + ')');
        }
    }

    @Override
    public int lengthOf(Buffer buffer) {
        return this.actor.fileStore.getIntR(-1719726603 * buffer.id);
    }

    @Override
    public int findIndex(KeyRef key) {
        return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 20568), 1310181775);
    }

    @Override
    public int countEntries(KeyRef key) {
        return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 23619), 697974535);
    }

    @Override
    public void storeLong(Buffer buffer, long value) {
        try {
            // setLongAt is also used by storeTimestamp and storeDuration, which write to the same
            // key but let exceptions pass unwrapped.
            this.actor.fileStore.setLongAt(-1719726603 * buffer.id, value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.i(" + ')');
        }
    }

    @Override
    public void storeCount(Buffer buffer, int value) {
        this.actor.fileStore.setIntRange(-1719726603 * buffer.id, value, 1043246605);
    }

    @Override
    public void storeIndex(Buffer buffer, int value) {
        this.actor.fileStore.setIntRange(-1719726603 * buffer.id, value, 1246229334);
    }

    @Override
    public long loadTimestamp(Buffer buffer) {
        return this.actor.fileStore.getLongW(buffer.id * -1719726603);
    }

    @Override
    public int getKeyStatus(KeyRef key) {
        return key.extractBitsSafe(this.getEntryFlags(key.modelOverlay, (short) 2989), 600735802);
    }

    @Override
    public void storeTimestamp(Buffer buffer, long value) {
        this.actor.fileStore.setLongAt(-1719726603 * buffer.id, value);
    }

    @Override
    public void storeDuration(Buffer buffer, long value) {
        this.actor.fileStore.setLongAt(-1719726603 * buffer.id, value);
    }

    @Override
    public Object loadObject(Buffer buffer, byte unused) {
        try {
            return this.actor.fileStore.getObjectG(buffer.id * -1719726603);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.q(" + ')');
        }
    }

    @Override
    public Object loadBlob(Buffer buffer) {
        return this.actor.fileStore.getObjectG(buffer.id * -1719726603);
    }

    @Override
    public void storeObject(Buffer buffer, Object value, int unused) {
        try {
            this.actor.fileStore.insertAt(buffer.id * -1719726603, value, 116563067);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.f(" + ')');
        }
    }

    @Override
    public void clearKey(KeyRef key, int value) throws OpcodeRangeException {
        this.storeIntPair(key.modelOverlay, key.insertBitsTraced(this.getEntryFlags(key.modelOverlay, (short) 538), value, -2084862136), -1140144669);
    }

    LocalMessageReader(Actor actor) {
        try {
            this.actor = actor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.<init>(" + ')');
        }
    }

    static ScriptCode loadDefinition(int id, int unused) {
        try {
            // The cache is checked first, so the file is fetched and parsed only when no
            // definition for id is held in ModelCache.store.
            ScriptCode cached = (ScriptCode) ModelCache.store.getAndTouch(id);
            if (cached != null) {
                return cached;
            } else {
                byte[] data = ResourceSlotTask.cachedFont.getFile(id, 0, -2075307514);
                // A null result, or data of at most one byte, yields null and caches nothing, so a
                // later call for the same id fetches again.
                if (null != data && data.length > 1) {
                    ScriptCode definition;
                    try {
                        definition = SceneLoader.createReader(data, (byte) -26);
                    } catch (Exception e) {
                        // The parse failure is rethrown with id appended to its message, then
                        // caught by the outer handler below and wrapped again.
                        throw new RuntimeException(e.getMessage() + " " + id);
                    }

                    // Only successfully parsed definitions are stored, keyed by id.
                    ModelCache.store.put(definition, id);
                    return definition;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.s(" + ')');
        }
    }

    static final void executeFrameCall(ScriptState state, int unused) {
        try {
            // Adjusts state.size and reads the widget id at the resulting position of
            // state.indices.
            int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 117);
            // The upper 16 bits of widgetId select the sectors entry; for example 327683 >> 16 is
            // 5. A negative id gives a negative index, and that exception is wrapped below.
            CacheStore.setBoolFlag(widget, ScriptOpHandler.sectors[widgetId >> 16], state, 484877377);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.ff(" + ')');
        }
    }

    static final void enableClientFlag(ScriptState state, byte unused) {
        try {
            // If the camera behaviour type is not flagged, this throws before anything changes. loginReady is
            // therefore set only after the segment has been added.
            if (!UiRoot.sharedPool.getBehaviourType((short) 13295).isFlagged(-1760151338))
                throw new RuntimeException();

            ((BaseInterpolator) UiRoot.sharedPool.getBehaviour((byte) -98)).addSegment(LoadingOverlay.pendingLoader, -1, 0.0F, 992350000);
            client.loginReady = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.akx(" + ')');
        }
    }

    static final void applyTileState(boolean flag, ScriptState state, byte unused) {
        try {
            int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 21);
            FrameContext context = ScriptOpHandler.sectors[widgetId >> 16];
            // true unlinks the widget from the context; false inserts it at the front.
            if (flag)
                FlaggedNode.unlinkNode(context, widget, 1299939569);
            else
                FlaggedNode.insertNodeFirst(context, widget, (byte) -119);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pg.be(" + ')');
        }
    }
}

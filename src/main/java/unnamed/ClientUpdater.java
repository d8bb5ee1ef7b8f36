/*
 * Turns queued canvas input into scene events and builds the client's periodic outgoing messages.
 * The flushPending methods drain the shared pendingQueue under its lock, translate each input
 * event to canvas coordinates and pass in-bounds ones to sceneBuffer, while the drain methods only
 * recycle them. The sendClientUpdate family first processes pending events and flushes stateQueue
 * and sceneBuffer. It can then send, in order, a batch of status entries, a throttled camera-angle
 * message, a visibility change and a one-time preferences snapshot. lastTickSeed, lastVisibleState
 * and delayTicks carry state between those calls, and the reset methods return the queues and the
 * first two fields to their starting values. The remaining static methods are script-stack
 * handlers and a loader that reads (int, short) pairs from a named archive group.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Holds only static state and static methods; the constructor below shows that no instance can be
 * created.
 */
public class ClientUpdater {

    /**
     * Shared queue of InputEvent objects; every method that polls it first synchronizes on it,
     * since LinkedList does no locking of its own.
     */
    static Queue pendingQueue;
    /**
     * Receives in-bounds move and button events from the flushPending methods and is flushed near
     * the start of each update send.
     */
    static final PacketQueue sceneBuffer;
    /**
     * Last visibility value reported to the server; starting at true means no visibility message
     * is sent while the view stays visible from the start.
     */
    static boolean lastVisibleState = true;
    /**
     * Collects BaseEvent entries accepted by queueIfAllowed and queueIfPermitted; it is flushed
     * before each update and emptied by the reset methods.
     */
    static final RegionEntryQueue stateQueue;
    /**
     * Reference against which the status batch measures each entry's delta; it is overwritten per
     * entry and restored to this starting value by the reset methods.
     */
    static long lastTickSeed = 8822953577599592623L;
    /**
     * Countdown that throttles camera messages; it is set when one is sent and lowered on each
     * update while still positive.
     */
    static int delayTicks = 0;

    static {
        stateQueue = new RegionEntryQueue();
        sceneBuffer = new PacketQueue();
        pendingQueue = new LinkedList();
    }

    /**
     * Construction cannot succeed: Error is not a RuntimeException, so the catch never runs and
     * the thrown Error reaches the caller.
     */
    ClientUpdater() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uw.<init>(" + ')');
        }
    }

    static void flushPendingVisible() {
        synchronized (pendingQueue) {
            Point location;
            // The screen position is read once per drain and is null when the canvas is not
            // showing, which sends every queued event to recycling below.
            if (StringPair.canvas.isShowing()) {
                location = StringPair.canvas.getLocationOnScreen();
            } else {
                location = null;
            }
            while (true) {
                // poll returns null once the queue is empty, and that ends the drain.
                InputEvent event = (InputEvent) pendingQueue.poll();
                if (event == null) {
                    break;
                }
                // isShowing is checked again for each event, so if the canvas disappears partway
                // through, the remaining events are recycled instead of translated.
                if (null != location && StringPair.canvas.isShowing() && ArchiveIndex.visible) {
                    // Shifts the event from screen to canvas coordinates so that the bounds test
                    // below compares it against the canvas size.
                    event.translateChecked(location, (byte) 100);
                    // events outside the canvas bounds are dropped without recycling
                    if (event.isMouseKindChecked((byte) 0)
                            || event.getRelativeX(251088971) >= client.canvasWidth * 216063829
                            || event.getRelativeY((byte) -4) >= client.canvasHeight * -1922271379
                            || event.getRelativeX(1575704581) < 0
                            || event.getRelativeY((byte) 31) < 0) {
                        continue;
                    }
                    // Only the first getButtonNumberChecked result is passed to isBasicType. The second
                    // call is tested only for -1, which sends the event to addMoveEvent.
                    int button = event.getButtonNumberChecked((byte) -52);
                    if (event.getButtonNumberChecked((byte) 22) == -1) {
                        sceneBuffer.addMoveEvent(event, (byte) 35);
                        continue;
                    }
                    if (DefinitionDecoder2.isBasicType(button, (byte) 0)) {
                        sceneBuffer.addButtonEvent(event, (byte) -73);
                    }
                    continue;
                }
                // Events that arrive while the canvas is hidden or not visible go back through
                // recycleChecked instead of being dispatched.
                event.recycleChecked((byte) 45);
            }
        }
    }

    /**
     * Builds and sends one round of client messages. The pending-event processing and the two
     * queue flushes run first, so events gathered this tick are handed off before any packet is
     * built. Each later block sends its own packet only when its condition holds.
     */
    public static void sendClientUpdate() {
        IndexedValueTable.processPendingEvents(1733160815);
        stateQueue.flush(904869866);
        sceneBuffer.flush(-125810440);
        // The status batch is sent only when updateCount yields at least one entry. Its header
        // short is derived from updateCount, and each entry adds one status byte and a three-byte
        // delta.
        if (0 < client.updateCount * -1929750769) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode65, client.connection.byteCounter, (byte) 89);
            message.buffer.writeShortBE(client.updateCount * 870931516, -1684647641);
            int index = 0;
            while (index < client.updateCount * -1929750769) {
                BufferStatus status = client.statuses[index];
                long delta = status.statusLongQ(1042322621) - lastTickSeed * 5851093133149966769L;
                // The delta is clamped to 16,777,215, the largest unsigned 24-bit value, so that
                // writeMediumBE below can hold it; for example, a delta of 20,000,000 is sent as
                // 16,777,215.
                if (delta > 16777215L) {
                    delta = 16777215L;
                }
                // lastTickSeed is replaced from this status, so the next entry's delta is taken
                // relative to it, and the first entry of a round relative to whatever the previous
                // round left.
                lastTickSeed = status.statusLongQ(1153603864) * -8822953577599592623L;
                message.buffer.writeByteD(status.statusByteI((byte) 24), (byte) -28);
                message.buffer.writeMediumBE((int) delta, -1252931622);
                index++;
            }
            client.connection.sendPacket(message, (byte) -50);
        }
        // The countdown is lowered only while it is still positive, so it stops at its limit
        // instead of running further down between camera messages.
        if (delayTicks * -201661723 > 0) {
            delayTicks -= 1534266093;
        }
        // A position sync is sent only when cameraMoved is set and the delay has run out. The delay
        // is then re-armed and the flag cleared, so repeated requests within the delay collapse
        // into one message.
        if (client.cameraMoved && -201661723 * delayTicks <= 0) {
            delayTicks = 620550788;
            client.cameraMoved = false;
            int x;
            int y;
            // When the scene counter check matches, x and y come from the turret's transform
            // angles. If the pool is not in DEFAULT mode they are 0, and otherwise they come from
            // cameraPitch/cameraYaw. All three shift right by 3.
            if (130907325 * LayoutUtil.sceneCounter == 6) {
                if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {
                    TurretEntity turret = (TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66);
                    x = ScriptOps10.headingAngle(turret.transform, (byte) 0) >> 3;
                    int range = 1024;
                    // The shifted turret angle is folded into 0..2047 for shifted values up to
                    // 3072. For example, a shifted angle of 0 gives 3072 % 2048 = 1024, and 512
                    // gives 2560 % 2048 = 512.
                    y = (3 * range - (SceneRegion2.getAngle(turret.transform, (byte) -56) >> 3)) % (2 * range);
                } else {
                    x = 0;
                    y = 0;
                }
            } else {
                // The cast binds before the shift, so each value is converted to int first and
                // then divided by eight.
                x = (int) client.cameraPitch >> 3;
                y = (int) client.cameraYaw >> 3;
            }
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode7, client.connection.byteCounter, (byte) 124);
            message.buffer.writeShortBE(x, -1346299597);
            // x goes out through writeShortBE and y through writeShortAdd, so the two angles use
            // different write methods within the same message.
            message.buffer.writeShortAdd(y, -2094044532);
            client.connection.sendPacket(message, (byte) -114);
        }
        // Visibility is reported only when it changes; lastVisibleState is updated before sending,
        // so the same value is not sent twice.
        if (ArchiveIndex.visible != ClientUpdater.lastVisibleState) {
            ClientUpdater.lastVisibleState = ArchiveIndex.visible;
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode100, client.connection.byteCounter, (byte) 23);
            message.buffer.writeByteD(ArchiveIndex.visible ? 1 : 0, (byte) -55);
            client.connection.sendPacket(message, (byte) -7);
        }
        if (!client.sentInit) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode95, client.connection.byteCounter, (byte) 51);
            // This zero byte is written before start is recorded, so the size counted from start
            // covers only the snapshot bytes that follow.
            message.buffer.writeByteD(0, (byte) -44);
            int start = message.buffer.offset * -129418455;
            ByteBuffer2 payload = GameState.preferences.buildSnapshot(-1608765053);
            message.buffer.writeBytes(payload.data, 0, -129418455 * payload.offset, (short) 16399);
            // The number of bytes written since start, which is the snapshot's length, is known
            // only after copying, so it is passed to writeByteAtOffset at this point.
            message.buffer.writeByteAtOffset(message.buffer.offset * -129418455 - start, 2052842150);
            client.connection.sendPacket(message, (byte) -115);
            // Setting sentInit keeps later calls from resending the snapshot while the flag stays
            // set.
            client.sentInit = true;
        }
    }

    /**
     * Only delegates to Alignment.stopPingService; refreshSecondary and refreshTertiary do the
     * same with different byte arguments.
     */
    public static void refreshPrimary() {
        Alignment.stopPingService((byte) 100);
    }

    public static void refreshSecondary() {
        Alignment.stopPingService((byte) 92);
    }

    /**
     * Enqueues a new EventQueueListener only when ZoneCache.startBackgroundTask returns true;
     * otherwise nothing is queued.
     */
    public static void showNotice() {
        if (ZoneCache.startBackgroundTask(-117520008)) {
            TerrainRenderer3.enqueueEvent(new EventQueueListener(), (byte) 33);
        }
    }

    /**
     * Empties both queues and restores lastTickSeed and lastVisibleState to their initializer
     * values, leaving delayTicks and pendingQueue as they are.
     */
    public static void resetCaches() {
        stateQueue.reset(-1769938713);
        sceneBuffer.reset(-1812775377);
        lastTickSeed = 8822953577599592623L;
        lastVisibleState = true;
    }

    /**
     * An entry is accepted only when Axis.isSpecialKey holds for the current game state; a
     * rejected entry is recycled at once instead of being queued.
     */
    public static void queueIfAllowed(BaseEvent entry) {
        if (!Axis.isSpecialKey(625121461 * client.gameState, -474058818)) {
            entry.recycleChecked((byte) -30);
            return;
        }
        stateQueue.push(entry, (byte) -108);
    }

    /**
     * Performs the same steps as resetCaches.
     */
    public static void resetSceneState() {
        stateQueue.reset(-2115827842);
        sceneBuffer.reset(-2040886145);
        lastTickSeed = 8822953577599592623L;
        lastVisibleState = true;
    }

    /**
     * Applies the same gate as queueIfAllowed: entries go onto stateQueue only when
     * Axis.isSpecialKey holds, and otherwise they are recycled.
     */
    public static void queueIfPermitted(BaseEvent entry) {
        if (!Axis.isSpecialKey(625121461 * client.gameState, -229848991)) {
            entry.recycleChecked((byte) 102);
            return;
        }
        stateQueue.push(entry, (byte) 26);
    }

    /**
     * Performs the same steps as showNotice.
     */
    public static void showNoticeAlt() {
        if (ZoneCache.startBackgroundTask(-117520008)) {
            TerrainRenderer3.enqueueEvent(new EventQueueListener(), (byte) 27);
        }
    }

    /**
     * Performs the same steps as resetCaches.
     */
    public static void resetAllState() {
        stateQueue.reset(-1980059942);
        sceneBuffer.reset(-2107404819);
        lastTickSeed = 8822953577599592623L;
        lastVisibleState = true;
    }

    /**
     * Performs the same drain as flushPendingVisible: in-bounds events go to sceneBuffer as move
     * or button events, and every event seen while the canvas is hidden or not visible is
     * recycled.
     */
    static void flushPendingHidden() {
        synchronized (pendingQueue) {
            Point location;
            if (StringPair.canvas.isShowing()) {
                location = StringPair.canvas.getLocationOnScreen();
            } else {
                location = null;
            }
            while (true) {
                InputEvent event = (InputEvent) pendingQueue.poll();
                if (event == null) {
                    break;
                }
                if (null != location && StringPair.canvas.isShowing() && ArchiveIndex.visible) {
                    event.translateChecked(location, (byte) 60);
                    // events outside the canvas bounds are dropped without recycling
                    if (event.isMouseKindChecked((byte) 0)
                            || event.getRelativeX(189259282) >= client.canvasWidth * 216063829
                            || event.getRelativeY((byte) 10) >= client.canvasHeight * -1922271379
                            || event.getRelativeX(1603830315) < 0
                            || event.getRelativeY((byte) 19) < 0) {
                        continue;
                    }
                    // As in flushPendingVisible, this first button number is the one checked by
                    // isBasicType, while the second call only decides the -1 case.
                    int button = event.getButtonNumberChecked((byte) 20);
                    if (event.getButtonNumberChecked((byte) -28) == -1) {
                        sceneBuffer.addMoveEvent(event, (byte) 93);
                        continue;
                    }
                    if (DefinitionDecoder2.isBasicType(button, (byte) 0)) {
                        sceneBuffer.addButtonEvent(event, (byte) 30);
                    }
                    continue;
                }
                event.recycleChecked((byte) -8);
            }
        }
    }

    /**
     * Recycles every queued event without dispatching any and leaves pendingQueue empty; the
     * monitor is held for the whole loop.
     */
    public static void drainPendingQueue() {
        synchronized (pendingQueue) {
            while (true) {
                InputEvent event = (InputEvent) pendingQueue.poll();
                if (event == null) {
                    break;
                }
                event.recycleChecked((byte) 27);
            }
        }
    }

    /**
     * Performs the same steps as drainPendingQueue.
     */
    public static void drainPendingQueueLocked() {
        synchronized (pendingQueue) {
            while (true) {
                InputEvent event = (InputEvent) pendingQueue.poll();
                if (event == null) {
                    break;
                }
                event.recycleChecked((byte) -12);
            }
        }
    }

    /**
     * Runs the same sequence as sendClientUpdate: the flushes, the status batch, the throttled
     * camera message, the visibility change and the one-time snapshot.
     */
    public static void sendClientUpdateAlt() {
        IndexedValueTable.processPendingEvents(1356712200);
        stateQueue.flush(2060444519);
        sceneBuffer.flush(-627741040);
        if (0 < client.updateCount * -1929750769) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode65, client.connection.byteCounter, (byte) 94);
            message.buffer.writeShortBE(client.updateCount * 870931516, 202469711);
            int index = 0;
            while (index < client.updateCount * -1929750769) {
                BufferStatus status = client.statuses[index];
                long delta = status.statusLongQ(-991682627) - lastTickSeed * 5851093133149966769L;
                if (delta > 16777215L) {
                    delta = 16777215L;
                }
                lastTickSeed = status.statusLongQ(-201146041) * -8822953577599592623L;
                message.buffer.writeByteD(status.statusByteI((byte) 24), (byte) 34);
                message.buffer.writeMediumBE((int) delta, 1276870256);
                index++;
            }
            client.connection.sendPacket(message, (byte) -64);
        }
        if (delayTicks * -201661723 > 0) {
            delayTicks -= 1534266093;
        }
        if (client.cameraMoved && -201661723 * delayTicks <= 0) {
            delayTicks = 620550788;
            client.cameraMoved = false;
            int x;
            int y;
            if (130907325 * LayoutUtil.sceneCounter == 6) {
                if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {
                    TurretEntity turret = (TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66);
                    x = ScriptOps10.headingAngle(turret.transform, (byte) 0) >> 3;
                    int range = 1024;
                    y = (3 * range - (SceneRegion2.getAngle(turret.transform, (byte) 64) >> 3)) % (2 * range);
                } else {
                    x = 0;
                    y = 0;
                }
            } else {
                x = (int) client.cameraPitch >> 3;
                y = (int) client.cameraYaw >> 3;
            }
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode7, client.connection.byteCounter, (byte) 53);
            message.buffer.writeShortBE(x, -1378060015);
            message.buffer.writeShortAdd(y, 1096676728);
            client.connection.sendPacket(message, (byte) -30);
        }
        if (ArchiveIndex.visible != ClientUpdater.lastVisibleState) {
            ClientUpdater.lastVisibleState = ArchiveIndex.visible;
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode100, client.connection.byteCounter, (byte) 91);
            message.buffer.writeByteD(ArchiveIndex.visible ? 1 : 0, (byte) 79);
            client.connection.sendPacket(message, (byte) -82);
        }
        if (!client.sentInit) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode95, client.connection.byteCounter, (byte) 92);
            message.buffer.writeByteD(0, (byte) -32);
            int start = message.buffer.offset * -129418455;
            ByteBuffer2 payload = GameState.preferences.buildSnapshot(-437456702);
            message.buffer.writeBytes(payload.data, 0, -129418455 * payload.offset, (short) 7379);
            message.buffer.writeByteAtOffset(message.buffer.offset * -129418455 - start, 1652093469);
            client.connection.sendPacket(message, (byte) -17);
            client.sentInit = true;
        }
    }

    /**
     * Despite its name, this sends the full update sequence step for step like sendClientUpdate
     * and resets nothing.
     */
    public static void resetCachesAlt() {
        IndexedValueTable.processPendingEvents(807738026);
        stateQueue.flush(-2109734797);
        sceneBuffer.flush(-1622267817);
        if (0 < client.updateCount * -1929750769) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode65, client.connection.byteCounter, (byte) 119);
            message.buffer.writeShortBE(client.updateCount * 870931516, -126434875);
            int index = 0;
            while (index < client.updateCount * -1929750769) {
                BufferStatus status = client.statuses[index];
                long delta = status.statusLongQ(820042409) - lastTickSeed * 5851093133149966769L;
                if (delta > 16777215L) {
                    delta = 16777215L;
                }
                lastTickSeed = status.statusLongQ(540656301) * -8822953577599592623L;
                message.buffer.writeByteD(status.statusByteI((byte) 24), (byte) 78);
                message.buffer.writeMediumBE((int) delta, -752793685);
                index++;
            }
            client.connection.sendPacket(message, (byte) -69);
        }
        if (delayTicks * -201661723 > 0) {
            delayTicks -= 1534266093;
        }
        if (client.cameraMoved && -201661723 * delayTicks <= 0) {
            delayTicks = 620550788;
            client.cameraMoved = false;
            int x;
            int y;
            if (130907325 * LayoutUtil.sceneCounter == 6) {
                if (UiRoot.sharedPool.getControllerKind((byte) 4) == FrameUpdater.DEFAULT) {
                    TurretEntity turret = (TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66);
                    x = ScriptOps10.headingAngle(turret.transform, (byte) 0) >> 3;
                    int range = 1024;
                    y = (3 * range - (SceneRegion2.getAngle(turret.transform, (byte) -19) >> 3)) % (2 * range);
                } else {
                    x = 0;
                    y = 0;
                }
            } else {
                x = (int) client.cameraPitch >> 3;
                y = (int) client.cameraYaw >> 3;
            }
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode7, client.connection.byteCounter, (byte) 111);
            message.buffer.writeShortBE(x, -60861022);
            message.buffer.writeShortAdd(y, -1766809481);
            client.connection.sendPacket(message, (byte) -4);
        }
        if (ArchiveIndex.visible != ClientUpdater.lastVisibleState) {
            ClientUpdater.lastVisibleState = ArchiveIndex.visible;
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode100, client.connection.byteCounter, (byte) 66);
            message.buffer.writeByteD(ArchiveIndex.visible ? 1 : 0, (byte) 17);
            client.connection.sendPacket(message, (byte) -36);
        }
        if (!client.sentInit) {
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode95, client.connection.byteCounter, (byte) 24);
            message.buffer.writeByteD(0, (byte) 10);
            int start = message.buffer.offset * -129418455;
            ByteBuffer2 payload = GameState.preferences.buildSnapshot(-1251342377);
            message.buffer.writeBytes(payload.data, 0, -129418455 * payload.offset, (short) 21872);
            message.buffer.writeByteAtOffset(message.buffer.offset * -129418455 - start, 1853305241);
            client.connection.sendPacket(message, (byte) -99);
            client.sentInit = true;
        }
    }

    public static void refreshTertiary() {
        Alignment.stopPingService((byte) 43);
    }

    /**
     * Script handler that lowers state.size before reading, so the id it takes is the one at the
     * new, lower position.
     */
    static final void opSwitchStack(ScriptState state, byte check) {
        try {
            state.size -= -1045117277;
            // The id is read at the position given by the adjusted size and its slot group is
            // cleaned in cacheStore.
            int id = state.indices[1560878347 * state.size];
            DisplayMode.cacheStore.cleanSlot(id, (byte) 59);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uw.tc(" + ')');
        }
    }

    /**
     * Script handler that reads two consecutive stack entries, at the adjusted size and the slot
     * after it, and passes them with a fixed 0 to SoundParams.applyCameraRotation.
     */
    static final void opInvokeStatic(ScriptState state, int check) {
        try {
            // size is lowered before either read, so both reads land at or just above the new
            // size.
            state.size -= -2090234554;
            SoundParams.applyCameraRotation(state.indices[state.size * 1560878347], state.indices[1560878347 * state.size + 1], 0, (byte) -40);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uw.aic(" + ')');
        }
    }

    /**
     * Reads an (int, short) pair from each file of the named group; entries whose
     * flag byte is 1 are skipped unless {@code includeFlagged} is set.
     */
    public static PairTable loadEntryGroup(ComponentEnv env, String name, boolean includeFlagged, byte check) {
        try {
            // An indexOfName result of -1 means there is no such group, and the method answers it
            // with an empty table instead of an error.
            int group = env.indexOfName(name, (byte) 105);
            if (-1 == group) {
                return new PairTable(0);
            } else {
                // The table is sized for every child file; when a flagged entry is skipped, the
                // else branch below adjusts elements.count.
                int[] children = env.getChildIndices(group, (byte) -71);
                PairTable elements = new PairTable(children.length);
                int count = 0;

                for (int child = 0; count < 252960909 * elements.count; ++child) {
                    // Each child file is read from its start as a big-endian int, then an unsigned
                    // short, then a flag byte.
                    ByteBuffer2 buffer = new ByteBuffer2(env.getFile(group, children[child], -2075307514));
                    int first = buffer.readIntBE((byte) 91);
                    int second = buffer.readUnsignedShort((byte) 58);
                    int flag = buffer.readUnsignedByte((byte) 12);
                    // count advances only when a pair is stored, so stored pairs stay packed from
                    // index 0. For example, with flags 0, 1, 0 and includeFlagged false, the two
                    // kept pairs land at indexes 0 and 1.
                    if (includeFlagged || 1 != flag) {
                        elements.firsts[count] = first;
                        elements.seconds[count++] = second;
                    } else {
                        elements.count -= -1693916603;
                    }
                }

                return elements;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "uw.p(" + ')');
        }
    }
}

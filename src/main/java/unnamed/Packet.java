/*
 * Keeps an outgoing packet queue and the SocketStream it is written to. Packets are appended with
 * sendPacket or its twins queuePacket and writePacket, which also track the queued byte total;
 * flushOutput later drains them in order through the 1700-byte outBuffer into the connection. The
 * connection methods set, close or drop the socket and tell the HostPinger thread, started in the
 * constructor, which host is current. The roll methods turn the sent counters over every 50 client
 * cycles, and the static methods are script handlers that read a ScriptState's stacks, one of them
 * building and queueing a packet.
 */
package unnamed;

import java.io.IOException;

public class Packet {

    public static ComponentEnv LOG;
    public static BuildType POOL;
    /**
     * Sum of queued packet lengths: the queue methods add each packet's length, flushOutput
     * subtracts it as the packet is copied out, and clearQueue zeroes it.
     */
    public int bytesQueued;
    public IsaacCipher byteCounter;
    public boolean flushed;
    int packetsSent;
    int packetsSentLast;
    int bytesSent;
    int bytesSentLast;
    SocketStream connection;
    public int pendingFlags;
    NodeList packetQueue;
    ScriptOpcode pendingPacket;
    int pendingLength;
    ByteStream ioCounter;
    ScriptOpcode previousType;
    ScriptOpcode olderType;
    /**
     * Staging area of 1700 bytes that flushOutput refills from offset 0 on each call, so one flush
     * sends at most that much.
     */
    ByteStream outBuffer;
    ScriptOpcode oldestType;
    IsaacCipher spareCounter;
    int errorCount;
    /**
     * Runs on the daemon thread the constructor starts; the connection methods hand it the current
     * host, or null once the connection is gone.
     */
    HostPinger thread;
    boolean connected;
    /** The login attempt's handshake; the login steps drop it (set it to null) when the attempt ends. */
    Object handshake;
    static final int MAX_SIZE = 15000;

    /**
     * Appends packet to the queue and turns its buffer's write offset into its length. position
     * takes the offset before the offset is reset to 0; swapping those two steps would record a
     * length of 0. queuePacket and writePacket do exactly the same.
     */
    public final void sendPacket(PooledBuffer packet, byte dummy) {
        try {
            this.packetQueue.linkLast(packet, (byte) 1);
            packet.position = -278757977 * packet.buffer.offset;
            packet.buffer.offset = 0;
            this.bytesQueued += 710252479 * packet.position;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.i(" + ')');
        }
    }

    /**
     * Discards the queue and zeroes bytesQueued, so the next flushOutput sees nothing to send.
     */
    final void clearQueue(int dummy) {
        try {
            this.packetQueue.removeAllNodes(-1196014196);
            this.bytesQueued = 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.p(" + ')');
        }
    }

    /**
     * Runs only with a live connection and a positive queued total. Packets are taken from the
     * head in order and copied into outBuffer until the next one no longer fits in the space left;
     * that packet and the rest stay queued for a later call, keeping send order. Each copied
     * packet is unlinked, and both its buffer and the packet are released. The filled part of
     * outBuffer is then written in one call, its size added to packetsSent, and pendingFlags
     * cleared. An IOException from the write passes through unwrapped.
     */
    public final void flushOutput(int dummy) throws IOException {
        try {
            if (this.connection != null && -1111877359 * this.bytesQueued > 0) {
                this.outBuffer.offset = 0;

                PooledBuffer packet;
                while ((packet = (PooledBuffer) this.packetQueue.firstEntry(114480341)) != null) {
                    if (packet.position * 1866906287 > this.outBuffer.data.length - -129418455 * this.outBuffer.offset) {
                        break;
                    }

                    this.outBuffer.writeBytes(packet.buffer.data, 0, packet.position * 1866906287, (short) 31180);
                    this.bytesQueued -= packet.position * 710252479;
                    packet.unlink((byte) 8);
                    packet.buffer.release();
                    packet.release(1373821006);
                }

                this.connection.writeBuffer(this.outBuffer.data, 0, -129418455 * this.outBuffer.offset, -1567733357);
                this.packetsSent += 1837835257 * this.outBuffer.offset;
                this.pendingFlags = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.s(" + ')');
        }
    }

    public SocketStream getConnection() {
        return this.connection;
    }

    /**
     * On every client.cycle that is a multiple of 50, moves packetsSent and bytesSent into their
     * Last fields and restarts them at 0, so the Last fields hold the previous window's totals;
     * the other five roll methods repeat this exactly.
     */
    void rollPacketCounters(byte dummy) {
        try {
            if (client.cycle % 50 == 0) {
                this.packetsSentLast = 1091024861 * this.packetsSent;
                this.packetsSent = 0;
                this.bytesSentLast = -71823811 * this.bytesSent;
                this.bytesSent = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.q(" + ')');
        }
    }

    /**
     * Replaces the connection without closing the previous one and points the ping thread at host;
     * replaceConnection and swapConnection do the same.
     */
    void setConnection(SocketStream newConnection, String host, byte dummy) {
        try {
            this.connection = newConnection;
            this.thread.setHost(host, -2144330259);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.f(" + ')');
        }
    }

    /**
     * Closes and drops any current connection, then clears the ping thread's host whether or not a
     * connection existed; shutdownConnection and closeAndReset match it apart from the byte passed
     * to setClosed.
     */
    void closeConnection(int dummy) {
        try {
            if (this.connection != null) {
                this.connection.setClosed((byte) -30);
                this.connection = null;
            }

            this.thread.setHost(null, -2068850036);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.c(" + ')');
        }
    }

    /**
     * Forgets the connection without closing it and clears the ping host; dropConnection and
     * detachConnection are identical.
     */
    void resetConnection(int dummy) {
        try {
            this.connection = null;
            this.thread.setHost(null, -1884846327);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.u(" + ')');
        }
    }

    public SocketStream peekConnection(int dummy) {
        try {
            return this.connection;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.n(" + ')');
        }
    }

    /**
     * The ping thread is made a daemon so it does not keep the JVM alive, runs at the lowest
     * thread priority, and is already started when the constructor returns.
     */
    Packet() {
        try {
            this.packetQueue = new NodeList();
            this.bytesQueued = 0;
            this.outBuffer = new ByteStream(1700);
            this.ioCounter = new ByteStream(15000);
            this.pendingPacket = null;
            this.pendingLength = 0;
            this.connected = true;
            this.errorCount = 0;
            this.pendingFlags = 0;
            this.flushed = false;
            this.thread = new HostPinger();
            Thread pingThread = new Thread(this.thread);
            pingThread.setDaemon(true);
            pingThread.setPriority(1);
            pingThread.start();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.<init>(" + ')');
        }

    }

    void rollByteCounters() {
        if (client.cycle % 50 == 0) {
            this.packetsSentLast = 1091024861 * this.packetsSent;
            this.packetsSent = 0;
            this.bytesSentLast = -71823811 * this.bytesSent;
            this.bytesSent = 0;
        }

    }

    void dropConnection() {
        this.connection = null;
        this.thread.setHost(null, -1889087110);
    }

    void rollQueueCounters() {
        if (client.cycle % 50 == 0) {
            this.packetsSentLast = 1091024861 * this.packetsSent;
            this.packetsSent = 0;
            this.bytesSentLast = -71823811 * this.bytesSent;
            this.bytesSent = 0;
        }

    }

    public final void queuePacket(PooledBuffer packet) {
        this.packetQueue.linkLast(packet, (byte) 1);
        packet.position = -278757977 * packet.buffer.offset;
        packet.buffer.offset = 0;
        this.bytesQueued += 710252479 * packet.position;
    }

    void rollIoCounters() {
        if (client.cycle % 50 == 0) {
            this.packetsSentLast = 1091024861 * this.packetsSent;
            this.packetsSent = 0;
            this.bytesSentLast = -71823811 * this.bytesSent;
            this.bytesSent = 0;
        }

    }

    void rollSentCounters() {
        if (client.cycle % 50 == 0) {
            this.packetsSentLast = 1091024861 * this.packetsSent;
            this.packetsSent = 0;
            this.bytesSentLast = -71823811 * this.bytesSent;
            this.bytesSent = 0;
        }

    }

    void replaceConnection(SocketStream newConnection, String host) {
        this.connection = newConnection;
        this.thread.setHost(host, -2048299335);
    }

    void swapConnection(SocketStream newConnection, String host) {
        this.connection = newConnection;
        this.thread.setHost(host, -2078418779);
    }

    void shutdownConnection() {
        if (this.connection != null) {
            this.connection.setClosed((byte) -128);
            this.connection = null;
        }

        this.thread.setHost(null, -1860303319);
    }

    void closeAndReset() {
        if (this.connection != null) {
            this.connection.setClosed((byte) -71);
            this.connection = null;
        }

        this.thread.setHost(null, -2063978224);
    }

    void detachConnection() {
        this.connection = null;
        this.thread.setHost(null, -1841994358);
    }

    public final void writePacket(PooledBuffer packet) {
        this.packetQueue.linkLast(packet, (byte) 1);
        packet.position = -278757977 * packet.buffer.offset;
        packet.buffer.offset = 0;
        this.bytesQueued += 710252479 * packet.position;
    }

    void rollFlushCounters() {
        if (client.cycle % 50 == 0) {
            this.packetsSentLast = 1091024861 * this.packetsSent;
            this.packetsSent = 0;
            this.bytesSentLast = -71823811 * this.bytesSent;
            this.bytesSent = 0;
        }

    }

    /**
     * Reads one id from the int stack and passes both the entity found for it and the sector
     * chosen by its upper 16 bits to ParamUtil.setFlagFromStack. Example: id 0x00030005 picks
     * sectors[3].
     */
    static final void popWidgetAction(ScriptState state, int dummy) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            ParamUtil.setFlagFromStack(ModeCode.findEntity(id, (byte) 48), ScriptOpHandler.sectors[id >> 16], state, (byte) 21);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.db(" + ')');
        }
    }

    /**
     * Takes two strings from the string stack, first from the lower slot, then builds a packet for
     * the Packet resolved by CacheSlotH and queues it there with sendPacket.
     */
    static final void sendStringPair(ScriptState state, int dummy) {
        try {
            state.cursor -= 313683022;
            String first = (String) state.values[state.cursor * 217504151];
            String second = (String) state.values[state.cursor * 217504151 + 1];
            // Nothing is sent when the account tier is 0 and the account is restricted and not
            // verified, or flagged (the login's zap condition).
            if (0 == client.accountTier * -93797367 && (client.accountRestricted && !client.accountVerified || client.accountFlagged)) {
                return;
            }

            Packet target = CacheSlotH.resolveScreen((byte) 40);
            PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.stringPairMessage, target.byteCounter, (byte) 27);
            // The zero byte is written before start is taken, so the value later handed to
            // writeByteAtOffset counts only the bytes written for the two strings.
            packet.buffer.writeByte(0);
            int start = -129418455 * packet.buffer.offset;
            packet.buffer.writeStringNul(first);
            BoolIntField.writeString(packet.buffer, second, 919113159);
            packet.buffer.writeByteAtOffset(packet.buffer.offset * -129418455 - start, (byte) 2);
            target.sendPacket(packet, (byte) -124);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.adn(" + ')');
        }
    }

    /**
     * Uses the current frame of the secondary queue when state.dirty is set and of the primary one
     * otherwise. When isSpecialType holds for the param's definition, the value is pushed on the
     * string stack; otherwise it goes on the int stack, so which stack grows depends on the
     * definition.
     */
    static final void pushParamValue(ScriptState state, int dummy) {
        try {
            ComponentFrame widget;
            if (state.dirty) {
                widget = state.secondaryQueue.current;
            } else {
                widget = state.primaryQueue.current;
            }

            int paramId = state.indices[(state.size -= -1045117277) * 1560878347];
            WidgetNode definition = Category2.lookupTable.find(paramId, -1515262637);
            if (definition.isSpecialType(12445260)) {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = widget.getParamString(paramId, definition.name, 1477417957);
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = widget.getParamInt(paramId, definition.id * -695308635, 805881675);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.qi(" + ')');
        }
    }

    /**
     * Sets one colour in a widget's model override. Only model types 2 and 6 are accepted; any
     * other type throws. The override is created on first use. It takes a new model key (the next
     * of Tier.nextLongSeed, as the twin ScriptCommands2.storeShortToArray) before the slot is
     * validated, so the key also changes on calls that then throw.
     */
    static final void setModelColour(ComponentFrame widget, ScriptState state, int dummy) {
        try {
            int colour = state.indices[(state.size -= -1045117277) * 1560878347];
            // The colour is read first, then the slot, which is 1-based on the stack: a script
            // value of 1 selects slot 0, and 0 gives -1.
            int slot = state.indices[(state.size -= -1045117277) * 1560878347] - 1;
            int index = slot;
            if (6 != 1795407587 * widget.locTypeBg && 1795407587 * widget.locTypeBg != 2) {
                throw new RuntimeException("");
            } else {
                CacheEntry2 definition = ResourceLoader4.loaderHandle.getEntry(-885699141 * widget.modelGroupBc, -1620855877);
                // Created once per widget; the flag passed is true only for model type 6.
                if (widget.effectHj == null) {
                    widget.effectHj = new ModelData2(definition, 6 == 1795407587 * widget.locTypeBg);
                }

                widget.effectHj.modelKey = Tier.nextLongSeed(-1275166225) * 7697710424980959541L;
                if (definition.modelSubIndices != null) {
                    // When modelSubIndices exists, the slot is translated through it, and an
                    // out-of-range slot throws before the lookup.
                    if (slot < 0 || slot >= definition.modelSubIndices.length) {
                        throw new RuntimeException("");
                    }

                    index = definition.modelSubIndices[slot];
                }

                // The write happens only for an index inside replacementColors; any other index,
                // including a negative one, throws, and the redraw is requested only after a
                // successful write.
                if (null != definition.replacementColors && index >= 0 && index < definition.replacementColors.length) {
                    widget.effectHj.textureCoords[index] = (short) colour;
                    FrameUpdater.markRedraw(widget, (byte) -32);
                } else {
                    throw new RuntimeException("");
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "au.rf(" + ')');
        }
    }
}

/*
 * Drives one request-and-reply exchange over a SocketStream held in stream, using queues and state
 * inherited from NetworkBuffer. New requests in readQueue and outputQueue are announced with a
 * one-byte type and a key, then moved to controlQueue and writeQueue to wait for replies. The poll
 * methods hasPendingData, isEmpty and isActive read replies in small pieces, match each reply to
 * its waiting node by key, and fill that node's buffer. Short control messages are built in the
 * shared slotTable and written whole, and attaching a new socket moves every waiting node back so
 * it is announced again.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * Each write here handles IOException the same way: the stream is closed with errors ignored, set
 * to null, and stateC and stateA are updated. Because of this, later sends and polls see no stream
 * and skip their work until a new socket is attached.
 */
public class StreamRequestHandler extends NetworkBuffer {
    /**
     * Holds the connection in use, or null when none is attached or after a failure. Most methods
     * test it first and silently skip their work when it is null.
     */
    SocketStream stream;

    /**
     * Sends type 2 when active is true and type 3 when it is false, followed by writeLong40 of
     * zero. The attach methods send it right after sendInit on every new stream. Does nothing when
     * no stream is attached.
     */
    @Override
    public void setActiveState(boolean active, int check) {
        try {
            if (this.stream != null) {
                try {
                    // Rewinding slotTable to its start lets the one shared buffer hold each
                    // outgoing control message in turn. Without the rewind, the new bytes would
                    // land after the previous message.
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(active ? 2 : 3, (byte)24);
                    this.slotTable.writeLong40(0L);
                    // The whole backing array is sent, not just the bytes written, so every
                    // control message goes out at the array's full length.
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1425197180);
                } catch (IOException e) {
                    try {
                        // Errors from closing a broken stream are swallowed so the cleanup below
                        // still runs.
                        this.stream.setClosed((byte)-36);
                    } catch (Exception ignored) {
                    }

                    // Dropping the reference makes every later send and poll see no connection,
                    // and stateC and stateA are updated to record the failure.
                    this.stream = null;
                    this.stateC += 262714793;
                    this.stateA = -1690354414;
                }

            }
        } catch (RuntimeException e) {
            // A runtime failure is passed to ErrorWrapper.wrap with a label for this method, and
            // whatever that returns is thrown.
            throw ErrorWrapper.wrap(e, "aex.x(" + ')');
        }
    }

    /**
     * Tears down the connection and prepares a new session. The stream is closed and dropped even
     * if closing fails, and stateA is set to a value different from the one the IOException paths
     * use. A fresh nonzero statusFlags is drawn, and first and second are stored, scaled, in
     * stateB and stateD.
     */
    @Override
    void enqueueEntry(int first, int second, byte check) {
        try {
            try {
                // There is no null check here: with no stream, this call throws and the catch
                // absorbs the exception.
                this.stream.setClosed((byte)-20);
            } catch (Exception ignored) {
            }

            this.stream = null;
            this.stateC += 262714793;
            this.stateA = 1302306441;
            // Math.random() returns a value in [0,1), so the product plus one lies in [1,256) and
            // truncates to 1..255. The XOR key is therefore never zero. Values from 128 up become
            // negative bytes, but they still flip the same bits.
            this.statusFlags = (byte)((int)(Math.random() * 255.0D + 1.0D));
            this.stateB = first * 718834059;
            this.stateD = second * -168468319;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.c(" + ')');
        }
    }

    /**
     * Only calls setBlocking with argument 1 on an attached stream, and does nothing without one.
     * resetBuffer, processFrame and processUpdates do the same.
     */
    @Override
    public void processMessages() {
        if (this.stream != null) {
            this.stream.setBlocking((byte)1);
        }
    }

    /**
     * Attaches socket as the new stream and restarts the exchange on it. Order matters: the old
     * stream is closed first, and the init and active-state messages go out before anything else.
     * Partial headers and the current reply are discarded, because their bytes belonged to the old
     * connection, and every waiting node goes back to its request queue so the next poll announces
     * it again. A socket that is not a SocketStream makes the cast throw ClassCastException, which
     * is then wrapped.
     */
    @Override
    public void dispatchObject(Object socket, boolean active, byte check) {
        try {
            if (this.stream != null) {
                try {
                    this.stream.setClosed((byte)-46);
                } catch (Exception ignored) {
                }

                this.stream = null;
            }

            this.stream = (SocketStream)socket;
            this.sendInit(-1040671420);
            this.setActiveState(active, -1817590545);
            // Both five-byte header buffers go back to empty, so a header half read on the old
            // stream is not joined with bytes from the new one.
            this.pendingEntries.offset = 0;
            this.retryEntries.offset = 0;
            // No reply is in progress after an attach, so the next bytes received are read as a
            // key header.
            this.currentNode = null;

            // Requeue every outstanding request so it is sent again on the new stream
            ByteStream2 node;
            // controlQueue is drained first, back into readQueue, and then writeQueue is drained
            // back into outputQueue. The method returns only from inside the inner loop, once both
            // queues are empty.
            while (true) {
                node = (ByteStream2)this.controlQueue.removeHead((byte)-85);
                if (node == null) {
                    while (true) {
                        node = (ByteStream2)this.writeQueue.removeHead((byte)86);
                        if (node == null) {
                            // When statusFlags is nonzero, a type 4 message carrying that byte and
                            // a zero int is sent after the nodes are moved. This happens only if
                            // the earlier sends left the stream open. The poll loops XOR every
                            // received byte with the same value.
                            if (0 != this.statusFlags && this.stream != null) {
                                try {
                                    this.slotTable.offset = 0;
                                    this.slotTable.writeByteD(4, (byte)16);
                                    this.slotTable.writeByteD(this.statusFlags, (byte)3);
                                    this.slotTable.writeIntBE(0, (byte)-22);
                                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1494122374);
                                } catch (IOException e) {
                                    try {
                                        this.stream.setClosed((byte)-114);
                                    } catch (Exception ignored) {
                                    }

                                    this.stream = null;
                                    this.stateC += 262714793;
                                    this.stateA = -1690354414;
                                }
                            }

                            // Restarts the idle timer: readOffset is cleared and lastTimestamp is
                            // set from the current clock. As a result, the next poll measures
                            // elapsed time from this attach rather than from an older call.
                            this.readOffset = 0;
                            this.lastTimestamp = 3697910070632918347L * Clock.monotonicTime((byte)-22);
                            return;
                        }

                        // Any partly filled reply buffer is discarded. The poll methods read a new
                        // size header whenever buffer is null, so this node's reply starts from
                        // scratch.
                        node.buffer = null;
                        this.outputQueue.insertLast(node, (byte)1);
                    }
                }

                // Nodes that were waiting in controlQueue return to readQueue, which the poll
                // methods announce with type 1.
                node.buffer = null;
                this.readQueue.insertLast(node, (byte)1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.n(" + ')');
        }
    }

    /**
     * Sends the same message as setActiveState (type 2 for true, type 3 for false, then a zero
     * 40-bit value), only when a stream is attached. Unlike setActiveState, it does not wrap
     * RuntimeException.
     */
    @Override
    public void setFlagAn(boolean active) {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(active ? 2 : 3, (byte)50);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1358402485);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-66);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Sends a type 6 message followed by writeMediumBE(3) and writeShortBE(0), the same bytes that
     * sendInit and sendInitialPacket build. sendInit is the one the attach methods call.
     */
    void sendHandshake() {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(6, (byte)76);
                this.slotTable.writeMediumBE(3, 1355630472);
                this.slotTable.writeShortBE(0, 2069547420);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1975809042);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-42);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Sends type 7 with a zero 40-bit value. processPending and processBuffer send the same
     * message; this variant also wraps runtime failures.
     */
    @Override
    public void flushChannel(int check) {
        try {
            if (this.stream != null) {
                try {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(7, (byte)-87);
                    this.slotTable.writeLong40(0L);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -2101174362);
                } catch (IOException e) {
                    try {
                        this.stream.setClosed((byte)-97);
                    } catch (Exception ignored) {
                    }

                    this.stream = null;
                    this.stateC += 262714793;
                    this.stateA = -1690354414;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.k(" + ')');
        }
    }

    /**
     * Closes the stream but keeps the reference and leaves the state fields alone. Runtime
     * exceptions from setClosed are wrapped. clearPending and processRead do the same without the
     * wrapping.
     */
    @Override
    public void releaseChannel(int check) {
        try {
            if (null != this.stream) {
                this.stream.setClosed((byte)0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.r(" + ')');
        }
    }

    /**
     * Calls setBlocking with argument 1 when a stream exists and wraps runtime failures; otherwise
     * it matches processMessages.
     */
    @Override
    public void resetBuffer(byte check) {
        try {
            if (this.stream != null) {
                this.stream.setBlocking((byte)1);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.a(" + ')');
        }
    }

    /**
     * Performs the same teardown as enqueueEntry without the wrapping: it closes and drops the
     * stream and sets stateA to the value enqueueEntry uses. It also draws a new statusFlags in
     * 1..255 and stores first and second, scaled, in stateB and stateD.
     */
    @Override
    void adjustWritePointer(int first, int second) {
        try {
            this.stream.setClosed((byte)-76);
        } catch (Exception ignored) {
        }

        this.stream = null;
        this.stateC += 262714793;
        this.stateA = 1302306441;
        this.statusFlags = (byte)((int)(Math.random() * 255.0D + 1.0D));
        this.stateB = 718834059 * first;
        this.stateD = second * -168468319;
    }

    /**
     * Identical to adjustWritePointer apart from the byte passed to setClosed. A closing failure,
     * including the NullPointerException raised when there is no stream, is swallowed.
     */
    @Override
    void adjustReadPointer(int first, int second) {
        try {
            this.stream.setClosed((byte)-67);
        } catch (Exception ignored) {
        }

        this.stream = null;
        this.stateC += 262714793;
        this.stateA = 1302306441;
        this.statusFlags = (byte)((int)(Math.random() * 255.0D + 1.0D));
        this.stateB = 718834059 * first;
        this.stateD = second * -168468319;
    }

    /**
     * Runs one poll of the connection. It advances the idle timer and may close the stream on
     * timeout, announces queued requests, then handles up to 100 pieces of incoming data; each
     * piece is part of a key header, a size header or a reply body. With no stream it returns true
     * only when writeAvailableCount and readAvailableCount are both 0. After a poll that ends
     * without an IOException it returns true. isEmpty and isActive repeat the same steps.
     */
    @Override
    public boolean hasPendingData() {
        int amount;
        if (this.stream != null) {
            // Elapsed time since the previous poll or attach is measured against lastTimestamp,
            // which is then updated to now.
            long now = Clock.monotonicTime((byte)51);
            amount = (int)(now - 5850252048916804707L * this.lastTimestamp);
            this.lastTimestamp = 3697910070632918347L * now;
            // Each poll adds at most 200 to the idle total, so a long pause between polls cannot
            // close the connection by itself. For example, a gap of 5000 counts only as 200, and
            // that capped amount is added, scaled, to readOffset.
            if (amount > 200) {
                amount = 200;
            }

            this.readOffset += amount * -627549327;
            // When the idle total passes 30000, the stream is closed and dropped. Unlike the
            // IOException paths, this leaves stateC and stateA unchanged, and the method then
            // falls into the no-stream branch below.
            if (this.readOffset * 555419025 > 30000) {
                try {
                    this.stream.setClosed((byte)-41);
                } catch (Exception e) {
                }

                this.stream = null;
            }
        }

        // With no stream, the result depends only on whether writeAvailableCount and
        // readAvailableCount both report 0.
        if (null == this.stream) {
            if (this.writeAvailableCount((byte)31) == 0 && this.readAvailableCount(-1047333602) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            try {
                ByteStream2 node;
                // Each node in readQueue is announced with type 1 and its key, then appended to
                // controlQueue to wait for its reply.
                for (node = (ByteStream2)this.readQueue.head(-135794821); node != null; node = (ByteStream2)this.readQueue.nextNode((byte)108)) {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(1, (byte)-27);
                    this.slotTable.writeLong40(-4199716928609149267L * node.key);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1516758542);
                    this.controlQueue.insertLast(node, (byte)1);
                }

                // Each node in outputQueue is announced with type 0 and its key, then moved to
                // writeQueue. The queue a node waits in later decides where the reply's key is
                // searched for.
                for (node = (ByteStream2)this.outputQueue.head(-135794821); null != node; node = (ByteStream2)this.outputQueue.nextNode((byte)7)) {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(0, (byte)-80);
                    this.slotTable.writeLong40(-4199716928609149267L * node.key);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1956455937);
                    this.writeQueue.insertLast(node, (byte)1);
                }

                // At most 100 pieces are handled per call, which bounds the work of one poll. The
                // loop returns early as soon as readUnsigned reports nothing available.
                for (int attempt = 0; attempt < 100; ++attempt) {
                    int available = this.stream.readUnsigned(881502895);
                    // A negative count is treated as a broken stream and handled by the
                    // IOException path below.
                    if (available < 0) {
                        throw new IOException();
                    }

                    // Nothing waiting is a normal end of the poll, so it returns true without
                    // touching any partial state.
                    if (available == 0) {
                        return true;
                    }

                    // Receiving any data resets the idle total, so the 30000 limit only counts
                    // time without incoming bytes.
                    this.readOffset = 0;
                    // With no reply in progress, the next five bytes are a key header, gathered
                    // into pendingEntries across as many pieces or polls as needed.
                    if (null == this.currentNode) {
                        // Reads only what is missing from the five-byte header, and never more
                        // than is available. For example, with 2 header bytes already held and 10
                        // available, 3 are read and the rest wait for the next piece.
                        amount = 5 - -129418455 * this.pendingEntries.offset;
                        if (amount > available) {
                            amount = available;
                        }

                        this.stream.readBuffer(this.pendingEntries.data, -129418455 * this.pendingEntries.offset, amount, -735692418);
                        // Each newly read byte is XORed with statusFlags when that is nonzero. The
                        // same step is applied to size headers and reply bodies, so all incoming
                        // bytes are unmasked alike.
                        if (0 != this.statusFlags) {
                            for (int index = 0; index < amount; ++index) {
                                this.pendingEntries.data[index + this.pendingEntries.offset * -129418455] ^= this.statusFlags;
                            }
                        }

                        this.pendingEntries.offset += amount * 629117209;
                        // Once all five bytes are present, the position is rewound so the header
                        // can be parsed from its start.
                        if (-129418455 * this.pendingEntries.offset >= 5) {
                            this.pendingEntries.offset = 0;
                            int keyHigh = this.pendingEntries.readUnsignedByte((byte)30);
                            int keyLow = this.pendingEntries.readIntBE((byte)3);
                            // The top bit tells which queue holds the request being answered
                            boolean inWriteQueue = 0 != (keyLow & Integer.MIN_VALUE);
                            // The key is the low 31 bits of the int plus the first byte shifted
                            // into bits 32 to 39. For example, bytes 01 80 00 00 07 give
                            // inWriteQueue true and key 4294967303, which is 1 shifted left by 32,
                            // plus 7.
                            long key = (long)(keyLow & Integer.MAX_VALUE) + ((long)keyHigh << 32);
                            ByteStream2 candidate;
                            Iterator iterator;
                            // Only the queue named by the top bit is searched. Each node's key is
                            // compared using the same multiplier applied when the key was
                            // announced, and the first match becomes currentNode.
                            if (inWriteQueue) {
                                for (iterator = this.writeQueue.iterator(); iterator.hasNext(); candidate = null) {
                                    candidate = (ByteStream2)iterator.next();
                                    if (key == candidate.key * -4199716928609149267L) {
                                        this.currentNode = candidate;
                                        break;
                                    }
                                }
                            } else {
                                iterator = this.controlQueue.iterator();

                                while (iterator.hasNext()) {
                                    candidate = (ByteStream2)iterator.next();
                                    if (key == candidate.key * -4199716928609149267L) {
                                        this.currentNode = candidate;
                                        break;
                                    }
                                }
                            }

                            // A key that matches no waiting node closes the connection through the
                            // IOException path.
                            if (null == this.currentNode) {
                                throw new IOException();
                            }

                            // pendingCount restarts at a fixed value for a new block, and both
                            // header buffers are cleared before the reply's data is read.
                            this.pendingCount = 357141237;
                            this.pendingEntries.offset = 0;
                            this.retryEntries.offset = 0;
                        }
                    } else {
                        ByteBuffer2 target = this.currentNode.buffer;
                        // A node whose buffer is still null first needs its five-byte size header,
                        // which is gathered in retryEntries the same way as the key header.
                        if (target == null) {
                            amount = 5 - -129418455 * this.retryEntries.offset;
                            if (amount > available) {
                                amount = available;
                            }

                            this.stream.readBuffer(this.retryEntries.data, this.retryEntries.offset * -129418455, amount, -1316366001);
                            if (this.statusFlags != 0) {
                                for (int index = 0; index < amount; ++index) {
                                    this.retryEntries.data[-129418455 * this.retryEntries.offset + index] ^= this.statusFlags;
                                }
                            }

                            this.retryEntries.offset += 629117209 * amount;
                            if (this.retryEntries.offset * -129418455 >= 5) {
                                this.retryEntries.offset = 0;
                                int type = this.retryEntries.readUnsignedByte((byte)-73);
                                amount = this.retryEntries.readIntBE((byte)57);
                                // A nonzero type reserves four more header bytes. The buffer gets
                                // a nine-byte header, but only the type and length are written
                                // here, so those four bytes are read from the stream along with
                                // the body.
                                int headerSize = 5;
                                if (0 != type) {
                                    headerSize = 9;
                                }

                                // Rejects negative lengths and any length whose total buffer size
                                // would overflow an int. For example, with type 0 and
                                // trailerLength 2, the largest accepted amount is 2147483640.
                                if (amount < 0 || amount > Integer.MAX_VALUE - headerSize - this.currentNode.trailerLength) {
                                    throw new IOException();
                                }

                                // The buffer holds the header, the body and trailerLength extra
                                // bytes. For example, type 1, length 100 and trailerLength 0 give
                                // 109 bytes: 5 are written here and 104 come from the stream.
                                target = this.currentNode.buffer = new ByteBuffer2(headerSize + amount + this.currentNode.trailerLength);
                                target.writeByteD(type, (byte)-77);
                                target.writeIntBE(amount, (byte)-111);
                                this.pendingCount += 357141237;
                            }
                        } else {
                            // Reading stops at data.length minus trailerLength, so the trailer
                            // bytes are never filled from the stream.
                            amount = target.data.length - this.currentNode.trailerLength;
                            // A piece is the smallest of three amounts: what is left of the
                            // 512-byte block, what is left of the body, and what is available. For
                            // example, with 312 left in the block, 1000 body bytes left and 150
                            // available, 150 bytes are read.
                            int chunk = 512 - -417163567 * this.pendingCount;
                            if (chunk > amount - -129418455 * target.offset) {
                                chunk = amount - -129418455 * target.offset;
                            }

                            if (chunk > available) {
                                chunk = available;
                            }

                            this.stream.readBuffer(target.data, target.offset * -129418455, chunk, -818994914);
                            if (this.statusFlags != 0) {
                                for (int index = 0; index < chunk; ++index) {
                                    target.data[-129418455 * target.offset + index] ^= this.statusFlags;
                                }
                            }

                            target.offset += 629117209 * chunk;
                            this.pendingCount += -1646558671 * chunk;
                            // When the body is full, unlinkNode is called on the node, ready is
                            // set to false and currentNode is cleared, so the next bytes start a
                            // new key header.
                            if (amount == -129418455 * target.offset) {
                                this.currentNode.unlinkNode((byte)47);
                                this.currentNode.ready = false;
                                this.currentNode = null;
                            } else if (-417163567 * this.pendingCount == 512) {
                                this.pendingCount = 0;
                                this.currentNode = null;
                            }
                        }
                    }
                }

                // Reached only after 100 pieces with data still arriving; any leftover bytes wait
                // for the next poll.
                return true;
            } catch (IOException e) {
                try {
                    // Any IOException from reading, writing or a bad header ends here. The stream
                    // is closed and dropped, stateC and stateA record the failure, and the result
                    // is computed as in the no-stream case.
                    this.stream.setClosed((byte)-64);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
                if (this.writeAvailableCount((byte)104) == 0 && this.readAvailableCount(-1047333602) == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Calls setBlocking with argument 1 when a stream exists, like processMessages.
     */
    @Override
    public void processFrame() {
        if (this.stream != null) {
            this.stream.setBlocking((byte)1);
        }
    }

    /**
     * Runs the same attach sequence as dispatchObject, without its RuntimeException wrapping. It
     * closes any old stream, takes socket as the new one, sends the init and active-state
     * messages, discards partial headers and the current reply, requeues waiting nodes, and
     * restarts the idle timer.
     */
    @Override
    public void queueObject(Object socket, boolean active) {
        if (this.stream != null) {
            try {
                this.stream.setClosed((byte)-80);
            } catch (Exception ignored) {
            }

            this.stream = null;
        }

        this.stream = (SocketStream)socket;
        this.sendInit(-1040671420);
        this.setActiveState(active, -771181804);
        this.pendingEntries.offset = 0;
        this.retryEntries.offset = 0;
        this.currentNode = null;

        ByteStream2 node;
        while (true) {
            node = (ByteStream2)this.controlQueue.removeHead((byte)-30);
            if (node == null) {
                while (true) {
                    node = (ByteStream2)this.writeQueue.removeHead((byte)37);
                    if (node == null) {
                        // The type 4 message with statusFlags is sent only after both queues are
                        // drained, and only if sendInit and setActiveState left the stream open.
                        if (0 != this.statusFlags && this.stream != null) {
                            try {
                                this.slotTable.offset = 0;
                                this.slotTable.writeByteD(4, (byte)-12);
                                this.slotTable.writeByteD(this.statusFlags, (byte)-9);
                                this.slotTable.writeIntBE(0, (byte)-59);
                                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1588157310);
                            } catch (IOException e) {
                                try {
                                    this.stream.setClosed((byte)-75);
                                } catch (Exception ignored) {
                                }

                                this.stream = null;
                                this.stateC += 262714793;
                                this.stateA = -1690354414;
                            }
                        }

                        this.readOffset = 0;
                        this.lastTimestamp = 3697910070632918347L * Clock.monotonicTime((byte)92);
                        return;
                    }

                    node.buffer = null;
                    this.outputQueue.insertLast(node, (byte)1);
                }
            }

            node.buffer = null;
            this.readQueue.insertLast(node, (byte)1);
        }
    }

    /**
     * Identical to queueObject: nodes are still appended with insertLast, and the attach order and
     * requeueing are the same.
     */
    @Override
    public void queueObjectFront(Object socket, boolean active) {
        if (this.stream != null) {
            try {
                this.stream.setClosed((byte)-58);
            } catch (Exception ignored) {
            }

            this.stream = null;
        }

        this.stream = (SocketStream)socket;
        this.sendInit(-1040671420);
        this.setActiveState(active, 757682520);
        this.pendingEntries.offset = 0;
        this.retryEntries.offset = 0;
        this.currentNode = null;

        ByteStream2 node;
        while (true) {
            node = (ByteStream2)this.controlQueue.removeHead((byte)-28);
            if (node == null) {
                while (true) {
                    node = (ByteStream2)this.writeQueue.removeHead((byte)7);
                    if (node == null) {
                        // Here too the nonzero XOR byte is sent only once requeueing is done and
                        // the stream survived the earlier writes.
                        if (0 != this.statusFlags && this.stream != null) {
                            try {
                                this.slotTable.offset = 0;
                                this.slotTable.writeByteD(4, (byte)13);
                                this.slotTable.writeByteD(this.statusFlags, (byte)-112);
                                this.slotTable.writeIntBE(0, (byte)-47);
                                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1650632794);
                            } catch (IOException e) {
                                try {
                                    this.stream.setClosed((byte)-126);
                                } catch (Exception ignored) {
                                }

                                this.stream = null;
                                this.stateC += 262714793;
                                this.stateA = -1690354414;
                            }
                        }

                        this.readOffset = 0;
                        this.lastTimestamp = 3697910070632918347L * Clock.monotonicTime((byte)-2);
                        return;
                    }

                    node.buffer = null;
                    this.outputQueue.insertLast(node, (byte)1);
                }
            }

            node.buffer = null;
            this.readQueue.insertLast(node, (byte)1);
        }
    }

    /**
     * Sends type 2 or 3 plus a zero 40-bit value, the same message as setActiveState and
     * setFlagAn.
     */
    @Override
    public void setFlagAw(boolean active) {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(active ? 2 : 3, (byte)-9);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1608644532);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-17);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Another sender of the type 2 (true) or type 3 (false) message. A failed write closes and
     * drops the stream.
     */
    @Override
    public void setEnabled(boolean active) {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(active ? 2 : 3, (byte)-103);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1431721837);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-60);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Runs the same poll as hasPendingData with the same return rule, but wraps any
     * RuntimeException, such as a failed cast of a queue node to ByteStream2, with a label.
     */
    @Override
    public boolean isEmpty(byte check) {
        try {
            int amount;
            if (this.stream != null) {
                long now = Clock.monotonicTime((byte)4);
                amount = (int)(now - 5850252048916804707L * this.lastTimestamp);
                this.lastTimestamp = 3697910070632918347L * now;
                if (amount > 200) {
                    amount = 200;
                }

                this.readOffset += amount * -627549327;
                // Uses the same idle check as hasPendingData: a total above 30000 closes the
                // stream without touching stateC or stateA.
                if (this.readOffset * 555419025 > 30000) {
                    try {
                        this.stream.setClosed((byte)-30);
                    } catch (Exception e) {
                    }

                    this.stream = null;
                }
            }

            if (null == this.stream) {
                if (this.writeAvailableCount((byte)96) == 0 && this.readAvailableCount(-1047333602) == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                try {
                    ByteStream2 node;
                    for (node = (ByteStream2)this.readQueue.head(-135794821); node != null; node = (ByteStream2)this.readQueue.nextNode((byte)30)) {
                        this.slotTable.offset = 0;
                        this.slotTable.writeByteD(1, (byte)-26);
                        this.slotTable.writeLong40(-4199716928609149267L * node.key);
                        this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1436178155);
                        this.controlQueue.insertLast(node, (byte)1);
                    }

                    for (node = (ByteStream2)this.outputQueue.head(-135794821); null != node; node = (ByteStream2)this.outputQueue.nextNode((byte)49)) {
                        this.slotTable.offset = 0;
                        this.slotTable.writeByteD(0, (byte)25);
                        this.slotTable.writeLong40(-4199716928609149267L * node.key);
                        this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -2038679606);
                        this.writeQueue.insertLast(node, (byte)1);
                    }

                    // Bounded to 100 pieces per call, as in hasPendingData.
                    for (int attempt = 0; attempt < 100; ++attempt) {
                        int available = this.stream.readUnsigned(-457051487);
                        if (available < 0) {
                            throw new IOException();
                        }

                        if (available == 0) {
                            return true;
                        }

                        this.readOffset = 0;
                        if (null == this.currentNode) {
                            amount = 5 - -129418455 * this.pendingEntries.offset;
                            if (amount > available) {
                                amount = available;
                            }

                            this.stream.readBuffer(this.pendingEntries.data, -129418455 * this.pendingEntries.offset, amount, -1151117794);
                            if (0 != this.statusFlags) {
                                for (int index = 0; index < amount; ++index) {
                                    this.pendingEntries.data[index + this.pendingEntries.offset * -129418455] ^= this.statusFlags;
                                }
                            }

                            this.pendingEntries.offset += amount * 629117209;
                            if (-129418455 * this.pendingEntries.offset >= 5) {
                                this.pendingEntries.offset = 0;
                                int keyHigh = this.pendingEntries.readUnsignedByte((byte)25);
                                int keyLow = this.pendingEntries.readIntBE((byte)-57);
                                // The top bit of the int picks writeQueue or controlQueue for the
                                // key search, as in hasPendingData.
                                boolean inWriteQueue = 0 != (keyLow & Integer.MIN_VALUE);
                                long key = (long)(keyLow & Integer.MAX_VALUE) + ((long)keyHigh << 32);
                                ByteStream2 candidate;
                                Iterator iterator;
                                if (inWriteQueue) {
                                    for (iterator = this.writeQueue.iterator(); iterator.hasNext(); candidate = null) {
                                        candidate = (ByteStream2)iterator.next();
                                        if (key == candidate.key * -4199716928609149267L) {
                                            this.currentNode = candidate;
                                            break;
                                        }
                                    }
                                } else {
                                    iterator = this.controlQueue.iterator();

                                    while (iterator.hasNext()) {
                                        candidate = (ByteStream2)iterator.next();
                                        if (key == candidate.key * -4199716928609149267L) {
                                            this.currentNode = candidate;
                                            break;
                                        }
                                    }
                                }

                                if (null == this.currentNode) {
                                    throw new IOException();
                                }

                                this.pendingCount = 357141237;
                                this.pendingEntries.offset = 0;
                                this.retryEntries.offset = 0;
                            }
                        } else {
                            ByteBuffer2 target = this.currentNode.buffer;
                            if (target == null) {
                                amount = 5 - -129418455 * this.retryEntries.offset;
                                if (amount > available) {
                                    amount = available;
                                }

                                this.stream.readBuffer(this.retryEntries.data, this.retryEntries.offset * -129418455, amount, -1328998148);
                                if (this.statusFlags != 0) {
                                    for (int index = 0; index < amount; ++index) {
                                        this.retryEntries.data[-129418455 * this.retryEntries.offset + index] ^= this.statusFlags;
                                    }
                                }

                                this.retryEntries.offset += 629117209 * amount;
                                if (this.retryEntries.offset * -129418455 >= 5) {
                                    this.retryEntries.offset = 0;
                                    int type = this.retryEntries.readUnsignedByte((byte)22);
                                    amount = this.retryEntries.readIntBE((byte)24);
                                    int headerSize = 5;
                                    if (0 != type) {
                                        headerSize = 9;
                                    }

                                    // Applies the same overflow guard to the announced length as
                                    // in hasPendingData.
                                    if (amount < 0 || amount > Integer.MAX_VALUE - headerSize - this.currentNode.trailerLength) {
                                        throw new IOException();
                                    }

                                    target = this.currentNode.buffer = new ByteBuffer2(headerSize + amount + this.currentNode.trailerLength);
                                    target.writeByteD(type, (byte)-5);
                                    target.writeIntBE(amount, (byte)-64);
                                    this.pendingCount += 357141237;
                                }
                            } else {
                                amount = target.data.length - this.currentNode.trailerLength;
                                int chunk = 512 - -417163567 * this.pendingCount;
                                if (chunk > amount - -129418455 * target.offset) {
                                    chunk = amount - -129418455 * target.offset;
                                }

                                if (chunk > available) {
                                    chunk = available;
                                }

                                this.stream.readBuffer(target.data, target.offset * -129418455, chunk, -1725226762);
                                if (this.statusFlags != 0) {
                                    for (int index = 0; index < chunk; ++index) {
                                        target.data[-129418455 * target.offset + index] ^= this.statusFlags;
                                    }
                                }

                                target.offset += 629117209 * chunk;
                                this.pendingCount += -1646558671 * chunk;
                                // A finished body releases the node; otherwise a full 512-byte
                                // block forces a new key header.
                                if (amount == -129418455 * target.offset) {
                                    this.currentNode.unlinkNode((byte)37);
                                    this.currentNode.ready = false;
                                    this.currentNode = null;
                                } else if (-417163567 * this.pendingCount == 512) {
                                    this.pendingCount = 0;
                                    this.currentNode = null;
                                }
                            }
                        }
                    }

                    return true;
                } catch (IOException e) {
                    try {
                        this.stream.setClosed((byte)-2);
                    } catch (Exception ignored) {
                    }

                    this.stream = null;
                    this.stateC += 262714793;
                    this.stateA = -1690354414;
                    if (this.writeAvailableCount((byte)81) == 0 && this.readAvailableCount(-1047333602) == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.u(" + ')');
        }
    }

    /**
     * A third copy of the poll in hasPendingData, without wrapping. Its result is not whether a
     * stream exists: it follows the same queue-count rule, and it is true after a normal poll.
     */
    @Override
    public boolean isActive() {
        int amount;
        if (this.stream != null) {
            long now = Clock.monotonicTime((byte)-16);
            amount = (int)(now - 5850252048916804707L * this.lastTimestamp);
            this.lastTimestamp = 3697910070632918347L * now;
            if (amount > 200) {
                amount = 200;
            }

            this.readOffset += amount * -627549327;
            if (this.readOffset * 555419025 > 30000) {
                try {
                    this.stream.setClosed((byte)-127);
                } catch (Exception e) {
                }

                this.stream = null;
            }
        }

        if (null == this.stream) {
            if (this.writeAvailableCount((byte)100) == 0 && this.readAvailableCount(-1047333602) == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            try {
                ByteStream2 node;
                for (node = (ByteStream2)this.readQueue.head(-135794821); node != null; node = (ByteStream2)this.readQueue.nextNode((byte)-104)) {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(1, (byte)10);
                    this.slotTable.writeLong40(-4199716928609149267L * node.key);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1854269854);
                    this.controlQueue.insertLast(node, (byte)1);
                }

                for (node = (ByteStream2)this.outputQueue.head(-135794821); null != node; node = (ByteStream2)this.outputQueue.nextNode((byte)24)) {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(0, (byte)-25);
                    this.slotTable.writeLong40(-4199716928609149267L * node.key);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1374290783);
                    this.writeQueue.insertLast(node, (byte)1);
                }

                // Bounded to 100 pieces per call; an empty read returns true at once.
                for (int attempt = 0; attempt < 100; ++attempt) {
                    int available = this.stream.readUnsigned(-1936362881);
                    if (available < 0) {
                        throw new IOException();
                    }

                    if (available == 0) {
                        return true;
                    }

                    this.readOffset = 0;
                    if (null == this.currentNode) {
                        amount = 5 - -129418455 * this.pendingEntries.offset;
                        if (amount > available) {
                            amount = available;
                        }

                        this.stream.readBuffer(this.pendingEntries.data, -129418455 * this.pendingEntries.offset, amount, -1228550160);
                        if (0 != this.statusFlags) {
                            for (int index = 0; index < amount; ++index) {
                                this.pendingEntries.data[index + this.pendingEntries.offset * -129418455] ^= this.statusFlags;
                            }
                        }

                        this.pendingEntries.offset += amount * 629117209;
                        if (-129418455 * this.pendingEntries.offset >= 5) {
                            this.pendingEntries.offset = 0;
                            int keyHigh = this.pendingEntries.readUnsignedByte((byte)6);
                            int keyLow = this.pendingEntries.readIntBE((byte)-93);
                            boolean inWriteQueue = 0 != (keyLow & Integer.MIN_VALUE);
                            long key = (long)(keyLow & Integer.MAX_VALUE) + ((long)keyHigh << 32);
                            ByteStream2 candidate;
                            Iterator iterator;
                            if (inWriteQueue) {
                                for (iterator = this.writeQueue.iterator(); iterator.hasNext(); candidate = null) {
                                    candidate = (ByteStream2)iterator.next();
                                    if (key == candidate.key * -4199716928609149267L) {
                                        this.currentNode = candidate;
                                        break;
                                    }
                                }
                            } else {
                                iterator = this.controlQueue.iterator();

                                while (iterator.hasNext()) {
                                    candidate = (ByteStream2)iterator.next();
                                    if (key == candidate.key * -4199716928609149267L) {
                                        this.currentNode = candidate;
                                        break;
                                    }
                                }
                            }

                            if (null == this.currentNode) {
                                throw new IOException();
                            }

                            this.pendingCount = 357141237;
                            this.pendingEntries.offset = 0;
                            this.retryEntries.offset = 0;
                        }
                    } else {
                        ByteBuffer2 target = this.currentNode.buffer;
                        if (target == null) {
                            amount = 5 - -129418455 * this.retryEntries.offset;
                            if (amount > available) {
                                amount = available;
                            }

                            this.stream.readBuffer(this.retryEntries.data, this.retryEntries.offset * -129418455, amount, -1673756738);
                            if (this.statusFlags != 0) {
                                for (int index = 0; index < amount; ++index) {
                                    this.retryEntries.data[-129418455 * this.retryEntries.offset + index] ^= this.statusFlags;
                                }
                            }

                            this.retryEntries.offset += 629117209 * amount;
                            if (this.retryEntries.offset * -129418455 >= 5) {
                                this.retryEntries.offset = 0;
                                int type = this.retryEntries.readUnsignedByte((byte)-39);
                                amount = this.retryEntries.readIntBE((byte)-120);
                                int headerSize = 5;
                                if (0 != type) {
                                    headerSize = 9;
                                }

                                // Same overflow guard on the announced length.
                                if (amount < 0 || amount > Integer.MAX_VALUE - headerSize - this.currentNode.trailerLength) {
                                    throw new IOException();
                                }

                                target = this.currentNode.buffer = new ByteBuffer2(headerSize + amount + this.currentNode.trailerLength);
                                target.writeByteD(type, (byte)-83);
                                target.writeIntBE(amount, (byte)-97);
                                this.pendingCount += 357141237;
                            }
                        } else {
                            amount = target.data.length - this.currentNode.trailerLength;
                            int chunk = 512 - -417163567 * this.pendingCount;
                            if (chunk > amount - -129418455 * target.offset) {
                                chunk = amount - -129418455 * target.offset;
                            }

                            if (chunk > available) {
                                chunk = available;
                            }

                            this.stream.readBuffer(target.data, target.offset * -129418455, chunk, -1590278545);
                            if (this.statusFlags != 0) {
                                for (int index = 0; index < chunk; ++index) {
                                    target.data[-129418455 * target.offset + index] ^= this.statusFlags;
                                }
                            }

                            target.offset += 629117209 * chunk;
                            this.pendingCount += -1646558671 * chunk;
                            if (amount == -129418455 * target.offset) {
                                this.currentNode.unlinkNode((byte)-101);
                                this.currentNode.ready = false;
                                this.currentNode = null;
                            } else if (-417163567 * this.pendingCount == 512) {
                                this.pendingCount = 0;
                                this.currentNode = null;
                            }
                        }
                    }
                }

                return true;
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-85);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
                if (this.writeAvailableCount((byte)82) == 0 && this.readAvailableCount(-1047333602) == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Sends type 7 with a zero 40-bit value when a stream is attached; it is the same as
     * flushChannel without wrapping.
     */
    @Override
    public void processPending() {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(7, (byte)58);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -2084362488);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-6);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Builds a type 6 message followed by writeMediumBE(3) and writeShortBE(0), then sends it. The
     * attach methods call it before setActiveState, so it is the first message written on every
     * new stream.
     */
    void sendInit(int check) {
        try {
            if (this.stream != null) {
                try {
                    this.slotTable.offset = 0;
                    this.slotTable.writeByteD(6, (byte)35);
                    this.slotTable.writeMediumBE(3, -1452670529);
                    this.slotTable.writeShortBE(0, -373282588);
                    this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1449009035);
                } catch (IOException e) {
                    try {
                        this.stream.setClosed((byte)-11);
                    } catch (Exception ignored) {
                    }

                    this.stream = null;
                    this.stateC += 262714793;
                    this.stateA = -1690354414;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aex.av(" + ')');
        }
    }

    /**
     * Only calls setBlocking with argument 1 on an attached stream.
     */
    @Override
    public void processUpdates() {
        if (this.stream != null) {
            this.stream.setBlocking((byte)1);
        }
    }

    /**
     * Another sender of the type 7 message. A failed write closes and drops the stream.
     */
    @Override
    public void processBuffer() {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(7, (byte)18);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1760254166);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-43);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Closes the stream without clearing the reference or updating stateC and stateA, so stream
     * stays non-null and later sends still try to use it. Nothing here catches an exception from
     * setClosed.
     */
    @Override
    public void clearPending() {
        if (null != this.stream) {
            this.stream.setClosed((byte)-97);
        }
    }

    /**
     * Sends type 2 for true or type 3 for false plus a zero 40-bit value, the same message as
     * setEnabled.
     */
    @Override
    public void setFlagAd(boolean active) {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(active ? 2 : 3, (byte)-88);
                this.slotTable.writeLong40(0L);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1695785294);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-24);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Sends the same type 6 message as sendInit and sendHandshake, with no wrapping.
     */
    void sendInitialPacket() {
        if (this.stream != null) {
            try {
                this.slotTable.offset = 0;
                this.slotTable.writeByteD(6, (byte)-9);
                this.slotTable.writeMediumBE(3, 1650850564);
                this.slotTable.writeShortBE(0, -2038701078);
                this.stream.writeBuffer(this.slotTable.data, 0, this.slotTable.data.length, -1890047667);
            } catch (IOException e) {
                try {
                    this.stream.setClosed((byte)-8);
                } catch (Exception ignored) {
                }

                this.stream = null;
                this.stateC += 262714793;
                this.stateA = -1690354414;
            }

        }
    }

    /**
     * Closes an attached stream and does nothing else, like clearPending.
     */
    @Override
    public void processRead() {
        if (null != this.stream) {
            this.stream.setClosed((byte)-79);
        }
    }
}

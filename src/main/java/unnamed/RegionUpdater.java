/*
 * Batches queued events into compact, delta-coded packets and tracks the position and time of the
 * last record written. addEntry appends events to a shared queue. One of the three send methods,
 * each gated by isReady, walks that queue and skips events whose clamped position repeats the last
 * one written. It picks one of four record encodings from the tick count and position deltas, lets
 * the subclass append bytes through writeEntry, back-fills the header, sends the packet, and then
 * calls endFrame. The constructor, clearState and resetFields return the tracking fields to their
 * -1 markers, and the static methods are separate script operations on a ScriptState stack.
 */
package unnamed;

/**
 * Subclasses supply the buffer source, the readiness check, the per-record payload and the size
 * margin. The fields here are package-visible and are changed by every send and reset method.
 */
public abstract class RegionUpdater {
   // These fields hold multiplier-encoded values; every read and write applies the matching constant.
   int lastX;
   /**
    * Pending BaseEvent entries. addEntry appends at the tail, and the send loops iterate it and
    * recycle each entry they reach before the size limit.
    */
   final NodeList queue;
   /**
    * Timestamp of the last record actually written, not of skipped duplicates. A decoded -1 means
    * nothing has been written yet, which forces the next record into the long-gap absolute form.
    */
   long lastUpdateTime;
   /**
    * Timestamp taken by the last call to any of the four delta readers. It is kept apart from
    * lastUpdateTime, so the readers and the senders measure from different points.
    */
   long lastTimeSample;
   int lastY;

   /**
    * Margin subtracted, together with the 6-byte largest record, from 252 when the send loops
    * decide the packet is full.
    */
   abstract int getUpdateLimit(byte salt);

   /**
    * Called once per written record, after its position bytes and before lastUpdateTime advances.
    */
   abstract void writeEntry(ByteBuffer2 buffer, BaseEvent entry, int flags);

   abstract void endFrame(int arg);

   abstract boolean isReady(int arg);

   /**
    * Opened lazily, only when the first non-duplicate entry appears, so a queue that holds only
    * duplicates sends no packet.
    */
   abstract PooledBuffer openBuffer(int arg);

   abstract void onRegionChanged();

   abstract void onViewChanged();

   abstract PooledBuffer newBuffer();

   abstract PooledBuffer getBuffer();

   abstract PooledBuffer getFreeBuffer();

   abstract int getCount();

   abstract int getMaxSize();

   abstract void writeFull(ByteBuffer2 buffer, BaseEvent entry);

   abstract void writeCompact(ByteBuffer2 buffer, BaseEvent entry);

   abstract boolean isActive();

   abstract void writeUpdate(ByteBuffer2 buffer, BaseEvent entry);

   abstract int getRegionSize();

   /**
    * Starts with an empty queue. Each tracking field is set to the value its write multiplier
    * gives for -1, the marker the readers test for.
    */
   RegionUpdater() {
      try {
         this.queue = new NodeList();
         this.lastTimeSample = 5902133900346454353L;
         this.lastUpdateTime = 8053534993665994341L;
         this.lastX = -1419839915;
         this.lastY = -1470839527;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.<init>(" + ')');
      }
   }

   /**
    * Appends at the queue tail; the byte argument is ignored.
    */
   void addEntry(BaseEvent entry, byte b) {
      try {
         this.queue.linkLast(entry, (byte)1);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.i(" + ')');
      }
   }

   /**
    * Returns the time from the last sampled timestamp to this entry's, clamped above at max, and
    * then records this entry's timestamp. After a reset, with no sample yet, it returns max.
    * Example: with a previous sample of 1000 and max 25, an entry at 1030 gives 25 and one at 1010
    * gives 10. Only the upper bound is clamped.
    */
   int readCappedTimeDelta(BaseEvent entry, int max, int unused) {
      try {
         long value;
         // A decoded -1 is the reset marker, meaning no earlier sample exists.
         if(-7503379482012874673L * this.lastTimeSample == -1L) {
            value = max;
         } else {
            value = entry.getTimestampChecked((byte)-3) - this.lastTimeSample * -7503379482012874673L;
            if(value > max) {
               value = max;
            }
         }

         // Stored even when max was returned, so the next call measures from this entry.
         this.lastTimeSample = -5902133900346454353L * entry.getTimestampChecked((byte)85);
         return (int)value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.q(" + ')');
      }
   }

   /**
    * Same reset as the constructor plus an emptied queue, so the next send starts with an absolute
    * position record; the argument is unused.
    */
   void clearState(int unused) {
      try {
         this.queue.removeAllNodes(-1036244011);
         this.lastTimeSample = 5902133900346454353L;
         this.lastUpdateTime = 8053534993665994341L;
         this.lastX = -1419839915;
         this.lastY = -1470839527;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.s(" + ')');
      }
   }

   /**
    * Same computation as readCappedTimeDelta, on the same lastTimeSample. Interleaved calls to any
    * of the four readers therefore measure from whichever one ran last.
    */
   int readTimeDelta(BaseEvent entry, int max) {
      long value;
      if(-7503379482012874673L * this.lastTimeSample == -1L) {
         value = max;
      } else {
         value = entry.getTimestampChecked((byte)-24) - this.lastTimeSample * -7503379482012874673L;
         if(value > max) {
            value = max;
         }
      }

      this.lastTimeSample = -5902133900346454353L * entry.getTimestampChecked((byte)-22);
      return (int)value;
   }

   /**
    * Same computation and shared sample as readTimeDelta.
    */
   int readTimeDeltaAlt(BaseEvent entry, int max) {
      long value;
      if(-7503379482012874673L * this.lastTimeSample == -1L) {
         value = max;
      } else {
         value = entry.getTimestampChecked((byte)-6) - this.lastTimeSample * -7503379482012874673L;
         if(value > max) {
            value = max;
         }
      }

      this.lastTimeSample = -5902133900346454353L * entry.getTimestampChecked((byte)-56);
      return (int)value;
   }

   /**
    * Same effect as clearState, without the argument or the exception wrapping.
    */
   void resetFields() {
      this.queue.removeAllNodes(1480660110);
      this.lastTimeSample = 5902133900346454353L;
      this.lastUpdateTime = 8053534993665994341L;
      this.lastX = -1419839915;
      this.lastY = -1470839527;
   }

   /**
    * Same computation and shared sample as readTimeDelta.
    */
   int readTimeDeltaShort(BaseEvent entry, int max) {
      long value;
      if(-7503379482012874673L * this.lastTimeSample == -1L) {
         value = max;
      } else {
         value = entry.getTimestampChecked((byte)46) - this.lastTimeSample * -7503379482012874673L;
         if(value > max) {
            value = max;
         }
      }

      this.lastTimeSample = -5902133900346454353L * entry.getTimestampChecked((byte)-23);
      return (int)value;
   }

   /**
    * Encodes as many queued entries as fit into one packet and sends it. For each non-duplicate
    * entry it clamps x and y, computes the deltas and whole 20-unit ticks since the last written
    * record, and emits the smallest record that fits. It then appends the writeEntry bytes,
    * advances lastUpdateTime and recycles the entry. The tick argument is unused.
    */
   void sendUpdates(int tick) {
      try {
         // When not ready, nothing is encoded, but endFrame still runs.
         if(this.isReady(1261246014)) {
            PooledBuffer buffer = null;
            int start = 0;
            int remainders = 0;
            int count = 0;

            for(BaseEvent entry : (Iterable<BaseEvent>)this.queue) {
               // Stops before a record could overflow. Six bytes is the largest record this loop
               // writes (a 2-byte header plus a 4-byte position), so the body measured from start
               // stays at least 6 + getUpdateLimit below 252.
               if(null != buffer && -129418455 * buffer.buffer.offset - start >= 252 - (6 + this.getUpdateLimit((byte)4))) {
                  break;
               }

               entry.getButtonNumberChecked((byte)8);
               int y = entry.getRelativeY((byte)-23);
               // Clamping to [-1, 65534] keeps each coordinate within 16 bits for the x | y << 16
               // packing and leaves -1 as a distinct value.
               if(y < -1) {
                  y = -1;
               } else if(y > 65534) {
                  y = 65534;
               }

               int x = entry.getRelativeX(-514734367);
               if(x < -1) {
                  x = -1;
               } else if(x > 65534) {
                  x = 65534;
               }

               // An entry at the same clamped position as the last written record is recycled with
               // no output and no change to lastUpdateTime. The next record's tick count therefore
               // still covers the skipped time.
               if(-1959679741 * this.lastX == x && y == 274282711 * this.lastY) {
                  entry.recycleChecked((byte)-8);
               } else {
                  // The first byte is a zero placeholder for the length. start marks the body, and
                  // the offset skip reserves the two bytes that are filled in at the end with the
                  // remainder quotient and leftover.
                  if(buffer == null) {
                     buffer = this.openBuffer(-2091360803);
                     buffer.buffer.writeByteD(0, (byte)5);
                     start = -129418455 * buffer.buffer.offset;
                     buffer.buffer.offset += 1258234418;
                     count = remainders = 0;
                  }

                  int dx;
                  int dy;
                  int ticks;
                  // ticks counts whole 20-unit steps since the last written record, and the
                  // leftovers are summed in remainders. Example: 47 units elapsed gives ticks 2
                  // and adds 7. With no earlier record, the deltas are the absolute position and
                  // ticks is Integer.MAX_VALUE, which selects the long-gap form.
                  if(2181489919477394579L * this.lastUpdateTime != -1L) {
                     dx = x - -1959679741 * this.lastX;
                     dy = y - 274282711 * this.lastY;
                     ticks = (int)((entry.getTimestampChecked((byte)-59) - this.lastUpdateTime * 2181489919477394579L) / 20L);
                     remainders = (int)(remainders + (entry.getTimestampChecked((byte)-75) - this.lastUpdateTime * 2181489919477394579L) % 20L);
                  } else {
                     dx = x;
                     dy = y;
                     ticks = Integer.MAX_VALUE;
                  }

                  this.lastX = 1419839915 * x;
                  this.lastY = 1470839527 * y;
                  // Pick the smallest encoding that fits the tick count and position deltas.
                  if(ticks < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
                     // Short form, 2 bytes: the top bit is 0, ticks sits in bits 12-14, dx+32 in
                     // bits 6-11 and dy+32 in bits 0-5. Example: ticks 2, dx 1, dy -3 gives 8192 +
                     // 2112 + 29 = 10333.
                     dx += 32;
                     dy += 32;
                     buffer.buffer.writeShortBE((dx << 6) + (ticks << 12) + dy, -1672380399);
                  } else if(ticks < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
                     // Medium form, 3 bytes: a flag byte of 128 + ticks (top bits 100), then
                     // dx+128 and dy+128 as one byte each.
                     dx += 128;
                     dy += 128;
                     buffer.buffer.writeByteD(128 + ticks, (byte)35);
                     buffer.buffer.writeShortBE((dx << 8) + dy, 1991668888);
                  } else if(ticks < 32) {
                     // Absolute form, 5 bytes: a flag byte of 192 + ticks (top bits 110), then the
                     // packed position.
                     buffer.buffer.writeByteD(ticks + 192, (byte)80);
                     // x = -1 would set every bit of the packed int, so a -1 in either coordinate
                     // sends Integer.MIN_VALUE as a single marker.
                     if(x != -1 && y != -1) {
                        buffer.buffer.writeIntBE(x | y << 16, (byte)-22);
                     } else {
                        buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-57);
                     }
                  } else {
                     // Long-gap form, 6 bytes. A short of 57344 + ticks keeps the top three bits
                     // at 111 and masks ticks to 13 bits, so a first record's Integer.MAX_VALUE
                     // becomes 8191. The absolute position follows.
                     buffer.buffer.writeShortBE(57344 + (ticks & 8191), -279241854);
                     if(x != -1 && y != -1) {
                        buffer.buffer.writeIntBE(x | y << 16, (byte)-25);
                     } else {
                        buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-11);
                     }
                  }

                  ++count;
                  this.writeEntry(buffer.buffer, entry, -557268834);
                  // Advanced only for written records, so duplicates never reset the tick base.
                  this.lastUpdateTime = entry.getTimestampChecked((byte)-81) * -8053534993665994341L;
                  entry.recycleChecked((byte)71);
               }
            }

            if(buffer != null) {
               // Back-fills the leading placeholder with the body size measured from start.
               buffer.buffer.writeByteAtOffset(-129418455 * buffer.buffer.offset - start, 1550418039);
               int savedOffset = buffer.buffer.offset * -129418455;
               buffer.buffer.offset = 629117209 * start;
               // Fills the two reserved bytes at start, then restores the end offset for sending.
               // count is at least 1 whenever buffer exists, because the buffer is opened only on
               // a path that also increments count. Example: remainders 47 over count 5 writes 9
               // and 2.
               buffer.buffer.writeByteD(remainders / count, (byte)5);
               buffer.buffer.writeByteD(remainders % count, (byte)58);
               buffer.buffer.offset = 629117209 * savedOffset;
               client.connection.sendPacket(buffer, (byte)-72);
            }
         }

         this.endFrame(573272742);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.p(" + ')');
      }
   }

   /**
    * Same encoding and packet layout as sendUpdates, with no argument and no exception wrapping.
    */
   void sendAllUpdates() {
      if(this.isReady(-217426411)) {
         PooledBuffer buffer = null;
         int start = 0;
         int remainders = 0;
         int count = 0;

         for(BaseEvent entry : (Iterable<BaseEvent>)this.queue) {
            // Same 252-byte limit with a 6 + getUpdateLimit margin as in sendUpdates.
            if(null != buffer && -129418455 * buffer.buffer.offset - start >= 252 - (6 + this.getUpdateLimit((byte)6))) {
               break;
            }

            entry.getButtonNumberChecked((byte)8);
            int y = entry.getRelativeY((byte)45);
            if(y < -1) {
               y = -1;
            } else if(y > 65534) {
               y = 65534;
            }

            int x = entry.getRelativeX(39840135);
            if(x < -1) {
               x = -1;
            } else if(x > 65534) {
               x = 65534;
            }

            if(-1959679741 * this.lastX == x && y == 274282711 * this.lastY) {
               entry.recycleChecked((byte)99);
            } else {
               if(buffer == null) {
                  buffer = this.openBuffer(-2123461660);
                  buffer.buffer.writeByteD(0, (byte)-19);
                  start = -129418455 * buffer.buffer.offset;
                  buffer.buffer.offset += 1258234418;
                  count = remainders = 0;
               }

               int dx;
               int dy;
               int ticks;
               // A first record after a reset takes the absolute long-gap path, as in sendUpdates.
               if(2181489919477394579L * this.lastUpdateTime != -1L) {
                  dx = x - -1959679741 * this.lastX;
                  dy = y - 274282711 * this.lastY;
                  ticks = (int)((entry.getTimestampChecked((byte)-18) - this.lastUpdateTime * 2181489919477394579L) / 20L);
                  remainders = (int)(remainders + (entry.getTimestampChecked((byte)-13) - this.lastUpdateTime * 2181489919477394579L) % 20L);
               } else {
                  dx = x;
                  dy = y;
                  ticks = Integer.MAX_VALUE;
               }

               this.lastX = 1419839915 * x;
               this.lastY = 1470839527 * y;
               if(ticks < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
                  dx += 32;
                  dy += 32;
                  buffer.buffer.writeShortBE((dx << 6) + (ticks << 12) + dy, -1024098287);
               } else if(ticks < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
                  dx += 128;
                  dy += 128;
                  buffer.buffer.writeByteD(128 + ticks, (byte)-1);
                  buffer.buffer.writeShortBE((dx << 8) + dy, -1860048);
               } else if(ticks < 32) {
                  buffer.buffer.writeByteD(ticks + 192, (byte)-64);
                  if(x != -1 && y != -1) {
                     buffer.buffer.writeIntBE(x | y << 16, (byte)-112);
                  } else {
                     buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-62);
                  }
               } else {
                  buffer.buffer.writeShortBE(57344 + (ticks & 8191), -261511906);
                  if(x != -1 && y != -1) {
                     buffer.buffer.writeIntBE(x | y << 16, (byte)-110);
                  } else {
                     buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-95);
                  }
               }

               ++count;
               this.writeEntry(buffer.buffer, entry, 449801051);
               this.lastUpdateTime = entry.getTimestampChecked((byte)1) * -8053534993665994341L;
               entry.recycleChecked((byte)87);
            }
         }

         // Back-patching works as in sendUpdates: the length goes first, then the two remainder
         // bytes at start.
         if(buffer != null) {
            buffer.buffer.writeByteAtOffset(-129418455 * buffer.buffer.offset - start, 1561515671);
            int savedOffset = buffer.buffer.offset * -129418455;
            buffer.buffer.offset = 629117209 * start;
            buffer.buffer.writeByteD(remainders / count, (byte)-20);
            buffer.buffer.writeByteD(remainders % count, (byte)-28);
            buffer.buffer.offset = 629117209 * savedOffset;
            client.connection.sendPacket(buffer, (byte)-79);
         }
      }

      this.endFrame(1830466251);
   }

   /**
    * Identical to sendAllUpdates; it shares the queue and the tracking fields, so calls to any of
    * the three senders continue from one another's last record.
    */
   void sendPendingUpdates() {
      if(this.isReady(1698522549)) {
         PooledBuffer buffer = null;
         int start = 0;
         int remainders = 0;
         int count = 0;

         for(BaseEvent entry : (Iterable<BaseEvent>)this.queue) {
            // Same packet-size limit as the other senders.
            if(null != buffer && -129418455 * buffer.buffer.offset - start >= 252 - (6 + this.getUpdateLimit((byte)107))) {
               break;
            }

            entry.getButtonNumberChecked((byte)8);
            int y = entry.getRelativeY((byte)-80);
            if(y < -1) {
               y = -1;
            } else if(y > 65534) {
               y = 65534;
            }

            int x = entry.getRelativeX(-265813762);
            if(x < -1) {
               x = -1;
            } else if(x > 65534) {
               x = 65534;
            }

            if(-1959679741 * this.lastX == x && y == 274282711 * this.lastY) {
               entry.recycleChecked((byte)-9);
            } else {
               if(buffer == null) {
                  buffer = this.openBuffer(-2130313068);
                  buffer.buffer.writeByteD(0, (byte)-73);
                  start = -129418455 * buffer.buffer.offset;
                  buffer.buffer.offset += 1258234418;
                  count = remainders = 0;
               }

               int dx;
               int dy;
               int ticks;
               if(2181489919477394579L * this.lastUpdateTime != -1L) {
                  dx = x - -1959679741 * this.lastX;
                  dy = y - 274282711 * this.lastY;
                  ticks = (int)((entry.getTimestampChecked((byte)60) - this.lastUpdateTime * 2181489919477394579L) / 20L);
                  remainders = (int)(remainders + (entry.getTimestampChecked((byte)87) - this.lastUpdateTime * 2181489919477394579L) % 20L);
               } else {
                  dx = x;
                  dy = y;
                  ticks = Integer.MAX_VALUE;
               }

               this.lastX = 1419839915 * x;
               this.lastY = 1470839527 * y;
               if(ticks < 8 && dx >= -32 && dx <= 31 && dy >= -32 && dy <= 31) {
                  dx += 32;
                  dy += 32;
                  buffer.buffer.writeShortBE((dx << 6) + (ticks << 12) + dy, -1190775082);
               } else if(ticks < 32 && dx >= -128 && dx <= 127 && dy >= -128 && dy <= 127) {
                  dx += 128;
                  dy += 128;
                  buffer.buffer.writeByteD(128 + ticks, (byte)-10);
                  buffer.buffer.writeShortBE((dx << 8) + dy, 53105991);
               } else if(ticks < 32) {
                  buffer.buffer.writeByteD(ticks + 192, (byte)28);
                  if(x != -1 && y != -1) {
                     buffer.buffer.writeIntBE(x | y << 16, (byte)-75);
                  } else {
                     buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-62);
                  }
               } else {
                  buffer.buffer.writeShortBE(57344 + (ticks & 8191), -518134910);
                  if(x != -1 && y != -1) {
                     buffer.buffer.writeIntBE(x | y << 16, (byte)-9);
                  } else {
                     buffer.buffer.writeIntBE(Integer.MIN_VALUE, (byte)-123);
                  }
               }

               ++count;
               this.writeEntry(buffer.buffer, entry, -1195252837);
               this.lastUpdateTime = entry.getTimestampChecked((byte)-27) * -8053534993665994341L;
               entry.recycleChecked((byte)17);
            }
         }

         if(buffer != null) {
            buffer.buffer.writeByteAtOffset(-129418455 * buffer.buffer.offset - start, 1573548144);
            int savedOffset = buffer.buffer.offset * -129418455;
            buffer.buffer.offset = 629117209 * start;
            buffer.buffer.writeByteD(remainders / count, (byte)-7);
            buffer.buffer.writeByteD(remainders % count, (byte)81);
            buffer.buffer.offset = 629117209 * savedOffset;
            client.connection.sendPacket(buffer, (byte)-66);
         }
      }

      this.endFrame(293772323);
   }

   /**
    * Script op that pops a config id and a key from the int stack, loads the config, and pushes
    * the value paired with the key, or -1 when the key is absent. The scan is linear and takes the
    * first matching slot.
    */
   static final void uq(ScriptState state, int unused) {
      try {
         state.size -= -2090234554;
         KeyValueConfig table = ScriptOps5.gameState.loadEntry(state.indices[state.size * 1560878347], (byte)107);
         int key = state.indices[state.size * 1560878347 + 1];
         int result = -1;

         for(int i = 0; i < -2049018225 * table.size; ++i) {
            if(table.keys[i] == key) {
               result = table.values[i];
               break;
            }
         }

         // Adjusting size and then writing at its decoded value minus one puts the result in the
         // new top slot.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.uq(" + ')');
      }
   }

   /**
    * Pops a string from the object stack and pushes 1 if ScriptUtils.isInNameList accepts it, else
    * 0. If the string begins with either of the two ScriptUtil.imgTag values, its first seven
    * characters are dropped before the lookup.
    */
   static final void yw(ScriptState state, int unused) {
      try {
         String name = (String)state.values[(state.cursor -= 156841511) * 217504151];
         if(name.startsWith(ScriptUtil.imgTag(0, (byte)-10)) || name.startsWith(ScriptUtil.imgTag(1, (byte)30))) {
            name = name.substring(7);
         }

         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptUtils.isInNameList(name, (byte)83)?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.yw(" + ')');
      }
   }

   /**
    * Pops a string from the object stack and passes it to SoundParams.addFriend; nothing is
    * pushed.
    */
   static final void xp(ScriptState state, int unused) {
      try {
         SoundParams.addFriend((String)state.values[(state.cursor -= 156841511) * 217504151], (byte)0);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.xp(" + ')');
      }
   }

   /**
    * Returns at once if DefinitionLoader.loadModel reports false for the index and ids. Otherwise
    * it restarts the animator of each non-null entry in ScriptOpHandler.sectors[index] that has
    * one.
    */
   static final void mk(int index, int[] ids, int unused) {
      try {
         if(!DefinitionLoader.loadModel(index, ids, -1226616467)) {
            return;
         }

         ComponentFrame[] entities = ScriptOpHandler.sectors[index].entries;

         for(int i = 0; i < entities.length; ++i) {
            ComponentFrame entity = entities[i];
            if(entity != null && entity.animatorGc != null) {
               entity.animatorGc.restart(1211985386);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ul.mk(" + ')');
      }
   }
}

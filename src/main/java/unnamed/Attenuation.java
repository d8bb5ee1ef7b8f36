/*
 * Decodes an Ogg Vorbis stream into PCM buffers, with optional looping between two sample offsets.
 * Input bytes enter pendingPackets through decodePacket. pumpPackets moves one input into
 * pendingBlocks, and mergePackets appends it to currentPacket, splits complete Ogg pages into
 * packets and passes each to decodeAudioPacket2. That method parses header packets or, once setup
 * is read, decodes an audio packet into one overlapped float block per channel. mergePackets
 * converts those floats to the configured 8- or 16-bit encoding and queues them in queuedPackets,
 * which readOutput drains. The Mode2 state field gates these calls, and float blocks come from a
 * static pool shared by all instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements Effect. The public methods feed input, drive decoding, read output and convert
 * between byte and frame counts. The package-private helpers do the bit reading, header parsing,
 * transform math and block pooling.
 */
public class Attenuation implements Effect {
   /**
    * Byte array the bit reader reads from. startBitReader sets it, and releasePacketData clears it
    * when input ends without a loop to replay.
    */
   byte[] packetData;
   /**
    * Channel count from the identification header. It is valid only while headerReady is true,
    * which requireChannels enforces.
    */
   int channels;
   /**
    * Bitrate fields from the identification header. readCodebooks compares all three with cached
    * setups and reuses a cached set only when its maximum and minimum are both zero.
    */
   int bitrateMax;
   int bitrateNominal;
   int bitrateMin;
   /**
    * Header count recorded the first time output reaches trimStart. It is -1 until then and again
    * after a full reset.
    */
   int loopEnd;
   /**
    * Raw input buffers waiting to be decoded. enqueueInput appends them, and pumpPackets takes
    * them one at a time from the head.
    */
   List pendingPackets = new ArrayList<>();
   /**
    * Decoded PCM buffers in play order. Every change to this list holds its monitor, and
    * bufferedSamples tracks the per-channel sample count the buffers hold.
    */
   List queuedPackets;
   /**
    * Output sample encoding chosen by configure and SoundKind.medium by default. mergePackets
    * branches on it for every sample it writes.
    */
   SoundKind sampleEncoding;
   /**
    * For the two 16-bit encodings, PlayMode.defaultInstance selects writeShortLE and any other
    * value selects writeShortBE.
    */
   PlayMode playMode;
   /**
    * Lower bound on the output channel count. getMaxBlock returns the larger of this and the
    * stream's channels, and output channels beyond the decoded ones repeat decoded channels.
    */
   int lookahead;
   /**
    * Sample offsets bounding the loop region. setLooping sets them, and a full reset returns both
    * to -1.
    */
   int trimStart;
   int trimEnd;
   /**
    * Buffer ceiling in seconds of queued audio. Decoding pauses once bufferedSamples divided by
    * the sample rate exceeds it.
    */
   final float bufferLimit;
   /**
    * Playback state, read through getState4 and written through setState. decodePacket,
    * flushStream, pumpPackets, pumpAndSignal and decodeChunk each test it before acting.
    */
   Mode2 state = Mode2.DEFAULT;
   /**
    * Sample rate from the identification header. requireSampleRate returns it only after the setup
    * header has been parsed.
    */
   int sampleRate;
   /**
    * Index of the Ogg page being processed. It is -1 after each reset, so the first page gets
    * index 0.
    */
   int pageIndex;
   /**
    * Per-floor decoders, indexed through a mapping's submapFloors. Each one supplies
    * decodeChannel, computeCurve and applyCurve for a channel.
    */
   ResidueStage[] residueStages;
   /**
    * Per-residue decoders, indexed through a mapping's submapResidues. A residueType of 2 sends
    * decoding through the interleaved path.
    */
   VorbisResidue[] floors;
   /**
    * Mapping setups, selected through modeMapping. Each lists its submaps, optional channel
    * multiplexing and coupling pairs.
    */
   MappingConfig[] mappings;
   /**
    * One entry per mode, true when that mode uses the long block size blockSize1.
    */
   boolean[] blockFlags;
   /**
    * One entry per mode giving the index into mappings. The array length also sets how many bits a
    * packet's mode number takes.
    */
   int[] modeMapping;
   /**
    * Static store of float blocks shared by every instance. Each access in this class holds the
    * store's monitor.
    */
   static NodeCache pool;
   /**
    * Incremented for each identification header. It starts at -1 after a reset, so the first
    * header brings it to 0.
    */
   int headerCount;
   /**
    * Number of samples from the previous block's right half still to be overlapped into the next
    * output. It equals rightEnd minus half the block size.
    */
   int overlapCount;
   /**
    * Running total of frames produced since the last header packet or reset. It is compared with
    * the page granule to trim the final page.
    */
   int sampleCount;
   /**
    * Per-channel working blocks of blockSize1 floats. They receive the residue and are transformed
    * in place, then swapped with prevBlocks after each packet.
    */
   ChannelState[] currentBlocks;
   /**
    * Silence flags of the previous block. A true entry leaves that channel's previous right half
    * out of the overlap.
    */
   boolean[] prevNoiseFlags;
   /**
    * Count of unread bytes in currentPacket, counted from its read position. It grows as input is
    * appended and shrinks by each whole page consumed.
    */
   int pendingSampleCount;
   /**
    * Twiddle tables for the short-block inverse transform, built in parseHeaders from blockSize0.
    * shortTwiddleA and shortTwiddleB complete the set.
    */
   ChannelState shortTwiddleC;
   /**
    * Twiddle tables for the long-block inverse transform, built from blockSize1. longTwiddleB and
    * longTwiddleC complete the set.
    */
   ChannelState longTwiddleA;
   ChannelState longTwiddleB;
   /**
    * Blocks of the previous packet, whose right half overlaps the next output. Decoding swaps this
    * array with currentBlocks, so both sets are reused rather than reallocated.
    */
   ChannelState[] prevBlocks;
   /**
    * Bit-reversal permutation over blockSize0/8 indices, used by the short-block inverse
    * transform.
    */
   int[] shortBitReverse;
   /**
    * Set once an identification header has passed validation. It guards requireChannels and
    * getMaxBlock.
    */
   boolean headerReady;
   /**
    * True while merged input still has to be parsed. pumpPackets fetches new input only when this
    * is false, and mergePackets clears it when it runs short of bytes.
    */
   boolean hasPendingPacket;
   /**
    * Input buffers taken from pendingPackets and not yet copied into currentPacket. mergePackets
    * empties this list on each call.
    */
   List pendingBlocks = new ArrayList<>();
   /**
    * Short block size, a power of two of at least 64. blockSize1 holds the long size, which is
    * never smaller.
    */
   int blockSize0;
   /**
    * Out parameter for decodeAudioPacket2. It is cleared before each call and then holds the
    * output blocks or null.
    */
   AtomicReference pendingOutput;
   /**
    * Length of an incomplete page that sits in currentPacket behind its parked offset. The next
    * merge uses it to rewind the offset to the page start.
    */
   int carryOver;
   int[] longBitReverse;
   /**
    * Set after bufferSource has been asked for data, so it is asked only once until new input is
    * taken.
    */
   boolean requestedData;
   /**
    * Codebooks from the setup header. The array may be shared through cachedSetups with other
    * decoders.
    */
   Codebook[] codebookSet;
   /**
    * True once the setup header is parsed. It is written through synchronized setters, and audio
    * packets throw while it is false.
    */
   boolean isReady;
   /**
    * Position in output frames from the stream start. It is compared with trimStart and trimEnd to
    * place the loop.
    */
   int sampleOffset;
   /**
    * Callback whose onProgress is invoked when a pump finds no input queued.
    */
   Callback3 bufferSource;
   ChannelState[] savedBlocks;
   /**
    * Header count recorded the first time output reaches trimEnd. It is -1 until then.
    */
   int trimEndHeader;
   /**
    * True while a loop restart replays the stream up to trimStart. During that time, frames before
    * trimStart are dropped instead of being output.
    */
   boolean isSkipping;
   /**
    * Follows pageIndex until loopStartPacket is set, then stays at the page where the loop starts,
    * so replay can skip earlier pages.
    */
   int loopStartPage;
   /**
    * Packet index, within its page, at which output first reached trimStart. It is -1 until then.
    */
   int loopStartPacket;
   ChannelState longTwiddleC;
   /**
    * Number of repeats requested. A positive value limits the loops, a negative one loops forever,
    * and zero turns off per-frame loop bookkeeping.
    */
   int loopCount;
   /**
    * Loops done so far. Each keep-setup reset increments it.
    */
   int loopIteration;
   /**
    * Start offset of each complete packet in the current page, paired by index with packetSizes.
    */
   List packetStarts;
   List packetSizes;
   /**
    * Per-channel sample count held in queuedPackets. It rises when a buffer is queued and falls as
    * decodeChunk drains the queue.
    */
   int bufferedSamples;
   ChannelState shortTwiddleB;
   /**
    * Frames cut from the current page's output because they lie past the granule. It is reset at
    * the start of each page.
    */
   int trimmedSamples;
   ChannelState shortTwiddleA;
   boolean isLooping;
   int blockSize1;
   /**
    * Static list of codebook setups, so a later stream with matching header values reuses the
    * parsed codebooks. This class only ever adds to it.
    */
   static List cachedSetups = new ArrayList<>();
   /**
    * Assembled input buffer: unread page bytes start at its read offset, and new input is appended
    * after them.
    */
   ByteBuffer2 currentPacket = null;
   /**
    * Size of the last decoded block. Zero means there is no block to overlap, so the next decode
    * produces no output.
    */
   int previousBlockSize;
   /**
    * Bit reader cursor: bytePosition indexes packetData and bitPosition is the bit within that
    * byte, 0 to 7, read least significant bit first.
    */
   int bytePosition;
   int bitPosition;
   /**
    * One entry per channel, true when the current block carries no audio for that channel. The
    * array is resized whenever the channel count changes.
    */
   boolean[] noOverlapFlags;
   /**
    * Copy of the per-channel flags taken before coupling forces pairs to decode. It is restored
    * after the residue step.
    */
   boolean[] tempNoOverlapFlags;
   /**
    * Flags packed in channel order for one submap, passed to the residue decoder.
    */
   boolean[] tempFlags;

   static {
      // Created once when the class loads. Every instance draws blocks from this one store.
      pool = new NodeCache(524288, 1024);
   }

   /**
    * Divides by the byte width of one sample value, computed from the encoding's value field and
    * divided by 8. With a width of 2, 1024 bytes give 512.
    */
   @Override
   public int bytesToFrames(int bytes) {
      return bytes / (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * A false argument performs a full reset. A true one restarts only when the state is CUSTOM: it
    * keeps the parsed setup, counts one more loop iteration, then sets NONE so input is accepted
    * again.
    */
   @Override
   public void onSeekReady(boolean restart) {
      if(!restart) {
         this.resetStream();
      } else if(this.getState4() == Mode2.CUSTOM) {
         this.resetDecoder(true);
         this.setState(Mode2.NONE);
      }
   }

   /**
    * Discards all decoding state and queued output. The state becomes DEFAULT, or FULL when it was
    * HALF; pumpPackets returns at once in FULL.
    */
   @Override
   public void resetStream() {
      if(this.getState4() != Mode2.HALF) {
         this.resetDecoder(false);
         this.setState(Mode2.DEFAULT);
      } else {
         this.resetDecoder(false);
         this.setState(Mode2.FULL);
      }
   }

   /**
    * Unpacks a 32-bit float. The low 21 bits are the mantissa, bits 21 to 30 the exponent field
    * and bit 31 the sign. The result is mantissa times 2 to the power (exponent field minus 788),
    * so field 788 with mantissa 5 gives 5.0 and field 789 gives 10.0.
    */
   float unpackFloat(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      // The sign bit is masked off before the shift, so it cannot spread into the exponent.
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }
      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same encoding configure stored; getHeaderInfo and getSampleEncoding2 return the same field.
    */
   @Override
   public SoundKind getSampleEncoding() {
      return this.sampleEncoding;
   }

   /**
    * Replaces the callback told when input runs out; only the latest one set is notified.
    */
   @Override
   public void setBufferSource(Callback3 bufferSource) {
      this.bufferSource = bufferSource;
   }

   /**
    * A non-null packet is queued as input. Null marks the end of input: without a loop left, the
    * state becomes CUSTOM if no decoded output is queued and ONE_THIRD otherwise. With a loop
    * left, the decoder restarts and keeps its setup. In ONE_THIRD or CUSTOM, a packet is released
    * and ignored.
    */
   @Override
   public void decodePacket(ByteBuffer2 packet) {
      if(this.getState4() != Mode2.ONE_THIRD && this.getState4() != Mode2.CUSTOM) {
         if(packet == null) {
            // A loop remains when looping is on and either loopCount is negative or fewer than
            // loopCount iterations are done. With loopCount 2, this holds for iterations 0 and 1.
            boolean looping = this.isLooping && (this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0);
            if(this.queuedPackets.isEmpty()) {
               if(!looping) {
                  // Without a replay, the bit reader's array is no longer needed.
                  this.releasePacketData();
                  this.setState(Mode2.CUSTOM);
               }
            } else if(!looping) {
               this.releasePacketData();
               this.setState(Mode2.ONE_THIRD);
            }
            if(looping) {
               // Keeps the parsed headers and the queued output, clears the input, and sets
               // isSkipping so replay drops frames before trimStart.
               this.resetDecoder(true);
            }
            return;
         }
         this.enqueueInput(packet);
         return;
      }
      // In the two end states an incoming buffer is still released so its storage is not held.
      if(packet != null) {
         packet.release();
      }
   }

   /**
    * Acts only in FULL, DEFAULT or NONE. It sets HALF and pumps once, and pumpAndSignal then turns
    * HALF into NONE unless pumping changed the state.
    */
   @Override
   public void flushStream() {
      if(this.getState4() != Mode2.FULL && this.getState4() != Mode2.DEFAULT && this.getState4() != Mode2.NONE) {
         return;
      }
      this.setState(Mode2.HALF);
      this.pumpAndSignal();
   }

   /**
    * Runs one decoding step. It stops in FULL or QUARTER, or when more than bufferLimit seconds
    * are already queued. With no input in progress, it takes the next pending input; if there is
    * none, it switches to QUARTER and asks bufferSource once. Otherwise it merges and decodes what
    * it has.
    */
   void pumpPackets() {
      if(this.getState4() == Mode2.FULL) {
         return;
      }
      if(this.getState4() == Mode2.QUARTER) {
         return;
      }
      // The quotient is an integer. At 48000 Hz, 96000 queued samples give 2, which exceeds a
      // limit of 1.5, while 70000 give 1 and decoding goes on.
      if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
         return;
      }
      // Only one input buffer is merged per fetch. The next one is taken after mergePackets has
      // used up the previous one and cleared hasPendingPacket.
      if(!this.hasPendingBlocks()) {
         ByteBuffer2 packet = (ByteBuffer2)(this.pendingPackets != null && !this.pendingPackets.isEmpty() ? this.pendingPackets.get(0) : null);
         if(packet == null) {
            if(!this.requestedData) {
               // QUARTER makes later pumps return at once; enqueueInput sets NONE again when data
               // arrives.
               this.setState(Mode2.QUARTER);
               this.bufferSource.onProgress(99836990);
               this.requestedData = true;
            }
            return;
         }
         // Taking input re-arms the request, so the next empty pump notifies bufferSource again.
         this.requestedData = false;
         this.hasPendingPacket = true;
         this.pendingPackets.remove(0);
         this.queuePacket(packet);
      }
      this.mergePackets();
   }

   /**
    * Reports bufferedSamples, the per-channel sample count waiting in queuedPackets.
    */
   @Override
   public int getBufferedTotal2() {
      return this.getBufferedTotal();
   }

   /**
    * Byte count divided by the width of one sample value. mergePackets and decodeChunk divide the
    * result by getMaxBlock to update bufferedSamples.
    */
   @Override
   public int framesFromBytes(int bytes) {
      return bytes / (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * Frame count times the width of one sample value. mergePackets multiplies this by the channel
    * count to size an output buffer.
    */
   @Override
   public int framesToBytes(int frames) {
      return frames * (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * Returns the sample rate only after setup has been parsed and throws otherwise. The
    * buffer-limit checks call it only when isReady is already true.
    */
   int requireSampleRate() {
      if(this.isStreamReady()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Returns the output encoding, whose value field drives every byte and frame conversion in this
    * class.
    */
   @Override
   public SoundKind getHeaderInfo() {
      return this.sampleEncoding;
   }

   /**
    * Byte-order choice set by configure; PlayMode.defaultInstance until then.
    */
   @Override
   public PlayMode getEndianness() {
      return this.playMode;
   }

   /**
    * Stores lookahead before checking the format, so even an unsupported encoding has already
    * changed lookahead when the exception is thrown.
    */
   @Override
   public void configure(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead) {
      this.lookahead = lookahead;
      if(this.isSupportedFormat(format, sampleEncoding, playMode)) {
         this.sampleEncoding = sampleEncoding;
         this.playMode = playMode;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * Accepts exactly the four encodings mergePackets can write: medium and large as 16-bit values,
    * tiny and small as 8-bit values. Any other SoundKind returns false.
    */
   boolean isSupportedFormat(int format, SoundKind sampleEncoding, PlayMode playMode) {
      if(sampleEncoding == SoundKind.medium) {
         return true;
      }
      if(sampleEncoding == SoundKind.tiny) {
         return true;
      }
      if(sampleEncoding == SoundKind.large) {
         return true;
      }
      if(sampleEncoding == SoundKind.small) {
         return true;
      }
      return false;
   }

   /**
    * Throws until an identification header has set channels.
    */
   int requireChannels() {
      if(this.headerReady) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   /**
    * Maps -1.0 to 1.0 onto unsigned 16 bits with 32768 at zero. 0.5 gives 49151 and -1.0 gives 1,
    * and anything outside the range is clamped to 0 or 65535.
    */
   int floatToUnsignedShort(float sample) {
      int value = (int)(sample * 32767.0F + 32768.0F);
      if(value > 65535) {
         return 65535;
      }
      if(value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Synchronized, so a reader on another thread sees the value setReady last wrote.
    */
   @Override
   public synchronized boolean isStreamReady() {
      return this.isReady;
   }

   /**
    * Written as true only at the end of setup parsing and as false by a full reset.
    */
   synchronized void setReady(boolean isReady) {
      this.isReady = isReady;
   }

   /**
    * Gets count pooled blocks of size floats each. Every block comes back zeroed and active, with
    * sampleIndex equal to size.
    */
   ChannelState[] allocateBlocks(int count, int size) {
      ChannelState[] blocks = new ChannelState[count];
      for(int index = 0; index < blocks.length; ++index) {
         blocks[index] = this.obtainBlock(size);
      }
      return blocks;
   }

   // Reuses a free pooled block of exactly the requested size, else the smallest larger free one, else allocates a new one.
   ChannelState obtainBlock(int size) {
      // The pool lock covers the search, the reuse and the insert, so no two callers can claim the
      // same free block.
      synchronized(pool) {
         ChannelState block = (ChannelState)pool.findNonNull(793151411);
         ChannelState closest = null;
         int closestSize = size;
         // Walks the pool's entries, remembering the smallest free block larger than size and
         // stopping at the first free one of exactly that size. Asking for 256 when free blocks of
         // 512 and 1024 exist picks 512.
         for(; block != null; block = (ChannelState)pool.getFirstNonNull(742065620)) {
            if(block.samples.length > size && !block.active && (closest == null || block.samples.length < closestSize)) {
               closest = block;
               closestSize = closest.samples.length;
            }
            if(block.samples.length == size && !block.active) {
               break;
            }
         }
         // Falling back to a larger block wastes its tail, but sampleIndex still reports the
         // requested size.
         if(block == null) {
            block = closest;
         }
         // No free block fits, so a new one is created. Its key is the first one from 0 upward for
         // which getAndTouch finds nothing, trying at most 1000 keys.
         if(block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while(found == 0 && key < 1000) {
               if(pool.getAndTouch(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }
            // The key is kept in the block's length field and passed as its pool key on insert.
            block.length = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.sampleIndex = size;
            if(pool.getSize((byte) 16) < size * 4) {
            }
            // Registers the block with a size of four bytes per float.
            pool.insert(block, block.length, samples.length * 4, -1791333261);
         } else {
            // A reused block is zeroed because overlap-add accumulates into output blocks with +=.
            // sampleIndex records the requested size, which may be smaller than samples.length.
            for(int index = 0; index < block.samples.length; ++index) {
               block.samples[index] = 0.0F;
            }
            block.sampleIndex = size;
         }
         block.active = true;
         return block;
      }
   }

   /**
    * Only marks the block as free: it stays in the pool and its array may be handed out again, so
    * the caller must not touch it afterwards. A null block is ignored.
    */
   void releaseBlock(ChannelState block) {
      if(block == null) {
         return;
      }
      synchronized(pool) {
         block.active = false;
      }
   }

   /**
    * Releases each block of the array in turn; a null array is ignored.
    */
   void releaseBlocks(ChannelState[] blocks) {
      if(blocks == null) {
         return;
      }
      for(int index = 0; index < blocks.length; ++index) {
         this.releaseBlock(blocks[index]);
      }
   }

   /**
    * With keepSetup false, drops the parsed headers, transform tables and every pooled block,
    * clears queued output and loop settings, and marks the stream as not ready. With keepSetup
    * true, keeps the setup and queued output, counts a loop iteration and sets isSkipping for
    * replay. Both paths discard pending input and the partly read page.
    */
   synchronized void resetDecoder(boolean keepSetup) {
      if(!keepSetup) {
         this.blockSize0 = 0;
         this.blockSize1 = 0;
         this.blockFlags = null;
         this.modeMapping = null;
         this.releaseBlocks(this.savedBlocks);
         this.savedBlocks = null;
         this.releaseBlocks(this.prevBlocks);
         this.prevBlocks = null;
         this.previousBlockSize = 0;
         this.overlapCount = 0;
         this.prevNoiseFlags = null;
         this.releaseBlocks(this.currentBlocks);
         this.currentBlocks = null;
         this.releaseBlock(this.shortTwiddleA);
         this.releaseBlock(this.shortTwiddleB);
         this.releaseBlock(this.shortTwiddleC);
         this.releaseBlock(this.longTwiddleA);
         this.releaseBlock(this.longTwiddleB);
         this.releaseBlock(this.longTwiddleC);
         this.shortTwiddleA = null;
         this.shortTwiddleB = null;
         this.shortTwiddleC = null;
         this.longTwiddleA = null;
         this.longTwiddleB = null;
         this.longTwiddleC = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      // sampleCount restarts, so last-page trimming counts from the new start.
      this.sampleCount = 0;
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         block.release();
      }
      this.pendingBlocks.clear();
      this.hasPendingPacket = false;
      // Locks the buffer itself while releasing it. currentPacket becomes null, so mergePackets
      // allocates a fresh one.
      if(this.currentPacket != null) {
         synchronized(this.currentPacket) {
            this.currentPacket.release();
            this.currentPacket = null;
         }
      }
      // With the assembled buffer gone, no unread bytes or partial page remain.
      this.pendingSampleCount = 0;
      this.carryOver = 0;
      // Only a full reset drops decoded output, because a loop restart must keep playing what is
      // already queued.
      if(!keepSetup) {
         synchronized(this.queuedPackets) {
            for(ByteBuffer2 packet : (List<ByteBuffer2>)this.queuedPackets) {
               packet.release();
            }
            this.queuedPackets.clear();
         }
         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for(ByteBuffer2 packet : (List<ByteBuffer2>)this.pendingPackets) {
            packet.release();
         }
         this.pendingPackets.clear();
      }
      this.requestedData = false;
      this.sampleOffset = 0;
      // Set to -1 so the next identification header and the next page both count as 0.
      this.headerCount = -1;
      this.pageIndex = -1;
      if(!keepSetup) {
         this.setReady(false);
         this.headerReady = false;
         this.trimStart = -1;
         this.trimEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopEnd = -1;
         this.trimEndHeader = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.isSkipping = false;
         this.isLooping = false;
      } else {
         // loopStartPage and loopStartPacket are kept, so mergePackets can skip pages before the
         // loop start without decoding them.
         ++this.loopIteration;
         this.isSkipping = true;
      }
   }

   /**
    * Scales by 127 and truncates toward zero. 0.5 gives 63 and -1.0 gives -127, and values beyond
    * about ±1 are clamped to 127 or -128.
    */
   int floatToSignedByte(float sample) {
      int value = (int)(sample * 127.0F);
      if(value > 127) {
         return 127;
      }
      if(value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Adds an input buffer for the next mergePackets call to copy into currentPacket.
    */
   void queuePacket(ByteBuffer2 packet) {
      this.pendingBlocks.add(packet);
   }

   /**
    * True while mergePackets still has merged input to parse, which tells pumpPackets not to fetch
    * more.
    */
   boolean hasPendingBlocks() {
      return this.hasPendingPacket;
   }

   // Checks the Ogg capture pattern "OggS".
   boolean isOggPageStart(ByteBuffer2 packet) {
      // mergePackets calls this first at each page start and reads the header fields right after
      // it.
      if(packet.readUnsignedByte((byte) 62) == 79 && packet.readUnsignedByte((byte) 11) == 103 && packet.readUnsignedByte((byte) -2) == 103
            && packet.readUnsignedByte((byte) -35) == 83) {
         return true;
      }
      return false;
   }

   // Checks the header type byte followed by "vorbis".
   boolean matchesHeader(byte[] data, int offset, int type) {
      // Callers pass types 1, 3 and 5. The seven bytes compared start at offset, the packet's
      // first byte.
      if(data[offset] != type) {
         return false;
      }
      if(data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105
            && data[offset + 6] == 115) {
         return true;
      }
      return false;
   }

   /**
    * Synchronized on the decoder, like resetDecoder. It sets NONE, so a QUARTER state left by an
    * empty pump ends and pumping can resume.
    */
   synchronized void enqueueInput(ByteBuffer2 packet) {
      this.pendingPackets.add(packet);
      this.setState(Mode2.NONE);
   }

   int getBytePosition() {
      return this.bytePosition;
   }

   /**
    * Every PCM and input buffer in this class is created here, with the requested byte capacity.
    */
   ByteBuffer2 newPacketBuffer(int size) {
      return new ByteBuffer2(size, true);
   }

   /**
    * Positions the reader at bit 0 of the given byte; every later read moves forward from there.
    */
   void startBitReader(byte[] packetData, int bytePosition) {
      this.packetData = packetData;
      this.bytePosition = bytePosition;
      this.bitPosition = 0;
   }

   /**
    * Reads the next bit, least significant bit first. After bit 7 the cursor moves to bit 0 of the
    * next byte.
    */
   int readBit() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      ++this.bitPosition;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Assembles count bits, least significant first: whole remaining parts of bytes are taken while
    * count covers them, then a final partial piece. With bitPosition 5 and count 6, bits 5–7
    * become the low 3 bits, bits 0–2 of the next byte become the high 3, and bitPosition ends at
    * 3.
    */
   int readBits(int count) {
      int value = 0;
      int shift = 0;
      int available;
      for(; count >= 8 - this.bitPosition; count -= available) {
         available = 8 - this.bitPosition;
         // The mask removes the sign bits that >> copies in from the signed byte.
         value += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << available) - 1) << shift;
         this.bitPosition = 0;
         ++this.bytePosition;
         shift += available;
      }
      if(count > 0) {
         // A leftover piece smaller than the rest of the byte leaves the cursor inside that byte.
         value += (this.packetData[this.bytePosition] >> this.bitPosition & (1 << count) - 1) << shift;
         this.bitPosition += count;
      }
      return value;
   }

   /**
    * Dropping the reference lets the array be collected; the next startBitReader supplies a new
    * one.
    */
   void releasePacketData() {
      this.packetData = null;
   }

   /**
    * Decodes the packet that starts at offset. A set first bit marks a header packet, which goes
    * to parseHeaders, and the method returns false. An audio packet is decoded into currentBlocks
    * and overlapped with the previous block. The finished samples go into result, or null when no
    * previous block exists, and the method returns true. A range past the end of the array returns
    * false without reading.
    */
   boolean decodeBlockData(byte[] data, int offset, int length, AtomicReference result) {
      if(data == null) {
         throw new RuntimeException("");
      }
      // A packet that runs past the array is refused before any bit is read.
      if(offset + length > data.length) {
         return false;
      }
      this.startBitReader(data, offset);
      if(this.readBit() != 0) {
         this.parseHeaders(data, offset);
         return false;
      }
      if(!this.isStreamReady()) {
         throw new RuntimeException();
      }
      // The mode number takes as many bits as the highest mode index needs: four modes use ilog(3)
      // = 2 bits, and a single mode uses 0 bits.
      int mode = this.readBits(this.ilog(this.modeMapping.length - 1));
      if(mode >= this.modeMapping.length) {
         throw new RuntimeException();
      }
      boolean longBlock = this.blockFlags[mode];
      int blockSize = longBlock ? this.blockSize1 : this.blockSize0;
      int previousLong = 0;
      int nextLong = 0;
      // Only long blocks carry two flags telling whether the neighbouring blocks are long. They
      // choose the window slopes below.
      if(longBlock) {
         previousLong = this.readBit() != 0 ? 1 : 0;
         nextLong = this.readBit() != 0 ? 1 : 0;
      }
      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftSize;
      // Next to a short block, the long block's left slope shrinks to the short size and is
      // centred on its quarter point. With sizes 256 and 2048, this gives leftStart 448, leftEnd
      // 576 and leftSize 128.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (this.blockSize0 >> 2);
         leftEnd = (blockSize >> 2) + (this.blockSize0 >> 2);
         leftSize = this.blockSize0 >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftSize = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightSize;
      // The right slope narrows the same way: sizes 256 and 2048 give rightStart 1472, rightEnd
      // 1600 and rightSize 128. Otherwise the slope spans the whole second half.
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.blockSize0 >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.blockSize0 >> 2);
         rightSize = this.blockSize0 >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightSize = blockSize >> 1;
      }
      MappingConfig mapping = this.mappings[this.modeMapping[mode]];
      if(this.noOverlapFlags == null || this.noOverlapFlags.length != this.channels) {
         this.noOverlapFlags = new boolean[this.channels];
         this.tempNoOverlapFlags = new boolean[this.channels];
      }
      // A channel whose floor reports no data for this packet is marked true here.
      for(int channel = 0; channel < this.channels; ++channel) {
         int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
         int floor = mapping.submapFloors[submap];
         this.noOverlapFlags[channel] = !this.residueStages[floor].decodeChannel(channel);
         this.tempNoOverlapFlags[channel] = this.noOverlapFlags[channel];
      }
      // If either channel of a coupled pair has data, both are marked as having data, so the
      // residue decoder fills both vectors.
      for(int step = 0; step < mapping.couplingSteps; ++step) {
         if(!this.noOverlapFlags[mapping.magnitudeChannels[step]] || !this.noOverlapFlags[mapping.angleChannels[step]]) {
            this.noOverlapFlags[mapping.magnitudeChannels[step]] = false;
            this.noOverlapFlags[mapping.angleChannels[step]] = false;
         }
      }
      if(this.tempFlags == null || this.tempFlags.length != this.channels) {
         this.tempFlags = new boolean[this.channels];
      }
      // Each submap decodes the residue for its channels. Without channelMux every channel counts
      // for every submap, and tempFlags holds their flags in channel order.
      for(int submap = 0; submap < mapping.submapCount; ++submap) {
         int count = 0;
         for(int channel = 0; channel < this.channels; ++channel) {
            if((mapping.channelMux != null ? mapping.channelMux[channel] : submap) == submap) {
               this.tempFlags[count++] = this.noOverlapFlags[channel];
            }
         }
         VorbisResidue residue = this.floors[mapping.submapResidues[submap]];
         ChannelState[] decoded;
         if(residue.residueType == 2) {
            // interleave all channels into one vector, decode, then split again
            ChannelState[] interleaved = this.allocateBlocks(1, this.channels * blockSize);
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBlocks[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            // The decoder is asked for half the interleaved length, one half-block per channel,
            // matching the non-interleaved call.
            ChannelState[] deinterleaved = residue.decodeResidue(interleaved, this.channels * (blockSize >> 1), this.tempFlags);
            decoded = this.currentBlocks;
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     decoded[channel].samples[sample] = deinterleaved[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            // The decoded vector has been copied back into currentBlocks, so its block returns to
            // the pool.
            this.releaseBlocks(deinterleaved);
         } else {
            decoded = residue.decodeResidue(this.currentBlocks, blockSize >> 1, this.tempFlags);
         }
         // With channelMux, each channel of this submap takes the next decoded block in order.
         // Without it, the whole array is replaced, and the old one is released unless
         // decodeResidue returned the same array.
         if(mapping.channelMux != null) {
            int index = 0;
            for(int channel = 0; channel < this.channels; ++channel) {
               if(mapping.channelMux[channel] == submap) {
                  this.currentBlocks[channel] = decoded[index++];
               }
            }
         } else {
            if(this.currentBlocks != decoded) {
               this.releaseBlocks(this.currentBlocks);
            }
            this.currentBlocks = decoded;
         }
      }
      // undo channel coupling (magnitude/angle)
      for(int step = mapping.couplingSteps - 1; step >= 0; --step) {
         // Coupling steps are undone in reverse order. Each pair turns magnitude and angle back
         // into two channels by sign: magnitude 3 with angle 1 gives 3 and 2, and with angle -1 it
         // gives 2 and 3.
         ChannelState magnitude = this.currentBlocks[mapping.magnitudeChannels[step]];
         ChannelState angle = this.currentBlocks[mapping.angleChannels[step]];
         // Runs over sampleIndex entries, which is the block's requested size.
         for(int sample = 0; sample < magnitude.sampleIndex; ++sample) {
            float magnitudeValue = magnitude.samples[sample];
            float angleValue = angle.samples[sample];
            float newMagnitude;
            float newAngle;
            if(magnitudeValue > 0.0F) {
               if(angleValue > 0.0F) {
                  newMagnitude = magnitudeValue;
                  newAngle = magnitudeValue - angleValue;
               } else {
                  newAngle = magnitudeValue;
                  newMagnitude = magnitudeValue + angleValue;
               }
            } else if(angleValue > 0.0F) {
               newMagnitude = magnitudeValue;
               newAngle = magnitudeValue + angleValue;
            } else {
               newAngle = magnitudeValue;
               newMagnitude = magnitudeValue - angleValue;
            }
            magnitude.samples[sample] = newMagnitude;
            angle.samples[sample] = newAngle;
         }
      }
      // Restores the flags from before coupling, so a silent channel that was decoded only for its
      // partner is still treated as silent from here on.
      for(int channel = 0; channel < this.noOverlapFlags.length; ++channel) {
         this.noOverlapFlags[channel] = this.tempNoOverlapFlags[channel];
      }
      // Only channels with data get their floor curve computed and applied across the first
      // half-block.
      for(int channel = 0; channel < this.channels; ++channel) {
         if(!this.noOverlapFlags[channel]) {
            int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
            int floor = mapping.submapFloors[submap];
            this.residueStages[floor].computeCurve(channel);
            this.residueStages[floor].applyCurve(this.currentBlocks[channel], blockSize >> 1, channel);
         }
      }
      for(int channel = 0; channel < this.channels; ++channel) {
         // A silent channel skips the transform, and prevNoiseFlags later keeps it out of the next
         // overlap.
         if(this.noOverlapFlags[channel]) {
            for(int sample = blockSize >> 1; sample < blockSize; ++sample) {
               this.currentBlocks[channel].samples[sample] = 0.0F;
            }
         } else {
            // inverse MDCT followed by windowing
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            ChannelState block = this.currentBlocks[channel];
            // The first half holds the spectrum. It is halved and mirrored with negation into the
            // second half, so the butterflies below can work over the whole array in place.
            for(int k = 0; k < half; ++k) {
               block.samples[k] *= 0.5F;
            }
            for(int k = half; k < blockSize; ++k) {
               block.samples[k] = -block.samples[blockSize - k - 1];
            }
            // Uses the tables built for this block's size: the long set for blockSize1, the short
            // set for blockSize0.
            ChannelState twiddleA = longBlock ? this.longTwiddleA : this.shortTwiddleA;
            ChannelState twiddleB = longBlock ? this.longTwiddleB : this.shortTwiddleB;
            ChannelState twiddleC = longBlock ? this.longTwiddleC : this.shortTwiddleC;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            // First butterfly pass: differences of mirrored pairs, rotated by twiddleA's
            // quarter-block cosine/sine pairs.
            for(int k = 0; k < quarter; ++k) {
               float diff0 = block.samples[4 * k] - block.samples[blockSize - 4 * k - 1];
               float diff1 = block.samples[4 * k + 2] - block.samples[blockSize - 4 * k - 3];
               float cos = twiddleA.samples[2 * k];
               float sin = twiddleA.samples[2 * k + 1];
               block.samples[blockSize - 4 * k - 1] = diff0 * cos - diff1 * sin;
               block.samples[blockSize - 4 * k - 3] = diff0 * sin + diff1 * cos;
            }
            // Second pass over the two halves: sums go to the upper half and rotated differences
            // to the lower half.
            for(int k = 0; k < eighth; ++k) {
               float upper0 = block.samples[half + 3 + 4 * k];
               float upper1 = block.samples[half + 1 + 4 * k];
               float lower0 = block.samples[4 * k + 3];
               float lower1 = block.samples[4 * k + 1];
               block.samples[half + 3 + 4 * k] = upper0 + lower0;
               block.samples[half + 1 + 4 * k] = upper1 + lower1;
               float cos = twiddleA.samples[half - 4 - 4 * k];
               float sin = twiddleA.samples[half - 3 - 4 * k];
               block.samples[4 * k + 3] = (upper0 - lower0) * cos - (upper1 - lower1) * sin;
               block.samples[4 * k + 1] = (upper1 - lower1) * cos + (upper0 - lower0) * sin;
            }
            // The stage count is DefinitionTable.highestBit of blockSize - 1, minus 3. Each stage
            // halves the span and doubles both the group count and the twiddle stride.
            int log = DefinitionTable.highestBit(blockSize - 1, 1560878347);
            for(int stage = 0; stage < log - 3; ++stage) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for(int group = 0; group < 2 << stage; ++group) {
                  int first = blockSize - span * 2 * group;
                  int second = blockSize - span * (2 * group + 1);
                  for(int index = 0; index < blockSize >> stage + 4; ++index) {
                     int pos = 4 * index;
                     float a0 = block.samples[first - 1 - pos];
                     float a1 = block.samples[first - 3 - pos];
                     float b0 = block.samples[second - 1 - pos];
                     float b1 = block.samples[second - 3 - pos];
                     block.samples[first - 1 - pos] = a0 + b0;
                     block.samples[first - 3 - pos] = a1 + b1;
                     float cos = twiddleA.samples[index * stride];
                     float sin = twiddleA.samples[index * stride + 1];
                     block.samples[second - 1 - pos] = (a0 - b0) * cos - (a1 - b1) * sin;
                     block.samples[second - 3 - pos] = (a1 - b1) * cos + (a0 - b0) * sin;
                  }
               }
            }
            // Reorders 8-value groups by bit-reversed index, swapping their odd slots. Swapping
            // only when k < reversed handles each pair once, and index 0 always maps to itself.
            for(int k = 1; k < eighth - 1; ++k) {
               int reversed = bitReverse[k];
               if(k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float swap1 = block.samples[from + 1];
                  block.samples[from + 1] = block.samples[to + 1];
                  block.samples[to + 1] = swap1;
                  float swap3 = block.samples[from + 3];
                  block.samples[from + 3] = block.samples[to + 3];
                  block.samples[to + 3] = swap3;
                  float swap5 = block.samples[from + 5];
                  block.samples[from + 5] = block.samples[to + 5];
                  block.samples[to + 5] = swap5;
                  float swap7 = block.samples[from + 7];
                  block.samples[from + 7] = block.samples[to + 7];
                  block.samples[to + 7] = swap7;
               }
            }
            // Compacts the odd slots into the first half before the final rotations.
            for(int k = 0; k < half; ++k) {
               block.samples[k] = block.samples[2 * k + 1];
            }
            // Writes the compacted values back into the upper half in reversed order, as two
            // interleaved quarter-length runs.
            for(int k = 0; k < eighth; ++k) {
               block.samples[blockSize - 1 - 2 * k] = block.samples[4 * k];
               block.samples[blockSize - 2 - 2 * k] = block.samples[4 * k + 1];
               block.samples[blockSize - quarter - 1 - 2 * k] = block.samples[4 * k + 2];
               block.samples[blockSize - quarter - 2 - 2 * k] = block.samples[4 * k + 3];
            }
            // Post-rotation with twiddleC on pairs taken from both ends of the upper half, halving
            // each result.
            for(int k = 0; k < eighth; ++k) {
               float cos = twiddleC.samples[2 * k];
               float sin = twiddleC.samples[2 * k + 1];
               float a0 = block.samples[half + 2 * k];
               float a1 = block.samples[half + 2 * k + 1];
               float b0 = block.samples[blockSize - 2 - 2 * k];
               float b1 = block.samples[blockSize - 1 - 2 * k];
               float rotated0 = sin * (a0 - b0) + cos * (a1 + b1);
               block.samples[half + 2 * k] = (a0 + b0 + rotated0) * 0.5F;
               block.samples[blockSize - 2 - 2 * k] = (a0 + b0 - rotated0) * 0.5F;
               float rotated1 = sin * (a1 + b1) - cos * (a0 - b0);
               block.samples[half + 2 * k + 1] = (a1 - b1 + rotated1) * 0.5F;
               block.samples[blockSize - 1 - 2 * k] = (-a1 + b1 + rotated1) * 0.5F;
            }
            // Final rotation by twiddleB turns the upper half into the first half of the time
            // signal.
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[2 * k + half] * twiddleB.samples[2 * k] + block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k + 1];
               block.samples[half - 1 - k] = block.samples[2 * k + half] * twiddleB.samples[2 * k + 1]
                     - block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k];
            }
            // These four copies unfold the half-length result into the full block. The last
            // quarter becomes the negated first quarter, the first quarter takes the second, the
            // second quarter becomes the reversed negation of the new first, and the third quarter
            // mirrors the end.
            for(int k = 0; k < quarter; ++k) {
               block.samples[blockSize - quarter + k] = -block.samples[k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[quarter + k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[quarter + k] = -block.samples[quarter - k - 1];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[half + k] = block.samples[blockSize - k - 1];
            }
            // Left slope of the window, sin(π/2 · sin²((k - leftStart + 0.5)/leftSize · π/2)),
            // rising from near 0 to near 1. Samples before leftStart are left alone and are not
            // used by the overlap.
            for(int k = leftStart; k < leftEnd; ++k) {
               float window = (float)Math.sin((k - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
            // Right slope: the same curve shifted by π/2, so it falls from near 1 to near 0 over
            // rightSize samples.
            for(int k = rightStart; k < rightEnd; ++k) {
               float window = (float)Math.sin((k - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      // overlap-add with the previous block
      ChannelState[] output = null;
      // The first audio block after setup or a reset has no predecessor, so output stays null and
      // only the swap below runs.
      if(this.previousBlockSize > 0) {
         // Output length is a quarter of the two block sizes added together. Two short blocks of
         // 256 give 128, and a short one followed by a long one of 2048 gives 576.
         int outputSize = this.previousBlockSize + blockSize >> 2;
         output = this.allocateBlocks(this.channels, outputSize);
         for(int channel = 0; channel < this.channels; ++channel) {
            if(!this.prevNoiseFlags[channel]) {
               // The previous block's right half, taken from its middle, fills the output from
               // index 0 for overlapCount samples.
               for(int sample = 0; sample < this.overlapCount; ++sample) {
                  int source = (this.previousBlockSize >> 1) + sample;
                  output[channel].samples[sample] += this.prevBlocks[channel].samples[source];
               }
            }
            if(!this.noOverlapFlags[channel]) {
               // The current left half is added so that it ends at the output's end. For a long
               // block of 2048 after a short one, samples 448 to 1023 land at 0 to 575, and the
               // first 128 overlap the previous block.
               for(int sample = leftStart; sample < blockSize >> 1; ++sample) {
                  int target = output[channel].sampleIndex - (blockSize >> 1) + sample;
                  output[channel].samples[target] += this.currentBlocks[channel].samples[sample];
               }
            }
         }
      }
      // Swaps the two sets instead of copying. The current block becomes the overlap source, and
      // the old previous set becomes scratch for the next packet.
      ChannelState[] previous = this.prevBlocks;
      this.prevBlocks = this.currentBlocks;
      this.currentBlocks = previous;
      this.previousBlockSize = blockSize;
      // Right-slope end minus half the block: 128 for a short block of 256, 576 for a long block
      // of 2048 followed by a short one, and 1024 when both are long.
      this.overlapCount = rightEnd - (blockSize >> 1);
      this.prevNoiseFlags = this.noOverlapFlags;
      // The caller owns the output blocks and must release them to the pool once their samples are
      // copied.
      result.set(output);
      return true;
   }

   /**
    * Per-channel sample count queued in queuedPackets.
    */
   int getBufferedCount() {
      return this.bufferedSamples;
   }

   /**
    * Number of bits needed to hold value: 0 gives 0, 1 gives 1, 3 gives 2 and 4 gives 3. Negative
    * values give 0.
    */
   int ilog(int value) {
      int bits = 0;
      for(; value > 0; value >>= 1) {
         ++bits;
      }
      return bits;
   }

   /**
    * The decoder mergePackets calls for each packet. A header packet goes to parseHeaders and
    * returns false, which makes mergePackets reset the overlap state. An audio packet returns
    * true, with per-channel output in result, or null for the first block after such a reset.
    */
   boolean decodeAudioPacket2(byte[] data, int offset, int length, AtomicReference result) {
      if(data == null) {
         throw new RuntimeException("");
      }
      if(offset + length > data.length) {
         return false;
      }
      // The cursor starts at the packet's first byte, whose lowest bit is the header/audio marker.
      this.startBitReader(data, offset);
      if(this.readBit() != 0) {
         this.parseHeaders(data, offset);
         return false;
      }
      // Audio before the setup header throws, since the tables and modes do not exist yet.
      if(!this.isStreamReady()) {
         throw new RuntimeException();
      }
      // A mode number at or above the mode count throws. With three modes, 2 bits are read, so a
      // value of 3 is rejected.
      int mode = this.readBits(this.ilog(this.modeMapping.length - 1));
      if(mode >= this.modeMapping.length) {
         throw new RuntimeException();
      }
      boolean longBlock = this.blockFlags[mode];
      int blockSize = longBlock ? this.blockSize1 : this.blockSize0;
      int previousLong = 0;
      int nextLong = 0;
      if(longBlock) {
         previousLong = this.readBit() != 0 ? 1 : 0;
         nextLong = this.readBit() != 0 ? 1 : 0;
      }
      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftSize;
      // A long block beside a short one uses a short-length slope; every other case slopes over a
      // full half-block.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (this.blockSize0 >> 2);
         leftEnd = (blockSize >> 2) + (this.blockSize0 >> 2);
         leftSize = this.blockSize0 >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftSize = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightSize;
      // A short next neighbour gives the long block a right slope centred three quarters in,
      // blockSize0/2 wide.
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.blockSize0 >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.blockSize0 >> 2);
         rightSize = this.blockSize0 >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightSize = blockSize >> 1;
      }
      // The mode's mapping decides which floor and residue decode each channel.
      MappingConfig mapping = this.mappings[this.modeMapping[mode]];
      if(this.noOverlapFlags == null || this.noOverlapFlags.length != this.channels) {
         this.noOverlapFlags = new boolean[this.channels];
         this.tempNoOverlapFlags = new boolean[this.channels];
      }
      // The floor step runs first because its result decides which channels the residue decoder
      // fills.
      for(int channel = 0; channel < this.channels; ++channel) {
         int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
         int floor = mapping.submapFloors[submap];
         this.noOverlapFlags[channel] = !this.residueStages[floor].decodeChannel(channel);
         this.tempNoOverlapFlags[channel] = this.noOverlapFlags[channel];
      }
      // Coupling pairs share a decode decision: one channel with data brings its partner along.
      for(int step = 0; step < mapping.couplingSteps; ++step) {
         if(!this.noOverlapFlags[mapping.magnitudeChannels[step]] || !this.noOverlapFlags[mapping.angleChannels[step]]) {
            this.noOverlapFlags[mapping.magnitudeChannels[step]] = false;
            this.noOverlapFlags[mapping.angleChannels[step]] = false;
         }
      }
      // Created once and reused while the channel count stays the same.
      if(this.tempFlags == null || this.tempFlags.length != this.channels) {
         this.tempFlags = new boolean[this.channels];
      }
      for(int submap = 0; submap < mapping.submapCount; ++submap) {
         int count = 0;
         for(int channel = 0; channel < this.channels; ++channel) {
            if((mapping.channelMux != null ? mapping.channelMux[channel] : submap) == submap) {
               this.tempFlags[count++] = this.noOverlapFlags[channel];
            }
         }
         VorbisResidue residue = this.floors[mapping.submapResidues[submap]];
         ChannelState[] decoded;
         if(residue.residueType == 2) {
            // interleave all channels into one vector, decode, then split again
            ChannelState[] interleaved = this.allocateBlocks(1, this.channels * blockSize);
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBlocks[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            // The decoded single vector is then split back by the same index rule used for
            // interleaving.
            ChannelState[] deinterleaved = residue.decodeResidue(interleaved, this.channels * (blockSize >> 1), this.tempFlags);
            decoded = this.currentBlocks;
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     decoded[channel].samples[sample] = deinterleaved[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBlocks(deinterleaved);
         } else {
            decoded = residue.decodeResidue(this.currentBlocks, blockSize >> 1, this.tempFlags);
         }
         // Multiplexed channels pick up their decoded blocks one by one in channel order;
         // otherwise the returned array becomes currentBlocks.
         if(mapping.channelMux != null) {
            int index = 0;
            for(int channel = 0; channel < this.channels; ++channel) {
               if(mapping.channelMux[channel] == submap) {
                  this.currentBlocks[channel] = decoded[index++];
               }
            }
         } else {
            if(this.currentBlocks != decoded) {
               this.releaseBlocks(this.currentBlocks);
            }
            this.currentBlocks = decoded;
         }
      }
      // undo channel coupling (magnitude/angle)
      for(int step = mapping.couplingSteps - 1; step >= 0; --step) {
         // Each coupling step reads one magnitude and one angle channel and rewrites both in
         // place.
         ChannelState magnitude = this.currentBlocks[mapping.magnitudeChannels[step]];
         ChannelState angle = this.currentBlocks[mapping.angleChannels[step]];
         for(int sample = 0; sample < magnitude.sampleIndex; ++sample) {
            float magnitudeValue = magnitude.samples[sample];
            float angleValue = angle.samples[sample];
            float newMagnitude;
            float newAngle;
            // A positive magnitude with a positive angle keeps the magnitude and sets the angle
            // channel to their difference; the other three sign cases follow the same pattern.
            if(magnitudeValue > 0.0F) {
               if(angleValue > 0.0F) {
                  newMagnitude = magnitudeValue;
                  newAngle = magnitudeValue - angleValue;
               } else {
                  newAngle = magnitudeValue;
                  newMagnitude = magnitudeValue + angleValue;
               }
            } else if(angleValue > 0.0F) {
               newMagnitude = magnitudeValue;
               newAngle = magnitudeValue + angleValue;
            } else {
               newAngle = magnitudeValue;
               newMagnitude = magnitudeValue - angleValue;
            }
            magnitude.samples[sample] = newMagnitude;
            angle.samples[sample] = newAngle;
         }
      }
      // Silence flags go back to their state before coupling, for the curve and transform steps.
      for(int channel = 0; channel < this.noOverlapFlags.length; ++channel) {
         this.noOverlapFlags[channel] = this.tempNoOverlapFlags[channel];
      }
      for(int channel = 0; channel < this.channels; ++channel) {
         if(!this.noOverlapFlags[channel]) {
            int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
            int floor = mapping.submapFloors[submap];
            // The floor curve is built for this channel and then applied to the first half-block.
            this.residueStages[floor].computeCurve(channel);
            this.residueStages[floor].applyCurve(this.currentBlocks[channel], blockSize >> 1, channel);
         }
      }
      // The transform and window run only for channels that carry data.
      for(int channel = 0; channel < this.channels; ++channel) {
         if(this.noOverlapFlags[channel]) {
            for(int sample = blockSize >> 1; sample < blockSize; ++sample) {
               this.currentBlocks[channel].samples[sample] = 0.0F;
            }
         } else {
            // inverse MDCT followed by windowing
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            ChannelState block = this.currentBlocks[channel];
            // After the halving and negated mirror, the array has the symmetric layout the
            // in-place butterflies need.
            for(int k = 0; k < half; ++k) {
               block.samples[k] *= 0.5F;
            }
            for(int k = half; k < blockSize; ++k) {
               block.samples[k] = -block.samples[blockSize - k - 1];
            }
            ChannelState twiddleA = longBlock ? this.longTwiddleA : this.shortTwiddleA;
            ChannelState twiddleB = longBlock ? this.longTwiddleB : this.shortTwiddleB;
            ChannelState twiddleC = longBlock ? this.longTwiddleC : this.shortTwiddleC;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            // The first quarter-length pass reads mirrored positions from both ends of the block.
            for(int k = 0; k < quarter; ++k) {
               float diff0 = block.samples[4 * k] - block.samples[blockSize - 4 * k - 1];
               float diff1 = block.samples[4 * k + 2] - block.samples[blockSize - 4 * k - 3];
               float cos = twiddleA.samples[2 * k];
               float sin = twiddleA.samples[2 * k + 1];
               block.samples[blockSize - 4 * k - 1] = diff0 * cos - diff1 * sin;
               block.samples[blockSize - 4 * k - 3] = diff0 * sin + diff1 * cos;
            }
            for(int k = 0; k < eighth; ++k) {
               float upper0 = block.samples[half + 3 + 4 * k];
               float upper1 = block.samples[half + 1 + 4 * k];
               float lower0 = block.samples[4 * k + 3];
               float lower1 = block.samples[4 * k + 1];
               block.samples[half + 3 + 4 * k] = upper0 + lower0;
               block.samples[half + 1 + 4 * k] = upper1 + lower1;
               float cos = twiddleA.samples[half - 4 - 4 * k];
               float sin = twiddleA.samples[half - 3 - 4 * k];
               block.samples[4 * k + 3] = (upper0 - lower0) * cos - (upper1 - lower1) * sin;
               block.samples[4 * k + 1] = (upper1 - lower1) * cos + (upper0 - lower0) * sin;
            }
            // The same stage count and twiddle stride rule as in the other decoders, scaled to
            // this block size.
            int log = DefinitionTable.highestBit(blockSize - 1, 1560878347);
            for(int stage = 0; stage < log - 3; ++stage) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for(int group = 0; group < 2 << stage; ++group) {
                  int first = blockSize - span * 2 * group;
                  int second = blockSize - span * (2 * group + 1);
                  for(int index = 0; index < blockSize >> stage + 4; ++index) {
                     int pos = 4 * index;
                     float a0 = block.samples[first - 1 - pos];
                     float a1 = block.samples[first - 3 - pos];
                     float b0 = block.samples[second - 1 - pos];
                     float b1 = block.samples[second - 3 - pos];
                     block.samples[first - 1 - pos] = a0 + b0;
                     block.samples[first - 3 - pos] = a1 + b1;
                     float cos = twiddleA.samples[index * stride];
                     float sin = twiddleA.samples[index * stride + 1];
                     block.samples[second - 1 - pos] = (a0 - b0) * cos - (a1 - b1) * sin;
                     block.samples[second - 3 - pos] = (a1 - b1) * cos + (a0 - b0) * sin;
                  }
               }
            }
            // Positions 0 and eighth - 1 are excluded from the swap loop; the rest are exchanged
            // in pairs.
            for(int k = 1; k < eighth - 1; ++k) {
               int reversed = bitReverse[k];
               if(k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float swap1 = block.samples[from + 1];
                  block.samples[from + 1] = block.samples[to + 1];
                  block.samples[to + 1] = swap1;
                  float swap3 = block.samples[from + 3];
                  block.samples[from + 3] = block.samples[to + 3];
                  block.samples[to + 3] = swap3;
                  float swap5 = block.samples[from + 5];
                  block.samples[from + 5] = block.samples[to + 5];
                  block.samples[to + 5] = swap5;
                  float swap7 = block.samples[from + 7];
                  block.samples[from + 7] = block.samples[to + 7];
                  block.samples[to + 7] = swap7;
               }
            }
            // Odd-indexed values move down into the first half.
            for(int k = 0; k < half; ++k) {
               block.samples[k] = block.samples[2 * k + 1];
            }
            for(int k = 0; k < eighth; ++k) {
               block.samples[blockSize - 1 - 2 * k] = block.samples[4 * k];
               block.samples[blockSize - 2 - 2 * k] = block.samples[4 * k + 1];
               block.samples[blockSize - quarter - 1 - 2 * k] = block.samples[4 * k + 2];
               block.samples[blockSize - quarter - 2 - 2 * k] = block.samples[4 * k + 3];
            }
            // Each pass of this loop rewrites four values from both ends of the upper half using
            // one twiddleC pair.
            for(int k = 0; k < eighth; ++k) {
               float cos = twiddleC.samples[2 * k];
               float sin = twiddleC.samples[2 * k + 1];
               float a0 = block.samples[half + 2 * k];
               float a1 = block.samples[half + 2 * k + 1];
               float b0 = block.samples[blockSize - 2 - 2 * k];
               float b1 = block.samples[blockSize - 1 - 2 * k];
               float rotated0 = sin * (a0 - b0) + cos * (a1 + b1);
               block.samples[half + 2 * k] = (a0 + b0 + rotated0) * 0.5F;
               block.samples[blockSize - 2 - 2 * k] = (a0 + b0 - rotated0) * 0.5F;
               float rotated1 = sin * (a1 + b1) - cos * (a0 - b0);
               block.samples[half + 2 * k + 1] = (a1 - b1 + rotated1) * 0.5F;
               block.samples[blockSize - 1 - 2 * k] = (-a1 + b1 + rotated1) * 0.5F;
            }
            // twiddleB's cosine/sine pairs combine adjacent upper-half values into two outputs, at
            // the front and mirrored from the middle.
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[2 * k + half] * twiddleB.samples[2 * k] + block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k + 1];
               block.samples[half - 1 - k] = block.samples[2 * k + half] * twiddleB.samples[2 * k + 1]
                     - block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k];
            }
            // The unfolding writes the last quarter first, because the next copies overwrite the
            // values it reads.
            for(int k = 0; k < quarter; ++k) {
               block.samples[blockSize - quarter + k] = -block.samples[k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[quarter + k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[quarter + k] = -block.samples[quarter - k - 1];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[half + k] = block.samples[blockSize - k - 1];
            }
            // Window values are computed per sample with Math.sin rather than read from a table.
            for(int k = leftStart; k < leftEnd; ++k) {
               float window = (float)Math.sin((k - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
            // The falling slope covers rightStart to rightEnd; samples after rightEnd are never
            // read by the overlap.
            for(int k = rightStart; k < rightEnd; ++k) {
               float window = (float)Math.sin((k - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      // overlap-add with the previous block
      ChannelState[] output = null;
      // With previousBlockSize 0, no output is built this time, although the swap still makes this
      // block the next overlap source.
      if(this.previousBlockSize > 0) {
         // Shift binds more loosely than +, so the sum of both sizes is divided by four: long
         // after long gives 1024.
         int outputSize = this.previousBlockSize + blockSize >> 2;
         output = this.allocateBlocks(this.channels, outputSize);
         for(int channel = 0; channel < this.channels; ++channel) {
            // A silent previous block adds nothing, so its output positions keep the zeros
            // obtainBlock wrote.
            if(!this.prevNoiseFlags[channel]) {
               for(int sample = 0; sample < this.overlapCount; ++sample) {
                  int source = (this.previousBlockSize >> 1) + sample;
                  output[channel].samples[sample] += this.prevBlocks[channel].samples[source];
               }
            }
            if(!this.noOverlapFlags[channel]) {
               // Output index is sampleIndex - half + sample, which places sample half - 1 at the
               // last output position.
               for(int sample = leftStart; sample < blockSize >> 1; ++sample) {
                  int target = output[channel].sampleIndex - (blockSize >> 1) + sample;
                  output[channel].samples[target] += this.currentBlocks[channel].samples[sample];
               }
            }
         }
      }
      // Swapping rather than copying keeps the overlap half available without a copy.
      ChannelState[] previous = this.prevBlocks;
      this.prevBlocks = this.currentBlocks;
      this.currentBlocks = previous;
      this.previousBlockSize = blockSize;
      // Overlap for the next call: from the middle of this block to its right-slope end.
      this.overlapCount = rightEnd - (blockSize >> 1);
      this.prevNoiseFlags = this.noOverlapFlags;
      result.set(output);
      return true;
   }

   /**
    * Larger of the stream's channel count and lookahead: mono with lookahead 2 gives 2. Throws
    * before an identification header.
    */
   @Override
   public int getMinimumBlock() {
      if(this.headerReady) {
         return this.requireChannels() < this.lookahead ? this.lookahead : this.requireChannels();
      }
      throw new RuntimeException("");
   }

   /**
    * Sample rate, available once the stream is ready; throws before that.
    */
   int requireSampleRate2() {
      if(this.isStreamReady()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Bit index, 0 to 7, within the current byte of the bit reader.
    */
   int getBitPosition() {
      return this.bitPosition;
   }

   /**
    * Scales to signed 16 bits by 32767 and truncates toward zero. 0.5 gives 16383, and values
    * beyond ±1 are clamped to 32767 or -32768.
    */
   int floatToShort(float sample) {
      int value = (int)(sample * 32767.0F);
      if(value > 32767) {
         return 32767;
      }
      if(value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Signed 8-bit conversion: 1.0 gives 127 and 0.25 gives 31, after truncation toward zero.
    */
   int floatToSignedByte2(float sample) {
      int value = (int)(sample * 127.0F);
      if(value > 127) {
         return 127;
      }
      if(value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Same bit layout as unpackFloat. With the sign bit set, exponent field 790 and mantissa 3, the
    * result is -12.0.
    */
   float unpackFloat2(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }
      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Maps to unsigned 8 bits centred on 128: 0.0 gives 128, 1.0 gives 255 and -1.0 gives 1,
    * clamped to 0 to 255.
    */
   int floatToUnsignedByte(float sample) {
      int value = (int)(sample * 127.0F + 128.0F);
      if(value > 255) {
         return 255;
      }
      if(value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Fills a new buffer with up to frames' worth of queued PCM, taking buffers from the head of
    * queuedPackets while holding its monitor. A buffer larger than needed has its rest moved to
    * its start and is put back at the head, so order is kept. When the queue empties in ONE_THIRD,
    * the state becomes CUSTOM.
    */
   ByteBuffer2 decodeChunk(int frames) {
      ByteBuffer2 output = this.newPacketBuffer(this.framesToBytes(frames));
      int remaining = frames;
      synchronized(this.queuedPackets) {
         while(!this.queuedPackets.isEmpty()) {
            ByteBuffer2 packet = (ByteBuffer2)this.queuedPackets.remove(0);
            // bufferedSamples drops by the whole buffer here and is raised again below by whatever
            // is left in it.
            this.bufferedSamples -= this.framesFromBytes(packet.offset * -129418455) / this.getMaxBlock();
            int wanted = this.framesToBytes(remaining);
            // Copies the smaller of what the buffer holds and what is still wanted. Asking for 200
            // bytes from a 500-byte buffer copies 200 and leaves 300.
            int copied = packet.offset * -129418455 < wanted ? packet.offset * -129418455 : wanted;
            output.writeBytes(packet.data, 0, copied, (short) 2952);
            remaining -= this.framesFromBytes(copied);
            int left = packet.offset * -129418455 - copied;
            if(left != 0) {
               // Shifts the remainder to index 0 and stores its length, so the next read starts at
               // the front.
               System.arraycopy(packet.data, copied, packet.data, 0, left);
               packet.offset = left * 629117209;
               this.bufferedSamples += this.framesFromBytes(left) / this.getMaxBlock();
               this.queuedPackets.add(0, packet);
            } else {
               packet.release();
            }
            // Stops once enough frames are copied; an empty queue ends the loop earlier with a
            // shorter result.
            if(remaining <= 0) {
               break;
            }
         }
         // CUSTOM is reached only after the last queued buffer has been read out.
         if(this.queuedPackets.isEmpty() && this.getState4() == Mode2.ONE_THIRD) {
            this.setState(Mode2.CUSTOM);
         }
         return output;
      }
   }

   // Appends pending input to the current buffer, then splits complete Ogg pages into packets and decodes them.
   synchronized void mergePackets() {
      // Start of unread data once merging is done. A buffer parked at its end still holds
      // carryOver bytes of a partial page behind its offset.
      int readStart = this.currentPacket != null ? this.currentPacket.offset * -129418455 : 0;
      // Total bytes of every input waiting in pendingBlocks.
      int incoming = 0;
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         incoming += block.offset * -129418455;
      }
      if(this.currentPacket != null) {
         // When the space after the offset is too small, a new buffer holds the unread bytes plus
         // the incoming ones. It copies the pendingSampleCount unread bytes starting carryOver
         // bytes before the offset.
         if(this.currentPacket.data.length - this.currentPacket.offset * -129418455 < incoming) {
            ByteBuffer2 merged = this.newPacketBuffer(incoming + this.pendingSampleCount);
            merged.writeBytes(this.currentPacket.data, this.currentPacket.offset * -129418455 - this.carryOver, this.pendingSampleCount, (short) 1544);
            this.currentPacket.release();
            this.currentPacket = merged;
            readStart = this.carryOver;
         }
      } else {
         // First input after a reset: a buffer exactly the size of that input.
         this.currentPacket = this.newPacketBuffer(incoming);
         this.pendingSampleCount = 0;
         readStart = 0;
      }
      // Each input is appended after the existing bytes and then released; pendingSampleCount
      // grows by its length.
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         this.currentPacket.writeBytes(block.data, 0, block.offset * -129418455, (short) 15558);
         this.pendingSampleCount += block.offset * -129418455;
         block.release();
      }
      // Rewinds by carryOver so parsing restarts at the first unread byte, the start of the page
      // that was incomplete last time. With 120 bytes of a page held back, the offset moves back
      // 120.
      this.currentPacket.offset = (readStart - this.carryOver) * 629117209;
      this.carryOver = 0;
      this.pendingBlocks.clear();
      // Runs until the input is spent: a buffer read to its end also leaves through the short-input
      // branch below, which clears hasPendingPacket so that pumpPackets takes the next input.
      while(this.hasPendingPacket) {
         // Stops with input still pending once enough audio is queued. hasPendingPacket stays
         // true, so the next pump resumes here without taking new input.
         if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
            return;
         }
         // 27 bytes is the fixed part of an Ogg page header, up to and including the segment
         // count.
         if(this.currentPacket != null && this.pendingSampleCount >= 27) {
            int pageStart = this.currentPacket.offset * -129418455;
            int granuleOffset = 0;
            int written = 0;
            // Bytes that do not start a page end this call with hasPendingPacket still true.
            if(!this.isOggPageStart(this.currentPacket)) {
               return;
            }
            ++this.pageIndex;
            // Until the loop start is found, loopStartPage follows pageIndex; after that it stays
            // at the page where looping begins.
            if(this.loopStartPacket < 0) {
               ++this.loopStartPage;
            }
            this.packetStarts.clear();
            this.packetSizes.clear();
            this.currentPacket.readUnsignedByte((byte) 28);
            int headerType = this.currentPacket.readUnsignedByte((byte) 117);
            // Four bytes, least significant first, form granule. It bounds the frame count on the
            // final page and is the amount added to sampleOffset when replay skips a page.
            int granule = this.currentPacket.readUnsignedByte((byte) 3) & 0xff | (this.currentPacket.readUnsignedByte((byte) -21) & 0xff) << 8 | (this.currentPacket.readUnsignedByte((byte) -34) & 0xff) << 16
                  | this.currentPacket.readUnsignedByte((byte) -50) << 24;
            int pageSamples = granule - granuleOffset;
            this.currentPacket.offset += 1475940752;
            int segmentCount = this.currentPacket.readUnsignedByte((byte) 94);
            int segmentPos = this.currentPacket.offset * -129418455;
            // Packet data starts right after the segment table, whose length is segmentCount.
            int packetEnd = segmentPos + segmentCount;
            // If the segment table is not fully present, the read position is parked at the end of
            // the data and carryOver records the partial page length, so the next merge rewinds to
            // the page start.
            if(packetEnd > pageStart + this.pendingSampleCount) {
               this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
               this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
               this.hasPendingPacket = false;
            }
            int packetStart = packetEnd;
            int packetSize = 0;
            if(this.hasPendingPacket) {
               // Each lacing value adds to the current packet, and a value below 255 ends it.
               // Lacing 255, 255, 10 makes one packet of 520 bytes.
               for(int segment = 0; segment < segmentCount; ++segment) {
                  int lacing = this.currentPacket.data[segmentPos++] & 0xff;
                  packetEnd += lacing;
                  packetSize += lacing;
                  // A page body that runs past the received bytes is handled like a short segment
                  // table: park, then wait for more input.
                  if(packetEnd > pageStart + this.pendingSampleCount) {
                     this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
                     this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
                     this.hasPendingPacket = false;
                     break;
                  }
                  if(lacing < 255) {
                     this.packetStarts.add(Integer.valueOf(packetStart));
                     this.packetSizes.add(Integer.valueOf(packetSize));
                     packetStart = packetEnd;
                     packetSize = 0;
                  }
               }
            }
            if(this.hasPendingPacket) {
               // pageEnd is the byte after the last segment of this page, where the next page
               // begins.
               int pageEnd = packetEnd;
               int packetIndex = -1;
               Iterator starts = this.packetStarts.iterator();
               Iterator sizes = this.packetSizes.iterator();
               int skipCounted = 0;
               this.trimmedSamples = 0;
               while(starts.hasNext()) {
                  Integer start = (Integer)starts.next();
                  Integer size = (Integer)sizes.next();
                  ++packetIndex;
                  // On loop replay, packets before the loop's start page and packet are skipped
                  // without decoding. The page's granule is added to sampleOffset once per page.
                  if(this.isStreamReady() && this.isSkipping && this.pageIndex < this.loopStartPage && packetIndex < this.loopStartPacket) {
                     this.sampleOffset += skipCounted != 0 ? 0 : pageSamples;
                     skipCounted = 1;
                     continue;
                  }
                  this.pendingOutput.set(null);
                  // Every other packet is decoded, header packets included, so setup parsing and
                  // the overlap chain stay in step with the stream.
                  boolean decoded = this.decodeAudioPacket2(this.currentPacket.data, start, size, this.pendingOutput);
                  ChannelState[] blocks = (ChannelState[])this.pendingOutput.get();
                  // Output counts unless replay is still before the loop start; blocks decoded
                  // before it only prime the overlap.
                  if(decoded && (!this.isSkipping || this.pageIndex >= this.loopStartPage || packetIndex >= this.loopStartPacket)) {
                     if(blocks != null) {
                        int frames = blocks[0].sampleIndex;
                        this.sampleCount += frames;
                        // On a page whose header type is 4, frames past the granule are cut. With
                        // granule 10000, a 1024-frame block that brings sampleCount to 10300 keeps
                        // 724 frames.
                        if(this.sampleCount > granule && headerType == 4) {
                           this.trimmedSamples = this.sampleCount - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           if(this.trimmedSamples > blocks[0].sampleIndex) {
                              this.trimmedSamples = blocks[0].sampleIndex;
                           }
                           if(frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        // Bytes for all decoded channels; output channels beyond the decoded count
                        // are added below.
                        int byteCount = this.framesToBytes(frames) * blocks.length;
                        // During replay, frames before trimStart are dropped. A block lying wholly
                        // before it only advances sampleOffset; otherwise output starts at frame
                        // trimStart - sampleOffset.
                        if(this.isSkipping && this.sampleOffset < this.trimStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.framesToBytes(this.trimStart - this.sampleOffset);
                           if(byteCount <= 0) {
                              this.sampleOffset += this.framesFromBytes(fullByteCount);
                              this.releaseBlocks(blocks);
                              continue;
                           }
                           firstFrame += this.trimStart - this.sampleOffset;
                        }
                        // When another loop follows, bytes past trimEnd are left out of the buffer
                        // size.
                        if(this.sampleOffset + frames > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                           byteCount -= this.framesToBytes(this.sampleOffset + frames - this.trimEnd - 1);
                           if(byteCount <= 0) {
                              this.releaseBlocks(blocks);
                              continue;
                           }
                        }
                        int outputChannels = this.getMaxBlock();
                        // Output with more channels than decoded repeats decoded channels: mono
                        // with getMaxBlock 2 doubles byteCount from 1024 to 2048.
                        if(this.requireChannels() < this.getMaxBlock()) {
                           int extraChannels = this.getMaxBlock() - this.requireChannels();
                           byteCount += byteCount / this.requireChannels() * extraChannels;
                        }
                        ByteBuffer2 outputBuffer = this.newPacketBuffer(byteCount);
                        for(int frame = firstFrame; frame < frames; ++frame) {
                           // Loop markers are checked per frame, and only when loopCount is
                           // non-zero.
                           boolean skipping = this.isSkipping;
                           if(this.loopCount != 0) {
                              // The first time output reaches trimStart, the current header count
                              // and packet index are kept as the loop start, and replay skipping
                              // ends.
                              if(this.sampleOffset == this.trimStart) {
                                 if(this.loopEnd < 0) {
                                    this.loopEnd = this.headerCount;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.isSkipping = false;
                              }
                              if(this.sampleOffset == this.trimEnd && this.trimEndHeader < 0) {
                                 this.trimEndHeader = this.headerCount;
                              }
                              // Frames past trimEnd are skipped while more loops remain, because
                              // the replay will supply what follows.
                              if(this.sampleOffset > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                                 skipping = true;
                              }
                           }
                           // Skipped frames only advance sampleOffset. written may not exceed the
                           // page's granule; if it does, an exception is thrown.
                           if(skipping && (this.sampleOffset < this.trimStart || this.sampleOffset > this.trimEnd)) {
                              ++this.sampleOffset;
                              if(++written > pageSamples) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for(int outChannel = 0; outChannel < outputChannels; ++outChannel) {
                                 float sample;
                                 // An output channel beyond the decoded ones copies channel
                                 // outChannel modulo the channel count, so stereo output from a
                                 // mono stream repeats channel 0.
                                 if(outChannel < blocks.length) {
                                    sample = blocks[outChannel].samples[frame];
                                 } else {
                                    sample = blocks[outChannel % this.requireChannels()].samples[frame];
                                 }
                                 // Each sample is converted for the configured encoding, and
                                 // 16-bit values follow playMode's byte order.
                                 if(this.sampleEncoding == SoundKind.medium) {
                                    int shortValue = this.floatToShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(shortValue, 2038174081);
                                    } else {
                                       outputBuffer.writeShortBE(shortValue, -1310603460);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.large) {
                                    int unsignedValue = this.floatToUnsignedShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(unsignedValue, -909303823);
                                    } else {
                                       outputBuffer.writeShortBE(unsignedValue, -214216234);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.tiny) {
                                    outputBuffer.writeByteD(this.floatToSignedByte(sample), (byte) -42);
                                 } else if(this.sampleEncoding == SoundKind.small) {
                                    outputBuffer.writeByteD(this.floatToUnsignedByte(sample), (byte) -9);
                                 }
                              }
                              ++this.sampleOffset;
                              ++written;
                           }
                        }
                        // The queue change and the bufferedSamples update happen under the queue's
                        // monitor, so decodeChunk sees both together.
                        synchronized(this.queuedPackets) {
                           this.bufferedSamples += this.framesFromBytes(outputBuffer.offset * -129418455) / this.getMaxBlock();
                           this.queuedPackets.add(outputBuffer);
                        }
                     }
                  } else if(this.isStreamReady()) {
                     // A header packet, or a skipped one, breaks the overlap chain:
                     // previousBlockSize 0 makes the next audio block produce no output.
                     this.previousBlockSize = 0;
                     // prevBlocks must hold one blockSize1 block per channel before the first
                     // audio block, since decoding swaps it into currentBlocks.
                     if(this.prevBlocks == null || this.prevBlocks != null && (this.prevBlocks.length != this.channels || this.prevBlocks[0].sampleIndex != this.blockSize1)) {
                        if(this.prevBlocks != null) {
                           this.releaseBlocks(this.prevBlocks);
                        }
                        this.prevBlocks = this.allocateBlocks(this.channels, this.blockSize1);
                     }
                  }
                  // Output blocks have been copied into the PCM buffer, so they go back to the
                  // pool; a null array is ignored.
                  this.releaseBlocks(blocks);
               }
               // The page is consumed: the offset moves past its body, and its length comes off
               // pendingSampleCount.
               this.currentPacket.offset = pageEnd * 629117209;
               this.pendingSampleCount -= pageEnd - pageStart;
            }
            continue;
         }
         // Fewer than 27 unread bytes remain: the offset is parked at the end with carryOver set,
         // and parsing waits for more input.
         if(this.currentPacket != null) {
            this.carryOver = this.pendingSampleCount;
            this.currentPacket.offset += this.pendingSampleCount * 629117209;
         }
         this.hasPendingPacket = false;
         return;
      }
   }

   /**
    * Per-channel sample count queued and not yet read.
    */
   int getBufferedTotal() {
      return this.bufferedSamples;
   }

   /**
    * Sets the loop fields without resetting. mergePackets reads them as frames are produced, and a
    * later full reset returns them to their defaults.
    */
   @Override
   public void setLooping(boolean isLooping, int loopCount, int trimStart, int trimEnd) {
      this.isLooping = isLooping;
      this.loopCount = loopCount;
      this.trimStart = trimStart;
      this.trimEnd = trimEnd;
   }

   /**
    * False resets fully; true restarts with setup kept, but only from CUSTOM, and then sets NONE.
    */
   @Override
   public void seekFlag(boolean restart) {
      if(!restart) {
         this.resetStream();
      } else if(this.getState4() == Mode2.CUSTOM) {
         this.resetDecoder(true);
         this.setState(Mode2.NONE);
      }
   }

   /**
    * A restart needs the CUSTOM state, where all queued output has been read; in any other state a
    * true argument does nothing.
    */
   @Override
   public void seekEnable(boolean restart) {
      if(!restart) {
         this.resetStream();
      } else if(this.getState4() == Mode2.CUSTOM) {
         this.resetDecoder(true);
         this.setState(Mode2.NONE);
      }
   }

   /**
    * Full reset. A HALF state becomes FULL, which stops pumpPackets; any other state becomes
    * DEFAULT.
    */
   @Override
   public void restartStream() {
      if(this.getState4() != Mode2.HALF) {
         this.resetDecoder(false);
         this.setState(Mode2.DEFAULT);
      } else {
         this.resetDecoder(false);
         this.setState(Mode2.FULL);
      }
   }

   /**
    * Current bit index of the reader.
    */
   int getBitPosition2() {
      return this.bitPosition;
   }

   /**
    * Compares four bytes read from the buffer with the page capture pattern.
    */
   boolean isOggPageStart2(ByteBuffer2 packet) {
      if(packet.readUnsignedByte((byte) 23) == 79 && packet.readUnsignedByte((byte) 53) == 103 && packet.readUnsignedByte((byte) 9) == 103
            && packet.readUnsignedByte((byte) 56) == 83) {
         return true;
      }
      return false;
   }

   /**
    * Full or keep-setup reset of decoding state. A keep-setup call preserves the headers and
    * queued output, and moves the loop counter on.
    */
   synchronized void resetDecoder2(boolean keepSetup) {
      if(!keepSetup) {
         this.blockSize0 = 0;
         this.blockSize1 = 0;
         this.blockFlags = null;
         this.modeMapping = null;
         this.releaseBlocks(this.savedBlocks);
         this.savedBlocks = null;
         this.releaseBlocks(this.prevBlocks);
         this.prevBlocks = null;
         this.previousBlockSize = 0;
         this.overlapCount = 0;
         this.prevNoiseFlags = null;
         // Working and overlap blocks return to the pool, since a new setup header allocates fresh
         // ones.
         this.releaseBlocks(this.currentBlocks);
         this.currentBlocks = null;
         this.releaseBlock(this.shortTwiddleA);
         this.releaseBlock(this.shortTwiddleB);
         this.releaseBlock(this.shortTwiddleC);
         this.releaseBlock(this.longTwiddleA);
         this.releaseBlock(this.longTwiddleB);
         this.releaseBlock(this.longTwiddleC);
         this.shortTwiddleA = null;
         this.shortTwiddleB = null;
         this.shortTwiddleC = null;
         this.longTwiddleA = null;
         this.longTwiddleB = null;
         this.longTwiddleC = null;
         this.shortBitReverse = null;
         this.longBitReverse = null;
      }
      // Partly merged input and the assembled page buffer are always dropped, whatever keepSetup
      // says.
      this.sampleCount = 0;
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         block.release();
      }
      this.pendingBlocks.clear();
      this.hasPendingPacket = false;
      if(this.currentPacket != null) {
         synchronized(this.currentPacket) {
            this.currentPacket.release();
            this.currentPacket = null;
         }
      }
      this.pendingSampleCount = 0;
      this.carryOver = 0;
      if(!keepSetup) {
         synchronized(this.queuedPackets) {
            for(ByteBuffer2 packet : (List<ByteBuffer2>)this.queuedPackets) {
               packet.release();
            }
            this.queuedPackets.clear();
         }
         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for(ByteBuffer2 packet : (List<ByteBuffer2>)this.pendingPackets) {
            packet.release();
         }
         this.pendingPackets.clear();
      }
      this.requestedData = false;
      this.sampleOffset = 0;
      this.headerCount = -1;
      this.pageIndex = -1;
      // A full reset also clears the loop markers, so the loop start is found again on the next
      // pass.
      if(!keepSetup) {
         this.setReady(false);
         this.headerReady = false;
         this.trimStart = -1;
         this.trimEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopEnd = -1;
         this.trimEndHeader = -1;
         this.loopStartPage = -1;
         this.loopStartPacket = -1;
         this.isSkipping = false;
         this.isLooping = false;
      } else {
         ++this.loopIteration;
         this.isSkipping = true;
      }
   }

   /**
    * Stores the callback notified by an empty pump.
    */
   @Override
   public void setBufferSource2(Callback3 bufferSource) {
      this.bufferSource = bufferSource;
   }

   /**
    * Replaces any earlier callback; only the latest one is notified.
    */
   @Override
   public void setBufferSource3(Callback3 bufferSource) {
      this.bufferSource = bufferSource;
   }

   /**
    * Callback for the input request made when no data is queued.
    */
   @Override
   public void setBufferSource4(Callback3 bufferSource) {
      this.bufferSource = bufferSource;
   }

   /**
    * Queues input, or, on null, ends input or restarts a remaining loop. In ONE_THIRD or CUSTOM
    * the packet is released unused.
    */
   @Override
   public void decodePacket2(ByteBuffer2 packet) {
      if(this.getState4() != Mode2.ONE_THIRD && this.getState4() != Mode2.CUSTOM) {
         if(packet == null) {
            // With loopCount -1 this is true for every iteration while looping is on.
            boolean looping = this.isLooping && (this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0);
            if(this.queuedPackets.isEmpty()) {
               if(!looping) {
                  this.releasePacketData();
                  this.setState(Mode2.CUSTOM);
               }
            } else if(!looping) {
               this.releasePacketData();
               this.setState(Mode2.ONE_THIRD);
            }
            if(looping) {
               this.resetDecoder(true);
            }
            return;
         }
         this.enqueueInput(packet);
         return;
      }
      if(packet != null) {
         packet.release();
      }
   }

   // Parses the Vorbis identification header (type 1) or setup header (type 5).
   void parseHeaders(byte[] data, int offset) {
      // sampleCount restarts on every header packet, even one that is ignored below.
      this.sampleCount = 0;
      // Once setup is complete, every later header packet is ignored, including a new
      // identification header.
      if(this.isStreamReady()) {
         return;
      }
      if(data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      // Type 3 is recognised and otherwise skipped; a packet with its first bit set that matches
      // none of the three types throws.
      if(this.matchesHeader(data, offset, 1)) {
         headerType = 1;
      } else if(this.matchesHeader(data, offset, 3)) {
         headerType = 3;
      } else {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }
         headerType = 5;
      }
      if(headerType == 1) {
         // Fields start after the type byte and the six identification bytes.
         this.startBitReader(data, offset + 7);
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMax = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMin = this.readBits(32);
         // Block sizes are stored as 4-bit exponents: values 8 and 11 give 256 and 2048.
         this.blockSize0 = 1 << this.readBits(4);
         this.blockSize1 = 1 << this.readBits(4);
         int framing = this.readBits(1);
         if(version != 0 || framing == 0) {
            throw new RuntimeException("");
         }
         // Rejects short blocks under 64, long blocks over 8192 and a short size larger than the
         // long size.
         if(this.channels <= 0 || this.sampleRate <= 0 || this.blockSize0 < 64 || this.blockSize1 > 8192 || this.blockSize0 > this.blockSize1) {
            throw new RuntimeException("");
         }
         this.headerReady = true;
         ++this.headerCount;
      } else if(headerType != 3 && headerType == 5) {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("");
         }
         this.startBitReader(data, offset + 7);
         // Setup uses channels and blockSize1 from the identification header, so that header must
         // come first.
         if(this.currentBlocks != null) {
            this.releaseBlocks(this.currentBlocks);
            this.currentBlocks = null;
         }
         // Working blocks are sized for long blocks, so short blocks fit in them too.
         this.currentBlocks = this.allocateBlocks(this.channels, this.blockSize1);
         // twiddle factors and bit-reverse tables for the short and long blocks
         for(int longBlock = 0; longBlock < 2; ++longBlock) {
            int size = longBlock != 0 ? this.blockSize1 : this.blockSize0;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            // twiddleA holds size/4 cosine/sine pairs at angle 4πk/size, with the sine negated.
            // For size 256 that is 64 pairs in 128 floats.
            ChannelState twiddleA = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleA.samples[2 * k] = (float)Math.cos(4 * k * 3.141592653589793 / size);
               twiddleA.samples[2 * k + 1] = -(float)Math.sin(4 * k * 3.141592653589793 / size);
            }
            // twiddleB holds pairs at angle (2k+1)π/(2·size), used by the final rotation.
            ChannelState twiddleB = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleB.samples[2 * k] = (float)Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
               twiddleB.samples[2 * k + 1] = (float)Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
            }
            // twiddleC holds size/8 pairs at angle (4k+2)π/size, with the sine negated.
            ChannelState twiddleC = this.obtainBlock(quarter);
            for(int k = 0; k < eighth; ++k) {
               twiddleC.samples[2 * k] = (float)Math.cos((4 * k + 2) * 3.141592653589793 / size);
               twiddleC.samples[2 * k + 1] = -(float)Math.sin((4 * k + 2) * 3.141592653589793 / size);
            }
            // bitReverse maps each of the size/8 indices to its value with bits reversed, over the
            // bit count DefinitionTable.highestBit reports for size/8 - 1.
            int[] bitReverse = new int[eighth];
            int bits = DefinitionTable.highestBit(eighth - 1, 1560878347);
            for(int k = 0; k < eighth; ++k) {
               int value = k;
               int reversed = 0;
               for(int bit = bits; bit > 0; --bit) {
                  reversed = reversed << 1 | value & 1;
                  value >>>= 1;
               }
               bitReverse[k] = reversed;
            }
            if(longBlock != 0) {
               this.longTwiddleA = twiddleA;
               this.longTwiddleB = twiddleB;
               this.longTwiddleC = twiddleC;
               this.longBitReverse = bitReverse;
            } else {
               this.shortTwiddleA = twiddleA;
               this.shortTwiddleB = twiddleB;
               this.shortTwiddleC = twiddleC;
               this.shortBitReverse = bitReverse;
            }
         }
         // Codebooks come first, and readCodebooks may reuse a cached set.
         this.readCodebooks();
         // Time-domain entries are read as 16-bit values and discarded.
         int timeCount = this.readBits(6) + 1;
         for(int k = 0; k < timeCount; ++k) {
            this.readBits(16);
         }
         int floorCount = this.readBits(6) + 1;
         // Existing decoder objects are kept when the count matches and are re-read with
         // readSetup.
         if(this.residueStages == null || this.residueStages.length != floorCount) {
            this.residueStages = new ResidueStage[floorCount];
         }
         for(int k = 0; k < floorCount; ++k) {
            if(this.residueStages[k] == null) {
               this.residueStages[k] = new ResidueStage();
            }
            this.residueStages[k].readSetup(this, this.channels);
         }
         int residueCount = this.readBits(6) + 1;
         // Residue decoders are reused the same way when their count is unchanged.
         if(this.floors == null || this.floors.length != residueCount) {
            this.floors = new VorbisResidue[residueCount];
         }
         for(int k = 0; k < residueCount; ++k) {
            if(this.floors[k] == null) {
               this.floors[k] = new VorbisResidue();
            }
            this.floors[k].readSetup(this);
         }
         int mappingCount = this.readBits(6) + 1;
         // Mapping objects survive a new setup header when the count matches.
         if(this.mappings == null || this.mappings.length != mappingCount) {
            this.mappings = new MappingConfig[mappingCount];
         }
         for(int k = 0; k < mappingCount; ++k) {
            if(this.mappings[k] == null) {
               this.mappings[k] = new MappingConfig();
            }
            this.mappings[k].readSetup(this);
         }
         // Each mode is a block flag, two 16-bit fields that are skipped, and an 8-bit mapping
         // index that must name an existing mapping.
         int modeCount = this.readBits(6) + 1;
         this.blockFlags = new boolean[modeCount];
         this.modeMapping = new int[modeCount];
         for(int k = 0; k < modeCount; ++k) {
            this.blockFlags[k] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            this.modeMapping[k] = this.readBits(8);
            if(this.modeMapping[k] >= this.mappings.length) {
               throw new RuntimeException("");
            }
         }
         // Audio packets are accepted only from this point.
         this.setReady(true);
      }
   }

   /**
    * From FULL, DEFAULT or NONE, sets HALF and pumps once; any other state is left alone.
    */
   @Override
   public void flushBuffers() {
      if(this.getState4() != Mode2.FULL && this.getState4() != Mode2.DEFAULT && this.getState4() != Mode2.NONE) {
         return;
      }
      this.setState(Mode2.HALF);
      this.pumpAndSignal();
   }

   /**
    * Returns up to frames of PCM through decodeChunk; the buffer holds less when the queue runs
    * short.
    */
   @Override
   public ByteBuffer2 readOutput(int frames) {
      return this.decodeChunk(frames);
   }

   /**
    * Queued per-channel samples, read without locking the queue.
    */
   @Override
   public int getBufferedTotal3() {
      return this.getBufferedTotal();
   }

   /**
    * Same count that drives the bufferLimit check in pumpPackets.
    */
   @Override
   public int getBufferedSamples() {
      return this.getBufferedTotal();
   }

   /**
    * Skips pumping in ONE_THIRD. A HALF set by a flush becomes NONE after one pump.
    */
   void pumpIfNotDone() {
      if(this.getState4() == Mode2.ONE_THIRD) {
         return;
      }
      this.pumpPackets();
      if(this.getState4() == Mode2.HALF) {
         this.setState(Mode2.NONE);
      }
   }

   /**
    * Pumps once unless input has ended with output pending. If pumping left HALF in place, the
    * state moves on to NONE.
    */
   void pumpAndSignal() {
      if(this.getState4() == Mode2.ONE_THIRD) {
         return;
      }
      this.pumpPackets();
      if(this.getState4() == Mode2.HALF) {
         this.setState(Mode2.NONE);
      }
   }

   /**
    * Bytes for a frame count: 100 frames at a 2-byte width give 200.
    */
   @Override
   public int toByteOffset(int frames) {
      return frames * (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * Returns every block of a non-null array to the pool.
    */
   void releaseBlocks2(ChannelState[] blocks) {
      if(blocks == null) {
         return;
      }
      for(int index = 0; index < blocks.length; ++index) {
         this.releaseBlock(blocks[index]);
      }
   }

   /**
    * Frame count times the single-sample byte width taken from the encoding.
    */
   @Override
   public int toByteSpan(int frames) {
      return frames * (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * Throws until the setup header has been parsed.
    */
   int requireSampleRate3() {
      if(this.isStreamReady()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Sample rate from the identification header, guarded by isStreamReady.
    */
   int requireSampleRate4() {
      if(this.isStreamReady()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Same guard: returns the rate only once the stream is ready.
    */
   int requireSampleRate5() {
      if(this.isStreamReady()) {
         return this.sampleRate;
      }
      throw new RuntimeException("");
   }

   /**
    * Current playback state, unsynchronized.
    */
   @Override
   public Mode2 getState() {
      return this.state;
   }

   @Override
   public SoundKind getSampleEncoding2() {
      return this.sampleEncoding;
   }

   /**
    * Output channel count used for buffer sizes and bufferedSamples: the larger of the stream's
    * channels and lookahead.
    */
   @Override
   public int getMaxBlock() {
      if(this.headerReady) {
         return this.requireChannels() < this.lookahead ? this.lookahead : this.requireChannels();
      }
      throw new RuntimeException("");
   }

   @Override
   public PlayMode getEndianness2() {
      return this.playMode;
   }

   /**
    * Sets lookahead, then accepts the encoding and byte order, or throws for an encoding
    * mergePackets cannot write.
    */
   @Override
   public void configure2(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead) {
      this.lookahead = lookahead;
      if(this.isSupportedFormat(format, sampleEncoding, playMode)) {
         this.sampleEncoding = sampleEncoding;
         this.playMode = playMode;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * Configures output format; lookahead is kept even when the encoding is refused.
    */
   @Override
   public void configure3(int format, SoundKind sampleEncoding, PlayMode playMode, int lookahead) {
      this.lookahead = lookahead;
      if(this.isSupportedFormat(format, sampleEncoding, playMode)) {
         this.sampleEncoding = sampleEncoding;
         this.playMode = playMode;
         return;
      }
      throw new RuntimeException("");
   }

   /**
    * True only for medium, tiny, large and small.
    */
   boolean isSupportedFormat2(int format, SoundKind sampleEncoding, PlayMode playMode) {
      if(sampleEncoding == SoundKind.medium) {
         return true;
      }
      if(sampleEncoding == SoundKind.tiny) {
         return true;
      }
      if(sampleEncoding == SoundKind.large) {
         return true;
      }
      if(sampleEncoding == SoundKind.small) {
         return true;
      }
      return false;
   }

   /**
    * Accepts the two 16-bit and two 8-bit encodings that have writers.
    */
   boolean isSupportedFormat3(int format, SoundKind sampleEncoding, PlayMode playMode) {
      if(sampleEncoding == SoundKind.medium) {
         return true;
      }
      if(sampleEncoding == SoundKind.tiny) {
         return true;
      }
      if(sampleEncoding == SoundKind.large) {
         return true;
      }
      if(sampleEncoding == SoundKind.small) {
         return true;
      }
      return false;
   }

   /**
    * Returns false for any SoundKind other than the four handled when writing.
    */
   boolean isSupportedFormat4(int format, SoundKind sampleEncoding, PlayMode playMode) {
      if(sampleEncoding == SoundKind.medium) {
         return true;
      }
      if(sampleEncoding == SoundKind.tiny) {
         return true;
      }
      if(sampleEncoding == SoundKind.large) {
         return true;
      }
      if(sampleEncoding == SoundKind.small) {
         return true;
      }
      return false;
   }

   /**
    * Byte index of the bit reader in packetData.
    */
   int getBytePosition2() {
      return this.bytePosition;
   }

   /**
    * Channel count, available once headerReady is set.
    */
   int requireChannels2() {
      if(this.headerReady) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   /**
    * Throws before an identification header has been accepted.
    */
   int requireChannels3() {
      if(this.headerReady) {
         return this.channels;
      }
      throw new RuntimeException("");
   }

   /**
    * Byte cursor of the reader; it advances by one every eight bits read.
    */
   int getBytePosition3() {
      return this.bytePosition;
   }

   /**
    * One decoding step under the same gates: FULL, QUARTER or a full buffer stop it, and missing
    * input puts the state in QUARTER.
    */
   void pumpPackets2() {
      if(this.getState4() == Mode2.FULL) {
         return;
      }
      if(this.getState4() == Mode2.QUARTER) {
         return;
      }
      if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
         return;
      }
      // New input is fetched only after the previous input has been fully parsed.
      if(!this.hasPendingBlocks()) {
         ByteBuffer2 packet = (ByteBuffer2)(this.pendingPackets != null && !this.pendingPackets.isEmpty() ? this.pendingPackets.get(0) : null);
         if(packet == null) {
            if(!this.requestedData) {
               this.setState(Mode2.QUARTER);
               this.bufferSource.onProgress(99836990);
               this.requestedData = true;
            }
            return;
         }
         this.requestedData = false;
         this.hasPendingPacket = true;
         this.pendingPackets.remove(0);
         this.queuePacket(packet);
      }
      this.mergePackets();
   }

   int getBitPosition3() {
      return this.bitPosition;
   }

   /**
    * Writes the state without locking.
    */
   void setState2(Mode2 state) {
      this.state = state;
   }

   /**
    * Synchronized write of the readiness flag.
    */
   synchronized void setReady2(boolean isReady) {
      this.isReady = isReady;
   }

   // Reuses cached codebooks when a stream with the same setup was seen before.
   void readCodebooks() {
      // The codebook count is stored minus one in 8 bits, so 1 to 256 codebooks.
      int count = this.readBits(8) + 1;
      for(CodebookSetup setup : (List<CodebookSetup>)cachedSetups) {
         // A cached set matches only when its maximum and minimum bitrates are zero and its
         // codebook count, channels, sample rate and nominal bitrate all equal this stream's.
         if(setup.bitrateMax == 0 && setup.bitrateMin == 0 && (setup.codebooks.length == count && setup.channels == this.channels && setup.sampleRate == this.sampleRate && setup.bitrateNominal == this.bitrateNominal)) {
            this.codebookSet = setup.codebooks;
            for(int index = 0; index < this.codebookSet.length; ++index) {
               // Reused codebooks are given this decoder through writeExtraStart instead of being
               // read with readHeader.
               this.codebookSet[index].writeExtraStart(this);
            }
            return;
         }
      }
      this.codebookSet = new Codebook[count];
      for(int index = 0; index < count; ++index) {
         if(this.codebookSet[index] == null) {
            this.codebookSet[index] = new Codebook();
         }
         this.codebookSet[index].readHeader(this);
      }
      // The new set is cached for later decoders; the list is static, so other instances see it as
      // well.
      CodebookSetup setup = new CodebookSetup(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.codebookSet);
      cachedSetups.add(setup);
   }

   /**
    * Returns count pooled blocks, each zeroed and sized to size.
    */
   ChannelState[] allocateBlocks2(int count, int size) {
      ChannelState[] blocks = new ChannelState[count];
      for(int index = 0; index < blocks.length; ++index) {
         blocks[index] = this.obtainBlock(size);
      }
      return blocks;
   }

   /**
    * Picks a free pooled block: an exact size match first, else the smallest larger free one, else
    * a new block registered under the first empty key.
    */
   ChannelState obtainBlock2(int size) {
      synchronized(pool) {
         ChannelState block = (ChannelState)pool.findNonNull(133152118);
         ChannelState closest = null;
         int closestSize = size;
         for(; block != null; block = (ChannelState)pool.getFirstNonNull(742065620)) {
            if(block.samples.length > size && !block.active && (closest == null || block.samples.length < closestSize)) {
               closest = block;
               closestSize = closest.samples.length;
            }
            if(block.samples.length == size && !block.active) {
               break;
            }
         }
         if(block == null) {
            block = closest;
         }
         if(block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while(found == 0 && key < 1000) {
               if(pool.getAndTouch(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }
            block.length = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.sampleIndex = size;
            if(pool.getSize((byte) 16) < size * 4) {
            }
            pool.insert(block, block.length, samples.length * 4, -1592187161);
         } else {
            // Every reused element is zeroed, including any beyond the requested size.
            for(int index = 0; index < block.samples.length; ++index) {
               block.samples[index] = 0.0F;
            }
            block.sampleIndex = size;
         }
         block.active = true;
         return block;
      }
   }

   /**
    * Gets a zeroed block of at least size floats from the shared pool and marks it active until
    * released.
    */
   ChannelState obtainBlock3(int size) {
      synchronized(pool) {
         ChannelState block = (ChannelState)pool.findNonNull(-2119693698);
         ChannelState closest = null;
         int closestSize = size;
         for(; block != null; block = (ChannelState)pool.getFirstNonNull(742065620)) {
            if(block.samples.length > size && !block.active && (closest == null || block.samples.length < closestSize)) {
               closest = block;
               closestSize = closest.samples.length;
            }
            if(block.samples.length == size && !block.active) {
               break;
            }
         }
         if(block == null) {
            block = closest;
         }
         // A new block is created only when no free block is large enough.
         if(block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while(found == 0 && key < 1000) {
               if(pool.getAndTouch(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }
            block.length = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.sampleIndex = size;
            if(pool.getSize((byte) 16) < size * 4) {
            }
            pool.insert(block, block.length, samples.length * 4, -2051676606);
         } else {
            for(int index = 0; index < block.samples.length; ++index) {
               block.samples[index] = 0.0F;
            }
            block.sampleIndex = size;
         }
         block.active = true;
         return block;
      }
   }

   /**
    * Marks each block free; a null array does nothing.
    */
   void releaseBlocks3(ChannelState[] blocks) {
      if(blocks == null) {
         return;
      }
      for(int index = 0; index < blocks.length; ++index) {
         this.releaseBlock(blocks[index]);
      }
   }

   /**
    * Bit length of value: 7 gives 3, 8 gives 4.
    */
   int ilog2(int value) {
      int bits = 0;
      for(; value > 0; value >>= 1) {
         ++bits;
      }
      return bits;
   }

   /**
    * Flush request accepted only in FULL, DEFAULT or NONE; it sets HALF and pumps.
    */
   @Override
   public void flushStream2() {
      if(this.getState4() != Mode2.FULL && this.getState4() != Mode2.DEFAULT && this.getState4() != Mode2.NONE) {
         return;
      }
      this.setState(Mode2.HALF);
      this.pumpAndSignal();
   }

   /**
    * Pumps unless the state is ONE_THIRD, then moves HALF to NONE.
    */
   void pumpIfNotDone2() {
      if(this.getState4() == Mode2.ONE_THIRD) {
         return;
      }
      this.pumpPackets();
      if(this.getState4() == Mode2.HALF) {
         this.setState(Mode2.NONE);
      }
   }

   /**
    * Recognises only the four encodings with writers.
    */
   boolean isSupportedFormat5(int format, SoundKind sampleEncoding, PlayMode playMode) {
      if(sampleEncoding == SoundKind.medium) {
         return true;
      }
      if(sampleEncoding == SoundKind.tiny) {
         return true;
      }
      if(sampleEncoding == SoundKind.large) {
         return true;
      }
      if(sampleEncoding == SoundKind.small) {
         return true;
      }
      return false;
   }

   /**
    * Unsynchronized state write.
    */
   void setState3(Mode2 state) {
      this.state = state;
   }

   int getBitPosition4() {
      return this.bitPosition;
   }

   /**
    * Capture-pattern check on four bytes read from the buffer.
    */
   boolean isOggPageStart3(ByteBuffer2 packet) {
      if(packet.readUnsignedByte((byte) 56) == 79 && packet.readUnsignedByte((byte) -49) == 103 && packet.readUnsignedByte((byte) -31) == 103
            && packet.readUnsignedByte((byte) -13) == 83) {
         return true;
      }
      return false;
   }

   /**
    * True when the four bytes read match the page capture pattern.
    */
   boolean isOggPageStart4(ByteBuffer2 packet) {
      if(packet.readUnsignedByte((byte) 27) == 79 && packet.readUnsignedByte((byte) -43) == 103 && packet.readUnsignedByte((byte) 12) == 103
            && packet.readUnsignedByte((byte) -8) == 83) {
         return true;
      }
      return false;
   }

   /**
    * Type byte, then the six identification bytes, compared one by one.
    */
   boolean matchesHeader2(byte[] data, int offset, int type) {
      if(data[offset] != type) {
         return false;
      }
      if(data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105
            && data[offset + 6] == 115) {
         return true;
      }
      return false;
   }

   /**
    * Mantissa in the low 21 bits, exponent field in bits 21 to 30 minus 788, sign in bit 31: field
    * 787 with mantissa 8 gives 4.0.
    */
   float unpackFloat3(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }
      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Reads the codebook count, then reuses a matching cached set or reads and caches a new one.
    */
   void readCodebooks2() {
      int count = this.readBits(8) + 1;
      for(CodebookSetup setup : (List<CodebookSetup>)cachedSetups) {
         // Bitrate maximum and minimum must both be zero in the cached entry for it to be reused.
         if(setup.bitrateMax == 0 && setup.bitrateMin == 0 && (setup.codebooks.length == count && setup.channels == this.channels && setup.sampleRate == this.sampleRate && setup.bitrateNominal == this.bitrateNominal)) {
            this.codebookSet = setup.codebooks;
            for(int index = 0; index < this.codebookSet.length; ++index) {
               this.codebookSet[index].writeExtraStart(this);
            }
            return;
         }
      }
      this.codebookSet = new Codebook[count];
      for(int index = 0; index < count; ++index) {
         if(this.codebookSet[index] == null) {
            this.codebookSet[index] = new Codebook();
         }
         this.codebookSet[index].readHeader(this);
      }
      CodebookSetup setup = new CodebookSetup(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.codebookSet);
      cachedSetups.add(setup);
   }

   /**
    * Synchronized readiness setter.
    */
   synchronized void setReady3(boolean isReady) {
      this.isReady = isReady;
   }

   /**
    * Returns state without locking.
    */
   @Override
   public Mode2 getState2() {
      return this.state;
   }

   /**
    * Synchronized read of the readiness flag.
    */
   @Override
   public synchronized boolean isStreamReady2() {
      return this.isReady;
   }

   /**
    * True once the setup header has been parsed and until a full reset.
    */
   @Override
   public synchronized boolean isStreamReady3() {
      return this.isReady;
   }

   /**
    * Allocates a byte buffer with the requested capacity.
    */
   ByteBuffer2 newPacketBuffer2(int size) {
      return new ByteBuffer2(size, true);
   }

   @Override
   public Mode2 getState3() {
      return this.state;
   }

   /**
    * 16-bit signed conversion with clamping: -0.5 gives -16383.
    */
   int floatToShort2(float sample) {
      int value = (int)(sample * 32767.0F);
      if(value > 32767) {
         return 32767;
      }
      if(value < -32768) {
         return -32768;
      }
      return value;
   }

   /**
    * Starts reading at bit 0 of the given byte.
    */
   void startBitReader2(byte[] packetData, int bytePosition) {
      this.packetData = packetData;
      this.bytePosition = bytePosition;
      this.bitPosition = 0;
   }

   /**
    * Returns one bit, least significant first, moving to the next byte after bit 7.
    */
   int readBit2() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      ++this.bitPosition;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Synchronized write of isReady.
    */
   synchronized void setReady4(boolean isReady) {
      this.isReady = isReady;
   }

   /**
    * Next bit of packetData; the byte index rises when the bit index wraps from 7 to 0.
    */
   int readBit3() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      ++this.bitPosition;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Per-channel samples queued for output.
    */
   @Override
   public int getBufferedSamples2() {
      return this.getBufferedTotal();
   }

   /**
    * Codebook reading with cache lookup; a new set is added to the shared static list.
    */
   void readCodebooks3() {
      int count = this.readBits(8) + 1;
      for(CodebookSetup setup : (List<CodebookSetup>)cachedSetups) {
         if(setup.bitrateMax == 0 && setup.bitrateMin == 0 && (setup.codebooks.length == count && setup.channels == this.channels && setup.sampleRate == this.sampleRate && setup.bitrateNominal == this.bitrateNominal)) {
            this.codebookSet = setup.codebooks;
            for(int index = 0; index < this.codebookSet.length; ++index) {
               this.codebookSet[index].writeExtraStart(this);
            }
            return;
         }
      }
      this.codebookSet = new Codebook[count];
      for(int index = 0; index < count; ++index) {
         if(this.codebookSet[index] == null) {
            this.codebookSet[index] = new Codebook();
         }
         this.codebookSet[index].readHeader(this);
      }
      CodebookSetup setup = new CodebookSetup(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.codebookSet);
      cachedSetups.add(setup);
   }

   /**
    * Reuses cached codebooks only on an exact match of count, channels, rate and nominal bitrate,
    * with zero maximum and minimum bitrates.
    */
   void readCodebooks4() {
      int count = this.readBits(8) + 1;
      for(CodebookSetup setup : (List<CodebookSetup>)cachedSetups) {
         if(setup.bitrateMax == 0 && setup.bitrateMin == 0 && (setup.codebooks.length == count && setup.channels == this.channels && setup.sampleRate == this.sampleRate && setup.bitrateNominal == this.bitrateNominal)) {
            this.codebookSet = setup.codebooks;
            for(int index = 0; index < this.codebookSet.length; ++index) {
               this.codebookSet[index].writeExtraStart(this);
            }
            return;
         }
      }
      this.codebookSet = new Codebook[count];
      for(int index = 0; index < count; ++index) {
         if(this.codebookSet[index] == null) {
            this.codebookSet[index] = new Codebook();
         }
         this.codebookSet[index].readHeader(this);
      }
      CodebookSetup setup = new CodebookSetup(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.codebookSet);
      cachedSetups.add(setup);
   }

   /**
    * bufferedSamples, raised by mergePackets and lowered by decodeChunk.
    */
   @Override
   public int getBufferedSamples3() {
      return this.getBufferedTotal();
   }

   /**
    * Parses an identification or setup header, ignoring comment headers and all headers once the
    * stream is ready. The identification header sets channels, rate and block sizes; the setup
    * header builds the transform tables, codebooks, floors, residues, mappings and modes.
    */
   void parseHeaders2(byte[] data, int offset) {
      this.sampleCount = 0;
      if(this.isStreamReady()) {
         return;
      }
      if(data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      if(this.matchesHeader(data, offset, 1)) {
         headerType = 1;
      } else if(this.matchesHeader(data, offset, 3)) {
         headerType = 3;
      } else {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }
         headerType = 5;
      }
      // The identification header must carry version 0 and a set framing bit, or it throws.
      if(headerType == 1) {
         this.startBitReader(data, offset + 7);
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMax = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMin = this.readBits(32);
         this.blockSize0 = 1 << this.readBits(4);
         this.blockSize1 = 1 << this.readBits(4);
         int framing = this.readBits(1);
         if(version != 0 || framing == 0) {
            throw new RuntimeException("");
         }
         if(this.channels <= 0 || this.sampleRate <= 0 || this.blockSize0 < 64 || this.blockSize1 > 8192 || this.blockSize0 > this.blockSize1) {
            throw new RuntimeException("");
         }
         this.headerReady = true;
         ++this.headerCount;
      } else if(headerType != 3 && headerType == 5) {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("");
         }
         this.startBitReader(data, offset + 7);
         if(this.currentBlocks != null) {
            this.releaseBlocks(this.currentBlocks);
            this.currentBlocks = null;
         }
         // One long-sized working block per channel, taken from the pool.
         this.currentBlocks = this.allocateBlocks(this.channels, this.blockSize1);
         // Builds the short tables on the first pass and the long tables on the second.
         for(int longBlock = 0; longBlock < 2; ++longBlock) {
            int size = longBlock != 0 ? this.blockSize1 : this.blockSize0;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            ChannelState twiddleA = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleA.samples[2 * k] = (float)Math.cos(4 * k * 3.141592653589793 / size);
               twiddleA.samples[2 * k + 1] = -(float)Math.sin(4 * k * 3.141592653589793 / size);
            }
            ChannelState twiddleB = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleB.samples[2 * k] = (float)Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
               twiddleB.samples[2 * k + 1] = (float)Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
            }
            ChannelState twiddleC = this.obtainBlock(quarter);
            for(int k = 0; k < eighth; ++k) {
               twiddleC.samples[2 * k] = (float)Math.cos((4 * k + 2) * 3.141592653589793 / size);
               twiddleC.samples[2 * k + 1] = -(float)Math.sin((4 * k + 2) * 3.141592653589793 / size);
            }
            int[] bitReverse = new int[eighth];
            int bits = DefinitionTable.highestBit(eighth - 1, 1560878347);
            for(int k = 0; k < eighth; ++k) {
               int value = k;
               int reversed = 0;
               for(int bit = bits; bit > 0; --bit) {
                  reversed = reversed << 1 | value & 1;
                  value >>>= 1;
               }
               bitReverse[k] = reversed;
            }
            if(longBlock != 0) {
               this.longTwiddleA = twiddleA;
               this.longTwiddleB = twiddleB;
               this.longTwiddleC = twiddleC;
               this.longBitReverse = bitReverse;
            } else {
               this.shortTwiddleA = twiddleA;
               this.shortTwiddleB = twiddleB;
               this.shortTwiddleC = twiddleC;
               this.shortBitReverse = bitReverse;
            }
         }
         this.readCodebooks();
         int timeCount = this.readBits(6) + 1;
         for(int k = 0; k < timeCount; ++k) {
            this.readBits(16);
         }
         int floorCount = this.readBits(6) + 1;
         if(this.residueStages == null || this.residueStages.length != floorCount) {
            this.residueStages = new ResidueStage[floorCount];
         }
         for(int k = 0; k < floorCount; ++k) {
            if(this.residueStages[k] == null) {
               this.residueStages[k] = new ResidueStage();
            }
            this.residueStages[k].readSetup(this, this.channels);
         }
         int residueCount = this.readBits(6) + 1;
         if(this.floors == null || this.floors.length != residueCount) {
            this.floors = new VorbisResidue[residueCount];
         }
         for(int k = 0; k < residueCount; ++k) {
            if(this.floors[k] == null) {
               this.floors[k] = new VorbisResidue();
            }
            this.floors[k].readSetup(this);
         }
         int mappingCount = this.readBits(6) + 1;
         if(this.mappings == null || this.mappings.length != mappingCount) {
            this.mappings = new MappingConfig[mappingCount];
         }
         for(int k = 0; k < mappingCount; ++k) {
            if(this.mappings[k] == null) {
               this.mappings[k] = new MappingConfig();
            }
            this.mappings[k].readSetup(this);
         }
         int modeCount = this.readBits(6) + 1;
         this.blockFlags = new boolean[modeCount];
         this.modeMapping = new int[modeCount];
         for(int k = 0; k < modeCount; ++k) {
            this.blockFlags[k] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            // Mode mapping indexes are checked against the mappings just read.
            this.modeMapping[k] = this.readBits(8);
            if(this.modeMapping[k] >= this.mappings.length) {
               throw new RuntimeException("");
            }
         }
         this.setReady(true);
      }
   }

   /**
    * Header parser: type 1 fills the stream parameters, type 5 fills the decoding setup and marks
    * the stream ready, and type 3 is only recognised.
    */
   void parseHeaders3(byte[] data, int offset) {
      this.sampleCount = 0;
      if(this.isStreamReady()) {
         return;
      }
      if(data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      if(this.matchesHeader(data, offset, 1)) {
         headerType = 1;
      } else if(this.matchesHeader(data, offset, 3)) {
         headerType = 3;
      } else {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }
         headerType = 5;
      }
      if(headerType == 1) {
         this.startBitReader(data, offset + 7);
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMax = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMin = this.readBits(32);
         this.blockSize0 = 1 << this.readBits(4);
         this.blockSize1 = 1 << this.readBits(4);
         int framing = this.readBits(1);
         if(version != 0 || framing == 0) {
            throw new RuntimeException("");
         }
         // Block sizes must satisfy 64 ≤ short ≤ long ≤ 8192, with channel count and rate
         // positive.
         if(this.channels <= 0 || this.sampleRate <= 0 || this.blockSize0 < 64 || this.blockSize1 > 8192 || this.blockSize0 > this.blockSize1) {
            throw new RuntimeException("");
         }
         this.headerReady = true;
         ++this.headerCount;
      } else if(headerType != 3 && headerType == 5) {
         if(!this.matchesHeader(data, offset, 5)) {
            throw new RuntimeException("");
         }
         this.startBitReader(data, offset + 7);
         if(this.currentBlocks != null) {
            this.releaseBlocks(this.currentBlocks);
            this.currentBlocks = null;
         }
         // Any earlier working blocks return to the pool before the new ones are taken.
         this.currentBlocks = this.allocateBlocks(this.channels, this.blockSize1);
         for(int longBlock = 0; longBlock < 2; ++longBlock) {
            int size = longBlock != 0 ? this.blockSize1 : this.blockSize0;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            ChannelState twiddleA = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleA.samples[2 * k] = (float)Math.cos(4 * k * 3.141592653589793 / size);
               twiddleA.samples[2 * k + 1] = -(float)Math.sin(4 * k * 3.141592653589793 / size);
            }
            ChannelState twiddleB = this.obtainBlock(half);
            for(int k = 0; k < quarter; ++k) {
               twiddleB.samples[2 * k] = (float)Math.cos((2 * k + 1) * 3.141592653589793 / (2 * size));
               twiddleB.samples[2 * k + 1] = (float)Math.sin((2 * k + 1) * 3.141592653589793 / (2 * size));
            }
            ChannelState twiddleC = this.obtainBlock(quarter);
            for(int k = 0; k < eighth; ++k) {
               twiddleC.samples[2 * k] = (float)Math.cos((4 * k + 2) * 3.141592653589793 / size);
               twiddleC.samples[2 * k + 1] = -(float)Math.sin((4 * k + 2) * 3.141592653589793 / size);
            }
            int[] bitReverse = new int[eighth];
            int bits = DefinitionTable.highestBit(eighth - 1, 1560878347);
            for(int k = 0; k < eighth; ++k) {
               int value = k;
               int reversed = 0;
               for(int bit = bits; bit > 0; --bit) {
                  reversed = reversed << 1 | value & 1;
                  value >>>= 1;
               }
               bitReverse[k] = reversed;
            }
            if(longBlock != 0) {
               this.longTwiddleA = twiddleA;
               this.longTwiddleB = twiddleB;
               this.longTwiddleC = twiddleC;
               this.longBitReverse = bitReverse;
            } else {
               this.shortTwiddleA = twiddleA;
               this.shortTwiddleB = twiddleB;
               this.shortTwiddleC = twiddleC;
               this.shortBitReverse = bitReverse;
            }
         }
         // Codebooks come before the time, floor, residue, mapping and mode sections, which are
         // read in that order.
         this.readCodebooks();
         int timeCount = this.readBits(6) + 1;
         for(int k = 0; k < timeCount; ++k) {
            this.readBits(16);
         }
         int floorCount = this.readBits(6) + 1;
         if(this.residueStages == null || this.residueStages.length != floorCount) {
            this.residueStages = new ResidueStage[floorCount];
         }
         for(int k = 0; k < floorCount; ++k) {
            if(this.residueStages[k] == null) {
               this.residueStages[k] = new ResidueStage();
            }
            this.residueStages[k].readSetup(this, this.channels);
         }
         int residueCount = this.readBits(6) + 1;
         if(this.floors == null || this.floors.length != residueCount) {
            this.floors = new VorbisResidue[residueCount];
         }
         for(int k = 0; k < residueCount; ++k) {
            if(this.floors[k] == null) {
               this.floors[k] = new VorbisResidue();
            }
            this.floors[k].readSetup(this);
         }
         int mappingCount = this.readBits(6) + 1;
         if(this.mappings == null || this.mappings.length != mappingCount) {
            this.mappings = new MappingConfig[mappingCount];
         }
         for(int k = 0; k < mappingCount; ++k) {
            if(this.mappings[k] == null) {
               this.mappings[k] = new MappingConfig();
            }
            this.mappings[k].readSetup(this);
         }
         int modeCount = this.readBits(6) + 1;
         this.blockFlags = new boolean[modeCount];
         this.modeMapping = new int[modeCount];
         for(int k = 0; k < modeCount; ++k) {
            this.blockFlags[k] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            this.modeMapping[k] = this.readBits(8);
            if(this.modeMapping[k] >= this.mappings.length) {
               throw new RuntimeException("");
            }
         }
         // Setup is complete, so audio packets are decoded from now on.
         this.setReady(true);
      }
   }

   /**
    * Counts the shifts until value reaches zero: 255 gives 8.
    */
   int ilog3(int value) {
      int bits = 0;
      for(; value > 0; value >>= 1) {
         ++bits;
      }
      return bits;
   }

   /**
    * Bits needed for value; 0 gives 0 and 16 gives 5.
    */
   int ilog4(int value) {
      int bits = 0;
      for(; value > 0; value >>= 1) {
         ++bits;
      }
      return bits;
   }

   /**
    * Minimum bit width of a non-negative value.
    */
   int ilog5(int value) {
      int bits = 0;
      for(; value > 0; value >>= 1) {
         ++bits;
      }
      return bits;
   }

   /**
    * Byte count for frames at the current encoding's sample width.
    */
   @Override
   public int framesToByteCount(int frames) {
      return frames * (this.getHeaderInfo().value * -1519115673 / 8);
   }

   /**
    * Codebook setup with reuse across decoders through cachedSetups.
    */
   void readCodebooks5() {
      int count = this.readBits(8) + 1;
      for(CodebookSetup setup : (List<CodebookSetup>)cachedSetups) {
         if(setup.bitrateMax == 0 && setup.bitrateMin == 0 && (setup.codebooks.length == count && setup.channels == this.channels && setup.sampleRate == this.sampleRate && setup.bitrateNominal == this.bitrateNominal)) {
            this.codebookSet = setup.codebooks;
            for(int index = 0; index < this.codebookSet.length; ++index) {
               this.codebookSet[index].writeExtraStart(this);
            }
            return;
         }
      }
      this.codebookSet = new Codebook[count];
      for(int index = 0; index < count; ++index) {
         if(this.codebookSet[index] == null) {
            this.codebookSet[index] = new Codebook();
         }
         this.codebookSet[index].readHeader(this);
      }
      CodebookSetup setup = new CodebookSetup(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.codebookSet);
      cachedSetups.add(setup);
   }

   /**
    * Queues input and sets NONE, holding the decoder's lock.
    */
   synchronized void enqueueInput2(ByteBuffer2 packet) {
      this.pendingPackets.add(packet);
      this.setState(Mode2.NONE);
   }

   /**
    * Pump step: returns in FULL or QUARTER or when the buffer is full; otherwise fetches input if
    * needed and merges.
    */
   void pumpPackets3() {
      if(this.getState4() == Mode2.FULL) {
         return;
      }
      if(this.getState4() == Mode2.QUARTER) {
         return;
      }
      if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
         return;
      }
      if(!this.hasPendingBlocks()) {
         // Takes the oldest waiting input, or null when none is queued.
         ByteBuffer2 packet = (ByteBuffer2)(this.pendingPackets != null && !this.pendingPackets.isEmpty() ? this.pendingPackets.get(0) : null);
         if(packet == null) {
            if(!this.requestedData) {
               this.setState(Mode2.QUARTER);
               this.bufferSource.onProgress(99836990);
               this.requestedData = true;
            }
            return;
         }
         this.requestedData = false;
         this.hasPendingPacket = true;
         this.pendingPackets.remove(0);
         this.queuePacket(packet);
      }
      this.mergePackets();
   }

   /**
    * Whether merged input is still being parsed.
    */
   boolean hasPendingBlocks2() {
      return this.hasPendingPacket;
   }

   /**
    * The state accessor used by every state check in this class.
    */
   @Override
   public Mode2 getState4() {
      return this.state;
   }

   /**
    * Appends waiting input to currentPacket, then parses complete pages and decodes their packets
    * until input runs short, a non-page byte is found or enough audio is queued.
    */
   synchronized void mergePackets2() {
      int readStart = this.currentPacket != null ? this.currentPacket.offset * -129418455 : 0;
      int incoming = 0;
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         incoming += block.offset * -129418455;
      }
      if(this.currentPacket != null) {
         // A new, larger buffer is made only when the appended input does not fit after the
         // current offset.
         if(this.currentPacket.data.length - this.currentPacket.offset * -129418455 < incoming) {
            ByteBuffer2 merged = this.newPacketBuffer(incoming + this.pendingSampleCount);
            merged.writeBytes(this.currentPacket.data, this.currentPacket.offset * -129418455 - this.carryOver, this.pendingSampleCount, (short) 32318);
            this.currentPacket.release();
            this.currentPacket = merged;
            readStart = this.carryOver;
         }
      } else {
         this.currentPacket = this.newPacketBuffer(incoming);
         this.pendingSampleCount = 0;
         readStart = 0;
      }
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         this.currentPacket.writeBytes(block.data, 0, block.offset * -129418455, (short) 8966);
         this.pendingSampleCount += block.offset * -129418455;
         block.release();
      }
      // The offset moves back to the first unread byte before parsing.
      this.currentPacket.offset = (readStart - this.carryOver) * 629117209;
      this.carryOver = 0;
      this.pendingBlocks.clear();
      // Each pass handles one complete page, or parks the offset and stops.
      while(this.hasPendingPacket) {
         if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
            return;
         }
         if(this.currentPacket != null && this.pendingSampleCount >= 27) {
            int pageStart = this.currentPacket.offset * -129418455;
            int granuleOffset = 0;
            int written = 0;
            if(!this.isOggPageStart(this.currentPacket)) {
               return;
            }
            ++this.pageIndex;
            if(this.loopStartPacket < 0) {
               ++this.loopStartPage;
            }
            this.packetStarts.clear();
            this.packetSizes.clear();
            this.currentPacket.readUnsignedByte((byte) 24);
            int headerType = this.currentPacket.readUnsignedByte((byte) -25);
            int granule = this.currentPacket.readUnsignedByte((byte) -42) & 0xff | (this.currentPacket.readUnsignedByte((byte) -19) & 0xff) << 8 | (this.currentPacket.readUnsignedByte((byte) 65) & 0xff) << 16
                  | this.currentPacket.readUnsignedByte((byte) 86) << 24;
            int pageSamples = granule - granuleOffset;
            this.currentPacket.offset += 1475940752;
            int segmentCount = this.currentPacket.readUnsignedByte((byte) 15);
            int segmentPos = this.currentPacket.offset * -129418455;
            int packetEnd = segmentPos + segmentCount;
            // An incomplete segment table leaves the offset at the end of the data and records the
            // partial page in carryOver.
            if(packetEnd > pageStart + this.pendingSampleCount) {
               this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
               this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
               this.hasPendingPacket = false;
            }
            int packetStart = packetEnd;
            int packetSize = 0;
            if(this.hasPendingPacket) {
               for(int segment = 0; segment < segmentCount; ++segment) {
                  int lacing = this.currentPacket.data[segmentPos++] & 0xff;
                  packetEnd += lacing;
                  packetSize += lacing;
                  if(packetEnd > pageStart + this.pendingSampleCount) {
                     this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
                     this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
                     this.hasPendingPacket = false;
                     break;
                  }
                  // A lacing value under 255 closes a packet, recording its start and size.
                  if(lacing < 255) {
                     this.packetStarts.add(Integer.valueOf(packetStart));
                     this.packetSizes.add(Integer.valueOf(packetSize));
                     packetStart = packetEnd;
                     packetSize = 0;
                  }
               }
            }
            if(this.hasPendingPacket) {
               int pageEnd = packetEnd;
               int packetIndex = -1;
               Iterator starts = this.packetStarts.iterator();
               Iterator sizes = this.packetSizes.iterator();
               int skipCounted = 0;
               this.trimmedSamples = 0;
               while(starts.hasNext()) {
                  Integer start = (Integer)starts.next();
                  Integer size = (Integer)sizes.next();
                  ++packetIndex;
                  // Replay skips packets before the loop start without decoding them.
                  if(this.isStreamReady() && this.isSkipping && this.pageIndex < this.loopStartPage && packetIndex < this.loopStartPacket) {
                     this.sampleOffset += skipCounted != 0 ? 0 : pageSamples;
                     skipCounted = 1;
                     continue;
                  }
                  this.pendingOutput.set(null);
                  boolean decoded = this.decodeAudioPacket2(this.currentPacket.data, start, size, this.pendingOutput);
                  ChannelState[] blocks = (ChannelState[])this.pendingOutput.get();
                  if(decoded && (!this.isSkipping || this.pageIndex >= this.loopStartPage || packetIndex >= this.loopStartPacket)) {
                     if(blocks != null) {
                        int frames = blocks[0].sampleIndex;
                        this.sampleCount += frames;
                        // Last-page trimming keeps only frames up to the granule.
                        if(this.sampleCount > granule && headerType == 4) {
                           this.trimmedSamples = this.sampleCount - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           if(this.trimmedSamples > blocks[0].sampleIndex) {
                              this.trimmedSamples = blocks[0].sampleIndex;
                           }
                           if(frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        int byteCount = this.framesToBytes(frames) * blocks.length;
                        if(this.isSkipping && this.sampleOffset < this.trimStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.framesToBytes(this.trimStart - this.sampleOffset);
                           if(byteCount <= 0) {
                              this.sampleOffset += this.framesFromBytes(fullByteCount);
                              this.releaseBlocks(blocks);
                              continue;
                           }
                           firstFrame += this.trimStart - this.sampleOffset;
                        }
                        if(this.sampleOffset + frames > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                           byteCount -= this.framesToBytes(this.sampleOffset + frames - this.trimEnd - 1);
                           if(byteCount <= 0) {
                              this.releaseBlocks(blocks);
                              continue;
                           }
                        }
                        int outputChannels = this.getMaxBlock();
                        if(this.requireChannels() < this.getMaxBlock()) {
                           int extraChannels = this.getMaxBlock() - this.requireChannels();
                           byteCount += byteCount / this.requireChannels() * extraChannels;
                        }
                        ByteBuffer2 outputBuffer = this.newPacketBuffer(byteCount);
                        // Walks the frames from firstFrame, writing or skipping each one according
                        // to the loop region.
                        for(int frame = firstFrame; frame < frames; ++frame) {
                           boolean skipping = this.isSkipping;
                           if(this.loopCount != 0) {
                              if(this.sampleOffset == this.trimStart) {
                                 if(this.loopEnd < 0) {
                                    this.loopEnd = this.headerCount;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.isSkipping = false;
                              }
                              if(this.sampleOffset == this.trimEnd && this.trimEndHeader < 0) {
                                 this.trimEndHeader = this.headerCount;
                              }
                              if(this.sampleOffset > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                                 skipping = true;
                              }
                           }
                           if(skipping && (this.sampleOffset < this.trimStart || this.sampleOffset > this.trimEnd)) {
                              ++this.sampleOffset;
                              if(++written > pageSamples) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for(int outChannel = 0; outChannel < outputChannels; ++outChannel) {
                                 float sample;
                                 if(outChannel < blocks.length) {
                                    sample = blocks[outChannel].samples[frame];
                                 } else {
                                    sample = blocks[outChannel % this.requireChannels()].samples[frame];
                                 }
                                 if(this.sampleEncoding == SoundKind.medium) {
                                    int shortValue = this.floatToShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(shortValue, -1259929973);
                                    } else {
                                       outputBuffer.writeShortBE(shortValue, 1444660149);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.large) {
                                    int unsignedValue = this.floatToUnsignedShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(unsignedValue, 1451841804);
                                    } else {
                                       outputBuffer.writeShortBE(unsignedValue, 285656283);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.tiny) {
                                    outputBuffer.writeByteD(this.floatToSignedByte(sample), (byte) -66);
                                 } else if(this.sampleEncoding == SoundKind.small) {
                                    outputBuffer.writeByteD(this.floatToUnsignedByte(sample), (byte) 46);
                                 }
                              }
                              ++this.sampleOffset;
                              ++written;
                           }
                        }
                        // The buffer is queued and counted together under the queue lock.
                        synchronized(this.queuedPackets) {
                           this.bufferedSamples += this.framesFromBytes(outputBuffer.offset * -129418455) / this.getMaxBlock();
                           this.queuedPackets.add(outputBuffer);
                        }
                     }
                  } else if(this.isStreamReady()) {
                     // After a header or skipped packet, the next audio block starts a fresh
                     // overlap chain.
                     this.previousBlockSize = 0;
                     if(this.prevBlocks == null || this.prevBlocks != null && (this.prevBlocks.length != this.channels || this.prevBlocks[0].sampleIndex != this.blockSize1)) {
                        if(this.prevBlocks != null) {
                           this.releaseBlocks(this.prevBlocks);
                        }
                        this.prevBlocks = this.allocateBlocks(this.channels, this.blockSize1);
                     }
                  }
                  this.releaseBlocks(blocks);
               }
               // Moves past the finished page and subtracts its bytes from the unread count.
               this.currentPacket.offset = pageEnd * 629117209;
               this.pendingSampleCount -= pageEnd - pageStart;
            }
            continue;
         }
         // Too little data for a page header: park at the end and wait for more.
         if(this.currentPacket != null) {
            this.carryOver = this.pendingSampleCount;
            this.currentPacket.offset += this.pendingSampleCount * 629117209;
         }
         this.hasPendingPacket = false;
         return;
      }
   }

   /**
    * Merges waiting input into currentPacket and decodes every complete Ogg page it holds, keeping
    * a partial page for the next call.
    */
   synchronized void mergePackets3() {
      int readStart = this.currentPacket != null ? this.currentPacket.offset * -129418455 : 0;
      int incoming = 0;
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         incoming += block.offset * -129418455;
      }
      if(this.currentPacket != null) {
         // Allocation happens only when the free space after the offset is smaller than the
         // incoming bytes.
         if(this.currentPacket.data.length - this.currentPacket.offset * -129418455 < incoming) {
            ByteBuffer2 merged = this.newPacketBuffer(incoming + this.pendingSampleCount);
            merged.writeBytes(this.currentPacket.data, this.currentPacket.offset * -129418455 - this.carryOver, this.pendingSampleCount, (short) 6664);
            this.currentPacket.release();
            this.currentPacket = merged;
            readStart = this.carryOver;
         }
      } else {
         this.currentPacket = this.newPacketBuffer(incoming);
         this.pendingSampleCount = 0;
         readStart = 0;
      }
      for(ByteBuffer2 block : (List<ByteBuffer2>)this.pendingBlocks) {
         this.currentPacket.writeBytes(block.data, 0, block.offset * -129418455, (short) 18208);
         this.pendingSampleCount += block.offset * -129418455;
         block.release();
      }
      this.currentPacket.offset = (readStart - this.carryOver) * 629117209;
      this.carryOver = 0;
      this.pendingBlocks.clear();
      while(this.hasPendingPacket) {
         if(this.isReady && this.bufferedSamples / this.requireSampleRate() > this.bufferLimit) {
            return;
         }
         // At least 27 unread bytes are needed before a page header is parsed.
         if(this.currentPacket != null && this.pendingSampleCount >= 27) {
            int pageStart = this.currentPacket.offset * -129418455;
            int granuleOffset = 0;
            int written = 0;
            if(!this.isOggPageStart(this.currentPacket)) {
               return;
            }
            ++this.pageIndex;
            if(this.loopStartPacket < 0) {
               ++this.loopStartPage;
            }
            this.packetStarts.clear();
            this.packetSizes.clear();
            this.currentPacket.readUnsignedByte((byte) -79);
            int headerType = this.currentPacket.readUnsignedByte((byte) -37);
            int granule = this.currentPacket.readUnsignedByte((byte) -18) & 0xff | (this.currentPacket.readUnsignedByte((byte) -1) & 0xff) << 8 | (this.currentPacket.readUnsignedByte((byte) 31) & 0xff) << 16
                  | this.currentPacket.readUnsignedByte((byte) 109) << 24;
            int pageSamples = granule - granuleOffset;
            this.currentPacket.offset += 1475940752;
            int segmentCount = this.currentPacket.readUnsignedByte((byte) 92);
            int segmentPos = this.currentPacket.offset * -129418455;
            int packetEnd = segmentPos + segmentCount;
            // A page cut off inside its segment table is held back until more input arrives.
            if(packetEnd > pageStart + this.pendingSampleCount) {
               this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
               this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
               this.hasPendingPacket = false;
            }
            int packetStart = packetEnd;
            int packetSize = 0;
            if(this.hasPendingPacket) {
               for(int segment = 0; segment < segmentCount; ++segment) {
                  int lacing = this.currentPacket.data[segmentPos++] & 0xff;
                  packetEnd += lacing;
                  packetSize += lacing;
                  if(packetEnd > pageStart + this.pendingSampleCount) {
                     this.currentPacket.offset = (pageStart + this.pendingSampleCount) * 629117209;
                     this.carryOver = this.currentPacket.offset * -129418455 - pageStart;
                     this.hasPendingPacket = false;
                     break;
                  }
                  if(lacing < 255) {
                     this.packetStarts.add(Integer.valueOf(packetStart));
                     this.packetSizes.add(Integer.valueOf(packetSize));
                     packetStart = packetEnd;
                     packetSize = 0;
                  }
               }
            }
            if(this.hasPendingPacket) {
               int pageEnd = packetEnd;
               int packetIndex = -1;
               Iterator starts = this.packetStarts.iterator();
               Iterator sizes = this.packetSizes.iterator();
               int skipCounted = 0;
               this.trimmedSamples = 0;
               while(starts.hasNext()) {
                  Integer start = (Integer)starts.next();
                  Integer size = (Integer)sizes.next();
                  ++packetIndex;
                  // Skipped replay pages add their granule to sampleOffset once, not once per
                  // packet.
                  if(this.isStreamReady() && this.isSkipping && this.pageIndex < this.loopStartPage && packetIndex < this.loopStartPacket) {
                     this.sampleOffset += skipCounted != 0 ? 0 : pageSamples;
                     skipCounted = 1;
                     continue;
                  }
                  this.pendingOutput.set(null);
                  boolean decoded = this.decodeAudioPacket2(this.currentPacket.data, start, size, this.pendingOutput);
                  ChannelState[] blocks = (ChannelState[])this.pendingOutput.get();
                  if(decoded && (!this.isSkipping || this.pageIndex >= this.loopStartPage || packetIndex >= this.loopStartPacket)) {
                     if(blocks != null) {
                        int frames = blocks[0].sampleIndex;
                        this.sampleCount += frames;
                        if(this.sampleCount > granule && headerType == 4) {
                           this.trimmedSamples = this.sampleCount - granule - this.trimmedSamples;
                           frames -= this.trimmedSamples;
                           if(this.trimmedSamples > blocks[0].sampleIndex) {
                              this.trimmedSamples = blocks[0].sampleIndex;
                           }
                           if(frames < 0) {
                              frames = 0;
                           }
                        }
                        int firstFrame = 0;
                        int byteCount = this.framesToBytes(frames) * blocks.length;
                        // Replay drops frames before trimStart, shrinking or skipping the output
                        // buffer.
                        if(this.isSkipping && this.sampleOffset < this.trimStart) {
                           int fullByteCount = byteCount;
                           byteCount -= this.framesToBytes(this.trimStart - this.sampleOffset);
                           if(byteCount <= 0) {
                              this.sampleOffset += this.framesFromBytes(fullByteCount);
                              this.releaseBlocks(blocks);
                              continue;
                           }
                           firstFrame += this.trimStart - this.sampleOffset;
                        }
                        if(this.sampleOffset + frames > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                           byteCount -= this.framesToBytes(this.sampleOffset + frames - this.trimEnd - 1);
                           if(byteCount <= 0) {
                              this.releaseBlocks(blocks);
                              continue;
                           }
                        }
                        // getMaxBlock sets the number of output channels per frame.
                        int outputChannels = this.getMaxBlock();
                        if(this.requireChannels() < this.getMaxBlock()) {
                           int extraChannels = this.getMaxBlock() - this.requireChannels();
                           byteCount += byteCount / this.requireChannels() * extraChannels;
                        }
                        ByteBuffer2 outputBuffer = this.newPacketBuffer(byteCount);
                        for(int frame = firstFrame; frame < frames; ++frame) {
                           boolean skipping = this.isSkipping;
                           if(this.loopCount != 0) {
                              if(this.sampleOffset == this.trimStart) {
                                 if(this.loopEnd < 0) {
                                    this.loopEnd = this.headerCount;
                                    this.loopStartPacket = packetIndex;
                                 }
                                 this.isSkipping = false;
                              }
                              if(this.sampleOffset == this.trimEnd && this.trimEndHeader < 0) {
                                 this.trimEndHeader = this.headerCount;
                              }
                              if(this.sampleOffset > this.trimEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.isLooping) {
                                 skipping = true;
                              }
                           }
                           // A skipped frame writes nothing but still moves sampleOffset.
                           if(skipping && (this.sampleOffset < this.trimStart || this.sampleOffset > this.trimEnd)) {
                              ++this.sampleOffset;
                              if(++written > pageSamples) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for(int outChannel = 0; outChannel < outputChannels; ++outChannel) {
                                 float sample;
                                 if(outChannel < blocks.length) {
                                    sample = blocks[outChannel].samples[frame];
                                 } else {
                                    sample = blocks[outChannel % this.requireChannels()].samples[frame];
                                 }
                                 if(this.sampleEncoding == SoundKind.medium) {
                                    int shortValue = this.floatToShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(shortValue, 1492073330);
                                    } else {
                                       outputBuffer.writeShortBE(shortValue, -58655063);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.large) {
                                    int unsignedValue = this.floatToUnsignedShort(sample);
                                    if(this.playMode == PlayMode.defaultInstance) {
                                       outputBuffer.writeShortLE(unsignedValue, 826503473);
                                    } else {
                                       outputBuffer.writeShortBE(unsignedValue, -1200325186);
                                    }
                                 } else if(this.sampleEncoding == SoundKind.tiny) {
                                    outputBuffer.writeByteD(this.floatToSignedByte(sample), (byte) -72);
                                 } else if(this.sampleEncoding == SoundKind.small) {
                                    outputBuffer.writeByteD(this.floatToUnsignedByte(sample), (byte) -6);
                                 }
                              }
                              ++this.sampleOffset;
                              ++written;
                           }
                        }
                        // bufferedSamples rises by the new buffer's per-channel samples.
                        synchronized(this.queuedPackets) {
                           this.bufferedSamples += this.framesFromBytes(outputBuffer.offset * -129418455) / this.getMaxBlock();
                           this.queuedPackets.add(outputBuffer);
                        }
                     }
                  } else if(this.isStreamReady()) {
                     this.previousBlockSize = 0;
                     // The overlap buffers are reallocated only if missing or of the wrong shape.
                     if(this.prevBlocks == null || this.prevBlocks != null && (this.prevBlocks.length != this.channels || this.prevBlocks[0].sampleIndex != this.blockSize1)) {
                        if(this.prevBlocks != null) {
                           this.releaseBlocks(this.prevBlocks);
                        }
                        this.prevBlocks = this.allocateBlocks(this.channels, this.blockSize1);
                     }
                  }
                  this.releaseBlocks(blocks);
               }
               this.currentPacket.offset = pageEnd * 629117209;
               this.pendingSampleCount -= pageEnd - pageStart;
            }
            continue;
         }
         // Short input: the unread bytes stay behind the parked offset for the next merge.
         if(this.currentPacket != null) {
            this.carryOver = this.pendingSampleCount;
            this.currentPacket.offset += this.pendingSampleCount * 629117209;
         }
         this.hasPendingPacket = false;
         return;
      }
   }

   /**
    * Signed 8-bit with clamping at 127 and -128.
    */
   int floatToSignedByte3(float sample) {
      int value = (int)(sample * 127.0F);
      if(value > 127) {
         return 127;
      }
      if(value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Plain write with no lock; state is read back through getState4.
    */
   void setState(Mode2 state) {
      this.state = state;
   }

   /**
    * (int)(sample × 127), clamped; -0.5 gives -63.
    */
   int floatToSignedByte4(float sample) {
      int value = (int)(sample * 127.0F);
      if(value > 127) {
         return 127;
      }
      if(value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Unsigned 16-bit centred on 32768; 0.0 gives 32768.
    */
   int floatToUnsignedShort2(float sample) {
      int value = (int)(sample * 32767.0F + 32768.0F);
      if(value > 65535) {
         return 65535;
      }
      if(value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Signed byte conversion truncating toward zero.
    */
   int floatToSignedByte5(float sample) {
      int value = (int)(sample * 127.0F);
      if(value > 127) {
         return 127;
      }
      if(value < -128) {
         return -128;
      }
      return value;
   }

   /**
    * Sets up the lists and defaults, then runs a full reset to set the -1 and cleared fields.
    * queuedPackets must exist before the reset, because the reset locks it.
    */
   public Attenuation(float bufferLimit) {
      this.pendingSampleCount = 0;
      this.carryOver = 0;
      this.queuedPackets = new ArrayList<>();
      this.packetStarts = new ArrayList<>();
      this.packetSizes = new ArrayList<>();
      this.pendingOutput = new AtomicReference<>(null);
      this.trimmedSamples = 0;
      this.isLooping = false;
      this.bufferedSamples = 0;
      this.noOverlapFlags = null;
      this.tempNoOverlapFlags = null;
      this.tempFlags = null;
      // The limit is fixed for the life of the decoder.
      this.bufferLimit = bufferLimit;
      this.sampleEncoding = SoundKind.medium;
      this.playMode = PlayMode.defaultInstance;
      this.resetDecoder(false);
   }

   /**
    * Unsigned byte conversion: 0.5 gives 191.
    */
   int floatToUnsignedByte2(float sample) {
      int value = (int)(sample * 127.0F + 128.0F);
      if(value > 255) {
         return 255;
      }
      if(value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Centred on 128 and clamped to 0 to 255.
    */
   int floatToUnsignedByte3(float sample) {
      int value = (int)(sample * 127.0F + 128.0F);
      if(value > 255) {
         return 255;
      }
      if(value < 0) {
         return 0;
      }
      return value;
   }

   /**
    * Queued per-channel sample count.
    */
   int getBufferedCount2() {
      return this.bufferedSamples;
   }

   /**
    * New byte buffer of the given capacity.
    */
   ByteBuffer2 newPacketBuffer3(int size) {
      return new ByteBuffer2(size, true);
   }

   /**
    * Allocates a byte buffer of size bytes.
    */
   ByteBuffer2 newPacketBuffer4(int size) {
      return new ByteBuffer2(size, true);
   }

   /**
    * Full reset; HALF turns into FULL, any other state into DEFAULT.
    */
   @Override
   public void stopStream() {
      if(this.getState4() != Mode2.HALF) {
         this.resetDecoder(false);
         this.setState(Mode2.DEFAULT);
      } else {
         this.resetDecoder(false);
         this.setState(Mode2.FULL);
      }
   }

   /**
    * Decodes one packet into overlapped per-channel samples, sending header packets to
    * parseHeaders. It returns false for a header or an out-of-range packet and true after an audio
    * block.
    */
   boolean decodeAudioPacket3(byte[] data, int offset, int length, AtomicReference result) {
      if(data == null) {
         throw new RuntimeException("");
      }
      if(offset + length > data.length) {
         return false;
      }
      this.startBitReader(data, offset);
      if(this.readBit() != 0) {
         this.parseHeaders(data, offset);
         return false;
      }
      if(!this.isStreamReady()) {
         throw new RuntimeException();
      }
      // The mode number is read with ilog(modeCount - 1) bits and checked against the mode count.
      int mode = this.readBits(this.ilog(this.modeMapping.length - 1));
      if(mode >= this.modeMapping.length) {
         throw new RuntimeException();
      }
      boolean longBlock = this.blockFlags[mode];
      int blockSize = longBlock ? this.blockSize1 : this.blockSize0;
      int previousLong = 0;
      int nextLong = 0;
      if(longBlock) {
         previousLong = this.readBit() != 0 ? 1 : 0;
         nextLong = this.readBit() != 0 ? 1 : 0;
      }
      int halfSize = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftSize;
      // Left slope bounds depend on the previous-block flag, read only for long blocks.
      if(longBlock && previousLong == 0) {
         leftStart = (blockSize >> 2) - (this.blockSize0 >> 2);
         leftEnd = (blockSize >> 2) + (this.blockSize0 >> 2);
         leftSize = this.blockSize0 >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfSize;
         leftSize = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightSize;
      if(longBlock && nextLong == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.blockSize0 >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.blockSize0 >> 2);
         rightSize = this.blockSize0 >> 1;
      } else {
         rightStart = halfSize;
         rightEnd = blockSize;
         rightSize = blockSize >> 1;
      }
      MappingConfig mapping = this.mappings[this.modeMapping[mode]];
      if(this.noOverlapFlags == null || this.noOverlapFlags.length != this.channels) {
         this.noOverlapFlags = new boolean[this.channels];
         this.tempNoOverlapFlags = new boolean[this.channels];
      }
      // Floor decoding decides per channel whether this packet has data.
      for(int channel = 0; channel < this.channels; ++channel) {
         int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
         int floor = mapping.submapFloors[submap];
         this.noOverlapFlags[channel] = !this.residueStages[floor].decodeChannel(channel);
         this.tempNoOverlapFlags[channel] = this.noOverlapFlags[channel];
      }
      for(int step = 0; step < mapping.couplingSteps; ++step) {
         if(!this.noOverlapFlags[mapping.magnitudeChannels[step]] || !this.noOverlapFlags[mapping.angleChannels[step]]) {
            this.noOverlapFlags[mapping.magnitudeChannels[step]] = false;
            this.noOverlapFlags[mapping.angleChannels[step]] = false;
         }
      }
      if(this.tempFlags == null || this.tempFlags.length != this.channels) {
         this.tempFlags = new boolean[this.channels];
      }
      for(int submap = 0; submap < mapping.submapCount; ++submap) {
         int count = 0;
         for(int channel = 0; channel < this.channels; ++channel) {
            if((mapping.channelMux != null ? mapping.channelMux[channel] : submap) == submap) {
               this.tempFlags[count++] = this.noOverlapFlags[channel];
            }
         }
         VorbisResidue residue = this.floors[mapping.submapResidues[submap]];
         ChannelState[] decoded;
         // A type-2 residue is decoded over all channels interleaved in one block.
         if(residue.residueType == 2) {
            // interleave all channels into one vector, decode, then split again
            ChannelState[] interleaved = this.allocateBlocks(1, this.channels * blockSize);
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     interleaved[0].samples[sample * this.channels + channel] = this.currentBlocks[channel].samples[sample];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            ChannelState[] deinterleaved = residue.decodeResidue(interleaved, this.channels * (blockSize >> 1), this.tempFlags);
            decoded = this.currentBlocks;
            for(int sample = 0; sample < blockSize; ++sample) {
               for(int channel = 0; channel < this.channels; ++channel) {
                  try {
                     decoded[channel].samples[sample] = deinterleaved[0].samples[this.channels * sample + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }
            this.releaseBlocks(deinterleaved);
         } else {
            decoded = residue.decodeResidue(this.currentBlocks, blockSize >> 1, this.tempFlags);
         }
         if(mapping.channelMux != null) {
            int index = 0;
            for(int channel = 0; channel < this.channels; ++channel) {
               if(mapping.channelMux[channel] == submap) {
                  this.currentBlocks[channel] = decoded[index++];
               }
            }
         } else {
            if(this.currentBlocks != decoded) {
               this.releaseBlocks(this.currentBlocks);
            }
            this.currentBlocks = decoded;
         }
      }
      // undo channel coupling (magnitude/angle)
      for(int step = mapping.couplingSteps - 1; step >= 0; --step) {
         ChannelState magnitude = this.currentBlocks[mapping.magnitudeChannels[step]];
         ChannelState angle = this.currentBlocks[mapping.angleChannels[step]];
         for(int sample = 0; sample < magnitude.sampleIndex; ++sample) {
            float magnitudeValue = magnitude.samples[sample];
            float angleValue = angle.samples[sample];
            float newMagnitude;
            float newAngle;
            if(magnitudeValue > 0.0F) {
               if(angleValue > 0.0F) {
                  newMagnitude = magnitudeValue;
                  newAngle = magnitudeValue - angleValue;
               } else {
                  newAngle = magnitudeValue;
                  newMagnitude = magnitudeValue + angleValue;
               }
            } else if(angleValue > 0.0F) {
               newMagnitude = magnitudeValue;
               newAngle = magnitudeValue + angleValue;
            } else {
               newAngle = magnitudeValue;
               newMagnitude = magnitudeValue - angleValue;
            }
            magnitude.samples[sample] = newMagnitude;
            angle.samples[sample] = newAngle;
         }
      }
      for(int channel = 0; channel < this.noOverlapFlags.length; ++channel) {
         this.noOverlapFlags[channel] = this.tempNoOverlapFlags[channel];
      }
      for(int channel = 0; channel < this.channels; ++channel) {
         if(!this.noOverlapFlags[channel]) {
            int submap = mapping.channelMux != null ? mapping.channelMux[channel] : 0;
            int floor = mapping.submapFloors[submap];
            this.residueStages[floor].computeCurve(channel);
            this.residueStages[floor].applyCurve(this.currentBlocks[channel], blockSize >> 1, channel);
         }
      }
      // Silent channels skip the transform; the others run the inverse transform and windowing in
      // place.
      for(int channel = 0; channel < this.channels; ++channel) {
         if(this.noOverlapFlags[channel]) {
            for(int sample = blockSize >> 1; sample < blockSize; ++sample) {
               this.currentBlocks[channel].samples[sample] = 0.0F;
            }
         } else {
            // inverse MDCT followed by windowing
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            ChannelState block = this.currentBlocks[channel];
            for(int k = 0; k < half; ++k) {
               block.samples[k] *= 0.5F;
            }
            for(int k = half; k < blockSize; ++k) {
               block.samples[k] = -block.samples[blockSize - k - 1];
            }
            ChannelState twiddleA = longBlock ? this.longTwiddleA : this.shortTwiddleA;
            ChannelState twiddleB = longBlock ? this.longTwiddleB : this.shortTwiddleB;
            ChannelState twiddleC = longBlock ? this.longTwiddleC : this.shortTwiddleC;
            int[] bitReverse = longBlock ? this.longBitReverse : this.shortBitReverse;
            for(int k = 0; k < quarter; ++k) {
               float diff0 = block.samples[4 * k] - block.samples[blockSize - 4 * k - 1];
               float diff1 = block.samples[4 * k + 2] - block.samples[blockSize - 4 * k - 3];
               float cos = twiddleA.samples[2 * k];
               float sin = twiddleA.samples[2 * k + 1];
               block.samples[blockSize - 4 * k - 1] = diff0 * cos - diff1 * sin;
               block.samples[blockSize - 4 * k - 3] = diff0 * sin + diff1 * cos;
            }
            for(int k = 0; k < eighth; ++k) {
               float upper0 = block.samples[half + 3 + 4 * k];
               float upper1 = block.samples[half + 1 + 4 * k];
               float lower0 = block.samples[4 * k + 3];
               float lower1 = block.samples[4 * k + 1];
               block.samples[half + 3 + 4 * k] = upper0 + lower0;
               block.samples[half + 1 + 4 * k] = upper1 + lower1;
               float cos = twiddleA.samples[half - 4 - 4 * k];
               float sin = twiddleA.samples[half - 3 - 4 * k];
               block.samples[4 * k + 3] = (upper0 - lower0) * cos - (upper1 - lower1) * sin;
               block.samples[4 * k + 1] = (upper1 - lower1) * cos + (upper0 - lower0) * sin;
            }
            int log = DefinitionTable.highestBit(blockSize - 1, 1560878347);
            for(int stage = 0; stage < log - 3; ++stage) {
               int span = blockSize >> stage + 2;
               int stride = 8 << stage;
               for(int group = 0; group < 2 << stage; ++group) {
                  int first = blockSize - span * 2 * group;
                  int second = blockSize - span * (2 * group + 1);
                  for(int index = 0; index < blockSize >> stage + 4; ++index) {
                     int pos = 4 * index;
                     float a0 = block.samples[first - 1 - pos];
                     float a1 = block.samples[first - 3 - pos];
                     float b0 = block.samples[second - 1 - pos];
                     float b1 = block.samples[second - 3 - pos];
                     block.samples[first - 1 - pos] = a0 + b0;
                     block.samples[first - 3 - pos] = a1 + b1;
                     float cos = twiddleA.samples[index * stride];
                     float sin = twiddleA.samples[index * stride + 1];
                     block.samples[second - 1 - pos] = (a0 - b0) * cos - (a1 - b1) * sin;
                     block.samples[second - 3 - pos] = (a1 - b1) * cos + (a0 - b0) * sin;
                  }
               }
            }
            for(int k = 1; k < eighth - 1; ++k) {
               int reversed = bitReverse[k];
               if(k < reversed) {
                  int from = 8 * k;
                  int to = 8 * reversed;
                  float swap1 = block.samples[from + 1];
                  block.samples[from + 1] = block.samples[to + 1];
                  block.samples[to + 1] = swap1;
                  float swap3 = block.samples[from + 3];
                  block.samples[from + 3] = block.samples[to + 3];
                  block.samples[to + 3] = swap3;
                  float swap5 = block.samples[from + 5];
                  block.samples[from + 5] = block.samples[to + 5];
                  block.samples[to + 5] = swap5;
                  float swap7 = block.samples[from + 7];
                  block.samples[from + 7] = block.samples[to + 7];
                  block.samples[to + 7] = swap7;
               }
            }
            for(int k = 0; k < half; ++k) {
               block.samples[k] = block.samples[2 * k + 1];
            }
            for(int k = 0; k < eighth; ++k) {
               block.samples[blockSize - 1 - 2 * k] = block.samples[4 * k];
               block.samples[blockSize - 2 - 2 * k] = block.samples[4 * k + 1];
               block.samples[blockSize - quarter - 1 - 2 * k] = block.samples[4 * k + 2];
               block.samples[blockSize - quarter - 2 - 2 * k] = block.samples[4 * k + 3];
            }
            for(int k = 0; k < eighth; ++k) {
               float cos = twiddleC.samples[2 * k];
               float sin = twiddleC.samples[2 * k + 1];
               float a0 = block.samples[half + 2 * k];
               float a1 = block.samples[half + 2 * k + 1];
               float b0 = block.samples[blockSize - 2 - 2 * k];
               float b1 = block.samples[blockSize - 1 - 2 * k];
               float rotated0 = sin * (a0 - b0) + cos * (a1 + b1);
               block.samples[half + 2 * k] = (a0 + b0 + rotated0) * 0.5F;
               block.samples[blockSize - 2 - 2 * k] = (a0 + b0 - rotated0) * 0.5F;
               float rotated1 = sin * (a1 + b1) - cos * (a0 - b0);
               block.samples[half + 2 * k + 1] = (a1 - b1 + rotated1) * 0.5F;
               block.samples[blockSize - 1 - 2 * k] = (-a1 + b1 + rotated1) * 0.5F;
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[2 * k + half] * twiddleB.samples[2 * k] + block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k + 1];
               block.samples[half - 1 - k] = block.samples[2 * k + half] * twiddleB.samples[2 * k + 1]
                     - block.samples[2 * k + 1 + half] * twiddleB.samples[2 * k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[blockSize - quarter + k] = -block.samples[k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[k] = block.samples[quarter + k];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[quarter + k] = -block.samples[quarter - k - 1];
            }
            for(int k = 0; k < quarter; ++k) {
               block.samples[half + k] = block.samples[blockSize - k - 1];
            }
            for(int k = leftStart; k < leftEnd; ++k) {
               float window = (float)Math.sin((k - leftStart + 0.5) / leftSize * 0.5 * 3.141592653589793);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
            for(int k = rightStart; k < rightEnd; ++k) {
               float window = (float)Math.sin((k - rightStart + 0.5) / rightSize * 0.5 * 3.141592653589793 + 1.5707963267948966);
               this.currentBlocks[channel].samples[k] *= (float)Math.sin(1.5707963267948966 * window * window);
            }
         }
      }
      // overlap-add with the previous block
      ChannelState[] output = null;
      // Output exists only when a previous block is available to overlap.
      if(this.previousBlockSize > 0) {
         int outputSize = this.previousBlockSize + blockSize >> 2;
         output = this.allocateBlocks(this.channels, outputSize);
         for(int channel = 0; channel < this.channels; ++channel) {
            if(!this.prevNoiseFlags[channel]) {
               for(int sample = 0; sample < this.overlapCount; ++sample) {
                  int source = (this.previousBlockSize >> 1) + sample;
                  output[channel].samples[sample] += this.prevBlocks[channel].samples[source];
               }
            }
            if(!this.noOverlapFlags[channel]) {
               for(int sample = leftStart; sample < blockSize >> 1; ++sample) {
                  int target = output[channel].sampleIndex - (blockSize >> 1) + sample;
                  output[channel].samples[target] += this.currentBlocks[channel].samples[sample];
               }
            }
         }
      }
      // The previous and current block sets trade places for the next call.
      ChannelState[] previous = this.prevBlocks;
      this.prevBlocks = this.currentBlocks;
      this.currentBlocks = previous;
      this.previousBlockSize = blockSize;
      this.overlapCount = rightEnd - (blockSize >> 1);
      this.prevNoiseFlags = this.noOverlapFlags;
      result.set(output);
      return true;
   }

   /**
    * bufferedSamples as last updated.
    */
   int getBufferedCount3() {
      return this.bufferedSamples;
   }

   /**
    * Unpacks the 21-bit mantissa, 10-bit exponent field and sign bit into a float.
    */
   float unpackFloat4(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }
      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Stores loop flag, loop count and trim offsets; nothing is reset here.
    */
   @Override
   public void setLooping2(boolean isLooping, int loopCount, int trimStart, int trimEnd) {
      this.isLooping = isLooping;
      this.loopCount = loopCount;
      this.trimStart = trimStart;
      this.trimEnd = trimEnd;
   }

   /**
    * Drains up to frames from the PCM queue, putting back any unread remainder at the head, and
    * moves ONE_THIRD to CUSTOM once the queue is empty.
    */
   ByteBuffer2 decodeChunk2(int frames) {
      ByteBuffer2 output = this.newPacketBuffer(this.framesToBytes(frames));
      int remaining = frames;
      synchronized(this.queuedPackets) {
         while(!this.queuedPackets.isEmpty()) {
            ByteBuffer2 packet = (ByteBuffer2)this.queuedPackets.remove(0);
            this.bufferedSamples -= this.framesFromBytes(packet.offset * -129418455) / this.getMaxBlock();
            int wanted = this.framesToBytes(remaining);
            // Copies at most what the head buffer holds.
            int copied = packet.offset * -129418455 < wanted ? packet.offset * -129418455 : wanted;
            output.writeBytes(packet.data, 0, copied, (short) 13843);
            remaining -= this.framesFromBytes(copied);
            int left = packet.offset * -129418455 - copied;
            // A partly read buffer returns to the head with its remainder moved to the front.
            if(left != 0) {
               System.arraycopy(packet.data, copied, packet.data, 0, left);
               packet.offset = left * 629117209;
               this.bufferedSamples += this.framesFromBytes(left) / this.getMaxBlock();
               this.queuedPackets.add(0, packet);
            } else {
               packet.release();
            }
            if(remaining <= 0) {
               break;
            }
         }
         if(this.queuedPackets.isEmpty() && this.getState4() == Mode2.ONE_THIRD) {
            this.setState(Mode2.CUSTOM);
         }
         return output;
      }
   }

   /**
    * Reads queued PCM through decodeChunk.
    */
   @Override
   public ByteBuffer2 readOutput2(int frames) {
      return this.decodeChunk(frames);
   }

   /**
    * Returns the current state.
    */
   @Override
   public Mode2 getState5() {
      return this.state;
   }

   /**
    * Bit index within the current byte.
    */
   int getBitPosition5() {
      return this.bitPosition;
   }

   /**
    * Single-bit read, least significant bit first.
    */
   int readBit4() {
      int bit = this.packetData[this.bytePosition] >> this.bitPosition & 1;
      ++this.bitPosition;
      this.bytePosition += this.bitPosition >> 3;
      this.bitPosition &= 7;
      return bit;
   }

   /**
    * Bytes divided by the single-sample width from the encoding's value field.
    */
   @Override
   public int bytesToSamples(int bytes) {
      return bytes / (this.getHeaderInfo().value * -1519115673 / 8);
   }
}

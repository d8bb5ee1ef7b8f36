/*
 * Holds two roles in one class: a model definition decoded from opcode records, and a sound voice.
 * The voice parses a JAGA header, feeds its parts to an Effect decoder, keeps decoded chunks in a
 * ring of StreamChunk slots and writes them, with gain applied, into a mixer session. Control
 * moves through a Tier2 phase: construction sets MODE_1, the startLoad variants MODE_2,
 * beginPlayback MODE_3, the pump MODE_5 once enough slots fill and MODE_7 when the voice drains,
 * while stop sets MODE_8, after which updatePlayback releases the session and resets. A producer
 * side (updatePlayback, pumpStreams, pumpLoad) and a consumer side (writeSamples) share the slots
 * and counters and synchronize on the instance. Static helpers at the end pop and push values on a
 * ScriptState stack or queue component actions.
 */
package unnamed;

public class CacheEntry {
	/*
	 * The model definition DefinitionLoader2 reads from archive 29 into a CacheEntry and builds a
	 * SceneNode from: the model (typeId), its frame records (recordIds), the record that anchors
	 * the others (count; negative: none), the texture (level) and the draw mode (settings, a ModeKind;
	 * null when the record names none). The ints are held multiplied as their reads expect.
	 */
	int typeId = -1 * 1999347707;
	int[] recordIds;
	int count = -1 * -497254447;
	int level = -1 * 973231711;
	ModeKind settings;

	/** An empty model definition, as DefinitionLoader2 makes one before decoding its record. */
	CacheEntry() {
	}

	/**
	 * Reads the definition in the project's own layout: opcodes until 0; 1 the model id (big
	 * smart), 2 a byte count and that many record ids (shorts), 3 the anchor record (byte), 4 the
	 * texture id (short), 5 the draw mode's code (byte). The int is not read.
	 */
	void decode(ByteBuffer2 buffer, int check) {
		// Reads opcodes until a 0 byte. An opcode other than 1 to 5 reads no payload, so the byte
		// after it is taken as the next opcode.
		for (int opcode = buffer.readUnsignedByte((byte) 0); opcode != 0; opcode = buffer.readUnsignedByte((byte) 0)) {
			if (opcode == 1) {
				this.typeId = buffer.readBigSmart() * 1999347707;
			} else if (opcode == 2) {
				// The count byte sizes the array, so it holds at most 255 record ids; a count of 0
				// leaves an empty array rather than null.
				this.recordIds = new int[buffer.readUnsignedByte((byte) 0)];
				for (int index = 0; index < this.recordIds.length; ++index) {
					this.recordIds[index] = buffer.readUnsignedShort((byte) 0);
				}
			} else if (opcode == 3) {
				this.count = buffer.readUnsignedByte((byte) 0) * -497254447;
			} else if (opcode == 4) {
				this.level = buffer.readUnsignedShort((byte) 0) * 973231711;
			} else if (opcode == 5) {
				// The draw mode is looked up by its byte code among ModeKind.values(). As with
				// every opcode here, a later record of the same opcode overwrites the field.
				this.settings = (ModeKind) ModelCache.findById(ModeKind.values(), buffer.readUnsignedByte((byte) 0), (byte) 0);
			}
		}
	}

	/**
	 * The fields from here on serve the sound voice. Most ints are stored scaled: each write
	 * multiplies by one fixed constant and each read by another, and a field keeps the same pair
	 * in every method, so new code touching a field must reuse the constants already paired with
	 * it.
	 */
	int readOffset;
	int groupId;
	int dataSize;
	float volumeScale;
	/**
	 * Per-channel gains, two entries set to 1.0 when a header is parsed. applyGain cycles through
	 * them for interleaved samples, and the listener receives this array.
	 */
	float[] channelGains;
	boolean loopEnabled;
	/**
	 * Loop limit taken from loopLimit. The pump methods allow another pass while loopCount is
	 * below it, and a negative value means no limit.
	 */
	int loopStart;
	float rateScale;
	ByteSource source;
	/**
	 * Frames counted in the current loop pass; compared with startPosition and bufferSize and
	 * zeroed when a pass ends.
	 */
	int samplesPlayed;
	/**
	 * Slot count given at construction; it sizes the slots ring and is the fill level at which
	 * playback starts.
	 */
	int maxSlots;
	boolean streamed;
	int lastOffset;
	/**
	 * Ring of decoded chunks: the pump writes at slotIndex, writeSamples reads at activeSlot, and
	 * a null entry is free. writeSamples frees a slot after writing its chunk, and the pump
	 * empties a slot whose chunk it rejects.
	 */
	StreamChunk[] slots;
	int activeSlot;
	/**
	 * Mixer output object made from the first parsed header and kept across reloads;
	 * releaseAndReset and stopAndReset drop it.
	 */
	Object sessionHandle;
	int frameCount;
	/**
	 * Frame count at which a loop pass ends; read from the header.
	 */
	int bufferSize;
	boolean finishing;
	/**
	 * Given at construction. It is passed to mixer.createObject, turned into the frame count
	 * requested from the decoder, and used as the queue threshold before a session is released.
	 */
	int queueOrder;
	int partCount;
	/**
	 * Byte offset of each part in data, laid back to back from the part table.
	 */
	int[] partOffsets;
	int[] partIds;
	/**
	 * Index of the next in-memory part that pumpStreams feeds; partIndex counts the bytes already
	 * fed from it.
	 */
	int cursor;
	/**
	 * Read position just past the part table, where the part bytes of a source record begin.
	 */
	int headerEnd;
	boolean silenced;
	/**
	 * Current Tier2 phase. Guards compare phases by their value field, so that order decides which
	 * calls are allowed.
	 */
	Tier2 phase;
	Effect streamHandle;
	RenderContext2 mixer;
	/**
	 * Set when the decoder may take another packet. pumpStreams feeds only while it is true and
	 * clears it after each packet.
	 */
	boolean streamReady;
	Listener2 listener;
	/**
	 * Usually a PathFollower, whose target supplies segments, visibility, freeze state and end
	 * notifications. With any other owner the lookups return null, false or 0 instead.
	 */
	Object owner;
	float fadeStartVolume;
	/**
	 * Gain last computed by updateGainTarget; -1 marks an inaudible or reset voice and blocks the
	 * start of playback.
	 */
	float gainTarget;
	/**
	 * Total frames decoded so far. A decoded chunk is kept only while this runs ahead of
	 * samplesPlayed.
	 */
	int bytesPending;
	/**
	 * Frame position where later loop passes start; read from the header.
	 */
	int startPosition;
	/**
	 * Raised when the gain target changes; only resetState and clearState lower it here.
	 */
	boolean gainDirty;
	boolean paused;
	/**
	 * Set once the ring first fills, or the decoder mode allows an early start. writeSamples
	 * writes nothing before it.
	 */
	boolean started;
	int partIndex;
	byte[] data;
	/**
	 * Volume a fade ends at. updatePlayback interpolates only while this differs from volume.
	 */
	float fadeTarget;
	long fadeStartTime;
	long fadeEndTime;
	/**
	 * Bytes of the active slot's chunk already written to the mixer.
	 */
	int slotReadOffset;
	float volume;
	/**
	 * Index of the next target segment a streamed voice asks for; reset to 0 when a loop pass
	 * ends.
	 */
	int pendingOffset;
	int slotIndex;
	/**
	 * Set as the inverse of streamed for a PathFollower owner; loop trimming applies only when it
	 * is false.
	 */
	boolean inMemory;
	/**
	 * Completed loop passes. Trimming at startPosition applies once this is above 0.
	 */
	int loopCount;
	int[] partSizes;
	public static SharedHandle sharedHandle;

	/**
	 * Every phase guard in the class reads the phase through this getter.
	 */
	public Tier2 getState(int unused) {
		try {
			return phase;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.p(" + ')');
		}
	}

	/**
	 * Gets segment chunkIndex from the owner's target and copies its written bytes into a new
	 * buffer, so the caller owns the copy. Returns null unless the owner is a PathFollower.
	 */
	ByteBuffer2 copyChunk(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			ByteBuffer2 segment = ((PathFollower) owner).getTarget((byte) 8).getSegment(chunkIndex, -433723566);
			ByteBuffer2 copy = new ByteBuffer2(segment.offset * -129418455, true);
			copy.writeBuffer(segment, -514268972);
			return copy;
		}
		return null;
	}

	/**
	 * pumpStreams calls this with false after each packet. Until something sets it back to true,
	 * no further packet is fed.
	 */
	void setStreamReady(boolean ready, int unused) {
		try {
			streamReady = ready;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ac(" + ')');
		}
	}

	/**
	 * True only in MODE_6, the phase that finishLoad and pausePlayback set.
	 */
	boolean isDone(int unused) {
		try {
			return phase == Tier2.MODE_6;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.i(" + ')');
		}
	}

	/**
	 * Allowed only from a phase below MODE_2. Calling it again at MODE_2 or later throws, so each
	 * load moves to MODE_2 once.
	 */
	public void startLoad() {
		if (getState(1395729803).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			setState(Tier2.MODE_2, (byte) 9);
		}
	}

	/**
	 * Fills an empty ring slot with at most one chunk per call, then decides whether playback
	 * starts or ends. A streamed voice takes segments from the owner's target when one is ready;
	 * otherwise the chunk comes from the decoder. Each chunk's frame count updates samplesPlayed,
	 * which drives loop trimming at startPosition and the cut at bufferSize. tickIfDue, tickB and
	 * tickC call it under the lock.
	 */
	void pumpLoad(int unused) {
		try {
			// Before a header is parsed there is no ring, so nothing can be filled or judged.
			if (null == slots) {
				return;
			}
			boolean idle = true;
			// The decoder mode is read once so that the fill, start and end tests all see the same
			// value.
			Mode2 mode = streamHandle.getState();
			if (streamHandle.isStreamReady()) {
				if (streamed && hasSegment(pendingOffset * 1948995173, (short) 16122)) {
					// A full slot is left alone; the ring waits until writeSamples frees it.
					if (slots[slotIndex * -1092937185] == null) {
						ByteBuffer2 segment = copySegment(pendingOffset * 1948995173, -43735414);
						if (segment != null) {
							slots[slotIndex * -1092937185] = new StreamChunk(this, segment, false);
							int blockSize = streamHandle.getMaxBlock();
							// Chunk length in frames is the byte count divided by getMaxBlock,
							// converted with framesFromBytes. For example, 4096 bytes with a block
							// of 4 give framesFromBytes(1024).
							int chunk = streamHandle.framesFromBytes(-129418455 * slots[slotIndex * -1092937185].buffer.offset / blockSize);
							samplesPlayed += chunk * -1814985475;
							// Once at least one pass has ended, chunks before startPosition are
							// trimmed away; the first pass plays from the start.
							if (!inMemory && loopEnabled && loopCount * -1982892479 > 0) {
								// The whole chunk lies before startPosition, so the slot is
								// emptied. The index is not advanced below, which lets the next
								// segment reuse the slot.
								if (-821184427 * samplesPlayed < -241592251 * startPosition) {
									slots[slotIndex * -1092937185] = null;
								} else if (-821184427 * samplesPlayed >= startPosition * -241592251 && -821184427 * samplesPlayed - chunk < -241592251 * startPosition) {
									slots[-1092937185 * slotIndex].startOffset = streamHandle.framesToBytes((samplesPlayed * -821184427 - -241592251 * startPosition) * blockSize) * 703207319;
								}
							}
							pendingOffset -= 1957448851;
							// A pass ends when samplesPlayed reaches bufferSize and another pass
							// is allowed: loopCount is under loopStart, or loopStart is negative
							// for no limit.
							if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= -103328863 * bufferSize && (-1982892479 * loopCount < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
								// Counts the frames of this chunk that fall before bufferSize.
								// With chunk 100, samplesPlayed 1050 after adding it and
								// bufferSize 1000, overshoot is 100 - 50 = 50 frames, which become
								// endOffset so writeSamples stops there.
								int overshoot = chunk - (-821184427 * samplesPlayed - bufferSize * -103328863);
								slots[-1092937185 * slotIndex].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
								pendingOffset = 0;
								samplesPlayed = 0;
								loopCount += 1076599233;
							}
							// The write index moves on and wraps with % slots.length only when the
							// slot kept its chunk.
							if (null != slots[-1092937185 * slotIndex]) {
								slotIndex -= 1426988577;
								slotIndex = -1426988577 * (-1092937185 * slotIndex % slots.length);
							}
						}
					}
				} else if (!isTargetFrozen(365726912) || !streamed) {
					int available = streamHandle.getBufferedSamples();
					// queueOrder, turned into frames, is how much the decoder is asked for.
					int requested = streamHandle.framesFromBytes(-1581378165 * queueOrder);
					if (!paused && slots[slotIndex * -1092937185] == null) {
						// Decoding needs buffered samples and a mode other than CUSTOM; CUSTOM
						// gets the seek hint below instead.
						if (mode != Mode2.CUSTOM && available > 0) {
							ByteBuffer2 buffer = getBufferAt(requested, 1681774436);
							// A null read leaves the slot empty and makes length 0, so the frame
							// count adds nothing.
							slots[-1092937185 * slotIndex] = null != buffer ? new StreamChunk(this, buffer, false) : null;
							int length = slots[slotIndex * -1092937185] != null ? -129418455 * slots[-1092937185 * slotIndex].buffer.offset : 0;
							int blockSize = streamHandle.getMaxBlock();
							int chunk = streamHandle.framesFromBytes(length / blockSize);
							bytesPending += 434844249 * chunk;
							// The chunk counts only while bytesPending runs ahead of
							// samplesPlayed; otherwise the slot is emptied again.
							if (666957289 * bytesPending > -821184427 * samplesPlayed) {
								samplesPlayed += -1814985475 * chunk;
								int remaining = available - chunk;
								if (false == inMemory && loopEnabled && loopCount * -1982892479 > 0) {
									if (-821184427 * samplesPlayed < startPosition * -241592251) {
										slots[slotIndex * -1092937185] = null;
									} else if (samplesPlayed * -821184427 >= -241592251 * startPosition && samplesPlayed * -821184427 - chunk < startPosition * -241592251) {
										slots[slotIndex * -1092937185].startOffset = streamHandle.framesToBytes(blockSize * (samplesPlayed * -821184427 - startPosition * -241592251)) * 703207319;
									}
								}
								if (null != slots[slotIndex * -1092937185]) {
									// A streamed voice whose target cannot supply the next segment
									// gets a copy of this decoded chunk through forwardBuffer.
									if (streamed && !hasSegment(1948995173 * pendingOffset, (short) 18123)) {
										forwardBuffer(slots[-1092937185 * slotIndex].buffer, 79869722);
									}
									// Same pass end as in the streamed branch, except that the
									// limit test here is loopCount <= loopStart. pendingOffset
									// steps only when no pass ended.
									if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= bufferSize * -103328863 && (loopCount * -1982892479 <= loopStart * 1805379533 || 1805379533 * loopStart < 0)) {
										int overshoot = chunk - (samplesPlayed * -821184427 - bufferSize * -103328863);
										slots[slotIndex * -1092937185].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
										pendingOffset = 0;
										loopCount += 1076599233;
										samplesPlayed = 0;
									} else {
										pendingOffset -= 1957448851;
									}
									slotIndex -= 1426988577;
									slotIndex = -1092937185 * slotIndex % slots.length * -1426988577;
								}
							} else {
								slots[slotIndex * -1092937185] = null;
							}
						} else if (mode == Mode2.CUSTOM && loopEnabled && false == inMemory && (loopCount * -1982892479 < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
							streamHandle.onSeekReady(true);
						}
					}
				}
			}

			int filled = 0;

			// Counts occupied slots; any occupied slot makes the voice not idle.
			for (int slot = 0; slot < slots.length; ++slot) {
				if (slots[slot] != null) {
					++filled;
					idle = false;
				}
			}

			// Playback starts once, when the gain target is not negative and either the ring is
			// full (filled >= maxSlots) or the mode is CUSTOM or ONE_THIRD. With maxSlots 3, two
			// filled slots wait unless the mode allows an early start.
			if (!started && getGainTarget((byte) 81) >= 0.0F && (filled >= 1658159343 * maxSlots || Mode2.CUSTOM == mode || Mode2.ONE_THIRD == mode)) {
				started = true;
				setState(Tier2.MODE_5, (byte) 9);
			}

			// The voice ends when the decoder is ready, every slot is empty and input is over
			// (target frozen, paused or mode CUSTOM). No loop pass may be left either: looping is
			// off, or the voice is not in memory and loopCount is at or past a nonnegative
			// loopStart.
			if (streamHandle.isStreamReady() && idle && (isTargetFrozen(155487647) || paused || Mode2.CUSTOM == mode) && (!loopEnabled || false == inMemory && loopCount * -1982892479 >= loopStart * 1805379533 && loopStart * 1805379533 >= 0)) {
				setState(Tier2.MODE_7, (byte) 9);
				finishing = false;
				// Only a streamed voice re-enables its target when it ends.
				if (streamed) {
					notifyEnd((byte) -66);
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ag(" + ')');
		}
	}

	boolean isComplete() {
		return phase == Tier2.MODE_6;
	}

	/**
	 * Same guard and transition as startLoad, with failures wrapped by ErrorWrapper.
	 */
	public void startLoadChecked(short unused) {
		try {
			if (getState(1391405974).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
				throw new RuntimeException("");
			} else {
				setState(Tier2.MODE_2, (byte) 9);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.f(" + ')');
		}
	}

	float getVolume(byte unused) {
		try {
			return volume;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.n(" + ')');
		}
	}

	/**
	 * Takes a sound from bytes or from a ByteSource and parses its header; when a source is given,
	 * the bytes are ignored. For a header starting with JAGA it reads positions, sizes and the
	 * part table, opens the mixer session if none exists, sizes the ring and gains, sets looping
	 * on the decoder and primes the first packet. Returns false when no session can be made or no
	 * header is found; a header with other leading bytes throws.
	 */
	boolean initFromSource(byte[] bytes, ByteSource byteSource, int group, float initialVolume, boolean flag, boolean loop, int loopLimit, float rate, Object newOwner, int unused) {
		try {
			synchronized (this) {
				if (byteSource != null) {
					data = null;
					source = byteSource;
				} else {
					data = bytes;
				}

				owner = newOwner;
				groupId = 964521861 * group;
				volume = initialVolume;
				loopEnabled = loop;
				loopStart = -1329898235 * loopLimit;
				rateScale = rate;
				byte[] header = null;
				// In memory, the whole array is the header. From a source it is record 0, and
				// readOffset is reset so later records follow from the start.
				if (null != data) {
					header = data;
				} else if (null != source) {
					readOffset = 0;
					header = source.readB(readOffset * 411846879, '\uff00');
				}

				if (header != null) {
					ByteBuffer2 buffer = new ByteBuffer2(header);
					// header must start with the bytes 'J', 'A', 'G', 'A'
					if (buffer.readUnsignedByte((byte) 11) == 74 && buffer.readUnsignedByte((byte) 1) == 65 && buffer.readUnsignedByte((byte) 42) == 71 && buffer.readUnsignedByte((byte) -11) == 65) {
						// Five big-endian ints follow the magic: start position, buffer size, data
						// size, frame count and part count, in that order.
						startPosition = buffer.readIntBE((byte) -51) * 1602337421;
						bufferSize = buffer.readIntBE((byte) 32) * 1978093665;
						dataSize = buffer.readIntBE((byte) 68) * -1887961113;
						frameCount = buffer.readIntBE((byte) -71) * 190103929;
						partCount = buffer.readIntBE((byte) -92) * 2111618759;
						// The session is made once and reused by later loads. On failure the phase
						// becomes MODE_7 and the load reports false.
						if (sessionHandle == null) {
							sessionHandle = mixer.createObject(1231476937 * frameCount, -361192489 * dataSize, streamHandle.getSampleEncoding(), streamHandle.getEndianness(), queueOrder * -1581378165, rateScale, 1020057955);
							if (sessionHandle == null) {
								setState(Tier2.MODE_7, (byte) 9);
								return false;
							}
						}

						partOffsets = new int[partCount * 1147577079];
						partSizes = new int[partCount * 1147577079];
						partIds = new int[partCount * 1147577079];
						// The running offset starts past the part table, computed from the current
						// read position and partCount; each part then begins where the previous
						// one ended. Sizes 100 and 50 with a first offset of 48 give offsets 48
						// and 148.
						int offset = partCount * 590682040 + -129418455 * buffer.offset;

						for (int part = 0; part < partCount * 1147577079; ++part) {
							partOffsets[part] = offset;
							partSizes[part] = buffer.readIntBE((byte) -76);
							partIds[part] = buffer.readIntBE((byte) -36);
							offset += partSizes[part];
						}

						// After the loop the read position sits at the end of the table, where the
						// part bytes begin.
						headerEnd = 391613117 * buffer.offset;
						slots = new StreamChunk[1658159343 * maxSlots];
						channelGains = new float[2];

						for (int channel = 0; channel < channelGains.length; ++channel) {
							channelGains[channel] = 1.0F;
						}

						// Streaming depends on the owner's target being visible. For other owners,
						// streamed keeps the false that resetState leaves and inMemory keeps its
						// earlier value.
						if (this.owner instanceof PathFollower) {
							streamed = ((PathFollower) this.owner).getTarget((byte) 21).isVisible(1913516709);
							inMemory = !streamed;
						}

						// The decoder gets the loop limit only when looping is on, and 0
						// otherwise.
						streamHandle.setLooping(inMemory, loopEnabled ? loopStart * 1805379533 : 0, startPosition * -241592251, bufferSize * -103328863);
						// From a source, the rest of record 0 after the table is copied into a
						// pooled buffer and decoded as the first packet, and readOffset steps so
						// pumpStreams continues with the next record. In memory, setting
						// streamReady lets pumpStreams feed part 0.
						if (source != null) {
							int bodyLength = buffer.data.length - headerEnd * -491606307;
							byte[] body = BufferPool.takeBuffer(bodyLength, true);
							System.arraycopy(buffer.data, -491606307 * headerEnd, body, 0, bodyLength);
							buffer.data = body;
							buffer.offset = 629117209 * bodyLength;
							streamHandle.decodePacket(buffer);
							readOffset += 731476767;
						} else {
							streamReady = true;
						}

						return true;
					}
					// Leading bytes other than JAGA are an error, not a false result.
					throw new RuntimeException("");
				}
				// Reached only when there is no header, so this returns false.
				return null != header;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.x(" + ')');
		}
	}

	/**
	 * Takes the lock and runs beginPlayback, which moves the voice to MODE_3.
	 */
	void stopSync(int unused) {
		try {
			synchronized (this) {
				beginPlayback(-2119535867);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.k(" + ')');
		}
	}

	/**
	 * Moves to MODE_6 from any phase at MODE_2 or later except MODE_6 itself; below MODE_2 nothing
	 * changes.
	 */
	public void finishLoad(byte unused) {
		try {
			synchronized (this) {
				if (getState(1962946724) != Tier2.MODE_6 && getState(2018679864).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
					setState(Tier2.MODE_6, (byte) 9);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.r(" + ')');
		}
	}

	/**
	 * Stores the listener and at once hands it the owner and channel gains; a null listener just
	 * clears the field.
	 */
	void setListener(Listener2 newListener, byte unused) {
		try {
			listener = newListener;
			if (null != listener) {
				listener.applyFloatsWithMode(owner, channelGains, null, (byte) 50);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.a(" + ')');
		}
	}

	/**
	 * Decides whether the voice should keep being pumped, returning false before a header provides
	 * channelGains. loudest takes the gain of any channel whose gain times volume exceeds the
	 * loudest so far, and peak holds the largest gain. When loudest is under 1e-5, the voice still
	 * counts as audible if peak and fadeTarget both reach 1e-5, so a fade up from silence keeps it
	 * running.
	 */
	boolean hasAudibleOutput(byte unused) {
		try {
			if (channelGains == null) {
				return false;
			} else {
				float loudest = 0.0F;
				float peak = 0.0F;

				for (int channel = 0; channel < channelGains.length; ++channel) {
					float gain = channelGains[channel];
					if (gain * volume > loudest) {
						loudest = gain;
					}

					if (gain > peak) {
						peak = gain;
					}
				}

				if (loudest < 1.0E-5F) {
					if (peak >= 1.0E-5F && fadeTarget >= 1.0E-5F) {
						return true;
					} else {
						return false;
					}
				} else {
					return true;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.b(" + ')');
		}
	}

	/**
	 * Recomputes the gain target from the group settings found for groupId, the volume and the
	 * loudest channel. volumeScale takes the scaled setting, or 1.0 without settings. The target
	 * is the total setting (0.1 without settings) times volume times the peak gain, for example
	 * 0.5 × 0.8 × 1.0 = 0.4, and an inaudible voice gets -1. The target and gainDirty change only
	 * when the value differs, and channelGains must exist, so this runs after a header is parsed.
	 */
	void updateGainTarget(int unused) {
		try {
			ArgParser settings = mixer.getSlot(-513363752).findEntry(groupId * 776548685, 1233494054);
			volumeScale = null != settings ? settings.getScaledValue((byte) -117) : 1.0F;
			float gain = (null != settings ? settings.getTotalValue(-2034619060) : 0.1F) * volume;
			// With no channels the peak starts at 1.0, so the gain passes unchanged; otherwise it
			// starts at 0 and takes the largest channel gain.
			float peak = this.channelGains.length > 0 ? 0.0F : 1.0F;

			for (int channel = 0; channel < this.channelGains.length; ++channel) {
				if (channelGains[channel] > peak) {
					peak = channelGains[channel];
				}
			}

			float target = gain * peak;
			if (!hasAudibleOutput((byte) 33)) {
				target = -1.0F;
			}

			if (getGainTarget((byte) 103) != target) {
				this.setGainTarget(target, (byte) 24);
				this.gainDirty = true;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.l(" + ')');
		}
	}

	public float getGainTarget(byte unused) {
		try {
			return gainTarget;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.w(" + ')');
		}
	}

	/**
	 * Written under the instance lock, which the other synchronized methods of the voice also
	 * hold.
	 */
	void setGainTarget(float target, byte unused) {
		try {
			synchronized (this) {
				gainTarget = target;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.z(" + ')');
		}
	}

	/**
	 * Returns gainDirty, which is raised when the gain target changed.
	 */
	public boolean isReady(int unused) {
		try {
			return gainDirty;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.v(" + ')');
		}
	}

	/**
	 * Runs updatePlayback under the instance lock.
	 */
	public void update(int unused) {
		try {
			synchronized (this) {
				updatePlayback(357689360);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.g(" + ')');
		}
	}

	/**
	 * One producer tick, run only at MODE_3 or later. In MODE_8 it releases the session and
	 * resets. Otherwise it feeds the decoder, moves the fade, refreshes the gain target and, below
	 * MODE_6, lets fireFadeDone notify the listener.
	 */
	void updatePlayback(int unused) {
		try {
			if (getState(1683461513).value * 2009077243 >= Tier2.MODE_3.value * 2009077243) {
				if (getState(1761448263) == Tier2.MODE_8) {
					stopAndReset((byte) 8);
				} else {
					pumpStreams(1380027676);
					if (fadeTarget != volume) {
						long now = Clock.monotonicTime((byte) 48);
						// Once now passes fadeEndTime, the volume snaps to fadeTarget, which ends
						// the fade because the two are then equal. Before that, with start volume
						// 0.2, target 1.0 and a span of 400 clock units, 100 units in gives 0.2 +
						// 100 × 0.002 = 0.4.
						if (now > -8753737440772249989L * fadeEndTime) {
							volume = fadeTarget;
						} else {
							// interpolate the volume linearly toward the fade target
							float rate = (fadeTarget - fadeStartVolume) / (-8753737440772249989L * fadeEndTime - fadeStartTime * -6959276485581157145L);
							volume = (now - fadeStartTime * -6959276485581157145L) * rate + fadeStartVolume;
							// The interpolated volume is clamped to the range 0 to 1.
							volume = Math.max(0.0F, Math.min(1.0F, volume));
						}
					}

					updateGainTarget(235117603);
					if (getState(1441500268).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
						fireFadeDone(-1015150562);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.o(" + ')');
		}
	}

	/**
	 * Consumer step that writes at most one chunk's bytes per call from the active slot into the
	 * mixer session, with gain applied. It returns at once when silenced, without a session, when
	 * the mixer reports no room, or before playback has started.
	 */
	public void writeSamples(int unused) {
		try {
			synchronized (this) {
				if (silenced) {
					return;
				}

				if (null == sessionHandle) {
					return;
				}

				// The mixer's figure for the session is taken as the number of bytes it can accept
				// now.
				int available = mixer.getIndex(sessionHandle, -524863103);
				if (available <= 0) {
					return;
				}

				if (slots != null && null != slots[activeSlot * -1404142393] && started) {
					int count;
					// The count is clipped to the bytes left in the chunk. For a 4096-byte chunk
					// read to 4000 with 512 available, count becomes 96.
					if (slotReadOffset * 233487789 + available > slots[activeSlot * -1404142393].buffer.offset * -129418455) {
						count = -129418455 * slots[activeSlot * -1404142393].buffer.offset - 233487789 * slotReadOffset;
					} else {
						count = available;
					}

					// When this write would cross startOffset from before it, reading jumps to
					// startOffset and the count is recomputed from there. This skips the bytes
					// before the loop start.
					if (233487789 * slotReadOffset < slots[-1404142393 * activeSlot].startOffset * -2014717913 && 233487789 * slotReadOffset + count > -2014717913 * slots[-1404142393 * activeSlot].startOffset && slots[-1404142393 * activeSlot].startOffset * -2014717913 >= 0) {
						slotReadOffset += slots[-1404142393 * activeSlot].startOffset * 395034531 - 1 * slotReadOffset;
						if (available + 233487789 * slotReadOffset > slots[-1404142393 * activeSlot].buffer.offset * -129418455) {
							count = -129418455 * slots[-1404142393 * activeSlot].buffer.offset - 233487789 * slotReadOffset;
						} else {
							count = available;
						}
					}

					// A nonnegative endOffset caps the write, so bytes past the loop end never
					// reach the mixer.
					if (slotReadOffset * 233487789 + count > slots[-1404142393 * activeSlot].endOffset * 1397319191 && slots[activeSlot * -1404142393].endOffset * 1397319191 >= 0) {
						count = slots[-1404142393 * activeSlot].endOffset * 1397319191 - 233487789 * slotReadOffset;
					}

					// Gain is applied in place just before the write. The read offset then moves
					// past those bytes, so no byte is scaled twice.
					applyGain(slots[activeSlot * -1404142393].buffer.data, slotReadOffset * 233487789, slotReadOffset * 233487789 + count, 16776960);
					mixer.writeBytes(sessionHandle, slots[activeSlot * -1404142393].buffer.data, 233487789 * slotReadOffset, count, -1007100629);
					slotReadOffset += count * -1214009819;
					available -= count;
					// A chunk read to its end or to its endOffset is released and its slot freed
					// for the pump. The read index then moves on and wraps with % slots.length.
					if (233487789 * slotReadOffset >= slots[-1404142393 * activeSlot].buffer.offset * -129418455 || slotReadOffset * 233487789 >= 1397319191 * slots[-1404142393 * activeSlot].endOffset && slots[-1404142393 * activeSlot].endOffset * 1397319191 >= 0) {
						slots[-1404142393 * activeSlot].release(-1509054547);
						slots[-1404142393 * activeSlot] = null;
						activeSlot -= 1550220041;
						activeSlot = -1550220041 * (activeSlot * -1404142393 % slots.length);
						slotReadOffset = 0;
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ak(" + ')');
		}
	}

	/**
	 * Clears everything about the current sound. It releases chunks still in slots, resets the
	 * decoder, and sets the gain target to -1 so playback cannot start before updateGainTarget
	 * runs. The session, mixer, decoder, queueOrder, maxSlots, phase, channelGains, silenced and
	 * inMemory are kept.
	 */
	void resetState(int unused) {
		try {
			synchronized (this) {
				data = null;
				groupId = 0;
				volume = 0.0F;
				volumeScale = 0.0F;
				loopEnabled = false;
				loopStart = 0;
				rateScale = 1.0F;
				source = null;
				readOffset = 0;
				lastOffset = 0;
				if (null != slots) {
					for (int slot = 0; slot < slots.length; ++slot) {
						if (null != slots[slot]) {
							slots[slot].release(-1509054547);
						}
					}
				}

				slots = null;
				streamed = false;
				activeSlot = 0;
				startPosition = 0;
				bufferSize = 0;
				frameCount = 0;
				dataSize = 0;
				partCount = 0;
				partOffsets = null;
				partSizes = null;
				partIds = null;
				headerEnd = 0;
				finishing = false;
				streamHandle.resetStream();
				streamReady = false;
				listener = null;
				owner = null;
				slotReadOffset = 0;
				samplesPlayed = 0;
				bytesPending = 0;
				paused = false;
				cursor = 0;
				slotIndex = 0;
				started = false;
				partIndex = 0;
				setGainTarget(-1.0F, (byte) 24);
				gainDirty = false;
				fadeTarget = 0.0F;
				fadeEndTime = 0L;
				fadeStartTime = 0L;
				fadeStartVolume = 0.0F;
				pendingOffset = 0;
				loopCount = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.af(" + ')');
		}
	}

	/**
	 * Releases the session only in the decoder's DEFAULT mode. Once the mixer reports at least
	 * queueOrder, it writes the short 16384, drops the session and returns to MODE_1; with no
	 * session it returns to MODE_1 directly. Other modes keep the phase. resetState then runs in
	 * every case, after this lock is released, and takes the lock itself.
	 */
	void releaseAndReset() {
		synchronized (this) {
			if (streamHandle.getState() == Mode2.DEFAULT) {
				if (null != sessionHandle) {
					int queued = mixer.getIndex(sessionHandle, -524863103);
					if (queued >= queueOrder * -1581378165) {
						mixer.writeShort(sessionHandle, (short) 16384);
						sessionHandle = null;
						setState(Tier2.MODE_1, (byte) 9);
					}
				} else {
					setState(Tier2.MODE_1, (byte) 9);
				}
			}
		}

		resetState(1458521537);
	}

	/**
	 * Same guard and steps as beginPlayback, without the lock or error wrapping.
	 */
	void suspend() {
		if (getState(1828479234) == Tier2.MODE_6) {
			return;
		}
		if (getState(1729560737).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value) {
			return;
		}
		setState(Tier2.MODE_3, (byte) 9);
		finishing = true;
		fireFadeDone(-523736052);
		this.updateGainTarget(-1019169970);
	}

	/**
	 * Same as setListener, without error wrapping.
	 */
	void bindListener(Listener2 newListener) {
		listener = newListener;
		if (null != listener) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 113);
		}

	}

	/**
	 * Makes writeSamples and its copies return before touching the mixer; unsilence and its copies
	 * clear the flag.
	 */
	void silence(int unused) {
		try {
			silenced = true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.t(" + ')');
		}
	}

	/**
	 * Pumps only from MODE_3 up to MODE_6 and while output is audible. flushStream and pumpLoad
	 * run under the lock, and the yield comes after the lock is released.
	 */
	public void tickIfDue(int unused) {
		try {
			if (getState(1553223125).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1489472886).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
				if (hasAudibleOutput((byte) -49)) {
					synchronized (this) {
						streamHandle.flushStream();
						pumpLoad(1748490675);
					}

					Thread.yield();
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.y(" + ')');
		}
	}

	/**
	 * Same steps as releaseAndReset, with errors wrapped; updatePlayback calls it in MODE_8.
	 */
	void stopAndReset(byte unused) {
		try {
			synchronized (this) {
				if (streamHandle.getState() == Mode2.DEFAULT) {
					if (null != sessionHandle) {
						int queued = mixer.getIndex(sessionHandle, -524863103);
						if (queued >= queueOrder * -1581378165) {
							mixer.writeShort(sessionHandle, (short) 16384);
							sessionHandle = null;
							setState(Tier2.MODE_1, (byte) 9);
						}
					} else {
						setState(Tier2.MODE_1, (byte) 9);
					}
				}
			}

			resetState(1556683395);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.h(" + ')');
		}
	}

	/**
	 * Copies the written bytes of the buffer (0 up to offset) and passes the copy, with the same
	 * offset, to the owner's target through readFrom. Nothing happens for other owners.
	 */
	void sendBuffer(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof PathFollower) {
			Entity target = ((PathFollower) owner).getTarget((byte) 5);
			byte[] bytes = new byte[buffer.offset * -129418455];
			System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
			ByteBuffer2 copy = new ByteBuffer2(bytes);
			copy.offset = buffer.offset * 1;
			target.readFrom(copy, -1992546682);
		}

	}

	/**
	 * Same steps as resetState, without error wrapping.
	 */
	void clearState() {
		synchronized (this) {
			data = null;
			groupId = 0;
			volume = 0.0F;
			volumeScale = 0.0F;
			loopEnabled = false;
			loopStart = 0;
			rateScale = 1.0F;
			source = null;
			readOffset = 0;
			lastOffset = 0;
			if (null != slots) {
				for (int slot = 0; slot < slots.length; ++slot) {
					if (null != slots[slot]) {
						slots[slot].release(-1509054547);
					}
				}
			}

			slots = null;
			streamed = false;
			activeSlot = 0;
			startPosition = 0;
			bufferSize = 0;
			frameCount = 0;
			dataSize = 0;
			partCount = 0;
			partOffsets = null;
			partSizes = null;
			partIds = null;
			headerEnd = 0;
			finishing = false;
			streamHandle.resetStream();
			streamReady = false;
			listener = null;
			owner = null;
			slotReadOffset = 0;
			samplesPlayed = 0;
			bytesPending = 0;
			paused = false;
			cursor = 0;
			slotIndex = 0;
			started = false;
			partIndex = 0;
			setGainTarget(-1.0F, (byte) 24);
			gainDirty = false;
			fadeTarget = 0.0F;
			fadeEndTime = 0L;
			fadeStartTime = 0L;
			fadeStartVolume = 0.0F;
			pendingOffset = 0;
			loopCount = 0;
		}

	}

	/**
	 * Same steps as initFromSource, without error wrapping.
	 */
	boolean loadFromData(byte[] bytes, ByteSource byteSource, int group, float initialVolume, boolean flag, boolean loop, int loopLimit, float rate, Object newOwner) {
		synchronized (this) {
			if (byteSource != null) {
				data = null;
				source = byteSource;
			} else {
				data = bytes;
			}

			owner = newOwner;
			groupId = 964521861 * group;
			volume = initialVolume;
			loopEnabled = loop;
			loopStart = -1329898235 * loopLimit;
			rateScale = rate;
			byte[] header = null;
			if (null != data) {
				header = data;
			} else if (null != source) {
				readOffset = 0;
				header = source.readB(readOffset * 411846879, '\uff00');
			}

			if (header != null) {
				ByteBuffer2 buffer = new ByteBuffer2(header);
				// header must start with the bytes 'J', 'A', 'G', 'A'
				if (buffer.readUnsignedByte((byte) 30) == 74 && buffer.readUnsignedByte((byte) 99) == 65 && buffer.readUnsignedByte((byte) -57) == 71 && buffer.readUnsignedByte((byte) 94) == 65) {
					startPosition = buffer.readIntBE((byte) 15) * 1602337421;
					bufferSize = buffer.readIntBE((byte) 32) * 1978093665;
					dataSize = buffer.readIntBE((byte) -67) * -1887961113;
					frameCount = buffer.readIntBE((byte) 36) * 190103929;
					partCount = buffer.readIntBE((byte) 32) * 2111618759;
					if (sessionHandle == null) {
						sessionHandle = mixer.createObject(1231476937 * frameCount, -361192489 * dataSize, streamHandle.getSampleEncoding(), streamHandle.getEndianness(), queueOrder * -1581378165, rateScale, 1344443742);
						if (sessionHandle == null) {
							setState(Tier2.MODE_7, (byte) 9);
							return false;
						}
					}

					partOffsets = new int[partCount * 1147577079];
					partSizes = new int[partCount * 1147577079];
					partIds = new int[partCount * 1147577079];
					int offset = partCount * 590682040 + -129418455 * buffer.offset;

					for (int part = 0; part < partCount * 1147577079; ++part) {
						partOffsets[part] = offset;
						partSizes[part] = buffer.readIntBE((byte) -16);
						partIds[part] = buffer.readIntBE((byte) 22);
						offset += partSizes[part];
					}

					headerEnd = 391613117 * buffer.offset;
					slots = new StreamChunk[1658159343 * maxSlots];
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					if (this.owner instanceof PathFollower) {
						streamed = ((PathFollower) this.owner).getTarget((byte) 115).isVisible(1913516709);
						inMemory = !streamed;
					}

					streamHandle.setLooping(inMemory, loopEnabled ? loopStart * 1805379533 : 0, startPosition * -241592251, bufferSize * -103328863);
					if (source != null) {
						int bodyLength = buffer.data.length - headerEnd * -491606307;
						byte[] body = BufferPool.takeBuffer(bodyLength, true);
						System.arraycopy(buffer.data, -491606307 * headerEnd, body, 0, bodyLength);
						buffer.data = body;
						buffer.offset = 629117209 * bodyLength;
						streamHandle.decodePacket(buffer);
						readOffset += 731476767;
					} else {
						streamReady = true;
					}

					return true;
				}
				throw new RuntimeException("");
			}
			return null != header;
		}
	}

	/**
	 * Asks the decoder for output of chunkIndex frames; a null result leaves the pump's slot
	 * empty.
	 */
	ByteBuffer2 getBufferAt(int chunkIndex, int unused) {
		try {
			return streamHandle.readOutput(chunkIndex);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ae(" + ')');
		}
	}

	/**
	 * Same copy-and-forward as sendBuffer; pumpLoad uses it to pass decoded chunks to a streamed
	 * voice's target.
	 */
	void forwardBuffer(ByteBuffer2 buffer, int unused) {
		try {
			if (null != owner && owner instanceof PathFollower) {
				Entity target = ((PathFollower) owner).getTarget((byte) 31);
				byte[] bytes = new byte[buffer.offset * -129418455];
				System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
				ByteBuffer2 copy = new ByteBuffer2(bytes);
				copy.offset = buffer.offset * 1;
				target.readFrom(copy, -1694882360);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.al(" + ')');
		}
	}

	/**
	 * Same copy as copyChunk; the streamed branch of pumpLoad fills slots with it.
	 */
	ByteBuffer2 copySegment(int chunkIndex, int unused) {
		try {
			if (owner != null && owner instanceof PathFollower) {
				ByteBuffer2 segment = ((PathFollower) owner).getTarget((byte) 27).getSegment(chunkIndex, 1428157922);
				ByteBuffer2 copy = new ByteBuffer2(segment.offset * -129418455, true);
				copy.writeBuffer(segment, 2139488469);
				return copy;
			} else {
				return null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.as(" + ')');
		}
	}

	/**
	 * Asks the owner's target whether segment chunkIndex can be supplied. It is false for other
	 * owners, which sends pumpLoad to the decoder path.
	 */
	boolean hasSegment(int chunkIndex, short unused) {
		try {
			if (owner != null && owner instanceof PathFollower) {
				return ((PathFollower) owner).getTarget((byte) 79).canTransition(chunkIndex, -470692752);
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.an(" + ')');
		}
	}

	/**
	 * Returns the owner's target getFlags value, or 0. pumpStreams skips feeding while this
	 * exceeds pendingOffset for a ready streamed voice.
	 */
	int getTargetCount(int unused) {
		try {
			if (null != owner && owner instanceof PathFollower) {
				return ((PathFollower) owner).getTarget((byte) 23).getFlags(1576891585);
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.aw(" + ')');
		}
	}

	/**
	 * Returns the frozen state of the owner's target, read under the lock; false when there is no
	 * PathFollower owner or no target.
	 */
	boolean isTargetFrozen(int unused) {
		try {
			synchronized (this) {
				if (null != owner && owner instanceof PathFollower) {
					Entity target = ((PathFollower) owner).getTarget((byte) 43);
					if (null != target) {
						return target.isFrozen(-564319643);
					}
				}

				return false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ad(" + ')');
		}
	}

	/**
	 * A duration of 0 or less sets the volume at once and clears the fade times. Otherwise the
	 * current volume becomes the start, and the end time is the monotonic start plus duration, in
	 * the clock's units; updatePlayback then moves volume toward the target.
	 */
	void setVolumeFade(float targetVolume, int duration, int unused) {
		try {
			if (duration <= 0) {
				this.volume = targetVolume;
				this.fadeTarget = this.volume;
				this.fadeStartTime = this.fadeEndTime = 0L;
			} else {
				this.fadeStartVolume = this.volume;
				this.fadeTarget = targetVolume;
				this.fadeStartTime = Clock.monotonicTime((byte) 6) * 417757216595085015L;
				this.fadeEndTime = (fadeStartTime * -6959276485581157145L + duration) * -5417999035302131533L;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.u(" + ')');
		}
	}

	Object getOwner(byte unused) {
		try {
			return owner;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.at(" + ')');
		}
	}

	void unsilence() {
		silenced = false;
	}

	/**
	 * Scales interleaved samples in place between start and end, bounded by the array, cycling
	 * channels 0, 1, 0, 1 for two gains. Each sample uses its channel gain times volumeScale times
	 * volume. The sample width comes from the decoder's sample encoding: 16-bit samples are read
	 * low byte first and written back the same way, and 8-bit samples are scaled directly, so 100
	 * at gain 0.5 becomes 50. Any other width throws.
	 */
	void applyGain(byte[] samples, int start, int end, int unused) {
		try {
			int position = start;
			int channel = 0;
			int bits = streamHandle.getSampleEncoding().value * -1519115673;

			while (position < samples.length && position < end) {
				float gain = channelGains[channel] * (volumeScale * volume);
				if (16 == bits) {
					int sample = (int) (((samples[position + 1] << 8) + (samples[position] & 0xff)) * (gain * gain));
					samples[position++] = (byte) sample;
					samples[position++] = (byte) (sample >> 8);
				} else {
					if (8 != bits) {
						throw new RuntimeException("");
					}

					byte scaled = (byte) (int) (samples[position] * gain);
					samples[position++] = scaled;
				}

				++channel;
				channel %= channelGains.length;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ay(" + ')');
		}
	}

	public Tier2 getPhase() {
		return phase;
	}

	/**
	 * setPhase, setMode and setStatus write phase directly, with none of the checks the transition
	 * methods make.
	 */
	void setPhase(Tier2 newPhase) {
		phase = newPhase;
	}

	void setMode(Tier2 newPhase) {
		phase = newPhase;
	}

	void setStatus(Tier2 newPhase) {
		phase = newPhase;
	}

	boolean isLoaded() {
		return phase == Tier2.MODE_6;
	}

	/**
	 * Same steps as updatePlayback, without the lock or error wrapping.
	 */
	void startC() {
		if (getState(2084939590).value * 2009077243 >= Tier2.MODE_3.value * 2009077243) {
			if (getState(2082875971) == Tier2.MODE_8) {
				stopAndReset((byte) 8);
			} else {
				pumpStreams(1380027676);
				if (fadeTarget != volume) {
					long now = Clock.monotonicTime((byte) -40);
					if (now > -8753737440772249989L * fadeEndTime) {
						volume = fadeTarget;
					} else {
						float rate = (fadeTarget - fadeStartVolume) / (-8753737440772249989L * fadeEndTime - fadeStartTime * -6959276485581157145L);
						volume = (now - fadeStartTime * -6959276485581157145L) * rate + fadeStartVolume;
						volume = Math.max(0.0F, Math.min(1.0F, volume));
					}
				}

				updateGainTarget(-15558164);
				if (getState(1748420136).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
					fireFadeDone(-1297061547);
				}
			}
		}
	}

	/**
	 * Allowed only at MODE_2 or later; otherwise it throws. Clearing owner cuts off target
	 * lookups, and the next updatePlayback sees MODE_8 and releases and resets.
	 */
	public void stop() {
		if (getState(1381405730).value * 2009077243 < 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			owner = null;
			setState(Tier2.MODE_8, (byte) 9);
		}
	}

	/**
	 * Same fill, start and end steps as pumpLoad, without error wrapping.
	 */
	void unsilenceAll() {
		if (null == slots) {
			return;
		}
		boolean idle = true;
		Mode2 mode = streamHandle.getState();
		if (streamHandle.isStreamReady()) {
			if (streamed && hasSegment(pendingOffset * 1948995173, (short) -22901)) {
				if (slots[slotIndex * -1092937185] == null) {
					ByteBuffer2 segment = copySegment(pendingOffset * 1948995173, 735768882);
					if (segment != null) {
						slots[slotIndex * -1092937185] = new StreamChunk(this, segment, false);
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(-129418455 * slots[slotIndex * -1092937185].buffer.offset / blockSize);
						samplesPlayed += chunk * -1814985475;
						if (!inMemory && loopEnabled && loopCount * -1982892479 > 0) {
							if (-821184427 * samplesPlayed < -241592251 * startPosition) {
								slots[slotIndex * -1092937185] = null;
							} else if (-821184427 * samplesPlayed >= startPosition * -241592251 && -821184427 * samplesPlayed - chunk < -241592251 * startPosition) {
								slots[-1092937185 * slotIndex].startOffset = streamHandle.framesToBytes((samplesPlayed * -821184427 - -241592251 * startPosition) * blockSize) * 703207319;
							}
						}
						pendingOffset -= 1957448851;
						if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= -103328863 * bufferSize && (-1982892479 * loopCount < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
							int overshoot = chunk - (-821184427 * samplesPlayed - bufferSize * -103328863);
							slots[-1092937185 * slotIndex].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
							pendingOffset = 0;
							samplesPlayed = 0;
							loopCount += 1076599233;
						}
						if (null != slots[-1092937185 * slotIndex]) {
							slotIndex -= 1426988577;
							slotIndex = -1426988577 * (-1092937185 * slotIndex % slots.length);
						}
					}
				}
			} else if (!isTargetFrozen(941209929) || !streamed) {
				int available = streamHandle.getBufferedSamples();
				int requested = streamHandle.framesFromBytes(-1581378165 * queueOrder);
				if (!paused && slots[slotIndex * -1092937185] == null) {
					if (mode != Mode2.CUSTOM && available > 0) {
						ByteBuffer2 buffer = getBufferAt(requested, 1881016127);
						slots[-1092937185 * slotIndex] = null != buffer ? new StreamChunk(this, buffer, false) : null;
						int length = slots[slotIndex * -1092937185] != null ? -129418455 * slots[-1092937185 * slotIndex].buffer.offset : 0;
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(length / blockSize);
						bytesPending += 434844249 * chunk;
						if (666957289 * bytesPending > -821184427 * samplesPlayed) {
							samplesPlayed += -1814985475 * chunk;
							int remaining = available - chunk;
							if (false == inMemory && loopEnabled && loopCount * -1982892479 > 0) {
								if (-821184427 * samplesPlayed < startPosition * -241592251) {
									slots[slotIndex * -1092937185] = null;
								} else if (samplesPlayed * -821184427 >= -241592251 * startPosition && samplesPlayed * -821184427 - chunk < startPosition * -241592251) {
									slots[slotIndex * -1092937185].startOffset = streamHandle.framesToBytes(blockSize * (samplesPlayed * -821184427 - startPosition * -241592251)) * 703207319;
								}
							}
							if (null != slots[slotIndex * -1092937185]) {
								if (streamed && !hasSegment(1948995173 * pendingOffset, (short) 10737)) {
									forwardBuffer(slots[-1092937185 * slotIndex].buffer, -128416431);
								}
								if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= bufferSize * -103328863 && (loopCount * -1982892479 <= loopStart * 1805379533 || 1805379533 * loopStart < 0)) {
									int overshoot = chunk - (samplesPlayed * -821184427 - bufferSize * -103328863);
									slots[slotIndex * -1092937185].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
									pendingOffset = 0;
									loopCount += 1076599233;
									samplesPlayed = 0;
								} else {
									pendingOffset -= 1957448851;
								}
								slotIndex -= 1426988577;
								slotIndex = -1092937185 * slotIndex % slots.length * -1426988577;
							}
						} else {
							slots[slotIndex * -1092937185] = null;
						}
					} else if (mode == Mode2.CUSTOM && loopEnabled && false == inMemory && (loopCount * -1982892479 < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
						streamHandle.onSeekReady(true);
					}
				}
			}
		}
		int filled = 0;
		for (int slot = 0; slot < slots.length; ++slot) {
			if (slots[slot] != null) {
				++filled;
				idle = false;
			}
		}
		if (!started && getGainTarget((byte) 24) >= 0.0F && (filled >= 1658159343 * maxSlots || Mode2.CUSTOM == mode || Mode2.ONE_THIRD == mode)) {
			started = true;
			setState(Tier2.MODE_5, (byte) 9);
		}
		if (streamHandle.isStreamReady() && idle && (isTargetFrozen(791505209) || paused || Mode2.CUSTOM == mode) && (!loopEnabled || false == inMemory && loopCount * -1982892479 >= loopStart * 1805379533 && loopStart * 1805379533 >= 0)) {
			setState(Tier2.MODE_7, (byte) 9);
			finishing = false;
			if (streamed) {
				notifyEnd((byte) -75);
			}
		}
	}

	/**
	 * Same as stop, with errors wrapped.
	 */
	public void stopChecked(int unused) {
		try {
			if (getState(1530425786).value * 2009077243 < 2009077243 * Tier2.MODE_2.value) {
				throw new RuntimeException("");
			} else {
				owner = null;
				setState(Tier2.MODE_8, (byte) 9);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.c(" + ')');
		}
	}

	/**
	 * Same as startLoad; startLoadC repeats it.
	 */
	public void startLoadB() {
		if (getState(1566188846).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			setState(Tier2.MODE_2, (byte) 9);
		}
	}

	public void startLoadC() {
		if (getState(1721483631).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			setState(Tier2.MODE_2, (byte) 9);
		}
	}

	/**
	 * True only in MODE_7, which the pump methods set when a voice ends and the load methods set
	 * when no session can be made.
	 */
	boolean isStopped(int unused) {
		try {
			return phase == Tier2.MODE_7;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.q(" + ')');
		}
	}

	/**
	 * Same as stop; stopC repeats it.
	 */
	public void stopB() {
		if (getState(1394264732).value * 2009077243 < 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			owner = null;
			setState(Tier2.MODE_8, (byte) 9);
		}
	}

	public void stopC() {
		if (getState(1717921667).value * 2009077243 < 2009077243 * Tier2.MODE_2.value) {
			throw new RuntimeException("");
		} else {
			owner = null;
			setState(Tier2.MODE_8, (byte) 9);
		}
	}

	void setReadyFlag(boolean ready) {
		this.streamReady = ready;
	}

	/**
	 * Same as setVolumeFade, without error wrapping; fadeToB, fadeToC and fadeToD repeat it.
	 */
	void fadeTo(float targetVolume, int duration) {
		if (duration <= 0) {
			this.volume = targetVolume;
			this.fadeTarget = this.volume;
			this.fadeStartTime = this.fadeEndTime = 0L;
		} else {
			this.fadeStartVolume = this.volume;
			this.fadeTarget = targetVolume;
			this.fadeStartTime = Clock.monotonicTime((byte) 74) * 417757216595085015L;
			this.fadeEndTime = (fadeStartTime * -6959276485581157145L + duration) * -5417999035302131533L;
		}

	}

	void fadeToB(float targetVolume, int duration) {
		if (duration <= 0) {
			this.volume = targetVolume;
			this.fadeTarget = this.volume;
			this.fadeStartTime = this.fadeEndTime = 0L;
		} else {
			this.fadeStartVolume = this.volume;
			this.fadeTarget = targetVolume;
			this.fadeStartTime = Clock.monotonicTime((byte) 12) * 417757216595085015L;
			this.fadeEndTime = (fadeStartTime * -6959276485581157145L + duration) * -5417999035302131533L;
		}

	}

	void fadeToC(float targetVolume, int duration) {
		if (duration <= 0) {
			this.volume = targetVolume;
			this.fadeTarget = this.volume;
			this.fadeStartTime = this.fadeEndTime = 0L;
		} else {
			this.fadeStartVolume = this.volume;
			this.fadeTarget = targetVolume;
			this.fadeStartTime = Clock.monotonicTime((byte) 18) * 417757216595085015L;
			this.fadeEndTime = (fadeStartTime * -6959276485581157145L + duration) * -5417999035302131533L;
		}

	}

	float getVolumeA() {
		return volume;
	}

	float getVolumeB() {
		return volume;
	}

	float getVolumeC() {
		return volume;
	}

	/**
	 * Binds the voice to its decoder and mixer, starting in MODE_1 with no ring until a header is
	 * parsed. queueOrder and maxSlots are stored in their scaled forms, the decoder receives a
	 * RefreshCallback holding this voice, and resetState clears all per-sound fields last.
	 */
	public CacheEntry(CacheKey key, int order, int slotCount, Effect stream, RenderContext2 renderContext) {
		try {
			slotReadOffset = 0;
			samplesPlayed = 0;
			bytesPending = 0;
			cursor = 0;
			slotIndex = 0;
			partIndex = 0;
			fadeTarget = 0.0F;
			fadeEndTime = 0L;
			fadeStartTime = 0L;
			fadeStartVolume = 0.0F;
			pendingOffset = 0;
			loopCount = 0;
			mixer = renderContext;
			setState(Tier2.MODE_1, (byte) 9);
			queueOrder = order * -935925213;
			maxSlots = 1070968335 * slotCount;
			// streamHandle must be assigned before resetState, which calls streamHandle.resetStream().
			streamHandle = stream;
			activeSlot = 0;
			streamReady = false;
			streamHandle.setBufferSource(new RefreshCallback(this));
			resetState(1130427161);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.<init>(" + ')');
		}
	}

	/**
	 * Same steps as initFromSource, without error wrapping.
	 */
	boolean loadFromBuffer(byte[] bytes, ByteSource byteSource, int group, float initialVolume, boolean flag, boolean loop, int loopLimit, float rate, Object newOwner) {
		synchronized (this) {
			if (byteSource != null) {
				data = null;
				source = byteSource;
			} else {
				data = bytes;
			}

			owner = newOwner;
			groupId = 964521861 * group;
			volume = initialVolume;
			loopEnabled = loop;
			loopStart = -1329898235 * loopLimit;
			rateScale = rate;
			byte[] header = null;
			if (null != data) {
				header = data;
			} else if (null != source) {
				readOffset = 0;
				header = source.readB(readOffset * 411846879, '\uff00');
			}

			if (header != null) {
				ByteBuffer2 buffer = new ByteBuffer2(header);
				// header must start with the bytes 'J', 'A', 'G', 'A'
				if (buffer.readUnsignedByte((byte) 29) == 74 && buffer.readUnsignedByte((byte) 96) == 65 && buffer.readUnsignedByte((byte) -100) == 71 && buffer.readUnsignedByte((byte) -73) == 65) {
					startPosition = buffer.readIntBE((byte) 17) * 1602337421;
					bufferSize = buffer.readIntBE((byte) -40) * 1978093665;
					dataSize = buffer.readIntBE((byte) -121) * -1887961113;
					frameCount = buffer.readIntBE((byte) -44) * 190103929;
					partCount = buffer.readIntBE((byte) 36) * 2111618759;
					if (sessionHandle == null) {
						sessionHandle = mixer.createObject(1231476937 * frameCount, -361192489 * dataSize, streamHandle.getSampleEncoding(), streamHandle.getEndianness(), queueOrder * -1581378165, rateScale, -118184588);
						if (sessionHandle == null) {
							setState(Tier2.MODE_7, (byte) 9);
							return false;
						}
					}

					partOffsets = new int[partCount * 1147577079];
					partSizes = new int[partCount * 1147577079];
					partIds = new int[partCount * 1147577079];
					int offset = partCount * 590682040 + -129418455 * buffer.offset;

					for (int part = 0; part < partCount * 1147577079; ++part) {
						partOffsets[part] = offset;
						partSizes[part] = buffer.readIntBE((byte) -5);
						partIds[part] = buffer.readIntBE((byte) 25);
						offset += partSizes[part];
					}

					headerEnd = 391613117 * buffer.offset;
					slots = new StreamChunk[1658159343 * maxSlots];
					channelGains = new float[2];

					for (int channel = 0; channel < channelGains.length; ++channel) {
						channelGains[channel] = 1.0F;
					}

					if (this.owner instanceof PathFollower) {
						streamed = ((PathFollower) this.owner).getTarget((byte) 92).isVisible(1913516709);
						inMemory = !streamed;
					}

					streamHandle.setLooping(inMemory, loopEnabled ? loopStart * 1805379533 : 0, startPosition * -241592251, bufferSize * -103328863);
					if (source != null) {
						int bodyLength = buffer.data.length - headerEnd * -491606307;
						byte[] body = BufferPool.takeBuffer(bodyLength, true);
						System.arraycopy(buffer.data, -491606307 * headerEnd, body, 0, bodyLength);
						buffer.data = body;
						buffer.offset = 629117209 * bodyLength;
						streamHandle.decodePacket(buffer);
						readOffset += 731476767;
					} else {
						streamReady = true;
					}

					return true;
				}
				throw new RuntimeException("");
			}
			return null != header;
		}
	}

	/**
	 * Same as getTargetCount; getCountB and getCountC repeat it.
	 */
	int getCountA() {
		if (null != owner && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 103).getFlags(2131825886);
		}
		return 0;
	}

	/**
	 * Same as stopSync, running beginPlayback under the lock; flushB repeats it.
	 */
	void flush() {
		synchronized (this) {
			beginPlayback(-1674022271);
		}
	}

	void flushB() {
		synchronized (this) {
			beginPlayback(-1576850344);
		}
	}

	/**
	 * Same as finishLoad, without error wrapping; pausePlaybackB repeats it.
	 */
	public void pausePlayback() {
		synchronized (this) {
			if (getState(1486102771) != Tier2.MODE_6 && getState(1735945693).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
				setState(Tier2.MODE_6, (byte) 9);
			}
		}

	}

	public void pausePlaybackB() {
		synchronized (this) {
			if (getState(1589905830) != Tier2.MODE_6 && getState(1435982546).value * 2009077243 >= 2009077243 * Tier2.MODE_2.value) {
				setState(Tier2.MODE_6, (byte) 9);
			}
		}

	}

	/**
	 * Same steps as writeSamples, without error wrapping.
	 */
	public void writeSamplesC() {
		synchronized (this) {
			if (silenced) {
				return;
			}

			if (null == sessionHandle) {
				return;
			}

			int available = mixer.getIndex(sessionHandle, -524863103);
			if (available <= 0) {
				return;
			}

			if (slots != null && null != slots[activeSlot * -1404142393] && started) {
				int count;
				if (slotReadOffset * 233487789 + available > slots[activeSlot * -1404142393].buffer.offset * -129418455) {
					count = -129418455 * slots[activeSlot * -1404142393].buffer.offset - 233487789 * slotReadOffset;
				} else {
					count = available;
				}

				if (233487789 * slotReadOffset < slots[-1404142393 * activeSlot].startOffset * -2014717913 && 233487789 * slotReadOffset + count > -2014717913 * slots[-1404142393 * activeSlot].startOffset && slots[-1404142393 * activeSlot].startOffset * -2014717913 >= 0) {
					slotReadOffset += slots[-1404142393 * activeSlot].startOffset * 395034531 - 1 * slotReadOffset;
					if (available + 233487789 * slotReadOffset > slots[-1404142393 * activeSlot].buffer.offset * -129418455) {
						count = -129418455 * slots[-1404142393 * activeSlot].buffer.offset - 233487789 * slotReadOffset;
					} else {
						count = available;
					}
				}

				if (slotReadOffset * 233487789 + count > slots[-1404142393 * activeSlot].endOffset * 1397319191 && slots[activeSlot * -1404142393].endOffset * 1397319191 >= 0) {
					count = slots[-1404142393 * activeSlot].endOffset * 1397319191 - 233487789 * slotReadOffset;
				}

				applyGain(slots[activeSlot * -1404142393].buffer.data, slotReadOffset * 233487789, slotReadOffset * 233487789 + count, 16776960);
				mixer.writeBytes(sessionHandle, slots[activeSlot * -1404142393].buffer.data, 233487789 * slotReadOffset, count, -1007100629);
				slotReadOffset += count * -1214009819;
				available -= count;
				if (233487789 * slotReadOffset >= slots[-1404142393 * activeSlot].buffer.offset * -129418455 || slotReadOffset * 233487789 >= 1397319191 * slots[-1404142393 * activeSlot].endOffset && slots[-1404142393 * activeSlot].endOffset * 1397319191 >= 0) {
					slots[-1404142393 * activeSlot].release(-1509054547);
					slots[-1404142393 * activeSlot] = null;
					activeSlot -= 1550220041;
					activeSlot = -1550220041 * (activeSlot * -1404142393 % slots.length);
					slotReadOffset = 0;
				}

			}
		}
	}

	/**
	 * Same as setListener, without error wrapping; bindListenerD repeats it.
	 */
	void bindListenerC(Listener2 newListener) {
		this.listener = newListener;
		if (null != listener) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 78);
		}

	}

	void unsilenceB() {
		silenced = false;
	}

	/**
	 * Same test as hasAudibleOutput.
	 */
	boolean hasAudibleB() {
		if (channelGains == null) {
			return false;
		} else {
			float loudest = 0.0F;
			float peak = 0.0F;

			for (int channel = 0; channel < channelGains.length; ++channel) {
				float gain = channelGains[channel];
				if (gain * volume > loudest) {
					loudest = gain;
				}

				if (gain > peak) {
					peak = gain;
				}
			}

			if (loudest < 1.0E-5F) {
				if (peak >= 1.0E-5F && fadeTarget >= 1.0E-5F) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}

	public boolean isReadyB() {
		return gainDirty;
	}

	public float getGainB() {
		return gainTarget;
	}

	void setGainB(float target) {
		synchronized (this) {
			gainTarget = target;
		}
	}

	public boolean isReadyC() {
		return gainDirty;
	}

	void bindListenerD(Listener2 newListener) {
		this.listener = newListener;
		if (null != listener) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 63);
		}

	}

	/**
	 * Runs updatePlayback under the lock; resumeB and resumeC repeat it.
	 */
	public void resume() {
		synchronized (this) {
			updatePlayback(1587946591);
		}
	}

	public void resumeB() {
		synchronized (this) {
			updatePlayback(1280875641);
		}
	}

	void fadeToD(float targetVolume, int duration) {
		if (duration <= 0) {
			this.volume = targetVolume;
			this.fadeTarget = this.volume;
			this.fadeStartTime = this.fadeEndTime = 0L;
		} else {
			this.fadeStartVolume = this.volume;
			this.fadeTarget = targetVolume;
			this.fadeStartTime = Clock.monotonicTime((byte) -9) * 417757216595085015L;
			this.fadeEndTime = (fadeStartTime * -6959276485581157145L + duration) * -5417999035302131533L;
		}

	}

	/**
	 * Same as updatePlayback, without the lock; advanceC repeats it.
	 */
	void advanceB() {
		if (getState(1849215781).value * 2009077243 >= Tier2.MODE_3.value * 2009077243) {
			if (getState(1671640568) == Tier2.MODE_8) {
				stopAndReset((byte) 8);
			} else {
				pumpStreams(1380027676);
				if (fadeTarget != volume) {
					long now = Clock.monotonicTime((byte) 48);
					if (now > -8753737440772249989L * fadeEndTime) {
						volume = fadeTarget;
					} else {
						float rate = (fadeTarget - fadeStartVolume) / (-8753737440772249989L * fadeEndTime - fadeStartTime * -6959276485581157145L);
						volume = (now - fadeStartTime * -6959276485581157145L) * rate + fadeStartVolume;
						volume = Math.max(0.0F, Math.min(1.0F, volume));
					}
				}

				updateGainTarget(1943954310);
				if (getState(1711402178).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
					fireFadeDone(-492649487);
				}
			}
		}
	}

	/**
	 * Under the lock, enables the owner's target; pumpLoad calls it when a streamed voice ends.
	 */
	void notifyEnd(byte unused) {
		try {
			synchronized (this) {
				if (null != owner && owner instanceof PathFollower) {
					Entity target = ((PathFollower) owner).getTarget((byte) 12);
					if (target != null) {
						target.setEnabled(true, (byte) -20);
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.au(" + ')');
		}
	}

	void advanceC() {
		if (getState(1365710036).value * 2009077243 >= Tier2.MODE_3.value * 2009077243) {
			if (getState(1808217051) == Tier2.MODE_8) {
				stopAndReset((byte) 8);
			} else {
				pumpStreams(1380027676);
				if (fadeTarget != volume) {
					long now = Clock.monotonicTime((byte) -35);
					if (now > -8753737440772249989L * fadeEndTime) {
						volume = fadeTarget;
					} else {
						float rate = (fadeTarget - fadeStartVolume) / (-8753737440772249989L * fadeEndTime - fadeStartTime * -6959276485581157145L);
						volume = (now - fadeStartTime * -6959276485581157145L) * rate + fadeStartVolume;
						volume = Math.max(0.0F, Math.min(1.0F, volume));
					}
				}

				updateGainTarget(257656687);
				if (getState(1599271146).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
					fireFadeDone(-620513052);
				}
			}
		}
	}

	/**
	 * Same steps as releaseAndReset.
	 */
	void releaseB() {
		synchronized (this) {
			if (streamHandle.getState() == Mode2.DEFAULT) {
				if (null != sessionHandle) {
					int queued = mixer.getIndex(sessionHandle, -524863103);
					if (queued >= queueOrder * -1581378165) {
						mixer.writeShort(sessionHandle, (short) 16384);
						sessionHandle = null;
						setState(Tier2.MODE_1, (byte) 9);
					}
				} else {
					setState(Tier2.MODE_1, (byte) 9);
				}
			}
		}

		resetState(432672708);
	}

	void discardSilence(int unused) {
		try {
			silenced = false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.d(" + ')');
		}
	}

	/**
	 * Same as beginPlayback, without error wrapping; suspendC repeats it.
	 */
	void suspendB() {
		if (getState(1536087895) == Tier2.MODE_6) {
			return;
		}
		if (getState(1831710237).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value) {
			return;
		}
		setState(Tier2.MODE_3, (byte) 9);
		finishing = true;
		fireFadeDone(-1976355489);
		this.updateGainTarget(-1402061961);
	}

	public Tier2 getPhaseB() {
		return phase;
	}

	void suspendC() {
		if (getState(1692637847) == Tier2.MODE_6) {
			return;
		}
		if (getState(1906439133).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value) {
			return;
		}
		setState(Tier2.MODE_3, (byte) 9);
		finishing = true;
		fireFadeDone(-1066906447);
		this.updateGainTarget(-1153197856);
	}

	/**
	 * Same test and call as fireFadeDone; notifyIfDueB, notifyIfDueC and notifyIfDueD repeat it.
	 */
	void notifyIfDue() {
		if (true == finishing && getState(1571815565).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1434223258).value * 2009077243 < 2009077243 * Tier2.MODE_7.value && null != listener && fadeTarget == volume) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 14);
		}
	}

	void notifyIfDueB() {
		if (true == finishing && getState(1532699698).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1936976557).value * 2009077243 < 2009077243 * Tier2.MODE_7.value && null != listener && fadeTarget == volume) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 38);
		}
	}

	void notifyIfDueC() {
		if (true == finishing && getState(1866497866).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1902768340).value * 2009077243 < 2009077243 * Tier2.MODE_7.value && null != listener && fadeTarget == volume) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 97);
		}
	}

	void notifyIfDueD() {
		if (true == finishing && getState(2063598087).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1609614610).value * 2009077243 < 2009077243 * Tier2.MODE_7.value && null != listener && fadeTarget == volume) {
			listener.applyFloatsWithMode(owner, channelGains, null, (byte) 26);
		}
	}

	void silenceB() {
		silenced = true;
	}

	void unsilenceD() {
		silenced = false;
	}

	/**
	 * True only in MODE_7, as in isStopped; isLoadingB repeats it.
	 */
	boolean isActiveB() {
		return phase == Tier2.MODE_7;
	}

	boolean hasResourceB(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 25).canTransition(chunkIndex, -470692752);
		} else {
			return false;
		}
	}

	/**
	 * Same as tickIfDue, without error wrapping; tickC repeats it.
	 */
	public void tickB() {
		if (getState(1522834060).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(2022235580).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
			if (hasAudibleOutput((byte) -8)) {
				synchronized (this) {
					streamHandle.flushStream();
					pumpLoad(1037909187);
				}

				Thread.yield();
			}
		}
	}

	public void tickC() {
		if (getState(1558393431).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(2075312473).value * 2009077243 < Tier2.MODE_6.value * 2009077243) {
			if (hasAudibleOutput((byte) 68)) {
				synchronized (this) {
					streamHandle.flushStream();
					pumpLoad(1263696107);
				}

				Thread.yield();
			}
		}
	}

	/**
	 * Same steps as pumpLoad, without error wrapping; advanceDrain repeats them.
	 */
	void advanceCore() {
		if (null == slots) {
			return;
		}
		boolean idle = true;
		Mode2 mode = streamHandle.getState();
		if (streamHandle.isStreamReady()) {
			if (streamed && hasSegment(pendingOffset * 1948995173, (short) 9235)) {
				if (slots[slotIndex * -1092937185] == null) {
					ByteBuffer2 segment = copySegment(pendingOffset * 1948995173, 322813023);
					if (segment != null) {
						slots[slotIndex * -1092937185] = new StreamChunk(this, segment, false);
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(-129418455 * slots[slotIndex * -1092937185].buffer.offset / blockSize);
						samplesPlayed += chunk * -1814985475;
						if (!inMemory && loopEnabled && loopCount * -1982892479 > 0) {
							if (-821184427 * samplesPlayed < -241592251 * startPosition) {
								slots[slotIndex * -1092937185] = null;
							} else if (-821184427 * samplesPlayed >= startPosition * -241592251 && -821184427 * samplesPlayed - chunk < -241592251 * startPosition) {
								slots[-1092937185 * slotIndex].startOffset = streamHandle.framesToBytes((samplesPlayed * -821184427 - -241592251 * startPosition) * blockSize) * 703207319;
							}
						}
						pendingOffset -= 1957448851;
						if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= -103328863 * bufferSize && (-1982892479 * loopCount < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
							int overshoot = chunk - (-821184427 * samplesPlayed - bufferSize * -103328863);
							slots[-1092937185 * slotIndex].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
							pendingOffset = 0;
							samplesPlayed = 0;
							loopCount += 1076599233;
						}
						if (null != slots[-1092937185 * slotIndex]) {
							slotIndex -= 1426988577;
							slotIndex = -1426988577 * (-1092937185 * slotIndex % slots.length);
						}
					}
				}
			} else if (!isTargetFrozen(758329155) || !streamed) {
				int available = streamHandle.getBufferedSamples();
				int requested = streamHandle.framesFromBytes(-1581378165 * queueOrder);
				if (!paused && slots[slotIndex * -1092937185] == null) {
					if (mode != Mode2.CUSTOM && available > 0) {
						ByteBuffer2 buffer = getBufferAt(requested, 1815763389);
						slots[-1092937185 * slotIndex] = null != buffer ? new StreamChunk(this, buffer, false) : null;
						int length = slots[slotIndex * -1092937185] != null ? -129418455 * slots[-1092937185 * slotIndex].buffer.offset : 0;
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(length / blockSize);
						bytesPending += 434844249 * chunk;
						if (666957289 * bytesPending > -821184427 * samplesPlayed) {
							samplesPlayed += -1814985475 * chunk;
							int remaining = available - chunk;
							if (false == inMemory && loopEnabled && loopCount * -1982892479 > 0) {
								if (-821184427 * samplesPlayed < startPosition * -241592251) {
									slots[slotIndex * -1092937185] = null;
								} else if (samplesPlayed * -821184427 >= -241592251 * startPosition && samplesPlayed * -821184427 - chunk < startPosition * -241592251) {
									slots[slotIndex * -1092937185].startOffset = streamHandle.framesToBytes(blockSize * (samplesPlayed * -821184427 - startPosition * -241592251)) * 703207319;
								}
							}
							if (null != slots[slotIndex * -1092937185]) {
								if (streamed && !hasSegment(1948995173 * pendingOffset, (short) 18588)) {
									forwardBuffer(slots[-1092937185 * slotIndex].buffer, 753872960);
								}
								if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= bufferSize * -103328863 && (loopCount * -1982892479 <= loopStart * 1805379533 || 1805379533 * loopStart < 0)) {
									int overshoot = chunk - (samplesPlayed * -821184427 - bufferSize * -103328863);
									slots[slotIndex * -1092937185].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
									pendingOffset = 0;
									loopCount += 1076599233;
									samplesPlayed = 0;
								} else {
									pendingOffset -= 1957448851;
								}
								slotIndex -= 1426988577;
								slotIndex = -1092937185 * slotIndex % slots.length * -1426988577;
							}
						} else {
							slots[slotIndex * -1092937185] = null;
						}
					} else if (mode == Mode2.CUSTOM && loopEnabled && false == inMemory && (loopCount * -1982892479 < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
						streamHandle.onSeekReady(true);
					}
				}
			}
		}
		int filled = 0;
		for (int slot = 0; slot < slots.length; ++slot) {
			if (slots[slot] != null) {
				++filled;
				idle = false;
			}
		}
		if (!started && getGainTarget((byte) 28) >= 0.0F && (filled >= 1658159343 * maxSlots || Mode2.CUSTOM == mode || Mode2.ONE_THIRD == mode)) {
			started = true;
			setState(Tier2.MODE_5, (byte) 9);
		}
		if (streamHandle.isStreamReady() && idle && (isTargetFrozen(1515400357) || paused || Mode2.CUSTOM == mode) && (!loopEnabled || false == inMemory && loopCount * -1982892479 >= loopStart * 1805379533 && loopStart * 1805379533 >= 0)) {
			setState(Tier2.MODE_7, (byte) 9);
			finishing = false;
			if (streamed) {
				notifyEnd((byte) 6);
			}
		}
	}

	void advanceDrain() {
		if (null == slots) {
			return;
		}
		boolean idle = true;
		Mode2 mode = streamHandle.getState();
		if (streamHandle.isStreamReady()) {
			if (streamed && hasSegment(pendingOffset * 1948995173, (short) -2829)) {
				if (slots[slotIndex * -1092937185] == null) {
					ByteBuffer2 segment = copySegment(pendingOffset * 1948995173, 669866798);
					if (segment != null) {
						slots[slotIndex * -1092937185] = new StreamChunk(this, segment, false);
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(-129418455 * slots[slotIndex * -1092937185].buffer.offset / blockSize);
						samplesPlayed += chunk * -1814985475;
						if (!inMemory && loopEnabled && loopCount * -1982892479 > 0) {
							if (-821184427 * samplesPlayed < -241592251 * startPosition) {
								slots[slotIndex * -1092937185] = null;
							} else if (-821184427 * samplesPlayed >= startPosition * -241592251 && -821184427 * samplesPlayed - chunk < -241592251 * startPosition) {
								slots[-1092937185 * slotIndex].startOffset = streamHandle.framesToBytes((samplesPlayed * -821184427 - -241592251 * startPosition) * blockSize) * 703207319;
							}
						}
						pendingOffset -= 1957448851;
						if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= -103328863 * bufferSize && (-1982892479 * loopCount < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
							int overshoot = chunk - (-821184427 * samplesPlayed - bufferSize * -103328863);
							slots[-1092937185 * slotIndex].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
							pendingOffset = 0;
							samplesPlayed = 0;
							loopCount += 1076599233;
						}
						if (null != slots[-1092937185 * slotIndex]) {
							slotIndex -= 1426988577;
							slotIndex = -1426988577 * (-1092937185 * slotIndex % slots.length);
						}
					}
				}
			} else if (!isTargetFrozen(-596919873) || !streamed) {
				int available = streamHandle.getBufferedSamples();
				int requested = streamHandle.framesFromBytes(-1581378165 * queueOrder);
				if (!paused && slots[slotIndex * -1092937185] == null) {
					if (mode != Mode2.CUSTOM && available > 0) {
						ByteBuffer2 buffer = getBufferAt(requested, 1581151070);
						slots[-1092937185 * slotIndex] = null != buffer ? new StreamChunk(this, buffer, false) : null;
						int length = slots[slotIndex * -1092937185] != null ? -129418455 * slots[-1092937185 * slotIndex].buffer.offset : 0;
						int blockSize = streamHandle.getMaxBlock();
						int chunk = streamHandle.framesFromBytes(length / blockSize);
						bytesPending += 434844249 * chunk;
						if (666957289 * bytesPending > -821184427 * samplesPlayed) {
							samplesPlayed += -1814985475 * chunk;
							int remaining = available - chunk;
							if (false == inMemory && loopEnabled && loopCount * -1982892479 > 0) {
								if (-821184427 * samplesPlayed < startPosition * -241592251) {
									slots[slotIndex * -1092937185] = null;
								} else if (samplesPlayed * -821184427 >= -241592251 * startPosition && samplesPlayed * -821184427 - chunk < startPosition * -241592251) {
									slots[slotIndex * -1092937185].startOffset = streamHandle.framesToBytes(blockSize * (samplesPlayed * -821184427 - startPosition * -241592251)) * 703207319;
								}
							}
							if (null != slots[slotIndex * -1092937185]) {
								if (streamed && !hasSegment(1948995173 * pendingOffset, (short) -8899)) {
									forwardBuffer(slots[-1092937185 * slotIndex].buffer, 1663148552);
								}
								if (!inMemory && loopEnabled && -821184427 * samplesPlayed >= bufferSize * -103328863 && (loopCount * -1982892479 <= loopStart * 1805379533 || 1805379533 * loopStart < 0)) {
									int overshoot = chunk - (samplesPlayed * -821184427 - bufferSize * -103328863);
									slots[slotIndex * -1092937185].endOffset = streamHandle.framesToBytes(overshoot * blockSize) * -963890777;
									pendingOffset = 0;
									loopCount += 1076599233;
									samplesPlayed = 0;
								} else {
									pendingOffset -= 1957448851;
								}
								slotIndex -= 1426988577;
								slotIndex = -1092937185 * slotIndex % slots.length * -1426988577;
							}
						} else {
							slots[slotIndex * -1092937185] = null;
						}
					} else if (mode == Mode2.CUSTOM && loopEnabled && false == inMemory && (loopCount * -1982892479 < 1805379533 * loopStart || 1805379533 * loopStart < 0)) {
						streamHandle.onSeekReady(true);
					}
				}
			}
		}
		int filled = 0;
		for (int slot = 0; slot < slots.length; ++slot) {
			if (slots[slot] != null) {
				++filled;
				idle = false;
			}
		}
		if (!started && getGainTarget((byte) 10) >= 0.0F && (filled >= 1658159343 * maxSlots || Mode2.CUSTOM == mode || Mode2.ONE_THIRD == mode)) {
			started = true;
			setState(Tier2.MODE_5, (byte) 9);
		}
		if (streamHandle.isStreamReady() && idle && (isTargetFrozen(-608593416) || paused || Mode2.CUSTOM == mode) && (!loopEnabled || false == inMemory && loopCount * -1982892479 >= loopStart * 1805379533 && loopStart * 1805379533 >= 0)) {
			setState(Tier2.MODE_7, (byte) 9);
			finishing = false;
			if (streamed) {
				notifyEnd((byte) -62);
			}
		}
	}

	boolean isLoadingB() {
		return phase == Tier2.MODE_7;
	}

	/**
	 * Hands the listener the owner and gains when the voice is finishing, in a phase from MODE_3
	 * up to but not including MODE_7, with a listener set and the fade at its target.
	 * updatePlayback calls it on every tick below MODE_6, so the listener is called again on each
	 * tick while all of this holds.
	 */
	void fireFadeDone(int unused) {
		try {
			if (true == finishing && getState(1677916234).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value && getState(1881371453).value * 2009077243 < 2009077243 * Tier2.MODE_7.value && null != listener && fadeTarget == this.volume) {
				listener.applyFloatsWithMode(owner, channelGains, null, (byte) 60);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.m(" + ')');
		}
	}

	/**
	 * Every transition method writes phase through here. The checks live in the callers; none are
	 * made here.
	 */
	void setState(Tier2 newPhase, byte unused) {
		try {
			phase = newPhase;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.s(" + ')');
		}
	}

	/**
	 * Same steps as writeSamples.
	 */
	public void cancel() {
		synchronized (this) {
			if (silenced) {
				return;
			}

			if (null == sessionHandle) {
				return;
			}

			int available = mixer.getIndex(sessionHandle, -524863103);
			if (available <= 0) {
				return;
			}

			if (slots != null && null != slots[activeSlot * -1404142393] && started) {
				int count;
				if (slotReadOffset * 233487789 + available > slots[activeSlot * -1404142393].buffer.offset * -129418455) {
					count = -129418455 * slots[activeSlot * -1404142393].buffer.offset - 233487789 * slotReadOffset;
				} else {
					count = available;
				}

				if (233487789 * slotReadOffset < slots[-1404142393 * activeSlot].startOffset * -2014717913 && 233487789 * slotReadOffset + count > -2014717913 * slots[-1404142393 * activeSlot].startOffset && slots[-1404142393 * activeSlot].startOffset * -2014717913 >= 0) {
					slotReadOffset += slots[-1404142393 * activeSlot].startOffset * 395034531 - 1 * slotReadOffset;
					if (available + 233487789 * slotReadOffset > slots[-1404142393 * activeSlot].buffer.offset * -129418455) {
						count = -129418455 * slots[-1404142393 * activeSlot].buffer.offset - 233487789 * slotReadOffset;
					} else {
						count = available;
					}
				}

				if (slotReadOffset * 233487789 + count > slots[-1404142393 * activeSlot].endOffset * 1397319191 && slots[activeSlot * -1404142393].endOffset * 1397319191 >= 0) {
					count = slots[-1404142393 * activeSlot].endOffset * 1397319191 - 233487789 * slotReadOffset;
				}

				applyGain(slots[activeSlot * -1404142393].buffer.data, slotReadOffset * 233487789, slotReadOffset * 233487789 + count, 16776960);
				mixer.writeBytes(sessionHandle, slots[activeSlot * -1404142393].buffer.data, 233487789 * slotReadOffset, count, -1007100629);
				slotReadOffset += count * -1214009819;
				available -= count;
				if (233487789 * slotReadOffset >= slots[-1404142393 * activeSlot].buffer.offset * -129418455 || slotReadOffset * 233487789 >= 1397319191 * slots[-1404142393 * activeSlot].endOffset && slots[-1404142393 * activeSlot].endOffset * 1397319191 >= 0) {
					slots[-1404142393 * activeSlot].release(-1509054547);
					slots[-1404142393 * activeSlot] = null;
					activeSlot -= 1550220041;
					activeSlot = -1550220041 * (activeSlot * -1404142393 % slots.length);
					slotReadOffset = 0;
				}

			}
		}
	}

	/**
	 * Same as applyGain, without error wrapping.
	 */
	void applyGainB(byte[] samples, int start, int end) {
		int position = start;
		int channel = 0;
		int bits = streamHandle.getSampleEncoding().value * -1519115673;

		while (position < samples.length && position < end) {
			float gain = channelGains[channel] * (volumeScale * volume);
			if (16 == bits) {
				int sample = (int) (((samples[position + 1] << 8) + (samples[position] & 0xff)) * (gain * gain));
				samples[position++] = (byte) sample;
				samples[position++] = (byte) (sample >> 8);
			} else {
				if (8 != bits) {
					throw new RuntimeException("");
				}

				byte scaled = (byte) (int) (samples[position] * gain);
				samples[position++] = scaled;
			}

			++channel;
			channel %= channelGains.length;
		}
	}

	ByteBuffer2 getBufferB(int chunkIndex) {
		return streamHandle.readOutput(chunkIndex);
	}

	ByteBuffer2 getBufferC(int chunkIndex) {
		return streamHandle.readOutput(chunkIndex);
	}

	/**
	 * Same copy-and-forward as sendBuffer; sendBufferC, sendBufferD and sendBufferE repeat it.
	 */
	void sendBufferB(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof PathFollower) {
			Entity target = ((PathFollower) owner).getTarget((byte) 85);
			byte[] bytes = new byte[buffer.offset * -129418455];
			System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
			ByteBuffer2 copy = new ByteBuffer2(bytes);
			copy.offset = buffer.offset * 1;
			target.readFrom(copy, -1957365546);
		}
	}

	void sendBufferC(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof PathFollower) {
			Entity target = ((PathFollower) owner).getTarget((byte) 42);
			byte[] bytes = new byte[buffer.offset * -129418455];
			System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
			ByteBuffer2 copy = new ByteBuffer2(bytes);
			copy.offset = buffer.offset * 1;
			target.readFrom(copy, -1772173403);
		}
	}

	void sendBufferD(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof PathFollower) {
			Entity target = ((PathFollower) owner).getTarget((byte) 19);
			byte[] bytes = new byte[buffer.offset * -129418455];
			System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
			ByteBuffer2 copy = new ByteBuffer2(bytes);
			copy.offset = buffer.offset * 1;
			target.readFrom(copy, -1598225370);
		}
	}

	float getVolumeD() {
		return volume;
	}

	void sendBufferE(ByteBuffer2 buffer) {
		if (null != owner && owner instanceof PathFollower) {
			Entity target = ((PathFollower) owner).getTarget((byte) 48);
			byte[] bytes = new byte[buffer.offset * -129418455];
			System.arraycopy(buffer.data, 0, bytes, 0, buffer.offset * -129418455);
			ByteBuffer2 copy = new ByteBuffer2(bytes);
			copy.offset = buffer.offset * 1;
			target.readFrom(copy, -2110835592);
		}
	}

	ByteBuffer2 copyChunkB(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			ByteBuffer2 segment = ((PathFollower) owner).getTarget((byte) 99).getSegment(chunkIndex, 287284071);
			ByteBuffer2 copy = new ByteBuffer2(segment.offset * -129418455, true);
			copy.writeBuffer(segment, 1487303689);
			return copy;
		}
		return null;
	}

	/**
	 * Moves to MODE_3 from a phase below it unless the voice is in MODE_6, so a second call does
	 * nothing. It sets finishing, lets fireFadeDone check the listener and computes the first gain
	 * target, which needs channelGains from a parsed header.
	 */
	void beginPlayback(int unused) {
		try {
			if (getState(1521032750) == Tier2.MODE_6) {
				return;
			}
			if (getState(1717468258).value * 2009077243 >= 2009077243 * Tier2.MODE_3.value) {
				return;
			}
			setState(Tier2.MODE_3, (byte) 9);
			finishing = true;
			fireFadeDone(-103718408);
			updateGainTarget(255657284);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.e(" + ')');
		}
	}

	/**
	 * Feeds the decoder at most one packet per call, under the lock: either the next part of an
	 * in-memory sound or the next record of a source. After the last part it passes null and
	 * rewinds, so the sound is fed again from part 0.
	 */
	void pumpStreams(int unused) {
		try {
			synchronized (this) {
				int targetCount = getTargetCount(1997694608);
				// A ready streamed voice whose target reports more than pendingOffset needs no
				// decoding, because pumpLoad takes its segments from the target.
				if (streamed && targetCount > 1948995173 * pendingOffset && streamHandle.isStreamReady()) {
					return;
				}

				Mode2 mode = streamHandle.getState();
				// Nothing is fed in ONE_THIRD mode or while streamReady is false.
				if (streamReady && Mode2.ONE_THIRD != mode) {
					if (data != null) {
						if (cursor * 1243772175 >= partCount * 1147577079) {
							streamHandle.decodePacket(null);
							cursor = 0;
						} else {
							if (-580709741 * lastOffset < -491606307 * headerEnd) {
								lastOffset = 61271759 * headerEnd;
							}

							// Start byte of this feed: the part's offset plus the bytes of it
							// already fed.
							lastOffset = -278864997 * (partOffsets[1243772175 * cursor] + partIndex * 1028694331);
							int partSize = partSizes[cursor * 1243772175];
							int length = partSize;
							// Both arms end at the part's end, because length equals partSize.
							// With partIndex 0 the result is start plus size; otherwise the first
							// arm gives offset plus size. A part at offset 48 of size 100 is fed
							// as bytes 48 to 148.
							int end = 1028694331 * partIndex + length > partSize ? partOffsets[1243772175 * cursor] + partSize : length + lastOffset * -580709741;
							// partIndex grows by the part size, or only by the bytes left in data
							// when the part runs past the end of the array.
							partIndex += (length + lastOffset * -580709741 > data.length ? data.length - -580709741 * lastOffset : length) * 281382899;
							ByteBuffer2 chunk = new ByteBuffer2(end - lastOffset * -580709741, true);
							if (null == data) {
								throw new RuntimeException("");
							}

							if (null == chunk.data) {
								throw new RuntimeException("");
							}

							chunk.writeBytes(data, lastOffset * -580709741, end - lastOffset * -580709741, (short) 6386);
							streamHandle.decodePacket(chunk);
							setStreamReady(false, 32768);
							// Once a part's bytes are fed, the cursor moves to the next part.
							if (1028694331 * partIndex >= partSize) {
								cursor += 532011503;
								partIndex = 0;
							}
						}
					} else if (source != null) {
						// readOffset counts records. Past the last part it rewinds to 0 and the
						// decoder gets null.
						if (411846879 * readOffset >= 1147577079 * partCount) {
							readOffset = 0;
							streamHandle.decodePacket(null);
						} else {
							byte[] bytes = source.readB(partIds[411846879 * readOffset], '\uff00');
							// A null record feeds nothing and leaves readOffset unchanged, so the
							// same record is asked for again on the next call.
							if (null != bytes) {
								ByteBuffer2 chunk = new ByteBuffer2(bytes);
								// The record's length is set as the buffer offset, as the header
								// path does before calling decodePacket.
								chunk.offset = 629117209 * bytes.length;
								streamHandle.decodePacket(chunk);
								setStreamReady(false, 32768);
								readOffset += 731476767;
							}
						}
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.j(" + ')');
		}
	}

	/**
	 * Same as hasSegment; hasSegmentC, hasSegmentD and hasResourceB repeat it.
	 */
	boolean hasSegmentB(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 23).canTransition(chunkIndex, -470692752);
		} else {
			return false;
		}
	}

	boolean hasSegmentC(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 94).canTransition(chunkIndex, -470692752);
		} else {
			return false;
		}
	}

	/**
	 * Same test as hasAudibleOutput.
	 */
	boolean isActiveC() {
		if (channelGains == null) {
			return false;
		} else {
			float loudest = 0.0F;
			float peak = 0.0F;

			for (int channel = 0; channel < channelGains.length; ++channel) {
				float gain = channelGains[channel];
				if (gain * volume > loudest) {
					loudest = gain;
				}

				if (gain > peak) {
					peak = gain;
				}
			}

			if (loudest < 1.0E-5F) {
				if (peak >= 1.0E-5F && fadeTarget >= 1.0E-5F) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
	}

	boolean hasSegmentD(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 112).canTransition(chunkIndex, -470692752);
		} else {
			return false;
		}
	}

	int getCountB() {
		if (null != owner && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 29).getFlags(309678881);
		} else {
			return 0;
		}
	}

	public void resumeC() {
		synchronized (this) {
			updatePlayback(-1258820188);
		}
	}

	int getCountC() {
		if (null != owner && owner instanceof PathFollower) {
			return ((PathFollower) owner).getTarget((byte) 37).getFlags(112340116);
		} else {
			return 0;
		}
	}

	/**
	 * Same as isTargetFrozen, without error wrapping.
	 */
	boolean isTargetFrozenB() {
		synchronized (this) {
			if (null != owner && owner instanceof PathFollower) {
				Entity target = ((PathFollower) owner).getTarget((byte) 10);
				if (null != target) {
					return target.isFrozen(-564319643);
				}
			}

			return false;
		}
	}

	Object getOwnerB() {
		return owner;
	}

	Object getOwnerC() {
		return owner;
	}

	/**
	 * Same as copyChunk; copyChunkB repeats it.
	 */
	ByteBuffer2 copyChunkC(int chunkIndex) {
		if (owner != null && owner instanceof PathFollower) {
			ByteBuffer2 segment = ((PathFollower) owner).getTarget((byte) 35).getSegment(chunkIndex, 1065123837);
			ByteBuffer2 copy = new ByteBuffer2(segment.offset * -129418455, true);
			copy.writeBuffer(segment, 72272393);
			return copy;
		}
		return null;
	}

	/**
	 * Pushes client.accountTier onto the state's int stack when it is 2 or more, and 0 otherwise.
	 */
	static final void pushClientCount(ScriptState state, int unused) {
		try {
			if (-93797367 * client.accountTier >= 2) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.accountTier * -93797367;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.vp(" + ')');
		}
	}

	/**
	 * Pops a key and pushes the id that BlankException.lookupDefinitionId maps it to, so the stack
	 * depth is unchanged.
	 */
	static final void popAndMapKey(ScriptState state, int unused) {
		try {
			state.size -= -1045117277;
			int key = state.indices[1560878347 * state.size];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = BlankException.lookupDefinitionId(key, (short) 14361);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.aeh(" + ')');
		}
	}

	/**
	 * Pops an id and pushes the entry count of the model data that MapRegionLoader.sharedInstance
	 * gives for it.
	 */
	static final void pushColorValue(ScriptState state, int unused) {
		try {
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = MapRegionLoader.sharedInstance.getModelData(id, -1625982023).getEntryCount(16711935);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.aew(" + ')');
		}
	}

	/**
	 * Pops a packed widget id whose high 16 bits pick the sector, so 0x00A50003 uses sector 0xA5
	 * (165). The entity found for the whole id, the sector and the state go to
	 * KeyEntry.copyKeyedBytes.
	 */
	static final void runTextCommand(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			KeyEntry.copyKeyedBytes(ModeCode.findEntity(widgetId, (byte) 104), ScriptOpHandler.sectors[widgetId >> 16], state, 1463177780);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.ku(" + ')');
		}
	}

	/**
	 * Handles an option on a component child. It queues the child's opHook script with the option
	 * and label, then stops unless the option's bit (option - 1, so option 1 tests bit 0) is set
	 * in the child's settings. It sends only in game states 0, 14 or 19: without a secondaryName
	 * the action goes through SessionState.drawTypedSprite, and with one a widgetAction packet is
	 * built.
	 */
	public static void queueMenuEntry(int option, int widgetId, int childIndex, String label, int unused) {
		try {
			ComponentFrame widget = LinkUtil.findWidgetChild(widgetId, childIndex, 1079518064);
			if (widget == null) {
				return;
			}

			if (widget.opHook != null) {
				ScriptEvent event = new ScriptEvent();
				event.source = widget;
				event.opIndex = option * -1877750335;
				event.opBase = label;
				event.args = widget.opHook;
				ImageNode.enqueue(event, 1589330928);
			}

			if (!client.getComponentSettings(widget).isBitNSetArg(option - 1, -757173898)) {
				return;
			}

			Packet connection = CacheSlotH.resolveScreen((byte) 122);
			if (14 != 625121461 * client.gameState && client.gameState * 625121461 != 19 && 0 != client.gameState * 625121461) {
				return;
			}

			if (null == widget.secondaryName) {
				SessionState.drawTypedSprite(connection, widget, option, widgetId, childIndex, 2012050188);
			} else {
				PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.widgetAction, connection.byteCounter, (byte) 18);
				// The leading byte is the payload size, 7 plus the encoded name length. Adding or
				// removing a field below means changing this sum with it.
				packet.buffer.writeByte(7 + DisplayMode.encodedLength(widget.secondaryName, -898242027), (byte) 2);
				packet.buffer.writeShortAdd(option, (short) 5679);
				packet.buffer.writeCStringC(widget.secondaryName, 1911457356);
				packet.buffer.writeIntLEAlt(widgetId, (byte) 24);
				packet.buffer.writeShortLE(childIndex, 1065066495);
				connection.sendPacket(packet, (byte) -73);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.lb(" + ')');
		}
	}

	/**
	 * Lowers the stack size and reads the three values at the new size and the two slots above it
	 * as x, y and z. The vector is released right after setTargetMaxCheck, so that call must not
	 * keep it.
	 */
	static final void runVectorCommand(ScriptState state, byte unused) throws FrameReadException {
		try {
			state.size -= 114498188;
			Vector3 position = Vector3.of(state.indices[state.size * 1560878347], state.indices[state.size * 1560878347 + 1], state.indices[1560878347 * state.size + 2]);
			UiRoot.sharedPool.setTargetMaxCheck(position, -1133665863);
			position.release();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.akj(" + ')');
		}
	}

	/**
	 * Binds one key and its modifiers to an option slot (0 to 10) of the component. The two ints
	 * become one-key arrays, as KeyEntry.copyKeyedBytes and ModeSwitch.invokeByteOp build them for
	 * ResourceKey.setChunkData, which stores them and keeps hasTextureDp in step.
	 */
	static final void applyIndexedOp(ComponentFrame frame, int slot, int key, int modifiers, ScriptState state, byte unused) {
		try {
			// Each int is narrowed to a byte, so only its low 8 bits survive; a key of 300 becomes
			// 44.
			ResourceKey.setChunkData(frame, slot, new byte[] {(byte) key}, new byte[] {(byte) modifiers}, state, -21385779);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "oq.applyIndexedOp(" + ')');
		}
	}
}

package unnamed;

/**
 * The sound of a video. VorbisDecoder queues its decoded PCM here, resampled to
 * SampleConfig.sampleRate, as SampleTables that carry the stream time of their first frame. Once
 * started, the sink writes them as signed 16-bit little-endian stereo frames (a mono stream is
 * written to both channels) into a stream of the sound engine, Engine.active, the same way the
 * engine's own voices feed it: getIndex gives the bytes the stream takes now, writeBytes queues
 * them, writeShort releases the stream. The video clock reads getPlaybackTime.
 */
public class AudioSink {

	/** Bytes of the engine stream's buffer, the size the engine's own voices use. */
	static final int STREAM_BYTES = 8192;

	/** Bytes of one written frame: two channels of two bytes. */
	static final int FRAME_BYTES = 4;

	final int channels;

	/**
	 * The menu entry of a primary click made during a drag, replayed by
	 * ActionController.applyPendingClick once ActionController.pendingClick says so.
	 */
	static ParamSet pendingEntry;

	/** SampleTables queued and not yet written whole, oldest first. */
	final NodeList queue = new NodeList();

	int bufferedCount;

	/** The table being written and the frames of it already written. */
	SampleTable writing;

	int currentFrame;

	RenderContext2 engine;

	Object stream;

	final byte[] bytes = new byte[STREAM_BYTES];

	/** Bytes the engine stream could take at the last pump. */
	int lastFree;

	/** Stream time just past the last frame written; negative before the first. */
	double writtenTime = -1.0;

	int volume;

	boolean started;

	boolean paused;

	boolean closed;

	AudioSink(int channels) {
		this.channels = channels;
	}

	/**
	 * Runs the script of the given kind and id with the entity as the frame's writer, as
	 * EntryComparator.executeScript does with an actor as its handler; the writer applies only for
	 * the duration of the load and is reset afterwards.
	 */
	static void executeScript(ModeCode script, int value, int extra, ChannelState2 target, int unused) {
		ScriptState state = EntityUpdates.allocateFrame(2065705420);
		// The writer is set only around the load and cleared afterwards.
		state.writer = target;
		LinkedNode.loadScene(script, value, extra, state, 954730300);
		state.writer = null;
	}

	/**
	 * A table of count frames for each channel, for the decoder to fill and queue.
	 */
	SampleTable nextBuffer(int count, double time) {
		return new SampleTable(new short[this.channels][count], time);
	}

	void queue(SampleTable table, byte unused) {
		// After close, new tables are dropped.
		if (this.closed) {
			return;
		}
		// Started without an engine to play on, the sound is dropped, so the decoder is not held
		// back waiting for buffers that never drain.
		if (this.started && this.stream == null) {
			return;
		}
		this.queue.linkLast(table, (byte) 1);
		this.bufferedCount++;
		this.pump();
	}

	int getBufferedCount(byte unused) {
		this.pump();
		return this.bufferedCount;
	}

	/**
	 * Opens the engine stream and starts writing. volume runs 0..255, 255 being full level, as for
	 * the engine's other sounds.
	 */
	void playAt(int volume, byte unused) {
		// A second start, or a start after close, is ignored.
		if (this.started || this.closed) {
			return;
		}
		this.started = true;
		// 300 becomes 255 and -5 becomes 0.
		this.volume = Math.max(0, Math.min(volume, 255));
		// The engine is read when playback starts; if it is null, no stream is opened.
		this.engine = Engine.active;
		if (this.engine != null) {
			this.stream = this.engine.createObject(2, SampleConfig.sampleRate, SoundKind.medium, PlayMode.defaultInstance, STREAM_BYTES, 1.0F, 0);
		}
		// Without a stream, queued sound is dropped, and queue then refuses new tables because
		// started is set.
		if (this.stream == null) {
			this.queue.drainNodes();
			this.writing = null;
			this.bufferedCount = 0;
			return;
		}
		this.pump();
	}

	void setPaused(boolean paused, int unused) {
		this.paused = paused;
		this.pump();
	}

	/**
	 * The stream time of the frame being heard: the time just past the last frame written, less
	 * what the engine stream still holds. Negative while nothing has been written.
	 */
	double getPlaybackTime(int unused) {
		this.pump();
		if (this.stream == null || this.writtenTime < 0.0) {
			return -1.0;
		}
		// With 4096 of 8192 bytes free, 4096 bytes are held, which is 1024 frames; at a rate of
		// 22050 that is about 0.046 s behind writtenTime.
		int held = Math.max(0, STREAM_BYTES - this.lastFree);
		return this.writtenTime - (double) (held / FRAME_BYTES) / SampleConfig.sampleRate;
	}

	void close(int unused) {
		if (this.closed) {
			return;
		}
		this.closed = true;
		if (this.stream != null) {
			this.engine.writeShort(this.stream, (short) 0);
			this.stream = null;
		}
		this.queue.drainNodes();
		this.writing = null;
		this.bufferedCount = 0;
	}

	/**
	 * Writes as many queued frames as the engine stream takes now. A table leaves the count once
	 * its last frame is written.
	 */
	void pump() {
		if (this.stream == null || this.paused || this.closed) {
			return;
		}
		// free counts bytes; the loop runs only while at least one whole frame fits.
		int free = this.engine.getIndex(this.stream, 0);
		this.lastFree = free;
		while (free >= FRAME_BYTES) {
			if (this.writing == null) {
				this.writing = (SampleTable) this.queue.peekFirst();
				this.currentFrame = 0;
				if (this.writing == null) {
					break;
				}
			}
			short[][] samples = this.writing.samples;
			int length = samples[0].length;
			// The count is bounded by the frames left in the table and by the whole frames that
			// fit in the free space, capped at the buffer: 1000 free bytes take 250 frames.
			int count = Math.min(length - this.currentFrame, Math.min(free, this.bytes.length) / FRAME_BYTES);
			int offset = 0;
			for (int frame = this.currentFrame; frame < this.currentFrame + count; frame++) {
				for (int channel = 0; channel < 2; channel++) {
					// A mono table's one channel is used for both sides. Scaling by volume/255
					// leaves samples unchanged at 255, and the low byte is written first.
					int sample = samples[Math.min(channel, samples.length - 1)][frame] * this.volume / 255;
					this.bytes[offset++] = (byte) sample;
					this.bytes[offset++] = (byte) (sample >> 8);
				}
			}
			if (offset > 0) {
				this.engine.writeBytes(this.stream, this.bytes, 0, offset, 0);
			}
			free -= offset;
			this.currentFrame += count;
			// scale holds the table's start time, so this is its start plus the frames written so
			// far over the rate.
			this.writtenTime = this.writing.scale + (double) this.currentFrame / SampleConfig.sampleRate;
			if (this.currentFrame >= length) {
				this.writing = null;
				this.bufferedCount--;
			}
		}
		// What is left after writing, which getPlaybackTime counts as free.
		this.lastFree = free;
	}

	/**
	 * Stand-in for the component op that TileOverlayTable.runConvertOp (by widget id) and
	 * Clock.runScriptTarget (on the running component) run, which the first commit does not hold:
	 * it ends the script as an op with no case does.
	 */
	static void applyWidgetOp(ComponentFrame component, ScriptState state, byte check) {
		throw new RuntimeException();
	}
}

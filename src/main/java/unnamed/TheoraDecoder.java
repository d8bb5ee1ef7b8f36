/*
 * Decodes a Theora video stream one Ogg packet at a time and keeps the latest decoded picture for
 * display. Until setup is done, packets go to SetupInfo.decodeHeader. When that returns 0, the
 * frame size is checked, the DecoderContext, GranulePos and Frame are created, and the requested
 * post-processing level is applied. Later packets are decoded into the one shared Frame, and
 * granuleTime and the timestamp are updated for each packet. frameChanged tells renderFrame when
 * its cached image must be rebuilt. handleData, handleHeader and processPacket run the same steps,
 * and reset, finish and setState free the native objects in the same order.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.theora.DecoderContext;
import jagtheora.theora.Frame;
import jagtheora.theora.GranulePos;
import jagtheora.theora.SetupInfo;
import jagtheora.theora.TheoraComment;
import jagtheora.theora.TheoraInfo;

public class TheoraDecoder extends PacketStreamHandler {

	/**
	 * Once setup completes, any header whose frame width is above this is rejected; MAX_HEIGHT
	 * bounds the height the same way.
	 */
	static final int MAX_WIDTH = 2048;

	static final int MAX_HEIGHT = 1024;

	final SetupInfo setupInfo;

	final TheoraInfo info;

	final TheoraComment comment;

	/**
	 * Highest level the decoder reports, stored scaled; it is set only after setup, so the level
	 * is not clamped before then.
	 */
	int maxPostLevel;

	/**
	 * Scaled Clock.monotonicTime reading, taken as each data packet starts decoding.
	 */
	long timestamp;

	DecoderContext decoder;

	GranulePos granulePos;

	Frame frame;

	/**
	 * Image that renderFrame built from frame's pixels; it is reused until frameChanged is set
	 * again.
	 */
	Object cachedImage;

	boolean frameChanged;

	/**
	 * Requested post-processing level, stored scaled; it can be set before setup and is pushed to
	 * the decoder once one exists.
	 */
	int postLevel;

	double granuleTime;

	boolean initialized;

	boolean awaitingKeyFrame;

	/**
	 * When set, only keyframe packets are decoded into the frame; other packets still advance
	 * granuleTime.
	 */
	boolean keyFrameOnly;

	TheoraDecoder(OggStreamState state) {
		super(state);
		try {
			this.setupInfo = new SetupInfo();
			this.info = new TheoraInfo();
			this.comment = new TheoraComment();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.<init>(").append(')').toString());
		}
	}

	@Override
	void setState(int i) {
		try {
			// Same order as reset and finish. decoder and granulePos are set to null after being
			// freed, but frame keeps its reference.
			if (this.frame != null) {
				this.frame.s();
			}

			if (null != this.decoder) {
				this.decoder.s();
				this.decoder = null;
			}

			if (this.granulePos != null) {
				this.granulePos.s();
				this.granulePos = null;
			}

			this.info.s();
			this.comment.s();
			this.setupInfo.s();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.i(").append(')').toString());
		}
	}

	double getTime() {
		return this.granuleTime;
	}

	void applyPostProcessingLevel(int level, int i) {
		try {
			this.postLevel = 1270235867 * level;

			// Before setup the level is only stored. Afterwards a level above maxPostLevel is
			// replaced with one taken from maxPostLevel, a negative level becomes 0, and the
			// result goes to the decoder.
			if (this.initialized) {
				if (-1361188525 * this.postLevel > -290644901 * this.maxPostLevel) {
					this.postLevel = maxPostLevel * -1592215591;
				}

				if (-1361188525 * this.postLevel < 0) {
					this.postLevel = 0;
				}

				this.decoder.setPostProcessingLevel(-1361188525 * this.postLevel);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.x(").append(')').toString());
		}
	}

	/**
	 * Same clamping as applyPostProcessingLevel, without the exception wrapper.
	 */
	void setPostLevel(int level) {
		this.postLevel = 1270235867 * level;

		if (this.initialized) {
			if (-1361188525 * this.postLevel > -290644901 * this.maxPostLevel) {
				this.postLevel = maxPostLevel * -1592215591;
			}

			if (-1361188525 * this.postLevel < 0) {
				this.postLevel = 0;
			}

			this.decoder.setPostProcessingLevel(-1361188525 * this.postLevel);
		}
	}

	long getTimestampMicros(byte b) {
		try {
			return this.timestamp * 6438530060761896343L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.a(").append(')').toString());
		}
	}

	double getFrameTime(byte b) {
		try {
			return this.granuleTime;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.r(").append(')').toString());
		}
	}

	double getPlaybackTime() {
		return this.granuleTime;
	}

	boolean isStarted() {
		return this.initialized;
	}

	boolean isInitialized(int i) {
		try {
			return this.initialized;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.b(").append(')').toString());
		}
	}

	float getFramesPerSecond() {
		// Returns 0 before setup or when info.p() is true; otherwise it divides fpsNumerator by
		// fpsDenominator in float, for example 30000/1001 gives about 29.97.
		if (this.initialized && !this.info.p()) {
			return (float) this.info.fpsNumerator / (float) this.info.fpsDenominator;
		} else {
			return 0;
		}
	}

	/**
	 * Same calculation as getFramesPerSecond with the wrapper added; getFrameRateHz,
	 * getFrameRateFloat and getFrameRate repeat it.
	 */
	float computeFrameRate(int i) {
		try {
			if (this.initialized && !this.info.p()) {
				return (float) this.info.fpsNumerator / (float) this.info.fpsDenominator;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.k(").append(')').toString());
		}
	}

	boolean isReady() {
		return this.initialized;
	}

	float getFrameRateHz() {
		if (this.initialized && !info.p()) {
			return (float) this.info.fpsNumerator / (float) this.info.fpsDenominator;
		} else {
			return 0;
		}
	}

	public Object renderFrame(PixelBufferFactory pixelBufferFactory, byte b) {
		try {
			// frame is created only when header setup completes, so null is returned until then.
			if (null == this.frame) {
				return null;
			} else if (this.frameChanged || this.cachedImage == null) {
				this.cachedImage = pixelBufferFactory.createBufferWithFlag(this.frame.pixels, 0, -555449703 * this.frame.p, -555449703 * this.frame.p, 1431651689 * this.frame.s, false, (short) 18513);
				this.frameChanged = false;
				return cachedImage;
			} else {
				return cachedImage;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.l(").append(')').toString());
		}
	}

	float getFrameRateFloat() {
		if (this.initialized && !this.info.p()) {
			return (float) this.info.fpsNumerator / (float) this.info.fpsDenominator;
		} else {
			return 0;
		}
	}

	float getFrameRate() {
		if (this.initialized && !this.info.p()) {
			return (float) this.info.fpsNumerator / (float) this.info.fpsDenominator;
		} else {
			return 0;
		}
	}

	double getGranuleTime() {
		return this.granuleTime;
	}

	long getTimestampRaw() {
		return this.timestamp * 6438530060761896343L;
	}

	long getTimestampValue() {
		return this.timestamp * 6438530060761896343L;
	}

	@Override
	void handleData(OggPacket packet) {
		// In the header phase, decodeHeader returning 0 completes setup and a negative result
		// throws with that code. Any positive result does nothing more, so the next packet goes to
		// decodeHeader again.
		if (!this.initialized) {
			int bos = this.setupInfo.decodeHeader(this.info, this.comment, packet);
			if (bos == 0) {
				this.initialized = true;
				// An oversized frame, for example 4096x720, fails here before any DecoderContext
				// or Frame is allocated.
				if (this.info.frameWidth > MAX_WIDTH || this.info.frameHeight > MAX_HEIGHT) {
					throw new IllegalStateException();
				}

				this.decoder = new DecoderContext(this.info, this.setupInfo);
				this.granulePos = new GranulePos();
				this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
				this.maxPostLevel = this.decoder.getMaxPostProcessingLevel() * -170216493;
				// Applies any level requested before setup, now that maxPostLevel is known and
				// clamping can take effect.
				this.applyPostProcessingLevel(-1361188525 * this.postLevel, 1823508116);
			} else if (bos < 0) {
				throw new IllegalStateException(bos + "");
			}
		} else {
			// Taken before decodePacketIn, so it is updated even when the packet is later skipped
			// or fails.
			this.timestamp = Clock.monotonicTime((byte) 4) * 3622854667924978215L;
			int available = this.decoder.decodePacketIn(packet, this.granulePos);
			if (available < 0) {
				throw new IllegalStateException(available + "");
			}

			// granuleTime is refreshed for every data packet, including packets skipped while
			// waiting for a keyframe or left undecoded in keyframe-only mode.
			this.decoder.granuleFrame(this.granulePos);
			this.granuleTime = this.decoder.granuleTime(this.granulePos);
			// Skip packets until the next keyframe.
			if (this.awaitingKeyFrame) {
				boolean keyFrame = packet.isKeyFrame() == 1;
				if (!keyFrame) {
					return;
				}

				this.awaitingKeyFrame = false;
			}

			if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
				int decoded = this.decoder.decodeFrame(this.frame);
				if (decoded != 0) {
					throw new IllegalStateException(available + "");
				}

				this.frameChanged = true;
			}
		}
	}

	@Override
	void reset() {
		if (this.frame != null) {
			this.frame.s();
		}

		if (null != this.decoder) {
			this.decoder.s();
			this.decoder = null;
		}

		if (this.granulePos != null) {
			this.granulePos.s();
			this.granulePos = null;
		}

		this.info.s();
		this.comment.s();
		this.setupInfo.s();
	}

	@Override
	void finish() {
		if (this.frame != null) {
			this.frame.s();
		}

		if (null != this.decoder) {
			this.decoder.s();
			this.decoder = null;
		}

		if (this.granulePos != null) {
			this.granulePos.s();
			this.granulePos = null;
		}

		this.info.s();
		this.comment.s();
		this.setupInfo.s();
	}

	@Override
	void handleHeader(OggPacket packet) {
		// Same steps as handleData; processPacket repeats them inside the exception wrapper.
		if (!this.initialized) {
			int bos = this.setupInfo.decodeHeader(this.info, this.comment, packet);
			if (bos == 0) {
				this.initialized = true;
				if (this.info.frameWidth > MAX_WIDTH || this.info.frameHeight > MAX_HEIGHT) {
					throw new IllegalStateException();
				}

				this.decoder = new DecoderContext(this.info, this.setupInfo);
				this.granulePos = new GranulePos();
				this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
				this.maxPostLevel = this.decoder.getMaxPostProcessingLevel() * -170216493;
				this.applyPostProcessingLevel(-1361188525 * this.postLevel, 1238897433);
			} else if (bos < 0) {
				throw new IllegalStateException(bos + "");
			}
		} else {
			this.timestamp = Clock.monotonicTime((byte) -3) * 3622854667924978215L;
			int available = this.decoder.decodePacketIn(packet, this.granulePos);
			if (available < 0) {
				throw new IllegalStateException(available + "");
			}

			this.decoder.granuleFrame(this.granulePos);
			this.granuleTime = this.decoder.granuleTime(this.granulePos);
			// Skip packets until the next keyframe.
			if (this.awaitingKeyFrame) {
				boolean keyFrame = packet.isKeyFrame() == 1;
				if (!keyFrame) {
					return;
				}

				this.awaitingKeyFrame = false;
			}

			if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
				int decoded = this.decoder.decodeFrame(this.frame);
				if (decoded != 0) {
					throw new IllegalStateException(available + "");
				}

				this.frameChanged = true;
			}
		}
	}

	@Override
	void processPacket(OggPacket packet, int i) {
		try {
			if (!this.initialized) {
				int bos = this.setupInfo.decodeHeader(this.info, this.comment, packet);
				if (bos == 0) {
					this.initialized = true;
					if (this.info.frameWidth > MAX_WIDTH || this.info.frameHeight > MAX_HEIGHT) {
						throw new IllegalStateException();
					}

					this.decoder = new DecoderContext(this.info, this.setupInfo);
					this.granulePos = new GranulePos();
					this.frame = new Frame(this.info.frameWidth, this.info.frameHeight);
					this.maxPostLevel = this.decoder.getMaxPostProcessingLevel() * -170216493;
					this.applyPostProcessingLevel(-1361188525 * this.postLevel, 1874428624);
				} else if (bos < 0) {
					throw new IllegalStateException(bos + "");
				}
			} else {
				this.timestamp = Clock.monotonicTime((byte) 34) * 3622854667924978215L;
				int available = this.decoder.decodePacketIn(packet, this.granulePos);
				if (available < 0) {
					throw new IllegalStateException(available + "");
				}

				this.decoder.granuleFrame(this.granulePos);
				this.granuleTime = this.decoder.granuleTime(this.granulePos);
				// Skip packets until the next keyframe.
				if (this.awaitingKeyFrame) {
					boolean keyFrame = packet.isKeyFrame() == 1;
					if (!keyFrame) {
						return;
					}

					this.awaitingKeyFrame = false;
				}

				if (!this.keyFrameOnly || packet.isKeyFrame() == 1) {
					int decoded = this.decoder.decodeFrame(this.frame);
					if (decoded != 0) {
						throw new IllegalStateException(available + "");
					}

					this.frameChanged = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amg.s(").append(')').toString());
		}
	}
}

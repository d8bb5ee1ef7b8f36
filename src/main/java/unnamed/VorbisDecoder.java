/*
 * Decodes a Vorbis audio stream from Ogg packets into 16-bit samples and queues them on an
 * AudioSink. While the inherited pendingCount, as scaled here, reads below 3, packets go to
 * VorbisInfo.headerIn. When it reads 2, the channel count is checked and the DSPState,
 * VorbisBlock, AudioResampler and AudioSink are built. Each later packet is synthesized, read out
 * as float PCM, converted to shorts, resampled per channel toward SampleConfig.sampleRate, and
 * queued with its time. handleData, handleHeader and processPacket share this body, and reset,
 * finish and setState free the native objects and close the sink.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.vorbis.DSPState;
import jagtheora.vorbis.VorbisBlock;
import jagtheora.vorbis.VorbisComment;
import jagtheora.vorbis.VorbisInfo;

public class VorbisDecoder extends PacketStreamHandler {

	final VorbisComment comment;

	final VorbisInfo info;

	VorbisBlock block;

	AudioSink output;

	AudioResampler resampler;

	DSPState dspState;

	/**
	 * Time of the latest decoded block; when the DSP state reports -1, it falls back to the
	 * running sample count divided by the stream rate.
	 */
	double lastTime;

	/**
	 * Running total of samples read from the DSP state, stored scaled; only the fallback time uses
	 * it.
	 */
	int sampleCount;

	VorbisDecoder(OggStreamState state) {
		super(state);
		try {
			this.info = new VorbisInfo();
			this.comment = new VorbisComment();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.<init>(").append(')').toString());
		}
	}

	@Override
	void processPacket(OggPacket packet, int i) {
		try {
			if (this.pendingCount * 1405490091 < 3) {
				int header = this.info.headerIn(this.comment, packet);
				if (header < 0) {
					throw new IllegalStateException(header + "");
				}

				if (2 == this.pendingCount * 1405490091) {
					// Only one or two channels are accepted; 0 or 6 channels, for example, throw
					// with the count as the message.
					if (this.info.channels > 2 || this.info.channels < 1) {
						throw new RuntimeException(this.info.channels + "");
					}

					this.dspState = new DSPState(this.info);
					this.block = new VorbisBlock(this.dspState);
					// Built once per stream from the header's rate and the current output rate;
					// the int is passed by value, so a later change to SampleConfig.sampleRate
					// does not reach this resampler.
					this.resampler = new AudioResampler(this.info.rate, SampleConfig.sampleRate);
					this.output = new AudioSink(this.info.channels);
				}
			} else {
				// A block that fails synthesis is not added, but PCM already pending is still read
				// out below.
				if (this.block.synthesis(packet) == 0) {
					this.dspState.blockIn(this.block);
				}

				float[][] results = this.dspState.pcmOut(this.info.channels);
				this.lastTime = this.dspState.granuleTime();
				if (-1.0 == this.lastTime) {
					this.lastTime = (float) (this.sampleCount * -822642017) / this.info.rate;
				}

				// The length of channel 0 is used as the sample count for every channel.
				int readCount = results[0].length;
				// Marks these samples as consumed, so the next pcmOut returns only newer ones.
				this.dspState.read(readCount);
				this.sampleCount += readCount * -1312480929;
				SampleTable sampleTable = this.output.nextBuffer(readCount, this.lastTime);

				convertToShort(results, sampleTable.samples);

				// Each channel slot is replaced with the array the resampler returns.
				for (int channel = 0; channel < this.info.channels; channel++) {

					sampleTable.samples[channel] = this.resampler.resample(sampleTable.samples[channel], 1611241345);
				}

				this.output.queue(sampleTable, (byte) 0);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.s(").append(')').toString());
		}
	}

	static short[][] convertToShort(float[][] input, short[][] result) {
		for (int ch = 0; ch < input.length; ch++) {
			// Loops over result's length, so each input channel must hold at least that many
			// samples.
			for (int s = 0; s < result[ch].length; s++) {
				// Scales by 16383, so 1.0 becomes 16383 and -1.0 becomes -16383; a value such as
				// 2.01 passes 32767 and wraps when cast to short.
				result[ch][s] = (short) (int) (16383.0F * input[ch][s]);
			}
		}

		return result;
	}

	@Override
	void finish() {
		if (this.block != null) {
			this.block.s();
		}

		if (null != this.dspState) {
			this.dspState.s();
		}

		this.comment.s();
		this.info.s();
		if (null != this.output) {
			this.output.close(1281722671);
		}

	}

	@Override
	void handleHeader(OggPacket packet) {
		if (this.pendingCount * 1405490091 < 3) {
			int header = this.info.headerIn(this.comment, packet);
			if (header < 0) {
				throw new IllegalStateException(header + "");
			}

			if (2 == this.pendingCount * 1405490091) {
				if (this.info.channels > 2 || this.info.channels < 1) {
					throw new RuntimeException(this.info.channels + "");
				}

				this.dspState = new DSPState(this.info);
				this.block = new VorbisBlock(this.dspState);
				this.resampler = new AudioResampler(this.info.rate, SampleConfig.sampleRate);
				this.output = new AudioSink(this.info.channels);
			}
		} else {
			if (this.block.synthesis(packet) == 0) {
				this.dspState.blockIn(this.block);
			}

			float[][] results = this.dspState.pcmOut(this.info.channels);
			this.lastTime = this.dspState.granuleTime();
			if (-1.0 == this.lastTime) {
				this.lastTime = (float) (this.sampleCount * -822642017) / this.info.rate;
			}

			int readCount = results[0].length;
			this.dspState.read(readCount);
			this.sampleCount += readCount * -1312480929;
			SampleTable sampleTable = this.output.nextBuffer(readCount, this.lastTime);

			convertToShort(results, sampleTable.samples);

			for (int i = 0; i < this.info.channels; i++) {

				sampleTable.samples[i] = this.resampler.resample(sampleTable.samples[i], 1321013380);
			}

			this.output.queue(sampleTable, (byte) 0);
		}
	}

	public AudioSink getOutputSink(int i) {
		try {
			return this.output;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.k(").append(')').toString());
		}
	}

	public AudioSink getOutput() {
		return this.output;
	}

	double getCurrentTime(int i) {
		try {
			double time = this.lastTime;
			// The sink's playback time is used first; a negative value there falls back to the
			// last decoded time.
			if (this.output != null) {
				time = this.output.getPlaybackTime(-2074384187);
				if (time < 0) {
					time = this.lastTime;
				}
			}

			// Subtracts 256 samples' worth of time at the output rate, for example 256/22050 is
			// about 11.6 ms.
			return time - 256.0F / SampleConfig.sampleRate;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.r(").append(')').toString());
		}
	}

	int getAvailableCount(int i) {
		try {
			// Returns 0 until the header packets have created the sink.
			return null == this.output ? 0 : this.output.getBufferedCount((byte) -18);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.a(").append(')').toString());
		}
	}

	/**
	 * Same as getCurrentTime without the wrapper; getPosition repeats it.
	 */
	double getSampleTime() {
		double time = this.lastTime;
		if (this.output != null) {
			time = this.output.getPlaybackTime(-109613750);
			if (time < 0) {
				time = this.lastTime;
			}
		}

		return time - 256.0F / SampleConfig.sampleRate;
	}

	int getAvailable() {
		return null == this.output ? 0 : this.output.getBufferedCount((byte) -8);
	}

	double getPosition() {
		double time = this.lastTime;
		if (this.output != null) {
			time = this.output.getPlaybackTime(1399232804);
			if (time < 0) {
				time = this.lastTime;
			}
		}

		return time - 256.0F / SampleConfig.sampleRate;
	}

	@Override
	void reset() {
		if (this.block != null) {
			this.block.s();
		}

		if (null != this.dspState) {
			this.dspState.s();
		}

		this.comment.s();
		this.info.s();
		if (null != this.output) {
			this.output.close(-1660233963);
		}

	}

	@Override
	void handleData(OggPacket packet) {
		if (this.pendingCount * 1405490091 < 3) {
			int header = this.info.headerIn(this.comment, packet);
			if (header < 0) {
				throw new IllegalStateException(header + "");
			}

			if (2 == this.pendingCount * 1405490091) {
				if (this.info.channels > 2 || this.info.channels < 1) {
					throw new RuntimeException(this.info.channels + "");
				}

				this.dspState = new DSPState(this.info);
				this.block = new VorbisBlock(this.dspState);
				this.resampler = new AudioResampler(this.info.rate, SampleConfig.sampleRate);
				this.output = new AudioSink(this.info.channels);
			}
		} else {
			if (this.block.synthesis(packet) == 0) {
				this.dspState.blockIn(this.block);
			}

			float[][] results = this.dspState.pcmOut(this.info.channels);
			this.lastTime = this.dspState.granuleTime();
			if (-1.0 == this.lastTime) {
				this.lastTime = (float) (this.sampleCount * -822642017) / this.info.rate;
			}

			int readCount = results[0].length;
			this.dspState.read(readCount);
			this.sampleCount += readCount * -1312480929;
			SampleTable sampleTable = this.output.nextBuffer(readCount, this.lastTime);

			convertToShort(results, sampleTable.samples);

			for (int i = 0; i < this.info.channels; i++) {

				sampleTable.samples[i] = this.resampler.resample(sampleTable.samples[i], 1101627387);
			}

			this.output.queue(sampleTable, (byte) 0);
		}
	}

	@Override
	void setState(int i) {
		try {
			if (this.block != null) {
				this.block.s();
			}

			if (null != this.dspState) {
				this.dspState.s();
			}

			this.comment.s();
			this.info.s();
			if (null != this.output) {
				this.output.close(44452748);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("amj.i(").append(')').toString());
		}

	}

	/**
	 * Same query as getAvailable and getReadyCount.
	 */
	int getPendingCount() {
		return this.output == null ? 0 : this.output.getBufferedCount((byte) 44);
	}

	int getReadyCount() {
		return this.output == null ? 0 : this.output.getBufferedCount((byte) -55);
	}
}

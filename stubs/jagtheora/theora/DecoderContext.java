/*
 * Stand-in for jagtheora.theora.DecoderContext of jagtheora (its maker's native binding of the
 * Ogg, Theora and Vorbis libraries, which no registry serves), the Theora decoder. No Theora
 * picture decoder is to be had here, so this stand-in tracks what the callers check of each data
 * packet (its granule position, frame number and time, as libtheora's th_decode_packetin,
 * th_granule_frame and th_granule_time give them) and leaves the frame's pixels as they are:
 * the picture stays black. It does no post-processing, so its maximum level is 0.
 */
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

public class DecoderContext {
	private final TheoraInfo info;
	private final int maxPostProcessingLevel;
	private int postProcessingLevel;
	/** The granule position of the last packet taken. */
	private long granule;
	private boolean released;

	public DecoderContext(TheoraInfo info, SetupInfo setup) {
		if (!info.identified || setup.headers < 3) {
			throw new IllegalStateException("headers not complete");
		}
		this.info = info;
		this.maxPostProcessingLevel = 0;
	}

	public int getMaxPostProcessingLevel() {
		return this.maxPostProcessingLevel;
	}

	/** Sets the post-processing level, clamped to 0..getMaxPostProcessingLevel(). */
	public void setPostProcessingLevel(int level) {
		this.postProcessingLevel = Math.max(0, Math.min(level, this.maxPostProcessingLevel));
	}

	/**
	 * Takes one data packet and sets granulePos to its granule position: the packet's own when
	 * its page gave one, else the last one advanced by a frame (to a new keyframe for an intra
	 * frame). Returns 0, or -1 for a header packet.
	 */
	public int decodePacketIn(OggPacket packet, GranulePos granulePos) {
		if (this.released) {
			throw new IllegalStateException("decoder released");
		}
		// An empty packet returns 0 here, where libtheora's th_decode_packetin returns TH_DUPFRAME
		// (1).
		int keyFrame = packet.isKeyFrame();
		if (keyFrame < 0) {
			return -1;
		}
		int shift = this.info.keyframeGranuleShift;
		if (packet.getGranulePos() >= 0L) {
			this.granule = packet.getGranulePos();
		} else if (keyFrame == 1) {
			long frames = (this.granule >> shift) + (this.granule & ((1L << shift) - 1L));
			this.granule = (frames + 1L) << shift;
		} else {
			this.granule++;
		}
		granulePos.value = this.granule;
		return 0;
	}

	/** The frame number (from 0) of a granule position. */
	public long granuleFrame(GranulePos granulePos) {
		// A negative granule position is not checked here, unlike libtheora's th_granule_frame,
		// which returns -1 for it.
		int shift = this.info.keyframeGranuleShift;
		long frames = (granulePos.value >> shift) + (granulePos.value & ((1L << shift) - 1L));
		return this.info.oneBasedGranules() ? frames - 1L : frames;
	}

	/** The time in seconds at which the frame of a granule position ends; -1 with no frame rate. */
	public double granuleTime(GranulePos granulePos) {
		if (this.info.p()) {
			return -1.0;
		}
		return (this.granuleFrame(granulePos) + 1L) * (double) this.info.fpsDenominator / this.info.fpsNumerator;
	}

	/**
	 * Gives the last packet's picture in frame: 0 when done, -1 when the frame's size is not the
	 * stream's. The pixels are left as they are (see above).
	 */
	public int decodeFrame(Frame frame) {
		if (this.released) {
			throw new IllegalStateException("decoder released");
		}
		if (frame.width() != this.info.frameWidth || frame.height() != this.info.frameHeight) {
			return -1;
		}
		return 0;
	}

	/** Releases the decoder. */
	public void s() {
		this.released = true;
	}
}

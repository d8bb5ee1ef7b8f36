/*
 * Stand-in for jagtheora.vorbis.DSPState of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves), the Vorbis synthesis state. No Vorbis
 * synthesis is done here: the stand-in keeps the stream's timing, giving as many samples as the
 * granule positions of the packets taken count (a page's samples come with its last packet),
 * and the samples are silence.
 */
package jagtheora.vorbis;

public class DSPState {
	private final VorbisInfo info;
	/** The granule position reached, -1 until a packet gave one. */
	private long granulePos = -1L;
	/** Samples counted up to granulePos. */
	private long produced;
	/** Samples given by blockIn and not yet consumed by read. */
	private int pending;

	public DSPState(VorbisInfo info) {
		if (info.headers < 3) {
			throw new IllegalStateException("headers not complete");
		}
		this.info = info;
	}

	/** Takes a synthesised block: 0, or -1 when the block holds no packet. */
	public int blockIn(VorbisBlock block) {
		if (!block.filled) {
			return -1;
		}
		block.filled = false;
		if (block.granulePos >= 0L) {
			long samples = block.granulePos - this.produced;
			if (samples > 0L) {
				this.pending += (int) Math.min(samples, Integer.MAX_VALUE - this.pending);
			}
			this.produced = Math.max(this.produced, block.granulePos);
			this.granulePos = block.granulePos;
		}
		return 0;
	}

	/** The samples waiting, channels arrays of equal length. */
	public float[][] pcmOut(int channels) {
		return new float[channels][this.pending];
	}

	/** Marks count samples as consumed. */
	public int read(int count) {
		if (count < 0 || count > this.pending) {
			return -1;
		}
		this.pending -= count;
		return 0;
	}

	/** The time in seconds of the granule position reached, -1 when none is known yet. */
	public double granuleTime() {
		if (this.granulePos < 0L || this.info.rate <= 0) {
			return -1.0;
		}
		return (double) this.granulePos / this.info.rate;
	}

	/** Releases the state. */
	public void s() {
		this.pending = 0;
		this.produced = 0L;
		this.granulePos = -1L;
	}
}

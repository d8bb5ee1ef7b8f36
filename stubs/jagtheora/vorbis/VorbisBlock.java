/*
 * Stand-in for jagtheora.vorbis.VorbisBlock of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): holds one audio packet between
 * synthesis and DSPState.blockIn (see DSPState for what this stand-in makes of it).
 */
package jagtheora.vorbis;

import jagtheora.ogg.OggPacket;

public class VorbisBlock {
	static final int NOT_AUDIO = -135;

	final DSPState dsp;
	/** The granule position of the packet taken, -1 when its page gave none. */
	long granulePos = -1L;
	boolean filled;

	public VorbisBlock(DSPState dsp) {
		this.dsp = dsp;
	}

	/** Takes an audio packet: 0, or a negative value when the packet is not audio. */
	public int synthesis(OggPacket packet) {
		byte[] data = packet.getData();
		if (data.length == 0 || (data[0] & 1) != 0) {
			this.filled = false;
			return NOT_AUDIO;
		}
		this.granulePos = packet.getGranulePos();
		this.filled = true;
		return 0;
	}

	/** Releases the block. */
	public void s() {
		this.filled = false;
		this.granulePos = -1L;
	}
}

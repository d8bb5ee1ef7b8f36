/*
 * Stand-in for jagtheora.ogg.OggPacket of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): one packet of a logical stream, as
 * OggStreamState.packetOut or packetPeek filled it, with the tests the callers make on it.
 */
package jagtheora.ogg;

public class OggPacket {
	byte[] data;
	/** The granule position of the page that ends with this packet, else -1. */
	long granulePos = -1L;
	boolean bos;
	boolean eos;
	long packetNo;

	public OggPacket() {
	}

	/** The packet's bytes (a copy). */
	public byte[] getData() {
		return this.data == null ? new byte[0] : this.data.clone();
	}

	public long getGranulePos() {
		return this.granulePos;
	}

	/** True for a Theora header packet: 0x80..0x82 followed by "theora". */
	public boolean isTheora() {
		int type = this.data == null || this.data.length == 0 ? 0 : this.data[0] & 0xff;
		return type >= 0x80 && type <= 0x82 && this.startsWith(type, "theora");
	}

	/** True for a Vorbis header packet: 1, 3 or 5 followed by "vorbis". */
	public boolean isVorbis() {
		int type = this.data == null || this.data.length == 0 ? 0 : this.data[0] & 0xff;
		return (type == 1 || type == 3 || type == 5) && this.startsWith(type, "vorbis");
	}

	private boolean startsWith(int type, String magic) {
		if (this.data == null || this.data.length < 7 || (this.data[0] & 0xff) != type) {
			return false;
		}
		for (int i = 0; i < 6; i++) {
			if (this.data[1 + i] != magic.charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For a Theora packet: 1 when it is a data packet coding an intra (key) frame, 0 for any other
	 * data packet (an empty packet repeats the previous frame), -1 for a header packet.
	 */
	public int isKeyFrame() {
		if (this.data == null || this.data.length == 0) {
			return 0;
		}
		if ((this.data[0] & 0x80) != 0) {
			return -1;
		}
		return (this.data[0] & 0x40) == 0 ? 1 : 0;
	}

	/** Forgets the packet. */
	public void s() {
		this.data = null;
		this.granulePos = -1L;
		this.bos = false;
		this.eos = false;
		this.packetNo = 0L;
	}
}

/*
 * Stand-in for jagtheora.vorbis.VorbisInfo of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): reads the three Vorbis header packets
 * as libvorbis's vorbis_synthesis_headerin does and keeps what the identification header says
 * of the stream. The setup header (codebooks, floors, residues) is only checked for its type,
 * since this stand-in synthesises no sound (see DSPState).
 */
package jagtheora.vorbis;

import jagtheora.ogg.OggPacket;

import java.nio.charset.StandardCharsets;

public class VorbisInfo {
	static final int NOT_VORBIS = -132;
	static final int BAD_HEADER = -133;

	public int channels;
	public int rate;
	int blockSizeShort;
	int blockSizeLong;
	/** Header packets read so far: 0 to 3. */
	int headers;

	public VorbisInfo() {
	}

	/** Reads one header packet: 0 when it was the expected header, a negative value otherwise. */
	public int headerIn(VorbisComment comment, OggPacket packet) {
		byte[] data = packet.getData();
		if (!packet.isVorbis()) {
			return data.length > 0 && (data[0] & 1) == 0 ? NOT_VORBIS : BAD_HEADER;
		}
		int type = data[0] & 0xff;
		if (type != 1 + 2 * this.headers) {
			return BAD_HEADER;
		}
		if (type == 1) {
			if (data.length < 30 || littleEndian(data, 7) != 0) {
				return BAD_HEADER;
			}
			this.channels = data[11] & 0xff;
			this.rate = littleEndian(data, 12);
			this.blockSizeShort = 1 << (data[28] & 0x0f);
			this.blockSizeLong = 1 << (data[28] >> 4 & 0x0f);
			if (this.channels < 1 || this.rate < 1 || this.blockSizeShort < 64
					|| this.blockSizeLong < this.blockSizeShort || (data[29] & 1) == 0) {
				return BAD_HEADER;
			}
		} else if (type == 3) {
			if (!comments(comment, data)) {
				return BAD_HEADER;
			}
		}
		this.headers++;
		return 0;
	}

	private static boolean comments(VorbisComment comment, byte[] data) {
		int offset = 7;
		if (offset + 4 > data.length) {
			return false;
		}
		int length = littleEndian(data, offset);
		offset += 4;
		if (length < 0 || offset + length > data.length) {
			return false;
		}
		comment.vendor = new String(data, offset, length, StandardCharsets.UTF_8);
		offset += length;
		if (offset + 4 > data.length) {
			return false;
		}
		int count = littleEndian(data, offset);
		offset += 4;
		comment.comments.clear();
		for (int i = 0; i < count; i++) {
			if (offset + 4 > data.length) {
				return false;
			}
			length = littleEndian(data, offset);
			offset += 4;
			if (length < 0 || offset + length > data.length) {
				return false;
			}
			comment.comments.add(new String(data, offset, length, StandardCharsets.UTF_8));
			offset += length;
		}
		return true;
	}

	static int littleEndian(byte[] data, int offset) {
		return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
				| (data[offset + 3] & 0xff) << 24;
	}

	/** Clears the info. */
	public void s() {
		this.channels = 0;
		this.rate = 0;
		this.blockSizeShort = 0;
		this.blockSizeLong = 0;
		this.headers = 0;
	}
}

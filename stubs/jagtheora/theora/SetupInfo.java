/*
 * Stand-in for jagtheora.theora.SetupInfo of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): reads the three Theora header packets
 * as libtheora's th_decode_headerin does. The identification and comment headers are parsed;
 * the setup header (quantisation and Huffman tables) is only checked for its type, since this
 * stand-in decodes no picture data.
 */
package jagtheora.theora;

import jagtheora.ogg.OggPacket;

import java.nio.charset.StandardCharsets;

public class SetupInfo {
	static final int BAD_HEADER = -20;
	static final int NOT_FORMAT = -21;
	static final int VERSION = -22;

	/** Header packets read so far: 0 to 3. */
	int headers;

	public SetupInfo() {
	}

	/**
	 * Reads one packet: a positive value when it was a header, 0 when all three headers are read
	 * and the packet is the first data packet, a negative value on a bad header.
	 */
	public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
		byte[] data = packet.getData();
		if (data.length == 0 || (data[0] & 0x80) == 0) {
			return this.headers == 3 ? 0 : BAD_HEADER;
		}
		if (!packet.isTheora()) {
			return NOT_FORMAT;
		}
		int type = data[0] & 0xff;
		if (type != 0x80 + this.headers) {
			return BAD_HEADER;
		}
		int result;
		if (type == 0x80) {
			result = identify(info, data);
		} else if (type == 0x81) {
			result = comments(comment, data);
		} else {
			result = data.length > 7 ? 1 : BAD_HEADER;
		}
		if (result > 0) {
			this.headers++;
			return 0x80 + this.headers;
		}
		return result;
	}

	private static int identify(TheoraInfo info, byte[] data) {
		if (data.length < 42) {
			return BAD_HEADER;
		}
		info.versionMajor = data[7] & 0xff;
		info.versionMinor = data[8] & 0xff;
		info.versionRevision = data[9] & 0xff;
		if (info.versionMajor != 3 || info.versionMinor > 2) {
			return VERSION;
		}
		info.frameWidth = bigEndian(data, 10, 2) << 4;
		info.frameHeight = bigEndian(data, 12, 2) << 4;
		info.pictureWidth = bigEndian(data, 14, 3);
		info.pictureHeight = bigEndian(data, 17, 3);
		info.fpsNumerator = bigEndian(data, 22, 4);
		info.fpsDenominator = bigEndian(data, 26, 4);
		// Byte 40 holds the six quality bits and the top two bits of the five-bit shift.
		info.keyframeGranuleShift = (bigEndian(data, 40, 2) >> 5) & 0x1f;
		if (info.frameWidth == 0 || info.frameHeight == 0 || info.pictureWidth > info.frameWidth
				|| info.pictureHeight > info.frameHeight) {
			return BAD_HEADER;
		}
		info.identified = true;
		return 1;
	}

	private static int comments(TheoraComment comment, byte[] data) {
		int offset = 7;
		if (offset + 4 > data.length) {
			return BAD_HEADER;
		}
		int length = littleEndian(data, offset);
		offset += 4;
		if (length < 0 || offset + length > data.length) {
			return BAD_HEADER;
		}
		comment.vendor = new String(data, offset, length, StandardCharsets.UTF_8);
		offset += length;
		if (offset + 4 > data.length) {
			return BAD_HEADER;
		}
		int count = littleEndian(data, offset);
		offset += 4;
		comment.comments.clear();
		for (int i = 0; i < count; i++) {
			if (offset + 4 > data.length) {
				return BAD_HEADER;
			}
			length = littleEndian(data, offset);
			offset += 4;
			if (length < 0 || offset + length > data.length) {
				return BAD_HEADER;
			}
			comment.comments.add(new String(data, offset, length, StandardCharsets.UTF_8));
			offset += length;
		}
		return 1;
	}

	private static int bigEndian(byte[] data, int offset, int count) {
		int value = 0;
		for (int i = 0; i < count; i++) {
			value = value << 8 | (data[offset + i] & 0xff);
		}
		return value;
	}

	private static int littleEndian(byte[] data, int offset) {
		return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
				| (data[offset + 3] & 0xff) << 24;
	}

	/** Forgets the headers read. */
	public void s() {
		this.headers = 0;
	}
}

/*
 * Stand-in for jagtheora.ogg.OggSyncState of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): gathers the raw input and cuts it into
 * Ogg pages, checking each page's capture pattern and CRC as libogg's ogg_sync_pageout does.
 */
package jagtheora.ogg;

import java.util.Arrays;

public class OggSyncState {
	private static final int[] CRC_TABLE = new int[256];

	static {
		for (int i = 0; i < 256; i++) {
			int r = i << 24;
			for (int j = 0; j < 8; j++) {
				r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04c11db7 : r << 1;
			}
			CRC_TABLE[i] = r;
		}
	}

	private byte[] data = new byte[4096];
	private int fill;

	public OggSyncState() {
	}

	/** Appends length bytes of buffer to the input. False when length is not valid. */
	public boolean write(byte[] buffer, int length) {
		if (this.data == null || length < 0 || length > buffer.length) {
			return false;
		}
		if (this.fill + length > this.data.length) {
			this.data = Arrays.copyOf(this.data, Math.max(this.data.length * 2, this.fill + length));
		}
		System.arraycopy(buffer, 0, this.data, this.fill, length);
		this.fill += length;
		return true;
	}

	/**
	 * Cuts the next page into page: 1 when a page was cut, 0 when more input is needed, -1 when
	 * bytes were skipped to find the next page.
	 */
	public int pageOut(OggPage page) {
		if (this.data == null || this.fill == 0) {
			return 0;
		}
		if (this.fill < 27) {
			return this.startsWithCapture() ? 0 : this.skip();
		}
		if (!this.startsWithCapture()) {
			return this.skip();
		}
		int segments = this.data[26] & 0xff;
		int headerLength = 27 + segments;
		if (this.fill < headerLength) {
			return 0;
		}
		int bodyLength = 0;
		for (int i = 0; i < segments; i++) {
			bodyLength += this.data[27 + i] & 0xff;
		}
		if (this.fill < headerLength + bodyLength) {
			return 0;
		}
		byte[] header = Arrays.copyOf(this.data, headerLength);
		byte[] body = Arrays.copyOfRange(this.data, headerLength, headerLength + bodyLength);
		int expected = readInt(header, 22);
		header[22] = header[23] = header[24] = header[25] = 0;
		int crc = crc(0, header, headerLength);
		crc = crc(crc, body, bodyLength);
		if (crc != expected) {
			return this.skip();
		}
		writeInt(header, 22, expected);
		this.consume(headerLength + bodyLength);
		page.header = header;
		page.body = body;
		return 1;
	}

	private boolean startsWithCapture() {
		int n = Math.min(this.fill, 4);
		for (int i = 0; i < n; i++) {
			if (this.data[i] != "OggS".charAt(i)) {
				return false;
			}
		}
		return true;
	}

	/** Drops bytes up to the next possible capture pattern. */
	private int skip() {
		int next = 1;
		while (next < this.fill && this.data[next] != 'O') {
			next++;
		}
		this.consume(next);
		// Returns -1 however many bytes were dropped, unlike libogg's ogg_sync_pageout, which
		// returns minus the number of bytes skipped.
		return -1;
	}

	private void consume(int count) {
		System.arraycopy(this.data, count, this.data, 0, this.fill - count);
		this.fill -= count;
	}

	private static int crc(int crc, byte[] bytes, int length) {
		for (int i = 0; i < length; i++) {
			crc = (crc << 8) ^ CRC_TABLE[((crc >>> 24) ^ bytes[i]) & 0xff];
		}
		return crc;
	}

	static int readInt(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16
				| (bytes[offset + 3] & 0xff) << 24;
	}

	static long readLong(byte[] bytes, int offset) {
		return (readInt(bytes, offset) & 0xffffffffL) | (long) readInt(bytes, offset + 4) << 32;
	}

	private static void writeInt(byte[] bytes, int offset, int value) {
		bytes[offset] = (byte) value;
		bytes[offset + 1] = (byte) (value >> 8);
		bytes[offset + 2] = (byte) (value >> 16);
		bytes[offset + 3] = (byte) (value >> 24);
	}

	/** Drops the input and the buffer. */
	public void s() {
		this.data = null;
		this.fill = 0;
	}
}

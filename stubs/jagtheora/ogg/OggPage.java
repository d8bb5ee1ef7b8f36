/*
 * Stand-in for jagtheora.ogg.OggPage of jagtheora (its maker's native binding of the Ogg, Theora
 * and Vorbis libraries, which no registry serves): one Ogg page, as OggSyncState.pageOut cut it
 * from the input (header, lacing table and body).
 */
package jagtheora.ogg;

public class OggPage {
	byte[] header;
	byte[] body;

	public OggPage() {
	}

	public int getSerialNumber() {
		return this.header == null ? 0 : OggSyncState.readInt(this.header, 14);
	}

	/** True on the first page of a logical stream. */
	public boolean isBOS() {
		return this.header != null && (this.header[5] & 0x02) != 0;
	}

	boolean isContinued() {
		return (this.header[5] & 0x01) != 0;
	}

	boolean isEOS() {
		return (this.header[5] & 0x04) != 0;
	}

	long granulePosition() {
		return OggSyncState.readLong(this.header, 6);
	}

	int sequenceNumber() {
		return OggSyncState.readInt(this.header, 18);
	}

	int segments() {
		return this.header[26] & 0xff;
	}

	int lacing(int segment) {
		return this.header[27 + segment] & 0xff;
	}

	/** Forgets the page. */
	public void s() {
		this.header = null;
		this.body = null;
	}
}

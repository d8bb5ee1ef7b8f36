/*
 * Stand-in for jagtheora.ogg.OggStreamState of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): one logical stream, which takes its
 * pages and joins their lacing segments into packets, as libogg's ogg_stream_* calls do.
 */
package jagtheora.ogg;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;

public class OggStreamState {
	private final int serialNumber;
	private final ArrayDeque<OggPacket> packets = new ArrayDeque<>();
	/** The packet still open at the end of the last page, or null. */
	private ByteArrayOutputStream partial;
	private int lastSequence = -1;
	private long packetCount;
	private boolean released;
	/** The packet last given to packetOut or packetPeek, which packetOut() fills. */
	private OggPacket lastPacket;

	public OggStreamState(int serialNumber) {
		this.serialNumber = serialNumber;
	}

	/** Takes a page of this stream. False when the page belongs to another stream. */
	public boolean pageIn(OggPage page) {
		if (this.released || page.header == null || page.getSerialNumber() != this.serialNumber) {
			return false;
		}
		int sequence = page.sequenceNumber();
		boolean gap = this.lastSequence >= 0 && sequence != this.lastSequence + 1;
		this.lastSequence = sequence;
		// The hole is passed over without notice, unlike libogg's ogg_stream_packetout, which
		// returns -1 once for it before the next packet.
		if (gap || (page.isContinued() && this.partial == null)) {
			// A lost page or a continuation of a packet never seen: the open packet is dropped
			// and so are the leading segments that continue it.
			this.partial = null;
		}
		boolean skipContinuation = page.isContinued() && this.partial == null;
		int bodyOffset = 0;
		int segments = page.segments();
		OggPacket last = null;
		for (int i = 0; i < segments; i++) {
			int lacing = page.lacing(i);
			if (skipContinuation) {
				bodyOffset += lacing;
				if (lacing < 255) {
					skipContinuation = false;
				}
				continue;
			}
			if (this.partial == null) {
				this.partial = new ByteArrayOutputStream();
			}
			this.partial.write(page.body, bodyOffset, lacing);
			bodyOffset += lacing;
			if (lacing < 255) {
				OggPacket packet = new OggPacket();
				packet.data = this.partial.toByteArray();
				packet.bos = page.isBOS() && this.packetCount == 0;
				packet.packetNo = this.packetCount++;
				this.partial = null;
				this.packets.add(packet);
				last = packet;
			}
		}
		if (last != null) {
			last.granulePos = page.granulePosition();
			last.eos = page.isEOS() && this.partial == null;
		}
		return true;
	}

	/** Moves the next packet into packet: 1 when there was one, 0 when more pages are needed. */
	public int packetOut(OggPacket packet) {
		this.lastPacket = packet;
		OggPacket next = this.packets.poll();
		if (next == null) {
			return 0;
		}
		copy(next, packet);
		return 1;
	}

	/**
	 * Moves the next packet into the packet last given to packetOut or packetPeek (dropping it
	 * when there was none): 1 when there was one, 0 when more pages are needed.
	 */
	public int packetOut() {
		OggPacket next = this.packets.poll();
		if (next == null) {
			return 0;
		}
		if (this.lastPacket != null) {
			copy(next, this.lastPacket);
		}
		return 1;
	}

	/** Copies the next packet into packet without taking it: 1 when there is one, else 0. */
	public int packetPeek(OggPacket packet) {
		this.lastPacket = packet;
		OggPacket next = this.packets.peek();
		if (next == null) {
			return 0;
		}
		copy(next, packet);
		return 1;
	}

	private static void copy(OggPacket from, OggPacket to) {
		to.data = from.data;
		to.granulePos = from.granulePos;
		to.bos = from.bos;
		to.eos = from.eos;
		to.packetNo = from.packetNo;
	}

	/** Drops the stream's packets and state. */
	public void s() {
		this.packets.clear();
		this.partial = null;
		this.lastPacket = null;
		this.released = true;
	}
}

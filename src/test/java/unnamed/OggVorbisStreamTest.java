package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The demuxer of the video and sound streams (OggStreamDemuxer, which ChunkedArchiveReader feeds
 * from a cache archive) cuts Ogg pages (capture "OggS", the CRC-32 of polynomial 0x04c11db7 over
 * the page with its CRC field zero), gives the first Vorbis stream a VorbisDecoder and hands it
 * its header packets in order: identification (1), comments (3) and setup (5), each followed by
 * "vorbis"; the third sets up the decoder's output for the stream's channels.
 */
class OggVorbisStreamTest {

	static byte[] page(int type, int sequence, byte[]... packets) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The 27-byte Ogg header: capture, version 0, header type, 8-byte granule, serial 7,
		// sequence number, CRC 0 at bytes 22..25, then the segment count.
		out.writeBytes(new byte[] { 'O', 'g', 'g', 'S', 0, (byte) type, 0, 0, 0, 0, 0, 0, 0, 0, 7, 0, 0, 0,
				(byte) sequence, 0, 0, 0, 0, 0, 0, 0, (byte) packets.length });
		for (byte[] packet : packets) {
			// There is one lacing value per packet, so each packet here must be shorter than 255
			// bytes, or it would run on into the next segment.
			out.write(packet.length);
		}
		for (byte[] packet : packets) {
			out.writeBytes(packet);
		}
		byte[] page = out.toByteArray();
		// MSB-first CRC, starting at 0 with no final xor, computed while the field is still zero
		// and then stored little-endian at byte 22.
		int crc = 0;
		for (byte b : page) {
			crc ^= (b & 0xff) << 24;
			for (int i = 0; i < 8; i++) {
				crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
			}
		}
		for (int i = 0; i < 4; i++) {
			page[22 + i] = (byte) (crc >>> 8 * i);
		}
		return page;
	}

	static byte[] header(int type, int... body) {
		byte[] packet = new byte[7 + body.length];
		packet[0] = (byte) type;
		System.arraycopy("vorbis".getBytes(), 0, packet, 1, 6);
		for (int i = 0; i < body.length; i++) {
			packet[7 + i] = (byte) body[i];
		}
		return packet;
	}

	@Test
	void theThreeVorbisHeadersSetUpTheDecodersOutput() throws Exception {
		// version 0, 2 channels, 22050 Hz, no bitrates, blocks of 256 and 2048, the framing bit
		byte[] id = header(1, 0, 0, 0, 0, 2, 0x22, 0x56, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xb8, 1);
		byte[] comments = header(3, 0, 0, 0, 0, 0, 0, 0, 0, 1);
		ByteArrayOutputStream ogg = new ByteArrayOutputStream();
		// Header type 2 marks the stream's first page. The comment and setup packets share the
		// second page.
		ogg.writeBytes(page(2, 0, id));
		ogg.writeBytes(page(0, 1, comments, header(5, 0, 1)));
		ByteArrayInputStream in = new ByteArrayInputStream(ogg.toByteArray());
		if (!SingletonHolder.hasA()) {
			SingletonHolder.registerA(new Resources2(null)); // the library loader, as StageLoader registers it
		}
		OggStreamDemuxer demuxer = new OggStreamDemuxer(4096) {
			@Override
			int readInput(byte[] buffer, byte unused) {
				return in.read(buffer, 0, buffer.length);
			}

			@Override
			int readBytes(byte[] buffer) {
				return 0;
			}

			@Override
			int readData(byte[] buffer) {
				return 0;
			}
		};
		demuxer.decodeAll();
		// the decoder and its sink
		Object decoder = OggStreamDemuxer.class.getDeclaredField("vorbisStream").get(demuxer);
		AudioSink sink = (AudioSink) decoder.getClass().getDeclaredField("output").get(decoder);
		assertEquals(2, sink.channels);
	}
}

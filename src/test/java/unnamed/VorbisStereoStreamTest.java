package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * The sound job's Vorbis stream (Attenuation) as the sound engine drives it: ResourcePool makes
 * each handle with new Attenuation(2.0F) and configures the format its constructor already sets
 * (SoundKind.medium, PlayMode.defaultInstance: signed 16-bit little-endian); CacheEntry feeds the
 * Ogg bytes with decodePacket, pumps with flushStream, ends with decodePacket(null) and reads the
 * interleaved frames with readOutput. A stereo stream codes its coupled channels as a type-2
 * residue, which the Vorbis I specification decodes as ONE interleaved vector of
 * channels * blocksize/2 values. The fixture is oggenc -q -1 of 0.15 s of a 441 Hz sine at
 * 22050 Hz, amplitude 16384, the same on both channels.
 */
class VorbisStereoStreamTest {


	@Test
	void aStereoSineDecodesToTheSameToneOnBothChannels() throws Exception {
		byte[] ogg;
		try (InputStream in = VorbisStereoStreamTest.class.getResourceAsStream("sine441-stereo.ogg")) {
			ogg = in.readAllBytes();
		}
		// The argument 2.0F matches the one ResourcePool passes.
		Effect stream = new Attenuation(2.0F);
		// The callbacks do nothing, since only the decoded output is checked.
		stream.setBufferSource(new Callback3() {
			public void onProgress(int i) {
			}

			public void onStart() {
			}

			public void onFinish() {
			}
		});
		ByteBuffer2 chunk = new ByteBuffer2(ogg);
		// the fill length, encoded as CacheEntry.pumpStreams writes it
		chunk.offset = 629117209 * ogg.length;
		stream.decodePacket(chunk);
		stream.flushStream();
		// A null packet ends the stream, so the last frames come out.
		stream.decodePacket(null);
		// readOutput counts 2 bytes a frame, so 8192 asks for more than the 3307 stereo frames
		ByteBuffer2 out = stream.readOutput(8192);
		// Read through its multiplier, offset is the number of bytes written, at four bytes a
		// stereo frame.
		int frames = out.offset * -129418455 / 4;
		// 0.15 s x 22050 Hz = 3307.5, so 3307 frames.
		assertEquals(3307, frames);
		double sin = 0;
		double cos = 0;
		for (int f = 0; f < frames; f++) {
			// The samples are little-endian and signed: the low byte is masked unsigned, and the
			// short cast gives the high byte its sign.
			int left = (short) (out.data[4 * f] & 0xff | out.data[4 * f + 1] << 8);
			int right = (short) (out.data[4 * f + 2] & 0xff | out.data[4 * f + 3] << 8);
			// Equal channels confirm that the type-2 residue was decoded as one interleaved
			// vector.
			assertEquals(left, right, "frame " + f);
			// Correlating with a sine and a cosine at 441 Hz makes 2 * hypot / frames the tone's
			// amplitude.
			sin += left * Math.sin(2 * Math.PI * 441 * f / 22050);
			cos += left * Math.cos(2 * Math.PI * 441 * f / 22050);
		}
		// the 441 Hz component's amplitude (libvorbis decodes this file to 16342)
		assertEquals(16384, 2 * Math.hypot(sin, cos) / frames, 800);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.Test;

/**
 * The mixer (Mixer.mixTracks, and its twin mixAll) adds each track onto the output and clamps the
 * sum to the 16-bit range: two tracks held at 20000 give 32767, not a wrapped negative sample. The
 * tracks are made and fed as SoundSystem does (createObject, writeBytes); the mixer's line is a
 * recorder, set up as the constructor's tail would once a line is open.
 */
class MixerClampTest {

	/** A mixer at 22050 Hz holding two tracks of 100 stereo frames at 20000, its level polled. */
	static Mixer twoLoudTracks(ByteArrayOutputStream out) {
		Mixer mixer = new Mixer(null, 22050f, 16384);
		// The line records whatever is written. Reporting 16384 available bytes lets a whole
		// buffer go out; other boolean calls give false, int calls 0, and the rest null.
		mixer.line = (SourceDataLine) Proxy.newProxyInstance(MixerClampTest.class.getClassLoader(), new Class<?>[] { SourceDataLine.class }, (p, m, a) -> {
			if (m.getName().equals("write")) {
				out.write((byte[]) a[0], (Integer) a[1], (Integer) a[2]);
				return a[2];
			}
			return m.getName().equals("available") ? (Object) 16384 : m.getReturnType() == boolean.class ? (Object) false : m.getReturnType() == int.class ? (Object) 0 : null;
		});
		mixer.buffer = new byte[16384];
		mixer.frameBuffer = new byte[2];
		mixer.opened = true;
		SoundSystem sound = ScriptStackOpsTest.withoutConstructor(SoundSystem.class);
		sound.mixers = new ArrayList<>(List.of(mixer));
		byte[] pcm = new byte[400];
		for (int i = 0; i < pcm.length; i += 2) {
			// Little-endian 16-bit samples of 20000; 400 bytes are 100 frames of two channels.
			pcm[i] = (byte) 20000;
			pcm[i + 1] = (byte) (20000 >> 8);
		}
		for (int t = 0; t < 2; t++) {
			Object track = sound.createObject(2, 22050, SoundKind.medium, PlayMode.defaultInstance, 65536, 1.0F, 0);
			sound.writeBytes(track, pcm, 0, pcm.length, 0);
		}
		// The level is polled before mixing.
		mixer.pollAvailable(0);
		return mixer;
	}

	static void assertHeld(byte[] got) {
		for (int i = 0; i < 400; i += 2) {
			// 20000 + 20000 = 40000, which wraps to -25536 unless clamped to 32767.
			assertEquals(32767, (short) (got[i] & 0xff | got[i + 1] << 8), "sample " + i / 2);
		}
	}

	@Test
	void twoLoudTracksHoldAtTheTopOfTheRange() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		twoLoudTracks(out).flushBuffer((byte) 0);
		// Every one of the 400 bytes is written once.
		assertEquals(400, out.size());
		assertHeld(out.toByteArray());
		// mixAll, the same steps without the error wrapping, mixes into the ring buffer
		Mixer mixer = twoLoudTracks(new ByteArrayOutputStream());
		mixer.mixAll();
		assertHeld(mixer.buffer);
	}
}

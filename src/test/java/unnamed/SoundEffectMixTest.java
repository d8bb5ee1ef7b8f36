package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.Sounds;

/**
 * The sound job: the stand-in server's effect (group 1 of the effects archive, a JAGA container of
 * Ogg Vorbis pages) played as the SOUND_EFFECT packet's handler plays it (EffectManager.spawnWithFlag
 * on the manager the WIDE stage makes) and ticked as the client's loop ticks it (EffectManager.update)
 * is decoded and mixed to the 22050 Hz line (the recording stand-in's): most of its half second
 * comes out, and it is not silent.
 */
class SoundEffectMixTest {

	@Test
	void theServersEffectIsMixedToTheLine(@TempDir Path dir) throws Exception {
		// The line writes its samples to line-22050.pcm in this directory, which the loops below
		// read back.
		System.setProperty("standin.sound.dir", dir.toString());
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		// The effect is a half-second tone in one container, stored as the archive's group 1.
		byte[] group = WorldMapDetailsLoadTest.container(Sounds.tone(0.5, 16, 250, 200));
		// the archive's index: revision 0, no names, one group (id 1) of one file
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeByte(0);
		out.writeShort(1);
		out.writeShort(1);
		out.writeInt(WorldMapDetailsLoadTest.crc(group));
		out.writeInt(0);
		out.writeShort(1);
		out.writeShort(0);
		// This is the effects archive the spawn reads from, holding the index and group 1.
		SynthTone.sharedSource = WorldMapDetailsLoadTest.archive(14, WorldMapDetailsLoadTest.container(bytes.toByteArray()), group, new ArrayList<>());
		DisplayMode.cacheStore = new EffectManager();
		DisplayMode.cacheStore.initialize(50, 7340032, 0);
		try {
			DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, 1, 1, 255, GameMode.DEFAULT.encode(0), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 255, 0, 0);
			Path line = dir.resolve("line-22050.pcm");
			byte[] pcm = new byte[0];
			// Polls every 20 ms for up to 5 s. Samples take 4 bytes a frame (the 1.9 s bound below
			// uses 22050 × 4 bytes a second). So 40000 bytes is 10000 frames, about 0.45 s of the
			// 0.5 s tone.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && pcm.length < 40000; Thread.sleep(20)) {
				// Each update is one client tick. The file grows as the mixer feeds it and is read
				// whole every time.
				DisplayMode.cacheStore.update((byte) 0);
				pcm = Files.exists(line) ? Files.readAllBytes(line) : pcm;
			}
			int peak = 0;
			for (int i = 0; i + 1 < pcm.length; i += 2) {
				// Samples are little-endian signed 16-bit: the low byte is masked, and the high
				// byte keeps its sign through the shift.
				peak = Math.max(peak, Math.abs((short) (pcm[i] & 0xff | pcm[i + 1] << 8)));
			}
			assertTrue(pcm.length >= 40000, pcm.length + " bytes written");
			// A peak above 1000 shows the tone was mixed in, not silence.
			assertTrue(peak > 1000, "peak " + peak);
		} finally {
			// The engine and these statics are shared, so closing and clearing them keeps their
			// state out of the next test.
			Engine.close();
			DisplayMode.cacheStore = null;
			SynthTone.sharedSource = null;
			System.clearProperty("standin.sound.dir");
		}
	}

	/**
	 * The track as MIDI_SONG's handler plays it (EffectManager.playSong): streamed from the server's
	 * music archive by part id (PlayerEntity, CacheEntry.pumpStreams), it plays its two seconds to
	 * the line (1.9 s or more) and ends, and the loader thread lives on.
	 */
	@Test
	void theServersTrackIsStreamedToItsEnd(@TempDir Path dir) throws Exception {
		System.setProperty("standin.sound.dir", dir.toString());
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		EntryCategory.configArchive = VideoPlaybackTest.serverArchive(40);
		DisplayMode.cacheStore = new EffectManager();
		DisplayMode.cacheStore.initialize(50, 7340032, 0);
		try {
			DisplayMode.cacheStore.playSong(1, 255, 0);
			Path line = dir.resolve("line-22050.pcm");
			byte[] pcm = new byte[0];
			// 19 × 22050 × 4 / 10 = 167580 bytes, which is 1.9 s at 4 bytes a frame. The deadline
			// is 8 s.
			for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && pcm.length < 19 * 22050 * 4 / 10; Thread.sleep(20)) {
				DisplayMode.cacheStore.update((byte) 0);
				pcm = Files.exists(line) ? Files.readAllBytes(line) : pcm;
			}
			assertTrue(pcm.length >= 19 * 22050 * 4 / 10, pcm.length + " bytes written");
			// Half a second past the track's end, the loader thread must still be running.
			Thread.sleep(500);
			assertTrue(((SoundSystem) Engine.active).loaderThread.isAlive(), "the loader thread ended");
		} finally {
			Engine.close();
			DisplayMode.cacheStore = null;
			EntryCategory.configArchive = null;
			System.clearProperty("standin.sound.dir");
		}
	}

	/**
	 * A cross-fade (EffectManager.crossFade) asked for while a jingle (startPhase) plays and holds
	 * the music: as with setTarget, the new track is only made ready (OP_3) while the jingle plays,
	 * not started over it, and it starts (OP_4) once the jingle has ended (stopped here).
	 */
	@Test
	void aCrossFadeDuringAJingleWaitsForItsEnd(@TempDir Path dir) throws Exception {
		System.setProperty("standin.sound.dir", dir.toString());
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		EntryCategory.configArchive = VideoPlaybackTest.serverArchive(40);
		EffectManager manager = DisplayMode.cacheStore = new EffectManager();
		manager.initialize(50, 7340032, 0);
		try {
			manager.startPhase(1, 255, 0);
			// The jingle is the first active object right after startPhase.
			PathFollower jingle = (PathFollower) manager.activeObjects.iterator().next();
			manager.crossFade(1, 0, 100, (byte) 0);
			// crossFade leaves the new track as currentTarget.
			PathFollower track = manager.currentTarget;
			// until the jingle plays and the track has loaded
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
					&& (jingle.getState((byte) 0) != ScriptOp.OP_4 || track.getState((byte) 0) == ScriptOp.OP_2); Thread.sleep(20)) {
				manager.update((byte) 0);
			}
			// The jingle is playing (OP_4), while the loaded track waits as OP_3 rather than
			// starting.
			assertEquals(ScriptOp.OP_4, jingle.getState((byte) 0));
			assertEquals(ScriptOp.OP_3, track.getState((byte) 0), "the track started over the jingle");
			// Ends the jingle, which frees the track to start.
			jingle.updateState(0, (byte) 0);
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && track.getState((byte) 0) != ScriptOp.OP_4; Thread.sleep(20)) {
				manager.update((byte) 0);
			}
			assertEquals(ScriptOp.OP_4, track.getState((byte) 0));
		} finally {
			Engine.close();
			DisplayMode.cacheStore = null;
			EntryCategory.configArchive = null;
			System.clearProperty("standin.sound.dir");
		}
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The stand-in's login screen plays its video 1 from the start: opening the screen runs its
 * video's load hook (CacheStore.releaseModel), whose script gives the video and its subtitle line
 * video 1 by the video ops (ObjectDefinition.opSetWidgetField), which start it
 * (AudioResampler.loadOrRequest); the video is streamed from the videos' archive by a
 * ChunkedArchiveReader, and the loop's decode pass (ScriptCommands2.processPendingTasks) gives its
 * 16 x 16 Theora frames at the stream's 5 frames a second, and the subtitle line shows its text in
 * its time (SceneNodes.getNodeText, as the text's draw reads it).
 */
class VideoPlaybackTest {

	/** Off the decode pass: a later test's loop would end the video and run its end hook. */
	@AfterEach
	void dropTheVideo() {
		// Node 1 is the video this test started, and unlinking it takes it off the decode pass.
		Node2 video = SceneNodes.nodes.getNode(1);
		if (video != null) {
			video.unlink((byte) 0);
		}
	}

	/** The stand-in server's archive, as its cache built in process serves it. */
	static ComponentEnv serverArchive(int archive) throws Exception {
		// Main's constructor and methods are not public, hence the setAccessible calls.
		Constructor<?> make = Class.forName("standin.server.Main").getDeclaredConstructor(BigInteger.class, BigInteger.class, BigInteger.class);
		make.setAccessible(true);
		Object server = make.newInstance(BigInteger.TWO, BigInteger.ONE, BigInteger.ONE);
		Method build = server.getClass().getDeclaredMethod("buildCache");
		Method group = server.getClass().getDeclaredMethod("group", int.class, int.class);
		build.setAccessible(true);
		group.setAccessible(true);
		// The cache is built first, since group serves its data from that cache.
		build.invoke(server);
		// The group from archive 255 under this archive's id goes in as the index, and the lambda
		// supplies each of the archive's groups by id.
		return WorldMapDetailsLoadTest.archive(archive, (byte[]) group.invoke(server, 255, archive), id -> {
			try {
				return (byte[]) group.invoke(server, archive, id);
			} catch (ReflectiveOperationException e) {
				// The reflective call's checked exception is rethrown unchecked because the lambda
				// cannot throw it.
				throw new IllegalStateException(e);
			}
		}, new ArrayList<>());
	}

	@Test
	void theLoginScreensVideoPlaysItsFramesAndSubtitleInTime() throws Exception {
		// Archive 36 is the videos' archive the ChunkedArchiveReader streams from.
		SessionManager.archive = serverArchive(36);
		// Set only when absent, so state an earlier test left in place is kept.
		if (CameraController.sharedSettings == null) {
			CameraController.sharedSettings = new Resources2(null);
		}
		if (!SingletonHolder.hasA()) {
			SingletonHolder.registerA(CameraController.sharedSettings);
		}
		ComponentFrame[] frames = LoginKeysTest.loginScreen();
		// The video's script is stored under key 5 before the screen opens, so the load hook finds
		// it.
		ModelCache.store.put(SceneLoader.createReader(StandIn.videoScript(), (byte) 0), 5);
		ObjectCache2.dirtyFlags = new boolean[] { false, true };
		CacheStore.releaseModel(1, null, 0); // the login screen opens as the root
		// Read through its multiplier, the video widget now holds video 1.
		assertEquals(1, -852103481 * frames[12].cachedValueGx);
		RegionSelector video = (RegionSelector) SceneNodes.nodes.getNode(1);
		long first = 0;
		double time = 0;
		// Passes repeat until the stream reaches 2 s, with a 5 s wall-clock cap so a stalled
		// decoder fails instead of hanging.
		for (long start = System.currentTimeMillis(); time < 2.0 && System.currentTimeMillis() - start < 5000; Thread.sleep(5)) {
			ScriptCommands2.processPendingTasks(0);
			TheoraDecoder decoder = video.owner.getTheoraStreamByte((byte) 0);
			// Until the stream has a decoder there is no frame time, and the time counts as 0.
			time = decoder == null ? 0 : decoder.getFrameTime((byte) 0);
			// Marks the wall clock at the first decoded frame; the 1500 ms check below counts from
			// here.
			if (first == 0 && time > 0) {
				assertEquals(16, decoder.info.pictureWidth);
				first = System.currentTimeMillis();
			}
		}
		// Frame times step by 0.2 s at 5 frames a second, so the loop ends on exactly 2.0.
		assertEquals(2.0, time, 1e-9);
		// the subtitle line's text at 2 s, from the video's Kate stream
		assertEquals("This video has no pictures.", SceneNodes.getNodeText(-852103481 * frames[13].cachedValueGx));
		// eight frames after the first, 200 ms apart
		assertTrue(System.currentTimeMillis() - first >= 1500, "played in " + (System.currentTimeMillis() - first) + " ms");
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A component's video op (ObjectDefinition.opSetWidgetField) starts the video it sets
 * (AudioResampler.loadOrRequest): the stand-in server's video 1 is streamed from the videos'
 * archive by a ChunkedArchiveReader, and the loop's decode pass (ScriptCommands2.processPendingTasks)
 * gives its 16 x 16 Theora frames at the stream's 5 frames a second, and its subtitle line.
 */
class VideoPlaybackTest {

	/** Off the decode pass: a later test's loop would end the video and run its end hook. */
	@AfterEach
	void dropTheVideo() {
		Node2 video = SceneNodes.nodes.getNode(1);
		if (video != null) {
			video.unlink((byte) 0);
		}
	}

	/** The stand-in server's archive, as its cache built in process serves it. */
	static ComponentEnv serverArchive(int archive) throws Exception {
		Constructor<?> make = Class.forName("standin.server.Main").getDeclaredConstructor(BigInteger.class, BigInteger.class, BigInteger.class);
		make.setAccessible(true);
		Object server = make.newInstance(BigInteger.TWO, BigInteger.ONE, BigInteger.ONE);
		Method build = server.getClass().getDeclaredMethod("buildCache");
		Method group = server.getClass().getDeclaredMethod("group", int.class, int.class);
		build.setAccessible(true);
		group.setAccessible(true);
		build.invoke(server);
		return WorldMapDetailsLoadTest.archive(archive, (byte[]) group.invoke(server, 255, archive), id -> {
			try {
				return (byte[]) group.invoke(server, archive, id);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}, new ArrayList<>());
	}

	@Test
	void aComponentsVideoPlaysItsFramesAtTheStreamsRate() throws Exception {
		SessionManager.archive = serverArchive(36);
		if (CameraController.sharedSettings == null) {
			CameraController.sharedSettings = new Resources2(null);
		}
		if (!SingletonHolder.hasA()) {
			SingletonHolder.registerA(CameraController.sharedSettings);
		}
		ScriptState state = new ScriptState();
		state.indices[0] = 1;
		state.size = -1045117277; // one int: the video id
		ComponentFrame component = new ComponentFrame();
		ObjectDefinition.opSetWidgetField(component, new FrameContext(true, new ComponentFrame[] {component}), state, 0);
		RegionSelector video = (RegionSelector) SceneNodes.nodes.getNode(1);
		long first = 0;
		double time = 0;
		for (long start = System.currentTimeMillis(); time < 2.0 && System.currentTimeMillis() - start < 5000; Thread.sleep(5)) {
			ScriptCommands2.processPendingTasks(0);
			TheoraDecoder decoder = video.owner.getTheoraStreamByte((byte) 0);
			time = decoder == null ? 0 : decoder.getFrameTime((byte) 0);
			if (first == 0 && time > 0) {
				assertEquals(16, decoder.info.pictureWidth);
				first = System.currentTimeMillis();
			}
		}
		assertEquals(2.0, time, 1e-9);
		// the line of the moment, from the video's Kate stream
		assertEquals("This video has no pictures.", SceneNodes.getNodeText(1));
		// eight frames after the first, 200 ms apart
		assertTrue(System.currentTimeMillis() - first >= 1500, "played in " + (System.currentTimeMillis() - first) + " ms");
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;

import org.junit.jupiter.api.Test;

/**
 * The world list as its packet hands it on (LoadFlags.loadArchive, decoding on the last part),
 * then the loop's per-pass ping step (ValuePairCondition.processPending): the list's one world
 * gets its host pinged and the round trip stored as its time.
 */
class WorldListPingTest {

	@Test
	void aDecodedListsWorldGetsItsPingTime() throws Exception {
		// With a last id of 2, world 1 is not the list's highest id.
		int time = pingTime(2);
		assertTrue(time >= 0 && time < 1000, "round trip " + time);
	}

	@Test
	void theWorldWithTheListsHighestIdGetsItsPingTime() throws Exception {
		// With a last id of 1, world 1 is also the highest id.
		int time = pingTime(1);
		assertTrue(time >= 0 && time < 1000, "round trip " + time);
	}

	/** The ping time of a list's one world, id 1, in a list of worlds 1 up to last. */
	static int pingTime(int last) throws Exception {
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		// version 2, countries follow, one country (id 0, no name); worlds 1 up to last, one world:
		// slot 0, country 0, flags 0, no extra text, no activity, the host; checksum; player count
		list.write(new byte[] {2, 1, 1, 0, 0, 0, 1, (byte) last, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
		list.write(host.getBytes("ISO-8859-1"));
		list.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 0});
		byte[] bytes = list.toByteArray();
		// The first 5 bytes go alone; the rest arrive flagged as the last part, which triggers the
		// decode.
		LoadFlags.loadArchive(false, java.util.Arrays.copyOf(bytes, 5), 0);
		LoadFlags.loadArchive(true, java.util.Arrays.copyOfRange(bytes, 5, bytes.length), 0);
		// the ping pass starts again from the list's first id
		ConnectionStage.loadIndex = 0;
		Decoder world = IndexLoader.lookupEntry(1, 0);
		assertEquals(host, world.subtitle);
		int time = -1;
		// Up to 200 passes, 10 ms apart, give the ping about 2 s to come back.
		for (int pass = 0; time == -1 && pass < 200; pass++) {
			ValuePairCondition.processPending(0);
			Thread.sleep(10);
			// Read through its multiplier, defaultCode stays -1 until the ping stores a time.
			time = 729868717 * world.defaultCode;
		}
		return time;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A world ping as the game tick asks for one (client.pendingCursors.submitPing with the world's
 * host): the request reads -1 until the ping thread has run jaclib.ping's ping to the host, then
 * the round trip in milliseconds, under the 1000 ms that stands for no answer.
 */
class WorldPingTest {

	@Test
	void aPingToThisMachineGivesItsTime() throws Exception {
		ScriptOpsA ping = client.pendingCursors.submitPing("127.0.0.1", (byte) 0);
		int time = 871546519 * ping.stamp;
		for (int waited = 0; time == -1 && waited < 200; waited++) {
			Thread.sleep(10);
			time = 871546519 * ping.stamp;
		}
		assertTrue(time >= 0 && time < 1000, "round trip " + time);
	}
}

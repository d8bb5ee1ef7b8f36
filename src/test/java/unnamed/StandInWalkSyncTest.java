package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The game session's tick as the client reads it: after the login's sync
 * (ResourceLoader4.readPlayerSync) puts the local player on its tile, each tick's player sync that
 * the stand-in sends once the client has asked to walk (ServerPacket.PLAYER_INFO, decoded by
 * ConfigEntry.checkSize to its last byte) steps the player one tile toward the tile asked for,
 * and a tick with nowhere to go leaves it there; the NPC sync that follows it in each tick
 * (ServerPacket.NPC_INFO, GameMode2.resetWorldState to its last byte) adds the NPC beside the
 * start, then keeps it.
 */
class StandInWalkSyncTest {

	/**
	 * Values replaced by the test, put back after it so later tests see the originals.
	 */
	Object[] saved;
	final PlayerSyncHandler pool = UiRoot.sharedPool;
	final SaveState preferences = GameState.preferences;
	final CacheIndexLoader npcTypes = ResourceLoader4.loaderHandle;

	@AfterEach
	void restore() throws Exception {
		// The login's sync puts the local player at index 1; clearing it keeps it out of later
		// tests.
		client.players[1] = null;
		UiRoot.sharedPool = pool;
		GameState.preferences = preferences;
		ResourceLoader4.loaderHandle = npcTypes;
		client.npcTable.clear();
		client.npcCount = 0;
		client.entityCount = 0;
		PlayerSyncPlaneTest.restoreAll(PlayerSyncPlaneTest.SET, saved);
	}

	@Test
	void eachTickStepsThePlayerTowardTheWalksTile() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(PlayerSyncPlaneTest.SET);
		PlayerSyncPlaneTest.setUpScene(3152);
		UiRoot.sharedPool = new PlayerSyncHandler(null); // the camera, which the login's sync refreshes
		client.worldView.resize(CacheSlotH.DEFAULT, 0); // the 104-tile map, as the start sizes it
		// The index is stored through the field's multiplier.
		client.localPlayerIndex = -750645961; // 1
		ByteStream login = new ByteStream(StandIn.loginSync().length);
		System.arraycopy(StandIn.loginSync(), 0, login.data, 0, login.data.length);
		ResourceLoader4.readPlayerSync(login, 0);
		GameState.preferences = new SaveState(RenderTarget.DEFAULT, 0);
		CacheIndexLoader npcTypes = ScriptStackOpsTest.withoutConstructor(CacheIndexLoader.class);
		PlayerSyncPlaneTest.set(npcTypes, "objectCache", new NodeCache(8));
		((NodeCache) PlayerSyncPlaneTest.get(npcTypes, "objectCache")).put(new CacheEntry2(), 0);
		ResourceLoader4.loaderHandle = npcTypes;
		BaseWalker player = (BaseWalker) client.players[1];
		int[] pathX = (int[]) PlayerSyncPlaneTest.get(player, "pathX");
		int[] pathY = (int[]) PlayerSyncPlaneTest.get(player, "pathY");
		// The login's tile is absolute x 3200; with the scene based at 3152 that is local x 48.
		assertEquals(3200 - 3152, pathX[0]);

		// The walk's tile 3203, 3201 is local 51, 49; once there, the fourth tick has nowhere to
		// go and the player stays.
		int[][] tiles = { { 49, 49 }, { 50, 49 }, { 51, 49 }, { 51, 49 } };
		byte[][] ticks = StandIn.ticksAfterWalk(3203, 3201, tiles.length);
		for (int tick = 0; tick < ticks.length; tick++) {
			byte[] packet = ticks[tick];
			// Each packet has a three-byte header whose last two bytes are the body's length,
			// big-endian; only the body goes to the decoder.
			ByteStream body = new ByteStream(packet.length - 3);
			System.arraycopy(packet, 3, body.data, 0, body.data.length);
			ConfigEntry.checkSize(body, (packet[1] & 255) << 8 | packet[2] & 255, 0);
			assertEquals(tiles[tick][0], pathX[0], "x after tick " + tick);
			assertEquals(tiles[tick][1], pathY[0], "y after tick " + tick);
			// The NPC packet follows the player packet in the same array, with its own three-byte
			// header skipped.
			int at = 3 + ((packet[1] & 255) << 8 | packet[2] & 255);
			ByteStream npcs = client.connection.ioCounter;
			System.arraycopy(packet, at + 3, npcs.data, 0, packet.length - at - 3);
			npcs.offset = 0;
			// The length is stored through the field's multiplier, as the reader expects.
			client.connection.pendingLength = (packet.length - at - 3) * 1785590643;
			GameMode2.resetWorldState(false, (byte) 0);
			EntityContext npc = (EntityContext) ((ObjectHolder) client.npcTable.findNode(1)).value;
			// 3202 - 3152 = 50: the NPC stays on the tile beside the start, whatever the player
			// does.
			assertEquals(3202 - 3152, ((int[]) PlayerSyncPlaneTest.get(npc, "pathX"))[0], "the NPC beside the start");
		}
	}
}

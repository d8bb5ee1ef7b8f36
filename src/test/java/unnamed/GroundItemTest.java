package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.server.StandIn;

/**
 * The ground item the stand-in drops beside the start: ZONE_BASE names its zone (read here as
 * that branch of ScriptOpHandler.processPacket reads it), and ZONE_OBJ_ADD, read by
 * SlotSyncTracker.dispatchPacket, files the item in the tile's pile (client.tileContents).
 */
class GroundItemTest {

	Object[] saved;

	@AfterEach
	void restore() throws Exception {
		// tileContents is static and shared between tests, so the pile is cleared after each test.
		client.tileContents.clear();
		PlayerSyncPlaneTest.restoreAll(PlayerSyncPlaneTest.SET, saved);
	}

	@Test
	void theZonesItemLiesOnItsTile() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(PlayerSyncPlaneTest.SET);
		PlayerSyncPlaneTest.setUpScene(3152);
		client.worldView.resize(CacheSlotH.DEFAULT, 0);
		ByteStream stream = client.connection.ioCounter;
		// The 3-byte zone packet and the 5-byte item packet sit back to back, as the connection
		// reads them.
		System.arraycopy(StandIn.zoneBase(), 0, stream.data, 0, 3);
		System.arraycopy(StandIn.groundItem(), 0, stream.data, 3, 5);
		stream.offset = 0;
		// These reads must run in this order and leave the offset at 3, where the item packet
		// starts.
		ResourceDefinition.instanceCounter = (stream.readByteSub(0) << 3) * -1624445697;
		ConnectionStage.counter = (stream.readByte(0) << 3) * 1301358455;
		ScriptUtils.lastSeen = stream.readUnsignedByte((byte) 0) * -220179755;
		SlotSyncTracker.dispatchPacket(ScriptValueType.TYPE_5B, (byte) 0);

		// The pile key packs the tile's two coordinates 14 bits apart; here both are 3201.
		ContentHolder pile = (ContentHolder) client.tileContents.findNode(3201 << 14 | 3201);
		TextHelper item = (TextHelper) pile.content.firstEntry(0);
		assertEquals(0, item.textCode * 1089710509);
		assertEquals(1, item.textIndex * -1064834229);
	}
}

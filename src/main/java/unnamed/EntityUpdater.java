package unnamed;

/**
 * The game tick's entity step (ClientStateManager.updateGame, after the camera step): one tick of
 * movement (ScriptHandlers.refreshPlayerView) for each player the sync lists and each NPC, in the
 * order OpcodeHandlers.updateEntities visits them.
 */
public class EntityUpdater {
	static void update(int check) {
		// Only the players the sync lists are visited, through their slot numbers. Empty slots are
		// skipped.
		for (int index = 0; index < -886946081 * PlayerSyncManager.activeCount; ++index) {
			InterfaceNode player = client.players[PlayerSyncManager.activeIndices[index]];
			if (null != player) {
				ScriptHandlers.refreshPlayerView(player, false, (byte) 0);
			}
		}

		// Players go first, then NPCs. An NPC key missing from the table is skipped.
		for (int index = 0; index < client.npcCount * 1826503609; ++index) {
			ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(client.entityIndices[index]);
			if (null != holder) {
				ScriptHandlers.refreshPlayerView((Actor) holder.value, false, (byte) 0);
			}
		}
	}
}

package unnamed;

/**
 * Finds an entity again from its kind and index, as a TurretEntity re-reads the one it follows:
 * a player by its slot in client.players, an NPC by its key in client.npcTable. Null when there
 * is none.
 */
public class EntityLocator {

	SceneNodeSource lookup(GameMode2 kind, int index, short unused) {
		if (kind == GameMode2.NORMAL) {
			// An index out of range gives null rather than throwing. A slot in range may also be
			// null.
			return index >= 0 && index < client.players.length ? client.players[index] : null;
		}
		if (kind == GameMode2.ALT) {
			// An NPC missing from the table gives null.
			ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(index);
			return null != holder ? (SceneNodeSource) holder.value : null;
		}
		// Any other kind finds nothing.
		return null;
	}
}

package unnamed;

/**
 * Holds archive 19, the item definitions: StageLoader and EntryTable open it beside the other
 * archives, the item definition loader and the sprite loader read it, and the login block sends
 * its index CRC.
 */
public class Dispatcher {
	public static ComponentEnv archive;

	/**
	 * Puts a text over a tile: a SceneEntry at the end of client.sceneEntries, which
	 * ScriptOp.drawProjectiles draws at the tile centre raised by the height, in the colour, until
	 * client.cycle reaches duration cycles from now, and then drops. Each int is stored encoded,
	 * with the inverse of the constant that drawProjectiles reads it with.
	 */
	static final void spawnText(int level, int tileX, int tileY, int height, int duration, int color, String label, int unused) {
		SceneEntry entry = new SceneEntry();
		// Each field is stored scaled here and read back by drawProjectiles.
		entry.level = level * 1763159489;
		entry.tileX = tileX * -824226013;
		entry.tileY = tileY * -856627445;
		entry.height = height * -1301436975;
		entry.color = color * -1469180851;
		// The end is an absolute cycle: at cycle 1000 with duration 50 the text lasts until cycle
		// 1050.
		entry.endTime = (client.cycle + duration) * 2106857547;
		entry.label = label;
		client.sceneEntries.push(entry, -1778153648);
	}
}

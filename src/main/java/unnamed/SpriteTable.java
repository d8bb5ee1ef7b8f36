package unnamed;

/**
 * The text icon sprites' table (client.textIcons, which ScriptOpcodes and ActionController fill).
 */
public class SpriteTable {

	/** The number of sprites loaded into the table (client.spriteCount, read with its multiplier). */
	static int countSprites(int unused) {
		// The parameter is ignored; the stored count is encoded, so only this product is the
		// count.
		return 186287193 * client.spriteCount;
	}
}

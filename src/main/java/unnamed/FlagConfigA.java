package unnamed;

/**
 * Holds the group index of the "hint_mapmarkers" sprites, resolved by CacheSlotF.loadMinimapSettings
 * and stored encoded; SessionState checks that group with it while the minimap sprites load.
 */
public class FlagConfigA {
	/**
	 * Zero until CacheSlotF.loadMinimapSettings stores the encoded group index.
	 */
	static int statusKey;

	/**
	 * The hint icons, indexed by a hint marker's state: drawn above a marked player, NPC or tile,
	 * shifted 12 pixels left of the projected point.
	 */
	static Sprite[] headIcons;
}

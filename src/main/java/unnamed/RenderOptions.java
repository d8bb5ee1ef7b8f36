package unnamed;

/**
 * The language the client runs in: the caches and loaders are built over it, the login sends its
 * id, and localised texts, dates, numbers and sort orders follow it. English until another is
 * chosen.
 */
public class RenderOptions {
	/** Switched by the developer console on the scene's options. */
	boolean enabled;
	static RenderSource2 language = RenderSource2.DEFAULT;

	/**
	 * Makes the toolkit's sprites of the groups CacheSlotF.loadMinimapSettings names, in its order
	 * (the order SessionState.clearCachesA drops them in): hint_headicons, hint_mapmarkers, mapflag,
	 * cross, mapdots, name_icons, then compass and otherlevel, one sprite each, then hint_mapedge.
	 * floorshadows is resolved there too, but no holder for it is named. Each sprite is made with
	 * createSpriteFromImage(image, true), as ScriptDispatcher makes its icon sprites.
	 */
	static void apply(Actor2 toolkit, ComponentEnv archive, int unused) {
		// Each group id is read through its own multiplier. Pairing a field with another field's
		// multiplier loads a different group.
		FlagConfigA.headIcons = sprites(toolkit, archive, 2083823899 * SessionState.statusKeyQ);
		CacheSlotC.sceneTiles = sprites(toolkit, archive, -1227323577 * FlagConfigA.statusKey);
		CacheSlotD.tileCache = sprites(toolkit, archive, 1756336779 * FlagConfigB.sharedCount);
		CacheSlotE.cachedTables = sprites(toolkit, archive, 1011497921 * FlagConfigC.pendingIndex);
		CacheSlotF.cacheEntries = sprites(toolkit, archive, 965352159 * SessionState.statusKeyN);
		CacheSlotG.models = sprites(toolkit, archive, -1465552951 * SessionState.statusKeyX);
		// compass and otherlevel take only entry 0 of their group.
		CacheSlotH.cacheStore = toolkit.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(archive, -878312317 * FlagConfigE.sequence, 0), true);
		NodeCache.cacheSlot = toolkit.createSpriteFromImage(SpriteDecoder2.loadSpriteEntry(archive, 410360751 * SessionState.statusKeyR, 0), true);
		PacketStreamHandler.cacheEntries = sprites(toolkit, archive, -444016673 * FlagConfigF.pendingCount);
	}

	private static Sprite[] sprites(Actor2 toolkit, ComponentEnv archive, int group) {
		// images must not be null, since its length sizes the result.
		Canvas2[] images = SpriteDecoder2.loadSpriteSet(archive, group, 0);
		Sprite[] sprites = new Sprite[images.length];
		for (int i = 0; i < images.length; i++) {
			// Sprite i comes from image i, so indices match the group's entries.
			sprites[i] = toolkit.createSpriteFromImage(images[i], true);
		}
		return sprites;
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The sprite groups the loading stages resolve by name (CacheSlotF.loadMinimapSettings: hint
 * head icons, hint map markers, map flag, cross, map dots, name icons, floor shadows, compass,
 * other level, hint map edge) turned into the toolkit's sprites (RenderOptions.apply): each holder
 * its readers draw from gets the sprites of its own group, the sets whole, the compass and the
 * other-level icon one sprite each.
 */
class MinimapSpriteSetsTest {

	/** The group statics CacheSlotF.loadMinimapSettings writes, each with its write multiplier, in its order. */
	static final Object[][] GROUPS = { { "SessionState", "statusKeyQ", -607923949 }, { "FlagConfigA", "statusKey", 1321792119 },
			{ "FlagConfigB", "sharedCount", -437336797 }, { "FlagConfigC", "pendingIndex", -1100229567 }, { "SessionState", "statusKeyN", -282058465 },
			{ "SessionState", "statusKeyX", 607509113 }, { "FlagConfigD", "counter", -638475481 }, { "FlagConfigE", "sequence", 1335192107 },
			{ "SessionState", "statusKeyR", 1261345615 }, { "FlagConfigF", "pendingCount", 641573919 } };

	/** Group g (1 to 10, file 0): a truecolour sheet of two g x 1 sprites. */
	static ComponentEnv sheets() {
		ComponentEnv archive = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		archive.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		archive.index.fileCapacities = new int[11];
		archive.subEntries = new Object[11][];
		for (int group = 1; group <= 10; group++) {
			// Each group's sheet has two sprites g wide and 1 high, so every holder can be told
			// apart by width alone.
			byte[] data = new byte[6 + 2 * group * 3 + 2];
			data[3] = (byte) group;
			data[5] = 1;
			data[data.length - 2] = (byte) 0x80;
			data[data.length - 1] = 2;
			// One file per group, file 0.
			archive.index.fileCapacities[group] = 1;
			archive.subEntries[group] = new Object[] { data };
		}
		return archive;
	}

	static Object held(String type, String field) throws Exception {
		java.lang.reflect.Field f = Class.forName("unnamed." + type).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	static int width(Object sprites) {
		// From a set, the second sprite is checked, so the whole sheet was read and not just its
		// first sprite.
		Sprite sprite = sprites instanceof Sprite[] ? ((Sprite[]) sprites)[1] : (Sprite) sprites;
		return sprite.getWidth();
	}

	@Test
	void eachHolderGetsTheSpritesOfItsOwnGroup() throws Exception {
		for (int group = 1; group <= 10; group++) {
			Object[] row = GROUPS[group - 1];
			java.lang.reflect.Field f = Class.forName("unnamed." + row[0]).getDeclaredField((String) row[1]);
			f.setAccessible(true);
			// Each static holds its group number times its write multiplier, as the loader leaves
			// it, so apply resolves group g for row g.
			f.set(null, group * (Integer) row[2]);
		}
		RenderOptions.apply(ScriptStackOpsTest.withoutConstructor(World.class), sheets(), 0);
		// The holder filled from group g must have width g.
		assertEquals(1, width(FlagConfigA.headIcons));
		assertEquals(2, width(held("CacheSlotC", "sceneTiles")));
		assertEquals(3, width(CacheSlotD.tileCache));
		assertEquals(4, width(held("CacheSlotE", "cachedTables")));
		assertEquals(5, width(CacheSlotF.cacheEntries));
		assertEquals(6, width(held("CacheSlotG", "models")));
		assertEquals(8, width(held("CacheSlotH", "cacheStore")));
		assertEquals(9, width(NodeCache.cacheSlot));
		assertEquals(10, width(held("PacketStreamHandler", "cacheEntries")));
	}
}

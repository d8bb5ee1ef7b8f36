package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A player the sync adds (PlayerSyncManager.readNewEntity, update type 0) comes in on the plane
 * of its coarse entry (plane << 28 | region x << 14 | region y) at region * 64 + the two 6-bit
 * offsets, less the scene's base: its plane is the raw plane (the one applyPlayerUpdate packs back
 * into the entry and CacheBridge compares with the local player's), its floor (flags) the plane
 * raised on a bridge tile, and its combat level (rawSeed, an encoded int) is left alone.
 */
class PlayerSyncPlaneTest {

	/** The statics the test sets, as they were: ModelData, ModeCode, SpatialPanner, client. */
	static final String[][] SET = { { "unnamed.ModelData", "DEFAULT_DEFINITION" }, { "unnamed.ModeCode", "typeRegistry" },
			{ "unnamed.SpatialPanner", "sharedRenderBuffer" }, { "unnamed.client", "worldView" } };
	/**
	 * These statics are saved before each test and restored after it, so the scene set up here
	 * does not leak into other tests.
	 */
	Object[] saved;

	@BeforeEach
	void needsTheSync() throws Exception {
		saved = saveAll(SET);
	}

	@AfterEach
	void restore() throws Exception {
		restoreAll(SET, saved);
	}

	/** The statics of set (class name, field name), as they are now. */
	static Object[] saveAll(String[][] set) throws Exception {
		Object[] saved = new Object[set.length];
		for (int i = 0; i < set.length; i++) {
			saved[i] = get(Class.forName(set[i][0]), set[i][1]);
		}
		return saved;
	}

	static void restoreAll(String[][] set, Object[] saved) throws Exception {
		for (int i = 0; i < set.length; i++) {
			set(Class.forName(set[i][0]), set[i][1], saved[i]);
		}
	}

	static Field field(Class<?> type, String name) throws NoSuchFieldException {
		// getDeclaredField sees only one class, so the search walks up the superclasses; fields
		// such as plane live on BaseWalker.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// declared further up
			}
		}
		// This is reached only when no class up to Object declares the name.
		throw new NoSuchFieldException(name);
	}

	static void set(Object target, String name, Object value) throws Exception {
		// A Class target means a static field, which Field.set reaches with a null instance.
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		field(type, name).set(target instanceof Class ? null : target, value);
	}

	static Object get(Object target, String name) throws Exception {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		return field(type, name).get(target instanceof Class ? null : target);
	}

	/** What a new player node reads (no animation slots, no spot-anim types, definition 0) and a scene based at base, base. */
	static void setUpScene(int base) throws Exception {
		set(Class.forName("unnamed.ModelData"), "DEFAULT_DEFINITION", ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ObjectDefinition2")));
		Object types = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ItemDefinition"));
		set(types, "arrayValues", new int[0]);
		set(ModeCode.class, "typeRegistry", types);
		ObjectCache3 definitions = ScriptStackOpsTest.withoutConstructor(ObjectCache3.class);
		NodeCache cache = new NodeCache(64);
		// Definition 0 has to be in the cache, since a new player node reads definition 0.
		cache.put(new ScriptCall(), 0);
		set(definitions, "cache", cache);
		set(Class.forName("unnamed.SpatialPanner"), "sharedRenderBuffer", definitions);
		// The scene anchor is (0, base, base), so local coordinates are world coordinates less
		// base.
		Object scene = Class.forName("unnamed.SceneRegion2").getConstructor(boolean.class).newInstance(false);
		set(scene, "cache2", new Frame2(4, 104, 104));
		set(scene, "anchor", Class.forName("unnamed.Coordinate").getConstructor(int.class, int.class, int.class).newInstance(0, base, base));
		set(client.class, "worldView", scene);
	}

	@Test
	void anAddedPlayerStandsOnTheEntrysPlane() throws Exception {
		Class<?> sync = Class.forName("unnamed.PlayerSyncManager");
		setUpScene(3136);
		// minIndex packs plane 2 and region (50, 50), stored through its multiplier; 50 * 64 =
		// 3200 on each axis.
		Object entry = Class.forName("unnamed.CollisionSolver").getDeclaredConstructor().newInstance();
		set(entry, "minIndex", 891629459 * ((2 << 28) + (50 << 14) + 50));
		set(entry, "cursor", 809889207);
		((Object[]) get(sync, "pendingEntries"))[5] = entry;
		// type 0, no nested update, x offset 10, y offset 20, no mask block
		ByteStream stream = new ByteStream(8);
		// Two bits of type 0, one bit of nested update, then the first five bits of the 6-bit x
		// offset.
		stream.data[0] = 0b00_0_00101;
		// The x offset's last bit, then 010100 = 20 for y, then 0 for no mask block; the x bits
		// 001010 make 10.
		stream.data[1] = 0b0_010100_0;
		// Bit reads start at byte 0.
		stream.markBitPosition(0);

		Method add = sync.getDeclaredMethod("readNewEntity", ByteStream.class, int.class);
		add.setAccessible(true);
		// readNewEntity is static; index 5 matches the entry placed in pendingEntries[5].
		add.invoke(null, stream, 5);

		Object[] players = (Object[]) get(client.class, "players");
		BaseWalker player = (BaseWalker) players[5];
		// The static players array is cleared, so the node does not stay in it for other tests.
		players[5] = null;
		// 3200 + 10 = 3210, less the base 3136, gives 74.
		assertEquals(3210 - 3136, ((int[]) get(player, "pathX"))[0]);
		assertEquals(3220 - 3136, ((int[]) get(player, "pathY"))[0]);
		assertEquals(2, player.plane);
		// No bridge tile is set up, so the floor is expected to equal the plane.
		assertEquals(2, player.flags);
		// Zero in any stored form, so this shows the combat level was not written.
		assertEquals(0, get(player, "rawSeed"));
	}
}

/*
 * Renders one world-map element through the reflective RegionMarker.renderEntity and checks where
 * its padded sprite lands and what hit region it records. The test assembles the element's
 * definition, its sprite cache and an on-screen point, then narrows the map view and clip to a 41
 * x 41 buffer. It swaps in fresh pending-point maps and an empty hit-region list, and restores
 * every replaced static afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * RegionMarker.renderEntity (the world map's element pass) centres an element's sprite on its
 * point by the sprite's full, padded size, as its three twins DisplaySettings.drawEntity/Alt/
 * AltTwo do, and its hit region spans that size.
 */
class MapElementSpriteTest {

	/**
	 * Reads a static field by reflection, including private ones, so saved values can be restored
	 * later.
	 */
	static Object get(Class<?> owner, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	/**
	 * Writes a field by reflection; a null target writes a static.
	 */
	static void set(Object target, Class<?> owner, String name, Object value) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	void aPaddedSpriteIsCentredOnItsPoint() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// Buffers of 41 x 41 put the centre at column 20.
		world.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		// one pixel with two columns of padding each side: 5 wide in all
		PlainTile sprite = new PlainTile(world, new int[] { 0xff00ff00 }, 1, 1);
		sprite.setOffsets(2, 0, 2, 0);
		// The definition's fields are stored pre-multiplied by the modular inverse of each read
		// multiplier, so the code under test reads back plain 7, -1 and -1.
		Class<?> defType = Class.forName("unnamed.ItemDef");
		Object def = ScriptStackOpsTest.withoutConstructor(defType);
		set(def, defType, "defaultModelId", 7 * MinimapRotationTest.inverse(-1984340627));
		set(def, defType, "alternateModelId", -MinimapRotationTest.inverse(1678018773));
		set(def, defType, "ambientSoundId", -MinimapRotationTest.inverse(986336329));
		Class<?> contextType = Class.forName("unnamed.ResourceCache3");
		Object context = ScriptStackOpsTest.withoutConstructor(contextType);
		NodeCache cache = new NodeCache(8);
		// The sprite is cached under id 7 combined with the toolkit's decoded id in the high bits,
		// which is the key the definition's lookup is expected to build.
		cache.put(sprite, 7 | world.id * 2051410475 << 29);
		set(context, contextType, "frameCache", cache);
		set(def, defType, "context", context);
		TimedEntry entry = ScriptStackOpsTest.withoutConstructor(TimedEntry.class);
		// The element's point is 20, 20, the middle of the buffer.
		entry.screenX = 20 * MinimapRotationTest.inverse(-1033650175);
		entry.screenY = 20 * MinimapRotationTest.inverse(120285745);
		Class<?> settings = Class.forName("unnamed.DisplaySettings");
		// Snapshot of the view and clip statics, written back in the finally block.
		int[] view = { MapRenderer.viewX, MapRenderer.viewY, MapRenderer.viewMaxX, MapRenderer.viewMaxY, MapRenderer.clipMinX, MapRenderer.clipMinY, MapRenderer.clipMaxX,
				MapRenderer.clipMaxY };
		NodeList savedLoader = PlayerAppearance.sharedLoader;
		Object[] saved = { MapRenderer.useShading, get(settings, "pendingPoints"), get(settings, "pendingAreaPoints") };
		try {
			MapRenderer.viewX = MapRenderer.viewY = MapRenderer.clipMinX = MapRenderer.clipMinY = 0;
			// View and clip both span 0 to 40, matching the buffer.
			MapRenderer.viewMaxX = MapRenderer.viewMaxY = MapRenderer.clipMaxX = MapRenderer.clipMaxY = 40;
			MapRenderer.useShading = false;
			set(null, settings, "pendingPoints", new java.util.HashMap<>());
			set(null, settings, "pendingAreaPoints", new java.util.HashMap<>());
			// A fresh list catches the hit region the render links.
			PlayerAppearance.sharedLoader = new NodeList();
			Method render = Class.forName("unnamed.RegionMarker").getDeclaredMethod("renderEntity", Actor2.class, TimedEntry.class, defType, int.class, int.class, byte.class);
			render.setAccessible(true);
			render.invoke(null, world, entry, def, 0, 0, (byte) 0);
			int drawn = -1;
			// Keeps the column of the last non-zero pixel; only the one green pixel should be
			// drawn.
			for (int i = 0; i < world.pixels.length; i++) {
				if (world.pixels[i] != 0) {
					drawn = i % 41;
				}
			}
			HitRegion hit = (HitRegion) PlayerAppearance.sharedLoader.firstEntry(-78803045);
			// Column 20 shows the visible pixel sits on the point, and the range 17 to 23 is the
			// recorded hit region around it.
			assertEquals("20 17..23", drawn + " " + hit.rangeAMinX * MinimapRotationTest.inverse(615925633) + ".." + hit.rangeAMaxX * MinimapRotationTest.inverse(749015623));
		} finally {
			MapRenderer.viewX = view[0];
			MapRenderer.viewY = view[1];
			MapRenderer.viewMaxX = view[2];
			MapRenderer.viewMaxY = view[3];
			MapRenderer.clipMinX = view[4];
			MapRenderer.clipMinY = view[5];
			MapRenderer.clipMaxX = view[6];
			MapRenderer.clipMaxY = view[7];
			MapRenderer.useShading = (Boolean) saved[0];
			set(null, settings, "pendingPoints", saved[1]);
			set(null, settings, "pendingAreaPoints", saved[2]);
			PlayerAppearance.sharedLoader = savedLoader;
		}
	}
}

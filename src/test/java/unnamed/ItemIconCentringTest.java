package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * An item icon (ConfigEntry2.renderIcon, which ModelLoader2.renderModel calls) draws the item's
 * model centred on the icon's centre (16, 16, where the icon camera's setPerspective puts it): the
 * model, standing on its origin as a ground item is drawn (Decoration lifts it 10 above the tile),
 * is moved by half its top (y grows downward) before the icon's pitch turns it. Here an 80 x 80
 * square facing the camera, at the default zoom of 2000, level and pitched by 45 degrees, on the
 * software toolkit.
 */
class ItemIconCentringTest {

	/** Model file bytes: x -40..40, y -80..0 (standing on its origin), z 0, faces on both sides. */
	static byte[] square() {
		ByteBuffer bytes = ByteBuffer.allocate(80);
		bytes.put((byte) 1).put((byte) 0).put((byte) 13);
		bytes.put(new byte[] { 1 | 2, 1, 2, 1 }).put(new byte[] { 1, 1, 1, 1 });
		for (int delta : new int[] { 0, 1, 1, -2, 2, 1, -3, 2, -1, -1, 3, -1 }) {
			bytes.put((byte) (delta + 64));
		}
		bytes.putShort((short) 100).putShort((short) 100).putShort((short) 100).putShort((short) 100);
		bytes.putShort((short) (0xc000 - 40)).putShort((short) (0xc000 + 80)).putShort((short) (0xc000 - 80));
		bytes.putShort((short) (0xc000 - 80)).putShort((short) (0xc000 + 80));
		bytes.putShort((short) 4).putShort((short) 4).putShort((short) 0).put((byte) 0);
		bytes.put((byte) 7).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
		bytes.putShort((short) 6).putShort((short) 4).putShort((short) 0);
		bytes.putShort((short) 12).putShort((short) 0).putShort((short) 0).putShort((short) 0);
		// Trimmed to the bytes written, so the model reader sees exactly the file and no trailing
		// zeros.
		return java.util.Arrays.copyOf(bytes.array(), bytes.position());
	}

	@Test
	void theModelLandsOnTheIconsCentreLevelAndPitched() throws Exception {
		// The palettes are built before any face is drawn.
		ColourUtils.buildHslPalettes();
		ComponentEnv models = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		models.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		// Only group 3 has a file, the one the item's model id 3 names.
		models.index.fileCapacities = new int[] { 0, 0, 0, 1 };
		models.index.groupCrcs = new int[4];
		models.index.groupVersions = new int[4];
		models.entries = new Object[4];
		// The model bytes are group 3's only file.
		models.subEntries = new Object[][] { null, null, null, { square() } };
		models.discardPacked = true;
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ModelLoader2"));
		PlayerSyncPlaneTest.set(loader, "fallbackStore", models);
		java.lang.reflect.Method create = null;
		for (java.lang.reflect.Method m : Class.forName("unnamed.SceneOps2").getMethods()) {
			if (m.getName().equals("createRenderer")) {
				create = m;
			}
		}
		Canvas canvas = new Canvas();
		// 36 x 32 is the icon size; the pixel scan below uses a width of 36.
		canvas.setSize(36, 32);
		Actor2 renderer = (Actor2) create.invoke(null, 0, canvas, null, null, null, 0, 0);
		java.lang.reflect.Method icon = null;
		for (java.lang.reflect.Method m : ConfigEntry2.class.getDeclaredMethods()) {
			if (m.getName().equals("renderIcon")) {
				icon = m;
			}
		}
		// 0 is level and 256 is the 45-degree pitch, stored into yaw through its read constant.
		for (int pitch : new int[] { 0, 256 }) {
			ConfigEntry2 item = new ConfigEntry2();
			PlayerSyncPlaneTest.set(item, "loader", loader);
			item.modelId = ItemIconKeyTest.stored(3, -1361992819);
			item.yaw = ItemIconKeyTest.stored(pitch, 1250050269);
			// item.renderIcon(renderer, renderer, 1, 0, 0, false, 0, null, null, null)
			int[] pixels = (int[]) icon.invoke(item, renderer, renderer, 1, 0, 0, false, 0, null, null, null);
			// The bounds start inverted, so the first set pixel fixes all four; a square centred
			// on (16, 16) gives left + right = top + bottom = 32.
			int top = 32, bottom = -1, left = 36, right = -1;
			for (int i = 0; i < pixels.length; i++) {
				if (pixels[i] != 0) {
					top = Math.min(top, i / 36);
					bottom = Math.max(bottom, i / 36);
					left = Math.min(left, i % 36);
					right = Math.max(right, i % 36);
				}
			}
			// the square's middle falls on the centre row as on the centre column
			assertEquals(left + right, top + bottom, "pitch " + pitch + ": rows " + top + ".." + bottom + ", columns " + left + ".." + right);
		}
	}
}

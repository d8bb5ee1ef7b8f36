package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Canvas;

import org.junit.jupiter.api.Test;

/**
 * The logout's teardown of the offscreen icon renderer (ObjectTile.clearStatic, run by
 * LogoutManager.performLogout and so by every toolkit switch) frees the renderer's id slot, as its
 * twins Rasterizer.disposeRenderer/disposeRendererQuiet do: a toolkit holds one of Actor2's eight
 * slots until it is disposed, so each dropped renderer that kept its slot brought the ninth
 * creation, the main renderer's too, to "every slot in use".
 */
class IconRendererTeardownTest {

	@Test
	void theTeardownFreesTheRenderersSlot() throws Exception {
		// clearStatic is called with the argument value the teardown passes, so the test runs the
		// same path as the logout.
		java.lang.reflect.Method clearStatic = Class.forName("unnamed.ObjectTile").getDeclaredMethod("clearStatic", int.class);
		java.lang.reflect.Method create = null;
		// createRenderer is looked up by name across the public methods, so its parameter types
		// need not be spelled out; the last match wins.
		for (java.lang.reflect.Method m : Class.forName("unnamed.SceneOps2").getMethods()) {
			if (m.getName().equals("createRenderer")) {
				create = m;
			}
		}
		// Nine creations, one more than Actor2's eight slots, so a teardown that kept its slot
		// cannot pass every round.
		for (int i = 0; i < 9; i++) {
			Canvas canvas = new Canvas();
			canvas.setSize(36, 32);
			// the software toolkit as Rasterizer.drawQueued makes it
			Rasterizer.renderer = (Actor2) create.invoke(null, 0, canvas, null, null, null, 0, 0);
			// The slot index is the stored id read back through the constant it is kept with.
			int slot = Rasterizer.renderer.id * 2051410475;
			clearStatic.invoke(null, -1155947771);
			assertFalse(Actor2.usedIds[slot], "slot " + slot + " still held after teardown " + i);
		}
	}
}

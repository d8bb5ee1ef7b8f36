package unnamed;

import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * A pass of the client's loop takes the mouse's snapshot, so the script ops that read the mouse
 * see where it moved and what it pressed since the last pass. Skipped in maven: client's statics
 * need EntryTable, and MouseInput and CacheStore are not built (so they are reached by reflection).
 */
class MouseSnapshotTest {

	@BeforeEach
	void needsTheClientsStatics() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.client") && StreamRequestHandlerTest.built("unnamed.MouseInput")
				&& StreamRequestHandlerTest.built("unnamed.CacheStore"), "client's statics need EntryTable; MouseInput, CacheStore not built yet");
	}

	@Test
	void theScriptOpsReadTheMouseOfThePass() throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Field instance = Class.forName("unnamed.MouseInput").getField("instance");
		Method pushMouseY = Class.forName("unnamed.CacheStore").getDeclaredMethod("pushResult", ScriptState.class, int.class);
		pushMouseY.setAccessible(true);
		Applet oldApplet = App.applet;
		Object oldMouse = instance.get(null);
		int oldCycle = client.cycle;
		try {
			// The loop reads only the applet's size (0 x 0: no renderer, no layout).
			App.applet = (Applet) ((Unsafe) theUnsafe.get(null)).allocateInstance(client.class);
			Canvas canvas = new Canvas();
			Object mouse = Class.forName("unnamed.DefinitionLoader").getMethod("createForComponent", Component.class, boolean.class).invoke(null,
					canvas, true);
			instance.set(null, mouse);
			((MouseMotionListener) mouse).mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 120, 45, 0, false));
			((MouseListener) mouse).mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 120, 45, 1, false,
					MouseEvent.BUTTON1));
			try {
				client.runCycle();
			} catch (Error e) {
				// the login step, after the snapshot, does not compile yet on the ecj tree
			}
			ScriptState state = ScriptStackOpsTest.newState();
			AppearanceDefinition.scriptGetState(state, 0);
			pushMouseY.invoke(null, state, 0);
			ColourUtils.pushEngineFlags(state, 0);
			assertArrayEquals(new int[] { 120, 45, 1, 0, 0 }, ScriptStackOpsTest.intStack(state));
		} finally {
			App.applet = oldApplet;
			instance.set(null, oldMouse);
			client.cycle = oldCycle;
		}
	}
}

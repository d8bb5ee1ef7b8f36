package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A pass of the client's loop takes the mouse's and the keyboard's snapshots, so the script ops
 * that read the mouse see where it moved and what it pressed since the last pass, and the pass
 * has the keys pressed since the last one.
 */
class MouseSnapshotTest {

	Field mouseInstance;
	Canvas canvas;
	Object mouse;
	AwtKeyHandler keys;

	@BeforeEach
	void needsTheClientsStatics() throws Exception {
		mouseInstance = Class.forName("unnamed.MouseInput").getField("instance");
		canvas = new Canvas();
		// The listener is registered on the canvas, and the events below are fed to it directly.
		mouse = Class.forName("unnamed.DefinitionLoader").getMethod("createForComponent", Component.class, boolean.class).invoke(null, canvas,
				true);
		keys = new AwtKeyHandler(canvas);
	}

	Applet oldApplet;
	Object oldMouse;
	KeyHandler oldKeyboard;
	int oldCycle;

	/** One pass of the loop over the canvas's mouse and keyboard, which stay in place for the ops. */
	void runPass() throws Exception {
		// Saved before the statics are swapped, so restore can put them back.
		oldApplet = App.applet;
		oldMouse = mouseInstance.get(null);
		oldKeyboard = Config.keyboard;
		oldCycle = client.cycle;
		// An applet of size 0 x 0, with no window to lay the canvas out in.
		App.applet = ScriptStackOpsTest.withoutConstructor(client.class);
		mouseInstance.set(null, mouse);
		Config.keyboard = keys;
		try {
			client.runCycle();
		} catch (Error | RuntimeException e) {
			// the steps after the snapshots (the update poll, the login) need what main sets up
		}
	}

	@AfterEach
	void restore() throws Exception {
		// The statics were only swapped if a pass ran.
		if (App.applet != oldApplet) { // the pass put its applet in, over none or another
			App.applet = oldApplet;
			mouseInstance.set(null, oldMouse);
			Config.keyboard = oldKeyboard;
			client.cycle = oldCycle;
			// Cleared so the next test's pass starts with no events counted.
			client.keyEventCount = 0;
			client.updateCount = 0;
		}
	}

	@Test
	void theScriptOpsReadTheMouseOfThePass() throws Exception {
		Method pushMouseY = Class.forName("unnamed.CacheStore").getDeclaredMethod("pushResult", ScriptState.class, int.class);
		pushMouseY.setAccessible(true);
		((MouseMotionListener) mouse).mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, 120, 45, 0, false));
		((MouseListener) mouse).mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 120, 45, 1, false,
				MouseEvent.BUTTON1));
		runPass();
		ScriptState state = ScriptStackOpsTest.newState();
		AppearanceDefinition.scriptGetState(state, 0);
		pushMouseY.invoke(null, state, 0);
		ColourUtils.pushEngineFlags(state, 0);
		// The values the three ops push, in order; 120, 45 and the press come from the events
		// above.
		assertArrayEquals(new int[] { 120, 45, 1, 0, 0 }, ScriptStackOpsTest.intStack(state));
	}

	@Test
	void thePassHasTheKeysPressedSinceTheLast() throws Exception {
		// Shift and then S, so the pass counts two events and the second carries 'S'.
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
		keys.keyPressed(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_S, 'S'));
		runPass();
		// The field is read through its multiplier.
		assertEquals(2, -1080914017 * client.keyEventCount, "key events of the pass");
		assertEquals('S', client.keyEvents[1].statusChar(0));
		ScriptState state = ScriptStackOpsTest.newState();
		OggStreamDemuxer.pushBooleanOperand(state, 0);
		assertArrayEquals(new int[] { 1 }, ScriptStackOpsTest.intStack(state), "shift held");
	}
}

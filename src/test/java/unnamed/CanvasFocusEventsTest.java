/*
 * Calls the keyboard handler's focus callbacks on a canvas that reports itself as shown. After
 * each callback it queues one input event and checks whether the flush moved it into the scene
 * buffer's pending list. The shared statics are saved first and restored in the finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Point;
import java.awt.event.FocusEvent;

import org.junit.jupiter.api.Test;

/**
 * The keyboard's focus listener keeps ArchiveIndex.visible, and ClientUpdater.flushPendingVisible
 * routes queued input events to the scene buffer only while the canvas has the focus.
 */
class CanvasFocusEventsTest {

	@Test
	void eventsAreRoutedOnlyWhileTheCanvasHasTheFocus() {
		// The canvas reports itself shown at the screen origin without any window being created.
		Canvas canvas = new Canvas() {
			@Override
			public boolean isShowing() {
				return true;
			}

			@Override
			public Point getLocationOnScreen() {
				return new Point(0, 0);
			}
		};
		Canvas oldCanvas = StringPair.canvas;
		int oldWidth = client.canvasWidth;
		int oldHeight = client.canvasHeight;
		boolean oldVisible = ArchiveIndex.visible;
		try {
			StringPair.canvas = canvas;
			client.canvasWidth = 100 * 395060733;
			client.canvasHeight = 100 * 133245541;
			AwtKeyHandler keys = new AwtKeyHandler(canvas);
			NodeList routed = ClientUpdater.sceneBuffer.pending;
			// The buffer is emptied first, so the list checks below see only this test's events.
			ClientUpdater.sceneBuffer.reset(0);

			keys.focusLost(new FocusEvent(canvas, FocusEvent.FOCUS_LOST));
			ClientUpdater.pendingQueue.add(ScriptOps.acquireEntry(10, 10, 512, 0, (byte) 7));
			ClientUpdater.flushPendingVisible();
			// The list is empty when its head links back to itself.
			assertTrue(routed.head.next == routed.head, "an event routed while the focus is elsewhere");

			keys.focusGained(new FocusEvent(canvas, FocusEvent.FOCUS_GAINED));
			ClientUpdater.pendingQueue.add(ScriptOps.acquireEntry(10, 10, 512, 0, (byte) 7));
			ClientUpdater.flushPendingVisible();
			assertFalse(routed.head.next == routed.head, "no event routed with the focus back");
		} finally {
			ClientUpdater.sceneBuffer.reset(0);
			StringPair.canvas = oldCanvas;
			client.canvasWidth = oldWidth;
			client.canvasHeight = oldHeight;
			ArchiveIndex.visible = oldVisible;
		}
	}
}

package unnamed;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Collects AWT key input into inactiveQueue and the live pressedKeys table. A snapshot (tick or
 * begin) copies the live table into heldKeys and swaps the queues, so readers see one stable
 * frame, in the same way as MouseInput does for the mouse. Keys are reported by the client's key
 * ids (the KEY_ constants of KeyHandler), mapped from Java key codes through Keyboard.keyCodeMap;
 * a code that maps to 0 has no id and is ignored.
 */
public final class AwtKeyHandler extends KeyHandler implements KeyListener, FocusListener {

	/**
	 * Modifier bits carried by each queued event (TextBuffer.statusF).
	 */
	static final int MOD_SHIFT = 1;
	static final int MOD_ALT = 2;
	static final int MOD_CTRL = 4;

	/**
	 * Event kind stored in TextBuffer.offset: every queued event is a key press.
	 */
	static final int EVENT_PRESS = 0;

	static {
		// Java key codes that do not depend on the keyboard layout. KeyMapping fills in the
		// punctuation keys afterwards.
		int[] map = Keyboard.keyCodeMap;
		// F1 to F12 take consecutive ids from KEY_1.
		for (int i = 0; i < 12; i++) {
			map[KeyEvent.VK_F1 + i] = KEY_1 + i;
		}
		map[KeyEvent.VK_ESCAPE] = KEY_13;
		for (int i = 0; i < 9; i++) {
			// VK_1 to VK_9 are consecutive codes; VK_0 comes before VK_1 in Java, so it is mapped
			// on its own, after 9.
			map[KeyEvent.VK_1 + i] = KEY_16 + i;
		}
		map[KeyEvent.VK_0] = KEY_25;
		// Letters are listed in keyboard order, with consecutive ids within each row.
		int[] rowTwo = { KeyEvent.VK_Q, KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_R, KeyEvent.VK_T,
				KeyEvent.VK_Y, KeyEvent.VK_U, KeyEvent.VK_I, KeyEvent.VK_O, KeyEvent.VK_P };
		for (int i = 0; i < rowTwo.length; i++) {
			map[rowTwo[i]] = KEY_32 + i;
		}
		int[] rowThree = { KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D, KeyEvent.VK_F, KeyEvent.VK_G,
				KeyEvent.VK_H, KeyEvent.VK_J, KeyEvent.VK_K, KeyEvent.VK_L };
		for (int i = 0; i < rowThree.length; i++) {
			map[rowThree[i]] = KEY_48 + i;
		}
		int[] rowFour = { KeyEvent.VK_Z, KeyEvent.VK_X, KeyEvent.VK_C, KeyEvent.VK_V, KeyEvent.VK_B,
				KeyEvent.VK_N, KeyEvent.VK_M };
		for (int i = 0; i < rowFour.length; i++) {
			map[rowFour[i]] = KEY_64 + i;
		}
		map[KeyEvent.VK_TAB] = KEY_80;
		map[KeyEvent.VK_SHIFT] = KEY_81;
		map[KeyEvent.VK_CONTROL] = KEY_82;
		map[KeyEvent.VK_SPACE] = KEY_83;
		map[KeyEvent.VK_ENTER] = KEY_84;
		map[KeyEvent.VK_BACK_SPACE] = KEY_85;
		map[KeyEvent.VK_ALT] = KEY_86;
		map[KeyEvent.VK_LEFT] = KEY_96;
		map[KeyEvent.VK_RIGHT] = KEY_97;
		map[KeyEvent.VK_UP] = KEY_98;
		map[KeyEvent.VK_DOWN] = KEY_99;
		map[KeyEvent.VK_INSERT] = KEY_100;
		map[KeyEvent.VK_DELETE] = KEY_101;
		map[KeyEvent.VK_HOME] = KEY_102;
		map[KeyEvent.VK_END] = KEY_103;
		map[KeyEvent.VK_PAGE_UP] = KEY_104;
		map[KeyEvent.VK_PAGE_DOWN] = KEY_105;
		// The sixteen keypad codes, NUMPAD0 to DIVIDE, take ids 128 to 143 in order.
		for (int i = 0; i < 16; i++) {
			map[KeyEvent.VK_NUMPAD0 + i] = KEY_128 + i;
		}
		KeyMapping.initKeyTable(0);
	}

	Component component;

	NodeList activeQueue;

	NodeList inactiveQueue;

	/**
	 * Live key state, written by the listeners and indexed by key id.
	 */
	boolean[] pressedKeys = new boolean[256];

	/**
	 * The key state of the last snapshot, read by isHeld.
	 */
	boolean[] heldKeys = new boolean[256];

	/**
	 * Both queues must exist before attach adds the listeners, because events can be delivered as
	 * soon as they are registered.
	 */
	AwtKeyHandler(Component component) {
		super();
		this.activeQueue = new NodeList();
		this.inactiveQueue = new NodeList();
		attach(component);
	}

	void attach(Component component) {
		// In the constructor there is no component yet, so this returns at once. On a handler that
		// already has one, detach nulls both queues, and no events are queued afterwards.
		detach();
		this.component = component;
		this.component.addKeyListener(this);
		this.component.addFocusListener(this);
		// Keeps TAB from moving the focus away, so it reaches keyPressed.
		this.component.setFocusTraversalKeysEnabled(false);
	}

	/**
	 * Returns early when no component is attached, so repeated calls do nothing.
	 */
	void detach() {
		if (null == component) {
			return;
		}
		component.removeFocusListener(this);
		component.removeKeyListener(this);
		component = null;
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
			heldKeys[i] = false;
		}
		activeQueue = null;
		inactiveQueue = null;
	}

	/**
	 * Copies the live key state and swaps the queues, so events gathered since the last call
	 * become readable. The previous readable queue is emptied to collect new events, which
	 * discards anything not popped before this call.
	 */
	synchronized void snapshot() {
		if (null == activeQueue) {
			return;
		}
		// This runs under the same lock as the listeners, so the held state and the swapped queue
		// match.
		System.arraycopy(pressedKeys, 0, heldKeys, 0, pressedKeys.length);
		NodeList previous = activeQueue;
		activeQueue = inactiveQueue;
		inactiveQueue = previous;
		inactiveQueue.removeAllNodes(-1226271470);
	}

	static int keyId(KeyEvent event) {
		int code = event.getKeyCode();
		// Codes outside the map give 0 and are ignored.
		if (code < 0 || code >= Keyboard.keyCodeMap.length) {
			return 0;
		}
		return Keyboard.keyCodeMap[code];
	}

	static int modifiers(KeyEvent event) {
		int flags = 0;
		if (event.isShiftDown()) {
			flags |= MOD_SHIFT;
		}
		if (event.isAltDown()) {
			flags |= MOD_ALT;
		}
		if (event.isControlDown()) {
			flags |= MOD_CTRL;
		}
		return flags;
	}

	void queueEvent(int id, char ch, int flags) {
		TextBuffer event = new TextBuffer();
		// The event's fields are stored scaled, the form TextBuffer's readers undo.
		event.offset = EVENT_PRESS * 880799693;
		event.rows = id * -1353435251;
		event.ch = ch;
		event.hash = flags * -1345606591;
		event.stamp2 = Clock.monotonicTime((byte) -9) * -313660170598452735L;
		inactiveQueue.linkLast(event, (byte) 1);
	}

	/**
	 * A press of a key with an id queues one event carrying the key's character (0 when it has
	 * none) and marks the key held. The key is consumed, so the component's focus handling never
	 * sees it.
	 */
	@Override
	public synchronized void keyPressed(KeyEvent event) {
		int id = keyId(event);
		// After detach the queue is null, and the press is neither queued nor marked held.
		if (id != 0 && null != inactiveQueue) {
			char ch = event.getKeyChar();
			// Keys with no character, such as arrows, report CHAR_UNDEFINED; it is stored as 0.
			if (ch == KeyEvent.CHAR_UNDEFINED) {
				ch = 0;
			}
			queueEvent(id, ch, modifiers(event));
			pressedKeys[id] = true;
		}
		// Consumed even when ignored, so no key reaches the component's own handling.
		event.consume();
	}

	@Override
	public synchronized void keyReleased(KeyEvent event) {
		int id = keyId(event);
		if (id != 0) {
			// Releases are not queued; they change only the live table.
			pressedKeys[id] = false;
		}
		event.consume();
	}

	@Override
	public void keyTyped(KeyEvent event) {
		// Characters were already taken in keyPressed, so typed events are only consumed.
		event.consume();
	}

	/**
	 * The canvas's focus flag (ArchiveIndex.visible, which the update pass sends on a change and
	 * routes input events by) follows the focus.
	 */
	@Override
	public void focusGained(FocusEvent event) {
		// Not synchronized; the flag is volatile.
		ArchiveIndex.visible = true;
	}

	/**
	 * Keys released while the component had no focus are never reported, so every key counts as
	 * released when the focus goes.
	 */
	@Override
	public synchronized void focusLost(FocusEvent event) {
		ArchiveIndex.visible = false;
		// heldKeys keeps its state until the next snapshot.
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
		}
	}

	BufferStatus pollEvent() {
		if (null == activeQueue) {
			return null;
		}
		return (BufferStatus) activeQueue.removeFirst(760753424);
	}

	/**
	 * getCurrent, getNext, getPrevious and getChild all pop from activeQueue, so each call
	 * consumes an event; null when none is left.
	 */
	@Override
	public BufferStatus getCurrent() {
		return pollEvent();
	}

	@Override
	public BufferStatus getNext() {
		return pollEvent();
	}

	@Override
	public BufferStatus getPrevious() {
		return pollEvent();
	}

	@Override
	public BufferStatus getChild(int ignored) {
		return pollEvent();
	}

	@Override
	public boolean isHeld(int index) {
		// An index out of range reads as not held instead of throwing.
		return index >= 0 && index < heldKeys.length && heldKeys[index];
	}

	@Override
	public boolean isDown(int index) {
		return isHeld(index);
	}

	@Override
	public boolean isUp(int index) {
		return !isHeld(index);
	}

	/**
	 * True when the key with id eventType was held at the last snapshot; param is not used.
	 */
	@Override
	public boolean matches(int eventType, int param) {
		return isHeld(eventType);
	}

	@Override
	public void tick(byte ignored) {
		snapshot();
	}

	@Override
	public void begin() {
		snapshot();
	}

	/**
	 * Releases every key and drops the queued events of both queues.
	 */
	@Override
	public synchronized void clear() {
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
			heldKeys[i] = false;
		}
		if (null != activeQueue) {
			activeQueue.removeAllNodes(1708566832);
			// The queues are created together and nulled together, so checking one covers both.
			inactiveQueue.removeAllNodes(1708566832);
		}
	}

	/**
	 * flush and end remove the listeners for good; the handler reports nothing afterwards.
	 */
	@Override
	public void flush(byte dummy) {
		detach();
	}

	@Override
	public void end() {
		detach();
	}

	/**
	 * pause removes the listeners but keeps the component, so resume can add them again.
	 */
	@Override
	public synchronized void pause() {
		if (null == component) {
			return;
		}
		component.removeFocusListener(this);
		component.removeKeyListener(this);
		// heldKeys keeps its state until the next snapshot.
		for (int i = 0; i < pressedKeys.length; i++) {
			pressedKeys[i] = false;
		}
	}

	@Override
	public synchronized void resume() {
		if (null == component) {
			return;
		}
		// Removing first keeps a repeated resume from registering twice, which would deliver each
		// event twice.
		component.removeFocusListener(this);
		component.removeKeyListener(this);
		component.addKeyListener(this);
		component.addFocusListener(this);
	}
}

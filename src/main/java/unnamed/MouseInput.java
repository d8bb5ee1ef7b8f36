/*
 * Tracks the mouse over an AWT component. Listener callbacks run synchronized, record the live
 * position in mouseX/mouseY and a held-button bitmask in pressedButtons, and append PooledEvents
 * to inactiveQueue. A poll through reset or processInput copies those live values into lastMouseX,
 * lastMouseY and buttonState, swaps the two queues and empties the new inactive one. Readers then
 * take the polled snapshot and drain activeQueue through the event getters. The file also holds
 * unrelated static helpers for scripts, camera frames, scene loading and string replacement.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Button bits are 1 for left, 2 for middle and 4 for right. Queued event types are -1 for a move,
 * 0/1/2 for a left/middle/right press, 3/4/5 for a left/middle/right release and 6 for the wheel.
 */
public class MouseInput extends DefinitionLoader implements MouseListener, MouseMotionListener, MouseWheelListener {

    /**
     * The mouse input on the game canvas, rebuilt with the keyboard when the canvas is replaced.
     */
    public static DefinitionLoader instance;

    int lastMouseX;
    int mouseX;
    static final int MASK_RIGHT = 4;
    static final int MASK_MIDDLE = 2;
    int lastMouseY;
    int buttonState;
    NodeList activeQueue;
    static final int MASK_LEFT = 1;
    int mouseY;
    NodeList inactiveQueue;
    int pressedButtons;
    Component component;
    boolean forwardEvents;

    @Override
    public boolean isHovered() {
        // Tests bit 2 (middle) of the polled buttonState, not the live pressedButtons, so it
        // changes only after a reset or processInput.
        return 0 != (1956569219 * this.buttonState & 2);
    }

    /**
     * detach runs first, so listeners on a previous component are removed before this one is
     * bound. That detach also nulls both queues when a component was already attached; attach does
     * not recreate them.
     */
    void attach(Component component, int value) {
        try {
            detach((short) -12246);
            this.component = component;
            this.component.addMouseListener(this);
            this.component.addMouseMotionListener(this);
            this.component.addMouseWheelListener(this);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.at(" + ')');
        }
    }

    void detach(short code) {
        try {
            // An instance with no component is left untouched, which lets the constructor call
            // attach without losing its new queues.
            if (null == component) {
                return;
            }

            component.removeMouseWheelListener(this);
            component.removeMouseMotionListener(this);
            component.removeMouseListener(this);
            component = null;
            buttonState = 0;
            lastMouseY = 0;
            lastMouseX = 0;
            pressedButtons = 0;
            mouseY = 0;
            mouseX = 0;
            // After this both queues are null, and only the constructor creates them. Queueing,
            // polling and the event getters therefore depend on not being called until a new
            // instance exists.
            activeQueue = null;
            inactiveQueue = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.af(" + ')');
        }
    }

    @Override
    public synchronized void mouseEntered(MouseEvent event) {
        try {
            updatePosition(event.getX(), event.getY(), (byte) 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseEntered(" + ')');
        }
    }

    @Override
    public boolean isHeld(int value) {
        try {
            return 0 != (1956569219 * this.buttonState & 2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.f(" + ')');
        }
    }

    @Override
    public BaseEvent getStateAt(int value) {
        try {
            // Each call removes and returns the head of activeQueue, which holds the events
            // gathered before the most recent poll.
            return (BaseEvent) this.activeQueue.removeFirst(760753424);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.k(" + ')');
        }
    }

    @Override
    public synchronized void processInput(int value) {
        try {
            // Polling order matters. The live position and buttons are copied first, then the
            // queues swap so listeners keep filling a fresh list while readers drain the one just
            // filled.
            lastMouseX = mouseX * 1946281845;
            lastMouseY = -2025705715 * mouseY;
            buttonState = 81334251 * pressedButtons;
            NodeList previous = activeQueue;
            activeQueue = inactiveQueue;
            inactiveQueue = previous;
            // The list that becomes inactive has already been drained (or ignored) by readers;
            // clearing it drops any unread events from the previous poll.
            inactiveQueue.removeAllNodes(-1226271470);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.i(" + ')');
        }
    }

    MouseInput(Component component, boolean forwardEvents) {
        super();

        try {
            // The queues are built before attach. With component still null, the detach inside
            // attach returns early, so they survive.
            this.activeQueue = new NodeList();
            this.inactiveQueue = new NodeList();
            this.attach(component, 460611877);
            this.forwardEvents = forwardEvents;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.<init>(" + ')');
        }
    }

    @Override
    public boolean isDown() {
        // Tests bit 4 (right) of the polled state; isCharHeld and isTyping perform the same test.
        return 0 != (1956569219 * buttonState & 4);
    }

    @Override
    public boolean isCharHeld(int value) {
        try {
            return 0 != (1956569219 * this.buttonState & 4);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.c(" + ')');
        }
    }

    void updatePosition(int x, int y, byte flag) {
        try {
            // Only the live fields change here. The readable lastMouseX/lastMouseY follow on the
            // next poll.
            mouseX = x * -488307597;
            mouseY = y * 1699589087;

            // With forwardEvents on, every enter, exit, move and drag also queues a type -1 event
            // with click count 0.
            if (forwardEvents) {
                queueButtonEvent(-1, x, y, 0, -1971671178);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.am(" + ')');
        }
    }

    @Override
    public int getMouseY(byte flag) {
        try {
            return -1884696357 * lastMouseY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.x(" + ')');
        }
    }

    @Override
    public void setMode(int value) {
        try {
            detach((short) -4989);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.r(" + ')');
        }
    }

    @Override
    public synchronized void mouseClicked(MouseEvent event) {
        try {
            // Popup-trigger clicks are consumed; others pass through without being recorded, since
            // presses and releases are handled separately.
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseClicked(" + ')');
        }
    }

    @Override
    public boolean isPressed(byte flag) {
        try {
            // Tests bit 1 (left) of the polled state, as isVisible, isOpen, isReady and isGrabbed
            // also do.
            return 0 != (1956569219 * this.buttonState & 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.q(" + ')');
        }
    }

    @Override
    public boolean isVisible() {
        return 0 != (1956569219 * this.buttonState & 1);
    }

    int getButtonMask(MouseEvent event, short code) {
        try {
            if (event.getButton() == MouseEvent.BUTTON1) {
                // A meta-modified primary button counts as the right button (mask 4). Buttons
                // other than 1 to 3 give 0.
                if (event.isMetaDown()) {
                    return MASK_RIGHT;
                } else {
                    return MASK_LEFT;
                }
            } else if (event.getButton() == MouseEvent.BUTTON2) {
                return MASK_MIDDLE;
            } else if (event.getButton() == MouseEvent.BUTTON3) {
                return MASK_RIGHT;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.ap(" + ')');
        }
    }

    @Override
    public synchronized void mousePressed(MouseEvent event) {
        try {
            int mask = getButtonMask(event, (short) 746);
            // A mask of 0 queues nothing, and OR-ing 0 into pressedButtons below leaves it
            // unchanged.
            if (MASK_LEFT == mask) {
                queueButtonEvent(0, event.getX(), event.getY(), event.getClickCount(), -1990211566);
            } else if (MASK_RIGHT == mask) {
                queueButtonEvent(2, event.getX(), event.getY(), event.getClickCount(), -1857355622);
            } else if (mask == MASK_MIDDLE) {
                queueButtonEvent(1, event.getX(), event.getY(), event.getClickCount(), -2052039058);
            }

            // pressedButtons is stored scaled: it is read through -1207253695, the new bit is
            // OR-ed in and the result is stored through 1161611969. For example, a live mask of 1
            // followed by a right press gives 1 | 4 = 5.
            pressedButtons = 1161611969 * (pressedButtons * -1207253695 | mask);
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mousePressed(" + ')');
        }
    }

    void queueEvent(int type, int x, int y, int clickCount) {
        // Same as queueButtonEvent without the error wrapper. Each event is timestamped with
        // Clock.monotonicTime when queued.
        PooledEvent pooled = PooledEvent.obtain(type, x, y, Clock.monotonicTime((byte) -9), clickCount);
        inactiveQueue.linkLast(pooled, (byte) 1);
    }

    @Override
    public synchronized void mouseDragged(MouseEvent event) {
        try {
            updatePosition(event.getX(), event.getY(), (byte) 118);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseDragged(" + ')');
        }
    }

    @Override
    public synchronized void mouseMoved(MouseEvent event) {
        try {
            updatePosition(event.getX(), event.getY(), (byte) -28);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseMoved(" + ')');
        }
    }

    @Override
    public synchronized void mouseWheelMoved(MouseWheelEvent event) {
        try {
            // The click-count slot of a wheel event carries the wheel rotation instead.
            queueButtonEvent(6, event.getX(), event.getY(), event.getWheelRotation(), -1945914622);
            event.consume();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseWheelMoved(" + ')');
        }
    }

    @Override
    public synchronized void reset() {
        // Same poll as processInput, without the error wrapper or the unused argument.
        lastMouseX = mouseX * 1946281845;
        lastMouseY = -2025705715 * mouseY;
        buttonState = 81334251 * pressedButtons;
        NodeList previous = activeQueue;
        activeQueue = inactiveQueue;
        inactiveQueue = previous;
        inactiveQueue.removeAllNodes(1708566832);
    }

    @Override
    public int getMouseX(int value) {
        try {
            return 1682485615 * lastMouseX;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.n(" + ')');
        }
    }

    @Override
    public synchronized void mouseReleased(MouseEvent event) {
        try {
            int mask = getButtonMask(event, (short) 18194);
            // A release of a button that is not recorded as held releases every held button
            // instead. For example, with held mask 5 (left and right) and a middle release (mask
            // 2), nothing overlaps, so mask becomes 5, events 3 and 5 are queued and both bits are
            // cleared.
            if (0 == (-1207253695 * pressedButtons & mask)) {
                mask = -1207253695 * pressedButtons;
            }

            if (0 != (mask & 1)) {
                queueButtonEvent(3, event.getX(), event.getY(), event.getClickCount(), -1920279885);
            }

            if (0 != (mask & 4)) {
                queueButtonEvent(5, event.getX(), event.getY(), event.getClickCount(), -1925046195);
            }

            if ((mask & 2) != 0) {
                queueButtonEvent(4, event.getX(), event.getY(), event.getClickCount(), -2138776922);
            }

            // Only the released bits are removed, so with held mask 7 a left release leaves 6.
            pressedButtons = 1161611969 * (-1207253695 * pressedButtons & ~mask);
            if (event.isPopupTrigger()) {
                event.consume();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseReleased(" + ')');
        }
    }

    @Override
    public boolean isOpen() {
        return 0 != (1956569219 * buttonState & 1);
    }

    @Override
    public boolean isReady() {
        return 0 != (1956569219 * buttonState & 1);
    }

    @Override
    public int getModifiers() {
        // getModifiers, getPressCount and getX all return the polled X through the same read
        // scaling as getMouseX.
        return 1682485615 * lastMouseX;
    }

    @Override
    public boolean isEnabled() {
        return 0 != (1956569219 * buttonState & 2);
    }

    @Override
    public boolean isMoving() {
        return 0 != (1956569219 * buttonState & 2);
    }

    void queueButtonEvent(int type, int x, int y, int clickCount, int seed) {
        try {
            // seed is not used; the event lands on inactiveQueue and becomes readable only after
            // the next poll.
            PooledEvent pooled = PooledEvent.obtain(type, x, y, Clock.monotonicTime((byte) -26), clickCount);
            inactiveQueue.linkLast(pooled, (byte) 1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.ar(" + ')');
        }
    }

    @Override
    public boolean isTyping() {
        return 0 != (1956569219 * buttonState & 4);
    }

    @Override
    public int getPressCount() {
        return 1682485615 * lastMouseX;
    }

    @Override
    public BaseEvent getLastState() {
        return (BaseEvent) activeQueue.removeFirst(-686589429);
    }

    @Override
    public int getX() {
        return 1682485615 * lastMouseX;
    }

    @Override
    public int getY() {
        return -1884696357 * lastMouseY;
    }

    @Override
    public synchronized void mouseExited(MouseEvent event) {
        try {
            updatePosition(event.getX(), event.getY(), (byte) -37);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mouseExited(" + ')');
        }
    }

    @Override
    public BaseEvent getCurrentState() {
        return (BaseEvent) activeQueue.removeFirst(1756095127);
    }

    @Override
    public BaseEvent getPrevState() {
        return (BaseEvent) activeQueue.removeFirst(-1631095908);
    }

    @Override
    public BaseEvent getNextState() {
        return (BaseEvent) activeQueue.removeFirst(-203338191);
    }

    /**
     * Like attach, but without the wrapper, so the same rule applies: an earlier detach leaves the
     * queues null.
     */
    void reattach(Component component) {
        detach((short) -3694);
        this.component = component;
        this.component.addMouseListener(this);
        this.component.addMouseMotionListener(this);
        this.component.addMouseWheelListener(this);
    }

    /**
     * detachComponent, resetState and disposeListeners each repeat detach without error wrapping.
     */
    void detachComponent() {
        if (null == component) {
            return;
        }

        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        buttonState = 0;
        lastMouseY = 0;
        lastMouseX = 0;
        pressedButtons = 0;
        mouseY = 0;
        mouseX = 0;
        activeQueue = null;
        inactiveQueue = null;
    }

    void resetState() {
        if (null == component) {
            return;
        }

        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        buttonState = 0;
        lastMouseY = 0;
        lastMouseX = 0;
        pressedButtons = 0;
        mouseY = 0;
        mouseX = 0;
        activeQueue = null;
        inactiveQueue = null;
    }

    void disposeListeners() {
        if (null == component) {
            return;
        }

        component.removeMouseWheelListener(this);
        component.removeMouseMotionListener(this);
        component.removeMouseListener(this);
        component = null;
        buttonState = 0;
        lastMouseY = 0;
        lastMouseX = 0;
        pressedButtons = 0;
        mouseY = 0;
        mouseX = 0;
        activeQueue = null;
        inactiveQueue = null;
    }

    @Override
    public boolean isGrabbed() {
        return 0 != (1956569219 * buttonState & 1);
    }

    @Override
    public void flush() {
        // flush and setMode both end tracking by detaching from the component.
        detach((short) 14736);
    }

    int mapButtonMask(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON1) {
            if (event.isMetaDown()) {
                return MASK_RIGHT;
            } else {
                return MASK_LEFT;
            }
        } else if (event.getButton() == MouseEvent.BUTTON2) {
            return MASK_MIDDLE;
        } else if (event.getButton() == MouseEvent.BUTTON3) {
            return MASK_RIGHT;
        } else {
            return 0;
        }
    }

    static final void updateCamera(ComponentFrame frame, byte value) {
        try {
            // The frame is updated only when its stored widthScale matches
            // ComponentFrame.cacheIndexF (both read through their scalings); otherwise nothing
            // changes.
            if (frame.widthScale * -2094822935 == ComponentFrame.cacheIndexF * 1408552155) {
                // Without a plain name on the active setting, the model group and sprite fields
                // are zeroed and the animator is left as it was.
                if (null == Cleanup.activeSetting.plainName) {
                    frame.modelGroupBc = 0;
                    frame.spriteIdBy = 0;
                    return;
                }

                frame.cachedValueCu = -1692259082;
                // A sine wave over client.cycle scaled to plus or minus 256 and masked to 0 to
                // 2047. Cycle 0 gives 0, the sine peak gives 256 and the trough gives -256 & 2047
                // = 1792.
                frame.cachedValueCh = ((int) (Math.sin(client.cycle / 40.0D) * 256.0D) & 2047) * 982376969;
                frame.locTypeBg = -878751241;
                frame.modelGroupBc = -1470042715 * client.localPlayerIndex;
                frame.spriteIdBy = EntryTable.hashString(Cleanup.activeSetting.plainName, (byte) 8) * -1354798839;
                BaseOverlay animator = Cleanup.activeSetting.animator;
                if (null != animator) {
                    // The frame's WidgetModel is created once and reused on later calls. A null
                    // animator clears it.
                    if (frame.animatorGc == null) {
                        frame.animatorGc = new WidgetModel();
                    }

                    frame.colorIndex = animator.getSequenceId((byte) 29) * -2106511419;
                    frame.animatorGc.setOverlay(animator, 571761417);
                } else {
                    frame.animatorGc = null;
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mz(" + ')');
        }
    }

    static final void addObject(ScriptState state, int value) {
        try {
            // Moves state.size back, then reads six consecutive ints from the base position
            // derived from it: kind, group, x, y, flags and depth.
            state.size -= -1975736366;
            int kindId = state.indices[1560878347 * state.size];
            int groupId = state.indices[1 + state.size * 1560878347];
            int xPos = state.indices[2 + state.size * 1560878347];
            int yPos = state.indices[1560878347 * state.size + 3];
            int flags = state.indices[1560878347 * state.size + 4];
            int depth = state.indices[state.size * 1560878347 + 5];
            // Only kindId, groupId, yPos and flags go into createObject; xPos and depth are used
            // only when placing the result.
            PathFollower follower = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_K, DisplayMode.cacheStore, kindId, groupId, yPos, GameMode.DEFAULT.encode(-346111262), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, flags, false,
                    (short) -21134);
            // A null result from createObject is skipped, so nothing is placed.
            if (null != follower) {
                DisplayMode.cacheStore.addToSlot(follower, depth, xPos, (byte) 75);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.tx(" + ')');
        }
    }

    public static final ActionBase loadScene(int id, ActionBase target, int[] indices, boolean keep, int salt) {
        try {
            // An existing entry under the same id is handed to CacheConfig.updatePlayers along
            // with whether its width differs from the new target's, before the target is added
            // under that id.
            ActionBase existing = (ActionBase) client.subInterfaces.findNode(id);
            if (null != existing) {
                CacheConfig.updatePlayers(existing, 646947253 * target.width != existing.width * 646947253, keep, -480907217);
            }

            client.subInterfaces.addNode(target, id);
            RegionUpdater.mk(646947253 * target.width, indices, -659331766);
            ComponentFrame frame = ModeCode.findEntity(id, (byte) 122);
            if (null != frame) {
                FrameUpdater.markRedraw(frame, (byte) -52);
            }

            // Any pending model is redrawn and cleared once per call, whether or not a frame was
            // found for id.
            if (null != client.pendingModel) {
                FrameUpdater.markRedraw(client.pendingModel, (byte) -75);
                client.pendingModel = null;
            }

            ItemDefinition2.flushMarkedEntries(119237687);
            if (frame != null) {
                // The sector comes from the upper 16 bits of the frame's read-back cacheKeyAl, and
                // the dispatch receives !keep.
                FrameLinker.dispatchEvent(ScriptOpHandler.sectors[frame.cacheKeyAl * 1134545283 >>> 16], frame, !keep, 1825130627);
            }

            // Calls with keep set skip both the model release and the root-interface notification;
            // the notification also needs rootInterface to read as something other than -1.
            if (!keep) {
                CacheStore.releaseModel(646947253 * target.width, indices, 453045849);
            }

            if (!keep && -1 != -485036517 * client.rootInterface) {
                DefinitionSet.notifyTarget(client.rootInterface * -485036517, 1, (byte) 101);
            }

            return target;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.mu(" + ')');
        }
    }

    static final String replaceAll(String text, String target, String replacement, int flags) {
        try {
            int indexOf = text.indexOf(target);

            // Each search resumes just past the inserted replacement, so a replacement containing
            // the target is not rescanned. For example, text "aXbX", target "X" and replacement
            // "YY" give "aYYbX", then the search resumes at 3 and gives "aYYbYY".
            while (indexOf != -1) {
                text = text.substring(0, indexOf) + replacement + text.substring(indexOf + target.length());
                indexOf = text.indexOf(target, indexOf + replacement.length());
            }

            return text;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aho.f(" + ')');
        }
    }
}

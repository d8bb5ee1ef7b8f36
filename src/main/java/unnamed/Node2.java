/*
 * Provides a node for intrusive doubly linked lists, plus static script and renderer setup helpers
 * that never touch node fields. Membership is judged by prev alone, and each of the four removal
 * methods splices the node out by joining its neighbours, then clears both links. Several methods
 * rethrow any RuntimeException through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

/**
 * An intrusive doubly linked node. Linked lists of objects can be constructed
 * using the prev and next fields.
 */
public class Node2 {

	/*
	 * vars
	 */

	public Node2 prev;
	public Node2 next;
	public long stamp;

	/*
	 * public
	 */

	public boolean isLinked() {
		// Only prev is tested, so a node with just next set still counts as unlinked.
		if(null == this.prev) {
			return false;
		} else {
			return true;
		}
	}

	public void unlink(byte unused) {
		try {
			// A second call on a removed node finds prev null and does nothing; next is
			// dereferenced whenever prev is set, so a linked node needs both neighbours.
			if(null != this.prev) {
				this.prev.next = this.next;
				this.next.prev = this.prev;
				// Clearing both links keeps isLinked false afterward and drops references to the
				// old neighbours.
				this.next = null;
				this.prev = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "px.v(" + ')');
		}
	}

	public void unlinkQuietly() {
		if(null != this.prev) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public void removeFromList() {
		if(null != this.prev) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * @param unused Unused
	 * @return If this link is currently in a linked list
	 */
	public boolean isLinkedAt(int unused) {
		try {
			return null != this.prev;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "px.g(" + ')');
		}
	}

	public void detach() {
		if(null != this.prev) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	static final void runActiveScript(ScriptState state, byte unused) {
		try {
			// The secondary queue is used when dirty is set, otherwise the primary one.
			ScriptFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue);
			DateFormats.updateWidgetFlag(frame.current, frame.nodeList, state, -696941813);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "px.cj(" + ')');
		}
	}

	static final void invokeStringCommand(ScriptState state, int unused) {
		try {
			// The int read from indices counts as true only when it equals 1, so 0, 2 or -1 all
			// give false.
			LinkUtil.applyNameFilter((String) state.values[(state.cursor += -156841511) * 217504151], 1 == state.indices[(state.size -= -1045117277) * 1560878347], 1544655874);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -23014397 * SystemInfo.cacheVersion;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "px.adb(" + ')');
		}
	}

	public static void initGameState(DefinitionSet source, DefinitionKey renderer, int offsetX, int offsetY, int minWidth, int minHeight, int cycleCounter, int pendingLoads, int initialValue, int tableId, int counter, int unused) {
		try {
			OverlayRenderer2.source = source;
			OverlayRenderer2.renderer = renderer;
			OverlayRenderer2.offsetX = 648363091 * offsetX;
			OverlayRenderer2.offsetY = offsetY * -701140491;
			OverlayRenderer2.minWidth = minWidth * -541226127;
			OverlayRenderer2.minHeight = minHeight * 1317012171;
			OverlayRenderer2.cornerSpriteId = 2144715599 * cycleCounter;
			OverlayRenderer2.edgeSpriteId = 341872453 * pendingLoads;
			OverlayRenderer2.backgroundSpriteId = initialValue * -54825793;
			// After this call no sprite or font from an earlier setup is referenced here; only the
			// new ids and colour remain.
			OverlayRenderer2.cornerSprite = null;
			OverlayRenderer2.edgeSprite = null;
			OverlayRenderer2.backgroundSprite = null;
			OverlayRenderer2.textFont = null;
			OverlayRenderer2.fontSprites = null;
			OverlayRenderer2.textColour = tableId * 1428600417;
			OverlayRenderer2.fontId = counter * 235128297;
			BitField.loadAll(1734982521);
			// storeReady is set only after BitField.loadAll returns; if it throws, the flag keeps
			// its old value.
			CacheSlotH.storeReady = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "px.p(" + ')');
		}
	}
}

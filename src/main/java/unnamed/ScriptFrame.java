/*
 * Holds a cursor made of a FrameContext and one ComponentFrame inside it. Each seek method looks
 * the frame up, either by id in a given context or through LinkUtil.findWidgetChild. In the second
 * case the context comes from ScriptOpHandler.sectors, indexed by the high 16 bits of the first
 * argument. On success a seek sets both fields; on failure it clears both through reset. The two
 * fields are therefore set together or null together, and the follow-on lookups need a successful
 * seek first.
 */
package unnamed;

public class ScriptFrame {

	FrameContext	nodeList;
	ComponentFrame		current;

	/**
	 * Looks up the entry keyed by the current frame's scaled cacheKeyAl in the same context.
	 * Before a successful seek both fields are null, and this call fails with a
	 * NullPointerException; advanceNode and peekNode behave the same way.
	 */
	ComponentFrame nextNode() {
		return nodeList.findEntry(1134545283 * current.cacheKeyAl, (byte) -73);
	}

	ComponentFrame advanceNode(byte dummy) {
		try {
			return nodeList.findEntry(1134545283 * current.cacheKeyAl, (byte) -76);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.p(" + ')');
		}
	}

	ScriptFrame() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.<init>(" + ')');
		}
	}

	/**
	 * A null context and an id with no entry both end in reset, so a failed seek also drops any
	 * earlier position.
	 */
	boolean seekNode(FrameContext nodeList, int id, int num, int dummy) {
		try {
			if (nodeList != null) {
				ComponentFrame current = nodeList.findEntry(id, (byte) -111);
				if (null != current) {
					this.nodeList = nodeList;
					this.current = current;
					return true;
				}
			}
			reset(-1678530989);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.i(" + ')');
		}
	}

	void reset(int dummy) {
		try {
			nodeList = null;
			current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.q(" + ')');
		}
	}

	boolean findNode(FrameContext nodeList, int id, int num) {
		if (nodeList != null) {
			ComponentFrame current = nodeList.findEntry(id, (byte) -114);
			if (null != current) {
				this.nodeList = nodeList;
				this.current = current;
				return true;
			}
		}
		reset(279078951);
		return false;
	}

	ComponentFrame peekNode() {
		return nodeList.findEntry(1134545283 * current.cacheKeyAl, (byte) -51);
	}

	void clear() {
		nodeList = null;
		current = null;
	}

	/**
	 * The sector index is idx shifted right 16: idx 0x00050003 selects sectors[5]. The full idx
	 * and id still go to findWidgetChild.
	 */
	boolean seekByKey(int idx, int id) {
		final ComponentFrame found = LinkUtil.findWidgetChild(idx, id, 572560544);
		if (found != null) {
			nodeList = ScriptOpHandler.sectors[idx >> 16];
			current = found;
			return true;
		}
		reset(-1376761704);
		return false;
	}

	boolean seekByIndex(int index, int id) {
		final ComponentFrame found = LinkUtil.findWidgetChild(index, id, 1237394293);
		if (found != null) {
			nodeList = ScriptOpHandler.sectors[index >> 16];
			current = found;
			return true;
		}
		reset(-1597184629);
		return false;
	}

	boolean locateNode(FrameContext nodeList, int id, int num) {
		if (nodeList != null) {
			ComponentFrame current = nodeList.findEntry(id, (byte) -19);
			if (null != current) {
				this.nodeList = nodeList;
				this.current = current;
				return true;
			}
		}
		reset(901179931);
		return false;
	}

	boolean seekGlobal(int idx, int id, int dummy) {
		try {
			ComponentFrame found = LinkUtil.findWidgetChild(idx, id, 6644341);
			if (found != null) {
				nodeList = ScriptOpHandler.sectors[idx >> 16];
				current = found;
				return true;
			}
			reset(1622677836);
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "va.s(" + ')');
		}
	}

	boolean seekByHash(int idx, int id) {
		final ComponentFrame found = LinkUtil.findWidgetChild(idx, id, -367254746);
		if (found != null) {
			nodeList = ScriptOpHandler.sectors[idx >> 16];
			current = found;
			return true;
		}
		reset(1354753679);
		return false;
	}

}

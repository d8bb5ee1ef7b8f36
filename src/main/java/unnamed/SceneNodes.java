/*
 * Manages an id-keyed table of media entries whose owner streams carry video, audio and subtitle
 * tracks. Each pass, updateAll prefetches and decodes every entry, drops finished or failing ones
 * and starts audio once. A render call draws the current video frame and marks its entry. A flush
 * then removes every entry not marked since the previous flush and clears the marks on the rest,
 * so an entry lives only while it keeps being drawn. The class also sends panel packets and
 * rebuilds keyboard and mouse input on the canvas.
 */
package unnamed;

import java.awt.Color;

public class SceneNodes {

	/**
	 * One render context shared by every render call; its source is overwritten on each call.
	 */
	static final CacheSlotG context;
	static final int capacity;
	/**
	 * Table of 4096 slots set up in the static block; an id that is not present makes the lookups
	 * below return null, and each method then does nothing or returns null.
	 */
	static EntryTable nodes;
	public static int pendingCount;
	public static boolean updating;

	/**
	 * Flips flagged and passes it to the owner's setPaused, so two calls restore the first state;
	 * while flagged, updateAll does not start the entry's audio.
	 */
	public static void toggleNode(int nodeId) {
		RegionSelector node = (RegionSelector) nodes.findNode(nodeId);
		if (node != null) {
			node.flagged = !node.flagged;
			node.owner.setPaused(node.flagged, (byte) 0);
		}
	}

	/**
	 * Same as toggleNode.
	 */
	public static void toggleNodeState(int i) {
		RegionSelector node = (RegionSelector) nodes.findNode(i);
		if (node != null) {
			node.flagged = !node.flagged;
			node.owner.setPaused(node.flagged, (byte) 0);
		}
	}

	public static void flushPending() {
		// Sweep step: a marked entry is kept with its mark cleared, so it must be drawn again
		// before the next flush; an unmarked one is removed.
		for (RegionSelector node = (RegionSelector) nodes.headNode(2081960103); node != null; node = (RegionSelector) nodes.advance(1978403240)) {
			if (node.marked) {
				node.marked = false;
			} else {
				SceneNodes.removeNode(-803227889 * node.sizeLimit);
			}
		}

	}

	/**
	 * Returns the subtitle text only while the owner's playback time lies between the subtitle's
	 * start and end values, both inclusive. Otherwise it returns null: for an unknown id, a
	 * missing subtitle track or a time outside that span.
	 */
	public static String getNodeText(int i) {
		RegionSelector node = (RegionSelector) nodes.findNode(i);
		if (node != null) {
			SubtitleDecoder sub = node.owner.getKateStream((byte) 1);
			if (sub != null) {
				double time = node.owner.getPlaybackTime();
				if (sub.getStartTimeSeconds(430993405) <= time && sub.getEndTimeMs(-637960917) >= time) {
					return sub.getText((byte) 48);
				}
			}
		}

		return null;
	}

	/**
	 * Closes the owner, passes the entry's id and enabled flag to ThreadUtil.sendCommand, then
	 * unlinks the entry; an unknown id does nothing.
	 */
	public static void removeNode(int i) {
		RegionSelector node = (RegionSelector) nodes.findNode(i);
		if (null != node) {
			node.owner.close((byte) -125);
			ThreadUtil.sendCommand(node.sizeLimit * -803227889, node.enabled, (byte) -85);
			node.unlink((byte) 8);
		}
	}

	/**
	 * Same steps as removeNode.
	 */
	public static void clearNode(int i) {
		RegionSelector node = (RegionSelector) nodes.findNode(i);
		if (null != node) {
			node.owner.close((byte) -76);
			ThreadUtil.sendCommand(node.sizeLimit * -803227889, node.enabled, (byte) -84);
			node.unlink((byte) 8);
		}
	}

	/**
	 * Only opening is sent to the server, as the widget id in a short (opcode89 has size 2).
	 * Closing is handled locally through renderOverlay with -1.
	 */
	static void sendPanelState(int widgetId, boolean open) {
		if (open) {
			PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode89, client.connection.byteCounter, (byte) 112);
			buf.buffer.writeShortBE(widgetId, 1685155076);
			client.connection.sendPacket(buf, (byte) -53);
		} else {
			ResourceCache.renderOverlay(ModeCode.CODE_18, widgetId, -1, -2030465551);
		}
	}

	/**
	 * Same as sendPanelState.
	 */
	static void sendPanelFlag(int widgetId, boolean flag) {
		if (flag) {
			PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode89, client.connection.byteCounter, (byte) 75);
			buf.buffer.writeShortBE(widgetId, 964024451);
			client.connection.sendPacket(buf, (byte) -116);
		} else {
			ResourceCache.renderOverlay(ModeCode.CODE_18, widgetId, -1, 743384770);
		}
	}

	/**
	 * Same as sendPanelState.
	 */
	static void sendPanelMode(int widgetId, boolean enabled) {
		if (enabled) {
			PooledBuffer buf = LoaderTask.createStreamBuffer(Opcodes.opcode89, client.connection.byteCounter, (byte) 79);
			buf.buffer.writeShortBE(widgetId, 1782069694);
			client.connection.sendPacket(buf, (byte) -125);
		} else {
			ResourceCache.renderOverlay(ModeCode.CODE_18, widgetId, -1, 395446313);
		}
	}

	/**
	 * Same sweep as flushPending.
	 */
	public static void flushDirty() {
		for (RegionSelector node = (RegionSelector) nodes.headNode(1979434054); node != null; node = (RegionSelector) nodes.advance(1374003492)) {
			if (node.marked) {
				node.marked = false;
			} else {
				SceneNodes.removeNode(-803227889 * node.sizeLimit);
			}
		}

	}

	/**
	 * Same as getNodeText.
	 */
	public static String getNodeTextChecked(int nodeIndex) {
		RegionSelector nodeRef = (RegionSelector) nodes.findNode(nodeIndex);
		if (nodeRef != null) {
			SubtitleDecoder textDecoder = nodeRef.owner.getKateStream((byte) 1);
			if (textDecoder != null) {
				double time = nodeRef.owner.getPlaybackTime();
				if (textDecoder.getStartTimeSeconds(-2067056108) <= time && textDecoder.getEndTimeMs(-274612382) >= time) {
					return textDecoder.getText((byte) 48);
				}
			}
		}
		return null;
	}

	/**
	 * Marks the entry as kept before checking for video, so an entry without a video track still
	 * survives the next flush. Returns null when the id is unknown or there is no video decoder,
	 * else the frame rendered for canvas.
	 */
	public static Sprite activateNode(Actor2 canvas, int id) {
		RegionSelector cameraInstance = (RegionSelector) nodes.findNode(id);
		if (cameraInstance != null) {
			TheoraDecoder decoder = cameraInstance.owner.getTheoraStreamByte((byte) -45);
			cameraInstance.marked = true;
			if (null != decoder) {
				SceneNodes.context.source = canvas;
				return (Sprite) decoder.renderFrame(SceneNodes.context, (byte) 15);
			}
		}
		return null;
	}

	/**
	 * Per-pass step: a complete entry is removed; otherwise its blocks are prefetched and decoded,
	 * and a decode failure is reported under the entry's id before the entry is removed.
	 */
	public static void updateAll() {
		for (RegionSelector n = (RegionSelector) nodes.headNode(1995631067); null != n; n = (RegionSelector) nodes.advance(1627756684)) {
			if (n.owner.isComplete(-385475117)) {
				SceneNodes.removeNode(n.sizeLimit * -803227889);
			} else {
				n.owner.prefetchBlocks((short) 8218);

				try {
					n.owner.decodeAll();
				} catch (Exception error) {
					ErrorLogger.reportError("" + -803227889 * n.sizeLimit, error, -1380949490);
					SceneNodes.removeNode(n.sizeLimit * -803227889);
				}

				// Audio starts at most once per node. processed is set only once a sink exists,
				// so a missing decoder or sink is retried on the next pass.
				if (!n.processed && !n.flagged) {
					VorbisDecoder audio = n.owner.getVorbisStream(-1192035512);
					if (audio != null) {
						AudioSink sink = audio.getOutputSink(2091142083);
						if (null != sink) {
							sink.playAt(n.index * 542586533, (byte) -44);
							n.processed = true;
						}
					}
				}
			}
		}
	}

	// Not instantiable.
	SceneNodes() throws Throwable {
		try {
			// The Error is not caught by the RuntimeException handler, so construction always
			// fails with it unwrapped.
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vb.<init>(").append(')').toString());
		}
	}

	/**
	 * Same steps as updateAll.
	 */
	public static void updateAllPending() {
		for (RegionSelector w = (RegionSelector) nodes.headNode(1965526895); null != w; w = (RegionSelector) nodes.advance(1422573702)) {
			if (w.owner.isComplete(-385475117)) {
				SceneNodes.removeNode(w.sizeLimit * -803227889);
			} else {
				w.owner.prefetchBlocks((short) 8218);

				try {
					w.owner.decodeAll();
				} catch (Exception error) {
					ErrorLogger.reportError("" + -803227889 * w.sizeLimit, error, -710935427);
					SceneNodes.removeNode(w.sizeLimit * -803227889);
				}

				if (!w.processed && !w.flagged) {
					VorbisDecoder dec = w.owner.getVorbisStream(-1466283631);
					if (dec != null) {
						AudioSink sink = dec.getOutputSink(-735786637);
						if (null != sink) {
							sink.playAt(w.index * 542586533, (byte) 95);
							w.processed = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Same as toggleNode.
	 */
	public static void toggleNodeLock(int nodeId) {
		RegionSelector entry = (RegionSelector) nodes.findNode(nodeId);
		if (entry != null) {
			entry.flagged = !entry.flagged;
			entry.owner.setPaused(entry.flagged, (byte) 0);
		}
	}

	/**
	 * Same as activateNode.
	 */
	public static Sprite attachComponent(Actor2 renderer, int nodeId) {
		RegionSelector entry = (RegionSelector) nodes.findNode(nodeId);
		if (entry != null) {
			TheoraDecoder video = entry.owner.getTheoraStreamByte((byte) -117);
			entry.marked = true;
			if (null != video) {
				SceneNodes.context.source = renderer;
				return (Sprite) video.renderFrame(SceneNodes.context, (byte) 85);
			}
		}

		return null;
	}

	/**
	 * Same sweep as flushPending.
	 */
	public static void flushRemoved() {
		for (RegionSelector node = (RegionSelector) nodes.headNode(2087854660); node != null; node = (RegionSelector) nodes.advance(1154335744)) {
			if (node.marked) {
				node.marked = false;
			} else {
				SceneNodes.removeNode(-803227889 * node.sizeLimit);
			}
		}

	}

	/**
	 * Same sweep as flushPending.
	 */
	public static void flushStale() {
		for (RegionSelector node = (RegionSelector) nodes.headNode(2070153531); node != null; node = (RegionSelector) nodes.advance(1546884237)) {
			if (node.marked) {
				node.marked = false;
			} else {
				SceneNodes.removeNode(-803227889 * node.sizeLimit);
			}
		}

	}

	/**
	 * Removes every entry through removeNode, so each owner is closed and its id passed to
	 * sendCommand.
	 */
	public static void removeAllNodes() {
		for (RegionSelector n = (RegionSelector) nodes.headNode(2103711108); n != null; n = (RegionSelector) nodes.advance(1183319218)) {
			SceneNodes.removeNode(n.sizeLimit * -803227889);
		}
	}

	/**
	 * Rebuilds input on the canvas. The old keyboard is flushed, the mouse mode set and a client
	 * reference released before the background turns black, and only then are new keyboard and
	 * mouse handlers created for the same canvas. The argument is not read.
	 */
	static void resetDisplay(byte b) {
		try {
			Config.keyboard.flush((byte) 1);
			MouseInput.instance.setMode(-1723050225);
			PathStep.clientRef.release(-1521477256);
			StringPair.canvas.setBackground(Color.black);
			client.currentCursor = 1190375917;
			Config.keyboard = ConfigEntry.createRenderer(StringPair.canvas, 1817022865);
			MouseInput.instance = DefinitionLoader.createForComponent(StringPair.canvas, true);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vb.gi(").append(')').toString());
		}
	}

	/**
	 * Always fails: the RuntimeException it throws is caught at once and rethrown wrapped by
	 * ErrorWrapper.
	 */
	static final void checkedStub(ScriptState state, int value) {
		try {
			throw new RuntimeException("");
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("vb.afo(").append(')').toString());
		}
	}

	static {
		context = new CacheSlotG();
		capacity = 4096;
		nodes = new EntryTable(capacity);
	}
}

/*
 * Provides static helpers that wrap client events, acknowledgements, alerts and error reports into
 * message objects and hand each one to Registry.pushRecent. A separate pending list holds at most
 * 11 entries, and flushEvents drains it. The list is drained only while the scaled
 * client.gameState is 19 or 15 and a connection exists, and entries run their onUpdate in the
 * order they were added. A few script helpers read or write a ScriptState and look up view modes.
 */
package unnamed;

import java.util.LinkedList;

public class MessageQueue {

	/**
	 * Used as a FIFO: add appends at the tail, while remove and poll take from the head.
	 */
	static LinkedList pending = new LinkedList<>();

	public static void sendPlayerAction(int x, int y, int z) {

		// Builds the same SettingsSyncPacket fields as sendClickAction and sendHoverAction; the
		// three differ only in the byte arguments passed.
		Registry.pushRecent(new SettingsSyncPacket(x, y, z, client.displayMode * 1757181795, -1449607527 * ErrorLogger.updateHandler.stateC, 1709230151 * ErrorLogger.updateHandler.stateA, ErrorLogger.updateHandler.hasWriteCapacity((byte) -63), ErrorLogger.updateHandler.hasControlCapacity((byte) -123), GameState.preferences.current.getFlagIndex((byte) 8)), (byte) -125);
	}

	public static void sendAck(int value) {
		Registry.pushRecent(new PacketSender2(value), (byte) 0);
	}

	public static void sendAlert(ErrorWrapper alert) {
		Registry.pushRecent(new ScriptOpHandler(alert), (byte) -24);
	}

	public static void sendPacket(ConfigSender packet) {
		Registry.pushRecent(packet, (byte) -39);
	}

	/**
	 * new Error() is not a RuntimeException, so the catch does not apply and construction always
	 * ends by throwing that Error.
	 */
	MessageQueue() throws Throwable {

		try {

			throw new Error();
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rq.<init>(" + ')');
		}
	}

	public static void sendBufferedPacket(ConfigSender packet) {

		Registry.pushRecent(packet, (byte) -88);
	}

	public static void sendUrgentPacket(ConfigSender packet) {

		Registry.pushRecent(packet, (byte) -79);
	}

	public static void sendNotice(ErrorWrapper notice) {

		Registry.pushRecent(new ScriptOpHandler(notice), (byte) -22);
	}

	public static void sendTick(int value) {

		Registry.pushRecent(new PacketSender2(value), (byte) -120);
	}

	public static void sendClickAction(int x, int y, int z) {

		Registry.pushRecent(new SettingsSyncPacket(x, y, z, client.displayMode * 1757181795, -1449607527 * ErrorLogger.updateHandler.stateC, 1709230151 * ErrorLogger.updateHandler.stateA, ErrorLogger.updateHandler.hasWriteCapacity((byte) -121), ErrorLogger.updateHandler.hasControlCapacity((byte) -32), GameState.preferences.current.getFlagIndex((byte) 8)), (byte) -16);
	}

	public static void sendHoverAction(int x, int y, int z) {

		Registry.pushRecent(new SettingsSyncPacket(x, y, z, client.displayMode * 1757181795, -1449607527 * ErrorLogger.updateHandler.stateC, 1709230151 * ErrorLogger.updateHandler.stateA, ErrorLogger.updateHandler.hasWriteCapacity((byte) 2), ErrorLogger.updateHandler.hasControlCapacity((byte) -62), GameState.preferences.current.getFlagIndex((byte) 8)), (byte) -111);
	}

	public static void reportError(ErrorContext entry, String category, int code, Throwable exception) {

		// ErrorReport keeps only the exception's message, or null, and cuts it to 100 characters
		// when it is sent.
		Registry.pushRecent(new ErrorReport(entry, category, code, exception), (byte) -5);
	}

	static void enqueueEvent(MessageEntry entry) {
		// Trimming happens before the add, so the list can reach 11 entries, e.g. 11 entries drop
		// to 10 and the add makes 11 again.
		while (pending.size() > 10) {
			pending.remove();
		}

		pending.add(entry);
	}

	static void queueEvent(MessageEntry entry) {
		/*
		 * Drops the oldest entries while the queue holds more than 10.
		 */
		while (pending.size() > 10) {
			pending.remove();
		}

		pending.add(entry);
	}

	public static void flushEvents() {

		if (625121461 * client.gameState != 19 && 625121461 * client.gameState != 15 || null == client.connection) {
			return;
		}

		while (true) {
			// Each entry is removed before onUpdate runs, so if onUpdate throws, that entry is
			// lost and the rest stay queued for the next flush.
			MessageEntry event = (MessageEntry) pending.poll();
			if (null == event) {
				return;
			}

			event.onUpdate(-1938103813);
		}
	}

	public static int getSize(int unused) {

		try {

			int result;

			synchronized (PlayerAppearance.largeCache) {
				result = PlayerAppearance.largeCache.countUnused(-1146398947);
			}

			return result;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rq.k(" + ')');
		}
	}

	public static void runScript(int scriptId, String stringArg, int intArg, byte unused) {

		try {

			ScriptCode script = FlagConfigF.loadScript(ModeCode.CODE_20, scriptId, -1, 660775315);

			if (script == null) {
				return;
			} else {

				ScriptState state = EntityUpdates.allocateFrame(-184338365);

				// Both arrays must have length at least 1, since slot 0 of each is written next. A
				// scaled count of zero makes that store throw, which is wrapped below.
				state.sizes = new int[-1006996369 * script.localCount];
				state.spare = new String[script.stackDepth * -1065825273];

				state.spare[0] = stringArg;
				state.sizes[0] = intArg;

				ScriptRunner.execute(script, 200000, state, (byte) 93);
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rq.a(" + ')');
		}
	}

	static final void applyStringArg(ComponentFrame frame, FrameContext frameContext, ScriptState state, int unused) {

		try {

			String arg = (String) state.values[(state.cursor -= 156841511) * 217504151];

			// When popIntArray returns non-null, the last character of arg is dropped before
			// parsing; an empty arg in that case makes substring throw.
			if (ArgParser.popIntArray(arg, state, 1212628956) != null) {
				arg = arg.substring(0, arg.length() - 1);
			}

			frame.scrollHook = Decoder.popArguments(arg, state, -728879305);
			frame.hasCachedEn = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "rq.lq(" + ')');
		}
	}

	static final void getStateFlag(ScriptState state, int unused) {

		try {

			// Writes 1 or 0 depending on whether the scaled LayoutUtil.sceneCounter equals 3.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = LayoutUtil.sceneCounter * 130907325 == 3 ? 1 : 0;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rq.ajl(" + ')');
		}
	}

	public static ViewMode findWidget(int value, int unused) {

		try {

			ViewMode[] modes = SpriteSize.allModes(-559243503);

			// Returns the first match in allModes order, or null when none matches.
			for (int index = 0; index < modes.length; index++) {
				ViewMode mode = modes[index];

				if (mode.modeId * -526523375 == value) {
					return mode;
				}
			}

			return null;
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rq.s(" + ')');
		}
	}
}

/*
 * Each of onInput, onShow and onHide calls CacheSlotC.logout(true, ...). processRequest passes a
 * packet to ScriptOpHandler.processPacket and returns its result. On an IOException it either
 * resets the connection and returns false, or calls SoundDefinition.handleClickAction and returns
 * true. On any other exception it reports packet and position details, then runs
 * LoadFlags.logoutAll and returns true. fail always throws.
 */
package unnamed;

import java.io.IOException;

public class LogoutTask extends Component2 {
	LogoutTask(ByteBuffer2 buffer) {
		super(buffer);
	}

	@Override
	public void onInput(short i) {
		try {
			CacheSlotC.logout(true, 561832384);
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through ErrorWrapper.wrap, tagged with this method's
			// label.
			throw ErrorWrapper.wrap(runtimeexception,
					new StringBuilder().append("abs.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		CacheSlotC.logout(true, 1530707913);
	}

	@Override
	public void onHide() {
		CacheSlotC.logout(true, 1046922585);
	}

	static final boolean processRequest(Packet config, int i) {
		try {
			try {
				return ScriptOpHandler.processPacket(config, (byte) 28);
			} catch (IOException ioexception) {
				// Only a scaled gameState of 7 takes the reset-and-false path; every other state
				// runs the click handler and returns true.
				if (7 == 625121461 * client.gameState) {
					config.resetConnection(1677691171);
					return (false);
				}
				SoundDefinition.handleClickAction((short) 25090);
				return (true);
			} catch (Exception exception) {
				// Report the recent packets, position and up to 50 payload bytes, then log out.
				Coordinate position = client.worldView.getAnchor(-879085837);
				// A null packet type is written as -1. The position is the anchor's coordinates
				// added to the first pathX and pathY entries.
				String string
					= (((config.pendingPacket != null)
					    ? (config.pendingPacket.scriptArgA * 1124655937) : -1)
					   + MarkupHelper.SEPARATOR
					   + ((null != config.previousType)
					      ? config.previousType.scriptArgA * 1124655937 : -1)
					   + MarkupHelper.SEPARATOR
					   + ((null != config.olderType)
					      ? config.olderType.scriptArgA * 1124655937 : -1)
					   + " " + config.pendingLength * 815229371
					   + MarkupHelper.SEPARATOR
					   + (Cleanup.activeSetting.pathX[0]
					      + 97548161 * position.x)
					   + MarkupHelper.SEPARATOR
					   + (position.y * -875526773
					      + Cleanup.activeSetting.pathY[0])
					   + " ");
				// Bytes stop at the smaller of the pending length and 50; for example, a length of
				// 120 adds indices 0 to 49.
				for (int index = 0; index < 815229371 * config.pendingLength;
				     index++) {
					if (index >= 50)
						break;
					string += config.ioCounter.data[index]
						+ MarkupHelper.SEPARATOR;
				}
				// The report is sent before logoutAll, so it is filed even if the logout itself
				// throws.
				ErrorLogger.reportError(string, exception, -1040674051);
				LoadFlags.logoutAll(false, -433211329);
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("abs.kx(").append(')').toString());
		}
	}

	static final void fail(ScriptState state, int i) {
		try {
			// The throw is caught at once, so callers always receive the exception from
			// ErrorWrapper.wrap instead.
			throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("abs.afs(").append(')').toString());
		}
	}
}

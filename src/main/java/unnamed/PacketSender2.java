/*
 * Sends a packet with opcode98 carrying this entry's slot when it starts, stops or updates. Static
 * handlers then forward script ops to the current or secondary frame and run the debug console's
 * input step. That step runs queued command lines until one starting with "pause", scrolls the
 * output by the pending wheel amount, and applies each key event to the input line, caret, history
 * and clipboard. It then zeroes the event counts so each event is handled once.
 */
package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class PacketSender2 implements MessageEntry {

	/**
	 * Holds the constructor's index multiplied by a constant. Each packet writes slot times
	 * another constant, so every packet from one entry carries the same value.
	 */
	final int slot;

	/**
	 * onStop, onStart and onUpdate build the same packet, with the same opcode and slot, and
	 * differ only in their final byte argument.
	 */
	@Override
	public void onStop() {
		PooledBuffer packet = LoaderTask.createStreamBuffer(
				Opcodes.opcode98, client.connection.byteCounter, (byte) 18);
		packet.buffer.writeIntBE(slot * 199607977, (byte) -962775858);
		client.connection.queuePacket(packet);
	}

	@Override
	public void onStart() {
		PooledBuffer packet = LoaderTask.createStreamBuffer(
				Opcodes.opcode98, client.connection.byteCounter, (byte) 93);
		packet.buffer.writeIntBE(slot * 199607977, (byte) -1840013599);
		client.connection.queuePacket(packet);
	}

	@Override
	public void onUpdate(int dummy) {
		try {
			PooledBuffer packet = LoaderTask.createStreamBuffer(
					Opcodes.opcode98, client.connection.byteCounter, (byte) 110);
			packet.buffer.writeIntBE(slot * 199607977, (byte) 602729533);
			client.connection.queuePacket(packet);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(
					ex,
					"rg.p(" + ')');
		}
	}

	PacketSender2(int index) {
		try {
			slot = index * -1671021159;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(
					ex,
					"rg.<init>(" + ')');
		}
	}

	/**
	 * A dirty state runs against the secondary queue, and a clean one against the primary queue.
	 */
	static final void runBranchCall(ScriptState state, int dummy) {
		try {
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			RegionOps.runOp(region.current, region.nodeList, state, (byte) -117);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.dk(" + ')');
		}
	}

	/**
	 * Pops one int id. Its upper 16 bits select the sector, so id 0x00050003 uses sectors[5], and
	 * the full id finds the component.
	 */
	static final void pushIntArg(ScriptState state, int dummy) {
		try {
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame def = ModeCode.findEntity(id, (byte) 71);
			FrameContext npcDef = ScriptOpHandler.sectors[id >> 16];
			ScriptedEntity.executeScriptOp(def, npcDef, state, (byte) 104);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.gc(" + ')');
		}
	}

	/**
	 * Pushes 1 when client.optionFlag is set and 0 otherwise.
	 */
	static final void pushClientFlag(ScriptState state, byte dummy) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.optionFlag ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.apu(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, int dummy) {
		try {
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			Clock.setDisplayText(region.current, region.nodeList, state, (byte) -16);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.nb(" + ')');
		}
	}

	/**
	 * Builds a new ten-element array on every call in this fixed order, so changing one returned
	 * array leaves later calls unaffected.
	 */
	public static ProtocolKind[] buildKindArray(int dummy) {
		try {
			return new ProtocolKind[]{
					ProtocolKind.KIND_C,
					ProtocolKind.KIND_I,
					ProtocolKind.KIND_E,
					ProtocolKind.KIND_B,
					ProtocolKind.KIND_F,
					ProtocolKind.KIND_G,
					ProtocolKind.KIND_D,
					ProtocolKind.KIND_H,
					ProtocolKind.KIND_A,
					ProtocolKind.KIND_J
			};
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.p(" + ')');
		}
	}

	static void processInput(int dummy) {
		try {
			// The animation tick advances on each call until it reaches the 102 bound, and then
			// stops.
			if (-1070992241 * DebugConsole.animationTick < 102) {
				DebugConsole.animationTick += 680787610;
			}

			// Queued lines run only when a command index is set and the current pause has expired
			// by the monotonic clock.
			if (-1 != DebugConsole.commandIndex * 1505759043 && DebugConsole.pauseUntil * -9003157599921023631L < Clock.monotonicTime((byte) -39)) {
				// Run queued commands until a "pause" line is reached
				for (int line = 1505759043 * DebugConsole.commandIndex; line < SpriteSize.labels.length; line++) {
					if (SpriteSize.labels[line].startsWith("pause")) {
						// For "pause 10", substring(6) gives "10". A bare "pause" or a non-numeric
						// value keeps the default of 5 seconds.
						int pauseTime = 5;
						try {
							pauseTime = Integer.parseInt(SpriteSize.labels[line].substring(6));
						} catch (Exception unused) {
						}
						DebugConsole.print("Pausing for " + pauseTime + " seconds...", 1198558419);
						// Resumes at the line after the pause. pauseUntil is now plus seconds
						// times 1000 ms, so 10 seconds means now plus 10000.
						DebugConsole.commandIndex = (line + 1) * -1220512405;
						DebugConsole.pauseUntil = (Clock.monotonicTime((byte) 31) + pauseTime * 1000) * -4050822245268403311L;
						return;
					}

					DebugConsole.input = SpriteSize.labels[line];
					ModelHelper.runCommand(false, -1390431014);
				}

				// Reached only after every remaining line has run with no pause, and resets
				// commandIndex.
				DebugConsole.commandIndex = 1220512405;
			}

			// basePlane holds the pending scroll amount. It is applied, clamped to the valid range
			// with zero as the lower bound, and then consumed.
			if (client.basePlane * -1663226061 != 0) {
				DebugConsole.scrollOffset -= 897336639 * client.basePlane;
				if (1505945921 * DebugConsole.scrollOffset >= DebugConsole.lineCount * -498450371) {
					DebugConsole.scrollOffset = -1254622211 * DebugConsole.lineCount - 525248193;
				}

				if (1505945921 * DebugConsole.scrollOffset < 0) {
					DebugConsole.scrollOffset = 0;
				}

				client.basePlane = 0;
			}

			for (int keyIndex = 0; keyIndex < -1080914017 * client.keyEventCount; ++keyIndex) {
				BufferStatus signal = client.keyEvents[keyIndex];
				int code = signal.statusByteI((byte) 24);
				char ch = signal.statusChar(-1064225531);
				int flags = signal.statusF(1352756371);
				// This test stands apart from the else-if chain below, so a code-84 event still
				// falls through to the character insertion at the end.
				if (code == 84) {
					ModelHelper.runCommand(false, 654429998);
				}

				if (80 == code) {
					ModelHelper.runCommand(true, 1450882228);
				} else if (code == 66 && 0 != (flags & 4)) {
					if (null != Platform.clipboard) {
						String clipText = "";

						for (int lineIndex = DebugConsole.lines.length - 1; lineIndex >= 0; --lineIndex) {
							if (null != DebugConsole.lines[lineIndex] && DebugConsole.lines[lineIndex].length() > 0) {
								clipText = clipText + DebugConsole.lines[lineIndex] + '\n';
							}
						}

						Platform.clipboard.setContents(new StringSelection(clipText), null);
					}
				} else if (code == 67 && (flags & 4) != 0) {
					if (null != Platform.clipboard) {
						try {
							Transferable contents = Platform.clipboard.getContents((Object) null);
							if (null != contents) {
								String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
								if (null != text) {
									String[] lines = SceneRegion.splitString(text, '\n', -1133489380);
									NodeIterator.processStartupArgs(lines, 16711680);
								}
							}
						} catch (Exception ignored) {
						}
					}
				} else if (code == 85 && 1897699775 * DebugConsole.caretPosition > 0) {
					DebugConsole.input = DebugConsole.input.substring(0, DebugConsole.caretPosition * 1897699775 - 1) + DebugConsole.input.substring(1897699775 * DebugConsole.caretPosition);
					DebugConsole.caretPosition -= -441428417;
				} else if (code == 101 && 1897699775 * DebugConsole.caretPosition < DebugConsole.input.length()) {
					DebugConsole.input = DebugConsole.input.substring(0, DebugConsole.caretPosition * 1897699775) + DebugConsole.input.substring(DebugConsole.caretPosition * 1897699775 + 1);
				} else if (96 == code && DebugConsole.caretPosition * 1897699775 > 0) {
					DebugConsole.caretPosition -= -441428417;
				} else if (code == 97 && 1897699775 * DebugConsole.caretPosition < DebugConsole.input.length()) {
					DebugConsole.caretPosition -= 441428417;
				} else if (102 == code) {
					DebugConsole.caretPosition = 0;
				} else if (code == 103) {
					DebugConsole.caretPosition = DebugConsole.input.length() * -441428417;
				} else if (104 == code && DebugConsole.historyIndex * -352452187 < DebugConsole.lines.length) {
					DebugConsole.historyIndex -= 1084686803;
					Listener.selectDebugLine((short) 29127);
					DebugConsole.caretPosition = DebugConsole.input.length() * -441428417;
				} else if (105 == code && -352452187 * DebugConsole.historyIndex > 0) {
					DebugConsole.historyIndex -= -1084686803;
					Listener.selectDebugLine((short) 4738);
					DebugConsole.caretPosition = DebugConsole.input.length() * -441428417;
				} else if (Category2.isAlphaNumeric(ch, 187346897) || "\\/.:, _-+[]~@".indexOf(ch) != -1) {
					DebugConsole.input = DebugConsole.input.substring(0, 1897699775 * DebugConsole.caretPosition) + client.keyEvents[keyIndex].statusChar(41893603) + DebugConsole.input.substring(1897699775 * DebugConsole.caretPosition);
					DebugConsole.caretPosition -= 441428417;
				}
			}

			client.keyEventCount = 0;
			client.inputEventCount = 0;
			SceneHelper.resetRenderFlags(237058297);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rg.n(" + ')');
		}
	}

}

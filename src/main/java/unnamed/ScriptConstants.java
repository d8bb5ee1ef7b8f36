/*
 * Wraps one big-endian int read from a ByteBuffer2 in a record whose category is
 * EntryCategory.PRIMARY; five read methods each read the same four-byte field. The remaining
 * static methods serve a script interpreter working on a ScriptState: they push client and login
 * values onto its int stack, pop values to test or act on, and choose the active ScriptFrame by
 * the dirty flag. It also applies spot-animation overlays to an Actor from parallel arrays and
 * resets login globals to fixed values.
 */
package unnamed;

public class ScriptConstants implements NodeData {

	public final int value;

	public static byte sharedByte;

	/**
	 * Reads exactly four bytes; the five read variants differ only in the constant argument.
	 */
	public static ScriptConstants readTypeC(ByteBuffer2 buffer) {
		int rawValue = buffer.readIntBE((byte) 74);
		return new ScriptConstants(rawValue);
	}

	@Override
	public EntryCategory getByIndex(byte dummy) {
		try {
			return EntryCategory.PRIMARY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.s(" + ')');
		}
	}

	public static ScriptConstants readTypeI(ByteBuffer2 buffer) {
		int rawValue = buffer.readIntBE((byte) -45);
		return new ScriptConstants(rawValue);
	}

	ScriptConstants(int rawValue) {
		try {
			this.value = rawValue * 568479563;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.<init>(" + ')');
		}
	}

	public static ScriptConstants readTypeQ(ByteBuffer2 buffer) {
		int rawValue = buffer.readIntBE((byte) 39);
		return new ScriptConstants(rawValue);
	}

	public static ScriptConstants readTypeF(ByteBuffer2 buffer) {
		int rawValue = buffer.readIntBE((byte) -29);
		return new ScriptConstants(rawValue);
	}

	public static ScriptConstants readTypeU(ByteBuffer2 buffer) {
		int rawValue = buffer.readIntBE((byte) -33);
		return new ScriptConstants(rawValue);
	}

	@Override
	public EntryCategory getDefault() {
		return EntryCategory.PRIMARY;
	}

	/**
	 * Builds a new array on each call, so a caller may change its copy without affecting others;
	 * order is red, blue, green, black, yellow, magenta, white.
	 */
	static ColorTag[] getValues(int dummy) {
		try {
			return new ColorTag[] { ColorTag.RED, ColorTag.BLUE, ColorTag.GREEN, ColorTag.BLACK, ColorTag.YELLOW,
					ColorTag.MAGENTA, ColorTag.WHITE };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.p(" + ')');
		}
	}

	static final void runOpcodeFrame(ComponentFrame component, FrameContext context, ScriptState script, int dummy) {
		try {
			component.clearCachedArrays((byte) -32);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.lw(" + ')');
		}
	}

	static final void dispatchWidgetClick(ScriptState script, int dummy) {
		try {
			// The dirty flag selects secondaryQueue, otherwise primaryQueue; the chosen frame's
			// current node and node list go to the handler.
			ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
			ComponentEnv.applyStringParam(frame.current, frame.nodeList, script, 2060549032);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.lh(" + ')');
		}
	}

	static final void dispatchWidgetHover(ScriptState script, byte dummy) {
		try {
			ScriptFrame frame = script.dirty ? script.secondaryQueue : script.primaryQueue;
			ZoneCache.execLoadUrl(frame.current, frame.nodeList, script, (byte) -34);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.mg(" + ')');
		}
	}

	static final void pushCharPrintable(ScriptState script, short dummy) {
		try {
			// Pops a code, casts it to char (so only the low 16 bits count, e.g. 65 is 'A'), and
			// pushes 1 or 0, leaving stack depth unchanged.
			int character = script.indices[(script.size -= -1045117277) * 1560878347];
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = LevelType.isPrintable((char) character, -1343324706) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.abl(" + ')');
		}
	}

	static final void pushBooleanFlagOr(ScriptState script, byte dummy) {
		try {
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = client.flagEnabled ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.arz(" + ')');
		}
	}

	static final void pushGlobalSnapshot(ScriptState script, byte dummy) {
		try {
			// Pushes loginMode, optionD and optionC in that order, so optionC ends on top; the
			// values are read before the three fields are overwritten below, which is what lets
			// the script see the previous ones.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = LoginManager.loginMode * -2070704657;
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = LoginManager.optionD * -1794461561;
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 2091452421 * LoginManager.optionC;
			LoginManager.loginMode = -595493406;
			LoginManager.optionD = -1329534263;
			LoginManager.optionC = 1541765939;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.amr(" + ')');
		}
	}

	static boolean isClientReady(byte dummy) {
		try {
			// True only when isNavigationKey reports false for the current game state.
			return LinkedNode.isNavigationKey(client.gameState * 625121461, 2147363836) ? false : true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.p(" + ')');
		}
	}

	static final void pushLoginAvailability(ScriptState script, int dummy) {
		try {
			// The login check runs only in game state 14 on a first run; any other case pushes 1
			// without sending anything.
			if (625121461 * client.gameState == 14 && !PlayerEntity.isNotFirstRun((byte) -14)) {
				// Once the request has been sent, loaded stays true and later calls push 0 without
				// sending again.
				if (ConnectionStage.loaded) {
					script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 0;
				} else if (-2348548079048546709L * LoggedException.sequence > Clock.monotonicTime((byte) 32) - 1000L) {
					script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 1;
				} else {
					// Set before the packet is built, so a failure while sending still blocks a
					// second send.
					ConnectionStage.loaded = true;
					PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode112, client.connection.byteCounter, (byte) 12);
					// The packet body is the data checksum as a four-byte big-endian int.
					packet.buffer.writeIntBE(GameState.dataChecksum * -2025691711, (byte) -49);
					client.connection.sendPacket(packet, (byte) -96);
					script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 0;
				}
			} else {
				script.indices[(script.size -= 1045117277) * 1560878347 - 1] = 1;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.aqm(" + ')');
		}
	}

	static final void pushGameTimer(ScriptState script, int dummy) {
		try {
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = LoginManager.optionB * -2144677305;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.amd(" + ')');
		}
	}

	/**
	 * Walks three parallel arrays by index, so delays and slotMasks must be at least as long as
	 * animationIds. Set mask bits pick spotAnims slots, e.g. mask 5 (binary 101) targets slots 0
	 * and 2; bits beyond the slot array are ignored. An id of -1 clears each selected slot.
	 */
	public static void applyEntityOverlays(Actor actor, int[] animationIds, int[] delays, int[] slotMasks, byte dummy) {
		try {
			for (int index = 0; index < animationIds.length; index++) {
				int animationId = animationIds[index];
				int mask = slotMasks[index];
				int delay = delays[index];

				// each set bit of the mask selects one slot
				for (int slot = 0; 0 != mask && slot < actor.spotAnims.length; mask >>>= 1) {
					if ((mask & 1) != 0) {
						if (-1 == animationId) {
							actor.spotAnims[slot] = null;
						} else {
							DefinitionDecoder2 definition = ClientFlags.sharedRuntime.lookupDefinition(animationId, -787607640);
							// The definition's lightness acts as the mode when the same animation
							// is already running: 0 clears it, 1 restarts it with the new delay, 2
							// restarts it keeping its delay, other values leave it as is.
							int mode = -1258674061 * definition.lightness;
							WidgetFrame current = actor.spotAnims[slot];
							if (null != current && current.isActive((byte) 0)) {
								if (animationId == current.getSequenceId((byte) 77)) {
									if (0 == mode) {
										actor.spotAnims[slot] = null;
										current = null;
									} else if (1 == mode) {
										current.restart(-1741987258);
										current.slotIndex = delay * -540280405;
									} else if (mode == 2) {
										current.restart(-1852583983);
									}
								} else if (-495266245 * definition.scaleY >= current.getSequence((byte) -53).scaleY * -495266245) {
									actor.spotAnims[slot] = null;
									current = null;
								}
							}

							// Reached with current null after a clear above, or with an empty or
							// inactive slot, so a fresh frame is started; a kept active frame is
							// left untouched.
							if (null == current || !current.isActive((byte) 0)) {
								WidgetFrame created = actor.spotAnims[slot] = new WidgetFrame(actor);
								created.startSequenceSimple(animationId, (byte) -32);
								created.slotIndex = delay * -540280405;
							}
						}
					}

					slot++;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.je(" + ')');
		}
	}

	public static final void resetGlobalDefaults(byte dummy) {
		try {
			// Puts loginState, optionA and optionB back to fixed starting values.
			LoginManager.loginState = -2044080227;
			LoginManager.optionA = -200426022;
			LoginManager.optionB = 461738258;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "kv.i(" + ')');
		}
	}
}

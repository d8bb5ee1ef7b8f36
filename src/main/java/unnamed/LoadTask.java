/*
 * Runs a background loop over a resource pool and hosts the developer console command handler,
 * along with scene and script helpers. The loop takes the pool's slot map, calls tickIfDue on
 * every entry of each key not flagged to ignore repaint, and sleeps 25 ticks. It repeats until the
 * pool's stopped flag is set or an exception escapes, which is then reported.
 * processConsoleCommand tries local commands first, then privileged ones on non-LOCAL builds or
 * when the account tier check passes, and finally may forward the text to the server in game
 * states 14 and 19. addSceneObject builds an emitter from one of three sources and queues it, and
 * setTextOperand pops a string operand and stores parsed arguments on a frame.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class LoadTask implements Runnable {

	/**
	 * Shared with whatever sets stopped; each pass of the loop rereads both the flag and the slot
	 * map from it.
	 */
	final ResourcePool pool;

	@Override
	public void run() {
		// The inner handler catches every Exception from the loop, reports it and ends the run.
		// The outer wrapper therefore only sees a RuntimeException thrown by the reporting call
		// itself.
		try {
			try {
				for (;;) {
					// Checked once per pass, so a stop request takes effect after at most the rest
					// of one sweep and one sleep.
					if (this.pool.stopped) {
						break;
					}

					// Fetched anew on each pass, so changes the pool makes to its map show up on
					// the next sweep.
					HashMap<CacheKey, CacheEntry[]> slotMap = this.pool.getSlots(1248238384);
					Iterator<CacheKey> keyIterator = slotMap.keySet().iterator();

					while (keyIterator.hasNext()) {
						CacheKey key = (CacheKey) keyIterator.next();
						// Entries under keys with ignoreRepaintFlag set are never ticked by this
						// loop.
						if (key.ignoreRepaintFlag) {
							continue;
						}
						// A key mapped to null makes frames.length throw NullPointerException,
						// which ends the loop through the catch.
						CacheEntry[] frames = slotMap.get(key);

						for (int index = 0; index < frames.length; index++) {
							// The entry itself decides whether it is due; the loop only offers it
							// a tick once per sweep.
							frames[index].tickIfDue(1382976798);
						}
					}

					// This pause sets the sweep rate: one full pass over the map, then 25 ticks of
					// sleep.
					ThreadUtil.sleepTicks(25L);
				}
			} catch (Exception e) {
				// The report carries no message text, only the exception.
				ErrorLogger.reportError((String) null, e, -1291398294);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ce.run(").append(')').toString());
		}
	}

	/**
	 * Same sweep as run, but without the outer wrapper, so a failure in reporting propagates to
	 * the caller.
	 */
	public void runPollLoop() {
		try {
			for (;;) {
				if (this.pool.stopped) {
					break;
				}

				HashMap<CacheKey, CacheEntry[]> slotMap = this.pool.getSlots(945308264);
				Iterator<CacheKey> keyIterator = slotMap.keySet().iterator();

				while (keyIterator.hasNext()) {
					CacheKey key = (CacheKey) keyIterator.next();
					if (key.ignoreRepaintFlag) {
						continue;
					}
					CacheEntry[] frames = slotMap.get(key);

					for (int index = 0; index < frames.length; index++) {
						frames[index].tickIfDue(1886187151);
					}
				}

				ThreadUtil.sleepTicks(25L);
			}
		} catch (Exception e) {
			ErrorLogger.reportError((String) null, e, -928555349);
		}
	}

	LoadTask(ResourcePool pool) {
		this.pool = pool;
	}

	/**
	 * Same sweep as runPollLoop, with only the reporting tag differing.
	 */
	public void runTaskLoop() {
		try {
			for (;;) {
				if (this.pool.stopped) {
					break;
				}

				HashMap<CacheKey, CacheEntry[]> slotMap = this.pool.getSlots(350304288);
				Iterator<CacheKey> keyIterator = slotMap.keySet().iterator();

				while (keyIterator.hasNext()) {
					CacheKey key = (CacheKey) keyIterator.next();
					if (key.ignoreRepaintFlag) {
						continue;
					}
					CacheEntry[] frames = slotMap.get(key);

					for (int index = 0; index < frames.length; index++) {
						frames[index].tickIfDue(1356042792);
					}
				}

				ThreadUtil.sleepTicks(25L);
			}
		} catch (Exception e) {
			ErrorLogger.reportError((String) null, e, -1757919992);
		}
	}

	/**
	 * Same sweep as runPollLoop, with only the reporting tag differing.
	 */
	public void runRefreshLoop() {
		try {
			for (;;) {
				if (this.pool.stopped) {
					break;
				}

				HashMap<CacheKey, CacheEntry[]> slotMap = this.pool.getSlots(1378696778);
				Iterator<CacheKey> keyIterator = slotMap.keySet().iterator();

				while (keyIterator.hasNext()) {
					CacheKey key = (CacheKey) keyIterator.next();
					if (key.ignoreRepaintFlag) {
						continue;
					}
					CacheEntry[] frames = slotMap.get(key);

					for (int index = 0; index < frames.length; index++) {
						frames[index].tickIfDue(1973656280);
					}
				}

				ThreadUtil.sleepTicks(25L);
			}
		} catch (Exception e) {
			ErrorLogger.reportError((String) null, e, -1264037078);
		}
	}

	static int counter;

	/**
	 * flagA and flagB are used only when the command is forwarded to the server, where each is
	 * written as one byte of 1 or 0.
	 */
	public static void processConsoleCommand(String command, boolean flagA, boolean flagB, int index) {
		try {
			try {
				// Both help and commands print the same listing.
				if (command.equalsIgnoreCase("commands")
						|| command.equalsIgnoreCase("help")) {
					DebugConsole.print("commands - This command", 1198558419);
					DebugConsole.print("cls - Clear console", 1198558419);
					DebugConsole.print("displayfps - Toggle FPS and other information", 1198558419);
					DebugConsole.print("renderer - Print graphics renderer information", 1198558419);
					DebugConsole.print("heap - Print java memory information", 1198558419);
					DebugConsole.print("getcamerapos - Print location and direction of camera for use in bug reports", 1198558419);
					return;
				} else if (command.equalsIgnoreCase("cls")) {
					// Only the count and the scroll position are reset to zero.
					DebugConsole.lineCount = 0;
					DebugConsole.scrollOffset = 0;
					return;
				} else if (command.equalsIgnoreCase("displayfps")) {
					// Toggles the flag, then prints its new state.
					client.showDebug = !client.showDebug;
					if (client.showDebug) {
						DebugConsole.print("FPS on", 1198558419);
					} else {
						DebugConsole.print("FPS off", 1198558419);
					}
					return;
				} else if (command.equals("renderer")) {
					AdapterInfo renderInfo = Config.renderer.getAdapterInfo();
					DebugConsole.print("Toolkit ID: " + GameState.preferences.inputState.getTotal((byte) 34), 1198558419);
					DebugConsole.print("Vendor: " + renderInfo.vendorId * 205796567, 1198558419);
					DebugConsole.print("Name: " + renderInfo.renderer, 1198558419);
					DebugConsole.print("Version: " + -398973905 * renderInfo.apiVersion, 1198558419);
					DebugConsole.print("Device: " + renderInfo.description, 1198558419);
					DebugConsole.print("Driver Version: " + renderInfo.driverVersion * 8803217341337429021L, 1198558419);
					String gl = Config.renderer.getExtraInfo();
					// The extra renderer text is printed only when it is non-empty.
					if (gl.length() > 0) {
						DebugConsole.print(gl, 1198558419);
					}
					return;
				} else if (command.equals("heap")) {
					DebugConsole.print("Heap: " + TimeSource.memoryUsage * -685322765 + "MB",
							1198558419);
					return;
				} else if (command.equalsIgnoreCase("getcamerapos")) {
					Coordinate base = client.worldView.getAnchor(1657866158);
					// One branch reads the controller and camera vectors from UiRoot.sharedPool,
					// and the other uses stored scene fields.
					if (6 == 130907325 * LayoutUtil.sceneCounter) {
						Vector3 position = UiRoot.sharedPool.getControllerPosition((byte) 16);
						Vector3 renderInfo = UiRoot.sharedPool.getCameraPosition(136434188);
						// Shifting x and z right by 9 divides by 512 to get a tile coordinate; for
						// example, x 5120 gives 10. The height is the terrain height at the offset
						// from the anchor, which is also shifted left by 9, plus the vector's y.
						DebugConsole.print(
								"Pos: " + new Coordinate(Cleanup.activeSetting.plane, (int) position.x >> 9, (int) position.z >> 9).toString() + " Height: "
										+ (Callback2.getTileHeight(
												(int) position.x - (97548161 * base.x << 9),
												(int) position.z - (-875526773 * base.y << 9),
												Cleanup.activeSetting.plane, -519433108) + (int) position.y),
								1198558419);
						DebugConsole.print(
								"Look: " + new Coordinate(Cleanup.activeSetting.plane, (int) renderInfo.x >> 9, (int) renderInfo.z >> 9).toString() + " Height: "
										+ (Callback2.getTileHeight(
												(int) renderInfo.x - (97548161 * base.x << 9),
												(int) renderInfo.z - (-875526773 * base.y << 9),
												Cleanup.activeSetting.plane, 314250795) + (int) renderInfo.y),
								1198558419);
					} else {
						// Each absolute tile is printed twice, split by >> 6 and & 0x3f into its
						// value divided by 64 and the remainder. For example, tile 200 prints as 3
						// and 8.
						DebugConsole.print("Pos: " + Cleanup.activeSetting.plane + ","
								+ (97548161 * base.x + (-840956249 * TextureProvider.pendingCount >> 9) >> 6)
								+ ","
								+ (-875526773 * base.y + (-1902641949 * Category2.counter >> 9) >> 6)
								+ "," + (97548161 * base.x + (-840956249 * TextureProvider.pendingCount >> 9) & 0x3f)
								+ "," + (-875526773 * base.y + (-1902641949 * Category2.counter >> 9) & 0x3f)
								+ " Height: " + (Callback2.getTileHeight(-840956249 * TextureProvider.pendingCount,
										-1902641949 * Category2.counter, Cleanup.activeSetting.plane, 390406662)
										- 2010353969 * AnimDecoder.lastCount),
								1198558419);
						DebugConsole.print("Look: " + Cleanup.activeSetting.plane + ","
								+ (97548161 * base.x + 1846124375 * LookupTables.tableStamp >> 6)
								+ "," + (-875526773 * base.y + 1935332263 * Engine.typeCode >> 6)
								+ "," + (97548161 * base.x + 1846124375 * LookupTables.tableStamp & 0x3f)
								+ "," + (-875526773 * base.y + 1935332263 * Engine.typeCode & 0x3f)
								+ " Height: " + (Callback2.getTileHeight(1846124375 * LookupTables.tableStamp,
										1935332263 * Engine.typeCode, Cleanup.activeSetting.plane, -1388364804)
										- 2002729811 * ClientSession.tagCounter),
								1198558419);
					}
					return;
				}
			}

			catch (Exception e) {
				// Any exception in a local command prints the localized error and returns, so a
				// failing local command is never retried as a privileged one or forwarded.
				DebugConsole.print(TextLookup.commandErrorText.getText(RenderOptions.language, (byte) 5), 1198558419);
				return;
			}

			// The privileged commands below are reachable only on a non-LOCAL build or when the
			// account tier check passes.
			if (Packet.POOL != BuildType.LOCAL || -93797367 * client.accountTier >= 2) {
				try {
					if (command.equalsIgnoreCase("wm1")) {
						// Requests mode 1 with -1 for both sizes, and reports Success only if
						// getRenderMode afterwards returns 1.
						SampleRates.requestUpdate(1, -1, -1, false, 1794134354);
						if (OrientationMath.getRenderMode(1166702759) == 1) {
							DebugConsole.print("Success", 1198558419);
						} else {
							DebugConsole.print("Failure", 1198558419);
						}
						return;
					} else if (command.equalsIgnoreCase("wm2")) {
						SampleRates.requestUpdate(2, -1, -1, false, -1630576114);
						if (OrientationMath.getRenderMode(1830449658) == 2) {
							DebugConsole.print("Success", 1198558419);
						} else {
							DebugConsole.print("Failure", 1198558419);
						}
						return;
					} else if (MathUtil2.enabled
							&& command.equalsIgnoreCase("wm3")) {
						// wm3 also requires MathUtil2.enabled and asks for 1024 by 768.
						SampleRates.requestUpdate(3, 1024, 768, false, -425448181);
						if (OrientationMath.getRenderMode(-1393720149) == 3) {
							DebugConsole.print("Success", 1198558419);
						} else {
							DebugConsole.print("Failure", 1198558419);
						}
						return;
					} else {
						String args;
						// Accepted only when the game state check equals 10. The argument is a
						// port, a space, then a name; for example, "setlobby 5000 alpha" gives
						// port 5000 and host "alpha" with the fixed suffix appended.
						if (command.startsWith("setlobby ")) {
							if (625121461 * client.gameState != 10) {
								DebugConsole.print("Failure", 1198558419);
							} else {
								int port = -1;
								args = command.substring(9);
								// 32 is the space character that separates the port from the name.
								int spaceIndex = args.indexOf(32);
								if (-1 == spaceIndex) {
									DebugConsole.print("Failure", 1198558419);
									return;
								}

								try {
									port = Integer.parseInt(args.substring(0, spaceIndex));
								} catch (NumberFormatException e) {
									// Leaving port at -1 makes the check below report Failure, so
									// typing -1 is rejected the same way as non-numeric text.
									;
								}

								if (port == -1) {
									DebugConsole.print("Failure", 1198558419);
								} else {
									String renderInfo = args.substring(1 + spaceIndex).trim();
									ModeSlot.setPendingEndpoint(
											renderInfo + ".server.example", port, 276363409);
									DebugConsole.print("Success", 1198558419);
								}
							}
							return;
						} else if (command.startsWith("setmediastream ")) {
							if (625121461 * client.gameState != 10) {
								DebugConsole.print("Failure", 1198558419);
							} else {
								int port = -1;
								// substring(15) skips "setmediastream " including its space.
								args = command.substring(15);
								int spaceIndex = args.indexOf(32);
								if (spaceIndex == -1) {
									DebugConsole.print("Failure", 1198558419);
									return;
								}

								try {
									port = Integer.parseInt(args.substring(0, spaceIndex));
								} catch (NumberFormatException e) {
									;
								}

								if (port == -1) {
									DebugConsole.print("Failure", 1198558419);
									return;
								}

								String renderInfo = args.substring(spaceIndex + 1).trim();
								ModeSlot.setPendingEndpoint(
										renderInfo + ".server.example", port, 681813933);
								// After storing the pending endpoint, the media requester is
								// pointed at its host and checked port, and the cache index is
								// reloaded, in that order.
								BufferUtils.mediaRequester.configure(ConnectionStage.pendingSlot.host,
										ConnectionStage.pendingSlot.getPortChecked((byte) 54), (byte) 1);
								ByteArrays.cache.reloadIndex(-1921468845);
								DebugConsole.print("Success", 1198558419);
							}
							return;
						} else if (command.equalsIgnoreCase("tk0")) {
							FlaggedNode.sendCommand(0, false, (short) -3721);
							// On a match it prints Success, persists the value, sends a logout and
							// clears loggedIn, in that order; on a mismatch nothing is written.
							if (GameState.preferences.inputState.getTotal((byte) 34) == 0) {
								DebugConsole.print("Success", 1198558419);
								GameState.preferences.writeValue(GameState.preferences.inputState, 0, -1135749705);
								Menu.sendLogout(1974118809);
								client.loggedIn = false;
							} else {
								DebugConsole.print("Failure", 1198558419);
							}
							return;
						} else if (command.equalsIgnoreCase("tk1")) {
							FlaggedNode.sendCommand(1, false, (short) -26156);
							if (GameState.preferences.inputState.getTotal((byte) 34) == 1) {
								DebugConsole.print("Success", 1198558419);
								GameState.preferences.writeValue(GameState.preferences.inputState, 1, -1135749705);
								Menu.sendLogout(2130000724);
								client.loggedIn = false;
							} else {
								DebugConsole.print("Failure", 1198558419);
							}
							return;
						} else if (command.equalsIgnoreCase("tk3")) {
							FlaggedNode.sendCommand(3, false, (short) -10662);
							if (GameState.preferences.inputState.getTotal((byte) 34) == 3) {
								DebugConsole.print("Success", 1198558419);
								GameState.preferences.writeValue(GameState.preferences.inputState, 3, -1135749705);
								Menu.sendLogout(2032531620);
								client.loggedIn = false;
							} else {
								DebugConsole.print("Failure", 1198558419);
							}
							return;
						} else if (command.equalsIgnoreCase("tk5")) {
							FlaggedNode.sendCommand(5, false, (short) -3990);
							if (GameState.preferences.inputState.getTotal((byte) 34) == 5) {
								DebugConsole.print("Success", 1198558419);
								GameState.preferences.writeValue(GameState.preferences.inputState, 5, -1135749705);
								Menu.sendLogout(1828883295);
								client.loggedIn = false;
							} else {
								DebugConsole.print("Failure", 1198558419);
							}
							return;
						} else if (command.equalsIgnoreCase("clientdrop")) {
							// In state 19 the click action handler runs; in state 15 the
							// connection is only marked flushed; any other state does nothing.
							if (19 == client.gameState * 625121461) {
								SoundDefinition.handleClickAction((short) 16464);
							} else if (625121461 * client.gameState == 15) {
								client.connection.flushed = true;
							}
							return;
						} else {
							int renderInfo;
							if (command.startsWith("breakcon")) {
								Packet[] connections = client.connections;

								// Connections whose peekConnection is null are skipped; the update
								// handler buffer is reset only after all of them are handled.
								for (renderInfo = 0; renderInfo < connections.length; ++renderInfo) {
									Packet connection = connections[renderInfo];
									if (connection.peekConnection(-1420329317) != null) {
										connection.peekConnection(-362174352).setBlocking((byte) 1);
									}
								}

								ErrorLogger.updateHandler.resetBuffer((byte) 83);
								return;
							} else {
								// getclientvarpbit must be tested before getclientvarp, because
								// the latter is a prefix of it; substring(17) skips the command
								// word and its space. A non-numeric id throws
								// NumberFormatException, which is caught below as a command error.
								if (command.startsWith("getclientvarpbit")) {
									renderInfo = Integer.parseInt(command.substring(17));
									DebugConsole.print("varpbit=" + ConnectionPool.definitions
											.readKeyIndex(ConnectionPool.definitions
													.getGroup(renderInfo, 1311857793), 2036101969), 1198558419);
									return;
								}

								if (command.startsWith("getclientvarp")) {
									renderInfo = Integer.parseInt(command.substring(14));
									DebugConsole.print("varp=" + ConnectionPool.definitions
											.getEntryFlags(ConnectionPool.definitions
													.createEntry(Key.primaryKey, renderInfo, (byte) 13), (short) 23322), 1198558419);
									return;
								}

								if (command.startsWith("directlogin")) {
									String[] parts = SceneRegion.splitString(command.substring(12), ' ',
											-1133489380);
									// Credentials are set only when exactly two space-separated
									// parts follow; anything else is ignored without a message.
									if (2 == parts.length) {
										ValuePairCondition.setCredentials(parts[0], parts[1], (byte) 111);
									}
									return;
								} else if (command.startsWith("snlogin ")) {
									// Only the first space-separated token is used, parsed as an
									// int; the rest is ignored.
									SceneUtil.setRegion(Integer.parseInt(
											SceneRegion.splitString(command.substring(8), ' ', -1133489380)[0]),
											(byte) 98);
									return;
								} else if (command.startsWith("setoutput ")) {
									File file = new File(command.substring(10));
									// When the named file exists, a second name is built by
									// appending the monotonic time and ".log". Only if that file
									// also exists is the command refused.
									if (file.exists()) {
										file = new File(command.substring(10)
												+ "." + Clock.monotonicTime((byte) -27) + ".log");
										if (file.exists()) {
											DebugConsole.print("file already exists!", 1198558419);
											return;
										}
									}

									// The previous stream is closed before the new one is opened.
									// If opening fails, outputStream stays null, and an
									// IOException from close goes to the command-error catch.
									if (null != ClientState.outputStream) {
										ClientState.outputStream.close();
										ClientState.outputStream = null;
									}

									try {
										ClientState.outputStream = new FileOutputStream(file);
									} catch (FileNotFoundException e) {
										DebugConsole.print("Could not create " + file.getName(), 1198558419);
									} catch (SecurityException e) {
										DebugConsole.print("Cannot write to " + file.getName(), 1198558419);
									}
									return;
								} else if (command.equals("closeoutput")) {
									if (null != ClientState.outputStream) {
										ClientState.outputStream.close();
									}

									ClientState.outputStream = null;
									return;
								} else if (command.startsWith("runscript ")) {
									File file = new File(command.substring(10));
									if (!file.exists()) {
										DebugConsole.print("No such file", 1198558419);
										return;
									}

									// A null result from readFile means the file could not be
									// read.
									byte[] data = HandlerRegistry.readFile(file, 2043477687);
									if (null == data) {
										DebugConsole.print("Failed to read file", 1198558419);
										return;
									}

									String scriptText = MapRequestService.bytesToString(data, (byte) 81);
									// Carriage returns are stripped before splitting on newlines,
									// so CRLF and LF files produce the same lines. This branch has
									// no return, so control continues to the forwarding check
									// below.
									String[] lines = SceneRegion.splitString(RefreshCallback.replaceCharWithString(scriptText, '\r', "", 1724721291), '\n', -1133489380);
									NodeIterator.processStartupArgs(lines, 16711680);
								}

								// Privileged commands that match nothing above are sent to the
								// server only in game states 19 and 14.
								if (19 == 625121461 * client.gameState || 625121461 * client.gameState == 14) {
									Packet session = CacheSlotH.resolveScreen((byte) 108);
									PooledBuffer buffer = LoaderTask.createStreamBuffer(Opcodes.consoleCommand, session.byteCounter, (byte) 87);
									// The length byte is the command's character count plus 3; for
									// example, "foo" gives 6.
									buffer.buffer.writeByte(command.length() + 3, (byte) 65);
									buffer.buffer.writeByte(flagA ? 1 : 0, (byte) -80);
									buffer.buffer.writeByte(flagB ? 1 : 0, (byte) -64);
									buffer.buffer.writeCStringC(command, 746908783);
									session.sendPacket(buffer, (byte) -112);
								}
							}
						}
					}
				} catch (Exception e) {
					DebugConsole.print(TextLookup.commandErrorText.getText(RenderOptions.language, (byte) 22), 1198558419);
					return;
				}
			}

			// No message is printed here in states 19 and 14; in any other state the localized
			// unknown-command text is printed with the command appended.
			if (19 != 625121461 * client.gameState
					&& 625121461 * client.gameState != 14) {
				DebugConsole.print(
						TextLookup.unknownCommandText.getText(RenderOptions.language, (byte) 119) + command,
						1198558419);
			}
		}

		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("ce.z(").append(')').toString());
		}
	}

	/**
	 * Stores 1 when the decoded state value equals 100, otherwise 0, in the stack slot chosen by
	 * the adjusted size.
	 */
	static final void pushBooleanResult(ScriptState state, int i) {
		try {
			state.indices[(state.size -= 1045117277)
					* 1560878347
					- 1] = DisplaySettings.state
					* -1601046193 == 100
							? 1
							: 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ce.agw(").append(')').toString());
		}
	}

	/**
	 * Places the emitter at tile (x, z) scaled by 512 on the given plane, then fills it from def
	 * if present, otherwise from player, otherwise from npc. Only the first non-null source is
	 * used, and each goes to its own list. With all three null, the emitter is built but not
	 * queued.
	 */
	public static void addSceneObject(int plane, int x, int z, int rotation, LocDefinition def, EntityContext player, InterfaceNode npc, byte mode) {
		try {
			InterfaceCache emitter = new InterfaceCache();
			emitter.plane = -365164147 * plane;
			emitter.minX = (x << 9) * 427999599;
			emitter.minZ = (z << 9) * 271059895;
			int sizeX;
			int sizeZ;
			if (def != null) {
				emitter.definition = def;
				sizeX = 506031617 * def.sizeX;
				sizeZ = -691632821 * def.sizeY;
				// Footprint is swapped for quarter-turn rotations
				if (1 == rotation || rotation == 3) {
					sizeX = -691632821 * def.sizeY;
					sizeZ = def.sizeX * 506031617;
				}

				// The far corner is the tile plus the footprint, scaled by 512; for example, x 10
				// with width 2 spans 5120 to 6144.
				emitter.maxX = -534931753 * (x + sizeX << 9);
				emitter.maxZ = 1619632367 * (sizeZ + z << 9);
				emitter.objectId = def.ambientSoundId * -708029467;
				emitter.extent = 2030058395 * (1017230467 * def.extent << 9);
				emitter.remainingTime = 1508424901 * def.duration;
				emitter.minSoundDelay = def.minSoundDelay * 1664411313;
				emitter.maxSoundDelay = def.maxSoundDelay * 2037821945;
				emitter.sounds = def.ambientSounds;
				emitter.topSpread = -1321561763 * def.topSpread;
				emitter.bottomSpread = def.bottomSpread * 807415791;
				emitter.baseHeight = (-1153221119 * def.baseHeight << 9) * -1841726069;
				if (def.transforms != null) {
					// Definitions with transforms are marked for update and refreshed straight
					// away, before the sound delay is drawn.
					emitter.needsUpdate = true;
					emitter.refreshDefinition(1433610953);
				}

				if (null != emitter.sounds) {
					// The initial delay is drawn uniformly from min up to but not including max;
					// for example, min 100 and max 300 give 100 to 299.
					emitter.sampleDelay = (783490109 * emitter.minSoundDelay
							+ (int) (Math.random()
									* (double) (emitter.maxSoundDelay * 1706089861 - 783490109 * emitter.minSoundDelay)))
							* -17227857;
				}

				InterfaceCache.pendingEffects.linkLast(emitter, (byte) 1);
				// removeSlot is called for the emitter's own sound id, and then for each id in its
				// sounds array.
				DisplayMode.cacheStore.removeSlot(1426406959 * emitter.objectId, (byte) -102);
				DisplayMode.cacheStore.removeSlotsArrayTimed(emitter.sounds, -882381469);
			} else if (null != player) {
				emitter.player = player;
				CacheEntry2 definition = player.entry;
				if (definition.multiVarTargets != null) {
					emitter.needsUpdate = true;
					// The resolved child may be null; in that case the size and sound fields are
					// skipped, but the emitter is still queued below.
					definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -52);
				}

				if (null != definition) {
					emitter.maxX = -534931753
							* (-2002927623 * definition.minimapColor + x << 9);
					emitter.maxZ = 1619632367
							* (-2002927623 * definition.minimapColor + z << 9);
					emitter.objectId = ScriptValueReaderB.resolveAnimationValue(player,
							1178981714) * 1832044751;
					emitter.extent = (509159229 * definition.wallOffset << 9) * 2030058395;
					emitter.remainingTime = 323060127 * definition.rotation;
					emitter.topSpread = 693069547
							* definition.ambientSoundIdB;
					emitter.bottomSpread = -243501011
							* definition.ambientSoundIdA;
					emitter.baseHeight = -1841726069
							* (definition.clipOffsetY * -1648057285 << 9);
					DisplayMode.cacheStore.removeSlot(786741479 * definition.sizeMinX, (byte) -49);
					DisplayMode.cacheStore.removeSlot(definition.sizeMaxZ * -1324004049, (byte) -56);
					DisplayMode.cacheStore.removeSlot(359799479 * definition.sizeMaxX, (byte) -73);
					DisplayMode.cacheStore.removeSlot(definition.sizeMinZ * 97726859, (byte) -9);
				}

				InterfaceCache.activeEffects.linkLast(emitter, (byte) 1);
			} else if (npc != null) {
				emitter.npc = npc;
				// Both axes use the same tile size, so the NPC's footprint is square.
				emitter.maxX = -534931753 * (npc.getTileSizeAt(-447176694) + x << 9);
				emitter.maxZ = 1619632367 * (npc.getTileSizeAt(-447176694) + z << 9);
				emitter.objectId = ScriptUtil2.getBaseAnimation(npc, (byte) 100)
						* 1832044751;
				emitter.extent = 2030058395 * (npc.pendingFlags
						* 1078821031 << 9);
				emitter.remainingTime = npc.hitpoints
						* -1467905113;
				// NPC emitters get fixed spreads and a base height of 0 instead of values from a
				// definition.
				emitter.topSpread = 84702976;
				emitter.bottomSpread = -994375936;
				emitter.baseHeight = 0;
				// The NPC's render priority is the key under which this node is added to
				// npcEffects.
				InterfaceCache.npcEffects.addNode(emitter, -123837609
						* npc.renderPriority);
				DisplayMode.cacheStore.removeSlot(1274652511 * npc.animBaseA, (byte) -90);
				DisplayMode.cacheStore.removeSlot(npc.animBaseB
						* 95004067, (byte) -92);
				DisplayMode.cacheStore.removeSlot(1310819321
						* npc.animBaseC, (byte) -86);
				DisplayMode.cacheStore.removeSlot(1729508745
						* npc.animBaseD, (byte) -97);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e,
					new StringBuilder().append("ce.q(").append(')').toString());
		}
	}

	static final void setTextOperand(ComponentFrame frame, FrameContext owner,
			ScriptState state, int i) {
		try {
			String text = (String) state.values[(state.cursor -= 156841511)
					* 217504151];
			// When popIntArray yields a result, the text's last character is dropped before
			// parsing. Empty text then makes substring throw, and that failure is wrapped below.
			if (ArgParser.popIntArray(text, state, 6099228) != null) {
				text = text.substring(0, text.length() - 1);
			}

			frame.cachedObjectsAA = Decoder.popArguments(text, state, 1636908683);
			// Set after the arguments are stored, marking the frame's cached arguments as present.
			frame.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ce.nw(").append(')').toString());
		}
	}
}

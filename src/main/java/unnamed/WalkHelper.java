/*
 * Holds a per-mode limit table for a scene source and a set of static routines for script stacks
 * and the scene. routeToTarget runs once per call in mode 2: it stamps one row of the world view's
 * height array with a cycle value, resets bounds arrays, then looks for a tile with collision bit
 * 4 and hands it to PendingRequest.markReachableTiles. It finds that tile either under the camera,
 * at a target tile, or by walking a line from a start tile toward the target. Coordinates use 512
 * units per tile, since a shift right by 9 turns them into tile indices.
 */
package unnamed;

import java.util.HashMap;

public class WalkHelper {
	/**
	 * Maps a mode key to a limit; after either init method it holds only CacheKey.defaultMode
	 * mapped to 50.
	 */
	public HashMap limits;
	SceneLoader source;

	public WalkHelper(SceneLoader source) {
		try {
			// Limits are built before source is assigned; an exception here leaves source unset.
			this.initLimitsChecked((byte) 112);
			this.source = source;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uc.<init>(" + ')');
		}
	}

	void initLimitsChecked(byte dummy) {
		try {
			this.limits = new HashMap();
			this.limits.put(CacheKey.defaultMode, 50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uc.p(" + ')');
		}
	}

	/**
	 * Same table as initLimitsChecked, without the ErrorWrapper catch.
	 */
	void initLimits() {
		this.limits = new HashMap();
		this.limits.put(CacheKey.defaultMode, 50);
	}

	static final void pushClientValue(ScriptState state, short dummy) {
		try {
			// Pushes client.reconnectDelay onto the int stack; the size field is updated first and
			// the write goes to the new position minus one.
			state.indices[(state.size = state.size - 1045117277) * 1560878347
					- 1] = client.reconnectDelay * 1834820473;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uc.vw(" + ')');
		}
	}

	static final void pushConvertedValue(ScriptState state, byte dummy) {
		try {
			// Reads the top int as an id, then writes the varp state for it back as the new top,
			// so the stack depth is unchanged.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.varps.stateOf(id, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uc.atv(" + ')');
		}
	}

	static final void routeToTarget(int dummy) {
		try {
			// The whole routine does nothing unless the scaled mode value is 2.
			if (GameState.preferences.mode.getScaled((byte) 58) == 2) {
				byte[][][] tileFlags = client.worldView.getHeights(-1173224617);
				// Example: a scaled loopCycle of 260 stamps 0 (256 masked to 8 bits) into row 260
				// modulo the scene width.
				byte cycleFlag = (byte) (client.loopCycle * -611502137 - 4 & 255);
				int row = -611502137 * client.loopCycle % client.worldView.getSizeX(827418780);

				int index;
				// All four planes get the stamp, across every column of the chosen row.
				for (index = 0; index < 4; ++index) {
					for (int col = 0; col < client.worldView.getHeightTiles(-1389190579); ++col) {
						tileFlags[index][row][col] = cycleFlag;
					}
				}

				if (Mode2.count * -1505525045 != 3) {
					// Bounds for both slots are reset to extreme values so later min and max
					// updates start over; this happens only when the plane count is not 3.
					for (index = 0; index < 2; ++index) {
						client.boundsZ[index] = -1000000;
						client.boundsMinX[index] = 1000000;
						client.boundsMaxX[index] = 0;
						client.boundsMinY[index] = 1000000;
						client.boundsMaxY[index] = 0;
					}

					Vector3 cameraPosition = new Vector3(TextureProvider.pendingCount * -840956249, AnimDecoder.lastCount * 2010353969, Category2.counter * -1902641949);
					Frame2 collision = client.worldView.getIconFrame(-1808620441);
					Context focus = client.worldView.getFrameTemplate((short) 261);
					// Scene modes other than 3 and 6 with no target (totalCount at -1) test only
					// the camera's own tile.
					if (130907325 * LayoutUtil.sceneCounter != 3 && LayoutUtil.sceneCounter * 130907325 != 6
							&& -1 == -1311318251 * ItemIterator.totalCount) {
						// The camera tile is used only when the camera sits less than 3200 units
						// above the ground there and the tile has bit 4 set.
						if (Callback2.getTileHeight(-840956249 * TextureProvider.pendingCount, -1902641949 * Category2.counter,
								-1505525045 * Mode2.count, -913497954) - AnimDecoder.lastCount * 2010353969
								< 3200 && (collision.flags[-1505525045 * Mode2.count][TextureProvider.pendingCount
										* -840956249 >> 9][-1902641949 * Category2.counter >> 9] & 4) != 0) {
							PendingRequest.markReachableTiles(focus.tiles, 1, -840956249 * TextureProvider.pendingCount >> 9,
									Category2.counter * -1902641949 >> 9, false, (byte) 4);
						}

					} else {
						Coordinate origin = client.worldView.getAnchor(1107615918);
						int targetX;
						int targetZ;
						if (6 == 130907325 * LayoutUtil.sceneCounter) {
							Vector3 focusVector = UiRoot.sharedPool.getBehaviour((byte) -127).getLayer((byte) 3);
							// A NaN focus vector means no usable focus point, so nothing is filled.
							if (Float.isNaN(focusVector.x)) {
								return;
							}

							// Focus coordinates are world units; subtracting the origin shifted
							// left by 9 makes them relative to the loaded scene.
							targetX = (int) focusVector.x - (origin.x * 97548161 << 9);
							targetZ = (int) focusVector.z - (-875526773 * origin.y << 9);
							// A target outside the collision grid on the current plane ends the
							// routine without filling.
							if (targetX < 0 || targetZ < 0 || targetX >> 9 >= collision.flags[-1505525045
									* Mode2.count].length || targetZ >> 9 >= collision.flags[-1505525045
											* Mode2.count][targetX >> 9].length) {
								return;
							}
						} else if (3 == LayoutUtil.sceneCounter * 130907325) {
							targetX = (int) cameraPosition.x;
							targetZ = (int) cameraPosition.z;
						} else {
							// Without mode 3 or 6, the target comes from totalCount and
							// tickCounter, already in scene units.
							targetX = ItemIterator.totalCount * -1311318251;
							targetZ = ConfigEntry2.tickCounter * -1465585;
						}

						// If the target tile itself has flag bit 4 it is filled from directly with
						// slot 0 and no line search.
						if (0 != (collision.flags[Mode2.count * -1505525045][targetX >> 9][targetZ >> 9] & 4)) {
							PendingRequest.markReachableTiles(focus.tiles, 0, targetX >> 9, targetZ >> 9, false, (byte) -1);
						} else {
							int startX;
							int startY;
							if (6 == LayoutUtil.sceneCounter * 130907325) {
								// In mode 6 the start tile comes from the controller surface, made
								// scene-relative and bounds-checked like the target.
								Vector3 anchor = UiRoot.sharedPool.getControllerAlt((byte) 66).getSurface(-1266659488);
								startX = ((int) anchor.x >> 9) - origin.x * 97548161;
								startY = ((int) anchor.z >> 9) - origin.y * -875526773;
								if (startX < 0 || startY < 0 || startX >= collision.flags[Mode2.count
										* -1505525045].length || startY >= collision.flags[-1505525045
												* Mode2.count][startX].length) {
									return;
								}
							} else {
								// Otherwise the walk starts from the camera's tile.
								startX = TextureProvider.pendingCount * -840956249 >> 9;
								startY = -1902641949 * Category2.counter >> 9;
							}

							int endX = targetX >> 9;
							int endY = targetZ >> 9;
							// A blocked start tile skips the line walk and fills from the
							// start tile itself when lastCount (the camera height) is at least the ground
							// height under the camera on plane 3.
							if (collision.isBlockedLayer(startX, startY, 1252027734)) {
								int count = Callback2.getTileHeight(TextureProvider.pendingCount * -840956249,
										-1902641949 * Category2.counter, 3, 14316157);
								if (AnimDecoder.lastCount * 2010353969 >= count) {
									PendingRequest.markReachableTiles(focus.tiles, 1, startX, startY, false,
											(byte) -18);
								}

							} else if (SelectionState.cameraPitch * 540562657 < 2560) {
								int dx;
								if (endX > startX) {
									dx = endX - startX;
								} else {
									dx = startX - endX;
								}

								int dy;
								if (endY > startY) {
									dy = endY - startY;
								} else {
									dy = startY - endY;
								}

								// A zero-length line, or one spanning the whole scene in either
								// axis, is reported instead of walked.
								if (0 == dx && 0 == dy
										|| dx <= -client.worldView.getSizeX(2039419664)
										|| dx >= client.worldView.getSizeX(-1440534058)
										|| dy <= -client.worldView.getHeightTiles(-1070415153)
										|| dy >= client.worldView.getHeightTiles(-1353498406)) {
									if (130907325 * LayoutUtil.sceneCounter != 6) {
										// Outside mode 6 such a line is logged with start, end and
										// origin; mode 6 drops it silently.
										ErrorLogger.reportError(startX + MarkupHelper.SEPARATOR + startY + " " + endX + MarkupHelper.SEPARATOR
												+ endY + " " + origin.x * 97548161 + MarkupHelper.SEPARATOR
												+ -875526773 * origin.y, new RuntimeException(), 1635829315);
									}

								} else {
									// step from the start tile towards the end tile, minor axis in 16.16 fixed point
									int fraction = 32768;
									int step;
									if (dx > dy) {
										// Example: dx 4, dy 1 gives step 16384, so the fraction
										// reaches 49152 after one x step and 65536 after two,
										// moving y at the second.
										step = dy * 65536 / dx;

										// Major-axis walk: each pass moves one tile along x toward
										// endX, then tests that tile and its two y-neighbours for
										// flag bit 4 and fills from the first hit.
										while (startX != endX) {
											if (startX < endX) {
												++startX;
											} else if (startX > endX) {
												--startX;
											}

											if ((collision.flags[-1505525045 * Mode2.count][startX][startY]
													& 4) != 0) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX, startY,
														false, (byte) 12);
												return;
											}

											if (startY + 1 < collision.flags[Mode2.count * -1505525045][startX].length
													&& 0 != (collision.flags[-1505525045
															* Mode2.count][startX][startY + 1] & 4)) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX, 1 + startY,
														false, (byte) 38);
												return;
											}

											if (startY > 0 && (collision.flags[Mode2.count
													* -1505525045][startX][startY - 1] & 4) != 0) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX, startY - 1,
														false, (byte) 9);
												return;
											}

											// When the fraction passes one tile, one tile is
											// subtracted and the minor axis moves; only the
											// neighbour on the side it moved toward is tested
											// again.
											fraction += step;
											if (fraction >= 65536) {
												fraction -= 65536;
												if (startY < endY) {
													++startY;
													if (1 + startY < collision.flags[-1505525045
															* Mode2.count][startX].length
															&& (collision.flags[-1505525045
																	* Mode2.count][startX][1
																			+ startY] & 4) != 0) {
														PendingRequest.markReachableTiles(focus.tiles, 1, startX,
																startY + 1, false, (byte) 49);
														return;
													}
												} else if (startY > endY) {
													--startY;
													if (startY > 0 && (collision.flags[-1505525045
															* Mode2.count][startX][startY - 1] & 4) != 0) {
														PendingRequest.markReachableTiles(focus.tiles, 1, startX,
																startY - 1, false, (byte) 117);
														return;
													}
												}
											}
										}
									} else {
										// Mirror of the x-major walk with the axes swapped: y
										// advances every pass and x advances when the fraction
										// overflows.
										step = 65536 * dx / dy;

										while (endY != startY) {
											if (startY < endY) {
												++startY;
											} else if (startY > endY) {
												--startY;
											}

											if (0 != (collision.flags[-1505525045
													* Mode2.count][startX][startY] & 4)) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX, startY, false,
														(byte) 13);
												return;
											}

											if (startX + 1 < collision.flags[-1505525045 * Mode2.count].length
													&& (collision.flags[Mode2.count
															* -1505525045][1 + startX][startY] & 4) != 0) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX + 1, startY,
														false, (byte) -7);
												return;
											}

											if (startX > 0 && (collision.flags[-1505525045
													* Mode2.count][startX - 1][startY] & 4) != 0) {
												PendingRequest.markReachableTiles(focus.tiles, 1, startX - 1, startY,
														false, (byte) -79);
												return;
											}

											fraction += step;
											if (fraction >= 65536) {
												fraction -= 65536;
												if (startX < endX) {
													++startX;
													if (1 + startX < collision.flags[-1505525045
															* Mode2.count].length
															&& (collision.flags[Mode2.count
																	* -1505525045][1 + startX][startY]
																			& 4) != 0) {
														PendingRequest.markReachableTiles(focus.tiles, 1, startX + 1,
																startY, false, (byte) -16);
														return;
													}
												} else if (startX > endX) {
													--startX;
													if (startX > 0 && 0 != (collision.flags[Mode2.count
															* -1505525045][startX - 1][startY] & 4)) {
														PendingRequest.markReachableTiles(focus.tiles, 1, startX - 1,
																startY, false, (byte) -14);
														return;
													}
												}
											}
										}
									}

								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Any RuntimeException from the scene or collision lookups is rewrapped with this
			// routine's tag.
			throw ErrorWrapper.wrap(e, "uc.jo(" + ')');
		}
	}

	static final void applyStackFlag(ComponentFrame frame, FrameContext context, ScriptState state,
			int dummy) {
		try {
			// Pops one int; only exactly 1 sets flagDa, and any other value clears it.
			frame.flagDa = state.indices[(state.size -= -1045117277)
					* 1560878347] == 1;
			FrameUpdater.markRedraw(frame, (byte) -66);
			// The sound dispatch runs only when the frame's scaled cacheKeyAs is -1 and the
			// context is not lazy.
			if (-1239780273 * frame.cacheKeyAs == -1 && !context.lazy) {
				SoundEffect.dispatchType23(1134545283 * frame.cacheKeyAl);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uc.es(" + ')');
		}
	}
}

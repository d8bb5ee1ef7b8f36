/*
 * Holds one connection target and opens a socket to it, alongside static helpers that drive an
 * actor's movement animation, flood-fill reachable tiles, lay out a component and run one script
 * op. Two flags on each target step through a three-state cycle. One flag picks the primary or
 * fallback port, and the other picks a plain Socket or SocketEndpoint.create. Stored ints are
 * multiplied by fixed constants each time they are read, and equality compares the host and the
 * scaled hash. The static helpers share the client's static arrays: the tile queue, the per-slot
 * bounds and the event list.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Holds one connection target: a host, a primary port and a fallback port. Two flags choose which
 * port is used and whether the socket is opened through SocketEndpoint.create. Equality checks look only
 * at hash and host.
 */
public class PendingRequest {

	protected static AppWindow sharedHandle;

	/**
	 * Compared with String.equals in matches and equalsEndpoint, so a null host makes those calls
	 * throw NullPointerException.
	 */
	public String host;
	/**
	 * Raw stored value. Every reader multiplies it by 947274985 before using it as a port, and int
	 * overflow wraps.
	 */
	public int port;
	/**
	 * Read only by the equality checks, which scale both sides by the same odd constant. Odd
	 * multipliers are invertible mod 2^32, so scaled values are equal exactly when the raw hashes
	 * are equal.
	 */
	public int hash;
	/**
	 * True selects port and false selects fallbackPort in every getter and dial method.
	 */
	boolean usePort;
	/**
	 * True routes dialing through SocketEndpoint.create(...).openDefault(); false opens a
	 * java.net.Socket directly.
	 */
	boolean useProxy;
	public int fallbackPort = 618892526;

	/**
	 * Steps the flag pair through a cycle: (false,any) goes to (true,true), then to (true,false),
	 * then to (false,false), then back to (true,true). With usePort false, useProxy is ignored, so
	 * (false,true) also goes to (true,true).
	 */
	public void cycleState(short mode) {
		try {
			if (!usePort) {
				usePort = true;
				useProxy = true;
			} else if (useProxy) {
				useProxy = false;
			} else {
				usePort = false;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.i(" + ')');
		}
	}

	/**
	 * Resolves the active port on each call from the current flags, so a toggle between calls
	 * changes the result. The two fields use different multipliers.
	 */
	public int getPort() {
		if (usePort) {
			return port * 947274985;
		} else {
			return fallbackPort * -1042891709;
		}
	}

	/**
	 * Same transition as cycleState, but a RuntimeException is not wrapped.
	 */
	public void toggle() {
		if (!usePort) {
			usePort = true;
			useProxy = true;
		} else if (useProxy) {
			useProxy = false;
		} else {
			usePort = false;
		}
	}

	/**
	 * Resolves the port the same way getPort does. On the direct path, InetAddress.getByName
	 * throws UnknownHostException, an IOException, which passes through unwrapped. Only
	 * RuntimeExceptions get the ErrorWrapper tag.
	 */
	public Socket dial(byte b) throws IOException {
		try {
			if (!useProxy) {
				return new Socket(InetAddress.getByName(host), usePort ? port * 947274985 : fallbackPort * -1042891709);
			} else {
				return SocketEndpoint.create(host, usePort ? 947274985 * port : fallbackPort * -1042891709).openDefault();
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.p(" + ')');
		}
	}

	/**
	 * A null other gives false before any field is read. A null host on this object throws inside
	 * the try, so it comes back wrapped.
	 */
	public boolean matches(PendingRequest otherRequest, byte b) {
		try {
			if (null == otherRequest) {
				return false;
			} else {
				return -1232722993 * hash == otherRequest.hash * -1232722993 && host.equals(otherRequest.host);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.q(" + ')');
		}
	}

	/**
	 * Same selection as dial, but every exception propagates unwrapped.
	 */
	public Socket connect() throws IOException {
		if (!useProxy) {
			return new Socket(InetAddress.getByName(host), usePort ? port * 947274985 : fallbackPort * -1042891709);
		} else {
			return SocketEndpoint.create(host, usePort ? 947274985 * port : fallbackPort * -1042891709).openDefault();
		}
	}

	/**
	 * Same port and transport choice as connect, with no wrapping.
	 */
	public Socket connectAlt() throws IOException {
		if (!useProxy) {
			return new Socket(InetAddress.getByName(host), usePort ? port * 947274985 : fallbackPort * -1042891709);
		} else {
			return SocketEndpoint.create(host, usePort ? 947274985 * port : fallbackPort * -1042891709).openDefault();
		}
	}

	/**
	 * Same port and transport choice as connect. No retry loop is run here, and any exception goes
	 * straight to the caller.
	 */
	public Socket connectRetry() throws IOException {
		if (!useProxy) {
			return new Socket(InetAddress.getByName(host), usePort ? port * 947274985 : fallbackPort * -1042891709);
		} else {
			return SocketEndpoint.create(host, usePort ? 947274985 * port : fallbackPort * -1042891709).openDefault();
		}
	}

	/**
	 * Same result as getPort for the current flags.
	 */
	public int getPortNumber() {
		return usePort ? 947274985 * port : fallbackPort * -1042891709;
	}

	public int getPortNumberAlt() {
		return usePort ? 947274985 * port : fallbackPort * -1042891709;
	}

	public int getPortCount() {
		return usePort ? 947274985 * port : fallbackPort * -1042891709;
	}

	/**
	 * Same value as getPort, with RuntimeExceptions wrapped with a tag.
	 */
	public int getPortChecked(byte b) {
		try {
			return usePort ? port * 947274985 : -1042891709 * fallbackPort;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.s(" + ')');
		}
	}


	/**
	 * Constructs a new PendingRequest instance with default settings
	 */
	public PendingRequest() {
		// Starts in state (usePort true, useProxy false), so the first dial opens a plain socket
		// on the scaled port. The first toggle then moves to (false,false), which uses
		// fallbackPort.
		this.port = -1079002365;
		this.usePort = true;
		this.useProxy = false;
	}

	/**
	 * Checks if two PendingRequests refer to the same connection target
	 *
	 * @param other The other PendingRequest to compare with
	 * @return true if both requests point to the same host and hash, false otherwise
	 */
	public boolean equalsEndpoint(PendingRequest other) {
		// Same test as matches, but a NullPointerException from a null host is not wrapped.
		if (null == other) {
			return false;
		} else {
			return -1232722993 * this.hash == -1232722993 * other.hash && this.host.equals(other.host);
		}
	}

	/**
	 * Picks the next sequence for the actor's movementTracker. diff is the gap between
	 * targetHeading and turnHeading, masked to 14 bits (0..16383). A definition field equal to -1
	 * is skipped and the next choice is tried. Every branch except the facing-and-waiting ones
	 * clears tracker.enabled.
	 */
	static void handleRouteInput(Actor actor, int action, int slot, int dir, int extra) {
		try {
			ScriptCall def = actor.getDefinition((byte) -17);
			OverlayRenderer tracker = actor.movementTracker;
			// The & applies after the subtraction, so negative gaps wrap. A raw gap of -100
			// becomes 16284.
			int diff = actor.targetHeading * -1975006913 - -230558303 * actor.turnHeading.position & 16383;
			if (action == IntSource.CRAWL.value) {
				if (diff == 0 && actor.waitTicks * 861738421 <= 25) {
					// Reselects only when the tracker is disabled or its current sequence id is
					// not in the definition's set. This keeps a running sequence from restarting
					// every tick.
					if (!tracker.enabled || !def.containsIdChecked(tracker.getSequenceId((byte) 50), 1710310009)) {
						tracker.select(def.chooseId((byte) -51), false, true, (byte) 25);
						tracker.enabled = tracker.isActive((byte) 0);
					}
				} else if (dir < 0 && -1 != -1340961449 * def.headIcon) {
					tracker.select(def.headIcon * -1340961449, false, true, (byte) 28);
					tracker.enabled = false;
				} else if (dir > 0 && -1 != 1984504015 * def.minimapIcon) {
					tracker.select(def.minimapIcon * 1984504015, false, true, (byte) 52);
					tracker.enabled = false;
				} else if (!tracker.enabled || !def.containsIdChecked(tracker.getSequenceId((byte) 17), 2006333660)) {
					tracker.select(def.chooseId((byte) -11), false, true, (byte) 102);
					tracker.enabled = actor.movementTracker.isActive((byte) 0);
				}
			} else if (-1 != -1321354639 * actor.walkSequence && (diff >= 10240 || diff <= 2048)) {
				// Angle of the move direction for this slot relative to the current heading, split
				// into four sectors. (2048,6144] and [10240,14336) are the two sides, (6144,10240)
				// is behind, and anything else counts as ahead. For example, relAngle 8192 falls
				// in the behind sector.
				int relAngle = client.yawTable[slot] - -230558303 * actor.turnHeading.position & 16383;
				if (action == IntSource.WALK.value && 1206754951 * def.rotateAnimation != -1) {
					if (relAngle > 2048 && relAngle <= 6144 && -1 != 437533385 * def.deathAnimation) {
						tracker.select(437533385 * def.deathAnimation, false, true, (byte) 66);
					} else if (relAngle >= 10240 && relAngle < 14336 && -1 != def.combatAnimation * 1421804587) {
						tracker.select(1421804587 * def.combatAnimation, false, true, (byte) 40);
					} else if (relAngle > 6144 && relAngle < 10240 && -1 != -1104659673 * def.crawlAnimation) {
						tracker.select(-1104659673 * def.crawlAnimation, false, true, (byte) 5);
					} else {
						tracker.select(1206754951 * def.rotateAnimation, false, true, (byte) 92);
					}
				} else if (action == IntSource.RUN.value && -1 != -896736605 * def.idleAnimation) {
					if (relAngle > 2048 && relAngle <= 6144 && -1 != -990081907 * def.turnAnimation) {
						tracker.select(def.turnAnimation * -990081907, false, true, (byte) 86);
					} else if (relAngle >= 10240 && relAngle < 14336 && -1 != -1682918145 * def.runAnimation) {
						tracker.select(-1682918145 * def.runAnimation, false, true, (byte) 23);
					} else if (relAngle > 6144 && relAngle < 10240 && -1 != -1903790977 * def.walkAnimation) {
						tracker.select(-1903790977 * def.walkAnimation, false, true, (byte) 77);
					} else {
						tracker.select(def.idleAnimation * -896736605, false, true, (byte) 107);
					}
				} else if (relAngle > 2048 && relAngle <= 6144 && -1 != def.walkSpeed * 1249700157) {
					tracker.select(def.walkSpeed * 1249700157, false, true, (byte) 58);
				} else if (relAngle >= 10240 && relAngle < 14336 && 1234140831 * def.turnSpeed != -1) {
					tracker.select(1234140831 * def.turnSpeed, false, true, (byte) 5);
				} else if (relAngle > 6144 && relAngle < 10240 && def.hpBarHeight * -623863609 != -1) {
					tracker.select(def.hpBarHeight * -623863609, false, true, (byte) 7);
				} else {
					tracker.select(def.altId * -1497704863, false, true, (byte) 107);
				}

				tracker.enabled = false;
			} else if (diff == 0 && 861738421 * actor.waitTicks <= 25) {
				if (IntSource.WALK.value == action && def.rotateAnimation * 1206754951 != -1) {
					tracker.select(1206754951 * def.rotateAnimation, false, true, (byte) 39);
				} else if (action == IntSource.RUN.value && def.idleAnimation * -896736605 != -1) {
					tracker.select(-896736605 * def.idleAnimation, false, true, (byte) 121);
				} else {
					tracker.select(def.altId * -1497704863, false, true, (byte) 47);
				}

				tracker.enabled = false;
			} else {
				// Otherwise the sign of dir chooses between the negative and positive variants.
				// dir 0 falls through to the base sequence of the action.
				if (action == IntSource.WALK.value && -1 != def.rotateAnimation * 1206754951) {
					if (dir < 0 && -1 != def.menuOptions * 163698021) {
						tracker.select(def.menuOptions * 163698021, false, true, (byte) 115);
					} else if (dir > 0 && -1 != -1517270073 * def.mapLevel) {
						tracker.select(def.mapLevel * -1517270073, false, true, (byte) 107);
					} else {
						tracker.select(def.rotateAnimation * 1206754951, false, true, (byte) 49);
					}
				} else if (action == IntSource.RUN.value && -1 != -896736605 * def.idleAnimation) {
					if (dir < 0 && -1 != def.spawnRate * 1958910373) {
						tracker.select(def.spawnRate * 1958910373, false, true, (byte) 17);
					} else if (dir > 0 && -1 != 1619884221 * def.menuIndex) {
						tracker.select(def.menuIndex * 1619884221, false, true, (byte) 47);
					} else {
						tracker.select(def.idleAnimation * -896736605, false, true, (byte) 98);
					}
				} else if (dir < 0 && def.tileSize * -1647446965 != -1) {
					tracker.select(def.tileSize * -1647446965, false, true, (byte) 124);
				} else if (dir > 0 && -1 != 756155427 * def.drawPriority) {
					tracker.select(def.drawPriority * 756155427, false, true, (byte) 82);
				} else {
					tracker.select(def.altId * -1497704863, false, true, (byte) 108);
				}

				tracker.enabled = false;
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.ia(" + ')');
		}
	}

	// Flood-fills the tiles reachable from (x, y) with the given mark and widens the bounds for the slot.
	static final boolean markReachableTiles(Cell[][][] cells, int slot, int x, int y, boolean flag, byte b) {
		try {
			byte[][][] flags = client.worldView.getHeights(-1550664907);
			// With flag false, the mark is the low byte of the scaled loop cycle. Tiles left from
			// a pass with a different byte read as unvisited, so the grid needs no clearing
			// between passes.
			byte mark = flag ? (byte) 1 : (byte) (client.loopCycle * -611502137 & 0xFF);
			if (flags[Mode2.count * -1505525045][x][y] == mark) {
				return false;
			} else {
				Frame2 frame = client.worldView.getFrame();
				if ((frame.flags[Mode2.count * -1505525045][x][y] & 4) == 0) {
					return false;
				} else {
					// Circular queue over client.tileQueueX/Y. Indices wrap with & 4095, giving
					// 4096 slots.
					int queueTail = 0;
					int queueHead = 0;
					client.tileQueueX[queueTail] = x;
					client.tileQueueY[queueTail++] = y;
					flags[-1505525045 * Mode2.count][x][y] = mark;

					while (queueHead != queueTail) {
						// Each X entry packs the coordinate in bits 0..15, typeA in 16..23 and
						// typeB in 24..31. Each Y entry packs the coordinate and typeC in 16..23.
						// The start entry has all three types 0.
						int tileX = client.tileQueueX[queueHead] & '\uffff';
						int typeA = client.tileQueueX[queueHead] >> 16 & 255;
						int typeB = client.tileQueueX[queueHead] >> 24 & 255;
						int tileY = client.tileQueueY[queueHead] & '\uffff';
						int typeC = client.tileQueueY[queueHead] >> 16 & 255;
						queueHead = 1 + queueHead & 4095;
						boolean blocked = false;
						// Tiles without bit 4 are still marked on the upper levels below, but they
						// are not expanded by the neighbor code further down.
						if (0 == (frame.flags[Mode2.count * -1505525045][tileX][tileY] & 4)) {
							blocked = true;
						}

						boolean changed = false;
						if (null != cells) {
							levelLoop:
							for (int level = 1 + -1505525045 * Mode2.count; level <= 3; ++level) {
								if (null != cells[level] && (frame.flags[level][tileX][tileY] & 8) == 0) {
									// On a blocked tile, the level is skipped when a sprite id or
									// a listener key equals typeA, or a nonzero typeB or typeC.
									if (blocked && null != cells[level][tileX][tileY]) {
										if (null != cells[level][tileX][tileY].leftSprite) {
											int resolvedId = Settings2.lookupId(typeA, 2143927763);
											if (resolvedId == ((ChannelState2) cells[level][tileX][tileY].leftSprite).peekAt(-660426483) || null != cells[level][tileX][tileY].rightSprite && resolvedId == ((ChannelState2) cells[level][tileX][tileY].rightSprite).peekAt(-660426483)) {
												continue;
											}

											if (typeB != 0) {
												int otherId = Settings2.lookupId(typeB, 2143927763);
												if (((ChannelState2) cells[level][tileX][tileY].leftSprite).peekAt(-660426483) == otherId || null != cells[level][tileX][tileY].rightSprite && ((ChannelState2) cells[level][tileX][tileY].rightSprite).peekAt(-660426483) == otherId) {
													continue;
												}
											}

											if (0 != typeC) {
												int otherId = Settings2.lookupId(typeC, 2143927763);
												if (otherId == ((ChannelState2) cells[level][tileX][tileY].leftSprite).peekAt(-660426483) || null != cells[level][tileX][tileY].rightSprite && otherId == ((ChannelState2) cells[level][tileX][tileY].rightSprite).peekAt(-660426483)) {
													continue;
												}
											}
										}

										Cell cell = cells[level][tileX][tileY];
										if (cell.listener != null) {
											for (PooledNode2 node = cell.listener; null != node; node = node.next) {
												SceneElement element = node.value;
												if (element instanceof ChannelState2) {
													ChannelState2 channel = (ChannelState2) element;
													int shape = channel.readShortAt(2086465349);
													int level2 = channel.readIntAt(983180138);
													// Shape 21 is compared as 19. The key is shape |
													// level << 6, so shape 21 at level 2 gives 19 | 128
													// = 147.
													if (shape == 21) {
														shape = 19;
													}

													int key = shape | level2 << 6;
													if (key == typeA || typeB != 0 && typeB == key || typeC != 0 && key == typeC) {
														continue levelLoop;
													}
												}
											}
										}
									}

									Cell cell = cells[level][tileX][tileY];
									if (null != cell && null != cell.listener) {
										for (PooledNode2 node = cell.listener; node != null; node = node.next) {
											SceneElement element = node.value;
											// Elements that span more than one tile have their
											// whole min/max rectangle marked. Each corner is
											// clamped into the grid so out-of-range bounds cannot
											// index past the arrays.
											if (element.maxX != element.minX || element.maxY != element.minY) {
												short minX = element.minX;
												short maxX = element.maxX;
												short minY = element.minY;
												short maxY = element.maxY;
												int xStart = Math.max(0, Math.min(minX, flags[level].length - 1));
												int yStart = Math.max(0, Math.min(minY, flags[level][0].length - 1));
												int xEnd = Math.max(0, Math.min(maxX, flags[level].length - 1));
												int yEnd = Math.max(0, Math.min(maxY, flags[level][0].length - 1));

												for (; xStart <= xEnd; ++xStart) {
													for (int yPos = yStart; yPos <= yEnd; ++yPos) {
														flags[level][xStart][yPos] = mark;
													}
												}
											}
										}
									}

									flags[level][tileX][tileY] = mark;
									changed = true;
								}
							}
						}

						if (changed) {
							// Height comes from the layer one above the current level. boundsZ
							// keeps the largest height seen for the slot.
							int h = client.worldView.getFrameTemplate((short) 261).layers[1 + -1505525045 * Mode2.count].getRaw(tileX, tileY, 1391791040);
							if (client.boundsZ[slot] < h) {
								client.boundsZ[slot] = h;
							}

							// Tile coordinates shift left by 9 into position units, so tile 3
							// becomes 1536.
							int px = tileX << 9;
							int py = tileY << 9;
							if (client.boundsMinX[slot] > px) {
								client.boundsMinX[slot] = px;
							} else if (client.boundsMaxX[slot] < px) {
								client.boundsMaxX[slot] = px;
							}

							if (client.boundsMinY[slot] > py) {
								client.boundsMinY[slot] = py;
							} else if (client.boundsMaxY[slot] < py) {
								client.boundsMaxY[slot] = py;
							}
						}

						if (!blocked) {
							// A neighbor is marked when it is enqueued, so no tile enters the
							// queue twice in one pass. For the west neighbor, the packed bits give
							// typeA 18, typeB 211 and typeC 19.
							if (tileX >= 1 && flags[Mode2.count * -1505525045][tileX - 1][tileY] != mark) {
								client.tileQueueX[queueTail] = tileX - 1 | 0x120000 | 0xd3000000;
								client.tileQueueY[queueTail] = tileY | 0x130000;
								queueTail = 1 + queueTail & 4095;
								flags[Mode2.count * -1505525045][tileX - 1][tileY] = mark;
							}

							// tileY now names the row above. The y limit comes from getSizeX and
							// the x limit from getHeightTiles.
							++tileY;
							if (tileY < client.worldView.getSizeX(-1368625912)) {
								// A diagonal step is taken only when both tiles beside the
								// diagonal, here (x, y+1) and (x-1, y), have frame bit 4 clear.
								if (tileX - 1 >= 0 && mark != flags[-1505525045 * Mode2.count][tileX - 1][tileY] && 0 == (frame.flags[-1505525045 * Mode2.count][tileX][tileY] & 4) && 0 == (frame.flags[-1505525045 * Mode2.count][tileX - 1][tileY - 1] & 4)) {
									client.tileQueueX[queueTail] = tileX - 1 | 0x120000 | 0x52000000;
									client.tileQueueY[queueTail] = tileY | 0x130000;
									queueTail = 1 + queueTail & 4095;
									flags[-1505525045 * Mode2.count][tileX - 1][tileY] = mark;
								}

								if (mark != flags[Mode2.count * -1505525045][tileX][tileY]) {
									client.tileQueueX[queueTail] = tileX | 0x520000 | 0x13000000;
									client.tileQueueY[queueTail] = tileY | 0x530000;
									queueTail = queueTail + 1 & 4095;
									flags[Mode2.count * -1505525045][tileX][tileY] = mark;
								}

								if (1 + tileX < client.worldView.getHeightTiles(522755554) && mark != flags[-1505525045 * Mode2.count][tileX + 1][tileY] && 0 == (frame.flags[-1505525045 * Mode2.count][tileX][tileY] & 4) && 0 == (frame.flags[Mode2.count * -1505525045][1 + tileX][tileY - 1] & 4)) {
									client.tileQueueX[queueTail] = 1 + tileX | 0x520000 | 0x92000000;
									client.tileQueueY[queueTail] = tileY | 0x530000;
									queueTail = queueTail + 1 & 4095;
									flags[-1505525045 * Mode2.count][1 + tileX][tileY] = mark;
								}
							}

							// Back on the original row, for the east neighbor.
							--tileY;
							if (1 + tileX < client.worldView.getHeightTiles(-47214931) && flags[-1505525045 * Mode2.count][1 + tileX][tileY] != mark) {
								client.tileQueueX[queueTail] = tileX + 1 | 0x920000 | 0x53000000;
								client.tileQueueY[queueTail] = tileY | 0x930000;
								queueTail = queueTail + 1 & 4095;
								flags[-1505525045 * Mode2.count][tileX + 1][tileY] = mark;
							}

							// tileY now names the row below. It is left at y-1, which is harmless
							// because the next iteration reloads it from the queue.
							--tileY;
							if (tileY >= 0) {
								if (tileX - 1 >= 0 && flags[Mode2.count * -1505525045][tileX - 1][tileY] != mark && 0 == (frame.flags[-1505525045 * Mode2.count][tileX][tileY] & 4) && 0 == (frame.flags[-1505525045 * Mode2.count][tileX - 1][tileY + 1] & 4)) {
									client.tileQueueX[queueTail] = tileX - 1 | 0xd20000 | 0x12000000;
									client.tileQueueY[queueTail] = tileY | 0xd30000;
									queueTail = queueTail + 1 & 4095;
									flags[-1505525045 * Mode2.count][tileX - 1][tileY] = mark;
								}

								if (flags[Mode2.count * -1505525045][tileX][tileY] != mark) {
									client.tileQueueX[queueTail] = tileX | 0xd20000 | 0x93000000;
									client.tileQueueY[queueTail] = tileY | 0xd30000;
									queueTail = 1 + queueTail & 4095;
									flags[-1505525045 * Mode2.count][tileX][tileY] = mark;
								}

								if (tileX + 1 < client.worldView.getHeightTiles(-333234869) && mark != flags[Mode2.count * -1505525045][tileX + 1][tileY] && 0 == (frame.flags[Mode2.count * -1505525045][tileX][tileY] & 4) && 0 == (frame.flags[Mode2.count * -1505525045][tileX + 1][1 + tileY] & 4)) {
									client.tileQueueX[queueTail] = tileX + 1 | 0x920000 | 0xd2000000;
									client.tileQueueY[queueTail] = tileY | 0x930000;
									queueTail = queueTail + 1 & 4095;
									flags[-1505525045 * Mode2.count][1 + tileX][tileY] = mark;
								}
							}
						}
					}

					// When boundsZ no longer holds -1000000, the box is padded by 40 in height and
					// by 512, one tile, on every side.
					if (client.boundsZ[slot] != -1000000) {
						client.boundsZ[slot] += 40;
						client.boundsMinX[slot] -= 512;
						client.boundsMaxX[slot] += 512;
						client.boundsMaxY[slot] += 512;
						client.boundsMinY[slot] -= 512;
					}

					return true;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.ju(" + ')');
		}
	}

	/**
	 * Recomputes the stored animationFrameAo and animationFrameAa from their offsets. rotationByte
	 * sets the mode for Ao and textureFlagC sets it for Aa. Mode 0 copies the offset, mode 1 uses
	 * target minus offset, and mode 2 scales the target by offset/16384. A scaled target of 400
	 * with an offset of 8192 gives 400*8192>>14 = 200.
	 */
	static void adjustMovement(ComponentFrame entity, int targetX, int targetY, boolean flag, byte b) {
		try {
			// Scaled values are taken before any change so the event check at the end can detect
			// movement.
			int prevX = entity.animationFrameAo * 1863491553;
			int prevY = 430671529 * entity.animationFrameAa;
			if (0 == entity.rotationByte) {
				entity.animationFrameAo = entity.offsetX * -1680783663;
			} else if (1 == entity.rotationByte) {
				entity.animationFrameAo = (targetX - -2019750735 * entity.offsetX) * 1389749281;
			} else if (2 == entity.rotationByte) {
				entity.animationFrameAo = 1389749281 * (targetX * (entity.offsetX * -2019750735) >> 14);
			}

			if (0 == entity.textureFlagC) {
				entity.animationFrameAa = -53417405 * entity.heightOffset;
			} else if (1 == entity.textureFlagC) {
				entity.animationFrameAa = 1264352665 * (targetY - 1179301947 * entity.heightOffset);
			} else if (entity.textureFlagC == 2) {
				entity.animationFrameAa = (targetY * (entity.heightOffset * 1179301947) >> 14) * 1264352665;
			}

			if (entity.rotationByte == 4) {
				// Mode 4 derives one axis from the other through the cachedValueAx to cachedValueAj
				// ratio. The second axis uses the first axis's already-updated value. A zero
				// divisor throws ArithmeticException, which is wrapped.
				entity.animationFrameAo = entity.animationFrameAa * 430671529 * (602013549 * entity.cachedValueAx) / (-887331107 * entity.cachedValueAj) * 1389749281;
			}

			if (entity.textureFlagC == 4) {
				entity.animationFrameAa = 1264352665 * (-887331107 * entity.cachedValueAj * (1863491553 * entity.animationFrameAo) / (602013549 * entity.cachedValueAx));
			}

			// When pendingSync is set and the component qualifies, results below 5 on both axes
			// reset both fields to their stored constants. Otherwise only a non-positive axis is
			// reset.
			if (client.pendingSync && (client.getComponentSettings(entity).flags * 327449817 != 0 || 1536759143 * entity.componentType == 0)) {
				if (430671529 * entity.animationFrameAa < 5 && entity.animationFrameAo * 1863491553 < 5) {
					entity.animationFrameAa = 2026796029;
					entity.animationFrameAo = -1641188187;
				} else {
					if (entity.animationFrameAa * 430671529 <= 0) {
						entity.animationFrameAa = 2026796029;
					}

					if (entity.animationFrameAo * 1863491553 <= 0) {
						entity.animationFrameAo = -1641188187;
					}
				}
			}

			// Makes this entity the client's focusEntity when its scaled widthScale equals the
			// scaled contentScene.
			if (ComponentFrame.contentScene * -887797333 == entity.widthScale * -2094822935) {
				client.focusEntity = entity;
			}

			// A ScriptEvent carrying cachedObjectsAE is queued only when flag is true, handler
			// args exist, and either axis differs from its value on entry.
			if (flag && null != entity.cachedObjectsAE && (1863491553 * entity.animationFrameAo != prevX || prevY != entity.animationFrameAa * 430671529)) {
				ScriptEvent command = new ScriptEvent();
				command.source = entity;
				command.args = entity.cachedObjectsAE;
				client.highPriorityEvents.add(command);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.lg(" + ')');
		}
	}

	/**
	 * Pops one int from the script stack as a widget id. size is lowered first, then scaled to
	 * index the popped slot.
	 */
	static final void runScriptOp(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			// widgetId >> 16 selects the sector. For example, 0x00050003 reads sector 5, and the
			// full id is used to find the entity.
			Base64Table.applyWidgetOp(ModeCode.findEntity(widgetId, (byte) 72), ScriptOpHandler.sectors[widgetId >> 16], state, -442095550);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "xe.ka(" + ')');
		}
	}
}

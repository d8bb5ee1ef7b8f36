/*
 * Defines a fixed table of 26 shared InterfaceSlot instances. Each one is bound at construction to
 * an InputHandler2 group value, keeps an index multiplied by a constant, and has an owner that may
 * only be set to an Identifiable whose getNodeAt result is that same group. The static helpers do
 * four jobs: build arrays of the slots, reset PooledNode.pool, run two script commands that pop an
 * operand from a ScriptState, and turn the cursor position into queued menu entries in
 * handleInteraction. handleInteraction casts a ray to find the ground tile for walk or use-on
 * entries, then hit-tests each pooled scene node and queues entries for entities, ground stacks
 * and objects, marking each entity with the current menuCycle so it is listed once per cycle.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public class InterfaceSlot {

	/**
	 * Held as the logical index times 1257466109. Every setter multiplies by that constant, and
	 * getIndex and readIndex multiply by 1319236693 when reading, so assign it only through the
	 * setters.
	 */
	int index;
	/**
	 * The group this slot accepts; every setOwner variant compares an owner's getNodeAt result
	 * against it by identity.
	 */
	final InputHandler2 group;
	/**
	 * Slots are grouped by the InputHandler2 constant passed in: idle for most, press for primary,
	 * secondary, quaternary, quinary, senary and octodecimal, hover for novendecimal and drag for
	 * vigesimalFirst.
	 */
	public static final InterfaceSlot octonary = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot primary = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot secondary = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot tertiary = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot defaultSlot = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot quaternary = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot quindecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot vigesimalSecond = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot sexdecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot quinary = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot undecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot quattuordecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot novendecimal = new InterfaceSlot(InputHandler2.hover);
	public static final InterfaceSlot vigesimalThird = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot senary = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot vigesimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot vigesimalFifth = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot septenary = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot vigesimalFirst = new InterfaceSlot(InputHandler2.drag);
	public static final InterfaceSlot nonary = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot octodecimal = new InterfaceSlot(InputHandler2.press);
	public static final InterfaceSlot denary = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot duodecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot vigesimalFourth = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot septendecimal = new InterfaceSlot(InputHandler2.idle);
	public static final InterfaceSlot tredecimal = new InterfaceSlot(InputHandler2.idle);

	/**
	 * Every load slot: jaclib first, then the others in the order the loaders register them. The
	 * byte is not read.
	 */
	static InterfaceSlot[] getValues(byte check) {
		// Returns a new array on each call, holding the same 26 slots as values() but with primary
		// ahead of defaultSlot; from secondary onward the order matches.
		return new InterfaceSlot[] { primary, defaultSlot, secondary, octodecimal, quaternary, quinary, senary, septenary, vigesimalFourth, octonary, vigesimalFifth, nonary, denary, undecimal, duodecimal, tredecimal, quattuordecimal, quindecimal, tertiary, septendecimal, vigesimalThird, novendecimal, vigesimal, sexdecimal, vigesimalSecond, vigesimalFirst };
	}

	InterfaceSlot(final InputHandler2 group) {
		this.group = group;
		// Starts at 1257466109, the value setIndexValue(1) would store.
		this.index = 1257466109;
	}

	/**
	 * Unscales the stored index by multiplying by 1319236693. The int argument is not read, and
	 * any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag.
	 */
	public int getIndex(final int ignored) {
		try {
			return this.index * 1319236693;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.s(" + ')');
		}
	}

	/**
	 * Accepts the owner only if its getNodeAt result is this slot's group object; otherwise it
	 * throws IllegalArgumentException and keeps the previous owner. A null owner throws
	 * NullPointerException from the getNodeAt call.
	 */
	public void setOwner(final Identifiable owner) {
		if (owner.getNodeAt(-564549526) == this.group) {
			this.owner = owner;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Stores input scaled by 1257466109, like setIndexValue; int multiplication wraps on overflow,
	 * and the second argument is ignored.
	 */
	public void setIndexPair(final int input, final int ignored) {
		try {
			this.index = input * 1257466109;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.i(" + ')');
		}
	}

	/**
	 * Returns the owner a setOwner variant last accepted, or null if none has been accepted yet;
	 * the byte is not read.
	 */
	public Identifiable getOwner(final byte ignored) {
		try {
			return this.owner;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.q(" + ')');
		}
	}

	/**
	 * Same group check as setOwner, but any RuntimeException from the check, including the
	 * IllegalArgumentException or a null owner's NullPointerException, is passed to
	 * ErrorWrapper.wrap and what it returns is thrown.
	 */
	public void setOwnerChecked(final Identifiable owner, final byte ignored) {
		try {
			if (owner.getNodeAt(-840997241) == this.group) {
				this.owner = owner;
			} else {
				throw new IllegalArgumentException();
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.f(" + ')');
		}
	}

	public void setIndexValue(final int index) {
		this.index = index * 1257466109;
	}

	/**
	 * Null until a setOwner variant succeeds; it is assigned only after the group check passes.
	 */
	Identifiable owner;

	/**
	 * Builds a fresh 26-element array on each call, so a caller may modify it without affecting
	 * later calls; getAllSlotsCopy, getAllSlotsList and values build the same order.
	 */
	public static InterfaceSlot[] getAllSlots() {
		return new InterfaceSlot[] { defaultSlot, primary, secondary, octodecimal, quaternary, quinary, senary, septenary, vigesimalFourth,
				octonary, vigesimalFifth, nonary, denary, undecimal, duodecimal, tredecimal, quattuordecimal, quindecimal, tertiary,
				septendecimal, vigesimalThird, novendecimal, vigesimal, sexdecimal, vigesimalSecond, vigesimalFirst };
	}

	public static InterfaceSlot[] getAllSlotsCopy() {
		return new InterfaceSlot[] { defaultSlot, primary, secondary, octodecimal, quaternary, quinary, senary, septenary, vigesimalFourth,
				octonary, vigesimalFifth, nonary, denary, undecimal, duodecimal, tredecimal, quattuordecimal, quindecimal, tertiary,
				septendecimal, vigesimalThird, novendecimal, vigesimal, sexdecimal, vigesimalSecond, vigesimalFirst };
	}

	public static InterfaceSlot[] getAllSlotsList() {
		return new InterfaceSlot[] { defaultSlot, primary, secondary, octodecimal, quaternary, quinary, senary, septenary, vigesimalFourth,
				octonary, vigesimalFifth, nonary, denary, undecimal, duodecimal, tredecimal, quattuordecimal, quindecimal, tertiary,
				septendecimal, vigesimalThird, novendecimal, vigesimal, sexdecimal, vigesimalSecond, vigesimalFirst };
	}

	/**
	 * Same unscaling as getIndex, without the argument or the exception wrapping.
	 */
	public int readIndex() {
		return this.index * 1319236693;
	}

	/**
	 * Same check and outcome as setOwner; only the int passed to getNodeAt differs, as in
	 * setOwnerAlt, setOwnerWithCheck and setOwnerStrict.
	 */
	public void setOwnerFromCheck(final Identifiable owner) {
		if (owner.getNodeAt(-1061827165) == this.group) {
			this.owner = owner;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same scaling as setIndexValue and setIndexAlt.
	 */
	public void setIndexFromCheck(final int index) {
		this.index = index * 1257466109;
	}

	public void setIndexAlt(final int index) {
		this.index = index * 1257466109;
	}

	public void setOwnerAlt(final Identifiable owner) {
		if (owner.getNodeAt(346217519) == this.group) {
			this.owner = owner;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Locks the stack currently in PooledNode.pool, then replaces the field with a new empty
	 * Stack. Code that synchronizes on PooledNode.pool afterwards locks the new object, and items
	 * left in the old stack are no longer reachable through the field.
	 */
	public static void clearPendingQueue(final byte ignored) {
		try {
			synchronized (PooledNode.pool) {
				PooledNode.pool = new Stack<PooledNode>();
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.i(" + ')');
		}
	}

	public void setOwnerWithCheck(final Identifiable owner) {
		if (owner.getNodeAt(707876026) == this.group) {
			this.owner = owner;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public void setOwnerStrict(final Identifiable owner) {
		if (owner.getNodeAt(-1952821116) == this.group) {
			this.owner = owner;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public static int counter = 0;

	/**
	 * Does nothing unless both screen coordinates are non-negative and ActionController.clip is
	 * set. Every entry is queued through ClassicMethods.queueMessage, and any RuntimeException is
	 * rethrown through ErrorWrapper.wrap.
	 */
	static void handleInteraction(final Actor2 source, final int screenX, final int screenY, final int ignored) {
		try {
			if (0 <= screenX && screenY >= 0 && null != ActionController.clip) {
				// base is used only later, to turn a Decoration's local tile into the key for
				// client.tileContents.
				final Coordinate base = client.worldView.getAnchor(346272779);
				final RenderContext3 renderContext = source.getCamera();
				// The camera gets the selection drawing, background and clip, and is updated
				// before any unproject call below.
				PathStep.drawSelection(source, 336163648);
				renderContext.setBackground(ActionController.background);
				renderContext.setClip(ActionController.clip);
				renderContext.update();
				// Cursor position relative to the view origin, used only for the ground ray; the
				// scene hit tests further down get the unadjusted screenX and screenY.
				final int adjustedX = screenX - 80800979 * ActionController.originX;
				final int adjustedY = screenY - -912510103 * ActionController.originY;
				// Without frame template 261 no ground or scene entries are built at all; the same
				// template supplies the node list that is hit-tested below.
				if (client.worldView.getFrameTemplate((short) 261) != null) {
					// The ground tile is resolved when not targeting, or when targeting with bit
					// 64 of the scaled instanceCount set; otherwise both the walk entry and the
					// use-on-ground entry are skipped.
					if (!client.targeting || (FlagHolder.instanceCount * -470893827 & 64) != 0) {
						int targetTileX = -1;
						int targetTileY = -1;
						// cast a ray through the cursor to find the tile under it
						final float ndcX = adjustedX * 2.0F / (805881675 * ActionController.lastX) - 1.0F;
						// Both axes map the cursor into -1..1. With a width of 800, adjustedX 0
						// gives -1, 400 gives 0 and 800 gives 1; Y is scaled the same way with
						// height and is not inverted.
						final float ndcY = adjustedY * 2.0F / (1767342347 * ActionController.height) - 1.0F;
						// Unprojecting at depth -1 and then 1 gives the two ends of the ray, each
						// divided by its fourth component. The second call overwrites the shared
						// floatBuffer, so v1 must be read before it.
						renderContext.unproject(ndcX, ndcY, -1.0F, ActionController.floatBuffer);
						final float v1x = ActionController.floatBuffer[0] / ActionController.floatBuffer[3];
						final float v1y = ActionController.floatBuffer[1] / ActionController.floatBuffer[3];
						final float v1z = ActionController.floatBuffer[2] / ActionController.floatBuffer[3];
						renderContext.unproject(ndcX, ndcY, 1.0F, ActionController.floatBuffer);
						final float v2x = ActionController.floatBuffer[0] / ActionController.floatBuffer[3];
						final float v2y = ActionController.floatBuffer[1] / ActionController.floatBuffer[3];
						final float v2z = ActionController.floatBuffer[2] / ActionController.floatBuffer[3];
						// The code treats t as a fraction along v1 to v2: the hit point is v1 plus
						// t times the difference. Only t above 0 counts, so a miss leaves both
						// tile values at -1.
						final float t = ActionController.traceLineHit(v1x, v1y, v1z, v2x, v2y, v2z, 4);
						if (t > 0.0F) {
							final float dx = v2x - v1x;
							final float dz = v2z - v1z;
							final int intermediateX = (int) (v1x + t * dx);
							final int intermediateZ = (int) (v1z + t * dz);
							// Positions divide by 512 (>> 9) into tiles, after adding 256 for each
							// extra tile of the active setting's size. For x 1300, size 1 gives
							// 1300 >> 9 = 2, and size 2 gives (1300 + 256) >> 9 = 3.
							targetTileX = intermediateX + (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1 << 8) >> 9;
							targetTileY = intermediateZ + (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1 << 8) >> 9;
							int targetLevel = Cleanup.activeSetting.plane;
							if (targetLevel < 3 && (0 != (client.worldView.getIconFrame(-457972182).flags[1][intermediateX >> 9][intermediateZ >> 9] & 2))) {
								++targetLevel;
							}
						}
						// A ground entry is queued only when a tile was hit.
						if (-1 != targetTileX && -1 != targetTileY) {
							// The use-on-ground entry, action 59, is queued only while the
							// selected item's widget child still exists; if it is gone, targeting
							// is cancelled instead.
							if (client.targeting && 0 != (FlagHolder.instanceCount * -470893827 & 64)) {
								if (null != LinkUtil.findWidgetChild(638029347 * Config.selectedItemWidget, client.selectedItemSlot * 1377212341, 305934846)) {
									ClassicMethods.queueMessage(client.targetVerb, " " + MarkupHelper.ARROW + " ", 1358056203 * BufferPool.pendingBytes,
											59, -1, 0L, targetTileX, targetTileY, true, false,
											targetTileX << 32 | targetTileY, true, (byte) 0);
								} else {
									TargetingState.cancelTargeting((byte) 56);
								}
							} else {
								// The optional extra entry, action 60, is queued before the walk
								// entry, action 23, whose text is ObjectGroup.cachedText.
								if (ScriptRunner2.extraTileOption) {
									ClassicMethods.queueMessage(
											TextLookup.strings.getText(RenderOptions.language, (byte) 13),
											"", -1, 60, -1, 0L, targetTileX, targetTileY, true,
											false, targetTileX << 32 | targetTileY, true,
											(byte) 0);
								}
								ClassicMethods.queueMessage(ObjectGroup.cachedText, "", client.walkCursor * -546481619, 23, -1,
										0L, targetTileX, targetTileY, true, false,
										targetTileX << 32 | targetTileY, true, (byte) 0);
							}
						}
					}
					// This pass runs whether or not a ground tile was resolved above.
					final GameState2 cam = client.worldView.getFrameTemplate((short) 261).state;
					final int interactionX = screenX;
					final int interactionY = screenY;
					for (final PooledNode node : (List<PooledNode>) cam.entries) {
						// Nodes on other planes are skipped unless client.allPlanes is set.
						if (client.allPlanes || node.shape.plane == Cleanup.activeSetting.plane) {
							if (node.hitTest(source, interactionX, interactionY, (short) -8479)) {
								int actionType = 0;
								int tileX = 0;
								int tileY = 0;
								// SceneElement shapes take their tile from minX and minY; other
								// shapes take their placement position divided by 512, so x 1300
								// gives tile 2.
								if (node.shape instanceof SceneElement) {
									tileX = ((SceneElement) node.shape).minX;
									tileY = ((SceneElement) node.shape).minY;
								} else {
									final Vector3 delta = node.shape.getPlacement().position;
									tileX = (int) delta.x >> 9;
									tileY = (int) delta.z >> 9;
								}
								// A node can match several of the instanceof blocks below; each
								// runs in turn unless a continue skips the rest.
								if (node.shape instanceof InterfaceNode) {
									final InterfaceNode target = (InterfaceNode) node.shape;
									{
										final int size = target.getTileSizeAt(-447176694);
										final Vector3 delta = target.getPlacement().position;
										// The footprint pass runs only when the target sits on its
										// tile grid: even sizes at a multiple of 512, odd sizes at
										// the 256 middle of a tile. Size 1 at x 1280 passes (1280
										// & 511 = 256), and size 2 at x 1536 passes (1536 & 511 =
										// 0).
										if (0 == (size & 1) && 0 == ((int) delta.x & 511) && 0 == ((int) delta.z & 511)
												|| (size & 1) == 1 && 256 == ((int) delta.x & 511) && 256 == ((int) delta.z & 511)) {
											// baseX and baseZ step back (size - 1) * 256 to the
											// centre of the footprint's lowest tile, so size 2 at
											// 1536 gives 1280.
											final int baseX = (int) delta.x - (target.getTileSizeAt(-447176694) - 1 << 8);
											final int baseZ = (int) delta.z - (target.getTileSizeAt(-447176694) - 1 << 8);
											// mark entities standing inside this one's footprint
											for (int i = 0; i < 1826503609 * client.npcCount; ++i) {
												final ObjectHolder holder =
														(ObjectHolder) client.npcTable.findNode(client.entityIndices[i]);
												if (null != holder) {
													final EntityContext player = (EntityContext) holder.value;
													// turnState (the last menu cycle) is stored scaled and compared
													// unscaled against menuCycle, so each entity gets
													// options at most once per menu cycle.
													if (client.menuCycle != -613812821 * player.turnState && player.isVisible) {
														final Vector3 playerDelta = player.getPlacement().position;
														// For these entities the footprint size is
														// -2002927623 * entry.minimapColor, not
														// getTileSizeAt.
														final int playerX =
																(int) playerDelta.x - (-2002927623 * player.entry.minimapColor - 1 << 8);
														final int playerZ =
																(int) playerDelta.z - (-2002927623 * player.entry.minimapColor - 1 << 8);
														// An entity counts as inside when its base is at or
														// past the target's and its size fits in the tiles
														// left. Target size 3 at base 1280 with an entity of
														// size 1 at base 2304 gives (2304 - 1280) >> 9 = 2,
														// and 1 <= 3 - 2, so the entity is listed.
														if (playerX >= baseX && -2002927623 * player.entry.minimapColor <= target.getTileSizeAt(
																-447176694) - (playerX - baseX >> 9) && playerZ >= baseZ && (-2002927623
																* player.entry.minimapColor) <= target.getTileSizeAt(-447176694) - (playerZ - baseZ
																>> 9)) {
															// Entities under the target are queued before the
															// target itself; the boolean is true when the node
															// lies on a plane other than the active one.
															MessageTypeEnum.showChatMessage(
																	player,
																	node.shape.plane
																			!= Cleanup.activeSetting.plane,
																	(byte) 109);
															player.turnState = client.menuCycle * 1703501059;
														}
													}
												}
											}
											final int activeCount = PlayerSyncManager.activeCount * -886946081;
											final int[] activeIndices = PlayerSyncManager.activeIndices;
											for (int i = 0; i < activeCount; ++i) {
												final InterfaceNode npc = client.players[activeIndices[i]];
												// Players in the footprint, excluding the target
												// itself so that it is added only once, after this
												// pass.
												if (npc != null && npc.turnState * -613812821 != client.menuCycle && npc != target && npc.isVisible) {
													final Vector3 npcDelta = npc.getPlacement().position;
													final int npcX = (int) npcDelta.x - (npc.getTileSizeAt(-447176694) - 1 << 8);
													final int npcZ = (int) npcDelta.z - (npc.getTileSizeAt(-447176694) - 1 << 8);
													if (npcX >= baseX && npc.getTileSizeAt(
															-447176694) <= target.getTileSizeAt(-447176694) - (npcX - baseX
															>> 9) && npcZ >= baseZ && npc.getTileSizeAt(-447176694) <= target.getTileSizeAt(
															-447176694) - (npcZ - baseZ >> 9)) {
														ActionController.addPlayerChatLine(npc,
																node.shape.plane != Cleanup.activeSetting.plane);
														npc.turnState = client.menuCycle * 1703501059;
													}
												}
											}
										}
										// If the target was already listed this cycle, for example
										// inside another entity's footprint, continue also skips
										// this node's remaining type checks.
										if (target.turnState * -613812821 == client.menuCycle) {
											continue;
										}
										ActionController.addPlayerChatLine(target,
												node.shape.plane != Cleanup.activeSetting.plane);
										target.turnState = client.menuCycle * 1703501059;
									}
								}
								// Same footprint pass as above, with sizes from -2002927623 *
								// entry.minimapColor; an EntityContext with a null entry gets no
								// entries at all.
								if (node.shape instanceof EntityContext) {
									final EntityContext targetPlayer = (EntityContext) node.shape;
									if (targetPlayer.entry != null) {
										final Vector3 delta = targetPlayer.getPlacement().position;
										if ((targetPlayer.entry.minimapColor * -2002927623 & 1) == 0 && 0 == ((int) delta.x & 511)
												&& 0 == ((int) delta.z & 511) || 1 == (targetPlayer.entry.minimapColor * -2002927623
												& 1) && 256 == ((int) delta.x & 511) && 256 == ((int) delta.z
												& 511)) {
											final int baseX = (int) delta.x - (-2002927623 * targetPlayer.entry.minimapColor - 1 << 8);
											final int baseZ = (int) delta.z - (targetPlayer.entry.minimapColor * -2002927623 - 1 << 8);
											// mark entities standing inside this one's footprint
											for (int i = 0; i < 1826503609 * client.npcCount; ++i) {
												final ObjectHolder holder =
														(ObjectHolder) client.npcTable.findNode(client.entityIndices[i]);
												if (null != holder) {
													final EntityContext player = (EntityContext) holder.value;
													// Here the npcTable loop excludes targetPlayer,
													// while the players loop below does not.
													if (client.menuCycle != player.turnState * -613812821 && player != targetPlayer && player.isVisible) {
														final Vector3 playerDelta = player.getPlacement().position;
														final int playerX =
																(int) playerDelta.x - (-2002927623 * player.entry.minimapColor - 1 << 8);
														final int playerZ =
																(int) playerDelta.z - (-2002927623 * player.entry.minimapColor - 1 << 8);
														if (playerX >= baseX && -2002927623 * player.entry.minimapColor <= targetPlayer.entry.minimapColor * -2002927623 - (
																playerX - baseX >> 9) && playerZ >= baseZ && (-2002927623
																* player.entry.minimapColor) <= -2002927623 * targetPlayer.entry.minimapColor - (playerZ - baseZ
																>> 9)) {
															MessageTypeEnum.showChatMessage(
																	player,
																	node.shape.plane
																			!= Cleanup.activeSetting.plane,
																	(byte) 81);
															player.turnState = client.menuCycle * 1703501059;
														}
													}
												}
											}
											final int activeCount = PlayerSyncManager.activeCount * -886946081;
											final int[] activeIndices = PlayerSyncManager.activeIndices;
											for (int i = 0; i < activeCount; ++i) {
												final InterfaceNode npc = client.players[activeIndices[i]];
												if (npc != null && client.menuCycle != -613812821 * npc.turnState && npc.isVisible) {
													final Vector3 npcDelta = npc.getPlacement().position;
													final int npcX =
															(int) npcDelta.x - (npc.getTileSizeAt(-447176694) - 1 << 8);
													final int npcZ =
															(int) npcDelta.z - (npc.getTileSizeAt(-447176694) - 1 << 8);
													if (npcX >= baseX && npc.getTileSizeAt(
															-447176694) <= -2002927623 * targetPlayer.entry.minimapColor - (npcX - baseX
															>> 9) && npcZ >= baseZ && npc.getTileSizeAt(-447176694) <= (-2002927623
															* targetPlayer.entry.minimapColor) - (npcZ - baseZ >> 9)) {
														ActionController.addPlayerChatLine(npc,
																Cleanup.activeSetting.plane != node.shape.plane);
														npc.turnState = client.menuCycle * 1703501059;
													}
												}
											}
										}
										if (-613812821 * targetPlayer.turnState == client.menuCycle) {
											continue;
										}
										MessageTypeEnum.showChatMessage(targetPlayer,
												Cleanup.activeSetting.plane != node.shape.plane, (byte) 121);
										// Marking here keeps a later footprint pass in this cycle
										// from listing it again.
										targetPlayer.turnState = client.menuCycle * 1703501059;
									}
								}
								// Ground stacks are looked up by absolute tile, the local tile
								// plus the scaled base, packed as y << 14 | x | plane << 28. Both
								// coordinates must stay below 16384 to keep their bits apart; tile
								// 5 with base x 3195 gives x 3200.
								if (node.shape instanceof Decoration) {
									final int regionX = tileX + 97548161 * base.x;
									final int regionOffset = base.y * -875526773 + tileY;
									final ContentHolder nodeStore = (ContentHolder) client.tileContents.findNode(
											regionOffset << 14 | regionX | node.shape.plane << 28);
									if (null != nodeStore) {
										// stackIndex starts at 0, advances with each item in the
										// stack and is passed with every entry so that the entry
										// selects that item.
										int stackIndex = 0;
										for (TextHelper profile = (TextHelper) nodeStore.content.firstEntry(
												255); null != profile; profile = (TextHelper) nodeStore.content.nextCursor(
												0), ++stackIndex) {
											final ConfigEntry2 type = Registry.sharedRegistry.loadModel(1089710509 * profile.textCode,
													(byte) 98);
											// Name colour: the face tint when hasFaceTint is set,
											// else highlightColor for two-sided types, else
											// defaultColor.
											final int markupPalette = type.hasFaceTint ? 1990116197 * type.faceTintIndex
													: (type.isTwoSided ? -80037323 * StackCounter.sharedState.highlightColor
													: 1470921599 * StackCounter.sharedState.defaultColor);
											if (client.targeting && node.shape.plane == Cleanup.activeSetting.plane) {
												final WidgetNode widgetNode =
														-1 != -510357535 * CacheSlot.pendingOpCount
																? Category2.lookupTable.find(
																-510357535 * CacheSlot.pendingOpCount,
																-1515262637) : null;
												// The use-on entry, action 17, needs bit 1 of the
												// flags and either no pending widget operation or an
												// item param that differs from the widget id.
												if (0 != (FlagHolder.instanceCount * -470893827 & 1) && (null == widgetNode || type.getParamOr(
														-510357535 * CacheSlot.pendingOpCount,
														widgetNode.id * -695308635,
														1124794158) != widgetNode.id * -695308635)) {
													ClassicMethods
															.queueMessage(client.targetVerb,
																	client.targetName + " " + MarkupHelper.ARROW + " " + (
																			MathUtil2.colorTag(markupPalette,
																					65535)
																					+ type.name),
																	1358056203 * BufferPool.pendingBytes, 17, -1,
																	1089710509 * profile.textCode, tileX, tileY,
																	true, false, stackIndex, false, (byte) 0);
												}
											}
											if (Cleanup.activeSetting.plane == node.shape.plane) {
												final String[] options = type.actions;
												// Options are walked from the last index down to 0.
												// Indexes 0 to 4 map to actions 18 to 22, index 5 to
												// 1004, and any higher index keeps action 0.
												for (int i = options.length - 1; i >= 0; --i) {
													if (null != options[i]) {
														actionType = 0;
														int modifier = client.defaultPriority * -1504253005;
														if (0 == i) {
															actionType = 18;
														}
														if (1 == i) {
															actionType = 19;
														}
														if (2 == i) {
															actionType = 20;
														}
														if (3 == i) {
															actionType = 21;
														}
														if (4 == i) {
															actionType = 22;
														}
														if (5 == i) {
															actionType = 1004;
														}
														// A getVarbitIndex result other than -1 replaces the
														// default priority for this entry.
														int paramData = type.getVarbitIndex(i, (byte) 2);
														if (paramData != -1) {
															modifier = paramData;
														}
														ClassicMethods.queueMessage(options[i],
																MathUtil2.colorTag(markupPalette, 65535)
																		+ type.name, modifier, actionType, -1,
																1089710509 * profile.textCode, tileX, tileY,
																true, false, stackIndex, false, (byte) 0);
													}
												}
											}
										}
									}
								}
								if (node.shape instanceof ChannelState2) {
									final ChannelState2 descriptor = (ChannelState2) node.shape;
									// The definition is replaced by its transformed one when
									// transforms is set; a null result from that step skips the
									// object.
									LocDefinition objectType = client.worldView.getObjectTable((byte) 3).loadDefinition(descriptor.peekAt(-1682167550), 748270893);
									if (null != objectType.transforms) {
										objectType = objectType.getTransformed(ConnectionPool.definitions, ConnectionPool.definitions,
												(byte) 54);
									}

									if (objectType != null) {
										if (client.targeting && node.shape.plane == Cleanup.activeSetting.plane) {
											final WidgetNode widgetNode = -510357535 * CacheSlot.pendingOpCount != -1
													? Category2
													.lookupTable.find(CacheSlot.pendingOpCount * -510357535, -1515262637)
													: null;
											// The use-on-object entry, action 2, needs bit 4 of
											// the flags. Its key comes from packSpriteKey, and
											// descriptor.hashCode() is passed where ground items
											// pass stackIndex.
											if ((FlagHolder.instanceCount * -470893827 & 4) != 0 && (null == widgetNode
													|| (objectType.getParam(-510357535 * CacheSlot.pendingOpCount,
													widgetNode.id * -695308635,
													(byte) 0)) != (widgetNode.id * -695308635))) {
												ClassicMethods.queueMessage(client.targetVerb,
														client.targetName + " " + MarkupHelper.ARROW + " " + (MathUtil2
																.colorTag(65535, 65535) + objectType.name),
														BufferPool.pendingBytes * 1358056203, 2, -1,
														GameMode2.packSpriteKey(descriptor, tileX, tileY,
																2041024618), tileX, tileY, true, false,
														descriptor.hashCode(), false, (byte) 0);
											}
										}
										if (Cleanup.activeSetting.plane == node.shape.plane) {
											final String[] options = objectType.names;
											if (null != options) {
												// Option indexes 0 to 3 give actions 3 to 6, 4 gives
												// 1001 and 5 gives 1002; a getOptionCursor result
												// other than -1 overrides the default priority.
												for (int i = options.length - 1; i >= 0; --i) {
													if (null != options[i]) {
														actionType = 0;
														int paramData = client.defaultPriority * -1504253005;
														if (i == 0) {
															actionType = 3;
														}
														if (i == 1) {
															actionType = 4;
														}
														if (2 == i) {
															actionType = 5;
														}
														if (3 == i) {
															actionType = 6;
														}
														if (i == 4) {
															actionType = 1001;
														}
														if (5 == i) {
															actionType = 1002;
														}
														int optionCursor = objectType.getOptionCursor(i, -2052418580);
														if (optionCursor != -1) {
															paramData = optionCursor;
														}
														ClassicMethods.queueMessage(options[i],
																MathUtil2.colorTag(65535, 65535) + objectType.name,
																paramData, actionType, -1,
																GameMode2.packSpriteKey(descriptor, tileX,
																		tileY, 2025986833), tileX, tileY, true, false,
																descriptor.hashCode(), false, (byte) 0);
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
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.h(" + ')');
		}
	}

	/**
	 * Builds a fresh array on every call, in the getAllSlots order; the byte is not read.
	 */
	public static InterfaceSlot[] values(final byte ignored) {
		try {
			return new InterfaceSlot[] { InterfaceSlot.defaultSlot, InterfaceSlot.primary, InterfaceSlot.secondary,
					InterfaceSlot.octodecimal, InterfaceSlot.quaternary, InterfaceSlot.quinary, InterfaceSlot.senary,
					InterfaceSlot.septenary, InterfaceSlot.vigesimalFourth, InterfaceSlot.octonary, InterfaceSlot.vigesimalFifth,
					InterfaceSlot.nonary, InterfaceSlot.denary, InterfaceSlot.undecimal, InterfaceSlot.duodecimal, InterfaceSlot.tredecimal,
					InterfaceSlot.quattuordecimal, InterfaceSlot.quindecimal, InterfaceSlot.tertiary, InterfaceSlot.septendecimal,
					InterfaceSlot.vigesimalThird, InterfaceSlot.novendecimal, InterfaceSlot.vigesimal, InterfaceSlot.sexdecimal,
					InterfaceSlot.vigesimalSecond, InterfaceSlot.vigesimalFirst };
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.p(" + ')');
		}
	}

	/**
	 * Pops a string operand by adjusting the scaled cursor, reads it from script.values and passes
	 * it to ArchiveCache2.addFriend with true. A non-String value throws ClassCastException, which
	 * is rethrown through ErrorWrapper.wrap.
	 */
	static final void runScriptCommand(final ScriptState script, final int ignored) {
		try {
			final String displayName =
					(String) script.values[(script.cursor -= 156841511) * 217504151];
			ArchiveCache2.addFriend(displayName, true, (byte) 93);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.yx(" + ')');
		}
	}

	/**
	 * Pops an int operand from script.indices the same way and writes it with writeIntBE2. The
	 * buffer is created by LoaderTask.createStreamBuffer for opcode34 with the connection's
	 * byteCounter, then sent on client.connection.
	 */
	static final void sendPacket(final ScriptState script, final int ignored) {
		try {
			final int value =
					script.indices[(script.size -= -1045117277) * 1560878347];
			final PooledBuffer packetBuffer = LoaderTask.createStreamBuffer(
					Opcodes.opcode34, client.connection.byteCounter, (byte) 99);
			packetBuffer.buffer.writeIntBE2(value);
			client.connection.sendPacket(packetBuffer, (byte) -10);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yh.tb(" + ')');
		}
	}

}

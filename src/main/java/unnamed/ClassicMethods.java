/*
 * Implements AccessCheck and hosts static client helpers that act on client-wide statics. The
 * helpers build an outgoing buffer carrying a destination, run two script stack operations, set a
 * mouse-relative origin, queue a message into the action list, draw markers for hint entries and
 * recycle an interface node. No helper keeps state of its own, and none depends on another being
 * called first.
 */
package unnamed;

/**
 * Check whose three predicates share one rule: an element passes only if it is a
 * ChannelState2 and reports itself ready.
 */
final class ClassicMethods implements AccessCheck {
	public static ComponentEnv configReader;

	@Override
	public boolean matchesWithFlag(final SceneElement element, byte signature) {
		try {
			return element instanceof ChannelState2 && ((ChannelState2) element).isReady(597874255);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.p(" + ')');
		}
	}

	@Override
	public boolean matches(final SceneElement element) {
		return element instanceof ChannelState2 && ((ChannelState2) element).isReady(597874255);
	}

	@Override
	public boolean matchesAlt(final SceneElement element) {
		return element instanceof ChannelState2 && ((ChannelState2) element).isReady(597874255);
	}

	/**
	 * A worldOffset of 0 picks the standard opcode and 1 the alternate. Any other value leaves the
	 * buffer null, so the first write throws NullPointerException, which the catch wraps.
	 */
	static PooledBuffer openLoginSession(int dx, int dy, int worldOffset, byte signature) {
		try {
			PooledBuffer bufferprovider = null;
			if (0 == worldOffset) {
				bufferprovider = LoaderTask.createStreamBuffer(Opcodes.standard, client.connection.byteCounter, (byte) 93);
			}
			if (worldOffset == 1) {
				bufferprovider = LoaderTask.createStreamBuffer(Opcodes.alternate, client.connection.byteCounter, (byte) 8);
			}
			Coordinate coordinategrid = client.worldView.getAnchor(-224015602);
			// Writes a modifier flag byte, then the anchor x plus dx and anchor y plus dy as
			// big-endian shorts, in that order.
			bufferprovider.buffer.writeByte(KeyState.modifierHeld(-1994008982) ? 1 : 0, (byte) -353001901);
			bufferprovider.buffer.writeShortBE(97548161 * coordinategrid.x + dx, -1992575092);
			bufferprovider.buffer.writeShortBE(dy + -875526773 * coordinategrid.y, 1131320668);
			// The destination statics keep dx and dy themselves, not the anchored values that were
			// written.
			CacheBridge.destinationX = dx * -1661011775;
			CacheBridge.destinationY = 324571057 * dy;
			CacheBridge.useAlternateFlag = false;
			ScriptOps8.flushSession(2112792583);
			return bufferprovider;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.bv(" + ')');
		}
	}



	/**
	 * Reads an id and an expected value from two consecutive stack entries. It pushes 1 only when
	 * a node exists for the id and its width equals the expected value; a missing node pushes 0.
	 */
	static final void compareNpcIds(ScriptState state, int i) {
		try {
			state.size -= -2090234554;
			int npcId = state.indices[1560878347 * state.size];
			int expected = state.indices[state.size * 1560878347 + 1];
			ActionBase definition = (ActionBase) client.subInterfaces.findNode(npcId);
			if (definition != null && definition.width * 646947253 == expected)
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
			else
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.sg(" + ')');
		}
	}

	/**
	 * Pops an id and pushes, in its place, the id's state from the preferences table.
	 */
	static final void scriptLookupStat(ScriptState state, byte i) {
		try {
			int id = state.indices[(state.size -= -1045117277)
					* 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.table.stateOf(id, (byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.atw(" + ')');
		}
	}

	/**
	 * Stores the mouse position relative to MapRenderer's base and sets both pending values to
	 * fixed constants. The camera is clamped last, so clamping sees all the new values.
	 */
	public static void setMouseOrigin(int mouseX, int mouseY, byte signature) {
		try {
			AxisCodec.frameCounter = -1423631523 * (mouseX - MapRenderer.baseX);
			AbstractView.counter = 592606287 * (mouseY - MapRenderer.baseY);
			DisplaySettings.pendingX = 1562154403;
			DisplaySettings.pendingY = -162896249;
			DisplaySettings.clampCameraBounds();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.ea(" + ')');
		}
	}

	static void queueMessage(String message, String sender, int targetSlot, int messages, int clearRange, long messageSlot, int type, int prefix, boolean fromPlayer, boolean mapElement, long sequence, boolean silent, byte signature) {
		try {
			// Messages are dropped without notice while a menu is open or once 506 options exist.
			// A targetSlot of -1 means the client's stream id is used.
			if (!ActionController.menuOpen && ActionController.optionCount * -1057601343 < 506) {
				int slot = targetSlot != -1 ? targetSlot : 712984599 * client.streamId;
				ActionController.addEntry(new ParamSet(message, sender, slot, messages, clearRange, messageSlot,
						type, prefix, fromPlayer, mapElement, sequence, silent));
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.w(" + ')');
		}
	}

	/**
	 * Markers blink because they are drawn only when client.cycle % 20 is below 10: ten cycles on,
	 * then ten off. Positions become tile offsets from the origin by dividing each by 128: x 6400
	 * with origin 6144 gives 50 - 48 = 2.
	 */
	static void drawProjectileMarkers(int originX, int originY, ComponentFrame entityState, IntervalTable intervals, int viewRangeX, int viewRangeY, byte signature) {
		try {
			ModeSwitch[] projectileArray = client.hintArrows;
			for (int projectileIndex = 0; projectileIndex < projectileArray.length; projectileIndex++) {
				ModeSwitch projectile = projectileArray[projectileIndex];
				if (null != projectile && 0 != 2061314165 * projectile.page && client.cycle % 20 < 10) {
					if (1 == 2061314165 * projectile.page) {
						ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(projectile.index * 1084711739);
						if (holder != null) {
							Vector3 vertex = ((EntityContext) holder.value).getPlacement().position;
							Timer.drawOrientedSprite(entityState, intervals, viewRangeX, viewRangeY, (int) vertex.x / 128 - originX / 128, (int) vertex.z / 128 - originY / 128, projectile.state * 1539338419, 360000L);
						}
					}
					if (2061314165 * projectile.page == 2) {
						int targetX = -6806417 * projectile.frameCount / 128 - originX / 128;
						int targetY = projectile.clickCount * -1825003887 / 128 - originY / 128;
						// Shifting by 7 scales lastX by 128, the same factor used for the
						// positions, and the result is squared before it is passed on.
						long offset = 647163349 * projectile.lastX << 7;
						Timer.drawOrientedSprite(entityState, intervals, viewRangeX, viewRangeY, targetX, targetY, projectile.state * 1539338419, offset * offset);
					}
					// Indices of kind 10 are bounds-checked against client.players, while kind 1
					// relies on findNode returning null for an unknown index.
					if (2061314165 * projectile.page == 10 && projectile.index * 1084711739 >= 0 && projectile.index * 1084711739 < client.players.length) {
						InterfaceNode node = client.players[projectile.index * 1084711739];
						if (null != node) {
							Vector3 vertex = node.getPlacement().position;
							Timer.drawOrientedSprite(entityState, intervals, viewRangeX, viewRangeY, (int) vertex.x / 128 - originX / 128, (int) vertex.z / 128 - originY / 128, projectile.state * 1539338419, 360000L);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.v(" + ')');
		}
	}

	/**
	 * Takes the node of kind 22 for the id and recycles it straight away.
	 */
	public static void openInterfaceById(int interfaceId, byte signature) {
		try {
			SoundEffect.obtainNode(22, interfaceId).recycle((byte) 13);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "x.ac(" + ')');
		}
	}
}

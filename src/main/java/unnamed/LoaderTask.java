/*
 * Polls the sound system's source map in a loop until its stopping flag is set. Each pass skips
 * keys whose ignoreRepaintFlag is set, calls tickIfDue on every CacheEntry in each remaining key's
 * array, then sleeps 10 ticks. run() is the Runnable entry point, and three other public methods
 * repeat the same loop with different argument values. Any exception ends the loop for good after
 * it is reported and printed. Unrelated static helpers also live here: a script stack op, actor
 * turning before movement, and creating an outgoing cipher buffer.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class LoaderTask implements Runnable {
	/**
	 * Shared with the sound system: each loop reads its stopping flag and source map, so setting
	 * stopping ends a loop after the current pass and its sleep.
	 */
	final SoundSystem soundSystem;

	public void processPendingUpdates() {
		try {
			while(!this.soundSystem.stopping) {
				// The map is asked for again on every pass, so keys added or removed between
				// passes are seen on the next pass.
				HashMap m = this.soundSystem.getSourceMap((byte) 107);
				Iterator i = m.keySet().iterator();

				while(i.hasNext()) {
					CacheKey k = (CacheKey) i.next();
					if(!k.ignoreRepaintFlag) {
						CacheEntry[] entries = (CacheEntry[]) m.get(k);

						for(int j = 0; j < entries.length; ++j) {
							CacheEntry f = entries[j];
							f.tickIfDue(1974274949);
						}
					}
				}

				ThreadUtil.sleepTicks(10L);
			}
		} catch (Exception ex) {
			ErrorLogger.reportError(null, ex, -107589094);
			ex.printStackTrace();
		}

	}

	LoaderTask(SoundSystem a) {
		this.soundSystem = a;
	}

	public void processPendingUpdatesAlt() {
		try {
			while(!this.soundSystem.stopping) {
				HashMap m = this.soundSystem.getSourceMap((byte) -30);
				Iterator i = m.keySet().iterator();

				while(i.hasNext()) {
					CacheKey k = (CacheKey) i.next();
					if(!k.ignoreRepaintFlag) {
						CacheEntry[] entries = (CacheEntry[]) m.get(k);

						for(int j = 0; j < entries.length; ++j) {
							CacheEntry f = entries[j];
							f.tickIfDue(-1083307005);
						}
					}
				}

				ThreadUtil.sleepTicks(10L);
			}
		} catch (Exception ex) {
			ErrorLogger.reportError(null, ex, -2033793414);
			ex.printStackTrace();
		}

	}

	/**
	 * Thread entry point. The inner catch takes every Exception, so the outer catch only sees a
	 * RuntimeException thrown while reporting, which is then wrapped.
	 */
	public void run() {

		try {
			try {
				while(!this.soundSystem.stopping) {
					HashMap m = this.soundSystem.getSourceMap((byte) -53);
					Iterator i = m.keySet().iterator();

					while(i.hasNext()) {
						CacheKey k = (CacheKey) i.next();
						if(!k.ignoreRepaintFlag) {
							CacheEntry[] entries = (CacheEntry[]) m.get(k);

							for(int j = 0; j < entries.length; ++j) {
								CacheEntry f = entries[j];
								f.tickIfDue(-1543864041);
							}
						}
					}

					ThreadUtil.sleepTicks(10L);
				}
			} catch (Exception ex) {
				ErrorLogger.reportError(null, ex, -2025910616);
				ex.printStackTrace();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qt.run(").append(')').toString());
		}

	}

	public void drainUpdateQueue() {
		try {
			while(!this.soundSystem.stopping) {
				HashMap m = this.soundSystem.getSourceMap((byte) 13);
				Iterator i = m.keySet().iterator();

				while(i.hasNext()) {
					CacheKey k = (CacheKey) i.next();
					if(!k.ignoreRepaintFlag) {
						CacheEntry[] entries = (CacheEntry[]) m.get(k);

						for(int j = 0; j < entries.length; ++j) {
							CacheEntry f = entries[j];
							f.tickIfDue(843810613);
						}
					}
				}

				ThreadUtil.sleepTicks(10L);
			}
		} catch (Exception ex) {
			ErrorLogger.reportError(null, ex, -1661828149);
			ex.printStackTrace();
		}

	}

	/**
	 * Script op. The two size updates subtract opposite constants, so size is back to its entry
	 * value when the method returns.
	 */
	static final void pushSceneParam(ScriptState state, int i) {
		try {
			// Reads an index from state.indices and writes client.headerSlots[index].baseX back.
			// An index out of range throws and is wrapped.
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.headerSlots[index].baseX * 57060119;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qt.aas(").append(')').toString());
		}
	}

	// Turns the actor toward its target or pending tile, then advances its movement.
	static final int updateActorFacing(Actor actor, int i) {
		try {
			// A zero turnTarget skips everything: no turn, no movement step, and the result is 0.
			if(0 != actor.turnTarget * 907980063) {
				// A walkSequence of -1 means there is no actor to face.
				if(actor.walkSequence * -1321354639 != -1) {
					Object target = null;
					// Values below 32768 are keys into npcTable. Values from 32768 up index
					// players after subtracting 32768, so 32770 gives players[2].
					if(actor.walkSequence * -1321354639 < 32768) {
						ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(-1321354639 * actor.walkSequence);
						if(null != holder) {
							target = (Actor)holder.value;
						}
					} else if(actor.walkSequence * -1321354639 >= 32768) {
						target = client.players[actor.walkSequence * -1321354639 - 32768];
					}

					// target stays null when npcTable has no node for the key, and then no turn is
					// made.
					if(null != target) {
						Vector3 delta = Vector3.difference(actor.getPlacement().position, ((Actor)target).getPlacement().position);
						int dx = (int)delta.x;
						int dy = (int)delta.z;
						// When both offsets are zero the actors share a position and have no
						// direction, so the turn is skipped.
						if(0 != dx || 0 != dy) {
							// atan2 gives radians in -π..π, and multiplying by 2607.59 maps a full
							// turn to 16384 units. & 16383 wraps negatives into 0..16383, so -π/2
							// gives -4096, which becomes 12288.
							actor.turnTowardTarget((int)(Math.atan2((double)dx, (double)dy) * 2607.5945876176133D) & 16383, (short)8192);
						}
					}
				}

				if(actor instanceof InterfaceNode) {
					InterfaceNode node = (InterfaceNode)actor;
					// A pending facing is applied only when combatTimer is zero or updateFlags is
					// positive. The field is overwritten after use.
					if(node.lastTickA * -311952481 != -1 && (0 == 181740057 * node.combatTimer || node.updateFlags * 953626455 > 0)) {
						node.turnTowardTarget(node.lastTickA * -311952481, (short)8192);
						node.lastTickA = -1563582559;
					}
				} else if(actor instanceof EntityContext) {
					EntityContext entity = (EntityContext)actor;
					if(-1 != entity.defaultState * 1249709855 && (0 == entity.combatTimer * 181740057 || entity.updateFlags * 953626455 > 0)) {
						Vector3 position = entity.getPlacement().position;
						Coordinate base = client.worldView.getAnchor(2145022346);
						// The stored tile is brought into the same space as position using the
						// world view's anchor before the angle is taken.
						int dx = (int)position.x - (entity.defaultState * 2098142976 - -797474560 * base.x - -797474560 * base.x);
						int dy = (int)position.z - (entity.fallbackId * -130673920 - -796554496 * base.y - -796554496 * base.y);
						if(dx != 0 || dy != 0) {
							entity.turnTowardTarget((int)(Math.atan2((double)dx, (double)dy) * 2607.5945876176133D) & 16383, (short)8192);
						}

						entity.defaultState = -658091231;
					}
				}

				// Reached for every nonzero turnTarget, whether or not a turn was made.
				return actor.advanceMovement(-2033325732);
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qt.iy(").append(')').toString());
		}
	}

	/**
	 * Buffer size follows the operand type: -1 gives 260 bytes, -2 gives 10000, up to 18 gives 20,
	 * up to 98 gives 100, and anything larger gives 260. For example, type 40 gets 100. The -1 and
	 * -2 tests must come first because both values are also at most 18.
	 */
	public static PooledBuffer createStreamBuffer(Opcodes opcode, IsaacCipher random, byte b) {
		try {
			PooledBuffer pooled = PooledBuffer.obtainF();
			pooled.source = opcode;
			pooled.type = opcode.operand * -1006398209;
			if(-1172429759 * pooled.type == -1) {
				pooled.buffer = new ByteStream(260);
			} else if(-1172429759 * pooled.type == -2) {
				pooled.buffer = new ByteStream(10000);
			} else if(-1172429759 * pooled.type <= 18) {
				pooled.buffer = new ByteStream(20);
			} else if(pooled.type * -1172429759 <= 98) {
				pooled.buffer = new ByteStream(100);
			} else {
				pooled.buffer = new ByteStream(260);
			}

			// The cipher is set before the opcode byte is written, so that byte is already
			// encrypted with it.
			pooled.buffer.setCipher(random, 1949985349);
			pooled.buffer.writeEncryptedByte(opcode.code * 58969179, (byte) 76);
			pooled.position = 0;
			return pooled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("qt.s(").append(')').toString());
		}
	}
}

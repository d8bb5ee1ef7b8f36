/*
 * Pairs a key and a value with two long fields. Equality and hashing use the key alone, while
 * ordering uses only the timestamp field. Several duplicate helpers repeat those same checks. The
 * static routines are script handlers plus a scene update that walks three effect lists. Pending
 * effects are only passed to SceneData.updateSprite. Player and npc effects first recompute an
 * animation state from the entity's current sequence. They may swap their effect id once any
 * running handle has counted down. They then copy the entity's footprint and plane before the same
 * updateSprite call.
 */
package unnamed;

public final class KeyValuePair implements Comparable {
	long timestamp;
	Object key;
	Object value;
	long sortKey;

	@Override
	public boolean equals(Object other) {
		try {
			// Anything other than a KeyValuePair, null included, throws instead of returning
			// false. Two entries with equal keys are equal whatever their values.
			if (other instanceof KeyValuePair) {
				return this.key.equals(((KeyValuePair) other).key);
			} else {
				throw new IllegalArgumentException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.equals(" + ')');
		}
	}

	int compareTimestamp(KeyValuePair other) {
		// Returns -1, 1 or 0 from the timestamp alone, so entries with different keys but the same
		// timestamp compare as 0.
		if (30761133702018413L * this.timestamp < 30761133702018413L * other.timestamp) {
			return -1;
		} else {
			return this.timestamp * 30761133702018413L > 30761133702018413L * other.timestamp ? 1 : 0;
		}
	}

	/**
	 * Same contract as equals, but the IllegalArgumentException escapes unwrapped.
	 */
	public boolean keyEquals(Object other) {
		if (other instanceof KeyValuePair) {
			return this.key.equals(((KeyValuePair) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same ordering as compareTimestamp. A null other fails with a wrapped exception.
	 */
	int compareToImpl(KeyValuePair other, int unused) {
		try {
			if (30761133702018413L * this.timestamp < 30761133702018413L * other.timestamp) {
				return -1;
			} else {
				return this.timestamp * 30761133702018413L > 30761133702018413L * other.timestamp ? 1 : 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.p(" + ')');
		}
	}

	@Override
	public int hashCode() {
		try {
			return this.key.hashCode();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.hashCode(" + ')');
		}
	}

	public boolean sameKey(Object other) {
		if (other instanceof KeyValuePair) {
			return this.key.equals(((KeyValuePair) other).key);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Arguments come as (value, key). Timestamp and sortKey keep their default of 0 here.
	 */
	KeyValuePair(Object value, Object key) {
		try {
			this.value = value;
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.<init>(" + ')');
		}
	}

	@Override
	public int compareTo(Object other) {
		try {
			// A non-KeyValuePair argument causes a ClassCastException, which is wrapped.
			return this.compareToImpl((KeyValuePair) other, -1685143773);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.compareTo(" + ')');
		}
	}

	/**
	 * Reads timestamp, not sortKey, so it orders exactly like compareTimestamp.
	 */
	int compareSortKey(KeyValuePair other) {
		if (30761133702018413L * this.timestamp < 30761133702018413L * other.timestamp) {
			return -1;
		} else {
			return this.timestamp * 30761133702018413L > 30761133702018413L * other.timestamp ? 1 : 0;
		}
	}

	/**
	 * Matches hashCode, so it agrees with equals; a null key throws.
	 */
	public int keyHash() {
		return this.key.hashCode();
	}

	public int keyHashCode() {
		return this.key.hashCode();
	}

	public int compareWith(Object other) {
		return this.compareToImpl((KeyValuePair) other, 1822522066);
	}

	static final void pushWorldName(ScriptState state, int unused) {
		try {
			// Grows the int stack by one and writes the default TimedCache instance's score into
			// the new top slot.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = TimedCache.defaultInstance(2117803018).score((byte) 88);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.aly(" + ')');
		}
	}

	static final void sendTextCommand(ScriptState state, byte unused) {
		try {
			// Pops one int and stores it under the preferences' layerState before sendLogout runs,
			// so the value is written first.
			GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
			Menu.sendLogout(1812803027);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.anw(" + ')');
		}
	}

	/**
	 * The four area arguments are passed unchanged to every updateSprite call.
	 */
	public static void updateMovingEntities(int areaX, int areaY, int areaWidth, int areaHeight, byte unused) {
		try {
			// Pending effects skip the state and position refresh done for the other two lists.
			for (InterfaceCache effect = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(1512655452); effect != null; effect = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-227819176)) {
				SceneData.updateSprite(effect, areaX, areaY, areaWidth, areaHeight, (byte) -5);
			}

			for (InterfaceCache effect = (InterfaceCache) InterfaceCache.activeEffects.firstEntry(1760421918); effect != null; effect = (InterfaceCache) InterfaceCache.activeEffects.nextCursor(-567507892)) {
				// State: 0 without a running animation, 2 or 3 for the matched animation groups, else 1.
				int newState = 1;
				ScriptCall animations = effect.player.getDefinition((byte) -44);
				int animationId = effect.player.animator.getSequenceId((byte) 9);
				// An inactive animator counts the same as no sequence and gives state 0.
				if (animationId != -1 && !effect.player.animator.inactive) {
					// For example, a sequence equal to combatAnimation gives 2, one equal to
					// walkAnimation gives 3, and one matching none of the eight stays 1.
					if (animationId != 1206754951 * animations.rotateAnimation && animations.crawlAnimation * -1104659673 != animationId && animations.deathAnimation * 437533385 != animationId && animationId != 1421804587 * animations.combatAnimation) {
						if (animationId == -896736605 * animations.idleAnimation || animations.walkAnimation * -1903790977 == animationId || animationId == animations.turnAnimation * -990081907 || animations.runAnimation * -1682918145 == animationId) {
							newState = 3;
						}
					} else {
						newState = 2;
					}
				} else {
					newState = 0;
				}

				// Effect-id work runs only when the state changes. Otherwise only position and
				// sprite are refreshed.
				if (-1083548775 * effect.state != newState) {
					int effectId = ScriptValueReaderB.resolveAnimationValue(effect.player, 253212640);
					CacheEntry2 config = effect.player.entry;
					// The child lookup may yield null. The else branch then stores a fixed
					// objectId and adopts the new state without resetting remainingTime.
					if (null != config.multiVarTargets) {
						config = config.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -10);
					}

					if (config != null && effectId != -1) {
						// With a live handle, each call lowers remainingTime. Only when it reaches
						// zero is the handle updated with 100, given to cacheStore and dropped.
						// Until then state is not written, so the next call sees the mismatch
						// again and keeps counting down.
						if (effectId != effect.objectId * 1426406959) {
							boolean canSwitch = false;
							if (null != effect.effectHandle) {
								effect.remainingTime -= 534316544;
								if (185123371 * effect.remainingTime <= 0) {
									effect.effectHandle.updateState(100, (byte) 74);
									DisplayMode.cacheStore.addObject(effect.effectHandle, -163972026);
									effect.effectHandle = null;
									canSwitch = true;
								}
							} else {
								canSwitch = true;
							}

							if (canSwitch) {
								effect.remainingTime = 323060127 * config.rotation;
								effect.objectId = 1832044751 * effectId;
								effect.state = 961202345 * newState;
							}
						} else {
							effect.state = 961202345 * newState;
							effect.remainingTime = config.rotation * 323060127;
						}
					} else {
						effect.objectId = -1832044751;
						effect.state = 961202345 * newState;
					}
				}

				// The footprint spans position to position plus tile size times 256. For instance,
				// x 1024 with size 2 gives an extent of 1536 before the field's multiplier is
				// applied.
				Vector3 position = effect.player.getPlacement().position;
				effect.minX = 427999599 * (int) position.x;
				effect.maxX = ((int) position.x + (effect.player.getTileSizeAt(-447176694) << 8)) * -534931753;
				effect.minZ = 271059895 * (int) position.z;
				effect.maxZ = ((int) position.z + (effect.player.getTileSizeAt(-447176694) << 8)) * 1619632367;
				effect.plane = effect.player.plane * -365164147;
				SceneData.updateSprite(effect, areaX, areaY, areaWidth, areaHeight, (byte) 88);
			}

			// Same state logic as the player loop, but the effect id comes from getBaseAnimation
			// with no config lookup, and the timer restarts from the npc's hitpoints.
			for (InterfaceCache effect = (InterfaceCache) InterfaceCache.npcEffects.headNode(2085543858); effect != null; effect = (InterfaceCache) InterfaceCache.npcEffects.advance(2016665608)) {
				int newState = 1;
				ScriptCall animations = effect.npc.getDefinition((byte) 9);
				int animationId = effect.npc.animator.getSequenceId((byte) 108);
				if (animationId != -1 && !effect.npc.animator.inactive) {
					if (animationId != 1206754951 * animations.rotateAnimation && animationId != -1104659673 * animations.crawlAnimation && animationId != animations.deathAnimation * 437533385 && animations.combatAnimation * 1421804587 != animationId) {
						if (animationId == animations.idleAnimation * -896736605 || -1903790977 * animations.walkAnimation == animationId || -990081907 * animations.turnAnimation == animationId || animationId == animations.runAnimation * -1682918145) {
							newState = 3;
						}
					} else {
						newState = 2;
					}
				} else {
					newState = 0;
				}

				if (-1083548775 * effect.state != newState) {
					int effectId = ScriptUtil2.getBaseAnimation(effect.npc, (byte) 100);
					if (effectId != 1426406959 * effect.objectId) {
						boolean canSwitch = false;
						if (null != effect.effectHandle) {
							effect.remainingTime -= 534316544;
							if (185123371 * effect.remainingTime <= 0) {
								effect.effectHandle.updateState(100, (byte) -1);
								DisplayMode.cacheStore.addObject(effect.effectHandle, -216552748);
								effect.effectHandle = null;
								canSwitch = true;
							}
						} else {
							canSwitch = true;
						}

						if (canSwitch) {
							effect.remainingTime = -1467905113 * effect.npc.hitpoints;
							effect.objectId = 1832044751 * effectId;
							effect.state = 961202345 * newState;
						}
					} else {
						effect.remainingTime = -1467905113 * effect.npc.hitpoints;
						effect.state = 961202345 * newState;
					}
				}

				Vector3 position = effect.npc.getPlacement().position;
				effect.minX = (int) position.x * 427999599;
				effect.maxX = ((int) position.x + (effect.npc.getTileSizeAt(-447176694) << 8)) * -534931753;
				effect.minZ = (int) position.z * 271059895;
				effect.maxZ = ((int) position.z + (effect.npc.getTileSizeAt(-447176694) << 8)) * 1619632367;
				effect.plane = -365164147 * effect.npc.plane;
				SceneData.updateSprite(effect, areaX, areaY, areaWidth, areaHeight, (byte) -21);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nn.r(" + ')');
		}
	}
}

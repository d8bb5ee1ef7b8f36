/*
 * A node of a doubly linked list that can remove itself from its list. It comes with static client
 * helpers that draw markers for nearby entities, prepare a script's locals and run it, and
 * dispatch small script operations. The three unlink methods perform the same steps. A null prev
 * marks a node as not linked, so each unlink method returns at once in that case.
 */
package unnamed;

public class LinkedNode {

	public LinkedNode prev;
	public LinkedNode next;

	public void removeSafe(byte unused) {
		try {
			if(this.prev == null) {
				return;
			}

			// next must be non-null whenever prev is. Both links are cleared afterwards, so a
			// second call does nothing.
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.p(" + ')');
		}
	}

	public void unlink() {
		if(this.prev == null) {
			return;
		}

		this.prev.next = this.next;
		this.next.prev = this.prev;
		this.next = null;
		this.prev = null;
	}

	public void unlinkAlt() {
		if(this.prev == null) {
			return;
		}

		this.prev.next = this.next;
		this.next.prev = this.prev;
		this.next = null;
		this.prev = null;
	}

	static void drawNearbyEntities(Actor2 renderer, int originX, int originZ, ComponentFrame entityState, ClientUtils utils, int screenX, int screenY, byte unused) {
		try {
			for(int i = 0; i < 1826503609 * client.npcCount; ++i) {
				ObjectHolder holder = (ObjectHolder)client.npcTable.findNode(client.entityIndices[i]);
				if(holder != null) {
					EntityContext model = (EntityContext)holder.value;
					// Only entries that have data and lie on the active setting's plane are drawn.
					if(model.hasEntry((byte) 82) && model.plane == Cleanup.activeSetting.plane) {
						CacheEntry2 definition = model.entry;
						if(definition != null && definition.multiVarTargets != null) {
							// The definition is replaced by the one resolveVarbitChild returns,
							// and a null result is skipped below.
							definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 3);
						}

						if(definition != null && definition.clipped && definition.castsShadow) {
							Vector3 position = model.getPlacement().position;
							// Each coordinate is divided by 128 separately before subtracting. For
							// example, x 1000 against origin 300 gives 7 - 2 = 5.
							int dx = (int)position.x / 128 - originX / 128;
							int dz = (int)position.z / 128 - originZ / 128;
							// Any value other than -1 draws an area of that size, while -1 falls
							// back to the box marker.
							if(-1 != definition.ambientSoundDistance * 1027335083) {
								Actor2.renderArea(renderer, utils, entityState, screenX, screenY, dx, dz, 1027335083 * definition.ambientSoundDistance, -307272310);
							} else {
								EntityList.drawWidgetBox(entityState, utils, screenX, screenY, dx, dz, CacheSlotF.cacheEntries[1], -1147270888);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.w(" + ')');
		}
	}

	static void loadScene(ModeCode mode, int id, int key, ScriptState state, int unused) {
		try {
			ScriptCode script = FlagConfigF.loadScript(mode, id, key, 1896357172);
			if(null == script) {
				PacketTask.tickDown(1799796731);
			} else {
				// Local and stack arrays are sized from the script before any argument is written.
				state.sizes = new int[script.localCount * -1006996369];
				state.spare = new Object[script.stackDepth * -1065825273];
				if(script.context != ModeCode.CODE_15 && script.context != ModeCode.CODE_17 && ModeCode.CODE_16 != script.context) {
					if(script.context != ModeCode.CODE_10 && ModeCode.CODE_11 != script.context && script.context != ModeCode.CODE_12 && ModeCode.CODE_13 != script.context && script.context != ModeCode.CODE_14) {
						if(ModeCode.CODE_23 == script.context) {
							state.sizes[0] = -491653141 * state.mark;
						}
					} else {
						state.sizes[0] = id;
					}
				} else {
					// For these three contexts, slots 1 and 2 hold the mouse position relative to
					// the active widget, or the raw position when none is open.
					int offsetX = 0;
					int offsetY = 0;
					if(null != WidgetState.activeWidget) {
						offsetX = 804052805 * WidgetState.activeWidget.cachedValueAv;
						offsetY = -1925975275 * WidgetState.activeWidget.animationFrameAh;
					}

					state.sizes[0] = id;
					state.sizes[1] = MouseInput.instance.getMouseX(-1345270552) - offsetX;
					state.sizes[2] = MouseInput.instance.getMouseY((byte) 10) - offsetY;
				}

				ScriptRunner.execute(script, 200000, state, (byte) 46);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.r(" + ')');
		}
	}

	static final void runScriptFrame(ScriptState state, byte unused) {
		try {
			// dirty selects the secondary queue, otherwise the primary queue is used.
			ScriptFrame target = state.dirty ? state.secondaryQueue : state.primaryQueue;
			LinkUtil.applyWidgetChange(target.current, target.nodeList, state, 1197107515);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.dp(" + ')');
		}
	}

	static final void setClientReady(ScriptState state, byte unused) {
		try {
			client.redrawPending = true;
			SceneHelper.resetRenderFlags(649959471);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.ams(" + ')');
		}
	}

	static boolean isNavigationKey(int key, int unused) {
		try {
			// Returns true only for 13, 5 and 6.
			return key == 13 || key == 5 || 6 == key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.fu(" + ')');
		}
	}

	static final void runStringLookup(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The high 16 bits pick the sector, so 0x00050003 selects sectors[5].
			ObjectCache.runSetFlag(ModeCode.findEntity(widgetId, (byte) 124), ScriptOpHandler.sectors[widgetId >> 16], state, -1710171506);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pd.dv(" + ')');
		}
	}
}

/*
 * Walks a circular NodeList whose head is a sentinel, keeping the next node to hand out and the
 * last one returned, starting at head.next. next and advance return nodes until they reach the
 * head and then return null; remove, unlink and discard detach the last returned node and need a
 * prior next. The bind and reset methods point the cursor back at a list's first node. Three
 * static routines ride along: reset client subsystems and step the game state, turn an actor
 * toward its targets, and return slots to a pool.
 */
package unnamed;

import java.util.Iterator;

public class NodeCursor implements Iterator {
	NodeList list;

	Node2 nextNode;

	Node2 lastReturned;

	public void rebind(NodeList list) {
		this.list = list;
		nextNode = this.list.head.next;
		lastReturned = null;
	}

	public void bindAt(NodeList list, int index) {
		try {
			this.list = list;
			this.nextNode = this.list.head.next;
			this.lastReturned = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.c(" + ')'));
		}
	}

	void rewind(byte i) {
		try {
			nextNode = list.head.next;
			lastReturned = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.u(" + ')'));
		}
	}

	/**
	 * Rewinds to head.next and returns that node, or null for an empty list, where head.next is
	 * the head itself.
	 */
	public Node2 firstFrom(int i) {
		try {
			rewind((byte) 14);
			return (Node2) next();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.n(" + ')'));
		}
	}

	@Override
	public Object next() {
		try {
			Node2 node = nextNode;
			if (node == list.head) {
				node = null;
				nextNode = null;
			} else {
				nextNode = node.next;
			}
			lastReturned = node;
			return node;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.next(" + ')'));
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return nextNode != list.head;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.hasNext(" + ')'));
		}
	}

	public boolean hasNodes() {
		return nextNode != list.head;
	}

	public NodeCursor(NodeList list) {
		try {
			lastReturned = null;
			this.list = list;
			nextNode = this.list.head.next;
			lastReturned = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.<init>(" + ')'));
		}
	}

	public Object advance() {
		Node2 node = nextNode;
		if (node == list.head) {
			node = null;
			nextNode = null;
		} else {
			nextNode = node.next;
		}
		lastReturned = node;
		return node;
	}

	/**
	 * Clearing lastReturned means a second call without another next throws IllegalStateException;
	 * nextNode already points past the removed node, so the walk goes on.
	 */
	public void unlink() {
		if (null == lastReturned)
			throw new IllegalStateException();
		lastReturned.unlink((byte) 8);
		lastReturned = null;
	}

	public boolean hasMore() {
		return nextNode != list.head;
	}

	public void discard() {
		if (null == lastReturned)
			throw new IllegalStateException();
		lastReturned.unlink((byte) 8);
		lastReturned = null;
	}

	public void attach(NodeList list) {
		this.list = list;
		nextNode = this.list.head.next;
		lastReturned = null;
	}

	public void bind(NodeList list) {
		this.list = list;
		nextNode = this.list.head.next;
		lastReturned = null;
	}

	@Override
	public void remove() {
		try {
			if (null == lastReturned)
				throw new IllegalStateException();
			lastReturned.unlink((byte) 8);
			lastReturned = null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.remove(" + ')'));
		}
	}

	void resetCursor() {
		nextNode = list.head.next;
		lastReturned = null;
	}

	void resetHead() {
		nextNode = list.head.next;
		lastReturned = null;
	}

	public Node2 first() {
		rewind((byte) 25);
		return (Node2) next();
	}

	public Node2 head() {
		rewind((byte) 6);
		return (Node2) next();
	}

	/**
	 * Clears input, display and cache state, shows the status text and reloads scene cache entries
	 * and renderer settings. It then picks the next state from the scaled game state: 10→8, 14→3,
	 * 7→1, 19→15, 0→17. States 5 and 6 refresh interval tables and 15 clears cached models; other
	 * states are left as they are.
	 */
	static void processInput(int i, String string, boolean bool, int extra) {
		try {
			InputState.reset((byte) -30);
			StringIntSort.clearClientReferences(-893832967);
			SceneNodes.resetDisplay((byte) 123);
			StatusText.show(i, string, bool, (byte) -26);
			CacheBridge.sceneCache.clearEntries((byte) 80);
			CacheBridge.sceneCache.loadAllEntries(client.fontIds, 723246088);
			SessionState.loadRegionCacheA(Config.renderer);
			RenderOptions.apply(Config.renderer, EntityTemplate.fontManager, 1841181917);
			Rasterizer.resetState((byte) 96);
			ScriptOpcodes.setCacheEntries(CacheSlotG.models, (byte) 44);
			SceneObject.clearNodeLists(-651652678);
			ComponentFrame.clearCachesStatic();
			if (625121461 * client.gameState == 10)
				CacheIndexData.changeGameState(8, -1853485681);
			else if (625121461 * client.gameState == 14)
				CacheIndexData.changeGameState(3, -1853485681);
			else if (7 == 625121461 * client.gameState)
				CacheIndexData.changeGameState(1, -1853485681);
			else if (19 == 625121461 * client.gameState)
				CacheIndexData.changeGameState(15, -1853485681);
			else if (625121461 * client.gameState == 5 || 625121461 * client.gameState == 6)
				IntervalTable.updateAll(1227527450);
			else if (0 == 625121461 * client.gameState)
				CacheIndexData.changeGameState(17, -1853485681);
			else if (625121461 * client.gameState == 15)
				SceneUtils.clearCachedModels(false, 617529814);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.go(" + ')'));
		}
	}

	/**
	 * A slot's target comes from slotMasks, or is -1 when only targetYaws exists; -1 lets
	 * turnToward finish a pending turn, and other values name a tile, a player or an npc. Both
	 * arrays are cleared only if every slot was -1 and its turnToward returned true.
	 */
	static final void applyHeadings(Actor actor, int i) {
		try {
			if (null == actor.slotMasks && null == actor.targetYaws)
				return;
			boolean finished = true;
			Coordinate base = client.worldView.getAnchor(-949714148);
			int count = (null != actor.slotMasks ? actor.slotMasks : actor.targetYaws).length;
			for (int index = 0; index < count; index++) {
				int target = -1;
				if (null != actor.slotMasks)
					target = actor.slotMasks[index];
				if (target == -1) {
					if (!actor.turnToward(index, -1, 1717207867))
						finished = false;
				} else {
					finished = false;
					int dx = 0;
					int dz = 0;
					Vector3 position = actor.getPlacement().position;
					// Both top bits set mark a tile target, converted to world units at 512 per
					// tile plus 256 for the tile centre, relative to the anchor: tile 10 with
					// scaled anchor 8 gives 256 + 512 * 2 = 1280.
					if ((target & ~0x3fffffff) == -1073741824) {
						// packed tile: x in bits 14-27, z in bits 0-13
						int packed = target & 0xfffffff;
						int tileX = packed >> 14;
						int tileZ = packed & 0x3fff;
						dx = ((int) position.x
								- (256 + 512 * (tileX - base.x * 97548161)));
						dz = ((int) position.z
								- ((tileZ - base.y * -875526773) * 512 + 256));
					} else if (0 != (target & 0x8000)) {
						InterfaceNode node = (client.players
								[target & 0x7fff]);
						if (node == null) {
							actor.turnToward(index, -1,
									1930520985);
							continue;
						}
						Vector3 nodePosition = node.getPlacement().position;
						dx = (int) position.x - (int) nodePosition.x;
						dz = (int) position.z - (int) nodePosition.z;
					} else {
						ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(target);
						if (holder == null) {
							actor.turnToward(index, -1,
									1676646355);
							continue;
						}
						Vector3 holderPosition = ((EntityContext) holder.value).getPlacement().position;
						dx = (int) position.x - (int) holderPosition.x;
						dz = (int) position.z - (int) holderPosition.z;
					}
					// The offset points from the target to the actor, and atan2 is scaled and
					// masked into 0..16383: dx = 0, dz = -512 gives π and a heading near 8192. A
					// zero offset leaves the heading alone.
					if (0 != dx || 0 != dz)
						actor.turnToward(index,
								((int) (Math.atan2(dx, dz) * 2607.5945876176133)
										& 0x3fff),
								1601830902);
				}
			}
			if (finished) {
				actor.slotMasks = null;
				actor.targetYaws = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.il(" + ')'));
		}
	}

	/**
	 * The owner is dropped whether or not the entry is pooled; once the pool has 20 entries,
	 * entries are not pushed.
	 */
	static void clearTarget(PooledSlot entry, int i) {
		try {
			entry.owner = null;
			// return the entry to the pool while it holds fewer than 20
			if (PooledSlot.poolCount * 757815769 < 20) {
				PooledSlot.slotPool.push(entry, -1778153648);
				PooledSlot.poolCount -= 1068788119;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("wj.f(" + ')'));
		}
	}
}

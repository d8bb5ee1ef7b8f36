/*
 * Holds four int dimensions, built either from given values or from random ranges that depend on
 * the detail-level preference, and groups unrelated static helpers. The helpers take a PooledNode2
 * from its free list, run two script-stack operations, load FontMetrics2 from file bytes, pick a
 * ComponentFrame target, and remove a matching pending effect entry. Each constructor and method
 * catches RuntimeException and rethrows it through ErrorWrapper.wrap with a short tag.
 */
package unnamed;

public class Bounds2 {
	public final int width;
	public final int height;
	public final int depth;
	public final int segments;

	/**
	 * Each field stores its argument multiplied by a fixed int constant, so code reading a field
	 * sees that product, not the raw argument.
	 */
	Bounds2(int width, int height, int depth, int segments) {
		try {
			this.width = width * -49171545;
			this.height = 1295857711 * height;
			this.depth = depth * -214587143;
			this.segments = segments * 653582913;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.<init>(" + ')');
		}
	}

	Bounds2() {
		try {
			// Math.random() is below 1.0 and the cast truncates, so before scaling width is 32 to
			// 35, height 3 to 4 and depth 16 to 18.
			this.width = (32 + (int) (Math.random() * 4.0D)) * -49171545;
			this.height = (3 + (int) (Math.random() * 2.0D)) * 1295857711;
			this.depth = (16 + (int) (Math.random() * 3.0D)) * -214587143;
			// When the scaled detail level is 1, segments is drawn from 0 to 5; at any other level
			// it is drawn from 0 to 11.
			if (GameState.preferences.detailLevel.getScaled((byte) -41) == 1) {
				this.segments = (int) (Math.random() * 6.0D) * 653582913;
			} else {
				this.segments = (int) (Math.random() * 12.0D) * 653582913;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.<init>(" + ')');
		}
	}

	/**
	 * Returns a node holding element, taken from the head of the static free list when the list is
	 * not empty and newly made otherwise; the short argument is not read.
	 */
	static PooledNode2 obtain(SceneElement element, short unused) {
		try {
			PooledNode2 node;
			// Reuses a pooled node when one is free.
			if (null == PooledNode2.pool) {
				node = new PooledNode2();
			} else {
				// A pooled node is detached and its next cleared, so it carries no link into the
				// free list. poolSize is updated to match.
				node = PooledNode2.pool;
				PooledNode2.pool = PooledNode2.pool.next;
				node.next = null;
				PooledNode2.poolSize -= 667996269;
			}
			node.value = element;
			return node;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.p(" + ')');
		}
	}

	/**
	 * Reads a widget id from the int stack and hands its entity, together with the sector picked
	 * by the id's high 16 bits, to WidgetOps.apply; for example, id 0x00050003 selects sectors[5].
	 */
	static final void pushBoundsOp(ScriptState state, int unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			WidgetOps.apply(ModeCode.findEntity(widgetId, (byte) 21), ScriptOpHandler.sectors[widgetId >> 16], state, -1708676044);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.bf(" + ')');
		}
	}

	static final void pushLayoutModeFlag(ScriptState state, int unused) {
		try {
			// After size is adjusted, the slot just below it gets 1 when the descaled scene
			// counter equals 6 and 0 otherwise.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 130907325 * LayoutUtil.sceneCounter == 6 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.all(" + ')');
		}
	}

	public static FontMetrics2 load(ComponentEnv reader, int fileId, int unused) {
		try {
			// When the reader has no bytes for fileId, null is returned and no FontMetrics2 is
			// built.
			byte[] data = reader.getFileBytes(fileId, (byte) -23);
			return data == null ? null : new FontMetrics2(data);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.s(" + ')');
		}
	}

	static ComponentFrame resolveTarget(ComponentFrame frame, int unused) {
		try {
			// The override from client.resolveOverride is preferred, with the frame's parentLoc as
			// fallback; the result is null when both are null.
			ComponentFrame target = client.resolveOverride(frame);
			if (target == null) {
				target = frame.parentLoc;
			}
			return target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.mf(" + ')');
		}
	}

	public static void releaseMatch(int typeId, int x, int y, LocDefinition zone, int unused) {
		try {
			// Walks pendingEffects from its first entry, looking for one on plane typeId whose
			// descaled minX and minZ equal x and y shifted left by 9 (tile 3 gives 1536) and whose
			// definition id matches zone's id.
			InterfaceCache entry = (InterfaceCache) InterfaceCache.pendingEffects.firstEntry(-489209870);

			while (true) {
				while (entry != null) {
					if (typeId == entry.plane * 1992253765 && x << 9 == -1714831985 * entry.minX && y << 9 == entry.minZ * -936263161) {
						if (zone.id * -175116763 == -175116763 * entry.definition.id) {
							// The effect is stopped and handed to the cache store before the entry is
							// unlinked, so no playing effect is left without an owner.
							if (null != entry.effectHandle) {
								entry.effectHandle.updateState(100, (byte) 63);
								DisplayMode.cacheStore.addObject(entry.effectHandle, -260943166);
								entry.effectHandle = null;
							}

							entry.unlink((byte) 8);
							// Only the first match is removed: break leaves the inner loop, and
							// the outer loop then returns at once.
							break;
						}

						entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-810979795);
					} else {
						entry = (InterfaceCache) InterfaceCache.pendingEffects.nextCursor(-810979795);
					}
				}

				return;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ol.f(" + ')');
		}
	}
}

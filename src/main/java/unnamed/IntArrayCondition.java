/*
 * IntArrayCondition is a Matcher that succeeds only when the KeyHandler accepts every id in its
 * array, so an empty array always matches. Three readers build one from a count byte followed by
 * that many id bytes. Its static helpers are script operations that pop ints from a ScriptState
 * and push results. It also holds updateDragPosition, which clamps a dragged component to its
 * bounds, decides when a drag has started and queues drag and drop ScriptEvents.
 */
package unnamed;

public class IntArrayCondition implements Matcher {
	
    @Override
    public boolean matchesChecked(BaseEvent event, BufferStatus[] statuses, int index, KeyHandler keyHandler, byte dummy) {
        try {
            int[] required = this.ids;

            for(int i = 0; i < required.length; ++i) {
                int id = required[i];
                if (!keyHandler.matches(id, 368249368)) {
                    return false;
                }
            }

            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ss.p(" + ')');
        }
    }
	
    public static IntArrayCondition readIdList(ByteBuffer2 buffer) {
        // The count and each id come from readByte. A negative count makes the array allocation
        // throw NegativeArraySizeException.
        int count = buffer.readByte((byte) -23);
        int[] ids = new int[count];
        for (int i = 0; i < count; ++i) {
            ids[i] = buffer.readByte((byte) 64);
        }
        return new IntArrayCondition(ids);
    }
    
	public static IntArrayCondition readIdListAlt(ByteBuffer2 buffer) {
		int count = buffer.readByte((byte) 16);
		int[] ids = new int[count];
		for (int i = 0; i < count; ++i) {
			ids[i] = buffer.readByte((byte) -7);
		}
		return new IntArrayCondition(ids);
	}
    
    @Override
    public boolean matches(BaseEvent event, BufferStatus[] statuses, int index, KeyHandler keyHandler) {
        int[] required = this.ids;

        for(int i = 0; i < required.length; ++i) {
            int id = required[i];
            if (!keyHandler.matches(id, 368249368)) {
                return false;
            }
        }

        return true;
    }	

	public static IntArrayCondition readIdListLong(ByteBuffer2 buffer) {
		int count = buffer.readByte((byte) -2);
		int[] ids = new int[count];
		for (int item = 0; item < count; ++item) {
			ids[item] = buffer.readByte((byte) -14);
		}
		return new IntArrayCondition(ids);
	}
 
	/**
	 * The constructor stores the array as passed, so later writes to the caller's array change
	 * what matches.
	 */
	final int[] ids;
	
	IntArrayCondition(int[] ids) {
		try {
			this.ids = ids;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.<init>(" + ')');
		}
	}
	
    @Override
    public boolean matchesStrict(BaseEvent event, BufferStatus[] statuses, int index, KeyHandler keyHandler) {
        int[] required = this.ids;
        for (int i = 0; i < required.length; ++i) {
            int id = required[i];
            if (keyHandler.matches(id, 368249368)) continue;
            return false;
        }
        return true;
    }

	
	static final void pushCompareOp(ScriptState state, int dummy) {
		try {
			// The stack size is lowered first. The int at the new top and the one after it are
			// then passed, in that order, to cacheStore.setTargetImmediate (track, volume).
			state.size -= 1159615465;
			DisplayMode.cacheStore.setTargetImmediate(state.indices[1560878347 * state.size], state.indices[1 + state.size * 1560878347], (byte) 17);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.tp(" + ')');
		}
	}
	
	static final void pushWidgetField(ScriptState state, byte dummy) {
		try {
			// Pops a file id, fetches its table from the shared cache and pushes the table's size.
			// A null table ends in a wrapped exception.
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(id, 477504613);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = table.size(-136237369);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.wa(" + ')');
		}
	}

	public static Tier3[] getAllKinds(int dummy) {
		try {
			// A fresh array listing the nine kinds in a fixed order is built on each call.
			return new Tier3[] { Tier3.BASE, Tier3.EXTRA, Tier3.LOW, Tier3.MID, Tier3.HIGH, Tier3.LOWER, Tier3.TOP, Tier3.MAX, Tier3.ALT };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.p(" + ')');
		}
	}
	
	static final void updateDragPosition(int dummy) {
		try {
			// The drag source is marked for redraw and the counter adjusted on every call, before
			// any drag test.
			FrameUpdater.markRedraw(client.dragSource, (byte) -12);
			PooledNode.counter -= 807213591;
			if (client.dragActive && client.dragPending) {
				int mouseX = MouseInput.instance.getMouseX(-1345270552);
				int mouseY = MouseInput.instance.getMouseY((byte) 10);
				int x = mouseX - -1489124737 * client.dragStartX;
				int y = mouseY - 1226499597 * client.dragStartY;
				// Keep the dragged component inside the drag bounds.
				if (x < -1452576603 * client.dragAreaX) {
					x = -1452576603 * client.dragAreaX;
				}
				// The lower bound is applied before the upper one. With areaX 10, width 100 and a
				// source animationFrameAo extent of 30, x = 95 becomes 80 and x = 5 becomes 10. If
				// the source is wider than the area, the upper clamp wins and x ends below areaX.
				if (x + client.dragSource.animationFrameAo * 1863491553 > -1452576603 * client.dragAreaX + client.dragAreaWidth * 1578994671) {
					x = -1452576603 * client.dragAreaX + 1578994671 * client.dragAreaWidth - client.dragSource.animationFrameAo * 1863491553;
				}
				if (y < client.dragAreaY * 495928807) {
					y = 495928807 * client.dragAreaY;
				}
				if (430671529 * client.dragSource.animationFrameAa + y > client.dragAreaY * 495928807 + -202581565 * client.dragAreaHeight) {
					y = client.dragAreaY * 495928807 + -202581565 * client.dragAreaHeight - client.dragSource.animationFrameAa * 430671529;
				}
				int relY;
				int relX;
				// Positions reported to scripts equal x and y when the drop target is
				// pendingFrame. Otherwise they are shifted by the target's lightBs and rotationBt,
				// less the area origin.
				if (ObjectCache3.pendingFrame == client.dropTarget) {
					relX = x;
					relY = y;
				} else {
					relX = x + (client.dropTarget.lightBs * 1444242847 - -1452576603 * client.dragAreaX);
					relY = y + (client.dropTarget.rotationBt * -143108241 - 495928807 * client.dragAreaY);
				}
				// When checkPendingInput returns false, the drag ends here: hooks and move
				// commands are queued, and the source and target are cleared in every case.
				if (!MouseInput.instance.checkPendingInput(-1662435943)) {
					if (client.dragStarted) {
						ScriptCommands.clearPending((byte) 3);
						if (null != client.dragSource.dropHook) {
							ScriptEvent event = new ScriptEvent();
							event.source = client.dragSource;
							event.posX = relX * -1072279065;
							event.posY = relY * -636996581;
							ComponentFrame sourceFrame = Bounds2.resolveTarget(client.dragSource, 0);
							ComponentFrame target = client.targetFrame;
							boolean sameGroup = false;
							// Walks up from targetFrame through each parent, choosing the sector
							// by the high 16 bits of cacheKeyAl and the entry by the low 16 bits
							// of blockingMask. The walk stops at a root, at a missing parent, or
							// at a frame sharing sourceFrame's cacheKeyAl.
							for(; null != target && -1 != target.blockingMask * 1319897633 && sourceFrame != null; target = ScriptOpHandler.sectors[1134545283 * target.cacheKeyAl >> 16].entries[1319897633 * target.blockingMask & 0xFFFF]) {
								if (sourceFrame.cacheKeyAl * 1134545283 == target.cacheKeyAl * 1134545283) {
									sameGroup = true;
									break;
								}
							}

							// If the walk stopped at a root without a match, the event targets
							// pendingFrame. A match, a missing parent, a null source, or a source
							// equal to pendingFrame keeps targetFrame.
							if (null != target && sourceFrame != null && ObjectCache3.pendingFrame != sourceFrame && !sameGroup) {
								event.target = ObjectCache3.pendingFrame;
							} else {
								event.target = client.targetFrame;
							}

							event.args = client.dragSource.dropHook;
							ImageNode.enqueue(event, -1754940976);
						}
						// The move command is queued whether or not a drop hook exists, but only
						// with a non-null targetFrame and a resolvable source.
						if (null != client.targetFrame && Bounds2.resolveTarget(client.dragSource, 0) != null) {
							RegionTask.queueMoveCommand(client.dragSource, client.targetFrame, (byte) 123);
						}
					} else if ((1 == client.menuMode * 1658204331 || CameraMode.isTimerReady(202133087)) && ActionController.optionCount * -1057601343 > 2) {
						DefinitionKey.resetState(client.dragOriginX * 1275215055 + -1489124737 * client.dragStartX, client.dragOriginY * -454163525 + 1226499597 * client.dragStartY, 1747808166);
					} else if (SynthTone.isTimerActive(-677323495)) {
						DefinitionKey.resetState(client.dragStartX * -1489124737 + client.dragOriginX * 1275215055, 1226499597 * client.dragStartY + -454163525 * client.dragOriginY, 1747808166);
					}
					client.dragSource = null;
					client.dropTarget = null;
				} else {
					// Start the drag once the delay has passed and the mouse left the dead zone.
					if (622346841 * PooledNode.counter > -1011183131 * client.dragSource.sizeEz) {
						int dx = x - 1275215055 * client.dragOriginX;
						int dy = y - client.dragOriginY * -454163525;
						if (dx > 1415310089 * client.dragSource.cachedValueEi || dx < -(1415310089 * client.dragSource.cachedValueEi) || dy > 1415310089 * client.dragSource.cachedValueEi || dy < -(1415310089 * client.dragSource.cachedValueEi)) {
							client.dragStarted = true;
						}
					}
					// Once the drag has started, an event with the current relative position is
					// queued on each call while input stays pending.
					if (null != client.dragSource.dragHook && client.dragStarted) {
						ScriptEvent dragEvent = new ScriptEvent();
						dragEvent.source = client.dragSource;
						dragEvent.posX = -1072279065 * relX;
						dragEvent.posY = relY * -636996581;
						dragEvent.args = client.dragSource.dragHook;
						ImageNode.enqueue(dragEvent, -1307382510);
					}
				}
			} else if (PooledNode.counter * 622346841 > 1) {
				client.dragSource = null;
				client.dropTarget = null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.me(" + ')');
		}
	}
 
	static final void pushTileOwner(ScriptState state, int dummy) {
		try {
			int packed = state.indices[(state.size -= -1045117277) * 1560878347];
			SceneLayer layer = ItemIterator.getTypeTable(625121461);
			if (layer != null) {
				// The packed value holds two 14-bit fields, bits 14 to 27 and bits 0 to 13. For
				// example, (3 << 14) | 5 = 49157 gives 3 and 5.
				if (layer.fillSampleChecked(packed >> 14 & 16383, packed & 16383, QueryOutput.coords, -1593580026)) {
					// Every path pushes exactly two ints: coords[1] then coords[2] on success,
					// otherwise -1 twice.
					state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[1];
					state.indices[(state.size -= 1045117277) * 1560878347 - 1] = QueryOutput.coords[2];
				} else {
					state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
					state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
				}
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.agb(" + ')');
		}
	}
	
	public static void refreshInterface(int id, byte dummy) {
		try {
			SoundEffect.obtainNode(15, id).recycle((byte) 94);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ss.t(" + ')');
		}
	}
	
	
}

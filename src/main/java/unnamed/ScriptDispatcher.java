/*
 * Adapts an array of TokenCounter slots, an ImageCache, a sprite loader and a file loader to the
 * ValueReader, RenderSource and IndexMapper interfaces, and holds static helpers for a script
 * stack and for drawing entity overlays in the viewport. The slot getters index slots by
 * tokenIndex, and most pick ValueMode.ALTERNATE or STANDARD from client.alternateMode on every
 * call. Sprite and group lookups answer only for Key.primaryKey. drawEntityOverlays runs three
 * passes per call: bars, icons and hit markers per entity while queueing labels, then actor links,
 * then label layout and drawing, sharing client.projectedPoint and the overlayText arrays.
 */
package unnamed;

public class ScriptDispatcher implements ValueReader, RenderSource, IndexMapper {
	/**
	 * Supplies sprite buffers by id, and is asked only when the requested key is Key.primaryKey.
	 */
	final TextureCacheLoader scene;
	/**
	 * Loads groups by id for getGroup and getGroupById.
	 */
	final FlagHolder loader;
	/**
	 * One counter per token index; the constructor sizes the array from slotCount but leaves every
	 * element null, so a slot must be assigned before any getter reads that index.
	 */
	final TokenCounter[] slots;
	static int instanceCount;
	/**
	 * Created fresh in the constructor; it answers getEntryFlags and lengthOf through its
	 * getEntryFlags, and readKeyIndex, getKeyStatus, countEntries and findIndex through its
	 * getKeyStatus.
	 */
	public final ImageCache lookup;

	/**
	 * Reads the level value straight from the slot; an index outside 0 to slots.length - 1 throws
	 * ArrayIndexOutOfBoundsException unwrapped, as do the other getters without a try block.
	 */
	public int getSlotLevel(int tokenIndex) {
		return slots[tokenIndex].getLevelValue((byte) -61);
	}

	/**
	 * The value mode is chosen per call from client.alternateMode, so the same slot can give
	 * different results if that flag changes between calls.
	 */
	public int getSlotPrimary(int tokenIndex, int guard) {
		try {
			return slots[tokenIndex].getBoundedValue((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), -729420320);
		} catch (RuntimeException e) {
			// Any runtime failure, including a bad index or an empty slot, is rethrown through
			// ErrorWrapper.wrap with this method's label; the other wrapped methods follow the
			// same pattern.
			throw ErrorWrapper.wrap(e, "d.p(" + ')');
		}
	}

	/**
	 * Returns the slot's cooldown; getSlotCount reads the same value without the error wrapping.
	 */
	public int getSlotSecondary(int tokenIndex, int guard) {
		try {
			return slots[tokenIndex].getCooldown(807881188);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.s(" + ')');
		}
	}

	@Override
	public int mapIndex(int tokenIndex, byte guard) {
		try {
			return slots[tokenIndex].getLimitedBaseLevel((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), (byte) -17);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.i(" + ')');
		}
	}

	/**
	 * Same level read as getSlotLevel and getSlotGroup, here wrapped in the error handler.
	 */
	public int getSlotTertiary(int tokenIndex, byte guard) {
		try {
			return slots[tokenIndex].getLevelValue((byte) -87);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.q(" + ')');
		}
	}

	/**
	 * Base level with no mode argument; getSlotOffset is the unwrapped counterpart.
	 */
	public int getSlotQuaternary(int tokenIndex, int guard) {
		try {
			return slots[tokenIndex].getBaseLevel(523690752);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.f(" + ')');
		}
	}

	@Override
	public Buffer createEntry(Key key, int entryId, byte guard) {
		try {
			if (key != Key.primaryKey)
				return null;
				
			return scene.getSpriteChecked(entryId, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.c(" + ')');
		}
	}

	@Override
	public KeyRef getGroup(int groupId, int guard) {
		try {
			KeyRef entry = loader.loadFile(groupId, 33985);
			
			if (Key.primaryKey == entry.modelOverlay.owner)
				return entry;
				
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.u(" + ')');
		}
	}

	@Override
	public int getEntryFlags(Buffer buffer, short guard) {
		try {
			return lookup.getEntryFlags(buffer, (short) 6240);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.n(" + ')');
		}
	}

	@Override
	public int readKeyIndex(KeyRef entry, int guard) {
		try {
			return lookup.getKeyStatus(entry);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.x(" + ')');
		}
	}

	/**
	 * Unwrapped bounded read like getSlotPrimary; getSlotRank calls the same getter with a
	 * different last argument.
	 */
	public int getSlotKind(int tokenIndex) {
		return slots[tokenIndex].getBoundedValue((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), -5907304);
	}

	public int getSlotRank(int tokenIndex) {
		return slots[tokenIndex].getBoundedValue((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), -2076948949);
	}

	@Override
	public int translate(int tokenIndex) {
		return slots[tokenIndex].getLimitedBaseLevel((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), (byte) 82);
	}

	@Override
	public int lengthOf(Buffer buffer) {
		return lookup.getEntryFlags(buffer, (short) 6817);
	}

	public int getSlotCount(int tokenIndex) {
		return slots[tokenIndex].getCooldown(807881188);
	}

	@Override
	public int resolve(int tokenIndex) {
		return slots[tokenIndex].getLimitedBaseLevel((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), (byte) -33);
	}

	@Override
	public int getKeyStatus(KeyRef entry) {
		return lookup.getKeyStatus(entry);
	}

	@Override
	public int lookup(int tokenIndex) {
		return slots[tokenIndex].getLimitedBaseLevel((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), (byte) 79);
	}

	public int getSlotGroup(int tokenIndex) {
		return slots[tokenIndex].getLevelValue((byte) -82);
	}

	public int getSlotOffset(int tokenIndex) {
		return slots[tokenIndex].getBaseLevel(640284327);
	}

	@Override
	public Buffer findEntry(Key key, int id) {
		if (key != Key.primaryKey)
			return null;
			
		return scene.getSpriteChecked(id, (byte) 1);
	}

	@Override
	public Buffer loadEntry(Key key, int id) {
		if (key != Key.primaryKey)
			return null;
			
		return scene.getSpriteChecked(id, (byte) 1);
	}

	/**
	 * Allocates the slot array and a new ImageCache and keeps the two loaders by reference. A
	 * negative slotCount makes the allocation throw NegativeArraySizeException, which is rethrown
	 * wrapped.
	 */
	public ScriptDispatcher(TextureCacheLoader cache, FlagHolder fileCache, int slotCount) {
		try {
			slots = new TokenCounter[slotCount];
			lookup = new ImageCache();
			scene = cache;
			loader = fileCache;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.<init>(" + ')');
		}
	}

	@Override
	public KeyRef getGroupById(int id) {
		KeyRef entry = loader.loadFile(id, 33985);
		
		if (Key.primaryKey == entry.modelOverlay.owner)
			return entry;
		
		return null;
	}

	@Override
	public int convert(int tokenIndex) {
		return slots[tokenIndex].getLimitedBaseLevel((client.alternateMode ? ValueMode.ALTERNATE : ValueMode.STANDARD), (byte) 82);
	}

	@Override
	public int countEntries(KeyRef entry) {
		return lookup.getKeyStatus(entry);
	}

	@Override
	public int findIndex(KeyRef entry) {
		return lookup.getKeyStatus(entry);
	}

	/**
	 * Adjusts state.size and writes 1 when the preference option's flag index equals 1, otherwise
	 * 0, into the stack slot derived from the new size.
	 */
	static final void pushBooleanResult(ScriptState state, int guard) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.option.getFlagIndex((byte) -23) == 1 ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.aop(" + ')');
		}
	}

	/**
	 * Moves state.size by the opposite delta to pushBooleanResult and stores the stack value at
	 * the derived index, multiplied by a constant, into frame.cachedValueEq; context and guard are
	 * not read.
	 */
	static final void readStackIntoField(ComponentFrame frame, FrameContext context, ScriptState state, int guard) {
		try {
			frame.cachedValueEq = state.indices[(state.size -= -1045117277) * 1560878347] * -1553970229;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.jl(" + ')');
		}
	}

	/**
	 * x, y, width and height describe the viewport rectangle: every drawn position adds x and y to
	 * projected coordinates, and the clip is reset to this rectangle after each clipped draw.
	 * extraX and extraY are passed only to the link drawing.
	 */
	static final void drawEntityOverlays(int x, int y, int width, int height, int extraX, int extraY, int guard) {
		try {
			int activeCount = -886946081 * PlayerSyncManager.activeCount;
			int[] activeIndices = PlayerSyncManager.activeIndices;
			// Reset at the start of the call; the entity pass queues labels and the final pass
			// draws them.
			client.overlayTextCount = 0;
			int entityCount;
			// In script phase 1 the entities are the model definitions; otherwise players come
			// first and NPCs after, so an index below activeCount is a player and the rest index
			// entityIndices starting from 0.
			if (client.scriptPhase * 544876457 == 1)
				entityCount = ResourceLoader2.modelDefs.length;
			else
				entityCount = 1826503609 * client.npcCount + activeCount;

			int i;
			int entityIndex;
			Actor entity;
			CacheEntry2 obj;

			/**
			 * Draws health bars, icons and hit markers above each visible entity.
			 */
			for (entityIndex = 0; entityIndex < entityCount; entityIndex++) {
				obj = null;

				if (1 == client.scriptPhase * 544876457) {
					ComponentLoader entry = ResourceLoader2.modelDefs[entityIndex];

					// Skips definitions not yet built and any whose renderable was not drawn in
					// the current loop cycle.
					if (!entry.built)
						continue;

					entity = entry.getRenderable(90763608);

					if (-611502137 * client.loopCycle != 693284229 * entity.lastDrawCycle)
						continue;

					// Only definitions with a non-negative packed id carry an entry; a
					// varbit-driven entry is swapped for its current child, and the entity is
					// skipped when no child applies.
					if (-683062423 * entry.packedId >= 0) {
						obj = ((EntityContext) entity).entry;

						if (null != obj.multiVarTargets) {
							obj = obj.resolveVarbitChild(ConnectionPool.definitions,
									ConnectionPool.definitions, (byte) 52);

							if (obj == null)
								continue;
						}
					}
				} else {
					// Players come through activeIndices; NPCs are fetched from npcTable by the id
					// stored in entityIndices.
					if (entityIndex < activeCount)
						entity = client.players[activeIndices[entityIndex]];
					else {
						entity = (Actor) ((ObjectHolder) (client.npcTable.findNode(client.entityIndices[entityIndex - activeCount]))).value;

						obj = ((EntityContext) entity).entry;

						if (obj.multiVarTargets != null) {
							obj = obj.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -36);

							if (null == obj)
								continue;
						}
					}

					// Skips an entity whose flags2 value is negative, or one that was not drawn
					// this cycle and is on a different plane from the active setting.
					if (entity.flags2 * -359140881 < 0
							|| (entity.lastDrawCycle * 693284229 != client.loopCycle * -611502137 && Cleanup.activeSetting.plane != entity.plane))
						continue;
				}

				StateCounter.dispatchEvent(entity, entity.getNegatedCost(-104229202), false, 274223409);

				// dispatchEvent fills client.projectedPoint for this entity. A negative x leaves
				// the entity with no overlays this frame.
				if (!(client.projectedPoint[0] < 0.0F)) {
					// Only interacting entities with an overlay queue a label, and only while
					// fewer than maxOverlayTexts are queued; the stored half width lets the final
					// pass test overlap as centre plus or minus half.
					if (entity.isInteracting(1430044853)) {
						CacheEntryInfo overlay = entity.getOverlay((byte) 22);

						if (null != overlay
								&& -1982815007 * client.overlayTextCount < 435676661 * client.maxOverlayTexts) {
							client.overlayTextHalfWidths[-1982815007 * client.overlayTextCount] = ViewportWidget.helper
									.measureWidth(overlay.getLabel((byte) 97), 1047386354) / 2;
							client.overlayTextX[-1982815007 * client.overlayTextCount] = (int) client.projectedPoint[0];
							client.overlayTextY[-1982815007 * client.overlayTextCount] = (int) client.projectedPoint[1];
							client.overlayTexts[-1982815007 * client.overlayTextCount] = overlay;
							client.overlayTextCount -= 1995202783;
						}
					}

					// yOffset starts one font ascent above the projected point and moves up as
					// each bar, icon and marker is stacked, so later items sit higher.
					int yOffset = (int) (client.projectedPoint[1] + y)
							- (1607388555 * ViewportWidget.helper.ascent);
					boolean dispatchedEvent = false;

					// Bars come from the entity's effect queue; each list yields at most one due
					// event per call.
					if (!entity.isVisible
							&& !entity.effectQueue.isEmpty(1345697134)) {
						for (SortedEventList current = (SortedEventList) entity.effectQueue
								.first(1451017781); current != null; current = (SortedEventList) entity.effectQueue
								.next((byte) 39)) {
							ScriptHelper event = current.takeDueEvent(
									client.cycle, (byte) 71);

							if (event != null) {
								StringIntSort visual = current.host;
								InterfaceNode cachedOverlay = entity instanceof InterfaceNode ? (InterfaceNode) entity : null;
								Sprite large, small;

								// Hidden InterfaceNode entities use the other pair of sprites;
								// large is always drawn whole and small is clipped to barWidth.
								if (null != cachedOverlay
										&& cachedOverlay.hidden) {
									large = visual
											.getQuaternaryEntryChecked(
													Config.renderer,
													-1775381024);
									small = visual
											.resolveTertiaryEntry(
													Config.renderer,
													(byte) 0);
								} else {
									large = visual
											.getSecondaryEntryChecked(
													Config.renderer,
													698084592);
									small = visual
											.getPrimaryEntryChecked(
													Config.renderer,
													-1440206700);
								}

								if (large != null && small != null) {
									int alphaOffset = 255;
									int barWidth = -1;
									// elapsed counts cycles since the event's start value;
									// maxWidth scales small's width by scaledZ out of 255.
									int elapsed = client.cycle
											- event.scaledX * 714487367;
									int maxWidth = (small.getWidth() * (event.scaledZ * 312026273)) / 255;

									// Before the duration ends the bar moves from minWidth to
									// maxWidth in steps of visual.checksum cycles: partition
									// rounds elapsed down, so 23 with step 5 gives 20, and step 0
									// keeps it 0. With minWidth 6, maxWidth 30, partition 10 and
									// duration 20 the width is 6 + 24 * 10 / 20 = 18.
									if (event.scaledW * -879521497 > elapsed) {
										int partition = (0 == -1109016463 * visual.checksum) ? 0
												: elapsed / (-1109016463 * visual.checksum)
												* (-1109016463 * visual.checksum);
										int minWidth = ((small.getWidth() * (event.scaledY * -532754789)) / 255);

										barWidth = minWidth
												+ ((maxWidth - minWidth)
														* partition / (event.scaledW * -879521497));
									} else {
										// After the duration the bar stays at maxWidth and, when
										// visual.flags is non-negative, fades: straddle times 256
										// over the fade span, so straddle 10 over a span of 40
										// gives 64.
										barWidth = maxWidth;

										int straddle = event.scaledW
												* -879521497 + 506144951
												* (visual.offset) - elapsed;

										if (-288441623 * visual.flags >= 0)
											alphaOffset = (straddle << 8) / ((visual.offset * 506144951) - (visual.flags * -288441623));
									}

									// A bar with a positive end value is never narrower than 2
									// pixels.
									if (312026273 * event.scaledZ > 0 && barWidth < 2)
										barWidth = 2;

									int healthHeight = large.getHeight();
									// Centres the bar horizontally on the projected point.
									int stickyX = (int) (x + client.projectedPoint[0] - (large
											.getWidth() >> 1));
									yOffset -= healthHeight;

									// Values 0 to 254 draw tinted with alphaOffset in the top
									// byte; 255 or anything outside that range draws opaque. The
									// clip limits small to its first barWidth pixels.
									if (alphaOffset >= 0 && alphaOffset < 255) {
										int alphaValue = ((alphaOffset << 24) | 16777215);
										large.drawTinted(stickyX, yOffset, 0,
												alphaValue, 1);
										Config.renderer.setClip(stickyX, yOffset,
												stickyX + barWidth, yOffset
												+ healthHeight);
										small.drawTinted(stickyX, yOffset, 0,
												alphaValue, 1);
									} else {
										large.draw(stickyX, yOffset);
										Config.renderer.setClip(stickyX, yOffset,
												stickyX + barWidth, yOffset
												+ healthHeight);
										small.draw(stickyX, yOffset);
									}

									// Restores the viewport clip so later drawing is not cut to
									// the bar.
									Config.renderer.setClip(x, y, width + x, height + y);
									yOffset -= 2;
									dispatchedEvent = true;
								}
							} else if (current.hasEvents(-211480890)) {
								current.unlink();
							}
						}
					}

					// Without a bar the stack still moves up by a 2-pixel gap plus the default
					// definition's value.
					if (dispatchedEvent == false)
						yOffset -= 2 + -251302413 * ModelData.DEFAULT_DEFINITION.levelK;

					if (!entity.isVisible) {
						// Entities without an entry draw icons where equipCounts picks the sprite
						// set and equipIds the sprite within it; a negative id leaves that slot
						// empty.
						if (obj == null) {
							InterfaceNode cachedOverlay = (InterfaceNode) entity;

							for (int slotIndex = 0; slotIndex < cachedOverlay.equipIds.length; slotIndex++) {
								if (cachedOverlay.equipIds[slotIndex] >= 0) {
									Sprite slot = null;
									int iconIndex = cachedOverlay.equipIds[slotIndex];
									int iconPack = cachedOverlay.equipCounts[slotIndex];
									// The cache key puts the set id above the low 8 bits, so set 3
									// and index 5 give (3 << 8) | 5 = 773.
									long key = (iconPack << 8) | iconIndex;
									slot = (Sprite) client.iconCache.getAndTouch(key);

									if (null == slot) {
										Canvas2[] setData = SpriteDecoder2
												.loadSpriteSet(EntityTemplate.fontManager, iconPack, 0);

										// A set not yet available skips this icon; since nothing
										// is cached it is tried again on a later call.
										if (null == setData)
											continue;

										// The converted sprite is cached under the key so later
										// calls skip decoding.
										slot = Config.renderer.createSpriteFromImage(setData[iconIndex], true);
										client.iconCache.put(slot, key);
									}

									if (slot != null) {
										yOffset -= slot.getHeight();
										// Icons are drawn 12 pixels left of the projected point
										// rather than centred by width.
										slot.draw((int) (x + client.projectedPoint[0] - 12.0F), yOffset);
										yOffset -= 2;
									}
								}
							}
						} else {
							EntityContext locEntity = (EntityContext) entity;

							// Per-entity overrides replace both arrays from the entry when
							// present; indices picks the sprite set and values the sprite, keyed
							// in the cache the same way as the icons above.
							int[] indices = null != locEntity.slotOverrides ? locEntity.slotOverrides.ids : locEntity.entry.varpTargets;
							short[] values = null != locEntity.slotOverrides ? locEntity.slotOverrides.alphas : locEntity.entry.varpShifts;

							if (values != null && null != indices) {
								for (int slotIndex = 0; slotIndex < values.length; slotIndex++) {
									if (values[slotIndex] >= 0 && indices[slotIndex] >= 0) {
										Sprite sprite = null;
										long hash = ((indices[slotIndex] << 8) | values[slotIndex]);
										sprite = (Sprite) client.iconCache.getAndTouch(hash);

										if (sprite == null) {
											Canvas2[] data = SpriteDecoder2.loadSpriteSet(EntityTemplate.fontManager, indices[slotIndex], 0);

											if (null == data)
												continue;

											sprite = Config.renderer.createSpriteFromImage(data[values[slotIndex]], true);
											client.iconCache.put(sprite, hash);
										}

										if (null != sprite) {
											yOffset -= sprite.getHeight();
											sprite.draw(
													(int) (client.projectedPoint[0] + x - (sprite.getWidth() >> 1)),
													yOffset);
											yOffset -= 2;
										}
									}
								}
							}
						}
					}

					// Head icons from hint arrows: players match page 10 markers by their
					// activeIndices id, NPCs match page 1 markers by their entityIndices id.
					// maxHeight keeps the tallest matching icon so the stack moves up once for all
					// of them.
					if (entity instanceof InterfaceNode) {
						if (entityIndex >= 0) {
							int maxHeight = 0;
							ModeSwitch[] markers = client.hintArrows;
							ModeSwitch marker;

							for (int activeIndex = 0; activeIndex < markers.length; activeIndex++) {
								marker = markers[activeIndex];

								if (marker != null && 10 == 2061314165 * marker.page
										&& marker.index * 1084711739 == activeIndices[entityIndex]) {
									Sprite overlayIcon = FlagConfigA.headIcons[marker.state
									                                       * 1539338419];

									if (overlayIcon.getHeight() > maxHeight)
										maxHeight = overlayIcon.getHeight();

									overlayIcon.draw((int) (client.projectedPoint[0] + x - 12.0F), yOffset - overlayIcon.getHeight());
								}
							}

							if (maxHeight > 0)
								yOffset -= 2 + maxHeight;
						}
					} else {
						int maxHeight = 0;
						ModeSwitch[] markers = client.hintArrows;

						for (int activeIndex = 0; activeIndex < markers.length; activeIndex++) {
							ModeSwitch marker = markers[activeIndex];

							if (null != marker && 1 == 2061314165 * marker.page
									&& marker.index * 1084711739 == client.entityIndices[(entityIndex - activeCount)]) {
								Sprite overlayIcon = FlagConfigA.headIcons[marker.state * 1539338419];

								if (overlayIcon.getHeight() > maxHeight)
									maxHeight = overlayIcon.getHeight();

								boolean drawHead = false;

								// kind 0 draws steadily; otherwise the icon is shown for the first
								// half of each 2 * blinkDelay period. With a tick duration of 20
								// and kind 4, blinkDelay is 20000 / 4 / 2 = 2500, shown while
								// cycle % 5000 < 2500. maxHeight counts the icon in its hidden
								// half too.
								if (-744859333 * marker.kind == 0)
									drawHead = true;
								else {
									int blinkDelay = (IntQuadField.getTickDuration(1528159208) * 1000)
											/ (-744859333 * marker.kind) / 2;

									if ((client.cycle % (2 * blinkDelay)) < blinkDelay)
										drawHead = true;
								}

								if (drawHead == true)
									overlayIcon.draw((int) (client.projectedPoint[0] + x - 12.0F), yOffset - overlayIcon.getHeight());
							}
						}

						if (maxHeight > 0)
							yOffset -= 2 + maxHeight;
					}

					/**
					 * Draws the hit marker of each slot, sliding and fading
					 * out as its time runs down.
					 */
					for (int slot = 0; slot < 1234321847 * ModelData.DEFAULT_DEFINITION.lengthS; slot++) {
						int endTime = entity.slotCooldowns[slot];
						int overlayId = entity.slotIds[slot];
						ComponentDefinition playerSlotOverlay = null;
						int scaledIconHeight = 0;

						// A configured marker whose end cycle has passed is skipped; a slot with
						// no config is skipped only while its end value is negative.
						if (overlayId >= 0) {
							if (endTime <= client.cycle)
								continue;

							playerSlotOverlay = TextLookup.root.fetchModel(
									entity.slotIds[slot], -769183969);

							if (playerSlotOverlay != null && null != playerSlotOverlay.childIds) {
								// This config also contains children.
								playerSlotOverlay = playerSlotOverlay.resolveChild(ConnectionPool.definitions, ConnectionPool.definitions, 2060363493);

								// When no child applies the slot's end is set to -1 so later calls
								// skip it.
								if (playerSlotOverlay == null) {
									entity.slotCooldowns[slot] = -1;
									continue;
								}
							}

							// The marker shows only from endTime - scaledIconHeight until endTime.
							scaledIconHeight = playerSlotOverlay.scrollSpeed * 901974221;
						} else {
							if (endTime < 0)
								continue;
						}

						int id = entity.slotDurations[slot];
						ComponentDefinition shadowOverlay = null;

						// slotDurations names an optional second config laid out after the first;
						// when it is absent or resolves to null that part is left out.
						if (id >= 0) {
							shadowOverlay = TextLookup.root.fetchModel(id, -769183969);

							if (shadowOverlay != null
									&& null != shadowOverlay.childIds) {
								shadowOverlay = shadowOverlay.resolveChild(
										ConnectionPool.definitions,
										ConnectionPool.definitions, 2060363493);
							}
						}

						// With endTime 100 and a window of 30 the marker shows from cycle 70. A
						// slot with no config has a window of 0 and is reset to -1 once its end
						// arrives.
						if (endTime - scaledIconHeight <= client.cycle) {
							if (playerSlotOverlay == null)
								entity.slotCooldowns[slot] = -1;
							else {
								// Projects again with half the value of the first projection, then
								// adds the per-slot offset from the default definition so each
								// slot can be placed apart.
								StateCounter.dispatchEvent(entity, entity.getNegatedCost(2031766493) / 2, false, 274223409);

								if (client.projectedPoint[0] > -1.0F) {
									client.projectedPoint[0] += ModelData.DEFAULT_DEFINITION.keys[slot];
									client.projectedPoint[1] += ModelData.DEFAULT_DEFINITION.values[slot];
									Sprite
									costLeft = null,
									costEdge = null,
									costCenter = null,
									costRight = null,
									durationLeft = null,
									durationEdge = null,
									durationCenter = null,
									durationRight = null;
									int costLeftWidth = 0, costEdgeWidth = 0, costCenterWidth = 0, costRightWidth = 0,
										durationLeftWidth = 0, durationEdgeWidth = 0, durationCenterWidth = 0, durationRightWidth = 0,
										costLeftXPad = 0, costEdgeXPad = 0, costCenterXPad = 0, costRightXPad = 0,
										durationLeftXPad = 0, durationEdgeXPad = 0, durationCenterXPad = 0, durationRightXPad = 0;
									// Each of the eight sprites is optional; a missing one keeps
									// width 0 and is not drawn. getOffsets writes into the shared
									// client.spriteOffsets, so each pad is read right after its
									// call, before the next sprite overwrites it.
									costLeft = playerSlotOverlay.getModelD(
											Config.renderer, -694994068);

									if (costLeft != null) {
										costLeftWidth = costLeft.getWidth();
										costLeft.getOffsets(client.spriteOffsets);
										costLeftXPad = client.spriteOffsets[0];
									}

									costEdge = playerSlotOverlay.getModelBFallback(
											Config.renderer, (short) -24845);

									if (null != costEdge) {
										costEdgeWidth = costEdge.getWidth();
										costEdge.getOffsets(client.spriteOffsets);
										costEdgeXPad = client.spriteOffsets[0];
									}

									costCenter = playerSlotOverlay.getModelAChecked(
											Config.renderer, -1917929138);

									if (costCenter != null) {
										costCenterWidth = costCenter.getWidth();
										costCenter.getOffsets(client.spriteOffsets);
										costCenterXPad = client.spriteOffsets[0];
									}

									costRight = playerSlotOverlay.getModelDChecked(
											Config.renderer, 1210881393);

									if (costRight != null) {
										costRightWidth = costRight.getWidth();
										costRight.getOffsets(client.spriteOffsets);
										costRightXPad = client.spriteOffsets[0];
									}

									if (null != shadowOverlay) {
										durationLeft = shadowOverlay.getModelD(Config.renderer,
												1462768994);
										if (null != durationLeft) {
											durationLeftWidth = durationLeft
													.getWidth();
											durationLeft.getOffsets(client.spriteOffsets);
											durationLeftXPad = client.spriteOffsets[0];
										}

										durationEdge = shadowOverlay.getModelBFallback(
												Config.renderer, (short) -16383);
										if (null != durationEdge) {
											durationEdgeWidth = durationEdge
													.getWidth();
											durationEdge.getOffsets(client.spriteOffsets);
											durationEdgeXPad = client.spriteOffsets[0];
										}

										durationCenter = shadowOverlay.getModelAChecked(
												Config.renderer, -1900240433);
										if (durationCenter != null) {
											durationCenterWidth = durationCenter
													.getWidth();
											durationCenter.getOffsets(client.spriteOffsets);
											durationCenterXPad = client.spriteOffsets[0];
										}

										durationRight = shadowOverlay.getModelDChecked(
												Config.renderer, -164856870);
										if (null != durationRight) {
											durationRightWidth = durationRight
													.getWidth();
											durationRight.getOffsets(client.spriteOffsets);
											durationRightXPad = client.spriteOffsets[0];
										}
									}

									// Default fonts, replaced per config only when both the
									// renderer and the metrics load for its font id.
									TextRenderer costCanvas = SessionState.primaryCache;
									TextRenderer durationCanvas = SessionState.primaryCache;
									FontMetrics2 costRenderer = LayoutCache.sharedRegistry;
									FontMetrics2 durationRenderer = LayoutCache.sharedRegistry;

									int fontId = playerSlotOverlay.spacing * 874448779;
									String costText;
									String durationText = null;

									if (fontId >= 0) {
										TextRenderer font = (TextRenderer) CacheBridge.sceneCache
												.getDecoded(client.fontIds, fontId, true,
														playerSlotOverlay.hasWidth, (byte) 45);
										FontMetrics2 metrics = CacheBridge.sceneCache
												.getObjectWithFlags(client.fontIds, fontId, 2031281929);

										if (font != null && null != metrics) {
											costCanvas = font;
											costRenderer = metrics;
										}
									}

									if (null != shadowOverlay) {
										fontId = 874448779 * shadowOverlay.spacing;

										if (fontId >= 0) {
											TextRenderer font = (TextRenderer) CacheBridge.sceneCache
													.getDecoded(client.fontIds,
															fontId, true,
															shadowOverlay.hasWidth,
															(byte) -50);
											FontMetrics2 metrics = CacheBridge.sceneCache
													.getObjectWithFlags(client.fontIds, fontId, -1477485038);

											if (null != font
													&& metrics != null) {
												durationCanvas = font;
												durationRenderer = metrics;
											}
										}
									}

									int costTextWidth = 0;
									int durationTextWidth = 0;
									// The text width decides how many edge tiles are needed and
									// where the text is centred.
									costText = playerSlotOverlay.formatDescription(entity.slotPriorities[slot], -688028124);
									costTextWidth = costRenderer.measureWidth(costText, 1047386354);

									if (null != shadowOverlay) {
										durationText = shadowOverlay.formatDescription(entity.slotDelays[slot], -271248156);
										durationTextWidth = durationRenderer.measureWidth(durationText, 1047386354);
									}

									int costTiles = 0;
									int durationTiles = 0;

									// One tile more than the text needs: text 25 wide with 8-pixel
									// tiles gives 25 / 8 + 1 = 4 tiles, 32 pixels, with the text
									// inset (32 - 25) / 2 = 3. With no edge sprite the text width
									// is used directly.
									if (costEdgeWidth > 0)
										costTiles = costTextWidth / costEdgeWidth + 1;
									if (shadowOverlay != null
											&& durationEdgeWidth > 0)
										durationTiles = durationTextWidth / durationEdgeWidth
										+ 1;

									// Lay the pieces out from left to right.
									int totalWidth = 0;
									int costLeftX = totalWidth;
									if (costLeftWidth > 0)
										totalWidth += costLeftWidth;
									totalWidth += 2;
									int costCenterX = totalWidth;
									if (costCenterWidth > 0)
										totalWidth += costCenterWidth;
									int costEdgeX = totalWidth;
									int costTextX = totalWidth;
									if (costEdgeWidth > 0) {
										totalWidth += costEdgeWidth * costTiles;
										costTextX += (costEdgeWidth * costTiles - costTextWidth) / 2;
									} else
										totalWidth += costTextWidth;
									int costRightX = totalWidth;
									if (costRightWidth > 0)
										totalWidth += costRightWidth;
									int durationLeftX = 0;
									int durationCenterX = 0;
									int durationEdgeX = 0;
									int durationRightX = 0;
									int durationTextX = 0;
									if (null != shadowOverlay) {
										// The second part follows after a 2-pixel gap with the
										// same order of pieces.
										totalWidth += 2;
										durationLeftX = totalWidth;
										if (durationLeftWidth > 0)
											totalWidth += durationLeftWidth;
										totalWidth += 2;
										durationCenterX = totalWidth;
										if (durationCenterWidth > 0)
											totalWidth += durationCenterWidth;
										durationEdgeX = totalWidth;
										durationTextX = totalWidth;
										if (durationEdgeWidth > 0) {
											totalWidth += durationEdgeWidth * durationTiles;
											durationTextX += (durationEdgeWidth * durationTiles - durationTextWidth) / 2;
										} else
											totalWidth += durationTextWidth;
										durationRightX = totalWidth;
										if (durationRightWidth > 0)
											totalWidth += durationRightWidth;
									}

									// remaining runs from the window length toward 1. slideX moves
									// linearly from 0 toward the full opacity value, so opacity
									// 20, window 40 and remaining 10 give 20 - 10 * 20 / 40 = 15;
									// slideY moves from 0 toward minus the tint value the same
									// way.
									int remaining = entity.slotCooldowns[slot] - client.cycle;
									int slideX = playerSlotOverlay.opacity * -949705621
											- remaining * (playerSlotOverlay.opacity * -949705621)
													/ (901974221 * playerSlotOverlay.scrollSpeed);
									int slideY = playerSlotOverlay.tint * -1653379837 * remaining
											/ (901974221 * playerSlotOverlay.scrollSpeed)
											+ -(playerSlotOverlay.tint * -1653379837);
									// The marker is centred on the projected point by half of
									// totalWidth; each text baseline sits 15 pixels below the top
									// plus its config's border value.
									int drawX = (int) (client.projectedPoint[0] + x - (totalWidth >> 1) + slideX);
									int drawY = (int) (client.projectedPoint[1] + y - 12.0F + slideY);
									int costTextY = playerSlotOverlay.borderSize * 1579011837 + (drawY + 15);
									int durationTextY = 0;
									if (null != shadowOverlay)
										durationTextY = 15 + drawY + 1579011837 * shadowOverlay.borderSize;
									int alpha = 255;
									// With a non-negative alignment the marker fades: alpha =
									// remaining * 256 / (window - alignment), so remaining 5 over
									// a span of 40 gives 32, while values of 255 or more draw
									// opaque.
									if (1472113577 * playerSlotOverlay.alignment >= 0)
										alpha = (remaining << 8)
												/ (playerSlotOverlay.scrollSpeed * 901974221 - playerSlotOverlay.alignment * 1472113577);
									if (alpha >= 0 && alpha < 255) {
										int alphaMask = alpha << 24;
										int tintColour = alphaMask | 16777215;
										if (costLeft != null)
											costLeft.drawTinted(costLeftX + drawX - costLeftXPad, drawY, 0, tintColour, 1);
										if (costCenter != null)
											costCenter.drawTinted(drawX + costCenterX - costCenterXPad + playerSlotOverlay.pivotX * 1158246691,
													1081332959 * playerSlotOverlay.pivotY + drawY, 0, tintColour, 1);
										if (null != costEdge) {
											for (int tile = 0; tile < costTiles; tile++)
												costEdge.drawTinted(playerSlotOverlay.pivotX * 1158246691 + (drawX + costEdgeX - costEdgeXPad + costEdgeWidth * tile),
														playerSlotOverlay.pivotY * 1081332959 + drawY, 0, tintColour, 1);
										}
										if (null != costRight)
											costRight.drawTinted(costRightX + drawX - costRightXPad + 1158246691 * playerSlotOverlay.pivotX,
													1081332959 * playerSlotOverlay.pivotY + drawY, 0, tintColour, 1);
										costCanvas
										.drawString(costText, drawX + costTextX, costTextY, playerSlotOverlay.width * -356833715 | alphaMask, 0, 1985796906);
										if (shadowOverlay != null) {
											if (durationLeft != null)
												durationLeft.drawTinted(drawX + durationLeftX - durationLeftXPad, drawY, 0, tintColour, 1);
											if (durationCenter != null)
												durationCenter.drawTinted(drawX + durationCenterX - durationCenterXPad
														+ 1158246691 * shadowOverlay.pivotX, drawY + 1081332959 * shadowOverlay.pivotY, 0, tintColour, 1);
											if (null != durationEdge) {
												for (int tile = 0; tile < durationTiles; tile++)
													durationEdge.drawTinted(tile * durationEdgeWidth + (durationEdgeX + drawX - durationEdgeXPad)
															+ 1158246691 * shadowOverlay.pivotX, 1081332959 * shadowOverlay.pivotY + drawY, 0, tintColour, 1);
											}
											if (null != durationRight)
												durationRight.drawTinted(durationRightX + drawX - durationRightXPad + shadowOverlay.pivotX * 1158246691,
														1081332959 * shadowOverlay.pivotY + drawY, 0, tintColour, 1);
											durationCanvas
											.drawString(durationText, durationTextX + drawX, durationTextY, -356833715 * shadowOverlay.width | alphaMask, 0, 1985796906);
										}
									} else {
										if (costLeft != null)
											costLeft.draw(costLeftX + drawX - costLeftXPad, drawY);
										if (costCenter != null)
											costCenter.draw(costCenterX + drawX - costCenterXPad
													+ playerSlotOverlay.pivotX * 1158246691, playerSlotOverlay.pivotY * 1081332959 + drawY);
										if (null != costEdge) {
											for (int tile = 0; tile < costTiles; tile++)
												costEdge.draw(playerSlotOverlay.pivotX * 1158246691 + (tile
														* costEdgeWidth + (costEdgeX + drawX - costEdgeXPad)),
														playerSlotOverlay.pivotY * 1081332959 + drawY);
										}
										if (null != costRight)
											costRight.draw(playerSlotOverlay.pivotX * 1158246691 + (costRightX + drawX - costRightXPad),
													drawY + 1081332959 * playerSlotOverlay.pivotY);
										costCanvas.drawString(costText, costTextX + drawX, costTextY, (playerSlotOverlay.width
												* -356833715)
												| 0xff000000, 0, 1985796906);
										if (null != shadowOverlay) {
											if (durationLeft != null)
												durationLeft.draw(durationLeftX + drawX
														- durationLeftXPad, drawY);
											if (durationCenter != null)
												durationCenter
												.draw(1158246691
														* shadowOverlay.pivotX
														+ (drawX + durationCenterX - durationCenterXPad),
														shadowOverlay.pivotY
														* 1081332959
														+ drawY);
											if (durationEdge != null) {
												for (int tile = 0; tile < durationTiles; tile++)
													durationEdge
													.draw(
															1158246691
															* shadowOverlay.pivotX
															+ (durationEdgeX
															+ drawX
															- durationEdgeXPad
															+ tile
															* durationEdgeWidth),
															shadowOverlay.pivotY
															* 1081332959
															+ drawY);
											}
											if (null != durationRight)
												durationRight
												.draw(
														1158246691
														* shadowOverlay.pivotX
														+ (durationRightX
														+ drawX
														- durationRightXPad),
														shadowOverlay.pivotY
														* 1081332959
														+ drawY);
											durationCanvas
											.drawString(durationText, durationTextX
													+ drawX,
													durationTextY,
													(-356833715 * shadowOverlay.width)
													| 0xff000000,
													0, 1985796906);
										}
									}
								}
							}
						}
					}
				}
			}

			// One link per source and target pair; ids below 2048 are players, others NPCs keyed
			// by id - 2048, so 2050 is NPC 2. Each call also changes the source's pathIndex.
			for (i = 0; i < -1620409089 * client.linkCount; i++) {
				int actorIndex = client.linkSources[i];
				Actor actor;
				if (actorIndex < 2048)
					actor = client.players[actorIndex];
				else
					actor = (Actor) ((ObjectHolder) client.npcTable
					.findNode(actorIndex - 2048)).value;
				actorIndex = client.linkTargets[i];
				Actor actor2;

				if (actorIndex < 2048)
					actor2 = client.players[actorIndex];
				else
					actor2 = (Actor) ((ObjectHolder) client.npcTable
					.findNode(actorIndex - 2048)).value;

				FlagConfigF.placeItemWidget(actor, actor2, (actor.pathIndex -= -1544150701) * -1098724645, x, y, width, height, extraX, extraY, (short) -13045);
			}

			// Line height for label overlap: font ascent plus descent plus 2.
			int drawOffset = ViewportWidget.helper.ascent * 1607388555 + ViewportWidget.helper.descent * 1410002489 + 2;
			/** Draw text overlays on Actor's. */
			for (int textIndex = 0; textIndex < -1982815007 * client.overlayTextCount; textIndex++) {
				int textOffsetX = client.overlayTextX[textIndex];
				int textOffsetY = client.overlayTextY[textIndex];
				int textWidth = client.overlayTextHalfWidths[textIndex];
				int moved = 1;
				// Push the text up until it no longer overlaps an earlier one.
				while (moved != 0) {
					moved = 0;

					for (int entryIndex = 0; entryIndex < textIndex; entryIndex++) {
						if (textOffsetY + 2 > client.overlayTextY[entryIndex] - drawOffset
								&& textOffsetY - drawOffset < client.overlayTextY[entryIndex] + 2
								&& textOffsetX - textWidth < client.overlayTextX[entryIndex]
										+ client.overlayTextHalfWidths[entryIndex]
												&& textOffsetX + textWidth > client.overlayTextX[entryIndex]
														- client.overlayTextHalfWidths[entryIndex]
																&& client.overlayTextY[entryIndex] - drawOffset < textOffsetY) {
							textOffsetY = client.overlayTextY[entryIndex] - drawOffset;
							moved = 1;
						}
					}
				}
				client.overlayTextY[textIndex] = textOffsetY;
				String label = client.overlayTexts[textIndex]
						.getLabel((byte) 2);

				// Coloured and animated labels are drawn only when the text effects setting is 0;
				// otherwise every label is drawn centred in one fixed colour.
				if (0 == client.textEffectsSetting * -753174365) {
					/**
					 * The colour of the text that is drawn on an Actor. See
					 * the if-statements below.
					 */
					int textColour = 16776960;
					int id = client.overlayTexts[textIndex]
							.getHeightValue(1131802686);

					// Ids below 6 take a colour from overlayColours; 6 to 8 switch between two
					// colours every 10 loop cycles of a 20-cycle period.
					if (id < 6) {
						textColour = client.overlayColours[id];
					}
					if (6 == id) {
						textColour = client.loopCycle * -611502137 % 20 < 10 ? 16711680 : 16776960;
					}
					if (id == 7) {
						textColour = client.loopCycle * -611502137 % 20 < 10 ? 255 : 65535;
					}
					if (8 == id) {
						textColour = client.loopCycle * -611502137 % 20 < 10 ? 45056 : 8454016;
					}
					// Ids 9 to 11 blend through three 50-step phases by lowestTick = 150 -
					// getFlagsShort * 150 / getDepthValue; values 50 and 100 give 150 - 75 = 75,
					// the middle phase.
					if (id == 9) {
						int lowestTick = 150
								- client.overlayTexts[textIndex].getFlagsShort((short) -5268) * 150
								/ client.overlayTexts[textIndex].getDepthValue(-1080207659);

						if (lowestTick < 50)
							textColour = 16711680 + 1280 * lowestTick;
						else if (lowestTick < 100)
							textColour = 16776960 - 327680 * (lowestTick - 50);
						else if (lowestTick < 150)
							textColour = 5 * (lowestTick - 100) + 65280;
					}
					if (id == 10) {
						int lowestTick = 150
								- client.overlayTexts[textIndex].getFlagsShort((short) -2997) * 150
								/ client.overlayTexts[textIndex].getDepthValue(96664245);

						if (lowestTick < 50)
							textColour = lowestTick * 5 + 16711680;
						else if (lowestTick < 100)
							textColour = 16711935 - 327680 * (lowestTick - 50);
						else if (lowestTick < 150)
							textColour = 255 - 5 * (lowestTick - 100)
							+ 327680 * (lowestTick - 100);
					}
					if (11 == id) {
						int lowestTick = 150
								- client.overlayTexts[textIndex].getFlagsShort((short) -19462) * 150
								/ client.overlayTexts[textIndex].getDepthValue(-873154895);

						if (lowestTick < 50)
							textColour = 16777215 - 327685 * lowestTick;
						else if (lowestTick < 100)
							textColour = 65280 + (lowestTick - 50) * 327685;
						else if (lowestTick < 150)
							textColour = 16777215 - 327680 * (lowestTick - 100);
					}

					// Forces the top byte to full alpha before drawing.
					textColour |= 0xFF000000;
					int typeId = client.overlayTexts[textIndex]
							.getWidthValue(-1747971298);

					// typeId picks the effect: 0 centred, 1 and 2 wave variants driven by
					// loopCycle, 3 shake scaled by progress.
					if (typeId == 0) {
						BuildType.fallbackFont.drawStringCentre(label, x
								+ textOffsetX, y + textOffsetY, textColour, -16777216, (byte) 70);
					}

					if (typeId == 1) {
						BuildType.fallbackFont.drawStringWave(label, x
								+ textOffsetX, y + textOffsetY, textColour, -16777216, -611502137 * client.loopCycle, (byte) -79);
					}

					if (typeId == 2) {
						BuildType.fallbackFont.drawStringWave2(label, x + textOffsetX, textOffsetY + y, textColour, -16777216,
								-611502137 * client.loopCycle, -615709276);
					}

					if (typeId == 3) {
						int progress = 150
								- client.overlayTexts[textIndex].getFlagsShort((short) -7597) * 150
								/ client.overlayTexts[textIndex]
										.getDepthValue(21488874);
						BuildType.fallbackFont.drawStringShake(label, x + textOffsetX, y + textOffsetY, textColour,
								-16777216, -611502137 * client.loopCycle, progress, (byte) -16);
					}
					// Scrolls the label right to left through a 100-pixel window centred on
					// textOffsetX: widthAlongCycle = (100 + label width) * progress / 150, so a
					// 60-pixel label at progress 75 moves 80 pixels and starts 30 pixels left of
					// textOffsetX.
					if (typeId == 4) {
						int widthAlongCycle = (100 + ViewportWidget.helper.measureWidth(label,
								1047386354))
								* (150
										- client.overlayTexts[textIndex]
												.getFlagsShort((short) -16879) * 150
														/ client.overlayTexts[textIndex]
																.getDepthValue(-784850356)) / 150;
						Config.renderer.setClip(x + textOffsetX - 50, y, 50 + (x + textOffsetX), y + height);
						BuildType.fallbackFont.drawString(label, textOffsetX
								+ x - 50 + 100 - widthAlongCycle, y
								+ textOffsetY, textColour, -16777216, 1985796906);
						Config.renderer.setClip(x, y, x + width, y + height);
					}
					// Slides the label in from 25 pixels above during the first 25 steps and down
					// out of its one-line clip after step 125; progress 10 gives yOffset -15.
					if (typeId == 5) {
						int progress = 150
								- client.overlayTexts[textIndex].getFlagsShort((short) -16682) * 150
								/ client.overlayTexts[textIndex]
										.getDepthValue(-1564583367);
						int yOffset = 0;

						if (progress < 25)
							yOffset = progress - 25;
						else if (progress > 125)
							yOffset = progress - 125;
						int styleHeight = ViewportWidget.helper.descent
								* 1410002489
								+ (1607388555 * ViewportWidget.helper.ascent);
						Config.renderer.setClip(x,
								y + textOffsetY - styleHeight - 1, x
								+ width, y + textOffsetY + 5);
						BuildType.fallbackFont.drawStringCentre(label, x
								+ textOffsetX, y + textOffsetY + yOffset, textColour, -16777216, (byte) -23);
						Config.renderer.setClip(x, y, x + width, y + height);
					}
				} else {
					BuildType.fallbackFont.drawStringCentre(label, x
							+ textOffsetX, y + textOffsetY, -256, -16777216, (byte) 77);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "d.km(" + ')');
		}
	}
}

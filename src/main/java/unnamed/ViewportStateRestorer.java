/*
 * Runs a timed colour fade and draws a tree of interface frames. The constructor reads a duration
 * and a packed colour word. onInput, onShow and onHide each open a fade window from the current
 * client cycle, push the client's current colour channels into four static slots as the fade's
 * starting colour, and install this component's colour as the new target. drawWidgets draws every
 * frame whose parent key matches, recursing into containers, and fills world-content frames with a
 * colour blended across that window. dispatchNext and zoomToPercent are small helpers that share
 * no state with the rest.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class ViewportStateRestorer extends Component2 {

	/**
	 * The two reads must stay in this order after super, because each consumes bytes from the same
	 * buffer: first an unsigned 16-bit value, then a big-endian 32-bit word.
	 */
	ViewportStateRestorer(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.timeOffset = 1896111677 * buffer.readUnsignedShort((byte) 116);
			this.packedColor = -1248442369 * buffer.readIntBE((byte) -39);
		} catch (RuntimeException e) {
			// Any runtime failure while reading is rethrown wrapped with a short method tag; every
			// method here does the same.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acd.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short s) {
		try {
			// The fade window opens at the current cycle and ends at the current cycle plus the
			// stored offset, so the blend in drawWidgets spans timeOffset cycles.
			client.sceneStartTick = 1584036197 * client.cycle;
			client.sceneEndTick = (client.cycle + 1594272021 * timeOffset) * 1666986305;

			// The outgoing colour is copied into the four static slots before the client fields
			// are overwritten below. If the order were reversed, the fade would start from the new
			// colour and show no change.
			AnimDecoder.pendingJobs = -153687547 * client.savedAlpha;
			FollowerTask.sharedValue = 1675033855 * client.savedRed;
			EntityTemplate.pendingCount = -254387605 * client.savedGreen;
			ScriptOp.sharedCounter = 1927539115 * client.savedBlue;

			// The unpacked colour word is split into bytes: bits 24-31, 16-23, 8-15 and 0-7. For
			// 0x80FF4020 this gives alpha 128, red 255, green 64 and blue 32. The unsigned shift
			// keeps alpha in 0-255 without a mask, where a signed shift would give -128.
			client.savedAlpha = 820490657 * ((-701908993 * packedColor) >>> 24);
			client.savedRed = -374842411 * (((-701908993 * packedColor) >>> 16) & 0xFF);
			client.savedGreen = -774988015 * (((-701908993 * packedColor) >>> 8) & 0xFF);
			client.savedBlue = 883652517 * (((-701908993 * packedColor)) & 0xFF);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acd.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		// Does exactly what onInput does: it restarts the fade window, saves the current colour as
		// the starting colour and installs this component's colour.
		client.sceneStartTick = 1584036197 * client.cycle;
		client.sceneEndTick = (client.cycle + 1594272021 * timeOffset) * 1666986305;

		AnimDecoder.pendingJobs = -153687547 * client.savedAlpha;
		FollowerTask.sharedValue = 1675033855 * client.savedRed;
		EntityTemplate.pendingCount = -254387605 * client.savedGreen;
		ScriptOp.sharedCounter = 1927539115 * client.savedBlue;

		client.savedAlpha = 820490657 * ((-701908993 * packedColor) >>> 24);
		client.savedRed = -374842411 * (((-701908993 * packedColor) >>> 16) & 0xFF);
		client.savedGreen = -774988015 * (((-701908993 * packedColor) >>> 8) & 0xFF);
		client.savedBlue = 883652517 * (((-701908993 * packedColor)) & 0xFF);
	}

	@Override
	public void onHide() {
		// Same steps as onShow, so hiding the component also starts a fade toward its colour, not
		// back to the previous one.
		client.sceneStartTick = 1584036197 * client.cycle;
		client.sceneEndTick = (client.cycle + 1594272021 * timeOffset) * 1666986305;

		AnimDecoder.pendingJobs = -153687547 * client.savedAlpha;
		FollowerTask.sharedValue = 1675033855 * client.savedRed;
		EntityTemplate.pendingCount = -254387605 * client.savedGreen;
		ScriptOp.sharedCounter = 1927539115 * client.savedBlue;

		client.savedAlpha = 820490657 * ((-701908993 * packedColor) >>> 24);
		client.savedRed = -374842411 * (((-701908993 * packedColor) >>> 16) & 0xFF);
		client.savedGreen = -774988015 * (((-701908993 * packedColor) >>> 8) & 0xFF);
		client.savedBlue = 883652517 * (((-701908993 * packedColor)) & 0xFF);
	}

	static final void dispatchNext(ScriptState state, short dummy) {
		try {
			// Updates state.size first, then uses the updated value to index state.indices. The
			// entry found there is passed to the handler's setRequestedKey.
			state.handler.setRequestedKey(state.indices[(state.size -= -1045117277) * 1560878347], 400068427);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acd.aug(").append(')').toString());
		}
	}

	public static final void drawWidgets(ComponentFrame[] frames, int target, int minRenderX, int minRenderY,
			int maxRenderX, int maxRenderY, int baseX, int baseY, int startClipIndex, boolean dummy, int dummy2) {
		try {
			// The caller's clip is applied before the loop; each branch that narrows or changes
			// the clip restores this rectangle afterwards.
			Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);

			for (int frameIndex = 0; frameIndex < frames.length; frameIndex++) {
				ComponentFrame frame = frames[frameIndex];
				// Null slots in the array are skipped, so sparse frame arrays are allowed.
				if (null == frame)
					continue;

				// A frame is drawn only if its blockingMask value equals target. The recursive
				// calls below pass the container's cacheKeyAl value as target, which selects that
				// container's children. One particular target value also admits the current drag
				// source, whatever its blockingMask.
				if (1319897633 * frame.blockingMask == target
						|| -1412584499 == target && client.dragSource == frame) {
					int clipIndex;
					// A start index of -1 means no clip slot was inherited. The frame's bounds go
					// into the next free rect at renderCount, the counter advances, and clipIndex
					// is recomputed from the advanced counter minus one. Children called with a
					// real index share the parent's slot instead.
					if (-1 == startClipIndex) {
						clipIndex = 796603495 * client.renderCount;
						client.rects[clipIndex]
								.setBounds(baseX + 804052805 * frame.cachedValueAv, baseY + frame.animationFrameAh * -1925975275,
										1863491553 * frame.animationFrameAo, 430671529 * frame.animationFrameAa);
						client.renderCount -= 1421957289;
						clipIndex = 796603495 * client.renderCount - 1;
					} else {
						clipIndex = startClipIndex;
					}

					// The clip slot and the current cycle are recorded before the visibility test,
					// so hidden frames still get both.
					frame.cachedValueGl = 126782257 * clipIndex;
					frame.cachedValueGq = client.cycle * 828965387;

					if (!client.isEntryHidden(frame)) {
						// Frames with a nonzero content kind (widthScale) call updateCamera before
						// any position is worked out.
						if (0 != frame.widthScale * -2094822935) {
							MouseInput.updateCamera(frame, (byte) -86);
						}

						int x = baseX + frame.cachedValueAv * 804052805;
						int y = baseY + frame.animationFrameAh * -1925975275;

						int alpha = 2013118929 * frame.cachedValueAb;

						// When dimming is on, frames with nonzero settings flags, or of type 0,
						// have their transparency capped at 127. Because later steps draw with
						// opacity 255 - alpha, this keeps them at least 128 opaque.
						if (client.dimUnfocused
								&& ((client.getComponentSettings(frame).flags * 327449817 != 0) || 0 == frame.componentType * 1536759143)) {
							if (alpha > 127) {
								alpha = 127;
							}
						}

						if (frame == client.dragSource) {
							if (-1412584499 != target
									&& ((ComponentFrame.seedI * -1735226741 == frame.priorityLevel * 1357743799)
											|| (ComponentFrame.defaultFlagsP * -1442449807 == frame.priorityLevel * 1357743799)
											|| ((client.getComponentSettings(frame).isBit23SetShort((short) 255))
													&& (frame.priorityLevel * 1357743799 != ComponentFrame.seedQ * -1116748419)))) {
								// drawn later on top of the other components
								CacheSlotC.sceneModels = frames;
								// The base position is stored together with the frame array, so
								// the later top-layer draw can place the frame where this pass
								// would have put it.
								RenderState.cycle = baseX * -1239709125;
								NodeFactory.queueDepth = baseY * -1304243887;
								continue;
							}

							// While a drag is live, the frame follows the mouse minus the grab
							// offset, clamped so the whole frame stays inside the drag area.
							// Example: area x 100, width 200, frame width 50, offset mouse x 280.
							// The right-edge test gives 280 + 50 > 300, so x becomes 100 + 200 -
							// 50 = 250.
							if (client.dragActive && client.dragPending) {
								int mouseX = MouseInput.instance.getMouseX(-1345270552);
								int mouseY = MouseInput.instance.getMouseY((byte) 10);

								mouseX -= -1489124737 * client.dragStartX;
								mouseY -= 1226499597 * client.dragStartY;

								if (mouseX < -1452576603 * client.dragAreaX) {
									mouseX = -1452576603 * client.dragAreaX;
								}

								if (mouseX + frame.animationFrameAo * 1863491553 > -1452576603 * client.dragAreaX
										+ 1578994671 * client.dragAreaWidth) {
									mouseX = -1452576603 * client.dragAreaX + 1578994671 * client.dragAreaWidth
											- frame.animationFrameAo * 1863491553;
								}

								if (mouseY < 495928807 * client.dragAreaY) {
									mouseY = 495928807 * client.dragAreaY;
								}

								if (mouseY + 430671529 * frame.animationFrameAa > 495928807 * client.dragAreaY
										+ -202581565 * client.dragAreaHeight) {
									mouseY = 495928807 * client.dragAreaY + -202581565 * client.dragAreaHeight
											- 430671529 * frame.animationFrameAa;
								}

								// The outline is drawn at the clamped position whether or not the
								// frame itself moves.
								if (client.getComponentSettings(frame).isBit23SetShort((short) 255)) {
									DragOutline.draw(mouseX, mouseY, 1863491553 * frame.animationFrameAo,
											430671529 * frame.animationFrameAa, 837296283);
								}

								// A frame with the seedQ priority stays where it is; only its
								// outline tracks the mouse.
								if (frame.priorityLevel * 1357743799 != -1116748419 * ComponentFrame.seedQ) {
									x = mouseX;
									y = mouseY;
								}
							}

							// The defaultFlagsP priority sets the transparency to exactly 128 for
							// the dragged frame, so it draws at opacity 127.
							if (ComponentFrame.defaultFlagsP * -1442449807 == 1357743799 * frame.priorityLevel) {
								alpha = 128;
							}
						}

						int minX;
						int minY;
						int maxX;
						int maxY;
						// Type 2 frames keep the full parent clip. All other types intersect their
						// own box with it. Type 9 (lines) widens its box by one pixel so the far
						// endpoint is not clipped away. Example: x 10, width 30 gives maxX2 40, or
						// 41 for a line; with maxRenderX 35 the result is 35.
						if (frame.componentType * 1536759143 != 2) {
							int maxX2 = (frame.animationFrameAo * 1863491553) + x;
							int maxY2 = (frame.animationFrameAa * 430671529) + y;
							if (frame.componentType * 1536759143 == 9) {
								maxX2 = maxX2 + 1;
								maxY2 = maxY2 + 1;
							}

							minX = minRenderX;
							if (x > minRenderX) {
								minX = x;
							}

							minY = minRenderY;
							if (y > minRenderY) {
								minY = y;
							}

							maxX = maxX2;
							if (maxX2 >= maxRenderX) {
								maxX = maxRenderX;
							}

							maxY = maxY2;
							if (maxY2 >= maxRenderY) {
								maxY = maxRenderY;
							}
						} else {
							maxX = maxRenderX;
							minX = minRenderX;
							minY = minRenderY;
							maxY = maxRenderY;
						}

						// An empty intersection skips the frame entirely, including its children
						// and any content drawing.
						if (minX < maxX && minY < maxY) {
							// Each content kind handled below ends with continue, so it replaces
							// the type-specific drawing. Kinds that match none of these tests fall
							// through to that drawing.
							if (0 != frame.widthScale * -2094822935) {
								if ((-2094822935 * frame.widthScale == -887797333 * ComponentFrame.contentScene)
										|| (-2094822935 * frame.widthScale == ComponentFrame.contentSceneBlended * 1421797497)) {
									// The scene is drawn only while sceneVisible is set, but the
									// continue applies either way, so a hidden scene leaves the
									// area undrawn.
									if (client.sceneVisible) {
										Config.renderer.pushClip();
										boolean blend = 1421797497 * ComponentFrame.contentSceneBlended == frame.widthScale * -2094822935;
										SceneTask.renderScene(x, y, 1863491553 * frame.animationFrameAo,
												430671529 * frame.animationFrameAa, blend, (byte) -11);
										// The overlay gets both the clipped rectangle and the
										// unclipped origin. The visible scene area and cycle are
										// then recorded for later use, and the clip slot is marked
										// as rendered.
										SceneOverlay.draw(clipIndex, minX, minY, maxX, maxY, x, y, (byte) 0);
										client.sceneArea.setBounds(minX, minY, maxX - minX, maxY - minY);
										client.sceneCycle = client.cycle;
										Config.renderer.popClip();
										Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
										client.renderedFlags[clipIndex] = true;
									}
									continue;
								}

								// Map content is drawn only in script phase 4. In other phases
								// this test fails and the frame falls through to the remaining
								// checks and the type drawing.
								if ((ComponentFrame.contentMap * -1629852787 == -2094822935 * frame.widthScale)
										&& (4 == 544876457 * client.scriptPhase)) {
									// A type 5 map frame whose occupancy map cannot be built yet
									// is skipped for this frame.
									if ((5 == frame.componentType * 1536759143)
											&& (frame.buildOccupancyMap(Config.renderer, -344381586) == null)) {
										continue;
									}

									SceneUtils.drawLocation(Config.renderer, frame, x, y, (byte) 2);
									Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
									continue;
								}

								if (1875249659 * ComponentFrame.contentColorRamp == frame.widthScale * -2094822935) {
									ScriptUtil.drawColorRamp(Config.renderer, x, y, frame, -1790856064);
									continue;
								}

								if (frame.widthScale * -2094822935 == ComponentFrame.contentPattern * -51954505) {
									// The fourth argument is the colour value modulo 64. Java's %
									// keeps the sign, so 130 gives 2 and -130 gives -2.
									PatternRenderer.draw(Config.renderer, x, y, frame, -2007598497 * frame.sizeBw % 64, 314751937);
									continue;
								}

								if (ComponentFrame.contentSprite * 1452383887 == -2094822935 * frame.widthScale) {
									// Sprite content waits until the occupancy map exists. The
									// draw is wrapped in push/pop so its clip changes do not leak.
									if (frame.buildOccupancyMap(Config.renderer, -941230212) == null) {
										continue;
									}
									Config.renderer.pushClip();
									StereoPanner.drawSprite(frame, x, y, 1874291293);
									Config.renderer.popClip();
									Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
									continue;
								}

								if (-2094822935 * frame.widthScale == ComponentFrame.contentCanvas * -1623527185) {
									DisplaySettings.drawLoadingView(Config.renderer, x, y, frame.animationFrameAo * 1863491553,
											frame.animationFrameAa * 430671529);
									client.renderedFlags[clipIndex] = true;
									Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
									continue;
								}

								if (ComponentFrame.contentInfo * -1667949207 == -2094822935 * frame.widthScale) {
									SessionState.drawMinimap(Config.renderer, x, y, frame.animationFrameAo * 1863491553,
											frame.animationFrameAa * 430671529, (byte) 20);
									client.renderedFlags[clipIndex] = true;
									Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
									continue;
								}

								if (257047069 * ComponentFrame.contentDebug == frame.widthScale * -2094822935) {
									// Debug content is skipped unless debug or dev mode is on;
									// either one is enough.
									if ((!client.debugEnabled) && (!client.devMode)) {
										continue;
									}

									DebugOverlay.draw(x, y, frame, -239428064);
									client.renderedFlags[clipIndex] = true;
									continue;
								}
							}

							if (frame.componentType * 1536759143 == 0) {
								// For world content the tile scene is drawn first and the viewport
								// is reset to the full canvas. The recursive child draws below
								// then appear over the world.
								if (-2094822935 * frame.widthScale == ComponentFrame.contentWorld * 233590593) {
									client.worldView.getTileScene(-777325032).updateAndDraw(client.worldView, (byte) 13);
									Config.renderer.setViewport(0, 0, 216063829 * client.canvasWidth, client.canvasHeight * -1922271379);
								}

								// Children are searched for in this same frame array, using the
								// frame's key as the target. They get the narrowed clip and the
								// frame's position offset by its lightBs and rotationBt values.
								// They share this frame's clip index instead of taking new slots.
								drawWidgets(frames, frame.cacheKeyAl * 1134545283, minX, minY, maxX, maxY,
										x - 1444242847 * frame.lightBs, y - frame.rotationBt * -143108241, clipIndex, dummy, -657173580);
								// The frame's own extra child list is drawn after the shared-array
								// children, so it lands on top of them.
								if (frame.childLocsGa != null) {
									drawWidgets(frame.childLocsGa, 1134545283 * frame.cacheKeyAl, minX, minY, maxX, maxY,
											x - frame.lightBs * 1444242847, y - frame.rotationBt * -143108241, clipIndex, dummy,
											-657173580);
								}

								// A sub-interface stored under the frame's key is added with the
								// same clip and offset base as the children.
								ActionBase actionBase = (ActionBase) client.subInterfaces.findNode(frame.cacheKeyAl * 1134545283);
								if (null != actionBase) {
									FlagConfigE.addSceneObject(646947253 * actionBase.width, minX, minY, maxX, maxY,
											x - frame.lightBs * 1444242847, y - frame.rotationBt * -143108241, clipIndex, 1989853996);
								}

								if (ComponentFrame.contentWorld * 233590593 == frame.widthScale * -2094822935) {
									// Picking is ended only if it is active. The texture is drawn
									// only in game state 19.
									if (Config.renderer.isPicking()) {
										Config.renderer.endPicking();

										if (19 == client.gameState * 625121461) {
											PlayerEntity.drawTexture(x, y, 1863491553 * frame.animationFrameAo,
													430671529 * frame.animationFrameAa, (byte) 1);
										}
									}

									// The fade fill applies only in script phase 1. Past the end
									// tick the current colour is used directly.
									if (1 == 544876457 * client.scriptPhase) {
										int alpha2 = -308514207 * client.savedAlpha;
										int red = -1560279683 * client.savedRed;
										int green = -479579663 * client.savedGreen;
										int blue = -1427466195 * client.savedBlue;

										// fade from the previous colour to the current one
										if (client.cycle < -634822975 * client.sceneEndTick) {
											// The fraction of the window elapsed is t = (cycle -
											// start) / (end - start). With start 100, end 150 and
											// cycle 125, t is 0.5, so a previous red of 200 and a
											// current red of 100 give 150. Each channel is
											// truncated to int.
											float t = (1.0F * (client.cycle - 159649901 * client.sceneStartTick))
													/ (float) (-634822975 * client.sceneEndTick
															- 159649901 * client.sceneStartTick);
											alpha2 = (int) (((1.0F - t) * (1153935789 * AnimDecoder.pendingJobs))
													+ (t * (-308514207 * client.savedAlpha)));
											red = (int) (((1.0F - t) * (1236300163 * FollowerTask.sharedValue))
													+ (t * (-1560279683 * client.savedRed)));
											green = (int) ((t * (-479579663 * client.savedGreen))
													+ ((1.0F - t) * (-606374893 * EntityTemplate.pendingCount)));
											blue = (int) (((-1681515129 * ScriptOp.sharedCounter) * (1.0F - t))
													+ t * (-1427466195 * client.savedBlue));
										}

										// A zero or negative blended alpha draws nothing.
										// Otherwise the four channels are packed into one ARGB
										// word for the fill.
										if (alpha2 > 0) {
											Config.renderer.fillRect(minX, minY, maxX - minX, maxY - minY,
													(alpha2 << 24) | (red << 16) | (green << 8) | blue, 1992270093);
										}
									}
								}

								// The recursive calls left narrower clips behind, so the parent
								// clip is put back before the next frame.
								Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
							}

							// Type 0 containers are handled above this test. Every other type
							// draws only when its clip slot was marked dirty last frame or the
							// redraw counter is above 1; otherwise that frame draws nothing this
							// pass.
							if (client.previousDirtyRegions[clipIndex] || -1429710799 * client.redrawCounter > 1) {
								// A component showing a video (a sprite its frame, a text its subtitle of
								// the moment) is drawn again next frame while the video plays.
								if (-852103481 * frame.cachedValueGx != -1 && SceneNodes.nodes.getNode(-852103481 * frame.cachedValueGx) != null) {
									FrameUpdater.markRedraw(frame, (byte) 0);
								}
								if (3 == 1536759143 * frame.componentType) {
									// A filled rectangle (flagBb) is filled, any other is outlined.
									// Zero transparency draws with a fully opaque top byte and
									// mode 0. Otherwise the top byte is replaced by 255 - alpha
									// and mode 1 is passed.
									if (0 == alpha) {
										if (frame.flagBb) {
											Config.renderer.fillRectangle(x, y, 1863491553 * frame.animationFrameAo,
													430671529 * frame.animationFrameAa,
													0xff000000 | -2007598497 * frame.sizeBw, 0);
										} else {
											Config.renderer.drawRectangle(x, y, 1863491553 * frame.animationFrameAo,
													430671529 * frame.animationFrameAa,
													0xff000000 | -2007598497 * frame.sizeBw, 0);
										}
									} else {
										if (frame.flagBb) {
											Config.renderer.fillRectangle(x, y, 1863491553 * frame.animationFrameAo,
													430671529 * frame.animationFrameAa,
													((-2007598497 * frame.sizeBw) & 0xFFFFFF)
															| ((255 - (alpha & 0xFF)) << 24),
													1);
										} else {
											Config.renderer.drawRectangle(x, y, 1863491553 * frame.animationFrameAo,
													430671529 * frame.animationFrameAa,
													((-2007598497 * frame.sizeBw) & 0xFFFFFF)
															| ((255 - (alpha & 0xFF)) << 24),
													1);
										}
									}
								} else if (1536759143 * frame.componentType == 4) {
									// Opacity is 255 minus the low byte of the transparency; zero
									// means fully transparent and skips all text work.
									int newAlpha = 255 - (alpha & 0xFF);
									int colour = -2007598497 * frame.sizeBw;
									if (0 != newAlpha) {
										TextRenderer textRenderer = frame.getEntityModel(CacheBridge.sceneCache, client.fontIds, 1982961632);
										if (null == textRenderer) {
											// A font that is not loaded yet marks the frame for
											// redraw only when the last load reported it missing.
											// Otherwise the frame is left as is.
											if (ComponentFrame.lastLoadMissing) {
												FrameUpdater.markRedraw(frame, (byte) -99);
											}
										} else {
											String actionText = frame.actionText;
											if (frame.cachedValueFc * -150346527 != -1) {
												// When the frame shows an item, its name replaces
												// the text, and a null name becomes the literal
												// "null".
												ConfigEntry2 itemEntry = Registry.sharedRegistry.loadModel(frame.cachedValueFc * -150346527, (byte) 7);
												actionText = itemEntry.name;
												if (null == actionText) {
													actionText = "null";
												}

												// The coloured " x" count suffix is added only when
												// a count is set (not -1), and either the item's
												// flag is 1 or the count is not 1. A plain count of
												// 1 therefore shows just the name.
												if (((1 == itemEntry.minimapVisible * 857875497)
														|| ((frame.cachedValueFg * -1402499855 != 1))) && (-1 != -1402499855 * frame.cachedValueFg)) {
													actionText = MathUtil2.colorTag(16748608, 65535) + actionText + MarkupHelper.COLOR_END + " x"
															+ KeyRef.formatCoins(-1402499855 * frame.cachedValueFg, (byte) -127);
												}
											}

											// The text of the frame's video node, if any,
											// overrides the item text; a missing text becomes
											// empty.
											if (-852103481 * frame.cachedValueGx != -1) {
												actionText = SceneNodes.getNodeText(frame.cachedValueGx * -852103481);
												if (actionText == null) {
													actionText = "";
												}
											}

											// The pending component shows the pending-action text
											// in the current language, in place of anything chosen
											// above.
											if (client.pendingComponent == frame) {
												actionText = TextLookup.pendingText.getText(RenderOptions.language, (byte) 2);
												colour = -2007598497 * frame.sizeBw;
											}

											if (client.clipToComponent) {
												Config.renderer.clipTo(x, y, x + 1863491553 * frame.animationFrameAo,
														y + 430671529 * frame.animationFrameAa);
											}
											// shadowFlag picks markup drawing over paragraph
											// drawing. In both, flagDe passes the opacity with
											// zero colour bits as the second colour, or -1 when
											// unset.
											if (frame.shadowFlag) {
												textRenderer.drawMarkupText(actionText, x, y, 1863491553 * frame.animationFrameAo,
														430671529 * frame.animationFrameAa,
														(newAlpha << 24) | colour,
														frame.flagDe ? (newAlpha << 24) : -1,
														1397081241 * frame.wallOffset, -205089541 * frame.heightDz,
														client.textIcons, client.spriteTypes, client.iconWidths, TextEffects.none, null, (byte) 1);
											} else {
												textRenderer.drawParagraph(actionText, x, y, 1863491553 * frame.animationFrameAo,
														430671529 * frame.animationFrameAa,
														(newAlpha << 24) | colour,
														frame.flagDe ? (newAlpha << 24) : -1,
														1397081241 * frame.wallOffset, -205089541 * frame.heightDz,
														-190977287 * frame.countDn, -324329841 * frame.wallHeight,
														TextEffects.none, null, null, 0, 0, -2138317051);
											}

											if (client.clipToComponent) {
												Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
											}
										}
									}
								} else if (5 == 1536759143 * frame.componentType) {
									// A non-negative model id draws the composite model, with the
									// two view values multiplied by 8 through the left shift.
									if (frame.cachedValueGz * 1843331259 >= 0) {
										frame.getCompositeModel(ClientUtils.connection, FrameContext.hostTable, (byte) -115)
												.draw(Config.renderer, 0, x, y, 1863491553 * frame.animationFrameAo,
														430671529 * frame.animationFrameAa, frame.cachedValueGj * -1059474095 << 3,
														frame.cachedValueGf * -1328504209 << 3, 0, 0, (byte) -26);
									} else {
										Sprite spriteToDraw;
										// The sprite source is chosen in a fixed order: item,
										// video node, remote image, then the frame's own sprite.
										// Only the first source that is set is tried.
										if (frame.cachedValueFc * -150346527 != -1) {
											PlayerAppearance material = null;
											if (frame.flagGd) {
												material = Cleanup.activeSetting.appearance;
											}

											spriteToDraw = Registry.sharedRegistry.lookupRendered(Config.renderer, frame.cachedValueFc * -150346527,
													frame.cachedValueFg * -1402499855, frame.lightLevelBx * 770139725,
													0xFF000000 | (frame.colorBh * -356100365), -256777789 * frame.cachedValueCv,
													material, 866477317);
										} else if (frame.cachedValueGx * -852103481 != -1) {
											spriteToDraw = ResourceCache3.loadComponent(Config.renderer, -852103481 * frame.cachedValueGx,
													(byte) 9);
										} else if (1144790513 * frame.cachedValueGg != -1) {
											spriteToDraw = (Sprite) client.imageCache
													.getAndTouch(frame.cachedValueGg * 1144790513);
											// A cache miss starts one download per image id. The
											// pending map stops a new request from being queued
											// every frame while the first is in flight. Until the
											// image arrives, nothing is drawn for this frame.
											if ((null == spriteToDraw) && (!client.pendingImages
													.containsKey(frame.cachedValueGg * 1144790513))) {
												try {
													client.pendingImages.put(frame.cachedValueGg * 1144790513, ResourceLoader5.instance.enqueueLoad(
															new URL(client.imageBaseUrl + "/img/image_"
																	+ (frame.cachedValueGg * 1144790513) + ".png?a="
																	+ (LoginManager.sessionToken * 5243928944735200881L)),
															864458101));
												} catch (final MalformedURLException e) {
													// A malformed URL is reported and not rethrown, so
													// drawing carries on with the other frames.
													ErrorLogger.reportError(null, e, 994125363);
												}
											}
										} else {
											spriteToDraw = frame.buildSprite(Config.renderer, 2006763914);
										}

										if (spriteToDraw != null) {
											int spriteWidth = spriteToDraw.getWidth();
											int spriteHeight = spriteToDraw.getHeight();
											alpha = 255 - (alpha & 0xFF);
											if (alpha != 0) {
												int recolour = -1;
												// Colour -1, or a colour whose low 24 bits are zero,
												// is treated as white.
												if (-1 == -2007598497 * frame.sizeBw) {
													recolour = 16777215;
												} else {
													recolour = 16777215 & -2007598497 * frame.sizeBw;
													if (recolour == 0) {
														recolour = 16777215;
													}
												}

												recolour = recolour | (alpha << 24);
												// The packed value equals -1 only when the opacity
												// is 255 and the colour is white. Only that case
												// takes the plain, untinted draw calls.
												boolean doRecolour = recolour != -1;
												if (frame.flagBr) {
													Config.renderer.clipTo(x, y, x + 1863491553 * frame.animationFrameAo,
															y + 430671529 * frame.animationFrameAa);
													if (0 != frame.tintBz * -956680601) {
														// The tile counts round up so partial tiles at the
														// edges are still drawn. A width of 70 with 32-pixel
														// sprites gives (70 + 31) / 32 = 3 columns. Each
														// tile is rotated about its own centre.
														int xTileCount = ((1863491553 * frame.animationFrameAo)
																+ (spriteWidth - 1)) / spriteWidth;
														int yTileCount = ((frame.animationFrameAa * 430671529)
																+ (spriteHeight - 1)) / spriteHeight;

														for (int xTile = 0; xTile < xTileCount; xTile++) {
															for (int yTile = 0; yTile < yTileCount; yTile++) {
																if (doRecolour) {
																	spriteToDraw.drawRotatedTinted((spriteWidth * xTile) + x + (spriteWidth / 2.0F),
																			y + (spriteHeight * yTile) + (spriteHeight / 2.0F),
																			4096, frame.tintBz * -956680601, 0, recolour, 1);
																} else {
																	spriteToDraw.drawRotated(
																			x + (spriteWidth * xTile) + (spriteWidth / 2.0F),
																			y + (spriteHeight * yTile) + (spriteHeight / 2.0F),
																			4096, frame.tintBz * -956680601);
																}
															}
														}
													} else if (doRecolour) {
														spriteToDraw.drawTiledTinted(x, y, 1863491553 * frame.animationFrameAo,
																430671529 * frame.animationFrameAa, 0, recolour, 1);
													} else {
														spriteToDraw.drawTiled(x, y, 1863491553 * frame.animationFrameAo,
																frame.animationFrameAa * 430671529);
													}

													// The component clip set for tiling is replaced by
													// the parent clip again.
													Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
												} else {
													if (doRecolour) {
														if (0 != frame.tintBz * -956680601) {
															// Rotated sprites are centred on the component, with
															// the scale argument derived from the component
															// width and the sprite width.
															spriteToDraw.drawRotatedTinted(
																	(1863491553 * frame.animationFrameAo) / 2.0F + x,
																	(y + (frame.animationFrameAa * 430671529) / 2.0F),
																	(704516096 * frame.animationFrameAo) / spriteWidth,
																	frame.tintBz * -956680601, 0, recolour, 1);
														} else if ((spriteWidth == frame.animationFrameAo * 1863491553)
																&& (spriteHeight == 430671529 * frame.animationFrameAa)) {
															spriteToDraw.drawTinted(x, y, 0, recolour, 1);
														} else {
															spriteToDraw.drawScaledTinted(x, y, 1863491553 * frame.animationFrameAo,
																	430671529 * frame.animationFrameAa, 0, recolour, 1);
														}
													} else {
														if (0 != frame.tintBz * -956680601) {
															spriteToDraw.drawRotatedScaled(
																	(1863491553 * frame.animationFrameAo) / 2.0F + x,
																	(430671529 * frame.animationFrameAa) / 2.0F + y,
																	spriteWidth / 2.0F, spriteHeight / 2.0F,
																	704516096 * frame.animationFrameAo / spriteWidth,
																	-1200975872 * frame.animationFrameAa / spriteHeight,
																	frame.tintBz * -956680601, 1, -1, 1);
														} else if ((spriteWidth == frame.animationFrameAo * 1863491553)
																&& (430671529 * frame.animationFrameAa == spriteHeight)) {
															spriteToDraw.draw(x, y);
														} else {
															spriteToDraw.drawScaled(x, y, 1863491553 * frame.animationFrameAo,
																	430671529 * frame.animationFrameAa);
														}
													}
												}
											}
										} else if (ComponentFrame.lastLoadMissing) {
											FrameUpdater.markRedraw(frame, (byte) -96);
										}
									}
								} else if (6 == 1536759143 * frame.componentType) {
									Config.renderer.pushClip();
									RenderModel model = null;
									int modelFlags = 2048;
									// The extra flag is set only when the tint is applied at
									// 763, keeping the flags consistent with that step.
									if (0 != frame.cachedValueCp * 989701061) {
										modelFlags |= 524288;
									}

									int originX = 0;
									// An item model is built for the variant chosen by the frame's
									// count. A missing model always marks a redraw here, with no
									// lastLoadMissing check.
									if (-1 != -150346527 * frame.cachedValueFc) {
										ConfigEntry2 configEntry = Registry.sharedRegistry.loadModel(frame.cachedValueFc * -150346527, (byte) 57);
										if (null != configEntry) {
											model = configEntry.resolveVariant(-1402499855 * frame.cachedValueFg, (byte) 95)
													.buildModel(Config.renderer, modelFlags, 1,
															frame.flagGd ? Cleanup.activeSetting.appearance : null,
															frame.animatorGc, 0, 0, 0, 0);
											if (null != model) {
												// Half the negated top (y grows downward) centres
												// a model standing on its origin: a top of -100
												// gives 50, and -101 gives 50.
												originX = -model.getHeight() >> 1;
											} else {
												FrameUpdater.markRedraw(frame, (byte) -86);
											}
										}
									} else if (3 == 1795407587 * frame.locTypeBg) {
										int nodeIndex = -885699141 * frame.modelGroupBc;
										if ((nodeIndex >= 0) && (nodeIndex < 2048)) {
											InterfaceNode node = client.players[nodeIndex];
											if ((node != null) && ((812726407 * client.localPlayerIndex == nodeIndex)
													|| (EntryTable.hashString(node.plainName, (byte) 8) == frame.spriteIdBy * -746785479))) {
												model = frame.buildModel(Config.renderer, modelFlags, SpatialPanner.sharedRenderBuffer,
														FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ClientFlags.sharedRuntime,
														ConnectionPool.definitions, ConnectionPool.definitions, frame.animatorGc, node.appearance, (byte) 2);
												if ((null == model) && (ComponentFrame.lastLoadMissing)) {
													FrameUpdater.markRedraw(frame, (byte) -83);
												}
											}
										}
									} else if (5 == frame.locTypeBg * 1795407587) {
										int nodeIndex = frame.modelGroupBc * -885699141;
										InterfaceNode node = null;
										if ((nodeIndex >= 0) && (nodeIndex < 2048)) {
											node = client.players[nodeIndex];
										} else if (-1 == nodeIndex) {
											node = Cleanup.activeSetting;
										}

										if ((null != node) && (node.appearance != null) && ((nodeIndex == -1) || (812726407 * client.localPlayerIndex == nodeIndex) || (EntryTable.hashString(node.plainName, (byte) 8) == -746785479 * frame.spriteIdBy))) {
											model = node.appearance.buildModel(Config.renderer, modelFlags, SpatialPanner.sharedRenderBuffer, FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ConnectionPool.definitions, ConnectionPool.definitions, frame.animatorGc, null, null, null, 0, true, ModeCode.typeRegistry, 521349171);
										}
									} else if ((8 == frame.locTypeBg * 1795407587) || (9 == frame.locTypeBg * 1795407587)) {
										// Kinds 8 and 9 share one lookup and differ only in the
										// boolean argument, which is true for 9.
										SlotTable frameMap = FloatBuffer.lookupDefinition(frame.modelGroupBc * -885699141, false, -2145214061);
										if (frameMap != null) {
											model = frameMap.buildModelSafe(Config.renderer, modelFlags, frame.animatorGc,
													-746785479 * frame.spriteIdBy, frame.locTypeBg * 1795407587 == 9,
													frame.flagGd ? Cleanup.activeSetting.appearance : null, (byte) -58);
										}
									} else if ((frame.animatorGc != null) && (frame.animatorGc.isActive((byte) 0))) {
										model = frame.buildModel(Config.renderer, modelFlags, SpatialPanner.sharedRenderBuffer,
												FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ClientFlags.sharedRuntime,
												ConnectionPool.definitions, ConnectionPool.definitions, frame.animatorGc,
												Cleanup.activeSetting.appearance, (byte) 2);
										if ((null == model) && (ComponentFrame.lastLoadMissing)) {
											FrameUpdater.markRedraw(frame, (byte) -111);
										}
									} else {
										model = frame.buildModel(Config.renderer, modelFlags, SpatialPanner.sharedRenderBuffer,
												FlagConfigD.sharedHandle, ResourceLoader4.loaderHandle, Registry.sharedRegistry, ClientFlags.sharedRuntime,
												ConnectionPool.definitions, ConnectionPool.definitions, null, Cleanup.activeSetting.appearance,
												(byte) 2);
										if ((model == null) && (ComponentFrame.lastLoadMissing)) {
											FrameUpdater.markRedraw(frame, (byte) -109);
										}
									}

									if (null != model) {
										if (0 != frame.cachedValueCp * 989701061) {
											model.setLighting(2143927763 * frame.countCt, -755795953 * frame.cachedValueCx,
													199481807 * frame.cachedValueCs, frame.cachedValueCp * 989701061);
										}

										int scaledWidth;
										// Each scale is the component size times 512, divided by
										// the frame's base size, or 512 when no base size is set.
										// A width of 100 with base 200 gives 51200 / 200 = 256.
										if (frame.cachedValueCe * -1904184545 > 0) {
											scaledWidth = (1863491553 * frame.animationFrameAo << 9)
													/ (-1904184545 * frame.cachedValueCe);
										} else {
											scaledWidth = 512;
										}

										int scaledHeight;
										if (-1393399291 * frame.cachedValueCf > 0) {
											scaledHeight = (frame.animationFrameAa * 430671529 << 9)
													/ (-1393399291 * frame.cachedValueCf);
										} else {
											scaledHeight = 512;
										}

										int xOffset = x + 1863491553 * frame.animationFrameAo / 2;
										int yOffset = y + 430671529 * frame.animationFrameAa / 2;
										// The offset applies only outside ignoresPathing mode,
										// scaled the same way: an offset of 40 at scale 256 moves
										// the centre by 20.
										if (!frame.ignoresPathing) {
											xOffset += (-597991179 * frame.cachedValueCl * scaledWidth) >> 9;
											yOffset += (scaledHeight * (-1498292863 * frame.cachedValueCk)) >> 9;
										}

										// The view matrix is reset to identity and bound before
										// the camera is taken, so no earlier transform carries
										// into this model's projection.
										client.viewMatrix.setIdentity();
										Config.renderer.bindMatrix(client.viewMatrix);
										RenderContext3 matrix = Config.renderer.getCamera();

										int yaw = client.worldView.getRotation(-1375231583);
										int magnification = client.worldView.getClipHeight(667460349)
												+ -160242791 * frame.cachedValueCi;
										// Mode 6 takes the near and far planes from the orbit camera
										// (its zoom range) instead of the world view. The non-ignoresPathing
										// orthographic case passes clipCi shifted left by 2.
										if (frame.orthographic) {
											if (6 == 130907325 * LayoutUtil.sceneCounter) {
												if (frame.ignoresPathing) {
													matrix.setOrthographic(xOffset, yOffset, scaledWidth,
															scaledHeight, UiRoot.sharedPool.getZoomFloor((short) -6084),
															UiRoot.sharedPool.getMaxZoom((byte) 1), 216063829 * client.canvasWidth,
															client.canvasHeight * -1922271379, frame.cachedValueCi * -160242791);
												} else {
													matrix.setOrthographic(xOffset, yOffset, scaledWidth,
															scaledHeight, UiRoot.sharedPool.getZoomFloor((short) -30878),
															UiRoot.sharedPool.getMaxZoom((byte) 1), 216063829 * client.canvasWidth,
															client.canvasHeight * -1922271379, (frame.cachedValueCi * -160242791) << 2);
												}
											} else if (frame.ignoresPathing) {
												matrix.setOrthographic(xOffset, yOffset, scaledWidth, scaledHeight,
														yaw, magnification, client.canvasWidth * 216063829,
														client.canvasHeight * -1922271379, frame.cachedValueCi * -160242791);
											} else {
												matrix.setOrthographic(xOffset, yOffset, scaledWidth, scaledHeight,
														yaw, magnification, client.canvasWidth * 216063829,
														client.canvasHeight * -1922271379, (frame.cachedValueCi * -160242791) << 2);
											}
										} else if (130907325 * LayoutUtil.sceneCounter == 6) {
											matrix.setPerspective(xOffset, yOffset, scaledWidth, scaledHeight,
													UiRoot.sharedPool.getZoomFloor((short) -12008), UiRoot.sharedPool.getMaxZoom((byte) 1),
													client.canvasWidth * 216063829, client.canvasHeight * -1922271379);
										} else {
											matrix.setPerspective(xOffset, yOffset, scaledWidth, scaledHeight, yaw,
													magnification, client.canvasWidth * 216063829,
													client.canvasHeight * -1922271379);
										}

										Config.renderer.setCamera(matrix);
										// The clear happens after the camera is set. Depth testing
										// is turned off only for this model and turned back on at
										// the end of the branch.
										Config.renderer.clear(2, 0);
										if (frame.disableDepth) {
											Config.renderer.setDepthTest(false);
										}

										if (frame.ignoresPathing) {
											// This mode rotates about X, then Y, then Z, and then
											// translates by the raw offsets.
											client.modelTransform.setRotation(1.0F, 0.0F, 0.0F,
													SineTable.indexToRadians(1144847473 * frame.cachedValueCu));
											client.modelTransform.rotate(0.0F, 1.0F, 0.0F,
													SineTable.indexToRadians(frame.cachedValueCh * 408833081));
											client.modelTransform.rotate(0.0F, 0.0F, 1.0F,
													SineTable.indexToRadians(-1113506593 * frame.cachedValueCg));
											client.modelTransform.translate(frame.cachedValueCl * -597991179, (frame.cachedValueCk * -1498292863),
													frame.cachedValueCo * 1580197029);
										} else {
											// The distance Ci times 4 is split by the sine and
											// cosine of angle Cu into vertical and depth offsets,
											// with >> 14 applied to each product. The Z and Y
											// rotations come before the translation and the X
											// rotation after it, so the pitch is applied last.
											int pitchTranslate = (((frame.cachedValueCi * -160242791) << 2)
													* SineTable.SIN_TABLE[(frame.cachedValueCu * 1144847473) << 3])
													>> 14;
											int yawTranslate = (((frame.cachedValueCi * -160242791) << 2)
													* SineTable.COS_TABLE[(frame.cachedValueCu * 1144847473) << 3])
													>> 14;
											client.modelTransform.setRotation(0.0F, 0.0F, 1.0F,
													SineTable.indexToRadians(-(-1113506593 * frame.cachedValueCg) << 3));
											client.modelTransform.rotate(0.0F, 1.0F, 0.0F,
													SineTable.indexToRadians((408833081 * frame.cachedValueCh) << 3));
											client.modelTransform.translate(frame.modelOffsetX * 617699471 << 2,
													pitchTranslate + ((frame.cachedValueCm
															* -1343895747) << 2)
															+ originX,
													yawTranslate + ((frame.cachedValueCm
															* -1343895747) << 2));
											client.modelTransform.rotate(1.0F, 0.0F, 0.0F,
													SineTable.indexToRadians((frame.cachedValueCu * 1144847473) << 3));
										}

										frame.attachModel(Config.renderer, model, client.modelTransform, client.cycle, 587983521);
										// The clip pushed at the start of this branch is popped
										// here, after the model is attached and before the overlay
										// and model render.
										Config.renderer.popClip();
										Config.renderer.setBlend(true);
										Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
										if (client.clipToComponent) {
											Config.renderer.clipTo(x, y, x + 1863491553 * frame.animationFrameAo,
													y + 430671529 * frame.animationFrameAa);
										}

										// The transformed tile scene takes three of the frame's
										// values divided by 256 as floats; otherwise only the
										// overlay is drawn.
										if (frame.cachedFlagCz) {
											client.worldView.getTileScene(-777325032).drawTransformed(
													(-319809375 * frame.cachedValueDq) / (float) 256,
													(1618678779 * frame.cachedValueCc) / (float) 256,
													(-1564608115 * frame.cachedValueDi) / (float) 256,
													1542887135 * frame.cachedColor,
													480412757 * frame.cachedValueCw,
													-24668015 * frame.cachedValueCn, -416755685 * frame.cachedValueCq,
													-1070718757 * frame.contourMode, (byte) -57);
										} else {
											client.worldView.getTileScene(-777325032).drawOverlay(-1817124929);
										}

										model.render(client.modelTransform, null, 1);
										if (!frame.orthographic) {
											if (null != frame.renderer) {
												Config.renderer.renderScene(frame.renderer.getStatsView());
											}
										}

										if (client.clipToComponent) {
											Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
										}

										// Blending and renderer state are reset so the next frame
										// starts from defaults. Frames with cachedFlagCz get a
										// second overlay pass after the model.
										Config.renderer.setBlend(false);
										Config.renderer.resetState();
										Config.renderer.setClip(minRenderX, minRenderY, maxRenderX, maxRenderY);
										if (frame.cachedFlagCz) {
											client.worldView.getTileScene(-777325032).drawOverlay(-1817124929);
										}

										if (frame.disableDepth) {
											Config.renderer.setDepthTest(true);
										}
									}
								} else if (9 == 1536759143 * frame.componentType) {
									int x1;
									int x2;
									int y1;
									int y2;
									// flagBp draws the line from the bottom-left corner to the
									// top-right; otherwise it runs from the top-left to the
									// bottom-right.
									if (frame.flagBp) {
										x1 = x;
										y1 = y + 430671529 * frame.animationFrameAa;
										x2 = x + 1863491553 * frame.animationFrameAo;
										y2 = y;
									} else {
										x1 = x;
										y1 = y;
										x2 = x + 1863491553 * frame.animationFrameAo;
										y2 = y + 430671529 * frame.animationFrameAa;
									}

									// A thickness of 1 uses the plain line call; any other value
									// uses the thick line call with that width.
									if (1 == frame.renderPriorityBe * -1191739501) {
										Config.renderer.drawLine(x1, y1, x2, y2, 0xFF000000 | (-2007598497 * frame.sizeBw), 0);
									} else {
										Config.renderer.drawLineThick(x1, y1, x2, y2, 0xFF000000 | (frame.sizeBw * -2007598497), -1191739501 * frame.renderPriorityBe, 0);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acd.lo(").append(')').toString());
		}
	}

	public static int zoomToPercent(int zoom) {
		try {
			// The percentage is the zoom over 8, truncated: 3 gives 37, from 37.5. The tests use
			// exact float equality, so any zoom not listed, such as 5, returns 200.
			if (DisplaySettings.zoom == 2.0F) {
				return 25;
			} else if (3.0F == DisplaySettings.zoom) {
				return 37;
			} else if (DisplaySettings.zoom == 4.0F) {
				return 50;
			} else if (DisplaySettings.zoom == 6.0F) {
				return 75;
			} else if (DisplaySettings.zoom == 8.0F) {
				return 100;
			}

			return 200;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acd.ej(").append(')').toString());
		}
	}

	/**
	 * Set from the unsigned short the constructor reads; it sets how long the fade window lasts.
	 */
	final int timeOffset;
	/**
	 * Set from the big-endian word the constructor reads; its four bytes become the fade's target
	 * colour.
	 */
	final int packedColor;
}

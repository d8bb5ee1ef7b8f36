package unnamed;

public class SceneTask extends Component2 {

	final int slotIndex;

	static int cachedValue;

	SceneTask(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.slotIndex = buffer.readUnsignedShort((byte)16) * 2100549033;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acp.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short dummy) {
		try {
			// Each of the three hooks disposes the modelDefs entry at the decoded slot.
			ResourceLoader2.modelDefs[this.slotIndex * -1487954279].dispose(1746142891);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acp.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		ResourceLoader2.modelDefs[this.slotIndex * -1487954279].dispose(1714588858);
	}

	@Override
	public void onHide() {
		ResourceLoader2.modelDefs[this.slotIndex * -1487954279].dispose(971073760);
	}

	static final void renderScene(int x, int y, int width, int height, boolean reducedUpdate, byte dummy) {
		try {
			// blank stays false unless a check below finds the scene cannot be drawn. A blank
			// frame fills the area and skips every update and draw step.
			boolean blank = false;
			// Without a frame template nothing can be drawn, so only the area fill happens and no
			// further state is read.
			if(client.worldView.getFrameTemplate((short)261) == null) {
				Config.renderer.fillRect(x, y, width, height, -16777216, 910927261);
			} else {
				Vector3 position = Cleanup.activeSetting.getPlacement().position;
				// Outside phase 4 the only condition is whether the map has loaded. In phase 4 the
				// camera position must lie on the map and, in scene mode 6, the shared pool must
				// be ready.
				if(4 != client.scriptPhase * 544876457) {
					if(!client.mapLoaded) {
						blank = true;
					}
				} else {
					// Positions use 512 fine units per tile, so a map 104 tiles wide accepts x
					// from 0 to 53247.
					if((int)position.x < 0 || (int)position.x >= client.worldView.getSizeX(-1335221168) << 9 || (int)position.z < 0 || (int)position.z >= client.worldView.getHeightTiles(-234942881) << 9) {
						blank = true;
					}

					if(LayoutUtil.sceneCounter * 130907325 == 6 && !UiRoot.sharedPool.isReady((byte)61)) {
						blank = true;
					}
				}

				if(blank) {
					Config.renderer.fillRect(x, y, width, height, -16777216, -985541);
				} else {
					client.loopCycle += 1489852919;
					// Half a tile per extra size unit is removed before dividing by 512. For size
					// 2 at x 1280, (1280 - 256) >> 9 gives tile 2. Reaching the destination tile
					// resets it and flushes the session.
					if(Cleanup.activeSetting != null && ((int)position.x - (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1 << 8) >> 9) == CacheBridge.destinationX * 801740609 && ((int)position.z - (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1 << 8) >> 9) == CacheBridge.destinationY * 1592154449) {
						CacheBridge.destinationX = 1661011775;
						CacheBridge.destinationY = -324571057;
						ScriptOps8.flushSession(2112792583);
					}

					OpcodeHandlers.updateEntities(-1277823190);
					// reducedUpdate skips only the timer processing; entity and graphics updates
					// still run.
					if(!reducedUpdate) {
						Tier3.processTimers((byte)33);
					}

					GraphicsUpdater.updateGraphics(1988813321);
					// The particles' tick: before the draw, whose models' updateAll stamp the cycle
					// that the next tick's spawn gate compares with the tick before (Listener3.tickEntries).
					AudioState.updateEntities(Config.renderer, client.cycle);

					// A map effect not yet shown is placed in the scene once its model loads for the
					// current renderer; until then it is tried again each frame.
					for(int layer = 0; layer < client.mapEffects.length; ++layer) {
						if(client.mapEffects[layer] != null && !client.mapEffects[layer].isShown(1864074491)) {
							if(client.mapEffects[layer].tryLoad(Config.renderer, (short)27803)) {
								client.mapEffects[layer].display(client.worldView.getFrameTemplate((short)261), 1015526286);
							}
						}
					}

					ColoredLabel.setViewport(x, y, width, height, true, -1543583374);
					// The viewport origin and size are read once here and reused for camera
					// placement, clipping, sky and overlays.
					int viewX = client.viewportX * -1696971189;
					int viewY = client.viewportY * 232921153;
					int viewWidth = 1585353763 * client.viewportWidth;
					int viewHeight = client.viewportHeight * -1733770477;
					CacheSlotF.setAudioState(viewX, viewY, 1692238800);
					if(3 == LayoutUtil.sceneCounter * 130907325) {
						int pitch = (int)client.cameraPitch;
						// Pitch is floored at the shifted minimum. It is raised further when shake
						// axis 4 is active, so it never falls below that amplitude plus 128.
						if(pitch < (client.minCameraPitch * 1622776331 >> 8)) {
							pitch = client.minCameraPitch * 1622776331 >> 8;
						}

						if(client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > pitch) {
							pitch = client.shakeAmplitude[4] + 128;
						}

						// Angles use 16384 units per full turn, so the mask wraps the sum into
						// 0..16383.
						int yaw = client.offsetJitterZ * 1308040581 + (int)client.cameraYaw & 16383;
						// Camera distance grows with pitch: for pitch 256, (600 + 3 * 32) << 2
						// gives 2784.
						IndexedBatch.placeCamera(-910420039 * ObjectTile.lastRevision, Callback2.getTileHeight((int)position.x, (int)position.z, -1505525045 * Mode2.count, -197527828) - 1903747653 * client.cameraHeightOffset, -93558441 * EntryDefinition.counter, pitch, yaw, 600 + 3 * (pitch >> 3) << 2, viewHeight, 696259204);
					} else if(2 == LayoutUtil.sceneCounter * 130907325) {
						int pitch = (int)client.cameraPitch;
						if(pitch < client.minCameraPitch * 1622776331 >> 8) {
							pitch = 1622776331 * client.minCameraPitch >> 8;
						}

						if(client.shakeEnabled[4] && client.shakeAmplitude[4] + 128 > pitch) {
							pitch = 128 + client.shakeAmplitude[4];
						}

						// Same as mode 3, except the yaw has no offset and ground height is
						// sampled at the fixed camera x and z instead of the player position.
						int yaw = (int)client.cameraYaw & 16383;
						IndexedBatch.placeCamera(-910420039 * ObjectTile.lastRevision, Callback2.getTileHeight(422829379 * client.cameraX, client.fixedCameraZ * 66167867, -1505525045 * Mode2.count, -1491376816) - 1903747653 * client.cameraHeightOffset, -93558441 * EntryDefinition.counter, pitch, yaw, 600 + (pitch >> 3) * 3 << 2, viewHeight, 1125695218);
					} else if(130907325 * LayoutUtil.sceneCounter == 4) {
						// Mode 4 leaves placement to ScriptHelpers2.updateCamera.
						ScriptHelpers2.updateCamera(viewHeight, -1635372264);
					}

					// Camera shake only applies to this frame; these values are restored after drawing.
					int savedX = TextureProvider.pendingCount * -840956249;
					int savedY = AnimDecoder.lastCount * 2010353969;
					int savedZ = -1902641949 * Category2.counter;
					int savedPitch = SelectionState.cameraPitch * 540562657;
					int savedYaw = 1012006159 * DefinitionDecoder2.sharedCounter;

					for(int axis = 0; axis < 5; ++axis) {
						if(client.shakeEnabled[axis]) {
							// The offset is uniform noise in -jitter..jitter plus a sine of the
							// axis time, scaled by speed/100 and by amplitude. For jitter 2 the
							// noise runs from -2 to just under 3 before the cast truncates the sum
							// toward zero.
							int offset = (int)(Math.random() * (double)(2 * client.shakeJitter[axis] + 1) - (double)client.shakeJitter[axis] + Math.sin((double)client.shakeTime[axis] * ((double)client.shakeSpeed[axis] / 100.0D)) * (double)client.shakeAmplitude[axis]);
							if(axis == 0) {
								// Position axes 0 to 2 add four times the offset.
								TextureProvider.pendingCount += (offset << 2) * 1010385175;
							}

							if(1 == axis) {
								AnimDecoder.lastCount += (offset << 2) * -106420271;
							}

							if(2 == axis) {
								Category2.counter += 182266059 * (offset << 2);
							}

							if(axis == 3) {
								// Yaw wraps into 0..16383 instead of being clamped.
								DefinitionDecoder2.sharedCounter = (offset + DefinitionDecoder2.sharedCounter * 1012006159 & 16383) * 292377071;
							}

							if(axis == 4) {
								SelectionState.cameraPitch += 39841569 * offset;
								// Pitch alone is clamped, pulled back whenever it leaves
								// 1024..3072.
								if(540562657 * SelectionState.cameraPitch < 1024) {
									SelectionState.cameraPitch = 2143060992;
								} else if(SelectionState.cameraPitch * 540562657 > 3072) {
									SelectionState.cameraPitch = 2134215680;
								}
							}
						}
					}

					// Shake can push the camera off the map, so x and z are clamped to 0..size *
					// 512 - 1; y has no clamp.
					if(TextureProvider.pendingCount * -840956249 < 0) {
						TextureProvider.pendingCount = 0;
					}

					if(TextureProvider.pendingCount * -840956249 > (client.worldView.getFrameTemplate((short)261).sizeX * -825657587 << 9) - 1) {
						TextureProvider.pendingCount = ((client.worldView.getFrameTemplate((short)261).sizeX * -825657587 << 9) - 1) * 1010385175;
					}

					if(Category2.counter * -1902641949 < 0) {
						Category2.counter = 0;
					}

					if(-1902641949 * Category2.counter > (client.worldView.getFrameTemplate((short)261).sizeY * -769183969 << 9) - 1) {
						Category2.counter = ((client.worldView.getFrameTemplate((short)261).sizeY * -769183969 << 9) - 1) * 182266059;
					}

					SceneLighting.apply(-2127263795);
					Config.renderer.setViewport(viewX, viewY, viewWidth, viewHeight);
					Config.renderer.setDepthBuffer(true);
					// setClip takes right and bottom edges, unlike setViewport's width and height.
					Config.renderer.setClip(viewX, viewY, viewWidth + viewX, viewY + viewHeight);
					PacketSender3 settings = client.worldView.getTileScene(-777325032).getMainTile(908542819);
					int fogColor = settings.getColorBits(1701493781);
					Position output = new Position();
					Coordinate base = client.worldView.getAnchor(716190135);
					// There are three camera sources. An active SceneManager or the mode-6 pool
					// receives output and the shared matrices, and output's coordinates later
					// place the world draw. Otherwise the matrix is built here from the shaken
					// camera.
					if(SceneManager.isActive()) {
						SceneManager.scene.draw(output, client.cameraMatrix, client.projectionMatrix, base.x * 97548161 << 9, -875526773 * base.y << 9, 2131321766);
					} else if(130907325 * LayoutUtil.sceneCounter == 6) {
						UiRoot.sharedPool.draw(output, client.cameraMatrix, client.projectionMatrix, base.x * 97548161 << 9, base.y * -875526773 << 9, 2131321766);
					} else {
						// Translation comes before the rotations, and yaw, pitch and roll are
						// applied in that order. Changing the order moves the view. The negated
						// angles are masked back into 0..16383. The matrix is kept from frame to
						// frame (and CacheEntryInfo moves it), so it starts again from identity.
						client.cameraMatrix.setIdentity();
						client.cameraMatrix.translate(-(TextureProvider.pendingCount * -840956249), -(2010353969 * AnimDecoder.lastCount), -(-1902641949 * Category2.counter));
						client.cameraMatrix.rotate(0.0F, -1.0F, 0.0F, SineTable.indexToRadians(-(1012006159 * DefinitionDecoder2.sharedCounter) & 16383));
						client.cameraMatrix.rotate(-1.0F, 0.0F, 0.0F, SineTable.indexToRadians(-(SelectionState.cameraPitch * 540562657) & 16383));
						client.cameraMatrix.rotate(0.0F, 0.0F, -1.0F, SineTable.indexToRadians(-(-1809832593 * DefinitionDecoder3.sharedState) & 16383));
						RankedIndexMode.drawTexture(client.projectionMatrix, true, viewWidth / 2, viewHeight / 2, client.cameraZoom * 67032671 << 1, 67032671 * client.cameraZoom << 1, viewWidth, viewHeight, -610651509);
					}

					Config.renderer.setViewMatrix(client.cameraMatrix);
					Config.renderer.setProjection(client.projectionMatrix);
					// A sky node, when present, is drawn at full brightness with fixed light
					// settings. In mode 6 it uses the cutscene angles with zero roll. Without a
					// sky node the buffers are cleared to the tile's fog colour.
					if(settings.getNode(934563539) != null) {
						Config.renderer.setBrightness(1.0F);
						Config.renderer.setLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
						if(LayoutUtil.sceneCounter * 130907325 == 6) {
							// 16384 / (2 * PI): radians to the client's angle units
							int cutscenePitch = (int)(UiRoot.sharedPool.getPitch(-254409375) * 2607.5945876176133D);
							int cutsceneYaw = (int)(UiRoot.sharedPool.getYawAngle((byte)4) * 2607.5945876176133D);
							settings.getNode(896888201).drawLayered(Config.renderer, -564192097 * RenderGlobals.objectModelId << 3, viewX, viewY, viewWidth, viewHeight, cutscenePitch, cutsceneYaw, 0, fogColor, true, false, (byte)7);
						} else {
							settings.getNode(-1657712214).drawLayered(Config.renderer, -564192097 * RenderGlobals.objectModelId << 3, viewX, viewY, viewWidth, viewHeight, 540562657 * SelectionState.cameraPitch, DefinitionDecoder2.sharedCounter * 1012006159, DefinitionDecoder3.sharedState * -1809832593, fogColor, true, false, (byte)-11);
						}

						Config.renderer.resetSkybox();
					} else {
						Config.renderer.clearBuffers(3, fogColor);
					}

					Config.renderer.setDepthBuffer(false);
					LongStringSlot.applyMenuState(client.cameraMatrix, client.projectionMatrix, viewWidth, viewHeight, -1744918527);
					client.worldView.getTileScene(-777325032).updateScene(client.worldView, -2143392065);
					byte animationFrame;
					// At detail score 2 the frame index follows the low byte of loopCycle;
					// otherwise it stays 1.
					if(GameState.preferences.animationDetail.getScore(-323064802) == 2) {
						animationFrame = (byte)(-611502137 * client.loopCycle);
					} else {
						animationFrame = 1;
					}

					// The particles each listener's draw hands the toolkit (renderScene of getStatsView).
					AudioState.renderActive(client.worldView.getFrameTemplate((short)261), Config.renderer);
					// The normal camera draws from the shaken camera fields. When SceneManager or
					// mode 6 drives the view, the coordinates come from output instead. The plane
					// passed is one above the active setting's plane.
					if(!SceneManager.isActive() && 6 != LayoutUtil.sceneCounter * 130907325) {
						client.worldView.getFrameTemplate((short)261).draw(client.drawContext, TextureProvider.pendingCount * -840956249, AnimDecoder.lastCount * 2010353969, Category2.counter * -1902641949, client.worldView.getClipHeight(-2002893167), client.drawMinX, client.drawMinZ, client.drawMaxX, client.drawMaxZ, client.drawDistance, Cleanup.activeSetting.plane + 1, animationFrame, (int)position.x >> 9, (int)position.z >> 9, GameState.preferences.overlayState.getStateFor(107212091) == 0, true, 0, true);
					} else {
						client.worldView.getFrameTemplate((short)261).draw(client.drawContext, -1715168555 * output.lastIndex, 400342135 * output.colCount, output.rowCount * 248362965, client.worldView.getClipHeight(-1549277502), client.drawMinX, client.drawMinZ, client.drawMaxX, client.drawMaxZ, client.drawDistance, 1 + Cleanup.activeSetting.plane, animationFrame, (int)position.x >> 9, (int)position.z >> 9, GameState.preferences.overlayState.getStateFor(107212091) == 0, true, 0, true);
					}

					client.lagCounter -= 951072393;
					// Software rendering in game state 19 draws an extra texture over the
					// viewport.
					if(!Config.renderer.isHardwareAccelerated() && 625121461 * client.gameState == 19) {
						PlayerEntity.drawTexture(viewX, viewY, viewWidth, viewHeight, (byte)1);
					}

					client.worldView.getFrameTemplate((short)261).endFrame(1066261067);
					TextureProvider.pendingCount = 1010385175 * savedX;
					AnimDecoder.lastCount = -106420271 * savedY;
					Category2.counter = savedZ * 182266059;
					SelectionState.cameraPitch = 39841569 * savedPitch;
					DefinitionDecoder2.sharedCounter = savedYaw * 292377071;
					// The loading message clears itself once the tracker has nothing left to load.
					// While it is still set, the viewport is filled over and a text box is drawn
					// on top.
					if(client.showLoadingMessage && LoadingTracker.instance.getRemaining((byte)107) == 0) {
						client.showLoadingMessage = false;
					}

					if(client.showLoadingMessage) {
						Config.renderer.fillRect(viewX, viewY, viewWidth, viewHeight, -16777216, 784154405);
						OverlayRenderer2.drawTextBox(TextLookup.textTable.getText(RenderOptions.language, (byte)10), false, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
					}

					// The projection is rebuilt centred on the viewport's screen position, with
					// viewX and viewY added, for the overlay work that follows. The earlier one
					// was centred on half the viewport size alone.
					RankedIndexMode.drawTexture(client.projectionMatrix, false, viewX + viewWidth / 2, viewY + viewHeight / 2, client.cameraZoom * 67032671 << 1, client.cameraZoom * 67032671 << 1, viewWidth, viewHeight, -1754800401);
					Config.renderer.setProjection(client.projectionMatrix);
					Grade.submitEvent(client.projectionMatrix, (short)-26301);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acp.ja(").append(')').toString());
		}
	}

	static final void executeVarpOp(ScriptState state, int dummy) {
		try {
			// Pops one value. Only 1 and 2 are applied, to both the render and shader options,
			// followed by sendLogout; any other value is popped and ignored.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			if(value >= 1 && value <= 2) {
				GameState.preferences.writeValue(GameState.preferences.renderOption, value, -1135749705);
				GameState.preferences.writeValue(GameState.preferences.shaderOption, value, -1135749705);
				Menu.sendLogout(2000814482);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acp.ahf(").append(')').toString());
		}
	}
}

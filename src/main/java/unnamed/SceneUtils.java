/*
 * Static helpers that act on the ScriptState or frame passed in and on static state held by other
 * classes. The script helper reads a string and writes an index through the state's stacks. The
 * display toggle saves its outcome to GameState.preferences. The effect cleanup hands handles to
 * DisplayMode.cacheStore. The map drawing clips to a frame, draws a rotated image centred on a
 * world position and layers markers over it.
 */
package unnamed;

public class SceneUtils {
	int offsetX;
	int offsetY;

	SceneUtils() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "h.<init>(" + ')');
		}
	}

	/**
	 * The cursor moves before the read, so the string taken is the one at the new position. A
	 * string starting with either imgTag result loses exactly its first seven characters, so the
	 * check and the cut match only while each tag is seven characters long.
	 */
	static final void stripFilePrefix(ScriptState scriptstate, int i) {
		try {
			String string = ((String) (scriptstate.values[((scriptstate.cursor -= 156841511) * 217504151)]));
			if (string.startsWith(ScriptUtil.imgTag(0, (byte) 28))
					|| string.startsWith(ScriptUtil.imgTag(1, (byte) 58)))
				string = string.substring(7);
			// Size is adjusted before the write, and the index found for the trimmed name goes one
			// slot below the scaled position.
			scriptstate.indices[(scriptstate.size -= 1045117277) * 1560878347 - 1] = ArchiveCache5
					.findIndexByName(string, (byte) 63);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "h.yv(" + ')');
		}
	}

	/**
	 * Returns true when no change was needed or when a change was saved. Returns false only when
	 * enabling was asked for and canEnable refused. Example: inactive, enabled true and canEnable
	 * false turns enabled back to false, which equals wasEnabled, so nothing is written and false
	 * is returned.
	 */
	public static boolean applyDisplayState(boolean enabled, int i) {
		try {
			boolean wasEnabled = Config.displayController.isActive();
			if (wasEnabled != enabled) {
				if (enabled) {
					if (!Config.displayController.canEnable())
						enabled = false;
				} else
					Config.displayController.stop();
				// Reached after a successful enable or after stop ran. The toggle is saved as 1 or
				// 0 and Menu.sendLogout is called.
				if (enabled != wasEnabled) {
					GameState.preferences.writeValue(GameState.preferences.toggleId, enabled ? 1
							: 0, -1135749705);
					Menu.sendLogout(2025537187);
					return true;
				}
				return false;
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"h.hh(" + ')');
		}
	}

	/**
	 * pendingEffects is always drained. activeEffects and npcEffects are drained only when
	 * softRefresh is true, and in those two lists only effectHandle is released, not
	 * secondaryEffect. Each visited entry is unlinked after its handles are released.
	 */
	public static void clearCachedModels(boolean softRefresh, int i) {
		try {
			InterfaceCache cachedModel = ((InterfaceCache) (InterfaceCache.pendingEffects
					.firstEntry(-199418958)));
			while (cachedModel != null) {
				if (cachedModel.effectHandle != null) {
					// Each handle is faded out, then handed to the sound manager, then nulled, all before
					// reset runs.
					cachedModel.effectHandle.updateState(150, (byte) -55);
					DisplayMode.cacheStore
							.addObject(cachedModel.effectHandle, -667041674);
					cachedModel.effectHandle = null;
				}
				// The secondary handle goes through the same three steps as the primary one.
				if (null != cachedModel.secondaryEffect) {
					cachedModel.secondaryEffect.updateState(150, (byte) -40);
					DisplayMode.cacheStore.addObject(
							cachedModel.secondaryEffect, -185074604);
					cachedModel.secondaryEffect = null;
				}
				cachedModel.unlink((byte) 8);
				cachedModel = (InterfaceCache) InterfaceCache.pendingEffects
						.nextCursor(-383462697);
			}
			if (softRefresh) {
				cachedModel = ((InterfaceCache) (InterfaceCache.activeEffects
						.firstEntry(25186056)));
				while (cachedModel != null) {
					if (null != cachedModel.effectHandle) {
						cachedModel.effectHandle.updateState(150, (byte) -80);
						DisplayMode.cacheStore.addObject(
								cachedModel.effectHandle, -1489099012);
						cachedModel.effectHandle = null;
					}
					cachedModel.unlink((byte) 8);
					cachedModel = (InterfaceCache) (InterfaceCache.activeEffects
							.nextCursor(-433587532));
				}
				cachedModel = ((InterfaceCache) (InterfaceCache.npcEffects
						.headNode(2089138136)));
				while (cachedModel != null) {
					if (cachedModel.effectHandle != null) {
						cachedModel.effectHandle.updateState(150, (byte) -96);
						DisplayMode.cacheStore.addObject(
								cachedModel.effectHandle, -2114966751);
						cachedModel.effectHandle = null;
					}
					cachedModel.unlink((byte) 8);
					cachedModel = ((InterfaceCache) (InterfaceCache.npcEffects
							.advance(1751121440)));
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper
					.wrap(runtimeexception, "h.p(" + ')');
		}
	}

	/**
	 * Does nothing without an active setting. Frames of component type 5 draw through a layer
	 * taken from an occupancy map and stop early if none can be built; other frames have no layer.
	 */
	static void drawLocation(Actor2 actor2d, ComponentFrame frame,
			int screenX, int screenY, byte i) {
		try {
			if (Cleanup.activeSetting == null)
				return;
			actor2d.resetClip();
			IntervalTable area = null;
			ClientUtils targetLayer = null;
			if (5 == 1536759143 * frame.componentType) {
				area = frame.buildOccupancyMap(actor2d, 1160281337);
				if (null == area)
					return;
				targetLayer = area.layer;
				// The map's scaled origin must equal the frame's scaled animationFrameAo and
				// animationFrameAa, otherwise an IllegalStateException with an empty message is
				// thrown.
				if ((area.originX * -588959183 != 1863491553
						* frame.animationFrameAo)
						|| (-2066859313 * area.originY != 430671529
								* frame.animationFrameAa))
					throw new IllegalStateException("");
			}
			actor2d.setClip(screenX, screenY, screenX + (1863491553
					* frame.animationFrameAo),
					screenY + (430671529 * frame.animationFrameAa));
			// View modes 2 and 5, or a missing minimap image, take the else branch.
			if (CacheBridge.minimapState * -1836606177 != 2
					&& (-1836606177 * CacheBridge.minimapState != 5)
					&& (MinimapImage.image != null)) {
				Coordinate mapOrigin = client.worldView
						.getAnchor(-2017067798);
				int worldX;
				int worldY;
				int worldOrientation;
				int radarRotation;
				// Scene mode 2 takes position and yaw from the client camera with a fixed 4096
				// zoom. Other modes take position from the active setting's placement and subtract
				// the scaled zoom offset from 4096.
				if (2 == 130907325 * LayoutUtil.sceneCounter) {
					worldX = 422829379 * client.cameraX;
					worldY = 66167867 * client.fixedCameraZ;
					// & 0x3fff wraps the angle into 0 to 16383, so a yaw that gives -1 becomes
					// 16383. The angle is shifted left by 2 when passed to the draw call.
					worldOrientation = ((int) -client.cameraYaw)
							& 0x3fff;
					radarRotation = 4096;
				} else {
					Vector3 view = (Cleanup.activeSetting.getPlacement().position);
					worldX = (int) (view.x);
					worldY = (int) (view.z);
					if (6 == 130907325 * LayoutUtil.sceneCounter)
						worldOrientation = (((int) (-(UiRoot.sharedPool
								.getYawAngle((byte) 4) * 2607.5945876176133)) + -550270295
								* client.minimapAngleOffset) & 0x3fff);
					else
						worldOrientation = (((int) (-client.cameraYaw) + -550270295
								* client.minimapAngleOffset) & 0x3fff);
					radarRotation = (4096 - 148130960
							* client.minimapZoomOffset);
				}
				// World units are divided by 128 with integer division and offset by 48, and Y is
				// flipped against the map height. Example: worldX 6400 gives centerX 98, and
				// worldY 6400 with getHeightTiles 104 gives 48 + 416 - 50 = 414.
				int centerX = 48 + (worldX / 128);
				int centerY = 48 + (4 * (client.worldView.getHeightTiles(-1023065456)))
						- (worldY / 128);
				// Both draws rotate around the frame's centre. The masked draw also takes
				// targetLayer and the screen origin, and the scaled draw uses radarRotation on
				// both axes.
				if (null != targetLayer)
					MinimapImage.image.drawRotatedMasked((screenX
							+ ((float) (1863491553 * frame.animationFrameAo) / 2.0F)),
							(screenY
									+ ((float) (430671529 * frame.animationFrameAa) / 2.0F)),
							centerX, centerY, radarRotation,
							(worldOrientation << 2), targetLayer,
							screenX, screenY);
				else
					MinimapImage.image
							.drawRotatedScaled(((screenX)
									+ (1863491553 * frame.animationFrameAo)
									/ 2.0F),
									(screenY + (430671529 * frame.animationFrameAa)
											/ 2.0F),
									centerX, centerY,
									radarRotation, radarRotation,
									(worldOrientation << 2), 1, -1, 1);
				PairTable obstacleList = client.worldView
						.getCollisionMap(-691632821);
				IntProperty obstacle = (IntProperty) (CacheBridge.visibleMapElements
						.first());
				while (obstacle != null) {
					int obstacleIndex = (-151387069 * obstacle.value);
					// Each collision entry packs x in bits 14 to 27 and y in bits 0 to 13, taken
					// relative to the map origin. A tile maps to tile * 4 + 2 - world / 128, so
					// tileX 10 with worldX 6400 lands at 40 + 2 - 50 = -8.
					int tileX = (((obstacleList.firsts[obstacleIndex] >> 14) & 0x3fff) - (97548161 * mapOrigin.x));
					int tileY = (((obstacleList.firsts[obstacleIndex]) & 0x3fff) - (mapOrigin.y * -875526773));
					Actor2.renderArea(actor2d, targetLayer, frame,
							screenX, screenY, tileX * 4 + 2 - worldX / 128,
							2 + tileY * 4 - worldY / 128,
							obstacleList.seconds[obstacleIndex], -307272310);
					obstacle = ((IntProperty) (CacheBridge.visibleMapElements
							.nextCursor(-1114107281)));
				}
				for (int spawn = 0; spawn < CacheBridge.mapIconCount
						* 1864195051; spawn++) {
					int spawnX = (2 + CacheBridge.mapIconXs[spawn] * 4 - worldX / 128);
					int spawnY = (2 + CacheBridge.mapIconYs[spawn] * 4 - worldY / 128);
					LocDefinition location = (client.worldView.getObjectTable((byte) 3)
							.loadDefinition(CacheBridge.mapIconObjectIds[spawn],
									-1108482631));
					// A transformed definition replaces the loaded one and is skipped when the
					// transform gives null or the scaled map function id is -1. Untransformed
					// definitions are drawn as loaded.
					if (null != location.transforms) {
						location = location.getTransformed(
								ConnectionPool.definitions,
								ConnectionPool.definitions, (byte) -14);
						if (location == null
								|| ((-1430586519 * location.mapFunctionId) == -1))
							continue;
					}
					Actor2.renderArea(actor2d, targetLayer, frame,
							screenX, screenY, spawnX, spawnY,
							(-1430586519 * location.mapFunctionId), -307272310);
				}
				for (ContentHolder teleportMark = (ContentHolder) (client.tileContents
						.headNode(1995367255)); teleportMark != null; teleportMark = (ContentHolder) (client.tileContents
						.nextEntry())) {
					// After scaling, the stamp keeps the plane in bits 28 and 29, x in bits 0 to
					// 13 and y in bits 14 to 27, which is the reverse of the collision packing.
					// Only marks on the rendered plane are drawn.
					int plane = (int) (((8887952628637031705L * teleportMark.stamp) >> 28) & 0x3L);
					if ((CacheBridge.renderedPlane * 1401154257) == plane) {
						int markX = (int) (((8887952628637031705L * teleportMark.stamp) & 0x3fffL) - (97548161 * mapOrigin.x));
						int markY = (int) (((teleportMark.stamp * 8887952628637031705L >> 14) & 0x3fffL) - (-875526773 * mapOrigin.y));
						EntityList.drawWidgetBox(frame, targetLayer,
								screenX, screenY,
								(markX * 4 + 2 - worldX / 128),
								(markY * 4 + 2 - worldY / 128),
								CacheSlotF.cacheEntries[0], -1147270888);
					}
				}
				LinkedNode.drawNearbyEntities(actor2d, worldX, worldY, frame,
						targetLayer, screenX, screenY, (byte) 70);
				CacheBridge.drawPlayerDots(worldX, worldY, frame, targetLayer,
						screenX, screenY);
				ClassicMethods.drawProjectileMarkers(worldX, worldY, frame,
						area, screenX, screenY, (byte) -1);
				if (130907325 * LayoutUtil.sceneCounter != 2) {
					// Drawn only outside scene mode 2 and while a destination is set. Adding (tile
					// size - 1) * 2 centres the marker on a larger setting, so size 1 adds 0 and
					// size 3 adds 4.
					if ((801740609 * CacheBridge.destinationX) != -1)
						EntityList
								.drawWidgetBox(
										frame,
										targetLayer,
										screenX,
										screenY,
										(2
												+ CacheBridge.destinationX
												* -1088004860
												- worldX
												/ 128 + ((Cleanup.activeSetting
												.getTileSizeAt(-447176694) - 1) * 2)),
										(2
												+ (CacheBridge.destinationY * 2073650500)
												- worldY
												/ 128 + ((Cleanup.activeSetting
												.getTileSizeAt(-447176694) - 1) * 2)),
										CacheSlotD.tileCache[CacheBridge.useAlternateFlag ? 1
												: 0], -1147270888);
					// A hidden active setting gets a 3 by 3 rectangle starting one unit up and
					// left of the frame centre, so it sits over that centre.
					if (!Cleanup.activeSetting.visible)
						actor2d.drawRect(((screenX + (1863491553
								* frame.animationFrameAo / 2) - 1)),
								((screenY + (430671529
										* frame.animationFrameAa / 2) - 1)), 3,
								3, -1, -1257412227);
				}
			} else {
				// In this branch a frame without a layer draws nothing.
				if (null == targetLayer)
					return;
				actor2d.drawSprite(-16777216, targetLayer, screenX, screenY);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "h.l(" + ')');
		}
	}
}

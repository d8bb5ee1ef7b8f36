/*
 * Holds script opcode handlers that push values onto, or read them from, a ScriptState's int and
 * string stacks, plus a camera transition step and an interface reset. For the first 100 cycles of
 * a transition, updateCamera blends stored start values toward their targets with an ease-out
 * factor; after that it sets the finishing counters. resetInterface clears the region caches, then
 * restores camera state for the region that was current.
 */
package unnamed;

public class ScriptHelpers2 {

	public String	label;
	public String	text;

	public boolean	visible;
	public String	hint;

	ScriptHelpers2() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.<init>(" + ')');
		}
	}

	static final void pushStatField(ScriptState scriptState, int dummy) {
		try {
			final ComponentFrame ec = scriptState.dirty ? scriptState.secondaryQueue.current : scriptState.primaryQueue.current;
			// Advances the stored int-stack counter and writes the current frame's scaled
			// cachedValueCi one below where the counter then points. The same pattern marks each
			// push in this class.
			scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = -160242791 * ec.cachedValueCi;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.pj(" + ')');
		}
	}

	static final void updateCamera(int distance, int dummy) {
		try {

			// Cycles since the transition started; at 100 or more the transition is treated as
			// done.
			int elapsed = client.cycle - client.transitionStartCycle * 1948285517;
			int delta;
			if (elapsed >= 100) {
				LayoutUtil.sceneCounter = FlagConfigE.getLayoutMode((byte) 107) * 470638229;
				ConfigEntry2.tickCounter = 1196495889;
				ItemIterator.totalCount = 1055950787;
			} else {
				// Ease-out cubic: elapsed 0 gives 0, elapsed 50 gives 1 - 125000/1000000 = 0.875,
				// and elapsed 99 gives 0.999999, so most of the movement happens early.
				float progress = 1.0F - ((100 - elapsed) * (100 - elapsed) * (100 - elapsed)) / 1000000.0F;
				if (FlagConfigE.getLayoutMode((byte) 75) == 6) {
					final Transform offset = UiRoot.sharedPool.getControllerAlt((byte) 66).getInfo((byte) 110);

					final Coordinate cameraPosition = client.worldView.getAnchor(59358912);

					// Angles from the shared controller are converted, then masked to 14 bits, so
					// they lie in 0 to 16383.
					SelectionState.cameraPitch = ((int) (2607.5945876176133D * (double) UiRoot.sharedPool.getPitch(-2088818220)) & 0x3FFF) * 39841569;
					DefinitionDecoder2.sharedCounter = ((int) ((double) (-UiRoot.sharedPool.getYawAngle((byte) 4)) * 2607.5945876176133D) & 0x3FFF) * 292377071;
					DefinitionDecoder3.sharedState = 0;

					// Zoom target is viewportWidth / (4·tan(fovX/2)), blended from the stored
					// start value by progress.
					client.cameraZoom = (int) ((float) (1139763405 * Placement2.sequence) + (float) ((int) ((double) (client.viewportWidth * 1585353763) / (4.0D * Math.tan(UiRoot.sharedPool.getFovXChecked((byte) 48) / 2.0F))) - 1139763405 * Placement2.sequence) * progress) * -1206450785;
					TextureProvider.pendingCount = (int) (progress * (72499571 * offset.worldX - cameraPosition.x * -1594949120 - -889132887 * UiRoot.timestamp) + -889132887 * UiRoot.timestamp) * 1010385175;
					AnimDecoder.lastCount = (int) ((-(-921353019 * offset.worldY) - -2136045189 * TaskRunner.tickCount) * progress + -2136045189 * TaskRunner.tickCount) * -106420271;
					Category2.counter = 182266059 * (int) (363289537 * PacketSender.tickCounter + progress * (2087474673 * offset.worldZ - cameraPosition.y * -1593108992 - PacketSender.tickCounter * 363289537));
					// The yaw difference is wrapped into -8192 to 8192 so the blend turns the
					// short way round: a raw 12000 becomes -4384.
					delta = -(1012006159 * DefinitionDecoder2.sharedCounter) - 136507315 * ComponentEnv.sharedCounter & 16383;
					if (delta > 8192) {
						delta -= 16384;
					}

					if (delta < -8192) {
						delta += 16384;
					}
				} else {
					int pitch = (int) client.cameraPitch;
					// Pitch has a floor of minCameraPitch >> 8, and of the pitch-shake amplitude + 128 while
					// that shake is on.
					if (pitch < client.minCameraPitch * 1622776331 >> 8) {
						pitch = 1622776331 * client.minCameraPitch >> 8;
					}

					if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > pitch) {
						pitch = client.shakeAmplitude[4] + 128;
					}

					int cameraYaw = (int) client.cameraYaw + 1308040581 * client.offsetJitterZ & 16383;
					// Shift binds looser than addition, so this is (600 + (pitch >> 3) * 3) << 2;
					// pitch 256 gives (600 + 96) << 2 = 2784.
					int zoom = 600 + (pitch >> 3) * 3 << 2;

					final Vector3 vec = Cleanup.activeSetting.getPlacement().position;
					// Camera height is the tile height under the active placement's position minus
					// the stored offset.
					final int interpHeight = Callback2.getTileHeight((int) vec.x, (int) vec.z, -1505525045 * Mode2.count, -1083627573) - client.cameraHeightOffset * 1903747653;
					IndexedBatch.placeCamera(ObjectTile.lastRevision * -910420039, interpHeight, -93558441 * EntryDefinition.counter, pitch, cameraYaw, zoom, distance, -186231320);
					// Each placed value is blended from its stored start value by progress, in the
					// same form as the other branch.
					TextureProvider.pendingCount = (int) (-889132887 * UiRoot.timestamp + progress * (TextureProvider.pendingCount * -840956249 - -889132887 * UiRoot.timestamp)) * 1010385175;
					AnimDecoder.lastCount = (int) ((float) (-2136045189 * TaskRunner.tickCount) + (float) (2010353969 * AnimDecoder.lastCount - -2136045189 * TaskRunner.tickCount) * progress) * -106420271;
					Category2.counter = (int) (363289537 * PacketSender.tickCounter + progress * (Category2.counter * -1902641949 - 363289537 * PacketSender.tickCounter)) * 182266059;
					SelectionState.cameraPitch = (int) (progress * (float) (540562657 * SelectionState.cameraPitch - -1624821219 * ScriptFunctions.loadStamp) + (float) (-1624821219 * ScriptFunctions.loadStamp)) * 39841569;
					delta = DefinitionDecoder2.sharedCounter * 1012006159 - 136507315 * ComponentEnv.sharedCounter;
					if (delta > 8192) {
						delta -= 16384;
					}

					if (delta < -8192) {
						delta += 16384;
					}
				}
				// Yaw moves from its start by delta times progress, then is masked back into 0 to
				// 16383.
				DefinitionDecoder2.sharedCounter = 292377071 * (int) (ComponentEnv.sharedCounter * 136507315 + delta * progress);
				DefinitionDecoder2.sharedCounter = 292377071 * (1012006159 * DefinitionDecoder2.sharedCounter & 16383);
				// Zoom blends from the start value in Placement2.sequence toward the current
				// cameraZoom. This runs after either branch, so it uses whatever target that
				// branch left.
				client.cameraZoom = (int) (progress * (float) (67032671 * client.cameraZoom - 1139763405 * Placement2.sequence) + (float) (1139763405 * Placement2.sequence)) * -1206450785;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.iv(" + ')');
		}
	}

	static void resetInterface(int dummy) {
		try {
			// The region index is read here, before currentRegion is nulled below, so camera state
			// can still be restored for that region afterwards.
			int stubId = -1;
			if (DisplaySettings.currentRegion != null) {
				stubId = DisplaySettings.currentRegion.index * -1015364241;
			}

			SceneData.resetState((byte) 1);
			// Clears all 3 by 5 sprite and icon slots.
			for (int i = 0; i < 3; ++i) {
				for (int j = 0; j < 5; ++j) {
					DisplaySettings.spriteCache[i][j] = null;
					DisplaySettings.iconCache[i][j] = null;
				}
			}

			DisplaySettings.currentRegion = null;
			if (stubId != -1) {
				Scene.setCameraState(stubId, -1, -1, false, -1217084857);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.dn(" + ')');
		}
	}

	static final void pushLocalInfo(ScriptState scriptState, int idx) {
		try {
			// When no entry is available, the same five ints and three strings are pushed with
			// defaults: -1 first, then zeros and empty strings. Scripts therefore always read the
			// same number and order of values.
			final Decoder source = DecoderRegistry.nextEntry((byte) 9);
			if (null != source) {
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = source.extraCode * -657509927;
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = source.flags * 1599394047;
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = source.title;
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = source.resolveSize(1579304395);
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = source.getText(1456393821);
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = source.linkedId * 1471169253;
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = source.defaultCode * 729868717;
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = source.subtitle;
			} else {
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = -1;
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = "";
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = "";
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
				scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 0;
				scriptState.values[(scriptState.cursor += 156841511) * 217504151 - 1] = "";
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.aql(" + ')');
		}
	}

	static final void drawTexture(ScriptState scriptState, int dummy) {
		try {
			// Moves the stored counter back, then reads x, y, layerId and flags from the four
			// consecutive slots starting at its new position.
			scriptState.size -= 114498188;
			final int x = scriptState.indices[1560878347 * scriptState.size];
			final int y = scriptState.indices[1 + scriptState.size * 1560878347];
			final int layerId = scriptState.indices[2 + 1560878347 * scriptState.size];
			final int flags = scriptState.indices[3 + scriptState.size * 1560878347];

			// layerId goes near the end, after the fixed 0 and 256 arguments, not beside x and y.
			DisplayMode.cacheStore.spawnWithFlag(
					ScriptOps2.SLOT_A, 
					x, 
					y, 
					flags, 
					GameMode.DEFAULT.encode(-937784320), 
					ScriptOpsExtra.STATE_F, 
					0.0F, 
					0.0F, 
					null, 
					0, 
					256, 
					layerId, 
					2119209030
			);

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.ta(" + ')');
		}
	}

	static boolean isFlagSet(int begin) {
		try {
			// The result comes only from SceneNode.matches on the shared state's flags.
			return SceneNode.matches(StackCounter.sharedState.flags, 1010913162);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "v.s(" + ')');
		}
	}

	static ScriptFunctions defaultFont;

}

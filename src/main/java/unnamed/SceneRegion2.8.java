package unnamed;

/**
 * Holds a scene's region ids and their raw map data, placed relative to anchor and limited to
 * sizeX by sizeY tiles.
 */
public class SceneRegion2 {

	int x;
	LoadFlags previousState;
	Coordinate anchor;
	Context frameTemplate;
	SceneRegion canvas;
	Bounds2 minimap;
	int[] regionIds;
	DefinitionLoader5 graphicsSource;
	int loadedCount;
	boolean loaded;
	int sizeY;
	int centerY;
	byte[][] mapData;
	int sizeX;

	// Spawns the objects listed in each region's map data that fall inside the scene bounds.
	void loadTiles() {
		int length = mapData.length;
		for (int i = 0; i < length; i++) {
			if (null != mapData[i]) {
				int found = -1;
				// Looks up the region's slot in the client's loaded-region list so every object
				// from one region shares the same slot number.
				for (int n = 0; n < -795509727 * client.loadedRegionCount; n++) {
					if (client.loadedRegionIds[n] == regionIds[i]) {
						found = n;
						break;
					}
				}
				if (-1 == found) {
					client.loadedRegionIds[-795509727 * client.loadedRegionCount] = regionIds[i];
					// No slot matched, so the region id is appended and found becomes the index of
					// that new last entry.
					found = (client.loadedRegionCount -= 1759967263) * -795509727 - 1;
				}
				ByteBuffer2 reader = new ByteBuffer2(mapData[i]);
				int count = 0;
				// Reading stops at the end of the region's data, after 511 entries for this
				// region, or once the client holds 1023 object keys, whichever comes first.
				while (-129418455 * reader.offset < mapData[i].length && count < 511 && client.objectKeyCount * 1826503609 < 1023) {
					// The low six bits carry the region slot and the bits from 6 up carry the
					// entry's position, so reloading a region gives each object the same key as
					// before.
					int key = found | count++ << 6;
					// Each entry packs the level in bits 14-15, local x in bits 7-12 and local y
					// in bits 0-5; 0x4085 gives level 1, x 1, y 5.
					int packed = reader.readUnsignedShort((byte) 108);
					int level = packed >> 14;
					int localX = packed >> 7 & 0x3f;
					int localY = packed & 0x3f;
					// Bits 8 and up of the region id give the region column and the low byte gives
					// the row; each region is 64 tiles, so column 50 starts at tile 3200 before
					// the anchor is subtracted.
					int worldX = 64 * (regionIds[i] >> 8) - anchor.x * 97548161 + localX;
					int worldY = 64 * (regionIds[i] & 0xff) - anchor.y * -875526773 + localY;
					ObjectDefinition3 def = DefinitionRegistry.loaderHandle.lookup(reader.readUnsignedShort((byte) 50), -1620855877);
					// Skipped when the key is already spawned, when bit 0 of lightLevel is clear,
					// or when the object's full footprint would fall outside the scene.
					if (null == (ObjectHolder) client.objectTable.get(key) && (def.lightLevel & 1) > 0 && worldX >= 0 && worldX + -2002927623 * def.minimapColor < -818474553 * sizeX && worldY >= 0 && worldY + def.minimapColor * -2002927623 < 61302711 * sizeY) {
						EntityContext entity = new EntityContext(frameTemplate);
						entity.objectKey = -1645397913 * key;
						ObjectHolder holder = new ObjectHolder(entity);
						client.objectTable.put(holder, key);
						client.objectHolders[(client.objectHolderCount += 828707629) * -2126793563 - 1] = holder;
						client.objectKeys[(client.objectKeyCount += 875256457) * 1826503609 - 1] = key;
						entity.spawnCycle = -1779947501 * client.cycleCount;
						entity.setDefinition(def, 2041930706);
						entity.setSize(entity.definition.minimapColor * -2002927623, (byte) 54);
						entity.speed = 12619487 * (1658148735 * entity.definition.animationSpeed << 3);
						// Shifting by 11 and masking to 14 bits turns 0-7 into eighth turns of
						// 2048 units, and 8 wraps back to 0.
						entity.setOrientation(entity.definition.orientationSource.resolve(1480479887).getValue((byte) 19) << 11 & 0x3fff, true, -2138278552);
						entity.placeAt(level, worldX, worldY, true, entity.getPlacementMode(-447176694), 1893083294);
					}
				}
			}
		}
	}

	public void reset3() {
		anchor = new Coordinate();
		centerY = 0;
		x = 0;
	}

	/**
	 * Returns the heading of the transformed +z axis in 14-bit units from 0 to 16383, where 4096
	 * is a quarter turn.
	 */
	public static int getAngle(Transform2 transform, byte unused) {
		try {
			Vector3 vector = Vector3.of(0.0F, 0.0F, 1.0F);
			vector.rotateBy(transform);
			double atan2 = Math.atan2(vector.x, vector.z);
			vector.release();
			// atan2 returns values from -pi to pi, so negative results are shifted up by 2pi to
			// keep the range 0 to 2pi.
			if (atan2 < 0.0D) {
				atan2 = 3.141592653589793D + atan2 + 3.141592653589793D;
			}
			// The mask folds an exact 2pi, which scales to 16384, back to 0.
			return (int) (atan2 / 6.283185307179586D * 16384.0D) & 16383;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.f(" + ')');
		}
	}

	/**
	 * Levenshtein distance in which an insert, delete or substitution each costs 1. Two rolling
	 * rows keep memory in proportion to the first string's length.
	 */
	public static int editDistance(CharSequence first, CharSequence second, byte unused) {
		try {
			int firstLength = first.length();
			int secondLength = second.length();
			// An empty string needs one insert for every character of the other, so its length is
			// the answer.
			if (0 == firstLength) {
				return secondLength;
			} else if (secondLength == 0) {
				return firstLength;
			} else {
				int[] previousRow = new int[1 + firstLength];
				int[] currentRow = new int[firstLength + 1];

				int i;
				for (i = 0; i <= firstLength; ++i) {
					previousRow[i] = i;
				}

				for (i = 1; i <= secondLength; ++i) {
					currentRow[0] = i;
					char ch = second.charAt(i - 1);

					for (int j = 1; j <= firstLength; ++j) {
						int cost = first.charAt(j - 1) == ch ? 0 : 1;
						currentRow[j] = Math.min(Math.min(currentRow[j - 1] + 1, previousRow[j] + 1), previousRow[j - 1] + cost);
					}

					// The rows swap instead of being copied, so after the last pass the finished
					// row sits in previousRow.
					int[] swap = previousRow;
					previousRow = currentRow;
					currentRow = swap;
				}

				return previousRow[firstLength];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.b(" + ')');
		}
	}

	public static void applyToggles(boolean firstToggle, boolean secondToggle, int unused) {
		try {
			if (firstToggle) {
				ColourUtils.primaryCounter += 615377777;
				KeyHandler.reload((byte) -57);
			}

			if (secondToggle) {
				ColourUtils.secondaryCounter += 746227757;
				KeyRef.reload(-2014634169);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.p(" + ')');
		}
	}

	static final void processUpdates(int ignored) {
		try {
			for (int j = ResourceCache4.activeCache.updateQueue.nextChanged(true, 1501885908); j != -1; j = ResourceCache4.activeCache.updateQueue.nextChanged(false, 1636501157)) {
				SystemInfo.handleChange(j, -354215297);
				// The last 32 changed ids are kept in a ring buffer, and masking with 31 wraps the
				// write position.
				client.changedIds[(client.changedIdCount += 1102514435) * -135353941 - 1 & 31] = j;
			}

			for (SoundEffect effect = SoundEffectQueue.poll(1805527131); null != effect; effect = SoundEffectQueue.poll(1805527131)) {
				int type = effect.getType(-795326880);
				long key = effect.getLowBits(-429420191);
				if (type == 1) {
					Buffer buffer = ScriptOps10.clientState.getBuffer((int) key, (byte) 1);
					Resources2.store.writeValue(buffer, -848061995 * effect.count, 264804510);
					client.intUpdateIds[(client.intUpdateCount -= 205701409) * 1349385503 - 1 & 31] = (int) key;
				} else if (type == 2) {
					Buffer buffer = ScriptOps10.clientState.getBuffer((int) key, (byte) 1);
					Resources2.store.writeText(buffer, effect.text, -1846440214);
					client.textUpdateIds[(client.textUpdateCount += 1556675519) * -345443265 - 1 & 31] = (int) key;
				} else if (type == 3) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 87);
					// Most of the cases below call markRedraw only when the stored value actually
					// changes, so repeated updates do not redraw the frame again.
					if (!effect.text.equals(frame.actionText)) {
						frame.actionText = effect.text;
						FrameUpdater.markRedraw(frame, (byte) -65);
					}
				} else if (type == 23) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 88);
					if (1 == effect.count * -848061995 != frame.flagDa) {
						frame.flagDa = -848061995 * effect.count == 1;
						FrameUpdater.markRedraw(frame, (byte) -65);
					}
				} else if (type == 4) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 103);
					int value = -848061995 * effect.count;
					int secondValue = effect.index * 1781646335;
					int thirdValue = 1063782041 * effect.extra;
					if (value != frame.locTypeBg * 1795407587 || frame.modelGroupBc * -885699141 != secondValue || frame.spriteIdBy * -746785479 != thirdValue) {
						frame.locTypeBg = 683243211 * value;
						frame.modelGroupBc = secondValue * 1550741363;
						frame.spriteIdBy = thirdValue * -1354798839;
						frame.effectHj = null;
						FrameUpdater.markRedraw(frame, (byte) -121);
					}
				} else if (type == 5) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 111);
					if (2073851661 * frame.shadowLevel != effect.count * -848061995) {
						// A value of -1 removes the model. Any other value reuses the existing
						// model object or creates one.
						if (-1 != effect.count * -848061995) {
							if (null == frame.animatorGc) {
								frame.animatorGc = new WidgetModel();
							}

							frame.animatorGc.set(-848061995 * effect.count, (byte) -36);
						} else {
							frame.animatorGc = null;
						}

						frame.shadowLevel = 1681423337 * effect.count;
						FrameUpdater.markRedraw(frame, (byte) -87);
					}
				} else if (6 == type) {
					// The 5-bit fields move to bits 19-23, 11-15 and 3-7, so 0x7FFF becomes
					// 0xF8F8F8.
					int value = -848061995 * effect.count;
					// 15-bit colour expanded to 24-bit RGB
					int colour = ((value & 31) << 3) + (((value >> 10 & 31) << 19) + ((value >> 5 & 31) << 11));
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 17);
					if (colour != -2007598497 * frame.sizeBw) {
						frame.sizeBw = colour * -1852546657;
						FrameUpdater.markRedraw(frame, (byte) -121);
					}
				} else if (type == 7) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 115);
					boolean enabled = effect.count * -848061995 == 1;
					if (frame.hasBlockingFlag != enabled) {
						frame.hasBlockingFlag = enabled;
						FrameUpdater.markRedraw(frame, (byte) -106);
					}
				} else if (8 == type) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 27);
					if (1144847473 * frame.clipCj != effect.count * -848061995 || frame.clipCh * 408833081 != effect.index * 1781646335 || effect.extra * 1063782041 != -160242791 * frame.clipCi) {
						frame.clipCj = effect.count * -1497778779;
						frame.clipCh = 1681523191 * effect.index;
						frame.clipCi = 1528044289 * effect.extra;
						if (-1 != frame.cachedValueFc * -150346527) {
							if (frame.clipCe * -1904184545 > 0) {
								frame.clipCi = -832802016 * frame.clipCi / (frame.clipCe * -1904184545) * 675135657;
							} else if (frame.offsetX * -2019750735 > 0) {
								frame.clipCi = frame.clipCi * -832802016 / (frame.offsetX * -2019750735) * 675135657;
							}
						}

						FrameUpdater.markRedraw(frame, (byte) -16);
					}
				} else if (type == 9) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 94);
					if (-150346527 * frame.cachedValueFc != -848061995 * effect.count || 1781646335 * effect.index != -1402499855 * frame.cachedValueFg) {
						frame.cachedValueFc = effect.count * -347152523;
						frame.cachedValueFg = effect.index * -223076369;
						FrameUpdater.markRedraw(frame, (byte) -109);
					}
				} else if (type == 10) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 101);
					if (617699471 * frame.ambientMode != effect.count * -848061995 || -1343895747 * frame.cachedValueCm != effect.index * 1781646335 || -1113506593 * frame.cachedSizeCg != 1063782041 * effect.extra) {
						frame.ambientMode = effect.count * 1726902619;
						frame.cachedValueCm = 449399787 * effect.index;
						frame.cachedSizeCg = 1733276551 * effect.extra;
						FrameUpdater.markRedraw(frame, (byte) -46);
					}
				} else if (11 == type) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 59);
					frame.textureFlagA = 0;
					frame.sizeAv = (frame.ambientValue = 1859984765 * effect.count) * -2048672923;
					frame.textureFlagAu = 0;
					frame.animationFrameAh = (frame.diffuseValue = effect.index * 109082825) * -430213589;
					FrameUpdater.markRedraw(frame, (byte) -74);
				} else if (type == 12) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 34);
					int value = effect.count * -848061995;
					// This is the only case that checks the frame for null. The value is clamped
					// to the range from 0 to animationBl minus animationFrameAa.
					if (null != frame && 0 == 1536759143 * frame.typeCode) {
						if (value > 2001542547 * frame.animationBl - 430671529 * frame.animationFrameAa) {
							value = 2001542547 * frame.animationBl - frame.animationFrameAa * 430671529;
						}

						if (value < 0) {
							value = 0;
						}

						if (frame.rotationBt * -143108241 != value) {
							frame.rotationBt = 4122511 * value;
							FrameUpdater.markRedraw(frame, (byte) -79);
						}
					}
				} else if (13 == type) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 103);
					frame.modelIdBq = -626769777 * effect.count;
				} else if (type == 14) {
					CacheBridge.alternateMarker = true;
					CacheBridge.markerX = effect.count * 1317228949;
					CacheBridge.markerY = effect.index * -2054425521;
				} else if (type == 15) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 24);
					frame.modelFlagDg = 1129478155 * effect.count;
				} else if (type == 21) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 75);
					frame.flagDh = 1 == -848061995 * effect.count;
				} else if (22 == type) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 53);
					frame.castsLightBf = effect.count * -848061995 == 1;
				} else if (type == 16) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 114);
					frame.cachedValueGx = effect.count * 1206929027;
				} else if (type == 17) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 111);
					// The upper 32 bits of the key choose the recolour slot, and the lower bits
					// hold the widget id.
					frame.setRecolourB((int) (key >> 32), (short) (effect.count * -848061995), (short) (effect.index * 1781646335), 1413633170);
				} else if (type == 20) {
					ComponentFrame frame = ModeCode.findWidget((int) key, (byte) 22);
					frame.setTexture((int) (key >> 32), (short) (effect.count * -848061995), (short) (1781646335 * effect.index), (byte) 32);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.hd(" + ')');
		}
	}

	static final void pushOptionEnabled(ScriptState state, int ignored) {
		try {
			// Pushes 1 or 0 onto the script's int stack.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.optionEnabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.vc(" + ')');
		}
	}

	static final void pushPlayerIndex(ScriptState state, int ignored) {
		try {
			// Pushes -1 when there is no local player.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == client.localPlayer ? -1 : client.localPlayer.index * 1134545283;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.auc(" + ')');
		}
	}

}

/*
 * Groups static helpers around a script interpreter's ScriptState: ops that push onto or pop from
 * its int stack, ops that run a frame from whichever queue the dirty flag selects, a
 * tag-dispatched reader of Matcher records, a percent-decoder for strings, and a per-tick update
 * of camera zoom, camera scrolling, two maps of timed entries and hover events. Script ops read
 * and write state.indices at positions derived from state.size. A push adjusts size and then
 * stores at the slot below it; a pop adjusts size the other way and then reads at the new size.
 * The class cannot be constructed.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class StaticHelpers {
	public static Matcher createHandler(ByteBuffer2 byteBuffer2) {
		// Reads one unsigned byte as a tag, maps it to a Category and hands the rest of the buffer
		// to the matching reader. Any category other than NONE, FIRST or SECOND yields null with
		// only the tag byte consumed.
		Category category = CollisionSolver.findByCode(byteBuffer2.readUnsignedByte((byte) 92), -2013183621);
		if (category == Category.NONE) {
			return LocationUtils.readSpanData(byteBuffer2, 2048023439);
		}
		if (category == Category.FIRST) {
			return AppearanceDefinition.readPointPair(byteBuffer2, (byte) 9);
		}
		if (Category.SECOND == category) {
			return GameMode2.readIntArray(byteBuffer2, (byte) 0);
		}
		return null;
	}

	/**
	 * Behaves as createHandler does, with the same tag byte, the same three readers and the same
	 * null for any other category; only the extra arguments passed to the helpers differ.
	 */
	public static Matcher createHandlerAlt(ByteBuffer2 stream) {
		Category mask = CollisionSolver.findByCode(stream.readUnsignedByte((byte) 51), 983806741);
		if (mask == Category.NONE) {
			return LocationUtils.readSpanData(stream, 1453357509);
		}
		if (mask == Category.FIRST) {
			return AppearanceDefinition.readPointPair(stream, (byte) -8);
		}
		if (Category.SECOND == mask) {
			return GameMode2.readIntArray(stream, (byte) 0);
		}
		return null;
	}

	StaticHelpers() throws Throwable {
		try {
			// Error is not a RuntimeException, so the handler below does not catch it and every
			// attempt to construct this class fails.
			throw new Error();
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.<init>(").append(')').toString());
		}
	}

	static final void executeFrameScript(ScriptState scriptState, int i) {
		try {
			// dirty selects the secondary queue, otherwise the primary one; Position.runFrame runs
			// that frame's current component and node list against the same state.
			ScriptFrame scriptFrame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
			Position.runFrame(scriptFrame.current, scriptFrame.nodeList, scriptState, 1752618636);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.iv(").append(')').toString());
		}
	}

	static final void executeFrameLoad(ScriptState scriptState, int i) {
		try {
			// Uses the same queue choice as executeFrameScript, but runs the frame through
			// ScriptConstants.runOpcodeFrame.
			ScriptFrame scriptFrame = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
			ScriptConstants.runOpcodeFrame(scriptFrame.current, scriptFrame.nodeList, scriptState, 919303512);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.lm(").append(')').toString());
		}
	}

	static final void pushFrameWidth(ScriptState state, short frameIndex) {
		try {
			ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ComponentFrame frameState = frame.current;
			// Pushes one int, the scaled animationFrameAa of the current component in the queue
			// that dirty selects.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 430671529 * frameState.animationFrameAa;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sj.pq(").append(')').toString());
		}
	}

	static final void failAlways(ScriptState state, byte b) {
		try {
			// Each call ends by throwing what ErrorWrapper.wrap builds; nothing is pushed or
			// popped.
			throw new RuntimeException("");
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sj.afi(").append(')').toString());
		}
	}

	static final void pushBoundingBox(BaseWalker model, ScriptState state, int i) {
		try {
			// solid doubles as a first-active-face flag. While it is 0, every bound comparison
			// below is forced true, so the first active face sets all four bounds instead of being
			// compared against the zero starting values.
			int solid = 0;
			int left = 0;
			int up = 0;
			int right = 0;
			int bottom = 0;
			if (null != model.slots) {
				for (int index = 0; index < model.slots.length; index++) {
					FaceBounds face = model.slots[index];
					if (face.active) {
						int bboxBegin = 0;
						int bboxEnd = 0;
						// Each axis runs from the smaller endpoint minus radius to the larger
						// endpoint plus radius. For x1 10, x2 4 and radius 2 the x extent is 2 to
						// 12; y1 0 and y2 5 give -2 to 7.
						if (face.x1 < face.x2) {
							bboxBegin = face.x1 - face.radius;
							bboxEnd = face.radius + face.x2;
						} else {
							bboxBegin = face.x2 - face.radius;
							bboxEnd = face.x1 + face.radius;
						}
						int underBegin = 0;
						int underEnd = 0;
						if (face.y1 < face.y2) {
							underBegin = face.y1 - face.radius;
							underEnd = face.y2 + face.radius;
						} else {
							underBegin = face.y2 - face.radius;
							underEnd = face.y1 + face.radius;
						}
						if (0 == solid || bboxBegin < left) {
							left = bboxBegin;
						}
						if (0 == solid || underBegin < up) {
							up = underBegin;
						}
						if (0 == solid || bboxEnd > right) {
							right = bboxEnd;
						}
						if (0 == solid || underEnd > bottom) {
							bottom = underEnd;
						}
						solid = 1;
					}
				}
			}
			// Pushes five ints: the found flag first and deepest, then left, up, right, with
			// bottom on top. With no slots or no active face it pushes 0 and four zeros; for the
			// single face above it pushes 1, 2, -2, 12, 7.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0 != solid ? 1 : 0;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = left;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = up;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = right;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = bottom;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.avq(").append(')').toString());
		}
	}

	public static void sortStrings(String[] strings, short[] values, int i) {
		try {
			// Passes both arrays and the inclusive index range 0 to strings.length - 1 to
			// ScriptUtils.sortByKey.
			ScriptUtils.sortByKey(strings, values, 0, strings.length - 1,
					999649259);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.p(").append(')').toString());
		}
	}

	static final void tickCamera(int x, int y, int i) {
		try {
			// Ease the zoom towards its target by a thirtieth per tick
			if (DisplaySettings.zoomBase < DisplaySettings.zoom) {
				// The step is a thirtieth of the current base, not of the gap, so it grows as
				// zoomBase rises: from 300 towards 400 it goes to 310, then about 320.33. The
				// clamp below stops it from passing the target.
				DisplaySettings.zoomBase += DisplaySettings.zoomBase / 30.0;
				if (DisplaySettings.zoomBase > DisplaySettings.zoom) {
					DisplaySettings.zoomBase = DisplaySettings.zoom;
				}
				DisplaySettings.clampCameraBounds();
				// The cast applies before the shift, and the shade level follows the target zoom
				// rather than the eased base, so zoom 400 gives 200 on every easing tick.
				MapRenderer.shadeLevel = (int) DisplaySettings.zoom >> 1;
				MapRenderer.tileFlags = CacheConfig.buildCollisionMasks(MapRenderer.shadeLevel, -2144633585);
			} else if (DisplaySettings.zoomBase > DisplaySettings.zoom) {
				DisplaySettings.zoomBase -= DisplaySettings.zoomBase / 30.0;
				if (DisplaySettings.zoomBase < DisplaySettings.zoom) {
					DisplaySettings.zoomBase = DisplaySettings.zoom;
				}
				DisplaySettings.clampCameraBounds();
				MapRenderer.shadeLevel = (int) DisplaySettings.zoom >> 1;
				MapRenderer.tileFlags = CacheConfig.buildCollisionMasks(MapRenderer.shadeLevel, -2125674699);
			}
			// Scrolling runs only while neither pending coordinate reads as -1. Each axis steps
			// towards its target by the gap divided by min(scrollSpeedCap, |gap|).
			if ((446085621 * DisplaySettings.pendingX != -1) && (-207716151 * DisplaySettings.pendingY != -1)) {
				int dx = (446085621 * DisplaySettings.pendingX
						- 1836257525 * AxisCodec.frameCounter);
				if (0 != dx) {
					// Integer division gives a step of ±1 once the gap is within the cap, and
					// gap/cap beyond it: gap 50 with cap 10 steps 5, gap -7 steps -1. If the cap
					// term is 0 this throws ArithmeticException, which the handler wraps.
					dx /= Math.min(-99932785 * DisplaySettings.scrollSpeedCap,
									Math.abs(dx));
				}
				int dy = (DisplaySettings.pendingY * -207716151
						- 1775248047 * AbstractView.counter);
				if (0 != dy) {
					dy /= Math.min(-99932785 * DisplaySettings.scrollSpeedCap,
									Math.abs(dy));
				}
				// Both axes advance before the check below, so fixed values replace pendingX and
				// pendingY only on a tick where neither axis had any gap left.
				AxisCodec.frameCounter = ((dx + 1836257525 * AxisCodec.frameCounter)
						* -1423631523);
				AbstractView.counter = (dy + AbstractView.counter * 1775248047) * 592606287;
				if (0 == dx && 0 == dy) {
					DisplaySettings.pendingX = 1562154403;
					DisplaySettings.pendingY = -162896249;
				}
				DisplaySettings.clampCameraBounds();
			}
			Iterator entryInterator = DisplaySettings.pendingPoints.entrySet().iterator();
			while (entryInterator.hasNext()) {
				Map.Entry entry = (Map.Entry) entryInterator.next();
				SceneUtils clickEntry = (SceneUtils) entry.getValue();
				// offsetX is stepped every tick. When it reaches zero, the entry is dropped if
				// offsetY is at most 1 and keepExpired is off; otherwise offsetY steps down and
				// offsetX restarts from maxTimer, so offsetY limits how many times the timer
				// restarts.
				clickEntry.offsetX -= -1402611841;
				if (-2125338497 * clickEntry.offsetX == 0) {
					if ((-1048380081 * clickEntry.offsetY <= 1)
								&& (!DisplaySettings.keepExpired)) {
						// Iterator.remove is the standard way to delete from a java.util.Map entry
						// set while iterating it.
						entryInterator.remove();
					} else {
						clickEntry.offsetY -= -1996621393;
						clickEntry.offsetX = DisplaySettings.maxTimer * 1780432987;
					}
				}
			}
			// pendingAreaPoints ages by the same rules as pendingPoints.
			entryInterator = DisplaySettings.pendingAreaPoints.entrySet().iterator();
			while (entryInterator.hasNext()) {
				Map.Entry entry = (Map.Entry) entryInterator.next();
				SceneUtils clickAreaEntry = (SceneUtils) entry.getValue();
				clickAreaEntry.offsetX -= -1402611841;
				if (0 == -2125338497 * clickAreaEntry.offsetX) {
					if ((clickAreaEntry.offsetY * -1048380081 <= 1)
								&& (!DisplaySettings.keepExpired)) {
						entryInterator.remove();
					} else {
						clickAreaEntry.offsetY -= -1996621393;
						clickAreaEntry.offsetX = 1780432987 * DisplaySettings.maxTimer;
					}
				}
			}
			if (DisplaySettings.hasEffects && null != PlayerAppearance.sharedLoader) {
				for (HitRegion widgetHitBox = ((HitRegion) PlayerAppearance.sharedLoader
						.firstEntry(1544708918)); widgetHitBox != null; widgetHitBox = ((HitRegion) PlayerAppearance.sharedLoader
								.nextCursor(-2032393552))) {
					ItemDef widgetDefinition = DisplaySettings.textureDefs.getSpriteSheet(
										310777601 * widgetHitBox.owner.locId,
										-2002624801);
					if (widgetHitBox.containsPoint(x, y,
								(short) -13478)) {
						// Menu entries are queued from action 4 down to action 0, each with opcode
						// 1008 plus the action index, so actions[2] queues opcode 1010. The
						// actions array must hold at least five slots.
						if (widgetDefinition.actions != null) {
							if (null != widgetDefinition.actions[4]) {
								ClassicMethods.queueMessage(widgetDefinition.actions[4],
											widgetDefinition.description, -1,
											1012, -1,
											310777601 * widgetHitBox.owner.locId,
											-584865665 * widgetDefinition.lightIntensity,
											0, true, false,
											310777601 * widgetHitBox.owner.locId,
											false, (byte) 0);
							}
							if (null != widgetDefinition.actions[3]) {
								ClassicMethods.queueMessage(widgetDefinition.actions[3],
											widgetDefinition.description, -1,
											1011, -1,
											310777601 * widgetHitBox.owner.locId,
											-584865665 * widgetDefinition.lightIntensity,
											0, true, false,
											310777601 * widgetHitBox.owner.locId,
											false, (byte) 0);
							}
							if (null != widgetDefinition.actions[2]) {
								ClassicMethods.queueMessage(widgetDefinition.actions[2],
											widgetDefinition.description, -1,
											1010, -1,
											310777601 * widgetHitBox.owner.locId,
											-584865665 * widgetDefinition.lightIntensity,
											0, true, false,
											310777601 * widgetHitBox.owner.locId,
											false, (byte) 0);
							}
							if (null != widgetDefinition.actions[1]) {
								ClassicMethods.queueMessage(widgetDefinition.actions[1],
											widgetDefinition.description, -1,
											1009, -1,
											310777601 * widgetHitBox.owner.locId,
											-584865665 * widgetDefinition.lightIntensity,
											0, true, false,
											310777601 * widgetHitBox.owner.locId,
											false, (byte) 0);
							}
							if (null != widgetDefinition.actions[0]) {
								ClassicMethods.queueMessage(widgetDefinition.actions[0],
											widgetDefinition.description, -1,
											1008, -1,
											310777601 * widgetHitBox.owner.locId,
											-584865665 * widgetDefinition.lightIntensity,
											0, true, false,
											310777601 * widgetHitBox.owner.locId,
											false, (byte) 0);
							}
						}
						// Fire the enter event once, then the hover event every tick
						if (!widgetHitBox.owner.hovered) {
							widgetHitBox.owner.hovered = true;
							ResourceCache.renderOverlay(ModeCode.CODE_15,
										310777601
													* widgetHitBox.owner.locId,
										-584865665 * widgetDefinition.lightIntensity,
										-121425747);
						}
						// This is not an else: on the tick the point enters, hovered has just been
						// set, so both CODE_15 and CODE_17 are rendered.
						if (widgetHitBox.owner.hovered) {
							ResourceCache.renderOverlay(ModeCode.CODE_17,
										310777601
													* widgetHitBox.owner.locId,
										-584865665 * widgetDefinition.lightIntensity,
										465886851);
						}
					} else if (widgetHitBox.owner.hovered) {
						widgetHitBox.owner.hovered = false;
						ResourceCache.renderOverlay(ModeCode.CODE_16,
									(310777601
												* widgetHitBox.owner.locId),
									(-584865665
												* widgetDefinition.lightIntensity),
									258605709);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
						new StringBuilder().append("sj.dw(").append(')').toString());
		}
	}

	static final void pushCurrentA(ScriptState state, int i) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.source.secondaryTag;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sj.zb(").append(')').toString());
		}
	}

	/**
	 * Pops a camera effect's id (as the ops that add one push it) and removes that effect from the
	 * camera.
	 */
	static final void logStackInt(ScriptState state, byte i) {
		try {
			// Pops one int: size is adjusted by the negation of the push step, and the slot at the
			// new size is read.
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			UiRoot.sharedPool.removeActorAt(value, 1334808605);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("sj.aks(").append(')').toString());
		}
	}

	public static String urlDecode(String encoded, int i) {
		try {
			StringBuilder decoded = new StringBuilder();
			// A '%' needs two more characters after it to count as an escape, so a trailing "%4"
			// is copied as is, and '+' becomes a space.
			int length = encoded.length();
			for (int index = 0; index < length; index++) {
				char current = encoded.charAt(index);
				int byteVal = 0;
				if (('%' != current) || (length <= index + 2)) {
					if ('+' == current) {
						decoded.append(' ');
					} else {
						decoded.append(current);
					}
				} else {
					char high = encoded.charAt(index + 1);
					if ((high >= '0') && (high <= '9')) {
						byteVal += 16 * (high - '0');
					} else if ((high >= 'a') && (high <= 'f')) {
						byteVal += 16 * (10 + high - 97);
					} else if ((high >= 'A') && (high <= 'F')) {
						byteVal += 16 * (10 + high - 65);
					} else {
						// An invalid digit appends only '%' and skips the index += 2 below, so the
						// following characters are decoded on their own; "%G1" stays "%G1".
						decoded.append('%');
						continue;
					}
					char low = encoded.charAt(index + 2);
					if ((low >= '0') && (low <= '9')) {
						byteVal += low - '0';
					} else if ((low >= 'a') && (low <= 'f')) {
						byteVal += 10 + low - 97;
					} else if ((low >= 'A') && (low <= 'F')) {
						byteVal += 10 + low - 65;
					} else {
						decoded.append('%');
						continue;
					}
					// A zero byte ("%00") and any byte that ErrorReport.isPrintableChar rejects
					// are dropped. Other bytes go through CollisionOps.decodeCp1252, so "a%41+b"
					// gives 'a', the char for byte 65, a space and 'b'. Values above 127 become
					// negative in the byte cast.
					if (0 != byteVal) {
						if (ErrorReport.isPrintableChar((byte) byteVal, (short) 499)) {
							decoded.append(CollisionOps.decodeCp1252((byte) byteVal, 1278207350));
						}
					}
					index += 2;
				}
			}
			return decoded.toString();
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, new StringBuilder().append("sj.p(").append(')').toString());
		}
	}

	/**
	 * Stand-in for the script-op worker RegionTask.executeScript hands the state's event source to;
	 * the first commit does not hold it, so it ends the running script as an op with no case does
	 * (it throws, and the op wraps the exception).
	 */
	static final void executeOp(EventHandler source, ScriptState state, int check) {
		throw new RuntimeException();
	}
}

/*
 * Defines a fixed set of slot kinds, each pairing a code with a limit. Four kinds are built in the
 * static block and DEFAULT in its field initializer. findById and findByCode look a kind up by
 * code with the same linear search over the array that SlotSyncTracker.buildKindArray returns. The
 * file also holds static cache fields and several unrelated static helpers: script operations that
 * rewrite or pop the top of a ScriptState stack or set a component hook, a choice between the game
 * and lobby connection, and a camera path interpolation that writes the camera's position and
 * angles into shared static fields.
 */
package unnamed;

import java.io.File;

public class CacheSlotH {

	/**
	 * Returns the first kind in the array whose code, read back through the multiplier 1426966577,
	 * equals id, or null when none matches. With duplicate codes, the array's order decides which
	 * kind wins. findByCode below runs the identical search.
	 */
	public static CacheSlotH findById(int id) {
		CacheSlotH[] kinds = SlotSyncTracker.buildKindArray(-2107849535);
		for (int idx = 0; idx < kinds.length; idx++) {
			CacheSlotH kind = kinds[idx];
			if (1426966577 * kind.code == id) {
				return kind;
			}
		}
		return null;
	}

	/**
	 * Stores code and limit each multiplied by a fixed factor; every read of code in this file
	 * multiplies it by 1426966577 before comparing. A RuntimeException is rethrown through
	 * ErrorWrapper.wrap with a tag naming this method, as in every other method here.
	 */
	CacheSlotH(int code, int limit) {
		try {
			this.code = code * 1550094545;
			this.limit = limit * -1702594143;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.<init>(" + ")");
		}
	}

	public final int code;

	public final int limit;
	
	static File cacheFile;
	
	static Sprite cacheStore;
	
	static boolean storeReady = false;

	public static CacheSlotH findByCode(int code) {
		CacheSlotH[] kinds = SlotSyncTracker.buildKindArray(-1805957130);
		for (int idx = 0; idx < kinds.length; idx++) {
			CacheSlotH kind = kinds[idx];
			if (1426966577 * kind.code == code) {
				return kind;
			}
		}
		return null;
	}
	
	static {
		
		// The named kinds pair codes 1 to 4 with limits 120, 136, 168 and 72; DEFAULT, declared
		// further down, takes code 0 and limit 104.
		NARROW = new CacheSlotH(1, 120);
		WIDE = new CacheSlotH(2, 136);
		LARGE = new CacheSlotH(3, 168);
		SMALL = new CacheSlotH(4, 72);
		
	}

	static final CacheSlotH SMALL;
	static final CacheSlotH NARROW;
	static final CacheSlotH WIDE;
	static final CacheSlotH LARGE;
	
	/**
	 * Builds a new array on each call, ordered WIDE, LARGE, NARROW, SMALL, DEFAULT rather than by
	 * code.
	 */
	static CacheSlotH[] values() {
		return (new CacheSlotH[] {WIDE,  LARGE, NARROW, SMALL, DEFAULT});
	}

	public static final CacheSlotH DEFAULT = new CacheSlotH(0, 104);
	
	/**
	 * Replaces the top integer on the stack, the slot just below the scaled size, with the scaled
	 * priority of the rule it named; the stack depth does not change. For example, a top value of
	 * 12 becomes the priority of rule 12.
	 */
	static void castStackValue(ScriptState state, short dummy) {
		try {
			state.indices[state.size * 1560878347 - 1] = StoreHolder.ruleTable
					.getRule(state.indices[state.size * 1560878347 - 1], 2026745527).priority * -1082965315;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.i(" + ")");
		}
	}
	
	/**
	 * Pops one string from the object stack. If ArgParser.popIntArray returns non-null for it, the
	 * string's last character is dropped. Decoder.popArguments then turns the string into the
	 * component's mouseRepeatHook, and hasCachedEn is set.
	 */
	static final void setPrimaryText(ComponentFrame component, FrameContext context, ScriptState ins, int dummy) {
		try {
			// The cursor is lowered before it indexes values, so the slot read is the one at the
			// new cursor position.
			String packed = (String) ins.values[(ins.cursor -= 156841511) * 217504151];
			if (ArgParser.popIntArray(packed, ins, 1517188126) != null) {
				packed = packed.substring(0, packed.length() - 1);
			}
			component.mouseRepeatHook = Decoder.popArguments(packed, ins, -1749319932);
			component.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.lk(" + ")");
		}
	}
	
	/**
	 * Pops an integer id and passes the entity ModeCode.findEntity finds for it, the sector at
	 * index id >> 16, and the state on to applyNameArgument. For example, id 0x00050003 selects
	 * sector 5.
	 */
	static final void dispatchMessage(ScriptState state, byte dummy) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ResourceLoader5.applyNameArgument(ModeCode.findEntity(widgetId, (byte) 125),
					ScriptOpHandler.sectors[widgetId >> 16], state, -787053201);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.mw(" + ")");
		}
	}
	
	/**
	 * Sets CameraMode.sharedValue to 0, whatever state is passed.
	 */
	static final void resetCounter(ScriptState state, byte dummy) {
		try {
			CameraMode.sharedValue = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.adk(" + ")");
		}
	}
	
	/**
	 * Works the same way as setPrimaryText, but the decoded arguments go to keyHook instead of
	 * mouseRepeatHook.
	 */
	static final void setSecondaryText(ComponentFrame component, FrameContext context, ScriptState ins, int dummy) {
		try {
			String packed = (String) ins.values[(ins.cursor -= 156841511) * 217504151];
			if (ArgParser.popIntArray(packed, ins, 1345847320) != null) {
				packed = packed.substring(0, packed.length() - 1);
			}
			component.keyHook = Decoder.popArguments(packed, ins, 851128305);
			component.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.me(" + ")");
		}
	}

	public static Packet resolveScreen(byte dummy) {
		try {
			// The game connection for a nonzero state outside isAllowedType's 1, 3, 7 and 14 (14 is
			// the lobby); the lobby connection otherwise.
			if (!WidgetType.isAllowedType(625121461 * client.gameState,
					(short) 2047)
					&& 0 != 625121461 * client.gameState)
				return client.connection;
			return client.lobbyConnection;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.ga(" + ")");
		}
	}

	/**
	 * Runs only while both positionPathId and targetPathId are set, not -1. Each call advances
	 * pathProgress, a 16-bit fixed-point fraction of the current segment, and derives the camera
	 * position, the look-at point, pitch, yaw and a fourth interpolated value from the path
	 * control points.
	 */
	public static final void interpolateCamera(int dummy) {
		try {
			if (597874255 * client.positionPathId != -1
					&& -1 != -521993743 * client.targetPathId) {
				// The speed is interpolated linearly from startSpeed to endSpeed by the current
				// progress. For example, start 100, end 300 and progress 32768 give 100 + (32768 *
				// 200 >> 16) = 200.
				int speed = client
						.startSpeed
						* -1836231273
						+ (client.pathProgress
								* 736321961
								* (client.endSpeed
										* -1228707933 - client.startSpeed * -1836231273) >> 16);
				client.pathProgress += speed * 30331545;
				// At 65535 the progress is reset and pathFinished is latched. pathJustFinished is
				// true only when pathFinished was false beforehand, so it flags just the first
				// call that reaches the end.
				if (client.pathProgress * 736321961 >= 65535) {
					client.pathProgress = -792056473;
					if (!client.pathFinished)
						client.pathJustFinished = true;
					else
						client.pathJustFinished = false;
					client.pathFinished = true;
				} else {
					client.pathJustFinished = false;
					client.pathFinished = false;
				}
				// Turns progress into a fraction from 0 to 1. For example, 32767 / 65535 is about
				// 0.5.
				float progress = (float) (client.pathProgress * 736321961) / 65535.0F;
				// Cubic interpolation of the camera position along the current path segment
				float[] position = new float[3];
				int segment = client.positionSegment * 676722986;
				// For each axis, with p0..p3 the four control points from the segment onward, the
				// expression expands to p0(1-t)^3 + 3p1·t(1-t)^2 + 3q·t^2(1-t) + p2·t^3 with q =
				// 2p2 - p3. The curve therefore runs from p0 at t = 0 to p2 at t = 1, with p1 and
				// p3 mirrored about p2 as handles.
				for (int axis = 0; axis < 3; axis++) {
					int start3 = client.pointArrays[597874255 * client.positionPathId][segment][axis] * 3;
					int next3 = 3 * client.pointArrays[597874255 * client.positionPathId][segment + 1][axis];
					int mirrored3 = 3 * (client.pointArrays[597874255 * client.positionPathId][segment + 2][axis] - (client.pointArrays[597874255 * client.positionPathId][segment + 3][axis] - client.pointArrays[597874255 * client.positionPathId][segment + 2][axis]));
					int start = client.pointArrays[597874255 * client.positionPathId][segment][axis];
					position[axis] = (progress * ((client.pointArrays[597874255
							* client.positionPathId][segment + 2][axis]
							- start + next3 - mirrored3) * progress + (start3 - 2 * next3 + mirrored3)) + (next3 - start3)) * progress + start;
				}
				// X and z are stored relative to the world view anchor; y is stored as computed.
				Coordinate base = client.worldView.getAnchor(1120829010);
				TextureProvider.pendingCount = 1010385175 * ((int) position[0] - base.x * -1594949120);
				AnimDecoder.lastCount = 106420271 * (int) position[1];
				Category2.counter = 182266059 * ((int) position[2] - base.y * -1593108992);
				// Same interpolation for the point the camera looks at
				float[] target = new float[3];
				int targetIndex = client.targetSegment * -741002506;
				for (int axis = 0; axis < 3; axis++) {
					int start3 = 3 * client.pointArrays[-521993743 * client.targetPathId][targetIndex][axis];
					int next3 = client.pointArrays[-521993743 * client.targetPathId][1 + targetIndex][axis]
							* 3;
					int mirrored3 = 3 * (client.pointArrays[-521993743 * client.targetPathId][targetIndex + 2][axis] - (client.pointArrays[-521993743
							* client.targetPathId][targetIndex + 3][axis] - client.pointArrays[-521993743 * client.targetPathId][targetIndex + 2][axis]));
					int start = client.pointArrays[-521993743 * client.targetPathId][targetIndex][axis];
					target[axis] = start + progress * (next3 - start3 + (mirrored3 + (start3 - next3 * 2)
							+ (client.pointArrays[-521993743 * client.targetPathId][targetIndex + 2][axis] - start + next3 - mirrored3) * progress) * progress);
				}
				// The vertical difference is negated before pitch is taken as atan2 of it over the
				// horizontal distance. Yaw is the negated atan2(dx, dz).
				float dx = target[0] - position[0];
				float dy = -1.0F * (target[1] - position[1]);
				float dz = target[2] - position[2];
				double pitch = Math.atan2(dy, Math.sqrt(dx * dx + dz * dz));
				// 16384 / (2π) equals 2607.5945876176133, so an angle in radians becomes a count
				// in which a full turn spans 0..16383, the range the 0x3fff mask keeps.
				SelectionState.cameraPitch = 39841569 * ((int) (pitch * 2607.5945876176133D) & 0x3fff);
				DefinitionDecoder2.sharedCounter = 292377071 * ((int) (-Math.atan2(dx, dz) * 2607.5945876176133D) & 0x3fff);
				// Component 3 of the control points is interpolated linearly between the segment's
				// point and the point two further on. For example, 100 and 200 at progress 32768
				// give 150.
				DefinitionDecoder3.sharedState = 447797647 * ((client.pathProgress * 736321961 * (client.pointArrays[597874255 * client.positionPathId][segment + 2][3] - client.pointArrays[597874255 * client.positionPathId][segment][3]) >> 16)
						+ client.pointArrays[597874255 * client.positionPathId][segment][3]);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.hk(" + ")");
		}
	}
	
	/**
	 * Replaces the top integer, a rule id, with 1 when that rule meets all its conditions against
	 * ConnectionPool.definitions, or 0 otherwise; the depth is unchanged.
	 */
	static void checkStackCondition(ScriptState state, byte dummy) {
		try {
			state.indices[state.size * 1560878347
					- 1] = StoreHolder.ruleTable.getRule(state.indices[1560878347 * state.size - 1], 1836703806).meetsAllConditions(
					ConnectionPool.definitions, (byte) -54) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ga.m(" + ")");
		}
	}
}

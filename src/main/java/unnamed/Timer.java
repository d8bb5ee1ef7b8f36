/*
 * Draws a sprite for a map offset. The offset is rotated by the camera or minimap angle, and when
 * the sprite would not fit in the frame or clip, a rotated marker is drawn at the frame edge
 * pointing toward it instead. The class also holds script operations that push the local entity's
 * height, a lookup-table state or the constant 1, and it builds a component's display name. The
 * constructor always throws.
 */
package unnamed;

public class Timer {
	public static final int LIMIT = 5;
	public static int counter;
	static long timestamp;

	Timer() throws Throwable{
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.<init>(" + ')');
		}
	}

	static void drawOrientedSprite(ComponentFrame frame, IntervalTable clip, int x, int y, int dx, int dy,
			int spriteIndex, long maxDistanceSq) {
		try {
			// Offsets farther than sqrt(maxDistanceSq) are skipped. For example, dx=3 and dy=4
			// give 25, so the sprite is drawn only when maxDistanceSq is at least 25.
			if (dx * dx + dy * dy > maxDistanceSq) {
				return;
			} else {
				int angle;
				if (130907325 * LayoutUtil.sceneCounter == 6)
					angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133D) + client.minimapAngleOffset * -550270295 & 16383;
				else if (2 == LayoutUtil.sceneCounter * 130907325)
					angle = (int) client.cameraYaw & 16383;
				else
					angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 16383;
				// Masking with 16383 keeps the angle in the range 0 to 16383 for both table
				// lookups.
				int sin = SineTable.SIN_TABLE[angle];
				int cos = SineTable.COS_TABLE[angle];
				if (130907325 * LayoutUtil.sceneCounter != 2) {
					// Except in scene mode 2, sin and cos are scaled by 256/(256+zoom). A zoom
					// product of 256 halves them, which draws the sprite twice as close to the
					// centre.
					sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
					cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
				}

				// The offset is rotated with fixed-point sin and cos, and >> 14 removes the 14
				// fractional bits of the products.
				int rotatedX = dy * sin + dx * cos >> 14;
				int rotatedY = dy * cos - sin * dx >> 14;
				Sprite sprite = CacheSlotC.sceneTiles[spriteIndex];
				int spriteWidth = sprite.getWidth();
				int spriteHeight = sprite.getHeight();
				// The sprite is centred horizontally on the frame centre, and top places its
				// bottom edge at the point, because rotated y grows upward while screen y grows
				// downward.
				int left = rotatedX + 1863491553 * frame.animationFrameAo / 2 - spriteWidth / 2;
				int right = left + spriteWidth;
				int top = -rotatedY + 430671529 * frame.animationFrameAa / 2 - spriteHeight;
				int bottom = top + spriteHeight;
				boolean inside;
				if (null != clip)
					inside = clip.isWithinSpanChecked(left, top, 1922601329)
							&& clip.isWithinSpanChecked(right, top, 1109898938)
							&& clip.isWithinSpanChecked(left, bottom, 1915503686)
							&& clip.isWithinSpanChecked(right, bottom, 1192996484);
				else {
					// Without a clip the test is looser: up to the full sprite height can lie
					// outside vertically and up to half its width horizontally. With a clip, all
					// four corners must pass.
					int minTop = spriteHeight;
					int halfWidth = spriteWidth / 2;
					inside = top > -minTop && bottom < 430671529 * frame.animationFrameAa && left > -halfWidth
							&& right < halfWidth + 1863491553 * frame.animationFrameAo;
				}

				if (!inside) {
					// Not fully visible: draw the sprite rotated towards the target at the frame's edge
					double direction = Math.atan2(rotatedX, rotatedY);
					double absDirection = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
					int halfHeight = 430671529 * frame.animationFrameAa / 2;
					int halfFrameWidth = 1863491553 * frame.animationFrameAo / 2;
					double cornerAngle = Math.atan2(halfFrameWidth, halfHeight);
					double edgeAngle;
					double edgeDistance;
					// A direction closer to vertical than the frame's corner diagonal meets the
					// top or bottom edge at halfHeight; any other direction meets a side edge at
					// halfFrameWidth.
					if (absDirection < cornerAngle) {
						edgeAngle = 1.5707963267948966D - direction;
						edgeDistance = halfHeight;
					} else {
						edgeAngle = direction;
						edgeDistance = halfFrameWidth;
					}

					// Since sin of pi/2 is 1, the radius is edgeDistance / sin(edgeAngle).
					// Straight up gives direction 0 and edgeAngle pi/2, so the radius equals
					// halfHeight.
					int radius = Math
							.abs((int) -(edgeDistance * Math.sin(1.5707963267948966D) / Math.sin(edgeAngle)));
					// The last argument is -direction converted from radians to a 0 to 65535 turn
					// scale.
					PacketStreamHandler.cacheEntries[spriteIndex].drawRotated(
							x + 1863491553 * frame.animationFrameAo / 2.0F + 0.0F,
							y + 430671529 * frame.animationFrameAa / 2.0F - 0.0F,
							(float) PacketStreamHandler.cacheEntries[spriteIndex].getSpan() / 2.0F, radius, 4096,
							(int) (-direction / 6.283185307179586D * 65535.0D));
				} else if (clip != null)
					sprite.drawClipped(x + left, y + top, clip.layer, x, y);
				else
					sprite.draw(x + left, y + top);

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.o(" + ')');
		}
	}

	static final void pushLocalHeight(ScriptState state, byte unused) {
		try {
			// The height is pushed after >> 3, which divides it by 8.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Cleanup.activeSetting
					.getHeight() >> 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.wp(" + ')');
		}
	}

	static final void pushLookup(ScriptState state, int unused) {
		try {
			// Takes the key from the top slot, then writes the table's state for that key back as
			// the result.
			int key = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.lookupTable.stateOf(key, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.aut(" + ')');
		}
	}

	static String getDisplayName(ComponentFrame frame, int unused) {
		try {
			// Returns null when the mask is 0. A null or blank sourceName gives "Hidden-use" only
			// if showHiddenOptions is set, and null otherwise.
			return client.getComponentSettings(frame).getBitsI(805007716) == 0 ? null
					: (null != frame.sourceName && frame.sourceName.trim().length() != 0 ? frame.sourceName
							: (client.showHiddenOptions ? "Hidden-use" : null));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.nn(" + ')');
		}
	}

	static final void pushTrue(ScriptState state, int unused) {
		try {
			// The constant 1 is pushed with no input consumed.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gx.avd(" + ')');
		}
	}

}

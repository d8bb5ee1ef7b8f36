/*
 * Steers a point toward a target one time step at a time, and runs script operations that take
 * their arguments from a ScriptState stack. slideMove and slideMoveAlt turn the gap to the target
 * into the orientation's local frame and snap straight to the target when the inputs pass set
 * limits. Otherwise they brake or accelerate velocity separately on each axis before moving the
 * point. Each script operation reads its arguments from state.indices or state.values and passes
 * them to other client classes. Any RuntimeException is rethrown through ErrorWrapper.wrap with a
 * tag naming the method.
 */
package unnamed;

public class MoveSolver {

	// Moves current toward target, accelerating or braking the velocity separately along each local axis
	public static void slideMove(float dt, Vector3 current, Transform2 orientation, Vector3 target, Vector3 velocity,
			Vector3 acceleration, Vector3 maxVelocity, float referenceDist, float speedFactor, float maxRange,
			float minRange) {
		// Equal points mean there is nothing to do, so velocity and current are left untouched.
		if (target.equalTo(current))
			return;
		Vector3 origin = Vector3.of(0, 0, 0);
		// offset is target minus current, rotated by orientation so its components lie along the
		// local axes; origin is zero, so localOffset has the same components.
		Vector3 offset = Vector3.obtainCopy(Vector3.difference(target, current));
		offset.rotateBy(orientation);
		Vector3 localOffset = Vector3.difference(offset, origin);
		float dist = localOffset.length();
		// With a positive referenceDist, acceleration grows in proportion to distance: speedFactor
		// 1, dist 20 and referenceDist 10 double it. The scaling is applied to the vector returned
		// by obtainCopy.
		if (referenceDist > 0.0F) {
			acceleration = Vector3.obtainCopy(acceleration);
			acceleration.scale(speedFactor * (dist / referenceDist));
		}
		// Snaps to the target and zeroes velocity when acceleration.x is infinite, current.x is
		// NaN, or dist falls outside minRange..maxRange; for example, maxRange 50 with dist 60
		// snaps.
		if (acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(current.x) || dist > maxRange || dist < minRange) {
			current.assign(target);
			velocity.zero();
			return;
		}
		// conjugate is called on the caller's own orientation object, not a copy, before the unit
		// axes below are rotated by it.
		orientation.conjugate();
		Vector3 axisX = Vector3.of(1, 0, 0);
		Vector3 axisY = Vector3.of(0, 1, 0);
		Vector3 axisZ = Vector3.of(0, 0, 1);
		axisX.rotateBy(orientation);
		axisY.rotateBy(orientation);
		axisZ.rotateBy(orientation);
		// axes holds velocity's component along each rotated axis, so each axis can be braked or
		// accelerated on its own.
		Vector3 axes = Vector3.of(Vector3.dotOf(axisX, velocity), Vector3.dotOf(axisY, velocity),
				Vector3.dotOf(axisZ, velocity));
		Vector3 normal = Vector3.obtainCopy(axes);
		normal.abs();
		// aux is the per-axis stopping distance v²/(2a): a speed of 4 with acceleration 2 gives
		// 16/4 = 4.
		Vector3 aux = Vector3.quotientOf(Vector3.componentProduct(normal, normal), Vector3.scaled(acceleration, 2));
		Vector3 offsetDir = Vector3.obtainCopy(localOffset);
		offsetDir.abs();
		Vector3 delta = Vector3.obtainCopy(axes);
		// Braking case: the stopping distance is more than the gap left on x, so speed drops by
		// acceleration*dt and is clamped at zero rather than reversing. For example, aux 4 > gap
		// 3, delta 4, acceleration 2 and dt 0.5 give 3.
		if (aux.x > offsetDir.x) {
			if (localOffset.x < 0.0F) {
				delta.x += acceleration.x * dt;
				if (delta.x > 0.0F)
					delta.x = 0.0F;
			} else {
				delta.x -= dt * acceleration.x;
				if (delta.x < 0.0F)
					delta.x = 0.0F;
			}
		} else if (normal.x < maxVelocity.x) {
			if (localOffset.x < 0.0F) {
				delta.x -= acceleration.x * dt;
				if (delta.x < -maxVelocity.x)
					delta.x = -maxVelocity.x;
			} else {
				delta.x += acceleration.x * dt;
				if (delta.x > maxVelocity.x)
					delta.x = maxVelocity.x;
			}
		}
		// y and z follow the same brake-or-accelerate rule as x, each judged by its own gap and
		// limit.
		if (aux.y > offsetDir.y) {
			if (localOffset.y < 0.0F) {
				delta.y += acceleration.y * dt;
				if (delta.y > 0.0F)
					delta.y = 0.0F;
			} else {
				delta.y -= acceleration.y * dt;
				if (delta.y < 0.0F)
					delta.y = 0.0F;
			}
		} else if (normal.y < maxVelocity.y) {
			if (localOffset.y < 0.0F) {
				delta.y -= acceleration.y * dt;
				if (delta.y < -maxVelocity.y)
					delta.y = -maxVelocity.y;
			} else {
				delta.y += dt * acceleration.y;
				if (delta.y > maxVelocity.y)
					delta.y = maxVelocity.y;
			}
		}
		if (aux.z > offsetDir.z) {
			if (localOffset.z < 0.0F) {
				delta.z += acceleration.z * dt;
				if (delta.z > 0.0F)
					delta.z = 0.0F;
			} else {
				delta.z -= dt * acceleration.z;
				if (delta.z < 0.0F)
					delta.z = 0.0F;
			}
		} else if (normal.z < maxVelocity.z) {
			if (localOffset.z < 0.0F) {
				delta.z -= acceleration.z * dt;
				if (delta.z < -maxVelocity.z)
					delta.z = -maxVelocity.z;
			} else {
				delta.z += acceleration.z * dt;
				if (delta.z > maxVelocity.z)
					delta.z = maxVelocity.z;
			}
		}
		// Rebuilds a world-space velocity from the three local components along the rotated axes.
		Vector3 step = Vector3.scaled(axisX, delta.x);
		step.accumulateScaled(axisY, delta.y);
		step.accumulateScaled(axisZ, delta.z);
		// velocity is blended toward step with factor 0.8 instead of being replaced, and only then
		// does current advance by velocity*dt.
		velocity.lerp(step, 0.8F);
		current.add(Vector3.scaled(velocity, dt));
		// normal, delta and offsetDir came from obtainCopy and are handed back with release after
		// their last use.
		normal.release();
		delta.release();
		offsetDir.release();
	}

	// always fails; this class only holds static members
	MoveSolver() throws Throwable {
		// Error is not a RuntimeException, so the catch never runs and the Error leaves unwrapped.
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.<init>(" + ')');
		}
	}

	/**
	 * Runs the same steps as slideMove, statement for statement, so both give the same result for
	 * the same arguments.
	 */
	public static void slideMoveAlt(float dt, Vector3 current, Transform2 orientation, Vector3 target, Vector3 velocity,
			Vector3 acceleration, Vector3 maxVelocity, float referenceDist, float speedFactor, float maxRange,
			float minRange) {
		if (target.equalTo(current))
			return;
		Vector3 origin = Vector3.of(0, 0, 0);
		Vector3 offset = Vector3.obtainCopy(Vector3.difference(target, current));
		offset.rotateBy(orientation);
		Vector3 localOffset = Vector3.difference(offset, origin);
		float dist = localOffset.length();
		if (referenceDist > 0.0F) {
			acceleration = Vector3.obtainCopy(acceleration);
			acceleration.scale(speedFactor * (dist / referenceDist));
		}
		if (acceleration.x == Float.POSITIVE_INFINITY || Float.isNaN(current.x) || dist > maxRange || dist < minRange) {
			current.assign(target);
			velocity.zero();
			return;
		}
		orientation.conjugate();
		Vector3 axisX = Vector3.of(1, 0, 0);
		Vector3 axisY = Vector3.of(0, 1, 0);
		Vector3 axisZ = Vector3.of(0, 0, 1);
		axisX.rotateBy(orientation);
		axisY.rotateBy(orientation);
		axisZ.rotateBy(orientation);
		Vector3 axes = Vector3.of(Vector3.dotOf(axisX, velocity), Vector3.dotOf(axisY, velocity),
				Vector3.dotOf(axisZ, velocity));
		Vector3 normal = Vector3.obtainCopy(axes);
		normal.abs();
		Vector3 aux = Vector3.quotientOf(Vector3.componentProduct(normal, normal), Vector3.scaled(acceleration, 2));
		Vector3 offsetDir = Vector3.obtainCopy(localOffset);
		offsetDir.abs();
		Vector3 delta = Vector3.obtainCopy(axes);
		if (aux.x > offsetDir.x) {
			if (localOffset.x < 0.0F) {
				delta.x += acceleration.x * dt;
				if (delta.x > 0.0F)
					delta.x = 0.0F;
			} else {
				delta.x -= dt * acceleration.x;
				if (delta.x < 0.0F)
					delta.x = 0.0F;
			}
		} else if (normal.x < maxVelocity.x) {
			if (localOffset.x < 0.0F) {
				delta.x -= acceleration.x * dt;
				if (delta.x < -maxVelocity.x)
					delta.x = -maxVelocity.x;
			} else {
				delta.x += acceleration.x * dt;
				if (delta.x > maxVelocity.x)
					delta.x = maxVelocity.x;
			}
		}
		if (aux.y > offsetDir.y) {
			if (localOffset.y < 0.0F) {
				delta.y += acceleration.y * dt;
				if (delta.y > 0.0F)
					delta.y = 0.0F;
			} else {
				delta.y -= acceleration.y * dt;
				if (delta.y < 0.0F)
					delta.y = 0.0F;
			}
		} else if (normal.y < maxVelocity.y) {
			if (localOffset.y < 0.0F) {
				delta.y -= acceleration.y * dt;
				if (delta.y < -maxVelocity.y)
					delta.y = -maxVelocity.y;
			} else {
				delta.y += dt * acceleration.y;
				if (delta.y > maxVelocity.y)
					delta.y = maxVelocity.y;
			}
		}
		if (aux.z > offsetDir.z) {
			if (localOffset.z < 0.0F) {
				delta.z += acceleration.z * dt;
				if (delta.z > 0.0F)
					delta.z = 0.0F;
			} else {
				delta.z -= dt * acceleration.z;
				if (delta.z < 0.0F)
					delta.z = 0.0F;
			}
		} else if (normal.z < maxVelocity.z) {
			if (localOffset.z < 0.0F) {
				delta.z -= acceleration.z * dt;
				if (delta.z < -maxVelocity.z)
					delta.z = -maxVelocity.z;
			} else {
				delta.z += acceleration.z * dt;
				if (delta.z > maxVelocity.z)
					delta.z = maxVelocity.z;
			}
		}
		Vector3 step = Vector3.scaled(axisX, delta.x);
		step.accumulateScaled(axisY, delta.y);
		step.accumulateScaled(axisZ, delta.z);
		velocity.lerp(step, 0.8F);
		current.add(Vector3.scaled(velocity, dt));
		normal.release();
		delta.release();
		offsetDir.release();
	}

	static final void pushStackValue(ScriptState state, int dummy) {
		try {
			// Pops one int by moving size the opposite way to the pushes in pushClientPosition.
			// The whole id goes to findEntity, while its upper 16 bits (widgetId >> 16) choose the
			// sectors entry.
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];

			LookupTables.handleCommand(ModeCode.findEntity(widgetId, (byte) 73), ScriptOpHandler.sectors[widgetId >> 16], state, 1600489022);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.dn(" + ')');
		}
	}

	static final void setLoginPending(ScriptState state, int dummy) {
		try {
			// Pops a Transform from state.values using the cursor counter, which is separate from
			// the int stack's size.
			Transform transform = (Transform) state.values[(state.cursor -= 156841511) * 217504151];
			// The behaviour is cast to LineRenderer and configured only when its type matches
			// ZERO_PLAIN. Otherwise the RuntimeException thrown here is caught below and rethrown
			// wrapped with this method's tag.
			if (UiRoot.sharedPool.getBehaviourType((short) 2216) == TextStyle.ZERO_PLAIN) {
				((LineRenderer) UiRoot.sharedPool.getBehaviour((byte) -33)).applyConfig(transform, -1379647477);

				// loginPending is set only after applyConfig returns without throwing.
				client.loginPending = true;
			} else
				throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.ajd(" + ')');
		}
	}

	static final void sendPacketFromStack(ScriptState state, byte dummy) {
		try {
			// One size adjustment releases three ints, read at the new base and the two slots
			// after it.
			state.size -= 1159615465;
			// The first two ints are packed as high<<16 | low: 5 and 10 give 327690. A low value
			// wider than 16 bits would overlap the high part.
			CacheEntry.queueMenuEntry(4, state.indices[state.size * 1560878347] << 16 | state.indices[state.size * 1560878347 + 1],
					state.indices[state.size * 1560878347 + 2], "", 1527746983);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.aqg(" + ')');
		}
	}

	static final void pushClientPosition(ScriptState state, byte dummy) {
		try {
			// Pops one int and passes it with state.decoder to queueMessage before the three
			// results are pushed.
			int argument = state.indices[(state.size -= -1045117277) * 1560878347];

			CacheSlotG.queueMessage(state.decoder, argument, true, 1147111854);

			// Pushes projectedPoint[0], [1] and [2] in that order, each truncated toward zero by
			// the int cast.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[0];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[1];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int) client.projectedPoint[2];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.aub(" + ')');
		}
	}

	static final void spawnMapObject(ScriptState state, byte dummy) {
		try {
			// Drops four ints at once and reads them from the new base upward.
			state.size -= 114498188;
			int packedCoords = state.indices[1560878347 * state.size];
			int arg1 = state.indices[1560878347 * state.size + 1];
			int arg2 = state.indices[2 + 1560878347 * state.size];
			int arg3 = state.indices[3 + state.size * 1560878347];
			// For example, packedCoords (100<<14)|50 = 1638450 splits into x 100 and y 50 before
			// the anchor's terms are subtracted; arg1 is passed multiplied by four.
			Coordinate base = client.worldView.getAnchor(-2138438006);

			// packed coordinates hold x in bits 14-27 and y in bits 0-13, made local by subtracting the base
			ComponentLoader.setWorldState((packedCoords >> 14 & 0x3fff) - base.x * 97548161,
					(packedCoords & 0x3fff) - base.y * -875526773, arg1 << 2, arg2, arg3, false, 1604136348);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rc.aiq(" + ')');
		}
	}
}

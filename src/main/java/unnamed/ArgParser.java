/*
 * Holds a level that stays between 0 and 1 and moves linearly over time toward a target. Levels
 * link into a parent chain, so a child's effective level is scaled by every ancestor. A level
 * either follows a FloatProvider or is steered through the set-target methods, and those methods
 * do nothing while a provider is attached. A negative target marks the level as idle. One of the
 * update methods must be called repeatedly for the value to move, because reads only return what
 * the last update stored. Static helpers at the end read arguments off a ScriptState int stack.
 */
package unnamed;

public class ArgParser {
	float initial;
	/**
	 * When non-null, the update steps chase this provider's value, and animateTo, setTarget and
	 * setTargetValue leave the node untouched.
	 */
	FloatProvider source;
	float value;
	/**
	 * Value being animated toward; any negative value, -1 as written here, means no animation is
	 * running.
	 */
	float target;
	long startTime;
	float startValue;
	/**
	 * Next node up the chain; every chain walk below stops at the first null parent, so a root
	 * node is one whose parent is null.
	 */
	ArgParser parent;
	long endTime;

	public ArgParser getParent(int ignored) {
		try {
			return this.parent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.u(" + ')');
		}
	}

	public float getValue(byte ignored) {
		try {
			return this.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.f(" + ')');
		}
	}

	/**
	 * Returns the unclamped product of the initial factors from this node up to the root. For
	 * example, initial 0.5 under a parent with initial 0.8 gives 0.4, and a node with no parent
	 * returns its own initial.
	 */
	public float getTotalValue(int ignored) {
		try {
			float result = 1.0f;
			for (ArgParser current = this; current != null; current = current.getParent(-1819476700)) {
				result *= current.getBaseValue(-393153466);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.s(" + ')');
		}
	}

	/**
	 * Advances the animation to the current clock time. A changed provider value starts a new
	 * animation only while no animation runs, so a running one finishes before the newer provider
	 * value is taken up.
	 */
	void stepInterpolation(int ignored) {
		try {
			if (this.source != null) {
				float sourceVal = this.source.valueAt(1174243807);
				if (sourceVal != this.value && this.target < 0.0f) {
					this.startValue = this.value;
					this.target = sourceVal;
					this.startTime = Clock.monotonicTime((byte) -29) * 5590008980433180071L;
					// The end time is computed from the start time alone, so it does not depend on
					// how far the value has to move.
					this.endTime = this.startTime * 3609266082083006335L + -4782155534937404220L;
				}
			}
			if (this.target >= 0.0f) {
				long now = Clock.monotonicTime((byte) -3);
				// Strictly after the end time, the value snaps to the target and the node goes
				// idle; at exactly the end time, the interpolation below runs instead.
				if (now > this.endTime * -685050342018829975L) {
					this.value = this.target;
					this.target = -1.0f;
				} else {
					// Linear interpolation. Suppose the start and end expressions give 1000 and
					// 1300, startValue is 0.2 and target is 0.8. The ratio is 0.6 / 300 = 0.002,
					// and at now 1150 the value becomes 0.2 + 0.002 * 150 = 0.5.
					float ratio = (this.target - this.startValue)
							/ (this.endTime * -685050342018829975L - this.startTime * 8292919422835802647L);
					this.value = this.startValue + ratio * (now - this.startTime * 8292919422835802647L);
					// Landing exactly on the target, which can happen at the end time, also ends
					// the animation, so the next provider change can start a new one.
					if (this.value == this.target) {
						this.target = -1.0f;
					}
				}
			}
			// Runs on every call, whether or not an animation is active, so the stored value stays
			// in [0, 1] even when a target outside that range was supplied.
			this.value = Math.min(1.0f, Math.max(this.value, 0.0f));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.i(" + ')');
		}
	}

	/**
	 * Multiplies this node's current value by each ancestor's current value and clamps the product
	 * to [0, 1]. Unlike getTotalValue, it uses animated values rather than initial factors; for
	 * example, 0.5 under a parent at 0.6 gives 0.3.
	 */
	public float getScaledValue(byte ignored) {
		try {
			float result = this.value;
			for (ArgParser current = this.parent; current != null; current = current.getParent(-1661919575)) {
				result *= current.getValue((byte) 2);
			}
			return Math.min(Math.max(result, 0.0f), 1.0f);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.q(" + ')');
		}
	}

	float getInitial() {
		return this.initial;
	}

	/**
	 * Starts an animation from the current value toward target; if one is already running, it
	 * restarts from wherever the value is now. A negative target leaves the node idle, because the
	 * update step only animates non-negative targets.
	 */
	public void animateTo(float target, int ignored) {
		try {
			if (null == this.source) {
				this.target = target;
				this.startValue = this.value;
				this.startTime = Clock.monotonicTime((byte) 19) * 5590008980433180071L;
				this.endTime = -4782155534937404220L + this.startTime * 3609266082083006335L;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.c(" + ')');
		}
	}

	/**
	 * Same chain product of initial factors as getTotalValue, without the exception wrapping.
	 */
	public float getAccumulatedValue() {
		float result = 1.0f;
		for (ArgParser current = this; current != null; current = current.getParent(-798918318)) {
			result *= current.getBaseValue(-889493164);
		}
		return result;
	}

	float getOriginal() {
		return this.initial;
	}

	/**
	 * Same update as stepInterpolation: pick up a provider change if idle, interpolate or snap,
	 * then clamp.
	 */
	void updateInterpolation() {
		if (this.source != null) {
			float sourceVal = this.source.valueAt(1121817959);
			if (sourceVal != this.value && this.target < 0.0f) {
				this.startValue = this.value;
				this.target = sourceVal;
				this.startTime = Clock.monotonicTime((byte) 10) * 5590008980433180071L;
				this.endTime = this.startTime * 3609266082083006335L + -4782155534937404220L;
			}
		}
		if (this.target >= 0.0f) {
			long now = Clock.monotonicTime((byte) -3);
			if (now > this.endTime * -685050342018829975L) {
				this.value = this.target;
				this.target = -1.0f;
			} else {
				float ratio = (this.target - this.startValue)
						/ (this.endTime * -685050342018829975L - this.startTime * 8292919422835802647L);
				this.value = this.startValue + ratio * (now - this.startTime * 8292919422835802647L);
				if (this.value == this.target) {
					this.target = -1.0f;
				}
			}
		}
		this.value = Math.min(1.0f, Math.max(this.value, 0.0f));
	}

	public float getCurrent() {
		return this.value;
	}

	/**
	 * Same chain product of initial factors as getTotalValue.
	 */
	public float getChainedValue() {
		float result = 1.0f;
		for (ArgParser current = this; current != null; current = current.getParent(-2142941740)) {
			result *= current.getBaseValue(131879178);
		}
		return result;
	}

	/**
	 * Same update as stepInterpolation.
	 */
	void updateTimed() {
		if (this.source != null) {
			float sourceVal = this.source.valueAt(1857080208);
			if (sourceVal != this.value && this.target < 0.0f) {
				this.startValue = this.value;
				this.target = sourceVal;
				this.startTime = Clock.monotonicTime((byte) -33) * 5590008980433180071L;
				this.endTime = this.startTime * 3609266082083006335L + -4782155534937404220L;
			}
		}
		if (this.target >= 0.0f) {
			long now = Clock.monotonicTime((byte) 39);
			if (now > this.endTime * -685050342018829975L) {
				this.value = this.target;
				this.target = -1.0f;
			} else {
				float ratio = (this.target - this.startValue)
						/ (this.endTime * -685050342018829975L - this.startTime * 8292919422835802647L);
				this.value = this.startValue + ratio * (now - this.startTime * 8292919422835802647L);
				if (this.value == this.target) {
					this.target = -1.0f;
				}
			}
		}
		this.value = Math.min(1.0f, Math.max(this.value, 0.0f));
	}

	/**
	 * Same as animateTo: only acts when no provider is attached, and restarts any running
	 * animation from the current value.
	 */
	public void setTarget(float target) {
		if (null == this.source) {
			this.target = target;
			this.startValue = this.value;
			this.startTime = Clock.monotonicTime((byte) -57) * 5590008980433180071L;
			this.endTime = -4782155534937404220L + this.startTime * 3609266082083006335L;
		}
	}

	/**
	 * Same clamped product of current values along the chain as getScaledValue.
	 */
	public float getClampedValue() {
		float result = this.value;
		for (ArgParser current = this.parent; current != null; current = current.getParent(-1442362403)) {
			result *= current.getValue((byte) 2);
		}
		return Math.min(Math.max(result, 0.0f), 1.0f);
	}

	/**
	 * Same clamped product of current values along the chain as getScaledValue.
	 */
	public float getParentValue() {
		float result = this.value;
		for (ArgParser current = this.parent; current != null; current = current.getParent(-623634030)) {
			result *= current.getValue((byte) 2);
		}
		return Math.min(Math.max(result, 0.0f), 1.0f);
	}

	float getBaseValue(int ignored) {
		try {
			return this.initial;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.p(" + ')');
		}
	}

	/**
	 * Same as animateTo, without the exception wrapping.
	 */
	public void setTargetValue(float target) {
		if (null == this.source) {
			this.target = target;
			this.startValue = this.value;
			this.startTime = Clock.monotonicTime((byte) -98) * 5590008980433180071L;
			this.endTime = -4782155534937404220L + this.startTime * 3609266082083006335L;
		}
	}

	/**
	 * Starts at value 1.0 with no animation running, so the first update with a provider whose
	 * value differs from 1.0 begins a move down from 1.0.
	 */
	ArgParser(int ignored, float initial, Object obj, Listener listener, FloatProvider provider,
			ArgParser parent) {
		try {
			this.parent = parent;
			this.source = provider;
			this.value = 1.0f;
			this.initial = initial;
			this.startValue = -1.0f;
			this.target = -1.0f;
			this.startTime = -5590008980433180071L;
			this.endTime = -8253213277819924185L;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.<init>(" + ')');
		}
	}

	/**
	 * Applies a boolean taken off the int stack to the active setting's appearance, when it has
	 * one.
	 */
	static final void setClientFlag(ScriptState state, byte ignored) {
		try {
			state.size -= -1045117277;
			// The int is popped even when no appearance is set, so the stack stays balanced; any
			// nonzero value means true.
			boolean flag = state.indices[state.size * 1560878347] != 0;
			if (Cleanup.activeSetting.appearance == null) {
				return;
			}
			Cleanup.activeSetting.appearance.setGender(flag, -1685456538);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.bv(" + ')');
		}
	}

	/**
	 * Returns the trailing int list that a type string ending in 'Y' declares. An empty string, or
	 * one ending in any other character, returns null without touching the stack.
	 */
	static final int[] popIntArray(String typeStr, ScriptState state, int ignored) {
		try {
			// a type string ending in 'Y' carries a count followed by that many ints on the stack
			char terminator = 'Y';
			int[] result = null;
			if (typeStr.length() > 0 && typeStr.charAt(typeStr.length() - 1) == terminator) {
				state.size -= -1045117277;
				int count = state.indices[state.size * 1560878347];
				// A count of zero or less yields null after only the count has been popped.
				if (count > 0) {
					result = new int[count];
					// Fills from the last index backwards, so the array keeps the order in which
					// the ints were pushed. For example, pushes of 7, 8, 9 followed by count 3
					// give [7, 8, 9].
					while (count-- > 0) {
						state.size -= -1045117277;
						int val = state.indices[state.size * 1560878347];
						result[count] = val;
					}
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kf.lf(" + ')');
		}
	}
}

/*
 * Moves a point along a chain of CurvePath2 segments as elapsed amounts are fed in, and reports
 * where that point is. Each segment has a matching entry in lengths, a hold amount that incoming
 * elapsed input uses up before any movement on that segment, and an entry in kinds. The arrays are
 * filled either by the append methods or by reading a count and segment/float pairs from a
 * ByteBuffer2. All six render overrides run the same advance routine: spend input on the current
 * hold, then repeatedly take a new speed from the subclass's stepSpeed and add it to offset,
 * capped at the segment's total length, moving on at a segment's end. The query overrides turn
 * segmentIndex and offset into a position, a Transform or a sampled float.
 */
package unnamed;

public abstract class CurveBase extends TerrainRenderer3 {
	/**
	 * Per-segment int given to the append methods and kept index-aligned with segments and
	 * lengths; only those append methods in this class write it.
	 */
	int[] kinds;
	// stored encoded; the real index is segmentIndex * -1669009353
	int segmentIndex;
	/**
	 * Distance along the current segment; zeroed on a segment change or reload, and capped at that
	 * segment's getTotalLength while stepping.
	 */
	float offset;
	/**
	 * Last value returned by stepSpeed; it is added to offset each step and zeroed when a new
	 * segment starts.
	 */
	float speed;
	/**
	 * Null until the first append or read; the visibility checks treat null as nothing to show.
	 */
	CurvePath2[] segments;
	/**
	 * Hold amount per segment: elapsed input given to the render methods is subtracted from it
	 * before that segment moves, and it stays at zero once spent.
	 */
	float[] lengths;

	/**
	 * Appends one segment by allocating all three parallel arrays one slot larger and copying the
	 * old contents, so each append costs time proportional to the current count. Any
	 * RuntimeException is rethrown through ErrorWrapper.wrap.
	 */
	public void addSegmentChecked(CurvePath2 object, int i, float f, int guard) {
		try {
			// The first append creates one-element arrays instead of copying.
			if (segments == null) {
				segments = new CurvePath2[] { object };
				lengths = new float[] { f };
				kinds = new int[] { i };
			} else {
				CurvePath2[] segments1 = new CurvePath2[1 + segments.length];
				float[] fs = new float[segments.length + 1];
				int[] is = new int[segments.length + 1];
				System.arraycopy(segments, 0, segments1, 0, segments.length);
				System.arraycopy(lengths, 0, fs, 0, segments.length);
				System.arraycopy(kinds, 0, is, 0, segments.length);
				segments = segments1;
				lengths = fs;
				kinds = is;
				// New entries go in the last slot of each grown array, which keeps the three
				// arrays aligned by index.
				segments[segments.length - 1] = object;
				lengths[lengths.length - 1] = f;
				kinds[kinds.length - 1] = i;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.ac(" + ')');
		}
	}

	/**
	 * Advances the mover by the elapsed amount f. Example: with the current hold at 0.5 and f =
	 * 0.2, the hold becomes 0.3 and nothing moves; with f = 0.8 the hold is zeroed and the
	 * remaining 0.3 is spent stepping along the curve.
	 */
	@Override
	public void renderLayer(float f, int[][][] is, Frame2 frame, int i, int j, int k) {
		try {
			CurvePath2 segment = segments[segmentIndex * -1669009353];
			if (lengths[-1669009353 * segmentIndex] > 0.0F) {
				if (lengths[segmentIndex * -1669009353] >= f) {
					lengths[-1669009353 * segmentIndex] -= f;
					return;
				}
				f -= lengths[segmentIndex * -1669009353];
				lengths[segmentIndex * -1669009353] = 0.0F;
			}
			// Each step uses one tick's share of input; if getTickDuration returns 50 the step is
			// 0.02, so 0.3 of remaining input takes about 15 steps.
			float step = 1.0F / IntQuadField.getTickDuration(1437505895);
			while (f > 0.0F) {
				float segmentLength = segment.getTotalLength();
				// At the segment's end, the last segment stops the loop and any leftover f is
				// dropped; otherwise the next segment's hold is charged first.
				if (offset >= segmentLength) {
					if (segments.length == 1 + segmentIndex * -1669009353)
						break;
					// If the next hold absorbs all of f, it is reduced and the method returns
					// while still on the finished segment, so the switch happens on a later call.
					if (lengths[segmentIndex * -1669009353 + 1] >= f) {
						lengths[-1669009353 * segmentIndex + 1] -= f;
						return;
					}
					// Moves the stored index on; the lines below read and zero the hold at the
					// resulting decoded index.
					segmentIndex += 466470279;
					f -= lengths[-1669009353 * segmentIndex];
					lengths[segmentIndex * -1669009353] = 0.0F;
					// onSegmentChange runs before offset and speed are zeroed, so an override sees
					// the new index together with the old segment's offset and speed.
					onSegmentChange(1572832112);
					offset = 0.0F;
					speed = 0.0F;
					segment = segments[segmentIndex * -1669009353];
					segmentLength = segment.getTotalLength();
				}
				// The slice passed to stepSpeed is the smaller of f and step, but a full step is
				// subtracted, so f can finish slightly below zero.
				while (f > 0.0F && offset < segmentLength) {
					speed = stepSpeed(segmentLength, speed, Math.min(f, step), (byte) 9);
					f -= step;
					// Capping offset at segmentLength is what lets the outer loop's offset >=
					// segmentLength test detect the end of the segment.
					addClampedChecked(speed, segmentLength, (byte) 1);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.p(" + ')');
		}
	}

	@Override
	public boolean isVisible() {
		if (segments == null)
			return false;
		return true;
	}

	/**
	 * Returns the new speed for one step from the segment length, the previous speed and the time
	 * slice; the render routines add the result straight to offset.
	 */
	abstract float stepSpeed(float length, float currentSpeed, float delta, byte guard);

	abstract float stepValue(float from, float to, float amount);

	@Override
	public boolean isEnabled(byte i) {
		try {
			if (segments == null)
				return false;
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.s(" + ')');
		}
	}

	/**
	 * Samples the current segment at offset with positionAtArcLength and copies the first three
	 * doubles, narrowed to float, into a Vector3 from Vector3.obtainZero.
	 */
	@Override
	public Vector3 getSurface(int i) {
		try {
			Vector3 point = Vector3.obtainZero();
			double[] ds = (segments[segmentIndex * -1669009353].positionAtArcLength(offset));
			point.x = (float) ds[0];
			point.y = (float) ds[1];
			point.z = (float) ds[2];
			return point;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.i(" + ')');
		}
	}

	/**
	 * Samples the current segment's sampleForParameter at offset; currentValue, getScale,
	 * currentLevel, getHeight, currentScale and currentWeight return the same value.
	 */
	public float currentFraction() {
		return segments[-1669009353 * segmentIndex].sampleForParameter(offset);
	}

	/**
	 * Builds a Transform from the surface point, and each int cast truncates toward zero, so
	 * (12.7, -3.9, 5.0) gives 12, -3, 5.
	 */
	@Override
	public Transform getInfo(byte i) {
		try {
			Vector3 point = getSurface(-1332376764);
			return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.f(" + ')');
		}
	}

	public float currentValue() {
		return segments[-1669009353 * segmentIndex].sampleForParameter(offset);
	}

	/**
	 * Only the upper bound is applied, so a negative delta can take offset below zero.
	 */
	void addClamped(float delta, float max) {
		offset += delta;
		if (offset > max)
			offset = max;
	}

	/**
	 * Stores the point's x and z relative to the given origin, and its negated y, into position,
	 * each multiplied by a fixed constant before being stored.
	 */
	@Override
	public void drawSprite(Position position, int originX, int originZ, int guard) {
		try {
			Vector3 point = getSurface(-1517914281);
			position.lastIndex = ((int) point.x - originX) * -1891250563;
			position.colCount = -1412178617 * (int) -point.y;
			position.rowCount = ((int) point.z - originZ) * -1982084739;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.u(" + ')');
		}
	}

	/**
	 * Replaces all segment data from buffer: an unsigned byte count (0 to 255), then for each
	 * segment a CurvePath2 read by its constructor followed by one float hold, then whatever
	 * readSegments consumes. Offset, speed and index are reset first, so motion restarts at the
	 * start of segment 0.
	 */
	@Override
	public void applySetting(ByteBuffer2 buffer, byte i) {
		try {
			offset = 0.0F;
			speed = 0.0F;
			segmentIndex = 0;
			int count = buffer.readUnsignedByte((byte) 37);
			segments = new CurvePath2[count];
			lengths = new float[count];
			for (int index = 0; index < count; index++) {
				segments[index] = new CurvePath2(buffer);
				lengths[index] = buffer.readFloat((byte) 1);
			}
			// Runs after all pairs are read, so subclass data follows the segment list in the
			// stream.
			readSegments(buffer, count, -1659236703);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.n(" + ')');
		}
	}

	@Override
	public float getScale(int i) {
		try {
			return segments[segmentIndex * -1669009353].sampleForParameter(offset);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.c(" + ')');
		}
	}

	/**
	 * Same upper clamp as addClamped; this is the variant the render routines call.
	 */
	void addClampedChecked(float delta, float max, byte guard) {
		try {
			offset += delta;
			if (offset > max)
				offset = max;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.ak(" + ')');
		}
	}

	abstract float blendA(float from, float to, float amount);

	abstract float blendB(float from, float to, float amount);

	abstract float blendC(float from, float to, float amount);

	abstract void onStart();

	abstract float blendD(float from, float to, float amount);

	abstract void readHeader(ByteBuffer2 buffer, int i);

	/**
	 * Returns the array from positionAtArcLength directly instead of copying it into a Vector3.
	 */
	@Override
	public double[] getWeights() {
		return (segments[-1669009353 * segmentIndex].positionAtArcLength(offset));
	}

	abstract void onEnd();

	abstract float blendE(float from, float to, float amount);

	abstract void onReset();

	abstract void onPause();

	abstract void onResume();

	/**
	 * Same advance routine as renderLayer, differing only in the constants passed to
	 * getTickDuration, onSegmentChange and stepSpeed, and exceptions are not wrapped; a change to
	 * one of the six copies usually needs the same change in the others.
	 */
	@Override
	public void renderPass(float f, int[][][] is, Frame2 frame, int i, int j) {
		CurvePath2 segment = segments[segmentIndex * -1669009353];
		if (lengths[-1669009353 * segmentIndex] > 0.0F) {
			if (lengths[segmentIndex * -1669009353] >= f) {
				lengths[-1669009353 * segmentIndex] -= f;
				return;
			}
			f -= lengths[segmentIndex * -1669009353];
			lengths[segmentIndex * -1669009353] = 0.0F;
		}
		float step = 1.0F / IntQuadField.getTickDuration(1599192499);
		while (f > 0.0F) {
			float segmentLength = segment.getTotalLength();
			if (offset >= segmentLength) {
				if (segments.length == 1 + segmentIndex * -1669009353)
					break;
				if (lengths[segmentIndex * -1669009353 + 1] >= f) {
					lengths[-1669009353 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex += 466470279;
				f -= lengths[-1669009353 * segmentIndex];
				lengths[segmentIndex * -1669009353] = 0.0F;
				onSegmentChange(174082120);
				offset = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1669009353];
				segmentLength = segment.getTotalLength();
			}
			while (f > 0.0F && offset < segmentLength) {
				speed = (stepSpeed(segmentLength, speed, Math.min(f, step), (byte) -5));
				f -= step;
				addClampedChecked(speed, segmentLength, (byte) 1);
			}
		}
	}

	/**
	 * Another copy of the advance routine; see renderLayer for the hold and stepping rules.
	 */
	@Override
	public void renderHighlight(float f, int[][][] is, Frame2 frame, int i, int j) {
		CurvePath2 segment = segments[segmentIndex * -1669009353];
		if (lengths[-1669009353 * segmentIndex] > 0.0F) {
			if (lengths[segmentIndex * -1669009353] >= f) {
				lengths[-1669009353 * segmentIndex] -= f;
				return;
			}
			f -= lengths[segmentIndex * -1669009353];
			lengths[segmentIndex * -1669009353] = 0.0F;
		}
		float step = 1.0F / IntQuadField.getTickDuration(622413602);
		while (f > 0.0F) {
			float segmentLength = segment.getTotalLength();
			if (offset >= segmentLength) {
				if (segments.length == 1 + segmentIndex * -1669009353)
					break;
				if (lengths[segmentIndex * -1669009353 + 1] >= f) {
					lengths[-1669009353 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex += 466470279;
				f -= lengths[-1669009353 * segmentIndex];
				lengths[segmentIndex * -1669009353] = 0.0F;
				onSegmentChange(-1119772972);
				offset = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1669009353];
				segmentLength = segment.getTotalLength();
			}
			while (f > 0.0F && offset < segmentLength) {
				speed = (stepSpeed(segmentLength, speed, Math.min(f, step), (byte) -23));
				f -= step;
				addClampedChecked(speed, segmentLength, (byte) 1);
			}
		}
	}

	/**
	 * Same sample as currentFraction, with failures such as a null segments array wrapped through
	 * ErrorWrapper.
	 */
	public float currentLevel(int i) {
		try {
			return segments[-1669009353 * segmentIndex].sampleForParameter(offset);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.al(" + ')');
		}
	}

	/**
	 * Another copy of the advance routine with its own constants.
	 */
	@Override
	public void renderShadow(float f, int[][][] is, Frame2 frame, int i, int j) {
		CurvePath2 segment = segments[segmentIndex * -1669009353];
		if (lengths[-1669009353 * segmentIndex] > 0.0F) {
			if (lengths[segmentIndex * -1669009353] >= f) {
				lengths[-1669009353 * segmentIndex] -= f;
				return;
			}
			f -= lengths[segmentIndex * -1669009353];
			lengths[segmentIndex * -1669009353] = 0.0F;
		}
		float step = 1.0F / IntQuadField.getTickDuration(913986978);
		while (f > 0.0F) {
			float segmentLength = segment.getTotalLength();
			if (offset >= segmentLength) {
				if (segments.length == 1 + segmentIndex * -1669009353)
					break;
				if (lengths[segmentIndex * -1669009353 + 1] >= f) {
					lengths[-1669009353 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex += 466470279;
				f -= lengths[-1669009353 * segmentIndex];
				lengths[segmentIndex * -1669009353] = 0.0F;
				onSegmentChange(-34662954);
				offset = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1669009353];
				segmentLength = segment.getTotalLength();
			}
			while (f > 0.0F && offset < segmentLength) {
				speed = (stepSpeed(segmentLength, speed, Math.min(f, step), (byte) -102));
				f -= step;
				addClampedChecked(speed, segmentLength, (byte) 1);
			}
		}
	}

	/**
	 * Another copy of the advance routine with its own constants.
	 */
	@Override
	public void renderWater(float f, int[][][] is, Frame2 frame, int i, int j) {
		CurvePath2 segment = segments[segmentIndex * -1669009353];
		if (lengths[-1669009353 * segmentIndex] > 0.0F) {
			if (lengths[segmentIndex * -1669009353] >= f) {
				lengths[-1669009353 * segmentIndex] -= f;
				return;
			}
			f -= lengths[segmentIndex * -1669009353];
			lengths[segmentIndex * -1669009353] = 0.0F;
		}
		float step = 1.0F / IntQuadField.getTickDuration(836900559);
		while (f > 0.0F) {
			float segmentLength = segment.getTotalLength();
			if (offset >= segmentLength) {
				if (segments.length == 1 + segmentIndex * -1669009353)
					break;
				if (lengths[segmentIndex * -1669009353 + 1] >= f) {
					lengths[-1669009353 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex += 466470279;
				f -= lengths[-1669009353 * segmentIndex];
				lengths[segmentIndex * -1669009353] = 0.0F;
				onSegmentChange(-1072339955);
				offset = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1669009353];
				segmentLength = segment.getTotalLength();
			}
			while (f > 0.0F && offset < segmentLength) {
				speed = (stepSpeed(segmentLength, speed, Math.min(f, step), (byte) -7));
				f -= step;
				addClampedChecked(speed, segmentLength, (byte) 1);
			}
		}
	}

	/**
	 * Same null test as isVisible and isEnabled.
	 */
	@Override
	public boolean isDirty() {
		if (segments == null)
			return false;
		return true;
	}

	/**
	 * Reads subclass data that follows the segment list; receives the count just read.
	 */
	abstract void readSegments(ByteBuffer2 buffer, int count, int guard);

	/**
	 * Same computation as getSurface without the exception wrapping; getCurrentSurface is
	 * identical.
	 */
	@Override
	public Vector3 getTerrainSurface() {
		Vector3 point = Vector3.obtainZero();
		double[] ds = (segments[segmentIndex * -1669009353].positionAtArcLength(offset));
		point.x = (float) ds[0];
		point.y = (float) ds[1];
		point.z = (float) ds[2];
		return point;
	}

	@Override
	public Vector3 getCurrentSurface() {
		Vector3 point = Vector3.obtainZero();
		double[] ds = (segments[segmentIndex * -1669009353].positionAtArcLength(offset));
		point.x = (float) ds[0];
		point.y = (float) ds[1];
		point.z = (float) ds[2];
		return point;
	}

	/**
	 * Same append as addSegmentChecked without wrapping; addSegmentCopy and addSegmentNoCheck are
	 * identical copies.
	 */
	public void addSegment(CurvePath2 object, int i, float f) {
		if (segments == null) {
			segments = new CurvePath2[] { object };
			lengths = new float[] { f };
			kinds = new int[] { i };
		} else {
			CurvePath2[] segments1 = new CurvePath2[1 + segments.length];
			float[] fs = new float[segments.length + 1];
			int[] is = new int[segments.length + 1];
			System.arraycopy(segments, 0, segments1, 0, segments.length);
			System.arraycopy(lengths, 0, fs, 0, segments.length);
			System.arraycopy(kinds, 0, is, 0, segments.length);
			segments = segments1;
			lengths = fs;
			kinds = is;
			segments[segments.length - 1] = object;
			lengths[lengths.length - 1] = f;
			kinds[kinds.length - 1] = i;
		}
	}

	/**
	 * Same truncated Transform as getInfo; getBounds, getFallback, getTarget and getPosition build
	 * it the same way.
	 */
	@Override
	public Transform getColorBuffer() {
		Vector3 point = getSurface(-1285471708);
		return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
	}

	/**
	 * Last copy of the advance routine; keep its hold handling in step with renderLayer.
	 */
	@Override
	public void renderOverlay(float f, int[][][] is, Frame2 frame, int i, int j) {
		CurvePath2 segment = segments[segmentIndex * -1669009353];
		if (lengths[-1669009353 * segmentIndex] > 0.0F) {
			if (lengths[segmentIndex * -1669009353] >= f) {
				lengths[-1669009353 * segmentIndex] -= f;
				return;
			}
			f -= lengths[segmentIndex * -1669009353];
			lengths[segmentIndex * -1669009353] = 0.0F;
		}
		float step = 1.0F / IntQuadField.getTickDuration(1305276096);
		while (f > 0.0F) {
			float segmentLength = segment.getTotalLength();
			if (offset >= segmentLength) {
				if (segments.length == 1 + segmentIndex * -1669009353)
					break;
				if (lengths[segmentIndex * -1669009353 + 1] >= f) {
					lengths[-1669009353 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex += 466470279;
				f -= lengths[-1669009353 * segmentIndex];
				lengths[segmentIndex * -1669009353] = 0.0F;
				onSegmentChange(174227951);
				offset = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1669009353];
				segmentLength = segment.getTotalLength();
			}
			while (f > 0.0F && offset < segmentLength) {
				speed = (stepSpeed(segmentLength, speed, Math.min(f, step), (byte) -52));
				f -= step;
				addClampedChecked(speed, segmentLength, (byte) 1);
			}
		}
	}

	@Override
	public Transform getBounds() {
		Vector3 point = getSurface(-1731839674);
		return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
	}

	@Override
	public Transform getFallback() {
		Vector3 point = getSurface(-1729611327);
		return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
	}

	@Override
	public Transform getTarget() {
		Vector3 point = getSurface(-1567227003);
		return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
	}

	@Override
	public float getHeight() {
		return segments[segmentIndex * -1669009353].sampleForParameter(offset);
	}

	/**
	 * Unwrapped copy of drawSprite with the same offsets and multipliers.
	 */
	@Override
	public void drawSpriteAt(Position position, int originX, int originZ) {
		Vector3 point = getSurface(-2092731742);
		position.lastIndex = ((int) point.x - originX) * -1891250563;
		position.colCount = -1412178617 * (int) -point.y;
		position.rowCount = ((int) point.z - originZ) * -1982084739;
	}

	/**
	 * Same reload as applySetting without wrapping; clearTarget performs the identical reload.
	 */
	@Override
	public void setTarget(ByteBuffer2 buffer) {
		offset = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) 38);
		segments = new CurvePath2[count];
		lengths = new float[count];
		for (int index = 0; index < count; index++) {
			segments[index] = new CurvePath2(buffer);
			lengths[index] = buffer.readFloat((byte) 1);
		}
		readSegments(buffer, count, -1322935956);
	}

	@Override
	public void clearTarget(ByteBuffer2 buffer) {
		offset = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) -63);
		segments = new CurvePath2[count];
		lengths = new float[count];
		for (int index = 0; index < count; index++) {
			segments[index] = new CurvePath2(buffer);
			lengths[index] = buffer.readFloat((byte) 1);
		}
		readSegments(buffer, count, -1369662860);
	}

	@Override
	public Transform getPosition() {
		Vector3 point = getSurface(-1637501945);
		return new Transform(0, (int) point.x, (int) point.y, (int) point.z);
	}

	/**
	 * Same upper clamp as addClamped.
	 */
	void addClampedB(float delta, float max) {
		offset += delta;
		if (offset > max)
			offset = max;
	}

	/**
	 * Called by each render routine after segmentIndex advances and before offset and speed are
	 * reset.
	 */
	abstract void onSegmentChange(int i);

	public float currentScale() {
		return segments[-1669009353 * segmentIndex].sampleForParameter(offset);
	}

	/**
	 * Same array as getWeights, with failures wrapped.
	 */
	@Override
	public double[] getTransform(int i) {
		try {
			return (segments[-1669009353 * segmentIndex].positionAtArcLength(offset));
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.q(" + ')');
		}
	}

	/**
	 * Starts at segment 0 with zero offset and speed; segments stays null, so the visibility
	 * checks return false until data is appended or read.
	 */
	CurveBase(CameraController cameraController) {
		super(cameraController);
		try {
			segmentIndex = 0;
			offset = 0.0F;
			speed = 0.0F;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ads.<init>(" + ')');
		}
	}

	/**
	 * Identical append; see addSegmentChecked for how the arrays grow.
	 */
	public void addSegmentCopy(CurvePath2 object, int i, float f) {
		if (segments == null) {
			segments = new CurvePath2[] { object };
			lengths = new float[] { f };
			kinds = new int[] { i };
		} else {
			CurvePath2[] segments1 = new CurvePath2[1 + segments.length];
			float[] fs = new float[segments.length + 1];
			int[] is = new int[segments.length + 1];
			System.arraycopy(segments, 0, segments1, 0, segments.length);
			System.arraycopy(lengths, 0, fs, 0, segments.length);
			System.arraycopy(kinds, 0, is, 0, segments.length);
			segments = segments1;
			lengths = fs;
			kinds = is;
			segments[segments.length - 1] = object;
			lengths[lengths.length - 1] = f;
			kinds[kinds.length - 1] = i;
		}
	}

	/**
	 * Same sample as currentFraction.
	 */
	public float currentWeight() {
		return segments[-1669009353 * segmentIndex].sampleForParameter(offset);
	}

	/**
	 * Identical append; a null segments array starts fresh one-element arrays.
	 */
	public void addSegmentNoCheck(CurvePath2 object, int i, float f) {
		if (segments == null) {
			segments = new CurvePath2[] { object };
			lengths = new float[] { f };
			kinds = new int[] { i };
		} else {
			CurvePath2[] segments1 = new CurvePath2[1 + segments.length];
			float[] fs = new float[segments.length + 1];
			int[] is = new int[segments.length + 1];
			System.arraycopy(segments, 0, segments1, 0, segments.length);
			System.arraycopy(lengths, 0, fs, 0, segments.length);
			System.arraycopy(kinds, 0, is, 0, segments.length);
			segments = segments1;
			lengths = fs;
			kinds = is;
			segments[segments.length - 1] = object;
			lengths[lengths.length - 1] = f;
			kinds[kinds.length - 1] = i;
		}
	}
}

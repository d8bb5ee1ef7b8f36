/*
 * Moves a point along a chain of curve segments and aims a look-at from a host-supplied origin
 * toward that point. Segments, their length slots and ids are kept in parallel arrays, built
 * either by reading a count and segments from a buffer or by appending one entry at a time. The
 * four stepping methods first use up the current segment's length slot. They then advance progress
 * along the curve in ticks using the subclass's velocity, clamped at the curve's total length, and
 * move to the next segment when one is finished. The sampling and draw methods all read the
 * position at the current progress on the current segment.
 */
package unnamed;

public abstract class BaseInterpolator extends AbstractView {
	
	/**
	 * Ids parallel to segments, filled only by the add methods; entry k belongs to segments[k].
	 */
	int[] segmentIds;
	/**
	 * Null until the first add or buffer read; the ready checks below report exactly this.
	 */
	CurvePath2[] segments;
	/**
	 * Arc-length distance along the current segment, passed to positionAtArcLength and capped at
	 * that segment's getTotalLength() by addProgress.
	 */
	float progress;
	/**
	 * Last value returned by computeVelocity; it is both fed back into the next call and added to
	 * progress on every tick.
	 */
	float speed;
	// Kept encoded: the actual index is segmentIndex * -1224966799
	int segmentIndex;
	
	abstract void reset();
	abstract void readHeader(ByteBuffer2 buffer, int i);
	/**
	 * Called by both buffer readers after all segments and their floats have been read, with the
	 * segment count, so the extra data must follow them in the stream.
	 */
	abstract void readExtra(ByteBuffer2 buffer, int i, int i1);
	abstract void readTail(ByteBuffer2 buffer, int i);
	abstract void readLegacy(ByteBuffer2 buffer, int i);
	abstract void readBody(ByteBuffer2 buffer, int i);
	double[] sampleTail() {
		return segments[segmentIndex * -1224966799].positionAtArcLength(progress);
	}
	double[] sampleStart() {
		return segments[segmentIndex * -1224966799].positionAtArcLength(progress);
	}
	double[] sampleEnd() {
		return segments[segmentIndex * -1224966799].positionAtArcLength(progress);
	}
	/**
	 * Grows all three parallel arrays by one and puts the new entry last, so each call copies
	 * every existing entry. When segments is not null, segmentLengths and segmentIds must also
	 * hold at least segments.length entries or the copies throw.
	 */
	public void addSegment(CurvePath2 segment, int i, float f, int guard) {
		try {
			if (null == segments) {
				segments = new CurvePath2[] {segment};
				this.segmentLengths = new float[] {f};
				segmentIds = new int[] {i};
			} else {
				CurvePath2[] grownSegments = new CurvePath2[1 + segments.length];
				float[] grownLengths = new float[1 + segments.length];
				int[] grownIds = new int[1 + segments.length];
				System.arraycopy(segments, 0, grownSegments, 0, segments.length);
				System.arraycopy(this.segmentLengths, 0, grownLengths, 0, segments.length);
				System.arraycopy(segmentIds, 0, grownIds, 0, segments.length);
				segments = grownSegments;
				this.segmentLengths = grownLengths;
				segmentIds = grownIds;
				segments[segments.length - 1] = segment;
				this.segmentLengths[this.segmentLengths.length - 1] = f;
				segmentIds[segmentIds.length - 1] = i;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.g(").append(')').toString());
		}
	}
	/**
	 * Same append-at-end logic as addSegment, without the exception wrapping.
	 */
	public void appendSegment(CurvePath2 segment, int i, float f) {
		if (null == segments) {
			segments = new CurvePath2[] {segment};
			this.segmentLengths = new float[] {f};
			segmentIds = new int[] {i};
		} else {
			CurvePath2[] grownSegments = new CurvePath2[1 + segments.length];
			float[] grownLengths = new float[1 + segments.length];
			int[] grownIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, grownSegments, 0, segments.length);
			System.arraycopy(this.segmentLengths, 0, grownLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, grownIds, 0, segments.length);
			segments = grownSegments;
			this.segmentLengths = grownLengths;
			segmentIds = grownIds;
			segments[segments.length - 1] = segment;
			this.segmentLengths[this.segmentLengths.length - 1] = f;
			segmentIds[segmentIds.length - 1] = i;
		}
	}
	/**
	 * Despite its name, this also places the new entry at the end, not at a given position.
	 */
	public void insertSegment(CurvePath2 segment, int i, float f) {
		if (null == segments) {
			segments = new CurvePath2[] {segment};
			this.segmentLengths = new float[] {f};
			segmentIds = new int[] {i};
		} else {
			CurvePath2[] grownSegments = new CurvePath2[1 + segments.length];
			float[] grownLengths = new float[1 + segments.length];
			int[] grownIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, grownSegments, 0, segments.length);
			System.arraycopy(this.segmentLengths, 0, grownLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, grownIds, 0, segments.length);
			segments = grownSegments;
			this.segmentLengths = grownLengths;
			segmentIds = grownIds;
			segments[segments.length - 1] = segment;
			this.segmentLengths[this.segmentLengths.length - 1] = f;
			segmentIds[segmentIds.length - 1] = i;
		}
	}
	/**
	 * Identical append-at-end behaviour to the three methods above.
	 */
	public void pushSegment(CurvePath2 segment, int i, float f) {
		if (null == segments) {
			segments = new CurvePath2[] {segment};
			this.segmentLengths = new float[] {f};
			segmentIds = new int[] {i};
		} else {
			CurvePath2[] grownSegments = new CurvePath2[1 + segments.length];
			float[] grownLengths = new float[1 + segments.length];
			int[] grownIds = new int[1 + segments.length];
			System.arraycopy(segments, 0, grownSegments, 0, segments.length);
			System.arraycopy(this.segmentLengths, 0, grownLengths, 0, segments.length);
			System.arraycopy(segmentIds, 0, grownIds, 0, segments.length);
			segments = grownSegments;
			this.segmentLengths = grownLengths;
			segmentIds = grownIds;
			segments[segments.length - 1] = segment;
			this.segmentLengths[this.segmentLengths.length - 1] = f;
			segmentIds[segmentIds.length - 1] = i;
		}
	}
	/**
	 * Its return value is used as the progress added for one tick; segmentLength is the current
	 * curve's total length and step is at most one tick.
	 */
	abstract float computeVelocity(float segmentLength, float currentSpeed, float step, byte i);
	abstract float computeSpeed(float segmentLength, float currentSpeed, float step);
	/**
	 * Adds f and clamps only from above, so progress never passes limit, but a negative f can
	 * lower it.
	 */
	void addProgress(float f, float limit, int i) {
		try {
			progress += f;
			if (progress > limit)
				progress = limit;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.o(").append(')').toString());
		}
	}
	/**
	 * Called after the index has moved to the next segment but before progress and speed are
	 * reset, so an override sees the new segment with the old progress.
	 */
	abstract void onSegmentEnd(byte i);
	abstract void onFinish();
	abstract void onStart();
	/**
	 * Starts at the first segment with no motion; segments stays null until something is read or
	 * added.
	 */
	BaseInterpolator(CameraController controller) {
		super(controller);
		segmentIndex = 0;
		progress = 0.0F;
		speed = 0.0F;
	}
	@Override
	public void attachSprite(ByteBuffer2 buffer, byte i) {
		try {
			progress = 0.0F;
			speed = 0.0F;
			segmentIndex = 0;
			int count = buffer.readUnsignedByte((byte) 5);
			segments = new CurvePath2[count];
			this.segmentLengths = new float[count];
			for (int index = 0; index < count; index++) {
				segments[index] = new CurvePath2(buffer);
				this.segmentLengths[index] = buffer.readFloat((byte) 1);
			}
			readExtra(buffer, count, -1659292486);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.c(").append(')').toString());
		}
	}
	@Override
	public void detachSprite(ByteBuffer2 buffer) {
		progress = 0.0F;
		speed = 0.0F;
		segmentIndex = 0;
		int count = buffer.readUnsignedByte((byte) -38);
		segments = new CurvePath2[count];
		this.segmentLengths = new float[count];
		for (int index = 0; index < count; index++) {
			segments[index] = new CurvePath2(buffer);
			this.segmentLengths[index] = buffer.readFloat((byte) 1);
		}
		readExtra(buffer, count, -2032261246);
	}
	/**
	 * Same add-and-clamp as addProgress.
	 */
	void advanceProgress(float f, float limit) {
		progress += f;
		if (progress > limit)
			progress = limit;
	}
	@Override
	public void applyFade(float f, int i) {
		try {
			CurvePath2 segment = segments[segmentIndex * -1224966799];
			if (this.segmentLengths[segmentIndex * -1224966799] > 0.0F) {
				if (this.segmentLengths[-1224966799 * segmentIndex] >= f) {
					this.segmentLengths[-1224966799 * segmentIndex] -= f;
					return;
				}
				f -= this.segmentLengths[-1224966799 * segmentIndex];
				this.segmentLengths[segmentIndex * -1224966799] = 0.0F;
			}
			// Motion is split into ticks of 1 divided by the value from getTickDuration; if that
			// value is 50, a tick is 0.02.
			float tickStep = 1.0F / IntQuadField.getTickDuration(1856936471);
			while (f > 0.0F) {
				float totalLength = segment.getTotalLength();
				// The current curve is finished; on the last segment any remaining f is dropped,
				// otherwise the next segment's length slot is spent first, just as at the start.
				if (progress >= totalLength) {
					if (segments.length == segmentIndex * -1224966799 + 1)
						return;
					if (this.segmentLengths[segmentIndex * -1224966799 + 1] >= f) {
						this.segmentLengths[-1224966799 * segmentIndex + 1] -= f;
						return;
					}
					// Changes the encoded index; the lines below zero that slot, fire the hook,
					// reset motion and load the curve at the new decoded index, so from here the
					// walk is on the following segment.
					segmentIndex -= 1308712047;
					f -= this.segmentLengths[segmentIndex * -1224966799];
					this.segmentLengths[-1224966799 * segmentIndex] = 0.0F;
					onSegmentEnd((byte) 112);
					progress = 0.0F;
					speed = 0.0F;
					segment = segments[segmentIndex * -1224966799];
					totalLength = segment.getTotalLength();
				}
				// Each pass takes a full tickStep off f even when the step given to
				// computeVelocity was smaller. With f = 0.05 and tickStep = 0.02 it runs three
				// times, with steps 0.02, 0.02 and 0.01, ending at f = -0.01.
				while (f > 0.0F && progress < totalLength) {
					speed = computeVelocity(totalLength, speed, Math.min(f, tickStep), (byte) 1);
					f -= tickStep;
					addProgress(speed, totalLength, -1205965878);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.p(").append(')').toString());
		}
	}
	@Override
	public void setScale(float f) {
		CurvePath2 segment = segments[segmentIndex * -1224966799];
		if (this.segmentLengths[segmentIndex * -1224966799] > 0.0F) {
			if (this.segmentLengths[-1224966799 * segmentIndex] >= f) {
				this.segmentLengths[-1224966799 * segmentIndex] -= f;
				return;
			}
			f -= this.segmentLengths[-1224966799 * segmentIndex];
			this.segmentLengths[segmentIndex * -1224966799] = 0.0F;
		}
		float tickStep = 1.0F / IntQuadField.getTickDuration(293042737);
		while (f > 0.0F) {
			float totalLength = segment.getTotalLength();
			if (progress >= totalLength) {
				if (segments.length == segmentIndex * -1224966799 + 1)
					return;
				if (this.segmentLengths[segmentIndex * -1224966799 + 1] >= f) {
					this.segmentLengths[-1224966799 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex -= 1308712047;
				f -= this.segmentLengths[segmentIndex * -1224966799];
				this.segmentLengths[-1224966799 * segmentIndex] = 0.0F;
				onSegmentEnd((byte) 103);
				progress = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1224966799];
				totalLength = segment.getTotalLength();
			}
			while (f > 0.0F && progress < totalLength) {
				speed = computeVelocity(totalLength, speed, Math.min(f, tickStep), (byte) 1);
				f -= tickStep;
				addProgress(speed, totalLength, -1205965878);
			}
		}
	}
	@Override
	public void setAngle(float f) {
		CurvePath2 segment = segments[segmentIndex * -1224966799];
		if (this.segmentLengths[segmentIndex * -1224966799] > 0.0F) {
			if (this.segmentLengths[-1224966799 * segmentIndex] >= f) {
				this.segmentLengths[-1224966799 * segmentIndex] -= f;
				return;
			}
			f -= this.segmentLengths[-1224966799 * segmentIndex];
			this.segmentLengths[segmentIndex * -1224966799] = 0.0F;
		}
		float tickStep = 1.0F / IntQuadField.getTickDuration(-203364329);
		while (f > 0.0F) {
			float totalLength = segment.getTotalLength();
			if (progress >= totalLength) {
				if (segments.length == segmentIndex * -1224966799 + 1)
					return;
				if (this.segmentLengths[segmentIndex * -1224966799 + 1] >= f) {
					this.segmentLengths[-1224966799 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex -= 1308712047;
				f -= this.segmentLengths[segmentIndex * -1224966799];
				this.segmentLengths[-1224966799 * segmentIndex] = 0.0F;
				onSegmentEnd((byte) 110);
				progress = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1224966799];
				totalLength = segment.getTotalLength();
			}
			while (f > 0.0F && progress < totalLength) {
				speed = computeVelocity(totalLength, speed, Math.min(f, tickStep), (byte) 1);
				f -= tickStep;
				addProgress(speed, totalLength, -1205965878);
			}
		}
	}
	@Override
	public void setSpeed(float f) {
		CurvePath2 segment = segments[segmentIndex * -1224966799];
		if (this.segmentLengths[segmentIndex * -1224966799] > 0.0F) {
			if (this.segmentLengths[-1224966799 * segmentIndex] >= f) {
				this.segmentLengths[-1224966799 * segmentIndex] -= f;
				return;
			}
			f -= this.segmentLengths[-1224966799 * segmentIndex];
			this.segmentLengths[segmentIndex * -1224966799] = 0.0F;
		}
		float tickStep = 1.0F / IntQuadField.getTickDuration(500879525);
		while (f > 0.0F) {
			float totalLength = segment.getTotalLength();
			if (progress >= totalLength) {
				if (segments.length == segmentIndex * -1224966799 + 1)
					return;
				if (this.segmentLengths[segmentIndex * -1224966799 + 1] >= f) {
					this.segmentLengths[-1224966799 * segmentIndex + 1] -= f;
					return;
				}
				segmentIndex -= 1308712047;
				f -= this.segmentLengths[segmentIndex * -1224966799];
				this.segmentLengths[-1224966799 * segmentIndex] = 0.0F;
				onSegmentEnd((byte) 103);
				progress = 0.0F;
				speed = 0.0F;
				segment = segments[segmentIndex * -1224966799];
				totalLength = segment.getTotalLength();
			}
			while (f > 0.0F && progress < totalLength) {
				speed = computeVelocity(totalLength, speed, Math.min(f, tickStep), (byte) 1);
				f -= tickStep;
				addProgress(speed, totalLength, -1205965878);
			}
		}
	}
	@Override
	public boolean isReady() {
		return segments != null;
	}
	@Override
	public boolean isAllowed(int i) {
		try {
			return segments != null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.s(").append(')').toString());
		}
	}
	@Override
	public Vector3 getPrevious() {
		return getSprite(-404047443);
	}
	@Override
	public Vector3 getCurrent() {
		// Converts the double position from the curve into a float vector; any component beyond
		// index 2 is ignored.
		Vector3 result = Vector3.obtainZero();
		double[] ds = segments[segmentIndex * -1224966799].positionAtArcLength(progress);
		result.x = (float) ds[0];
		result.y = (float) ds[1];
		result.z = (float) ds[2];
		return result;
	}
	@Override
	public Vector3 getNext() {
		Vector3 result = Vector3.obtainZero();
		double[] ds = segments[segmentIndex * -1224966799].positionAtArcLength(progress);
		result.x = (float) ds[0];
		result.y = (float) ds[1];
		result.z = (float) ds[2];
		return result;
	}
	@Override
	public Vector3 getLayer(byte i) {
		try {
			return getSprite(1818680883);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.q(").append(')').toString());
		}
	}
	@Override
	public Vector3 getSprite(int i) {
		try {
			Vector3 result = Vector3.obtainZero();
			double[] ds = segments[segmentIndex * -1224966799].positionAtArcLength(progress);
			result.x = (float) ds[0];
			result.y = (float) ds[1];
			result.z = (float) ds[2];
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.i(").append(')').toString());
		}
	}
	@Override
	public void drawFront(Position position, Transform3 transform, int offsetX, int offsetZ, float roll) {
		double[] origin = this.host.getControllerData2((byte) 7);
		origin[0] -= offsetX;
		origin[2] -= offsetZ;
		double[] target = sampleAt(1649664838);
		target[0] -= offsetX;
		target[2] -= offsetZ;
		origin[1] *= -1.0;
		target[1] *= -1.0;
		Vector3 direction = Vector3.obtainZero();
		direction.x = (float) (target[0] - origin[0]);
		direction.y = (float) (target[1] - origin[1]);
		direction.z = (float) (target[2] - origin[2]);
		direction.normalizeSelf();
		Transform2 rotation = new Transform2();
		rotation.setAxisAngleVec(direction, roll);
		// (d × Y) × d equals Y − d(d·Y) for a unit d: world up with its part along the view
		// direction removed. This is zero when looking straight up or down.
		Vector3 up =
		    Vector3.crossOf(Vector3.crossOf(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
		// Turns the up vector by roll around the view direction, so roll = 0 keeps the level up
		// vector.
		up.rotateBy(rotation);
		transform.lookAt(origin[0], origin[1], origin[2], target[0], target[1], target[2], up.x,
			up.y, up.z);
		up.release();
	}
	@Override
	public void drawMiddle(Position position, Transform3 transform, int offsetX, int offsetZ, float roll) {
		double[] origin = this.host.getControllerData2((byte) 73);
		origin[0] -= offsetX;
		origin[2] -= offsetZ;
		double[] target = sampleAt(725481740);
		target[0] -= offsetX;
		target[2] -= offsetZ;
		origin[1] *= -1.0;
		target[1] *= -1.0;
		Vector3 direction = Vector3.obtainZero();
		direction.x = (float) (target[0] - origin[0]);
		direction.y = (float) (target[1] - origin[1]);
		direction.z = (float) (target[2] - origin[2]);
		direction.normalizeSelf();
		Transform2 rotation = new Transform2();
		rotation.setAxisAngleVec(direction, roll);
		Vector3 up =
		    Vector3.crossOf(Vector3.crossOf(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
		up.rotateBy(rotation);
		transform.lookAt(origin[0], origin[1], origin[2], target[0], target[1], target[2], up.x,
			up.y, up.z);
		up.release();
	}
	@Override
	public void drawBack(Position position, Transform3 transform, int offsetX, int offsetZ, float roll) {
		double[] origin = this.host.getControllerData2((byte) 16);
		origin[0] -= offsetX;
		origin[2] -= offsetZ;
		double[] target = sampleAt(1936506839);
		target[0] -= offsetX;
		target[2] -= offsetZ;
		origin[1] *= -1.0;
		target[1] *= -1.0;
		Vector3 direction = Vector3.obtainZero();
		direction.x = (float) (target[0] - origin[0]);
		direction.y = (float) (target[1] - origin[1]);
		direction.z = (float) (target[2] - origin[2]);
		direction.normalizeSelf();
		Transform2 rotation = new Transform2();
		rotation.setAxisAngleVec(direction, roll);
		Vector3 up =
		    Vector3.crossOf(Vector3.crossOf(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
		up.rotateBy(rotation);
		transform.lookAt(origin[0], origin[1], origin[2], target[0], target[1], target[2], up.x,
			up.y, up.z);
		up.release();
	}
	@Override
	public void drawFrame(Position position, Transform3 transform, int offsetX, int offsetZ, float roll, byte b) {
		try {
			double[] origin = this.host.getControllerData2((byte) 12);
			origin[0] -= offsetX;
			origin[2] -= offsetZ;
			double[] target = sampleAt(1710374718);
			target[0] -= offsetX;
			target[2] -= offsetZ;
			origin[1] *= -1.0;
			target[1] *= -1.0;
			Vector3 direction = Vector3.obtainZero();
			direction.x = (float) (target[0] - origin[0]);
			direction.y = (float) (target[1] - origin[1]);
			direction.z = (float) (target[2] - origin[2]);
			direction.normalizeSelf();
			Transform2 rotation = new Transform2();
			rotation.setAxisAngleVec(direction, roll);
			Vector3 up = Vector3.crossOf(
				Vector3.crossOf(direction, Vector3.of(0.0F, 1.0F, 0.0F)), direction);
			up.rotateBy(rotation);
			transform.lookAt(origin[0], origin[1], origin[2], target[0], target[1], target[2], up.x,
				up.y, up.z);
			up.release();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.f(").append(')').toString());
		}
	}
	/**
	 * The point that the draw methods aim at: the position at the current progress on the current
	 * segment.
	 */
	double[] sampleAt(int i) {
		try {
			return segments[segmentIndex * -1224966799].positionAtArcLength(progress);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("ajo.e(").append(')').toString());
		}
	}
	/**
	 * Per-segment amount that the stepping methods use up before any motion on that segment,
	 * counted in the same units as their f argument. The slot is zeroed once it is spent, so it
	 * does not come back on its own.
	 */
	float[] segmentLengths;
}

package unnamed;

/**
 * The camera controller of type ALPHA (CameraController.createController's WAVE): it runs along
 * the segments CurveBase holds at a speed that goes, on each segment, from that segment's start
 * value to its end value in step with the distance covered, as CurvePath does for the behaviour.
 */
public class OrbitController extends CurveBase {

	float[] startValues;

	float[] endValues;

	int index;

	public OrbitController(CameraController controller) {
		super(controller);
	}

	float speedAt(float length) {
		// The share of the segment covered, clamped to 0..1; a length of 0 or less gives the end
		// value. Start 2, end 6 and offset 25 of 100 give 3.
		float ratio = length > 0.0F ? this.offset / length : 1.0F;
		if (ratio < 0.0F) {
			ratio = 0.0F;
		}
		if (ratio > 1.0F) {
			ratio = 1.0F;
		}
		return this.startValues[this.index] + ratio * (this.endValues[this.index] - this.startValues[this.index]);
	}

	/** Reads the start and end speed of each segment and starts on the first. */
	void readValues(ByteBuffer2 buffer, int count) {
		// Each call replaces both arrays and restarts at segment 0. Values are read in pairs,
		// start then end, segment by segment.
		this.startValues = new float[count];
		this.endValues = new float[count];
		this.index = 0;
		for (int segment = 0; segment < count; segment++) {
			this.startValues[segment] = buffer.readFloat((byte) 1);
			this.endValues[segment] = buffer.readFloat((byte) 1);
		}
	}

	@Override
	float stepSpeed(float length, float currentSpeed, float delta, byte unused) {
		// The current speed and delta are not read, so every step and blend gives the same speedAt
		// value.
		return this.speedAt(length);
	}

	@Override
	float stepValue(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	float blendA(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	float blendB(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	float blendC(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	float blendD(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	float blendE(float length, float currentSpeed, float delta) {
		return this.speedAt(length);
	}

	@Override
	void readHeader(ByteBuffer2 buffer, int count) {
		this.readValues(buffer, count);
	}

	@Override
	void readSegments(ByteBuffer2 buffer, int count, int unused) {
		this.readValues(buffer, count);
	}

	@Override
	void onSegmentChange(int unused) {
		// Moves on to the next segment's pair.
		this.index++;
	}

	@Override
	void onStart() {
		this.index++;
	}

	@Override
	void onEnd() {
		this.index++;
	}

	@Override
	void onReset() {
		this.index++;
	}

	@Override
	void onPause() {
		this.index++;
	}

	@Override
	void onResume() {
		this.index++;
	}
}

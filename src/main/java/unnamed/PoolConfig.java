package unnamed;

/**
 * The camera controller of type GAMMA (CameraController.createController's POOL): it runs along
 * the segments CurveBase holds at one fixed speed per segment, read with the segments.
 */
public class PoolConfig extends CurveBase {

	/**
	 * One speed per segment, read with the segments; index picks the one in use.
	 */
	float[] speeds;

	int index;

	public PoolConfig(CameraController controller) {
		super(controller);
	}

	/** Reads the speed of each segment and starts on the first. */
	void readSpeeds(ByteBuffer2 buffer, int count) {
		// A new read drops the old speeds and starts again at segment 0.
		this.speeds = new float[count];
		this.index = 0;
		for (int segment = 0; segment < count; segment++) {
			this.speeds[segment] = buffer.readFloat((byte) 1);
		}
	}

	@Override
	float stepSpeed(float length, float currentSpeed, float delta, byte unused) {
		// Every speed getter ignores its arguments and returns the current segment's speed. Once
		// index passes the last segment, they throw ArrayIndexOutOfBoundsException.
		return this.speeds[this.index];
	}

	@Override
	float stepValue(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	float blendA(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	float blendB(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	float blendC(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	float blendD(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	float blendE(float length, float currentSpeed, float delta) {
		return this.speeds[this.index];
	}

	@Override
	void readHeader(ByteBuffer2 buffer, int count) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void readSegments(ByteBuffer2 buffer, int count, int unused) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void onSegmentChange(int unused) {
		// Every one of these hooks moves on to the next speed, not only a segment change, so each
		// event uses up one entry.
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

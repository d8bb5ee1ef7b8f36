package unnamed;

/**
 * The camera behaviours of types FIVE_FLAG and SIX_FLAG (CameraController.createBehaviour): the
 * camera runs along the segments BaseInterpolator holds at one fixed speed per segment, read with
 * the segments, as PoolConfig does for the controller.
 */
public class PooledController extends BaseInterpolator {

	/**
	 * One speed per segment; index picks the one in use.
	 */
	float[] speeds;

	int index;

	public PooledController(CameraController controller) {
		super(controller);
	}

	/** Reads the speed of each segment and starts on the first. */
	void readSpeeds(ByteBuffer2 buffer, int count) {
		// Any of the read methods replaces the speeds and restarts at segment 0.
		this.speeds = new float[count];
		this.index = 0;
		for (int segment = 0; segment < count; segment++) {
			this.speeds[segment] = buffer.readFloat((byte) 1);
		}
	}

	@Override
	float computeVelocity(float segmentLength, float currentSpeed, float step, byte unused) {
		// Both getters ignore their arguments and return the current segment's speed.
		return this.speeds[this.index];
	}

	@Override
	float computeSpeed(float segmentLength, float currentSpeed, float step) {
		return this.speeds[this.index];
	}

	@Override
	void readHeader(ByteBuffer2 buffer, int count) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void readExtra(ByteBuffer2 buffer, int count, int unused) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void readTail(ByteBuffer2 buffer, int count) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void readLegacy(ByteBuffer2 buffer, int count) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void readBody(ByteBuffer2 buffer, int count) {
		this.readSpeeds(buffer, count);
	}

	@Override
	void onSegmentEnd(byte unused) {
		// Each of these hooks moves to the next speed. Past the last one, the getters throw
		// ArrayIndexOutOfBoundsException.
		this.index++;
	}

	@Override
	void reset() {
		this.index++;
	}

	@Override
	void onFinish() {
		this.index++;
	}

	@Override
	void onStart() {
		this.index++;
	}
}

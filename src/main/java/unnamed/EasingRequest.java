package unnamed;

/**
 * Animator of the second channel type (Rotator is the first): it turns the transform by a fixed
 * angle, in radians, about the vertical axis. Built from the stream (one float, the angle) or by
 * the script op that hands the camera an angle and pushes the new animator's index.
 */
public class EasingRequest extends Animator {

	float angle;

	EasingRequest(int id, float angle) {
		super(id);
		this.angle = angle;
	}

	EasingRequest(int id, ByteBuffer2 buffer) {
		super(id);
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void process(Position holder, Transform3 matrix, RenderContext3 camera) {
		// Rotates about the vertical axis (0, 1, 0) by the fixed angle. All three process variants
		// do the same.
		matrix.rotate(0.0F, 1.0F, 0.0F, this.angle);
	}

	@Override
	public void processAlt(Position holder, Transform3 matrix, RenderContext3 camera) {
		matrix.rotate(0.0F, 1.0F, 0.0F, this.angle);
	}

	@Override
	public void processFinal(Position holder, Transform3 matrix, RenderContext3 camera, int dummy) {
		matrix.rotate(0.0F, 1.0F, 0.0F, this.angle);
	}

	/** The angle is fixed, so the passing time changes nothing. */
	@Override
	public void setScale(float scale, int dummy) {
	}

	/**
	 * Ignored for the same reason: a fixed angle has nothing to weigh.
	 */
	@Override
	public void setWeight(float weight) {
	}

	@Override
	public void readParams(ByteBuffer2 buffer, int dummy) {
		// Every read variant takes the same single float, so all of them leave the same state.
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void readHeader(ByteBuffer2 buffer) {
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void readBody(ByteBuffer2 buffer) {
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void readTail(ByteBuffer2 buffer) {
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void readOptions(ByteBuffer2 buffer) {
		this.angle = buffer.readFloat((byte) 1);
	}

	@Override
	public void readExtra(ByteBuffer2 buffer) {
		this.angle = buffer.readFloat((byte) 1);
	}
}

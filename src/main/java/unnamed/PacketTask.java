package unnamed;

public class PacketTask extends Component2 {

	final int startX;

	final int startY;

	final String label;

	final int width;

	final int height;

	PacketTask(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.startX = buffer.readUnsignedShort((byte)33) * 160194837;
			this.startY = buffer.readUnsignedShort((byte)13) * -631500639;
			this.label = buffer.readString(1560878347);
			this.width = buffer.readUnsignedByte((byte)28) * 712646269;
			// width comes from a single byte and height from a short; spawnText receives height
			// before width.
			this.height = buffer.readUnsignedShort((byte)17) * -985348881;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acu.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short dummy) {
		try {
			// The ground height is looked up afresh on every call rather than stored with the
			// task.
			Dispatcher.spawnText(-1505525045 * Mode2.count, this.startX * 1040508477, this.startY * 1942606689, Callback2.getTileHeight(1040508477 * this.startX, this.startY * 1942606689, Mode2.count * -1505525045, -5724166), this.height * -1771378161, 1603193557 * this.width, this.label, -1219406528);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acu.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		Dispatcher.spawnText(-1505525045 * Mode2.count, this.startX * 1040508477, this.startY * 1942606689, Callback2.getTileHeight(1040508477 * this.startX, this.startY * 1942606689, -1505525045 * Mode2.count, -607016298), this.height * -1771378161, 1603193557 * this.width, this.label, -1219406528);
	}

	@Override
	public void onHide() {
		Dispatcher.spawnText(-1505525045 * Mode2.count, this.startX * 1040508477, this.startY * 1942606689, Callback2.getTileHeight(this.startX * 1040508477, this.startY * 1942606689, Mode2.count * -1505525045, 294531599), this.height * -1771378161, this.width * 1603193557, this.label, -1219406528);
	}

	static final void tickDown(int dummy) {
		try {
			// Steps the shared ScriptFramePool.frameIndex once per call; no other state changes.
			ScriptFramePool.frameIndex -= -2104247933;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acu.s(").append(')').toString());
		}
	}
}

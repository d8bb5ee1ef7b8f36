package unnamed;

public class FollowerTask extends Component2 {

	final int originX;

	final int originY;

	final int range;

	final int count;

	PathFollower widget;

	public static int sharedValue;

	FollowerTask(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.originX = buffer.readUnsignedShort((byte)102) * 123934121;
			this.originY = buffer.readIntBE((byte)-58) * -788351739;
			this.range = buffer.readIntBE((byte)-34) * 1700118139;
			this.count = buffer.readIntBE((byte)18) * -75851971;
			// createObject may return null; every hook checks for that, so a failed creation
			// leaves the task inert.
			this.widget = DisplayMode.cacheStore.createObject(ScriptOps2.SLOT_U, this, this.originX * -776708455, this.count * 554792981, this.originY * 2021576653, GameMode.MISC_EFFECTS.encode(-1080086990), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, -1304268621 * this.range, false, (short)-28646);
			if(null != this.widget) {
				this.widget.checkState((byte)119);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("act.<init>(").append(')').toString());
		}
	}

	@Override
	public void onInput(short dummy) {
		try {
			if(this.widget != null) {
				this.widget.checkStatus(-1681568959);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("act.s(").append(')').toString());
		}
	}

	@Override
	public void onShow() {
		if(this.widget != null) {
			this.widget.checkStatus(-1888555646);
		}

	}

	@Override
	public void onHide() {
		if(this.widget != null) {
			this.widget.checkStatus(-1178930359);
		}

	}

	@Override
	void onDetach() {
		if(null != this.widget) {
			// The state update comes before the follower is handed back. Clearing the field
			// afterwards turns a later release from onEnter or onTick into a no-op.
			this.widget.updateState(50, (byte)62);
			DisplayMode.cacheStore.addObject(this.widget, -843511105);
			this.widget = null;
		}
	}

	@Override
	void onEnter() {
		if(null != this.widget) {
			this.widget.updateState(50, (byte)-59);
			DisplayMode.cacheStore.addObject(this.widget, -1928029760);
			this.widget = null;
		}
	}

	@Override
	void onTick(int dummy) {
		try {
			if(null != this.widget) {
				this.widget.updateState(50, (byte)-9);
				DisplayMode.cacheStore.addObject(this.widget, -1593870957);
				this.widget = null;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("act.i(").append(')').toString());
		}
	}

	/**
	 * Gets or creates the sound in category 1 for the source's sound id, then queues it (the same
	 * step as SoundEffect.dispatchType1Coords).
	 */
	public static void playSound(Buffer source, int dummy) {
		try {
			SoundEffect sound = SoundEffect.obtainNode(1, -1719726603 * source.id);
			sound.recycle((byte)48);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("act.q(").append(')').toString());
		}
	}
}

package unnamed;

public class ResourceSlotTask extends Component2 {

	final int slotIndex;

	public static ComponentEnv cachedFont;

	public static Sprite cachedTexture;

	public static int cachedCount;

	@Override
	public void onInput(short dummy) {
		try {
			// An index outside tableDefs or an empty slot throws a runtime exception, which
			// onInput wraps through ErrorWrapper.
			ResourceLoader2.tableDefs[this.slotIndex * 498424425].refresh((byte)16);
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acq.s(").append(')').toString());
		}
	}

	@Override
	public void onHide() {
		ResourceLoader2.tableDefs[this.slotIndex * 498424425].refresh((byte)16);
	}

	@Override
	public void onShow() {
		ResourceLoader2.tableDefs[this.slotIndex * 498424425].refresh((byte)16);
	}

	ResourceSlotTask(ByteBuffer2 buffer) {
		super(buffer);
		try {
			this.slotIndex = buffer.readUnsignedShort((byte)13) * -1056582183;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("acq.<init>(").append(')').toString());
		}
	}
}

/*
 * Holds a channel setting gated by the owner's context revision. Below 245, the default and every
 * size, count, mode, limit and offset query is 0, lookup and stateOf give 3, and the readiness
 * checks are false. At 245 or above they are 2, 1 and true. Accepted values are 0 to 2. Each
 * setter, apply and both constructors pass the read-back value to ImageNode.setValue, while the
 * clamp methods change key without doing so.
 */
package unnamed;

public class ToggleState extends Channel {

	public static final int MODE_OFF = 0;
	public static final int MODE_ACTIVE = 1;
	public static final int MODE_PENDING = 2;

	@Override
	int getSize() {
		return owner.getContext(1002359357).getRevision(-1777804789) < 245 ? MODE_OFF : MODE_PENDING;
	}

	@Override
	public int lookup(int index) {
		return owner.getContext(-638389159).getRevision(-1960090416) < 245 ? 3 : MODE_ACTIVE;
	}

	@Override
	int initialState(byte dummy) {
		try {
			return owner.getContext(1264822076).getRevision(-1864465345) < 245 ? MODE_OFF : MODE_PENDING;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.p(").append(')').toString());
		}
	}

	public void normalizeState(byte dummy) {
		try {
			// Below revision 245 the value is forced to 0 before the range check, so it passes and
			// stays 0; the argument is unused. clampState repeats this logic, and neither method
			// notifies ImageNode.
			if(owner.getContext(-692586544).getRevision(-1890571580) < 245) {
				this.key = MODE_OFF * 2127848689;
			}

			// key holds the value times 2127848689; multiplying by -1983247343 recovers it
			if(this.key * -1983247343 < MODE_OFF || this.key * -1983247343 > MODE_PENDING) {
				this.key = this.initialState((byte)125) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.z(").append(')').toString());
		}
	}

	@Override
	public int stateOf(int index,  byte dummy) {
		try {
			return owner.getContext(1808752958).getRevision(-2027712402) < 245 ? 3 : MODE_ACTIVE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.s(").append(')').toString());
		}
	}

	public boolean isReady() {
		return owner.getContext(28361410).getRevision(-2027012647) < 245 ? false : true;
	}

	public boolean isEnabled(int index) {
		try {
			return owner.getContext(-781578539).getRevision(-1708313455) < 245 ? false : true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.v(").append(')').toString());
		}
	}

	/**
	 * Stores the value, then sends its read-back form to ImageNode. There is no range check first,
	 * so 5 is passed on as-is.
	 */
	@Override
	void apply(int value,  int dummy) {
		try {
			this.key = value * 2127848689;
			ImageNode.setValue(this.key * -1983247343, -1375701675);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.q(").append(')').toString());
		}
	}

	public int getState(int dummy) {
		try {
			return this.key * -1983247343;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.g(").append(')').toString());
		}
	}

	@Override
	int getMode() {
		return owner.getContext(-1580435798).getRevision(-2044801160) < 245 ? MODE_OFF : MODE_PENDING;
	}

	@Override
	int getCount() {
		return owner.getContext(-1300250719).getRevision(-1895676820) < 245 ? MODE_OFF : MODE_PENDING;
	}

	@Override
	int getLimit() {
		return owner.getContext(2095869893).getRevision(-2049154186) < 245 ? MODE_OFF : MODE_PENDING;
	}

	@Override
	int getOffset() {
		return owner.getContext(-1111776669).getRevision(-2002385447) < 245 ? MODE_OFF : MODE_PENDING;
	}

	@Override
	void setPosition(int value) {
		this.key = value * 2127848689;
		ImageNode.setValue(this.key * -1983247343, -1670023783);
	}

	@Override
	void setLength(int value) {
		this.key = value * 2127848689;
		ImageNode.setValue(this.key * -1983247343, -962256860);
	}

	@Override
	void setBound(int value) {
		this.key = value * 2127848689;
		ImageNode.setValue(this.key * -1983247343, -732229055);
	}

	public void clampState() {
		if(owner.getContext(1264988702).getRevision(-1968303451) < 245) {
			this.key = MODE_OFF * 2127848689;
		}

		if(this.key * -1983247343 < MODE_OFF || this.key * -1983247343 > MODE_PENDING) {
			this.key = this.initialState((byte)127) * 2127848689;
		}
	}

	public int getValue() {
		return -1983247343 * this.key;
	}

	public int getLevel() {
		return -1983247343 * this.key;
	}

	/**
	 * The superclass constructor runs first, and whatever key it leaves is then pushed to
	 * ImageNode, so that node starts in step with the setting.
	 */
	public ToggleState(int index,  SaveState save) {
		super(index, save);
		try {
			ImageNode.setValue(-1983247343 * this.key, 1437027472);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.<init>(").append(')').toString());
		}
	}

	public ToggleState(SaveState save) {
		super(save);
		try {
			ImageNode.setValue(-1983247343 * this.key, -1654235946);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aig.<init>(").append(')').toString());
		}
	}
}

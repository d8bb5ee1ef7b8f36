/*
 * A Channel subclass for an on/off mode that is forced to 1 whenever owner.getOwner returns
 * anything but RenderTarget.DEFAULT. The same DEFAULT test drives lookup and stateOf (1 when
 * DEFAULT, else 3) as well as isModeActive and isModeOn. clampMode and resetMode apply that
 * forcing first and then reset any read value outside 0..1 to initialState()'s 1. Two static
 * helpers sit alongside: one advances DefinitionStore.idCounter, and one fills the shared
 * ConnectionStage.pendingSlot.
 */
package unnamed;

public class ModeSlot extends Channel {

	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;

	public boolean isModeActive() {
		return owner.getOwner((byte) 121) == RenderTarget.DEFAULT ? true : false;
	}

	@Override
	public int lookup(int key) {
		return owner.getOwner((byte) 48) == RenderTarget.DEFAULT ? 1 : 3;
	}

	@Override
	int getSize() {
		return 1;
	}

	@Override
	void setPosition(int position) {
		key = position * 2127848689;
	}

	@Override
	void setBound(int bound) {
		key = bound * 2127848689;
	}

	public ModeSlot(SaveState saveState) {
		super(saveState);
	}

	public int getModeValue() {
		return -1983247343 * key;
	}

	@Override
	void setLength(int length) {
		key = length * 2127848689;
	}

	public void clampMode(byte key) {
		try {
			if (owner.getOwner((byte) 88) != RenderTarget.DEFAULT) {
				// 2127848689 is 1 times the write multiplier, so this stores 1 in the same form
				// that apply would.
				this.key = 2127848689;
			}
			if (-1983247343 * this.key != 0 && -1983247343 * this.key != 1) {
				this.key = initialState((byte) 26) * 2127848689;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.z(").append(')').toString());
		}
	}

	static int allocateId(int key) {
		try {
			// The counter is changed in place before the product is taken, so every call advances
			// it. The returned value is the new counter times 1083422805, minus 1.
			return (DefinitionStore.idCounter += 1243317501) * 1083422805 - 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.p(").append(')').toString());
		}
	}

	@Override
	int initialState(byte priority) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.p(").append(')').toString());
		}
	}

	public void resetMode() {
		if (owner.getOwner((byte) 79) != RenderTarget.DEFAULT) {
			key = 2127848689;
		}
		if (-1983247343 * key != 0 && -1983247343 * key != 1) {
			key = initialState((byte) 88) * 2127848689;
		}
	}

	public int getModeIndex(short key) {
		try {
			return -1983247343 * this.key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.g(").append(')').toString());
		}
	}

	@Override
	int getOffset() {
		return 1;
	}

	@Override
	public int stateOf(int index, byte priority) {
		try {
			return owner.getOwner((byte) 112) == RenderTarget.DEFAULT ? 1 : 3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.s(").append(')').toString());
		}
	}

	public boolean isModeOn(int key) {
		try {
			return owner.getOwner((byte) 64) == RenderTarget.DEFAULT ? true : false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.v(").append(')').toString());
		}
	}

	public static void setPendingEndpoint(String condition, int code, int priority) {
		try {
			// The request object is created on first use and reused afterwards, so later calls
			// overwrite its host and port fields in place.
			if (ConnectionStage.pendingSlot == null) {
				ConnectionStage.pendingSlot = new PendingRequest();
			}
			ConnectionStage.pendingSlot.host = condition;
			// hash is derived from code+1099, and both ports are then derived from hash, so hash
			// must be assigned before the two port lines.
			ConnectionStage.pendingSlot.hash = -20184273 * (1099 + code);
			ConnectionStage.pendingSlot.fallbackPort = -904048960 + -987396219
					* ConnectionStage.pendingSlot.hash;
			ConnectionStage.pendingSlot.port = 1600131063
					* ConnectionStage.pendingSlot.hash - 336401440;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.q(").append(')').toString());
		}
	}

	public ModeSlot(int index, SaveState saveState) {
		super(index, saveState);
	}

	@Override
	void apply(int key, int bound) {
		try {
			this.key = key * 2127848689;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("air.q(").append(')').toString());
		}
	}

	@Override
	int getMode() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int getLimit() {
		return 1;
	}

}
